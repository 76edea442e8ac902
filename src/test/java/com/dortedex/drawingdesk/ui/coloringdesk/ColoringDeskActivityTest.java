package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.HuaweiCloudDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.NotificationDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserFollowersDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The colouring desk as the main screen opens it (a landscape phone), against the local server.
 */
@Config(qualifiers = "w780dp-h360dp-land")
public class ColoringDeskActivityTest extends LocalServerTestBase {
    private ColoringDeskActivity desk;

    private void openDesk(boolean community) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringDeskActivity.class);
        intent.putExtra("isLandscape", true);
        intent.putExtra("extra_open_Community", community);
        desk = Robolectric.buildActivity(ColoringDeskActivity.class, intent).setup().get();
        // The desk installs a crash handler that exits the JVM; the test runner keeps its own.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreHandler() {
        // ButterKnife's click debouncing is re-enabled by a post on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Waits until the list with this id (in the window or a dialog) shows a row. */
    private static RecyclerView rows(View root, int id) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            View v = root.findViewById(id);
            if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) {
                found[0] = (RecyclerView) v;
                return true;
            }
            return false;
        });
        return found[0];
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void booksTabListsThePagesAndATapOpensTheColoringScreen() {
        openDesk(false);
        ShadowActivity shadow = shadowOf(desk);
        waitFor(() -> {
            RecyclerView rv = desk.findViewById(R.id.rvContents);
            // the placeholders are replaced by the server's two pages
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2;
        });
        RecyclerView rv = desk.findViewById(R.id.rvContents);
        rv.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadow.peekNextStartedActivityForResult() == null ? null
                : shadow.peekNextStartedActivityForResult().intent) != null);

        assertEquals(ColoringActivityPhone.class.getName(), started[0].getComponent().getClassName());
        assertTrue(new File(started[0].getStringExtra("svg"), "stencil.svg").exists());
        assertNotNull(started[0].getStringExtra("art"));
    }

    @Test
    public void communityFeaturedFeedShowsThePublishedArtworks() {
        openDesk(true);
        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFeatured);

        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void notificationsAskForSignInFirst() {
        openDesk(false);
        desk.findViewById(R.id.btnNotification).performClick();

        ShadowActivity.IntentForResult next = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(NewSignInActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1234, next.requestCode);
    }

    @Test
    public void notificationsListWhoFollowedTheUser() {
        // Another user follows Anna, as CloudDBManager.followUser posts it.
        String follow = "{\"by_userId\": \"u_fan\", \"by_userName\": \"Fan\", \"by_userPhotoUrl\": \"\", \"received_userId\": \"u_anna\"}";
        Boolean followed = await(r -> HuaweiCloudDBManager.getInstance(activity).userFollow(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String result) {
                r.set(true);
            }

            @Override
            public void onRequestFailed() {
                r.set(false);
            }
        }, follow));
        assertTrue(followed);
        SharedPref.getInstance(activity).setUserID("u_anna");
        openDesk(false);
        desk.findViewById(R.id.btnNotification).performClick();

        Dialog dialog = shown(NotificationDialog.class);
        RecyclerView rv = rows(dialog.getWindow().getDecorView(), R.id.rvNotifications);
        assertTrue(rv.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void myArtworksFollowersListShowsTheFollowers() {
        SharedPref.getInstance(activity).setUserID("u_anna");
        openDesk(false);
        desk.selectMyArtworkFragment();
        waitFor(() -> desk.findViewById(R.id.followersTitleText) != null);
        desk.findViewById(R.id.followersTitleText).performClick();

        Dialog dialog = shown(UserFollowersDialog.class);
        RecyclerView rv = rows(dialog.getWindow().getDecorView(), R.id.rvFollowers);
        assertTrue(rv.getAdapter().getItemCount() >= 1);
    }
}
