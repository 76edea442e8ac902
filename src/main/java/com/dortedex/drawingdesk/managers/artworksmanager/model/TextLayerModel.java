/*
 * Describes one text item for saving: its string, color, alpha, size, letter and line spacing,
 * font choice, texture pattern, placement matrix and a rendered image path. One constructor copies
 * styling from a TextToolLayerModel, and another takes most fields directly. Setters fill whatever
 * a constructor leaves at its default.
 */
package com.dortedex.drawingdesk.managers.artworksmanager.model;

import android.graphics.BitmapShader;

import com.example.texttoollayer.model.TextToolLayerModel;

import java.io.Serializable;

public class TextLayerModel implements Serializable {

    private int id;
    private String text;
    /**
     * The color is kept as a string, not a packed int. Its format is whatever the caller supplies.
     */
    private String textColor;
    private int textAlpha;
    private int textSize;
    private float textSpace;
    private float lineSpace;
    private int fontFamily;
    /**
     * The shader is stored by reference, so the getter returns the same instance that was set.
     */
    private BitmapShader textPattern;
    private SaveMatrix textsMatrix;
    private String textImagePath;
    private String fontType;
    private int texturePosition;
    private boolean isClickColorPicker;

    /**
     * This flag is copied from the text tool model and is false unless set.
     */
    public boolean isClickColorPicker() {
        return isClickColorPicker;
    }

    public void setClickColorPicker(boolean clickColorPicker) {
        isClickColorPicker = clickColorPicker;
    }

    public TextLayerModel() {
    }

    /**
     * Copies style fields through the setters, and the source's font position becomes fontFamily.
     * The fields id, textsMatrix and textImagePath are not copied and stay 0, null and null, so
     * callers set them through their own setters.
     */
    public TextLayerModel(TextToolLayerModel textLayerModel) {
        setFontFamily(textLayerModel.getFontPosition());
        setText(textLayerModel.getText());
        setTextColor(textLayerModel.getTextColor());
        setTextPattern(textLayerModel.getTextPattern());
        setTextAlpha(textLayerModel.getTextAlpha());
        setLineSpace(textLayerModel.getLineSpace());
        setTextSpace(textLayerModel.getTextSpace());
        setTextSize(textLayerModel.getTextSize());
        setTexturePosition(textLayerModel.getTexturePosition());
        setFontType(textLayerModel.getFontType());
        setClickColorPicker(textLayerModel.isClickColorPicker());
    }

    /**
     * Sets ten fields directly. The fields id, fontType, texturePosition and the color-picker flag
     * keep their defaults of 0, null, 0 and false.
     */
    public TextLayerModel(String text, String textColor, int textAlpha, int textSize, float textSpace, float lineSpace, int fontFamily, BitmapShader textPattern, SaveMatrix textsMatrix, String textImagePath) {

        this.text = text;
        this.textColor = textColor;
        this.textAlpha = textAlpha;
        this.textSize = textSize;
        this.textSpace = textSpace;
        this.lineSpace = lineSpace;
        this.fontFamily = fontFamily;
        this.textPattern = textPattern;
        this.textsMatrix = textsMatrix;
        this.textImagePath = textImagePath;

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

    /**
     * The id defaults to 0 and is assigned only through this setter, since neither constructor
     * sets it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(int fontFamily) {
        this.fontFamily = fontFamily;
    }

    public BitmapShader getTextPattern() {
        return textPattern;
    }

    public void setTextPattern(BitmapShader textPattern) {
        this.textPattern = textPattern;
    }

    /**
     * The matrix object is shared, not copied, so editing its values array changes this model too.
     */
    public SaveMatrix getTextsMatrix() {
        return textsMatrix;
    }

    public void setTextsMatrix(SaveMatrix textsMatrix) {
        this.textsMatrix = textsMatrix;
    }

    public String getTextImagePath() {
        return textImagePath;
    }

    public void setTextImagePath(String textImagePath) {
        this.textImagePath = textImagePath;
    }

}
