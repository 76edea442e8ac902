package com.dortedex.drawingdesk.ui.doodledesk;

class DoodleDeskActivity$55 implements Runnable {
    final DoodleDeskActivity this$0;

    DoodleDeskActivity$55(DoodleDeskActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * A new artwork is created before the canvas is cleared.
     */
    public void run() {
        this.this$0.createNewArtwork();
        this.this$0.clearCanvas();
    }
}
