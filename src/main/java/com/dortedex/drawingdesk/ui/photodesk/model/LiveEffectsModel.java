package com.dortedex.drawingdesk.ui.photodesk.model;

import android.graphics.Bitmap;

/**
 * One live brush in the live effect list: its preview, title and whether it needs a subscription.
 */
public class LiveEffectsModel {
    private Bitmap image;
    private String title;
    private boolean lock;

    public LiveEffectsModel(Bitmap image, String title, boolean lock) {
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
