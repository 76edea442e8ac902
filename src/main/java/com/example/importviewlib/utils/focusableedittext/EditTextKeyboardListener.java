/*
 * Callback that FocusableEditText fires on Back release or Done.
 */
package com.example.importviewlib.utils.focusableedittext;

public interface EditTextKeyboardListener {
    public void onKeyboardGone();
}
