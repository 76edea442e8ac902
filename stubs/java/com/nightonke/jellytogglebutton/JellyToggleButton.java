/*
 * Stand-in for com.nightonke:jellytogglebutton's JellyToggleButton (version 1.0.2 is not served by
 * any package registry). A plain CompoundButton that flips its checked state when clicked, before
 * the click listener runs, so callers read the new state in onClick. The animation settings the
 * callers pass are kept and otherwise ignored. Only the members this project calls are here.
 */
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class JellyToggleButton extends CompoundButton {

    private float thumbRadius;
    private int duration;
    private boolean draggable = true;

    public JellyToggleButton(Context context) {
        super(context);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
