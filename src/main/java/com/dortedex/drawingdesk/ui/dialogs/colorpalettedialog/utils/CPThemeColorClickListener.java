/*
 * Lets a palette grid report taps and long presses with the cell position and palette.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPThemeColorClickListener {
    void onColorClick(int position, ColorModel colorModel);
    void onColorLongClick(int position, ColorModel colorModel);
}
