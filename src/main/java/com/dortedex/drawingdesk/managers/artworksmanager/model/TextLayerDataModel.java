/*
 * Groups every text item on a text layer with the layer-wide opacity and visibility, so the whole
 * layer serializes as one object.
 */
package com.dortedex.drawingdesk.managers.artworksmanager.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TextLayerDataModel implements Serializable {

    /**
     * The no-argument constructor keeps these defaults: opacity 100, visible, and an empty list.
     */
    private int textLayerOpacity = 100;
    private boolean visibility = true;
    private ArrayList<TextLayerModel> textLayerModel = new ArrayList<>();

    public TextLayerDataModel() {
    }

    /**
     * The imageAdjustment argument becomes the layer opacity. The list is stored by reference, not
     * copied.
     */
    public TextLayerDataModel(int imageAdjustment, boolean visibility, ArrayList<TextLayerModel> textLayerModel) {
        this.textLayerOpacity = imageAdjustment;
        this.visibility = visibility;
        this.textLayerModel = textLayerModel;
    }

    public int getTextLayerOpacity() {
        return textLayerOpacity;
    }

    public void setTextLayerOpacity(int textLayerOpacity) {
        this.textLayerOpacity = textLayerOpacity;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public ArrayList<TextLayerModel> getTextLayerModel() {
        return textLayerModel;
    }

    public void setTextLayerModel(ArrayList<TextLayerModel> textLayerModel) {
        this.textLayerModel = textLayerModel;
    }
}
