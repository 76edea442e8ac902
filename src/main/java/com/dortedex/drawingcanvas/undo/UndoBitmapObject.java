/*
 * Pairs a snapshot bitmap with the index that names its file, index.png, in UndoManager.
 */
package com.dortedex.drawingcanvas.undo;

import android.graphics.Bitmap;

public class UndoBitmapObject {

    public Bitmap undoBitmap;
    public int bitmapIndex;

    public UndoBitmapObject(Bitmap undoBitmap, int bitmapIndex) {
        this.undoBitmap = undoBitmap;
        this.bitmapIndex = bitmapIndex;
    }
}
