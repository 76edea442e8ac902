/*
 * Holds a user's profile and counters: email, messaging token, follower and following counts,
 * name, photo URL, published and community-published counts, total likes and user id. Every field
 * starts as an empty string or 0. A default-built instance therefore returns no nulls until a null
 * is passed in through the constructor or a setter.
 */
package com.dortedex.drawingdesk.model;

public class Users {

    private String EMAIL = "";
    private String FCM_TOKEN = "";
    /**
     * The counters have no bounds or consistency checks here; the setters store any int, including
     * negative values.
     */
    private int FOLLOWERS_NO = 0;
    private int FOLLOWING_NO = 0;
    private String NAME = "";
    private String PHOTO_URL = "";
    private int PUBLISHED_NO = 0;
    private int TOTAL_LIKES = 0;
    private int COMMUNITY_PUBLISHED_NO = 0;
    /**
     * The nine-argument constructor does not set this field, so it stays empty until setUserId is
     * called.
     */
    private String userId = "";

    public Users() {
    }

    /**
     * Takes every field except userId; passing null here replaces the empty-string defaults with
     * null.
     */
    public Users(String EMAIL, String FCM_TOKEN, int FOLLOWERS_NO, int FOLLOWING_NO, String NAME, String PHOTO_URL, int PUBLISHED_NO, int TOTAL_LIKES, int COMMUNITY_PUBLISHED_NO) {
        this.EMAIL = EMAIL;
        this.FCM_TOKEN = FCM_TOKEN;
        this.FOLLOWERS_NO = FOLLOWERS_NO;
        this.FOLLOWING_NO = FOLLOWING_NO;
        this.NAME = NAME;
        this.PHOTO_URL = PHOTO_URL;
        this.PUBLISHED_NO = PUBLISHED_NO;
        this.TOTAL_LIKES = TOTAL_LIKES;
        this.COMMUNITY_PUBLISHED_NO = COMMUNITY_PUBLISHED_NO;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getFCM_TOKEN() {
        return FCM_TOKEN;
    }

    public void setFCM_TOKEN(String FCM_TOKEN) {
        this.FCM_TOKEN = FCM_TOKEN;
    }

    public int getFOLLOWERS_NO() {
        return FOLLOWERS_NO;
    }

    public void setFOLLOWERS_NO(int FOLLOWERS_NO) {
        this.FOLLOWERS_NO = FOLLOWERS_NO;
    }

    public int getFOLLOWING_NO() {
        return FOLLOWING_NO;
    }

    public void setFOLLOWING_NO(int FOLLOWING_NO) {
        this.FOLLOWING_NO = FOLLOWING_NO;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPHOTO_URL() {
        return PHOTO_URL;
    }

    public void setPHOTO_URL(String PHOTO_URL) {
        this.PHOTO_URL = PHOTO_URL;
    }

    public int getPUBLISHED_NO() {
        return PUBLISHED_NO;
    }

    public void setPUBLISHED_NO(int PUBLISHED_NO) {
        this.PUBLISHED_NO = PUBLISHED_NO;
    }

    public int getTOTAL_LIKES() {
        return TOTAL_LIKES;
    }

    public void setTOTAL_LIKES(int TOTAL_LIKES) {
        this.TOTAL_LIKES = TOTAL_LIKES;
    }

    public int getCOMMUNITY_PUBLISHED_NO() {
        return COMMUNITY_PUBLISHED_NO;
    }

    public void setCOMMUNITY_PUBLISHED_NO(int COMMUNITY_PUBLISHED_NO) {
        this.COMMUNITY_PUBLISHED_NO = COMMUNITY_PUBLISHED_NO;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
