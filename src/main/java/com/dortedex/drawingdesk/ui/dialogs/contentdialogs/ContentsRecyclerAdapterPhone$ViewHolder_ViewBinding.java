/*
 * Wires the six view fields of a content-grid ViewHolder to views inside its inflated item layout,
 * and clears them again on unbind. The constructor must run before the holder touches any of those
 * fields. Unbind may run only once, and afterwards every bound field of the holder is null.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class ContentsRecyclerAdapterPhone$ViewHolder_ViewBinding implements Unbinder {
  private ContentsRecyclerAdapterPhone.ViewHolder target;

  @UiThread
  public ContentsRecyclerAdapterPhone$ViewHolder_ViewBinding(ContentsRecyclerAdapterPhone.ViewHolder target,
      View source) {
    // The target is kept only so that unbind can later null the fields of the same holder.
    this.target = target;

    // Each lookup requires the id to exist with the given view type; a missing or mismatched view
    // fails the binding with an error that names the field.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
    target.imLoadingImage = Utils.findRequiredViewAsType(source, R.id.imLoadingImage, "field 'imLoadingImage'", ImageView.class);
    target.imContent = Utils.findRequiredViewAsType(source, R.id.imContent, "field 'imContent'", ImageView.class);
    target.imCrown = Utils.findRequiredViewAsType(source, R.id.imCrown, "field 'imCrown'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContentsRecyclerAdapterPhone.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.imLoadingImage = null;
    target.imContent = null;
    target.imCrown = null;
    target.contentContainer = null;
    target.contentsParentView = null;
  }
}
