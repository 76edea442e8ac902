package com.dortedex.drawingdesk.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.dortedex.drawingdesk.constants.ScreenRotation;

/**
 * Turns the sensor's angle into the app's rotation codes (constants.ScreenRotation). The screens
 * stay in landscape and draw portrait by turning their views, so they are told PORTRAIT or
 * LANDSCAPE when the device is turned between the two, and ROTATE (reverse landscape) or
 * ROTATE_REVERSE (landscape) when it lies on one of its long sides, so the window can follow that
 * side. Each code is sent only when the posture changes, not on every sensor reading.
 */
public abstract class SimpleOrientationListener extends OrientationEventListener {

    private static final int POSTURE_UNKNOWN = 0;
    private static final int POSTURE_PORTRAIT = 1;
    private static final int POSTURE_LANDSCAPE = 2;
    private static final int POSTURE_REVERSE_LANDSCAPE = 3;

    // Angles within this many degrees of an axis count; the zones between them change nothing,
    // so a device held near 45 degrees does not flip back and forth.
    private static final int TOLERANCE = 30;

    private int lastPosture = POSTURE_UNKNOWN;

    public SimpleOrientationListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public SimpleOrientationListener(Context context, int rate) {
        super(context, rate);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int posture;
        if (orientation >= 360 - TOLERANCE || orientation <= TOLERANCE) {
            posture = POSTURE_PORTRAIT;
        } else if (orientation >= 90 - TOLERANCE && orientation <= 90 + TOLERANCE) {
            // Turned clockwise: the window's reverse landscape.
            posture = POSTURE_REVERSE_LANDSCAPE;
        } else if (orientation >= 270 - TOLERANCE && orientation <= 270 + TOLERANCE) {
            posture = POSTURE_LANDSCAPE;
        } else {
            // Upside down or between two axes.
            return;
        }
        if (posture == lastPosture) {
            return;
        }
        int previousPosture = lastPosture;
        lastPosture = posture;

        if (posture == POSTURE_PORTRAIT) {
            onSimpleOrientationChanged(ScreenRotation.PORTRAIT);
            return;
        }
        if (previousPosture == POSTURE_PORTRAIT || previousPosture == POSTURE_UNKNOWN) {
            onSimpleOrientationChanged(ScreenRotation.LANDSCAPE);
        }
        onSimpleOrientationChanged(posture == POSTURE_REVERSE_LANDSCAPE ? ScreenRotation.ROTATE : ScreenRotation.ROTATE_REVERSE);
    }

    /**
     * Receives one of the ScreenRotation codes.
     */
    public abstract void onSimpleOrientationChanged(int orientation);
}
