/*
 * Assigns distinct int codes, 0 through 10, to export callback modes. Because they are plain ints
 * and not an enum, any int is accepted where a mode is expected, so callers must pass one of these
 * values.
 */
package com.dortedex.drawingdesk.constants;

public class ExportCallbackMode {
    public static final int EXPORT = 0;
    public static final int STENCIL_BG_SAVE_AND_LOAD_NEW = 1;
    public static final int SAVE_STENCIL = 2;
    public static final int SAVE_AND_LOAD_NEW_STENCIL = 3;
    public static final int LOAD_NEW_STENCIL = 4;
    public static final int SAVE_THUMB = 5;
    public static final int SAVE_THUMB_AND_CLEAR = 6;
    public static final int SAVE_TO_GALLERY = 7;
    public static final int SAVE_PREVIOUS_STENCIL_AND_THUMB = 8;
    public static final int PRINT_IMAGE = 9;
    public static final int SAVE_N_SYNC = 10;
}
