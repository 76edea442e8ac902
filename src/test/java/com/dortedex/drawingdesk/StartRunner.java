package com.dortedex.drawingdesk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: does what a device's launcher and activity manager do, and no more.
 * Starts the launcher activity (or -Dstart.activity=class with -Dstart.extras=key=value,...), gives it
 * window focus, taps the views named in -Dstart.clicks=id,id,... as a user would (the local server replacement answering the app's hosts), runs the main looper for -Dstart.seconds of real time (the app's threads, server answers and image loads, meanwhile run as on a device), follows the activities it starts, and writes
 * a PNG of each window to target/screens/. -Dstart.qualifiers picks the device (default: a landscape phone).
 * Not a test: surefire runs it only when named (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        LocalServer.start(); // the app's servers, on this machine
        TestSupport.retrofitAnswersOnMainLooper();
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w780dp-h360dp-land"));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setClassName(context, name);
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) putExtra(intent, pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        long seconds = Long.getLong("start.seconds", 10);
        File dir = new File("target/screens");
        dir.mkdirs();
        int shot = 0;
        String[] clicks = System.getProperty("start.clicks", "").split(",");
        int click = 0;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controller.windowFocusChanged(true);
            Activity activity = controller.get();
            run(activity, seconds);
            // the user's taps, by view id name, in the top window that holds each
            for (View view; click < clicks.length && !clicks[click].isEmpty()
                    && (view = find(activity, clicks[click])) != null; click++) {
                view.performClick();
                run(activity, 2);
            }
            write(activity.getWindow().getDecorView(), new File(dir, (shot++) + "-" + type.getSimpleName() + ".png"));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) write(dialog.getWindow().getDecorView(), new File(dir, (shot++) + "-dialog.png"));
            }
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("start: " + type.getName() + (intent == null ? "" : " -> " + intent.getComponent().getClassName()));
        }
    }

    private static void run(Activity activity, long seconds) throws InterruptedException {
        for (long ms = 0; ms < seconds * 1000 && !activity.isFinishing(); ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null && view.isShown()) return view;
        }
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
        else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
        else intent.putExtra(key, value);
    }

    private static void write(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + file);
    }
}
