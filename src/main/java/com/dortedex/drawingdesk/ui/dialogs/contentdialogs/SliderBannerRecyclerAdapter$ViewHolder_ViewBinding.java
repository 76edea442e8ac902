/*
 * Links the banner image and the item container of a slider-banner ViewHolder to views in its
 * inflated layout, and clears both on unbind. Unbind can run only once; a second call throws.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SliderBannerRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SliderBannerRecyclerAdapter.ViewHolder target;

  @UiThread
  public SliderBannerRecyclerAdapter$ViewHolder_ViewBinding(SliderBannerRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type, otherwise binding fails with
    // an error naming the field.
    target.imBanner = Utils.findRequiredViewAsType(source, R.id.imBanner, "field 'imBanner'", ImageView.class);
    target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SliderBannerRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBanner = null;
    target.rvItemContainer = null;
  }
}
