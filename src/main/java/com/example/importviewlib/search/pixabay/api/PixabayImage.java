package com.example.importviewlib.search.pixabay.api;

/**
 * One hit of a Pixabay search (Gson model); only the web-size URL is read.
 */
public class PixabayImage {
    private String webformatURL;

    public String getWebformatURL() {
        return webformatURL;
    }
}
