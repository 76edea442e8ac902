package com.example.importviewlib.utils;

/**
 * Window size shared between the import screens (held as a field by PhoneGalleryFragment).
 */
public class ShareDimentions {
}
