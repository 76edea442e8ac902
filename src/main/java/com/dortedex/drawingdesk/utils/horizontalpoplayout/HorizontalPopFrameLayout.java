/*
 * Frame layout that slides horizontally between a hidden offset and its resting position, and
 * reports double taps. setTranslationValues must be called first: it fixes the two endpoints and
 * parks the view at the hidden one; select and deselect then animate translationX between them.
 * Touches on the view go to its own gesture detector, whose double-tap callback hands the view to
 * the optional DoubleTapListener.
 */
package com.dortedex.drawingdesk.utils.horizontalpoplayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HorizontalPopFrameLayout extends FrameLayout implements View.OnTouchListener {

    private Context mContext;
    private GestureDetector gestureDetector;
    /**
     * Translation endpoints in pixels; both stay 0 until setTranslationValues runs, so select and
     * deselect move nothing before that.
     */
    private int xMin, xMax;
    private DoubleTapListener doubleTapListener;

    public HorizontalPopFrameLayout(@NonNull Context context) {
        super(context);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The listener runs only when the event handed in is a down event; returning false
                // leaves the event unconsumed.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    if (doubleTapListener != null)
                        doubleTapListener.onDoubleTap(HorizontalPopFrameLayout.this);
                }
                return false;
            }
        });
        mContext = context;
        setOnTouchListener(this);
    }

    /**
     * Same wiring as the one-argument constructor.
     */
    public HorizontalPopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    if (doubleTapListener != null)
                        doubleTapListener.onDoubleTap(HorizontalPopFrameLayout.this);
                }
                return false;
            }
        });
        mContext = context;
        setOnTouchListener(this);
    }

    public HorizontalPopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    if (doubleTapListener != null)
                        doubleTapListener.onDoubleTap(HorizontalPopFrameLayout.this);
                }
                return false;
            }
        });
        mContext = context;
        setOnTouchListener(this);
    }

    public HorizontalPopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    if (doubleTapListener != null)
                        doubleTapListener.onDoubleTap(HorizontalPopFrameLayout.this);
                }
                return false;
            }
        });
        mContext = context;
        setOnTouchListener(this);
    }

    public void setDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    /**
     * Slides from the hidden offset xMin to xMax, which is 0.
     */
    public void select() {
        setSelectAnimation(this, xMin, xMax);
    }

    /**
     * Reverse of select: animates from xMax back to xMin.
     */
    public void deselect() {
        setSelectAnimation(this, xMax, xMin);
    }

    /**
     * Example: translation 120 gives xMin -120 and xMax 0, and the view is moved to -120 at once,
     * 120 px to the left; select then animates -120 to 0.
     */
    public void setTranslationValues(int translation) {
        xMin = -translation;
        xMax = 0;
        setTranslationX(xMin);
    }

    /**
     * Each call starts from the given start value rather than the current translation, so a call
     * made mid-animation first jumps to start; the run lasts 250 ms.
     */
    private void setSelectAnimation(HorizontalPopFrameLayout popLayout, int start, int stop) {

        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(popLayout);
        animator.setDuration(250);
        // Animates View.translationX through its getter and setter, looked up by the property
        // name.
        animator.setProperty(Property.of(View.class, Float.class, "translationX"));
        animator.setFloatValues(start, stop);
        animator.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Claiming ACTION_DOWN on a non-clickable view keeps the rest of the gesture coming to
        // this listener, which the detector needs in order to see a second tap; otherwise the
        // detector's result decides.
        return gestureDetector.onTouchEvent(motionEvent)
                || (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && !view.isClickable());
    }
}
