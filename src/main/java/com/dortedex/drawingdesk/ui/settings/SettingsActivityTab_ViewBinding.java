/*
 * Binds the settings screen's widgets to fields of a SettingsActivityTab and wires its clickable
 * rows to that screen's click handler, following the Butter Knife Unbinder pattern. The
 * constructor looks up each view by resource id under a root view, casts it to the expected widget
 * class and assigns it to the matching field of the target. Eighteen of those views also get a
 * debouncing click listener that forwards the clicked view to target.onViewClicked, and each of
 * those views is kept in a private field of this binder. The binder and the target share these
 * references until unbind() runs, which nulls every bound field on the target, detaches each
 * stored listener and then refuses to run a second time.
 */
package com.dortedex.drawingdesk.ui.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.settingsedittext.SettingsEditText;

/**
 * Holds the target only between construction and unbind(); the target field doubles as the "still
 * bound" flag that unbind() checks.
 */
public class SettingsActivityTab_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(), so a null value means the
   * bindings were already released.
   */
  private SettingsActivityTab target;

  /**
   * Each of these eighteen fields keeps a view that received a click listener, so unbind() can
   * remove that listener after the target's own fields have been nulled; views without a listener
   * need no copy here.
   */
  private View tvCancelView;
  private View bgBtnFreeTrialView;
  private View profileImageView;
  private View btnUpgradeView;
  private View signOutView;
  private View deleteAccountView;
  private View btnEditImageView;
  private View containerWatermarkView;
  private View containerUISoundsView;
  private View containerAutoHideUIView;
  private View containerExportFormatView;
  private View containerAdvancedSettingsView;
  private View containerResetAllView;
  private View btnFacebookView;
  private View btnInstagramView;
  private View btnTwitterView;
  private View btnYoutubeView;
  private View containerRememberToolColorView;

  /**
   * Binds against the activity's whole window, so every id below must exist somewhere in the decor
   * view hierarchy once the content view is set.
   */
  public SettingsActivityTab_ViewBinding(SettingsActivityTab target) {
    // getDecorView() is read at construction time, so this constructor only works after the
    // activity has a window and its layout inflated; calling it earlier finds none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups eagerly in one pass; if any single required id is missing or has the
   * wrong class, construction stops at that view and the later fields stay unassigned.
   */
  public SettingsActivityTab_ViewBinding(final SettingsActivityTab target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so each such block must
    // finish with its listener before the variable is overwritten by the next lookup.
    View view;
    // Utils.findRequiredView throws when the id is absent; the description string is only used to
    // build that error message, naming both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    // The cast is separate from the lookup because the same raw view is also needed for the
    // listener; a view of another class makes castView fail with a message naming the field.
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // Stored before the listener is attached so the exact view that carries the listener can be
    // found again in unbind().
    tvCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a row like this
    // one reaches the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so onViewClicked can tell the eighteen
        // sources apart by their ids; all rows share this one handler.
        target.onViewClicked(clickedView);
      }
    });
    // Views that only need a field, with no listener, use the combined lookup-and-cast call, which
    // fails the same way for a missing id or wrong class.
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tvSettings, "field 'tvSettings'", TextView.class);
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    target.leftPartContainer = Utils.findRequiredViewAsType(source, R.id.leftPartContainer, "field 'leftPartContainer'", FrameLayout.class);
    target.topMargin = Utils.findRequiredViewAsType(source, R.id.topMargin, "field 'topMargin'", RelativeLayout.class);
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.icLogo, "field 'icLogo'", ImageView.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logoContainer, "field 'logoContainer'", RelativeLayout.class);
    target.tvDrawingDesk = Utils.findRequiredViewAsType(source, R.id.tvDrawingDesk, "field 'tvDrawingDesk'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
    target.middleContainer = Utils.findRequiredViewAsType(source, R.id.middleContainer, "field 'middleContainer'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", RelativeLayout.class);
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tvFreeTrial, "field 'tvFreeTrial'", TextView.class);
    // The free-trial button is bound as a CardView, so the layout must declare this id on a
    // CardView or a subclass of it, or the cast fails.
    view = Utils.findRequiredView(source, R.id.bgBtnFreeTrial, "field 'bgBtnFreeTrial' and method 'onViewClicked'");
    target.bgBtnFreeTrial = Utils.castView(view, R.id.bgBtnFreeTrial, "field 'bgBtnFreeTrial'", CardView.class);
    bgBtnFreeTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Field and id keep the spelling viewFreeTrail as they stand; renaming either side alone
    // breaks the lookup or the assignment.
    target.viewFreeTrail = Utils.findRequiredViewAsType(source, R.id.viewFreeTrail, "field 'viewFreeTrail'", RelativeLayout.class);
    target.rvMainSettings = Utils.findRequiredViewAsType(source, R.id.rvMainSettings, "field 'rvMainSettings'", RecyclerView.class);
    target.rightPartContainer = Utils.findRequiredViewAsType(source, R.id.rightPartContainer, "field 'rightPartContainer'", CardView.class);
    target.leftPartContainerMargin = Utils.findRequiredViewAsType(source, R.id.leftPartContainerMargin, "field 'leftPartContainerMargin'", RelativeLayout.class);
    target.rightPartContainerParent = Utils.findRequiredViewAsType(source, R.id.rightPartContainerParent, "field 'rightPartContainerParent'", RelativeLayout.class);
    // The profile image is itself clickable here, separate from btnEditImage bound further down;
    // both route to the same handler and are told apart by id there.
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", ImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.profileBG = Utils.findRequiredViewAsType(source, R.id.profileBG, "field 'profileBG'", CardView.class);
    target.profileImageContainer = Utils.findRequiredViewAsType(source, R.id.profileImageContainer, "field 'profileImageContainer'", RelativeLayout.class);
    target.profileNameContainer = Utils.findRequiredViewAsType(source, R.id.profileNameContainer, "field 'profileNameContainer'", FrameLayout.class);
    target.profileDataContainer = Utils.findRequiredViewAsType(source, R.id.profileDataContainer, "field 'profileDataContainer'", LinearLayout.class);
    target.viewStorage = Utils.findRequiredViewAsType(source, R.id.viewStorage, "field 'viewStorage'", CardView.class);
    target.viewLikes = Utils.findRequiredViewAsType(source, R.id.viewLikes, "field 'viewLikes'", CardView.class);
    target.upgradeBtnBG = Utils.findRequiredViewAsType(source, R.id.upgradeBtnBG, "field 'upgradeBtnBG'", ImageView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
    // The upgrade button is the CardView with this id, not the ImageView bound just above as
    // upgradeBtnBG, so clicks must land on the card to reach the handler.
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", CardView.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.upgradeContainer = Utils.findRequiredViewAsType(source, R.id.upgradeContainer, "field 'upgradeContainer'", RelativeLayout.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    // Sign-out listens on the RelativeLayout row rather than on tvSignOut, so a tap anywhere in
    // the row counts as a click.
    view = Utils.findRequiredView(source, R.id.signOut, "field 'signOut' and method 'onViewClicked'");
    target.signOut = Utils.castView(view, R.id.signOut, "field 'signOut'", RelativeLayout.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tvDeleteAccount, "field 'tvDeleteAccount'", TextView.class);
    // Delete-account follows the same row pattern: the container gets the listener and
    // tvDeleteAccount is bound only for display.
    view = Utils.findRequiredView(source, R.id.deleteAccount, "field 'deleteAccount' and method 'onViewClicked'");
    target.deleteAccount = Utils.castView(view, R.id.deleteAccount, "field 'deleteAccount'", RelativeLayout.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewManageProfile = Utils.findRequiredViewAsType(source, R.id.viewManageProfile, "field 'viewManageProfile'", LinearLayout.class);
    // The edit-image control gets its own stored view field so its listener can be detached
    // independently of profileImage's.
    view = Utils.findRequiredView(source, R.id.btnEditImage, "field 'btnEditImage' and method 'onViewClicked'");
    target.btnEditImage = Utils.castView(view, R.id.btnEditImage, "field 'btnEditImage'", CardView.class);
    btnEditImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.profileBGChild = Utils.findRequiredViewAsType(source, R.id.profileBGChild, "field 'profileBGChild'", CardView.class);
    target.shadeBG = Utils.findRequiredViewAsType(source, R.id.shadeBG, "field 'shadeBG'", RelativeLayout.class);
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tvWatermark, "field 'tvWatermark'", TextView.class);
    // The toggle buttons are bound for reading or setting their state only; no listener is
    // attached to them here, so clicks on the toggle itself are not routed through this binder.
    target.tbWatermark = Utils.findRequiredViewAsType(source, R.id.tbWatermark, "field 'tbWatermark'", AppCompatToggleButton.class);
    // The row around the watermark toggle receives the click instead, which lets the handler flip
    // tbWatermark when any part of the row is tapped.
    view = Utils.findRequiredView(source, R.id.containerWatermark, "field 'containerWatermark' and method 'onViewClicked'");
    target.containerWatermark = Utils.castView(view, R.id.containerWatermark, "field 'containerWatermark'", RelativeLayout.class);
    containerWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUISounds = Utils.findRequiredViewAsType(source, R.id.tvUISounds, "field 'tvUISounds'", TextView.class);
    // Same toggle-plus-row arrangement as the watermark: tbUISounds is state only and
    // containerUISounds carries the listener.
    target.tbUISounds = Utils.findRequiredViewAsType(source, R.id.tbUISounds, "field 'tbUISounds'", AppCompatToggleButton.class);
    view = Utils.findRequiredView(source, R.id.containerUISounds, "field 'containerUISounds' and method 'onViewClicked'");
    target.containerUISounds = Utils.castView(view, R.id.containerUISounds, "field 'containerUISounds'", RelativeLayout.class);
    containerUISoundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAutoHideUI = Utils.findRequiredViewAsType(source, R.id.tvAutoHideUI, "field 'tvAutoHideUI'", TextView.class);
    target.tbAutoHideUI = Utils.findRequiredViewAsType(source, R.id.tbAutoHideUI, "field 'tbAutoHideUI'", AppCompatToggleButton.class);
    // Third instance of the pattern, for auto-hide; tbAutoHideUI bound on the line above is the
    // state the handler can change.
    view = Utils.findRequiredView(source, R.id.containerAutoHideUI, "field 'containerAutoHideUI' and method 'onViewClicked'");
    target.containerAutoHideUI = Utils.castView(view, R.id.containerAutoHideUI, "field 'containerAutoHideUI'", RelativeLayout.class);
    containerAutoHideUIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvExportFormat = Utils.findRequiredViewAsType(source, R.id.tvExportFormat, "field 'tvExportFormat'", TextView.class);
    // The export-format row is clickable while spinnerExportFormat, bound later, gets no listener
    // from this binder.
    view = Utils.findRequiredView(source, R.id.containerExportFormat, "field 'containerExportFormat' and method 'onViewClicked'");
    target.containerExportFormat = Utils.castView(view, R.id.containerExportFormat, "field 'containerExportFormat'", RelativeLayout.class);
    containerExportFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPreferences = Utils.findRequiredViewAsType(source, R.id.viewPreferences, "field 'viewPreferences'", LinearLayout.class);
    target.tvAdvancedSettings = Utils.findRequiredViewAsType(source, R.id.tvAdvancedSettings, "field 'tvAdvancedSettings'", TextView.class);
    // Advanced settings and reset-all below are plain clickable rows with a text label and no
    // toggle bound alongside.
    view = Utils.findRequiredView(source, R.id.containerAdvancedSettings, "field 'containerAdvancedSettings' and method 'onViewClicked'");
    target.containerAdvancedSettings = Utils.castView(view, R.id.containerAdvancedSettings, "field 'containerAdvancedSettings'", RelativeLayout.class);
    containerAdvancedSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvResetAll = Utils.findRequiredViewAsType(source, R.id.tvResetAll, "field 'tvResetAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containerResetAll, "field 'containerResetAll' and method 'onViewClicked'");
    target.containerResetAll = Utils.castView(view, R.id.containerResetAll, "field 'containerResetAll'", RelativeLayout.class);
    containerResetAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The guide and help lists are bound as RecyclerViews only; adapters and item clicks are not
    // set up by this binder.
    target.rvSettingsGuide = Utils.findRequiredViewAsType(source, R.id.rvSettingsGuide, "field 'rvSettingsGuide'", RecyclerView.class);
    target.viewGuide = Utils.findRequiredViewAsType(source, R.id.viewGuide, "field 'viewGuide'", LinearLayout.class);
    target.rvSettingsHelp = Utils.findRequiredViewAsType(source, R.id.rvSettingsHelp, "field 'rvSettingsHelp'", RecyclerView.class);
    target.viewHelp = Utils.findRequiredViewAsType(source, R.id.viewHelp, "field 'viewHelp'", LinearLayout.class);
    target.imFacebook = Utils.findRequiredViewAsType(source, R.id.imFacebook, "field 'imFacebook'", ImageView.class);
    // Each social button is a RelativeLayout row with a separately bound icon; only the row has a
    // listener, and each row keeps its own stored view field.
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", RelativeLayout.class);
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imInstagram = Utils.findRequiredViewAsType(source, R.id.imInstagram, "field 'imInstagram'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onViewClicked'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", RelativeLayout.class);
    btnInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imTwitter = Utils.findRequiredViewAsType(source, R.id.imTwitter, "field 'imTwitter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter' and method 'onViewClicked'");
    target.btnTwitter = Utils.castView(view, R.id.btnTwitter, "field 'btnTwitter'", RelativeLayout.class);
    btnTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imYoutube = Utils.findRequiredViewAsType(source, R.id.imYoutube, "field 'imYoutube'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnYoutube, "field 'btnYoutube' and method 'onViewClicked'");
    target.btnYoutube = Utils.castView(view, R.id.btnYoutube, "field 'btnYoutube'", RelativeLayout.class);
    btnYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.socialBtnContainer = Utils.findRequiredViewAsType(source, R.id.socialBtnContainer, "field 'socialBtnContainer'", LinearLayout.class);
    // The profile name is bound as the project's SettingsEditText, not a plain TextView, so the
    // layout element with this id must be that class or a subclass.
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", SettingsEditText.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", TextView.class);
    target.premiumFeatureContainer = Utils.findRequiredViewAsType(source, R.id.premiumFeatureContainer, "field 'premiumFeatureContainer'", LinearLayout.class);
    // The spinner and the dropdown and spinner views up to containerImSpinner are bound without
    // listeners; any selection handling for them has to be attached elsewhere.
    target.spinnerExportFormat = Utils.findRequiredViewAsType(source, R.id.spinnerExportFormat, "field 'spinnerExportFormat'", Spinner.class);
    target.imDropdown = Utils.findRequiredViewAsType(source, R.id.imDropdown, "field 'imDropdown'", ImageView.class);
    target.containerImDropdown = Utils.findRequiredViewAsType(source, R.id.containerImDropdown, "field 'containerImDropdown'", RelativeLayout.class);
    target.containerSpinner = Utils.findRequiredViewAsType(source, R.id.containerSpinner, "field 'containerSpinner'", FrameLayout.class);
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tvSpinner, "field 'tvSpinner'", TextView.class);
    target.imSpinner = Utils.findRequiredViewAsType(source, R.id.imSpinner, "field 'imSpinner'", ImageView.class);
    target.containerImSpinner = Utils.findRequiredViewAsType(source, R.id.containerImSpinner, "field 'containerImSpinner'", RelativeLayout.class);
    target.tvRememberToolColor = Utils.findRequiredViewAsType(source, R.id.tvRememberToolColor, "field 'tvRememberToolColor'", TextView.class);
    target.tbRememberToolColor = Utils.findRequiredViewAsType(source, R.id.tbRememberToolColor, "field 'tbRememberToolColor'", AppCompatToggleButton.class);
    // The last listener-bearing view; its stored field is the final one cleared in unbind().
    view = Utils.findRequiredView(source, R.id.containerRememberToolColor, "field 'containerRememberToolColor' and method 'onViewClicked'");
    target.containerRememberToolColor = Utils.castView(view, R.id.containerRememberToolColor, "field 'containerRememberToolColor'", RelativeLayout.class);
    containerRememberToolColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The closing lookups bind count and heading labels only; a missing id here still aborts
    // binding after all earlier listeners were attached.
    target.tvLocalPublishedCount = Utils.findRequiredViewAsType(source, R.id.tvLocalPublishedCount, "field 'tvLocalPublishedCount'", TextView.class);
    target.tvBackupPublishedCount = Utils.findRequiredViewAsType(source, R.id.tvBackupPublishedCount, "field 'tvBackupPublishedCount'", TextView.class);
    target.tvLikesCount = Utils.findRequiredViewAsType(source, R.id.tvLikesCount, "field 'tvLikesCount'", TextView.class);
    target.tvHeadCloudStorage = Utils.findRequiredViewAsType(source, R.id.tvHeadCloudStorage, "field 'tvHeadCloudStorage'", TextView.class);
  }

  /**
   * Releases every reference taken in the constructor; it may be called at most once per binder
   * instance.
   */
  @Override
  public void unbind() {
    // Copied into a local first so the field can be cleared right away while the nulling below
    // still has the instance to work on.
    SettingsActivityTab target = this.target;
    // A second call finds target already null and fails fast here instead of reaching the view
    // fields, which were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a repeat call would still be
    // rejected by the check above.
    this.target = null;

    // Nulling every bound field stops the target from keeping these views and their hierarchy
    // reachable after unbinding; the list mirrors every field assignment in the constructor.
    target.tvCancel = null;
    target.tvSettings = null;
    target.topActionBar = null;
    target.leftPartContainer = null;
    target.topMargin = null;
    target.icLogo = null;
    target.logoContainer = null;
    target.tvDrawingDesk = null;
    target.tvVersion = null;
    target.topContainer = null;
    target.middleContainer = null;
    target.bottomContainer = null;
    target.tvFreeTrial = null;
    target.bgBtnFreeTrial = null;
    target.viewFreeTrail = null;
    target.rvMainSettings = null;
    target.rightPartContainer = null;
    target.leftPartContainerMargin = null;
    target.rightPartContainerParent = null;
    target.profileImage = null;
    target.profileBG = null;
    target.profileImageContainer = null;
    target.profileNameContainer = null;
    target.profileDataContainer = null;
    target.viewStorage = null;
    target.viewLikes = null;
    target.upgradeBtnBG = null;
    target.tvUpgrade = null;
    target.btnUpgrade = null;
    target.upgradeContainer = null;
    target.tvSignOut = null;
    target.signOut = null;
    target.tvDeleteAccount = null;
    target.deleteAccount = null;
    target.viewManageProfile = null;
    target.btnEditImage = null;
    target.profileBGChild = null;
    target.shadeBG = null;
    target.tvWatermark = null;
    target.tbWatermark = null;
    target.containerWatermark = null;
    target.tvUISounds = null;
    target.tbUISounds = null;
    target.containerUISounds = null;
    target.tvAutoHideUI = null;
    target.tbAutoHideUI = null;
    target.containerAutoHideUI = null;
    target.tvExportFormat = null;
    target.containerExportFormat = null;
    target.viewPreferences = null;
    target.tvAdvancedSettings = null;
    target.containerAdvancedSettings = null;
    target.tvResetAll = null;
    target.containerResetAll = null;
    target.rvSettingsGuide = null;
    target.viewGuide = null;
    target.rvSettingsHelp = null;
    target.viewHelp = null;
    target.imFacebook = null;
    target.btnFacebook = null;
    target.imInstagram = null;
    target.btnInstagram = null;
    target.imTwitter = null;
    target.btnTwitter = null;
    target.imYoutube = null;
    target.btnYoutube = null;
    target.socialBtnContainer = null;
    target.tvProfileName = null;
    target.tvProfileEmail = null;
    target.premiumFeatureContainer = null;
    target.spinnerExportFormat = null;
    target.imDropdown = null;
    target.containerImDropdown = null;
    target.containerSpinner = null;
    target.tvSpinner = null;
    target.imSpinner = null;
    target.containerImSpinner = null;
    target.tvRememberToolColor = null;
    target.tbRememberToolColor = null;
    target.containerRememberToolColor = null;
    target.tvLocalPublishedCount = null;
    target.tvBackupPublishedCount = null;
    target.tvLikesCount = null;
    target.tvHeadCloudStorage = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were already set to null above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    bgBtnFreeTrialView.setOnClickListener(null);
    bgBtnFreeTrialView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    btnEditImageView.setOnClickListener(null);
    btnEditImageView = null;
    containerWatermarkView.setOnClickListener(null);
    containerWatermarkView = null;
    containerUISoundsView.setOnClickListener(null);
    containerUISoundsView = null;
    containerAutoHideUIView.setOnClickListener(null);
    containerAutoHideUIView = null;
    containerExportFormatView.setOnClickListener(null);
    containerExportFormatView = null;
    containerAdvancedSettingsView.setOnClickListener(null);
    containerAdvancedSettingsView = null;
    containerResetAllView.setOnClickListener(null);
    containerResetAllView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnInstagramView.setOnClickListener(null);
    btnInstagramView = null;
    btnTwitterView.setOnClickListener(null);
    btnTwitterView = null;
    btnYoutubeView.setOnClickListener(null);
    btnYoutubeView = null;
    // Each stored view is cleared right after its listener is removed, so after unbind() this
    // binder keeps no reference to any view or to the target.
    containerRememberToolColorView.setOnClickListener(null);
    containerRememberToolColorView = null;
  }
}
