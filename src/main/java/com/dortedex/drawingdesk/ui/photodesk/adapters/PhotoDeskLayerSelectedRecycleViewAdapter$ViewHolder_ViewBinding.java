/*
 * Looks up the layer icon ImageView and its CardView container by id and stores them in the layer
 * adapter's ViewHolder; unbind sets both fields back to null.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class PhotoDeskLayerSelectedRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoDeskLayerSelectedRecycleViewAdapter.ViewHolder target;

  public PhotoDeskLayerSelectedRecycleViewAdapter$ViewHolder_ViewBinding(
      PhotoDeskLayerSelectedRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, so both the tablet and the phone
    // row layouts need these ids.
    target.imLayerItem = Utils.findRequiredViewAsType(source, R.id.imLayerItem, "field 'imLayerItem'", ImageView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.cardContainer, "field 'cardContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    PhotoDeskLayerSelectedRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imLayerItem = null;
    target.cardContainer = null;
  }
}
