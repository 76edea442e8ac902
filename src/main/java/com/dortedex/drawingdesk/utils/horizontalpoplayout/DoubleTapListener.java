/*
 * Callback receiving the HorizontalPopFrameLayout that was double-tapped.
 */
package com.dortedex.drawingdesk.utils.horizontalpoplayout;

import android.view.View;

public interface DoubleTapListener {
    void onDoubleTap(View popLayout);
}
