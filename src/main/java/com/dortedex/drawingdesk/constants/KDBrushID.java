/*
 * Gives brush types fixed int IDs from -1 to 11 and turns an ID back into a name string.
 */
package com.dortedex.drawingdesk.constants;

public class KDBrushID {
    /**
     * This value has no case in the switch below, so it reaches the default and yields "none", the
     * same result as any unknown ID.
     */
    public final static int none = -1;
    public final static int pencil = 0;
    public final static int fill = 1;
    public final static int waterColor = 2;
    public final static int chalk = 3;
    public final static int pen = 4;
    public final static int marker = 5;
    public final static int glitter = 6;
    public final static int gradient = 7;
    public final static int tile = 8;
    public final static int wowBrush = 9;
    public final static int specialWowBrush = 10;
    public final static int eraser = 11;

    /**
     * Names match the constant identifiers exactly, so an ID of 2 returns "waterColor". Any ID
     * outside 0 to 11, such as 12, gets "none".
     */
    public static String getBrushNameFromBrushID(int brushID) {
        switch (brushID) {
            case pencil:
                return "pencil";

            case fill:
                return "fill";

            case waterColor:
                return "waterColor";

            case chalk:
                return "chalk";

            case pen:
                return "pen";

            case marker:
                return "marker";

            case glitter:
                return "glitter";

            case gradient:
                return "gradient";

            case tile:
                return "tile";

            case wowBrush:
                return "wowBrush";

            case specialWowBrush:
                return "specialWowBrush";

            case eraser:
                return "eraser";

            default:
                return "none";
        }
    }
}
