package com.dortedex.drawingdesk.ui.coloringdesk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerClass;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;
import localserver.Store;

/**
 * Opens the colouring desk as the main screen opens it (a landscape phone), against the local server,
 * with fresh app singletons; helpers to find its lists and dialogs.
 */
@Config(qualifiers = "w780dp-h360dp-land")
public abstract class ColoringDeskTestBase extends LocalServerTestBase {
    protected ColoringDeskActivity desk;
    protected ActivityController<ColoringDeskActivity> deskController;

    protected void openDesk(boolean community) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringDeskActivity.class);
        intent.putExtra("isLandscape", true);
        intent.putExtra("extra_open_Community", community);
        deskController = Robolectric.buildActivity(ColoringDeskActivity.class, intent).setup();
        desk = deskController.get();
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
                "managers.contentunlockmanager.ContentUnlockManager",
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
        // the server runs once per JVM: the community tables a test changes are put back after it
        Store store = new Store(LocalServer.storeDir());
        for (String table : COMMUNITY_TABLES) tablesBefore.put(table, store.table(table));
    }

    @After
    public void restoreHandler() throws Exception {
        // ButterKnife's click debouncing is re-enabled by a post on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        finishQueuedWork();
        Store store = new Store(LocalServer.storeDir());
        for (Map.Entry<String, JsonArray> table : tablesBefore.entrySet()) store.save(table.getKey(), table.getValue());
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Opens the desk on its community tab; returns the Featured list once it shows a post. */
    protected RecyclerView openFeatured() {
        openDesk(true);
        return rows(desk.getWindow().getDecorView(), R.id.rvCommunityFeatured);
    }

    /** Waits until the list with this id (in the window or a dialog) shows a row. */
    protected static RecyclerView rows(View root, int id) {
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

    protected static Dialog shown(Class<? extends Dialog> type) {
        Dialog dialog = showing(type);
        if (dialog == null) throw new AssertionError(type.getSimpleName() + " not shown");
        return dialog;
    }

    /** The dialog of this type on screen, or null. */
    protected static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        }
        return null;
    }

    /** Runs the main looper for a while of its clock. */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The community tab's own pager (Featured, Following, Recent), turned to a page. */
    protected void communityPage(int page) {
        View v = rows(desk.getWindow().getDecorView(), R.id.rvCommunityFeatured);
        while (!(v instanceof ViewPager2)) v = (View) v.getParent();
        ((ViewPager2) v).setCurrentItem(page, false);
        idleFor(100);
    }

    protected <T extends Fragment> T fragment(Class<T> type) {
        return find(desk.getSupportFragmentManager(), type);
    }

    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The books tab's page grid once the server's five pages show: the five empty placeholders
     * come first, so the first page's "new" flag (never on a placeholder) tells them apart.
     */
    protected RecyclerView pages() {
        waitFor(() -> {
            RecyclerView rv = desk.findViewById(R.id.rvContents);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5
                    && rv.findViewHolderForAdapterPosition(0) != null
                    && child(rv, 0, R.id.imFlagNew).getVisibility() == View.VISIBLE;
        });
        return desk.findViewById(R.id.rvContents);
    }

    private static final String[] COMMUNITY_TABLES = {"published", "likes", "follows", "users", "notifications", "reports"};
    private final Map<String, JsonArray> tablesBefore = new HashMap<>();

    /** Adds community posts to the server's table (newest last), as publishing adds them. */
    protected void publish(String... ids) throws Exception {
        Store store = new Store(LocalServer.storeDir());
        JsonArray posts = store.table("published");
        JsonObject model = posts.get(0).getAsJsonObject();
        for (String id : ids) {
            JsonObject post = model.deepCopy();
            post.addProperty("publishContentID", id);
            post.addProperty("publishDate", 1700000000000L + posts.size());
            posts.add(post);
        }
        store.save("published", posts);
    }

    protected static View child(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Clicks a ButterKnife-bound or plain view, then lets the main looper re-enable clicks. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
