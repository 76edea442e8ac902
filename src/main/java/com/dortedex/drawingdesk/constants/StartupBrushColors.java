/*
 * Holds the starting color for each brush tool as a packed ARGB int. Color.parseColor parses each
 * "#RRGGBB" string once, when the class loads, so every value is fully opaque.
 */
package com.dortedex.drawingdesk.constants;

import android.graphics.Color;

public class StartupBrushColors {
    public static final int colorPenBrush = Color.parseColor("#87BD47");
    public static final int colorHighlighterBrush = Color.parseColor("#FFB300");
    public static final int colorAngledHighlighterBrush = Color.parseColor("#FDD835");
    public static final int colorChalkBrush = Color.parseColor("#00ACC1");
    /**
     * Has the same value as colorChalkBrush, so the two tools start out with the same color.
     */
    public static final int colorNeonBrush = Color.parseColor("#00ACC1");
    public static final int colorPencilBrush = Color.parseColor("#8E24AA");
    public static final int colorSmudgeBrush = Color.parseColor("#6D4C41");
    public static final int colorSprayBrush = Color.parseColor("#C0CA33");
    public static final int colorWatercolorBrush = Color.parseColor("#F4511E");
    public static final int colorProgressiveBrush = Color.parseColor("#58D9A8");
    public static final int colorInkPenBrush = Color.parseColor("#5E35B1");
    /**
     * Has the same value as colorPenBrush.
     */
    public static final int colorEraser = Color.parseColor("#87BD47");
    public static final int colorFillBrush = Color.parseColor("#1E88E5");
    public static final int colorFillBucket = Color.parseColor("#60D81B");

}
