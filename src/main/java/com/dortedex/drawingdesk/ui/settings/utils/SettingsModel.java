/*
 * Holds one settings row: a display label, a numeric id from SettingsIDs, and a hasSubViews flag
 * that only the three-argument constructor or the setter can set.
 */
package com.dortedex.drawingdesk.ui.settings.utils;

public class SettingsModel {

    private String settingName;

    private int settingID;
    /**
     * Defaults to false, which is what the two-argument and no-argument constructors leave it as.
     */
    private boolean hasSubViews = false;

    public SettingsModel(String settingName, int settingID) {
        this.settingName = settingName;
        this.settingID = settingID;
    }

    public SettingsModel(String settingName, int settingID, boolean hasSubViews) {
        this.settingName = settingName;
        this.settingID = settingID;
        this.hasSubViews = hasSubViews;
    }

    /**
     * Leaves the name null and the id 0, and 0 equals SettingsIDs.PremiumAccess, so a row built
     * this way matches that id until setSettingID is called.
     */
    public SettingsModel() {
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getSettingID() {
        return settingID;
    }

    public void setSettingID(int settingID) {
        this.settingID = settingID;
    }

    public boolean isHasSubViews() {
        return hasSubViews;
    }

    public void setHasSubViews(boolean hasSubViews) {
        this.hasSubViews = hasSubViews;
    }
}
