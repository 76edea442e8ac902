/*
 * Holds one palette entry: an array of int colors and a flag choosing gradient or solid fill. For
 * solid entries the adapter reads only the first color.
 */
package com.dortedex.coloringview.ColorPalette.Bean;

/**
 * Pojo for color palette
 */
public class ColorBean {
    private int[] colors;
    private boolean isGradient;

    public ColorBean(int[] colors, boolean isGradient) {
        this.colors = colors;
        this.isGradient = isGradient;
    }

    /**
     * Leaves colors null until setColors is called.
     */
    public ColorBean() {
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public boolean isGradient() {
        return isGradient;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
