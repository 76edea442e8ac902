/*
 * Bundles what is needed to restore a photo desk session: six image path strings, a full-fill flag
 * and the selected effect position. The only constructor takes all eight values, and setters
 * change them one at a time afterwards. The paths are stored exactly as given, and nothing here
 * checks that they are non-null or point to files.
 */
package com.dortedex.drawingdesk.managers.artworksmanager.model;

import java.io.Serializable;

public class PhotoDeskSaveModel implements Serializable {

    private String liveBrushPathPhotoDesk;
    private String editedPathPhotoDesk;
    private String editedLayerPath;
    private String originalImagePathPhotoDesk;
    private String drawingLayerImagePathPhotoDesk;
    /**
     * The field name is capitalized, so the constructor and setter assign it without this, because
     * the parameter name differs in case.
     */
    private String FrameImagePathPhotoDesk;
    private boolean isFullFill;
    private int selectedEffectPosition;

    /**
     * Note the parameter order: selectedEffectPosition comes before isFullFill, the reverse of the
     * field order. For example, new PhotoDeskSaveModel(a, b, c, d, e, f, 2, true) stores effect
     * position 2 and sets full fill to true.
     */
    public PhotoDeskSaveModel(String liveBrushPathPhotoDesk, String editedPathPhotoDesk, String editedLayerPath, String originalImagePathPhotoDesk, String drawingLayerImagePathPhotoDesk, String frameImagePathPhotoDesk, int selectedEffectPosition, boolean isFullFill) {
        this.liveBrushPathPhotoDesk = liveBrushPathPhotoDesk;
        this.editedPathPhotoDesk = editedPathPhotoDesk;
        this.editedLayerPath = editedLayerPath;
        this.originalImagePathPhotoDesk = originalImagePathPhotoDesk;
        this.drawingLayerImagePathPhotoDesk = drawingLayerImagePathPhotoDesk;
        FrameImagePathPhotoDesk = frameImagePathPhotoDesk;
        this.isFullFill = isFullFill;
        this.selectedEffectPosition = selectedEffectPosition;



    }

    public String getLiveBrushPathPhotoDesk() {
        return liveBrushPathPhotoDesk;
    }

    public void setLiveBrushPathPhotoDesk(String liveBrushPathPhotoDesk) {
        this.liveBrushPathPhotoDesk = liveBrushPathPhotoDesk;
    }

    public String getEditedPathPhotoDesk() {
        return editedPathPhotoDesk;
    }

    public void setEditedPathPhotoDesk(String editedPathPhotoDesk) {
        this.editedPathPhotoDesk = editedPathPhotoDesk;
    }

    public String getEditedLayerPath() {
        return editedLayerPath;
    }

    public void setEditedLayerPath(String editedLayerPath) {
        this.editedLayerPath = editedLayerPath;
    }

    public String getOriginalImagePathPhotoDesk() {
        return originalImagePathPhotoDesk;
    }

    public void setOriginalImagePathPhotoDesk(String originalImagePathPhotoDesk) {
        this.originalImagePathPhotoDesk = originalImagePathPhotoDesk;
    }

    public String getDrawingLayerImagePathPhotoDesk() {
        return drawingLayerImagePathPhotoDesk;
    }

    public void setDrawingLayerImagePathPhotoDesk(String drawingLayerImagePathPhotoDesk) {
        this.drawingLayerImagePathPhotoDesk = drawingLayerImagePathPhotoDesk;
    }

    public String getFrameImagePathPhotoDesk() {
        return FrameImagePathPhotoDesk;
    }

    public void setFrameImagePathPhotoDesk(String frameImagePathPhotoDesk) {
        FrameImagePathPhotoDesk = frameImagePathPhotoDesk;
    }

    public int getSelectedEffectPosition() {
        return selectedEffectPosition;
    }

    public void setSelectedEffectPosition(int selectedEffectPosition) {
        this.selectedEffectPosition = selectedEffectPosition;
    }

    /**
     * The boolean getter and setter drop the field's is prefix, so the property reads as fullFill.
     */
    public boolean isFullFill() {
        return isFullFill;
    }

    public void setFullFill(boolean fullFill) {
        isFullFill = fullFill;
    }
}
