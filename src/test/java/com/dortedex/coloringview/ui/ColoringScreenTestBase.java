package com.dortedex.coloringview.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dortedex.coloringview.Graphics.CanvasViewFade;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * Opens a colouring screen as the colouring desk does: a new artwork folder holding the sample
 * page (where ResManager hands out pages of backed-up artworks) and the desk's extras.
 */
abstract class ColoringScreenTestBase {

    SaveArt art;

    <T extends Activity> T open(Class<T> screen, String savedFills) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        art = SavedArtworksManager.getInstance(context).createArtwork(4);
        try (InputStream in = getClass().getResourceAsStream("/coloring/stencil.svg")) {
            Files.copy(in, new File(art.getArtworkPath(), "stencil.svg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (savedFills != null)
            Files.write(new File(art.getArtworkPath(), "stencil.json").toPath(), savedFills.getBytes());
        Contents contents = new Contents();
        contents.setContentID("pack_page_1");
        contents.setIMAGE_NAME("samplepage");
        Intent intent = new Intent(context, screen)
                .putExtra("art", art.getArtworkPath())
                .putExtra("svg", art.getArtworkPath())
                .putExtra("contents", contents)
                .putExtra("DoodleName", "samplepage");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen installs a handler that exits the process on any uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
        idle(3000);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work the screen hands to AsyncTask threads, running main-thread callbacks. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
    }

    /** A tap at a point of the page given in SVG units (the sample page is 400 wide). */
    static void tap(CanvasViewFade canvas, float svgX, float svgY) {
        float scale = canvas.getMeasuredWidth() / 400f;
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, svgX * scale, svgY * scale, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, svgX * scale, svgY * scale, 0));
    }

    static void click(View view) {
        view.performClick();
        idle(10);
    }
}
