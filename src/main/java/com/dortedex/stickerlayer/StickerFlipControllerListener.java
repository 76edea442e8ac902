/*
 * Told of each controller event before the layer applies it.
 */
package com.dortedex.stickerlayer;

import com.dortedex.stickerlayer.model.FlipModel;

public interface StickerFlipControllerListener {
    void onStickerFlip(int eventId, boolean isFlipHorizontal, FlipModel flipModel);

}
