package com.dortedex.drawingdesk.ui.doodledesk;

import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;

class DoodleDeskActivity$54 implements NewExportDialog.ContinueListener {
    final DoodleDeskActivity this$0;

    DoodleDeskActivity$54(DoodleDeskActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Continue in the export dialog deliberately triggers nothing here.
     */
    public void continueClick() {

    }
}
