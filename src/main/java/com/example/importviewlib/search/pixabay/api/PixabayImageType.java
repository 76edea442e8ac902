/*
 * Lists three Pixabay image kinds: photo, vector and illustration.
 */
package com.example.importviewlib.search.pixabay.api;

public enum PixabayImageType {
    photo, vector, illustration
}
