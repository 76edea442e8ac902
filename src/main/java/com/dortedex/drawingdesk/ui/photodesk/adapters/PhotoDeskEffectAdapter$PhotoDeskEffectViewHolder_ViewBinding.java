/*
 * Looks up the five views of an effect row by id and stores them in the PhotoDeskEffectViewHolder
 * fields that the adapter uses for the thumbnail, title, card background, rotating container and
 * lock crown; unbind nulls the same fields.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class PhotoDeskEffectAdapter$PhotoDeskEffectViewHolder_ViewBinding implements Unbinder {
  private PhotoDeskEffectAdapter.PhotoDeskEffectViewHolder target;

  public PhotoDeskEffectAdapter$PhotoDeskEffectViewHolder_ViewBinding(
      PhotoDeskEffectAdapter.PhotoDeskEffectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so the row layout
    // must contain all five views.
    target.imEffect = Utils.findRequiredViewAsType(source, R.id.imEffect, "field 'imEffect'", ImageView.class);
    target.titleEffect = Utils.findRequiredViewAsType(source, R.id.titleEffect, "field 'titleEffect'", TextView.class);
    target.item_row_photo_desk = Utils.findRequiredViewAsType(source, R.id.item_row_photo_desk, "field 'item_row_photo_desk'", CardView.class);
    target.cardContainerPhotoDesk = Utils.findRequiredViewAsType(source, R.id.cardContainerPhotoDesk, "field 'cardContainerPhotoDesk'", LinearLayout.class);
    target.imCrown = Utils.findRequiredViewAsType(source, R.id.imCrown, "field 'imCrown'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoDeskEffectAdapter.PhotoDeskEffectViewHolder target = this.target;
    // Nulling target first means only the first unbind clears the fields; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imEffect = null;
    target.titleEffect = null;
    target.item_row_photo_desk = null;
    target.cardContainerPhotoDesk = null;
    target.imCrown = null;
  }
}
