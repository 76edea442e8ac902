/*
 * Holds one link string for each of five social destinations, set through the constructor or
 * setters. Its upper-case field names mean reflection-based mapping such as Gson's default matches
 * only keys spelled exactly the same way.
 */
package com.dortedex.drawingdesk.managers.contentunlockmanager;

public class RedirectLinksModel {
    private String FACEBOOK;
    private String INSTAGRAM;
    private String TIKTOK;
    private String TWITTER;
    /**
     * Named YOUTUBE_CHANNEL, unlike the YOUTUBE key in ContentUnlockDialogTypes.
     */
    private String YOUTUBE_CHANNEL;

    /**
     * Leaves every link null until a setter is called.
     */
    public RedirectLinksModel() {
    }

    /**
     * Parameters are all Strings in alphabetical order, so the compiler does not catch two links
     * passed in the wrong positions.
     */
    public RedirectLinksModel(String FACEBOOK, String INSTAGRAM, String TIKTOK, String TWITTER, String YOUTUBE_CHANNEL) {
        this.FACEBOOK = FACEBOOK;
        this.INSTAGRAM = INSTAGRAM;
        this.TIKTOK = TIKTOK;
        this.TWITTER = TWITTER;
        this.YOUTUBE_CHANNEL = YOUTUBE_CHANNEL;
    }

    public String getFACEBOOK() {
        return FACEBOOK;
    }

    public void setFACEBOOK(String FACEBOOK) {
        this.FACEBOOK = FACEBOOK;
    }

    public String getINSTAGRAM() {
        return INSTAGRAM;
    }

    public void setINSTAGRAM(String INSTAGRAM) {
        this.INSTAGRAM = INSTAGRAM;
    }

    public String getTIKTOK() {
        return TIKTOK;
    }

    public void setTIKTOK(String TIKTOK) {
        this.TIKTOK = TIKTOK;
    }

    public String getTWITTER() {
        return TWITTER;
    }

    public void setTWITTER(String TWITTER) {
        this.TWITTER = TWITTER;
    }

    public String getYOUTUBE_CHANNEL() {
        return YOUTUBE_CHANNEL;
    }

    public void setYOUTUBE_CHANNEL(String YOUTUBE_CHANNEL) {
        this.YOUTUBE_CHANNEL = YOUTUBE_CHANNEL;
    }
}
