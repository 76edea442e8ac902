/*
 * Holds the drawing state of one SVG shape: its Path with a Region and bounding Rect, fill, stroke
 * and default Paints, a current and a default list of integer colors, an undo level, an id and a
 * TouchPoint. Getters return and setters store the objects themselves, never copies, so any caller
 * that mutates a returned Path, Paint or list changes this element directly. The copy constructor
 * gives each copy its own fill Paint while all other objects stay shared.
 */
package com.dortedex.coloringview.AndroidSVG.Bean;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.util.List;

public class SVGElement {


    private String svgID;
    private int undoLevel;
    private Path svgPath;
    private Region svgRegion;
    private Rect svgRect;
    private Paint svgFillPaint;
    private Paint svgStrokePaint;
    private Paint svgDefaultPaint;
    /**
     * Kept separately from defaultColorArrayList, so the current colors and the default colors can
     * differ.
     */
    private List<Integer> colorArrayList;
    private List<Integer> defaultColorArrayList;
    private TouchPoint touchPoint;

    // Copy constructor; only the fill paint is duplicated, the rest is shared
    public SVGElement(SVGElement svgElementCopy) {
        this.svgID = svgElementCopy.svgID;
        this.undoLevel = svgElementCopy.undoLevel;
        this.svgPath = svgElementCopy.svgPath;
        this.svgRegion = svgElementCopy.svgRegion;
        this.svgRect = svgElementCopy.svgRect;
        // Setting the color on the copy's fill Paint leaves the source's fill Paint unchanged, but
        // an edit to colorArrayList through either object is seen by both.
        this.svgFillPaint = new Paint(svgElementCopy.svgFillPaint);
        this.svgStrokePaint = svgElementCopy.svgStrokePaint;
        this.svgDefaultPaint = svgElementCopy.svgDefaultPaint;
        this.colorArrayList = svgElementCopy.colorArrayList;
        this.defaultColorArrayList = svgElementCopy.defaultColorArrayList;
        this.touchPoint = svgElementCopy.touchPoint;
    }

    /**
     * Leaves every reference field null and undoLevel at 0 until the setters fill them in.
     */
    public SVGElement() {

    }


    public String getSvgID() {
        return svgID;
    }

    public void setSvgID(String svgID) {
        this.svgID = svgID;
    }

    public int getUndoLevel() {
        return undoLevel;
    }

    public void setUndoLevel(int undoLevel) {
        this.undoLevel = undoLevel;
    }

    public Path getSvgPath() {
        return svgPath;
    }

    public void setSvgPath(Path svgPath) {
        this.svgPath = svgPath;
    }

    public Region getSvgRegion() {
        return svgRegion;
    }

    public void setSvgRegion(Region svgRegion) {
        this.svgRegion = svgRegion;
    }

    public Rect getSvgRect() {
        return svgRect;
    }

    public void setSvgRect(Rect svgRect) {
        this.svgRect = svgRect;
    }

    public Paint getSvgFillPaint() {
        return svgFillPaint;
    }

    public void setSvgFillPaint(Paint svgFillPaint) {
        this.svgFillPaint = svgFillPaint;
    }

    public Paint getSvgStrokePaint() {
        return svgStrokePaint;
    }

    public void setSvgStrokePaint(Paint svgStrokePaint) {
        this.svgStrokePaint = svgStrokePaint;
    }

    public Paint getSvgDefaultPaint() {
        return svgDefaultPaint;
    }

    public void setSvgDefaultPaint(Paint svgDefaultPaint) {
        this.svgDefaultPaint = svgDefaultPaint;
    }

    /**
     * Returns the stored list itself, so adding or changing entries here alters this element and
     * any copy that shares the list.
     */
    public List<Integer> getColorArrayList() {
        return colorArrayList;
    }

    public void setColorArrayList(List<Integer> colorArrayList) {
        this.colorArrayList = colorArrayList;
    }

    public List<Integer> getDefaultColorArrayList() {
        return defaultColorArrayList;
    }

    public void setDefaultColorArrayList(List<Integer> defaultColorArrayList) {
        this.defaultColorArrayList = defaultColorArrayList;
    }

    public TouchPoint getTouchPoint() {
        return touchPoint;
    }

    public void setTouchPoint(TouchPoint touchPoint) {
        this.touchPoint = touchPoint;
    }


}
