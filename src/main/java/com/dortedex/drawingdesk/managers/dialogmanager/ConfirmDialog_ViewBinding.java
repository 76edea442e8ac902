/*
 * Binds ConfirmDialog's annotated fields to views by ID and routes taps on the backdrop and on
 * both buttons to onViewClicked. The one-argument constructor looks views up under the dialog
 * window's decor view, so the content view must already be set, as onCreate does before it calls
 * ButterKnife.bind. The three clickable views are also kept in their own fields so unbind can
 * detach their listeners.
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

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View ashColorBGClickView;

  private View btn1ClickView;

  private View btn2ClickView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // The window's decor view is the root searched for every ID below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in its message, if the ID is missing from the layout;
    // castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ashColorBG, "field 'ashColorBG' and method 'onViewClicked'");
    target.ashColorBG = Utils.castView(view, R.id.ashColorBG, "field 'ashColorBG'", RelativeLayout.class);
    ashColorBGClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on a button
    // reaches onViewClicked only once.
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
    // Bound as a plain View, so no type check is needed.
    target.lineOneMiddle = Utils.findRequiredView(source, R.id.lineOneMiddle, "field 'lineOneMiddle'");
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
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // Unbinding works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ashColorBG = null;
    target.titleTV = null;
    target.messageTV = null;
    target.btn1TextTV = null;
    target.btn1 = null;
    target.lineOneMiddle = null;
    target.btn2TextTV = null;
    target.btn2 = null;
    target.dialogContainer = null;

    // Detaching the listeners stops the views from calling into the dialog after unbind.
    ashColorBGClickView.setOnClickListener(null);
    ashColorBGClickView = null;
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
  }
}
