package com.dortedex.coloringview.ColorPicker;

/**
 * A picked colour with its hex code and ARGB channels, as the picker listeners receive it.
 */
public class ColorEnvelope extends com.skydoves.colorpickerview.ColorEnvelope {

    public ColorEnvelope(int color) {
        super(color);
    }

    /**
     * "#AARRGGBB", as Color.parseColor reads it (the library's code has no '#').
     */
    @Override
    public String getHexCode() {
        return "#" + super.getHexCode();
    }
}
