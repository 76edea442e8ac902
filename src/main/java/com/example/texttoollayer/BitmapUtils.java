package com.example.texttoollayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Static helpers that resize, rotate and copy bitmaps for the text layer.
 */
public class BitmapUtils {

    public static Bitmap resizeBitmap(Bitmap source, int maxWidth, int maxHeight) throws OutOfMemoryError {
        return resizeBitmap(source, maxWidth, maxHeight, 0);
    }

    /**
     * Fits the source inside maxWidth x maxHeight, keeping its aspect ratio, then rotates it. For
     * example, 4000x3000 into 1000x1000 gives a height of (int)(3000 * 0.25) = 750, so the result
     * is 1000x750.
     */
    public static Bitmap resizeBitmap(Bitmap source, int maxWidth, int maxHeight, int rotation) throws OutOfMemoryError {
        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();
        // A 90 or 270 degree turn swaps the output's width and height, so the box is swapped here
        // to fit the rotated result.
        if(rotation == 90 || rotation == 270){
            int temp = maxHeight;
            maxHeight = maxWidth;
            maxWidth = temp;
        }
        boolean scaled = false;
        // A source that already fits keeps its own size and is never enlarged.
        if(bitmapWidth <= maxWidth && bitmapHeight <= maxHeight ){
            maxWidth = bitmapWidth;
            maxHeight = bitmapHeight;
        } else {
            if((float)maxWidth/(float)bitmapWidth < (float)maxHeight/(float)bitmapHeight){
                maxHeight = (int)(bitmapHeight*((float)maxWidth/(float)bitmapWidth));
            } else {
                // Images whose height is the tighter limit scale by
                // height. For example, 1000x3000 into 800x800 gives a width of (int)(1000 *
                // 0.2667) = 266.
                maxWidth = (int)(bitmapWidth*((float)maxHeight/(float)bitmapHeight));
            }
            scaled = true;
        }
        // This returns the same instance, not a copy, so the caller must not recycle the source
        // expecting to keep the result.
        if(!scaled && rotation == 0){
            return source;
        }

        Bitmap newBitmap;
        if(rotation == 0) {
            newBitmap = Bitmap.createScaledBitmap(source, maxWidth, maxHeight, true);
        } else {
            Matrix matrix = new Matrix();
            // Scaling comes before rotation so the factors apply to the source's own axes.
            matrix.postScale((float) maxWidth / bitmapWidth, (float) maxHeight / bitmapHeight);
            matrix.postRotate(rotation);
            newBitmap = Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return newBitmap;
    }

    /**
     * Moves the pixels out through a memory-mapped file, recycles the input, and reloads them into
     * a new mutable bitmap of the same pixel format. On a file error a mutable copy is returned.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        File file = null;
        RandomAccessFile randomAccessFile = null;
        try {

            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            file = File.createTempFile("temp", ".txt");
            file.getParentFile().mkdirs();
            //Open an RandomAccessFile
            //The file is created in the app's own temporary directory, so no storage permission
            //is needed.
            randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();

            //Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // The mapping size allows 4 bytes per pixel, as in ARGB_8888. A 100x50 image maps
            // 20000 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, width*height*4);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            Bitmap.Config config = imgIn.getConfig() != null ? imgIn.getConfig() : Bitmap.Config.ARGB_8888;
            imgIn.recycle();

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, config);
            // Copying into the buffer moved its position to the end, so it is rewound before the
            // read.
            map.position(0);
            //load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            //close the temporary file and channel
            channel.close();
            randomAccessFile.close();

        } catch (FileNotFoundException e) {
            Log.i("Covering", "::onActivityResult:"+Log.getStackTraceString(e));
            imgIn = imgIn.copy(imgIn.getConfig(), true);

        } catch (IOException e) {
            Log.i("Covering", "::onActivityResult:"+Log.getStackTraceString(e));
            imgIn = imgIn.copy(imgIn.getConfig(), true);
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    Log.i("Covering", "::onActivityResult:"+Log.getStackTraceString(e));
                }
            }
            if (file != null) {
                file.delete();
            }
        }
        return imgIn;
    }

    /**
     * Scales both axes by one factor taken from the longer side, so only one of newWidth and
     * newHeight is used. For example, 2000x1000 with newWidth 500 gives a factor of 0.25 and a
     * result of 500x250.
     */
    public static Bitmap getScaledBitmap(Bitmap source, int newWidth, int newHeight) {
        float newSize = 0.0f;

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        if (sourceWidth > sourceHeight) {
            newSize = (float) newWidth / (float) sourceWidth;
        } else {
            newSize = (float) newHeight / (float) sourceHeight;
        }

        Matrix mMatrix = new Matrix();
        mMatrix.postScale(newSize, newSize);

        Bitmap mResizedBitmap =
                Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, mMatrix, false);

        return mResizedBitmap;
    }
    public static Bitmap getScaledBitmap2(Bitmap bitmap, int newWidth, int newHeight) {
        // Get the source image's dimensions
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Create a matrix for the scaling and add the scaling data

        Matrix matrix = new Matrix();

        // Each axis gets its own factor, so the aspect ratio is not kept.
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);
        // Create a new bitmap with the scaled dimensions

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

}
