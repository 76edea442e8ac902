/*
 * Callback interface that reports a dialog was dismissed, passing no result.
 */
package com.dortedex.drawingdesk.ui.dialogs;

public interface DialogDismissListener {
    void onDialogDismissed();
}
