/*
 * Connects each view field of a CommunityRecentAdapter row holder to the widget with the matching
 * id inside that row's layout, and later lets go of them. The constructor looks up every id under
 * the given root view and stores each cast result straight into the holder's package-visible
 * fields. unbind() clears those same fields and its own reference to the holder. The methods must
 * run in that order, and unbind() only once, because the holder reference is the only state kept
 * between them.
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
 * Each instance serves one holder, from binding until release.
 */
public class CommunityRecentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); once it is null, the bindings count as already
   * cleared.
   */
  private CommunityRecentAdapter.ViewHolder target;

  /**
   * source is the inflated row root, and every id below must exist under it, so the row layout and
   * this list of ids have to change together.
   */
  public CommunityRecentAdapter$ViewHolder_ViewBinding(CommunityRecentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the match to the given class. If
    // the id is absent or the widget is of another type, it throws, and the quoted field
    // description goes into the message so the failing field can be named.
    target.imProfilePic = Utils.findRequiredViewAsType(source, R.id.imProfilePic, "field 'imProfilePic'", ImageView.class);
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.profilePicContainer = Utils.findRequiredViewAsType(source, R.id.profilePicContainer, "field 'profilePicContainer'", RelativeLayout.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", RelativeLayout.class);
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.timerImage, "field 'timerImage'", ImageView.class);
    target.tvPostPublishedDate = Utils.findRequiredViewAsType(source, R.id.tvPostPublishedDate, "field 'tvPostPublishedDate'", TextView.class);
    target.nameContainerChild = Utils.findRequiredViewAsType(source, R.id.nameContainerChild, "field 'nameContainerChild'", LinearLayout.class);
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.imgFollow, "field 'imgFollow'", ImageView.class);
    target.followContainer = Utils.findRequiredViewAsType(source, R.id.followContainer, "field 'followContainer'", RelativeLayout.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'nameContainer'", LinearLayout.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profileContainer, "field 'profileContainer'", LinearLayout.class);
    target.tvProfileNameTodayFeatured = Utils.findRequiredViewAsType(source, R.id.tvProfileNameTodayFeatured, "field 'tvProfileNameTodayFeatured'", TextView.class);
    target.todayDate = Utils.findRequiredViewAsType(source, R.id.todayDate, "field 'todayDate'", RelativeLayout.class);
    target.tvPostPublishedDateTodayFeatured = Utils.findRequiredViewAsType(source, R.id.tvPostPublishedDateTodayFeatured, "field 'tvPostPublishedDateTodayFeatured'", TextView.class);
    target.nameContainerChildTodayFeatured = Utils.findRequiredViewAsType(source, R.id.nameContainerChildTodayFeatured, "field 'nameContainerChildTodayFeatured'", LinearLayout.class);
    target.imProfilePicTodayFeatured = Utils.findRequiredViewAsType(source, R.id.imProfilePicTodayFeatured, "field 'imProfilePicTodayFeatured'", ImageView.class);
    // The TodayFeatured widgets are looked up the same way as the plain ones, so the layout must
    // contain them even though the holder hides their container as soon as it is bound.
    target.profileBGChildTodayFeatured = Utils.findRequiredViewAsType(source, R.id.profileBGChildTodayFeatured, "field 'profileBGChildTodayFeatured'", CardView.class);
    target.profilePicContainerTodayFeatured = Utils.findRequiredViewAsType(source, R.id.profilePicContainerTodayFeatured, "field 'profilePicContainerTodayFeatured'", RelativeLayout.class);
    target.nameContainerTodayFeatured = Utils.findRequiredViewAsType(source, R.id.nameContainerTodayFeatured, "field 'nameContainerTodayFeatured'", LinearLayout.class);
    target.profileContainerTodayFeatured = Utils.findRequiredViewAsType(source, R.id.profileContainerTodayFeatured, "field 'profileContainerTodayFeatured'", LinearLayout.class);
    target.imPublishedImage = Utils.findRequiredViewAsType(source, R.id.imPublishedImage, "field 'imPublishedImage'", ImageView.class);
    target.imPlay = Utils.findRequiredViewAsType(source, R.id.imPlay, "field 'imPlay'", ImageView.class);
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
    target.contentsParentView = Utils.findRequiredViewAsType(source, R.id.contentsParentView, "field 'contentsParentView'", RelativeLayout.class);
    // loadingView is cast to the Lottie animation view type, so the widget with this id has to be
    // that view or a subclass of it.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LottieAnimationView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before any of the holder's fields are
    // touched.
    CommunityRecentAdapter.ViewHolder target = this.target;
    // A second call, or any call after the reference was cleared, fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the holder's references to the row's widgets. Any use
    // of them after this point, for example in onBindViewHolder, would throw a
    // NullPointerException.
    target.imProfilePic = null;
    target.profileBGChild = null;
    target.profilePicContainer = null;
    target.tvProfileName = null;
    target.profileNameContainer = null;
    target.timerImage = null;
    target.tvPostPublishedDate = null;
    target.nameContainerChild = null;
    target.imgFollow = null;
    target.followContainer = null;
    target.nameContainer = null;
    target.profileContainer = null;
    target.tvProfileNameTodayFeatured = null;
    target.todayDate = null;
    target.tvPostPublishedDateTodayFeatured = null;
    target.nameContainerChildTodayFeatured = null;
    target.imProfilePicTodayFeatured = null;
    target.profileBGChildTodayFeatured = null;
    target.profilePicContainerTodayFeatured = null;
    target.nameContainerTodayFeatured = null;
    target.profileContainerTodayFeatured = null;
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
  }
}
