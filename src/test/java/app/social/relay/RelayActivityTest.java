/*
 * Drives a sign-in and a share through RelayActivity under Robolectric. Each test starts the flow
 * from a caller activity, takes the intent the caller launched, and builds and runs the relay from
 * that intent. It then checks the ordered result states the listener received and that the relay
 * is finishing. runRelay is the step both tests share, and it has to run after the login or share
 * call because it reads the caller's next started activity.
 */
package app.social.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mobvista.socialsdk.core.listener.OnLoginStateListener;
import com.mobvista.socialsdk.core.manager.LoginManager;
import com.mobvista.socialsdk.core.manager.ShareManager;
import com.mobvista.socialsdk.core.model.LoginResult;
import com.mobvista.socialsdk.core.model.ShareObj;
import com.mobvista.socialsdk.core.platform.wx.model.WxUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The sign-in relay: a login and a share pass through RelayActivity and end in their result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RelayActivityTest {

    /**
     * Caller screen that is also the login listener, so each result passed to onState lands in its
     * list in arrival order for the test to compare.
     */
    public static class SignInScreen extends Activity implements OnLoginStateListener {
        final List<LoginResult> results = new ArrayList<>();

        @Override
        public void onState(Activity activity, LoginResult result) {
            results.add(result);
        }
    }

    /**
     * Takes the intent the caller just started and checks that it targets RelayActivity with the
     * expected action code, which is 0 for login and 1 for share in these tests. A missing extra
     * reads as -1 and fails the check. It then runs the relay's lifecycle and drains the main
     * looper so that posted callbacks reach the listener before the caller reads results.
     */
    private static ActivityController<RelayActivity> runRelay(Activity caller, int actionType) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(RelayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(actionType, started.getIntExtra("KEY_ACTION_TYPE", -1));
        ActivityController<RelayActivity> relay = Robolectric.buildActivity(RelayActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return relay;
    }

    @Test
    public void weChatLoginReportsTheSignedInUserAndClosesTheRelay() {
        SignInScreen screen = Robolectric.buildActivity(SignInScreen.class).setup().get();
        LoginManager.login(201, screen);
        ActivityController<RelayActivity> relay = runRelay(screen, 0);

        List<Integer> states = new ArrayList<>();
        LoginResult success = null;
        for (LoginResult r : screen.results) {
            states.add(r.state);
            // Keeps the last result with state 2; if none arrives, success stays null and the
            // getTarget call below throws.
            if (r.state == 2) success = r;
        }
        assertEquals(List.of(0, 6, 2, 5), states);
        assertEquals(201, success.getTarget());
        assertTrue(((WxUser) success.getSocialUser()).getUnionId().length() > 0);
        assertTrue(relay.get().isFinishing());
    }

    @Test
    public void shareReportsDoneAndClosesTheRelay() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> states = new ArrayList<>();
        // The share listener is a lambda that records only the states, so the same sequence can be
        // compared as in the login test.
        ShareManager.share(caller, 201, new ShareObj("art", "/tmp/art.png"), (a, r) -> states.add(r.state));
        ActivityController<RelayActivity> relay = runRelay(caller, 1);

        assertEquals(List.of(0, 6, 2, 5), states);
        assertTrue(relay.get().isFinishing());
    }
}
