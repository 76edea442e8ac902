/*
 * Turns a past time in epoch milliseconds into a short localized "how long ago" label, and counts
 * the whole days since that time, capped at 5. Both measure the gap against the device clock and
 * truncate it to whole units.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.utils;

import android.content.Context;

import com.dortedex.drawingdesk.cn.R;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class ColoringCommunityUtils {

    /**
     * Picks the largest fitting unit: seconds under 60, minutes under 60, hours under 24, days
     * under 7, weeks up to 30 days, 30-day months above 30 days, and 360-day years above 360 days.
     * The number and the resource string are joined by one space. E.g. a gap of 90 s gives 1
     * minute, 10 days gives 1 week, and 45 days gives 1 month.
     */
    public static String timeStampToDate(long timeInMillis, Context context) {
        Date currentDate = Calendar.getInstance().getTime();

        Timestamp timeStamp = new Timestamp(timeInMillis);
        Date postDate = new Date(timeStamp.getTime());


        long diff = currentDate.getTime() - postDate.getTime();

        // Integer division truncates each unit, so a gap of 23 h 59 min still counts as 23 hours.
        int ago = (int) (diff / (24 * 60 * 60 * 1000));
        int hours = (int) (diff / (60 * 60 * 1000));
        int mins = (int) (diff / (60 * 1000));
        int seconds = (int) (diff / (1000));

        String time = null;
        if (seconds < 60) {
            if (seconds == 1) {
                time = seconds + " " + context.getString(R.string.SECOND_AGO);
            } else {
                time = seconds + " " + context.getString(R.string.SECONDS_AGO);
            }
        } else if (mins < 60) {
            if (mins == 1) {
                time = mins + " " + context.getString(R.string.MIN_AGO);
            } else {
                time = mins + " " + context.getString(R.string.MINS_AGO);
            }
        } else if (hours < 24) {
            if (hours == 1) {
                time = hours + " " + context.getString(R.string.HOUR_AGO);
            } else {
                time = hours + " " + context.getString(R.string.HOURS_AGO);
            }
        } else if (ago >= 7) {
            if (ago > 360) {
                int year = ago / 360;
                if (year == 1) {
                    time = year + " " + context.getString(R.string.YEAR);
                } else {
                    time = year + " " + context.getString(R.string.YEAR);
                }
            } else if (ago > 30) {
                int month = ago / 30;
                if (month == 1) {
                    time = month + " " + context.getString(R.string.MONTH_AGO);
                } else {
                    time = month + " " + context.getString(R.string.MONTHS_AGO);
                }
            } else {
                int week = ago / 7;
                time = week + " " + context.getString(R.string.WEEK);
            }
        } else if (ago < 7) {
            if (ago == 1) {
                time = ago + " " + context.getString(R.string.DAY_AGO);
            } else {
                time = ago + " " + context.getString(R.string.DAYS_AGO);
            }
        }

        return time;
    }

    /**
     * Returns the whole days elapsed, truncated, with 5 or more reported as 5; e.g. a gap of 12
     * days gives 5 and a gap of 30 hours gives 1.
     */
    public static int agoDayCount(long timeInMillis) {
        Date currentDate = Calendar.getInstance().getTime();

        Timestamp timeStamp = new Timestamp(timeInMillis);
        Date postDate = new Date(timeStamp.getTime());

        long diff = currentDate.getTime() - postDate.getTime();

        int ago = (int) (diff / (24 * 60 * 60 * 1000));
        if (ago >= 5) {
            ago = 5;
        }
        return ago;
    }
}
