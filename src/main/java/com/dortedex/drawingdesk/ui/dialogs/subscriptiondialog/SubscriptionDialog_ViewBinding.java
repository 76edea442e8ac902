/*
 * Wires the views of a SubscriptionDialog's layout into that dialog's fields and routes its
 * clicks. The constructor looks up each view by resource id under a root view, checks its type,
 * stores it in the matching dialog field, and sends taps on five of the views to the dialog's
 * single onViewClicked method. unbind undoes all of it once: it clears every field it filled and
 * removes every listener it set. A binding must be created after the dialog's content view is set,
 * and unbind may be called only once.
 */
package com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SubscriptionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private SubscriptionDialog target;

  /**
   * The clickable views are kept apart from the dialog's fields so that unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View btnFreeTrialClickView;

  private View btnMonthlyClickView;

  private View btnYearlyClickView;

  private View btnCloseContainerClickView;

  private View containerTermsClickView;

  @UiThread
  public SubscriptionDialog_ViewBinding(SubscriptionDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's layout must already
    // be set here or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionDialog_ViewBinding(final SubscriptionDialog target, View source) {
    // Kept so that unbind can find the dialog later; the click listeners below capture the final
    // parameter instead.
    this.target = target;

    View view;
    // Each required lookup searches by id and casts to the given class, and throws with the quoted
    // field description if the view is missing or has another type; construction stops at the
    // first failure, leaving earlier fields set.
    target.backgroundOne1 = Utils.findRequiredViewAsType(source, R.id.background_one_1, "field 'backgroundOne1'", ImageView.class);
    target.backgroundTwo1 = Utils.findRequiredViewAsType(source, R.id.background_two_1, "field 'backgroundTwo1'", ImageView.class);
    target.imageLineContainer1 = Utils.findRequiredViewAsType(source, R.id.imageLineContainer1, "field 'imageLineContainer1'", ScrollView.class);
    target.backgroundOne2 = Utils.findRequiredViewAsType(source, R.id.background_one_2, "field 'backgroundOne2'", ImageView.class);
    target.backgroundTwo2 = Utils.findRequiredViewAsType(source, R.id.background_two_2, "field 'backgroundTwo2'", ImageView.class);
    target.imageLineContainer2 = Utils.findRequiredViewAsType(source, R.id.imageLineContainer2, "field 'imageLineContainer2'", ScrollView.class);
    target.backgroundOne3 = Utils.findRequiredViewAsType(source, R.id.background_one_3, "field 'backgroundOne3'", ImageView.class);
    target.backgroundTwo3 = Utils.findRequiredViewAsType(source, R.id.background_two_3, "field 'backgroundTwo3'", ImageView.class);
    target.imageLineContainer3 = Utils.findRequiredViewAsType(source, R.id.imageLineContainer3, "field 'imageLineContainer3'", ScrollView.class);
    target.backgroundOne4 = Utils.findRequiredViewAsType(source, R.id.background_one_4, "field 'backgroundOne4'", ImageView.class);
    target.backgroundTwo4 = Utils.findRequiredViewAsType(source, R.id.background_two_4, "field 'backgroundTwo4'", ImageView.class);
    target.imageLineContainer4 = Utils.findRequiredViewAsType(source, R.id.imageLineContainer4, "field 'imageLineContainer4'", ScrollView.class);
    target.backgroundOne5 = Utils.findRequiredViewAsType(source, R.id.background_one_5, "field 'backgroundOne5'", ImageView.class);
    target.backgroundTwo5 = Utils.findRequiredViewAsType(source, R.id.background_two_5, "field 'backgroundTwo5'", ImageView.class);
    target.imageLineContainer5 = Utils.findRequiredViewAsType(source, R.id.imageLineContainer5, "field 'imageLineContainer5'", ScrollView.class);
    target.backgroundOne6 = Utils.findRequiredViewAsType(source, R.id.background_one_6, "field 'backgroundOne6'", ImageView.class);
    target.backgroundTwo6 = Utils.findRequiredViewAsType(source, R.id.background_two_6, "field 'backgroundTwo6'", ImageView.class);
    target.imageLineContainer6 = Utils.findRequiredViewAsType(source, R.id.imageLineContainer6, "field 'imageLineContainer6'", ScrollView.class);
    target.imageLinesContainer = Utils.findRequiredViewAsType(source, R.id.imageLinesContainer, "field 'imageLinesContainer'", LinearLayout.class);
    target.ddPremiumTopic = Utils.findRequiredViewAsType(source, R.id.ddPremiumTopic, "field 'ddPremiumTopic'", TextView.class);
    target.subscriptionIcon = Utils.findRequiredViewAsType(source, R.id.subscriptionIcon, "field 'subscriptionIcon'", ImageView.class);
    target.getAccess = Utils.findRequiredViewAsType(source, R.id.getAccess, "field 'getAccess'", TextView.class);
    target.cancelAnyTime = Utils.findRequiredViewAsType(source, R.id.cancelAnyTime, "field 'cancelAnyTime'", TextView.class);
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tvFreeTrial, "field 'tvFreeTrial'", TextView.class);
    // The lookup and the cast are split so that the same View reference can be stored for
    // unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.btnFreeTrial, "field 'btnFreeTrial' and method 'onViewClicked'");
    target.btnFreeTrial = Utils.castView(view, R.id.btnFreeTrial, "field 'btnFreeTrial'", LinearLayout.class);
    btnFreeTrialClickView = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // one quick double tap leads to a single onViewClicked call. All five clickable views share
    // that one callback, and the dialog tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreeTrial2 = Utils.findRequiredViewAsType(source, R.id.tvFreeTrial2, "field 'tvFreeTrial2'", TextView.class);
    target.tvMonthly = Utils.findRequiredViewAsType(source, R.id.tvMonthly, "field 'tvMonthly'", TextView.class);
    target.tvMonthly2 = Utils.findRequiredViewAsType(source, R.id.tvMonthly2, "field 'tvMonthly2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMonthly, "field 'btnMonthly' and method 'onViewClicked'");
    target.btnMonthly = Utils.castView(view, R.id.btnMonthly, "field 'btnMonthly'", LinearLayout.class);
    btnMonthlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYearly = Utils.findRequiredViewAsType(source, R.id.tvYearly, "field 'tvYearly'", TextView.class);
    target.tvYearly2 = Utils.findRequiredViewAsType(source, R.id.tvYearly2, "field 'tvYearly2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnYearly, "field 'btnYearly' and method 'onViewClicked'");
    target.btnYearly = Utils.castView(view, R.id.btnYearly, "field 'btnYearly'", LinearLayout.class);
    btnYearlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayoutTextContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutTextContainer, "field 'linearLayoutTextContainer'", LinearLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.textContainer, "field 'textContainer'", LinearLayout.class);
    // Only looked up; taps are taken by btnCloseContainer, which gets the listener below.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseContainer, "field 'btnCloseContainer' and method 'onViewClicked'");
    target.btnCloseContainer = Utils.castView(view, R.id.btnCloseContainer, "field 'btnCloseContainer'", RelativeLayout.class);
    btnCloseContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subscriptionParent = Utils.findRequiredViewAsType(source, R.id.subscriptionParent, "field 'subscriptionParent'", FrameLayout.class);
    target.imageLinesContainerChild = Utils.findRequiredViewAsType(source, R.id.imageLinesContainerChild, "field 'imageLinesContainerChild'", LinearLayout.class);
    target.termsOfCondition = Utils.findRequiredViewAsType(source, R.id.termsOfCondition, "field 'termsOfCondition'", TextView.class);
    // Last of the five click bindings; every one of them must succeed for unbind to be able to
    // clear all five listeners without failing.
    view = Utils.findRequiredView(source, R.id.containerTerms, "field 'containerTerms' and method 'onViewClicked'");
    target.containerTerms = Utils.castView(view, R.id.containerTerms, "field 'containerTerms'", RelativeLayout.class);
    containerTermsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and clears it before any other work, so a second unbind call
    // throws instead of clearing things twice.
    SubscriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the view tree; any code in the dialog
    // that reads these fields after unbind will get null.
    target.backgroundOne1 = null;
    target.backgroundTwo1 = null;
    target.imageLineContainer1 = null;
    target.backgroundOne2 = null;
    target.backgroundTwo2 = null;
    target.imageLineContainer2 = null;
    target.backgroundOne3 = null;
    target.backgroundTwo3 = null;
    target.imageLineContainer3 = null;
    target.backgroundOne4 = null;
    target.backgroundTwo4 = null;
    target.imageLineContainer4 = null;
    target.backgroundOne5 = null;
    target.backgroundTwo5 = null;
    target.imageLineContainer5 = null;
    target.backgroundOne6 = null;
    target.backgroundTwo6 = null;
    target.imageLineContainer6 = null;
    target.imageLinesContainer = null;
    target.ddPremiumTopic = null;
    target.subscriptionIcon = null;
    target.getAccess = null;
    target.cancelAnyTime = null;
    target.tvFreeTrial = null;
    target.btnFreeTrial = null;
    target.tvFreeTrial2 = null;
    target.tvMonthly = null;
    target.tvMonthly2 = null;
    target.btnMonthly = null;
    target.tvYearly = null;
    target.tvYearly2 = null;
    target.btnYearly = null;
    target.linearLayoutTextContainer = null;
    target.textContainer = null;
    target.btnClose = null;
    target.btnCloseContainer = null;
    target.subscriptionParent = null;
    target.imageLinesContainerChild = null;
    target.termsOfCondition = null;
    target.containerTerms = null;

    // Each anonymous listener holds the dialog, so removing it from the view breaks the link from
    // the view tree back to the dialog.
    btnFreeTrialClickView.setOnClickListener(null);
    btnFreeTrialClickView = null;
    btnMonthlyClickView.setOnClickListener(null);
    btnMonthlyClickView = null;
    btnYearlyClickView.setOnClickListener(null);
    btnYearlyClickView = null;
    btnCloseContainerClickView.setOnClickListener(null);
    btnCloseContainerClickView = null;
    containerTermsClickView.setOnClickListener(null);
    containerTermsClickView = null;
  }
}
