/*
 * Hosts the native drawing engine in an openFrameworks activity. The first time the window gains
 * focus, it measures the GL surface and creates the native canvas, shrunk to a power-of-two height
 * when that is close. It then passes any saved document path. Keys, menu items and gestures go to
 * the engine, and pans and zooms also report the canvas translation to onCanvasZoomPan. Native GL
 * callbacks fade a white loading overlay in and out, and the cache directory is wiped at creation
 * and on every pause.
 */
package com.dortedex.drawingengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.openframeworks.OFActivity;
import cc.openframeworks.OFAndroid;

import java.io.File;

public class ADEActivity extends OFActivity {

    /**
     * Created by initDrawingView, which must run before onPause or onResume use it.
     */
    OFAndroid ofApp;

    /**
     * Once set, later focus changes return at once, and onCreate can pass the document path
     * directly.
     */
    boolean canvasCreated = false;
    boolean panning = false;
    boolean zooming = false;

    private View overlay = null;
    /**
     * Static, so the value carries across activity instances in the same process;
     * addLoadingOverlay reads it to pick the overlay's starting visibility.
     */
    protected static boolean glLoaded;
    protected String savePath = null; //Path from which an existing file will be loaded on init

    public static native void createCanvas(int w, int h, float scale);

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (canvasCreated && savePath != null)
            ADEView.setDocumentPath(savePath);
    }

    @Override
    public void onDetachedFromWindow() {
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Creation waits for focus because the surface has its laid-out size by then.
        if (canvasCreated)
            return;

        try {
            clearApplicationData();

		/*
        * Canvas creation logic begins here...
        */
            View v = findViewById(Class.forName(this.getPackageName() + ".R$id").getField("of_gl_surface").getInt(null));
            int pwidth = v.getWidth();
            int pheight = v.getHeight();

            int ofWidth = pwidth;
            int ofHeight = pheight;

            //Search for the largest power of two not above the height:
            int power = (int) (Math.log(pheight) / Math.log(2));
            power = (int) Math.pow(2, power);

            // get the ratio between that power of two and the screen height
            float ratio = pheight / (float) power;
            float scale = 1.0f;

            /*If the ratio is within a tolerated margin, shrink the canvas to the power of two
             * size and scale it up by the ratio. Otherwise the canvas keeps the screen size.
			 */

            if (ratio > 1 && ratio < 1.08) {
                // Compound division truncates to int, so 1920 by 1080 becomes a 1820 by 1024
                // canvas drawn at scale 1.0547.
                ofWidth /= ratio;
                ofHeight /= ratio;
                scale = ratio;
            }

            createCanvas(ofWidth, ofHeight, scale);
            if (savePath != null)
                ADEView.setDocumentPath(savePath);
            canvasCreated = true;

        } catch (Exception e) {
            // A failure leaves canvasCreated false, so the next focus change tries again.
            e.printStackTrace();
        }
    }

    /*
    * Creates the openFrameworks app for this activity
    */
    protected void initDrawingView() {
        ofApp = new OFAndroid(getPackageName(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ofApp.pause();
        clearApplicationData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ofApp.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (OFAndroid.keyDown(keyCode, keyEvent)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (OFAndroid.keyUp(keyCode, keyEvent)) {
            return true;
        } else {
            return super.onKeyUp(keyCode, keyEvent);
        }
    }

    //Called when a pan event must be sent to the C++ side via JNI
    @Override
    public void onPan(MotionEvent e1, MotionEvent e2, float xd, float yd, int action) {
        // Scroll distances are negated. The flag is false only while the gesture is moving.
        ADEView.pan(e1.getX(), e1.getY(), -xd, -yd, action);
        panning = (action != MotionEvent.ACTION_MOVE);
        onCanvasZoomPan(ADEView.getCanvasTranslation(), action);
    }

    @Override
    public void onZoom(Point focal, float factor, int action) {
        ADEView.zoom(focal.x, focal.y, factor, action);
        zooming = (action != MotionEvent.ACTION_MOVE);
        onCanvasZoomPan(ADEView.getCanvasTranslation(), action);

    }

    @Override
    public void onRotate(float angle, float focalx, float focaly, int action){
        ADEView.rotate(angle, focalx, focaly, action);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (OFAndroid.menuItemSelected(item.getItemId())) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Used for showing and hiding the loading overlay
     * <p>
     * DO NOT OVERRIDE THIS FUNCTION
     * </p>
     */
    public void onGlChange(boolean up) {
        // Set even when no overlay exists yet, so a later addLoadingOverlay sees it.
        glLoaded = true;
        if (overlay == null) //If overlay has not been initialized yet, just return
            return;
        if (up) {
            // Blocks the calling thread for 200 ms and then fades over 700 ms. The overlay ends
            // invisible, so it stops taking touches.
            SystemClock.sleep(200);
            runOnUiThread(new Runnable() {

                public void run() {
                    overlay.animate().setDuration(700).alpha(0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            overlay.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });
        } else {
            runOnUiThread(new Runnable() {

                public void run() {
                    overlay.setVisibility(View.VISIBLE);
                    // Alpha is restored because an earlier fade left it at 0.
                    overlay.setAlpha(1.0f);
                }
            });
        }
    }

    public void onCanvasZoomPan(float [] trans, int action){
        //Called when OpenGL viewport has been zoomed or panned

    }

    public void onCanvasExit(){
        //Called from native code when the canvas exits

    }

    private void clearApplicationData() {
        // Deletes the cache directory itself along with its contents.
        deleteDir(getCacheDir());
    }

    /**
     * Works depth-first, because a non-empty directory cannot be deleted. It returns false at the
     * first failed delete and leaves the remaining entries in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    protected void addLoadingOverlay(ViewGroup mainlayout) {
        overlay = new View(this);
        // Fills the parent and is added last, so it covers earlier children. It starts hidden
        // until GL has reported.
        android.widget.LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(l);
        overlay.setBackgroundColor(Color.rgb(255, 255, 255));
        mainlayout.addView(overlay);
        if (!glLoaded) {
            overlay.setVisibility(View.INVISIBLE);
        }
        overlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch while visible, so no gesture reaches the views beneath.
                return true;//Drain all touch events, do nothing.
            }
        });

    }

    protected void showLoadingOverlay() {
        overlay.setVisibility(View.VISIBLE);
        overlay.setAlpha(1.0f);
    }

    /*
    * Sets the document path that is passed to the engine
    * when the canvas is created, e.g. to load an existing file.
     */
    public void setSavePath(String path)
    {
        // Only stored here; it reaches the engine when the canvas is created, or in onCreate once
        // a canvas exists.
        savePath = path;
    }

}
