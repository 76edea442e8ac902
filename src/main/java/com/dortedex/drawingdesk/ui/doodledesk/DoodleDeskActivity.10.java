/*
 * Handles every toolbar tap on the doodle drawing desk through one click method that switches on
 * the tapped view's id. A brush tap deselects the previous brush, selects the new one, updates
 * selectedBrush and brushType, passes the choice to ddDrawingTools and refreshes the adjustment
 * bar. Premium brushes first check isSubscribed; without it they log the brush name and open the
 * subscription dialog instead. Other taps open dialogs, start the settings screen, toggle the
 * brush and layer option bars or full-screen mode, and call export with a mode code. Most dialog
 * fields and layerManager are used without a null check, so they must be created before the first
 * tap.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;

/**
 * Doodle desk activity. onViewClicked routes the toolbar clicks of the
 * doodle canvas: brush selection, brush and layer option bars,
 * full-screen toggling, dialogs and undo/redo/export actions.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {
    //binding start
    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;
    /**
     * Undo and redo taps go to setUndo and setRedo. Only the undo call receives the tapped view.
     */
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    @BindView(R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    @BindView(R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;

    /**
     * The color picker tap opens a palette anchored to this view on tablets. On phones the palette
     * opens without an anchor.
     */
    @BindView(R.id.btnColorPicker)
    FrameLayout btnColorPicker;

    /**
     * Each brush button is a HorizontalPopFrameLayout whose select() marks it as chosen.
     * deselectSelectedBrush is called with the old selectedBrush value first, so only one brush
     * shows as selected at a time.
     */
    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;

    //brush adjustment bar
    @BindView(R.id.btnBAClose)
    RelativeLayout btnBAClose;
    @BindView(R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(R.id.btnBrushContents)
    RelativeLayout btnBrushContents;
    @BindView(R.id.btnStampContents)
    RelativeLayout btnStampContents;
    @BindView(R.id.btnStickerContents)
    RelativeLayout btnStickerContents;

    /**
     * btnFullScreen hides the bars, and btnFullScreenExpand brings them back. The expand button
     * slides in from the right edge on tablets and from the left edge on phones.
     */
    @BindView(R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    @BindView(R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;

    @BindView(R.id.imCPPlus)
    ImageView imCPPlus;

    @BindView(R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;
    @BindView(R.id.imBrushContents)
    ImageView imBrushContents;
    @BindView(R.id.imStampContents)
    ImageView imStampContents;
    @BindView(R.id.imStickerContents)
    ImageView imStickerContents;

    @BindView(R.id.imExport)
    ImageView imExport;
    /**
     * Chooses between the tablet and phone variants of the color palette, content dialogs and
     * settings activity. It also chooses the image-layer popup width and the direction of the
     * full-screen slide animations.
     */
    boolean isTab;
    //binding end

    private int windowWidth;
    /**
     * Unlike the other dialogs, this one is null-checked at every use, so a missing subscription
     * dialog makes premium taps do nothing instead of crashing.
     */
    private SubscriptionDialog subscriptionDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private ColorPaletteTab colorPaletteTabDialog;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private StampContentDialogPhone brushContentDialogPhone;
    private StampContentDialogTab brushContentDialogTab;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    /**
     * Shared confirmation dialog; the clear-canvas branch passes it an anonymous listener on every
     * tap.
     */
    ConfirmDialog confirmDialog;
    private StampContentDialogTab stampContentDialogTab;
    private StampContentDialogPhone stampContentDialogPhone;
    /**
     * Null-checked before use; setCurrentSelectedColor(-1, ...) clears its highlighted swatch when
     * the custom picker is used.
     */
    private DoodleCPRecyclerAdapter doodleCPRecyclerAdapter;
    private MyArtworksDialog myArtworksDialog;
    private CustomAlertDialog customAlertDialog;
    /**
     * Supplies the current size and opacity that are stored through ddDrawingTools when the user
     * saves on leaving.
     */
    private DDBrushOptionsModel ddBrushOptionsModel;
    private DDDrawingTools ddDrawingTools;
    /**
     * Asked whether a text layer already exists each time the image-layer popup opens.
     */
    LayerManager layerManager;
    /**
     * After a confirmed clear, its clear option is disabled and the dialog is dismissed.
     */
    private RedoDialog redoDialog;
    /**
     * The artwork record handed to the gallery dialog, and deleted when a new, never-drawn artwork
     * is abandoned via back.
     */
    private SaveArt saveArt;

    @OnClick({2131361909, 2131362936, 2131364183, 2131363237, 2131364112, 2131365161, 2131362733, 2131362777,
            2131362042, 2131362142, 2131362048, 2131362317, 2131362311, 2131362335, 2131362171, 2131362047, 2131362275,
            2131362109, 2131362172, 2131362278, 2131362140, 2131362141, 2131362063, 2131362037, 2131362228, 2131362043,
            2131362157, 2131362055, 2131362249})
    @Optional
    public void onViewClicked(View view) {
        // Each case matches one toolbar view. A tap on an id with no case does nothing.
        switch (view.getId()) {
            case R.id.btnColorPicker:
                if (isTab) {
                    // The palette opens only if it is not already showing, so a repeated tap
                    // cannot stack a second instance. The color reset below runs either way.
                    if (colorPaletteTabDialog != null && !colorPaletteTabDialog.isShowing()) {
                        colorPaletteTabDialog.showDialog(true, btnColorPicker);
                        colorPaletteTabDialog.setPreviouslySelectedColor(cpSelectedColor);
                    }
                } else {
                    if (colorPalettePhoneDialog != null && !colorPalettePhoneDialog.isShowing()) {
                        colorPalettePhoneDialog.showDialog(isLandscape);
                        colorPalettePhoneDialog.setPreviouslySelectedColor(cpSelectedColor);
                    }
                }
                // when user select color then color set as before
                setBrushColor(cpSelectedColor);
                if (doodleCPRecyclerAdapter != null)
                    doodleCPRecyclerAdapter.setCurrentSelectedColor(-1, isLandscape);
                imCPPlus.setImageResource(R.drawable.dd_doodle_cp_tik);
                break;
            case R.id.btnClearCanvas:
                // The canvas is cleared only from the listener, after the user confirms.
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        switch (buttonId) {
                            // Only button id 2 is handled; any other id, such as the NO button,
                            // falls out of the switch and leaves the canvas untouched.
                            case 2://yes
                                // The current time is recorded through putLocalArtworkGlideVersion
                                // before the clear export starts. The progress dialog is shown
                                // before export(6) runs.
                                SharedPref.getInstance(DoodleDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                showProgressDialog();
                                export(6);
                                redoDialog.setClearEnable(false);
                                redoDialog.dismissDialog();
                                break;
                        }
                    }
                });

                break;
            case R.id.btnExport:
                // The export icon is tinted with deskColor when tapped. The sticker layer's
                // controllers are removed before export(0), so the export runs with none attached.
                imExport.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                stickerLayer.removeControllers();
                export(0);
                break;

            case R.id.btnImageLayer:
                if (isTab) {
                    // The popup offset is an integer fraction of windowWidth. For example, a width
                    // of 1600 gives 1600 / 8 = 200 on tablets and 1600 / 6 = 266 on phones, where
                    // the remainder is dropped.
                    addNewImageLayerDialog.showDialog(isLandscape, view, (windowWidth / 8), false, layerManager.getHasTextLayer(), true, 1, Gravity.TOP, true);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, view, (windowWidth / 6), false, layerManager.getHasTextLayer(), true, 1, Gravity.TOP, true);
                }
                break;
            case R.id.btnGallery:
                // The gallery receives the subscription state and the current saveArt record.
                myArtworksDialog.showDialog(isLandscape, isSubscribed, saveArt);
                break;
            case R.id.btnPremium:
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(this, isLandscape);
                }
                break;
            case R.id.btnSettings:
                Intent intent;
                if (isTab) {
                    intent = new Intent(DoodleDeskActivity.this, SettingsActivityTab.class);

                } else {
                    intent = new Intent(DoodleDeskActivity.this, SettingsActivityPhone.class);

                }
                // REORDER_TO_FRONT brings an existing settings instance forward instead of
                // stacking a new one. The subscription and orientation flags travel as extras.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isLandscape", isLandscape);
                // The settings result comes back to onActivityResult with request code 2468. The
                // override makes the screen slide in from the left while this desk holds still.
                startActivityForResult(intent, 2468);
                overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);
                break;
            case R.id.btnUndo:
                setUndo(view);
                break;
            case R.id.btnRedo:
                setRedo();
                break;
            case R.id.btnBack:
                // The save choices appear only if something has been drawn. Otherwise the desk
                // closes at once.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT), getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor,
                            id -> {
                                switch (id) {

                                    // Save and quit exports with mode 5, stores the brush size and
                                    // opacity, and finishes immediately. The (int) cast drops any
                                    // fractional size, so 12.7 is stored as 12.
                                    case 1: //Save and quit
                                        isSaveAndSync = false;
                                        export(5);
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        finishWithResult();
                                        break;
                                    // Save and sync stores the tool settings before export(10) and
                                    // does not finish here. The sync flag is set first so it is
                                    // already true when the export runs.
                                    case 2: //Save and sync
                                        isSaveAndSync = true;
                                        ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
                                        export(10);
                                        break;
                                }
                            });
                } else {
                    // An untouched new artwork is deleted through SavedArtworksManager before
                    // leaving. An untouched existing artwork is kept.
                    if (isNewArtwork) {
                        //delete the temp artworks
                        SavedArtworksManager.getInstance(this).deleteArtwork(saveArt);
                    }
                    finishWithResult();
                }
                break;
            case R.id.highlighterBrush:
                // Tapping the already selected brush skips this block, so nothing is reset or
                // reapplied. The same guard appears in every brush case.
                if (selectedBrush != 1) {
                    // first deselect previously taped brush
                    deselectSelectedBrush(selectedBrush);

                    highlighterBrush.select();
                    selectedBrush = 1;
                    // selectedBrush identifies the button, such as 1 here, while brushType and
                    // setBrushType carry a separate drawing code, such as 2 here. Both must change
                    // together.
                    brushType = 2;
                    setBrushType(2);
                    // The new selection is passed to ddDrawingTools before the adjustment bar is
                    // refreshed, so setBrushAdjustmentOptions sees the new brush.
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                    setBrushAdjustmentOptions();
                }
                break;

            case R.id.angledHighlighterBrush:

                // Premium brush: the selection logic runs only for subscribers. Others get the
                // brush name logged and the subscription dialog.
                if (isSubscribed) {
                    if (selectedBrush != 13) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        angledHighlighterBrush.select();
                        selectedBrush = 13;
                        brushType = 6;
                        setBrushType(6);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("angledHighlighterBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }

                }
                break;
            // The watercolor brush uses selectedBrush 6 and brushType 3, and is gated the same way
            // as the other premium brushes.
            case R.id.watercolorBrush:
                if (isSubscribed) {
                    if (selectedBrush != 6) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        watercolorBrush.select();
                        selectedBrush = 6;
                        brushType = 3;
                        setBrushType(3);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("watercolorBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }

                }
                break;
            case R.id.neonBrush:
                // The neon brush uses selectedBrush 3 and brushType 8, and also requires a
                // subscription.
                if (isSubscribed) {
                    if (selectedBrush != 3) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        neonBrush.select();
                        selectedBrush = 3;
                        brushType = 8;
                        setBrushType(8);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("neonBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }

                }
                break;
            // The pencil is a free brush, selectable without a subscription, using selectedBrush 4
            // and brushType 5.
            case R.id.pencilBrush:
                if (selectedBrush != 4) {
                    // first deselect previously taped brush
                    deselectSelectedBrush(selectedBrush);

                    pencilBrush.select();
                    selectedBrush = 4;
                    brushType = 5;
                    setBrushType(5);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.eraser:
                // The eraser is free, using selectedBrush 10 and brushType 4 through the same
                // setBrushType path as the brushes.
                if (selectedBrush != 10) {
                    // first deselect previously taped brush
                    deselectSelectedBrush(selectedBrush);

                    eraser.select();
                    selectedBrush = 10;
                    brushType = 4;
                    setBrushType(4);
                    ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                    setBrushAdjustmentOptions();
                }
                break;
            case R.id.inkPenBrush:
                // The ink pen is premium, using selectedBrush 8 and brushType 1.
                if (isSubscribed) {
                    if (selectedBrush != 8) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);
                        inkPenBrush.select();
                        selectedBrush = 8;
                        brushType = 1;
                        setBrushType(1);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);

                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("inkPenBrush");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }
                }
                break;

            case R.id.fillBucket:
                // The fill bucket is premium. Unlike the brushes, it sets isFillBucketSelect and
                // calls selectFillBucket(3) instead of setBrushType, leaving brushType unchanged.
                if (isSubscribed) {
                    if (selectedBrush != 11) {
                        // first deselect previously taped brush
                        deselectSelectedBrush(selectedBrush);

                        fillBucket.select();
                        selectedBrush = 11;
                        isFillBucketSelect = true;
                        selectFillBucket(3);
                        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
                        setBrushAdjustmentOptions();
                    }
                } else {
                    // Firebase log
                    createFirebaseLogForBrush("fillBucket");

                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this, isLandscape);
                    }
                }
                break;

            // get close adjustment Bar
            case R.id.btnBAClose:
                // The adjustments icon is restored to the plain action-bar color here.
                // isBrushOptionClose is set to true, so the next adjustments tap reopens the bar.
                imBrushAdjustments.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                hideBrushAdjustmentBar();
                isBrushOptionClose = true;
                break;
            case R.id.btnBrushAdjustments:
                // This button toggles the bar on isBrushOptionClose. Before the brush bar opens,
                // an open layer bar is hidden, so at most one bar is visible.
                if (isBrushOptionClose) {
                    if (!isLayerOptionClose) {      // if layer option is open
                        hideLayerAdjustmentBar();
                    }
                    showBrushAdjustmentBar();
                } else {
                    hideBrushAdjustmentBar();
                }
                break;

            case R.id.btnLayers:
                // The layer button mirrors the brush button: if the brush bar is open it is hidden
                // first, then the layer bar is shown. Otherwise the open layer bar is closed.
                if (isLayerOptionClose) {
                    if (!isBrushOptionClose) {   // if brush option is open
                        hideBrushAdjustmentBar();
                    }
                    showLayerAdjustmentBar();
                } else {
                    hideLayerAdjustmentBar();
                }
                break;
            case R.id.btnFullScreen:
                // The bars are hidden and the expand button slides in before isFullScreen is set.
                // The expand case clears the flag first and shows the bars last.
                hideBars(true);
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimation(btnFullScreenExpand));
                }
                isFullScreen = true;
                break;
            case R.id.btnFullScreenExpand:
                isFullScreen = false;
                if (isTab) {
                    btnFullScreenExpand.startAnimation(SlidingOption.leftToRightAnimationRight(btnFullScreenExpand));
                } else {
                    btnFullScreenExpand.startAnimation(SlidingOption.rightToLeftAnimation(btnFullScreenExpand));
                }
                showBars(true);
                break;
            case R.id.btnBrushContents:
                // Each content button opens its tablet or phone dialog with the current
                // subscription state. It then tints its icon with deskColor to mark it as opened.
                if (isTab) {
                    brushContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imBrushContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    brushContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imBrushContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.btnStampContents:
                if (isTab) {
                    stampContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imStampContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    stampContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imStampContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            // The sticker case is last, so it needs no break. A case added after it would need
            // one.
            case R.id.btnStickerContents:
                if (isTab) {
                    stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
        }
    }
}
