/*
 * Hosts the native drawing engine for the drawing desks. The first time the window gains focus,
 * it measures the GL surface and creates the native canvas, shrunk to a power-of-two height when
 * that is close, then passes any saved document path. Keys and menu items go to the engine first.
 * The brush, undo/redo, layer and canvas members below are the desks' way into ADEView, and the
 * hooks at the end are what ADEView calls back on the engine's behalf. The cache directory is wiped
 * at canvas creation and on every pause.
 */
package com.dortedex.drawingdesk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;

import cc.openframeworks.OFAndroid;

import java.io.File;

public class ADEActivity extends DrawingDeskBaseActivity {

    /**
     * Engine effect tool for smudging. The fill bucket's tool code comes from the caller (3 in
     * every desk); the smudge code is not given anywhere, so this value is inferred.
     */
    private static final int EFFECT_TOOL_SMUDGE = 1;

    /**
     * Created by initDrawingView. It is null when a desk's init chain failed before that call, so
     * onPause and onResume check it.
     */
    OFAndroid ofApp;

    /**
     * Once set, later focus changes return at once, and onCreate can pass the document path
     * directly.
     */
    boolean canvasCreated = false;

    protected String savePath = null; //Path from which an existing file will be loaded on init

    /**
     * The canvas size the desk chose in its onCreate. The canvas is created from the laid-out GL
     * surface; these stand in when the surface has no size.
     */
    protected int width, height;

    public static native void createCanvas(int w, int h, float scale);

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (canvasCreated && savePath != null)
            ADEView.setDocumentPath(savePath);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Creation waits for focus because the surface has its laid-out size by then.
        if (canvasCreated)
            return;

        try {
            clearApplicationData();

            View v = findViewById(Class.forName(this.getPackageName() + ".R$id").getField("of_gl_surface").getInt(null));
            int pwidth = v.getWidth();
            int pheight = v.getHeight();
            if (pwidth <= 0 || pheight <= 0) {
                pwidth = width;
                pheight = height;
            }

            int ofWidth = pwidth;
            int ofHeight = pheight;

            //Search for the largest power of two not above the height:
            int power = (int) (Math.log(pheight) / Math.log(2));
            power = (int) Math.pow(2, power);

            // get the ratio between that power of two and the screen height
            float ratio = pheight / (float) power;
            float scale = 1.0f;

            // Within 8 % of the power of two, the canvas shrinks to it and is drawn scaled up by
            // the ratio; otherwise it keeps the surface size.
            if (ratio > 1 && ratio < 1.08) {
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
        if (ofApp != null)
            ofApp.pause();
        clearApplicationData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ofApp != null)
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (OFAndroid.menuItemSelected(item.getItemId())) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Sets the document path that is passed to the engine
     * when the canvas is created, e.g. to load an existing file.
     */
    public void setSavePath(String path) {
        // Only stored here; setDocumentPath or canvas creation passes it on.
        savePath = path;
    }

    /**
     * Passes the stored save path to the engine now, e.g. after a new artwork replaced it.
     */
    public void setDocumentPath() {
        ADEView.setDocumentPath(savePath);
    }

    // Brush

    public void setBrushType(int type) {
        ADEView.setBrushType(type);
    }

    public void setBrushSize(int size) {
        ADEView.setBrushSize(size);
    }

    public void setBrushImage(String imagePath) {
        ADEView.setBrushImage(imagePath);
    }

    /**
     * The engine takes the colour as three channels from 0 to 1; alpha is the brush opacity's
     * business.
     */
    public void setBrushColor(int color) {
        ADEView.setBrushColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }

    /**
     * The Kids desk's special "wow" brush paints in random colours; every other brush turns that
     * off again.
     */
    public void setBrushColor(int color, boolean randomColor) {
        ADEView.setRandomBrushColor(randomColor);
        setBrushColor(color);
    }

    /**
     * @param opacity from 0 to 1
     */
    public void setBrushOpacity(float opacity) {
        ADEView.setBrushOpacity(opacity);
    }

    public void selectFillBucket(int fillType) {
        ADEView.setEffectTool(fillType);
    }

    public void selectSmudgeTool() {
        ADEView.setEffectTool(EFFECT_TOOL_SMUDGE);
    }

    public void enableRulerMethod(boolean enable) {
        ADEView.enableRuler(enable);
    }

    public void enableParticles(boolean enable) {
        ADEView.enableParticles(enable);
    }

    // Undo and redo

    public void setUndoMethod() {
        ADEView.undo();
    }

    public void setRedoMethod() {
        ADEView.redo();
    }

    /**
     * Reads the engine state at once, so an undo or redo still waiting in the GL queue is not
     * counted yet; the desks ask again after a short delay.
     */
    public boolean canUndoMethod() {
        return ADEView.canUndo();
    }

    public boolean canRedoMethod() {
        return ADEView.canRedo();
    }

    // Layers: every index is an engine layer index.

    public void setActiveLayerMethod(int engineLayerIndex) {
        ADEView.setActiveLayer(engineLayerIndex);
    }

    /**
     * The engine adds its layer on top of the drawing layers; the desk has already chosen that
     * layer in its list, so the engine makes it the active one too.
     */
    public void addNewLayerMethod(int engineLayerIndex) {
        ADEView.addLayer();
        ADEView.setActiveLayer(engineLayerIndex);
    }

    public void mergeLayer(int engineLayerIndex) {
        ADEView.mergeLayer(engineLayerIndex);
    }

    public void deleteLayer(int engineLayerIndex) {
        ADEView.deleteLayer(engineLayerIndex);
    }

    /**
     * @param opacityPercent from 0 to 100, as the layer settings slider gives it
     */
    public void setLayerOpacity(int engineLayerIndex, int opacityPercent) {
        ADEView.setLayerAlpha(engineLayerIndex, opacityPercent / 100f);
    }

    public void setBackgroundLayerOpacity(int opacityPercent) {
        ADEView.setBackgroundLayerOpacity(opacityPercent / 100f);
    }

    public void setLayerVisibility(int engineLayerIndex, boolean visible) {
        ADEView.setLayerVisibility(engineLayerIndex, visible);
    }

    public void setBackgroundLayerVisibility(boolean visible) {
        ADEView.setBackgroundLayerVisibility(visible);
    }

    // Canvas

    public void setBackground(String imagePath) {
        ADEView.setBackground(imagePath);
    }

    public void removeBackground() {
        ADEView.removeBackground();
    }

    public void setOverlayStencil(String imagePath) {
        ADEView.setOverlayStencil(imagePath);
    }

    public void removeOverlayStencil() {
        ADEView.removeOverlayStencil();
    }

    public boolean hasStencil() {
        return ADEView.hasStencil();
    }

    public void clear() {
        ADEView.clear();
    }

    public void resetZoom() {
        ADEView.resetZoom();
    }

    /**
     * The engine answers with onCanvasExit once it has shut the canvas down.
     */
    public void exitCanvas() {
        ADEView.exit();
    }

    /**
     * While the ready callback runs, the engine calls onCanvasReady when it is ready for input.
     */
    public void startReadyCallBack() {
        ADEView.startReadyCallback();
    }

    public void stopReadyCallback() {
        ADEView.stopReadyCallback();
    }

    // Hooks called through ADEView by the engine, on the GL thread; the desks override them.

    public void onCanvasChange(int state) {
        //Called when a stroke starts (0), ends (2), or the canvas is zoomed (3)
    }

    public void onColorPicked(float r, float g, float b, float a) {
        //Called with the colour under the colour picker, channels 0..1
    }

    public void onGlChange(boolean up) {
        //Called when the GL surface comes up or goes down
    }

    public void onCanvasZoomPan(float[] trans, int action) {
        //Called when OpenGL viewport has been zoomed or panned: {x, y, scale}
    }

    public void onCanvasExit() {
        //Called from native code when the canvas exits
    }

    public void onLayerCreated() {
        //Called from native code when a layer was added
    }

    public void onCanvasReady() {
        //Called from native code when the canvas is ready after startReadyCallBack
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
}
