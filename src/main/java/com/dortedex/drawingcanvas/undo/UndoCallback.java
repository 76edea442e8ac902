/*
 * Declares five notification methods; UndoManager in this package calls UndoManagerCallback
 * instead.
 */
package com.dortedex.drawingcanvas.undo;

public interface UndoCallback {
    public void onUndoSuccess();
    public void onRedoSuccess();
    public void canUndo(boolean value);
    public void canRedo(boolean value);
    public void onActionUpListner();
}
