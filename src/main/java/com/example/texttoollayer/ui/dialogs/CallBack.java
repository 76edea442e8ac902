/*
 * Two-method callback for asking to show or hide the soft keyboard.
 */
package com.example.texttoollayer.ui.dialogs;

public interface CallBack {
    void showKeypad();
    void hideKeypad();
}
