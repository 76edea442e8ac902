package com.example.importviewlib.datastore;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the photos picked in the import screens. ImportViewBase reads it when the
 * pick is confirmed. A Facebook photo is handed over as an already downloaded bitmap in temp.
 */
public class PhotoPickerDB {

    public enum CHOICE_MODE {SINGLE, MULTIPLE}

    public static Bitmap temp;

    private static PhotoPickerDB instance;

    private final List<PPImage> pickedPhotos = new ArrayList<>();
    private CHOICE_MODE choice_mode = CHOICE_MODE.SINGLE;

    public static synchronized PhotoPickerDB getInstance() {
        if (instance == null) {
            instance = new PhotoPickerDB();
        }
        return instance;
    }

    public List<PPImage> getPickedPhotos() {
        return pickedPhotos;
    }

    public void addPhoto(PPImage image) {
        pickedPhotos.add(image);
    }

    public void clearList() {
        pickedPhotos.clear();
    }

    public CHOICE_MODE getChoice_mode() {
        return choice_mode;
    }
}
