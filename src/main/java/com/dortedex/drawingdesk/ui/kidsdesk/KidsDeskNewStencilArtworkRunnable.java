/*
 * Starts an artwork from the stencil named in the activity's newStencilName and newStencilPath
 * fields, which must be set before run.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

class KidsDeskNewStencilArtworkRunnable implements Runnable {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskNewStencilArtworkRunnable(KidsDeskActivity kidsDeskActivity) {
    this.kidsDeskActivity = kidsDeskActivity;
  }

  public void run() {
    kidsDeskActivity.createNewArtwork();
    // The steps run in order: new artwork, a path built from the stencil name, a cleared canvas,
    // the stencil overlay, then the fill bucket.
    kidsDeskActivity.createStencilArtworkPath(kidsDeskActivity.newStencilName);
    kidsDeskActivity.clearCanvas();
    kidsDeskActivity.setKDOverlayStencil(kidsDeskActivity.newStencilPath, kidsDeskActivity.newStencilName);
    kidsDeskActivity.selectFillBucketForStencil();
  }
}
