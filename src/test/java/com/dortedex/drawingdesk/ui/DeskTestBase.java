/*
 * Base class for desk activity tests. A subclass supplies the desk activity class and its desk ID,
 * and calls open to create an artwork and launch the desk with the extras the tablet main screen
 * passes. It then taps views and dialogs through helpers that each idle the main looper, so posted
 * work runs before the next check. Opening as paid adds a valid subscription purchase to Iap's
 * static test list, and the import library's static instance is cleared before each test; both
 * static states are reset so one test does not carry into the next. Engine state that
 * ShadowADEView keeps in static fields is read through engine by field name.
 */
package com.dortedex.drawingdesk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.LocalServerTestBase;
import com.dortedex.drawingdesk.ShadowADEView;
import com.dortedex.drawingdesk.TestSupport;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.example.importviewlib.ImportViewBase;
import com.huawei.hms.iap.Iap;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * An engine desk as the tablet main screen opens it (extras art, newArtwork, isLandscape,
 * isShowToolTips), on the engine stand-in and the local server; helpers to tap its views and dialogs.
 */
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class DeskTestBase<A extends Activity> extends LocalServerTestBase {
    private final Class<A> deskClass;
    /**
     * Passed to createArtwork when open creates a fresh artwork for this desk.
     */
    private final int deskId;
    protected ActivityController<A> controller;
    protected A desk;
    protected SaveArt art;

    protected DeskTestBase(Class<A> deskClass, int deskId) {
        this.deskClass = deskClass;
        this.deskId = deskId;
    }

    @Before
    public void resetImportLibrary() throws Exception {
        TestSupport.enableButterKnifeClicks();
        // ImportViewBase keeps a static instance, so it is cleared through reflection to stop one
        // test's instance from reaching the next.
        Field f = ImportViewBase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void restore() {
        // Clears the purchases a paid open added, so the next test starts out unpaid.
        Iap.ownedPurchaseDataSetByTests.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected void open(boolean paid) {
        // The new artwork is opened with newArtwork true; it is kept in art so tests can inspect
        // its folder.
        art = SavedArtworksManager.getInstance(RuntimeEnvironment.getApplication()).createArtwork(deskId);
        open(art.getArtworkPath(), true, paid);
    }

    protected void open(String artPath, boolean newArtwork, boolean paid) {
        open(intent(artPath, newArtwork, paid));
    }

    protected Intent intent(String artPath, boolean newArtwork, boolean paid) {
        // An unpaid open adds nothing, so it relies on restore having emptied the list after the
        // previous test.
        if (paid)
            Iap.ownedPurchaseDataSetByTests.add("{\"productId\":\"" + Constants.SUBSCRIPTION_PRODUCT[0]
                    + "\",\"purchaseState\":0,\"subIsvalid\":true}");
        return new Intent(RuntimeEnvironment.getApplication(), deskClass)
                .putExtra("art", artPath).putExtra("newArtwork", newArtwork)
                .putExtra("isLandscape", true).putExtra("isShowToolTips", false);
    }

    protected void open(Intent intent) {
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(deskClass, intent).setup();
        // The desk installs a crash handler that exits the JVM; the test runner keeps its own.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The engine canvas is created when the window first gains focus, as on a device.
        controller.windowFocusChanged(true);
        desk = controller.get();
        // Six seconds of looper time lets the desk's startup tasks finish before a test starts
        // tapping.
        idle(6000);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected void click(int id) {
        desk.findViewById(id).performClick();
        // Each click is followed by 600 ms of looper time so the handlers and any posted UI work
        // complete.
        idle(600);
    }

    protected static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first dialog of the wanted type that is still showing; dismissed ones are
        // skipped, and an AssertionError is thrown if none is found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(600);
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta keys held.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        // The event is recycled after dispatch because the view has finished with it.
        e.recycle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    protected static void longPress(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        idle(1000);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        idle(600);
    }

    /** The row views of a list, laid out if the window has not laid it out yet. */
    protected static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // A fixed 1200x1200 measure and layout makes the RecyclerView bind rows even when no
        // window has laid it out. Without this, findViewHolderForAdapterPosition would return null
        // and itemView would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 1200);
        // The position must fall among the rows that fit in the 1200-pixel layout.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Object engine(String field) {
        try {
            // The fields live statically on the shadow, which is why get receives null. A wrong
            // name becomes an AssertionError.
            Field f = ShadowADEView.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
