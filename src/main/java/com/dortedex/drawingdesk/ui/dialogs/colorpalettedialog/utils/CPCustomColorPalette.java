package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

/**
 * Shared instance the palette list adapters take when they are made.
 */
public class CPCustomColorPalette {

    private static CPCustomColorPalette instance;

    private CPCustomColorPalette() {
    }

    public static CPCustomColorPalette getInstance() {
        if (instance == null) {
            instance = new CPCustomColorPalette();
        }
        return instance;
    }
}
