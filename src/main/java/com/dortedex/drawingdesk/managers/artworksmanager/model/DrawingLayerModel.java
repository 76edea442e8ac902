/*
 * Holds the saved state of one drawing layer: an integer id, an opacity value and a visibility
 * flag. Each has a plain getter and setter, and the object can be serialized with the rest of a
 * saved artwork.
 */
package com.dortedex.drawingdesk.managers.artworksmanager.model;

import java.io.Serializable;

public class DrawingLayerModel implements Serializable {


    /**
     * Field initializers give the no-argument constructor its defaults: id 0, opacity 100 and
     * visible.
     */
    private int drawingLayerId = 0;
    private int drawingLayerOpacity = 100;
    private boolean visibility = true;

    public DrawingLayerModel() {

    }

    /**
     * The first parameter, despite its name, is stored as the layer id.
     */
    public DrawingLayerModel(int drawingLayerModel, int drawingLayerOpacity, boolean visibility) {
        this.drawingLayerId = drawingLayerModel;
        this.drawingLayerOpacity = drawingLayerOpacity;
        this.visibility = visibility;
    }

    public int getDrawingLayerId() {
        return drawingLayerId;
    }

    public void setDrawingLayerId(int drawingLayerId) {
        this.drawingLayerId = drawingLayerId;
    }

    public int getDrawingLayerOpacity() {
        return drawingLayerOpacity;
    }

    public void setDrawingLayerOpacity(int drawingLayerOpacity) {
        this.drawingLayerOpacity = drawingLayerOpacity;
    }

    public boolean getVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
