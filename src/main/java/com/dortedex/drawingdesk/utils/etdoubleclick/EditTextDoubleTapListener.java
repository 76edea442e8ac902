/*
 * Declares one no-argument callback, onDoubleTap, for double-tap events.
 */
package com.dortedex.drawingdesk.utils.etdoubleclick;

public interface EditTextDoubleTapListener
{
    public abstract void onDoubleTap();
}
