/*
 * Finds the row's text view and arrow image by id in the inflated item view and stores them in the
 * ViewHolder's fields. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls both fields and may be called only once.
 */
package com.dortedex.drawingdesk.ui.settings_old;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SettingsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsRecyclerAdapter.ViewHolder target;

  @UiThread
  public SettingsRecyclerAdapter$ViewHolder_ViewBinding(SettingsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSettingsDetails = Utils.findRequiredViewAsType(source, R.id.tvSettingsDetails, "field 'tvSettingsDetails'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingsDetails = null;
    target.imageRight = null;
  }
}
