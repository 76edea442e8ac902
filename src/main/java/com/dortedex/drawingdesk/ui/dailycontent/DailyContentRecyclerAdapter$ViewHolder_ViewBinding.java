/*
 * Binds the nine view fields of a DailyContentRecyclerAdapter.ViewHolder to views found under the
 * item's root view and clears them again in unbind. It uses ButterKnife lookups that throw if an
 * id is missing or a view has the wrong type. No listeners are attached here; clicks are handled
 * by the holder itself.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class DailyContentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyContentRecyclerAdapter.ViewHolder target;

  /**
   * source is the inflated item view passed in by the holder; each lookup searches only that
   * subtree, so every id must exist in the item layout.
   */
  public DailyContentRecyclerAdapter$ViewHolder_ViewBinding(DailyContentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imFlagNew = Utils.findRequiredViewAsType(source, R.id.imFlagNew, "field 'imFlagNew'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
    target.imLoadingImage = Utils.findRequiredViewAsType(source, R.id.imLoadingImage, "field 'imLoadingImage'", ImageView.class);
    target.imContent = Utils.findRequiredViewAsType(source, R.id.imContent, "field 'imContent'", ImageView.class);
    target.imCrown = Utils.findRequiredViewAsType(source, R.id.imCrown, "field 'imCrown'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    target.moreColoringPages = Utils.findRequiredViewAsType(source, R.id.moreColoringPages, "field 'moreColoringPages'", CardView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txtMore, "field 'txtMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds the target already null and throws, so unbind can be used once per
    // binding.
    DailyContentRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFlagNew = null;
    target.loadingView = null;
    target.imLoadingImage = null;
    target.imContent = null;
    target.imCrown = null;
    target.contentContainer = null;
    target.contentsParentView = null;
    target.moreColoringPages = null;
    target.txtMore = null;
  }
}
