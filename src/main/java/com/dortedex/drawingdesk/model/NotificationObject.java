/*
 * Holds one activity notification: the kind of activity, who did it (name, photo URL and id),
 * which published content it concerns, and a timestamp. Gson fills the annotated fields from the
 * JSON keys named in their @SerializedName values. The class is Serializable, so an instance can
 * be passed whole. Apart from accessors, its only behaviour is resolving a thumbnail reference for
 * the content through CloudArtworkManager.
 */
package com.dortedex.drawingdesk.model;

import android.content.Context;

import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationObject implements Serializable {

    @SerializedName("activity_type")
    private String ACTIVITY_TYPE;

    @SerializedName("by_userName")
    private String BY_USER_NAME;

    @SerializedName("by_userPhotoUrl")
    private String BY_USER_PHOTO_URL;

    @SerializedName("by_userId")
    private String BY_USER_ID;

    @SerializedName("publish_contentId")
    private String PUBLISHED_CONTENT_ID;

    private long publishedTimeStamp;


    /**
     * Leaves every String null and the timestamp 0 until deserialisation or the setters fill them.
     */
    public NotificationObject() {
    }

    public NotificationObject(String ACTIVITY_TYPE, String BY_USER_NAME, String BY_USER_PHOTO_URL, String BY_USER_ID, String PUBLISHED_CONTENT_ID, long ts) {
        this.ACTIVITY_TYPE = ACTIVITY_TYPE;
        this.BY_USER_NAME = BY_USER_NAME;
        this.BY_USER_PHOTO_URL = BY_USER_PHOTO_URL;
        this.BY_USER_ID = BY_USER_ID;
        this.PUBLISHED_CONTENT_ID = PUBLISHED_CONTENT_ID;
        this.publishedTimeStamp = ts;
    }

    public long getPublishedTimeStamp() {
        return publishedTimeStamp;
    }

    public void setPublishedTimeStamp(long publishedTimeStamp) {
        this.publishedTimeStamp = publishedTimeStamp;
    }

    public String getACTIVITY_TYPE() {
        return ACTIVITY_TYPE;
    }

    public void setACTIVITY_TYPE(String ACTIVITY_TYPE) {
        this.ACTIVITY_TYPE = ACTIVITY_TYPE;
    }

    public String getBY_USER_NAME() {
        return BY_USER_NAME;
    }

    public void setBY_USER_NAME(String BY_USER_NAME) {
        this.BY_USER_NAME = BY_USER_NAME;
    }

    public String getBY_USER_PHOTO_URL() {
        return BY_USER_PHOTO_URL;
    }

    public void setBY_USER_PHOTO_URL(String BY_USER_PHOTO_URL) {
        this.BY_USER_PHOTO_URL = BY_USER_PHOTO_URL;
    }

    public String getBY_USER_ID() {
        return BY_USER_ID;
    }

    public void setBY_USER_ID(String BY_USER_ID) {
        this.BY_USER_ID = BY_USER_ID;
    }

    public String getPUBLISHED_CONTENT_ID() {
        return PUBLISHED_CONTENT_ID;
    }

    public void setPUBLISHED_CONTENT_ID(String PUBLISHED_CONTENT_ID) {
        this.PUBLISHED_CONTENT_ID = PUBLISHED_CONTENT_ID;
    }

    /**
     * Looks up the thumbnail reference for PUBLISHED_CONTENT_ID through the CloudArtworkManager
     * singleton. Any exception is printed and swallowed, and null is returned, so callers must
     * check for null.
     */
    public String getThumbnailReference(Context context){
        try {
            return CloudArtworkManager.getInstance(context).thumbnailReferenceUrl(getPUBLISHED_CONTENT_ID());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
