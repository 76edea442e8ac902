/*
 * Static helpers that build new bitmaps from existing ones. They fit a bitmap inside a box with an
 * optional rotation, scale it by its longer side or by both sides, and make a mutable copy through
 * a memory-mapped temporary file. The three-argument resize hands a real bitmap to the
 * four-argument one with no rotation. Given null, it builds a black bitmap the size of the box
 * instead. The helpers keep no state, but both resize paths can return the very object they were
 * given when nothing has to change.
 */
package com.dortedex.stickerlayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class BitmapUtils {
    /**
     * A null input yields an opaque black bitmap of exactly maxWidth by maxHeight.
     * Bitmap.createBitmap throws if either size is zero or negative.
     */
    public static Bitmap resizeBitmap(Bitmap original, int maxWidth, int maxHeight) throws OutOfMemoryError {
        if(original != null) {
            return BitmapUtils.resizeBitmap(original, maxWidth, maxHeight, 0);
        } else {
            Bitmap blackBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(blackBitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            c.drawPaint(paint);
            return blackBitmap;
        }
    }

    /**
     * Shrinks the bitmap to fit the box, keeping its aspect ratio and never enlarging it, then
     * rotates it. For 90 and 270 the limits are swapped first, because the box applies to the
     * rotated result. Example: 4000x3000 into 1080x1920 at 90 swaps the box to 1920x1080, takes
     * min(0.48, 0.36) = 0.36, gives 1440x1080, and ends as 1080x1440 after rotation. Other nonzero
     * angles are rotated too, but without the swap.
     */
    public static Bitmap resizeBitmap(Bitmap original, int maxWidth, int maxHeight, int rotationDegree) throws OutOfMemoryError {

        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        int width = 0;
        int height = 0;
        boolean needsResizing = false;

        if (rotationDegree == 90 || rotationDegree == 270) {
            // Swap
            int swap = maxWidth;
            maxWidth = maxHeight;
            maxHeight = swap;
        }

        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            needsResizing = true;
            // The smaller of the two ratios is used so both sides fit within their limits.
            float photoRatio = Math.min((float) maxWidth / (float) originalWidth,
                    (float) maxHeight / (float) originalHeight);
            // The cast truncates toward zero, so 0.36 * 4001 = 1440.36 becomes 1440.
            width = (int) (originalWidth * photoRatio);
            height = (int) (originalHeight * photoRatio);
        } else {
            width = originalWidth;
            height = originalHeight;
        }

        if (needsResizing || rotationDegree != 0) {
            if (rotationDegree == 0) {
                return Bitmap.createScaledBitmap(original, width, height, true);
            } else {
                // Rotate with resize
                float scaleWidth = ((float) width) / originalWidth;
                float scaleHeight = ((float) height) / originalHeight;

                Bitmap bmp;
                Matrix matrix;

                matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                matrix.postRotate(rotationDegree);

                // When a matrix is passed, the output takes the transformed bounds, so a quarter
                // turn swaps width and height. Filtering is on.
                bmp = Bitmap.createBitmap(original, 0, 0, originalWidth, originalHeight, matrix, true);
                return bmp;
            }
        } else {
            return original;
        }
    }

    // Copies the pixels through a memory-mapped temp file into a new mutable bitmap
    public static Bitmap convertToMutable(Bitmap imgIn) {
        // On the success path the input bitmap is recycled, so callers must use only the returned
        // one. If an IOException or FileNotFoundException occurs, a mutable copy is made instead.
        File outputFile = null;
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        try {
            //make a new, blank file
            outputFile = File.createTempFile("temp", null);

            outputFile.getParentFile().mkdirs();
            randomAccessFile = new RandomAccessFile(outputFile, "rw");
            final int width = imgIn.getWidth();
            final int height = imgIn.getHeight();
            // Four bytes per pixel, enough for pixel formats up to ARGB_8888. The int product
            // overflows for images above about 536 million pixels.
            int size = width * height * 4;
            channel = randomAccessFile.getChannel();
            // Mapping READ_WRITE past the file's end grows the file to size bytes. The pixels are
            // then held by a file-backed buffer while the source is recycled.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
            //load the bitmap into it
            imgIn.copyPixelsToBuffer(buffer);

            //make a new bitmap from that file
            Bitmap.Config config = imgIn.getConfig() != null ? imgIn.getConfig() : Bitmap.Config.ARGB_8888;
            // Recycling before allocating the replacement frees the native pixels first, so two
            // full-size copies are never held at once. The mapped buffer carries the data across.
            imgIn.recycle();
            imgIn = Bitmap.createBitmap(width, height, config);
            // copyPixelsToBuffer left the position at the end, so it must be rewound before the
            // pixels are read back.
            buffer.position(0);
            imgIn.copyPixelsFromBuffer(buffer);

            //close resources
            channel.close();
            randomAccessFile.close();

        } catch (FileNotFoundException e) {
            Log.i("Covering", "::onActivityResult:" + Log.getStackTraceString(e));
            // If the failure came after the swap, imgIn already names the new bitmap, so the copy
            // is taken from that bitmap and not from the recycled one.
            imgIn = imgIn.copy(imgIn.getConfig(), true);

        } catch (IOException e) {
            Log.i("Covering", "::onActivityResult:" + Log.getStackTraceString(e));
            imgIn = imgIn.copy(imgIn.getConfig(), true);
        } finally {
            // Closing an already closed channel or file has no effect. These guards cover exits
            // where the try block stopped before its own close calls.
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException e) {
                Log.i("Covering", "::onActivityResult:" + Log.getStackTraceString(e));
            }
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                Log.i("Covering", "::onActivityResult:" + Log.getStackTraceString(e));
            }
            if (outputFile != null) {
                // The temp file is deleted whenever it was created. Its contents were already
                // copied out, or the fallback copy was used.
                outputFile.delete();
            }
        }

        // On an IO error a mutable copy of the bitmap is returned instead.
        return imgIn;
    }

    /**
     * Applies one uniform scale set by the longer side. A landscape source matches newWidth, while
     * a portrait or square one matches newHeight, and the other argument is ignored. Example:
     * 800x400 with newWidth 200 gives 0.25 and about 200x100. Filtering is off.
     */
    public static Bitmap getScaledBitmap(Bitmap source, int newWidth, int newHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float xScale;
        float yScale;

        if (sourceWidth > sourceHeight) {
            xScale = newWidth / (float) sourceWidth;
            yScale = xScale;
        } else {
            xScale = newHeight / (float) sourceHeight;
            yScale = xScale;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(xScale, yScale);

        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, false);
    }


    /**
     * Separate x and y factors stretch the bitmap to about newWidth by newHeight, ignoring its
     * aspect ratio. Example: 800x400 to 200x200 uses 0.25 and 0.5.
     */
    public static Bitmap getScaledBitmap2(Bitmap source, int newWidth, int newHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float xScale;
        float yScale;

        xScale = newWidth / (float) sourceWidth;
        yScale = newHeight / (float) sourceHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(xScale, yScale);

        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, false);
    }
}
