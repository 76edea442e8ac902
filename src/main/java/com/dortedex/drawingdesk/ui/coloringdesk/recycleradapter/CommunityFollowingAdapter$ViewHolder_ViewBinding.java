/*
 * Connects each view field of a CommunityFollowingAdapter.ViewHolder to the matching view in one
 * inflated item layout, and later releases those links. The constructor looks up every id inside
 * the source view and writes the typed result straight into the holder's package-visible fields.
 * unbind nulls those same fields and drops the holder reference, so the object is built once and
 * unbound at most once. A second unbind throws.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter;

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
 * Holds the holder between binding and unbinding, and implements Unbinder so that one unbind call
 * can release all of its views.
 */
public class CommunityFollowingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the bindings as cleared and makes a
   * repeated unbind fail.
   */
  private CommunityFollowingAdapter.ViewHolder target;

  /**
   * source is the root of the item layout and each id is searched within it; the quoted string
   * names the field in the exception raised when a view is missing or has a different class.
   */
  public CommunityFollowingAdapter$ViewHolder_ViewBinding(CommunityFollowingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must succeed before the next runs, so one absent id in the layout stops
    // construction with the earlier fields already set on the holder.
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
    // The layout must declare postContainer and profileBGChild as CardView, because the adapter
    // calls CardView methods on both.
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.postContainer, "field 'postContainer'", CardView.class);
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    target.nameContainerChild = Utils.findRequiredViewAsType(source, R.id.nameContainerChild, "field 'nameContainerChild'", LinearLayout.class);
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.imgFollow, "field 'imgFollow'", ImageView.class);
    target.profileContainerTodayFeatured = Utils.findRequiredViewAsType(source, R.id.profileContainerTodayFeatured, "field 'profileContainerTodayFeatured'", LinearLayout.class);
    // loadingView must be a LottieAnimationView in the layout, or this type check fails.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
    target.imPlay = Utils.findRequiredViewAsType(source, R.id.imPlay, "field 'imPlay'", ImageView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so that the reference can be nulled before the holder's
    // fields are cleared.
    CommunityFollowingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 27 fields that the constructor assigned, in the same order, so the holder
    // no longer keeps the item's views reachable.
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
    target.loadingView = null;
    target.imPlay = null;
    target.loadingFrameLayout = null;
  }
}
