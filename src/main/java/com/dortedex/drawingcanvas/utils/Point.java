package com.dortedex.drawingcanvas.utils;

import java.io.Serializable;

/**
 * A stroke position in view pixels. Coordinates are floats so touch positions and Bezier
 * interpolation keep their fractions. Serializable because PointInfo, which holds one, is written
 * to the undo store with ObjectOutputStream.
 */
public class Point implements Serializable {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
