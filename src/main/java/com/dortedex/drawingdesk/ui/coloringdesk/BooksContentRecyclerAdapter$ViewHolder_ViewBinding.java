/*
 * Wires a BooksContentRecyclerAdapter.ViewHolder to its item layout: the constructor looks up
 * seven views by id, casts each to the field's type and stores it on the holder, and unbind later
 * clears those same fields. The binding keeps the holder in a field, so unbind can run only once
 * per binding.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class BooksContentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BooksContentRecyclerAdapter.ViewHolder target;

  @UiThread
  public BooksContentRecyclerAdapter$ViewHolder_ViewBinding(BooksContentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the field if the id is absent
    // from source or the view is of another type, so a layout change breaks holder creation at
    // once.
    target.imFlagNew = Utils.findRequiredViewAsType(source, R.id.imFlagNew, "field 'imFlagNew'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
    target.imLoadingImage = Utils.findRequiredViewAsType(source, R.id.imLoadingImage, "field 'imLoadingImage'", ImageView.class);
    target.imContent = Utils.findRequiredViewAsType(source, R.id.imContent, "field 'imContent'", ImageView.class);
    target.imCrown = Utils.findRequiredViewAsType(source, R.id.imCrown, "field 'imCrown'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BooksContentRecyclerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFlagNew = null;
    target.loadingView = null;
    target.imLoadingImage = null;
    target.imContent = null;
    target.imCrown = null;
    target.contentContainer = null;
    target.contentsParentView = null;
  }
}
