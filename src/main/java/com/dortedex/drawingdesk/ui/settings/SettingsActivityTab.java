/*
 * Runs a settings screen split into a fixed left menu and a sliding right panel. Every view is
 * sized from the window size, and clicks are wired to preferences, dialogs, sign-in and the cloud
 * profile. onCreate binds the views and fetches the singleton managers. It then calls initViews,
 * the profile loader, setVersion, initMethods, refreshWithSubscription and the artwork counter in
 * that order, because later steps use the formats array, adapters and dialogs that earlier ones
 * create. Menu taps go through openDrawer and closeDrawer, which share isDrawerOpen and
 * selectedDrawerSettingID to pick which of four right-hand panels shows. Toggles, the export
 * format and the subscription flag live in SharedPref, and network callbacks post their view
 * updates back with runOnUiThread.
 */
package com.dortedex.drawingdesk.ui.settings;

import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.dortedex.drawingdesk.ui.dialogs.subscriptioninfodialog.SubscriptionInfoDialog;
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
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.settingsedittext.SettingsEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mobvista.socialsdk.core.manager.LoginManager;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class SettingsActivityTab extends DrawingDeskBaseActivity {

    /**
     * Filled by getSize in onCreate with the display size in pixels; its x and y are the inputs
     * for windowWidth and windowHeight.
     */
    private Point windowSize = new Point();
    /**
     * Set from MyDevice.isTab and handed to every adapter and dialog created here, so each can
     * pick its own layout.
     */
    private boolean isTab;
    /**
     * Length in milliseconds of the right panel's open and close animations. The delayed steps in
     * openDrawer, the Cancel button and the guide list add a small margin to it so they run after
     * the animation ends.
     */
    private static final int DRAWER_DURATION = 400;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, to tell a
     * sign-in return from a picked profile image.
     */
    private static final int SIGN_IN_REQUEST = 200;
    private static final int PICK_IMAGE_REQUEST = 6006;
    /**
     * Mirrors the subscription status stored in SharedPref; refreshWithSubscription and the
     * subscription dialog callback keep the two in step.
     */
    private boolean isSubscribed = false;
    /**
     * Whether the right panel is slid in. closeDrawer uses it to avoid playing the close animation
     * twice, and openDrawer uses it to decide between opening and swapping panels.
     */
    private boolean isDrawerOpen = false;
    /**
     * Setting ID of the panel last requested through openDrawer; -1 until the first request.
     */
    private int selectedDrawerSettingID = -1;

    /**
     * Export format labels built in initViews. Index 0 and 1 match the spinner positions that map
     * to the stored format values 10 and 11.
     */
    private String[] formats;
    private ArrayList<String> settingsItemLists;
    private SubscriptionDialog subscriptionDialog;
    private ConfirmDialog confirmDialog;
    private SubscriptionInfoDialog subscriptionInfoDialog;
    private SettingsRecyclerAdapter settingsRecyclerAdapter;
    private SettingsHelpRecyclerAdapter settingsHelpRecyclerAdapter;
    private SettingsGuideRecyclerAdapter settingsGuideRecyclerAdapter;
    private ExportFormatDialog exportFormatDialog;
    /**
     * Account details from the last user lookup. It stays null until that lookup returns, which
     * also blocks the name save and the name-length hint for editing.
     */
    private HuaweiUsers users;
    /**
     * Passed to every dialog as its orientation flag; the shown code assigns it only here.
     */
    private boolean isLandscape = true;
    private SavedArtworksManager savedArtworksManager;
    private FolderManager folderManager;
    private SettingsManager settingsManager;
    private SharedPref sharedPref;
    private NewRateDialog rateDialog;
    private AccountCancelationDialog accountCancelationDialog;
    private PrivacyPolicyDialog privacyPolicyDialog;
    private int windowWidth;
    private int windowHeight;
    /**
     * Debounce flag for the terms and privacy rows. It is set on a tap and cleared 1000 ms later,
     * so a fast second tap does not open a second dialog.
     */
    private boolean isClicked = false;

    /*********************************************************************
     * Butterknife bindings
     ********************************************************************/
    @BindView(R.id.shadeBG)
    RelativeLayout shadeBG;
    @BindView(R.id.rvMainSettings)
    RecyclerView rvMainSettings;
    @BindView(R.id.rvSettingsHelp)
    RecyclerView rvSettingsHelp;
    @BindView(R.id.rvSettingsGuide)
    RecyclerView rvSettingsGuide;
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.topMargin)
    RelativeLayout topMargin;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.logoContainer)
    RelativeLayout logoContainer;
    @BindView(R.id.icLogo)
    ImageView icLogo;
    @BindView(R.id.bottomContainer)
    RelativeLayout bottomContainer;
    @BindView(R.id.bgBtnFreeTrial)
    CardView bgBtnFreeTrial;
    @BindView(R.id.tvFreeTrial)
    TextView tvFreeTrial;
    @BindView(R.id.viewFreeTrail)
    RelativeLayout viewFreeTrail;
    @BindView(R.id.socialBtnContainer)
    LinearLayout socialBtnContainer;
    @BindView(R.id.btnFacebook)
    RelativeLayout btnFacebook;
    @BindView(R.id.imFacebook)
    ImageView imFacebook;
    @BindView(R.id.btnInstagram)
    RelativeLayout btnInstagram;
    @BindView(R.id.imInstagram)
    ImageView imInstagram;
    @BindView(R.id.btnTwitter)
    RelativeLayout btnTwitter;
    @BindView(R.id.imTwitter)
    ImageView imTwitter;
    @BindView(R.id.btnYoutube)
    RelativeLayout btnYoutube;
    @BindView(R.id.imYoutube)
    ImageView imYoutube;
    @BindView(R.id.leftPartContainerMargin)
    RelativeLayout leftPartContainerMargin;
    @BindView(R.id.leftPartContainer)
    FrameLayout leftPartContainer;

    //RIGHT PART CONTAINER BUTTER KNIFE

    @BindView(R.id.rightPartContainerParent)
    RelativeLayout rightPartContainerParent;
    @BindView(R.id.rightPartContainer)
    CardView rightPartContainer;

    //    PREFERENCE
    @BindView(R.id.viewPreferences)
    LinearLayout viewPreferences;
    @BindView(R.id.tvBackupPublishedCount)
    TextView tvBackupPublishedCount;
    @BindView(R.id.tvLocalPublishedCount)
    TextView tvLocalPublishedCount;
    @BindView(R.id.profileBG)
    CardView profileBG;
    @BindView(R.id.profileBGChild)
    CardView profileBGChild;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.profileNameContainer)
    FrameLayout profileNameContainer;
    /**
     * Custom edit text for the user name. Its keyboard-dismiss listener, registered in the profile
     * loader, sends a changed name to the user record.
     */
    @BindView(R.id.tvProfileName)
    SettingsEditText tvProfileName;
    @BindView(R.id.tvProfileEmail)
    TextView tvProfileEmail;
    @BindView(R.id.profileDataContainer)
    LinearLayout profileDataContainer;
    @BindView(R.id.viewStorage)
    CardView viewStorage;
    @BindView(R.id.tvHeadCloudStorage)
    TextView tvHeadCloudStorage;

    @BindView(R.id.viewLikes)
    CardView viewLikes;
    @BindView(R.id.tvLikesCount)
    TextView tvLikesCount;
    @BindView(R.id.profileImageContainer)
    RelativeLayout profileImageContainer;
    @BindView(R.id.btnEditImage)
    CardView btnEditImage;

    @BindView(R.id.upgradeContainer)
    RelativeLayout upgradeContainer;
    @BindView(R.id.btnUpgrade)
    CardView btnUpgrade;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;
    @BindView(R.id.upgradeBtnBG)
    ImageView upgradeBtnBG;
    @BindView(R.id.premiumFeatureContainer)
    LinearLayout premiumFeatureContainer;
    @BindView(R.id.signOut)
    RelativeLayout signOut;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.deleteAccount)
    RelativeLayout deleteAccount;
    @BindView(R.id.tvDeleteAccount)
    TextView tvDeleteAccount;
    @BindView(R.id.viewManageProfile)
    LinearLayout viewManageProfile;
    @BindView(R.id.containerWatermark)
    RelativeLayout containerWatermark;
    @BindView(R.id.tbWatermark)
    AppCompatToggleButton tbWatermark;
    @BindView(R.id.containerUISounds)
    RelativeLayout containerUISounds;
    @BindView(R.id.tbUISounds)
    AppCompatToggleButton tbUISounds;
    @BindView(R.id.middleContainer)
    RelativeLayout middleContainer;
    @BindView(R.id.tvWatermark)
    TextView tvWatermark;
    @BindView(R.id.tvUISounds)
    TextView tvUISounds;
    @BindView(R.id.containerAutoHideUI)
    RelativeLayout containerAutoHideUI;
    @BindView(R.id.tbAutoHideUI)
    AppCompatToggleButton tbAutoHideUI;
    @BindView(R.id.tvAutoHideUI)
    TextView tvAutoHideUI;
    @BindView(R.id.tbRememberToolColor)
    AppCompatToggleButton tbRememberToolColor;
    @BindView(R.id.tvRememberToolColor)
    TextView tvRememberToolColor;
    @BindView(R.id.containerRememberToolColor)
    RelativeLayout containerRememberToolColor;
    @BindView(R.id.containerSpinner)
    FrameLayout containerSpinner;
    /**
     * Bound to the formats array in initMethods. tvSpinner shows the same choice as text and is
     * the one updated by the export format dialog and resetAllSettings.
     */
    @BindView(R.id.spinnerExportFormat)
    Spinner spinnerExportFormat;
    @BindView(R.id.tvExportFormat)
    TextView tvExportFormat;
    @BindView(R.id.containerExportFormat)
    RelativeLayout containerExportFormat;
    @BindView(R.id.tvAdvancedSettings)
    TextView tvAdvancedSettings;
    @BindView(R.id.containerAdvancedSettings)
    RelativeLayout containerAdvancedSettings;
    @BindView(R.id.tvResetAll)
    TextView tvResetAll;
    @BindView(R.id.containerResetAll)
    RelativeLayout containerResetAll;
    //SETTINGS GUIDE
    @BindView(R.id.viewGuide)
    LinearLayout viewGuide;

    //SETTINGS HELP
    @BindView(R.id.viewHelp)
    LinearLayout viewHelp;

    @BindView(R.id.containerImSpinner)
    RelativeLayout containerImSpinner;
    @BindView(R.id.imSpinner)
    ImageView imSpinner;
    @BindView(R.id.containerImDropdown)
    RelativeLayout containerImDropdown;
    @BindView(R.id.imDropdown)
    ImageView imDropdown;

    @BindView(R.id.tvSpinner)
    TextView tvSpinner;
    @BindView(R.id.tvDrawingDesk)
    TextView tvDrawingDesk;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvSettings)
    TextView tvSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag and the no-title feature are applied before setContentView, because
        // Android accepts requestWindowFeature only before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();

        // windowWidth and windowHeight are the base for every proportional size in initViews, so
        // they must be set before that call.
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        isTab = MyDevice.isTab(this);

        setContentView(R.layout.activity_settings_tab);
        // Binding right after setContentView makes the annotated fields non-null for every method
        // that follows.
        ButterKnife.bind(this);

        //Manager classes
        savedArtworksManager = SavedArtworksManager.getInstance(this);
        folderManager = FolderManager.getInstance(this);
        settingsManager = SettingsManager.getInstance(this);
        sharedPref = SharedPref.getInstance(this);
        // Read before initViews because the three list adapters take the subscription flag when
        // they are constructed.
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

        // Order matters here. initViews creates formats and the list adapters, and initMethods
        // then builds the spinner from formats and creates the dialogs. refreshWithSubscription
        // finally swaps the menu list to match the stored subscription state.
        initViews();
        updateUIWithHuaweiCloud();
        setVersion();
        initMethods();
        refreshWithSubscription();
        updateArtworksCount();
    }

    /**
     * Fills the storage panel with three figures. The cloud backup count and the likes arrive
     * later through listeners and are posted to the UI thread. The local count is computed here,
     * synchronously.
     */
    private void updateArtworksCount() {
        tvHeadCloudStorage.setText(getString(R.string.dd_app_name) + " " + getString(R.string.ClOUD));
        // The backup list is fetched asynchronously and only its size is shown; a cancelled load
        // leaves the previous text in place.
        CloudArtworkManager.getInstance(this).getAllBackupArtworks(new DBManagerListener<ArtworkBackupModel>() {
            @Override
            public void onDataLoaded(ArrayList<ArtworkBackupModel> artworkList) {
                runOnUiThread(() -> tvBackupPublishedCount.setText("" + artworkList.size()));
            }

            @Override
            public void onCancelled() {
            }
        });

        //Artworks saved locally (including all folders)
        ArrayList allLocalArtworks = new ArrayList<>();
        //Get Folder Artworks
        for (FolderModel folderModel : folderManager.getAllMyArtworkFolders()) {
            //Exclude Default ArtWork
            if (!folderModel.getFolderPath().equals(folderManager.getDefaultArtworkFilePath())) {
                // Each folder except the default artwork path contributes its artworks here. The
                // default folder is skipped because getAllArtworks below adds it, so it is not
                // counted twice. Example: folders with 3 and 2 artworks plus 4 in the default
                // folder give 3 + 2 + 4 = 9.
                allLocalArtworks.addAll(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
            }
        }
        //Get Default ArtWork
        allLocalArtworks.addAll(savedArtworksManager.getAllArtworks());
        // Only the combined size is used; the list itself is discarded after this line.
        tvLocalPublishedCount.setText("" + allLocalArtworks.size());

        //Likes
        try {
            // Likes come from a separate user-details lookup. The try block only covers exceptions
            // thrown while starting the request, not failures reported later through onCancelled.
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
     * Clears the profile panel first. Only when a user ID is stored does it request the account
     * details and register the name-editing listener, so a signed-out screen never saves a name.
     */
    private void updateUIWithHuaweiCloud() {

        // Clearing first means a signed-out state, or a slow lookup, shows empty fields and the
        // placeholder rather than the previous account's data.
        resetProfileData();

        if (SharedPref.getInstance(this).getUserID() != null) {
            if (!isDestroyed()) {
                try {
                    CloudArtworkManager.getInstance(this).getUserDetails(
                            new DBManagerResponseListener<HuaweiUsers>() {

                                @Override
                                public void onDataLoaded(HuaweiUsers model) {
                                    runOnUiThread(() -> {
                                        users = model;
                                        // isDestroyed is checked again inside the callback because
                                        // the details can arrive after the activity is gone, and
                                        // Glide.with throws for a destroyed activity.
                                        if (!isDestroyed()) {
                                            tvProfileName.setText(model.getName());
                                            tvProfileEmail.setText(model.getEmail());
                                            // The signature ties the cached picture to the version
                                            // number kept in SharedPref. The picture upload in
                                            // onActivityResult bumps that number, so this load
                                            // fetches the new image instead of a cached one.
                                            Glide.with(SettingsActivityTab.this).load(model.getPhoto_url()).
                                                    signature(new ObjectKey(sharedPref.getProPicGlideVersion())).
                                                    placeholder(R.drawable.profile_pic_placeholder).into(profileImage);
                                        }
                                    });
                                }

                                @Override
                                public void onCancelled() {

                                }
                            });

                    // Runs when the keyboard closes. Comparing with users.getName() skips the
                    // update when the name is unchanged or the details have not loaded yet.
                    tvProfileName.setSettingsKeyboardDismissListener(new SettingsEditText.SettingsKeyboardDismissListener() {
                        @Override
                        public void onKeyboardDismissed() {
                            //Save only if the user has changed the user name.
                            if (users != null && !tvProfileName.getText().toString().equals(users.getName())) {
                                //Save
                                String saveJSON = "{\n" +
                                        "\"userID\": \"" + SharedPref.getInstance(SettingsActivityTab.this).getUserID() + "\",\n" +
                                        "\"name\": " + JSONObject.quote(tvProfileName.getText().toString()) + "\n" +
                                        "}";

                                // The name goes through JSONObject.quote, which adds the
                                // surrounding quotes and escapes quotes and backslashes, so a name
                                // such as He said "hi" still forms valid JSON. The result
                                // callbacks are empty, so the field keeps the typed name whatever
                                // the outcome.
                                ArtHuaweiDBManager.getInstance(SettingsActivityTab.this).updateUserData(
                                        new ArtHuaweiDBManager.HuaweiDBListener() {
                                            @Override
                                            public void onRequestSuccess(String response) {

                                            }

                                            @Override
                                            public void onRequestFailed() {

                                            }
                                        }, saveJSON);
                            }

                            //Enable full screen
                            enableFullScreen();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empties the name and email. Loading an empty string fails in Glide, which then shows the
     * placeholder because no error drawable is set.
     */
    private void resetProfileData() {
        tvProfileName.setText("");
        tvProfileEmail.setText("");
        Glide.with(SettingsActivityTab.this).load("").
                signature(new ObjectKey(sharedPref.getProPicGlideVersion())).placeholder(R.drawable.profile_pic_placeholder).into(profileImage);
    }

    /**
     * Builds the export format labels and sizes each left and right view as a fixed fraction of
     * windowWidth or windowHeight. It also creates the three list adapters and the export format
     * dialog together with their click handlers.
     */
    private void initViews() {

        formats = new String[]{
                getResources().getString(R.string.EXPORT_FORMAT_PNG),
                getResources().getString(R.string.EXPORT_FORMAT_JPEG)
        };

        // The shade behind the screen appears 600 ms after creation; every exit path hides it
        // again before finishing.
        new Handler().postDelayed(() -> shadeBG.setVisibility(View.VISIBLE), 600);

        // Each side is 796/2388 of the window width, exactly one third because 2388 is 3 × 796.
        // For a 1200 px window that is 1200 × 796 / 2388 = 400 px. Multiplying before dividing
        // keeps integer division from truncating the ratio to zero.
        int leftPartContainerWidth = windowWidth * 796 / 2388;
        int rightPartContainerWidth = windowWidth * 796 / 2388;

        // Heights scale against 1668 the same way. For an 800 px tall window the action bar is 800
        // × 87 / 1668 = 41 px after truncation, and the top and bottom blocks are 95 px each.
        int topActionBarHeight = windowHeight * 87 / 1668;
        int topContainerHeight = windowHeight * 200 / 1668;
        int bottomContainerHeight = windowHeight * 200 / 1668;

        // Sizes inside the left panel are fractions of the panel's own width rather than the
        // window. With a 400 px panel the cancel margin is 400 × 64 / 796 = 32 px.
        int tvCancelMarginLeft = leftPartContainerWidth * 64 / 796;
        int logoContainerWidth = leftPartContainerWidth * 278 / 796;
        int icLogoWidth = leftPartContainerWidth * 135 / 796;
        int bgBtnFreeTrial_Width = leftPartContainerWidth * 596 / 796;
        int bgBtnFreeTrial_Height = windowHeight * 110 / 1668;

        // The menu list gets the height left after the action bar and the top and bottom blocks,
        // and each row takes an eighth of it. For an 800 px window: 800 − (41 + 95 + 95) = 569 px,
        // giving rows of 569 / 8 = 71 px.
        int recyclerViewContainerHeight = windowHeight - (topActionBarHeight + topContainerHeight + bottomContainerHeight);
        int recyclerViewItemHeight = recyclerViewContainerHeight / 8;

        int socialBtnContainerWidth = leftPartContainerWidth * 716 / 796;
        int socialBtnWidthHeight = leftPartContainerWidth * 60 / 796;

        leftPartContainer.getLayoutParams().width = leftPartContainerWidth;
        topActionBar.getLayoutParams().height = topActionBarHeight;
        topMargin.getLayoutParams().height = topActionBarHeight;

        // The cast requires tvCancel's parent to be a FrameLayout; only the left margin is
        // changed.
        FrameLayout.LayoutParams cancelLayoutParams = (FrameLayout.LayoutParams) tvCancel.getLayoutParams();
        cancelLayoutParams.setMargins(tvCancelMarginLeft, 0, 0, 0);

        topContainer.getLayoutParams().height = topContainerHeight;

        logoContainer.getLayoutParams().width = logoContainerWidth;
        icLogo.getLayoutParams().width = icLogoWidth;

        bottomContainer.getLayoutParams().height = bottomContainerHeight;

        bgBtnFreeTrial.getLayoutParams().width = bgBtnFreeTrial_Width;
        bgBtnFreeTrial.getLayoutParams().height = bgBtnFreeTrial_Height;
        // A radius of half the height gives the button fully rounded ends. The upgrade button and
        // the circular profile background use the same rule.
        bgBtnFreeTrial.setRadius((float) bgBtnFreeTrial_Height / (float) 2);

        //Settings list
        settingsRecyclerAdapter = new SettingsRecyclerAdapter(this, settingsManager.getSettingDetailsList(), leftPartContainerWidth, recyclerViewItemHeight, isTab, isSubscribed,
                new SettingsRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onButtonClicked(SettingsModel item, int position) {
                        int settingID = item.getSettingID();
                        // Setting IDs from SettingsManager: PremiumAccess opens the subscription
                        // dialog, RestorePurchase, Education and AboutUs only close the drawer, and
                        // Preferences, ManageProfile, Guide and Help open their own drawer panel
                        // (see visibleSelectedView).
                        if (settingID == SettingsIDs.PremiumAccess) {
                            // closeDrawer does nothing when the panel is already shut, so it can
                            // be called here without checking isDrawerOpen.
                            closeDrawer();
                            subscriptionDialog.showDialog(SettingsActivityTab.this, isLandscape);
                        } else if (settingID == SettingsIDs.RestorePurchase) {
                            closeDrawer();
                        } else if (settingID == SettingsIDs.Education) {
                            closeDrawer();
                        } else if (settingID == SettingsIDs.Preferences) {
                            openDrawer(settingID);
                        } else if (settingID == SettingsIDs.ManageProfile) {
                            // Manage Profile needs a stored user ID. Without one the sign-in
                            // screen opens instead, and onActivityResult opens this panel
                            // afterwards if the result reports isSignIn.
                            if (SharedPref.getInstance(SettingsActivityTab.this).getUserID() != null) {
                                openDrawer(settingID);
                            } else {
                                closeDrawer();
                                startActivityForResult(new Intent(SettingsActivityTab.this, NewSignInActivity.class), SIGN_IN_REQUEST);
                            }
                        } else if (settingID == SettingsIDs.AboutUs) {
                            settingsManager.goAboutUs();
                            closeDrawer();
                        } else if (settingID == SettingsIDs.Guide) {
                            openDrawer(settingID);
                        } else if (settingID == SettingsIDs.Help) {
                            openDrawer(settingID);
                        }
                    }
                });
        // The three lists share the same vertical, non-reversed LinearLayoutManager setup; each
        // row's height comes from the value passed to its adapter.
        rvMainSettings.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMainSettings.setAdapter(settingsRecyclerAdapter);

        socialBtnContainer.getLayoutParams().width = socialBtnContainerWidth;
        imFacebook.getLayoutParams().height = socialBtnWidthHeight;
        imInstagram.getLayoutParams().height = socialBtnWidthHeight;
        imTwitter.getLayoutParams().height = socialBtnWidthHeight;
        imYoutube.getLayoutParams().height = socialBtnWidthHeight;

        leftPartContainerMargin.getLayoutParams().width = leftPartContainerWidth;

        rightPartContainerParent.getLayoutParams().width = rightPartContainerWidth;

        //Right part container
        int profileDataContainerHeight = windowHeight * 411 / 1668;
        // The name row takes 180/411 of the profile block, not of the window. For an 800 px window
        // the block is 800 × 411 / 1668 = 197 px and the name row 180 × 197 / 411 = 86 px.
        int profileNameHeight = 180 * profileDataContainerHeight / 411;
        // Square sizes for the picture background and the edit button follow the right panel
        // width, so they keep their shape. With a 400 px panel they come to 87 px and 40 px.
        int profileBgWidthHeight = rightPartContainerWidth * 175 / 796;
        int btnEditImageWidthHeight = rightPartContainerWidth * 80 / 796;

        int viewStorageContainerHeight = 294 * windowHeight / 1668;
        int viewLikesHeight = 138 * windowHeight / 1668;

        int signInOutContainerHeight = windowHeight * 200 / 1668;

        int upgradeContainerHeight = windowHeight * 190 / 1668;
        int btnUpgradeHeight = windowHeight * 90 / 1668;
        int btnUpgradeWidth = rightPartContainerWidth * 400 / 796;

        int containerWatermarkWidth = rightPartContainerWidth * 596 / 796;
        int containerWatermarkHeight = windowHeight * 166 / 1668;
        // Toggle width is 79/796 of the panel, and its height keeps a 180:374 ratio to that width.
        // A 400 px panel gives 400 × 79 / 796 = 39 px wide and 39 × 180 / 374 = 18 px tall.
        int tbWidth = rightPartContainerWidth * 79 / 796;
        int tbHeight = tbWidth * 180 / 374;
        // The export format box is a fraction of a preference row, not of the window: 244/596 of
        // the row width and 68/166 of the row height. An 800 px window gives 79 px rows and a 79 ×
        // 68 / 166 = 32 px box.
        int containerStorageWidth = containerWatermarkWidth * 244 / 596;
        int containerStorageHeight = containerWatermarkHeight * 68 / 166;

        // The spinner text is 3.5 times the box height, its icon container half of that, and the
        // dropdown icon half the box height. With a 32 px box: 32 × 7 / 2 = 112 px, then 56 px,
        // then 16 px.
        int tvSpinnerWidth = containerStorageHeight * 7 / 2;
        int containerImSpinnerWidthHeight = tvSpinnerWidth / 2;
        int containerImSpinnerDropdownWidthHeight = containerStorageHeight / 2;


        profileDataContainer.getLayoutParams().height = profileDataContainerHeight;
        profileBG.getLayoutParams().width = profileBgWidthHeight;
        profileBG.getLayoutParams().height = profileBgWidthHeight;
        profileBG.setRadius((float) profileBgWidthHeight / (float) 2);
        profileBGChild.setRadius((float) profileBgWidthHeight / (float) 2);
        profileNameContainer.getLayoutParams().height = profileNameHeight;

        viewStorage.getLayoutParams().height = viewStorageContainerHeight;
        viewLikes.getLayoutParams().height = viewLikesHeight;

        btnEditImage.getLayoutParams().width = btnEditImageWidthHeight;
        btnEditImage.getLayoutParams().height = btnEditImageWidthHeight;

        upgradeContainer.getLayoutParams().height = upgradeContainerHeight;
        btnUpgrade.getLayoutParams().width = btnUpgradeWidth;
        btnUpgrade.getLayoutParams().height = btnUpgradeHeight;
        btnUpgrade.setRadius((float) btnUpgradeHeight / (float) 2);
        signOut.getLayoutParams().height = signInOutContainerHeight;
        deleteAccount.getLayoutParams().height = signInOutContainerHeight;

        // All seven preference rows share the watermark row's width and height so they line up in
        // one column.
        containerWatermark.getLayoutParams().width = containerWatermarkWidth;
        containerWatermark.getLayoutParams().height = containerWatermarkHeight;

        containerUISounds.getLayoutParams().width = containerWatermarkWidth;
        containerUISounds.getLayoutParams().height = containerWatermarkHeight;

        containerAutoHideUI.getLayoutParams().width = containerWatermarkWidth;
        containerAutoHideUI.getLayoutParams().height = containerWatermarkHeight;

        containerRememberToolColor.getLayoutParams().width = containerWatermarkWidth;
        containerRememberToolColor.getLayoutParams().height = containerWatermarkHeight;

        containerExportFormat.getLayoutParams().width = containerWatermarkWidth;
        containerExportFormat.getLayoutParams().height = containerWatermarkHeight;

        containerAdvancedSettings.getLayoutParams().width = containerWatermarkWidth;
        containerAdvancedSettings.getLayoutParams().height = containerWatermarkHeight;

        containerResetAll.getLayoutParams().width = containerWatermarkWidth;
        containerResetAll.getLayoutParams().height = containerWatermarkHeight;


        containerSpinner.getLayoutParams().width = containerStorageWidth;
        containerSpinner.getLayoutParams().height = containerStorageHeight;

        containerImDropdown.getLayoutParams().width = containerStorageHeight;
        imDropdown.getLayoutParams().width = containerImSpinnerDropdownWidthHeight;

        tbWatermark.getLayoutParams().width = tbWidth;
        tbWatermark.getLayoutParams().height = tbHeight;

        tbUISounds.getLayoutParams().width = tbWidth;
        tbUISounds.getLayoutParams().height = tbHeight;

        tbAutoHideUI.getLayoutParams().width = tbWidth;
        tbAutoHideUI.getLayoutParams().height = tbHeight;

        tbRememberToolColor.getLayoutParams().width = tbWidth;
        tbRememberToolColor.getLayoutParams().height = tbHeight;

        containerSpinner.getLayoutParams().width = containerStorageWidth;
        containerSpinner.getLayoutParams().height = containerStorageHeight;

        tvSpinner.getLayoutParams().width = tvSpinnerWidth;
        containerImSpinner.getLayoutParams().width = containerImSpinnerWidthHeight;
        containerImSpinner.getLayoutParams().height = containerImSpinnerWidthHeight;
        imSpinner.getLayoutParams().width = containerImSpinnerDropdownWidthHeight;

        // The export format dialog reports the same values the spinner stores, 10 and 11. Any
        // other formatID leaves both the label and the stored value unchanged.
        exportFormatDialog = new ExportFormatDialog(this, true, containerStorageWidth, new ExportFormatDialog.ExportFormatListener() {
            @Override
            public void onExportFormatClicked(int formatID) {
                if (formatID==10){
                    tvSpinner.setText(R.string.EXPORT_FORMAT_PNG);
                    sharedPref.putExportFormat(10);
                }else if (formatID==11){
                    tvSpinner.setText(R.string.EXPORT_FORMAT_JPEG);
                    sharedPref.putExportFormat(11);
                }
            }

            @Override
            public void onDialogReopen(boolean isLandscape) {
                // Reopening waits 200 ms and anchors the dialog again to containerSpinner, using
                // the orientation the dialog itself reports.
                new Handler().postDelayed(() -> exportFormatDialog.showDialog(isLandscape, containerSpinner), 200);
            }

            @Override
            public void onDialogDismissed() {

            }
        });

        // Guide rows are sized from the right panel width and this height rather than the left
        // menu's eighth-of-space rule.
        int settingGuideHeight = windowHeight * 166 / 1668;

        //Guide list
        settingsGuideRecyclerAdapter = new SettingsGuideRecyclerAdapter(this, settingsManager.getSettingGuideList(), rightPartContainerWidth, settingGuideHeight, isTab, isSubscribed,
                new SettingsGuideRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onButtonClicked(String text, int position) {
                        // Turns the reported guide position into the result code returned to the
                        // calling activity. Positions 71, 72, 74 and 75 give 2, 1, 3 and 5, and
                        // any other position keeps the default 1. For example, a tap reporting 74
                        // finishes with setResult(3).
                        int code = 1;
                        if (position == 71) {
                            code = 2;
                        } else if (position == 72) {
                            code = 1;
                        } else if (position == 74) {
                            code = 3;
                        } else if (position == 75) {
                            code = 5;
                        }

                        // With the panel open, finishing waits DRAWER_DURATION + 150 = 550 ms so
                        // the close animation can play. The result code is copied to a final local
                        // so the lambda can use it.
                        if (isDrawerOpen) {

                            closeDrawer();

                            int finalCode = code;
                            new Handler().postDelayed(() -> {
                                shadeBG.setVisibility(View.GONE);
                                Intent returnIntent = new Intent();
                                setResult(finalCode, returnIntent);
                                finish();
                                overridePendingTransition(R.anim.hold, R.anim.item_animation_to_left);
                            }, DRAWER_DURATION + 150);//Wait for drawer close animation to finish

                        } else {

                            // With the panel closed, the activity finishes at once with the same
                            // result code and exit transition.
                            shadeBG.setVisibility(View.GONE);
                            overridePendingTransition(R.anim.hold, R.anim.item_animation_to_left);
                            Intent returnIntent = new Intent();
                            setResult(code, returnIntent);
                            finish();
                        }
                    }
                });

        rvSettingsGuide.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSettingsGuide.setAdapter(settingsGuideRecyclerAdapter);

        //Help List
        int settingHelpHeight = windowHeight * 166 / 1668;

        // Help rows dispatch on the item's setting ID rather than on the reported position.
        settingsHelpRecyclerAdapter = new SettingsHelpRecyclerAdapter(this, settingsManager.getSettingHelpList(), rightPartContainerWidth, settingHelpHeight, isTab, isSubscribed,
                new SettingsHelpRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onButtonClicked(SettingsModel item, int helpID) {
                        int settingID = item.getSettingID();
                        if (settingID == SettingsIDs.WhatsNew) {
                        } else if (settingID == SettingsIDs.SubscriptionInfo) {
                        } else if (settingID == SettingsIDs.TermsConditions) {
                            // Each of these rows builds a fresh PrivacyPolicyDialog and shows a
                            // fixed page. The isClicked flag drops repeat taps within 1000 ms.
                            if (!isClicked) {
                                isClicked = true;
                                new Handler().postDelayed(() -> isClicked = false, 1000);
                                privacyPolicyDialog = new PrivacyPolicyDialog(SettingsActivityTab.this,
                                        isTab, windowWidth, windowHeight);
                                privacyPolicyDialog.showDialog(SettingsActivityTab.this, true,
                                        "https://app.example/privacy-policy-cn/agreement.html");
                            }
                        } else if (settingID == SettingsIDs.PrivacyPolicy) {
                            if (!isClicked) {
                                isClicked = true;
                                new Handler().postDelayed(() -> isClicked = false, 1000);
                                privacyPolicyDialog = new PrivacyPolicyDialog(SettingsActivityTab.this,
                                        isTab, windowWidth, windowHeight);
                                privacyPolicyDialog.showDialog(SettingsActivityTab.this, true,
                                        "https://studio.example/privacy_policy-cn-2022.html");
                            }
                        } else if (settingID == SettingsIDs.RateThisApp) {
                            // rateDialog is created in initMethods, which runs in onCreate before
                            // any tap can reach this listener.
                            rateDialog.showDialog(isLandscape, isSubscribed,true);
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
    }

    /**
     * Opens the right panel on the requested setting's view. If the panel is already open on
     * another setting, it closes it and re-enters itself after DRAWER_DURATION + 1 ms; by then
     * isDrawerOpen is false, so the opening branch runs. A repeat request for the setting already
     * shown changes nothing visible.
     */
    private void openDrawer(int settingID) {
        if (!isDrawerOpen) {
            visibleSelectedView(settingID);
            rightPartContainer.startAnimation(SlidingOption.settingsOpen(rightPartContainer, DRAWER_DURATION));
            isDrawerOpen = true;
        } else if (selectedDrawerSettingID != settingID) {
            closeDrawer();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    visibleSelectedView(settingID);
                    openDrawer(settingID);
                }
            }, DRAWER_DURATION + 1);
        }
        // Recorded at once, even while a reopen is pending. A second tap on the same item during
        // the delay opens the panel immediately, and the pending call then finds it open on that
        // setting and does nothing.
        selectedDrawerSettingID = settingID;
    }

    /**
     * Plays the close animation only when the panel is open, so callers can close without checking
     * first and repeated calls have no effect.
     */
    private void closeDrawer() {
        if (isDrawerOpen) {
            rightPartContainer.startAnimation(SlidingOption.settingsClose(rightPartContainer, DRAWER_DURATION));
            isDrawerOpen = false;
        }
    }

    /**
     * Hides all four panels, then shows at most one. An ID other than these four leaves the panel
     * empty.
     */
    private void visibleSelectedView(int settingID) {
        viewPreferences.setVisibility(View.GONE);
        viewManageProfile.setVisibility(View.GONE);
        viewGuide.setVisibility(View.GONE);
        viewHelp.setVisibility(View.GONE);
        if (settingID == SettingsIDs.Preferences) {
            viewPreferences.setVisibility(View.VISIBLE);
        } else if (settingID == SettingsIDs.ManageProfile) {
            viewManageProfile.setVisibility(View.VISIBLE);
        } else if (settingID == SettingsIDs.Guide) {
            viewGuide.setVisibility(View.VISIBLE);
        } else if (settingID == SettingsIDs.Help) {
            viewHelp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the versionName that PackageManager reports for this package. If the lookup throws
     * NameNotFoundException, a fixed text without a version number is shown instead.
     */
    private void setVersion() {
        PackageManager manager = this.getPackageManager();
        String version;
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            version = "Version " + info.versionName + " (build 2021)";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "(build 2021)";
        }
        tvVersion.setText(version);
    }

    /**
     * Loads toggle states from SharedPref and creates the subscription manager, the dialogs and
     * the export spinner. Toggles are made non-clickable and non-focusable so taps go to their
     * container rows, whose handlers in onViewClicked write the preference and flip the toggle
     * together.
     */
    private void initMethods() {

        tbWatermark.setClickable(false);
        tbWatermark.setFocusable(false);
        // Without a subscription the watermark is forced on, both on screen and in SharedPref,
        // whatever value was stored.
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

        // A stored value other than 10 or 11 leaves the label as the layout set it.
        if (SharedPref.getInstance(this).getExportFormat() == 10) {
            tvSpinner.setText(R.string.EXPORT_FORMAT_PNG);
        } else if (SharedPref.getInstance(this).getExportFormat() == 11) {
            tvSpinner.setText(R.string.EXPORT_FORMAT_JPEG);
        }

        SubscriptionManager subscriptionManager = new SubscriptionManager(this);

        // The subscription dialog's callback updates the field and SharedPref;
        // refreshWithSubscription then re-reads that pref and redraws the menu.
        subscriptionDialog = new SubscriptionDialog(this, isTab,
                windowWidth, windowHeight, subscriptionManager,
                isSubscribed -> {
                    this.isSubscribed = isSubscribed;
                    SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
                    refreshWithSubscription();
                });

        // The remaining dialogs are built once here, with the window size and flags captured now,
        // and reused for each later show.
        subscriptionInfoDialog = new SubscriptionInfoDialog(this, isTab, windowWidth, windowHeight);

        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, formats);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExportFormat.setAdapter(adapter);
        // Only a stored 11 moves the spinner to the second entry; every other value leaves
        // position 0.
        if (sharedPref.getExportFormat() == 11) spinnerExportFormat.setSelection(1);

        spinnerExportFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 stores 10 and position 1 stores 11, the same values the export format
                // dialog and resetAllSettings use.
                if (position == 0) {
                    sharedPref.putExportFormat(10);
                } else if (position == 1) {
                    sharedPref.putExportFormat(11);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        rateDialog = new NewRateDialog(this, isTab,
                windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        // Used by the deleteAccount row in onViewClicked, which shows it only when a network is
        // available.
        accountCancelationDialog = new AccountCancelationDialog(this, isTab, windowWidth, windowHeight, isLandscape);
    }

    /**
     * Re-reads the subscription flag and shows or hides the free trial and premium blocks, then
     * swaps the menu for the matching list. The null checks cover calls made before the adapter
     * exists. A subscribed state also dismisses the subscription dialog.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        if (isSubscribed) {
            viewFreeTrail.setVisibility(View.GONE);
            premiumFeatureContainer.setVisibility(View.GONE);
            if (settingsRecyclerAdapter != null) {
                settingsRecyclerAdapter.setSettingList(settingsManager.getSettingDetailsListWithSubscription());
                settingsRecyclerAdapter.notifyDataSetChanged();
            }
        } else {
            viewFreeTrail.setVisibility(View.VISIBLE);
            premiumFeatureContainer.setVisibility(View.VISIBLE);
            if (settingsRecyclerAdapter != null) {
                settingsRecyclerAdapter.setSettingList(settingsManager.getSettingDetailsList());
                settingsRecyclerAdapter.notifyDataSetChanged();
            }
        }
        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    /**
     * Handles two returns. A sign-in reloads the profile and, when the result carries isSignIn
     * true, opens and selects the Manage Profile panel. A picked image is uploaded as the new
     * profile picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Handle sign in request
        if (requestCode == SIGN_IN_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    //Sign in successful
                    updateUIWithHuaweiCloud();

                    // A null result Intent throws here and ends in the catch block, so the panel
                    // is not opened.
                    if (data.getBooleanExtra("isSignIn", false)) {
                        openDrawer(SettingsIDs.ManageProfile);
                        settingsRecyclerAdapter.setSelectedSettingID(SettingsIDs.ManageProfile);
                        refreshWithSubscription();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {

            // Without a network the upload never starts and only the warning appears.
            if (!NetworkConnectivity.isNetworkAvailable(this)) {
                NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
            } else {
                try {
                    // The picked image is decoded in full on this thread before the upload starts.
                    // A read failure lands in the IOException handler, before the version changes.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // The picture version is bumped before the upload, so any later load that uses
                    // the version signature, including the next profile load, misses the old
                    // cached picture.
                    sharedPref.putProPicGlideVersion(System.currentTimeMillis());
                    // Uploads the bitmap for the stored user ID. On success the returned URL is
                    // written to the user record as photo_url, and the new picture is shown only
                    // after that write succeeds.
                    CloudArtworkManager.getInstance(this).changeUserProfile(
                            SharedPref.getInstance(this).getUserID(),
                            bitmap,
                            new ArtHuaweiResManager.HuaweiDownloadListener() {
                                @Override
                                public void onDownloadSuccess(String url) {

                                    String saveJSON = "{\n" +
                                            "\"userID\": \"" + SharedPref.getInstance(SettingsActivityTab.this).getUserID() + "\",\n" +
                                            "\"photo_url\": \"" + url + "\"\n" +
                                            "}";

                                    ArtHuaweiDBManager.getInstance(SettingsActivityTab.this).updateUserData(
                                            new ArtHuaweiDBManager.HuaweiDBListener() {
                                                @Override
                                                public void onRequestSuccess(String response) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Both Glide caches are bypassed for this load, so
                                                            // the newly uploaded image is fetched fresh even if
                                                            // the URL matches an earlier one.
                                                            Glide.with(SettingsActivityTab.this)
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
                                                    // A failed record update and a failed upload end in
                                                    // the same toast, shown on the UI thread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(SettingsActivityTab.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                            }, saveJSON);
                                }

                                @Override
                                public void onDownloadFailure() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SettingsActivityTab.this, "something went wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reached when the picked image cannot be read. The version bump and the
                    // upload are both skipped.
                    Toast.makeText(SettingsActivityTab.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A single handler for every listed button and row; ButterKnife routes each of these IDs here
     * once bind has run in onCreate.
     */
    @OnClick({R.id.tvCancel, R.id.btnFacebook, R.id.btnInstagram, R.id.btnTwitter, R.id.btnYoutube,
            R.id.bgBtnFreeTrial, R.id.btnEditImage, R.id.btnUpgrade, R.id.signOut, R.id.deleteAccount,
            R.id.containerWatermark, R.id.containerUISounds, R.id.containerAutoHideUI,
            R.id.containerRememberToolColor, R.id.containerAdvancedSettings, R.id.containerResetAll,
            R.id.containerExportFormat, R.id.profileImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // With the panel open, it closes first and finishes after DRAWER_DURATION + 150 =
                // 550 ms, so the panel slides away before the exit transition. With it closed, the
                // activity finishes at once.
                if (isDrawerOpen) {
                    closeDrawer();
                    new Handler().postDelayed(() -> {
                        shadeBG.setVisibility(View.GONE);
                        finish();
                        overridePendingTransition(R.anim.hold, R.anim.item_animation_to_left);
                    }, DRAWER_DURATION + 150);//Wait for drawer close animation to finish
                } else {
                    shadeBG.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(R.anim.hold, R.anim.item_animation_to_left);
                }
                break;
            // The free trial, upgrade and locked watermark taps all open the same subscription
            // dialog created in initMethods.
            case R.id.bgBtnFreeTrial:
                subscriptionDialog.showDialog(this, isLandscape);
                break;
            case R.id.btnFacebook:
                settingsManager.goFacebook();
                break;
            case R.id.btnInstagram:
                settingsManager.goInstagram();
                break;
            case R.id.btnTwitter:
                settingsManager.goTwitter();
                break;
            case R.id.btnYoutube:
                settingsManager.goYoutube();
                break;
            case R.id.deleteAccount:
                // Account deletion requires a network. On success the dialog's listener signs out
                // locally through signout; on failure a try-again toast appears.
                if (!NetworkConnectivity.isNetworkAvailable(this)) {
                    NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
                } else {
                    accountCancelationDialog.showDialog(isLandscape, new AccountCancelationDialog.AccountCancelListener() {
                        @Override
                        public void onCanceledSuccess() {
                            signout();
                        }

                        @Override
                        public void onCancelFailed() {
                            Toast.makeText(SettingsActivityTab.this,
                                    "" + getString(R.string.TRY_AGAIN_LATER), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.btnUpgrade:
                subscriptionDialog.showDialog(this, isLandscape);
                break;
            case R.id.btnEditImage:
                // Passes the current name's length to the edit field when details have loaded,
                // otherwise calls the no-argument form.
                if (users != null && users.getName() != null) {
                    tvProfileName.enableEditText(users.getName().length());
                } else {
                    tvProfileName.enableEditText();
                }
                break;
            case R.id.profileImage:
                changeProfilePicture();
                break;
            case R.id.signOut:
                if (!NetworkConnectivity.isNetworkAvailable(this)) {
                    NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
                } else {
                    // Button 1 confirms and button 2 declines. The network is checked again on
                    // confirm because it may have dropped while the dialog was open, and both
                    // choices dismiss the dialog.
                    confirmDialog.showDialogForSettings(null, getResources().getString(R.string.LOG_OUT_TEXT), getString(R.string.YES), getString(R.string.NO), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonNo) {
                            if (buttonNo == 1) {
                                if (!NetworkConnectivity.isNetworkAvailable(SettingsActivityTab.this)) {
                                    NetworkConnectivity.showWarning(SettingsActivityTab.this, isLandscape, windowWidth, windowHeight, isTab);
                                } else {
                                    signout();
                                }
                                confirmDialog.dismissDialog();
                            } else if (buttonNo == 2) {
                                confirmDialog.dismissDialog();
                            }
                        }
                    });
                }
                break;
            case R.id.containerWatermark:
                // When subscribed, the preference receives the negation of the current state
                // first, then the toggle flips to match, so both end equal. Without a subscription
                // the watermark is forced back on and the subscription dialog opens.
                if (isSubscribed) {
                    sharedPref.setHasEnableSettingsWatermark(!tbWatermark.isChecked());
                    tbWatermark.setChecked(!tbWatermark.isChecked());
                } else {
                    tbWatermark.setChecked(true);
                    sharedPref.setHasEnableSettingsWatermark(true);
                    subscriptionDialog.showDialog(this, isLandscape);
                }
                break;
            case R.id.containerAutoHideUI:
                // Same write-then-flip order: a checked toggle stores false and then unchecks, and
                // the reverse for an unchecked one.
                sharedPref.setHasEnableSettingsAutoHideUI(!tbAutoHideUI.isChecked());
                tbAutoHideUI.setChecked(!tbAutoHideUI.isChecked());
                break;
            case R.id.containerRememberToolColor:
                sharedPref.setHasEnableSettingsRememberToolColor(!tbRememberToolColor.isChecked());
                tbRememberToolColor.setChecked(!tbRememberToolColor.isChecked());
                break;
            case R.id.containerExportFormat:
                // The dialog is anchored to containerSpinner, whose width was also passed to its
                // constructor in initViews.
                exportFormatDialog.showDialog(isLandscape, containerSpinner);
                break;
            case R.id.containerResetAll:
                resetAllSettings();
                break;
        }
    }

    /**
     * Clears the login tokens at once. After 1000 ms it closes the panel, clears the menu
     * selection, drops the stored user ID and subscription flag, and refreshes the menu.
     */
    private void signout() {
        LoginManager.clearAllToken(SettingsActivityTab.this);
        new Handler().postDelayed(() -> {
            closeDrawer();
            settingsRecyclerAdapter.deselectAllSelectedTabs();
            SharedPref.getInstance(SettingsActivityTab.this).setUserID(null);
            SharedPref.getInstance(SettingsActivityTab.this).setSubscriptionStatus(false);

            // The flag was just set to false, so this shows the free trial and premium blocks and
            // the unsubscribed menu list.
            refreshWithSubscription();
        }, 1000);
    }

    /**
     * Restores defaults: watermark on, auto-hide off, remember tool colour off, and export value
     * 10 with the PNG label. Each of these four is written to SharedPref along with its on-screen
     * state.
     */
    private void resetAllSettings() {
        tbWatermark.setChecked(true);
        sharedPref.setHasEnableSettingsWatermark(true);
        tbUISounds.setChecked(true);
        tbAutoHideUI.setChecked(false);
        sharedPref.setHasEnableSettingsAutoHideUI(false);
        tbRememberToolColor.setChecked(false);
        sharedPref.setHasEnableSettingsRememberToolColor(false);
        tvSpinner.setText(R.string.EXPORT_FORMAT_PNG);
        sharedPref.putExportFormat(10);
    }

    /**
     * Opens the system chooser for any image type. The picked content URI comes back in
     * onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void changeProfilePicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }
}
