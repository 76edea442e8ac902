/*
 * Runnable that, when run, reads the activity's isTab flag and btnRedo field; it changes view
 * visibility, so it must run on the UI thread.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.view.View;

/**
 * Hides the redo button on tablets.
 */
class SketchDeskHideRedoRunnable implements Runnable {

    final SketchDeskActivity sketchDeskActivity;

    SketchDeskHideRedoRunnable(SketchDeskActivity sketchDeskActivity) {
        this.sketchDeskActivity = sketchDeskActivity;
    }

    @Override
    public void run() {
        if (sketchDeskActivity.isTab) {
            // GONE also removes the button from layout, so neighbouring views take its space.
            sketchDeskActivity.btnRedo.setVisibility(View.GONE);
        }
    }
}
