/*
 * Int codes for screen orientation modes; they don't follow declaration order, and portrait is 1.
 */
package com.dortedex.drawingdesk.constants;

public class ScreenRotation {
    public static final int LANDSCAPE = 2;
    public static final int PORTRAIT  = 1;
    public static final int ROTATE = 4;
    public static final int ROTATE_REVERSE = 3;
}
