/*
 * Signs in through each social button on the sign-in screen and checks the outcome end to end. The
 * button starts RelayActivity, which the test then launches itself with that same intent, and the
 * sign-in screen must finish with RESULT_OK and the isSignIn flag set. The user ID left in
 * SharedPref must also match a row on the local server.
 */
package com.dortedex.drawingdesk.ui.signinview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.social.relay.RelayActivity;

/** Sign-in through WeChat and QQ (the social SDK stand-in): the user is stored and on the server. */
@Config(application = DrawingDeskApplication.class, qualifiers = "w1194dp-h834dp-xlarge-land")
public class NewSignInActivityTest extends LocalServerTestBase {

    @Test
    public void weChatSignInStoresAndSyncsTheUser() throws Exception {
        signInThrough(R.id.btnWeChatLogin);
    }

    @Test
    public void qqSignInStoresAndSyncsTheUser() throws Exception {
        signInThrough(R.id.btnQQLogin);
    }

    private void signInThrough(int button) throws Exception {
        // The click flag is reset here because performClick is called directly, not through a
        // helper that does it.
        TestSupport.enableButterKnifeClicks();
        NewSignInActivity signIn = Robolectric.buildActivity(NewSignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        signIn.findViewById(button).performClick();
        Intent relay = shadowOf(signIn).getNextStartedActivity();
        assertEquals(RelayActivity.class.getName(), relay.getComponent().getClassName());
        // Robolectric only records a started activity, so RelayActivity is built from the recorded
        // intent to carry the sign-in on.
        Robolectric.buildActivity(RelayActivity.class, relay).setup();

        // waitFor polls until the sign-in screen finishes, since the sign-in may complete after
        // this call returns.
        waitFor(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertTrue(shadowOf(signIn).getResultIntent().getBooleanExtra("isSignIn", false));
        String userId = SharedPref.getInstance(signIn).getUserID();
        assertNotNull(userId);
        assertNotNull(row("users", "userID", userId));
    }
}
