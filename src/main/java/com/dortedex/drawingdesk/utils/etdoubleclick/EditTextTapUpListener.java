/*
 * Callback SingleClickEditText fires on each single tap-up, after unlocking editing.
 */
package com.dortedex.drawingdesk.utils.etdoubleclick;

public interface EditTextTapUpListener
{
    public abstract void onSingleTap();
}
