/*
 * Continue-click callback for the export dialog that holds the sketch desk activity; its click
 * handler has an empty body, so continuing takes no action here.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;

class SketchDeskContinueListener implements NewExportDialog.ContinueListener {

    final SketchDeskActivity sketchDeskActivity;

    SketchDeskContinueListener(SketchDeskActivity sketchDeskActivity) {
        this.sketchDeskActivity = sketchDeskActivity;
    }

    @Override
    public void continueClick() {
    }
}
