package com.dortedex.drawingdesk.ui.doodledesk;

class DoodleDeskHideRedoRunnable implements Runnable {
    final DoodleDeskActivity doodleDeskActivity;

    DoodleDeskHideRedoRunnable(DoodleDeskActivity doodleDeskActivity) {
        this.doodleDeskActivity = doodleDeskActivity;
    }

    /**
     * Redo is hidden with GONE (8) only on tablets.
     */
    public void run() {
        if (this.doodleDeskActivity.isTab) {
            this.doodleDeskActivity.btnRedo.setVisibility(8);
        }
    }
}
