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
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;

/**
 * One object receives the screen's long clicks, engine notifications, layer images, purchase
 * events and double taps.
 */
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {


    /**
     * Toolbar buttons bound by ButterKnife. setSelectedBrush calls select() on the one that
     * matches the stored tool index, and the ruler is toggled with select and deselect.
     */
    @BindView(R.id.penBrush)
    HorizontalPopFrameLayout penBrush;
    @BindView(R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(R.id.chalkBrush)
    HorizontalPopFrameLayout chalkBrush;
    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(R.id.fillBrush)
    HorizontalPopFrameLayout fillBrush;
    @BindView(R.id.progressiveBrush)
    HorizontalPopFrameLayout progressiveBrush;
    @BindView(R.id.sprayBrush)
    HorizontalPopFrameLayout sprayBrush;
    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(R.id.ruler)
    HorizontalPopFrameLayout ruler;
    @BindView(R.id.smudgeBrush)
    HorizontalPopFrameLayout smudgeBrush;
    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    @BindView(R.id.progressViewFilling)
    FrameLayout progressViewFilling;

    private DDDrawingTools ddDrawingTools;
    /**
     * When true, undo and redo also show or hide the redo button.
     */
    boolean isTab;
    LayerManager layerManager;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    private SaveArt saveArt;
    /**
     * Position in layerManager's list of the selected layer, which can be a text or image layer.
     * selectedDrawingLayerIndex only follows it when a drawing layer is chosen.
     */
    int selectedLayerIndex;
    private SubscriptionManager subscriptionManager;
    private TextLayerDialog textLayerDialog;

    /**
     * Milliseconds initTool waits before it applies the stored brush to the engine and hides the
     * progress overlay. The overlay covers the canvas for this whole span.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5000;

    /**
     * Engine brush code set in setSelectedBrushType. It is separate from selectedBrush, which is
     * the toolbar index: toolbar index 1 gives brushType 2.
     */
    private int brushType = 0;
    private int selectedBrush = 0;

    private boolean isMoreOptionShow = false;

    /**
     * Fill colour of the seek bar thumb built by seekBarThumb.
     */
    private int deskColor = Color.parseColor("#87BD47");

    /**
     * Set in onPause, so onResume restarts the ready callback only after a real pause, not on the
     * first resume.
     */
    private boolean onPause = false;

    private int selectedDrawingLayerIndex = 0;

    private Handler handler = new Handler();

    private boolean isRulerEnable = false;

    private boolean isFillBucketSelect = false;
    private boolean isSmudgeSelect = false;

    /**
     * Number of the next saved layer file that addExistingLayers looks for. It goes up by one per
     * restored layer, so files must be numbered without gaps from 0. With layer0 and layer2 but no
     * layer1, only layer0 is restored.
     */
    private int oldArtworkLayerID = 0;

    /**
     * Separate from handler so removeCallbacks can cancel a pending thumbnail refresh without
     * cancelling undoRedo posts.
     */
    private Handler refreshLayerThumbsHandler = new Handler();

    private boolean isImportPhoto = false;

    /**
     * Posted on handler 100 ms after each undo or redo.
     */
    Runnable undoRedo;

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
                        setLayerOpacity(layerOptionsModel.getLayerID(), layerOptionsModel.getLayerOpacity());
                        setLayerVisibility(layerOptionsModel.getLayerID(), layerOptionsModel.isLayerVisible());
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

}
