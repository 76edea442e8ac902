/*
 * Drives the sketch desk toolbar: one click handler dispatches on the tapped view's id to pick
 * brushes, open or close the adjustment and layer bars, open dialogs, and start saving or
 * exporting. Every brush button runs the same sequence: deselect the previous brush by its old
 * selectedBrush slot, highlight the new view, store the new brushType and slot, then pass them to
 * setBrushType and ddDrawingTools and refresh the adjustment options. Premium tools first check
 * isSubscribed and configManager.isSKDUnlock(). When both are false, the tap calls
 * createFirebaseLogForBrush and shows the subscription dialog instead of changing the tool. Fields
 * such as selectedBrush, brushType, the bar-closed flags and isLandscape are shared by all
 * branches and read on every tap.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog.ShapesContentDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;

/**
 * Acts as the click, long-click, notifier, purchase and double-tap callback target for the desk.
 * The views used by onViewClicked are bound by ButterKnife and stay null until binding has run.
 */
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {
    /*Dialogs*/
    private CustomAlertDialog customAlertDialog;
    /**
     * The clear-canvas path disables this dialog's clear action and closes it once a clear is
     * started.
     */
    private RedoDialog redoDialog;
    /**
     * Only one of the two palettes is used on a given device: the tablet one when isTab is true,
     * the phone one otherwise. Each is null-checked before use.
     */
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private ShapesContentDialog shapesContentDialog;
    /**
     * Null-checked before every show, so if it is absent a locked-tool tap only makes the log
     * call.
     */
    private SubscriptionDialog subscriptionDialog;
    private MyArtworksDialog myArtworksDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    /**
     * Asks for confirmation before the canvas is cleared; only the button value 2 acts.
     */
    ConfirmDialog confirmDialog;

    /**
     * The artwork record for this session. It is passed to the gallery dialog, and it is deleted
     * on back when the artwork is new and was never drawn on.
     */
    private SaveArt saveArt;
    /**
     * Chooses between tablet and phone variants of the palette, settings screen, image-layer popup
     * width and full-screen animations.
     */
    boolean isTab;
    /**
     * Supplies the current size and opacity that are saved with the remembered tool model when the
     * user leaves through the save dialog.
     */
    private DDBrushOptionsModel ddBrushOptionsModel;
    private DDDrawingTools ddDrawingTools;
    private ConfigManager configManager;
    LayerManager layerManager;
    /**
     * Set true when btnFullScreen hides the bars, and false when btnFullScreenExpand restores
     * them.
     */
    private boolean isFullScreen;
    /**
     * Divided by 8 on tablets and by 6 on phones to size the image-layer popup. Integer division
     * truncates, so 1000 gives 125 or 166.
     */
    private int windowWidth;

    /**
     * The brush and tool views below are HorizontalPopFrameLayouts whose select() marks the chosen
     * tool; the handler calls it only on the newly picked view.
     */
    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(R.id.btnBAClose)
    RelativeLayout btnBAClose;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    @BindView(R.id.btnColorPicker)
    ImageView btnColorPicker;
    @BindView(R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    @BindView(R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;
    @BindView(R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    @BindView(R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(R.id.btnLetters)
    RelativeLayout btnLetters;
    @BindView(R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(R.id.btnShapes)
    RelativeLayout btnShapes;
    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(R.id.chalkBrush)
    HorizontalPopFrameLayout chalkBrush;
    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(R.id.fillBrush)
    HorizontalPopFrameLayout fillBrush;
    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imShapes)
    ImageView imShapes;
    @BindView(R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(R.id.penBrush)
    HorizontalPopFrameLayout penBrush;
    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(R.id.progressiveBrush)
    HorizontalPopFrameLayout progressiveBrush;
    @BindView(R.id.ruler)
    HorizontalPopFrameLayout ruler;
    @BindView(R.id.smudgeBrush)
    HorizontalPopFrameLayout smudgeBrush;


    @OnClick({2131364181, 2131362936, 2131362439, 2131364112, 2131364183, 2131364574, 2131365161, 2131364275,
            2131363237, 2131362775, 2131362733, 2131362777, 2131364548, 2131361909, 2131364345, 2131362063, 2131362142,
            2131362335, 2131362171, 2131362047, 2131362275, 2131362109, 2131362172, 2131362278, 2131362140, 2131362042,
            2131362141, 2131362037, 2131362228, 2131362043, 2131362157, 2131362055, 2131362249})
    @Optional
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; an id without a matching case does nothing.
        switch (view.getId()) {
            case R.id.angledHighlighterBrush:
                // Locked unless the user is subscribed or the tool is unlocked through config. A
                // locked tap never changes the current selection.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("angledHighlighterBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    // The slot check makes a second tap on the active brush a no-op. Order matters
                    // here: deselectSelectedBrush must receive the old slot before selectedBrush
                    // is overwritten, and setSelectedBrushOptions must receive the new one.
                    if (selectedBrush != 13) {
                        deselectSelectedBrush(selectedBrush);
                        angledHighlighterBrush.select();
                        brushType = 6;
                        selectedBrush = 13;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;

            case R.id.btnBAClose:
                // Restores the neutral icon tint and marks the brush bar closed, so the next
                // btnBrushAdjustments tap opens it again.
                imBrushAdjustments.setColorFilter(ContextCompat.getColor(SketchDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                hideBrushAdjustmentBar();
                isBrushOptionClose = true;
                break;
            case R.id.btnBack:

                // Only a canvas that has been drawn on prompts before leaving; the dialog callback
                // receives the chosen button as an int.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT),
                            getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                            v -> {
                                switch (v) {
                                    // Save and quit: clears the sync flag, exports with mode 5,
                                    // remembers the tool and finishes at once. The size is cast to
                                    // int, so a size of 12.7 is stored as 12.
                                    case 1: {
                                        isSaveAndSync = false;
                                        export(5);
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        finishWithResult();
                                        break;
                                    }
                                    // Save and sync: sets the sync flag and remembers the tool
                                    // before export(10). This branch does not call
                                    // finishWithResult itself.
                                    case 2: {
                                        isSaveAndSync = true;
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        export(10);
                                        break;
                                    }
                                }
                            });
                } else {
                    // A new artwork that was never drawn on is removed from the saved artworks
                    // before leaving, so no empty entry is kept.
                    if (isNewArtwork)
                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteArtwork(saveArt);
                    finishWithResult();
                }

                break;
            case R.id.btnBrushAdjustments:
                // The brush and layer bars are mutually exclusive: opening one first hides the
                // other if it is open. Each flag is true while its bar is closed.
                if (isBrushOptionClose) {
                    if (!isLayerOptionClose)
                        hideLayerAdjustmentBar();
                    showBrushAdjustmentBar();
                } else {
                    hideBrushAdjustmentBar();
                }
                break;
            case R.id.btnClearCanvas:
                // The labels are passed as NO and then YES. Only pressedButton 2 starts the clear;
                // any other value leaves the canvas unchanged.
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int pressedButton) {
                        switch (pressedButton) {
                            case 2: {
                                // Stores the current time, so the stored value differs from any
                                // value written before this clear. The progress dialog is shown
                                // before export(6) starts.
                                SharedPref.getInstance(SketchDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                showProgressDialog();
                                export(6);
                                // After the clear starts, the redo dialog's clear action is turned
                                // off and the dialog is closed.
                                redoDialog.setClearEnable(false);
                                redoDialog.dismissDialog();
                            }
                        }
                    }
                });
                break;

            case R.id.btnColorPicker:
                if (isTab) {
                    // The isShowing check stops a second tap from showing the palette twice. The
                    // previous colour is set after the dialog is shown.
                    if (colorPaletteTabDialog != null && !colorPaletteTabDialog.isShowing()) {
                        colorPaletteTabDialog.showDialog(false, btnColorPicker);
                        colorPaletteTabDialog.setPreviouslySelectedColor(selectedColor);
                    }
                } else {
                    if (colorPalettePhoneDialog != null && !colorPalettePhoneDialog.isShowing()) {
                        colorPalettePhoneDialog.showDialog(isLandscape);
                        colorPalettePhoneDialog.setPreviouslySelectedColor(selectedColor);
                    }
                }
                break;
            case R.id.btnExport:
                // Tints the export icon with the desk colour, then starts export with mode 0.
                imExport.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                export(0);
                break;
            case R.id.btnFullScreen:
                // Hides the bars, then slides the expand button in: from the right on tablets, and
                // left to right on phones.
                hideBars(true);
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimation(btnFullScreenExpand));
                }
                isFullScreen = true;
                break;
            // Clears isFullScreen first, plays the reverse of the entry animation, and then brings
            // the bars back.
            case R.id.btnFullScreenExpand:
                isFullScreen = false;
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimation(btnFullScreenExpand));
                }
                showBars(true);

                break;
            case R.id.btnGallery:
                // Passes the orientation, the subscription state and this session's artwork record
                // to the gallery.
                myArtworksDialog.showDialog(isLandscape, isSubscribed, saveArt);
                break;
            case R.id.btnImageLayer:
                if (isTab) {
                    // The popup width is an eighth of the window on tablets and a sixth on phones,
                    // so a width of 1200 gives 150 or 200. layerManager reports whether a text
                    // layer already exists.
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 8, false,
                            layerManager.getHasTextLayer(), true, Gravity.CENTER_HORIZONTAL, Gravity.TOP, true);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 6, false,
                            layerManager.getHasTextLayer(), true, Gravity.CENTER_HORIZONTAL, Gravity.TOP, true);
                }
                break;
            case R.id.btnLayers:
                if (isLayerOptionClose) {
                    if (!isBrushOptionClose)
                        hideBrushAdjustmentBar();
                    showLayerAdjustmentBar();
                } else {
                    hideLayerAdjustmentBar();
                }
                break;
            case R.id.btnLetters:
                // Passes the current number of text layers; the second argument is true on phones.
                textLayerDialog.showDialog(textLayerModelArrayList.size(), !isTab);
                break;
            case R.id.btnPremium:
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                }
                break;
            case R.id.btnRedo:
                setRedo();
                break;
            case R.id.btnSettings:
                Intent intent;
                if (isTab)
                    intent = new Intent(SketchDeskActivity.this, SettingsActivityTab.class);
                else
                    intent = new Intent(SketchDeskActivity.this, SettingsActivityPhone.class);
                // REORDER_TO_FRONT brings an existing settings activity in the task to the front
                // instead of stacking a new one. Request code 8765 identifies its result when it
                // returns.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isLandscape", isLandscape);
                startActivityForResult(intent, 8765);
                overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);
                break;
            case R.id.btnShapes:
                // Tints the shapes icon with the desk colour before the dialog opens, the same way
                // export tints its icon.
                imShapes.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                shapesContentDialog.showDialog(isLandscape, isSubscribed);
                break;
            case R.id.btnUndo:
                setUndo(view);
                break;
            // Chalk, eraser, pen and pencil skip the premium check and go straight to the slot
            // guard. For example, going from pen (slot 0) to chalk deselects slot 0, selects
            // chalk, then sets brushType 17 and selectedBrush 2.
            case R.id.chalkBrush:
                if (selectedBrush != 2) {
                    deselectSelectedBrush(selectedBrush);
                    chalkBrush.select();
                    brushType = 17;
                    selectedBrush = 2;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.eraser:
                if (selectedBrush != 10) {
                    deselectSelectedBrush(selectedBrush);
                    eraser.select();
                    brushType = 4;
                    selectedBrush = 10;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.fillBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("fillBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 9) {
                        deselectSelectedBrush(selectedBrush);
                        fillBrush.select();
                        // The fill brush uses 9 for both brushType and slot, but most brushes use
                        // different values (watercolor is 3 and slot 6), so each must be set
                        // separately.
                        brushType = 9;
                        selectedBrush = 9;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.fillBucket:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("fillBucket");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    // The fill bucket sets no brushType. Instead it raises isFillBucketSelect and
                    // calls selectFillBucket(3) before the options are pushed.
                    if (selectedBrush != 11) {
                        deselectSelectedBrush(selectedBrush);
                        fillBucket.select();
                        selectedBrush = 11;
                        isFillBucketSelect = true;
                        selectFillBucket(3);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.highlighterBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("highlighterBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 1) {
                        deselectSelectedBrush(selectedBrush);
                        highlighterBrush.select();
                        brushType = 2;
                        selectedBrush = 1;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.inkPenBrush:

                // Follows the same premium gate: a locked tap logs "inkPenBrush" and offers the
                // subscription, leaving slot 8 unselected.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("inkPenBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 8) {
                        deselectSelectedBrush(selectedBrush);
                        inkPenBrush.select();
                        brushType = 1;
                        selectedBrush = 8;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.neonBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("neonBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 3) {
                        deselectSelectedBrush(selectedBrush);
                        neonBrush.select();
                        brushType = 8;
                        selectedBrush = 3;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.penBrush:
                if (selectedBrush != 0) {
                    deselectSelectedBrush(selectedBrush);
                    penBrush.select();
                    brushType = 0;
                    selectedBrush = 0;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.pencilBrush:
                if (selectedBrush != 4) {
                    deselectSelectedBrush(selectedBrush);
                    pencilBrush.select();
                    brushType = 5;
                    selectedBrush = 4;
                    setBrushType(brushType);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.progressiveBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("progressiveBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 7) {
                        deselectSelectedBrush(selectedBrush);
                        progressiveBrush.select();
                        brushType = 15;
                        selectedBrush = 7;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;

            // The ruler never changes selectedBrush. Every unlocked tap calls enableRuler, even if
            // the ruler is already on.
            case R.id.ruler:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("ruler");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    enableRuler();
                }

                break;
            case R.id.smudgeBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("smudgeBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                    // The locked branch breaks here, so the progress dialog below appears only
                    // when the tool is unlocked.
                    break;
                } else {
                    if (selectedBrush != 12) {
                        deselectSelectedBrush(selectedBrush);
                        smudgeBrush.select();
                        selectedBrush = 12;
                        // Like the bucket, smudge sets its own flag and calls its own tool method
                        // instead of setting a brushType.
                        isSmudgeSelect = true;
                        selectSmudgeTool();
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                // Shown on every unlocked tap, even when smudge was already selected. It is hidden
                // after 1000 ms by a Handler tied to the calling thread's looper, which is the
                // main thread for a click.
                showProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();

                    }
                }, 1000);
                break;
            case R.id.sprayBrush:
                // Spray and watercolor use the same premium gate and slot guard as the other paid
                // brushes; spray uses slot 5 with brushType 7.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("sprayBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 5) {
                        deselectSelectedBrush(selectedBrush);
                        sprayBrush.select();
                        brushType = 7;
                        selectedBrush = 5;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
            case R.id.watercolorBrush:
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForBrush("watercolorBrush");
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                    }
                } else {
                    if (selectedBrush != 6) {
                        deselectSelectedBrush(selectedBrush);
                        watercolorBrush.select();
                        brushType = 3;
                        selectedBrush = 6;
                        setBrushType(brushType);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                }
                break;
        }
    }
}
