/*
 * Binds the five views of a live-effect view holder by looking each one up by id in the item view
 * and storing it in the holder's fields, then clears those fields on unbind. The constructor must
 * run before the holder touches its views. unbind works once only, because it drops the stored
 * target and a second call throws IllegalStateException.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class PhotoDeskLiveEffectAdapter$PhotoDeskLiveEffectViewHolder_ViewBinding implements Unbinder {
  private PhotoDeskLiveEffectAdapter.PhotoDeskLiveEffectViewHolder target;

  @UiThread
  public PhotoDeskLiveEffectAdapter$PhotoDeskLiveEffectViewHolder_ViewBinding(
      PhotoDeskLiveEffectAdapter.PhotoDeskLiveEffectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing from the layout or the view
    // found is not of the expected class.
    target.imEffect = Utils.findRequiredViewAsType(source, R.id.imEffect, "field 'imEffect'", ImageView.class);
    target.titleEffect = Utils.findRequiredViewAsType(source, R.id.titleEffect, "field 'titleEffect'", TextView.class);
    target.item_row_photo_desk = Utils.findRequiredViewAsType(source, R.id.item_row_photo_desk, "field 'item_row_photo_desk'", CardView.class);
    target.cardContainerPhotoDesk = Utils
        .findRequiredViewAsType(source, R.id.cardContainerPhotoDesk, "field 'cardContainerPhotoDesk'", LinearLayout.class);
    target.imCrown = Utils.findRequiredViewAsType(source, R.id.imCrown, "field 'imCrown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDeskLiveEffectAdapter.PhotoDeskLiveEffectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imEffect = null;
    target.titleEffect = null;
    target.item_row_photo_desk = null;
    target.cardContainerPhotoDesk = null;
    target.imCrown = null;
  }
}
