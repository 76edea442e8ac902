/*
 * Frame layout that slides itself vertically between an offset and its resting position using a
 * 250 ms translationY animation. setTranslationValues must run first to store the offset and place
 * the view there; select then animates the view to rest, and deselect animates it back.
 */
package com.dortedex.drawingdesk.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalPopFrameLayout extends FrameLayout {
    private int xMin;
    private int xMax;

    public VerticalPopFrameLayout(Context context) {
        super(context);
    }

    public VerticalPopFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalPopFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalPopFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void select() {
        setSelectAnimation(this, xMin, xMax);
    }

    public void deselect() {
        setSelectAnimation(this, xMax, xMin);
    }

    /**
     * Animating from 0 to 0 sets the view at rest as soon as the animation starts.
     */
    public void setDefault() {
        setSelectAnimation(this, 0, 0);
    }

    /**
     * Despite the x names, the value is a vertical offset; for example, 120 places the view 120 px
     * below rest, and select slides it up to 0.
     */
    public void setTranslationValues(int xMin) {
        this.xMin = xMin;
        this.xMax = 0;
        setTranslationY(xMin);
    }

    private void setSelectAnimation(VerticalPopFrameLayout view, int startX, int stopX) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(view);
        objectAnimator.setDuration(250);
        objectAnimator.setProperty(Property.of(View.class, Float.class, "translationY"));
        objectAnimator.setFloatValues(startX, stopX);
        objectAnimator.start();
    }
}
