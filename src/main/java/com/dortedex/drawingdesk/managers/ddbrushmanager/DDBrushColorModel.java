/*
 * Holds one packed color int per drawing tool so the rest of the brush code can read or change
 * each tool's color on its own. Each field starts from a hard-coded hex default parsed with
 * Color.parseColor. The no-arg constructor keeps those defaults, and the fourteen-argument
 * constructor replaces all of them. Getters and setters are plain field access with no checks, so
 * any int is stored as given, and nothing here ties one tool's color to another's.
 */
package com.dortedex.drawingdesk.managers.ddbrushmanager;

import android.graphics.Color;

/**
 * {@link DDBrushColorModel} - DDBrushColorModel Model Class.
 */
public class DDBrushColorModel {

    //Color objects for each brush
    private int colorPenBrush = Color.parseColor("#87BD47");

    /**
     * Six-digit hex strings parse to a color with full alpha, so every default in this class is
     * opaque. parseColor throws IllegalArgumentException on a malformed string, and because these
     * are field initializers, that would happen when the model is constructed.
     */
    private int colorHighlighterBrush = Color.parseColor("#FFB300");
    private int colorChalkBrush = Color.parseColor("#00ACC1");
    /**
     * Neon starts with the same default as chalk, but the two fields stay independent, so changing
     * one through its setter leaves the other alone.
     */
    private int colorNeonBrush = Color.parseColor("#00ACC1");
    private int colorPencilBrush = Color.parseColor("#8E24AA");
    private int colorSprayBrush = Color.parseColor("#C0CA33");
    private int colorWatercolorBrush = Color.parseColor("#F4511E");
    private int colorProgressiveBrush = Color.parseColor("#58D9A8");
    private int colorInkPenBrush = Color.parseColor("#5E35B1");
    private int colorFillBrush = Color.parseColor("#1E88E5");


    //Color objects
    private int colorEraser = Color.parseColor("#87BD47");
    /**
     * The fill bucket's default differs from colorFillBrush's, so the two fill tools keep separate
     * colors.
     */
    private int colorFillBucket = Color.parseColor("#60D81B");

    /**
     * Smudge and angled highlighter are stored like the rest and come last in the full
     * constructor's parameter list, after the eraser and fill bucket.
     */
    private int colorSmudgeBrush = Color.parseColor("#6D4C41");
    private int colorAngledHighlighterBrush = Color.parseColor("#FDD835");


    /**
     * Leaves every field at its parsed default.
     */
    public DDBrushColorModel() {
    }

    /**
     * Takes all fourteen colors by position, in the same order the fields are declared. Since
     * every parameter is an int, swapping two arguments still compiles and simply assigns one
     * tool's color to another tool.
     */
    public DDBrushColorModel(int colorPenBrush, int colorHighlighterBrush, int colorChalkBrush, int colorNeonBrush, int colorPencilBrush, int colorSprayBrush, int colorWatercolorBrush, int colorProgressiveBrush, int colorInkPenBrush, int colorFillBrush, int colorEraser, int colorFillBucket, int colorSmudgeBrush, int colorAngledHighlighterBrush) {
        this.colorPenBrush = colorPenBrush;
        this.colorHighlighterBrush = colorHighlighterBrush;
        this.colorChalkBrush = colorChalkBrush;
        this.colorNeonBrush = colorNeonBrush;
        this.colorPencilBrush = colorPencilBrush;
        this.colorSprayBrush = colorSprayBrush;
        this.colorWatercolorBrush = colorWatercolorBrush;
        this.colorProgressiveBrush = colorProgressiveBrush;
        this.colorInkPenBrush = colorInkPenBrush;
        this.colorFillBrush = colorFillBrush;
        this.colorEraser = colorEraser;
        this.colorFillBucket = colorFillBucket;
        this.colorSmudgeBrush = colorSmudgeBrush;
        this.colorAngledHighlighterBrush = colorAngledHighlighterBrush;
    }

    public int getColorPenBrush() {
        return colorPenBrush;
    }

    /**
     * Like every setter here, it stores the value unchanged, with no range or alpha check.
     */
    public void setColorPenBrush(int colorPenBrush) {
        this.colorPenBrush = colorPenBrush;
    }

    public int getColorHighlighterBrush() {
        return colorHighlighterBrush;
    }

    public void setColorHighlighterBrush(int colorHighlighterBrush) {
        this.colorHighlighterBrush = colorHighlighterBrush;
    }

    public int getColorChalkBrush() {
        return colorChalkBrush;
    }

    public void setColorChalkBrush(int colorChalkBrush) {
        this.colorChalkBrush = colorChalkBrush;
    }

    public int getColorNeonBrush() {
        return colorNeonBrush;
    }

    public void setColorNeonBrush(int colorNeonBrush) {
        this.colorNeonBrush = colorNeonBrush;
    }

    public int getColorPencilBrush() {
        return colorPencilBrush;
    }

    public void setColorPencilBrush(int colorPencilBrush) {
        this.colorPencilBrush = colorPencilBrush;
    }

    public int getColorSprayBrush() {
        return colorSprayBrush;
    }

    public void setColorSprayBrush(int colorSprayBrush) {
        this.colorSprayBrush = colorSprayBrush;
    }

    public int getColorWatercolorBrush() {
        return colorWatercolorBrush;
    }

    public void setColorWatercolorBrush(int colorWatercolorBrush) {
        this.colorWatercolorBrush = colorWatercolorBrush;
    }

    public int getColorProgressiveBrush() {
        return colorProgressiveBrush;
    }

    public void setColorProgressiveBrush(int colorProgressiveBrush) {
        this.colorProgressiveBrush = colorProgressiveBrush;
    }

    public int getColorInkPenBrush() {
        return colorInkPenBrush;
    }

    public void setColorInkPenBrush(int colorInkPenBrush) {
        this.colorInkPenBrush = colorInkPenBrush;
    }

    public int getColorFillBrush() {
        return colorFillBrush;
    }

    public void setColorFillBrush(int colorFillBrush) {
        this.colorFillBrush = colorFillBrush;
    }

    public int getColorEraser() {
        return colorEraser;
    }

    public void setColorEraser(int colorEraser) {
        this.colorEraser = colorEraser;
    }

    public int getColorFillBucket() {
        return colorFillBucket;
    }

    /**
     * This color is independent of setColorFillBrush, so updating one fill color does not touch
     * the other.
     */
    public void setColorFillBucket(int colorFillBucket) {
        this.colorFillBucket = colorFillBucket;
    }

    public int getColorSmudgeBrush() {
        return colorSmudgeBrush;
    }

    public void setColorSmudgeBrush(int colorSmudgeBrush) {
        this.colorSmudgeBrush = colorSmudgeBrush;
    }

    public int getColorAngledHighlighterBrush() {
        return colorAngledHighlighterBrush;
    }

    public void setColorAngledHighlighterBrush(int colorAngledHighlighterBrush) {
        this.colorAngledHighlighterBrush = colorAngledHighlighterBrush;
    }
}
