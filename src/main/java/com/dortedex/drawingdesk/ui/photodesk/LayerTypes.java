/*
 * Integer codes for three layer kinds: sticker 0, text 1, drawing 2.
 */
package com.dortedex.drawingdesk.ui.photodesk;

public class LayerTypes {
    public static final int STICKER_LAYER = 0;
    public static final int TEXT_LAYER = 1;
    public static final int DRAWING_LAYER = 2;
}
