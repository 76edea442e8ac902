package com.example.texttoollayer.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The type Center smooth scroller.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {

    /**
     * Instantiates a new Center smooth scroller.
     *
     * @param context the context
     */
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Returns the shift that puts the child's centre on the parent's centre, ignoring
     * snapPreference. Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Integer halving truncates, so an odd width may leave the view one pixel off centre.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

}
