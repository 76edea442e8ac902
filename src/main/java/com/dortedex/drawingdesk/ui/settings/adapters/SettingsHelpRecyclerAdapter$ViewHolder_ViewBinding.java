/*
 * Connects the four row views of a help-list holder to its fields by finding each one by ID in the
 * row's root view, and lets go of them again on unbind. The constructor runs once for each holder,
 * and unbind may run only once after it.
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

public class SettingsHelpRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsHelpRecyclerAdapter.ViewHolder target;

  public SettingsHelpRecyclerAdapter$ViewHolder_ViewBinding(SettingsHelpRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked. A row layout that lacks one of these IDs, or holds
    // a different view type there, fails here instead of leaving a null field to fail later.
    target.tvSettingsDetails = Utils.findRequiredViewAsType(source, R.id.tvSettingsDetails, "field 'tvSettingsDetails'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
    target.settingsItemBG = Utils.findRequiredViewAsType(source, R.id.settingsItemBG, "field 'settingsItemBG'", RelativeLayout.class);
    target.adapterParentView = Utils.findRequiredViewAsType(source, R.id.adapterParentView, "field 'adapterParentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsHelpRecyclerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingsDetails = null;
    target.imageRight = null;
    target.settingsItemBG = null;
    target.adapterParentView = null;
  }
}
