/*
 * Holds the display fields for one cell: title, description, image, two background colours, a cell
 * type, an index and a redirect target. Each value is kept as a plain string, with no parsing or
 * validation.
 */
package com.dortedex.drawingdesk.model;

public class MainViewData {
    /**
     * No field is annotated, so any name-based JSON mapping needs keys that match these upper-case
     * field names exactly, such as BOTTOM_BG_COLOR.
     */
    private String BOTTOM_BG_COLOR;
    private String CELL_TYPE;
    private String INDEX;
    private String DESCRIPTION;
    private String IMAGE;
    private String IMAGE_BG_COLOR;
    private String REDIRECT_TO;
    private String TITLE;

    public MainViewData() {
    }

    /**
     * INDEX is not a parameter here, so it stays null until setINDEX is called; the colour strings
     * are stored as given, without any format check.
     */
    public MainViewData(String BOTTOM_BG_COLOR, String CELL_TYPE, String DESCRIPTION, String IMAGE, String IMAGE_BG_COLOR, String REDIRECT_TO, String TITLE) {
        this.BOTTOM_BG_COLOR = BOTTOM_BG_COLOR;
        this.CELL_TYPE = CELL_TYPE;
        this.DESCRIPTION = DESCRIPTION;
        this.IMAGE = IMAGE;
        this.IMAGE_BG_COLOR = IMAGE_BG_COLOR;
        this.REDIRECT_TO = REDIRECT_TO;
        this.TITLE = TITLE;
    }

    public String getBOTTOM_BG_COLOR() {
        return BOTTOM_BG_COLOR;
    }

    public void setBOTTOM_BG_COLOR(String BOTTOM_BG_COLOR) {
        this.BOTTOM_BG_COLOR = BOTTOM_BG_COLOR;
    }

    public String getCELL_TYPE() {
        return CELL_TYPE;
    }

    public void setCELL_TYPE(String CELL_TYPE) {
        this.CELL_TYPE = CELL_TYPE;
    }

    public String getINDEX() {
        return INDEX;
    }

    public void setINDEX(String INDEX) {
        this.INDEX = INDEX;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getIMAGE_BG_COLOR() {
        return IMAGE_BG_COLOR;
    }

    public void setIMAGE_BG_COLOR(String IMAGE_BG_COLOR) {
        this.IMAGE_BG_COLOR = IMAGE_BG_COLOR;
    }

    public String getREDIRECT_TO() {
        return REDIRECT_TO;
    }

    public void setREDIRECT_TO(String REDIRECT_TO) {
        this.REDIRECT_TO = REDIRECT_TO;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
