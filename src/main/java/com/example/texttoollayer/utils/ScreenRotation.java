package com.example.texttoollayer.utils;

/**
 * The type Screen rotation.
 */
public class ScreenRotation {
    /**
     * The constant PORTRAIT.
     */
    public static final int PORTRAIT = 1;
    /**
     * The constant LANDSCAPE.
     */
    public static final int LANDSCAPE = 2;
    /**
     * The constant ROTATE_REVERSE.
     */
    public static final int ROTATE_REVERSE = 3;
    /**
     * The constant ROTATE.
     */
    public static final int ROTATE = 4;
}
