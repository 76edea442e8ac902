/*
 * Estimates the current server time from the device clock. When the singleton is first created, it
 * asks CloudDBManager for the server time and stores the gap between that time and the device
 * clock. getActualDate adds this gap to the device time, or returns plain device time until a gap
 * has arrived. The registered TimeStampListener learns whether the request returned a time or was
 * cancelled.
 */
package com.dortedex.drawingdesk.newcontenthandler;

import android.content.Context;

import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBServerTimeListener;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NewContentHandler {
    private static NewContentHandler instance;
    private Context context;
    private TimeStampListener listener;
    /**
     * Server time minus device time in milliseconds. For example, a server time of 1,000,500 and a
     * device time of 1,000,000 give 500. It stays 0 until a time arrives.
     */
    private long timeDifference;
    /**
     * Set only after an offset is stored. getActualDate uses it to choose between corrected time
     * and raw device time.
     */
    private boolean timeRetrived= false;

    private NewContentHandler(Context context) {
        this.context = context.getApplicationContext();
        // The request starts here and its answer comes back asynchronously, so getActualDate can
        // run before the offset is ready.
        readTimeStamp();
    }

    /**
     * The application context of the first call's context is kept for the life of the instance;
     * later contexts are ignored.
     */
    public static NewContentHandler getInstance(Context context) {
        return instance != null ? instance : (instance = new NewContentHandler(context));
    }

    /**
     * Replaces any earlier listener, and only the latest one receives the results. A listener set
     * after the time has arrived gets no onTimeReceived call.
     */
    public void setListener(TimeStampListener listener) {
        this.listener = listener;
    }

    public void readTimeStamp(){
        try{
            CloudDBManager.getInstance(context).getServerTime(new DBServerTimeListener() {
                @Override
                public void onDataLoaded(long timestamp) {
                    try{
                        // The offset is fixed at this moment, so later changes to the device clock
                        // shift getActualDate by the same amount.
                        timeDifference = timestamp - getDeviceTime().getTime();
                        timeRetrived = true;
                        if(listener != null)
                            listener.onTimeReceived();
                    }catch (Exception e){
                        // readTimeStamp is public and can run again. If an earlier call already
                        // stored an offset, that offset is kept; otherwise the correction is reset
                        // to zero.
                        if(!timeRetrived)
                            timeDifference = 0;
                    }
                }
                @Override
                public void onCancelled() {
                    try{
                        if(listener != null){
                            listener.onCancelled();
                        }
                    }catch (Exception e){
                        System.out.println(e.getMessage());
                    }
                }
            });
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }
    public Date getDeviceTime(){
        Date date = Calendar.getInstance().getTime();
        date.getTime();
        return date;
    }

    /**
     * For example, an offset of 500 and a device time of 2,000,000 return 2,000,500.
     */
    private long getActualTimeStamp() {
        return getDeviceTime().getTime() + timeDifference;
    }

    public Date getActualDate(){
        try{
            // Before any server time arrives, uncorrected device time is returned, so callers
            // cannot count on a server-based value.
            if(timeRetrived){
                return timeStampToDate(getActualTimeStamp());
            }else{
                return getDeviceTime();
            }
        }catch (Exception e){

        }
        return getDeviceTime();
    }

    private Date timeStampToDate(long timeStamp) {
        Timestamp stamp = new Timestamp(timeStamp);
        Date date = new Date(stamp.getTime());
        return date;
    }

    private Date getESTDate(Date inputDate) {
        TimeZone fromTimeZone = TimeZone.getDefault();
        TimeZone toTimeZone = TimeZone.getTimeZone("EST");

        Date newDate = shiftTimeZone(inputDate, fromTimeZone, toTimeZone);
        return newDate;
    }

    private Date shiftTimeZone(Date inputDate, TimeZone fromTimeZone,
                               TimeZone toTimeZone) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(inputDate);
        fromCalendar.setTimeZone(fromTimeZone);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR));
        toCalendar.set(Calendar.MONTH,
                fromCalendar.get(Calendar.MONTH));
        toCalendar.set(Calendar.DATE, fromCalendar.get(Calendar.DATE));
        toCalendar.set(Calendar.HOUR, fromCalendar.get(Calendar.HOUR));
        toCalendar.set(Calendar.MINUTE, fromCalendar.get(Calendar.MINUTE));
        toCalendar.set(Calendar.SECOND, fromCalendar.get(Calendar.SECOND));
        toCalendar.set(Calendar.MILLISECOND,
                fromCalendar.get(Calendar.MILLISECOND));

        toCalendar.setTimeZone(toTimeZone);

        return toCalendar.getTime();
    }


}
