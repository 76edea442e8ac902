/*
 * Binds fifteen views of an inflated layout onto the matching fields of a BookFragment and later
 * clears them. The constructor looks up each id in the source view and casts the view to the
 * field's type, failing with an exception that names the field if an id is missing or has another
 * view type. unbind nulls the same fields, works once, and throws on any later call.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.FlingRecyclerView;

public class BookFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private BookFragment target;

  /**
   * source must be the root of a layout that contains every id below. The fragment's view fields
   * can only be used once this constructor has finished.
   */
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.rvContentCategory = Utils.findRequiredViewAsType(source, R.id.rvContentCategory, "field 'rvContentCategory'", RecyclerView.class);
    target.rvContentCategoryContainer = Utils.findRequiredViewAsType(source, R.id.rvContentCategoryContainer, "field 'rvContentCategoryContainer'", CardView.class);
    // The view with this id must be a FlingRecyclerView or a subclass of it; a plain RecyclerView
    // in the layout would fail the cast.
    target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", FlingRecyclerView.class);
    target.rvContentsContainer = Utils.findRequiredViewAsType(source, R.id.rvContentsContainer, "field 'rvContentsContainer'", RelativeLayout.class);
    target.countDownContainer = Utils.findRequiredViewAsType(source, R.id.countDownContainer, "field 'countDownContainer'", RelativeLayout.class);
    target.fragmentBookContainer = Utils.findRequiredViewAsType(source, R.id.fragmentBookContainer, "field 'fragmentBookContainer'", LinearLayout.class);
    target.tvFreePictureInTitle = Utils.findRequiredViewAsType(source, R.id.tvFreePictureInTitle, "field 'tvFreePictureInTitle'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvMins = Utils.findRequiredViewAsType(source, R.id.tvMins, "field 'tvMins'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", TextView.class);
    target.imGiftBox = Utils.findRequiredViewAsType(source, R.id.imGiftBox, "field 'imGiftBox'", ImageView.class);
    target.containerGiftBox = Utils.findRequiredViewAsType(source, R.id.containerGiftBox, "field 'containerGiftBox'", RelativeLayout.class);
    target.timerContainer = Utils.findRequiredViewAsType(source, R.id.timerContainer, "field 'timerContainer'", LinearLayout.class);
    target.tvColon1 = Utils.findRequiredViewAsType(source, R.id.tvColon1, "field 'tvColon1'", TextView.class);
    target.tvColon2 = Utils.findRequiredViewAsType(source, R.id.tvColon2, "field 'tvColon2'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be nulled after this.target is cleared.
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout it no longer
    // shows. The fields stay null until the next binding.
    target.rvContentCategory = null;
    target.rvContentCategoryContainer = null;
    target.rvContents = null;
    target.rvContentsContainer = null;
    target.countDownContainer = null;
    target.fragmentBookContainer = null;
    target.tvFreePictureInTitle = null;
    target.tvHours = null;
    target.tvMins = null;
    target.tvSeconds = null;
    target.imGiftBox = null;
    target.containerGiftBox = null;
    target.timerContainer = null;
    target.tvColon1 = null;
    target.tvColon2 = null;
  }
}
