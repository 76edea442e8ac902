/*
 * Shows a finished artwork in a full-screen dialog with options to save, share, print or publish
 * it to the community. Each show method stores the bitmap, desk id and listeners and calls show(),
 * which on first use runs onCreate to bind and size the views. changeUI then picks the options for
 * the desk and places the watermark, and setWatermarkData decides whether it shows. onViewClicked
 * rebuilds the exported bitmap, stamping the watermark unless it is hidden or this is the coloring
 * desk, then routes the tap. While a community upload runs, isProcessPublishCommunity blocks most
 * options. Phone portrait is drawn by rotating a landscape-sized container.
 */
package com.dortedex.drawingdesk.ui.dialogs.exportdialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.sharemanager.FileUtils;
import com.dortedex.drawingdesk.managers.sharemanager.ShareManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackEndDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Listens to its own dismissal, so a close reports through dismissListener whether a share or save
 * option was used.
 */
public class NewExportDialog extends Dialog implements DialogInterface.OnDismissListener {
    @BindView(R.id.bottomContainer)
    RelativeLayout bottomContainer;
    @BindView(R.id.communityPublishProgressBar)
    ProgressBar communityPublishProgressBar;
    @BindView(R.id.btnSaveToDeviceCardPortrait)
    RelativeLayout btnSaveToDeviceCardPortrait;
    @BindView(R.id.viewQuickExportPortrait)
    LinearLayout viewQuickExportPortrait;
    @BindView(R.id.btnQuickExportPortrait)
    RelativeLayout btnQuickExportPortrait;
    @BindView(R.id.quickExportImagePortrait)
    ImageView quickExportImagePortrait;
    @BindView(R.id.tvQuickExportPortrait)
    TextView tvQuickExportPortrait;
    @BindView(R.id.btnMessengerPortrait)
    RelativeLayout btnMessengerPortrait;
    @BindView(R.id.quickExportImage)
    ImageView quickExportImage;
    @BindView(R.id.viewMessengerPortrait)
    LinearLayout viewMessengerPortrait;
    @BindView(R.id.MessengerImagePortrait)
    ImageView MessengerImagePortrait;
    @BindView(R.id.tvMessenger)
    TextView tvMessenger;
    @BindView(R.id.tvFacebookPortrait)
    TextView tvFacebookPortrait;
    @BindView(R.id.twitterImagePortrait)
    ImageView twitterImagePortrait;
    @BindView(R.id.viewTwitterPortrait)
    LinearLayout viewTwitterPortrait;
    @BindView(R.id.tvTwitterPortrait)
    TextView tvTwitterPortrait;
    @BindView(R.id.emailImagePortrait)
    ImageView emailImagePortrait;
    @BindView(R.id.viewEmailPortrait)
    LinearLayout viewEmailPortrait;
    @BindView(R.id.tvEmailPortrait)
    TextView tvEmailPortrait;
    @BindView(R.id.btnEmailPortrait)
    RelativeLayout btnEmailPortrait;
    @BindView(R.id.googleClassRoomImage)
    ImageView googleClassRoomImage;
    @BindView(R.id.googleClassRoomImagePortrait)
    ImageView googleClassRoomImagePortrait;
    @BindView(R.id.viewGoogleClassRoomPortrait)
    LinearLayout viewGoogleClassRoomPortrait;

    @BindView(R.id.tvGoogleClassRoomPortrait)
    TextView tvGoogleClassRoomPortrait;
    @BindView(R.id.printImagePortrait)
    ImageView printImagePortrait;
    @BindView(R.id.viewPrintPortrait)
    LinearLayout viewPrintPortrait;
    @BindView(R.id.tvPrintPortrait)
    TextView tvPrintPortrait;
    @BindView(R.id.btnContinueImageContainerPortrait)
    RelativeLayout btnContinueImageContainerPortrait;
    @BindView(R.id.btnContinuePortrait)
    RelativeLayout btnContinuePortrait;
    @BindView(R.id.continueImagePortrait)
    ImageView continueImagePortrait;
    @BindView(R.id.viewContinuePortrait)
    LinearLayout viewContinuePortrait;
    @BindView(R.id.tvContinuePortrait)
    TextView tvContinuePortrait;
    @BindView(R.id.imBackPortrait)
    ImageView imBackPortrait;
    @BindView(R.id.topContainerCard)
    CardView topContainerCard;
    @BindView(R.id.btnQuickExport)
    RelativeLayout btnQuickExport;
    @BindView(R.id.exportViewMainContainer)
    FrameLayout exportViewMainContainer;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.textDone)
    TextView textDone;
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.imDrawnImage)
    ImageView imDrawnImage;
    @BindView(R.id.ExportImageContainer)
    CardView ExportImageContainer;
    @BindView(R.id.watermarkContainer)
    FrameLayout watermarkContainer;
    @BindView(R.id.imageWatermark)
    ImageView imageWatermark;
    @BindView(R.id.btnSaveToDeviceImage)
    ImageView btnSaveToDeviceImage;
    @BindView(R.id.btnSaveToDevice)
    RelativeLayout btnSaveToDevice;
    @BindView(R.id.tvSaveToDevice)
    TextView tvSaveToDevice;
    @BindView(R.id.btnSaveToDevicePortrait)
    RelativeLayout btnSaveToDevicePortrait;
    @BindView(R.id.tvSaveToDevicePortrait)
    TextView tvSaveToDevicePortrait;
    @BindView(R.id.btnExportPsdPortrait)
    RelativeLayout btnExportPsdPortrait;
    @BindView(R.id.exportPsdImagePortrait)
    ImageView exportPsdImagePortrait;
    @BindView(R.id.tvExportPsdPortrait)
    TextView tvExportPsdPortrait;
    @BindView(R.id.btnExportPsdImageContainerPortrait)
    RelativeLayout btnExportPsdImageContainerPortrait;
    @BindView(R.id.btnEMessengerImageContainerPortrait)
    RelativeLayout btnEMessengerImageContainerPortrait;
    @BindView(R.id.btnFacebookImageContainerPortrait)
    RelativeLayout btnFacebookImageContainerPortrait;
    @BindView(R.id.btnTwitterImageContainerPortrait)
    RelativeLayout btnTwitterImageContainerPortrait;
    @BindView(R.id.btnEmailImageContainerPortrait)
    RelativeLayout btnEmailImageContainerPortrait;
    @BindView(R.id.btnGoogleClassRoomImageContainerPortrait)
    RelativeLayout btnGoogleClassRoomImageContainerPortrait;
    @BindView(R.id.viewExportPsd)
    LinearLayout viewExportPsd;
    @BindView(R.id.viewPublishToCommunity)
    LinearLayout viewPublishToCommunity;
    @BindView(R.id.btnPublishToCommunityImageContainer)
    RelativeLayout btnPublishToCommunityImageContainer;
    @BindView(R.id.MessengerImage)
    ImageView MessengerImage;

    @BindView(R.id.twitterImage)
    ImageView twitterImage;
    @BindView(R.id.emailImage)
    ImageView emailImage;

    @BindView(R.id.continueImage)
    ImageView continueImage;

    @BindView(R.id.viewContinue)
    LinearLayout viewContinue;
    @BindView(R.id.btnCloseWatermark)
    RelativeLayout btnCloseWatermark;
    @BindView(R.id.imCloseWatermark)
    ImageView imCloseWatermark;
    @BindView(R.id.leftContainerRoot)
    LinearLayout leftContainerRoot;
    @BindView(R.id.leftContainer)
    RelativeLayout leftContainer;
    @BindView(R.id.rightContainer)
    LinearLayout rightContainer;
    @BindView(R.id.btnCommunityBottom)
    FrameLayout btnCommunityBottom;
    @BindView(R.id.btnContinueBottom)
    FrameLayout btnContinueBottom;
    @BindView(R.id.btnContinueBottomImageContainer)
    RelativeLayout btnContinueBottomImageContainer;
    @BindView(R.id.btnContinueBottomImage)
    ImageView btnContinueBottomImage;
    @BindView(R.id.btnCommunityBottomContainer)
    RelativeLayout btnCommunityBottomContainer;
    @BindView(R.id.btnCommunityBottomImage)
    ImageView btnCommunityBottomImage;
    @BindView(R.id.viewCommunityBottom)
    LinearLayout viewCommunityBottom;
    @BindView(R.id.viewContinueBottom)
    LinearLayout viewContinueBottom;
    @BindView(R.id.leftPartContainer)
    CardView leftPartContainer;
    @BindView(R.id.shareOptionsPortrait)
    LinearLayout shareOptionsPortrait;
    @BindView(R.id.sideScrollView)
    ScrollView sideScrollView;
    @BindView(R.id.btnPublishToCommunityImageContainerPortrait)
    RelativeLayout btnPublishToCommunityImageContainerPortrait;
    @BindView(R.id.publishToCommunityImagePortrait)
    ImageView publishToCommunityImagePortrait;
    @BindView(R.id.btnPublishToCommunityPortrait)
    RelativeLayout btnPublishToCommunityPortrait;
    @BindView(R.id.tvPublishToCommunityPortrait)
    TextView tvPublishToCommunityPortrait;
    @BindView(R.id.viewPublishToCommunityPortrait)
    LinearLayout viewPublishToCommunityPortrait;

    @BindView(R.id.facebookImage)
    ImageView facebookImage;
    @BindView(R.id.btnFacebookPortrait)
    RelativeLayout btnFacebookPortrait;
    @BindView(R.id.viewFacebook)
    LinearLayout viewFacebook;
    @BindView(R.id.tvFacebook)
    TextView tvFacebook;
    @BindView(R.id.btnFacebook)
    RelativeLayout btnFacebook;

    @BindView(R.id.facebookImagePortrait)
    ImageView facebookImagePortrait;

    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.socialBtnContainer)
    LinearLayout socialBtnContainer;

    @BindView(R.id.tvQuickExport)
    TextView tvQuickExport;
    @BindView(R.id.tvTwitter)
    TextView tvTwitter;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvGoogleClassRoom)
    TextView tvGoogleClassRoom;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvPublishToCommunity)
    TextView tvPublishToCommunity;
    @BindView(R.id.btnTwitterPortrait)
    RelativeLayout btnTwitterPortrait;
    @BindView(R.id.viewExportPsdPortrait)
    LinearLayout viewExportPsdPortrait;

    @BindView(R.id.btnExportPsdImageContainer)
    RelativeLayout btnExportPsdImageContainer;
    @BindView(R.id.exportPsdImage)
    ImageView exportPsdImage;
    @BindView(R.id.tvExportPsd)
    TextView tvExportPsd;
    @BindView(R.id.btnExportPsd)
    RelativeLayout btnExportPsd;

    @BindView(R.id.btnSaveToDeviceImagePortrait)
    ImageView btnSaveToDeviceImagePortrait;
    @BindView(R.id.btnPrintPortrait)
    RelativeLayout btnPrintPortrait;
    @BindView(R.id.btnFacebookImageContainer)
    RelativeLayout btnFacebookImageContainer;
    @BindView(R.id.btnTwitterImageContainer)
    RelativeLayout btnTwitterImageContainer;
    @BindView(R.id.btnEmailImageContainer)
    RelativeLayout btnEmailImageContainer;
    @BindView(R.id.btnEMessengerImageContainer)
    RelativeLayout btnEMessengerImageContainer;
    @BindView(R.id.btnGoogleClassRoomImageContainer)
    RelativeLayout btnGoogleClassRoomImageContainer;
    @BindView(R.id.btnPrintImageContainer)
    RelativeLayout btnPrintImageContainer;
    @BindView(R.id.printImage)
    ImageView printImage;
    @BindView(R.id.btnQuickExportImageContainer)
    RelativeLayout btnQuickExportImageContainer;
    @BindView(R.id.btnSaveToDeviceCard)
    RelativeLayout btnSaveToDeviceCard;
    @BindView(R.id.btnPublishToCommunity)
    RelativeLayout btnPublishToCommunity;
    @BindView(R.id.btnMessenger)
    RelativeLayout btnMessenger;
    @BindView(R.id.btnTwitter)
    RelativeLayout btnTwitter;
    @BindView(R.id.btnEmail)
    RelativeLayout btnEmail;
    @BindView(R.id.btnGoogleClassRoom)
    RelativeLayout btnGoogleClassRoom;
    @BindView(R.id.btnPrint)
    RelativeLayout btnPrint;
    @BindView(R.id.btnContinue)
    RelativeLayout btnContinue;
    @BindView(R.id.viewQuickExport)
    LinearLayout viewQuickExport;
    @BindView(R.id.done)
    RelativeLayout done;

    @BindView(R.id.btnGoogleClassRoomPortrait)
    RelativeLayout btnGoogleClassRoomPortrait;
    @BindView(R.id.viewMessenger)
    LinearLayout viewMessenger;

    @BindView(R.id.tvMessengerPortrait)
    TextView tvMessengerPortrait;

    @BindView(R.id.imageContainer)
    CardView imageContainer;
    @BindView(R.id.btnContinueImageContainer)
    RelativeLayout btnContinueImageContainer;
    @BindView(R.id.btnPrintImageContainerPortrait)
    RelativeLayout btnPrintImageContainerPortrait;
    @BindView(R.id.btnQuickExportImageContainerPortrait)
    RelativeLayout btnQuickExportImageContainerPortrait;
    @BindView(R.id.communityTextBottom)
    TextView communityTextBottom;
    @BindView(R.id.continueTextBottom)
    TextView continueTextBottom;
    @BindView(R.id.publishToCommunityImage)
    ImageView publishToCommunityImage;
    @BindView(R.id.sideScrollViewPortrait)
    ScrollView sideScrollViewPortrait;
    @BindView(R.id.tvExport)
    TextView tvExport;
    @BindView(R.id.viewBtnSaveToDevice)
    LinearLayout viewBtnSaveToDevice;
    @BindView(R.id.viewBtnSaveToDevicePortrait)
    LinearLayout viewBtnSaveToDevicePortrait;
    @BindView(R.id.viewEmail)
    LinearLayout viewEmail;
    @BindView(R.id.viewFacebookPortrait)
    LinearLayout viewFacebookPortrait;
    @BindView(R.id.viewGoogleClassRoom)
    LinearLayout viewGoogleClassRoom;
    @BindView(R.id.viewPrint)
    LinearLayout viewPrint;
    @BindView(R.id.viewTwitter)
    LinearLayout viewTwitter;
    /**
     * Tint applied to the export icon. The local and cloud show methods replace the constructor
     * value with the color looked up for the desk id; the other show methods keep whatever was
     * last set.
     */
    int deskColor;
    boolean isDirectPublishToCommunity = false;
    private PlayBackEndDialog playBackEndDialog;
    private ConfirmDialog alertDialog;
    private Contents coloringContents;
    private SaveArt saveArt;
    private HuaweiUsers currentHuaweiUser;
    private CloudArtworkManager cloudArtworkManager;
    private int coloringPercentage;
    private ContinueDoneListener continueDoneListener = null;
    private ProgressHudDialog progressHudDialog;
    private ArtworkSaveListener artworkSaveListener;
    /**
     * drawnImageBitmap keeps the image as passed to a show method. finalDrawnImage is rebuilt from
     * it on each click and may be a watermarked copy, so the clean source is never drawn on.
     */
    private Bitmap drawnImageBitmap, finalDrawnImage;
    /**
     * isOptionClicked is reported to dismissListener on close. isFromArtworks is set only by
     * showDialogForLocalArtwork and is not cleared by any method here, so it stays true for later
     * shows of the same instance and changes how Continue behaves.
     */
    private boolean isShowWatermark, isOptionClicked = false, isFromArtworks = false;
    private boolean isFromBookFragment = false;
    /**
     * Label text size in pixels for the phone layout. It starts at 20 and is replaced by
     * exportViewTxtSize whenever a size can be derived.
     */
    private int mainDeskTextSize = 20;
    /**
     * Lock set for 1500 ms after a share tap, so a fast second tap does not start the same share
     * twice.
     */
    private boolean isClickShareOption = false;
    /**
     * isProcessPublishCommunity is true from the start of an upload until it succeeds or fails.
     * isPublishedDone turns the publish buttons into a Done action that calls
     * continueDoneListener.
     */
    private boolean isProcessPublishCommunity = false, isPublishedDone = false;
    /**
     * The simulated upload bar rises by 5 every 500 ms while jumpTime is below 92. It reaches 95
     * after 19 ticks, about 9.5 seconds, and then waits for the real result.
     */
    private int totalProgressTime = 92;
    private int jumpTime = 0;
    public Activity activity;
    public Context context;
    /**
     * isFromArtworkView decides whether the play-back dialog's Continue also calls
     * continueListener. isLandscape is kept in step by onSimpleOrientationChanged.
     */
    private boolean isTab, isLandscape, isFromArtworkView;
    private int windowWidth, windowHeight, photoWidth, photoHeight;
    private Point windowSize;
    private ContinueListener continueListener;
    private ExportDialogDismissListener dismissListener;
    private SubscriptionDialog subscriptionDialog;
    private boolean isSubscribed;
    private int deskId;

    /**
     * The context is cast to Activity, so it must be one; the cast throws otherwise. windowWidth
     * and windowHeight size the dialog window and every proportional size below.
     */
    public NewExportDialog(Context context, boolean isTab, Point windowSize, int windowWidth, int windowHeight,
                           ExportDialogDismissListener dismissListener, SubscriptionDialog subscriptionDialog,
                           boolean isSubscribed, int deskId, int deskColor) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.windowSize = windowSize;
        this.dismissListener = dismissListener;
        this.subscriptionDialog = subscriptionDialog;
        this.isSubscribed = isSubscribed;
        this.deskId = deskId;
        this.deskColor = deskColor;
    }

    /**
     * Must be set before the save option is tapped, because onViewClicked calls artworkSaveClicked
     * on it without a null check.
     */
    public void setArtworkSaveListener(ArtworkSaveListener artworkSaveListener) {
        this.artworkSaveListener = artworkSaveListener;
    }

    /**
     * Runs on the first show() only. Every show method assigns the bitmap and desk id before
     * calling show(), so initViews and changeUI here can read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, since Android rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_export_view);

        // Sizes the window to the caller's dimensions. Every proportional size in initViews and
        // changeUI is based on the same pair of numbers.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowWidth;
        lp.height = windowHeight;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        progressHudDialog = new ProgressHudDialog(context, isTab, windowWidth, windowHeight);
        cloudArtworkManager = CloudArtworkManager.getInstance(activity);
        // Only the Continue button reacts. When the dialog was opened from the artwork view it
        // forwards to continueListener, and in every case it closes this dialog, which then
        // reports through onDismiss.
        playBackEndDialog = new PlayBackEndDialog(activity, isTab, windowWidth, windowHeight, new PlayBackEndDialog.DialogButtonClickListener() {
            @Override
            public void onClickYes() {
                // Do nothing
            }

            @Override
            public void onClickNo() {
                // Do nothing
            }

            @Override
            public void onClickContinue() {
                if (isFromArtworkView) {
                    continueListener.continueClick();
                }
                dismiss();
            }
        });
        // Binding has to come before initViews, which reads the bound views; in the reverse order
        // every field would still be null.
        ButterKnife.bind(this);
        initViews();

        setOnDismissListener(this);
    }

    /**
     * Only updates the flag. The watermark view follows it on the next setWatermarkData call,
     * which every show method makes.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * Hides the on-screen watermark for subscribers and shows it otherwise, then closes the
     * subscription dialog once the user is subscribed. The null check covers calls made before the
     * views are bound.
     */
    private void refreshWithSubscription() {
        if (watermarkContainer != null) {
            if (isSubscribed) {
                watermarkContainer.setVisibility(View.GONE);
            } else {
                watermarkContainer.setVisibility(View.VISIBLE);
            }
        }

        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    /**
     * Mirrors isShowWatermark onto the watermark view. Show methods call it right after setting
     * the flag to true, and setWatermarkData may then hide the view again.
     */
    private void refreshSignInToggle() {
        if (watermarkContainer != null) {
            if (isShowWatermark) {
                watermarkContainer.setVisibility(View.VISIBLE);
            } else {
                watermarkContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a package name. The lookup throws NameNotFoundException when the package is absent,
     * which becomes false; any other outcome returns true.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Reapplies the immersive flags each time focus changes, so the system bars are hidden again
     * after another window, such as a confirm dialog, takes focus and gives it back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    /**
     * The LAYOUT flags let content sit behind the bars. IMMERSIVE_STICKY lets a swipe show the
     * bars briefly before they hide again by themselves.
     */
    private void enableFullScreen() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Sizes are scaled from fixed reference screens: 2388 by 1668 for tablets and 2688 by 1241 for
     * phones. For example, a window 1080 high gives icons of 1080 * 80 / 1668 = 51 px after
     * integer truncation.
     */
    private void initViews() {
        int btnComSize = windowHeight * 80 / 1668;
        // The confirm dialog takes isLandscape as it is when onCreate runs, which is the value
        // from the show method that first opened this dialog.
        alertDialog = new ConfirmDialog(context, isTab, windowWidth, windowHeight, isLandscape);
        imExport.setColorFilter(deskColor);
        imExport.getLayoutParams().width = btnComSize;
        imExport.getLayoutParams().height = btnComSize;
        imBack.getLayoutParams().width = btnComSize;
        imBack.getLayoutParams().height = btnComSize;
        imBackPortrait.getLayoutParams().width = btnComSize;
        imBackPortrait.getLayoutParams().height = btnComSize;

        // Tablets keep one landscape layout with the top card, and hide the phone action bar and
        // the portrait back button.
        if (isTab) {
            topActionBar.setVisibility(View.GONE);
            imBackPortrait.setVisibility(View.GONE);
            changeUI(finalDrawnImage);

            // Top Card
            int topContainerCardHeight = windowHeight * 87 / 1668;

            // Left Right Container
            int leftContainerWidth = windowWidth * 597 / 2388;
            int rightContainerWidth = windowWidth * 1761 / 2388;

            // Left Image Container
            int leftContainerHeight = windowHeight * 990 / 1668;
            // The image card keeps a 760 by 428 shape: a 1668 high window gives a height of 990
            // and a width of 990 * 760 / 428 = 1757 px.
            int exportImageWidth = leftContainerHeight * 760 / 428;

            // Bottom Button Height Width
            int bottomContainerHeight = windowHeight * 200 / 1668;
            int btnBottomWidth = windowWidth * 400 / 2388;
            int btnBottomHeight = windowHeight * 90 / 1668;

            // Button Height
            int btnHeight = windowHeight * 100 / 1668;

            topContainerCard.getLayoutParams().height = topContainerCardHeight;
            // Hidden on tablets, but still sized at one and a half times the top card height.
            topActionBar.getLayoutParams().width = topContainerCardHeight * 3 / 2;

            leftContainer.getLayoutParams().width = leftContainerWidth;

            // Set Background Image
            leftContainer.setBackgroundResource(R.drawable.background_conner_radius_export_dialog_right);

            ExportImageContainer.getLayoutParams().height = leftContainerHeight;
            ExportImageContainer.getLayoutParams().width = exportImageWidth;

            btnCommunityBottom.getLayoutParams().height = btnBottomHeight;
            btnCommunityBottom.getLayoutParams().width = btnBottomWidth;

            btnContinueBottom.getLayoutParams().height = btnBottomHeight;
            btnContinueBottom.getLayoutParams().width = btnBottomWidth;

            bottomContainer.getLayoutParams().height = bottomContainerHeight;

            btnSaveToDeviceCard.getLayoutParams().height = btnHeight;
            btnPublishToCommunity.getLayoutParams().height = btnHeight;
            btnExportPsd.getLayoutParams().height = btnHeight;
            btnMessenger.getLayoutParams().height = btnHeight;
            btnFacebook.getLayoutParams().height = btnHeight;
            btnEmail.getLayoutParams().height = btnHeight;
            btnTwitter.getLayoutParams().height = btnHeight;
            btnGoogleClassRoom.getLayoutParams().height = btnHeight;
            btnPrint.getLayoutParams().height = btnHeight;
            btnQuickExport.getLayoutParams().height = btnHeight;
            btnContinue.getLayoutParams().height = btnHeight;

            tvPublishToCommunity.setText(activity.getString(R.string.PUBLISH_TO_COMMUNITY));
        } else {
            // Phones use the side action bar. The portrait parts are switched on later by
            // rotatePortrait when needed.
            topActionBar.setVisibility(View.VISIBLE);
            topContainerCard.setVisibility(View.GONE);
            changeUI(finalDrawnImage);

            // Top Card
            int topActionBarWidth = windowWidth * 160 / 2688;

            // Button Height
            int btnHeight = windowHeight * 181 / 1241;

            // Left Right Container
            int leftContainerWidth = windowWidth * 567 / 2688;
            int rightContainerWidth = windowWidth * 1491 / 2688;

            // Bottom Button Height Width
            int btnBottomWidth = windowWidth * 452 / 2688;
            int btnBottomHeight = windowHeight * 104 / 1241;

            // Left Image Container
            int leftContainerHeight = windowHeight - windowHeight * 402 / 1241;
            int exportImageWidth = leftContainerHeight * 500 / 315;

            int bottomContainerHeight = windowHeight * 237 / 1241;

            sideScrollView.getLayoutParams().height = windowHeight;
            topActionBar.getLayoutParams().width = topActionBarWidth;

            int topContainerCardHeight = windowWidth * 160 / 2688;
            topContainerCard.getLayoutParams().height = topContainerCardHeight;

            // The left column is widened by a factor of 1.3. With a 2340 wide window: 2340 * 567 /
            // 2688 = 493, then 493 * 13 / 10 = 640 px.
            int leftContainerScaledWidth = leftContainerWidth * 13 / 10;
            leftContainer.getLayoutParams().width = leftContainerScaledWidth;
            leftContainer.getLayoutParams().height = windowHeight;

            ExportImageContainer.getLayoutParams().height = leftContainerHeight;
            ExportImageContainer.getLayoutParams().width = exportImageWidth;

            btnCommunityBottom.getLayoutParams().height = btnBottomHeight;
            btnCommunityBottom.getLayoutParams().width = btnBottomWidth;

            btnContinueBottom.getLayoutParams().height = btnBottomHeight;
            btnContinueBottom.getLayoutParams().width = btnBottomWidth;

            bottomContainer.getLayoutParams().height = bottomContainerHeight;

            btnSaveToDeviceCard.getLayoutParams().height = btnHeight;
            btnPublishToCommunity.getLayoutParams().height = btnHeight;
            btnExportPsd.getLayoutParams().height = btnHeight;
            btnMessenger.getLayoutParams().height = btnHeight;
            btnFacebook.getLayoutParams().height = btnHeight;
            btnEmail.getLayoutParams().height = btnHeight;
            btnTwitter.getLayoutParams().height = btnHeight;
            btnGoogleClassRoom.getLayoutParams().height = btnHeight;
            btnPrint.getLayoutParams().height = btnHeight;
            btnQuickExport.getLayoutParams().height = btnHeight;
            btnContinue.getLayoutParams().height = btnHeight;

            // Clears any margin from the layout file, so the left column starts at the window
            // edge.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftContainerRoot.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);

            tvPublishToCommunity.setText(activity.getString(R.string.PUBLISH_TO_COMMUNITY));

            // These labels are only measured to pick one shared text size. They match, in order,
            // the text views sized below.
            ArrayList<String> list = new ArrayList<>();
            list.add(activity.getString(R.string.SAVE_TO_DEVICE));
            list.add(activity.getString(R.string.PUBLISH_TO_COMMUNITY));
            list.add(activity.getString(R.string.EXPORT_PSD));
            list.add(activity.getString(R.string.MESSENGER));
            list.add(activity.getString(R.string.FACEBOOK));
            list.add(activity.getString(R.string.EMAIL));
            list.add(activity.getString(R.string.TWITTER));
            list.add(activity.getString(R.string.GOOGLE_CLASSROOM));
            list.add(activity.getString(R.string.PRINT));
            list.add(activity.getString(R.string.QUICK_EXPORT));
            list.add(activity.getString(R.string.CONTINUE));

            // Labels get four fifths of the scaled column width, which is 512 px in the 640 px
            // example above.
            exportViewTxtSize(list, leftContainerScaledWidth * 4 / 5);

            // Sizes are set in raw pixels, so the number from exportViewTxtSize is used unchanged
            // rather than scaled by density.
            tvSaveToDevice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvPublishToCommunity.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvExportPsd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvMessenger.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvFacebook.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvTwitter.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvGoogleClassRoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvPrint.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvQuickExport.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
            tvContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainDeskTextSize);
        }
    }

    /**
     * Finds the longest label, counting characters other than spaces, and derives one pixel size
     * that fits it into the given width.
     */
    public void exportViewTxtSize(ArrayList<String> labels, int width) {
        int longestLength = 0;
        int labelCount = labels.size();
        for (int i = 0; i < labelCount; i++) {
            int labelLength = 0;
            for (int j = 0; j < labels.get(i).length(); j++) {
                // 32 is the space character. A newline ends the count for that label but is
                // counted first, so "AB CD\nEF" measures 5: four letters plus the newline.
                if (labels.get(i).charAt(j) != 32) {
                    labelLength++;
                    if (labels.get(i).charAt(j) == '\n') {
                        break;
                    }
                }
            }
            if (labelLength > longestLength) {
                longestLength = labelLength;
            }
        }
        try {
            // Integer division truncates before the 6/5 factor. For example, width 400 with a
            // longest string of 16 gives (400 / 16) * 6 / 5 = 30 px. If every string is empty or
            // only spaces, longestLength is 0 and the ArithmeticException is caught, so
            // mainDeskTextSize keeps its previous value, 20 at first.
            mainDeskTextSize = (width / longestLength) * 6 / 5;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the on-screen watermark from the width of the image area: a fifth of it on tablets,
     * five sixteenths on phones. Height follows a 109 by 480 shape. For width 1160 on a phone this
     * gives 362 wide and 82.2 high, an image margin of 82 / 7 = 11 px and a close button of 82 * 2
     * / 3 = 54 px, since the casts to int happen before dividing.
     */
    private void showWatermark(int width) {
        int watermarkWidth;

        if (isTab) {
            watermarkWidth = width / 5;
        } else {
            watermarkWidth = width * 5 / 16;
        }

        float hRatio = (float) 109 / (float) 480;
        float watermarkHeight = watermarkWidth * hRatio;

        // The watermark is always made visible here. setWatermarkData runs after changeUI and may
        // hide it, so that order must be kept or the watermark would show when it should not.
        watermarkContainer.setVisibility(View.VISIBLE);
        // watermark container width
        watermarkContainer.getLayoutParams().width = watermarkWidth;

        // set watermark image layout params
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageWatermark.getLayoutParams();
        int margin = (int) watermarkHeight / 7;
        layoutParams.setMargins(margin, margin, 0, 0);

        // set close button width
        btnCloseWatermark.getLayoutParams().width = (int) watermarkHeight * 2 / 3;
        // set close button image
        Glide.with(activity).load(R.drawable.export_watermark_close).into(imCloseWatermark);
    }

    /**
     * Acts only while the dialog is showing, and only when the reported orientation differs from
     * the stored one. Tablets just track the flag without any relayout. Other orientation values
     * are ignored, and any exception is printed and swallowed.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        if (!isTab) {
                            rotateLandscape();
                        }
                        isLandscape = true;
                    }
                }
                if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        if (!isTab) {
                            rotatePortrait();
                        }
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Undoes rotatePortrait: no rotation, full window size, side action bar visible and portrait
     * share list hidden. The right column takes what the left column leaves, for example 2340 -
     * 493 = 1847 px on a 2340 wide window.
     */
    private void rotateLandscape() {
        imBackPortrait.setVisibility(View.GONE);
        textDone.setVisibility(View.VISIBLE);
        leftContainer.setVisibility(View.VISIBLE);
        exportViewMainContainer.setRotation(0);
        exportViewMainContainer.getLayoutParams().width = windowWidth;
        exportViewMainContainer.getLayoutParams().height = windowHeight;
        topActionBar.setVisibility(View.VISIBLE);
        topContainerCard.setVisibility(View.GONE);
        rightContainer.getLayoutParams().width = windowWidth - windowWidth * 567 / 2688;
        rightContainer.getLayoutParams().height = windowHeight;
        LinearLayout fake = new LinearLayout(context);
        fake.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        shareOptionsPortrait.setVisibility(View.GONE);
    }

    /**
     * Rotates the landscape-sized container by -90 degrees and swaps its width and height, so a
     * portrait layout fills a window that stays landscape. On a 2340 by 1080 window the container
     * becomes 1080 by 2340 and the share list 1080 by 1170.
     */
    private void rotatePortrait() {
        imBackPortrait.setVisibility(View.VISIBLE);
        textDone.setVisibility(View.GONE);
        leftContainer.setVisibility(View.GONE);
        exportViewMainContainer.setRotation(-90);
        exportViewMainContainer.getLayoutParams().width = windowHeight;
        exportViewMainContainer.getLayoutParams().height = windowWidth;
        rightContainer.getLayoutParams().width = windowHeight;
        rightContainer.getLayoutParams().height = windowWidth;
        shareOptionsPortrait.setVisibility(View.VISIBLE);
        shareOptionsPortrait.getLayoutParams().width = windowHeight;
        shareOptionsPortrait.getLayoutParams().height = windowWidth / 2;
        topActionBar.setVisibility(View.GONE);
        topContainerCard.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while the dialog is already showing. Resets the per-show state, takes the desk color
     * from the desk id and, unlike the other show methods, marks the dialog as opened from
     * artworks. The bitmap must not be null, because changeUI reads its width.
     */
    public void showDialogForLocalArtwork(boolean isFromArtworkView, SaveArt saveArt, Bitmap finalDrawnImage, boolean isLandscape, int deskId, ContinueListener continueListener) {
        if (!isShowing()) {
            isOptionClicked = false;
            isShowWatermark = true;
            this.saveArt = saveArt;
            this.drawnImageBitmap = finalDrawnImage;
            this.finalDrawnImage = finalDrawnImage;
            this.isLandscape = isLandscape;
            this.deskId = deskId;
            this.continueListener = continueListener;
            this.isFromArtworkView = isFromArtworkView;
            isFromArtworks = true;
            deskColor = DeskID.getDeskColorFromDeskId(deskId, context);

            // Hiding the navigation bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            changeUI(this.drawnImageBitmap);
            refreshSignInToggle();
            // Copying the activity's flags keeps the bars hidden in the same way as on the screen
            // behind the dialog.
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Runs after changeUI, which always shows the watermark, so the final visibility
            // decided here wins.
            setDialogData(finalDrawnImage);
        }
    }

    /**
     * Same sequence as the local artwork version, but leaves saveArt and isFromArtworks as they
     * were from any earlier show.
     */
    public void showDialogForCloudArtwork(boolean isFromArtworkView, Bitmap finalDrawnImage, boolean isLandscape, int deskId, ContinueListener continueListener) {
        if (!isShowing()) {
            isOptionClicked = false;
            isShowWatermark = true;
            this.drawnImageBitmap = finalDrawnImage;
            this.finalDrawnImage = finalDrawnImage;
            this.isLandscape = isLandscape;
            this.deskId = deskId;
            this.isFromArtworkView = isFromArtworkView;
            this.continueListener = continueListener;
            deskColor = DeskID.getDeskColorFromDeskId(deskId, context);

            // Hiding the navigation bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            changeUI(finalDrawnImage);
            refreshSignInToggle();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setDialogData(finalDrawnImage);
        }
    }

    /**
     * Keeps the current desk color and isFromArtworkView. It starts loading the user details so a
     * name is ready if publishing falls back to the play-back dialog.
     */
    public void showDialog(Bitmap finalDrawnImage, boolean isLandscape, int deskId, ContinueListener continueListener) {
        if (!isShowing()) {
            isOptionClicked = false;
            isShowWatermark = true;
            this.drawnImageBitmap = finalDrawnImage;
            this.finalDrawnImage = finalDrawnImage;
            this.isLandscape = isLandscape;
            this.continueListener = continueListener;
            this.deskId = deskId;

            // Hiding the navigation bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            changeUI(this.drawnImageBitmap);
            refreshSignInToggle();
            tvPublishToCommunity.setText(R.string.PUBLISH_TO_COMMUNITY);
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setDialogData(finalDrawnImage);

            downloadUserData();
        }
    }

    /**
     * Used for the coloring desk. It is the only show method here that sets coloringPercentage,
     * coloringContents and isFromBookFragment, which the publish and Continue paths read.
     */
    public void showDialogColoringDesk(SaveArt saveArt, Contents coloringContents,
                                       Bitmap finalDrawnImage, boolean isLandscape,
                                       int deskId, int coloringPercentage, boolean isFromBookFragment,
                                       ContinueListener continueListener) {

        if (!isShowing()) {
            this.saveArt = saveArt;
            isOptionClicked = false;
            isShowWatermark = true;
            this.drawnImageBitmap = finalDrawnImage;
            this.coloringContents = coloringContents;
            this.coloringPercentage = coloringPercentage;
            this.finalDrawnImage = finalDrawnImage;
            this.isFromBookFragment = isFromBookFragment;
            this.continueListener = continueListener;
            this.isLandscape = isLandscape;
            this.deskId = deskId;
            // Hiding the navigation bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // A new progress dialog is made on each show, replacing the one built in onCreate.
            progressHudDialog = new ProgressHudDialog(context, isTab, windowWidth, windowHeight);
            show();
            changeUI(this.drawnImageBitmap);
            refreshSignInToggle();
            // Tablets show the full publish label under the bottom button; phones use the shorter
            // community label.
            if (isTab) {
                communityTextBottom.setText(R.string.PUBLISH_TO_COMMUNITY);
            } else {
                communityTextBottom.setText(R.string.COMMUNITY);
            }
            tvPublishToCommunity.setText(R.string.PUBLISH_TO_COMMUNITY);
            // When opened from the book fragment, the bottom Continue button stays hidden even on
            // the coloring desk, overriding changeUI.
            if (isFromBookFragment) {
                btnContinueBottom.setVisibility(View.GONE);
            } else {
                if (deskId == DeskID.COLORING_DESK) {
                    btnContinueBottom.setVisibility(View.VISIBLE);
                } else {
                    btnContinueBottom.setVisibility(View.GONE);
                }
            }
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setDialogData(finalDrawnImage);
            // Clears the result of an earlier publish, so a reopened dialog shows the upload icon
            // instead of Done.
            resetProgressView();

            downloadUserData();
        }
    }

    /**
     * Clears the user first, so a name from an earlier show is not reused while the request runs.
     * onDataLoaded fills it in later; if the request is cancelled it stays null and the publish
     * path uses its fallback name.
     */
    private void downloadUserData() {
        currentHuaweiUser = null;
        CloudArtworkManager.getInstance(context).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers object) {
                currentHuaweiUser = object;
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Draws the watermark into the bottom right corner of a new bitmap the size of the input,
     * leaving the input untouched. The watermark width comes from the window, not the image: a
     * 2388 wide tablet window gives 477 by 108 px, placed at (1523, 1392) on a 2000 by 1500 image.
     * The resource is decoded and scaled on each call.
     */
    public Bitmap overlay(Bitmap bmp1) {

        int tmpWidth;

        if (isTab) {
            tmpWidth = windowWidth / 5;
        } else {
            tmpWidth = windowWidth / 4;
        }

        float hRatio = (float) 109 / (float) 480;
        float showWatermarkHeight = tmpWidth * hRatio;

        Bitmap watermark = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.export_watermark),
                tmpWidth, (int) showWatermarkHeight, false);

        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        // An identity matrix draws the source at the origin unscaled, so it fills the new bitmap
        // exactly.
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(watermark, bmp1.getWidth() - watermark.getWidth(),
                bmp1.getHeight() - watermark.getHeight(), null);
        return bmOverlay;
    }

    /**
     * A null bitmap leaves the image view as it was, but the watermark state is still recomputed.
     */
    private void setDialogData(Bitmap originalbmap) {
        if (originalbmap != null) {
            imDrawnImage.setImageBitmap(originalbmap);
        }
        setWatermarkData();
    }

    /**
     * Decides the watermark: unsubscribed users always get it, subscribers get it only if the
     * watermark setting is on, and the coloring desk never shows it. The stored flag is written
     * true first and set false only for a subscriber with the setting off. The coloring desk rule
     * therefore changes the view and isShowWatermark but not the stored flag.
     */
    private void setWatermarkData() {
        SharedPref.getInstance(activity).setHasWatermark(true);

        if (isSubscribed) {
            if (SharedPref.getInstance(activity).getHasEnableSettingsWatermark()) {
                watermarkContainer.setVisibility(View.VISIBLE);
                isShowWatermark = true;
            } else {
                SharedPref.getInstance(activity).setHasWatermark(false);
                watermarkContainer.setVisibility(View.GONE);
                isShowWatermark = false;
            }
        } else {
            watermarkContainer.setVisibility(View.VISIBLE);
            isShowWatermark = true;
        }

        if (deskId == DeskID.COLORING_DESK) {
            watermarkContainer.setVisibility(View.GONE);
            isShowWatermark = false;
        }
    }

    /**
     * Returns true when write permission is already granted. Otherwise it asks for permission with
     * request code 123, whose result goes to the activity, and returns false so the current tap
     * saves nothing.
     */
    private boolean requestWritePermission() {
        // Storage permission check
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
            return false;
        }
        return true;
    }

    /**
     * Called when the publish button is tapped again after a successful upload; without a listener
     * that tap does nothing.
     */
    public void setContinueDoneListener(ContinueDoneListener continueDoneListener) {
        this.continueDoneListener = continueDoneListener;
    }

    /**
     * Every tap first rebuilds finalDrawnImage, even for Back, so any share or save uses the
     * watermark state of that moment. Most options are ignored while a community upload is
     * running.
     */
    @OnClick({R.id.btnBack, R.id.done, R.id.btnEmail, R.id.btnMessenger, R.id.btnMessengerPortrait, R.id.btnTwitter, R.id.btnTwitterPortrait, R.id.btnGoogleClassRoom, R.id.btnFacebook, R.id.btnSaveToDevice, R.id.btnSaveToDeviceCard, R.id.btnSaveToDeviceCardPortrait, R.id.btnContinue, R.id.btnContinueBottom, R.id.btnCommunityBottom, R.id.btnPrint, R.id.btnQuickExport, R.id.watermarkContainer, R.id.btnPublishToCommunity, R.id.btnEmailPortrait, R.id.btnPublishToCommunityPortrait, R.id.btnGoogleClassRoomPortrait, R.id.btnFacebookPortrait, R.id.btnPrintPortrait, R.id.btnQuickExportPortrait, R.id.btnSaveToDevicePortrait, R.id.btnContinuePortrait})
    public void onViewClicked(View view) {
        // Starts from the clean image each time, so hiding the watermark takes effect on the next
        // tap.
        finalDrawnImage = drawnImageBitmap;
        if (isShowWatermark) {
            if (deskId != DeskID.COLORING_DESK) {
                finalDrawnImage = overlay(drawnImageBitmap);
            } else {
                finalDrawnImage = drawnImageBitmap;
            }
        }
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.done:
                // Back is ignored during an upload, so the dialog cannot close while one is
                // running.
                if (!isProcessPublishCommunity) {
                    dismiss();
                }
                break;
            case R.id.btnCommunityBottom:
            case R.id.btnPublishToCommunityPortrait:
            case R.id.btnPublishToCommunity:
                // Before a successful upload this starts publishing. Afterwards the same button
                // closes the dialog and calls continueDoneListener; if that listener is null the
                // tap does nothing.
                if (!isProcessPublishCommunity) {
                    if (!isPublishedDone) {
                        publishToCommunity();
                    } else {
                        if (continueDoneListener != null) {
                            dismiss();
                            continueDoneListener.continueDoneClicked();
                        }
                    }
                }
                break;
            case R.id.btnContinueBottom:
            case R.id.btnContinue:
            case R.id.btnContinuePortrait:
                // Progress of 0 or 100 means no upload is part way through. From artworks, the
                // dialog closes and then continueListener runs. Otherwise continueListener runs
                // first, unless the dialog was opened from the book fragment, where Continue only
                // closes. continueListener must be set in the first two cases.
                if (!isProcessPublishCommunity && (communityPublishProgressBar.getProgress() == 0 || communityPublishProgressBar.getProgress() == 100)) {
                    if (isFromArtworks) {
                        dismiss();
                        continueListener.continueClick();
                    } else if (!isFromBookFragment) {
                        continueListener.continueClick();
                    }
                    dismiss();
                }
                break;
            case R.id.btnEmailPortrait:
            case R.id.btnEmail:
                if (!isProcessPublishCommunity) {
                    isOptionClicked = true;
                    // Email has no tap lock, unlike the other share options.
                    ShareManager.emailShare(finalDrawnImage, activity);
                }
                break;
            case R.id.btnFacebookPortrait:
            case R.id.btnFacebook:
                // This path does not set isOptionClicked, so a close after sharing only here
                // reports false.
                if (!isProcessPublishCommunity && !isClickShareOption) {
                    aVoidMultipleTouchEvent();
                    shareImageInFb();
                }
                break;
            case R.id.btnGoogleClassRoomPortrait:
            case R.id.btnGoogleClassRoom:
                if (!isProcessPublishCommunity) {
                    isOptionClicked = true;
                }
                break;
            case R.id.btnMessengerPortrait:
            case R.id.btnMessenger:
                if (!isProcessPublishCommunity) {
                    isOptionClicked = true;
                    if (!isClickShareOption) {
                        aVoidMultipleTouchEvent();
                        shareImageInMessenger();
                    }
                }
                break;
            case R.id.btnPrintPortrait:
            case R.id.btnPrint:
                if (!isProcessPublishCommunity) {
                    isOptionClicked = true;
                    if (!isClickShareOption) {
                        aVoidMultipleTouchEvent();
                        ShareManager.doPhotoPrint(finalDrawnImage, activity);
                    }
                }
                break;
            case R.id.btnQuickExportPortrait:
            case R.id.btnQuickExport:
                if (!isProcessPublishCommunity) {
                    isOptionClicked = true;
                    if (!isClickShareOption) {
                        aVoidMultipleTouchEvent();
                        ShareManager.openOtherShare(finalDrawnImage, activity);
                    }
                }
                break;
            case R.id.btnSaveToDeviceCardPortrait:
            case R.id.btnSaveToDeviceCard:
                // Saving is also blocked while the upload bar is part way. isOptionClicked is set
                // only when permission was already granted and the save listener was called.
                if (!isProcessPublishCommunity && (communityPublishProgressBar.getProgress() == 0 || communityPublishProgressBar.getProgress() == 100)) {
                    if (requestWritePermission()) {
                        artworkSaveListener.artworkSaveClicked(finalDrawnImage);
                        isOptionClicked = true;
                    }
                }
                break;
            case R.id.btnTwitter:
            case R.id.btnTwitterPortrait:
                if (!isProcessPublishCommunity) {
                    isOptionClicked = true;
                    if (!isClickShareOption) {
                        aVoidMultipleTouchEvent();
                        shareImageInTwitter();
                    }
                }
                break;
            // A subscriber's tap hides the watermark and stores that choice; because the view is
            // then gone, it cannot be tapped again here. Other users see the subscription dialog,
            // which must not be null on this path.
            case R.id.watermarkContainer:
                if (isSubscribed) {
                    if (isShowWatermark) {
                        isShowWatermark = false;
                        watermarkContainer.setVisibility(View.GONE);
                        SharedPref.getInstance(activity).setHasWatermark(false);
                    }
                } else {
                    subscriptionDialog.showDialog(activity, isLandscape);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: network, then a stored user id (otherwise the sign-in screen opens),
     * then coloring progress. Only more than 60 percent uploads, so 61 uploads and 60 shows the
     * completion prompt. coloringPercentage is set only by showDialogColoringDesk, and the
     * coloring desk is the only desk whose publish buttons changeUI shows.
     */
    private void publishToCommunity() {

        if (!NetworkConnectivity.isNetworkAvailable(activity)) {
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            return;
        }

        if (SharedPref.getInstance(context).getUserID() == null) {
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivity(intent);
            return;
        }

        if (coloringPercentage > 60) {
            // The flag must be set before setUploadProgress, since each tick stops once it is
            // false.
            isProcessPublishCommunity = true;
            setUploadProgress();
            cloudArtworkManager.publishToCommunityArtwork(saveArt, coloringContents, windowWidth, windowHeight, isTab, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                @Override
                public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                    // View changes are posted to the UI thread. Setting 100 and clearing the flag
                    // end the tick chain, and isPublishedDone turns the button into Done.
                    activity.runOnUiThread(() -> {
                        communityPublishProgressBar.setProgress(100);
                        communityPublishProgressBar.setVisibility(View.GONE);
                        communityTextBottom.setText(R.string.DONE);
                        tvPublishToCommunity.setText(R.string.DONE);
                        btnCommunityBottomImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_coloring_done));
                        isPublishedDone = true;
                        isProcessPublishCommunity = false;
                    });
                }

                @Override
                public void onUploadFailure() {
                    // On failure the publish state is cleared, so the options work again and
                    // publishing can be retried.
                    activity.runOnUiThread(() -> resetProgressView());
                }

                @Override
                public void onProgressUpdate(int progress) {

                }
            });

        } else {
            // Fixed fallback name used when no user details have arrived.
            String currentUserName = "绘画桌 用户";

            if (currentHuaweiUser != null) {
                currentUserName = currentHuaweiUser.getName();
            }

            // Shows the completion prompt with the image built for this tap. Only its Continue
            // button acts, as set up in onCreate.
            playBackEndDialog.showDialog(isLandscape, isSubscribed, "", finalDrawnImage, currentUserName, context.getString(R.string.COMPLETE_COLORING_MESSAGE), context.getString(R.string.COMPLETE_COLORING_MESSAGE), getContext().getString(R.string.CONTINUE), 1, false);
        }
    }

    private void setUploadProgress() {
        communityPublishProgressBar.setVisibility(View.VISIBLE);
        // Each tick reschedules itself, so the chain ends on its own once the limit is reached or
        // the upload has ended, leaving the success's 100 in place.
        // Calling this again while a chain runs would add a second one and double the speed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With the limit of 92, ticks set 5, 10 and so on up to 95, nineteen in all; at 95
                // the check fails and the chain stops.
                if (isProcessPublishCommunity && jumpTime < totalProgressTime) {
                    jumpTime += 5;
                    communityPublishProgressBar.setProgress(jumpTime);
                    setUploadProgress();
                }
            }
        }, 500);
    }

    /**
     * Returns the publish state to its start: bar at 0 and hidden, counter at 0, upload icon
     * restored and both flags cleared, so Continue and Save are allowed again.
     */
    private void resetProgressView() {
        communityPublishProgressBar.setProgress(0);
        jumpTime = 0;
        isPublishedDone = false;
        isProcessPublishCommunity = false;
        communityPublishProgressBar.setVisibility(View.GONE);
        btnCommunityBottomImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_my_art_upload));
    }

    /**
     * The confirm dialog calls back with 1 for the negative button, which closes it, and 2 for the
     * positive one, which opens packageName through a view intent. packageName must therefore be a
     * full URI rather than a bare package name. Button 2 does not close the dialog here.
     */
    private void askInstallApp(final String appName, final String packageName) {
        alertDialog.showDialog("Get " + appName, "Install " + appName + " App?", "Not Now", "Install", isLandscape,
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int type) {
                        switch (type) {
                            case 1:
                                alertDialog.dismissDialog();
                                break;
                            case 2:
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(packageName));
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
    }

    /**
     * Same as askInstallApp but with enable wording. packageName again must parse as a URI for the
     * view intent.
     */
    private void askEnableApp(final String appName, final String packageName) {
        alertDialog.showDialog("Enable " + appName, "Enable " + appName + " App?", "Not Now", "Enable", isLandscape,
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int type) {
                        switch (type) {
                            case 1:
                                alertDialog.dismissDialog();
                                break;
                            case 2:
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(packageName));
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
    }

    /**
     * Does nothing if the package is not installed.
     */
    private void shareImageInTwitter() {
        if (appInstalledOrNot("com.twitter.android")) {
            ShareManager.twitterShare(finalDrawnImage, activity);
        }
    }

    /**
     * Shares the image as a content URI from the app's FileProvider, whose authority is the
     * package name plus ".fileprovider" and must match the provider declared for the app.
     * setPackage limits the send intent to that one app. Any failure, including a missing handler,
     * shows an info dialog instead.
     */
    private void shareImageInMessenger() {
        if (appInstalledOrNot("com.facebook.orca")) {
            try {
                Uri uri = FileProvider.getUriForFile(
                        activity,
                        activity.getApplicationContext().getPackageName() + ".fileprovider",
                        new File(FileUtils.getImageFileName(finalDrawnImage, activity)));
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setType("*/*");
                sendIntent.setPackage("com.facebook.orca");
                getContext().startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
                alertDialog.showDialog("INFO " + activity.getString(R.string.dd_app_name),
                        "Please open messenger app at least one time before share   ",
                        null, activity.getString(R.string.OK_TEXT),
                        isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int type) {
                                switch (type) {
                                    case 1:
                                        break;
                                    case 2:
                                        alertDialog.dismissDialog();
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Builds the same intent as the Messenger share, but checks resolveActivity before starting
     * it. No dialog is shown when nothing handles the intent, and exceptions from building the URI
     * are not caught here.
     */
    private void shareImageInFb() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInstalledOrNot("com.facebook.katana")) {
            Uri uri = FileProvider.getUriForFile(
                    activity,
                    activity.getApplicationContext().getPackageName() + ".fileprovider",
                    new File(FileUtils.getImageFileName(finalDrawnImage, activity)));
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setType("*/*");
            sendIntent.setPackage("com.facebook.katana");
            if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(sendIntent);
            }
        }
    }

    /**
     * Runs when the dialog closes, including closes from the play-back dialog and from Continue.
     * dismissListener must be non-null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissListener.onDialogDismissed(isOptionClicked);
    }

    /**
     * Photo desk version: it shows the same options as the kids desk and keeps the photo size
     * given by the caller.
     */
    public void showDialogForPhotoDesk(Bitmap finalDrawnImage, boolean isLandscape, int photoWidth, int photoHeight, int deskId, ContinueListener continueListener) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            isOptionClicked = false;
            this.drawnImageBitmap = finalDrawnImage;
            isShowWatermark = true;
            this.finalDrawnImage = finalDrawnImage;
            this.photoWidth = photoWidth;
            this.photoHeight = photoHeight;
            this.deskId = deskId;
            this.continueListener = continueListener;

            // Hiding the navigation bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            refreshSignInToggle();
            changeUI(this.drawnImageBitmap);
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setDialogData(finalDrawnImage);
            try {
                if (!isLandscape) {
                    this.isLandscape = false;
                } else {
                    this.isLandscape = true;
                }
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
    }

    /**
     * Passes hideImageOnly to the progress dialog; the null check covers calls made before one
     * exists.
     */
    private void hideProgressHudDialog(boolean hideImageOnly) {
        if (progressHudDialog != null) {
            progressHudDialog.dismissDialog(hideImageOnly);
        }
    }

    /**
     * Shows the progress dialog in the current orientation with the given message.
     */
    private void showProgressHudDialog(String message) {
        if (progressHudDialog != null) {
            progressHudDialog.showDialog(isLandscape, message);
        }
    }

    /**
     * Chooses options per desk. Kids and photo desks get save only; doodle and sketch desks also
     * hide export and publish; the coloring desk adds publish and the bottom community button.
     * Other desk ids change only the Continue button. The bitmap must not be null, since its width
     * and height set the watermark position.
     */
    private void changeUI(Bitmap originalBitMap) {
        if (deskId == DeskID.COLORING_DESK) {
            btnContinueBottom.setVisibility(View.VISIBLE);
        } else {
            btnContinueBottom.setVisibility(View.GONE);
        }
        if (deskId == DeskID.KIDS_DESK || deskId == DeskID.PHOTO_DESK) {
            btnSaveToDeviceCard.setVisibility(View.VISIBLE);
            btnPublishToCommunity.setVisibility(View.GONE);
            btnExportPsd.setVisibility(View.GONE);
            btnCommunityBottom.setVisibility(View.GONE);
            btnSaveToDeviceCardPortrait.setVisibility(View.VISIBLE);
            btnPublishToCommunityPortrait.setVisibility(View.GONE);
            btnExportPsdPortrait.setVisibility(View.GONE);
        } else if (deskId == DeskID.DOODLE_DESK || deskId == DeskID.SKETCH_DESK) {
            btnExportPsd.setVisibility(View.GONE);

            btnSaveToDeviceCard.setVisibility(View.VISIBLE);
            btnPublishToCommunity.setVisibility(View.GONE);
            btnCommunityBottom.setVisibility(View.GONE);

            btnExportPsdPortrait.setVisibility(View.GONE);

            btnSaveToDeviceCardPortrait.setVisibility(View.VISIBLE);
            btnPublishToCommunityPortrait.setVisibility(View.GONE);

        } else if (deskId == DeskID.COLORING_DESK) {

            btnCommunityBottom.setVisibility(View.VISIBLE);

            btnPublishToCommunity.setVisibility(View.VISIBLE);
            btnSaveToDeviceCard.setVisibility(View.VISIBLE);
            btnExportPsd.setVisibility(View.GONE);

            btnPublishToCommunityPortrait.setVisibility(View.VISIBLE);
            btnSaveToDeviceCardPortrait.setVisibility(View.VISIBLE);
            btnExportPsdPortrait.setVisibility(View.GONE);

        }
        imExport.setColorFilter(deskColor);

        if (!isTab) {

            // Phone example with a 2340 by 1080 window: the right area is 1297.97 wide, and the
            // image card is 730.15 high and 1158.97 wide. A 1600 by 900 image (ratio 1.78) gives
            // 1298 > 1159, so it fills the width. The watermark is lifted (730.15 - 651.9) / 2 =
            // 39 px and sized from 1158; a square image instead sizes it from 1297.
            float tmpWidth = windowWidth * 1491 / 2688.0f;
            float tmpHeight = windowHeight - windowHeight * 402 / 1241.0f;
            float tmpWidthIm = 500.0f * tmpHeight / 315.0f;

            float ratio = (float) originalBitMap.getWidth() / originalBitMap.getHeight();

            // Image fills the width: lift the watermark to the bottom edge of the image
            if (tmpHeight * ratio > tmpWidthIm) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) watermarkContainer.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, (int) ((tmpHeight - tmpWidthIm / ratio) / 2.0f));
                showWatermark((int) tmpWidthIm);
            } else {
                int width = (int) tmpWidth;
                showWatermark(width);
            }

            // Phones re-apply the rotation on every call, so the layout always matches the stored
            // isLandscape.
            if (isLandscape) {
                rotateLandscape();
            } else {
                rotatePortrait();
            }

        } else {
            // Tablet example with a 2388 by 1668 window: the card is 990 high and 1757.9 wide. A
            // 2:1 image gives 1980 > 1757.9, so the watermark is lifted (990 - 878.95) / 2,
            // truncated to 55 px, and sized from 1757. Narrower images size it from the right
            // area, 1761 px.
            float tmpHeight = windowHeight * 990 / 1668.0f;
            float tmpWidth = 760.0f * tmpHeight / 428.0f;
            float tmpWidthRight = windowWidth * 1761 / 2388.0f;

            float ratio = (float) originalBitMap.getWidth() / originalBitMap.getHeight();

            // Image fills the width: lift the watermark to the bottom edge of the image
            if (tmpHeight * ratio > tmpWidth) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) watermarkContainer.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, (int) ((tmpHeight - tmpWidth / ratio) / 2.0f));
                int width = (int) tmpWidth;
                showWatermark(width);
            } else {
                int width = (int) tmpWidthRight;
                showWatermark(width);
            }
        }
    }

    /**
     * The Handler is created on the calling thread, which is the UI thread for clicks, and clears
     * the lock after 1500 ms. Taps during that time are dropped, not queued.
     */
    private void aVoidMultipleTouchEvent() {
        isClickShareOption = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickShareOption = false;
            }
        }, 1500);
    }

    /**
     * Called after a successful publish when the user taps Done.
     */
    public interface ContinueDoneListener {
        void continueDoneClicked();
    }

    /**
     * Called by the Continue buttons, and by the play-back dialog's Continue when the dialog was
     * opened from the artwork view.
     */
    public interface ContinueListener {
        void continueClick();
    }
}
