/*
 * Callback interface whose single no-argument method signals a smooth scroll.
 */
package com.dortedex.coloringview.Utils;

public interface CanvasTouchListener {
    public void onSmoothScroll();
}
