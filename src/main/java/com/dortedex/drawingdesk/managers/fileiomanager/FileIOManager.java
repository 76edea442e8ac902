package com.dortedex.drawingdesk.managers.fileiomanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileIOManager {

    /**
     * Format pattern for the file name; getUniquePath switches the extension to match the export
     * format.
     */
    private String FILENAME = "Drawing_%d.png";
    private Bitmap lastBitmap = null;

    Context context;

    public FileIOManager(Context context) {
        this.context = context;
    }

    /**
     * Saves the drawing into the gallery folder.
     *
     * @param drawnBitmap Drawing will be saved
     */
    public void saveDrawingIntoGallery(Bitmap drawnBitmap) {
        this.lastBitmap = drawnBitmap;
        saveBitmap(drawnBitmap);
    }

    /**
     * The stream is opened before the null check, so a null bitmap still creates an empty file;
     * the stream is closed when this method returns. Returns false when the file could not be
     * opened or written.
     */
    private boolean saveBitmap(File file, Bitmap bitmap) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            if (bitmap == null) {
                return true;
            }
            // Export format 10 is PNG, 11 is JPEG
            if (SharedPref.getInstance(context).getExportFormat() == 10)
                bitmap.compress(Bitmap.CompressFormat.PNG, 25, fileOutputStream);
            else if (SharedPref.getInstance(context).getExportFormat() == 11)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 25, fileOutputStream);
            System.out.println("FILE_IO     Bitmap saved!   " + file.getAbsolutePath());
            return true;
        } catch (IOException e) {
            System.out.println("FILE_IO     Bitmap not saved!" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns the saved file, or null when it could not be written; only a saved file is handed
     * to the media scanner.
     */
    File saveBitmap(Bitmap bitmap) {
        File storePath = getUniquePath(getSDDir());
        if (!saveBitmap(storePath, bitmap))
            return null;
        notifyMediaScanner(storePath);
        return storePath;
    }

    private void notifyMediaScanner(File fileToBeSaved) {
        Uri fileUri = Uri.fromFile(fileToBeSaved);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

    }

    private File getSDDir() {
        // Saves go to a DrawingDesk folder at the root of external storage; it is created on first
        // use.
        File fileDir = new File((Environment.getExternalStorageDirectory()), "DrawingDesk");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        return fileDir;
    }

    public File getUniquePath(File dir) {
        if (SharedPref.getInstance(context).getExportFormat() == 10)
            FILENAME = "Drawing_%d.png";
        else if (SharedPref.getInstance(context).getExportFormat() == 11)
            FILENAME = "Drawing_%d.jpg";
        int cnt = 1;
        // Tries Drawing_1, Drawing_2 and so on until a name is free; if 1 to 3 exist the result is
        // Drawing_4. The check and the later write are not atomic.
        for (; new File(dir, String.format(FILENAME, cnt)).exists(); ++cnt) {
        }
        return new File(dir, String.format(FILENAME, cnt));
    }
}
