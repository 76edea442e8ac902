/*
 * Wires the dialog's annotated fields to views found by ID in a given root, and routes banner
 * clicks to onViewClicked. The one-argument constructor searches the dialog's decor view, so it
 * works only after setContentView. unbind clears every bound field and the click listener, and can
 * run only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class StampContentDialogTab_ViewBinding implements Unbinder {
  private StampContentDialogTab target;

  private View imBannerView;

  public StampContentDialogTab_ViewBinding(StampContentDialogTab target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its ID is missing or has another view type. All six fields are
   * therefore set, or construction fails.
   */
  public StampContentDialogTab_ViewBinding(StampContentDialogTab target, View source) {
    this.target = target;

    View view;
    target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
    target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onViewClicked'");
    target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
    imBannerView = view;
    // The debouncing listener ignores extra clicks that arrive right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
    target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
  }

  /**
   * A second call finds target null and throws, so callers must unbind exactly once.
   */
  @Override
  public void unbind() {
    StampContentDialogTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentCategory = null;
    target.rvContentCategoryContainer = null;
    target.imBanner = null;
    target.rvContents = null;
    target.rvContentsContainer = null;
    target.dialogContainer = null;

    // Detaches the listener so the view no longer holds this binding and its target dialog.
    imBannerView.setOnClickListener(null);
    imBannerView = null;
  }
}
