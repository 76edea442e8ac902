package com.example.texttoollayer;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Two-finger gesture maths for scale, pivot and rotation.
 */
public class TSRManager {

    /**
     * @return Distance between both fingers
     */
    public static float spacing(MotionEvent event) {
        // Any pointer count other than two gives 0.
        if(event.getPointerCount()==2){
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Calculate the mid point of the first two fingers
     *
     * @param point mid point object
     */
    public static void midPoint(PointF point, MotionEvent event) {
        // With any pointer count other than two, point is left unchanged.
        if(event.getPointerCount()==2) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }


    /**
     * Find the proper rotation degree of the finger pointers
     */
    public static float rotation(MotionEvent event) {
        double delta_x = 0;
        double delta_y = 0;
        if(event.getPointerCount()==2) {
            delta_x = (event.getX(0) - event.getX(1));
            delta_y = (event.getY(0) - event.getY(1));
        }
        // With any pointer count other than two, both deltas stay 0 and atan2(0, 0) gives 0.
        // Otherwise the result is in -180..180 degrees.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


}
