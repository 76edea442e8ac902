/*
 * Binds and clears the view fields of a ContentRecyclerAdapterTab.ViewHolder. The constructor
 * looks up five child views of the item view by id and assigns them to the holder. unbind nulls
 * the same five fields, and it can run only once per binding.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class ContentRecyclerAdapterTab$ViewHolder_ViewBinding implements Unbinder {
  private ContentRecyclerAdapterTab.ViewHolder target;

  public ContentRecyclerAdapterTab$ViewHolder_ViewBinding(ContentRecyclerAdapterTab.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another type, so a
    // layout that drops one of these ids fails when the holder is created.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
    target.imLoadingImage = Utils.findRequiredViewAsType(source, R.id.imLoadingImage, "field 'imLoadingImage'", ImageView.class);
    target.imContent = Utils.findRequiredViewAsType(source, R.id.imContent, "field 'imContent'", ImageView.class);
    target.imCrown = Utils.findRequiredViewAsType(source, R.id.imCrown, "field 'imCrown'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    ContentRecyclerAdapterTab.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.imLoadingImage = null;
    target.imContent = null;
    target.imCrown = null;
    target.contentContainer = null;
  }
}
