/*
 * Uncaught-exception handler that restarts the app after a crash. It picks the tablet or phone
 * main activity, marks the launch with a "crash" extra set to true, and schedules it through an
 * alarm about 100 ms ahead. It then finishes the activity and ends the process.
 */
package com.dortedex.drawingdesk.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.ui.DrawingDeskMainActivityPhone;
import com.dortedex.drawingdesk.ui.DrawingDeskMainActivityTab;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Activity activity;

    public CrashExceptionHandler(Activity a) {
        activity = a;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        Intent intent;

        if (MyDevice.isTab(activity)) {
            intent = new Intent(activity, DrawingDeskMainActivityTab.class);
        } else {
            intent = new Intent(activity, DrawingDeskMainActivityPhone.class);
        }

        intent.putExtra("crash", true);
        // NEW_TASK is needed to start an activity from outside an existing task. CLEAR_TASK with
        // it wipes the old back stack, so the relaunch starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Built on the application context, not the crashing activity. FLAG_ONE_SHOT lets the
        // pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(DrawingDeskApplication.getInstance().getBaseContext(), 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) DrawingDeskApplication
                .getInstance().getBaseContext()
                .getSystemService(Context.ALARM_SERVICE);
        // The alarm is held by the system service, so it still fires after System.exit below. RTC
        // counts in wall-clock time and does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                pendingIntent);
        activity.finish();
        // Status 2 ends the process at once, so nothing after the crash keeps running in it.
        System.exit(2);
    }
}
