/*
 * Builds and sizes the doodle drawing screen and keeps a list of layers in step with the drawing
 * engine and the sticker and text overlays. The layerManager holds the layer models and the
 * layerOptionsRecyclerAdapter shows them. Every select, add or visibility change updates both,
 * then calls engine methods such as setActiveLayer, setLayerVisibility and addNewLayer, or shows
 * and hides the sticker and text containers. initLayout sizes every control from the window size,
 * with one formula set for tablets and another for phones. For saved artwork it then rebuilds the
 * sticker and text layers. initLayerList has to run before initLayout and before either add-layer
 * method, because all of them use layerManager.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.facebook.R;
import java.util.ArrayList;

/**
 * Acts as the click, notifier, double-tap and purchase listener for its own views. The layer
 * fields below track which row of the layer list is selected and which drawing layer the engine is
 * drawing into.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier,
        DoubleTapListener, IAPListener {

    /**
     * Chooses the branch in initLayout: true takes the tablet sizing, where sizes come mostly from
     * windowHeight; false takes the phone sizing, where sizes come mostly from windowWidth.
     */
    boolean isTab;
    @BindView(R.id.action_bar_container)
    LinearLayout actionBarContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baChildContainer)
    LinearLayout baChildContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBGParent)
    LinearLayout brushContainerBGParent;
    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBGParentPhone)
    RelativeLayout brushContainerBGParentPhone;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baContainerParent)
    LinearLayout baContainerParent;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnAddNewLayer)
    RelativeLayout btnAddNewLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerContainer)
    CardView bgLayerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerVisible)
    RelativeLayout bgBtnLayerVisible;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgBtnLayerSettings)
    RelativeLayout bgBtnLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerVisible)
    ImageView bgImLayerVisible;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerSettings)
    ImageView bgImLayerSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnImageLayer)
    RelativeLayout btnImageLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLetters)
    RelativeLayout btnLetters;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnShapes)
    RelativeLayout btnShapes;

    @BindView(com.dortedex.drawingdesk.cn.R.id.animLoadingFilling)
    LottieAnimationView animLoadingFilling;
    @BindView(com.dortedex.drawingdesk.cn.R.id.anim_loading)
    LottieAnimationView animLoading;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBAClose)
    RelativeLayout btnBAClose;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushContents)
    RelativeLayout btnBrushContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreen)
    RelativeLayout btnFullScreen;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnFullScreenExpand)
    RelativeLayout btnFullScreenExpand;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnStampContents)
    RelativeLayout btnStampContents;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnStickerContents)
    RelativeLayout btnStickerContents;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnUndo)
    RelativeLayout btnUndo;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnColorPicker)
    FrameLayout btnColorPicker;

    @BindView(com.dortedex.drawingdesk.cn.R.id.colorPaletteRecyclerView)
    RecyclerView colorPaletteRecyclerView;
    /**
     * Created in initLayout in both the tablet and the phone branch. Its click callback changes
     * the brush colour and the tint of the brush icon.
     */
    private DoodleCPRecyclerAdapter doodleCPRecyclerAdapter;
    /////////////////////  layer manager /////////////

    LayerManager layerManager;
    /**
     * Built in initLayout over layerManager.getLayerList(). After any change to selection or to
     * the list, setSelectedLayer or setLayerOptionsList must be followed by notifyDataSetChanged,
     * or the rows will show old state.
     */
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    /**
     * Position of the selected row in the layer list. This is not an engine layer index.
     * onLayerSelect compares it with the tapped position and only updates it 100 ms after a
     * switch.
     */
    int selectedLayerIndex;
    /**
     * Built with reverseLayout true, so position 0 is drawn at the bottom of the list and the last
     * position at the top. The scroll calls in the add methods rely on this.
     */
    private LinearLayoutManager layerOptionsLinearLayoutManager;

    private AddNewLayerDialog addNewLayerDialog;

    /**
     * When saveArt reports a backup artwork, initLayout applies these to relativeLayout1 so the
     * canvas area matches the stored size.
     */
    private int backupCanvasWidth;
    private int backupCanvasHeight;
    /**
     * List position of the drawing layer chosen most recently. It starts at 0 and changes only
     * when a drawing layer is added, selected, or set by addImageLayer.
     */
    private int selectedDrawingLayerIndex = 0;

    /**
     * Adds an image layer that holds the given bitmap at full opacity (100 on the 0 to 100 scale).
     * It then points the engine back at layer 0 and marks list position 1 as selected.
     */
    private void addImageLayer(final Bitmap imageData) {
        // 3 is the type code this class passes for image layers. It uses 0 for drawing, 1 for
        // sticker and 2 for text. The return value is the new layer's list position.
        int imageLayerIndex = layerManager.addNewLayer(3);
        layerManager.getLayerModel(imageLayerIndex).setLayerImage(imageData);
        layerManager.getLayerModel(imageLayerIndex).setLayerOpacity(100);

        // @note disable others

        disableStickerView();
        disableTextView();
        // The engine's ready callback is restarted 500 ms later. Posting it to a new Handler means
        // it runs on the thread that called this method, after the current work is done.
        setActiveLayer(0);
        new Handler().postDelayed(this::startReadyCallBack, 500);
        // Both indexes are set to 1 directly, not taken from imageLayerIndex. The adapter below is
        // then told that position 1 is the selected row.
        selectedLayerIndex = 1;
        selectedDrawingLayerIndex = 1;
        // Gives the adapter the manager's current list before the refresh, so the new image row is
        // included in the notifyDataSetChanged below.
        layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
        layerOptionsRecyclerAdapter.setSelectedLayer(1);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        // @note scroll to position
        new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(0), 200);
    }

    /**
     * Adds a drawing layer, makes it the selected row, and creates the matching engine layer. The
     * sticker and text overlays are then put in thumbnail form and switched off so that touches
     * reach the drawing layer.
     */
    private void addNewDrawingLayer() {
        // Type 0 is a drawing layer. The returned list position is used for every selection index
        // below.
        int drawingLayerIndex = layerManager.addNewLayer(0);
        layerManager.setSelectedLayerIndex(drawingLayerIndex);
        layerOptionsRecyclerAdapter.setSelectedLayer(drawingLayerIndex);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        selectedLayerIndex = drawingLayerIndex;
        selectedDrawingLayerIndex = drawingLayerIndex;
        // The engine is addressed by the layer's own engine index, not by its list position. The
        // two can differ when sticker, text or image layers are in the list.
        addNewLayer(layerManager.getLayerModel(drawingLayerIndex).getEngineLayerIndex());

        // Each overlay's thumbnail is refreshed before its view is switched off, so the layer row
        // shows the overlay's latest content.
        refreshStickerThumb();
        disableStickerView();

        refreshTextLayerThumb();
        disableTextView();

        // Because the list is reversed, the last position is at the top. The 200 ms delay lets the
        // adapter lay out the new row before the scroll.
        new Handler().postDelayed(() -> layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1), 200);
    }

    /**
     * Must run before initLayout and before any add-layer call, because they all use layerManager
     * without a null check.
     */
    private void initLayerList() {
        layerManager = new LayerManager(this);
    }

    /**
     * Sizes every toolbar, brush, adjustment, layer and palette control from windowWidth and
     * windowHeight. It also builds the layer and palette adapters with their listeners, rebuilds
     * saved sticker and text layers, and sets the starting toolbar state.
     */
    private void initLayout() {
        // The shapes and letters buttons are hidden here, but the tablet branch still sets their
        // widths, so they keep a size if they are shown later.
        btnShapes.setVisibility(View.GONE);
        btnLetters.setVisibility(View.GONE);
        // @note set space for new canvas if backup exists

        if (saveArt.isBackupArtwork()) {
            // Only the layout params are changed here. The new size takes effect on the next
            // layout pass.
            relativeLayout1.getLayoutParams().width = backupCanvasWidth;
            relativeLayout1.getLayoutParams().height = backupCanvasHeight;
        }

        // The tablet branch: most sizes come from windowHeight / 15. For example, with
        // windowHeight 1600 the bar height is 106, its container is 116, and each toolbar icon is
        // 106 * 2 / 5 = 42.
        if (isTab) {
            // Redo is hidden on tablets, but its button and icon are still sized below.
            btnRedo.setVisibility(View.GONE);


            // Integer division rounds down: 1600 / 15 gives 106, not 106.67.
            topActionBarHeight = windowHeight / 15;

            // The extra 10 px gives room for the bar's 5.0 card elevation shadow.
            actionBarContainer.getLayoutParams().height = topActionBarHeight + 10;
            topActionBar.getLayoutParams().height = topActionBarHeight;
            topActionBar.setCardElevation(5.0f);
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
            btnBrushContents.getLayoutParams().width = topActionBarHeight;
            btnStickerContents.getLayoutParams().width = topActionBarHeight;
            btnStampContents.getLayoutParams().width = topActionBarHeight;
            btnClearCanvas.getLayoutParams().width = topActionBarHeight;
            btnImageLayer.getLayoutParams().width = topActionBarHeight;
            btnRedo.getLayoutParams().width = topActionBarHeight;
            // Icons take two fifths of the square button width. The premium icon is the one
            // exception; it uses half.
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
            imBrushContents.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imStickerContents.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imStampContents.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imPremium.getLayoutParams().width = topActionBarHeight / 2;
            imImageLayer.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imClearCanvas.getLayoutParams().width = topActionBarHeight * 2 / 5;
            imRedo.getLayoutParams().width = topActionBarHeight * 2 / 5;

            btnBrushContents.setVisibility(View.VISIBLE);
            btnStickerContents.setVisibility(View.VISIBLE);
            btnStampContents.setVisibility(View.VISIBLE);
            // Tints the image-layer icon black with a colour read from a resource. getColor(int)
            // on a Context is available from API 23.
            imImageLayer.setColorFilter(getColor(com.mbridge.msdk.R.color.black));

            //////////////// add brushes ///////////////

            int pencilButtonWidth = windowHeight / 7;
            // With windowHeight 1600: each brush button is 1600 / 7 = 228 wide, the gap above and
            // below it is 32, and the pop translation is 45. The brush column's margin puts it
            // just under the action bar.
            int buttonPaddingGap = pencilButtonWidth / 7;
            int translationValues = pencilButtonWidth / 5;
            ((FrameLayout.LayoutParams) brushContainerBGParent.getLayoutParams()).setMargins(-topActionBarHeight / 15, topActionBarHeight, 0, 0);

            angledHighlighterBrush.getLayoutParams().width = pencilButtonWidth;
            highlighterBrush.getLayoutParams().width = pencilButtonWidth;
            pencilBrush.getLayoutParams().width = pencilButtonWidth;
            inkPenBrush.getLayoutParams().width = pencilButtonWidth;
            neonBrush.getLayoutParams().width = pencilButtonWidth;
            watercolorBrush.getLayoutParams().width = pencilButtonWidth;
            eraser.getLayoutParams().width = pencilButtonWidth;
            fillBucket.getLayoutParams().width = pencilButtonWidth;

            ((LinearLayout.LayoutParams) angledHighlighterBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) highlighterBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) pencilBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) inkPenBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) neonBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) watercolorBrush.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) eraser.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);
            ((LinearLayout.LayoutParams) fillBucket.getLayoutParams()).setMargins(0, buttonPaddingGap, 0, buttonPaddingGap);

            // setTranslationValues gives each HorizontalPopFrameLayout the same distance, so every
            // brush moves out by the same amount.
            angledHighlighterBrush.setTranslationValues(translationValues);
            highlighterBrush.setTranslationValues(translationValues);
            pencilBrush.setTranslationValues(translationValues);
            inkPenBrush.setTranslationValues(translationValues);
            neonBrush.setTranslationValues(translationValues);
            watercolorBrush.setTranslationValues(translationValues);
            eraser.setTranslationValues(translationValues);
            fillBucket.setTranslationValues(translationValues);


            //////////////////////////////////////////////////////////////////////////

            int baWidth = windowHeight - topActionBarHeight * 2;
            // The adjustment bar is sized from the window height. With windowHeight 1600 and bar
            // height 106: baWidth 1388, icon width 53, and each seek area (1600 - 424) / 2 = 588.
            int baIconWidth = topActionBarHeight / 2;
            int baSeekWidth = (windowHeight - topActionBarHeight * 4) / 2;

            ((FrameLayout.LayoutParams) baContainerParent.getLayoutParams()).setMargins(0, topActionBarHeight + baWidth / 2, -(baWidth / 2 - baIconWidth), 0);

            // The margins set just before place the bar at top 106 + 694 = 800, with a right
            // margin of -(694 - 53) = -641. This pushes most of the bar past the right edge and
            // leaves about one icon width in view.
            baContainerParent.getLayoutParams().width = baWidth;
            baContainerParent.getLayoutParams().height = baIconWidth * 2;
            baChildContainer.getLayoutParams().height = baIconWidth;
            btnBAClose.getLayoutParams().width = baIconWidth * 2;
            imBAClose.getLayoutParams().width = baIconWidth;

            baICSizeContainer.getLayoutParams().width = baIconWidth;
            imBrushSizeIcon.getLayoutParams().width = baIconWidth / 2;
            // The seek track image is the seek width minus 4/3 of an icon. For example, 588 - 70 =
            // 518. The thumb drawable is made 53 * 2 / 3 = 35 px, matching the seek bar height.
            imSeekSize.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekSize.getLayoutParams().height = baIconWidth / 2;
            seekBarSize.getLayoutParams().width = baSeekWidth;
            seekBarSize.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarSize.setThumb(seekBarThumb(baIconWidth * 2 / 3));

            baICOpacityContainer.getLayoutParams().width = baIconWidth;
            imBrushOpacityIcon.getLayoutParams().width = baIconWidth / 2;
            imSeekOpacity.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekOpacity.getLayoutParams().height = baIconWidth / 2;
            seekBarOpacity.getLayoutParams().width = baSeekWidth;
            seekBarOpacity.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarOpacity.setThumb(seekBarThumb(baIconWidth * 2 / 3));


            /////////////////////////////////////////////////////////////////////////

            layerViewWidth = windowWidth / 8;
            // The layer panel is one eighth of the window width and fills the height below the
            // bar. With 2560 x 1600: width 320, height 1600 - (106 + 17) = 1477, row height 213,
            // padding 10.
            int layerHeight = windowHeight - (topActionBarHeight + topActionBarHeight / 6);
            layerParentContainer.getLayoutParams().width = layerViewWidth;
            layerParentContainer.getLayoutParams().height = layerHeight;
            int buttonHeight = layerViewWidth * 2 / 3;
            int padding = layerViewWidth / 30;
            ((LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams()).setMargins(padding, padding / 2, padding, padding / 2);
            // The add-new button and the background-layer card use the same 2/3-width height as
            // the adapter's rows, so every row in the panel is the same height.
            btnAddNewLayer.getLayoutParams().height = buttonHeight;
            imAddNew.getLayoutParams().width = layerViewWidth / 4;

            //////////
            ((LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams()).setMargins(padding, padding / 2, padding, 0);
            // The background card's visible and settings buttons are one third of the row height
            // (71). Their icons are half that, 213 / 6 = 35.
            bgLayerContainer.getLayoutParams().height = buttonHeight;

            bgBtnLayerVisible.getLayoutParams().width = buttonHeight / 3;
            bgBtnLayerVisible.getLayoutParams().height = buttonHeight / 3;
            bgImLayerVisible.getLayoutParams().width = buttonHeight / (3 * 2);
            bgBtnLayerSettings.getLayoutParams().width = buttonHeight / 3;
            bgBtnLayerSettings.getLayoutParams().height = buttonHeight / 3;
            bgImLayerSettings.getLayoutParams().width = buttonHeight / (3 * 2);

            ///// set options
            layerContainer.setPadding(0, padding, 0, padding);
            // The adapter gets the live list from layerManager, the row sizes worked out above,
            // the doodle theme colour and layerSettingsDialog. The literal 3 is passed unchanged.
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this,
                    layerManager.getLayerList(),
                    windowWidth,
                    windowHeight,
                    layerViewWidth,
                    buttonHeight,
                    isTab,
                    ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorDoodleDesk),
                    3, layerSettingsDialog);
            // true sets reverseLayout, so new layers with higher positions appear at the top of
            // the panel.
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);

            // This listener has the same code as the one in the phone branch. A change to layer
            // behaviour has to be made in both.
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                // Every callback sets isDrawnOnce first, so any use of the layer panel counts as a
                // change to the artwork. The add dialog is given the current sticker and text
                // flags from layerManager.
                @Override
                public void onLayerAdded(View view, boolean isAddNewClicked) {
                    isDrawnOnce = true;
                    viewImageLayer = view;
                    addNewLayerDialog.showDialog(isLandscape, view, layerViewWidth, layerManager.getHasStickerLayer(), layerManager.getHasTextLayer(), isAddNewClicked);
                }

                // Switching rows changes the manager, the adapter and the engine or overlay state.
                // Tapping the row that is already selected does nothing.
                @Override
                public void onLayerSelect(int layerPosition) {

                    isDrawnOnce = true;
                    // selectedLayerIndex is only updated 100 ms after a switch. During that time,
                    // a second tap on the same new row passes this check and runs the switch
                    // again.
                    if (selectedLayerIndex != layerPosition) {

                        // The manager and the adapter are updated before the layer type is
                        // checked, so the highlight moves for every type of layer.
                        layerManager.setSelectedLayerIndex(layerPosition);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerPosition);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();

                        // A drawing layer puts both overlays into thumbnail form, switches the
                        // engine to this layer's engine index, and remembers it as
                        // selectedDrawingLayerIndex.
                        if (layerManager.getLayerModel(layerPosition).isDrawingLayer()) {

                            refreshStickerThumb();
                            refreshTextLayerThumb();
                            // The ready callback is stopped before the engine layer changes and
                            // restarted 500 ms later, so it does not run while the switch is
                            // happening.
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(layerPosition).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            selectedDrawingLayerIndex = layerPosition;
                            // @note disable others
                            disableStickerView();
                            disableTextView();

                        } else if (layerManager.getLayerModel(layerPosition).isTextLayer()) {

                            // @note make text active
                            enableTextView();
                            // @note disable others
                            disableStickerView();
                        } else if (layerManager.getLayerModel(layerPosition).isStickerLayer()) {
                            enableStickerView();
                            disableTextView();
                        }
                        // An image layer, or any type not matched above, only changes the
                        // highlight. The engine stays on its current layer.
                        new Handler().postDelayed(() -> selectedLayerIndex = layerPosition, 100);
                    }

                }

                // Does nothing if layerSettingsDialog has not been created. Otherwise it opens the
                // dialog for the tapped row and the current orientation.
                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerPosition) {
                    isDrawnOnce = true;
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerPosition, isLandscape);
                    }
                }

                // Flips the stored visibility of the tapped layer and applies the new value where
                // that layer type is drawn. Drawing layers use the engine by engine index, image
                // layers use the background layer, and stickers and text use their containers.
                @Override
                public void onLayerVisibleClicked(int layerPosition) {
                    isDrawnOnce = true;
                    LayerOptionsModel layerModel = layerManager.getLayerModel(layerPosition);

                    // Each branch reads the current visibility, writes the opposite value to the
                    // manager, and then applies the same value. The manager and the display
                    // therefore always end up agreeing, whichever value was there before.
                    if (layerModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerModel.isImageLayer()) {
                        // Image layers are mapped to the engine's background layer, which has no
                        // index. Toggling any image row switches that one background on or off.
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else if (layerModel.isStickerLayer()) {
                        // GONE, not INVISIBLE, takes the sticker container out of layout as well
                        // as out of view.
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            stickerLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (layerModel.isTextLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // A single refresh after the type branches updates the eye icon on the toggled
                    // row.
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });

            // The loading animations are as wide as one toolbar button.
            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;


            // Palette swatches are windowHeight / 18. For example, 1600 gives 88, and the plus
            // icon inside the picker is 88 * 3 / 5 = 52.
            int cpIcon = windowHeight / 18;
            // The adapter gets the colour list from getCPArrayList() together with the swatch size
            // and orientation. Its callback below is the only path from this palette to the brush
            // colour.
            doodleCPRecyclerAdapter = new DoodleCPRecyclerAdapter(this, getCPArrayList(), windowWidth, windowHeight, isTab, cpIcon, isLandscape, new DoodleCPRecyclerAdapter.OnDoodleColorSelectListener() {
                @Override
                public void onColorClicked(int color, int colorPickerColorIndex) {
                    // Picking a swatch resets the custom-picker icon to its plus image, so it no
                    // longer shows a custom colour as active.
                    imCPPlus.setImageResource(com.dortedex.drawingdesk.cn.R.drawable.dd_doodle_cp_plus);

                    // selectedColor is stored before the palette highlight and both brush-colour
                    // calls, so all of them use the same value.
                    selectedColor = color;
                    doodleCPRecyclerAdapter.setCurrentSelectedColor(colorPickerColorIndex, isLandscape);
                    // setBrushColor and, after it, setBrushColors are both called with the chosen
                    // colour. The code marks the second call as the one that sets the engine's
                    // colour.
                    setBrushColor(selectedColor);

                    ///// set engine color
                    setBrushColors(selectedColor);
                    // SRC_ATOP keeps the icon's alpha and replaces its colour, so the brush icon
                    // keeps its shape and takes the chosen colour.
                    imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                }
            });
            // A horizontal, non-reversed list, so swatches run from left to right in the order of
            // getCPArrayList().
            LinearLayoutManager cpLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            colorPaletteRecyclerView.setLayoutManager(cpLayoutManager);
            colorPaletteRecyclerView.setAdapter(doodleCPRecyclerAdapter);

            // The picker button is a square the same size as a swatch.
            btnColorPicker.getLayoutParams().width = cpIcon;
            btnColorPicker.getLayoutParams().height = cpIcon;

            imCPPlus.getLayoutParams().width = cpIcon * 3 / 5;
        } else {
            ///// phone

            if (!isLandscape)

                rotatePortrait();

            // The phone branch: rotatePortrait() runs first when not in landscape. Sizes then come
            // from windowWidth / 15. For example, windowWidth 2400 gives a bar height of 160.
            topActionBarHeight = windowWidth / 15;

            //////////////// change layout ///////////////////

            btnColorPicker.getLayoutParams().width = topActionBarHeight;
            // These width and height values are replaced later in this branch by cpIcon, so the
            // final picker size is cpIcon.
            btnColorPicker.getLayoutParams().height = topActionBarHeight;

            // The phone action bar is a column. Its container is three bar-heights wide, the bar
            // itself is one bar-height wide, and the more panel is 4/5 of a bar-height.
            actionBarContainer.getLayoutParams().width = topActionBarHeight * 3;
            topActionBarContainerPhone.getLayoutParams().width = topActionBarHeight * 3;
            topActionBar.getLayoutParams().width = topActionBarHeight;
            topActionBarMoreLayout.getLayoutParams().width = topActionBarHeight * 4 / 5;

            btnFullScreenExpand.getLayoutParams().width = topActionBarHeight;
            // Phone icons take one third of the bar height. For example, 160 / 3 gives 53.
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
            imBrushContents.getLayoutParams().width = topActionBarHeight / 3;
            imStickerContents.getLayoutParams().width = topActionBarHeight / 3;
            imStampContents.getLayoutParams().width = topActionBarHeight / 3;
            imBack.getLayoutParams().width = topActionBarHeight / 3;
            imPremium.getLayoutParams().width = topActionBarHeight / 3;
            imImageLayer.getLayoutParams().width = topActionBarHeight / 3;
            imClearCanvas.getLayoutParams().width = topActionBarHeight / 3;


            //////////////// add brushes ///////////////
            int baseHeight = 3593;
            // baseHeight is the sum of the eight brush base heights: six of 404, one watercolour
            // of 370 and one fill bucket of 799. 2424 + 370 + 799 = 3593.
            int baseButtonHeight = 404;
            int baseWatercolorButtonHeight = 370;
            int baseFillHeight = 799;
            // Each brush gets padding above and below of one tenth of the bar height. For example,
            // 160 / 10 gives 16.
            int extraPadding = topActionBarHeight / 10;

            // scale from base layout units to the window height, including button padding
            float ratioHeight = (float) (extraPadding * 2 * 15 + baseHeight) / windowHeight;

            // With windowHeight 1080 and extraPadding 16: ratio = 4073 / 1080 ≈ 3.771, so a
            // standard button is 436 / 3.771 = 115, watercolour is 402 / 3.771 = 106, and fill is
            // 831 / 3.771 = 220. Together they total 1016, which is less than 1080.
            int buttonHeight = (int) ((baseButtonHeight + extraPadding * 2) / ratioHeight);
            int watercolorButtonHeight = (int) ((baseWatercolorButtonHeight + extraPadding * 2) / ratioHeight);
            int fillHeight = (int) ((baseFillHeight + extraPadding * 2) / ratioHeight);
            // Brush buttons are three times as wide as tall. For example, 345 wide, with a pop
            // translation of a quarter of that, 86.
            int buttonWidth = buttonHeight * 3;
            int translationValues = buttonWidth / 4;
            ///////////////// set values

            brushContainerBGParentPhone.getLayoutParams().width = buttonWidth;
            // Each brush gets the same translation, height, width and padding. Only watercolour
            // and fill use their own heights, to keep the proportions of their base sizes.
            angledHighlighterBrush.setTranslationValues(translationValues);
            angledHighlighterBrush.getLayoutParams().height = buttonHeight;
            angledHighlighterBrush.getLayoutParams().width = buttonWidth;
            // The padding is inside the button height worked out above, so the image inside each
            // brush is buttonHeight minus 2 * extraPadding tall.
            angledHighlighterBrush.setPadding(0, extraPadding, 0, extraPadding);

            highlighterBrush.setTranslationValues(translationValues);
            highlighterBrush.getLayoutParams().height = buttonHeight;
            highlighterBrush.getLayoutParams().width = buttonWidth;
            highlighterBrush.setPadding(0, extraPadding, 0, extraPadding);

            pencilBrush.setTranslationValues(translationValues);
            pencilBrush.getLayoutParams().height = buttonHeight;
            pencilBrush.getLayoutParams().width = buttonWidth;
            pencilBrush.setPadding(0, extraPadding, 0, extraPadding);

            inkPenBrush.setTranslationValues(translationValues);
            inkPenBrush.getLayoutParams().height = buttonHeight;
            inkPenBrush.getLayoutParams().width = buttonWidth;
            inkPenBrush.setPadding(0, extraPadding, 0, extraPadding);

            neonBrush.setTranslationValues(translationValues);
            neonBrush.getLayoutParams().height = buttonHeight;
            neonBrush.getLayoutParams().width = buttonWidth;
            neonBrush.setPadding(0, extraPadding, 0, extraPadding);

            watercolorBrush.setTranslationValues(translationValues);
            // Watercolour is the one brush that uses watercolorButtonHeight, matching its smaller
            // base height of 370.
            watercolorBrush.getLayoutParams().height = watercolorButtonHeight;
            watercolorBrush.getLayoutParams().width = buttonWidth;
            watercolorBrush.setPadding(0, extraPadding, 0, extraPadding);

            eraser.setTranslationValues(translationValues);
            eraser.getLayoutParams().height = buttonHeight;
            eraser.getLayoutParams().width = buttonWidth;
            eraser.setPadding(0, extraPadding, 0, extraPadding);

            fillBucket.setTranslationValues(translationValues);
            // The fill bucket uses fillHeight. Its base height of 799 is about twice a standard
            // brush.
            fillBucket.getLayoutParams().height = fillHeight;
            fillBucket.getLayoutParams().width = buttonWidth;
            fillBucket.setPadding(0, extraPadding, 0, extraPadding);

            //////////////////////////////////////////////////


            int baWidth = windowWidth - (topActionBarHeight * 2 + buttonWidth);
            // The adjustment bar fills the width left after the action bar column and the brush
            // column. For example, 2400 - (320 + 345) = 1735, with an icon width of 80 and a seek
            // width of (1735 - 560) / 2 = 587.
            int baIconWidth = topActionBarHeight / 2;
            int baSeekWidth = (baWidth - topActionBarHeight * 7 / 2) / 2;

            ((FrameLayout.LayoutParams) baContainerParent.getLayoutParams()).setMargins(topActionBarHeight * 2, 0, 0, 0);
            // The bar is placed two bar-heights from the left, so it starts beside the action bar
            // column.
            baContainerParent.getLayoutParams().width = baWidth;
            baContainerParent.getLayoutParams().height = baIconWidth * 2;
            baChildContainer.getLayoutParams().height = baIconWidth;
            btnBAClose.getLayoutParams().width = baIconWidth * 2;
            imBAClose.getLayoutParams().width = baIconWidth;

            ((LinearLayout.LayoutParams) baICSizeContainer.getLayoutParams()).setMargins(baIconWidth / 2, 0, 0, 0);
            // Unlike the tablet layout, the size and opacity icons have a left margin of half an
            // icon (40 in the example). The seek tracks are 587 - 106 = 481 wide.
            baICSizeContainer.getLayoutParams().width = baIconWidth;
            imBrushSizeIcon.getLayoutParams().width = baIconWidth / 2;
            imSeekSize.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekSize.getLayoutParams().height = baIconWidth / 2;
            seekBarSize.getLayoutParams().width = baSeekWidth;
            seekBarSize.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarSize.setThumb(seekBarThumb(baIconWidth * 2 / 3));

            ((LinearLayout.LayoutParams) baICOpacityContainer.getLayoutParams()).setMargins(baIconWidth / 2, 0, 0, 0);
            baICOpacityContainer.getLayoutParams().width = baIconWidth;
            imBrushOpacityIcon.getLayoutParams().width = baIconWidth / 2;
            imSeekOpacity.getLayoutParams().width = baSeekWidth - baIconWidth * 4 / 3;
            imSeekOpacity.getLayoutParams().height = baIconWidth / 2;
            seekBarOpacity.getLayoutParams().width = baSeekWidth;
            seekBarOpacity.getLayoutParams().height = baIconWidth * 2 / 3;
            seekBarOpacity.setThumb(seekBarThumb(baIconWidth * 2 / 3));

            //////////////////////////


            layerViewWidth = windowWidth / 6;
            // The phone layer panel is one sixth of the width. For example, 2400 gives 400. It is
            // as tall as the window minus a fifth of a bar height: 1080 - 32 = 1048.
            int layerHeight = windowHeight - (topActionBarHeight / 5);
            // The phone layout has separate portrait and landscape layer holders. Both are sized
            // here, because either one may be in use.
            layerParentContainer.getLayoutParams().width = layerViewWidth;
            layerParentContainer.getLayoutParams().height = layerHeight;
            // In portrait the panel is laid out sideways, so its height is layerViewWidth.
            layerPortrait.getLayoutParams().height = layerViewWidth;
            // Puts the portrait holder's left edge at windowWidth/2 - layerViewWidth/2 +
            // topActionBarHeight/2. For example, 2400 - (1200 + 200) + 80 = 1080.
            layerPortrait.setX(windowWidth - (windowWidth / 2 + layerViewWidth / 2) + topActionBarHeight / 2);

            layerLandscape.getLayoutParams().width = layerViewWidth;
            layerLandscape.getLayoutParams().height = layerHeight;


            // The row height is two thirds of the panel width and the padding is one thirtieth.
            // For example, 400 gives 266 and 13.
            int layerButtonHeight = layerViewWidth * 2 / 3;
            int padding = layerViewWidth / 30;

            ((LinearLayout.LayoutParams) btnAddNewLayer.getLayoutParams()).setMargins(padding, padding / 2, padding, padding / 2);
            btnAddNewLayer.getLayoutParams().height = layerButtonHeight;
            imAddNew.getLayoutParams().width = layerViewWidth / 4;
            layerContainer.setPadding(0, padding, 0, padding);
            ////
            ((LinearLayout.LayoutParams) bgLayerContainer.getLayoutParams()).setMargins(padding, padding / 2, padding, 0);
            bgLayerContainer.getLayoutParams().height = layerButtonHeight;

            bgBtnLayerVisible.getLayoutParams().width = layerButtonHeight / 3;
            bgBtnLayerVisible.getLayoutParams().height = layerButtonHeight / 3;
            bgImLayerVisible.getLayoutParams().width = layerButtonHeight / (3 * 2);
            bgBtnLayerSettings.getLayoutParams().width = layerButtonHeight / 3;
            bgBtnLayerSettings.getLayoutParams().height = layerButtonHeight / 3;
            bgImLayerSettings.getLayoutParams().width = layerButtonHeight / (3 * 2);

            ///// set options
            layerOptionsRecyclerAdapter = new LayerOptionsRecyclerAdapter(
                    this,
                    layerManager.getLayerList(),
                    windowWidth,
                    windowHeight,
                    layerViewWidth,
                    layerButtonHeight,
                    isTab,
                    ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorDoodleDesk),
                    3, layerSettingsDialog);
            // Reversed like the tablet list, so the delayed scroll calls in the add methods behave
            // the same on phones.
            layerOptionsLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            rvLayers.setLayoutManager(layerOptionsLinearLayoutManager);
            rvLayers.setAdapter(layerOptionsRecyclerAdapter);

            // Same code as the tablet listener above. Both copies must be kept the same.
            layerOptionsRecyclerAdapter.setLayerOptionsListener(new LayerOptionsListener() {
                @Override
                public void onLayerAdded(View view, boolean isAddNewClicked) {
                    isDrawnOnce = true;
                    viewImageLayer = view;
                    addNewLayerDialog.showDialog(isLandscape, view, layerViewWidth, layerManager.getHasStickerLayer(), layerManager.getHasTextLayer(), isAddNewClicked);
                }

                @Override
                public void onLayerSelect(int layerPosition) {

                    isDrawnOnce = true;
                    // Tapping the selected row again does nothing. The index is updated 100 ms
                    // after a switch, the same as in the tablet listener.
                    if (selectedLayerIndex != layerPosition) {

                        layerManager.setSelectedLayerIndex(layerPosition);
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerPosition);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();

                        if (layerManager.getLayerModel(layerPosition).isDrawingLayer()) {

                            refreshStickerThumb();
                            refreshTextLayerThumb();
                            stopReadyCallback();
                            setActiveLayer(layerManager.getLayerModel(layerPosition).getEngineLayerIndex());
                            new Handler().postDelayed(() -> startReadyCallBack(), 500);
                            selectedDrawingLayerIndex = layerPosition;
                            // @note disable others
                            disableStickerView();
                            disableTextView();

                        } else if (layerManager.getLayerModel(layerPosition).isTextLayer()) {

                            // @note make text active
                            enableTextView();
                            // @note disable others
                            disableStickerView();
                        } else if (layerManager.getLayerModel(layerPosition).isStickerLayer()) {
                            enableStickerView();
                            disableTextView();
                        }


                        // Delays the update of the index that the check at the top of this
                        // callback compares against.
                        new Handler().postDelayed(() -> selectedLayerIndex = layerPosition, 100);
                    }

                }

                @Override
                public void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int layerPosition) {
                    isDrawnOnce = true;
                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.showDialog(layerOptionsModel, layerPosition, isLandscape);
                    }
                }

                @Override
                public void onLayerVisibleClicked(int layerPosition) {
                    isDrawnOnce = true;
                    LayerOptionsModel layerModel = layerManager.getLayerModel(layerPosition);

                    // Same visibility toggle as the tablet copy: flip the stored value in the
                    // manager, then apply it to the engine, the background or the overlay
                    // container.
                    if (layerModel.isDrawingLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setLayerVisibility(layerModel.getEngineLayerIndex(), true);
                        }
                    } else if (layerModel.isImageLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            setBackgroundLayerVisibility(false);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            setBackgroundLayerVisibility(true);
                        }
                    } else if (layerModel.isStickerLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            stickerLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            stickerLayerContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (layerModel.isTextLayer()) {
                        if (layerManager.getLayerVisibility(layerPosition)) {
                            layerManager.setLayerVisibility(layerPosition, false);
                            textLayerContainer.setVisibility(View.GONE);
                        } else {
                            layerManager.setLayerVisibility(layerPosition, true);
                            textLayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // Refreshes the rows so the eye icon shows the new visibility.
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
            });

            animLoading.getLayoutParams().width = topActionBarHeight;
            animLoadingFilling.getLayoutParams().width = topActionBarHeight;

            // Phone swatches are three fifths of the bar height. For example, 160 gives 96, with a
            // plus icon of 57.
            int cpIcon = topActionBarHeight * 3 / 5;
            // Built with the same arguments and callback as the tablet palette. Only cpIcon
            // differs.
            doodleCPRecyclerAdapter = new DoodleCPRecyclerAdapter(this, getCPArrayList(), windowWidth, windowHeight, isTab, cpIcon, isLandscape, new DoodleCPRecyclerAdapter.OnDoodleColorSelectListener() {
                @Override
                public void onColorClicked(int color, int colorPickerColorIndex) {
                    imCPPlus.setImageResource(com.dortedex.drawingdesk.cn.R.drawable.dd_doodle_cp_plus);

                    selectedColor = color;
                    doodleCPRecyclerAdapter.setCurrentSelectedColor(colorPickerColorIndex, isLandscape);
                    setBrushColor(selectedColor);

                    ///// set engine color
                    setBrushColors(selectedColor);
                    imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                }
            });
            LinearLayoutManager cpLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            colorPaletteRecyclerView.setLayoutManager(cpLayoutManager);
            colorPaletteRecyclerView.setAdapter(doodleCPRecyclerAdapter);

            // These are the final picker sizes. They replace the earlier values set from
            // topActionBarHeight.
            btnColorPicker.getLayoutParams().width = cpIcon;
            btnColorPicker.getLayoutParams().height = cpIcon;

            imCPPlus.getLayoutParams().width = cpIcon * 3 / 5;
        }


        /////////////////////////////////////////// adjustments ///////////////////////////////////////

        if (!isNewArtwork) {
            // Rebuilding saved layers is wrapped in one try. If anything fails, the exception is
            // printed and the rest of the sticker and text rebuild is skipped, but
            // addExistingLayers below still runs.
            try {
                // A sticker layer is rebuilt only if saved sticker data exists, has a path list,
                // has at least one path, and stickerLayer has been created.
                if (saveArt.getStickerLayerModel() != null) {

                    if (saveArt.getStickerLayerModel().getStickerImagesPath() != null) {

                        if (stickerLayer != null) {
                            if (saveArt.getStickerLayerModel().getStickerImagesPath().size() > 0) {
                                // Type 1 is a sticker layer. It is added before the text layer, so
                                // when both exist the text row comes after it in the list.
                                int layerIndex = layerManager.addNewLayer(1);
                                layerManager.getLayerModel(layerIndex).setLayerVisible(saveArt.getStickerLayerModel().getStickerLayerVisibility());
                                layerManager.getLayerModel(layerIndex).setLayerOpacity(saveArt.getStickerLayerModel().getStickerLayerOpacity());

                                // Saved opacity is on a 0 to 100 scale and the views use 0 to 255.
                                // For example, 50 becomes 0.5 * 255 = 127.5, which is cut to 127,
                                // and 100 becomes 255.
                                int saveLayerOpacity = (int) (layerManager.getLayerModel(layerIndex).getLayerOpacity() / 100.0f * 255f);

                                stickerLayerThumb.setStickerBitmapOpacity(saveLayerOpacity);
                                stickerLayerThumb.setOpacity(saveLayerOpacity);
                                stickerLayer.setStickerBitmapOpacity(saveLayerOpacity);
                                stickerLayer.setOpacity(saveLayerOpacity);

                                // The container's visibility copies the saved flag that was just
                                // stored in the model, so the panel's eye icon and the canvas
                                // agree.
                                if (layerManager.getLayerModel(layerIndex).isLayerVisible()) {
                                    stickerLayerContainer.setVisibility(View.VISIBLE);
                                } else {
                                    stickerLayerContainer.setVisibility(View.GONE);
                                }
                                //// sticker
                                ArrayList<String> newPathList = ResManager.getInstance(this).getNewStickerImagePathsList(saveArt.getStickerLayerModel().getStickerImagesPath(), saveArt);
                                //// main layer
                                stickerLayer.setStickerData(MatrixConverter.saveMatrixListToMatrix(saveArt.getStickerLayerModel().
                                                getStickerMatrices()),
                                        newPathList
                                );
                                // The main layer and its thumbnail get the same matrices, the same
                                // path list (from getNewStickerImagePathsList) and the same flip
                                // data, so the thumbnail matches the canvas.
                                stickerLayer.setFlipData(saveArt.getStickerLayerModel().getStickerFlipModel());
                                /// thumb
                                stickerLayerThumb.setStickerData(MatrixConverter.saveMatrixListToMatrix(saveArt.getStickerLayerModel().
                                                getStickerMatrices()),
                                        newPathList
                                );
                                stickerLayerThumb.setFlipData(saveArt.getStickerLayerModel().getStickerFlipModel());
                                // Redraws the thumbnail after both views have their data.
                                refreshStickerThumb();


                                // The rebuilt sticker layer becomes the selected row. If a text
                                // layer is rebuilt next, it replaces this selection.
                                selectedLayerIndex = layerIndex;
                                layerManager.setSelectedLayerIndex(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
                                layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Text is rebuilt under the same conditions as stickers: saved text data with at
                // least one entry, and a textLayer that has been created.
                if (saveArt.getTextLayerDataModels() != null) {

                    if (saveArt.getTextLayerDataModels().getTextLayerModel() != null) {

                        if (textLayer != null) {
                            if (saveArt.getTextLayerDataModels().getTextLayerModel().size() > 0) {

                                // Type 2 is a text layer. Its visibility and opacity are restored
                                // the same way as the sticker layer's.
                                int layerIndex = layerManager.addNewLayer(2);
                                layerManager.getLayerModel(layerIndex).setLayerVisible(saveArt.getTextLayerDataModels().isVisibility());
                                layerManager.getLayerModel(layerIndex).setLayerOpacity(saveArt.getTextLayerDataModels().getTextLayerOpacity());

                                // Same 0 to 100 to 0 to 255 conversion as for stickers. For
                                // example, 80 becomes 204.
                                int saveLayerOpacity = (int) (layerManager.getLayerModel(layerIndex).getLayerOpacity() / 100.0f * 255f);

                                textLayerThumb.setTextBitmapOpacity(saveLayerOpacity);
                                textLayerThumb.setOpacity(saveLayerOpacity);
                                textLayer.setTextBitmapOpacity(saveLayerOpacity);
                                textLayer.setOpacity(saveLayerOpacity);

                                if (layerManager.getLayerModel(layerIndex).isLayerVisible()) {
                                    textLayerContainer.setVisibility(View.VISIBLE);
                                } else {
                                    textLayerContainer.setVisibility(View.GONE);
                                }

                                // Filled in again on every pass of the loop below, one saved text
                                // item at a time.
                                String textPath;
                                Bitmap textBitmap;
                                if (saveArt.getTextLayerDataModels() != null) {
                                    // Loop position i is the order in which each text view is
                                    // added. setTextMatrices uses the same i, so each matrix goes
                                    // with the text added in the same pass.
                                    for (int i = 0; i < saveArt.getTextLayerDataModels().getTextLayerModel().size(); i++) {
                                        // Each saved image path goes through resManager to get the
                                        // path that is loaded. That path is also the one stored
                                        // with the text view.
                                        textPath = resManager.getNewStickerImagePath(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getTextImagePath(), saveArt);
                                        textLayerModelArrayList.add(saveArt.getTextLayerDataModels().getTextLayerModel().get(i));
                                        textLayer.addTextID(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                                        // BitmapFactory.decodeFile returns null when the file is
                                        // missing or cannot be decoded. That null is then passed
                                        // on to both text views.
                                        textBitmap = BitmapFactory.decodeFile(textPath);
                                        textLayer.addTextView(textBitmap, windowWidth, windowHeight, textPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                                        textLayerThumb.addTextView(textBitmap, windowWidth, windowHeight, textPath, saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                                        // The main layer and the thumbnail get the same converted
                                        // matrix, so they match.
                                        textLayer.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getTextsMatrix()), i);
                                        textLayerThumb.setTextMatrices(MatrixConverter.saveMatrixToMatrix(saveArt.getTextLayerDataModels().getTextLayerModel().get(i).getTextsMatrix()), i);
                                    }
                                }

                                // Redraws the text thumbnail after every text item has been added.
                                refreshTextLayerThumb();

                                // Selection ends on the last layer rebuilt here. When both exist,
                                // that is the text layer.
                                selectedLayerIndex = layerIndex;
                                layerManager.setSelectedLayerIndex(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
                                layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
                                layerOptionsRecyclerAdapter.notifyDataSetChanged();


                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Prints the message and stack trace to standard output. Nothing is shown to the
                // user, and the layer list keeps whatever was added before the failure.
                System.out.println("BACKUP_CHECK_SOUT " + " Exception " + e.getMessage());
                e.printStackTrace();
            }

            // Runs after the try and catch for every artwork that is not new, whether or not the
            // sticker and text rebuild succeeded.
            addExistingLayers();


        }

        // Undo and clear canvas start dimmed to 0.4 alpha on every layout. The add-layer button is
        // then hidden.
        imUndo.setAlpha(0.4f);
        imClearCanvas.setAlpha(0.4f);
        btnAddNewLayer.setVisibility(View.GONE);
        // Runs after all sizing and rebuilding, on both tablets and phones.
        refreshWithSubscription();
        // The main sticker layer is marked as not a thumbnail and the other as a thumbnail. Both
        // calls run on every path, so stickerLayer and stickerLayerThumb must exist by now.
        stickerLayer.setIsThumbnail(false);
        stickerLayerThumb.setIsThumbnail(true);
    }


}
