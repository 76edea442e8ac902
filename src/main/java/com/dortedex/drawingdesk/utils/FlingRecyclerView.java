/*
 * RecyclerView that scales vertical fling speed down before handing it to the normal fling, so
 * vertical flings travel less far; horizontal speed is unchanged.
 */
package com.dortedex.drawingdesk.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FlingRecyclerView extends RecyclerView {
    /**
     * Set only by the one-argument constructor; null when created from layout attributes.
     */
    Context context;

    public FlingRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int, e.g. 2500 becomes 1000 and 1001 becomes
        // 400.
        velocityY *= 0.4;  // vertical fling reduced to 40%
        return super.fling(velocityX, velocityY);
    }
}
