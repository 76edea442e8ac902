package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.HuaweiCloudDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerClass;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.RecentFragment;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.NotificationDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserProfileDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserFollowersDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import localserver.LocalServer;
import localserver.Store;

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

    @Before
    public void freshCommunityHandler() throws Exception {
        // The community content handler keeps the CloudDBManager of the first test's activity.
        Field instance = Class.forName("com.dortedex.drawingdesk.downloadmanager.ColoringCommunityContentHandler").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Singletons an earlier test left bound to its finished activity.
        for (String name : new String[]{"managers.preferencemanager.UnlockContentsPrefManager",
                "ui.coloringdesk.manager.ColoringSoundManager", "newcontenthandler.CountDownTimerClass"}) {
            Class<?> c = Class.forName("com.dortedex.drawingdesk." + name);
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        TestSupport.enableButterKnifeClicks();
    }

    @After
    public void restoreHandler() throws Exception {
        // the server runs once per JVM: later tests see the seed's posts only
        if (publishedBefore != null) new Store(LocalServer.storeDir()).save("published", publishedBefore);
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


    /** Runs the main looper for a while of its clock. */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The community tab's own pager (Featured, Following, Recent), turned to a page. */
    private void communityPage(int page) {
        View v = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFeatured);
        while (!(v instanceof ViewPager2)) v = (View) v.getParent();
        ((ViewPager2) v).setCurrentItem(page, false);
        idleFor(100);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        return find(desk.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The books tab's page grid once the server's five pages show. */
    private RecyclerView pages() {
        waitFor(() -> {
            RecyclerView rv = desk.findViewById(R.id.rvContents);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0;
        });
        return desk.findViewById(R.id.rvContents);
    }

    private JsonArray publishedBefore;

    /** Adds community posts to the server's table (newest last), as publishing adds them. */
    private void publish(String... ids) throws Exception {
        Store store = new Store(LocalServer.storeDir());
        JsonArray posts = store.table("published");
        if (publishedBefore == null) publishedBefore = posts.deepCopy();
        JsonObject model = posts.get(0).getAsJsonObject();
        for (String id : ids) {
            JsonObject post = model.deepCopy();
            post.addProperty("publishContentID", id);
            post.addProperty("publishDate", 1700000000000L + posts.size());
            posts.add(post);
        }
        store.save("published", posts);
    }

    private static View child(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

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

    /** Clicks a ButterKnife-bound or plain view, then lets the main looper re-enable clicks. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
