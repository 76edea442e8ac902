/*
 * Drives a minimal drawing activity through its engine calls under Robolectric. Desk supplies the
 * surface view, the export callback and the exit, and the single test sets a brush, draws, undoes,
 * redoes, exports and exits, in that order. After each call it runs the main looper, so posted
 * work lands before ShadowADEView, the undo and redo flags or the Desk's recorded export are read.
 */
package com.dortedex.drawingdesk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ExportCallbackMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ADEActivityTest {

    /** The smallest desk: a GL surface filling the window, an export callback, exit finishes. */
    public static class Desk extends ADEActivity implements ADENotifier {
        Bitmap exported;
        /**
         * -1 marks that onImageReady has not run yet, so the later mode check cannot pass by
         * default.
         */
        int exportMode = -1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout surface = new FrameLayout(this);
            // The test looks the surface up by this id again to compare its size with the exported
            // bitmap.
            surface.setId(R.id.of_gl_surface);
            setContentView(surface);
            initDrawingView();
        }

        @Override
        public void onImageReady(Bitmap bitmap, int mode) {
            exported = bitmap;
            exportMode = mode;
        }

        @Override
        public void onCanvasExit() {
            finish();
        }
    }

    @Test
    public void brushUndoRedoAndExportGoThroughTheEngine() {
        ActivityController<Desk> controller = Robolectric.buildActivity(Desk.class).setup();
        controller.windowFocusChanged(true);
        Desk desk = controller.get();
        View surface = desk.findViewById(R.id.of_gl_surface);

        desk.setBrushType(4);
        desk.setBrushColor(0xFFFF0000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ShadowADEView.getBrushType());
        // 0xFFFF0000 is opaque red; the engine colour is expected as three 0..1 components: red
        // 0xFF/255 = 1, green and blue 0, with alpha not passed on.
        assertArrayEquals(new float[]{1f, 0f, 0f}, ShadowADEView.getBrushColor(), 0f);

        // A stroke drawn through the shadow should give one undo step and leave nothing to redo,
        // as the next asserts expect.
        ShadowADEView.stroke();
        assertTrue(desk.canUndoMethod());
        assertFalse(desk.canRedoMethod());
        desk.setUndoMethod();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(desk.canUndoMethod());
        assertTrue(desk.canRedoMethod());
        desk.setRedoMethod();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(desk.canUndoMethod());
        assertFalse(desk.canRedoMethod());

        ADEView.export(desk, ExportCallbackMode.SAVE_THUMB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExportCallbackMode.SAVE_THUMB, desk.exportMode);
        assertEquals(surface.getWidth(), desk.exported.getWidth());
        assertEquals(surface.getHeight(), desk.exported.getHeight());

        desk.exitCanvas();
        shadowOf(Looper.getMainLooper()).idle();
        // onCanvasExit is where this Desk calls finish.
        assertTrue(desk.isFinishing());
    }
}
