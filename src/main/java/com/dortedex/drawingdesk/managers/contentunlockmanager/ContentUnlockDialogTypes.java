/*
 * String keys for the unlock dialog variants; ContentUnlockManager.getContentViewModel switches on
 * them and treats any other string as AD.
 */
package com.dortedex.drawingdesk.managers.contentunlockmanager;

public class ContentUnlockDialogTypes {
    public static final String AD = "AD";
    public static final String FB = "FB";
    public static final String TWITTER = "TWITTER";
    public static final String YOUTUBE = "YOUTUBE";
    public static final String INSTAGRAM = "INSTAGRAM";
    public static final String TIKTOK = "TIKTOK";
    public static final String REVIEW = "REVIEW";
    public static final String SIGNIN = "SIGNIN";
}
