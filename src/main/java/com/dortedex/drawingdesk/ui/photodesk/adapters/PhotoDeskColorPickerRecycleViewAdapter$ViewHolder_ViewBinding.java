/*
 * Binds the colour picker row's CardView into its ViewHolder and clears it again;
 * findRequiredViewAsType throws when R.id.colorCard is missing from the inflated row or is not a
 * CardView.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class PhotoDeskColorPickerRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoDeskColorPickerRecycleViewAdapter.ViewHolder target;

  public PhotoDeskColorPickerRecycleViewAdapter$ViewHolder_ViewBinding(
      PhotoDeskColorPickerRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.colorCard = Utils.findRequiredViewAsType(source, R.id.colorCard, "field 'colorCard'", CardView.class);
  }

  @Override
  public void unbind() {
    PhotoDeskColorPickerRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.colorCard = null;
  }
}
