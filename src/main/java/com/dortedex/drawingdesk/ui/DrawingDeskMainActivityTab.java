/*
 * Runs the tablet home screen of a drawing app. It shows a timed loading bar, sizes the desk
 * buttons and bottom cards from the window size, and starts each drawing desk or side screen for a
 * result. When the first-launch flag is set, onCreate builds the screen at once. Otherwise it
 * waits 6 s, stores the measured size of mainView in SharedPref, and then builds it. Both paths
 * run initViews, the card listeners, the crashed-artwork prompt and the update check in that
 * order. Subscription state lives in isSubscribed, is mirrored to SharedPref, and is re-read by
 * refreshWithSubscription. isDeskOpen stops a second child screen from starting until
 * onActivityResult clears it.
 */
package com.dortedex.drawingdesk.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.model.MainViewData;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.dailycontent.DailyContentActivity;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.doodledesk.DoodleDeskActivity;
import com.dortedex.drawingdesk.ui.kidsdesk.KidsDeskActivity;
import com.dortedex.drawingdesk.ui.myartworks.MyArtworksActivity;
import com.dortedex.drawingdesk.ui.photodesk.PhotoDeskActivity;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.ui.sketchdesk.SketchDeskActivity;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;
import com.dortedex.drawingdesk.utils.scalablecardview.ScalableCardView;
import com.dortedex.drawingdesk.utils.scalablecardview.ScalableCardViewClickListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * Card taps arrive through onScalableCardTouchUp and purchase data through the IAPListener
 * callbacks. Subscription broadcasts from the base activity arrive through update; all three paths
 * end in refreshWithSubscription.
 */
public class DrawingDeskMainActivityTab extends DrawingDeskBaseActivity implements ScalableCardViewClickListener, IAPListener {

    ArrayList<MainViewData> mainViewDataArrayList;
    /**
     * Nine display strings in the fixed order that setTextField reads by index;
     * getTextFeildWithLocalization replaces the list as a whole rather than appending to it.
     */
    ArrayList<String> homeViewStingList = new ArrayList<>();
    @BindView(R.id.dailyContentOpenButtonText)
    TextView dailyContentOpenButtonText;
    @BindView(R.id.otherAppsOpenButtonText)
    TextView otherAppsOpenButtonText;
    @BindView(R.id.newOpenButtonText)
    TextView newOpenButtonText;
    @BindView(R.id.loadingView)
    FrameLayout loadingView;
    @BindView(R.id.mainTopContainer)
    LinearLayout mainTopContainer;
    @BindView(R.id.cardDailyContent)
    ScalableCardView cardDailyContent;
    @BindView(R.id.deskContainer)
    LinearLayout deskContainer;
    @BindView(R.id.horizontalLine)
    View horizontalLine;
    @BindView(R.id.logoOtherApps)
    CardView logoOtherApps;
    @BindView(R.id.mainView)
    LinearLayout mainView;
    @BindView(R.id.btn_kidsdesk)
    ScalableCardView btnKidsdesk;
    @BindView(R.id.btn_sketchdesk)
    ScalableCardView btnSketchdesk;
    @BindView(R.id.btn_coloringdesk)
    ScalableCardView btnColoringdesk;
    @BindView(R.id.btn_doodledesk)
    ScalableCardView btnDoodledesk;
    @BindView(R.id.btn_photodesk)
    ScalableCardView btnPhotodesk;
    @BindView(R.id.cardColoringDeskCommunity)
    ScalableCardView cardColoringDeskCommunity;
    @BindView(R.id.btnOpenNews)
    CardView btnOpenNews;
    @BindView(R.id.btnOpenDailyContent)
    CardView btnOpenDailyContent;
    @BindView(R.id.btnOpenOtherApps)
    CardView btnOpenOtherApps;
    @BindView(R.id.tv_btn_coloringdesk)
    TextView tvBtnColoringdesk;
    @BindView(R.id.tv_btn_kidsdesk)
    TextView tvBtnKidsdesk;
    @BindView(R.id.tv_btn_sketchdesk)
    TextView tvBtnSketchdesk;
    @BindView(R.id.tv_btn_doodledesk)
    TextView tvBtnDoodledesk;
    @BindView(R.id.tv_btn_photodesk)
    TextView tvBtnPhotodesk;
    @BindView(R.id.txtDescriptionNews)
    TextView txtDescriptionNews;
    @BindView(R.id.txtHeadingColoringDeskCommunity)
    TextView txtHeadingColoringDeskCommunity;
    @BindView(R.id.txtDescriptionColoringDeskCommunity)
    TextView txtDescriptionColoringDeskCommunity;
    @BindView(R.id.freeViewLottie)
    LottieAnimationView freeViewLottie;
    @BindView(R.id.txtDescriptionDailyContent)
    TextView txtDescriptionDailyContent;
    @BindView(R.id.txtDescriptionOtherApps)
    TextView txtDescriptionOtherApps;
    @BindView(R.id.imgPremium)
    ImageView imgPremium;
    @BindView(R.id.imgDescriptionColoringDeskCommunity)
    ImageView imgDescriptionColoringDeskCommunity;
    @BindView(R.id.imgNews)
    ImageView imgNews;
    @BindView(R.id.imgDailyContent)
    ImageView imgDailyContent;
    @BindView(R.id.imgOtherApps)
    ImageView imgOtherApps;
    @BindView(R.id.imgKidDesk)
    ImageView imgKidDesk;
    @BindView(R.id.imgSketchDesk)
    ImageView imgSketchDesk;
    @BindView(R.id.imgColoringDesk)
    ImageView imgColoringDesk;
    @BindView(R.id.imgDoodleDesk)
    ImageView imgDoodleDesk;
    @BindView(R.id.imgPhotoDesk)
    ImageView imgPhotoDesk;
    @BindView(R.id.txtPremium)
    TextView txtPremium;
    @BindView(R.id.textMonthAmountPremium)
    TextView textMonthAmountPremium;
    @BindView(R.id.textContainerPremium)
    LinearLayout textContainerPremium;
    @BindView(R.id.textContainerColoringDeskCommunity)
    LinearLayout textContainerColoringDeskCommunity;
    @BindView(R.id.txtNews)
    TextView txtNews;
    @BindView(R.id.textNews)
    LinearLayout textNews;
    @BindView(R.id.txtDailyContent)
    TextView txtDailyContent;
    @BindView(R.id.textDailyContent)
    LinearLayout textDailyContent;
    @BindView(R.id.txtOtherApps)
    TextView txtOtherApps;
    @BindView(R.id.textOtherApps)
    LinearLayout textOtherApps;
    @BindView(R.id.cardNews)
    ScalableCardView cardNews;
    @BindView(R.id.cardOtherApps)
    ScalableCardView cardOtherApps;
    @BindView(R.id.cardPremium)
    ScalableCardView cardPremium;
    @BindView(R.id.txtHeadingOtherApps)
    TextView txtHeadingOtherApps;
    @BindView(R.id.txtHeadingDailyContent)
    TextView txtHeadingDailyContent;
    @BindView(R.id.txtHeadingNews)
    TextView txtHeadingNews;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.appNameContainer)
    RelativeLayout appNameContainer;
    @BindView(R.id.appName)
    TextView appName;
    @BindView(R.id.btnMyArtworks)
    RelativeLayout btnMyArtworks;
    @BindView(R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(R.id.imMyArtWork)
    ImageView imMyArtWork;
    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.loadingProgress)
    ProgressBar loadingProgress;
    @BindView(R.id.logoImgOtherApps)
    ImageView logoImgOtherApps;
    @BindView(R.id.loadingContainer)
    RelativeLayout loadingContainer;
    @BindView(R.id.topActionBar)
    LinearLayout topActionBar;
    @BindView(R.id.nameContainer)
    RelativeLayout nameContainer;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.topActionBarContainer)
    LinearLayout topActionBarContainer;
    @BindView(R.id.bottomScrollView)
    HorizontalScrollView bottomScrollView;
    @BindView(R.id.bottomScrollBar)
    LinearLayout bottomScrollBar;
    @BindView(R.id.bgForOpenDeskFromArtworkGallery)
    ImageView bgForOpenDeskFromArtworkGallery;
    /**
     * Kept in a field because the dialog's own button callback dismisses it through this
     * reference; it is rebuilt each time a crashed artwork is found.
     */
    private ConfirmDialog confirmDialog;
    private SubscriptionDialog subscriptionDialog;
    /**
     * Never reassigned in this class, so every dialog and desk started from here receives true for
     * its landscape argument.
     */
    private boolean isLandscape = true;
    private boolean isSubscribed = false;
    /**
     * Raw display size read in onCreate; it is passed as the fallback argument when width and
     * height are read back from SharedPref.
     */
    private Point windowSize = new Point();
    private NewRateDialog rateDialog;
    private boolean isTab;
    /**
     * Pixel size that every layout ratio in initViews scales from. It is read from SharedPref,
     * with the display size as the fallback argument, and read again after the delayed path stores
     * the measured main view.
     */
    private int windowWidth, windowHeight;
    private SubscriptionManager subscriptionManager;

    /**
     * Pixel metrics filled only in the tablet branch of initViews; on other devices they stay 0,
     * so the margins set by refreshWithSubscription are also 0 there.
     */
    private int topActionBarChildHeight, bottomSmallCardWidth, myArtworkButtonHeight, btnWidth, btnHeight;
    private int margingCard, margingCardBottom;
    private int bottomContainerHeight, bottomCardWidth;
    private int topActionBarHeight;
    private int topActionBarBottomMargin;
    private int leftMargin;
    /**
     * Public so that update code outside this class can set it; checkUpdatePop shows the update
     * dialog only while it is non-null.
     */
    public ApkUpgradeInfo apkUpgradeInfo;
    private SavedArtworksManager savedArtworksManager;
    /**
     * Guard against starting two child screens from quick repeated taps. It is set when a desk or
     * side screen starts and cleared at the top of onActivityResult and in initViews.
     */
    private boolean isDeskOpen = false;
    /**
     * Pixel text size for the five desk labels, computed by homeViewTextSize before the labels are
     * sized.
     */
    private int mainDeskTextSize;
    private XploreInterstitialAdManager xploreInterstitialAdManager;
    /**
     * Delay in milliseconds between showing the cover image and starting the desk for an artwork
     * chosen from the gallery.
     */
    private static final int artworkGalleryOpenMillis = 500;
    /**
     * Refreshed from SharedPref each time the daily content screen returns with request code 5000.
     */
    private boolean isNewDailyContentAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature request must come before setContentView; Android rejects window
        // features requested after content has been added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Captured before any layout so that a usable size exists even when nothing has been
        // stored in SharedPref yet.
        getWindowManager().getDefaultDisplay().getSize(windowSize);

        // Decides whether initViews sizes the layout at all; only the tablet branch computes the
        // pixel metrics.
        isTab = MyDevice.isTab(DrawingDeskMainActivityTab.this);
        setContentView(R.layout.activity_drawing_desk_main_tab);

        // Binding must follow setContentView because ButterKnife looks the annotated views up in
        // the inflated layout; until then every bound field is null.
        ButterKnife.bind(DrawingDeskMainActivityTab.this);

        enableFullScreen();

        //Loading progress animation
        ProgressBarAnimation anim = new ProgressBarAnimation(loadingProgress, 0, 100);
        // The bar fills from 0 to 100 over 6000 ms, the same span as the delayed build on later
        // launches, so it reaches full as the home screen appears.
        anim.setDuration(6000);
        loadingProgress.startAnimation(anim);

        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);

        // Width is 576/2388 of the window width with integer division: a width of 2388 gives 576,
        // and 1194 gives 288.
        int progressBarWidth = (windowWidth * 576) / 2388;
        loadingProgress.getLayoutParams().width = progressBarWidth;

        boolean isFirstTime = SharedPref.getInstance(this).getFirstLaunch();
        if (isFirstTime) {
            // First-launch path: the loading view is hidden at once and the layout uses the
            // fallback sizes, because no measured size has been stored yet.
            loadingView.setVisibility(View.GONE);
            initViews();
            setScalableCardViewsTouchListeners();

            getData();

            handleCrashedData();
            checkUpdate();

            // The news card stays hidden on both start paths, even though initViews already hides
            // it.
            cardNews.setVisibility(View.GONE);

            // The flag is read again and cleared, so every later launch takes the delayed path
            // that measures and stores the main view size.
            isFirstTime = SharedPref.getInstance(this).getFirstLaunch();
            if (isFirstTime) {
                SharedPref.getInstance(this).putFirstLaunch(false);
            }
        } else {
            // The no-argument Handler uses the Looper of the calling thread, here the main thread,
            // so the runnable can touch views.
            Handler handler = new Handler();
            // The posted runnable holds this activity and runs 6 s later. A screen closed during
            // the loading builds nothing, so no dialog or listener is made on it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    // The size of mainView at this moment is saved as the window size for this and
                    // later launches.
                    int height = mainView.getHeight();
                    int width = mainView.getWidth();
                    SharedPref.getInstance(DrawingDeskMainActivityTab.this).putHeight(height);
                    SharedPref.getInstance(DrawingDeskMainActivityTab.this).putWidth(width);

                    // Read back straight after storing, so the layout math below uses the measured
                    // values rather than the display size.
                    windowWidth = SharedPref.getInstance(DrawingDeskMainActivityTab.this)
                            .getWidth(windowSize.x);
                    windowHeight = SharedPref.getInstance(DrawingDeskMainActivityTab.this)
                            .getHeight(windowSize.y);

                    loadingView.setVisibility(View.GONE);
                    initViews();
                    setScalableCardViewsTouchListeners();

                    getData();

                    handleCrashedData();
                    checkUpdate();

                    cardNews.setVisibility(View.GONE);

                    boolean isFirstTime = SharedPref.getInstance(DrawingDeskMainActivityTab.this)
                            .getFirstLaunch();
                    if (isFirstTime) {
                        SharedPref.getInstance(DrawingDeskMainActivityTab.this).putFirstLaunch(false);
                    }
                }
            }, 6000);
        }
    }

    /**
     * Builds the nine strings setTextField expects from entries 0, 1, 2, 4 and 5 of the list;
     * entry 3 is not read. A list shorter than six entries throws IndexOutOfBoundsException.
     * Order: entry 0 title, then title and description of entry 2, then of 1, 4 and 5.
     */
    private void getTextFeildWithLocalization(ArrayList<MainViewData> mainViewDataArrayList) {
        homeViewStingList = new ArrayList<>();
        homeViewStingList.add(mainViewDataArrayList.get(0).getTITLE());
        homeViewStingList.add(mainViewDataArrayList.get(2).getTITLE());
        homeViewStingList.add(mainViewDataArrayList.get(2).getDESCRIPTION());
        homeViewStingList.add(mainViewDataArrayList.get(1).getTITLE());
        homeViewStingList.add(mainViewDataArrayList.get(1).getDESCRIPTION());
        homeViewStingList.add(mainViewDataArrayList.get(4).getTITLE());
        homeViewStingList.add(mainViewDataArrayList.get(4).getDESCRIPTION());
        homeViewStingList.add(mainViewDataArrayList.get(5).getTITLE());
        homeViewStingList.add(mainViewDataArrayList.get(5).getDESCRIPTION());
    }

    /**
     * Shows a prompt when SharedPref holds a crashed-artwork record. Button 1 writes an empty
     * record so the prompt does not return. Button 2 reopens the artwork without clearing the
     * record here. Any other button value leaves the dialog open.
     */
    private void handleCrashedData() {
        final CrashedArtwork crashedArtwork = SharedPref.getInstance(this).readCrashedArtwork();
        if (crashedArtwork.isCrashedArtwork()) {
            confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);
            confirmDialog.showDialog(getString(R.string.APP_CRASH_LOAD_ALERT_TITLE),
                    getString(R.string.APP_CRASH_LOAD_ALERT_MESSEGE),
                    getString(R.string.NO),
                    getString(R.string.YES),
                    isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int button) {
                            switch (button) {
                                case 1:
                                    SharedPref.getInstance(getApplicationContext()).saveCrashedArtwork(new CrashedArtwork(false));
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                    openCrashedArtwork(crashedArtwork);
                                    confirmDialog.dismissDialog();
                                    break;

                            }
                        }
                    });
        }
    }

    /**
     * Picks the desk from the numeric desk id stored in the crash record: 1 sketch, 2 kids, 3
     * doodle, 4 coloring, 5 photo. It starts the desk with request code 2468, so the return goes
     * through the desk branch of onActivityResult.
     */
    private void openCrashedArtwork(CrashedArtwork crashedArtwork) {

        Intent intent = null;
        if (crashedArtwork.getDeskID() == 1) {
            intent = new Intent(this, SketchDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 2) {
            intent = new Intent(this, KidsDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 5) {
            intent = new Intent(this, PhotoDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 3) {
            intent = new Intent(this, DoodleDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 4) {
            // The coloring screen comes in a tablet and a phone variant, chosen by isTab.
            if (isTab) {
                intent = new Intent(this, ColoringActivityTab.class);
            } else {
                intent = new Intent(this, ColoringActivityPhone.class);
            }

            // The saved coloring model is found by the crashed artwork path; its contents, SVG
            // path and stencil name go to the coloring screen as extras.
            SavedColoringModel model = SavedArtworksManager.getInstance(this)
                    .getSavedColoringModel(crashedArtwork.getArtworkPath());

            intent.putExtra("contents", model.getSavedContents());
            intent.putExtra("svg", model.getSavedSvgPath());
            intent.putExtra("DoodleName", model.getStencilName());
        }

        intent.putExtra("art", crashedArtwork.getArtworkPath());
        intent.putExtra("newArtwork", false);
        intent.putExtra("isLandscape", isLandscape);
        startActivityForResult(intent, 2468);
        // Blocks the home screen taps until onActivityResult reports that the reopened desk has
        // closed.
        isDeskOpen = true;

    }

    public void checkUpdate() {
        // Asks the HMS app update client for an update check; UpdateCallBack receives the result
        // together with this activity and the tablet flag.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this, isTab));
    }

    /**
     * Registers this activity for the five bottom cards and five desk buttons. It must run after
     * initViews, because a tap on the premium card uses the subscription dialog built there.
     */
    private void setScalableCardViewsTouchListeners() {
        cardOtherApps.setcScalableCardViewListener(this);
        cardPremium.setcScalableCardViewListener(this);
        cardColoringDeskCommunity.setcScalableCardViewListener(this);
        cardNews.setcScalableCardViewListener(this);
        cardDailyContent.setcScalableCardViewListener(this);

        btnKidsdesk.setcScalableCardViewListener(this);
        btnSketchdesk.setcScalableCardViewListener(this);
        btnColoringdesk.setcScalableCardViewListener(this);
        btnDoodledesk.setcScalableCardViewListener(this);
        btnPhotodesk.setcScalableCardViewListener(this);
    }

    /**
     * Index order must match getTextFeildWithLocalization: 0 premium, 1–2 community, 3–4 news, 5–6
     * daily content, 7–8 other apps. A list of fewer than nine entries throws.
     */
    private void setTextField(ArrayList<String> homeViewStings) {
        txtPremium.setText(homeViewStings.get(0));
        txtHeadingColoringDeskCommunity.setText(homeViewStings.get(1));
        txtDescriptionColoringDeskCommunity.setText(homeViewStings.get(2));
        txtNews.setText(homeViewStings.get(3));
        txtDescriptionNews.setText(homeViewStings.get(4));
        txtDailyContent.setText(homeViewStings.get(5));
        txtDescriptionDailyContent.setText(homeViewStings.get(6));
        txtOtherApps.setText(homeViewStings.get(7));
        txtDescriptionOtherApps.setText(homeViewStings.get(8));
    }

    /**
     * Creates the managers and dialogs, starts loading subscription products and sets card
     * visibility. On tablets it then derives every size from windowWidth and windowHeight; on
     * other devices no sizes are set.
     */
    private void initViews() {

        mainView.setVisibility(View.VISIBLE);
        // Cleared here so that a fresh build of the screen never starts with taps blocked.
        isDeskOpen = false;
        xploreInterstitialAdManager = XploreInterstitialAdManager.getInstance(DrawingDeskMainActivityTab.this);

        subscriptionManager = new SubscriptionManager(DrawingDeskMainActivityTab.this);
        savedArtworksManager = SavedArtworksManager.getInstance(DrawingDeskMainActivityTab.this);
        subscriptionDialog = new SubscriptionDialog(DrawingDeskMainActivityTab.this, isTab,
                windowWidth, windowHeight, subscriptionManager, newSubStatus -> {
                    isSubscribed = newSubStatus;
                    SharedPref.getInstance(DrawingDeskMainActivityTab.this).setSubscriptionStatus(newSubStatus);
                    refreshWithSubscription();
                });
        // Product results come back asynchronously through updateProductStatus and showProducts,
        // since this activity is passed as the listener.
        subscriptionManager.load(Arrays.asList(Constants.SUBSCRIPTION_PRODUCT), DrawingDeskMainActivityTab.this);

        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, () -> {

        });


        cardColoringDeskCommunity.setVisibility(View.VISIBLE);
        cardNews.setVisibility(View.GONE);
        cardDailyContent.setVisibility(View.VISIBLE);

        if (isTab) {
            // Heights scale by window height over 1668 and widths by window width over 2388. For
            // example, a height of 1668 gives a 90 px top bar child and 726 px buttons, and a
            // height of 834 gives 45 and 363.
            topActionBarChildHeight = (windowHeight * 90) / 1668;
            bottomSmallCardWidth = windowWidth / 5;
            myArtworkButtonHeight = (windowHeight * 40) / 1668;
            btnWidth = (windowWidth * 415) / 2388;
            btnHeight = (windowHeight * 726) / 1668;
            leftMargin = (windowWidth * 100) / 2388;
            margingCard = (windowWidth * 28) / 2388;
            margingCardBottom = (windowWidth * 110) / 2388;
            bottomContainerHeight = (windowHeight * 608) / 1668;
            bottomCardWidth = (windowWidth * 495) / 2388;
            topActionBarHeight = (windowHeight * 196) / 1668;
            // Half of 121/1668 of the height, truncated: a height of 1668 gives 60 (60.5 rounded
            // down), applied above and below the top bar container.
            topActionBarBottomMargin = (windowHeight * 121) / 3336;

            bottomScrollBar.setVisibility(View.VISIBLE);

            // Each label is a desk name, a line break, and the same second-line string for all
            // five desks; only the first line drives the text size.
            String KidsDesk = getString(R.string.KIDS_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
            String SketchDesk = getString(R.string.SKETCH_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
            String ColoringDesk = getString(R.string.COLORING_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
            String DoodleDesk = getString(R.string.DOODLE_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
            String PhotoDesk = getString(R.string.PHOTO_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
            ArrayList<String> deskArray = new ArrayList<>();
            deskArray.add(KidsDesk);
            deskArray.add(SketchDesk);
            deskArray.add(ColoringDesk);
            deskArray.add(DoodleDesk);
            deskArray.add(PhotoDesk);
            // The size has to be computed before the setTextSize calls below, which read
            // mainDeskTextSize.
            homeViewTextSize(deskArray, btnWidth);
            tvBtnColoringdesk.setText(ColoringDesk);
            tvBtnKidsdesk.setText(KidsDesk);
            tvBtnSketchdesk.setText(SketchDesk);
            tvBtnDoodledesk.setText(DoodleDesk);
            tvBtnPhotodesk.setText(PhotoDesk);
            // COMPLEX_UNIT_PX is used because mainDeskTextSize is a pixel count derived from the
            // button width, not a scaled sp value.
            tvBtnKidsdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
            tvBtnSketchdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
            tvBtnColoringdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
            tvBtnDoodledesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
            tvBtnPhotodesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);

            btnKidsdesk.getLayoutParams().width = btnWidth;
            btnSketchdesk.getLayoutParams().width = btnWidth;
            btnColoringdesk.getLayoutParams().width = btnWidth;
            btnDoodledesk.getLayoutParams().width = btnWidth;
            btnPhotodesk.getLayoutParams().width = btnWidth;

            // The badge animation is 7/18 of a button width: 415 px buttons give a 161 px badge
            // (2905 / 18, truncated).
            freeViewLottie.getLayoutParams().width = (btnWidth * 7) / (18);

            // The badge shows only when the config flag is on and the field says not subscribed.
            // onResume and refreshWithSubscription later re-check it against SharedPref.
            if (ConfigManager.getInstance(this).isSKDUnlock() && !isSubscribed) {
                freeViewLottie.setVisibility(View.VISIBLE);
            } else {
                freeViewLottie.setVisibility(View.GONE);
            }

            deskContainer.getLayoutParams().height = btnHeight;
            topActionBar.getLayoutParams().height = topActionBarChildHeight;
            // These casts assume each view sits directly inside a LinearLayout; moving a view into
            // another container type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topActionBarContainer.getLayoutParams();
            params.setMargins(0, topActionBarBottomMargin, 0, topActionBarBottomMargin);

            LinearLayout.LayoutParams paramsForWrapButton = (LinearLayout.LayoutParams) btnKidsdesk.getLayoutParams();
            // Each desk button gets half the gap on both sides, so neighbouring buttons end up a
            // full margingCard apart.
            paramsForWrapButton.setMargins(margingCard / 2, 0, margingCard / 2, 0);

            LinearLayout.LayoutParams paramsForWrapAllButton = (LinearLayout.LayoutParams) btnSketchdesk.getLayoutParams();
            paramsForWrapAllButton.setMargins(margingCard / 2, 0, margingCard / 2, 0);

            LinearLayout.LayoutParams paramsForWrapAllButton2 = (LinearLayout.LayoutParams) btnColoringdesk.getLayoutParams();
            paramsForWrapAllButton2.setMargins(margingCard / 2, 0, margingCard / 2, 0);

            LinearLayout.LayoutParams paramsForWrapAllButton3 = (LinearLayout.LayoutParams) btnDoodledesk.getLayoutParams();
            paramsForWrapAllButton3.setMargins(margingCard / 2, 0, margingCard / 2, 0);

            LinearLayout.LayoutParams paramsForWrapAllButton4 = (LinearLayout.LayoutParams) btnPhotodesk.getLayoutParams();
            paramsForWrapAllButton4.setMargins(margingCard / 2, 0, margingCard / 2, 0);

            appName.setPadding(leftMargin, 0, 0, 0);
            btnContainer.setPadding(0, 0, leftMargin, 0);
            appName.setTextAppearance(R.style.text_size_30);
            btnMyArtworks.getLayoutParams().width = topActionBarChildHeight;
            btnSettings.getLayoutParams().width = topActionBarChildHeight;

            imMyArtWork.getLayoutParams().width = myArtworkButtonHeight;
            imSettings.getLayoutParams().width = myArtworkButtonHeight;
            bottomContainer.getLayoutParams().height = bottomContainerHeight;
            // The divider spans the window minus both side margins: 2388 − 2 × 100 = 2188 px at a
            // width of 2388.
            horizontalLine.getLayoutParams().width = windowWidth - leftMargin * 2;
            appNameContainer.getLayoutParams().width = windowWidth / 2;

            cardPremium.getLayoutParams().width = bottomCardWidth;
            // Each bottom card splits its height into a text strip of one quarter and an image of
            // three quarters: a 608 px container gives 152 and 456.
            textContainerPremium.getLayoutParams().height = bottomContainerHeight / 4;
            imgPremium.getLayoutParams().height = (bottomContainerHeight * (3)) / (4);
            txtPremium.setTextAppearance(R.style.text_size_12);
            textMonthAmountPremium.setTextAppearance(R.style.text_size_14);
            // The community card is three fifths of the window width, wider than the other bottom
            // cards.
            cardColoringDeskCommunity.getLayoutParams().width = (windowWidth * 3) / 5;
            textContainerColoringDeskCommunity.getLayoutParams().height = bottomContainerHeight / 4;
            imgDescriptionColoringDeskCommunity.getLayoutParams().height = (bottomContainerHeight * (3)) / (4);
            txtHeadingColoringDeskCommunity.setTextAppearance(R.style.text_size_12);
            txtDescriptionColoringDeskCommunity.setTextAppearance(R.style.text_size_18);

            cardNews.getLayoutParams().width = bottomCardWidth;
            textNews.getLayoutParams().height = bottomContainerHeight / 4;
            imgNews.getLayoutParams().height = (bottomContainerHeight * (3)) / (4);
            txtDescriptionNews.setTextAppearance(R.style.text_size_12);
            txtNews.setTextAppearance(R.style.text_size_25);
            newOpenButtonText.setTextAppearance(R.style.text_size_10);
            // Description text is two thirds of one fifth of the window, and the open button a
            // quarter of it, so both fit inside a card's text strip.
            txtDescriptionNews.getLayoutParams().width = (bottomSmallCardWidth * 2) / 3;
            btnOpenNews.getLayoutParams().width = (bottomSmallCardWidth * 1) / 4;
            btnOpenNews.getLayoutParams().height = bottomContainerHeight / 12;

            cardDailyContent.getLayoutParams().width = bottomCardWidth;
            textDailyContent.getLayoutParams().height = bottomContainerHeight / 4;
            imgDailyContent.getLayoutParams().height = (bottomContainerHeight * (3)) / (4);
            txtDescriptionDailyContent.setTextAppearance(R.style.text_size_12);
            txtDailyContent.setTextAppearance(R.style.text_size_25);
            dailyContentOpenButtonText.setTextAppearance(R.style.text_size_10);
            txtDescriptionDailyContent.getLayoutParams().width = (bottomSmallCardWidth * 2) / 3;
            btnOpenDailyContent.getLayoutParams().width = (bottomSmallCardWidth * 1) / 4;
            btnOpenDailyContent.getLayoutParams().height = bottomContainerHeight / 12;

            cardOtherApps.getLayoutParams().width = bottomCardWidth;
            textOtherApps.getLayoutParams().height = bottomContainerHeight / 4;
            imgOtherApps.getLayoutParams().height = (bottomContainerHeight * (3)) / (4);
            txtDescriptionOtherApps.setTextAppearance(R.style.text_size_12);
            txtOtherApps.setTextAppearance(R.style.text_size_25);
            otherAppsOpenButtonText.setTextAppearance(R.style.text_size_10);
            txtDescriptionOtherApps.getLayoutParams().width = (bottomSmallCardWidth * 2) / 5;
            btnOpenOtherApps.getLayoutParams().width = (bottomSmallCardWidth * 1) / 4;
            btnOpenOtherApps.getLayoutParams().height = bottomContainerHeight / 12;
            logoOtherApps.getLayoutParams().width = (bottomSmallCardWidth * 1) / 6;
            logoOtherApps.getLayoutParams().height = (bottomSmallCardWidth * 1) / 6;

            // Only the first card gets leftMargin on its left and the last cards get leftMargin on
            // their right; the inner gaps are half of margingCardBottom on each side, and every
            // bottom margin is 5 px.
            LinearLayout.LayoutParams paramsCardPremium = (LinearLayout.LayoutParams) cardPremium.getLayoutParams();
            paramsCardPremium.setMargins(leftMargin, 0, margingCardBottom / 2, 5);

            LinearLayout.LayoutParams paramsCardB = (LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams();
            paramsCardB.setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, 5);

            LinearLayout.LayoutParams paramsCardC = (LinearLayout.LayoutParams) cardNews.getLayoutParams();
            paramsCardC.setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, 5);

            LinearLayout.LayoutParams paramsCardD = (LinearLayout.LayoutParams) cardDailyContent.getLayoutParams();
            paramsCardD.setMargins(margingCardBottom / 2, 0, leftMargin, 5);

            LinearLayout.LayoutParams paramsCardE = (LinearLayout.LayoutParams) cardOtherApps.getLayoutParams();
            paramsCardE.setMargins(margingCardBottom / 2, 0, leftMargin, 5);

            //Hide premium if is subscribed
            if (isSubscribed) {
                // With the premium card gone, the community card becomes the first visible card
                // and takes leftMargin on its left; refreshWithSubscription applies the same rule
                // later.
                cardPremium.setVisibility(View.GONE);
                LinearLayout.LayoutParams paramsCardB1 = (LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams();
                paramsCardB1.setMargins(leftMargin, 0, margingCardBottom / 2, 5);

            } else {
                cardPremium.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams paramsCardB2 = (LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams();
                paramsCardB2.setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, 5);
            }
            // The other-apps card is laid out but hidden on tablets.
            cardOtherApps.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every returning screen, whatever the request code, so the home screen
        // accepts taps again.
        isDeskOpen = false;

        // Removes the cover image that openDeskFromArtworkGallery shows while it waits to start a
        // desk.
        if (bgForOpenDeskFromArtworkGallery != null && bgForOpenDeskFromArtworkGallery.getVisibility() == View.VISIBLE)
            bgForOpenDeskFromArtworkGallery.setVisibility(View.GONE);

        // 5000 is the request code used for the daily content screen; its new-content flag is read
        // back after the screen closes.
        if (requestCode == 5000) {
            isNewDailyContentAvailable = SharedPref.getInstance(this).getIsNewContentAvailable();
        }

        // 2468 is the request code for every desk, the artwork gallery and settings, so each
        // return from them steps the ad counter first.
        if (requestCode == 2468) {
            showRateViewOrAd();
            // Result 240 asks for an artwork to be reopened and adds one to the ad counter beyond
            // the step already taken. From a count of 2, the first step makes 3 and this makes 4,
            // so the next return shows an ad. A missing desk id defaults to -1, which opens the
            // photo desk.
            if (resultCode == 240) {
                int backMainCount = SharedPref.getInstance(this).getBackToMainCount();
                backMainCount++;
                SharedPref.getInstance(this).setBackToMainCount(backMainCount);

                openDeskFromArtworkGallery(data.getStringExtra("previous_artwork"), data.getIntExtra("deskID", -1));

            }

            // These result codes are treated as desk ids and passed on; openDeskShowGuide starts a
            // desk only for codes that match one of its DeskID cases.
            if (resultCode == 2 || resultCode == 1
                    || resultCode == 3 || resultCode == 5) {
                openDeskShowGuide(resultCode);
            }

            if (resultCode == 3393 && data.getBooleanExtra("is_from_skd", false)) {
                if (ConfigManager.getInstance(this).isSKDUnlock()) {
                }
            }
        }

        // 800 marks the app as rated in SharedPref and closes the rate dialog if one exists.
        if (requestCode == 800) {
            SharedPref.getInstance(DrawingDeskMainActivityTab.this).setIsRated(true);
            if (rateDialog != null) rateDialog.dismiss();
        }

        // Checked for every request code. Because isDeskOpen was cleared above, openColoringDesk
        // is not blocked here and opens with its last flag set to true.
        if (resultCode == 7531) {
            openColoringDesk(null, null, false, true);
        }

        // Purchase flow result: a status of 0 refreshes subscriptions, and the answer arrives in
        // updateProductStatus. 60000 and any non-OK result show the cancel toast; other statuses
        // do nothing.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                int purchaseIntentResult = SubscriptionUtils.getPurchaseResult(this, data);
                if (0 == purchaseIntentResult) {
                    subscriptionManager.refreshSubscription(this);
                } else if (60000 == purchaseIntentResult) {
                    Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the cover image at once and starts the desk 500 ms later. The path must be non-null,
     * because equals is called on it. An empty path starts nothing and leaves the cover image
     * visible until the next activity result.
     */
    private void openDeskFromArtworkGallery(final String selectedArtworkPath, final int deskType) {
        bgForOpenDeskFromArtworkGallery.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!selectedArtworkPath.equals("")) {
                    Intent intent;

                    // Any desk type other than sketch, kids or doodle, including the default -1,
                    // opens the photo desk.
                    if (deskType == DeskID.SKETCH_DESK) {
                        intent = new Intent(DrawingDeskMainActivityTab.this, SketchDeskActivity.class);
                    } else if (deskType == DeskID.KIDS_DESK) {
                        intent = new Intent(DrawingDeskMainActivityTab.this, KidsDeskActivity.class);
                    } else if (deskType == DeskID.DOODLE_DESK) {
                        intent = new Intent(DrawingDeskMainActivityTab.this, DoodleDeskActivity.class);
                    } else {
                        intent = new Intent(DrawingDeskMainActivityTab.this, PhotoDeskActivity.class);
                    }

                    intent.putExtra("art", selectedArtworkPath);
                    intent.putExtra("newArtwork", false);
                    startActivityForResult(intent, 2468);
                }
            }
        }, artworkGalleryOpenMillis);
    }

    /**
     * Counter stored in SharedPref across returns: 0→1→2→3, and the next return finds 3, shows the
     * interstitial and resets to 0. Absent extra steps, that is one ad every fourth return. The
     * subscription flag is passed to the ad manager with the call.
     */
    private void showHuaweiAds() {
        int backMainCount = SharedPref.getInstance(this).getBackToMainCount();
        if (backMainCount >= 3) {
            backMainCount = 0;
            xploreInterstitialAdManager.showAds(this, isSubscribed);
        } else {
            backMainCount++;
        }
        SharedPref.getInstance(this).setBackToMainCount(backMainCount);
    }

    private void showRateViewOrAd() {
        // Currently only advances the ad counter; no rate view is shown from here.
        showHuaweiAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restores fullscreen mode after the permission prompt has returned.
        enableFullScreen();
    }



    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("EVENT_LOG    ON RESUME  ");
        // Runs on every resume, including the 6 s before initViews on the delayed path. Bound
        // views already exist then, subscriptionDialog is null-checked, and the margins use
        // metrics that are still 0.
        refreshWithSubscription();
        if (subscriptionManager != null) {
            // The manager exists only after initViews, hence the null check; its answer returns
            // through updateProductStatus.
            subscriptionManager.refreshSubscription(this);
        }
        // Restarts the badge animation each time the screen comes back.
        if (freeViewLottie != null) freeViewLottie.playAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // The argument must be an Intent; a missing isSubscribed extra counts as subscribed
        // because true is the default.
        Intent intent = (Intent) arg;
        isSubscribed = intent.getBooleanExtra("isSubscribed", true);
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    /**
     * Reads the status from SharedPref rather than trusting the field, so all callers must write
     * SharedPref first. Subscribed hides the premium card, the badge and the dialog. Not
     * subscribed shows the premium card, and the badge only when the config flag is on; otherwise
     * the badge's visibility is left unchanged.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

        if (isSubscribed) {
            cardPremium.setVisibility(View.GONE);
            LinearLayout.LayoutParams paramsCardB1 = (LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams();
            paramsCardB1.setMargins(leftMargin, 0, margingCardBottom / 2, 5);
            freeViewLottie.setVisibility(View.GONE);
            if (subscriptionDialog != null) subscriptionDialog.dismissDialog();

        } else {
            cardPremium.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramsCardB2 = (LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams();
            paramsCardB2.setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, 5);
            if (ConfigManager.getInstance(this).isSKDUnlock()) {
                freeViewLottie.setVisibility(View.VISIBLE);
            }
        }

        if (isSubscribed && subscriptionDialog != null) {
            subscriptionDialog.dismissDialog();
        }

    }

    /**
     * A new kids artwork is created before launch and its path sent as the art extra; while a
     * screen is open, taps do nothing.
     */
    private void openKidDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityTab.this, KidsDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.KIDS_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
        isDeskOpen = true;
    }

    /**
     * Creates a new sketch artwork and passes its path; the isDeskOpen guard drops repeat taps
     * until the desk returns.
     */
    private void openSketchDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityTab.this, SketchDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.SKETCH_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }

    }

    /**
     * No artwork is created here; the collection and stencil names may be null, and isFromTut
     * travels under the key isFromExportDialog. All callers go through the isDeskOpen guard.
     */
    private void openColoringDesk(String collectionName, String stencilName, boolean scrollToCommunity, boolean isFromTut) {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityTab.this, ColoringDeskActivity.class);
            intent.putExtra("newArtwork", true);
            intent.putExtra("newArtworkFromMyArt", false);
            intent.putExtra("isSubscribed", isSubscribed);
            intent.putExtra("stickerPackName", collectionName);
            intent.putExtra("DoodleName", stencilName);
            intent.putExtra("extra_open_Community", scrollToCommunity);
            intent.putExtra("isFromExportDialog", isFromTut);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
    }

    /**
     * Creates a new doodle artwork and starts the doodle desk with its path, under the same open
     * guard.
     */
    private void openDoodleDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityTab.this, DoodleDeskActivity.class);

            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.DOODLE_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
    }

    /**
     * Starts the photo desk for a newly created artwork, under the same isDeskOpen guard as the
     * other desks.
     */
    private void openPhotoDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityTab.this, PhotoDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.PHOTO_DESK));
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
    }


    @Override
    public void onScalableCardTouchUp(View view) {
        // Dispatches by view id. The premium card uses the dialog built in initViews. The daily
        // content card clears the new-content flag before opening with request 5000. The community
        // card opens the coloring desk on a fixed collection and stencil, with the community
        // scroll flag set.
        switch (view.getId()) {
            case R.id.btn_kidsdesk:
                openKidDesk();
                break;
            case R.id.btn_sketchdesk:
                openSketchDesk();
                break;
            case R.id.btn_coloringdesk:
                openColoringDesk(null, null, false, false);
                break;
            case R.id.btn_doodledesk:
                openDoodleDesk();
                break;
            case R.id.btn_photodesk:
                openPhotoDesk();
                break;
            case R.id.cardPremium:
                subscriptionDialog.showDialog(this, isLandscape);
                break;
            case R.id.cardDailyContent:

                SharedPref.getInstance(DrawingDeskMainActivityTab.this).putIsNewContentAvailable(false);
                Intent intent = new Intent(DrawingDeskMainActivityTab.this, DailyContentActivity.class);
                intent.putExtra("isSubscribed", isSubscribed);
                startActivityForResult(intent, 5000);
                break;
            case R.id.cardColoringDeskCommunity:
                openColoringDesk("scenery", "doodledesk_doodles_scenery340", true , false);
                break;
        }
    }


    /**
     * Counts the characters of each label's first line, skipping spaces; the line break is counted
     * before the loop stops. The size is four fifths of the width per counted character. Kids plus
     * a line break counts 5; with width 415 and a maximum of 7, 415/7 = 59 and 59 × 4 / 5 = 47 px.
     * A list with no non-empty label leaves the maximum at 0 and the division throws
     * ArithmeticException.
     */
    private void homeViewTextSize(ArrayList<String> arrayList, int width) {
        int Maxlen = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            int len = 0;
            for (int j = 0; j < arrayList.get(i).length(); j++) {
                if (arrayList.get(i).charAt(j) != ' ') {
                    len++;
                }
                if (arrayList.get(i).charAt(j) == '\n')
                    break;
            }
            Maxlen = Math.max(Maxlen, len);
        }
        mainDeskTextSize = (width / Maxlen) * 4 / 5;
    }

    /**
     * Both buttons respect isDeskOpen. The gallery opens with desk id -1 and request 2468.
     * Settings also uses 2468 and slides in from the left.
     */
    @OnClick({R.id.btnMyArtworks, R.id.btnSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMyArtworks:
                if (!isDeskOpen) {
                    Intent intent = new Intent(DrawingDeskMainActivityTab.this, MyArtworksActivity.class);
                    intent.putExtra("deskID", -1);
                    intent.putExtra("isSubscribed", isSubscribed);
                    startActivityForResult(intent, 2468);
                    isDeskOpen = true;
                }
                break;
            case R.id.btnSettings:
                if (!isDeskOpen) {
                    Intent intent = new Intent(DrawingDeskMainActivityTab.this, SettingsActivityTab.class);
                    intent.putExtra("isSubscribed", isSubscribed);
                    intent.putExtra("isLandscape", isLandscape);

                    startActivityForResult(intent, 2468);
                    DrawingDeskMainActivityTab.this.overridePendingTransition(
                            R.anim.item_animation_from_left, R.anim.hold);
                    isDeskOpen = true;
                }
                break;
        }
    }

    /**
     * Checks each subscription product in order. The first product that qualifies sets subscribed
     * and stops the loop. Each product checked before it writes false and refreshes, so the final
     * state is true if any product qualifies. An empty product list changes nothing.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult result) {
        for (String productId : Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(result, productId)) {
                isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
                refreshWithSubscription();
            }
        }
    }

    @Override
    public void showProducts(List<ProductInfo> products) {

    }

    @Override
    public void updateXploreSubscriptionStatus(boolean isSubscription) {
        // Same persistence order as the other status paths: field, then SharedPref, then refresh,
        // which reads SharedPref back.
        isSubscribed = isSubscription;
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    public void showLog(final String logMsg) {
        // Writes the message to standard output with an UPDATE_INFO prefix.
        System.out.println("UPDATE_INFO " + logMsg);
    }

    public void showAppUpdateDialog() {
        // Shows the update dialog with the flag passed as false.
        checkUpdatePop(false);
    }

    public void checkUpdatePop(boolean isCTA) {
        // Does nothing until apkUpgradeInfo has been set; isCTA is forwarded unchanged as the
        // dialog's third argument.
        if (apkUpgradeInfo != null) {
            JosApps.getAppUpdateClient(this).showUpdateDialog(this, apkUpgradeInfo, isCTA);
        }
    }

    /**
     * Starts a new artwork on the desk whose id matches the code, with tooltips turned on;
     * unmatched codes start nothing. Unlike the tap handlers, it neither checks nor sets
     * isDeskOpen. The sketch case reads the subscription from SharedPref, while the other cases
     * use the field.
     */
    public void openDeskShowGuide(int exportResult) {
        Intent intent;
        switch (exportResult) {
            case DeskID.SKETCH_DESK:
                intent = new Intent(this, SketchDeskActivity.class);
                // The sketch case gets its manager from getInstance directly, whereas the other
                // cases use the field that initViews sets.
                intent.putExtra("art", SavedArtworksManager.getInstance(this).createArtwork(DeskID.SKETCH_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", SharedPref.getInstance(this).getSubscriptionStatus());
                intent.putExtra("isShowToolTips", true);
                startActivityForResult(intent, 2468);
                break;
            case DeskID.KIDS_DESK:
                intent = new Intent(this, KidsDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.KIDS_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isShowToolTips", true);
                startActivityForResult(intent, 2468);
                break;
            case DeskID.DOODLE_DESK:
                intent = new Intent(this, DoodleDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.DOODLE_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isShowToolTips", true);

                startActivityForResult(intent, 2468);
                break;
            case DeskID.PHOTO_DESK:
                intent = new Intent(this, PhotoDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.PHOTO_DESK));
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isShowToolTips", true);

                startActivityForResult(intent, 2468);
                break;
        }
    }

    private void getData() {

    }
}
