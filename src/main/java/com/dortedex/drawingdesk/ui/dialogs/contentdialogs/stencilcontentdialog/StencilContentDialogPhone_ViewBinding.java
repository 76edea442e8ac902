/*
 * Binds the views of a StencilContentDialogPhone to its fields and hooks up its clicks, and can
 * undo both. The constructor finds each required view under a source view, casts it to the field's
 * type and assigns it to the target. Three views, imBanner, contentDialogBG and btnClose, also get
 * a debouncing click listener that forwards to target.onViewClicked. Those three views are also
 * kept in fields of this class so unbind can remove the listeners after the target's fields are
 * nulled. unbind works once: a second call throws IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class StencilContentDialogPhone_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private StencilContentDialogPhone target;

  /**
   * Holds the imBanner view so unbind can detach its click listener after target.imBanner is
   * nulled.
   */
  private View view7f0a04b0;

  private View view7f0a0320;

  private View view7f0a0108;

  /**
   * Looks views up under the dialog window's decor view, so the dialog's content view must already
   * be set or the required lookups fail.
   */
  public StencilContentDialogPhone_ViewBinding(StencilContentDialogPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public StencilContentDialogPhone_ViewBinding(final StencilContentDialogPhone target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
    target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", RelativeLayout.class);
    // Fetched as a plain View first so the same reference can be cast into the field and kept for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onViewClicked'");
    target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
    view7f0a04b0 = view;
    // The debouncing listener drops a click that arrives right after one already handled; all
    // three listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
    target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contentDialogBG, "field 'contentDialogBG' and method 'onViewClicked'");
    target.contentDialogBG = Utils.castView(view, R.id.contentDialogBG, "field 'contentDialogBG'", RelativeLayout.class);
    view7f0a0320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dialogContainerChild = Utils.findRequiredViewAsType(source, R.id.dialogContainerChild, "field 'dialogContainerChild'", LinearLayout.class);
    target.topBannerContainer = Utils.findRequiredViewAsType(source, R.id.topBannerContainer, "field 'topBannerContainer'", RelativeLayout.class);
    target.rvBannerSliding = Utils.findRequiredViewAsType(source, R.id.rvBannerSliding, "field 'rvBannerSliding'", RecyclerView.class);
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    view7f0a0108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topBannerContainerParent = Utils.findRequiredViewAsType(source, R.id.topBannerContainerParent, "field 'topBannerContainerParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StencilContentDialogPhone target = this.target;
    // Reading target into a local and nulling the field makes any later call hit this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentCategory = null;
    target.rvContentCategoryContainer = null;
    target.imBanner = null;
    target.rvContents = null;
    target.rvContentsContainer = null;
    target.dialogContainer = null;
    target.contentTitle = null;
    target.titleContainer = null;
    target.contentDialogBG = null;
    target.dialogContainerChild = null;
    target.topBannerContainer = null;
    target.rvBannerSliding = null;
    target.imClose = null;
    target.btnClose = null;
    target.topBannerContainerParent = null;

    // Removing the listeners drops the anonymous classes that still reference the target.
    view7f0a04b0.setOnClickListener(null);
    view7f0a04b0 = null;
    view7f0a0320.setOnClickListener(null);
    view7f0a0320 = null;
    view7f0a0108.setOnClickListener(null);
    view7f0a0108 = null;
  }
}
