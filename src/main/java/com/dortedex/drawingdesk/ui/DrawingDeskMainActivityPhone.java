/*
 * Builds the app's home screen on phones: a row of five desk cards, a scrolling strip of promo
 * cards, and buttons for the artwork gallery and settings, all sized in pixels from the stored
 * window width and height. onCreate builds the screen at once on first launch, or after a 6 second
 * loading bar on later launches. initViews lays out the landscape screen. On phones an orientation
 * listener switches to a portrait layout by rotating the mainView frame. Desks, the gallery and
 * settings are started for result with request code 2468, and the open methods check an isDeskOpen
 * flag that onActivityResult clears. Subscription state lives in SharedPref and is re-read by
 * refreshWithSubscription, which shows or hides the premium card and the free badge animations.
 */
package com.dortedex.drawingdesk.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.dortedex.drawingdesk.constants.ScreenRotation;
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
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.doodledesk.DoodleDeskActivity;
import com.dortedex.drawingdesk.ui.kidsdesk.KidsDeskActivity;
import com.dortedex.drawingdesk.ui.myartworks.MyArtworksActivity;
import com.dortedex.drawingdesk.ui.photodesk.PhotoDeskActivity;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.sketchdesk.SketchDeskActivity;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;
import com.dortedex.drawingdesk.utils.scalablecardview.ScalableCardView;
import com.dortedex.drawingdesk.utils.scalablecardview.ScalableCardViewClickListener;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * Acts as the touch target for every ScalableCardView on the screen and as the IAPListener handed
 * to SubscriptionManager.load, so product and purchase callbacks arrive in the overridden methods
 * near the end.
 */
public class DrawingDeskMainActivityPhone extends DrawingDeskBaseActivity implements ScalableCardViewClickListener, IAPListener {
    /**
     * ButterKnife fills these view fields when ButterKnife.bind runs in onCreate, after
     * setContentView; they are null before that call.
     */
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
    @BindView(R.id.appName)
    TextView appName;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.btnMyArtworks)
    RelativeLayout btnMyArtworks;
    @BindView(R.id.imMyArtWork)
    ImageView imMyArtWork;
    @BindView(R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.imgPremium)
    ImageView imgPremium;
    @BindView(R.id.txtPremium)
    TextView txtPremium;
    @BindView(R.id.textMonthAmountPremium)
    TextView textMonthAmountPremium;
    @BindView(R.id.textContainerPremium)
    LinearLayout textContainerPremium;
    @BindView(R.id.imgDescriptionColoringDeskCommunity)
    ImageView imgDescriptionColoringDeskCommunity;
    @BindView(R.id.txtHeadingColoringDeskCommunity)
    TextView txtHeadingColoringDeskCommunity;
    @BindView(R.id.txtDescriptionColoringDeskCommunity)
    TextView txtDescriptionColoringDeskCommunity;
    @BindView(R.id.textContainerColoringDeskCommunity)
    LinearLayout textContainerColoringDeskCommunity;
    @BindView(R.id.imgNews)
    ImageView imgNews;
    @BindView(R.id.txtNews)
    TextView txtNews;
    @BindView(R.id.txtHeadingNews)
    TextView txtHeadingNews;
    @BindView(R.id.txtDescriptionNews)
    TextView txtDescriptionNews;
    @BindView(R.id.newOpenButtonText)
    TextView newOpenButtonText;
    @BindView(R.id.btnOpenNews)
    CardView btnOpenNews;
    @BindView(R.id.textNews)
    LinearLayout textNews;
    @BindView(R.id.imgDailyContent)
    ImageView imgDailyContent;
    @BindView(R.id.txtDailyContent)
    TextView txtDailyContent;
    @BindView(R.id.txtHeadingDailyContent)
    TextView txtHeadingDailyContent;
    @BindView(R.id.txtDescriptionDailyContent)
    TextView txtDescriptionDailyContent;
    @BindView(R.id.dailyContentOpenButtonText)
    TextView dailyContentOpenButtonText;
    @BindView(R.id.btnOpenDailyContent)
    CardView btnOpenDailyContent;
    @BindView(R.id.textDailyContent)
    LinearLayout textDailyContent;
    @BindView(R.id.imgOtherApps)
    ImageView imgOtherApps;
    @BindView(R.id.txtOtherApps)
    TextView txtOtherApps;
    @BindView(R.id.txtHeadingOtherApps)
    TextView txtHeadingOtherApps;
    @BindView(R.id.txtDescriptionOtherApps)
    TextView txtDescriptionOtherApps;
    @BindView(R.id.otherAppsOpenButtonText)
    TextView otherAppsOpenButtonText;
    @BindView(R.id.btnOpenOtherApps)
    CardView btnOpenOtherApps;
    @BindView(R.id.logoImgOtherApps)
    ImageView logoImgOtherApps;
    @BindView(R.id.logoOtherApps)
    CardView logoOtherApps;
    @BindView(R.id.textOtherApps)
    LinearLayout textOtherApps;
    @BindView(R.id.cardNews)
    ScalableCardView cardNews;
    @BindView(R.id.cardPremium)
    ScalableCardView cardPremium;
    @BindView(R.id.cardDailyContent)
    ScalableCardView cardDailyContent;
    @BindView(R.id.cardOtherApps)
    ScalableCardView cardOtherApps;
    @BindView(R.id.cardColoringDeskCommunity)
    ScalableCardView cardColoringDeskCommunity;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.horizontalLine)
    View horizontalLine;
    @BindView(R.id.appNameContainer)
    RelativeLayout appNameContainer;
    @BindView(R.id.nameContainer)
    RelativeLayout nameContainer;
    @BindView(R.id.loadingContainer)
    RelativeLayout loadingContainer;
    @BindView(R.id.loadingView)
    FrameLayout loadingView;
    @BindView(R.id.loadingProgress)
    ProgressBar loadingProgress;
    @BindView(R.id.tv_btn_kidsdesk)
    TextView tvBtnKidsdesk;
    @BindView(R.id.tv_btn_sketchdesk)
    TextView tvBtnSketchdesk;
    @BindView(R.id.tv_btn_coloringdesk)
    TextView tvBtnColoringdesk;
    @BindView(R.id.tv_btn_doodledesk)
    TextView tvBtnDoodledesk;
    @BindView(R.id.tv_btn_photodesk)
    TextView tvBtnPhotodesk;
    @BindView(R.id.freeViewLottie)
    LottieAnimationView freeViewLottie;
    @BindView(R.id.topBarMain)
    FrameLayout topBarMain;
    @BindView(R.id.topActionBar)
    LinearLayout topActionBar;
    @BindView(R.id.topActionBarContainer)
    LinearLayout topActionBarContainer;
    @BindView(R.id.deskContainer)
    LinearLayout deskContainer;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.bottomScrollBar)
    LinearLayout bottomScrollBar;
    @BindView(R.id.bottomScrollView)
    HorizontalScrollView bottomScrollView;
    /**
     * The P-suffixed cards, images and labels belong to the portrait desk grid in deskContainerP,
     * which rotatePortrait shows in place of the single landscape row in deskContainer.
     */
    @BindView(R.id.btn_kidsdeskP)
    ScalableCardView btnKidsdeskP;
    @BindView(R.id.btn_sketchdeskP)
    ScalableCardView btnSketchdeskP;
    @BindView(R.id.btn_coloringdeskP)
    ScalableCardView btnColoringdeskP;
    @BindView(R.id.btn_doodledeskP)
    ScalableCardView btnDoodledeskP;
    @BindView(R.id.btn_photodeskP)
    ScalableCardView btnPhotodeskP;
    @BindView(R.id.imgKidDeskP)
    ImageView imgKidDeskP;
    @BindView(R.id.imgSketchDeskP)
    ImageView imgSketchDeskP;
    @BindView(R.id.imgColoringDeskP)
    ImageView imgColoringDeskP;
    @BindView(R.id.imgDoodleDeskP)
    ImageView imgDoodleDeskP;
    @BindView(R.id.imgPhotoDeskP)
    ImageView imgPhotoDeskP;
    @BindView(R.id.deskContainerP)
    LinearLayout deskContainerP;
    @BindView(R.id.tv_btn_kidsdeskP)
    TextView tvBtnKidsdeskP;
    @BindView(R.id.tv_btn_sketchdeskP)
    TextView tvBtnSketchdeskP;
    @BindView(R.id.tv_btn_coloringdeskP)
    TextView tvBtnColoringdeskP;
    @BindView(R.id.tv_btn_doodledeskP)
    TextView tvBtnDoodledeskP;
    @BindView(R.id.tv_btn_photodeskP)
    TextView tvBtnPhotodeskP;
    @BindView(R.id.deskContainerP1)
    LinearLayout deskContainerP1;
    @BindView(R.id.deskContainerP2)
    LinearLayout deskContainerP2;
    @BindView(R.id.scrollViewTopMargin)
    RelativeLayout scrollViewTopMargin;
    @BindView(R.id.freeViewLottieP)
    LottieAnimationView freeViewLottieP;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.mainTopContainer)
    LinearLayout mainTopContainer;
    @BindView(R.id.bgForOpenDeskFromArtworkGallery)
    ImageView bgForOpenDeskFromArtworkGallery;
    private static final String TAG = "DD_MAIN_VIEW";
    /**
     * These layout sizes are pixel values computed in initViews from windowWidth and windowHeight;
     * they stay zero until initViews runs.
     */
    private int topActionBarBottomMargin;
    private int margingCardBottom;
    private int margingCard;
    private int leftMargin;
    private int bottomContainerHeight;
    private int btnHeight;
    private int bottomCardWidth;
    /**
     * Tracks which layout is shown; it starts true because initViews builds the landscape layout
     * first and calls rotatePortrait only when this is false.
     */
    private boolean isLandscape = true;
    /**
     * Cached copy of the subscription flag; refreshWithSubscription overwrites it from SharedPref,
     * so every writer stores to SharedPref before calling it.
     */
    private boolean isSubscribed = false;
    private String dooldelDesk;
    private String photoDesk;
    private String coloringDesk;
    private String kidsDesk;
    private String SketchDesk;
    /**
     * Window size in pixels as read back from SharedPref; the delayed start path rewrites both
     * from the measured mainView size before building.
     */
    private int windowWidth, windowHeight;
    private ConfirmDialog confirmDialog;
    /**
     * Created in getDeviceRotation and disabled in onDestroy.
     */
    private SimpleOrientationListener mOrientationListener;
    private boolean isTab;
    /**
     * Launch guard, set when a desk, the gallery or settings is started and cleared in
     * onActivityResult, so repeated taps start at most one screen.
     */
    private boolean isDeskOpen = false;
    private Point windowSize = new Point();
    private NewRateDialog rateDialog;
    private SubscriptionManager subscriptionManager;
    private SubscriptionDialog subscriptionDialog;
    private XploreInterstitialAdManager xploreInterstitialAdManager;
    private SavedArtworksManager savedArtworksManager;
    private int topActionBarHeight;
    private int myArtworkButtonHeight;
    private int btnWidth;
    private int topActionBarChildHeight;
    private int bottomSmallCardWidth;
    private int mainDeskTextSize;
    public ApkUpgradeInfo apkUpgradeInfo;
    private boolean isNewDailyContentAvailable = false;
    /**
     * Nine localized strings in the slot order filled by getTextFeildWithLocalization and read by
     * setTextField.
     */
    ArrayList<String> homeViewStingList = new ArrayList<>();
    /**
     * The five two-line desk labels, which homeViewTextSize uses to pick one text size for all
     * desk cards; initViews appends to it, and repeated names leave the maximum unchanged.
     */
    ArrayList<String> MainDeskNames = new ArrayList<>();
    /**
     * Last orientation taken by the phone orientation listener; refreshWithSubscription uses it to
     * choose the landscape or portrait left margin for the community card.
     */
    private int orientationRef = ScreenRotation.LANDSCAPE;
    /**
     * Delay in milliseconds between showing the gallery backdrop and starting the desk in
     * openDeskFromArtworkGallery.
     */
    private static final int artworkGalleryOpenMillis = 500;
    private boolean isPause = false;
    /**
     * Last scroll offset that passed the collapse threshold in the mainScroll listener;
     * setInitUiManiView compares it to the maximum scroll amount.
     */
    private int scrollY = 0;
    /**
     * Set when the kids or photo desk is opened; setInitUiManiView consumes it to force the
     * landscape layout on return.
     */
    private boolean isClickKidsOrPhotoDesk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the no-title feature are set before setContentView, which
        // requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Raw display size, passed as the argument to the SharedPref width and height getters
        // below.
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        isTab = MyDevice.isTab(this);
        setContentView(R.layout.activity_drawing_desk_main_phone);
        ButterKnife.bind(this);
        enableFullScreen();
        // The bar fills from 0 to 100 over 6000 ms, the same span as the delayed start below, so
        // it tracks the loading wait.
        ProgressBarAnimation anim = new ProgressBarAnimation(loadingProgress, 0, 100);
        anim.setDuration(6000);
        loadingProgress.startAnimation(anim);
        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        // The loading view takes windowHeight as its width and windowWidth as its height, the
        // swapped pair, and its progress bar spans two thirds of windowHeight; 1242 gives 828.
        loadingView.getLayoutParams().width = windowHeight;
        loadingView.getLayoutParams().height = windowWidth;
        loadingProgress.getLayoutParams().width = windowHeight * 2 / 3;
        // First launch builds the screen at once; every later launch keeps the loading view up for
        // 6 seconds before building.
        if (SharedPref.getInstance(this).getFirstLaunch()) {
            if (!isTab) {
                // Phones are held to sensor landscape; tablets keep whatever orientation they had.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            loadingView.setVisibility(View.GONE);
            // initViews must run first: it creates savedArtworksManager and subscriptionDialog,
            // which the card touch handler needs, and fixes the sizes the crash dialog receives.
            initViews();
            setScalableCardViewsTouchListeners();
            checkUpdate();
            handleCrashedData();
            cardNews.setVisibility(View.GONE);
            // Clearing the flag sends every later launch through the delayed branch.
            if (SharedPref.getInstance(this).getFirstLaunch()) {
                SharedPref.getInstance(this).putFirstLaunch(false);
            }
            // The orientation listener starts last, once the views it resizes have been laid out
            // by initViews.
            getDeviceRotation();
        } else {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A screen closed during the loading builds nothing: onDestroy has run, so the
                    // orientation listener enabled below would never be disabled.
                    if (isDestroyed()) {
                        return;
                    }
                    if (!isTab) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    // After the delay mainView has been laid out, so its measured size is stored
                    // and read back as the window size before initViews computes every dimension
                    // from it.
                    int height = mainView.getHeight();
                    int width = mainView.getWidth();
                    SharedPref.getInstance(DrawingDeskMainActivityPhone.this).putHeight(height);
                    SharedPref.getInstance(DrawingDeskMainActivityPhone.this).putWidth(width);
                    windowWidth = SharedPref.getInstance(DrawingDeskMainActivityPhone.this).getWidth(windowSize.x);
                    windowHeight = SharedPref.getInstance(DrawingDeskMainActivityPhone.this).getHeight(windowSize.y);
                    loadingView.setVisibility(View.GONE);
                    initViews();
                    setScalableCardViewsTouchListeners();
                    checkUpdate();
                    handleCrashedData();
                    cardNews.setVisibility(View.GONE);
                    if (SharedPref.getInstance(DrawingDeskMainActivityPhone.this).getFirstLaunch()) {
                        SharedPref.getInstance(DrawingDeskMainActivityPhone.this).putFirstLaunch(false);
                    }
                    getDeviceRotation();
                }
            }, 6000);

        }
        getData();
    }

    /**
     * Reads the crash record from SharedPref and, if it marks a crashed artwork, asks whether to
     * reload it. Selection 1 replaces the record with a cleared CrashedArtwork(false); selection 2
     * reopens the artwork through openCrashedArtwork. Both dismiss the dialog, and any other
     * selection does nothing.
     */
    private void handleCrashedData() {
        CrashedArtwork crashedArtwork = SharedPref.getInstance(this).readCrashedArtwork();
        if (crashedArtwork.isCrashedArtwork()) {
            // Kept in a field so the orientation listener can forward rotations to the open
            // dialog.
            confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);
            confirmDialog.showDialog(getString(R.string.APP_CRASH_LOAD_ALERT_TITLE), getString(R.string.APP_CRASH_LOAD_ALERT_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(int selection) {
                    switch (selection) {
                        case 1:
                            SharedPref.getInstance(getApplicationContext()).saveCrashedArtwork(new CrashedArtwork(false));
                            confirmDialog.dismissDialog();
                            break;

                        case 2:
                            openCrashedArtwork(crashedArtwork);
                            confirmDialog.dismissDialog();
                            break;

                        default:
                            break;
                    }
                }
            });

        }
    }

    /**
     * Maps the saved raw desk ID to a desk activity: 1 sketch, 2 kids, 3 doodle, 4 coloring, 5
     * photo. Like the other launches it uses request code 2468 and sets isDeskOpen, so the result
     * comes back through onActivityResult.
     */
    private void openCrashedArtwork(CrashedArtwork crashedArtwork) {

        Intent intent = null;
        if (crashedArtwork.getDeskID() == 1) {
            intent = new Intent(DrawingDeskMainActivityPhone.this, SketchDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 2) {
            intent = new Intent(DrawingDeskMainActivityPhone.this, KidsDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 5) {
            intent = new Intent(DrawingDeskMainActivityPhone.this, PhotoDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 3) {
            intent = new Intent(DrawingDeskMainActivityPhone.this, DoodleDeskActivity.class);
        } else if (crashedArtwork.getDeskID() == 4) {
            // Coloring picks the tablet or phone activity and also passes the saved contents, SVG
            // path and stencil name, looked up by the artwork path.
            if (isTab) {
                intent = new Intent(DrawingDeskMainActivityPhone.this, ColoringActivityTab.class);
            } else {
                intent = new Intent(DrawingDeskMainActivityPhone.this, ColoringActivityPhone.class);
            }
            SavedColoringModel savedColoringModel = SavedArtworksManager.getInstance(this).getSavedColoringModel(crashedArtwork.getArtworkPath());
            intent.putExtra("contents", savedColoringModel.getSavedContents());
            intent.putExtra("svg", savedColoringModel.getSavedSvgPath());
            intent.putExtra("DoodleName", savedColoringModel.getStencilName());
        }

        // Every desk gets the path and isLandscape; newArtwork is false here, while the fresh
        // launches in the open methods pass true.
        intent.putExtra("art", crashedArtwork.getArtworkPath());
        intent.putExtra("newArtwork", false);
        intent.putExtra("isLandscape", isLandscape);
        startActivityForResult(intent, 2468);
        isDeskOpen = true;

    }

    /**
     * Asks the platform update client to check for a new app version; the outcome goes to
     * UpdateCallBack with this activity and the tablet flag.
     */
    public void checkUpdate() {
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this, isTab));
    }

    /**
     * Picks nine strings out of the config list in a fixed slot order: entry 0 gives the premium
     * title, entry 2 the community pair, entry 1 the news pair, entry 4 the daily content pair and
     * entry 5 the other apps pair; entry 3 is not read. The list needs at least six entries, or
     * get throws IndexOutOfBoundsException.
     */
    private void getTextFeildWithLocalization(ArrayList<MainViewData> dataList) {

        homeViewStingList = new ArrayList<>();
        homeViewStingList.add(dataList.get(0).getTITLE());// 0 Premium Title
        homeViewStingList.add(dataList.get(2).getTITLE());// 1 Community Title
        homeViewStingList.add(dataList.get(2).getDESCRIPTION());// 2 Community Desc
        homeViewStingList.add(dataList.get(1).getTITLE());// 3 News Title
        homeViewStingList.add(dataList.get(1).getDESCRIPTION());// 4 News Desc
        homeViewStingList.add(dataList.get(4).getTITLE());// 5 DailyContent Title
        homeViewStingList.add(dataList.get(4).getDESCRIPTION());// 6 DailyContent Desc
        homeViewStingList.add(dataList.get(5).getTITLE());// 7 OtherApps Title
        homeViewStingList.add(dataList.get(5).getDESCRIPTION());// 8 OtherApps Desc
    }

    /**
     * Applies the nine slots in the same order, so textList must follow the layout built by
     * getTextFeildWithLocalization; the news and daily content heading views are not set here.
     */
    private void setTextField(ArrayList<String> textList) {
        txtPremium.setText(textList.get(0));
        txtHeadingColoringDeskCommunity.setText(textList.get(1));
        txtDescriptionColoringDeskCommunity.setText(textList.get(2));
        txtNews.setText(textList.get(3));
        txtDescriptionNews.setText(textList.get(4));
        txtDailyContent.setText(textList.get(5));
        txtDescriptionDailyContent.setText(textList.get(6));
        txtOtherApps.setText(textList.get(7));
        txtDescriptionOtherApps.setText(textList.get(8));
    }


    /**
     * Routes all fifteen cards to onScalableCardTouchUp: the five promo cards and both the
     * landscape and portrait sets of desk buttons.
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
        btnKidsdeskP.setcScalableCardViewListener(this);
        btnSketchdeskP.setcScalableCardViewListener(this);
        btnColoringdeskP.setcScalableCardViewListener(this);
        btnDoodledeskP.setcScalableCardViewListener(this);
        btnPhotodeskP.setcScalableCardViewListener(this);
    }

    /**
     * Builds the landscape screen. It shows the landscape desk row and creates the ad,
     * subscription and artwork managers and the subscription and rate dialogs. It then sizes every
     * view from windowWidth and windowHeight, registers the scroll listener and, if isLandscape is
     * already false, switches to portrait. onCreate calls it once, from one of its two branches.
     */
    private void initViews() {
        mainScroll.setVisibility(View.VISIBLE);
        mainTopContainer.setVisibility(View.VISIBLE);
        deskContainer.setVisibility(View.VISIBLE);
        deskContainerP.setVisibility(View.GONE);
        isDeskOpen = false;

        // Each label is a desk title over the shared KIDS_DESK_TITLE line, joined by a newline
        // that homeViewTextSize treats as the end of the first line.
        String kidsDeskText = getString(R.string.KIDS_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String sketchDeskText = getString(R.string.SKETCH_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String coloringDeskText = getString(R.string.COLORING_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String doodleDeskText = getString(R.string.DOODLE_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String photoDeskText = getString(R.string.PHOTO_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);

        xploreInterstitialAdManager = XploreInterstitialAdManager.getInstance(this);
        subscriptionManager = new SubscriptionManager(this);

        savedArtworksManager = SavedArtworksManager.getInstance(this);
        // When the dialog reports a new status it is stored before refreshWithSubscription, which
        // re-reads it from SharedPref.
        subscriptionDialog = new SubscriptionDialog(DrawingDeskMainActivityPhone.this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            DrawingDeskMainActivityPhone.this.isSubscribed = isSubscribed;
            SharedPref.getInstance(DrawingDeskMainActivityPhone.this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        // Loads the subscription products with this activity as the IAPListener.
        subscriptionManager.load(Arrays.asList(Constants.SUBSCRIPTION_PRODUCT), this);
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {

            @Override
            public void onDialogDismissed() {

            }
        });


        cardColoringDeskCommunity.setVisibility(View.VISIBLE);
        cardNews.setVisibility(View.GONE);
        cardDailyContent.setVisibility(View.VISIBLE);
        // Sizes scale from a 2688 by 1242 pixel reference: each value is the pixel size it would
        // have on a window of exactly that size. For 1920 by 1080, btnWidth is 1920*450/2688 = 321
        // and btnHeight is 1080*616/1242 = 535, with integer division dropping the fractions.
        topActionBarChildHeight = windowHeight * 90 / 1242;
        bottomSmallCardWidth = windowWidth / 5;

        myArtworkButtonHeight = windowHeight * 52 / 1242;

        btnWidth = windowWidth * 450 / 2688;

        btnHeight = windowHeight * 616 / 1242;
        leftMargin = windowWidth * 143 / 2688;
        margingCard = windowWidth * 40 / 2688;
        margingCardBottom = windowWidth * 65 / 2688;
        bottomContainerHeight = windowHeight * 311 / 1242;
        bottomContainerHeight = windowHeight * 880 / 1242;
        bottomCardWidth = windowWidth * 715 / 2688;
        topActionBarHeight = windowHeight * 207 / 1242;
        // Height-based, over 2484: a 1242 pixel window gives 150282/2484 = 60.
        topActionBarBottomMargin = windowHeight * 121 / 2484;

        mainScroll.setVisibility(View.VISIBLE);


        btnKidsdesk.getLayoutParams().width = btnWidth;
        btnSketchdesk.getLayoutParams().width = btnWidth;
        btnColoringdesk.getLayoutParams().width = btnWidth;
        btnDoodledesk.getLayoutParams().width = btnWidth;
        btnPhotodesk.getLayoutParams().width = btnWidth;
        // The free badge animation is four ninths of a desk card wide, 200 pixels when btnWidth is
        // 450.
        freeViewLottie.getLayoutParams().width = btnWidth * 4 / 9;


        // The badge shows only while the config unlock flag is on and the user is not subscribed;
        // scrollDown applies the same test.
        if (ConfigManager.getInstance(DrawingDeskMainActivityPhone.this).isSKDUnlock() && !isSubscribed) {
            freeViewLottie.setVisibility(View.VISIBLE);
        } else {
            freeViewLottie.setVisibility(View.GONE);
        }


        MainDeskNames.add(kidsDeskText);
        MainDeskNames.add(sketchDeskText);
        MainDeskNames.add(coloringDeskText);
        MainDeskNames.add(doodleDeskText);
        MainDeskNames.add(photoDeskText);

        // Computes mainDeskTextSize for the landscape card width; the five labels below use it as
        // a raw pixel size.
        homeViewTextSize(MainDeskNames, btnWidth);

        tvBtnColoringdesk.setText(coloringDeskText);
        tvBtnKidsdesk.setText(kidsDeskText);
        tvBtnSketchdesk.setText(sketchDeskText);
        tvBtnDoodledesk.setText(doodleDeskText);
        tvBtnPhotodesk.setText(photoDeskText);

        tvBtnKidsdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnSketchdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnColoringdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnDoodledesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnPhotodesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        deskContainer.getLayoutParams().height = btnHeight;
        topBarMain.getLayoutParams().height = topActionBarHeight;
        topActionBar.getLayoutParams().height = topActionBarChildHeight;
        ((FrameLayout.LayoutParams) topActionBarContainer.getLayoutParams()).setMargins(0, 0, 0, topActionBarBottomMargin);
        ((LinearLayout.LayoutParams) btnKidsdesk.getLayoutParams()).setMargins(margingCard / 2, 0, margingCard / 2, 0);
        ((LinearLayout.LayoutParams) btnSketchdesk.getLayoutParams()).setMargins(margingCard / 2, 0, margingCard / 2, 0);
        ((LinearLayout.LayoutParams) btnColoringdesk.getLayoutParams()).setMargins(margingCard / 2, 0, margingCard / 2, 0);
        ((LinearLayout.LayoutParams) btnDoodledesk.getLayoutParams()).setMargins(margingCard / 2, 0, margingCard / 2, 0);
        ((LinearLayout.LayoutParams) btnPhotodesk.getLayoutParams()).setMargins(margingCard / 2, 0, margingCard / 2, 0);

        // appName and the button container are inset by leftMargin on opposite sides, and the
        // horizontal line is windowWidth minus two leftMargins, so all three share the same edges.
        appName.setPadding(leftMargin, 0, 0, 0);
        btnContainer.setPadding(0, 0, leftMargin, 0);
        appName.setTextAppearance(R.style.text_size_20);

        // The gallery and settings buttons are one and a half top bar rows wide; with windowHeight
        // 1242 that is 90*3/2 = 135 pixels.
        btnMyArtworks.getLayoutParams().width = topActionBarChildHeight * 3 / 2;
        btnSettings.getLayoutParams().width = topActionBarChildHeight * 3 / 2;
        imMyArtWork.getLayoutParams().width = myArtworkButtonHeight;
        imSettings.getLayoutParams().width = myArtworkButtonHeight;

        bottomContainer.getLayoutParams().height = bottomContainerHeight;
        horizontalLine.getLayoutParams().width = (windowWidth - (leftMargin * 2));
        appNameContainer.getLayoutParams().width = windowWidth / 2;
        cardPremium.getLayoutParams().width = bottomCardWidth;
        // Each promo card splits bottomContainerHeight into a text strip of one quarter and an
        // image of three quarters; 880 gives 220 and 660.
        textContainerPremium.getLayoutParams().height = bottomContainerHeight / 4;
        imgPremium.getLayoutParams().height = bottomContainerHeight * 3 / 4;
        txtPremium.setTextAppearance(R.style.text_size_12);
        textMonthAmountPremium.setTextAppearance(R.style.text_size_14);

        cardColoringDeskCommunity.getLayoutParams().width = windowWidth * 3 / 5;
        textContainerColoringDeskCommunity.getLayoutParams().height = bottomContainerHeight / 4;
        imgDescriptionColoringDeskCommunity.getLayoutParams().height = bottomContainerHeight * 3 / 4;
        txtHeadingColoringDeskCommunity.setTextAppearance(R.style.text_size_12);
        txtDescriptionColoringDeskCommunity.setTextAppearance(R.style.text_size_18);

        cardNews.getLayoutParams().width = bottomCardWidth;
        textNews.getLayoutParams().height = bottomContainerHeight / 4;
        imgNews.getLayoutParams().height = bottomContainerHeight * 3 / 4;
        txtDescriptionNews.setTextAppearance(R.style.text_size_10);
        txtNews.setTextAppearance(R.style.text_size_25);
        newOpenButtonText.setTextAppearance(R.style.text_size_10);
        txtDescriptionNews.getLayoutParams().width = bottomSmallCardWidth * 5 / 6;
        btnOpenNews.getLayoutParams().width = bottomSmallCardWidth * 33 / 100;
        btnOpenNews.getLayoutParams().height = bottomContainerHeight / 12;
        // Open buttons are one twelfth of the container high with a corner radius of half that
        // height, so their ends are fully rounded.
        btnOpenNews.setRadius(bottomContainerHeight / 24);

        cardDailyContent.getLayoutParams().width = bottomCardWidth;
        textDailyContent.getLayoutParams().height = bottomContainerHeight / 4;
        imgDailyContent.getLayoutParams().height = bottomContainerHeight * 3 / 4;
        txtDescriptionDailyContent.setTextAppearance(R.style.text_size_10);
        txtDailyContent.setTextAppearance(R.style.text_size_25);
        dailyContentOpenButtonText.setTextAppearance(R.style.text_size_10);
        txtDescriptionDailyContent.getLayoutParams().width = bottomSmallCardWidth * 5 / 6;
        btnOpenDailyContent.getLayoutParams().width = bottomSmallCardWidth * 33 / 100;
        btnOpenDailyContent.getLayoutParams().height = bottomContainerHeight / 12;
        btnOpenDailyContent.setRadius(bottomContainerHeight / 24);

        cardOtherApps.getLayoutParams().width = bottomCardWidth;
        textOtherApps.getLayoutParams().height = bottomContainerHeight / 4;
        imgOtherApps.getLayoutParams().height = bottomContainerHeight * 3 / 4;
        txtDescriptionOtherApps.setTextAppearance(R.style.text_size_12);
        txtOtherApps.setTextAppearance(R.style.text_size_25);
        otherAppsOpenButtonText.setTextAppearance(R.style.text_size_10);
        txtDescriptionOtherApps.getLayoutParams().width = bottomSmallCardWidth * 3 / 5;
        btnOpenOtherApps.getLayoutParams().width = bottomSmallCardWidth * 33 / 100;
        btnOpenOtherApps.getLayoutParams().height = bottomContainerHeight / 12;
        btnOpenOtherApps.setRadius(bottomContainerHeight / 24);
        logoOtherApps.getLayoutParams().width = bottomSmallCardWidth * 1 / 6;
        logoOtherApps.getLayoutParams().height = bottomSmallCardWidth * 1 / 6;

        ((LinearLayout.LayoutParams) cardPremium.getLayoutParams()).setMargins(leftMargin, 0, margingCardBottom / 2, margingCardBottom / 2);
        ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, margingCardBottom / 2);
        ((LinearLayout.LayoutParams) cardNews.getLayoutParams()).setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, margingCardBottom / 2);
        ((LinearLayout.LayoutParams) cardDailyContent.getLayoutParams()).setMargins(margingCardBottom / 2, 0, leftMargin, margingCardBottom / 2);
        ((LinearLayout.LayoutParams) cardOtherApps.getLayoutParams()).setMargins(margingCardBottom / 2, 0, leftMargin, margingCardBottom / 2);

        // The first visible card takes leftMargin on its left: the premium card when it is shown,
        // otherwise the community card, which moves to the left edge.
        if (isSubscribed) {
            cardPremium.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(leftMargin, 0, margingCardBottom / 2, margingCardBottom / 2);
        } else {
            cardPremium.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, margingCardBottom / 2);

        }
        // The news and other apps cards stay hidden, leaving premium, community and daily content
        // in the strip.
        cardOtherApps.setVisibility(View.GONE);
        // Spacer above the promo strip, 980/1242 of the window height.
        scrollViewTopMargin.getLayoutParams().height = windowHeight * 980 / 1242;
        // Collapses the top area once the scroll passes a quarter of getMaxScrollAmount and
        // restores it below that; an offset exactly on the threshold changes nothing. For a
        // maximum of 400 the threshold is 100: 150 calls scrollUp, 50 calls scrollDown. scrollUp
        // runs again on each scroll event above the threshold, so the desk row tracks the offset.
        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = mainScroll.getScrollY();
                if (scrollY > mainScroll.getMaxScrollAmount() / 4) {
                    DrawingDeskMainActivityPhone.this.scrollY = scrollY;
                    scrollUp(scrollY);
                }
                if (scrollY < mainScroll.getMaxScrollAmount() / 4) {
                    scrollDown();
                }
            }
        });

        // The portrait layout is applied over the landscape one, which must exist first.
        if (!isLandscape) {
            rotatePortrait();
        }
    }

    /**
     * Collapsed state: hides the top bar, the desk pictures and the badge and switches the labels
     * to the text_size_14 style, while the desk row shrinks as the scroll grows. The height reads
     * topBarMain before it is hidden; with windowHeight 1242, scrollY 150 and a 207 pixel bar it
     * is 645 - 150 + 207 = 702.
     */
    private void scrollUp(int scrollY) {
        int deskHeight = windowHeight * 645 / 1242 - scrollY + topBarMain.getHeight();
        int deskMarginBottom = windowHeight * 121 / 2484;

        topBarMain.setVisibility(View.GONE);

        deskContainer.getLayoutParams().height = deskHeight;
        ((LinearLayout.LayoutParams) deskContainer.getLayoutParams()).setMargins(0, deskMarginBottom, 0, 0);

        imgKidDesk.setVisibility(View.GONE);
        imgSketchDesk.setVisibility(View.GONE);
        imgColoringDesk.setVisibility(View.GONE);
        imgDoodleDesk.setVisibility(View.GONE);
        imgPhotoDesk.setVisibility(View.GONE);
        freeViewLottie.setVisibility(View.GONE);
        tvBtnKidsdesk.setTextAppearance(R.style.text_size_14);
        tvBtnSketchdesk.setTextAppearance(R.style.text_size_14);
        tvBtnColoringdesk.setTextAppearance(R.style.text_size_14);
        tvBtnDoodledesk.setTextAppearance(R.style.text_size_14);
        tvBtnPhotodesk.setTextAppearance(R.style.text_size_14);
    }

    /**
     * Applies the same desk row height and top margin as scrollUp without hiding anything, taking
     * the offset as its argument.
     */
    private void scrollUp1(int deskContainerHeight) {
        int deskContainerH = (windowHeight * 645 / 1242 - deskContainerHeight + topBarMain.getHeight());
        int deskContainerBottomM = (windowHeight * 121 / 2484);
        deskContainer.getLayoutParams().height = deskContainerH;
        ((LinearLayout.LayoutParams) deskContainer.getLayoutParams()).setMargins(0, deskContainerBottomM, 0, 0);

    }


    /**
     * Restores the expanded state. The desk row goes back to 616/1242 of the window height, and
     * the top bar and pictures return. The badge follows the unlock and subscription test, and the
     * labels get mainDeskTextSize in pixels again. The bottom margin replaces the top margin that
     * scrollUp set.
     */
    private void scrollDown() {
        int deskHeight = windowHeight * 616 / 1242;
        int deskMarginBottom = windowHeight * 121 / 2484;
        deskContainer.getLayoutParams().height = deskHeight;
        ((LinearLayout.LayoutParams) deskContainer.getLayoutParams()).setMargins(0, 0, 0, deskMarginBottom);
        ((FrameLayout.LayoutParams) topActionBarContainer.getLayoutParams()).setMargins(0, 0, 0, deskMarginBottom);

        topBarMain.setVisibility(View.VISIBLE);

        imgKidDesk.setVisibility(View.VISIBLE);
        imgSketchDesk.setVisibility(View.VISIBLE);
        imgColoringDesk.setVisibility(View.VISIBLE);
        imgDoodleDesk.setVisibility(View.VISIBLE);
        imgPhotoDesk.setVisibility(View.VISIBLE);

        if (ConfigManager.getInstance(DrawingDeskMainActivityPhone.this).isSKDUnlock() && !isSubscribed) {
            freeViewLottie.setVisibility(View.VISIBLE);
        } else {
            freeViewLottie.setVisibility(View.GONE);
        }

        tvBtnKidsdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnSketchdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnColoringdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnDoodledesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnPhotodesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);


    }


    @Override
    protected void onDestroy() {
        // The listener is created only in the build step, so it is still null when the screen
        // closes during loading.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning screen first clears isDeskOpen and hides the gallery backdrop, so any
        // desk launched further down passes the open guards.
        super.onActivityResult(requestCode, resultCode, data);
        isDeskOpen = false;

        if (bgForOpenDeskFromArtworkGallery != null && bgForOpenDeskFromArtworkGallery.getVisibility() == View.VISIBLE) {
            bgForOpenDeskFromArtworkGallery.setVisibility(View.GONE);
        }
        // Request 5000 is the daily content screen; the new-content flag is re-read after it
        // closes.
        if (requestCode == 5000) {
            isNewDailyContentAvailable = SharedPref.getInstance(this).getIsNewContentAvailable();
        }

        // Request 2468 covers the desks, the gallery and settings: the layout is re-applied and
        // the ad counter advances before any follow-up launch.
        if (requestCode == 2468) {
            setInitUiManiView();
            showRateViewOrAd();
            // Result 240 carries an artwork to reopen; the back-to-main count is raised once more
            // here on top of showHuaweiAds, so a count of 2 ends at 4.
            if (resultCode == 240) {
                int count = SharedPref.getInstance(this).getBackToMainCount();
                SharedPref.getInstance(this).setBackToMainCount(count + 1);
                String previous_artwork = data.getStringExtra("previous_artwork");
                int deskID = data.getIntExtra("deskID", -1);
                openDeskFromArtworkGallery(previous_artwork, deskID);
            }

            // Result codes 1, 2, 3 and 5 are passed on unchanged as desk IDs; a value matching no
            // case in openDeskShowGuide opens nothing.
            if ((resultCode == 2) || (resultCode == 1) || (resultCode == 3) || (resultCode == 5)) {
                int deskID = resultCode;
                openDeskShowGuide(deskID);
            }


            if (resultCode == 3393) {
                if (data.getBooleanExtra("is_from_skd", false)) {
                    if (ConfigManager.getInstance(this).isSKDUnlock()) {

                    }
                }
            }

        }

        // Request 800 stores the rated flag and closes the rate dialog if it exists.
        if (requestCode == 800) {
            SharedPref.getInstance(this).setIsRated(true);
            if (rateDialog != null) rateDialog.dismiss();
        }

        // Result 7531, from any request, opens the coloring desk in export mode; isDeskOpen was
        // cleared above, so the guard lets it through.
        if (resultCode == 7531) {
            openColoringDesk(null, null, false, true);
        }

        // Request 4002 is the purchase flow. On RESULT_OK, a parsed purchase result of 0 refreshes
        // the subscription, 60000 shows the cancel toast and other values do nothing. Any other
        // result code shows the cancel toast.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                int PurchaseResult = SubscriptionUtils.getPurchaseResult(this, data);
                switch (PurchaseResult) {
                    case 0:
                        subscriptionManager.refreshSubscription(this);
                        break;
                    case 60000:
                        Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;

                }

            } else {
                Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the backdrop image at once and starts the desk 500 ms later. An empty path starts
     * nothing and leaves the backdrop up until the next onActivityResult hides it. Sketch, kids
     * and doodle IDs get their own desks; every other ID, -1 included, opens the photo desk.
     */
    private void openDeskFromArtworkGallery(String previous_artwork, int deskID) {

        bgForOpenDeskFromArtworkGallery.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!previous_artwork.equals("")) {
                    Intent intent = null;
                    if (deskID == DeskID.SKETCH_DESK) {
                        intent = new Intent(DrawingDeskMainActivityPhone.this, SketchDeskActivity.class);
                    } else if (deskID == DeskID.KIDS_DESK) {
                        intent = new Intent(DrawingDeskMainActivityPhone.this, KidsDeskActivity.class);
                    } else if (deskID == DeskID.DOODLE_DESK) {
                        intent = new Intent(DrawingDeskMainActivityPhone.this, DoodleDeskActivity.class);
                    } else {
                        intent = new Intent(DrawingDeskMainActivityPhone.this, PhotoDeskActivity.class);
                    }
                    intent.putExtra("art", previous_artwork);
                    intent.putExtra("newArtwork", false);
                    intent.putExtra("isLandscape", isLandscape);
                    startActivityForResult(intent, 2468);
                }
            }
        }, artworkGalleryOpenMillis);

    }


    /**
     * Counts returns to the main screen and shows an interstitial on every fourth. Counts 0, 1 and
     * 2 are raised by one; at 3 the ad is shown with the subscription flag and the count is reset
     * to 0.
     */
    private void showHuaweiAds() {
        int count = SharedPref.getInstance(this).getBackToMainCount();
        if (count >= 3) {
            xploreInterstitialAdManager.showAds(this, isSubscribed);
            count = 0;
        } else {
            count = count + 1;
        }
        SharedPref.getInstance(this).setBackToMainCount(count);
    }

    private void showRateViewOrAd() {
        showHuaweiAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-applies the immersive flags after a permission request returns.
        enableFullScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        // Each resume re-reads the subscription, re-applies the layout and asks the manager for
        // fresh purchase data. The manager is null until initViews runs, so it is checked first.
        // Both badge animations are restarted whether visible or not.
        super.onResume();
        System.out.println("EVENT_LOG    ON RESUME  ");

        refreshWithSubscription();
        setInitUiManiView();
        if (subscriptionManager != null) {
            subscriptionManager.refreshSubscription(this);
        }

        if (freeViewLottie != null) {
            freeViewLottie.playAnimation();
        }


        if (freeViewLottieP != null) {
            freeViewLottieP.playAnimation();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        Intent intent = (Intent) arg;
        isSubscribed = intent.getBooleanExtra("isSubscribed", true);
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }


    /**
     * Re-reads the flag from SharedPref, so the field always ends equal to the stored value.
     * Subscribed hides the premium card and both badges and moves the community card to the left
     * edge, with the portrait side margin when orientationRef is portrait. Not subscribed shows
     * the premium card and shows the badges only when the unlock flag is on, otherwise leaving
     * their visibility as it was.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        if (isSubscribed) {
            cardPremium.setVisibility(View.GONE);
            // With windowWidth 2688 the left margin is 143 and the right and bottom margins are
            // 65/2 = 32.
            if (orientationRef == ScreenRotation.LANDSCAPE) {
                ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(windowWidth * 143 / 2688, 0, windowWidth * 65 / 2688 / 2, windowWidth * 65 / 2688 / 2);
            } else {
                ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(windowHeight * 60 / 1242, 0, windowWidth * 65 / 2688 / 2, windowWidth * 65 / 2688 / 2);
            }
            freeViewLottie.setVisibility(View.GONE);
            freeViewLottieP.setVisibility(View.GONE);
        } else {
            cardPremium.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(margingCardBottom / 2, 0, margingCardBottom / 2, windowWidth * 65 / 2688 / 2);
            if (ConfigManager.getInstance(DrawingDeskMainActivityPhone.this).isSKDUnlock()) {
                freeViewLottie.setVisibility(View.VISIBLE);
                freeViewLottieP.setVisibility(View.VISIBLE);
            }
        }
        // An open subscription dialog is closed once the user is subscribed.
        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }

    }

    @Override
    public void enableFullScreen() {
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Starts a listener that forwards each orientation to whichever dialogs exist, then switches
     * layouts on phones only. isLandscape changes only on a real switch, so rotateLandscape and
     * rotatePortrait run once per change. orientationRef records the new side for
     * refreshWithSubscription.
     */
    private void getDeviceRotation() {

        mOrientationListener = new SimpleOrientationListener(this) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {


                if (confirmDialog != null) {
                    confirmDialog.onSimpleOrientationChanged(orientation);
                }

                if (rateDialog != null) {
                    rateDialog.onSimpleOrientationChanged(orientation);
                }

                if (subscriptionDialog != null) {
                    subscriptionDialog.onSimpleOrientationChanged(orientation);
                }
                if (!isTab) {
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        // Landscape after portrait rebuilds the landscape layout; landscape after
                        // landscape only keeps the flag set.
                        if (!isLandscape) {
                            orientationRef = orientation;
                            rotateLandscape();
                        }
                        isLandscape = true;

                    }
                    if (orientation == ScreenRotation.PORTRAIT && isLandscape) {
                        orientationRef = orientation;
                        rotatePortrait();
                        isLandscape = false;

                    }

                    // Phones stay in landscape: a reversed orientation is followed briefly, then the sensor landscape mode comes back
                    if (orientation == ScreenRotation.ROTATE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500);

                    } else if (orientation == ScreenRotation.ROTATE_REVERSE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500);
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * Builds portrait by sizing the portrait desk grid against windowHeight, which becomes the
     * visible width once mainView is rotated. With windowWidth 2688 and windowHeight 1242, desk
     * cards are 360 wide and 620 high, each row is 685 high and the grid is 2*620 + 65 = 1305.
     */
    private void rotatePortrait() {
        int sideMargin = windowHeight * 60 / 1242;
        int cardMargin = windowWidth * 65 / 2688;
        int cardHeight = windowWidth * 620 / 2688;
        int topActionHeight = windowHeight * 90 / 1242;
        int smallCardWidth = windowWidth / 5;
        int myArtworkBtnHeight = windowHeight * 52 / 1242;
        int deskBtnWidth = windowHeight * 360 / 1242;
        int cardSpacing = windowWidth * 40 / 2688;
        int bottomHeight = windowHeight * 880 / 1242;
        int bottomWidth = windowWidth * 715 / 2688;
        int topBarHeight = windowHeight * 207 / 1242;
        int topBarBottomMargin = windowHeight * 121 / 2484;

        btnKidsdeskP.getLayoutParams().width = deskBtnWidth;
        btnSketchdeskP.getLayoutParams().width = deskBtnWidth;
        btnColoringdeskP.getLayoutParams().width = deskBtnWidth;
        btnDoodledeskP.getLayoutParams().width = deskBtnWidth;
        btnPhotodeskP.getLayoutParams().width = deskBtnWidth;
        freeViewLottieP.getLayoutParams().width = deskBtnWidth * 4 / 9;

        if (ConfigManager.getInstance(DrawingDeskMainActivityPhone.this).isSKDUnlock() && !isSubscribed) {
            freeViewLottieP.setVisibility(View.VISIBLE);
        } else {
            freeViewLottieP.setVisibility(View.GONE);
        }


        btnKidsdeskP.getLayoutParams().height = cardHeight;
        btnSketchdeskP.getLayoutParams().height = cardHeight;
        btnColoringdeskP.getLayoutParams().height = cardHeight;
        btnDoodledeskP.getLayoutParams().height = cardHeight;
        btnPhotodeskP.getLayoutParams().height = cardHeight;
        // Text size is recomputed for the narrower portrait card: a label whose counted first line
        // is 5 gives 360/5*4/5 = 57 pixels. If MainDeskNames is still empty the size keeps its
        // last value.
        homeViewTextSize(MainDeskNames, deskBtnWidth);
        String kidsDeskText = getString(R.string.KIDS_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String sketchDeskText = getString(R.string.SKETCH_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String coloringDeskText = getString(R.string.COLORING_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String doodleDeskText = getString(R.string.DOODLE_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);
        String photoDeskText = getString(R.string.PHOTO_TITLE) + "\n" + getString(R.string.KIDS_DESK_TITLE);

        tvBtnKidsdeskP.setText(kidsDeskText);
        tvBtnSketchdeskP.setText(sketchDeskText);
        tvBtnColoringdeskP.setText(coloringDeskText);
        tvBtnDoodledeskP.setText(doodleDeskText);
        tvBtnPhotodeskP.setText(photoDeskText);

        tvBtnKidsdeskP.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnSketchdeskP.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnColoringdeskP.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnDoodledeskP.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnPhotodeskP.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);


        appName.setPadding(sideMargin, 0, 0, 0);
        btnContainer.setPadding(0, 0, sideMargin, 0);

        // Widths that follow the screen width use windowHeight here, because the rotated view is
        // windowHeight wide; the spacer grows to 1600/1242 of the height.
        horizontalLine.getLayoutParams().width = (windowHeight - (sideMargin * 2));
        scrollViewTopMargin.getLayoutParams().height = windowHeight * 1600 / 1242;
        deskContainerP1.getLayoutParams().height = cardHeight + cardMargin;
        deskContainerP2.getLayoutParams().height = cardHeight + cardMargin;
        deskContainerP1.requestLayout();
        deskContainerP2.requestLayout();
        deskContainerP.setVisibility(View.VISIBLE);
        deskContainer.setVisibility(View.GONE);
        deskContainerP.getLayoutParams().height = cardHeight * 2 + cardMargin * 1;
        deskContainerP.requestLayout();

        // Card margins use the portrait side margin; the community card moves to the edge only
        // when subscribed, since the premium card is then hidden.
        if (isSubscribed) {
            ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(sideMargin, 0, cardMargin / 2, cardMargin / 2);
        }
        ((LinearLayout.LayoutParams) cardPremium.getLayoutParams()).setMargins(sideMargin, 0, cardMargin / 2, cardMargin / 2);
        ((LinearLayout.LayoutParams) cardDailyContent.getLayoutParams()).setMargins(cardMargin / 2, 0, sideMargin, cardMargin / 2);

        // The top bar spans windowHeight, the rotated width, and the app name container half of
        // it.
        topActionBarContainer.getLayoutParams().width = windowHeight;
        topActionBarContainer.requestLayout();

        appNameContainer.getLayoutParams().width = windowHeight / 2;
        appNameContainer.requestLayout();


        // Portrait is drawn by rotating the landscape layout and swapping its width and height
        mainView.setRotation(-90);

        mainView.getLayoutParams().width = windowHeight;
        mainView.getLayoutParams().height = windowWidth;
        mainView.requestLayout();

        ((LinearLayout.LayoutParams) btnSketchdeskP.getLayoutParams()).setMargins(windowHeight * 250 / 1242, 0, cardSpacing / 2, 0);
        ((LinearLayout.LayoutParams) btnDoodledeskP.getLayoutParams()).setMargins(cardSpacing / 2, 0, windowHeight * 250 / 1242, 0);
        ((LinearLayout.LayoutParams) btnPhotodeskP.getLayoutParams()).setMargins(windowHeight * 60 / 1242, 0, cardSpacing / 2, 0);

        ((LinearLayout.LayoutParams) btnKidsdeskP.getLayoutParams()).setMargins(cardSpacing / 2, 0, cardSpacing / 2, 0);
        ((LinearLayout.LayoutParams) btnColoringdeskP.getLayoutParams()).setMargins(cardSpacing / 2, 0, windowHeight * 60 / 1242, 0);


    }

    /**
     * Undoes rotatePortrait. It shows the landscape desk row again and restores landscape widths,
     * padding, spacer height and text size. It then sets mainView back to rotation 0 at
     * windowWidth by windowHeight. With windowWidth 2688 the side margin is 143 and desk cards are
     * 450 wide.
     */
    private void rotateLandscape() {
        int topActionHeight = windowHeight * 90 / 1242;
        int smallCardWidth = windowWidth / 5;
        int myArtworkBtnHeight = windowHeight * 52 / 1242;
        int deskBtnWidth = windowWidth * 450 / 2688;
        int deskHeight = windowHeight * 612 / 1242;
        int sideMargin = windowWidth * 143 / 2688;
        int cardSpacing = windowWidth * 40 / 2688;
        int cardMargin = windowWidth * 65 / 2688;
        int bottomHeight = windowHeight * 880 / 1242;
        int bottomWidth = windowWidth * 715 / 2688;
        int topBarHeight = windowHeight * 207 / 1242;
        int topBarBottomMargin = windowHeight * 121 / 2484;

        btnKidsdesk.getLayoutParams().width = deskBtnWidth;
        btnSketchdesk.getLayoutParams().width = deskBtnWidth;
        btnColoringdesk.getLayoutParams().width = deskBtnWidth;
        btnDoodledesk.getLayoutParams().width = deskBtnWidth;
        btnPhotodesk.getLayoutParams().width = deskBtnWidth;
        homeViewTextSize(MainDeskNames, deskBtnWidth);
        tvBtnKidsdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnSketchdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnColoringdesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnDoodledesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);
        tvBtnPhotodesk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainDeskTextSize);

        appName.setPadding(sideMargin, 0, 0, 0);
        btnContainer.setPadding(0, 0, sideMargin, 0);
        horizontalLine.getLayoutParams().width = (windowWidth - (sideMargin * 2));
        scrollViewTopMargin.getLayoutParams().height = windowHeight * 980 / 1242;

        deskContainerP.setVisibility(View.GONE);
        deskContainer.setVisibility(View.VISIBLE);

        deskContainer.getLayoutParams().height = deskHeight;

        deskContainer.requestLayout();

        if (isSubscribed) {
            ((LinearLayout.LayoutParams) cardColoringDeskCommunity.getLayoutParams()).setMargins(sideMargin, 0, cardMargin / 2, cardMargin / 2);
        }
        ((LinearLayout.LayoutParams) cardPremium.getLayoutParams()).setMargins(sideMargin, 0, cardMargin / 2, cardMargin / 2);
        // The top bar and app name container get their landscape widths back: windowWidth and half
        // of it.
        topActionBarContainer.getLayoutParams().width = windowWidth;
        topActionBarContainer.requestLayout();
        appNameContainer.getLayoutParams().width = windowWidth / 2;
        appNameContainer.requestLayout();

        mainView.setRotation(0);
        mainView.getLayoutParams().width = windowWidth;
        mainView.getLayoutParams().height = windowHeight;
        mainView.requestLayout();


        ((LinearLayout.LayoutParams) btnKidsdesk.getLayoutParams()).setMargins(cardSpacing / 2, 0, cardSpacing / 2, 0);
        ((LinearLayout.LayoutParams) btnSketchdesk.getLayoutParams()).setMargins(cardSpacing / 2, 0, cardSpacing / 2, 0);


    }

    /**
     * Creates a new kids desk artwork and starts the desk with its path; no isLandscape extra is
     * passed. It sets isClickKidsOrPhotoDesk so the landscape layout is forced on return.
     */
    private void openKidDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityPhone.this, KidsDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.KIDS_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
            isClickKidsOrPhotoDesk = true;
        }
        isDeskOpen = true;
    }

    /**
     * Same guarded launch for the sketch desk, with a freshly created artwork path and the current
     * orientation.
     */
    private void openSketchDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityPhone.this, SketchDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.SKETCH_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            intent.putExtra("isLandscape", isLandscape);

            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
    }

    /**
     * Starts the coloring desk without creating an artwork here. Callers pass a sticker pack,
     * doodle name, community flag and export flag, all null or false for the plain desk button.
     */
    private void openColoringDesk(String stickerPackName, String doodleName, boolean openCommunity, boolean isFromExportDialog) {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityPhone.this, ColoringDeskActivity.class);
            intent.putExtra("newArtwork", true);
            intent.putExtra("newArtworkFromMyArt", false);
            intent.putExtra("isSubscribed", isSubscribed);
            intent.putExtra("stickerPackName", stickerPackName);
            intent.putExtra("isLandscape", isLandscape);
            intent.putExtra("DoodleName", doodleName);
            intent.putExtra("extra_open_Community", openCommunity);
            intent.putExtra("isFromExportDialog", isFromExportDialog);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
    }

    /**
     * Same guarded launch for the doodle desk, with a freshly created artwork path and the current
     * orientation.
     */
    private void openDoodleDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityPhone.this, DoodleDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.DOODLE_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            intent.putExtra("isLandscape", isLandscape);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
        }
    }

    /**
     * Guarded photo desk launch that passes the value returned by createArtwork under art and sets
     * isClickKidsOrPhotoDesk.
     */
    private void openPhotoDesk() {
        if (!isDeskOpen) {
            Intent intent = new Intent(DrawingDeskMainActivityPhone.this, PhotoDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.PHOTO_DESK));
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
            isDeskOpen = true;
            isClickKidsOrPhotoDesk = true;
        }
    }


    @Override
    public void onScalableCardTouchUp(View v) {
        // Landscape and portrait copies of each desk button share one action. The daily content
        // card clears its new-content flag before opening with request 5000. The community card
        // opens the coloring desk on a fixed scenery doodle with the community flag set. Cards
        // with no case, such as news and other apps, do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.btn_kidsdesk:
            case R.id.btn_kidsdeskP:
                openKidDesk();
                break;
            case R.id.btn_sketchdesk:
            case R.id.btn_sketchdeskP:
                openSketchDesk();
                break;
            case R.id.btn_coloringdesk:
            case R.id.btn_coloringdeskP:
                openColoringDesk(null, null, false, false);
                break;
            case R.id.btn_doodledesk:
            case R.id.btn_doodledeskP:
                openDoodleDesk();
                break;
            case R.id.btn_photodesk:
            case R.id.btn_photodeskP:
                openPhotoDesk();
                break;
            case R.id.cardPremium:
                subscriptionDialog.showDialog(this, isLandscape);
                break;
            case R.id.cardDailyContent:
                SharedPref.getInstance(DrawingDeskMainActivityPhone.this).putIsNewContentAvailable(false);
                Intent intent = new Intent(DrawingDeskMainActivityPhone.this, DailyContentActivity.class);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isLandscape", isLandscape);
                startActivityForResult(intent, 5000);
                break;

            case R.id.cardColoringDeskCommunity:
                openColoringDesk("scenery", "doodledesk_doodles_scenery346", true, false);
                break;
            default:
                break;
        }
    }

    // The text size follows the longest first line (spaces not counted) among the desk names
    private void homeViewTextSize(ArrayList<String> strings, int cardWidth) {
        // Counts non-space characters up to and including the newline: a label such as Kids\nDesk
        // counts K, i, d, s and the newline, giving 5, and a label with no newline counts all its
        // non-space characters. The size is four fifths of cardWidth over the largest count, so a
        // 450 pixel card gives 450/5 = 90, then 72 pixels. With no strings the count stays 0, the
        // division throws ArithmeticException, and the catch leaves mainDeskTextSize unchanged.
        int maxWordLength = 0;
        for (int j = 0; j < strings.size(); j++) {
            int count = 0;
            for (int i = 0; i < strings.get(j).length(); i++) {
                if (strings.get(j).charAt(i) != ' ') {
                    count++;
                    if (strings.get(j).charAt(i) == '\n') break;
                }

            }
            if (count > maxWordLength) {
                maxWordLength = count;

            }
        }
        try {
            mainDeskTextSize = ((cardWidth / maxWordLength) * 4 / 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.btnMyArtworks, R.id.btnSettings})
    public void onViewClicked(View view) {
        // The gallery and settings share the isDeskOpen guard with the desks. The gallery opens
        // with deskID -1. Settings slides in from the left in landscape and from the bottom in
        // portrait.
        switch (view.getId()) {
            case R.id.btnMyArtworks:
                if (!isDeskOpen) {
                    Intent intent = new Intent(DrawingDeskMainActivityPhone.this, MyArtworksActivity.class);
                    intent.putExtra("deskID", -1);
                    intent.putExtra("isSubscribed", isSubscribed);
                    intent.putExtra("isLandscape", isLandscape);
                    startActivityForResult(intent, 2468);
                    isDeskOpen = true;
                }
                break;
            case R.id.btnSettings:
                if (!isDeskOpen) {
                    Intent intent = new Intent(DrawingDeskMainActivityPhone.this, SettingsActivityPhone.class);
                    intent.putExtra("isSubscribed", isSubscribed);
                    intent.putExtra("isLandscape", isLandscape);
                    startActivityForResult(intent, 2468);
                    if (isLandscape) {
                        overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);
                    } else {
                        overridePendingTransition(R.anim.item_animation_from_bottom, R.anim.hold);
                    }
                    isDeskOpen = true;

                }
                break;
        }
    }

    public void showLog(String msg) {
        System.out.println("UPDATE_INFO " + msg);

    }

    public void showAppUpdateDialog() {
        checkUpdatePop(false);
    }

    /**
     * Shows the platform update dialog only once apkUpgradeInfo has been set; the flag says
     * whether the update is mandatory, and showAppUpdateDialog always passes false.
     */
    public void checkUpdatePop(final boolean isMustUpdate) {
        if (apkUpgradeInfo != null) {
            JosApps.getAppUpdateClient(this).showUpdateDialog(this, apkUpgradeInfo, isMustUpdate);
        }
    }

    private void callAPIMethods() {

    }

    private void getData() {
    }


    @Override
    public void updateXploreSubscriptionStatus(boolean m_isSubscribed) {
        isSubscribed = m_isSubscribed;
        SharedPref.getInstance(DrawingDeskMainActivityPhone.this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    @Override
    public void showProducts(List<ProductInfo> allProduct) {

    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        for (String productId : Constants.SUBSCRIPTION_PRODUCT) {

            boolean userHasSubscripded = SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productId);
            if (userHasSubscripded) {
                isSubscribed = true;
                SharedPref.getInstance(DrawingDeskMainActivityPhone.this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(DrawingDeskMainActivityPhone.this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }


    /**
     * Re-applies the layout after a resume or a return from a desk. In landscape, when the last
     * recorded scroll is below the maximum scroll amount, it switches to portrait and 5 ms later
     * back to landscape in the expanded state. In portrait it only rebuilds the portrait layout.
     */
    private void setInitUiManiView() {
        if (isLandscape) {
            if (scrollY < mainScroll.getMaxScrollAmount()) {
                rotatePortrait();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rotateLandscape();
                        scrollDown();
                        rotateLandscape();
                    }
                }, 5);

            }
        } else {
            rotatePortrait();
        }

        // After a kids or photo desk, isLandscape is forced true and the landscape rebuild repeats
        // after 100 ms; the flag is cleared so this happens once per launch.
        if (isClickKidsOrPhotoDesk) {
            isLandscape = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotateLandscape();
                    scrollDown();
                    rotateLandscape();
                }
            }, 100);

            isClickKidsOrPhotoDesk = false;
        }
    }

    /**
     * Asks the IAP client whether the sandbox is active and logs success or failure; the failure
     * status code is read but not kept.
     */
    private void checkSandBox() {
        IsSandboxActivatedReq req = new IsSandboxActivatedReq();
        Task<IsSandboxActivatedResult> task = Iap.getIapClient(this).isSandboxActivated(req);
        task.addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                Log.i("IAP", "isSandboxActivated success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("IAP", "isSandboxActivated fail");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Starts a fresh desk with isShowToolTips set, chosen by desk ID from the kids, photo, sketch
     * and doodle constants; other IDs start nothing. It neither checks nor sets isDeskOpen, and
     * the sketch case reads the subscription status from SharedPref instead of the field.
     */
    public void openDeskShowGuide(int deskID) {
        Intent intent;
        switch (deskID) {

            case DeskID.KIDS_DESK:
                intent = new Intent(this, KidsDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.KIDS_DESK).getArtworkPath());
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

            case DeskID.SKETCH_DESK:
                intent = new Intent(this, SketchDeskActivity.class);
                intent.putExtra("art", SavedArtworksManager.getInstance(this).createArtwork(DeskID.SKETCH_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", SharedPref.getInstance(this).getSubscriptionStatus());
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

        }

    }
}
