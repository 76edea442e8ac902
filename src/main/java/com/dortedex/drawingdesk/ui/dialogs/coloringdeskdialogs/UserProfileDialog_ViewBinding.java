/*
 * Binds a UserProfileDialog to its layout through ButterKnife. It fills every view field the
 * dialog exposes and routes clicks from four views into the dialog's single onViewClicked. The
 * fields form a plain set, a set with names ending in Portrait, a ScrollUpPortrait set, and
 * scroll, list and follow views. Every lookup is required, so the source view must contain all of
 * them at once, whichever set the dialog actually shows. unbind clears every field the constructor
 * set and detaches the four listeners, and may run only once per binding.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Holds only the target and the four clickable views between construction and unbind.
 */
public class UserProfileDialog_ViewBinding implements Unbinder {
  private UserProfileDialog target;

  /**
   * view7f0a0a56, view7f0a0996, view7f0a059b and view7f0a03f0 hold settingsActionBar,
   * profileImage, imgSettingsPortrait and followButton in that order. They let unbind reach those
   * views after the dialog's own fields are nulled.
   */
  private View view7f0a0a56;

  private View view7f0a0996;

  private View view7f0a059b;

  private View view7f0a03f0;

  /**
   * Uses the dialog window's decor view as the lookup root, so the content view has to be in place
   * before this runs; otherwise the first required lookup throws.
   */
  public UserProfileDialog_ViewBinding(UserProfileDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller pass another root; each id is then searched only beneath source, and every one
   * must be found there.
   */
  public UserProfileDialog_ViewBinding(final UserProfileDialog target, View source) {
    this.target = target;

    View view;
    // Lookups run in this fixed order and stop at the first missing or wrongly typed view with an
    // IllegalStateException quoting that field's description, so the error names only the first
    // failure.
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    // A clickable view is fetched once untyped and then cast, so one instance is stored on the
    // dialog and also kept for listener cleanup. Its description mentions the method, so a failure
    // points at the click binding too.
    view = Utils.findRequiredView(source, R.id.settingsActionBar, "field 'settingsActionBar' and method 'onViewClicked'");
    target.settingsActionBar = Utils.castView(view, R.id.settingsActionBar, "field 'settingsActionBar'", RelativeLayout.class);
    view7f0a0a56 = view;
    // All four listeners forward to the same onViewClicked, which receives the clicked view and
    // must branch on it. A tap arriving before the previous click has finished being handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // profileImage gets its own listener, while profileImageTop and profileImageScrollUpPortrait,
    // bound later, get none.
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", ImageView.class);
    view7f0a0996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views like these get no listener. Making one clickable needs a listener here, a field
    // keeping the view, and a matching removal in unbind, following the profileImage pattern.
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.profileBGLandscape = Utils.findRequiredViewAsType(source, R.id.profileBGLandscape, "field 'profileBGLandscape'", CardView.class);
    target.profileImageContainer = Utils.findRequiredViewAsType(source, R.id.profileImageContainer, "field 'profileImageContainer'", RelativeLayout.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.profileTextContainer = Utils.findRequiredViewAsType(source, R.id.profileTextContainer, "field 'profileTextContainer'", LinearLayout.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", FrameLayout.class);
    // Each counter (followers, following, publish, likes) is bound as a count text, a title text,
    // a LinearLayout around both and an outer FrameLayout. The Portrait set below repeats this
    // shape field for field.
    target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followersCountText, "field 'followersCountText'", TextView.class);
    target.followersTitleText = Utils.findRequiredViewAsType(source, R.id.followersTitleText, "field 'followersTitleText'", TextView.class);
    target.followersCountTextContainer = Utils.findRequiredViewAsType(source, R.id.followersCountTextContainer, "field 'followersCountTextContainer'", LinearLayout.class);
    target.followersCountContainer = Utils.findRequiredViewAsType(source, R.id.followersCountContainer, "field 'followersCountContainer'", FrameLayout.class);
    target.followingCountText = Utils.findRequiredViewAsType(source, R.id.followingCountText, "field 'followingCountText'", TextView.class);
    target.followingTitleText = Utils.findRequiredViewAsType(source, R.id.followingTitleText, "field 'followingTitleText'", TextView.class);
    target.followingCountTextContainer = Utils.findRequiredViewAsType(source, R.id.followingCountTextContainer, "field 'followingCountTextContainer'", LinearLayout.class);
    target.followingCountContainer = Utils.findRequiredViewAsType(source, R.id.followingCountContainer, "field 'followingCountContainer'", FrameLayout.class);
    target.publishCountText = Utils.findRequiredViewAsType(source, R.id.publishCountText, "field 'publishCountText'", TextView.class);
    target.publishTitleText = Utils.findRequiredViewAsType(source, R.id.publishTitleText, "field 'publishTitleText'", TextView.class);
    target.publishCountTextContainer = Utils.findRequiredViewAsType(source, R.id.publishCountTextContainer, "field 'publishCountTextContainer'", LinearLayout.class);
    target.publishCountContainer = Utils.findRequiredViewAsType(source, R.id.publishCountContainer, "field 'publishCountContainer'", FrameLayout.class);
    target.likeshCountText = Utils.findRequiredViewAsType(source, R.id.likeshCountText, "field 'likeshCountText'", TextView.class);
    target.likesTitleText = Utils.findRequiredViewAsType(source, R.id.likesTitleText, "field 'likesTitleText'", TextView.class);
    target.likesCountTextContainer = Utils.findRequiredViewAsType(source, R.id.likesCountTextContainer, "field 'likesCountTextContainer'", LinearLayout.class);
    target.likesCountContainer = Utils.findRequiredViewAsType(source, R.id.likesCountContainer, "field 'likesCountContainer'", FrameLayout.class);
    target.userDetailsContainer = Utils.findRequiredViewAsType(source, R.id.userDetailsContainer, "field 'userDetailsContainer'", LinearLayout.class);
    target.profileDataContainer = Utils.findRequiredViewAsType(source, R.id.profileDataContainer, "field 'profileDataContainer'", LinearLayout.class);
    // In the Portrait set the settings listener goes on the image itself, whereas in the plain set
    // it goes on the settingsActionBar container. settingsActionBarPortrait stays without a
    // listener.
    view = Utils.findRequiredView(source, R.id.imgSettingsPortrait, "field 'imgSettingsPortrait' and method 'onViewClicked'");
    target.imgSettingsPortrait = Utils.castView(view, R.id.imgSettingsPortrait, "field 'imgSettingsPortrait'", ImageView.class);
    view7f0a059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingsActionBarPortrait = Utils.findRequiredViewAsType(source, R.id.settingsActionBarPortrait, "field 'settingsActionBarPortrait'", RelativeLayout.class);
    target.profileImageTop = Utils.findRequiredViewAsType(source, R.id.profileImageTop, "field 'profileImageTop'", ImageView.class);
    target.profileBGChildTop = Utils.findRequiredViewAsType(source, R.id.profileBGChildTop, "field 'profileBGChildTop'", CardView.class);
    target.profileBGTop = Utils.findRequiredViewAsType(source, R.id.profileBGTop, "field 'profileBGTop'", CardView.class);
    target.profileNamePortrait = Utils.findRequiredViewAsType(source, R.id.profileNamePortrait, "field 'profileNamePortrait'", TextView.class);
    target.followersCountTextPortrait = Utils.findRequiredViewAsType(source, R.id.followersCountTextPortrait, "field 'followersCountTextPortrait'", TextView.class);
    target.followersTitleTextPortrait = Utils.findRequiredViewAsType(source, R.id.followersTitleTextPortrait, "field 'followersTitleTextPortrait'", TextView.class);
    target.followersCountTextContainerPortrait = Utils.findRequiredViewAsType(source, R.id.followersCountTextContainerPortrait, "field 'followersCountTextContainerPortrait'", LinearLayout.class);
    target.followersCountContainerPortrait = Utils.findRequiredViewAsType(source, R.id.followersCountContainerPortrait, "field 'followersCountContainerPortrait'", FrameLayout.class);
    target.followingCountTextPortrait = Utils.findRequiredViewAsType(source, R.id.followingCountTextPortrait, "field 'followingCountTextPortrait'", TextView.class);
    target.followingTitleTextPortrait = Utils.findRequiredViewAsType(source, R.id.followingTitleTextPortrait, "field 'followingTitleTextPortrait'", TextView.class);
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
    // The ScrollUpPortrait group has its own image, background cards, containers and
    // tvProfileEmailScrollUpPortrait text. All are required alongside the Portrait group just
    // above.
    target.profileImageScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileImageScrollUpPortrait, "field 'profileImageScrollUpPortrait'", ImageView.class);
    target.profileBGChildScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileBGChildScrollUpPortrait, "field 'profileBGChildScrollUpPortrait'", CardView.class);
    target.profileBGScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileBGScrollUpPortrait, "field 'profileBGScrollUpPortrait'", CardView.class);
    target.profileImageContainerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileImageContainerScrollUpPortrait, "field 'profileImageContainerScrollUpPortrait'", RelativeLayout.class);
    target.tvProfileEmailScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.tvProfileEmailScrollUpPortrait, "field 'tvProfileEmailScrollUpPortrait'", TextView.class);
    target.profileTextContainerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileTextContainerScrollUpPortrait, "field 'profileTextContainerScrollUpPortrait'", LinearLayout.class);
    target.profileNameContainerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.profileNameContainerScrollUpPortrait, "field 'profileNameContainerScrollUpPortrait'", FrameLayout.class);
    target.containerScrollUpPortrait = Utils.findRequiredViewAsType(source, R.id.containerScrollUpPortrait, "field 'containerScrollUpPortrait'", LinearLayout.class);
    // bottomScrollView is cast to LinearLayout, so its layout element must be a LinearLayout or
    // subclass; mainScroll is the only NestedScrollView bound.
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", LinearLayout.class);
    target.scrollViewTopMargin = Utils.findRequiredViewAsType(source, R.id.scrollViewTopMargin, "field 'scrollViewTopMargin'", RelativeLayout.class);
    target.bottomScrollBar = Utils.findRequiredViewAsType(source, R.id.bottomScrollBar, "field 'bottomScrollBar'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", NestedScrollView.class);
    // The binding sets no adapter or layout manager on rvCommunityUserProfile; the dialog must
    // supply both.
    target.rvCommunityUserProfile = Utils.findRequiredViewAsType(source, R.id.rvCommunityUserProfile, "field 'rvCommunityUserProfile'", RecyclerView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    // Follow taps reach onViewClicked with followButton as the view, never tvFollow or imgFollow,
    // which have no listener.
    view = Utils.findRequiredView(source, R.id.followButton, "field 'followButton' and method 'onViewClicked'");
    target.followButton = Utils.castView(view, R.id.followButton, "field 'followButton'", LinearLayout.class);
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followContainer = Utils.findRequiredViewAsType(source, R.id.followContainer, "field 'followContainer'", FrameLayout.class);
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.imgFollow, "field 'imgFollow'", ImageView.class);
  }

  /**
   * Must be called at most once; afterwards every bound field on the dialog is null, and dialog
   * code that touches them will see null.
   */
  @Override
  public void unbind() {
    UserProfileDialog target = this.target;
    // Checking and clearing target first makes a second call fail with this exception, rather than
    // with a NullPointerException on the already-cleared click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them. A newly bound view needs
    // a line in both places, or the dialog keeps its reference after unbind.
    target.imgSettings = null;
    target.settingsActionBar = null;
    target.profileImage = null;
    target.profileBGChild = null;
    target.profileBGLandscape = null;
    target.profileImageContainer = null;
    target.tvProfileName = null;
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
    target.profileImageScrollUpPortrait = null;
    target.profileBGChildScrollUpPortrait = null;
    target.profileBGScrollUpPortrait = null;
    target.profileImageContainerScrollUpPortrait = null;
    target.tvProfileEmailScrollUpPortrait = null;
    target.profileTextContainerScrollUpPortrait = null;
    target.profileNameContainerScrollUpPortrait = null;
    target.containerScrollUpPortrait = null;
    target.bottomContainer = null;
    target.bottomScrollView = null;
    target.scrollViewTopMargin = null;
    target.bottomScrollBar = null;
    target.mainScroll = null;
    target.rvCommunityUserProfile = null;
    target.tvFollow = null;
    target.followButton = null;
    target.followContainer = null;
    target.imgFollow = null;

    // Listeners are removed through the kept references because the dialog's fields for these
    // views were just nulled. Each removal also releases the dialog instance its listener
    // captured.
    view7f0a0a56.setOnClickListener(null);
    view7f0a0a56 = null;
    view7f0a0996.setOnClickListener(null);
    view7f0a0996 = null;
    view7f0a059b.setOnClickListener(null);
    view7f0a059b = null;
    // followButton is the last listener detached; afterwards the binding holds no views and cannot
    // be reused.
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
  }
}
