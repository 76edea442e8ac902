/*
 * Exercises a sticker layer through simulated touches and checks the results through its matrices,
 * flip models and rendered pixels. Each test builds layers inside a fresh activity's frame, adds
 * bitmaps, and lets the main looper run between steps. The helpers map the sticker's corners
 * through its matrix to find where its corner buttons are, then send down, move and up events
 * there. A second test reads a layer's matrices, paths and flips and feeds them into new layers,
 * then compares both the data and the drawn pixels.
 */
package com.dortedex.stickerlayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dortedex.stickerlayer.model.FlipModel;
import com.example.texttoollayer.TextLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker jobs and the save/restore of a layer's stickers and texts, as the desks call them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h600dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLayerTest {
    /**
     * At mdpi one dp is one pixel, so the 800dp by 600dp screen from the qualifiers is 800 by 600
     * pixels, the same size given to each layer and to addStickerView.
     */
    static final int W = 800, H = 600;
    private Activity activity;
    private FrameLayout root;
    /**
     * Positions passed to onDeleteClick, in the order the deletes arrive.
     */
    private final ArrayList<Integer> deleted = new ArrayList<>();
    /**
     * Set by onStickerFlip, so the test can tell the flip menu's callback was reached.
     */
    private boolean flipMenuShown;

    @Before
    public void setUp() {
        // Each test gets a new activity and root frame, so layers and listener state from one test
        // never carry into the next.
        activity = Robolectric.setupActivity(Activity.class);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void stickerMovesScalesRotatesFlipsAndIsDeleted() {
        StickerLayer layer = attach(new StickerLayer(activity));
        layer.setStickerOperationListener(new StickerOperationListener() {
            public void onDeleteClick(int position) { deleted.add(position); }
            public void onTouch(int position) { }
            public void onRefresh() { }
            public void onEdit(int position) { }
        });
        layer.setLayerListener(new StickerLayerListener() {
            public void onLayerTouchDown() { }
            public void onLayerTouchUp() { }
            public void onLayerBackgroundTouchUp() { }
            public void onStickerFlip(boolean isFlipHorizontal) { flipMenuShown = true; }
        });
        layer.addStickerView(sticker(), W, H, "s.png");
        // Lets the layer finish its layout and any posted additions before touches are sent.
        idle();
        // centred: 100x80 at (350,260); drag it by (50,20)
        drag(layer, 400, 300, 450, 320);
        assertEquals(400f, value(layer, Matrix.MTRANS_X), 0.01f);
        assertEquals(280f, value(layer, Matrix.MTRANS_Y), 0.01f);

        // scale button (top-right) dragged twice as far from the centre (450,320)
        drag(layer, 500, 280, 550, 240);
        assertEquals(2f, value(layer, Matrix.MSCALE_X), 0.01f);

        // long press on the rotate button (top-left), then into the menu's right zone: a quarter turn
        float[] p = corners(layer);
        // p[0],p[1] is the top-left corner after the drag and scale: centre (450,320) with a
        // 200x160 sticker gives (350,240).
        menu(layer, p[0], p[1]);
        // For a rotation by angle a with scale s, MSCALE_X is s·cos a and MSKEW_Y is s·sin a, so
        // atan2 recovers a regardless of the scale of 2.
        assertEquals(90f, (float) Math.toDegrees(Math.atan2(value(layer, Matrix.MSKEW_Y), value(layer, Matrix.MSCALE_X))), 0.5f);

        // long press on the flip button (bottom-left), then into the top zone: mirrored, matrix untouched
        Matrix before = layer.getStickerMatrix().get(0);
        p = corners(layer);
        touch(layer, MotionEvent.ACTION_DOWN, p[6], p[7]);
        // A full second of looper time passes the long-press timeout, so the press opens the menu
        // rather than acting as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 108 px is 1.8 widths of the 60 px button, so the finger lands inside the top zone.
        touch(layer, MotionEvent.ACTION_MOVE, p[6], p[7] - 108);
        touch(layer, MotionEvent.ACTION_UP, p[6], p[7] - 108);
        assertTrue(flipMenuShown);
        assertTrue(layer.getStickerFlipModel().get(0).isFlipVerticalStatus());
        // Matrix.equals compares all nine values, so this shows the flip changed only the flip
        // model.
        assertEquals(before, layer.getStickerMatrix().get(0));

        // delete button (bottom-right)
        p = corners(layer);
        touch(layer, MotionEvent.ACTION_DOWN, p[4], p[5]);
        touch(layer, MotionEvent.ACTION_UP, p[4], p[5]);
        assertEquals(1, deleted.size());
        assertTrue(layer.getStickerViews().isEmpty());
    }

    @Test
    public void savedStickersAndTextsRestoreIntoNewLayersInPlace() throws Exception {
        // The bitmaps go to real files because setStickerData reloads stickers from their paths.
        String s1 = save("a.png", sticker()), s2 = save("b.png", sticker()), t1 = save("t.png", sticker());
        StickerLayer stickers = attach(new StickerLayer(activity));
        TextLayer texts = attach(new TextLayer(activity));
        stickers.addStickerView(BitmapFactory.decodeFile(s1), W, H, s1);
        stickers.addStickerView(BitmapFactory.decodeFile(s2), W, H, s2);
        idle();
        // Both stickers start centred, so this drag starting at the centre moves only one of them,
        // giving the two different matrices.
        drag(stickers, 400, 300, 250, 150);
        // The assertions below expect this to leave the second sticker flipped horizontally and
        // the first not.
        stickers.setFlipDataToCurrentView(null, 6, false);
        texts.addTextID(0);
        // The first text layer gets an empty path; the restored one gets the real file, and the
        // test still expects identical pixels.
        texts.addTextView(BitmapFactory.decodeFile(t1), W, H, "", 0);
        idle();
        drag(texts, 400, 300, 600, 450);

        // what the desk saves
        ArrayList<Matrix> stickerMatrices = stickers.getStickerMatrix();
        ArrayList<String> stickerPaths = stickers.getStickerImages();
        ArrayList<FlipModel> flips = stickers.getStickerFlipModel();
        ArrayList<Matrix> textMatrices = texts.getTextMatrix();

        // and how it loads them into new layers
        root.removeAllViews();
        StickerLayer stickers2 = attach(new StickerLayer(activity));
        TextLayer texts2 = attach(new TextLayer(activity));
        stickers2.setStickerData(stickerMatrices, stickerPaths);
        stickers2.setFlipData(flips);
        texts2.addTextID(0);
        texts2.addTextView(BitmapFactory.decodeFile(t1), W, H, t1, 0);
        texts2.setTextMatrices(textMatrices.get(0), 0);
        idle();

        assertEquals(stickerMatrices, stickers2.getStickerMatrix());
        assertTrue(stickers2.getStickerFlipModel().get(1).isFlipHorizontalStatus());
        assertFalse(stickers2.getStickerFlipModel().get(0).isFlipHorizontalStatus());
        assertEquals(textMatrices, texts2.getTextMatrix());
        // Both layers in each pair drop their controllers before rendering, so the two pictures
        // are compared in the same state.
        stickers.removeAllControllers();
        stickers2.removeAllControllers();
        texts.removeAllControllers();
        texts2.removeAllControllers();
        assertTrue(render(stickers).sameAs(render(stickers2)));
        assertTrue(render(texts).sameAs(render(texts2)));
    }

    @Test
    public void clearingTheLayerRemovesTheStickersItShows() {
        StickerLayer layer = attach(new StickerLayer(activity));
        layer.addStickerView(sticker(), W, H, "a.png");
        layer.addStickerView(sticker(), W, H, "b.png");
        idle();

        layer.deleteStickersLayer();
        idle();

        assertTrue(layer.getStickerViews().isEmpty());
        // With two stickers and a controller before clearing, a count of one shows both sticker
        // views were removed.
        assertEquals(1, layer.getChildCount()); // only the controller is left
        // A transparent centre pixel shows that no sticker is still drawn where both were placed.
        assertEquals(Color.TRANSPARENT, render(layer).getPixel(W / 2, H / 2));
    }

    /** 100x80, left half red and right half blue, so a mirror shows. */
    private static Bitmap sticker() {
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(b).drawRect(0, 0, 50, 80, red);
        return b;
    }

    private String save(String name, Bitmap b) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        File f = new File(activity.getCacheDir(), name);
        Files.write(f.toPath(), png.toByteArray());
        return f.getAbsolutePath();
    }

    private <T extends View> T attach(T layer) {
        root.addView(layer, new FrameLayout.LayoutParams(W, H));
        return layer;
    }

    private static Bitmap render(View v) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static float value(StickerLayer layer, int index) {
        float[] v = new float[9];
        layer.getStickerMatrix().get(0).getValues(v);
        return v[index];
    }

    private static float[] corners(StickerLayer layer) {
        // The bitmap's corners in order top-left, top-right, bottom-right, bottom-left; after
        // mapPoints, p[0..1], p[2..3], p[4..5] and p[6..7] are those screen points.
        float[] p = {0, 0, 100, 0, 100, 80, 0, 80};
        layer.getStickerMatrix().get(0).mapPoints(p);
        return p;
    }

    /** Long press, then into the right zone: the 60 px button's zones lie 0.8-1.8 widths out. */
    private static void menu(View layer, float x, float y) {
        touch(layer, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(layer, MotionEvent.ACTION_MOVE, x + 108, y);
        touch(layer, MotionEvent.ACTION_UP, x + 108, y);
    }

    private static void drag(View layer, float x0, float y0, float x1, float y1) {
        touch(layer, MotionEvent.ACTION_DOWN, x0, y0);
        touch(layer, MotionEvent.ACTION_MOVE, x1, y1);
        touch(layer, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touch(View layer, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment and meta state is 0; the event is recycled
        // once the layer has handled it.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        layer.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle() {
        // Runs any main-looper work scheduled within the next 100 ms, such as layout passes and
        // posted view changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
