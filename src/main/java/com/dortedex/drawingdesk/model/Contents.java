/*
 * Holds one content item as Gson reads it from JSON, plus derived flags that the JSON does not
 * set. Annotated fields map to lowercase keys; FAMILY_FRIENDLY has no annotation, so Gson only
 * matches a key spelled FAMILY_FRIENDLY exactly. Because it is Serializable, the whole object,
 * Date included, can be written with Java serialization.
 */
package com.dortedex.drawingdesk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Contents implements Serializable {
    @SerializedName("id_prefix")
    private String ID_PREFIX;
    @SerializedName("image_name")
    private String IMAGE_NAME;
    private String FAMILY_FRIENDLY;
    @SerializedName("locked_android")
    private String LOCKED_ANDROID;
    /**
     * The JSON key must be exactly relase_date. Because the field is typed Object, Gson stores
     * whatever JSON value arrives, such as a string, a Double or a map, without converting it to a
     * date.
     */
    @SerializedName("relase_date")
    private Object RELEASE_DATE;
    /**
     * A primitive long, so it stays 0 when the key is absent.
     */
    @SerializedName("try_time")
    private long TRY_TIME;
    @SerializedName("ucid")
    private String UCID;
    @SerializedName("unlock_type")
    private String UNLOCK_TYPE;
    @SerializedName("content_id")
    private String contentID;
    /**
     * These three fields have no annotation, so Gson fills them only if the JSON has keys matching
     * these exact field names; otherwise they stay false or null until a setter is called.
     */
    private boolean isContentFree;
    private boolean isFamilyFriendly;
    private Date contentReleaseDate;

    public Contents() {
    }

    /**
     * Leaves FAMILY_FRIENDLY and isFamilyFriendly at their defaults, null and false; only the
     * setters change them.
     */
    public Contents(String ID_PREFIX, String IMAGE_NAME, String LOCKED_ANDROID, Object RELEASE_DATE, long TRY_TIME, String UCID, String UNLOCK_TYPE, String contentID, boolean isContentFree, Date contentReleaseDate) {
        this.ID_PREFIX = ID_PREFIX;
        this.IMAGE_NAME = IMAGE_NAME;
        this.LOCKED_ANDROID = LOCKED_ANDROID;
        this.RELEASE_DATE = RELEASE_DATE;
        this.TRY_TIME = TRY_TIME;
        this.UCID = UCID;
        this.UNLOCK_TYPE = UNLOCK_TYPE;
        this.contentID = contentID;
        this.isContentFree = isContentFree;
        this.contentReleaseDate = contentReleaseDate;
    }

    public String getID_PREFIX() {
        return ID_PREFIX;
    }

    public void setID_PREFIX(String ID_PREFIX) {
        this.ID_PREFIX = ID_PREFIX;
    }

    public String getIMAGE_NAME() {
        return IMAGE_NAME;
    }

    public void setIMAGE_NAME(String IMAGE_NAME) {
        this.IMAGE_NAME = IMAGE_NAME;
    }

    public String getLOCKED_ANDROID() {
        return LOCKED_ANDROID;
    }

    public void setLOCKED_ANDROID(String LOCKED_ANDROID) {
        this.LOCKED_ANDROID = LOCKED_ANDROID;
    }

    public Object getRELEASE_DATE() {
        return RELEASE_DATE;
    }

    public void setRELEASE_DATE(Object RELEASE_DATE) {
        this.RELEASE_DATE = RELEASE_DATE;
    }

    public long getTRY_TIME() {
        return TRY_TIME;
    }

    public void setTRY_TIME(long TRY_TIME) {
        this.TRY_TIME = TRY_TIME;
    }

    public String getUCID() {
        return UCID;
    }

    public void setUCID(String UCID) {
        this.UCID = UCID;
    }

    public String getUNLOCK_TYPE() {
        return UNLOCK_TYPE;
    }

    public void setUNLOCK_TYPE(String UNLOCK_TYPE) {
        this.UNLOCK_TYPE = UNLOCK_TYPE;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public boolean isContentFree() {
        return isContentFree;
    }

    public void setContentFree(boolean contentFree) {
        isContentFree = contentFree;
    }

    public Date getContentReleaseDate() {
        return contentReleaseDate;
    }

    public void setContentReleaseDate(Date contentReleaseDate) {
        this.contentReleaseDate = contentReleaseDate;
    }

    public String getFAMILY_FRIENDLY() {
        return FAMILY_FRIENDLY;
    }

    public void setFAMILY_FRIENDLY(String FAMILY_FRIENDLY) {
        this.FAMILY_FRIENDLY = FAMILY_FRIENDLY;
    }

    public boolean isFamilyFriendly() {
        return isFamilyFriendly;
    }

    public void setFamilyFriendly(boolean familyFriendly) {
        isFamilyFriendly = familyFriendly;
    }
}
