/*
 * Starts a blank artwork on the desk activity: it creates the artwork, clears the canvas, then
 * empties the new and previous stencil name and path fields so that no stencil carries over.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

class KidsDeskNewArtworkRunnable implements Runnable {
  final KidsDeskActivity kidsDeskActivity;

  KidsDeskNewArtworkRunnable(KidsDeskActivity kidsDeskActivity) {
    this.kidsDeskActivity = kidsDeskActivity;
  }

  public void run() {
    kidsDeskActivity.createNewArtwork();
    kidsDeskActivity.clearCanvas();
    kidsDeskActivity.newStencilPath = "";
    kidsDeskActivity.newStencilName = "";
    kidsDeskActivity.previousStencilName = "";
  }
}
