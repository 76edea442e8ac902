/*
 * Wires AccountCancelationDialog's fields to the views in its layout and routes clicks on four of
 * them to onViewClicked. The one-argument constructor searches from the dialog window's decor
 * view. Each clickable view is also kept in its own reference so unbind can detach its listener.
 * unbind nulls the dialog's fields and these references, and it throws if called a second time.
 */
package com.dortedex.drawingdesk.ui.dialogs.accountcancelationdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class AccountCancelationDialog_ViewBinding implements Unbinder {
  private AccountCancelationDialog target;

  private View ashColorBGViewRef;
  private View btn1ViewRef;
  private View btnConfirmViewRef;
  private View btnNoViewRef;

  /**
   * The decor view is the search root, so the dialog's content must already be set, as it is in
   * onCreate after setContentView.
   */
  public AccountCancelationDialog_ViewBinding(AccountCancelationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelationDialog_ViewBinding(final AccountCancelationDialog target,
      View source) {
    this.target = target;

    View view;
    // A clickable view is first found as a plain View and then cast, so the same object gets both
    // the field and the listener; the description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ashColorBG, "field 'ashColorBG' and method 'onViewClicked'");
    target.ashColorBG = Utils.castView(view, R.id.ashColorBG, "field 'ashColorBG'", RelativeLayout.class);
    ashColorBGViewRef = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.reasonView, "field 'reasonView'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", RelativeLayout.class);
    btn1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn1Text = Utils.findRequiredViewAsType(source, R.id.btn1Text, "field 'btn1Text'", TextView.class);
    target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirmView, "field 'confirmView'", LinearLayout.class);
    // The id for this view comes from another package's R class, not the app's, so the layout must
    // use that id.
    target.message = Utils.findRequiredViewAsType(source, com.facebook.R.id.message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", RelativeLayout.class);
    btnConfirmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.confirmText = Utils.findRequiredViewAsType(source, R.id.confirmText, "field 'confirmText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", RelativeLayout.class);
    btnNoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noText = Utils.findRequiredViewAsType(source, R.id.noText, "field 'noText'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountCancelationDialog target = this.target;
    // A second call finds target already null and throws, so the fields are cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ashColorBG = null;
    target.dialogContainer = null;
    target.reasonView = null;
    target.tvReason = null;
    target.etReason = null;
    target.btn1 = null;
    target.btn1Text = null;
    target.confirmView = null;
    target.message = null;
    target.btnConfirm = null;
    target.confirmText = null;
    target.btnNo = null;
    target.noText = null;

    // Removing the click listeners drops their hold on the dialog, which each anonymous listener
    // captures as target.
    ashColorBGViewRef.setOnClickListener(null);
    ashColorBGViewRef = null;
    btn1ViewRef.setOnClickListener(null);
    btn1ViewRef = null;
    btnConfirmViewRef.setOnClickListener(null);
    btnConfirmViewRef = null;
    btnNoViewRef.setOnClickListener(null);
    btnNoViewRef = null;
  }
}
