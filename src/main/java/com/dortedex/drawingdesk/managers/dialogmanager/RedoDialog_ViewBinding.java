/*
 * Looks up the dialog's five views by id under a source view and stores them in its fields,
 * failing when a view is missing or has the wrong type. Both buttons get a debounced click
 * listener that forwards to onViewClicked. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.dortedex.drawingdesk.managers.dialogmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class RedoDialog_ViewBinding implements Unbinder {
  private RedoDialog target;

  private View btnRedoView;

  private View btnClearView;

  public RedoDialog_ViewBinding(RedoDialog target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedoDialog_ViewBinding(final RedoDialog target, View source) {
    this.target = target;

    View view;
    target.imRedo = Utils.findRequiredViewAsType(source, R.id.imRedo, "field 'imRedo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", RelativeLayout.class);
    // Kept here so unbind can remove the listener after the target's field has been nulled.
    btnRedoView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imClear = Utils.findRequiredViewAsType(source, R.id.imClear, "field 'imClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", RelativeLayout.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.actionBarUndoPopup = Utils.findRequiredViewAsType(source, R.id.actionBarUndoPopup, "field 'actionBarUndoPopup'", CardView.class);
  }

  @Override
  public void unbind() {
    RedoDialog target = this.target;
    // Nulling target first makes any later unbind throw instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imRedo = null;
    target.btnRedo = null;
    target.imClear = null;
    target.btnClear = null;
    target.actionBarUndoPopup = null;

    btnRedoView.setOnClickListener(null);
    btnRedoView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
