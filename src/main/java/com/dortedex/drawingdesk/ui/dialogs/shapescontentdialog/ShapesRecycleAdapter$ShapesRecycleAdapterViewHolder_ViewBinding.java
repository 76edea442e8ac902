/*
 * Fills the inner holder's image and container fields from an item view and clears them on unbind.
 * A missing id or wrong view type throws during lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ShapesRecycleAdapter$ShapesRecycleAdapterViewHolder_ViewBinding implements Unbinder {
    private ShapesRecycleAdapter.ShapesRecycleAdapterViewHolder target;

    /**
     * This runs inside the holder constructor, before the holder sizes shapeItem and mainLayout.
     */
    public ShapesRecycleAdapter$ShapesRecycleAdapterViewHolder_ViewBinding(ShapesRecycleAdapter.ShapesRecycleAdapterViewHolder target, View source) {
        this.target = target;

        // The quoted field description appears in the exception message if the lookup fails.
        target.shapeItem = Utils.findRequiredViewAsType(source, R.id.shapeItem, "field 'shapeItem'", ImageView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShapesRecycleAdapter.ShapesRecycleAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shapeItem = null;
        target.mainLayout = null;
    }
}
