/*
 * Connects ExportFormatDialog's annotated fields to views found under a root view, which defaults
 * to the dialog window's decor view. Taps on both buttons are routed to onViewClicked through
 * debouncing listeners. The button views are kept in fields so their listeners can be removed
 * later. unbind reverses the binding, clearing the fields and listeners, and throws if it is
 * called again once the target is gone.
 */
package com.dortedex.drawingdesk.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ExportFormatDialog_ViewBinding implements Unbinder {
  private ExportFormatDialog target;

  private View view2131362217;

  private View view2131362164;

  @UiThread
  public ExportFormatDialog_ViewBinding(ExportFormatDialog target) {
    // findRequiredView throws when an id is absent, so this can only succeed after the dialog's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportFormatDialog_ViewBinding(final ExportFormatDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPNG, "field 'btnPNG' and method 'onViewClicked'");
    target.btnPNG = Utils.castView(view, R.id.btnPNG, "field 'btnPNG'", RelativeLayout.class);
    view2131362217 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap reports only one format.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJPEG, "field 'btnJPEG' and method 'onViewClicked'");
    target.btnJPEG = Utils.castView(view, R.id.btnJPEG, "field 'btnJPEG'", RelativeLayout.class);
    view2131362164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    target.containerParent = Utils.findRequiredViewAsType(source, R.id.containerParent, "field 'containerParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportFormatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPNG = null;
    target.btnJPEG = null;
    target.dialogContainer = null;
    target.containerParent = null;

    // Removing the listeners stops the button views from calling back into the dialog after
    // unbinding.
    view2131362217.setOnClickListener(null);
    view2131362217 = null;
    view2131362164.setOnClickListener(null);
    view2131362164 = null;
  }
}
