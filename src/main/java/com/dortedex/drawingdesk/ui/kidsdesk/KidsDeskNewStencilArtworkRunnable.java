package com.dortedex.drawingdesk.ui.kidsdesk;

class KidsDeskActivity$36 implements Runnable {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskActivity$36(KidsDeskActivity this$0) {
    kidsDeskActivity = this$0;
  }

  /**
   * Order matters: the artwork path is created before the canvas is cleared and the stencil
   * overlay applied, then fill is chosen.
   */
  public void run() {
    kidsDeskActivity.createNewArtwork();
    kidsDeskActivity.createStencilArtworkPath(kidsDeskActivity.newStencilName);
    kidsDeskActivity.clearCanvas();
    kidsDeskActivity.setKDOverlayStencil(kidsDeskActivity.newStencilPath, kidsDeskActivity.newStencilName);
    kidsDeskActivity.selectFillBucketForStencil();
  }
}
