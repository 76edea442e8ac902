/*
 * Receives the exported image of one engine layer, used for the layer thumbnails.
 */
package com.dortedex.drawingdesk;

import android.graphics.Bitmap;

/**
 * Callback of ADEView.refreshLayerThumb. It runs on the GL thread with a canvas-sized bitmap of
 * the layer and the engine layer index the caller asked for.
 */
public interface ADEImageNotifier {
    public void onLayerImageReady(Bitmap bitmap, int engineLayerIdx);
}
