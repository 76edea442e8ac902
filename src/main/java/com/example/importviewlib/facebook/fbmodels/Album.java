/*
 * Gson model for one album whose fields are filled by name from the Graph JSON, so renaming a
 * field loses its value. The cover URL sits two levels down and is read as
 * getPicture().getData().getUrl().
 */
package com.example.importviewlib.facebook.fbmodels;

/**
 * One Facebook album from the Graph field albums{picture{url},name,count} (Gson model).
 */
public class Album {
    private String id;
    private String name;
    /**
     * Held as a String, so any numeric use needs parsing first.
     */
    private String count;
    private AlbumCover picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public AlbumCover getPicture() {
        return picture;
    }

    /** {"data": {"url": ...}} */
    public static class AlbumCover {
        private Url data;

        public Url getData() {
            return data;
        }
    }

    public static class Url {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
