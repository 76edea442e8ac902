/*
 * Draws a chalk stroke by stamping a 48 pixel bitmap along the touch path at a random rotation
 * each time. Division points returned by bezierGenerator are filled in with stamps spaced more
 * than 13 pixels apart and stored as BrushPoint matrices in drawPoints. draw paints them all with
 * bitmapPaint, whose colour filter setDrawingColor replaces. init must run before onTouchBegin,
 * onTouchMove and onTouchEnd are called in that order.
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

public class ChalkBrush extends Brush {
    private Random randomGenerator;
    /**
     * Position the next stamp is spaced from; it lasts across onTouchMove calls within a stroke
     * and is cleared only in onTouchEnd, so the first point of the next stroke is stamped
     * directly.
     */
    private Point lastDrawnPoint;

    public ChalkBrush(Context context) {
        super(context);
        randomGenerator = new Random();
    }

    @Override
    public void init() {
        super.init();

        bitmapPaint.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP));
        drawPoints = new ArrayList<>();
        drawPoints.clear();

        // The stamp bitmap is rescaled to this size once here; because setBrushSize leaves it
        // unchanged, the stamp stays 48x48.
        brushSize = 48;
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
        // Earlier strokes' stamps are dropped, so draw shows only the stroke begun here.
        drawPoints.clear();
        bezierGenerator.begin(point);
    }

    @Override
    public void onTouchMove(Point point) {
        ArrayList<Point> divisionPoints = bezierGenerator.pushPoint(point);

        for (Point p : divisionPoints) {
            if (lastDrawnPoint == null) {
                lastDrawnPoint = p;
                // nextInt(360) gives a whole-degree rotation from 0 to 359, which breaks up the
                // repeated look of the stamp.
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

                    // A stamp is added only once the candidate is more than 13 pixels from the
                    // last one. From (0,0) to (30,0) the distance is 30, and the first stamp falls
                    // at i = 14, x = 14. After that, difx shrinks while delta keeps dividing by
                    // 30, so the remaining gaps are covered in smaller steps.
                    if (getDistanceBetweenTwoPoints(lastDrawnPoint, interpolationPoint) > 13) {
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
        // SRC_ATOP recolours only the stamp's opaque pixels, keeping its alpha, so the chalk
        // texture stays while the colour changes.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public void clear() {
        drawPoints.clear();
    }

    /**
     * Builds a new target-size bitmap. It draws the source centred on the target's middle and
     * scales about that middle, so the result exactly fills newWidth by newHeight.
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
