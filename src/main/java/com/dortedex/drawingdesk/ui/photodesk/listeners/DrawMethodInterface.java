/*
 * Callback contract for drawing onto a given canvas with a given paint.
 */
package com.dortedex.drawingdesk.ui.photodesk.listeners;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DrawMethodInterface {
    void draw(Canvas mCanvas, Paint paint);
}
