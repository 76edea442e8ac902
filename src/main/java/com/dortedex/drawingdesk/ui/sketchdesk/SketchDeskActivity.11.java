/*
 * Runs the sketch desk drawing screen: it keeps the selected brush's adjustment state and maps the
 * size and opacity seek bars (0 to 100) onto each brush's own value ranges. It also drives a
 * preview thumbnail that shows size and opacity while a bar is dragged. Each call to
 * setBrushAdjustmentOptions reads the brush options from DDDrawingTools and reattaches the
 * seek-bar listeners, which write changes back to the model and to the remembered-tools store. The
 * more-options panel state is shared between the more button and the undo long-press. Three exit
 * paths set an activity result, reset zoom and leave the canvas.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.StartupBrushColors;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.bumptech.glide.Glide;

// Sketch desk screen: view bindings, state fields, the brush size and opacity controls,
// and the flows that return a result when the canvas is left.
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {


    /**
     * Only passed through to the redo dialog on an undo long-press, together with isNewArtwork and
     * isLandscape.
     */
    private boolean isDrawnOnce = false;
    /**
     * Options of the currently selected brush, replaced on every setBrushAdjustmentOptions call;
     * the seek-bar listeners read this field when they fire, so they act on whichever brush was
     * loaded last rather than the one current when they were attached.
     */
    private DDBrushOptionsModel ddBrushOptionsModel;
    /**
     * Either palette dialog may be absent; each receives the brush colour only when it is
     * non-null.
     */
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private DDDrawingTools ddDrawingTools;
    /**
     * Tint applied to the brush preview thumbnail in setBrushAdjustmentOptions.
     */
    private int selectedColor = StartupBrushColors.colorPenBrush;

    /**
     * While true, the brush size is not pushed on load and selectFillBucket is reapplied;
     * deselectSelectedBrush clears it.
     */
    private boolean isFillBucketSelect = false;
    /**
     * While true, setBrushAdjustmentOptions loads no options and only disables both seek bars;
     * deselectSelectedBrush clears it.
     */
    private boolean isSmudgeSelect = false;
    private boolean isNewArtwork = true;

    /**
     * One-shot: the first options load with the remember-tool setting on applies the remembered
     * size and opacity and then clears this flag.
     */
    private boolean isFirstTimeOpen;
    DDRememberTools ddRememberTools;


    /**
     * Opened from the undo long-press, anchored to the pressed view, unless the more panel is
     * open.
     */
    private RedoDialog redoDialog;

    @BindView(R.id.penBrush)
    HorizontalPopFrameLayout penBrush;

    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;

    @BindView(R.id.chalkBrush)
    HorizontalPopFrameLayout chalkBrush;

    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;

    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;

    @BindView(R.id.sprayBrush)
    HorizontalPopFrameLayout sprayBrush;

    @BindView(R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;

    @BindView(R.id.progressiveBrush)
    HorizontalPopFrameLayout progressiveBrush;

    @BindView(R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;

    @BindView(R.id.fillBrush)
    HorizontalPopFrameLayout fillBrush;

    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;

    @BindView(R.id.imUndo)
    ImageView imUndo;

    @BindView(R.id.imMore)
    ImageView imMore;

    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;

    @BindView(R.id.smudgeBrush)
    HorizontalPopFrameLayout smudgeBrush;

    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;

    @BindView(R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;

    @BindView(R.id.seekBarOpacity)
    AppCompatSeekBar seekBarOpacity;

    @BindView(R.id.previewView)
    CardView previewView;

    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;

    @BindView(R.id.tvBrushSize)
    TextView tvBrushSize;

    @BindView(R.id.tvBrushOpacity)
    TextView tvBrushOpacity;

    @BindView(R.id.imSeekSize)
    ImageView imSeekSize;

    @BindView(R.id.imSeekOpacity)
    ImageView imSeekOpacity;

    @BindView(R.id.imBrushOpacityIcon)
    ImageView imBrushOpacityIcon;

    @BindView(R.id.imBrushSizeIcon)
    ImageView imBrushSizeIcon;

    @BindView(R.id.imBrushOption)
    ImageView imBrushOption;

    private boolean isLandscape = true;
    /**
     * Tracks whether the more panel is slid out; both the more button and the undo long-press read
     * and flip it, so the more icon tint stays in step with the panel.
     */
    private boolean isMoreOptionShow = false;
    /**
     * Accent tint for the more and undo icons while they are active.
     */
    private int deskColor = Color.parseColor("#87BD47");
    /**
     * Shows the progress dialog on the UI thread and stores a CrashedArtwork(false) record, then
     * after a delay sets result 3393 with the is_from_skd flag, resets zoom and exits the canvas.
     */
    private void finishWithResult() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            SharedPref mSharedPref = SharedPref.getInstance(SketchDeskActivity.this);
            mSharedPref.saveCrashedArtwork(new CrashedArtwork(false));
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the runnable runs 3000 ms later, outside the surrounding try, so its
            // exceptions are not turned into the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("is_from_skd", true);
                    setResult(3393, intent);
                    resetZoom();
                    exitCanvas();
                }
            }, 3000);
        } catch (Exception ex) {
            Toast.makeText(SketchDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same delayed flow as finishWithResult, but the result code is the caller's DeskID and the
     * intent carries only an empty extras bundle.
     */
    private void finishWithResultOpenUserGuide(int DeskID) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            SharedPref mSharedPref = SharedPref.getInstance(SketchDeskActivity.this);
            mSharedPref.saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle extras = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    setResult(DeskID, intent);
                    resetZoom();
                    exitCanvas();
                }
            }, 3000);
        } catch (Exception ex) {
            Toast.makeText(SketchDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Sets result 240 with the artwork path and desk id from dto and exits at once, with no delay;
     * the progress dialog is only requested after exitCanvas. A null dto throws inside the try and
     * ends in the toast, with no result set.
     */
    private void finishWithOpenNewArtWork(SaveArt dto) {
        try {
            Intent intent = new Intent();
            intent.putExtra("previous_artwork", dto.getArtworkPath());
            intent.putExtra("deskID", dto.getDeskId());
            setResult(240, intent);
            resetZoom();
            exitCanvas();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });

        } catch (Exception ex) {
            Toast.makeText(SketchDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Optional
    @OnClick(R.id.btnMore)
    void onMoreClickPhone(View view) {
        int id = view.getId();
        if (id == R.id.btnMore) {
            if (isMoreOptionShow) {
                //hide more option here and also applied animation here
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;

            } else {
                //show more option here and also applied animation here
                topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = true;
            }
        }
    }

    /**
     * If the more panel is open, a long-press on undo only closes it; otherwise undo is tinted and
     * the redo dialog opens. Returning false leaves the long-press unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        if (id == R.id.btnUndo) {
            if (isMoreOptionShow) {
                //hide more option here and also applied animation here
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;
            } else {
                imUndo.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                redoDialog.showDialog(view,isDrawnOnce,isNewArtwork,isLandscape);
            }
        }
        return false;
    }
    /**
     * Loads the selected brush's options and pushes size, colour and opacity to the brush, syncs
     * the palette dialogs, converts the values to 0–100 seek positions, enables each bar per the
     * brush's flags, loads the preview thumbnail and reattaches both listeners.
     */
    private void setBrushAdjustmentOptions() {
        if (!isSmudgeSelect) {
            ddBrushOptionsModel = ddDrawingTools.getSelectedBrushOptions();
            if (!isFillBucketSelect) {
                // The fill bucket keeps its own size, so its size is not pushed here.
                setBrushSize((int) ddBrushOptionsModel.getCurrentSize());
            }
            setBrushColor(ddBrushOptionsModel.getBrushColor());
            setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());
            if (isFillBucketSelect) {
                selectFillBucket(3);
            }

            if (colorPaletteTabDialog != null) {
                colorPaletteTabDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());
            }

            if (colorPalettePhoneDialog != null) {
                colorPalettePhoneDialog.setSelectedColor(ddBrushOptionsModel.getBrushColor());
            }

            int sizeProgress, opacityProgress;
            // Taken once per isFirstTimeOpen, and only when the remember-tool setting is on;
            // otherwise the model's own current values are used.
            if (isFirstTimeOpen && SharedPref.getInstance(SketchDeskActivity.this).getHasEnableSettingsRememberToolColor()) {
                isFirstTimeOpen = false;
                setBrushOpacity(ddRememberTools.getBrushOpacity());
                setBrushSize(ddRememberTools.getBrushSize());
                // apply the remembered values again once the brush has settled
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBrushOpacity(ddRememberTools.getBrushOpacity());
                        setBrushSize(ddRememberTools.getBrushSize());
                    }
                }, 300);
                // Position is the value's share of the range, e.g. minimum 2, maximum 52,
                // remembered size 27: (27 − 2) / (52 − 2) × 100 = 50, shown as "50%".
                sizeProgress = (int) ((ddRememberTools.getBrushSize() - ddBrushOptionsModel.getMinimumSize()) / (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize()) * 100.0);
                tvBrushSize.setText(sizeProgress + "%");

                opacityProgress = (int) ((ddRememberTools.getBrushOpacity() - ddBrushOptionsModel.getOpacityMinimumValue()) / (ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue()) * 100.0);
                tvBrushOpacity.setText(opacityProgress + "%");

                // Writes the remembered values into the model so the listeners and later
                // remember-saves start from them.
                ddBrushOptionsModel.setOpacityCurrentValue(ddRememberTools.getBrushOpacity());
                ddBrushOptionsModel.setCurrentSize(ddRememberTools.getBrushSize());
            } else {
                setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());
                sizeProgress = (int) ((ddBrushOptionsModel.getCurrentSize() - ddBrushOptionsModel.getMinimumSize()) / (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize()) * 100.0);
                tvBrushSize.setText(sizeProgress + "%");

                opacityProgress = (int) ((ddBrushOptionsModel.getOpacityCurrentValue() - ddBrushOptionsModel.getOpacityMinimumValue()) / (ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue()) * 100.0);
                tvBrushOpacity.setText(opacityProgress + "%");
            }
            // The bars are positioned before this call's listeners are attached below; a listener
            // left from an earlier call is still attached at this point and reads the already
            // updated model field.
            seekBarSize.setProgress(sizeProgress);
            seekBarOpacity.setProgress(opacityProgress);
            // Brushes that disallow adjustment get a disabled bar and grey icons, but their
            // progress is still shown.
            if (ddBrushOptionsModel.isSizeAdjustmentEnabled()) {
                setSizeSeekBarEnable(true);

            } else {
                setSizeSeekBarEnable(false);
            }
            if (ddBrushOptionsModel.isOpacityAdjustmentEnabled()) {
                setOpacitySeekBarEnable(true);
            } else {
                setOpacitySeekBarEnable(false);

            }
            // -1 marks a brush without a preview thumbnail; the previous image is then left in
            // place.
            if (ddBrushOptionsModel.getBrushPreviewThumbID() != -1) {
                Glide.with(this).load(Integer.valueOf(ddBrushOptionsModel.getBrushPreviewThumbID())).into(imBrushOption);
            }
            imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
            // Starts the preview at its minimum width; changeBrushPreviewSize below widens it to
            // match sizeProgress.
            imBrushOption.getLayoutParams().width = ddBrushOptionsModel.getMinPreviewSize();

            changeBrushPreviewSize(sizeProgress);
            // Maps progress back onto the brush range, e.g. minimum 2, maximum 52, progress 50: 2
            // + 0.5 × 50 = 27. The brush gets the truncated int, the model keeps the float, and
            // the size/opacity pair is saved for remembering on every change, including
            // programmatic setProgress calls.
            seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    float brushSizeValue;
                    float gap = (float) (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize());
                    brushSizeValue = (float) (ddBrushOptionsModel.getMinimumSize() + ((progress / 100f) * gap));
                    setBrushSize((int) brushSizeValue);
                    ddBrushOptionsModel.setCurrentSize(brushSizeValue);
                    tvBrushSize.setText(progress + "%");
                    changeBrushPreviewSize(progress);
                    ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The preview card is visible only between touch start and touch stop on
                    // either bar.
                    previewView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    previewView.setVisibility(View.GONE);
                }
            });

            seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same mapping for opacity, e.g. minimum 0.1, maximum 1.0, progress 40: 0.1 +
                    // 0.4 × 0.9 = 0.46, which goes to the brush, the model and the preview alpha.
                    float opacityGap = (float) (ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue());
                    float opacityValue = (float) (ddBrushOptionsModel.getOpacityMinimumValue() + ((progress / 100f) * opacityGap));
                    setBrushOpacity(opacityValue);
                    System.out.println("SEEKBAR_VALUE seekBarOpacity " + opacityValue);
                    ddBrushOptionsModel.setOpacityCurrentValue(opacityValue);
                    tvBrushOpacity.setText(progress + "%");
                    changeBrushPreviewOpacity(progress, ddBrushOptionsModel);
                    ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    previewView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    previewView.setVisibility(View.GONE);
                }
            });
        } else {
            // Smudge leaves the previous listeners and values in place but blocks both bars.
            setSizeSeekBarEnable(false);
            setOpacitySeekBarEnable(false);

        }
    }

    /**
     * Interpolates the thumbnail width between the brush's preview bounds, e.g. minimum 40,
     * maximum 120 at 50 percent: 40 + 80 × 0.5 = 80 pixels; requestLayout is needed for the new
     * width to take effect.
     */
    private void changeBrushPreviewSize(double percentage) {
        double realValue = (((ddBrushOptionsModel.getMaxPreviewSize() - ddBrushOptionsModel.getMinPreviewSize()) * (percentage / 100))) + ddBrushOptionsModel.getMinPreviewSize();
        int size = (int) realValue;
        imBrushOption.getLayoutParams().width = size;
        imBrushOption.requestLayout();
    }

    /**
     * Uses the opacity range of the model passed in, not the field, and applies the result
     * directly as view alpha, e.g. range 0.1–1.0 at 40 percent gives alpha 0.46.
     */
    private void changeBrushPreviewOpacity(float percentage, DDBrushOptionsModel ddBrushOptionsModel) {
        double realOpacityValue = (((ddBrushOptionsModel.getOpacityMaximumValue() - ddBrushOptionsModel.getOpacityMinimumValue()) * (percentage / 100))) + ddBrushOptionsModel.getOpacityMinimumValue();
        float realValue = (float) realOpacityValue;
        imBrushOption.setAlpha(realValue);
    }

    /**
     * Enabling or disabling the bar also recolours its slider icon and brush-size icon so the
     * disabled state is visible; setOpacitySeekBarEnable below does the same for opacity.
     */
    private void setSizeSeekBarEnable(boolean isEnable) {
        if (isEnable) {
            seekBarSize.setEnabled(true);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            seekBarSize.setEnabled(false);
            imSeekSize.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushSizeIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setOpacitySeekBarEnable(boolean isEnable) {
        if (isEnable) {
            seekBarOpacity.setEnabled(true);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            seekBarOpacity.setEnabled(false);
            imSeekOpacity.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
            imBrushOpacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Clears the fill bucket and smudge flags first, then visually deselects the tool with the
     * given index, 0 for the pen through 13 for the angled highlighter.
     */
    private void deselectSelectedBrush(int brushID) {
        isFillBucketSelect = false;
        isSmudgeSelect = false;
        switch (brushID) {
            case 0:
                penBrush.deselect();
                break;
            case 1:
                highlighterBrush.deselect();
                break;
            case 2:
                chalkBrush.deselect();
                break;
            case 3:
                neonBrush.deselect();
                break;
            case 4:
                pencilBrush.deselect();
                break;
            case 5:
                sprayBrush.deselect();
                break;
            case 6:
                watercolorBrush.deselect();
                break;
            case 7:
                progressiveBrush.deselect();
                break;
            case 8:
                inkPenBrush.deselect();
                break;
            case 9:
                fillBrush.deselect();
                break;
            case 10:
                eraser.deselect();
                break;
            case 11:
                fillBucket.deselect();
                break;
            case 12:
                smudgeBrush.deselect();
                break;
            case 13:
                angledHighlighterBrush.deselect();
                break;
            // Indexes outside 0–13 deselect nothing, though both flags have already been cleared.
            default:
                break;
        }
    }

}
