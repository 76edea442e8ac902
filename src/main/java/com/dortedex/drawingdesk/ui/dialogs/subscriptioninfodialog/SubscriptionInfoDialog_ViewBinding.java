/*
 * Binds a SubscriptionInfoDialog's close button, header containers and info container from a
 * source view, and sends close-button clicks to the dialog's onViewClicked. Every lookup is
 * required and throws if the id is missing or the view has the wrong class. unbind nulls these
 * fields, removes the click listener and clears the target, so a second call throws.
 */
package com.dortedex.drawingdesk.ui.dialogs.subscriptioninfodialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SubscriptionInfoDialog_ViewBinding implements Unbinder {
  private SubscriptionInfoDialog target;

  private View btnCloseView;

  @UiThread
  public SubscriptionInfoDialog_ViewBinding(SubscriptionInfoDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog must have a window
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionInfoDialog_ViewBinding(final SubscriptionInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseView = view;
    // Debounced, so a click arriving before the previous click's posted reset is dropped instead
    // of calling dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionBarContainer = Utils.findRequiredViewAsType(source, R.id.actionBarContainer, "field 'actionBarContainer'", CardView.class);
    target.titleContainer1 = Utils.findRequiredViewAsType(source, R.id.titleContainer1, "field 'titleContainer1'", RelativeLayout.class);
    target.titleContainer2 = Utils.findRequiredViewAsType(source, R.id.titleContainer2, "field 'titleContainer2'", RelativeLayout.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.infoContainer, "field 'infoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.actionBarContainer = null;
    target.titleContainer1 = null;
    target.titleContainer2 = null;
    target.infoContainer = null;

    // Removing the listener keeps the button from calling into a dialog that has been unbound.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
