/*
 * Position-based callbacks the sticker layer raises for delete, edit and refresh.
 */
package com.dortedex.stickerlayer;

public interface StickerOperationListener {
    void onDeleteClick(int position);
    void onTouch(int position);
    void onRefresh();
    void onEdit(int position);

}
