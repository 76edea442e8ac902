package com.dortedex.coloringview.ColorPicker;

/**
 * Enum to Select the Mode of the Select Color
 */
public enum ActionMode {
    /**
     * Modes for selecting a color.
     */
    ALWAYS, LAST,
}
