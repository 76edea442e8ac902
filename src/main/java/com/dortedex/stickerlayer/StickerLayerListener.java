/*
 * Receives touch, background-tap and flip notices relayed by the sticker layer.
 */
package com.dortedex.stickerlayer;

public interface StickerLayerListener {
    void onLayerTouchDown();
    void onLayerTouchUp();
    void onLayerBackgroundTouchUp();
    void onStickerFlip(boolean isFlipHorizontal);
}
