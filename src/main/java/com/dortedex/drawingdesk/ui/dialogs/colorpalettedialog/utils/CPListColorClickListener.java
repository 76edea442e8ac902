/*
 * Callback for a tap on a color at a given list position.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPListColorClickListener
{
    void onColorClick(int pos);
}
