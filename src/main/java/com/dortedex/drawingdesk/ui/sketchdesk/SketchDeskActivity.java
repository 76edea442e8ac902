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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.StartupBrushColors;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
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
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog.ShapesContentDialog;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;

/**
 * Drawing desk activity: view bindings, dialog and manager fields, and state flags,
 * along with the layer-thumbnail refresh task and the undo/redo callback set up
 * in the constructor.
 */
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {

    //---------DIALOGS
    private MyArtworksDialog myArtworksDialog;
    /*
     * Null-checked before every show, so if it is absent a locked-tool tap only makes the log
     * call.
     */
    private SubscriptionDialog subscriptionDialog;
    /*
     * Built once in initLayerOptionsDialog; its listener below routes every per-layer action back
     * into this activity.
     */
    private LayerSettingsDialog layerSettingsDialog;
    private NewExportDialog exportDialog;
    private ShapesContentDialog shapesContentDialog;
    private TextLayerDialog textLayerDialog;
    private NewRateDialog rateDialog;

    //----------BRUSH SETTINGS VARIABLES
    /*
     * Engine brush code set in setSelectedBrushType. It is separate from selectedBrush, which is
     * the toolbar index: toolbar index 1 gives brushType 2.
     */
    /*
     * clearCanvas reapplies both values, so a cleared page keeps the brush that was chosen before.
     */
    private int brushType = 0;
    /*
     * Index of the active tool, read by the colour methods. Index 0 tints the pen icon. Indexes 10
     * and 12 have no tint icon and never get a colour pushed into the options model.
     */
    /**
     * Starts at 0, the first brush slot. It is kept separately from brushType, so the two can
     * differ.
     */
    private int selectedBrush = 0;
    /*
     * Current brush colour, handed to the palette at construction and replaced on every palette
     * click.
     */
    /*
     * Starts as the pen start-up colour, which matches the default `selectedBrush` of 0.
     */
    /*
     * Tint applied to the brush preview thumbnail in setBrushAdjustmentOptions.
     */
    /**
     * The colour the screen starts with comes from the pen brush's startup colour. It is not a
     * fixed literal here.
     */
    private int selectedColor = StartupBrushColors.colorPenBrush;
    /*
     * Overwritten in initExtraData by the "isLandscape" extra, which also defaults to true.
     */
    /*
     * Starts true, so the first portrait rotation event runs `rotatePortrait` and the first
     * landscape event does nothing.
     */
    private boolean isLandscape = true;
    /*
     * Tracks whether the more panel is slid out; both the more button and the undo long-press read
     * and flip it, so the more icon tint stays in step with the panel.
     */
    private boolean isMoreOptionShow = false;

    //---------BRUSH OPTIONS VARIABLES
    private boolean isBrushOptionClose = true;
    /*
     * When false, the layer list is open, so animateLayerView slides it out before moving the
     * panel and slides it back in once the panel is in place.
     */
    /**
     * Both option panels start closed: true means closed. Opening a panel has to clear its flag.
     */
    private boolean isLayerOptionClose = true;

    //--------LAYERS VARIABLES
    /*
     * Theme colour handed to every dialog and to the image picker, so they all share the desk's
     * green.
     */
    /*
     * Desk colour passed to the palettes, export dialog and recolour prompt; it is only read here.
     */
    /*
     * Fill colour of the seek bar thumb built by seekBarThumb.
     */
    /*
     * Tint for the brush-adjustment and layers icons while their panel is open; closed icons go
     * back to actionBarIconColor.
     */
    /*
     * Accent tint for the more and undo icons while they are active.
     */
    /*
     * Tint applied to imMore when the phone tour opens the more-options bar.
     */
    private int deskColor = Color.parseColor("#87BD47");
    /*
     * Set in onPause, so onResume restarts the ready callback only after a real pause, not on the
     * first resume.
     */
    /**
     * Named onPause, like the lifecycle callback, but it is a plain boolean field that starts
     * false. Nothing in this class ties it to the callback.
     */
    private boolean onPause = false;
    /*
     * Last selected drawing layer; a tap on the text layer and removal of the last text both fall
     * back to it.
     */
    /*
     * clearCanvas resets this to 0 together with selectedLayerIndex.
     */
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

    private SimpleOrientationListener orientationListener;

    /*
     * While true, the brush size is not pushed on load and selectFillBucket is reapplied;
     * deselectSelectedBrush clears it.
     */
    //--------FILL BUCKET ENABLE VARIABLE
    private boolean isFillBucketSelect = false;

    //--------IS SMUDGE SELECT
    /*
     * While true, setBrushAdjustmentOptions loads no options and only disables both seek bars;
     * deselectSelectedBrush clears it.
     */
    private boolean isSmudgeSelect = false;

    //--------BARS VARIABLE
    /*
     * handler to show app bars
     * when all of these undo redo images edit text
     * will be shown , but it should return to false
     * on 2 sec, after user touches the canvas
     * */
    /*
     * Cleared by hideBars and set by showBars whenever the auto-hide gate passes, even if no
     * animation ran because of full-screen mode.
     */
    private boolean isBarsShowing = true;
    /*
     * Set by a multi-touch event so the delayed hide or progress dialog queued by the preceding
     * touch-down is skipped; reset on touch-up.
     */
    /**
     * Starts false, so the bars count as shown and not in a zoom gesture when the screen first
     * appears.
     */
    private boolean isZooming = false;
    /*
     * Pending "show bars" callbacks are posted here so they can be cancelled together with
     * removeCallbacksAndMessages(null).
     */
    /*
     * The only handler that can be cancelled; the other delays use a new Handler each time, so
     * only delayShowBars work can be removed.
     */
    /**
     * This is a Handler separate from handler. Callbacks posted for bar timing can be removed from
     * it without touching other posted work.
     */
    private Handler barDelayHandler = new Handler();

    //--------ARTWORKS VARIABLE
    /*
     * When true, picking another artwork without drawing deletes the current artwork record, and
     * the text dialog's item count is reset to 0.
     */
    /*
     * clearCanvas sets these back to true and false for a blank page.
     */
    private boolean isNewArtwork = true;
    /*
     * Decides whether opening another artwork first asks to save the current drawing.
     */
    /*
     * Only passed through to the redo dialog on an undo long-press, together with isNewArtwork and
     * isLandscape.
     */
    private boolean isDrawnOnce = false;
    private boolean isSubscribed = false;
    /*
     * Number of the next saved layer file that addExistingLayers looks for. It goes up by one per
     * restored layer, so files must be numbered without gaps from 0. With layer0 and layer2 but no
     * layer1, only layer0 is restored.
     */
    /**
     * Starts at 0 along with isNewArtwork set to true. A fresh desk therefore has no earlier
     * artwork layer recorded.
     */
    private int oldArtworkLayerID = 0;

    /*
     * Canvas width in pixels that is forced onto relativeLayout1, but only when saveArt reports a
     * backup artwork.
     */
    /**
     * Both backup canvas dimensions default to 0 until assigned, so any ratio built from them
     * before that would divide by zero.
     */
    private int backupCanvasWidth;
    /*
     * Both backup dimensions are filled only when the artwork is a backup and its size string
     * parses; otherwise they stay 0.
     */
    /*
     * Canvas height that is paired with backupCanvasWidth and used under the same backup-artwork
     * condition.
     */
    private int backupCanvasHeight;

    /*
     * Window size in pixels, passed to each dialog and to the picker; the image layer popup width
     * is derived from windowWidth.
     */
    /*
     * Pixel sizes used in the layer panel height formulas and in the overlay centring; as ints
     * they stay 0 until assigned, so the results are only meaningful after they are set.
     */
    /*
     * Divided by 8 on tablets and by 6 on phones to size the image-layer popup. Integer division
     * truncates, so 1000 gives 125 or 166.
     */
    /*
     * viewToBitmap sizes every text snapshot with these, so they must match the canvas bitmap for
     * overlay to line the two up.
     */
    /*
     * Passed unchanged to ToolTipDialog together with isLandscape.
     */
    private int windowWidth;
    /*
     * Target canvas size. Imported photos are scaled to it and text views are laid out against it,
     * so it must be set before either method runs.
     */
    /*
     * Window height in pixels. On tablets it sets the action bar height (one fifteenth), the brush
     * strip height and the adjustment panel width. On phones it sets the brush strip width (one
     * quarter) and the layer panel height.
     */
    private int windowHeight;
    /**
     * A single Point allocated once, starting at (0, 0). It is separate from the windowWidth and
     * windowHeight ints.
     */
    private Point windowSize = new Point();

    //--------LAYERS VARIABLES
    private static final int LAYER_THUMB_REFRESH_DELAY = 500;
    private static final int LAYER_ANIM_DURATION = 250;
    /*
     * Separate from handler so removeCallbacks can cancel a pending thumbnail refresh without
     * cancelling undoRedo posts.
     */
    /*
     * clearCanvas posts refreshLayerTask on this handler 500 ms after a clear.
     */
    /**
     * This handler is kept just for the thumbnail refresh. removeCallbacks on it with
     * refreshLayerTask cancels a pending refresh without affecting the other handlers.
     */
    private Handler refreshLayerThumbsHandler = new Handler();
    /*
     * Last opacity slider value, from 0 to 100, written for every layer type while dragging; the
     * background image alpha is only taken from it when the drag ends, e.g. 40 becomes 0.4f.
     */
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

    /*
     * List index of the drawing layer whose clear was last sent to the engine; it holds -1 until
     * the first clear request.
     */
    /*
     * -1 means no pending request; otherwise the next touch-up refreshes this layer's thumbnail
     * instead of the selected layer's, then resets to -1.
     */
    /**
     * -1 marks that no layer is waiting to be cleared. Any valid layer index is 0 or more.
     */
    private int requestedLayerForClear = -1;
    /*
     * Its size is passed as the next text index when adding text, and its positions name the saved
     * "0.png", "1.png" files that are deleted when the text layer is removed or cleared.
     */
    /*
     * Text models kept in the same order as the texts in textLayer, so a position from a text
     * callback indexes this list, textLayer and textLayerThumb alike.
     */
    /*
     * Indexed by text id, because `addTextLayerData` inserts each model at position `textId`.
     */
    /*
     * Holds one entry per text. saveJSON pairs entry i with textLayer.getTextMatrix().get(i), so
     * this list and the text layer's matrix list must keep the same length and order.
     */
    /**
     * Created empty at construction, so code can iterate or add without a null check.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();

    /*
     * Position in the layer list, not an engine layer index.
     */
    /*
     * Index in the layer list of the layer the user has selected, which may be the text layer;
     * kept equal to what layerOptionsRecyclerAdapter highlights.
     */
    /*
     * Position in layerManager's list of the selected layer, which can be a text or image layer.
     * selectedDrawingLayerIndex only follows it when a drawing layer is chosen.
     */
    /**
     * Package-private and defaults to 0. It is a separate field from selectedDrawingLayerIndex
     * above, and the two may hold different indices.
     */
    int selectedLayerIndex;

    //time of the last canvas touch, used to delay showing the bars
    /*
     * Wall-clock time of the last touch-down, used to keep the bars hidden for at least 2000 ms
     * after a stroke starts.
     */
    /**
     * Defaults to 0 until a timestamp is stored. An elapsed-time check against it before that sees
     * a very large gap.
     */
    private long startCanvasClickTime;

    /*
     * Delay in milliseconds before tool tips show. initExtraData drops it to 3000 for an existing
     * artwork before the tips are scheduled, because the value is read when postDelayed is called.
     */
    /*
     * Milliseconds initTool waits before it applies the stored brush to the engine and hides the
     * progress overlay. The overlay covers the canvas for this whole span.
     */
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
    /*
     * Wraps the action bar. On tablets its height becomes the bar height plus 10 pixels; on phones
     * its width becomes three bar units.
     */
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
    /*
     * The tablet branch casts this view's params to RelativeLayout.LayoutParams, so the view must
     * sit inside a RelativeLayout or the cast fails.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainer)
    LinearLayout brushContainer;
    /*
     * Used only on phones, where its width is set to a quarter of windowHeight.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBG)
    RelativeLayout brushContainerBG;
    /*
     * Used only in the phone branch, where its top margin of one bar height pushes the brush list
     * below the action bar.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerScrollView)
    ScrollView brushContainerScrollView;

    //-------- BRUSH TYPE IMAGE VIEWS --------------- START

    /*
     * The brush and tool views below are HorizontalPopFrameLayouts whose select() marks the chosen
     * tool; the handler calls it only on the newly picked view.
     */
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
    /*
     * Toolbar buttons bound by ButterKnife. setSelectedBrush calls select() on the one that
     * matches the stored tool index, and the ruler is toggled with select and deselect.
     */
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
    /*
     * Like the other HorizontalPopFrameLayout brushes, it receives a translation amount from
     * setTranslationValues plus vertical padding in both layouts.
     */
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

    /*
     * Background layer card in the layer panel. It is as tall as the add-layer button and shares
     * that button's side margins.
     */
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
    /*
     * Settings button on the background layer row, sized to one third of the add-layer button
     * height.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerSettings)
    RelativeLayout bgBtnLayerSettings;
    /*
     * Visibility button on the background layer row, with the same size as the settings button
     * beside it.
     */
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
    /*
     * Main text layer the user edits; `textLayerThumb` below gets the same text ids, bitmaps and
     * matrices so its preview stays in step.
     */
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
    /*
     * Both loading animations are set to one bar unit wide in each branch.
     */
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
    /*
     * Set true when btnFullScreen hides the bars, and false when btnFullScreenExpand restores
     * them.
     */
    private boolean isFullScreen;
    /*
     * The artwork record for this session. It is passed to the gallery dialog, and it is deleted
     * on back when the artwork is new and was never drawn on.
     */
    private SaveArt saveArt;
    /*
     * Its icon starts dimmed at 0.4 alpha once layout set-up finishes.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLetters)
    RelativeLayout btnLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imLetters)
    ImageView imLetters;
    /*
     * Its height and margins are computed in both branches, yet the button is hidden with GONE at
     * the end of initLayout.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnAddNewLayer)
    RelativeLayout btnAddNewLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imAddNew)
    ImageView imAddNew;
    /*
     * Holds one row of the adjustment panel, so its height is exactly half the parent's height.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baChildContainer)
    LinearLayout baChildContainer;
    /*
     * Outer frame of the brush adjustment panel. It is two child rows high and is placed with
     * margins that differ between the tablet and phone layouts.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainerParent)
    LinearLayout baContainerParent;

    private View viewImageLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imExport)
    ImageView imExport;
    private SharedPref sharedPref;
    /*
     * Chooses the tablet or phone variant of the palette and is passed to every dialog
     * constructor.
     */
    /*
     * Selects the tablet branch of initLayout when true and the phone branch when false; every
     * size computed afterwards depends on this choice.
     */
    /*
     * When true, undo and redo also show or hide the redo button.
     */
    /*
     * Chooses between tablet and phone variants of the palette, settings screen, image-layer popup
     * width and full-screen animations.
     */
    /*
     * Chooses the tablet layout of the tour; when false, the phone path first forces landscape and
     * slides in the more-options bar.
     */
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
    /*
     * The clear-canvas path disables this dialog's clear action and closes it once a clear is
     * started.
     */
    /*
     * Opened from the undo long-press, anchored to the pressed view, unless the more panel is
     * open.
     */
    private RedoDialog redoDialog;


    /*
     * Delete clicks on text items are ignored unless this is true.
     */
    /*
     * Set to true by enableTextView and to false by disableTextView.
     */
    private boolean isEnableTextView = false;
    /*
     * Last text bitmap stored by `addTextLayerData` and read by `setTextToolBitmap`. It is the
     * hand-off between those two calls.
     */
    /**
     * Null until a bitmap is assigned. Code reading it must handle that case.
     */
    private Bitmap textItemBitmap;
    /*
     * Applied only to the main text layer, never to the thumbnail copy.
     */
    /*
     * Text scale derived from the canvas zoom and never below 1.
     */
    /**
     * 1.0f is the identity scale, so positions multiplied by it are unchanged until it is set.
     */
    private float scaleFactor = 1.0f;
    /*
     * Only one of the two palette fields is created, chosen by isTab; the other stays null.
     */
    /*
     * Only one of the two palettes is used on a given device: the tablet one when isTab is true,
     * the phone one otherwise. Each is null-checked before use.
     */
    /*
     * Either palette dialog may be absent; each receives the brush colour only when it is
     * non-null.
     */
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private ColorModel toSyncColorModel;
    /*
     * Colour and slot the user tried to sync from a palette before signing in; both palette
     * sign-in listeners store them and close the palette.
     */
    /**
     * The model and position to sync are kept as a pair. The position defaults to 0 until one is
     * stored.
     */
    private int toSyncColorPosition;
    /*
     * Index into the tip list, starting at the int default 0; it must stay within the list when
     * showToolTips runs because it is used directly with get, and it is reset to 0 on finish or
     * skip so the next tour starts at the first tip.
     */
    private int selectedPositionForUserGuide;
    /*
     * While true, rotation events update `isLandscape` but skip the layout rotation.
     */
    /*
     * True while the tour is running; the shown code sets it only on the phone path and clears it
     * when the tour finishes or is skipped.
     */
    /**
     * isOPenToolTip, isSaveAndSync and isShowToolTips are set explicitly in the constructor, not
     * through field initialisers.
     */
    private boolean isOPenToolTip;
    private boolean isSaveAndSync;
    /*
     * One-shot: the first options load with the remember-tool setting on applies the remembered
     * size and opacity and then clears this flag.
     */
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
    /*
     * Unlike the other buttons, the colour picker is bound as an ImageView, and it is sized as a
     * square at two thirds of the bar height.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    ImageView btnColorPicker;


    /*
     * Holds the icon beside the brush size seek bar and is as wide as one row of the panel is
     * high.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;
    /*
     * Holds the icon beside the opacity seek bar and is sized the same way as the size icon
     * container.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;

    /**
     * Defaults to 0 until measured. Layout maths that uses it before then treats the top bar as
     * having no height.
     */
    private int topActionBarHeight;

    private LinearLayoutManager layerOptionsLinearLayoutManager;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    /*
     * Supplies the current size and opacity that are saved with the remembered tool model when the
     * user leaves through the save dialog.
     */
    /*
     * Options of the currently selected brush, replaced on every setBrushAdjustmentOptions call;
     * the seek-bar listeners read this field when they fire, so they act on whichever brush was
     * loaded last rather than the one current when they were attached.
     */
    private DDBrushOptionsModel ddBrushOptionsModel;
    private DDDrawingTools ddDrawingTools;
    /**
     * ddRememberTools, layerOptionsRecyclerAdapter, layerManager and confirmDialog are
     * package-private. Other classes in this package can reach them directly.
     */
    DDRememberTools ddRememberTools;
    private ConfigManager configManager;
    /*
     * Opened from onLayerAdded in both layer listeners, so it must be assigned before the user can
     * tap the add-layer entry; a null value would throw when that callback runs.
     */
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;

    /**
     * refreshLayerTask dereferences this field directly, so it must be set before that task is
     * posted.
     */
    LayerManager layerManager;
    /*
     * A single confirm dialog is reused by every delete request.
     */
    /*
     * Assigned near the end of initDialog, after the listeners that use it; those listeners only
     * run later, so it is set by the time they fire.
     */
    /*
     * Package-private, unlike the other dialog fields. It is still forwarded orientation changes
     * like the rest.
     */
    /*
     * Asks whether a hidden layer should be made visible when the user draws on it.
     */
    /*
     * Asks for confirmation before the canvas is cleared; only the button value 2 acts.
     */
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
    /*
     * On tablets every action bar button, including this one, gets a width equal to the bar
     * height, which keeps the row of buttons evenly spaced.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imFullScreen)
    ImageView imFullScreen;
    /*
     * This is the only button whose width is set in both branches, because the phone layout keeps
     * it sized alongside the narrow action bar.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imFullScreenExpand)
    ImageView imFullScreenExpand;

    /*
     * Posted on handler 100 ms after each undo or redo.
     */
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

    /*
     * Opens a drawing desk for one saved artwork. It reads intent extras, picks the canvas size from
     * the artwork's backup or from stored preferences, then chooses a tablet or phone layout. After
     * binding views, it runs a fixed chain of init steps, and any failure in that chain closes the
     * screen. Tool tips can be scheduled to show after a delay. A granted storage permission for
     * request 123 triggers a delayed export.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so that crashes during the rest of setup reach CrashExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        // Must run before the size choice below, because it sets saveArt and the backup
        // dimensions.
        initExtraData();
        try {
            if (saveArt.isBackupArtwork()) {
                width = backupCanvasWidth;
                height = backupCanvasHeight;
            } else {
                // Fresh canvases take their size from SharedPref, with the display size passed in.
                height = SharedPref.getInstance(this).getHeight(windowSize.y);
                width = SharedPref.getInstance(this).getWidth(windowSize.x);
            }
            // The window size always comes from SharedPref, even when the canvas uses the backup
            // size.
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            // If any SharedPref lookup throws, the raw display size from getSize is used instead.
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
            height = windowSize.y;
            width = windowSize.x;
        }
        isTab = MyDevice.isTab(this);
        textLayer = findViewById(com.dortedex.drawingdesk.cn.R.id.textLayer);
        textLayerThumb = findViewById(com.dortedex.drawingdesk.cn.R.id.textLayerThumb);
        if (isTab) {
            setContentView(com.dortedex.drawingdesk.cn.R.layout.activity_sketch_desk_tab);
        } else {
            setContentView(com.dortedex.drawingdesk.cn.R.layout.activity_sketch_desk_phone);
            // Only phones are locked to sensor landscape; tablets keep their default orientation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Binding after setContentView resolves the @BindView fields against the layout just
        // chosen, replacing the earlier findViewById results.
        ButterKnife.bind(this);
        ddDrawingTools = new DDDrawingTools(isTab, 1, this);
        try {
            deskColor = getResources().getColor(com.dortedex.drawingdesk.cn.R.color.colorSketchDesk, null);
            sharedPref = SharedPref.getInstance(this);
            configManager = ConfigManager.getInstance(this);
            StopWatchTimer.getInstance().resume();
            initializeDrawingView();
            initLayerList();
            initLayerOptionsDialog();
            initLayout();
            initCrashedData();
            // Needs btnUndo, which only exists once ButterKnife.bind has run.
            setLongClickListener();
            initTool();
            setColorsToBrushes();
            setDoubleTapListener();
            if (!isTab) {
                // Rotation is checked on phones only, matching the phone-only landscape lock
                // above.
                getDeviceRotation();
            }
            initDialog();
        } catch (Exception e) {
            // Any exception in the init chain closes the activity, unless it is already destroyed.
            if (!this.isDestroyed()) {
                finish();
            }
        }
    }

    private void initExtraData() {
        // The "art" extra is the artwork id that SavedArtworksManager looks up.
        String artworkId = getIntent().getStringExtra("art");
        saveArt = SavedArtworksManager.getInstance(this).getArtwork(artworkId);
        isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        isShowToolTips = getIntent().getBooleanExtra("isShowToolTips", false);
        ArtworkBackupModel artworkBackupModel = saveArt.getArtworkBackupModel();
        setSavePath(saveArt.getArtworkPath());
        // Loads the remembered tool state for slot 1. If none is stored, it falls back to a new
        // DDRememberTools built from a fresh color model, 8 and 1.0F.
        ddRememberTools = SharedPref.getInstance(this).readDDRememberToolModel(1, new DDRememberTools(new DDBrushColorModel(), 8, 1.0F));
        if (!isNewArtwork) {
            ENGINE_TOOL_INIT_DELAY = 3000;
        }
        if (isShowToolTips)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolTips();
                }
            }, ENGINE_TOOL_INIT_DELAY);
        try {
            if (saveArt.isBackupArtwork()) {
                // CANVAS_SIZE is a "width,height" string. For example, "2048,1536" gives a width
                // of 2048 and a height of 1536. A missing or malformed value is logged, and the
                // dimensions are left unchanged.
                List<String> canvasSize = Arrays.asList(artworkBackupModel.getCANVAS_SIZE().split(","));
                backupCanvasWidth = Integer.parseInt(canvasSize.get(0));
                backupCanvasHeight = Integer.parseInt(canvasSize.get(1));
            }
        } catch (Exception e) {
            Log.e("EXTRA_ERROR", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled. permissions and grantResults are walked in step as
        // parallel arrays.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // Export runs only when WRITE_EXTERNAL_STORAGE itself is granted; other
                // permissions in the result are ignored.
                if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Full screen is re-applied first, and export(7) then runs 500 ms later on
                    // this thread's Handler.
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

    private void setLongClickListener() {
        // A long press on undo is routed to this activity's onLongClick.
        btnUndo.setOnLongClickListener(this);
    }

    /*
     * Runs the sketch desk screen. It connects the layer settings, add-layer and image-import dialogs
     * to the drawing engine calls inherited from ADEActivity, and to the LayerManager list of layer
     * models. It also makes a double tap on any brush button toggle the brush adjustment bar, and it
     * reacts to results from purchase, settings, backup and upload screens. The dialog callbacks share
     * the layerManager list, the recycler adapter, the two selected-index fields and the text model
     * list. Every change of engine layer follows the same order: stopReadyCallback, then
     * setActiveLayer, then startReadyCallBack again 500 ms later.
     */
    /*
     * Brush buttons and the two TextLayer views are bound by ButterKnife, so they are null until
     * binding has run on the inflated layout.
     */

    /**
     * isTab, windowWidth, windowHeight and deskColor are copied into the dialogs when this runs,
     * so it must run after they are set; the listeners read layerManager, confirmDialog and the
     * adapter only later, when a callback fires.
     */
    private void initLayerOptionsDialog() {
        layerSettingsDialog = new LayerSettingsDialog(this, isTab, windowWidth, windowHeight, 1, deskColor, new LayerSettingsListener() {
            @Override
            public void onLayerOpacityChange(LayerOptionsModel layerOptionsModel, int progress, final int layerIndex) {
                bgLayerOpacityProgress = progress;
                if (layerOptionsModel.isDrawingLayer()) {
                    setLayerOpacity(layerOptionsModel.getEngineLayerIndex(), progress);
                } else if (layerOptionsModel.isImageLayer()) {
                    setBackgroundLayerOpacity(progress);
                } else {
                    // Text views take an alpha from 0 to 255: progress 50 gives 0.5 × 255 = 127.5,
                    // which the cast truncates to 127; 100 gives 255 and 0 gives 0.
                    int opacity = (int) ((float) progress / 100.0f * 255.0f);
                    textLayerThumb.setTextBitmapOpacity(opacity);
                    textLayerThumb.setOpacity(opacity);
                    textLayer.setTextBitmapOpacity(opacity);
                    textLayer.setOpacity(opacity);
                }
                // layerIndex is the position in the layer list, which differs from the engine
                // index used for the engine calls above.
                layerManager.setLayerOpacity(layerIndex, progress);

            }

            @Override
            public void onLayerUnlockAlpha(boolean isLocked) {

            }

            @Override
            public void onLayerLockLayer(int layerIndex) {

            }

            @Override
            public void onLayerOpacityStopTrackingNotify(int progress) {
                if (layerManager.getHasImageLayer()) {
                    bgImLayerImage.setAlpha(bgLayerOpacityProgress / 100f);
                }
                if (layerOptionsRecyclerAdapter != null) {
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
                if (layerManager.getHasTextLayer()) {
                    refreshTextLayerThumb();
                }
            }

            @Override
            public void onLayerDelete(final LayerOptionsModel layerOptionsModel, final int layerIndex) {
                // The settings dialog is closed before the confirm dialog opens, so only one
                // dialog is on screen.
                layerSettingsDialog.dismissDialog();
                confirmDialog.showDialog(getString(R.string.LAYER_DELETION_ALERT) + " ?", null, getString(R.string.CANCEL), getString(R.string.DELETE_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int pos) {
                        // Button 1 only closes the confirm dialog; button 2 deletes according to
                        // layer type; any other value does nothing.
                        switch (pos) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;

                            case 2:
                                // The engine deletes by engine index before the list entry goes.
                                // Selection then moves to the layer below in the manager, the
                                // adapter and the engine: deleting list index 3 selects 2 and
                                // activates getLayerModel(2).getEngineLayerIndex().
                                if (layerOptionsModel.isDrawingLayer()) {
                                    deleteLayer(layerOptionsModel.getEngineLayerIndex());
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }
                                    // The ready callback is paused while the engine switches its
                                    // active layer, and is restarted half a second later on the
                                    // main thread.
                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    selectedLayerIndex = layerIndex - 1;
                                    // selectedDrawingLayerIndex is kept equal to
                                    // selectedLayerIndex after every deletion.
                                    selectedDrawingLayerIndex = selectedLayerIndex;

                                } else if (layerOptionsModel.isImageLayer()) {
                                    // Removing the image layer clears the engine background and
                                    // sends the selection to list index 0 and engine layer 0.
                                    // isImportPhoto is reset so that a later import is treated as
                                    // new.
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
                                } else {

                                    // The text layer has no engine layer. The list entry is
                                    // removed, both TextLayer views are emptied and rebuilt by
                                    // initView, the saved text images are deleted, and the model
                                    // list is replaced.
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
                                    // With three text models this deletes 0.png, 1.png and 2.png
                                    // from the artwork path.
                                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                                    }
                                    textLayerModelArrayList = new ArrayList<>();
                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    // Text editing is turned off once the text layer is gone.
                                    disableTextView();
                                    selectedLayerIndex = layerIndex - 1;
                                    selectedDrawingLayerIndex = selectedLayerIndex;
                                }
                                confirmDialog.dismissDialog();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLayerClear(LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                if (layerOptionsModel.isDrawingLayer()) {
                    requestedLayerForClear = layerIndex;
                    ADEView.clearLayer(layerOptionsModel.getEngineLayerIndex());
                } else if (layerOptionsModel.isTextLayer()) {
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
                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                    }
                    textLayerModelArrayList = new ArrayList<>();
                    refreshTextLayerThumb();
                }
            }

            @Override
            public void onLayerMerge(LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                if (layerOptionsModel.isDrawingLayer()) {
                    mergeLayer(layerOptionsModel.getEngineLayerIndex());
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
                            refreshLayerThumb(layerIndex - 1);
                        }
                    }, 500);
                    selectedLayerIndex = layerIndex - 1;
                    selectedDrawingLayerIndex = selectedLayerIndex;
                }
            }
        });
        addNewLayerDialog = new AddNewLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 1, new AddNewLayerDialog.AddNewLayerListener() {
            @Override
            public void addStickerLayer() {

            }

            @Override
            public void addTextLayer() {
                addNewLayerDialog.dismissDialog();
                // The new text layer gets the next free index, which is the current model count.
                textLayerDialog.showDialog(textLayerModelArrayList.size(), !isTab);
            }

            @Override
            public void addDrawingLayer() {
                addNewLayerDialog.dismissDialog();
                // The subscription dialog appears only when the user is neither subscribed nor has
                // SKD unlocked; either one is enough to add a drawing layer.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForLayer();
                    subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                } else {
                    addNewDrawingLayer();
                }
            }

            @Override
            public void addImageLayer() {
                addNewLayerDialog.dismissDialog();
                // The popup is anchored to viewImageLayer, with a width of one eighth of the
                // window on tablets and one sixth on phones: for 1600 px that is 200 versus 266,
                // because integer division drops the fraction of 266.67.
                if (isTab) {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 8, false, layerManager.getHasTextLayer(), true, 1, 5, false);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 6, false, layerManager.getHasTextLayer(), true, 1, 5, false);
                }
            }
        });
        // Each source closes the dialog, opens the import picker with its source constant, and
        // shows a progress dialog while the picker runs.
        addNewImageLayerDialog = new AddNewImageLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 1, new AddNewImageLayerDialog.AddNewLayerListener() {
            @Override
            public void openGallery() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(SketchDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.GALLERY);
                showProgressDialog();
            }

            @Override
            public void openCamera() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(SketchDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.CAMERA);
                showProgressDialog();
            }

            @Override
            public void openFile() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(SketchDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.FILE);
                showProgressDialog();
            }
        });
    }

    /**
     * Registers this activity on all eight brush and eraser buttons, so a double tap on any of
     * them reaches onDoubleTap.
     */
    private void setDoubleTapListener() {
        pencilBrush.setDoubleTapListener(this);
        chalkBrush.setDoubleTapListener(this);
        highlighterBrush.setDoubleTapListener(this);
        angledHighlighterBrush.setDoubleTapListener(this);
        watercolorBrush.setDoubleTapListener(this);
        neonBrush.setDoubleTapListener(this);
        sprayBrush.setDoubleTapListener(this);
        eraser.setDoubleTapListener(this);
    }

    @Override
    public void onDoubleTap(View view) {
        if (isBrushOptionClose) {
            if (!isLayerOptionClose) {
                hideLayerAdjustmentBar();
            }
            showBrushAdjustmentBar();
        } else {
            hideBrushAdjustmentBar();
        }
    }

    private void initLayerList() {
        layerManager = new LayerManager(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is parsed. A purchase result of 0 refreshes the subscription, 60000 shows
        // the cancel toast, and any other value is silent. A result other than OK always shows the
        // cancel toast.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                int result = SubscriptionUtils.getPurchaseResult(SketchDeskActivity.this, data);
                if (result == 0) {
                    subscriptionManager.refreshSubscription(this);

                } else {
                    if (60000 == result) {
                        Toast.makeText(SketchDeskActivity.this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                Toast.makeText(SketchDeskActivity.this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }
        }

        // Runs whatever the result code is. It refreshes the subscription state and then reloads
        // brush colours, using the saved slot-1 model if remembering tool colours is enabled and
        // fresh defaults otherwise. Both the live brushes and the drawing tools get the same
        // model, before the adjustment options are rebuilt.
        if (requestCode == 8765) {
            refreshWithSubscription();
            if (SharedPref.getInstance(this).getHasEnableSettingsRememberToolColor()) {
                updateBrushColorsRealtime(SharedPref.getInstance(this).readDDBrushColorModel(1, new DDBrushColorModel()));
                ddDrawingTools.setBrushColorModel(SharedPref.getInstance(this).readDDBrushColorModel(1, new DDBrushColorModel()));
            } else {
                updateBrushColorsRealtime(new DDBrushColorModel());
                ddDrawingTools.setBrushColorModel(new DDBrushColorModel());
            }
            setBrushAdjustmentOptions();
            // Result 1 shows tooltips. Results 2, 3 and 5 export and then finish with that same
            // code after 1000 ms. Any other code stops after the colour reload.
            if (resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5) {
                if (resultCode != 1) {
                    // The copy gives the delayed Runnable a final value to capture.
                    final int finalResultCode = resultCode;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            export(5);
                            finishWithResultOpenUserGuide(finalResultCode);
                        }
                    }, 1000);

                } else {
                    showToolTips();
                }
            }
        }

        // Only a successful result switches an already created artworks dialog to its backup tab.
        if (requestCode == 2468 && resultCode == RESULT_OK) {
            if (myArtworksDialog != null) {
                myArtworksDialog.selectBackupTab();
            }
        }
        // OK starts the upload, cancelled finishes with a result, and any other code is ignored.
        if (requestCode == 2345) {
            if (resultCode == RESULT_OK) {
                uploadArtworkIntoHuaweiCloud();
            } else if (resultCode == RESULT_CANCELED) {
                finishWithResult();
            }
        }


    }

    /*
     * Builds every dialog and touch listener of a drawing screen and wires their callbacks into its
     * shared state. A colour palette (tablet or phone variant), photo import, text tool, shapes,
     * subscription, rating, export, redo/clear, artworks, confirm and progress dialog are created once
     * in initDialog. Picked colours flow into selectedColor and the brush. Imported bitmaps and
     * finished text bitmaps become layers through layerManager, and layerOptionsRecyclerAdapter and
     * selectedLayerIndex are kept pointing at the same layer. isTab, the window sizes, deskColor,
     * isSubscribed and saveArt are read while the dialogs are built, so they must hold their final
     * values before initDialog runs.
     */
    /*
     * Receives engine, image and purchase notifications plus long clicks and double taps. Most state
     * below is shared between the dialog callbacks, which all run later on the UI thread after
     * initDialog has returned.
     */

    //flipping

    /**
     * Must run after isTab, window sizes, layerManager and saveArt are set, because the
     * constructors below capture these values at creation time.
     */
    private void initDialog() {


        //color
        if (isTab) {
            // The tablet palette gets no isLandscape argument, unlike the phone palette below.
            colorPaletteTabDialog = new ColorPaletteTab(this, isTab, windowSize, windowWidth, windowHeight, selectedColor, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    // A palette click updates four places in order: the stored colour, the swatch
                    // on the picker button, and the brush colours through changeBrushColors and
                    // setBrushColor.
                    selectedColor = color;
                    btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
                    changeBrushColors(selectedColor);
                    setBrushColor(selectedColor);
                }

                // Long clicks on a colour do nothing.
                @Override
                public void onColorLongClick(int color) {

                }
            });
            colorPaletteTabDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int position) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = position;
                    colorPaletteTabDialog.dismiss();
                }
            });
        } else {
            colorPalettePhoneDialog = new ColorPalettePhone(this, isTab, windowSize, windowWidth, windowHeight, selectedColor, isLandscape, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    selectedColor = color;
                    btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
                    changeBrushColors(selectedColor);
                    setBrushColor(selectedColor);
                }

                @Override
                public void onColorLongClick(int color) {

                }
            });

            colorPalettePhoneDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int position) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = position;
                    colorPalettePhoneDialog.dismiss();
                }
            });
        }


        // Photo picker sized to the window; its callback decides which layer the picked bitmap
        // lands in.
        importViewBase = ImportViewBase.getInstance(this, windowWidth, windowHeight);
        importViewBase.setCallback(new PhotoPickerCallback() {
            @Override
            public void onPhotoReady(Bitmap bitmap) {
                // An image layer that exists but is hidden must be made visible first, so the user
                // is asked; with no image layer, or a visible one, the bitmap is added at once.
                if (layerManager.getHasImageLayer()) {
                    if (!layerManager.getImageLayer().isLayerVisible()) {
                        confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE)
                                , getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE)
                                , getString(R.string.OK_TEXT)
                                , getString(R.string.CANCEL_TEXT)
                                , isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onButtonClick(int index) {
                                        switch (index) {
                                            // Button 1 is the first label passed, OK: layer 0 is
                                            // made visible, the list is refreshed and the photo is
                                            // added; button 2 (Cancel) only closes the dialog.
                                            case 1:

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
                } else {
                    addImageView(bitmap);

                }
            }

            @Override
            public void onPhotoFailed(String error) {
                // On phones, a finished or failed pick returns the screen to landscape and records
                // it in isLandscape; tablets keep their orientation.
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }

            @Override
            public void onPhotoReady() {
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }
        });


        //textLayer
        textLayerDialog = new TextLayerDialog(this, isTab, windowSize, windowWidth, windowHeight, new TextLayerDialog.TextToolListener() {
            @Override
            public void onTextToolOK(Bitmap bitmap, int id, TextToolLayerModel model, ArrayList<Matrix> matrices) {

                // First text ever: the model is stored, a layer of type 2 is created and selected
                // in both layerManager and the adapter, and the container is shown before the
                // bitmap is drawn into it.
                if (!layerManager.getHasTextLayer()) {

                    addTextLayerData(bitmap, id, model);

                    //visible add layer item to io options adapter base on active pos
                    int newLayerActivePos = layerManager.addNewLayer(2); //2 is textlayer

                    // addNewLayer returns the list position of the new layer; the same value is
                    // written to layerManager, the adapter and selectedLayerIndex so all three
                    // agree.
                    layerManager.setSelectedLayerIndex(newLayerActivePos);
                    layerOptionsRecyclerAdapter.setSelectedLayer(newLayerActivePos);
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();


                    selectedLayerIndex = newLayerActivePos;


                    textLayerContainer.setVisibility(View.VISIBLE);
                    setTextToolBitmap(matrices, id);


                } else {
                    // A text layer exists: its position is looked up by type 2, and its visibility
                    // decides between adding straight away and asking first.
                    int textActiveLayerIndex = layerManager.getLayerIndex(2);
                    if (layerManager.getLayerVisibility(textActiveLayerIndex)) {

                        addTextLayerData(bitmap, id, model);

                        layerManager.setSelectedLayerIndex(textActiveLayerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(textActiveLayerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();

                        selectedLayerIndex = textActiveLayerIndex;

                        setTextToolBitmap(matrices, id);

                    } else {
                        confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE)
                                , getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE)
                                , getString(R.string.OK_TEXT)
                                , getString(R.string.CANCEL_TEXT)
                                , isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onButtonClick(int index) {
                                        switch (index) {
                                            case 1:


                                                // After OK the same steps run as for a visible
                                                // layer, then the layer is made visible, the
                                                // container shown and the list refreshed again so it
                                                // shows the new visibility.
                                                if (layerOptionsRecyclerAdapter != null) {

                                                    addTextLayerData(bitmap, id, model);

                                                    layerManager.setSelectedLayerIndex(textActiveLayerIndex);
                                                    layerOptionsRecyclerAdapter.setSelectedLayer(textActiveLayerIndex);
                                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();

                                                    selectedLayerIndex = textActiveLayerIndex;

                                                    setTextToolBitmap(matrices, id);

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
            }
        });

        {

            // Each time a text finger lifts, a check runs 100 ms later to bring the action bars
            // back, so they return at least 2 seconds after the last canvas touch.
            textLayer.setLayerListener(new TextLayerListener() {
                @Override
                public void onLayerTouchUp() {
                    new android.os.Handler().postDelayed(() -> {
                        if (!isBarsShowing) {
                            //user tapped the screen , show the action bars
                            //check if the user tapped from 2 sec
                            long currentTouchTime = Calendar.getInstance().getTimeInMillis();
                            //if more than 2 sec
                            if ((currentTouchTime - startCanvasClickTime) > 2 * 1000) {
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

                @Override
                public void onLayerTouchDown() {

                }

            });


            // A tap on the text layer background hands selection back to the last drawing layer
            // and disables text editing.
            textLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layerOptionsRecyclerAdapter.setSelectedLayer(selectedDrawingLayerIndex);
                    selectedLayerIndex = selectedDrawingLayerIndex;
                    disableTextView();
                }
            });


            if (textLayer != null) {
                textLayer.setTextOperationListener(new TextOperationListener() {
                    // Per-listener state for spotting a second tap: textPosition holds the last
                    // text touched and touchCount becomes 2 only when onEdit sees the same
                    // position twice in a row.
                    int textPosition;
                    int touchCount;

                    @Override
                    public void onTouch(int position) {
                        // On a second tap the text's stored settings are loaded into the edit
                        // dialog, then the text is removed from the list and both views;
                        // confirming the dialog later adds it back through onTextToolOK.
                        if (touchCount == 2) {
                            // Any exception from a stale position or from the dialog is printed
                            // and swallowed, so the text is left untouched.
                            try {
                                textLayerDialog.editAddedText(false, textLayer.getTextMatrix(), textLayerModelArrayList.get(position).getId(), textLayerModelArrayList.get(position).getText(),
                                        textLayerModelArrayList.get(position).getTextColor(), textLayerModelArrayList.get(position).getTextAlpha(),
                                        textLayerModelArrayList.get(position).getTextSize(), textLayerModelArrayList.get(position).getFontFamily(),
                                        textLayerModelArrayList.get(position).getTextSpace(), textLayerModelArrayList.get(position).getLineSpace(),
                                        textLayerModelArrayList.get(position).getTextPattern(), textLayerModelArrayList.get(position).getTexturePosition(), textLayerModelArrayList.get(position).getFontType(),
                                        textLayerModelArrayList.get(position).isClickColorPicker());

                                Log.d("textLayerModelsEDT", textLayerModelArrayList.get(position).getText());
                                Log.d("textLayerModelsEDT", String.valueOf(textLayerModelArrayList.get(position).getId()));

                                textLayerModelArrayList.remove(position);
                                textLayer.deleteText(position);
                                textLayerThumb.deleteText(position);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onEdit(int position) {
                        for (TextLayerModel textLayerModel : textLayerModelArrayList) {
                            Log.d("textLayerModels", textLayerModel.getText());
                            Log.d("textLayerModels", String.valueOf(textLayerModel.getId()));
                        }

                        Log.d("textLayerModels", String.valueOf(position));

                        touchCount = 1;
                        // textPosition starts at 0, so the first onEdit for position 0 already
                        // counts as a repeat and sets touchCount to 2.
                        if (textPosition == position) {
                            touchCount = 2;
                        } else {
                            touchCount = 0;
                        }
                        textPosition = position;

                        // The thumbnail is redrawn after every edit event so it keeps matching
                        // textLayer.
                        refreshTextLayerThumb();
                    }

                    @Override
                    public void onDeleteClick(int position) {
                        if (isEnableTextView) {
                            // Deletion removes the same position from textLayer, textLayerThumb
                            // and the model list, and deletes the stored "<position>.png" file for
                            // the artwork. Each later text moves down one place and takes it as its
                            // id and file name, so a new text's id (the count) is free.
                            textLayer.deleteText(position);
                            textLayerThumb.deleteText(position);
                            textLayerModelArrayList.remove(position);
                            SavedArtworksManager.getInstance(SketchDeskActivity.this)
                                    .deleteRemovedTextImages(saveArt.getArtworkPath(), position + ".png");
                            SavedArtworksManager.getInstance(SketchDeskActivity.this)
                                    .moveLaterTextsDown(saveArt.getArtworkPath(), textLayerModelArrayList, textLayer, position);
                            // When the last text goes, the text layer is removed and selection
                            // moves to the layer just below it; for example, a text layer at
                            // position 3 leaves position 2 selected.
                            if (textLayerModelArrayList.size() == 0) {

                                int activeTextLayerPos = layerManager.getLayerIndexes(2);

                                layerManager.removeLayer(activeTextLayerPos);
                                layerManager.setHasTextLayer(false);

                                //select new layer
                                layerManager.setSelectedLayerIndex(activeTextLayerPos - 1);

                                if (layerOptionsRecyclerAdapter != null) {
                                    layerOptionsRecyclerAdapter.setSelectedLayer(activeTextLayerPos - 1);
                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                }

                                //stop the ready callback , b/c we will change
                                //the active layer index
                                stopReadyCallback();

                                //this is the current active layer after removal
                                //and re-order of the stack.
                                int currentActiveEngineLayerIndex = layerManager.getLayerModel(activeTextLayerPos - 1).getEngineLayerIndex();

                                //set the new active layer
                                setActiveLayer(currentActiveEngineLayerIndex);

                                new android.os.Handler().postDelayed(() -> {
                                    //we can now safely enable ready callback
                                    startReadyCallBack();
                                }, 500);


                                selectedLayerIndex = activeTextLayerPos - 1;
                                // Both selection fields now point at the layer below, so later
                                // text taps fall back to it.
                                selectedDrawingLayerIndex = selectedLayerIndex;

                                disableTextView();


                            } else {
                                //refresh image
                                refreshTextLayerThumb();
                            }

                        }

                    }

                    @Override
                    public void onRefresh() {
                        isDrawnOnce = true;
                        refreshTextLayerThumb();
                    }
                });
            }

        }
        // A new artwork starts the text dialog's item count at 0; otherwise the dialog keeps its
        // existing count.
        if (isNewArtwork) {
            textLayerDialog.getTextItemCountFromOldArtWork(0);
        }


        // All three shapes dialog callbacks are empty, so nothing here reacts to them.
        shapesContentDialog = new ShapesContentDialog(this, isTab, windowWidth, windowHeight, new ShapesContentDialog.ShapesContentDialogListener() {
            @Override
            public void onContentSelected() {

            }

            @Override
            public void onDialogDismissed() {

            }

            @Override
            public void onSubscriptionClicked() {

            }
        });

        subscriptionManager = new SubscriptionManager(this);
        // A subscription change is kept in the field, saved to preferences, then applied to the
        // screen through refreshWithSubscription.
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


        exportDialog = new NewExportDialog(this, isTab, windowSize,
                windowWidth, windowHeight,
                new ExportDialogDismissListener() {
                    @Override
                    public void onDialogDismissed(boolean isSaved) {

                        // Closing the export dialog resets the export icon tint whether or not
                        // anything was saved.
                        imExport.setColorFilter(ContextCompat.getColor(SketchDeskActivity.this,
                                R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);

                        // The stored counter decides between the rate dialog and an ad: above 3
                        // with a save, the rate dialog opens and the counter resets to 0;
                        // otherwise it grows by one, with an ad on saves for non-subscribers.
                        // Example: stored 4 plus a save shows the rate dialog and stores 0; stored
                        // 2 stores 3.
                        int rateDialogCount = SharedPref.getInstance(SketchDeskActivity.this).getRateDialogShowCount();
                        if (rateDialogCount > 3 && isSaved) {
                            rateDialog.showDialog(isLandscape, isSubscribed, false);
                            rateDialogCount = 0;
                        } else {
                            if (isSaved && !isSubscribed) {
                                //show interstitial ad
                                XploreInterstitialAdManager.getInstance(SketchDeskActivity.this)
                                        .showAds(SketchDeskActivity.this, isSubscribed);
                            }
                            rateDialogCount += 1;
                        }
                        SharedPref.getInstance(SketchDeskActivity.this).setRateDialogShowCount(rateDialogCount);
                    }
                }
                , subscriptionDialog, isSubscribed, 1, deskColor);
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                // Save to device and the export dialog's save both call export with code 7.
                export(7);
            }
        });

        //redo dialog
        customAlertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        // The redo dialog sits below the top action bar, so topActionBarHeight must be measured
        // before initDialog.
        redoDialog = new RedoDialog(this, topActionBarHeight, isTab, isLandscape, new RedoDialog.RedoDialogListener() {
            @Override
            public void onRedoClick() {
                setRedo();
            }

            @Override
            public void onClearClick() {
                // Labels are passed as NO then YES, so index 2 is YES: the stored artwork preview
                // stamp is bumped to the current time, progress is shown, export runs with code 6
                // and clearing is disabled before the dialog closes.
                confirmDialog.showDialog(getString(R.string.WARNING)
                        , getString(R.string.WARNING_MESSGAE)
                        , getString(R.string.NO)
                        , getString(R.string.YES)
                        , isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int index) {
                                switch (index) {
                                    case 1:
                                        break;
                                    case 2:
                                        SharedPref.getInstance(SketchDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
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
                // Closing the redo dialog resets the undo icon tint.
                imUndo.setColorFilter(ContextCompat.getColor(SketchDeskActivity.this,
                        R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            }
        });


        //artwork dialog
        myArtworksDialog = new MyArtworksDialog(SketchDeskActivity.this, isTab, windowWidth, windowHeight, 1, isSubscribed, saveArt, new MyArtworksDialog.MyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt saveArt) {
                // Once something has been drawn the user is asked first: index 1 does nothing,
                // index 2 closes the list, exports with code 5 and opens the chosen artwork.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, null, getString(R.string.SAVE_AND_CREATENEW), getString(R.string.CANCEL_TEXT),
                            isLandscape, deskColor, index -> {
                                switch (index) {
                                    case 1:

                                        break;
                                    case 2:
                                        myArtworksDialog.dismissDialog();
                                        export(5);

                                        finishWithOpenNewArtWork(saveArt);

                                        break;
                                }
                            });
                } else {
                    // Nothing drawn: a new, still empty artwork record is deleted before the
                    // chosen one opens; an existing artwork is kept.
                    if (isNewArtwork) {
                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteArtwork(
                                SketchDeskActivity.this.saveArt
                        );
                    }

                    finishWithOpenNewArtWork(saveArt);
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


        //cleardialog
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);


        progressHudDialog = new ProgressHudDialog(this, isTab, windowWidth, windowHeight);

    }

    /*
     * Runs the sketch desk drawing screen: it keeps per-brush tint icons and the colour-picker swatch
     * in step with the brush colour models, and imports photos and text items as layers. The bound
     * views, dialogs and flags are shared by all methods, and `selectedBrush` picks which icon and
     * model a colour change touches. A device orientation listener forwards each rotation to every
     * open dialog. It then flips the toolbar layout between landscape and portrait, keeping
     * `isLandscape` current. Text items are added in two steps: `addTextLayerData` stores the bitmap
     * and model, then `setTextToolBitmap` places that bitmap on both text layers.
     */

    /**
     * Does nothing for a null bitmap. It fits the photo to the window by its longer side, keeping
     * the aspect ratio. Then it draws it onto a full-window ARGB canvas through
     * `overlayForImageLayer`, adds that as an image layer and saves it as the background. Last, it
     * shows progress, disables the text view and marks the import.
     */
    private void addImageView(Bitmap bitmap) {
        if (bitmap != null) {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();

            // Portrait or square image: height becomes `windowHeight` and width scales to match. With a
            // 1920x1080 window and a 1000x2000 photo, width = 1080*1000/2000 = 540, giving
            // 540x1080. Integer division truncates any remainder.
            if (imgHeight >= imgWidth) {
                int imgFinalWidth = (windowHeight * imgWidth) / imgHeight;
                bitmap = Bitmap.createScaledBitmap(bitmap, imgFinalWidth, windowHeight, false);

            }
            // Landscape image: width becomes `windowWidth`. A 3000x1500 photo in a 1920x1080
            // window gives height 1920*1500/3000 = 960, so 1920x960. The two tests use the
            // original sizes and are exclusive. A square photo takes the first branch.
            if (imgHeight < imgWidth) {
                int imgFinalHeight = (windowWidth * imgHeight) / imgWidth;
                bitmap = Bitmap.createScaledBitmap(bitmap, windowWidth, imgFinalHeight, false);

            }

            // The overlay always has the full window size, whatever size the scaled photo ended
            // up.
            Bitmap overlaybitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
            overlaybitmap = overlayForImageLayer(overlaybitmap, bitmap);
            addImageLayer(overlaybitmap);
            setBackground(ResManager.getInstance(SketchDeskActivity.this).saveAndGetImageFileName(overlaybitmap, "background_image"));
            showProgressDialog();
            disableTextView();
            isImportPhoto = true;

        }
    }

    /**
     * Saves the text bitmap as "<textId>.png" through the resource manager. It builds the
     * persisted model pointing at that file under the artwork path, registers the id on both text
     * layers and keeps the bitmap for `setTextToolBitmap`.
     */
    private void addTextLayerData(Bitmap bitmap, int textId, TextToolLayerModel textToolLayerModel) {
        ResManager.getInstance(SketchDeskActivity.this).saveTextData(bitmap, textId + ".png", saveArt);
        TextLayerModel textLayerModel = new TextLayerModel(textToolLayerModel);
        textLayerModel.setId(textId);
        textLayerModel.setTextImagePath(saveArt.getArtworkPath() + textId + ".png");
        textLayer.addTextID(textId);
        textLayerThumb.addTextID(textId);
        textItemBitmap = bitmap;
        // `ArrayList.add(index, element)` inserts and shifts later items. `textId` must be between
        // 0 and the current size, or it throws `IndexOutOfBoundsException`.
        textLayerModelArrayList.add(textId, textLayerModel);
    }

    /**
     * Must follow `addTextLayerData` for the same text. It re-enables the text view and marks the
     * canvas as drawn. Then it adds the stored bitmap to both layers, restores their matrices if
     * given, refreshes the thumbnail and moves the edit controllers onto this text.
     */
    private void setTextToolBitmap(ArrayList<Matrix> textMatrixArrayList, int textId) {
        enableTextView();
        isDrawnOnce = true;
        // With no stored bitmap nothing is added or transformed, but the refresh and controller
        // reset below still run.
        if (textItemBitmap != null) {
            textLayer.addTextView(textItemBitmap, windowWidth, windowHeight, "", textId);
            textLayer.setTextScaleFactor(scaleFactor);

            textLayerThumb.addTextView(textItemBitmap, windowWidth, windowHeight, "", textId);

            if (textMatrixArrayList != null) {
                textLayer.setTextMatrices(textMatrixArrayList);
                textLayerThumb.setTextMatrices(textMatrixArrayList);
            }
        }

        refreshTextLayerThumb();
        // Existing controllers are cleared first, so only the controllers for `textId` remain
        // afterwards.
        textLayer.removeAllControllers();
        textLayer.setControllersToPosition(textId);
    }

    /**
     * Applies a picked colour to the active tool. It writes the colour into the options model and
     * saves all brush colours, except for indexes 10 and 12 or when no model is set. It then tints
     * that tool's icon and the brush-option icon. `SRC_ATOP` keeps each icon's alpha shape and
     * replaces only its colour.
     */
    private void changeBrushColors(int color) {
        if (ddBrushOptionsModel != null &&
                selectedBrush != 10 &&
                selectedBrush != 12) {

            ddBrushOptionsModel.setBrushColor(color);
            ddDrawingTools.saveBrushColorModel();
        }

        if (selectedBrush == 0) {
            penBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 1) {
            highlighterBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 2) {
            chalkBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 3) {
            neonBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 4) {
            pencilBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 5) {
            sprayBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 6) {
            watercolorBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 7) {
            progressiveBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 8) {
            inkPenBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 9) {
            fillBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 11) {
            fillBucketColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        if (selectedBrush == 13) {
            angledHighlighterBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        // Tinted for every index, including 10 and 12, so the option button always shows the last
        // picked colour.
        imBrushOption.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Refreshes all tint icons from a colour model, for example after colours change outside the
     * palette. It also derives `selectedColor` from the active index and shows it on the picker
     * button. For indexes 10 and 12 `selectedColor` is left as it was.
     */
    private void updateBrushColorsRealtime(DDBrushColorModel ddBrushColorModel) {
        penBrushColorImage.setColorFilter(ddBrushColorModel.getColorPenBrush(), PorterDuff.Mode.SRC_ATOP);
        highlighterBrushColorImage.setColorFilter(ddBrushColorModel.getColorHighlighterBrush(), PorterDuff.Mode.SRC_ATOP);
        chalkBrushColorImage.setColorFilter(ddBrushColorModel.getColorChalkBrush(), PorterDuff.Mode.SRC_ATOP);
        neonBrushColorImage.setColorFilter(ddBrushColorModel.getColorNeonBrush(), PorterDuff.Mode.SRC_ATOP);
        pencilBrushColorImage.setColorFilter(ddBrushColorModel.getColorPencilBrush(), PorterDuff.Mode.SRC_ATOP);
        sprayBrushColorImage.setColorFilter(ddBrushColorModel.getColorSprayBrush(), PorterDuff.Mode.SRC_ATOP);
        watercolorBrushColorImage.setColorFilter(ddBrushColorModel.getColorWatercolorBrush(), PorterDuff.Mode.SRC_ATOP);
        progressiveBrushColorImage.setColorFilter(ddBrushColorModel.getColorProgressiveBrush(), PorterDuff.Mode.SRC_ATOP);
        inkPenBrushColorImage.setColorFilter(ddBrushColorModel.getColorInkPenBrush(), PorterDuff.Mode.SRC_ATOP);
        fillBrushColorImage.setColorFilter(ddBrushColorModel.getColorFillBrush(), PorterDuff.Mode.SRC_ATOP);
        fillBucketColorImage.setColorFilter(ddBrushColorModel.getColorFillBucket(), PorterDuff.Mode.SRC_ATOP);
        angledHighlighterBrushColorImage.setColorFilter(ddBrushColorModel.getColorAngledHighlighterBrush(), PorterDuff.Mode.SRC_ATOP);

        if (selectedBrush == 0) {
            selectedColor = ddBrushColorModel.getColorPenBrush();
        }
        if (selectedBrush == 1) {
            selectedColor = ddBrushColorModel.getColorHighlighterBrush();
        }
        if (selectedBrush == 2) {
            selectedColor = ddBrushColorModel.getColorChalkBrush();
        }
        if (selectedBrush == 3) {
            selectedColor = ddBrushColorModel.getColorNeonBrush();
        }
        if (selectedBrush == 4) {
            selectedColor = ddBrushColorModel.getColorPencilBrush();
        }
        if (selectedBrush == 5) {
            selectedColor = ddBrushColorModel.getColorSprayBrush();
        }
        if (selectedBrush == 6) {
            selectedColor = ddBrushColorModel.getColorWatercolorBrush();
        }
        if (selectedBrush == 7) {
            selectedColor = ddBrushColorModel.getColorProgressiveBrush();
        }
        if (selectedBrush == 8) {
            selectedColor = ddBrushColorModel.getColorInkPenBrush();
        }
        if (selectedBrush == 9) {
            selectedColor = ddBrushColorModel.getColorFillBrush();
        }
        if (selectedBrush == 11) {
            selectedColor = ddBrushColorModel.getColorFillBucket();
        }
        if (selectedBrush == 13) {
            selectedColor = ddBrushColorModel.getColorAngledHighlighterBrush();
        }
        btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
    }

    /**
     * Start-up sync: the picker swatch takes the pen's colour, then every icon is tinted from its
     * tool. `ddDrawingTools` must already be set, or this throws.
     */
    private void setColorsToBrushes() {
        selectedColor = ddDrawingTools.pen.getBrushColor();
        btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
        setBrushColorsFirstTime();
    }

    /**
     * Reads each icon's colour straight from its tool object. Unlike `updateBrushColorsRealtime`,
     * it also tints the eraser and smudge icons.
     */
    private void setBrushColorsFirstTime() {
        penBrushColorImage.setColorFilter(ddDrawingTools.pen.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        highlighterBrushColorImage.setColorFilter(ddDrawingTools.highlighter.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        chalkBrushColorImage.setColorFilter(ddDrawingTools.crayon.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        neonBrushColorImage.setColorFilter(ddDrawingTools.neon.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        pencilBrushColorImage.setColorFilter(ddDrawingTools.pencil.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        sprayBrushColorImage.setColorFilter(ddDrawingTools.spray.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        watercolorBrushColorImage.setColorFilter(ddDrawingTools.waterColor.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        progressiveBrushColorImage.setColorFilter(ddDrawingTools.progressiveBrush.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        inkPenBrushColorImage.setColorFilter(ddDrawingTools.inkPen.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        fillBrushColorImage.setColorFilter(ddDrawingTools.fillBrush.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        eraserColorImage.setColorFilter(ddDrawingTools.eraser.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        fillBucketColorImage.setColorFilter(ddDrawingTools.fillBucket.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        smudgeBrushColorImage.setColorFilter(ddDrawingTools.smudge.getBrushColor(), PorterDuff.Mode.SRC_ATOP);

        angledHighlighterBrushColorImage.setColorFilter(ddDrawingTools.angledHighlighter.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Creates and enables a new orientation listener on each call, so calling it twice would send
     * duplicate events. Events only act while the application reports the activity visible. Any
     * exception thrown inside is swallowed.
     */
    private void getDeviceRotation() {
        orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int rotationType) {
                try {
                    if (DrawingDeskApplication.isActivityVisible()) {

                        // Each open dialog gets the raw rotation type so it can turn its own
                        // views; dialogs never created are skipped.
                        if (exportDialog != null) {
                            exportDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (rateDialog != null) {
                            rateDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (progressHudDialog != null) {
                            progressHudDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (layerSettingsDialog != null) {
                            layerSettingsDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (colorPalettePhoneDialog != null) {
                            colorPalettePhoneDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (myArtworksDialog != null) {
                            myArtworksDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (subscriptionDialog != null) {
                            subscriptionDialog.onSimpleOrientationChanged(rotationType);
                        }

                        if (customAlertDialog != null) {
                            customAlertDialog.onSimpleOrientationChanged(rotationType);
                        }

                        if (confirmDialog != null) {
                            confirmDialog.onSimpleOrientationChanged(rotationType);
                        }


                        // Type 2 switches the layout to landscape and type 1 to portrait, but only
                        // on a change from the current `isLandscape`, so repeated events of one
                        // type rotate once. The flag is updated even when a tooltip blocks the
                        // rotation.
                        if (rotationType == 2) {
                            if (!isLandscape) {
                                if(!isOPenToolTip)
                                {
                                    rotateLandscape();
                                }
                                isLandscape = true;
                            }
                        } else if (rotationType == 1) {
                            if (isLandscape) {
                                if(!isOPenToolTip)
                                {
                                    rotatePortrait();
                                }
                                isLandscape = false;
                            }
                        }
                        // Types 4 and 3 force reverse or normal landscape at once. After 500 ms
                        // they hand control back to sensor landscape, so the window can still
                        // follow the device between the two landscape sides.
                        if (rotationType == 4) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                            }, 500);
                        } else if (rotationType == 3) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            new Handler().postDelayed(new Runnable() {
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
        orientationListener.enable();
    }

    /**
     * Restores the landscape layout: views rotate from -90 to 0 degrees, the action bar faces 0
     * and every flipped panel is set back to `scaleY` 1. The redo views and layer panel follow.
     * Mirrors `rotatePortrait` step for step.
     */
    private void rotateLandscape() {
        rotateView(-90, 0, true);
        rotateBrushAdjustmentView(-90, 0, true);
        flipActionBar(0);
        brushContainerBG.setScaleY(1);
        sprayBrush.setScaleY(1);
        watercolorBrush.setScaleY(1);
        fillBrush.setScaleY(1);
        fillBucket.setScaleY(1);
        angledHighlighterBrush.setScaleY(1);
        ruler.setScaleY(1);
        if (redoDialog != null) {
            redoDialog.rotateRedoViews(true);
        }
        animateLayerView(true);
    }

    /**
     * Portrait layout without recreating the activity: views rotate from 0 to -90 degrees and the
     * action bar is turned 180. Brush panels and the ruler are mirrored with `scaleY` -1 so they
     * read correctly after the turn. Any new flipped panel must be added here and reset in
     * `rotateLandscape`.
     */
    private void rotatePortrait() {
        rotateView(0, -90, false);
        rotateBrushAdjustmentView(0, -90, false);
        flipActionBar(180);
        brushContainerBG.setScaleY(-1);
        sprayBrush.setScaleY(-1);
        watercolorBrush.setScaleY(-1);
        fillBrush.setScaleY(-1);
        fillBucket.setScaleY(-1);
        angledHighlighterBrush.setScaleY(-1);
        ruler.setScaleY(-1);
        if (redoDialog != null) {
            redoDialog.rotateRedoViews(false);
        }
        animateLayerView(false);
    }

    /*
     * Adapts the drawing screen to portrait and landscape. It turns the toolbar icons and
     * brush-adjustment controls, and moves, rotates and resizes the layer panel in timed stages. It
     * also composites one bitmap over another and returns to full screen whenever window focus
     * changes. The window size and top bar height fields are shared by the layout and overlay
     * arithmetic. isLayerOptionClose decides whether the layer list slides out before a move and back
     * in after it.
     */

    /**
     * Any add-layer dialog is dismissed before the panel moves. Portrait mode resizes first and
     * then moves the panel to layerLandscape's position with rotation 0. Landscape mode rotates by
     * -90 first and then moves and resizes. For example, with windowWidth 1080 and
     * topActionBarHeight 150, the landscape height is (1080 - 150) - 150 / 5 = 930 - 30 = 900.
     */
    private void animateLayerView(boolean isPortrait) {
        if (addNewLayerDialog != null) {
            addNewLayerDialog.dismissDialog();
        }
        if (addNewImageLayerDialog != null) {
            addNewImageLayerDialog.dismissDialog();
        }
        if (isPortrait) {
            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            // The 250 ms delay matches the 250 ms slide-out, so the panel changes only after the
            // open layer list has left the screen.
            new Handler().postDelayed(() -> {
                // Integer division: with windowHeight 1920 and topActionBarHeight 150 the height
                // becomes 1920 - 30 = 1890.
                layerParentContainer.getLayoutParams().height = (windowHeight - (topActionBarHeight / 5));
                layerParentContainer.requestLayout();
                // Coordinates and rotation are set in a later main-thread message, 5 ms after the
                // height change has been requested.
                new Handler().postDelayed(() -> {
                    layerParentContainer.setY(layerLandscape.getY());
                    layerParentContainer.setX(layerLandscape.getX());
                    layerParentContainer.setRotation(0);
                    if (!isLayerOptionClose) {
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));
                    }
                }, 5);
            }, 250);
        } else {
            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            new Handler().postDelayed(() -> {
                layerParentContainer.setRotation(-90);
                new Handler().postDelayed(() -> {
                    // The Y offset is negated because the panel is now rotated by -90.
                    layerParentContainer.setY(-layerPortrait.getY());
                    layerParentContainer.setX(layerPortrait.getX());
                    layerParentContainer.getLayoutParams().height = (windowWidth - topActionBarHeight) - (topActionBarHeight / 5);
                    layerParentContainer.requestLayout();
                    if (!isLayerOptionClose) {
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));
                    }
                }, 5);
            }, 250);
        }
    }

    /**
     * The result takes bmp1's width, height and config, with bmp1 drawn unscaled at the origin.
     * bmp2 is centred against the window size rather than bmp1's size: with a 1080x1920 window and
     * a 400x300 bmp2, it lands at left 340, top 810. A bmp2 larger than the window gets negative
     * offsets and is clipped.
     */
    public Bitmap overlayForImageLayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight()
                , bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, (windowWidth - bmp2.getWidth()) / 2, (windowHeight - bmp2.getHeight()) / 2, null);
        return bmOverlay;
    }

    /**
     * Sets the rotation property directly, so the angle persists and affects layout bounds and
     * touch handling. This list includes the two action bar containers but not imFullScreenExpand.
     */
    private void flipActionBar(float angle) {
        imUndo.setRotation(angle);
        imGallery.setRotation(angle);
        imLayers.setRotation(angle);
        imShapes.setRotation(angle);
        imMore.setRotation(angle);
        imFullScreen.setRotation(angle);
        imExport.setRotation(angle);
        imLetters.setRotation(angle);
        imBrushAdjustments.setRotation(angle);
        imSettings.setRotation(angle);
        imPremium.setRotation(angle);
        imBack.setRotation(angle);
        imImageLayer.setRotation(angle);
        imClearCanvas.setRotation(angle);
        topActionBarMoreLayout.setRotation(angle);
        topActionBarChild.setRotation(angle);
    }

    private void rotateView(float fromAngle, float toAngle, boolean isClose) {

        // Rotation is about each view's centre, given as half of its own width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromAngle,
                toAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Zero duration with fill-after applies toAngle at once and keeps it after the animation
        // ends. This turns only the drawn image, not the view's bounds, and one animation instance
        // is shared by all the icons.
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        imUndo.startAnimation(rotateAnimation);
        imGallery.startAnimation(rotateAnimation);
        imLayers.startAnimation(rotateAnimation);
        imShapes.startAnimation(rotateAnimation);
        imMore.startAnimation(rotateAnimation);
        imFullScreen.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);
        imLetters.startAnimation(rotateAnimation);
        imBrushAdjustments.startAnimation(rotateAnimation);
        imSettings.startAnimation(rotateAnimation);
        imPremium.startAnimation(rotateAnimation);
        imBack.startAnimation(rotateAnimation);
        imImageLayer.startAnimation(rotateAnimation);
        imClearCanvas.startAnimation(rotateAnimation);
        imFullScreenExpand.startAnimation(rotateAnimation);
    }

    /**
     * Turns the close button and both slider containers instantly, in the same way as rotateView.
     * previewView is rotated through its property instead, 0 when closing and -90 otherwise.
     */
    private void rotateBrushAdjustmentView(float fromAngle, float toAngle, boolean isClose) {
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromAngle,
                toAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);

        imBAClose.startAnimation(rotateAnimation);
        baICSizeContainer.startAnimation(rotateAnimation);
        baICOpacityContainer.startAnimation(rotateAnimation);

        if (isClose) {
            previewView.setRotation(0);
        } else {
            previewView.setRotation(-90);
        }
    }

    /**
     * This runs on both gaining and losing focus, so full screen is reapplied each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    /**
     * Delegates to initDrawingView.
     */
    private void initializeDrawingView() {
        initDrawingView();
    }

    /*
     * Builds the sketch desk editing screen by sizing its toolbar buttons, brush strip, brush
     * adjustment panel and layer list from the window dimensions. It uses one of two layouts: a tablet
     * layout with a horizontal action bar whose sizes come from windowHeight, or a phone layout with a
     * narrow action bar whose sizes come from the window width. In both layouts a layer-list adapter
     * is attached, and its listener turns taps into layerManager state changes and calls that switch
     * the active engine layer or toggle layer visibility. When an existing artwork is reopened, its
     * saved text layer is rebuilt from the stored models before the remaining layers are added. isTab,
     * windowHeight and the backup canvas sizes are read during set-up, so they must hold their values
     * before initLayout runs.
     */
    /*
     * Registers this activity as the listener for long clicks, double taps, purchase events and both
     * notifier interfaces, so all of those callbacks arrive here alongside the layout set-up.
     */

    // Sizes the action bar, brush strip, brush adjustment panel and layer panel for tablet or phone,
    // then restores saved text layers of an existing artwork.
    private void initLayout() {
        // A backup artwork reuses its stored canvas size rather than the size the layout would
        // give it. This runs before any branch, so both tablet and phone layouts see the override.
        if (saveArt.isBackupArtwork()) {
            relativeLayout1.getLayoutParams().width = backupCanvasWidth;
            relativeLayout1.getLayoutParams().height = backupCanvasHeight;
        }
        // The shapes button is hidden in both layouts. The tablet branch still assigns it a width,
        // but that width has no visible effect while the button is GONE.
        btnShapes.setVisibility(View.GONE);
        if (isTab) {
            // Redo is hidden on tablets only. It is still given a width in the button loop below
            // so the size stays ready if it is shown again.
            btnRedo.setVisibility(View.GONE);
            // Example: a windowHeight of 1600 gives a bar of 106 by integer division, and the
            // container below becomes 116 pixels high to leave room for the card elevation.
            topActionBarHeight = windowHeight / 15;
            actionBarContainer.getLayoutParams().height = topActionBarHeight + 10;
            topActionBar.getLayoutParams().height = topActionBarHeight;

            topActionBar.setCardElevation(5);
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
            btnClearCanvas.getLayoutParams().width = topActionBarHeight;
            btnImageLayer.getLayoutParams().width = topActionBarHeight;
            btnRedo.getLayoutParams().width = topActionBarHeight;

            // Icons take two fifths of the bar: 106 * 2 / 5 = 42 after integer division. The
            // premium icon takes half, which is 53.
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
            imPremium.getLayoutParams().width = topActionBarHeight / 2;
            imImageLayer.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imClearCanvas.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imRedo.getLayoutParams().width = topActionBarHeight * 2 / 5;

            // The colour picker becomes a square two thirds of the bar height, 70 pixels when the
            // bar is 106.
            btnColorPicker.getLayoutParams().width = topActionBarHeight * 2 / 3;
            btnColorPicker.getLayoutParams().height = topActionBarHeight * 2 / 3;
            // Only the tablet layout tints the image-layer icon black; the phone branch leaves its
            // colour unchanged.
            imImageLayer.setColorFilter(getColor(com.mbridge.msdk.R.color.black));
            // The brush strip fills the height left after two bar heights. For a height of 1600
            // that is 1600 - 212 = 1388.
            int brushContainerHeight = windowHeight - (topActionBarHeight * 2);
            // Every brush height below is a fixed reference number divided by this factor. With
            // 1388 the factor is about 3.283, so 274 gives 83 pixels. A larger strip lowers the
            // factor and enlarges every brush in proportion.
            float density = (float) 4557 / brushContainerHeight;
            int brushHorizontalScrollViewHeight = (int) (274 / density);
            // Each brush is three times as wide as it is tall: 83 * 3 = 249. The translation
            // padding is one sixth of that width, 41.
            int brushHorizontalScrollViewWidth = brushHorizontalScrollViewHeight * 3;
            int padding = brushHorizontalScrollViewWidth / 6;
            RelativeLayout.LayoutParams brushContainerMarginParams = (RelativeLayout.LayoutParams) brushContainer.getLayoutParams();
            // The strip starts one bar plus a sixth of a bar below the top, so 106 + 17 = 123
            // pixels.
            brushContainerMarginParams.setMargins(0, topActionBarHeight + (topActionBarHeight / 6), 0, 0);
            brushContainer.getLayoutParams().height = brushContainerHeight;
            // Every brush receives the same translation padding, but a few use their own reference
            // heights instead of 274. In the example, neon uses 306 (93 px), spray 386 (117 px),
            // watercolour 286 (87 px), fill brush 561 (170 px) and fill bucket 278 (84 px).
            penBrush.setTranslationValues(padding);
            penBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            penBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            // The fixed 3-pixel top and bottom padding does not scale with the screen on tablets.
            penBrush.setPadding(0, 3, 0, 3);
            highlighterBrush.setTranslationValues(padding);
            highlighterBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            highlighterBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            highlighterBrush.setPadding(0, 3, 0, 3);
            chalkBrush.setTranslationValues(padding);
            chalkBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            chalkBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            chalkBrush.setPadding(0, 3, 0, 3);
            neonBrush.setTranslationValues(padding);
            neonBrush.getLayoutParams().height = (int) (306 / density);
            neonBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            neonBrush.setPadding(0, 3, 0, 3);
            pencilBrush.setTranslationValues(padding);
            pencilBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            pencilBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            pencilBrush.setPadding(0, 3, 0, 3);
            sprayBrush.setTranslationValues(padding);
            sprayBrush.getLayoutParams().height = (int) (386 / density);
            sprayBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            sprayBrush.setPadding(0, 3, 0, 3);
            watercolorBrush.setTranslationValues(padding);
            watercolorBrush.getLayoutParams().height = (int) (286 / density);
            watercolorBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            watercolorBrush.setPadding(0, 3, 0, 3);
            progressiveBrush.setTranslationValues(padding);
            progressiveBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            progressiveBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            progressiveBrush.setPadding(0, 3, 0, 3);
            inkPenBrush.setTranslationValues(padding);
            inkPenBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            inkPenBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            inkPenBrush.setPadding(0, 3, 0, 3);
            fillBrush.setTranslationValues(padding);
            fillBrush.getLayoutParams().height = (int) (561 / density);
            fillBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            fillBrush.setPadding(0, 3, 0, 3);
            eraser.setTranslationValues(padding);
            eraser.getLayoutParams().height = brushHorizontalScrollViewHeight;
            eraser.getLayoutParams().width = brushHorizontalScrollViewWidth;
            eraser.setPadding(0, 3, 0, 3);
            fillBucket.setTranslationValues(padding);
            fillBucket.getLayoutParams().height = (int) (278 / density);
            fillBucket.getLayoutParams().width = brushHorizontalScrollViewWidth;
            fillBucket.setPadding(0, 3, 0, 3);
            smudgeBrush.setTranslationValues(padding);
            smudgeBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            smudgeBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            smudgeBrush.setPadding(0, 3, 0, 3);
            angledHighlighterBrush.setTranslationValues(padding);
            angledHighlighterBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            angledHighlighterBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            angledHighlighterBrush.setPadding(0, 3, 0, 3);
            ruler.setTranslationValues(padding);
            ruler.getLayoutParams().height = brushHorizontalScrollViewHeight;
            ruler.getLayoutParams().width = brushHorizontalScrollViewWidth;
            ruler.setPadding(0, 3, 0, 3);
            // Example: the panel is 1388 wide, each row is 53 high, and each seek bar gets (1600 -
            // 424) / 2 = 588.
            int baContainerWidth = windowHeight - (topActionBarHeight * 2);
            int baChildContainerWidth = topActionBarHeight / 2;
            int baChildSeekBarWidth = (windowHeight - (topActionBarHeight * 4)) / 2;
            FrameLayout.LayoutParams baContainerParentMarginParams = (FrameLayout.LayoutParams) baContainerParent.getLayoutParams();
            // The top margin is a bar height plus half the panel width, 106 + 694 = 800. The right
            // margin is negative, -(694 - 53) = -641, so the frame is offset past its right edge
            // by that amount.
            baContainerParentMarginParams.setMargins(0, topActionBarHeight + (baContainerWidth / 2), -((baContainerWidth / 2) - (baChildContainerWidth)), 0);
            baContainerParent.getLayoutParams().width = baContainerWidth;
            // The parent is two rows tall: one row for the child container plus the space the
            // close button uses.
            baContainerParent.getLayoutParams().height = baChildContainerWidth * 2;
            baChildContainer.getLayoutParams().height = baChildContainerWidth;
            btnBAClose.getLayoutParams().width = baChildContainerWidth * 2;

            imBAClose.getLayoutParams().width = baChildContainerWidth;
            baICSizeContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushSizeIcon.getLayoutParams().width = baChildContainerWidth / 2;
            // The track image is the seek bar width less four thirds of a row: 588 - 70 = 518. Its
            // height is half a row, 26.
            imSeekSize.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekSize.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarSize.getLayoutParams().width = baChildSeekBarWidth;
            // The seek bar is two thirds of a row tall (35), and its thumb is drawn at that same
            // size so it fits the bar.
            seekBarSize.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarSize.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            baICOpacityContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushOpacityIcon.getLayoutParams().width = baChildContainerWidth / 2;
            imSeekOpacity.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekOpacity.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarOpacity.getLayoutParams().width = baChildSeekBarWidth;
            seekBarOpacity.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarOpacity.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            // The tablet layer panel is an eighth of the window width, for example 2560 / 8 = 320.
            // Its height leaves room for the bar plus 4 pixels: 1600 - 110 = 1490.
            int layerContainerWidth = windowWidth / 8;
            int layerContainerHeight = windowHeight - (topActionBarHeight + 4);
            // This width is stored in the shared field so other code sees the same panel width the
            // layout uses.
            layerParentContainerWidth = layerContainerWidth;
            FrameLayout.LayoutParams layerParentContainerMarginParams = (FrameLayout.LayoutParams) layerParentContainer.getLayoutParams();
            layerParentContainerMarginParams.setMargins(0, 2, 0, 2);
            layerParentContainer.getLayoutParams().width = layerContainerWidth;
            layerParentContainer.getLayoutParams().height = layerContainerHeight;
            // The add button is two thirds of the panel width (213) and its offset is a thirtieth
            // (10). Vertical margins use half the offset, 5.
            int addBtnSize = layerContainerWidth * 2 / 3;
            int addBtnOffset = layerContainerWidth / 30;
            LinearLayout.LayoutParams btnAddNewLayerMarginParams = (LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams();
            btnAddNewLayerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, addBtnOffset / 2);
            btnAddNewLayer.getLayoutParams().height = addBtnSize;
            imAddNew.getLayoutParams().width = layerContainerWidth / 4;
            layerContainer.setPadding(0, addBtnOffset, 0, addBtnOffset);
            LinearLayout.LayoutParams bgLayerContainerMarginParams = (LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams();
            bgLayerContainerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, 0);
            bgLayerContainer.getLayoutParams().height = addBtnSize;
            // The row buttons are a third of the add button (71), and their icons are a sixth
            // (35).
            bgBtnLayerVisible.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerVisible.getLayoutParams().height = addBtnSize / 3;
            bgImLayerVisible.getLayoutParams().width = addBtnSize / 6;
            bgBtnLayerSettings.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerSettings.getLayoutParams().height = addBtnSize / 3;
            bgImLayerSettings.getLayoutParams().width = addBtnSize / 6;

            // The adapter receives layerManager's list together with the sizes computed above, so
            // it must be built after those sizes exist. The same arguments are used in the phone
            // branch.
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this, layerManager.getLayerList(), windowWidth, windowHeight, layerContainerWidth,
                    addBtnSize, isTab, ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorSketchDeskDark), 1, layerSettingsDialog);
            // With reverseLayout set to true, the vertical list fills from the bottom, so the
            // first layer in the list appears at the bottom of the panel.
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                @Override
                public void onLayerAdded(View v, boolean isTextLayer) {
                    // Every layer callback sets isDrawnOnce, so any interaction with the layer
                    // panel counts as a change to the artwork.
                    isDrawnOnce = true;
                    viewImageLayer = v;
                    // The tapped row view and the panel width are passed so the dialog can
                    // position itself next to the panel. The text-layer flags let it tell whether
                    // a text layer already exists.
                    addNewLayerDialog.showDialog(isLandscape, v, layerContainerWidth, false, layerManager.getHasTextLayer(), isTextLayer);
                }

                @Override
                public void onLayerSelect(int selectedLayerIndexPara) {
                    isDrawnOnce = true;
                    // Tapping the already selected layer does nothing. Otherwise the manager and
                    // the adapter are updated before the row highlight is redrawn.
                    if (selectedLayerIndex != selectedLayerIndexPara) {
                        layerManager.setSelectedLayerIndex(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        // For a drawing layer, the ready callback is stopped before the engine
                        // switches layers and is started again 500 ms later. The text view is then
                        // disabled. Any other layer type re-enables the text view.
                        if (layerManager.getLayerModel(selectedLayerIndexPara).isDrawingLayer()) {
                            // The text thumbnail is refreshed before leaving a text layer, so its
                            // thumbnail keeps the latest text content.
                            refreshTextLayerThumb();
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(selectedLayerIndexPara).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            disableTextView();
                        } else {
                            enableTextView();
                        }
                        // Until this runs, selectedLayerIndex still holds the previous index. The
                        // guard above therefore compares taps against the old selection for about
                        // 100 ms.
                        new Handler().postDelayed(() -> selectedLayerIndex = selectedLayerIndexPara, 100);
                    }
                }

                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerIndex) {
                    isDrawnOnce = true;
                    // The settings dialog may be null, and in that case the tap only marks the
                    // artwork as drawn.
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerIndex, isLandscape);
                    }
                }

                @Override
                public void onLayerVisibleClicked(int layerIndexPara) {
                    isDrawnOnce = true;
                    // Each branch flips the stored visibility of the layer and then applies it. A
                    // drawing layer goes to the engine using its engine index, an image layer
                    // toggles the background, and any other layer shows or hides the text
                    // container.
                    LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(layerIndexPara);
                    if (layerOptionsModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerOptionsModel.isImageLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // Redraws the rows so the visibility icon matches the flipped state.
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            // The loading animations are sized to one bar height so they fit inside the action
            // bar.
            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;
        } else {
            // The phone layout rotates to portrait before any sizes are computed, but only when
            // the device is not already landscape.
            if (!isLandscape)
                rotatePortrait();
            // On phones the bar comes from the width: 2400 / 15 = 160.
            topActionBarHeight = windowWidth / 15;
            RelativeLayout.LayoutParams brushContainerParams = (RelativeLayout.LayoutParams) brushContainerScrollView.getLayoutParams();
            brushContainerParams.setMargins(0, topActionBarHeight, 0, 0);
            btnColorPicker.getLayoutParams().width = topActionBarHeight;
            btnColorPicker.getLayoutParams().height = topActionBarHeight;
            // The action bar containers are three bars wide (480), the bar itself one (160), and
            // the "more" layout four fifths (128).
            actionBarContainer.getLayoutParams().width = topActionBarHeight * 3;
            topActionBarContainerPhone.getLayoutParams().width = topActionBarHeight * 3;
            topActionBar.getLayoutParams().width = topActionBarHeight;
            topActionBarMoreLayout.getLayoutParams().width = topActionBarHeight * 4 / 5;
            btnFullScreenExpand.getLayoutParams().width = topActionBarHeight;

            // Phone icons are a third of the bar, 53 for a bar of 160.
            imBack.getLayoutParams().width = topActionBarHeight / 3;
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
            imPremium.getLayoutParams().width = topActionBarHeight / 3;
            imImageLayer.getLayoutParams().width = topActionBarHeight / 3;
            imClearCanvas.getLayoutParams().width = topActionBarHeight / 3;

            // These values replace the full-bar size set at the start of the phone branch, so the
            // picker ends up at 106 when the bar is 160.
            btnColorPicker.getLayoutParams().width = topActionBarHeight * 2 / 3;
            btnColorPicker.getLayoutParams().height = topActionBarHeight * 2 / 3;
            // The phone brush strip is a quarter of the window height: 1080 / 4 = 270. The
            // translation padding is a fifth of that (54) and the vertical button padding a
            // fourteenth (19).
            int brushContainerWidth = windowHeight / 4;
            int padding = brushContainerWidth / 5;
            int btnMargin = brushContainerWidth / 14;
            brushContainerBG.getLayoutParams().width = brushContainerWidth;
            // Phone brushes get only translation values and padding; their width and height stay
            // as the layout defines them.
            penBrush.setTranslationValues(padding);
            penBrush.setPadding(0, btnMargin, 0, btnMargin);
            highlighterBrush.setTranslationValues(padding);
            highlighterBrush.setPadding(0, btnMargin, 0, btnMargin);
            chalkBrush.setTranslationValues(padding);
            chalkBrush.setPadding(0, btnMargin, 0, btnMargin);
            neonBrush.setTranslationValues(padding);
            neonBrush.setPadding(0, btnMargin, 0, btnMargin);
            pencilBrush.setTranslationValues(padding);
            pencilBrush.setPadding(0, btnMargin, 0, btnMargin);
            sprayBrush.setTranslationValues(padding);
            sprayBrush.setPadding(0, btnMargin, 0, btnMargin);
            watercolorBrush.setTranslationValues(padding);
            watercolorBrush.setPadding(0, btnMargin, 0, btnMargin);
            progressiveBrush.setTranslationValues(padding);
            progressiveBrush.setPadding(0, btnMargin, 0, btnMargin);
            inkPenBrush.setTranslationValues(padding);
            inkPenBrush.setPadding(0, btnMargin, 0, btnMargin);
            fillBrush.setTranslationValues(padding);
            fillBrush.setPadding(0, btnMargin, 0, btnMargin);
            eraser.setTranslationValues(padding);
            eraser.setPadding(0, btnMargin, 0, btnMargin);
            fillBucket.setTranslationValues(padding);
            fillBucket.setPadding(0, btnMargin, 0, btnMargin);
            smudgeBrush.setTranslationValues(padding);
            smudgeBrush.setPadding(0, btnMargin, 0, btnMargin);
            angledHighlighterBrush.setTranslationValues(padding);
            angledHighlighterBrush.setPadding(0, btnMargin, 0, btnMargin);
            ruler.setTranslationValues(padding);
            ruler.setPadding(0, btnMargin, 0, btnMargin);

            // The adjustment panel fills the width left after two bars and the brush strip: 2400 -
            // (320 + 270) = 1810. Rows are 80 high, and each seek bar gets (1810 - 560) / 2 = 625.
            int baContainerWidth = windowWidth - ((topActionBarHeight * 2) + brushContainerWidth);
            int baChildContainerWidth = topActionBarHeight / 2;
            int baChildSeekBarWidth = (baContainerWidth - (topActionBarHeight * 7 / 2)) / 2;
            FrameLayout.LayoutParams baContainerParentMarginParams = (FrameLayout.LayoutParams) baContainerParent.getLayoutParams();
            // A left margin of two bars (320) places the panel beside the action bar.
            baContainerParentMarginParams.setMargins(topActionBarHeight * 2, 0, 0, 0);
            baContainerParent.getLayoutParams().width = baContainerWidth;
            baContainerParent.getLayoutParams().height = baChildContainerWidth * 2;
            baChildContainer.getLayoutParams().height = baChildContainerWidth;
            btnBAClose.getLayoutParams().width = baChildContainerWidth * 2;
            imBAClose.getLayoutParams().width = baChildContainerWidth;

            // The icon containers get a left margin of half a row, 40, which the tablet layout
            // does not add.
            LinearLayout.LayoutParams baICSizeContainerParams = (LinearLayout.LayoutParams) baICSizeContainer.getLayoutParams();
            baICSizeContainerParams.setMargins(baChildContainerWidth / 2, 0, 0, 0);
            baICSizeContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushSizeIcon.getLayoutParams().width = baChildContainerWidth / 2;
            // The track image is 625 - 106 = 519 wide, and the seek bar is 53 high with a thumb of
            // the same size.
            imSeekSize.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekSize.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarSize.getLayoutParams().width = baChildSeekBarWidth;
            seekBarSize.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarSize.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            LinearLayout.LayoutParams baICOpacityContainerParams = (LinearLayout.LayoutParams) baICOpacityContainer.getLayoutParams();
            baICOpacityContainerParams.setMargins(baChildContainerWidth / 2, 0, 0, 0);
            baICOpacityContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushOpacityIcon.getLayoutParams().width = baChildContainerWidth / 2;
            imSeekOpacity.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekOpacity.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarOpacity.getLayoutParams().width = baChildSeekBarWidth;
            seekBarOpacity.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarOpacity.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            // The phone layer panel is a sixth of the width (400). Its height is the window height
            // less a fifth of a bar: 1080 - 32 = 1048.
            int layerContainerWidth = windowWidth / 6;
            int layerContainerHeight = windowHeight - (topActionBarHeight / 5);
            layerParentContainer.getLayoutParams().width = layerContainerWidth;
            layerParentContainer.getLayoutParams().height = layerContainerHeight;
            // The portrait layer strip is as tall as the landscape panel is wide. Its x equals
            // half the window width plus half a bar minus half the panel: 2400 + 80 - (1200 + 200)
            // = 1080.
            layerPortrait.getLayoutParams().height = layerContainerWidth;
            layerPortrait.setX(windowWidth + (topActionBarHeight / 2) - ((windowWidth / 2) + (layerContainerWidth / 2)));
            layerLandscape.getLayoutParams().width = layerContainerWidth;
            layerLandscape.getLayoutParams().height = layerContainerHeight;
            // The add button is 266 pixels with an offset of 13; the same ratios are used as on
            // tablets.
            int addBtnSize = layerContainerWidth * 2 / 3;
            int addBtnOffset = layerContainerWidth / 30;
            LinearLayout.LayoutParams btnAddNewLayerMarginParams = (LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams();
            btnAddNewLayerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, addBtnOffset / 2);
            btnAddNewLayer.getLayoutParams().height = addBtnSize;
            imAddNew.getLayoutParams().width = layerContainerWidth / 4;
            layerContainer.setPadding(0, addBtnOffset, 0, addBtnOffset);
            LinearLayout.LayoutParams bgLayerContainerMarginParams = (LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams();
            bgLayerContainerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, 0);
            bgLayerContainer.getLayoutParams().height = addBtnSize;
            bgBtnLayerVisible.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerVisible.getLayoutParams().height = addBtnSize / 3;
            bgImLayerVisible.getLayoutParams().width = addBtnSize / 6;
            bgBtnLayerSettings.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerSettings.getLayoutParams().height = addBtnSize / 3;
            bgImLayerSettings.getLayoutParams().width = addBtnSize / 6;

            // The adapter uses the same constructor arguments as on tablets, except that the sizes
            // come from the phone panel.
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this, layerManager.getLayerList(), windowWidth, windowHeight, layerContainerWidth,
                    addBtnSize, isTab, ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorSketchDeskDark), 1, layerSettingsDialog);
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);
            // This listener behaves the same as the tablet one: guarded selection, a delayed
            // restart of the ready callback, and visibility toggles split by layer type.
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                @Override
                public void onLayerAdded(View view, boolean isTextLayer) {
                    isDrawnOnce = true;
                    viewImageLayer = view;
                    addNewLayerDialog.showDialog(isLandscape, view, layerContainerWidth, false,
                            layerManager.getHasTextLayer(), isTextLayer);
                }

                @Override
                public void onLayerSelect(int selectedLayerIndexPara) {
                    isDrawnOnce = true;
                    if (selectedLayerIndex != selectedLayerIndexPara) {
                        layerManager.setSelectedLayerIndex(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        if (layerManager.getLayerModel(selectedLayerIndexPara).isDrawingLayer()) {
                            refreshTextLayerThumb();
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(selectedLayerIndexPara).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            disableTextView();
                        } else {
                            enableTextView();
                        }
                        new Handler().postDelayed(() -> selectedLayerIndex = selectedLayerIndexPara, 100);
                    }
                }

                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerIndex) {
                    isDrawnOnce = true;
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerIndex, isLandscape);
                    }
                }

                @Override
                public void onLayerVisibleClicked(int layerIndexPara) {
                    isDrawnOnce = true;
                    LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(layerIndexPara);
                    if (layerOptionsModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerOptionsModel.isImageLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;
        }

        // Restore the saved text layer of an existing artwork
        if (!isNewArtwork) {
            // Any exception while rebuilding the text layer is printed and skipped.
            // addExistingLayers still runs afterwards, so drawing layers load even if the text
            // restore fails.
            try {
                // Both the data model and its list are checked for null before use, since an older
                // save may have no text layer.
                if (saveArt.getTextLayerDataModels() != null &&
                        saveArt.getTextLayerDataModels().getTextLayerModel() != null) {
                    // A text layer entry is added only when the text view exists and at least one
                    // saved text item is present, so an empty list adds no layer.
                    if (textLayer != null && saveArt.getTextLayerDataModels().getTextLayerModel().size() > 0) {
                        // The index returned here addresses the new entry in every following call,
                        // including the selection made after the loop.
                        int index = layerManager.addNewLayer(2);
                        layerManager.getLayerModel(index).setLayerVisible(saveArt.getTextLayerDataModels().isVisibility());
                        layerManager.getLayerModel(index).setLayerOpacity(saveArt.getTextLayerDataModels().getTextLayerOpacity());
                        // The saved opacity is a percentage converted to 0–255. For example, 60
                        // gives 60 / 100 * 255 = 153.
                        int opacity = (int) (layerManager.getLayerModel(index).getLayerOpacity() / 100f * 255);
                        textLayerThumb.setTextBitmapOpacity(opacity);
                        textLayerThumb.setOpacity(opacity);
                        textLayer.setTextBitmapOpacity(opacity);
                        textLayer.setOpacity(opacity);
                        // The saved visibility flag decides whether the text container starts
                        // shown or hidden.
                        if (layerManager.getLayerModel(index).isLayerVisible()) {
                            textLayerContainer.setVisibility(View.VISIBLE);
                        } else {
                            textLayerContainer.setVisibility(View.GONE);
                        }
                        enableTextView();
                        if (saveArt.getTextLayerDataModels() != null) {
                            // For each saved item, the sticker path is resolved, the model and its
                            // id are recorded, and the image is decoded once. The same bitmap is
                            // then added to both the editable layer and its thumbnail.
                            for (int j = 0; j < saveArt.getTextLayerDataModels().getTextLayerModel().size(); j++) {
                                String stickerResPath = ResManager.getInstance(SketchDeskActivity.this).getNewStickerImagePath(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getTextImagePath(), saveArt);
                                textLayerModelArrayList.add(saveArt.getTextLayerDataModels().getTextLayerModel().get(j));
                                textLayer.addTextID(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getId());
                                // BitmapFactory.decodeFile returns null for a missing or
                                // unreadable file, and that null is passed to both addTextView
                                // calls.
                                Bitmap bitmap = BitmapFactory.decodeFile(stickerResPath);
                                textLayer.addTextView(bitmap, windowWidth, windowHeight, stickerResPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getId());
                                textLayerThumb.addTextView(bitmap, windowWidth, windowHeight, stickerResPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getId());
                                // The matrix is applied by loop position j. This relies on the
                                // j-th text view being the one added in this same pass, so
                                // addTextView must run first.
                                textLayer.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getTextsMatrix()), j);
                                textLayerThumb.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getTextsMatrix()), j);
                            }
                        }
                        // The thumbnail is refreshed once, after all items are placed, so it shows
                        // the full restored text layer.
                        refreshTextLayerThumb();
                        // The restored text layer becomes the selected layer in the activity, the
                        // manager and the adapter, which keeps all three indices in step.
                        selectedLayerIndex = index;
                        layerManager.setSelectedLayerIndex(index);
                        // The adapter is given the updated list after addNewLayer, so the new text
                        // row appears when the adapter is notified.
                        layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
                        layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The remaining saved layers are added after the text layer, and this call runs only
            // for existing artworks.
            addExistingLayers();
        }
        // Undo and clear start dimmed at 0.4 alpha, which shows there is nothing yet to undo or
        // clear.
        imUndo.setAlpha(0.4f);
        imClearCanvas.setAlpha(0.4f);
        btnAddNewLayer.setVisibility(View.GONE);
        // Runs last, so subscription-dependent changes act on the views after all sizing and layer
        // restoration are finished.
        refreshWithSubscription();
    }

    /*
     * Drives a sketching screen on top of a drawing engine reached through inherited methods. It
     * restores previously saved layers from the artwork's save folder, maps toolbar choices to engine
     * brush settings, and keeps undo, redo, ruler and layer thumbnail state in step with the engine.
     * Engine work is asynchronous, so steps are spaced with Handler delays, and a progress overlay
     * covers the canvas until the engine reports back in onCanvasReady or a timeout passes. Layer
     * state lives in layerManager and is mirrored into layerOptionsRecyclerAdapter, which must be
     * notified after each change so the layer list redraws. Engine callbacks are moved to the UI
     * thread with runOnUiThread before they touch views.
     */
    /*
     * One object receives the screen's long clicks, engine notifications, layer images, purchase
     * events and double taps.
     */

    // Restores saved drawing layers one at a time, then the background image layer if present.
    private void addExistingLayers() {
        // Unless layer0 exists, saved drawing layers are skipped and only the background file is
        // looked for.
        if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer0.png")) {
            if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + oldArtworkLayerID + ".png")) {

                // File 0 fills the layer already at index 0 instead of adding one. Each later file
                // adds a new layer with addNewLayer(0).
                if (oldArtworkLayerID == 0) {
                    layerManager.getLayerModel(0).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer0.png"));
                } else {
                    int layerID = layerManager.addNewLayer(0);
                    layerManager.getLayerModel(layerID).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + oldArtworkLayerID + ".png"));
                }

                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                oldArtworkLayerID++;

                // The next file is loaded by calling this method again after 500 ms. With files 0,
                // 1 and 2 present, three passes load them, and a fourth pass finds no file 3 and
                // moves on to the background or to setLayerData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addExistingLayers();
                    }
                }, 500);

            } else if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png")) {

                // The background is added as layer type 3 and flagged with setHasImageLayer, which
                // makes setLayerData apply the saved background settings to list entry 0.
                int layerID = layerManager.addNewLayer(3);
                layerManager.setHasImageLayer(true);
                layerManager.getLayerModel(layerID).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png"));
                setLayerData();
            } else {
                setLayerData();
            }
        } else {
            // On this path setLayerData runs only if a background file exists. With neither layer0
            // nor a background, saved opacity, visibility and selection are not applied.
            if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png")) {
                int layerID = layerManager.addNewLayer(3);
                layerManager.setHasImageLayer(true);
                layerManager.getLayerModel(layerID).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png"));
                setLayerData();
            }
        }
    }

    /**
     * Copies the saved opacity and visibility onto layers with matching ids, in both the list
     * model and the engine, then restores the selected layer.
     */
    private void setLayerData() {
        try {

            for (DrawingLayerModel drawingLayerModel : saveArt.getDrawingLayerModels()) {

                for (LayerOptionsModel layerOptionsModel : layerManager.getLayerList()) {

                    if (drawingLayerModel.getDrawingLayerId() == layerOptionsModel.getLayerID()) {
                        layerOptionsModel.setLayerOpacity(drawingLayerModel.getDrawingLayerOpacity());
                        layerOptionsModel.setLayerVisible(drawingLayerModel.getVisibility());
                        setLayerOpacity(layerOptionsModel.getEngineLayerIndex(), layerOptionsModel.getLayerOpacity());
                        setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), layerOptionsModel.isLayerVisible());
                    }
                }
            }

            // The background settings are written to list entry 0, so the image layer must be
            // first in the list when this runs.
            if (layerManager.getHasImageLayer()) {
                layerManager.getLayerList().get(0).setLayerVisible(saveArt.getBackgroundLayerModel().getVisibility());
                layerManager.getLayerList().get(0).setLayerOpacity(saveArt.getBackgroundLayerModel().getDrawingLayerOpacity());
                setBackgroundLayerVisibility(saveArt.getBackgroundLayerModel().getVisibility());
                setBackgroundLayerOpacity(saveArt.getBackgroundLayerModel().getDrawingLayerOpacity());
            }

            // A saved selection past the end of the list falls back to index 0. For example, saved
            // id 4 with three layers selects 0.
            if (saveArt.getSelectedLayerId() < layerManager.getLayerList().size()) {
                selectedLayerIndex = saveArt.getSelectedLayerId();
            } else {
                selectedLayerIndex = 0;
            }

            // For a drawing layer the ready callback is stopped while the engine switches layers,
            // then restarted 500 ms later.
            if (layerManager.getLayerModel(selectedLayerIndex).isDrawingLayer()) {
                stopReadyCallback();
                setActiveLayer(layerManager.getLayerModel(selectedLayerIndex).getEngineLayerIndex());
                new Handler().postDelayed(this::startReadyCallBack, 500);
                selectedDrawingLayerIndex = selectedLayerIndex;
            } else {
                // If the image layer at 0 is selected, the selection moves to index 1 in the list
                // only. The engine's active layer is not changed on this path.
                if (layerManager.getHasImageLayer()) {
                    if (selectedLayerIndex == 0) {
                        selectedLayerIndex = 1;
                        selectedDrawingLayerIndex = 1;
                    }
                } else if (layerManager.getLayerModel(selectedLayerIndex).isTextLayer()) {
                    enableTextView();
                }
            }

            layerManager.setSelectedLayerIndex(selectedLayerIndex);
            layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
            layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
            layerOptionsRecyclerAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * layerID is the engine's layer index, not the list id, so it is matched only against
     * getEngineLayerIndex of drawing layers.
     */
    @Override
    public void onLayerImageReady(Bitmap bitmap, int layerID) {

        runOnUiThread(() -> {
            try {
                for (LayerOptionsModel layerOptionsModel : layerManager.getLayerList()) {
                    if (layerOptionsModel.isDrawingLayer() && layerOptionsModel.getEngineLayerIndex() == layerID) {
                        layerOptionsModel.setLayerImage(bitmap);
                    }
                }
                layerOptionsRecyclerAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        });
    }

    /**
     * Builds a size-by-size rounded square with a 1-pixel white border. Both gradient stops are
     * deskColor, so the fill is flat.
     */
    private GradientDrawable seekBarThumb(int size) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{deskColor, deskColor});
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(30);
        gd.setSize(size, size);
        gd.setStroke(1, ContextCompat.getColor(this, R.color.colorWhite));
        return gd;
    }

    private void initTool() {
        selectedBrush = SharedPref.getInstance(this).getSelectedBrushID(0, 1);

        // The toolbar highlight is posted 500 ms later, while the brush options panel is updated
        // at once.
        new Handler().postDelayed(() -> setSelectedBrush(selectedBrush), 500);

        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

        showProgressDialog();
        // Particles, the engine brush and the first-run tool tips wait ENGINE_TOOL_INIT_DELAY
        // under the overlay. Failures are only printed, and then the overlay stays shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    enableParticles(false);

                    setSelectedBrushType(selectedBrush);

                    if (SharedPref.getInstance(SketchDeskActivity.this).getIsFirstTimeInSketchDesk()) {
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
     * Uses the same 0–13 numbering as setSelectedBrushType. An index outside that range highlights
     * nothing.
     */
    public void setSelectedBrush(int selectedBrush) {
        switch (selectedBrush) {
            case 0:
                penBrush.select();
                break;

            case 1:
                highlighterBrush.select();
                break;

            case 2:
                chalkBrush.select();
                break;

            case 3:
                neonBrush.select();
                break;

            case 4:
                pencilBrush.select();
                break;

            case 5:
                sprayBrush.select();
                break;

            case 6:
                watercolorBrush.select();
                break;

            case 7:
                progressiveBrush.select();
                break;

            case 8:
                inkPenBrush.select();
                break;

            case 9:
                fillBrush.select();
                break;

            case 10:
                eraser.select();
                break;

            case 11:
                fillBucket.select();
                break;

            case 12:
                smudgeBrush.select();
                break;

            case 13:
                angledHighlighterBrush.select();
                break;
        }
    }


    // Maps a tool index to the engine's brush type.
    public void setSelectedBrushType(int selectedBrush) {
        // Indices 11 and 12 set a flag and take the fill-bucket or smudge path instead of
        // setBrushType, so brushType keeps its previous value for them. Other indices map to
        // engine codes that need not match the index: index 2 gives 17.
        switch (selectedBrush) {
            case 0:
                brushType = 0;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 1:
                brushType = 2;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 2:
                brushType = 17;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 3:
                brushType = 8;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 4:
                brushType = 5;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 5:
                brushType = 7;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 6:
                brushType = 3;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 7:
                brushType = 15;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 8:
                brushType = 1;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 9:
                brushType = 9;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 10:
                brushType = 4;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;

            case 11:
                // This flag is only set here, so it stays true after another tool is picked unless
                // cleared elsewhere.
                isFillBucketSelect = true;
                selectFillBucket(3);
                setBrushAdjustmentOptions();
                break;

            case 12:
                isSmudgeSelect = true;
                selectSmudgeTool();
                setBrushAdjustmentOptions();
                // The smudge tool keeps the overlay up for a fixed 1000 ms, with no engine signal.
                showProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                }, 1000);
                break;

            case 13:
                brushType = 6;
                setBrushType(brushType);
                setBrushAdjustmentOptions();
                break;
        }
    }


    private void showProgressDialog() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressDialog() {
        // The visibility check avoids a needless layout change when the overlay is already gone.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        // Stops the ready callback on every call, even if the overlay was already hidden. Callers
        // that need callbacks again must restart them, as setLayerData and onResume do.
        stopReadyCallback();
    }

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
     * Closes the More panel first if it is open, restoring the icon tint.
     */
    private void setUndo(View v) {
        if (isMoreOptionShow) {
            topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = false;
        }

        // Thumbnail refresh is debounced: the pending task is cancelled and posted again 500 ms
        // out, so a burst of undos gives one refresh after the last one, while undoRedo still runs
        // 100 ms after each.
        refreshLayerThumbsHandler.removeCallbacks(refreshLayerTask);
        setUndoMethod();
        handler.postDelayed(undoRedo, 100);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);

        // On tablets an undo always reveals redo, since there is now something to redo.
        if (isTab) {
            btnRedo.setVisibility(View.VISIBLE);
        }
    }

    private void setRedo() {
        refreshLayerThumbsHandler.removeCallbacks(refreshLayerTask);
        setRedoMethod();
        handler.postDelayed(undoRedo, 100);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);

        if (isTab) {
            // Redo availability is read 200 ms after the redo, not at once. After the last redo
            // step canRedoMethod returns false and the button hides.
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
     * Shows the overlay before the switch. It stays up until hideProgressDialog runs, for example
     * from onCanvasReady.
     */
    private void setActiveLayer(int layerId) {
        showProgressDialog();
        setActiveLayerMethod(layerId);
    }

    private void addNewLayer(int layerId) {
        showProgressDialog();
        addNewLayerMethod(layerId);
    }

    /**
     * With nothing to undo, undo and clear fade to 40% opacity. Clear stays fully opaque when
     * isImportPhoto is set.
     */
    private void canUndoRedo() {
        if (canUndoMethod()) {
            imUndo.setAlpha(1.0f);
            imClearCanvas.setAlpha(1.0f);
        } else {
            imUndo.setAlpha(0.4f);
            imClearCanvas.setAlpha(0.4f);
            if (isImportPhoto) {
                imClearCanvas.setAlpha(1.0f);
            }
        }
    }

    /**
     * isRulerEnable mirrors the engine state, so each call flips the engine ruler and the button
     * highlight together.
     */
    private void enableRuler() {

        if (!isRulerEnable) {
            isRulerEnable = true;
            enableRulerMethod(true);
            ruler.select();
        } else {
            isRulerEnable = false;
            enableRulerMethod(false);
            ruler.deselect();
        }
    }

    private void export(int type) {
        ADEView.export(this, type);
    }

    /**
     * The argument is a list position. Text and image layers have no engine layer and are skipped.
     */
    private void refreshLayerThumb(int selectedLayerIndex) {
        LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(selectedLayerIndex);
        if (layerOptionsModel.isDrawingLayer()) {
            ADEView.refreshLayerThumb(this, layerOptionsModel.getEngineLayerIndex());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause in onPause, so the timer runs only while this screen is in front.
        StopWatchTimer.getInstance().resume();
        // The 1 s delay before restarting the ready callback applies only when returning from a
        // pause.
        if (onPause) {
            stopReadyCallback();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startReadyCallBack();
                }
            }, 1000);
        }

        DrawingDeskApplication.activityResumed();
        if (subscriptionManager != null) {
            subscriptionManager.refreshSubscription(this);
        }

        // An open text dialog gets its own resume call.
        if (textLayerDialog != null && textLayerDialog.isShowing()) {
            textLayerDialog.getOnResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause for onResume, and the overlay shown below covers the canvas until the
        // engine reports ready.
        onPause = true;
        StopWatchTimer.getInstance().pause();

        // Skips the overlay once the activity is destroyed, so views are not touched during
        // teardown.
        if (!isDestroyed()) {
            showProgressDialog();
        }
        DrawingDeskApplication.activityPaused();

    }

    /**
     * The engine's ready signal that ends the progress overlay started by showProgressDialog.
     * Hiding it also stops the ready callback.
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

    /*
     * Hosts a drawing canvas and keeps its floating toolbars, brush-adjustment bar and layer panel in
     * step with the user's strokes. Canvas callbacks arrive through onCanvasChange, which refreshes
     * layer thumbnails, saves the drawing on the UI thread after each stroke, and hides the bars
     * while drawing, bringing them back about two seconds after the stroke began. The is*Close and
     * isBarsShowing flags are shared state: hideBars and showBars read them to decide which panels
     * slide, and the per-panel show/hide methods set them. Zoom and pan callbacks mirror the canvas
     * transform onto the text layer, and exit or upload callbacks close the activity.
     */

    // event: 0 = touch down, 2 = touch up, 3 = zoom / multi-touch
    @Override
    public void onCanvasChange(int event) {

        isDrawnOnce = true;

        // On a hidden layer, only the dialog is shown: no thumbnail refresh, save or undoRedo
        // update happens for this event. OK makes the layer visible, Cancel keeps it hidden.
        if (!layerManager.getLayerVisibility(selectedLayerIndex)) {

            runOnUiThread(() -> confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE),
                    getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE),
                    getString(R.string.OK_TEXT),
                    getString(R.string.CANCEL_TEXT),
                    isLandscape, new SketchDeskLayerConfirmListener(SketchDeskActivity.this)));

        } else {
            if (event == 2) {
                if (requestedLayerForClear != -1) {
                    refreshLayerThumb(requestedLayerForClear);
                    requestedLayerForClear = -1;
                } else {
                    refreshLayerThumb(selectedLayerIndex);
                }

                // save JSON after each stroke
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJSON();
                    }
                });
            }
            // With the fill bucket the bars stay put; a progress dialog covers the fill instead,
            // shown 100 ms after touch-down unless a zoom started in that time.
            if (isFillBucketSelect) {
                if (event == 0) {
                    runOnUiThread(() -> new Handler().postDelayed(() -> {
                        if (!isZooming) {
                            showFillingProgressDialog();
                        }
                    }, 100));
                } else if (event == 2) {
                    runOnUiThread(() -> {
                        new Handler().postDelayed(() -> hideFillingProgressDialog(), 100);
                    });
                    isZooming = false;
                } else if (event == 3) {
                    isZooming = true;
                }
            } else {
                if (event == 0) {
                    if (!isFullScreen) {
                        // Recorded only outside full-screen mode, since the bar timing below is
                        // skipped there as well.
                        startCanvasClickTime = Calendar.getInstance().getTimeInMillis(); // time start canvas drawing
                        if (isBarsShowing) {
                            // The 100 ms delay lets a second finger arrive first; event 3 then
                            // sets isZooming and this hide is skipped.
                            runOnUiThread(() -> new Handler().postDelayed(() -> {
                                if (!isZooming) {
                                    hideBars(false);
                                }
                            }, 100));
                        }
                    }
                } else if (event == 2) {
                    runOnUiThread(() -> new Handler().postDelayed(() -> {
                        if (!isBarsShowing) {
                            if (!isFullScreen) {
                                // Elapsed time is measured inside the 100 ms delayed task.
                                // Example: touch-down at t=0 and this runs at 1500, so delay is
                                // 500 and the bars return 2000 ms after the stroke began; at 2300
                                // they show at once.
                                if (2000 < Calendar.getInstance().getTimeInMillis() - startCanvasClickTime) {
                                    runOnUiThread(() -> showBars(false));
                                } else {
                                    // Drops any earlier pending show, so quick successive strokes
                                    // keep pushing the reappearance back instead of stacking
                                    // shows.
                                    barDelayHandler.removeCallbacksAndMessages(null);
                                    long delay = 2000 - (((Calendar.getInstance().getTimeInMillis()) - startCanvasClickTime));
                                    delayShowBars(delay);
                                }
                            }
                        }
                    }, 100));
                    isZooming = false;
                } else if (event == 3) {
                    if (!isFullScreen) {
                        // Zooming brings the bars back straight away rather than waiting for
                        // touch-up.
                        runOnUiThread(() -> showBars(false));
                        isZooming = true;
                    }
                }
            }
            // Refreshes the undo/redo controls after every event on a visible layer.
            runOnUiThread(undoRedo);
        }

        // Runs for every event, including on a hidden layer, 150 ms later so that any bar
        // animations have started before open panels are resized.
        runOnUiThread(() -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isFullScreen) {
                    if (!isBrushOptionClose || !isLayerOptionClose) {
                        if (!isTab) {
                            if (!isLayerOptionClose) {
                                // Phone with the layer panel open: the panel is stretched from its
                                // current top margin down to the window height.
                                int topMargin = ((ViewGroup.MarginLayoutParams) layerContainer.getLayoutParams()).topMargin;
                                RelativeLayout.LayoutParams linearparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, windowHeight - topMargin);
                                linearparams.setMargins(0, topMargin, 0, 0);
                                layerContainer.setLayoutParams(linearparams);
                            }

                        } else {
                            if (!isBrushOptionClose) {
                                // Tablet with the brush-adjustment bar open: width is the
                                // five-hundred-dp dimension and height is the bar's own height,
                                // with ten-dp top and left margins.
                                RelativeLayout.LayoutParams barlayparams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.Five_hundred_dp), baContainer.getHeight());
                                barlayparams.setMargins((int) getResources().getDimension(R.dimen.ten_dp), (int) getResources().getDimension(R.dimen.ten_dp), 0, 0);
                                baContainer.setLayoutParams(barlayparams);
                            }

                        }

                    }
                }
            }
        }, 150));
    }

    private void delayShowBars(long delayTime) {
        // Posted on barDelayHandler so a later touch-up can cancel it with
        // removeCallbacksAndMessages.
        runOnUiThread(() -> barDelayHandler.postDelayed(() -> showBars(false), delayTime));
    }

    private void hideBars(boolean isFromSettings) {
        // Acts only when the auto-hide preference is on or the call comes from settings; otherwise
        // neither the bars nor isBarsShowing change.
        if (SharedPref.getInstance(this).getHasEnableSettingsAutoHideUI() || isFromSettings) {
            if (isBarsShowing) {
                if (!isFullScreen) {
                    if (isTab) {
                        topActionBar.startAnimation(SlidingOption.bottomToTopAnimation(topActionBar));
                        brushContainerBG.startAnimation(SlidingOption.rightToLeftAnimation(brushContainerBG));
                        // On a tablet an open panel slides out with the bars only when exactly one
                        // of the two panels is open.
                        if (!isBrushOptionClose && isLayerOptionClose) {
                            baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
                        } else if (!isLayerOptionClose && isBrushOptionClose) {
                            layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
                        }
                    } else {
                        topActionBarPhone.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarPhone));
                        brushContainerBG.startAnimation(SlidingOption.leftToRightAnimationRight(brushContainerBG));

                        // The brush bar is animated out but isBrushOptionClose stays false, so
                        // showBars slides it back in.
                        if (!isBrushOptionClose) {
                            baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
                        }
                        // The phone layer panel is closed for good here: icon tint reset and flag
                        // set, so showBars does not restore it.
                        if (!isLayerOptionClose) {
                            imLayers.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                            layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
                            isLayerOptionClose = true;
                        }

                    }
                }
            }
            isBarsShowing = false;
        }
    }

    private void showBars(boolean isFromSettings) {
        if (SharedPref.getInstance(this).getHasEnableSettingsAutoHideUI() || isFromSettings) {
            if (!isBarsShowing) {
                if (!isFullScreen) {
                    if (isTab) {
                        topActionBar.startAnimation(SlidingOption.topToBottomAnimation(topActionBar));
                        brushContainerBG.startAnimation(SlidingOption.leftToRightAnimation(brushContainerBG));

                        // Mirrors hideBars; on a phone the layer panel is not restored because
                        // hideBars already marked it closed.
                        if (!isBrushOptionClose && isLayerOptionClose) {
                            baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));

                        } else if (!isLayerOptionClose && isBrushOptionClose) {
                            layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
                        }
                    } else {
                        topActionBarPhone.startAnimation(SlidingOption.leftToRightAnimation(topActionBarPhone));
                        brushContainerBG.startAnimation(SlidingOption.rightToLeftAnimationRight(brushContainerBG));

                        if (!isBrushOptionClose) {
                            baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
                        }

                    }
                }
            }
            isBarsShowing = true;
        }
    }

    private void hideBrushAdjustmentBar() {
        // Both branches run the same slide animation; only the icon tint and isBrushOptionClose
        // differ from showBrushAdjustmentBar.
        imBrushAdjustments.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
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
        // On a phone the brush container moves with the layer panel; on a tablet only the layer
        // panel slides.
        if (!isTab) {
            brushContainerBG.startAnimation(SlidingOption.rightToLeftAnimationRight(brushContainerBG));
        }
        layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
        isLayerOptionClose = true;
    }

    private void showLayerAdjustmentBar() {
        imLayers.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        if (!isTab) {
            brushContainerBG.startAnimation(SlidingOption.leftToRightAnimationRight(brushContainerBG));
        }
        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
        isLayerOptionClose = false;
    }

    @Override
    public void onCanvasZoomPan(float[] transformedValues, int actionType) {
        // Reads transformedValues as [0] x translation, [1] y translation, [2] scale, and copies
        // them onto the text layer so text follows the canvas.
        textLayer.setScaleX(transformedValues[2]);
        textLayer.setScaleY(transformedValues[2]);
        textLayer.setTranslationX(transformedValues[0]);
        textLayer.setTranslationY(transformedValues[1]);

        // Text scale is 11/16 of the zoom, clamped at 1. Example: zoom 2.0 gives 1.375; zoom 1.2
        // gives 0.825, raised to 1. Any zoom below about 1.45 gives 1.
        scaleFactor = 11f * transformedValues[2] / 16f;
        if (scaleFactor < 1) {
            scaleFactor = 1;
        }
        textLayer.setTextScaleFactor(scaleFactor);

    }

    @Override
    public void onCanvasExit() {
        // Layer opacity is set before the activity closes.
        setLayerOpacity(0, 100);
        runOnUiThread(() -> {
            // Skips finish if the activity is already destroyed, since this task may run after
            // teardown.
            if (!isDestroyed()) {
                finish();
            }
        });
    }

    private void uploadArtworkIntoHuaweiCloud() {
        // Without a network the warning is shown and nothing is uploaded; otherwise the progress
        // HUD opens first and the four-argument overload uploads saveArt.
        if (!NetworkConnectivity.isNetworkAvailable(SketchDeskActivity.this)) {
            NetworkConnectivity.showWarning(SketchDeskActivity.this, isLandscape, windowWidth, windowHeight, isTab);
        } else {
            showProgressHudDialog(getResources().getString(R.string.SYNCING));
            uploadArtworkIntoHuaweiCloud(saveArt, windowWidth, windowHeight, isTab);
        }
    }

    private void showProgressHudDialog(String title) {
        // Does nothing when the HUD was never created.
        if (progressHudDialog != null) {
            progressHudDialog.showDialog(isLandscape, title);
        }
    }

    private void hideProgressHudDialog(boolean isUploaded) {
        if (progressHudDialog != null) {
            progressHudDialog.dismissDialog(isUploaded);
        }
    }

    /**
     * On success the HUD is dismissed with true and the activity finishes through
     * finishWithResult; the failure path below finishes with no result.
     */
    @Override
    public void onArtworkUploadSuccess() {
        runOnUiThread(() -> {
            hideProgressHudDialog(true);
            finishWithResult();
        });


    }

    @Override
    public void onArtworkUploadFailed() {
        runOnUiThread(() -> {
            hideProgressHudDialog(false);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Resets every toolbar icon to its default drawable.
     */
    private void deselectButtons() {
        imLayers.setImageResource(R.drawable.dd_btn_layers);
        imBrushAdjustments.setImageResource(R.drawable.dd_btn_brush_adjustment);
        imSettings.setImageResource(R.drawable.dd_btn_settings);
        imLetters.setImageResource(R.drawable.dd_btn_letters);
        imShapes.setImageResource(R.drawable.dd_btn_shape);
    }

    /*
     * Drives the sketch desk toolbar: one click handler dispatches on the tapped view's id to pick
     * brushes, open or close the adjustment and layer bars, open dialogs, and start saving or
     * exporting. Every brush button runs the same sequence: deselect the previous brush by its old
     * selectedBrush slot, highlight the new view, store the new brushType and slot, then pass them to
     * setBrushType and ddDrawingTools and refresh the adjustment options. Premium tools first check
     * isSubscribed and configManager.isSKDUnlock(). When both are false, the tap calls
     * createFirebaseLogForBrush and shows the subscription dialog instead of changing the tool. Fields
     * such as selectedBrush, brushType, the bar-closed flags and isLandscape are shared by all
     * branches and read on every tap.
     */
    /*
     * Acts as the click, long-click, notifier, purchase and double-tap callback target for the desk.
     * The views used by onViewClicked are bound by ButterKnife and stay null until binding has run.
     */

    /*Dialogs*/

    @OnClick({2131364181, 2131362936, 2131362439, 2131364112, 2131364183, 2131364574, 2131365161, 2131364275,
            2131363237, 2131362775, 2131362733, 2131362777, 2131364548, 2131361909, 2131364345, 2131362063, 2131362142,
            2131362335, 2131362171, 2131362047, 2131362275, 2131362109, 2131362172, 2131362278, 2131362140, 2131362042,
            2131362141, 2131362037, 2131362228, 2131362043, 2131362157, 2131362055, 2131362249})
    @Optional
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; an id without a matching case does nothing.
        switch (view.getId()) {
            case R.id.angledHighlighterBrush:
                // Locked unless the user is subscribed or the tool is unlocked through config. A
                // locked tap never changes the current selection.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("angledHighlighterBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    // The slot check makes a second tap on the active brush a no-op. Order matters
                    // here: deselectSelectedBrush must receive the old slot before selectedBrush
                    // is overwritten, and setSelectedBrushOptions must receive the new one.
                    if (selectedBrush != 13) {
                        deselectSelectedBrush(selectedBrush);
                        angledHighlighterBrush.select();
                        brushType = 6;
                        selectedBrush = 13;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;

            case R.id.btnBAClose:
                // Restores the neutral icon tint and marks the brush bar closed, so the next
                // btnBrushAdjustments tap opens it again.
                imBrushAdjustments.setColorFilter(ContextCompat.getColor(SketchDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                hideBrushAdjustmentBar();
                isBrushOptionClose = true;
                break;
            case R.id.btnBack:

                // Only a canvas that has been drawn on prompts before leaving; the dialog callback
                // receives the chosen button as an int.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT),
                            getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                            v -> {
                                switch (v) {
                                    // Save and quit: clears the sync flag, exports with mode 5,
                                    // remembers the tool and finishes at once. The size is cast to
                                    // int, so a size of 12.7 is stored as 12.
                                    case 1: {
                                        isSaveAndSync = false;
                                        export(5);
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        finishWithResult();
                                        break;
                                    }
                                    // Save and sync: sets the sync flag and remembers the tool
                                    // before export(10). This branch does not call
                                    // finishWithResult itself.
                                    case 2: {
                                        isSaveAndSync = true;
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        export(10);
                                        break;
                                    }
                                }
                            });
                } else {
                    // A new artwork that was never drawn on is removed from the saved artworks
                    // before leaving, so no empty entry is kept.
                    if (isNewArtwork)
                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteArtwork(saveArt);
                    finishWithResult();
                }

                break;
            case R.id.btnBrushAdjustments:
                // The brush and layer bars are mutually exclusive: opening one first hides the
                // other if it is open. Each flag is true while its bar is closed.
                if (isBrushOptionClose) {
                    if (!isLayerOptionClose)
                        hideLayerAdjustmentBar();
                    showBrushAdjustmentBar();
                } else {
                    hideBrushAdjustmentBar();
                }
                break;
            case R.id.btnClearCanvas:
                // The labels are passed as NO and then YES. Only pressedButton 2 starts the clear;
                // any other value leaves the canvas unchanged.
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int pressedButton) {
                        switch (pressedButton) {
                            case 2: {
                                // Stores the current time, so the stored value differs from any
                                // value written before this clear. The progress dialog is shown
                                // before export(6) starts.
                                SharedPref.getInstance(SketchDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                showProgressDialog();
                                export(6);
                                // After the clear starts, the redo dialog's clear action is turned
                                // off and the dialog is closed.
                                redoDialog.setClearEnable(false);
                                redoDialog.dismissDialog();
                            }
                        }
                    }
                });
                break;

            case R.id.btnColorPicker:
                if (isTab) {
                    // The isShowing check stops a second tap from showing the palette twice. The
                    // previous colour is set after the dialog is shown.
                    if (colorPaletteTabDialog != null && !colorPaletteTabDialog.isShowing()) {
                        colorPaletteTabDialog.showDialog(false, btnColorPicker);
                        colorPaletteTabDialog.setPreviouslySelectedColor(selectedColor);
                    }
                } else {
                    if (colorPalettePhoneDialog != null && !colorPalettePhoneDialog.isShowing()) {
                        colorPalettePhoneDialog.showDialog(isLandscape);
                        colorPalettePhoneDialog.setPreviouslySelectedColor(selectedColor);
                    }
                }
                break;
            case R.id.btnExport:
                // Tints the export icon with the desk colour, then starts export with mode 0.
                imExport.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                export(0);
                break;
            case R.id.btnFullScreen:
                // Hides the bars, then slides the expand button in: from the right on tablets, and
                // left to right on phones.
                hideBars(true);
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimation(btnFullScreenExpand));
                }
                isFullScreen = true;
                break;
            // Clears isFullScreen first, plays the reverse of the entry animation, and then brings
            // the bars back.
            case R.id.btnFullScreenExpand:
                isFullScreen = false;
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimation(btnFullScreenExpand));
                }
                showBars(true);

                break;
            case R.id.btnGallery:
                // Passes the orientation, the subscription state and this session's artwork record
                // to the gallery.
                myArtworksDialog.showDialog(isLandscape, isSubscribed, saveArt);
                break;
            case R.id.btnImageLayer:
                if (isTab) {
                    // The popup width is an eighth of the window on tablets and a sixth on phones,
                    // so a width of 1200 gives 150 or 200. layerManager reports whether a text
                    // layer already exists.
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 8, false,
                            layerManager.getHasTextLayer(), true, Gravity.CENTER_HORIZONTAL, Gravity.TOP, true);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 6, false,
                            layerManager.getHasTextLayer(), true, Gravity.CENTER_HORIZONTAL, Gravity.TOP, true);
                }
                break;
            case R.id.btnLayers:
                if (isLayerOptionClose) {
                    if (!isBrushOptionClose)
                        hideBrushAdjustmentBar();
                    showLayerAdjustmentBar();
                } else {
                    hideLayerAdjustmentBar();
                }
                break;
            case R.id.btnLetters:
                // Passes the current number of text layers; the second argument is true on phones.
                textLayerDialog.showDialog(textLayerModelArrayList.size(), !isTab);
                break;
            case R.id.btnPremium:
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                }
                break;
            case R.id.btnRedo:
                setRedo();
                break;
            case R.id.btnSettings:
                Intent intent;
                if (isTab)
                    intent = new Intent(SketchDeskActivity.this, SettingsActivityTab.class);
                else
                    intent = new Intent(SketchDeskActivity.this, SettingsActivityPhone.class);
                // REORDER_TO_FRONT brings an existing settings activity in the task to the front
                // instead of stacking a new one. Request code 8765 identifies its result when it
                // returns.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isLandscape", isLandscape);
                startActivityForResult(intent, 8765);
                overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);
                break;
            case R.id.btnShapes:
                // Tints the shapes icon with the desk colour before the dialog opens, the same way
                // export tints its icon.
                imShapes.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                shapesContentDialog.showDialog(isLandscape, isSubscribed);
                break;
            case R.id.btnUndo:
                setUndo(view);
                break;
            // Chalk, eraser, pen and pencil skip the premium check and go straight to the slot
            // guard. For example, going from pen (slot 0) to chalk deselects slot 0, selects
            // chalk, then sets brushType 17 and selectedBrush 2.
            case R.id.chalkBrush:
                if (selectedBrush != 2) {
                    deselectSelectedBrush(selectedBrush);
                    chalkBrush.select();
                    brushType = 17;
                    selectedBrush = 2;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.eraser:
                if (selectedBrush != 10) {
                    deselectSelectedBrush(selectedBrush);
                    eraser.select();
                    brushType = 4;
                    selectedBrush = 10;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.fillBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("fillBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 9) {
                        deselectSelectedBrush(selectedBrush);
                        fillBrush.select();
                        // The fill brush uses 9 for both brushType and slot, but most brushes use
                        // different values (watercolor is 3 and slot 6), so each must be set
                        // separately.
                        brushType = 9;
                        selectedBrush = 9;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.fillBucket:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("fillBucket");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    // The fill bucket sets no brushType. Instead it raises isFillBucketSelect and
                    // calls selectFillBucket(3) before the options are pushed.
                    if (selectedBrush != 11) {
                        deselectSelectedBrush(selectedBrush);
                        fillBucket.select();
                        selectedBrush = 11;
                        isFillBucketSelect = true;
                        selectFillBucket(3);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.highlighterBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("highlighterBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 1) {
                        deselectSelectedBrush(selectedBrush);
                        highlighterBrush.select();
                        brushType = 2;
                        selectedBrush = 1;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.inkPenBrush:

                // Follows the same premium gate: a locked tap logs "inkPenBrush" and offers the
                // subscription, leaving slot 8 unselected.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("inkPenBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 8) {
                        deselectSelectedBrush(selectedBrush);
                        inkPenBrush.select();
                        brushType = 1;
                        selectedBrush = 8;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.neonBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("neonBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 3) {
                        deselectSelectedBrush(selectedBrush);
                        neonBrush.select();
                        brushType = 8;
                        selectedBrush = 3;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.penBrush:
                if (selectedBrush != 0) {
                    deselectSelectedBrush(selectedBrush);
                    penBrush.select();
                    brushType = 0;
                    selectedBrush = 0;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.pencilBrush:
                if (selectedBrush != 4) {
                    deselectSelectedBrush(selectedBrush);
                    pencilBrush.select();
                    brushType = 5;
                    selectedBrush = 4;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.progressiveBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("progressiveBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 7) {
                        deselectSelectedBrush(selectedBrush);
                        progressiveBrush.select();
                        brushType = 15;
                        selectedBrush = 7;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;

            // The ruler never changes selectedBrush. Every unlocked tap calls enableRuler, even if
            // the ruler is already on.
            case R.id.ruler:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("ruler");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    enableRuler();
                }

                break;
            case R.id.smudgeBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("smudgeBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                    // The locked branch breaks here, so the progress dialog below appears only
                    // when the tool is unlocked.
                    break;
                } else {
                    if (selectedBrush != 12) {
                        deselectSelectedBrush(selectedBrush);
                        smudgeBrush.select();
                        selectedBrush = 12;
                        // Like the bucket, smudge sets its own flag and calls its own tool method
                        // instead of setting a brushType.
                        isSmudgeSelect = true;
                        selectSmudgeTool();
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                // Shown on every unlocked tap, even when smudge was already selected. It is hidden
                // after 1000 ms by a Handler tied to the calling thread's looper, which is the
                // main thread for a click.
                showProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();

                    }
                }, 1000);
                break;
            case R.id.sprayBrush:
                // Spray and watercolor use the same premium gate and slot guard as the other paid
                // brushes; spray uses slot 5 with brushType 7.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("sprayBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 5) {
                        deselectSelectedBrush(selectedBrush);
                        sprayBrush.select();
                        brushType = 7;
                        selectedBrush = 5;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.watercolorBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("watercolorBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 6) {
                        deselectSelectedBrush(selectedBrush);
                        watercolorBrush.select();
                        brushType = 3;
                        selectedBrush = 6;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
        }
    }

    /*
     * Runs the sketch desk drawing screen: it keeps the selected brush's adjustment state and maps the
     * size and opacity seek bars (0 to 100) onto each brush's own value ranges. It also drives a
     * preview thumbnail that shows size and opacity while a bar is dragged. Each call to
     * setBrushAdjustmentOptions reads the brush options from DDDrawingTools and reattaches the
     * seek-bar listeners, which write changes back to the model and to the remembered-tools store. The
     * more-options panel state is shared between the more button and the undo long-press. Three exit
     * paths set an activity result, reset zoom and leave the canvas.
     */
    // Sketch desk screen: view bindings, state fields, the brush size and opacity controls,
    // and the flows that return a result when the canvas is left.

    /**
     * Shows the progress dialog on the UI thread and stores a CrashedArtwork(false) record, then
     * after a delay sets result 3393 with the is_from_skd flag, resets zoom and exits the canvas.
     */
    private void finishWithResult() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            SharedPref mSharedPref = SharedPref.getInstance(SketchDeskActivity.this);
            mSharedPref.saveCrashedArtwork(new CrashedArtwork(false));
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the runnable runs 3000 ms later, outside the surrounding try, so its
            // exceptions are not turned into the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("is_from_skd", true);
                    setResult(3393, intent);
                    resetZoom();
                    exitCanvas();
                }
            }, 3000);
        } catch (Exception ex) {
            Toast.makeText(SketchDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same delayed flow as finishWithResult, but the result code is the caller's DeskID and the
     * intent carries only an empty extras bundle.
     */
    private void finishWithResultOpenUserGuide(int DeskID) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            SharedPref mSharedPref = SharedPref.getInstance(SketchDeskActivity.this);
            mSharedPref.saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle extras = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    setResult(DeskID, intent);
                    resetZoom();
                    exitCanvas();
                }
            }, 3000);
        } catch (Exception ex) {
            Toast.makeText(SketchDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Sets result 240 with the artwork path and desk id from dto and exits at once, with no delay;
     * the progress dialog is only requested after exitCanvas. A null dto throws inside the try and
     * ends in the toast, with no result set.
     */
    private void finishWithOpenNewArtWork(SaveArt dto) {
        try {
            Intent intent = new Intent();
            intent.putExtra("previous_artwork", dto.getArtworkPath());
            intent.putExtra("deskID", dto.getDeskId());
            setResult(240, intent);
            resetZoom();
            exitCanvas();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });

        } catch (Exception ex) {
            Toast.makeText(SketchDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Optional
    @OnClick(R.id.btnMore)
    void onMoreClickPhone(View view) {
        int id = view.getId();
        if (id == R.id.btnMore) {
            if (isMoreOptionShow) {
                //hide more option here and also applied animation here
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;

            } else {
                //show more option here and also applied animation here
                topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = true;
            }
        }
    }

    /**
     * If the more panel is open, a long-press on undo only closes it; otherwise undo is tinted and
     * the redo dialog opens. A long-press on undo is consumed; other views return false.
     */
    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        if (id == R.id.btnUndo) {
            if (isMoreOptionShow) {
                //hide more option here and also applied animation here
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;
            } else {
                imUndo.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                redoDialog.showDialog(view,isDrawnOnce,isNewArtwork,isLandscape);
            }
            return true;
        }
        return false;
    }
    /**
     * Loads the selected brush's options and pushes size, colour and opacity to the brush, syncs
     * the palette dialogs, converts the values to 0–100 seek positions, enables each bar per the
     * brush's flags, loads the preview thumbnail and reattaches both listeners.
     */
    private void setBrushAdjustmentOptions() {
        if (!isSmudgeSelect) {
            ddBrushOptionsModel = ddDrawingTools.getSelectedBrushOptions();
            if (!isFillBucketSelect) {
                // The fill bucket keeps its own size, so its size is not pushed here.
                setBrushSize((int) ddBrushOptionsModel.getCurrentSize());
            }
            setBrushColor(ddBrushOptionsModel.getBrushColor());
            setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());
            if (isFillBucketSelect) {
                selectFillBucket(3);
            }

            if (colorPaletteTabDialog != null) {
                colorPaletteTabDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());
            }

            if (colorPalettePhoneDialog != null) {
                colorPalettePhoneDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());
            }

            int sizeProgress, opacityProgress;
            // Taken once per isFirstTimeOpen, and only when the remember-tool setting is on;
            // otherwise the model's own current values are used.
            if (isFirstTimeOpen && SharedPref.getInstance(SketchDeskActivity.this).getHasEnableSettingsRememberToolColor()) {
                isFirstTimeOpen = false;
                setBrushOpacity(ddRememberTools.getBrushOpacity());
                setBrushSize(ddRememberTools.getBrushSize());
                // apply the remembered values again once the brush has settled
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBrushOpacity(ddRememberTools.getBrushOpacity());
                        setBrushSize(ddRememberTools.getBrushSize());
                    }
                }, 300);
                // Position is the value's share of the range, e.g. minimum 2, maximum 52,
                // remembered size 27: (27 − 2) / (52 − 2) × 100 = 50, shown as "50%".
                sizeProgress = (int) ((ddRememberTools.getBrushSize() - ddBrushOptionsModel.getMinimumSize()) / (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize()) * 100.0);
                tvBrushSize.setText(sizeProgress + "%");

                opacityProgress = (int) ((ddRememberTools.getBrushOpacity() - ddBrushOptionsModel.getOpacityMinimumValue()) / (ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue()) * 100.0);
                tvBrushOpacity.setText(opacityProgress + "%");

                // Writes the remembered values into the model so the listeners and later
                // remember-saves start from them.
                ddBrushOptionsModel.setOpacityCurrentValue(ddRememberTools.getBrushOpacity());
                ddBrushOptionsModel.setCurrentSize(ddRememberTools.getBrushSize());
            } else {
                setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());
                sizeProgress = (int) ((ddBrushOptionsModel.getCurrentSize() - ddBrushOptionsModel.getMinimumSize()) / (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize()) * 100.0);
                tvBrushSize.setText(sizeProgress + "%");

                opacityProgress = (int) ((ddBrushOptionsModel.getOpacityCurrentValue() - ddBrushOptionsModel.getOpacityMinimumValue()) / (ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue()) * 100.0);
                tvBrushOpacity.setText(opacityProgress + "%");
            }
            // The bars are positioned before this call's listeners are attached below; a listener
            // left from an earlier call is still attached at this point and reads the already
            // updated model field.
            seekBarSize.setProgress(sizeProgress);
            seekBarOpacity.setProgress(opacityProgress);
            // Brushes that disallow adjustment get a disabled bar and grey icons, but their
            // progress is still shown.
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
            // -1 marks a brush without a preview thumbnail; the previous image is then left in
            // place.
            if (ddBrushOptionsModel.getBrushPreviewThumbID() != -1) {
                Glide.with(this).load(Integer.valueOf(ddBrushOptionsModel.getBrushPreviewThumbID())).into(imBrushOption);
            }
            imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
            // Starts the preview at its minimum width; changeBrushPreviewSize below widens it to
            // match sizeProgress.
            imBrushOption.getLayoutParams().width = ddBrushOptionsModel.getMinPreviewSize();

            changeBrushPreviewSize(sizeProgress);
            // Maps progress back onto the brush range, e.g. minimum 2, maximum 52, progress 50: 2
            // + 0.5 × 50 = 27. The brush gets the truncated int, the model keeps the float, and
            // the size/opacity pair is saved for remembering on every change, including
            // programmatic setProgress calls.
            seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    float brushSizeValue;
                    float gap = (float) (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize());
                    brushSizeValue = (float) (ddBrushOptionsModel.getMinimumSize() + ((progress / 100f) * gap));
                    setBrushSize((int) brushSizeValue);
                    ddBrushOptionsModel.setCurrentSize(brushSizeValue);
                    tvBrushSize.setText(progress + "%");
                    changeBrushPreviewSize(progress);
                    ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The preview card is visible only between touch start and touch stop on
                    // either bar.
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
                    // Same mapping for opacity, e.g. minimum 0.1, maximum 1.0, progress 40: 0.1 +
                    // 0.4 × 0.9 = 0.46, which goes to the brush, the model and the preview alpha.
                    float opacityGap = (float) (ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue());
                    float opacityValue = (float) (ddBrushOptionsModel.getOpacityMinimumValue() + ((progress / 100f) * opacityGap));
                    setBrushOpacity(opacityValue);
                    System.out.println("SEEKBAR_VALUE seekBarOpacity " + opacityValue);
                    ddBrushOptionsModel.setOpacityCurrentValue(opacityValue);
                    tvBrushOpacity.setText(progress + "%");
                    changeBrushPreviewOpacity(progress, ddBrushOptionsModel);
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
        } else {
            // Smudge leaves the previous listeners and values in place but blocks both bars.
            setSizeSeekBarEnable(false);
            setOpacitySeekBarEnable(false);

        }
    }

    /**
     * Interpolates the thumbnail width between the brush's preview bounds, e.g. minimum 40,
     * maximum 120 at 50 percent: 40 + 80 × 0.5 = 80 pixels; requestLayout is needed for the new
     * width to take effect.
     */
    private void changeBrushPreviewSize(double percentage) {
        double realValue = (((ddBrushOptionsModel.getMaxPreviewSize() - ddBrushOptionsModel.getMinPreviewSize()) * (percentage / 100))) + ddBrushOptionsModel.getMinPreviewSize();
        int size = (int) realValue;
        imBrushOption.getLayoutParams().width = size;
        imBrushOption.requestLayout();
    }

    /**
     * Uses the opacity range of the model passed in, not the field, and applies the result
     * directly as view alpha, e.g. range 0.1–1.0 at 40 percent gives alpha 0.46.
     */
    private void changeBrushPreviewOpacity(float percentage, DDBrushOptionsModel ddBrushOptionsModel) {
        double realOpacityValue = (((ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue()) * (percentage / 100))) + ddBrushOptionsModel.getOpacityMinimumValue();
        float realValue = (float) realOpacityValue;
        imBrushOption.setAlpha(realValue);
    }

    /**
     * Enabling or disabling the bar also recolours its slider icon and brush-size icon so the
     * disabled state is visible; setOpacitySeekBarEnable below does the same for opacity.
     */
    private void setSizeSeekBarEnable(boolean isEnable) {
        if (isEnable) {
            seekBarSize.setEnabled(true);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            seekBarSize.setEnabled(false);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setOpacitySeekBarEnable(boolean isEnable) {
        if (isEnable) {
            seekBarOpacity.setEnabled(true);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            seekBarOpacity.setEnabled(false);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Clears the fill bucket and smudge flags first, then visually deselects the tool with the
     * given index, 0 for the pen through 13 for the angled highlighter.
     */
    private void deselectSelectedBrush(int brushID) {
        isFillBucketSelect = false;
        isSmudgeSelect = false;
        switch (brushID) {
            case 0:
                penBrush.deselect();
                break;
            case 1:
                highlighterBrush.deselect();
                break;
            case 2:
                chalkBrush.deselect();
                break;
            case 3:
                neonBrush.deselect();
                break;
            case 4:
                pencilBrush.deselect();
                break;
            case 5:
                sprayBrush.deselect();
                break;
            case 6:
                watercolorBrush.deselect();
                break;
            case 7:
                progressiveBrush.deselect();
                break;
            case 8:
                inkPenBrush.deselect();
                break;
            case 9:
                fillBrush.deselect();
                break;
            case 10:
                eraser.deselect();
                break;
            case 11:
                fillBucket.deselect();
                break;
            case 12:
                smudgeBrush.deselect();
                break;
            case 13:
                angledHighlighterBrush.deselect();
                break;
            // Indexes outside 0–13 deselect nothing, though both flags have already been cleared.
            default:
                break;
        }
    }

    /*
     * Part of the sketch desk screen that takes a rendered canvas bitmap and turns it into saved
     * output, while keeping the layer list, the text layer and the artwork record in step and tracking
     * subscription state. A bitmap arrives through onImageReady with an action code. Each branch runs
     * on the UI thread and may flatten the visible text layer over the bitmap with overlay and
     * viewToBitmap. It then writes thumb.png and the artwork JSON through saveThumbnail and saveJSON
     * before exporting, closing, saving to the gallery or starting an upload. The saveArt record,
     * layerManager and textLayerModelArrayList are shared by all these paths, so createNewArtwork must
     * run before any save, and clearCanvas rebuilds them for a blank page. Every subscription callback
     * ends in refreshWithSubscription, which rereads the stored status and updates the premium button
     * and dialogs.
     */

    @Override
    public void onImageReady(Bitmap bitmap, int action) {

        // Clears the text layer's controllers before any branch below takes a snapshot of it.
        textLayer.removeAllControllers();

        // Action codes handled: 0 export, 5 save state only, 6 clear, 7 gallery save, 10 cloud
        // upload. Any other code does nothing beyond clearing the controllers.
        if (action == 0) {
            // Export
            if (exportDialog != null) {
                runOnUiThread(() -> {

                    // The text is flattened in only when the layer manager reports a text layer,
                    // that layer exists and it is visible. In every other case the canvas bitmap
                    // is used as it is.
                    Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null &&
                            layerManager.getTextLayer().isLayerVisible() ? overlay(bitmap, viewToBitmap(textLayer)) : bitmap;

                    exportDialog.showDialog(combinedImage, isLandscape, 1, new SketchDeskContinueListener(SketchDeskActivity.this));
                });
            }
        } else if (action == 6) {
            // Clear
            runOnUiThread(() -> {
                //MARK:Save thumbnail
                Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible() ?
                        overlay(bitmap, viewToBitmap(textLayer)) : bitmap; //Combining texts and image on paint view
                saveThumbnail(combinedImage);
                saveJSON();
                // The thumbnail and the JSON are both written before the new artwork and the clear
                // are posted 500 ms later.
                new Handler().postDelayed(new SketchDeskNewArtworkRunnable(SketchDeskActivity.this), 500);
            });
        } else if (action == 7) {
            // Save into gallery
            runOnUiThread(() -> {

                // Here the thumbnail is rewritten only when a text layer exists, so without one
                // the previous thumb.png stays on disk, unlike in actions 5, 6 and 10.
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null) {
                    if (layerManager.getTextLayer().isLayerVisible()) {
                        Bitmap combineImage = overlay(bitmap, viewToBitmap(textLayer));
                        saveThumbnail(combineImage);
                    } else {
                        saveThumbnail(bitmap);
                    }

                }

                saveJSON();
                // The gallery copy is built from the canvas bitmap alone, without the text
                // overlay, and gets a watermark only when isHasWatermark returns true.
                saveDrawingIntoGallery(isHasWatermark() ? imageWithWatermark(bitmap, windowWidth, isTab) : bitmap);
                showSavedToast(isLandscape);

            });
        } else if (action == 5) {
            runOnUiThread(() -> {
                textLayer.removeAllControllers();

                //MARK:Save thumbnail
                Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible() ? overlay(bitmap, viewToBitmap(textLayer)) : bitmap;
                saveThumbnail(combinedImage);
                saveJSON();
            });
        } else if (action == 10) {
            // Upload on cloud

            runOnUiThread(() -> {
                // This progress dialog stays up until setupUploadProcess hides it after its 2000
                // ms delay.
                showProgressDialog();
                textLayer.removeAllControllers();

                //MARK:Save thumbnail
                Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null &&
                        layerManager.getTextLayer().isLayerVisible() ? overlay(bitmap, viewToBitmap(textLayer)) : bitmap;
                saveThumbnail(combinedImage);
                saveJSON();

                setupUploadProcess();
            });
        }
    }

    private void setupUploadProcess() {
        // Waits 2000 ms, then uploads if a user ID is stored. Otherwise it opens the sign-in
        // screen for a result under request code 2345.
        new Handler().postDelayed(() -> {
            hideProgressDialog();

            if (SharedPref.getInstance(this).getUserID() != null) {
                uploadArtworkIntoHuaweiCloud();

            } else {
                startActivityForResult(new Intent(SketchDeskActivity.this, NewSignInActivity.class), 2345);

            }
        }, 2000);

    }

    /**
     * Order matters here: the artwork of type 1 is created first, its path becomes the save path
     * before setDocumentPath runs, and the crash record stores that same path. saveArt must be set
     * before saveJSON or saveThumbnail can run.
     */
    final void createNewArtwork() {
        saveArt = SavedArtworksManager.getInstance(this).createArtwork(1);
        setSavePath(saveArt.getArtworkPath());
        setDocumentPath();
        initCrashedData();
    }

    private void saveJSON() {
        // Copies each text's current on-screen matrix into its model, so the saved positions match
        // what the user sees.
        if (textLayer != null && layerManager.getTextLayer() != null) {
            if (textLayerModelArrayList.size() != 0) {
                for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                    textLayerModelArrayList.get(i)
                            .setTextsMatrix(MatrixConverter.matrixToSaveMatrix(textLayer.getTextMatrix().get(i)));
                }
            }
            if (layerManager.getHasTextLayer()) {
                saveArt.setTextLayerDataModels(new TextLayerDataModel(layerManager.getTextLayer().getLayerOpacity(),
                        layerManager.getTextLayer().isLayerVisible(), textLayerModelArrayList));
            }
        }

        if (layerManager.getHasImageLayer()) {
            DrawingLayerModel backgroundLayerModel = new DrawingLayerModel();
            // Background opacity and visibility are always read from entry 0 of the layer list, so
            // the image layer is taken to sit at index 0.
            backgroundLayerModel.setDrawingLayerOpacity(layerManager.getLayerList().get(0).getLayerOpacity());
            backgroundLayerModel.setVisibility(layerManager.getLayerList().get(0).isLayerVisible());
            saveArt.setBackgroundLayerModel(backgroundLayerModel);
        }

        saveArt.setSelectedLayerId(layerManager.getSelectedLayerIndex());

        // Only drawing layers that are not flagged last are stored, each with its ID, opacity and
        // visibility, in list order. For example, a list with two drawing layers, a text layer and
        // a last-flagged entry yields two models.
        ArrayList<DrawingLayerModel> drawingLayerModels = new ArrayList<>();
        for (int i = 0; i < layerManager.getLayerList().size(); i++) {
            LayerOptionsModel layerOptionsModel = layerManager.getLayerList().get(i);
            if (!layerOptionsModel.isLast() && layerOptionsModel.isDrawingLayer()) {
                drawingLayerModels.add(new DrawingLayerModel(layerOptionsModel.getEngineLayerIndex(),
                        layerOptionsModel.getLayerOpacity(), layerOptionsModel.isLayerVisible()));
            }
        }
        saveArt.setDrawingLayerModels(drawingLayerModels);

        // The backup flag is switched on at the first save and is never switched off here.
        if (!saveArt.isBackupArtworkEnable()) {
            saveArt.setIsBackupArtworkEnable(true);
        }
        SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
    }

    private void saveThumbnail(Bitmap bitmap) {
        // Remove a thumbnail stored under the misspelled file name
        File oldThumbFile = new File(saveArt.getArtworkPath(), "tumb.png");
        if (oldThumbFile.exists()) {
            oldThumbFile.delete();
        }

        File artworkDir = new File(saveArt.getArtworkPath());
        File thumbFile = new File(artworkDir, "thumb.png");
        if (thumbFile.exists()) {
            thumbFile.delete();
        }
        // After the delete this check is true unless the delete failed.
        if (!thumbFile.exists()) {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(thumbFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output. Write
            // failures are only printed, which can leave the thumbnail missing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void clearCanvas() {

        // Resets both the live text layer and its thumbnail copy, and drops every text model.
        if (textLayer != null) {
            textLayer.removeAllViews();
            textLayer.initView();
            textLayerModelArrayList = new ArrayList<>();
        }

        if (textLayerThumb != null) {
            textLayerThumb.removeAllViews();
            textLayerThumb.initView();
        }


        imUndo.setAlpha(0.4f);
        imClearCanvas.setAlpha(0.4f);

        if (isTab) btnRedo.setVisibility(View.GONE);

        // saveJSON writes text data only while a text layer exists, so the stored texts are
        // emptied here or the old ones would stay in the record.
        saveArt.setTextLayerDataModels(new TextLayerDataModel());

        if (layerOptionsRecyclerAdapter != null) {


            // A fresh LayerManager replaces the old one only when the adapter exists. The adapter
            // selection and both index fields then go back to 0.
            layerManager = new LayerManager(this);

            layerOptionsRecyclerAdapter.setSelectedLayer(0);
            layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
            layerOptionsRecyclerAdapter.notifyDataSetChanged();
            selectedLayerIndex = 0;
            selectedDrawingLayerIndex = 0;
        }


        bgLayerContainer.setVisibility(View.GONE);
        removeOverlayStencil();
        removeBackground();
        clear();
        resetZoom();
        setBrushType(brushType);
        isDrawnOnce = false;
        isNewArtwork = true;
        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
        setBrushAdjustmentOptions();
        enableParticles(false);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500L);
        // The ready callback is stopped before the engine layer is reset to 0 and restarted 500 ms
        // afterwards.
        stopReadyCallback();

        setActiveLayer(0);
        new Handler().postDelayed(this::startReadyCallBack, 500L);
    }


    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // The result takes bmp1's size and config. bmp2 is drawn at the origin at its own size, so
        // any part of it beyond bmp1 is cut off. For example, a 1080x720 canvas with a 1080x720
        // text snapshot lines up pixel for pixel.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }


    /**
     * MARK: TEXT LAYER Enable and disable
     */
    private void enableTextView() {
        // Makes the background, the container and the layer take touches, brings the controllers
        // to the front and unlocks the texts.
        isEnableTextView = true;
        textLayerVisibilityClickBG.setClickable(true);
        textLayerVisibilityClickBG.setFocusable(true);
        textLayerContainer.setClickable(true);
        textLayerContainer.setFocusable(true);
        textLayer.setFocusable(true);
        textLayer.setClickable(true);

        textLayer.setControllersToFront();
        textLayer.unlockTexts();

    }

    private void disableTextView() {
        // Reverses enableTextView, then locks the stickers and removes the controllers so the
        // texts cannot be edited.
        isEnableTextView = false;
        textLayerVisibilityClickBG.setClickable(false);
        textLayerVisibilityClickBG.setFocusable(false);
        textLayerContainer.setClickable(false);
        textLayerContainer.setFocusable(false);

        textLayer.setClickable(false);
        textLayer.setFocusable(false);

        textLayer.lockStickers();
        textLayer.removeAllControllers();
    }

    public Bitmap viewToBitmap(View view) {
        // Always uses the window size whatever the view's size. ARGB_8888 keeps transparency, so
        // areas with no text stay clear when the snapshot is laid over the canvas.
        Bitmap bitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * MARK: TEXT LAYER Make Thumbnail of TextLayerOnly
     */

    private void refreshTextLayerThumb() {
        try {
            // Type 2 is the same type addNewTextLayer passes to addNewLayer. An exception from
            // this lookup is caught here, but the delayed block runs later, outside this try.
            int textLayerIndex = layerManager.getLayerIndexes(2);
            new Handler().postDelayed(() -> {
                // After 100 ms the thumbnail copies the live text matrices. The layer's image is
                // replaced only when that entry is not a drawing layer.
                textLayerThumb.setTextMatrices(textLayer.getTextMatrix());
                if (!layerManager.getLayerModel(textLayerIndex).isDrawingLayer()) {
                    textLayerThumb.removeControllers();
                    layerManager.getLayerModel(textLayerIndex).setLayerImage(viewToBitmap(textLayerThumb));
                }
                layerOptionsRecyclerAdapter.notifyDataSetChanged();

            }, 100);
        } catch (Exception e) {
            System.out.println("TEXT_ERROR  " + e.getMessage());
            e.printStackTrace();
        }


    }


    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // refreshWithSubscription overwrites this value at once from SharedPref, so the stored
        // status wins over the extra.
        isSubscribed = ((Intent) arg).getBooleanExtra("isSubscribed", false);
        refreshWithSubscription();
    }

    private void refreshWithSubscription() {
        try {
            isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
            if (exportDialog != null) exportDialog.setIsSubscribed(isSubscribed);
            // The premium button is hidden while subscribed, and an open subscription dialog is
            // dismissed only in that case.
            if (isSubscribed) btnPremium.setVisibility(View.GONE);
            else btnPremium.setVisibility(View.VISIBLE);

            if (isSubscribed)
                if (subscriptionDialog != null) subscriptionDialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addImageLayer(Bitmap croppedBitmap) {
        // Type 3 adds an image layer at full opacity. The engine's active layer is set to 0 while
        // the adapter highlights row 1, and the list scrolls to the top after 200 ms.
        int addedLayerIndex = layerManager.addNewLayer(3);
        layerManager.getLayerModel(addedLayerIndex).setLayerImage(croppedBitmap);
        layerManager.getLayerModel(addedLayerIndex).setLayerOpacity(100);
        disableTextView();
        setActiveLayer(0);

        new Handler().postDelayed(this::startReadyCallBack, 500L);
        selectedLayerIndex = 1;

        layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
        layerOptionsRecyclerAdapter.setSelectedLayer(1);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> {
            layerOptionsLinearLayoutManager.scrollToPosition(0);
        }, 200L);


    }


    private void addNewDrawingLayer() {
        // The new drawing layer is selected in the manager, the adapter and selectedLayerIndex,
        // then added to the engine under the engine index its model holds.
        int addedLayerIndex = layerManager.addNewLayer(0);

        layerManager.setSelectedLayerIndex(addedLayerIndex);

        layerOptionsRecyclerAdapter.setSelectedLayer(addedLayerIndex);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        selectedLayerIndex = addedLayerIndex;

        //MARK:Adding new DDSDK Layer with drawing layers
        addNewLayer(layerManager.getLayerModel(addedLayerIndex).getEngineLayerIndex());

        //MARK: Refresh text layer thumb.. If text Layer exist it will refresh it thumb..

        refreshTextLayerThumb();

        disableTextView();

        new Handler().postDelayed(() -> {
            // The 200 ms delay lets the adapter refresh before the list scrolls to the new last
            // row.
            layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1);
        }, 200L);
    }

    private void addNewTextLayer() {
        int addedLayerIndex;
        // Only one text layer is kept. When it exists, the second-to-last entry is reused, for
        // example index 3 in a list of 5, and the dialog opens with the current number of texts.
        if (layerManager.getHasTextLayer()) {
            addedLayerIndex = layerManager.getLayerList().size() - 2;
        } else {
            addedLayerIndex = layerManager.addNewLayer(2);
        }
        layerManager.setSelectedLayerIndex(addedLayerIndex);
        layerOptionsRecyclerAdapter.setSelectedLayer(addedLayerIndex);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        selectedLayerIndex = addedLayerIndex;
        textLayerDialog.showDialog(textLayerModelArrayList.size(), false);

        new Handler().postDelayed(() -> {
            layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1);
        }, 200L);


    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult result) {

        // The first product that qualifies sets the status to true and stops the loop. Every
        // product that does not qualify before that writes false and refreshes again. With
        // products A and B, where only B qualifies, the status goes false and then true.
        for (String prodId : com.dortedex.drawingdesk.constants.Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(result, prodId)) {
                this.isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                this.isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    @Override
    public void updateXploreSubscriptionStatus(boolean isSubscribed) {
        // The status is taken directly from the callback and stored before refreshing.
        this.isSubscribed = isSubscribed;
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    /**
     * Save app unintentional failure related data like the artwork path
     */
    private void initCrashedData() {

        // Records the crash flag, the current artwork path and type 1, the same type
        // createNewArtwork passes to createArtwork.
        CrashedArtwork crashedArtwork = new CrashedArtwork(true, saveArt.getArtworkPath(), 1);

        SharedPref.getInstance(SketchDeskActivity.this).saveCrashedArtwork(crashedArtwork);
    }

    /*
     * Runs a step-by-step tooltip tour over the sketch desk's controls. showToolTips builds an ordered
     * list of ToolTipModel entries, each pairing a string with a target view and a gravity; the
     * anchors and gravities differ between tablet and phone layouts. It hands the list to a
     * ToolTipDialog and highlights the current target view. The dialog listener then moves to the next
     * tip or skips the tour. Finishing or skipping both reset the shared tour index, clear the
     * open-tour flag and clear the first-time flag in SharedPref. The in-app purchase callback and the
     * two log helpers have empty bodies.
     */

    /**
     * The body is empty and super is not called, so the superclass back handling never runs here.
     */
    @Override
    public void onBackPressed() {


    }


    private void showToolTips() {
        // On phones this runs before any tip is built: it rotates to landscape, animates the
        // more-options bar in and tints imMore.
        if (!isTab) {
            rotateLandscape();
            isMoreOptionShow = false;
            topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));

            imMore.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = true;
            isOPenToolTip = true;
        }
        // List order is tour order; both branches add nine entries, so the counter text passed to
        // the dialog reads "1/9". The export and import entries take 0 as their first argument,
        // while every other entry takes 3.
        ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();
        if (isTab) {
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_START_DRAWING), btnClearCanvas, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.MY_DRAWINGS), btnGallery, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_BRUSH), brushContainer, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_TEXT_TOOL), btnLetters, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_COLOR_PALETTE), btnColorPicker, Gravity.LEFT));


        } else {
            // Same nine tips in the same order as the tablet list, but most use LEFT gravity, and
            // the brush tip anchors on the scroll view rather than brushContainer.
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_START_DRAWING), btnClearCanvas, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.MY_DRAWINGS), btnGallery, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_BRUSH), brushContainerScrollView, Gravity.RIGHT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_TEXT_TOOL), btnLetters, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, this.getString(R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, this.getString(R.string.SKD_TOOL_TIP_COLOR_PALETTE), btnColorPicker, Gravity.RIGHT));
        }

        // The dialog gets the whole list, and the highlight border is set on the current tip's
        // view before the dialog shows it.
        final ToolTipDialog toolTipDialog = new ToolTipDialog(this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);
        (toolTipModel.get(selectedPositionForUserGuide).getSelectedView()).setBackgroundResource(R.layout.tool_tip_border_sketch_desk_tab);
        toolTipDialog.showDialog(toolTipModel.get(selectedPositionForUserGuide).getSelectedView(), toolTipModel.get(selectedPositionForUserGuide).getToolName(), null, "1/" + toolTipModel.size(), this.getString(R.string.SKIP), isLandscape,
                new ToolTipDialog.ToolTipDialogListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        // btnClearCanvas is the first entry in both lists, so every button press
                        // drops its highlight. Any id other than 2 or 3 does nothing more.
                        btnClearCanvas.setBackgroundResource(0);
                        // 3: next tip
                        if (buttonId == 3) {
                            // With nine tips, the last index is 8, so at position 8 the tour ends;
                            // otherwise it advances.
                            if (selectedPositionForUserGuide >= toolTipModel.size() - 1) {
                                toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(0);
                                toolTipDialog.dismissDialog();
                                isOPenToolTip = false;
                                selectedPositionForUserGuide = 0;
                                // The first-time flag is written only while it is still true, so
                                // completing the tour marks the sketch desk as seen.
                                if (SharedPref.getInstance(SketchDeskActivity.this).getIsFirstTimeInSketchDesk()) {
                                    SharedPref.getInstance(SketchDeskActivity.this).settIsFirstTimeInSketchDesk(false);

                                }
                            } else {
                                // Incrementing first makes index minus one the tip just left. For
                                // example, going from 2 to 3 removes the border from tip 2's view
                                // and puts it on tip 3's view, after the dialog has been told the
                                // new position.
                                selectedPositionForUserGuide++;
                                toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                                toolTipModel.get(selectedPositionForUserGuide - 1).getSelectedView().setBackgroundResource(0);
                                toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(R.layout.tool_tip_border_sketch_desk_tab);
                            }
                        // 2: skip the guide
                        } else if (buttonId == 2) {
                            // Skip removes the current highlight, resets the index, calls
                            // canUndoRedo and clears the same flags as finishing the tour.
                            toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(0);
                            selectedPositionForUserGuide = 0;
                            canUndoRedo();
                            isOPenToolTip = false;
                            if (SharedPref.getInstance(SketchDeskActivity.this).getIsFirstTimeInSketchDesk()) {
                                SharedPref.getInstance(SketchDeskActivity.this).settIsFirstTimeInSketchDesk(false);

                            }
                        }
                    }
                }, 1);
    }

    /**
     * Receives the purchase product list, which is ignored here.
     */
    @Override
    public void showProducts(List<ProductInfo> productInfoList) {

    }

    private void createFirebaseLogForLayer() {
    }

    /**
     * Takes a brush name, but the body is empty, so calls have no effect.
     */
    private void createFirebaseLogForBrush(String brush) {
    }
}
