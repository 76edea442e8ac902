package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.HuaweiCloudDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerClass;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.RecentFragment;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.NotificationDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserProfileDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;


/**
 * The colouring desk's jobs: books, community feeds, notifications, profiles.
 */
public class ColoringDeskActivityTest extends ColoringDeskTestBase {

    @Test
    public void booksTabListsThePagesAndATapOpensTheColoringScreen() {
        openDesk(false);
        ShadowActivity shadow = shadowOf(desk);
        waitFor(() -> {
            RecyclerView rv = desk.findViewById(R.id.rvContents);
            // the placeholders are replaced by the server's five pages
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0;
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
    public void theDailyFreePageCountsDownToTheNextNoon() {
        openDesk(false);
        RecyclerView rv = pages();
        assertEquals(View.GONE, child(rv, 0, R.id.imCrown).getVisibility());
        // the day's timer (started by the daily content screen) runs out while the desk is open
        CountDownTimerClass.getInstance().setCountDownTimer(1500);
        idleFor(3000);

        Calendar now = Calendar.getInstance();
        CountDownTimerClass.getInstance().setListener(null);
        int hours = (12 - now.get(Calendar.HOUR_OF_DAY) + 23) % 24;
        assertEquals(View.VISIBLE, desk.findViewById(R.id.timerContainer).getVisibility());
        assertEquals(String.format("%02d", hours), ((android.widget.TextView) desk.findViewById(R.id.tvHours)).getText().toString());
    }

    @Test
    public void communityRecentPagesOnScrollAndRefreshesOnPull() throws Exception {
        publish("pc_1", "pc_2", "pc_3", "pc_4", "pc_5", "pc_6", "pc_7", "pc_8", "pc_9", "pc_10");
        openDesk(true);
        communityPage(2);
        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityRecent);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.smoothScrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        publish("pc_new");
        fragment(RecentFragment.class).onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("pc_new", fieldOf(fragment(RecentFragment.class)).get(0).getPublishContentId());
    }

    @Test
    public void followingFeedAsksForSignInThenShowsTheFollowedArtists() {
        openDesk(true);
        communityPage(1);
        waitFor(() -> desk.findViewById(R.id.btnSignIn) != null && desk.findViewById(R.id.btnSignIn).isShown());
        click(desk.findViewById(R.id.btnSignIn));
        ShadowActivity.IntentForResult next = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(NewSignInActivity.class.getName(), next.intent.getComponent().getClassName());

        // Ben signs in (he follows Anna) and the sign-in screen answers OK
        SharedPref.getInstance(activity).setUserID("u_ben");
        shadowOf(desk).receiveResult(next.intent, android.app.Activity.RESULT_OK, null);
        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFollowing);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void theAuthorsProfileShowsTheirPublishedArtworks() {
        openDesk(true);
        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFeatured);
        click(child(rv, 0, R.id.profilePicContainer));

        Dialog profile = shown(UserProfileDialog.class);
        RecyclerView grid = rows(profile.getWindow().getDecorView(), R.id.rvCommunityUserProfile);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<com.dortedex.drawingdesk.model.PublishedContents> fieldOf(RecentFragment f) throws Exception {
        Field list = RecentFragment.class.getDeclaredField("publishedContentsArrayList");
        list.setAccessible(true);
        return (java.util.List<com.dortedex.drawingdesk.model.PublishedContents>) list.get(f);
    }

}
