/*
 * Callback that switches the undo and redo controls on or off.
 */
package com.dortedex.coloringview.Utils;

public interface UndoRedoListener {
    void enableUndo(boolean enable);
    void enableRedo(boolean enable);
}
