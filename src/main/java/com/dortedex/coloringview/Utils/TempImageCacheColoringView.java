/*
 * Holds the coloring screen's original, modified and overlay bitmaps in a lazily created,
 * process-wide singleton. Setting a new original first recycles and clears both the previous
 * original and the modified bitmap, so callers must stop drawing them after that call. The overlay
 * is never recycled or cleared by this class.
 */
package com.dortedex.coloringview.Utils;

import android.graphics.Bitmap;

public class TempImageCacheColoringView {

    static TempImageCacheColoringView instance;
    private Bitmap modifiedBitmap = null;
    private Bitmap originalBitmap = null;
    private Bitmap overlayBitmap = null;

    public static TempImageCacheColoringView getInstance() {
        if (instance == null) {
            instance = new TempImageCacheColoringView();
        }
        return instance;
    }

    public Bitmap getModifiedBitmap() {
        return this.modifiedBitmap;
    }

    public void setModifiedBitmap(Bitmap bitmap) {
        this.modifiedBitmap = bitmap;
    }

    public void setBitmapOverlay(Bitmap bitmap){
        this.overlayBitmap = bitmap;
    }

    public Bitmap getBitmapOverlay(){
        return this.overlayBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return this.originalBitmap;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        clearCache();
        this.originalBitmap = bitmap;
    }

    /**
     * recycle() frees the pixel memory at once, so any bitmap released here can no longer be
     * drawn; the overlay is left as it is.
     */
    public void clearCache() {
        if (modifiedBitmap!=null)
            modifiedBitmap.recycle();
        if (originalBitmap!=null)
            originalBitmap.recycle();

        modifiedBitmap = null;
        originalBitmap = null;
    }
}
