/*
 * Pairs a position number with a list of image path strings. The getter returns the stored list
 * itself, so an adapter reading it sees any later changes to that list.
 */
package com.example.importviewlib.phoneGalleryNew;

import java.util.ArrayList;

public class GalleryModel {
    private int galleyPosition;
    private ArrayList<String> imageUrls;

    public GalleryModel(int galleyPosition, ArrayList<String> imageUrls) {
        this.galleyPosition = galleyPosition;
        this.imageUrls = imageUrls;
    }

    public int getGalleyPosition() {
        return galleyPosition;
    }

    public void setGalleyPosition(int galleyPosition) {
        this.galleyPosition = galleyPosition;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
