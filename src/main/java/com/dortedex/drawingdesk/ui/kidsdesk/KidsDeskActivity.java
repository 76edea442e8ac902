/*
 * Runs the kids drawing screen. It sizes the canvas and tool panels from the window size, opens or
 * creates a saved artwork, and turns taps on the category toolbox, brush list, special brush and
 * wow dialog into brush settings on the inherited drawing surface. Saving, exporting, printing,
 * stencil switching and cloud upload all call export(type). onImageReady branches on that same
 * code to draw the sticker layer over the canvas bitmap and write thumbnails, JSON and stencil
 * images. Fields such as selectedBrushID, saveArt, the stencil names and isDrawnOnce link these
 * paths. Many steps run from delayed Handler posts, so setup depends on onCreate's call order and
 * on those delays.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.sharemanager.ShareManager;
import com.dortedex.drawingdesk.managers.soundmanager.SoundManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.model.ToolTipModel;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog.StencilContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog.StencilContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.kdbrushsizedialog.KDBrushSizeDialog;
import com.dortedex.drawingdesk.ui.dialogs.kdsettingsdialog.KDSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.kdwowbrushdialog.KDWowBrushDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.KidsMyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.drawingdesk.utils.VerticalPopFrameLayout;
import com.dortedex.stickerlayer.StickerLayer;
import com.dortedex.stickerlayer.StickerLayerListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * Acts as the brush list's click listener, the canvas notifier (onCanvasReady, onCanvasChange,
 * onImageReady, onCanvasZoomPan, onCanvasExit) and the purchase listener. All three roles read and
 * write the same brush and subscription fields below.
 */
public class KidsDeskActivity extends ADEActivity implements KidsBrushRecyclerAdapter.ItemClickListener, ADENotifier, IAPListener {

    /**
     * ButterKnife fills these view fields from activity_kids_desk when ButterKnife.bind runs in
     * onCreate. They are null before that call, so nothing may touch them earlier.
     */
    @BindView(R.id.drawingViewContainer)
    FrameLayout drawingViewContainer;
    @BindView(R.id.leftToolContainer)
    LinearLayout leftToolContainer;
    @BindView(R.id.rightToolContainer)
    LinearLayout rightToolContainer;
    @BindView(R.id.upperToolsContainer)
    LinearLayout upperToolsContainer;
    @BindView(R.id.bottomContainer)
    RelativeLayout bottomContainer;
    @BindView(R.id.bottomBrushListContainer)
    LinearLayout bottomBrushListContainer;
    @BindView(R.id.rvKidsBrush)
    RecyclerView rvKidsBrush;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    @BindView(R.id.rvContainerKidsBrush)
    FrameLayout rvContainerKidsBrush;
    @BindView(R.id.btnUndoTool)
    ImageView btnUndoTool;
    @BindView(R.id.btnRedoTool)
    ImageView btnRedoTool;
    @BindView(R.id.progressViewFilling)
    FrameLayout progressViewFilling;
    @BindView(R.id.anim_loading)
    LottieAnimationView animLoading;
    @BindView(R.id.animLoadingFilling)
    LottieAnimationView animLoadingFilling;
    @BindView(R.id.btnHomeTool)
    ImageView btnHomeTool;
    @BindView(R.id.btnSettingsTool)
    ImageView btnSettingsTool;
    @BindView(R.id.categoryBtnContainer)
    RelativeLayout categoryBtnContainer;
    @BindView(R.id.btnSelectCategory)
    ImageView btnSelectCategory;
    @BindView(R.id.mainToolBox)
    LinearLayout mainToolBox;
    @BindView(R.id.btnStickerTool)
    ImageView btnStickerTool;
    @BindView(R.id.btnExportTool)
    ImageView btnExportTool;
    @BindView(R.id.btnStencilTool)
    ImageView btnStencilTool;
    @BindView(R.id.btnNewTool)
    ImageView btnNewTool;
    @BindView(R.id.stickerLayer)
    StickerLayer stickerLayer;
    @BindView(R.id.kdBrushContainer)
    LinearLayout kdBrushContainer;
    @BindView(R.id.btnEraserTool)
    ImageView eraserTool;
    @BindView(R.id.btnSizeTool)
    ImageView brushSizeTool;
    @BindView(R.id.kdSpecialBrushBtn)
    VerticalPopFrameLayout kdSpecialBrushBtn;
    @BindView(R.id.kdSpecialBrushIconImage)
    ImageView kdSpecialBrushIconImage;
    @BindView(R.id.kidParentView)
    FrameLayout kidParentView;
    @BindView(R.id.kdSpecialBrushContainer)
    RelativeLayout kdSpecialBrushContainer;
    @BindView(R.id.kdSpecialBrushImage)
    ImageView kdSpecialBrushImage;
    @BindView(R.id.mainToolChalkContainer)
    VerticalPopFrameLayout mainToolChalkContainer;
    @BindView(R.id.mainToolChalk)
    ImageView mainToolChalk;
    @BindView(R.id.mainToolPenContainer)
    VerticalPopFrameLayout mainToolPenContainer;
    @BindView(R.id.mainToolPen)
    ImageView mainToolPen;
    @BindView(R.id.mainToolPencilContainer)
    VerticalPopFrameLayout mainToolPencilContainer;
    @BindView(R.id.mainToolPencil)
    ImageView mainToolPencil;
    @BindView(R.id.mainToolMarkerContainer)
    VerticalPopFrameLayout mainToolMarkerContainer;
    @BindView(R.id.mainToolMarker)
    ImageView mainToolMarker;
    @BindView(R.id.mainToolFillBucketContainer)
    VerticalPopFrameLayout mainToolFillBucketContainer;
    @BindView(R.id.mainToolFillBucket)
    ImageView mainToolFillBucket;
    @BindView(R.id.mainToolGlitterContainer)
    VerticalPopFrameLayout mainToolGlitterContainer;
    @BindView(R.id.mainToolGlitter)
    ImageView mainToolGlitter;
    @BindView(R.id.mainToolGradientContainer)
    VerticalPopFrameLayout mainToolGradientContainer;
    @BindView(R.id.mainToolGradient)
    ImageView mainToolGradient;
    @BindView(R.id.mainToolShapeAndWowContainer)
    VerticalPopFrameLayout mainToolShapeAndWowContainer;
    @BindView(R.id.mainToolShapeAndWow)
    ImageView mainToolShapeAndWow;
    @BindView(R.id.mainToolWatercolorContainer)
    VerticalPopFrameLayout mainToolWatercolorContainer;
    @BindView(R.id.mainToolWatercolor)
    ImageView mainToolWatercolor;
    @BindView(R.id.mainToolPatternContainer)
    VerticalPopFrameLayout mainToolPatternContainer;
    @BindView(R.id.mainToolPattern)
    ImageView mainToolPattern;
    @BindView(R.id.btnMyArtworksTool)
    ImageView btnMyArtworksTool;
    @BindView(R.id.btnSaveTool)
    ImageView btnSaveTool;
    @BindView(R.id.btnPremiumTool)
    ImageView btnPremiumTool;
    /**
     * Index into the tooltip list built in showToolTips. Skipping or closing the guide resets it
     * to 0, so the next call to showToolTips starts again at the first tip.
     */
    int selectedPositionForUserGuide = 0;
    private ResManager resManager;
    private Point windowSize = new Point();
    private int windowWidth, windowHeight;
    private int drawingViewWidth, drawingViewHeight;
    /**
     * Brush category now on the canvas. The main tool buttons and the wow dialog map it as: 0
     * pencil, 1 fill bucket, 2 watercolor, 3 chalk, 4 pen, 5 marker, 6 glitter, 7 gradient, 8
     * pattern, 9 shape brush, 10 special wow brush. selectEraser sets it to 11.
     */
    private int selectedBrushID;
    private KDDrawingTools kdDrawingTools;
    private LayoutAnimationController rvAnimationIn;
    private LayoutAnimationController rvAnimationOut;
    private KidsBrushRecyclerAdapter kidsBrushRecyclerAdapter;
    private boolean isTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StencilContentDialogPhone stencilContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private StencilContentDialogTab stencilContentDialogTab;
    private KDBrushSizeDialog brushSizeDialog;
    private Bitmap stickerBitmap;
    private KDWowBrushDialog kdWowBrushDialog;
    private CustomAlertDialog customAlertDialog;
    private KDBrushSizeDialog eraserSizeDialog;
    private NewExportDialog exportDialog;
    private KDSettingsDialog kdSettingsDialog;
    private SoundManager soundManager;
    /**
     * True while the category toolbox is slid up and the brush list is hidden. showMainBrushView
     * flips it. setMainToolBox, the wow selections and selectFillBucketForStencil set it back to
     * false.
     */
    private boolean isMainToolVisible = false;
    /**
     * Last drawing category, kept apart from selectedBrushID. selectEraser changes only
     * selectedBrushID to 11, so the special brush button can still tell which brush type to
     * rebuild after the eraser was used.
     */
    private int selectedBrushIDForSpecial;
    private SoundManager soundEffectPlayer;
    /**
     * Handler and runnable that refresh the undo and redo button alpha. setUndo and setRedo post
     * it 100 ms after acting, and onCanvasChange runs it on the UI thread after every canvas
     * change.
     */
    private Handler undoRedoHandler = new Handler();
    private Runnable undoRedo = () -> canUndoRedo();
    /**
     * Set by onBrushClick when item 25 is picked in category 9 or 10. After a clear,
     * setSelectedBrush passes it as the second argument of setBrushColor so the special colour
     * mode survives.
     */
    private boolean isWowSpecial;
    /**
     * Set by onPause. onResume does its restart work only when this is true, so the first resume
     * after creation skips it.
     */
    private boolean onPause = false;
    /**
     * True while the fill bucket is the active tool. onCanvasChange reads it to drive the filling
     * overlay instead of the sound-and-save path.
     */
    private boolean isFillBucketSelect = false;
    private ProgressHudDialog progressHudDialog;
    /**
     * Set on canvas change type 3 and cleared on type 2. While it is true, the delayed filling
     * overlay for a type 0 change is not shown.
     */
    private boolean isZooming = false;
    private long startCategoryClickTime = 0;
    /**
     * Comes from the intent extra "newArtwork", default true. A new artwork gets a cleared canvas
     * and the coloring pages dialog. A reopened one gets its stencil and stickers restored after a
     * delay.
     */
    private boolean isNewArtwork;
    private SaveArt saveArt;
    private KidsMyArtworksDialog kidsMyArtworksDialog;
    /**
     * Position last picked in the wow dialog. onBrushClick and the special brush button reuse it
     * to rebuild the asset name BrushShapes/shape_mask_brushes_<pos>.png.
     */
    private int wowPosition;
    private boolean isLandscape = true;
    /**
     * This default is replaced in onCreate by R.color.colorKidsDesk before any dialog is built.
     * All dialogs receive it as their theme colour.
     */
    private int deskColor = Color.parseColor("#00B0FF");
    /**
     * newStencilName is the stencil most recently chosen and waiting to be loaded.
     * previousStencilName is the stencil whose data the current artwork is saved under; saveJSON
     * and export type 8 use it. newStencilPath comes from the content dialog, or for a reopened
     * artwork is built in initLayouts as <external files dir>/<name>.png.
     */
    String newStencilName;
    String previousStencilName = "";
    String newStencilPath;
    /**
     * Whether the canvas holds anything worth saving. Touching a sticker, any canvas change,
     * adding a sticker or reopening an artwork sets it, and clearCanvas clears it. It decides
     * whether Home asks to save and whether an untouched new artwork is deleted.
     */
    private boolean isDrawnOnce = false;
    private NewRateDialog rateDialog;
    private String stickerPath;
    private boolean isSubscribed = false;
    /**
     * Main toolbox button currently highlighted. The default 3 (chalk) matches
     * mainToolChalkContainer.select() in initTool and the chalk brush applied there.
     */
    private int selectedMainBrushID = 3;
    /**
     * Guard that ignores further main tool taps once one is taken. It is cleared when
     * showMainBrushView slides the toolbox back up or when the wow dialog is dismissed.
     */
    private boolean isMainButtonSelected = false;
    private SubscriptionDialog subscriptionDialog;
    /**
     * Canvas size read from the backup model's CANVAS_SIZE. For backup artworks it replaces the
     * computed drawing view size.
     */
    private int backupCanvasHeight, backupCanvasWidth;
    private String stickePackName = "";
    private boolean isFromDailyContent = false;
    /**
     * Sticker scale derived from the canvas zoom in onCanvasZoomPan and never below 1.
     * setStickerBitmap also applies it so new stickers match the current zoom.
     */
    private float scaleFactor = 1.0f;
    /**
     * Delay in ms for the special brush slide-in and for unlocking the category button: 1800 on
     * tablets, 1500 on phones, set in initLayouts.
     */
    private int specialBrushDelayMilli;
    private boolean isShowToolTips = false;
    private SubscriptionManager subscriptionManager;
    /**
     * Set to true when a new stencil load starts from a content dialog, false when that prompt is
     * cancelled. The New and Stencil buttons save the stencil images (export 2) only while it is
     * true.
     */
    private boolean isImportNewStencil = false;
    /**
     * Records which Home option was taken: false for save-and-quit, true for save-and-sync.
     */
    private boolean isSaveAndSync = false;
    /**
     * True while the tooltip guide is on screen. It stops showColoringPagesDialog from opening the
     * stencil dialog on top of the guide.
     */
    private boolean isShowToolTipsDialog = false;

    /**
     * Builds the screen in a fixed order. initLayouts must run before refreshWithSubscription,
     * setStickerLayerListener and showMainBrushView, because it creates the dialogs, the brush
     * adapter and kdDrawingTools they use. initTool's delayed work needs soundManager, which
     * initLayouts also sets. Any exception inside the main block finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Custom CrashExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));

        // Hides the status bar. requestWindowFeature must run before setContentView, and
        // enableFullScreen re-applies the inherited fullscreen mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();
        getWindowManager().getDefaultDisplay().getSize(windowSize);

        // A width and height stored in SharedPref win over the display size, which is passed as
        // the fallback. If reading them throws, the raw display size is used instead.
        try {
            windowWidth = SharedPref.getInstance(KidsDeskActivity.this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(KidsDeskActivity.this).getHeight(windowSize.y);
        } catch (Exception e) {
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
        }

        isTab = MyDevice.isTab(this);

        // Both branches load the same layout. isTab still chooses the dialog classes and the size
        // ratios used in initLayouts.
        if (isTab) {
            setContentView(R.layout.activity_kids_desk);
        } else {
            setContentView(R.layout.activity_kids_desk);
        }
        ButterKnife.bind(this);

        try {
            deskColor = getResources().getColor(R.color.colorKidsDesk, null);

            resManager = ResManager.getInstance(this);
            // Resumes the shared stopwatch; onPause pauses it again.
            StopWatchTimer.getInstance().resume();
            initializeDrawingView();
            initLayouts();
            initCrashedData();
            initTool();
            refreshWithSubscription();
            setStickerLayerListener();
            showMainBrushView();
            // On the first visit the tooltip guide opens after 1 s. Its last step then opens the
            // stencil dialog and clears the first-visit flag. Otherwise showColoringPagesDialog
            // runs, and that only acts for new artworks.
            if (SharedPref.getInstance(this).getIsFirstTimeInKidsDesk()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        showToolTips();
                    }
                }, 1000);

            } else {
                showColoringPagesDialog();
            }
            soundEffectPlayer = SoundManager.getInstance(this);
            progressHudDialog = new ProgressHudDialog(this, isTab, windowWidth, windowHeight);
        } catch (Exception e) {
            // Any failure during setup closes the screen rather than leaving it half built.
            if (!isDestroyed())
                finish();
        }

    }

    /**
     * Only a touch-down on the sticker layer matters here: it marks the artwork as changed so
     * leaving asks to save. The other callbacks are left empty.
     */
    private void setStickerLayerListener() {
        stickerLayer.setLayerListener(new StickerLayerListener() {
            @Override
            public void onLayerTouchDown() {
                isDrawnOnce = true;
            }

            @Override
            public void onLayerBackgroundTouchUp() {

            }

            @Override
            public void onLayerTouchUp() {

            }

            @Override
            public void onStickerFlip(boolean isFLip) {

            }
        });
    }

    /**
     * Acts only for new artworks, 3 s after creation. It hides the filling overlay, then opens the
     * sticker dialog for daily content. Otherwise it opens the tooltip guide if the intent asked
     * for it, or else the stencil (coloring pages) dialog, unless the guide is already on screen.
     */
    private void showColoringPagesDialog() {

        if (isNewArtwork) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideFillingProgressDialog();
                    if (isFromDailyContent) {
                        if (isTab) {
                            stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                        } else {
                            stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                        }

                    } else {
                        if (isShowToolTips) {
                            showToolTips();
                        } else {
                            if (!isShowToolTipsDialog) {
                                if (isTab) {
                                    stencilContentDialogTab.showDialog(isLandscape, isSubscribed);
                                } else {
                                    stencilContentDialogPhone.showDialog(isLandscape, isSubscribed);
                                }
                            }
                        }

                    }
                }
            }, 3000);

        }

    }

    /**
     * Reads the persisted subscription flag and pushes it to every dialog and to the brush
     * adapter. Null checks are needed because only the tab or the phone dialog pair is ever
     * created, and the first call can come before initLayouts builds any. Callers that change the
     * flag persist it first so this read sees the new value.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(KidsDeskActivity.this).getSubscriptionStatus();
        if (exportDialog != null) {
            exportDialog.setIsSubscribed(isSubscribed);
        }
        if (stickerContentDialogPhone != null) {
            stickerContentDialogPhone.setIsSubscribed(isSubscribed);
        }
        if (stickerContentDialogTab != null) {
            stickerContentDialogTab.setIsSubscribed(isSubscribed);
        }
        if (stencilContentDialogPhone != null) {
            stencilContentDialogPhone.setIsSubscribed(isSubscribed);
        }
        if (stencilContentDialogTab != null) {
            stencilContentDialogTab.setIsSubscribed(isSubscribed);
        }
        if (kidsBrushRecyclerAdapter != null) {
            kidsBrushRecyclerAdapter.setIsSubscribed(isSubscribed);
        }
        // When subscribed, the premium button is dimmed to 0.4 and cannot be clicked. When not
        // subscribed it is fully opaque and clickable.
        if (isSubscribed) {
            btnPremiumTool.setAlpha(0.4f);
            btnPremiumTool.setClickable(false);
            btnPremiumTool.setEnabled(false);
        } else {
            btnPremiumTool.setAlpha(1.0f);
            btnPremiumTool.setClickable(true);
            btnPremiumTool.setEnabled(true);
        }

        // An open subscription dialog is closed as soon as a subscription is seen.
        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    /**
     * Shows the progress overlay, then after 5 s applies the saved wand effect and sound settings
     * and picks the starting brush. A swallowed exception there leaves the overlay visible until
     * hideProgressDialog runs elsewhere, such as in onCanvasReady.
     */
    private void initTool() {
        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    enableParticles(SharedPref.getInstance(KidsDeskActivity.this).getEffect("kd_wand_effect"));
                    soundManager.toggleSound(SharedPref.getInstance(KidsDeskActivity.this).getEffect("sounds"));
                    // A new artwork, or a reopened one without a stencil, starts on chalk
                    // (category 3). A reopened artwork with a stencil is left to the fill bucket
                    // selection that initLayouts posts with the same 5 s delay.
                    if (!isNewArtwork) {
                        if (!hasStencil()) {
                            kdDrawingTools.setKDBrushOptions(3);
                            enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
                            selectBrush(3);
                        }
                    } else {
                        kdDrawingTools.setKDBrushOptions(3);
                        enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
                        selectBrush(3);
                    }
                    // Only new artworks are cleared. A reopened artwork keeps the content the
                    // canvas loaded.
                    if (isNewArtwork) {
                        clearCanvas();
                    }
                    hideProgressDialog();
                } catch (Exception e) {
                }

            }
        }, 5000);

        // Highlights chalk at once, before the delayed brush setup, so the toolbox matches the
        // default selectedMainBrushID of 3.
        mainToolChalkContainer.select();
    }

    /**
     * Derives every panel size from the window size. With a 1300 by 800 window:
     * toolsContainerHeight is 100, the brush list is 150 high and 1100 wide, and drawingViewHeight
     * is 800 - 100 - 300/8 = 663. It also reads the artwork selection from the intent and builds
     * all dialogs and listeners.
     */
    private void initLayouts() {

        int toolsContainerHeight = windowWidth / 13;
        int bottomContainerHeight = toolsContainerHeight * 3;
        int bottomBrushListContainerHeight = bottomContainerHeight / 2;
        int bottomBrushListContainerWidth = windowWidth - (toolsContainerHeight * 2);
        // Subtracts the bottom toolbar height plus three eighths of it. For a tools height of 100
        // that is 100 + 37 (integer division).
        drawingViewHeight = windowHeight - toolsContainerHeight - ((toolsContainerHeight*3) / 8);
        int toolTipDialogSize = windowHeight / 15;
        int kdBrushDialogHeight;
        int kdBrushDialogWidth = windowWidth / 4;
        // Tablets get a 4:3 canvas and phones 16:9. With a height of 663 that gives widths of 884
        // and 1178. The brush dialog height is 11/20 of the window on tablets (440 for 800) and
        // 2/3 on phones (533).
        if (isTab) {
            kdBrushDialogHeight = (windowHeight * 11) / 20;
            drawingViewWidth = (drawingViewHeight * 4) / 3;
            specialBrushDelayMilli = 1800;
        } else {
            kdBrushDialogHeight = (windowHeight * 2) / 3;
            drawingViewWidth = (drawingViewHeight * 16) / 9;
            specialBrushDelayMilli = 1500;
        }

        // Intent extras: "art" names the artwork to open, "newArtwork" defaults to true, and the
        // tooltip and daily content flags default to false. saveArt must not be null, because its
        // fields are read at once.
        String selectedArt = getIntent().getStringExtra("art");
        saveArt = SavedArtworksManager.getInstance(this).getArtwork(selectedArt);
        isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
        isShowToolTips = getIntent().getBooleanExtra("isShowToolTips", false);
        isFromDailyContent = getIntent().getBooleanExtra("isDailyContent", false);
        stickePackName = getIntent().getStringExtra("stickerPackName");
        ArtworkBackupModel artworkBackupModel = saveArt.getArtworkBackupModel();
        setSavePath(saveArt.getArtworkPath());
        try {
            if (saveArt.isBackupArtwork()) {
                // CANVAS_SIZE is a comma separated "width,height" pair. "1200,900" gives 1200 wide
                // and 900 high. A parse failure is logged and the backup fields keep their earlier
                // values.
                List<String> myList = new ArrayList<String>(Arrays.asList((artworkBackupModel.getCANVAS_SIZE()).split(",")));
                backupCanvasWidth = Integer.parseInt(myList.get(0));
                backupCanvasHeight = Integer.parseInt(myList.get(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A reopened artwork recovers the name of the stencil it was saved with. Both stencil
            // names start equal, and the image path is built as <external files dir>/<name>.png.
            if (!isNewArtwork) {
                previousStencilName = SavedArtworksManager.getInstance(this).getSavedStencilName(saveArt);
                newStencilName = previousStencilName;
                newStencilPath = getExternalFilesDir(null) + "/" + previousStencilName + ".png";
                System.out.println("SAVED_STENCIL_NAME          " + newStencilName + "    " + newStencilPath);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isNewArtwork) {
            try {
                // After 5 s, matching initTool's delay, restores a reopened artwork. A stencil
                // switches the tool to the fill bucket, and saved stickers are rebuilt from their
                // stored matrices, image paths and flip data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hasStencil()) {
                            selectFillBucketForStencil();
                        }
                        if (saveArt.getStickerLayerModel() != null && saveArt.getStickerLayerModel().getStickerImagesPath().size() > 0 && stickerLayer != null && saveArt.getStickerLayerModel().getStickerMatrices() != null) {
                            ArrayList<String> imagePaths = ResManager.getInstance(getApplicationContext()).getNewStickerImagePathsList(saveArt.getStickerLayerModel().getStickerImagesPath(), saveArt);
                            stickerLayer.setStickerData(MatrixConverter.saveMatrixListToMatrix(saveArt.getStickerLayerModel().getStickerMatrices()), imagePaths);
                            stickerLayer.setFlipData(saveArt.getStickerLayerModel().getStickerFlipModel());
                        }
                    }
                }, 5000);

                // A reopened artwork counts as drawn straight away, so Home offers to save instead
                // of silently discarding it.
                isDrawnOnce = true;
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // The inherited canvas width and height take the backup size for backup artworks and the
        // computed drawing view size otherwise.
        if (saveArt.isBackupArtwork()) {
            width = backupCanvasWidth;
            height = backupCanvasHeight;
        } else {
            height = drawingViewHeight;
            width = drawingViewWidth;
        }

        // Dialogs are built once here and reused. Each gets the device type, the window size and
        // usually the desk colour for its layout.
        customAlertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);
        brushSizeDialog = new KDBrushSizeDialog(this, isTab, windowWidth, windowHeight, deskColor);
        eraserSizeDialog = new KDBrushSizeDialog(this, isTab, windowWidth, windowHeight, deskColor);
        subscriptionManager = new SubscriptionManager(this);

        kidsMyArtworksDialog = new KidsMyArtworksDialog(this, isTab, windowWidth, windowHeight, isSubscribed);
        kidsMyArtworksDialog.setKidsMyArtworkDialogListener(new KidsMyArtworksDialog.KidsMyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt saveArt) {

                // Offers a new page for the artwork picked in My Artworks. Button 2 (NEW_PAGE in
                // that slot) switches artworks and button 3 (cancel) clears the list selection.
                customAlertDialog.showDialog(null, null, null, getString(R.string.NEW_PAGE), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                        buttonId -> {
                            switch (buttonId) {
                                case 2:
                                    // The field KidsDeskActivity.this.saveArt (the open artwork)
                                    // is deleted only if nothing was drawn. The lambda's own
                                    // saveArt parameter (the picked artwork) is passed on to
                                    // finishWithOpenNewArtWork.
                                    kidsMyArtworksDialog.dismissDialog();
                                    if (!isDrawnOnce) {
                                        SavedArtworksManager.getInstance(KidsDeskActivity.this).deleteArtwork(KidsDeskActivity.this.saveArt);
                                    }
                                    // With a stencil, its images are written first (type 2). The
                                    // artwork is then saved (type 5) before the screen closes with
                                    // result code 240.
                                    if (hasStencil()) {
                                        export(2);
                                    }
                                    export(5);
                                    finishWithOpenNewArtWork(saveArt);
                                    break;
                                case 3:
                                    kidsMyArtworksDialog.unselectAllArtworks();
                                    break;
                            }
                        });
            }
        });

        // Purchase results from the subscription dialog are persisted before
        // refreshWithSubscription, which reads the flag back from SharedPref.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();

        });
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isSaved) {
                Log.d("ExportDialog", "Dialog dismissed!");
                // Counts saves between rate prompts. If the stored count is 4 and this dismissal
                // saved, the rate dialog shows and 0 is stored. Otherwise a saving non-subscriber
                // sees an interstitial ad, and the count goes up by one even when nothing was
                // saved.
                int cnt = SharedPref.getInstance(KidsDeskActivity.this).getRateDialogShowCount();
                if (cnt > 3 && isSaved) {
                    rateDialog.showDialog(isLandscape, isSubscribed, false);
                    cnt = 0;
                } else {
                    if (isSaved) {
                        if (!isSubscribed) {
                            XploreInterstitialAdManager.getInstance(KidsDeskActivity.this).showAds(KidsDeskActivity.this, isSubscribed);
                        }
                    }
                    cnt++;
                }
                SharedPref.getInstance(KidsDeskActivity.this).setRateDialogShowCount(cnt);
            }
        }, subscriptionDialog, isSubscribed, 2, deskColor);
        // Saving from the export dialog runs export type 7, the same gallery save as the save
        // button, and skips the permission check that the save button does.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                export(7);
            }
        });

        soundManager = SoundManager.getInstance(this);
        kdSettingsDialog = new KDSettingsDialog(this, isTab, windowWidth, windowHeight, deskColor);
        // Settings changes take effect at once: the wand toggle calls enableParticles, the sound
        // toggle calls soundManager, and the guide option reopens the tooltips.
        kdSettingsDialog.setListener(new KDSettingsDialog.KDSettingsListener() {
            @Override
            public void onReviewUsClicked() {
                startHuaweiAppGallery();
            }

            @Override
            public void onWandEffectClicked(boolean value) {
                enableParticles(value);
            }

            @Override
            public void onSoundClicked(boolean value) {
                soundManager.toggleSound(value);
            }

            @Override
            public void onOkClicked() {
            }

            @Override
            public void onGuideClicked() {
                showToolTips();
            }
        });

        // Only the pair matching isTab is created; the other two dialog fields stay null. Every
        // later use picks by isTab, and refreshWithSubscription checks for null.
        if (isTab) {
            stickerContentDialogTab = new StickerContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, toolTipDialogSize, deskColor, 101, new StickerContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String stickerFilePath) {
                    // Copies the sticker file into the artwork folder under its last path segment.
                    // For example ".../cat.png" becomes <artworkPath>cat.png, so the artwork keeps
                    // its own copy before the sticker is added to the layer.
                    String name = resManager.getLastWordAfterSlash(stickerFilePath);
                    String dest = saveArt.getArtworkPath() + name;
                    resManager.copyFile(stickerFilePath, dest);
                    stickerBitmap = bitmap;
                    stickerPath = stickerFilePath;
                    setStickerBitmap();
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {

                }
            }, isSubscribed);

            stencilContentDialogTab = new StencilContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, drawingViewWidth, drawingViewHeight, toolTipDialogSize, deskColor, 101, new StencilContentDialogTab.StencilContentDialogListener() {
                @Override
                public void onContentSelected(String stencilName, Bitmap imageForDownload, String stencilPath, String name) {
                    // Chooses how to switch to the picked stencil. Without a current stencil, a
                    // drawn canvas asks first, while an untouched one switches at once. With a
                    // current stencil it always asks. Each path ends in export type 4, which
                    // clears the canvas and loads the new stencil.
                    newStencilName = stencilName;
                    newStencilPath = stencilPath;
                    if (!hasStencil()) {
                        if (isDrawnOnce) {
                            customAlertDialog.showDialog(null, null, null, getString(R.string.NEW_PAGE), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                                    buttonId -> {
                                        switch (buttonId) {
                                            case 2:
                                                // Saves the current artwork (type 5) before type 4
                                                // clears and replaces it; reversing the order would
                                                // save the new, empty page.
                                                export(5);
                                                export(4);
                                                isImportNewStencil = true;
                                                break;
                                            case 3:
                                                isImportNewStencil = false;
                                                break;
                                        }
                                    });
                        } else {
                            // An untouched new artwork is deleted before switching so an empty
                            // artwork is not left behind.
                            if(isNewArtwork) {
                                SavedArtworksManager.getInstance(KidsDeskActivity.this).deleteArtwork(saveArt);
                            }
                            export(4);
                            isImportNewStencil = true;
                        }
                    } else {
                        customAlertDialog.showDialog(null, null, null, getString(R.string.NEW_PAGE), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                                buttonId -> {
                                    switch (buttonId) {
                                        case 2:
                                            // Type 8 writes the stencil images and artwork data
                                            // under previousStencilName and then moves
                                            // previousStencilName to the new name, before type 4
                                            // loads the new stencil.
                                            export(8);
                                            export(4);
                                            isImportNewStencil = true;

                                            break;
                                        case 3:
                                            isImportNewStencil = false;
                                            break;
                                    }
                                });
                    }
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {

                }
            }, isSubscribed);
            // Opens the sticker dialog at the pack named by the "stickerPackName" intent extra.
            stickerContentDialogTab.setCategory(stickePackName);
        } else {
            stickerContentDialogPhone = new StickerContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, toolTipDialogSize, deskColor, 101, new StickerContentDialogPhone.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String stickerFilePath) {
                    String name = resManager.getLastWordAfterSlash(stickerFilePath);
                    String dest = saveArt.getArtworkPath() + name;
                    resManager.copyFile(stickerFilePath, dest);
                    stickerBitmap = bitmap;
                    stickerPath = stickerFilePath;
                    setStickerBitmap();
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                }
            }, isSubscribed);

            stencilContentDialogPhone = new StencilContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, drawingViewWidth, drawingViewHeight, toolTipDialogSize, deskColor, 101, new StencilContentDialogPhone.StencilContentDialogListener() {
                @Override
                public void onContentSelected(String stencilName, Bitmap imageForDownload, String stencilPath, String name) {
                    // Same stencil switching flow as the tablet dialog, with the same
                    // save-then-load export order.
                    newStencilName = stencilName;
                    newStencilPath = stencilPath;
                    if (!hasStencil()) {
                        if (isDrawnOnce) {
                            customAlertDialog.showDialog(null, null, null, getString(R.string.NEW_PAGE), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                                    buttonId -> {
                                        switch (buttonId) {
                                            case 2:
                                                export(5);
                                                export(4);
                                                isImportNewStencil = true;
                                                break;
                                            case 3:
                                                isImportNewStencil = false;
                                                break;
                                        }
                                    });
                        } else {
                            if(isNewArtwork) {
                                SavedArtworksManager.getInstance(KidsDeskActivity.this).deleteArtwork(saveArt);
                            }
                            export(4);
                            isImportNewStencil = true;
                        }
                    } else {
                        customAlertDialog.showDialog(null, null, null, getString(R.string.NEW_PAGE), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                                buttonId -> {
                                    switch (buttonId) {
                                        case 2:
                                            export(8);
                                            export(4);
                                            isImportNewStencil = true;

                                            break;
                                        case 3:
                                            isImportNewStencil = false;
                                            break;
                                    }
                                });
                    }
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                }
            }, isSubscribed);

            // Opens the phone sticker dialog at the pack named in the intent.
            stickerContentDialogPhone.setCategory(stickePackName);
        }
        // Must be created before the brush options are read below, and before initTool's delayed
        // brush setup.
        kdDrawingTools = new KDDrawingTools(isTab, this);

        kdWowBrushDialog = new KDWowBrushDialog(this, isTab, windowWidth, windowHeight, kdBrushDialogWidth, kdBrushDialogHeight, bottomBrushListContainerHeight);
        kdWowBrushDialog.setListener(new KDWowBrushDialog.WowBrushDialogListener() {
            @Override
            public void onWowBrushSelect(int pos) {
                // A shape brush from the wow dialog is category 9. It becomes both the active and
                // the remembered category, and the special brush, the eraser and the dialog's
                // special wow highlight are cleared.
                selectedBrushID = 9;
                selectedBrushIDForSpecial = 9;
                deselectSpecialBrush();
                deselectEraser();
                kdWowBrushDialog.deselectSpecialWowBrush();
                mainToolBox.startAnimation(SlidingOption.topToBottomAnimationBottom(mainToolBox, 300));
                rvKidsBrush.setVisibility(View.VISIBLE);
                rvKidsBrush.setLayoutAnimation(rvAnimationIn);
                kdDrawingTools.setKDBrushOptions(9);
                // Subscribers get list index pos - 1, so pos 3 selects index 2. Others get -1,
                // which selects no item and skips the brush settings block below, so the canvas
                // keeps its earlier brush.
                if (isSubscribed) {
                    kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(pos - 1);
                } else {
                    kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(-1);
                }
                rvKidsBrush.scrollToPosition(pos - 1);
                rvKidsBrush.setLayoutAnimation(rvAnimationIn);
                kidsBrushRecyclerAdapter.setImageListArray(kdDrawingTools.getSelectedBrushOptions(), 9, true, pos);
                kidsBrushRecyclerAdapter.notifyDataSetChanged();
                isFillBucketSelect = false;
                isMainToolVisible = false;
                wowPosition = pos;
                if (isSubscribed) {
                    enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
                    setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    // Loads the mask from assets, e.g. pos 3 reads
                    // BrushShapes/shape_mask_brushes_3.png. It is saved to a file under the tag
                    // "pattern", and that file name is handed to the canvas.
                    setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getBrushBitmapsFromAsset(pos, "BrushShapes", "shape_mask_brushes_"), "pattern"));
                    setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), false);
                    setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                }
                kdSpecialBrushIconImage.setVisibility(View.VISIBLE);
                // The icon uses the drawable resource shape_mask_brushes_<pos>, looked up by name
                // through getDrawable, scaled to 108 by 239 and tinted with a fixed colour.
                Glide.with(KidsDeskActivity.this).load(getDrawable("shape_mask_brushes_" + pos)).apply(new RequestOptions().override(108, 239)).into(kdSpecialBrushIconImage);
                kdSpecialBrushIconImage.setColorFilter(Color.parseColor("#D91E40"));
                loadSpecialBrushImage();
                // Locks the category button for the same delay loadSpecialBrushImage waits before
                // sliding in the special brush panel.
                enableCategoryBtn(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableCategoryBtn(true);
                    }
                }, specialBrushDelayMilli);
            }

            @Override
            public void onSpecialWowBrushSelect(int pos) {

                // Mirror of onWowBrushSelect for category 10. It clears the dialog's shape brush
                // highlight instead, and saves the mask under the tag "wow".
                selectedBrushID = 10;
                selectedBrushIDForSpecial = 10;
                deselectSpecialBrush();
                deselectEraser();
                kdWowBrushDialog.deselectWowBrush();
                mainToolBox.startAnimation(SlidingOption.topToBottomAnimationBottom(mainToolBox, 300));
                rvKidsBrush.setVisibility(View.VISIBLE);
                rvKidsBrush.setLayoutAnimation(rvAnimationIn);
                kdDrawingTools.setKDBrushOptions(10);
                if (isSubscribed) {
                    kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(pos - 1);
                } else {
                    kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(-1);
                }
                rvKidsBrush.scrollToPosition(pos - 1);
                rvKidsBrush.setLayoutAnimation(rvAnimationIn);
                kidsBrushRecyclerAdapter.setImageListArray(kdDrawingTools.getSelectedBrushOptions(), 10, true, pos);
                kidsBrushRecyclerAdapter.notifyDataSetChanged();
                isFillBucketSelect = false;
                isMainToolVisible = false;
                wowPosition = pos;
                if (isSubscribed) {
                    enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
                    setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getBrushBitmapsFromAsset(pos, "BrushShapes", "shape_mask_brushes_"), "wow"));
                    setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), false);
                    setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                }
                kdSpecialBrushIconImage.setVisibility(View.VISIBLE);
                Glide.with(KidsDeskActivity.this).load(getDrawable("shape_mask_brushes_" + pos)).apply(new RequestOptions().override(108, 239)).into(kdSpecialBrushIconImage);
                kdSpecialBrushIconImage.setColorFilter(Color.parseColor("#D91E40"));
                loadSpecialBrushImage();
                enableCategoryBtn(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableCategoryBtn(true);
                    }
                }, specialBrushDelayMilli);
            }
        });
        // Closing the wow dialog clears the main tool guard, since a wow pick does not pass
        // through showMainBrushView.
        kdWowBrushDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isMainButtonSelected = false;
            }
        });

        int kdSpecialBrushContainerWidth;
        // Width left for the special brush panel after taking away a 419:594 slice of the list
        // height. With 1100 wide and 150 high: 1100 - 105 = 995. That gives 995*2/33 = 60 on
        // tablets and 995*2/25 = 79 on phones.
        int kdSpecialBrushContainerWidthForDiv = bottomBrushListContainerWidth - (bottomBrushListContainerHeight * 419 / 594);
        if (isTab) {
            kdSpecialBrushContainerWidth = (kdSpecialBrushContainerWidthForDiv * 2) / 33;
        } else {
            kdSpecialBrushContainerWidth = (kdSpecialBrushContainerWidthForDiv * 2) / 25;
        }
        kdSpecialBrushContainer.getLayoutParams().width = kdSpecialBrushContainerWidth;
        // The special brush button pops up by a quarter of its panel width, 15 for a 60 wide
        // panel.
        kdSpecialBrushBtn.setTranslationValues(kdSpecialBrushContainerWidth / 4);
        // Bottom margin for the icon: (60*300/500)/3 = 12 for a 60 wide panel. The icon itself is
        // half the panel width, 30.
        int kdSpecialBrushInvisibleHeight = (kdSpecialBrushContainerWidth * 300 / 500) / 3;
        int kdSpecialBrushImgSize = kdSpecialBrushContainerWidth / 2;

        ((FrameLayout.LayoutParams) kdSpecialBrushIconImage.getLayoutParams()).setMargins(0, 0, 0, kdSpecialBrushInvisibleHeight);
        kdSpecialBrushIconImage.getLayoutParams().width = kdSpecialBrushImgSize;
        kdSpecialBrushIconImage.getLayoutParams().height = kdSpecialBrushImgSize;

        // Layout animations for the brush list sliding in from and out to the bottom. They are
        // swapped on rvKidsBrush before each notifyDataSetChanged.
        rvAnimationIn = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        rvAnimationOut = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_to_bottom);

        // Loading animations are half the toolbar height, 50 for a 100 high toolbar.
        int progressViewSize = toolsContainerHeight / 2;
        animLoading.getLayoutParams().height = progressViewSize;
        animLoadingFilling.getLayoutParams().height = progressViewSize;
        if (saveArt.isBackupArtwork()) {
            drawingViewContainer.getLayoutParams().width = backupCanvasWidth;
            drawingViewContainer.getLayoutParams().height = backupCanvasHeight;
        } else {
            drawingViewContainer.getLayoutParams().width = drawingViewWidth;
        }
        // Side panels split the leftover width. With 1300 wide and 884 for the canvas, each is
        // 208.
        rightToolContainer.getLayoutParams().width = leftToolContainer.getLayoutParams().width = (windowWidth - drawingViewWidth) / 2;
        bottomContainer.getLayoutParams().height = toolsContainerHeight;
        upperToolsContainer.getLayoutParams().height = drawingViewHeight;
        bottomBrushListContainer.getLayoutParams().height = bottomBrushListContainerHeight;
        bottomBrushListContainer.getLayoutParams().width = bottomBrushListContainerWidth;
        // The list container is 1.25 times the toolbar height, 125 for 100.
        rvContainerKidsBrush.getLayoutParams().height = toolsContainerHeight * 5 / 4;

        // The adapter below is built with chalk options (category 3), matching the starting brush.
        kdDrawingTools.setKDBrushOptions(3);

        kidsBrushRecyclerAdapter = new KidsBrushRecyclerAdapter(this, kdDrawingTools.getSelectedBrushOptions(), kdSpecialBrushContainerWidthForDiv, 3, isTab, false);
        kidsBrushRecyclerAdapter.setClickListener(KidsDeskActivity.this);
        rvKidsBrush.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvKidsBrush.scrollToPosition(kdDrawingTools.getSelectedBrushOptions().getDefaultSelectedBrushID());
        rvKidsBrush.setAdapter(kidsBrushRecyclerAdapter);

        mainToolPenContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolPencilContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolChalkContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolMarkerContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolFillBucketContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolGlitterContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolGradientContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolShapeAndWowContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolWatercolorContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        mainToolPatternContainer.setTranslationValues(kdSpecialBrushContainerWidth / 3);
        // Undo and redo start dimmed; canUndoRedo brightens them after the first canvas change.
        btnUndoTool.setAlpha(0.4f);
        btnRedoTool.setAlpha(0.4f);
        // The New button stays disabled until onCanvasChange enables it, or clearCanvas disables
        // it again.
        enableNewCanvasBtn(false);

    }

    /**
     * Returns result code 240 with the picked artwork's path and desk id, then leaves the canvas.
     * onCanvasExit later finishes the activity.
     */
    private void finishWithOpenNewArtWork(SaveArt saveArt) {
        try {
            Intent intent = new Intent();
            intent.putExtra("previous_artwork", saveArt.getArtworkPath());
            intent.putExtra("deskID", saveArt.getDeskId());
            setResult(240, intent);
            resetZoom();
            exitCanvas();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
        } catch (Exception e) {
            Toast.makeText(KidsDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the store link from ConfigManager. If no activity can handle it, the exception is only
     * logged.
     */
    private void startHuaweiAppGallery() {
        try {
            Uri uri = Uri.parse(ConfigManager.getInstance(this).getStoreLink());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links a stencil to an artwork. If no path is stored for the stencil, or the stored artwork
     * is no longer on external storage, the stencil is mapped to the current artwork. If the
     * stored artwork exists, the current one is deleted and the stored one reopened, so each
     * stencil keeps one artwork.
     */
    final void createStencilArtworkPath(String stencilName) {
        try {
            if (ResManager.getInstance(this).getStencilArtworkPath(stencilName) != null && !ResManager.getInstance(this).getStencilArtworkPath(stencilName).equals("")) {
                if (!ResManager.getInstance(this).checkArtworkInExternalStorage(ResManager.getInstance(this).getStencilArtworkPath(stencilName))) {
                    ResManager.getInstance(this).saveStencilArtworkPath(stencilName, saveArt.getArtworkPath());
                } else {
                    // Switching artworks needs both the new save path and a refreshed document
                    // path on the canvas. Otherwise later saves go to the deleted folder.
                    SavedArtworksManager.getInstance(this).deleteArtwork(saveArt);
                    String artworkPath = ResManager.getInstance(this).getStencilArtworkPath(stencilName);
                    saveArt = SavedArtworksManager.getInstance(this).getArtwork(artworkPath);
                    setSavePath(saveArt.getArtworkPath());
                    setDocumentPath();


                }
            } else {
                ResManager.getInstance(this).saveStencilArtworkPath(stencilName, saveArt.getArtworkPath());


            }
        } catch (Exception e) {
            // Any failure falls back to mapping the stencil to the current artwork.
            ResManager.getInstance(this).saveStencilArtworkPath(stencilName, saveArt.getArtworkPath());

        }
        // Writes the crash record again because saveArt may have changed above.
        initCrashedData();


    }


    /**
     * Reopens the artwork stored for a stencil if a path exists; otherwise it creates a fresh
     * artwork and points the canvas at it.
     */
    private void setStencilArtwork(String stencilName) {
        if (ResManager.getInstance(this).getStencilArtworkPath(stencilName) != null && !ResManager.getInstance(this).getStencilArtworkPath(stencilName).equals("")) {

            try {
                String artworkPath = ResManager.getInstance(this).getStencilArtworkPath(stencilName);
                System.out.println("STENCIL_OLD_ARTWORK_PATH    CREATE_AGAIN   ARTWORK_NAME  " + artworkPath);

                saveArt = SavedArtworksManager.getInstance(this).getArtwork(artworkPath);

                setSavePath(saveArt.getArtworkPath());
                setDocumentPath();

                System.out.println("STENCIL_OLD_ARTWORK_PATH    NOT_CREATE_AGAIN    " + saveArt.getArtworkPath());
            } catch (Exception e) {
                System.out.println("STENCIL_OLD_ARTWORK_PATH    CREATE_AGAIN    " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            System.out.println("STENCIL_OLD_ARTWORK_PATH    CREATE_AGAIN    not exception");
            createNewArtwork();
        }
    }

    /**
     * Looks up a drawable id by name. Android returns 0 when no drawable has that name.
     */
    private int getDrawable(String name) {
        return getResources().getIdentifier(name,
                "drawable", getPackageName());
    }

    /**
     * Resets the page completely. It empties and rebuilds the sticker layer, removes the stencil
     * overlay and background, clears strokes and zoom, then disables New and clears isDrawnOnce.
     * The current brush is applied again, and particles are set from the saved preference.
     */
    final void clearCanvas() {
        if (stickerLayer != null) {
            stickerLayer.removeAllViews();
            stickerLayer.initView();
        }
        removeOverlayStencil();
        removeBackground();
        clear();
        resetZoom();
        enableNewCanvasBtn(false);
        isDrawnOnce = false;
        setSelectedBrush(selectedBrushID);
        enableParticles(SharedPref.getInstance(KidsDeskActivity.this).getEffect("kd_wand_effect"));
    }

    /**
     * Re-applies a brush without touching the list. Wow categories 9 and 10 only need colour and
     * size. The eraser (11) needs its own type and size. Every other category goes through
     * selectBrush.
     */
    private void setSelectedBrush(int selectedBrushID) {
        if (selectedBrushID == 9 || selectedBrushID == 10) {
            if (isWowSpecial) {
                setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), true);
            } else {
                setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), false);
            }
            setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
        } else if (selectedBrushID == 11) {
            setBrushType(kdDrawingTools.getEraserBrushOptions().getBrushType());
            setBrushSize((int) kdDrawingTools.getEraserBrushOptions().getCurrentSize());
        } else {
            selectBrush(selectedBrushID);
        }
    }

    /**
     * Loads a stencil overlay and shows the progress overlay. onCanvasChange type 3 hides it again
     * while a stencil is present.
     */
    final void setKDOverlayStencil(String stencilName, String stencilPath) {
        showProgressDialog();
        setOverlayStencil(stencilName);
        // Works only if <stencilPath>BG.png exists. That image is registered with ADEView and
        // copied to save/temp-saved-layer0.png inside the artwork folder.
        if (ResManager.getInstance(KidsDeskActivity.this).checkImageInExternalStorage(stencilPath + "BG.png")) {
            ADEView.setOverlayStencilExist(ResManager.getInstance(this).getImageFileFromExternalStorage(stencilPath + "BG.png").getAbsolutePath());
            Bitmap bitmap = ResManager.getInstance(this).getImageInExternalStorage(stencilPath + "BG.png");
            String destinationPath = saveArt.getArtworkPath() + "save/temp-saved-layer0.png";
            ResManager.getInstance(this).saveImageInExternalStorage(bitmap, destinationPath);
            // Stickers are restored 3 s later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadStickers();
                }
            }, 3000);

        }
    }

    private void loadStickers() {
        // Every link of the sticker model must be present before restoring. The stored image paths
        // are first rewritten for this artwork's folder by getNewStickerImagePathsList.
        if (saveArt != null && saveArt.getStickerLayerModel() != null && saveArt.getStickerLayerModel().getStickerImagesPath().size() > 0 && stickerLayer != null && saveArt.getStickerLayerModel() != null && saveArt.getStickerLayerModel().getStickerMatrices() != null) {
            ArrayList<String> imagePaths = ResManager.getInstance(this).getNewStickerImagePathsList(saveArt.getStickerLayerModel().getStickerImagesPath(), saveArt);
            stickerLayer.setStickerData(MatrixConverter.saveMatrixListToMatrix(saveArt.getStickerLayerModel().getStickerMatrices()), imagePaths);
            stickerLayer.setFlipData(saveArt.getStickerLayerModel().getStickerFlipModel());
        }
    }

    private void setStickerBitmap() {
        if (stickerBitmap != null) {
            isDrawnOnce = true;
            // Removes selection controllers from existing stickers first, then adds the new
            // sticker at canvas size and applies the current zoom scale.
            stickerLayer.removeAllControllers();
            stickerLayer.addStickerView(stickerBitmap, drawingViewWidth, drawingViewHeight, stickerPath);
            stickerLayer.setStickerScaleFactor(scaleFactor);
        }
    }

    /**
     * Regaining focus re-applies fullscreen, locks the canvas colour picker and allows colour
     * changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
        ADEView.lockColorPicker(true);
        ADEView.lockColorChange(false);
    }

    private void initializeDrawingView() {
        initDrawingView();

    }

    @OnClick({R.id.btnUndoTool, R.id.btnRedoTool, R.id.btnNewTool, R.id.btnSizeTool, R.id.btnEraserTool, R.id.btnHomeTool, R.id.btnSaveTool, R.id.btnStickerTool, R.id.btnStencilTool, R.id.kdSpecialBrushBtn, R.id.btnExportTool, R.id.btnPrintTool, R.id.btnMyArtworksTool, R.id.btnSettingsTool, R.id.btnPremiumTool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSizeTool:
                // The size dialog edits the options of the active brush category.
                brushSizeDialog.showDialog(view, kdDrawingTools.getSelectedBrushOptions());
                break;
            case R.id.btnEraserTool:
                // Selecting the eraser comes first so the dialog edits eraser options and the
                // canvas already erases.
                selectEraser();
                eraserSizeDialog.showDialog(view, kdDrawingTools.getEraserBrushOptions());
                break;
            case R.id.btnUndoTool:
                setUndo();
                break;
            case R.id.btnRedoTool:
                setRedo();
                break;
            case R.id.btnNewTool:
                // Button 2 (NEW_PAGE) writes stencil images only for a stencil loaded from the
                // content dialog in this session. Type 6 then saves the thumbnail and JSON and
                // finishes with RESULT_OK.
                customAlertDialog.showDialog(null, null, null, getString(R.string.NEW_PAGE), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                        buttonId -> {
                            switch (buttonId) {
                                case 2:
                                    if (hasStencil()) {
                                        if (isImportNewStencil) {
                                            export(2);
                                        }
                                    }
                                    export(6);
                                    isImportNewStencil = false;
                                    break;
                                case 3:
                                    isImportNewStencil = false;
                                    break;
                            }
                        });
                break;
            case R.id.btnHomeTool:
                if (isDrawnOnce) {
                    // Button 1 (SAVE_AND_QUIT) saves (type 5) and finishes at once. Button 2
                    // (SAVE_AND_SYNC) saves through type 10, which later uploads or asks to sign
                    // in. Both write stencil images first when a stencil is loaded.
                    customAlertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT), getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                            buttonId -> {
                                switch (buttonId) {
                                    case 1:
                                        isSaveAndSync = false;
                                        if (hasStencil()) {
                                            export(2);
                                        }
                                        export(5);
                                        soundManager.stopSound();
                                        finishWithResult();
                                        break;
                                    case 2:
                                        isSaveAndSync = true;
                                        if (hasStencil()) {
                                            export(2);
                                        }
                                        export(10);
                                        soundManager.stopSound();
                                        break;
                                }
                            });
                } else {
                    // Nothing drawn: clears the crash record, deletes an untouched new artwork,
                    // and leaves without saving.
                    SharedPref.getInstance(this).saveCrashedArtwork(new CrashedArtwork(false));
                    if(isNewArtwork) {
                        SavedArtworksManager.getInstance(KidsDeskActivity.this).deleteArtwork(KidsDeskActivity.this.saveArt);
                    }
                    finishWithResult();
                }

                break;
            case R.id.btnSaveTool:
                // Saves to the gallery only if storage permission is already held. Otherwise
                // onRequestPermissionsResult runs the save once permission is granted.
                if (requestWritePermission()) {
                    export(7);
                }

                break;
            case R.id.btnStickerTool:
                if (isTab) {
                    stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                } else {
                    stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                }
                break;
            case R.id.btnStencilTool:
                // Writes the stencil images only when a stencil loaded in this session is on the
                // page, then shows the progress overlay for 1 s before opening the stencil dialog.
                if (hasStencil()) {
                    if (isImportNewStencil) {
                        export(2);
                    }
                }
                showProgressDialog();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (isTab) {
                            stencilContentDialogTab.showDialog(isLandscape, isSubscribed);
                        } else {
                            stencilContentDialogPhone.showDialog(isLandscape, isSubscribed);
                        }
                        hideProgressDialog();
                    }
                }, 1000);

                break;
            case R.id.btnExportTool:

                export(0);

                break;
            case R.id.btnPrintTool:

                export(9);

                break;
            case R.id.btnMyArtworksTool:
                kidsMyArtworksDialog.showDialog(isLandscape, isSubscribed, saveArt);
                break;
            case R.id.btnSettingsTool:
                kdSettingsDialog.showDialog();
                break;
            case R.id.btnPremiumTool:
                subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
                break;
            case R.id.kdSpecialBrushBtn:
                // The special brush needs a subscription; non-subscribers see the subscription
                // dialog. Tapping it again while item 25 is already selected does nothing.
                if (isSubscribed) {
                    if (kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID() != 25) {
                        soundEffectPlayer.playSound(SoundManager.Sounds.PENCIL_SELECT);
                        if (kidsBrushRecyclerAdapter != null)
                            kidsBrushRecyclerAdapter.deselectSelectedBrush();
                        kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(25);
                        kdSpecialBrushBtn.select();
                        deselectEraser();

                        // Rebuilds the brush for the remembered category. Wow categories reload
                        // their mask with the "wow" or "pattern" tag, gradient (7) resets its
                        // colours, and pattern (8) reloads its image. Any other category uses
                        // selectBrush.
                        if (selectedBrushIDForSpecial == 9 || selectedBrushIDForSpecial == 10) {
                            setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                            if (selectedBrushIDForSpecial == 10) {
                                setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getBrushBitmapsFromAsset(wowPosition, "BrushShapes", "shape_mask_brushes_"), "wow"));
                            } else if (selectedBrushIDForSpecial == 9) {
                                setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getBrushBitmapsFromAsset(wowPosition, "BrushShapes", "shape_mask_brushes_"), "pattern"));
                            }
                            setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), true);
                            setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());

                        } else if (selectedBrushIDForSpecial == 7) {
                            setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                            setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                            ADEView.setGradientColors(kdDrawingTools.addGradientColors(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()));
                        } else if (selectedBrushIDForSpecial == 8) {
                            setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                            // Item 25 plus one, so this reads
                            // Pattern/pattern_original_pattern_26.jpg.
                            setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getPatternBitmapsFromAsset(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID() + 1, "Pattern", "pattern_original_pattern_"), "pattern"));
                            setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());

                        } else {
                            selectBrush(selectedBrushIDForSpecial);
                        }
                        enableCategoryBtn(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enableCategoryBtn(true);
                            }
                        }, specialBrushDelayMilli);
                    }
                } else {
                    subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
                }
                break;
        }
    }

    /**
     * Checks storage write permission. If it is missing, the system request is started with code
     * 123 and false is returned, so the caller does not save now.
     */
    private boolean requestWritePermission() {
        int permissionCheckWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheckWriteStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            return false;

        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                // Walks the returned permissions in step with their results. A granted write
                // permission restores fullscreen and saves to the gallery 500 ms later.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            enableFullScreen();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    export(7);
                                }
                            }, 500);

                        }
                    }
                }
            }
        }
    }

    /**
     * Draws bmp2 at the origin over a copy of bmp1, with bmp1's size and config. Parts of bmp2
     * outside that size are cut off. Used to put the sticker layer onto the canvas export.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Shows the progress overlay and clears the crash record. After 3 s it sets RESULT_OK with an
     * empty bundle, resets zoom and leaves the canvas; onCanvasExit then finishes.
     */
    private void finishWithResult() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            SharedPref.getInstance(KidsDeskActivity.this).saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle returnIntent = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(returnIntent);
                    setResult(RESULT_OK, intent);

                    resetZoom();
                    exitCanvas();

                }
            }, 3000);

        } catch (Exception e) {
            Toast.makeText(KidsDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Makes the eraser active (category 11) without touching selectedBrushIDForSpecial. It clears
     * the highlight of the special brush or of the list item, whichever was selected, and sets the
     * selected item to -1. Then it applies eraser type and size.
     */
    private void selectEraser() {
        selectedBrushID = 11;
        isEraserSelect = true;
        eraserTool.setImageResource(R.drawable.im_kid_tool_eraser_selected);

        if (kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID() == 25) {
            if (kdSpecialBrushBtn != null)
                kdSpecialBrushBtn.deselect();
        } else {
            kidsBrushRecyclerAdapter.deselectSelectedBrush();
        }

        kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(-1);
        setBrushType(kdDrawingTools.getEraserBrushOptions().getBrushType());
        setBrushSize((int) kdDrawingTools.getEraserBrushOptions().getCurrentSize());

    }

    /**
     * Only resets the flag and the icon. Whatever brush is picked next must set its own type.
     */
    private void deselectEraser() {
        isEraserSelect = false;
        eraserTool.setImageResource(R.drawable.im_kid_tool_eraser);
    }

    /**
     * Read by onCanvasChange so erasing with the fill bucket category does not show the filling
     * overlay.
     */
    private boolean isEraserSelect = false;

    /**
     * Clears the special brush pop-up only when item 25 is the selected item.
     */
    private void deselectSpecialBrush() {
        if (kdSpecialBrushBtn != null) {

            if (kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID() == 25) {
                kdSpecialBrushBtn.deselect();
            }
        }
    }

    /**
     * Loads the special brush image of the current category. The panel slides in after
     * specialBrushDelayMilli.
     */
    private void loadSpecialBrushImage() {
        Glide.with(this).load(kdDrawingTools.getSelectedBrushOptions().getSpecialBrushResID()).apply(new RequestOptions().override(108, 239)).into(kdSpecialBrushImage);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                kdSpecialBrushContainer.startAnimation(SlidingOption.bottomToTopAnimationBottom(kdSpecialBrushContainer, 300));
            }
        }, specialBrushDelayMilli);
    }

    @OnClick({R.id.btnSelectCategory, R.id.mainToolPencil, R.id.mainToolPen, R.id.mainToolChalk, R.id.mainToolMarker, R.id.mainToolFillBucket, R.id.mainToolWatercolor, R.id.mainToolGlitter, R.id.mainToolGradient, R.id.mainToolShapeAndWow, R.id.mainToolPattern})
    public void onBottomViewsClicked(View view) {
        switch (view.getId()) {
            case R.id.mainToolPencil:
                // Each main tool runs only if no other tap was taken since the toolbox last
                // opened. It highlights its button only when the category changed, then records it
                // as selectedMainBrushID.
                if (!isMainButtonSelected) {
                    setMainToolBox(0);
                    if (selectedMainBrushID != 0) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolPencilContainer.select();
                    }
                    selectedMainBrushID = 0;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolWatercolor:
                if (!isMainButtonSelected) {
                    setMainToolBox(2);
                    if (selectedMainBrushID != 2) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolWatercolorContainer.select();
                    }
                    selectedMainBrushID = 2;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolShapeAndWow:
                if (!isMainButtonSelected) {
                    // Shape and wow only opens the wow dialog. No brush is applied until a wow
                    // brush is picked there.
                    kdWowBrushDialog.showDialog(view);
                    if (selectedMainBrushID != 9) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolShapeAndWowContainer.select();
                    }
                    selectedMainBrushID = 9;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolGradient:
                if (!isMainButtonSelected) {
                    setMainToolBox(7);
                    if (selectedMainBrushID != 7) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolGradientContainer.select();
                    }
                    selectedMainBrushID = 7;
                    isMainButtonSelected = true;
                    // Gradient and glitter also lock the category button for the special brush
                    // delay.
                    enableCategoryBtn(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableCategoryBtn(true);
                        }
                    }, specialBrushDelayMilli);
                }
                break;
            case R.id.mainToolGlitter:
                if (!isMainButtonSelected) {
                    setMainToolBox(6);
                    if (selectedMainBrushID != 6) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolGlitterContainer.select();
                    }
                    selectedMainBrushID = 6;
                    isMainButtonSelected = true;
                    enableCategoryBtn(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableCategoryBtn(true);
                        }
                    }, specialBrushDelayMilli);
                }
                break;
            case R.id.mainToolPen:
                if (!isMainButtonSelected) {
                    setMainToolBox(4);
                    if (selectedMainBrushID != 4) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolPenContainer.select();
                    }
                    selectedMainBrushID = 4;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolChalk:
                if (!isMainButtonSelected) {
                    setMainToolBox(3);
                    if (selectedMainBrushID != 3) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolChalkContainer.select();
                    }
                    selectedMainBrushID = 3;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolPattern:
                if (!isMainButtonSelected) {
                    setMainToolBox(8);
                    if (selectedMainBrushID != 8) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolPatternContainer.select();
                    }
                    selectedMainBrushID = 8;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolFillBucket:
                if (!isMainButtonSelected) {
                    setMainToolBox(1);
                    if (selectedMainBrushID != 1) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolFillBucketContainer.select();
                    }
                    selectedMainBrushID = 1;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.mainToolMarker:
                if (!isMainButtonSelected) {
                    setMainToolBox(5);
                    if (selectedMainBrushID != 5) {
                        deselectAllMainBrushes(selectedMainBrushID);
                        mainToolMarkerContainer.select();
                    }
                    selectedMainBrushID = 5;
                    isMainButtonSelected = true;
                }
                break;
            case R.id.btnSelectCategory:
                // The category button toggles between the toolbox and the brush list.
                showMainBrushView();
                break;
        }

    }

    /**
     * Toggles between the category toolbox and the brush list. Hiding the toolbox shows the list,
     * slides the special panel in after the delay for categories 6, 7, 9, 10 and 11, and locks the
     * category button for that delay. Showing the toolbox hides the list after its 300 ms
     * animation and re-opens the main tool guard.
     */
    private void showMainBrushView() {

        if (isMainToolVisible) {
            mainToolBox.startAnimation(SlidingOption.topToBottomAnimationBottom(mainToolBox, 300));
            rvKidsBrush.setVisibility(View.VISIBLE);
            rvKidsBrush.setLayoutAnimation(rvAnimationIn);
            kidsBrushRecyclerAdapter.notifyDataSetChanged();
            if (selectedBrushID == 9 || selectedBrushID == 10 || selectedBrushID == 6 || selectedBrushID == 7 || selectedBrushID == 11) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        kdSpecialBrushContainer.startAnimation(SlidingOption.bottomToTopAnimationBottom(kdSpecialBrushContainer, 300));
                    }
                }, specialBrushDelayMilli);
            }
            isMainToolVisible = false;
            enableCategoryBtn(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableCategoryBtn(true);
                }
            }, specialBrushDelayMilli);

        } else {
            rvKidsBrush.setLayoutAnimation(rvAnimationOut);

            if (selectedBrushID == 9 || selectedBrushID == 10 || selectedBrushID == 6 || selectedBrushID == 7 || selectedBrushID == 11) {
                kdSpecialBrushContainer.startAnimation(SlidingOption.topToBottomAnimationBottom(kdSpecialBrushContainer, 300));
            }
            kidsBrushRecyclerAdapter.notifyDataSetChanged();
            mainToolBox.startAnimation(SlidingOption.bottomToTopAnimationBottom(mainToolBox, 300));
            // The list is hidden only after the 300 ms slide out has played.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        rvKidsBrush.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 300);
            isMainToolVisible = true;
            isMainButtonSelected = false;
            enableCategoryBtn(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableCategoryBtn(true);
                }
            }, 300);

        }
    }

    /**
     * Deselects only the one container for the given id; the others are assumed already
     * deselected.
     */
    private void deselectAllMainBrushes(int selectedMainBrushID) {
        switch (selectedMainBrushID) {
            case 0:
                mainToolPencilContainer.deselect();
                break;
            case 4:
                mainToolPenContainer.deselect();
                break;
            case 3:
                mainToolChalkContainer.deselect();
                break;
            case 2:
                mainToolWatercolorContainer.deselect();
                break;
            case 1:
                mainToolFillBucketContainer.deselect();
                break;
            case 9:
                mainToolShapeAndWowContainer.deselect();
                break;
            case 7:
                mainToolGradientContainer.deselect();
                break;
            case 8:
                mainToolPatternContainer.deselect();
                break;
            case 6:
                mainToolGlitterContainer.deselect();
                break;
            case 5:
                mainToolMarkerContainer.deselect();
                break;
        }
    }

    /**
     * Dims to 0.4 and disables, or restores to full opacity and enables. Callers lock it while a
     * slide animation runs.
     */
    private void enableCategoryBtn(boolean status) {
        if (status) {
            btnSelectCategory.setAlpha(1.0f);
        } else {
            btnSelectCategory.setAlpha(0.4f);
        }
        btnSelectCategory.setEnabled(status);
        btnSelectCategory.setClickable(status);
    }

    /**
     * Called by the adapter when a list item is tapped. Categories 9 and 10 rebuild the wow mask
     * for wowPosition: item 25 uses the "wow" tag with special colour, other items the "pattern"
     * tag. All other categories go through selectBrush.
     */
    @Override
    public void onBrushClick(View view, int currentBrushItem, int currentCategory) {
        selectedBrushID = currentCategory;
        selectedBrushIDForSpecial = currentCategory;
        deselectSpecialBrush();
        deselectEraser();

        kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(currentBrushItem);

        if (currentCategory == 9 || currentCategory == 10) {
            enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
            if (currentBrushItem == 25) {
                setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                isWowSpecial = true;
                setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getBrushBitmapsFromAsset(wowPosition, "BrushShapes", "shape_mask_brushes_"), "wow"));
                setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), true);
            } else {
                setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                isWowSpecial = false;
                setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getBrushBitmapsFromAsset(wowPosition, "BrushShapes", "shape_mask_brushes_"), "pattern"));
                setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), false);
            }
            setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
        } else {
            selectBrush(currentCategory);
        }
    }

    /**
     * Tapping a locked brush opens the subscription dialog.
     */
    @Override
    public void onLockedBrushClick(int currentCategory) {
        if (subscriptionDialog != null) {
            subscriptionDialog.showDialog(KidsDeskActivity.this, isLandscape);
        }
    }

    /**
     * Back is ignored; the screen is left only through Home, New, My Artworks or the upload
     * callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Forces the fill bucket (category 1) when a stencil is on the page. It hides the special
     * panel and the toolbox if shown, clears eraser and wow highlights, and shows the fill bucket
     * list at its default item.
     */
    final void selectFillBucketForStencil() {
        deselectSpecialBrush();

        rvKidsBrush.setLayoutAnimation(rvAnimationOut);
        kidsBrushRecyclerAdapter.notifyDataSetChanged();
        if (selectedBrushID == 9 || selectedBrushID == 10 || selectedBrushID == 6 || selectedBrushID == 7) {
            kdSpecialBrushContainer.startAnimation(SlidingOption.topToBottomAnimationBottom(kdSpecialBrushContainer, 300));
        }
        if (isMainToolVisible) {
            mainToolBox.startAnimation(SlidingOption.topToBottomAnimationBottom(mainToolBox, 300));
            isMainToolVisible = false;
        }
        deselectEraser();
        kdWowBrushDialog.deselectSpecialWowBrush();
        kdWowBrushDialog.deselectWowBrush();
        isFillBucketSelect = true;

        rvKidsBrush.setVisibility(View.VISIBLE);
        rvKidsBrush.setLayoutAnimation(rvAnimationIn);
        kdDrawingTools.setKDBrushOptions(1);
        kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(kdDrawingTools.getSelectedBrushOptions().getDefaultSelectedBrushID());
        rvKidsBrush.scrollToPosition(kdDrawingTools.getSelectedBrushOptions().getDefaultSelectedBrushID());
        rvKidsBrush.setLayoutAnimation(rvAnimationIn);
        kidsBrushRecyclerAdapter.setImageListArray(kdDrawingTools.getSelectedBrushOptions(), 1, false, 0);
        kidsBrushRecyclerAdapter.notifyDataSetChanged();

        enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
        selectBrush(1);
    }

    /**
     * Switches to a category from the toolbox. Pen, pencil, chalk and fill bucket (4, 0, 3, 1) are
     * free. Other categories pick their default item only for subscribers. For non-subscribers the
     * item is -1 and only the category is remembered, so the canvas keeps its previous brush.
     */
    private void setMainToolBox(int boxIndex) {
        deselectEraser();
        kdWowBrushDialog.deselectSpecialWowBrush();
        kdWowBrushDialog.deselectWowBrush();
        isFillBucketSelect = false;
        mainToolBox.startAnimation(SlidingOption.topToBottomAnimationBottom(mainToolBox, 300));

        rvKidsBrush.setVisibility(View.VISIBLE);
        rvKidsBrush.setLayoutAnimation(rvAnimationIn);
        kdDrawingTools.setKDBrushOptions(boxIndex);
        boolean isFree = false;
        if (boxIndex == 4 || boxIndex == 0 || boxIndex == 3 || boxIndex == 1) {
            isFree = true;
        }
        if (isFree) {
            kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(kdDrawingTools.getSelectedBrushOptions().getDefaultSelectedBrushID());
        } else {
            if (isSubscribed) {
                kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(kdDrawingTools.getSelectedBrushOptions().getDefaultSelectedBrushID());
            } else {
                kdDrawingTools.getSelectedBrushOptions().setSelectedBrushID(-1);
            }
        }

        rvKidsBrush.scrollToPosition(kdDrawingTools.getSelectedBrushOptions().getDefaultSelectedBrushID());
        rvKidsBrush.setLayoutAnimation(rvAnimationIn);
        kidsBrushRecyclerAdapter.setImageListArray(kdDrawingTools.getSelectedBrushOptions(), boxIndex, false, 0);
        kidsBrushRecyclerAdapter.notifyDataSetChanged();
        isMainToolVisible = false;

        if (isFree) {
            enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
            selectBrush(boxIndex);

        } else {
            if (isSubscribed) {
                enableBrushSizeBtn(kdDrawingTools.getSelectedBrushOptions().isSizeAdjustmentEnabled());
                selectBrush(boxIndex);
            } else {
                selectedBrushID = boxIndex;
                selectedBrushIDForSpecial = boxIndex;
            }
        }
        // Categories with a special brush load its image and hide the icon. Others hide the whole
        // special panel.
        if (kdDrawingTools.getSelectedBrushOptions().isHasSpecialBrush()) {
            kdSpecialBrushIconImage.setVisibility(View.GONE);
            loadSpecialBrushImage();
        } else {
            kdSpecialBrushContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Pushes the selected item of the current category to the canvas and records the category in
     * both brush fields. Exceptions are only logged, which can leave the canvas partly updated.
     */
    private void selectBrush(int index) {

        selectedBrushID = index;
        selectedBrushIDForSpecial = index;
        try {
            switch (index) {
                case 4:
                case 3:
                case 0:
                case 2:
                case 5:
                    setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), false);
                    setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                    break;
                case 1:
                    // Fill bucket sets the fill type, then the colour, and marks fill mode for
                    // onCanvasChange.
                    selectFillBucket(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    selectFillBucket(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    setBrushColor(kdDrawingTools.getColorOfBrush(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()), false);
                    isFillBucketSelect = true;
                    break;
                case 6:
                    setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    // Asset numbers start one above the item index. Item 0 reads
                    // Glitter/glitter_original_pattern_1.jpg.
                    setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getPatternBitmapsFromAsset(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID() + 1, "Glitter", "glitter_original_pattern_"), "pattern"));
                    setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                    break;
                case 7:
                    setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                    // Gradient colours come from the selected item and are set on ADEView after
                    // type and size.
                    ADEView.setGradientColors(kdDrawingTools.addGradientColors(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID()));
                    break;
                case 8:
                    setBrushType(kdDrawingTools.getSelectedBrushOptions().getBrushType());
                    setBrushImage(ResManager.getInstance(KidsDeskActivity.this).saveAndGetImageFileName(getPatternBitmapsFromAsset(kdDrawingTools.getSelectedBrushOptions().getSelectedBrushID() + 1, "Pattern", "pattern_original_pattern_"), "pattern"));
                    setBrushSize((int) kdDrawingTools.getSelectedBrushOptions().getCurrentSize());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens <originalPath>/<prefix><pos>.jpg from assets. It returns null if the file cannot be
     * opened, and callers pass the result on unchecked.
     */
    private Bitmap getPatternBitmapsFromAsset(int pos, String originalPath, String pattern_original_pattern) {
        Bitmap btm = null;
        AssetManager assetManager = getAssets();
        try {
            InputStream istr = assetManager.open(originalPath + "/" + pattern_original_pattern + pos + ".jpg");
            btm = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return btm;
    }

    /**
     * Same as getPatternBitmapsFromAsset but for .png files, used for BrushShapes masks.
     */
    private Bitmap getBrushBitmapsFromAsset(int pos, String originalPath, String pattern_original_pattern) {
        Bitmap btm = null;
        AssetManager assetManager = getAssets();
        try {
            InputStream istr = assetManager.open(originalPath + "/" + pattern_original_pattern + pos + ".png");
            btm = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return btm;
    }

    /**
     * Dims the size button to 0.4 and blocks clicks for brushes without adjustable size.
     */
    private void enableBrushSizeBtn(boolean status) {
        if (status) {
            brushSizeTool.setAlpha(1.0f);
            brushSizeTool.setClickable(true);
            brushSizeTool.setFocusable(true);
        } else {
            brushSizeTool.setAlpha(0.4f);
            brushSizeTool.setClickable(false);
            brushSizeTool.setFocusable(false);
        }
    }

    private void enableNewCanvasBtn(boolean status) {
        if (status) {
            btnNewTool.setAlpha(1.0f);
            btnNewTool.setClickable(true);
            btnNewTool.setFocusable(true);
        } else {
            btnNewTool.setAlpha(0.4f);
            btnNewTool.setClickable(false);
            btnNewTool.setFocusable(false);
        }
    }

    /**
     * The full-screen progress overlay. Hiding it also stops the inherited ready callback, and
     * onResume starts that callback again.
     */
    private void showProgressDialog() {
        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
    }

    private void hideProgressDialog() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
        stopReadyCallback();
    }

    /**
     * A separate overlay shown while a fill runs.
     */
    private void showFillingProgressDialog() {
        if (progressViewFilling != null)
            progressViewFilling.setVisibility(View.VISIBLE);
    }

    private void hideFillingProgressDialog() {
        if (progressViewFilling != null && progressViewFilling.getVisibility() == View.VISIBLE)
            progressViewFilling.setVisibility(View.GONE);
    }

    /**
     * Resets layer opacity, then finishes on the UI thread unless the activity is already
     * destroyed.
     */
    @Override
    public void onCanvasExit() {
        setLayerOpacity(0,100);
        runOnUiThread(() -> {
            if (!isDestroyed())
                finish();
        });

    }

    /**
     * Without a network it shows a warning and stays. Otherwise it shows the SYNCING progress
     * dialog and calls the inherited upload. onArtworkUploadSuccess or onArtworkUploadFailed
     * closes it.
     */
    private void uploadArtworkIntoHuaweiCloud() {

        if (!NetworkConnectivity.isNetworkAvailable(KidsDeskActivity.this)) {
            NetworkConnectivity.showWarning(KidsDeskActivity.this, isLandscape, windowWidth, windowHeight, isTab);
        } else {
            //update server
            showProgressHudDialog(getResources().getString(R.string.SYNCING));
            uploadArtworkIntoHuaweiCloud(saveArt, windowWidth, windowHeight, isTab);
        }
    }

    private void showProgressHudDialog(String finalMessage) {
        if (progressHudDialog != null) {
            progressHudDialog.showDialog(isLandscape, finalMessage);
        }
    }

    private void hideProgressHudDialog(boolean isSuccess) {
        if (progressHudDialog != null) {
            progressHudDialog.dismissDialog(isSuccess);
        }
    }

    /**
     * Upload success closes the dialog as successful and leaves through finishWithResult.
     */
    @Override
    public void onArtworkUploadSuccess() {
        runOnUiThread(() -> {
            hideProgressHudDialog(true);
            finishWithResult();
        });
    }

    /**
     * Upload failure closes the dialog as failed and finishes without setting a result here.
     */
    @Override
    public void onArtworkUploadFailed() {
        runOnUiThread(() -> {
            hideProgressHudDialog(false);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause in onPause, so the timer runs only while this screen is in front.
        StopWatchTimer.getInstance().resume();
        // After a pause, the ready callback is restarted 1 s later. Glitter (6) and pattern (8)
        // are re-selected for subscribers so their brush image is set again.
        if (onPause) {
            stopReadyCallback();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startReadyCallBack();
                    if ((selectedBrushID == 6 || selectedBrushID == 8) && isSubscribed) {
                        selectBrush(selectedBrushID);
                    }
                }
            }, 1000);

        }

        // Subscription state is refreshed on every resume.
        if(subscriptionManager != null)
            subscriptionManager.refreshSubscription(this);
    }

    /**
     * Pausing stops the timer and covers the screen with the progress overlay. onCanvasReady or
     * other hide calls remove it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
        StopWatchTimer.getInstance().pause();
        if (!isDestroyed()) {
            showProgressDialog();
        }
    }

    /**
     * The canvas reports ready, possibly off the UI thread, so the overlay is hidden through
     * runOnUiThread.
     */
    @Override
    public void onCanvasReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }

    /**
     * zoomParams holds the x and y translation and the scale, and the sticker layer copies all
     * three to stay on the canvas. Sticker scale is 11/16 of the zoom, clamped to at least 1: zoom
     * 2 gives 1.375, zoom 1 gives 0.6875, raised to 1.
     */
    @Override
    public void onCanvasZoomPan(float[] zoomParams, int gestureType) {
        if (stickerLayer != null) {
            stickerLayer.setScaleX(zoomParams[2]);
            stickerLayer.setScaleY(zoomParams[2]);
            stickerLayer.setTranslationX(zoomParams[0]);
            stickerLayer.setTranslationY(zoomParams[1]);
            scaleFactor = (zoomParams[2] * 11) / 16;
            if (scaleFactor < 1) {
                scaleFactor = 1;
            }
            stickerLayer.setStickerScaleFactor(scaleFactor);
        }
    }

    /**
     * Every change enables New, marks the artwork drawn and refreshes undo and redo on the UI
     * thread. Fill bucket on a plain canvas without eraser: type 0 shows the filling overlay after
     * 100 ms unless zooming, type 2 hides it, type 3 clicks and marks zooming. Otherwise type 2
     * plays the magic sound and saves the JSON on a background thread.
     */
    @Override
    public void onCanvasChange(int changeType) {

        System.out.println("On Canvas Changed ====> " + changeType);
        runOnUiThread(() -> enableNewCanvasBtn(true));
        isDrawnOnce = true;
        if (isFillBucketSelect && !hasStencil() && !isEraserSelect) {
            if (changeType == 0) {
                runOnUiThread(() -> new Handler().postDelayed(() -> {
                    if (!isZooming)
                        showFillingProgressDialog();
                }, 100));
            } else if (changeType == 2) {

                runOnUiThread(() -> new Handler().postDelayed(KidsDeskActivity.this::hideFillingProgressDialog, 100));
                isZooming = false;
            } else if (changeType == 3) {
                soundManager.playSound(SoundManager.Sounds.CLICK);
                isZooming = true;
            }
        } else {
            if (changeType == 2) {
                soundManager.playSound(SoundManager.Sounds.MAGIC);
                isZooming = false;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJSON();
                    }
                });
            } else {
                if (changeType == 3) {
                    // While a stencil is loading with the overlay showing, the first type 3 change
                    // re-applies the brush and hides the overlay.
                    if (hasStencil() && progressView != null && progressView.getVisibility() == View.VISIBLE) {
                        runOnUiThread(() -> {
                            setSelectedBrush(selectedBrushID);
                            hideProgressDialog();
                        });
                    }
                    isZooming = true;
                }
            }
        }
        runOnUiThread(undoRedo);
    }

    /**
     * Undo or redo runs first; the button state is checked 100 ms later.
     */
    private void setUndo() {
        setUndoMethod();
        undoRedoHandler.postDelayed(undoRedo, 100);
    }

    private void setRedo() {
        setRedoMethod();
        undoRedoHandler.postDelayed(undoRedo, 100);
    }

    /**
     * Only alpha changes: 1 when the action is available, 0.4 when not. The buttons stay clickable
     * either way.
     */
    private void canUndoRedo() {
        if (ADEView.canUndo()) {
            btnUndoTool.setAlpha(1f);
        } else {

            btnUndoTool.setAlpha(0.4f);
        }

        if (ADEView.canRedo()) {
            btnRedoTool.setAlpha(1f);
        } else {

            btnRedoTool.setAlpha(0.4f);
        }
    }

    /**
     * Asks ADEView for a canvas bitmap. The result arrives at onImageReady with a matching request
     * code.
     */
    private void export(int type) {
        ADEView.export(this, type);
    }

    /**
     * Each request code gets its own branch. Most draw the sticker layer over the canvas bitmap
     * after removing selection controllers, so handles are not captured. 0 opens the export
     * dialog, 9 prints, 5 saves thumbnail and JSON, 6 also finishes, 7 also saves to the gallery,
     * 3 saves then clears, 4 loads a new stencil, 2 and 8 write stencil images, and 10 saves then
     * uploads.
     */
    @Override
    public void onImageReady(Bitmap bitmap, int reqType) {
        if (reqType == 0) {
            if (exportDialog != null) {
                runOnUiThread(() -> {
                    stickerLayer.removeControllers();
                    Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                    exportDialog.showDialog(finalBitmap, isLandscape, 2, new KidsDeskContinueListener(KidsDeskActivity.this));
                });
            }
        } else if (reqType == 9) {
            if (exportDialog != null) {
                runOnUiThread(() -> {
                    stickerLayer.removeControllers();
                    Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                    ShareManager.doPhotoPrint(finalBitmap, this);
                });

            }
        } else if (reqType == 6) {
            runOnUiThread(() -> {
                stickerLayer.removeControllers();
                Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                saveThumbnail(finalBitmap);
                saveJSON();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finishWithResult();
                    }
                }, 500);
            });
        } else if (reqType == 7) {
            runOnUiThread(() -> {
                stickerLayer.removeControllers();
                Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                saveThumbnail(finalBitmap);
                saveJSON();
                Bitmap waterMarkedBitmap = finalBitmap;
                // The watermark applies only to the gallery copy; the thumbnail stays unmarked.
                if (isHasWatermark()) {
                    waterMarkedBitmap = imageWithWatermark(finalBitmap, windowWidth, isTab);
                }
                saveDrawingIntoGallery(waterMarkedBitmap);
                showSavedToast(isLandscape);
            });

        } else if (reqType == 5) {
            runOnUiThread(() -> {
                stickerLayer.removeControllers();
                Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                saveThumbnail(finalBitmap);
                saveJSON();
            });

        } else if (reqType == 3) {
            runOnUiThread(() -> {
                // previousStencilName takes the new name before saveJSON, so stencil data is
                // stored under the new stencil.
                previousStencilName = newStencilName;
                stickerLayer.removeControllers();
                Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                saveThumbnail(finalBitmap);
                saveJSON();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        clearCanvas();
                    }
                }, 500);
            });
        } else if (reqType == 4) {
            runOnUiThread(() -> new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Clears the page, maps the stencil to an artwork (reusing a stored one if
                    // present), loads the overlay and switches to the fill bucket, in that order.
                    // This runs 500 ms after the callback.
                    clearCanvas();
                    // The stencil page is a new artwork; the page before it was saved (type 5) or,
                    // untouched, deleted.
                    createNewArtwork();
                    createStencilArtworkPath(newStencilName);
                    // The name moves only now that the user has confirmed and type 5 has saved
                    // the free drawing under the old name.
                    previousStencilName = newStencilName;
                    setKDOverlayStencil(newStencilPath, newStencilName);
                    selectFillBucketForStencil();
                }
            }, 500));
        } else if (reqType == 2) {
            // Types 2 and 8 run on the callback's thread without runOnUiThread. They save
            // <name>BG.png (canvas only) and <name>BGWithSticker.png (with stickers) to external
            // storage, and only when the name is non-empty.
            stickerLayer.removeControllers();
            Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
            if (newStencilName != null && !newStencilName.equals("")) {
                ResManager.getInstance(this).saveImageToExternalStorage(bitmap, newStencilName + "BG.png");
                ResManager.getInstance(this).saveImageToExternalStorage(finalBitmap, newStencilName + "BGWithSticker.png");
            }
        } else if (reqType == 8) {
            stickerLayer.removeControllers();
            Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
            if (previousStencilName != null && !previousStencilName.equals("")) {
                ResManager.getInstance(this).saveImageToExternalStorage(bitmap, previousStencilName + "BG.png");
                ResManager.getInstance(this).saveImageToExternalStorage(finalBitmap, previousStencilName + "BGWithSticker.png");
            }
            saveThumbnail(finalBitmap);
            saveJSON();
            // After saving under the old name, previousStencilName moves to the new stencil.
            previousStencilName = newStencilName;
        } else if (reqType == 10) {
            runOnUiThread(() -> {
                showProgressDialog();
                stickerLayer.removeControllers();
                Bitmap finalBitmap = overlay(bitmap, viewToBitmap(stickerLayer));
                saveThumbnail(finalBitmap);
                saveJSON();
                // Type 10 saves and then uploads through setupUploadProcess.
                setupUploadProcess();
            });

        }
    }

    /**
     * Waits 2 s, hides the overlay, then uploads if a user id is stored. Otherwise it opens
     * sign-in with request code 2345, whose result onActivityResult handles.
     */
    private void setupUploadProcess() {
        new Handler().postDelayed(() -> {
            hideProgressDialog();
            if (SharedPref.getInstance(this).getUserID() != null) {
                uploadArtworkIntoHuaweiCloud();
            }else {
                startActivityForResult(new Intent(this, NewSignInActivity.class), 2345);
            }
        }, 2000);
    }

    /**
     * Creates a fresh artwork with the same 2 used for the crash record, points the canvas at its
     * folder and updates the crash record.
     */
    final void createNewArtwork() {
        saveArt = SavedArtworksManager.getInstance(KidsDeskActivity.this).createArtwork(2);
        setSavePath(saveArt.getArtworkPath());
        setDocumentPath();
        initCrashedData();

    }


    /**
     * Deletes any tumb.png and thumb.png in the artwork folder, then writes the bitmap as
     * thumb.png at PNG quality 100. Failures are only logged.
     */
    private void saveThumbnail(Bitmap result) {
        File file = new File(saveArt.getArtworkPath(), "tumb.png");
        if (file.exists()) {
            file.delete();
        }
        File dir = new File(saveArt.getArtworkPath());
        File dest = new File(dir, "thumb.png");
        if (dest.exists()) {
            dest.delete();
        }
        if (!dest.exists()) {
            try {
                dest.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(dest);
            result.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores stencil data under previousStencilName when set. It snapshots sticker matrices, flips
     * and image paths into a new model on saveArt, then persists the artwork. Any exception is
     * logged and the save is dropped.
     */
    private void saveJSON() {
        try {
            if (previousStencilName != null && !previousStencilName.equals("")) {
                SavedArtworksManager.getInstance(this).saveStencilArtworkData(saveArt, previousStencilName);
            }
            if (stickerLayer != null) {
                StickerLayerModel stickerModel = new StickerLayerModel();
                stickerModel.setStickerMatrices(com.dortedex.coloringview.Utils.MatrixConverter.matrixListToSaveMatrixList(stickerLayer.getStickerMatrix()));
                stickerModel.setStickerFlipModel(stickerLayer.getStickerFlipModel());
                stickerModel.setStickerImagesPath(stickerLayer.getStickerImages());
                saveArt.setStickerLayerModel(stickerModel);
            }
            SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view into a window-sized ARGB_8888 bitmap from its own origin.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        view.draw(c);
        System.out.println(returnedBitmap);
        return returnedBitmap;
    }


    @Override
    public void update(Observable o, Object arg) {

    }

    /**
     * Code 4002: a purchase result of 0 refreshes the subscription, while 60000 or a non-OK result
     * shows the cancel text. Code 2345 (sign-in): OK uploads, cancel finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                int result = SubscriptionUtils.getPurchaseResult(this, data);
                if (result == 0) {
                    subscriptionManager.refreshSubscription(this);
                } else if (60000 == result) {
                    Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 2345) {
            if (resultCode == RESULT_OK) {
                uploadArtworkIntoHuaweiCloud();
            }else if(resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public void showProducts(List<ProductInfo> products) {

    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        // Stops at the first paid product and keeps true. Each unpaid product before it stores
        // false, so the result is true only if some listed product is paid.
        for (String productId : Constants.SUBSCRIPTION_PRODUCT) {
            boolean isPaid = SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productId);
            if (isPaid) {
                isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else{
                isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    /**
     * Persists the purchase state before refreshWithSubscription reads it back.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean isPurchased) {
        isSubscribed = isPurchased;
        SharedPref.getInstance(this).setSubscriptionStatus(isPurchased);
        refreshWithSubscription();
    }

    /**
     * Records the open artwork path with flag true. Leaving via finishWithResult or the untouched
     * Home path writes a record with false.
     */
    private void initCrashedData() {
        SharedPref.getInstance(this).saveCrashedArtwork(new CrashedArtwork(true, saveArt.getArtworkPath(), 2));
    }

    /**
     * Shows the guide tips one by one, giving the current tip's view a border background. Undo,
     * redo and New are brightened while it runs. Skipping or finishing restores their states and,
     * on the first visit, opens the stencil dialog and clears the first-visit flag.
     */
    private void showToolTips() {
        isShowToolTipsDialog = true;
        btnUndoTool.setAlpha(1f);
        btnRedoTool.setAlpha(1f);
        btnNewTool.setAlpha(1f);
        ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();
        toolTipModel.add(new ToolTipModel(0, getString(R.string.KID_TOOL_TIP_BRUSH_TOOLS), btnSelectCategory, 3));
        toolTipModel.add(new ToolTipModel(1, getString(R.string.KID_TOOL_TIP_SAVE_ARTWORKS), btnSaveTool, 5));
        toolTipModel.add(new ToolTipModel(3, getString(R.string.KID_TOOL_TIP_CLEAR), btnNewTool, 3));
        toolTipModel.add(new ToolTipModel(4, getString(R.string.KID_TOOL_TIP_BROWSE), btnMyArtworksTool, 5));
        toolTipModel.add(new ToolTipModel(5, getString(R.string.KID_TOOL_TIP_WAND_EFFECT), btnSettingsTool, 5));
        toolTipModel.add(new ToolTipModel(6, getString(R.string.KID_TOOL_TIP_COLORING_PAGES), btnStencilTool, 3));
        toolTipModel.add(new ToolTipModel(7, getString(R.string.KID_TOOL_TIP_STICKER), btnStickerTool, 3));
        toolTipModel.add(new ToolTipModel(8, getString(R.string.KID_TOOL_TIP_EXPORT), btnExportTool, 5));

        ToolTipDialog toolTipDialog = new ToolTipDialog(KidsDeskActivity.this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);
        toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(R.layout.tool_tip_border_tab);
        toolTipDialog.showDialog(toolTipModel.get(selectedPositionForUserGuide).getSelectedView(), toolTipModel.get(selectedPositionForUserGuide).getToolName(), null, "1/" + toolTipModel.size(), getString(R.string.SKIP), isLandscape, new ToolTipDialog.ToolTipDialogListener() {
            @Override
            public void onButtonClick(int buttonClicked) {
                btnSelectCategory.setBackgroundResource(0);
                switch (buttonClicked) {
                    // Button 2 (SKIP) removes the current border, resets the index and restores
                    // button states from canUndoRedo and isDrawnOnce.
                    case 2:
                        toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(0);
                        selectedPositionForUserGuide = 0;
                        canUndoRedo();
                        isShowToolTipsDialog = false;
                        enableNewCanvasBtn(isDrawnOnce);
                        if (SharedPref.getInstance(KidsDeskActivity.this).getIsFirstTimeInKidsDesk()) {
                            if (isTab) {
                                stencilContentDialogTab.showDialog(isLandscape, isSubscribed);
                            } else {
                                stencilContentDialogPhone.showDialog(isLandscape, isSubscribed);
                            }
                            SharedPref.getInstance(KidsDeskActivity.this).settIsFirstTimeInKidsDesk(false);
                        }
                        break;
                    case 3:
                        // Button 3 advances one tip and moves the border from the previous view to
                        // the next. When the index is at the last tip, the dialog closes
                        // instead.
                        if (selectedPositionForUserGuide == toolTipModel.size() - 1) {
                            toolTipDialog.dismissDialog();
                            selectedPositionForUserGuide = 0;
                            if (SharedPref.getInstance(KidsDeskActivity.this).getIsFirstTimeInKidsDesk()) {
                                isShowToolTipsDialog = false;
                                if (isTab) {
                                    stencilContentDialogTab.showDialog(isLandscape, isSubscribed);
                                } else {
                                    stencilContentDialogPhone.showDialog(isLandscape, isSubscribed);
                                }
                                SharedPref.getInstance(KidsDeskActivity.this).settIsFirstTimeInKidsDesk(false);
                            }
                        } else {
                            selectedPositionForUserGuide = selectedPositionForUserGuide + 1;
                            toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                            toolTipModel.get(selectedPositionForUserGuide - 1).getSelectedView().setBackgroundResource(0);
                            toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(R.layout.tool_tip_border_tab);
                        }
                        break;
                }
            }
        }, 2);
    }
}
