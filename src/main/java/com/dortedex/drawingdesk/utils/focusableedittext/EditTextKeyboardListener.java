/*
 * Callback a FocusableEditText fires when Back or the Done action ends its editing.
 */
package com.dortedex.drawingdesk.utils.focusableedittext;

public interface EditTextKeyboardListener {
    void onKeyboardGone();
}
