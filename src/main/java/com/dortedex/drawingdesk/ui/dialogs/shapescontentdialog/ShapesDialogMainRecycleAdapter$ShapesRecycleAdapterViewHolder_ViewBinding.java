/*
 * Fills and clears the six bound fields of the outer adapter's view holder from its item view. The
 * title lookup uses butterknife.R.id.title rather than the app's R, matching the holder's
 * annotation, so the item layout must contain a RelativeLayout with that id. Any missing id or
 * wrong type throws during lookup, and a second unbind throws IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ShapesDialogMainRecycleAdapter$ShapesRecycleAdapterViewHolder_ViewBinding implements Unbinder {
    private ShapesDialogMainRecycleAdapter.ShapesRecycleAdapterViewHolder target;

    /**
     * This runs from ButterKnife.bind inside the holder constructor, before the holder reads title
     * and mainContainer to set their heights.
     */
    public ShapesDialogMainRecycleAdapter$ShapesRecycleAdapterViewHolder_ViewBinding(ShapesDialogMainRecycleAdapter.ShapesRecycleAdapterViewHolder target, View source) {
        this.target = target;

        target.shapesCategoryContainer = Utils.findRequiredViewAsType(source, R.id.shapesCategoryContainer, "field 'shapesCategoryContainer'", LinearLayout.class);
        target.shapesCategoryTitle = Utils.findRequiredViewAsType(source, R.id.shapesCategoryTitle, "field 'shapesCategoryTitle'", TextView.class);
        target.shapesItems = Utils.findRequiredViewAsType(source, R.id.shapesItems, "field 'shapesItems'", RelativeLayout.class);
        target.shapesItemsRv = Utils.findRequiredViewAsType(source, R.id.shapesItemsRv, "field 'shapesItemsRv'", RecyclerView.class);
        // This id comes from the library's R class, not the app's.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", RelativeLayout.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", CardView.class);
    }

    @Override
    public void unbind() {
        ShapesDialogMainRecycleAdapter.ShapesRecycleAdapterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shapesCategoryContainer = null;
        target.shapesCategoryTitle = null;
        target.shapesItems = null;
        target.shapesItemsRv = null;
        target.title = null;
        target.mainContainer = null;
    }
}
