/*
 * Dismissal callback that carries a flag telling whether an image was saved.
 */
package com.dortedex.drawingdesk.ui.dialogs;

public interface ExportDialogDismissListener {
    void onDialogDismissed(boolean isImagSaved);
}
