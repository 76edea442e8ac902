/*
 * Binds a SignInRecyclerAdapter.ViewHolder's two TextViews and its Lottie view from the row view
 * by id. unbind clears those fields once and throws IllegalStateException on a second call.
 */
package com.dortedex.drawingdesk.ui.signinview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class SignInRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInRecyclerAdapter.ViewHolder target;

  public SignInRecyclerAdapter$ViewHolder_ViewBinding(SignInRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // This id comes from butterknife.R rather than the app's R, so the row layout must use that
    // same id or the required lookup throws.
    target.text2 = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'text2'", TextView.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    SignInRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.lottieView = null;
  }
}
