package com.example.importviewlib.phoneGallery;

/**
 * Photo grid adapter type held (unused) by PhoneGalleryFragment; the album photos are shown by
 * GalleryAlbumAdapter.
 */
public class GalleryAdapter {
}
