package com.dortedex.drawingdesk.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells tablets from phones, which get their own layouts and screens.
 */
public class MyDevice {

    /**
     * A device whose shorter side is at least 600 dp is a tablet, the usual Android threshold.
     */
    public static boolean isTab(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }
}
