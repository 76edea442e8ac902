/*
 * Contract for reporting a ready photo, with or without a bitmap, or a failure message.
 */
package com.example.importviewlib;

import android.graphics.Bitmap;

public interface PhotoPickerCallback {
    void onPhotoReady(Bitmap bitmap);
    void onPhotoReady();
    void onPhotoFailed(String error);
}
