/*
 * Holds a crash flag together with an artwork path and a desk ID, with no logic beyond its
 * constructors and accessors.
 */
package com.dortedex.drawingdesk.model;

public class CrashedArtwork {
    private boolean isCrashedArtwork = false;
    private String artworkPath;
    /**
     * -1 marks that no desk was given; the no-arg and one-argument constructors keep that value
     * and leave artworkPath null.
     */
    private int deskID = -1;

    public CrashedArtwork() {
    }

    public CrashedArtwork(boolean isCrashedArtwork) {
        this.isCrashedArtwork = isCrashedArtwork;
    }

    public CrashedArtwork(boolean isCrashedArtwork, String artworkPath, int deskId) {
        this.isCrashedArtwork = isCrashedArtwork;
        this.artworkPath = artworkPath;
        this.deskID = deskId;
    }

    public boolean isCrashedArtwork() {
        return isCrashedArtwork;
    }

    public void setCrashedArtwork(boolean crashedArtwork) {
        isCrashedArtwork = crashedArtwork;
    }

    public String getArtworkPath() {
        return artworkPath;
    }

    public void setArtworkPath(String artworkPath) {
        this.artworkPath = artworkPath;
    }

    public int getDeskID() {
        return deskID;
    }

    public void setDeskID(int deskID) {
        this.deskID = deskID;
    }
}
