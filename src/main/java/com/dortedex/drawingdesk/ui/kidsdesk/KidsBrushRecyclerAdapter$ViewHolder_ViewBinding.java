/*
 * Binds the three views of a brush row to the ViewHolder's fields, and clears them again on
 * unbind. The constructor looks up each view by its ID in the row and checks its type. unbind may
 * be called only once per binding.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.VerticalPopFrameLayout;

public class KidsBrushRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidsBrushRecyclerAdapter.ViewHolder target;

  public KidsBrushRecyclerAdapter$ViewHolder_ViewBinding(KidsBrushRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.kdBrushImage = Utils.findRequiredViewAsType(source, R.id.kdBrushImage, "field 'kdBrushImage'", ImageView.class);
    target.kdBrushIconImage = Utils.findRequiredViewAsType(source, R.id.kdBrushIconImage, "field 'kdBrushIconImage'", ImageView.class);
    target.kdBrushBtn = Utils.findRequiredViewAsType(source, R.id.kdBrushBtn, "field 'kdBrushBtn'", VerticalPopFrameLayout.class);
  }

  @Override
  public void unbind() {
    KidsBrushRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared once at
    // most.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kdBrushImage = null;
    target.kdBrushIconImage = null;
    target.kdBrushBtn = null;
  }
}
