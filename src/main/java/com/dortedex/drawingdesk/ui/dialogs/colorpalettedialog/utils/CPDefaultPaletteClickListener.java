/*
 * Callback that receives the ColorModel of a chosen default palette.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPDefaultPaletteClickListener
{
    void onPaletteClick( ColorModel defaultPalette);
}
