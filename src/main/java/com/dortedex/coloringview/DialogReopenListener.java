package com.dortedex.coloringview;

/**
 * Called with whether the dialog is being reopened rather than opened fresh.
 */
public interface DialogReopenListener {
    void onDialogReopen(boolean isReopen);
}
