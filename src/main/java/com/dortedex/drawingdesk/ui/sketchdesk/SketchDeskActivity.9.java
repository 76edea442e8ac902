/*
 * Hosts a drawing canvas and keeps its floating toolbars, brush-adjustment bar and layer panel in
 * step with the user's strokes. Canvas callbacks arrive through onCanvasChange, which refreshes
 * layer thumbnails, saves the drawing on a background thread after each stroke, and hides the bars
 * while drawing, bringing them back about two seconds after the stroke began. The is*Close and
 * isBarsShowing flags are shared state: hideBars and showBars read them to decide which panels
 * slide, and the per-panel show/hide methods set them. Zoom and pan callbacks mirror the canvas
 * transform onto the text layer, and exit or upload callbacks close the activity.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.example.texttoollayer.TextLayer;
import java.util.Calendar;

public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier,
        ADEImageNotifier, IAPListener, DoubleTapListener {

    @BindView(R.id.baContainer)
    RelativeLayout baContainer;
    @BindView(R.id.brushContainerBG)
    RelativeLayout brushContainerBG;
    /**
     * Asks whether a hidden layer should be made visible when the user draws on it.
     */
    ConfirmDialog confirmDialog;
    @BindView(R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;
    @BindView(R.id.imLayers)
    ImageView imLayers;
    @BindView(R.id.imLetters)
    ImageView imLetters;
    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.imShapes)
    ImageView imShapes;
    boolean isTab;
    private boolean isFullScreen;
    @BindView(R.id.layerContainer)
    LinearLayout layerContainer;
    LayerManager layerManager;
    /**
     * Wall-clock time of the last touch-down, used to keep the bars hidden for at least 2000 ms
     * after a stroke starts.
     */
    private long startCanvasClickTime;
    @BindView(R.id.textLayer)
    TextLayer textLayer;
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.topActionBarPhone)
    LinearLayout topActionBarPhone;
    int selectedLayerIndex;
    private SaveArt saveArt;
    private boolean isLandscape = true;
    private int windowWidth;
    private int windowHeight;
    /**
     * Tint for the brush-adjustment and layers icons while their panel is open; closed icons go
     * back to actionBarIconColor.
     */
    private int deskColor = Color.parseColor("#87BD47");
    private boolean isBrushOptionClose = true;
    private boolean isLayerOptionClose = true;
    private boolean isFillBucketSelect = false;
    /**
     * Cleared by hideBars and set by showBars whenever the auto-hide gate passes, even if no
     * animation ran because of full-screen mode.
     */
    private boolean isBarsShowing = true;
    /**
     * Set by a multi-touch event so the delayed hide or progress dialog queued by the preceding
     * touch-down is skipped; reset on touch-up.
     */
    private boolean isZooming = false;
    /**
     * The only handler that can be cancelled; the other delays use a new Handler each time, so
     * only delayShowBars work can be removed.
     */
    private Handler barDelayHandler = new Handler();
    private ProgressHudDialog progressHudDialog;
    private boolean isDrawnOnce = false;
    /**
     * -1 means no pending request; otherwise the next touch-up refreshes this layer's thumbnail
     * instead of the selected layer's, then resets to -1.
     */
    private int requestedLayerForClear = -1;
    /**
     * Text scale derived from the canvas zoom and never below 1.
     */
    private float scaleFactor = 1;
    Runnable undoRedo;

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
                    isLandscape, new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onOkPressed() {
                            layerManager.setLayerVisibility(selectedLayerIndex, true);
                        }

                        @Override
                        public void onCancelPressed() {
                            layerManager.setLayerVisibility(selectedLayerIndex, false);
                        }
                    }));

        } else {
            if (event == 2) {
                if (requestedLayerForClear != -1) {
                    refreshLayerThumb(requestedLayerForClear);
                    requestedLayerForClear = -1;
                } else {
                    refreshLayerThumb(selectedLayerIndex);
                }

                // save JSON after each stroke
                AsyncTask.execute(new Runnable() {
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
                                // five-hundred-dp dimension and height is the bar's current Y
                                // position, with ten-dp top and left margins.
                                RelativeLayout.LayoutParams barlayparams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.Five_hundred_dp), (int) baContainer.getY());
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
}
