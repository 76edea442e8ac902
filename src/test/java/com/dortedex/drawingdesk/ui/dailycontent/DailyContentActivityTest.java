/*
 * Robolectric tests for DailyContentActivity against the local server, run on a large landscape
 * screen configuration. `open` stores the window size in SharedPref, builds the activity as
 * unsubscribed and landscape, and waits until the page adapter's private list holds five loaded
 * contents. `layout` forces a measure and layout so view holders exist before `row` looks them up.
 * The last test trims the loaded pack through reflection and reruns the activity's private display
 * method.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Packs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Daily content: five pages of the first doodle pack (a free page opens the colouring screen, a
 * locked one the subscription offer), the countdown to noon, and sticker packs opening their desks.
 */
@Config(application = DrawingDeskApplication.class, qualifiers = "w1194dp-h834dp-xlarge-land")
public class DailyContentActivityTest extends LocalServerTestBase {
    /**
     * The activity under test, built anew before each test.
     */
    private DailyContentActivity daily;
    private RecyclerView pages;

    @Before
    public void open() throws Exception {
        TestSupport.enableButterKnifeClicks();
        // the main screen stores the window's size, which this screen sizes its rows from
        android.util.DisplayMetrics window = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The size is stored before the activity is built, because the screen reads it when it
        // creates its rows.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putWidth(window.widthPixels);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putHeight(window.heightPixels);
        // setup() drives the activity through create, start and resume.
        daily = Robolectric.buildActivity(DailyContentActivity.class,
                new Intent().putExtra("isSubscribed", false).putExtra("isLandscape", true)).setup().get();
        pages = daily.findViewById(R.id.rvDailyContentPages);
        waitFor(this::loaded);
    }

    @Test
    public void freePageOpensColouringLockedPageOffersSubscription() {
        // Row 1 is a locked page, and its dialog is dismissed so it cannot be mistaken for a later
        // one.
        row(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        row(0).performClick();
        // Peeking waits for the launch without consuming the intent read next.
        waitFor(() -> shadowOf(daily).peekNextStartedActivity() != null);
        Intent colouring = shadowOf(daily).getNextStartedActivity();
        assertEquals("com.dortedex.coloringview.ui.ColoringActivityTab", colouring.getComponent().getClassName());
        assertTrue(new java.io.File(colouring.getStringExtra("svg")).exists());
    }

    @Test
    public void pagesShowTheirPictureFromTheServer() {
        // the server's thumbnail_760 picture replaces the 32 px placeholder
        waitFor(() -> ((ImageView) row(0).findViewById(R.id.imContent)).getDrawable().getIntrinsicWidth() > 32);
    }

    @Test
    public void countdownRunsToNoon() {
        // Idling the main looper for two seconds lets the countdown tick and fill its fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.timerContainer).getVisibility());
        assertNotEquals("", ((TextView) daily.findViewById(R.id.tvSeconds)).getText().toString());
    }

    @Test
    public void stickerPackOpensItsDesk() {
        RecyclerView packs = daily.findViewById(R.id.rvNewReleaseSticker);
        // The list is laid out first so the holder at position 1 exists.
        layout(packs);
        packs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stickerPackThumb).performClick();
        Intent desk = shadowOf(daily).getNextStartedActivity();
        assertEquals("com.dortedex.drawingdesk.ui.doodledesk.DoodleDeskActivity", desk.getComponent().getClassName());
        // The pack at position 1 is the one named "Weather".
        assertEquals("Weather", desk.getStringExtra("stickerPackName"));
    }

    private View row(int position) {
        layout(pages);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        // Null when the position has no laid-out holder.
        return holder == null ? null : holder.itemView;
    }

    /** The pack's contents have replaced the placeholders. */
    private boolean loaded() {
        try {
            // The adapter's list is private, so it is read by reflection.
            java.lang.reflect.Field f = DailyContentRecyclerAdapter.class.getDeclaredField("contentsArrayList");
            f.setAccessible(true);
            java.util.List<?> contents = (java.util.List<?>) f.get(pages.getAdapter());
            // A list of five entries with a non-null entry at index 1 is taken to mean the
            // placeholders have been replaced.
            return contents != null && contents.size() == 5 && contents.get(1) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(RecyclerView list) {
        // measure(0, 0) passes an UNSPECIFIED spec, and the 4000×1000 box then gives the list room
        // to create its rows.
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPackOfFewerThanFivePagesShowsThePagesItHas() throws Exception {
        // a pack of three pages, as when the others are not released yet
        java.lang.reflect.Field packs = DailyContentActivity.class.getDeclaredField("doodlesArrayList");
        packs.setAccessible(true);
        Packs pack = ((java.util.List<Packs>) packs.get(daily)).get(0);
        // subList is a view backed by the original list, so it is copied into a new ArrayList.
        pack.setContentsIDList(new java.util.ArrayList<>(pack.getContentsIDList().subList(0, 3)));
        // The private setDataToContentView is invoked to rebuild the pages from the trimmed pack.
        java.lang.reflect.Method show = DailyContentActivity.class.getDeclaredMethod("setDataToContentView");
        show.setAccessible(true);
        show.invoke(daily);
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        // The third row must exist and must show a picture.
        assertTrue(row(2) != null && ((ImageView) row(2).findViewById(R.id.imContent)).getDrawable() != null);
    }
}
