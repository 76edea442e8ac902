/*
 * Defines integer IDs for drawing tools, including brushes, eraser, fill tools, ruler and stamp,
 * with -1 meaning no tool.
 */
package com.dortedex.drawingdesk.constants;

public class BrushID {
    /**
     * Values are not in declaration order; 0 through 16 are each used exactly once, so a new tool
     * needs a number not already taken.
     */
    public static final int penBrush          =  0 ;
    public static final int eraser            = 10 ;
    public static final int neonBrush         =  3 ;
    public static final int chalkBrush        =  2 ;
    public static final int pencilBrush       =  4 ;
    public static final int smudgeBrush       = 12 ;
    public static final int sprayBrush        =  5 ;
    public static final int inkPenBrush       =  8 ;
    public static final int watercolorBrush   =  6 ;
    public static final int progressiveBrush  =  7 ;
    public static final int highlighterBrush  =  1 ;
    /**
     * The only negative value, outside the 0 to 16 range the tools use.
     */
    public static final int none              = -1 ;
    public static final int fillBrush         =  9 ;
    public static final int fillBucket        = 11;
    public static final int angledHighlighterBrush = 13;
    public static final int brushStamp       =15;
    public static final int ruler             =14;
    public static final int brush3D          =16;
}
