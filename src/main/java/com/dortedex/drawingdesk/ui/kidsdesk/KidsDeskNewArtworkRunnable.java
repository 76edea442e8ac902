package com.dortedex.drawingdesk.ui.kidsdesk;

class KidsDeskActivity$35 implements Runnable {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskActivity$35(KidsDeskActivity this$0) {
    kidsDeskActivity = this$0;
  }

  /**
   * Starts a blank artwork and clears all stencil names so no stencil is carried over.
   */
  public void run() {
    kidsDeskActivity.createNewArtwork();
    kidsDeskActivity.clearCanvas();
    kidsDeskActivity.newStencilPath = "";
    kidsDeskActivity.newStencilName = "";
    kidsDeskActivity.previousStencilName = "";
  }
}
