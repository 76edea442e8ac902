/*
 * Wraps the Album value type, an immutable record of bucket id, bucket name, item count and a data
 * string, constructible only within this package.
 */
package com.example.importviewlib.phoneGallery;

final class AlbumQuery {

    public static final class Album {

        public final String bucketName;
        public final String buckedId;
        public final String data;
        public final int count;

        Album(String buckedId, String bucketName, int count, String data) {
            this.buckedId = buckedId;
            this.bucketName = bucketName;
            this.count=count;
            this.data=data;
        }
    }
}
