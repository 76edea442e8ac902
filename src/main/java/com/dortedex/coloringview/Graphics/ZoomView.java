/*
 * Zooms and pans the children with view scale and translation, pivoting at the top-left, so a
 * child point p shows at pan + p × zoom. onInterceptTouchEvent passes a touch to onTouchEvent once
 * a second finger lands or, when unlocked, one finger moves past the touch slop. startGesture then
 * records the child point under the fingers, and each move recomputes the pan so that point stays
 * under them. apply clamps the pan and writes the transform, and smoothZoomToGivenValue animates
 * through it.
 */
package com.dortedex.coloringview.Graphics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Zooms and pans its child: two fingers pinch and move it, one finger pans it unless the view is
 * locked (then one-finger drags reach the child, which paints with them). Taps always reach the
 * child. Its descendants keep a drawing cache, so the screens can read their bitmap for
 * thumbnails and exports.
 */
public class ZoomView extends FrameLayout {

    public interface ZoomViewListener {
        void onZoomStarted(float zoom, float zoomx, float zoomy);

        void onZooming(float zoom, float zoomx, float zoomy);

        void onZoomEnded(float zoom, float zoomx, float zoomy);

        /**
         * The user zoomed or panned.
         */
        void onZoomCalled();
    }

    /**
     * Zoom range that clamp enforces for both pinches and animated zooms.
     */
    private static final float MIN_ZOOM = 0.25f;
    private static final float MAX_ZOOM = 8f;
    private static final long ANIMATION_DURATION = 300;

    private ZoomViewListener listener;
    private boolean lockable = false;
    /**
     * Current transform: the scale, and the position in this view's pixels where the child's
     * top-left corner shows.
     */
    private float zoom = 1f;
    private float panX = 0f;
    private float panY = 0f;

    /**
     * True from the first startGesture of a touch until up or cancel; it makes onZoomStarted fire
     * once per gesture and allows onZoomEnded.
     */
    private boolean gesture = false;
    private float downX, downY;
    /**
     * Finger spacing and zoom saved at the last startGesture; a pinch zooms to startZoom times the
     * spacing ratio, and a spacing of 0 (one finger) means pan only.
     */
    private float startDistance, startZoom;
    // Point of the child under the fingers when the gesture started, in child pixels.
    private float anchorX, anchorY;
    private final int touchSlop;
    /**
     * Cancelled by a new animation or gesture, so an animation and a gesture never drive the
     * transform at once.
     */
    private ValueAnimator animator;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setZoomListener(ZoomViewListener listener) {
        this.listener = listener;
    }

    /**
     * Locked: one-finger drags go to the child instead of panning.
     */
    public void setLockable(boolean lockable) {
        this.lockable = lockable;
    }

    public float getZoom() {
        return zoom;
    }

    public void smoothZoomToDefault() {
        smoothZoomToGivenValue(1f);
    }

    /**
     * Animates to the zoom with the child centred.
     */
    public void smoothZoomToGivenValue(float value) {
        final float targetZoom = clamp(value);
        View child = getChildAt(0);
        // Pan that centres the zoomed child, e.g. a 1000-wide view with a 400-wide child at zoom 2
        // gives (1000 - 800) / 2 = 100.
        final float targetX = child == null ? 0 : (getWidth() - child.getWidth() * targetZoom) / 2f;
        final float targetY = child == null ? 0 : (getHeight() - child.getHeight() * targetZoom) / 2f;
        final float fromZoom = zoom, fromX = panX, fromY = panY;
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Zoom and pan move linearly together, and each frame still passes through apply's
            // clamp.
            apply(fromZoom + (targetZoom - fromZoom) * f, fromX + (targetX - fromX) * f, fromY + (targetY - fromY) * f);
        });
        animator.start();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        enableCache(child);
        // With the pivot at the top-left, scaling grows right and down from the translated corner,
        // which the pan arithmetic in apply and onTouchEvent relies on.
        child.setPivotX(0);
        child.setPivotY(0);
        // Applied again here and after layout, because the translation depends on the child's
        // position and the clamp on its size.
        apply(zoom, panX, panY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        apply(zoom, panX, panY);
    }

    private void enableCache(View view) {
        view.setDrawingCacheEnabled(true);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                enableCache(((ViewGroup) view).getChildAt(i));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++)
            enableCache(getChildAt(i));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A down is never intercepted, so taps and locked drags reach the child; its point is
            // kept to measure the slop.
            case MotionEvent.ACTION_DOWN:
                gesture = false;
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger always takes the touch from the child, locked or not.
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!lockable && event.getPointerCount() == 1
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    startGesture(event);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The anchor is taken again whenever the number of fingers changes.
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive before any gesture when the child did not take the down; a
                // locked one-finger drag then does nothing.
                if (!gesture) {
                    if (lockable && event.getPointerCount() == 1)
                        return true;
                    startGesture(event);
                }
                float focusX = focusX(event), focusY = focusY(event);
                float newZoom = startZoom;
                // E.g. fingers spreading from 100 to 150 px apart at a start zoom of 1 give 1.5.
                if (event.getPointerCount() > 1 && startDistance > 0)
                    newZoom = clamp(startZoom * distance(event) / startDistance);
                // Pan equals focus minus anchor × zoom, which keeps the anchored child point under
                // the fingers; e.g. anchor (50,50), focus (300,200) and zoom 2 give pan (200,100).
                apply(newZoom, focusX - anchorX * newZoom, focusY - anchorY * newZoom);
                if (listener != null)
                    listener.onZooming(zoom, focusX, focusY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onZoomEnded is reported only for a touch that actually started a gesture.
                if (gesture && listener != null)
                    listener.onZoomEnded(zoom, event.getX(), event.getY());
                gesture = false;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent event) {
        if (animator != null)
            animator.cancel();
        // On a finger lift the lifting pointer is still in the event, so it is left out of the
        // focus and spacing.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        float focusX = count > 0 ? sumX / count : event.getX();
        float focusY = count > 0 ? sumY / count : event.getY();
        startZoom = zoom;
        // The first two remaining pointers; e.g. when index 0 of three lifts, indices 1 and 2 are
        // used.
        int a = skip == 0 ? 1 : 0, b = skip == 0 || skip == 1 ? 2 : 1;
        startDistance = count > 1 ? (float) Math.hypot(event.getX(a) - event.getX(b), event.getY(a) - event.getY(b)) : 0;
        // Inverting the transform gives the child point under the focus, e.g. focus 300 with pan
        // 100 and zoom 2 gives 100.
        anchorX = (focusX - panX) / zoom;
        anchorY = (focusY - panY) / zoom;
        // Later calls within the same gesture, when the finger count changes, refresh the anchor
        // without reporting a new start.
        if (!gesture) {
            gesture = true;
            if (listener != null) {
                listener.onZoomStarted(zoom, focusX, focusY);
                listener.onZoomCalled();
            }
        }
    }

    private void apply(float newZoom, float newPanX, float newPanY) {
        View child = getChildAt(0);
        zoom = newZoom;
        if (child != null && getWidth() > 0 && getHeight() > 0) {
            // At least half the view stays covered by the child.
            float w = child.getWidth() * zoom, h = child.getHeight() * zoom;
            // Keeps pan between half the view minus the zoomed size and half the view; e.g. a
            // 1000-wide view and a 400-wide child at zoom 1 keep pan within 100..500.
            newPanX = Math.max(Math.min(newPanX, getWidth() / 2f), getWidth() / 2f - w);
            newPanY = Math.max(Math.min(newPanY, getHeight() / 2f), getHeight() / 2f - h);
        }
        panX = newPanX;
        panY = newPanY;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setScaleX(zoom);
            view.setScaleY(zoom);
            // Translation is measured from the layout position, so subtracting left and top puts
            // the child's top-left exactly at the pan.
            view.setTranslationX(panX - view.getLeft());
            view.setTranslationY(panY - view.getTop());
        }
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }

    /**
     * Uses pointers 0 and 1 only, so a third finger moves the focus but does not change the zoom.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The mean of all pointers; with one finger it is that finger, so a one-finger drag pans.
     */
    private static float focusX(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) sum += event.getX(i);
        return sum / event.getPointerCount();
    }

    private static float focusY(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) sum += event.getY(i);
        return sum / event.getPointerCount();
    }
}
