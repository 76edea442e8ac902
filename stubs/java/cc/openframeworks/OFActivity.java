/*
 * Stand-in for openFrameworks' Android activity class (cc.openframeworks.OFActivity), which no
 * package registry serves. It has only the members this project's code calls or overrides; the
 * engine's own gesture handling is not reproduced, so nothing calls the gesture hooks here.
 */
package cc.openframeworks;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;

public class OFActivity extends Activity {

    /** A pan gesture on the GL surface; subclasses forward it to the engine. */
    public void onPan(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int action) {
    }

    /** A pinch-zoom gesture on the GL surface. */
    public void onZoom(Point focal, float factor, int action) {
    }

    /** A rotation gesture on the GL surface. */
    public void onRotate(float angle, float focalX, float focalY, int action) {
    }

    /** Engine report that the canvas changed (0 touch down, 2 touch up, 3 zoom). */
    public void onCanvasChange(int state) {
    }

    /** Engine report of the colour under the colour picker, channels 0..1. */
    public void onColorPicked(float r, float g, float b, float a) {
    }
}
