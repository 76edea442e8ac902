/*
 * Holds a content ID and an artwork path as two mutable strings, set through the two-argument
 * constructor or the setters; the no-argument constructor leaves both null.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

public class SavedStencilsModel {

    private String contentID;
    private String artworkPath;

    public SavedStencilsModel() {
    }

    public SavedStencilsModel(String contentID, String artworkPath) {
        this.contentID = contentID;
        this.artworkPath = artworkPath;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getArtworkPath() {
        return artworkPath;
    }

    public void setArtworkPath(String artworkPath) {
        this.artworkPath = artworkPath;
    }
}
