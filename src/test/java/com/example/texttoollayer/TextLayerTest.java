/*
 * Robolectric tests with native graphics that place a TextLayer in an 800 by 600 frame and drive
 * TextLayerDialog and touches on the layer as a host would. setUp connects the dialog's OK
 * callback to record its values and to insert the text into models and the layer at the returned
 * id. It also installs a TextOperationListener that reopens the editor on a repeated touch and
 * records delete clicks. Tests add text through addText, tap or long-press points mapped through
 * the layer's text matrices, and judge the returned bitmap by counting non-transparent pixels.
 */
package com.example.texttoollayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.texttoollayer.model.TextToolLayerModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text jobs, driven through TextLayer and TextLayerDialog the way the desks call them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h600dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayerTest {
    /**
     * Layer size and dialog size; they match the w800dp-h600dp mdpi qualifiers, where one dp is
     * one pixel.
     */
    static final int W = 800, H = 600;
    private Activity activity;
    private TextLayer layer;
    private TextLayerDialog dialog;
    /**
     * Latest values handed to the OK callback; okId stays -1 until the first OK.
     */
    private Bitmap okBitmap;
    private int okId = -1;
    private TextToolLayerModel okModel;
    private ArrayList<Matrix> okMatrices;
    /**
     * Models in layer order, indexed by text id; the listener reads the entry for a touched id and
     * removes it.
     */
    private final ArrayList<TextToolLayerModel> models = new ArrayList<>();
    /**
     * Positions passed to onDeleteClick, in call order.
     */
    private final ArrayList<Integer> deleted = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        layer = new TextLayer(activity);
        root.addView(layer, new FrameLayout.LayoutParams(W, H));
        dialog = new TextLayerDialog(activity, true, new Point(W, H), W, H, (bitmap, id, model, matrices) -> {
            okBitmap = bitmap;
            okId = id;
            okModel = model;
            okMatrices = matrices;
            // the desk's OK: the id is the insert position
            models.add(id, model);
            layer.addTextID(id);
            layer.addTextView(bitmap, W, H, "", id);
            layer.removeAllControllers();
            layer.setControllersToPosition(id);
        });
        // the desk's listener: a second touch-down on the same text arms editing on the double tap
        layer.setTextOperationListener(new TextOperationListener() {
            // touchCount is 2 only right after onEdit is called with the same id as the call
            // before; both start at 0, so a first onEdit(0) already counts as a repeat.
            int touchCount, textPosition;

            @Override
            public void onTouch(int id) {
                if (touchCount != 2) return;
                TextToolLayerModel m = models.get(id);
                // The editor opens with the stored model's values and the layer's current
                // matrices, then the text is removed from both models and the layer, so an OK
                // re-adds it at the same id through the callback.
                dialog.editAddedText(false, layer.getTextMatrix(), id, m.getText(), m.getTextColor(), m.getTextAlpha(),
                        m.getTextSize(), m.getFontPosition(), m.getTextSpace(), m.getLineSpace(), m.getTextPattern(),
                        m.getTexturePosition(), m.getFontType(), m.isClickColorPicker());
                models.remove(id);
                layer.deleteText(id);
            }

            @Override
            public void onEdit(int id) {
                // Two calls in a row with the same id set 2; any other id resets to 0.
                touchCount = textPosition == id ? 2 : 0;
                textPosition = id;
            }

            @Override
            public void onDeleteClick(int position) {
                deleted.add(position);
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    @Test
    public void addTextGivesStyledBitmap() {
        // Position 0 on an empty layer; the assertions expect text size 80 from slider progress
        // 70, full alpha 255 and no matrices for a newly added text.
        dialog.showDialog(0, false);
        idle();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        // Each tab button fills recycleViewContent with its own items, and pick then clicks one of
        // them.
        dialog.findViewById(R.id.im_tt_style).performClick();
        pick(3, R.id.colorCard);
        dialog.findViewById(R.id.im_tt_fonts).performClick();
        pick(1, R.id.fontsCard);
        ((SeekBar) dialog.findViewById(R.id.textsizeTextTool)).setProgress(70);
        dialog.findViewById(R.id.im_tt_textures).performClick();
        pick(2, R.id.imageItem);
        dialog.findViewById(R.id.im_tt_Ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(0, okId);
        assertNull(okMatrices);
        assertEquals("Hello", okModel.getText());
        assertEquals(activity.getResources().getStringArray(R.array.colorPickerColors)[3], okModel.getTextColor());
        assertEquals(1, okModel.getFontPosition());
        assertEquals("DejaVuSerif", okModel.getFontType());
        assertEquals(80, okModel.getTextSize());
        assertEquals(255, okModel.getTextAlpha());
        assertEquals(2, okModel.getTexturePosition());
        assertFalse(okModel.isClickColorPicker());
        assertNotNull(okModel.getTextPattern());
        assertTrue(hasInk(okBitmap));
        assertEquals(1, layer.getStickerViews().size());
    }

    @Test
    public void periodsStayInTheTextAndOnItsLine() {
        addText("One Two");
        Bitmap plain = okBitmap;
        // This second text is added at position 1, and the asserted bitmap is this text's bitmap.
        addText("One. Two.");

        // one band of rows with ink: the sentence stays on one line
        assertEquals(1, inkBands(okBitmap));
        // and the periods are drawn
        assertTrue(inkPixels(okBitmap) > inkPixels(plain));
    }

    @Test
    public void doubleTapReopensEditorPrefilled() {
        addText("Hi");
        // The centre of text 0's bitmap mapped into layer coordinates; the first tap must not open
        // the editor, but the second must open it prefilled.
        float[] c = centre(0);
        tap(c[0], c[1]);
        assertFalse(dialog.isShowing());
        tap(c[0], c[1]);

        assertTrue(dialog.isShowing());
        assertEquals("Hi", ((EditText) dialog.findViewById(R.id.editText)).getText().toString());
        dialog.findViewById(R.id.im_tt_Ok).performClick();
        // the matrices given to editAddedText come back with OK, so the desk can restore places
        assertEquals(1, okMatrices.size());
        assertEquals(0, okId);
        assertEquals(1, layer.getStickerViews().size());
    }

    @Test
    public void backingOutOfTheEditorKeepsTheText() {
        addText("Hi");
        float[] c = centre(0);
        tap(c[0], c[1]);
        tap(c[0], c[1]);
        // After backing out, the text must still be on the layer and in models, even though
        // onTouch removed both when the editor opened.
        dialog.onBackPressed();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, layer.getStickerViews().size());
        assertEquals("Hi", models.get(0).getText());
    }

    @Test
    public void controllerFlipsAndRotatesText() {
        addText("Flip");
        // corners returns x,y pairs clockwise from the top-left: p[0..1] top-left, p[2..3]
        // top-right, p[4..5] bottom-right and p[6..7] bottom-left.
        float[] p = corners(0);
        // long press on the flip button (bottom-left), then drag into the right zone of the menu
        openMenu(p[6], p[7]);
        moveIntoZone(p[6], p[7], 1, 0);
        Matrix m = layer.getTextMatrix().get(0);
        float[] v = new float[9];
        m.getValues(v);
        // The determinant of the 2 by 2 part is negative only for a mirroring map; a horizontal
        // flip with scaleX -1, scaleY 1 and no skew gives -1.
        assertTrue(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0);

        p = corners(0);
        // long press on the rotate button (top-left), then drag into the right zone: a quarter turn
        openMenu(p[0], p[1]);
        moveIntoZone(p[0], p[1], 1, 0);
        layer.getTextMatrix().get(0).getValues(v);
        // atan2(-skewX, scaleY) reads the angle from the matrix's second column, which holds (-sin
        // θ, cos θ) for a plain rotation by θ; 90 degrees is expected within half a degree.
        assertEquals(90f, (float) Math.toDegrees(Math.atan2(-v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y])), 0.5f);
    }

    @Test
    public void deleteButtonRemovesText() {
        addText("Bye");
        float[] p = corners(0);
        // A tap on the bottom-right corner must hit the delete button, report position 0 and
        // remove the text.
        touch(MotionEvent.ACTION_DOWN, p[4], p[5]);
        touch(MotionEvent.ACTION_UP, p[4], p[5]);

        assertEquals(1, deleted.size());
        assertEquals(0, (int) deleted.get(0));
        assertTrue(layer.getStickerViews().isEmpty());
        assertEquals(1, layer.getChildCount()); // only the controller is left
    }

    @Test
    public void clearingTheLayerRemovesTheTextsItShows() {
        addText("One");
        addText("Two");

        // Both texts must go, leaving only the controller child.
        layer.deleteTextLayer();

        assertTrue(layer.getStickerViews().isEmpty());
        assertEquals(1, layer.getChildCount()); // only the controller is left
    }

    private void addText(String text) {
        // Passing the current sticker count makes each new text the last one, so the callback's
        // insert into models appends.
        dialog.showDialog(layer.getStickerViews().size(), false);
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.im_tt_Ok).performClick();
        idle();
    }

    private void pick(int position, int viewId) {
        // Idling first lets the list bind its new content; a position that is not laid out has no
        // holder, and the call throws.
        idle();
        RecyclerView rv = dialog.findViewById(R.id.recycleViewContent);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    private float[] corners(int index) {
        // Uses the size of the bitmap from the latest OK, so the index should name the text that
        // OK produced.
        float[] p = {0, 0, okBitmap.getWidth(), 0, okBitmap.getWidth(), okBitmap.getHeight(), 0, okBitmap.getHeight()};
        layer.getTextMatrix().get(index).mapPoints(p);
        return p;
    }

    private float[] centre(int index) {
        float[] p = {okBitmap.getWidth() / 2f, okBitmap.getHeight() / 2f};
        layer.getTextMatrix().get(index).mapPoints(p);
        return p;
    }

    private void openMenu(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A down with no up, followed by one second of looper time, lets a long-press timeout fire
        // and open the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The button box is 60 px wide; the controller's zones lie 0.8 to 1.8 widths beyond it. */
    private void moveIntoZone(float x, float y, int dx, int dy) {
        // With a 60 px button box, 108 px is 1.8 widths, the far edge of a zone; dx and dy of 1 or
        // 0 choose its direction.
        touch(MotionEvent.ACTION_MOVE, x + dx * 108, y + dy * 108);
        touch(MotionEvent.ACTION_UP, x + dx * 108, y + dy * 108);
        idle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with metaState 0; the event goes straight to the
        // layer, so x and y are in layer coordinates.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        layer.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs of rows that hold ink, so each line of text is one band. */
    private static int inkBands(Bitmap b) {
        // Counts runs of rows containing at least one pixel with alpha above 0; ink on rows 2 to
        // 10 and 15 to 20 gives 2 bands.
        int bands = 0;
        boolean inBand = false;
        for (int y = 0; y < b.getHeight(); y++) {
            boolean ink = false;
            // Each row's scan stops at its first inked pixel.
            for (int x = 0; x < b.getWidth() && !ink; x++)
                ink = Color.alpha(b.getPixel(x, y)) > 0;
            if (ink && !inBand) bands++;
            inBand = ink;
        }
        return bands;
    }

    private static int inkPixels(Bitmap b) {
        // Counts every pixel whose alpha is above 0.
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) > 0) n++;
        return n;
    }

    static boolean hasInk(Bitmap b) {
        // Stops at the first pixel with alpha above 0; a fully transparent or empty bitmap returns
        // false.
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) > 0) return true;
        return false;
    }
}
