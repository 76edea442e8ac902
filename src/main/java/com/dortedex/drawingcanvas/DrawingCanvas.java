/*
 * Provides a touch drawing surface that shows the current brush's live stroke on top of a saved
 * bitmap of everything drawn so far. Each touch event goes to the selected Brush. On lift, the
 * whole view is rendered into a new bitmap and the brush is cleared, so finished strokes live only
 * in drawingBitmap. Before each stroke a snapshot goes to an UndoManager running on its own
 * thread, which reports undo state and restored bitmaps back through the UndoManagerCallback
 * methods. The host must enable touch handling with getIsSelected(true) and can listen through
 * undoCallback.
 */
package com.dortedex.drawingcanvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import com.dortedex.drawingcanvas.brush.AngledHighlighter;
import com.dortedex.drawingcanvas.brush.Brush;
import com.dortedex.drawingcanvas.brush.BrushType;
import com.dortedex.drawingcanvas.brush.ChalkBrush;
import com.dortedex.drawingcanvas.brush.Eraser;
import com.dortedex.drawingcanvas.brush.PenBrush;
import com.dortedex.drawingcanvas.brush.PencilBrush;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingcanvas.undo.UndoManager;
import com.dortedex.drawingcanvas.undo.UndoManagerCallback;
import com.dortedex.drawingcanvas.utils.Point;

public class DrawingCanvas extends View implements UndoManagerCallback {

    //Bitmap for storing Drawing Canvas Image
    private Bitmap drawingBitmap;

    //Paint for drawing bitmaps
    private Paint bitmapPaint;

    //Custom Brushes
    private Brush currentSelectedBrush;

    /**
     * Optional listener, null-checked at every use; besides undo and redo events it is notified on
     * every draw where a saved bitmap exists.
     */
    public UndoCallback undoCallback;

    /**
     * Mirror the UndoManager's last reported state; undo and redo do nothing while these are
     * false.
     */
    private boolean canUndo = false;
    private boolean canRedo = false;

    //Undo manager
    private UndoManager undoManager;

    /**
     * When true, the next undo first snapshots the current picture so redo can return to it;
     * UndoManager switches it back on through shoulPushUndo.
     */
    private boolean shouldPushUndo = true;

    private boolean isTouchMoved = false;

    /**
     * Counts DOWN and MOVE events in the current gesture; a count below 3 at lift means the stroke
     * is too short to keep its undo snapshot.
     */
    private int touchPoints = 0;

    /**
     * Set by reset and consumed by the next onDraw, which then paints neither the bitmap nor the
     * brush for that one frame.
     */
    private boolean shouldReset = false;

    /**
     * Returned from onTouchEvent. While false the view declines ACTION_DOWN, so Android sends it
     * no further events of that gesture and only the touch start reaches the brush.
     */
    private boolean isSelect;

    public DrawingCanvas(Context context) {
        super(context);
        initView();
    }

    public DrawingCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrawingCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DrawingCanvas(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * This function is use to initialize all the
     * necessories required for this component.
     */
    private void initView() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        bitmapPaint = new Paint();
        // Pen is the default brush until changeBrush is called.
        currentSelectedBrush = new PenBrush(getContext());
        currentSelectedBrush.init();
        // Undo snapshots live under the app's external files; getExternalFilesDir can return null
        // when that storage is unavailable, in which case internal app storage is used instead.
        File undoDir = getContext().getExternalFilesDir("undo_data");
        if (undoDir == null) {
            undoDir = new File(getContext().getFilesDir(), "undo_data");
            undoDir.mkdirs();
        }
        undoManager = new UndoManager(undoDir.getAbsolutePath());
        undoManager.undoCallback = this;
        // UndoManager is a Runnable on its own thread, so its results arrive through the callback
        // methods below rather than as return values.
        new Thread(undoManager).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shouldReset) {
            canvas.drawColor(Color.TRANSPARENT);
            shouldReset = false;
        } else {
            if (drawingBitmap != null) {
                canvas.drawBitmap(drawingBitmap, 0, 0, bitmapPaint);
                if (undoCallback != null) {
                    undoCallback.onActionUpListner();
                }
            }
            // Drawn after the saved bitmap so the live stroke appears on top.
            if (currentSelectedBrush != null) currentSelectedBrush.draw(canvas);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // An event with exactly two pointers is consumed without reaching the brush or triggering
        // a redraw; events with three or more pointers still fall through to the switch.
        if (event.getPointerCount() == 2) {
            Log.d("TAPTAP", String.valueOf(event.getPointerCount()));
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // The snapshot is taken before the brush starts, so undo restores the picture as
                // it was before this stroke.
                pushUndoImage();
                touchPoints++;
                currentSelectedBrush.onTouchBegin(new Point(event.getX(), event.getY()));
                break;

            case MotionEvent.ACTION_MOVE:
                touchPoints++;
                isTouchMoved = true;
                currentSelectedBrush.onTouchMove(new Point(event.getX(), event.getY()));
                break;

            case MotionEvent.ACTION_UP:
                // Example: DOWN then one MOVE gives touchPoints 2, so the snapshot from
                // ACTION_DOWN is dropped and the short stroke adds no undo step.
                if (!isTouchMoved || touchPoints < 3) {
                    //Invoke this method to disguard last added Undo.
                    undoManager.invalidateLastUndo();
                }

                touchPoints = 0;
                currentSelectedBrush.onTouchEnd(new Point(event.getX(), event.getY()));

                // Flattening runs 5 ms later on a Handler bound to the calling thread.
                // getBitmapFromView renders bitmap plus stroke into a new bitmap and clears the
                // brush, so the stroke is not drawn twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawingBitmap = getBitmapFromView();
                        invalidate();
                    }
                }, 5);
                break;
        }
        invalidate();
        return isSelect;
    }

    //This function erase all the local data.
    public void reset() {
        shouldReset = true;
        drawingBitmap = null;
        // The undo history is cleared too, so undo cannot bring back the erased drawing.
        undoManager.reset();
        invalidate();
    }

    /**
     * Function for setting Input image as the drawing canvas image.
     *
     * @param drawingBitmap input bitmap
     */
    public void loadFromBitmap(Bitmap drawingBitmap) {
        // No invalidate here, so the image appears on the next redraw. Clearing the undo history
        // stops undo from stepping back past the loaded image.
        this.drawingBitmap = drawingBitmap;
        undoManager.reset();
    }

    public Bitmap getBitmapFromView() {
        // createBitmap throws IllegalArgumentException when width or height is 0, so this must not
        // run before the view is laid out; the same holds for pushUndoImage.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Clearing after drawing moves the stroke out of the brush, so the caller must keep the
        // returned bitmap as drawingBitmap or the stroke is lost.
        currentSelectedBrush.clear();
        return bitmap;
    }

    /**
     * This function save the current drawing canvas img to Undo stacks.
     */
    public void pushUndoImage() {
        // Same capture as getBitmapFromView but leaves the brush untouched; the bitmap is handed
        // to UndoManager.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        undoManager.pushUndoBitmap(bitmap);
    }

    /**
     * This function sets a new brush size for the current brush.
     *
     * @param brushSize New brush size
     */
    public void setBrushSize(float brushSize) {
        currentSelectedBrush.setBrushSize(brushSize);
    }

    /**
     * This function sets a new color for the brush.
     *
     * @param color new Brush Color
     */
    public void setDrawingColor(int color) {
        currentSelectedBrush.setDrawingColor(color);
    }

    /**
     * This function Changes the current brush type.
     *
     * @param brushType New brush type for the drawing canvas.
     */
    public void changeBrush(BrushType brushType) {
        // Each call builds a fresh brush from the context alone. Size and color set on the
        // previous brush are not passed on, and its unfinished stroke is no longer drawn.
        switch (brushType) {
            case PEN:
                currentSelectedBrush = new PenBrush(getContext());
                break;
            case PENCIL:
                currentSelectedBrush = new PencilBrush(getContext());
                break;
            case ANGLEDHIGHLIGHTER:
                currentSelectedBrush = new AngledHighlighter(getContext());
                break;
            case CHALK:
                currentSelectedBrush = new ChalkBrush(getContext());
                break;
            case ERASER:
                currentSelectedBrush = new Eraser(getContext());
                break;
        }
        currentSelectedBrush.init();
    }

    /**
     * This function Undo the changes done in drawing canvas
     */
    public void undo() {
        // The snapshot is pushed before canUndo is checked, so it is taken even when nothing can
        // be undone yet.
        if (shouldPushUndo) {
            pushUndoImage();
            shouldPushUndo = false;
        }
        if (canUndo) {
            undoManager.undo();
        }
    }


    /**
     * This function Redo the changes done in drawing canvas
     */
    public void redo() {
        if (canRedo)
            undoManager.redo();
    }

    /**
     * Despite its name this sets isSelect, which decides whether touch gestures are accepted.
     */
    public void getIsSelected(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Scales and moves the whole view around the given pivot. MotionEvent coordinates arrive in
     * the view's own untransformed space, so strokes land under the finger on the scaled view.
     */
    public void changeScale(float scale, float x, float y, float pivotX, float pivotY) {
        this.setPivotX(pivotX);
        this.setPivotY(pivotY);
        this.setScaleX(scale);
        this.setScaleY(scale);
        this.setTranslationX(x);
        this.setTranslationY(y);
    }


    //Undo Manager Callbacks
    @Override
    public void canUndo(boolean canUndo) {
        this.canUndo = canUndo;
        if (undoCallback != null) undoCallback.canUndo(canUndo);
    }

    @Override
    public void onUndoSuccess(Bitmap undoImg) {
        // The restored bitmap replaces the saved picture, and any live stroke still in the brush
        // is drawn over it.
        drawingBitmap = undoImg;
        invalidate();
        if (undoCallback != null) undoCallback.onUndoSuccess();
    }

    @Override
    public void canRedo(boolean canRedo) {
        this.canRedo = canRedo;
        if (undoCallback != null) undoCallback.canRedo(canRedo);
    }

    @Override
    public void onRedoSuccess(Bitmap redoImg) {
        drawingBitmap = redoImg;
        invalidate();
        if (undoCallback != null) undoCallback.onRedoSuccess();
    }

    @Override
    public void shoulPushUndo(boolean shouldPush) {
        shouldPushUndo = shouldPush;
    }

    public void setUndoCallback(UndoCallback undoCallback) {
        this.undoCallback = undoCallback;
    }
}
