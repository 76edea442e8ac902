/*
 * Callback for a tap and a long press on a color at a given position.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPColorClickListener
{
    void onColorClick(int pos);
    void onColorLongClick(int pos);

}
