/*
 * Callback reporting a new scale and translation, and separately the start of a touch.
 */
package com.dortedex.drawingdesk.ui.photodesk.listeners;

public interface ScaleChangeListner {
    void onScaleChanged(float scaleX, float scaleY, float matrixScale, float translateX, float translateY);

    void onTouchDown();
}
