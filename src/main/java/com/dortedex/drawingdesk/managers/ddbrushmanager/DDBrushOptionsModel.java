/*
 * Carries the adjustable state of one brush: whether size and opacity can change, the allowed
 * range for each, the current values, a lock flag, a color and identifiers for a preview
 * thumbnail. Callers build it empty, with the eleven-argument constructor that leaves the preview
 * size bounds at zero, or with the thirteen-argument one that also sets them. Every accessor is a
 * direct field read or write. No method clamps the current size or opacity to its range or checks
 * that minimum is below maximum, so callers of the setters must keep those relations themselves.
 */
package com.dortedex.drawingdesk.managers.ddbrushmanager;

/**
 * {@link DDBrushOptionsModel}
 * <p>
 * 1. It holds the current state of a brush.
 * 2. It defines the characteristics/properties of a brush.
 */
public class DDBrushOptionsModel {

    /**
     * Initialized to an empty string so a freshly built model returns a non-null path. No
     * constructor sets it, so only setBrushPreviewThumbPath changes it.
     */
    private String brushPreviewThumbPath = "";

    //Properties that define the brush characteristics/properties
    private boolean isSizeAdjustmentEnabled;
    private boolean isOpacityAdjustmentEnabled;
    private double minimumSize;
    private double maximumSize;
    private boolean lockable;
    /**
     * A plain int held by this model alone, not linked to the per-tool colors in
     * DDBrushColorModel, so changing one does not change the other.
     */
    private int brushColor;

    /**
     * This numeric thumbnail identifier is kept apart from brushPreviewThumbPath. The two are set
     * through different paths, and nothing here keeps them in agreement.
     */
    private int brushPreviewThumbID;

    /**
     * Not clamped: with minimumSize 1 and maximumSize 30, setCurrentSize(50) stores 50 and
     * getCurrentSize returns 50.
     */
    private double currentSize;

    /**
     * Opacity follows the same unchecked pattern as size: current, minimum and maximum are three
     * independent doubles, and this class fixes no scale for them.
     */
    private double opacityCurrentValue;
    private double opacityMinimumValue;
    private double opacityMaximumValue;

    /**
     * Integer bounds for the preview, separate from the double size range. Both stay 0 unless the
     * thirteen-argument constructor or their setters assign them.
     */
    private int minPreviewSize;
    private int maxPreviewSize;

    /**
     * Numbers start at 0, flags at false and the thumbnail path at an empty string.
     */
    public DDBrushOptionsModel() {
    }

    /**
     * Arguments are positional and of mixed types. currentSize comes after maximumSize and before
     * the three opacity values, which is not the field declaration order.
     */
    public DDBrushOptionsModel(boolean isSizeAdjustmentEnabled, boolean isOpacityAdjustmentEnabled, double minimumSize,
                               double maximumSize, double currentSize, double opacityCurrentValue, double opacityMinimumValue,
                               double opacityMaximumValue, boolean lockable, int brushColor, int brushPreviewThumbID) {
        this.isSizeAdjustmentEnabled = isSizeAdjustmentEnabled;
        this.isOpacityAdjustmentEnabled = isOpacityAdjustmentEnabled;
        this.minimumSize = minimumSize;
        this.maximumSize = maximumSize;
        this.currentSize = currentSize;
        this.opacityCurrentValue = opacityCurrentValue;
        this.opacityMinimumValue = opacityMinimumValue;
        this.opacityMaximumValue = opacityMaximumValue;
        this.lockable = lockable;
        this.brushColor = brushColor;
        this.brushPreviewThumbID = brushPreviewThumbID;
    }

    /**
     * Makes the same assignments as the eleven-argument form, with the two preview bounds added as
     * the last two parameters.
     */
    public DDBrushOptionsModel(boolean isSizeAdjustmentEnabled, boolean isOpacityAdjustmentEnabled, double minimumSize, double maximumSize, double currentSize, double opacityCurrentValue, double opacityMinimumValue, double opacityMaximumValue, boolean lockable, int brushColor, int brushPreviewThumbID, int minPreviewSize, int maxPreviewSize) {
        this.isSizeAdjustmentEnabled = isSizeAdjustmentEnabled;
        this.isOpacityAdjustmentEnabled = isOpacityAdjustmentEnabled;
        this.minimumSize = minimumSize;
        this.maximumSize = maximumSize;
        this.currentSize = currentSize;
        this.opacityCurrentValue = opacityCurrentValue;
        this.opacityMinimumValue = opacityMinimumValue;
        this.opacityMaximumValue = opacityMaximumValue;
        this.lockable = lockable;
        this.brushColor = brushColor;
        this.brushPreviewThumbID = brushPreviewThumbID;
        this.minPreviewSize = minPreviewSize;
        this.maxPreviewSize = maxPreviewSize;
    }

    public boolean isSizeAdjustmentEnabled() {
        return isSizeAdjustmentEnabled;
    }

    public void setSizeAdjustmentEnabled(boolean sizeAdjustmentEnabled) {
        isSizeAdjustmentEnabled = sizeAdjustmentEnabled;
    }

    public boolean isOpacityAdjustmentEnabled() {
        return isOpacityAdjustmentEnabled;
    }

    public void setOpacityAdjustmentEnabled(boolean opacityAdjustmentEnabled) {
        isOpacityAdjustmentEnabled = opacityAdjustmentEnabled;
    }

    public double getMinimumSize() {
        return minimumSize;
    }

    /**
     * Accepts a minimum above the current maximum without swapping or adjusting either value.
     */
    public void setMinimumSize(double minimumSize) {
        this.minimumSize = minimumSize;
    }

    public double getMaximumSize() {
        return maximumSize;
    }

    public void setMaximumSize(double maximumSize) {
        this.maximumSize = maximumSize;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize;
    }

    public double getOpacityCurrentValue() {
        return opacityCurrentValue;
    }

    public void setOpacityCurrentValue(double opacityCurrentValue) {
        this.opacityCurrentValue = opacityCurrentValue;
    }

    public double getOpacityMinimumValue() {
        return opacityMinimumValue;
    }

    public void setOpacityMinimumValue(double opacityMinimumValue) {
        this.opacityMinimumValue = opacityMinimumValue;
    }

    public double getOpacityMaximumValue() {
        return opacityMaximumValue;
    }

    public void setOpacityMaximumValue(double opacityMaximumValue) {
        this.opacityMaximumValue = opacityMaximumValue;
    }

    public boolean isLockable() {
        return lockable;
    }

    public void setLockable(boolean lockable) {
        this.lockable = lockable;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public int getBrushPreviewThumbID() {
        return brushPreviewThumbID;
    }

    public void setBrushPreviewThumbID(int brushPreviewThumbID) {
        this.brushPreviewThumbID = brushPreviewThumbID;
    }

    public int getMinPreviewSize() {
        return minPreviewSize;
    }

    /**
     * Stored as given, with no link to minimumSize or to maxPreviewSize.
     */
    public void setMinPreviewSize(int minPreviewSize) {
        this.minPreviewSize = minPreviewSize;
    }

    public int getMaxPreviewSize() {
        return maxPreviewSize;
    }

    public void setMaxPreviewSize(int maxPreviewSize) {
        this.maxPreviewSize = maxPreviewSize;
    }

    public String getBrushPreviewThumbPath() {
        return brushPreviewThumbPath;
    }

    /**
     * Stores whatever is passed, so a null replaces the empty default and getBrushPreviewThumbPath
     * then returns null.
     */
    public void setBrushPreviewThumbPath(String brushPreviewThumbPath) {
        this.brushPreviewThumbPath = brushPreviewThumbPath;
    }
}
