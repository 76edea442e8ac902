/*
 * Wires one artwork list row to its holder: the constructor looks up five views inside the row by
 * id and stores them on the holder's fields, and unbind clears those fields again. One instance
 * serves the single holder passed in and can be unbound only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.myartworksdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class KidsMyArtworksListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private KidsMyArtworksListRecyclerAdapter.ViewHolder target;

  public KidsMyArtworksListRecyclerAdapter$ViewHolder_ViewBinding(KidsMyArtworksListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout missing any of these ids fails here instead of
    // leaving a null field on the holder.
    target.selectedStroke = Utils.findRequiredViewAsType(source, R.id.selectedStroke, "field 'selectedStroke'", ImageView.class);
    target.imDrawnImage = Utils.findRequiredViewAsType(source, R.id.imDrawnImage, "field 'imDrawnImage'", ImageView.class);
    target.imDrawnImageChildContainer = Utils.findRequiredViewAsType(source, R.id.imDrawnImageChildContainer, "field 'imDrawnImageChildContainer'", CardView.class);
    target.imDrawnImageContainer = Utils.findRequiredViewAsType(source, R.id.imDrawnImageContainer, "field 'imDrawnImageContainer'", CardView.class);
    target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KidsMyArtworksListRecyclerAdapter.ViewHolder target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, which then happens through the local
    // copy, so this object no longer keeps the holder reachable.
    this.target = null;

    target.selectedStroke = null;
    target.imDrawnImage = null;
    target.imDrawnImageChildContainer = null;
    target.imDrawnImageContainer = null;
    target.rvItemContainer = null;
  }
}
