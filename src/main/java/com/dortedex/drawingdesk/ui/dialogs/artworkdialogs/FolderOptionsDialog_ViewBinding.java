/*
 * Connects FolderOptionsDialog's fields to views in its window, and sends clicks on the six option
 * rows to onViewClicked and clicks on the background to onDialogBGClicked. Lookups search the
 * given root view; the one-argument constructor uses the dialog window's decor view, so the
 * content view must already be set. Each clickable view is kept in its own field so that unbind
 * can detach its listener later. Required views throw when absent, while dialogContainer and
 * dialogBG may be absent from a layout and are then null.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class FolderOptionsDialog_ViewBinding implements Unbinder {
  private FolderOptionsDialog target;

  /**
   * Kept so unbind can remove the listener; the six row fields are always set, and
   * dialogBGClickView only when that view exists.
   */
  private View exportArtworksClickView;

  private View duplicateClickView;

  private View syncClickView;

  private View changeColorClickView;

  private View renameClickView;

  private View deleteClickView;

  private View dialogBGClickView;

  @UiThread
  public FolderOptionsDialog_ViewBinding(FolderOptionsDialog target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderOptionsDialog_ViewBinding(final FolderOptionsDialog target, View source) {
    this.target = target;

    View view;
    target.tvExportArtworks = Utils.findRequiredViewAsType(source, R.id.tvExportArtworks, "field 'tvExportArtworks'", TextView.class);
    // findRequiredView throws if the id is absent, castView then checks the LinearLayout type, and
    // the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btnExportArtworks, "field 'btnExportArtworks' and method 'onViewClicked'");
    target.btnExportArtworks = Utils.castView(view, R.id.btnExportArtworks, "field 'btnExportArtworks'", LinearLayout.class);
    exportArtworksClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until a task posted to the main
    // thread re-enables it, then passes the clicked view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider lines are plain Views, so no cast is needed.
    target.breakLine1 = Utils.findRequiredView(source, R.id.breakLine1, "field 'breakLine1'");
    target.tvDuplicate = Utils.findRequiredViewAsType(source, R.id.tvDuplicate, "field 'tvDuplicate'", TextView.class);
    // Same pattern as export; all six rows share onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
    target.btnDuplicate = Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", LinearLayout.class);
    duplicateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.breakLine2 = Utils.findRequiredView(source, R.id.breakLine2, "field 'breakLine2'");
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tvSync, "field 'tvSync'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSync, "field 'btnSync' and method 'onViewClicked'");
    target.btnSync = Utils.castView(view, R.id.btnSync, "field 'btnSync'", LinearLayout.class);
    syncClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.breakLine3 = Utils.findRequiredView(source, R.id.breakLine3, "field 'breakLine3'");
    target.tvChangeColor = Utils.findRequiredViewAsType(source, R.id.tvChangeColor, "field 'tvChangeColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeColor, "field 'btnChangeColor' and method 'onViewClicked'");
    target.btnChangeColor = Utils.castView(view, R.id.btnChangeColor, "field 'btnChangeColor'", LinearLayout.class);
    changeColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.breakLine4 = Utils.findRequiredView(source, R.id.breakLine4, "field 'breakLine4'");
    target.tvRename = Utils.findRequiredViewAsType(source, R.id.tvRename, "field 'tvRename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRename, "field 'btnRename' and method 'onViewClicked'");
    target.btnRename = Utils.castView(view, R.id.btnRename, "field 'btnRename'", LinearLayout.class);
    renameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.breakLine5 = Utils.findRequiredView(source, R.id.breakLine5, "field 'breakLine5'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.breakLine6 = Utils.findRequiredView(source, R.id.breakLine6, "field 'breakLine6'");
    // Optional lookup that gives null when the inflated layout has no dialogContainer, instead of
    // throwing.
    target.dialogContainer = Utils.findOptionalViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    // dialogBG is looked up directly, so an absent view yields null instead of an error, and its
    // listener is attached only when it exists.
    view = source.findViewById(R.id.dialogBG);
    target.dialogBG = Utils.castView(view, R.id.dialogBG, "field 'dialogBG'", LinearLayout.class);
    if (view != null) {
      dialogBGClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDialogBGClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderOptionsDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExportArtworks = null;
    target.btnExportArtworks = null;
    target.breakLine1 = null;
    target.tvDuplicate = null;
    target.btnDuplicate = null;
    target.breakLine2 = null;
    target.tvSync = null;
    target.btnSync = null;
    target.breakLine3 = null;
    target.tvChangeColor = null;
    target.btnChangeColor = null;
    target.breakLine4 = null;
    target.tvRename = null;
    target.btnRename = null;
    target.breakLine5 = null;
    target.tvDelete = null;
    target.btnDelete = null;
    target.breakLine6 = null;
    target.dialogContainer = null;
    target.dialogBG = null;

    // Detaching the listeners stops later clicks from reaching a dialog whose fields are now null.
    exportArtworksClickView.setOnClickListener(null);
    exportArtworksClickView = null;
    duplicateClickView.setOnClickListener(null);
    duplicateClickView = null;
    syncClickView.setOnClickListener(null);
    syncClickView = null;
    changeColorClickView.setOnClickListener(null);
    changeColorClickView = null;
    renameClickView.setOnClickListener(null);
    renameClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    // The null check matches the optional binding of dialogBG.
    if (dialogBGClickView != null) {
      dialogBGClickView.setOnClickListener(null);
      dialogBGClickView = null;
    }
  }
}
