/*
 * Holds the desk activity and answers the export dialog's continue callback with an empty body, so
 * a continue click does nothing here.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;

class KidsDeskContinueListener implements NewExportDialog.ContinueListener {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskContinueListener(KidsDeskActivity kidsDeskActivity) {
    this.kidsDeskActivity = kidsDeskActivity;
  }

  public void continueClick() {
  }
}
