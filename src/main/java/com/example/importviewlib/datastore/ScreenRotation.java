/*
 * Integer codes for screen orientation; SignOutDialog compares against PORTRAIT and LANDSCAPE.
 */
package com.example.importviewlib.datastore;

public class ScreenRotation {
    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;
    public static final int ROTATE_REVERSE = 3;
    public static final int ROTATE = 4;
}
