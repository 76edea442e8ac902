// Stand-in for com.kc.unsplash.models.Photo of the AndroidUnplash library (not served): one
// photo of a search reply; only its urls are read.
package com.kc.unsplash.models;

public class Photo {
    private String id;
    private Urls urls;

    public Urls getUrls() {
        return urls;
    }
}
