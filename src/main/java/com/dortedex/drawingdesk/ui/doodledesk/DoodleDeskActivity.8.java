/*
 * Connects a drawing-engine canvas to the doodle screen's toolbar: brush buttons, colour swatches,
 * size and opacity bars, undo and redo, layers and progress overlays. A stored brush ID drives
 * both which toolbar button is highlighted and which engine brush type is set. The current colour,
 * size and opacity are mirrored into a preview image. A full-screen overlay stays up while the
 * engine is busy. initTool, onPause and the layer calls show it, and the delayed init step,
 * onCanvasReady or hideProgressDialog remove it. Undo and redo post delayed refreshes through two
 * handlers so that repeated taps collapse into one refresh of layer thumbnails.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;

/**
 * Acts as its own listener for the undo button's long click, engine canvas and image
 * notifications, double taps on the pop layouts, and purchase updates.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier,
        ADEImageNotifier, DoubleTapListener, IAPListener {

    @BindView(R.id.imBrushSizeIcon)
    ImageView imBrushSizeIcon;
    @BindView(R.id.imBrushOpacityIcon)
    ImageView imBrushOpacityIcon;
    @BindView(R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;
    @BindView(R.id.seekBarOpacity)
    AppCompatSeekBar seekBarOpacity;
    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.imCPPlus)
    ImageView imCPPlus;
    @BindView(R.id.imColorPicker)
    ImageView imColorPicker;
    @BindView(R.id.progressView)
    FrameLayout progressView;
    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;
    @BindView(R.id.imBrushOption)
    ImageView imBrushOption;
    @BindView(R.id.imSeekSize)
    ImageView imSeekSize;
    @BindView(R.id.imSeekOpacity)
    ImageView imSeekOpacity;
    @BindView(R.id.progressViewFilling)
    FrameLayout progressViewFilling;

    private DDDrawingTools ddDrawingTools;
    boolean isTab;

    /**
     * Milliseconds initTool waits before applying the brush type and hiding the overlay.
     */
    private long ENGINE_TOOL_INIT_DELAY = 5000;

    private DDBrushOptionsModel ddBrushOptionsModel;
    private DoodleCPRecyclerAdapter doodleCPRecyclerAdapter;
    /**
     * Passed to the swatch adapter with every selection change.
     */
    private boolean isLandscape = true;

    private Handler handler = new Handler();
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    /**
     * Set in onPause and never cleared in the code here; onResume restarts the ready callback only
     * when it is true.
     */
    private boolean onPause = false;

    /**
     * Brush ID as stored in SharedPref; the same ID is the key for both setSelectedBrush and
     * setSelectedBrushType.
     */
    private int selectedBrush = 0;
    /**
     * Engine brush type code last sent through setBrushType, mapped from the brush ID.
     */
    private int brushType = 0;
    /**
     * Set when brush ID 11 is chosen; nothing in the code here sets it back to false.
     */
    private boolean isFillBucketSelect = false;
    /**
     * True while the top "more" card is open; setUndo slides it closed and clears this.
     */
    private boolean isMoreOptionShow = false;

    LayerManager layerManager;

    /**
     * Starts as deskColor and is replaced by any engine colour that is not in the swatch list.
     */
    private int cpSelectedColor = deskColor;

    /**
     * Separate from handler so a pending thumbnail refresh can be cancelled without touching the
     * undo/redo refresh.
     */
    private Handler refreshLayerThumbsHandler = new Handler();
    private boolean isImportPhoto = false;
    private SubscriptionManager subscriptionManager;
    private TextLayerDialog textLayerDialog;
    Runnable undoRedo;

    /**
     * Tints the preview with the engine colour, then decides between palette and custom colour. If
     * the colour is in the swatch list, its index is highlighted and the plus icon shown. For
     * example, with swatches [red, blue] and engine blue, index 1 is highlighted. Otherwise the
     * colour is kept as the custom swatch, every swatch is unselected with -1, and the tick icon
     * is shown. Any open palette dialog is given the model's brush colour, not the argument.
     */
    private void checkSelectedColorBox(int getEngineColor) {

        imBrushOption.setColorFilter(getEngineColor, PorterDuff.Mode.SRC_ATOP);
        if (getCPArrayList().contains(getEngineColor)) {

            int iCurrentSelectedIndex = getCPArrayList().indexOf(getEngineColor);
            doodleCPRecyclerAdapter.setCurrentSelectedColor(iCurrentSelectedIndex, isLandscape);
            imCPPlus.setImageResource(R.drawable.dd_doodle_cp_plus);
        } else {

            System.out.println("ColorListColor     " + cpSelectedColor);

                cpSelectedColor = getEngineColor;
                imColorPicker.setImageDrawable(new ColorDrawable(getEngineColor));
                doodleCPRecyclerAdapter.setCurrentSelectedColor(-1, isLandscape);
                imCPPlus.setImageResource(R.drawable.dd_doodle_cp_tik);

                if (colorPaletteTabDialog != null)
                    colorPaletteTabDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());

                if (colorPalettePhoneDialog != null)
                    colorPalettePhoneDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());
        }
    }

    /**
     * Maps a 0–100 bar value linearly onto the model's preview width range. With min 10, max 110
     * and value 50, the width is 100 * 0.5 + 10 = 60. Only the width changes, and requestLayout is
     * what makes the new layout params take effect.
     */
    private void changeBrushPreviewSize(double seekBarValue) {
        int updatedSizePreview = (int) ((ddBrushOptionsModel.getMaxPreviewSize() - ddBrushOptionsModel.getMinPreviewSize())
                * (seekBarValue / 100) + ddBrushOptionsModel.getMinPreviewSize());
        imBrushOption.getLayoutParams().width = updatedSizePreview;
        imBrushOption.requestLayout();
    }

    /**
     * Same linear mapping onto the alpha range, using the model passed in rather than the field.
     * With min 0.2, max 1.0 and value 25, alpha is 0.8 * 0.25 + 0.2 = 0.4.
     */
    private void changeBrushPreviewOpacity(float seekBarValue, DDBrushOptionsModel ddBrushOptionsModel) {

        float transparency = (float) ((ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue())
                * (seekBarValue / 100) + ddBrushOptionsModel.getOpacityMinimumValue());
        imBrushOption.setAlpha(transparency);
    }

    /**
     * Enables or disables the size bar and tints both of its icons with the matching colour, so
     * the icons always show the bar's state.
     */
    private void setSizeSeekBarEnable(boolean status) {
        if (status) {
            seekBarSize.setEnabled(true);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);

        } else {
            seekBarSize.setEnabled(false);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Opacity counterpart of setSizeSeekBarEnable, with the same pairing of bar state and icon
     * tint.
     */
    private void setOpacitySeekBarEnable(boolean status) {
        if (status) {
            seekBarOpacity.setEnabled(true);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            seekBarOpacity.setEnabled(false);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }


    private void initTool() {

        // Reads the stored brush ID; the engine brush options are set at once, while the button
        // highlight follows 500 ms later.
        selectedBrush = SharedPref.getInstance(this).getSelectedBrushID(4, 3);

        //Set Tool Option Start
        new Handler().postDelayed(() -> setSelectedBrush(selectedBrush), 500);
        //Set Tool Option End

        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
        // The overlay covers the wait until the delayed step below finishes or onCanvasReady hides
        // it.
        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exceptions are only printed; the steps after the failing one in this block,
                // including hiding the overlay, do not run.
                try {
                    enableParticles(false);
                    setSelectedBrushType(selectedBrush);
                    // Tool tips are shown only while the first-visit flag in SharedPref is set.
                    if (SharedPref.getInstance(DoodleDeskActivity.this).getIsFirstTimeInDoodleDesk()) {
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
     * Highlights the toolbar button for a brush ID; for example 10 selects the eraser. IDs with no
     * case, such as 0, 2, 5, 7, 9 or 12, leave the selection unchanged.
     */
    public void setSelectedBrush(int brushType) {
        //set selected brush
        switch (brushType) {
            case 4:
                pencilBrush.select();
                break;
            case 10:
                eraser.select();
                break;
            case 6:
                watercolorBrush.select();
                break;
            case 8:
                inkPenBrush.select();
                break;
            case 1:
                highlighterBrush.select();
                break;
            case 3:
                neonBrush.select();
                break;
            case 13:
                angledHighlighterBrush.select();
                break;
            case 11:
                fillBucket.select();
                break;
        }
    }

    /**
     * Translates a brush ID into an engine brush type code, keeps the brushType field equal to
     * what is sent, then refreshes the adjustment options. For example ID 4 sends type 5. ID 11
     * takes the fill bucket path instead and leaves brushType untouched. IDs with no case do
     * nothing at all.
     */
    public void setSelectedBrushType(int brushId) {
        //set selected brush type Start
        switch (brushId) {

            case 0:
                brushType = 0;
                setBrushType(0);
                setBrushAdjustmentOptions();
                break;
            case 1:
                brushType = 2;
                setBrushType(2);
                setBrushAdjustmentOptions();
                break;
            case 2:
                brushType = 17;
                setBrushType(17);
                setBrushAdjustmentOptions();
                break;
            case 3:
                brushType = 8;
                setBrushType(8);
                setBrushAdjustmentOptions();
                break;
            case 4:
                brushType = 5;
                setBrushType(5);
                setBrushAdjustmentOptions();
                break;
            case 5:
                brushType = 7;
                setBrushType(7);
                setBrushAdjustmentOptions();
                break;
            case 6:
                brushType = 3;
                setBrushType(3);
                setBrushAdjustmentOptions();
                break;
            case 7:
                brushType = 15;
                setBrushType(15);
                setBrushAdjustmentOptions();
                break;
            case 8:
                brushType = 1;
                setBrushType(1);
                setBrushAdjustmentOptions();
                break;
            case 9:
                brushType = 9;
                setBrushType(9);
                setBrushAdjustmentOptions();
                break;
            case 10:
                brushType = 4;
                setBrushType(4);
                setBrushAdjustmentOptions();
                break;
            case 11:
                isFillBucketSelect = true;
                selectFillBucket(3);
                setBrushAdjustmentOptions();
                break;
            case 13:
                brushType = 6;
                setBrushType(6);
                setBrushAdjustmentOptions();
                break;
        }
        //set selected brush type End
    }

    /**
     * Only the undo button gets a long-click listener, and it goes to this activity.
     */
    private void setLongClickListener() {
        btnUndo.setOnLongClickListener(this);
    }

    /**
     * Does nothing if the overlay view is null.
     */
    private void showProgressDialog() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * stopReadyCallback runs on every call, even when the overlay was already hidden.
     */
    private void hideProgressDialog() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        stopReadyCallback();
    }

    /**
     * A separate overlay from progressView, so fill progress can be shown and hidden on its own.
     */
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
     * Closes the more menu first, then cancels any pending thumbnail refresh before undoing.
     * Because of that cancel, rapid taps produce one thumbnail refresh 500 ms after the last tap,
     * while the undo/redo refresh runs 100 ms after each one. On tablets the redo button is shown,
     * since an undo leaves something to redo.
     */
    private void setUndo(View v) {
        if (isMoreOptionShow) {
            topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = false;
        }
        refreshLayerThumbsHandler.removeCallbacks(refreshLayerTask);
        setUndoMethod();
        handler.postDelayed(undoRedo, 100);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);
        if (isTab) {
            btnRedo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same refresh scheduling as setUndo. On tablets, whether redo stays visible is decided 200 ms
     * after the redo call rather than right away.
     */
    private void setRedo() {
        refreshLayerThumbsHandler.removeCallbacks(refreshLayerTask);
        setRedoMethod();
        handler.postDelayed(undoRedo, 100);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);
        if (isTab) {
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
     * Shows the overlay before asking the engine to switch layers; it stays up until
     * hideProgressDialog runs.
     */
    private void setActiveLayer(int layerIndex) {
        showProgressDialog();
        setActiveLayerMethod(layerIndex);
    }

    /**
     * Shows the overlay before the engine inserts a layer at the given position.
     */
    private void addNewLayer(int addNewLayerPosition) {
        showProgressDialog();
        addNewLayerMethod(addNewLayerPosition);
    }

    /**
     * Undo and clear are drawn at full alpha when an undo is possible, otherwise dimmed to 0.4.
     * Clear stays at full alpha after a photo import even with nothing to undo.
     */
    private void canUndoRedo() {

        if (canUndoMethod()) {

            imUndo.setAlpha(1f);
            imClearCanvas.setAlpha(1f);
        } else {
            imUndo.setAlpha(0.4f);
            imClearCanvas.setAlpha(0.4f);
            if (isImportPhoto) {
                imClearCanvas.setAlpha(1f);
            }

        }
    }


    /**
     * Hands the export request and its value to ADEView for this activity.
     */
    private void export(int val) {
        ADEView.export(this,val);
    }

    // refresh layer thumbnail
    private void refreshLayerThumb(int _layerIndex) {
        // Only drawing layers are refreshed, and the engine gets the model's engine layer index,
        // not the list position.
        LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(_layerIndex);
        if (layerOptionsModel.isDrawingLayer()) {
            ADEView.refreshLayerThumb(this,layerOptionsModel.getEngineLayerIndex());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a pause. The stop comes first so that the restart one second later does
        // not overlap a running callback.
        if (onPause) {
            stopReadyCallback();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startReadyCallBack();
                }
            }, 1000);
        }
        // The subscription state is refreshed on every resume once a manager exists.
        if (subscriptionManager != null) {
            subscriptionManager.refreshSubscription(this);
        }
        // Passes the resume on to the text layer dialog while it is showing.
        if (textLayerDialog.isShowing()){
            if (textLayerDialog != null)
                textLayerDialog.getOnResume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the shared stopwatch and, unless the activity is destroyed, puts up the overlay;
        // the overlay stays until the canvas reports ready again.
        super.onPause();
        onPause=true;
        StopWatchTimer.getInstance().pause();
        if (!isDestroyed()) {
            showProgressDialog();
        }
    }

    /**
     * runOnUiThread keeps the view change on the main thread whichever thread delivers the engine
     * callback.
     */
    @Override
    public void onCanvasReady() {
        runOnUiThread(() -> hideProgressDialog());
    }

}
