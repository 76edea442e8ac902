package com.dortedex.drawingdesk.resourcemanager.listener;

import android.graphics.Bitmap;

/**
 * Result of ResManager.getThumbnail: the decoded image and its file name.
 */
public interface GetImageListener {
    void onContentSuccess(Bitmap bitmap, String fileName);

    void onContentFailure(Exception e);
}
