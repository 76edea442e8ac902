/*
 * Binds a fragment's view fields to the views of an already inflated layout, looked up by id under
 * a root view, and undoes that binding later. The constructor fills about sixty fields on the
 * target, one lookup each. It attaches a click listener to five views: the settings icon and the
 * followers and following titles in both the plain and Portrait sets. Each listener forwards to
 * the target's single onViewClicked handler. unbind must run once, after the constructor, to null
 * every field and detach the five listeners, so nothing bound here keeps the fragment reachable.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.google.android.material.tabs.TabLayout;

public class MyArtworksFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is how a second unbind call
   * is detected and rejected.
   */
  private MyArtworksFragment target;

  /**
   * This field and the four below keep their own references to the clickable views. unbind nulls
   * the target's fields before it reaches the listeners, so it can only detach them through these
   * copies.
   */
  private View imgSettingsView;

  private View followersTitleTextView;

  private View followingTitleTextView;

  private View followersTitleTextPortraitView;

  private View followingTitleTextPortraitView;

  /**
   * source must be the root of the fragment's inflated layout. Lookups run in order, and a missing
   * view or one of the wrong class throws. Fields assigned before the throw stay set, so a failed
   * construction leaves the target partly bound and this object unusable.
   */
  public MyArtworksFragment_ViewBinding(final MyArtworksFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is absent under
    // source. The quoted text is only used in that error message, naming the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.imgSettings, "field 'imgSettings' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before assigning it. The one
    // lookup result then serves the field, the saved reference and the listener, so the tree is
    // searched once.
    target.imgSettings = Utils.castView(view, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    imgSettingsView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the next
    // main-thread pass. Its enabled flag is static, so a tap here also briefly blocks taps on the
    // other four bound views. The anonymous class captures the final target, so the view holds the
    // fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed through, so onViewClicked can tell the five sources apart, for
        // example by id. It gets the same argument whichever of them fired.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for every
    // view that needs a field but no listener, and it has the same throw-on-missing behaviour as
    // above.
    target.settingsActionBar = Utils.findRequiredViewAsType(source, R.id.settingsActionBar, "field 'settingsActionBar'", RelativeLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.profileBGLandscape = Utils.findRequiredViewAsType(source, R.id.profileBGLandscape, "field 'profileBGLandscape'", CardView.class);
    target.profileImageContainer = Utils.findRequiredViewAsType(source, R.id.profileImageContainer, "field 'profileImageContainer'", RelativeLayout.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", TextView.class);
    target.profileTextContainer = Utils.findRequiredViewAsType(source, R.id.profileTextContainer, "field 'profileTextContainer'", LinearLayout.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", FrameLayout.class);
    target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followersCountText, "field 'followersCountText'", TextView.class);
    // This is the second clickable view. It follows the same four steps as imgSettings: find,
    // cast, save and attach a listener. A new clickable view needs all four, plus the matching two
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.followersTitleText, "field 'followersTitleText' and method 'onViewClicked'");
    target.followersTitleText = Utils.castView(view, R.id.followersTitleText, "field 'followersTitleText'", TextView.class);
    followersTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.followersCountTextContainer = Utils.findRequiredViewAsType(source, R.id.followersCountTextContainer, "field 'followersCountTextContainer'", LinearLayout.class);
    target.followersCountContainer = Utils.findRequiredViewAsType(source, R.id.followersCountContainer, "field 'followersCountContainer'", FrameLayout.class);
    target.followingCountText = Utils.findRequiredViewAsType(source, R.id.followingCountText, "field 'followingCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followingTitleText, "field 'followingTitleText' and method 'onViewClicked'");
    target.followingTitleText = Utils.castView(view, R.id.followingTitleText, "field 'followingTitleText'", TextView.class);
    followingTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.followingCountTextContainer = Utils.findRequiredViewAsType(source, R.id.followingCountTextContainer, "field 'followingCountTextContainer'", LinearLayout.class);
    target.followingCountContainer = Utils.findRequiredViewAsType(source, R.id.followingCountContainer, "field 'followingCountContainer'", FrameLayout.class);
    target.publishCountText = Utils.findRequiredViewAsType(source, R.id.publishCountText, "field 'publishCountText'", TextView.class);
    target.publishTitleText = Utils.findRequiredViewAsType(source, R.id.publishTitleText, "field 'publishTitleText'", TextView.class);
    target.publishCountTextContainer = Utils.findRequiredViewAsType(source, R.id.publishCountTextContainer, "field 'publishCountTextContainer'", LinearLayout.class);
    target.publishCountContainer = Utils.findRequiredViewAsType(source, R.id.publishCountContainer, "field 'publishCountContainer'", FrameLayout.class);
    // The field and id keep the spelling likeshCountText. Renaming one without the other breaks
    // the lookup or the assignment.
    target.likeshCountText = Utils.findRequiredViewAsType(source, R.id.likeshCountText, "field 'likeshCountText'", TextView.class);
    target.likesTitleText = Utils.findRequiredViewAsType(source, R.id.likesTitleText, "field 'likesTitleText'", TextView.class);
    target.likesCountTextContainer = Utils.findRequiredViewAsType(source, R.id.likesCountTextContainer, "field 'likesCountTextContainer'", LinearLayout.class);
    target.likesCountContainer = Utils.findRequiredViewAsType(source, R.id.likesCountContainer, "field 'likesCountContainer'", FrameLayout.class);
    // This is the only optional lookup. If the layout has no view with this id, the field is set
    // to null instead of throwing, so code that uses userDetailsContainer must handle null.
    // userDetailsContainerPortrait further down is required.
    target.userDetailsContainer = Utils.findOptionalViewAsType(source, R.id.userDetailsContainer, "field 'userDetailsContainer'", LinearLayout.class);
    target.profileDataContainer = Utils.findRequiredViewAsType(source, R.id.profileDataContainer, "field 'profileDataContainer'", LinearLayout.class);
    // imgSettingsPortrait is bound as a field only. No listener is attached here, so taps on it do
    // not reach onViewClicked through this binding, unlike taps on imgSettings.
    target.imgSettingsPortrait = Utils.findRequiredViewAsType(source, R.id.imgSettingsPortrait, "field 'imgSettingsPortrait'", ImageView.class);
    target.settingsActionBarPortrait = Utils.findRequiredViewAsType(source, R.id.settingsActionBarPortrait, "field 'settingsActionBarPortrait'", RelativeLayout.class);
    target.profileImageTop = Utils.findRequiredViewAsType(source, R.id.profileImageTop, "field 'profileImageTop'", ImageView.class);
    target.profileBGChildTop = Utils.findRequiredViewAsType(source, R.id.profileBGChildTop, "field 'profileBGChildTop'", CardView.class);
    target.profileBGTop = Utils.findRequiredViewAsType(source, R.id.profileBGTop, "field 'profileBGTop'", CardView.class);
    target.profileNamePortrait = Utils.findRequiredViewAsType(source, R.id.profileNamePortrait, "field 'profileNamePortrait'", TextView.class);
    target.followersCountTextPortrait = Utils.findRequiredViewAsType(source, R.id.followersCountTextPortrait, "field 'followersCountTextPortrait'", TextView.class);
    // The Portrait followers title is the fourth clickable view and shares onViewClicked with the
    // other three so far. A tap on either followers title reaches the same handler, and only the
    // passed view tells them apart.
    view = Utils.findRequiredView(source, R.id.followersTitleTextPortrait, "field 'followersTitleTextPortrait' and method 'onViewClicked'");
    target.followersTitleTextPortrait = Utils.castView(view, R.id.followersTitleTextPortrait, "field 'followersTitleTextPortrait'", TextView.class);
    followersTitleTextPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.followersCountTextContainerPortrait = Utils.findRequiredViewAsType(source, R.id.followersCountTextContainerPortrait, "field 'followersCountTextContainerPortrait'", LinearLayout.class);
    target.followersCountContainerPortrait = Utils.findRequiredViewAsType(source, R.id.followersCountContainerPortrait, "field 'followersCountContainerPortrait'", FrameLayout.class);
    target.followingCountTextPortrait = Utils.findRequiredViewAsType(source, R.id.followingCountTextPortrait, "field 'followingCountTextPortrait'", TextView.class);
    // This is the fifth and last clickable view. It pairs with followingTitleText above in the
    // same way the two followers titles pair.
    view = Utils.findRequiredView(source, R.id.followingTitleTextPortrait, "field 'followingTitleTextPortrait' and method 'onViewClicked'");
    target.followingTitleTextPortrait = Utils.castView(view, R.id.followingTitleTextPortrait, "field 'followingTitleTextPortrait'", TextView.class);
    followingTitleTextPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.followingCountTextContainerPortrait = Utils.findRequiredViewAsType(source, R.id.followingCountTextContainerPortrait, "field 'followingCountTextContainerPortrait'", LinearLayout.class);
    target.followingCountContainerPortrait = Utils.findRequiredViewAsType(source, R.id.followingCountContainerPortrait, "field 'followingCountContainerPortrait'", FrameLayout.class);
    target.publishCountTextPortrait = Utils.findRequiredViewAsType(source, R.id.publishCountTextPortrait, "field 'publishCountTextPortrait'", TextView.class);
    target.publishTitleTextPortrait = Utils.findRequiredViewAsType(source, R.id.publishTitleTextPortrait, "field 'publishTitleTextPortrait'", TextView.class);
    target.publishCountTextContainerPortrait = Utils.findRequiredViewAsType(source, R.id.publishCountTextContainerPortrait, "field 'publishCountTextContainerPortrait'", LinearLayout.class);
    target.publishCountContainerPortrait = Utils.findRequiredViewAsType(source, R.id.publishCountContainerPortrait, "field 'publishCountContainerPortrait'", FrameLayout.class);
    target.likeshCountTextPortrait = Utils.findRequiredViewAsType(source, R.id.likeshCountTextPortrait, "field 'likeshCountTextPortrait'", TextView.class);
    target.likesTitleTextPortrait = Utils.findRequiredViewAsType(source, R.id.likesTitleTextPortrait, "field 'likesTitleTextPortrait'", TextView.class);
    target.likesCountTextContainerPortrait = Utils.findRequiredViewAsType(source, R.id.likesCountTextContainerPortrait, "field 'likesCountTextContainerPortrait'", LinearLayout.class);
    target.likesCountContainerPortrait = Utils.findRequiredViewAsType(source, R.id.likesCountContainerPortrait, "field 'likesCountContainerPortrait'", FrameLayout.class);
    target.userDetailsContainerPortrait = Utils.findRequiredViewAsType(source, R.id.userDetailsContainerPortrait, "field 'userDetailsContainerPortrait'", LinearLayout.class);
    target.profileImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.profileImageContainerPortrait, "field 'profileImageContainerPortrait'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", LinearLayout.class);
    target.scrollViewTopMargin = Utils.findRequiredViewAsType(source, R.id.scrollViewTopMargin, "field 'scrollViewTopMargin'", RelativeLayout.class);
    target.bottomScrollBar = Utils.findRequiredViewAsType(source, R.id.bottomScrollBar, "field 'bottomScrollBar'", LinearLayout.class);
    // mainScroll is a NestedScrollView, and the cast rejects any other view class found under this
    // id.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", NestedScrollView.class);
    target.profileImageScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileImageScrollUpPortrait, "field 'profileImageScrollUpPortrait'", ImageView.class);
    target.profileBGChildScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileBGChildScrollUpPortrait, "field 'profileBGChildScrollUpPortrait'", CardView.class);
    target.profileBGScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileBGScrollUpPortrait, "field 'profileBGScrollUpPortrait'", CardView.class);
    target.profileImageContainerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileImageContainerScrollUpPortrait, "field 'profileImageContainerScrollUpPortrait'", RelativeLayout.class);
    target.tvProfileEmailScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.tvProfileEmailScrollUpPortrait, "field 'tvProfileEmailScrollUpPortrait'", TextView.class);
    target.profileTextContainerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileTextContainerScrollUpPortrait, "field 'profileTextContainerScrollUpPortrait'", LinearLayout.class);
    target.profileNameContainerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileNameContainerScrollUpPortrait, "field 'profileNameContainerScrollUpPortrait'", FrameLayout.class);
    target.containerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.containerScrollUpPortrait, "field 'containerScrollUpPortrait'", LinearLayout.class);
    // tabLayout and viewPager are only found and typed here. Nothing in this binding links the
    // tabs to the pager, so any such link has to be made by the fragment after construction.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  /**
   * unbind clears what the constructor set up. It may be called at most once, and only after a
   * constructor that finished.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the method can still reach
    // the fragment's fields after this binding has let go of it.
    MyArtworksFragment target = this.target;
    // A second call finds target already null and throws instead of working on a null fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched. If a later step fails, a retry still
    // throws rather than running half the cleanup again.
    this.target = null;

    // From here on, every field the constructor assigned is nulled, including the optional
    // userDetailsContainer. After unbind, any fragment code that reads these fields gets null, so
    // it must not run until a new binding is made.
    target.imgSettings = null;
    target.settingsActionBar = null;
    target.profileImage = null;
    target.profileBGChild = null;
    target.profileBGLandscape = null;
    target.profileImageContainer = null;
    target.tvProfileEmail = null;
    target.profileTextContainer = null;
    target.profileNameContainer = null;
    target.followersCountText = null;
    target.followersTitleText = null;
    target.followersCountTextContainer = null;
    target.followersCountContainer = null;
    target.followingCountText = null;
    target.followingTitleText = null;
    target.followingCountTextContainer = null;
    target.followingCountContainer = null;
    target.publishCountText = null;
    target.publishTitleText = null;
    target.publishCountTextContainer = null;
    target.publishCountContainer = null;
    target.likeshCountText = null;
    target.likesTitleText = null;
    target.likesCountTextContainer = null;
    target.likesCountContainer = null;
    target.userDetailsContainer = null;
    target.profileDataContainer = null;
    target.imgSettingsPortrait = null;
    target.settingsActionBarPortrait = null;
    target.profileImageTop = null;
    target.profileBGChildTop = null;
    target.profileBGTop = null;
    target.profileNamePortrait = null;
    target.followersCountTextPortrait = null;
    target.followersTitleTextPortrait = null;
    target.followersCountTextContainerPortrait = null;
    target.followersCountContainerPortrait = null;
    target.followingCountTextPortrait = null;
    target.followingTitleTextPortrait = null;
    target.followingCountTextContainerPortrait = null;
    target.followingCountContainerPortrait = null;
    target.publishCountTextPortrait = null;
    target.publishTitleTextPortrait = null;
    target.publishCountTextContainerPortrait = null;
    target.publishCountContainerPortrait = null;
    target.likeshCountTextPortrait = null;
    target.likesTitleTextPortrait = null;
    target.likesCountTextContainerPortrait = null;
    target.likesCountContainerPortrait = null;
    target.userDetailsContainerPortrait = null;
    target.profileImageContainerPortrait = null;
    target.bottomContainer = null;
    target.bottomScrollView = null;
    target.scrollViewTopMargin = null;
    target.bottomScrollBar = null;
    target.mainScroll = null;
    target.profileImageScrollUpPortrait = null;
    target.profileBGChildScrollUpPortrait = null;
    target.profileBGScrollUpPortrait = null;
    target.profileImageContainerScrollUpPortrait = null;
    target.tvProfileEmailScrollUpPortrait = null;
    target.profileTextContainerScrollUpPortrait = null;
    target.profileNameContainerScrollUpPortrait = null;
    target.containerScrollUpPortrait = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners are removed through the saved references, because target.imgSettings and the
    // other fields are already null at this point. Detaching a listener drops the anonymous class,
    // and with it the view's link to the fragment it captured.
    imgSettingsView.setOnClickListener(null);
    // Nulling the saved view releases this binding's hold on it. The four pairs below do the same
    // for the remaining clickable views, in the order the constructor bound them.
    imgSettingsView = null;
    followersTitleTextView.setOnClickListener(null);
    followersTitleTextView = null;
    followingTitleTextView.setOnClickListener(null);
    followingTitleTextView = null;
    followersTitleTextPortraitView.setOnClickListener(null);
    followersTitleTextPortraitView = null;
    followingTitleTextPortraitView.setOnClickListener(null);
    followingTitleTextPortraitView = null;
  }
}
