/*
 * Draws a pencil stroke by stamping a 12 pixel bitmap closely along the touch path, each stamp at
 * a random rotation. Division points returned by bezierGenerator are filled in with stamps spaced
 * more than 3 pixels apart and kept as BrushPoint matrices in drawPoints. draw paints every stamp
 * with bitmapPaint, tinted by setDrawingColor. init must run before the touch methods are called
 * in begin, move, end order.
 */
package com.dortedex.drawingcanvas.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.dortedex.drawingcanvas.R;
import com.dortedex.drawingcanvas.utils.Point;

import java.util.ArrayList;
import java.util.Random;

public class PencilBrush extends Brush {
    private Random randomGenerator;
    /**
     * Spacing anchor for the next stamp; it survives between onTouchMove calls and is reset only
     * in onTouchEnd.
     */
    private Point lastDrawnPoint;

    public PencilBrush(Context context) {
        super(context);
        randomGenerator = new Random();
    }

    @Override
    public void init() {
        super.init();

        bitmapPaint.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP));
        drawPoints = new ArrayList<>();
        drawPoints.clear();

        // A small stamp with tight spacing gives a thin, dense line; setBrushSize does not change
        // it afterwards.
        brushSize = 12;
        brushImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.pencil_brush);
        brushImage = getScaledBitmap(brushImage, (int) brushSize, (int) brushSize);
    }

    @Override
    public void draw(Canvas canvas) {

        for (BrushPoint bp : drawPoints) {
            canvas.drawBitmap(brushImage, bp.locRotMatrix, bitmapPaint);
        }
    }

    @Override
    public void drawSinglePoint(Point point, Canvas canvas) {

    }

    @Override
    public void onTouchBegin(Point point) {
        // Clears the previous stroke's stamps so draw renders only this one.
        drawPoints.clear();
        bezierGenerator.begin(point);
    }

    @Override
    public void onTouchMove(Point point) {
        ArrayList<Point> divisionPoints = bezierGenerator.pushPoint(point);

        for (Point p : divisionPoints) {
            if (lastDrawnPoint == null) {
                lastDrawnPoint = p;
                // A random rotation from 0 to 359 degrees for each stamp keeps the grain from
                // repeating visibly.
                drawPoints.add(new BrushPoint(p, randomGenerator.nextInt(360), brushSize));
            } else {
                float distance = getDistanceBetweenTwoPoints(lastDrawnPoint, p);
                for (int i = 0; i < distance; i++) {
                    float difx = p.x - lastDrawnPoint.x;
                    float dify = p.y - lastDrawnPoint.y;
                    float delta = (float) i / distance;
                    Point interpolationPoint = new Point(
                            lastDrawnPoint.x + (difx * delta),
                            lastDrawnPoint.y + (dify * delta)
                    );

                    // The 3 pixel gap packs the stamps tightly. From (0,0) to (10,0) the distance
                    // is 10, and the first stamp falls at i = 4, x = 4. After that, difx is
                    // recomputed from the new anchor while delta still divides by 10, so each
                    // later step is shorter.
                    if (getDistanceBetweenTwoPoints(lastDrawnPoint, interpolationPoint) > 3) {
                        drawPoints.add(new BrushPoint(interpolationPoint, randomGenerator.nextInt(360), brushSize));
                        lastDrawnPoint = interpolationPoint;
                    }
                }
            }
        }
    }

    @Override
    public void onTouchEnd(Point point) {
        lastDrawnPoint = null;
        bezierGenerator.finish();
    }

    @Override
    public void setBrushSize(float val) {

    }

    @Override
    public void setDrawingColor(int color) {
        // Replaces the tint; SRC_ATOP keeps the stamp's alpha and sets its colour.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public void clear() {
        drawPoints.clear();
    }

    /**
     * Makes a new bitmap of the target size with the source drawn centred on its middle and scaled
     * about that middle, so the source fills it exactly.
     */
    public Bitmap getScaledBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float scaleX = newWidth / (float) bitmap.getWidth();
        float scaleY = newHeight / (float) bitmap.getHeight();
        float pivotX = newWidth / 2f;
        float pivotY = newHeight / 2f;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, pivotX - bitmap.getWidth() / 2, pivotY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    private float getDistanceBetweenTwoPoints(Point a, Point b) {
        return (float) Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2));
    }
}
