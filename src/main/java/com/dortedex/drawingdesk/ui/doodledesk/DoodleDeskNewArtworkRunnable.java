/*
 * Runnable that starts a new artwork on a desk activity and then clears its canvas, in that order.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

class DoodleDeskNewArtworkRunnable implements Runnable {
    final DoodleDeskActivity doodleDeskActivity;

    DoodleDeskNewArtworkRunnable(DoodleDeskActivity doodleDeskActivity) {
        this.doodleDeskActivity = doodleDeskActivity;
    }

    public void run() {
        this.doodleDeskActivity.createNewArtwork();
        this.doodleDeskActivity.clearCanvas();
    }
}
