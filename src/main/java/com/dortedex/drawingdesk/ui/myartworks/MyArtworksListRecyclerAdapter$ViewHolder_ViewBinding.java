/*
 * Connects the views of one artwork row to the fields of MyArtworksListRecyclerAdapter.ViewHolder,
 * and later detaches them. The constructor looks up each view by id in the row's root view and
 * assigns it to the matching holder field. unbind reverses this by dropping the holder reference
 * and nulling every field it set.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;

/**
 * Keeps the holder it filled, so unbind can clear exactly those fields; a null target means the
 * bindings were already released.
 */
public class MyArtworksListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyArtworksListRecyclerAdapter.ViewHolder target;

  @UiThread
  public MyArtworksListRecyclerAdapter$ViewHolder_ViewBinding(
      MyArtworksListRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout missing any of these nine views fails here, at row creation.
    target.selectedStroke = Utils.findRequiredViewAsType(source, R.id.selectedStroke, "field 'selectedStroke'", ImageView.class);
    target.imDrawnImage = Utils.findRequiredViewAsType(source, R.id.imDrawnImage, "field 'imDrawnImage'", ImageView.class);
    target.imDrawnImageContainer = Utils.findRequiredViewAsType(source, R.id.imDrawnImageContainer, "field 'imDrawnImageContainer'", CardView.class);
    target.imDrawnImageChildContainer = Utils.findRequiredViewAsType(source, R.id.imDrawnImageChildContainer, "field 'imDrawnImageChildContainer'", CardView.class);
    target.drawnImageName = Utils.findRequiredViewAsType(source, R.id.drawnImageName, "field 'drawnImageName'", SingleClickEditText.class);
    target.drawnImageNameContainer = Utils.findRequiredViewAsType(source, R.id.drawnImageNameContainer, "field 'drawnImageNameContainer'", RelativeLayout.class);
    target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", LinearLayout.class);
    target.btnHamburger = Utils.findRequiredViewAsType(source, R.id.btnHamburger, "field 'btnHamburger'", RelativeLayout.class);
    target.imMore = Utils.findRequiredViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArtworksListRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is released even though its own
    // fields are nulled afterwards.
    this.target = null;

    target.selectedStroke = null;
    target.imDrawnImage = null;
    target.imDrawnImageContainer = null;
    target.imDrawnImageChildContainer = null;
    target.drawnImageName = null;
    target.drawnImageNameContainer = null;
    target.rvItemContainer = null;
    target.btnHamburger = null;
    target.imMore = null;
  }
}
