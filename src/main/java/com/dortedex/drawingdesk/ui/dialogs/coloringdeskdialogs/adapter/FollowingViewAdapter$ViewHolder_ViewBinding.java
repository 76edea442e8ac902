/*
 * Connects each field of a FollowingViewAdapter.ViewHolder to the view with the matching id inside
 * a row, and clears those fields again on unbind. The constructor looks up all fifteen views
 * through ButterKnife's Utils.findRequiredViewAsType. That call throws when a view with the id is
 * missing or is not of the requested type, and the quoted field name goes into the message. unbind
 * nulls the same fields and the stored target, so each binding can be cleared once only.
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

public class FollowingViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder while bound; null after unbind marks the binding as already cleared.
   */
  private FollowingViewAdapter.ViewHolder target;

  /**
   * source must be the inflated row that contains every listed id. Each lookup is independent, so
   * their order does not matter.
   */
  @UiThread
  public FollowingViewAdapter$ViewHolder_ViewBinding(FollowingViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
    FollowingViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping references to the row's views after it is
    // unbound.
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
