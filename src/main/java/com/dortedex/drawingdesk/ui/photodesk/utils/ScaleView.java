/*
 * Tracks pinch-zoom state for a view: a scale factor kept between 0.5 and 10, plus pan and zoom
 * offsets that the inner gesture listener updates. When a pinch begins, the listener records the
 * focus point in unscaled coordinates. On each scale step it derives the pan and zoom offsets and
 * requests a redraw. At the end it stores the pan for the next gesture, and reScaleView snaps
 * everything back to identity once the scale has dropped to 1 or below, so a zoomed-out view
 * returns to its unpanned origin.
 */
package com.dortedex.drawingdesk.ui.photodesk.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ScaleView extends View {
    private static float MAX_ZOOM = 10f;
    private static float MIN_ZOOM = 0.5f;
    TouchMode mTouchMode;
    final int BLOCKING_TIME = 250000000;
    long mZoomTimeStamp;
    float scaleFactor = 1;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    float translateX = 0, translateY = 0, prevTranslateX = 0, prevTranslateY = 0;
    float focusStartX = 0, focusStartY = 0, zoomTranslationX = 0, zoomTranslationY = 0, prevZoomTranslationX = 0, prevZoomTranslationY = 0;
    float pX = 0, pY = 0, oldScaleFactor = 1;
    long tapstartTime = 0;
    long tapendtime = 0;
    private float focusX = 0.f;
    private float focusY = 0.f;

    public ScaleView(Context context){
        super(context);
    }

    /**
     * Runs after every pinch ends; while scaleFactor stays above 1 nothing is reset, so the zoomed
     * view keeps its offsets.
     */
    public void reScaleView() {
        if (scaleFactor <= 1) {
            scaleFactor = 1;
            oldScaleFactor = 1;
            translateX = 0;
            translateY = 0;
            zoomTranslationX = 0;
            zoomTranslationY = 0;
            prevTranslateX = 0;
            prevTranslateY = 0;
        }
    }

    private float getOldScale() {
        return oldScaleFactor;
    }

    private void setOldScale(float oldScale) {
        this.oldScaleFactor = oldScale;
    }

    public enum TouchMode {DRAW, PINCH}

    public class ScaleListner extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            float deltaX = focusX - focusStartX;
            float deltaY = focusY - focusStartY;

            translateX = deltaX;
            translateY = deltaY;

            float oldScale = getOldScale();
            scaleFactor *= detector.getScaleFactor();
            // Clamps the running product. For example, a scale of 8 times a step of 1.5 gives 12,
            // which becomes 10.
            scaleFactor = Math.max(MIN_ZOOM, Math.min(scaleFactor, MAX_ZOOM));


            if (scaleFactor != oldScale) {
                float ratio = scaleFactor / oldScale;

                // Offset that keeps the start focus point in place. With focusStartX 100, old
                // scale 1 and new scale 2, the ratio is 2 and the offset is (1 - 2) * 100 / 2 =
                // -50.
                zoomTranslationX = (1 - ratio) * focusStartX / scaleFactor;
                zoomTranslationY = (1 - ratio) * focusStartY / scaleFactor;
                setOldScale(oldScale);

                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Converts the screen focus into unscaled content coordinates by dividing by the scale
            // and removing the stored pan and zoom offsets; onScale measures its deltas from this
            // point.
            focusStartX = detector.getFocusX() / scaleFactor - prevTranslateX - zoomTranslationX;
            focusStartY = detector.getFocusY() / scaleFactor - prevTranslateY - zoomTranslationY;

            pX = detector.getFocusX();
            pY = detector.getFocusY();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Stores the pan divided by the scale, so onScaleBegin can subtract it in the same
            // unscaled units.
            prevTranslateX = (translateX / scaleFactor);
            prevTranslateY = (translateY / scaleFactor);

            prevZoomTranslationX = zoomTranslationX;
            prevZoomTranslationY = zoomTranslationY;

            reScaleView();
            super.onScaleEnd(detector);
        }
    }
}
