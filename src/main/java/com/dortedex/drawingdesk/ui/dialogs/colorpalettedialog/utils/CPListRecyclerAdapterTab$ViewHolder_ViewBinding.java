/*
 * Binds the ten view fields of a CPListRecyclerAdapterTab.ViewHolder to views looked up by id in
 * an inflated row, and clears them again on unbind. The constructor resolves each id with
 * Utils.findRequiredViewAsType, which fails with the quoted field description when a view is
 * missing or has another type. unbind may run only once, because it drops the stored target before
 * nulling the fields.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;

public class CPListRecyclerAdapterTab$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the binding as already cleared.
   */
  private CPListRecyclerAdapterTab.ViewHolder target;

  /**
   * Every id must exist in the row layout, or construction fails before the holder has any fields
   * set.
   */
  public CPListRecyclerAdapterTab$ViewHolder_ViewBinding(CPListRecyclerAdapterTab.ViewHolder target,
      View source) {
    this.target = target;

    target.paletteTitle = Utils.findRequiredViewAsType(source, R.id.paletteTitle, "field 'paletteTitle'", DoubleClickEditText.class);
    target.rvCPInsideList = Utils.findRequiredViewAsType(source, R.id.rvCPInsideList, "field 'rvCPInsideList'", RecyclerView.class);
    target.rvContainerInsideList = Utils.findRequiredViewAsType(source, R.id.rvContainerInsideList, "field 'rvContainerInsideList'", RelativeLayout.class);
    target.imSync = Utils.findRequiredViewAsType(source, R.id.imSync, "field 'imSync'", ImageView.class);
    target.btnSync = Utils.findRequiredViewAsType(source, R.id.btnSync, "field 'btnSync'", RelativeLayout.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btnDefault, "field 'btnDefault'", CardView.class);
    target.btnSetDefault = Utils.findRequiredViewAsType(source, R.id.btnSetDefault, "field 'btnSetDefault'", CardView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
    target.tvSetDefault = Utils.findRequiredViewAsType(source, R.id.tvSetDefault, "field 'tvSetDefault'", TextView.class);
    target.rvListDetailsContainer = Utils.findRequiredViewAsType(source, R.id.rvListDetailsContainer, "field 'rvListDetailsContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CPListRecyclerAdapterTab.ViewHolder target = this.target;
    // A second unbind finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is detected by the check above.
    this.target = null;

    target.paletteTitle = null;
    target.rvCPInsideList = null;
    target.rvContainerInsideList = null;
    target.imSync = null;
    target.btnSync = null;
    target.btnDefault = null;
    target.btnSetDefault = null;
    target.btnDelete = null;
    target.tvSetDefault = null;
    target.rvListDetailsContainer = null;
  }
}
