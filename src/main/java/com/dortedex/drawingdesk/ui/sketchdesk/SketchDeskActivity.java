/*
 * Holds the state of the drawing desk screen: view references that ButterKnife injects through
 * @BindView, the dialogs and managers the screen opens, and the flags that track brush, layer,
 * bar, artwork and tooltip state. Two Runnables connect that state to other code. refreshLayerTask
 * walks the layer list from LayerManager and asks ADEView to redraw the thumbnail of each drawing
 * layer. undoRedo defers a call to canUndoRedo. The constructor creates undoRedo and sets the
 * tooltip and first-open flags. The bound view fields stay null until a ButterKnife bind runs
 * against this activity.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.dortedex.drawingdesk.constants.StartupBrushColors;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog.ShapesContentDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.example.importviewlib.ImportViewBase;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.facebook.R;
import java.util.ArrayList;

/**
 * Drawing desk activity: view bindings, dialog and manager fields, and state flags,
 * along with the layer-thumbnail refresh task and the undo/redo callback set up
 * in the constructor.
 */
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {

    //---------DIALOGS
    private MyArtworksDialog myArtworksDialog;
    private SubscriptionDialog subscriptionDialog;
    private LayerSettingsDialog layerSettingsDialog;
    private NewExportDialog exportDialog;
    private ShapesContentDialog shapesContentDialog;
    private TextLayerDialog textLayerDialog;
    private NewRateDialog rateDialog;

    //----------BRUSH SETTINGS VARIABLES
    private int brushType = 0;
    /**
     * Starts at 0, the first brush slot. It is kept separately from brushType, so the two can
     * differ.
     */
    private int selectedBrush = 0;
    /**
     * The colour the screen starts with comes from the pen brush's startup colour. It is not a
     * fixed literal here.
     */
    private int selectedColor = StartupBrushColors.colorPenBrush;
    private boolean isLandscape = true;
    private boolean isMoreOptionShow = false;

    //---------BRUSH OPTIONS VARIABLES
    private boolean isBrushOptionClose = true;
    /**
     * Both option panels start closed: true means closed. Opening a panel has to clear its flag.
     */
    private boolean isLayerOptionClose = true;

    //--------LAYERS VARIABLES
    private int deskColor = Color.parseColor("#87BD47");
    /**
     * Named onPause, like the lifecycle callback, but it is a plain boolean field that starts
     * false. Nothing in this class ties it to the callback.
     */
    private boolean onPause = false;
    private int selectedDrawingLayerIndex = 0;
    private int layerParentContainerWidth = 350;
    /**
     * A no-argument Handler binds to the Looper of the thread that runs the field initialisers.
     * That is the thread constructing the activity. Constructing on a thread without a Looper
     * throws.
     */
    private Handler handler = new Handler();

    //--------RULER ENABLE VARIABLE
    private boolean isRulerEnable = false;

    //--------FILL BUCKET ENABLE VARIABLE
    private boolean isFillBucketSelect = false;

    //--------IS SMUDGE SELECT
    private boolean isSmudgeSelect = false;

    //--------BARS VARIABLE
    private boolean isBarsShowing = true;
    /**
     * Starts false, so the bars count as shown and not in a zoom gesture when the screen first
     * appears.
     */
    private boolean isZooming = false;
    /**
     * This is a Handler separate from handler. Callbacks posted for bar timing can be removed from
     * it without touching other posted work.
     */
    private Handler barDelayHandler = new Handler();

    //--------ARTWORKS VARIABLE
    private boolean isNewArtwork = true;
    private boolean isDrawnOnce = false;
    private boolean isSubscribed = false;
    /**
     * Starts at 0 along with isNewArtwork set to true. A fresh desk therefore has no earlier
     * artwork layer recorded.
     */
    private int oldArtworkLayerID = 0;

    /**
     * Both backup canvas dimensions default to 0 until assigned, so any ratio built from them
     * before that would divide by zero.
     */
    private int backupCanvasWidth;
    private int backupCanvasHeight;

    private int windowWidth;
    private int windowHeight;
    /**
     * A single Point allocated once, starting at (0, 0). It is separate from the windowWidth and
     * windowHeight ints.
     */
    private Point windowSize = new Point();

    //--------LAYERS VARIABLES
    private static final int LAYER_THUMB_REFRESH_DELAY = 500;
    private static final int LAYER_ANIM_DURATION = 250;
    /**
     * This handler is kept just for the thumbnail refresh. removeCallbacks on it with
     * refreshLayerTask cancels a pending refresh without affecting the other handlers.
     */
    private Handler refreshLayerThumbsHandler = new Handler();
    /**
     * Starts at 100, at the top of what looks like a progress scale. The shown code does not fix
     * the scale.
     */
    private int bgLayerOpacityProgress = 100;
    /**
     * The task reads layerManager when it runs, not when it is created. layerManager must be
     * assigned before the task is posted, or run throws NullPointerException.
     */
    Runnable refreshLayerTask = new Runnable() {

        @Override
        public void run() {

            // Leaves out the last list entry, and one more when a sticker layer exists. With 5
            // entries and a sticker layer, layerCount is 5 - 1 - 1 = 3, so indices 0 to 2 are
            // visited. Without a sticker layer it is 4. An empty list gives -1 and the loop does
            // not run.
            int layerCount = (layerManager.getHasStickerLayer()) ? (layerManager.getLayerList().size() - 1 - 1) : layerManager.getLayerList().size() - 1;
            for (int i = 0; i < layerCount; i++) {

                // Only drawing layers get a thumbnail refresh. Other layer kinds at the visited
                // indices are skipped.
                if (layerManager.getLayerModel(i).isDrawingLayer()) {
                    // The engine layer index is passed, not the loop index i. A layer's place in
                    // the list and its index in the engine are separate values.
                    ADEView.refreshLayerThumb(SketchDeskActivity.this, layerManager.getLayerModel(i).getEngineLayerIndex());
                }
            }
        }
    };

    /**
     * -1 marks that no layer is waiting to be cleared. Any valid layer index is 0 or more.
     */
    private int requestedLayerForClear = -1;
    /**
     * Created empty at construction, so code can iterate or add without a null check.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();

    /**
     * Package-private and defaults to 0. It is a separate field from selectedDrawingLayerIndex
     * above, and the two may hold different indices.
     */
    int selectedLayerIndex;

    /**
     * Defaults to 0 until a timestamp is stored. An elapsed-time check against it before that sees
     * a very large gap.
     */
    private long startCanvasClickTime;

    /**
     * 5 * 1000 is evaluated as an int, 5000, and then widened to long. The field is neither static
     * nor final, so each instance has its own copy.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5 * 1000;
    /**
     * Request code for a camera result. Whatever value it holds, the code that starts the request
     * and the code that handles the result must compare against this same constant.
     */
    private static final int CAMERA_REQUEST = 12;
    @BindView(R.id.action_bar_container)
    LinearLayout actionBarContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerContainer)
    LinearLayout layerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerLandscape)
    RelativeLayout layerLandscape;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerPortrait)
    RelativeLayout layerPortrait;
    @BindView(com.dortedex.drawingdesk.cn.R.id.layerParentContainer)
    RelativeLayout layerParentContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.rvLayers)
    RecyclerView rvLayers;

    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainer)
    RelativeLayout baContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainer)
    LinearLayout brushContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBG)
    RelativeLayout brushContainerBG;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerScrollView)
    ScrollView brushContainerScrollView;

    //-------- BRUSH TYPE IMAGE VIEWS --------------- START

    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    /**
     * Each brush has a pair of views: a HorizontalPopFrameLayout for the button and a ColorImage
     * ImageView beside it. The tool code can therefore update a button and its colour view as a
     * pair.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrushColorImage)
    ImageView angledHighlighterBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.chalkBrush)
    HorizontalPopFrameLayout chalkBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.chalkBrushColorImage)
    ImageView chalkBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.highlighterBrushColorImage)
    ImageView highlighterBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.inkPenBrushColorImage)
    ImageView inkPenBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.neonBrushColorImage)
    ImageView neonBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.penBrush)
    HorizontalPopFrameLayout penBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.penBrushColorImage)
    ImageView penBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.pencilBrushColorImage)
    ImageView pencilBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.progressiveBrush)
    HorizontalPopFrameLayout progressiveBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.progressiveBrushColorImage)
    ImageView progressiveBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.smudgeBrush)
    HorizontalPopFrameLayout smudgeBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.smudgeBrushColorImage)
    ImageView smudgeBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.sprayBrush)
    HorizontalPopFrameLayout sprayBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.sprayBrushColorImage)
    ImageView sprayBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.watercolorBrushColorImage)
    ImageView watercolorBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(com.dortedex.drawingdesk.cn.R.id.eraserColorImage)
    ImageView eraserColorImage;
    /**
     * The ruler is the one tool in this group bound without a matching ColorImage view.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.ruler)
    HorizontalPopFrameLayout ruler;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBrush)
    HorizontalPopFrameLayout fillBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBrushColorImage)
    ImageView fillBrushColorImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucketColorImage)
    ImageView fillBucketColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerContainer)
    CardView bgLayerContainer;
    /**
     * The background layer has a default-stroke view and a selected-stroke view. These can be
     * toggled to show whether the background layer is selected.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.defaultStrokeBGLayer)
    RelativeLayout defaultStrokeBGLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.selectedStrokeBGLayer)
    RelativeLayout selectedStrokeBGLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerImageContainer)
    RelativeLayout bgLayerImageContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerImage)
    ImageView bgImLayerImage;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerSettings)
    ImageView bgImLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerVisible)
    ImageView bgImLayerVisible;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerSettings)
    RelativeLayout bgBtnLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerVisible)
    RelativeLayout bgBtnLayerVisible;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarContainerPhone)
    FrameLayout topActionBarContainerPhone;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarPhone)
    LinearLayout topActionBarPhone;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    /**
     * Two separate TextLayer views are bound, textLayer and textLayerThumb. Changes to one are not
     * mirrored into the other by anything shown here.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerVisibilityClickBG)
    FrameLayout textLayerVisibilityClickBG;
    @BindView(com.dortedex.drawingdesk.cn.R.id.previewViewContainer)
    RelativeLayout previewViewContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.previewView)
    CardView previewView;
    @BindView(com.dortedex.drawingdesk.cn.R.id.progressView)
    FrameLayout progressView;
    @BindView(com.dortedex.drawingdesk.cn.R.id.progressViewFilling)
    FrameLayout progressViewFilling;
    /**
     * There are two Lottie loading animations: one inside progressView and one inside
     * progressViewFilling.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.anim_loading)
    LottieAnimationView animLoading;
    @BindView(com.dortedex.drawingdesk.cn.R.id.animLoadingFilling)
    LottieAnimationView animLoadingFilling;
    @BindView(com.dortedex.drawingdesk.cn.R.id.relativeLayout1)
    FrameLayout relativeLayout1;
    /**
     * isLoggedIn and isFullScreen default to false until assigned.
     */
    private boolean isLoggedIn;
    private boolean isFullScreen;
    private SaveArt saveArt;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLetters)
    RelativeLayout btnLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imLetters)
    ImageView imLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnAddNewLayer)
    RelativeLayout btnAddNewLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imAddNew)
    ImageView imAddNew;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baChildContainer)
    LinearLayout baChildContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainerParent)
    LinearLayout baContainerParent;

    private View viewImageLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imExport)
    ImageView imExport;
    private SharedPref sharedPref;
    /**
     * Package-private and false by default until code sets it.
     */
    boolean isTab;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imLayers)
    ImageView imLayers;


    private SubscriptionManager subscriptionManager;
    private boolean isImportPhoto = false;
    private CustomAlertDialog customAlertDialog;
    private ProgressHudDialog progressHudDialog;

    private ImportViewBase importViewBase;
    private RedoDialog redoDialog;


    private boolean isEnableTextView = false;
    /**
     * Null until a bitmap is assigned. Code reading it must handle that case.
     */
    private Bitmap textItemBitmap;
    /**
     * 1.0f is the identity scale, so positions multiplied by it are unchanged until it is set.
     */
    private float scaleFactor = 1.0f;
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private ColorModel toSyncColorModel;
    /**
     * The model and position to sync are kept as a pair. The position defaults to 0 until one is
     * stored.
     */
    private int toSyncColorPosition;
    private int selectedPositionForUserGuide;
    /**
     * isOPenToolTip, isSaveAndSync and isShowToolTips are set explicitly in the constructor, not
     * through field initialisers.
     */
    private boolean isOPenToolTip;
    private boolean isSaveAndSync;
    private boolean isFirstTimeOpen;
    private boolean isShowToolTips;


    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarChild)
    LinearLayout topActionBarChild;


    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushOption)
    ImageView imBrushOption;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBAClose)
    RelativeLayout btnBAClose;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBAClose)
    ImageView imBAClose;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushSizeIcon)
    ImageView imBrushSizeIcon;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushOpacityIcon)
    ImageView imBrushOpacityIcon;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imSeekSize)
    ImageView imSeekSize;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imSeekOpacity)
    ImageView imSeekOpacity;
    @BindView(com.dortedex.drawingdesk.cn.R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;
    @BindView(com.dortedex.drawingdesk.cn.R.id.seekBarOpacity)
    AppCompatSeekBar seekBarOpacity;
    @BindView(com.dortedex.drawingdesk.cn.R.id.tvBrushSize)
    TextView tvBrushSize;
    @BindView(com.dortedex.drawingdesk.cn.R.id.tvBrushOpacity)
    TextView tvBrushOpacity;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    ImageView btnColorPicker;


    @BindView(com.dortedex.drawingdesk.cn.R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;

    /**
     * Defaults to 0 until measured. Layout maths that uses it before then treats the top bar as
     * having no height.
     */
    private int topActionBarHeight;

    private LinearLayoutManager layerOptionsLinearLayoutManager;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    private DDBrushOptionsModel ddBrushOptionsModel;
    private DDDrawingTools ddDrawingTools;
    /**
     * ddRememberTools, layerOptionsRecyclerAdapter, layerManager and confirmDialog are
     * package-private. Other classes in this package can reach them directly.
     */
    DDRememberTools ddRememberTools;
    private ConfigManager configManager;
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;

    /**
     * refreshLayerTask dereferences this field directly, so it must be set before that task is
     * posted.
     */
    LayerManager layerManager;
    ConfirmDialog confirmDialog;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBar)
    CardView topActionBar;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imBack)
    ImageView imBack;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imGallery)
    ImageView imGallery;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imUndo)
    ImageView imUndo;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imRedo)
    ImageView imRedo;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imImageLayer)
    ImageView imImageLayer;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnShapes)
    RelativeLayout btnShapes;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imShapes)
    ImageView imShapes;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imSettings)
    ImageView imSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imPremium)
    ImageView imPremium;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnMore)
    RelativeLayout btnMore;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imMore)
    ImageView imMore;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imFullScreen)
    ImageView imFullScreen;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imFullScreenExpand)
    ImageView imFullScreenExpand;

    // Refreshes the enabled state of the undo/redo buttons
    Runnable undoRedo;

    /**
     * Field initialisers run before this body, so booleans are already false and ints already 0.
     * The only assignment here that changes a value is isFirstTimeOpen, which starts true.
     */
    public SketchDeskActivity() {
        // The lambda only captures this. canUndoRedo is not called until the Runnable is run or
        // posted, and the same instance can be posted any number of times.
        undoRedo = () -> canUndoRedo();
        isSaveAndSync = false;
        isOPenToolTip = false;
        selectedPositionForUserGuide = 0;
        isShowToolTips = false;
        isFirstTimeOpen = true;
    }

}
