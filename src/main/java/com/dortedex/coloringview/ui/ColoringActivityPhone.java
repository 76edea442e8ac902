/*
 * Runs the phone coloring screen: it loads a stencil SVG and any saved fill history from the
 * folder passed in the launch intent, hands both to a CanvasViewFade inside a ZoomView, and drives
 * the color palette, category strip, undo/redo, playback and export controls around it. onCreate
 * first resolves paths and artwork records, then initLayouts builds the canvas and palettes, then
 * initDialogs builds the dialogs that the click handlers later reuse. The fill state is written
 * back through saveColoring on entry, on save, on back and every twenty seconds while the screen
 * lives. On phones an orientation listener mirrors and rotates the chrome instead of letting the
 * activity re-create, and several fields (categoryType, the selected and current palette
 * positions, and the palette slot captured for the picker) are shared between the touch callbacks
 * and the dialogs.
 */
package com.dortedex.coloringview.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;
import com.dortedex.coloringview.AndroidSVG.SVG;
import com.dortedex.coloringview.ColorCategoryPalette.ColorCategoryRecyclerAdapter;
import com.dortedex.coloringview.ColorCategoryPalette.Listeners.CategoryColorClickListener;
import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.coloringview.ColorPalette.ColorPaletteRecyclerAdapter;
import com.dortedex.coloringview.ColorPalette.Listeners.ColorClickListener;
import com.dortedex.coloringview.ColorPalette.Listeners.PaletteColorClickListener;
import com.dortedex.coloringview.ColorPalette.Listeners.TouchDownListener;
import com.dortedex.coloringview.ColorPalette.PaletteColors;
import com.dortedex.coloringview.ColorPicker.ColorEnvelope;
import com.dortedex.coloringview.ColorPicker.ColorPickerDialog;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorDialogListener;
import com.dortedex.coloringview.DialogReopenListener;
import com.dortedex.coloringview.Graphics.CanvasViewFade;
import com.dortedex.coloringview.Graphics.ZoomView;
import com.dortedex.coloringview.Utils.CanvasTouchListener;
import com.dortedex.coloringview.Utils.GetAnimationProgressListener;
import com.dortedex.coloringview.Utils.SaveImageAsyn;
import com.dortedex.coloringview.Utils.SaveTempImageAsync;
import com.dortedex.coloringview.Utils.UndoRedoListener;
import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.coloringview.ui.dialogs.ColorCategoryDialog;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.InspirationDialog;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.ExportFillLogConversion;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Activity that acts as the canvas's undo/redo and touch listener, the palette's click listener
 * and the purchase listener, so most canvas and palette events come back into the overridden
 * methods below rather than into separate listener objects.
 */
public class ColoringActivityPhone extends DrawingDeskBaseActivity implements ColorClickListener,
        UndoRedoListener, CanvasTouchListener, PaletteColorClickListener, IAPListener {

    @BindView(R.id.anim_loading) LottieAnimationView animLoading;
    @BindView(R.id.disableViewLayout) FrameLayout disableViewLayout;

    @BindView(R.id.imagePlayBackPlay) ImageView imagePlayBackPlay;
    @BindView(R.id.imagePlayBackPause) ImageView imagePlayBackPause;
    @BindView(R.id.imagePlayBackStop) ImageView imagePlayBackStop;

    @BindView(R.id.btnPlayBackPlay) RelativeLayout btnPlayBackPlay;
    @BindView(R.id.btnPlayBackPause) RelativeLayout btnPlayBackPause;
    @BindView(R.id.btnPlayBackStop) RelativeLayout btnPlayBackStop;

    @BindView(R.id.actionBarBottomToolContainer)
    LinearLayout actionBarBottomToolContainer;

    @BindView(R.id.containerUndo)
    RelativeLayout containerUndo;

    @BindView(R.id.btnUndo)
    Button btnUndo;
    @BindView(R.id.btnSave)
    RelativeLayout btnSave;
    @BindView(R.id.btnLock)
    RelativeLayout btnLock;
    @BindView(R.id.containerRedo)
    RelativeLayout containerRedo;
    @BindView(R.id.btnRedo)
    Button btnRedo;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;

    @BindView(R.id.lockSelector)
    ImageView lockSelector;
    @BindView(R.id.imSave) ImageView imSave;
    @BindView(R.id.imBack) ImageView imBack;
    @BindView(R.id.canvas_view)
    CanvasViewFade canvasView;

    @BindView(R.id.imLock) ImageView imLock;
    @BindView(R.id.recycler_view)
    RecyclerView colorPaletteRecyclerView;
    @BindView(R.id.color_category_recycler_view)
    RecyclerView colorCategoryRecyclerView;
    @BindView(R.id.imInspiration) ImageView imInspiration;
    @BindView(R.id.btnInspiration) RelativeLayout btnInspiration;
    @BindView(R.id.imageColorCategory) ImageView colorCategoryIm;
    @BindView(R.id.btnColorCategory) RelativeLayout btnColorCategory;

    @BindView(R.id.topContainer) CardView topContainer;
    @BindView(R.id.colorCategoryContainer) RelativeLayout colorCategoryContainer;
    @BindView(R.id.colorPaletteContainer) RelativeLayout colorPaletteContainer;

    @BindView(R.id.zoomView)
    ZoomView zoomView;
    @BindView(R.id.canvas_viewContainer)
    LinearLayout canvas_viewContainer;
    @BindView(R.id.playBackProgressBar)
    ProgressBar playBackProgressBar;
    @BindView(R.id.playBackProgressBarRoot)
    RelativeLayout playBackProgressBarRoot;
    @BindView(R.id.playBackPauseStopContainer)
    FrameLayout playBackPauseStopContainer;

    /**
     * isPlaybackPause follows the pause/resume toggle during playback; isPlayBackPlay is true only
     * while the playback controls are shown, set and cleared solely by showPlaybackViews.
     */
    private boolean isPlaybackPause = false, isPlayBackPlay = false;
    private boolean isTab;
    private SVG svg = null;
    private int windowHeight, windowWidth;
    private Point windowSize;
    private LinearLayoutManager layoutManager, layoutManagerCategory;
    /**
     * True while the canvas is not in movable mode; each tap on the lock button flips it and
     * switches both canvas and zoom view together.
     */
    private boolean click = true;
    private ColorCategoryDialog colorCategoryDialog;
    /**
     * Category index (0 to 3, same scheme as categoryType) that held the last picked color, so
     * onSmoothScroll can bring the palette back to it.
     */
    private int selectedCategoryPosition = 1;
    /**
     * Palette page currently shown; updated when scrolling settles, when a category chip is tapped
     * and by the adapter's callback.
     */
    private int currentRecyclerPosition;
    /**
     * Palette page that held the last picked color; onResume and onSmoothScroll scroll back to it.
     */
    private int selectedRecyclerPosition = 0;
    private ColorCategoryRecyclerAdapter colorCategoryAdapter;
    private ColorPaletteRecyclerAdapter colorPaletteAdapter;
    /**
     * Active palette category: 0 gradient, 1 solid, 2 editors, 3 the user's own palette. The
     * category dialog reports 1 to 4 and is mapped down by one.
     */
    private int categoryType = 1;
    private AlertDialog exitAlertDialog;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    /**
     * Set when the stencil cannot be loaded or rendered; onDestroy then skips saving the user
     * palette.
     */
    private boolean isError = false;
    private int deskColor = Color.parseColor("#FFFFC45D");
    /**
     * Starts true; the phone orientation listener flips it and every dialog is told the current
     * value when shown.
     */
    private boolean isLandscape = true;
    private CustomAlertDialog alertDialog;
    /**
     * Width left for the zoom view after the palette, toolbar and category columns; used as its
     * height once it is rotated for portrait.
     */
    private int zoomViewWidth;
    private ConfirmDialog confirmDialog;
    private SubscriptionDialog subscriptionDialog;
    private NewRateDialog rateDialog;
    private ColorPickerDialog.Builder colorPickerDialogBuilder;
    private InspirationDialog inspirationDialog;
    /**
     * True until the user zooms by hand (onZoomCalled clears it); while true, rotating re-applies
     * the fitted zoom.
     */
    private boolean isFirstTime = true;
    private NewExportDialog exportDialog;
    /**
     * Zoom factor that makes the stencil fill seven eighths of the window height in landscape,
     * computed in initLayouts.
     */
    private float landscapeZoomValue;
    /**
     * Keeps the twenty-second auto-save chain alive; cleared permanently once the save button is
     * pressed.
     */
    private boolean saveRecursive = true;
    /**
     * Guards save and back against double taps; the export dialog's dismiss listener clears it
     * again, the back path never does because it ends in finish.
     */
    private boolean isBtnClicked = false;
    private String stencilName;
    /**
     * Absolute path of stencil.svg inside the folder given by the "svg" extra; filePath below
     * points to stencil.json in the same folder.
     */
    private String stencilPath;
    private String filePath;
    private boolean isSubscribed;
    private SubscriptionManager subscriptionManager;
    private SaveArt saveArt;
    private SavedColoringModel savedColoringModel;
    private Contents savedContents;
    private String savedSvgPath;
    private boolean isUndoEnable;
    private boolean isRedoEnable;
    private SimpleOrientationListener orientationListener;

    /**
     * Auto-save interval in milliseconds, twenty seconds.
     */
    private static final int RECURSIVE_TIME = 20 * 1000;

    /**
     * Setup order matters: window size and intent paths must exist before initLayouts reads them,
     * the crash marker and stencil copy must exist before the first save, and initLayouts must run
     * before initDialogs because initDialogs attaches a listener to the colorCategoryDialog built
     * in initLayouts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a process-wide handler for uncaught exceptions, replacing whatever handler was
        // set before for every thread.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(this));
        windowSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        try {
            // Stored dimensions win over the live display size; if reading them throws, the raw
            // display size from getSize is used instead.
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
        }

        isTab = MyDevice.isTab(this);

        enableFullScreen();
        setContentView(R.layout.activity_coloring_phone);
        ButterKnife.bind(this);

        // The "art" extra names the saved-artwork folder; its SaveArt record is where every save
        // in this class writes to.
        String artworkFolderName = getIntent().getStringExtra("art");
        saveArt = SavedArtworksManager.getInstance(this).getArtwork(artworkFolderName);
        savedContents = (Contents) getIntent().getSerializableExtra("contents");
        savedSvgPath = getIntent().getStringExtra("svg");
        String doodleName = getIntent().getStringExtra("DoodleName");
        // The same "DoodleName" extra is read twice: once for the coloring model and once as the
        // stencil name passed to the image savers.
        stencilName = getIntent().getStringExtra("DoodleName");
        savedColoringModel = new SavedColoringModel(savedContents, savedSvgPath, doodleName);
        // Both paths are built by plain concatenation, so a null "svg" extra yields paths starting
        // with the text "null".
        stencilPath = getIntent().getStringExtra("svg") + "/stencil.svg";
        filePath = getIntent().getStringExtra("svg") + "/stencil.json";

        initIAP();
        // Records this artwork in preferences as open before any drawing happens.
        initCrashedData();
        // Must run before the first saveColoring, which turns the backup flag on and so stops this
        // copy on later launches.
        saveDataInArtworkFolder();
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        deskColor = getResources().getColor(R.color.colorColoringDesk, null);

        try {
            initLayouts();
            initDialogs();
            // An initial save runs on a background thread right after setup, so the artwork
            // record, JSON and thumbnail exist even if the user leaves at once.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    saveColoring(false);
                }
            });
            saveColoringRecursively();
            // Shows the progress overlay for three seconds and then forces a canvas redraw and
            // relayout.
            loadingCanvasView();
        } catch (Exception e) {
            // Any exception thrown during layout, dialog or canvas setup closes the screen instead
            // of showing a half-built canvas.
            if (!isDestroyed())
            finish();
        }

        // Tablets skip the orientation listener and keep the landscape layout built in
        // initLayouts.
        if (!isTab)
            getDeviceRotation();
        // Pushes the stored subscription state into the export dialog and palette adapter built
        // above.
        refreshWithSubscription();
    }

    /**
     * The fixed three-second delay is the only thing that ends this overlay; no load completion is
     * awaited.
     */
    private void loadingCanvasView() {
        showFillingProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCanvasView();
                hideFillingProgressDialog();
            }
        }, 3000);
    }

    /**
     * invalidate redraws the canvas and requestLayout makes it measure again, both needed after
     * the delayed load so size-dependent drawing is recomputed.
     */
    private void refreshCanvasView() {
        canvasView.invalidate();
        canvasView.requestLayout();
    }

    /**
     * Saves a CrashedArtwork entry carrying this artwork's path, so the record in preferences
     * points at this folder while coloring is in progress.
     */
    private void initCrashedData() {
        CrashedArtwork crashedArtwork = new CrashedArtwork(true, saveArt.getArtworkPath(), 4);
        SharedPref.getInstance(this).saveCrashedArtwork(crashedArtwork);
    }

    /**
     * Copies every file of the source stencil folder into the artwork folder, but only while the
     * artwork's backup flag is off; a null listFiles result, as for a missing folder, copies
     * nothing.
     */
    private void saveDataInArtworkFolder() {
        if (!saveArt.isBackupArtworkEnable()) {
            File[] files = new File(savedSvgPath).listFiles();
            if (files != null){
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    // Target path is the artwork path joined with the file's last path segment, so
                    // the source folder layout is flattened into one level.
                    String value = saveArt.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(path);
                    ResManager.getInstance(this).copyFile(path, value);
                }
            }
        }
    }

    /**
     * Both overlay helpers tolerate a null view, so they can run before or after ButterKnife
     * binding.
     */
    final void showFillingProgressDialog() {
        if (progressView != null)
        progressView.setVisibility(View.VISIBLE);
    }

    final void hideFillingProgressDialog() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE)
        progressView.setVisibility(View.GONE);
    }

    /**
     * Each tick posts the next one on the main-thread handler, giving a save every twenty seconds;
     * the chain stops for good when the activity is destroyed or saveRecursive is cleared, since a
     * stopped tick never re-posts.
     */
    private void saveColoringRecursively() {
        new Handler().postDelayed(() -> {
            // The save runs on the main thread, the same thread as the canvas edits it reads,
            // and scheduling stays on it too.
            if (!isDestroyed() && saveRecursive){
                saveColoringBackground();
                saveColoringRecursively();
            }
        }, RECURSIVE_TIME);
    }

    /**
     * Phones keep one physical orientation; this listener forwards each reported orientation to
     * every dialog that exists and then rotates the in-screen chrome itself, using the rotate and
     * flip helpers below.
     */
    private void getDeviceRotation() {
        orientationListener = new SimpleOrientationListener(this) {
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    if (exportDialog != null){
                        exportDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (subscriptionDialog != null){
                        subscriptionDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (rateDialog != null){
                        rateDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (colorCategoryDialog != null){
                        colorCategoryDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (colorPickerDialogBuilder != null){
                        colorPickerDialogBuilder.onSimpleOrientationChanged(orientation);
                    }

                    if (confirmDialog != null){
                        confirmDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (inspirationDialog != null){
                        inspirationDialog.onSimpleOrientationChanged(orientation);
                    }

                    // LANDSCAPE switches to the landscape chrome and PORTRAIT to the portrait
                    // chrome, each only when the current state differs, so repeated reports cause
                    // no repeated animation.
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        if (!isLandscape) {
                            rotateLandscape();
                            isLandscape = true;
                        }
                    } else if (orientation == ScreenRotation.PORTRAIT) {
                        if (isLandscape) {
                            rotatePortrait();
                            isLandscape = false;
                        }
                    }

                    // For ROTATE and ROTATE_REVERSE the activity is pinned to reverse or normal
                    // landscape and, half a second later, released back to sensor landscape.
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
                } catch (Exception e){

                }
            }
        };
        orientationListener.enable();
    }

    /**
     * true restores every toolbar icon to upright; false turns them by -180 degrees and mirrors
     * them vertically, which together amount to a horizontal mirror, so icons inside the flipped
     * portrait bar still read correctly. Playback icons only turn by -90 and are not mirrored.
     */
    private void flipActionBar(boolean upright) {
        if (upright) {
            imSave.setRotation(0);
            imBack.setRotation(0);
            btnUndo.setRotation(0);
            imLock.setRotation(0);
            imagePlayBackPlay.setRotation(0);
            imagePlayBackPause.setRotation(0);
            imagePlayBackStop.setRotation(0);
            btnRedo.setRotation(0);
            imSave.setScaleY(1);
            imBack.setScaleY(1);
            btnUndo.setScaleY(1);
            imLock.setScaleY(1);
            btnRedo.setScaleY(1);
        } else {
            imSave.setRotation(-180);
            imBack.setRotation(-180);
            imBack.setRotation(-180);
            imagePlayBackPlay.setRotation(-90);
            imagePlayBackPause.setRotation(-90);
            imagePlayBackStop.setRotation(-90);
            btnUndo.setRotation(-180);
            imLock.setRotation(-180);
            btnRedo.setRotation(-180);
            imSave.setScaleY(-1);
            imBack.setScaleY(-1);
            btnUndo.setScaleY(-1);
            imLock.setScaleY(-1);
            btnRedo.setScaleY(-1);
        }
    }

    /**
     * Zero-length rotation whose end callback applies the final state: true restores the zoom view
     * to unrotated and resizes it to zoomViewWidth by windowHeight, false leaves it turned by -90
     * degrees.
     */
    private void rotateMainView(float from, float to, boolean restoreUpright) {
        RotateAnimation rotateAnimation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Duration 0 means the animation ends on its first frame, so it serves only to reach
        // onAnimationEnd where the real rotation is set.
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (zoomView != null) {
                    zoomView.clearAnimation();
                    if (restoreUpright) {
                        zoomView.setRotation(0);
                        zoomView.getLayoutParams().width = zoomViewWidth;
                        zoomView.getLayoutParams().height = windowHeight;
                        zoomView.requestLayout();
                    } else {
                        zoomView.setRotation(-90);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (zoomView != null){
            zoomView.startAnimation(rotateAnimation);
        }
    }

    /**
     * Undoes everything rotatePortrait set: bar and save button un-mirrored, icons upright,
     * category button unrotated, zoom view unrotated, and the palette adapter redrawn for
     * landscape.
     */
    private void rotateLandscape() {
        actionBarBottomToolContainer.setScaleY(1);
        btnSave.setScaleY(1);
        flipActionBar(true);
        rotateView(-90, 0f, true);
        btnColorCategory.setRotation(0);

        if (zoomView != null) {
            zoomView.setRotation(0);
            // While the user has not zoomed by hand, landscape re-applies the fitted zoom; after a
            // manual zoom the current zoom is kept.
            if (isFirstTime) {
                zoomView.smoothZoomToGivenValue(landscapeZoomValue);
                zoomView.invalidate();
            }

            // During playback the progress bar is shown again and the fitted zoom re-applied half
            // a second later, after the rotation has settled.
            if (isPlayBackPlay) {
                new Handler().postDelayed(() -> {
                    playBackProgressBarRoot.setVisibility(View.VISIBLE);
                    zoomView.smoothZoomToGivenValue(landscapeZoomValue);
                    zoomView.invalidate();
                }, 500);
            }
        }

        if (colorPaletteAdapter != null) {
            colorPaletteAdapter.setRotation(true);
            colorPaletteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Simulates portrait inside a landscape-locked activity: the toolbar is mirrored, icons
     * counter-rotated, and the zoom view turned by -90 degrees with its width and height swapped.
     */
    private void rotatePortrait() {
        actionBarBottomToolContainer.setScaleY(-1);
        btnSave.setScaleY(-1);
        flipActionBar(false);
        rotateView(0f, -90, false);
        btnColorCategory.setRotation(-90);

        if (zoomView != null) {
            zoomView.setRotation(-90);
            // Because the view is rotated, its width must be the window height and its height the
            // free width, otherwise the rotated canvas would be clipped.
            zoomView.getLayoutParams().width = windowHeight;
            zoomView.getLayoutParams().height = zoomViewWidth;
            zoomView.requestLayout();

            if (isFirstTime) {
                zoomView.smoothZoomToDefault();
            }

            if (isPlayBackPlay){
                zoomView.smoothZoomToDefault();
            }
        }

        if (colorPaletteAdapter != null) {
            colorPaletteAdapter.setRotation(false);
            colorPaletteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One RotateAnimation instance from ViewAnimateManager is shared by all six icons, so they
     * turn in step.
     */
    private void rotateView(float from, float to, boolean isTab) {
        RotateAnimation animation = ViewAnimateManager.rotateIcons(from, to);
        btnUndo.startAnimation(animation);
        imLock.startAnimation(animation);
        btnRedo.startAnimation(animation);
        imSave.startAnimation(animation);
        imBack.startAnimation(animation);
        imInspiration.startAnimation(animation);
    }

    /**
     * Sizes every control from the window height: itemWidth is one eighth of it, so for a 1080 px
     * height it is 135, icons are 45, the lock marker 13 by 108, the palette column 270 and the
     * category and playback buttons 148. Then it loads the stencil, sets up the canvas, zoom and
     * both color lists.
     */
    private void initLayouts() {
        // 8 * h / 64 is integer arithmetic, so the result is rounded down, e.g. 1080 gives 135 and
        // 1000 gives 125.
        int rightBarWidth = 8 * windowHeight / 64;
        int itemWidth = 8 * windowHeight / 64;
        isFirstTime = true;
        topContainer.getLayoutParams().width = itemWidth;
        btnUndo.getLayoutParams().width = itemWidth / 3;
        btnUndo.getLayoutParams().height = itemWidth / 3;
        imLock.getLayoutParams().width = itemWidth / 3;
        btnRedo.getLayoutParams().width = itemWidth / 3;
        btnRedo.getLayoutParams().height = itemWidth / 3;
        imSave.getLayoutParams().width = itemWidth / 3;
        imBack.getLayoutParams().width = itemWidth / 3;
        imInspiration.getLayoutParams().width = itemWidth / 3;
        lockSelector.getLayoutParams().width = itemWidth / 10;
        lockSelector.getLayoutParams().height = 4 * itemWidth / 5;

        // The playback controls share the palette column's width so they cover it exactly while
        // playback hides the palette.
        colorPaletteContainer.getLayoutParams().width = 2 * itemWidth;
        playBackPauseStopContainer.getLayoutParams().width = colorPaletteContainer.getLayoutParams().width;

        ((FrameLayout.LayoutParams) playBackPauseStopContainer.getLayoutParams()).setMargins(0, 0, rightBarWidth, 0);
        ((RelativeLayout.LayoutParams) btnColorCategory.getLayoutParams()).setMargins(0, itemWidth / 10, 0, 0);
        // Buttons get itemWidth plus a tenth, matching the tenth-of-item top margin set just
        // above.
        btnColorCategory.getLayoutParams().height = itemWidth + (itemWidth / 10);
        btnColorCategory.getLayoutParams().width = itemWidth + (itemWidth / 10);
        btnPlayBackStop.getLayoutParams().height = itemWidth + (itemWidth / 10);
        btnPlayBackStop.getLayoutParams().width = itemWidth + (itemWidth / 10);
        btnPlayBackPause.getLayoutParams().height = itemWidth + (itemWidth / 10);
        btnPlayBackPause.getLayoutParams().width = itemWidth + (itemWidth / 10);
        ((RelativeLayout.LayoutParams) btnPlayBackPlay.getLayoutParams()).setMargins(0, itemWidth / 10, 0, 0);
        btnPlayBackPlay.getLayoutParams().height = itemWidth + (itemWidth / 10);
        btnPlayBackPlay.getLayoutParams().width = itemWidth + (itemWidth / 10);

        // Starts with the normal editing controls visible and playback controls hidden.
        showPlaybackViews(false);

        colorCategoryContainer.getLayoutParams().width = rightBarWidth;
        enableUndoBtn(false);
        enableRedoBtn(false);
        canvasView.setUndoRedoListener(this);
        canvasView.setSmoothScrollListener(this);
        // Playback progress comes as a percentage; at exactly 100 the normal controls come back on
        // the UI thread.
        canvasView.setAnimationProgressListener(new GetAnimationProgressListener() {
            @Override
            public void getProgress(float percent) {
                playBackProgressBar.setProgress((int) percent);

                if (percent == 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPlaybackViews(false);
                        }
                    });
                }
            }
        });

        // The dialog reports a type from 1 to 4, mapped to categoryType 0 to 3. Lists are reloaded
        // only when the category actually changes, but categoryType is always reassigned, so
        // tapping the active category is harmless.
        colorCategoryDialog = new ColorCategoryDialog(this, false, windowWidth, windowHeight, deskColor,
                new ColorCategoryDialog.ColorCategoryListener() {
                    @Override
                    public void onColorCategoryClicked(int type) {
                        switch (type) {
                            case 1:
                                if (categoryType != 0) {
                                    colorPaletteAdapter.setColorList(PaletteColors.gradientColorsArray(), 0, false, true, false);
                                    colorPaletteAdapter.notifyDataSetChanged();
                                    colorCategoryAdapter.setColorList(PaletteColors.gradientCategoryColorsArray());
                                    colorCategoryAdapter.notifyDataSetChanged();
                                }
                                categoryType = 0;
                                break;
                            case 2:
                                if (categoryType != 1) {
                                    colorPaletteAdapter.setColorList(PaletteColors.solidColorsArray(), 1, false, false, false);
                                    colorPaletteAdapter.notifyDataSetChanged();
                                    colorCategoryAdapter.setColorList(PaletteColors.solidCategoryColorsArray());
                                    colorCategoryAdapter.notifyDataSetChanged();
                                }
                                categoryType = 1;
                                break;
                            case 3:
                                if (categoryType != 2) {
                                    colorPaletteAdapter.setColorList(PaletteColors.editorsColorsArray(), 2, false, false, true);
                                    colorPaletteAdapter.notifyDataSetChanged();
                                    colorCategoryAdapter.setColorList(PaletteColors.editorsCategoryColorsArray());
                                    colorCategoryAdapter.notifyDataSetChanged();
                                }
                                categoryType = 2;
                                break;
                            case 4:
                                if (categoryType != 3) {
                                    colorPaletteAdapter.setColorList(PaletteColors.myPaletteColorsArray(ColoringActivityPhone.this), 3, true, false, false);
                                    colorPaletteAdapter.notifyDataSetChanged();
                                    colorCategoryAdapter.setColorList(PaletteColors.myPaletteCategoryColorsArray());
                                    colorCategoryAdapter.notifyDataSetChanged();
                                }
                                categoryType = 3;
                                break;
                        }
                    }

                    @Override
                    public void onDialogDismissed() {
                    }
                });

        animLoading.getLayoutParams().width = itemWidth;
        try {
            // Loading failure shows a toast, marks the error and calls finish; finish does not
            // stop this method, and any exception raised further on ends up in onCreate's catch.
            svg = SVG.getFromInputStream(getInputStream(stencilPath));
        } catch (Exception e) {
            Log.e("TAG", "Could not load SVG", e);
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            isError = true;
            finish();
        }
        Picture picture = generateImage();
        if (picture == null) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            isError = true;
            finish();
            throw new IllegalStateException("Stencil could not be rendered");
        }
        isError = false;
        ArrayList<SVGElement> list = svg.svgElementList;
        String json = read(filePath);
        // Free width for the canvas: for a 2340 by 1080 window, 2340 minus (3 × 135 + 135) gives
        // 1800.
        zoomViewWidth = windowWidth - (3 * itemWidth + rightBarWidth);
        // Height the stencil would have when drawn at window-height width, in integer math: a 800
        // by 1000 stencil at height 1080 gives 1080 × 1000 / 800 = 1350.
        int imageWidth = windowHeight * svg.svgHeight / svg.svgWidth;

        // The canvas is set up as a square of window-height sides; the stencil's own width and
        // height and the full window size are passed alongside.
        canvasView.setup(svg.svgElementList, windowHeight, windowHeight, true, svg.svgWidth, svg.svgHeight, false, windowWidth, windowHeight);

        // With the numbers above, 1080 × 7/8 = 945 and 945 / 1350 = 0.7, the zoom that fits the
        // stencil into seven eighths of the height.
        landscapeZoomValue = ((float) windowHeight * 7f / 8f) / (float) imageWidth;

        // The first fitted zoom is delayed half a second, giving the zoom view time to be laid out
        // first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomView.smoothZoomToGivenValue(landscapeZoomValue);
                zoomView.invalidate();
            }
        }, 500);

        zoomView.setZoomListener(new ZoomView.ZoomViewListener() {
            @Override
            public void onZoomStarted(float zoom, float zoomx, float zoomy) {

            }

            @Override
            public void onZooming(float zoom, float zoomx, float zoomy) {

            }

            @Override
            public void onZoomEnded(float zoom, float zoomx, float zoomy) {

            }

            // Any user-triggered zoom ends the "first time" state, so later rotations keep the
            // user's zoom.
            @Override
            public void onZoomCalled() {
                isFirstTime = false;
            }
        });

        boolean invalidate = true;
        // read returns null when stencil.json is absent, meaning a fresh stencil: the canvas is
        // just invalidated. Otherwise the saved fill history is parsed with Gson into ExportBean
        // entries and replayed by the canvas.
        if (json != null) {
            ArrayList<ExportBean> exportArr = new ArrayList<>();
            Gson gson = new Gson();
            Type type = new TypeToken<List<ExportBean>>() {
            }.getType();
            exportArr = gson.fromJson(json, type);
            canvasView.setSavedPathArray(exportArr);
            invalidate = false;
        }
        if (invalidate) {
            canvasView.invalidate();
        }

        // Palette starts on the solid list (categoryType 1) with the stored subscription state and
        // landscape flag.
        colorPaletteAdapter = new ColorPaletteRecyclerAdapter(PaletteColors.solidColorsArray(), this, windowHeight, isTab, false, categoryType, false, isSubscribed, isLandscape);
        colorPaletteAdapter.setSelectedCategoryType(categoryType);

        colorCategoryAdapter = new ColorCategoryRecyclerAdapter(PaletteColors.solidCategoryColorsArray(), this, windowHeight, isTab);
        // Tapping a category chip jumps the palette to the page with the same index, so category
        // items and palette pages share positions.
        colorCategoryAdapter.setOnColorClickListener(new CategoryColorClickListener() {
            @Override
            public void onCategoryColorClick(int position) {
                if (currentRecyclerPosition != position) {
                    isPaletteTouch = false;
                    currentRecyclerPosition = position;
                    layoutManager.scrollToPosition(currentRecyclerPosition);
                }
            }
        });
        setFirstColor(PaletteColors.solidColorsArray(), false);
        colorPaletteAdapter.setOnItemClickListener(this);
        colorPaletteAdapter.setOnPaletteItemClickListener(this);
        colorPaletteAdapter.setTouchDownListener(new TouchDownListener() {
            @Override
            public void onPaletteTouched() {
                isPaletteTouch = true;
            }
        });
        // Vertical lists with reverseLayout true, so position 0 sits at the bottom and later items
        // stack upward.
        layoutManager = new LinearLayoutManager(ColoringActivityPhone.this, OrientationHelper.VERTICAL, true);
        colorPaletteRecyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on exactly one palette page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(colorPaletteRecyclerView);
        colorPaletteRecyclerView.setAdapter(colorPaletteAdapter);
        colorPaletteRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only when scrolling has stopped is the first visible page read and the category
                // list moved and highlighted to match.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentRecyclerPosition = getCurrentItem();
                    recyclerCategorySmoothScroll(currentRecyclerPosition);
                }
            }
        });

        layoutManagerCategory = new LinearLayoutManager(ColoringActivityPhone.this, OrientationHelper.VERTICAL, true);
        colorCategoryRecyclerView.setLayoutManager(layoutManagerCategory);
        colorCategoryRecyclerView.setAdapter(colorCategoryAdapter);
        alertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);
        // isLandscape is true at this point on every path shown, so this portrait setup only runs
        // if the flag were false before layout.
        if (!isLandscape) {
            zoomView.setRotation(-90);
            zoomView.getLayoutParams().width = windowHeight;
            zoomView.getLayoutParams().height = zoomViewWidth;
            zoomView.requestLayout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotatePortrait();
                }
            }, 500);
        }
    }

    /**
     * Builds the dialogs shown later from click handlers; must follow initLayouts since it hooks
     * the colorCategoryDialog created there.
     */
    private void initDialogs(){
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);
        subscriptionManager = new SubscriptionManager(this);
        // A purchase made through the subscription dialog is stored in preferences and pushed to
        // the export dialog and palette at once.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed1 -> {
            isSubscribed = isSubscribed1;
            SharedPref.getInstance(ColoringActivityPhone.this).setSubscriptionStatus(isSubscribed1);
            refreshWithSubscription();
        });
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        // On dismiss, the rate counter decides what follows a saved export: at 4 or more (say 4)
        // the rate dialog shows and the count resets to 0; below that (say 2) an interstitial is
        // shown to saved, unsubscribed users and the count becomes 3. Dismissals without a save
        // also increase the count.
        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isArtworkSaved) {
                hideFillingProgressDialog();
                isBtnClicked = false;
                int rateDialogCount = SharedPref.getInstance(ColoringActivityPhone.this).getRateDialogShowCount();
                if (rateDialogCount > 3 && isArtworkSaved) {
                    rateDialog.showDialog(isLandscape, isSubscribed, false);
                    rateDialogCount = 0;
                } else {
                    if (isArtworkSaved && !isSubscribed) {
                        XploreInterstitialAdManager.getInstance(ColoringActivityPhone.this).showAds(ColoringActivityPhone.this, isSubscribed);
                    }
                    rateDialogCount += 1;
                }
                SharedPref.getInstance(ColoringActivityPhone.this).setRateDialogShowCount(rateDialogCount);
            }
        }, subscriptionDialog, isSubscribed, 4, deskColor);
        // Saving from the export dialog writes the coloring, then the current drawing cache to the
        // gallery, then shows a toast.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap finalBmp) {
                saveColoring(false);
                saveDrawingIntoGallery(canvas_viewContainer.getDrawingCache());
                showSavedToast(isLandscape);
            }
        });
        // "Continue" in the export dialog closes the screen with result code 7531.
        exportDialog.setContinueDoneListener(new NewExportDialog.ContinueDoneListener() {
            @Override
            public void continueDoneClicked() {
                setResult(7531);
                finish();
            }
        });
        // Lets the category dialog reopen itself with the orientation it reports, anchored to the
        // category button and the current category.
        colorCategoryDialog.setDialogReopenListener(new DialogReopenListener() {
            @Override
            public void onDialogReopen(boolean isLandscape) {
                colorCategoryDialog.showDialog(isLandscape, btnColorCategory, categoryType);
            }
        });
        inspirationDialog = new InspirationDialog(this, isTab, windowWidth, windowHeight);
    }

    /**
     * Reads the whole file and joins its lines without line breaks, which is enough for the JSON
     * kept here; a missing or unreadable file returns null rather than an empty string.
     */
    private String read(String fileName) {
        try (FileInputStream fis = new FileInputStream(fileName);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader bufferedReader = new BufferedReader(isr)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * Writes content to stencil.json inside path, replacing any earlier file; null content leaves
     * an empty file. Returns false when the file cannot be opened or written.
     */
    private boolean create(String content, String path) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path + "/" + "stencil.json");
            if (content != null) {
                fos.write(content.getBytes());
            }
            fos.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * Checks for a file of that name in the app's internal files directory, not in the stencil or
     * artwork folders.
     */
    public boolean isFilePresent(Context context, String fileName) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + fileName;
        File file = new File(path);
        return file.exists();
    }

    /**
     * After half a second the palette and category lists are restored to the page of the last
     * picked color, once they have been laid out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(() -> recyclerScrollTo(selectedRecyclerPosition), 500);
    }

    /**
     * Because the list runs bottom-to-top and snaps by page, the first visible position is the
     * page currently settled on.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) colorPaletteRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * One handler for all toolbar and playback buttons, dispatched by view id.
     */
    @OnClick({R.id.btnColorCategory, R.id.btnSave, R.id.btnLock,
            R.id.btnUndo, R.id.btnRedo, R.id.btnBack, R.id.btnInspiration,
            R.id.imagePlayBackStop, R.id.imagePlayBackPause, R.id.imagePlayBackPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnColorCategory:
                colorCategoryDialog.showDialog(isLandscape, view, categoryType);
                break;
            case R.id.btnInspiration:
                inspirationDialog.showDialog(isLandscape, savedContents.getContentID());
                break;
            // Save flow: take the drawing cache, write the coloring synchronously, then save a
            // temp image and open the export dialog with the same bitmap once that finishes.
            case R.id.btnSave:
                // isBtnClicked blocks a second tap until the export dialog is dismissed.
                if (!isBtnClicked){
                    showFillingProgressDialog();
                    isBtnClicked = true;
                    Bitmap bitmap = canvas_viewContainer.getDrawingCache();
                    saveColoring(false);
                    saveToLocal(bitmap, () -> openExportDialog(bitmap));
                    // Once the user has saved explicitly, the twenty-second auto-save chain stops
                    // and is not restarted.
                    saveRecursive = false;
                }
                break;
            // The icon shows the next action: the pause image while playing, the play image while
            // paused.
            case R.id.imagePlayBackPause:
                if (isPlaybackPause) {
                    imagePlayBackPause.setImageResource(R.drawable.play_back_pause);
                    canvasView.resumePlaybackAnimation();
                    isPlaybackPause = false;
                } else {
                    imagePlayBackPause.setImageResource(R.drawable.play_back_play);
                    canvasView.pausePlaybackAnimation();
                    isPlaybackPause = true;
                }
                break;
            case R.id.imagePlayBackStop:
                showPlaybackViews(false);
                canvasView.stopPlaybackAnimation();
                break;
            // Undo and redo run only while the canvas has reported them available through
            // enableUndo and enableRedo.
            case R.id.btnUndo:
                if (isUndoEnable) {
                    onClickUndo();
                }
                break;
            case R.id.btnRedo:
                if (isRedoEnable) {
                    onClickRedo();
                }
                break;
            // First tap turns on movable mode on both canvas and zoom view and shows the marker;
            // the next tap turns both off again.
            case R.id.btnLock:
                if (click) {
                    setLockableImage(imLock, true);
                    canvasView.setMovable(true);
                    zoomView.setLockable(true);
                    click = false;
                } else {
                    setLockableImage(imLock, false);
                    canvasView.setMovable(false);
                    zoomView.setLockable(false);
                    click = true;
                }
                break;
            // Playback runs only after at least one fill; the canvas is zoomed to its fitted value
            // for the current orientation before replay starts.
            case R.id.imagePlayBackPlay:
                if (canvasView.isColoredOnce()) {
                    if (isLandscape){
                        zoomView.smoothZoomToGivenValue(landscapeZoomValue);
                        zoomView.invalidate();
                    } else {
                        zoomView.smoothZoomToDefault();
                    }
                    canvasView.playbackAnimation();
                    showPlaybackViews(true);
                    isPlaybackPause = false;
                }
                break;
            // Back saves on the main thread with isFinish true, as Save and the auto-save do, so it
            // never writes the files while they do or reads the canvas while it is edited; the save
            // ends in saveToLocalAndFinish and closes the screen with RESULT_OK.
            case R.id.btnBack:
                if (!isBtnClicked) {
                    isBtnClicked = true;
                    saveColoring(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the export dialog for this artwork and contents with the given bitmap and the canvas's
     * colored percentage.
     */
    private void openExportDialog(Bitmap finalBitmap) {
        exportDialog.showDialogColoringDesk(saveArt, savedContents, finalBitmap, true, 4, canvasView.getColoredPercentage(), true,
                new NewExportDialog.ContinueListener() {
                    @Override
                    public void continueClick() {
                    }
                });
    }

    /**
     * true dims the toolbar, categories and palette to 40 percent, shows the progress bar and
     * pause/stop buttons and a blocking overlay, and hides the play and category buttons; false
     * restores all of it.
     */
    private void showPlaybackViews(boolean showPlayback) {
        if (showPlayback) {
            playBackProgressBarRoot.setVisibility(View.VISIBLE);
            topContainer.setAlpha(0.4f);
            colorCategoryContainer.setAlpha(0.4f);
            colorPaletteRecyclerView.setAlpha(0.4f);
            btnPlayBackPlay.setClickable(false);
            btnPlayBackPlay.setFocusable(false);
            playBackPauseStopContainer.setVisibility(View.VISIBLE);
            disableViewLayout.setVisibility(View.VISIBLE);
            btnPlayBackPlay.setVisibility(View.GONE);
            btnColorCategory.setVisibility(View.GONE);
            isPlayBackPlay = true;
        } else {
            topContainer.setAlpha(1f);
            colorCategoryContainer.setAlpha(1f);
            colorPaletteRecyclerView.setAlpha(1f);
            btnPlayBackPlay.setClickable(true);
            btnPlayBackPlay.setFocusable(true);
            playBackProgressBarRoot.setVisibility(View.GONE);
            playBackPauseStopContainer.setVisibility(View.GONE);
            btnPlayBackPlay.setVisibility(View.VISIBLE);
            btnColorCategory.setVisibility(View.VISIBLE);
            disableViewLayout.setVisibility(View.GONE);
            isPlayBackPlay = false;
        }
    }

    /**
     * Returns null when the file cannot be opened, after printing the stack trace; the path is
     * also printed to standard output.
     */
    private InputStream getInputStream(String path) {
        InputStream isr = null;
        System.out.println("SVG " + path);
        File file = new File(path);
        try {
            isr = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return isr;
    }

    /**
     * Ensures the "girl_101" folder exists under external storage and finishes by unpacking
     * "girl_101.zip" from it; any exception is only printed.
     */
    private void getZipAndSaveAgain() {
        File folder = new File(Environment.getExternalStorageDirectory(), "girl_101");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/girl_101", "/girl_101.zip");
        try {
            FileOutputStream fos = new FileOutputStream(file);

            int size = (int) file.length();
            byte[] bytes = new byte[size];

            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));

            bis.read(bytes, 0, size);
            bis.close();
            fos.write(bytes);
            fos.close();
            unpackZip(Environment.getExternalStorageDirectory() + "/girl_101", "/girl_101.zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies "girl_101.zip" from the external storage root into a "girl_101" folder in 1 KB chunks
     * and then unpacks it there; any exception is logged and swallowed.
     */
    private void copyFile() {
        InputStream in = null;
        OutputStream out = null;
        String fromDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        String toDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/girl_101";
        try {
            File folder = new File(toDirectory);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            in = new FileInputStream(fromDirectory + "/girl_101.zip");
            out = new FileOutputStream(toDirectory + "/girl_101.zip");
            // 1 KB buffer: each read returns up to 1024 bytes and only that count is written, so
            // the last partial chunk is copied exactly.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
            unpackZip(toDirectory, "/girl_101.zip");
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

    }

    /**
     * Unpacks zipname (appended directly to path) into path, entry by entry. Returns false only on
     * an IOException; skipped entries do not count as failure.
     */
    private boolean unpackZip(String path, String zipname) {
        InputStream is;
        ZipInputStream zis;
        try {
            String filename;
            is = new FileInputStream(path + zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                File target = new File(path + "/" + filename);
                // Entries whose resolved path falls outside the destination are skipped: with path
                // "/x", an entry "../y" resolves to "/y" and is not written.
                if (!isInsideFolder(new File(path), target)) {
                    zis.closeEntry();
                    continue;
                }

                // Directory entries only create folders; their contents arrive as separate file
                // entries later in the stream.
                if (ze.isDirectory()) {
                    target.mkdirs();
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(target);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();
            }

            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Compares canonical paths so "..", "." and symbolic links are resolved first. Appending the
     * separator keeps "/x2/a" from matching folder "/x".
     */
    private boolean isInsideFolder(File folder, File target) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The folder itself counts as inside, so an entry naming the destination root is accepted.
        return targetPath.equals(folderPath) || targetPath.startsWith(folderPath + File.separator);
    }

    /**
     * Sets the canvas to the first color of the first entry on the first palette page; multi-color
     * entries also become the shader. The isLinear branch additionally skips a null bean or null
     * color array.
     */
    private void setFirstColor(List<List<ColorBean>> listList, boolean isLinear) {
        if (isLinear) {
            List<ColorBean> newList = new ArrayList<>(listList.get(0));
            ColorBean colorBean = newList.get(0);
            if (colorBean != null && colorBean.getColors() != null) {
                int[] newColor = listList.get(0).get(0).getColors();
                canvasView.setColor(newColor[0]);
                canvasView.setColorArrayList(getColorList(newColor));
                if (newColor.length > 1) {
                    canvasView.setShaderColor(newColor);
                }
            }
        } else {
            int[] newColor = listList.get(0).get(0).getColors();
            canvasView.setColor(newColor[0]);
            canvasView.setColorArrayList(getColorList(newColor));
            if (newColor.length > 1) {
                canvasView.setShaderColor(newColor);
            }
        }
    }

    /**
     * Availability lives in isUndoEnable; the button stays clickable but is dimmed to 40 percent
     * and ignored by onViewClicked while disabled.
     */
    private void enableUndoBtn(boolean isEnable) {
        isUndoEnable = isEnable;
        if (isUndoEnable) {
            btnUndo.setAlpha(1f);
        } else {
            btnUndo.setAlpha(0.4f);
        }
    }

    private void enableRedoBtn(boolean isEnable) {
        isRedoEnable = isEnable;
        if (isRedoEnable) {
            btnRedo.setAlpha(1f);
        } else {
            btnRedo.setAlpha(0.4f);
        }
    }

    /**
     * Renders the loaded stencil; used in initLayouts only to check that the SVG can be drawn at
     * all.
     */
    private Picture generateImage() {
        return svg.renderToPicture();
    }

    public void onClickUndo() {
        canvasView.onClickUndo();
    }

    public void onClickRedo() {
        canvasView.onClickRedo();
    }

    /**
     * Writes the bitmap as quality-100 JPEG named fileName plus ".jpg" at the external storage
     * root, deleting any file of that name first; failures are only printed.
     */
    private void saveImage(Bitmap finalBitmap, String fileName) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root);
        myDir.mkdirs();
        fileName += ".jpg";
        File file = new File(myDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a palette color is tapped; records its category and page for onSmoothScroll,
     * then sets fill type, color list and single color on the canvas.
     */
    @Override
    public void onColorClick(int[] colorArray, int position, boolean isLinear, boolean isMultiColor) {
        selectedCategoryPosition = categoryType;
        selectedRecyclerPosition = position;
        if (isLinear) {
            canvasView.setColorType("gradient");
        } else {
            canvasView.setColorType("solid");
        }
        canvasView.setColorArrayList(getColorList(colorArray));
        // The last entry becomes the plain color, so in a two-stop gradient the second stop is
        // used where a single color is needed; arrays longer than one are also given as shader.
        canvasView.setColor(colorArray[colorArray.length - 1]);
        if (colorArray.length > 1) {
            canvasView.setShaderColor(colorArray);
        }
    }

    /**
     * A locked color opens the subscription dialog; the type argument is not used.
     */
    @Override
    public void onLockedColorClicked(String subsType) {
        subscriptionDialog.showDialog(this, isLandscape);
    }

    @Override
    public void currentRecyclerPosition(int currentRecyclerVIewPosition) {
        currentRecyclerPosition = currentRecyclerVIewPosition;
    }

    /**
     * Boxes the int array into a new list in the same order.
     */
    private List<Integer> getColorList(int[] colorArray) {
        List<Integer> newArray = new ArrayList<>();
        for (int color : colorArray) {
            newArray.add(color);
        }

        return newArray;
    }

    /**
     * Switches the lock icon image and the small selector marker together, so both always show the
     * same state.
     */
    private void setLockableImage(ImageView imLock, boolean isClick) {
        if (isClick) {
            imLock.setImageResource(R.drawable.ic_coloring_smudge_selected);
            lockSelector.setVisibility(View.VISIBLE);
        } else {
            imLock.setImageResource(R.drawable.ic_coloring_smudge);
            lockSelector.setVisibility(View.GONE);
        }
    }

    /**
     * Serializes the canvas fill history twice, as export entries and as a fill log, keeps both
     * JSON strings in static PaletteColors fields, and writes them, the coloring model, the
     * artwork record, the artwork files and a thumbnail. Every step is inside one try, so an
     * exception skips the rest and is printed; on the back path the screen is still closed.
     */
    private void saveColoring(boolean isFinish) {
        try {
            // The fill log is built from the canvas's original image list together with its export
            // list and copied into a new list before serializing.
            ArrayList tempExportFillLog = new ArrayList<>(ExportFillLogConversion.convertExportArrayToFillLogArray(canvasView.getOriginalImageArrayList(), canvasView.getExportArrayList()));
            Gson gson = new Gson();
            PaletteColors.savedJsonString = gson.toJson(canvasView.getExportArrayList());
            PaletteColors.savedExportJsonStringFillLog = gson.toJson(tempExportFillLog);
            // Writing the JSON is skipped only when Gson produced an empty string.
            if (!PaletteColors.savedJsonString.equals("")) {
                ResManager.getInstance(this).saveColoredStencilJson(PaletteColors.savedJsonString, PaletteColors.savedExportJsonStringFillLog, saveArt);
            }
            SavedArtworksManager.getInstance(this).saveColoringModel(saveArt, savedColoringModel);
            // Turning the backup flag on here is what stops saveDataInArtworkFolder from copying
            // stencil files again on later launches.
            if (!saveArt.isBackupArtworkEnable()) {
                saveArt.setIsBackupArtworkEnable(true);
            }
            SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
            ResManager.getInstance(this).saveColoringArtwork(saveArt, stencilName);
            // The drawing cache of the canvas container is the source for both the thumbnail and,
            // when finishing, the final image.
            Bitmap bitmap = canvas_viewContainer.getDrawingCache();
            saveThumbnail(bitmap);

            PaletteColors.saveMyPaletteArrayList(this);
            // Only the back button passes true, so only that path saves the full image and closes
            // the screen.
            if (isFinish) {
                saveToLocalAndFinish(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isFinish) {
                runOnUiThread(this::finish);
            }
        }
    }

    /**
     * Same steps as saveColoring without finishing, plus a temp image save; it is what the
     * twenty-second auto-save runs on the main thread.
     */
    private void saveColoringBackground() {
        try {
            ArrayList tempExportFillLog = new ArrayList<>(ExportFillLogConversion.convertExportArrayToFillLogArray(canvasView.getOriginalImageArrayList(), canvasView.getExportArrayList()));
            Gson gson = new Gson();
            PaletteColors.savedJsonString = gson.toJson(canvasView.getExportArrayList());
            PaletteColors.savedExportJsonStringFillLog = gson.toJson(tempExportFillLog);
            if (!PaletteColors.savedJsonString.equals("")) {
                ResManager.getInstance(this).saveColoredStencilJson(PaletteColors.savedJsonString, PaletteColors.savedExportJsonStringFillLog, saveArt);
            }
            SavedArtworksManager.getInstance(this).saveColoringModel(saveArt, savedColoringModel);
            if (!saveArt.isBackupArtworkEnable()) {
                saveArt.setIsBackupArtworkEnable(true);
            }
            SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
            ResManager.getInstance(this).saveColoringArtwork(saveArt, stencilName);
            Bitmap bitmap = canvas_viewContainer.getDrawingCache();
            saveThumbnail(bitmap);
            PaletteColors.saveMyPaletteArrayList(this);

            // Saves the same bitmap through SaveTempImageAsync with a listener that does nothing
            // when done.
            saveBookThumbnailBackground(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes thumb.png into the artwork folder, replacing any earlier one; errors in creating or
     * writing are only printed.
     */
    private void saveThumbnail(Bitmap bitmap) {
        File destination = new File(saveArt.getArtworkPath());
        File file = new File(destination, "thumb.png");
        // Delete then create means the file always starts empty before the PNG is written.
        if (file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the temp image is saved, the overlay is shown on the UI thread for two more seconds,
     * then the screen closes with RESULT_OK.
     */
    private void saveToLocalAndFinish(Bitmap bitmap) {
        SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
        saveTempImageAsync.execute(bitmap, stencilName, this, 100, true);
        saveTempImageAsync.setOnSaveSuccessListener(new SaveImageAsyn.OnSaveFinishListener() {
            @Override
            public void onSaveFinish(String audioPath) {
                runOnUiThread(() -> {
                    showFillingProgressDialog();
                    // The fixed two-second wait, not any callback, decides when the screen closes
                    // after the image is written.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideFillingProgressDialog();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 2000);
                });
            }
        });
    }

    /**
     * Saves a temp image in the background with an empty finish listener; nothing waits on it.
     */
    private void saveBookThumbnailBackground(Bitmap bitmap) {
        SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
        saveTempImageAsync.execute(bitmap, stencilName, this, 100, true);
        saveTempImageAsync.setOnSaveSuccessListener(audioPath -> {
        });
    }

    /**
     * Shows the overlay, saves a temp image, and two seconds after it finishes hides the overlay
     * and calls the listener on the UI thread; the save button passes a listener that opens the
     * export dialog.
     */
    private void saveToLocal(Bitmap bitmap, ColoringActivityTab.SaveToLocalListener saveToLocalListener) {
        showFillingProgressDialog();

        SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
        saveTempImageAsync.execute(bitmap, stencilName, this, 100, true);
        saveTempImageAsync.setOnSaveSuccessListener(new SaveImageAsyn.OnSaveFinishListener() {
            @Override
            public void onSaveFinish(String audioPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is called from a main-thread handler, so it may touch views
                        // directly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideFillingProgressDialog();
                                saveToLocalListener.onSaveFinish();
                            }
                        }, 2000);
                    }
                });
            }
        });
    }

    /**
     * Opens the color picker for the palette slot captured by onPaletteColorClick or
     * onPaletteColorLongClick; pickObject is the existing bean to edit, or null for a new color.
     */
    private void showPickerDialog(ColorBean pickObject) {
        colorPickerDialogBuilder = new ColorPickerDialog.Builder(
                this, 3, windowHeight, windowWidth, isTab, true, pickObject)
                .setPreferenceName("MyColorPickerDialog")
                .initLayoutSize(enableDelete)
                .attachBrightnessSlideBar(true);
        AlertDialog alertDialog = colorPickerDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // setting transparent background
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The window is shown unfocusable and given the activity's system UI visibility flags,
        // then made focusable again, so showing the dialog does not bring back the system bars
        // hidden by full-screen mode.
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.show();
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tablets get a width of half the window height; phones get a square of 22/25 of it, e.g.
        // 950 px for a height of 1080.
        if (isTab) {
            alertDialog.getWindow().setLayout(2 * windowHeight / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            alertDialog.getWindow().setLayout(22 * windowHeight / 25, 22 * windowHeight / 25);
        }

        colorPickerDialogBuilder.setColorDialogListener(new ColorDialogListener() {
            @Override
            public void onColorSelected(ColorEnvelope colorEnvelope, boolean isMultiColor, boolean fromPalette, int clickedColorPosition) {
                if (isSubscribed) {
                    // A color picked from the palette tab is stored as two colors, the pick and a
                    // darker shade from manipulateColor; a single pick is stored alone. Either way
                    // the slot is updated and remembered as the last picked color.
                    if (fromPalette) {
                        int[] colorJson = new int[]{
                                Color.parseColor(colorEnvelope.getHexCode()),
                                manipulateColor(Color.parseColor(colorEnvelope.getHexCode()), 0.5f)
                        };
                        updatePaletteColors(colorJson, fromPalette);
                        selectedCategoryPosition = categoryType;
                        selectedRecyclerPosition = position;
                        alertDialog.dismiss();
                    } else {
                        int[] colorJson = new int[]{Color.parseColor(colorEnvelope.getHexCode())};
                        updatePaletteColors(colorJson, fromPalette);
                        selectedCategoryPosition = categoryType;
                        selectedRecyclerPosition = position;
                        alertDialog.dismiss();
                    }
                } else {
                    // Without a subscription no color is saved and the subscription dialog opens
                    // while the picker stays open.
                    subscriptionDialog.showDialog(ColoringActivityPhone.this, isLandscape);
                }
            }

            @Override
            public void onDialogClose() {
                alertDialog.dismiss();
            }

            // Deletion uses the slot fields captured by the last palette click, not values from
            // the picker.
            @Override
            public void onColorDeleted() {
                colorPaletteAdapter.onColorDeleted(position, colorPosition, colorBeanList);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Each channel is shifted down by half of full scale and clamped at zero: red 200 becomes
     * (200/255 − 0.5) × 255 ≈ 72, and any channel of 127 or less becomes 0. Alpha is kept. The
     * factor argument takes no part in the result.
     */
    private int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        double r = Color.red(color) / 255.0 - 0.5;
        double g = Color.green(color) / 255.0 - 0.5;
        double b = Color.blue(color) / 255.0 - 0.5;

        return Color.argb(a,
                Math.max((int) (r * 255.0), 0),
                Math.max((int) (g * 255.0), 0),
                Math.max((int) (b * 255.0), 0));
    }

    /**
     * Writes the picked colors into the captured palette slot, tells the adapter, and makes them
     * the canvas's current color, using the last entry as the plain color.
     */
    private void updatePaletteColors(int[] colorJson, boolean fromPalette) {
        // When the slot is neither first nor middle a new bean is inserted at colorPosition;
        // otherwise the existing bean's colors and gradient flag are overwritten in place.
        if (!isFirst && !isMiddle) {
            // Inserting at position 8 first asks PaletteColors to add a palette item, before the
            // bean is added to the list.
            if (colorPosition == 8) {
                PaletteColors.addPaletteItem();
            }
            colorBeanList.add(colorPosition, new ColorBean(colorJson, fromPalette));
        } else {
            colorBeanList.get(colorPosition).setColors(colorJson);
            colorBeanList.get(colorPosition).setGradient(fromPalette);
        }
        colorPaletteAdapter.updateChosenPaletteColors(isFirst, colorBeanList, position, colorPosition,
                isMiddle);
        canvasView.setColorArrayList(getColorList(colorJson));
        canvasView.setColor(colorJson[colorJson.length - 1]);
        if (colorJson.length > 1) {
            canvasView.setShaderColor(colorJson);
        }
    }

    /**
     * Scrolls the category list to the given index and highlights it, keeping it aligned with the
     * palette page of the same index.
     */
    private void recyclerCategorySmoothScroll(final int position) {
        colorCategoryRecyclerView.smoothScrollToPosition(position);
        colorCategoryAdapter.setSelectedPosition(position);
    }

    /**
     * Jumps without animation to a neighbour of the target (one below, or one above for position
     * 0) and then smooth-scrolls the last step, so the animation covers one page however far away
     * the target is: 0 jumps to 1 then slides to 0, 5 jumps to 4 then slides to 5.
     */
    private void recyclerSmoothScroll(final int position, final int positionPlus, boolean isCategory) {
        // positionPlus takes no part in the scrolling.
        int prev = position - 1;
        if (prev < 0) {
            int plus = position + 1;
            colorPaletteRecyclerView.scrollToPosition(plus);
        } else {
            colorPaletteRecyclerView.scrollToPosition(prev);
        }
        colorPaletteRecyclerView.smoothScrollToPosition(position);

        if (isCategory) {
            recyclerCategorySmoothScroll(position);
            selectedRecyclerPosition = position;
        }
    }

    /**
     * Moves both lists at once without animation and marks the page as the selected one.
     */
    private void recyclerScrollTo(int position) {
        colorPaletteRecyclerView.scrollToPosition(position);
        colorCategoryRecyclerView.scrollToPosition(position);
        colorCategoryAdapter.setSelectedPosition(position);
        selectedRecyclerPosition = position;
    }

    /**
     * Builds a two-color radial gradient whose radius is one fortieth of the window width, with
     * square corners.
     */
    private GradientDrawable getGradientDrawable() {
        int[] colors = new int[]{Color.parseColor("#921F40"),
                Color.parseColor("#671022")
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                colors);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(windowWidth / (float) 40);
        gradientDrawable.setCornerRadius(0f);
        return gradientDrawable;
    }

    /**
     * Sizes a card to a twentieth of the window height with a radius of half that, making it
     * round: for 1080 the size is 54, radius 27 and margins 6, 15, 10, 15.
     */
    private void setImageParams(CardView view) {
        int size = windowHeight / 20;
        view.getLayoutParams().width = size;
        view.getLayoutParams().height = size;
        int margin = size / 5;
        view.setRadius(size / (float) 2);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(size / 8, 3 * margin / 2, margin, 3 * margin / 2);
    }

    /**
     * Canvas callbacks forwarded to the button helpers, so the canvas alone decides whether undo
     * and redo are enabled.
     */
    @Override
    public void enableUndo(boolean isEnable) {
        enableUndoBtn(isEnable);
    }

    @Override
    public void enableRedo(boolean isEnable) {
        enableRedoBtn(isEnable);
    }

    /**
     * Set when the user touches the palette, cleared when a category chip is tapped.
     */
    private boolean isPaletteTouch;

    /**
     * Called by the canvas on touch: if the user has browsed away from the last picked color, the
     * palette switches back to that color's category and smooth-scrolls to its page, keeping the
     * active color in view.
     */
    @Override
    public void onSmoothScroll() {
        if (selectedCategoryPosition != categoryType) {
            setSelectedColorsArray(selectedCategoryPosition);
            if (selectedRecyclerPosition != currentRecyclerPosition) {
                recyclerSmoothScroll(selectedRecyclerPosition, 0, true);
            }
        } else {
            if (selectedRecyclerPosition != currentRecyclerPosition) {
                recyclerSmoothScroll(selectedRecyclerPosition, 0, true);
            }
        }
        colorPaletteAdapter.notifyDataSetChanged();
        colorCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the palette and category lists for categoryType 0 to 3 and updates the field; the
     * caller must call notifyDataSetChanged afterwards. Values outside 0 to 3 change nothing.
     */
    private void setSelectedColorsArray(int categoryType) {
        switch (categoryType) {
            case 0:
                colorPaletteAdapter.setColorList(PaletteColors.gradientColorsArray(), 0, false, true, false);
                colorCategoryAdapter.setColorList(PaletteColors.gradientCategoryColorsArray());
                this.categoryType = 0;
                break;
            case 1:
                colorPaletteAdapter.setColorList(PaletteColors.solidColorsArray(), 1, false, false, false);
                colorCategoryAdapter.setColorList(PaletteColors.solidCategoryColorsArray());
                this.categoryType = 1;
                break;
            case 2:
                colorPaletteAdapter.setColorList(PaletteColors.editorsColorsArray(), 2, false, false, true);
                colorCategoryAdapter.setColorList(PaletteColors.editorsCategoryColorsArray());
                this.categoryType = 2;
                break;
            case 3:
                colorPaletteAdapter.setColorList(PaletteColors.myPaletteColorsArray(this), 3, true, false, false);
                colorCategoryAdapter.setColorList(PaletteColors.myPaletteCategoryColorsArray());
                this.categoryType = 3;
                break;
        }
    }

    /**
     * The user palette is saved on every destroy except after a stencil load or render failure.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (!isError) {
            PaletteColors.saveMyPaletteArrayList(this);
        }
    }

    /**
     * Context of the palette slot last tapped, captured by the two palette callbacks and read
     * later by the picker's callbacks and updatePaletteColors.
     */
    private boolean isFirst, isMiddle, enableDelete;
    private List<ColorBean> colorBeanList;
    private int position, colorPosition;

    /**
     * A tap on a palette slot stores its context and opens an empty picker.
     */
    @Override
    public void onPaletteColorClick(boolean isFirst, List<ColorBean> colorBeanList, int position,
                                    int colorPosition, boolean isMiddle, boolean enableDelete) {
        this.isFirst = isFirst;
        this.isMiddle = isMiddle;
        this.enableDelete = enableDelete;
        this.colorBeanList = colorBeanList;
        this.position = position;
        this.colorPosition = colorPosition;
        showPickerDialog(null);
    }

    /**
     * A long press stores the same context and opens the picker on the slot's current color; an
     * index outside the list is caught and the picker opens empty.
     */
    @Override
    public void onPaletteColorLongClick(boolean isFirst, List<ColorBean> colorBeanList, int position,
                                        int colorPosition, boolean isMiddle, boolean enableDelete) {
        this.isFirst = isFirst;
        this.isMiddle = isMiddle;
        this.enableDelete = enableDelete;
        this.colorBeanList = colorBeanList;
        this.position = position;
        this.colorPosition = colorPosition;
        ColorBean colorBean = null;
        try {
            colorBean = colorBeanList.get(colorPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPickerDialog(colorBean);
    }

    /**
     * Long-pressing undo offers to reset, but only once something has been colored.
     */
    @OnLongClick(R.id.btnUndo)
    public void undoLongClick(View view) {
        if (canvasView.isColoredOnce()){
            confirmDialog.showDialog(getString(R.string.RESET_TO_ORIGINAL), null, getString(R.string.CANCEL), getString(R.string.OK_TEXT),
                    isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int which) {
                            // Choice 1 only closes the dialog; choice 2 erases all fills and
                            // redraws before closing.
                            switch (which) {
                                case 1:
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                    canvasView.clearPaintings();
                                    canvasView.invalidate();
                                    confirmDialog.dismissDialog();
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Empty on purpose in effect: the system back key does nothing, so leaving goes through the
     * back button, which saves first.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Callback run on the UI thread once a temp image save and its delay are done.
     */
    public interface SaveToLocalListener {
        void onSaveFinish();
    }

    /**
     * Subscription change broadcast: the "isSubscribed" extra, defaulting to true when absent, is
     * read and then replaced by the stored status inside refreshWithSubscription.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        isSubscribed = ((Intent) arg).getBooleanExtra("isSubscribed", true);
        refreshWithSubscription();
    }

    /**
     * Always reloads the status from preferences before pushing it to the export dialog and
     * palette, so the stored value is the one that takes effect.
     */
    public void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        if (exportDialog != null) {
            exportDialog.setIsSubscribed(isSubscribed);
        }
        if (colorPaletteAdapter != null) {
            colorPaletteAdapter.setIsSubscribed(isSubscribed);
            colorPaletteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For request code 123, a granted storage write permission restores full screen and, half a
     * second later, saves the coloring, writes the drawing cache to the gallery and shows the
     * saved toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        enableFullScreen();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                saveColoring(false);
                                saveDrawingIntoGallery(canvas_viewContainer.getDrawingCache());
                                showSavedToast(isLandscape);
                            }
                        }, 500);
                    }
                }
            }
        }
    }

    /**
     * Walks the subscription product list: the first product that qualifies stores true and stops;
     * every product that does not qualify stores false. The final value is true exactly when some
     * product qualifies, and an empty list changes nothing.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        for (String productID : Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productID)) {
                isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
                refreshWithSubscription();
            }
        }
    }

    /**
     * Takes the reported status as is, stores it and refreshes dialogs and palette.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean subscribed) {
        isSubscribed = subscribed;
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    /**
     * Does nothing; onCreate still calls it before the crash marker is saved.
     */
    private void initIAP() {
    }

    /**
     * Product listings are ignored on this screen.
     */
    @Override
    public void showProducts(List<ProductInfo> list) {
    }
}
