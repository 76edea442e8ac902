/*
 * Mutable, Serializable bean that holds one text layer's settings: the text itself, its color
 * string and alpha, its size and its letter and line spacing. It also holds the typeface and
 * pattern shader and the picker indexes for the texture and font in use. Unset fields start at
 * Java defaults, except textSize, which starts at 60, and lineSpace, which starts at 10. The
 * getters and setters only read and write these fields, with no checks.
 */
package com.example.texttoollayer.model;

import android.graphics.BitmapShader;
import android.graphics.Typeface;

import java.io.Serializable;

public class TextToolLayerModel implements Serializable {

    /**
     * textColor is kept as a string and fontType as a name; the fontFamily field below holds the
     * loaded Typeface.
     */
    private String text,textColor,fontType;
    /**
     * textSize defaults to 60, while textAlpha, texturePosition, FontPosition and textItemId start
     * at 0.
     */
    private int textAlpha,textSize=60,texturePosition,FontPosition,textItemId;
    /**
     * textSpace starts at 0 and lineSpace at 10.
     */
    private float textSpace=0,lineSpace=10;
    private Typeface fontFamily;
    /**
     * Shader used to fill the text with a pattern.
     */
    private BitmapShader textPattern;
    /**
     * Set from outside through setClickColorPicker; nothing in this class reads it except its
     * getter.
     */
    private boolean isClickColorPicker;

    public boolean isClickColorPicker() {
        return isClickColorPicker;
    }

    public void setClickColorPicker(boolean clickColorPicker) {
        isClickColorPicker = clickColorPicker;
    }

    public String getFontType() {
        return fontType;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    public int getTexturePosition() {
        return texturePosition;
    }

    public void setTexturePosition(int texturePosition) {
        this.texturePosition = texturePosition;
    }

    public int getFontPosition() {
        return FontPosition;
    }

    public void setFontPosition(int fontPosition) {
        FontPosition = fontPosition;
    }

    public int getTextItemId() {
        return textItemId;
    }

    public void setTextItemId(int textItemId) {
        this.textItemId = textItemId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getTextSpace() {
        return textSpace;
    }

    public void setTextSpace(float textSpace) {
        this.textSpace = textSpace;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public Typeface getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(Typeface fontFamily) {
        this.fontFamily = fontFamily;
    }

    public BitmapShader getTextPattern() {
        return textPattern;
    }

    public void setTextPattern(BitmapShader textPattern) {
        this.textPattern = textPattern;
    }
}
