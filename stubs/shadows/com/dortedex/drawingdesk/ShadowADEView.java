/*
 * Stand-in for the drawing engine's native library (the JNI methods of ADEView, which this build
 * does not have), as a Robolectric shadow: a plain renderer that draws nothing. It keeps what the
 * Java side reads back: the canvas size, the layers with their alpha and visibility, the active
 * layer, undo/redo steps, the stencil and background flags and the brush settings. Exports are
 * canvas-sized RGBA buffers (an opaque white canvas, transparent layers), the canvas translation
 * is the identity {0, 0, 1}, and it makes the callbacks the desks wait for: onCanvasReady while
 * the ready callback runs, onLayerCreated after a layer is added, onCanvasExit after exit. On exit it
 * saves the document as the desks read it back: one canvas-sized PNG per drawing layer in the
 * document's save folder (save/temp-saved-layerN.png) and, when a background is set,
 * save/temp-background.png; setting a document path that holds such files reopens those layers. The
 * queued natives run where ADEView's GL queue runs them (the main looper, see OFAndroid).
 * stroke() plays the part of a finger stroke on the GL surface, which has no stand-in.
 */
package com.dortedex.drawingdesk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import cc.openframeworks.OFAndroid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(value = ADEView.class, isInAndroidSdk = false)
public class ShadowADEView {

    private static int canvasWidth;
    private static int canvasHeight;
    private static float canvasScale;
    private static String documentPath;

    private static final List<Float> layerAlpha = new ArrayList<>();
    private static final List<Boolean> layerVisible = new ArrayList<>();
    private static int activeLayer;
    private static float backgroundOpacity;
    private static boolean backgroundVisible;
    private static boolean hasBackground;
    private static String backgroundImage;
    private static boolean hasStencil;

    private static int undoSteps;
    private static int redoSteps;

    private static boolean readyCallback;
    private static boolean layerCallback;

    private static int brushType;
    private static int effectTool;
    private static int brushSize;
    private static float[] brushColor;
    private static float brushOpacity;
    private static String brushImage;
    private static boolean randomBrushColor;

    static {
        createCanvas(0, 0, 1f);
    }

    /** A new canvas: no document yet, one empty drawing layer, no history, default brush. */
    static void createCanvas(int w, int h, float scale) {
        documentPath = null;
        canvasWidth = w;
        canvasHeight = h;
        canvasScale = scale;
        layerAlpha.clear();
        layerVisible.clear();
        layerAlpha.add(1f);
        layerVisible.add(true);
        activeLayer = 0;
        backgroundOpacity = 1f;
        backgroundVisible = true;
        hasBackground = false;
        backgroundImage = null;
        hasStencil = false;
        undoSteps = 0;
        redoSteps = 0;
        readyCallback = false;
        layerCallback = false;
        brushType = 0;
        effectTool = -1;
        brushSize = 8;
        brushColor = new float[]{0f, 0f, 0f};
        brushOpacity = 1f;
        brushImage = null;
        randomBrushColor = false;
    }

    /**
     * One finished stroke on the active layer, as the engine reports it: touch down (0), a new undo
     * step that drops the redo steps, touch up (2).
     */
    public static void stroke() {
        ADEView.onCanvasChange(0);
        undoSteps++;
        redoSteps = 0;
        ADEView.onCanvasChange(2);
    }

    public static int getBrushType() {
        return brushType;
    }

    public static float[] getBrushColor() {
        return brushColor.clone();
    }

    private static void ready() {
        if (readyCallback)
            ADEView.onCanvasReady(1);
    }

    // Canvas size: before createCanvas, the size the desk chose.

    @Implementation
    public static int getWidth() {
        if (canvasWidth > 0)
            return canvasWidth;
        Context context = OFAndroid.getContext();
        return context instanceof ADEActivity && ((ADEActivity) context).width > 0 ? ((ADEActivity) context).width : 1;
    }

    @Implementation
    public static int getHeight() {
        if (canvasHeight > 0)
            return canvasHeight;
        Context context = OFAndroid.getContext();
        return context instanceof ADEActivity && ((ADEActivity) context).height > 0 ? ((ADEActivity) context).height : 1;
    }

    @Implementation
    public static void nSetDocumentPath(String path) {
        documentPath = path;
        File save = new File(path, "save");
        int saved = 0;
        while (new File(save, "temp-saved-layer" + saved + ".png").exists())
            saved++;
        if (saved > 0) {
            layerAlpha.clear();
            layerVisible.clear();
            for (int i = 0; i < saved; i++) {
                layerAlpha.add(1f);
                layerVisible.add(true);
            }
            activeLayer = 0;
        }
        File background = new File(save, "temp-background.png");
        if (background.exists()) {
            hasBackground = true;
            backgroundImage = background.getPath();
        }
    }

    @Implementation
    protected static void nLoad() {
    }

    // Brush

    @Implementation
    protected static void nSetBrushType(int type) {
        brushType = type;
        effectTool = -1;
    }

    @Implementation
    protected static void nSetEffectTool(int type) {
        effectTool = type;
    }

    @Implementation
    protected static void nSetEffectThreshold(int size) {
    }

    @Implementation
    protected static void nSetFilterType(int type, byte[] bitmap, int width, int height) {
    }

    @Implementation
    protected static void nSetBrushColor(float r, float g, float b) {
        brushColor = new float[]{r, g, b};
    }

    @Implementation
    protected static void nSetBrushSize(int size) {
        brushSize = size;
    }

    @Implementation
    protected static void nSetBrushImage(String imgLoc) {
        brushImage = imgLoc;
    }

    @Implementation
    protected static void nSetRandomBrushColor(boolean randomize) {
        randomBrushColor = randomize;
    }

    @Implementation
    protected static void nSetBrushOpacity(float opacity) {
        brushOpacity = opacity;
    }

    @Implementation
    public static void nSetGradientColors(float[][] gradientColors) {
    }

    @Implementation
    protected static void nLockColorPicker(boolean lock) {
    }

    @Implementation
    protected static void nLockColorChange(boolean lock) {
    }

    // Tools and gestures: nothing to draw, and the view stays at the identity transform.

    @Implementation
    protected static void nEnableRuler(boolean enable) {
    }

    @Implementation
    protected static void nEnableShape(boolean enable) {
    }

    @Implementation
    protected static void nSetShape(int shape) {
    }

    @Implementation
    protected static void nEnableCutter(boolean enable) {
    }

    @Implementation
    protected static void nSetCutter(int shape) {
    }

    @Implementation
    protected static void nEnableFrame(boolean enable, String frameName) {
    }

    @Implementation
    protected static void nEnableParticles(boolean enable) {
    }

    @Implementation
    protected static void nEnableColorPicker(boolean enable) {
    }

    @Implementation
    protected static void nZoom(float cx, float cy, float zoom, int state) {
    }

    @Implementation
    protected static void nPan(float sx, float sy, float dx, float dy, int state) {
    }

    @Implementation
    public static void nRotate(float rotation, float sx, float sy, int state) {
    }

    @Implementation
    protected static void nResetZoom() {
    }

    @Implementation
    protected static float[] nGetCanvasTranslation() {
        return new float[]{0f, 0f, 1f};
    }

    // Undo and redo

    @Implementation
    protected static void nUndo() {
        if (undoSteps > 0) {
            undoSteps--;
            redoSteps++;
        }
    }

    @Implementation
    protected static void nRedo() {
        if (redoSteps > 0) {
            redoSteps--;
            undoSteps++;
        }
    }

    @Implementation
    protected static boolean nCanUndo() {
        return undoSteps > 0;
    }

    @Implementation
    protected static boolean nCanRedo() {
        return redoSteps > 0;
    }

    @Implementation
    protected static boolean nCanRecoverLast() {
        return false;
    }

    /** A cleared canvas has nothing left to undo. */
    @Implementation
    protected static void nClear() {
        undoSteps = 0;
        redoSteps = 0;
    }

    // Background and stencil

    @Implementation
    protected static void nSetBackground(String imgLoc) {
        hasBackground = true;
        backgroundImage = imgLoc;
    }

    @Implementation
    protected static void nRemoveBackground() {
        hasBackground = false;
        backgroundImage = null;
    }

    @Implementation
    protected static void nSetOverlayStencil(String imgLoc) {
        hasStencil = true;
    }

    @Implementation
    protected static void nSetOverlayStencilExist(String imgLoc) {
        hasStencil = true;
    }

    @Implementation
    protected static void nRemoveOverlayStencil() {
        hasStencil = false;
    }

    @Implementation
    protected static boolean nHasStencil() {
        return hasStencil;
    }

    @Implementation
    public static int nSetBackgroundLayerOpacity(float opacity) {
        backgroundOpacity = opacity;
        return 0;
    }

    @Implementation
    public static int nSetBackgroundLayerVisibility(boolean visible) {
        backgroundVisible = visible;
        return 0;
    }

    // Layers

    @Implementation
    protected static void nSetLayerCallback() {
        layerCallback = true;
    }

    @Implementation
    public static void nAddLayer() {
        layerAlpha.add(1f);
        layerVisible.add(true);
        activeLayer = layerAlpha.size() - 1;
        if (layerCallback)
            ADEView.onLayerCreated(true);
        ready();
    }

    /** Merges the layer into the one below it. */
    @Implementation
    public static void nMergeLayer(int id) {
        if (id > 0 && id < layerAlpha.size()) {
            removeLayer(id);
        }
        ready();
    }

    @Implementation
    public static void nDeleteLayer(int id) {
        if (id >= 0 && id < layerAlpha.size() && layerAlpha.size() > 1) {
            removeLayer(id);
        }
        ready();
    }

    private static void removeLayer(int id) {
        layerAlpha.remove(id);
        layerVisible.remove(id);
        if (activeLayer >= id && activeLayer > 0)
            activeLayer--;
    }

    @Implementation
    public static void nSetActiveLayer(int index) {
        if (index >= 0 && index < layerAlpha.size())
            activeLayer = index;
        ready();
    }

    @Implementation
    public static int nGetActiveLayer() {
        return activeLayer;
    }

    @Implementation
    public static int nGetLayerSize() {
        return layerAlpha.size();
    }

    @Implementation
    public static int nSetLayerAlpha(int index, float alpha) {
        if (index >= 0 && index < layerAlpha.size())
            layerAlpha.set(index, alpha);
        return 0;
    }

    @Implementation
    public static int nSetLayerVisibility(int index, boolean visible) {
        if (index >= 0 && index < layerVisible.size())
            layerVisible.set(index, visible);
        return 0;
    }

    @Implementation
    protected static void nClearLayer(int layerId) {
    }

    @Implementation
    protected static int nUnloadTextures() {
        return 0;
    }

    // Exports: RGBA, width * height * 4 bytes.

    @Implementation
    public static byte[] nExport() {
        byte[] data = new byte[getWidth() * getHeight() * 4];
        Arrays.fill(data, (byte) 0xFF);
        return data;
    }

    @Implementation
    public static byte[] nLayerExport(int layerId) {
        return new byte[getWidth() * getHeight() * 4];
    }

    @Implementation
    public static void nSaveThumb() {
    }

    @Implementation
    public static byte[] nSaveThumbKids() {
        return nExport();
    }

    // Live brush (no Java caller)

    @Implementation
    public static void clearLiveBrush() {
    }

    @Implementation
    public static void undoLiveBrush() {
    }

    @Implementation
    public static void enableLiveBrush(int color) {
    }

    // Ready callback and exit

    @Implementation
    protected static void nStartReadyCallback() {
        readyCallback = true;
        ready();
    }

    @Implementation
    protected static void nStopReadyCallback() {
        readyCallback = false;
    }

    @Implementation
    protected static void nExit() {
        if (documentPath != null)
            save(new File(documentPath, "save"));
        ADEView.onCanvasExit(0);
    }

    /** The drawing layers (transparent: nothing is drawn) and the background, scaled to the canvas. */
    private static void save(File save) {
        save.mkdirs();
        for (int i = 0; i < layerAlpha.size(); i++)
            writePng(Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888), new File(save, "temp-saved-layer" + i + ".png"));
        for (int i = layerAlpha.size(); new File(save, "temp-saved-layer" + i + ".png").delete(); i++) ;
        File background = new File(save, "temp-background.png");
        if (hasBackground) {
            Bitmap canvas = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvas.eraseColor(Color.WHITE);
            Bitmap image = backgroundImage == null ? null : BitmapFactory.decodeFile(backgroundImage);
            if (image != null)
                new Canvas(canvas).drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
            writePng(canvas, background);
        } else {
            background.delete();
        }
    }

    private static void writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
