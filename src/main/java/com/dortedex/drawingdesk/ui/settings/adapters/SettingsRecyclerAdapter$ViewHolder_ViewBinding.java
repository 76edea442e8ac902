/*
 * Binds the four row views of a top-level settings holder to its fields by ID lookup in the row's
 * root view, and nulls them on unbind. Unbind is allowed once for each binding.
 */
package com.dortedex.drawingdesk.ui.settings.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SettingsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsRecyclerAdapter.ViewHolder target;

  public SettingsRecyclerAdapter$ViewHolder_ViewBinding(SettingsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist with the given type, or the lookup fails at bind time instead of
    // leaving a null field.
    target.tvSettingsDetails = Utils.findRequiredViewAsType(source, R.id.tvSettingsDetails, "field 'tvSettingsDetails'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
    target.settingsItemBG = Utils.findRequiredViewAsType(source, R.id.settingsItemBG, "field 'settingsItemBG'", RelativeLayout.class);
    target.adapterParentView = Utils.findRequiredViewAsType(source, R.id.adapterParentView, "field 'adapterParentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsRecyclerAdapter.ViewHolder target = this.target;
    // The target reference is dropped first, which turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingsDetails = null;
    target.imageRight = null;
    target.settingsItemBG = null;
    target.adapterParentView = null;
  }
}
