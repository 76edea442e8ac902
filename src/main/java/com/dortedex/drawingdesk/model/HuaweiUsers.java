/*
 * Holds one user's profile text and activity counters, mapped to JSON keys through @SerializedName
 * so Gson can read and write it. XploreManager uses getUserID from an instance as the order's
 * trader_id.
 */
package com.dortedex.drawingdesk.model;

import com.google.gson.annotations.SerializedName;

public class HuaweiUsers {

    /**
     * The strings start empty, not null. Gson calls the no-arg constructor, so JSON that lacks
     * these keys also yields "" from the getters, but an explicit JSON null still replaces the
     * default.
     */
    @SerializedName("userID")
    private String userID = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("photo_url")
    private String photo_url = "";
    /**
     * The counters start at 0 and are plain ints, so a JSON value above 2147483647, or a
     * fractional value such as 1.5, makes Gson reject the whole parse.
     */
    @SerializedName("following_no")
    private int following_no = 0;
    @SerializedName("total_likes")
    private int total_likes = 0;
    @SerializedName("watch_count")
    private int watch_count = 0;
    @SerializedName("followers_no")
    private int followers_no = 0;
    @SerializedName("community_published_no")
    private int community_published_no = 0;
    @SerializedName("published_no")
    private int published_no = 0;

    public HuaweiUsers() {

    }

    /**
     * Assigns every argument directly, so null strings passed here replace the empty-string
     * defaults.
     */
    public HuaweiUsers(String userID, String email, String name, String photo_url, int following_no, int total_likes, int watch_count, int followers_no, int community_published_no, int published_no) {
        this.userID = userID;
        this.email = email;
        this.name = name;
        this.photo_url = photo_url;
        this.following_no = following_no;
        this.total_likes = total_likes;
        this.watch_count = watch_count;
        this.followers_no = followers_no;
        this.community_published_no = community_published_no;
        this.published_no = published_no;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getFollowing_no() {
        return following_no;
    }

    public void setFollowing_no(int following_no) {
        this.following_no = following_no;
    }

    public int getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(int total_likes) {
        this.total_likes = total_likes;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public int getFollowers_no() {
        return followers_no;
    }

    public void setFollowers_no(int followers_no) {
        this.followers_no = followers_no;
    }

    public int getCommunity_published_no() {
        return community_published_no;
    }

    public void setCommunity_published_no(int community_published_no) {
        this.community_published_no = community_published_no;
    }

    public int getPublished_no() {
        return published_no;
    }

    public void setPublished_no(int published_no) {
        this.published_no = published_no;
    }
}
