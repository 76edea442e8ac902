/*
 * Holds the state and views of the doodle drawing screen. It binds its widgets by view id, and
 * keeps the dialogs it opens, the layer manager, and the brush, color and window values that its
 * callbacks read and update. The Runnable at the end goes through the layer manager's list and
 * asks the engine view to redraw the thumbnail of each drawing layer. The widget fields are null
 * until binding has run, and layerManager must be set before that Runnable runs. Each dialog,
 * handler and bitmap field also starts as null or with a fixed default set in its declaration.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.model.ToolTipModel;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPOnSignInListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.dortedex.drawingdesk.utils.layeroptions.LayerSettingsListener;
import com.dortedex.stickerlayer.StickerFlipControllerListener;
import com.dortedex.stickerlayer.StickerLayer;
import com.dortedex.stickerlayer.StickerLayerListener;
import com.dortedex.stickerlayer.StickerOperationListener;
import com.dortedex.stickerlayer.model.FlipModel;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.importviewlib.utils.Constants;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.TextLayerListener;
import com.example.texttoollayer.TextOperationListener;
import com.example.texttoollayer.model.TextToolLayerModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;

/**
 * The screen extends ADEActivity and implements the long-click, engine-notifier, image-notifier,
 * double-tap and purchase listener interfaces, so the activity itself can be passed wherever those
 * listener types are expected.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    /**
     * Fixed int timing values shared by all instances. Unlike ENGINE_TOOL_INIT_DELAY further down,
     * these are static final and cannot change at run time.
     */
    private static final int LAYER_ANIM_DURATION = 250;
    private static final int LAYER_THUMB_REFRESH_DELAY = 500;

    @BindView(R.id.action_bar_container)
    LinearLayout actionBarContainer;
    /*
     * Each brush button is a HorizontalPopFrameLayout whose select() marks it as chosen.
     * deselectSelectedBrush is called with the old selectedBrush value first, so only one brush
     * shows as selected at a time.
     */
    /**
     * The brush tool buttons, such as this one, eraser, fillBucket and the other
     * HorizontalPopFrameLayout fields, are all the same custom view type, so code that handles one
     * tool button can treat the others the same way.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.anim_loading)
    LottieAnimationView animLoading;
    @BindView(com.dortedex.drawingdesk.cn.R.id.animLoadingFilling)
    LottieAnimationView animLoadingFilling;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baChildContainer)
    LinearLayout baChildContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainer)
    RelativeLayout baContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainerParent)
    LinearLayout baContainerParent;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerSettings)
    RelativeLayout bgBtnLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerVisible)
    RelativeLayout bgBtnLayerVisible;
    /*
     * Shows the background image layer; its alpha comes from bgLayerOpacityProgress when opacity
     * tracking stops with selectedLayer equal to -1.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerImage)
    ImageView bgImLayerImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerSettings)
    ImageView bgImLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerVisible)
    ImageView bgImLayerVisible;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerContainer)
    CardView bgLayerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerImageContainer)
    RelativeLayout bgLayerImageContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBG)
    LinearLayout brushContainerBG;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBGParent)
    LinearLayout brushContainerBGParent;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBGParentPhone)
    RelativeLayout brushContainerBGParentPhone;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnAddNewLayer)
    RelativeLayout btnAddNewLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBAClose)
    RelativeLayout btnBAClose;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushContents)
    RelativeLayout btnBrushContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    /*
     * The color picker tap opens a palette anchored to this view on tablets. On phones the palette
     * opens without an anchor.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    FrameLayout btnColorPicker;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;
    /*
     * btnFullScreen hides the bars, and btnFullScreenExpand brings them back. The expand button
     * slides in from the right edge on tablets and from the left edge on phones.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLetters)
    RelativeLayout btnLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnMore)
    RelativeLayout btnMore;
    /*
     * Shown only while the user is not subscribed; refreshWithSubscription toggles it.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;
    /*
     * Undo and redo taps go to setUndo and setRedo. Only the undo call receives the tapped view.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnShapes)
    RelativeLayout btnShapes;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnStampContents)
    RelativeLayout btnStampContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnStickerContents)
    RelativeLayout btnStickerContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.colorPaletteContainer)
    LinearLayout colorPaletteContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.colorPaletteRecyclerView)
    RecyclerView colorPaletteRecyclerView;
    @BindView(com.dortedex.drawingdesk.cn.R.id.defaultStrokeBGLayer)
    RelativeLayout defaultStrokeBGLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(com.dortedex.drawingdesk.cn.R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imAddNew)
    ImageView imAddNew;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBAClose)
    ImageView imBAClose;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBack)
    ImageView imBack;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushContents)
    ImageView imBrushContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushOpacityIcon)
    ImageView imBrushOpacityIcon;
    /*
     * Tinted with the chosen color through SRC_ATOP whenever a palette color is clicked, so only
     * its opaque pixels take the brush color.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushOption)
    ImageView imBrushOption;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushSizeIcon)
    ImageView imBrushSizeIcon;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imCPPlus)
    ImageView imCPPlus;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imClearCanvas)
    ImageView imClearCanvas;
    /*
     * Shows the current color as a ColorDrawable swatch that replaces its image on each palette
     * click.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.imColorPicker)
    ImageView imColorPicker;
    /*
     * Its tint is reset to actionBarIconColor when the export dialog closes. The stamp, sticker
     * and undo icons below are reset the same way by their own dialogs.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.imExport)
    ImageView imExport;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imFullScreen)
    ImageView imFullScreen;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imFullScreenExpand)
    ImageView imFullScreenExpand;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imGallery)
    ImageView imGallery;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imImageLayer)
    ImageView imImageLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imLayers)
    ImageView imLayers;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imLetters)
    ImageView imLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imMore)
    ImageView imMore;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imPremium)
    ImageView imPremium;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imRedo)
    ImageView imRedo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imSeekOpacity)
    ImageView imSeekOpacity;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imSeekSize)
    ImageView imSeekSize;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imSettings)
    ImageView imSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imShapes)
    ImageView imShapes;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imStampContents)
    ImageView imStampContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imStickerContents)
    ImageView imStickerContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imUndo)
    ImageView imUndo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerContainer)
    LinearLayout layerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerLandscape)
    RelativeLayout layerLandscape;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerParentContainer)
    RelativeLayout layerParentContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerPortrait)
    RelativeLayout layerPortrait;
    @BindView(com.dortedex.drawingdesk.cn.R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.previewView)
    CardView previewView;
    @BindView(com.dortedex.drawingdesk.cn.R.id.previewViewContainer)
    RelativeLayout previewViewContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.progressView)
    FrameLayout progressView;
    @BindView(com.dortedex.drawingdesk.cn.R.id.progressViewFilling)
    FrameLayout progressViewFilling;
    @BindView(com.dortedex.drawingdesk.cn.R.id.relativeLayout1)
    FrameLayout relativeLayout1;
    @BindView(com.dortedex.drawingdesk.cn.R.id.rvLayers)
    RecyclerView rvLayers;
    @BindView(com.dortedex.drawingdesk.cn.R.id.seekBarOpacity)
    AppCompatSeekBar seekBarOpacity;
    @BindView(com.dortedex.drawingdesk.cn.R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;
    @BindView(com.dortedex.drawingdesk.cn.R.id.selectedStrokeBGLayer)
    RelativeLayout selectedStrokeBGLayer;
    /*
     * Each overlay has a thumbnail twin, and every opacity, clear and delete step below is applied
     * to both so the layer list preview stays in step.
     */
    /**
     * The canvas sticker layer and stickerLayerThumb below are two separate StickerLayer
     * instances. A change made to one is not applied to the other unless code copies it across.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayer)
    StickerLayer stickerLayer;
    /*
     * Made visible whenever a sticker layer is created or selected for a newly picked sticker.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    /*
     * The thumb layers are small copies of the working sticker and text layers, and clearCanvas
     * resets both copies along with the main layers.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerThumb)
    StickerLayer stickerLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerVisibilityClickBG)
    FrameLayout stickerLayerVisibilityClickBG;
    /*
     * Text edits and deletions are applied to this view and to textLayerThumb with the same id, so
     * the two must always hold the same texts in the same order.
     */
    /**
     * As with the sticker views, textLayer and textLayerThumb are two distinct TextLayer views,
     * one on the canvas and one as its thumbnail.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;
    /*
     * Made visible when the text layer is first created, or when a hidden text layer is shown
     * again.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    /*
     * Kept in step with textLayer; it is refreshed through refreshTextLayerThumb after edits and
     * refreshes.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerVisibilityClickBG)
    FrameLayout textLayerVisibilityClickBG;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBar)
    CardView topActionBar;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarChild)
    LinearLayout topActionBarChild;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarContainerPhone)
    FrameLayout topActionBarContainerPhone;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarPhone)
    LinearLayout topActionBarPhone;
    @BindView(com.dortedex.drawingdesk.cn.R.id.tvBrushOpacity)
    TextView tvBrushOpacity;
    @BindView(com.dortedex.drawingdesk.cn.R.id.tvBrushSize)
    TextView tvBrushSize;
    @BindView(com.dortedex.drawingdesk.cn.R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    /**
     * This field has no access modifier, so code in this package, such as DoodleCPRecyclerAdapter,
     * which is used here without an import, can reach it along with confirmDialog, layerManager,
     * layerOptionsRecyclerAdapter, isTab and selectedLayerIndex.
     */
    DDRememberTools ddRememberTools;
    /**
     * Each dialog kind has one Tab field and one Phone field. All start as null and are only
     * filled when assigned later.
     */
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private StampContentDialogTab stampContentDialogTab;
    private StampContentDialogPhone stampContentDialogPhone;
    /*
     * Uses the stamp dialog class with its flag argument false. Its selections switch to brush id
     * 16 and keep the chosen path as the brush preview.
     */
    /**
     * The brush content dialogs reuse the stamp content dialog classes, so a change to
     * StampContentDialogTab or StampContentDialogPhone also changes how brush contents are shown.
     */
    private StampContentDialogTab brushContentDialogTab;
    private StampContentDialogPhone brushContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private SimpleOrientationListener mOrientationListener;
    /*
     * Created near the end of initDialog, after listeners that call it have been registered. Those
     * listeners read it only when they fire, so none of them may run before initDialog returns.
     */
    /*
     * Shared confirmation dialog; the clear-canvas branch passes it an anonymous listener on every
     * tap.
     */
    ConfirmDialog confirmDialog;
    /*
     * Supplies the artwork folder that picked stickers are copied into and that deleted text
     * images are removed from. It is also handed to MyArtworksDialog, so it must be set before
     * initDialog runs.
     */
    /*
     * The artwork record handed to the gallery dialog, and deleted when a new, never-drawn artwork
     * is abandoned via back.
     */
    private SaveArt saveArt;
    /*
     * Ordered list of layer models. The indices used with it are list positions, which differ from
     * the engine indices returned by getEngineLayerIndex.
     */
    /*
     * Owns the layer list. Every selection change in this class updates it,
     * layerOptionsRecyclerAdapter and selectedLayerIndex together, so they must be kept in step
     * when editing any branch.
     */
    /*
     * Asked whether a text layer already exists each time the image-layer popup opens.
     */
    /*
     * Replaced with a fresh LayerManager in clearCanvas, but only when the layer adapter exists.
     */
    LayerManager layerManager;
    private NewExportDialog exportDialog;
    private NewRateDialog rateDialog;
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    private LayerSettingsDialog layerSettingsDialog;
    /*
     * May be null; every use below checks for null before selecting a layer or refreshing the
     * list.
     */
    /*
     * Built in initLayout over layerManager.getLayerList(). After any change to selection or to
     * the list, setSelectedLayer or setLayerOptionsList must be followed by notifyDataSetChanged,
     * or the rows will show old state.
     */
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    /*
     * Chooses the branch in initLayout: true takes the tablet sizing, where sizes come mostly from
     * windowHeight; false takes the phone sizing, where sizes come mostly from windowWidth.
     */
    /*
     * Chooses between the Tab and Phone variant of every dialog. On phones it also triggers
     * rotateLandscape after a photo import.
     */
    /*
     * Chooses the tablet or phone layout in every show and hide method, because the two layouts
     * use different views and slide directions.
     */
    /*
     * Chooses between the tablet and phone variants of the color palette, content dialogs and
     * settings activity. It also chooses the image-layer popup width and the direction of the
     * full-screen slide animations.
     */
    /*
     * On tablets, clearCanvas hides the redo button, and the flag is also passed on when the
     * watermark is drawn.
     */
    /*
     * Chooses between the tablet and phone tip lists and anchors, and decides whether the
     * more-options bar slides in first.
     */
    /**
     * Plain boolean that defaults to false until it is assigned.
     */
    boolean isTab;
    private boolean isLoggedIn;
    /*
     * Delay before tooltips are shown: 5000 ms for a new artwork, lowered to 3000 ms in
     * initExtraData when an existing artwork is opened.
     */
    /*
     * Milliseconds initTool waits before applying the brush type and hiding the overlay.
     */
    /**
     * Declared as a long instance field and not a static final constant, so each activity instance
     * has its own copy and it can be reassigned.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5000;
    /*
     * Passed to the palette, text and export dialogs together with windowWidth and windowHeight.
     * All of them must be set before initDialog, or the dialogs are built with zero sizes.
     */
    /**
     * Starts as the point (0, 0). Any size read from it before it is filled gives zero width and
     * height.
     */
    private Point windowSize = new Point();
    /*
     * Passed to every showDialog call so the dialogs match the current orientation.
     */
    /*
     * Starts true and is set back to true after a phone photo import. Dialog constructors and
     * showDialog calls receive whatever value it holds at that moment.
     */
    /*
     * Passed to the swatch adapter with every selection change.
     */
    /*
     * Passed to the export dialog and to the saved toast so they match the current orientation.
     */
    /*
     * isLandscape starts true, matching the unrotated layout; isLayerOptionClose true means the
     * layer container is not slid out and back around a move.
     */
    /*
     * Passed to ToolTipDialog both when it is built and on every showDialog call.
     */
    private boolean isLandscape = true;
    /**
     * There are two Handler instances, this one and barDelayHandler. Callbacks can then be removed
     * from one without cancelling those queued on the other. Both are built with the no-argument
     * constructor, so they post to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler();
    private CustomAlertDialog customAlertDialog;
    private ProgressHudDialog progressHudDialog;
    /*
     * Set in onPause and never cleared in the code here; onResume restarts the ready callback only
     * when it is true.
     */
    private boolean onPause = false;
    /*
     * Fallback colour, replaced in onCreate by the colorDoodleDesk resource when that lookup
     * succeeds.
     */
    /*
     * Theme colour passed to every dialog and used to tint imStickerContents when the sticker
     * picker opens.
     */
    /*
     * Handed to most dialogs as their accent color. It must be declared before cpSelectedColor,
     * whose initializer reads it.
     */
    /*
     * Tint for an active toolbar icon; closing a panel tints its icon back to actionBarIconColor.
     */
    /*
     * Tint for the More icon while the panel is open; closing the panel switches back to the
     * actionBarIconColor resource.
     */
    /*
     * Tint applied to imMore when showToolTips opens the more-options bar.
     */
    /**
     * Color.parseColor runs during field initialization. A malformed string here would throw
     * IllegalArgumentException while the activity is being constructed.
     */
    private int deskColor = Color.parseColor("#E965A1");
    /*
     * Id of the active brush. Content callbacks deselect the old id first and then store the fixed
     * ids 15 or 16.
     */
    /*
     * Index of the current brush. 15 and 16 skip colour application, 10 skips the remembered
     * colour, and 16 loads its preview from a path instead of a resource id.
     */
    /*
     * Brush ID as stored in SharedPref; the same ID is the key for both setSelectedBrush and
     * setSelectedBrushType.
     */
    /*
     * Reapplied through ddDrawingTools.setSelectedBrushOptions after clearCanvas, so the brush
     * options stay the same when the canvas is wiped.
     */
    private int selectedBrush = 0;
    /*
     * Engine brush type code last sent through setBrushType, mapped from the brush ID.
     */
    private int brushType = 0;
    /*
     * When true, setBrushAdjustmentOptions selects the fill bucket again with 3 and reapplies
     * selectedColor after the seek bars are set.
     */
    /*
     * Set when brush ID 11 is chosen; nothing in the code here sets it back to false.
     */
    /*
     * isFillBucketSelect is cleared whenever a brush is deselected; isMoreOptionShow records
     * whether the more panel is slid open, so each tap on btnMore reverses it.
     */
    private boolean isFillBucketSelect = false;
    /*
     * Starting colour, equal to the first entry of getCPArrayList.
     */
    private int selectedColor = Color.parseColor("#002646");
    /*
     * After a confirmed clear, its clear option is disabled and the dialog is dismissed.
     */
    private RedoDialog redoDialog;
    private boolean isBrushOptionClose = true;
    private boolean isLayerOptionClose = true;
    private boolean isFullScreen = false;
    /*
     * True while the top "more" card is open; setUndo slides it closed and clears this.
     */
    /*
     * Set true when showToolTips slides the more-options bar in.
     */
    private boolean isMoreOptionShow = false;
    /*
     * Starts equal to deskColor because Java runs field initializers in declaration order. It is
     * updated together with selectedColor on every palette click.
     */
    /*
     * Starts as deskColor and is replaced by any engine colour that is not in the swatch list.
     */
    /**
     * cpSelectedColor copies deskColor when the object is built. This works only because deskColor
     * is declared above it. If the two were reordered, cpSelectedColor would get 0, which is
     * transparent black. minBrushSizeValue and maxBrushSizeValue also start at 0 until assigned.
     */
    private int cpSelectedColor = deskColor, minBrushSizeValue, maxBrushSizeValue;
    private boolean isBarsShowing = true;
    /*
     * Set by canvas code 3 and cleared by code 2; the delayed hide and fill-dialog runnables check
     * it, so a zoom that starts within their 100 ms wait cancels them.
     */
    private boolean isZooming = false;
    /*
     * Holds the pending delayed show of the bars so that a newer touch can cancel it before it
     * runs.
     */
    /*
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it posts to that thread's looper. Clearing it with removeCallbacksAndMessages(null) drops
     * every pending bar callback at once.
     */
    /*
     * Kept as one field so that a pending delayed showBars can be cancelled with
     * removeCallbacksAndMessages(null); every other delay in this class posts to a new Handler and
     * cannot be cancelled.
     */
    private Handler barDelayHandler = new Handler();
    /*
     * Read when the dialogs are constructed and again when a picker opens or the image-layer
     * dialog is sized.
     */
    /*
     * windowWidth and windowHeight set the size of every bitmap made by viewToBitmap, and
     * windowWidth also sizes the watermark; both must be positive, because Bitmap.createBitmap
     * throws on a zero size.
     */
    /*
     * Pixel sizes used only in the layer panel height formulas; while they are still zero the
     * panel height comes out as zero.
     */
    /*
     * Passed unchanged to ToolTipDialog to size and place the tips.
     */
    /**
     * These window and bar sizes are ints that start at 0, so any layout math using them before
     * they are measured works with zero sizes.
     */
    private int windowWidth, windowHeight, topActionBarHeight, layerViewWidth;
    private DDDrawingTools ddDrawingTools;
    private MyArtworksDialog myArtworksDialog;
    /*
     * Holds the palette entry and position stored when the palette's sign-in button is clicked, so
     * they are still known after the palette is dismissed.
     */
    private ColorModel toSyncColorModel;
    private int toSyncColorPosition;
    private ResManager resManager;
    /*
     * Supplies the current size and opacity that are stored through ddDrawingTools when the user
     * saves on leaving.
     */
    private DDBrushOptionsModel ddBrushOptionsModel;
    /*
     * Created in initLayout in both the tablet and the phone branch. Its click callback changes
     * the brush colour and the tint of the brush icon.
     */
    /*
     * Null-checked before use; setCurrentSelectedColor(-1, ...) clears its highlighted swatch when
     * the custom picker is used.
     */
    private DoodleCPRecyclerAdapter doodleCPRecyclerAdapter;
    /*
     * Built with reverseLayout true, so position 0 is drawn at the bottom of the list and the last
     * position at the top. The scroll calls in the add methods rely on this.
     */
    /*
     * Used only by the delayed scrolls that bring the last layer row into view after a layer
     * change.
     */
    private LinearLayoutManager layerOptionsLinearLayoutManager;
    /*
     * When still true and nothing has been drawn, switching to another artwork deletes the current
     * one instead of saving it.
     */
    /**
     * Starts true, so a freshly built activity treats its canvas as new until this flag is
     * cleared.
     */
    private boolean isNewArtwork = true;
    // Image layer
    private View viewImageLayer;
    /*
     * Obtained once through ImportViewBase.getInstance with the window size. Its
     * PhotoPickerCallback decides whether an imported photo goes straight to the image layer or
     * waits for confirmation.
     */
    private ImportViewBase importViewBase;
    /*
     * Canvas size parsed from a backup artwork's CANVAS_SIZE; both stay 0 if the artwork is not a
     * backup or parsing fails.
     */
    /*
     * When saveArt reports a backup artwork, initLayout applies these to relativeLayout1 so the
     * canvas area matches the stored size.
     */
    /**
     * Canvas width and height kept next to the image-layer fields. Both start at 0.
     */
    private int backupCanvasWidth, backupCanvasHeight;
    // Text Layer
    private TextLayerDialog textLayerDialog;
    /*
     * Bitmap added as a new text item by setTextToolBitmap; while it is null, no text is added.
     */
    /*
     * Holds the bitmap from the most recent addTextLayerData call.
     */
    private Bitmap textItemBitmap;
    // Sticker Layer
    private boolean isStickerViewEnable = false;
    /*
     * Both bitmaps get the same picked thumbnail, and both paths get the copy inside the artwork
     * folder, not the source file.
     */
    /*
     * Thumbnail sticker bitmap that setStickerBitmap uses once and then clears, while
     * stickerBitmap stays set.
     */
    /**
     * Bitmaps and paths for the sticker layer and its thumbnail. All are null until assigned, so
     * readers must check for null first.
     */
    private Bitmap stickerBitmap, stickerBitmapThumb;
    private String stickerPath, stickerPathThumb;
    /*
     * Time in milliseconds from Calendar. The text-layer touch-up logic measures its 2000 ms bar
     * delay from this value.
     */
    /**
     * Time value that defaults to 0 until a canvas click records one.
     */
    private long startCanvasClickTime;
    /*
     * Created before the content, export and artworks dialogs, because each of them takes it as a
     * constructor argument.
     */
    /*
     * Unlike the other dialogs, this one is null-checked at every use, so a missing subscription
     * dialog makes premium taps do nothing instead of crashing.
     */
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    /*
     * Index of the layer the user has picked in the layer list; clicking the sticker overlay
     * resets it to selectedDrawingLayerIndex.
     */
    /*
     * List position of the selected layer of any kind; after a merge or delete it moves to the
     * entry below the removed one.
     */
    /*
     * Position of the selected row in the layer list. This is not an engine layer index.
     * onLayerSelect compares it with the tapped position and only updates it 100 ms after a
     * switch.
     */
    /*
     * Position in layerManager's layer list. setLayerData sets it from the saved selection, and
     * the adapter uses it to mark the selected row.
     */
    /*
     * Layer that the visibility check, the thumbnail refresh and the delayed visibility restore in
     * onCanvasChange all act on; the restore is skipped while it is negative.
     */
    /**
     * Package-private and defaults to 0.
     */
    int selectedLayerIndex;

    // Refreshes the engine thumbnails of all drawing layers
    Runnable refreshLayerTask = new Runnable() {
        @Override
        public void run() {
            // The count leaves out one entry of the layer list, and one more when a sticker layer
            // exists. For example, 5 entries with a sticker layer give 5 - 1 - 1 = 3, so indexes 0
            // to 2 are visited. Indexes from layerCount upward are never visited. With 1 entry and
            // a sticker layer the count is -1, and the loop body never runs.
            int layerCount = layerManager.getLayerList().size() - (layerManager.getHasStickerLayer() ? 1 : 0) - 1;
            for (int i = 0; i < layerCount; i++) {
                // Only models flagged as drawing layers are refreshed. Other models in the visited
                // range are skipped without touching the engine.
                if (layerManager.getLayerModel(i).isDrawingLayer()) {
                    // The engine is addressed by each model's own engine layer index, not by the
                    // loop index i, because a model's place in the list and its engine index do
                    // not have to match.
                    ADEView.refreshLayerThumb(DoodleDeskActivity.this, layerManager.getLayerModel(i).getEngineLayerIndex());
                }
            }
        }
    };

    /*
     * List position of the drawing layer last made active. Deleting a text layer updates it only
     * when the entry below is a drawing layer.
     */
    /*
     * List position of the drawing layer chosen most recently. It starts at 0 and changes only
     * when a drawing layer is added, selected, or set by addImageLayer.
     */
    /*
     * Layer-list position of the most recently selected drawing layer.
     */
    /*
     * Last selected drawing layer. Clicking the text layer returns the selection here, and
     * deleting the last text updates it when selection falls on a drawing layer.
     */
    /**
     * Last drawing (non-sticker) layer selected, so the selection can return there when the
     * sticker overlay is left or emptied.
     */
    private int selectedDrawingLayerIndex = 0;
    /*
     * -1 means no clear is pending. onLayerClear stores the list position here before asking the
     * engine to clear that layer.
     */
    /*
     * -1 means no request; while it is set, the next thumbnail refresh targets this layer instead
     * of the selected one and then resets it to -1.
     */
    private int requestedLayerForClear = -1;
    /*
     * Stamped on every orientation callback and compared against the clock in rotateLandscape.
     */
    private long startRotateTime = 0L;
    /*
     * isDrawnOnce is set by text deletions and refreshes. It decides whether switching artworks
     * asks to save first.
     */
    /*
     * Becomes true on the first canvas change and is never reset in this code; it is passed to the
     * redo dialog and gates the delayed visibility restore.
     */
    private boolean isDrawnOnce = false;
    /*
     * Number of the next saved layer file to load. It persists between the delayed calls, so each
     * call of addExistingLayers resumes where the previous one stopped.
     */
    private int oldArtworkLayerID = 0;
    /*
     * Separate from handler so a pending thumbnail refresh can be cancelled without touching the
     * undo/redo refresh.
     */
    /*
     * Created along with the activity, so its posts run on that thread's looper; clearCanvas uses
     * it to refresh layer thumbnails 500 ms after a reset.
     */
    private Handler refreshLayerThumbsHandler = new Handler();
    /*
     * Percentage from 0 to 100 holding the last value passed to onLayerOpacityChange. It is
     * divided by 100 to give the background image alpha.
     */
    private int bgLayerOpacityProgress = 100;
    /*
     * Set back to false when the image layer is deleted.
     */
    private boolean isImportPhoto = false;

    /*
     * Controls whether addDrawingLayer adds a layer or shows the subscription dialog, and is
     * passed to the sticker content dialogs.
     */
    /*
     * Cached copy of the SharedPref flag, overwritten on every refresh so the two agree after
     * refreshWithSubscription runs.
     */
    private boolean isSubscribed = false;

    /*
     * Runs on the UI thread after every canvas change on a visible layer.
     */
    /**
     * Posted runnable that re-checks the undo and redo state.
     */
    Runnable undoRedo = () -> canUndoRedo();

    private boolean isSaveAndSync = false;
/*
 * While true, a layout rotation is skipped, but the two branches differ: code 2 still sets
 * isLandscape, so that change is never replayed, while code 1 leaves the flag alone, so the next
 * code 1 will rotate.
 */
    /*
     * Set true while the guide runs on a phone and cleared when the guide is finished or skipped.
     */
    private boolean isOPenToolTip = false;
    /*
     * Index of the current tip in the model list. It is reset to 0 on finish or skip, so the next
     * run starts at the first tip.
     */
    private int selectedPositionForUserGuide = 0;
    private boolean isShowToolTips = false;
    /*
     * One-shot flag, cleared the first time remembered size and opacity are applied in
     * setBrushAdjustmentOptions.
     */
    private boolean isFirstTimeOpen = true;

    private boolean isFromDailyContent = false;
 
    /*
     * Passed to setCategory of whichever sticker dialog is built, so it must be set before
     * initDialog for the category to take effect.
     */
    /**
     * Overwritten in initExtraData by the "stickerPackName" extra, which is null when the intent
     * does not carry it.
     */
    private String passedStickerPackName="";


    /*
     * Gates onDeleteClick. While false, a delete click only marks the artwork as drawn.
     */
    private boolean isEnableTextTool = false;
    /*
     * Its size is the index given to the next new text item. Saved text images are named by
     * position ("0.png", "1.png", ...), so clearing deletes one file per entry.
     */
    /*
     * Indexed directly by text id: get(id), remove(id) and deleteText(id) all use the same number.
     * Ids must therefore equal list positions, and ArrayList.remove(int) shifts every later entry
     * down by one.
     */
    /*
     * Entry i is paired with textLayer.getTextMatrix().get(i) in saveJSON, so this list must never
     * have more entries than the text layer has matrices; clearCanvas replaces it with an empty
     * list.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();
    /*
     * Applied to the main sticker layer each time setStickerBitmap adds a sticker.
     */
    private float scaleFactor = 1.0f;

    /*
     * Runs the doodle drawing screen, which sets up a layered canvas with brush tools, a sticker
     * overlay and a text overlay, and keeps each overlay in step with a thumbnail copy shown in the
     * layer list. onCreate reads the intent and the saved artwork through initExtraData first, then
     * picks the canvas size, inflates the tablet or phone layout, binds views and runs the init chain.
     * Sticker and text edits are mirrored into stickerLayerThumb and textLayerThumb, and after a short
     * delay the thumb is rendered to a bitmap stored on the matching layer model. Many steps are
     * posted to Handlers with fixed delays so they run after the views and engine have settled.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before any other setup so that a crash during the rest of onCreate also
        // reaches CrashExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
   
        enableFullScreen();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        // Must run before the size choice below, because it assigns saveArt and fills
        // backupCanvasWidth and backupCanvasHeight.
        initExtraData();
        try {
            // A restored backup keeps its recorded canvas size; otherwise the canvas takes the
            // size stored in SharedPref, with the real screen size passed as the default. The
            // window size always comes from SharedPref.
            if (saveArt.isBackupArtwork()) {
                width = backupCanvasWidth;
                height = backupCanvasHeight;
            } else {
                height = SharedPref.getInstance(this).getHeight(windowSize.y);
                width = SharedPref.getInstance(this).getWidth(windowSize.x);
            }
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            // If SharedPref or saveArt fails, the raw display size from getSize is used instead.
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
            height = windowSize.y;
            width = windowSize.x;
        }
        isTab = MyDevice.isTab(this);
        if (isTab) {
            setContentView(com.dortedex.drawingdesk.cn.R.layout.activity_doodle_desk_tab);
        } else {
            setContentView(com.dortedex.drawingdesk.cn.R.layout.activity_doodle_desk_phone);
            // Phones are held in sensor landscape; tablets keep whatever orientation the system
            // gives.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Has to follow setContentView, since the @BindView fields are looked up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        ddDrawingTools = new DDDrawingTools(isTab, 3, this);
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        // Any exception in the init chain closes the screen rather than leaving a half-built
        // canvas; isDestroyed is checked first so finish is not called on an activity already torn
        // down.
        try {
            deskColor = getResources().getColor(com.dortedex.drawingdesk.cn.R.color.colorDoodleDesk, null);
            resManager = ResManager.getInstance(this);
       
            StopWatchTimer.getInstance().resume();
            initializeDrawingView();
            initLayerList();
            initLayout();
            initLayerOptionsDialog();
            initTool();
            initCrashedData();
            initDialog();
            setLongClickListener();
            setStickerLayerListener();
            setDoubleTapListener();
            // Three seconds after start, a launch from daily content opens the sticker picker
            // dialog that suits the device, passing the orientation and subscription state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFromDailyContent) {
                        if (isTab) {
                            stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                        } else {
                            stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                        }
                    }
                }
            }, 3000);
            if (!isTab) {
                getDeviceRotation();
            }
        } catch (Exception e) {
            if (!isDestroyed()) {
                finish();
            }
        }
    }

    /**
     * Reads every launch option from the intent and loads the artwork named by the "art" JSON
     * extra, which every later step relies on.
     */
    private void initExtraData() {
        String artworkJson = getIntent().getStringExtra("art");
        saveArt = SavedArtworksManager.getInstance(this).getArtwork(artworkJson);
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        passedStickerPackName = getIntent().getStringExtra("stickerPackName");
        isFromDailyContent = getIntent().getBooleanExtra("isDailyContent", false);
        isShowToolTips = getIntent().getBooleanExtra("isShowToolTips", false);
        isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
        ArtworkBackupModel artworkBackupModel = saveArt.getArtworkBackupModel();
        setSavePath(saveArt.getArtworkPath());
        // Remembered tool settings for desk type 3; a new DDRememberTools with a default colour
        // model, 8 and 1f is the fallback when nothing is stored.
        ddRememberTools =
                SharedPref.getInstance(this).readDDRememberToolModel(3,
                        new DDRememberTools(new DDBrushColorModel(), 8, 1f));
        if (!isNewArtwork) {
            ENGINE_TOOL_INIT_DELAY = 3000;
        }
        // Tooltips are scheduled here with the delay chosen just above, so they appear after the
        // engine and tools have had time to start.
        if (isShowToolTips) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolTips();
                }
            }, ENGINE_TOOL_INIT_DELAY);
        }
        try {
            if (saveArt.isBackupArtwork()) {

                // CANVAS_SIZE is a "width,height" string, so "1920,1080" gives width 1920 and
                // height 1080. A missing comma or a non-number throws, and the catch only logs it.
                List<String> canvasSize = Arrays.asList(artworkBackupModel.getCANVAS_SIZE().split(","));
                backupCanvasWidth = Integer.parseInt(canvasSize.get(0));
                backupCanvasHeight = Integer.parseInt(canvasSize.get(1));
            }
        } catch (Exception e) {
            Log.e("EXTRA_ERROR", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Handles permission request code 123 by scanning every returned permission instead of
     * assuming a fixed position in the arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
          
                for (int i = 0; i < permissions.length; i++) {

                    String permission = permissions[i];
                    int result = grantResults[i];
                    // Only a granted WRITE_EXTERNAL_STORAGE result continues. Full screen is
                    // restored because the permission dialog can drop it, and export(7) is posted
                    // 500 ms later so it runs once the dialog is gone.
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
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
                break;
            }
        }
    }

    private void initializeDrawingView() {
        initDrawingView();
    }


    /******************************
     * STICKER VIEW
     ***************************/

    private void setStickerLayerListener() {
        stickerLayer.setLayerListener(new StickerLayerListener() {
            @Override
            public void onStickerFlip(boolean isFlipHorizontal) {

            }

            @Override
            public void onLayerTouchDown() {

            }

            @Override
            public void onLayerTouchUp() {
                // Checked 100 ms after the touch ends. If the bars are hidden and more than 2000
                // ms have passed since startCanvasClickTime, they are shown at once. Otherwise any
                // earlier pending show is cancelled and a new one is set for the rest of the 2000
                // ms: a click 1500 ms ago gives a 500 ms delay.
                new Handler().postDelayed(() -> {
                    if (!isBarsShowing) {
                        if (2000 < Calendar.getInstance().getTimeInMillis() - startCanvasClickTime) {
                            showBars(false);
                        } else {
                            barDelayHandler.removeCallbacksAndMessages(null);
                            delayShowBars(2000 - (Calendar.getInstance().getTimeInMillis() - startCanvasClickTime));
                        }
                    }
                }, 100);
            }

            @Override
            public void onLayerBackgroundTouchUp() {

            }
        });
        // A click on the overlay outside any sticker leaves sticker mode: the list and
        // selectedLayerIndex go back to the last drawing layer before the sticker view is
        // disabled.
        stickerLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerOptionsRecyclerAdapter.setSelectedLayer(selectedDrawingLayerIndex);
                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                selectedLayerIndex = selectedDrawingLayerIndex;
                disableStickerView();
            }
        });
        stickerLayer.setStickerOperationListener(new StickerOperationListener() {

            @Override
            public void onDeleteClick(int position) {
                // Every sticker operation sets isDrawnOnce, which marks the artwork as changed.
                isDrawnOnce = true;
                if (isStickerViewEnable) {
                    // The thumb copy is removed first so that it stays in step with the main
                    // sticker view.
                    stickerLayerThumb.deleteSticker(position);
                    // The last sticker was deleted: drop the sticker layer and select the layer below it
                    if (stickerLayer.getStickerImages().size() <= 1) {
                        // The overlay's entry in the layer list is removed and the layer just
                        // under it is selected; with the sticker layer at index 3, index 2 becomes
                        // selected in the manager, the adapter and both index fields.
                        int layerIndex = layerManager.getLayerIndexes(1);
                        layerManager.removeLayer(layerIndex);
                        layerManager.setHasStickerLayer(false);
                        layerManager.setSelectedLayerIndex(layerIndex - 1);
                        if (layerOptionsRecyclerAdapter != null) {
                            layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        }

                        // Both sticker views are reset to a fresh, fully opaque state; the main
                        // view is set as not a thumbnail and the copy as a thumbnail, so a later
                        // sticker starts clean.
                        stickerLayer.setStickerBitmapOpacity(255);
                        stickerLayer.deleteStickersLayer();
                        stickerLayer.removeAllViews();
                        stickerLayer.initView();
                        stickerLayer.setIsThumbnail(false);
                        stickerLayerThumb.setStickerBitmapOpacity(255);
                        stickerLayerThumb.deleteStickersLayer();
                        stickerLayerThumb.removeAllViews();
                        stickerLayerThumb.initView();
                        stickerLayerThumb.setIsThumbnail(true);
                        // The ready callback is paused while the engine's active layer is
                        // switched, then restarted 500 ms later.
                        stopReadyCallback();
                        setActiveLayer(layerManager.getLayerModel(layerIndex - 1)
                                .getEngineLayerIndex());

                        new Handler().postDelayed(() -> startReadyCallBack(), 500);
                        selectedLayerIndex = layerIndex - 1;
                        selectedDrawingLayerIndex = selectedLayerIndex;
                        disableStickerView();
                    } else {
                        refreshStickerThumb();
                    }
                }
            }

            @Override
            public void onEdit(int position) {
                isDrawnOnce = true;
                // Mirrors the selected sticker onto the thumb so the thumbnail shows the same
                // sticker being edited.
                stickerLayerThumb.selectSticker(position);
                refreshStickerThumb();
            }

            @Override
            public void onTouch(int position) {
                isDrawnOnce = true;
            }

            @Override
            public void onRefresh() {
                isDrawnOnce = true;
                refreshStickerThumb();
            }

        });

        // A flip is copied to the thumb at once, but the thumbnail is redrawn 500 ms later so that
        // the flip has been applied first.
        stickerLayer.setStickerFlipControllerListener(new StickerFlipControllerListener() {
            @Override
            public void onStickerFlip(int currentPosition, boolean flipState, FlipModel flipModel) {
                isDrawnOnce = true;
                stickerLayerThumb.setFlipDataToCurrentView(flipModel, currentPosition, flipState);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshStickerThumb();
                    }
                }, 500);

            }

        });
    }

    /**
     * All eight tool buttons share onDoubleTap, so a double tap on any tool opens or closes the
     * same brush adjustment bar.
     */
    private void setDoubleTapListener() {
        pencilBrush.setDoubleTapListener(this);
        highlighterBrush.setDoubleTapListener(this);
        angledHighlighterBrush.setDoubleTapListener(this);
        watercolorBrush.setDoubleTapListener(this);
        neonBrush.setDoubleTapListener(this);
        eraser.setDoubleTapListener(this);
        fillBucket.setDoubleTapListener(this);
        inkPenBrush.setDoubleTapListener(this);

    }

    @Override
    public void onDoubleTap(View v) {
        // Opening the brush bar first closes the layer bar if that is open, so the two panels are
        // never shown together.
        if (isBrushOptionClose) {
            if (!isLayerOptionClose) {
                hideLayerAdjustmentBar();
            }
            showBrushAdjustmentBar();
        } else {
            hideBrushAdjustmentBar();
        }
   
    }


    /*******************
     * TEXT
     ************************/

    /**
     * Makes the text overlay and its containers take touches and brings its controllers to the
     * front so the texts can be moved again.
     */
    private void enableTextView() {
        isEnableTextTool = true;
        textLayerVisibilityClickBG.setClickable(true);
        textLayerVisibilityClickBG.setFocusable(true);
        textLayerContainer.setClickable(true);
        textLayerContainer.setFocusable(true);
        textLayer.setFocusable(true);
        textLayer.setClickable(true);
        textLayer.setControllersToFront();
        textLayer.unlockTexts();
    }

    /**
     * Reverse of enableTextView: the text overlay stops taking touches, its items are locked and
     * all controllers are removed.
     */
    private void disableTextView() {
        isEnableTextTool = false;
        textLayerVisibilityClickBG.setClickable(false);
        textLayerVisibilityClickBG.setFocusable(false);
        textLayerContainer.setClickable(false);
        textLayerContainer.setFocusable(false);
        textLayer.setClickable(false);
        textLayer.setFocusable(false);
        textLayer.lockStickers();
        textLayer.removeAllControllers();
    }

    /**
     * Copies the live text matrices to the thumb 100 ms later. If the layer found for 2 is a text
     * layer, the thumb is rendered with its controllers removed and stored as that layer's image.
     * The try covers only the lookup and the post; the delayed body runs later, outside it.
     */
    private void refreshTextLayerThumb() {
        try {
            int layerIndex = layerManager.getLayerIndexes(2);
            new Handler().postDelayed(() -> {
                textLayerThumb.setTextMatrices(textLayer.getTextMatrix());
                if (layerManager.getLayerModel(layerIndex).isTextLayer()) {
                    textLayerThumb.removeControllers();
                    layerManager.getLayerModel(layerIndex).setLayerImage(viewToBitmap(textLayerThumb));
                }
                layerOptionsRecyclerAdapter.notifyDataSetChanged();

            }, 100);
        } catch (Exception e) {
            System.out.println("TEXT_ERROR  " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Adds textItemBitmap to both the live text layer and its thumb at the window size, so that
     * each text item's index lines up in both views. When matrices are given they are applied to
     * both to restore positions. The controllers are then rebuilt at requestCode.
     */
    private void setTextToolBitmap(ArrayList<Matrix> textMatrixes, int requestCode) {
        enableTextView();
        isDrawnOnce = true;
        if (textItemBitmap != null) {
            textLayer.addTextView(textItemBitmap, windowWidth, windowHeight, "", requestCode);
            textLayer.setTextScaleFactor(scaleFactor);
            textLayerThumb.addTextView(textItemBitmap, windowWidth, windowHeight, "", requestCode);
            if (textMatrixes != null) {
                textLayer.setTextMatrices(textMatrixes);
                textLayerThumb.setTextMatrices(textMatrixes);
            }
        }
        // Runs even when no bitmap was added, so the layer list always shows the current text
        // state.
        refreshTextLayerThumb();
        textLayer.removeAllControllers();
        textLayer.setControllersToPosition(requestCode);
    }

    /**
     * Works like refreshTextLayerThumb for stickers: the index is looked up for 1 at call time,
     * then after 100 ms the thumb takes the live sticker matrices. The thumb is saved as that
     * layer's image only if the layer is still a sticker layer, and the adapter is always
     * notified.
     */
    private void refreshStickerThumb() {
        int layerIndex = layerManager.getLayerIndexes(1);
        new Handler().postDelayed(() -> {
            stickerLayerThumb.setStickerMatrices(stickerLayer.getStickerMatrix());
            if (layerManager.getLayerModel(layerIndex).isStickerLayer()) {
                stickerLayerThumb.removeControllers();
                layerManager.getLayerModel(layerIndex).setLayerImage(viewToBitmap(stickerLayerThumb));
            }
            layerOptionsRecyclerAdapter.notifyDataSetChanged();

        }, 100);
    }

    /*
     * Connects the layer-settings, add-layer and add-image-layer dialogs to the layer list, the
     * drawing engine and the sticker and text overlays. A user action in a dialog arrives in a
     * listener here. The listener then calls inherited engine methods such as mergeLayer, deleteLayer
     * and setActiveLayer, updates LayerManager and the options adapter, and changes each overlay
     * together with its thumbnail twin. The callbacks share selectedLayerIndex,
     * selectedDrawingLayerIndex, textLayerModelArrayList and bgLayerOpacityProgress. Whenever the
     * engine's active layer changes, the ready callback is stopped first and restarted 500 ms later.
     */
    /*
     * Receives long clicks, engine and image notifications, double taps and in-app purchase events,
     * and holds the state that the layer dialogs' listeners read and change.
     */

    /**
     * The dialog constructors capture isTab, the window size and deskColor, so those must be set
     * before this runs. The listener bodies read the other fields, such as importViewBase,
     * confirmDialog and textLayerDialog, only when an event fires.
     */
    private void initLayerOptionsDialog() {
        layerSettingsDialog = new LayerSettingsDialog(this, isTab, windowWidth, windowHeight, 3, deskColor, new LayerSettingsListener() {
            @Override
            public void onLayerMerge(final LayerOptionsModel layerOptionsModel, final int layerIndex) {
                // The settings dialog is closed before the merge so the list it shows is not left
                // stale.
                layerSettingsDialog.dismissDialog();

                // Only drawing layers can merge; for any other kind this callback does nothing.
                if (layerOptionsModel.isDrawingLayer()) {
                    // The engine merges by engine index first, and only then is the list entry
                    // removed. The layer below, at layerIndex - 1, becomes selected; for example,
                    // merging position 3 selects position 2. This assumes layerIndex is at least
                    // 1.
                    mergeLayer(layerOptionsModel.getEngineLayerIndex());
                    layerManager.removeLayer(layerIndex);
                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                    if (layerOptionsRecyclerAdapter != null) {
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }

                    // The ready callback stays off while the engine switches layers. The Handler,
                    // bound to the calling thread's Looper, restarts it after 500 ms and then
                    // redraws the merged layer's thumbnail.
                    stopReadyCallback();
                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startReadyCallBack();
                            refreshLayerThumb(layerIndex - 1);
                        }
                    }, 500);
                    // After a merge, the general and drawing selections both point to the same
                    // list position.
                    selectedLayerIndex = layerIndex - 1;
                    selectedDrawingLayerIndex = selectedLayerIndex;
                }
            }

            @Override
            public void onLayerOpacityStopTrackingNotify(int selectedLayer) {
                // -1 stands for the background image. The stored percentage becomes a 0–1 alpha,
                // for example 40 gives 0.4.
                if (selectedLayer == -1) {
                    bgImLayerImage.setAlpha((float) (bgLayerOpacityProgress) / ((float) 100));
                } else {
                    // For other layers the list is redrawn, and the overlay thumbnails are
                    // refreshed only if those layers exist.
                    if (layerOptionsRecyclerAdapter != null) {
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (layerManager.getHasTextLayer()) {
                        refreshTextLayerThumb();
                    }

                    if (layerManager.getHasStickerLayer()) {
                        refreshStickerThumb();
                    }
                }
            }

            @Override
            public void onLayerLockLayer(int engineIndex) {

            }

            @Override
            public void onLayerUnlockAlpha(boolean isLockFlag) {

            }

            @Override
            public void onLayerOpacityChange(LayerOptionsModel layerOptionsModel, int opacityProgress, int engineIndex) {
                // Stored here whatever kind of layer sent the change.
                bgLayerOpacityProgress = opacityProgress;
                if (layerOptionsModel.isDrawingLayer()) {
                    setLayerOpacity(layerOptionsModel.getEngineLayerIndex(), opacityProgress);
                } else if (layerOptionsModel.isImageLayer()) {
                    setBackgroundLayerOpacity(opacityProgress);
                } else if (layerOptionsModel.isStickerLayer()) {
                    // Converts the percentage to the 0–255 range by truncating: 50 gives (int)
                    // 127.5 = 127 and 100 gives 255.
                    int tempProgress = (int) (((float) opacityProgress / (float) 100) * 255);
                    // The bitmap opacity and the view opacity are set on the thumbnail and on the
                    // main overlay alike.
                    stickerLayerThumb.setStickerBitmapOpacity(tempProgress);
                    stickerLayerThumb.setOpacity(tempProgress);
                    stickerLayer.setStickerBitmapOpacity(tempProgress);
                    stickerLayer.setOpacity(tempProgress);
                } else if (layerOptionsModel.isTextLayer()) {
                    // Uses the same 0–255 conversion as stickers, applied to both text overlays.
                    int tempProgress = (int) (((float) opacityProgress / (float) 100) * 255);
                    textLayerThumb.setTextBitmapOpacity(tempProgress);
                    textLayerThumb.setOpacity(tempProgress);
                    textLayer.setTextBitmapOpacity(tempProgress);
                    textLayer.setOpacity(tempProgress);
                }
                // The layer list keeps the raw percentage, keyed by engine index, for every kind
                // of layer.
                layerManager.setLayerOpacity(engineIndex, opacityProgress);
            }

            @Override
            public void onLayerClear(LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                if (layerOptionsModel.isDrawingLayer()) {
                    // The list position is saved before the engine clears the layer by its engine
                    // index; the list entry itself stays in place.
                    requestedLayerForClear = layerIndex;
                    ADEView.clearLayer(layerOptionsModel.getEngineLayerIndex());
                } else if (layerOptionsModel.isStickerLayer()) {
                    // Sticker overlays are emptied and re-initialised rather than removed. Only
                    // the twin is flagged as a thumbnail.
                    if (stickerLayer != null) {
                        stickerLayer.removeAllViews();
                        stickerLayer.initView();
                        stickerLayer.setIsThumbnail(false);
                    }
                    if (stickerLayerThumb != null) {
                        stickerLayerThumb.removeAllViews();
                        stickerLayerThumb.initView();
                        stickerLayerThumb.setIsThumbnail(true);
                    }
                    refreshStickerThumb();
                } else if (layerOptionsModel.isTextLayer()) {
                    // Text overlays drop their content and views and are re-initialised so new
                    // text can be added to the same layer.
                    textLayer.deleteTextLayer();
                    textLayerThumb.deleteTextLayer();

                    if (textLayer != null) {
                        textLayer.removeAllViews();
                        textLayer.initView();
                    }
                    if (textLayerThumb != null) {
                        textLayerThumb.removeAllViews();
                        textLayerThumb.initView();
                    }

                    // Deletes one saved image per model, named by position under the artwork path;
                    // for example, three models remove 0.png, 1.png and 2.png. The list is then
                    // replaced so the next text starts at index 0.
                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                    }

                    textLayerModelArrayList = new ArrayList<>();
                    refreshTextLayerThumb();
                }
            }

            @Override
            public void onLayerDelete(final LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                // Deletion needs confirmation. Action 1 only closes the dialog, action 2 deletes,
                // and any other value leaves the dialog open.
                confirmDialog.showDialog(getString(com.dortedex.drawingdesk.cn.R.string.LAYER_DELETION_ALERT) + " ?", null, getString(com.dortedex.drawingdesk.cn.R.string.CANCEL), getString(com.dortedex.drawingdesk.cn.R.string.DELETE_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int actionType) {

                        switch (actionType) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;

                            case 2:
                                // Follows the same steps as a merge, but deleteLayer discards the
                                // engine layer and no thumbnail is redrawn.
                                if (layerOptionsModel.isDrawingLayer()) {
                                    deleteLayer(layerOptionsModel.getEngineLayerIndex());
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }

                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    selectedLayerIndex = layerIndex - 1;
                                    selectedDrawingLayerIndex = selectedLayerIndex;
                                } else if (layerOptionsModel.isImageLayer()) {
                                    removeBackground();
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(0);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(0);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }

                                    stopReadyCallback();
                                    setActiveLayer(0);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    selectedLayerIndex = 0;
                                    selectedDrawingLayerIndex = selectedLayerIndex;
                                    isImportPhoto = false;
                                } else if (layerOptionsModel.isStickerLayer()) {
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }

                                    stickerLayer.setStickerBitmapOpacity(255);
                                    stickerLayer.deleteStickersLayer();
                                    stickerLayer.removeAllViews();

                                    stickerLayerThumb.setStickerBitmapOpacity(255);
                                    stickerLayerThumb.deleteStickersLayer();
                                    stickerLayerThumb.removeAllViews();

                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    disableStickerView();
                                    selectedLayerIndex = layerIndex - 1;
                                    selectedDrawingLayerIndex = selectedLayerIndex;

                                    // Re-initialising after disableStickerView leaves both sticker
                                    // overlays empty but ready to take a new sticker layer.
                                    stickerLayer.initView();
                                    stickerLayer.setIsThumbnail(false);

                                    stickerLayerThumb.initView();
                                    stickerLayerThumb.setIsThumbnail(true);
                                } else if (layerOptionsModel.isTextLayer()) {
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }

                                    textLayer.deleteTextLayer();
                                    textLayerThumb.deleteTextLayer();

                                    if (textLayer != null) {
                                        textLayer.removeAllViews();
                                        textLayer.initView();
                                    }
                                    if (textLayerThumb != null) {
                                        textLayerThumb.removeAllViews();
                                        textLayerThumb.initView();
                                    }

                                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                                    }

                                    textLayerModelArrayList = new ArrayList<>();

                                    // What happens next depends on the layer now below. A drawing
                                    // layer is activated in the engine, a sticker layer gets its
                                    // view enabled, and in every case the text view is disabled.
                                    if (layerManager.getLayerModel(layerIndex - 1).isDrawingLayer()) {
                                        stopReadyCallback();
                                        setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startReadyCallBack();
                                            }
                                        }, 500);
                                        selectedDrawingLayerIndex = layerIndex - 1;
                                    } else if (layerManager.getLayerModel(layerIndex - 1).isStickerLayer()) {
                                        enableStickerView();
                                    }
                                    disableTextView();
                                    selectedLayerIndex = layerIndex - 1;
                                }

                                // Reached after any action-2 branch, even when the layer kind
                                // matched none of them.
                                confirmDialog.dismissDialog();
                                break;
                        }
                    }
                });

            }
        });

        addNewLayerDialog = new AddNewLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 3, new AddNewLayerDialog.AddNewLayerListener() {
            @Override
            public void addImageLayer() {
                addNewLayerDialog.dismissDialog();
                // The image-layer dialog gets a width of windowWidth / 8 on tablets and
                // windowWidth / 6 on phones, so a 1600-pixel window gives 200 or 266. Every other
                // argument is the same, including whether a text layer exists.
                if (isTab) {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 8,
                            false,
                            layerManager.getHasTextLayer(),
                            true,
                            3,
                            5,
                            false);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 6,
                            false,
                            layerManager.getHasTextLayer(),
                            true,
                            3,
                            5,
                            false);
                }
            }

            @Override
            public void addTextLayer() {
                addNewLayerDialog.dismissDialog();
                // The next text item's index is the current number of text models.
                textLayerDialog.showDialog(textLayerModelArrayList.size() , false);
            }

            @Override
            public void addStickerLayer() {
                addNewLayerDialog.dismissDialog();
                // Tablets and phones use different sticker dialogs, but both tint
                // imStickerContents with the desk colour.
                if (isTab) {
                    stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
            }

            @Override
            public void addDrawingLayer() {
                // Extra drawing layers need a subscription. Without one, the event is logged and
                // the subscription dialog is shown if it exists, while the add-layer dialog stays
                // open.
                if (isSubscribed) {
                    addNewLayerDialog.dismissDialog();
                    addNewDrawingLayer();
                } else {
                    createFirebaseLogForLayer();
                    if (subscriptionDialog != null)
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                }
            }
        });

        // Each source option closes this dialog, opens the import picker with the matching source
        // constant and the current window size, and then shows a progress dialog.
        addNewImageLayerDialog = new AddNewImageLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 1, new AddNewImageLayerDialog.AddNewLayerListener() {
            @Override
            public void openCamera() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(DoodleDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.CAMERA);
                showProgressDialog();
            }

            @Override
            public void openGallery() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(DoodleDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.GALLERY);
                showProgressDialog();
            }

            @Override
            public void openFile() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(DoodleDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.FILE);
                showProgressDialog();
            }
        });
    }

    /*
     * Builds and sizes the doodle drawing screen and keeps a list of layers in step with the drawing
     * engine and the sticker and text overlays. The layerManager holds the layer models and the
     * layerOptionsRecyclerAdapter shows them. Every select, add or visibility change updates both,
     * then calls engine methods such as setActiveLayer, setLayerVisibility and addNewLayer, or shows
     * and hides the sticker and text containers. initLayout sizes every control from the window size,
     * with one formula set for tablets and another for phones. For saved artwork it then rebuilds the
     * sticker and text layers. initLayerList has to run before initLayout and before either add-layer
     * method, because all of them use layerManager.
     */
    /*
     * Acts as the click, notifier, double-tap and purchase listener for its own views. The layer
     * fields below track which row of the layer list is selected and which drawing layer the engine is
     * drawing into.
     */

    /////////////////////  layer manager /////////////

    /**
     * Adds an image layer that holds the given bitmap at full opacity (100 on the 0 to 100 scale).
     * It then points the engine back at layer 0 and marks list position 1 as selected.
     */
    private void addImageLayer(final Bitmap imageData) {
        // 3 is the type code this class passes for image layers. It uses 0 for drawing, 1 for
        // sticker and 2 for text. The return value is the new layer's list position.
        int imageLayerIndex = layerManager.addNewLayer(3);
        layerManager.getLayerModel(imageLayerIndex).setLayerImage(imageData);
        layerManager.getLayerModel(imageLayerIndex).setLayerOpacity(100);

        // @note disable others

        disableStickerView();
        disableTextView();
        // The engine's ready callback is restarted 500 ms later. Posting it to a new Handler means
        // it runs on the thread that called this method, after the current work is done.
        setActiveLayer(0);
        new Handler().postDelayed(this::startReadyCallBack, 500);
        // Both indexes are set to 1 directly, not taken from imageLayerIndex. The adapter below is
        // then told that position 1 is the selected row.
        selectedLayerIndex = 1;
        selectedDrawingLayerIndex = 1;
        // Gives the adapter the manager's current list before the refresh, so the new image row is
        // included in the notifyDataSetChanged below.
        layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
        layerOptionsRecyclerAdapter.setSelectedLayer(1);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        // @note scroll to position
        new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(0), 200);
    }

    /**
     * Adds a drawing layer, makes it the selected row, and creates the matching engine layer. The
     * sticker and text overlays are then put in thumbnail form and switched off so that touches
     * reach the drawing layer.
     */
    private void addNewDrawingLayer() {
        // Type 0 is a drawing layer. The returned list position is used for every selection index
        // below.
        int drawingLayerIndex = layerManager.addNewLayer(0);
        layerManager.setSelectedLayerIndex(drawingLayerIndex);
        layerOptionsRecyclerAdapter.setSelectedLayer(drawingLayerIndex);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        selectedLayerIndex = drawingLayerIndex;
        selectedDrawingLayerIndex = drawingLayerIndex;
        // The engine is addressed by the layer's own engine index, not by its list position. The
        // two can differ when sticker, text or image layers are in the list.
        addNewLayer(layerManager.getLayerModel(drawingLayerIndex).getEngineLayerIndex());

        // Each overlay's thumbnail is refreshed before its view is switched off, so the layer row
        // shows the overlay's latest content.
        refreshStickerThumb();
        disableStickerView();

        refreshTextLayerThumb();
        disableTextView();

        // Because the list is reversed, the last position is at the top. The 200 ms delay lets the
        // adapter lay out the new row before the scroll.
        new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
    }

    /**
     * Must run before initLayout and before any add-layer call, because they all use layerManager
     * without a null check.
     */
    private void initLayerList() {
        layerManager = new LayerManager(this);
    }

    /**
     * Sizes every toolbar, brush, adjustment, layer and palette control from windowWidth and
     * windowHeight. It also builds the layer and palette adapters with their listeners, rebuilds
     * saved sticker and text layers, and sets the starting toolbar state.
     */
    private void initLayout() {
        // The shapes and letters buttons are hidden here, but the tablet branch still sets their
        // widths, so they keep a size if they are shown later.
        btnShapes.setVisibility(View.GONE);
        btnLetters.setVisibility(View.GONE);
        // @note set space for new canvas if backup exists

        if (saveArt.isBackupArtwork()) {
            // Only the layout params are changed here. The new size takes effect on the next
            // layout pass.
            relativeLayout1.getLayoutParams().width = backupCanvasWidth;
            relativeLayout1.getLayoutParams().height = backupCanvasHeight;
        }

        // The tablet branch: most sizes come from windowHeight / 15. For example, with
        // windowHeight 1600 the bar height is 106, its container is 116, and each toolbar icon is
        // 106 * 2 / 5 = 42.
        if (isTab) {
            // Redo is hidden on tablets, but its button and icon are still sized below.
            btnRedo.setVisibility(View.GONE);


            // Integer division rounds down: 1600 / 15 gives 106, not 106.67.
            topActionBarHeight = windowHeight / 15;

            // The extra 10 px gives room for the bar's 5.0 card elevation shadow.
            actionBarContainer.getLayoutParams().height = topActionBarHeight + 10;
            topActionBar.getLayoutParams().height = topActionBarHeight;
            topActionBar.setCardElevation(5.0f);
            btnBack.getLayoutParams().width = topActionBarHeight;
            btnGallery.getLayoutParams().width = topActionBarHeight;
            btnUndo.getLayoutParams().width = topActionBarHeight;
            btnLayers.getLayoutParams().width = topActionBarHeight;
            btnBrushAdjustments.getLayoutParams().width = topActionBarHeight;
            btnSettings.getLayoutParams().width = topActionBarHeight;
            btnExport.getLayoutParams().width = topActionBarHeight;
            btnLetters.getLayoutParams().width = topActionBarHeight;
            btnShapes.getLayoutParams().width = topActionBarHeight;
            btnFullScreen.getLayoutParams().width = topActionBarHeight;
            btnFullScreenExpand.getLayoutParams().width = topActionBarHeight;
            btnPremium.getLayoutParams().width = topActionBarHeight;
            btnBrushContents.getLayoutParams().width = topActionBarHeight;
            btnStickerContents.getLayoutParams().width = topActionBarHeight;
            btnStampContents.getLayoutParams().width = topActionBarHeight;
            btnClearCanvas.getLayoutParams().width = topActionBarHeight;
            btnImageLayer.getLayoutParams().width = topActionBarHeight;
            btnRedo.getLayoutParams().width = topActionBarHeight;
            // Icons take two fifths of the square button width. The premium icon is the one
            // exception; it uses half.
            imBack.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imGallery.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imUndo.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imLayers.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imBrushAdjustments.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imSettings.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imExport.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imLetters.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imShapes.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imFullScreen.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imFullScreenExpand.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imBrushContents.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imStickerContents.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imStampContents.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imPremium.getLayoutParams().width = topActionBarHeight / 2;
            imImageLayer.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imClearCanvas.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imRedo.getLayoutParams().width = topActionBarHeight * 2 / 5;

            btnBrushContents.setVisibility(View.VISIBLE);
            btnStickerContents.setVisibility(View.VISIBLE);
            btnStampContents.setVisibility(View.VISIBLE);
            // Tints the image-layer icon black with a colour read from a resource. getColor(int)
            // on a Context is available from API 23.
            imImageLayer.setColorFilter(getColor(com.mbridge.msdk.R.color.black));

            //////////////// add brushes ///////////////

            int pencilButtonWidth = windowHeight / 7;
            // With windowHeight 1600: each brush button is 1600 / 7 = 228 wide, the gap above and
            // below it is 32, and the pop translation is 45. The brush column's margin puts it
            // just under the action bar.
            int buttonPaddingGap = pencilButtonWidth / 7;
            int translationValues = pencilButtonWidth / 5;
            ((FrameLayout.LayoutParams) brushContainerBGParent.getLayoutParams()).setMargins(-topActionBarHeight / 15, topActionBarHeight, 0, 0);

            angledHighlighterBrush.getLayoutParams().width = pencilButtonWidth;
            highlighterBrush.getLayoutParams().width = pencilButtonWidth;
            pencilBrush.getLayoutParams().width = pencilButtonWidth;
            inkPenBrush.getLayoutParams().width = pencilButtonWidth;
            neonBrush.getLayoutParams().width = pencilButtonWidth;
            watercolorBrush.getLayoutParams().width = pencilButtonWidth;
            eraser.getLayoutParams().width = pencilButtonWidth;
            fillBucket.getLayoutParams().width = pencilButtonWidth;

            ((LinearLayout.LayoutParams) angledHighlighterBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) highlighterBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) pencilBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) inkPenBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) neonBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) watercolorBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) eraser.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) fillBucket.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);

            // setTranslationValues gives each HorizontalPopFrameLayout the same distance, so every
            // brush moves out by the same amount.
            angledHighlighterBrush.setTranslationValues(translationValues);
            highlighterBrush.setTranslationValues(translationValues);
            pencilBrush.setTranslationValues(translationValues);
            inkPenBrush.setTranslationValues(translationValues);
            neonBrush.setTranslationValues(translationValues);
            watercolorBrush.setTranslationValues(translationValues);
            eraser.setTranslationValues(translationValues);
            fillBucket.setTranslationValues(translationValues);


            //////////////////////////////////////////////////////////////////////////

            int baWidth = windowHeight - topActionBarHeight * 2;
            // The adjustment bar is sized from the window height. With windowHeight 1600 and bar
            // height 106: baWidth 1388, icon width 53, and each seek area (1600 - 424) / 2 = 588.
            int baIconWidth = topActionBarHeight / 2;
            int baSeekWidth = (windowHeight - topActionBarHeight * 4) / 2;

            ((FrameLayout.LayoutParams) baContainerParent.getLayoutParams()).setMargins(0, topActionBarHeight + baWidth / 2, -(baWidth / 2 - baIconWidth), 0);

            // The margins set just before place the bar at top 106 + 694 = 800, with a right
            // margin of -(694 - 53) = -641. This pushes most of the bar past the right edge and
            // leaves about one icon width in view.
            baContainerParent.getLayoutParams().width = baWidth;
            baContainerParent.getLayoutParams().height = baIconWidth * 2;
            baChildContainer.getLayoutParams().height = baIconWidth;
            btnBAClose.getLayoutParams().width = baIconWidth * 2;
            imBAClose.getLayoutParams().width = baIconWidth;

            baICSizeContainer.getLayoutParams().width = baIconWidth;
            imBrushSizeIcon.getLayoutParams().width = baIconWidth / 2;
            // The seek track image is the seek width minus 4/3 of an icon. For example, 588 - 70 =
            // 518. The thumb drawable is made 53 * 2 / 3 = 35 px, matching the seek bar height.
            imSeekSize.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekSize.getLayoutParams().height = baIconWidth / 2;
            seekBarSize.getLayoutParams().width = baSeekWidth;
            seekBarSize.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarSize.setThumb(seekBarThumb(baIconWidth * 2 / 3));

            baICOpacityContainer.getLayoutParams().width = baIconWidth;
            imBrushOpacityIcon.getLayoutParams().width = baIconWidth / 2;
            imSeekOpacity.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekOpacity.getLayoutParams().height = baIconWidth / 2;
            seekBarOpacity.getLayoutParams().width = baSeekWidth;
            seekBarOpacity.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarOpacity.setThumb(seekBarThumb(baIconWidth * 2 / 3));


            /////////////////////////////////////////////////////////////////////////

            layerViewWidth = windowWidth / 8;
            // The layer panel is one eighth of the window width and fills the height below the
            // bar. With 2560 x 1600: width 320, height 1600 - (106 + 17) = 1477, row height 213,
            // padding 10.
            int layerHeight = windowHeight - (topActionBarHeight + topActionBarHeight / 6);
            layerParentContainer.getLayoutParams().width = layerViewWidth;
            layerParentContainer.getLayoutParams().height = layerHeight;
            int buttonHeight = layerViewWidth * 2 / 3;
            int padding = layerViewWidth / 30;
            ((LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams()).setMargins(padding, padding / 2, padding, padding / 2);
            // The add-new button and the background-layer card use the same 2/3-width height as
            // the adapter's rows, so every row in the panel is the same height.
            btnAddNewLayer.getLayoutParams().height = buttonHeight;
            imAddNew.getLayoutParams().width = layerViewWidth / 4;

            //////////
            ((LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams()).setMargins(padding, padding / 2, padding, 0);
            // The background card's visible and settings buttons are one third of the row height
            // (71). Their icons are half that, 213 / 6 = 35.
            bgLayerContainer.getLayoutParams().height = buttonHeight;

            bgBtnLayerVisible.getLayoutParams().width = buttonHeight / 3;
            bgBtnLayerVisible.getLayoutParams().height = buttonHeight / 3;
            bgImLayerVisible.getLayoutParams().width = buttonHeight / (3 * 2);
            bgBtnLayerSettings.getLayoutParams().width = buttonHeight / 3;
            bgBtnLayerSettings.getLayoutParams().height = buttonHeight / 3;
            bgImLayerSettings.getLayoutParams().width = buttonHeight / (3 * 2);

            ///// set options
            layerContainer.setPadding(0, padding, 0, padding);
            // The adapter gets the live list from layerManager, the row sizes worked out above,
            // the doodle theme colour and layerSettingsDialog. The literal 3 is passed unchanged.
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this,
                    layerManager.getLayerList(),
                    windowWidth,
                    windowHeight,
                    layerViewWidth,
                    buttonHeight,
                    isTab,
                    ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorDoodleDesk),
                    3, layerSettingsDialog);
            // true sets reverseLayout, so new layers with higher positions appear at the top of
            // the panel.
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);

            // This listener has the same code as the one in the phone branch. A change to layer
            // behaviour has to be made in both.
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                // Every callback sets isDrawnOnce first, so any use of the layer panel counts as a
                // change to the artwork. The add dialog is given the current sticker and text
                // flags from layerManager.
                @Override
                public void onLayerAdded(View view, boolean isAddNewClicked) {
                    isDrawnOnce = true;
                    viewImageLayer = view;
                    addNewLayerDialog.showDialog(isLandscape, view, layerViewWidth, layerManager.getHasStickerLayer(), layerManager.getHasTextLayer(), isAddNewClicked);
                }

                // Switching rows changes the manager, the adapter and the engine or overlay state.
                // Tapping the row that is already selected does nothing.
                @Override
                public void onLayerSelect(int layerPosition) {

                    isDrawnOnce = true;
                    // selectedLayerIndex is only updated 100 ms after a switch. During that time,
                    // a second tap on the same new row passes this check and runs the switch
                    // again.
                    if (selectedLayerIndex != layerPosition) {

                        // The manager and the adapter are updated before the layer type is
                        // checked, so the highlight moves for every type of layer.
                        layerManager.setSelectedLayerIndex(layerPosition);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerPosition);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();

                        // A drawing layer puts both overlays into thumbnail form, switches the
                        // engine to this layer's engine index, and remembers it as
                        // selectedDrawingLayerIndex.
                        if (layerManager.getLayerModel(layerPosition).isDrawingLayer()) {

                            refreshStickerThumb();
                            refreshTextLayerThumb();
                            // The ready callback is stopped before the engine layer changes and
                            // restarted 500 ms later, so it does not run while the switch is
                            // happening.
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(layerPosition).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            selectedDrawingLayerIndex = layerPosition;
                            // @note disable others
                            disableStickerView();
                            disableTextView();

                        } else if (layerManager.getLayerModel(layerPosition).isTextLayer()) {

                            // @note make text active
                            enableTextView();
                            // @note disable others
                            disableStickerView();
                        } else if (layerManager.getLayerModel(layerPosition).isStickerLayer()) {
                            enableStickerView();
                            disableTextView();
                        }
                        // An image layer, or any type not matched above, only changes the
                        // highlight. The engine stays on its current layer.
                        new Handler().postDelayed(() -> selectedLayerIndex = layerPosition, 100);
                    }

                }

                // Does nothing if layerSettingsDialog has not been created. Otherwise it opens the
                // dialog for the tapped row and the current orientation.
                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerPosition) {
                    isDrawnOnce = true;
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerPosition, isLandscape);
                    }
                }

                // Flips the stored visibility of the tapped layer and applies the new value where
                // that layer type is drawn. Drawing layers use the engine by engine index, image
                // layers use the background layer, and stickers and text use their containers.
                @Override
                public void onLayerVisibleClicked(int layerPosition) {
                    isDrawnOnce = true;
                    LayerOptionsModel layerModel = layerManager.getLayerModel(layerPosition);

                    // Each branch reads the current visibility, writes the opposite value to the
                    // manager, and then applies the same value. The manager and the display
                    // therefore always end up agreeing, whichever value was there before.
                    if (layerModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerModel.isImageLayer()) {
                        // Image layers are mapped to the engine's background layer, which has no
                        // index. Toggling any image row switches that one background on or off.
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else if (layerModel.isStickerLayer()) {
                        // GONE, not INVISIBLE, takes the sticker container out of layout as well
                        // as out of view.
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            stickerLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (layerModel.isTextLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // A single refresh after the type branches updates the eye icon on the toggled
                    // row.
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });

            // The loading animations are as wide as one toolbar button.
            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;


            // Palette swatches are windowHeight / 18. For example, 1600 gives 88, and the plus
            // icon inside the picker is 88 * 3 / 5 = 52.
            int cpIcon = windowHeight / 18;
            // The adapter gets the colour list from getCPArrayList() together with the swatch size
            // and orientation. Its callback below is the only path from this palette to the brush
            // colour.
            doodleCPRecyclerAdapter = new DoodleCPRecyclerAdapter(this, getCPArrayList(), windowWidth, windowHeight, isTab, cpIcon, isLandscape, new DoodleCPRecyclerAdapter.OnDoodleColorSelectListener() {
                @Override
                public void onColorClicked(int color, int colorPickerColorIndex) {
                    // Picking a swatch resets the custom-picker icon to its plus image, so it no
                    // longer shows a custom colour as active.
                    imCPPlus.setImageResource(com.dortedex.drawingdesk.cn.R.drawable.dd_doodle_cp_plus);

                    // selectedColor is stored before the palette highlight and both brush-colour
                    // calls, so all of them use the same value.
                    selectedColor = color;
                    doodleCPRecyclerAdapter.setCurrentSelectedColor(colorPickerColorIndex, isLandscape);
                    // setBrushColor and, after it, setBrushColors are both called with the chosen
                    // colour. The code marks the second call as the one that sets the engine's
                    // colour.
                    setBrushColor(selectedColor);

                    ///// set engine color
                    setBrushColors(selectedColor);
                    // SRC_ATOP keeps the icon's alpha and replaces its colour, so the brush icon
                    // keeps its shape and takes the chosen colour.
                    imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                }
            });
            // A horizontal, non-reversed list, so swatches run from left to right in the order of
            // getCPArrayList().
            LinearLayoutManager cpLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            colorPaletteRecyclerView.setLayoutManager(cpLayoutManager);
            colorPaletteRecyclerView.setAdapter(doodleCPRecyclerAdapter);

            // The picker button is a square the same size as a swatch.
            btnColorPicker.getLayoutParams().width = cpIcon;
            btnColorPicker.getLayoutParams().height = cpIcon;

            imCPPlus.getLayoutParams().width = cpIcon * 3 / 5;
        } else {
            ///// phone

            if (!isLandscape)

                rotatePortrait();

            // The phone branch: rotatePortrait() runs first when not in landscape. Sizes then come
            // from windowWidth / 15. For example, windowWidth 2400 gives a bar height of 160.
            topActionBarHeight = windowWidth / 15;

            //////////////// change layout ///////////////////

            btnColorPicker.getLayoutParams().width = topActionBarHeight;
            // These width and height values are replaced later in this branch by cpIcon, so the
            // final picker size is cpIcon.
            btnColorPicker.getLayoutParams().height = topActionBarHeight;

            // The phone action bar is a column. Its container is three bar-heights wide, the bar
            // itself is one bar-height wide, and the more panel is 4/5 of a bar-height.
            actionBarContainer.getLayoutParams().width = topActionBarHeight * 3;
            topActionBarContainerPhone.getLayoutParams().width = topActionBarHeight * 3;
            topActionBar.getLayoutParams().width = topActionBarHeight;
            topActionBarMoreLayout.getLayoutParams().width = topActionBarHeight * 4 / 5;

            btnFullScreenExpand.getLayoutParams().width = topActionBarHeight;
            // Phone icons take one third of the bar height. For example, 160 / 3 gives 53.
            imGallery.getLayoutParams().width = topActionBarHeight / 3;

            imUndo.getLayoutParams().width = topActionBarHeight / 3;
            imLayers.getLayoutParams().width = topActionBarHeight / 3;
            imBrushAdjustments.getLayoutParams().width = topActionBarHeight / 3;
            imSettings.getLayoutParams().width = topActionBarHeight / 3;
            imExport.getLayoutParams().width = topActionBarHeight / 3;
            imLetters.getLayoutParams().width = topActionBarHeight / 3;
            imShapes.getLayoutParams().width = topActionBarHeight / 3;
            imMore.getLayoutParams().width = topActionBarHeight / 3;
            imFullScreen.getLayoutParams().width = topActionBarHeight / 3;
            imFullScreenExpand.getLayoutParams().width = topActionBarHeight / 3;
            imBrushContents.getLayoutParams().width = topActionBarHeight / 3;
            imStickerContents.getLayoutParams().width = topActionBarHeight / 3;
            imStampContents.getLayoutParams().width = topActionBarHeight / 3;
            imBack.getLayoutParams().width = topActionBarHeight / 3;
            imPremium.getLayoutParams().width = topActionBarHeight / 3;
            imImageLayer.getLayoutParams().width = topActionBarHeight / 3;
            imClearCanvas.getLayoutParams().width = topActionBarHeight / 3;


            //////////////// add brushes ///////////////
            int baseHeight = 3593;
            // baseHeight is the sum of the eight brush base heights: six of 404, one watercolour
            // of 370 and one fill bucket of 799. 2424 + 370 + 799 = 3593.
            int baseButtonHeight = 404;
            int baseWatercolorButtonHeight = 370;
            int baseFillHeight = 799;
            // Each brush gets padding above and below of one tenth of the bar height. For example,
            // 160 / 10 gives 16.
            int extraPadding = topActionBarHeight / 10;

            // scale from base layout units to the window height, including button padding
            float ratioHeight = (float) (extraPadding * 2 * 15 + baseHeight) / windowHeight;

            // With windowHeight 1080 and extraPadding 16: ratio = 4073 / 1080 ≈ 3.771, so a
            // standard button is 436 / 3.771 = 115, watercolour is 402 / 3.771 = 106, and fill is
            // 831 / 3.771 = 220. Together they total 1016, which is less than 1080.
            int buttonHeight = (int) ((baseButtonHeight + extraPadding * 2) / ratioHeight);
            int watercolorButtonHeight = (int) ((baseWatercolorButtonHeight + extraPadding * 2) / ratioHeight);
            int fillHeight = (int) ((baseFillHeight + extraPadding * 2) / ratioHeight);
            // Brush buttons are three times as wide as tall. For example, 345 wide, with a pop
            // translation of a quarter of that, 86.
            int buttonWidth = buttonHeight * 3;
            int translationValues = buttonWidth / 4;
            ///////////////// set values

            brushContainerBGParentPhone.getLayoutParams().width = buttonWidth;
            // Each brush gets the same translation, height, width and padding. Only watercolour
            // and fill use their own heights, to keep the proportions of their base sizes.
            angledHighlighterBrush.setTranslationValues(translationValues);
            angledHighlighterBrush.getLayoutParams().height = buttonHeight;
            angledHighlighterBrush.getLayoutParams().width = buttonWidth;
            // The padding is inside the button height worked out above, so the image inside each
            // brush is buttonHeight minus 2 * extraPadding tall.
            angledHighlighterBrush.setPadding(0, extraPadding, 0, extraPadding);

            highlighterBrush.setTranslationValues(translationValues);
            highlighterBrush.getLayoutParams().height = buttonHeight;
            highlighterBrush.getLayoutParams().width = buttonWidth;
            highlighterBrush.setPadding(0, extraPadding, 0, extraPadding);

            pencilBrush.setTranslationValues(translationValues);
            pencilBrush.getLayoutParams().height = buttonHeight;
            pencilBrush.getLayoutParams().width = buttonWidth;
            pencilBrush.setPadding(0, extraPadding, 0, extraPadding);

            inkPenBrush.setTranslationValues(translationValues);
            inkPenBrush.getLayoutParams().height = buttonHeight;
            inkPenBrush.getLayoutParams().width = buttonWidth;
            inkPenBrush.setPadding(0, extraPadding, 0, extraPadding);

            neonBrush.setTranslationValues(translationValues);
            neonBrush.getLayoutParams().height = buttonHeight;
            neonBrush.getLayoutParams().width = buttonWidth;
            neonBrush.setPadding(0, extraPadding, 0, extraPadding);

            watercolorBrush.setTranslationValues(translationValues);
            // Watercolour is the one brush that uses watercolorButtonHeight, matching its smaller
            // base height of 370.
            watercolorBrush.getLayoutParams().height = watercolorButtonHeight;
            watercolorBrush.getLayoutParams().width = buttonWidth;
            watercolorBrush.setPadding(0, extraPadding, 0, extraPadding);

            eraser.setTranslationValues(translationValues);
            eraser.getLayoutParams().height = buttonHeight;
            eraser.getLayoutParams().width = buttonWidth;
            eraser.setPadding(0, extraPadding, 0, extraPadding);

            fillBucket.setTranslationValues(translationValues);
            // The fill bucket uses fillHeight. Its base height of 799 is about twice a standard
            // brush.
            fillBucket.getLayoutParams().height = fillHeight;
            fillBucket.getLayoutParams().width = buttonWidth;
            fillBucket.setPadding(0, extraPadding, 0, extraPadding);

            //////////////////////////////////////////////////


            int baWidth = windowWidth - (topActionBarHeight * 2 + buttonWidth);
            // The adjustment bar fills the width left after the action bar column and the brush
            // column. For example, 2400 - (320 + 345) = 1735, with an icon width of 80 and a seek
            // width of (1735 - 560) / 2 = 587.
            int baIconWidth = topActionBarHeight / 2;
            int baSeekWidth = (baWidth - topActionBarHeight * 7 / 2) / 2;

            ((FrameLayout.LayoutParams) baContainerParent.getLayoutParams()).setMargins(topActionBarHeight * 2, 0, 0, 0);
            // The bar is placed two bar-heights from the left, so it starts beside the action bar
            // column.
            baContainerParent.getLayoutParams().width = baWidth;
            baContainerParent.getLayoutParams().height = baIconWidth * 2;
            baChildContainer.getLayoutParams().height = baIconWidth;
            btnBAClose.getLayoutParams().width = baIconWidth * 2;
            imBAClose.getLayoutParams().width = baIconWidth;

            ((LinearLayout.LayoutParams) baICSizeContainer.getLayoutParams()).setMargins(baIconWidth / 2, 0, 0, 0);
            // Unlike the tablet layout, the size and opacity icons have a left margin of half an
            // icon (40 in the example). The seek tracks are 587 - 106 = 481 wide.
            baICSizeContainer.getLayoutParams().width = baIconWidth;
            imBrushSizeIcon.getLayoutParams().width = baIconWidth / 2;
            imSeekSize.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekSize.getLayoutParams().height = baIconWidth / 2;
            seekBarSize.getLayoutParams().width = baSeekWidth;
            seekBarSize.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarSize.setThumb(seekBarThumb(baIconWidth * 2 / 3));

            ((LinearLayout.LayoutParams) baICOpacityContainer.getLayoutParams()).setMargins(baIconWidth / 2, 0, 0, 0);
            baICOpacityContainer.getLayoutParams().width = baIconWidth;
            imBrushOpacityIcon.getLayoutParams().width = baIconWidth / 2;
            imSeekOpacity.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekOpacity.getLayoutParams().height = baIconWidth / 2;
            seekBarOpacity.getLayoutParams().width = baSeekWidth;
            seekBarOpacity.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarOpacity.setThumb(seekBarThumb(baIconWidth * 2 / 3));

            //////////////////////////


            layerViewWidth = windowWidth / 6;
            // The phone layer panel is one sixth of the width. For example, 2400 gives 400. It is
            // as tall as the window minus a fifth of a bar height: 1080 - 32 = 1048.
            int layerHeight = windowHeight - (topActionBarHeight / 5);
            // The phone layout has separate portrait and landscape layer holders. Both are sized
            // here, because either one may be in use.
            layerParentContainer.getLayoutParams().width = layerViewWidth;
            layerParentContainer.getLayoutParams().height = layerHeight;
            // In portrait the panel is laid out sideways, so its height is layerViewWidth.
            layerPortrait.getLayoutParams().height = layerViewWidth;
            // Puts the portrait holder's left edge at windowWidth/2 - layerViewWidth/2 +
            // topActionBarHeight/2. For example, 2400 - (1200 + 200) + 80 = 1080.
            layerPortrait.setX(windowWidth - (windowWidth / 2 + layerViewWidth / 2) + topActionBarHeight / 2);

            layerLandscape.getLayoutParams().width = layerViewWidth;
            layerLandscape.getLayoutParams().height = layerHeight;


            // The row height is two thirds of the panel width and the padding is one thirtieth.
            // For example, 400 gives 266 and 13.
            int layerButtonHeight = layerViewWidth * 2 / 3;
            int padding = layerViewWidth / 30;

            ((LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams()).setMargins(padding, padding / 2, padding, padding / 2);
            btnAddNewLayer.getLayoutParams().height = layerButtonHeight;
            imAddNew.getLayoutParams().width = layerViewWidth / 4;
            layerContainer.setPadding(0, padding, 0, padding);
            ////
            ((LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams()).setMargins(padding, padding / 2, padding, 0);
            bgLayerContainer.getLayoutParams().height = layerButtonHeight;

            bgBtnLayerVisible.getLayoutParams().width = layerButtonHeight / 3;
            bgBtnLayerVisible.getLayoutParams().height = layerButtonHeight / 3;
            bgImLayerVisible.getLayoutParams().width = layerButtonHeight / (3 * 2);
            bgBtnLayerSettings.getLayoutParams().width = layerButtonHeight / 3;
            bgBtnLayerSettings.getLayoutParams().height = layerButtonHeight / 3;
            bgImLayerSettings.getLayoutParams().width = layerButtonHeight / (3 * 2);

            ///// set options
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this,
                    layerManager.getLayerList(),
                    windowWidth,
                    windowHeight,
                    layerViewWidth,
                    layerButtonHeight,
                    isTab,
                    ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorDoodleDesk),
                    3, layerSettingsDialog);
            // Reversed like the tablet list, so the delayed scroll calls in the add methods behave
            // the same on phones.
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);

            // Same code as the tablet listener above. Both copies must be kept the same.
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                @Override
                public void onLayerAdded(View view, boolean isAddNewClicked) {
                    isDrawnOnce = true;
                    viewImageLayer = view;
                    addNewLayerDialog.showDialog(isLandscape, view, layerViewWidth, layerManager.getHasStickerLayer(), layerManager.getHasTextLayer(), isAddNewClicked);
                }

                @Override
                public void onLayerSelect(int layerPosition) {

                    isDrawnOnce = true;
                    // Tapping the selected row again does nothing. The index is updated 100 ms
                    // after a switch, the same as in the tablet listener.
                    if (selectedLayerIndex != layerPosition) {

                        layerManager.setSelectedLayerIndex(layerPosition);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerPosition);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();

                        if (layerManager.getLayerModel(layerPosition).isDrawingLayer()) {

                            refreshStickerThumb();
                            refreshTextLayerThumb();
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(layerPosition).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            selectedDrawingLayerIndex = layerPosition;
                            // @note disable others
                            disableStickerView();
                            disableTextView();

                        } else if (layerManager.getLayerModel(layerPosition).isTextLayer()) {

                            // @note make text active
                            enableTextView();
                            // @note disable others
                            disableStickerView();
                        } else if (layerManager.getLayerModel(layerPosition).isStickerLayer()) {
                            enableStickerView();
                            disableTextView();
                        }


                        // Delays the update of the index that the check at the top of this
                        // callback compares against.
                        new Handler().postDelayed(() -> selectedLayerIndex = layerPosition, 100);
                    }

                }

                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerPosition) {
                    isDrawnOnce = true;
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerPosition, isLandscape);
                    }
                }

                @Override
                public void onLayerVisibleClicked(int layerPosition) {
                    isDrawnOnce = true;
                    LayerOptionsModel layerModel = layerManager.getLayerModel(layerPosition);

                    // Same visibility toggle as the tablet copy: flip the stored value in the
                    // manager, then apply it to the engine, the background or the overlay
                    // container.
                    if (layerModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerModel.isImageLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else if (layerModel.isStickerLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            stickerLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (layerModel.isTextLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // Refreshes the rows so the eye icon shows the new visibility.
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });

            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;

            // Phone swatches are three fifths of the bar height. For example, 160 gives 96, with a
            // plus icon of 57.
            int cpIcon = topActionBarHeight * 3 / 5;
            // Built with the same arguments and callback as the tablet palette. Only cpIcon
            // differs.
            doodleCPRecyclerAdapter = new DoodleCPRecyclerAdapter(this, getCPArrayList(), windowWidth, windowHeight, isTab, cpIcon, isLandscape, new DoodleCPRecyclerAdapter.OnDoodleColorSelectListener() {
                @Override
                public void onColorClicked(int color, int colorPickerColorIndex) {
                    imCPPlus.setImageResource(com.dortedex.drawingdesk.cn.R.drawable.dd_doodle_cp_plus);

                    selectedColor = color;
                    doodleCPRecyclerAdapter.setCurrentSelectedColor(colorPickerColorIndex, isLandscape);
                    setBrushColor(selectedColor);

                    ///// set engine color
                    setBrushColors(selectedColor);
                    imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                }
            });
            LinearLayoutManager cpLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            colorPaletteRecyclerView.setLayoutManager(cpLayoutManager);
            colorPaletteRecyclerView.setAdapter(doodleCPRecyclerAdapter);

            // These are the final picker sizes. They replace the earlier values set from
            // topActionBarHeight.
            btnColorPicker.getLayoutParams().width = cpIcon;
            btnColorPicker.getLayoutParams().height = cpIcon;

            imCPPlus.getLayoutParams().width = cpIcon * 3 / 5;
        }


        /////////////////////////////////////////// adjustments ///////////////////////////////////////

        if (!isNewArtwork) {
            // Rebuilding saved layers is wrapped in one try. If anything fails, the exception is
            // printed and the rest of the sticker and text rebuild is skipped, but
            // addExistingLayers below still runs.
            try {
                // A sticker layer is rebuilt only if saved sticker data exists, has a path list,
                // has at least one path, and stickerLayer has been created.
                if (saveArt.getStickerLayerModel() != null) {

                    if (saveArt.getStickerLayerModel().getStickerImagesPath() != null) {

                        if (stickerLayer != null) {
                            if (saveArt.getStickerLayerModel().getStickerImagesPath().size() > 0) {
                                // Type 1 is a sticker layer. It is added before the text layer, so
                                // when both exist the text row comes after it in the list.
                                int layerIndex = layerManager.addNewLayer(1);
                                layerManager.getLayerModel(layerIndex).setLayerVisible(saveArt.getStickerLayerModel().getStickerLayerVisibility());
                                layerManager.getLayerModel(layerIndex).setLayerOpacity(saveArt.getStickerLayerModel().getStickerLayerOpacity());

                                // Saved opacity is on a 0 to 100 scale and the views use 0 to 255.
                                // For example, 50 becomes 0.5 * 255 = 127.5, which is cut to 127,
                                // and 100 becomes 255.
                                int saveLayerOpacity = (int) (layerManager.getLayerModel(layerIndex).getLayerOpacity() / 100.0f * 255f);

                                stickerLayerThumb.setStickerBitmapOpacity(saveLayerOpacity);
                                stickerLayerThumb.setOpacity(saveLayerOpacity);
                                stickerLayer.setStickerBitmapOpacity(saveLayerOpacity);
                                stickerLayer.setOpacity(saveLayerOpacity);

                                // The container's visibility copies the saved flag that was just
                                // stored in the model, so the panel's eye icon and the canvas
                                // agree.
                                if (layerManager.getLayerModel(layerIndex).isLayerVisible()) {
                                    stickerLayerContainer.setVisibility(View.VISIBLE);
                                } else {
                                    stickerLayerContainer.setVisibility(View.GONE);
                                }
                                //// sticker
                                ArrayList<String> newPathList = ResManager.getInstance(this).getNewStickerImagePathsList(saveArt.getStickerLayerModel().getStickerImagesPath(), saveArt);
                                //// main layer
                                stickerLayer.setStickerData(MatrixConverter.saveMatrixListToMatrix(saveArt.getStickerLayerModel().
                                                getStickerMatrices()),
                                        newPathList
                                );
                                // The main layer and its thumbnail get the same matrices, the same
                                // path list (from getNewStickerImagePathsList) and the same flip
                                // data, so the thumbnail matches the canvas.
                                stickerLayer.setFlipData(saveArt.getStickerLayerModel().getStickerFlipModel());
                                /// thumb
                                stickerLayerThumb.setStickerData(MatrixConverter.saveMatrixListToMatrix(saveArt.getStickerLayerModel().
                                                getStickerMatrices()),
                                        newPathList
                                );
                                stickerLayerThumb.setFlipData(saveArt.getStickerLayerModel().getStickerFlipModel());
                                // Redraws the thumbnail after both views have their data.
                                refreshStickerThumb();


                                // The rebuilt sticker layer becomes the selected row. If a text
                                // layer is rebuilt next, it replaces this selection.
                                selectedLayerIndex = layerIndex;
                                layerManager.setSelectedLayerIndex(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
                                layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Text is rebuilt under the same conditions as stickers: saved text data with at
                // least one entry, and a textLayer that has been created.
                if (saveArt.getTextLayerDataModels() != null) {

                    if (saveArt.getTextLayerDataModels().getTextLayerModel() != null) {

                        if (textLayer != null) {
                            if (saveArt.getTextLayerDataModels().getTextLayerModel().size() > 0) {

                                // Type 2 is a text layer. Its visibility and opacity are restored
                                // the same way as the sticker layer's.
                                int layerIndex = layerManager.addNewLayer(2);
                                layerManager.getLayerModel(layerIndex).setLayerVisible(saveArt.getTextLayerDataModels().isVisibility());
                                layerManager.getLayerModel(layerIndex).setLayerOpacity(saveArt.getTextLayerDataModels().getTextLayerOpacity());

                                // Same 0 to 100 to 0 to 255 conversion as for stickers. For
                                // example, 80 becomes 204.
                                int saveLayerOpacity = (int) (layerManager.getLayerModel(layerIndex).getLayerOpacity() / 100.0f * 255f);

                                textLayerThumb.setTextBitmapOpacity(saveLayerOpacity);
                                textLayerThumb.setOpacity(saveLayerOpacity);
                                textLayer.setTextBitmapOpacity(saveLayerOpacity);
                                textLayer.setOpacity(saveLayerOpacity);

                                if (layerManager.getLayerModel(layerIndex).isLayerVisible()) {
                                    textLayerContainer.setVisibility(View.VISIBLE);
                                } else {
                                    textLayerContainer.setVisibility(View.GONE);
                                }

                                // Filled in again on every pass of the loop below, one saved text
                                // item at a time.
                                String textPath;
                                Bitmap textBitmap;
                                if (saveArt.getTextLayerDataModels() != null) {
                                    // Loop position i is the order in which each text view is
                                    // added. setTextMatrices uses the same i, so each matrix goes
                                    // with the text added in the same pass.
                                    for (int i = 0; i < saveArt.getTextLayerDataModels().getTextLayerModel().size(); i++) {
                                        // Each saved image path goes through resManager to get the
                                        // path that is loaded. That path is also the one stored
                                        // with the text view.
                                        textPath = resManager.getNewStickerImagePath(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getTextImagePath(), saveArt);
                                        textLayerModelArrayList.add(saveArt.getTextLayerDataModels().getTextLayerModel().get(i));
                                        textLayer.addTextID(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                                        // BitmapFactory.decodeFile returns null when the file is
                                        // missing or cannot be decoded. That null is then passed
                                        // on to both text views.
                                        textBitmap = BitmapFactory.decodeFile(textPath);
                                        textLayer.addTextView(textBitmap, windowWidth, windowHeight, textPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                                        textLayerThumb.addTextView(textBitmap, windowWidth, windowHeight, textPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                                        // The main layer and the thumbnail get the same converted
                                        // matrix, so they match.
                                        textLayer.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getTextsMatrix()), i);
                                        textLayerThumb.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getTextsMatrix()), i);
                                    }
                                }

                                // Redraws the text thumbnail after every text item has been added.
                                refreshTextLayerThumb();

                                // Selection ends on the last layer rebuilt here. When both exist,
                                // that is the text layer.
                                selectedLayerIndex = layerIndex;
                                layerManager.setSelectedLayerIndex(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
                                layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.notifyDataSetChanged();


                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Prints the message and stack trace to standard output. Nothing is shown to the
                // user, and the layer list keeps whatever was added before the failure.
                System.out.println("BACKUP_CHECK_SOUT " + " Exception " + e.getMessage());
                e.printStackTrace();
            }

            // Runs after the try and catch for every artwork that is not new, whether or not the
            // sticker and text rebuild succeeded.
            addExistingLayers();


        }

        // Undo and clear canvas start dimmed to 0.4 alpha on every layout. The add-layer button is
        // then hidden.
        imUndo.setAlpha(0.4f);
        imClearCanvas.setAlpha(0.4f);
        btnAddNewLayer.setVisibility(View.GONE);
        // Runs after all sizing and rebuilding, on both tablets and phones.
        refreshWithSubscription();
        // The main sticker layer is marked as not a thumbnail and the other as a thumbnail. Both
        // calls run on every path, so stickerLayer and stickerLayerThumb must exist by now.
        stickerLayer.setIsThumbnail(false);
        stickerLayerThumb.setIsThumbnail(true);
    }

    /*
     * Rebuilds a saved doodle's layers from image files stored under the artwork path and keeps the
     * layer options list in step with the drawing engine. addExistingLayers loads the numbered layer
     * files one per step, 500 ms apart, then the background image, and finally hands over to
     * setLayerData. setLayerData copies the saved opacity and visibility onto the matching layers and
     * restores the selected layer. onLayerImageReady refreshes layer thumbnails when the engine
     * reports a rendered image. layerManager, saveArt, the adapter and the selection indices are
     * shared by all of these methods.
     */

    // Restores saved layers one at a time, then the background image, then applies the saved layer state.
    private void addExistingLayers() {

        // If there is no layer 0 file, only the background is tried. If neither file exists,
        // setLayerData never runs and the saved opacity, visibility and selection are not applied.
        if(ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + 0 + ".png")) {
            if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + oldArtworkLayerID + ".png")) {
                // File 0 fills the layer model that already sits at position 0, while every later
                // file gets a new layer. For example, files 0, 1 and 2 fill model 0 and then add
                // two layers.
                if (oldArtworkLayerID == 0) {
                    layerManager.getLayerModel(0).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + 0 + ".png"));
                }else {
                    int drawableLayerId = layerManager.addNewLayer(0);
                    layerManager.getLayerModel(drawableLayerId).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + oldArtworkLayerID + ".png"));
                }
                layerOptionsRecyclerAdapter.notifyDataSetChanged();

                // The counter must advance before the next step is scheduled, or the same file
                // would be loaded again forever.
                oldArtworkLayerID++;

                // The chain ends at the first missing file number. For example, with files 0 to 2,
                // calls at 0, 500 and 1000 ms load them, and the call at 1500 ms finds no file 3
                // and moves on to the background.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addExistingLayers();
                    }
                }, 500);
            }else if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png")) {
                int backgroundId = layerManager.addNewLayer(3);
                // Marks the list as having an image layer, which setLayerData relies on when it
                // treats list position 0 as the background.
                layerManager.setHasImageLayer(true);
                layerManager.getLayerModel(backgroundId).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png"));
                setLayerData();
            } else {
                setLayerData();
            }
        }else if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png")) {
            int backgroundId = layerManager.addNewLayer(3);
            layerManager.setHasImageLayer(true);
            layerManager.getLayerModel(backgroundId).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png"));
            setLayerData();
        }
    }

    private void setLayerData() {
        try {
            // Saved models are matched to live layers by layer id with a nested scan. Visibility
            // is pushed to the view only when it is false.
            for (DrawingLayerModel drawingLayerModel : saveArt.getDrawingLayerModels()) {
                for (LayerOptionsModel layer : layerManager.getLayerList()) {
                    if (drawingLayerModel.getDrawingLayerId() == layer.getLayerID()) {
                        layer.setLayerOpacity(drawingLayerModel.getDrawingLayerOpacity());
                        layer.setLayerVisible(drawingLayerModel.getVisibility());

                        setLayerOpacity(layer.getEngineLayerIndex(), layer.getLayerOpacity());
                        if (!layer.isLayerVisible()) {
                            setLayerVisibility(layer.getEngineLayerIndex(), layer.isLayerVisible());
                        }
                    }
                }
            }
            if (layerManager.getHasImageLayer()) {
                // When an image layer exists, list position 0 is taken to be the background.
                layerManager.getLayerList().get(0).setLayerVisible(saveArt.getBackgroundLayerModel().getVisibility());
                layerManager.getLayerList().get(0).setLayerOpacity(saveArt.getBackgroundLayerModel().getDrawingLayerOpacity());
                setBackgroundLayerVisibility(saveArt.getBackgroundLayerModel().getVisibility());
                setBackgroundLayerOpacity(saveArt.getBackgroundLayerModel().getDrawingLayerOpacity());
            }
            // The saved selected id is used as a list position. If it is too large, the selection
            // falls back to 0.
            if(saveArt.getSelectedLayerId() < layerManager.getLayerList().size()){
                selectedLayerIndex = saveArt.getSelectedLayerId();
            }else {
                selectedLayerIndex = 0;
            }

            if (layerManager.getLayerModel(selectedLayerIndex).isDrawingLayer()) {
                // The ready callback is stopped while the engine's active layer changes and is
                // restarted 500 ms later.
                stopReadyCallback();
                setActiveLayer(layerManager.getLayerModel(selectedLayerIndex).getEngineLayerIndex());
                new Handler().postDelayed(this::startReadyCallBack, 500);
                selectedDrawingLayerIndex = selectedLayerIndex;
                disableStickerView();
                disableTextView();
            } else if (layerManager.getLayerModel(selectedLayerIndex).isStickerLayer()) {
                enableStickerView();
                disableTextView();
            } else if (layerManager.getLayerModel(selectedLayerIndex).isTextLayer()) {
                enableTextView();
                disableStickerView();
            }else if(layerManager.getHasImageLayer() && selectedLayerIndex == 0){
                selectedLayerIndex = 1;
                selectedDrawingLayerIndex = 1;
            }
            layerManager.setSelectedLayerIndex(selectedLayerIndex);
            layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
            layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
            layerOptionsRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            System.out.println("ERROR_OCCURED   "+e.getMessage());
            Toast.makeText(this, "index " + " error" + selectedLayerIndex, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onLayerImageReady(Bitmap image, int layerId) {
        // The engine may report from another thread, so the list update and adapter notification
        // run on the UI thread. Layers are matched by engine layer index, not by layer id.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LayerOptionsModel layerOptionsModel : layerManager.getLayerList()) {
                        if (layerOptionsModel.isDrawingLayer() && layerOptionsModel.getEngineLayerIndex() == layerId) {
                            layerOptionsModel.setLayerImage(image);
                            // TODO: can optimise by notifying that position
                        }
                    }
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
            }
        });
    }


    private GradientDrawable seekBarThumb(int buttonSize) {
        // Both gradient colours are the desk colour, so the thumb is a solid square of buttonSize
        // with 30-pixel rounded corners and a 1-pixel white border.
        GradientDrawable thumb = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{deskColor, deskColor});
        thumb.setShape(GradientDrawable.RECTANGLE);
        thumb.setCornerRadius(30);
        thumb.setSize(buttonSize, buttonSize);
        thumb.setStroke(1, ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorWhite));
        return thumb;
    }

    /*
     * Builds every dialog of the doodle desk screen and wires their callbacks into the activity's
     * shared drawing state. initDialog picks the tablet or phone variant of each dialog by isTab, and
     * each callback later writes into the same fields: the selected brush and color, the selected
     * layer index, the sticker and text data, and isDrawnOnce. The selected layer index is kept in
     * layerManager, layerOptionsRecyclerAdapter and selectedLayerIndex at once. Content picked in the
     * sticker, stamp, brush or text dialogs goes through layerManager to add or select a layer,
     * through confirmDialog first when that layer is hidden, and ends with a delayed scroll of the
     * layer list. Export, clear, artwork switching and photo import go the same way, through export,
     * myArtworksDialog and importViewBase.
     */
    /*
     * Serves as its own long-click, notifier, double-tap and purchase listener, and passes itself as
     * the context to every dialog built in initDialog.
     */

    //Views

    //Dialogs

    //Screen Metrics

    /**
     * Creates each dialog once and registers its listeners. It reads isTab, the window metrics,
     * isLandscape, isSubscribed, saveArt and passedStickerPackName, so all of them must be ready
     * before the call. The boolean and int arguments are copied at the moment each constructor
     * runs.
     */
    private void initDialog() {
       // Built first because subscriptionDialog takes it, and most later dialogs take
       // subscriptionDialog.
       subscriptionManager = new SubscriptionManager(this);
        // The callback updates the field, saves it to SharedPref, then refreshes. The isSubscribed
        // arguments passed to dialogs below are copies taken now and do not follow later changes
        // to the field.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, subscribed -> {
            isSubscribed = subscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed); // Store status persistently
            refreshWithSubscription(); // Perform any refresh logic
        });
        // Tablet and phone builds register the same listeners. Only the phone palette also takes
        // isLandscape.
        if (isTab) {
            colorPaletteTabDialog = new ColorPaletteTab(this, isTab, windowSize, windowWidth, windowHeight, cpSelectedColor, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    // selectedColor and cpSelectedColor are set first, so the swatch, the two
                    // brush color calls and the icon tint all use the same new color.
                    selectedColor = color;
                    cpSelectedColor = color;
                    imColorPicker.setImageDrawable(new ColorDrawable(color));
                    setBrushColor(selectedColor);
                    setBrushColors(color);
                    imBrushOption.setColorFilter(selectedColor,PorterDuff.Mode.SRC_ATOP);
                }

                @Override
                public void onColorLongClick(int color) {

                }
            });
            
            // Stores the entry and its position before dismissing, so they survive the palette
            // closing.
            colorPaletteTabDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int selectedColorPosition) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = selectedColorPosition;
                    colorPaletteTabDialog.dismiss();
                }
            });

            // The true flag selects the stamp form of this dialog. Its selection callback ignores
            // the path and only switches to brush id 15.
            stampContentDialogTab = new StampContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, true, new StampContentDialogTab.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    // Deselecting happens before selectedBrush is overwritten, so the old id is
                    // still available to clear.
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 15;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStampContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);

            // The false flag selects the brush form of the same dialog class. Selections switch to
            // brush id 16.
            brushContentDialogTab = new StampContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, false, new StampContentDialogTab.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 16;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    // setSelectedBrushOptions must run first, so that getSelectedBrushOptions
                    // returns id 16's options and the preview path is stored on them.
                    ddDrawingTools.getSelectedBrushOptions().setBrushPreviewThumbPath(path);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imBrushContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);

            // A picked sticker is copied into the artwork folder, stored in the sticker fields,
            // and then placed on a new, existing or newly shown sticker layer.
            stickerContentDialogTab = new StickerContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 100, new StickerContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap contentThumb, String path) {
                    // The name returned by getLastWordAfterSlash is appended directly to
                    // getArtworkPath with no separator added here, and copyFile runs before any
                    // layer is chosen.
                    String fileName = ResManager.getInstance(getApplicationContext()).getLastWordAfterSlash(path);
                    String newArtWorkStickerPath = saveArt.getArtworkPath() + fileName;
                    ResManager.getInstance(getApplicationContext()).copyFile(path, newArtWorkStickerPath);
                    stickerBitmap = contentThumb;
                    stickerPath = newArtWorkStickerPath;
                    stickerBitmapThumb = contentThumb;
                    stickerPathThumb = newArtWorkStickerPath;
                    // The text view is disabled before the sticker layer is selected, so only one
                    // overlay is active at a time.
                    disableTextView();
                    // Three outcomes follow. With no sticker layer, one is added with type 1 and
                    // selected. With a visible one, it is selected. With a hidden one, the user is
                    // asked before it is shown.
                    if (!layerManager.getHasStickerLayer()) {
                        // addNewLayer returns the new index, which is then written into
                        // layerManager, the adapter and selectedLayerIndex.
                        int layerIndex = layerManager.addNewLayer(1);
                        layerManager.setSelectedLayerIndex(layerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        selectedLayerIndex = layerIndex;
                        stickerLayerContainer.setVisibility(View.VISIBLE);
                        setStickerBitmap();
                    } else {
                        int stickerLayerIndex = layerManager.getLayerIndex(1);
                        boolean visibility = layerManager.getLayerVisibility(stickerLayerIndex);
                        if (visibility) {
                            layerManager.setSelectedLayerIndex(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            selectedLayerIndex = stickerLayerIndex;
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                            setStickerBitmap();
                        } else {
                            // The sticker fields already hold the new sticker at this point,
                            // whichever button is pressed.
                            confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(int i) {
                                    switch (i) {
                                        // Button 1 selects the layer, places the sticker, and then
                                        // marks the layer visible. Button 2 only closes the
                                        // dialog.
                                        case 1:
                                            if (layerOptionsRecyclerAdapter != null) {
                                                layerManager.setSelectedLayerIndex(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                                selectedLayerIndex = stickerLayerIndex;
                                                stickerLayerContainer.setVisibility(View.VISIBLE);
                                                setStickerBitmap();
                                                layerManager.setLayerVisibility(selectedLayerIndex, true);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                            }
                                            confirmDialog.dismissDialog();
                                            break;
                                        case 2:
                                            confirmDialog.dismissDialog();
                                            break;
                                    }
                                }
                            });
                        }
                    }

                    // Runs 200 ms later and scrolls to position size - 1, the last layer row,
                    // after the adapter changes above have been posted.
                    new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStickerContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);
            stickerContentDialogTab.setCategory(passedStickerPackName);

        } else {
            // Behaves like the tablet palette; only the dialog class and the extra isLandscape
            // argument differ.
            colorPalettePhoneDialog = new ColorPalettePhone(this, isTab, windowSize, windowWidth, windowHeight, cpSelectedColor, isLandscape, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    selectedColor = color;
                    cpSelectedColor = color;
                    imColorPicker.setImageDrawable(new ColorDrawable(color));
                    setBrushColor(selectedColor);
                    setBrushColors(color);
                    imBrushOption.setColorFilter(selectedColor,PorterDuff.Mode.SRC_ATOP);
                }
                @Override
                public void onColorLongClick(int color) {

                }
            });

            colorPalettePhoneDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int selectedColorPosition) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = selectedColorPosition;
                    colorPalettePhoneDialog.dismiss();
                }
            });

            // Phone counterpart of the stamp dialog, again with the path unused and brush id 15.
            stampContentDialogPhone = new StampContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, true, new StampContentDialogPhone.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 15;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStampContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);


            // Phone counterpart of the brush dialog; the options must be set before the preview
            // path is stored.
            brushContentDialogPhone = new StampContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, false, new StampContentDialogPhone.StampContentDialogListener() {
                @Override
                public void onContentSelected(String path) {
                    deselectSelectedBrush(selectedBrush);
                    selectedBrush = 16;
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    ddDrawingTools.getSelectedBrushOptions().setBrushPreviewThumbPath(path);
                    setBrushAdjustmentOptions();
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imBrushContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);

            // Phone counterpart of the sticker flow, with the same copy, three-way layer choice
            // and delayed scroll.
            stickerContentDialogPhone = new StickerContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 100, new StickerContentDialogPhone.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap contentThumb, String path) {
                    String fileName = ResManager.getInstance(getApplicationContext()).getLastWordAfterSlash(path);
                    String newArtWorkStickerPath = saveArt.getArtworkPath() + fileName;
                    ResManager.getInstance(getApplicationContext()).copyFile(path, newArtWorkStickerPath);
                    stickerBitmap = contentThumb;
                    stickerPath = newArtWorkStickerPath;
                    stickerBitmapThumb = contentThumb;
                    stickerPathThumb = newArtWorkStickerPath;
                    disableTextView();
                    if (!layerManager.getHasStickerLayer()) {
                        int layerIndex = layerManager.addNewLayer(1);
                        layerManager.setSelectedLayerIndex(layerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        selectedLayerIndex = layerIndex;
                        stickerLayerContainer.setVisibility(View.VISIBLE);
                        setStickerBitmap();
                    } else {
                        int stickerLayerIndex = layerManager.getLayerIndex(1);
                        boolean visibility = layerManager.getLayerVisibility(stickerLayerIndex);
                        if (visibility) {
                            layerManager.setSelectedLayerIndex(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            selectedLayerIndex = stickerLayerIndex;
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                            setStickerBitmap();
                        } else {
                            confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(int i) {
                                    switch (i) {
                                        case 1:
                                            if (layerOptionsRecyclerAdapter != null) {
                                                layerManager.setSelectedLayerIndex(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.setSelectedLayer(stickerLayerIndex);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                                selectedLayerIndex = stickerLayerIndex;
                                                stickerLayerContainer.setVisibility(View.VISIBLE);
                                                setStickerBitmap();
                                                layerManager.setLayerVisibility(selectedLayerIndex, true);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                            }
                                            confirmDialog.dismissDialog();
                                            break;
                                        case 2:
                                            confirmDialog.dismissDialog();
                                            break;
                                    }
                                }
                            });
                        }
                    }

                    new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
                }

                @Override
                public void onSubscriptionClicked() {
                    if(subscriptionDialog != null) {
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                    imStickerContents.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                }
            }, isSubscribed);
            stickerContentDialogPhone.setCategory(passedStickerPackName);
        }

        // One text dialog serves both layouts. Its OK callback receives the rendered bitmap, the
        // text item, the model and the matrices used to place the text.
        textLayerDialog = new TextLayerDialog(this, isTab, windowSize, windowWidth, windowHeight, new TextLayerDialog.TextToolListener() {
            @Override
            public void onTextToolOK(Bitmap textBitmap, int textItem, TextToolLayerModel textToolLayerModel, ArrayList<Matrix> matrixArrayList) {
                // The sticker view is disabled first, mirroring the sticker flow, which disables
                // the text view.
                disableStickerView();
                if (!layerManager.getHasTextLayer()) {
                    // The text data is recorded before the layer is added, so the model list
                    // already holds it when setTextToolBitmap runs.
                    addTextLayerData(textBitmap, textItem, textToolLayerModel);
                    // Type 2 is used both here and in getLayerIndex(2) below for the layer guarded
                    // by getHasTextLayer.
                    int layerIndex = layerManager.addNewLayer(2);
                    layerManager.setSelectedLayerIndex(layerIndex);
                    layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex);
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    selectedLayerIndex = layerIndex;
                    textLayerContainer.setVisibility(View.VISIBLE);
                    setTextToolBitmap(matrixArrayList, textItem);
                } else {
                    int textLayerIndex = layerManager.getLayerIndex(2);
                    boolean visibility = layerManager.getLayerVisibility(textLayerIndex);
                    if (visibility) {
                        addTextLayerData(textBitmap, textItem, textToolLayerModel);
                        layerManager.setSelectedLayerIndex(textLayerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(textLayerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        selectedLayerIndex = textLayerIndex;
                        setTextToolBitmap(matrixArrayList, textItem);
                    } else {
                        // For a hidden text layer, addTextLayerData runs only after button 1, so a
                        // cancelled edit is not recorded in the list.
                        confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int i) {
                                switch (i) {
                                    case 1:
                                        if (layerOptionsRecyclerAdapter != null) {
                                            addTextLayerData(textBitmap, textItem, textToolLayerModel);
                                            layerManager.setSelectedLayerIndex(textLayerIndex);
                                            layerOptionsRecyclerAdapter.setSelectedLayer(textLayerIndex);
                                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                            selectedLayerIndex = textLayerIndex;
                                            setTextToolBitmap(matrixArrayList, textItem);
                                            layerManager.setLayerVisibility(selectedLayerIndex, true);
                                            textLayerContainer.setVisibility(View.VISIBLE);
                                            layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                        }
                                        confirmDialog.dismissDialog();
                                        break;
                                    case 2:
                                        confirmDialog.dismissDialog();
                                        break;
                                }
                            }
                        });
                    }
                }

                new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
            }
        });

        // Touch-up on the text layer restores the hidden bars, keeping them hidden until at least
        // 2000 ms after startCanvasClickTime.
        textLayer.setLayerListener(new TextLayerListener() {
            @Override
            public void onLayerTouchDown() {
            }

            @Override
            public void onLayerTouchUp() {

                // Checked 100 ms after touch-up. If the tap started 1500 ms ago, 500 ms remain, so
                // pending shows are cleared and one new delayed show of 500 ms is queued. At 2500
                // ms the bars are shown at once.
                new Handler().postDelayed(() -> {
                    if (!isBarsShowing) {
                        if (2000 < Calendar.getInstance().getTimeInMillis() - startCanvasClickTime) {
                            showBars(false);
                        } else {
                            barDelayHandler.removeCallbacksAndMessages(null);
                            delayShowBars(2000 - (Calendar.getInstance().getTimeInMillis() - startCanvasClickTime));
                        }
                    }
                }, 100);

            }

            @Override
            public void onLayerBackgroundTouchUp() {
            }
        });

        // A click on the text layer returns the selection to the last drawing layer in the adapter
        // and selectedLayerIndex, then disables the text view.
        textLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layerOptionsRecyclerAdapter.setSelectedLayer(selectedDrawingLayerIndex);
                selectedLayerIndex = selectedDrawingLayerIndex;
                disableTextView();
            }
        });

        if (textLayer != null) {
            // touchCount and textPosition live in this listener object and both start at 0. A
            // first onEdit for id 0 therefore already matches textPosition.
            textLayer.setTextOperationListener(new TextOperationListener() {
                int touchCount, textPosition;

                @Override
                public void onTouch(int id) {
                    // Armed by onEdit. Editing sends every stored attribute of text id to the
                    // dialog, then removes that text from the list and from both layers. When the
                    // dialog reports OK, addTextLayerData records it again.
                    if (this.touchCount == 2) {
                         try {
                             //edit text
                             textLayerDialog.editAddedText(false,
                                    textLayer.getTextMatrix(),
                                    textLayerModelArrayList.get(id).getId(),
                                    textLayerModelArrayList.get(id).getText(),
                                    textLayerModelArrayList.get(id).getTextColor(),
                                    textLayerModelArrayList.get(id).getTextAlpha(),
                                    textLayerModelArrayList.get(id).getTextSize(),
                                    textLayerModelArrayList.get(id).getFontFamily(),
                                    textLayerModelArrayList.get(id).getTextSpace(),
                                    textLayerModelArrayList.get(id).getLineSpace(),
                                    textLayerModelArrayList.get(id).getTextPattern(),
                                    textLayerModelArrayList.get(id).getTexturePosition(),
                                    textLayerModelArrayList.get(id).getFontType(),
                            textLayerModelArrayList.get(id).isClickColorPicker());
                            // Removal comes after the model is read, because remove(id) shifts
                            // later entries. Any exception in this block is only printed, and the
                            // text stays as it was.
                            textLayerModelArrayList.remove(id);
                            textLayer.deleteText(id);
                            textLayerThumb.deleteText(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onEdit(int id) {
                    // A second edit on the same text arms editing on the next touch
                    if (this.textPosition == id) {
                        touchCount = 2;
                    } else {
                        touchCount = 0;
                    }
                    this.textPosition = id;

                    // Refreshing the thumb after each edit keeps textLayerThumb matching
                    // textLayer.
                    refreshTextLayerThumb();
                }

                @Override
                public void onDeleteClick(int id) {
                    isDrawnOnce = true;
                    isDrawnOnce = true;
                    // Text is removed from both views and the list by the same id. Its image file,
                    // named id plus ".png" (for example "2.png" for id 2), is deleted from the
                    // artwork folder. Each later text moves down one place and takes it as its id
                    // and file name, so a new text's id (the count) is free.
                    if(isEnableTextTool) {
                        textLayer.deleteText(id);
                        textLayerThumb.deleteText(id);
                        textLayerModelArrayList.remove(id);
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), id + ".png");
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).moveLaterTextsDown(saveArt.getArtworkPath(), textLayerModelArrayList, textLayer, id);
                        // When the last text goes, the text layer is removed and selection falls
                        // to the layer just below. A text layer at index 3 leaves index 2 selected
                        // in layerManager, the adapter and selectedLayerIndex.
                        if (textLayerModelArrayList.size() == 0) {
                            int textLayerIndex = layerManager.getLayerIndexes(2);
                            layerManager.removeLayer(textLayerIndex);
                            layerManager.setHasTextLayer(false);
                            layerManager.setSelectedLayerIndex(textLayerIndex - 1);
                            if (layerOptionsRecyclerAdapter != null) {
                                layerOptionsRecyclerAdapter.setSelectedLayer(textLayerIndex - 1);
                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            }
                            selectedLayerIndex = textLayerIndex - 1;
                            LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(textLayerIndex - 1);
                            // For a drawing layer, ready callbacks are stopped, the engine
                            // switches to that layer's engine index, callbacks restart 500 ms
                            // later, and that layer becomes the remembered drawing layer.
                            if (layerOptionsModel.isDrawingLayer()) {
                                stopReadyCallback();
                                setActiveLayer(layerManager.getLayerModel(textLayerIndex - 1).getEngineLayerIndex());
                                new Handler().postDelayed(() -> startReadyCallBack(), 500);
                                selectedDrawingLayerIndex = selectedLayerIndex;
                            } else if (layerOptionsModel.isStickerLayer()) {
                                enableStickerView();
                            }
                            disableTextView();
                        } else {
                            // Reached while texts remain; only the text thumb is refreshed
                            // here.
                            refreshTextLayerThumb();
                        }
                    }
                }

                @Override
                public void onRefresh() {
                    // Any text refresh counts as a change, so switching artworks will then offer
                    // to save.
                    isDrawnOnce = true;
                    refreshTextLayerThumb();
                }
            });
        }

        //Initialize dialog
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        // Closing the export dialog resets the icon tint and updates a stored counter that decides
        // between the rate dialog and an interstitial ad.
        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isExported) {
                imExport.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                // With a stored count of 4 and an export done, the rate dialog shows and 0 is
                // stored. With a count of 2, 3 is stored; an ad shows only if something was
                // exported and the user is not subscribed. The count also grows when nothing was
                // exported.
                int showCount = SharedPref.getInstance(DoodleDeskActivity.this).getRateDialogShowCount();
                // The count resets after the rate dialog is shown
                int newShowCount = 0;
                if (showCount > 3 && isExported) {
                    rateDialog.showDialog(isLandscape, isSubscribed, false);
                } else {
                    if (isExported && !isSubscribed) {
                        XploreInterstitialAdManager.getInstance(DoodleDeskActivity.this).showAds(DoodleDeskActivity.this, isSubscribed);
                    }
                    newShowCount = showCount + 1;
                }
                SharedPref.getInstance(DoodleDeskActivity.this).setRateDialogShowCount(newShowCount);
            }
        }, subscriptionDialog, isSubscribed , 3, deskColor);

        // Saving from the export dialog uses the same export(7) call as saving from the artworks
        // dialog.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap thumb) {
                export(7);
            }
        });
        customAlertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);
        // Built with topActionBarHeight, which must already be measured.
        redoDialog = new RedoDialog(this, topActionBarHeight, isTab, isLandscape, new RedoDialog.RedoDialogListener() {
            @Override
            public void onRedoClick() {
                setRedo();
            }

            @Override
            public void onClearClick() {
                // The buttons are passed as NO then YES, and only button 2 is handled. That branch
                // stores the current time through putLocalArtworkGlideVersion, shows progress,
                // runs export(6), disables clear and closes the dialog.
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int i) {
                        switch (i) {
                            case 2:
                                SharedPref.getInstance(DoodleDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                showProgressDialog();
                                export(6);
                                redoDialog.setClearEnable(false);
                                redoDialog.dismissDialog();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onDismissDialog() {
                imUndo.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            }
        });
        // Built with saveArt, so it sees the current artwork as it was when initDialog ran.
        myArtworksDialog = new MyArtworksDialog(this, isTab, windowWidth, windowHeight, 3, isSubscribed, saveArt, new MyArtworksDialog.MyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt newSaveArt) {
                // Unsaved drawing asks first. Only button 2 dismisses the artworks dialog, exports
                // with export(5), then opens newSaveArt.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, null, getString(R.string.SAVE_AND_CREATENEW), getString(R.string.CANCEL_TEXT), isLandscape, deskColor, i -> {
                        if (i == 2) {
                            myArtworksDialog.dismissDialog();
                            export(5);
                            finishWithOpenNewArtWork(newSaveArt);
                        }
                    });
                } else {
                    // Nothing was drawn. A brand-new artwork is deleted rather than left empty
                    // before switching.
                    if (isNewArtwork) {
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteArtwork(saveArt);
                    }
                    finishWithOpenNewArtWork(newSaveArt);
                }
            }

            @Override
            public void onImageSaveToDevice() {
                export(7);
            }

            @Override
            public void onDialogDismissed() {

            }
        });
        // Built here, after the listeners above that use it, which is allowed because they read
        // the field only when they fire.
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        progressHudDialog = new ProgressHudDialog(this, isTab, windowWidth, windowHeight);

        importViewBase = ImportViewBase.getInstance(this, windowWidth, windowHeight);

        importViewBase.setCallback(new PhotoPickerCallback() {
            @Override
            public void onPhotoReady(Bitmap bitmap) {
                // A hidden image layer requires confirmation first. Otherwise the bitmap is added
                // immediately, including when there is no image layer yet.
                if (layerManager.getHasImageLayer() && !layerManager.getImageLayer().isLayerVisible()) {
                    confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int i) {
                            switch (i) {
                                case 1:
                                    // Visibility is set on index 0, so this path relies on the
                                    // image layer being at position 0 of the layer list.
                                    layerManager.setLayerVisibility(0, true);
                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    addImageView(bitmap);
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                    confirmDialog.dismissDialog();
                                    break;
                            }
                        }
                    });
                } else {
                    addImageView(bitmap);
                }
            }

            @Override
            public void onPhotoReady() {
                // On phones, both the no-argument ready callback and a failed import call
                // rotateLandscape and then record landscape again.
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }

            @Override
            public void onPhotoFailed(String message) {
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }
        });
    }

    /*
     * Runs a drawing screen. It imports a photo as a centred background layer, keeps the sticker and
     * text layers in step with their thumbnail twins, and handles activity results for purchases,
     * backups and uploads. It also keeps the brush size and opacity seek bars in step with the
     * selected brush. setBrushAdjustmentOptions loads the selected brush from ddDrawingTools into
     * ddBrushOptionsModel, turns its values into 0 to 100 progress, and installs listeners that turn
     * progress back into values and save them. Image scaling, centring and sticker placement all use
     * windowWidth and windowHeight, so those must be set before any import or sticker call.
     */
    /*
     * Acts as the listener for long clicks, image and general notifications, double taps and purchase
     * events, so every callback runs on this one activity's state.
     */

    /**
     * Updates the model colour always, but persists it only once ddDrawingTools exists, so
     * ddBrushOptionsModel must already be set when this runs.
     */
    private void setBrushColors(int color) {
        this.ddBrushOptionsModel.setBrushColor(color);
        if (ddDrawingTools != null)
            ddDrawingTools.saveBrushColorModel();
    }

    /**
     * Fits only the longer side of the image to the window and keeps the aspect ratio. For a
     * 1080x1920 window, a 1000x2000 image becomes 960x1920 and a 2000x1000 image becomes 1080x540.
     * A 1500x2000 image becomes 1440x1920 and overhangs the width, so the overlay clips it. Square
     * images are scaled to the shorter window side.
     */
    private void addImageView(Bitmap bitmapImage) {
        if (bitmapImage != null) {

            int realwidth = bitmapImage.getWidth();
            int relheight = bitmapImage.getHeight();
            if (relheight > realwidth) {
                bitmapImage = Bitmap.createScaledBitmap(bitmapImage,
                        (windowHeight * realwidth) / relheight, windowHeight, false);
            }
            if (relheight < realwidth) {
                bitmapImage = Bitmap.createScaledBitmap(bitmapImage,
                        windowWidth, (relheight * windowWidth) / realwidth, false);
            }
            if (relheight == realwidth) {
                int side = Math.min(windowWidth, windowHeight);
                bitmapImage = Bitmap.createScaledBitmap(bitmapImage, side, side, false);
            }
            // Draws the scaled image centred onto a new transparent window-sized ARGB_8888 bitmap,
            // so the layer always has the window's size.
            bitmapImage = overlayForImageLayer(Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888), bitmapImage);
            addImageLayer(bitmapImage);
            // The composited bitmap is saved to a file first, and its returned name becomes the
            // background.
            String imagePath = ResManager.getInstance(this).saveAndGetImageFileName(bitmapImage, "background_image");
            setBackground(imagePath);
            showProgressDialog();
            // After an import, sticker and text interaction are both switched off and
            // isImportPhoto records that a photo was brought in.
            disableStickerView();
            disableTextView();
            isImportPhoto = true;
        }

    }

    /**
     * Writes the text bitmap as id.png through saveArt and points the model at the artwork path
     * with id.png appended directly.
     */
    private void addTextLayerData(Bitmap bitmap, int id, TextToolLayerModel textToolLayerModel) {

        ResManager.getInstance(this).saveTextData(bitmap, id + ".png", saveArt);

        TextLayerModel
                textLayerModel = new TextLayerModel(textToolLayerModel);
        textLayerModel.setId(id);
        textLayerModel.setTextImagePath(saveArt.getArtworkPath() + id + ".png");
        // The id goes to both the main and thumbnail text layers so the two stay in step.
        textLayer.addTextID(id);
        textLayerThumb.addTextID(id);
        textItemBitmap = bitmap;
        // Inserts at position id and shifts later entries. The id must be between 0 and the list
        // size, or the call throws IndexOutOfBoundsException.
        textLayerModelArrayList.add(id, textLayerModel);

    }


    /**
     * Copies bmp1 at the origin, then centres bmp2 using the window size rather than bmp1's size.
     * The result is centred only when bmp1 is window-sized, as it is in addImageView. For example,
     * a 960-wide bmp2 in a 1080-wide window is drawn at x = 60.
     */
    public Bitmap overlayForImageLayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, (windowWidth - bmp2.getWidth()) / 2, ((windowHeight - bmp2.getHeight()) / 2), null);

        return bmOverlay;
    }


    /**
     * Looks the name up in the app's private files directory. Any exception gives null, and
     * decodeFile can also return null for unreadable data, so callers must check for null.
     */
    public Bitmap getImageInExternalStorage(String imageId) {
        try {
            File imgFile = getFileStreamPath(imageId);
            // opening the stream fails when the file does not exist
            FileInputStream fis = new FileInputStream(imgFile);
            Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            fis.close();
            return bmp;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Unlocks stickers and marks the canvas as drawn on. The main layer is cleared of controllers
     * before the sticker is added, so repeat calls replace it instead of stacking. The thumbnail
     * sticker is added once and then cleared.
     */
    private void setStickerBitmap() {
        enableStickerView();
        isDrawnOnce = true;
        if (stickerBitmap != null) {
            stickerLayer.removeAllControllers();
            stickerLayer.addStickerView(stickerBitmap, windowWidth, windowHeight, stickerPath);
            stickerLayer.setStickerScaleFactor(scaleFactor);
        }
        if (stickerBitmapThumb != null) {
            stickerLayerThumb.addStickerView(stickerBitmapThumb, windowWidth, windowHeight, stickerPathThumb);
            stickerBitmapThumb = null;
            refreshStickerThumb();
        }
    }

    /**
     * Makes the background, container and layer clickable and focusable, brings controllers to the
     * front and unlocks stickers, so touches reach the stickers.
     */
    private void enableStickerView() {
        isStickerViewEnable = true;
        stickerLayerVisibilityClickBG.setClickable(true);
        stickerLayerVisibilityClickBG.setFocusable(true);
        stickerLayerContainer.setClickable(true);
        stickerLayerContainer.setFocusable(true);
        stickerLayer.setClickable(true);
        stickerLayer.setFocusable(true);
        stickerLayer.setControllersToFront();
        stickerLayer.unlockStickers();
    }

    /**
     * Does the reverse of enableStickerView: removes the controllers and locks the stickers, so
     * touches no longer change them.
     */
    private void disableStickerView() {
        isStickerViewEnable = false;
        stickerLayerVisibilityClickBG.setClickable(false);
        stickerLayerVisibilityClickBG.setFocusable(false);
        stickerLayerContainer.setClickable(false);
        stickerLayerContainer.setFocusable(false);
        stickerLayer.setClickable(false);
        stickerLayer.setFocusable(false);
        stickerLayer.removeControllers();
        stickerLayer.lockStickers();
    }


    /**
     * The request-code blocks are separate ifs, so one result can pass through several of them.
     * 2468 is handled twice: the backup tab is selected only on RESULT_OK, and
     * refreshWithSubscription runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4002) {// verify pay result
            if (resultCode == RESULT_OK) {
                // parse pay result
                int purchaseResult = SubscriptionUtils.getPurchaseResult(this, data);
                // A RESULT_OK purchase result that is neither 0 nor 60000 falls through with no
                // message.
                if (purchaseResult == 0) { // subscribe success
                    subscriptionManager.refreshSubscription(this);
                    return;
                }
                if (60000 == purchaseResult) { // user cancelled the payment
                    Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }

        }

        if (requestCode == 2468 && RESULT_OK == resultCode) {
            if (myArtworksDialog != null) {
                myArtworksDialog.selectBackupTab();
            }

        }

        // For 2345, result codes other than OK and CANCELED are ignored.
        if (requestCode == 2345) {
            if (resultCode == RESULT_OK) {
                uploadArtworkIntoHuaweiCloud();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }

        if (requestCode == 2468) {
            refreshWithSubscription();
            // RESULT_OK is -1, so these codes never overlap the earlier RESULT_OK branch for 2468.
            if (resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5) {


                if (resultCode == 3) {
                    this.showToolTips();
                } else {
                    // Codes 1, 2 and 5 wait one second, export with 5, then finish and pass the
                    // same code back. Code 3 only shows tool tips and stays open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            export(5);
                            finishWithResultOpenUserGuide(resultCode);

                        }
                    }, 1000);
                }
            }
        }
    }


    /**
     * Builds a new list on every call, with ten palette colours in a fixed order.
     */
    private ArrayList<Integer> getCPArrayList() {
        ArrayList<Integer> cpArrayList = new ArrayList<>();
        cpArrayList.add(Color.parseColor("#002646"));
        cpArrayList.add(Color.parseColor("#124559"));
        cpArrayList.add(Color.parseColor("#339989"));
        cpArrayList.add(Color.parseColor("#7de2d1"));
        cpArrayList.add(Color.parseColor("#b1f8ec"));
        cpArrayList.add(Color.parseColor("#fdca40"));
        cpArrayList.add(Color.parseColor("#f79824"));
        cpArrayList.add(Color.parseColor("#d86f05"));
        cpArrayList.add(Color.parseColor("#b44000"));
        cpArrayList.add(Color.parseColor("#b43514"));

        return cpArrayList;
    }

    /**
     * Requires ddDrawingTools to be set, because the selected brush options are read from it
     * first.
     */
    private void setBrushAdjustmentOptions() {
        ddBrushOptionsModel = ddDrawingTools.getSelectedBrushOptions();
        if (!isFillBucketSelect) {
            setBrushSize((int) ddBrushOptionsModel.getCurrentSize());
        }
        setBrushSize((int) ddBrushOptionsModel.getCurrentSize());

        int seekBarProgressSize = 0;
        int seekBarProgressOpacity = 0;

        // Brushes 15 and 16 keep whatever colour was set before. For the others, the remembered
        // colour is used only when the setting is on, and brush 10 keeps selectedColor.
        if (selectedBrush != 15 && selectedBrush != 16) {
            if (SharedPref.getInstance(this).getHasEnableSettingsRememberToolColor()) {
                if (selectedBrush != 10) {
                    selectedColor = ddBrushOptionsModel.getBrushColor();
                    setBrushColor(selectedColor);
                    checkSelectedColorBox(selectedColor);
                }

            } else {
                setBrushColor(selectedColor);
            }

        }


        // Remembered size and opacity apply only on first open, with the remember setting on, and
        // not for brush 10. They are applied now and again 300 ms later, so anything set in
        // between is overwritten.
        if (isFirstTimeOpen
                && SharedPref.getInstance(this).getHasEnableSettingsRememberToolColor() && selectedBrush != 10) {
            isFirstTimeOpen = false;


            setBrushOpacity(ddRememberTools.getBrushOpacity());
            setBrushSize(ddRememberTools.getBrushSize());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBrushOpacity(ddRememberTools.getBrushOpacity());
                    setBrushSize(ddRememberTools.getBrushSize());
                }
            }, 300);
            // seekbar


            seekBarProgressSize = (int) (((ddRememberTools.getBrushSize() - ddBrushOptionsModel.getMinimumSize())
                    / (ddBrushOptionsModel.getMaximumSize()
                    - ddBrushOptionsModel.getMinimumSize())) * 100d);
            tvBrushSize.setText(seekBarProgressSize + "%");
            seekBarProgressOpacity = (int) (((ddRememberTools.getBrushOpacity() - ddBrushOptionsModel.getOpacityMinimumValue())
                    / (ddBrushOptionsModel.getOpacityMaximumValue()
                    - ddBrushOptionsModel.getOpacityMinimumValue())) * 100d);
            tvBrushOpacity.setText(seekBarProgressOpacity + "%");

            // Writes the remembered values back into the model so the listeners and later saves
            // start from them.
            ddBrushOptionsModel.setOpacityCurrentValue(ddRememberTools.getBrushOpacity());
            ddBrushOptionsModel.setCurrentSize(ddRememberTools.getBrushSize());

            // seekbar - END


        } else {


            setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());
            // seekbar
            seekBarProgressSize = (int) (((ddBrushOptionsModel.getCurrentSize() - ddBrushOptionsModel.getMinimumSize())
                    / (ddBrushOptionsModel.getMaximumSize()
                    - ddBrushOptionsModel.getMinimumSize())) * 100d);
            tvBrushSize.setText(seekBarProgressSize + "%");
            seekBarProgressOpacity = (int) (((ddBrushOptionsModel.getOpacityCurrentValue() - ddBrushOptionsModel.getOpacityMinimumValue())
                    / (ddBrushOptionsModel.getOpacityMaximumValue()
                    - ddBrushOptionsModel.getOpacityMinimumValue())) * 100d);
            tvBrushOpacity.setText(seekBarProgressOpacity + "%");
            // seekbar - END
        }


        // Listeners from an earlier call are still attached at this point. They read the
        // ddBrushOptionsModel field, so a changed progress runs them against the newly selected
        // brush and saves its values.
        seekBarSize.setProgress(seekBarProgressSize);
        seekBarOpacity.setProgress(seekBarProgressOpacity);

        if (ddBrushOptionsModel.isSizeAdjustmentEnabled()) {
            setSizeSeekBarEnable(true);
        } else {
            setSizeSeekBarEnable(false);
        }

        if (ddBrushOptionsModel.isOpacityAdjustmentEnabled()) {
            setOpacitySeekBarEnable(true);
        } else {
            setOpacitySeekBarEnable(false);
        }

        setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());

        if (isFillBucketSelect) {
            selectFillBucket(3);
            setBrushColor(selectedColor);
        }

        // Brush 16 loads its preview from a file path and clears the tint. Other brushes load a
        // resource id and tint the preview with selectedColor.
        if (selectedBrush == 16) {
            if (!ddBrushOptionsModel.getBrushPreviewThumbPath().equals(""))
                Glide.with(this).load(ddBrushOptionsModel.getBrushPreviewThumbPath()).into(imBrushOption);

            imBrushOption.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (ddBrushOptionsModel.getBrushPreviewThumbID() != -1)
                Glide.with(this).load(ddBrushOptionsModel.getBrushPreviewThumbID()).into(imBrushOption);

            imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        }

        // The preview width is reset to the brush minimum before changeBrushPreviewSize adjusts it
        // for the current progress.
        imBrushOption.getLayoutParams().width = ddBrushOptionsModel.getMinPreviewSize();

        changeBrushPreviewSize(seekBarProgressSize);


        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float valueRange = (float) (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize());
                // Inverse of the progress mapping. With min 2, max 52 and progress 50, 2 + 50 *
                // 0.5 gives 27. The brush gets the truncated int, while the model keeps the float.
                float size = (float) (ddBrushOptionsModel.getMinimumSize() + (valueRange * (progress / 100F)));
                setBrushSize((int) size);
                ddBrushOptionsModel.setCurrentSize(size);
                tvBrushSize.setText(progress + "%");
                changeBrushPreviewSize(progress);
                // Every change saves both size and opacity, so the remembered pair always matches
                // the last slider move.
                ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The preview card is shown only while a finger is dragging the slider.
                previewView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                previewView.setVisibility(View.GONE);
            }
        });

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float valueRange = (float) (ddBrushOptionsModel.getOpacityMaximumValue()
                        - ddBrushOptionsModel.getOpacityMinimumValue());
                // Same mapping for opacity. With min 0, max 1 and progress 40, the opacity is 0.4.
                float opacity = (float) (ddBrushOptionsModel.getOpacityMinimumValue() + (valueRange * (progress / 100F)));
                setBrushOpacity(opacity);

                System.out.println("SEEKBAR_VALUE seekBarOpacity " + opacity);
                ddBrushOptionsModel.setOpacityCurrentValue(opacity);
                tvBrushOpacity.setText(progress + "%");
                changeBrushPreviewOpacity(progress, ddBrushOptionsModel);

                // Saves the current size together with the new opacity, the same as the size
                // listener.
                ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                previewView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                previewView.setVisibility(View.GONE);
            }
        });
    }

    /*
     * Connects a drawing-engine canvas to the doodle screen's toolbar: brush buttons, colour swatches,
     * size and opacity bars, undo and redo, layers and progress overlays. A stored brush ID drives
     * both which toolbar button is highlighted and which engine brush type is set. The current colour,
     * size and opacity are mirrored into a preview image. A full-screen overlay stays up while the
     * engine is busy. initTool, onPause and the layer calls show it, and the delayed init step,
     * onCanvasReady or hideProgressDialog remove it. Undo and redo post delayed refreshes through two
     * handlers so that repeated taps collapse into one refresh of layer thumbnails.
     */
    /*
     * Acts as its own listener for the undo button's long click, engine canvas and image
     * notifications, double taps on the pop layouts, and purchase updates.
     */

    /**
     * Tints the preview with the engine colour, then decides between palette and custom colour. If
     * the colour is in the swatch list, its index is highlighted and the plus icon shown. For
     * example, with swatches [red, blue] and engine blue, index 1 is highlighted. Otherwise the
     * colour is kept as the custom swatch, every swatch is unselected with -1, and the tick icon
     * is shown. Any open palette dialog is given the model's brush colour, not the argument.
     */
    private void checkSelectedColorBox(int getEngineColor) {

        imBrushOption.setColorFilter(getEngineColor, PorterDuff.Mode.SRC_ATOP);
        if (getCPArrayList().contains(getEngineColor)) {

            int iCurrentSelectedIndex = getCPArrayList().indexOf(getEngineColor);
            doodleCPRecyclerAdapter.setCurrentSelectedColor(iCurrentSelectedIndex, isLandscape);
            imCPPlus.setImageResource(R.drawable.dd_doodle_cp_plus);
        } else {

            System.out.println("ColorListColor     " + cpSelectedColor);

                cpSelectedColor = getEngineColor;
                imColorPicker.setImageDrawable(new ColorDrawable(getEngineColor));
                doodleCPRecyclerAdapter.setCurrentSelectedColor(-1, isLandscape);
                imCPPlus.setImageResource(R.drawable.dd_doodle_cp_tik);

                if (colorPaletteTabDialog != null)
                    colorPaletteTabDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());

                if (colorPalettePhoneDialog != null)
                    colorPalettePhoneDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());
        }
    }

    /**
     * Maps a 0–100 bar value linearly onto the model's preview width range. With min 10, max 110
     * and value 50, the width is 100 * 0.5 + 10 = 60. Only the width changes, and requestLayout is
     * what makes the new layout params take effect.
     */
    private void changeBrushPreviewSize(double seekBarValue) {
        int updatedSizePreview = (int) ((ddBrushOptionsModel.getMaxPreviewSize() - ddBrushOptionsModel.getMinPreviewSize())
                * (seekBarValue / 100) + ddBrushOptionsModel.getMinPreviewSize());
        imBrushOption.getLayoutParams().width = updatedSizePreview;
        imBrushOption.requestLayout();
    }

    /**
     * Same linear mapping onto the alpha range, using the model passed in rather than the field.
     * With min 0.2, max 1.0 and value 25, alpha is 0.8 * 0.25 + 0.2 = 0.4.
     */
    private void changeBrushPreviewOpacity(float seekBarValue, DDBrushOptionsModel ddBrushOptionsModel) {

        float transparency = (float) ((ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue())
                * (seekBarValue / 100) + ddBrushOptionsModel.getOpacityMinimumValue());
        imBrushOption.setAlpha(transparency);
    }

    /**
     * Enables or disables the size bar and tints both of its icons with the matching colour, so
     * the icons always show the bar's state.
     */
    private void setSizeSeekBarEnable(boolean status) {
        if (status) {
            seekBarSize.setEnabled(true);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);

        } else {
            seekBarSize.setEnabled(false);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Opacity counterpart of setSizeSeekBarEnable, with the same pairing of bar state and icon
     * tint.
     */
    private void setOpacitySeekBarEnable(boolean status) {
        if (status) {
            seekBarOpacity.setEnabled(true);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            seekBarOpacity.setEnabled(false);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }


    private void initTool() {

        // Reads the stored brush ID; the engine brush options are set at once, while the button
        // highlight follows 500 ms later.
        selectedBrush = SharedPref.getInstance(this).getSelectedBrushID(4, 3);

        //Set Tool Option Start
        new Handler().postDelayed(() -> setSelectedBrush(selectedBrush), 500);
        //Set Tool Option End

        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
        // The overlay covers the wait until the delayed step below finishes or onCanvasReady hides
        // it.
        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exceptions are only printed; the steps after the failing one in this block,
                // including hiding the overlay, do not run.
                try {
                    enableParticles(false);
                    setSelectedBrushType(selectedBrush);
                    // Tool tips are shown only while the first-visit flag in SharedPref is set.
                    if (SharedPref.getInstance(DoodleDeskActivity.this).getIsFirstTimeInDoodleDesk()) {
                        showToolTips();
                    }

                    hideProgressDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ENGINE_TOOL_INIT_DELAY);

    }

    /**
     * Highlights the toolbar button for a brush ID; for example 10 selects the eraser. IDs with no
     * case, such as 0, 2, 5, 7, 9 or 12, leave the selection unchanged.
     */
    public void setSelectedBrush(int brushType) {
        //set selected brush
        switch (brushType) {
            case 4:
                pencilBrush.select();
                break;
            case 10:
                eraser.select();
                break;
            case 6:
                watercolorBrush.select();
                break;
            case 8:
                inkPenBrush.select();
                break;
            case 1:
                highlighterBrush.select();
                break;
            case 3:
                neonBrush.select();
                break;
            case 13:
                angledHighlighterBrush.select();
                break;
            case 11:
                fillBucket.select();
                break;
        }
    }

    /**
     * Translates a brush ID into an engine brush type code, keeps the brushType field equal to
     * what is sent, then refreshes the adjustment options. For example ID 4 sends type 5. ID 11
     * takes the fill bucket path instead and leaves brushType untouched. IDs with no case do
     * nothing at all.
     */
    public void setSelectedBrushType(int brushId) {
        //set selected brush type Start
        switch (brushId) {

            case 0:
                brushType = 0;
                setBrushType(0);
                setBrushAdjustmentOptions();
                break;
            case 1:
                brushType = 2;
                setBrushType(2);
                setBrushAdjustmentOptions();
                break;
            case 2:
                brushType = 17;
                setBrushType(17);
                setBrushAdjustmentOptions();
                break;
            case 3:
                brushType = 8;
                setBrushType(8);
                setBrushAdjustmentOptions();
                break;
            case 4:
                brushType = 5;
                setBrushType(5);
                setBrushAdjustmentOptions();
                break;
            case 5:
                brushType = 7;
                setBrushType(7);
                setBrushAdjustmentOptions();
                break;
            case 6:
                brushType = 3;
                setBrushType(3);
                setBrushAdjustmentOptions();
                break;
            case 7:
                brushType = 15;
                setBrushType(15);
                setBrushAdjustmentOptions();
                break;
            case 8:
                brushType = 1;
                setBrushType(1);
                setBrushAdjustmentOptions();
                break;
            case 9:
                brushType = 9;
                setBrushType(9);
                setBrushAdjustmentOptions();
                break;
            case 10:
                brushType = 4;
                setBrushType(4);
                setBrushAdjustmentOptions();
                break;
            case 11:
                isFillBucketSelect = true;
                selectFillBucket(3);
                setBrushAdjustmentOptions();
                break;
            case 13:
                brushType = 6;
                setBrushType(6);
                setBrushAdjustmentOptions();
                break;
        }
        //set selected brush type End
    }

    /**
     * Only the undo button gets a long-click listener, and it goes to this activity.
     */
    private void setLongClickListener() {
        btnUndo.setOnLongClickListener(this);
    }

    /**
     * Does nothing if the overlay view is null.
     */
    private void showProgressDialog() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * stopReadyCallback runs on every call, even when the overlay was already hidden.
     */
    private void hideProgressDialog() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        stopReadyCallback();
    }

    /**
     * A separate overlay from progressView, so fill progress can be shown and hidden on its own.
     */
    private void showFillingProgressDialog() {
        if (progressViewFilling != null) {
            progressViewFilling.setVisibility(View.VISIBLE);
        }
    }

    private void hideFillingProgressDialog() {
        if (progressViewFilling != null && progressViewFilling.getVisibility() == View.VISIBLE) {
            progressViewFilling.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the more menu first, then cancels any pending thumbnail refresh before undoing.
     * Because of that cancel, rapid taps produce one thumbnail refresh 500 ms after the last tap,
     * while the undo/redo refresh runs 100 ms after each one. On tablets the redo button is shown,
     * since an undo leaves something to redo.
     */
    private void setUndo(View v) {
        if (isMoreOptionShow) {
            topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = false;
        }
        refreshLayerThumbsHandler.removeCallbacks(refreshLayerTask);
        setUndoMethod();
        handler.postDelayed(undoRedo, 100);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);
        if (isTab) {
            btnRedo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same refresh scheduling as setUndo. On tablets, whether redo stays visible is decided 200 ms
     * after the redo call rather than right away.
     */
    private void setRedo() {
        refreshLayerThumbsHandler.removeCallbacks(refreshLayerTask);
        setRedoMethod();
        handler.postDelayed(undoRedo, 100);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);
        if (isTab) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!canRedoMethod()) {
                        btnRedo.setVisibility(View.GONE);
                    } else {
                        btnRedo.setVisibility(View.VISIBLE);
                    }
                }
            }, 200);
        }
    }

    /**
     * Shows the overlay before asking the engine to switch layers; it stays up until
     * hideProgressDialog runs.
     */
    private void setActiveLayer(int layerIndex) {
        showProgressDialog();
        setActiveLayerMethod(layerIndex);
    }

    /**
     * Shows the overlay before the engine inserts a layer at the given position.
     */
    private void addNewLayer(int addNewLayerPosition) {
        showProgressDialog();
        addNewLayerMethod(addNewLayerPosition);
    }

    /**
     * Undo and clear are drawn at full alpha when an undo is possible, otherwise dimmed to 0.4.
     * Clear stays at full alpha after a photo import even with nothing to undo.
     */
    private void canUndoRedo() {

        if (canUndoMethod()) {

            imUndo.setAlpha(1f);
            imClearCanvas.setAlpha(1f);
        } else {
            imUndo.setAlpha(0.4f);
            imClearCanvas.setAlpha(0.4f);
            if (isImportPhoto) {
                imClearCanvas.setAlpha(1f);
            }

        }
    }


    /**
     * Hands the export request and its value to ADEView for this activity.
     */
    private void export(int val) {
        ADEView.export(this,val);
    }

    // refresh layer thumbnail
    private void refreshLayerThumb(int _layerIndex) {
        // Only drawing layers are refreshed, and the engine gets the model's engine layer index,
        // not the list position.
        LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(_layerIndex);
        if (layerOptionsModel.isDrawingLayer()) {
            ADEView.refreshLayerThumb(this,layerOptionsModel.getEngineLayerIndex());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause in onPause, so the timer runs only while this screen is in front.
        StopWatchTimer.getInstance().resume();
        // Runs only after a pause. The stop comes first so that the restart one second later does
        // not overlap a running callback.
        if (onPause) {
            stopReadyCallback();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startReadyCallBack();
                }
            }, 1000);
        }
        // The subscription state is refreshed on every resume once a manager exists.
        if (subscriptionManager != null) {
            subscriptionManager.refreshSubscription(this);
        }
        // Passes the resume on to the text layer dialog while it is showing.
        if (textLayerDialog.isShowing()){
            if (textLayerDialog != null)
                textLayerDialog.getOnResume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the shared stopwatch and, unless the activity is destroyed, puts up the overlay;
        // the overlay stays until the canvas reports ready again.
        super.onPause();
        onPause=true;
        StopWatchTimer.getInstance().pause();
        if (!isDestroyed()) {
            showProgressDialog();
        }
    }

    /**
     * runOnUiThread keeps the view change on the main thread whichever thread delivers the engine
     * callback.
     */
    @Override
    public void onCanvasReady() {
        runOnUiThread(() -> hideProgressDialog());
    }

    /*
     * Drives the doodle desk screen that sits around the drawing canvas. Canvas-change codes from the
     * editor decide when to refresh a layer thumbnail, save JSON, show the fill
     * progress dialog, or slide the toolbars away and back. Toolbar and panel visibility lives in
     * boolean flags that the show and hide methods both read and update, so every slide animation has
     * to go through them to keep the flags and the screen in step. Zoom and pan matrices are copied
     * onto the sticker and text overlays, and the upload callbacks close the progress HUD and finish
     * the activity.
     */
    /*
     * Doodle desk screen: shows and hides the toolbars and option bars,
     * reacts to canvas changes and zoom/pan, and handles the artwork upload callbacks.
     */

    @Override
    public void onCanvasChange(int changeType) {
        isDrawnOnce = true;
        // A change on a hidden layer only asks the user to make the layer visible; the thumbnail
        // refresh, JSON save, bar handling and undoRedo in the else branch are all skipped for
        // that change.
        if (!layerManager.getLayerVisibility(selectedLayerIndex)) {
            runOnUiThread(() -> confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT),
                    isLandscape, new DoodleDeskLayerConfirmListener(DoodleDeskActivity.this)));
        } else {
            // Code 2 ends an action: the thumbnail is refreshed at once, and the JSON save is
            // posted to the UI thread, where the layer lists and views are changed.
            if (changeType == 2) {
                if (requestedLayerForClear != -1) {
                    refreshLayerThumb(requestedLayerForClear);
                    requestedLayerForClear = -1;
                } else {
                    refreshLayerThumb(selectedLayerIndex);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        saveJSON();
                    }
                });

            }


            // While the fill bucket is selected the codes drive the progress dialog and never the
            // bars: code 0 shows it after 100 ms unless a zoom began in between, and code 2 hides
            // it after 100 ms.
            if (isFillBucketSelect) {
                if (changeType == 0) {
                    runOnUiThread(() -> new Handler().postDelayed(() -> {
                        if (!isZooming)
                            showFillingProgressDialog();
                    }, 100));

                } else if (changeType == 2) {

                    runOnUiThread(() -> new Handler().postDelayed(() -> hideFillingProgressDialog(), 100));

                    isZooming = false;
                } else if (changeType == 3) {
                    isZooming = true;
                }
            } else {
                if (changeType == 0) {

                    // The start time is recorded only outside full screen, and code 2 reads it to
                    // work out how long to wait before the bars return.
                    if (!isFullScreen) {
                        startCanvasClickTime = Calendar.getInstance().getTimeInMillis();
                        if (isBarsShowing) {
                            runOnUiThread(() -> new Handler().postDelayed(() -> {
                                if (!isZooming) {
                                    hideBars(false);

                                }
                            }, 100));

                        }
                    }

                } else if (changeType == 3) {
                    // A zoom brings the bars back at once, and isZooming stops the pending hide
                    // from code 0 from running.
                    if (!isFullScreen) {
                        isZooming = true;
                        runOnUiThread(() -> showBars(false));
                    }

                } else if (changeType == 2) {
                    // For example, if code 2 arrives 800 ms after code 0, delayShowBars gets 2000
                    // - 800 = 1200 ms. Any earlier pending show is removed first, so only one is
                    // ever queued.
                    runOnUiThread(() -> new Handler().postDelayed(() -> {

                        if (!isBarsShowing && !isFullScreen) {
                            // show at once if the touch lasted over 2 s, otherwise wait out the rest
                            if (2000L < Calendar.getInstance().getTimeInMillis() - startCanvasClickTime) {
                                runOnUiThread(() -> showBars(false));
                            } else {
                                barDelayHandler.removeCallbacksAndMessages(null);

                                delayShowBars(2000L - (Calendar.getInstance().getTimeInMillis() - startCanvasClickTime));
                            }
                        }
                    }, 100));

                    isZooming = false;
                }
            }
            // Runs only in the visible-layer branch.
            runOnUiThread(undoRedo);
        }
        // Runs 150 ms after every change, in both branches, and copies layerManager's visibility
        // for the selected layer onto its engine layer so the two agree again.
        runOnUiThread(() -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDrawnOnce && selectedLayerIndex >= 0) {
                    setLayerVisibility(layerManager.getLayerModel(selectedLayerIndex).getEngineLayerIndex(), layerManager.getLayerVisibility(selectedLayerIndex));
                }
            }
        }, 150));

    }

    private void delayShowBars(long delayTime) {
        // Posting through barDelayHandler is what lets onCanvasChange cancel this show later.
        runOnUiThread(() -> barDelayHandler.postDelayed(() -> showBars(false), delayTime));
    }

    /**
     * Does nothing unless auto-hide is enabled in settings or the call is immediate. isBarsShowing
     * is set false even when nothing slides, for example in full screen.
     */
    private void hideBars(boolean immediate) {
        if (SharedPref.getInstance(this).getHasEnableSettingsAutoHideUI() || immediate) {
            if (isBarsShowing && !isFullScreen) {
                if (isTab) {//tablet
                    topActionBar.startAnimation(SlidingOption.bottomToTopAnimation(topActionBar));
                    brushContainerBG.startAnimation(SlidingOption.rightToLeftAnimation(brushContainerBG));
                    // On a tablet an open option panel slides away with the bars only when exactly
                    // one of the brush and layer panels is open.
                    if (!isBrushOptionClose && isLayerOptionClose) {
                        baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
                    } else if (!isLayerOptionClose && isBrushOptionClose)
                    {
                        layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
                    }
                    colorPaletteContainer.startAnimation(SlidingOption.topToBottomAnimationBottom(colorPaletteContainer));
                } else {//phone
                    topActionBarPhone.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarPhone));
                    brushContainerBGParentPhone.startAnimation(SlidingOption.leftToRightAnimationRight(brushContainerBGParentPhone));
                    if (!isBrushOptionClose) baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
                    // On a phone an open layer panel is closed for good, with its flag and icon
                    // tint reset, while the brush panel keeps its open flag so showBars slides it
                    // back.
                    if (!isLayerOptionClose) {
                        imLayers.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                        layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
                        isLayerOptionClose = true;
                    }
                    colorPaletteContainer.startAnimation(SlidingOption.topToBottomAnimationBottom(colorPaletteContainer));
                }
            }
            isBarsShowing = false;
        }

    }


    /**
     * Mirrors hideBars under the same setting gate. On a phone it never brings back the layer
     * panel, because hideBars has already marked that panel closed.
     */
    private void showBars(boolean immediate) {
        if (SharedPref.getInstance(this).getHasEnableSettingsAutoHideUI() || immediate) {
            if (!isBarsShowing && !isFullScreen) {
                if (isTab) {
                    topActionBar.startAnimation(SlidingOption.topToBottomAnimation(topActionBar));
                    brushContainerBG.startAnimation(SlidingOption.leftToRightAnimation(brushContainerBG));
                    if (!isBrushOptionClose && isLayerOptionClose) {
                        baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
                    } else if (!isLayerOptionClose && isBrushOptionClose) {
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
                    }
                    colorPaletteContainer.startAnimation(SlidingOption.bottomToTopAnimationBottom(colorPaletteContainer));
                } else {
                    topActionBarPhone.startAnimation(SlidingOption.leftToRightAnimation(topActionBarPhone));
                    brushContainerBGParentPhone.startAnimation(SlidingOption.rightToLeftAnimationRight(brushContainerBGParentPhone));
                    if (!isBrushOptionClose) baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
                    colorPaletteContainer.startAnimation(SlidingOption.bottomToTopAnimationBottom(colorPaletteContainer));
                }



            }
            isBarsShowing = true;
        }

    }

    private void hideBrushAdjustmentBar() {
        imBrushAdjustments.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        // Both branches run the same animation.
        if (isTab) {
            baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
        } else {
            baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
        }
        isBrushOptionClose = true;
    }

    private void showBrushAdjustmentBar() {
        imBrushAdjustments.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        if (isTab) {
            baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
        } else {
            baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
        }
        isBrushOptionClose = false;
    }

    private void hideLayerAdjustmentBar() {
        imLayers.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        if (isTab) {
            layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
        } else {
            // On a phone the brush container and the layer panel share space: hiding layers slides
            // the brush container back in, and showing layers slides it out.
            brushContainerBGParentPhone.startAnimation(SlidingOption.rightToLeftAnimationRight(brushContainerBGParentPhone));
            layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
        }
        isLayerOptionClose = true;
    }

    private void showLayerAdjustmentBar() {
        imLayers.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        if (isTab) {
            layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
        } else {
            brushContainerBGParentPhone.startAnimation(SlidingOption.leftToRightAnimationRight(brushContainerBGParentPhone));
            layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
        }
        isLayerOptionClose = false;
    }

    @Override
    public void onCanvasZoomPan(float[] matrixValues, int msg) {
        // Index 2 is used as the scale and indices 0 and 1 as the x and y translation, so both
        // overlays track the canvas transform.
        stickerLayer.setScaleX(matrixValues[2]);
        stickerLayer.setScaleY(matrixValues[2]);
        stickerLayer.setTranslationX(matrixValues[0]);
        stickerLayer.setTranslationY(matrixValues[1]);
        textLayer.setScaleX(matrixValues[2]);
        textLayer.setScaleY(matrixValues[2]);
        textLayer.setTranslationX(matrixValues[0]);
        textLayer.setTranslationY(matrixValues[1]);

        // Scale 2 gives 2 * 11 / 16 = 1.375. Any canvas scale below 16/11 (about 1.45) would give
        // less than 1, so it is clamped to 1; at scale 1 the raw 0.6875 becomes 1.
        scaleFactor = (matrixValues[2] * 11 / 16);
        if (scaleFactor < 1) scaleFactor = 1;
        stickerLayer.setStickerScaleFactor(scaleFactor);
        textLayer.setTextScaleFactor(scaleFactor);
    }

    @Override
    public void onCanvasExit() {
        // Layer opacity is set before the finish is posted, and the isDestroyed check keeps finish
        // from running on an activity that is already destroyed.
        setLayerOpacity(0, 100);
        runOnUiThread(()->{
            if(!isDestroyed()) finish();
        });
    }

    /**
     * With no network only a warning is shown. Otherwise the syncing HUD opens and the inherited
     * overload starts the upload, whose result arrives in onArtworkUploadSuccess or
     * onArtworkUploadFailed.
     */
    private void uploadArtworkIntoHuaweiCloud() {

        if (!NetworkConnectivity.isNetworkAvailable(this)) {
            NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
        } else {

            showProgressHudDialog(getResources().getString(R.string.SYNCING));

            uploadArtworkIntoHuaweiCloud(saveArt, windowWidth, windowHeight, isTab);

        }

    }

    private void showProgressHudDialog(String title) {
        // Does nothing while progressHudDialog is null; the same guard applies when hiding.
        if (progressHudDialog != null) progressHudDialog.showDialog(isLandscape, title);
    }

    private void hideProgressHudDialog(boolean isSuccess) {
        if (progressHudDialog != null) progressHudDialog.dismissDialog(isSuccess);
    }

    @Override
    public void onArtworkUploadSuccess() {
        // The dialog and the finish run on the UI thread whatever thread reports the result.
        // Success closes the HUD with true and finishes with a result.
        runOnUiThread(() -> {
            hideProgressHudDialog(true);


                finishWithResult();
        });
    }

    @Override
    public void onArtworkUploadFailed() {
        // Failure closes the HUD with false and finishes without a result.
        runOnUiThread(() -> {
            hideProgressHudDialog(false);

            finish();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both gained and lost.
        ADEView.lockColorChange(true);
    }

    @Override
    protected void onDestroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.btnUndo) {
            // If the more menu is open, a long press on undo only closes it and untints its icon;
            // another long press is needed to open the redo dialog.
            if (isMoreOptionShow) {
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));

                imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;
            } else {
                // The undo icon is tinted before the redo dialog opens, and the dialog receives
                // isDrawnOnce and isNewArtwork.
                imUndo.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                redoDialog.showDialog(view, isDrawnOnce, isNewArtwork, isLandscape);
            }
        }
        // Returning true consumes the long click, so no click follows its release.
        return true;
    }

    /*
     * Handles every toolbar tap on the doodle drawing desk through one click method that switches on
     * the tapped view's id. A brush tap deselects the previous brush, selects the new one, updates
     * selectedBrush and brushType, passes the choice to ddDrawingTools and refreshes the adjustment
     * bar. Premium brushes first check isSubscribed; without it they log the brush name and open the
     * subscription dialog instead. Other taps open dialogs, start the settings screen, toggle the
     * brush and layer option bars or full-screen mode, and call export with a mode code. Most dialog
     * fields and layerManager are used without a null check, so they must be created before the first
     * tap.
     */
    /*
     * Doodle desk activity. onViewClicked routes the toolbar clicks of the
     * doodle canvas: brush selection, brush and layer option bars,
     * full-screen toggling, dialogs and undo/redo/export actions.
     */

    //binding start

    //brush adjustment bar

    //binding end

    @OnClick({2131361909, 2131362936, 2131364183, 2131363237, 2131364112, 2131365161, 2131362733, 2131362777,
            2131362042, 2131362142, 2131362048, 2131362317, 2131362311, 2131362335, 2131362171, 2131362047, 2131362275,
            2131362109, 2131362172, 2131362278, 2131362140, 2131362141, 2131362063, 2131362037, 2131362228, 2131362043,
            2131362157, 2131362055, 2131362249})
    @Optional
    public void onViewClicked(View view) {
        // Each case matches one toolbar view. A tap on an id with no case does nothing.
        switch (view.getId()) {
            case R.id.btnColorPicker:
                if (isTab) {
                    // The palette opens only if it is not already showing, so a repeated tap
                    // cannot stack a second instance. The color reset below runs either way.
                    if (colorPaletteTabDialog != null && !colorPaletteTabDialog.isShowing()) {
                        colorPaletteTabDialog.showDialog(true, btnColorPicker);
                        colorPaletteTabDialog.setPreviouslySelectedColor(cpSelectedColor);
                    }
                } else {
                    if (colorPalettePhoneDialog != null && !colorPalettePhoneDialog.isShowing()) {
                        colorPalettePhoneDialog.showDialog(isLandscape);
                        colorPalettePhoneDialog.setPreviouslySelectedColor(cpSelectedColor);
                    }
                }
                // when user select color then color set as before
                setBrushColor(cpSelectedColor);
                if (doodleCPRecyclerAdapter != null)
                    doodleCPRecyclerAdapter.setCurrentSelectedColor(-1, isLandscape);
                imCPPlus.setImageResource(R.drawable.dd_doodle_cp_tik);
                break;
            case R.id.btnClearCanvas:
                // The canvas is cleared only from the listener, after the user confirms.
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        switch (buttonId) {
                            // Only button id 2 is handled; any other id, such as the NO button,
                            // falls out of the switch and leaves the canvas untouched.
                            case 2://yes
                                // The current time is recorded through putLocalArtworkGlideVersion
                                // before the clear export starts. The progress dialog is shown
                                // before export(6) runs.
                                SharedPref.getInstance(DoodleDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                showProgressDialog();
                                export(6);
                                redoDialog.setClearEnable(false);
                                redoDialog.dismissDialog();
                                break;
                        }
                    }
                });

                break;
            case R.id.btnExport:
                // The export icon is tinted with deskColor when tapped. The sticker layer's
                // controllers are removed before export(0), so the export runs with none attached.
                imExport.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                stickerLayer.removeControllers();
                export(0);
                break;

            case R.id.btnImageLayer:
                if (isTab) {
                    // The popup offset is an integer fraction of windowWidth. For example, a width
                    // of 1600 gives 1600 / 8 = 200 on tablets and 1600 / 6 = 266 on phones, where
                    // the remainder is dropped.
                    addNewImageLayerDialog.showDialog(isLandscape, view, (windowWidth / 8), false, layerManager.getHasTextLayer(), true, 1, Gravity.TOP, true);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, view, (windowWidth / 6), false, layerManager.getHasTextLayer(), true, 1, Gravity.TOP, true);
                }
                break;
            case R.id.btnGallery:
                // The gallery receives the subscription state and the current saveArt record.
                myArtworksDialog.showDialog(isLandscape, isSubscribed, saveArt);
                break;
            case R.id.btnPremium:
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(this, isLandscape);
                }
                break;
            case R.id.btnSettings:
                Intent intent;
                if (isTab) {
                    intent = new Intent(DoodleDeskActivity.this, SettingsActivityTab.class);

                } else {
                    intent = new Intent(DoodleDeskActivity.this, SettingsActivityPhone.class);

                }
                // REORDER_TO_FRONT brings an existing settings instance forward instead of
                // stacking a new one. The subscription and orientation flags travel as extras.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isLandscape", isLandscape);
                // The settings result comes back to onActivityResult with request code 2468. The
                // override makes the screen slide in from the left while this desk holds still.
                startActivityForResult(intent, 2468);
                overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);
                break;
            case R.id.btnUndo:
                setUndo(view);
                break;
            case R.id.btnRedo:
                setRedo();
                break;
            case R.id.btnBack:
                // The save choices appear only if something has been drawn. Otherwise the desk
                // closes at once.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT), getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                            id -> {
                                switch (id) {

                                    // Save and quit exports with mode 5, stores the brush size and
                                    // opacity, and finishes immediately. The (int) cast drops any
                                    // fractional size, so 12.7 is stored as 12.
                                    case 1: //Save and quit
                                        isSaveAndSync = false;
                                        export(5);
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        finishWithResult();
                                        break;
                                    // Save and sync stores the tool settings before export(10) and
                                    // does not finish here. The sync flag is set first so it is
                                    // already true when the export runs.
                                    case 2: //Save and sync
                                        isSaveAndSync = true;
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        export(10);
                                        break;
                                }
                            });
                } else {
                    // An untouched new artwork is deleted through SavedArtworksManager before
                    // leaving. An untouched existing artwork is kept.
                    if (isNewArtwork) {
                        //delete the temp artworks
                        SavedArtworksManager.getInstance(this).deleteArtwork(saveArt);
                    }
                    finishWithResult();
                }
                break;
            case R.id.highlighterBrush:
                // Tapping the already selected brush skips this block, so nothing is reset or
                // reapplied. The same guard appears in every brush case.
                if (selectedBrush != 1) {
                    // first deselect previously taped brush
                    deselectSelectedBrush(selectedBrush);

                    highlighterBrush.select();
                    selectedBrush = 1;
                    // selectedBrush identifies the button, such as 1 here, while brushType and
                    // setBrushType carry a separate drawing code, such as 2 here. Both must change
                    // together.
                    brushType = 2;
                    setBrushType(2);
                    // The new selection is passed to ddDrawingTools before the adjustment bar is
                    // refreshed, so setBrushAdjustmentOptions sees the new brush.
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                    setBrushAdjustmentOptions();
                }
                break;

            case R.id.angledHighlighterBrush:

                // Premium brush: the selection logic runs only for subscribers. Others get the
                // brush name logged and the subscription dialog.
                if (isSubscribed) {
                    if (selectedBrush != 13) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        angledHighlighterBrush.select();
                        selectedBrush = 13;
                        brushType = 6;
                        setBrushType(6);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("angledHighlighterBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }

                }
                break;
            // The watercolor brush uses selectedBrush 6 and brushType 3, and is gated the same way
            // as the other premium brushes.
            case R.id.watercolorBrush:
                if (isSubscribed) {
                    if (selectedBrush != 6) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        watercolorBrush.select();
                        selectedBrush = 6;
                        brushType = 3;
                        setBrushType(3);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("watercolorBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }

                }
                break;
            case R.id.neonBrush:
                // The neon brush uses selectedBrush 3 and brushType 8, and also requires a
                // subscription.
                if (isSubscribed) {
                    if (selectedBrush != 3) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        neonBrush.select();
                        selectedBrush = 3;
                        brushType = 8;
                        setBrushType(8);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("neonBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }

                }
                break;
            // The pencil is a free brush, selectable without a subscription, using selectedBrush 4
            // and brushType 5.
            case R.id.pencilBrush:
                if (selectedBrush != 4) {
                    // first deselect previously taped brush
                    deselectSelectedBrush(selectedBrush);

                    pencilBrush.select();
                    selectedBrush = 4;
                    brushType = 5;
                    setBrushType(5);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.eraser:
                // The eraser is free, using selectedBrush 10 and brushType 4 through the same
                // setBrushType path as the brushes.
                if (selectedBrush != 10) {
                    // first deselect previously taped brush
                    deselectSelectedBrush(selectedBrush);

                    eraser.select();
                    selectedBrush = 10;
                    brushType = 4;
                    setBrushType(4);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.inkPenBrush:
                // The ink pen is premium, using selectedBrush 8 and brushType 1.
                if (isSubscribed) {
                    if (selectedBrush != 8) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);
                        inkPenBrush.select();
                        selectedBrush = 8;
                        brushType = 1;
                        setBrushType(1);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("inkPenBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }
                }
                break;

            case R.id.fillBucket:
                // The fill bucket is premium. Unlike the brushes, it sets isFillBucketSelect and
                // calls selectFillBucket(3) instead of setBrushType, leaving brushType unchanged.
                if (isSubscribed) {
                    if (selectedBrush != 11) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        fillBucket.select();
                        selectedBrush = 11;
                        isFillBucketSelect = true;
                        selectFillBucket(3);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("fillBucket");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }
                }
                break;

            // get close adjustment Bar
            case R.id.btnBAClose:
                // The adjustments icon is restored to the plain action-bar color here.
                // isBrushOptionClose is set to true, so the next adjustments tap reopens the bar.
                imBrushAdjustments.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                hideBrushAdjustmentBar();
                isBrushOptionClose = true;
                break;
            case R.id.btnBrushAdjustments:
                // This button toggles the bar on isBrushOptionClose. Before the brush bar opens,
                // an open layer bar is hidden, so at most one bar is visible.
                if (isBrushOptionClose) {
                    if (!isLayerOptionClose) {      // if layer option is open
                        hideLayerAdjustmentBar();
                    }
                    showBrushAdjustmentBar();
                } else {
                    hideBrushAdjustmentBar();
                }
                break;

            case R.id.btnLayers:
                // The layer button mirrors the brush button: if the brush bar is open it is hidden
                // first, then the layer bar is shown. Otherwise the open layer bar is closed.
                if (isLayerOptionClose) {
                    if (!isBrushOptionClose) {   // if brush option is open
                        hideBrushAdjustmentBar();
                    }
                    showLayerAdjustmentBar();
                } else {
                    hideLayerAdjustmentBar();
                }
                break;
            case R.id.btnFullScreen:
                // The bars are hidden and the expand button slides in before isFullScreen is set.
                // The expand case clears the flag first and shows the bars last.
                hideBars(true);
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimation(btnFullScreenExpand));
                }
                isFullScreen = true;
                break;
            case R.id.btnFullScreenExpand:
                isFullScreen = false;
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimation(btnFullScreenExpand));
                }
                showBars(true);
                break;
            case R.id.btnBrushContents:
                // Each content button opens its tablet or phone dialog with the current
                // subscription state. It then tints its icon with deskColor to mark it as opened.
                if (isTab) {
                    brushContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imBrushContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    brushContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imBrushContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.btnStampContents:
                if (isTab) {
                    stampContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imStampContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    stampContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imStampContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            // The sticker case is last, so it needs no break. A case added after it would need
            // one.
            case R.id.btnStickerContents:
                if (isTab) {
                    stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
        }
    }

    /*
     * Turns a finished canvas bitmap into exports, saved state, gallery images or uploads, and
     * controls the top "more" panel, brush deselection and full canvas resets. onImageReady gets a
     * rendered bitmap and a save code, places the visible sticker and text layers on top of it with
     * viewToBitmap and overlay, then calls saveThumbnail and saveJSON, the export dialog, the gallery
     * save or setupUploadProcess. saveJSON reads layerManager, textLayer and stickerLayer into the
     * shared saveArt and hands it to SavedArtworksManager, so saveArt must be set (for example by
     * createNewArtwork) before any save or clearCanvas runs. The exit helpers set the crash record to
     * false, set an activity result and close the canvas, two of them after a 3000 ms delay.
     */

    @OnClick(R.id.btnMore)
    @Optional
    void onMoreClickPhone(View view){
        if (view.getId() == R.id.btnMore){
            if (isMoreOptionShow){
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;
                return;
            }
            topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = true;
        }
    }

    /**
     * Shows the progress dialog on the UI thread and records a non-crashed state. After 3000 ms it
     * sets RESULT_OK with an empty extras bundle, resets zoom and exits. The try only covers the
     * scheduling, not the delayed block.
     */
    private void finishWithResult() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoodleDeskActivity.this.showProgressDialog();
                }
            });
            SharedPref.getInstance(this).saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle conData = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(conData);
                    DoodleDeskActivity.this.setResult(RESULT_OK, intent);
                    DoodleDeskActivity.this.resetZoom();
                    DoodleDeskActivity.this.exitCanvas();
                    return;
                }
            },3000);
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like finishWithResult, except that the given DeskId becomes the activity result code,
     * so the caller tells the outcome apart by that code.
     */
    private void finishWithResultOpenUserGuide(int DeskId) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoodleDeskActivity.this.showProgressDialog();
                }
            });
            SharedPref.getInstance(this).saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle conData = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(conData);
                    DoodleDeskActivity.this.setResult(DeskId, intent);
                    DoodleDeskActivity.this.resetZoom();
                    DoodleDeskActivity.this.exitCanvas();
                    return;
                }
            },3000);
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other exit helpers this one does not wait: it sets result code 240 with the
     * artwork path and desk id as extras, resets zoom and exits, and only then asks for the
     * progress dialog.
     */
    private void finishWithOpenNewArtWork(SaveArt mArtWork) {
        try {
            Intent startMain = new Intent();
            startMain.putExtra("previous_artwork", mArtWork.getArtworkPath());
            startMain.putExtra("deskID", mArtWork.getDeskId());
            setResult(240, startMain);
            resetZoom();
            exitCanvas();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoodleDeskActivity.this.showProgressDialog();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view at its own origin into a new window-sized ARGB_8888 bitmap; anything outside
     * windowWidth by windowHeight is cut off. The println only logs the bitmap's string form.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        System.out.println(returnedBitmap);
        return returnedBitmap;
    }

    /**
     * The fill-bucket flag is cleared for every index, mapped or not. Each listed index deselects
     * one brush view, for example 4 deselects pencilBrush and 11 deselects fillBucket; any other
     * index, such as 0 or 2, deselects nothing.
     */
    private void deselectSelectedBrush(int selectedBrushIndex) {
        isFillBucketSelect = false;
        switch (selectedBrushIndex) {
            case 1:
                highlighterBrush.deselect();
                return;
            case 3:
                neonBrush.deselect();
                return;
            case 4:
                pencilBrush.deselect();
                return;
            case 6:
                watercolorBrush.deselect();
                return;
            case 8:
                inkPenBrush.deselect();
                return;
            case 10:
                eraser.deselect();
                return;
            case 11:
                fillBucket.deselect();
                return;
            case 13:
                angledHighlighterBrush.deselect();
                return;
            default:
                return;
        }
    }

    @Override
    public void onImageReady(Bitmap bitmap,int saveParam){
        // Text controllers are removed before any capture so their handles are not drawn into the
        // exported image.
        textLayer.removeAllControllers();
        // Code 0 only acts when an export dialog exists; the flattened bitmap is shown in that
        // dialog with code 3 and a DoodleDeskContinueListener.
        if (saveParam == 0){
            if (this.exportDialog != null) {
                runOnUiThread(()->{
                    Bitmap combinedImage = bitmap;
                    // The sticker layer is placed on top first and the text layer after it, so
                    // text always ends up above stickers in the result; hidden or missing layers
                    // are left out.
                    if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                        combinedImage = overlay(combinedImage,viewToBitmap(stickerLayer));
                    }
                    if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                        combinedImage = overlay(combinedImage,viewToBitmap(textLayer));
                    }
                    this.exportDialog.showDialog(combinedImage, this.isLandscape, 3, new DoodleDeskContinueListener(this));
                });
                return;
            }
            return;
        }
        // Code 6 saves the thumbnail and JSON, then creates a new artwork and clears the canvas
        // (DoodleDeskNewArtworkRunnable) 500 ms later.
        if (saveParam == 6) {
            runOnUiThread(()->{
                Bitmap combinedImage = bitmap;
                // Sticker and text controllers are removed before viewToBitmap captures the
                // layers, so selection handles never reach the saved thumbnail.
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(textLayer));
                }
                saveThumbnail(combinedImage);
                saveJSON();
                new Handler().postDelayed(new DoodleDeskNewArtworkRunnable(this), 500);
            });
            return;
        }
        // Code 7 also writes the flattened image to the gallery, with a watermark drawn at
        // windowWidth when isHasWatermark is true, and then shows the saved toast.
        if (saveParam == 7) {
            runOnUiThread(()->{
                Bitmap combinedImage = bitmap;
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(textLayer));
                }
                saveThumbnail(combinedImage);
                saveJSON();
                saveDrawingIntoGallery(isHasWatermark()?imageWithWatermark(combinedImage,windowWidth,isTab):combinedImage);
                showSavedToast(this.isLandscape);
                return;
            });
            return;
        }
        // Code 5 only saves the thumbnail and JSON.
        if (saveParam == 5) {
            runOnUiThread(()->{
                Bitmap combinedImage = bitmap;
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(textLayer));
                }
                saveThumbnail(combinedImage);
                saveJSON();
                return;
            });
            return;
        }
        // Code 10 keeps a progress dialog up while saving and then starts the upload. Any code not
        // handled above only removes the text controllers.
        if (saveParam == 10) {
            runOnUiThread(()->{
                Bitmap combinedImage = bitmap;
                showProgressDialog();
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    combinedImage = overlay(combinedImage,viewToBitmap(textLayer));
                }
                saveThumbnail(combinedImage);
                saveJSON();
                setupUploadProcess();
            });
        }
    }

    /**
     * Waits 2000 ms, then hides the progress dialog that code 10 opened. If a user ID is stored it
     * uploads the artwork; otherwise it opens NewSignInActivity with request code 2345.
     */
    private void setupUploadProcess() {
        new Handler().postDelayed(() -> {
            hideProgressDialog();
            if (SharedPref.getInstance(DoodleDeskActivity.this).getUserID() != null) {
                uploadArtworkIntoHuaweiCloud();
            } else {
                startActivityForResult(new Intent(DoodleDeskActivity.this, NewSignInActivity.class), 2345);
            }
        }, 2000);
    }

    /**
     * Builds a new SaveArt for desk code 3, points the save and document paths at its folder and
     * starts crash tracking. It must run before saveJSON, saveThumbnail or clearCanvas, which all
     * use saveArt.
     */
    final void createNewArtwork(){
        saveArt = SavedArtworksManager.getInstance(this).createArtwork(3);
        setSavePath(saveArt.getArtworkPath());
        setDocumentPath();
        initCrashedData();
    }

    /**
     * Builds the whole saved state in saveArt from the current layers and then writes it once
     * through SavedArtworksManager at the end.
     */
    private void saveJSON(){
        int i;
        // Each text model's matrix is refreshed from the live text layer by matching index before
        // the text layer data is written.
        if (textLayer != null && layerManager.getTextLayer() != null){
            if (textLayerModelArrayList.size() != 0){
                for(int i1 = 0; i1 < this.textLayerModelArrayList.size(); i1++) {
                    this.textLayerModelArrayList.get(i1).setTextsMatrix(MatrixConverter.matrixToSaveMatrix(this.textLayer.getTextMatrix().get(i1)));
                }
            }
            saveArt.setTextLayerDataModels(new TextLayerDataModel(layerManager.getTextLayer().getLayerOpacity(),layerManager.getTextLayer().isLayerVisible(),textLayerModelArrayList));
        }
        if (stickerLayer != null && layerManager.getStickerLayer() != null){
            StickerLayerModel stickerLayerModel = new StickerLayerModel();
            stickerLayerModel.setStickerMatrices(MatrixConverter.matrixListToSaveMatrixList(stickerLayer.getStickerMatrix()));
            stickerLayerModel.setStickerFlipModel(stickerLayer.getStickerFlipModel());
            stickerLayerModel.setStickerImagesPath(stickerLayer.getStickerImages());
            stickerLayerModel.setStickerLayerOpacity(layerManager.getStickerLayer().getLayerOpacity());
            stickerLayerModel.setStickerLayerVisibility(layerManager.getStickerLayer().isLayerVisible());
            saveArt.setStickerLayerModel(stickerLayerModel);
        }
        // When there is an image layer, layer list entry 0 holds the background, and only its
        // opacity and visibility are kept.
        if (layerManager.getHasImageLayer()) {
            DrawingLayerModel bgDrawingLayerModel = new DrawingLayerModel();
            bgDrawingLayerModel.setDrawingLayerOpacity(layerManager.getLayerList().get(0).getLayerOpacity());
            bgDrawingLayerModel.setVisibility(layerManager.getLayerList().get(0).isLayerVisible());
            saveArt.setBackgroundLayerModel(bgDrawingLayerModel);
        }
        saveArt.setSelectedLayerId(layerManager.getSelectedLayerIndex());
        ArrayList<DrawingLayerModel> drawingLayerModels = new ArrayList<>();
        // Only drawing layers not flagged isLast are kept, in list order. For example, a list of
        // [image, drawing A, drawing B, isLast entry] gives models for A and B.
        for(i =0;i<layerManager.getLayerList().size();i++){
            LayerOptionsModel layerOptionsModel = layerManager.getLayerList().get(i);
            if (!layerOptionsModel.isLast()){
               if (layerOptionsModel.isDrawingLayer()){
                drawingLayerModels.add(new DrawingLayerModel(layerOptionsModel.getEngineLayerIndex(),layerOptionsModel.getLayerOpacity(),layerOptionsModel.isLayerVisible()));
               }
            }
        }
        saveArt.setDrawingLayerModels(drawingLayerModels);
        // Every saved artwork is marked as having backup enabled.
        if (!saveArt.isBackupArtworkEnable())
            saveArt.setIsBackupArtworkEnable(true);
        SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
    }

    /**
     * Deletes any old tumb.png and thumb.png in the artwork folder, then writes the bitmap as a
     * fresh thumb.png. A PNG is lossless, so the quality value of 100 has no effect. I/O errors
     * are only printed, so the method always returns normally.
     */
    private void saveThumbnail(Bitmap bitmap){
        File thumbImg = new File(this.saveArt.getArtworkPath(),"tumb.png");
        if(thumbImg.exists())thumbImg.delete();
        File file = new File(this.saveArt.getArtworkPath());
        File tumb = new File(file, "thumb.png");
        if (tumb.exists())
            tumb.delete();
        if (!tumb.exists()) {
            try {
                tumb.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream ostream = new FileOutputStream(tumb);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result has bmp1's size and config; bmp2 is drawn unscaled at the top-left corner on top
     * of it. For example, a 1000x800 bmp1 under a 1200x900 window capture keeps only the capture's
     * top-left 1000x800.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new android.graphics.Matrix(), null);
        canvas.drawBitmap(bmp2, 0.0f, 0.0f, null);
        return bmOverlay;
    }

    /**
     * Resets the whole canvas: layer views, saved layer models, the layer list, the background and
     * stencil, drawing and zoom. It then reapplies the current brush and restarts the ready
     * callback.
     */
    final void clearCanvas() {
        if (this.stickerLayer != null) {
            this.stickerLayer.removeAllViews();
            this.stickerLayer.initView();
            this.stickerLayer.setIsThumbnail(false);
        }
        if (this.stickerLayerThumb != null) {
            this.stickerLayerThumb.removeAllViews();
            this.stickerLayerThumb.initView();
            this.stickerLayerThumb.setIsThumbnail(true);
        }
        if (this.textLayer != null) {
            this.textLayer.removeAllViews();
            this.textLayer.initView();
            this.textLayerModelArrayList = new ArrayList<>();
        }
        if (this.textLayerThumb != null) {
            this.textLayerThumb.removeAllViews();
            this.textLayerThumb.initView();
        }
        // Undo and clear are dimmed to 0.4 alpha, since a blank canvas has nothing to undo or
        // clear.
        this.imUndo.setAlpha(0.4f);
        this.imClearCanvas.setAlpha(0.4f);
        if (isTab)btnRedo.setVisibility(View.GONE);
        // Blank sticker and text models replace the saved ones, so the next saveJSON does not
        // bring back cleared content.
        this.saveArt.setStickerLayerModel(new StickerLayerModel());
        this.saveArt.setTextLayerDataModels(new TextLayerDataModel());
        disableStickerView();
        disableTextView();
        if (layerOptionsRecyclerAdapter != null){
            this.layerManager = new LayerManager(this);
            this.layerOptionsRecyclerAdapter.setSelectedLayer(0);
            this.layerOptionsRecyclerAdapter.setLayerOptionsList(this.layerManager.getLayerList());
            this.layerOptionsRecyclerAdapter.notifyDataSetChanged();
            this.selectedLayerIndex = 0;
            this.selectedDrawingLayerIndex = 0;
        }
        removeOverlayStencil();
        removeBackground();
        clear();
        resetZoom();
        bgLayerContainer.setVisibility(View.GONE);
        // isDrawnOnce and isNewArtwork are set back to the state of a new artwork.
        this.isDrawnOnce = false;
        this.isNewArtwork = true;
        // The drawing reset may drop brush settings, so the saved brushType, selected brush and
        // adjustment options are applied again.
        setBrushType(brushType);
        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
        setBrushAdjustmentOptions();
        enableParticles(false);
        // Thumbnails of the drawing layers are refreshed after 500 ms, while the sticker and text
        // thumbnails are refreshed at once.
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);
        this.refreshStickerThumb();
        this.refreshTextLayerThumb();
        // The ready callback stays stopped while layer 0 is made active and starts again 500 ms
        // later.
        stopReadyCallback();
        setActiveLayer(0);
        new Handler().postDelayed(this::startReadyCallBack, 500);
    }

    /*
     * Keeps a landscape drawing screen usable however the phone is held: the orientation callback
     * forwards each reported code to every open dialog and the colour adapter, then turns the controls
     * instead of the window. Code 2 reached while in portrait layout runs rotateLandscape, and code 1
     * reached while in landscape layout runs rotatePortrait. Both rotate the icon sets, flip the
     * action bar, mirror the brush panel and move the layer panel through delayed handler posts. They
     * share the isLandscape, isLayerOptionClose and isOPenToolTip flags, the window and action-bar
     * sizes, and startRotateTime.
     */
    /*
     * The views below are bound by ButterKnife, so they are only usable once binding has run; every
     * rotation method dereferences them without null checks except layerParentContainer in
     * rotateLayerAdjustmentView.
     */

    /**
     * Each call builds and enables a fresh listener, kept in mOrientationListener so onDestroy
     * can disable it.
     */
    private void getDeviceRotation() {

        mOrientationListener = new SimpleOrientationListener(this) {
            // Dialogs and the adapter are told first, so they reorient even when the tooltip flag
            // suppresses the layout rotation below.
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    if (exportDialog != null) {

                        exportDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (rateDialog != null) {
                        rateDialog.onSimpleOrientationChanged(orientation);

                    }

                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (doodleCPRecyclerAdapter != null) {

                        doodleCPRecyclerAdapter.orientationChanged(orientation);
                    }

                    if (colorPalettePhoneDialog != null) {

                        colorPalettePhoneDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (stampContentDialogPhone != null) {
                        stampContentDialogPhone.onSimpleOrientationChanged(orientation);
                    }
                    if (myArtworksDialog != null) {
                        myArtworksDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (brushContentDialogPhone != null) {
                        brushContentDialogPhone.onSimpleOrientationChanged(orientation);
                    }
                    if (stickerContentDialogPhone != null) {
                        stickerContentDialogPhone.onSimpleOrientationChanged(orientation);
                    }
                    if (subscriptionDialog != null) {
                        subscriptionDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (customAlertDialog != null) {
                        customAlertDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (confirmDialog != null) {
                        confirmDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (progressHudDialog != null) {
                        progressHudDialog.onSimpleOrientationChanged(orientation);
                    }

                    // Only a change rotates: repeated code 2 callbacks while already landscape, or
                    // code 1 while already portrait, do nothing here.
                    if (orientation == 2) {
                        if (!isLandscape) {
                            if (!isOPenToolTip) {
                                rotateLandscape();
                            }
                            isLandscape = true;
                        }
                    } else {
                        if (orientation == 1) {
                            if (isLandscape && !isOPenToolTip) {
                                rotatePortrait();
                            }
                        }
                    }
                    // Set for every code, including 3 and 4, which only adjust the requested
                    // orientation.
                    startRotateTime = Calendar.getInstance().getTimeInMillis();

                    // Briefly lock to the reported landscape side, then hand back to the sensor.
                    if (orientation == 4) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                        // Example: code 4 locks REVERSE_LANDSCAPE, and 500 ms later
                        // SENSOR_LANDSCAPE lets the sensor pick either landscape side again; code
                        // 3 does the same with LANDSCAPE.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500);
                    } else {
                        if (orientation == 3) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                            }, 500);
                        }
                    }
                } catch (Exception e) {

                }
            }

        };

        mOrientationListener.enable();

    }

    /**
     * Undoes the portrait transform: icons animate from -90 back to 0, the action bar returns to
     * 0, and a scaleY of 1 removes the brush panel mirror.
     */
    private void rotateLandscape() {

        rotateView(-90, 0, true);
        rotateBrushAdjustmentView(-90, 0, true);
        flipActionBar(0);
        brushContainerBG.setScaleY(1);
        fillBucket.setScaleY(1);
        angledHighlighterBrush.setScaleY(1);
        watercolorBrush.setScaleY(1);

        if (redoDialog != null) {
            redoDialog.rotateRedoViews(true);
        }
        animateLayerView(true);
        // Only the elapsed time since the last callback is measured here; the outcome changes no
        // state.
        if (1000 < (Calendar.getInstance().getTimeInMillis() - startRotateTime)) {
            System.out.println();
        }

        isLandscape = true;
        // The adapter is told the landscape code explicitly, since this path can run without the
        // callback's own forward.
        if (doodleCPRecyclerAdapter != null) {
            doodleCPRecyclerAdapter.orientationChanged(2);
        }


    }

    /**
     * Icons animate from 0 to -90 while the action bar containers and icons get a static 180
     * rotation. The brush panel and three brush tools get scaleY -1, so their content is not shown
     * upside down inside the flipped bar.
     */
    private void rotatePortrait() {
        rotateView(0, -90, false);
        rotateBrushAdjustmentView(0, -90, false);
        flipActionBar(180);
        brushContainerBG.setScaleY(-1);
        fillBucket.setScaleY(-1);
        angledHighlighterBrush.setScaleY(-1);
        watercolorBrush.setScaleY(-1);

        if (redoDialog != null) {

            redoDialog.rotateRedoViews(false);
        }
        animateLayerView(false);


        isLandscape = false;

        if (doodleCPRecyclerAdapter != null) {
            doodleCPRecyclerAdapter.orientationChanged(1);
        }
    }

    /**
     * Dismisses the add-layer dialogs, then slides an open layer container out. After 250 ms, the
     * same length as the slide, it resizes or rotates layerParentContainer, and 5 ms later places
     * it and slides the container back in. The parameter shadows the field, and the field is set
     * by the caller, not here.
     */
    private void animateLayerView(boolean isLandscape) {

        if (addNewLayerDialog != null) {
            addNewLayerDialog.dismissDialog();
        }
        if (addNewImageLayerDialog != null) {
            addNewImageLayerDialog.dismissDialog();
        }
        if (isLandscape) {
            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            new Handler().postDelayed(() -> {
                // Division binds first. Example: windowHeight 1080 and topActionBarHeight 100 give
                // 1080 - 20 = 1060.
                layerParentContainer.getLayoutParams().height = windowHeight - topActionBarHeight / 5;
                layerParentContainer.requestLayout();
                new Handler().postDelayed(() -> {
                    // Placed at the landscape anchor's position with no rotation, so the anchor
                    // views must already be laid out.
                    layerParentContainer.setY(layerLandscape.getY());
                    layerParentContainer.setX(layerLandscape.getX());
                    layerParentContainer.setRotation(0);
                    if (!isLayerOptionClose)
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));

                }, 5);
            }, 250);

        } else {

            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            new Handler().postDelayed(() -> {
                // Rotation comes first; position and height follow in a second post 5 ms later.
                layerParentContainer.setRotation(-90);
                new Handler().postDelayed(() -> {
                    // Uses the negated Y of the portrait anchor together with its plain X.
                    layerParentContainer.setY(-layerPortrait.getY());
                    layerParentContainer.setX(layerPortrait.getX());
                    // Example: windowWidth 1920 and topActionBarHeight 100 give 1920 - 100 - 20 =
                    // 1800.
                    layerParentContainer.getLayoutParams().height = windowWidth - topActionBarHeight - topActionBarHeight / 5;
                    layerParentContainer.requestLayout();
                    if (!isLayerOptionClose)
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));
                }, 5);

            }, 250);
        }
    }

    /**
     * Sets the rotation property, which persists and combines with any fill-after animation on the
     * same view. imFullScreenExpand is animated in rotateView but is not flipped here.
     */
    private void flipActionBar(float rotation) {


        imUndo.setRotation(rotation);
        imGallery.setRotation(rotation);
        imLayers.setRotation(rotation);
        imShapes.setRotation(rotation);
        imMore.setRotation(rotation);
        imFullScreen.setRotation(rotation);
        imExport.setRotation(rotation);
        imLetters.setRotation(rotation);
        imBrushAdjustments.setRotation(rotation);
        imSettings.setRotation(rotation);
        imBrushContents.setRotation(rotation);
        imStickerContents.setRotation(rotation);
        imStampContents.setRotation(rotation);
        imPremium.setRotation(rotation);
        imBack.setRotation(rotation);
        imImageLayer.setRotation(rotation);
        imClearCanvas.setRotation(rotation);
        topActionBarMoreLayout.setRotation(rotation);
        topActionBarChild.setRotation(rotation);
    }

    /**
     * A zero-duration, fill-after rotation about the view centre, so the view jumps straight to
     * toDegrees and stays there.
     */
    private void rotateView(float fromDegrees, float toDegrees, boolean isLandscape, View view) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setFillAfter(true);
        view.startAnimation(rotate);


    }

    /**
     * One RotateAnimation from ViewAnimateManager is shared by every icon, so they all run on the
     * same timing and end at toDegrees together.
     */
    private void rotateView(float fromDegrees, float toDegrees, boolean isLandscape) {

        RotateAnimation rotate = ViewAnimateManager.rotateIcons(fromDegrees, toDegrees);
        imUndo.startAnimation(rotate);
        imGallery.startAnimation(rotate);
        imLayers.startAnimation(rotate);
        imShapes.startAnimation(rotate);
        imMore.startAnimation(rotate);
        imFullScreen.startAnimation(rotate);
        imExport.startAnimation(rotate);
        imLetters.startAnimation(rotate);
        imBrushAdjustments.startAnimation(rotate);
        imSettings.startAnimation(rotate);
        imBrushContents.startAnimation(rotate);
        imStickerContents.startAnimation(rotate);
        imStampContents.startAnimation(rotate);
        imBack.startAnimation(rotate);
        imPremium.startAnimation(rotate);
        imImageLayer.startAnimation(rotate);
        imClearCanvas.startAnimation(rotate);
        imFullScreenExpand.startAnimation(rotate);

    }

    /**
     * The size and opacity containers and close icon are animated, but previewView gets a fixed
     * rotation: 0 in landscape, -90 in portrait.
     */
    private void rotateBrushAdjustmentView(float fromDegrees, float toDegrees, boolean isLandscape) {
        RotateAnimation rotate = ViewAnimateManager.rotateIcons(fromDegrees, toDegrees);
        imBAClose.startAnimation(rotate);
        baICSizeContainer.startAnimation(rotate);
        baICOpacityContainer.startAnimation(rotate);

        if (isLandscape) {
            previewView.setRotation(0);
        } else {
            previewView.setRotation(-90);
        }
    }

    /**
     * Runs a 400 ms fill-after rotation on the layer panel. On its end the animation is cleared
     * and the same final angle is set as a real rotation, so the panel keeps its turn without the
     * animation transform.
     */
    private void rotateLayerAdjustmentView(float fromDegrees, float toDegrees, boolean isLandscape) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(400);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The null check guards the delayed end callback; the start at the bottom is
                // guarded the same way.
                if (layerParentContainer != null) {

                    layerParentContainer.clearAnimation();
                    if (isLandscape) {
                        layerParentContainer.setRotation(0);
                    } else {
                        layerParentContainer.setRotation(-90);

                        // In portrait the panel is placed and resized 5 ms after the rotation is
                        // applied, with the same formula as animateLayerView.
                        new Handler().postDelayed(() -> {
                            layerParentContainer.setY(-layerPortrait.getY());
                            layerParentContainer.setX(layerPortrait.getX());
                            layerParentContainer.getLayoutParams().height = windowWidth - topActionBarHeight - topActionBarHeight / 5;
                            layerParentContainer.requestLayout();

                        }, 5);


                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (layerParentContainer != null)
            layerParentContainer.startAnimation(rotate);
    }

    /**
     * Closes the layer settings and add-layer dialogs before moving the panel. Landscape resizes
     * and places the panel first, then rotates it 5 ms later. Portrait rotates first, and
     * placement waits for the animation's end callback, so the two orders must not be swapped.
     */
    private void transformLayerAdjustmentView(float fromDegrees, float toDegrees, boolean isLandscape) {
        if (layerSettingsDialog != null) {
            layerSettingsDialog.dismissDialog();
        }
        if (addNewLayerDialog != null) {
            addNewLayerDialog.dismissDialog();
        }
        if (isLandscape) {

            layerParentContainer.getLayoutParams().height = windowHeight - topActionBarHeight / 5;
            layerParentContainer.requestLayout();
            new Handler().postDelayed(() -> {
                layerParentContainer.setY(layerLandscape.getY());
                layerParentContainer.setX(layerLandscape.getX());
                rotateLayerAdjustmentView(fromDegrees, toDegrees, isLandscape);
            }, 5);


        } else {
            rotateLayerAdjustmentView(fromDegrees, toDegrees, isLandscape);
        }
    }

    /*
     * Keeps the desk's premium state in step and walks the user through a one-tip-at-a-time guide of
     * the toolbar. Purchase callbacks write the subscription flag to SharedPref, and
     * refreshWithSubscription reads it back and pushes it to every content and export dialog that
     * exists and to the premium button. showToolTips builds one ToolTipModel per control, highlights
     * the current one and advances through the list as the dialog reports button presses. It shares
     * selectedPositionForUserGuide and isOPenToolTip with the rest of the activity. initCrashedData
     * records the current artwork path in SharedPref.
     */
    /*
     * Receives purchase results through IAPListener and uses View.OnLongClickListener, ADENotifier,
     * ADEImageNotifier and DoubleTapListener for its desk callbacks.
     */

    /**
     * Reads the stored status rather than trusting the field, so callers must write SharedPref
     * first. The purchase callbacks below do that before they call here.
     */
    private void refreshWithSubscription() {
        try {
            // Each dialog reference is null-checked because it may not have been created yet; a
            // dialog built later does not get the status from this call.
            isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

            if (exportDialog != null) {
                exportDialog.setIsSubscribed(isSubscribed);
            }
            if (stickerContentDialogPhone != null) {
                stickerContentDialogPhone.setIsSubscribed(isSubscribed);
            }
            if (stickerContentDialogTab != null) {
                stickerContentDialogTab.setIsSubscribed(isSubscribed);
            }
            if (stampContentDialogPhone != null) {
                stampContentDialogPhone.setIsSubscribed(isSubscribed);
            }
            if (stampContentDialogTab != null) {
                stampContentDialogTab.setIsSubscribed(isSubscribed);
            }
            if (brushContentDialogPhone != null) {
                brushContentDialogPhone.setIsSubscribed(isSubscribed);
            }
            if (brushContentDialogTab != null) {
                brushContentDialogTab.setIsSubscribed(isSubscribed);
            }

            // hide/ show premium button
            if (isSubscribed) {
                btnPremium.setVisibility(View.GONE);
            } else {
                btnPremium.setVisibility(View.VISIBLE);
            }

            // Closes an open subscription dialog once the user is subscribed. Losing the
            // subscription does not reopen it.
            if (isSubscribed) {
                if (subscriptionDialog != null) {
                    subscriptionDialog.dismissDialog();
                }
            }

        } catch (Exception e) {
            // Any exception here, for example from an unbound btnPremium, is only printed, and the
            // steps after the failing one are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Walks the subscription product ids in order. Every id that is not owned writes false and
     * refreshes, and the first owned id writes true, refreshes and stops. For ids A, B, C with
     * only B owned, the status goes false, then true, and C is never checked. If no id is owned
     * the result is false, and an empty id list leaves the status unchanged.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        for (String productId : com.dortedex.drawingdesk.constants.Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productId)) {
                isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    /**
     * Takes the status as given, with no product check, and runs the same store-then-refresh
     * sequence.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean subscription) {
        isSubscribed = subscription;
        SharedPref.getInstance(this).setSubscriptionStatus(subscription);
        refreshWithSubscription();
    }

    /**
     * The product list is ignored, so only ownership callbacks change premium state here.
     */
    @Override
    public void showProducts(List<ProductInfo> productInfoList) {

    }

    /**
     * Initiate crashed artwork
     */
    private void initCrashedData() {
        // Needs saveArt to be set, or the path lookup throws. The saved record marks the artwork
        // at its current path for recovery through SharedPref.
        CrashedArtwork crashedArtwork = new CrashedArtwork(true, saveArt.getArtworkPath(), 3);
        SharedPref.getInstance(this).saveCrashedArtwork(crashedArtwork);
    }

    /**
     * Must run after the views are bound, because every ToolTipModel holds a bound view and the
     * first one is highlighted at once.
     */
    private void showToolTips() {

        // On phones, slide in the more options bar before showing the tips
        int delay = 0;
        // On phones the tip targets sit in the more-options bar, so the bar is opened and tinted
        // with deskColor first, and the dialog waits for the slide.
        if (!isTab) {
            topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = true;
            rotateLandscape();
            isOPenToolTip = true;
            delay = 150;
        }
        // Delay is required for smooth animation
        ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();

        // Both lists hold the same eleven controls in the same order. The tablet list uses the
        // tablet brush container with mostly TOP anchors, and the phone list uses the phone
        // container with mostly LEFT anchors.
        if (isTab) {
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.KID_TOOL_TIP_CLEAR), btnClearCanvas, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.MY_DRAWINGS), btnGallery, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_BRUSH), brushContainerBGParent, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_COLOR_PALETTE), colorPaletteContainer, Gravity.BOTTOM));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.CONTENT_TITLE_DOD_3DBRUSHES), btnBrushContents, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_STICKER), btnStickerContents, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.DOD_TOOL_TIP_STAMP), btnStampContents, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.TOP));
        } else {

            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.KID_TOOL_TIP_CLEAR), btnClearCanvas, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.MY_DRAWINGS), btnGallery, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_BRUSH), brushContainerBGParentPhone, Gravity.RIGHT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_COLOR_PALETTE), colorPaletteContainer, Gravity.BOTTOM));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.CONTENT_TITLE_DOD_3DBRUSHES), btnBrushContents, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_STICKER), btnStickerContents, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.DOD_TOOL_TIP_STAMP), btnStampContents, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.LEFT));
        }


        // Built outside the Runnable so the listener below can dismiss it and move it to later
        // tips.
        final ToolTipDialog toolTipDialog = new ToolTipDialog(this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);


        toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(com.dortedex.drawingdesk.cn.R.layout.tool_tip_border_doodle_desk_tab);

        // Posts to the main looper after the delay: 0 ms on tablets, 150 ms on phones.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The counter text is built once as "1/" plus the list size, for example "1/11".
                // Moving between tips goes through getShowTipPosition rather than another
                // showDialog call.
                toolTipDialog.showDialog(toolTipModel.get(selectedPositionForUserGuide).getSelectedView(),
                        toolTipModel.get(selectedPositionForUserGuide).getToolName(),
                        null,
                        "1/" + toolTipModel.size(),
                        getString(com.dortedex.drawingdesk.cn.R.string.SKIP),
                        isLandscape,
                        new ToolTipDialog.ToolTipDialogListener() {

                            @Override
                            public void onButtonClick(int buttonIndex) {

                                // Clears the highlight on the clear-canvas button, the first tip,
                                // on every press.
                                btnClearCanvas.setBackgroundResource(0);

                                // Index 3 advances to the next tip.
                                if (buttonIndex == 3) {

                                    // On the last tip, index 10 of 11, pressing next closes the
                                    // guide instead of advancing.
                                    if (selectedPositionForUserGuide == toolTipModel.size() - 1) {

                                        toolTipDialog.dismissDialog();
                                        isOPenToolTip = false;selectedPositionForUserGuide = 0;
                                        // The first-visit flag is cleared here and on skip, so the
                                        // guide is treated as seen either way.
                                        if(SharedPref.getInstance(DoodleDeskActivity.this).getIsFirstTimeInDoodleDesk())
                                        {
                                        SharedPref.getInstance(DoodleDeskActivity.this).settIsFirstTimeInDoodleDesk(false);
                                        }   

                                    } else {

                                        // Increment first, then tell the dialog the new index,
                                        // then move the highlight from index minus one to the new
                                        // index. For example, going from 4 to 5 un-highlights tip
                                        // 4 and highlights tip 5.
                                        selectedPositionForUserGuide++;
                                        toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                                        toolTipModel.get(selectedPositionForUserGuide-1).getSelectedView().setBackgroundResource(0);
                                        toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(com.dortedex.drawingdesk.cn.R.layout.tool_tip_border_doodle_desk_tab);
                                    }
                                } else if (buttonIndex == 2) { //2 means skip button

                                    toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(0);
                                    // Unlike the finish path, skipping also calls canUndoRedo.
                                    selectedPositionForUserGuide = 0;
                                    isOPenToolTip = false;
                                    canUndoRedo();
                                    if(SharedPref.getInstance(DoodleDeskActivity.this).getIsFirstTimeInDoodleDesk())
                                    {
                                    SharedPref.getInstance(DoodleDeskActivity.this).settIsFirstTimeInDoodleDesk(false);
                                    }
                                }
                            }
                        }, 3);

            }
        }, delay);
    }

    private void createFirebaseLogForBrush(String action) {

    }

    private void createFirebaseLogForLayer() {
    }


    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * Overrides without calling super, so pressing back does not run the default activity back
     * handling.
     */
    @Override
    public void onBackPressed() {

    }
}
