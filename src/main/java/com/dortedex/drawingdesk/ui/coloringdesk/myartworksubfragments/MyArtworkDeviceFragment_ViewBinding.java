/*
 * Butter Knife binding for the on-device artwork fragment. It assigns seven required views from
 * the inflated layout to the fragment's fields, and unbind clears them again. unbind can run only
 * once per binding, because it empties the target reference before clearing the fields.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.myartworksubfragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class MyArtworkDeviceFragment_ViewBinding implements Unbinder {
  private MyArtworkDeviceFragment target;

  @UiThread
  public MyArtworkDeviceFragment_ViewBinding(MyArtworkDeviceFragment target, View source) {
    this.target = target;

    target.myArtworkDeviceRecycleView = Utils.findRequiredViewAsType(source, R.id.myArtworkDeviceRecycleView, "field 'myArtworkDeviceRecycleView'", RecyclerView.class);
    target.tvNoArtArtworkHeading = Utils.findRequiredViewAsType(source, R.id.tvNoArtArtworkHeading, "field 'tvNoArtArtworkHeading'", TextView.class);
    // Here noArtViewTop is bound as a RelativeLayout, whereas the community binding expects a
    // LinearLayout under the same id. Each fragment's layout must match its own binding.
    target.noArtViewTop = Utils.findRequiredViewAsType(source, R.id.noArtViewTop, "field 'noArtViewTop'", RelativeLayout.class);
    target.tvBooks = Utils.findRequiredViewAsType(source, R.id.tvBooks, "field 'tvBooks'", TextView.class);
    target.btnBooks = Utils.findRequiredViewAsType(source, R.id.btnBooks, "field 'btnBooks'", RelativeLayout.class);
    target.noArtViewBottom = Utils.findRequiredViewAsType(source, R.id.noArtViewBottom, "field 'noArtViewBottom'", LinearLayout.class);
    target.noArtworkView = Utils.findRequiredViewAsType(source, R.id.noArtworkView, "field 'noArtworkView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArtworkDeviceFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields after the fragment's view is destroyed keeps the fragment from holding
    // stale views.
    target.myArtworkDeviceRecycleView = null;
    target.tvNoArtArtworkHeading = null;
    target.noArtViewTop = null;
    target.tvBooks = null;
    target.btnBooks = null;
    target.noArtViewBottom = null;
    target.noArtworkView = null;
  }
}
