/*
 * Adds no behaviour to the library slider; both constructors pass their arguments straight to it,
 * so layouts can use it under this package.
 */
package com.dortedex.coloringview.ColorPicker.Sliders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Brightness slider attached to a ColorPickerView.
 */
public class BrightnessSlideBar extends com.skydoves.colorpickerview.sliders.BrightnessSlideBar {

    public BrightnessSlideBar(Context context) {
        super(context);
    }

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
