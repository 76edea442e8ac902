package com.dortedex.coloringview.ColorPicker.Listeners;

/**
 * Common type of the listeners a ColorPickerView reports picks to.
 */
public interface ColorPickerViewListener {
}
