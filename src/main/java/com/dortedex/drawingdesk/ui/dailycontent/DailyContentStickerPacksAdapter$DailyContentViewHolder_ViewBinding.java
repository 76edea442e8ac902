/*
 * Connects a DailyContentViewHolder to the five views in its item layout and later releases them.
 * The constructor looks up each view by id under the given source view and assigns it, typed, to
 * the holder's matching field; unbind clears those fields again and can succeed only once.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class DailyContentStickerPacksAdapter$DailyContentViewHolder_ViewBinding implements Unbinder {
  private DailyContentStickerPacksAdapter.DailyContentViewHolder target;

  public DailyContentStickerPacksAdapter$DailyContentViewHolder_ViewBinding(
      DailyContentStickerPacksAdapter.DailyContentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes
    // Utils.findRequiredViewAsType fail with the quoted field description in its message.
    target.stickerPackThumb = Utils.findRequiredViewAsType(source, R.id.stickerPackThumb, "field 'stickerPackThumb'", ImageView.class);
    target.stickerPackName = Utils.findRequiredViewAsType(source, R.id.stickerPackName, "field 'stickerPackName'", TextView.class);
    target.stickerPackNameContainer = Utils.findRequiredViewAsType(source, R.id.stickerPackNameContainer, "field 'stickerPackNameContainer'", CardView.class);
    target.stickerPackNameCardContainer = Utils.findRequiredViewAsType(source, R.id.stickerPackNameCardContainer, "field 'stickerPackNameCardContainer'", RelativeLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second unbind call finds null and throws.
    DailyContentStickerPacksAdapter.DailyContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerPackThumb = null;
    target.stickerPackName = null;
    target.stickerPackNameContainer = null;
    target.stickerPackNameCardContainer = null;
    target.mainContainer = null;
  }
}
