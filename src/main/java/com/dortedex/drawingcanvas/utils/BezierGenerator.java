/*
 * Turns a stream of touch points into a smooth path of quadratic Bezier segments. begin() must
 * come first, because pushPoint reads the last stored point. Each new distinct point from the
 * third one on then returns the vertices of one segment, and finish() clears the state. Segment k
 * runs from the midpoint of points k-1 and k to the midpoint of points k and k+1, with point k as
 * control, so consecutive segments meet at shared midpoints.
 */
package com.dortedex.drawingcanvas.utils;

import java.util.ArrayList;

public class BezierGenerator {
    private ArrayList<Point> points = new ArrayList<>();
    private int step = 0;


    public void begin(Point point) {
        step = 0;
        points.clear();
        points.add(point);
    }

    @SuppressWarnings("ConstantConditions")
    public ArrayList<Point> pushPoint(Point point) {
        Point currentLastPoint = points.get(points.size() - 1);
        // Only exact-equality repeats are dropped; they are not stored, so they never count toward
        // the three points needed.
        if (point.x == currentLastPoint.x && point.y == currentLastPoint.y) {
            // Avoiding duplicate points
            return new ArrayList<>(0);
        }

        points.add(point);

        if (points.size() < 3) {
            // not enough points
            return new ArrayList<>(0);
        }

        // After this increment step equals points.size() - 2, so points.get(step + 1) in
        // genericPathPoints is the point just added.
        step++;

        return genericPathPoints();
    }

    private ArrayList<Point> genericPathPoints() {

        Point middle = getMiddlePoint(points.get(step), points.get(step + 1));
        ArrayList<Point> vertices = new ArrayList<>();

        Point startPoint;
        Point controllerPoint;

        // The first segment starts at point 0 itself rather than at a midpoint, with its control
        // three quarters of the way from point 0 to point 1, so the stroke begins where the touch
        // began.
        if (step == 1) {
            startPoint = points.get(0);

            Point startMiddle = getMiddlePoint(points.get(0), points.get(1));
            controllerPoint = getMiddlePoint(startMiddle, points.get(1));

        } else {
            startPoint = getMiddlePoint(points.get(step - 1), points.get(step));
            controllerPoint = points.get(step);
        }

        // One sample per 20 units of straight-line length, floored, with at least 2. A span of 100
        // gives 5 samples at t = 0, 0.2, ..., 0.8, and middle is appended for t = 1.
        int pointsCount = (int) (getDistanceBetweenPoints(startPoint, middle) / 20);
        pointsCount = Math.max(pointsCount, 2);


        // Quadratic Bezier curve from startPoint to middle, shaped by controllerPoint
        for (int i = 0; i < pointsCount; i++) {

            double invertedTValue = 1 - ((float) i / pointsCount);

            float tx = (float) (Math.pow(invertedTValue, 2) * startPoint.x +
                    2 * invertedTValue * ((float) i / pointsCount) * controllerPoint.x +
                    ((float) i / pointsCount) * ((float) i / pointsCount) * middle.x);

            float ty = (float) (Math.pow(invertedTValue, 2) * startPoint.y +
                    2 * invertedTValue * ((float) i / pointsCount) * controllerPoint.y +
                    ((float) i / pointsCount) * ((float) i / pointsCount) * middle.y);

            // Points keep their fraction, matching the segment end points.
            vertices.add(new Point(tx, ty));

        }
        // The next segment's t = 0 sample computes to this same end point, so concatenated output
        // repeats each shared midpoint.
        vertices.add(middle);
        return vertices;
    }

    public void finish() {
        step = 0;
        points.clear();
    }

    private Point getMiddlePoint(Point p1, Point p2) {
        return new Point((p1.x + p2.x) / 2f, (p1.y + p2.y) / 2f);
    }

    private Float getDistanceBetweenPoints(Point p1, Point p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

}
