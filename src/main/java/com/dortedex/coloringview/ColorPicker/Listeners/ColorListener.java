/*
 * Receives a picked colour as an int, plus whether a touch picked it.
 */
package com.dortedex.coloringview.ColorPicker.Listeners;

public interface ColorListener extends ColorPickerViewListener {

    void onColorSelected(int color, boolean fromUser);
}
