/*
 * Single callback that the payment dialog's JavaScript bridge fires when the page asks to close.
 */
package com.dortedex.drawingdesk.ui.dialogs.xplorepaymentdialog;

public interface WebStateListener {
    void onCloseWindow();
}
