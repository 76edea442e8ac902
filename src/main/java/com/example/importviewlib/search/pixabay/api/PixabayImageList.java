package com.example.importviewlib.search.pixabay.api;

import java.util.List;

/**
 * Reply of the Pixabay search (Gson model): {"total", "totalHits", "hits": [...]}.
 */
public class PixabayImageList {
    private int total;
    private int totalHits;
    private List<PixabayImage> hits;

    public List<PixabayImage> getHits() {
        return hits;
    }
}
