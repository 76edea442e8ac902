/*
 * Holds a category's name together with an int desk color, set through the two-argument
 * constructor or the setters; the no-argument constructor leaves the name null and the color zero.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model;

public class ContentCategoryModel {
    private String categoryName;
    private int deskColor;

    public ContentCategoryModel() {
    }

    public ContentCategoryModel(String categoryName, int deskColor) {
        this.categoryName = categoryName;
        this.deskColor = deskColor;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getDeskColor() {
        return deskColor;
    }

    public void setDeskColor(int deskColor) {
        this.deskColor = deskColor;
    }
}
