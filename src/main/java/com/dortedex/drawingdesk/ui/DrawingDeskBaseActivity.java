package com.dortedex.drawingdesk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.fileiomanager.FileIOManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.observers.ObservableObject;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Base of the app's screens. It listens to the shared ObservableObject while the screen exists,
 * so the subscription status broadcasts reach every open screen through update, and holds what
 * the screens share for saving, watermarking and backing up artworks.
 */
public class DrawingDeskBaseActivity extends AppCompatActivity implements Observer {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObservableObject.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Receives what SubscriptionStatusReceiver forwards (the broadcast Intent). Screens that
     * react to it override this and call super.
     */
    @Override
    public void update(Observable observable, Object data) {
    }

    /**
     * Sticky immersive mode: the system bars come back only briefly on a swipe.
     */
    public void enableFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Writes the bitmap into the gallery folder in the export format chosen in the settings.
     */
    public void saveDrawingIntoGallery(Bitmap bitmap) {
        new FileIOManager(this).saveDrawingIntoGallery(bitmap);
    }

    public void showSavedToast(boolean isLandscape) {
        ProgressBarAnimation.showSavedToast(isLandscape, this);
    }

    /**
     * The watermark setting; it is on unless a subscriber turned it off.
     */
    public boolean isHasWatermark() {
        return SharedPref.getInstance(this).getHasEnableSettingsWatermark();
    }

    /**
     * Returns a copy of the bitmap with the watermark in its bottom-right corner; the input is
     * left unchanged. The watermark is a fifth of the window width on tablets and a quarter on
     * phones, with the image's own height-to-width ratio.
     */
    public Bitmap imageWithWatermark(Bitmap bitmap, int windowWidth, boolean isTab) {
        int watermarkWidth = isTab ? windowWidth / 5 : windowWidth / 4;
        int watermarkHeight = (int) (watermarkWidth * 0.22708334f);

        Bitmap largeImage = BitmapFactory.decodeResource(getResources(), R.drawable.export_watermark);
        Bitmap watermark = Bitmap.createScaledBitmap(largeImage, watermarkWidth, watermarkHeight, false);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth(), bitmap.getHeight() - watermark.getHeight(), null);
        return result;
    }

    /**
     * Backs the artwork up in the cloud: an artwork already backed up (its path is in the artwork
     * map) is updated, any other is uploaded as new and its backup recorded, as the artworks
     * screen does. The result arrives in onArtworkUploadSuccess or onArtworkUploadFailed, on
     * whatever thread the upload reports from.
     */
    public void uploadArtworkIntoHuaweiCloud(final SaveArt saveArt, int windowWidth, int windowHeight, boolean isTab) {
        final SharedPref sharedPref = SharedPref.getInstance(this);
        CloudArtworkManager cloudArtworkManager = CloudArtworkManager.getInstance(this);
        if (sharedPref.getArtworkHashMap().containsKey(saveArt.getArtworkPath())) {
            cloudArtworkManager.updateArtIntoHuaweiCloud(saveArt, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                @Override
                public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                    onArtworkUploadSuccess();
                }

                @Override
                public void onUploadFailure() {
                    onArtworkUploadFailed();
                }

                @Override
                public void onProgressUpdate(int transferPercentage) {
                }
            });
        } else {
            cloudArtworkManager.uploadArtIntoHuaweiCloud(saveArt, windowWidth, windowHeight, isTab, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                @Override
                public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                    HashMap<String, String> map = sharedPref.getArtworkHashMap();
                    map.put(saveArt.getArtworkPath(), artworkBackupModel.getPublishedID());
                    sharedPref.setArtworkHashMap(map);
                    saveArt.setArtworkBackupModel(artworkBackupModel);
                    SavedArtworksManager.getInstance(DrawingDeskBaseActivity.this).saveArtwork(saveArt);
                    onArtworkUploadSuccess();
                }

                @Override
                public void onUploadFailure() {
                    onArtworkUploadFailed();
                }

                @Override
                public void onProgressUpdate(int transferPercentage) {
                }
            });
        }
    }

    public void onArtworkUploadSuccess() {
    }

    public void onArtworkUploadFailed() {
    }
}
