/*
 * Receives the exported canvas bitmap along with the caller's extra value.
 */
package com.dortedex.drawingdesk;

import android.graphics.Bitmap;

/**
 * Callback of ADEView.export. It runs on the GL thread with the canvas-sized bitmap and the mode
 * the caller passed (an ExportCallbackMode code).
 */
public interface ADENotifier {
    public void onImageReady(Bitmap bitmap, int extra);
}
