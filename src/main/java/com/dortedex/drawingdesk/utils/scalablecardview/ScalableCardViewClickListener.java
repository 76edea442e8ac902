/*
 * Receives the view that was released at the end of a scalable card touch.
 */
package com.dortedex.drawingdesk.utils.scalablecardview;

import android.view.View;

public interface ScalableCardViewClickListener {
     void onScalableCardTouchUp(View view);
}
