/*
 * Runs the photo editing screen. A photo is loaded from one of three sources: a bundled default,
 * an imported or picked image, or the PNG files of a saved artwork. It is scaled to the surface
 * bounds and shown on an EditingSurface with a BaseView behind it, while sticker, text and drawing
 * layers sit above in containers sized to the surface bitmap. onCreate picks the layout by device
 * type, builds the text tool and layer list, then the dialogs, and a delayed runnable pushes the
 * scaled photo into the views once sizes are known. Filters run through GPUImage in changeEffect,
 * keyed by the same index as the thumbnail list from saveEffectThumbs, and come back through
 * applyFilteredBitmap. Shared bitmaps, layer order, effect position and fill mode are written by
 * processImage as PNG files plus a PhotoDeskSaveModel, and subscription status from SharedPref or
 * purchase callbacks is pushed to adapters and dialogs by refreshWithSubscription.
 */
package com.dortedex.drawingdesk.ui.photodesk;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.brush.BrushType;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.PhotoDeskConstants;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.PhotoDeskSaveModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.guidemanager.GuideManager;
import com.dortedex.drawingdesk.managers.guidemanager.GuideView;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.model.ToolTipModel;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogPhotoDesk;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.DrawingLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.LiveEffectDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLayerSelectedRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImageHalfToneFilter;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImagePixelationFilter2;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImagePolkaDotFilter;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImageZoomBlur;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.model.LiveEffectsModel;
import com.dortedex.drawingdesk.ui.photodesk.model.NormalEffectModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.BaseView;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.stickerlayer.BitmapUtils;
import com.dortedex.stickerlayer.StickerLayer;
import com.edmodo.cropper.CropImageView;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.importviewlib.utils.Constants;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.TextOperationListener;
import com.example.texttoollayer.model.TextToolLayerModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.example.texttoollayer.utils.CenterSmoothScroller;
import com.example.texttoollayer.view.TextToolView;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

// Photo editing desk: builds the layer list and its touch helper, restores a saved artwork or
// loads a default photo, and sizes the action bar, surface and side views for tablet or phone.
/**
 * Photo editing screen: hosts the drawing canvas, a wrap-around colour picker, normal and live
 * effect panels, layers, export and the side "more" bar. Three flags (isClickEffectButton,
 * isClickLiveEffectButton, isClickDrawingToolButton) record which tool is active; initIconColor
 * clears all three before one is set again.
 *
 * Photo editing screen that wires the editing surface, the drawing canvas, the photo picker and
 * the subscription flow to a set of dialogs it builds in initDialog.
 */
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner, PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback, PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {


    /**
     * Matches the literal 13 tested in onActivityResult. There, a non-null result Intent's Uri is
     * loaded through Picasso into the target field, which then treats the bitmap as a new photo.
     */
    public static final int RESULT_LOAD_IMAGE = 13;
    private static final int RECURSIVE_TIME = 60000;
    /**
     * Matches the literal 12 tested in onActivityResult, where the image behind mUri is read from
     * the content resolver, resized and scaled to the surface bounds, and installed through
     * changeImage.
     */
    private static final int CAMERA_REQUEST = 12;
    private static final int GALLERY_REQUEST = 45646;
    private static final int CONTENT_REQUEST = 1234;

    /**
     * Renders the full-size photo with the filter chosen in changeEffect. applyFilteredBitmap
     * reads its output. It is created in onCreate after initPhotoDeskLayout and initDialog have
     * run.
     */
    GPUImage gpuImage;

    /**
     * Vertical manager for pictureEffectRecycleView; initSideRecycleView replaces it with a new
     * instance each time the normal effect list is rebuilt.
     */
    public LinearLayoutManager linearLayoutManager;


    /**
     * Holds drawingLayout. It is one of the three layer containers that changeLayerPosition
     * reorders, and it is resized to the surface bitmap's width and height so strokes line up with
     * the photo.
     */
    @BindView(R.id.drawingContainer)
    FrameLayout drawingContainer;
    @BindView(R.id.photoDeskLayersContainer)
    FrameLayout photoDeskLayersContainer;
    @BindView(R.id.drawingLayout)
    DrawingCanvas drawingLayout;
    /**
     * Holds stickerLayerLayout. It is resized to the surface bitmap and raised or lowered by
     * changeLayerPosition according to where the sticker entry (id 0) sits in layersList.
     */
    @BindView(R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    @BindView(R.id.stickerLayerLayout)
    StickerLayer stickerLayerLayout;
    /**
     * Holds textLayerLayout. It is resized to the surface bitmap and ordered by
     * changeLayerPosition according to where the text entry (id 1) sits in layersList.
     */
    @BindView(R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    @BindView(R.id.textLayerLayout)
    TextLayer textLayerLayout;
    /**
     * Parent of the EditingSurface. changeImage empties it and adds a freshly built surface with
     * the shared surfaceParams, so any view added here besides the surface is removed on each new
     * photo.
     */
    @BindView(R.id.surfaceContainer)
    RelativeLayout surfaceContainer;
    /**
     * Parent of the BaseView drawn behind the surface. initPhotoDeskLayout gives it a dark
     * background, and changeImage swaps the BaseView it contains.
     */
    @BindView(R.id.surfaceContainerBase)
    RelativeLayout surfaceContainerBase;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    /**
     * Shows the layer entries of layersList. Its ItemTouchHelper lets the user drag rows to change
     * which layer is drawn on top.
     */
    @BindView(R.id.layerSelectRecycleView)
    RecyclerView layerSelectRecycleView;
    /**
     * Wrap-around colour list for the drawing brush. initDrawingLayer sets it up with a snap
     * helper and a scroll listener that picks the middle visible colour.
     */
    @BindView(R.id.colorPickerRecycleView)
    RecyclerView colorPickerRecycleView;


    @BindView(R.id.colorIndicator)
    LinearLayout colorIndicator;
    /**
     * Triggers clearAllEffects. It starts unclickable and becomes clickable in actionUpListener
     * after the first edit.
     */
    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.btnHeart)
    RelativeLayout btnHeart;
    @BindView(R.id.imHeart)
    ImageView imHeart;
    @BindView(R.id.btnMagicStick)
    RelativeLayout btnMagicStick;
    @BindView(R.id.imMagicStick)
    ImageView imMagicStick;
    @BindView(R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(R.id.imLayers)
    ImageView imLayers;
    @BindView(R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(R.id.imGallery)
    ImageView imGallery;
    /**
     * Ordered layer entries with ids 0 (sticker), 1 (text) and 2 (drawing), as mapped by
     * changeLayerPosition. Index 0 is the top layer, and readyToPublish stacks the exported image
     * in the same order. The code reads indexes 0 to 2, so the list needs three entries.
     */
    ArrayList<LayerListModel> layersList;
    /**
     * Posts setInitBitmap 500 ms after onCreate; created there, so it is null until then.
     */
    private Handler handler;

    @BindView(R.id.SideActionBarPhotoDeskTab)
    RelativeLayout SideActionBarPhotoDeskTab;
    @BindView(R.id.topActionBarPhotoDeskTab)
    RelativeLayout topActionBarPhotoDeskTab;
    @BindView(R.id.btnMore)
    RelativeLayout btnMore;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(R.id.imPremium)
    ImageView imPremium;
    @BindView(R.id.btnFrame)
    RelativeLayout btnFrame;
    @BindView(R.id.imFrame)
    ImageView imFrame;
    @BindView(R.id.btnDrawing)
    RelativeLayout btnDrawing;


    @BindView(R.id.btnText)
    RelativeLayout btnText;

    @BindView(R.id.btnExport)
    RelativeLayout btnExport;

    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imColorIndicator)
    View imColorIndicator;
    @BindView(R.id.btnSettings)
    RelativeLayout btnSettings;

    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.btnPhoto)
    RelativeLayout btnPhoto;

    @BindView(R.id.imPhoto)
    ImageView imPhoto;

    @BindView(R.id.btnBack)
    RelativeLayout btnBack;

    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.viewImHeart)
    ImageView viewImHeart;
    @BindView(R.id.viewImMagicStick)
    ImageView viewImMagicStick;
    @BindView(R.id.viewImLayer)
    ImageView viewImLayer;
    @BindView(R.id.viewImMore)
    ImageView viewImMore;


    @BindView(R.id.guideView)
    GuideView guideView;

    @BindView(R.id.pictureEffectRecycleViewContainer)
    RelativeLayout pictureEffectRecycleViewContainer;

    @BindView(R.id.pictureEffectRecycleView)
    RecyclerView pictureEffectRecycleView;
    @BindView(R.id.containerBackButtonAndMyArtWork)
    LinearLayout containerBackButtonAndMyArtWork;

    /**
     * Side panel that btnMore slides in and out with SlidingOption animations; isMoreOptionShow
     * records whether it is currently shown.
     */
    @BindView(R.id.sideActionBarMoreLayout)
    LinearLayout sideActionBarMoreLayout;
    /**
     * Window size from SharedPref, or the display size if SharedPref throws. Most view sizes,
     * thumbnail sizes and layer snapshot bitmaps are derived from these two values.
     */
    public int windowWidth;
    public int windowHeight;
    /**
     * Effect names from R.array.effects_name. saveEffectThumbs reads indexes 0 to 20, so the array
     * needs at least 21 entries.
     */
    String[] title;
    /**
     * Bounds that incoming photos are scaled into, computed in initPhotoDeskLayout. On a 1920 by
     * 1200 tablet they come to 1280 by 960 (two thirds of the width, four fifths of the height).
     * Both stay 0 until that method reaches the device branch.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * Replaced in onCreate by MyDevice.isTab before initView chooses between the tablet and phone
     * layouts.
     */
    private boolean isTab = true;
    private DrawingLayerDialog drawingLayerDialog;


    /**
     * Separate GPUImage used only by saveEffectThumbs to render small thumbnails, so building the
     * list does not replace the image or filter held by gpuImage.
     */
    GPUImage mGpuImage;
    /**
     * Shared photo picker, created in onCreate with the window size; it reports back through
     * onPhotoReady and onPhotoFailed.
     */
    private ImportViewBase importViewBase;

    /**
     * Shows a photo behind the surface and receives each filtered bitmap from applyFilteredBitmap.
     * changeImage replaces it together with the surface.
     */
    private BaseView baseView;
    /**
     * Artwork record whose folder receives every PNG written by savePhotoDeskArtwork. It comes
     * from the intent for new work, from SavedArtworksManager for saved work, and is replaced by
     * createArtwork when a new photo starts fresh work.
     */
    private SaveArt art;
    /**
     * Main editing view. It is created in initPhotoDeskLayout and replaced in changeImage, so any
     * object given the surface earlier keeps a reference to the instance that existed at that
     * time.
     */
    private EditingSurface surface;
    /**
     * Thumbnail models rebuilt as a new list by every saveEffectThumbs call. Entry i matches case
     * i of changeEffect, so adding an effect means adding it in both places.
     */
    ArrayList<NormalEffectModel> normalEffectModel;
    ArrayList<LiveEffectsModel> liveEffectsModels;
    private PhotoDeskEffectAdapter photoDeskEffectAdapter;

    /**
     * Photo as imported, before any filter. changeImage copies it into bitmapOriginal, and
     * switching full fill off puts it back on the surface.
     */
    private Bitmap bitmapCroped;
    /**
     * Latest filtered bitmap, set by applyFilteredBitmap. It is saved as edited.png and shown
     * full-frame when full fill is switched on.
     */
    private Bitmap bitmapEdited;

    /**
     * Unfiltered photo scaled to the surface bounds. changeEffect filters this bitmap, and
     * processImage saves it as original.png.
     */
    private Bitmap bitmapOriginal;

    /**
     * Last sticker picked from a content dialog. The guide dismiss listener adds it again at
     * window size and then clears it.
     */
    private Bitmap stickerBitmap;
    private String stickerPath;
    private String stickerPathThumb;
    private Bitmap frameBitmap;
    /**
     * True while sideActionBarMoreLayout is slid in. initIconColor leaves the More icon tinted
     * while this is set.
     */
    private boolean isMoreOptionShow = false;
    /**
     * Last effect id passed to changeEffect. The camera result and importImage reapply it after a
     * new photo is installed.
     */
    private int curFilter;
    /**
     * Effect id most recently requested through requestChangeEffect; changeImage sets it back to
     * 0.
     */
    private int effectId;
    /**
     * Posts applyFilteredBitmap and the delayed follow-up of importImage; created in onCreate.
     */
    private Handler pHandler;
    /**
     * Current screen orientation state as tracked by the orientation listener, passed to nearly
     * every dialog so it lays itself out to match.
     */
    private boolean isLandscape = true;
    private boolean isClickOPenDialogSelectLayer = false;
    private CustomAlertDialog alertDialog;
    /**
     * Read from the "newArtwork" extra in initPhotoDeskLayout. When true, the artwork comes from
     * the intent and is deleted if the user leaves without editing. When false, it is loaded by id
     * and its files are restored.
     */
    private boolean isNewArtwork = true;
    private PhotoDeskLiveEffectAdapter photoDeskLiveEffectAdapter;
    /**
     * Subscription state. refreshWithSubscription reloads it from SharedPref, and the subscription
     * dialog and purchase callbacks set it before storing it there.
     */
    private boolean isSubscribed = false;
    private boolean isSelectPuctureEfect = true;
    private boolean isClickEffectButton = false;
    private boolean isClickLiveEffectButton = false;
    private boolean isClickDrawingToolButton = false;
    /**
     * Set the first time the drawing layer row is tapped; on that first tap selectedColorBrush is
     * reset to colour index 7 after the canvas colour has been set.
     */
    private boolean isClickDrawingToolButtonFirst = false;
    private CropImageView cropImageView;
    /**
     * Snaps the colour picker so a single swatch settles in place after each fling; attached in
     * initDrawingLayer.
     */
    final SnapHelper snapHelper = new LinearSnapHelper();

    private MyArtworksDialog myArtworksDialog;
    /**
     * When true, the chosen filter covers the whole photo (changeEffect puts the filtered bitmap
     * straight on the surface). It is saved in PhotoDeskSaveModel and restored for saved artworks.
     */
    private boolean isFullFill = false;
    private String filename;
    /**
     * Set by actionUpListener after any edit. Opening the More panel then shows the undo icon in
     * white.
     */
    private boolean canClear = false;
    private SimpleDateFormat dateFormat;
    private Uri mUri;

    //Drawing Color Picker
    private PhotoDeskColorPickerRecycleViewAdapter photoDeskColorPickerRecycleViewAdapter;
    /**
     * Set once the normal effect dialog has been opened. importImage turns full fill off only when
     * this is true.
     */
    private boolean isShowNormalEffectDialog = false;

    /**
     * Highlight colour for the active toolbar icon, also passed to the picker and content dialogs.
     */
    private int deskColor = Color.parseColor("#A252CF");
    private int PhotoDeskSelectedColor = Color.parseColor("#A252CF");
    /**
     * Hex string taken from photoDeskConstants.getColors() and parsed with Color.parseColor on
     * every brush change. It is first assigned in initPhotoDeskLayout, before any click handler
     * can read it.
     */
    private String selectedColorBrush;
    private NormalEffectSettingsDialog normalEffectSettingsDialog;

    /**
     * Adapter over layersList. Its click callback opens the sticker dialog, text dialog or drawing
     * dialog, and drag moves are reported to it.
     */
    private PhotoDeskLayerSelectedRecycleViewAdapter photoDeskLayerSelectedRecycleViewAdapter;

    int textTouchID = 0;
    /**
     * Text models kept in the same order as the text views in textLayerLayout. processImage pairs
     * entry k with textLayerLayout.getTextMatrix().get(k), so the two must hold the same number of
     * items.
     */
    ArrayList<TextLayerModel> textLayerModels = new ArrayList<>();
    TextToolView textToolView;
    Bitmap textThumb;
    /**
     * Dialog for creating and editing text items. Its OK callback saves the rendered text and adds
     * it to the layer.
     */
    private TextLayerDialog addTextToolDialog;

    /**
     * Live brush layer decoded from a saved artwork's liveBrush.png. It is merged into the next
     * save and restored when live effects are cleared on a saved artwork.
     */
    private Bitmap oldArtWorkLiveBrush;
    private Bitmap oldArtWorkOriginal;
    private Bitmap oldArtWorkEdited;
    /**
     * Set from the back dialog. When true, finishActivity uploads the artwork (or asks the user to
     * sign in) instead of finishing.
     */
    private boolean isSaveAndSync = false;

    private AddNewImageLayerDialog addNewImageLayerDialog;
    private AddNewLayerDialogPhotoDesk addNewLayerDialogPhotoDesk;
    private ConfirmDialog confirmDialog;
    private NewExportDialog exportDialog;
    private NewRateDialog rateDialog;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    private ProgressHudDialog progressHudDialog;

    /**
     * Passed to surface.undoLive and increased after each live undo; reset to 0 whenever live
     * effects are cleared.
     */
    private int undoCount = 0;
    /**
     * Index into liveEffects of the current live brush, default 1. changeImage reapplies it to the
     * new surface.
     */
    private int livePos = 1;
    private boolean isCleared = true;
    /**
     * Marks that the user has edited something. Back and artwork switching then save before
     * leaving instead of deleting a new artwork, and the undo icon is not greyed.
     */
    private boolean isDrawOnce = false;
    /**
     * Index of the tooltip currently shown; reset to 0 when the guide ends or is skipped.
     */
    private int selectedPositionForUserGuide = 0;
    private boolean isShowToolTips = false;


    /**
     * Drag directions are up, down, start and end, and swipe directions are 0, so rows can only be
     * reordered, not swiped away.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
                    0) {
        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // ItemTouchHelper reports each step past a neighbour separately, so swapping just the
            // two entries moves the dragged row one slot at a time. Dragging index 2 to the top
            // yields swap(2,1) and then swap(1,0).
            final int fromPos = viewHolder.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            Collections.swap(layersList, fromPos, toPos);
            photoDeskLayerSelectedRecycleViewAdapter.notifyItemMoved(fromPos, toPos);
            // Reorders the layer containers right away so the canvas matches the new row order
            // while dragging.
            changeLayerPosition();
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }
    };

    // Brings the layer containers to the front so that the first entry of the list ends up on top.
    private void changeLayerPosition() {
        // bringToFront moves a container to the top of its parent, so the container raised last
        // ends up above. Each branch raises the second entry first and the first entry last,
        // leaving the third below both. With ids [2, 0, 1], sticker is raised and then drawing,
        // giving drawing over sticker over text. get(1) needs at least two entries.
        if (layersList.get(0).getId() == 2) {
            if (layersList.get(1).getId() == 0) {
                stickerLayerContainer.bringToFront();
                drawingContainer.bringToFront();
            } else {
                textLayerContainer.bringToFront();
                drawingContainer.bringToFront();
            }
        }
        if (layersList.get(0).getId() == 0) {
            if (layersList.get(1).getId() == 2) {
                drawingContainer.bringToFront();
                stickerLayerContainer.bringToFront();
            } else {
                textLayerContainer.bringToFront();
                stickerLayerContainer.bringToFront();

            }
        }
        if (layersList.get(0).getId() == 1) {
            if (layersList.get(1).getId() == 2) {
                drawingContainer.bringToFront();
                textLayerContainer.bringToFront();
            } else {
                stickerLayerContainer.bringToFront();
                textLayerContainer.bringToFront();

            }
        }
    }

    /**
     * One LayoutParams instance shared by the surface and the BaseView. initPhotoDeskLayout adds
     * CENTER_IN_PARENT to it, so both views, including those re-added in changeImage, stay
     * centred.
     */
    private RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    private PhotoDeskConstants photoDeskConstants;
    /**
     * Snapshot of the live layer taken when full fill is switched on. processImage overlays it
     * onto the saved live brush image.
     */
    private Bitmap bitmapLive;
    /**
     * Drawable resource ids of the live brush images, indexed by the live position passed to
     * changeLiveEffect.
     */
    private int[] liveEffects;
    private ProgressDialog progressDialog;


    /**
     * Toolbar height: windowHeight / 15 on tablets and windowWidth / 15 on phones, e.g. 1200 / 15
     * = 80. Button and icon heights derive from it, and initDialog passes it to the content
     * dialogs, so it must be set before initDialog runs.
     */
    private int topActionBarHeight;
    private int mCenterPivot;
    /**
     * Time of the last orientation change handled by the orientation listener.
     */
    private long startRotateTime = 0;
    /**
     * Position in the normal effect list; 0 means no filter and the default 1 is the sepia case of
     * changeEffect. Saved with the artwork, and a saved value of 0 is raised back to 1 on load.
     */
    private int selectedPositionInEffect = 1;
    private Point windowSize = new Point();
    /**
     * From the "isDailyContent" extra; when true, the sticker dialog opens by itself three seconds
     * after onCreate.
     */
    private boolean isFromDailyContent = false;
    private FrameContentDialogPhone frameContentDialogPhone;
    private FrameContentDialogTab frameContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    /**
     * Sticker pack name from the "stickerPackName" extra, passed to the sticker dialog's
     * setCategory.
     */
    private String stickePackName = "";
    Bitmap textItemBitmap;


    private LiveEffectDialog liveEffectDialog;


    /**
     * Kept in a field because Picasso holds Targets only weakly; a local anonymous target could be
     * garbage collected before the image arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Scales the loaded image into the surface bounds so it is handled like any other
            // imported photo.
            Bitmap scaleBitmap = BitmapUtils.getScaledBitmap(bitmap, surfaceWidth, surfaceHeight);
            // All three bitmap fields point at the same scaled bitmap, so the new photo starts
            // with no filter and no crop.
            bitmapOriginal = scaleBitmap;
            bitmapCroped = scaleBitmap;
            bitmapEdited = scaleBitmap;
            cropImageView.setImageBitmap(bitmapOriginal);
            // Rebuilds the surface and base view around the new photo before the effect is applied
            // to them.
            changeImage();

            changeEffect(selectedPositionInEffect);
            // Applies the current effect a second time through requestChangeEffect, which also
            // moves the list highlight to it.
            requestChangeEffect(selectedPositionInEffect);
            saveEffectThumbs(bitmapOriginal);

        }

        // Load failures are ignored, so the current photo stays on screen.
        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };

    /**
     * Posted 500 ms after onCreate. By then initPhotoDeskLayout has computed surfaceWidth and
     * surfaceHeight, so the photo is scaled to real bounds before it reaches the surface and the
     * base view.
     */
    private Runnable setInitBitmap = new Runnable() {
        @Override
        public void run() {
            bitmapOriginal = BitmapUtils.getScaledBitmap(bitmapOriginal, surfaceWidth, surfaceHeight);
            surface.setEditedBitmap(bitmapOriginal);
            surface.setBitmap(bitmapOriginal);
            baseView.setBitmap(bitmapOriginal);
            changeEffect(selectedPositionInEffect);
            saveEffectThumbs(bitmapOriginal);
            // Closes the progress dialog shown during onCreate once the first photo and its
            // thumbnails are ready.
            hideProgressDialog();
        }
    };

    /**
     * Collects gpuImage's result after changeEffect has set the image and filter, then stores it
     * in bitmapEdited and gives it to the surface and the base view.
     */
    Runnable applyFilteredBitmap = new Runnable() {
        @Override
        public void run() {
            Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();
            bitmapEdited = filteredBitmap;
            surface.setEditedBitmap(filteredBitmap);
            baseView.setBitmap(filteredBitmap);
            if (!isCleared) {
                surface.setBitmap(filteredBitmap);
            }
        }
    };

    private CustomAlertDialog customAlertDialog;
    private Bitmap drawingLayerImage;

    public void initView() {
        if (isTab) {
            setContentView(R.layout.activity_photo_desk_tab);
            ButterKnife.bind(this);
        } else {
            setContentView(R.layout.activity_photo_desk_phone);
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and requestWindowFeature are set before initView calls setContentView,
        // because Android rejects feature requests after content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Decided before initView, because it chooses the tablet or phone layout and most size
        // formulas in initPhotoDeskLayout.
        isTab = MyDevice.isTab(this);


        // On the first visit to this screen the tooltip guide starts after two seconds, once the
        // layer rows have been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPref.getInstance(PhotoDeskActivity.this).getIsFirstTimeInPhotoDesk()) {
                    showToolTips();
                }
            }
        }, 2000);

        PhotoDeskActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        getWindowManager().getDefaultDisplay().getSize(windowSize);

        // A stored size from SharedPref is preferred; if reading it throws, the display size
        // measured above is used.
        try {
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
        }

        // Resumed here and in onResume and paused in onPause, so the timer only counts while this
        // screen is in the foreground.
        StopWatchTimer.getInstance().resume();
        initView();
        // Must come before initPhotoDeskLayout: for a new artwork that method calls
        // addTextToolDialog.getTextItemCountFromOldArtWork, and the layer adapter's text entry
        // opens addTextToolDialog.
        setUpTextTool();

        initPhotoDeskLayout();
        initCrashedData();
        enableFullScreen();
        // isNewArtwork has just been read from the intent inside initPhotoDeskLayout, so this
        // picks the restored original for saved artworks.
        if (isNewArtwork) {
            initSideRecycleView(bitmapOriginal);
        } else {
            initSideRecycleView(oldArtWorkOriginal);
        }
        // Runs after initPhotoDeskLayout because the content dialogs take topActionBarHeight and
        // the artwork dialog takes art, which are set there.
        initDialog();


        /*
         *
         * Save Photo Recursively
         *
         * */
        savePhotoRecursively();

        showProgressDialog();


        // Created only now, after initPhotoDeskLayout and initDialog.
        gpuImage = new GPUImage(this);
        cropImageView = new CropImageView(this);

        // Shared picker instance sized to the window; its callback is set a few lines below.
        importViewBase = ImportViewBase.getInstance(this, windowWidth, windowHeight);


        handler = new Handler();
        pHandler = new Handler();


        importViewBase.setCallback(this);

        // Gives the surface the unscaled photo now; setInitBitmap later replaces it with the
        // version scaled to the surface bounds.
        surface.setOriginalBitmap(bitmapOriginal);

        surface.setURListner(this);
        baseView.setBitmap(bitmapOriginal);
        drawingLayout.setUndoCallback(this);
        cropImageView.setImageBitmap(bitmapOriginal);

        // The normal effect panel is the active tool at start, so live brushing is switched off.
        surface.disableLive();

        // Delayed so the bitmap is pushed after layout, when the surface size fields are known.
        handler.postDelayed(setInitBitmap, 500);

        // Daily content opens the sticker dialog matching the device type three seconds in, after
        // the dialogs and layers exist.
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

    }

    @Override
    public void enableFullScreen() {
        // Immersive sticky full screen with hidden navigation bar
        getWindow().getDecorView().setSystemUiVisibility(7942);
    }

    /**
     * Switches the side panel to the normal effect list for the given bitmap. It hides the colour
     * picker, marks the magic stick as the active tool, rebuilds the thumbnails, and installs a
     * new adapter and layout manager.
     */
    private void initSideRecycleView(Bitmap sideBitmap) {
        colorIndicator.setVisibility(View.GONE);
        colorPickerRecycleView.setVisibility(View.GONE);
        pictureEffectRecycleView.setVisibility(View.VISIBLE);
        imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
        viewImMagicStick.setVisibility(View.VISIBLE);
        isClickEffectButton = true;
        // Thumbnails are rebuilt before the adapter below is created, so the new adapter receives
        // the fresh list.
        saveEffectThumbs(sideBitmap);
        pictureEffectRecycleView.setHasFixedSize(true);
        // Starts an outward and then an inward translationX animation on the list, each of 250 ms.
        toggleSidebar(true, pictureEffectRecycleView);
        toggleSidebar(false, pictureEffectRecycleView);
        // Each item is sized from windowWidth / 8, the same size saveEffectThumbs uses for the
        // thumbnails, e.g. 240 pixels on a 1920-wide window.
        photoDeskEffectAdapter = new PhotoDeskEffectAdapter(this, getApplicationContext(), normalEffectModel, selectedPositionInEffect, windowWidth / 8, windowHeight, isLandscape, isTab, isSubscribed, surface);
        pictureEffectRecycleView.setAdapter(photoDeskEffectAdapter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pictureEffectRecycleView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Switches the side panel to the live brush list. It installs a new adapter with position 1
     * chosen and loads live image 1 into the surface, without changing livePos.
     */
    private void sideRecycleViewLiveEffect() {

        colorIndicator.setVisibility(View.GONE);
        colorPickerRecycleView.setVisibility(View.GONE);
        pictureEffectRecycleView.setVisibility(View.VISIBLE);
        pictureEffectRecycleView.setHasFixedSize(true);
        toggleSidebar(true, pictureEffectRecycleView);
        toggleSidebar(false, pictureEffectRecycleView);
        photoDeskLiveEffectAdapter = new PhotoDeskLiveEffectAdapter(liveEffectsModels, getApplicationContext(), 1, windowWidth / 8, this, windowWidth, isLandscape, isTab, isSubscribed, surface);
        pictureEffectRecycleView.setAdapter(photoDeskLiveEffectAdapter);
        pictureEffectRecycleView.setLayoutManager(new LinearLayoutManager(this));
        Bitmap effectBitmap = BitmapFactory.decodeResource(getResources(), liveEffects[1]);
        surface.setLiveBitmap(effectBitmap, 1);
    }

    /**
     * Shows the colour picker in place of the effect list. initIconColor clears
     * isClickDrawingToolButton here, so the caller sets it again right after.
     */
    private void setColorPickerForDrawingLayer() {

        initIconColor();
        surface.disableLive();
        isDrawOnce = true;
        colorIndicator.setVisibility(View.VISIBLE);
        colorPickerRecycleView.setVisibility(View.VISIBLE);
        pictureEffectRecycleView.setVisibility(View.GONE);
        toggleSidebar(true, colorPickerRecycleView);
        toggleSidebar(false, colorPickerRecycleView);
    }

    void setUpTextTool() {
        // Looked up again by id so the field is set even if it was not bound.
        textLayerLayout = findViewById(R.id.textLayerLayout);
        textToolView = new TextToolView(getApplicationContext());

        if (isNewArtwork) {
            textLayerModels = new ArrayList<>();
        }
        // The OK callback saves the rendered text as "<id>.png" in the artwork folder, copies
        // every text attribute into a TextLayerModel that points at that file, and adds the bitmap
        // to the text layer.
        addTextToolDialog = new TextLayerDialog(this, isTab, windowSize, windowWidth, windowHeight, new TextLayerDialog.TextToolListener() {
            @Override
            public void onTextToolOK(Bitmap bitmap, int id, TextToolLayerModel textToolLayerModel, ArrayList<Matrix> matrices) {


                // The file name comes only from the id, so id 3 writes 3.png and overwrites any
                // file already saved for that id.
                savePhotoDeskArtwork(bitmap, id + ".png");

                TextLayerModel model = new TextLayerModel();
                model.setFontFamily(textToolLayerModel.getFontPosition());
                model.setText(textToolLayerModel.getText());
                model.setTextColor(textToolLayerModel.getTextColor());
                model.setTextPattern(textToolLayerModel.getTextPattern());
                model.setTextAlpha(textToolLayerModel.getTextAlpha());
                model.setLineSpace(textToolLayerModel.getLineSpace());
                model.setTextSpace(textToolLayerModel.getTextSpace());
                model.setTextSize(textToolLayerModel.getTextSize());
                model.setTexturePosition(textToolLayerModel.getTexturePosition());
                model.setId(id);
                model.setTextImagePath(art.getArtworkPath() + id + ".png");
                model.setFontType(textToolLayerModel.getFontType());
                model.setClickColorPicker(textToolLayerModel.isClickColorPicker());

                textLayerContainer.setVisibility(View.VISIBLE);
                // The id is registered with the layer before setTextToolBitmap adds the view.
                textLayerLayout.addTextID(id);
                textItemBitmap = bitmap;
                // Inserts at index id, so textLayerModels stays aligned with the ids passed to
                // textLayerLayout.addTextID; an id past the end is appended.
                textLayerModels.add(Math.min(id, textLayerModels.size()), model);

                // Adds the text bitmap to the layer, then applies the returned matrices if there
                // are any.
                setTextToolBitmap(matrices);
                // Counts the new text as an edit, enabling undo and saving on exit.
                actionUpListener();

            }
        });

        if (textLayerLayout != null) {
            textLayerLayout.setTextOperationListener(new TextOperationListener() {
                // onEdit sets count to 2 only when the same position is reported twice in a row.
                // With textPosition 0, onEdit(1) sets count 0, a second onEdit(1) sets count 2,
                // and the following onTouch(1) opens the editor.
                int textPosition;
                int count;

                @Override
                public void onEdit(int position) {
                    if (textPosition == position) {
                        count = 2;
                    } else {
                        count = 0;
                    }
                    textPosition = position;
                    Log.d("posPOspos", String.valueOf(position));
                }

                @Override
                public void onTouch(int position) {

                    // An edit takes the text out of the layer: its stored attributes prefill the
                    // dialog, then its view and model are removed, and the dialog's OK callback
                    // adds it back as a new item.
                    if (count == 2) {
                        textLayerLayout.unlockTexts();
                        // Any exception, such as a position outside textLayerModels, is only
                        // logged and the text stays in place.
                        try {

                            addTextToolDialog.editAddedText(false, textLayerLayout.getTextMatrix(), textLayerModels.get(position).getId(), textLayerModels.get(position).getText(), textLayerModels.get(position).getTextColor(), textLayerModels.get(position).getTextAlpha(), textLayerModels.get(position).getTextSize(), textLayerModels.get(position).getFontFamily(), textLayerModels.get(position).getTextSpace(), textLayerModels.get(position).getLineSpace(), textLayerModels.get(position).getTextPattern(), textLayerModels.get(position).getTexturePosition(), textLayerModels.get(position).getFontType(), textLayerModels.get(position).isClickColorPicker());
                            // The view and the model are removed at the same position so the two
                            // lists stay aligned.
                            textLayerLayout.deleteText(position);
                            textLayerModels.remove(position);
                            Log.d("textLayerModels", textLayerLayout.getTextMatrix().toString());
                            for (TextLayerModel model : textLayerModels) {
                                Log.d("textLayerModels", model.getText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    textLayerLayout.deleteText(position);
                    // The image file was saved under the text's id + ".png", not its position.
                    int removedId = textLayerModels.get(position).getId();
                    textLayerModels.remove(position);
                    SavedArtworksManager savedArtworksManager = SavedArtworksManager.getInstance(PhotoDeskActivity.this);
                    savedArtworksManager.deleteRemovedTextImages(art.getArtworkPath(), removedId + ".png");
                    // Removes the deleted text's image file, then moves the texts after it down by
                    // one position.
                    savedArtworksManager.moveLaterTextsDown(art.getArtworkPath(), textLayerModels, textLayerLayout, position);
                }

                @Override
                public void onRefresh() {

                }
            });
        }
    }

    /**
     * Adds the chosen sticker to the sticker layer at the surface's measured size. rescale runs
     * first so the measured size matches the current surface.
     */
    private void setStickerBitmap() {
        stickerLayerContainer.setVisibility(View.VISIBLE);
        isDrawOnce = true;
        GuideManager.getInstance(this);
        if (stickerBitmap != null) {
            surface.rescale();
            stickerLayerLayout.addStickerView(stickerBitmap, surface.getMeasuredWidth(), surface.getMeasuredHeight(), stickerPath);
        }
        // If stickers are not the top layer, their edit controls are removed so they cannot be
        // manipulated through the layers above.
        if (layersList.get(0).getId() != 0) {
            stickerLayerLayout.removeAllControllers();
        }
    }

    /**
     * Adds the latest text bitmap to the text layer at the surface's measured size and applies
     * matrices when given. Its controls are removed unless text (id 1) is the top layer.
     */
    private void setTextToolBitmap(ArrayList<Matrix> matrices) {
        isDrawOnce = true;
        if (textItemBitmap != null) {
            surface.rescale();
            textLayerLayout.addTextView(textItemBitmap, surface.getMeasuredWidth(), surface.getMeasuredHeight(), "");
            if (matrices != null) {
                textLayerLayout.setTextMatrices(matrices);
            }
        }
        if (layersList.get(0).getId() != 1) {
            textLayerLayout.removeAllControllers();
        }
    }

    /**
     * Walks the visible items from the first and keeps the one closest to mCenterPivot, stopping
     * once the distance starts to grow. With distances 30, 10 and 25 it stops at the third and
     * returns the second. It returns null if no visible child is laid out.
     */
    private View findCenterView(LinearLayoutManager layoutManager) {

        boolean isPreviousViewAtCenter = false;
        int minDistanceToCentre = 0;
        int orientation = layoutManager.getOrientation();
        View centreView = null;

        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition() && !isPreviousViewAtCenter; i++) {
            View child = layoutManager.findViewByPosition(i);
            int start;
            int end;
            int viewCentre;
            int distanceToCentre;

            if (child != null) {
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    start = child.getLeft();
                    end = child.getRight();
                } else {
                    start = child.getTop();
                    end = child.getBottom();
                }

                viewCentre = (start + end) / 2;
            } else {
                // Current View at position i is not inflated
                viewCentre = (windowHeight - topActionBarHeight) / 4 / 8;
            }

            distanceToCentre = Math.abs(mCenterPivot - viewCentre);

            // The first visible item is always taken as the starting candidate. After that, a
            // larger distance means the closest item has been passed.
            if (distanceToCentre > minDistanceToCentre) {
                if (i != layoutManager.findFirstVisibleItemPosition()) {
                    isPreviousViewAtCenter = true;
                    continue;
                }
            }
            minDistanceToCentre = distanceToCentre;
            centreView = child;
        }

        return centreView;
    }

    private void initPhotoDeskLayout() {
        photoDeskConstants = new PhotoDeskConstants();
        liveEffects = photoDeskConstants.getLiveBitmap();
        // Needs photoDeskConstants for the colour list, which is why it follows that assignment.
        initDrawingLayer();
        liveEffectsModels = new ArrayList<>();
        liveEffectsModels = photoDeskConstants.getLiveEffects(this);
        // The first surface and BaseView are built with the application context; changeImage later
        // rebuilds them with the activity.
        surface = new EditingSurface(getApplicationContext(), this);
        baseView = new BaseView(getApplicationContext(), bitmapOriginal, surface);
        isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
        isShowToolTips = getIntent().getBooleanExtra("isShowToolTips", false);
        if (isNewArtwork) {
            layersList = photoDeskConstants.getLayerList();
            art = new SaveArt();
            // For new artwork the "art" extra holds a serialized SaveArt, which replaces the empty
            // one created just above.
            art = (SaveArt) getIntent().getSerializableExtra("art");
            isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
            isFromDailyContent = getIntent().getBooleanExtra("isDailyContent", false);
            stickePackName = getIntent().getStringExtra("stickerPackName");
        } else {
            // For saved artwork the same "art" extra holds an artwork id, which
            // SavedArtworksManager resolves to the stored record.
            String artID = getIntent().getStringExtra("art");
            layersList = new ArrayList<>();
            art = SavedArtworksManager.getInstance(this).getArtwork(artID);
            selectedPositionInEffect = art.getPhotoDeskSaveModel().getSelectedEffectPosition();
            // A saved effect position of 0 is raised to 1, so a reopened artwork always starts
            // with an effect.
            if (selectedPositionInEffect == 0) {
                selectedPositionInEffect = 1;
            }
            isFullFill = art.getPhotoDeskSaveModel().isFullFill();
            layersList = art.getLayerListModels();
            // Restores the saved stacking order of the layer containers.
            changeLayerPosition();
            changingEffect(selectedPositionInEffect);
            changeEffect(selectedPositionInEffect);
        }
        if (isShowToolTips) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolTips();
                }
            }, 2000);
        }


        // The callback receives a position: 0 opens the sticker dialog, 1 the text dialog, and 2
        // the drawing tools with the colour picker.
        photoDeskLayerSelectedRecycleViewAdapter = new PhotoDeskLayerSelectedRecycleViewAdapter(layersList, this, windowWidth, windowHeight, isTab,
                (position, view) -> {
                    switch (position) {
                        case 0:
                            stickerLayerLayout.unlockStickers();
                            if (isTab) {
                                stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                            } else {
                                stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                            }
                            break;
                        case 1:
                            // The current number of texts is passed to the text dialog when it
                            // opens.
                            addTextToolDialog.showDialog(textLayerModels.size(), false);
                            addTextToolDialog.getWindow().setSoftInputMode(32);
                            textLayerLayout.unlockTexts();
                            break;
                        case 2:
                            if (stickerLayerLayout != null || textLayerLayout != null) {
                                stickerLayerLayout.removeAllControllers();
                                textLayerLayout.removeAllControllers();
                            }
                            drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                            // On the first drawing tap only, the brush colour is reset to colour
                            // index 7 after the canvas colour has been set above.
                            if (!isClickDrawingToolButtonFirst) {
                                selectedColorBrush = photoDeskConstants.getColors().get(7);
                                isClickDrawingToolButtonFirst = true;
                            }
                            drawingLayerDialog.showDrawingLayerDialog(selectedColorBrush, isLandscape, view, windowWidth / 8,isSubscribed);
                            drawingContainer.setVisibility(View.VISIBLE);
                            drawingLayout.getIsSelected(true);
                            // The colour picker panel is set up only once per drawing activation;
                            // initIconColor clears the flag when another tool is chosen.
                            if (!isClickDrawingToolButton) {
                                setColorPickerForDrawingLayer();
                                isClickDrawingToolButton = true;
                            }
                            break;
                    }
                });
        layerSelectRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);
        DividerItemDecoration dividerDrawerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        layerSelectRecycleView.addItemDecoration(dividerDrawerItemDecoration);

        // Attaches the drag-to-reorder callback defined above to the layer list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(layerSelectRecycleView);
        // Starts with every toolbar icon in its plain state.
        initIconColor();
        hideProgressDialog();
        // Each saved path is reduced to its last segment and joined to the current artwork folder,
        // so files are found in that folder even if the stored absolute path points elsewhere. A
        // missing file decodes to null.
        if (!isNewArtwork) {
            oldArtWorkLiveBrush = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getLiveBrushPathPhotoDesk()));
            oldArtWorkOriginal = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getOriginalImagePathPhotoDesk()));
            oldArtWorkEdited = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getEditedPathPhotoDesk()));
            drawingLayerImage = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getDrawingLayerImagePathPhotoDesk()));
            Bitmap frameImage = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getFrameImagePathPhotoDesk()));
            Bitmap editedLayerImage = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getEditedLayerPath()));
            drawingContainer.setVisibility(View.VISIBLE);
            // Puts the saved strokes back on the drawing canvas.
            drawingLayout.loadFromBitmap(drawingLayerImage);
            surface.setLiveBitmapLayer(oldArtWorkLiveBrush);
            initSideRecycleView(oldArtWorkOriginal);
            // The saved frame is applied 500 ms later, once the surface has been set up.
            if (frameImage != null) {
                // The edited layer is drawn over the saved filtered image, and the result takes
                // the size of the first bitmap.
                bitmapOriginal = overlay(oldArtWorkEdited, editedLayerImage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        surface.applyFrame(frameImage);
                    }
                }, 500);
            } else {
                bitmapOriginal = overlay(oldArtWorkEdited, editedLayerImage);
            }
            initSideRecycleView(oldArtWorkOriginal);
            // With full fill the effect covered the whole photo, so the unfiltered original is
            // used as the base instead.
            if (isFullFill) {
                bitmapOriginal = oldArtWorkOriginal;
            }


            // Stickers are restored only when the saved model lists at least one image path.
            if (stickerLayerLayout != null && art.getStickerLayerModel().getStickerImagesPath().size() > 0) {
                ArrayList<String> currnetStickerImagePath = ResManager.getInstance(PhotoDeskActivity.this).getNewStickerImagePathsList(art.getStickerLayerModel().getStickerImagesPath(), art);

                // Until backup is enabled for this artwork, sticker images are copied from the
                // app's private files into the artwork folder before the layer loads them.
                // processImage enables backup on the next save.
                if (!art.isBackupArtworkEnable()) {
                    for (String path : currnetStickerImagePath) {

                        //copy files from the file stream path to the artwork directory
                        File filesDir = getFileStreamPath(ResManager.getInstance(PhotoDeskActivity.this).getLastWordAfterSlash(path));
                        String filePath = art.getArtworkPath() + ResManager.getInstance(PhotoDeskActivity.this).getLastWordAfterSlash(path);
                        ResManager.getInstance(PhotoDeskActivity.this).copyFile(filesDir.getAbsolutePath(), filePath);
                    }
                }


                // Saved matrices are converted back to Matrix objects and paired with the sticker
                // images by index.
                stickerLayerLayout.setStickerData(MatrixConverter.saveMatrixListToMatrix(art.getStickerLayerModel().getStickerMatrices()), art.getStickerLayerModel().getStickerImagesPath());
                stickerLayerLayout.setFlipData(art.getStickerLayerModel().getStickerFlipModel());
                stickerLayerContainer.setVisibility(View.VISIBLE);
            }
            // Each saved text gets its remapped image path, its id, a view at window size and its
            // matrix, all at index i. An exception stops the loop and silently drops the remaining
            // texts.
            try {
                if (art.getTextLayerDataModels() != null) {
                    for (int i = 0; i < art.getTextLayerDataModels().getTextLayerModel().size(); i++) {

                        String newTextImagePath = ResManager.getInstance(PhotoDeskActivity.this).getNewStickerImagePath(art.getTextLayerDataModels().getTextLayerModel().get(i).getTextImagePath(), art);

                        textLayerModels.add(art.getTextLayerDataModels().getTextLayerModel().get(i));
                        textLayerLayout.addTextID(art.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                        String currentTextImagePath = newTextImagePath;
                        Bitmap bm = BitmapFactory.decodeFile(currentTextImagePath);
                        textLayerLayout.addTextView(bm, windowWidth, windowHeight, "", art.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                        textLayerLayout.setTextMatrices(MatrixConverter.saveMatrixToMatrix(art.getTextLayerDataModels().getTextLayerModel().get(i).getTextsMatrix()), i);
                        textLayerContainer.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }

            // The restored photo becomes the reset point that switching full fill off returns to.
            bitmapCroped = bitmapOriginal;

        } else {
            // New artwork starts with a bundled default photo, with all three bitmap fields
            // pointing at it.
            bitmapOriginal = BitmapFactory.decodeResource(this.getResources(), R.drawable.bycycle);
            bitmapCroped = bitmapOriginal;
            bitmapEdited = bitmapOriginal;
            // A new artwork has no earlier text items, so the dialog's count starts at 0.
            addTextToolDialog.getTextItemCountFromOldArtWork(0);
            initSideRecycleView(bitmapOriginal);
        }
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceContainerBase.setBackgroundColor(Color.parseColor("#282529"));
        surfaceContainerBase.addView(baseView, surfaceParams);
        surfaceContainer.addView(surface, surfaceParams);
        // Layer containers stay hidden until the delayed block below has sized them to the surface
        // bitmap.
        stickerLayerContainer.setVisibility(View.GONE);
        textLayerContainer.setVisibility(View.GONE);
        drawingContainer.setVisibility(View.GONE);
        stickerLayerLayout.setVisibility(View.GONE);
        textLayerLayout.setVisibility(View.GONE);
        drawingLayout.setVisibility(View.GONE);

        // Tablet sizing: on 1920 by 1200 the toolbar is 80 high, the surface bounds are 1280 by
        // 960, the side bar is 160 wide and 1120 high, and the icons are 32 high.
        if (isTab) {
            colorIndicator.setVisibility(View.GONE);
            imColorIndicator.getLayoutParams().width = windowWidth / 20;
            imColorIndicator.getLayoutParams().height = windowWidth / 20;
            colorIndicator.getLayoutParams().width = windowWidth / 40;
            topActionBarHeight = (windowHeight) / 15;
            surfaceWidth = (windowWidth * 2) / 3;
            surfaceHeight = (windowHeight * 4) / 5;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickerLayerContainer.setVisibility(View.VISIBLE);
                    textLayerContainer.setVisibility(View.VISIBLE);
                    drawingContainer.setVisibility(View.VISIBLE);

                    stickerLayerLayout.setVisibility(View.VISIBLE);
                    textLayerLayout.setVisibility(View.VISIBLE);
                    drawingLayout.setVisibility(View.VISIBLE);

                    // Each layer container takes the surface bitmap's exact size, 800 ms in, so
                    // the layers line up pixel for pixel with the photo.
                    stickerLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    stickerLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    stickerLayerContainer.requestLayout();

                    textLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    textLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    textLayerContainer.requestLayout();

                    drawingContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    drawingContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    drawingContainer.requestLayout();

                }
            }, 800);

            // The side bar is twice the toolbar height wide and fills the height below the
            // toolbar.
            SideActionBarPhotoDeskTab.getLayoutParams().width = (topActionBarHeight) * 2;
            SideActionBarPhotoDeskTab.getLayoutParams().height = (windowHeight) - (topActionBarHeight);
            topActionBarPhotoDeskTab.getLayoutParams().height = (topActionBarHeight);
            topActionBarPhotoDeskTab.getLayoutParams().width = (windowWidth);
            pictureEffectRecycleViewContainer.getLayoutParams().height = (windowHeight) - (topActionBarHeight);

            layerSelectRecycleView.getLayoutParams().width = (topActionBarHeight * 9) / 10;

            btnHeart.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnMagicStick.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnFrame.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnLayers.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnText.getLayoutParams().height = (topActionBarHeight * 3) / 3;
            btnDrawing.getLayoutParams().height = (topActionBarHeight * 3) / 3;


            viewImHeart.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            viewImMagicStick.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            viewImLayer.getLayoutParams().height = (topActionBarHeight * 2) / 3;


            imBack.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imGallery.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imUndo.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imExport.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imSettings.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imPremium.getLayoutParams().height = (topActionBarHeight * 1) / 2;
            imHeart.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imMagicStick.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imFrame.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imPhoto.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imLayers.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            containerBackButtonAndMyArtWork.getLayoutParams().width = (windowWidth) / 10;
        } else {
            colorIndicator.setVisibility(View.GONE);
            imColorIndicator.getLayoutParams().width = windowWidth / 10;
            imColorIndicator.getLayoutParams().height = windowWidth / 11;
            colorIndicator.getLayoutParams().width = windowWidth / 50;
            topActionBarHeight = (windowWidth) / 15;
            surfaceWidth = (windowWidth * 5) / 6 - (windowHeight * 2) / 6;
            surfaceHeight = windowHeight;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickerLayerContainer.setVisibility(View.VISIBLE);
                    textLayerContainer.setVisibility(View.VISIBLE);
                    drawingContainer.setVisibility(View.VISIBLE);

                    stickerLayerLayout.setVisibility(View.VISIBLE);
                    textLayerLayout.setVisibility(View.VISIBLE);
                    drawingLayout.setVisibility(View.VISIBLE);

                    stickerLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    stickerLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    stickerLayerContainer.requestLayout();

                    textLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    textLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    textLayerContainer.requestLayout();

                    drawingContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    drawingContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    drawingContainer.requestLayout();
                }
            }, 800);
            pictureEffectRecycleViewContainer.getLayoutParams().height = (windowHeight);

            viewImMore.getLayoutParams().height = (topActionBarHeight) / 2;
            viewImHeart.getLayoutParams().height = (topActionBarHeight) / 2;
            viewImMagicStick.getLayoutParams().height = (topActionBarHeight) / 2;

            imBack.getLayoutParams().height = (topActionBarHeight) / 3;
            imGallery.getLayoutParams().height = (topActionBarHeight) / 3;
            imUndo.getLayoutParams().height = (topActionBarHeight) / 3;
            imExport.getLayoutParams().height = (topActionBarHeight) / 3;
            imSettings.getLayoutParams().height = (topActionBarHeight) / 3;
            imPremium.getLayoutParams().height = (topActionBarHeight) / 3;
            imHeart.getLayoutParams().height = (topActionBarHeight) / 3;
            imMagicStick.getLayoutParams().height = (topActionBarHeight) / 3;
            imFrame.getLayoutParams().height = (topActionBarHeight) / 3;
            imPhoto.getLayoutParams().height = (topActionBarHeight) / 3;
        }
        // Undo stays disabled until actionUpListener records the first edit.
        btnUndo.setClickable(false);
        // Rescales the photo now that surfaceWidth and surfaceHeight exist; before this point both
        // are 0.
        bitmapOriginal = BitmapUtils.getScaledBitmap(bitmapOriginal, surfaceWidth, surfaceHeight);
        // Colour index 7 is the default brush colour, applied to the canvas straight away.
        selectedColorBrush = photoDeskConstants.getColors().get(7);

        drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
        // windowWidth / 7 is also the distance toggleSidebar slides the side lists.
        pictureEffectRecycleViewContainer.getLayoutParams().width = windowWidth / 7;
        pictureEffectRecycleView.getLayoutParams().width = windowWidth / 7;
        colorPickerRecycleView.getLayoutParams().width = windowWidth / 7;

        // When the guide closes, a pending sticker is added again at window size with controls
        // reset, and then cleared so it is added only once.
        guideView.setDismissListner(new GuideView.DismissListner() {
            @Override
            public void onDismiss() {
                guideView.setVisibility(View.GONE);
                if (stickerBitmap != null) {
                    stickerLayerLayout.removeAllControllers();
                    stickerLayerLayout.addStickerView(stickerBitmap, windowSize.x, windowSize.y, stickerPath);
                    stickerBitmap = null;
                }
            }
        });

    }

    /**
     * Builds the colour picker. The list starts two thirds of the way down and jumps back whenever
     * either end is reached, so it appears endless. The middle visible swatch becomes the brush
     * colour while drawing is active.
     */
    private void initDrawingLayer(){

        LinearLayoutManager mLayoutManager = new LinearLayoutManager( this);

        photoDeskColorPickerRecycleViewAdapter = new PhotoDeskColorPickerRecycleViewAdapter( this, photoDeskConstants.getColors(), getApplicationContext(), windowWidth, windowHeight, isTab);
        colorPickerRecycleView.setAdapter(photoDeskColorPickerRecycleViewAdapter);


        // The starting position is two thirds of the colour count, e.g. 30 colours start at
        // position 20.
        mLayoutManager.scrollToPosition(photoDeskConstants.getColors().size() * 2 /3);
        colorPickerRecycleView.setLayoutManager(mLayoutManager);

        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(this);
        // Tapping a swatch smooth-scrolls it to the centre, which in turn fires the scroll
        // listener that applies the colour.
        photoDeskColorPickerRecycleViewAdapter.setItemPositionListner(new PhotoDeskColorPickerRecycleViewAdapter.ItemPositionListner() {
            @Override
            public void getPosition(int position) {
                smoothScroller.setTargetPosition(position);
                mLayoutManager.startSmoothScroll(smoothScroller);
            }
        });

        // Responsible for sending colour index to main canvas so its color is changed
        colorPickerRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                Log.d("selectedColorBrush", selectedColorBrush);
                // Cleared once the list has just been wrapped back at its end
                boolean canWrapAtTop = true;
                // Scrolling down: the middle visible position becomes the brush colour, e.g. first
                // 10 and last 14 give position 12.
                if (dy > 0){

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (isClickDrawingToolButton){

                        try {
                            int newposition = (((mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.findLastVisibleItemPosition()) / 2));
                            selectedColorBrush = photoDeskConstants.getColors().get(newposition);
                            drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                        }catch (ArrayIndexOutOfBoundsException e){
                            Log.d("ArrayIndption" , e.getMessage());

                        }

                    }

                    // Reaching the end jumps back to position size / 3 * 2 (20 for 30 colours)
                    // without animation, so scrolling can carry on.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {

                        int position = photoDeskConstants.getColors().size()/3 * 2 ;
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        canWrapAtTop = false;
                    }
                }


                // Scrolling up applies the same middle-position colour rule as scrolling down.
                if (dy < 0){

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();


                     if (isClickDrawingToolButton){

                         try {
                             int newposition = (((mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.findLastVisibleItemPosition()) / 2));

                             selectedColorBrush = photoDeskConstants.getColors().get(newposition);
                             drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                         }catch (ArrayIndexOutOfBoundsException e){
                             Log.d("ArrayIndexOut" , e.getMessage());

                         }
                     }


                    if (canWrapAtTop) {
                        // Reaching the top jumps to position size / 3 (10 for 30 colours), so
                        // scrolling up can carry on.
                        if (pastVisibleItems <= 0) {

                            int position = ((photoDeskConstants.getColors().size()/3 )) * 1;
                            mLayoutManager.scrollToPositionWithOffset(position, 0);
                        }

                    }
                }


            }
        });

        // Snapping keeps one swatch settled in the middle, which the middle-position rule above
        // relies on.
        snapHelper.attachToRecyclerView(colorPickerRecycleView);


    }


    /**
     * Returns every toolbar icon to white, hides the active markers and clears the three tool
     * flags; callers then highlight one tool. The undo icon is greyed only if nothing has been
     * edited yet.
     */
    private void initIconColor(){

        btnHeart.setClickable(true);
        btnMagicStick.setClickable(true);
        isClickLiveEffectButton = false;
        isClickEffectButton = false;
        isClickDrawingToolButton = false;


        if(isTab){
            imLayers.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
            viewImHeart.setVisibility(View.GONE);
            viewImMagicStick.setVisibility(View.GONE);
            viewImLayer.setVisibility(View.GONE);

        }
        else {
            viewImHeart.setVisibility(View.GONE);
            viewImMagicStick.setVisibility(View.GONE);
            viewImMore.setVisibility(View.GONE);


            // The More icon keeps its highlight while the side panel is open.
            if(!isMoreOptionShow){
                imMore.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));

            }

        }

        imGallery.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imExport.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imSettings.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imHeart.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imMagicStick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imBack.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));

        if (!isDrawOnce) {
            imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.darker_gray));
        }




        if (photoDeskLayerSelectedRecycleViewAdapter != null) {
            photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Asks for confirmation only when the surface has live undo steps. On yes, the live list and
     * layer are cleared, any restored live brush is forgotten, and the undo count is reset.
     */
    private void clearAllLiveEffects() {

        if (surface.canUndoLive()) {
            confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.LIVE_BRUSH_CLEAR_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(int whichButton) {
                    switch (whichButton) {

                        case 1:
                            confirmDialog.dismissDialog();
                            break;
                        case 2:
                            surface.clearLiveList();
                            surface.setLiveBitmapLayer(null);
                            liveEffectDialog.changeUndoRedoIconColor();
                            oldArtWorkLiveBrush = null;
                            undoCount = 0;

                            break;
                    }
                }
            });
        }
    }

    /**
     * On yes, the surface goes back to the unfiltered photo with its undo history cleared, and the
     * current effect is applied again.
     */
    private void clearAllNormalEffects() {

        confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.ARE_YOU_SURE_CLEAR_NORMAL_EFFECTS), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int whichButton) {
                switch (whichButton) {

                    case 1:
                        confirmDialog.dismissDialog();
                        break;
                    case 2:

                        surface.setBitmap(bitmapOriginal);
                        surface.clearAllUndo();

                        normalEffectSettingsDialog.changeUndoRedoIconColor();

                        changeEffect(selectedPositionInEffect);


                        break;
                }
            }
        });


    }

    /**
     * On yes, the current artwork is saved. Ten seconds later a new artwork record is created with
     * the same value 5 used elsewhere, and bitmapOriginal is reimported through importImage, so
     * the work continues in a new artwork.
     */
    private void clearAllEffects() {

        confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int whichButton) {
                switch (whichButton) {

                    case 1:
                        // Button 1 closes the confirm dialog and sets the undo icon back to white.
                        confirmDialog.dismissDialog();
                        imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        break;
                    case 2:

                        showProgressDialog();
                        // processImage runs on the UI thread before this click handler returns, so
                        // the files are written before the delayed switch begins.
                        saveImageInBackground();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                art = new SaveArt();

                                art = SavedArtworksManager.getInstance(getApplicationContext()).createArtwork(5);
                                isNewArtwork = true;

                                hideProgressDialog();
                                importImage(bitmapOriginal);

                            }

                        }, 10000);

                        break;
                }
            }
        });

    }



    /**
     * Applies the effect and moves the highlight in the effect list to the same position.
     */
    private void requestChangeEffect(int effectId) {
        Log.d("DD Application", "Requesting change effect");

        changeEffect(effectId);
        this.effectId = effectId;
        photoDeskEffectAdapter.setChoosedPosition(effectId);
        photoDeskEffectAdapter.notifyDataSetChanged();
    }








    @OnClick({R.id.btnSettings, R.id.btnMore, R.id.btnPremium, R.id.btnBack, R.id.btnFrame, R.id.btnGallery, R.id.btnUndo, R.id.btnExport, R.id.btnPhoto, R.id.btnLayers, R.id.btnHeart, R.id.btnMagicStick})
    @Optional
    void onMoreClickPhone(View view) {
        switch (view.getId()) {

            case R.id.btnSettings:

                    Intent intent;
                    if (isTab) {
                        intent = new Intent(this, SettingsActivityTab.class);
                    } else {
                        intent = new Intent(this, SettingsActivityPhone.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("isSubscribed", isSubscribed);
                    intent.putExtra("isLandscape", isLandscape);
                    // Request code 2468 is handled in onActivityResult, which refreshes the
                    // subscription state and reacts to the settings result code.
                    startActivityForResult(intent, 2468);
                    overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);


                break;
            case R.id.btnGallery:

                myArtworksDialog.showDialog(isLandscape, isSubscribed, art);

                break;

            case R.id.btnMore:

                initIconColor();

                // Toggles the More panel, restoring full screen each time because the animation
                // can bring the system bars back.
                if (isMoreOptionShow) {

                    sideActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(sideActionBarMoreLayout));
                    imMore.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                    isMoreOptionShow  = false;

                    enableFullScreen();
                } else {

                    sideActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(sideActionBarMoreLayout));
                    imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                    viewImMore.setVisibility(View.INVISIBLE);
                    isMoreOptionShow  = true;


                     if (canClear) {
                        imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    }

                    enableFullScreen();
                }


                break;

            case R.id.btnPhoto:
                // The More panel is closed before the photo source dialog opens.
                if (isMoreOptionShow) {

                    sideActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(sideActionBarMoreLayout));
                    imMore.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                    isMoreOptionShow  = false;
                    enableFullScreen();
                }

                if (isTab) {
                    // The tablet dialog is anchored above the button at windowWidth / 8; the phone
                    // dialog is anchored to the left at windowWidth / 6.
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 8, false, true, true, 5, Gravity.TOP, false);

                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 6, false, true, true, 5, Gravity.LEFT, false);
                 }


                break;

            case R.id.btnLayers:

                // The layer dialog works on layersList itself; its move callback reorders the
                // containers.
                addNewLayerDialogPhotoDesk.showDialog(isLandscape, view, windowWidth / 8, layersList);

                initIconColor();

                imLayers.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                viewImLayer.setVisibility(View.VISIBLE);

                break;


            case R.id.btnPremium:

                // The premium button opens the subscription dialog only in landscape.
                if (isLandscape) {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this,isLandscape);
                    }
                }

                break;



            case R.id.btnFrame:

                if (isTab)
                    frameContentDialogTab.showDialog(isLandscape, isSubscribed);
                else
                    frameContentDialogPhone.showDialog(isLandscape, isSubscribed);

                break;
            case R.id.btnExport:

                exportImage();

                break;


            case R.id.btnBack:



                // With edits, the save dialog is shown. Without edits, a new artwork is deleted
                // and the screen closes after 500 ms.
                if (isDrawOnce) {
                    btnBackFunction();


                } else {

                    if(isNewArtwork)
                        SavedArtworksManager.getInstance(this).deleteArtwork(art);

                    finishActivityWithoutDelay();

                }


                break;
            case R.id.btnUndo:

                clearAllEffects();
                break;


            case R.id.btnHeart:


                // Opens the live brush dialog and closes the normal effect dialog. On first
                // activation it also enables live brushing and switches the side list to live
                // brushes.
                liveEffectDialog.showDialogLiveEffect(isLandscape, view, windowWidth / 8);

                if(normalEffectSettingsDialog.isShowing()){
                    normalEffectSettingsDialog.dismissDialog();
                }

                if (!isClickLiveEffectButton) {


                    surface.enableLive();
                    initIconColor();

                    sideRecycleViewLiveEffect();

                    viewImHeart.setVisibility(View.VISIBLE);
                    imHeart.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);

                    isClickLiveEffectButton = true;
                    drawingLayout.getIsSelected(false);

                    layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);
                }


                break;
            case R.id.btnMagicStick:


                // Opens the normal effect dialog. On first activation it reapplies the current
                // effect, disables live brushing and switches the side list back to normal
                // effects.
                normalEffectSettingsDialog.showDialogLiveEffect(isLandscape, view, windowWidth / 8,isFullFill );
                isShowNormalEffectDialog = true;


                if (!isClickEffectButton  ) {


                    changeEffect(selectedPositionInEffect);

                    surface.disableLive();
                    initSideRecycleView(bitmapOriginal);

                    initIconColor();

                    imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                    viewImMagicStick.setVisibility(View.VISIBLE);

                    drawingLayout.getIsSelected(false);

                    isClickEffectButton = true;

                    layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);

                }

                break;

        }
    }

    //UI

    private void  exportImage()
    {
        // Export receives the composed image and the surface bitmap size.
        exportDialog.showDialogForPhotoDesk(readyToPublish(), isLandscape, surface.getBitmap().getWidth(), surface.getBitmap().getHeight(), 5, new NewExportDialog.ContinueListener(){
            @Override
            public void continueClick() {

            }
        });
    }

    /**
     * Composes the export image: each layer view is drawn to a window-sized bitmap and stacked
     * with layersList index 2 at the bottom and index 0 on top, then the stack is drawn over the
     * surface bitmap.
     */
    private Bitmap readyToPublish() {
        surface.rescale();
        surface.disableStickerEditing();
        Bitmap bitmap = null;
        Bitmap finalBitmap = null;
        Bitmap stickerBitmap = null;
        Bitmap textBitmap = null;
        if(textLayerLayout!=null){
            // Edit controls are removed first so handles are not drawn into the export.
            textLayerLayout.removeAllControllers();
            textBitmap = overlay(surface.getBitmap(), viewToBitmap(textLayerLayout));
        }
        else {
            textBitmap = surface.getBitmap();
        }


        if(drawingLayout != null){
            bitmap = overlay(surface.getBitmap(), viewToBitmap(drawingLayout));
        }
        else {
            bitmap = surface.getBitmap();
        }
        if(stickerLayerLayout!=null){
            stickerLayerLayout.removeAllControllers();
            stickerBitmap = overlay(surface.getBitmap(), viewToBitmap(stickerLayerLayout));
        }


        // stack the text, sticker and drawing layers in the order kept in layersList
        if(layersList.get(2).getId() == 1 && layersList.get(1).getId() == 0)
        {
            finalBitmap = overlay(overlay(viewToBitmap(textLayerLayout),viewToBitmap(stickerLayerLayout)), viewToBitmap(drawingLayout));

        }else if(layersList.get(2).getId() == 1 && layersList.get(1).getId() == 2)
        {
            finalBitmap = overlay(overlay(viewToBitmap(textLayerLayout),viewToBitmap(drawingLayout)), viewToBitmap(stickerLayerLayout));

        }else if(layersList.get(2).getId() == 0 && layersList.get(1).getId() == 1)
        {
            finalBitmap = overlay(overlay(viewToBitmap(stickerLayerLayout), viewToBitmap(textLayerLayout)), viewToBitmap(drawingLayout));
        }
        else if(layersList.get(2).getId() == 2 && layersList.get(1).getId() == 1)
        {
            finalBitmap = overlay(overlay(viewToBitmap(drawingLayout),viewToBitmap(textLayerLayout)), viewToBitmap(stickerLayerLayout));

        }
        else if(layersList.get(2).getId() == 0  && layersList.get(1).getId() == 2){
            finalBitmap = overlay(overlay(viewToBitmap(stickerLayerLayout), viewToBitmap(drawingLayout)),viewToBitmap(textLayerLayout));
        }else if(layersList.get(2).getId() == 2  && layersList.get(1).getId() == 0){
            finalBitmap = overlay(overlay(viewToBitmap(drawingLayout), viewToBitmap(stickerLayerLayout)),viewToBitmap(textLayerLayout));
        }else{
            finalBitmap = bitmap;
        }
        // overlay keeps the size of its first argument, so the window-sized layer stack is cropped
        // to the surface bitmap from its top-left corner.
        return  overlay(surface.getBitmap(), finalBitmap);
    }

    /**
     * Sets RESULT_OK at once and shows progress. Ten seconds later it either finishes, or uploads
     * when save-and-sync was chosen, first sending the user to sign in if no user id is stored.
     */
    private void finishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(!isSaveAndSync)
                {

                    finish();
                }
                     else {
                    hideProgressDialog();
                    if (SharedPref.getInstance(PhotoDeskActivity.this).getUserID() != null) {
                        uploadArtworkIntoHuaweiCloud();
                    } else {
                        // Request code 2345: onActivityResult uploads after a successful sign-in
                        // and finishes when sign-in is cancelled.
                        startActivityForResult(new Intent(PhotoDeskActivity.this, NewSignInActivity.class), 2345);
                    }
                }
            }
        }, 10000);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    /**
     * Without a network it only shows a warning and stays on screen; otherwise it shows the
     * syncing HUD and starts the upload.
     */
    private void uploadArtworkIntoHuaweiCloud(){
        if(!NetworkConnectivity.isNetworkAvailable(this)) {
            NetworkConnectivity.showWarning(this,isLandscape, windowWidth, windowHeight, isTab);
        }else{
            showProgressHudDialog(getResources().getString(R.string.SYNCING));
            uploadArtworkIntoHuaweiCloud(art, windowWidth, windowHeight, isTab);
        }
    }

    private void showProgressHudDialog(String string) {
        if(progressHudDialog != null){
            progressHudDialog.showDialog(isLandscape, string);
        }
    }

    private void hideProgressHudDialog(boolean cancelSync) {
        if(progressHudDialog != null){
            progressHudDialog.dismissDialog(cancelSync);
        }
    }

    @Override
    public void onArtworkUploadSuccess() {
        // Posted to the UI thread before closing the HUD and finishing.
        runOnUiThread(()->{
            hideProgressHudDialog(false);
            finish();
        });
    }

    @Override
    public void onArtworkUploadFailed() {
        // A failed upload also closes the HUD and finishes the screen.
        runOnUiThread(()->{
            hideProgressHudDialog(false);
            finish();
        });
    }


    /**
     * Shows progress and finishes after 500 ms with RESULT_OK already set.
     */
    private void finishActivityWithoutDelay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    /**
     * Sets the given result code at once and finishes after ten seconds, with progress shown
     * meanwhile.
     */
    private void finishActivityOpenTooltip(int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10000);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(res, i);
    }

    /**
     * Sets the given result code at once and finishes after 500 ms.
     */
    private void finishActivityWithoutDelayOpenTooltip(int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(res, i);
    }

    /**
     * Saves first; processImage completes on the UI thread before the ten-second finish is
     * scheduled.
     */
    private void finishWithResultOpenToolTip(int res){
        saveImageInBackground();
        finishActivityOpenTooltip(res);
    }
    /**
     * In landscape, choice 2 saves and syncs and choice 1 saves and quits, each finishing through
     * finishActivity. In portrait the subscription dialog opens instead.
     */
    private void btnBackFunction(){
        if (isLandscape){
            alertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT), getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor, value -> {
                switch (value){
                    case 2:
                        isSaveAndSync = true;
                        alertDialog.dismissDialog();
                        finishWithResult();
                        finishActivity();
                        break;
                    case 1:
                        isSaveAndSync = false;
                        alertDialog.dismissDialog();
                        finishWithResult();
                        finishActivity();
                        break;
                }
            });
        }
        else if (subscriptionDialog != null) {
            subscriptionDialog.showDialog(this,isLandscape);
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.showDialog();
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * Returns a new bitmap with the size and config of bmp1 and bmp2 drawn at its top-left corner.
     * Part of bmp2 outside bmp1 is cut off: a 1920 by 1200 layer over a 1280 by 960 photo keeps
     * only its top-left 1280 by 960.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }


    /**
     * Draws the view into a window-sized ARGB_8888 bitmap at the view's own origin, whatever the
     * view's actual size.
     */
    public Bitmap viewToBitmap(View view){
        Bitmap bitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    private void finishWithResult() {
        saveImageInBackground();
    }

    private void savePhotoRecursively(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PhotoDeskActivity.this.isDestroyed();
            }
        }, 60000);
    }
    /**
     * Writes the artwork. It records sticker matrices, flips and image paths and the text
     * matrices, writes the PNG files, stores their paths with the effect position and fill mode,
     * and saves the record.
     */
    private void processImage(){
        surface.rescale();
        surface.disableStickerEditing();
        surface.enableTouch(false);
        if(stickerLayerLayout!=null) {
            // The old sticker model is cleared and replaced with one built from the layer's
            // current state.
            art.setStickerLayerModel(null);
            StickerLayerModel stickerLayerModel = new StickerLayerModel();
            stickerLayerModel.setStickerMatrices(MatrixConverter.matrixListToSaveMatrixList(stickerLayerLayout.getStickerMatrix()));
            stickerLayerModel.setStickerFlipModel(stickerLayerLayout.getStickerFlipModel());
            stickerLayerModel.setStickerImagesPath(stickerLayerLayout.getStickerImages());
            art.setStickerLayerModel(stickerLayerModel);
        }


        if(textLayerLayout!=null ) {
            int newSize = textLayerModels.size();
            if(newSize !=0){
                // Entry k takes matrix k from the layer, so textLayerModels and the layer's
                // matrices must have the same length.
                for(int k=0; k<textLayerModels.size(); k++){
                    textLayerModels.get(k).setTextsMatrix(MatrixConverter.matrixToSaveMatrix(textLayerLayout.getTextMatrix().get(k)));
                }
            }
            art.setTextLayerDataModels(new TextLayerDataModel(5, true, textLayerModels));
        }

        // thumb.png is the full composite; the other files keep each part separate so
        // initPhotoDeskLayout can restore them.
        savePhotoDeskArtwork(readyToPublish(), "thumb.png");
        savePhotoDeskArtwork(viewToBitmap(drawingLayout), "drawing.png");
        savePhotoDeskArtwork(surface.getBitmap(), "thumb1.png");
        savePhotoDeskArtwork(bitmapOriginal, "original.png");
        savePhotoDeskArtwork(surface.getFrameLayer(), "frame.png");
        savePhotoDeskArtwork(bitmapEdited, "edited.png");
        savePhotoDeskArtwork(surface.getEditedLayer(), "editedLayer.png");

        // The live brush file merges the restored live layer with either the full-fill snapshot or
        // the surface's current live layer. Without a restored layer, it merges the current layer
        // with the snapshot, or saves the current layer alone.
        if(oldArtWorkLiveBrush != null) {
            if (bitmapLive != null) {
                savePhotoDeskArtwork(overlay(oldArtWorkLiveBrush, bitmapLive), "liveBrush.png");
            }
            else {
                savePhotoDeskArtwork(overlay(oldArtWorkLiveBrush, surface.getLiveLayer()), "liveBrush.png");
            }
        }
        else if(bitmapLive != null) {
            savePhotoDeskArtwork(overlay(surface.getLiveLayer(), bitmapLive), "liveBrush.png");
        }
        else {
            savePhotoDeskArtwork(surface.getLiveLayer(), "liveBrush.png");
        }

        art.setLayerListModels(layersList);
        // Stored paths join the folder with a slash and the file name. The loader uses only the
        // last segment, so only the names need to match.
        art.setPhotoDeskSaveModel(new PhotoDeskSaveModel(
                art.getArtworkPath()+"/liveBrush.png",
                art.getArtworkPath()+"/edited.png",
                art.getArtworkPath()+"/editedLayer.png",
                art.getArtworkPath()+"/original.png",
                art.getArtworkPath()+"/drawing.png",
                art.getArtworkPath()+"/frame.png",
                selectedPositionInEffect,
                isFullFill));

        // Once saved, the artwork counts as backed up, so later loads skip copying sticker files
        // from private storage.
        if(!art.isBackupArtworkEnable()){
            art.setIsBackupArtworkEnable(true);
        }

        SavedArtworksManager.getInstance(this).saveArtwork(art);
    }


    /**
     * Replaces any file of the same name with a new PNG at quality 100, which PNG ignores. Errors
     * are only printed: a null bitmap throws inside the try and leaves an empty file.
     */
    private void savePhotoDeskArtwork(Bitmap bitmap, String name){
        File file = new File(art.getArtworkPath());
        File newFile = new File(file, name);
        if(newFile.exists()){ newFile.delete();}
        if(!newFile.exists()){
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try (FileOutputStream ostream = new FileOutputStream(newFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles four request codes: 12 (camera image at mUri), 13 (picked image Uri), 2468
     * (settings) and 2345 (sign-in).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK) {
            getContentResolver().notifyChange(mUri, null);
            ContentResolver cr = getContentResolver();
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(cr, mUri);
                // The camera image is resized and then scaled into the surface bounds before it
                // becomes the new photo.
                bitmapOriginal = BitmapUtils.resizeBitmap(bitmap, surfaceWidth, surfaceHeight);
                bitmapOriginal = BitmapUtils.getScaledBitmap(bitmapOriginal, surfaceWidth, surfaceHeight);
                saveEffectThumbs(bitmapOriginal);
                bitmapCroped = bitmapOriginal;
                bitmapEdited = bitmapOriginal;
                cropImageView.setImageBitmap(bitmapOriginal);
                changeImage();
                changeEffect(curFilter);
            } catch (Exception e) {
                Log.e("Error_Activity Result", e.toString());
            }
        }

        if (requestCode == 13 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();

            Picasso.get().load(selectedImage).into(target);
        }

        // Settings returning RESULT_OK opens the artwork dialog's backup tab.
        if(requestCode == 2468 && resultCode == RESULT_OK){
            if(myArtworksDialog != null){
                myArtworksDialog.selectBackupTab();
            }
        }
        if(requestCode == 2345){
            if(resultCode == RESULT_OK){
                uploadArtworkIntoHuaweiCloud();
            }else if(resultCode == RESULT_CANCELED){
                finish();
            }
        }
        if(requestCode == 2468){
            refreshWithSubscription();
            // From settings, result 5 starts the tooltip guide. Results 1, 2 and 3 close this
            // screen after one second with that code, saving first if anything was edited,
            // otherwise deleting a new artwork.
            if(resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5){
                if(resultCode == 5){
                    showToolTips();
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDrawOnce) {
                                finishWithResultOpenToolTip(resultCode);
                            } else {
                                if (isNewArtwork) {
                                    SavedArtworksManager.getInstance(PhotoDeskActivity.this).deleteArtwork(art);
                                }
                                finishActivityWithoutDelayOpenTooltip(resultCode);
                            }
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Builds 21 effect thumbnails, indexes 0 to 20, from one square copy of the photo. The order
     * must match the cases in changeEffect. Index 0 holds the photo itself, and a null photo
     * leaves the list unchanged.
     */
    private void saveEffectThumbs(Bitmap normalBitmap) {
        if(normalBitmap != null) {


            // Thumbnails are squares of windowWidth / 8, e.g. 240 by 240 on a 1920-wide window.
            Bitmap bitmaptwo = BitmapUtils.resizeBitmap(normalBitmap, windowWidth / 8,windowWidth / 8);
            normalEffectModel = new ArrayList<>();
            title = getResources().getStringArray(R.array.effects_name);

            mGpuImage = new GPUImage(this);
            mGpuImage.setImage(bitmaptwo);
            //Normal -0
            normalEffectModel.add(new NormalEffectModel(normalBitmap, title[0], false));

            // sepia -1
            mGpuImage.setFilter(new GPUImageSepiaFilter());
            Bitmap b1 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b1, title[1], false));

            // PIXILATE - 2
            mGpuImage.setFilter(new GPUImagePixelationFilter2(7));
            Bitmap b2 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b2, title[2], false));

            // TOON - 3
            mGpuImage.setFilter(new GPUImageToonFilter(0.2f, 10.0f));
            Bitmap b3 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b3, title[3], true));

            // SKETCH - 4
            mGpuImage.setFilter(new GPUImageSketchFilter());
            Bitmap b4 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b4, title[4], true));

            //NEGETIVE - 5
            mGpuImage.setFilter(new GPUImageColorInvertFilter());
            Bitmap b5 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b5, title[5], false));
            // POLKADOT
            mGpuImage.setFilter(new GPUImagePolkaDotFilter(7));
            Bitmap b6 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b6, title[6], true));

            // LOOKUP_WARMING
            GPUImageLookupFilter filterSweden = new GPUImageLookupFilter();
            filterSweden.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_warming));
            mGpuImage.setFilter(filterSweden);
            Bitmap b8 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b8, title[7], false));

            // LOOKUP VINTAGE B
            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
            lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_b));
            mGpuImage.setFilter(lookupFilter);
            Bitmap bInitial = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(bInitial, title[8], true));

            // grayscale thumb is kept for index 15
            mGpuImage.setFilter(new GPUImageGrayscaleFilter());
            Bitmap b14 = mGpuImage.getBitmapWithFilterApplied();
            mGpuImage.setFilter(new GPUImageHalfToneFilter(7));
            Bitmap b13 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b13, title[9], false));

            //Vignette - 10
            PointF centerVignette = new PointF();
            centerVignette.x = 0.5f;
            centerVignette.y = 0.5f;
            mGpuImage.setFilter(new GPUImageVignetteFilter(centerVignette, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
            Bitmap b10 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b10, title[10], true));

            //LOOKUP EMERALD
            GPUImageLookupFilter h1 = new GPUImageLookupFilter();
            h1.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.green_emarald));
            mGpuImage.setFilter(h1);

            Bitmap b101 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b101, title[11], false));
            // LOOKUPVINTAGE
            GPUImageLookupFilter filterVintage = new GPUImageLookupFilter();
            filterVintage.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_e));
            mGpuImage.setFilter(filterVintage);
            Bitmap b22 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b22, title[12], true));

            // 3D CARTOON
            mGpuImage.setFilter(new GPUImageToonFilter(0.4f, 10.0f));
            Bitmap b11 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b11, title[13], false));

            // LOOKUP BROWNIES
            GPUImageLookupFilter filterbrownies = new GPUImageLookupFilter();
            filterbrownies.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brownies));
            mGpuImage.setFilter(filterbrownies);
            Bitmap bx = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(bx, title[14], true));

            normalEffectModel.add(new NormalEffectModel(b14, title[15], false));

            //zoomBlur-16
            mGpuImage.setFilter(new GPUImageZoomBlur(1));
            Bitmap b15 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b15, title[16], true));

            //EMBOSS-17
            mGpuImage.setFilter(new GPUImageEmbossFilter(1.5f));
            Bitmap b17 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b17, title[17], false));

            // MONOCHROME - 18
            mGpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f}));
            Bitmap bOriginal2 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(bOriginal2, title[18], true));


            // LOOKUP_FILTER - 19
            GPUImageLookupFilter filterLookup = new GPUImageLookupFilter();
            filterLookup.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.orange_filter));
            mGpuImage.setFilter(filterLookup);
            Bitmap b19 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b19, title[19], false));


            //LOOK VINTAGE A
            GPUImageLookupFilter filterVintageA = new GPUImageLookupFilter();
            filterVintageA.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_a));
            mGpuImage.setFilter(filterVintageA);
            Bitmap b21 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b21, title[20], true));

            // The existing adapter is set again and its highlight is moved to
            // selectedPositionInEffect; on the first call the adapter is still null, so the list
            // has no adapter yet.
            pictureEffectRecycleView.setAdapter(photoDeskEffectAdapter);
            // The chosen position follows selectedPositionInEffect, so the highlight matches the
            // applied effect.
            if (photoDeskEffectAdapter != null) {
                photoDeskEffectAdapter.setChoosedPosition(selectedPositionInEffect);
                photoDeskEffectAdapter.notifyDataSetChanged();
            }
        }
    }


    private void requestPermission() {

        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            // If selfPermission has not been granted, request it.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE
            }, 123);
        }
    }

    /**
     * Coming back may follow a purchase or settings change, so the subscription state is read
     * again and the text dialog is resumed if it is open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StopWatchTimer.getInstance().resume();
        enableFullScreen();
        refreshWithSubscription();
        if (addTextToolDialog.isShowing()) {
            if (addTextToolDialog != null)
                addTextToolDialog.getOnResume();
        }
    }

    /**
     * Slides the view horizontally over 250 ms. Opening animates translationX from 0 to
     * windowWidth / 7 + 10, e.g. 274 + 10 = 284 on a 1920-wide window; closing runs the reverse.
     */
    private void toggleSidebar(boolean opening, View sidebar) {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(sidebar);
        objectAnimator.setDuration(250);
        objectAnimator.setProperty(Property.of(View.class, Float.class, "translationX"));
        if (opening) {
            objectAnimator.setFloatValues(0, windowWidth / 7 + 10);
            objectAnimator.start();
        } else {
            objectAnimator.setFloatValues(windowWidth / 7 + 10, 0);
            objectAnimator.start();
        }
    }


    /**
     * Passes the surface's pan and zoom to the sticker, text and drawing layers so they stay
     * aligned with the photo.
     */
    @Override
    public void onCanvasChanged(float transX, float transY, float scale, float focusX, float focusY, Matrix matrix) {
        if (this.stickerLayerLayout != null) {
            this.stickerLayerLayout.changeScale(scale, transX, transY, focusX, focusY);
        }
        if (this.textLayerLayout != null) {
            this.textLayerLayout.changeScale(scale, transX, transY, focusX, focusY);
        }

        if (this.drawingLayout != null) {
            this.drawingLayout.changeScale(scale, transX, transY, focusX, focusY);
        }

    }

    /**
     * Loads the unfiltered photo into gpuImage and sets the filter for effectId. Ids 0 and any id
     * outside 1 to 20 set no new filter. Full fill puts the result straight on the surface, and
     * any non-zero id posts applyFilteredBitmap to collect it. A null bitmapOriginal returns at
     * once.
     */
    public void changeEffect(int effectId) {
        if (bitmapOriginal == null) {
            return;
        }
        gpuImage.setImage(bitmapOriginal);


        curFilter = effectId;
        switch (effectId) {
            case 1:
                GPUImageSepiaFilter sepiaFilter = new GPUImageSepiaFilter();
                gpuImage.setFilter(sepiaFilter);
                break;
            case 2:
                GPUImagePixelationFilter2 pixelationFilter = new GPUImagePixelationFilter2(7f);
                gpuImage.setFilter(pixelationFilter);
                break;
            case 3:
                GPUImageToonFilter toonFilter = new GPUImageToonFilter(0.2f, 10.0f);
                gpuImage.setFilter(toonFilter);
                break;
            case 4:
                GPUImageSketchFilter sketchFilter = new GPUImageSketchFilter();
                gpuImage.setFilter(sketchFilter);
                break;
            case 5:
                GPUImageColorInvertFilter colorInvertFilter = new GPUImageColorInvertFilter();
                gpuImage.setFilter(colorInvertFilter);
                break;
            case 6:
                GPUImagePolkaDotFilter polkaDotFilter = new GPUImagePolkaDotFilter(7f);
                gpuImage.setFilter(polkaDotFilter);
                break;
            case 7:
                GPUImageLookupFilter filterSweden = new GPUImageLookupFilter();
                filterSweden.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_warming));
                gpuImage.setFilter(filterSweden);
                break;
            case 8:
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_b));
                gpuImage.setFilter(lookupFilter);
                break;
            case 9:
                mGpuImage.setFilter(new GPUImageGrayscaleFilter());
                gpuImage.getBitmapWithFilterApplied();
                gpuImage.setFilter(new GPUImageHalfToneFilter(7));
                break;
            case 10:
                PointF centerVignette = new PointF();
                centerVignette.x = 0.5f;
                centerVignette.y = 0.5f;
                gpuImage.setFilter(new GPUImageVignetteFilter(centerVignette, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
                break;
            case 11:
                GPUImageLookupFilter h1 = new GPUImageLookupFilter();
                h1.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.green_emarald));
                gpuImage.setFilter(h1);
                break;
            case 12:
                GPUImageLookupFilter filterVintage = new GPUImageLookupFilter();
                filterVintage.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_e));
                gpuImage.setFilter(filterVintage);
                break;
            case 13:
                gpuImage.setFilter(new GPUImageToonFilter(0.4f, 10.0f));
                break;
            case 14:
                GPUImageLookupFilter filterbrownies = new GPUImageLookupFilter();
                filterbrownies.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brownies));
                gpuImage.setFilter(filterbrownies);
                break;
            case 15:
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
                break;
            case 16:
                GPUImageZoomBlur gpuImageZoomBlur = new GPUImageZoomBlur(3.0f);
                gpuImage.setFilter(gpuImageZoomBlur);
                break;
            case 17:
                GPUImageEmbossFilter embossFilter = new GPUImageEmbossFilter();
                gpuImage.setFilter(embossFilter);
                break;
            case 18:

                gpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f}));
                break;
            case 19:
                GPUImageLookupFilter filterLookup = new GPUImageLookupFilter();
                filterLookup.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.orange_filter));
                gpuImage.setFilter(filterLookup);
                break;
            case 20:
                GPUImageLookupFilter filterVintageA = new GPUImageLookupFilter();
                filterVintageA.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_a));
                gpuImage.setFilter(filterVintageA);
                break;
        }

        // With full fill, the filtered image replaces the surface bitmap right away; effect 0
        // restores the unfiltered photo on both views.
        if (isFullFill) {
            surface.setBitmap(gpuImage.getBitmapWithFilterApplied());
            if (effectId == 0) {
                surface.setBitmap(bitmapOriginal);
                baseView.setBitmap(bitmapOriginal);
            }
        }

        // Id 0 posts nothing, so bitmapEdited keeps its previous value; changingEffect resets the
        // edited bitmap itself for 0.
        if (effectId != 0) {
            pHandler.postDelayed(applyFilteredBitmap, 1);
        }

    }

    /**
     * Called after any edit: it enables undo, makes its icon white and marks the work as edited so
     * leaving triggers a save.
     */
    @Override
    public void actionUpListener() {
        isDrawOnce = true;
        canClear = true;
        btnUndo.setClickable(true);
        imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
    }


    @Override
    public void clearAllUndoNormal() {
        clearAllNormalEffects();
    }

    /**
     * A new artwork clears live effects to nothing. A saved artwork asks first and then restores
     * the live layer it was opened with.
     */
    @Override
    public void clearAllUndoLive() {
        if (isNewArtwork) {
            clearAllLiveEffects();
        } else {

            confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.LIVE_BRUSH_CLEAR_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(int id) {
                    switch (id) {
                        case 1:
                            confirmDialog.dismissDialog();
                            break;
                        case 2:
                            surface.clearLiveList();
                            surface.setLiveBitmapLayer(oldArtWorkLiveBrush);
                            liveEffectDialog.changeUndoRedoIconColor();
                            undoCount = 0;
                            break;
                    }
                }
            });
        }
    }


    /**
     * Replaces the surface and base view with new instances built around bitmapCroped, then
     * rebuilds the thumbnails and side list and reapplies the current live brush. Whatever the old
     * surface held is dropped with it.
     */
    private void changeImage() {
        showProgressDialog();
        effectId = 0;
        surfaceContainer.removeAllViews();
        surfaceContainerBase.removeView(baseView);
        surface = new EditingSurface(PhotoDeskActivity.this, this);
        baseView = new BaseView(PhotoDeskActivity.this, bitmapOriginal, surface);
        surface.resetSurface();
        surface.setOriginalBitmap(bitmapCroped);
        // bitmapOriginal is taken from bitmapCroped, so every caller sets bitmapCroped to the new
        // photo before calling this.
        bitmapOriginal = bitmapCroped;
        surfaceContainer.removeView(surface);
        surfaceContainer.addView(surface, surfaceParams);
        surfaceContainerBase.addView(baseView, surfaceParams);

        saveEffectThumbs(bitmapCroped);
        initSideRecycleView(bitmapOriginal);
        Bitmap live = BitmapFactory.decodeResource(getResources(), liveEffects[livePos]);

        surface.setLiveBitmap(live, livePos);
        hideProgressDialog();


    }


    /**
     * Id 1000 is not an effect: it opens the subscription dialog and closes both effect dialogs
     * 100 ms later. Any other id becomes the selected position and is applied.
     */
    @Override
    public void changingEffect(int id) {
        if (id != 1000) {
            selectedPositionInEffect = id;
            surface.getSelectedPosition(id);
            changeEffect(id);
            if (id == 0) {
                surface.setEditedBitmap(bitmapOriginal);
                baseView.setBitmap(bitmapOriginal);
            }
        } else {
            subscriptionDialog.showDialog(this, isLandscape);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveEffectDialog.dismissDialog();
                    normalEffectSettingsDialog.dismissDialog();
                }
            }, 100);
        }
    }


    /**
     * Position 1000 opens the subscription dialog as above; any other position becomes livePos and
     * its image is loaded as the live brush.
     */
    @Override
    public void changeLiveEffect(int pos) {
        if (pos != 1000) {
            livePos = pos;
            Bitmap live = BitmapFactory.decodeResource(getResources(), liveEffects[pos]);
            surface.setLiveBitmap(live, pos);
        } else {
            subscriptionDialog.showDialog(this, isLandscape);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveEffectDialog.dismissDialog();
                    normalEffectSettingsDialog.dismissDialog();
                }
            }, 100);
        }
    }

    /**
     * Creates every dialog and its listeners. The toolbar clicks and layer callbacks use these
     * fields, so this runs in onCreate before the user can interact.
     */
    private void initDialog(){

        addNewLayerDialogPhotoDesk = new AddNewLayerDialogPhotoDesk(this, isTab,  windowWidth, windowHeight, new AddNewLayerDialogRecyclerAdapter.ChangeLayerPositionListener() {
            @Override
            public int[] getChangePosition(int toPosition, int fromPosition) {

                photoDeskLayerSelectedRecycleViewAdapter.notifyItemMoved(fromPosition, toPosition);
                changeLayerPosition();
                return new int[0];
            }
        });

        addNewLayerDialogPhotoDesk.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imLayers.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                viewImLayer.setVisibility(View.GONE);

            }
        });

        addNewImageLayerDialog = new AddNewImageLayerDialog(this, isTab, windowWidth, windowHeight, deskColor,5, new AddNewImageLayerDialog.AddNewLayerListener() {


            @Override
            public void openGallery() {

                addNewImageLayerDialog.dismissDialog();
                // Each picker source closes this dialog, opens the shared picker and shows
                // progress, which onPhotoFailed or onPhotoReady hides again.
                importViewBase.openPicker(PhotoDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.GALLERY);
                showProgressDialog();
            }

            @Override
            public void openCamera() {

                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(PhotoDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.CAMERA);
                showProgressDialog();

            }

            @Override
            public void openFile() {

                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(PhotoDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.FILE);
                showProgressDialog();
            }
        });

        subscriptionManager = new SubscriptionManager(this);
        // A purchase result is stored in SharedPref and then pushed to every adapter and dialog.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        // The sticker dialogs and the tablet frame dialog are built for the device type only; the
        // phone frame dialog is always built.
        if (isTab) {
            stickerContentDialogTab = new StickerContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new StickerContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String imagePath) {
                    stickerBitmap = bitmap;
                    stickerPath = imagePath;
                    stickerPathThumb = imagePath;
                    setStickerBitmap();
                    actionUpListener();
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                }
            }, isSubscribed);
            frameContentDialogTab = new FrameContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new FrameContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String imagePath) {

                    Log.d("imagePath",new File(imagePath).getName());
                    // the basic frame removes the current frame instead of applying one
                    if (new File(imagePath).getName().equals("Basic1.png")) {
                        surface.resetFrame();

                    } else {
                        frameBitmap = bitmap;
                        // The frame is halved in size before it is applied, e.g. 2000 by 1500
                        // becomes 1000 by 750.
                        surface.applyFrame(BitmapUtils.resizeBitmap(frameBitmap, frameBitmap.getWidth() / 2, frameBitmap.getHeight() / 2));
                        actionUpListener();
                    }

                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                    }

                }

                @Override
                public void onDialogDismissed() {
                }
            });
            // Opens the sticker dialog on the pack named in the intent.
            stickerContentDialogTab.setCategory(stickePackName);

        } else {
            stickerContentDialogPhone = new StickerContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new StickerContentDialogPhone.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String imagePath) {
                    stickerBitmap = bitmap;
                    stickerPath = imagePath;
                    stickerPathThumb = imagePath;
                    setStickerBitmap();
                    actionUpListener();
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                    }

                }

                @Override
                public void onDialogDismissed() {
                }
            }, isSubscribed);
            stickerContentDialogPhone.setCategory(stickePackName);

        }


        frameContentDialogPhone = new FrameContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new FrameContentDialogPhone.StampContentDialogListener() {
            @Override
            public void onContentSelected(Bitmap bitmap, String imagePath) {


                Log.d("imagePath",new File(imagePath).getName());
                // the basic frame removes the current frame instead of applying one
                if (new File(imagePath).getName().equals("Basic1.png")) {
                    surface.resetFrame();
                } else {
                    frameBitmap = bitmap;
                   surface.applyFrame(BitmapUtils.resizeBitmap(frameBitmap, frameBitmap.getWidth() / 2, frameBitmap.getHeight() / 2));
                    actionUpListener();
                }

            }

            @Override
            public void onSubscriptionClicked() {
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void onDialogDismissed() {
            }
        });

        liveEffectDialog = new LiveEffectDialog(this, this, isTab, windowWidth, windowHeight, surface, new LiveEffectDialog.LiveEffectDialogPhotoDeskListener() {
            @Override
            public void undoLive() {
                // The current count is passed and then increased, so successive undos receive 0,
                // 1, 2 and so on until a clear resets it.
                surface.undoLive( undoCount);
                undoCount++;
            }

            @Override
            public void closeLive() {
                clearAllLiveEffects();
                undoCount = 0;
            }
        });

        normalEffectSettingsDialog = new NormalEffectSettingsDialog(this, this, isTab, windowWidth, windowHeight, surface, new NormalEffectSettingsDialog.NormalEffectDialogPhotoDeskListener() {
            @Override
            public void undoNormalEffect() {
                surface.undo();
                normalEffectSettingsDialog.changeUndoRedoIconColor();
            }

            @Override
            public void redoNormalEffect() {
                surface.redo();
                normalEffectSettingsDialog.changeUndoRedoIconColor();
            }

            @Override
            public void changeBrushSize(int progress) {
                surface.setEffectBrushSize(progress);
            }

            // Toggles full fill from the field rather than the passed value. Turning it on
            // snapshots the live layer and shows the filtered image full-frame unless the effect
            // is 0. Turning it off puts the imported photo back and resets the surface's
            // first-time state.
            @Override
            public void addEffectFillFull(boolean isFillFull) {

                normalEffectSettingsDialog.dismissDialog();

                if (!PhotoDeskActivity.this.isFullFill) {
                    confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.MAGIC_BRUSH_FILL_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonNumber) {
                            switch (buttonNumber) {
                                case 1:
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                    if (selectedPositionInEffect != 0) {
                                        bitmapLive = surface.getLiveLayer();
                                        surface.setBitmap(bitmapEdited);
                                        actionUpListener();
                                    }
                                    isFullFill = true;
                                    normalEffectSettingsDialog.changeFillIcon(isFullFill);
                                    break;
                            }
                        }
                    });

                } else {
                    confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.MAGIC_BRUSH_RESET_MESSEGE),getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonNumber) {
                            switch (buttonNumber) {
                                case 1:
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                   surface.setBitmap(bitmapCroped);
                                    isFullFill = false;
                                    normalEffectSettingsDialog.changeFillIcon(isFullFill);
                                    surface.setIsFirstTime(true);
                                    break;
                            }
                        }
                    });
                }


            }
        });
        // Opening another artwork saves first when there are edits (after confirmation), otherwise
        // deletes a new artwork, then returns result 240 naming the chosen artwork.
        myArtworksDialog= new MyArtworksDialog(this, isTab, windowWidth, windowHeight, 5,isSubscribed,art, new MyArtworksDialog.MyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt md) {
                if (isDrawOnce) {
                    customAlertDialog.showDialog(null, null, null, getString(R.string.SAVE_AND_CREATENEW), getString(R.string.CANCEL_TEXT), isLandscape, deskColor, which -> {
                        if (which == 2) {
                            myArtworksDialog.dismissDialog();
                            saveImageInBackground();
                            finishWithOpenNewArtWork(md);
                        }
                    });
                } else {
                    if (isNewArtwork) {
                        SavedArtworksManager.getInstance(PhotoDeskActivity.this).deleteArtwork(art);
                    }
                    finishWithOpenNewArtWork(md);
                }
            }

            @Override
            public void onImageSaveToDevice() {

                // The device copy gets a watermark when isHasWatermark says so, and the artwork is
                // saved as well.
                Bitmap icon = isHasWatermark() ? imageWithWatermark(readyToPublish(), windowWidth, isTab) : readyToPublish();
                saveDrawingIntoGallery(icon);
                saveImageInBackground();



                showSavedToast(isLandscape);

            }

            @Override
            public void onDialogDismissed() {

            }
        });
        // The pen is free. Chalk, highlighter, pencil and eraser need a subscription, otherwise
        // the subscription dialog opens. Each brush change reapplies selectedColorBrush and,
        // except the highlighter, updates the drawing layer's icon.
        drawingLayerDialog = new DrawingLayerDialog(this, this, isTab, windowWidth, windowHeight,isSubscribed, new DrawingLayerDialog.DrawingLayerDialogPhotoDeskListener() {
            @Override
            public void selectBrush1() {
                //pen
                drawingLayout.changeBrush(BrushType.PEN);
                drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_pen);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();

            }

            @Override
            public void selectBrush2() {
                //chalk
                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.CHALK);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                    layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_neon);
                    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectBrush3() {
                //angled highlighter
                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.ANGLEDHIGHLIGHTER);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectBrush4() {
                //pencil
                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.PENCIL);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                    layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_pencil);
                    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectEraser() {


                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.ERASER);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                    layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_eraser);
                    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectColor() {


            }

            @Override
            public void undo() {

                drawingLayout.undo();
            }

            @Override
            public void redo() {

                drawingLayout.redo();
            }

            @Override
            public void closeEffect() {
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.ARE_YOU_SURE_WANT_TO_CLEAR_DRAWING), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int buttonNumber) {
                        switch (buttonNumber) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;
                            case 2:
                                drawingLayout.reset();
                                break;
                        }
                    }
                });

            }
        });


        // These plain dialogs are created last; the listeners above reach them only after user
        // input, by which time they exist.
        alertDialog=new CustomAlertDialog(this,isTab,windowWidth,windowHeight,isLandscape);
        confirmDialog=new ConfirmDialog(this,isTab,windowWidth,windowHeight,isLandscape);
        customAlertDialog=new CustomAlertDialog(this,isTab,windowWidth,windowHeight,isLandscape);
        progressDialog=new ProgressDialog(this,isTab,windowWidth,windowHeight);
        rateDialog=new NewRateDialog(this,isTab,windowWidth,windowHeight,new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {

            }
        });

        // Counts export dismissals. When the flag is true and the count is above 3, the rate
        // dialog shows and the count restarts at 0. Otherwise the count goes up by one and
        // unsubscribed users may see an ad. A count of 4 shows the rate dialog; a count of 2
        // becomes 3.
        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight,new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean aBoolean) {
                SharedPref sharedPref = SharedPref.getInstance(PhotoDeskActivity.this);
                int saveForRateDialog = sharedPref.getRateDialogShowCount();
                // the counter restarts once the rate dialog has been shown
                if (saveForRateDialog > 3 && aBoolean){
                    rateDialog.showDialog(isLandscape,isSubscribed,false);
                    saveForRateDialog = 0;
                }else {
                    saveForRateDialog = saveForRateDialog + 1;
                    if (!isSubscribed && aBoolean) {

                        XploreInterstitialAdManager.getInstance(PhotoDeskActivity.this).showAds(PhotoDeskActivity.this, isSubscribed);
                    }
                }

                SharedPref.getInstance(PhotoDeskActivity.this).setRateDialogShowCount(saveForRateDialog);
                hideProgressDialog();
            }
        },subscriptionDialog,isSubscribed,5,deskColor);
        // Saving from export stores the composed image, watermarked when required, in the gallery
        // and also saves the artwork.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                Bitmap icon = isHasWatermark() ? imageWithWatermark(readyToPublish(), windowWidth, isTab) : readyToPublish();
                saveDrawingIntoGallery(icon);
                saveImageInBackground();//save on background
                showSavedToast(isLandscape);

            }
        });

        progressHudDialog=new ProgressHudDialog(this,isTab,windowWidth,windowHeight);


    }

    /**
     * get Device rotation
     */

    private void getDeviceRotation() {
        // Listens for orientation changes and forwards each value to the adapters and dialogs.
        // Value 2 switches to landscape state and value 1 away from it, each rotating the icons
        // and surface containers. Values 4 and 3 lock the screen orientation for 500 ms.
        SimpleOrientationListener orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                if (photoDeskEffectAdapter != null) {
                    photoDeskEffectAdapter.orientationChanged(orientation);
                }
                if (photoDeskLiveEffectAdapter != null) {
                    photoDeskLiveEffectAdapter.orientationChanged(orientation);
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
                if (alertDialog != null) {
                    alertDialog.onSimpleOrientationChanged(orientation);
                }
                if (exportDialog != null) {
                    exportDialog.onSimpleOrientationChanged(orientation);
                }
                if (liveEffectDialog != null) {
                    liveEffectDialog.onSimpleOrientationChanged(orientation);
                }
                if (normalEffectSettingsDialog != null) {
                    normalEffectSettingsDialog.onSimpleOrientationChanged(orientation);
                }
                if (orientation == 2) {
                    if (!isLandscape) {
                        imBack.setImageResource(R.drawable.pd_btn_back);
                        imPremium.setImageResource(R.drawable.dd_btn_premium_icon);
                        // Icons rotate back to 0 degrees, and the surface containers animate 90
                        // degrees before their rotation is set to 0 after 500 ms.
                        rotateView(-90.0f, 0.0f, true);
                        RotateAnimation anim = new RotateAnimation(0.0f, 90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(500);
                        anim.setInterpolator(new LinearInterpolator());
                        surfaceContainer.startAnimation(anim);
                        surfaceContainerBase.startAnimation(anim);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                surfaceContainer.setRotation(0f);
                                surfaceContainerBase.setRotation(0f);
                            }
                        }, 500);
                        long mills = Calendar.getInstance().getTimeInMillis() - startRotateTime;
                        if (1000 < mills) {
                            System.out.println();
                        }
                        isLandscape = true;
                    }
                } else if (orientation == 1) {
                    if (isLandscape) {
                        imPremium.setImageResource(R.drawable.pd_btn_back);
                        imBack.setImageResource(R.drawable.dd_btn_premium_icon);
                        // Icons rotate to -90 degrees, and the surface containers keep a -90
                        // degree rotation once the 500 ms animation ends.
                        rotateView(0.0f, -90.0f, false);
                        RotateAnimation anim = new RotateAnimation(0.0f, -90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(500);
                        anim.setInterpolator(new LinearInterpolator());
                        surfaceContainer.startAnimation(anim);
                        surfaceContainerBase.startAnimation(anim);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                surfaceContainer.setRotation(-90f);
                                surfaceContainerBase.setRotation(-90f);
                            }
                        }, 500);
                    }
                    isLandscape = false;
                }

                startRotateTime = Calendar.getInstance().getTimeInMillis();
                // Lock to the matching landscape side briefly, then return to sensor landscape
                if (orientation == 4) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    }, 500);
                } else if (orientation == 3) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    }, 500);
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Plays one shared RotateAnimation on the toolbar icons; the layers button is included only on
     * tablets.
     */
    private void rotateView(float value1, float value2, boolean isLandscape) {
        RotateAnimation rotateAnimation = ViewAnimateManager.rotateIcons(value1, value2);
        if (isTab) {
            btnLayers.startAnimation(rotateAnimation);
        }
        imUndo.startAnimation(rotateAnimation);
        imGallery.startAnimation(rotateAnimation);
        imMagicStick.startAnimation(rotateAnimation);
        imMore.startAnimation(rotateAnimation);
        imHeart.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);
        imFrame.startAnimation(rotateAnimation);
        imSettings.startAnimation(rotateAnimation);

        imUndo.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);

        imPhoto.startAnimation(rotateAnimation);
        imBack.startAnimation(rotateAnimation);
        imPremium.startAnimation(rotateAnimation);
    }


    @Override
    protected void onPause() {
        super.onPause();
        StopWatchTimer.getInstance().pause();
    }


    /**
     * After confirmation, saves the current artwork, then ten seconds later imports the picked
     * photo and starts a new artwork record.
     */
    @Override
    public void onPhotoReady(final Bitmap image) {
        confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.ARE_YOU_SURE_WANT_TO_CLEAR_DRAWING), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int tag) {
                switch (tag) {
                    case 1:
                        confirmDialog.dismissDialog();
                        break;

                    case 2:
                        showProgressDialog();
                        saveImageInBackground();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                importImage(image);
                                art = new SaveArt();
                                art = SavedArtworksManager.getInstance(getApplicationContext()).createArtwork(5);
                                isNewArtwork = true;
                                hideProgressDialog();
                            }
                        }, 10000);
                        break;
                }
            }
        });
    }

    @Override
    public void onPhotoFailed(String message) {
        // Only closes the progress dialog opened when the picker was launched.
        hideProgressDialog();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
        Log.d("AAAAA", String.valueOf(surfaceContainerBase.getWidth()));
        Log.d("AAAAA", String.valueOf(surfaceContainerBase.getHeight()));
    }

    /**
     * Reloads the subscription flag from SharedPref and gives it to the effect adapters, drawing
     * dialog, sticker dialogs and export dialog. Subscribers get the premium button hidden and the
     * drawing and subscription dialogs closed.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        if (isSubscribed) {
            if (drawingLayerDialog != null && drawingLayerDialog.isShowing()) {
                drawingLayerDialog.dismissDialog();
            }
        }
        if (photoDeskEffectAdapter != null) {
            photoDeskEffectAdapter.getSubcriberStatus(isSubscribed);
            photoDeskEffectAdapter.notifyDataSetChanged();
        }
        if (photoDeskLiveEffectAdapter != null) {
            photoDeskLiveEffectAdapter.getSubcriberStatus(isSubscribed);
            photoDeskLiveEffectAdapter.notifyDataSetChanged();
        }
        if (drawingLayerDialog != null) {
            drawingLayerDialog.getSubcriberStatus(isSubscribed);
        }
        if (stickerContentDialogPhone != null) {
            stickerContentDialogPhone.setIsSubscribed(isSubscribed);
        }
        if (stickerContentDialogTab != null) {
            stickerContentDialogTab.setIsSubscribed(isSubscribed);
        }
        if (exportDialog != null) {
            exportDialog.setIsSubscribed(isSubscribed);
        }
        if (isSubscribed) {
            btnPremium.setVisibility(View.GONE);
        } else {
            btnPremium.setVisibility(View.VISIBLE);
        }
        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    /**
     * Returns result 240 with the chosen artwork's path and desk id, then finishes after 500 ms;
     * any exception shows a short toast instead.
     */
    private void finishWithOpenNewArtWork(SaveArt artworks) {
        try {
            Intent openActivity = new Intent();
            openActivity.putExtra("previous_artwork", artworks.getArtworkPath());
            openActivity.putExtra("deskID", artworks.getDeskId());
            setResult(240, openActivity);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } catch (Exception e) {
            Toast.makeText(PhotoDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActionUpListner() {
        actionUpListener();
    }

    /**
     * Returns the index of the last layer whose id is 2 (the drawing layer); when none matches
     * it falls back to index 2.
     */
    private int getDrawingLayerPosition() {
        int position = 2;
        for (int i = 0; i < layersList.size(); i++) {
            if (layersList.get(i).getId() == 2) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Stops at the first product with an active purchase and sets the flag true. Each earlier
     * product sets it false and refreshes. With products [A, B] and only B owned, A stores false
     * and B stores true. An empty product list changes nothing.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        for (String token : com.dortedex.drawingdesk.constants.Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, token)) {
                isSubscribed = true;
                SharedPref.getInstance(PhotoDeskActivity.this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(PhotoDeskActivity.this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    /**
     * Stores the reported status and refreshes everything that depends on it.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean status) {
        isSubscribed = status;
        SharedPref.getInstance(PhotoDeskActivity.this).setSubscriptionStatus(status);
        refreshWithSubscription();
    }

    @Override
    public void onPhotoReady() {
        hideProgressDialog();
    }


    /**
     * processImage runs on the UI thread; runOnUiThread runs it at once when already called there,
     * so the save completes before the caller continues.
     */
    private void saveImageInBackground() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processImage();
            }
        });
    }

  /**
   * System back does nothing; leaving goes through the back button handler, which decides whether
   * to save or delete.
   */
  @Override public void onBackPressed() {

  }

  @Override public void onUndoSuccess() {
  }

  @Override public void onRedoSuccess() {
  }

  private void initCrashedData() {
  }

  /**
   * Installs a new photo. Full fill is reset if the effect dialog was ever opened, stickers, texts
   * and live layer are cleared, and 300 ms later the effect is reapplied and the layer containers
   * are resized. Then the tools return to the effect panel. A null image still resets the tools
   * and the drawing.
   */
  private void importImage(final Bitmap imageFromGallery) {

    if (normalEffectSettingsDialog != null) {
      if (isShowNormalEffectDialog) {
        isFullFill = false;
        normalEffectSettingsDialog.changeFillIcon(isFullFill);
      }
    }

    try {
      imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.darker_gray));
      if (imageFromGallery != null) {

        bitmapOriginal = BitmapUtils.getScaledBitmap(imageFromGallery, surfaceWidth, surfaceHeight);
        bitmapCroped = bitmapOriginal;
        bitmapEdited = bitmapOriginal;
        cropImageView.setImageBitmap(bitmapOriginal);
        changeImage();
        if (stickerLayerLayout != null || textLayerLayout != null) {
          stickerLayerLayout.removeAllViews();
          textLayerLayout.removeAllViews();
          textLayerModels = new ArrayList<TextLayerModel>();
          stickerLayerLayout.deleteStickersLayer();
        }
        // A new photo starts without the restored live brush, so the next save does not merge it
        // back.
        surface.setLiveBitmapLayer(null);
        oldArtWorkLiveBrush = null;

        saveEffectThumbs(bitmapOriginal);

        pHandler.postDelayed(new Runnable() {
          @Override public void run() {
            requestChangeEffect(selectedPositionInEffect);

            changeEffect(curFilter);
            surface.setEditedBitmap(bitmapOriginal);
            surface.setBitmap(bitmapOriginal);

            baseView.setBitmap(bitmapOriginal);

            // The new photo may differ in size, so each layer container is set again to the
            // surface bitmap's size.
            stickerLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
            stickerLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
            stickerLayerContainer.requestLayout();
            textLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
            textLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
            textLayerContainer.requestLayout();
            drawingContainer.getLayoutParams().width = surface.getBitmap().getWidth();
            drawingContainer.getLayoutParams().height = surface.getBitmap().getHeight();
            drawingContainer.requestLayout();
          }
        }, 300);

      }
    } catch (NullPointerException e) {
    }

    // changeImage built a new surface, which needs this activity as its undo and redo listener
    // again.
    surface.setURListner(this);

    initIconColor();
    imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
    viewImMagicStick.setVisibility(View.VISIBLE);
    surface.disableLive();
    // Clears the drawing canvas so old strokes do not sit on the new photo.
    drawingLayout.reset();
    // Resets the live brush to image 1 and sets livePos to match.
    changeLiveEffect(1);
    changeEffect(selectedPositionInEffect);

    surface.disableLive();
    initSideRecycleView(bitmapOriginal);
    initIconColor();
    imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
    viewImMagicStick.setVisibility(View.VISIBLE);

    drawingLayout.getIsSelected(false);
    isClickEffectButton = true;
    layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);
  }

  /**
   * tool tip
   */
  private void showToolTips() {
    layersList = photoDeskConstants.getLayerList();
    changeLayerPosition();
    photoDeskLayerSelectedRecycleViewAdapter.setArrayList(layersList);
    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();

    // on phones the side action bar slides in first, so the guide waits for it
    int delayTime = 0;
    if (!isTab) {
      sideActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(sideActionBarMoreLayout));
      imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
      viewImMore.setVisibility(View.INVISIBLE);
      isMoreOptionShow = true;
      delayTime = 150;
    }

    final ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();
    if (isTab) {
      toolTipModel.add(new ToolTipModel(3, getString(R.string.KID_TOOL_TIP_CLEAR), btnUndo, Gravity.TOP));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.MY_DRAWINGS), btnGallery, Gravity.TOP));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_IMPORT), btnPhoto, Gravity.TOP));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_LAYER_SUPPORT), btnLayers, Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_STICKER), layerSelectRecycleView.getLayoutManager().findViewByPosition(0),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_TEXT_TOOL), layerSelectRecycleView.getLayoutManager().findViewByPosition(1),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_BRUSH_TOOLS), layerSelectRecycleView.getLayoutManager().findViewByPosition(2),
              Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_MAGIC_BRUSH), btnMagicStick, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_LIVE_BRUSH), btnHeart, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_FRAMES), btnFrame, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.TOP));
    } else {
      toolTipModel.add(new ToolTipModel(3, getString(R.string.KID_TOOL_TIP_CLEAR), btnUndo, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.MY_DRAWINGS), btnGallery, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_IMPORT), btnPhoto, Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_STICKER), layerSelectRecycleView.getLayoutManager().findViewByPosition(0),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_TEXT_TOOL), layerSelectRecycleView.getLayoutManager().findViewByPosition(1),
              Gravity.LEFT));
      toolTipModel.add(
          new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_BRUSH_TOOLS), layerSelectRecycleView.getLayoutManager().findViewByPosition(2),
              Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(3, getString(R.string.PHD_TOOL_TIP_MAGIC_BRUSH), btnMagicStick, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_LIVE_BRUSH), btnHeart, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_FRAMES), btnFrame, Gravity.LEFT));
      toolTipModel.add(new ToolTipModel(0, getString(R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.LEFT));
    }

    final ToolTipDialog toolTipDialog =
        new ToolTipDialog(PhotoDeskActivity.this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);

    // The first tip's view is bordered before the dialog appears.
    toolTipModel.get(selectedPositionForUserGuide).getSelectedView().setBackgroundResource(
        R.layout.tool_tip_border_photo_desk_tab);
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {

        // The counter label starts at "1/" followed by the number of tips.
        toolTipDialog.showDialog(toolTipModel.get(selectedPositionForUserGuide).getSelectedView(),
            toolTipModel.get(selectedPositionForUserGuide).getToolName(), null,
            "1" + "/" + toolTipModel.size(), getString(R.string.SKIP), isLandscape,
            new ToolTipDialog.ToolTipDialogListener() {
              @Override public void onButtonClick(int btnAction) {
                // Every click first clears the borders on the undo button and the three layer
                // rows.
                btnUndo.setBackgroundResource(0);
                layerSelectRecycleView.getLayoutManager().findViewByPosition(0).setBackgroundResource(0);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                layerSelectRecycleView.getLayoutManager().findViewByPosition(1).setBackgroundResource(0);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                layerSelectRecycleView.getLayoutManager().findViewByPosition(2).setBackgroundResource(0);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                // 3: next tip, 2: skip the guide
                if (btnAction == 3) {
                  // The guide finishes when the index is on the last tip. It then clears the
                  // first-run flag so the guide is not shown on the next launch, and rewinds the
                  // index.
                  if (selectedPositionForUserGuide >= toolTipModel.size() - 1) {

                    if (SharedPref.getInstance(PhotoDeskActivity.this).getIsFirstTimeInPhotoDesk()) {
                      SharedPref.getInstance(PhotoDeskActivity.this).settIsFirstTimeInPhotoDesk(false);
                    }
                    toolTipDialog.dismissDialog();
                    selectedPositionForUserGuide = 0;
                  } else {
                    // Moves to the next tip and clears the previous view's border. Layer rows are
                    // bordered through the adapter; any other view gets the border background
                    // directly.
                    selectedPositionForUserGuide++;
                    toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                    toolTipModel.get(selectedPositionForUserGuide - 1).getSelectedView()
                        .setBackgroundResource(0);
                    if (toolTipModel.get(selectedPositionForUserGuide).getToolName()
                        .equals(getString(R.string.PHD_TOOL_TIP_STICKER))) {
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(0);
                    } else if (toolTipModel.get(selectedPositionForUserGuide).getToolName()
                        .equals(getString(R.string.PHD_TOOL_TIP_TEXT_TOOL))) {
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(1);
                    } else if (toolTipModel.get(selectedPositionForUserGuide).getToolName()
                        .equals(getString(R.string.PHD_TOOL_TIP_BRUSH_TOOLS))) {
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(2);
                    } else {
                      toolTipModel.get(selectedPositionForUserGuide).getSelectedView()
                          .setBackgroundResource(R.layout.tool_tip_border_photo_desk_tab);
                      photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(-1);
                    }
                  }
                } else if (btnAction == 2) {
                  // Skipping clears the current border, rewinds the index and marks the guide as
                  // seen.
                  toolTipModel.get(selectedPositionForUserGuide).getSelectedView()
                      .setBackgroundResource(0);
                  selectedPositionForUserGuide = 0;
                  photoDeskLayerSelectedRecycleViewAdapter.drawTooltipBorder(-1);
                  if (SharedPref.getInstance(PhotoDeskActivity.this).getIsFirstTimeInPhotoDesk()) {
                    SharedPref.getInstance(PhotoDeskActivity.this).settIsFirstTimeInPhotoDesk(false);
                  }
                }
              }
            }, 5);
      }
    }, delayTime);
  }

  @Override public void canRedo(boolean canRedo) {

  }

  @Override public void canUndo(boolean canUndo) {

  }

  @Override public void onEdit() {
  }

  @Override public void changingEffect(String colorHex) {

  }

  @Override public void showProducts(List<ProductInfo> products) {
  }

    /*
     * Declaration and header lines of the former split pieces that differ only in form
     * from the declarations above (same names, types and values):
     *
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements
        EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner,
        PhotoDeskEffectAdapter.EffectChangeListner,
        PhotoDeskLiveEffectAdapter.SelectLiveEffectListner,
        PhotoPickerCallback,
        PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener,
        IAPListener, UndoCallback {
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback,
                                                                    EditingSurface.UndoRedoListner,
                                                                    PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback,
        PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner, PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback, PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements  EditingSurface.CanvasChangeCallback,
        EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner,
        EditingSurface.CanvasChangeCallback,
        IAPListener,
        UndoCallback {
public class PhotoDeskActivity extends DrawingDeskBaseActivity
    implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner,
    private boolean isClickDrawingToolButton = false;//This bool for when click on drawing item this color picker will add only one time also, check with isSelected
    private boolean isClickDrawingToolButtonFirst = false;//Default color selected at first time
    private int selectedPositionInEffect = 1 ;
    public int windowHeight ;
    public int windowWidth ;
    private RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private Bitmap bitmapOriginal, oldArtWorkLiveBrush, bitmapCroped;
    @BindView(R.id.viewImLayer) ImageView viewImLayer;
    @BindView(R.id.imLayers) ImageView imLayers;
    @BindView(R.id.drawingLayout) DrawingCanvas drawingLayout;
  @BindView(R.id.drawingContainer) FrameLayout drawingContainer;
  @BindView(R.id.stickerLayerContainer) FrameLayout stickerLayerContainer;
  @BindView(R.id.textLayerLayout) TextLayer textLayerLayout;
  @BindView(R.id.textLayerContainer) FrameLayout textLayerContainer;
  @BindView(R.id.imUndo) ImageView imUndo;
  @BindView(R.id.imMagicStick) ImageView imMagicStick;
  @BindView(R.id.viewImMagicStick) ImageView viewImMagicStick;
  @BindView(R.id.imMore) ImageView imMore;
  @BindView(R.id.viewImMore) ImageView viewImMore;
  @BindView(R.id.layerSelectRecycleView) RecyclerView layerSelectRecycleView;
  @BindView(R.id.btnGallery) RelativeLayout btnGallery;
  @BindView(R.id.btnPhoto) RelativeLayout btnPhoto;
  @BindView(R.id.btnLayers) RelativeLayout btnLayers;
  @BindView(R.id.btnMagicStick) RelativeLayout btnMagicStick;
  @BindView(R.id.btnHeart) RelativeLayout btnHeart;
  @BindView(R.id.btnFrame) RelativeLayout btnFrame;
  @BindView(R.id.btnExport) RelativeLayout btnExport;
  @BindView(R.id.btnUndo) RelativeLayout btnUndo;
  @BindView(R.id.sideActionBarMoreLayout) LinearLayout sideActionBarMoreLayout;
  @BindView(R.id.stickerLayerLayout) StickerLayer stickerLayerLayout;
  private Bitmap bitmapCroped, bitmapOriginal, bitmapEdited, oldArtWorkLiveBrush;
     */
}
