/*
 * Connects a YearlySubscriptionDialog's view fields to views found in a source view, and sends
 * clicks on the yearly button and the close button to the dialog's onViewClicked. The one-argument
 * constructor passes the dialog window's decor view to the two-argument constructor, which looks
 * up each view by id. Every lookup except priceParentPortrait is required and throws if the id is
 * missing or the view has the wrong class. unbind undoes the binding: it nulls every bound field
 * and detaches both click listeners. It may run only once, because a second call throws.
 */
package com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class YearlySubscriptionDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog so unbind can clear its fields; unbind sets it to null, which marks the
   * binding as already cleared.
   */
  private YearlySubscriptionDialog target;

  /**
   * Kept so unbind can remove the click listener from the yearly button without looking the view
   * up again.
   */
  private View btnYearlyView;

  private View btnCloseView;

  @UiThread
  public YearlySubscriptionDialog_ViewBinding(YearlySubscriptionDialog target) {
    // Searches the whole window hierarchy, so the dialog must already have a window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearlySubscriptionDialog_ViewBinding(final YearlySubscriptionDialog target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the exception thrown when the id is absent
    // from source or the view is not an ImageView.
    target.imLeft = Utils.findRequiredViewAsType(source, R.id.imLeft, "field 'imLeft'", ImageView.class);
    target.leftImageContainer = Utils.findRequiredViewAsType(source, R.id.leftImageContainer, "field 'leftImageContainer'", RelativeLayout.class);
    target.tvContainer1 = Utils.findRequiredViewAsType(source, R.id.tvContainer1, "field 'tvContainer1'", RelativeLayout.class);
    target.imOfferImage = Utils.findRequiredViewAsType(source, R.id.imOfferImage, "field 'imOfferImage'", ImageView.class);
    target.offerImageContainer = Utils.findRequiredViewAsType(source, R.id.offerImageContainer, "field 'offerImageContainer'", RelativeLayout.class);
    target.imOffImage = Utils.findRequiredViewAsType(source, R.id.imOffImage, "field 'imOffImage'", ImageView.class);
    target.offImageContainer = Utils.findRequiredViewAsType(source, R.id.offImageContainer, "field 'offImageContainer'", RelativeLayout.class);
    target.tvContainer2 = Utils.findRequiredViewAsType(source, R.id.tvContainer2, "field 'tvContainer2'", RelativeLayout.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.priceParent = Utils.findRequiredViewAsType(source, R.id.priceParent, "field 'priceParent'", RelativeLayout.class);
    target.priceParentContainer = Utils.findRequiredViewAsType(source, R.id.priceParentContainer, "field 'priceParentContainer'", RelativeLayout.class);
    target.tvYearlyContainer = Utils.findRequiredViewAsType(source, R.id.tvYearlyContainer, "field 'tvYearlyContainer'", RelativeLayout.class);
    target.tvPerMonthPrice = Utils.findRequiredViewAsType(source, R.id.tvPerMonthPrice, "field 'tvPerMonthPrice'", TextView.class);
    target.tvPerMonth = Utils.findRequiredViewAsType(source, R.id.tvPerMonth, "field 'tvPerMonth'", TextView.class);
    target.tvPerMonthLinear = Utils.findRequiredViewAsType(source, R.id.tvPerMonthLinear, "field 'tvPerMonthLinear'", LinearLayout.class);
    target.tvPerMonthContainer = Utils.findRequiredViewAsType(source, R.id.tvPerMonthContainer, "field 'tvPerMonthContainer'", RelativeLayout.class);
    target.yearlyBtnContainer = Utils.findRequiredViewAsType(source, R.id.yearlyBtnContainer, "field 'yearlyBtnContainer'", RelativeLayout.class);
    // Clickable views are fetched untyped first, so the same object can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.btnYearly, "field 'btnYearly' and method 'onViewClicked'");
    target.btnYearly = Utils.castView(view, R.id.btnYearly, "field 'btnYearly'", CardView.class);
    btnYearlyView = view;
    // A debouncing listener ignores a click that arrives before the main thread runs the reset
    // posted by the previous click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, so the dialog must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The optional lookup leaves the field null when source has no view with this id, so code that
    // reads priceParentPortrait must check for null.
    target.priceParentPortrait = Utils.findOptionalViewAsType(source, R.id.priceParentPortrait, "field 'priceParentPortrait'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearlySubscriptionDialog target = this.target;
    // This guard makes a repeated unbind fail loudly instead of nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imLeft = null;
    target.leftImageContainer = null;
    target.tvContainer1 = null;
    target.imOfferImage = null;
    target.offerImageContainer = null;
    target.imOffImage = null;
    target.offImageContainer = null;
    target.tvContainer2 = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.priceParent = null;
    target.priceParentContainer = null;
    target.tvYearlyContainer = null;
    target.tvPerMonthPrice = null;
    target.tvPerMonth = null;
    target.tvPerMonthLinear = null;
    target.tvPerMonthContainer = null;
    target.yearlyBtnContainer = null;
    target.btnYearly = null;
    target.imClose = null;
    target.btnClose = null;
    target.priceParentPortrait = null;

    // Removing the listeners stops the buttons from calling into the dialog after unbind; the view
    // references are then dropped.
    btnYearlyView.setOnClickListener(null);
    btnYearlyView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
