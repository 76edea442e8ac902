/*
 * Gson model of the albums reply; the album list is reached as getAlbums().getData().
 */
package com.example.importviewlib.facebook.fbmodels;

import java.util.List;

/**
 * Graph reply {"albums": {"data": [album, ...]}} (Gson model).
 */
public class FBAlbums {
    private AlbumList albums;

    public AlbumList getAlbums() {
        return albums;
    }

    public static class AlbumList {
        private List<Album> data;

        public List<Album> getData() {
            return data;
        }
    }
}
