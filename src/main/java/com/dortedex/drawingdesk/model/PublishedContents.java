/*
 * Represents one published artwork record: canvas size, content id, mode, platform, publish time
 * and type, the publisher's id, name and photo URL, the title, view and like counters, and the id
 * of the published entry. Gson maps the annotated fields to the JSON keys named in
 * @SerializedName, and the class is Serializable. Instances come from deserialisation, from an
 * ArtworkBackupModel, from a full argument list, or as a copy of another instance.
 * getThumbnailReferenceUrl then resolves a thumbnail through CloudArtworkManager using the
 * published entry id.
 */
package com.dortedex.drawingdesk.model;

import android.content.Context;

import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PublishedContents implements Serializable {

    @SerializedName("canvasSize")
    private String CANVAS_SIZE;

    @SerializedName("contentID")
    private String CONTENT_ID;

    @SerializedName("mode")
    private String MODE;

    @SerializedName("platform")
    private String PLATFORM;

    /**
     * Stores the publish time as a long, separate from the Date in publishedDate. Nothing in this
     * class keeps the two in step, so setting one leaves the other unchanged.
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
     * Stays 0 when the JSON lacks watch_count or when the ArtworkBackupModel constructor is used,
     * since that constructor does not copy it.
     */
    @SerializedName("watch_count")
    private int WATCH_COUNT;

    @SerializedName("total_likes")
    private int TOTAL_LIKES;

    /**
     * Holds the published entry's own id, separate from CONTENT_ID. getThumbnailReferenceUrl keys
     * on this field, so a record with only CONTENT_ID set passes null to the lookup.
     */
    @SerializedName("publishContentID")
    private String publishContentId;

    private Date publishedDate;


    public PublishedContents() {
    }

    /**
     * Copies eleven fields from the backup model, with publishContentId taken from getPublishedID.
     * WATCH_COUNT and TOTAL_LIKES stay 0 and publishedDate stays null.
     */
    public PublishedContents(ArtworkBackupModel artworkBackupModel) {
        this.CANVAS_SIZE = artworkBackupModel.getCANVAS_SIZE();
        this.CONTENT_ID = artworkBackupModel.getCONTENT_ID();
        this.MODE = artworkBackupModel.getMODE();
        this.PLATFORM = artworkBackupModel.getPLATFORM();
        this.PUBLISHED_DATE = artworkBackupModel.getPUBLISHED_DATE();
        this.PUBLISHED_TYPE = artworkBackupModel.getPUBLISHED_TYPE();
        this.PUBLISHED_USER_ID = artworkBackupModel.getPUBLISHED_USER_ID();
        this.PUBLISHED_USER_NAME = artworkBackupModel.getPUBLISHED_USER_NAME();
        this.PUBLISHED_USER_PHOTO_URL = artworkBackupModel.getPUBLISHED_USER_PHOTO_URL();
        this.TITLE = artworkBackupModel.getTITLE();
        this.publishContentId = artworkBackupModel.getPublishedID();
    }


    /**
     * Sets every field directly; PUBLISHED_DATE and publishedDate are taken as given, with no
     * check that they agree.
     */
    public PublishedContents(String CANVAS_SIZE, String CONTENT_ID, String MODE, String PLATFORM, long PUBLISHED_DATE, String PUBLISHED_TYPE, String PUBLISHED_USER_ID, String PUBLISHED_USER_NAME, String PUBLISHED_USER_PHOTO_URL, String TITLE, int WATCH_COUNT, int TOTAL_LIKES, String publishContentId, Date publishedDate) {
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
        this.WATCH_COUNT = WATCH_COUNT;
        this.TOTAL_LIKES = TOTAL_LIKES;
        this.publishContentId = publishContentId;
        this.publishedDate = publishedDate;
    }

    /**
     * Copies all fourteen fields through the getters. The Date is the same object as in the
     * source, so mutating it through either instance affects both; the Strings and numbers behave
     * independently.
     */
    public PublishedContents(PublishedContents publishedContents) {
        this.CANVAS_SIZE = publishedContents.getCANVAS_SIZE();
        this.CONTENT_ID = publishedContents.getCONTENT_ID();
        this.MODE = publishedContents.getMODE();
        this.PLATFORM = publishedContents.getPLATFORM();
        this.PUBLISHED_DATE = publishedContents.getPUBLISHED_DATE();
        this.PUBLISHED_TYPE = publishedContents.getPUBLISHED_TYPE();
        this.PUBLISHED_USER_ID = publishedContents.getPUBLISHED_USER_ID();
        this.PUBLISHED_USER_NAME = publishedContents.getPUBLISHED_USER_NAME();
        this.PUBLISHED_USER_PHOTO_URL = publishedContents.getPUBLISHED_USER_PHOTO_URL();
        this.TITLE = publishedContents.getTITLE();
        this.WATCH_COUNT = publishedContents.getWATCH_COUNT();
        this.TOTAL_LIKES = publishedContents.getTOTAL_LIKES();
        this.publishContentId = publishedContents.getPublishContentId();
        this.publishedDate = publishedContents.getPublishedDate();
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

    public int getWATCH_COUNT() {
        return WATCH_COUNT;
    }

    public void setWATCH_COUNT(int WATCH_COUNT) {
        this.WATCH_COUNT = WATCH_COUNT;
    }

    public int getTOTAL_LIKES() {
        return TOTAL_LIKES;
    }

    public void setTOTAL_LIKES(int TOTAL_LIKES) {
        this.TOTAL_LIKES = TOTAL_LIKES;
    }

    public String getPublishContentId() {
        return publishContentId;
    }

    public void setPublishContentId(String publishContentId) {
        this.publishContentId = publishContentId;
    }

    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * Asks the CloudArtworkManager singleton for the thumbnail reference of publishContentId, not
     * CONTENT_ID. Any exception is printed and swallowed and null is returned, so callers must
     * handle null.
     */
    public String getThumbnailReferenceUrl(Context context){
        try {
            return CloudArtworkManager.getInstance(context).thumbnailReferenceUrl(getPublishContentId());
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
