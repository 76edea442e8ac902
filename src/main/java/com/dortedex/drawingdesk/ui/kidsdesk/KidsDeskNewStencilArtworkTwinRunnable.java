package com.dortedex.drawingdesk.ui.kidsdesk;

class KidsDeskActivity$37 implements Runnable {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskActivity$37(KidsDeskActivity this$0) {
    kidsDeskActivity = this$0;
  }

  /**
   * Same steps as the other stencil runnable: new artwork, its path, cleared canvas, overlay, then
   * the fill bucket.
   */
  public void run() {
    kidsDeskActivity.createNewArtwork();
    kidsDeskActivity.createStencilArtworkPath(kidsDeskActivity.newStencilName);
    kidsDeskActivity.clearCanvas();
    kidsDeskActivity.setKDOverlayStencil(kidsDeskActivity.newStencilPath, kidsDeskActivity.newStencilName);
    kidsDeskActivity.selectFillBucketForStencil();
  }
}
