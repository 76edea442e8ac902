/*
 * Stand-in for openFrameworks' Android bridge (cc.openframeworks.OFAndroid), which no package
 * registry serves. It loads no native library. It keeps the activity that created it as the
 * engine's context and hands out a GLSurfaceView whose event queue runs each queued Runnable on
 * the main looper, in the order queued; no renderer and no GL thread are ever started. Only the
 * members this project calls are here.
 */
package cc.openframeworks;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class OFAndroid {

    private static Activity context;
    private static GLSurfaceView glView;

    public OFAndroid(String packageName, Activity activity) {
        context = activity;
        glView = new QueueSurfaceView(activity);
    }

    /** The engine pauses and resumes with the activity; the stand-in has nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** The engine consumes no keys or menu items: the activity handles them. */
    public static boolean keyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public static boolean keyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public static boolean menuItemSelected(int id) {
        return false;
    }

    public static GLSurfaceView getGLContentView() {
        return glView;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The engine's GL view. queueEvent posts to the main looper instead of a GL thread, which
     * keeps the queue's order and its "returns before the event runs" behaviour.
     */
    private static class QueueSurfaceView extends GLSurfaceView {
        private final Handler handler = new Handler(Looper.getMainLooper());

        QueueSurfaceView(Context context) {
            super(context);
        }

        @Override
        public void queueEvent(Runnable r) {
            handler.post(r);
        }
    }
}
