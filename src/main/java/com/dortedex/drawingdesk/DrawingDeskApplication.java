package com.dortedex.drawingdesk;

import android.app.Application;

/**
 * The app's Application. It keeps the running instance for code that has no Context of its own
 * (the crash handler), and a flag that tells whether a screen that reports its pause and resume
 * is in the foreground.
 */
public class DrawingDeskApplication extends Application {

    private static DrawingDeskApplication instance;
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static DrawingDeskApplication getInstance() {
        return instance;
    }

    /**
     * Only screens that call activityResumed and activityPaused keep this flag; the others leave it
     * as the last such screen set it.
     */
    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Called once the user has accepted the privacy agreement, on every later launch as well.
     */
    public void initAfterPrivacyPolicy() {
        // The services that may only start after consent are started here.
    }
}
