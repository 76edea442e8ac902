/*
 * Finds ArtworkOptionsDialog's eight annotated views under a root view, assigns them to its
 * fields, and sends taps on btnMove, dialogContainer and dialogBG to its onViewClicked method.
 * unbind nulls those fields and removes the three listeners, and it can succeed only once.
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

public class ArtworkOptionsDialog_ViewBinding implements Unbinder {
  private ArtworkOptionsDialog target;

  /**
   * This field and the next two hold the three clickable views so unbind can still reach them
   * after nulling the target's fields.
   */
  private View view7f0a018d;

  private View view7f0a035c;

  private View view7f0a035b;

  /**
   * Uses the window's decor view, so the dialog's content must already be set, or the required
   * lookups throw.
   */
  public ArtworkOptionsDialog_ViewBinding(ArtworkOptionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtworkOptionsDialog_ViewBinding(final ArtworkOptionsDialog target, View source) {
    this.target = target;

    View view;
    target.tvExportArtworks = Utils.findRequiredViewAsType(source, R.id.tvExportArtworks, "field 'tvExportArtworks'", TextView.class);
    target.rvFoldersList = Utils.findRequiredViewAsType(source, R.id.rvFoldersList, "field 'rvFoldersList'", RecyclerView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tvMove, "field 'tvMove'", TextView.class);
    // Found as a plain View and then cast to CardView, so the same object serves as both field and
    // click source.
    view = Utils.findRequiredView(source, R.id.btnMove, "field 'btnMove' and method 'onViewClicked'");
    target.btnMove = Utils.castView(view, R.id.btnMove, "field 'btnMove'", CardView.class);
    view7f0a018d = view;
    // Debounced so a fast double tap triggers only one move request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottomBtnContainer, "field 'bottomBtnContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'onViewClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", CardView.class);
    view7f0a035c = view;
    // The card gets a listener too, which lets onViewClicked receive its taps and ignore them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialogBG, "field 'dialogBG' and method 'onViewClicked'");
    target.dialogBG = Utils.castView(view, R.id.dialogBG, "field 'dialogBG'", LinearLayout.class);
    view7f0a035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArtworkOptionsDialog target = this.target;
    // A second unbind finds the target already null and throws.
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

    // Listeners are cleared through the stored views because the target's fields were nulled
    // above.
    view7f0a018d.setOnClickListener(null);
    view7f0a018d = null;
    view7f0a035c.setOnClickListener(null);
    view7f0a035c = null;
    view7f0a035b.setOnClickListener(null);
    view7f0a035b = null;
  }
}
