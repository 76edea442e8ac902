package com.dortedex.drawingdesk.managers.customlayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that never scrolls, for palettes whose cells all fit in the view.
 */
public class NonScrollableGridLayoutManager extends GridLayoutManager {

    public NonScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
