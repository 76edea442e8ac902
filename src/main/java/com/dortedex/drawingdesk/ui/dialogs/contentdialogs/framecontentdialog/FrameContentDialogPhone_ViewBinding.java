/*
 * Connects a FrameContentDialogPhone to the views in its layout, following the Butter Knife
 * binding pattern. The constructor looks up each view by ID under a root view and stores it in the
 * dialog's package-visible fields. It also attaches debounced click listeners to imBanner,
 * contentDialogBG and btnClose, and all three forward to target.onViewClicked. unbind reverses
 * this: it clears every field, detaches the listeners and can run only once. Binding has to happen
 * after the dialog's content view is set, because every lookup is required.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog;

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

public class FrameContentDialogPhone_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings are already cleared.
   */
  private FrameContentDialogPhone target;

  /**
   * The clicked views are held here so that unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View imBannerClickView;
  private View contentDialogBGClickView;
  private View btnCloseClickView;

  public FrameContentDialogPhone_ViewBinding(FrameContentDialogPhone target) {
    // Searches the dialog window's decor view, so the window must already exist and its layout
    // must be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public FrameContentDialogPhone_ViewBinding(final FrameContentDialogPhone target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // quoted description goes into that error message.
    target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
    target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", RelativeLayout.class);
    // The view is looked up once and used both for the field and for the listener, so the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onViewClicked'");
    target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
    imBannerClickView = view;
    // The debouncing listener ignores repeated rapid clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the target has to tell the sources apart by
        // view ID.
        target.onViewClicked(p0);
      }
    });
    target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
    target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contentDialogBG, "field 'contentDialogBG' and method 'onViewClicked'");
    target.contentDialogBG = Utils.castView(view, R.id.contentDialogBG, "field 'contentDialogBG'", RelativeLayout.class);
    contentDialogBGClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogContainerChild = Utils.findRequiredViewAsType(source, R.id.dialogContainerChild, "field 'dialogContainerChild'", LinearLayout.class);
    target.topBannerContainer = Utils.findRequiredViewAsType(source, R.id.topBannerContainer, "field 'topBannerContainer'", RelativeLayout.class);
    target.rvBannerSliding = Utils.findRequiredViewAsType(source, R.id.rvBannerSliding, "field 'rvBannerSliding'", RecyclerView.class);
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBannerContainerParent = Utils.findRequiredViewAsType(source, R.id.topBannerContainerParent, "field 'topBannerContainerParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FrameContentDialogPhone target = this.target;
    // Checking before nulling makes a second unbind call fail loudly instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the dialog no longer holds references to the old view hierarchy.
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

    // Listeners are removed through the saved views, because the matching target fields were
    // already set to null above.
    imBannerClickView.setOnClickListener(null);
    imBannerClickView = null;
    contentDialogBGClickView.setOnClickListener(null);
    contentDialogBGClickView = null;
    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
  }
}
