/*
 * Callback that hands the artwork, as a Bitmap, to whatever handles a save click.
 */
package com.dortedex.drawingdesk.ui.dialogs.exportdialog;

import android.graphics.Bitmap;

public interface ArtworkSaveListener {
    void artworkSaveClicked(Bitmap artworkBitmap);
}
