/*
 * Measures elapsed wall time: start stores the current millis in a shared static field, and end
 * prints the difference.
 */
package com.dortedex.drawingcanvas;

import java.util.Calendar;

public class TimeLogger {
    public static long startingTime;


    public static void start(){
        startingTime = Calendar.getInstance().getTimeInMillis();
    }

    public static void end(){
        System.out.println("Time Spent -> "+(Calendar.getInstance().getTimeInMillis()-startingTime));
    }

}
