package com.dortedex.coloringview.ColorPicker.Listeners;

import com.dortedex.coloringview.ColorPicker.ColorEnvelope;

public interface ColorEnvelopeListener extends ColorPickerViewListener {

    /**
     * @param fromUser      the pick came from a touch on the picker or its slider
     * @param pickFromCP    the colour was picked on the picker itself, not set from a swatch
     * @param pureColor     the colour under the selector before the brightness slider applies
     * @param onlySelection the second argument of ColorPickerView.selectByHsv for a colour set
     *                      from code, false for a touch
     */
    void onColorSelected(ColorEnvelope envelope, boolean fromUser, boolean pickFromCP, int pureColor, boolean onlySelection);
}
