package com.example.importviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.phoneGalleryNew.MainGalleryActivity;
import com.example.importviewlib.utils.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Entry point of the photo import library, one per process. A desk sets its PhotoPickerCallback
 * and calls openPicker; the picker screen puts the chosen photo into PhotoPickerDB and calls
 * setUpPhoto, which decodes it, fits it to the window and hands the bitmap to the callback.
 */
public class ImportViewBase {

    private static final String TAG = "ImportViewBase";
    private static ImportViewBase instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PhotoPickerCallback callback;
    private int windowWidth;
    private int windowHeight;

    private ImportViewBase(Context context, int windowWidth, int windowHeight) {
        this.context = context.getApplicationContext();
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    /** The same instance for every caller; the size is only taken on first use. */
    public static synchronized ImportViewBase getInstance(Context context, int windowWidth, int windowHeight) {
        if (instance == null) {
            instance = new ImportViewBase(context, windowWidth, windowHeight);
        }
        return instance;
    }

    public void setCallback(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the picker on the given tab (Constants.GALLERY, CAMERA or FILE).
     */
    public void openPicker(Activity activity, int windowWidth, int windowHeight, boolean isTab, int deskColor, int tab) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        Intent intent = new Intent(activity, MainGalleryActivity.class);
        intent.putExtra("windowWidth", windowWidth);
        intent.putExtra("windowHeight", windowHeight);
        intent.putExtra("isTab", isTab);
        intent.putExtra("desk_color", deskColor);
        intent.putExtra(Constants.SELECTED_TAB, tab);
        activity.startActivity(intent);
    }

    /**
     * Decodes the photo picked last and passes it to onPhotoReady(Bitmap). Each tap in the picker
     * appends to the list, so the last entry is the user's choice. Local photos are decoded at
     * once; a web photo is downloaded first and delivered on the main thread.
     */
    public void setUpPhoto() {
        List<PPImage> picked = PhotoPickerDB.getInstance().getPickedPhotos();
        if (picked.isEmpty()) {
            photoCancel();
            return;
        }
        final String uri = picked.get(picked.size() - 1).getImageURI();
        if (uri == null) {
            // a Facebook photo, already downloaded by the picker
            deliver(PhotoPickerDB.temp == null ? null : fitToWindow(PhotoPickerDB.temp));
            return;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = download(uri);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(bitmap);
                        }
                    });
                }
            }).start();
            return;
        }
        deliver(decodeLocal(Uri.parse(uri)));
    }

    public void onPhotoReady() {
        if (callback != null) {
            callback.onPhotoReady();
        }
    }

    /** The picker closed without a photo. */
    public void photoCancel() {
        if (callback != null) {
            callback.onPhotoFailed("No photo selected");
        }
    }

    private void deliver(Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        if (bitmap != null) {
            callback.onPhotoReady(bitmap);
        } else {
            callback.onPhotoFailed("The photo could not be read");
        }
    }

    private Bitmap decodeLocal(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            try (InputStream in = open(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                return bitmap == null ? null : fitToWindow(bitmap);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "decode " + uri, e);
            return null;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        return in;
    }

    private Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap == null ? null : fitToWindow(bitmap);
            }
        } catch (IOException e) {
            Log.e(TAG, "download " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Power-of-two reduction that keeps the decoded image at least window-sized. */
    private int sampleSize(int width, int height) {
        int sample = 1;
        if (windowWidth <= 0 || windowHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= windowWidth && height / (sample * 2) >= windowHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales a photo larger than the window down to fit inside it, keeping its proportions. */
    private Bitmap fitToWindow(Bitmap bitmap) {
        if (windowWidth <= 0 || windowHeight <= 0
                || (bitmap.getWidth() <= windowWidth && bitmap.getHeight() <= windowHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) windowWidth / bitmap.getWidth(), (float) windowHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
