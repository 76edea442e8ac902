/*
 * onCreate reads the window size, device type and isLandscape extra and binds the views. It then
 * runs a fixed sequence: initViews builds the list adapters and the export dialog, the profile and
 * version are filled, initMethods sets the toggles and dialogs, and the subscription state and
 * counters are refreshed. openSubViewSettingID decides what back does, and isSubscribed, re-read
 * from SharedPref, gates the watermark and the list variant. Cloud profile data arrive through
 * callbacks that switch to the UI thread with runOnUiThread. Sign-in and image-pick results come
 * back through onActivityResult under the two request codes.
 */
package com.dortedex.drawingdesk.ui.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiResManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.accountcancelationdialog.AccountCancelationDialog;
import com.dortedex.drawingdesk.ui.dialogs.privacypolicydialog.PrivacyPolicyDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;
import com.dortedex.drawingdesk.ui.settings.adapters.SettingsGuideRecyclerAdapter;
import com.dortedex.drawingdesk.ui.settings.adapters.SettingsHelpRecyclerAdapter;
import com.dortedex.drawingdesk.ui.settings.adapters.SettingsRecyclerAdapter;
import com.dortedex.drawingdesk.ui.settings.utils.SettingsIDs;
import com.dortedex.drawingdesk.ui.settings.utils.SettingsManager;
import com.dortedex.drawingdesk.ui.settings.utils.SettingsModel;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.settingsedittext.SettingsEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mobvista.socialsdk.core.manager.LoginManager;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Settings on a phone: the phone twin of SettingsActivityTab. The settings list fills the screen;
 * a setting with a panel (preferences, profile, guide, help) opens that panel full screen under a
 * sub-view bar whose back button returns to the list, instead of the tablet's side drawer. The
 * window stays landscape, as on the main screen; started with isLandscape false, the profile shows
 * its portrait ("Top") variant. Sizes scale in code from the window size, as on the tablet.
 */
public class SettingsActivityPhone extends DrawingDeskBaseActivity {

    /**
     * Raw display size; windowWidth and windowHeight are derived from it through SharedPref and
     * are the values actually used for layout.
     */
    private Point windowSize = new Point();
    /**
     * Device-type flag from MyDevice, passed to adapters and dialogs; this screen inflates the
     * phone layout either way.
     */
    private boolean isTab;
    /**
     * Request codes that let onActivityResult tell a sign-in result from an image-picker result.
     */
    private static final int SIGN_IN_REQUEST = 200;
    private static final int PICK_IMAGE_REQUEST = 6006;
    /**
     * Cached subscription state; refreshWithSubscription and the subscription dialog callback
     * overwrite it, and it decides the watermark toggle and which settings list is shown.
     */
    private boolean isSubscribed = false;
    /**
     * From the isLandscape intent extra; passed to every dialog and to the sign-in activity, and
     * it chooses the profile variant.
     */
    private boolean isLandscape = true;
    /**
     * Setting ID whose panel is open, or -1 while the list is shown.
     */
    private int openSubViewSettingID = -1;

    /**
     * Created in initMethods, which runs after initViews has wired the list clicks that open it;
     * those clicks only arrive once onCreate has returned.
     */
    private SubscriptionDialog subscriptionDialog;
    private ConfirmDialog confirmDialog;
    private SettingsRecyclerAdapter settingsRecyclerAdapter;
    private SettingsHelpRecyclerAdapter settingsHelpRecyclerAdapter;
    private SettingsGuideRecyclerAdapter settingsGuideRecyclerAdapter;
    /**
     * Created in initViews with the spinner width, and anchored to containerSpinner whenever it is
     * shown.
     */
    private ExportFormatDialog exportFormatDialog;
    /**
     * Last user record loaded from the cloud, or null until the first load arrives; the name
     * editor compares the text with its name to decide whether to save.
     */
    private HuaweiUsers users;
    private SavedArtworksManager savedArtworksManager;
    private FolderManager folderManager;
    private SettingsManager settingsManager;
    private SharedPref sharedPref;
    private NewRateDialog rateDialog;
    private AccountCancelationDialog accountCancelationDialog;
    private PrivacyPolicyDialog privacyPolicyDialog;
    /**
     * Layout size in pixels from SharedPref; every size in initViews is scaled from these, and
     * they are passed to each dialog.
     */
    private int windowWidth;
    private int windowHeight;
    /**
     * Debounce flag for the privacy dialogs, cleared 1000 ms after the first tap.
     */
    private boolean isClicked = false;

    /*********************************************************************
     * Butterknife bindings
     ********************************************************************/
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.leftPartContainer)
    FrameLayout leftPartContainer;
    @BindView(R.id.icLogo)
    ImageView icLogo;
    @BindView(R.id.logoContainer)
    RelativeLayout logoContainer;
    @BindView(R.id.tvDrawingDesk)
    TextView tvDrawingDesk;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.middleContainer)
    RelativeLayout middleContainer;
    @BindView(R.id.bottomContainer)
    RelativeLayout bottomContainer;
    @BindView(R.id.tvFreeTrial)
    TextView tvFreeTrial;
    @BindView(R.id.bgBtnFreeTrial)
    CardView bgBtnFreeTrial;
    @BindView(R.id.viewFreeTrail)
    RelativeLayout viewFreeTrail;
    @BindView(R.id.rvMainSettings)
    RecyclerView rvMainSettings;
    /**
     * Holds the panels; it is hidden while the list shows and made visible by openSubView.
     */
    @BindView(R.id.rightPartContainer)
    CardView rightPartContainer;
    @BindView(R.id.leftPartContainerMargin)
    RelativeLayout leftPartContainerMargin;
    @BindView(R.id.rightPartContainerParent)
    RelativeLayout rightPartContainerParent;
    @BindView(R.id.viewStorage)
    CardView viewStorage;
    @BindView(R.id.viewLikes)
    CardView viewLikes;
    @BindView(R.id.upgradeBtnBG)
    ImageView upgradeBtnBG;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;
    @BindView(R.id.btnUpgrade)
    CardView btnUpgrade;
    @BindView(R.id.upgradeContainer)
    RelativeLayout upgradeContainer;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.signOut)
    RelativeLayout signOut;
    @BindView(R.id.tvDeleteAccount)
    TextView tvDeleteAccount;
    @BindView(R.id.deleteAccount)
    RelativeLayout deleteAccount;
    @BindView(R.id.viewManageProfile)
    LinearLayout viewManageProfile;
    /**
     * Hidden just before the activity finishes, both in leave and after a guide row is tapped.
     */
    @BindView(R.id.shadeBG)
    RelativeLayout shadeBG;
    @BindView(R.id.tvWatermark)
    TextView tvWatermark;
    @BindView(R.id.tbWatermark)
    AppCompatToggleButton tbWatermark;
    @BindView(R.id.containerWatermark)
    RelativeLayout containerWatermark;
    @BindView(R.id.tvUISounds)
    TextView tvUISounds;
    @BindView(R.id.tbUISounds)
    AppCompatToggleButton tbUISounds;
    @BindView(R.id.containerUISounds)
    RelativeLayout containerUISounds;
    @BindView(R.id.tvAutoHideUI)
    TextView tvAutoHideUI;
    @BindView(R.id.tbAutoHideUI)
    AppCompatToggleButton tbAutoHideUI;
    @BindView(R.id.containerAutoHideUI)
    RelativeLayout containerAutoHideUI;
    @BindView(R.id.tvExportFormat)
    TextView tvExportFormat;
    @BindView(R.id.containerExportFormat)
    RelativeLayout containerExportFormat;
    @BindView(R.id.viewPreferences)
    LinearLayout viewPreferences;
    @BindView(R.id.tvAdvancedSettings)
    TextView tvAdvancedSettings;
    @BindView(R.id.containerAdvancedSettings)
    RelativeLayout containerAdvancedSettings;
    @BindView(R.id.tvResetAll)
    TextView tvResetAll;
    @BindView(R.id.containerResetAll)
    RelativeLayout containerResetAll;
    @BindView(R.id.rvSettingsGuide)
    RecyclerView rvSettingsGuide;
    @BindView(R.id.viewGuide)
    LinearLayout viewGuide;
    @BindView(R.id.rvSettingsHelp)
    RecyclerView rvSettingsHelp;
    @BindView(R.id.viewHelp)
    LinearLayout viewHelp;
    @BindView(R.id.imFacebook)
    ImageView imFacebook;
    @BindView(R.id.btnFacebook)
    RelativeLayout btnFacebook;
    @BindView(R.id.imInstagram)
    ImageView imInstagram;
    @BindView(R.id.btnInstagram)
    RelativeLayout btnInstagram;
    @BindView(R.id.imTwitter)
    ImageView imTwitter;
    @BindView(R.id.btnTwitter)
    RelativeLayout btnTwitter;
    @BindView(R.id.imYoutube)
    ImageView imYoutube;
    @BindView(R.id.btnYoutube)
    RelativeLayout btnYoutube;
    @BindView(R.id.socialBtnContainer)
    LinearLayout socialBtnContainer;
    @BindView(R.id.premiumFeatureContainer)
    LinearLayout premiumFeatureContainer;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.mainViewRightMargin)
    RelativeLayout mainViewRightMargin;
    @BindView(R.id.profileImageLandscape)
    ImageView profileImageLandscape;
    @BindView(R.id.profileBGChildLandscape)
    CardView profileBGChildLandscape;
    @BindView(R.id.profileBGLandscape)
    CardView profileBGLandscape;
    @BindView(R.id.profileImageContainerLandscape)
    RelativeLayout profileImageContainerLandscape;
    /**
     * Custom edit text: it reports when the keyboard is dismissed, which saves a rename, and
     * enableEditText turns editing on.
     */
    @BindView(R.id.tvProfileNameLandscape)
    SettingsEditText tvProfileNameLandscape;
    @BindView(R.id.tvProfileEmailLandscape)
    TextView tvProfileEmailLandscape;
    @BindView(R.id.btnEditImageLandscape)
    CardView btnEditImageLandscape;
    @BindView(R.id.profileNameContainerLandscape)
    FrameLayout profileNameContainerLandscape;
    @BindView(R.id.profileDataContainerLandscape)
    LinearLayout profileDataContainerLandscape;
    @BindView(R.id.preferenceContainer)
    LinearLayout preferenceContainer;
    @BindView(R.id.leftPartActionBarMargin)
    RelativeLayout leftPartActionBarMargin;
    @BindView(R.id.icLogoPreferences)
    ImageView icLogoPreferences;
    @BindView(R.id.logoContainerPreferences)
    RelativeLayout logoContainerPreferences;
    @BindView(R.id.tvDrawingDeskPreferences)
    TextView tvDrawingDeskPreferences;
    @BindView(R.id.tvVersionPreferences)
    TextView tvVersionPreferences;
    @BindView(R.id.topContainerPreferences)
    RelativeLayout topContainerPreferences;
    @BindView(R.id.icLogoGuide)
    ImageView icLogoGuide;
    @BindView(R.id.logoContainerGuide)
    RelativeLayout logoContainerGuide;
    @BindView(R.id.tvDrawingDeskGuide)
    TextView tvDrawingDeskGuide;
    @BindView(R.id.tvVersionGuide)
    TextView tvVersionGuide;
    @BindView(R.id.topContainerGuide)
    RelativeLayout topContainerGuide;
    @BindView(R.id.icLogoHelp)
    ImageView icLogoHelp;
    @BindView(R.id.logoContainerHelp)
    RelativeLayout logoContainerHelp;
    @BindView(R.id.tvDrawingDeskHelp)
    TextView tvDrawingDeskHelp;
    @BindView(R.id.tvVersionHelp)
    TextView tvVersionHelp;
    @BindView(R.id.topContainerHelp)
    RelativeLayout topContainerHelp;
    /**
     * Portrait copy of the profile photo; loadProfileImage and the upload callback update it
     * together with the landscape one.
     */
    @BindView(R.id.profileImageTop)
    ImageView profileImageTop;
    @BindView(R.id.profileBGChildTop)
    CardView profileBGChildTop;
    @BindView(R.id.profileBGTop)
    CardView profileBGTop;
    @BindView(R.id.profileImageContainerTop)
    RelativeLayout profileImageContainerTop;
    @BindView(R.id.profileTextContainer)
    LinearLayout profileTextContainer;
    @BindView(R.id.tvSpinner)
    TextView tvSpinner;
    @BindView(R.id.imSpinner)
    ImageView imSpinner;
    @BindView(R.id.containerImSpinner)
    RelativeLayout containerImSpinner;
    @BindView(R.id.containerSpinner)
    RelativeLayout containerSpinner;
    @BindView(R.id.imFacebookPrefs)
    ImageView imFacebookPrefs;
    @BindView(R.id.btnFacebookPrefs)
    RelativeLayout btnFacebookPrefs;
    @BindView(R.id.imInstagramPrefs)
    ImageView imInstagramPrefs;
    @BindView(R.id.btnInstagramPrefs)
    RelativeLayout btnInstagramPrefs;
    @BindView(R.id.imTwitterPrefs)
    ImageView imTwitterPrefs;
    @BindView(R.id.btnTwitterPrefs)
    RelativeLayout btnTwitterPrefs;
    @BindView(R.id.imYoutubePrefs)
    ImageView imYoutubePrefs;
    @BindView(R.id.btnYoutubePrefs)
    RelativeLayout btnYoutubePrefs;
    @BindView(R.id.socialBtnContainerPrefs)
    LinearLayout socialBtnContainerPrefs;
    @BindView(R.id.tvFreeTrialPrefs)
    TextView tvFreeTrialPrefs;
    @BindView(R.id.bgBtnFreeTrialPrefs)
    CardView bgBtnFreeTrialPrefs;
    @BindView(R.id.viewFreeTrailPrefs)
    RelativeLayout viewFreeTrailPrefs;
    @BindView(R.id.bottomContainerPrefs)
    RelativeLayout bottomContainerPrefs;
    @BindView(R.id.imFacebookGuide)
    ImageView imFacebookGuide;
    @BindView(R.id.btnFacebookGuide)
    RelativeLayout btnFacebookGuide;
    @BindView(R.id.imInstagramGuide)
    ImageView imInstagramGuide;
    @BindView(R.id.btnInstagramGuide)
    RelativeLayout btnInstagramGuide;
    @BindView(R.id.imTwitterGuide)
    ImageView imTwitterGuide;
    @BindView(R.id.btnTwitterGuide)
    RelativeLayout btnTwitterGuide;
    @BindView(R.id.imYoutubeGuide)
    ImageView imYoutubeGuide;
    @BindView(R.id.btnYoutubeGuide)
    RelativeLayout btnYoutubeGuide;
    @BindView(R.id.socialBtnContainerGuide)
    LinearLayout socialBtnContainerGuide;
    @BindView(R.id.tvFreeTrialGuide)
    TextView tvFreeTrialGuide;
    @BindView(R.id.bgBtnFreeTrialGuide)
    CardView bgBtnFreeTrialGuide;
    @BindView(R.id.viewFreeTrailGuide)
    RelativeLayout viewFreeTrailGuide;
    @BindView(R.id.bottomContainerGuide)
    RelativeLayout bottomContainerGuide;
    @BindView(R.id.imFacebookHelp)
    ImageView imFacebookHelp;
    @BindView(R.id.btnFacebookHelp)
    RelativeLayout btnFacebookHelp;
    @BindView(R.id.imInstagramHelp)
    ImageView imInstagramHelp;
    @BindView(R.id.btnInstagramHelp)
    RelativeLayout btnInstagramHelp;
    @BindView(R.id.imTwitterHelp)
    ImageView imTwitterHelp;
    @BindView(R.id.btnTwitterHelp)
    RelativeLayout btnTwitterHelp;
    @BindView(R.id.imYoutubeHelp)
    ImageView imYoutubeHelp;
    @BindView(R.id.btnYoutubeHelp)
    RelativeLayout btnYoutubeHelp;
    @BindView(R.id.socialBtnContainerHelp)
    LinearLayout socialBtnContainerHelp;
    @BindView(R.id.tvFreeTrialHelp)
    TextView tvFreeTrialHelp;
    @BindView(R.id.bgBtnFreeTrialHelp)
    CardView bgBtnFreeTrialHelp;
    @BindView(R.id.viewFreeTrailHelp)
    RelativeLayout viewFreeTrailHelp;
    @BindView(R.id.bottomContainerHelp)
    RelativeLayout bottomContainerHelp;
    @BindView(R.id.tvBackSub)
    TextView tvBackSub;
    @BindView(R.id.btnBackSubView)
    RelativeLayout btnBackSubView;
    /**
     * Shows the open panel's setting name, written by openSubView.
     */
    @BindView(R.id.tvTitleSub)
    TextView tvTitleSub;
    @BindView(R.id.btnTitleSubView)
    RelativeLayout btnTitleSubView;
    /**
     * Shown in place of topActionBar while a panel is open; its back button calls closeSubView.
     */
    @BindView(R.id.topActionBarSubView)
    CardView topActionBarSubView;
    @BindView(R.id.tvRememberToolColor)
    TextView tvRememberToolColor;
    @BindView(R.id.tbRememberToolColor)
    AppCompatToggleButton tbRememberToolColor;
    @BindView(R.id.containerRememberToolColor)
    RelativeLayout containerRememberToolColor;
    @BindView(R.id.upgradeBtnBGLandscape)
    ImageView upgradeBtnBGLandscape;
    @BindView(R.id.tvUpgradeLandscape)
    TextView tvUpgradeLandscape;
    @BindView(R.id.btnUpgradeLandscape)
    CardView btnUpgradeLandscape;
    @BindView(R.id.premiumFeatureContainerLandscape)
    RelativeLayout premiumFeatureContainerLandscape;
    /**
     * Counters filled by updateArtworksCount: local artworks directly, cloud backups and likes
     * from callbacks.
     */
    @BindView(R.id.tvLocalPublishedCount)
    TextView tvLocalPublishedCount;
    @BindView(R.id.tvBackupPublishedCount)
    TextView tvBackupPublishedCount;
    @BindView(R.id.tvLikesCount)
    TextView tvLikesCount;
    @BindView(R.id.tvHeadCloudStorage)
    TextView tvHeadCloudStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen and no title are requested before setContentView, which requestWindowFeature
        // requires; the orientation follows the sensor but stays within landscape.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        enableFullScreen();

        // The size is read before the layout is inflated because initViews scales everything from
        // windowWidth and windowHeight.
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        isTab = MyDevice.isTab(this);
        // A missing extra counts as landscape.
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);

        setContentView(R.layout.activity_settings_phone);
        // ButterKnife fills the @BindView fields and wires onViewClicked; no view may be touched
        // before this.
        ButterKnife.bind(this);

        savedArtworksManager = SavedArtworksManager.getInstance(this);
        folderManager = FolderManager.getInstance(this);
        settingsManager = SettingsManager.getInstance(this);
        sharedPref = SharedPref.getInstance(this);
        // Initial state for the adapters built in initViews; refreshWithSubscription re-reads it
        // from SharedPref anyway.
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

        // Order matters: initViews creates settingsRecyclerAdapter, which refreshWithSubscription
        // updates, and initMethods creates subscriptionDialog, which the refresh may dismiss.
        initViews();
        showOrientationVariant();
        updateUIWithHuaweiCloud();
        setVersion();
        initMethods();
        refreshWithSubscription();
        updateArtworksCount();
    }

    /**
     * Fills the profile counters: local artworks at once, cloud backups and likes when their
     * callbacks arrive.
     */
    private void updateArtworksCount() {
        tvHeadCloudStorage.setText(getString(R.string.dd_app_name) + " " + getString(R.string.ClOUD));
        // The backup count arrives in a callback, so the label is set through runOnUiThread; a
        // cancelled load leaves the label as it was.
        CloudArtworkManager.getInstance(this).getAllBackupArtworks(new DBManagerListener<ArtworkBackupModel>() {
            @Override
            public void onDataLoaded(ArrayList<ArtworkBackupModel> artworkList) {
                runOnUiThread(() -> tvBackupPublishedCount.setText("" + artworkList.size()));
            }

            @Override
            public void onCancelled() {
            }
        });

        // Sums the artworks of each folder whose path differs from the default artwork path, then
        // adds all that getAllArtworks returns. For example, folders holding 3 and 4 plus 5 from
        // getAllArtworks show 12.
        ArrayList allLocalArtworks = new ArrayList<>();
        for (FolderModel folderModel : folderManager.getAllMyArtworkFolders()) {
            if (!folderModel.getFolderPath().equals(folderManager.getDefaultArtworkFilePath())) {
                allLocalArtworks.addAll(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
            }
        }
        allLocalArtworks.addAll(savedArtworksManager.getAllArtworks());
        tvLocalPublishedCount.setText("" + allLocalArtworks.size());

        // Likes come from the user-details callback; an exception while starting the request is
        // only logged, and the count stays as it was.
        try {
            CloudArtworkManager.getInstance(this).getUserDetails(
                    new DBManagerResponseListener<HuaweiUsers>() {
                        @Override
                        public void onDataLoaded(HuaweiUsers model) {
                            runOnUiThread(() -> tvLikesCount.setText(String.valueOf(model.getTotal_likes())));
                        }

                        @Override
                        public void onCancelled() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the profile, then fills name, email and photo of the signed-in user. A rename is
     * saved when the keyboard is dismissed and the name differs from the loaded one.
     */
    private void updateUIWithHuaweiCloud() {
        // Cleared first, so a signed-out user or a load that never answers leaves empty fields and
        // the placeholder photo.
        resetProfileData();
        // No stored user ID means signed out: nothing is loaded and the name field gets no save
        // listener.
        if (SharedPref.getInstance(this).getUserID() != null) {
            if (!isDestroyed()) {
                try {
                    CloudArtworkManager.getInstance(this).getUserDetails(
                            new DBManagerResponseListener<HuaweiUsers>() {
                                @Override
                                public void onDataLoaded(HuaweiUsers model) {
                                    // users is stored even if the activity is gone, but the views
                                    // are only written while it is alive.
                                    runOnUiThread(() -> {
                                        users = model;
                                        if (!isDestroyed()) {
                                            tvProfileNameLandscape.setText(model.getName());
                                            tvProfileEmailLandscape.setText(model.getEmail());
                                            loadProfileImage(model.getPhoto_url());
                                        }
                                    });
                                }

                                @Override
                                public void onCancelled() {
                                }
                            });

                    tvProfileNameLandscape.setSettingsKeyboardDismissListener(new SettingsEditText.SettingsKeyboardDismissListener() {
                        @Override
                        public void onKeyboardDismissed() {
                            // Saves only when a record is loaded and the text differs: renaming
                            // "Ann" to "Anna" sends a request, while closing the keyboard with the
                            // text unchanged does not.
                            if (users != null && !tvProfileNameLandscape.getText().toString().equals(users.getName())) {
                                // JSONObject.quote escapes the name and adds its quotes, so a name
                                // containing a quote or backslash keeps the request body valid
                                // JSON.
                                String saveJSON = "{\n" +
                                        "\"userID\": \"" + SharedPref.getInstance(SettingsActivityPhone.this).getUserID() + "\",\n" +
                                        "\"name\": " + JSONObject.quote(tvProfileNameLandscape.getText().toString()) + "\n" +
                                        "}";
                                ArtHuaweiDBManager.getInstance(SettingsActivityPhone.this).updateUserData(
                                        new ArtHuaweiDBManager.HuaweiDBListener() {
                                            @Override
                                            public void onRequestSuccess(String response) {
                                                // The local record follows the server only on
                                                // success, so after a failed save the next keyboard
                                                // dismissal still sees a difference and sends again.
                                                users.setName(tvProfileNameLandscape.getText().toString());
                                            }

                                            @Override
                                            public void onRequestFailed() {
                                            }
                                        }, saveJSON);
                            }
                            // Runs whether or not a save was sent, to restore full screen after
                            // the keyboard closes.
                            enableFullScreen();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The photo goes to both profile variants (landscape and portrait). */
    private void loadProfileImage(String url) {
        // The signature keyed on the stored picture version makes Glide treat the image as new
        // after putProPicGlideVersion changes, even when the URL stays the same.
        Glide.with(SettingsActivityPhone.this).load(url).
                signature(new ObjectKey(sharedPref.getProPicGlideVersion())).
                placeholder(R.drawable.profile_pic_placeholder).into(profileImageLandscape);
        Glide.with(SettingsActivityPhone.this).load(url).
                signature(new ObjectKey(sharedPref.getProPicGlideVersion())).
                placeholder(R.drawable.profile_pic_placeholder).into(profileImageTop);
    }

    private void resetProfileData() {
        tvProfileNameLandscape.setText("");
        tvProfileEmailLandscape.setText("");
        // Loads an empty URL into both photo views, replacing the previous user's photo request.
        loadProfileImage("");
    }

    /**
     * Landscape shows the profile with its photo beside the data and the landscape upgrade
     * button; portrait shows the photo on top.
     */
    private void showOrientationVariant() {
        profileImageContainerLandscape.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        profileImageContainerTop.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        // refreshWithSubscription, run later in onCreate, also hides this for subscribers.
        premiumFeatureContainerLandscape.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after ButterKnife.bind; it sizes the views, then builds the three list adapters and
     * the export format dialog that later steps rely on.
     */
    private void initViews() {
        // Sizes scale from the phone reference design, 2688 x 1242 in landscape.
        int topActionBarHeight = windowHeight * 150 / 1242;
        // On a 2400 x 1080 window, rows and bars are 1080 × 150 / 1242 = 130 px after integer
        // division, the logo is 156 and the profile circle 191.
        int rowHeight = windowHeight * 150 / 1242;
        int logoWidth = windowHeight * 180 / 1242;
        // Widths scale from 2688: on a 2400-wide window the free-trial button is 625 px and the
        // settings column 1428. A toggle is 80 wide and 80 × 180 / 374 = 38 tall.
        int freeTrialWidth = windowWidth * 700 / 2688;
        int freeTrialHeight = windowHeight * 110 / 1242;
        int profileWidthHeight = windowHeight * 220 / 1242;
        int tbWidth = windowWidth * 90 / 2688;
        int tbHeight = tbWidth * 180 / 374;
        int containerWidth = windowWidth * 1600 / 2688;
        // The spinner keeps the design's proportions inside the column: in the example it is 1428
        // × 244 / 596 = 584 wide and 130 × 68 / 166 = 53 tall.
        int spinnerWidth = containerWidth * 244 / 596;
        int spinnerHeight = rowHeight * 68 / 166;

        topActionBar.getLayoutParams().height = topActionBarHeight;
        topActionBarSubView.getLayoutParams().height = topActionBarHeight;
        leftPartActionBarMargin.getLayoutParams().height = topActionBarHeight;
        icLogo.getLayoutParams().width = logoWidth;
        icLogoPreferences.getLayoutParams().width = logoWidth;
        icLogoGuide.getLayoutParams().width = logoWidth;
        icLogoHelp.getLayoutParams().width = logoWidth;

        for (CardView freeTrial : new CardView[]{bgBtnFreeTrial, bgBtnFreeTrialPrefs, bgBtnFreeTrialGuide, bgBtnFreeTrialHelp}) {
            freeTrial.getLayoutParams().width = freeTrialWidth;
            freeTrial.getLayoutParams().height = freeTrialHeight;
            // A radius of half the height turns each card into a pill.
            freeTrial.setRadius((float) freeTrialHeight / (float) 2);
        }
        for (CardView profileBG : new CardView[]{profileBGLandscape, profileBGChildLandscape, profileBGTop, profileBGChildTop}) {
            profileBG.getLayoutParams().width = profileWidthHeight;
            profileBG.getLayoutParams().height = profileWidthHeight;
            // A square card with a radius of half its side is a circle, so the photo shows round.
            profileBG.setRadius((float) profileWidthHeight / (float) 2);
        }
        // The upgrade buttons share the free-trial height for their radius, so all the pills
        // match.
        btnUpgrade.setRadius((float) freeTrialHeight / (float) 2);
        btnUpgradeLandscape.setRadius((float) freeTrialHeight / (float) 2);

        for (RelativeLayout container : new RelativeLayout[]{containerWatermark, containerUISounds, containerAutoHideUI,
                containerRememberToolColor, containerExportFormat, containerAdvancedSettings, containerResetAll}) {
            container.getLayoutParams().width = containerWidth;
            container.getLayoutParams().height = rowHeight;
        }
        for (AppCompatToggleButton toggle : new AppCompatToggleButton[]{tbWatermark, tbUISounds, tbAutoHideUI, tbRememberToolColor}) {
            toggle.getLayoutParams().width = tbWidth;
            toggle.getLayoutParams().height = tbHeight;
        }
        containerSpinner.getLayoutParams().width = spinnerWidth;
        containerSpinner.getLayoutParams().height = spinnerHeight;
        // The spinner parts derive from its height: at 53 px the text is 185 wide, the arrow box
        // 92 square and the arrow 26 wide.
        tvSpinner.getLayoutParams().width = spinnerHeight * 7 / 2;
        containerImSpinner.getLayoutParams().width = spinnerHeight * 7 / 4;
        containerImSpinner.getLayoutParams().height = spinnerHeight * 7 / 4;
        imSpinner.getLayoutParams().width = spinnerHeight / 2;

        // Built with the non-subscriber list; refreshWithSubscription swaps in the subscriber list
        // when needed.
        settingsRecyclerAdapter = new SettingsRecyclerAdapter(this, settingsManager.getSettingDetailsList(), windowWidth, rowHeight, isTab, isSubscribed,
                new SettingsRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onButtonClicked(SettingsModel item, int position) {
                        int settingID = item.getSettingID();
                        // Setting IDs as on the tablet: PremiumAccess subscription dialog,
                        // Preferences/ManageProfile/Guide/Help panels, ManageProfile only when
                        // signed in (else sign-in), AboutUs the about page.
                        if (settingID == SettingsIDs.PremiumAccess) {
                            subscriptionDialog.showDialog(SettingsActivityPhone.this, isLandscape);
                        } else if (settingID == SettingsIDs.Preferences || settingID == SettingsIDs.Guide || settingID == SettingsIDs.Help) {
                            openSubView(item);
                        } else if (settingID == SettingsIDs.ManageProfile) {
                            // A stored user ID means signed in; otherwise sign-in starts, and
                            // onActivityResult may open the profile panel afterwards.
                            if (SharedPref.getInstance(SettingsActivityPhone.this).getUserID() != null) {
                                openSubView(item);
                            } else {
                                startActivityForResult(new Intent(SettingsActivityPhone.this, NewSignInActivity.class)
                                        .putExtra("isLandscape", isLandscape), SIGN_IN_REQUEST);
                            }
                        } else if (settingID == SettingsIDs.AboutUs) {
                            settingsManager.goAboutUs();
                        }
                    }
                });
        rvMainSettings.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMainSettings.setAdapter(settingsRecyclerAdapter);

        // formatID 10 means PNG and 11 means JPEG, the same codes initMethods reads back and
        // resetAllSettings writes; any other ID changes nothing.
        exportFormatDialog = new ExportFormatDialog(this, isTab, spinnerWidth, new ExportFormatDialog.ExportFormatListener() {
            @Override
            public void onExportFormatClicked(int formatID) {
                if (formatID == 10) {
                    tvSpinner.setText(R.string.EXPORT_FORMAT_PNG);
                    sharedPref.putExportFormat(10);
                } else if (formatID == 11) {
                    tvSpinner.setText(R.string.EXPORT_FORMAT_JPEG);
                    sharedPref.putExportFormat(11);
                }
            }

            @Override
            public void onDialogReopen(boolean isLandscape) {
                // The dialog is reopened 200 ms later, anchored again to containerSpinner, with
                // the orientation it reports.
                new Handler().postDelayed(() -> exportFormatDialog.showDialog(isLandscape, containerSpinner), 200);
            }

            @Override
            public void onDialogDismissed() {
            }
        });

        settingsGuideRecyclerAdapter = new SettingsGuideRecyclerAdapter(this, settingsManager.getSettingGuideList(), windowWidth, rowHeight, isTab, isSubscribed,
                new SettingsGuideRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onButtonClicked(String text, int position) {
                        // Guide rows return the desk to open with its tool tips.
                        int code = 1;
                        // Codes by position: 71 gives 2, 74 gives 3, 75 gives 5, and 72 or any
                        // other value gives 1.
                        if (position == 71) {
                            code = 2;
                        } else if (position == 72) {
                            code = 1;
                        } else if (position == 74) {
                            code = 3;
                        } else if (position == 75) {
                            code = 5;
                        }
                        shadeBG.setVisibility(View.GONE);
                        // The code becomes this activity's result for its caller, and the activity
                        // closes with the same animation as leave.
                        setResult(code, new Intent());
                        finish();
                        overridePendingTransition(R.anim.hold, R.anim.item_animation_to_left);
                    }
                });
        rvSettingsGuide.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSettingsGuide.setAdapter(settingsGuideRecyclerAdapter);

        settingsHelpRecyclerAdapter = new SettingsHelpRecyclerAdapter(this, settingsManager.getSettingHelpList(), windowWidth, rowHeight, isTab, isSubscribed,
                new SettingsHelpRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onButtonClicked(SettingsModel item, int helpID) {
                        int settingID = item.getSettingID();
                        // Terms and privacy open a web dialog through showPolicy, rate opens the
                        // rate dialog, and the remaining three hand off to SettingsManager.
                        if (settingID == SettingsIDs.TermsConditions) {
                            showPolicy("https://app.example/privacy-policy-cn/agreement.html");
                        } else if (settingID == SettingsIDs.PrivacyPolicy) {
                            showPolicy("https://studio.example/privacy_policy-cn-2022.html");
                        } else if (settingID == SettingsIDs.RateThisApp) {
                            rateDialog.showDialog(isLandscape, isSubscribed, true);
                        } else if (settingID == SettingsIDs.SendFeedback) {
                            settingsManager.goSendFeedback();
                        } else if (settingID == SettingsIDs.CustomerSupport) {
                            settingsManager.goCustomerSupport();
                        } else if (settingID == SettingsIDs.OtherApps) {
                            settingsManager.goOtherApps();
                        }
                    }
                });
        rvSettingsHelp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSettingsHelp.setAdapter(settingsHelpRecyclerAdapter);

        // Starts on the list with the panel area and sub-view bar hidden, matching
        // openSubViewSettingID of -1.
        rightPartContainer.setVisibility(View.GONE);
        topActionBarSubView.setVisibility(View.GONE);
    }

    /**
     * A second tap within 1000 ms of an accepted one is ignored; each accepted tap builds a new
     * dialog.
     */
    private void showPolicy(String url) {
        if (!isClicked) {
            isClicked = true;
            new Handler().postDelayed(() -> isClicked = false, 1000);
            privacyPolicyDialog = new PrivacyPolicyDialog(SettingsActivityPhone.this, isTab, windowWidth, windowHeight);
            privacyPolicyDialog.showDialog(SettingsActivityPhone.this, isLandscape, url);
        }
    }

    /**
     * Shows the panel of a setting full screen, with the setting's name in the sub-view bar.
     */
    private void openSubView(SettingsModel item) {
        // The ID is stored first so that onBackPressed and closeSubView know a panel is open;
        // exactly one of the four panels matches it.
        openSubViewSettingID = item.getSettingID();
        viewPreferences.setVisibility(openSubViewSettingID == SettingsIDs.Preferences ? View.VISIBLE : View.GONE);
        viewManageProfile.setVisibility(openSubViewSettingID == SettingsIDs.ManageProfile ? View.VISIBLE : View.GONE);
        viewGuide.setVisibility(openSubViewSettingID == SettingsIDs.Guide ? View.VISIBLE : View.GONE);
        viewHelp.setVisibility(openSubViewSettingID == SettingsIDs.Help ? View.VISIBLE : View.GONE);
        tvTitleSub.setText(item.getSettingName());
        // The back label names the screen it returns to.
        tvBackSub.setText(getString(R.string.SETTINGS));
        topActionBar.setVisibility(View.GONE);
        topActionBarSubView.setVisibility(View.VISIBLE);
        rightPartContainer.setVisibility(View.VISIBLE);
    }

    /** Back from a panel to the settings list. Closing with no panel open does nothing. */
    private void closeSubView() {
        // Only acts while a panel is open, so calling it from signout with the list already
        // showing is harmless.
        if (openSubViewSettingID != -1) {
            openSubViewSettingID = -1;
            rightPartContainer.setVisibility(View.GONE);
            topActionBarSubView.setVisibility(View.GONE);
            topActionBar.setVisibility(View.VISIBLE);
            // Clears the highlighted list row so no setting stays marked after going back.
            settingsRecyclerAdapter.deselectAllSelectedTabs();
        }
    }

    private void setVersion() {
        PackageManager manager = this.getPackageManager();
        String version;
        try {
            // The label is built from the installed versionName; if the package lookup fails, only
            // the build suffix is shown. The same text goes to the list header and all three panel
            // headers.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = "Version " + info.versionName + " (build 2021)";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "(build 2021)";
        }
        tvVersion.setText(version);
        tvVersionPreferences.setText(version);
        tvVersionGuide.setText(version);
        tvVersionHelp.setText(version);
    }

    private void initMethods() {
        // The toggles ignore direct taps; their containers handle the click in onViewClicked and
        // set both the preference and the toggle.
        tbWatermark.setClickable(false);
        tbWatermark.setFocusable(false);
        // For non-subscribers the watermark is forced on, in both the toggle and the stored
        // preference, each time the screen opens.
        if (isSubscribed) {
            tbWatermark.setChecked(sharedPref.getHasEnableSettingsWatermark());
        } else {
            tbWatermark.setChecked(true);
            sharedPref.setHasEnableSettingsWatermark(true);
        }

        tbAutoHideUI.setClickable(false);
        tbAutoHideUI.setFocusable(false);
        tbAutoHideUI.setChecked(sharedPref.getHasEnableSettingsAutoHideUI());

        tbRememberToolColor.setClickable(false);
        tbRememberToolColor.setFocusable(false);
        tbRememberToolColor.setChecked(sharedPref.getHasEnableSettingsRememberToolColor());

        // A stored format of 10 shows PNG and 11 shows JPEG; any other value leaves the spinner
        // text from the layout.
        if (SharedPref.getInstance(this).getExportFormat() == 10) {
            tvSpinner.setText(R.string.EXPORT_FORMAT_PNG);
        } else if (SharedPref.getInstance(this).getExportFormat() == 11) {
            tvSpinner.setText(R.string.EXPORT_FORMAT_JPEG);
        }

        SubscriptionManager subscriptionManager = new SubscriptionManager(this);
        // The dialog's callback stores the new status in the field and in SharedPref before
        // refreshing, because refreshWithSubscription re-reads SharedPref and would otherwise undo
        // it.
        subscriptionDialog = new SubscriptionDialog(this, isTab,
                windowWidth, windowHeight, subscriptionManager,
                isSubscribed -> {
                    this.isSubscribed = isSubscribed;
                    SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
                    refreshWithSubscription();
                });

        // Dialogs are built once here with this screen's size and orientation and reused on each
        // show.
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        accountCancelationDialog = new AccountCancelationDialog(this, isTab, windowWidth, windowHeight, isLandscape);
    }

    /**
     * Re-reads the subscription state: subscribers see no free-trial or upgrade buttons and the
     * list without its premium row.
     */
    private void refreshWithSubscription() {
        // SharedPref is the source of truth, so the subscription callback and signout only need to
        // write the status there before calling this.
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        int freeTrial = isSubscribed ? View.GONE : View.VISIBLE;
        viewFreeTrail.setVisibility(freeTrial);
        viewFreeTrailPrefs.setVisibility(freeTrial);
        viewFreeTrailGuide.setVisibility(freeTrial);
        viewFreeTrailHelp.setVisibility(freeTrial);
        premiumFeatureContainer.setVisibility(freeTrial);
        // The landscape upgrade button also depends on orientation: never shown in portrait, and
        // in landscape only to non-subscribers.
        premiumFeatureContainerLandscape.setVisibility(isLandscape ? freeTrial : View.GONE);
        if (settingsRecyclerAdapter != null) {
            settingsRecyclerAdapter.setIsSubscribed(isSubscribed);
            // Subscribers get the list variant without the premium row, and the adapter is
            // redrawn.
            settingsRecyclerAdapter.setSettingList(isSubscribed
                    ? settingsManager.getSettingDetailsListWithSubscription()
                    : settingsManager.getSettingDetailsList());
            settingsRecyclerAdapter.notifyDataSetChanged();
        }
        // A subscription gained while the dialog is open closes the dialog.
        if (isSubscribed && subscriptionDialog != null) {
            subscriptionDialog.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // System back first closes an open panel; only from the list does it leave the screen.
        if (openSubViewSettingID != -1) {
            closeSubView();
        } else {
            leave();
        }
    }

    private void leave() {
        shadeBG.setVisibility(View.GONE);
        finish();
        // The old screen holds still while this one slides out to the left.
        overridePendingTransition(R.anim.hold, R.anim.item_animation_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the profile is reloaded; if the returned intent reports isSignIn, the
        // profile panel opens, its row is selected and the subscription state is re-read. Any
        // exception here is only logged.
        if (requestCode == SIGN_IN_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    updateUIWithHuaweiCloud();
                    if (data.getBooleanExtra("isSignIn", false)) {
                        openSubView(new SettingsModel(getString(R.string.MANAGE_PROFILE), SettingsIDs.ManageProfile));
                        settingsRecyclerAdapter.setSelectedSettingID(SettingsIDs.ManageProfile);
                        refreshWithSubscription();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no network a warning is shown and nothing is read or uploaded.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            if (!NetworkConnectivity.isNetworkAvailable(this)) {
                NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
            } else {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // The version is bumped before the upload, so later loadProfileImage calls use
                    // a new Glide signature instead of the cached old photo.
                    sharedPref.putProPicGlideVersion(System.currentTimeMillis());
                    // Two steps: the bitmap is uploaded, which yields a URL, and then the URL is
                    // written into the user record; a failure at either step shows a toast on the
                    // UI thread.
                    CloudArtworkManager.getInstance(this).changeUserProfile(
                            SharedPref.getInstance(this).getUserID(),
                            bitmap,
                            new ArtHuaweiResManager.HuaweiDownloadListener() {
                                @Override
                                public void onDownloadSuccess(String url) {
                                    String saveJSON = "{\n" +
                                            "\"userID\": \"" + SharedPref.getInstance(SettingsActivityPhone.this).getUserID() + "\",\n" +
                                            "\"photo_url\": \"" + url + "\"\n" +
                                            "}";
                                    ArtHuaweiDBManager.getInstance(SettingsActivityPhone.this).updateUserData(
                                            new ArtHuaweiDBManager.HuaweiDBListener() {
                                                @Override
                                                public void onRequestSuccess(String response) {
                                                    runOnUiThread(() -> {
                                                        // Once the record is updated, the photo is loaded
                                                        // with both disk and memory caches bypassed, so both
                                                        // views show the new picture at once.
                                                        for (ImageView profileImage : new ImageView[]{profileImageLandscape, profileImageTop}) {
                                                            Glide.with(SettingsActivityPhone.this)
                                                                    .load(url)
                                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                                    .skipMemoryCache(true)
                                                                    .placeholder(R.drawable.profile_pic_placeholder)
                                                                    .into(profileImage);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onRequestFailed() {
                                                    runOnUiThread(() -> Toast.makeText(SettingsActivityPhone.this, "something went wrong", Toast.LENGTH_SHORT).show());
                                                }
                                            }, saveJSON);
                                }

                                @Override
                                public void onDownloadFailure() {
                                    runOnUiThread(() -> Toast.makeText(SettingsActivityPhone.this, "something went wrong", Toast.LENGTH_SHORT).show());
                                }
                            });
                } catch (IOException e) {
                    // Reached when the chosen image cannot be read into a bitmap; nothing is
                    // uploaded.
                    e.printStackTrace();
                    Toast.makeText(SettingsActivityPhone.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick({R.id.btnBack, R.id.btnBackSubView, R.id.btnFacebook, R.id.btnInstagram, R.id.btnTwitter, R.id.btnYoutube,
            R.id.btnFacebookPrefs, R.id.btnInstagramPrefs, R.id.btnTwitterPrefs, R.id.btnYoutubePrefs,
            R.id.btnFacebookGuide, R.id.btnInstagramGuide, R.id.btnTwitterGuide, R.id.btnYoutubeGuide,
            R.id.btnFacebookHelp, R.id.btnInstagramHelp, R.id.btnTwitterHelp, R.id.btnYoutubeHelp,
            R.id.bgBtnFreeTrial, R.id.bgBtnFreeTrialPrefs, R.id.bgBtnFreeTrialGuide, R.id.bgBtnFreeTrialHelp,
            R.id.btnEditImageLandscape, R.id.btnUpgrade, R.id.btnUpgradeLandscape, R.id.signOut, R.id.deleteAccount,
            R.id.containerWatermark, R.id.containerUISounds, R.id.containerAutoHideUI,
            R.id.containerRememberToolColor, R.id.containerAdvancedSettings, R.id.containerResetAll,
            R.id.containerExportFormat, R.id.profileImageLandscape, R.id.profileImageTop})
    public void onViewClicked(View view) {
        // One handler for every bound view; each social and free-trial button has four copies, on
        // the list and the three panels, that do the same thing.
        switch (view.getId()) {
            case R.id.btnBack:
                leave();
                break;
            case R.id.btnBackSubView:
                closeSubView();
                break;
            case R.id.bgBtnFreeTrial:
            case R.id.bgBtnFreeTrialPrefs:
            case R.id.bgBtnFreeTrialGuide:
            case R.id.bgBtnFreeTrialHelp:
            case R.id.btnUpgrade:
            case R.id.btnUpgradeLandscape:
                subscriptionDialog.showDialog(this, isLandscape);
                break;
            case R.id.btnFacebook:
            case R.id.btnFacebookPrefs:
            case R.id.btnFacebookGuide:
            case R.id.btnFacebookHelp:
                settingsManager.goFacebook();
                break;
            case R.id.btnInstagram:
            case R.id.btnInstagramPrefs:
            case R.id.btnInstagramGuide:
            case R.id.btnInstagramHelp:
                settingsManager.goInstagram();
                break;
            case R.id.btnTwitter:
            case R.id.btnTwitterPrefs:
            case R.id.btnTwitterGuide:
            case R.id.btnTwitterHelp:
                settingsManager.goTwitter();
                break;
            case R.id.btnYoutube:
            case R.id.btnYoutubePrefs:
            case R.id.btnYoutubeGuide:
            case R.id.btnYoutubeHelp:
                settingsManager.goYoutube();
                break;
            case R.id.deleteAccount:
                // Account deletion and sign-out both need the network; without it only the warning
                // appears.
                if (!NetworkConnectivity.isNetworkAvailable(this)) {
                    NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
                } else {
                    accountCancelationDialog.showDialog(isLandscape, new AccountCancelationDialog.AccountCancelListener() {
                        @Override
                        public void onCanceledSuccess() {
                            // After a successful cancellation the same sign-out runs as for the
                            // sign-out button.
                            signout();
                        }

                        @Override
                        public void onCancelFailed() {
                            Toast.makeText(SettingsActivityPhone.this,
                                    "" + getString(R.string.TRY_AGAIN_LATER), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.btnEditImageLandscape:
                // With a loaded name, its length is passed to enableEditText; without one the
                // no-argument form is used.
                if (users != null && users.getName() != null) {
                    tvProfileNameLandscape.enableEditText(users.getName().length());
                } else {
                    tvProfileNameLandscape.enableEditText();
                }
                break;
            case R.id.profileImageLandscape:
            case R.id.profileImageTop:
                changeProfilePicture();
                break;
            case R.id.signOut:
                if (!NetworkConnectivity.isNetworkAvailable(this)) {
                    NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
                } else {
                    confirmDialog.showDialogForSettings(null, getResources().getString(R.string.LOG_OUT_TEXT), getString(R.string.YES), getString(R.string.NO), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonNo) {
                            // Button 1 is yes and signs out; any button closes the dialog.
                            if (buttonNo == 1) {
                                signout();
                            }
                            confirmDialog.dismissDialog();
                        }
                    });
                }
                break;
            case R.id.containerWatermark:
                // Only subscribers may turn the watermark off; others keep it on and are offered
                // the subscription.
                if (isSubscribed) {
                    // The preference and toggle are both set from the state before the click, so
                    // they end up equal: a checked toggle becomes false in both.
                    sharedPref.setHasEnableSettingsWatermark(!tbWatermark.isChecked());
                    tbWatermark.setChecked(!tbWatermark.isChecked());
                } else {
                    tbWatermark.setChecked(true);
                    sharedPref.setHasEnableSettingsWatermark(true);
                    subscriptionDialog.showDialog(this, isLandscape);
                }
                break;
            case R.id.containerAutoHideUI:
                // Same pattern as the watermark, with no subscription check.
                sharedPref.setHasEnableSettingsAutoHideUI(!tbAutoHideUI.isChecked());
                tbAutoHideUI.setChecked(!tbAutoHideUI.isChecked());
                break;
            case R.id.containerRememberToolColor:
                sharedPref.setHasEnableSettingsRememberToolColor(!tbRememberToolColor.isChecked());
                tbRememberToolColor.setChecked(!tbRememberToolColor.isChecked());
                break;
            case R.id.containerExportFormat:
                // Anchored to the spinner; the choice comes back through the listener set in
                // initViews.
                exportFormatDialog.showDialog(isLandscape, containerSpinner);
                break;
            case R.id.containerResetAll:
                resetAllSettings();
                break;
        }
    }

    /**
     * Clears the tokens at once and the user and subscription 1000 ms later, then returns to the
     * list.
     */
    private void signout() {
        // Tokens are cleared at once; the rest of the sign-out runs 1000 ms later.
        LoginManager.clearAllToken(SettingsActivityPhone.this);
        new Handler().postDelayed(() -> {
            closeSubView();
            settingsRecyclerAdapter.deselectAllSelectedTabs();
            // The user ID and subscription are cleared before refreshWithSubscription, so the
            // refresh shows the non-subscriber list and buttons.
            SharedPref.getInstance(SettingsActivityPhone.this).setUserID(null);
            SharedPref.getInstance(SettingsActivityPhone.this).setSubscriptionStatus(false);
            resetProfileData();
            refreshWithSubscription();
        }, 1000);
    }

    /** Defaults: watermark on, auto-hide off, remember tool colour off, PNG. */
    private void resetAllSettings() {
        // Each toggle is reset together with its stored preference so the view and the stored
        // value stay in step.
        tbWatermark.setChecked(true);
        sharedPref.setHasEnableSettingsWatermark(true);
        tbUISounds.setChecked(true);
        tbAutoHideUI.setChecked(false);
        sharedPref.setHasEnableSettingsAutoHideUI(false);
        tbRememberToolColor.setChecked(false);
        sharedPref.setHasEnableSettingsRememberToolColor(false);
        tvSpinner.setText(R.string.EXPORT_FORMAT_PNG);
        // 10 is the PNG code that onExportFormatClicked and initMethods also use.
        sharedPref.putExportFormat(10);
    }

    private void changeProfilePicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Opens a chooser for any image type; the pick comes back to onActivityResult under
        // PICK_IMAGE_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }
}
