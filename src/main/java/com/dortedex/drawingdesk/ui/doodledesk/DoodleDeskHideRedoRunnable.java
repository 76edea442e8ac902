/*
 * Runnable bound to a desk activity that reads the tablet flag and redo button when it runs, so
 * both must be set by then; on phones it changes nothing.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.view.View;

class DoodleDeskHideRedoRunnable implements Runnable {
    final DoodleDeskActivity doodleDeskActivity;

    DoodleDeskHideRedoRunnable(DoodleDeskActivity doodleDeskActivity) {
        this.doodleDeskActivity = doodleDeskActivity;
    }

    /**
     * Redo is hidden with GONE only on tablets.
     */
    public void run() {
        if (this.doodleDeskActivity.isTab) {
            this.doodleDeskActivity.btnRedo.setVisibility(View.GONE);
        }
    }
}
