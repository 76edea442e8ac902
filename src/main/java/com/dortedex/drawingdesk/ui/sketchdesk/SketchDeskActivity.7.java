/*
 * Builds the sketch desk editing screen by sizing its toolbar buttons, brush strip, brush
 * adjustment panel and layer list from the window dimensions. It uses one of two layouts: a tablet
 * layout with a horizontal action bar whose sizes come from windowHeight, or a phone layout with a
 * narrow action bar whose sizes come from the window width. In both layouts a layer-list adapter
 * is attached, and its listener turns taps into layerManager state changes and calls that switch
 * the active engine layer or toggle layer visibility. When an existing artwork is reopened, its
 * saved text layer is rebuilt from the stored models before the remaining layers are added. isTab,
 * windowHeight and the backup canvas sizes are read during set-up, so they must hold their values
 * before initLayout runs.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.facebook.R;

/**
 * Registers this activity as the listener for long clicks, double taps, purchase events and both
 * notifier interfaces, so all of those callbacks arrive here alongside the layout set-up.
 */
public class SketchDeskActivity extends ADEActivity implements
        View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener,
        DoubleTapListener {
    /**
     * Window height in pixels. On tablets it sets the action bar height (one fifteenth), the brush
     * strip height and the adjustment panel width. On phones it sets the brush strip width (one
     * quarter) and the layer panel height.
     */
    private int windowHeight;
    /**
     * Opened from onLayerAdded in both layer listeners, so it must be assigned before the user can
     * tap the add-layer entry; a null value would throw when that callback runs.
     */
    private AddNewLayerDialog addNewLayerDialog;

    /**
     * Selects the tablet branch of initLayout when true and the phone branch when false; every
     * size computed afterwards depends on this choice.
     */
    boolean isTab;
    /**
     * Canvas width in pixels that is forced onto relativeLayout1, but only when saveArt reports a
     * backup artwork.
     */
    private int backupCanvasWidth;
    /**
     * Canvas height that is paired with backupCanvasWidth and used under the same backup-artwork
     * condition.
     */
    private int backupCanvasHeight;

    /**
     * Wraps the action bar. On tablets its height becomes the bar height plus 10 pixels; on phones
     * its width becomes three bar units.
     */
    @BindView(R.id.action_bar_container)
    LinearLayout actionBarContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLetters)
    RelativeLayout btnLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnShapes)
    RelativeLayout btnShapes;
    /**
     * On tablets every action bar button, including this one, gets a width equal to the bar
     * height, which keeps the row of buttons evenly spaced.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    /**
     * This is the only button whose width is set in both branches, because the phone layout keeps
     * it sized alongside the narrow action bar.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    /**
     * Unlike the other buttons, the colour picker is bound as an ImageView, and it is sized as a
     * square at two thirds of the bar height.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    ImageView btnColorPicker;
    /**
     * Its icon starts dimmed at 0.4 alpha once layout set-up finishes.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    /**
     * Its height and margins are computed in both branches, yet the button is hidden with GONE at
     * the end of initLayout.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnAddNewLayer)
    RelativeLayout btnAddNewLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBAClose)
    RelativeLayout btnBAClose;

    /**
     * The tablet branch casts this view's params to RelativeLayout.LayoutParams, so the view must
     * sit inside a RelativeLayout or the cast fails.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainer)
    LinearLayout brushContainer;
    /**
     * Like the other HorizontalPopFrameLayout brushes, it receives a translation amount from
     * setTranslationValues plus vertical padding in both layouts.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.eraser)
    HorizontalPopFrameLayout eraser;

    /**
     * Outer frame of the brush adjustment panel. It is two child rows high and is placed with
     * margins that differ between the tablet and phone layouts.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainerParent)
    LinearLayout baContainerParent;
    /**
     * Holds one row of the adjustment panel, so its height is exactly half the parent's height.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baChildContainer)
    LinearLayout baChildContainer;
    /**
     * Holds the icon beside the brush size seek bar and is as wide as one row of the panel is
     * high.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;
    /**
     * Holds the icon beside the opacity seek bar and is sized the same way as the size icon
     * container.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;

    /**
     * Settings button on the background layer row, sized to one third of the add-layer button
     * height.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerSettings)
    RelativeLayout bgBtnLayerSettings;

    /**
     * Visibility button on the background layer row, with the same size as the settings button
     * beside it.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerVisible)
    RelativeLayout bgBtnLayerVisible;

    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.chalkBrush)
    HorizontalPopFrameLayout chalkBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.fillBrush)
    HorizontalPopFrameLayout fillBrush;
    /**
     * Used only in the phone branch, where its top margin of one bar height pushes the brush list
     * below the action bar.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerScrollView)
    ScrollView brushContainerScrollView;
    /**
     * Background layer card in the layer panel. It is as tall as the add-layer button and shares
     * that button's side margins.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerContainer)
    CardView bgLayerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerSettings)
    ImageView bgImLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerVisible)
    ImageView bgImLayerVisible;
    /**
     * Used only on phones, where its width is set to a quarter of windowHeight.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBG)
    RelativeLayout brushContainerBG;
    /**
     * Both loading animations are set to one bar unit wide in each branch.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.anim_loading)
    LottieAnimationView animLoading;

    @BindView(com.dortedex.drawingdesk.cn.R.id.animLoadingFilling)
    LottieAnimationView animLoadingFilling;

    // Sizes the action bar, brush strip, brush adjustment panel and layer panel for tablet or phone,
    // then restores saved text layers of an existing artwork.
    private void initLayout() {
        // A backup artwork reuses its stored canvas size rather than the size the layout would
        // give it. This runs before any branch, so both tablet and phone layouts see the override.
        if (saveArt.isBackupArtwork()) {
            relativeLayout1.getLayoutParams().width = backupCanvasWidth;
            relativeLayout1.getLayoutParams().height = backupCanvasHeight;
        }
        // The shapes button is hidden in both layouts. The tablet branch still assigns it a width,
        // but that width has no visible effect while the button is GONE.
        btnShapes.setVisibility(View.GONE);
        if (isTab) {
            // Redo is hidden on tablets only. It is still given a width in the button loop below
            // so the size stays ready if it is shown again.
            btnRedo.setVisibility(View.GONE);
            // Example: a windowHeight of 1600 gives a bar of 106 by integer division, and the
            // container below becomes 116 pixels high to leave room for the card elevation.
            topActionBarHeight = windowHeight / 15;
            actionBarContainer.getLayoutParams().height = topActionBarHeight + 10;
            topActionBar.getLayoutParams().height = topActionBarHeight;

            topActionBar.setCardElevation(5);
            btnBack.getLayoutParams().width = topActionBarHeight;
            btnGallery.getLayoutParams().width = topActionBarHeight;
            btnUndo.getLayoutParams().width = topActionBarHeight;
            btnLayers.getLayoutParams().width = topActionBarHeight;
            btnBrushAdjustments.getLayoutParams().width = topActionBarHeight;
            btnSettings.getLayoutParams().width = topActionBarHeight;
            btnExport.getLayoutParams().width = topActionBarHeight;
            btnLetters.getLayoutParams().width = topActionBarHeight;
            btnShapes.getLayoutParams().width = topActionBarHeight;
            btnFullScreen.getLayoutParams().width = topActionBarHeight;
            btnFullScreenExpand.getLayoutParams().width = topActionBarHeight;
            btnPremium.getLayoutParams().width = topActionBarHeight;
            btnClearCanvas.getLayoutParams().width = topActionBarHeight;
            btnImageLayer.getLayoutParams().width = topActionBarHeight;
            btnRedo.getLayoutParams().width = topActionBarHeight;

            // Icons take two fifths of the bar: 106 * 2 / 5 = 42 after integer division. The
            // premium icon takes half, which is 53.
            imBack.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imGallery.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imUndo.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imLayers.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imBrushAdjustments.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imSettings.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imExport.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imLetters.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imShapes.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imFullScreen.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imFullScreenExpand.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imPremium.getLayoutParams().width = topActionBarHeight / 2;
            imImageLayer.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imClearCanvas.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imRedo.getLayoutParams().width = topActionBarHeight * 2 / 5;

            // The colour picker becomes a square two thirds of the bar height, 70 pixels when the
            // bar is 106.
            btnColorPicker.getLayoutParams().width = topActionBarHeight * 2 / 3;
            btnColorPicker.getLayoutParams().height = topActionBarHeight * 2 / 3;
            // Only the tablet layout tints the image-layer icon black; the phone branch leaves its
            // colour unchanged.
            imImageLayer.setColorFilter(getColor(com.mbridge.msdk.R.color.black));
            // The brush strip fills the height left after two bar heights. For a height of 1600
            // that is 1600 - 212 = 1388.
            int brushContainerHeight = windowHeight - (topActionBarHeight * 2);
            // Every brush height below is a fixed reference number divided by this factor. With
            // 1388 the factor is about 3.283, so 274 gives 83 pixels. A larger strip lowers the
            // factor and enlarges every brush in proportion.
            float density = (float) 4557 / brushContainerHeight;
            int brushHorizontalScrollViewHeight = (int) (274 / density);
            // Each brush is three times as wide as it is tall: 83 * 3 = 249. The translation
            // padding is one sixth of that width, 41.
            int brushHorizontalScrollViewWidth = brushHorizontalScrollViewHeight * 3;
            int padding = brushHorizontalScrollViewWidth / 6;
            RelativeLayout.LayoutParams brushContainerMarginParams = (RelativeLayout.LayoutParams) brushContainer.getLayoutParams();
            // The strip starts one bar plus a sixth of a bar below the top, so 106 + 17 = 123
            // pixels.
            brushContainerMarginParams.setMargins(0, topActionBarHeight + (topActionBarHeight / 6), 0, 0);
            brushContainer.getLayoutParams().height = brushContainerHeight;
            // Every brush receives the same translation padding, but a few use their own reference
            // heights instead of 274. In the example, neon uses 306 (93 px), spray 386 (117 px),
            // watercolour 286 (87 px), fill brush 561 (170 px) and fill bucket 278 (84 px).
            penBrush.setTranslationValues(padding);
            penBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            penBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            // The fixed 3-pixel top and bottom padding does not scale with the screen on tablets.
            penBrush.setPadding(0, 3, 0, 3);
            highlighterBrush.setTranslationValues(padding);
            highlighterBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            highlighterBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            highlighterBrush.setPadding(0, 3, 0, 3);
            chalkBrush.setTranslationValues(padding);
            chalkBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            chalkBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            chalkBrush.setPadding(0, 3, 0, 3);
            neonBrush.setTranslationValues(padding);
            neonBrush.getLayoutParams().height = (int) (306 / density);
            neonBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            neonBrush.setPadding(0, 3, 0, 3);
            pencilBrush.setTranslationValues(padding);
            pencilBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            pencilBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            pencilBrush.setPadding(0, 3, 0, 3);
            sprayBrush.setTranslationValues(padding);
            sprayBrush.getLayoutParams().height = (int) (386 / density);
            sprayBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            sprayBrush.setPadding(0, 3, 0, 3);
            watercolorBrush.setTranslationValues(padding);
            watercolorBrush.getLayoutParams().height = (int) (286 / density);
            watercolorBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            watercolorBrush.setPadding(0, 3, 0, 3);
            progressiveBrush.setTranslationValues(padding);
            progressiveBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            progressiveBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            progressiveBrush.setPadding(0, 3, 0, 3);
            inkPenBrush.setTranslationValues(padding);
            inkPenBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            inkPenBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            inkPenBrush.setPadding(0, 3, 0, 3);
            fillBrush.setTranslationValues(padding);
            fillBrush.getLayoutParams().height = (int) (561 / density);
            fillBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            fillBrush.setPadding(0, 3, 0, 3);
            eraser.setTranslationValues(padding);
            eraser.getLayoutParams().height = brushHorizontalScrollViewHeight;
            eraser.getLayoutParams().width = brushHorizontalScrollViewWidth;
            eraser.setPadding(0, 3, 0, 3);
            fillBucket.setTranslationValues(padding);
            fillBucket.getLayoutParams().height = (int) (278 / density);
            fillBucket.getLayoutParams().width = brushHorizontalScrollViewWidth;
            fillBucket.setPadding(0, 3, 0, 3);
            smudgeBrush.setTranslationValues(padding);
            smudgeBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            smudgeBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            smudgeBrush.setPadding(0, 3, 0, 3);
            angledHighlighterBrush.setTranslationValues(padding);
            angledHighlighterBrush.getLayoutParams().height = brushHorizontalScrollViewHeight;
            angledHighlighterBrush.getLayoutParams().width = brushHorizontalScrollViewWidth;
            angledHighlighterBrush.setPadding(0, 3, 0, 3);
            ruler.setTranslationValues(padding);
            ruler.getLayoutParams().height = brushHorizontalScrollViewHeight;
            ruler.getLayoutParams().width = brushHorizontalScrollViewWidth;
            ruler.setPadding(0, 3, 0, 3);
            // Example: the panel is 1388 wide, each row is 53 high, and each seek bar gets (1600 -
            // 424) / 2 = 588.
            int baContainerWidth = windowHeight - (topActionBarHeight * 2);
            int baChildContainerWidth = topActionBarHeight / 2;
            int baChildSeekBarWidth = (windowHeight - (topActionBarHeight * 4)) / 2;
            FrameLayout.LayoutParams baContainerParentMarginParams = (FrameLayout.LayoutParams) baContainerParent.getLayoutParams();
            // The top margin is a bar height plus half the panel width, 106 + 694 = 800. The right
            // margin is negative, -(694 - 53) = -641, so the frame is offset past its right edge
            // by that amount.
            baContainerParentMarginParams.setMargins(0, topActionBarHeight + (baContainerWidth / 2), -((baContainerWidth / 2) - (baChildContainerWidth)), 0);
            baContainerParent.getLayoutParams().width = baContainerWidth;
            // The parent is two rows tall: one row for the child container plus the space the
            // close button uses.
            baContainerParent.getLayoutParams().height = baChildContainerWidth * 2;
            baChildContainer.getLayoutParams().height = baChildContainerWidth;
            btnBAClose.getLayoutParams().width = baChildContainerWidth * 2;

            imBAClose.getLayoutParams().width = baChildContainerWidth;
            baICSizeContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushSizeIcon.getLayoutParams().width = baChildContainerWidth / 2;
            // The track image is the seek bar width less four thirds of a row: 588 - 70 = 518. Its
            // height is half a row, 26.
            imSeekSize.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekSize.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarSize.getLayoutParams().width = baChildSeekBarWidth;
            // The seek bar is two thirds of a row tall (35), and its thumb is drawn at that same
            // size so it fits the bar.
            seekBarSize.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarSize.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            baICOpacityContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushOpacityIcon.getLayoutParams().width = baChildContainerWidth / 2;
            imSeekOpacity.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekOpacity.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarOpacity.getLayoutParams().width = baChildSeekBarWidth;
            seekBarOpacity.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarOpacity.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            // The tablet layer panel is an eighth of the window width, for example 2560 / 8 = 320.
            // Its height leaves room for the bar plus 4 pixels: 1600 - 110 = 1490.
            int layerContainerWidth = windowWidth / 8;
            int layerContainerHeight = windowHeight - (topActionBarHeight + 4);
            // This width is stored in the shared field so other code sees the same panel width the
            // layout uses.
            layerParentContainerWidth = layerContainerWidth;
            FrameLayout.LayoutParams layerParentContainerMarginParams = (FrameLayout.LayoutParams) layerParentContainer.getLayoutParams();
            layerParentContainerMarginParams.setMargins(0, 2, 0, 2);
            layerParentContainer.getLayoutParams().width = layerContainerWidth;
            layerParentContainer.getLayoutParams().height = layerContainerHeight;
            // The add button is two thirds of the panel width (213) and its offset is a thirtieth
            // (10). Vertical margins use half the offset, 5.
            int addBtnSize = layerContainerWidth * 2 / 3;
            int addBtnOffset = layerContainerWidth / 30;
            LinearLayout.LayoutParams btnAddNewLayerMarginParams = (LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams();
            btnAddNewLayerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, addBtnOffset / 2);
            btnAddNewLayer.getLayoutParams().height = addBtnSize;
            imAddNew.getLayoutParams().width = layerContainerWidth / 4;
            layerContainer.setPadding(0, addBtnOffset, 0, addBtnOffset);
            LinearLayout.LayoutParams bgLayerContainerMarginParams = (LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams();
            bgLayerContainerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, 0);
            bgLayerContainer.getLayoutParams().height = addBtnSize;
            // The row buttons are a third of the add button (71), and their icons are a sixth
            // (35).
            bgBtnLayerVisible.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerVisible.getLayoutParams().height = addBtnSize / 3;
            bgImLayerVisible.getLayoutParams().width = addBtnSize / 6;
            bgBtnLayerSettings.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerSettings.getLayoutParams().height = addBtnSize / 3;
            bgImLayerSettings.getLayoutParams().width = addBtnSize / 6;

            // The adapter receives layerManager's list together with the sizes computed above, so
            // it must be built after those sizes exist. The same arguments are used in the phone
            // branch.
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this, layerManager.getLayerList(), windowWidth, windowHeight, layerContainerWidth,
                    addBtnSize, isTab, ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorSketchDeskDark), 1, layerSettingsDialog);
            // With reverseLayout set to true, the vertical list fills from the bottom, so the
            // first layer in the list appears at the bottom of the panel.
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                @Override
                public void onLayerAdded(View v, boolean isTextLayer) {
                    // Every layer callback sets isDrawnOnce, so any interaction with the layer
                    // panel counts as a change to the artwork.
                    isDrawnOnce = true;
                    viewImageLayer = v;
                    // The tapped row view and the panel width are passed so the dialog can
                    // position itself next to the panel. The text-layer flags let it tell whether
                    // a text layer already exists.
                    addNewLayerDialog.showDialog(isLandscape, v, layerContainerWidth, false, layerManager.getHasTextLayer(), isTextLayer);
                }

                @Override
                public void onLayerSelect(int selectedLayerIndexPara) {
                    isDrawnOnce = true;
                    // Tapping the already selected layer does nothing. Otherwise the manager and
                    // the adapter are updated before the row highlight is redrawn.
                    if (selectedLayerIndex != selectedLayerIndexPara) {
                        layerManager.setSelectedLayerIndex(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        // For a drawing layer, the ready callback is stopped before the engine
                        // switches layers and is started again 500 ms later. The text view is then
                        // disabled. Any other layer type re-enables the text view.
                        if (layerManager.getLayerModel(selectedLayerIndexPara).isDrawingLayer()) {
                            // The text thumbnail is refreshed before leaving a text layer, so its
                            // thumbnail keeps the latest text content.
                            refreshTextLayerThumb();
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(selectedLayerIndexPara).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            disableTextView();
                        } else {
                            enableTextView();
                        }
                        // Until this runs, selectedLayerIndex still holds the previous index. The
                        // guard above therefore compares taps against the old selection for about
                        // 100 ms.
                        new Handler().postDelayed(() -> selectedLayerIndex = selectedLayerIndexPara, 100);
                    }
                }

                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerIndex) {
                    isDrawnOnce = true;
                    // The settings dialog may be null, and in that case the tap only marks the
                    // artwork as drawn.
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerIndex, isLandscape);
                    }
                }

                @Override
                public void onLayerVisibleClicked(int layerIndexPara) {
                    isDrawnOnce = true;
                    // Each branch flips the stored visibility of the layer and then applies it. A
                    // drawing layer goes to the engine using its engine index, an image layer
                    // toggles the background, and any other layer shows or hides the text
                    // container.
                    LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(layerIndexPara);
                    if (layerOptionsModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerOptionsModel.isImageLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // Redraws the rows so the visibility icon matches the flipped state.
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            // The loading animations are sized to one bar height so they fit inside the action
            // bar.
            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;
        } else {
            // The phone layout rotates to portrait before any sizes are computed, but only when
            // the device is not already landscape.
            if (!isLandscape)
                rotatePortrait();
            // On phones the bar comes from the width: 2400 / 15 = 160.
            topActionBarHeight = windowWidth / 15;
            RelativeLayout.LayoutParams brushContainerParams = (RelativeLayout.LayoutParams) brushContainerScrollView.getLayoutParams();
            brushContainerParams.setMargins(0, topActionBarHeight, 0, 0);
            btnColorPicker.getLayoutParams().width = topActionBarHeight;
            btnColorPicker.getLayoutParams().height = topActionBarHeight;
            // The action bar containers are three bars wide (480), the bar itself one (160), and
            // the "more" layout four fifths (128).
            actionBarContainer.getLayoutParams().width = topActionBarHeight * 3;
            topActionBarContainerPhone.getLayoutParams().width = topActionBarHeight * 3;
            topActionBar.getLayoutParams().width = topActionBarHeight;
            topActionBarMoreLayout.getLayoutParams().width = topActionBarHeight * 4 / 5;
            btnFullScreenExpand.getLayoutParams().width = topActionBarHeight;

            // Phone icons are a third of the bar, 53 for a bar of 160.
            imBack.getLayoutParams().width = topActionBarHeight / 3;
            imGallery.getLayoutParams().width = topActionBarHeight / 3;
            imUndo.getLayoutParams().width = topActionBarHeight / 3;
            imLayers.getLayoutParams().width = topActionBarHeight / 3;
            imBrushAdjustments.getLayoutParams().width = topActionBarHeight / 3;
            imSettings.getLayoutParams().width = topActionBarHeight / 3;
            imExport.getLayoutParams().width = topActionBarHeight / 3;
            imLetters.getLayoutParams().width = topActionBarHeight / 3;
            imShapes.getLayoutParams().width = topActionBarHeight / 3;
            imMore.getLayoutParams().width = topActionBarHeight / 3;
            imFullScreen.getLayoutParams().width = topActionBarHeight / 3;
            imFullScreenExpand.getLayoutParams().width = topActionBarHeight / 3;
            imPremium.getLayoutParams().width = topActionBarHeight / 3;
            imImageLayer.getLayoutParams().width = topActionBarHeight / 3;
            imClearCanvas.getLayoutParams().width = topActionBarHeight / 3;

            // These values replace the full-bar size set at the start of the phone branch, so the
            // picker ends up at 106 when the bar is 160.
            btnColorPicker.getLayoutParams().width = topActionBarHeight * 2 / 3;
            btnColorPicker.getLayoutParams().height = topActionBarHeight * 2 / 3;
            // The phone brush strip is a quarter of the window height: 1080 / 4 = 270. The
            // translation padding is a fifth of that (54) and the vertical button padding a
            // fourteenth (19).
            int brushContainerWidth = windowHeight / 4;
            int padding = brushContainerWidth / 5;
            int btnMargin = brushContainerWidth / 14;
            brushContainerBG.getLayoutParams().width = brushContainerWidth;
            // Phone brushes get only translation values and padding; their width and height stay
            // as the layout defines them.
            penBrush.setTranslationValues(padding);
            penBrush.setPadding(0, btnMargin, 0, btnMargin);
            highlighterBrush.setTranslationValues(padding);
            highlighterBrush.setPadding(0, btnMargin, 0, btnMargin);
            chalkBrush.setTranslationValues(padding);
            chalkBrush.setPadding(0, btnMargin, 0, btnMargin);
            neonBrush.setTranslationValues(padding);
            neonBrush.setPadding(0, btnMargin, 0, btnMargin);
            pencilBrush.setTranslationValues(padding);
            pencilBrush.setPadding(0, btnMargin, 0, btnMargin);
            sprayBrush.setTranslationValues(padding);
            sprayBrush.setPadding(0, btnMargin, 0, btnMargin);
            watercolorBrush.setTranslationValues(padding);
            watercolorBrush.setPadding(0, btnMargin, 0, btnMargin);
            progressiveBrush.setTranslationValues(padding);
            progressiveBrush.setPadding(0, btnMargin, 0, btnMargin);
            inkPenBrush.setTranslationValues(padding);
            inkPenBrush.setPadding(0, btnMargin, 0, btnMargin);
            fillBrush.setTranslationValues(padding);
            fillBrush.setPadding(0, btnMargin, 0, btnMargin);
            eraser.setTranslationValues(padding);
            eraser.setPadding(0, btnMargin, 0, btnMargin);
            fillBucket.setTranslationValues(padding);
            fillBucket.setPadding(0, btnMargin, 0, btnMargin);
            smudgeBrush.setTranslationValues(padding);
            smudgeBrush.setPadding(0, btnMargin, 0, btnMargin);
            angledHighlighterBrush.setTranslationValues(padding);
            angledHighlighterBrush.setPadding(0, btnMargin, 0, btnMargin);
            ruler.setTranslationValues(padding);
            ruler.setPadding(0, btnMargin, 0, btnMargin);

            // The adjustment panel fills the width left after two bars and the brush strip: 2400 -
            // (320 + 270) = 1810. Rows are 80 high, and each seek bar gets (1810 - 560) / 2 = 625.
            int baContainerWidth = windowWidth - ((topActionBarHeight * 2) + brushContainerWidth);
            int baChildContainerWidth = topActionBarHeight / 2;
            int baChildSeekBarWidth = (baContainerWidth - (topActionBarHeight * 7 / 2)) / 2;
            FrameLayout.LayoutParams baContainerParentMarginParams = (FrameLayout.LayoutParams) baContainerParent.getLayoutParams();
            // A left margin of two bars (320) places the panel beside the action bar.
            baContainerParentMarginParams.setMargins(topActionBarHeight * 2, 0, 0, 0);
            baContainerParent.getLayoutParams().width = baContainerWidth;
            baContainerParent.getLayoutParams().height = baChildContainerWidth * 2;
            baChildContainer.getLayoutParams().height = baChildContainerWidth;
            btnBAClose.getLayoutParams().width = baChildContainerWidth * 2;
            imBAClose.getLayoutParams().width = baChildContainerWidth;

            // The icon containers get a left margin of half a row, 40, which the tablet layout
            // does not add.
            LinearLayout.LayoutParams baICSizeContainerParams = (LinearLayout.LayoutParams) baICSizeContainer.getLayoutParams();
            baICSizeContainerParams.setMargins(baChildContainerWidth / 2, 0, 0, 0);
            baICSizeContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushSizeIcon.getLayoutParams().width = baChildContainerWidth / 2;
            // The track image is 625 - 106 = 519 wide, and the seek bar is 53 high with a thumb of
            // the same size.
            imSeekSize.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekSize.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarSize.getLayoutParams().width = baChildSeekBarWidth;
            seekBarSize.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarSize.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            LinearLayout.LayoutParams baICOpacityContainerParams = (LinearLayout.LayoutParams) baICOpacityContainer.getLayoutParams();
            baICOpacityContainerParams.setMargins(baChildContainerWidth / 2, 0, 0, 0);
            baICOpacityContainer.getLayoutParams().width = baChildContainerWidth;
            imBrushOpacityIcon.getLayoutParams().width = baChildContainerWidth / 2;
            imSeekOpacity.getLayoutParams().width = baChildSeekBarWidth - (baChildContainerWidth * 4 / 3);
            imSeekOpacity.getLayoutParams().height = baChildContainerWidth / 2;
            seekBarOpacity.getLayoutParams().width = baChildSeekBarWidth;
            seekBarOpacity.getLayoutParams().height = (baChildContainerWidth * 2) / 3;
            seekBarOpacity.setThumb(seekBarThumb((baChildContainerWidth * 2) / 3));

            // The phone layer panel is a sixth of the width (400). Its height is the window height
            // less a fifth of a bar: 1080 - 32 = 1048.
            int layerContainerWidth = windowWidth / 6;
            int layerContainerHeight = windowHeight - (topActionBarHeight / 5);
            layerParentContainer.getLayoutParams().width = layerContainerWidth;
            layerParentContainer.getLayoutParams().height = layerContainerHeight;
            // The portrait layer strip is as tall as the landscape panel is wide. Its x equals
            // half the window width plus half a bar minus half the panel: 2400 + 80 - (1200 + 200)
            // = 1080.
            layerPortrait.getLayoutParams().height = layerContainerWidth;
            layerPortrait.setX(windowWidth + (topActionBarHeight / 2) - ((windowWidth / 2) + (layerContainerWidth / 2)));
            layerLandscape.getLayoutParams().width = layerContainerWidth;
            layerLandscape.getLayoutParams().height = layerContainerHeight;
            // The add button is 266 pixels with an offset of 13; the same ratios are used as on
            // tablets.
            int addBtnSize = layerContainerWidth * 2 / 3;
            int addBtnOffset = layerContainerWidth / 30;
            LinearLayout.LayoutParams btnAddNewLayerMarginParams = (LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams();
            btnAddNewLayerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, addBtnOffset / 2);
            btnAddNewLayer.getLayoutParams().height = addBtnSize;
            imAddNew.getLayoutParams().width = layerContainerWidth / 4;
            layerContainer.setPadding(0, addBtnOffset, 0, addBtnOffset);
            LinearLayout.LayoutParams bgLayerContainerMarginParams = (LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams();
            bgLayerContainerMarginParams.setMargins(addBtnOffset, addBtnOffset / 2, addBtnOffset, 0);
            bgLayerContainer.getLayoutParams().height = addBtnSize;
            bgBtnLayerVisible.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerVisible.getLayoutParams().height = addBtnSize / 3;
            bgImLayerVisible.getLayoutParams().width = addBtnSize / 6;
            bgBtnLayerSettings.getLayoutParams().width = addBtnSize / 3;
            bgBtnLayerSettings.getLayoutParams().height = addBtnSize / 3;
            bgImLayerSettings.getLayoutParams().width = addBtnSize / 6;

            // The adapter uses the same constructor arguments as on tablets, except that the sizes
            // come from the phone panel.
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this, layerManager.getLayerList(), windowWidth, windowHeight, layerContainerWidth,
                    addBtnSize, isTab, ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorSketchDeskDark), 1, layerSettingsDialog);
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);
            // This listener behaves the same as the tablet one: guarded selection, a delayed
            // restart of the ready callback, and visibility toggles split by layer type.
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                @Override
                public void onLayerAdded(View view, boolean isTextLayer) {
                    isDrawnOnce = true;
                    viewImageLayer = view;
                    addNewLayerDialog.showDialog(isLandscape, view, layerContainerWidth, false,
                            layerManager.getHasTextLayer(), isTextLayer);
                }

                @Override
                public void onLayerSelect(int selectedLayerIndexPara) {
                    isDrawnOnce = true;
                    if (selectedLayerIndex != selectedLayerIndexPara) {
                        layerManager.setSelectedLayerIndex(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndexPara);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                        if (layerManager.getLayerModel(selectedLayerIndexPara).isDrawingLayer()) {
                            refreshTextLayerThumb();
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(selectedLayerIndexPara).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            disableTextView();
                        } else {
                            enableTextView();
                        }
                        new Handler().postDelayed(() -> selectedLayerIndex = selectedLayerIndexPara, 100);
                    }
                }

                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerIndex) {
                    isDrawnOnce = true;
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerIndex, isLandscape);
                    }
                }

                @Override
                public void onLayerVisibleClicked(int layerIndexPara) {
                    isDrawnOnce = true;
                    LayerOptionsModel layerOptionsModel = layerManager.getLayerModel(layerIndexPara);
                    if (layerOptionsModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setLayerVisibility(layerOptionsModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerOptionsModel.isImageLayer()) {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else {
                        if (layerManager.getLayerVisibility(layerIndexPara)) {
                            layerManager.setLayerVisibility(layerIndexPara, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerIndexPara, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;
        }

        // Restore the saved text layer of an existing artwork
        if (!isNewArtwork) {
            // Any exception while rebuilding the text layer is printed and skipped.
            // addExistingLayers still runs afterwards, so drawing layers load even if the text
            // restore fails.
            try {
                // Both the data model and its list are checked for null before use, since an older
                // save may have no text layer.
                if (saveArt.getTextLayerDataModels() != null &&
                        saveArt.getTextLayerDataModels().getTextLayerModel() != null) {
                    // A text layer entry is added only when the text view exists and at least one
                    // saved text item is present, so an empty list adds no layer.
                    if (textLayer != null && saveArt.getTextLayerDataModels().getTextLayerModel().size() > 0) {
                        // The index returned here addresses the new entry in every following call,
                        // including the selection made after the loop.
                        int index = layerManager.addNewLayer(2);
                        layerManager.getLayerModel(index).setLayerVisible(saveArt.getTextLayerDataModels().isVisibility());
                        layerManager.getLayerModel(index).setLayerOpacity(saveArt.getTextLayerDataModels().getTextLayerOpacity());
                        // The saved opacity is a percentage converted to 0–255. For example, 60
                        // gives 60 / 100 * 255 = 153.
                        int opacity = (int) (layerManager.getLayerModel(index).getLayerOpacity() / 100f * 255);
                        textLayerThumb.setTextBitmapOpacity(opacity);
                        textLayerThumb.setOpacity(opacity);
                        textLayer.setTextBitmapOpacity(opacity);
                        textLayer.setOpacity(opacity);
                        // The saved visibility flag decides whether the text container starts
                        // shown or hidden.
                        if (layerManager.getLayerModel(index).isLayerVisible()) {
                            textLayerContainer.setVisibility(View.VISIBLE);
                        } else {
                            textLayerContainer.setVisibility(View.GONE);
                        }
                        enableTextView();
                        if (saveArt.getTextLayerDataModels() != null) {
                            // For each saved item, the sticker path is resolved, the model and its
                            // id are recorded, and the image is decoded once. The same bitmap is
                            // then added to both the editable layer and its thumbnail.
                            for (int j = 0; j < saveArt.getTextLayerDataModels().getTextLayerModel().size(); j++) {
                                String stickerResPath = ResManager.getInstance(SketchDeskActivity.this).getNewStickerImagePath(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getTextImagePath(), saveArt);
                                textLayerModelArrayList.add(saveArt.getTextLayerDataModels().getTextLayerModel().get(j));
                                textLayer.addTextID(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getId());
                                // BitmapFactory.decodeFile returns null for a missing or
                                // unreadable file, and that null is passed to both addTextView
                                // calls.
                                Bitmap bitmap = BitmapFactory.decodeFile(stickerResPath);
                                textLayer.addTextView(bitmap, windowWidth, windowHeight, stickerResPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getId());
                                textLayerThumb.addTextView(bitmap, windowWidth, windowHeight, stickerResPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getId());
                                // The matrix is applied by loop position j. This relies on the
                                // j-th text view being the one added in this same pass, so
                                // addTextView must run first.
                                textLayer.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getTextsMatrix()), j);
                                textLayerThumb.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(j).getTextsMatrix()), j);
                            }
                        }
                        // The thumbnail is refreshed once, after all items are placed, so it shows
                        // the full restored text layer.
                        refreshTextLayerThumb();
                        // The restored text layer becomes the selected layer in the activity, the
                        // manager and the adapter, which keeps all three indices in step.
                        selectedLayerIndex = index;
                        layerManager.setSelectedLayerIndex(index);
                        // The adapter is given the updated list after addNewLayer, so the new text
                        // row appears when the adapter is notified.
                        layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
                        layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The remaining saved layers are added after the text layer, and this call runs only
            // for existing artworks.
            addExistingLayers();
        }
        // Undo and clear start dimmed at 0.4 alpha, which shows there is nothing yet to undo or
        // clear.
        imUndo.setAlpha(0.4f);
        imClearCanvas.setAlpha(0.4f);
        btnAddNewLayer.setVisibility(View.GONE);
        // Runs last, so subscription-dependent changes act on the views after all sizing and layer
        // restoration are finished.
        refreshWithSubscription();
    }
}
