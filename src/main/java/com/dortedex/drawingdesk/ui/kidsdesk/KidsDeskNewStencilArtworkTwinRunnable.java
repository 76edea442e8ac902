/*
 * Starts an artwork from the activity's newStencilName and newStencilPath fields, which must be
 * set before run.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

class KidsDeskNewStencilArtworkTwinRunnable implements Runnable {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskNewStencilArtworkTwinRunnable(KidsDeskActivity kidsDeskActivity) {
    this.kidsDeskActivity = kidsDeskActivity;
  }

  public void run() {
    kidsDeskActivity.createNewArtwork();
    // Same steps and order as KidsDeskNewStencilArtworkRunnable: new artwork, stencil path,
    // cleared canvas, overlay, fill bucket.
    kidsDeskActivity.createStencilArtworkPath(kidsDeskActivity.newStencilName);
    kidsDeskActivity.clearCanvas();
    kidsDeskActivity.setKDOverlayStencil(kidsDeskActivity.newStencilPath, kidsDeskActivity.newStencilName);
    kidsDeskActivity.selectFillBucketForStencil();
  }
}
