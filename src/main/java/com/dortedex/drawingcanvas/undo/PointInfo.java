/*
 * Serializable record of one drawn point: position, the float array locRotMatrix, color and brush
 * type. UndoObject stores an array of these, so Point and BrushType must also be serializable for
 * Java serialization to succeed. Getters return the stored references without copying.
 */
package com.dortedex.drawingcanvas.undo;

import com.dortedex.drawingcanvas.brush.BrushType;
import com.dortedex.drawingcanvas.utils.Point;

import java.io.Serializable;

public class PointInfo implements Serializable {

    public Point position;
    public float[] locRotMatrix;
    public int color;
    public BrushType brushType;

    public PointInfo(Point position, float[] locRotMatrix, int color, BrushType brushType) {

        this.position = position;
        this.locRotMatrix = locRotMatrix;
        this.color = color;
        this.brushType = brushType;

    }

    public Point getPosition() {
        return position;
    }

    public float[] getLocRotMatrix() {
        return locRotMatrix;
    }

    public int getColor() {
        return color;
    }

    public BrushType getBrushType() {
        return brushType;
    }
}
