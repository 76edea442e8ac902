package com.dortedex.coloringview.ColorPalette.Listeners;

/**
 * Interface for Touch Down Listener
 */
public interface TouchDownListener {
    /**
     * Sent when the palette is touched down.
     */
    void onPaletteTouched();
}
