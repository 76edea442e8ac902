/*
 * Binds CustomAlertDialog's annotated fields to views by ID and routes taps on the backdrop and on
 * all three buttons to onViewClicked. The one-argument constructor searches the dialog window's
 * decor view, so the content view must already be set, which onCreate does before it binds.
 * Dividers and containers are bound without click handlers. The four clickable views are kept in
 * their own fields so unbind can detach their listeners and drop the references.
 */
package com.dortedex.drawingdesk.managers.dialogmanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  private CustomAlertDialog target;

  private View ashColorBGClickView;

  private View btn1ClickView;

  private View btn2ClickView;

  private View btn3ClickView;

  @UiThread
  public CustomAlertDialog_ViewBinding(CustomAlertDialog target) {
    // Uses the window's decor view as the root for every ID lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAlertDialog_ViewBinding(final CustomAlertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the layout lacks the ID; castView
    // then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ashColorBG, "field 'ashColorBG' and method 'onViewClicked'");
    target.ashColorBG = Utils.castView(view, R.id.ashColorBG, "field 'ashColorBG'", RelativeLayout.class);
    ashColorBGClickView = view;
    // Each clickable view gets its own debouncing listener, so rapid repeat taps reach
    // onViewClicked only once and cannot report the same button twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    target.btn1TextTV = Utils.findRequiredViewAsType(source, R.id.btn1Text, "field 'btn1TextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", RelativeLayout.class);
    btn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dividers are bound as plain Views because only their visibility is changed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.btn2TextTV = Utils.findRequiredViewAsType(source, R.id.btn2Text, "field 'btn2TextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", RelativeLayout.class);
    btn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.btn3TextTV = Utils.findRequiredViewAsType(source, R.id.btn3Text, "field 'btn3TextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", RelativeLayout.class);
    btn3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers are required; a layout without them makes binding throw before initViews
    // can read dialogContainer.
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.containerLine = Utils.findRequiredView(source, R.id.containerLine, "field 'containerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialog target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above instead of
    // nulling fields again.
    this.target = null;

    target.ashColorBG = null;
    target.titleTV = null;
    target.messageTV = null;
    target.btn1TextTV = null;
    target.btn1 = null;
    target.line1 = null;
    target.btn2TextTV = null;
    target.btn2 = null;
    target.line2 = null;
    target.btn3TextTV = null;
    target.btn3 = null;
    target.dialogContainer = null;
    target.contentContainer = null;
    target.containerLine = null;

    // Clearing the listeners keeps the views from calling onViewClicked on the dialog after
    // unbind.
    ashColorBGClickView.setOnClickListener(null);
    ashColorBGClickView = null;
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
    btn3ClickView.setOnClickListener(null);
    btn3ClickView = null;
  }
}
