/*
 * Defines the integer ids that identify settings rows and export formats, grouped by range: 0 to 7
 * for top-level rows, 10 and 11 for the image formats, 70 to 75 for guide entries and 80 to 87 for
 * help entries.
 */
package com.dortedex.drawingdesk.ui.settings.utils;

public class SettingsIDs {

    /**
     * All ids in this class are distinct, so any one of them can be told apart in a switch or
     * equality check. The export formats sit apart from the row ids.
     */
    public static final int JPEG = 11;
    public static final int PNG = 10;

    public static final int ManageProfile = 4;

    public static final int PremiumAccess = 0;
    public static final int RestorePurchase = 1;
    public static final int Education = 2;
    public static final int Preferences = 3;
    public static final int AboutUs = 5;
    public static final int Guide = 6;
    public static final int Help = 7;


    public static final int WhatsNew = 80;
    public static final int SubscriptionInfo = 81;
    public static final int TermsConditions = 82;
    public static final int PrivacyPolicy = 83;
    public static final int RateThisApp = 84;
    public static final int SendFeedback = 85;
    public static final int CustomerSupport = 86;
    public static final int OtherApps = 87;


    /**
     * Guide ids occupy the 70s and help ids the 80s, so a new entry in either group should take
     * the next free number in its own range.
     */
    public static final int MainGuide = 70;
    public static final int KidsDeskGuide = 71;
    public static final int SketchDeskGuide = 72;
    public static final int ColoringDeskGuide = 73;
    public static final int DoodleDeskGuide = 74;
    public static final int PhotoDeskGuide = 75;
}
