package com.dortedex.drawingdesk.ui.photodesk;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.PhotoDeskConstants;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.guidemanager.GuideView;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogPhotoDesk;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.DrawingLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.LiveEffectDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLayerSelectedRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.model.LiveEffectsModel;
import com.dortedex.drawingdesk.ui.photodesk.model.NormalEffectModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.BaseView;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.stickerlayer.BitmapUtils;
import com.dortedex.stickerlayer.StickerLayer;
import com.edmodo.cropper.CropImageView;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.example.texttoollayer.view.TextToolView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner, PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback, PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {


    /**
     * Request codes for activity results; each one must be distinct.
     */
    public static final int RESULT_LOAD_IMAGE = 13;
    /**
     * Interval in milliseconds for the periodic save: 60000 ms is one minute.
     */
    private static final int RECURSIVE_TIME = 60000;
    private static final int CAMERA_REQUEST = 12;
    private static final int GALLERY_REQUEST = 45646;
    private static final int CONTENT_REQUEST = 1234;

    GPUImage gpuImage;

    public LinearLayoutManager linearLayoutManager;


    @BindView(R.id.drawingContainer)
    FrameLayout drawingContainer;
    @BindView(R.id.photoDeskLayersContainer)
    FrameLayout photoDeskLayersContainer;
    @BindView(R.id.drawingLayout)
    DrawingCanvas drawingLayout;
    @BindView(R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    @BindView(R.id.stickerLayerLayout)
    StickerLayer stickerLayerLayout;
    @BindView(R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    @BindView(R.id.textLayerLayout)
    TextLayer textLayerLayout;
    @BindView(R.id.surfaceContainer)
    RelativeLayout surfaceContainer;
    @BindView(R.id.surfaceContainerBase)
    RelativeLayout surfaceContainerBase;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    @BindView(R.id.layerSelectRecycleView)
    RecyclerView layerSelectRecycleView;
    @BindView(R.id.colorPickerRecycleView)
    RecyclerView colorPickerRecycleView;


    @BindView(R.id.colorIndicator)
    LinearLayout colorIndicator;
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
    ArrayList<LayerListModel> layersList;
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

    @BindView(R.id.sideActionBarMoreLayout)
    LinearLayout sideActionBarMoreLayout;
    public int windowWidth;
    public int windowHeight;
    String[] title;
    private int surfaceWidth;
    private int surfaceHeight;

    private boolean isTab = true;
    private DrawingLayerDialog drawingLayerDialog;


    GPUImage mGpuImage;
    private ImportViewBase importViewBase;

    private BaseView baseView;
    private SaveArt art;
    private EditingSurface surface;
    ArrayList<NormalEffectModel> normalEffectModel;
    ArrayList<LiveEffectsModel> liveEffectsModels;
    private PhotoDeskEffectAdapter photoDeskEffectAdapter;

    private Bitmap bitmapCroped;
    private Bitmap bitmapEdited;

    private Bitmap bitmapOriginal;

    private Bitmap stickerBitmap;
    private String stickerPath;
    private String stickerPathThumb;
    private Bitmap frameBitmap;
    private boolean isMoreOptionShow = false;
    private int curFilter;
    private int effectId;
    private Handler pHandler;
    private boolean isLandscape = true;
    private boolean isClickOPenDialogSelectLayer = false;
    private CustomAlertDialog alertDialog;
    private boolean isNewArtwork = true;
    private PhotoDeskLiveEffectAdapter photoDeskLiveEffectAdapter;
    private boolean isSubscribed = false;
    private boolean isSelectPuctureEfect = true;
    private boolean isClickEffectButton = false;
    private boolean isClickLiveEffectButton = false;
    private boolean isClickDrawingToolButton = false;
    private boolean isClickDrawingToolButtonFirst = false;
    private CropImageView cropImageView;
    final SnapHelper snapHelper = new LinearSnapHelper();

    private MyArtworksDialog myArtworksDialog;
    private boolean isFullFill = false;
    private String filename;
    private boolean canClear = false;
    private SimpleDateFormat dateFormat;
    private Uri mUri;

    //Drawing Color Picker
    private PhotoDeskColorPickerRecycleViewAdapter photoDeskColorPickerRecycleViewAdapter;
    private boolean isShowNormalEffectDialog = false;

    private int deskColor = Color.parseColor("#A252CF");
    private int PhotoDeskSelectedColor = Color.parseColor("#A252CF");
    private String selectedColorBrush;
    private NormalEffectSettingsDialog normalEffectSettingsDialog;

    private PhotoDeskLayerSelectedRecycleViewAdapter photoDeskLayerSelectedRecycleViewAdapter;

    int textTouchID = 0;
    ArrayList<TextLayerModel> textLayerModels = new ArrayList<>();
    TextToolView textToolView;
    Bitmap textThumb;
    private TextLayerDialog addTextToolDialog;

    private Bitmap oldArtWorkLiveBrush;
    private Bitmap oldArtWorkOriginal;
    private Bitmap oldArtWorkEdited;
    private boolean isSaveAndSync = false;

    private AddNewImageLayerDialog addNewImageLayerDialog;
    private AddNewLayerDialogPhotoDesk addNewLayerDialogPhotoDesk;
    private ConfirmDialog confirmDialog;
    private NewExportDialog exportDialog;
    private NewRateDialog rateDialog;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    private ProgressHudDialog progressHudDialog;

    private int undoCount = 0;
    private int livePos = 1;
    private boolean isCleared = true;
    private boolean isDrawOnce = false;
    private int selectedPositionForUserGuide = 0;
    private boolean isShowToolTips = false;


    /**
     * Dragging is allowed in all four directions so layers can be reordered in either a vertical
     * or a horizontal list. Swipe flags are 0, so onSwiped is never triggered.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
                    0) {
        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Adapter positions are read before the swap, so the list and the adapter are moved by
            // the same pair of indices.
            final int fromPos = viewHolder.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            // The backing list is swapped before notifyItemMoved, so the adapter rebinds from the
            // new order. changeLayerPosition then restacks the views to match.
            Collections.swap(layersList, fromPos, toPos);
            photoDeskLayerSelectedRecycleViewAdapter.notifyItemMoved(fromPos, toPos);
            changeLayerPosition();
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }
    };

    // Brings the layer containers to the front so that the first entry of the list ends up on top.
    private void changeLayerPosition() {
        // Each branch brings the first entry's container to the front last, so it ends up on top,
        // and the second entry's container just below it. The code treats id 2 as the drawing
        // container, 0 as the sticker container and 1 as the text container. The list needs at
        // least two entries, or get(1) throws.
        if (layersList.get(0).getId() == 2) {
            if (layersList.get(1).getId() == 0) {
                stickerLayerContainer.bringToFront();
                drawingContainer.bringToFront();
            } else {
                textLayerContainer.bringToFront();
                drawingContainer.bringToFront();
            }
        }
        // With id 0 first, the sticker container is raised last, so it sits above whichever
        // container is named second.
        if (layersList.get(0).getId() == 0) {
            if (layersList.get(1).getId() == 2) {
                drawingContainer.bringToFront();
                stickerLayerContainer.bringToFront();
            } else {
                textLayerContainer.bringToFront();
                stickerLayerContainer.bringToFront();

            }
        }
        // With id 1 first, the text container is raised last. The container that is never raised
        // keeps its place below the two that were.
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

    private RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    private PhotoDeskConstants photoDeskConstants;
    private Bitmap bitmapLive;
    private int[] liveEffects;
    private ProgressDialog progressDialog;


    private int topActionBarHeight;
    private int mCenterPivot;
    private long startRotateTime = 0;
    private int selectedPositionInEffect = 1;
    private Point windowSize = new Point();
    private boolean isFromDailyContent = false;
    private FrameContentDialogPhone frameContentDialogPhone;
    private FrameContentDialogTab frameContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private String stickePackName = "";
    Bitmap textItemBitmap;


    private LiveEffectDialog liveEffectDialog;


    /**
     * Picasso calls this Target when an image finishes loading. The loaded image is scaled to the
     * surface size and becomes the original, cropped and edited bitmap all at once. Any earlier
     * edits on those three bitmaps are dropped.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            Bitmap scaleBitmap = BitmapUtils.getScaledBitmap(bitmap, surfaceWidth, surfaceHeight);
            bitmapOriginal = scaleBitmap;
            bitmapCroped = scaleBitmap;
            bitmapEdited = scaleBitmap;
            cropImageView.setImageBitmap(bitmapOriginal);
            changeImage();

            // The effect is reapplied and its thumbnails are regenerated from the new original, so
            // the preview strip matches the new photo.
            changeEffect(selectedPositionInEffect);
            requestChangeEffect(selectedPositionInEffect);
            saveEffectThumbs(bitmapOriginal);

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };

    /**
     * Posted with a delay from onCreate so it runs after the surface and base view are set up. It
     * scales the original to the surface size, pushes it to every view, rebuilds the effect
     * thumbnails and then closes the progress dialog opened in onCreate.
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
            hideProgressDialog();
        }
    };

    /**
     * Runs after gpuImage has been given a filter. The filtered result becomes the edited bitmap,
     * while the original is left unchanged.
     */
    Runnable applyFilteredBitmap = new Runnable() {
        @Override
        public void run() {
            Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();
            bitmapEdited = filteredBitmap;
            surface.setEditedBitmap(filteredBitmap);
            baseView.setBitmap(filteredBitmap);
            // The visible surface bitmap is replaced only when the canvas has not been cleared, so
            // a cleared canvas is not repainted by a late filter result.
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
        // Window flags and features are set before setContentView in initView.
        // requestWindowFeature throws if it is called after content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isTab = MyDevice.isTab(this);


        // Tooltips are delayed so they appear after the layout has been drawn, and only on the
        // first visit recorded in SharedPref.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPref.getInstance(PhotoDeskActivity.this).getIsFirstTimeInPhotoDesk()) {
                    showToolTips();
                }
            }
        }, 2000);

        // The progress dialog is opened on the UI thread. It stays up until setInitBitmap calls
        // hideProgressDialog.
        PhotoDeskActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        getWindowManager().getDefaultDisplay().getSize(windowSize);

        // Stored dimensions are preferred over the display size. If reading them fails, the raw
        // display size is used instead.
        try {
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
        }

        StopWatchTimer.getInstance().resume();
        // Order matters here. initView binds the views that every later init step touches, and the
        // crashed-data step runs before isNewArtwork is read to choose which bitmap seeds the side
        // list.
        initView();
        setUpTextTool();

        initPhotoDeskLayout();
        initCrashedData();
        enableFullScreen();
        if (isNewArtwork) {
            initSideRecycleView(bitmapOriginal);
        } else {
            initSideRecycleView(oldArtWorkOriginal);
        }
        initDialog();


        /*
         *
         * Save Photo Recursively
         *
         * */
        savePhotoRecursively();

        showProgressDialog();


        // Created after the views are bound and before the handlers post work that uses them. The
        // setInitBitmap runnable depends on surface and baseView already holding the original
        // bitmap.
        gpuImage = new GPUImage(this);
        cropImageView = new CropImageView(this);

        importViewBase = ImportViewBase.getInstance(this, windowWidth, windowHeight);


        handler = new Handler();
        pHandler = new Handler();


        importViewBase.setCallback(this);

        surface.setOriginalBitmap(bitmapOriginal);

        surface.setURListner(this);
        baseView.setBitmap(bitmapOriginal);
        drawingLayout.setUndoCallback(this);
        cropImageView.setImageBitmap(bitmapOriginal);

        // Live effects stay off until the initial bitmap has been applied.
        surface.disableLive();

        // A 500 ms delay lets the views get their size before the bitmap is scaled to the surface.
        handler.postDelayed(setInitBitmap, 500);

        // After 3 s, content opened from daily content goes straight to the sticker dialog that
        // fits the device type.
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


}
