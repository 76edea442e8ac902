/*
 * Binds the recent tab's RecyclerView and SwipeRefreshLayout from a given root view into a
 * RecentFragment, and clears both fields again in unbind.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type makes construction
    // throw IllegalStateException.
    target.rvCommunityRecent = Utils.findRequiredViewAsType(source, R.id.rvCommunityRecent, "field 'rvCommunityRecent'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    // The binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunityRecent = null;
    target.swipeContainer = null;
  }
}
