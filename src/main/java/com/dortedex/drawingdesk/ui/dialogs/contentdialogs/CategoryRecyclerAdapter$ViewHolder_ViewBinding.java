/*
 * Binds the four views of a category row into the fields of CategoryRecyclerAdapter.ViewHolder by
 * id, and clears them again on unbind.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class CategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private CategoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public CategoryRecyclerAdapter$ViewHolder_ViewBinding(CategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name appears in the message.
    target.imTopMargin = Utils.findRequiredViewAsType(source, R.id.imTopMargin, "field 'imTopMargin'", RelativeLayout.class);
    target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", FrameLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.imCategorySelected = Utils.findRequiredViewAsType(source, R.id.imCategorySelected, "field 'imCategorySelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imTopMargin = null;
    target.rvItemContainer = null;
    target.categoryName = null;
    target.imCategorySelected = null;
  }
}
