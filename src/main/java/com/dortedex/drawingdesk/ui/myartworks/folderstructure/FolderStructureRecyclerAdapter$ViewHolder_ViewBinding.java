/*
 * Wires the views of one folder row into the adapter's ViewHolder fields and clears them again.
 * The constructor looks up each view by ID in the inflated row and stores it in the matching
 * package-private field. unbind drops those references and can run only once per binding.
 */
package com.dortedex.drawingdesk.ui.myartworks.folderstructure;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;
import com.divyanshu.colorseekbar.ColorSeekBar;

public class FolderStructureRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private FolderStructureRecyclerAdapter.ViewHolder target;

  @UiThread
  public FolderStructureRecyclerAdapter$ViewHolder_ViewBinding(
      FolderStructureRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is absent from the row or the view has
    // another type, and names the field in the message. The row layout must therefore hold all
    // eleven views.
    target.folderImagesContainer = Utils.findRequiredViewAsType(source, R.id.folderImagesContainer, "field 'folderImagesContainer'", RelativeLayout.class);
    target.folderName = Utils.findRequiredViewAsType(source, R.id.folderName, "field 'folderName'", SingleClickEditText.class);
    target.folderNameContainer = Utils.findRequiredViewAsType(source, R.id.folderNameContainer, "field 'folderNameContainer'", RelativeLayout.class);
    target.tvFolderCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvFolderCreatedDate, "field 'tvFolderCreatedDate'", TextView.class);
    target.btnHamburger = Utils.findRequiredViewAsType(source, R.id.btnHamburger, "field 'btnHamburger'", RelativeLayout.class);
    target.folderContainer = Utils.findRequiredViewAsType(source, R.id.folderContainer, "field 'folderContainer'", LinearLayout.class);
    target.rvItemContainer = Utils.findRequiredViewAsType(source, R.id.rvItemContainer, "field 'rvItemContainer'", FrameLayout.class);
    target.folderBG = Utils.findRequiredViewAsType(source, R.id.folderBG, "field 'folderBG'", ImageView.class);
    target.imMore = Utils.findRequiredViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorSeekBar, "field 'colorSeekBar'", ColorSeekBar.class);
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.timerImage, "field 'timerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderStructureRecyclerAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding stops holding the holder.
    this.target = null;

    // Nulling the fields lets the row's views be collected even if the holder lives on; the holder
    // must not use them afterwards.
    target.folderImagesContainer = null;
    target.folderName = null;
    target.folderNameContainer = null;
    target.tvFolderCreatedDate = null;
    target.btnHamburger = null;
    target.folderContainer = null;
    target.rvItemContainer = null;
    target.folderBG = null;
    target.imMore = null;
    target.colorSeekBar = null;
    target.timerImage = null;
  }
}
