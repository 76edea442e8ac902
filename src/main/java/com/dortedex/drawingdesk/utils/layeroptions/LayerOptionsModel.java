/*
 * Mutable record describing one entry in the layer strip: its thumbnail, visibility, opacity, type
 * flags and two integer identifiers. The adapter reads it to draw each item and treats an entry
 * with isLast set as the trailing add-new entry rather than a real layer. Constructors differ only
 * in which of isLast, isDrawingLayer, layerID and engineLayerIndex they set; the rest keep their
 * field defaults.
 */
package com.dortedex.drawingdesk.utils.layeroptions;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LayerOptionsModel implements Serializable {

    private Bitmap layerImage = null;
    private boolean isLast = false;
    private boolean isDrawingLayer = false;
    /**
     * New entries start visible, at full opacity (100, read as a percent), with both ids 0.
     */
    private boolean isLayerVisible = true;
    /**
     * The type flags are independent; nothing here stops more than one being set.
     */
    private boolean isStickerLayer = false, isTextLayer = false, isImageLayer = false;
    private int layerOpacity = 100;
    private int engineLayerIndex = 0;
    private int layerID = 0;

    public LayerOptionsModel() {
    }

    public LayerOptionsModel(boolean isLast) {
        this.isLast = isLast;
    }

    public LayerOptionsModel(boolean isLast, int layerID) {
        this.isLast = isLast;
        this.layerID = layerID;
    }

    /**
     * Uses the engine index as the layer id too; for example, index 3 gives id 3.
     */
    public LayerOptionsModel(int engineLayerIndex) {
        this.engineLayerIndex = engineLayerIndex;
        layerID = engineLayerIndex;
    }

    /**
     * Argument order is id first, then engine index; the one-int constructor instead sets both
     * from one value.
     */
    public LayerOptionsModel(int layerID, int engineLayerIndex) {
        this.layerID = layerID;
        this.engineLayerIndex = engineLayerIndex;
    }

    public LayerOptionsModel(boolean isLast, boolean isDrawingLayer, int engineLayerIndex) {
        this.isLast = isLast;
        this.isDrawingLayer = isDrawingLayer;
        this.engineLayerIndex = engineLayerIndex;
        layerID = engineLayerIndex;
    }

    /**
     * Copies all ten fields; the Bitmap is shared by reference, so both models hold the same
     * thumbnail object.
     */
    public LayerOptionsModel(LayerOptionsModel layerOptionsModel) {
        this.layerImage = layerOptionsModel.layerImage;
        this.isLast = layerOptionsModel.isLast;
        this.isLayerVisible = layerOptionsModel.isLayerVisible;
        this.isDrawingLayer = layerOptionsModel.isDrawingLayer;
        this.layerOpacity = layerOptionsModel.layerOpacity;
        this.engineLayerIndex = layerOptionsModel.engineLayerIndex;
        this.layerID = layerOptionsModel.layerID;
        this.isStickerLayer = layerOptionsModel.isStickerLayer;
        this.isTextLayer = layerOptionsModel.isTextLayer;
        this.isImageLayer = layerOptionsModel.isImageLayer;
    }

    public int getLayerID() {
        return layerID;
    }

    public void setLayerID(int layerID) {
        this.layerID = layerID;
    }

    public boolean isDrawingLayer() {
        return isDrawingLayer;
    }

    public void setDrawingLayer(boolean drawingLayer) {
        isDrawingLayer = drawingLayer;
    }

    public int getEngineLayerIndex() {
        return engineLayerIndex;
    }

    public void setEngineLayerIndex(int engineLayerIndex) {
        this.engineLayerIndex = engineLayerIndex;
    }

    public Bitmap getLayerImage() {
        return layerImage;
    }

    public void setLayerImage(Bitmap layerImage) {
        this.layerImage = layerImage;
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * Set on the entry that the adapter shows as the add-new button.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLayerVisible() {
        return isLayerVisible;
    }

    public void setLayerVisible(boolean layerVisible) {
        isLayerVisible = layerVisible;
    }

    public int getLayerOpacity() {
        return layerOpacity;
    }

    /**
     * Read by the adapter as a percentage, so 60 becomes alpha 0.6; values are not clamped here.
     */
    public void setLayerOpacity(int layerOpacity) {
        this.layerOpacity = layerOpacity;
    }

    public boolean isStickerLayer() {
        return isStickerLayer;
    }

    public void setStickerLayer(boolean stickerLayer) {
        isStickerLayer = stickerLayer;
    }

    public boolean isTextLayer() {
        return isTextLayer;
    }

    public void setTextLayer(boolean textLayer) {
        isTextLayer = textLayer;
    }

    public boolean isImageLayer() {
        return isImageLayer;
    }

    public void setImageLayer(boolean imageLayer) {
        isImageLayer = imageLayer;
    }
}
