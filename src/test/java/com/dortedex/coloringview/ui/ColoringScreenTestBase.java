/*
 * Shared base for the phone and tablet colouring-screen tests. Each test here calls open, which
 * builds the activity from an intent pointing at a new artwork folder holding the stencil page.
 * The test then drives the screen with taps, clicks and palette picks, and checks the canvas's
 * export list, the dialogs shown and the files written into the folder. The fields screen, art and
 * pageWidth are set by open or by the test and read by the helpers, so open must run before tap,
 * touch, click, canvas or paletteSlot. UI waits advance Robolectric's paused main looper through
 * idle, while work on other threads is awaited with waitFor or real sleeps.
 */
package com.dortedex.coloringview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.coloringview.ColorPalette.PaletteColors;
import com.dortedex.coloringview.Graphics.CanvasViewFade;
import com.dortedex.coloringview.Graphics.ZoomView;
import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.InspirationDialog;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a colouring screen as the colouring desk does: a new artwork folder holding the sample
 * page (where ResManager hands out pages of backed-up artworks) and the desk's extras. The jobs
 * below run on both screens; the subclasses name the screen and its playback buttons.
 */
abstract class ColoringScreenTestBase extends LocalServerTestBase {

    /**
     * Artwork whose folder path goes into the intent and is read back when checking saved files;
     * open(String) creates it, and a subclass may set it directly.
     */
    SaveArt art;
    /**
     * Activity built by the last open; null until then.
     */
    Activity screen;

    /**
     * The activity class under test, used as the component of the intent built in open.
     */
    abstract Class<? extends Activity> screenClass();

    /** Ids of the play, pause/resume and stop playback buttons. */
    abstract int[] playbackButtons();

    @Test
    public void tapFillsTheShapeUnderTheFingerAndUndoRestoresIt() throws Exception {
        open(null);
        assertFalse(screen.isFinishing());

        tap(80, 160);
        List<ExportBean> fills = canvas().getExportArrayList();
        assertEquals(1, fills.size());
        assertEquals("house", fills.get(0).getElementId());
        // A plain palette colour gives a solid fill; the gradient test below checks the other
        // type.
        assertEquals("solid", fills.get(0).getType());

        click(R.id.btnUndo);
        assertTrue(canvas().getExportArrayList().isEmpty());
    }

    @Test
    public void subscriberFillsWithAGradientColour() throws Exception {
        // Stored before the screen is built.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setSubscriptionStatus(true);
        open(null);

        pickCategory(R.id.btnGradient);
        paletteSlot(0).performClick();
        tap(330, 60);

        ExportBean fill = canvas().getExportArrayList().get(0);
        assertEquals("sun", fill.getElementId());
        assertEquals("gradient", fill.getType());
        // A gradient fill exports two colours, where a solid fill exports one.
        assertEquals(2, fill.getColor().size());
    }

    @Test
    public void gradientAndEditorsColoursAreLockedForANonSubscriber() throws Exception {
        open(null);

        pickCategory(R.id.btnGradient);
        paletteSlot(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);
        // Dismissed so that the showing check below can only pass if the second locked category
        // opens a new dialog.
        ShadowDialog.getLatestDialog().dismiss();

        pickCategory(R.id.btnColorgram);
        paletteSlot(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);

        tap(80, 160);
        // The locked picks leave a solid colour in place, so the tap still fills.
        assertEquals("solid", canvas().getExportArrayList().get(0).getType());
    }

    @Test
    public void movableModeFillsEveryShapeADragCrosses() throws Exception {
        open(null);
        // The lock button switches to movable mode, in which a drag fills the shapes it passes
        // over.
        click(R.id.btnLock);

        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, 80, 160);
        // The real sleep and the event times both put 250 ms between the down and the first move.
        // The drag then goes from the house at (80, 160) to the shape at (140, 110).
        Thread.sleep(250);
        touch(MotionEvent.ACTION_MOVE, t + 250, 80, 160);
        touch(MotionEvent.ACTION_MOVE, t + 300, 140, 110);
        touch(MotionEvent.ACTION_UP, t + 350, 140, 110);

        // One fill for each of the two shapes under the drag.
        assertEquals(2, canvas().getExportArrayList().size());
    }

    @Test
    public void pinchZoomsAndOneFingerDragPansThePage() throws Exception {
        open(null);
        ZoomView zoomView = screen.findViewById(R.id.zoomView);
        View page = zoomView.getChildAt(0);
        // Zoom before the pinch, to compare against afterwards.
        float zoom = zoomView.getZoom();

        long t = SystemClock.uptimeMillis();
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // The second finger goes down 50 px from the first and moves to 100 px, so the expected
        // zoom is 100 / 50 = 2 times the start. Pointer index 1 is encoded into the action's index
        // bits.
        zoomView.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
        zoomView.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, 100));
        zoomView.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 200, 0));
        assertEquals(2 * zoom, zoomView.getZoom(), 0.01);
        // The zoom is applied as the child view's scale.
        assertEquals(zoomView.getZoom(), page.getScaleX(), 0.01);

        // The drag runs from x = 200 to 260, yet the expected shift is 20. That is the distance
        // between the two MOVE events, not the 60 from DOWN to UP.
        float x = page.getTranslationX();
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240, 200, 0));
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 260, 200, 0));
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 260, 200, 0));
        assertEquals(x + 20, page.getTranslationX(), 0.5);
    }

    @Test
    public void longPressOnUndoResetsThePageToTheOriginal() throws Exception {
        open(null);
        tap(80, 160);
        tap(330, 60);

        // The long click asks for confirmation, and btn2 is the button that confirms the reset.
        screen.findViewById(R.id.btnUndo).performLongClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        TestSupport.enableButterKnifeClicks();
        confirm.findViewById(R.id.btn2).performClick();

        assertTrue(canvas().getExportArrayList().isEmpty());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void myPaletteColourNeedsASubscriptionToBeSaved() throws Exception {
        open(null);
        pickCategory(R.id.btnMyPalettes);

        // Slot 0 is an empty my-palette slot, so clicking it opens the colour picker.
        paletteSlot(0).performClick();
        idle(10);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.picker_ok).performClick();

        // Without a subscription, OK opens the subscription dialog over the picker and stores
        // nothing, so slot 0 stays without colours.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);
        assertTrue(picker.isShowing());
        assertNull(PaletteColors.myPaletteColorsArray(screen).get(0).get(0).getColors());
    }

    @Test
    public void subscriberAddsAColourToMyPaletteAndDeletesASlot() throws Exception {
        SharedPref prefs = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSubscriptionStatus(true);
        // One stored page with a single red slot. After the picker's OK on slot 1, that page holds
        // two slots.
        prefs.writeMyPaletteArray(List.of(new ArrayList<>(List.of(new ColorBean(new int[]{Color.RED}, false)))));
        open(null);
        pickCategory(R.id.btnMyPalettes);

        paletteSlot(1).performClick();
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.picker_ok).performClick();
        List<ColorBean> slots = PaletteColors.myPaletteColorsArray(screen).get(0);
        assertEquals(2, slots.size());
        assertNotNull(slots.get(1).getColors());

        // A long click on the filled slot 0 opens the picker with delete enabled. Delete closes
        // the picker and leaves slot 0 without colours.
        paletteSlot(0).performLongClick();
        idle(10);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(R.id.picker_delete).isEnabled());
        picker.findViewById(R.id.picker_delete).performClick();
        assertFalse(picker.isShowing());
        assertNull(PaletteColors.myPaletteColorsArray(screen).get(0).get(0).getColors());
    }

    @Test
    public void ownPlaybackPlaysPausesResumesAndStops() throws Exception {
        open(null);
        tap(80, 160);
        tap(330, 60);
        View blocker = screen.findViewById(R.id.disableViewLayout);

        // The canvas's own thread replays the fills, 100 ms each in real time, and then hides the
        // blocker; it takes this lock after each fill, so while the test holds it the replay cannot
        // end before pause is pressed, however slowly this thread runs.
        Field task = CanvasViewFade.class.getDeclaredField("playbackTask");
        task.setAccessible(true);
        // The lock field is looked up on the declared type of playbackTask, and then read from the
        // task object that the canvas holds.
        Field lock = task.getType().getDeclaredField("mPauseLock");
        lock.setAccessible(true);
        synchronized (lock.get(task.get(canvas()))) {
            click(playbackButtons()[0]);
            assertEquals(View.VISIBLE, blocker.getVisibility());
            click(playbackButtons()[1]);
        }
        // After release, half a second of real time is more than the 2 × 100 ms the two fills
        // need, so a still-visible blocker shows that the pause held.
        Thread.sleep(500);
        idle(10);
        assertEquals(View.VISIBLE, blocker.getVisibility());
        // The same button resumes; the replay then finishes on the canvas's own thread, so the
        // hidden blocker is awaited.
        click(playbackButtons()[1]);
        waitFor(() -> blocker.getVisibility() == View.GONE);

        click(playbackButtons()[0]);
        // Stop straight after play hides the blocker at once, with no wait for the replay.
        click(playbackButtons()[2]);
        assertEquals(View.GONE, blocker.getVisibility());
    }

    @Test
    public void autosaveWritesTheFillsEveryTwentySeconds() throws Exception {
        open(null);
        File stencilJson = new File(art.getArtworkPath(), "stencil.json");
        // The save made on opening runs on a worker; the clock stays put until it is written.
        for (int i = 0; i < 1000 && stencilJson.length() == 0; i++) Thread.sleep(20);
        tap(80, 160);
        // No autosave has run since the tap, so the house is not in the file yet.
        assertFalse(read(stencilJson).contains("house"));

        // Moving the looper clock on by 20 s reaches the autosave; its write is then awaited.
        idle(20000);
        waitFor(() -> read(stencilJson).contains("house"));
    }

    @Test
    public void backSavesAndFinishesWithResultOk() throws Exception {
        open(null);
        tap(80, 160);

        click(R.id.btnBack);
        // Back saves before finishing, so the finish is awaited.
        waitFor(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(read(new File(art.getArtworkPath(), "stencil.json")).contains("house"));
    }

    @Test
    public void inspirationShowsOtherUsersVersionsOfThePage() throws Exception {
        open(null);

        click(R.id.btnInspiration);
        InspirationDialog dialog = (InspirationDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.findViewById(R.id.rvInspiration);
        // The page is the catalogue content 2020_06_cat, and the grid fills in later, so its one
        // item is awaited.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void savedFillsAreRestoredAndSaveWritesBothFilesThenOffersTheExport() throws Exception {
        // One saved sun fill in the JSON that the screen reads from stencil.json. Once opened, it
        // is back in the export list.
        open("[{\"touchPoint\":{\"x\":330,\"y\":60},\"elementId\":\"sun\",\"type\":\"solid\",\"color\":[\"#FF0000\"]}]");
        assertEquals(1, canvas().getExportArrayList().size());

        tap(80, 160);

        click(R.id.btnSave);
        // Both files are read right after the click with no wait, so Save writes them within the
        // click and its 10 ms idle.
        assertTrue(read(new File(art.getArtworkPath(), "stencil.json")).contains("house"));
        assertTrue(read(new File(art.getArtworkPath(), "artworkFillLog.json")).contains("house"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewExportDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    void open(String savedFills) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the artwork folder that the page and the fills are written into.
        art = SavedArtworksManager.getInstance(context).createArtwork(4);
        try (InputStream in = getClass().getResourceAsStream("/coloring/stencil.svg")) {
            // REPLACE_EXISTING lets the copy succeed when the folder already holds a stencil.svg.
            Files.copy(in, new File(art.getArtworkPath(), "stencil.svg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Saved fills are written before the screen is built, so they load on opening; null opens
        // a page with no fills.
        if (savedFills != null)
            Files.write(new File(art.getArtworkPath(), "stencil.json").toPath(), savedFills.getBytes());
        open(art.getArtworkPath(), "samplepage");
    }

    /** Opens the screen on the page in the folder svgDir, under the name page. */
    void open(String svgDir, String page) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A page of the local server's catalogue, so the inspiration grid has a published version.
        Contents contents = new Contents();
        contents.setContentID("2020_06_cat");
        contents.setIMAGE_NAME(page);
        Intent intent = new Intent(context, screenClass())
                .putExtra("art", art.getArtworkPath())
                .putExtra("svg", svgDir)
                .putExtra("contents", contents)
                .putExtra("DoodleName", page);
        // The palette keeps the stored "my palette" statically once read; each test reads its own.
        Field myPalette = PaletteColors.class.getDeclaredField("myPaletteColors");
        myPalette.setAccessible(true);
        myPalette.set(null, new ArrayList<>());
        TestSupport.enableButterKnifeClicks();
        screen = Robolectric.buildActivity(screenClass(), intent).setup().get();
        // The screen installs a handler that exits the process on any uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Three seconds of looper time let the screen's posted start-up work run before the test
        // acts.
        idle(3000);
    }

    CanvasViewFade canvas() {
        // Looked up on each call, so it follows whichever screen open built last.
        return screen.findViewById(R.id.canvas_view);
    }

    static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time by advancing
        // Robolectric's paused clock; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String read(File file) {
        try {
            // A missing file and a read error both give an empty string, so a caller polling with
            // contains simply sees false.
            return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Width of the open page in SVG units. */
    float pageWidth = 400;

    /** A tap at a point of the page given in SVG units. */
    void tap(float svgX, float svgY) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, svgX, svgY);
        touch(MotionEvent.ACTION_UP, t + 50, svgX, svgY);
    }

    void touch(int action, long time, float svgX, float svgY) {
        // Converts SVG units to view pixels: a canvas measured at 800 px on the default 400-unit
        // page gives a scale of 2, so (80, 160) becomes (160, 320). A canvas not yet measured
        // gives a scale of 0.
        float scale = canvas().getMeasuredWidth() / pageWidth;
        long down = SystemClock.uptimeMillis();
        canvas().dispatchTouchEvent(MotionEvent.obtain(down, time, action, svgX * scale, svgY * scale, 0));
    }

    /** Two fingers around (200, 200), the given distance apart. */
    static MotionEvent pinch(long t, int action, float distance) {
        // Pointer 1 gets id 1, and pointer 0 keeps the default id 0.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 200 - distance / 2;
        coords[0].y = 200;
        coords[1].x = 200 + distance / 2;
        coords[1].y = 200;
        // Two pointers with precision 1 on both axes; the given time is used as both the down time
        // and the event time.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    void click(int id) throws Exception {
        TestSupport.enableButterKnifeClicks();
        screen.findViewById(id).performClick();
        idle(10);
    }

    /** Chooses a palette category through the category button's dialog. */
    void pickCategory(int button) throws Exception {
        click(R.id.btnColorCategory);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.enableButterKnifeClicks();
        dialog.findViewById(button).performClick();
        idle(10);
    }

    /** Slot n of the palette page shown first. */
    View paletteSlot(int n) {
        RecyclerView palette = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at its current size binds its first item, which
        // findViewHolderForAdapterPosition needs in order to return a holder.
        palette.measure(View.MeasureSpec.makeMeasureSpec(palette.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(palette.getHeight(), View.MeasureSpec.EXACTLY));
        palette.layout(palette.getLeft(), palette.getTop(), palette.getRight(), palette.getBottom());
        int[] ids = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9};
        // Slots are the views image1 to image9 inside the first adapter item, so n ranges over 0
        // to 8.
        return palette.findViewHolderForAdapterPosition(0).itemView.findViewById(ids[n]);
    }
}
