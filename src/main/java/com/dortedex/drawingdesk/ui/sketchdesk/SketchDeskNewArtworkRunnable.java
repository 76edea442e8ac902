/*
 * Runnable that first creates a new artwork on the activity, then clears its canvas, in that
 * order.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

class SketchDeskNewArtworkRunnable implements Runnable {

    final SketchDeskActivity sketchDeskActivity;

    SketchDeskNewArtworkRunnable(SketchDeskActivity sketchDeskActivity) {
        this.sketchDeskActivity = sketchDeskActivity;
    }

    @Override
    public void run() {
        sketchDeskActivity.createNewArtwork();
        sketchDeskActivity.clearCanvas();
    }
}
