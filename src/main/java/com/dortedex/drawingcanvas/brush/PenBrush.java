/*
 * Draws a solid stroke. Touch points pass through bezierGenerator, and the returned division
 * points are joined with lines into drawPath from the start set in onTouchBegin. draw strokes that
 * path with the shared drawingPaint, whose width and colour the two setters change.
 */
package com.dortedex.drawingcanvas.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import com.dortedex.drawingcanvas.utils.Point;

import java.util.ArrayList;

public class PenBrush extends Brush {
    public PenBrush(Context context){
        super(context);
    }

    @Override
    public void init(){
        super.init();

        drawPath = new Path();
        drawPath.reset();
        setBrushSize(24);
    }

    @Override
    public void draw(Canvas canvas) {

        if(!drawPath.isEmpty()){
            canvas.drawPath(drawPath, drawingPaint);
        }

    }

    @Override
    public void drawSinglePoint(Point touchPoint, Canvas c) {
        // The paint uses stroke style, so this draws a ring of brushSize width around radius 10.
        // At the default width of 24, the half-width of 12 passes the centre, so the ring shows as
        // a solid dot about 22 pixels in radius.
        c.drawCircle(touchPoint.x, touchPoint.y, 10, drawingPaint);
    }

    @Override
    public void onTouchBegin(Point touchPoint) {
        // Path
        drawPath.reset();

        // Touch Down
        bezierGenerator.begin(touchPoint);
        // lineTo in onTouchMove continues from this point, so it must be set first.
        drawPath.moveTo(touchPoint.x, touchPoint.y);
    }

    @Override
    public void setBrushSize(float val) {
        brushSize = val;
        // The stroke width tracks brushSize, so the path width changes on the next draw.
        drawingPaint.setStrokeWidth(brushSize);
    }

    @Override
    public void setDrawingColor(int color) {
        drawingPaint.setColor(color);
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
    public void clear(){
        drawPath.reset();
    }
}
