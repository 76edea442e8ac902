/*
 * Binds the five row views of a folder-list item to the holder's fields by id, and clears them
 * again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor leads here, so the
 * fields are set before that constructor goes on to resize iconContainer and imIcon.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ArtworkOptionsListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ArtworkOptionsListRecyclerAdapter.ViewHolder target;

  @UiThread
  public ArtworkOptionsListRecyclerAdapter$ViewHolder_ViewBinding(
      ArtworkOptionsListRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view has another type;
    // the quoted text names the field in that error.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", ImageView.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.iconContainer, "field 'iconContainer'", RelativeLayout.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field 'tvFolderName'", TextView.class);
    target.textViewContainer = Utils.findRequiredViewAsType(source, R.id.textViewContainer, "field 'textViewContainer'", RelativeLayout.class);
    target.adapterParentView = Utils.findRequiredViewAsType(source, R.id.adapterParentView, "field 'adapterParentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtworkOptionsListRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.iconContainer = null;
    target.tvFolderName = null;
    target.textViewContainer = null;
    target.adapterParentView = null;
  }
}
