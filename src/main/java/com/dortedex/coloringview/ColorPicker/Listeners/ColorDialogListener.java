package com.dortedex.coloringview.ColorPicker.Listeners;

import com.dortedex.coloringview.ColorPicker.ColorEnvelope;

/**
 * Buttons of the ColorPickerDialog: OK with the picked colour, close, and delete of the edited
 * palette slot.
 */
public interface ColorDialogListener {

    void onColorSelected(ColorEnvelope colorEnvelope, boolean isMultiColor, boolean fromPalette, int position);

    void onDialogClose();

    void onColorDeleted();
}
