package com.example.importviewlib.facebook.fbmodels;

/**
 * Graph reply {"name", "picture": {"data": {"url"}}} for the signed-in user (Gson model).
 */
public class FbUser {
    private String name;
    private Album.AlbumCover picture;

    public String getName() {
        return name;
    }

    public Album.AlbumCover getPicture() {
        return picture;
    }
}
