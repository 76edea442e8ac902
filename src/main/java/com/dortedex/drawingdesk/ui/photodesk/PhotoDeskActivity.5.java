package com.dortedex.drawingdesk.ui.photodesk;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.PhotoDeskSaveModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.MatrixConverter;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.stickerlayer.BitmapUtils;
import com.dortedex.stickerlayer.StickerLayer;
import com.edmodo.cropper.CropImageView;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner, PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback, PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback
{

    @BindView(R.id.textLayerLayout)
    TextLayer textLayerLayout;

    @BindView(R.id.stickerLayerLayout)
    StickerLayer stickerLayerLayout;

    @BindView(R.id.drawingLayout)
    DrawingCanvas drawingLayout;

    private SaveArt art;

    private boolean isTab = true;
    private boolean isLandscape = true;
    public int windowHeight ;
    public int windowWidth ;

    private boolean isNewArtwork = true;
    private boolean isFullFill = false;
    private boolean isDrawOnce = false;
    private int deskColor = Color.parseColor("#A252CF");
    private ProgressDialog progressDialog;
    private Uri mUri;



    private int surfaceHeight;
    private EditingSurface surface;
    private int surfaceWidth;

    private CropImageView cropImageView;

    private Bitmap bitmapOriginal;
    private Bitmap bitmapEdited;
    private Bitmap bitmapCroped;
    private Bitmap bitmapLive;
    private Bitmap oldArtWorkLiveBrush;




    private NewExportDialog exportDialog;


    //UI
    private SubscriptionDialog subscriptionDialog;
    private CustomAlertDialog alertDialog;
    private MyArtworksDialog myArtworksDialog;

    private int curFilter;

    ArrayList<LayerListModel> layersList;
    ArrayList<TextLayerModel> textLayerModels = new ArrayList<>();
    private ProgressHudDialog progressHudDialog;

    private void  exportImage()
    {
        exportDialog.showDialogForPhotoDesk(readyToPublish(), isLandscape, surface.getBitmap().getWidth(), surface.getBitmap().getHeight(), 5, new NewExportDialog.ContinueListener(){
            @Override
            public void continueClick() {

            }
        });
    }

    /**
     * Builds the flattened export image. The call order matters: the surface is rescaled and
     * sticker editing turned off first, so the captured bitmaps hold no edit state.
     */
    private Bitmap readyToPublish() {
        surface.rescale();
        surface.disableStickerEditing();
        Bitmap bitmap = null;
        Bitmap finalBitmap = null;
        Bitmap stickerBitmap = null;
        Bitmap textBitmap = null;
        if(textLayerLayout!=null){
            // Controllers are removed before capture so that selection handles are not drawn into
            // the text bitmap.
            textLayerLayout.removeAllControllers();
            textBitmap = overlay(surface.getBitmap(), viewToBitmap(textLayerLayout));
        }
        else {
            textBitmap = surface.getBitmap();
        }


        if(drawingLayout != null){
            bitmap = overlay(surface.getBitmap(), viewToBitmap(drawingLayout));
        }
        else {
            bitmap = surface.getBitmap();
        }
        if(stickerLayerLayout!=null){
            stickerLayerLayout.removeAllControllers();
            stickerBitmap = overlay(surface.getBitmap(), viewToBitmap(stickerLayerLayout));
        }


        // stack the text, sticker and drawing layers in the order kept in layersList
        if(layersList.get(2).getId() == 1 && layersList.get(1).getId() == 0)
        {
            finalBitmap = overlay(overlay(viewToBitmap(textLayerLayout),viewToBitmap(stickerLayerLayout)), viewToBitmap(drawingLayout));

        }else if(layersList.get(2).getId() == 1 && layersList.get(1).getId() == 2)
        {
            finalBitmap = overlay(overlay(viewToBitmap(textLayerLayout),viewToBitmap(drawingLayout)), viewToBitmap(stickerLayerLayout));

        }else if(layersList.get(2).getId() == 0 && layersList.get(1).getId() == 1)
        {
            finalBitmap = overlay(overlay(viewToBitmap(stickerLayerLayout), viewToBitmap(textLayerLayout)), viewToBitmap(drawingLayout));
        }
        else if(layersList.get(2).getId() == 2 && layersList.get(1).getId() == 1)
        {
            finalBitmap = overlay(overlay(viewToBitmap(drawingLayout),viewToBitmap(textLayerLayout)), viewToBitmap(stickerLayerLayout));

        }
        else if(layersList.get(2).getId() == 0  && layersList.get(1).getId() == 2){
            finalBitmap = overlay(overlay(viewToBitmap(stickerLayerLayout), viewToBitmap(drawingLayout)),viewToBitmap(textLayerLayout));
        }else if(layersList.get(2).getId() == 2  && layersList.get(1).getId() == 0){
            finalBitmap = overlay(overlay(viewToBitmap(drawingLayout), viewToBitmap(stickerLayerLayout)),viewToBitmap(textLayerLayout));
        }else{
            finalBitmap = bitmap;
        }
        // The result always takes the surface bitmap's size and config. The window-sized layer
        // stack is drawn at its top-left corner, unscaled.
        return  overlay(surface.getBitmap(), finalBitmap);
    }

    /**
     * The result is set right away, while finishing waits 10 seconds so the background save can
     * complete. isSaveAndSync is read only when the delay ends, so it must be set before this
     * call.
     */
    private void finishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(!isSaveAndSync)
                {

                    finish();
                }
                     else {
                    hideProgressDialog();
                    if (SharedPref.getInstance(PhotoDeskActivity.this).getUserID() != null) {
                        // With a user id the upload starts now. Otherwise sign-in is requested
                        // with code 2345, and onActivityResult resumes the upload or finishes.
                        uploadArtworkIntoHuaweiCloud();
                    } else {
                        startActivityForResult(new Intent(PhotoDeskActivity.this, NewSignInActivity.class), 2345);
                    }
                }
            }
        }, 10000);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    /**
     * When offline, only a warning is shown and the activity stays open. Otherwise the hud stays
     * up until the upload success or failure callback.
     */
    private void uploadArtworkIntoHuaweiCloud(){
        if(!NetworkConnectivity.isNetworkAvailable(this)) {
            NetworkConnectivity.showWarning(this,isLandscape, windowWidth, windowHeight, isTab);
        }else{
            showProgressHudDialog(getResources().getString(R.string.SYNCING));
            uploadArtworkIntoHuaweiCloud(art, windowWidth, windowHeight, isTab);
        }
    }

    private void showProgressHudDialog(String string) {
        if(progressHudDialog != null){
            progressHudDialog.showDialog(isLandscape, string);
        }
    }

    private void hideProgressHudDialog(boolean cancelSync) {
        if(progressHudDialog != null){
            progressHudDialog.dismissDialog(cancelSync);
        }
    }

    /**
     * Success and failure both close the hud and finish on the UI thread, because the callback may
     * arrive on another thread.
     */
    @Override
    public void onArtworkUploadSuccess() {
        runOnUiThread(()->{
            hideProgressHudDialog(false);
            finish();
        });
    }

    @Override
    public void onArtworkUploadFailed() {
        runOnUiThread(()->{
            hideProgressHudDialog(false);
            finish();
        });
    }


    /**
     * Same as finishActivity but finishes after 500 ms, with no sync step.
     */
    private void finishActivityWithoutDelay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    /**
     * res is passed on unchanged as the activity result code. The progress dialog is shown
     * directly, so this must be called on the UI thread.
     */
    private void finishActivityOpenTooltip(int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10000);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(res, i);
    }

    private void finishActivityWithoutDelayOpenTooltip(int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

        Bundle b = new Bundle();
        Intent i = new Intent();
        i.putExtras(b);
        setResult(res, i);
    }

    private void finishWithResultOpenToolTip(int res){
        saveImageInBackground();
        finishActivityOpenTooltip(res);
    }
    /**
     * Choice 2 saves and syncs, and choice 1 saves and quits. Any other value, such as cancel,
     * leaves the dialog handling to the dialog itself and does nothing here.
     */
    private void btnBackFunction(){
        if (isLandscape){
            alertDialog.showDialog(null, null, getString(R.string.SAVE_AND_QUIT), getString(R.string.SAVE_AND_SYNC), getString(R.string.CANCEL_TEXT), isLandscape, deskColor, value -> {
                switch (value){
                    case 2:
                        isSaveAndSync = true;
                        alertDialog.dismissDialog();
                        finishWithResult();
                        finishActivity();
                        break;
                    case 1:
                        isSaveAndSync = false;
                        alertDialog.dismissDialog();
                        finishWithResult();
                        finishActivity();
                        break;
                }
            });
        }
        else if (subscriptionDialog != null) {
            subscriptionDialog.showDialog(this,isLandscape);
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.showDialog();
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * Returns a new bitmap with bmp1's width, height and config, drawn first. bmp2 is drawn over
     * it at (0, 0) without scaling, so any part beyond bmp1's bounds is cut off. For example, a
     * 1920x1080 layer over a 1600x900 photo keeps only its top-left 1600x900.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }


    /**
     * Always uses the window size rather than the view's own size, so every layer bitmap lines up
     * when stacked. ARGB_8888 keeps empty areas transparent. windowWidth and windowHeight must be
     * positive, or createBitmap throws.
     */
    public Bitmap viewToBitmap(View view){
        Bitmap bitmap = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    private void finishWithResult() {
        saveImageInBackground();
    }

    private boolean isSaveAndSync = false;

    private void savePhotoRecursively(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PhotoDeskActivity.this.isDestroyed();
            }
        }, 60000);
    }
    /**
     * Touch is disabled first so that no edits land while the layers are being written.
     */
    private void processImage(){
        surface.rescale();
        surface.disableStickerEditing();
        surface.enableTouch(false);
        if(stickerLayerLayout!=null) {
            // The sticker model is cleared and rebuilt from the live layer, so removed stickers do
            // not survive in the saved data.
            art.setStickerLayerModel(null);
            StickerLayerModel stickerLayerModel = new StickerLayerModel();
            stickerLayerModel.setStickerMatrices(MatrixConverter.matrixListToSaveMatrixList(stickerLayerLayout.getStickerMatrix()));
            stickerLayerModel.setStickerFlipModel(stickerLayerLayout.getStickerFlipModel());
            stickerLayerModel.setStickerImagesPath(stickerLayerLayout.getStickerImages());
            art.setStickerLayerModel(stickerLayerModel);
        }


        if(textLayerLayout!=null ) {
            int newSize = textLayerModels.size();
            if(newSize !=0){
                // Entry k of getTextMatrix is assumed to belong to textLayerModels entry k, so
                // both lists must stay the same length and order.
                for(int k=0; k<textLayerModels.size(); k++){
                    textLayerModels.get(k).setTextsMatrix(MatrixConverter.matrixToSaveMatrix((Matrix) textLayerLayout.getTextMatrix().get(k)));
                }
            }
            art.setTextLayerDataModels(new TextLayerDataModel(5, true, textLayerModels));
        }

        // readyToPublish runs before the other saves because it strips controllers and rescales
        // the surface, which the later captures rely on.
        savePhotoDeskArtwork(readyToPublish(), "thumb.png");
        savePhotoDeskArtwork(viewToBitmap(drawingLayout), "drawing.png");
        savePhotoDeskArtwork(surface.getBitmap(), "thumb1.png");
        savePhotoDeskArtwork(bitmapOriginal, "original.png");
        savePhotoDeskArtwork(surface.getFrameLayer(), "frame.png");
        savePhotoDeskArtwork(bitmapEdited, "edited.png");
        savePhotoDeskArtwork(surface.getEditedLayer(), "editedLayer.png");

        // The saved live-brush image merges a previously loaded live layer, if any, with the
        // current one. With neither present, the surface live layer is saved alone.
        if(oldArtWorkLiveBrush != null) {
            if (bitmapLive != null) {
                savePhotoDeskArtwork(overlay(oldArtWorkLiveBrush, bitmapLive), "liveBrush.png");
            }
            else {
                savePhotoDeskArtwork(overlay(oldArtWorkLiveBrush, surface.getLiveLayer()), "liveBrush.png");
            }
        }
        else if(bitmapLive != null) {
            savePhotoDeskArtwork(overlay(surface.getLiveLayer(), bitmapLive), "liveBrush.png");
        }
        else {
            savePhotoDeskArtwork(surface.getLiveLayer(), "liveBrush.png");
        }

        art.setLayerListModels(layersList);
        // These paths must match the file names written above, or a reload will look for files
        // that do not exist.
        art.setPhotoDeskSaveModel(new PhotoDeskSaveModel(
                art.getArtworkPath()+"/liveBrush.png",
                art.getArtworkPath()+"/edited.png",
                art.getArtworkPath()+"/editedLayer.png",
                art.getArtworkPath()+"/original.png",
                art.getArtworkPath()+"/drawing.png",
                art.getArtworkPath()+"/frame.png",
                selectedPositionInEffect,
                isFullFill));

        // Saving turns backup on for this artwork. It is never turned off here.
        if(!art.isBackupArtworkEnable()){
            art.setIsBackupArtworkEnable(true);
        }

        SavedArtworksManager.getInstance(this).saveArtwork(art);
    }


    /**
     * Any existing file of that name is deleted first, so each save overwrites the previous one.
     * Failures are only printed, so the save still continues with the remaining files.
     */
    private void savePhotoDeskArtwork(Bitmap bitmap, String name){
        File file = new File(art.getArtworkPath());
        File newFile = new File(file, name);
        if(newFile.exists()){ newFile.delete();}
        if(!newFile.exists()){
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream ostream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int selectedPositionInEffect = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 is the camera result written to mUri. The photo is resized and then scaled to
        // the surface size, and the crop, edited and original fields start as the same bitmap. The
        // effect thumbnails and current filter are rebuilt from it.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            getContentResolver().notifyChange(mUri, null);
            ContentResolver cr = getContentResolver();
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(cr, mUri);
                bitmapOriginal = BitmapUtils.resizeBitmap(bitmap, surfaceWidth, surfaceHeight);
                bitmapOriginal = BitmapUtils.getScaledBitmap(bitmapOriginal, surfaceWidth, surfaceHeight);
                saveEffectThumbs(bitmapOriginal);
                bitmapCroped = bitmapOriginal;
                bitmapEdited = bitmapOriginal;
                cropImageView.setImageBitmap(bitmapOriginal);
                changeImage();
                changeEffect(curFilter);
            } catch (Exception e) {
                Log.e("Error_Activity Result", e.toString());
            }
        }

        // Code 13 is a gallery pick. Picasso loads it asynchronously into target, so the image is
        // not ready when this method returns.
        if (requestCode == 13 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();

            Picasso.get().load(selectedImage).into(target);
        }

        if(requestCode == 2468 && resultCode == RESULT_OK){
            if(myArtworksDialog != null){
                myArtworksDialog.selectBackupTab();
            }
        }
        // Sign-in result: on OK the upload is retried, and on cancel the activity closes without
        // syncing.
        if(requestCode == 2345){
            if(resultCode == RESULT_OK){
                uploadArtworkIntoHuaweiCloud();
            }else if(resultCode == RESULT_CANCELED){
                finish();
            }
        }
        // This runs for 2468 even after the block above has also handled an OK result. Result 5
        // only shows tooltips. Results 1, 2 and 3 close the desk after one second and pass the
        // code back.
        if(requestCode == 2468){
            refreshWithSubscription();
            if(resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5){
                if(resultCode == 5){
                    showToolTips();
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A drawn artwork is saved before closing. An untouched new artwork is
                            // deleted so that no empty entry is left behind.
                            if (isDrawOnce) {
                                finishWithResultOpenToolTip(resultCode);
                                finishActivityOpenTooltip(resultCode);
                            } else {
                                if (isNewArtwork) {
                                    SavedArtworksManager.getInstance(PhotoDeskActivity.this).deleteArtwork(art);
                                }
                                finishActivityWithoutDelayOpenTooltip(resultCode);
                            }
                        }
                    }, 1000);
                }
            }
        }
    }



}
