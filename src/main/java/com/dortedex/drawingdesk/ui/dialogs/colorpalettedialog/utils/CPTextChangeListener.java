/*
 * Title callbacks; the adapter calls only onColorTitleChange, after each edit.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

public interface CPTextChangeListener {
    void onColorTitleChange(ColorModel colorModel);
    void onColorTitleClicked(int position);
}
