/*
 * Holds fixed default values for the settings flags and the export format, which defaults to the
 * SettingsIDs.PNG id.
 */
package com.dortedex.drawingdesk.ui.settings.utils;

public class DefaultSettings {

    public static final boolean enableRememberToolColor = false;
    public static final boolean enableAutoHide = false;
    public static final int exportFormat = SettingsIDs.PNG;
    public static final boolean hasUISounds = true;
    public static final boolean hasWatermark = true;

}
