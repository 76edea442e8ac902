/*
 * Receives UndoManager results: the decoded bitmap for each undo or redo, and changes in push,
 * undo and redo availability.
 */
package com.dortedex.drawingcanvas.undo;

import android.graphics.Bitmap;

public interface UndoManagerCallback {
    public void onUndoSuccess(Bitmap bitmap);
    public void onRedoSuccess(Bitmap bitmap);
    public void shoulPushUndo(boolean value);
    public void canUndo(boolean value);
    public void canRedo(boolean value);
}
