/*
 * Records one finger stroke as a smoothed Path and paints it with a blurred, round-capped brush.
 * The brush's DST_OUT transfer mode removes destination pixels wherever it draws, so it erases.
 * touchDown starts a fresh path, touchMove appends quadratic segments, and touchUp ends the path
 * with a straight line to the final point. draw then paints the path onto the given canvas.
 */
package com.dortedex.drawingdesk.ui.photodesk.utils;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class EditingTool {
    private static final float TOUCH_TOLERANCE = 4;
    private Path mPath = null;
    private float mCurrentX = 0;
    private float mCurrentY = 0;
    private boolean mHasDraw = false;
    private Paint mBrushPaint = null;

    public EditingTool(int BrushSize) {
        mPath = new Path();
        mBrushPaint = new Paint();
        initPaint(BrushSize, Color.RED);
    }

    private void initPaint(int BrushSize, int color) {
        // The stroke width is twice the brush size and the blur radius equals it. Size 10 gives a
        // 20 px stroke with a 10 px blur.
        mBrushPaint.setStrokeWidth(BrushSize *2);
        mBrushPaint.setDither(true);
        mBrushPaint.setAntiAlias(true);
        mBrushPaint.setStyle(Paint.Style.STROKE);
        mBrushPaint.setStrokeJoin(Paint.Join.ROUND);
        mBrushPaint.setStrokeCap(Paint.Cap.ROUND);
        // DST_OUT clears destination alpha under the stroke instead of adding color, so the red
        // paint color never shows.
        mBrushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mBrushPaint.setMaskFilter(new BlurMaskFilter(BrushSize, BlurMaskFilter.Blur.NORMAL));
    }

    public void touchDown(float x, float y) {
        // The reset keeps only the current gesture in the path, so earlier strokes are not
        // redrawn.
        mPath.reset();
        mPath.moveTo(x, y);
        mCurrentX = x;
        mCurrentY = y;
    }

    public void touchMove(float x, float y) {
        float dx = Math.abs(x - mCurrentX);
        float dy = Math.abs(y - mCurrentY);
        // Curves to the midpoint between the previous and the new point, using the previous point
        // as the control. From (0,0) to (10,4), this adds a curve ending at (5,2), which smooths
        // jagged touch input.
        mPath.quadTo(mCurrentX, mCurrentY, (x + mCurrentX) / 2, (y + mCurrentY) / 2);
        mCurrentX = x;
        mCurrentY = y;
        mHasDraw = true;

    }

    public Path getPath() {
        return mPath;
    }

    PathMeasure pm;

    public void touchUp(float x, float y) {
        mPath.lineTo(x,y);
    }

    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawPath(mPath, mBrushPaint);
        }
    }

    public Paint getPaint() {
        return mBrushPaint;
    }

    public void setBrushSize(int brush_size) {
        // Sets the width directly, without the doubling used in initPaint, and leaves the blur
        // radius unchanged.
        mBrushPaint.setStrokeWidth(brush_size);
    }
}
