/*
 * Reports a sync tap on an unsynced palette, along with its row index.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPListSyncClickListener {
    void onSyncClick(ColorModel colorModel, int position);
}
