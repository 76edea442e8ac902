/*
 * Finds the four views of a settings list row by id under the row's root and assigns them to the
 * holder's fields; each lookup throws if the id is missing or the view has a different type.
 * unbind nulls those fields and throws if it is called a second time.
 */
package com.dortedex.drawingdesk.ui.settings.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SettingsGuideRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsGuideRecyclerAdapter.ViewHolder target;

  @UiThread
  public SettingsGuideRecyclerAdapter$ViewHolder_ViewBinding(
      SettingsGuideRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The holder's constructor sizes and styles these views right after binding, so every one of
    // them must resolve here.
    target.tvSettingsDetails = Utils.findRequiredViewAsType(source, R.id.tvSettingsDetails, "field 'tvSettingsDetails'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
    target.settingsItemBG = Utils.findRequiredViewAsType(source, R.id.settingsItemBG, "field 'settingsItemBG'", RelativeLayout.class);
    target.adapterParentView = Utils.findRequiredViewAsType(source, R.id.adapterParentView, "field 'adapterParentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsGuideRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingsDetails = null;
    target.imageRight = null;
    target.settingsItemBG = null;
    target.adapterParentView = null;
  }
}
