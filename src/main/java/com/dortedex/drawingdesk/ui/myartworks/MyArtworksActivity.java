/*
 * Activity that lists the user's saved artworks by folder and their cloud backup copies. It lets
 * the user open, export, move, duplicate, delete, upload or re-colour an artwork, and start a new
 * one in any drawing desk. onCreate picks the tablet or phone layout, then initLayout sizes every
 * view from the window size and builds the adapters and dialogs. The screen then opens on the
 * local folder grid while the backup list loads in the background. Shared fields drive all toolbar
 * actions: isFolderViewSelect chooses between the local and backup tabs, isShowLocalArtworks
 * records whether a folder's contents are shown, and saveSelectedArtwork or
 * selectedArtworkBackupModel holds the current target. On phones the window stays in landscape and
 * portrait is simulated by rotating containers and icons by -90 degrees; desks are launched with
 * DESK_REQUEST_CODE and their results are handled in onActivityResult.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.SVG;
import com.dortedex.coloringview.AndroidSVG.SVGParseException;
import com.dortedex.coloringview.Utils.SaveTempImageAsync;
import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiResManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CanvasManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.artworkdialogs.ArtworkOptionsDialog;
import com.dortedex.drawingdesk.ui.dialogs.artworkdialogs.FolderOptionsDialog;
import com.dortedex.drawingdesk.ui.dialogs.artworkdialogs.MoveArtworkDialog;
import com.dortedex.drawingdesk.ui.dialogs.artworkdialogs.NewFolderDialog;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.doodledesk.DoodleDeskActivity;
import com.dortedex.drawingdesk.ui.kidsdesk.KidsDeskActivity;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderStructureRecyclerAdapter;
import com.dortedex.drawingdesk.ui.photodesk.PhotoDeskActivity;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.ui.sketchdesk.SketchDeskActivity;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.apache.commons.io.FileUtils;

/**
 * Screen state lives in the fields below. The three selection fields (folder, local artwork,
 * backup artwork) must be kept in step with the adapters' selected positions, because toolbar
 * handlers read the fields, not the adapters.
 */
public class MyArtworksActivity extends DrawingDeskBaseActivity {

    /**
     * Delay in milliseconds between showing the cover image and launching the next desk in
     * openDeskFromArtworkGallery, so the cover is on screen before the new activity starts.
     */
    private static final int artworkGalleryOpenMillis = 500;
    @BindView(R.id.rvArtworksListContainer)
    RelativeLayout rvArtworksListContainer;
    @BindView(R.id.rvArtworksList)
    RecyclerView rvArtworksList;
    @BindView(R.id.rvFoldersList)
    RecyclerView rvFoldersList;
    @BindView(R.id.btnKidsDesk)
    RelativeLayout btnKidsDesk;
    @BindView(R.id.btnSketchDesk)
    RelativeLayout btnSketchDesk;
    @BindView(R.id.btnColoringDesk)
    RelativeLayout btnColoringDesk;
    @BindView(R.id.btnDoodleDesk)
    RelativeLayout btnDoodleDesk;
    @BindView(R.id.plusContainer)
    RelativeLayout plusContainer;
    @BindView(R.id.tvColoringDesk)
    TextView tvColoringDesk;
    @BindView(R.id.tvKidsDesk)
    TextView tvKidsDesk;
    @BindView(R.id.tvSketchDesk)
    TextView tvSketchDesk;
    @BindView(R.id.tvDoodleDesk)
    TextView tvDoodleDesk;
    @BindView(R.id.rvBackupArtworksList)
    RecyclerView rvBackupArtworksList;
    @BindView(R.id.btnPhotoDesk)
    RelativeLayout btnPhotoDesk;
    @BindView(R.id.tvPhotoDesk)
    TextView tvPhotoDesk;
    @BindView(R.id.anim_loading)
    LottieAnimationView animLoading;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    /**
     * Landscape and portrait variants of the empty-folder view; rotatePortrait and rotateLandscape
     * show exactly one of the pair.
     */
    @BindView(R.id.noArtworkViewLandscape)
    LinearLayout noArtworkViewLandscape;
    @BindView(R.id.btnUploadedArtworks)
    RelativeLayout btnUploadedArtworks;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.imPlus)
    ImageView imPlus;
    @BindView(R.id.imPlusPhone)
    ImageView imPlusPhone;
    /**
     * Overlay made visible when an artwork name starts being edited and hidden again when the
     * rename is committed.
     */
    @BindView(R.id.freezeLayout)
    RelativeLayout freezeLayout;
    @BindView(R.id.btnColoringDeskPortrait)
    RelativeLayout btnColoringDeskPortrait;
    @BindView(R.id.btnKidsDeskPortrait)
    RelativeLayout btnKidsDeskPortrait;
    @BindView(R.id.btnSketchDeskPortrait)
    RelativeLayout btnSketchDeskPortrait;
    @BindView(R.id.btnDoodleDeskPortrait)
    RelativeLayout btnDoodleDeskPortrait;
    @BindView(R.id.btnPhotoDeskPortrait)
    RelativeLayout btnPhotoDeskPortrait;
    @BindView(R.id.tvColoringDeskPortrait)
    TextView tvColoringDeskPortrait;
    @BindView(R.id.tvKidsDeskPortrait)
    TextView tvKidsDeskPortrait;
    @BindView(R.id.tvSketchDeskPortrait)
    TextView tvSketchDeskPortrait;
    @BindView(R.id.tvDoodleDeskPortrait)
    TextView tvDoodleDeskPortrait;
    @BindView(R.id.tvPhotoDeskPortrait)
    TextView tvPhotoDeskPortrait;
    @BindView(R.id.noArtworkViewPortrait)
    LinearLayout noArtworkViewPortrait;
    @BindView(R.id.artworksListContainer)
    RelativeLayout artworksListContainer;
    @BindView(R.id.topToolContainerBG)
    RelativeLayout topToolContainerBG;
    @BindView(R.id.topToolContainer)
    CardView topToolContainer;
    @BindView(R.id.btnLocalArtworks)
    RelativeLayout btnLocalArtworks;
    @BindView(R.id.btnSignIn)
    CardView btnSignIn;
    @BindView(R.id.imLocalArtworks)
    ImageView imLocalArtworks;
    @BindView(R.id.imLocalArtworksSelected)
    ImageView imLocalArtworksSelected;
    @BindView(R.id.imUploadedArtworks)
    ImageView imUploadedArtworks;
    @BindView(R.id.imUploadedArtworksSelected)
    ImageView imUploadedArtworksSelected;
    @BindView(R.id.btnPlus)
    RelativeLayout btnPlus;
    @BindView(R.id.btnPlusPhone)
    RelativeLayout btnPlusPhone;
    @BindView(R.id.noArtViewTop)
    RelativeLayout noArtViewTop;
    @BindView(R.id.noArtViewBottom)
    LinearLayout noArtViewBottom;
    @BindView(R.id.noArtViewTopPortrait)
    RelativeLayout noArtViewTopPortrait;
    @BindView(R.id.noArtViewBottomPortrait)
    LinearLayout noArtViewBottomPortrait;
    @BindView(R.id.bottomToolContainerBG)
    RelativeLayout bottomToolContainerBG;
    @BindView(R.id.bottomToolContainer)
    LinearLayout bottomToolContainer;
    @BindView(R.id.folderContainer)
    LinearLayout folderContainer;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.btnMoveArtwork)
    RelativeLayout btnMoveArtwork;
    @BindView(R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(R.id.btnRecolor)
    RelativeLayout btnRecolor;
    @BindView(R.id.btnUpload)
    RelativeLayout btnUpload;
    @BindView(R.id.btnDelete)
    RelativeLayout btnDelete;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.imMoveArtwork)
    ImageView imMoveArtwork;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imRecolor)
    ImageView imRecolor;
    @BindView(R.id.imUpload)
    ImageView imUpload;
    @BindView(R.id.imDelete)
    ImageView imDelete;
    @BindView(R.id.noArtworkView)
    RelativeLayout noArtworkView;
    @BindView(R.id.noArtworkTextContainer)
    FrameLayout noArtworkTextContainer;
    @BindView(R.id.noArtworkTextView)
    TextView noArtworkTextView;
    @BindView(R.id.leftMargin)
    RelativeLayout leftMargin;
    @BindView(R.id.topMargin)
    RelativeLayout topMargin;
    @BindView(R.id.folderViewBottomMargin)
    RelativeLayout folderViewBottomMargin;
    @BindView(R.id.noBackupArtViewTop)
    RelativeLayout noBackupArtViewTop;
    @BindView(R.id.noSignInBackup)
    RelativeLayout noSignInBackup;
    @BindView(R.id.noSignInBackupDataContainer)
    LinearLayout noSignInBackupDataContainer;
    /**
     * Full-screen cover shown while openDeskFromArtworkGallery waits to start the next desk;
     * onActivityResult hides it when any desk returns.
     */
    @BindView(R.id.bgForOpenDeskFromArtworkGallery)
    ImageView bgForOpenDeskFromArtworkGallery;
    /**
     * Raw display size filled by getSize in onCreate; only the export dialog receives it directly,
     * all other sizing uses windowWidth and windowHeight.
     */
    private Point windowSize = new Point();
    /**
     * Usable width and height as returned by SharedPref for the raw display size; every pixel size
     * in initLayout and the rotate methods is a fraction of these two values.
     */
    private int windowWidth;
    private int windowHeight;
    private boolean isTab;
    /**
     * Current logical orientation, seeded from the "isLandscape" intent extra. On phones it tracks
     * the simulated orientation, not the real window orientation, and is passed to every dialog
     * and launched desk.
     */
    private boolean isLandscape = true;
    private SharedPref sharedPref;
    private SavedArtworksManager savedArtworksManager;
    /**
     * Artworks of the currently opened folder. Each reload replaces the list with a new ArrayList
     * and hands it to the adapter again, so the adapter and this field refer to the same list
     * after every refresh.
     */
    private ArrayList<SaveArt> allSaveArtWorkList;
    private MyArtworksListRecyclerAdapter myArtworksListRecyclerAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Local artwork that move, export, recolor, upload and delete act on; null until something is
     * selected. recolorArtwork and downloadArtwork also overwrite it with the local copy of a
     * backup artwork.
     */
    private SaveArt saveSelectedArtwork = null;
    private int selectedArtworkPosition;
    private NewExportDialog exportDialog;
    private FolderManager folderManager;
    private boolean isSubscribed = false;
    private FolderStructureRecyclerAdapter folderStructureRecyclerAdapter;
    private GridLayoutManager gridLayoutManagerFolder;
    /**
     * Phone-only width of the artwork list container, set in initLayout; on tablets it stays 0,
     * which is harmless because the rotate methods that read it are only reached on phones.
     */
    private int recyclerViewContainerWidth;
    /**
     * Base size unit for toolbars and buttons: windowHeight / 15 on tablets, windowHeight / 8 on
     * phones.
     */
    private int topActionBarHeight;
    private int folderRVContainerWidth;
    private NewFolderDialog newFolderDialog;
    private MoveArtworkDialog moveArtworkDialog;
    private ArtworkOptionsDialog artworkOptionsDialog;
    private ProgressDialog progressDialog;
    /**
     * Backup artworks last fetched from the cloud; replaced as a whole by
     * downloadCloudBackupArtworks.
     */
    ArrayList<ArtworkBackupModel> allBackupArtWorkList;
    /**
     * Guard against opening two desks from quick repeated taps: set when a desk activity is
     * started and cleared in onActivityResult for DESK_REQUEST_CODE, so recolor and new-artwork
     * buttons do nothing in between.
     */
    private boolean deskClicked = false;
    /**
     * True while the local tab (folders and their artworks) is active, false on the backup tab;
     * export, delete and recolor branch on it.
     */
    boolean isFolderViewSelect = true;
    /**
     * True once a folder has been opened; btnBack uses it to return to the folder grid instead of
     * finishing the activity.
     */
    private boolean isShowLocalArtworks = false;
    /**
     * Folder whose contents are shown; reloads, empty-state buttons and new-artwork creation all
     * read it, so it must be non-null once a folder is open.
     */
    private FolderModel selectedFolderModel = null;
    MyArtworksBackupListRecyclerAdapter myArtworksBackupListRecyclerAdapter;
    private ProgressHudDialog progressHudDialog;
    private SubscriptionDialog subscriptionDialog;
    private CloudArtworkManager cloudArtworkManager;
    private ResManager resManager;
    private GridLayoutManager gridLayoutManagerBackup;
    /**
     * Cleared on phones while a name is being edited so orientation events are ignored, and set
     * again when the rename is committed.
     */
    private boolean isRotationEnabled = true;
    private boolean isExportClicked = false;
    private FolderOptionsDialog folderOptionsDialog;
    ConfirmDialog confirmDialog;
    private SubscriptionManager subscriptionManager;
    /**
     * Desk ID from the "deskID" intent extra (-1 when absent), forwarded only to the export
     * dialog.
     */
    private int deskID;
    private SimpleOrientationListener orientationListener;

    /**
     * Request code for every desk launch; onActivityResult uses it to reset deskClicked and reload
     * the list.
     */
    private static final int DESK_REQUEST_CODE = 2468;
    /**
     * Parsed stencil of a coloring artwork, set in exportArt before generateImage renders it.
     */
    SVG svg;
    /**
     * Backup artwork targeted by the toolbar on the backup tab, set from list clicks, list reloads
     * and tab switches.
     */
    ArtworkBackupModel selectedArtworkBackupModel;
    int selectedArtworkBackupPosition;

    /**
     * Window flags and requestWindowFeature come before setContentView, binding comes after it,
     * and initLayout must precede selectLocalFolderView and downloadCloudBackupArtworks because
     * both use the adapters and dialogs that initLayout creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs CrashExceptionHandler as the default handler for uncaught exceptions on every
        // thread of the process, not only this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        // The raw display size goes through SharedPref, and the values it returns drive all later
        // layout arithmetic.
        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);

        isTab = MyDevice.isTab(this);

        // Tablets and phones use different layouts. Phones are also locked to sensor landscape, so
        // the window only turns between the two landscape directions and portrait is emulated by
        // view rotation.
        if (isTab) {
            setContentView(R.layout.activity_my_artworks_tab);
        } else {
            setContentView(R.layout.activity_my_artworks_phone);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        ButterKnife.bind(this);

        deskID = getIntent().getIntExtra("deskID", -1);


        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

        sharedPref = SharedPref.getInstance(this);

        folderManager = FolderManager.getInstance(this);

        resManager = ResManager.getInstance(this);
        cloudArtworkManager = CloudArtworkManager.getInstance(this);
        // Order matters: initLayout builds adapters and dialogs, selectLocalFolderView sets the
        // visible tab, and downloadCloudBackupArtworks then fills the backup adapter
        // asynchronously.
        initLayout();
        selectLocalFolderView();
        downloadCloudBackupArtworks();
        // Only phones need the orientation listener, because only they emulate portrait inside a
        // landscape-locked window.
        if (!isTab) {
            getDeviceRotation();
        }
        refreshWithSubscription();
        // When opened in portrait, the toolbar icons and back button are turned at once; phones
        // additionally rotate and resize the containers through rotatePortrait.
        if (!isLandscape) {
            rotateView(0, -90, false);
            animateBackPortrait();
            if (!isTab) {
                rotatePortrait();
            }
        }
    }

    /**
     * Registers a sensor-driven listener. Each report is first forwarded to every dialog that
     * exists, so open dialogs can turn themselves, and then switches the simulated orientation of
     * this screen.
     */
    private void getDeviceRotation() {
        orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    // While a rename is in progress this flag is false and every report, including
                    // the forwarding to dialogs, is ignored.
                    if (isRotationEnabled) {
                        if (exportDialog != null) {
                            exportDialog.onSimpleOrientationChanged(orientation);
                        }
                        if (progressHudDialog != null) {
                            progressHudDialog.onSimpleOrientationChanged(orientation);
                        }
                        if (moveArtworkDialog != null) {
                            moveArtworkDialog.onSimpleOrientationChanged(orientation);
                        }
                        if (subscriptionDialog != null) {
                            subscriptionDialog.onSimpleOrientationChanged(orientation);
                        }
                        if (folderOptionsDialog != null) {
                            folderOptionsDialog.onSimpleOrientationChanged(orientation);
                        }
                        if (confirmDialog != null) {
                            confirmDialog.onSimpleOrientationChanged(orientation);
                        }
                        if (newFolderDialog != null) {
                            newFolderDialog.onSimpleOrientationChanged(orientation);
                        }
                        // Each branch acts only when the state actually changes, so repeated
                        // reports of the same orientation do nothing; isLandscape is updated after
                        // the views are switched.
                        if (orientation == ScreenRotation.LANDSCAPE) {
                            if (!isLandscape) {
                                rotateView(-90, 0, true);
                                animateBackLandscape();
                                rotateLandscape();
                                isLandscape = true;
                            }

                        } else if (orientation == ScreenRotation.PORTRAIT) {
                            if (isLandscape) {
                                rotateView(0, -90, false);
                                animateBackPortrait();
                                rotatePortrait();
                                isLandscape = false;
                            }

                        }
                        // For the ROTATE values the window is forced to one fixed landscape
                        // direction, then handed back to sensor landscape after 500 ms so later
                        // device turns are followed again.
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

                } catch (Exception e) {

                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Emulates portrait on a landscape window by rotating containers -90 degrees and swapping
     * their sizes, because rotation is applied after layout. For example, with windowHeight 1080
     * the list container is laid out 1080 wide and recyclerViewContainerWidth high, and after
     * rotation it spans the full 1080 px height of the screen.
     */
    private void rotatePortrait() {
        rotateView(0, -90, false);
        animateBackPortrait();
        // The add-folder button only appears on the folder grid of the local tab, never inside an
        // opened folder or on the backup tab.
        if (isFolderViewSelect && !isShowLocalArtworks) {
            btnPlus.setVisibility(View.VISIBLE);
        }
        noSignInBackupDataContainer.setRotation(-90);
        rvArtworksListContainer.setRotation(-90);
        folderContainer.setRotation(-90);
        noArtworkTextContainer.setRotation(-90);
        plusContainer.setVisibility(View.GONE);
        leftMargin.setVisibility(View.GONE);
        topMargin.setVisibility(View.VISIBLE);
        rvArtworksListContainer.getLayoutParams().height = recyclerViewContainerWidth;
        rvArtworksListContainer.getLayoutParams().width = windowHeight;
        rvArtworksListContainer.requestLayout();
        // The folder grid uses 2 spans in portrait and 4 in landscape.
        gridLayoutManagerFolder.setSpanCount(2);
        folderContainer.getLayoutParams().height = folderRVContainerWidth;
        folderContainer.getLayoutParams().width = windowHeight;
        folderContainer.requestLayout();
        // Folder cells are sized to half the window height; the flag tells the adapter the cells
        // are for portrait.
        folderStructureRecyclerAdapter.setRvWidthNHeight(windowHeight / 2, false);
        folderStructureRecyclerAdapter.notifyDataSetChanged();
        // Both artwork grids switch to horizontal scrolling, which after the -90 degree container
        // rotation appears on screen as vertical scrolling.
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManagerBackup.setOrientation(LinearLayoutManager.HORIZONTAL);
        noArtworkViewPortrait.setVisibility(View.VISIBLE);
        noArtworkViewLandscape.setVisibility(View.GONE);
    }

    /**
     * Exact inverse of rotatePortrait: rotation goes back to 0, containers regain landscape sizes,
     * the folder grid returns to 4 spans, and the artwork grids scroll vertically again.
     */
    private void rotateLandscape() {
        rotateView(-90, 0, true);
        animateBackLandscape();
        // In landscape the add-folder action is offered by btnPlusPhone inside plusContainer, so
        // btnPlus is hidden.
        btnPlus.setVisibility(View.GONE);
        noSignInBackupDataContainer.setRotation(0);
        rvArtworksListContainer.setRotation(0);
        folderContainer.setRotation(0);
        noArtworkTextContainer.setRotation(0);
        plusContainer.setVisibility(View.VISIBLE);
        leftMargin.setVisibility(View.VISIBLE);
        topMargin.setVisibility(View.GONE);
        rvArtworksListContainer.getLayoutParams().height = windowHeight;
        rvArtworksListContainer.getLayoutParams().width = recyclerViewContainerWidth;
        rvArtworksListContainer.requestLayout();
        gridLayoutManagerFolder.setSpanCount(4);
        folderContainer.getLayoutParams().height = windowHeight;
        folderContainer.getLayoutParams().width = folderRVContainerWidth;
        folderContainer.requestLayout();
        folderStructureRecyclerAdapter.setRvWidthNHeight(windowHeight / 2, true);
        folderStructureRecyclerAdapter.notifyDataSetChanged();
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManagerBackup.setOrientation(LinearLayoutManager.VERTICAL);
        // rotatePortrait never changes the folder grid's orientation, so it stays vertical in both
        // modes and only its span count differs.
        gridLayoutManagerFolder.setOrientation(LinearLayoutManager.VERTICAL);
        noArtworkViewPortrait.setVisibility(View.GONE);
        noArtworkViewLandscape.setVisibility(View.VISIBLE);
    }

    /**
     * Passes an offset of windowHeight − topActionBarHeight to ViewAnimateManager.transformView
     * for btnBack; animateBackLandscape passes the negative of the same offset, so the two calls
     * are paired. With windowHeight 1080 and topActionBarHeight 135 the offset is 945.
     */
    private void animateBackPortrait() {
        ViewAnimateManager.transformView(0, 0, 0, windowHeight - topActionBarHeight, btnBack, false, 0, true, windowHeight - topActionBarHeight, 0);
    }

    private void animateBackLandscape() {
        ViewAnimateManager.transformView(0, 0, 0, -(windowHeight - topActionBarHeight), btnBack, false, 0, true, 0, 0);
    }

    /**
     * Turns the toolbar icons with a zero-length RotateAnimation around their own centres;
     * setFillAfter keeps the final angle. Only the drawing turns, so layout bounds and touch areas
     * stay as laid out.
     */
    private void rotateView(float fromDegree, float toDegree, boolean isLanscape) {
        RotateAnimation rotate = new RotateAnimation(
                fromDegree,
                toDegree,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setFillAfter(true);
        imLocalArtworks.startAnimation(rotate);
        imUploadedArtworks.startAnimation(rotate);
        imMoveArtwork.startAnimation(rotate);
        imExport.startAnimation(rotate);
        imRecolor.startAnimation(rotate);
        imUpload.startAnimation(rotate);
        imDelete.startAnimation(rotate);
        imBack.startAnimation(rotate);

    }

    /**
     * Builds the managers, dialogs and three recycler adapters, and sizes every view. Tablets and
     * phones use separate sizing formulas and separate listener sets, while the shared dialogs are
     * created after the branch.
     */
    private void initLayout() {

        savedArtworksManager = SavedArtworksManager.getInstance(this);
        // Starts with every saved artwork; showLocalArtworks replaces this with one folder's list
        // when a folder is opened.
        allSaveArtWorkList = new ArrayList<>(savedArtworksManager.getAllArtworks());
        allBackupArtWorkList = new ArrayList<>();

        subscriptionManager = new SubscriptionManager(this);
        // When a purchase changes the subscription status, the new value is stored in preferences
        // and the export dialog is updated through refreshWithSubscription.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });
        // Rate-dialog counter logic on every export dismissal. If the counter is above 3 and
        // something was saved, the counter resets to 0 and no ad is shown. Otherwise a save by a
        // non-subscriber shows an interstitial ad, and the counter goes up by one whether or not
        // something was saved. For example, 4 plus a save gives 0; 2 plus a save while
        // unsubscribed shows an ad and stores 3.
        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isSave) {
                Log.d("ExportDialog", "Dialog dismissed!");
                int counter = SharedPref.getInstance(MyArtworksActivity.this).getRateDialogShowCount();
                if (counter > 3 && isSave) {
                    counter = 0;
                } else {
                    if (isSave && !isSubscribed) {
                        XploreInterstitialAdManager.getInstance(MyArtworksActivity.this).showAds(MyArtworksActivity.this, isSubscribed);
                    }
                    counter++;
                }
                SharedPref.getInstance(MyArtworksActivity.this).setRateDialogShowCount(counter);
            }
        }, subscriptionDialog, isSubscribed, deskID, 1);
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                saveDrawingIntoGallery(bitmap);
                showSavedToast(isLandscape);
            }
        });
        exportDialog.setContinueDoneListener(new NewExportDialog.ContinueDoneListener() {
            @Override
            public void continueDoneClicked() {
                // Result code 7531 is returned to the caller and the screen closes when the export
                // dialog reports continue-done.
                setResult(7531);
                finish();
            }
        });
        // Tablet sizing. With windowHeight 1600: topActionBarHeight = 106, bottomCircleRadius =
        // 21, listContainerHeight = 1600 − 318 = 1282. The selected-tab indicator is 84 wide and
        // 10 high.
        if (isTab) {
            topActionBarHeight = windowHeight / 15;
            int bottomCircleRadius = topActionBarHeight / 5;
            int listContainerHeight = windowHeight - topActionBarHeight * 3;

            topToolContainerBG.getLayoutParams().height = topActionBarHeight + bottomCircleRadius;
            topToolContainer.getLayoutParams().height = topActionBarHeight;
            btnLocalArtworks.getLayoutParams().width = topActionBarHeight * 6 / 4;
            imLocalArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            imLocalArtworksSelected.getLayoutParams().width = topActionBarHeight * 4 / 5;
            imLocalArtworksSelected.getLayoutParams().height = bottomCircleRadius / 2;
            btnUploadedArtworks.getLayoutParams().width = topActionBarHeight * 6 / 4;
            imUploadedArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            imUploadedArtworksSelected.getLayoutParams().width = topActionBarHeight * 4 / 5;
            imUploadedArtworksSelected.getLayoutParams().height = bottomCircleRadius / 2;
            bottomToolContainerBG.getLayoutParams().height = topActionBarHeight * 2;
            bottomToolContainer.getLayoutParams().height = topActionBarHeight;
            folderViewBottomMargin.getLayoutParams().height = topActionBarHeight / 2;

            // Desk buttons take 314/2388 of the window width with 30/2388 side margins;
            // multiplying before dividing keeps integer precision. A 2388 px wide window gives
            // exactly 314 and 30.
            int deskButtonWidth = windowWidth * 314 / 2388;
            int deskButtonSideMargin = windowWidth * 30 / 2388;
            noArtViewTop.getLayoutParams().height = topActionBarHeight * 6 / 5;
            noArtViewBottom.getLayoutParams().height = topActionBarHeight * 6 / 5;

            ((LinearLayout.LayoutParams) btnKidsDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnSketchDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnColoringDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnDoodleDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnPhotoDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);

            btnKidsDesk.getLayoutParams().width = deskButtonWidth;
            btnKidsDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnSketchDesk.getLayoutParams().width = deskButtonWidth;
            btnSketchDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnColoringDesk.getLayoutParams().width = deskButtonWidth;
            btnColoringDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnDoodleDesk.getLayoutParams().width = deskButtonWidth;
            btnDoodleDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnPhotoDesk.getLayoutParams().width = deskButtonWidth;
            btnPhotoDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;

            btnBack.getLayoutParams().width = topActionBarHeight;
            imBack.getLayoutParams().width = topActionBarHeight * 2 / 5;
            btnMoveArtwork.getLayoutParams().width = topActionBarHeight * 2;
            imMoveArtwork.getLayoutParams().width = topActionBarHeight / 2;
            btnExport.getLayoutParams().width = topActionBarHeight * 2;
            imExport.getLayoutParams().width = topActionBarHeight / 2;
            btnRecolor.getLayoutParams().width = topActionBarHeight * 2;
            imRecolor.getLayoutParams().width = topActionBarHeight / 2;
            btnUpload.getLayoutParams().width = topActionBarHeight * 2;
            imUpload.getLayoutParams().width = topActionBarHeight / 2;
            btnDelete.getLayoutParams().width = topActionBarHeight * 2;
            imDelete.getLayoutParams().width = topActionBarHeight / 2;


            // Tablet artwork cells are sized from listContainerHeight: 2/3 and 1/2 of it, so 1282
            // gives 854 and 641. The grid has two rows and scrolls sideways.
            myArtworksListRecyclerAdapter = new MyArtworksListRecyclerAdapter(this, allSaveArtWorkList, windowWidth, windowHeight, isTab, listContainerHeight * 2 / 3, listContainerHeight / 2);
            gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
            rvArtworksList.setLayoutManager(gridLayoutManager);
            rvArtworksList.setAdapter(myArtworksListRecyclerAdapter);
            // Clicking a card makes it the toolbar target and enables every action. For artworks
            // flagged as old-version, the recolor button is disabled again right after.
            myArtworksListRecyclerAdapter.setListener(new MyArtworksListRecyclerAdapter.ArtworkListener() {
                @Override
                public void onArtClick(View view, int position, SaveArt saveArt) {
                    saveSelectedArtwork = saveArt;
                    selectedArtworkPosition = position;
                    enableButtons(true);
                    if (saveArt.isOldVersionArtwork()) {
                        enableRecolorButtons(false);
                    }
                }

                @Override
                public void onArtworkNameClicked(int artworkPosition) {
                    freezeLayout.setVisibility(View.VISIBLE);
                }

                // A rename is applied to the artwork object and persisted at once; the overlay is
                // removed and immersive mode restored, because editing can bring the system bars
                // back.
                @Override
                public void onArtworkNameChanged(String updateName, int artworkPosition, SaveArt currentSaveArtwork) {
                    currentSaveArtwork.setArtworkName(updateName);
                    SavedArtworksManager.getInstance(MyArtworksActivity.this).saveArtwork(currentSaveArtwork);
                    freezeLayout.setVisibility(View.GONE);
                    enableFullScreen();
                }
            });


            // The backup grid uses the same cell sizes and two-row layout as the local grid so the
            // tabs match.
            myArtworksBackupListRecyclerAdapter = new MyArtworksBackupListRecyclerAdapter(this, allBackupArtWorkList, windowWidth, windowHeight, isTab, listContainerHeight * 2 / 3, listContainerHeight / 2);
            gridLayoutManagerBackup = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
            rvBackupArtworksList.setLayoutManager(gridLayoutManagerBackup);
            rvBackupArtworksList.setAdapter(myArtworksBackupListRecyclerAdapter);
            myArtworksBackupListRecyclerAdapter.setListener(new MyArtworksBackupListRecyclerAdapter.ArtworkListener() {
                @Override
                public void onArtClick(View view, int position, ArtworkBackupModel model) {
                    selectedArtworkBackupPosition = position;
                    // Selection is stored as a new ArtworkBackupModel built from the clicked model
                    // rather than the adapter's instance.
                    selectedArtworkBackupModel = new ArtworkBackupModel(model);
                    enableButtons(true);
                }

                @Override
                public void onArtworkNameClicked(int artworkPosition) {
                    freezeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onArtworkNameChanged(String updateName, int artworkPosition, ArtworkBackupModel currentSaveArtwork) {
                    // Backup renames are sent to the cloud by published ID only; the list is not
                    // reloaded here.
                    cloudArtworkManager.updateArtworkTitle(currentSaveArtwork.getPublishedID(), updateName);
                    freezeLayout.setVisibility(View.GONE);
                    enableFullScreen();
                }
            });
            // The tablet folder grid has 3 rows and scrolls sideways. Its layout manager is a
            // local variable, not gridLayoutManagerFolder, which the phone-only rotate methods
            // use.
            folderStructureRecyclerAdapter = new FolderStructureRecyclerAdapter(this, folderManager.getAllMyArtworkFolders(), windowWidth, windowHeight, isTab, isLandscape);
            GridLayoutManager folderMyArtworkRecyclerManager = new GridLayoutManager(this, 3, LinearLayoutManager.HORIZONTAL, false);
            rvFoldersList.setLayoutManager(folderMyArtworkRecyclerManager);
            rvFoldersList.setAdapter(folderStructureRecyclerAdapter);
            folderStructureRecyclerAdapter.setListener(new FolderStructureRecyclerAdapter.FolderStructureListener() {
                @Override
                public void onFolderClick(View view, int position, FolderModel folderModel) {
                    selectedFolderModel = folderModel;
                    hideSoftKeyboard();
                    showLocalArtworks(folderModel);
                }

                @Override
                public void onFolderColorChanged(ArrayList<FolderModel> folderArrayList) {
                    folderManager.saveFolderList(folderArrayList);
                }

                // The rename is written both into the manager's list at folderPosition and into
                // the adapter's model, then the whole list is saved. folderPosition must index the
                // manager's list in the same order the adapter shows.
                @Override
                public void onFolderNameChanged(String updatedName, int folderPosition, FolderModel folderModel) {
                    ArrayList<FolderModel> folderArrayList = folderManager.getAllMyArtworkFolders();
                    folderArrayList.get(folderPosition).setFolderName(updatedName);
                    folderModel.setFolderName(updatedName);
                    folderManager.saveFolderList(folderArrayList);

                    enableFullScreen();
                }

                @Override
                public void onFolderNameClicked(int folderPosition) {
                }

                @Override
                public void onMoreBtnClick(View view, int folderPosition, FolderModel folderModel) {
                    folderOptionsDialog.showDialog(folderModel, view, isLandscape, folderPosition);
                }

            });

        } else {
            // Phone sizing. With a 2340 × 1080 window: topActionBarHeight = 135, topContainerWidth
            // = 135 + 81 = 216, bottomCircleRadius = 27, and recyclerViewContainerWidth = 2340 −
            // 432 = 1908, leaving room for the side toolbars.
            topActionBarHeight = windowHeight / 8;
            int topContainerWidth = topActionBarHeight + topActionBarHeight * 3 / 5;
            int bottomCircleRadius = topActionBarHeight / 5;

            recyclerViewContainerWidth = windowWidth - topContainerWidth * 2;
            folderRVContainerWidth = windowWidth;

            plusContainer.getLayoutParams().width = topActionBarHeight;
            btnPlusPhone.getLayoutParams().height = topActionBarHeight;
            leftMargin.getLayoutParams().width = topActionBarHeight;
            topMargin.getLayoutParams().height = topActionBarHeight;
            imPlusPhone.getLayoutParams().width = topActionBarHeight * 4 / 5;
            // The phone starts in landscape, where new folders come from btnPlusPhone, so btnPlus
            // is hidden until rotatePortrait shows it.
            btnPlus.setVisibility(View.GONE);

            // Landscape desk buttons are 400/2688 of the window width with 15/2688 side margins;
            // at 2340 px that is 348 and 13.
            int deskButtonWidth = windowWidth * 400 / 2688;
            int deskButtonSideMargin = windowWidth * 15 / 2688;
            noArtViewTop.getLayoutParams().height = topActionBarHeight * 6 / 5;
            noArtViewBottom.getLayoutParams().height = topActionBarHeight * 6 / 5;

            ((LinearLayout.LayoutParams) btnKidsDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnSketchDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnColoringDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnDoodleDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);
            ((LinearLayout.LayoutParams) btnPhotoDesk.getLayoutParams()).setMargins(deskButtonSideMargin, 0, deskButtonSideMargin, 0);

            btnKidsDesk.getLayoutParams().width = deskButtonWidth;
            btnKidsDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnSketchDesk.getLayoutParams().width = deskButtonWidth;
            btnSketchDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnColoringDesk.getLayoutParams().width = deskButtonWidth;
            btnColoringDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnDoodleDesk.getLayoutParams().width = deskButtonWidth;
            btnDoodleDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnPhotoDesk.getLayoutParams().width = deskButtonWidth;
            btnPhotoDesk.getLayoutParams().height = topActionBarHeight * 5 / 6;

            //Config Portrait sidebar buttons


            deskButtonWidth = windowHeight * 666 / 1242;
            // Portrait sidebar buttons take their width from windowHeight × 666 / 1242 and their
            // height from windowWidth × 174 / 2688, with a bottom margin of windowWidth × 80 /
            // 2688. For 2340 × 1080 that is 579, 151 and 69.
            int deskButtonHeight = windowWidth * 174 / 2688;
            deskButtonSideMargin = windowWidth * 80 / 2688;
            noArtViewTopPortrait.getLayoutParams().height = windowWidth * 463 / 2688;

            ((LinearLayout.LayoutParams) btnKidsDeskPortrait.getLayoutParams()).setMargins(0, 0, 0, deskButtonSideMargin);
            ((LinearLayout.LayoutParams) btnSketchDeskPortrait.getLayoutParams()).setMargins(0, 0, 0, deskButtonSideMargin);
            ((LinearLayout.LayoutParams) btnColoringDeskPortrait.getLayoutParams()).setMargins(0, 0, 0, deskButtonSideMargin);
            ((LinearLayout.LayoutParams) btnDoodleDeskPortrait.getLayoutParams()).setMargins(0, 0, 0, deskButtonSideMargin);
            ((LinearLayout.LayoutParams) btnPhotoDeskPortrait.getLayoutParams()).setMargins(0, 0, 0, deskButtonSideMargin);

            btnKidsDeskPortrait.getLayoutParams().width = deskButtonWidth;
            btnKidsDeskPortrait.getLayoutParams().height = deskButtonHeight;
            btnSketchDeskPortrait.getLayoutParams().width = deskButtonWidth;
            btnSketchDeskPortrait.getLayoutParams().height = deskButtonHeight;
            btnColoringDeskPortrait.getLayoutParams().width = deskButtonWidth;
            btnColoringDeskPortrait.getLayoutParams().height = deskButtonHeight;
            btnDoodleDeskPortrait.getLayoutParams().width = deskButtonWidth;
            btnDoodleDeskPortrait.getLayoutParams().height = deskButtonHeight;
            btnPhotoDeskPortrait.getLayoutParams().width = deskButtonWidth;
            btnPhotoDeskPortrait.getLayoutParams().height = deskButtonHeight;

            // The empty-state view is a square with the window width as its side.
            noArtworkView.getLayoutParams().width = windowWidth;
            noArtworkView.getLayoutParams().height = windowWidth;
            noArtworkViewPortrait.setVisibility(View.GONE);
            noArtworkViewLandscape.setVisibility(View.VISIBLE);

            // On phones the tab bar is a vertical strip, so this branch sets widths where the
            // tablet branch sets heights, and the selection indicators are thin vertical bars (108
            // × 13 for topActionBarHeight 135).
            topToolContainerBG.getLayoutParams().width = topContainerWidth;
            topToolContainer.getLayoutParams().width = topActionBarHeight;
            btnLocalArtworks.getLayoutParams().height = topActionBarHeight;
            imLocalArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            imLocalArtworksSelected.getLayoutParams().height = topActionBarHeight * 4 / 5;
            imLocalArtworksSelected.getLayoutParams().width = bottomCircleRadius / 2;
            btnUploadedArtworks.getLayoutParams().height = topActionBarHeight;
            imUploadedArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            imUploadedArtworksSelected.getLayoutParams().height = topActionBarHeight * 4 / 5;
            imUploadedArtworksSelected.getLayoutParams().width = bottomCircleRadius / 2;

            //Config bottom toolbar for phone


            bottomToolContainerBG.getLayoutParams().width = topActionBarHeight * 2;
            bottomToolContainer.getLayoutParams().width = topActionBarHeight;
            // The phone action bar is a column that is topActionBarHeight wide and 4/5 of the
            // window high, for example 864 px for a 1080 px window.
            bottomToolContainer.getLayoutParams().height = windowHeight * 4 / 5;

            btnBack.getLayoutParams().width = topActionBarHeight;
            imBack.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imMoveArtwork.getLayoutParams().width = topActionBarHeight / 2;
            imExport.getLayoutParams().width = topActionBarHeight / 2;
            imRecolor.getLayoutParams().width = topActionBarHeight / 2;
            imUpload.getLayoutParams().width = topActionBarHeight / 2;
            imDelete.getLayoutParams().width = topActionBarHeight / 2;


            // Phone artwork cells use 1/2 and 9/20 of the container width, so 1908 gives 954 and
            // 858. The grid has two columns and scrolls vertically.
            myArtworksListRecyclerAdapter = new MyArtworksListRecyclerAdapter(this, allSaveArtWorkList, windowWidth, windowHeight, isTab, recyclerViewContainerWidth / 2, recyclerViewContainerWidth * 9 / 20);
            gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            rvArtworksList.setLayoutManager(gridLayoutManager);
            rvArtworksList.setAdapter(myArtworksListRecyclerAdapter);
            myArtworksListRecyclerAdapter.setListener(new MyArtworksListRecyclerAdapter.ArtworkListener() {

                @Override
                public void onArtClick(View view, int position, SaveArt saveArt) {
                    saveSelectedArtwork = saveArt;
                    selectedArtworkPosition = position;
                    enableButtons(true);
                    if (saveArt.isOldVersionArtwork()) {
                        enableRecolorButtons(false);
                    }
                }

                // Renaming on a phone freezes sensor rotation and snaps back to real landscape
                // first, so the name is edited in unrotated views; onArtworkNameChanged re-enables
                // rotation.
                @Override
                public void onArtworkNameClicked(int artworkPosition) {
                    freezeLayout.setVisibility(View.VISIBLE);
                    isRotationEnabled = false;
                    if (!isLandscape) {
                        rotateLandscape();
                        isLandscape = true;
                    }
                }

                @Override
                public void onArtworkNameChanged(String updateName, int artworkPosition, SaveArt currentSaveArtwork) {
                    currentSaveArtwork.setArtworkName(updateName);
                    SavedArtworksManager.getInstance(MyArtworksActivity.this).saveArtwork(currentSaveArtwork);
                    freezeLayout.setVisibility(View.GONE);
                    enableFullScreen();
                    isRotationEnabled = true;
                }
            });


            myArtworksBackupListRecyclerAdapter = new MyArtworksBackupListRecyclerAdapter(this, allBackupArtWorkList, windowWidth, windowHeight, isTab, recyclerViewContainerWidth / 2, recyclerViewContainerWidth * 9 / 20);
            gridLayoutManagerBackup = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            rvBackupArtworksList.setLayoutManager(gridLayoutManagerBackup);
            rvBackupArtworksList.setAdapter(myArtworksBackupListRecyclerAdapter);
            myArtworksBackupListRecyclerAdapter.setListener(new MyArtworksBackupListRecyclerAdapter.ArtworkListener() {

                @Override
                public void onArtClick(View view, int position, ArtworkBackupModel model) {
                    selectedArtworkBackupPosition = position;
                    selectedArtworkBackupModel = new ArtworkBackupModel(model);
                    enableButtons(true);
                }

                @Override
                public void onArtworkNameClicked(int artworkPosition) {
                    freezeLayout.setVisibility(View.VISIBLE);
                    isRotationEnabled = false;
                    if (!isLandscape) {
                        rotateLandscape();
                        isLandscape = true;
                    }
                }

                @Override
                public void onArtworkNameChanged(String updateName, int artworkPosition, ArtworkBackupModel currentSaveArtwork) {
                    cloudArtworkManager.updateArtworkTitle(currentSaveArtwork.getPublishedID(), updateName);
                    freezeLayout.setVisibility(View.GONE);
                    enableFullScreen();
                    isRotationEnabled = true;
                }
            });

            // The container starts at its landscape size, matching the orientation the phone
            // window is locked to.
            rvArtworksListContainer.getLayoutParams().height = windowHeight;
            rvArtworksListContainer.getLayoutParams().width = recyclerViewContainerWidth;

            folderStructureRecyclerAdapter = new FolderStructureRecyclerAdapter(this, folderManager.getAllMyArtworkFolders(), windowWidth, windowHeight, isTab, isLandscape);
            // Unlike the tablet branch, the phone folder grid's manager is kept in
            // gridLayoutManagerFolder so the rotate methods can change its span count.
            gridLayoutManagerFolder = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
            rvFoldersList.setLayoutManager(gridLayoutManagerFolder);
            rvFoldersList.setAdapter(folderStructureRecyclerAdapter);
            folderStructureRecyclerAdapter.setListener(new FolderStructureRecyclerAdapter.FolderStructureListener() {
                @Override
                public void onFolderClick(View view, int position, FolderModel folderModel) {
                    selectedFolderModel = folderModel;
                    hideSoftKeyboard();
                    showLocalArtworks(folderModel);
                }

                @Override
                public void onFolderColorChanged(ArrayList<FolderModel> folderArrayList) {
                    folderManager.saveFolderList(folderArrayList);
                }

                @Override
                public void onFolderNameChanged(String updatedName, int folderPosition, FolderModel folderModel) {
                    ArrayList<FolderModel> folderArrayList = folderManager.getAllMyArtworkFolders();
                    folderArrayList.get(folderPosition).setFolderName(updatedName);
                    folderModel.setFolderName(updatedName);
                    folderManager.saveFolderList(folderArrayList);

                    enableFullScreen();
                    isRotationEnabled = true;
                }

                // Folder renames also freeze rotation. In simulated portrait the views snap to
                // landscape, and the rename is started 500 ms later on the relaid-out list; in
                // landscape nothing more is done here.
                @Override
                public void onFolderNameClicked(int folderPosition) {
                    isRotationEnabled = false;
                    if (!isLandscape) {
                        rotateLandscape();
                        isLandscape = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                renameSelectedFolder(folderPosition);
                            }
                        }, 500);
                    }
                }

                @Override
                public void onMoreBtnClick(View view, int folderPosition, FolderModel folderModel) {
                    folderOptionsDialog.showDialog(folderModel, view, isLandscape, folderPosition);
                }
            });
            folderContainer.getLayoutParams().height = windowHeight;
            folderContainer.getLayoutParams().width = folderRVContainerWidth;
        }

        // ConfirmDialog gets the starting orientation here, but each showDialog call passes the
        // current isLandscape value.
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        folderOptionsDialog = new FolderOptionsDialog(this, isTab, windowWidth, windowHeight);
        // Tab choices go to onOptionTabClick and then the dialog closes. Dismissal clears the
        // adapter's highlighted option with -1, and a reopen request shows the dialog again after
        // 200 ms.
        folderOptionsDialog.setFolderOptionsListener(new FolderOptionsDialog.FolderOptionsListener() {
            @Override
            public void onTabClicked(FolderModel folderModel, int tabIndex, int folderIndex) {
                onOptionTabClick(folderModel, tabIndex, folderIndex);
                folderOptionsDialog.dismissDialog();
            }

            @Override
            public void onDialogDismissed() {
                folderStructureRecyclerAdapter.setSelectedOptionPosition(-1);
            }

            @Override
            public void onDialogReopen(FolderModel folderModel, View Aview, boolean isLanscape, int selectedPosition) {
                new Handler().postDelayed(() -> {
                    folderOptionsDialog.showDialog(folderModel, Aview, isLanscape, selectedPosition);
                }, 200);
            }
        });

        // Every scroll-state change, including the end of a scroll, asks the folder adapter to
        // refresh.
        rvFoldersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                folderStructureRecyclerAdapter.refreshWithScroll();
            }
        });

        newFolderDialog = new NewFolderDialog(this, isTab, windowWidth, windowHeight);
        // The reopened dialog is anchored to btnPlusPhone in landscape and to btnPlus in portrait,
        // matching which add button is visible in each mode.
        newFolderDialog.setNewFolderDialogListener(new NewFolderDialog.NewFolderDialogListener() {
            @Override
            public void onNewFolderClicked() {
                createNewArtworkFolder();
            }

            @Override
            public void onDialogDismissed() {

            }

            @Override
            public void onDialogReopen(boolean isLandscape) {
                new Handler().postDelayed(() -> {
                    if (isLandscape) {
                        newFolderDialog.showDialog(btnPlusPhone, isLandscape);
                    } else {
                        newFolderDialog.showDialog(btnPlus, isLandscape);
                    }
                }, 10);
            }
        });

        moveArtworkDialog = new MoveArtworkDialog(this, isTab, windowWidth, windowHeight);

        // The dialog returns the artwork it was opened with; storing it as the selection before
        // the move keeps moveArtworkToAnotherFolder working on that same artwork.
        moveArtworkDialog.setArtworkOptionsListener(new MoveArtworkDialog.ArtworkOptionsListener() {
            @Override
            public void onMovedClick(SaveArt saveArt, FolderModel newFolderModel) {
                saveSelectedArtwork = saveArt;
                moveArtworkToAnotherFolder(newFolderModel);
            }

            @Override
            public void onDialogDismissed() {

            }
        });

        // Actions stay disabled until an artwork is selected. This runs after ButterKnife has
        // attached click listeners, which makes views clickable, so the disabled state sticks.
        enableButtons(false);
        progressDialog = new ProgressDialog(this, isTab, windowWidth, windowHeight);
        progressHudDialog = new ProgressHudDialog(this, isTab, windowWidth, windowHeight);
    }


    /**
     * Moves an artwork by copying its directory into the target folder, re-keying its cloud
     * mapping, and, after a delay, saving the copied record and deleting the original. Folder
     * paths end with "/", so the new path is plain concatenation: ".../folder2/" + "art7" + "/"
     * gives ".../folder2/art7/".
     */
    private void moveArtworkToAnotherFolder(FolderModel newFolderModel) {
        String artworkFolderName = resManager.getLastWordAfterSlash(resManager.removeLastSlash(saveSelectedArtwork.getArtworkPath()));
        String newArtworkFolderPath = newFolderModel.getFolderPath() + artworkFolderName + "/";
        String artworkOldPath = saveSelectedArtwork.getArtworkPath();
        File srcDir = new File(resManager.removeLastSlash(artworkOldPath));
        // The destination is built with File(parent, child), so no separator handling is needed
        // there.
        File destDir = new File(new File(newFolderModel.getFolderPath()), artworkFolderName);
        try {
            resManager.copyDirectoryOneLocationToAnotherLocation(srcDir, destDir);
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.deleteQuietly(destDir);
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The preference map links artwork paths to cloud published IDs. Removing the entry and
        // then breaking out at once avoids a ConcurrentModificationException, because the iterator
        // is never advanced after the removal.
        HashMap<String, String> map = sharedPref.getArtworkHashMap();
        String publishedId = "";
        if (map.containsKey(artworkOldPath)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey().equals(artworkOldPath)) {
                    publishedId = entry.getValue();
                    map.remove(entry.getKey());
                    break;
                }
            }
        }
        // An empty publishedId means the artwork was never uploaded, so no entry is recreated
        // under the new path.
        if (!publishedId.equals("")) {
            map.put(newArtworkFolderPath, publishedId);
        }
        sharedPref.setArtworkHashMap(map);
        // The records are updated inside a callback posted with a fixed 5000 ms delay, and the
        // progress dialog covers that wait.
        showProgressDialog();
        new Handler().postDelayed(() -> {
            // The record at the new path is the one copied with the directory; its stored path
            // still names the old location until it is reset and saved here.
            SaveArt copiedArtwork = savedArtworksManager.getArtwork(newArtworkFolderPath);
            copiedArtwork.setArtworkPath(newArtworkFolderPath);
            savedArtworksManager.saveArtwork(copiedArtwork);
            // Coloring artworks also keep an SVG path in their coloring model, which must be
            // repointed and saved, and the coloring artwork is saved again under its stencil name.
            if (copiedArtwork.getDeskId() == DeskID.COLORING_DESK) {
                SavedColoringModel coloringModel = SavedArtworksManager.getInstance(this).getSavedColoringModel(copiedArtwork.getArtworkPath());
                coloringModel.setSavedSvgPath(copiedArtwork.getArtworkPath());
                SavedArtworksManager.getInstance(this).saveColoringModel(copiedArtwork, coloringModel);
                resManager.saveColoringArtwork(copiedArtwork, coloringModel.getStencilName());
            }
            // The original record is deleted only after the copy has been saved, so the artwork
            // never exists in neither place.
            savedArtworksManager.deleteArtwork(saveSelectedArtwork);
            // The list is reloaded for the folder still on screen, which is the source folder. The
            // first remaining artwork is selected; if none remain, the selection is cleared and
            // actions are disabled.
            allSaveArtWorkList = new ArrayList<>(loadLocalArtworks(selectedFolderModel));
            myArtworksListRecyclerAdapter.setArtworkArrayList(allSaveArtWorkList);
            if (allSaveArtWorkList.size() > 0) {
                myArtworksListRecyclerAdapter.setSelectedItemPosition(0);
                saveSelectedArtwork = allSaveArtWorkList.get(0);
                rvArtworksList.scrollToPosition(0);
                enableButtons(true);
            } else {
                myArtworksListRecyclerAdapter.setSelectedItemPosition(-1);
                enableButtons(false);
            }
            confirmDialog.dismissDialog();
            // An emptied folder switches to the empty-state view with the desk buttons for this
            // folder.
            if (loadLocalArtworks(selectedFolderModel).size() == 0) {
                showNoArtworkViewAndArtworkView(true);
            }
            moveArtworkDialog.dismissDialog();
            hideProgressDialog();
        }, 5000);
    }

    /**
     * Hides the keyboard only when the input method is accepting text and a view has focus, then
     * re-applies immersive mode.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                );
            }
            enableFullScreen();
        }
    }

    /**
     * Tab IDs come from FolderOptionsDialog: 2 duplicates the folder, 4 opens the colour palette
     * for the folder index, 5 starts a rename and 6 deletes. IDs 1, 3 and any other value do
     * nothing here.
     */
    private void onOptionTabClick(FolderModel folderModel, int tabID, int selectedIndex) {
        switch (tabID) {
            case 1:
                break;
            case 2:
                duplicateFolder(folderModel);
                break;
            case 3:
                break;
            case 4:
                folderStructureRecyclerAdapter.setSelectedColorPalettePosition(selectedIndex);
                break;
            case 5:
                renameSelectedFolder(selectedIndex);
                break;
            case 6:
                deleteSelectedFolder(folderModel, selectedIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a numbered directory under the app's external files directory and registers it under
     * the localised new-folder name. With a stored count of 4 the directory is "folder5" and the
     * count becomes 5. The count grows even if the directory already existed, so numbers are not
     * reused.
     */
    private void createNewArtworkFolder() {
        int counter = sharedPref.getFolderCount();
        String folderName = "folder" + (counter + 1);
        sharedPref.putFolderCount(sharedPref.getFolderCount() + 1);
        File folder = new File(getExternalFilesDir(null), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String newFolderName = getResources().getString(R.string.NEW_FOLDER);
        // The trailing "/" added here is what lets other code append artwork folder names with
        // plain concatenation.
        String newFolderPath = folder.getAbsolutePath() + "/";
        FolderModel newFolder = folderManager.newFolderModel(newFolderName, newFolderPath);
        folderManager.addNewFolder(newFolder);
        folderStructureRecyclerAdapter.setFolderArrayList(folderManager.getAllMyArtworkFolders());
    }

    /**
     * Asks for confirmation. Button 1 only closes the dialog, while button 2 deletes the coloring
     * stencil files, the folder directory and the folder entry.
     */
    private void deleteSelectedFolder(FolderModel folderModel, int folderPosition) {
        confirmDialog.showDialog(null, getString(R.string.ARTWORK_DELETE_TEXT),
                getString(R.string.CANCEL_TEXT), getString(R.string.YES), isLandscape, buttonIndex -> {
                    switch (buttonIndex) {
                        case 1:
                            confirmDialog.dismissDialog();
                            break;

                        case 2:
                            try {
                                // The folder's artworks are loaded and their coloring models read
                                // before the directory is removed, while they can still be found
                                // by path.
                                ArrayList<SaveArt> saveArtList = loadLocalArtworks(folderModel);
                                for (SaveArt artwork : saveArtList) {
                                    if (artwork.getDeskId() == DeskID.COLORING_DESK) {
                                        SavedColoringModel coloringModel = savedArtworksManager.getSavedColoringModel(artwork.getArtworkPath());
                                        String coloringStencilName = coloringModel.getStencilName();
                                        resManager.deleteColoringArtwork(coloringStencilName);
                                        resManager.deleteColoringSavedThumb(coloringStencilName);
                                    }
                                }

                                File targetFile = new File(resManager.removeLastSlash(folderModel.getFolderPath()));
                                if (targetFile.exists()) {
                                    // deleteDirectory removes the folder recursively and throws
                                    // IOException on failure; the catch below then leaves the
                                    // folder list and dialog unchanged.
                                    FileUtils.deleteDirectory(targetFile);
                                }
                                ArrayList<FolderModel> folderModelList = folderManager.getAllMyArtworkFolders();
                                // Removal is by position, so folderPosition must match the
                                // manager's list order, and the adapter gets the updated list.
                                folderModelList.remove(folderPosition);
                                folderManager.saveFolderList(folderModelList);
                                folderStructureRecyclerAdapter.setFolderArrayList(folderModelList);

                                confirmDialog.dismissDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                    }

                });


    }

    private void renameSelectedFolder(int folderPosition) {
        folderStructureRecyclerAdapter.setFolderRenamePosition(folderPosition);
    }

    /**
     * Copies each artwork directory of a folder into a new numbered folder, then, after a delay,
     * repoints the copied records and adds a folder entry with the source name plus a fixed suffix
     * and the same colour.
     */
    private void duplicateFolder(FolderModel folderModel) {
        ArrayList<SaveArt> saveArtList = new ArrayList<>(loadLocalArtworks(folderModel));

        int counter = sharedPref.getFolderCount();
        String folderName = "folder" + (counter + 1);
        sharedPref.putFolderCount(sharedPref.getFolderCount() + 1);
        File folder = new File(getExternalFilesDir(null), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The delay grows with the number of artworks: 1000 ms plus 250 ms each, so 4 artworks
        // give 2000 ms before the copied records are processed.
        int counterAexExportTime = 1000;
        for (SaveArt art : saveArtList) {
            File sourceLocation = new File(resManager.removeLastSlash(art.getArtworkPath()));
            //Target location
            File targetLocation = new File(folder, resManager.getLastWordAfterSlash(resManager.removeLastSlash(art.getArtworkPath())));
            System.out.println("Artwork Folder Name   ====>>   " + resManager.getLastWordAfterSlash(resManager.removeLastSlash(art.getArtworkPath())));
            try {
                resManager.copyDirectoryOneLocationToAnotherLocation(sourceLocation, targetLocation);
            } catch (IOException e) {

                e.printStackTrace();
                // Any copy failure deletes the whole new folder, including artworks already
                // copied, and aborts; the folder count was already raised, so that number is
                // skipped.
                FileUtils.deleteQuietly(folder);
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            counterAexExportTime += 250;
        }


        showProgressDialog();
        new Handler().postDelayed(() -> {
            // The records are read from the new folder path, and each path is rebuilt from the
            // folder's absolute path plus the artwork's folder name and a trailing "/".
            ArrayList<SaveArt> allSaveArts = savedArtworksManager.getAllArtworksByFilePath(folder.getPath());
            for (SaveArt copiedArtwork : allSaveArts) {
                String artFolderName = resManager.getLastWordAfterSlash(resManager.removeLastSlash(copiedArtwork.getArtworkPath()));
                String newArtworkFolderPath = folder.getAbsolutePath() + "/" + artFolderName + "/";
                System.out.println("NEW_SAVED_ARTWORK    " + newArtworkFolderPath);
                copiedArtwork.setArtworkPath(newArtworkFolderPath);
                savedArtworksManager.saveArtwork(copiedArtwork);
                // Coloring copies also need their model's SVG path moved to the new location and
                // saved.
                if (copiedArtwork.getDeskId() == DeskID.COLORING_DESK) {
                    SavedColoringModel coloringModel = SavedArtworksManager.getInstance(this).getSavedColoringModel(copiedArtwork.getArtworkPath());
                    coloringModel.setSavedSvgPath(copiedArtwork.getArtworkPath());
                    SavedArtworksManager.getInstance(this).saveColoringModel(copiedArtwork, coloringModel);
                }
            }

            String duplicatedFolderName = folderModel.getFolderName() + " - 复制";
            String duplicatedFolderPath = folder.getAbsolutePath() + "/";
            FolderModel dupliatedModel = folderManager.duplicateFolderModel(duplicatedFolderName, duplicatedFolderPath, folderModel.getFolderColor());
            folderManager.addNewFolder(dupliatedModel);
            folderStructureRecyclerAdapter.setFolderArrayList(folderManager.getAllMyArtworkFolders());
            hideProgressDialog();
        }, counterAexExportTime);
    }

    /**
     * Clears the backup selection and disables actions, then fetches the backup list
     * asynchronously. The result is applied on the UI thread; the first item is selected when any
     * exist. The empty message appears only if the backup tab is active, and a cancelled fetch
     * leaves the old list.
     */
    private void downloadCloudBackupArtworks() {
        myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
        enableButtons(false);
        cloudArtworkManager.getAllBackupArtworks(new DBManagerListener<ArtworkBackupModel>() {
            @Override
            public void onDataLoaded(ArrayList<ArtworkBackupModel> artworkBackupModelArrayList) {
                runOnUiThread(() -> {
                    allBackupArtWorkList = new ArrayList<>(artworkBackupModelArrayList);
                    myArtworksBackupListRecyclerAdapter.setArtworkBackupModelArrayList(allBackupArtWorkList);
                    if (allBackupArtWorkList.size() > 0) {
                        myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(0);
                        selectedArtworkBackupModel = allBackupArtWorkList.get(0);
                        enableButtons(true);
                        noArtworkTextView.setVisibility(View.GONE);
                    } else {
                        myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
                        enableButtons(false);
                        if (!isFolderViewSelect) {
                            noArtworkTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    // refreshBackupAdapter stamps a new version and redraws every backup card
                    // after the list changes.
                    refreshBackupAdapter();
                });
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Immersive mode is re-applied on every focus change, for example after a dialog or keyboard
     * has closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The sensor listener is disabled before super.onDestroy so no orientation callbacks reach
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }


    /**
     * Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
     * briefly before they hide again, and the layout flags keep content sized as if the bars were
     * absent.
     */
    @Override
    public void enableFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Draws the export watermark into the bottom-right corner of a new bitmap with the source's
     * size and config. The watermark width is 1/5 (tablet) or 1/4 (phone) of the window width, and
     * its height is that width times 0.22708334, truncated; a 2340 px phone window gives 585 ×
     * 132. The size follows the window, not the bitmap.
     */
    private Bitmap overlay(Bitmap bitmap) {


        int watermarkWidth = 0;
        if (isTab) {
            watermarkWidth = windowWidth / 5;
        } else {
            watermarkWidth = windowWidth / 4;
        }
        int watermarkHeight = (int) (watermarkWidth * 0.22708334f);

        Bitmap largeImage = BitmapFactory.decodeResource(getResources(), R.drawable.export_watermark);
        Bitmap watermark = Bitmap.createScaledBitmap(largeImage, watermarkWidth, watermarkHeight, false);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth(), bitmap.getHeight() - watermark.getHeight(), null);

        return result;
    }

    /**
     * Adds the watermark only when the settings preference enables it; otherwise the input bitmap
     * is returned as is.
     */
    private Bitmap getShareImage(Bitmap bitmap) {
        boolean waterMarkEnabled = SharedPref.getInstance(this).getHasEnableSettingsWatermark();
        if (waterMarkEnabled) {
            return overlay(bitmap);
        } else {
            return bitmap;
        }
    }

    /**
     * Single handler for the toolbar and tab buttons. Tab buttons switch only if that tab is not
     * already active, and btnBack leaves an opened folder before it finishes the activity. Upload
     * needs a signed-in user, otherwise the sign-in screen opens with request code 1357.
     */
    @OnClick({R.id.btnExport, R.id.btnPlus, R.id.btnDelete, R.id.btnUploadedArtworks, R.id.btnBack, R.id.btnRecolor, R.id.btnLocalArtworks, R.id.btnUpload, R.id.btnMoveArtwork})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnLocalArtworks:
                hideSoftKeyboard();
                if (!isFolderViewSelect) {
                    selectLocalFolderView();
                }
                break;
            case R.id.btnUploadedArtworks:
                hideSoftKeyboard();
                if (isFolderViewSelect) {
                    selectBackupMyArtworks();
                }
                break;
            case R.id.btnBack:
                if (isShowLocalArtworks) {
                    selectLocalFolderView();
                    isShowLocalArtworks = false;
                } else {
                    finish();
                }
                break;
            case R.id.btnDelete:
                deleteArtwork();
                break;
            case R.id.btnRecolor:
                recolorArtwork();
                break;
            case R.id.btnExport:
                exportArt();
                break;
            case R.id.btnPlus:
                newFolderDialog.showDialog(view, isLandscape);
                break;
            case R.id.btnUpload:
                // A non-null user ID in preferences is treated as signed in.
                if (SharedPref.getInstance(this).getUserID() != null) {
                    confirmDialog.showDialog(null, getResources().getString(R.string.WANT_TO_UPLOAD),
                            getString(R.string.CANCEL_TEXT), getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(int buttonIndex) {
                                    switch (buttonIndex) {
                                        case 1:
                                            confirmDialog.dismissDialog();
                                            break;

                                        case 2:
                                            confirmDialog.dismissDialog();
                                            uploadArtwork();
                                            break;
                                    }

                                }
                            });
                } else {
                    Intent intent = new Intent(MyArtworksActivity.this, NewSignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("isLandscape", isLandscape);
                    startActivityForResult(intent, 1357);
                }
                break;
            case R.id.btnMoveArtwork:
                // Moving requires a selected local artwork; the dialog gets the current folder so
                // it can list the possible targets.
                if (saveSelectedArtwork != null) {
                    moveArtworkDialog.showDialog(saveSelectedArtwork, selectedFolderModel, isLandscape);
                }
                break;
        }
    }

    /**
     * Exports the selected artwork. On the local tab its thumb.png is decoded first; if that
     * decode returns null, nothing is shown. Desk ID 4 takes the coloring path with a completion
     * percentage, other desks get the plain export dialog. On the backup tab the full image is
     * downloaded first.
     */
    private void exportArt() {
        if (isFolderViewSelect) {
            Bitmap bmp = BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "/thumb.png");
            if (bmp != null) {
                // The continue action of the export dialog for non-coloring desks opens the
                // artwork for editing through recolorArtwork.
                if (saveSelectedArtwork.getDeskId() != 4) {
                    exportDialog.showDialogForLocalArtwork(true, saveSelectedArtwork, BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "/thumb.png"), isLandscape, saveSelectedArtwork.getDeskId(), new NewExportDialog.ContinueListener() {
                        @Override
                        public void continueClick() {
                            recolorArtwork();
                        }
                    });
                } else {
                    ArrayList<ExportBean> savedContents = new ArrayList<>();
                    SavedColoringModel coloringModel = SavedArtworksManager.getInstance(this).getSavedColoringModel(saveSelectedArtwork.getArtworkPath());
                    float percent = 0.0f;
                    try {
                        // The stencil file is read from the artwork path plus "stencil.svg", which
                        // relies on the path ending in "/".
                        svg = SVG.getFromInputStream(getInputStream(saveSelectedArtwork.getArtworkPath() + "stencil.svg"));
                        generateImage();
                        String json = read(coloringModel.getSavedSvgPath() + "stencil.json");
                        if (json != null) {
                            Gson gson = new Gson();
                            Type contentsBean = new TypeToken<ArrayList<ExportBean>>() {
                            }.getType();
                            // Percent is saved entries over stencil elements. For 30 saved entries
                            // and 120 elements it is 25.0, cast to 25. If parsing fails, it stays
                            // 0 and the dialog still opens. A stencil with no elements makes the
                            // division infinite or NaN, which the int cast turns into
                            // Integer.MAX_VALUE or 0.
                            savedContents = gson.fromJson(json, contentsBean);
                            percent = savedContents.size() * 100.0f / svg.svgElementList.size();
                        }
                    } catch (SVGParseException e) {
                        e.printStackTrace();
                    }
                    exportDialog.showDialogColoringDesk(saveSelectedArtwork, savedArtworksManager.getSavedColoringModel(saveSelectedArtwork.getArtworkPath()).getSavedContents(), bmp, isLandscape, DeskID.COLORING_DESK, (int) percent, false, new NewExportDialog.ContinueListener() {
                        @Override
                        public void continueClick() {

                        }
                    });
                }
            }
        } else {
            // Backup export downloads the original image behind a progress dialog. On success the
            // desk ID for the dialog is derived from the stored canvas mode; on failure the
            // progress is simply hidden.
            showProgressDialog();
            cloudArtworkManager.downloadArtworkOriginalImage(selectedArtworkBackupModel, new ArtHuaweiResManager.ArtworkImageDownloadListener() {
                @Override
                public void onContentSuccess(Bitmap bitmap) {
                    hideProgressDialog();
                    CanvasManager canvasManager = CanvasManager.getInstance(MyArtworksActivity.this, windowWidth, windowHeight, isTab);
                    exportDialog.showDialogForCloudArtwork(true, bitmap, isLandscape, canvasManager.getDeskIDFromCanvasMode(selectedArtworkBackupModel.getMODE()), new NewExportDialog.ContinueListener() {
                        @Override
                        public void continueClick() {
                            recolorArtwork();
                        }
                    });
                }

                @Override
                public void onContentFailure() {
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * The HUD wrappers are null-safe, so callbacks may call them even if initLayout has not
     * created the dialog.
     */
    private void showProgressHudDialog(String message) {
        if (progressHudDialog != null) {
            progressHudDialog.showDialog(isLandscape, message);
        }
    }

    private void hideProgressHudDialog(boolean isSuccess) {
        if (progressHudDialog != null) {
            progressHudDialog.dismissDialog(isSuccess);
        }
    }

    /**
     * Uploads the selected local artwork. When backup is enabled for it and a published ID is
     * already mapped for its path, the existing cloud copy is updated; otherwise a new upload is
     * made. Without backup enabled, the user is asked to save in the desk first.
     */
    private void uploadArtwork() {
        if (saveSelectedArtwork != null) {
            if (saveSelectedArtwork.isBackupArtworkEnable()) {
                showProgressHudDialog(getResources().getString(R.string.PLEASE_WAIT));
                if (sharedPref.getArtworkHashMap().containsKey(saveSelectedArtwork.getArtworkPath())) {
                    // Cloud callbacks may arrive off the main thread, so every UI change is
                    // wrapped in runOnUiThread; progress updates are ignored.
                    cloudArtworkManager.updateArtIntoHuaweiCloud(saveSelectedArtwork, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                        @Override
                        public void onProgressUpdate(int percent) {

                        }

                        @Override
                        public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                            runOnUiThread(() -> {
                                hideProgressHudDialog(true);
                                downloadCloudBackupArtworks();
                                refreshBackupAdapter();
                            });

                        }

                        @Override
                        public void onUploadFailure() {
                            runOnUiThread(() -> {
                                hideProgressHudDialog(false);
                                Toast.makeText(MyArtworksActivity.this, "Upload Failed!", Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                } else {
                    cloudArtworkManager.uploadArtIntoHuaweiCloud(saveSelectedArtwork, windowWidth, windowHeight, isTab, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                        @Override
                        public void onProgressUpdate(int percent) {

                        }

                        @Override
                        public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                            // After a first upload, the path-to-ID mapping, the backup model on
                            // the artwork and the saved record are all updated, then the backup
                            // list is refetched. The callback reads saveSelectedArtwork at the
                            // moment it runs.
                            runOnUiThread(() -> {
                                hideProgressHudDialog(true);
                                HashMap<String, String> map = sharedPref.getArtworkHashMap();
                                map.put(saveSelectedArtwork.getArtworkPath(), artworkBackupModel.getPublishedID());
                                sharedPref.setArtworkHashMap(map);
                                saveSelectedArtwork.setArtworkBackupModel(artworkBackupModel);
                                savedArtworksManager.saveArtwork(saveSelectedArtwork);
                                downloadCloudBackupArtworks();
                            });
                        }

                        @Override
                        public void onUploadFailure() {
                            runOnUiThread(() -> {
                                hideProgressHudDialog(false);
                                Toast.makeText(MyArtworksActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                }
            } else {
                confirmDialog.showDialog("", getResources().getString(R.string.SAVE_BEFORE_BACKUP),
                        getString(R.string.CANCEL), getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int buttonIndex) {
                                switch (buttonIndex) {
                                    case 1:
                                        confirmDialog.dismissDialog();
                                        break;

                                    // Accepting opens the artwork in its desk so it can be saved
                                    // there first.
                                    case 2:
                                        confirmDialog.dismissDialog();
                                        openSelectedDesk();
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Stores the current time as the backup artwork image version in preferences and redraws all
     * backup cards; it does nothing before the adapter exists.
     */
    private void refreshBackupAdapter() {
        if (myArtworksBackupListRecyclerAdapter != null) {
            sharedPref.putBackupArtworkGlideVersion(System.currentTimeMillis());
            myArtworksBackupListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btnPlusPhone)
    @Optional
    public void onViewClicked() {
        newFolderDialog.showDialog(btnPlusPhone, isLandscape);
    }

    /**
     * Deletes the selected artwork of the active tab after confirmation. Local deletes remove the
     * cloud mapping, the desk-specific files and the record, then reselect. Backup deletes remove
     * the mapping whose value is the published ID, then delete the cloud copy.
     */
    private void deleteArtwork() {
        if (isFolderViewSelect) {
            if (saveSelectedArtwork != null) {
                confirmDialog.showDialog(null, getString(R.string.ARTWORK_DELETE_TEXT),
                        getString(R.string.CANCEL_TEXT), getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int buttonIndex) {
                                switch (buttonIndex) {
                                    case 1:
                                        confirmDialog.dismissDialog();
                                        break;

                                    case 2:
                                        HashMap<String, String> artworkPublishedId = sharedPref.getArtworkHashMap();
                                        artworkPublishedId.remove(saveSelectedArtwork.getArtworkPath());
                                        sharedPref.setArtworkHashMap(artworkPublishedId);
                                        // Coloring artworks own stencil files named after their
                                        // stencil; kids artworks own a stencil path and two
                                        // thumbnails named with the suffixes "BG.png" and
                                        // "BGWithSticker.png".
                                        if (saveSelectedArtwork.getDeskId() == DeskID.COLORING_DESK) {
                                            SavedColoringModel coloringModel = savedArtworksManager.getSavedColoringModel(saveSelectedArtwork.getArtworkPath());
                                            String coloringStencilName = coloringModel.getStencilName();
                                            resManager.deleteColoringArtwork(coloringStencilName);
                                            resManager.deleteColoringSavedThumb(coloringStencilName);
                                        } else if (saveSelectedArtwork.getDeskId() == DeskID.KIDS_DESK) {
                                            String stencilPathName = SavedArtworksManager.getInstance(MyArtworksActivity.this).getSavedStencilName(saveSelectedArtwork);
                                            resManager.deleteStencilArtworkPath(stencilPathName);
                                            resManager.removeStencilThumbnail(stencilPathName + "BG" + ".png");
                                            resManager.removeStencilThumbnail(stencilPathName + "BGWithSticker" + ".png");
                                        }
                                        savedArtworksManager.deleteArtwork(saveSelectedArtwork);
                                        // After the delete the folder is reloaded; the first
                                        // artwork becomes the selection, or actions are disabled
                                        // when the folder is empty.
                                        allSaveArtWorkList = new ArrayList<SaveArt>(loadLocalArtworks(selectedFolderModel));
                                        myArtworksListRecyclerAdapter.setArtworkArrayList(allSaveArtWorkList);
                                        if (allSaveArtWorkList.size() > 0) {
                                            myArtworksListRecyclerAdapter.setSelectedItemPosition(0);
                                            saveSelectedArtwork = allSaveArtWorkList.get(0);
                                            rvArtworksList.scrollToPosition(0);
                                            enableButtons(true);
                                        } else {
                                            myArtworksListRecyclerAdapter.setSelectedItemPosition(-1);
                                            enableButtons(false);
                                        }
                                        confirmDialog.dismissDialog();
                                        if (loadLocalArtworks(selectedFolderModel).size() == 0) {
                                            showNoArtworkViewAndArtworkView(true);
                                        }
                                        break;
                                }
                            }
                        });
            }
        } else {
            if (selectedArtworkBackupModel != null) {
                confirmDialog.showDialog(null, getString(R.string.ARTWORK_DELETE_TEXT),
                        getString(R.string.CANCEL_TEXT), getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int buttonIndex) {
                                switch (buttonIndex) {
                                    case 1:
                                        confirmDialog.dismissDialog();
                                        break;

                                    case 2:
                                        HashMap<String, String> artworkPublishedId = sharedPref.getArtworkHashMap();
                                        // Only the first path mapped to this published ID is
                                        // removed; removing and then breaking keeps the iteration
                                        // free of ConcurrentModificationException.
                                        if (artworkPublishedId.containsValue(selectedArtworkBackupModel.getPublishedID())) {
                                            for (Map.Entry<String, String> entry : artworkPublishedId.entrySet()) {
                                                if (entry.getValue().equals(selectedArtworkBackupModel.getPublishedID())) {
                                                    artworkPublishedId.remove(entry.getKey());
                                                    sharedPref.setArtworkHashMap(artworkPublishedId);
                                                    break;
                                                }
                                            }
                                        }
                                        cloudArtworkManager.deleteBackupArtwork(selectedArtworkBackupModel, new CloudArtworkManager.DeleteSuccessListener() {
                                            @Override
                                            public void onDeleteSuccess() {
                                                runOnUiThread(() -> {
                                                    // Success and failure are handled the same way: a
                                                    // phone in simulated portrait is put back in
                                                    // landscape, then the backup tab is reselected and
                                                    // the list refetched.
                                                    if (!isTab && !isLandscape) {
                                                        rotateLandscape();
                                                        isLandscape = true;
                                                    }
                                                    selectBackupMyArtworks();
                                                    downloadCloudBackupArtworks();
                                                });
                                            }

                                            @Override
                                            public void onDeleteFailure() {
                                                runOnUiThread(() -> {
                                                    if (!isTab && !isLandscape) {
                                                        rotateLandscape();
                                                        isLandscape = true;
                                                    }
                                                    selectBackupMyArtworks();
                                                    downloadCloudBackupArtworks();
                                                });
                                            }
                                        });
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Opens the selected artwork for editing, ignoring taps while a desk launch is pending. On the
     * local tab, artworks that came from a backup must pass the compatibility check first. On the
     * backup tab, a backup with a local copy opens that copy; otherwise it is checked by the desk
     * derived from its canvas mode and then downloaded.
     */
    private void recolorArtwork() {
        CanvasManager canvasManager = CanvasManager.getInstance(this, windowWidth, windowHeight, isTab);

        if (!deskClicked) {
            if (isFolderViewSelect) {
                if (saveSelectedArtwork.isBackupArtwork()) {
                    if (canvasManager.checkCompatibility(saveSelectedArtwork.getDeskId(), saveSelectedArtwork.getArtworkBackupModel())) {
                        openSelectedDesk();
                    } else {
                        showNotCompatibleAlert();
                    }
                } else {
                    openSelectedDesk();
                }
            } else {
                if (sharedPref.getArtworkHashMap().containsValue(selectedArtworkBackupModel.getPublishedID())) {
                    // The first path mapped to the backup's published ID becomes the local artwork
                    // to open.
                    for (Map.Entry<String, String> entry : sharedPref.getArtworkHashMap().entrySet()) {
                        if (entry.getValue().equals(selectedArtworkBackupModel.getPublishedID())) {
                            saveSelectedArtwork = SavedArtworksManager.getInstance(this).getArtwork(entry.getKey());
                            break;
                        }
                    }
                    if (canvasManager.checkCompatibility(saveSelectedArtwork.getDeskId(), selectedArtworkBackupModel)) {
                        openSelectedDesk();
                    } else {
                        showNotCompatibleAlert();
                    }
                } else {
                    int deskId = canvasManager.getDeskIDFromCanvasMode(selectedArtworkBackupModel.getMODE());
                    if (canvasManager.checkCompatibility(deskId, selectedArtworkBackupModel)) {
                        downloadArtwork();
                    } else {
                        showNotCompatibleAlert();
                    }
                }
            }
        }

    }

    /**
     * Downloads a backup artwork and registers it as a local artwork before opening it. The record
     * gets a new ID from the incremented artwork counter (stored 12 becomes 13), the backup flag,
     * its backup model, and a path-to-ID mapping. A failed download shows the not-compatible
     * alert.
     */
    private void downloadArtwork() {
        showProgressHudDialog(getResources().getString(R.string.PLEASE_WAIT));
        cloudArtworkManager.downloadBackupArtwork(selectedArtworkBackupModel, new ArtHuaweiResManager.HuaweiDownloadListener() {
            @Override
            public void onDownloadSuccess(String artworkPath) {
                runOnUiThread(() -> {
                    saveSelectedArtwork = savedArtworksManager.getArtwork(artworkPath);
                    int artworkCounter = SharedPref.getInstance(MyArtworksActivity.this).getArtworkCounter();
                    artworkCounter = artworkCounter + 1;
                    SharedPref.getInstance(MyArtworksActivity.this).putArtworkCounter(artworkCounter);
                    saveSelectedArtwork.setId(artworkCounter);
                    saveSelectedArtwork.setArtworkPath(artworkPath);
                    saveSelectedArtwork.setBackupArtwork(true);
                    saveSelectedArtwork.setArtworkBackupModel(selectedArtworkBackupModel);
                    savedArtworksManager.saveArtwork(saveSelectedArtwork);
                    HashMap<String, String> map = sharedPref.getArtworkHashMap();
                    map.put(saveSelectedArtwork.getArtworkPath(), selectedArtworkBackupModel.getPublishedID());
                    sharedPref.setArtworkHashMap(map);
                    // Coloring downloads also repoint the coloring model's SVG path, save the
                    // coloring artwork, and pass the decoded thumb.png with the stencil name to
                    // SaveTempImageAsync; failures in that last step are only logged.
                    if (saveSelectedArtwork.getDeskId() == DeskID.COLORING_DESK) {
                        SavedColoringModel coloringModel = SavedArtworksManager.getInstance(MyArtworksActivity.this).getSavedColoringModel(saveSelectedArtwork.getArtworkPath());
                        coloringModel.setSavedSvgPath(saveSelectedArtwork.getArtworkPath());
                        SavedArtworksManager.getInstance(MyArtworksActivity.this).saveColoringModel(saveSelectedArtwork, coloringModel);
                        resManager.saveColoringArtwork(saveSelectedArtwork, coloringModel.getStencilName());
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "thumb.png");
                            SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
                            saveTempImageAsync.execute(bitmap, coloringModel.getStencilName(), MyArtworksActivity.this, 100, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    hideProgressHudDialog(true);

                    openSelectedDesk();
                });

            }

            @Override
            public void onDownloadFailure() {
                runOnUiThread(() -> {
                    showNotCompatibleAlert();
                    hideProgressHudDialog(false);
                });
            }
        });
    }

    /**
     * Warning with a single OK button (the second label is null); both button indices only close
     * the dialog.
     */
    private void showNotCompatibleAlert() {
        confirmDialog.showDialog(getString(R.string.WARNING), getResources().getString(R.string.NOT_COMPATIBLE),
                getString(R.string.OK_TEXT), null, isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int buttonIndex) {
                        switch (buttonIndex) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;

                            case 2:
                                confirmDialog.dismissDialog();
                                break;
                        }

                    }
                });
    }

    /**
     * Picks the desk activity from the artwork's desk ID; any ID not matched falls through to the
     * doodle desk. Coloring artworks also pass their saved contents, SVG path and stencil name.
     * Every launch is marked as an existing artwork and sets deskClicked; with no selection
     * nothing happens.
     */
    private void openSelectedDesk() {
        Intent intent;
        if (saveSelectedArtwork != null) {
            if (saveSelectedArtwork.getDeskId() == DeskID.SKETCH_DESK) {
                intent = new Intent(this, SketchDeskActivity.class);
            } else if (saveSelectedArtwork.getDeskId() == DeskID.KIDS_DESK) {
                intent = new Intent(this, KidsDeskActivity.class);
            } else if (saveSelectedArtwork.getDeskId() == DeskID.PHOTO_DESK) {
                intent = new Intent(this, PhotoDeskActivity.class);
            } else if (saveSelectedArtwork.getDeskId() == DeskID.COLORING_DESK) {
                if (isTab) {
                    intent = new Intent(this, ColoringActivityTab.class);
                } else {
                    intent = new Intent(this, ColoringActivityPhone.class);
                }
                SavedColoringModel coloringModel = SavedArtworksManager.getInstance(this).getSavedColoringModel(saveSelectedArtwork.getArtworkPath());
                intent.putExtra("contents", coloringModel.getSavedContents());
                intent.putExtra("svg", coloringModel.getSavedSvgPath());
                intent.putExtra("DoodleName", coloringModel.getStencilName());
            } else {
                intent = new Intent(this, DoodleDeskActivity.class);
            }
            intent.putExtra("art", saveSelectedArtwork.getArtworkPath());
            intent.putExtra("newArtwork", false);
            intent.putExtra("isLandscape", isLandscape);
            startActivityForResult(intent, DESK_REQUEST_CODE);
            deskClicked = true;
        }

    }

    /**
     * Null-safe wrappers, because callers may run before initLayout has created the dialog.
     */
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
     * Dims the five artwork action icons to 0.4 alpha when disabled and blocks their clicks. The
     * back button and tab buttons are never affected.
     */
    final void enableButtons(boolean isEnable) {
        if (isEnable) {
            imMoveArtwork.setAlpha(1.0f);
            imExport.setAlpha(1.0f);
            imRecolor.setAlpha(1.0f);
            imUpload.setAlpha(1.0f);
            imDelete.setAlpha(1.0f);
        } else {
            imMoveArtwork.setAlpha(0.4f);
            imExport.setAlpha(0.4f);
            imRecolor.setAlpha(0.4f);
            imUpload.setAlpha(0.4f);
            imDelete.setAlpha(0.4f);
        }
        btnMoveArtwork.setClickable(isEnable);
        btnMoveArtwork.setFocusable(isEnable);

        btnExport.setClickable(isEnable);
        btnExport.setFocusable(isEnable);

        btnRecolor.setClickable(isEnable);
        btnRecolor.setFocusable(isEnable);

        btnUpload.setClickable(isEnable);
        btnUpload.setFocusable(isEnable);

        btnDelete.setClickable(isEnable);
        btnDelete.setFocusable(isEnable);
    }

    /**
     * Disables or enables only the recolor action, used for artworks flagged as old-version after
     * enableButtons(true).
     */
    private void enableRecolorButtons(boolean isEnable) {
        if (isEnable) {
            imRecolor.setAlpha(1.0f);
        } else {
            imRecolor.setAlpha(0.4f);
        }
        btnRecolor.setClickable(isEnable);
        btnRecolor.setFocusable(isEnable);
    }

    /**
     * The system back key always closes the screen, even inside an opened folder, unlike btnBack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Desk results clear deskClicked. On RESULT_OK an opened folder is reloaded, and if it now
     * holds exactly one artwork that artwork is selected. Result 240 chains to another desk;
     * results 1, 2, 3 and 5 start a guided new artwork. Sign-in results with code 1234 refresh the
     * backup tab when a user ID now exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DESK_REQUEST_CODE) {
            deskClicked = false;
            if (resultCode == RESULT_OK) {
                if (myArtworksListRecyclerAdapter != null && isShowLocalArtworks) {
                    allSaveArtWorkList = new ArrayList<>(loadLocalArtworks(selectedFolderModel));
                    if (allSaveArtWorkList.size() > 0) {
                        showNoArtworkViewAndArtworkView(false);
                    } else {
                        showNoArtworkViewAndArtworkView(true);
                    }
                    myArtworksListRecyclerAdapter.setArtworkArrayList(allSaveArtWorkList);
                    if (allSaveArtWorkList.size() == 1) {
                        myArtworksListRecyclerAdapter.setSelectedItemPosition(0);
                        saveSelectedArtwork = allSaveArtWorkList.get(0);
                        enableButtons(true);
                    }
                }
                // A new timestamp is stored as the local artwork image version before the list
                // redraws.
                sharedPref.putLocalArtworkGlideVersion(System.currentTimeMillis());
                myArtworksListRecyclerAdapter.notifyDataSetChanged();
            }
            // Returning to the backup tab resets its selection to the first item.
            if (!isFolderViewSelect) {
                selectBackupMyArtworks();
            }
            if (bgForOpenDeskFromArtworkGallery != null && bgForOpenDeskFromArtworkGallery.getVisibility() == View.VISIBLE) {
                bgForOpenDeskFromArtworkGallery.setVisibility(View.GONE);
            }
            // Result 240 carries the artwork path in "previous_artwork" and the desk type in
            // "deskID".
            if (resultCode == 240) {
                String selectedArtworkPath = data.getStringExtra("previous_artwork");
                int deskType = data.getIntExtra("deskID", -1);
                openDeskFromArtworkGallery(selectedArtworkPath, deskType);
            }

            if (resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5) {
                openDeskShowGuide(resultCode);
            }
        }

        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (SharedPref.getInstance(this).getUserID() != null) {
                selectBackupMyArtworks();
                downloadCloudBackupArtworks();
            }
        }

        if (requestCode == 1357 && resultCode == RESULT_OK) {
            SharedPref.getInstance(this).getUserID();
        }
    }

    /**
     * Shows the cover, then after artworkGalleryOpenMillis starts the sketch desk for type 1, the
     * doodle desk for 3 and the photo desk for any other type. An empty path launches nothing and
     * leaves the cover visible.
     */
    private void openDeskFromArtworkGallery(String selectedArtworkPath, int deskType) {
        bgForOpenDeskFromArtworkGallery.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!selectedArtworkPath.equals("")) {
                    Intent intent;
                    if (deskType == 1) {
                        intent = new Intent(MyArtworksActivity.this, SketchDeskActivity.class);
                    } else if (deskType == 3) {
                        intent = new Intent(MyArtworksActivity.this, DoodleDeskActivity.class);
                    } else {
                        intent = new Intent(MyArtworksActivity.this, PhotoDeskActivity.class);
                    }
                    intent.putExtra("art", selectedArtworkPath);
                    intent.putExtra("newArtwork", false);
                    intent.putExtra("isLandscape", isLandscape);
                    startActivityForResult(intent, DESK_REQUEST_CODE);
                }
            }
        }, artworkGalleryOpenMillis);
    }

    /**
     * Subscription changes arrive as an Intent through the base class's observer; a missing
     * "isSubscribed" extra counts as subscribed.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        isSubscribed = ((Intent) data).getBooleanExtra("isSubscribed", true);
        refreshWithSubscription();
    }

    /**
     * Passes the subscription status to the export dialog and closes any open subscription dialog
     * once subscribed.
     */
    private void refreshWithSubscription() {
        if (exportDialog != null) {
            exportDialog.setIsSubscribed(isSubscribed);
        }
        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    /**
     * Switches to the backup tab. Move and upload are hidden because they only apply to local
     * artworks, and the folder grid and local list are hidden. Signed-in users see the backup list
     * with its first item selected, plus a warning when offline; others see the sign-in prompt
     * with actions disabled.
     */
    private void selectBackupMyArtworks() {
        isFolderViewSelect = false;
        btnPlus.setVisibility(View.GONE);
        noArtworkView.setVisibility(View.GONE);
        imUploadedArtworks.setColorFilter(ContextCompat.getColor(this, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
        imLocalArtworks.setColorFilter(ContextCompat.getColor(this, com.mbridge.msdk.R.color.black), PorterDuff.Mode.SRC_ATOP);
        imLocalArtworksSelected.setVisibility(View.GONE);
        imUploadedArtworksSelected.setVisibility(View.VISIBLE);
        btnMoveArtwork.setVisibility(View.GONE);
        btnUpload.setVisibility(View.GONE);
        folderContainer.setVisibility(View.GONE);
        if (!isTab) {
            rvArtworksListContainer.setVisibility(View.VISIBLE);
        }
        rvArtworksList.setVisibility(View.GONE);

        if (SharedPref.getInstance(this).getUserID() != null) {
            noSignInBackup.setVisibility(View.GONE);
            bottomToolContainerBG.setVisibility(View.VISIBLE);
            artworksListContainer.setVisibility(View.VISIBLE);
            rvBackupArtworksList.setVisibility(View.VISIBLE);
            if (!NetworkConnectivity.isNetworkAvailable(this)) {
                NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
            }
            if (allBackupArtWorkList.size() > 0) {
                myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(0);
                selectedArtworkBackupModel = allBackupArtWorkList.get(0);
                enableButtons(true);
                noArtworkTextView.setVisibility(View.GONE);
            } else {
                myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
                enableButtons(false);
                noArtworkTextView.setVisibility(View.VISIBLE);
            }

        } else {
            noSignInBackup.setVisibility(View.VISIBLE);
            enableButtons(false);
        }
    }

    /**
     * Shows the folder grid of the local tab. The add button is visible on tablets and in
     * simulated portrait on phones, where landscape uses btnPlusPhone. isShowLocalArtworks is left
     * unchanged; btnBack clears it after calling this.
     */
    private void selectLocalFolderView() {
        isFolderViewSelect = true;
        if (isTab) {
            btnPlus.setVisibility(View.VISIBLE);
        } else {
            if (!isLandscape) {
                btnPlus.setVisibility(View.VISIBLE);
            } else {
                btnPlus.setVisibility(View.GONE);
            }
        }
        btnMoveArtwork.setVisibility(View.VISIBLE);
        btnUpload.setVisibility(View.VISIBLE);
        imLocalArtworks.setColorFilter(ContextCompat.getColor(this, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
        imUploadedArtworks.setColorFilter(ContextCompat.getColor(this, com.mbridge.msdk.R.color.black), PorterDuff.Mode.SRC_ATOP);
        imLocalArtworksSelected.setVisibility(View.VISIBLE);
        imUploadedArtworksSelected.setVisibility(View.GONE);
        noArtworkView.setVisibility(View.GONE);
        bottomToolContainerBG.setVisibility(View.GONE);
        artworksListContainer.setVisibility(View.GONE);
        folderContainer.setVisibility(View.VISIBLE);
        if (!isTab) {
            rvArtworksListContainer.setVisibility(View.GONE);
        }
        noSignInBackup.setVisibility(View.GONE);
        noArtworkTextView.setVisibility(View.GONE);

    }

    /**
     * Opens a folder: loads its artworks, selects the first one if any, and shows either the list
     * with the action bar or the empty view with the desk buttons for this folder.
     */
    private void showLocalArtworks(FolderModel folderModel) {
        isShowLocalArtworks = true;
        btnPlus.setVisibility(View.GONE);
        folderContainer.setVisibility(View.GONE);

        rvBackupArtworksList.setVisibility(View.GONE);
        allSaveArtWorkList = new ArrayList<SaveArt>(loadLocalArtworks(folderModel));
        myArtworksListRecyclerAdapter.setArtworkArrayList(allSaveArtWorkList);
        if (allSaveArtWorkList.size() > 0) {
            myArtworksListRecyclerAdapter.setSelectedItemPosition(0);
            saveSelectedArtwork = allSaveArtWorkList.get(0);
            enableButtons(true);
        } else {
            myArtworksListRecyclerAdapter.setSelectedItemPosition(-1);
            enableButtons(false);
        }
        if (allSaveArtWorkList.size() > 0) {
            artworksListContainer.setVisibility(View.VISIBLE);
            rvArtworksList.setVisibility(View.VISIBLE);
            bottomToolContainerBG.setVisibility(View.VISIBLE);
            noArtworkView.setVisibility(View.GONE);
            if (!isTab) {
                rvArtworksListContainer.setVisibility(View.VISIBLE);
            }
        } else {
            artworksListContainer.setVisibility(View.GONE);
            rvArtworksList.setVisibility(View.GONE);
            bottomToolContainerBG.setVisibility(View.GONE);
            noArtworkView.setVisibility(View.VISIBLE);
            visibleNewArtworkButton(folderModel);
            if (!isTab) {
                rvArtworksListContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For the default artwork folder, the folder's desk ID decides which new-artwork button
     * appears: -1 shows all, while 2, 1, 4, 3 and 5 show only the kids, sketch, coloring, doodle
     * or photo button. Any other ID changes nothing. Other folders show all buttons.
     */
    private void visibleNewArtworkButton(FolderModel folderModel) {
        if (folderModel.getFolderPath().equals(folderManager.getDefaultArtworkFilePath())) {
            if (folderModel.getFolderDeskID() == -1) {
                setNewArtworkButtonVisibility(View.VISIBLE);
            } else if (folderModel.getFolderDeskID() == 2) {
                setNewArtworkButtonVisibility(View.GONE);
                btnKidsDesk.setVisibility(View.VISIBLE);
                if (!isTab) {
                    btnKidsDeskPortrait.setVisibility(View.VISIBLE);
                }
            } else if (folderModel.getFolderDeskID() == 1) {
                setNewArtworkButtonVisibility(View.GONE);
                btnSketchDesk.setVisibility(View.VISIBLE);
                if (!isTab) {
                    btnSketchDeskPortrait.setVisibility(View.VISIBLE);
                }
            } else if (folderModel.getFolderDeskID() == 4) {
                setNewArtworkButtonVisibility(View.GONE);
                btnColoringDesk.setVisibility(View.VISIBLE);
                if (!isTab) {
                    btnColoringDeskPortrait.setVisibility(View.VISIBLE);
                }
            } else if (folderModel.getFolderDeskID() == 3) {
                setNewArtworkButtonVisibility(View.GONE);
                btnDoodleDesk.setVisibility(View.VISIBLE);
                if (!isTab) {
                    btnDoodleDeskPortrait.setVisibility(View.VISIBLE);
                }
            } else if (folderModel.getFolderDeskID() == 5) {
                setNewArtworkButtonVisibility(View.GONE);
                if (!isTab) {
                    btnPhotoDeskPortrait.setVisibility(View.VISIBLE);
                }
                btnPhotoDesk.setVisibility(View.VISIBLE);
            }
        } else {
            setNewArtworkButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies one visibility to all landscape desk buttons, and on phones also to the portrait
     * sidebar set.
     */
    private void setNewArtworkButtonVisibility(int visibility) {
        btnKidsDesk.setVisibility(visibility);
        btnSketchDesk.setVisibility(visibility);
        btnColoringDesk.setVisibility(visibility);
        btnDoodleDesk.setVisibility(visibility);
        btnPhotoDesk.setVisibility(visibility);
        if (!isTab) {
            btnKidsDeskPortrait.setVisibility(visibility);
            btnSketchDeskPortrait.setVisibility(visibility);
            btnColoringDeskPortrait.setVisibility(visibility);
            btnDoodleDeskPortrait.setVisibility(visibility);
            btnPhotoDeskPortrait.setVisibility(visibility);
        }
    }

    /**
     * Any folder other than the default artwork folder returns every artwork saved under its path.
     * The default folder is filtered by its desk ID: -1 means everything, and 2, 1, 4, 3 and 5
     * keep only that desk's artworks, skipping null entries. Any other desk ID yields an empty
     * list.
     */
    private ArrayList<SaveArt> loadLocalArtworks(FolderModel folderModel) {
        ArrayList<SaveArt> artworkArrayList = new ArrayList<>();
        if (folderModel.getFolderPath().equals(folderManager.getDefaultArtworkFilePath())) {
            if (folderModel.getFolderDeskID() == -1) {
                artworkArrayList = new ArrayList<SaveArt>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
            } else if (folderModel.getFolderDeskID() == 2) {
                ArrayList<SaveArt> subArtworkArrayList = new ArrayList<>();
                for (SaveArt artwork : new ArrayList<SaveArt>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()))) {
                    if (artwork != null) {
                        if (artwork.getDeskId() == DeskID.KIDS_DESK) {
                            subArtworkArrayList.add(artwork);
                        }
                    }

                }
                artworkArrayList = new ArrayList<>(subArtworkArrayList);
            } else if (folderModel.getFolderDeskID() == 1) {
                ArrayList<SaveArt> subArtworkArrayList = new ArrayList<>();
                for (SaveArt artwork : new ArrayList<SaveArt>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()))) {
                    if (artwork != null) {
                        if (artwork.getDeskId() == DeskID.SKETCH_DESK) {
                            subArtworkArrayList.add(artwork);
                        }
                    }

                }
                artworkArrayList = new ArrayList<>(subArtworkArrayList);
            } else if (folderModel.getFolderDeskID() == 4) {
                ArrayList<SaveArt> subArtworkArrayList = new ArrayList<>();
                for (SaveArt artwork : new ArrayList<SaveArt>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()))) {
                    if (artwork != null) {
                        if (artwork.getDeskId() == DeskID.COLORING_DESK) {
                            subArtworkArrayList.add(artwork);
                        }
                    }

                }
                artworkArrayList = new ArrayList<>(subArtworkArrayList);
            } else if (folderModel.getFolderDeskID() == 3) {
                ArrayList<SaveArt> subArtworkArrayList = new ArrayList<>();
                for (SaveArt artwork : new ArrayList<SaveArt>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()))) {
                    if (artwork != null) {
                        if (artwork.getDeskId() == DeskID.DOODLE_DESK) {
                            subArtworkArrayList.add(artwork);
                        }
                    }

                }
                artworkArrayList = new ArrayList<>(subArtworkArrayList);
            } else if (folderModel.getFolderDeskID() == 5) {
                ArrayList<SaveArt> subArtworkArrayList = new ArrayList<>();
                for (SaveArt artwork : new ArrayList<SaveArt>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()))) {
                    if (artwork != null) {
                        if (artwork.getDeskId() == DeskID.PHOTO_DESK) {
                            subArtworkArrayList.add(artwork);
                        }
                    }

                }
                artworkArrayList = new ArrayList<>(subArtworkArrayList);
            }
        } else {
            artworkArrayList = new ArrayList<>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
        }
        return artworkArrayList;
    }

    @OnClick({R.id.btnKidsDeskPortrait, R.id.btnColoringDeskPortrait, R.id.btnSketchDeskPortrait, R.id.btnPhotoDeskPortrait, R.id.btnDoodleDeskPortrait})
    @Optional
    public void onPortraitDeskOpenClicked(View view) {
        switch (view.getId()) {
            case R.id.btnKidsDeskPortrait:
                openDeskFromFolder(DeskID.KIDS_DESK);
                break;

            case R.id.btnColoringDeskPortrait:
                openDeskFromFolder(DeskID.COLORING_DESK);
                break;

            case R.id.btnSketchDeskPortrait:
                openDeskFromFolder(DeskID.SKETCH_DESK);
                break;

            case R.id.btnPhotoDeskPortrait:
                openDeskFromFolder(DeskID.PHOTO_DESK);
                break;

            case R.id.btnDoodleDeskPortrait:
                openDeskFromFolder(DeskID.DOODLE_DESK);
                break;
        }
    }

    /**
     * Landscape desk buttons start a new artwork in the open folder; btnSignIn opens sign-in with
     * request code 1234, which onActivityResult uses to refresh the backup tab.
     */
    @OnClick({R.id.btnKidsDesk, R.id.btnColoringDesk, R.id.btnSketchDesk, R.id.btnPhotoDesk, R.id.btnDoodleDesk, R.id.btnSignIn})
    public void onDeskOpenClicked(View view) {
        switch (view.getId()) {
            case R.id.btnKidsDesk:
                openDeskFromFolder(DeskID.KIDS_DESK);
                break;

            case R.id.btnColoringDesk:
                openDeskFromFolder(DeskID.COLORING_DESK);
                break;

            case R.id.btnSketchDesk:
                openDeskFromFolder(DeskID.SKETCH_DESK);
                break;

            case R.id.btnPhotoDesk:
                openDeskFromFolder(DeskID.PHOTO_DESK);
                break;

            case R.id.btnDoodleDesk:
                openDeskFromFolder(DeskID.DOODLE_DESK);
                break;

            case R.id.btnSignIn:
                Intent intent = new Intent(MyArtworksActivity.this, NewSignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isLandscape", isLandscape);
                startActivityForResult(intent, 1234);

                break;
        }
    }

    /**
     * Creates a new artwork in the opened folder and starts its desk, ignoring the tap if a desk
     * launch is pending or no folder is open. Records are created at the folder path without its
     * trailing slash. The photo desk receives the SaveArt object itself, and the coloring desk
     * receives the folder path and creates the artwork on its own side.
     */
    private void openDeskFromFolder(int deskId) {
        if (!deskClicked) {
            Intent intent = null;
            if (selectedFolderModel != null) {
                if (deskId == DeskID.SKETCH_DESK) {
                    intent = new Intent(this, SketchDeskActivity.class);
                    SaveArt saveArtwork = savedArtworksManager.createArtworkByFilePath(deskId, resManager.removeLastSlash(selectedFolderModel.getFolderPath()));
                    intent.putExtra("art", saveArtwork.getArtworkPath());
                } else if (deskId == DeskID.KIDS_DESK) {
                    intent = new Intent(this, KidsDeskActivity.class);
                    SaveArt saveArtwork = savedArtworksManager.createArtworkByFilePath(deskId, resManager.removeLastSlash(selectedFolderModel.getFolderPath()));
                    intent.putExtra("art", saveArtwork.getArtworkPath());
                } else if (deskId == DeskID.PHOTO_DESK) {
                    intent = new Intent(this, PhotoDeskActivity.class);
                    SaveArt saveArtwork = savedArtworksManager.createArtworkByFilePath(deskId, resManager.removeLastSlash(selectedFolderModel.getFolderPath()));
                    intent.putExtra("art", saveArtwork);
                } else if (deskId == DeskID.DOODLE_DESK) {
                    intent = new Intent(this, DoodleDeskActivity.class);
                    SaveArt saveArtwork = savedArtworksManager.createArtworkByFilePath(deskId, resManager.removeLastSlash(selectedFolderModel.getFolderPath()));
                    intent.putExtra("art", saveArtwork.getArtworkPath());
                } else if (deskId == DeskID.COLORING_DESK) {
                    intent = new Intent(this, ColoringDeskActivity.class);
                    intent.putExtra("newArtworkFromMyArt", true);
                    intent.putExtra("folderPathFromMyArt", selectedFolderModel.getFolderPath());
                }
                intent.putExtra("newArtwork", true);
                intent.putExtra("isLandscape", isLandscape);
                startActivityForResult(intent, DESK_REQUEST_CODE);
                deskClicked = true;
            }
        }
    }

    /**
     * Toggles between the empty-folder view and the artwork list with its action bar. The empty
     * branch also refreshes the desk buttons from selectedFolderModel, so a folder must be open.
     */
    private void showNoArtworkViewAndArtworkView(boolean isNoArtworkViewVisible) {
        if (isNoArtworkViewVisible) {
            noArtworkView.setVisibility(View.VISIBLE);
            visibleNewArtworkButton(selectedFolderModel);
            bottomToolContainerBG.setVisibility(View.GONE);
            rvArtworksList.setVisibility(View.GONE);
            artworksListContainer.setVisibility(View.GONE);
            if (!isTab) {
                rvArtworksListContainer.setVisibility(View.GONE);
            }
        } else {
            noArtworkView.setVisibility(View.GONE);
            bottomToolContainerBG.setVisibility(View.VISIBLE);
            rvArtworksList.setVisibility(View.VISIBLE);
            artworksListContainer.setVisibility(View.VISIBLE);
            if (!isTab) {
                rvArtworksListContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the SVG file for reading; if it is missing, the stack trace is printed and null is
     * returned. The stream is not closed here.
     */
    private InputStream getInputStream(String svgPath) {
        System.out.println("SVG " + svgPath);
        File svgFile = new File(svgPath);
        FileInputStream svgStream = null;
        try {
            svgStream = new FileInputStream(svgFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return svgStream;
    }

    /**
     * Renders the svg field to a Picture; svg must be loaded first.
     */
    private Picture generateImage() {
        return svg.renderToPicture();
    }

    /**
     * Reads a whole text file, joining lines without separators, which is enough for the JSON it
     * is used on. Any exception, including a missing file, yields null. try-with-resources closes
     * all three readers.
     */
    private String read(String path) {
        String sourceString = null;
        try (FileInputStream readsource = new FileInputStream(path);
             InputStreamReader readerSource = new InputStreamReader(readsource);
             BufferedReader readBufferedSource = new BufferedReader(readerSource)) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            while ((line = readBufferedSource.readLine()) != null) {
                stringBuilder.append(line);
            }

            sourceString = stringBuilder.toString();
        } catch (Exception e) {
            sourceString = null;
        }
        return sourceString;
    }

    /**
     * Starts a desk with tooltips for a fresh artwork created in the default location: 1 opens
     * sketch, 2 kids, 5 photo and 3 doodle, and other codes do nothing. The sketch case reads
     * subscription status from preferences, while the others pass the field; the photo desk
     * receives the SaveArt object rather than a path.
     */
    public void openDeskShowGuide(int resultCode) {
        Intent intent;
        switch (resultCode) {
            case 1:
                intent = new Intent(MyArtworksActivity.this, SketchDeskActivity.class);
                intent.putExtra("art", SavedArtworksManager.getInstance(MyArtworksActivity.this).createArtwork(DeskID.SKETCH_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", SharedPref.getInstance(MyArtworksActivity.this).getSubscriptionStatus());
                intent.putExtra("isShowToolTips", true);
                startActivityForResult(intent, DESK_REQUEST_CODE);
                break;

            case 2:
                intent = new Intent(MyArtworksActivity.this, KidsDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.KIDS_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isShowToolTips", true);
                startActivityForResult(intent, DESK_REQUEST_CODE);
                break;

            case 5:
                intent = new Intent(MyArtworksActivity.this, PhotoDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.PHOTO_DESK));
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isShowToolTips", true);
                startActivityForResult(intent, DESK_REQUEST_CODE);
                break;

            case 3:
                intent = new Intent(MyArtworksActivity.this, DoodleDeskActivity.class);
                intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.DOODLE_DESK).getArtworkPath());
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isShowToolTips", true);
                startActivityForResult(intent, DESK_REQUEST_CODE);
                break;
        }
    }
}
