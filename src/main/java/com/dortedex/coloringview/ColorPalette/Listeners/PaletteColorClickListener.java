/*
 * Callbacks for a tap and a long tap on a palette color. Each passes the full ColorBean list, the
 * recycler and color positions, the selection and gradient flags, and isBackgroundImage.
 */
package com.dortedex.coloringview.ColorPalette.Listeners;

import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;

import java.util.List;

/**
 * Interface for Palette Click Listener
 */
public interface PaletteColorClickListener {
    void onPaletteColorClick(boolean isBackgroundImage, List<ColorBean> colors,
                             int recyclerPosition, int colorPosition, boolean isSelected,
                             boolean isGradient);

    void onPaletteColorLongClick(boolean isBackgroundImage, List<ColorBean> colors,
                                 int recyclerPosition, int colorPosition, boolean isSelected,
                                 boolean isGradient);
}
