/*
 * Connects SettingsActivityPhone to its view tree and later releases it. The constructor looks up
 * each required view by id, casts it to the widget type of the matching activity field and stores
 * it there. For 36 of those views it also installs a debouncing click listener that passes the
 * tapped view to the activity's single onViewClicked handler. Main, preferences, guide, help,
 * sub-view and landscape profile parts all live in one tree under distinct ids, so every section
 * is bound at once. unbind must be called exactly once, after which the activity's view fields are
 * null and the listeners are detached.
 */
package com.dortedex.drawingdesk.ui.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Holds the binding state for one activity instance. It keeps the target, whose null value marks a
 * spent binding, and one View reference per clickable control. unbind needs those references to
 * reach the views after it has already nulled the activity's own fields.
 */
public class SettingsActivityPhone_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads and clears it first, so a null here
   * means the bindings were already released.
   */
  private SettingsActivityPhone target;

  /**
   * Each click* field holds the same View object that was cast into the matching activity field.
   * It is typed as plain View because unbind only calls setOnClickListener on it. The copy is
   * needed because unbind nulls the activity field before it detaches the listener.
   */
  private View clickBgBtnFreeTrial;

  /**
   * Holds btnUpgrade's view. Its landscape counterpart, clickBtnUpgradeLandscape, is a separate
   * field with its own listener, so detaching one leaves the other wired.
   */
  private View clickBtnUpgrade;

  private View clickSignOut;

  private View clickDeleteAccount;

  /**
   * clickContainerWatermark and the three container fields after it belong to clickable rows. The
   * listener sits on the row container, not on the toggle button bound beside it.
   */
  private View clickContainerWatermark;

  private View clickContainerUISounds;

  private View clickContainerAutoHideUI;

  private View clickContainerExportFormat;

  private View clickContainerAdvancedSettings;

  private View clickContainerResetAll;

  /**
   * clickBtnFacebook through clickBtnYoutube hold the four social-button layouts of the main
   * section. The Prefs, Guide and Help groups further down repeat the same four under their own
   * ids.
   */
  private View clickBtnFacebook;

  private View clickBtnInstagram;

  private View clickBtnTwitter;

  private View clickBtnYoutube;

  /**
   * Holds the back control of the main bar. The sub-view bar's back control is kept separately in
   * clickBtnBackSubView, and each reports its own view to onViewClicked.
   */
  private View clickBtnBack;

  /**
   * clickProfileImageLandscape, clickBtnEditImageLandscape and clickProfileImageTop are the three
   * clickable profile controls. Both profile images are required ids, so the layout must contain
   * both at the same time.
   */
  private View clickProfileImageLandscape;

  private View clickBtnEditImageLandscape;

  private View clickProfileImageTop;

  /**
   * The Prefs group repeats the four social buttons and, in clickBgBtnFreeTrialPrefs, the
   * free-trial card for the preferences section.
   */
  private View clickBtnFacebookPrefs;

  private View clickBtnInstagramPrefs;

  private View clickBtnTwitterPrefs;

  private View clickBtnYoutubePrefs;

  private View clickBgBtnFreeTrialPrefs;

  /**
   * The Guide group mirrors the Prefs group one for one: four social buttons plus the free-trial
   * card.
   */
  private View clickBtnFacebookGuide;

  private View clickBtnInstagramGuide;

  private View clickBtnTwitterGuide;

  private View clickBtnYoutubeGuide;

  private View clickBgBtnFreeTrialGuide;

  /**
   * The Help group is the third copy of that set of five clickable views, bound to Help-suffixed
   * ids.
   */
  private View clickBtnFacebookHelp;

  private View clickBtnInstagramHelp;

  private View clickBtnTwitterHelp;

  private View clickBtnYoutubeHelp;

  private View clickBgBtnFreeTrialHelp;

  private View clickBtnBackSubView;

  /**
   * The only toggle row bound after the sub-view bar. Like the other toggle rows, its listener
   * goes on the container.
   */
  private View clickContainerRememberToolColor;

  /**
   * Second upgrade button, bound near the end of the constructor. This field is also the last
   * listener that unbind detaches.
   */
  private View clickBtnUpgradeLandscape;

  /**
   * Binds against the window's decor view, so every id set through the activity's content view can
   * be found. It must run after the content view is in place, or the first required lookup throws.
   * It then delegates all work to the two-argument constructor.
   */
  public SettingsActivityPhone_ViewBinding(SettingsActivityPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains every id below. Each lookup is required, so a tree lacking
   * even one id throws IllegalStateException, and the quoted strings only feed that message.
   * Fields are assigned in order as the lookups go. If R.id.tvHeadCloudStorage were absent, every
   * field above it would already be set on the target when the last lookup throws.
   */
  public SettingsActivityPhone_ViewBinding(final SettingsActivityPhone target, View source) {
    this.target = target;

    // Scratch variable reused by every find, cast and listen block. Its value only matters until
    // the block's click* field has taken a copy.
    View view;
    // findRequiredViewAsType finds and casts in one step. A view of a different class fails the
    // cast with an exception rather than yielding null, so the field types here must match the
    // layout.
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    target.leftPartContainer = Utils.findRequiredViewAsType(source, R.id.leftPartContainer, "field 'leftPartContainer'", FrameLayout.class);
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.icLogo, "field 'icLogo'", ImageView.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logoContainer, "field 'logoContainer'", RelativeLayout.class);
    target.tvDrawingDesk = Utils.findRequiredViewAsType(source, R.id.tvDrawingDesk, "field 'tvDrawingDesk'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
    target.middleContainer = Utils.findRequiredViewAsType(source, R.id.middleContainer, "field 'middleContainer'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", RelativeLayout.class);
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tvFreeTrial, "field 'tvFreeTrial'", TextView.class);
    // For clickable views, finding and casting are split so the uncast View can be kept in
    // clickBgBtnFreeTrial and given a listener. The message names both the field and
    // onViewClicked, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.bgBtnFreeTrial, "field 'bgBtnFreeTrial' and method 'onViewClicked'");
    // Cast to CardView for the activity field. The listener is attached to this same object, so
    // the activity later receives the card itself as clickedView.
    target.bgBtnFreeTrial = Utils.castView(view, R.id.bgBtnFreeTrial, "field 'bgBtnFreeTrial'", CardView.class);
    clickBgBtnFreeTrial = view;
    // DebouncingOnClickListener drops clicks while its shared enabled flag is off. The flag turns
    // off on each handled click and back on when a posted runnable runs on the main thread.
    // Tapping btnBack and then btnUpgrade before that runnable runs therefore gives one
    // onViewClicked call, for btnBack only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every binding in this constructor calls the same onViewClicked, so the activity can tell
        // controls apart only from the clickedView passed in.
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain RelativeLayout field with no listener. Only bgBtnFreeTrial, just above,
    // receives taps in this part.
    target.viewFreeTrail = Utils.findRequiredViewAsType(source, R.id.viewFreeTrail, "field 'viewFreeTrail'", RelativeLayout.class);
    // rvMainSettings, and later rvSettingsGuide and rvSettingsHelp, are looked up like any other
    // view. This class sets no adapter or layout manager on them.
    target.rvMainSettings = Utils.findRequiredViewAsType(source, R.id.rvMainSettings, "field 'rvMainSettings'", RecyclerView.class);
    target.rightPartContainer = Utils.findRequiredViewAsType(source, R.id.rightPartContainer, "field 'rightPartContainer'", CardView.class);
    target.leftPartContainerMargin = Utils.findRequiredViewAsType(source, R.id.leftPartContainerMargin, "field 'leftPartContainerMargin'", RelativeLayout.class);
    target.rightPartContainerParent = Utils.findRequiredViewAsType(source, R.id.rightPartContainerParent, "field 'rightPartContainerParent'", RelativeLayout.class);
    target.viewStorage = Utils.findRequiredViewAsType(source, R.id.viewStorage, "field 'viewStorage'", CardView.class);
    target.viewLikes = Utils.findRequiredViewAsType(source, R.id.viewLikes, "field 'viewLikes'", CardView.class);
    target.upgradeBtnBG = Utils.findRequiredViewAsType(source, R.id.upgradeBtnBG, "field 'upgradeBtnBG'", ImageView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
    // btnUpgrade and btnUpgradeLandscape are both clickable CardViews that forward to the same
    // handler. The activity receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", CardView.class);
    clickBtnUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.upgradeContainer = Utils.findRequiredViewAsType(source, R.id.upgradeContainer, "field 'upgradeContainer'", RelativeLayout.class);
    target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    // The clickable element is the RelativeLayout signOut, not tvSignOut bound just above. A tap
    // therefore reaches the handler with the layout as clickedView, and tvSignOut stays a plain
    // field.
    view = Utils.findRequiredView(source, R.id.signOut, "field 'signOut' and method 'onViewClicked'");
    target.signOut = Utils.castView(view, R.id.signOut, "field 'signOut'", RelativeLayout.class);
    clickSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tvDeleteAccount, "field 'tvDeleteAccount'", TextView.class);
    // Same split as sign-out: tvDeleteAccount is only a field, and the deleteAccount layout
    // carries the listener.
    view = Utils.findRequiredView(source, R.id.deleteAccount, "field 'deleteAccount' and method 'onViewClicked'");
    target.deleteAccount = Utils.castView(view, R.id.deleteAccount, "field 'deleteAccount'", RelativeLayout.class);
    clickDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // viewManageProfile and shadeBG get no listeners and are kept only as references on the
    // activity.
    target.viewManageProfile = Utils.findRequiredViewAsType(source, R.id.viewManageProfile, "field 'viewManageProfile'", LinearLayout.class);
    target.shadeBG = Utils.findRequiredViewAsType(source, R.id.shadeBG, "field 'shadeBG'", RelativeLayout.class);
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tvWatermark, "field 'tvWatermark'", TextView.class);
    // tbWatermark is bound as a field only, and no listener is set on it here. The click handler
    // goes on containerWatermark, so a tap on the row arrives as that container.
    target.tbWatermark = Utils.findRequiredViewAsType(source, R.id.tbWatermark, "field 'tbWatermark'", AppCompatToggleButton.class);
    view = Utils.findRequiredView(source, R.id.containerWatermark, "field 'containerWatermark' and method 'onViewClicked'");
    target.containerWatermark = Utils.castView(view, R.id.containerWatermark, "field 'containerWatermark'", RelativeLayout.class);
    clickContainerWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUISounds = Utils.findRequiredViewAsType(source, R.id.tvUISounds, "field 'tvUISounds'", TextView.class);
    // Same row pattern as the watermark: tvUISounds and tbUISounds are fields, and the listener
    // goes on containerUISounds.
    target.tbUISounds = Utils.findRequiredViewAsType(source, R.id.tbUISounds, "field 'tbUISounds'", AppCompatToggleButton.class);
    view = Utils.findRequiredView(source, R.id.containerUISounds, "field 'containerUISounds' and method 'onViewClicked'");
    target.containerUISounds = Utils.castView(view, R.id.containerUISounds, "field 'containerUISounds'", RelativeLayout.class);
    clickContainerUISounds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAutoHideUI = Utils.findRequiredViewAsType(source, R.id.tvAutoHideUI, "field 'tvAutoHideUI'", TextView.class);
    // Third toggle row: tbAutoHideUI is a field only, and containerAutoHideUI is the clickable
    // part.
    target.tbAutoHideUI = Utils.findRequiredViewAsType(source, R.id.tbAutoHideUI, "field 'tbAutoHideUI'", AppCompatToggleButton.class);
    view = Utils.findRequiredView(source, R.id.containerAutoHideUI, "field 'containerAutoHideUI' and method 'onViewClicked'");
    target.containerAutoHideUI = Utils.castView(view, R.id.containerAutoHideUI, "field 'containerAutoHideUI'", RelativeLayout.class);
    clickContainerAutoHideUI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The export-format row has a text field and a clickable container but no toggle field, unlike
    // the three rows above it.
    target.tvExportFormat = Utils.findRequiredViewAsType(source, R.id.tvExportFormat, "field 'tvExportFormat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containerExportFormat, "field 'containerExportFormat' and method 'onViewClicked'");
    target.containerExportFormat = Utils.castView(view, R.id.containerExportFormat, "field 'containerExportFormat'", RelativeLayout.class);
    clickContainerExportFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // viewPreferences, viewGuide and viewHelp are plain LinearLayout fields with no listeners.
    // They are bound alongside the controls of their sections.
    target.viewPreferences = Utils.findRequiredViewAsType(source, R.id.viewPreferences, "field 'viewPreferences'", LinearLayout.class);
    target.tvAdvancedSettings = Utils.findRequiredViewAsType(source, R.id.tvAdvancedSettings, "field 'tvAdvancedSettings'", TextView.class);
    // The advanced-settings row follows the text-plus-container pattern with no toggle. Its
    // container is the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.containerAdvancedSettings, "field 'containerAdvancedSettings' and method 'onViewClicked'");
    target.containerAdvancedSettings = Utils.castView(view, R.id.containerAdvancedSettings, "field 'containerAdvancedSettings'", RelativeLayout.class);
    clickContainerAdvancedSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvResetAll = Utils.findRequiredViewAsType(source, R.id.tvResetAll, "field 'tvResetAll'", TextView.class);
    // The reset-all row is the last clickable container of the main settings list. It follows the
    // same text-plus-container pattern as advanced settings.
    view = Utils.findRequiredView(source, R.id.containerResetAll, "field 'containerResetAll' and method 'onViewClicked'");
    target.containerResetAll = Utils.castView(view, R.id.containerResetAll, "field 'containerResetAll'", RelativeLayout.class);
    clickContainerResetAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvSettingsGuide = Utils.findRequiredViewAsType(source, R.id.rvSettingsGuide, "field 'rvSettingsGuide'", RecyclerView.class);
    target.viewGuide = Utils.findRequiredViewAsType(source, R.id.viewGuide, "field 'viewGuide'", LinearLayout.class);
    target.rvSettingsHelp = Utils.findRequiredViewAsType(source, R.id.rvSettingsHelp, "field 'rvSettingsHelp'", RecyclerView.class);
    target.viewHelp = Utils.findRequiredViewAsType(source, R.id.viewHelp, "field 'viewHelp'", LinearLayout.class);
    // Each social button pairs an ImageView field with a clickable RelativeLayout. Only the layout
    // gets a listener, so the image stays reachable for the activity while taps report the layout.
    target.imFacebook = Utils.findRequiredViewAsType(source, R.id.imFacebook, "field 'imFacebook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", RelativeLayout.class);
    clickBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imInstagram = Utils.findRequiredViewAsType(source, R.id.imInstagram, "field 'imInstagram'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onViewClicked'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", RelativeLayout.class);
    clickBtnInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imTwitter = Utils.findRequiredViewAsType(source, R.id.imTwitter, "field 'imTwitter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter' and method 'onViewClicked'");
    target.btnTwitter = Utils.castView(view, R.id.btnTwitter, "field 'btnTwitter'", RelativeLayout.class);
    clickBtnTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imYoutube = Utils.findRequiredViewAsType(source, R.id.imYoutube, "field 'imYoutube'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnYoutube, "field 'btnYoutube' and method 'onViewClicked'");
    target.btnYoutube = Utils.castView(view, R.id.btnYoutube, "field 'btnYoutube'", RelativeLayout.class);
    clickBtnYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // socialBtnContainer and premiumFeatureContainer are parent layouts bound without listeners.
    target.socialBtnContainer = Utils.findRequiredViewAsType(source, R.id.socialBtnContainer, "field 'socialBtnContainer'", LinearLayout.class);
    target.premiumFeatureContainer = Utils.findRequiredViewAsType(source, R.id.premiumFeatureContainer, "field 'premiumFeatureContainer'", LinearLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    // btnBack is a RelativeLayout paired with the imBack image bound just above. Only the layout
    // is clickable.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    clickBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imSettings = Utils.findRequiredViewAsType(source, R.id.imSettings, "field 'imSettings'", ImageView.class);
    target.mainViewRightMargin = Utils.findRequiredViewAsType(source, R.id.mainViewRightMargin, "field 'mainViewRightMargin'", RelativeLayout.class);
    // Here the ImageView itself is the clickable view. Its surrounding cards,
    // profileBGChildLandscape and profileBGLandscape, get no listener.
    view = Utils.findRequiredView(source, R.id.profileImageLandscape, "field 'profileImageLandscape' and method 'onViewClicked'");
    target.profileImageLandscape = Utils.castView(view, R.id.profileImageLandscape, "field 'profileImageLandscape'", ImageView.class);
    clickProfileImageLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.profileBGChildLandscape = Utils.findRequiredViewAsType(source, R.id.profileBGChildLandscape, "field 'profileBGChildLandscape'", CardView.class);
    target.profileBGLandscape = Utils.findRequiredViewAsType(source, R.id.profileBGLandscape, "field 'profileBGLandscape'", CardView.class);
    target.profileImageContainerLandscape = Utils.findRequiredViewAsType(source, R.id.profileImageContainerLandscape, "field 'profileImageContainerLandscape'", RelativeLayout.class);
    // Cast to SettingsEditText rather than TextView, so the view in the layout must be that class
    // or a subclass of it, or the cast throws.
    target.tvProfileNameLandscape = Utils.findRequiredViewAsType(source, R.id.tvProfileNameLandscape, "field 'tvProfileNameLandscape'", SettingsEditText.class);
    target.tvProfileEmailLandscape = Utils.findRequiredViewAsType(source, R.id.tvProfileEmailLandscape, "field 'tvProfileEmailLandscape'", TextView.class);
    // A separate CardView from profileImageLandscape, with its own listener and click* field. Both
    // forward to onViewClicked as distinct views.
    view = Utils.findRequiredView(source, R.id.btnEditImageLandscape, "field 'btnEditImageLandscape' and method 'onViewClicked'");
    target.btnEditImageLandscape = Utils.castView(view, R.id.btnEditImageLandscape, "field 'btnEditImageLandscape'", CardView.class);
    clickBtnEditImageLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.profileNameContainerLandscape = Utils.findRequiredViewAsType(source, R.id.profileNameContainerLandscape, "field 'profileNameContainerLandscape'", FrameLayout.class);
    target.profileDataContainerLandscape = Utils.findRequiredViewAsType(source, R.id.profileDataContainerLandscape, "field 'profileDataContainerLandscape'", LinearLayout.class);
    // preferenceContainer and leftPartActionBarMargin are layout references with no listeners.
    target.preferenceContainer = Utils.findRequiredViewAsType(source, R.id.preferenceContainer, "field 'preferenceContainer'", LinearLayout.class);
    target.leftPartActionBarMargin = Utils.findRequiredViewAsType(source, R.id.leftPartActionBarMargin, "field 'leftPartActionBarMargin'", RelativeLayout.class);
    // The preferences, guide and help sections each repeat the logo image, logo container, title,
    // version text and top container under suffixed ids. Each section's header is therefore its
    // own set of five fields.
    target.icLogoPreferences = Utils.findRequiredViewAsType(source, R.id.icLogoPreferences, "field 'icLogoPreferences'", ImageView.class);
    target.logoContainerPreferences = Utils.findRequiredViewAsType(source, R.id.logoContainerPreferences, "field 'logoContainerPreferences'", RelativeLayout.class);
    target.tvDrawingDeskPreferences = Utils.findRequiredViewAsType(source, R.id.tvDrawingDeskPreferences, "field 'tvDrawingDeskPreferences'", TextView.class);
    target.tvVersionPreferences = Utils.findRequiredViewAsType(source, R.id.tvVersionPreferences, "field 'tvVersionPreferences'", TextView.class);
    target.topContainerPreferences = Utils.findRequiredViewAsType(source, R.id.topContainerPreferences, "field 'topContainerPreferences'", RelativeLayout.class);
    target.icLogoGuide = Utils.findRequiredViewAsType(source, R.id.icLogoGuide, "field 'icLogoGuide'", ImageView.class);
    target.logoContainerGuide = Utils.findRequiredViewAsType(source, R.id.logoContainerGuide, "field 'logoContainerGuide'", RelativeLayout.class);
    target.tvDrawingDeskGuide = Utils.findRequiredViewAsType(source, R.id.tvDrawingDeskGuide, "field 'tvDrawingDeskGuide'", TextView.class);
    target.tvVersionGuide = Utils.findRequiredViewAsType(source, R.id.tvVersionGuide, "field 'tvVersionGuide'", TextView.class);
    target.topContainerGuide = Utils.findRequiredViewAsType(source, R.id.topContainerGuide, "field 'topContainerGuide'", RelativeLayout.class);
    target.icLogoHelp = Utils.findRequiredViewAsType(source, R.id.icLogoHelp, "field 'icLogoHelp'", ImageView.class);
    target.logoContainerHelp = Utils.findRequiredViewAsType(source, R.id.logoContainerHelp, "field 'logoContainerHelp'", RelativeLayout.class);
    target.tvDrawingDeskHelp = Utils.findRequiredViewAsType(source, R.id.tvDrawingDeskHelp, "field 'tvDrawingDeskHelp'", TextView.class);
    target.tvVersionHelp = Utils.findRequiredViewAsType(source, R.id.tvVersionHelp, "field 'tvVersionHelp'", TextView.class);
    target.topContainerHelp = Utils.findRequiredViewAsType(source, R.id.topContainerHelp, "field 'topContainerHelp'", RelativeLayout.class);
    // The second clickable profile image, distinct from profileImageLandscape. Both lookups are
    // required, so both ids must exist in the same tree.
    view = Utils.findRequiredView(source, R.id.profileImageTop, "field 'profileImageTop' and method 'onViewClicked'");
    target.profileImageTop = Utils.castView(view, R.id.profileImageTop, "field 'profileImageTop'", ImageView.class);
    clickProfileImageTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.profileBGChildTop = Utils.findRequiredViewAsType(source, R.id.profileBGChildTop, "field 'profileBGChildTop'", CardView.class);
    target.profileBGTop = Utils.findRequiredViewAsType(source, R.id.profileBGTop, "field 'profileBGTop'", CardView.class);
    target.profileImageContainerTop = Utils.findRequiredViewAsType(source, R.id.profileImageContainerTop, "field 'profileImageContainerTop'", RelativeLayout.class);
    target.profileTextContainer = Utils.findRequiredViewAsType(source, R.id.profileTextContainer, "field 'profileTextContainer'", LinearLayout.class);
    // tvSpinner, imSpinner and their two containers are bound without listeners; this class
    // attaches no handler to any of them.
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tvSpinner, "field 'tvSpinner'", TextView.class);
    target.imSpinner = Utils.findRequiredViewAsType(source, R.id.imSpinner, "field 'imSpinner'", ImageView.class);
    target.containerImSpinner = Utils.findRequiredViewAsType(source, R.id.containerImSpinner, "field 'containerImSpinner'", RelativeLayout.class);
    target.containerSpinner = Utils.findRequiredViewAsType(source, R.id.containerSpinner, "field 'containerSpinner'", RelativeLayout.class);
    // The preferences section repeats the four social buttons and the free-trial card with
    // Prefs-suffixed ids. Each gets its own listener and click* field, part of the 36 set in this
    // constructor.
    target.imFacebookPrefs = Utils.findRequiredViewAsType(source, R.id.imFacebookPrefs, "field 'imFacebookPrefs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFacebookPrefs, "field 'btnFacebookPrefs' and method 'onViewClicked'");
    target.btnFacebookPrefs = Utils.castView(view, R.id.btnFacebookPrefs, "field 'btnFacebookPrefs'", RelativeLayout.class);
    clickBtnFacebookPrefs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imInstagramPrefs = Utils.findRequiredViewAsType(source, R.id.imInstagramPrefs, "field 'imInstagramPrefs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInstagramPrefs, "field 'btnInstagramPrefs' and method 'onViewClicked'");
    target.btnInstagramPrefs = Utils.castView(view, R.id.btnInstagramPrefs, "field 'btnInstagramPrefs'", RelativeLayout.class);
    clickBtnInstagramPrefs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imTwitterPrefs = Utils.findRequiredViewAsType(source, R.id.imTwitterPrefs, "field 'imTwitterPrefs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTwitterPrefs, "field 'btnTwitterPrefs' and method 'onViewClicked'");
    target.btnTwitterPrefs = Utils.castView(view, R.id.btnTwitterPrefs, "field 'btnTwitterPrefs'", RelativeLayout.class);
    clickBtnTwitterPrefs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imYoutubePrefs = Utils.findRequiredViewAsType(source, R.id.imYoutubePrefs, "field 'imYoutubePrefs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnYoutubePrefs, "field 'btnYoutubePrefs' and method 'onViewClicked'");
    target.btnYoutubePrefs = Utils.castView(view, R.id.btnYoutubePrefs, "field 'btnYoutubePrefs'", RelativeLayout.class);
    clickBtnYoutubePrefs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.socialBtnContainerPrefs = Utils.findRequiredViewAsType(source, R.id.socialBtnContainerPrefs, "field 'socialBtnContainerPrefs'", LinearLayout.class);
    target.tvFreeTrialPrefs = Utils.findRequiredViewAsType(source, R.id.tvFreeTrialPrefs, "field 'tvFreeTrialPrefs'", TextView.class);
    // The preferences free-trial card is clickable, while viewFreeTrailPrefs and
    // bottomContainerPrefs below it are plain fields.
    view = Utils.findRequiredView(source, R.id.bgBtnFreeTrialPrefs, "field 'bgBtnFreeTrialPrefs' and method 'onViewClicked'");
    target.bgBtnFreeTrialPrefs = Utils.castView(view, R.id.bgBtnFreeTrialPrefs, "field 'bgBtnFreeTrialPrefs'", CardView.class);
    clickBgBtnFreeTrialPrefs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewFreeTrailPrefs = Utils.findRequiredViewAsType(source, R.id.viewFreeTrailPrefs, "field 'viewFreeTrailPrefs'", RelativeLayout.class);
    target.bottomContainerPrefs = Utils.findRequiredViewAsType(source, R.id.bottomContainerPrefs, "field 'bottomContainerPrefs'", RelativeLayout.class);
    // The guide section repeats the social buttons and free-trial card under Guide-suffixed ids.
    // The binding pattern is the same as the Prefs group.
    target.imFacebookGuide = Utils.findRequiredViewAsType(source, R.id.imFacebookGuide, "field 'imFacebookGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFacebookGuide, "field 'btnFacebookGuide' and method 'onViewClicked'");
    target.btnFacebookGuide = Utils.castView(view, R.id.btnFacebookGuide, "field 'btnFacebookGuide'", RelativeLayout.class);
    clickBtnFacebookGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imInstagramGuide = Utils.findRequiredViewAsType(source, R.id.imInstagramGuide, "field 'imInstagramGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInstagramGuide, "field 'btnInstagramGuide' and method 'onViewClicked'");
    target.btnInstagramGuide = Utils.castView(view, R.id.btnInstagramGuide, "field 'btnInstagramGuide'", RelativeLayout.class);
    clickBtnInstagramGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imTwitterGuide = Utils.findRequiredViewAsType(source, R.id.imTwitterGuide, "field 'imTwitterGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTwitterGuide, "field 'btnTwitterGuide' and method 'onViewClicked'");
    target.btnTwitterGuide = Utils.castView(view, R.id.btnTwitterGuide, "field 'btnTwitterGuide'", RelativeLayout.class);
    clickBtnTwitterGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imYoutubeGuide = Utils.findRequiredViewAsType(source, R.id.imYoutubeGuide, "field 'imYoutubeGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnYoutubeGuide, "field 'btnYoutubeGuide' and method 'onViewClicked'");
    target.btnYoutubeGuide = Utils.castView(view, R.id.btnYoutubeGuide, "field 'btnYoutubeGuide'", RelativeLayout.class);
    clickBtnYoutubeGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.socialBtnContainerGuide = Utils.findRequiredViewAsType(source, R.id.socialBtnContainerGuide, "field 'socialBtnContainerGuide'", LinearLayout.class);
    target.tvFreeTrialGuide = Utils.findRequiredViewAsType(source, R.id.tvFreeTrialGuide, "field 'tvFreeTrialGuide'", TextView.class);
    // The guide free-trial card is the last clickable view of that section. Its neighbours
    // viewFreeTrailGuide and bottomContainerGuide have no listeners.
    view = Utils.findRequiredView(source, R.id.bgBtnFreeTrialGuide, "field 'bgBtnFreeTrialGuide' and method 'onViewClicked'");
    target.bgBtnFreeTrialGuide = Utils.castView(view, R.id.bgBtnFreeTrialGuide, "field 'bgBtnFreeTrialGuide'", CardView.class);
    clickBgBtnFreeTrialGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewFreeTrailGuide = Utils.findRequiredViewAsType(source, R.id.viewFreeTrailGuide, "field 'viewFreeTrailGuide'", RelativeLayout.class);
    target.bottomContainerGuide = Utils.findRequiredViewAsType(source, R.id.bottomContainerGuide, "field 'bottomContainerGuide'", RelativeLayout.class);
    // The help section is the third repeat of the social buttons and free-trial card, using
    // Help-suffixed ids.
    target.imFacebookHelp = Utils.findRequiredViewAsType(source, R.id.imFacebookHelp, "field 'imFacebookHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFacebookHelp, "field 'btnFacebookHelp' and method 'onViewClicked'");
    target.btnFacebookHelp = Utils.castView(view, R.id.btnFacebookHelp, "field 'btnFacebookHelp'", RelativeLayout.class);
    clickBtnFacebookHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imInstagramHelp = Utils.findRequiredViewAsType(source, R.id.imInstagramHelp, "field 'imInstagramHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInstagramHelp, "field 'btnInstagramHelp' and method 'onViewClicked'");
    target.btnInstagramHelp = Utils.castView(view, R.id.btnInstagramHelp, "field 'btnInstagramHelp'", RelativeLayout.class);
    clickBtnInstagramHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imTwitterHelp = Utils.findRequiredViewAsType(source, R.id.imTwitterHelp, "field 'imTwitterHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTwitterHelp, "field 'btnTwitterHelp' and method 'onViewClicked'");
    target.btnTwitterHelp = Utils.castView(view, R.id.btnTwitterHelp, "field 'btnTwitterHelp'", RelativeLayout.class);
    clickBtnTwitterHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imYoutubeHelp = Utils.findRequiredViewAsType(source, R.id.imYoutubeHelp, "field 'imYoutubeHelp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnYoutubeHelp, "field 'btnYoutubeHelp' and method 'onViewClicked'");
    target.btnYoutubeHelp = Utils.castView(view, R.id.btnYoutubeHelp, "field 'btnYoutubeHelp'", RelativeLayout.class);
    clickBtnYoutubeHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.socialBtnContainerHelp = Utils.findRequiredViewAsType(source, R.id.socialBtnContainerHelp, "field 'socialBtnContainerHelp'", LinearLayout.class);
    target.tvFreeTrialHelp = Utils.findRequiredViewAsType(source, R.id.tvFreeTrialHelp, "field 'tvFreeTrialHelp'", TextView.class);
    // The help free-trial card closes the last of the three repeated sections.
    view = Utils.findRequiredView(source, R.id.bgBtnFreeTrialHelp, "field 'bgBtnFreeTrialHelp' and method 'onViewClicked'");
    target.bgBtnFreeTrialHelp = Utils.castView(view, R.id.bgBtnFreeTrialHelp, "field 'bgBtnFreeTrialHelp'", CardView.class);
    clickBgBtnFreeTrialHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewFreeTrailHelp = Utils.findRequiredViewAsType(source, R.id.viewFreeTrailHelp, "field 'viewFreeTrailHelp'", RelativeLayout.class);
    target.bottomContainerHelp = Utils.findRequiredViewAsType(source, R.id.bottomContainerHelp, "field 'bottomContainerHelp'", RelativeLayout.class);
    target.tvBackSub = Utils.findRequiredViewAsType(source, R.id.tvBackSub, "field 'tvBackSub'", TextView.class);
    // Back control of the sub-view bar, separate from btnBack. The activity receives this exact
    // view in onViewClicked and can tell the two apart by identity or id.
    view = Utils.findRequiredView(source, R.id.btnBackSubView, "field 'btnBackSubView' and method 'onViewClicked'");
    target.btnBackSubView = Utils.castView(view, R.id.btnBackSubView, "field 'btnBackSubView'", RelativeLayout.class);
    clickBtnBackSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tvTitleSub, "field 'tvTitleSub'", TextView.class);
    // btnTitleSubView is bound as a RelativeLayout field only, with no listener, even though the
    // nearby btnBackSubView is clickable.
    target.btnTitleSubView = Utils.findRequiredViewAsType(source, R.id.btnTitleSubView, "field 'btnTitleSubView'", RelativeLayout.class);
    target.topActionBarSubView = Utils.findRequiredViewAsType(source, R.id.topActionBarSubView, "field 'topActionBarSubView'", CardView.class);
    target.tvRememberToolColor = Utils.findRequiredViewAsType(source, R.id.tvRememberToolColor, "field 'tvRememberToolColor'", TextView.class);
    target.tbRememberToolColor = Utils.findRequiredViewAsType(source, R.id.tbRememberToolColor, "field 'tbRememberToolColor'", AppCompatToggleButton.class);
    // The remember-tool-color row uses the toggle-row pattern: the text and toggle are fields, and
    // the container takes the click.
    view = Utils.findRequiredView(source, R.id.containerRememberToolColor, "field 'containerRememberToolColor' and method 'onViewClicked'");
    target.containerRememberToolColor = Utils.castView(view, R.id.containerRememberToolColor, "field 'containerRememberToolColor'", RelativeLayout.class);
    clickContainerRememberToolColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.upgradeBtnBGLandscape = Utils.findRequiredViewAsType(source, R.id.upgradeBtnBGLandscape, "field 'upgradeBtnBGLandscape'", ImageView.class);
    target.tvUpgradeLandscape = Utils.findRequiredViewAsType(source, R.id.tvUpgradeLandscape, "field 'tvUpgradeLandscape'", TextView.class);
    // The landscape upgrade button mirrors btnUpgrade with its own image, text and listener. It is
    // the 36th and last clickable view bound here.
    view = Utils.findRequiredView(source, R.id.btnUpgradeLandscape, "field 'btnUpgradeLandscape' and method 'onViewClicked'");
    target.btnUpgradeLandscape = Utils.castView(view, R.id.btnUpgradeLandscape, "field 'btnUpgradeLandscape'", CardView.class);
    clickBtnUpgradeLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The closing lookups have no listeners. The three count text views and tvHeadCloudStorage are
    // bound only as text fields.
    target.premiumFeatureContainerLandscape = Utils.findRequiredViewAsType(source, R.id.premiumFeatureContainerLandscape, "field 'premiumFeatureContainerLandscape'", RelativeLayout.class);
    target.tvLocalPublishedCount = Utils.findRequiredViewAsType(source, R.id.tvLocalPublishedCount, "field 'tvLocalPublishedCount'", TextView.class);
    target.tvBackupPublishedCount = Utils.findRequiredViewAsType(source, R.id.tvBackupPublishedCount, "field 'tvBackupPublishedCount'", TextView.class);
    target.tvLikesCount = Utils.findRequiredViewAsType(source, R.id.tvLikesCount, "field 'tvLikesCount'", TextView.class);
    target.tvHeadCloudStorage = Utils.findRequiredViewAsType(source, R.id.tvHeadCloudStorage, "field 'tvHeadCloudStorage'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field itself is
    // nulled.
    SettingsActivityPhone target = this.target;
    // A second call finds target already null and throws, instead of touching listeners whose
    // click* fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a failure partway through still leaves this
    // binding marked as spent.
    this.target = null;

    // Nulling these fields drops the activity's references to its old views, so that tree can be
    // collected. Activity code running after unbind must expect every one of these fields to be
    // null.
    target.topActionBar = null;
    target.leftPartContainer = null;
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
    target.premiumFeatureContainer = null;
    target.imBack = null;
    target.btnBack = null;
    target.imSettings = null;
    target.mainViewRightMargin = null;
    target.profileImageLandscape = null;
    target.profileBGChildLandscape = null;
    target.profileBGLandscape = null;
    target.profileImageContainerLandscape = null;
    target.tvProfileNameLandscape = null;
    target.tvProfileEmailLandscape = null;
    target.btnEditImageLandscape = null;
    target.profileNameContainerLandscape = null;
    target.profileDataContainerLandscape = null;
    target.preferenceContainer = null;
    target.leftPartActionBarMargin = null;
    target.icLogoPreferences = null;
    target.logoContainerPreferences = null;
    target.tvDrawingDeskPreferences = null;
    target.tvVersionPreferences = null;
    target.topContainerPreferences = null;
    target.icLogoGuide = null;
    target.logoContainerGuide = null;
    target.tvDrawingDeskGuide = null;
    target.tvVersionGuide = null;
    target.topContainerGuide = null;
    target.icLogoHelp = null;
    target.logoContainerHelp = null;
    target.tvDrawingDeskHelp = null;
    target.tvVersionHelp = null;
    target.topContainerHelp = null;
    target.profileImageTop = null;
    target.profileBGChildTop = null;
    target.profileBGTop = null;
    target.profileImageContainerTop = null;
    target.profileTextContainer = null;
    target.tvSpinner = null;
    target.imSpinner = null;
    target.containerImSpinner = null;
    target.containerSpinner = null;
    target.imFacebookPrefs = null;
    target.btnFacebookPrefs = null;
    target.imInstagramPrefs = null;
    target.btnInstagramPrefs = null;
    target.imTwitterPrefs = null;
    target.btnTwitterPrefs = null;
    target.imYoutubePrefs = null;
    target.btnYoutubePrefs = null;
    target.socialBtnContainerPrefs = null;
    target.tvFreeTrialPrefs = null;
    target.bgBtnFreeTrialPrefs = null;
    target.viewFreeTrailPrefs = null;
    target.bottomContainerPrefs = null;
    target.imFacebookGuide = null;
    target.btnFacebookGuide = null;
    target.imInstagramGuide = null;
    target.btnInstagramGuide = null;
    target.imTwitterGuide = null;
    target.btnTwitterGuide = null;
    target.imYoutubeGuide = null;
    target.btnYoutubeGuide = null;
    target.socialBtnContainerGuide = null;
    target.tvFreeTrialGuide = null;
    target.bgBtnFreeTrialGuide = null;
    target.viewFreeTrailGuide = null;
    target.bottomContainerGuide = null;
    target.imFacebookHelp = null;
    target.btnFacebookHelp = null;
    target.imInstagramHelp = null;
    target.btnInstagramHelp = null;
    target.imTwitterHelp = null;
    target.btnTwitterHelp = null;
    target.imYoutubeHelp = null;
    target.btnYoutubeHelp = null;
    target.socialBtnContainerHelp = null;
    target.tvFreeTrialHelp = null;
    target.bgBtnFreeTrialHelp = null;
    target.viewFreeTrailHelp = null;
    target.bottomContainerHelp = null;
    target.tvBackSub = null;
    target.btnBackSubView = null;
    target.tvTitleSub = null;
    target.btnTitleSubView = null;
    target.topActionBarSubView = null;
    target.tvRememberToolColor = null;
    target.tbRememberToolColor = null;
    target.containerRememberToolColor = null;
    target.upgradeBtnBGLandscape = null;
    target.tvUpgradeLandscape = null;
    target.btnUpgradeLandscape = null;
    target.premiumFeatureContainerLandscape = null;
    target.tvLocalPublishedCount = null;
    target.tvBackupPublishedCount = null;
    target.tvLikesCount = null;
    target.tvHeadCloudStorage = null;

    // Listeners are removed through the click* copies because the activity fields were nulled
    // above. Setting null detaches the anonymous listener, which holds the activity through its
    // captured target.
    clickBgBtnFreeTrial.setOnClickListener(null);
    // Dropping the copy releases this binding's last reference to the view. The set-null then drop
    // pair repeats for each clickable view, in the order the constructor bound them.
    clickBgBtnFreeTrial = null;
    clickBtnUpgrade.setOnClickListener(null);
    clickBtnUpgrade = null;
    clickSignOut.setOnClickListener(null);
    clickSignOut = null;
    clickDeleteAccount.setOnClickListener(null);
    clickDeleteAccount = null;
    clickContainerWatermark.setOnClickListener(null);
    clickContainerWatermark = null;
    clickContainerUISounds.setOnClickListener(null);
    clickContainerUISounds = null;
    clickContainerAutoHideUI.setOnClickListener(null);
    clickContainerAutoHideUI = null;
    clickContainerExportFormat.setOnClickListener(null);
    clickContainerExportFormat = null;
    clickContainerAdvancedSettings.setOnClickListener(null);
    clickContainerAdvancedSettings = null;
    clickContainerResetAll.setOnClickListener(null);
    clickContainerResetAll = null;
    // The four main social buttons are released here, matching the order of their click* fields.
    clickBtnFacebook.setOnClickListener(null);
    clickBtnFacebook = null;
    clickBtnInstagram.setOnClickListener(null);
    clickBtnInstagram = null;
    clickBtnTwitter.setOnClickListener(null);
    clickBtnTwitter = null;
    clickBtnYoutube.setOnClickListener(null);
    clickBtnYoutube = null;
    clickBtnBack.setOnClickListener(null);
    clickBtnBack = null;
    clickProfileImageLandscape.setOnClickListener(null);
    clickProfileImageLandscape = null;
    clickBtnEditImageLandscape.setOnClickListener(null);
    clickBtnEditImageLandscape = null;
    clickProfileImageTop.setOnClickListener(null);
    clickProfileImageTop = null;
    // The Prefs, Guide and Help groups are released next, five views per group: four social
    // buttons, then the free-trial card.
    clickBtnFacebookPrefs.setOnClickListener(null);
    clickBtnFacebookPrefs = null;
    clickBtnInstagramPrefs.setOnClickListener(null);
    clickBtnInstagramPrefs = null;
    clickBtnTwitterPrefs.setOnClickListener(null);
    clickBtnTwitterPrefs = null;
    clickBtnYoutubePrefs.setOnClickListener(null);
    clickBtnYoutubePrefs = null;
    clickBgBtnFreeTrialPrefs.setOnClickListener(null);
    clickBgBtnFreeTrialPrefs = null;
    clickBtnFacebookGuide.setOnClickListener(null);
    clickBtnFacebookGuide = null;
    clickBtnInstagramGuide.setOnClickListener(null);
    clickBtnInstagramGuide = null;
    clickBtnTwitterGuide.setOnClickListener(null);
    clickBtnTwitterGuide = null;
    clickBtnYoutubeGuide.setOnClickListener(null);
    clickBtnYoutubeGuide = null;
    clickBgBtnFreeTrialGuide.setOnClickListener(null);
    clickBgBtnFreeTrialGuide = null;
    clickBtnFacebookHelp.setOnClickListener(null);
    clickBtnFacebookHelp = null;
    clickBtnInstagramHelp.setOnClickListener(null);
    clickBtnInstagramHelp = null;
    clickBtnTwitterHelp.setOnClickListener(null);
    clickBtnTwitterHelp = null;
    clickBtnYoutubeHelp.setOnClickListener(null);
    clickBtnYoutubeHelp = null;
    clickBgBtnFreeTrialHelp.setOnClickListener(null);
    clickBgBtnFreeTrialHelp = null;
    // The sub-view back control and the remember-tool-color row are released before the landscape
    // upgrade button.
    clickBtnBackSubView.setOnClickListener(null);
    clickBtnBackSubView = null;
    clickContainerRememberToolColor.setOnClickListener(null);
    clickContainerRememberToolColor = null;
    // The last release. After it, the binding holds no views and no activity, and any further
    // unbind call throws at the target check.
    clickBtnUpgradeLandscape.setOnClickListener(null);
    clickBtnUpgradeLandscape = null;
  }
}
