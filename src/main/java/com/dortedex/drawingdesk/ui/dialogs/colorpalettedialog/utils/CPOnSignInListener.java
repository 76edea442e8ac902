/*
 * Callback taking a palette and its row index for a sign-in tap.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPOnSignInListener {
    void onSignInClick(ColorModel colorModel, int position);
}
