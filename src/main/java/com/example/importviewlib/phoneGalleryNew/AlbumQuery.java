/*
 * Holds one immutable album record, a bucket id and name, an item count and a data string, all
 * fixed at construction and read through public final fields.
 */
package com.example.importviewlib.phoneGalleryNew;

final class AlbumQuery {

   public static final class Album {
        public final String buckedId;
        public final String bucketName;
        public final int count;
        public final String data;

        Album(String buckedId, String bucketName, int count, String data) {
            this.buckedId = buckedId;
            this.bucketName = bucketName;
            this.count = count;
            this.data = data;
        }
    }
}
