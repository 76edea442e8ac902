// Stand-in for com.kc.unsplash.models.Urls of the AndroidUnplash library (not served): the size
// variants of a photo; only "regular" is read.
package com.kc.unsplash.models;

public class Urls {
    private String regular;

    public String getRegular() {
        return regular;
    }
}
