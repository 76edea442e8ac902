package com.dortedex.coloringview;

/**
 * Called when an orientation switch has closed the showing dialog, with whether the screen is now
 * landscape, so the host can reopen it.
 */
public interface DialogReopenListener {
    void onDialogReopen(boolean isLandscape);
}
