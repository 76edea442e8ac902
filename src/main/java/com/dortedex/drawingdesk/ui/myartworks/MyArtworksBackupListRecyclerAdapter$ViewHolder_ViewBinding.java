/*
 * Connects the seven view fields of a backup-list row holder to views found in the row layout by
 * resource ID, and later clears them. The constructor does every lookup at once. unbind nulls each
 * field and drops the holder reference, so it can succeed only once for each binding.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;

public class MyArtworksBackupListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyArtworksBackupListRecyclerAdapter.ViewHolder target;

    /**
     * All lookups happen here, so every field is set before the holder is used; source is the
     * row's root view.
     */
    public MyArtworksBackupListRecyclerAdapter$ViewHolder_ViewBinding(MyArtworksBackupListRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when its ID is missing from the
        // layout or the view found has another type.
        target.selectedStroke = Utils.findRequiredViewAsType(source, R.id.selectedStroke, "field 'selectedStroke'", ImageView.class);
        target.imDrawnImage = Utils.findRequiredViewAsType(source, R.id.imDrawnImage, "field 'imDrawnImage'", ImageView.class);
        target.imDrawnImageContainer = Utils.findRequiredViewAsType(source, R.id.imDrawnImageContainer, "field 'imDrawnImageContainer'", CardView.class);
        target.imDrawnImageChildContainer = Utils.findRequiredViewAsType(source, R.id.imDrawnImageChildContainer, "field 'imDrawnImageChildContainer'", CardView.class);
        target.drawnImageName = Utils.findRequiredViewAsType(source, R.id.drawnImageName, "field 'drawnImageName'", SingleClickEditText.class);
        target.drawnImageNameContainer = Utils.findRequiredViewAsType(source, R.id.drawnImageNameContainer, "field 'drawnImageNameContainer'", RelativeLayout.class);
        target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyArtworksBackupListRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it
        // just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the row's views from the holder.
        target.selectedStroke = null;
        target.imDrawnImage = null;
        target.imDrawnImageContainer = null;
        target.imDrawnImageChildContainer = null;
        target.drawnImageName = null;
        target.drawnImageNameContainer = null;
        target.rvItemContainer = null;
    }
}
