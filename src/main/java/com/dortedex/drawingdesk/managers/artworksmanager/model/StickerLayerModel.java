/*
 * Stores one sticker layer for saving: lists of saved matrices, image paths and flip models, plus
 * the layer's opacity and visibility. Getters return the stored lists themselves, so changes made
 * through them alter this model directly.
 */
package com.dortedex.drawingdesk.managers.artworksmanager.model;

import com.dortedex.stickerlayer.model.FlipModel;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerLayerModel implements Serializable {

    /**
     * Each list starts empty rather than null. Nothing here keeps the three lists the same length.
     */
    private ArrayList<SaveMatrix> stickerMatrices = new ArrayList<>();
    private ArrayList<String> stickerImagesPath = new ArrayList<>();
    private ArrayList<FlipModel> stickerFlipModel=new ArrayList<>();
    private int stickerLayerOpacity;

    /**
     * With this constructor, opacity stays 0 and visibility false, unlike the 100 and true
     * defaults of the other layer models.
     */
    public StickerLayerModel() {
    }

    private boolean stickerLayerVisibility;

    /**
     * Takes the caller's lists by reference. The flip list is not a parameter, so it stays the
     * empty list from its initializer.
     */
    public StickerLayerModel(ArrayList<SaveMatrix> stickerMatrices, ArrayList<String> stickerImagesPath, int stickerLayerOpacity, boolean stickerLayerVisibility) {
        this.stickerMatrices = stickerMatrices;
        this.stickerImagesPath = stickerImagesPath;
        this.stickerLayerOpacity = stickerLayerOpacity;
        this.stickerLayerVisibility = stickerLayerVisibility;
    }

    public ArrayList<SaveMatrix> getStickerMatrices() {
        return stickerMatrices;
    }

    public void setStickerMatrices(ArrayList<SaveMatrix> stickerMatrices) {
        this.stickerMatrices = stickerMatrices;
    }

    public ArrayList<String> getStickerImagesPath() {
        return stickerImagesPath;
    }

    public void setStickerImagesPath(ArrayList<String> stickerImagesPath) {
        this.stickerImagesPath = stickerImagesPath;
    }

    public int getStickerLayerOpacity() {
        return stickerLayerOpacity;
    }

    public void setStickerLayerOpacity(int stickerLayerOpacity) {
        this.stickerLayerOpacity = stickerLayerOpacity;
    }

    public boolean getStickerLayerVisibility() {
        return stickerLayerVisibility;
    }

    public void setStickerLayerVisibility(boolean stickerLayerVisibility) {
        this.stickerLayerVisibility = stickerLayerVisibility;
    }

    public ArrayList<FlipModel> getStickerFlipModel() {
        return stickerFlipModel;
    }

    public void setStickerFlipModel(ArrayList<FlipModel> stickerFlipModel) {
        this.stickerFlipModel = stickerFlipModel;
    }
}
