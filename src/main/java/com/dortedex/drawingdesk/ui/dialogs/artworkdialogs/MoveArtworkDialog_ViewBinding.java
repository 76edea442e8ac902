/*
 * Links a MoveArtworkDialog's view fields to views in its window by ID and routes clicks on the
 * move button, the card and the background to the dialog's onViewClicked. The constructor fills
 * every field, and unbind clears them and removes the three click listeners.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class MoveArtworkDialog_ViewBinding implements Unbinder {
  private MoveArtworkDialog target;

  private View btnMoveView;

  private View dialogContainerView;

  private View dialogBGView;

  public MoveArtworkDialog_ViewBinding(MoveArtworkDialog target) {
    // Uses the dialog window's decor view as the root, so it only works after the dialog's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MoveArtworkDialog_ViewBinding(final MoveArtworkDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when no view with that ID is
    // found.
    target.tvExportArtworks = Utils.findRequiredViewAsType(source, R.id.tvExportArtworks, "field 'tvExportArtworks'", TextView.class);
    target.rvFoldersList = Utils.findRequiredViewAsType(source, R.id.rvFoldersList, "field 'rvFoldersList'", RecyclerView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tvMove, "field 'tvMove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMove, "field 'btnMove' and method 'onViewClicked'");
    target.btnMove = Utils.castView(view, R.id.btnMove, "field 'btnMove'", CardView.class);
    btnMoveView = view;
    // The debouncing listener drops repeated taps that come too fast, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottomBtnContainer, "field 'bottomBtnContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'onViewClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    dialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialogBG, "field 'dialogBG' and method 'onViewClicked'");
    target.dialogBG = Utils.castView(view, R.id.dialogBG, "field 'dialogBG'", LinearLayout.class);
    dialogBGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoveArtworkDialog target = this.target;
    // Calling unbind twice is refused with an exception instead of clearing an already empty
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExportArtworks = null;
    target.rvFoldersList = null;
    target.tvMove = null;
    target.btnMove = null;
    target.bottomBtnContainer = null;
    target.dialogContainer = null;
    target.titleContainer = null;
    target.dialogBG = null;

    // The listeners are removed so the views no longer hold the dialog through their click
    // callbacks.
    btnMoveView.setOnClickListener(null);
    btnMoveView = null;
    dialogContainerView.setOnClickListener(null);
    dialogContainerView = null;
    dialogBGView.setOnClickListener(null);
    dialogBGView = null;
  }
}
