/*
 * Drives the doodle desk screen that sits around the drawing canvas. Canvas-change codes from the
 * editor decide when to refresh a layer thumbnail, save JSON in the background, show the fill
 * progress dialog, or slide the toolbars away and back. Toolbar and panel visibility lives in
 * boolean flags that the show and hide methods both read and update, so every slide animation has
 * to go through them to keep the flags and the screen in step. Zoom and pan matrices are copied
 * onto the sticker and text overlays, and the upload callbacks close the progress HUD and finish
 * the activity.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEChangeListener;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.texttoollayer.TextLayer;
import java.util.Calendar;

/**
 * Doodle desk screen: shows and hides the toolbars and option bars,
 * reacts to canvas changes and zoom/pan, and handles the artwork upload callbacks.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    private RedoDialog redoDialog;
    private ProgressHudDialog progressHudDialog;

    private SaveArt saveArt;
    /**
     * Layer that the visibility check, the thumbnail refresh and the delayed visibility restore in
     * onCanvasChange all act on; the restore is skipped while it is negative.
     */
    int selectedLayerIndex;

    private boolean isLandscape = true;

    private int windowWidth, windowHeight;
    /**
     * Tint for an active toolbar icon; closing a panel tints its icon back to actionBarIconColor.
     */
    private int deskColor = Color.parseColor("#E965A1");

    private boolean isFillBucketSelect = false;
    private boolean isBrushOptionClose = true;
    private boolean isLayerOptionClose = true;
    private boolean isFullScreen = false;
    private boolean isMoreOptionShow = false;

    private boolean isBarsShowing = true;
    /**
     * Set by canvas code 3 and cleared by code 2; the delayed hide and fill-dialog runnables check
     * it, so a zoom that starts within their 100 ms wait cancels them.
     */
    private boolean isZooming = false;
    /**
     * Kept as one field so that a pending delayed showBars can be cancelled with
     * removeCallbacksAndMessages(null); every other delay in this class posts to a new Handler and
     * cannot be cancelled.
     */
    private Handler barDelayHandler = new Handler();
    private boolean isNewArtwork = true;
    /**
     * -1 means no request; while it is set, the next thumbnail refresh targets this layer instead
     * of the selected one and then resets it to -1.
     */
    private int requestedLayerForClear = -1;
    /**
     * Becomes true on the first canvas change and is never reset in this code; it is passed to the
     * redo dialog and gates the delayed visibility restore.
     */
    private boolean isDrawnOnce = false;
    @BindView(R.id.topActionBar)
    CardView topActionBar;

    @BindView(R.id.baContainer)
    RelativeLayout baContainer;

    @BindView(R.id.colorPaletteContainer)
    LinearLayout colorPaletteContainer;

    @BindView(R.id.layerContainer)
    LinearLayout layerContainer;

    @BindView(R.id.topActionBarPhone)
    LinearLayout topActionBarPhone;

    @BindView(R.id.brushContainerBG)
    LinearLayout brushContainerBG;

    @BindView(R.id.brushContainerBGParentPhone)
    RelativeLayout brushContainerBGParentPhone;

    @BindView(R.id.imUndo)
    ImageView imUndo;

    @BindView(R.id.imLayers)
    ImageView imLayers;

    @BindView(R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;

    @BindView(R.id.imMore)
    ImageView imMore;

    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;

    @BindView(R.id.stickerLayer)
    StickerLayer stickerLayer;

    @BindView(R.id.textLayer)
    TextLayer textLayer;

    /**
     * Runs on the UI thread after every canvas change on a visible layer.
     */
    Runnable undoRedo;
    ConfirmDialog confirmDialog;

    /**
     * Chooses the tablet or phone layout in every show and hide method, because the two layouts
     * use different views and slide directions.
     */
    boolean isTab = false;

    LayerManager layerManager;

    @Override
    public void onCanvasChange(int i) {
        isDrawnOnce = true;
        // A change on a hidden layer only asks the user to make the layer visible; the thumbnail
        // refresh, JSON save, bar handling and undoRedo in the else branch are all skipped for
        // that change.
        if (!layerManager.getLayerVisibility(selectedLayerIndex)) {
            runOnUiThread(() -> confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE), getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE), getString(R.string.OK_TEXT), getString(R.string.CANCEL_TEXT),
                    isLandscape, new ADEChangeListener() {
                        @Override
                        public void onTrue() {
                            // Confirming makes the layer visible and then refreshes the thumbnail,
                            // taking the pending clear request first if there is one. Cancelling
                            // does nothing.
                            editorView.setLayerVisibility(selectedLayerIndex, true);
                            if (requestedLayerForClear != -1) {
                                refreshLayerThumb(requestedLayerForClear);
                                requestedLayerForClear = -1;
                            } else {
                                refreshLayerThumb(selectedLayerIndex);
                            }
                        }

                        @Override
                        public void onFalse() {

                        }
                    }));
        } else {
            // Code 2 ends an action: the thumbnail is refreshed at once, and the JSON save goes to
            // AsyncTask's background executor so the UI thread is not blocked.
            if (i == 2) {
                if (requestedLayerForClear != -1) {
                    refreshLayerThumb(requestedLayerForClear);
                    requestedLayerForClear = -1;
                } else {
                    refreshLayerThumb(selectedLayerIndex);
                }
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {

                        saveJSON();
                    }
                });

            }


            // While the fill bucket is selected the codes drive the progress dialog and never the
            // bars: code 0 shows it after 100 ms unless a zoom began in between, and code 2 hides
            // it after 100 ms.
            if (isFillBucketSelect) {
                if (i == 0) {
                    runOnUiThread(() -> new Handler().postDelayed(() -> {
                        if (!isZooming)
                            showFillingProgressDialog();
                    }, 100));

                } else if (i == 2) {

                    runOnUiThread(() -> new Handler().postDelayed(() -> hideFillingProgressDialog(), 100));

                    isZooming = false;
                } else if (i == 3) {
                    isZooming = true;
                }
            } else {
                if (i == 0) {

                    // The start time is recorded only outside full screen, and code 2 reads it to
                    // work out how long to wait before the bars return.
                    if (!isFullScreen) {
                        startCanvasClickTime = Calendar.getInstance().getTimeInMillis();
                        if (isBarsShowing) {
                            runOnUiThread(() -> new Handler().postDelayed(() -> {
                                if (!isZooming) {
                                    hideBars(false);

                                }
                            }, 100));

                        }
                    }

                } else if (i == 3) {
                    // A zoom brings the bars back at once, and isZooming stops the pending hide
                    // from code 0 from running.
                    if (!isFullScreen) {
                        isZooming = true;
                        runOnUiThread(() -> showBars(false));
                    }

                } else if (i == 2) {
                    // For example, if code 2 arrives 800 ms after code 0, delayShowBars gets 2000
                    // - 800 = 1200 ms. Any earlier pending show is removed first, so only one is
                    // ever queued.
                    runOnUiThread(() -> new Handler().postDelayed(() -> {

                        if (!isBarsShowing && !isFullScreen) {
                            // show at once if the touch lasted over 2 s, otherwise wait out the rest
                            if (2000L < Calendar.getInstance().getTimeInMillis() - startCanvasClickTime) {
                                runOnUiThread(() -> showBars(false));
                            } else {
                                barDelayHandler.removeCallbacksAndMessages(null);

                                delayShowBars(2000L - (Calendar.getInstance().getTimeInMillis() - startCanvasClickTime));
                            }
                        }
                    }, 100));

                    isZooming = false;
                }
            }
            // Runs only in the visible-layer branch.
            runOnUiThread(undoRedo);
        }
        // Runs 150 ms after every change, in both branches, and copies layerManager's visibility
        // for the selected layer onto editorView so the two agree again.
        runOnUiThread(() -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDrawnOnce && editorView != null && selectedLayerIndex >= 0) {
                    editorView.setLayerVisibility(selectedLayerIndex, layerManager.getLayerVisibility(selectedLayerIndex));
                }
            }
        }, 150));

    }

    private void delayShowBars(long delayTime) {
        // Posting through barDelayHandler is what lets onCanvasChange cancel this show later.
        runOnUiThread(() -> barDelayHandler.postDelayed(() -> showBars(false), delayTime));
    }

    /**
     * Does nothing unless auto-hide is enabled in settings or the call is immediate. isBarsShowing
     * is set false even when nothing slides, for example in full screen.
     */
    private void hideBars(boolean immediate) {
        if (SharedPref.getInstance(this).getHasEnableSettingsAutoHideUI() || immediate) {
            if (isBarsShowing && !isFullScreen) {
                if (isTab) {//tablet
                    topActionBar.startAnimation(SlidingOption.bottomToTopAnimation(topActionBar));
                    brushContainerBG.startAnimation(SlidingOption.rightToLeftAnimation(brushContainerBG));
                    // On a tablet an open option panel slides away with the bars only when exactly
                    // one of the brush and layer panels is open.
                    if (!isBrushOptionClose && isLayerOptionClose) {
                        baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
                    } else if (!isLayerOptionClose && isBrushOptionClose)
                    {
                        layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
                    }
                    colorPaletteContainer.startAnimation(SlidingOption.topToBottomAnimationBottom(colorPaletteContainer));
                } else {//phone
                    topActionBarPhone.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarPhone));
                    brushContainerBGParentPhone.startAnimation(SlidingOption.leftToRightAnimationRight(brushContainerBGParentPhone));
                    if (!isBrushOptionClose) baContainer.startAnimation(SlidingOption.bottomToTopAnimation(baContainer));
                    // On a phone an open layer panel is closed for good, with its flag and icon
                    // tint reset, while the brush panel keeps its open flag so showBars slides it
                    // back.
                    if (!isLayerOptionClose) {
                        imLayers.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                        layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
                        isLayerOptionClose = true;
                    }
                    colorPaletteContainer.startAnimation(SlidingOption.topToBottomAnimationBottom(colorPaletteContainer));
                }
            }
            isBarsShowing = false;
        }

    }


    /**
     * Mirrors hideBars under the same setting gate. On a phone it never brings back the layer
     * panel, because hideBars has already marked that panel closed.
     */
    private void showBars(boolean immediate) {
        if (SharedPref.getInstance(this).getHasEnableSettingsAutoHideUI() || immediate) {
            if (!isBarsShowing && !isFullScreen) {
                if (isTab) {
                    topActionBar.startAnimation(SlidingOption.topToBottomAnimation(topActionBar));
                    brushContainerBG.startAnimation(SlidingOption.leftToRightAnimation(brushContainerBG));
                    if (!isBrushOptionClose && isLayerOptionClose) {
                        baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
                    } else if (!isLayerOptionClose && isBrushOptionClose) {
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
                    }
                    colorPaletteContainer.startAnimation(SlidingOption.bottomToTopAnimationBottom(colorPaletteContainer));
                } else {
                    topActionBarPhone.startAnimation(SlidingOption.leftToRightAnimation(topActionBarPhone));
                    brushContainerBGParentPhone.startAnimation(SlidingOption.rightToLeftAnimationRight(brushContainerBGParentPhone));
                    if (!isBrushOptionClose) baContainer.startAnimation(SlidingOption.topToBottomAnimation(baContainer));
                    colorPaletteContainer.startAnimation(SlidingOption.bottomToTopAnimationBottom(colorPaletteContainer));
                }



            }
            isBarsShowing = true;
        }

    }

    private void hideBrushAdjustmentBar() {
        imBrushAdjustments.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        // Both branches run the same animation.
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
        if (isTab) {
            layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
        } else {
            // On a phone the brush container and the layer panel share space: hiding layers slides
            // the brush container back in, and showing layers slides it out.
            brushContainerBGParentPhone.startAnimation(SlidingOption.rightToLeftAnimationRight(brushContainerBGParentPhone));
            layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer));
        }
        isLayerOptionClose = true;
    }

    private void showLayerAdjustmentBar() {
        imLayers.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        if (isTab) {
            layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
        } else {
            brushContainerBGParentPhone.startAnimation(SlidingOption.leftToRightAnimationRight(brushContainerBGParentPhone));
            layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer));
        }
        isLayerOptionClose = false;
    }

    private long startCanvasClickTime;

    private float scaleFactor = 1f;



    @Override
    public void onCanvasZoomPan(float[] matrixValues, int msg) {
        // Index 2 is used as the scale and indices 0 and 1 as the x and y translation, so both
        // overlays track the canvas transform.
        stickerLayer.setScaleX(matrixValues[2]);
        stickerLayer.setScaleY(matrixValues[2]);
        stickerLayer.setTranslationX(matrixValues[0]);
        stickerLayer.setTranslationY(matrixValues[1]);
        textLayer.setScaleX(matrixValues[2]);
        textLayer.setScaleY(matrixValues[2]);
        textLayer.setTranslationX(matrixValues[0]);
        textLayer.setTranslationY(matrixValues[1]);

        // Scale 2 gives 2 * 11 / 16 = 1.375. Any canvas scale below 16/11 (about 1.45) would give
        // less than 1, so it is clamped to 1; at scale 1 the raw 0.6875 becomes 1.
        scaleFactor = (matrixValues[2] * 11 / 16);
        if (scaleFactor < 1) scaleFactor = 1;
        stickerLayer.setStickerScaleFactor(scaleFactor);
        textLayer.setTextScaleFactor(scaleFactor);
    }

    @Override
    public void onCanvasExit() {
        // Layer opacity is set before the finish is posted, and the isDestroyed check keeps finish
        // from running on an activity that is already destroyed.
        setLayerOpacity(0, 100);
        runOnUiThread(()->{
            if(!isDestroyed()) finish();
        });
    }

    /**
     * With no network only a warning is shown. Otherwise the syncing HUD opens and the inherited
     * overload starts the upload, whose result arrives in onArtworkUploadSuccess or
     * onArtworkUploadFailed.
     */
    private void uploadArtworkIntoHuaweiCloud() {

        if (!NetworkConnectivity.isNetworkAvailable(this)) {
            NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
        } else {

            showProgressHudDialog(getResources().getString(R.string.SYNCING));

            uploadArtworkIntoHuaweiCloud(saveArt, windowWidth, windowHeight, isTab);

        }

    }

    private void showProgressHudDialog(String title) {
        // Does nothing while progressHudDialog is null; the same guard applies when hiding.
        if (progressHudDialog != null) progressHudDialog.showDialog(isLandscape, title);
    }

    private void hideProgressHudDialog(boolean isSuccess) {
        if (progressHudDialog != null) progressHudDialog.dismissDialog(isSuccess);
    }

    @Override
    public void onArtworkUploadSuccess() {
        // The dialog and the finish run on the UI thread whatever thread reports the result.
        // Success closes the HUD with true and finishes with a result.
        runOnUiThread(() -> {
            hideProgressHudDialog(true);


                finishWithResult();
        });
    }

    @Override
    public void onArtworkUploadFailed() {
        // Failure closes the HUD with false and finishes without a result.
        runOnUiThread(() -> {
            hideProgressHudDialog(false);

            finish();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both gained and lost.
        ADEView.lockColorChange(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.btnUndo) {
            // If the more menu is open, a long press on undo only closes it and untints its icon;
            // another long press is needed to open the redo dialog.
            if (isMoreOptionShow) {
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));

                imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;
            } else {
                // The undo icon is tinted before the redo dialog opens, and the dialog receives
                // isDrawnOnce and isNewArtwork.
                imUndo.setColorFilter(deskColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                redoDialog.showDialog(view, isDrawnOnce, isNewArtwork, isLandscape);
            }
        }
        // Returning false leaves the long click unconsumed for every view.
        return false;
    }
}
