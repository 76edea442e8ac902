/*
 * Butter Knife binding for the community artwork fragment. On construction it looks up eight views
 * in the inflated layout and assigns each to a field of the fragment. unbind clears those same
 * fields and drops the target reference. Once unbound, a second unbind call throws instead of
 * running again.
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

public class MyArtworkCommunityFragment_ViewBinding implements Unbinder {
  private MyArtworkCommunityFragment target;

  @UiThread
  public MyArtworkCommunityFragment_ViewBinding(MyArtworkCommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.myArtworkCommunityRecycleView = Utils.findRequiredViewAsType(source, R.id.myArtworkCommunityRecycleView, "field 'myArtworkCommunityRecycleView'", RecyclerView.class);
    target.tvNoArtArtwork = Utils.findRequiredViewAsType(source, R.id.tvNoArtArtwork, "field 'tvNoArtArtwork'", TextView.class);
    target.tvNoArtArtworkHeading = Utils.findRequiredViewAsType(source, R.id.tvNoArtArtworkHeading, "field 'tvNoArtArtworkHeading'", TextView.class);
    target.noArtViewTop = Utils.findRequiredViewAsType(source, R.id.noArtViewTop, "field 'noArtViewTop'", LinearLayout.class);
    target.tvBtnSignIn = Utils.findRequiredViewAsType(source, R.id.tvBtnSignIn, "field 'tvBtnSignIn'", TextView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", RelativeLayout.class);
    target.noArtViewBottom = Utils.findRequiredViewAsType(source, R.id.noArtViewBottom, "field 'noArtViewBottom'", LinearLayout.class);
    // The view class given here must match the layout. noArtworkView is bound as a RelativeLayout,
    // so a different widget type under that id fails at bind time.
    target.noArtworkView = Utils.findRequiredViewAsType(source, R.id.noArtworkView, "field 'noArtworkView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArtworkCommunityFragment target = this.target;
    // target doubles as the "still bound" flag. The check makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its destroyed view hierarchy without
    // holding those views.
    target.myArtworkCommunityRecycleView = null;
    target.tvNoArtArtwork = null;
    target.tvNoArtArtworkHeading = null;
    target.noArtViewTop = null;
    target.tvBtnSignIn = null;
    target.btnSignIn = null;
    target.noArtViewBottom = null;
    target.noArtworkView = null;
  }
}
