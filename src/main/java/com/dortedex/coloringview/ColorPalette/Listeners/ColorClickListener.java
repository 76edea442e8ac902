/*
 * Palette callbacks: a locked color tap given as a string, a color selection, and reports of the
 * recycler position.
 */
package com.dortedex.coloringview.ColorPalette.Listeners;

/**
 * Interface for ColorPalette Click Listeners
 */
public interface ColorClickListener {


    void onLockedColorClicked(String color);

    void onColorClick(int[] colors, int currentPosition, boolean isSelected, boolean isGradient);

    void currentRecyclerPosition(int currentPosition);
}
