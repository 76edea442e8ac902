package com.dortedex.drawingdesk.ui.kidsdesk;

import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;

/**
 * Continue action for the export dialog; it does nothing on purpose.
 */
class KidsDeskActivity$34 implements NewExportDialog.ContinueListener {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskActivity$34(KidsDeskActivity this$0) {
    kidsDeskActivity = this$0;
  }

  public void continueClick() {
  }
}
