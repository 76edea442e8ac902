/*
 * Binds the dialog's lottieLoading field to the matching view in its window decor, and nulls it
 * again on unbind.
 */
package com.dortedex.drawingdesk.ui.dialogs.progressdialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class ViewDisableDialog_ViewBinding implements Unbinder {
  private ViewDisableDialog target;

  @UiThread
  public ViewDisableDialog_ViewBinding(ViewDisableDialog target) {
    // The decor view holds the layout only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewDisableDialog_ViewBinding(ViewDisableDialog target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not a LottieAnimationView.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewDisableDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieLoading = null;
  }
}
