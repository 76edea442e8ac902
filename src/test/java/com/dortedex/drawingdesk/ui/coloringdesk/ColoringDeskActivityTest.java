/*
 * Exercises the colouring desk, as opened by ColoringDeskTestBase, against the local server: book
 * pages, free and locked, community feeds, likes, follows, reports, notifications and profiles.
 * Most checks tap a view, then poll with waitFor until the screen or the server's tables show the
 * effect, since feeds and server calls finish asynchronously. Server rows are read through row and
 * serverHas. The base class puts the community tables back after each test, so tests that publish,
 * like or follow do not see one another's changes. The tests rely on the server's seeded users,
 * Anna, Ben and Cara, and posts such as pc_ben_dog.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.HuaweiCloudDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerClass;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.FeaturedFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.FollowingFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.RecentFragment;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.ColoringDeskViewMoreDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.NotificationDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserProfileDialog;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;


/**
 * The colouring desk's jobs: books (free and locked pages), community feeds, like, follow, report
 * and continue colouring a published artwork, notifications, profiles.
 */
public class ColoringDeskActivityTest extends ColoringDeskTestBase {

    @Test
    public void booksTabListsThePagesAndATapOpensTheColoringScreen() {
        openDesk(false);
        ShadowActivity shadow = shadowOf(desk);
        RecyclerView rv = pages();
        // The start that follows the tap arrives asynchronously, so it is polled with peek, which
        // leaves the intent queued.
        rv.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        // The lambda hands the intent out through a one-element array and returns true once it is
        // non-null.
        waitFor(() -> (started[0] = shadow.peekNextStartedActivityForResult() == null ? null
                : shadow.peekNextStartedActivityForResult().intent) != null);

        assertEquals(ColoringActivityPhone.class.getName(), started[0].getComponent().getClassName());
        // The "svg" extra names a folder that already holds stencil.svg when the colouring screen
        // starts.
        assertTrue(new File(started[0].getStringExtra("svg"), "stencil.svg").exists());
        assertNotNull(started[0].getStringExtra("art"));
    }

    @Test
    public void booksPagesShowTheirPictureFromTheServer() {
        openDesk(false);
        RecyclerView rv = pages();
        // the server's thumbnail_560 picture replaces the 32 px placeholder
        waitFor(() -> ((ImageView) child(rv, 0, R.id.imContent)).getDrawable().getIntrinsicWidth() > 32);
    }

    @Test
    public void communityFeaturedFeedShowsThePublishedArtworks() {
        RecyclerView rv = openFeatured();

        // The server's published table starts with two posts, so the Featured adapter holds two
        // items.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void notificationsAskForSignInFirst() {
        openDesk(false);
        // With no user id set, the notification button starts the sign-in screen for request 1234
        // instead of opening notifications.
        desk.findViewById(R.id.btnNotification).performClick();

        ShadowActivity.IntentForResult next = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(NewSignInActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1234, next.requestCode);
    }

    @Test
    public void notificationsListWhoFollowedTheUser() {
        // Another user follows Anna, as CloudDBManager.followUser posts it.
        String follow = "{\"by_userId\": \"u_fan\", \"by_userName\": \"Fan\", \"by_userPhotoUrl\": \"\", \"received_userId\": \"u_anna\"}";
        // await waits until the listener calls r.set, turning the asynchronous call into a value;
        // it is true only through onRequestSuccess.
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
        // Anna's id is set after the follow is stored, making her the user whose notifications the
        // dialog loads.
        SharedPref.getInstance(activity).setUserID("u_anna");
        openDesk(false);
        desk.findViewById(R.id.btnNotification).performClick();

        Dialog dialog = shown(NotificationDialog.class);
        RecyclerView rv = rows(dialog.getWindow().getDecorView(), R.id.rvNotifications);
        // The check is at least one row, so notifications Anna already had also count toward it.
        assertTrue(rv.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void theDailyFreePageCountsDownToTheNextNoon() {
        openDesk(false);
        RecyclerView rv = pages();
        // While the day's page is free, the first page shows no crown.
        assertEquals(View.GONE, child(rv, 0, R.id.imCrown).getVisibility());
        // the day's timer (started by the daily content screen) runs out while the desk is open
        CountDownTimerClass.getInstance().setCountDownTimer(1500);
        idleFor(3000);

        Calendar now = Calendar.getInstance();
        // The listener is cleared so the shared timer singleton stops calling into this desk after
        // the test.
        CountDownTimerClass.getInstance().setListener(null);
        // Whole hours left until the next noon, since part of the current hour has passed: at
        // 09:30 it gives (12-9+23)%24 = 2, and at 15:10 it gives 20. The +23 keeps the value from
        // going negative.
        int hours = (12 - now.get(Calendar.HOUR_OF_DAY) + 23) % 24;
        assertEquals(View.VISIBLE, desk.findViewById(R.id.timerContainer).getVisibility());
        assertEquals(String.format("%02d", hours), ((android.widget.TextView) desk.findViewById(R.id.tvHours)).getText().toString());
    }

    @Test
    public void communityRecentPagesOnScrollAndRefreshesOnPull() throws Exception {
        // Ten more posts on top of the two already there make twelve, more than one page of ten.
        publish("pc_1", "pc_2", "pc_3", "pc_4", "pc_5", "pc_6", "pc_7", "pc_8", "pc_9", "pc_10");
        openDesk(true);
        communityPage(2);
        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityRecent);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Scrolling far past the end makes the feed fetch its next page, which brings the
        // remaining two, for twelve.
        rv.smoothScrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        publish("pc_new");
        // A refresh reloads from the first page, so the count is ten again; publish gives later
        // posts larger dates, so pc_new comes first.
        fragment(RecentFragment.class).onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // fieldOf reads the fragment's private list by reflection, because the post id is not
        // shown on screen.
        assertEquals("pc_new", fieldOf(fragment(RecentFragment.class)).get(0).getPublishContentId());
    }

    @Test
    public void followingFeedAsksForSignInThenShowsTheFollowedArtists() {
        openDesk(true);
        // Page 1 of the community pager is Following; with no user signed in, it shows a sign-in
        // button.
        communityPage(1);
        waitFor(() -> desk.findViewById(R.id.btnSignIn) != null && desk.findViewById(R.id.btnSignIn).isShown());
        click(desk.findViewById(R.id.btnSignIn));
        ShadowActivity.IntentForResult next = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(NewSignInActivity.class.getName(), next.intent.getComponent().getClassName());

        // Ben signs in (he follows Anna) and the sign-in screen answers OK
        SharedPref.getInstance(activity).setUserID("u_ben");
        // Answering the sign-in request with RESULT_OK makes the Following page load for u_ben,
        // who follows one artist.
        shadowOf(desk).receiveResult(next.intent, android.app.Activity.RESULT_OK, null);
        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFollowing);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aFollowedArtistsPostShowsInTheFollowingFeedOnRefresh() throws Exception {
        signIn("u_cara", "Cara");
        RecyclerView featured = openFeatured();
        // Cara follows the second post's author, Ben.
        click(child(featured, 1, R.id.imgFollow));
        waitFor(() -> serverHas("follows", "by_userId", "u_cara"));
        communityPage(1);
        SwipeRefreshLayout swipe = fragment(FollowingFragment.class).getView().findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly runs the
        // fragment's refresh, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        RecyclerView rv = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFollowing);
        // After the refresh, the followed artist's post is the feed's first row.
        assertEquals("Ben", ((TextView) child(rv, 0, R.id.tvProfileName)).getText().toString());
    }

    @Test
    public void theAuthorsProfileShowsTheirPublishedArtworks() {
        RecyclerView rv = openFeatured();
        // The first row is Anna's post; her profile grid lists her one published artwork.
        click(child(rv, 0, R.id.profilePicContainer));

        Dialog profile = shown(UserProfileDialog.class);
        RecyclerView grid = rows(profile.getWindow().getDecorView(), R.id.rvCommunityUserProfile);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void theAuthorsProfileOpensWhileTheFeaturedFeedReloads() {
        RecyclerView rv = openFeatured();
        // The refresh is started and the tap made without waiting, so the profile must open while
        // the feed reloads.
        fragment(FeaturedFragment.class).onRefresh();
        click(child(rv, 0, R.id.profilePicContainer));

        assertTrue(shown(UserProfileDialog.class).isShowing());
    }

    @Test
    public void aPictureTappedWhileTheFeedIsRedrawnIsIgnored() {
        RecyclerView rv = openFeatured();
        View picture = child(rv, 0, R.id.imPublishedImage);
        // until the next layout the row has no adapter position
        rv.getAdapter().notifyDataSetChanged();
        // The row has no adapter position until the next layout, so the tap must open no playback
        // dialog.
        click(picture);

        assertNull(showing(PlayBackDialog.class));
    }

    @Test
    public void aLockedPageShowsItsCrownAndATapOffersTheUnlock() {
        openDesk(false);
        RecyclerView rv = pages();
        // the seed's second page (2020_06_dog) is locked
        ImageView crown = (ImageView) child(rv, 1, R.id.imCrown);
        assertEquals(View.VISIBLE, crown.getVisibility());
        assertNotNull(crown.getDrawable());
        click(rv.findViewHolderForAdapterPosition(1).itemView);

        assertTrue(shown(ContentUnlockDialog.class).isShowing());
        // A locked page starts nothing; only the unlock dialog shows.
        assertNull(shadowOf(desk).peekNextStartedActivityForResult());
    }

    @Test
    public void likeThenUnlikeAPublishedArtwork() {
        signIn("u_cara", "Cara");
        RecyclerView rv = openFeatured();
        // the feed's second post is Ben's dog, with no likes yet
        click(child(rv, 1, R.id.likeImageContainer));
        // The local list of liked post ids changes after the server answers, so it is polled; by
        // then the server holds Cara's like and the post's total is 1.
        waitFor(() -> Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains("pc_ben_dog"));
        assertTrue(serverHas("likes", "by_userId", "u_cara"));
        assertEquals(1, likesOf("pc_ben_dog"));

        // Pending main-looper work from the first tap runs before the second tap, which removes
        // the like and brings the total back to 0.
        idleFor(300);
        click(child(rv, 1, R.id.likeImageContainer));
        waitFor(() -> !Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains("pc_ben_dog"));
        assertFalse(serverHas("likes", "by_userId", "u_cara"));
        assertEquals(0, likesOf("pc_ben_dog"));
    }

    @Test
    public void followTheAuthorFromTheFeedThenUnfollowInTheirProfile() {
        signIn("u_cara", "Cara");
        RecyclerView rv = openFeatured();
        click(child(rv, 1, R.id.imgFollow));
        // The local following list changes once the server stores the follow, so it is polled
        // before the server row is checked.
        waitFor(() -> Constants.FOLLOWING_IDS_ARRAY_LIST.contains("u_ben"));
        assertTrue(serverHas("follows", "by_userId", "u_cara"));

        idleFor(300);
        click(child(rv, 1, R.id.profilePicContainer));
        Dialog profile = shown(UserProfileDialog.class);
        TextView follow = profile.findViewById(R.id.tvFollow);
        // The profile's label reads FOLLOWING once it knows Cara follows Ben; tapping the button
        // unfollows him, the label returns to FOLLOW and the server row is gone.
        waitFor(() -> desk.getString(R.string.FOLLOWING).contentEquals(follow.getText()));
        click(profile.findViewById(R.id.followButton));
        waitFor(() -> desk.getString(R.string.FOLLOW).contentEquals(follow.getText()));
        assertFalse(serverHas("follows", "by_userId", "u_cara"));
    }

    @Test
    public void reportAPublishedArtworkFromItsMoreMenu() {
        signIn("u_cara", "Cara");
        RecyclerView rv = openFeatured();
        click(child(rv, 1, R.id.moreImageContainer));
        Dialog more = shown(ColoringDeskViewMoreDialog.class);
        // btn1 of the more menu reports the post; the dialog closes at once, and the report
        // reaches the server asynchronously.
        click(more.findViewById(R.id.btn1));

        assertFalse(more.isShowing());
        waitFor(() -> serverHas("reports", "published_contentId", "pc_ben_dog"));
    }

    @Test
    public void continueColouringThePageOfAPublishedArtwork() {
        RecyclerView rv = openFeatured();
        // Anna's cat: a free page
        click(child(rv, 0, R.id.moreImageContainer));
        // btn4 continues colouring; for this free page it makes a plain start, not a start for
        // result, carrying the page's contents and its stencil folder.
        click(shown(ColoringDeskViewMoreDialog.class).findViewById(R.id.btn4));

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(desk).peekNextStartedActivity()) != null);
        assertEquals(ColoringActivityPhone.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2020_06_cat", ((Contents) started[0].getSerializableExtra("contents")).getContentID());
        assertTrue(new File(started[0].getStringExtra("svg"), "stencil.svg").exists());
    }

    @Test
    public void theBooksTabComesBackWhenTheSystemRecreatesTheDesk() {
        openDesk(false);
        // The card width before recreation is compared afterwards, to show the grid is laid out
        // the same.
        int cardWidth = pages().getChildAt(0).getWidth();
        // recreate destroys the activity and rebuilds it from its saved state; the new desk
        // installs its crash handler again, so that handler is cleared again.
        desk = deskController.recreate().get();
        Thread.setDefaultUncaughtExceptionHandler(null);

        assertFalse(desk.isFinishing());
        assertEquals(cardWidth, pages().getChildAt(0).getWidth());
    }

    @Test
    public void theCommunityTabComesBackWhenTheSystemRecreatesTheDesk() {
        openDesk(true);
        communityPage(1);
        waitFor(() -> desk.findViewById(R.id.btnSignIn) != null && desk.findViewById(R.id.btnSignIn).isShown());
        // The sign-in button's width before recreation is compared afterwards, to show the
        // Following page is laid out the same.
        int signInWidth = desk.findViewById(R.id.btnSignIn).getWidth();
        desk = deskController.recreate().get();
        Thread.setDefaultUncaughtExceptionHandler(null);

        // the Following page, shown when the desk was recreated, is laid out as before
        waitFor(() -> desk.findViewById(R.id.btnSignIn) != null && desk.findViewById(R.id.btnSignIn).isShown());
        assertEquals(signInWidth, desk.findViewById(R.id.btnSignIn).getWidth());
    }

    private static long likesOf(String publishContentId) {
        try {
            // Any lookup or parse failure is turned into an AssertionError, so callers need no
            // throws clause.
            return row("published", "publishContentID", publishContentId).get("total_likes").getAsLong();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<com.dortedex.drawingdesk.model.PublishedContents> fieldOf(RecentFragment f) throws Exception {
        // The list is read by its private field name; if that name changes, this throws
        // NoSuchFieldException and the test fails.
        Field list = RecentFragment.class.getDeclaredField("publishedContentsArrayList");
        list.setAccessible(true);
        return (java.util.List<com.dortedex.drawingdesk.model.PublishedContents>) list.get(f);
    }

}
