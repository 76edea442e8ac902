/*
 * Runs the sketch desk drawing screen: it keeps per-brush tint icons and the colour-picker swatch
 * in step with the brush colour models, and imports photos and text items as layers. The bound
 * views, dialogs and flags are shared by all methods, and `selectedBrush` picks which icon and
 * model a colour change touches. A device orientation listener forwards each rotation to every
 * open dialog. It then flips the toolbar layout between landscape and portrait, keeping
 * `isLandscape` current. Text items are added in two steps: `addTextLayerData` stores the bitmap
 * and model, then `setTextToolBitmap` places that bitmap on both text layers.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.constants.StartupBrushColors;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.model.TextToolLayerModel;
import java.util.ArrayList;

public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    ImageView btnColorPicker;

    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBG)
    RelativeLayout brushContainerBG;

    @BindView(com.dortedex.drawingdesk.cn.R.id.penBrushColorImage)
    ImageView penBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.highlighterBrushColorImage)
    ImageView highlighterBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.chalkBrushColorImage)
    ImageView chalkBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.neonBrushColorImage)
    ImageView neonBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.pencilBrushColorImage)
    ImageView pencilBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.sprayBrushColorImage)
    ImageView sprayBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.watercolorBrushColorImage)
    ImageView watercolorBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.progressiveBrushColorImage)
    ImageView progressiveBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.inkPenBrushColorImage)
    ImageView inkPenBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBrushColorImage)
    ImageView fillBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.eraserColorImage)
    ImageView eraserColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.imBrushOption)
    ImageView imBrushOption;

    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucketColorImage)
    ImageView fillBucketColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.smudgeBrushColorImage)
    ImageView smudgeBrushColorImage;

    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrushColorImage)
    ImageView angledHighlighterBrushColorImage;


    @BindView(com.dortedex.drawingdesk.cn.R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;

    @BindView(com.dortedex.drawingdesk.cn.R.id.sprayBrush)
    HorizontalPopFrameLayout sprayBrush;

    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;

    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBrush)
    HorizontalPopFrameLayout fillBrush;


    @BindView(com.dortedex.drawingdesk.cn.R.id.ruler)
    HorizontalPopFrameLayout ruler;


    /**
     * Main text layer the user edits; `textLayerThumb` below gets the same text ids, bitmaps and
     * matrices so its preview stays in step.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;

    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb)
    TextLayer textLayerThumb;

    private ColorPalettePhone colorPalettePhoneDialog;
    /**
     * Package-private, unlike the other dialog fields. It is still forwarded orientation changes
     * like the rest.
     */
    ConfirmDialog confirmDialog;
    private CustomAlertDialog customAlertDialog;
    private NewExportDialog exportDialog;
    private LayerSettingsDialog layerSettingsDialog;
    private MyArtworksDialog myArtworksDialog;
    private ProgressHudDialog progressHudDialog;
    private NewRateDialog rateDialog;
    private RedoDialog redoDialog;
    private SubscriptionDialog subscriptionDialog;

    private DDDrawingTools ddDrawingTools;

    private SaveArt saveArt;

    private DDBrushOptionsModel ddBrushOptionsModel;

    /**
     * Index of the active tool, read by the colour methods. Index 0 tints the pen icon. Indexes 10
     * and 12 have no tint icon and never get a colour pushed into the options model.
     */
    private int selectedBrush = 0;

    /**
     * Starts as the pen start-up colour, which matches the default `selectedBrush` of 0.
     */
    private int selectedColor = StartupBrushColors.colorPenBrush;

    /**
     * Target canvas size. Imported photos are scaled to it and text views are laid out against it,
     * so it must be set before either method runs.
     */
    private int windowHeight, windowWidth;
    /**
     * Starts true, so the first portrait rotation event runs `rotatePortrait` and the first
     * landscape event does nothing.
     */
    private boolean isLandscape = true;
    private boolean isDrawnOnce = false;
    /**
     * Indexed by text id, because `addTextLayerData` inserts each model at position `textId`.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<TextLayerModel>();

    /**
     * Applied only to the main text layer, never to the thumbnail copy.
     */
    private float scaleFactor = 1;
    /**
     * Last text bitmap stored by `addTextLayerData` and read by `setTextToolBitmap`. It is the
     * hand-off between those two calls.
     */
    private Bitmap textItemBitmap;
    private boolean isImportPhoto = false;

    /**
     * While true, rotation events update `isLandscape` but skip the layout rotation.
     */
    private boolean isOPenToolTip;


    /**
     * Does nothing for a null bitmap. It fits the photo to the window by its longer side, keeping
     * the aspect ratio. Then it draws it onto a full-window ARGB canvas through
     * `overlayForImageLayer`, adds that as an image layer and saves it as the background. Last, it
     * shows progress, disables the text view and marks the import.
     */
    private void addImageView(Bitmap bitmap) {
        if (bitmap != null) {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();

            // Portrait image: height becomes `windowHeight` and width scales to match. With a
            // 1920x1080 window and a 1000x2000 photo, width = 1080*1000/2000 = 540, giving
            // 540x1080. Integer division truncates any remainder.
            if (imgHeight > imgWidth) {
                int imgFinalWidth = (windowHeight * imgWidth) / imgHeight;
                bitmap = Bitmap.createScaledBitmap(bitmap, imgFinalWidth, windowHeight, false);

            }
            // Landscape image: width becomes `windowWidth`. A 3000x1500 photo in a 1920x1080
            // window gives height 1920*1500/3000 = 960, so 1920x960. The two tests use the
            // original sizes and are exclusive. A square photo matches neither and stays at its
            // own size.
            if (imgHeight < imgWidth) {
                int imgFinalHeight = (windowWidth * imgHeight) / imgWidth;
                bitmap = Bitmap.createScaledBitmap(bitmap, windowWidth, imgFinalHeight, false);

            }

            // The overlay always has the full window size, whatever size the scaled photo ended
            // up.
            Bitmap overlaybitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
            overlaybitmap = overlayForImageLayer(overlaybitmap, bitmap);
            addImageLayer(overlaybitmap);
            setBackground(ResManager.getInstance(SketchDeskActivity.this).saveAndGetImageFileName(overlaybitmap, "background_image"));
            showProgressDialog();
            disableTextView();
            isImportPhoto = true;

        }
    }

    /**
     * Saves the text bitmap as "<textId>.png" through the resource manager. It builds the
     * persisted model pointing at that file under the artwork path, registers the id on both text
     * layers and keeps the bitmap for `setTextToolBitmap`.
     */
    private void addTextLayerData(Bitmap bitmap, int textId, TextToolLayerModel textToolLayerModel) {
        ResManager.getInstance(SketchDeskActivity.this).saveTextData(bitmap, textId + ".png", saveArt);
        TextLayerModel textLayerModel = new TextLayerModel(textToolLayerModel);
        textLayerModel.setId(textId);
        textLayerModel.setTextImagePath(saveArt.getArtworkPath() + textId + ".png");
        textLayer.addTextID(textId);
        textLayerThumb.addTextID(textId);
        textItemBitmap = bitmap;
        // `ArrayList.add(index, element)` inserts and shifts later items. `textId` must be between
        // 0 and the current size, or it throws `IndexOutOfBoundsException`.
        textLayerModelArrayList.add(textId, textLayerModel);
    }

    /**
     * Must follow `addTextLayerData` for the same text. It re-enables the text view and marks the
     * canvas as drawn. Then it adds the stored bitmap to both layers, restores their matrices if
     * given, refreshes the thumbnail and moves the edit controllers onto this text.
     */
    private void setTextToolBitmap(ArrayList<Matrix> textMatrixArrayList, int textId) {
        enableTextView();
        isDrawnOnce = true;
        // With no stored bitmap nothing is added or transformed, but the refresh and controller
        // reset below still run.
        if (textItemBitmap != null) {
            textLayer.addTextView(textItemBitmap, windowWidth, windowHeight, "", textId);
            textLayer.setTextScaleFactor(scaleFactor);

            textLayerThumb.addTextView(textItemBitmap, windowWidth, windowHeight, "", textId);

            if (textMatrixArrayList != null) {
                textLayer.setTextMatrices(textMatrixArrayList);
                textLayerThumb.setTextMatrices(textMatrixArrayList);
            }
        }

        refreshTextLayerThumb();
        // Existing controllers are cleared first, so only the controllers for `textId` remain
        // afterwards.
        textLayer.removeAllControllers();
        textLayer.setControllersToPosition(textId);
    }

    /**
     * Applies a picked colour to the active tool. It writes the colour into the options model and
     * saves all brush colours, except for indexes 10 and 12 or when no model is set. It then tints
     * that tool's icon and the brush-option icon. `SRC_ATOP` keeps each icon's alpha shape and
     * replaces only its colour.
     */
    private void changeBrushColors(int color) {
        if (ddBrushOptionsModel != null &&
                selectedBrush != 10 &&
                selectedBrush != 12) {

            ddBrushOptionsModel.setBrushColor(color);
            ddDrawingTools.saveBrushColorModel();
        }

        if (selectedBrush == 0) {
            penBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 1) {
            highlighterBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 2) {
            chalkBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 3) {
            neonBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 4) {
            pencilBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 5) {
            sprayBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 6) {
            watercolorBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 7) {
            progressiveBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 8) {
            inkPenBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 9) {
            fillBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedBrush == 11) {
            fillBucketColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        if (selectedBrush == 13) {
            angledHighlighterBrushColorImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        // Tinted for every index, including 10 and 12, so the option button always shows the last
        // picked colour.
        imBrushOption.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Refreshes all tint icons from a colour model, for example after colours change outside the
     * palette. It also derives `selectedColor` from the active index and shows it on the picker
     * button. For indexes 10 and 12 `selectedColor` is left as it was.
     */
    private void updateBrushColorsRealtime(DDBrushColorModel ddBrushColorModel) {
        penBrushColorImage.setColorFilter(ddBrushColorModel.getColorPenBrush(), PorterDuff.Mode.SRC_ATOP);
        highlighterBrushColorImage.setColorFilter(ddBrushColorModel.getColorHighlighterBrush(), PorterDuff.Mode.SRC_ATOP);
        chalkBrushColorImage.setColorFilter(ddBrushColorModel.getColorChalkBrush(), PorterDuff.Mode.SRC_ATOP);
        neonBrushColorImage.setColorFilter(ddBrushColorModel.getColorNeonBrush(), PorterDuff.Mode.SRC_ATOP);
        pencilBrushColorImage.setColorFilter(ddBrushColorModel.getColorPencilBrush(), PorterDuff.Mode.SRC_ATOP);
        sprayBrushColorImage.setColorFilter(ddBrushColorModel.getColorSprayBrush(), PorterDuff.Mode.SRC_ATOP);
        watercolorBrushColorImage.setColorFilter(ddBrushColorModel.getColorWatercolorBrush(), PorterDuff.Mode.SRC_ATOP);
        progressiveBrushColorImage.setColorFilter(ddBrushColorModel.getColorProgressiveBrush(), PorterDuff.Mode.SRC_ATOP);
        inkPenBrushColorImage.setColorFilter(ddBrushColorModel.getColorInkPenBrush(), PorterDuff.Mode.SRC_ATOP);
        fillBrushColorImage.setColorFilter(ddBrushColorModel.getColorFillBrush(), PorterDuff.Mode.SRC_ATOP);
        fillBucketColorImage.setColorFilter(ddBrushColorModel.getColorEraser(), PorterDuff.Mode.SRC_ATOP);
        angledHighlighterBrushColorImage.setColorFilter(ddBrushColorModel.getColorFillBucket(), PorterDuff.Mode.SRC_ATOP);

        if (selectedBrush == 0) {
            selectedColor = ddBrushColorModel.getColorPenBrush();
        }
        if (selectedBrush == 1) {
            selectedColor = ddBrushColorModel.getColorHighlighterBrush();
        }
        if (selectedBrush == 2) {
            selectedColor = ddBrushColorModel.getColorChalkBrush();
        }
        if (selectedBrush == 3) {
            selectedColor = ddBrushColorModel.getColorNeonBrush();
        }
        if (selectedBrush == 4) {
            selectedColor = ddBrushColorModel.getColorPencilBrush();
        }
        if (selectedBrush == 5) {
            selectedColor = ddBrushColorModel.getColorSprayBrush();
        }
        if (selectedBrush == 6) {
            selectedColor = ddBrushColorModel.getColorWatercolorBrush();
        }
        if (selectedBrush == 7) {
            selectedColor = ddBrushColorModel.getColorProgressiveBrush();
        }
        if (selectedBrush == 8) {
            selectedColor = ddBrushColorModel.getColorInkPenBrush();
        }
        if (selectedBrush == 9) {
            selectedColor = ddBrushColorModel.getColorFillBrush();
        }
        if (selectedBrush == 11) {
            selectedColor = ddBrushColorModel.getColorEraser();
        }
        if (selectedBrush == 13) {
            selectedColor = ddBrushColorModel.getColorFillBucket();
        }
        btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
    }

    /**
     * Start-up sync: the picker swatch takes the pen's colour, then every icon is tinted from its
     * tool. `ddDrawingTools` must already be set, or this throws.
     */
    private void setColorsToBrushes() {
        selectedColor = ddDrawingTools.pen.getBrushColor();
        btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
        setBrushColorsFirstTime();
    }

    /**
     * Reads each icon's colour straight from its tool object. Unlike `updateBrushColorsRealtime`,
     * it also tints the eraser and smudge icons.
     */
    private void setBrushColorsFirstTime() {
        penBrushColorImage.setColorFilter(ddDrawingTools.pen.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        highlighterBrushColorImage.setColorFilter(ddDrawingTools.highlighter.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        chalkBrushColorImage.setColorFilter(ddDrawingTools.crayon.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        neonBrushColorImage.setColorFilter(ddDrawingTools.neon.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        pencilBrushColorImage.setColorFilter(ddDrawingTools.pencil.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        sprayBrushColorImage.setColorFilter(ddDrawingTools.spray.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        watercolorBrushColorImage.setColorFilter(ddDrawingTools.waterColor.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        progressiveBrushColorImage.setColorFilter(ddDrawingTools.progressiveBrush.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        inkPenBrushColorImage.setColorFilter(ddDrawingTools.inkPen.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        fillBrushColorImage.setColorFilter(ddDrawingTools.fillBrush.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        eraserColorImage.setColorFilter(ddDrawingTools.eraser.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        fillBucketColorImage.setColorFilter(ddDrawingTools.fillBucket.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
        smudgeBrushColorImage.setColorFilter(ddDrawingTools.smudge.getBrushColor(), PorterDuff.Mode.SRC_ATOP);

        angledHighlighterBrushColorImage.setColorFilter(ddDrawingTools.angledHighlighter.getBrushColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Creates and enables a new orientation listener on each call, so calling it twice would send
     * duplicate events. Events only act while the application reports the activity visible. Any
     * exception thrown inside is swallowed.
     */
    private void getDeviceRotation() {
        SimpleOrientationListener orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int rotationType) {
                try {
                    if (DrawingDeskApplication.isActivityVisible()) {

                        // Each open dialog gets the raw rotation type so it can turn its own
                        // views; dialogs never created are skipped.
                        if (exportDialog != null) {
                            exportDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (rateDialog != null) {
                            rateDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (progressHudDialog != null) {
                            progressHudDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (layerSettingsDialog != null) {
                            layerSettingsDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (colorPalettePhoneDialog != null) {
                            colorPalettePhoneDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (myArtworksDialog != null) {
                            myArtworksDialog.onSimpleOrientationChanged(rotationType);
                        }
                        if (subscriptionDialog != null) {
                            subscriptionDialog.onSimpleOrientationChanged(rotationType);
                        }

                        if (customAlertDialog != null) {
                            customAlertDialog.onSimpleOrientationChanged(rotationType);
                        }

                        if (confirmDialog != null) {
                            confirmDialog.onSimpleOrientationChanged(rotationType);
                        }


                        // Type 2 switches the layout to landscape and type 1 to portrait, but only
                        // on a change from the current `isLandscape`, so repeated events of one
                        // type rotate once. The flag is updated even when a tooltip blocks the
                        // rotation.
                        if (rotationType == 2) {
                            if (!isLandscape) {
                                if(!isOPenToolTip)
                                {
                                    rotateLandscape();
                                }
                                isLandscape = true;
                            }
                        } else if (rotationType == 1) {
                            if (isLandscape) {
                                if(!isOPenToolTip)
                                {
                                    rotatePortrait();
                                }
                                isLandscape = false;
                            }
                        }
                        // Types 4 and 3 force reverse or normal landscape at once. After 500 ms
                        // they hand control back to sensor landscape, so the window can still
                        // follow the device between the two landscape sides.
                        if (rotationType == 4) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                            }, 500);
                        } else if (rotationType == 3) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            new Handler().postDelayed(new Runnable() {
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
     * Restores the landscape layout: views rotate from -90 to 0 degrees, the action bar faces 0
     * and every flipped panel is set back to `scaleY` 1. The redo views and layer panel follow.
     * Mirrors `rotatePortrait` step for step.
     */
    private void rotateLandscape() {
        rotateView(-90, 0, true);
        rotateBrushAdjustmentView(-90, 0, true);
        flipActionBar(0);
        brushContainerBG.setScaleY(1);
        sprayBrush.setScaleY(1);
        watercolorBrush.setScaleY(1);
        fillBrush.setScaleY(1);
        fillBucket.setScaleY(1);
        angledHighlighterBrush.setScaleY(1);
        ruler.setScaleY(1);
        if (redoDialog != null) {
            redoDialog.rotateRedoViews(true);
        }
        animateLayerView(true);
    }

    /**
     * Portrait layout without recreating the activity: views rotate from 0 to -90 degrees and the
     * action bar is turned 180. Brush panels and the ruler are mirrored with `scaleY` -1 so they
     * read correctly after the turn. Any new flipped panel must be added here and reset in
     * `rotateLandscape`.
     */
    private void rotatePortrait() {
        rotateView(0, -90, false);
        rotateBrushAdjustmentView(0, -90, false);
        flipActionBar(180);
        brushContainerBG.setScaleY(-1);
        sprayBrush.setScaleY(-1);
        watercolorBrush.setScaleY(-1);
        fillBrush.setScaleY(-1);
        fillBucket.setScaleY(-1);
        angledHighlighterBrush.setScaleY(-1);
        ruler.setScaleY(-1);
        if (redoDialog != null) {
            redoDialog.rotateRedoViews(false);
        }
        animateLayerView(false);
    }

}
