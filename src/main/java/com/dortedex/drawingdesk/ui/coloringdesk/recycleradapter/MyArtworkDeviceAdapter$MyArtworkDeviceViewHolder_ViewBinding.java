/*
 * Connects each view field of an artwork list item holder to the matching view inside the item
 * layout, and later drops those references. The constructor looks up every field by id in the
 * given root view and casts it to that field's type. unbind then sets the same fields back to
 * null. Each instance serves exactly one holder and can be unbound only once.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class MyArtworkDeviceAdapter$MyArtworkDeviceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder target;

  @UiThread
  public MyArtworkDeviceAdapter$MyArtworkDeviceViewHolder_ViewBinding(
      MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the item layout must contain all nine ids.
    target.imPublishedImage = Utils.findRequiredViewAsType(source, R.id.imPublishedImage, "field 'imPublishedImage'", ImageView.class);
    target.imPlay = Utils.findRequiredViewAsType(source, R.id.imPlay, "field 'imPlay'", ImageView.class);
    target.imExport = Utils.findRequiredViewAsType(source, R.id.imExport, "field 'imExport'", ImageView.class);
    target.exportImageContainer = Utils.findRequiredViewAsType(source, R.id.exportImageContainer, "field 'exportImageContainer'", RelativeLayout.class);
    target.imMore = Utils.findRequiredViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    target.moreImageContainer = Utils.findRequiredViewAsType(source, R.id.moreImageContainer, "field 'moreImageContainer'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.postContainer, "field 'postContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above instead of clearing
    // the fields again.
    this.target = null;

    target.imPublishedImage = null;
    target.imPlay = null;
    target.imExport = null;
    target.exportImageContainer = null;
    target.imMore = null;
    target.moreImageContainer = null;
    target.bottomContainer = null;
    target.postContainer = null;
    target.contentsParentView = null;
  }
}
