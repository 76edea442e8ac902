package com.dortedex.drawingdesk.ui.photodesk;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.PhotoDeskConstants;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.guidemanager.GuideView;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.DrawingLayerDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLayerSelectedRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.model.LiveEffectsModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.BaseView;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.stickerlayer.BitmapUtils;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;

import java.io.File;
import java.util.ArrayList;

// Photo editing desk: builds the layer list and its touch helper, restores a saved artwork or
// loads a default photo, and sizes the action bar, surface and side views for tablet or phone.
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements
        EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner,
        PhotoDeskEffectAdapter.EffectChangeListner,
        PhotoDeskLiveEffectAdapter.SelectLiveEffectListner,
        PhotoPickerCallback,
        PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener,
        IAPListener, UndoCallback {

    @BindView(R.id.stickerLayerLayout)
    StickerLayer stickerLayerLayout;

    @BindView(R.id.textLayerLayout)
    TextLayer textLayerLayout;

    @BindView(R.id.drawingLayout)
    DrawingCanvas drawingLayout;

    @BindView(R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;

    @BindView(R.id.textLayerContainer)
    FrameLayout textLayerContainer;

    @BindView(R.id.drawingContainer)
    FrameLayout drawingContainer;

    @BindView(R.id.SideActionBarPhotoDeskTab)
    RelativeLayout SideActionBarPhotoDeskTab;


    @BindView(R.id.viewImLayer)
    ImageView viewImLayer;

    @BindView(R.id.viewImMagicStick)
    ImageView viewImMagicStick;

    @BindView(R.id.viewImHeart)
    ImageView viewImHeart;

    @BindView(R.id.imHeart)
    ImageView imHeart;

    @BindView(R.id.imPhoto)
    ImageView imPhoto;

    @BindView(R.id.imLayers)
    ImageView imLayers;

    @BindView(R.id.btnHeart)
    RelativeLayout btnHeart;

    @BindView(R.id.btnFrame)
    RelativeLayout btnFrame;

    @BindView(R.id.imFrame)
    ImageView imFrame;

    @BindView(R.id.btnText)
    RelativeLayout btnText;

    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;

    @BindView(R.id.viewImMore)
    ImageView viewImMore;

    @BindView(R.id.topActionBarPhotoDeskTab)
    RelativeLayout topActionBarPhotoDeskTab;

    @BindView(R.id.imSettings)
    ImageView imSettings;

    @BindView(R.id.btnLayers)
    RelativeLayout btnLayers;

    @BindView(R.id.imUndo)
    ImageView imUndo;

    @BindView(R.id.imMagicStick)
    ImageView imMagicStick;

    @BindView(R.id.imExport)
    ImageView imExport;

    @BindView(R.id.pictureEffectRecycleView)
    RecyclerView pictureEffectRecycleView;

    @BindView(R.id.btnMagicStick)
    RelativeLayout btnMagicStick;


    @BindView(R.id.surfaceContainer)
    RelativeLayout surfaceContainer;

    @BindView(R.id.pictureEffectRecycleViewContainer)
    RelativeLayout pictureEffectRecycleViewContainer;

    @BindView(R.id.btnDrawing)
    RelativeLayout btnDrawing;

    @BindView(R.id.colorIndicator)
    LinearLayout colorIndicator;

    @BindView(R.id.layerSelectRecycleView)
    RecyclerView layerSelectRecycleView;

    @BindView(R.id.colorPickerRecycleView)
    RecyclerView colorPickerRecycleView;

    @BindView(R.id.imPremium)
    ImageView imPremium;

    @BindView(R.id.imColorIndicator)
    View imColorIndicator;

    @BindView(R.id.imBack)
    ImageView imBack;

    @BindView(R.id.imGallery)
    ImageView imGallery;

    @BindView(R.id.containerBackButtonAndMyArtWork)
    LinearLayout containerBackButtonAndMyArtWork;

    @BindView(R.id.surfaceContainerBase)
    RelativeLayout surfaceContainerBase;

    @BindView(R.id.guideView)
    GuideView guideView;


    public int windowHeight;
    public int windowWidth;
    private int topActionBarHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private String stickerPath;


    private Bitmap bitmapOriginal;
    private Bitmap bitmapCroped;
    private Bitmap bitmapEdited;
    private Bitmap oldArtWorkOriginal;
    private Bitmap oldArtWorkEdited;

    private Bitmap oldArtWorkLiveBrush;


    private Bitmap drawingLayerImage;

    private String selectedColorBrush;


    private int[] liveEffects;

    private PhotoDeskConstants photoDeskConstants;
    private EditingSurface surface;
    ArrayList<LayerListModel> layersList;

    ArrayList<LiveEffectsModel> liveEffectsModels;


    private BaseView baseView;
    private SaveArt art;

    private boolean isTab = true;
    private boolean isLandscape = true;
    private boolean isNewArtwork = true;


    private PhotoDeskLayerSelectedRecycleViewAdapter photoDeskLayerSelectedRecycleViewAdapter;

    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;

    private TextLayerDialog addTextToolDialog;

    private DrawingLayerDialog drawingLayerDialog;


    private boolean isSubscribed = false;


    ArrayList<TextLayerModel> textLayerModels = new ArrayList<>();

    private boolean isClickDrawingToolButton = false;//This bool for when click on drawing item this color picker will add only one time also, check with isSelected
    private boolean isClickDrawingToolButtonFirst = false;//Default color selected at first time

    private Bitmap stickerBitmap;


    private boolean isFullFill = false;


    /**
     * Sets up the whole desk: layer list, live effects, surfaces, saved or default image, and all
     * sizes for tablet or phone. The branches on isNewArtwork and isTab decide which bitmaps are
     * loaded and how every view is sized, so their order matters.
     */
    private void initPhotoDeskLayout() {
        photoDeskConstants = new PhotoDeskConstants();
        liveEffects = photoDeskConstants.getLiveBitmap();
        initDrawingLayer();
        liveEffectsModels = new ArrayList<>();
        liveEffectsModels = photoDeskConstants.getLiveEffects(this);
        surface = new EditingSurface(getApplicationContext(), this);
        baseView = new BaseView(getApplicationContext(), bitmapOriginal, surface);
        // The intent extra decides between a fresh desk and restoring a saved artwork; it defaults
        // to a fresh desk when absent.
        isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
        isShowToolTips = getIntent().getBooleanExtra("isShowToolTips", false);
        if (isNewArtwork) {
            // A fresh desk starts from the constant layer list and takes the SaveArt object
            // straight from the intent.
            layersList = photoDeskConstants.getLayerList();
            art = new SaveArt();
            art = (SaveArt) getIntent().getSerializableExtra("art");
            isNewArtwork = getIntent().getBooleanExtra("newArtwork", true);
            isFromDailyContent = getIntent().getBooleanExtra("isDailyContent", false);
            stickePackName = getIntent().getStringExtra("stickerPackName");
        } else {
            // For a saved artwork the "art" extra holds an ID, not a SaveArt, and the artwork is
            // looked up through SavedArtworksManager.
            String artID = getIntent().getStringExtra("art");
            layersList = new ArrayList<>();
            art = SavedArtworksManager.getInstance(this).getArtwork(artID);
            selectedPositionInEffect = art.getPhotoDeskSaveModel().getSelectedEffectPosition();
            // A stored effect position of 0 is treated as 1, so a restored artwork always starts
            // with an effect position of at least 1.
            if (selectedPositionInEffect == 0) {
                selectedPositionInEffect = 1;
            }
            isFullFill = art.getPhotoDeskSaveModel().isFullFill();
            // The saved layer list replaces the empty list created above; it must be in place
            // before changeLayerPosition runs.
            layersList = art.getLayerListModels();
            changeLayerPosition();
            // Both effect calls use the corrected position, so a stored 0 is applied as 1.
            changingEffect(selectedPositionInEffect);
            changeEffect(selectedPositionInEffect);
        }
        if (isShowToolTips) {
            // Tool tips are posted 2000 ms later instead of shown at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolTips();
                }
            }, 2000);
        }


        photoDeskLayerSelectedRecycleViewAdapter = new PhotoDeskLayerSelectedRecycleViewAdapter(layersList, this, windowWidth, windowHeight, isTab,
                (position, view) -> {
                    // The position is the tapped row of the layer list: 0 opens stickers, 1 opens
                    // text, 2 opens drawing. Other positions do nothing.
                    switch (position) {
                        case 0:
                            stickerLayerLayout.unlockStickers();
                            if (isTab) {
                                // The tablet and phone sticker dialogs are separate objects; isTab
                                // picks which one is shown.
                                stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                            } else {
                                stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                            }
                            break;
                        case 1:
                            // The current number of text layers is passed so the dialog knows how
                            // many texts already exist.
                            addTextToolDialog.showDialog(textLayerModels.size(), false);
                            // 32 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, so the
                            // keyboard pans the dialog instead of resizing it.
                            addTextToolDialog.getWindow().setSoftInputMode(32);
                            textLayerLayout.unlockTexts();
                            break;
                        case 2:
                            if (stickerLayerLayout != null || textLayerLayout != null) {
                                // Controllers on stickers and texts are removed so drawing does
                                // not compete with their touch handles.
                                stickerLayerLayout.removeAllControllers();
                                textLayerLayout.removeAllControllers();
                            }
                            // The color is applied before the first-use default below is set, so
                            // it uses whatever selectedColorBrush holds at that moment.
                            drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                            // Only the first tap on the drawing tool resets the brush to color
                            // index 7; later taps keep the user's choice.
                            if (!isClickDrawingToolButtonFirst) {
                                selectedColorBrush = photoDeskConstants.getColors().get(7);
                                isClickDrawingToolButtonFirst = true;
                            }
                            // The dialog gets one eighth of the window width, for example 320 px
                            // on a 2560 px wide window.
                            drawingLayerDialog.showDrawingLayerDialog(selectedColorBrush, isLandscape, view, windowWidth / 8,isSubscribed);
                            drawingContainer.setVisibility(View.VISIBLE);
                            drawingLayout.getIsSelected(true);
                            // The color picker for the drawing layer is attached only once,
                            // however often the drawing tool is tapped.
                            if (!isClickDrawingToolButton) {
                                setColorPickerForDrawingLayer();
                                isClickDrawingToolButton = true;
                            }
                            break;
                    }
                });
        layerSelectRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);
        DividerItemDecoration dividerDrawerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        layerSelectRecycleView.addItemDecoration(dividerDrawerItemDecoration);

        // Rows in the layer list can be dragged or swiped through simpleCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(layerSelectRecycleView);
        initIconColor();
        hideProgressDialog();
        if (!isNewArtwork) {
            // Each saved file path is cut to its last segment and joined to the current artwork
            // directory. Only the file name from the stored path is used.
            oldArtWorkLiveBrush = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getLiveBrushPathPhotoDesk()));
            oldArtWorkOriginal = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getOriginalImagePathPhotoDesk()));
            oldArtWorkEdited = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getEditedPathPhotoDesk()));
            drawingLayerImage = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getDrawingLayerImagePathPhotoDesk()));
            Bitmap frameImage = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getFrameImagePathPhotoDesk()));
            Bitmap editedLayerImage = BitmapFactory.decodeFile(art.getArtworkPath() + ResManager.getInstance(this).getLastWordAfterSlash(art.getPhotoDeskSaveModel().getEditedLayerPath()));
            drawingContainer.setVisibility(View.VISIBLE);
            // The drawing container is made visible before the saved drawing is loaded into the
            // canvas.
            drawingLayout.loadFromBitmap(drawingLayerImage);
            surface.setLiveBitmapLayer(oldArtWorkLiveBrush);
            initSideRecycleView(oldArtWorkOriginal);
            // Both branches build bitmapOriginal the same way, by overlaying the edited layer on
            // the edited image. With a frame, the frame is applied to the surface 500 ms later.
            if (frameImage != null) {
                bitmapOriginal = overlay(oldArtWorkEdited, editedLayerImage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        surface.applyFrame(frameImage);
                    }
                }, 500);
            } else {
                bitmapOriginal = overlay(oldArtWorkEdited, editedLayerImage);
            }
            // The side effect list is built a second time from the unedited original.
            initSideRecycleView(oldArtWorkOriginal);
            // A full-fill artwork shows the unedited original instead of the overlay.
            if (isFullFill) {
                bitmapOriginal = oldArtWorkOriginal;
            }


            // Stickers are restored only when at least one sticker image path was saved.
            if (stickerLayerLayout != null && art.getStickerLayerModel().getStickerImagesPath().size() > 0) {
                ArrayList<String> currnetStickerImagePath = ResManager.getInstance(PhotoDeskActivity.this).getNewStickerImagePathsList(art.getStickerLayerModel().getStickerImagesPath(), art);

                // Without backup enabled, each sticker file is copied from app file storage into
                // the artwork directory under the same file name, so it is there before
                // setStickerData reads the paths.
                if (!art.isBackupArtworkEnable()) {
                    for (String path : currnetStickerImagePath) {

                        //copy files from the file stream path to the artwork directory
                        File filesDir = getFileStreamPath(ResManager.getInstance(PhotoDeskActivity.this).getLastWordAfterSlash(path));
                        String filePath = art.getArtworkPath() + ResManager.getInstance(PhotoDeskActivity.this).getLastWordAfterSlash(path);
                        ResManager.getInstance(PhotoDeskActivity.this).copyFile(filesDir.getAbsolutePath(), filePath);
                    }
                }


                // Matrices and image paths are passed as parallel lists, so their order must
                // match.
                stickerLayerLayout.setStickerData(MatrixConverter.saveMatrixListToMatrix(art.getStickerLayerModel().getStickerMatrices()), art.getStickerLayerModel().getStickerImagesPath());
                stickerLayerLayout.setFlipData(art.getStickerLayerModel().getStickerFlipModel());
                stickerLayerContainer.setVisibility(View.VISIBLE);
            }
            // Any exception while restoring texts ends the loop; the texts already added stay and
            // loading goes on.
            try {
                if (art.getTextLayerDataModels() != null) {
                    for (int i = 0; i < art.getTextLayerDataModels().getTextLayerModel().size(); i++) {

                        ResManager.getInstance(PhotoDeskActivity.this).getNewStickerImagePath(art.getTextLayerDataModels().getTextLayerModel().get(i).getTextImagePath(), art);

                        // Each model is added to textLayerModels, and its ID registered, before
                        // its view is created, so the list size matches the number of text views.
                        textLayerModels.add(art.getTextLayerDataModels().getTextLayerModel().get(i));
                        textLayerLayout.addTextID(art.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                        String currentTextImagePath = art.getTextLayerDataModels().getTextLayerModel().get(i).getTextImagePath();
                        Bitmap bm = BitmapFactory.decodeFile(currentTextImagePath);
                        textLayerLayout.addTextView(bm, windowWidth, windowHeight, "", art.getTextLayerDataModels().getTextLayerModel().get(i).getId());
                        // Index i addresses the view just added, which holds only while views are
                        // added in the same order as the saved models.
                        textLayerLayout.setTextMatrices(MatrixConverter.saveMatrixToMatrix(art.getTextLayerDataModels().getTextLayerModel().get(i).getTextsMatrix()), i);
                        textLayerContainer.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }

            // The crop starts out as the same bitmap as the restored image.
            bitmapCroped = bitmapOriginal;

        } else {
            // A new artwork with no picture starts from a bundled drawable, shared as original,
            // crop and edited bitmap.
            bitmapOriginal = BitmapFactory.decodeResource(this.getResources(), R.drawable.bycycle);
            bitmapCroped = bitmapOriginal;
            bitmapEdited = bitmapOriginal;
            // A new artwork has no earlier texts, so the text count starts at 0.
            addTextToolDialog.getTextItemCountFromOldArtWork(0);
            initSideRecycleView(bitmapOriginal);
        }
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceContainerBase.setBackgroundColor(Color.parseColor("#282529"));
        surfaceContainerBase.addView(baseView, surfaceParams);
        surfaceContainer.addView(surface, surfaceParams);
        // All overlay containers and layers start hidden. They are shown and sized to the surface
        // bitmap 800 ms later, once the surface holds its bitmap.
        stickerLayerContainer.setVisibility(View.GONE);
        textLayerContainer.setVisibility(View.GONE);
        drawingContainer.setVisibility(View.GONE);
        stickerLayerLayout.setVisibility(View.GONE);
        textLayerLayout.setVisibility(View.GONE);
        drawingLayout.setVisibility(View.GONE);

        if (isTab) {
            colorIndicator.setVisibility(View.GONE);
            // Tablet sizes come from the window. For 2560 x 1600: indicator 128 px, bar 106 px,
            // surface 1706 x 1280.
            imColorIndicator.getLayoutParams().width = windowWidth / 20;
            imColorIndicator.getLayoutParams().height = windowWidth / 20;
            colorIndicator.getLayoutParams().width = windowWidth / 40;
            topActionBarHeight = (windowHeight) / 15;
            surfaceWidth = (windowWidth * 2) / 3;
            surfaceHeight = (windowHeight * 4) / 5;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickerLayerContainer.setVisibility(View.VISIBLE);
                    textLayerContainer.setVisibility(View.VISIBLE);
                    drawingContainer.setVisibility(View.VISIBLE);

                    stickerLayerLayout.setVisibility(View.VISIBLE);
                    textLayerLayout.setVisibility(View.VISIBLE);
                    drawingLayout.setVisibility(View.VISIBLE);

                    // Each overlay container takes the exact size of the surface bitmap, so
                    // stickers, text and drawing line up with the photo.
                    stickerLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    stickerLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    stickerLayerContainer.requestLayout();

                    textLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    textLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    textLayerContainer.requestLayout();

                    drawingContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    drawingContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    drawingContainer.requestLayout();

                }
            }, 800);

            // The side bar is twice the top bar height wide and fills the height left under the
            // top bar.
            SideActionBarPhotoDeskTab.getLayoutParams().width = (topActionBarHeight) * 2;
            SideActionBarPhotoDeskTab.getLayoutParams().height = (windowHeight) - (topActionBarHeight);
            topActionBarPhotoDeskTab.getLayoutParams().height = (topActionBarHeight);
            topActionBarPhotoDeskTab.getLayoutParams().width = (windowWidth);
            pictureEffectRecycleViewContainer.getLayoutParams().height = (windowHeight) - (topActionBarHeight);

            layerSelectRecycleView.getLayoutParams().width = (topActionBarHeight * 9) / 10;

            btnHeart.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnMagicStick.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnFrame.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            btnLayers.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            // (topActionBarHeight * 3) / 3 is the full bar height, so text and drawing buttons are
            // taller than the two-thirds buttons above.
            btnText.getLayoutParams().height = (topActionBarHeight * 3) / 3;
            btnDrawing.getLayoutParams().height = (topActionBarHeight * 3) / 3;


            viewImHeart.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            viewImMagicStick.getLayoutParams().height = (topActionBarHeight * 2) / 3;
            viewImLayer.getLayoutParams().height = (topActionBarHeight * 2) / 3;


            imBack.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imGallery.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imUndo.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imExport.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imSettings.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imPremium.getLayoutParams().height = (topActionBarHeight * 1) / 2;
            imHeart.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imMagicStick.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imFrame.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imPhoto.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            imLayers.getLayoutParams().height = (topActionBarHeight * 2) / 5;
            containerBackButtonAndMyArtWork.getLayoutParams().width = (windowWidth) / 10;
        } else {
            colorIndicator.setVisibility(View.GONE);
            // On phones the bar height comes from the width. For 2400 x 1080: bar 160 px, surface
            // 2000 - 360 = 1640 x 1080.
            imColorIndicator.getLayoutParams().width = windowWidth / 10;
            imColorIndicator.getLayoutParams().height = windowWidth / 11;
            colorIndicator.getLayoutParams().width = windowWidth / 50;
            topActionBarHeight = (windowWidth) / 15;
            surfaceWidth = (windowWidth * 5) / 6 - (windowHeight * 2) / 6;
            surfaceHeight = windowHeight;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickerLayerContainer.setVisibility(View.VISIBLE);
                    textLayerContainer.setVisibility(View.VISIBLE);
                    drawingContainer.setVisibility(View.VISIBLE);

                    stickerLayerLayout.setVisibility(View.VISIBLE);
                    textLayerLayout.setVisibility(View.VISIBLE);
                    drawingLayout.setVisibility(View.VISIBLE);

                    stickerLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    stickerLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    stickerLayerContainer.requestLayout();

                    textLayerContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    textLayerContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    textLayerContainer.requestLayout();

                    drawingContainer.getLayoutParams().width = surface.getBitmap().getWidth();
                    drawingContainer.getLayoutParams().height = surface.getBitmap().getHeight();
                    drawingContainer.requestLayout();
                }
            }, 800);
            // On phones the effect list uses the full window height, since there is no top bar
            // above it.
            pictureEffectRecycleViewContainer.getLayoutParams().height = (windowHeight);

            viewImMore.getLayoutParams().height = (topActionBarHeight) / 2;
            viewImHeart.getLayoutParams().height = (topActionBarHeight) / 2;
            viewImMagicStick.getLayoutParams().height = (topActionBarHeight) / 2;

            imBack.getLayoutParams().height = (topActionBarHeight) / 3;
            imGallery.getLayoutParams().height = (topActionBarHeight) / 3;
            imUndo.getLayoutParams().height = (topActionBarHeight) / 3;
            imExport.getLayoutParams().height = (topActionBarHeight) / 3;
            imSettings.getLayoutParams().height = (topActionBarHeight) / 3;
            imPremium.getLayoutParams().height = (topActionBarHeight) / 3;
            imHeart.getLayoutParams().height = (topActionBarHeight) / 3;
            imMagicStick.getLayoutParams().height = (topActionBarHeight) / 3;
            imFrame.getLayoutParams().height = (topActionBarHeight) / 3;
            imPhoto.getLayoutParams().height = (topActionBarHeight) / 3;
        }
        btnUndo.setClickable(false);
        // Scaling uses surfaceWidth and surfaceHeight, so it must come after the branch that sets
        // them for tablet or phone.
        bitmapOriginal = BitmapUtils.getScaledBitmap(bitmapOriginal, surfaceWidth, surfaceHeight);
        // Brush color index 7 is the default before the user picks one.
        selectedColorBrush = photoDeskConstants.getColors().get(7);

        drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
        // The effect list container, the effect list and the color picker all share one seventh of
        // the window width.
        pictureEffectRecycleViewContainer.getLayoutParams().width = windowWidth / 7;
        pictureEffectRecycleView.getLayoutParams().width = windowWidth / 7;
        colorPickerRecycleView.getLayoutParams().width = windowWidth / 7;

        guideView.setDismissListner(new GuideView.DismissListner() {
            @Override
            public void onDismiss() {
                guideView.setVisibility(View.GONE);
                // A sticker picked while the guide was showing is kept in stickerBitmap. It is
                // added only when the guide is dismissed, then cleared so it is added once.
                if (stickerBitmap != null) {
                    stickerLayerLayout.removeAllControllers();
                    stickerLayerLayout.addStickerView(stickerBitmap, windowSize.x, windowSize.y, stickerPath);
                    stickerBitmap = null;
                }
            }
        });

    }


}
