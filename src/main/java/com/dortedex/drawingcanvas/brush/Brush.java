/*
 * Base for every drawing tool: it holds the shared paints, stamp bitmap, size, path and stamp
 * list, and declares the touch, draw, colour, size and clear operations each tool supplies. init
 * builds the shared stroke paint, stamp paint and bezierGenerator, so it must run before any touch
 * method. drawPath and drawPoints are left null here for subclasses to create.
 */
package com.dortedex.drawingcanvas.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.dortedex.drawingcanvas.utils.BezierGenerator;
import com.dortedex.drawingcanvas.utils.Point;

import java.util.ArrayList;

public abstract class Brush {
    public Context context;
    public BezierGenerator bezierGenerator;
    public Bitmap brushImage;
    public Paint drawingPaint;
    public Paint bitmapPaint;
    public float brushSize;
    public Path drawPath;
    public ArrayList<BrushPoint> drawPoints;

    public Brush(Context context){
        this.context = context;
    }

    /**
     * Defaults are a magenta, 4 pixel, round-capped and round-joined stroke; subclasses call this
     * first and then override what they need.
     */
    public void init(){
        // Draw path
        drawingPaint = new Paint();
        drawingPaint.setAntiAlias(true);
        drawingPaint.setColor(0xFFFF00FF);
        drawingPaint.setStyle(Paint.Style.STROKE);
        drawingPaint.setStrokeCap(Paint.Cap.ROUND);
        drawingPaint.setStrokeJoin(Paint.Join.ROUND);
        drawingPaint.setStrokeWidth(4);

        bitmapPaint = new Paint();
        bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bezierGenerator = new BezierGenerator();
    }

    public abstract void draw(Canvas canvas);
    public abstract void drawSinglePoint(Point touchPoint, Canvas c);
    public abstract void onTouchBegin(Point touchPoint);
    public abstract void setDrawingColor(int color);
    public abstract void setBrushSize(float val);
    public abstract void onTouchMove(Point touchPoint);
    public abstract void onTouchEnd(Point touchPoint);
    public abstract void clear();
}
