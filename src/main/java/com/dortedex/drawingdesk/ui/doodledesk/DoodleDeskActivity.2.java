/*
 * Runs the doodle drawing screen, which sets up a layered canvas with brush tools, a sticker
 * overlay and a text overlay, and keeps each overlay in step with a thumbnail copy shown in the
 * layer list. onCreate reads the intent and the saved artwork through initExtraData first, then
 * picks the canvas size, inflates the tablet or phone layout, binds views and runs the init chain.
 * Sticker and text edits are mirrored into stickerLayerThumb and textLayerThumb, and after a short
 * delay the thumb is rendered to a bitmap stored on the matching layer model. Many steps are
 * posted to Handlers with fixed delays so they run after the views and engine have settled.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.dortedex.stickerlayer.StickerFlipControllerListener;
import com.dortedex.stickerlayer.StickerLayer;
import com.dortedex.stickerlayer.StickerLayerListener;
import com.dortedex.stickerlayer.StickerOperationListener;
import com.dortedex.stickerlayer.model.FlipModel;
import com.example.texttoollayer.TextLayer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DoodleDeskActivity extends ADEActivity
        implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    /**
     * Index of the layer the user has picked in the layer list; clicking the sticker overlay
     * resets it to selectedDrawingLayerIndex.
     */
    int selectedLayerIndex;

    boolean isTab;
    LayerManager layerManager;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    DDRememberTools ddRememberTools;
    private DDDrawingTools ddDrawingTools;
    private ResManager resManager;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;

    private int windowWidth;
    private int windowHeight;
    private long startCanvasClickTime;
    /**
     * Delay before tooltips are shown: 5000 ms for a new artwork, lowered to 3000 ms in
     * initExtraData when an existing artwork is opened.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5000L;
    private Point windowSize = new Point();
    private boolean isLandscape = true;
    /**
     * Fallback colour, replaced in onCreate by the colorDoodleDesk resource when that lookup
     * succeeds.
     */
    private int deskColor = Color.parseColor("#E965A1");
    private boolean isBrushOptionClose = true;
    private boolean isLayerOptionClose = true;
    private boolean isNewArtwork = true;
    private boolean isStickerViewEnable = false;
    /**
     * Last drawing (non-sticker) layer selected, so the selection can return there when the
     * sticker overlay is left or emptied.
     */
    private int selectedDrawingLayerIndex = 0;
    private int requestedLayerForClear = -1;
    private long startRotateTime = 0L;
    private boolean isDrawnOnce = false;
    private int oldArtworkLayerID = 0;
    private Handler refreshLayerThumbsHandler = new Handler();
    private int bgLayerOpacityProgress = 100;
    private boolean isImportPhoto = false;

    private boolean isSubscribed = false;

    private SaveArt saveArt;

    /**
     * Posted runnable that re-checks the undo and redo state.
     */
    Runnable undoRedo = () -> canUndoRedo();

    private boolean isSaveAndSync = false;
    private boolean isOPenToolTip = false;
    private int selectedPositionForUserGuide = 0;
    private boolean isShowToolTips = false;
    private boolean isFirstTimeOpen = true;

    private boolean isFromDailyContent = false;
 
    /**
     * Overwritten in initExtraData by the "stickerPackName" extra, which is null when the intent
     * does not carry it.
     */
    private String passedStickerPackName="";


    private boolean isEnableTextTool = false;


    @BindView(com.dortedex.drawingdesk.cn.R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(com.dortedex.drawingdesk.cn.R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;

    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayer)
    StickerLayer stickerLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerThumb)
    StickerLayer stickerLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerVisibilityClickBG)
    FrameLayout textLayerVisibilityClickBG;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerContainer)
    FrameLayout textLayerContainer;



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
            height = windowSize.x;
            width = windowSize.y;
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
     * Canvas size parsed from a backup artwork's CANVAS_SIZE; both stay 0 if the artwork is not a
     * backup or parsing fails.
     */
    private int backupCanvasWidth, backupCanvasHeight;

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


    private boolean isBarsShowing = true;
    /**
     * Holds the pending delayed show of the bars so that a newer touch can cancel it before it
     * runs.
     */
    private Handler barDelayHandler = new Handler();



    private void setStickerLayerListener() {
        stickerLayer.setLayerListener(new StickerLayerListener() {
            @Override
            public void onStickerFlip(boolean b) {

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
            public void onDeleteClick(int i) {
                // Every sticker operation sets isDrawnOnce, which marks the artwork as changed.
                isDrawnOnce = true;
                if (isStickerViewEnable) {
                    // The thumb copy is removed first so that it stays in step with the main
                    // sticker view.
                    stickerLayerThumb.deleteSticker(i);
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
            public void onEdit(int i) {
                isDrawnOnce = true;
                // Mirrors the selected sticker onto the thumb so the thumbnail shows the same
                // sticker being edited.
                stickerLayerThumb.selectSticker(i);
                refreshStickerThumb();
            }

            @Override
            public void onTouch(int i) {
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

    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();
    /**
     * Bitmap added as a new text item by setTextToolBitmap; while it is null, no text is added.
     */
    private Bitmap textItemBitmap;
    private float scaleFactor = 1.0f;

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

}
