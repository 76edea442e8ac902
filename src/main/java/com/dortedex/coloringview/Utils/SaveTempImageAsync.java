/*
 * Writes a bitmap as a PNG into the app's private internal storage on a background thread. It then
 * reports the final file name, or null on failure, to an optional listener on the main thread.
 * doInBackground returns the string SUCCESS or FAILED, which onPostExecute uses to choose what to
 * pass to the listener.
 */
package com.dortedex.coloringview.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;

public class SaveTempImageAsync extends AsyncTask {
    private String name;
    private SaveImageAsyn.OnSaveFinishListener onSaveFinishListener;

    public SaveTempImageAsync() {
    }

    /**
     * Callers must pass, in this order, the Bitmap, the base file name, the Activity, an int
     * quality and a boolean hasChanges. A wrong type or too few entries throws before anything is
     * written.
     */
    protected Object doInBackground(Object[] params) {
        Bitmap bmp = (Bitmap) params[0];
        this.name = (String) params[1];
        Activity context = (Activity) params[2];
        int quality = (int) params[3];
        boolean hasChanges = (boolean) params[4];
        // An unedited image is saved under a separate name, so "page7" becomes "page7original",
        // and the listener receives that suffixed name.
        if (!hasChanges)
            name += "original";

        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file with the same name.
            fileOutputStream = context.openFileOutput(this.name, Context.MODE_PRIVATE);
            // For PNG, compress ignores the quality value because the format is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
            fileOutputStream.close();
            Log.e("saveToInternalStorage()", this.name + "======saved======");
            return "SUCCESS";
        } catch (Exception e) {
            // The stream may already be open when compress or close fails, so it is closed here
            // and any second failure is swallowed.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            Log.e("saveToInternalStorage()", e.getMessage());

            return "FAILED";
        }
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Calling equals on the literal also treats a null result as a failure.
        if ("SUCCESS".equals(result)) {
            if (onSaveFinishListener != null)
                onSaveFinishListener.onSaveFinish(this.name);
        } else {
            if (onSaveFinishListener != null)
                onSaveFinishListener.onSaveFinish(null);
        }
    }

    public SaveImageAsyn.OnSaveFinishListener getOnSaveFinishListener() {
        return this.onSaveFinishListener;
    }

    public void setOnSaveSuccessListener(SaveImageAsyn.OnSaveFinishListener onSaveSuccessListener) {
        this.onSaveFinishListener = onSaveSuccessListener;
    }

    public interface OnSaveFinishListener {
        void onSaveFinish(String name);
    }
}
