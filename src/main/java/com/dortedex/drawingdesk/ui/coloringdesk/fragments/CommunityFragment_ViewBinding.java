/*
 * Binds the tab bar, pager and parent frame of a CommunityFragment from its inflated view, failing
 * with an exception that names the field if an id is missing or has another view type. unbind
 * nulls those three fields and clears target.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.google.android.material.tabs.TabLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.fragmentParentView = Utils.findRequiredViewAsType(source, R.id.fragmentParentView, "field 'fragmentParentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Because target is cleared on the first call, any later unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fragmentParentView = null;
  }
}
