/*
 * Implements the export dialog's continue callback on behalf of a desk activity; a continue click
 * triggers no action.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;

class DoodleDeskContinueListener implements NewExportDialog.ContinueListener {
    final DoodleDeskActivity doodleDeskActivity;

    DoodleDeskContinueListener(DoodleDeskActivity doodleDeskActivity) {
        this.doodleDeskActivity = doodleDeskActivity;
    }

    public void continueClick() {

    }
}
