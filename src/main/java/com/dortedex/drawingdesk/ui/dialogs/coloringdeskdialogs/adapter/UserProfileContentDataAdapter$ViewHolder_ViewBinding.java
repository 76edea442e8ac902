/*
 * Connects each view field of an adapter row holder to the matching view in an inflated row
 * layout, and later disconnects them. The constructor looks up every required view by id under the
 * given root and assigns it, cast to the field's declared type, straight into the holder's
 * package-visible fields. Construction must come first; unbind may then be called once, after
 * which the holder's fields are all null again.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

/**
 * Pairs one row holder with its views; the stored target is the only state and marks whether the
 * bindings are still live.
 */
public class UserProfileContentDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null so that a second call can be
   * detected.
   */
  private UserProfileContentDataAdapter.ViewHolder target;

  /**
   * Looks up all twenty-seven fields from the same source view; if the row layout lacks one of
   * these ids, or it holds a view of a different type, ButterKnife throws an exception naming the
   * field and construction stops.
   */
  public UserProfileContentDataAdapter$ViewHolder_ViewBinding(
      UserProfileContentDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string only labels the field in the error message; the lookup itself goes by the
    // resource id.
    target.imProfilePic = Utils.findRequiredViewAsType(source, R.id.imProfilePic, "field 'imProfilePic'", ImageView.class);
    target.profilePicContainer = Utils.findRequiredViewAsType(source, R.id.profilePicContainer, "field 'profilePicContainer'", RelativeLayout.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", RelativeLayout.class);
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.timerImage, "field 'timerImage'", ImageView.class);
    target.tvPostPublishedDate = Utils.findRequiredViewAsType(source, R.id.tvPostPublishedDate, "field 'tvPostPublishedDate'", TextView.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'nameContainer'", LinearLayout.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profileContainer, "field 'profileContainer'", LinearLayout.class);
    target.imPublishedImage = Utils.findRequiredViewAsType(source, R.id.imPublishedImage, "field 'imPublishedImage'", ImageView.class);
    target.imLike = Utils.findRequiredViewAsType(source, R.id.imLike, "field 'imLike'", ImageView.class);
    target.likeImageContainer = Utils.findRequiredViewAsType(source, R.id.likeImageContainer, "field 'likeImageContainer'", RelativeLayout.class);
    target.tvLikesCount = Utils.findRequiredViewAsType(source, R.id.tvLikesCount, "field 'tvLikesCount'", TextView.class);
    target.imView = Utils.findRequiredViewAsType(source, R.id.imView, "field 'imView'", ImageView.class);
    target.viewImageContainer = Utils.findRequiredViewAsType(source, R.id.viewImageContainer, "field 'viewImageContainer'", RelativeLayout.class);
    target.tvViewsCount = Utils.findRequiredViewAsType(source, R.id.tvViewsCount, "field 'tvViewsCount'", TextView.class);
    target.imMore = Utils.findRequiredViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    target.moreImageContainer = Utils.findRequiredViewAsType(source, R.id.moreImageContainer, "field 'moreImageContainer'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.postContainer, "field 'postContainer'", CardView.class);
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    target.nameContainerChild = Utils.findRequiredViewAsType(source, R.id.nameContainerChild, "field 'nameContainerChild'", LinearLayout.class);
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.imgFollow, "field 'imgFollow'", ImageView.class);
    target.profileContainerTodayFeatured = Utils.findRequiredViewAsType(source, R.id.profileContainerTodayFeatured, "field 'profileContainerTodayFeatured'", LinearLayout.class);
    target.imPlay = Utils.findRequiredViewAsType(source, R.id.imPlay, "field 'imPlay'", ImageView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
  }

  /**
   * Releases the holder's view references so that it no longer keeps the row's views alive.
   */
  @Override
  public void unbind() {
    UserProfileContentDataAdapter.ViewHolder target = this.target;
    // A second unbind fails rather than passing silently, since the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so an exception while nulling them still leaves
    // this binding marked as released.
    this.target = null;

    // Nulls the same twenty-seven fields, in the same order that the constructor assigned them.
    target.imProfilePic = null;
    target.profilePicContainer = null;
    target.tvProfileName = null;
    target.profileNameContainer = null;
    target.timerImage = null;
    target.tvPostPublishedDate = null;
    target.nameContainer = null;
    target.profileContainer = null;
    target.imPublishedImage = null;
    target.imLike = null;
    target.likeImageContainer = null;
    target.tvLikesCount = null;
    target.imView = null;
    target.viewImageContainer = null;
    target.tvViewsCount = null;
    target.imMore = null;
    target.moreImageContainer = null;
    target.bottomContainer = null;
    target.postContainer = null;
    target.profileBGChild = null;
    target.contentsParentView = null;
    target.nameContainerChild = null;
    target.imgFollow = null;
    target.profileContainerTodayFeatured = null;
    target.imPlay = null;
    target.loadingFrameLayout = null;
    target.loadingView = null;
  }
}
