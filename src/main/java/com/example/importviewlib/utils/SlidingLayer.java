package com.example.importviewlib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A panel that slides in from the edge it sticks to and slides back out. The import screens use
 * it, stuck to the bottom, as the tray that shows the picked photo. It starts closed; a closed
 * layer sits moved out by its own height.
 */
public class SlidingLayer extends FrameLayout {

    /** Edge values as set by setStickTo. */
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -4;
    public static final int STICK_TO_BOTTOM = -5;

    private static final long ANIMATION_MS = 250;

    private int stickTo = STICK_TO_BOTTOM;
    private boolean closeOnTapEnabled;
    private boolean opened;

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
        moveTo(opened, false);
    }

    public void setCloseOnTapEnabled(boolean closeOnTapEnabled) {
        this.closeOnTapEnabled = closeOnTapEnabled;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smoothAnimation) {
        opened = true;
        moveTo(true, smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        opened = false;
        moveTo(false, smoothAnimation);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        moveTo(opened, false);
    }

    /** A tap on the open layer itself (not on a clickable child) closes it when enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTapEnabled && opened) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeLayer(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(boolean open, boolean smooth) {
        float x = 0, y = 0;
        if (!open) {
            switch (stickTo) {
                case STICK_TO_RIGHT: x = getWidth(); break;
                case STICK_TO_LEFT: x = -getWidth(); break;
                case STICK_TO_TOP: y = -getHeight(); break;
                default: y = getHeight(); break;
            }
        }
        animate().cancel();
        if (smooth && isLaidOut()) {
            animate().translationX(x).translationY(y).setDuration(ANIMATION_MS).start();
        } else {
            setTranslationX(x);
            setTranslationY(y);
        }
    }
}
