/*
 * Holds one category row: a title and the list of shapes shown under it. The getter returns the
 * stored list reference, so changes made through it show up in what the inner adapter binds.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import java.util.ArrayList;

public class ShapesContentModel {
    private String Category;
    private ArrayList<ShapesMainModel> shapesMainModel;

    public ShapesContentModel(String category, ArrayList<ShapesMainModel> shapesMainModel) {
        Category = category;
        this.shapesMainModel = shapesMainModel;

    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public ArrayList<ShapesMainModel> getShapesMainModel() {
        return shapesMainModel;
    }

    public void setShapesMainModel(ArrayList<ShapesMainModel> shapesMainModel) {
        this.shapesMainModel = shapesMainModel;
    }
}
