/*
 * Drawing tool contract: it takes touch down, move and up points, draws to a canvas, clears its
 * path and reports whether anything was drawn.
 */
package com.dortedex.drawingdesk.ui.photodesk.listeners;

import android.graphics.Canvas;

public interface ToolInterface {
    void touchDown(float x, float y);

    void touchMove(float x, float y);

    void touchUp(float x, float y);

    void draw(Canvas cacheCanvas);

    void clearPath();

    boolean hasDraw();
}
