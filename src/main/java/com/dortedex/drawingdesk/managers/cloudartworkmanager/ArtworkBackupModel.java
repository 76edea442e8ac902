/*
 * Holds the metadata of one backed-up or published artwork, with each field bound to a JSON key
 * through Gson's @SerializedName. It is also Serializable, so it can be passed around as a whole.
 * Instances are filled by the ten-argument constructor, by the copy constructor, or by the
 * no-argument constructor followed by setters or Gson. getThumbnailReferenceUrl hands publishedID
 * to CloudArtworkManager to get a thumbnail URL.
 */
package com.dortedex.drawingdesk.managers.cloudartworkmanager;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ArtworkBackupModel implements Serializable {

    /**
     * Stored as "width,height", for example "1178,663"; CanvasManager.checkCompatibility splits on
     * the comma and parses both parts as ints.
     */
    @SerializedName("canvasSize")
    private String CANVAS_SIZE;

    @SerializedName("contentID")
    private String CONTENT_ID;

    @SerializedName("mode")
    private String MODE;

    /**
     * CanvasManager.checkCompatibility accepts only the exact value "ANDROID"; any other value,
     * including null, makes it return false.
     */
    @SerializedName("platform")
    private String PLATFORM;

    /**
     * Epoch-style long under the JSON key "publishDate"; it is separate from publishedDate, and
     * neither field is derived from the other.
     */
    @SerializedName("publishDate")
    private long PUBLISHED_DATE;

    @SerializedName("publishType")
    private String PUBLISHED_TYPE;

    @SerializedName("publishUserID")
    private String PUBLISHED_USER_ID;

    @SerializedName("publishUserName")
    private String PUBLISHED_USER_NAME;

    @SerializedName("publishUserPhotoUrl")
    private String PUBLISHED_USER_PHOTO_URL;

    @SerializedName("title")
    private String TITLE;

    /**
     * Read by getThumbnailReferenceUrl to build the thumbnail URL.
     */
    @SerializedName("publishContentID")
    private String publishedID;

    private Date publishedDate;

    /**
     * Lets Gson or other callers create an empty instance; every field starts as null or 0.
     */
    public ArtworkBackupModel() {
    }

    /**
     * Leaves publishedID and publishedDate null; they must be set through their setters.
     */
    public ArtworkBackupModel(String CANVAS_SIZE, String CONTENT_ID, String MODE, String PLATFORM, long PUBLISHED_DATE, String PUBLISHED_TYPE, String PUBLISHED_USER_ID, String PUBLISHED_USER_NAME, String PUBLISHED_USER_PHOTO_URL, String TITLE) {
        this.CANVAS_SIZE = CANVAS_SIZE;
        this.CONTENT_ID = CONTENT_ID;
        this.MODE = MODE;
        this.PLATFORM = PLATFORM;
        this.PUBLISHED_DATE = PUBLISHED_DATE;
        this.PUBLISHED_TYPE = PUBLISHED_TYPE;
        this.PUBLISHED_USER_ID = PUBLISHED_USER_ID;
        this.PUBLISHED_USER_NAME = PUBLISHED_USER_NAME;
        this.PUBLISHED_USER_PHOTO_URL = PUBLISHED_USER_PHOTO_URL;
        this.TITLE = TITLE;
    }

    /**
     * Copies all twelve fields through the getters; the Date is shared by reference, so both
     * objects see any mutation of it, and a null argument throws NullPointerException.
     */
    public ArtworkBackupModel(ArtworkBackupModel artworkBackupModel) {
        CANVAS_SIZE = artworkBackupModel.getCANVAS_SIZE();
        CONTENT_ID = artworkBackupModel.getCONTENT_ID();
        MODE = artworkBackupModel.getMODE();
        PLATFORM = artworkBackupModel.getPLATFORM();
        PUBLISHED_DATE = artworkBackupModel.getPUBLISHED_DATE();
        PUBLISHED_TYPE = artworkBackupModel.getPUBLISHED_TYPE();
        PUBLISHED_USER_ID = artworkBackupModel.getPUBLISHED_USER_ID();
        PUBLISHED_USER_NAME = artworkBackupModel.getPUBLISHED_USER_NAME();
        PUBLISHED_USER_PHOTO_URL = artworkBackupModel.getPUBLISHED_USER_PHOTO_URL();
        TITLE = artworkBackupModel.getTITLE();
        publishedID = artworkBackupModel.getPublishedID();
        publishedDate = artworkBackupModel.getPublishedDate();
    }

    public String getCANVAS_SIZE() {
        return CANVAS_SIZE;
    }

    public void setCANVAS_SIZE(String CANVAS_SIZE) {
        this.CANVAS_SIZE = CANVAS_SIZE;
    }

    public String getCONTENT_ID() {
        return CONTENT_ID;
    }

    public void setCONTENT_ID(String CONTENT_ID) {
        this.CONTENT_ID = CONTENT_ID;
    }

    public String getMODE() {
        return MODE;
    }

    public void setMODE(String MODE) {
        this.MODE = MODE;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
    }

    public long getPUBLISHED_DATE() {
        return PUBLISHED_DATE;
    }

    public void setPUBLISHED_DATE(long PUBLISHED_DATE) {
        this.PUBLISHED_DATE = PUBLISHED_DATE;
    }

    public String getPUBLISHED_TYPE() {
        return PUBLISHED_TYPE;
    }

    public void setPUBLISHED_TYPE(String PUBLISHED_TYPE) {
        this.PUBLISHED_TYPE = PUBLISHED_TYPE;
    }

    public String getPUBLISHED_USER_ID() {
        return PUBLISHED_USER_ID;
    }

    public void setPUBLISHED_USER_ID(String PUBLISHED_USER_ID) {
        this.PUBLISHED_USER_ID = PUBLISHED_USER_ID;
    }

    public String getPUBLISHED_USER_NAME() {
        return PUBLISHED_USER_NAME;
    }

    public void setPUBLISHED_USER_NAME(String PUBLISHED_USER_NAME) {
        this.PUBLISHED_USER_NAME = PUBLISHED_USER_NAME;
    }

    public String getPUBLISHED_USER_PHOTO_URL() {
        return PUBLISHED_USER_PHOTO_URL;
    }

    public void setPUBLISHED_USER_PHOTO_URL(String PUBLISHED_USER_PHOTO_URL) {
        this.PUBLISHED_USER_PHOTO_URL = PUBLISHED_USER_PHOTO_URL;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getPublishedID() {
        return publishedID;
    }

    public void setPublishedID(String publishedID) {
        this.publishedID = publishedID;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * Any exception from CloudArtworkManager is printed and turned into a null return, so callers
     * must handle null; a null publishedID is passed on as is.
     */
    public String getThumbnailReferenceUrl(Context context) {
        try {
            return CloudArtworkManager.getInstance(context).thumbnailReferenceUrl(getPublishedID());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
