/*
 * Part of the sketch desk screen that takes a rendered canvas bitmap and turns it into saved
 * output, while keeping the layer list, the text layer and the artwork record in step and tracking
 * subscription state. A bitmap arrives through onImageReady with an action code. Each branch runs
 * on the UI thread and may flatten the visible text layer over the bitmap with overlay and
 * viewToBitmap. It then writes thumb.png and the artwork JSON through saveThumbnail and saveJSON
 * before exporting, closing, saving to the gallery or starting an upload. The saveArt record,
 * layerManager and textLayerModelArrayList are shared by all these paths, so createNewArtwork must
 * run before any save, and clearCanvas rebuilds them for a blank page. Every subscription callback
 * ends in refreshWithSubscription, which rereads the stored status and updates the premium button
 * and dialogs.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.example.importviewlib.utils.Constants;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;

public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier,
        ADEImageNotifier, IAPListener, DoubleTapListener {

    @BindView(com.dortedex.drawingdesk.cn.R.id.imUndo)
    ImageView imUndo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imClearCanvas)
    ImageView imClearCanvas;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer)
    TextLayer textLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgLayerContainer)
    CardView bgLayerContainer;

    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerVisibilityClickBG)
    FrameLayout textLayerVisibilityClickBG;

    /**
     * clearCanvas reapplies both values, so a cleared page keeps the brush that was chosen before.
     */
    private int brushType = 0, selectedBrush = 0;
    private boolean isLandscape = true;
    boolean isTab;

    private DDDrawingTools ddDrawingTools;

    /**
     * clearCanvas resets this to 0 together with selectedLayerIndex.
     */
    private int selectedDrawingLayerIndex = 0;


    /**
     * clearCanvas sets these back to true and false for a blank page.
     */
    private boolean isNewArtwork = true,
            isDrawnOnce = false, isSubscribed = false;

    LayerManager layerManager;
    int selectedLayerIndex;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    private LinearLayoutManager layerOptionsLinearLayoutManager;

    private TextLayerDialog textLayerDialog;

    /**
     * viewToBitmap sizes every text snapshot with these, so they must match the canvas bitmap for
     * overlay to line the two up.
     */
    private int windowWidth, windowHeight;

    private SaveArt saveArt;
    private NewExportDialog exportDialog;
    private SubscriptionDialog subscriptionDialog;

    /**
     * clearCanvas posts refreshLayerTask on this handler 500 ms after a clear.
     */
    private Handler refreshLayerThumbsHandler = new Handler();
    /**
     * Holds one entry per text. saveJSON pairs entry i with textLayer.getTextMatrix().get(i), so
     * this list and the text layer's matrix list must keep the same length and order.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();


    /**
     * Set to true by enableTextView and to false by disableTextView.
     */
    private boolean isEnableTextView = false;


    @Override
    public void onImageReady(Bitmap bitmap, int action) {

        // Clears the text layer's controllers before any branch below takes a snapshot of it.
        textLayer.removeAllControllers();

        // Action codes handled: 0 export, 5 save state only, 6 close, 7 gallery save, 10 cloud
        // upload. Any other code does nothing beyond clearing the controllers.
        if (action == 0) {
            // Export
            if (exportDialog != null) {
                runOnUiThread(() -> {

                    // The text is flattened in only when the layer manager reports a text layer,
                    // that layer exists and it is visible. In every other case the canvas bitmap
                    // is used as it is.
                    Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null &&
                            layerManager.getTextLayer().isLayerVisible() ? overlay(bitmap, viewToBitmap(textLayer)) : bitmap;

                    exportDialog.showDialog(combinedImage, isLandscape, 1, new ExportedObjectsCallback() {
                        @Override
                        public void onImportClick() {
                            whenReadyFinishCallBack(Constants.IMPORT_LOCAL);
                        }


                        @Override
                        public void onOverlayImageSaved() {
                            // Passes the canvas bitmap without the text overlay, not
                            // combinedImage.
                            saveArtwork(true, bitmap);
                        }
                    });
                });
            }
        } else if (action == 6) {
            // Close
            runOnUiThread(() -> {
                //MARK:Save thumbnail
                Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible() ?
                        overlay(bitmap, viewToBitmap(textLayer)) : bitmap; //Combining texts and image on paint view
                saveThumbnail(combinedImage);
                saveJSON();
                // The thumbnail and the JSON are both written before onBack is posted 500 ms
                // later.
                new Handler().postDelayed(SketchDeskActivity.this::onBack, 500);
            });
        } else if (action == 7) {
            // Save into gallery
            runOnUiThread(() -> {

                // Here the thumbnail is rewritten only when a text layer exists, so without one
                // the previous thumb.png stays on disk, unlike in actions 5, 6 and 10.
                if (layerManager.getHasTextLayer() && layerManager.getTextLayer() != null) {
                    if (layerManager.getTextLayer().isLayerVisible()) {
                        Bitmap combineImage = overlay(bitmap, viewToBitmap(textLayer));
                        saveThumbnail(combineImage);
                    } else {
                        saveThumbnail(bitmap);
                    }

                }

                saveJSON();
                // The gallery copy is built from the canvas bitmap alone, without the text
                // overlay, and gets a watermark only when isHasWatermark returns true.
                saveDrawingIntoGallery(isHasWatermark() ? imageWithWatermark(bitmap, windowWidth, isTab) : bitmap);
                showSavedToast(isLandscape);

            });
        } else if (action == 5) {
            runOnUiThread(() -> {
                textLayer.removeAllControllers();

                //MARK:Save thumbnail
                Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null && layerManager.getTextLayer().isLayerVisible() ? overlay(bitmap, viewToBitmap(textLayer)) : bitmap;
                saveThumbnail(combinedImage);
                saveJSON();
            });
        } else if (action == 10) {
            // Upload on cloud

            runOnUiThread(() -> {
                // This progress dialog stays up until setupUploadProcess hides it after its 2000
                // ms delay.
                showProgressDialog();
                textLayer.removeAllControllers();

                //MARK:Save thumbnail
                Bitmap combinedImage = layerManager.getHasTextLayer() && layerManager.getTextLayer() != null &&
                        layerManager.getTextLayer().isLayerVisible() ? overlay(bitmap, viewToBitmap(textLayer)) : bitmap;
                saveThumbnail(combinedImage);
                saveJSON();

                setupUploadProcess();
            });
        }
    }

    private void setupUploadProcess() {
        // Waits 2000 ms, then uploads if a user ID is stored. Otherwise it opens the sign-in
        // screen for a result under request code 2345.
        new Handler().postDelayed(() -> {
            hideProgressDialog();

            if (SharedPref.getInstance(this).getUserID() != null) {
                uploadArtworkIntoHuaweiCloud();

            } else {
                startActivityForResult(new Intent(SketchDeskActivity.this, NewSignInActivity.class), 2345);

            }
        }, 2000);

    }

    /**
     * Order matters here: the artwork of type 1 is created first, its path becomes the save path
     * before setDocumentPath runs, and the crash record stores that same path. saveArt must be set
     * before saveJSON or saveThumbnail can run.
     */
    final void createNewArtwork() {
        saveArt = SavedArtworksManager.getInstance(this).createArtwork(1);
        setSavePath(saveArt.getArtworkPath());
        setDocumentPath();
        initCrashedData();
    }

    private void saveJSON() {
        // Copies each text's current on-screen matrix into its model, so the saved positions match
        // what the user sees.
        if (textLayer != null && layerManager.getTextLayer() != null) {
            if (textLayerModelArrayList.size() != 0) {
                for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                    textLayerModelArrayList.get(i)
                            .setTextsMatrix(MatrixConverter.matrixToSaveMatrix(textLayer.getTextMatrix().get(i)));
                }
            }
            if (layerManager.getHasTextLayer()) {
                saveArt.setTextLayerDataModels(new TextLayerDataModel(layerManager.getTextLayer().getLayerOpacity(),
                        layerManager.getTextLayer().isLayerVisible(), textLayerModelArrayList));
            }
        }

        if (layerManager.getHasImageLayer()) {
            DrawingLayerModel backgroundLayerModel = new DrawingLayerModel();
            // Background opacity and visibility are always read from entry 0 of the layer list, so
            // the image layer is taken to sit at index 0.
            backgroundLayerModel.setDrawingLayerOpacity(layerManager.getLayerList().get(0).getLayerOpacity());
            backgroundLayerModel.setVisibility(layerManager.getLayerList().get(0).isLayerVisible());
            saveArt.setBackgroundLayerModel(backgroundLayerModel);
        }

        saveArt.setSelectedLayerId(layerManager.getSelectedLayerIndex());

        // Only drawing layers that are not flagged last are stored, each with its ID, opacity and
        // visibility, in list order. For example, a list with two drawing layers, a text layer and
        // a last-flagged entry yields two models.
        ArrayList<DrawingLayerModel> drawingLayerModels = new ArrayList<>();
        for (int i = 0; i < layerManager.getLayerList().size(); i++) {
            LayerOptionsModel layerOptionsModel = layerManager.getLayerList().get(i);
            if (!layerOptionsModel.isLast() && layerOptionsModel.isDrawingLayer()) {
                drawingLayerModels.add(new DrawingLayerModel(layerOptionsModel.getLayerID(),
                        layerOptionsModel.getLayerOpacity(), layerOptionsModel.isLayerVisible()));
            }
        }
        saveArt.setDrawingLayerModels(drawingLayerModels);

        // The backup flag is switched on at the first save and is never switched off here.
        if (!saveArt.isBackupArtworkEnable()) {
            saveArt.setIsBackupArtworkEnable(true);
        }
        SavedArtworksManager.getInstance(this).saveArtwork(saveArt);
    }

    private void saveThumbnail(Bitmap bitmap) {
        // Remove a thumbnail stored under the misspelled file name
        File oldThumbFile = new File(saveArt.getArtworkPath(), "tumb.png");
        if (oldThumbFile.exists()) {
            oldThumbFile.delete();
        }

        File artworkDir = new File(saveArt.getArtworkPath());
        File thumbFile = new File(artworkDir, "thumb.png");
        if (thumbFile.exists()) {
            thumbFile.delete();
        }
        // After the delete this check is true unless the delete failed.
        if (!thumbFile.exists()) {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(thumbFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output. Write
            // failures are only printed, which can leave the thumbnail missing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void clearCanvas() {

        // Resets both the live text layer and its thumbnail copy, and drops every text model.
        if (textLayer != null) {
            textLayer.removeAllViews();
            textLayer.initView();
            textLayerModelArrayList = new ArrayList<>();
        }

        if (textLayerThumb != null) {
            textLayerThumb.removeAllViews();
            textLayerThumb.initView();
        }


        imUndo.setAlpha(0.4f);
        imClearCanvas.setAlpha(0.4f);

        if (isTab) btnRedo.setVisibility(View.GONE);

        // saveJSON writes text data only while a text layer exists, so the stored texts are
        // emptied here or the old ones would stay in the record.
        saveArt.setTextLayerDataModels(new TextLayerDataModel());

        if (layerOptionsRecyclerAdapter != null) {


            // A fresh LayerManager replaces the old one only when the adapter exists. The adapter
            // selection and both index fields then go back to 0.
            layerManager = new LayerManager(this);

            layerOptionsRecyclerAdapter.setSelectedLayer(0);
            layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
            layerOptionsRecyclerAdapter.notifyDataSetChanged();
            selectedLayerIndex = 0;
            selectedDrawingLayerIndex = 0;
        }


        bgLayerContainer.setVisibility(View.GONE);
        removeOverlayStencil();
        removeBackground();
        clear();
        resetZoom();
        setBrushType(brushType);
        isDrawnOnce = false;
        isNewArtwork = true;
        ddDrawingTools.setSelectedBrushOptions(selectedBrush);
        setBrushAdjustmentOptions();
        enableParticles(false);
        refreshLayerThumbsHandler.postDelayed(refreshLayerTask, 500L);
        // The ready callback is stopped before the engine layer is reset to 0 and restarted 500 ms
        // afterwards.
        stopReadyCallback();

        setActiveLayer(0);
        new Handler().postDelayed(this::startReadyCallBack, 500L);
    }


    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // The result takes bmp1's size and config. bmp2 is drawn at the origin at its own size, so
        // any part of it beyond bmp1 is cut off. For example, a 1080x720 canvas with a 1080x720
        // text snapshot lines up pixel for pixel.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }


    /**
     * MARK: TEXT LAYER Enable and disable
     */
    private void enableTextView() {
        // Makes the background, the container and the layer take touches, brings the controllers
        // to the front and unlocks the texts.
        isEnableTextView = true;
        textLayerVisibilityClickBG.setClickable(true);
        textLayerVisibilityClickBG.setFocusable(true);
        textLayerContainer.setClickable(true);
        textLayerContainer.setFocusable(true);
        textLayer.setFocusable(true);
        textLayer.setClickable(true);

        textLayer.setControllersToFront();
        textLayer.unlockTexts();

    }

    private void disableTextView() {
        // Reverses enableTextView, then locks the stickers and removes the controllers so the
        // texts cannot be edited.
        isEnableTextView = false;
        textLayerVisibilityClickBG.setClickable(false);
        textLayerVisibilityClickBG.setFocusable(false);
        textLayerContainer.setClickable(false);
        textLayerContainer.setFocusable(false);

        textLayer.setClickable(false);
        textLayer.setFocusable(false);

        textLayer.lockStickers();
        textLayer.removeAllControllers();
    }

    public Bitmap viewToBitmap(View view) {
        // Always uses the window size whatever the view's size. ARGB_8888 keeps transparency, so
        // areas with no text stay clear when the snapshot is laid over the canvas.
        Bitmap bitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * MARK: TEXT LAYER Make Thumbnail of TextLayerOnly
     */

    private void refreshTextLayerThumb() {
        try {
            // Type 2 is the same type addNewTextLayer passes to addNewLayer. An exception from
            // this lookup is caught here, but the delayed block runs later, outside this try.
            int textLayerIndex = layerManager.getLayerIndexes(2);
            new Handler().postDelayed(() -> {
                // After 100 ms the thumbnail copies the live text matrices. The layer's image is
                // replaced only when that entry is not a drawing layer.
                textLayerThumb.setTextMatrices(textLayer.getTextMatrix());
                if (!layerManager.getLayerModel(textLayerIndex).isDrawingLayer()) {
                    textLayerThumb.removeControllers();
                    layerManager.getLayerModel(textLayerIndex).setLayerImage(viewToBitmap(textLayerThumb));
                }
                layerOptionsRecyclerAdapter.notifyDataSetChanged();

            }, 100);
        } catch (Exception e) {
            System.out.println("TEXT_ERROR  " + e.getMessage());
            e.printStackTrace();
        }


    }


    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // refreshWithSubscription overwrites this value at once from SharedPref, so the stored
        // status wins over the extra.
        isSubscribed = ((Intent) arg).getBooleanExtra("isSubscribed", false);
        refreshWithSubscription();
    }

    private void refreshWithSubscription() {
        try {
            isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
            if (exportDialog != null) exportDialog.setIsSubscribed(isSubscribed);
            // The premium button is hidden while subscribed, and an open subscription dialog is
            // dismissed only in that case.
            if (isSubscribed) btnPremium.setVisibility(View.GONE);
            else btnPremium.setVisibility(View.VISIBLE);

            if (isSubscribed)
                if (subscriptionDialog != null) subscriptionDialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addImageLayer(Bitmap croppedBitmap) {
        // Type 3 adds an image layer at full opacity. The engine's active layer is set to 0 while
        // the adapter highlights row 1, and the list scrolls to the top after 200 ms.
        int addedLayerIndex = layerManager.addNewLayer(3);
        layerManager.getLayerModel(addedLayerIndex).setLayerImage(croppedBitmap);
        layerManager.getLayerModel(addedLayerIndex).setLayerOpacity(100);
        disableTextView();
        setActiveLayer(0);

        new Handler().postDelayed(this::startReadyCallBack, 500L);
        selectedLayerIndex = 1;

        layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
        layerOptionsRecyclerAdapter.setSelectedLayer(1);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> {
            layerOptionsLinearLayoutManager.scrollToPosition(0);
        }, 200L);


    }


    private void addNewDrawingLayer() {
        // The new drawing layer is selected in the manager, the adapter and selectedLayerIndex,
        // then added to the engine under the engine index its model holds.
        int addedLayerIndex = layerManager.addNewLayer(0);

        layerManager.setSelectedLayerIndex(addedLayerIndex);

        layerOptionsRecyclerAdapter.setSelectedLayer(addedLayerIndex);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        selectedLayerIndex = addedLayerIndex;

        //MARK:Adding new DDSDK Layer with drawing layers
        addNewLayer(layerManager.getLayerModel(addedLayerIndex).getEngineLayerIndex());

        //MARK: Refresh text layer thumb.. If text Layer exist it will refresh it thumb..

        refreshTextLayerThumb();

        disableTextView();

        new Handler().postDelayed(() -> {
            // The 200 ms delay lets the adapter refresh before the list scrolls to the new last
            // row.
            layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1);
        }, 200L);
    }

    private void addNewTextLayer() {
        int addedLayerIndex;
        // Only one text layer is kept. When it exists, the second-to-last entry is reused, for
        // example index 3 in a list of 5, and the dialog opens with the current number of texts.
        if (layerManager.getHasTextLayer()) {
            addedLayerIndex = layerManager.getLayerList().size() - 2;
        } else {
            addedLayerIndex = layerManager.addNewLayer(2);
        }
        layerManager.setSelectedLayerIndex(addedLayerIndex);
        layerOptionsRecyclerAdapter.setSelectedLayer(addedLayerIndex);
        layerOptionsRecyclerAdapter.notifyDataSetChanged();
        selectedLayerIndex = addedLayerIndex;
        textLayerDialog.showDialog(textLayerModelArrayList.size(), false);

        new Handler().postDelayed(() -> {
            layerOptionsLinearLayoutManager.scrollToPosition(layerManager.getLayerList().size() - 1);
        }, 200L);


    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult result) {

        // The first product that qualifies sets the status to true and stops the loop. Every
        // product that does not qualify before that writes false and refreshes again. With
        // products A and B, where only B qualifies, the status goes false and then true.
        for (String prodId : com.dortedex.drawingdesk.constants.Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(result, prodId)) {
                this.isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                this.isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    @Override
    public void updateXploreSubscriptionStatus(boolean isSubscribed) {
        // The status is taken directly from the callback and stored before refreshing.
        this.isSubscribed = isSubscribed;
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    /**
     * Save app unintentional failure related data like the artwork path
     */
    private void initCrashedData() {

        // Records the crash flag, the current artwork path and type 1, the same type
        // createNewArtwork passes to createArtwork.
        CrashedArtwork crashedArtwork = new CrashedArtwork(true, saveArt.getArtworkPath(), 1);

        SharedPref.getInstance(SketchDeskActivity.this).saveCrashedArtwork(crashedArtwork);
    }

}
