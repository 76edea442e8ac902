/*
 * Looks up each of the seventeen child views of a notification row by resource id and stores each
 * one in the matching field of a NotificationsViewAdapter.ViewHolder. unbind later clears those
 * fields. The constructor runs on the UI thread, with the row's root view as the search source.
 * unbind reverses it and works only once per binding. Between the two calls, every field holds a
 * view of its declared widget type.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.view.View;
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

public class NotificationsViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private NotificationsViewAdapter.ViewHolder target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType fails when the id is absent under
   * source or the view is not of the requested class, and the quoted field name appears in that
   * failure message. The lookups are independent of each other, so their order carries no meaning.
   */
  @UiThread
  public NotificationsViewAdapter$ViewHolder_ViewBinding(NotificationsViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imProfilePic = Utils.findRequiredViewAsType(source, R.id.imProfilePic, "field 'imProfilePic'", ImageView.class);
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.profilePicContainer = Utils.findRequiredViewAsType(source, R.id.profilePicContainer, "field 'profilePicContainer'", RelativeLayout.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", RelativeLayout.class);
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.timerImage, "field 'timerImage'", ImageView.class);
    target.tvPostPublishedDate = Utils.findRequiredViewAsType(source, R.id.tvPostPublishedDate, "field 'tvPostPublishedDate'", TextView.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'nameContainer'", LinearLayout.class);
    target.imgFeatured = Utils.findRequiredViewAsType(source, R.id.imgFeatured, "field 'imgFeatured'", ImageView.class);
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.followIcon, "field 'followIcon'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.followButton, "field 'followButton'", LinearLayout.class);
    target.imgContetnt = Utils.findRequiredViewAsType(source, R.id.imgContetnt, "field 'imgContetnt'", ImageView.class);
    target.followContainer = Utils.findRequiredViewAsType(source, R.id.followContainer, "field 'followContainer'", LinearLayout.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profileContainer, "field 'profileContainer'", LinearLayout.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.postContainer, "field 'postContainer'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides this method to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationsViewAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here. The target reference is cleared
    // before the fields are nulled, so once this returns the holder keeps no references to the
    // row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imProfilePic = null;
    target.profileBGChild = null;
    target.profilePicContainer = null;
    target.tvProfileName = null;
    target.profileNameContainer = null;
    target.timerImage = null;
    target.tvPostPublishedDate = null;
    target.nameContainer = null;
    target.imgFeatured = null;
    target.followIcon = null;
    target.tvFollow = null;
    target.followButton = null;
    target.imgContetnt = null;
    target.followContainer = null;
    target.profileContainer = null;
    target.postContainer = null;
    target.contentsParentView = null;
  }
}
