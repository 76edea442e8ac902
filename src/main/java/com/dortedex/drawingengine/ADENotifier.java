/*
 * Receives the exported canvas bitmap along with the caller's extra value.
 */
package com.dortedex.drawingengine;

import android.graphics.Bitmap;

public interface ADENotifier {
    public void onImageReady(Bitmap bitmap, int extra);
}
