/*
 * Bundles a desk's brush colors with one brush size and opacity into a single value object, which
 * DDDrawingTools.saveRememberToolModel builds and hands to SharedPref for storage under the desk's
 * ID.
 */
package com.dortedex.drawingdesk.managers.ddbrushmanager;

public class DDRememberTools {
    DDBrushColorModel ddBrushColorModel = new DDBrushColorModel();
    int brushSize;
    float brushOpacity;

    /**
     * Leaves a fresh DDBrushColorModel in place, with size and opacity at zero, until the setters
     * fill them in.
     */
    public DDRememberTools() {

    }

    public DDRememberTools(DDBrushColorModel ddBrushColorModel, int brushSize, float brushOpacity) {
        this.ddBrushColorModel = ddBrushColorModel;
        this.brushSize = brushSize;
        this.brushOpacity = brushOpacity;
    }

    public DDBrushColorModel getDdBrushColorModel() {
        return ddBrushColorModel;
    }

    public void setDdBrushColorModel(DDBrushColorModel ddBrushColorModel) {
        this.ddBrushColorModel = ddBrushColorModel;
    }

    public int getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
    }

    public float getBrushOpacity() {
        return brushOpacity;
    }

    public void setBrushOpacity(float brushOpacity) {
        this.brushOpacity = brushOpacity;
    }

}
