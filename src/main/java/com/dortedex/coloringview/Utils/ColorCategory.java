/*
 * Integer constants for four colour categories, with the distinct values 1 to 4.
 */
package com.dortedex.coloringview.Utils;

public class ColorCategory {
    public static final int CC_COLORGRAM = 3;
    public static final int CC_GRADIENT = 1;
    public static final int CC_MYPALLET = 4;
    public static final int CC_SOLID = 2;
}
