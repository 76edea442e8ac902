/*
 * Callback pair that reports either a loaded photo bitmap or a failure message.
 */
package com.dortedex.drawingdesk.ui.photodesk.photoPicker;

import android.graphics.Bitmap;

public interface PhotoPickerCallback {
    void onPhotoReady(Bitmap bitmap);
    void onPhotoFailed(String e);
}
