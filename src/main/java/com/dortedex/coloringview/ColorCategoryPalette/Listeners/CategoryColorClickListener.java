/*
 * Callback that receives the adapter position of a tapped category color tile.
 */
package com.dortedex.coloringview.ColorCategoryPalette.Listeners;

public interface CategoryColorClickListener {
    void onCategoryColorClick(int position);
}
