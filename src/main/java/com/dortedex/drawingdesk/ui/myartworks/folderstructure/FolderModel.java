/*
 * Serializable record of one artwork folder, holding its ID, desk code, place in the list, color,
 * name, date text, path and two flags, with a getter and setter for each.
 */
package com.dortedex.drawingdesk.ui.myartworks.folderstructure;

import java.io.Serializable;

public class FolderModel implements Serializable {
    /**
     * Built-in folders use 0 to 4; new ones take the next value of the counter kept in SharedPref.
     */
    private int folderID;
    /**
     * One of the FolderDeskID codes; user-created folders hold NEW_FOLDER.
     */
    private int folderDeskID;
    /**
     * Position in the folder list; a new folder gets the folder count at the time it is created.
     */
    private int orderIndex;
    /**
     * Color int applied to the folder image as a SRC_ATOP color filter.
     */
    private int folderColor;
    private String folderName;
    /**
     * Preformatted display text, not a parsed date.
     */
    private String folderDate;
    private String folderPath;
    /**
     * True only for the five built-in desk folders that FolderManager creates.
     */
    private boolean isDefaultFolder;
    /**
     * Neither constructor sets it, so it stays false until setCanMove is called.
     */
    private boolean canMove;


    public FolderModel() {
    }

    public FolderModel(int folderID, int folderDeskID, int orderIndex, int folderColor, String folderName, String folderDate, String folderPath, boolean isDefaultFolder) {
        this.folderID = folderID;
        this.folderDeskID = folderDeskID;
        this.orderIndex = orderIndex;
        this.folderColor = folderColor;
        this.folderName = folderName;
        this.folderDate = folderDate;
        this.folderPath = folderPath;
        this.isDefaultFolder = isDefaultFolder;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getFolderColor() {
        return folderColor;
    }

    public void setFolderColor(int folderColor) {
        this.folderColor = folderColor;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderDate() {
        return folderDate;
    }

    public void setFolderDate(String folderDate) {
        this.folderDate = folderDate;
    }

    public int getFolderDeskID() {
        return folderDeskID;
    }

    public void setFolderDeskID(int folderDeskID) {
        this.folderDeskID = folderDeskID;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public boolean isDefaultFolder() {
        return isDefaultFolder;
    }

    public void setIsDefaultFolder(boolean defaultFolder) {
        isDefaultFolder = defaultFolder;
    }

    public int getFolderID() {
        return folderID;
    }

    public void setFolderID(int folderID) {
        this.folderID = folderID;
    }

    public boolean canMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

}
