/*
 * Binds the following tab's list, its refresh container and the views for the empty state and the
 * sign-in prompt from a root view into a FollowingFragment, then nulls them all in unbind. Unlike
 * the activity binding, it attaches no click listeners, so any click handling for btnSignIn is
 * left to the fragment.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class FollowingFragment_ViewBinding implements Unbinder {
  private FollowingFragment target;

  /**
   * All nine lookups are required, so a root missing any of these ids, or holding a view of
   * another type, makes construction throw IllegalStateException naming the field.
   */
  @UiThread
  public FollowingFragment_ViewBinding(FollowingFragment target, View source) {
    this.target = target;

    target.rvCommunityFollowing = Utils.findRequiredViewAsType(source, R.id.rvCommunityFollowing, "field 'rvCommunityFollowing'", RecyclerView.class);
    target.noArtViewTop = Utils.findRequiredViewAsType(source, R.id.noArtViewTop, "field 'noArtViewTop'", RelativeLayout.class);
    target.tvBtnSignIn = Utils.findRequiredViewAsType(source, R.id.tvBtnSignIn, "field 'tvBtnSignIn'", TextView.class);
    // btnSignIn is cast to RelativeLayout and noArtViewBottom to LinearLayout, so changing either
    // container type in the layout needs a matching change here.
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", RelativeLayout.class);
    target.noArtViewBottom = Utils.findRequiredViewAsType(source, R.id.noArtViewBottom, "field 'noArtViewBottom'", LinearLayout.class);
    target.noArtworkView = Utils.findRequiredViewAsType(source, R.id.noArtworkView, "field 'noArtworkView'", RelativeLayout.class);
    target.tvNoArtArtwork = Utils.findRequiredViewAsType(source, R.id.tvNoArtArtwork, "field 'tvNoArtArtwork'", TextView.class);
    target.tvNoArtArtworkHeading = Utils.findRequiredViewAsType(source, R.id.tvNoArtArtworkHeading, "field 'tvNoArtArtworkHeading'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingFragment target = this.target;
    // Clearing target before nulling the fields makes the binding single-use: a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after unbind, such as a late refresh result, finds these fields null
    // and must check them.
    target.rvCommunityFollowing = null;
    target.noArtViewTop = null;
    target.tvBtnSignIn = null;
    target.btnSignIn = null;
    target.noArtViewBottom = null;
    target.noArtworkView = null;
    target.tvNoArtArtwork = null;
    target.tvNoArtArtworkHeading = null;
    target.swipeContainer = null;
  }
}
