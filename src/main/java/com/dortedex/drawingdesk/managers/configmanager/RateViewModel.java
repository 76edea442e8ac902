/*
 * Holds the rate-view settings that ConfigManager parses from the RATE_VIEW config with Gson and
 * stores through SharedPref.
 */
package com.dortedex.drawingdesk.managers.configmanager;

public class RateViewModel {
    /**
     * Field names are upper case because Gson matches them against the JSON keys; renaming a field
     * breaks parsing of that key.
     */
    private String SHOW_FROM_SKD;
    private String FILTER_ENABLED;
    /**
     * Parsed as an int, so a missing key yields 0.
     */
    private int CLOSE_APPEARS_IN;
    private String SHOW_SYSTEM_ALERT;

    /**
     * Gson can use this no-argument constructor when it builds an instance from JSON.
     */
    public RateViewModel() {
    }

    public RateViewModel(String SHOW_FROM_SKD, String FILTER_ENABLED, int CLOSE_APPEARS_IN, String SHOW_SYSTEM_ALERT) {
        this.SHOW_FROM_SKD = SHOW_FROM_SKD;
        this.FILTER_ENABLED = FILTER_ENABLED;
        this.CLOSE_APPEARS_IN = CLOSE_APPEARS_IN;
        this.SHOW_SYSTEM_ALERT = SHOW_SYSTEM_ALERT;
    }

    public String getSHOW_FROM_SKD() {
        return SHOW_FROM_SKD;
    }

    public void setSHOW_FROM_SKD(String SHOW_FROM_SKD) {
        this.SHOW_FROM_SKD = SHOW_FROM_SKD;
    }

    public String getFILTER_ENABLED() {
        return FILTER_ENABLED;
    }

    public void setFILTER_ENABLED(String FILTER_ENABLED) {
        this.FILTER_ENABLED = FILTER_ENABLED;
    }

    public int getCLOSE_APPEARS_IN() {
        return CLOSE_APPEARS_IN;
    }

    public void setCLOSE_APPEARS_IN(int CLOSE_APPEARS_IN) {
        this.CLOSE_APPEARS_IN = CLOSE_APPEARS_IN;
    }

    public String getSHOW_SYSTEM_ALERT() {
        return SHOW_SYSTEM_ALERT;
    }

    public void setSHOW_SYSTEM_ALERT(String SHOW_SYSTEM_ALERT) {
        this.SHOW_SYSTEM_ALERT = SHOW_SYSTEM_ALERT;
    }
}
