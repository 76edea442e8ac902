package com.dortedex.drawingdesk.ui.photodesk.model;

import android.graphics.Bitmap;

/**
 * One normal (magic brush) effect in the effect list: its thumbnail, title and whether it needs a subscription.
 */
public class NormalEffectModel {
    private Bitmap image;
    private String title;
    private boolean lock;

    public NormalEffectModel(Bitmap image, String title, boolean lock) {
        this.image = image;
        this.title = title;
        this.lock = lock;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLock() {
        return lock;
    }
}
