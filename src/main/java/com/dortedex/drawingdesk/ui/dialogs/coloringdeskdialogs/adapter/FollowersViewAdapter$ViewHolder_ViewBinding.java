/*
 * Looks up each view the follower row holder needs in the inflated item view, casts it to the
 * expected widget type and stores it in the holder's fields; unbind later sets those same fields
 * back to null. The constructor must run before unbind, and unbind works only once per binding.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class FollowersViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, and null here means the bindings were
   * already cleared.
   */
  private FollowersViewAdapter.ViewHolder target;

  @UiThread
  public FollowersViewAdapter$ViewHolder_ViewBinding(FollowersViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is a different view type, and
    // names the field in the message, so a layout change that drops or retypes a view fails here
    // rather than at first use.
    target.imProfilePic = Utils.findRequiredViewAsType(source, R.id.imProfilePic, "field 'imProfilePic'", ImageView.class);
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.profilePicContainer = Utils.findRequiredViewAsType(source, R.id.profilePicContainer, "field 'profilePicContainer'", RelativeLayout.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", RelativeLayout.class);
    target.tvPostLike = Utils.findRequiredViewAsType(source, R.id.tvPostLike, "field 'tvPostLike'", TextView.class);
    target.nameContainerChild = Utils.findRequiredViewAsType(source, R.id.nameContainerChild, "field 'nameContainerChild'", LinearLayout.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'nameContainer'", LinearLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.followButton, "field 'followButton'", LinearLayout.class);
    target.followContainer = Utils.findRequiredViewAsType(source, R.id.followContainer, "field 'followContainer'", FrameLayout.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profileContainer, "field 'profileContainer'", LinearLayout.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.postContainer, "field 'postContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.followIcon, "field 'followIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowersViewAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the holder
    // even though the fields are still being reset.
    this.target = null;

    // Nulling every field drops the holder's references to the views of the row, so a holder that
    // lives on does not keep the whole view tree reachable.
    target.imProfilePic = null;
    target.profileBGChild = null;
    target.profilePicContainer = null;
    target.tvProfileName = null;
    target.profileNameContainer = null;
    target.tvPostLike = null;
    target.nameContainerChild = null;
    target.nameContainer = null;
    target.tvFollow = null;
    target.followButton = null;
    target.followContainer = null;
    target.profileContainer = null;
    target.postContainer = null;
    target.contentsParentView = null;
    target.followIcon = null;
  }
}
