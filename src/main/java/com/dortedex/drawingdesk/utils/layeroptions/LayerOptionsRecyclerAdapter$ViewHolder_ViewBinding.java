/*
 * Binds the eleven view fields of a LayerOptionsRecyclerAdapter.ViewHolder to views looked up by
 * id in an item view, and clears them again. The constructor must run before the holder touches
 * any of those fields. unbind may be called once, after which the holder's fields are all null.
 */
package com.dortedex.drawingdesk.utils.layeroptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class LayerOptionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LayerOptionsRecyclerAdapter.ViewHolder target;

  public LayerOptionsRecyclerAdapter$ViewHolder_ViewBinding(LayerOptionsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts to the given type; the quoted text names
    // the field in the error raised when the view is missing or of another type.
    target.selectedStroke = Utils.findRequiredViewAsType(source, R.id.selectedStroke, "field 'selectedStroke'", RelativeLayout.class);
    target.defaultStroke = Utils.findRequiredViewAsType(source, R.id.defaultStroke, "field 'defaultStroke'", RelativeLayout.class);
    target.imAddNew = Utils.findRequiredViewAsType(source, R.id.imAddNew, "field 'imAddNew'", ImageView.class);
    target.addNewContainer = Utils.findRequiredViewAsType(source, R.id.addNewContainer, "field 'addNewContainer'", RelativeLayout.class);
    target.imLayerVisible = Utils.findRequiredViewAsType(source, R.id.imLayerVisible, "field 'imLayerVisible'", ImageView.class);
    target.btnLayerVisible = Utils.findRequiredViewAsType(source, R.id.btnLayerVisible, "field 'btnLayerVisible'", RelativeLayout.class);
    target.imLayerSettings = Utils.findRequiredViewAsType(source, R.id.imLayerSettings, "field 'imLayerSettings'", ImageView.class);
    target.btnLayerSettings = Utils.findRequiredViewAsType(source, R.id.btnLayerSettings, "field 'btnLayerSettings'", RelativeLayout.class);
    target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", CardView.class);
    target.imLayerImage = Utils.findRequiredViewAsType(source, R.id.imLayerImage, "field 'imLayerImage'", ImageView.class);
    target.layerImageContainer = Utils.findRequiredViewAsType(source, R.id.layerImageContainer, "field 'layerImageContainer'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    LayerOptionsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the binding holds no reference to the
    // holder afterwards.
    this.target = null;

    target.selectedStroke = null;
    target.defaultStroke = null;
    target.imAddNew = null;
    target.addNewContainer = null;
    target.imLayerVisible = null;
    target.btnLayerVisible = null;
    target.imLayerSettings = null;
    target.btnLayerSettings = null;
    target.rvItemContainer = null;
    target.imLayerImage = null;
    target.layerImageContainer = null;
  }
}
