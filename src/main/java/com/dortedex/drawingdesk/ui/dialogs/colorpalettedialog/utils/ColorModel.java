/*
 * Plain data holder for one palette: an id, a title, a list of slot colors, an editable flag, a
 * synced flag and a position in a list view. The four-argument constructor sets all but synced and
 * position, which start at false and 0. The no-argument constructor leaves every field at its
 * default, so colorCodes is null until something else fills it.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import java.util.ArrayList;

/**
 * One color palette. colorCodes holds the slot colors, with 0 for an empty slot. Stored as JSON by
 * SharedPref.writePaletteArray.
 */
public class ColorModel {

    private String paletteID;
    private String title;
    /**
     * The constructor stores the caller's list and the getter returns that same list, so edits
     * through either side change this palette.
     */
    private ArrayList<Integer> colorCodes;
    private boolean editable;
    /**
     * Changed only through setSynced; false after either constructor.
     */
    private boolean synced;
    private int positionInThemeViewList;

    public ColorModel() {
    }

    public ColorModel(String paletteID, String title, ArrayList<Integer> colorCodes, boolean editable) {
        this.paletteID = paletteID;
        this.title = title;
        this.colorCodes = colorCodes;
        this.editable = editable;
    }

    public String getPaletteID() {
        return paletteID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Integer> getColorCodes() {
        return colorCodes;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public int getPositionInThemeViewList() {
        return positionInThemeViewList;
    }

    public void setPositionInThemeViewList(int positionInThemeViewList) {
        this.positionInThemeViewList = positionInThemeViewList;
    }
}
