package com.dortedex.drawingdesk;

import android.app.Application;

import com.talletra.helper.ChannelUtils;

/**
 * The app's Application: a handle for the crash handler and the foreground state the desks read.
 * Start-up that needs the user's consent runs from initAfterPrivacyPolicy.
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

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /** Called once the privacy agreement is accepted: reports the install channel. */
    public void initAfterPrivacyPolicy() {
        ChannelUtils.initChannel(this);
    }
}
