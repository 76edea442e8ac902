package com.dortedex.drawingdesk.ui.kidsdesk;

import java.util.ArrayList;

/**
 * Holds one brush's options in three groups: the palette of drawable IDs with its default and
 * current pick, the size range with the current size, and an optional special brush image. No
 * value is checked, so nothing enforces minimumSize <= currentSize <= maximumSize.
 */
public class KDBrushOptionsModel {
    //section one
    private ArrayList<Integer> imageIDList;
    private int defaultSelectedBrushID;
    private int selectedBrushID;
    //section two
    private boolean isSizeAdjustmentEnabled;
    private int brushType;
    private double currentSize;
    private double minimumSize;
    private double maximumSize;
    //section three
    private boolean hasSpecialBrush;
    private int specialBrushResID;

    /**
     * Constructor class for brush options
     *
     * @param imageIDList
     * @param defaultSelectedBrushID
     * @param selectedBrushID
     * @param isSizeAdjustmentEnabled
     * @param brushType
     * @param minimumSize
     * @param maximumSize
     * @param currentSize
     * @param hasSpecialBrush
     */
    public KDBrushOptionsModel(ArrayList<Integer> imageIDList, int defaultSelectedBrushID, int selectedBrushID, boolean isSizeAdjustmentEnabled, int brushType, double minimumSize, double maximumSize, double currentSize, boolean hasSpecialBrush) {
        // The list is stored as passed in, so later changes made through the caller's reference
        // show up here too.
        this.imageIDList = imageIDList;
        this.defaultSelectedBrushID = defaultSelectedBrushID;
        this.selectedBrushID = selectedBrushID;
        this.isSizeAdjustmentEnabled = isSizeAdjustmentEnabled;
        this.brushType = brushType;
        this.minimumSize = minimumSize;
        this.maximumSize = maximumSize;
        this.currentSize = currentSize;
        this.hasSpecialBrush = hasSpecialBrush;
    }

    /**
     * Constructor class for brush options
     *
     * @param imageIDList
     * @param defaultSelectedBrushID
     * @param selectedBrushID
     * @param isSizeAdjustmentEnabled
     * @param brushType
     * @param minimumSize
     * @param maximumSize
     * @param currentSize
     * @param hasSpecialBrush
     * @param specialBrushResID
     */
    public KDBrushOptionsModel(ArrayList<Integer> imageIDList, int defaultSelectedBrushID, int selectedBrushID, boolean isSizeAdjustmentEnabled, int brushType, double minimumSize, double maximumSize, double currentSize, boolean hasSpecialBrush, int specialBrushResID) {
        // Same as the nine-argument constructor, plus the special brush resource. The
        // nine-argument form leaves specialBrushResID at 0 even when hasSpecialBrush is true.
        this.imageIDList = imageIDList;
        this.defaultSelectedBrushID = defaultSelectedBrushID;
        this.selectedBrushID = selectedBrushID;
        this.isSizeAdjustmentEnabled = isSizeAdjustmentEnabled;
        this.brushType = brushType;
        this.minimumSize = minimumSize;
        this.maximumSize = maximumSize;
        this.currentSize = currentSize;
        this.hasSpecialBrush = hasSpecialBrush;
        this.specialBrushResID = specialBrushResID;
    }

    /**
     * Empty Constructor
     */
    public KDBrushOptionsModel() {
        //nothing defined
    }

    /**
     * is size adjustment enabled for particular brush
     *
     * @return
     */
    public boolean isSizeAdjustmentEnabled() {
        // Callers should read the size fields only when this is true. The fields are still set
        // either way, for example pencil has 10/10/10 with this false.
        return isSizeAdjustmentEnabled;
    }

    /**
     * enable/disable size adjustment for particular brush
     *
     * @param sizeAdjustmentEnabled
     */
    public void setSizeAdjustmentEnabled(boolean sizeAdjustmentEnabled) {
        isSizeAdjustmentEnabled = sizeAdjustmentEnabled;
    }

    /**
     * get the brushtype
     *
     * @return
     */
    public int getBrushType() {
        return brushType;
    }

    /**
     * set the brushtype
     *
     * @param brushType
     */
    public void setBrushType(int brushType) {
        this.brushType = brushType;
    }

    /**
     * get the minimum size
     * applicable only for brushtypes with #isSizeAdjustmentEnabled
     *
     * @return
     */
    public double getMinimumSize() {
        return minimumSize;
    }

    /**
     * set the minimum size
     * applicable only for brushtypes with #isSizeAdjustmentEnabled
     *
     * @param minimumSize
     */
    public void setMinimumSize(double minimumSize) {
        this.minimumSize = minimumSize;
    }

    /**
     * get the maximum size
     * applicable only for brushtypes with #isSizeAdjustmentEnabled
     *
     * @return
     */
    public double getMaximumSize() {
        return maximumSize;
    }

    /**
     * set the maximum size
     * applicable only for brushtypes with #isSizeAdjustmentEnabled
     *
     * @param maximumSize
     */
    public void setMaximumSize(double maximumSize) {
        this.maximumSize = maximumSize;
    }

    /**
     * get the current size
     * applicable only for brushtypes with #isSizeAdjustmentEnabled
     *
     * @return
     */
    public double getCurrentSize() {
        return currentSize;
    }

    /**
     * set the current size
     * applicable only for brushtypes with #isSizeAdjustmentEnabled
     *
     * @param currentSize
     */
    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * get array of imageIDs for this brush
     *
     * @return
     */
    public ArrayList<Integer> getImageIDList() {
        // Returns the stored list itself, not a copy, so callers that modify it change this model.
        // It may be null, as it is for the eraser.
        return imageIDList;
    }

    /**
     * set array of imageIDs for this brush
     *
     * @param imageIDList
     */
    public void setImageIDList(ArrayList<Integer> imageIDList) {
        this.imageIDList = imageIDList;
    }

    /**
     * get the default selected index imageID for this brush
     *
     * @return
     */
    public int getDefaultSelectedBrushID() {
        return defaultSelectedBrushID;
    }

    /**
     * set the default selected index imageID for this brush
     *
     * @param defaultSelectedBrushID
     */
    public void setDefaultSelectedBrushID(int defaultSelectedBrushID) {
        this.defaultSelectedBrushID = defaultSelectedBrushID;
    }

    /**
     * get the current selected index imageID for this brush
     *
     * @return
     */
    public int getSelectedBrushID() {
        return selectedBrushID;
    }

    /**
     * set the current selected index imageID for this brush
     *
     * @param selectedBrushID
     */
    public void setSelectedBrushID(int selectedBrushID) {
        this.selectedBrushID = selectedBrushID;
    }

    /**
     * does the current bushtype has special brush
     *
     * @return
     */
    public boolean isHasSpecialBrush() {
        // When true, specialBrushResID should hold the extra image. That only holds if the
        // ten-argument constructor or setSpecialBrushResID was used.
        return hasSpecialBrush;
    }

    /**
     * set the current bushtype has special brush
     *
     * @param hasSpecialBrush
     */
    public void setHasSpecialBrush(boolean hasSpecialBrush) {
        this.hasSpecialBrush = hasSpecialBrush;
    }

    /**
     * get the imageID of special brush; applicable only
     * for brushtypes with #hasSpecialBrush
     *
     * @return
     */
    public int getSpecialBrushResID() {
        // Returns 0 when never set.
        return specialBrushResID;
    }

    /**
     * set the imageID of special brush; applicable only
     * for brushtypes with #hasSpecialBrush
     *
     * @param specialBrushResID
     */
    public void setSpecialBrushResID(int specialBrushResID) {
        this.specialBrushResID = specialBrushResID;
    }
}
