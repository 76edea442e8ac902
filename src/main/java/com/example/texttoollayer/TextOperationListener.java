/*
 * Callbacks reporting a text's deletion, edit selection or double tap, plus refresh requests.
 */
package com.example.texttoollayer;

public interface TextOperationListener {
    void onDeleteClick(int position);
    void onEdit(int pos);
    void onTouch(int pos);
    void onRefresh();

}
