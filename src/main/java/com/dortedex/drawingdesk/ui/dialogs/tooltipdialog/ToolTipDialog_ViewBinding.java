/*
 * Fills ToolTipDialog's view fields by looking up each resource id in a source view and wires
 * btn1, btn2 and btn3 to onViewClicked. unbind() later clears those fields and listeners. Each
 * lookup fails with an exception that names the field if the view is missing or of the wrong type,
 * so the layout must contain every id. Clicks go through DebouncingOnClickListener, which drops a
 * second click that arrives in quick succession.
 */
package com.dortedex.drawingdesk.ui.dialogs.tooltipdialog;

import android.view.View;
import android.widget.FrameLayout;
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

public class ToolTipDialog_ViewBinding implements Unbinder {
  private ToolTipDialog target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View btn1Source;

  private View btn2Source;

  private View btn3Source;

  @UiThread
  public ToolTipDialog_ViewBinding(ToolTipDialog target) {
    // Uses the dialog's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolTipDialog_ViewBinding(final ToolTipDialog target, View source) {
    this.target = target;

    View view;
    target.imArrowLeft = Utils.findRequiredViewAsType(source, R.id.imArrowLeft, "field 'imArrowLeft'", ImageView.class);
    target.arrowContainer = Utils.findRequiredViewAsType(source, R.id.arrowContainer, "field 'arrowContainer'", RelativeLayout.class);
    target.imArrowRight = Utils.findRequiredViewAsType(source, R.id.imArrowRight, "field 'imArrowRight'", ImageView.class);
    target.arrowContainerLeft = Utils.findRequiredViewAsType(source, R.id.arrowContainerLeft, "field 'arrowContainerLeft'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    target.btn1TextTV = Utils.findRequiredViewAsType(source, R.id.btn1Text, "field 'btn1TextTV'", TextView.class);
    // The view is fetched once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", RelativeLayout.class);
    btn1Source = view;
    // Every button forwards to the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn2TextTV = Utils.findRequiredViewAsType(source, R.id.btn2Text, "field 'btn2TextTV'", TextView.class);
    target.btn3Text = Utils.findRequiredViewAsType(source, R.id.btn3Text, "field 'btn3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", RelativeLayout.class);
    btn2Source = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", LinearLayout.class);
    target.dialogContainerParent = Utils.findRequiredViewAsType(source, R.id.dialogContainerParent, "field 'dialogContainerParent'", FrameLayout.class);
    target.topArrowContainer = Utils.findRequiredViewAsType(source, R.id.topArrowContainer, "field 'topArrowContainer'", RelativeLayout.class);
    target.cvToolContainer = Utils.findRequiredViewAsType(source, R.id.cvToolContainer, "field 'cvToolContainer'", CardView.class);
    // These two are bound as plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imArrowTop = Utils.findRequiredViewAsType(source, R.id.imArrowTop, "field 'imArrowTop'", ImageView.class);
    target.imArrowBottom = Utils.findRequiredViewAsType(source, R.id.imArrowBottom, "field 'imArrowBottom'", ImageView.class);
    target.lineOneMiddle = Utils.findRequiredView(source, R.id.lineOneMiddle, "field 'lineOneMiddle'");
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", RelativeLayout.class);
    btn3Source = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomArrowContainer = Utils.findRequiredViewAsType(source, R.id.bottomArrowContainer, "field 'bottomArrowContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolTipDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imArrowLeft = null;
    target.arrowContainer = null;
    target.imArrowRight = null;
    target.arrowContainerLeft = null;
    target.titleTV = null;
    target.messageTV = null;
    target.btn1TextTV = null;
    target.btn1 = null;
    target.btn2TextTV = null;
    target.btn3Text = null;
    target.btn2 = null;
    target.dialogContainer = null;
    target.dialogContainerParent = null;
    target.topArrowContainer = null;
    target.cvToolContainer = null;
    target.view = null;
    target.imArrowTop = null;
    target.imArrowBottom = null;
    target.lineOneMiddle = null;
    target.btn3 = null;
    target.bottomArrowContainer = null;

    // Removing the listeners drops their references to the dialog before the saved views are
    // cleared.
    btn1Source.setOnClickListener(null);
    btn1Source = null;
    btn2Source.setOnClickListener(null);
    btn2Source = null;
    btn3Source.setOnClickListener(null);
    btn3Source = null;
  }
}
