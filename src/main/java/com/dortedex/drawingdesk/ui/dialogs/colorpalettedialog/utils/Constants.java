/*
 * Integer codes for a list's scroll state: 1 while scrolling, 0 once stopped.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public class Constants {

    public static final int RV_SCROLLING = 1, RV_SCROLLING_STOPPED = 0;
}
