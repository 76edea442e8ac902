/*
 * Turns a finished canvas bitmap into exports, saved state, gallery images or uploads, and
 * controls the top "more" panel, brush deselection and full canvas resets. onImageReady gets a
 * rendered bitmap and a save code, places the visible sticker and text layers on top of it with
 * viewToBitmap and overlay, then calls saveThumbnail and saveJSON, the export dialog, the gallery
 * save or setupUploadProcess. saveJSON reads layerManager, textLayer and stickerLayer into the
 * shared saveArt and hands it to SavedArtworksManager, so saveArt must be set (for example by
 * createNewArtwork) before any save or clearCanvas runs. The exit helpers set the crash record to
 * false, set an activity result and close the canvas, two of them after a 3000 ms delay.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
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
import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.texttoollayer.TextLayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener,ADENotifier,ADEImageNotifier , DoubleTapListener, IAPListener {

    private DDDrawingTools ddDrawingTools;
    /**
     * Passed to the export dialog and to the saved toast so they match the current orientation.
     */
    private boolean isLandscape=true;
    /**
     * Tint for the More icon while the panel is open; closing the panel switches back to the
     * actionBarIconColor resource.
     */
    private int deskColor= Color.parseColor("#E965A1");
    private SaveArt saveArt;
    private NewExportDialog exportDialog;
    /**
     * Reapplied through ddDrawingTools.setSelectedBrushOptions after clearCanvas, so the brush
     * options stay the same when the canvas is wiped.
     */
    private int selectedBrush =  0;
    private int brushType =  0;
    /**
     * windowWidth and windowHeight set the size of every bitmap made by viewToBitmap, and
     * windowWidth also sizes the watermark; both must be positive, because Bitmap.createBitmap
     * throws on a zero size.
     */
    private int windowWidth;
    private int windowHeight;
    /**
     * isFillBucketSelect is cleared whenever a brush is deselected; isMoreOptionShow records
     * whether the more panel is slid open, so each tap on btnMore reverses it.
     */
    private boolean isFillBucketSelect = false,isMoreOptionShow=false;
    private boolean isNewArtwork = true;
    private int selectedDrawingLayerIndex = 0;
    private boolean isDrawnOnce = false;
    /**
     * Created along with the activity, so its posts run on that thread's looper; clearCanvas uses
     * it to refresh layer thumbnails 500 ms after a reset.
     */
    private Handler refreshLayerThumbsHandler = new Handler();
    /**
     * Entry i is paired with textLayer.getTextMatrix().get(i) in saveJSON, so this list must never
     * have more entries than the text layer has matrices; clearCanvas replaces it with an empty
     * list.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();
    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;
    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    @BindView(R.id.inkPenBrush)
    HorizontalPopFrameLayout inkPenBrush;
    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;
    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    /**
     * The thumb layers are small copies of the working sticker and text layers, and clearCanvas
     * resets both copies along with the main layers.
     */
    @BindView(R.id.stickerLayerThumb)
    StickerLayer stickerLayerThumb;
    @BindView(R.id.stickerLayer)
    StickerLayer stickerLayer;
    @BindView(R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(R.id.textLayer)
    TextLayer textLayer;
    @BindView(R.id.bgLayerContainer)
    CardView bgLayerContainer;
    /**
     * Replaced with a fresh LayerManager in clearCanvas, but only when the layer adapter exists.
     */
    LayerManager layerManager;
    int selectedLayerIndex;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    /**
     * On tablets, clearCanvas hides the redo button, and the flag is also passed on when the
     * watermark is drawn.
     */
    boolean isTab;

    @OnClick(R.id.btnMore)
    @Optional
    void onMoreClickPhone(View view){
        if (view.getId() == R.id.btnMore){
            if (isMoreOptionShow){
                topActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(topActionBarMoreLayout));
                imMore.setColorFilter(ContextCompat.getColor(DoodleDeskActivity.this, R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
                isMoreOptionShow = false;
                return;
            }
            topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = true;
        }
    }

    /**
     * Shows the progress dialog on the UI thread and records a non-crashed state. After 3000 ms it
     * sets RESULT_OK with an empty extras bundle, resets zoom and exits. The try only covers the
     * scheduling, not the delayed block.
     */
    private void finishWithResult() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoodleDeskActivity.this.showProgressDialog();
                }
            });
            SharedPref.getInstance(this).saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle conData = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(conData);
                    DoodleDeskActivity.this.setResult(RESULT_OK, intent);
                    DoodleDeskActivity.this.resetZoom();
                    DoodleDeskActivity.this.exitCanvas();
                    return;
                }
            },3000);
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like finishWithResult, except that the given DeskId becomes the activity result code,
     * so the caller tells the outcome apart by that code.
     */
    private void finishWithResultOpenUserGuide(int DeskId) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoodleDeskActivity.this.showProgressDialog();
                }
            });
            SharedPref.getInstance(this).saveCrashedArtwork(new CrashedArtwork(false));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle conData = new Bundle();
                    Intent intent = new Intent();
                    intent.putExtras(conData);
                    DoodleDeskActivity.this.setResult(DeskId, intent);
                    DoodleDeskActivity.this.resetZoom();
                    DoodleDeskActivity.this.exitCanvas();
                    return;
                }
            },3000);
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other exit helpers this one does not wait: it sets result code 240 with the
     * artwork path and desk id as extras, resets zoom and exits, and only then asks for the
     * progress dialog.
     */
    private void finishWithOpenNewArtWork(SaveArt mArtWork) {
        try {
            Intent startMain = new Intent();
            startMain.putExtra("previous_artwork", mArtWork.getArtworkPath());
            startMain.putExtra("deskID", mArtWork.getDeskId());
            setResult(240, startMain);
            resetZoom();
            exitCanvas();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoodleDeskActivity.this.showProgressDialog();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view at its own origin into a new window-sized ARGB_8888 bitmap; anything outside
     * windowWidth by windowHeight is cut off. The println only logs the bitmap's string form.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        System.out.println(returnedBitmap);
        return returnedBitmap;
    }

    /**
     * The fill-bucket flag is cleared for every index, mapped or not. Each listed index deselects
     * one brush view, for example 4 deselects pencilBrush and 11 deselects fillBucket; any other
     * index, such as 0 or 2, deselects nothing.
     */
    private void deselectSelectedBrush(int selectedBrushIndex) {
        isFillBucketSelect = false;
        switch (selectedBrushIndex) {
            case 1:
                highlighterBrush.deselect();
                return;
            case 3:
                neonBrush.deselect();
                return;
            case 4:
                pencilBrush.deselect();
                return;
            case 6:
                watercolorBrush.deselect();
                return;
            case 8:
                inkPenBrush.deselect();
                return;
            case 10:
                eraser.deselect();
                return;
            case 11:
                fillBucket.deselect();
                return;
            case 13:
                angledHighlighterBrush.deselect();
                return;
            default:
                return;
        }
    }

    @Override
    public void onImageReady(Bitmap bitmap,int saveParam){
        // Text controllers are removed before any capture so their handles are not drawn into the
        // exported image.
        textLayer.removeAllControllers();
        // Code 0 only acts when an export dialog exists; the flattened bitmap is shown in that
        // dialog with code 3 and an ExportDialogListener.
        if (saveParam == 0){
            if (this.exportDialog != null) {
                runOnUiThread(()->{
                    Bitmap bitmap1 = bitmap;
                    // The sticker layer is placed on top first and the text layer after it, so
                    // text always ends up above stickers in the result; hidden or missing layers
                    // are left out.
                    if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                        bitmap1 = overlay(bitmap1,viewToBitmap(stickerLayer));
                    }
                    if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                        bitmap1 = overlay(bitmap1,viewToBitmap(textLayer));
                    }
                    this.exportDialog.showDialog(bitmap1, this.isLandscape, 3, new ExportDialogListener(this));
                });
                return;
            }
            return;
        }
        // Code 6 saves the thumbnail and JSON, then runs SaveJsonDelayedTask 500 ms later.
        if (saveParam == 6) {
            runOnUiThread(()->{
                Bitmap bitmap1 = bitmap;
                // Sticker and text controllers are removed before viewToBitmap captures the
                // layers, so selection handles never reach the saved thumbnail.
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(textLayer));
                }
                saveThumbnail(bitmap1);
                saveJSON();
                new Handler().postDelayed(new SaveJsonDelayedTask(this), 500);
            });
            return;
        }
        // Code 7 also writes the flattened image to the gallery, with a watermark drawn at
        // windowWidth when isHasWatermark is true, and then shows the saved toast.
        if (saveParam == 7) {
            runOnUiThread(()->{
                Bitmap bitmap1 = bitmap;
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(textLayer));
                }
                saveThumbnail(bitmap1);
                saveJSON();
                saveDrawingIntoGallery(isHasWatermark()?imageWithWatermark(bitmap1,windowWidth,isTab):bitmap1);
                showSavedToast(this.isLandscape);
                return;
            });
            return;
        }
        // Code 5 only saves the thumbnail and JSON.
        if (saveParam == 5) {
            runOnUiThread(()->{
                Bitmap bitmap1 = bitmap;
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(textLayer));
                }
                saveThumbnail(bitmap1);
                saveJSON();
                return;
            });
            return;
        }
        // Code 10 keeps a progress dialog up while saving and then starts the upload. Any code not
        // handled above only removes the text controllers.
        if (saveParam == 10) {
            runOnUiThread(()->{
                Bitmap bitmap1 = bitmap;
                showProgressDialog();
                stickerLayer.removeControllers();
                textLayer.removeAllControllers();
                if (layerManager.getHasStickerLayer() && layerManager.getStickerLayer() != null && layerManager.getStickerLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(stickerLayer));
                }
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible()){
                    bitmap1 = overlay(bitmap1,viewToBitmap(textLayer));
                }
                saveThumbnail(bitmap1);
                saveJSON();
                setupUploadProcess();
            });
        }
    }

    /**
     * Waits 2000 ms, then hides the progress dialog that code 10 opened. If a user ID is stored it
     * uploads the artwork; otherwise it opens NewSignInActivity with request code 2345.
     */
    private void setupUploadProcess() {
        new Handler().postDelayed(() -> {
            hideProgressDialog();
            if (SharedPref.getInstance(DoodleDeskActivity.this).getUserID() != null) {
                uploadArtworkIntoHuaweiCloud();
            } else {
                startActivityForResult(new Intent(DoodleDeskActivity.this, NewSignInActivity.class), 2345);
            }
        }, 2000);
    }

    /**
     * Builds a new SaveArt for desk code 3, points the save and document paths at its folder and
     * starts crash tracking. It must run before saveJSON, saveThumbnail or clearCanvas, which all
     * use saveArt.
     */
    final void createNewArtwork(){
        saveArt = SavedArtworksManager.getInstance(this).createArtwork(3);
        setSavePath(saveArt.getArtworkPath());
        setDocumentPath();
        initCrashedData();
    }

    /**
     * Builds the whole saved state in saveArt from the current layers and then writes it once
     * through SavedArtworksManager at the end.
     */
    private void saveJSON(){
        int i;
        // Each text model's matrix is refreshed from the live text layer by matching index before
        // the text layer data is written.
        if (textLayer != null && layerManager.getTextLayer() != null){
            if (textLayerModelArrayList.size() != 0){
                for(int i1 = 0; i1 < this.textLayerModelArrayList.size(); i1++) {
                    ((TextLayerModel)this.textLayerModelArrayList.get(i1)).setTextsMatrix(MatrixConverter.matrixToSaveMatrix((Matrix)this.textLayer.getTextMatrix().get(i1)));
                }
            }
            saveArt.setTextLayerDataModels(new TextLayerDataModel(layerManager.getTextLayer().getLayerOpacity(),layerManager.getTextLayer().isLayerVisible(),textLayerModelArrayList));
        }
        if (stickerLayer != null && layerManager.getStickerLayer() != null){
            StickerLayerModel stickerLayerModel = new StickerLayerModel();
            stickerLayerModel.setStickerMatrices(MatrixConverter.matrixListToSaveMatrixList(stickerLayer.getStickerMatrix()));
            stickerLayerModel.setStickerFlipModel(stickerLayer.getStickerFlipModel());
            stickerLayerModel.setStickerImagesPath(stickerLayer.getStickerImages());
            stickerLayerModel.setStickerLayerOpacity(layerManager.getStickerLayer().getLayerOpacity());
            stickerLayerModel.setStickerLayerVisibility(layerManager.getStickerLayer().isLayerVisible());
            saveArt.setStickerLayerModel(stickerLayerModel);
        }
        // When there is an image layer, layer list entry 0 holds the background, and only its
        // opacity and visibility are kept.
        if (layerManager.getHasImageLayer()) {
            DrawingLayerModel bgDrawingLayerModel = new DrawingLayerModel();
            bgDrawingLayerModel.setDrawingLayerOpacity(layerManager.getLayerList().get(0).getLayerOpacity());
            bgDrawingLayerModel.setVisibility(layerManager.getLayerList().get(0).isLayerVisible());
            saveArt.setBackgroundLayerModel(bgDrawingLayerModel);
        }
        saveArt.setSelectedLayerId(layerManager.getSelectedLayerIndex());
        ArrayList<DrawingLayerModel> drawingLayerModels = new ArrayList<>();
        // Only drawing layers not flagged isLast are kept, in list order. For example, a list of
        // [image, drawing A, drawing B, isLast entry] gives models for A and B.
        for(i =0;i<layerManager.getLayerList().size();i++){
            LayerOptionsModel layerOptionsModel = layerManager.getLayerList().get(i);
            if (!layerOptionsModel.isLast()){
               if (layerOptionsModel.isDrawingLayer()){
                drawingLayerModels.add(new DrawingLayerModel(layerOptionsModel.getLayerID(),layerOptionsModel.getLayerOpacity(),layerOptionsModel.isLayerVisible()));
               }
            }
        }
        saveArt.setDrawingLayerModels(drawingLayerModels);
        // Every saved artwork is marked as having backup enabled.
        if (!saveArt.isBackupArtworkEnable())
            saveArt.setIsBackupArtworkEnable(true);
        SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
    }

    /**
     * Deletes any old tumb.png and thumb.png in the artwork folder, then writes the bitmap as a
     * fresh thumb.png. A PNG is lossless, so the quality value of 100 has no effect. I/O errors
     * are only printed, so the method always returns normally.
     */
    private void saveThumbnail(Bitmap bitmap){
        File thumbImg = new File(this.saveArt.getArtworkPath(),"tumb.png");
        if(thumbImg.exists())thumbImg.delete();
        File file = new File(this.saveArt.getArtworkPath());
        File tumb = new File(file, "thumb.png");
        if (tumb.exists())
            tumb.delete();
        if (!tumb.exists()) {
            try {
                tumb.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream ostream = new FileOutputStream(tumb);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The result has bmp1's size and config; bmp2 is drawn unscaled at the top-left corner on top
     * of it. For example, a 1000x800 bmp1 under a 1200x900 window capture keeps only the capture's
     * top-left 1000x800.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new android.graphics.Matrix(), null);
        canvas.drawBitmap(bmp2, 0.0f, 0.0f, null);
        return bmOverlay;
    }

    /**
     * Resets the whole canvas: layer views, saved layer models, the layer list, the background and
     * stencil, drawing and zoom. It then reapplies the current brush and restarts the ready
     * callback.
     */
    final void clearCanvas() {
        if (this.stickerLayer != null) {
            this.stickerLayer.removeAllViews();
            this.stickerLayer.initView();
            this.stickerLayer.setIsThumbnail(false);
        }
        if (this.stickerLayerThumb != null) {
            this.stickerLayerThumb.removeAllViews();
            this.stickerLayerThumb.initView();
            this.stickerLayerThumb.setIsThumbnail(false);
        }
        if (this.textLayer != null) {
            this.textLayer.removeAllViews();
            this.textLayer.initView();
            this.textLayerModelArrayList = new ArrayList<>();
        }
        if (this.textLayerThumb != null) {
            this.textLayerThumb.removeAllViews();
            this.textLayerThumb.initView();
        }
        // Undo and clear are dimmed to 0.4 alpha, since a blank canvas has nothing to undo or
        // clear.
        this.imUndo.setAlpha(0.4f);
        this.imClearCanvas.setAlpha(0.4f);
        if (isTab)btnRedo.setVisibility(View.GONE);
        // Blank sticker and text models replace the saved ones, so the next saveJSON does not
        // bring back cleared content.
        this.saveArt.setStickerLayerModel(new StickerLayerModel());
        this.saveArt.setTextLayerDataModels(new TextLayerDataModel());
        disableStickerView();
        disableTextView();
        if (layerOptionsRecyclerAdapter != null){
            this.layerManager = new LayerManager(this);
            this.layerOptionsRecyclerAdapter.setSelectedLayer(0);
            this.layerOptionsRecyclerAdapter.setLayerOptionsList(this.layerManager.getLayerList());
            this.layerOptionsRecyclerAdapter.notifyDataSetChanged();
            this.selectedLayerIndex = 0;
            this.selectedDrawingLayerIndex = 0;
        }
        removeOverlayStencil();
        removeBackground();
        clear();
        resetZoom();
        bgLayerContainer.setVisibility(View.GONE);
        // isDrawnOnce and isNewArtwork are set back to the state of a new artwork.
        this.isDrawnOnce = false;
        this.isNewArtwork = true;
        // The drawing reset may drop brush settings, so the saved brushType, selected brush and
        // adjustment options are applied again.
        setBrushType(brushType);
        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
        setBrushAdjustmentOptions();
        enableParticles(false);
        // Thumbnails of the drawing layers are refreshed after 500 ms, while the sticker and text
        // thumbnails are refreshed at once.
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500);
        this.refreshStickerThumb();
        this.refreshTextLayerThumb();
        // The ready callback stays stopped while layer 0 is made active and starts again 500 ms
        // later.
        stopReadyCallback();
        setActiveLayer(0);
        new Handler().postDelayed(this::startReadyCallBack, 500);
    }
}
