/*
 * Holds the state and views of the doodle drawing screen. It binds its widgets by view id, and
 * keeps the dialogs it opens, the layer manager, and the brush, color and window values that its
 * callbacks read and update. The Runnable at the end goes through the layer manager's list and
 * asks the engine view to redraw the thumbnail of each drawing layer. The widget fields are null
 * until binding has run, and layerManager must be set before that Runnable runs. Each dialog,
 * handler and bitmap field also starts as null or with a fixed default set in its declaration.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.importviewlib.ImportViewBase;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.facebook.R;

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
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    FrameLayout btnColorPicker;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;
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
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;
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
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushOption)
    ImageView imBrushOption;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushSizeIcon)
    ImageView imBrushSizeIcon;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imCPPlus)
    ImageView imCPPlus;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imColorPicker)
    ImageView imColorPicker;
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
    /**
     * The canvas sticker layer and stickerLayerThumb below are two separate StickerLayer
     * instances. A change made to one is not applied to the other unless code copies it across.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayer)
    StickerLayer stickerLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerThumb)
    StickerLayer stickerLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerVisibilityClickBG)
    FrameLayout stickerLayerVisibilityClickBG;
    /**
     * As with the sticker views, textLayer and textLayerThumb are two distinct TextLayer views,
     * one on the canvas and one as its thumbnail.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerContainer)
    FrameLayout textLayerContainer;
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
    /**
     * The brush content dialogs reuse the stamp content dialog classes, so a change to
     * StampContentDialogTab or StampContentDialogPhone also changes how brush contents are shown.
     */
    private StampContentDialogTab brushContentDialogTab;
    private StampContentDialogPhone brushContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    ConfirmDialog confirmDialog;
    private SaveArt saveArt;
    LayerManager layerManager;
    private NewExportDialog exportDialog;
    private NewRateDialog rateDialog;
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    private LayerSettingsDialog layerSettingsDialog;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    /**
     * Plain boolean that defaults to false until it is assigned.
     */
    boolean isTab;
    private boolean isLoggedIn;
    /**
     * Declared as a long instance field and not a static final constant, so each activity instance
     * has its own copy and it can be reassigned.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5000;
    /**
     * Starts as the point (0, 0). Any size read from it before it is filled gives zero width and
     * height.
     */
    private Point windowSize = new Point();
    private boolean isLandscape = true;
    /**
     * There are two Handler instances, this one and barDelayHandler. Callbacks can then be removed
     * from one without cancelling those queued on the other. Both are built with the no-argument
     * constructor, so they post to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler();
    private CustomAlertDialog customAlertDialog;
    private ProgressHudDialog progressHudDialog;
    private boolean onPause = false;
    /**
     * Color.parseColor runs during field initialization. A malformed string here would throw
     * IllegalArgumentException while the activity is being constructed.
     */
    private int deskColor = Color.parseColor("#E965A1");
    private int selectedBrush = 0;
    private int brushType = 0;
    private boolean isFillBucketSelect = false;
    private int selectedColor = Color.parseColor("#002646");
    private RedoDialog redoDialog;
    private boolean isBrushOptionClose = true;
    private boolean isLayerOptionClose = true;
    private boolean isFullScreen = false;
    private boolean isMoreOptionShow = false;
    /**
     * cpSelectedColor copies deskColor when the object is built. This works only because deskColor
     * is declared above it. If the two were reordered, cpSelectedColor would get 0, which is
     * transparent black. minBrushSizeValue and maxBrushSizeValue also start at 0 until assigned.
     */
    private int cpSelectedColor = deskColor, minBrushSizeValue, maxBrushSizeValue;
    private boolean isBarsShowing = true;
    private boolean isZooming = false;
    private Handler barDelayHandler = new Handler();
    /**
     * These window and bar sizes are ints that start at 0, so any layout math using them before
     * they are measured works with zero sizes.
     */
    private int windowWidth, windowHeight, topActionBarHeight, layerViewWidth;
    private DDDrawingTools ddDrawingTools;
    private MyArtworksDialog myArtworksDialog;
    private ColorModel toSyncColorModel;
    private int toSyncColorPosition;
    private ResManager resManager;
    private DDBrushOptionsModel ddBrushOptionsModel;
    private DoodleCPRecyclerAdapter doodleCPRecyclerAdapter;
    private LinearLayoutManager layerOptionsLinearLayoutManager;
    /**
     * Starts true, so a freshly built activity treats its canvas as new until this flag is
     * cleared.
     */
    private boolean isNewArtwork = true;
    // Image layer
    private View viewImageLayer;
    private ImportViewBase importViewBase;
    /**
     * Canvas width and height kept next to the image-layer fields. Both start at 0.
     */
    private int backupCanvasWidth, backupCanvasHeight;
    // Text Layer
    private TextLayerDialog textLayerDialog;
    private Bitmap textItemBitmap;
    // Sticker Layer
    private boolean isStickerViewEnable = false;
    /**
     * Bitmaps and paths for the sticker layer and its thumbnail. All are null until assigned, so
     * readers must check for null first.
     */
    private Bitmap stickerBitmap, stickerBitmapThumb;
    private String stickerPath, stickerPathThumb;
    /**
     * Time value that defaults to 0 until a canvas click records one.
     */
    private long startCanvasClickTime;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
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
}
