/*
 * Runs a tablet coloring screen. It loads a stencil SVG and its saved fill JSON from the folder
 * named in the intent, sets up CanvasViewFade with them, and connects horizontal palette and
 * category lists, a category dialog, a color picker, undo/redo, a pan/zoom lock and fill playback.
 * Progress is written by saveColoring and saveColoringBackground, which serialize the canvas
 * export array with Gson, pass it to ResManager and SavedArtworksManager, and rewrite thumb.png. A
 * 20-second Handler loop repeats the background save until Save is pressed. Palette position
 * fields are shared between the adapter callbacks and onSmoothScroll, and every subscription
 * update ends in refreshWithSubscription.
 */
package com.dortedex.coloringview.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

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
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The activity registers itself as the listener on canvasView and on both adapters, so undo/redo
 * state, canvas touches, palette taps and purchase results all arrive in the callbacks below and
 * share this object's fields.
 */
public class ColoringActivityTab extends DrawingDeskBaseActivity implements ColorClickListener,
        UndoRedoListener, CanvasTouchListener, PaletteColorClickListener, IAPListener {

    /**
     * ButterKnife fills these view fields in onCreate. They stay null until setContentView and
     * ButterKnife.bind have run, so no helper that sizes or toggles them may be called earlier.
     */
    @BindView(R.id.topContainer)
    CardView topContainer;

    @BindView(R.id.containerUndo)
    RelativeLayout containerUndo;

    @BindView(R.id.containerRedo)
    RelativeLayout containerRedo;

    @BindView(R.id.btnUndo)
    Button btnUndo;

    @BindView(R.id.btnLock)
    RelativeLayout btnLock;

    @BindView(R.id.imLock)
    ImageView imLock;

    @BindView(R.id.btnRedo)
    Button btnRedo;

    @BindView(R.id.btnSave)
    RelativeLayout btnSave;

    @BindView(R.id.imSave)
    ImageView imSave;

    @BindView(R.id.canvas_view)
    CanvasViewFade canvasView;

    @BindView(R.id.btnBack)
    RelativeLayout btnBack;

    @BindView(R.id.imBack)
    ImageView imBack;

    @BindView(R.id.zoomView)
    ZoomView zoomView;

    @BindView(R.id.recycler_view)
    RecyclerView colorPaletteRecyclerView;

    @BindView(R.id.imageColorCategory)
    ImageView colorCategoryIm;

    @BindView(R.id.btnColorCategory)
    RelativeLayout btnColorCategory;

    @BindView(R.id.colorPaletteContainer)
    RelativeLayout colorPaletteContainer;


    @BindView(R.id.color_category_recycler_view)
    RecyclerView colorCategoryRecyclerView;

    @BindView(R.id.colorCategoryContainer)
    RelativeLayout colorCategoryContainer;

    @BindView(R.id.btnInspiration)
    RelativeLayout btnInspiration;

    @BindView(R.id.imInspiration)
    ImageView imInspiration;

    @BindView(R.id.anim_loading)
    LottieAnimationView animLoading;

    @BindView(R.id.btnResumePlayBack)
    RelativeLayout btnResumePlayBack;

    @BindView(R.id.btnStartPlayBack)
    RelativeLayout btnStartPlayBack;

    @BindView(R.id.btnStopPlayBack)
    RelativeLayout btnStopPlayBack;

    @BindView(R.id.imageResumePlayBack)
    ImageView imageResumePlayBack;

    @BindView(R.id.imageStartPlayBack)
    ImageView imageStartPlayBack;

    @BindView(R.id.imageStopPlayBack)
    ImageView imageStopPlayBack;

    @BindView(R.id.playBackBtnContainer)
    FrameLayout playBackBtnContainer;

    @BindView(R.id.playBackProgressBar)
    ProgressBar playBackProgressBar;

    @BindView(R.id.stopBtnContainer)
    LinearLayout stopBtnContainer;

    /**
     * Made visible only while playback runs, together with the playback controls (see
     * showPlaybackViews).
     */
    @BindView(R.id.disableViewLayout)
    RelativeLayout disableViewLayout;
    /**
     * Overlay used as the busy indicator by showFillingProgressDialog and
     * hideFillingProgressDialog. Both null-check it because delayed Handler callbacks can reach
     * them late.
     */
    @BindView(R.id.progressView)
    FrameLayout progressView;

    private AlertDialog exitAlertDialog;
    /**
     * click holds the lock toggle state: true means the next press of btnLock locks the canvas,
     * false means it unlocks it. isTab comes from MyDevice.isTab and is passed to every dialog and
     * adapter.
     */
    private boolean click = true, isTab;

    /**
     * Parsed stencil. It stays null until initLayouts loads it from stencilPath, and its
     * svgElementList, svgWidth and svgHeight are handed to canvasView.setup.
     */
    private SVG svg = null;

    private LinearLayoutManager layoutManager, layoutManagerCategory;
    private ColorPaletteRecyclerAdapter colorPaletteAdapter;
    private ColorCategoryRecyclerAdapter colorCategoryAdapter;

    private ColorCategoryDialog colorCategoryDialog;

    /**
     * Screen size used for all layout math. It is read from SharedPref, with the raw display size
     * as the fallback. windowHeight / 15 is the base unit for toolbar and palette sizes.
     */
    private int windowHeight, windowWidth;
    /**
     * Passed to the rate, inspiration and saved-toast calls. Nothing in this class assigns it
     * after its initial value.
     */
    private boolean isLandscape = true;

    private Contents savedContents;

    /**
     * Index of the edited slot inside colorBeanList, recorded by the palette click callbacks.
     * updatePaletteColors and the picker's delete callback read it later.
     */
    private int colorPosition;
    private ConfirmDialog confirmDialog;
    private NewRateDialog rateDialog;
    /**
     * savedSvgPath is the stencil folder from the intent's "svg" extra. readSVGString holds the
     * saved fill JSON, or null when none could be read.
     */
    private String savedSvgPath, readSVGString;
    /**
     * This starting value is replaced in onCreate by R.color.colorColoringDesk before any dialog
     * or adapter receives it.
     */
    private int deskColor = Color.parseColor("#FFFFC45D");

    /**
     * Controls the autosave loop. Once it is false, the next tick stops rescheduling, and nothing
     * here sets it back to true.
     */
    private boolean saveRecursive = true;
    /**
     * Autosave interval in milliseconds: 20000 ms means a background save every 20 seconds.
     */
    private static final int RECURSIVE_TIME = 20000;

    private InspirationDialog inspirationDialog;
    private String stencilPath , stencilName;
    /**
     * Records a CrashedArtwork for the current artwork path in SharedPref so the app can offer
     * recovery after a crash. saveArt must already be assigned, which is why onCreate calls this
     * after the artwork lookup.
     */
    private void initCrashedData() {
        //For Crashed Artwork
        SharedPref.getInstance(this)
                .saveCrashedArtwork(new CrashedArtwork(true, saveArt.getArtworkPath(), 4));

    }

    /**
     * Copies every file in the stencil folder into the artwork folder, but only while the
     * artwork's backup flag is off. saveColoring and saveColoringBackground switch the flag on
     * after their first save, so later openings skip the copy.
     */
    private void saveDataInArtworkFolder() {
        if (!saveArt.isBackupArtworkEnable()) {
            File dir = new File(savedSvgPath);
            // File.listFiles returns null when the path is not a readable directory; in that case
            // nothing is copied.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    String srcPath = f.getAbsolutePath();
                    // The file name after the last slash is appended directly to getArtworkPath(),
                    // with no separator added here.
                    String destPath = saveArt.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(srcPath);
                    ResManager.getInstance(this).copyFile(srcPath, destPath);
                }
            }
        }
    }


    /**
     * Raw display size in pixels. It is kept for the export dialog, while the layout code uses
     * windowWidth and windowHeight.
     */
    private Point windowSize;
    private boolean isSubscribed;
    /**
     * Set by the palette click callbacks and passed to the picker's initLayoutSize, so the dialog
     * can offer deleting the chosen slot.
     */
    private boolean enableDelete;

    /**
     * Set to true when the palette reports a touch-down and to false when a category tap scrolls
     * the palette. In this class it is only written.
     */
    private boolean isPaletteTouch;


    /**
     * Setup order matters. The crash handler goes first, then screen size, then the layout with
     * its view binding, then the intent data and artwork lookup that every save depends on, then
     * the crash record and stencil copy, and finally layouts, dialogs, the first save, the
     * autosave loop and the loading overlay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before any other setup so that an uncaught exception during the rest of
        // onCreate already reaches CrashExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(ColoringActivityTab.this));

        windowSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        // Any exception while reading the stored size falls back to the current display size from
        // getSize.
        try {
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;

        }
        isTab = MyDevice.isTab(this);

        // Full screen is requested before the content view is set.
        enableFullScreen();

        setContentView(R.layout.activity_coloring_tab);

        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);


        //Read all data from intent data...
        String artId = getIntent().getStringExtra("art");

        // The "art" extra is an artwork id. The SaveArt found here is the target of every save,
        // the crash record and the stencil copy, so a failed lookup surfaces later inside those
        // calls.
        saveArt = SavedArtworksManager.getInstance(this).getArtwork(artId);

        savedContents = (Contents) getIntent().getSerializableExtra("contents");
        savedSvgPath = getIntent().getStringExtra("svg");
        String stencil_name = getIntent().getStringExtra("DoodleName");
        stencilName = stencil_name;
        // Bundles the contents, stencil folder and stencil name. It is persisted with every save
        // through saveColoringModel.
        savedColoringModel = new SavedColoringModel(savedContents, savedSvgPath, stencilName);


         // Both the stencil and its saved fills live in the same intent folder, as stencil.svg and
         // stencil.json.
         stencilPath = getIntent().getStringExtra("svg") + "/stencil.svg";
         filePath = getIntent().getStringExtra("svg") + "/stencil.json";


        initIAP();


        // Mark this artwork so it can be recovered after a crash
        initCrashedData();

        // copy the stencil files into the artwork folder
        saveDataInArtworkFolder();


        // The subscription status has to be known before initLayouts, because the palette adapter
        // is built with it.
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        // Loaded before initLayouts and initDialogs because the category and export dialogs take
        // deskColor in their constructors.
        deskColor = getResources().getColor(R.color.colorColoringDesk, null);

        try {
            initLayouts();
            initDialogs();

            // The first save runs on an AsyncTask background thread right after the canvas is set
            // up. This writes the JSON, model and thumbnail as soon as the screen opens.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    saveColoring(false);
                }
            });

            // Starts the 20-second autosave chain. The first background save happens
            // RECURSIVE_TIME after this call.
            saveColoringRecursively();

            loadingCanvasView();
        } catch (Exception e) {
            // Any exception from layout, dialog or save setup closes the screen, unless the
            // activity is already being destroyed.
            if (!isDestroyed())
                finish();
        }
    }

    /**
     * Shows the overlay for a fixed 3000 ms. After that it forces a redraw and relayout of the
     * canvas and hides the overlay, giving the canvas time to finish its first rendering.
     */
    private void loadingCanvasView() {
        showFillingProgressDialog();

        // A Handler created here uses the main looper, so the delayed runnable touches the views
        // on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCanvasView();
                // The page starts in the middle of the zoom view.
                zoomView.smoothZoomToDefault();
                hideFillingProgressDialog();
            }
        }, 3000);
    }

    /**
     * invalidate asks for a redraw and requestLayout asks for a new measure pass, so a size change
     * is picked up as well as new content.
     */
    private void refreshCanvasView() {
        canvasView.invalidate();
        canvasView.requestLayout();
    }

    private void showFillingProgressDialog() {
        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only when the overlay is currently visible, so calling this repeatedly is harmless.
     */
    private void hideFillingProgressDialog() {
        if (progressView != null)
            if (progressView.getVisibility() == View.VISIBLE)
                progressView.setVisibility(View.GONE);
    }

    /**
     * Self-rescheduling loop. Each tick, if the activity is alive and saveRecursive is set, it
     * runs saveColoringBackground on the main thread and posts the next tick. Example: a
     * screen opened at t=0 saves at 20 s, 40 s, 60 s and so on, until Save sets saveRecursive to
     * false or the activity is destroyed.
     */
    private void saveColoringRecursively() {
        final android.os.Handler handler = new android.os.Handler();
        // The check runs when the delayed tick fires, so a tick that was already queued still ends
        // the chain after destruction.
        handler.postDelayed(() -> {
            if (!isDestroyed())
                if (saveRecursive) {
                    saveColoringBackground();
                    saveColoringRecursively();
                }
        }, RECURSIVE_TIME);
    }

    /**
     * Sizes every control from the unit u = windowHeight / 15, using integer division. Example
     * with windowHeight 1200: u = 80, so the top bar is 80 high, the buttons are 80 wide, the
     * icons are 80 * 2 / 5 = 32, the palette is 80 * 7 / 5 = 112 and the category strip is 80. It
     * then loads the stencil, sets up the canvas and builds both adapters.
     */
    private void initLayouts() {
        topContainer.getLayoutParams().height = windowHeight / 15;
        containerUndo.getLayoutParams().width = windowHeight / 15;
        btnLock.getLayoutParams().width = windowHeight / 15;
        containerRedo.getLayoutParams().width = windowHeight / 15;
        btnSave.getLayoutParams().width = windowHeight / 15;
        btnBack.getLayoutParams().width = windowHeight / 15;
        btnInspiration.getLayoutParams().width = windowHeight / 15;

        // Icon size is two fifths of a toolbar cell. Example: u = 80 gives 32 px icons.
        btnUndo.getLayoutParams().width = (windowHeight / 15) * 2 / 5;
        btnUndo.getLayoutParams().height = (windowHeight / 15) * 2 / 5;
        imLock.getLayoutParams().width = (windowHeight / 15) * 2 / 5;
        btnRedo.getLayoutParams().width = (windowHeight / 15) * 2 / 5;
        btnRedo.getLayoutParams().height = (windowHeight / 15) * 2 / 5;
        imSave.getLayoutParams().width = (windowHeight / 15) * 2 / 5;
        imBack.getLayoutParams().width = (windowHeight / 15) * 2 / 5;
        imInspiration.getLayoutParams().width = (windowHeight / 15) * 2 / 5;

        // The palette row is 7/5 of a toolbar cell, and the category strip below it is exactly one
        // cell.
        colorPaletteContainer.getLayoutParams().height = (windowHeight / 15) * 7 / 5;
        btnColorCategory.getLayoutParams().width = (windowHeight / 15) * 7 / 5;
        colorCategoryContainer.getLayoutParams().height = (windowHeight / 15);

        playBackProgressBar.setVisibility(View.GONE);

        // Both history buttons start dimmed. The canvas switches them on through enableUndo and
        // enableRedo once there is something to undo or redo.
        enableUndoBtn(false);
        enableRedoBtn(false);
        // The playback panel covers the palette row plus the category row. Example with u = 80:
        // height 112 + 80 = 192, width 112 * 2 = 224.
        playBackBtnContainer.getLayoutParams().height = (windowHeight / 15) * 7 / 5 + (windowHeight / 15);
        playBackBtnContainer.getLayoutParams().width = (windowHeight / 15) * 7 / 5 * 2;
        stopBtnContainer.getLayoutParams().height = (windowHeight / 15) * 7 / 5;
        imageStartPlayBack.getLayoutParams().width = (windowHeight / 15);
        imageStartPlayBack.getLayoutParams().height = (windowHeight / 15);
        imageResumePlayBack.getLayoutParams().width = (windowHeight / 15);
        imageResumePlayBack.getLayoutParams().height = (windowHeight / 15);
        imageStopPlayBack.getLayoutParams().width = (windowHeight / 15);
        imageStopPlayBack.getLayoutParams().height = (windowHeight / 15);


        // The canvas reports undo/redo availability and touch events back to this activity,
        // through enableUndo, enableRedo and onSmoothScroll.
        canvasView.setUndoRedoListener(this);
        canvasView.setSmoothScrollListener(this);
        // Progress runs from 0 to 100 and is shown in the playback bar as an int.
        canvasView.setAnimationProgressListener(new GetAnimationProgressListener() {
            @Override
            public void getProgress(float progress) {
                playBackProgressBar.setProgress(((int) progress));
                // The playback controls are hidden only when progress equals exactly 100f. The
                // view change is run on the UI thread.
                if(progress == 100f) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPlaybackViews(false);
                        }
                    });
                }
            }
        });


        // Dialog categories 1..4 map to palette category types 0..3
        colorCategoryDialog = new ColorCategoryDialog(this, true, windowWidth, windowHeight, deskColor, new ColorCategoryDialog.ColorCategoryListener() {
            @Override
            public void onColorCategoryClicked(int selectedCategory) {
                // Dialog categories are numbered 1 to 4 and stored as categoryType 0 to 3. Both
                // lists are reloaded only when the type actually changes, so choosing the current
                // category again keeps the palette's scroll position. categoryType is updated in
                // every case.
                switch (selectedCategory) {
                    case 1:
                        if (ColoringActivityTab.this.categoryType != 0) {
                            colorPaletteAdapter.setColorList(PaletteColors.gradientColorsArray(), 0, false, true, false);
                            colorPaletteAdapter.notifyDataSetChanged();
                            colorCategoryAdapter.setColorList(PaletteColors.gradientCategoryColorsArray());
                            colorCategoryAdapter.notifyDataSetChanged();
                        }
                        categoryType = 0;
                        break;

                    case 2:
                        if (ColoringActivityTab.this.categoryType != 1) {
                            colorPaletteAdapter.setColorList(PaletteColors.solidColorsArray(), 1, false, false, false);
                            colorPaletteAdapter.notifyDataSetChanged();
                            colorCategoryAdapter.setColorList(PaletteColors.solidCategoryColorsArray());
                            colorCategoryAdapter.notifyDataSetChanged();
                        }
                        categoryType = 1;
                        break;


                    case 3:
                        if (ColoringActivityTab.this.categoryType != 2) {
                            colorPaletteAdapter.setColorList(PaletteColors.editorsColorsArray(), 2, false, false, true);
                            colorPaletteAdapter.notifyDataSetChanged();
                            colorCategoryAdapter.setColorList(PaletteColors.editorsCategoryColorsArray());
                            colorCategoryAdapter.notifyDataSetChanged();
                        }
                        categoryType = 2;
                        break;
                    case 4:
                        if (ColoringActivityTab.this.categoryType != 3) {
                            colorPaletteAdapter.setColorList(PaletteColors.myPaletteColorsArray(ColoringActivityTab.this), 3, true, false, false);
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

        animLoading.getLayoutParams().width = windowHeight / 15;

        // Load stencil
        try {
            // getInputStream returns null when stencil.svg is missing. The resulting parse failure
            // goes to this catch, which shows a toast and finishes the screen.
            svg = SVG.getFromInputStream(getInputStream(stencilPath));

        } catch (Exception e) {

            Log.e("TAG", "Could not load SVG", e);

            Toast.makeText(ColoringActivityTab.this, "Something went wrong!", Toast.LENGTH_SHORT).show();

            // Setting isError makes onDestroy skip saving the palette for a stencil that never
            // loaded.
            isError = true;

            finish();
        }


        //Generate Image
        if (generateImage() == null) {

            Toast.makeText(ColoringActivityTab.this, "Something went wrong!", Toast.LENGTH_SHORT).show();

            isError = true;

            finish();
            throw new IllegalStateException("Stencil could not be rendered");
        }
        isError = false;


        //Generate SVG Elements
        ArrayList<SVGElement> svgElementArrayList = svg.svgElementList;

        //Read Stencil Json
        readSVGString = read(filePath);

        //initialize the canvas view with svg path list and screen size for complete screen looks
        int canvasHeight = (windowHeight - (windowHeight / 15) * 4);

        // The canvas area is the window height minus four toolbar units. Example: 1200 - 4 * 80 =
        // 880 px. The full window size and the SVG's own size are passed too, so the canvas can
        // scale the stencil.
        canvasView.setup(svg.svgElementList, windowWidth, canvasHeight, true, svg.svgWidth, svg.svgHeight, true, windowWidth, windowHeight);


        // Becomes false once saved fills are restored. After that the explicit invalidate below is
        // skipped and drawing is left to setSavedPathArray.
        boolean callInvalidate = true;

        if (readSVGString != null) {
            List<ExportBean> exportArrayList = new ArrayList<ExportBean>();
            // The anonymous TypeToken subclass keeps the generic List<ExportBean> type, so Gson
            // can build ExportBean objects instead of plain maps.
            ArrayList<ExportBean> newList = new Gson().fromJson(readSVGString, new TypeToken<List<ExportBean>>() {
            }.getType());
            canvasView.setSavedPathArray(newList);
            callInvalidate = false;
        }

        if (callInvalidate)
            canvasView.invalidate();

        //Initialize color palette view with details...

        colorPaletteAdapter = new ColorPaletteRecyclerAdapter(PaletteColors.solidColorsArray(), this, windowHeight, isTab, false, categoryType, false, isSubscribed, true);
        // The adapter starts on the solid colors list, which matches the default categoryType of
        // 1.
        colorPaletteAdapter.setSelectedCategoryType(categoryType);

        // The category strip has one entry per palette page. Index i in one list corresponds to
        // index i in the other, and the scroll code below relies on that in both directions.
        colorCategoryAdapter = new ColorCategoryRecyclerAdapter(PaletteColors.solidCategoryColorsArray(), this, windowHeight, isTab);
        colorCategoryAdapter.setOnColorClickListener(new CategoryColorClickListener() {
            @Override
            public void onCategoryColorClick(int position) {
                // Tapping the category that is already current does nothing. Otherwise the palette
                // jumps to the matching page without animation.
                if (currentRecyclerPosition != position) {
                    isPaletteTouch = false;
                    currentRecyclerPosition = position;
                    layoutManager.scrollToPosition(currentRecyclerPosition);
                }
            }
        });

        // Puts the first solid color on the canvas, so painting works before the user picks a
        // color.
        setFirstColor(PaletteColors.solidColorsArray(), false);
        colorPaletteAdapter.setOnItemClickListener(this);
        colorPaletteAdapter.setOnPaletteItemClickListener(this);
        // The adapter reports a touch-down on the palette through this listener.
        colorPaletteAdapter.setTouchDownListener(new TouchDownListener() {
            @Override
            public void onPaletteTouched() {
                isPaletteTouch = true;
            }
        });

        // The palette scrolls horizontally, like the category strip.
        layoutManager = new LinearLayoutManager(ColoringActivityTab.this, LinearLayoutManager.HORIZONTAL, false);
        colorPaletteRecyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on a single item, so the first visible position
        // is a page index.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(colorPaletteRecyclerView);

        colorPaletteRecyclerView.setAdapter(colorPaletteAdapter);

        colorPaletteRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll comes to rest, the page at the start of the list becomes current
                // and the category strip scrolls to it and highlights it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentRecyclerPosition = getCurrentItem();
                    recyclerCategorySmoothScroll(currentRecyclerPosition);
                }
            }
        });

        layoutManagerCategory = new LinearLayoutManager(ColoringActivityTab.this, LinearLayoutManager.HORIZONTAL, false);
        colorCategoryRecyclerView.setLayoutManager(layoutManagerCategory);

        colorCategoryRecyclerView.setAdapter(colorCategoryAdapter);

        // Dialog built in landscape mode for this screen.
        alertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, true);

    }

    /**
     * Builds the confirm, subscription, rate, export and inspiration dialogs. The subscription and
     * export callbacks feed state back into this activity.
     */
    private void initDialogs() {

        // Used by the undo long-press reset prompt.
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, true);

        subscriptionManager = new SubscriptionManager(ColoringActivityTab.this);
        // A subscription change reported by the dialog is stored in SharedPref before
        // refreshWithSubscription runs. refreshWithSubscription reads the status back from
        // SharedPref, so the order matters.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, subscriptionStatus -> {
            ColoringActivityTab.this.isSubscribed = subscriptionStatus;
            SharedPref.getInstance(ColoringActivityTab.this).setSubscriptionStatus(subscriptionStatus);
            refreshWithSubscription();
        });

        // Its dismiss callback does nothing.
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {

            }
        });

        // Runs every time the export dialog closes. It hides the overlay, re-enables the Save and
        // Back buttons by clearing isBtnClicked, and decides between the rate prompt and an
        // interstitial.
        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight, new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean isSaved) {
                hideFillingProgressDialog();
                isBtnClicked = false;
                // The counter is persisted, so it keeps counting across sessions.
                int showCnt = SharedPref.getInstance(ColoringActivityTab.this).getRateDialogShowCount();
                // The rate prompt appears on a saving dismissal once the count has passed 3, and
                // the count then restarts at 0. Example: stored counts 0, 1, 2, 3 mean four
                // dismissals without the prompt; at count 4 a saving dismissal shows the prompt.
                if (showCnt > 3 && isSaved) {
                    rateDialog.showDialog(isLandscape, isSubscribed, false);
                    showCnt = 0;
                } else {
                    // Saving dismissals that do not show the rate prompt show an interstitial ad
                    // to non-subscribers. The counter increases on every such dismissal, whether
                    // or not something was saved.
                    if (isSaved) {
                        if (!isSubscribed) {
                            XploreInterstitialAdManager.getInstance(ColoringActivityTab.this).showAds(ColoringActivityTab.this, isSubscribed);
                        }
                    }
                    showCnt++;
                }
                // The updated count is saved whichever branch ran.
                SharedPref.getInstance(ColoringActivityTab.this).setRateDialogShowCount(showCnt);
            }
        }, subscriptionDialog, isSubscribed, 4, deskColor);


        // Saving from the export dialog first writes the artwork data and then stores an image in
        // the gallery.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                saveColoring(false);
                // The gallery image is taken from the canvas's current drawing cache.
                saveDrawingIntoGallery(canvasView.getDrawingCache());
                showSavedToast(isLandscape);
            }
        });


        // Choosing done closes the screen with result code 7531 for the calling activity.
        exportDialog.setContinueDoneListener(new NewExportDialog.ContinueDoneListener() {
            @Override
            public void continueDoneClicked() {
                // The caller reads this result code.
                setResult(7531);
                finish();
            }
        });

        // Opened from btnInspiration with the content id.
        inspirationDialog = new InspirationDialog(this, isTab, windowWidth, windowHeight);
    }

    /**
     * Reads the whole file into one string. Lines are joined without newline characters, which
     * makes no difference to JSON because newlines are only whitespace there. A missing or
     * unreadable file gives null, and callers treat null as no saved fills.
     */
    private String read(String filePath) {
        try (FileInputStream file = new FileInputStream(filePath);
             InputStreamReader inputStreamReader =
                     new InputStreamReader(file);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators, so the result is a single line of text.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the given json into stencil.json inside the given folder.
     */

    private boolean create(String fileCondition, String appFolderPath) {

        // Opening the stream creates stencil.json or truncates it. A null json therefore leaves an
        // empty file behind, yet the method still returns true.
        try {
            FileOutputStream file = new FileOutputStream(appFolderPath + "/" +
                    "stencil.json");
            if (fileCondition != null) {
                byte[] bytes = fileCondition.getBytes();
                file.write(bytes);
            }
            file.close();
        } catch (IOException e) {
            // Any write or open failure is reported as false instead of being thrown.
            return false;
        }
        return true;

    }

    /**
     * Replaces thumb.png in the artwork folder with a lossless PNG of the given bitmap. Failures
     * are only printed.
     */
    private void saveThumbnail(Bitmap bitmap) {
        File desFolder = new File(saveArt.getArtworkPath());
        File thumbFile = new File(desFolder, "thumb.png");
        // The old thumbnail is removed first, so an interrupted write leaves no stale image
        // behind.
        if (thumbFile.exists())
            thumbFile.delete();
        // If createNewFile fails, the stack trace is printed and the write below is still
        // attempted.
        if (!thumbFile.exists()) {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            FileOutputStream out = new FileOutputStream(thumbFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the bitmap as a temporary image through SaveTempImageAsync. When that finishes, it
     * shows the overlay for 2 seconds and then closes with RESULT_OK.
     */
    private void saveToLocalAndFinish(Bitmap bitmap) {
        SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
        // The arguments are passed as varargs. The same set is used by saveToLocal and
        // saveBookThumbnailBackground.
        saveTempImageAsync.execute(bitmap, stencilName, ColoringActivityTab.this, 100, true);
        saveTempImageAsync.setOnSaveSuccessListener(new SaveImageAsyn.OnSaveFinishListener() {
            @Override
            public void onSaveFinish(String savedFilePath) {
                // The finish callback's thread is not fixed here. Because new Handler() binds to
                // the current thread's looper, the posting is moved to the UI thread first.
                runOnUiThread(() -> {
                    showFillingProgressDialog();
                    new Handler().postDelayed(() -> {
                        hideFillingProgressDialog();
                        setResult(RESULT_OK);
                        finish();
                    }, 2000);
                });
            }
        });
    }


    /**
     * Same temporary image save as saveToLocalAndFinish. Here the overlay is shown at once, and
     * after the save plus a 2-second delay the listener runs on the UI thread instead of the
     * screen closing. Save uses it to open the export dialog.
     */
    private void saveToLocal(Bitmap bitmap, SaveToLocalListener saveToLocalListener) {
        showFillingProgressDialog();
        SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
        saveTempImageAsync.execute(bitmap, stencilName, this, 100, true);
        saveTempImageAsync.setOnSaveSuccessListener(new SaveImageAsyn.OnSaveFinishListener() {
            @Override
            public void onSaveFinish(String savedFilePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Created inside runOnUiThread, so the Handler uses the main looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideFillingProgressDialog();
                                // The overlay is hidden before the listener runs, so the export
                                // dialog opens over a clear screen.
                                saveToLocalListener.onSaveFinish();
                            }
                        }, 2000);
                    }
                });
            }
        });
    }

    /**
     * Autosave run by the 20-second loop on the main thread. It follows the same steps as
     * saveColoring and also writes the book thumbnail. Exceptions are printed and swallowed, so a
     * failed tick simply leaves the next tick to try again.
     */
    private void saveColoringBackground() {

        try {

            // Both canvas lists are copied before conversion, so the fill log is built from a
            // snapshot.
            ArrayList fillLogArrayBeanArrayList = new ArrayList<>(ExportFillLogConversion.convertExportArrayToFillLogArray(new ArrayList<>(canvasView.getOriginalImageArrayList()),
                    new ArrayList<>(canvasView.getExportArrayList())));

            Gson gson = new Gson();
            // The JSON strings are kept in static PaletteColors fields as well as on disk, so they
            // are shared with other code.
            PaletteColors.savedJsonString = gson.toJson(canvasView.getExportArrayList());
            PaletteColors.savedExportJsonStringFillLog = gson.toJson(fillLogArrayBeanArrayList);

            if (!PaletteColors.savedJsonString.equals("")) {
                ResManager.getInstance(ColoringActivityTab.this).saveColoredStencilJson(PaletteColors.savedJsonString, PaletteColors.savedExportJsonStringFillLog, saveArt);
            }

            // The coloring model is persisted before the backup flag changes. saveArtwork then
            // stores the SaveArt with the flag included.
            SavedArtworksManager.getInstance(ColoringActivityTab.this).saveColoringModel(saveArt, savedColoringModel);
            // Once this flag is on, saveDataInArtworkFolder no longer copies stencil files when
            // the artwork is opened again.
            if (!saveArt.isBackupArtworkEnable()) {
                saveArt.setIsBackupArtworkEnable(true);
            }
            SavedArtworksManager.getInstance(this).saveArtwork(saveArt);

            // After the artwork data, the thumbnail is rendered from the canvas drawing cache and
            // written as thumb.png.
            ResManager.getInstance(ColoringActivityTab.this).saveColoringArtwork(saveArt, stencilName);
            Bitmap b = canvasView.getDrawingCache();
            saveThumbnail(b);


            PaletteColors.saveMyPaletteArrayList(ColoringActivityTab.this);


            // The same bitmap also goes to SaveTempImageAsync. Its completion callback does
            // nothing here.
            saveBookThumbnailBackground(b);

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Starts the temporary image save without waiting for it. Its result is ignored.
     */
    private void saveBookThumbnailBackground(Bitmap bitmap) {
        SaveTempImageAsync saveTempImageAsync = new SaveTempImageAsync();
        saveTempImageAsync.execute(bitmap, stencilName, this, 100, true);
        saveTempImageAsync.setOnSaveSuccessListener(new SaveImageAsyn.OnSaveFinishListener() {
            @Override
            public void onSaveFinish(String savedFilePath) {

            }
        });
    }

    /**
     * Looks for fileName directly inside the app's internal files directory,
     * Context.getFilesDir().
     */
    public boolean isFilePresent(Context context, String fileName) {
        String path = context.getFilesDir().getAbsolutePath() + "/" + fileName;
        File file = new File(path);
        return file.exists();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Returns the first item that is at least partly visible. After a PagerSnapHelper settle this
     * is the page used to sync the category strip. For an empty list LinearLayoutManager returns
     * RecyclerView.NO_POSITION, which is -1.
     */
    private int getCurrentItem() {
        LinearLayoutManager lm = (LinearLayoutManager) colorPaletteRecyclerView.getLayoutManager();
        return lm.findFirstVisibleItemPosition();
    }

    /**
     * Prints the path and opens the file. A missing file gives null, and the caller gets that null
     * stream.
     */
    private InputStream getInputStream(String path) {
        System.out.println("SVG " + path);
        File file = new File(path);
        InputStream isr = null;
        try {
            isr = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return isr;
    }

    /**
     * Rewrites the ZIP file in its folder on external storage and extracts it there.
     */
    private void getZipAndSaveAgain() {
        // The girl_101 folder at the root of external storage is created before the file inside it
        // is opened.
        File folder = new File(Environment.getExternalStorageDirectory(), "girl_101");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        //Zip file folder
        String mZipFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/girl_101";
        //new zip file name
        String newZipName = "/girl_101.zip";

        File file = new File(mZipFile, newZipName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream bufferedInputStream =
                    new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.read(bytes, 0, bytes.length);
            bufferedInputStream.close();
            //write contents to new folder
            fileOutputStream.write(bytes);
            fileOutputStream.close();
            unpackZip(Environment.getExternalStorageDirectory() + "/girl_101", "/girl_101.zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies girl_101.zip from the root of external storage into a girl_101 folder there, using
     * 1024-byte chunks, and then extracts it in place with unpackZip.
     */
    private void copyFile() {

        String inputPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        //new zip file name
        String newZipName = "/girl_101.zip";
        // The target folder is created first, so the FileOutputStream below has a parent
        // directory.
        String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/girl_101";

        InputStream in;
        OutputStream out;
        try {
            File folder = new File(outputPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            in = new FileInputStream(inputPath + newZipName);
            out = new FileOutputStream(outputPath + newZipName);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream. Only the count actually read is written, so the
            // last partial buffer is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();


            // Extraction starts only after the copy has been flushed and closed.
            unpackZip(outputPath, "/girl_101.zip");

        } catch (Exception e) {
            // Any failure in copying or extracting is only logged.
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Extracts every entry of path + zipname into the folder path, streaming through a 1024-byte
     * buffer. It returns false on the first IOException, possibly leaving some entries extracted,
     * and true once all entries are processed.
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
            // The trailing separator makes the prefix check exact. For example, a folder named
            // path + "2" does not count as being inside path.
            String targetDir = new File(path).getCanonicalPath() + File.separator;

            // getNextEntry returns null after the last entry, which ends the loop.
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                File outFile = new File(path + "/" + filename);
                // Skip entries that would be written outside the target folder
                if (!outFile.getCanonicalPath().startsWith(targetDir)) {
                    // The entry is closed without writing anything, and extraction moves on to the
                    // next one.
                    zis.closeEntry();
                    continue;
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }

                // Opening the stream replaces any existing file with the same name.
                FileOutputStream fout = new FileOutputStream(outFile);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();
            }

            // Closing the ZipInputStream also closes the underlying FileInputStream.
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    // Applies the first color of the list to the canvas


    private void setFirstColor(List<List<ColorBean>> listForColorGrid, boolean isMyPalette) {
        // Only slot 0 of page 0 is used. On the My Palette path the slot may be empty or have no
        // colors; in that case nothing is applied and the canvas keeps its current color. Other
        // lists are read without checks. Note that the base color here is the first element,
        // whereas onColorClick uses the last.
        if (isMyPalette) {
            // The copy gives the check a fixed snapshot of page 0.
            List<ColorBean> checkList = new ArrayList<ColorBean>(listForColorGrid.get(0));
            ColorBean bean = checkList.get(0);
            // An empty My Palette slot leaves the canvas color unchanged.
            if (bean != null && bean.getColors() != null) {
                int[] strings = listForColorGrid.get(0).get(0).getColors();
                canvasView.setColor(strings[0]);
                canvasView.setColorArrayList(getColorList(strings));
                if (strings.length > 1) {
                    canvasView.setShaderColor(strings);
                }
            }

        } else {
            // Example: colors {a, b} give base color a, the color list [a, b], and a shader across
            // both, because there is more than one color.
            int[] strings = listForColorGrid.get(0).get(0).getColors();
            canvasView.setColor(strings[0]);
            canvasView.setColorArrayList(getColorList(strings));
            if (strings.length > 1) {
                canvasView.setShaderColor(strings);
            }

        }
    }

    /**
     * Keep the state last set by enableUndoBtn and enableRedoBtn.
     */
    private boolean isUndoEnable, isRedoEnable;

    /**
     * Stored by the palette click callbacks. When both are false, updatePaletteColors inserts a
     * new slot; otherwise it recolors the existing slot at colorPosition.
     */
    private boolean isMiddle, isFirst;

    /**
     * True after a stencil load failure, so onDestroy does not save the palette.
     */
    private boolean isError = false;

    /**
     * Path of stencil.json inside the intent folder, read once during layout setup.
     */
    private String filePath;

    /**
     * Changes only the alpha: 1 when enabled, 0.4 when disabled. Clicks still reach
     * canvasView.onClickUndo either way, so the canvas itself decides whether anything can be
     * undone.
     */
    private void enableUndoBtn(boolean isUndo) {
        isUndoEnable = isUndo;
        if (isUndo) {
            btnUndo.setAlpha(1f);
        } else {
            btnUndo.setAlpha(0.4f);
        }
    }


    private void enableRedoBtn(boolean isRedo) {
        isRedoEnable = isRedo;
        if (isRedo) {
            btnRedo.setAlpha(1f);
        } else {
            btnRedo.setAlpha(0.4f);
        }
    }

    /**
     * Rendering to a Picture draws the whole SVG once. initLayouts uses this as a check that the
     * stencil can be drawn.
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
     * Writes the bitmap as fileName + ".jpg" at the root of external storage at JPEG quality 100,
     * replacing any file with that name. Failures are only printed.
     */
    private void saveImage(Bitmap bitmap, String fileName) {
        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root);
        myDir.mkdirs();

        // The name gets a .jpg extension, because the bitmap is encoded as JPEG below.
        String fname = fileName + ".jpg";
        File file = new File(myDir, fname);
        // The old file is deleted first, so the new stream starts from an empty file.
        if (file.exists()) file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            //Compress the bitmap to jpg format and write to
            //File output stream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category and page of the last color the user picked. The defaults 1 and 0 match the first
     * solid color set in initLayouts. onSmoothScroll compares them with categoryType and
     * currentRecyclerPosition.
     */
    private int selectedCategoryPosition = 1;
    private int selectedRecyclerPosition = 0;
    /**
     * Page currently shown in the palette. It is updated by scroll-idle, category taps and the
     * adapter's currentRecyclerPosition callback.
     */
    private int currentRecyclerPosition;

    /**
     * Records which category and page the picked color came from, so onSmoothScroll can return to
     * it. It then switches the canvas between gradient and solid and applies the colors. Example:
     * {c1, c2} gives base color c2 (the last element), the color list [c1, c2], and a shader
     * across both.
     */
    @Override
    public void onColorClick(int[] colorArray, int position, boolean isGradient, boolean isMyPalette) {
        selectedCategoryPosition = categoryType;
        this.selectedRecyclerPosition = position;
        if (isGradient) {
            canvasView.setColorType("gradient");
        } else {
            canvasView.setColorType("solid");
        }

        // The last element is the base color. For a single-color array that is its only color.
        int color = colorArray[colorArray.length - 1];

        canvasView.setColorArrayList(getColorList(colorArray));
        canvasView.setColor(color);
        if (colorArray.length > 1) {
            canvasView.setShaderColor(colorArray);
        }
    }

    /**
     * A locked color always opens the subscription dialog. The string argument is not read.
     */
    @Override
    public void onLockedColorClicked(String isSubscribe) {
        subscriptionDialog.showDialog(this, true);
    }

    /**
     * Called by the palette adapter to keep the shown page in sync without waiting for a scroll to
     * end.
     */
    @Override
    public void currentRecyclerPosition(int pos) {
        currentRecyclerPosition = pos;
    }

    /**
     * Palette category currently shown: 0 gradient, 1 solid, 2 editors, 3 My Palette, following
     * setSelectedColorsArray.
     */
    private int categoryType = 1;

    /**
     * Boxes the int colors into a List in the same order, because the canvas takes a list.
     */
    private List<Integer> getColorList(int[] colorArray) {
        List<Integer> getList = new ArrayList<>();
        for (int color : colorArray) {
            getList.add(color);
        }
        return getList;
    }


    /**
     * The selected smudge icon marks the locked state; the plain icon marks unlocked.
     */
    private void setLockableImage(ImageView imageView, boolean isLock) {
        int img = R.drawable.ic_coloring_smudge;
        if (isLock) {
            img = R.drawable.ic_coloring_smudge_selected;
        }

        imageView.setImageResource(img);
    }

    /**
     * Full save used on open, on Back, on Save and after export or permission grant. It writes the
     * colored stencil JSON and fill log, the coloring model, the artwork record with its backup
     * flag, the artwork and thumbnail, and My Palette. With isFinish set, it then saves a
     * temporary image and closes the screen. Exceptions are printed; with isFinish set, the screen
     * is still closed.
     */
    private void saveColoring(boolean isFinish) {

        try {

            // Works on copies of the canvas lists, because the save on opening runs this on a
            // background thread while the canvas stays live.
            ArrayList fillLogArrayBeanArrayList = new ArrayList<>(ExportFillLogConversion.convertExportArrayToFillLogArray(new ArrayList<>(canvasView.getOriginalImageArrayList()),
                    new ArrayList<>(canvasView.getExportArrayList())));

            Gson gson = new Gson();
            PaletteColors.savedJsonString = gson.toJson(canvasView.getExportArrayList());
            PaletteColors.savedExportJsonStringFillLog = gson.toJson(fillLogArrayBeanArrayList);

            if (!PaletteColors.savedJsonString.equals("")) {
                ResManager.getInstance(ColoringActivityTab.this).saveColoredStencilJson(PaletteColors.savedJsonString, PaletteColors.savedExportJsonStringFillLog, saveArt);
            }

            // The model is saved before saveArtwork, and the backup flag is set before it, so the
            // stored record includes the flag.
            SavedArtworksManager.getInstance(ColoringActivityTab.this).saveColoringModel(saveArt, savedColoringModel);
            if (!saveArt.isBackupArtworkEnable()) {
                saveArt.setIsBackupArtworkEnable(true);
            }
            SavedArtworksManager.getInstance(this).saveArtwork(saveArt);

            ResManager.getInstance(ColoringActivityTab.this).saveColoringArtwork(saveArt, stencilName);
            // The thumbnail is captured from the canvas's current drawing cache. The same bitmap
            // is reused for the temporary image when the screen closes.
            Bitmap b = canvasView.getDrawingCache();
            saveThumbnail(b);

            PaletteColors.saveMyPaletteArrayList(ColoringActivityTab.this);


            // Finishing waits on saveToLocalAndFinish, which closes the screen 2 seconds after the
            // temporary image is written.
            if (isFinish) {

                saveToLocalAndFinish(b);
            }


        } catch (Exception e) {

            e.printStackTrace();
            if (isFinish) {
                runOnUiThread(this::finish);
            }
        }


    }


    /**
     * Opens the color picker. A null bean means a new color; a non-null bean is the slot being
     * edited. The result is applied through updatePaletteColors, using the palette fields stored
     * by the last click callback.
     */
    private void showPickerDialog(@Nullable ColorBean bean) {

        // enableDelete decides through initLayoutSize whether the picker offers deletion, and the
        // brightness slider is attached.
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this, 3, windowHeight, isTab, true, bean)
                .setPreferenceName("MyColorPickerDialog")
                .initLayoutSize(enableDelete)
                .attachBrightnessSlideBar(true);

        // This local dialog hides the alertDialog field inside this method and its callbacks.
        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Showing the window while it cannot take focus keeps the immersive system bars from
        // coming back. Once the activity's system UI flags are copied to the dialog, focus is
        // allowed again so the dialog can take input.
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.show();
        // Copies the activity's system UI flags, so the dialog keeps the same full-screen look.
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        // Focus is allowed again only after the flags are copied.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The width is half the window height. Example: 1200 gives a 600 px wide dialog, with the
        // height wrapping its content.
        alertDialog.getWindow().setLayout((windowHeight * 2) / 4, WindowManager.LayoutParams.WRAP_CONTENT);


        // The listener is attached after the dialog is shown. Its callbacks read the palette
        // fields stored by the click that opened the picker.
        builder.setColorDialogListener(new ColorDialogListener() {
            @Override
            public void onColorSelected(ColorEnvelope colorEnvelope, boolean singleColor, boolean gradiantColor, int positionColor) {
                // Only subscribers can save a picked color. For others the subscription dialog
                // opens on top and the picker stays open.
                if (isSubscribed) {
                    if (gradiantColor) {
                        // A gradient gets two stops: the picked color and the darker result of
                        // manipulateColor.
                        int[] strings = new int[]{
                                Color.parseColor(colorEnvelope.getHexCode()),
                                manipulateColor(Color.parseColor(colorEnvelope.getHexCode()), 0.5f)
                        };

                        updatePaletteColors(strings, gradiantColor);
                        selectedCategoryPosition = categoryType;
                        selectedRecyclerPosition = position;
                        alertDialog.dismiss();
                    } else {
                        int[] strings = new int[]{
                                Color.parseColor(colorEnvelope.getHexCode())
                        };
                        updatePaletteColors(strings, gradiantColor);
                        selectedCategoryPosition = categoryType;
                        selectedRecyclerPosition = position;
                        alertDialog.dismiss();
                    }
                } else {
                    // The picker is not dismissed here, so the user can return to it after the
                    // subscription dialog.
                    subscriptionDialog.showDialog(ColoringActivityTab.this, true);
                }
            }


            // Closing without a choice leaves the palette unchanged.
            @Override
            public void onDialogClose() {
                alertDialog.dismiss();
            }

            // Removes the slot at colorPosition on palette page position, using the list from the
            // last click.
            @Override
            public void onColorDeleted() {
                //Code for deleting the color..
                colorPaletteAdapter.onColorDeleted(position, colorPosition, colorBeanList);
                // The dialog closes after the deletion.
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Darkens a color by shifting each channel down by half of the full range and clamping at 0,
     * keeping alpha unchanged.
     */
    private int manipulateColor(int color, float fraction) {
        int alpha = Color.alpha(color);

        // Each channel becomes max((int)((c / 255.0 - 0.5) * 255), 0). Example: red 200 gives
        // (0.784 - 0.5) * 255 = 72.5, which truncates to 72. Any channel of 128 or less ends up at
        // 0.
        double r = Color.red(color) / 255.0 - 0.5;
        double g = Color.green(color) / 255.0 - 0.5;
        double b = Color.blue(color) / 255.0 - 0.5;

        // Math.max clamps negative results to 0, so a dark color turns black in the second stop.
        int argb = Color.argb(alpha, Math.max((int) (r * 255), 0),
                Math.max((int) (g * 255), 0),
                Math.max((int) (b * 255), 0));

        return argb;


    }

    /**
     * Writes the picked colors into the My Palette slot stored by the last click, then shows them
     * on the canvas. A click that is neither first nor middle inserts a new ColorBean at
     * colorPosition. Otherwise the existing bean is recolored in place.
     */
    private void updatePaletteColors(int[] selectedColor, boolean isGradient) {

        // Action for the color selected
        if (!isFirst && !isMiddle) {
            // At slot index 8 another palette item is added through PaletteColors.addPaletteItem
            // before the insert.
            if (colorPosition == 8) {
                PaletteColors.addPaletteItem();
            }
            // The insert shifts later slots one position to the right.
            colorBeanList.add(colorPosition, new ColorBean(selectedColor, isGradient));

        } else {

            // Recoloring keeps the slot's position and only replaces its colors and gradient flag.
            colorBeanList.get(colorPosition).setColors(selectedColor);
            colorBeanList.get(colorPosition).setGradient(isGradient);


        }

        // The adapter gets the same flags and indices, so it can redraw the changed slot.
        colorPaletteAdapter.updateChosenPaletteColors(isFirst, colorBeanList, position, colorPosition, isMiddle);
        canvasView.setColorArrayList(getColorList(selectedColor));
        // As in onColorClick, the last color in the array becomes the base color.
        canvasView.setColor(selectedColor[selectedColor.length - 1]);
        if (selectedColor.length > 1) {
            canvasView.setShaderColor(selectedColor);
        }
    }

    /**
     * Palette context from the last click callback: the slot list and page index. The picker and
     * delete callbacks read these later.
     */
    private List<ColorBean> colorBeanList;
    /**
     * Palette page index of the last clicked slot. It shadows the lambda parameter name in
     * showPickerDialog's callbacks.
     */
    private int position;

    /**
     * Scrolls the category strip to the given index and marks it selected. Example: page 2 of the
     * palette highlights category entry 2.
     */
    private void recyclerCategorySmoothScroll(int selectedPosition) {
        colorCategoryRecyclerView.smoothScrollToPosition(selectedPosition);
        colorCategoryAdapter.setSelectedPosition(selectedPosition);
    }

    /**
     * Jumps without animation to a neighbour of the target and then smooth-scrolls the last step,
     * so returning to a far page animates only a single item. Example: target 5 jumps to 4 and
     * then scrolls to 5; target 0 jumps to 1 and then scrolls to 0. With isSamePosition set, the
     * category strip follows and the target becomes the selected page.
     */
    private void recyclerSmoothScroll(int selectedPosition, int newPosition, boolean isSamePosition) {
        // For target 0 the jump goes to index 1, because index -1 does not exist.
        int jumpPosition = (selectedPosition - 1) < 0 ? selectedPosition + 1 : (selectedPosition - 1);
        colorPaletteRecyclerView.scrollToPosition(jumpPosition);
        colorPaletteRecyclerView.smoothScrollToPosition(selectedPosition);
        if (isSamePosition) {
            recyclerCategorySmoothScroll(selectedPosition);
            selectedRecyclerPosition = selectedPosition;
        }
    }

    /**
     * Builds a radial gradient from two fixed colors. Its radius scales with screen width, for
     * example windowWidth 1920 gives 1920 / 40 = 48 px.
     */
    private GradientDrawable getGradientDrawable() {
        int[] radColorsRadius = new int[]{
                Color.parseColor("#921F40"),
                Color.parseColor("#671022")
        };
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT
                , radColorsRadius
        );
        // RADIAL_GRADIENT uses the radius set below; the orientation does not apply to it.
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);

        // windowWidth / 40.0f uses float division, so the radius is not truncated.
        gd.setGradientRadius(windowWidth / 40.0f);
        gd.setCornerRadius(0f);
        return gd;
    }

    /**
     * Turns a CardView into a circle sized from windowHeight / 20, with margins taken from the
     * same unit. Example with windowHeight 1200: size 60, corner radius 30, padding 12, left
     * margin 60 / 8 = 7, top and bottom margins 12 * 3 / 2 = 18, right margin 12.
     */
    private void setImageParams(CardView imageView) {
        imageView.getLayoutParams().width = windowHeight / 20;
        imageView.getLayoutParams().height = windowHeight / 20;
        // Integer division: 60 / 5 gives 12.
        int padding = (windowHeight / 20) / 5;
        imageView.setRadius(imageView.getLayoutParams().width / 2.0f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int margin = (windowHeight / 20) / 8;
        // The cast requires the card to sit inside a LinearLayout.
        params.setMargins(margin, padding * 3 / 2, padding, padding * 3 / 2);
    }

    /**
     * Called by the canvas whenever undo availability changes.
     */
    @Override
    public void enableUndo(boolean isUndoEnable) {
        enableUndoBtn(isUndoEnable);
    }

    @Override
    public void enableRedo(boolean isRedoEnable) {
        enableRedoBtn(isRedoEnable);
    }

    /**
     * Called by the canvas on a touch. If the user has scrolled the palette away from the last
     * picked color, this brings it back into view. It first reloads that color's category when
     * another category is shown, and it redraws both lists in every case.
     */
    @Override
    public void onSmoothScroll() {
        // The same category is shown, so only the page may differ.
        if (selectedCategoryPosition == categoryType) {
            if (selectedRecyclerPosition != currentRecyclerPosition) {
                recyclerSmoothScroll(selectedRecyclerPosition, 0, true);
            }
        } else {
            // A different category is shown, so the picked color's category lists are loaded back
            // before scrolling.
            setSelectedColorsArray(selectedCategoryPosition);
            if (selectedRecyclerPosition != currentRecyclerPosition) {
                recyclerSmoothScroll(selectedRecyclerPosition, 0, true);
            }
        }
        // Redraws both lists, covering a category reload as well as a change in selection
        // highlight.
        colorPaletteAdapter.notifyDataSetChanged();
        colorCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a zero-based type (0 gradient, 1 solid, 2 editors, 3 My Palette) and always loads that
     * category into both adapters. Unlike the category dialog, it does not skip an unchanged type
     * and does not call notifyDataSetChanged; onSmoothScroll does that afterwards. Any other value
     * leaves everything unchanged.
     */
    private void setSelectedColorsArray(int catCnt) {
        switch (catCnt) {
            case 0:
                colorPaletteAdapter.setColorList(PaletteColors.gradientColorsArray(), 0, false, true, false);
                colorCategoryAdapter.setColorList(PaletteColors.gradientCategoryColorsArray());
                categoryType = 0;
                break;

            case 1:
                colorPaletteAdapter.setColorList(PaletteColors.solidColorsArray(), 1, false, false, false);
                colorCategoryAdapter.setColorList(PaletteColors.solidCategoryColorsArray());
                categoryType = 1;
                break;

            case 2:
                colorPaletteAdapter.setColorList(PaletteColors.editorsColorsArray(), 2, false, false, true);
                colorCategoryAdapter.setColorList(PaletteColors.editorsCategoryColorsArray());
                categoryType = 2;
                break;

            case 3:
                colorPaletteAdapter.setColorList(PaletteColors.myPaletteColorsArray(ColoringActivityTab.this), 3, true, false, false);
                colorCategoryAdapter.setColorList(PaletteColors.myPaletteCategoryColorsArray());
                categoryType = 3;
                break;

        }
    }

    /**
     * My Palette is saved on teardown, unless the stencil failed to load.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isError is true only after a stencil load failure.
        if (!isError)
            PaletteColors.saveMyPaletteArrayList(ColoringActivityTab.this);
    }

    /**
     * Stores everything the picker callbacks will need, then opens an empty picker. A later click
     * overwrites these fields, so the callbacks always act on the most recent slot.
     */
    @Override
    public void onPaletteColorClick(boolean isFirst, List<ColorBean> colorBeanList, int position, int colorPosition, boolean isMiddle, boolean enableDelete) {
        ColoringActivityTab.this.isFirst = isFirst;

        ColoringActivityTab.this.isMiddle = isMiddle;

        ColoringActivityTab.this.enableDelete = enableDelete;

        ColoringActivityTab.this.colorBeanList = colorBeanList;

        ColoringActivityTab.this.position = position;

        ColoringActivityTab.this.colorPosition = colorPosition;

        // A null bean opens the picker for a new color.
        showPickerDialog(null);
    }

    /**
     * Same as a tap, but the picker opens with the slot's current color. If colorPosition is out
     * of range, the error is printed and the picker opens empty, just as for a plain tap.
     */
    @Override
    public void onPaletteColorLongClick(boolean isFirst, List<ColorBean> colorBeanList, int position, int colorPosition, boolean isMiddle, boolean enableDelete) {
        ColoringActivityTab.this.isFirst = isFirst;

        ColoringActivityTab.this.isMiddle = isMiddle;

        ColoringActivityTab.this.enableDelete = enableDelete;

        ColoringActivityTab.this.colorBeanList = colorBeanList;

        ColoringActivityTab.this.position = position;

        ColoringActivityTab.this.colorPosition = colorPosition;
        ColorBean colorBean = null;
        // An out-of-range index is caught, and colorBean stays null.
        try {

            colorBean = colorBeanList.get(colorPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An existing bean preloads the picker with its colors.
        showPickerDialog(colorBean);

    }

    /**
     * The system back action is ignored. Leaving goes through btnBack, which saves before
     * finishing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A long press on undo offers to reset every fill, but only once something has been colored.
     */
    @OnLongClick(R.id.btnUndo)
    public void undoLongClick(View v) {
        // Without any coloring the long press does nothing.
        if (canvasView.isColoredOnce()) {
            confirmDialog.showDialog(getString(R.string.RESET_TO_ORIGINAL), null, getString(R.string.CANCEL), getString(R.string.OK_TEXT), true, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(int btn) {
                    // Button 1 only closes the prompt. Button 2 clears the paintings, redraws the
                    // canvas and then closes the prompt.
                    switch (btn) {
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
     * Single click handler for the toolbar and playback buttons, bound by ButterKnife through the
     * listed ids.
     */
    @OnClick({R.id.btnRedo, R.id.btnBack, R.id.btnUndo
            , R.id.btnLock, R.id.btnStartPlayBack, R.id.btnSave
            , R.id.btnStopPlayBack, R.id.btnResumePlayBack,
            R.id.btnColorCategory, R.id.btnInspiration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRedo:
                onClickRedo();
                break;

            // Back saves on the UI thread, as Save and the autosave do, so it never writes the
            // files while they do or reads the canvas while it is edited, and then closes through
            // saveToLocalAndFinish.
            // isBtnClicked blocks repeat presses while that runs. Only the export dialog's dismiss
            // callback clears it again.
            case R.id.btnBack:
                if (!isBtnClicked) {
                    isBtnClicked = true;
                    // The true argument makes saveColoring finish the activity once the temporary
                    // image is written.
                    saveColoring(true);
                }
                break;

            case R.id.btnUndo:
                onClickUndo();
                break;

            // Toggles between locked and unlocked: the icon, canvas movement and zoom lock change
            // together, and click flips so the next press reverses them.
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

            case R.id.btnColorCategory:
                colorCategoryDialog.showDialog(true, view, categoryType);
                break;


            // Save writes the artwork, then the temporary image, then opens the export dialog.
            // isBtnClicked blocks repeat presses until that dialog is dismissed.
            case R.id.btnSave:


                // isBtnClicked is shared with Back, so Save is also ignored after Back has
                // started.
                if (!isBtnClicked) {
                    showFillingProgressDialog();

                    isBtnClicked = true;

                    // The bitmap is captured before saving, so the export dialog shows exactly
                    // what was saved.
                    Bitmap bitmap = canvasView.getDrawingCache();

                    // Runs on the UI thread here, as on the Back path.
                    saveColoring(false);
                    saveToLocal(bitmap, () -> {
                        openExportDialog(bitmap);
                    });

                    // Stops the autosave chain for the rest of this screen's life.
                    saveRecursive = false;
                }
                break;
            // Opens inspiration for the content id taken from the intent's contents.
            case R.id.btnInspiration:
                inspirationDialog.showDialog(isLandscape, savedContents.getContentID());

                break;

            // Playback runs only once something has been colored. The zoom is reset first so the
            // whole stencil is visible while the fills replay.
            case R.id.btnStartPlayBack:
                if (canvasView.isColoredOnce()) {
                    // Resets the zoom so the whole stencil is visible during playback.
                    zoomView.smoothZoomToDefault();
                    canvasView.playbackAnimation();
                    showPlaybackViews(true);
                    isPlaybackPause = false;
                }
                break;

            // The button both pauses and resumes. The icon shows the action the next press will
            // take.
            case R.id.btnResumePlayBack:
                if (isPlaybackPause) {
                    imageResumePlayBack.setImageResource(R.drawable.play_back_pause);
                    canvasView.resumePlaybackAnimation();
                    isPlaybackPause = false;
                } else {
                    imageResumePlayBack.setImageResource(R.drawable.play_back_play);
                    canvasView.pausePlaybackAnimation();
                    isPlaybackPause = true;
                }
                break;
            // Stop hides the controls and ends the animation. Playback that reaches 100 hides them
            // through the progress listener instead.
            case R.id.btnStopPlayBack:
                showPlaybackViews(false);
                canvasView.stopPlaybackAnimation();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the export flow for the current artwork with its contents, the saved bitmap and the
     * canvas's colored percentage. The continue callback does nothing.
     */
    private void openExportDialog(Bitmap bitmap) {

        // The 4 matches the value used for the export dialog constructor and the crash record.
        exportDialog.showDialogColoringDesk(this.saveArt, this.savedContents, bitmap, true, 4
                , this.canvasView.getColoredPercentage(), true, new NewExportDialog.ContinueListener() {
                    @Override
                    public void continueClick() {


                    }
                });

    }

    /**
     * True while playback is paused, so the next press of the resume button resumes it.
     */
    private boolean isPlaybackPause = false;

    /**
     * Switches the screen between playback and editing. During playback the progress bar, playback
     * panel and disableViewLayout are shown, the category and start buttons are hidden, and the
     * toolbar and palettes are dimmed to 0.6. The false branch restores all of these.
     */
    private void showPlaybackViews(boolean showPlayback) {

        if (showPlayback) {
            playBackProgressBar.setVisibility(View.VISIBLE);
            playBackBtnContainer.setVisibility(View.VISIBLE);
            disableViewLayout.setVisibility(View.VISIBLE);
            btnColorCategory.setVisibility(View.GONE);
            btnStartPlayBack.setVisibility(View.GONE);
            topContainer.setAlpha(0.6f);
            colorPaletteContainer.setAlpha(0.6f);
            colorCategoryContainer.setAlpha(0.6f);
        } else {
            playBackProgressBar.setVisibility(View.GONE);
            playBackBtnContainer.setVisibility(View.GONE);
            disableViewLayout.setVisibility(View.GONE);
            btnColorCategory.setVisibility(View.VISIBLE);
            btnStartPlayBack.setVisibility(View.VISIBLE);
            topContainer.setAlpha(1f);
            colorPaletteContainer.setAlpha(1f);
            colorCategoryContainer.setAlpha(1f);
        }
    }


    /**
     * Guards Save and Back against repeat presses. It is cleared only when the export dialog is
     * dismissed.
     */
    private boolean isBtnClicked = false;

    /**
     * Receives a broadcast whose argument is an Intent carrying "isSubscribed".
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        Intent intent = (Intent) arg;
        // A missing extra counts as subscribed. refreshWithSubscription then replaces the value
        // with the one stored in SharedPref.
        isSubscribed = intent.getBooleanExtra("isSubscribed", true);
        refreshWithSubscription();
    }


    /**
     * Reads the status from SharedPref, so every caller must store it there first. It then pushes
     * the status to the export dialog and the palette adapter, and closes the subscription dialog
     * once subscribed. Null checks cover calls that arrive before initDialogs or initLayouts have
     * run.
     */
    private void refreshWithSubscription() {
        // SharedPref is the source of truth here, not the field.
        isSubscribed = SharedPref.getInstance(ColoringActivityTab.this).getSubscriptionStatus();
        System.out.println("COLORING_ACTIVITY   subscription    " + isSubscribed);
        if (exportDialog != null)
            exportDialog.setIsSubscribed(isSubscribed);
        if (colorPaletteAdapter != null) {
            colorPaletteAdapter.setIsSubscribed(isSubscribed);
            colorPaletteAdapter.notifyDataSetChanged();
        }
        if (isSubscribed) {
            if (subscriptionDialog != null)
                subscriptionDialog.dismissDialog();
        }

    }


    /**
     * Handles the storage permission result for request code 123. When WRITE_EXTERNAL_STORAGE is
     * granted, full screen is restored and, 500 ms later, the artwork is saved, written to the
     * gallery and confirmed with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Full screen is requested again after the permission dialog.
                    enableFullScreen();
                    // The Handler is created on the UI thread, where this callback runs, so the
                    // delayed save has UI thread access to the canvas.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveColoring(false);
                            saveDrawingIntoGallery(canvasView.getDrawingCache());
                            showSavedToast(isLandscape);
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Marks the user subscribed as soon as any product in Constants.SUBSCRIPTION_PRODUCT grants
     * the service, and stops there. Each product checked before it stores false and refreshes the
     * screen. Example with products A and B: A fails, so false is stored; B passes, so true is
     * stored and the loop ends.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult purchasesResult) {
        for (String idProduct :
                Constants.SUBSCRIPTION_PRODUCT) {
            // The first product that passes ends the loop with true stored. If none passes, the
            // last stored value is false.
            if (SubscriptionUtils.shouldOfferService(purchasesResult, idProduct)) {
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
     * Another subscription source. Like the others, it stores the status before refreshing the
     * screen.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean status) {
        isSubscribed = status;
        SharedPref.getInstance(ColoringActivityTab.this).setSubscriptionStatus(status);
        refreshWithSubscription();
    }


    /**
     * Artwork record looked up in onCreate. Every save writes through it.
     */
    private SaveArt saveArt;
    private SavedColoringModel savedColoringModel;
    private SubscriptionDialog subscriptionDialog;
    private NewExportDialog exportDialog;
    private SubscriptionManager subscriptionManager;
    private CustomAlertDialog alertDialog;


    @Override
    public void showProducts(List<ProductInfo> productList) {

    }

    private void initIAP() {
    }

    /**
     * Called on the UI thread 2 seconds after the temporary image save completes, once the overlay
     * has been hidden.
     */
    public interface SaveToLocalListener {
        void onSaveFinish();
    }
}
