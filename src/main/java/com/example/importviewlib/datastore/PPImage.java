package com.example.importviewlib.datastore;

/**
 * One picked photo. Local and web photos carry their URI in imageURI; a Facebook photo has no
 * imageURI and carries the Graph photo id in id instead.
 */
public class PPImage {

    public enum IMAGE_SOURCE {GALLERY, CAMERA, FLICKR, FACEBOOK}

    private String id;
    private String imageURI;
    private String thumbnailURI;
    private IMAGE_SOURCE source;

    public static PPImage Build() {
        return new PPImage();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageURI() {
        return imageURI;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    public void setThumbnailURI(String thumbnailURI) {
        this.thumbnailURI = thumbnailURI;
    }

    public void setSource(IMAGE_SOURCE source) {
        this.source = source;
    }
}
