/*
 * Two-finger gesture math on a MotionEvent: the distance between the first two pointers, their
 * midpoint, and the angle of the line joining them.
 */
package com.dortedex.stickerlayer;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TSRManager {

    public static float spacing (MotionEvent event) {
        float x = 0, y = 0;
        // Any pointer count other than two gives 0, the same as two fingers at one spot.
        if (event.getPointerCount() == 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    public static void midPoint(PointF point, MotionEvent event) {
        // With any other pointer count the point is left as it was.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x/2, y/2);
        }
    }

    public static float rotation (MotionEvent event) {
        double rotate = 0;
        if (event.getPointerCount() == 2) {
            double deltaX = (event.getX(0) - event.getX(1));
            double deltaY = (event.getY(0) - event.getY(1));
            // atan2 gives -180 to 180 degrees once converted. Pointer 0 at (100,100) and pointer 1
            // at (0,0) give 45. Screen y grows downward, so positive angles turn clockwise.
            rotate = Math.atan2(deltaY, deltaX);
        }

        return (float) Math.toDegrees(rotate);
    }
}
