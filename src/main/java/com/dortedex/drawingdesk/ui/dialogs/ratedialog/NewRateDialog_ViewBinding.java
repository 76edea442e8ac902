/*
 * Connects NewRateDialog to its layout. It looks up each annotated field by id under a root view,
 * stores the view in that field, and gives the five buttons click listeners that all call
 * onViewClicked. ButterKnife.bind in NewRateDialog.onCreate creates it after setContentView, so
 * the ids are present; unbind later drops the field references and listeners.
 */
package com.dortedex.drawingdesk.ui.dialogs.ratedialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class NewRateDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private NewRateDialog target;

  /**
   * The button views are kept apart from the target's fields so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View btnReviewView;

  private View btnReportIssueView;

  private View btnCancelView;

  private View btnNotNowView;

  private View btnRatingCloseView;

  /**
   * Searches from the dialog window's decor view, which contains the content set by
   * setContentView.
   */
  public NewRateDialog_ViewBinding(NewRateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, if the id is missing or the view has another
   * type. A layout lacking any of these ids therefore fails at bind time rather than later in
   * initViews.
   */
  public NewRateDialog_ViewBinding(final NewRateDialog target, View source) {
    this.target = target;

    View view;
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    target.notNowContainer = Utils.findRequiredViewAsType(source, R.id.notNowContainer, "field 'notNowContainer'", RelativeLayout.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.starContainer = Utils.findRequiredViewAsType(source, R.id.starContainer, "field 'starContainer'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.descriptionContainer, "field 'descriptionContainer'", RelativeLayout.class);
    target.btnStarContainer = Utils.findRequiredViewAsType(source, R.id.btnStarContainer, "field 'btnStarContainer'", LinearLayout.class);
    // The button is found once, cast for the field, and kept in btnReviewView for unbind. The same
    // steps repeat for the other four buttons.
    view = Utils.findRequiredView(source, R.id.btnReview, "field 'btnReview' and method 'onViewClicked'");
    target.btnReview = Utils.castView(view, R.id.btnReview, "field 'btnReview'", LinearLayout.class);
    btnReviewView = view;
    // The debouncing listener passes a click on only when no other debounced click is pending on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnReviewContainer = Utils.findRequiredViewAsType(source, R.id.btnReviewContainer, "field 'btnReviewContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReportIssue, "field 'btnReportIssue' and method 'onViewClicked'");
    target.btnReportIssue = Utils.castView(view, R.id.btnReportIssue, "field 'btnReportIssue'", RelativeLayout.class);
    btnReportIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnReportIssueContainer = Utils.findRequiredViewAsType(source, R.id.btnReportIssueContainer, "field 'btnReportIssueContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", RelativeLayout.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotNow, "field 'btnNotNow' and method 'onViewClicked'");
    target.btnNotNow = Utils.castView(view, R.id.btnNotNow, "field 'btnNotNow'", RelativeLayout.class);
    btnNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCancelContainer = Utils.findRequiredViewAsType(source, R.id.btnCancelContainer, "field 'btnCancelContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRatingClose, "field 'btnRatingClose' and method 'onViewClicked'");
    target.btnRatingClose = Utils.castView(view, R.id.btnRatingClose, "field 'btnRatingClose'", ImageView.class);
    btnRatingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This card is the view that initViews resizes and the orientation methods rotate.
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", FrameLayout.class);
  }

  /**
   * A second call throws, because target is cleared before the fields are.
   */
  @Override
  public void unbind() {
    NewRateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.notNowContainer = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.starContainer = null;
    target.tvDescription = null;
    target.descriptionContainer = null;
    target.btnStarContainer = null;
    target.btnReview = null;
    target.btnReviewContainer = null;
    target.btnReportIssue = null;
    target.btnReportIssueContainer = null;
    target.btnCancel = null;
    target.btnNotNow = null;
    target.btnCancelContainer = null;
    target.btnRatingClose = null;
    target.dialogContainer = null;
    target.main = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which
    // reference the dialog.
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
    btnReportIssueView.setOnClickListener(null);
    btnReportIssueView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnNotNowView.setOnClickListener(null);
    btnNotNowView = null;
    btnRatingCloseView.setOnClickListener(null);
    btnRatingCloseView = null;
  }
}
