package com.dortedex.drawingdesk.managers.sharemanager;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes images to be shared into the files folder, which the FileProvider serves (files-path); the
 * desks empty the cache folder whenever they pause, so a shared file cannot live there.
 */
public class FileUtils {
    private static final String SHARE_FOLDER = "share";
    private static final String SHARE_FILE_NAME = "DrawingDesk_share.png";

    /**
     * Saves the bitmap as PNG, replacing the previous shared image, and returns the file's path.
     */
    public static String getImageFileName(Bitmap bitmap, Activity activity) {
        File folder = new File(activity.getFilesDir(), SHARE_FOLDER);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, SHARE_FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
