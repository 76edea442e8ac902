/*
 * Lists the five selectable drawing tool kinds.
 */
package com.dortedex.drawingcanvas.brush;

public enum BrushType {
    PEN,
    PENCIL,
    ANGLEDHIGHLIGHTER,
    CHALK,
    ERASER
}
