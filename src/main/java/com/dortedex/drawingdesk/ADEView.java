/*
 * Static bridge between Android code and a native drawing engine that renders inside the
 * openFrameworks GL view. Most commands wrap a native call in a Runnable and post it with
 * GLSurfaceView.queueEvent, so the native work runs later on the GL render thread, in the order
 * the commands were posted. Queries such as canUndo, getActiveLayer, getLayerSize and
 * getCanvasTranslation call native code at once on the caller's thread, so they may not yet
 * reflect commands still waiting in the queue. export and refreshLayerThumb run on the GL thread:
 * they turn a raw pixel array from native code into an ARGB_8888 Bitmap and pass it to a callback.
 * The on* methods forward events to the activity returned by OFAndroid.getContext(), which must be
 * an ADEActivity or the cast throws.
 */
package com.dortedex.drawingdesk;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import cc.openframeworks.OFAndroid;

import java.nio.ByteBuffer;

public class ADEView {
    /**
     * Private natives are reached only through the wrappers below. Public ones such as nRotate,
     * nExport, nSaveThumb and nSetDocumentPath can also be called directly from other code, which
     * skips the GL queue.
     */
    private static native void nSetLayerCallback();
    private static native void nSetBrushType(int type);
    private static native void nSetEffectTool(int type);
    /**
     * The array holds bytes in the layout Bitmap.copyPixelsToBuffer produces. setFilterType passes
     * an empty array with width and height 0 when no image is given.
     */
    private static native void nSetFilterType(int type, byte[] bitmap, int width, int height);
    private static native void nSetBrushColor(float r, float g, float b);
    private static native void nSetBrushSize(int size);
    private static native void nSetEffectThreshold(int size);
    private static native void nSetBrushImage(String imgLoc);
    private static native void nSetRandomBrushColor(boolean randomize);
    private static native void nUndo();
    private static native void nRedo();
    private static native void nEnableRuler(boolean enable);
    private static native void nEnableShape(boolean enable);
    private static native void nSetShape(int shape);
    private static native void nEnableCutter(boolean enable);
    private static native void nSetCutter(int shape);
    private static native void nEnableFrame(boolean enable, String frameName);
    private static native void nEnableParticles(boolean enable);
    private static native void nEnableColorPicker(boolean enable);
    private static native void nZoom(float cx, float cy, float zoom, int state);
    private static native void nPan(float sx, float sy, float dx, float dy, int state);
    public static native void nRotate(float rotation, float sx, float sy, int state);
    public static native void nSetDocumentPath(String path);
    /**
     * export copies these bytes into a getWidth() by getHeight() ARGB_8888 bitmap. The array must
     * therefore hold at least width*height*4 bytes, or copyPixelsFromBuffer throws.
     */
    public static native byte[] nExport();
    public static native void nSaveThumb();
    private static native void nSetBackground(String imgLoc);
    private static native void nSetOverlayStencil(String imgLoc);
    private static native void nSetOverlayStencilExist(String imgLoc);
    private static native void nRemoveBackground();
    private static native void nRemoveOverlayStencil();
    private static native void nResetZoom();
    private static native void nExit();
    private static native void nClear();
    private static native void nLoad();
    /**
     * unloadTextures throws this int result away.
     */
    private static native int nUnloadTextures();

    public static native byte[] nSaveThumbKids();
    public static native void clearLiveBrush();
    public static native void undoLiveBrush();
    public static native void enableLiveBrush(int color);

    /**
     * These sizes are read on the GL thread when export and refreshLayerThumb build their bitmaps,
     * so one size covers both the full image and each layer image.
     */
    public static native int getWidth();
    public static native int getHeight();

    /**
     * The wrappers below call these directly on the caller's thread, not through the GL queue.
     */
    private static native boolean nCanRecoverLast();
    private static native boolean nHasStencil();
    private static native boolean nCanUndo();
    private static native boolean nCanRedo();
    private static native float[] nGetCanvasTranslation();

    private static native void nStartReadyCallback();
    private static native void nStopReadyCallback();

    // layers
    public static native void nAddLayer();
    public static native void nMergeLayer(int id);
    public static native void nDeleteLayer(int id);
    /**
     * Uses the same byte layout and size rule as nExport. refreshLayerThumb also builds a full
     * canvas-sized bitmap from it.
     */
    public static native byte[] nLayerExport(int layerId);
    public static native int nGetActiveLayer();
    public static native void nSetActiveLayer(int index);
    /**
     * The int results of these opacity, visibility and alpha setters are thrown away by their
     * queueing wrappers.
     */
    public static native int nSetBackgroundLayerOpacity(float opacity);
    public static native int nSetBackgroundLayerVisibility(boolean visible);
    private static native void nSetBrushOpacity(float opacity);
    public static native int nSetLayerAlpha(int index, float alpha);
    public static native int nSetLayerVisibility(int index, boolean visible);
    public static native void nSetGradientColors(float gradientColors[][]);
    public static native int nGetLayerSize();

    private static native void nLockColorPicker(boolean lock);
    private static native void nLockColorChange(boolean lock);

    private static native void nClearLayer(int layerId);

    /**
     * Every wrapper fetches the GL view again on each call. It then posts a Runnable whose
     * captured final arguments are passed to native code on the render thread.
     */
    public static void setLayerCallback() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetLayerCallback();
            }
        });
    }

    /**
     * Later commands, such as setBrushColor or setBrushSize, queue behind this one and run after
     * it.
     */
    public static void setBrushType(final int type) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBrushType(type);
            }
        });
    }

    public static void setEffectTool(final int type) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetEffectTool(type);
            }
        });
    }

    /**
     * Copies the pixels on the caller's thread before queueing. After that the caller may change
     * the Bitmap without affecting what the GL thread receives. For example, a 100x50 ARGB_8888
     * image gives getByteCount() of 20000, so a 20000-byte array is sent with width 100 and height
     * 50.
     */
    public static void setFilterType(final int type, Bitmap img) {
        byte[] bitmap;
        int width = 0;
        int height = 0;
        // copy the pixels now so the GL thread gets a raw byte array
        if(img != null) {
            width = img.getWidth();
            height = img.getHeight();
            // ByteBuffer.allocate gives a heap buffer, so array() below returns the same backing
            // array that the pixels were written into.
            ByteBuffer buffer = ByteBuffer.allocate(img.getByteCount());
            img.copyPixelsToBuffer(buffer);
            bitmap = buffer.array();
        } else bitmap = new byte[0];
        // width and height are assigned more than once, so final copies are needed before the
        // anonymous Runnable can capture them.
        final int ww = width;
        final int hh = height;


        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetFilterType(type, bitmap, ww, hh);
            }
        });
    }

    /**
     * The components are passed on without range checks or conversion. Their scale is whatever the
     * native side expects.
     */
    public static void setBrushColor(final  float r, final  float g, final  float b) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBrushColor(r, g, b);
            }
        });
    }

    public static void setBrushSize(final int size) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBrushSize(size);
            }
        });
    }

    public static void setEffectThreshold(final int size) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetEffectThreshold(size);
            }
        });
    }

    public static void setBrushImage(final String imgLoc) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBrushImage(imgLoc);
            }
        });
    }

    public static void setRandomBrushColor(final boolean randomize) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetRandomBrushColor(randomize);
            }
        });
    }

    /**
     * canUndo and canRedo read state at once, so straight after this call they may still show the
     * state from before the undo.
     */
    public static void undo() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nUndo();
            }
        });
    }

    public static void redo() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nRedo();
            }
        });
    }

    public static void enableRuler(final boolean enable) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nEnableRuler(enable);
            }
        });
    }

    public static void enableShape(final boolean enable) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nEnableShape(enable);
            }
        });
    }

    public static void setShape(final int shape) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetShape(shape);
            }
        });
    }

    public static void enableCutter(final boolean enable) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nEnableCutter(enable);
            }
        });
    }

    public static void setCutter(final int shape) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetCutter(shape);
            }
        });
    }

    public static void enableFrame(final boolean enable, final String frameName) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nEnableFrame(enable, frameName);
            }
        });
    }

    public static void enableParticles(final boolean enable) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nEnableParticles(enable);
            }
        });
    }

    public static void enableColorPicker(final boolean enable) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nEnableColorPicker(enable);
            }
        });
    }

    /**
     * Each gesture step is queued separately, so the zoom, pan and rotate events reach native code
     * in the order they came in. state is passed through unchanged.
     */
    public static void zoom(final float cx, final float cy, final float zoom, final  int state) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nZoom(cx, cy, zoom, state);
            }
        });
    }

    public static void pan(final float sx, final float sy, final float dx, final float dy, final int state) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nPan(sx, sy, dx, dy, state);
            }
        });
    }

    /**
     * This wraps nRotate, which is public, in the queue. Calling nRotate directly would run it on
     * the caller's thread instead.
     */
    public static void rotate(final float rotation, final float sx, final float sy, final  int state) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nRotate(rotation, sx, sy, state);
            }
        });
    }

    /**
     * Not queued: the path is set at once on the caller's thread, even before commands that are
     * already waiting in the GL queue.
     */
    public static void setDocumentPath(final String path) {
        nSetDocumentPath(path);
    }

    /**
     * callback.onImageReady runs on the GL render thread, not the UI thread. mode is handed back
     * unchanged so the caller can tell requests apart.
     */
    public static void export(final ADENotifier callback, final int mode) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                byte[] data = nExport();
                // The bitmap size is read at run time, after every command queued before this
                // export has been applied.
                Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                callback.onImageReady(bmp, mode);
            }
        });
    }

    /**
     * nSaveThumb is public, but this wrapper runs it on the GL thread after any pending drawing
     * commands.
     */
    public static void saveThumb() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSaveThumb();
            }
        });
    }

    public static void setBackground(final String imgLoc) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBackground(imgLoc);
            }
        });
    }

    public static void setOverlayStencil(final String imgLoc) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetOverlayStencil(imgLoc);
            }
        });
    }

    /**
     * Same queueing as setOverlayStencil, but it calls a separate native entry point with the same
     * kind of argument.
     */
    public static void setOverlayStencilExist(final String imgLoc) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetOverlayStencilExist(imgLoc);
            }
        });
    }

    public static void removeBackground() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nRemoveBackground();
            }
        });
    }

    public static void removeOverlayStencil() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nRemoveOverlayStencil();
            }
        });
    }

    /**
     * Reports the current translation with state 0 right away on the caller's thread. After
     * nResetZoom runs on the GL thread, it reports the new translation with state 2.
     * onCanvasZoomPan is therefore called from two different threads.
     */
    public static void resetZoom() {
        final ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onCanvasZoomPan(getCanvasTranslation(), 0);
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nResetZoom();
                activity.onCanvasZoomPan(getCanvasTranslation(), 2);
            }
        });
    }

    /**
     * The ruler and shape disables are queued first. The queue runs in order, so both are turned
     * off before nExit runs.
     */
    public static void exit() {
        ADEView.enableRuler(false);
        ADEView.enableShape(false);
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nExit();
            }
        });
    }

    /**
     * Queued like the other commands, so anything posted before it still runs first, and anything
     * posted after it runs on the cleared canvas.
     */
    public static void clear() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nClear();
            }
        });
    }

    public static void load() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nLoad();
            }
        });
    }

    public static void unloadTextures() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nUnloadTextures();
            }
        });
    }

    /**
     * Direct native reads that return at once and see only commands the GL thread has already run.
     */
    public static boolean canRecoverLast() {
        return nCanRecoverLast();
    }

    public static boolean hasStencil() {
        return nHasStencil();
    }

    public static boolean canUndo() {
        return nCanUndo();
    }

    public static boolean canRedo() {
        return nCanRedo();
    }

    /**
     * resetZoom calls this on both the caller's thread and the GL thread.
     */
    public static float[] getCanvasTranslation() {
        return nGetCanvasTranslation();
    }

    /**
     * Each callback casts the context again and calls the matching ADEActivity method on whatever
     * thread invoked it.
     */
    public static void onCanvasChange(final int state) {
        ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onCanvasChange(state);
    }

    public static void onColorPicked(final float r, final float g, final float b, final float a) {
        ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onColorPicked(r, g, b, a);
    }

    public static void onGlChange(final boolean state) {
        ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onGlChange(state);
    }

    /**
     * state is ignored; onCanvasExit takes no argument.
     */
    public static void onCanvasExit(final int state) {
        ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onCanvasExit();
    }

    /**
     * state is ignored; onLayerCreated takes no argument.
     */
    public static void onLayerCreated(final boolean state) {
        ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onLayerCreated();
    }

    /**
     * state is ignored; onCanvasReady takes no argument.
     */
    public static void onCanvasReady(final int state) {
        ADEActivity activity = (ADEActivity)OFAndroid.getContext();
        activity.onCanvasReady();
    }

    /**
     * Layer commands are queued in order, so an addLayer followed by setActiveLayer reaches native
     * code in that order.
     */
    public static void addLayer() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nAddLayer();
            }
        });
    }

    public static void deleteLayer(final int id) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nDeleteLayer(id);
            }
        });
    }

    public static void mergeLayer(final int id) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nMergeLayer(id);
            }
        });
    }

    /**
     * Read at once. After a queued setActiveLayer this may still return the previous index until
     * the GL thread has run it.
     */
    public static int getActiveLayer() {
        return nGetActiveLayer();
    }

    public static void setActiveLayer(final int index) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetActiveLayer(index);
            }
        });
    }

    /**
     * Read at once, so a layer count read right after a queued addLayer or deleteLayer may not
     * include that change yet.
     */
    public static int getLayerSize() {
        return nGetLayerSize();
    }

    public static void setLayerAlpha(final int index, final float alpha) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetLayerAlpha(index, alpha);
            }
        });
    }

    public static void setLayerVisibility(final int index, final boolean visible) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetLayerVisibility(index, visible);
            }
        });
    }

    /**
     * Passes alpha to nSetBackgroundLayerOpacity and throws away its int result.
     */
    public static void setBackgroundLayerOpacity(final float alpha) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBackgroundLayerOpacity(alpha);
            }
        });
    }

    /**
     * The brush opacity native is private, so this queued wrapper is the only way to reach it.
     */
    public static void setBrushOpacity(final float alpha) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBrushOpacity(alpha);
            }
        });
    }

    public static void setBackgroundLayerVisibility(final boolean visible) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetBackgroundLayerVisibility(visible);
            }
        });
    }

    /**
     * The array reference is captured, not copied. Changes the caller makes to it before the
     * queued call runs will reach native code.
     */
    public static void setGradientColors(final float gradientColors[][]) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                nSetGradientColors(gradientColors);
            }
        });
    }

    /**
     * Works like export but for one layer. The bitmap is always full canvas size, and layerID goes
     * back to the callback so the result can be matched to its layer.
     */
    public static  void refreshLayerThumb(final ADEImageNotifier callback, final int layerID) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() {
                byte[] data = nLayerExport(layerID);
                // Like export, this throws if nLayerExport returns fewer than width*height*4
                // bytes.
                Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                callback.onLayerImageReady(bmp, layerID);
            }
        });
    }

    /**
     * Stopping and starting the ready callback are both queued, so they take effect in the order
     * they were called, relative to other commands.
     */
    public static void stopReadyCallback() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() { nStopReadyCallback(); }
        });
    }

    public static void startReadyCallback() {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() { nStartReadyCallback();}
        });
    }

    /**
     * lock is passed through unchanged to native code on the GL thread.
     */
    public static void lockColorPicker(final  boolean lock) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() { nLockColorPicker(lock); }
        });
    }

    /**
     * @param lock true to lock color change, false to unlock it
     */
    public static void lockColorChange(final boolean lock) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() { nLockColorChange(lock); }
        });
    }

    /**
     * Queued like deleteLayer, but it calls a separate native entry point, nClearLayer, with the
     * layer id.
     */
    public static  void clearLayer(final int layerId) {
        GLSurfaceView glView = OFAndroid.getGLContentView();
        glView.queueEvent(new Runnable() {
            public void run() { nClearLayer(layerId); }
        });
    }
}
