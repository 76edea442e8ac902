/*
 * Holds the record of one saved artwork: its ids, folder path, display name, the layer models for
 * drawing, background, sticker, text and photo desks, and the backup flags. SavedArtworksManager
 * writes the whole object to JSON with Gson in the artwork's folder and reads it back. The manager
 * also builds one from the older binary file and marks it as old-version. Every member is a plain
 * get/set pair with no checks.
 */
package com.dortedex.drawingdesk.managers.artworksmanager;

import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.PhotoDeskSaveModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.StickerLayerModel;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerDataModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson builds instances through the public no-argument constructor, so any field missing from a
 * stored JSON keeps the initial value given below instead of being null.
 */
public class SaveArt implements Serializable {
    /**
     * For artworks the manager creates, this id is also the N in the folder name Art_N, and
     * artwork lists are sorted by it, highest first.
     */
    private int id;
    private int deskId;
    /**
     * Ends with a separator when the manager creates it, because file names are appended to it
     * directly, for example path + "stencil_data".
     */
    private String artworkPath;
    private String artworkName;
    private int selectedLayerId;

    private StickerLayerModel stickerLayerModel = new StickerLayerModel();
    private ArtworkBackupModel artworkBackupModel = new ArtworkBackupModel();
    private ArrayList<DrawingLayerModel> drawingLayerModels = new ArrayList<>();
    private DrawingLayerModel backgroundLayerModel = new DrawingLayerModel();
    /**
     * Starts as null, unlike the sticker and background models, so code that reads it must handle
     * a missing text layer.
     */
    private TextLayerDataModel textLayerDataModels;
    /**
     * Set to true only for records rebuilt from the old binary artwork.art file.
     */
    private boolean isOldVersionArtwork;
    /**
     * Also null until something sets it.
     */
    private PhotoDeskSaveModel photoDeskSaveModel;
    private ArrayList<LayerListModel> layerListModels = new ArrayList<>();

    /**
     * The manager sets isBackupArtworkEnable to true for each artwork it creates, while records
     * rebuilt from old files keep false.
     */
    private boolean isBackupArtwork = false;
    private boolean isBackupArtworkEnable = false;

    public SaveArt() {
    }

    /**
     * Leaves every layer model at its initial value, and the manager saves the result straight
     * after building it.
     */
    public SaveArt(int id, int deskId, String artworkPath, String artworkName) {
        this.id = id;
        this.deskId = deskId;
        this.artworkPath = artworkPath;
        this.artworkName = artworkName;
        this.isOldVersionArtwork = false;
    }

    public PhotoDeskSaveModel getPhotoDeskSaveModel() {
        return photoDeskSaveModel;
    }

    public void setPhotoDeskSaveModel(PhotoDeskSaveModel photoDeskSaveModel) {
        this.photoDeskSaveModel = photoDeskSaveModel;
    }

    public ArrayList<LayerListModel> getLayerListModels() {
        return layerListModels;
    }

    public void setLayerListModels(ArrayList<LayerListModel> layerListModels) {
        this.layerListModels = layerListModels;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public String getArtworkPath() {
        return artworkPath;
    }

    public void setArtworkPath(String artworkPath) {
        this.artworkPath = artworkPath;
    }

    public String getArtworkName() {
        return artworkName;
    }

    public void setArtworkName(String artworkName) {
        this.artworkName = artworkName;
    }

    public int getSelectedLayerId() {
        return selectedLayerId;
    }

    public void setSelectedLayerId(int selectedLayerId) {
        this.selectedLayerId = selectedLayerId;
    }

    public StickerLayerModel getStickerLayerModel() {
        return stickerLayerModel;
    }

    public void setStickerLayerModel(StickerLayerModel stickerLayerModel) {
        this.stickerLayerModel = stickerLayerModel;
    }

    public ArrayList<DrawingLayerModel> getDrawingLayerModels() {
        return drawingLayerModels;
    }

    public void setDrawingLayerModels(ArrayList<DrawingLayerModel> drawingLayerModels) {
        this.drawingLayerModels = drawingLayerModels;
    }

    public boolean isOldVersionArtwork() {
        return isOldVersionArtwork;
    }

    public void setOldVersionArtwork(boolean oldVersionArtwork) {
        isOldVersionArtwork = oldVersionArtwork;
    }

    public DrawingLayerModel getBackgroundLayerModel() {
        return backgroundLayerModel;
    }

    public void setBackgroundLayerModel(DrawingLayerModel backgroundLayerModel) {
        this.backgroundLayerModel = backgroundLayerModel;
    }

    public TextLayerDataModel getTextLayerDataModels() {
        return textLayerDataModels;
    }

    public void setTextLayerDataModels(TextLayerDataModel textLayerDataModels) {
        this.textLayerDataModels = textLayerDataModels;
    }

    public boolean isBackupArtwork() {
        return isBackupArtwork;
    }

    public void setBackupArtwork(boolean backupArtwork) {
        isBackupArtwork = backupArtwork;
    }

    public ArtworkBackupModel getArtworkBackupModel() {
        return artworkBackupModel;
    }

    public void setArtworkBackupModel(ArtworkBackupModel artworkBackupModel) {
        this.artworkBackupModel = artworkBackupModel;
    }

    public boolean isBackupArtworkEnable() {
        return isBackupArtworkEnable;
    }

    public void setIsBackupArtworkEnable(boolean backupArtworkEnable) {
        isBackupArtworkEnable = backupArtworkEnable;
    }
}
