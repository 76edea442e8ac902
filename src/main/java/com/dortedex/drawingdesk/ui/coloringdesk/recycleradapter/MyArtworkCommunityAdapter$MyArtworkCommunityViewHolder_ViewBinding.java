/*
 * Connects each view field of the artwork-community item holder to its view in an inflated item
 * layout, and later drops those references. The constructor fills all twenty-four fields in one
 * pass, from the profile header through the like, view and more controls to the loading overlay.
 * unbind nulls the same fields and its own target link, so each binding can be undone only once.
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

public class MyArtworkCommunityAdapter$MyArtworkCommunityViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MyArtworkCommunityAdapter.MyArtworkCommunityViewHolder target;

  /**
   * Each lookup finds the view by id and casts it to the given class. ButterKnife's Utils throws
   * an IllegalStateException naming the quoted field when the id is absent or the view has another
   * type, so a layout without one of these ids fails here rather than later on a null field.
   */
  public MyArtworkCommunityAdapter$MyArtworkCommunityViewHolder_ViewBinding(
      MyArtworkCommunityAdapter.MyArtworkCommunityViewHolder target,
      View view) {
    // Stored before the lookups so unbind can reach the same holder afterwards.
    this.target = target;
    target.imProfilePic =
        Utils.findRequiredViewAsType(view, R.id.imProfilePic,
            "field 'imProfilePic'", ImageView.class);
    // The avatar frame is bound as a CardView so the adapter can set its corner radius directly.
    target.profileBGChild =
        Utils.findRequiredViewAsType(view,
            R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.profilePicContainer =
        Utils.findRequiredViewAsType(view, R.id.profilePicContainer,
            "field 'profilePicContainer'", RelativeLayout.class);
    target.tvProfileName =
        Utils.findRequiredViewAsType(view,
            R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.profileNameContainer =
        Utils.findRequiredViewAsType(view, R.id.profileNameContainer,
            "field 'profileNameContainer'", RelativeLayout.class);
    target.timerImage =
        Utils.findRequiredViewAsType(view, R.id.timerImage,
            "field 'timerImage'", ImageView.class);
    target.tvPostPublishedDate =
        Utils.findRequiredViewAsType(view,
            R.id.tvPostPublishedDate, "field 'tvPostPublishedDate'", TextView.class);
    target.nameContainer =
        Utils.findRequiredViewAsType(view, R.id.nameContainer,
            "field 'nameContainer'", LinearLayout.class);
    target.profileContainer =
        Utils.findRequiredViewAsType(view,
            R.id.profileContainer, "field 'profileContainer'", LinearLayout.class);
    target.imPublishedImage =
        Utils.findRequiredViewAsType(view, R.id.imPublishedImage,
            "field 'imPublishedImage'", ImageView.class);
    target.imPlay =
        Utils.findRequiredViewAsType(view, R.id.imPlay,
            "field 'imPlay'", ImageView.class);
    target.imLike =
        Utils.findRequiredViewAsType(view, R.id.imLike,
            "field 'imLike'", ImageView.class);
    target.likeImageContainer =
        Utils.findRequiredViewAsType(view, R.id.likeImageContainer,
            "field 'likeImageContainer'", RelativeLayout.class);
    target.tvLikesCount =
        Utils.findRequiredViewAsType(view,
            R.id.tvLikesCount, "field 'tvLikesCount'", TextView.class);
    target.imView =
        Utils.findRequiredViewAsType(view, R.id.imView,
            "field 'imView'", ImageView.class);
    target.viewImageContainer =
        Utils.findRequiredViewAsType(view, R.id.viewImageContainer,
            "field 'viewImageContainer'", RelativeLayout.class);
    target.tvViewsCount =
        Utils.findRequiredViewAsType(view,
            R.id.tvViewsCount, "field 'tvViewsCount'", TextView.class);
    target.imMore =
        Utils.findRequiredViewAsType(view, R.id.imMore,
            "field 'imMore'", ImageView.class);
    target.moreImageContainer =
        Utils.findRequiredViewAsType(view, R.id.moreImageContainer,
            "field 'moreImageContainer'", RelativeLayout.class);
    target.bottomContainer =
        Utils.findRequiredViewAsType(view, R.id.bottomContainer,
            "field 'bottomContainer'", LinearLayout.class);
    // postContainer is also a CardView, which lets the adapter set its elevation and margins.
    target.postContainer =
        Utils.findRequiredViewAsType(view, R.id.postContainer,
            "field 'postContainer'", CardView.class);
    target.contentsParentView =
        Utils.findRequiredViewAsType(view,
            R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    // This Lottie view and the frame below it make up the loading overlay that the adapter shows
    // on one row at a time.
    target.loadingView =
        Utils.findRequiredViewAsType(view, R.id.loadingView,
            "field 'loadingView'", LottieAnimationView.class);
    target.loadingFrameLayout =
        Utils.findRequiredViewAsType(view,
            R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first so that the field can be cleared before the views are
    // released.
    MyArtworkCommunityAdapter.MyArtworkCommunityViewHolder target =
        this.target;
    // After the first unbind, target is null, so any later call skips this block.
    if (target != null) {
      this.target = null;
      target.imProfilePic = null;
      target.profileBGChild = null;
      target.profilePicContainer = null;
      target.tvProfileName = null;
      target.profileNameContainer = null;
      target.timerImage = null;
      target.tvPostPublishedDate = null;
      target.nameContainer = null;
      target.profileContainer = null;
      target.imPublishedImage = null;
      target.imPlay = null;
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
      target.contentsParentView = null;
      target.loadingView = null;
      target.loadingFrameLayout = null;
      return;
    }
    // Reached only when target is already null, which means on a second unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
