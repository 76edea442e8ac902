/*
 * Links a NewFolderDialog's view fields to views in its window by ID and routes clicks on the
 * new-folder button and the container to the dialog's onViewClicked. unbind reverses this by
 * clearing the fields and removing both listeners.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class NewFolderDialog_ViewBinding implements Unbinder {
  private NewFolderDialog target;

  private View btnNewFolderView;

  private View dialogContainerView;

  public NewFolderDialog_ViewBinding(NewFolderDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewFolderDialog_ViewBinding(final NewFolderDialog target, View source) {
    this.target = target;

    View view;
    target.tvNewFolder = Utils.findRequiredViewAsType(source, R.id.tvNewFolder, "field 'tvNewFolder'", TextView.class);
    // The button is both stored in a field and given a debouncing click listener, which ignores
    // taps that come too quickly after one another.
    view = Utils.findRequiredView(source, R.id.btnNewFolder, "field 'btnNewFolder' and method 'onViewClicked'");
    target.btnNewFolder = Utils.castView(view, R.id.btnNewFolder, "field 'btnNewFolder'", CardView.class);
    btnNewFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'onViewClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    dialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFolderDialog target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewFolder = null;
    target.btnNewFolder = null;
    target.dialogContainer = null;

    // Removing the listeners stops the views from keeping the dialog reachable through their
    // callbacks.
    btnNewFolderView.setOnClickListener(null);
    btnNewFolderView = null;
    dialogContainerView.setOnClickListener(null);
    dialogContainerView = null;
  }
}
