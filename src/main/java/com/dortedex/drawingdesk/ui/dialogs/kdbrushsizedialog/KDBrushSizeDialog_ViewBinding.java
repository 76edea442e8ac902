/*
 * Binds the brush size dialog's views by id and clears them again. The one-argument constructor
 * looks the views up under the dialog window's decor view, so it works only once setContentView
 * has run. Each lookup throws an exception naming the field if its id is missing or holds a view
 * of another type.
 */
package com.dortedex.drawingdesk.ui.dialogs.kdbrushsizedialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class KDBrushSizeDialog_ViewBinding implements Unbinder {
  private KDBrushSizeDialog target;

  public KDBrushSizeDialog_ViewBinding(KDBrushSizeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public KDBrushSizeDialog_ViewBinding(KDBrushSizeDialog target, View source) {
    this.target = target;

    target.imArrow = Utils.findRequiredViewAsType(source, R.id.imArrow, "field 'imArrow'", ImageView.class);
    target.arrowContainer = Utils.findRequiredViewAsType(source, R.id.arrowContainer, "field 'arrowContainer'", RelativeLayout.class);
    target.seekBarBG = Utils.findRequiredViewAsType(source, R.id.seekBarBG, "field 'seekBarBG'", ImageView.class);
    target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSize, "field 'seekBarSize'", AppCompatSeekBar.class);
    target.imDot = Utils.findRequiredViewAsType(source, R.id.imDot, "field 'imDot'", ImageView.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.dotContainer, "field 'dotContainer'", RelativeLayout.class);
    target.cvToolContainer = Utils.findRequiredViewAsType(source, R.id.cvToolContainer, "field 'cvToolContainer'", CardView.class);
  }

  /**
   * Works only once: target is nulled first, so a second unbind throws instead of clearing again.
   */
  @Override
  public void unbind() {
    KDBrushSizeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imArrow = null;
    target.arrowContainer = null;
    target.seekBarBG = null;
    target.seekBarSize = null;
    target.imDot = null;
    target.dotContainer = null;
    target.cvToolContainer = null;
  }
}
