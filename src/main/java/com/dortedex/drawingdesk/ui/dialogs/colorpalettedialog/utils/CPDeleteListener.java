/*
 * Callback that is told which ColorModel palette was deleted.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPDeleteListener
{
    void onPaletteDeleted( ColorModel palette);
}
