/*
 * Lays down an angled highlighter stroke by stamping a small bitmap along the touch path. Each
 * touch point goes through bezierGenerator, and the division points it returns are filled in with
 * stamp positions a little over 2 pixels apart. Each stamp is stored as a BrushPoint matrix in
 * drawPoints, and draw paints every stored stamp with the blurred, blue-tinted bitmapPaint. init
 * must run first, then onTouchBegin, any number of onTouchMove calls, and onTouchEnd.
 */
package com.dortedex.drawingcanvas.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.dortedex.drawingcanvas.R;
import com.dortedex.drawingcanvas.utils.Point;

import java.util.ArrayList;
import java.util.Random;

public class AngledHighlighter extends Brush {
    private Random randomGenerator;
    /**
     * Position the next stamp is spaced from; it carries over between onTouchMove calls within a
     * stroke and is cleared only in onTouchEnd.
     */
    private Point lastDrawnPoint;

    public AngledHighlighter(Context context) {
        super(context);
        randomGenerator = new Random();
    }

    @Override
    public void init() {
        super.init();

        // SRC_ATOP colours only where the stamp has alpha, so its shape and transparency stay but
        // it turns blue; the mask then blurs its edges by a 4 pixel radius.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP));
        bitmapPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));
        drawPoints = new ArrayList<>();
        drawPoints.clear();

        drawPath = new Path();
        drawPath.reset();

        brushSize = 24;
        brushImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.angled_highlighter_2);
        // Stamp is resized to a brushSize square, 24x24 here, which every BrushPoint also uses as
        // its rotation pivot size.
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
        // Stamps from earlier strokes are dropped, so draw renders only the stroke begun here.
        drawPoints.clear();
        drawPath.reset();
        bezierGenerator.begin(point);
    }

    @Override
    public void onTouchMove(Point point) {
        ArrayList<Point> divisionPoints = bezierGenerator.pushPoint(point);

        for (Point p : divisionPoints) {
            if (lastDrawnPoint == null) {
                lastDrawnPoint = p;
                // The first division point of a stroke is stamped where it is, unrotated.
                drawPoints.add(new BrushPoint(p, 0, brushSize));
            } else {
                float distance = getDistanceBetweenTwoPoints(lastDrawnPoint, p);
                for (int i = 0; i < distance; i++) {
                    float difx = p.x - lastDrawnPoint.x;
                    float dify = p.y - lastDrawnPoint.y;
                    float delta = (float) i / distance;
                    Point interpolationPoint = new Point(
                            (int) (lastDrawnPoint.x + (difx * delta)),
                            (int) (lastDrawnPoint.y + (dify * delta))
                    );

                    // Stamps only once the candidate is more than 2 pixels from the last stamp.
                    // difx and dify are recomputed from the moved lastDrawnPoint while delta still
                    // divides by the original distance, so later steps shrink: from (0,0) to
                    // (10,0) stamps land at x = 3, 6.5 and 9.2.
                    if (getDistanceBetweenTwoPoints(lastDrawnPoint, interpolationPoint) > 2) {
                        float x = lastDrawnPoint.x + (difx * delta);
                        float y = lastDrawnPoint.y + (dify * delta);

                        drawPoints.add(new BrushPoint(x, y, 0, brushSize));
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

    }

    @Override
    public void clear() {
        drawPoints.clear();
    }

    /**
     * Returns a new newWidth by newHeight ARGB bitmap with the source stretched to fill it. The
     * source is drawn centred on the target's middle and scaled about that middle: a 96x96 source
     * into 24x24 scales by 0.25 and spans (-36,-36) to (60,60), which maps onto (0,0) to (24,24).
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
