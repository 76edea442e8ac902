/*
 * Holds one stamp placement as a matrix: rotate by the given degrees about (drawingSize/2,
 * drawingSize/2), the stamp's centre, then translate so its top-left corner lands on the point.
 */
package com.dortedex.drawingcanvas.brush;

import android.graphics.Matrix;

import com.dortedex.drawingcanvas.utils.Point;

public class BrushPoint {
    public Matrix locRotMatrix;

    public BrushPoint(Point pi, int rotation, float drawingSize){
        Matrix m = new Matrix();
        m.postRotate(rotation, drawingSize/2, drawingSize/2);
        m.postTranslate(pi.x, pi.y);
        locRotMatrix = m;
    }

    public BrushPoint(float x, float y, int rotation, float drawingSize){
        Matrix m = new Matrix();
        m.postRotate(rotation, drawingSize/2, drawingSize/2);
        m.postTranslate(x, y);
        locRotMatrix = m;
    }
}
