/*
 * Wraps the library's preference manager in one shared instance and exposes only saving a picker's
 * state.
 */
package com.dortedex.coloringview.ColorPicker.Preference;

import android.content.Context;

import com.dortedex.coloringview.ColorPicker.ColorPickerView;

/**
 * Keeps a picker's colour, selector and slider positions under its preference name.
 */
public class ColorPickerPreferenceManager {

    private static ColorPickerPreferenceManager instance;
    private final com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager manager;

    private ColorPickerPreferenceManager(Context context) {
        manager = com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager.getInstance(context);
    }

    /**
     * The first call builds the shared instance from its context; later calls return it and do not
     * use their context.
     */
    public static ColorPickerPreferenceManager getInstance(Context context) {
        if (instance == null)
            instance = new ColorPickerPreferenceManager(context);
        return instance;
    }

    public void saveColorPickerData(ColorPickerView colorPickerView) {
        manager.saveColorPickerData(colorPickerView);
    }
}
