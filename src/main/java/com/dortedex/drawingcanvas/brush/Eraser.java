/*
 * Erases along the touch path. Division points from bezierGenerator are joined with straight lines
 * into drawPath, starting from the point set in onTouchBegin. draw strokes that path with a CLEAR
 * transfer mode, which turns covered pixels in the target canvas transparent.
 */
package com.dortedex.drawingcanvas.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.dortedex.drawingcanvas.utils.Point;

import java.util.ArrayList;

public class Eraser extends Brush {

    public Eraser(Context context){
        super(context);
    }

    @Override
    public void init(){
        super.init();

        // Erase path
        drawingPaint.setColor(0xFFFFFFFF);
        // With CLEAR the paint's colour has no effect; pixels under the stroke are zeroed.
        drawingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        drawPath = new Path();
        drawPath.reset();
        // Goes through setBrushSize so brushSize and the stroke width stay equal, 24 pixels here.
        setBrushSize(24);
    }

    @Override
    public void draw(Canvas canvas) {

        // An empty path is skipped, so nothing is cleared before a stroke starts.
        if(!drawPath.isEmpty()){
            canvas.drawPath(drawPath, drawingPaint);
        }

    }

    @Override
    public void drawSinglePoint(Point touchPoint, Canvas c) {

    }

    @Override
    public void onTouchBegin(Point touchPoint) {
        // Path
        drawPath.reset();

        // Touch Down
        bezierGenerator.begin(touchPoint);
        // lineTo in onTouchMove extends the path from this start point.
        drawPath.moveTo(touchPoint.x, touchPoint.y);
    }

    @Override
    public void setDrawingColor(int color) {

    }

    @Override
    public void setBrushSize(float val) {
        brushSize = val;
        drawingPaint.setStrokeWidth(brushSize);
    }

    @Override
    public void onTouchMove(Point touchPoint) {
        // Touch Move
        ArrayList<Point> divisionPoints = bezierGenerator.pushPoint(touchPoint);

        for(Point p : divisionPoints) {
            drawPath.lineTo(p.x, p.y);
        }
    }

    @Override
    public void onTouchEnd(Point touchPoint) {
        bezierGenerator.finish();
    }

    @Override
    public void clear() {
        drawPath.reset();
    }
}
