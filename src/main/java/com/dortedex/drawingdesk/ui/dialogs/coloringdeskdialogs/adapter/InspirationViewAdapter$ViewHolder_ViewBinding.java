/*
 * Connects the six fields of an InspirationViewAdapter.ViewHolder to the views with matching ids
 * in an item, and clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws, naming the field, if the id is missing or the view has the wrong type. unbind
 * nulls the fields and the target, so it can run only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class InspirationViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private InspirationViewAdapter.ViewHolder target;

  @UiThread
  public InspirationViewAdapter$ViewHolder_ViewBinding(InspirationViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imPublishedImage = Utils.findRequiredViewAsType(source, R.id.imPublishedImage, "field 'imPublishedImage'", ImageView.class);
    target.imPlay = Utils.findRequiredViewAsType(source, R.id.imPlay, "field 'imPlay'", ImageView.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.postContainer, "field 'postContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspirationViewAdapter.ViewHolder target = this.target;
    // A second call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the item's views, including the Lottie loading view, from the holder.
    target.imPublishedImage = null;
    target.imPlay = null;
    target.postContainer = null;
    target.contentsParentView = null;
    target.loadingFrameLayout = null;
    target.loadingView = null;
  }
}
