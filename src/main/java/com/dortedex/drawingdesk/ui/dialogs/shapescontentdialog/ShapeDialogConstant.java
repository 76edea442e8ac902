/*
 * Builds the fixed catalogue that the shapes dialog lists. It has four named categories, and each
 * one holds the same eight shape drawables, every one marked locked. getShapes calls
 * getShapesMainModels once per category. Each category therefore gets its own list and its own
 * model objects, so changing the lock flag of an item in one category leaves the others untouched.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class ShapeDialogConstant {

    /**
     * The order of the adds is the display order within a category, because the inner adapter
     * binds items by list position.
     */
    private ArrayList<ShapesMainModel> getShapesMainModels() {
        ArrayList<ShapesMainModel> shapesMainModel = new ArrayList<>();
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_heart));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_circle));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_rectangle));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_triangle));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_arrow));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_ellipse));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_hexagon));
        shapesMainModel.add(new ShapesMainModel(true, R.drawable.shape_star));
        return shapesMainModel;
    }

    public ArrayList<ShapesContentModel> getShapes() {
        ArrayList<ShapesContentModel> shapesContentModels = new ArrayList<>();
        // The category strings are shown as titles exactly as written, through the outer adapter's
        // bind.
        shapesContentModels.add(new ShapesContentModel("Basic", getShapesMainModels()));
        shapesContentModels.add(new ShapesContentModel("Franch", getShapesMainModels()));
        shapesContentModels.add(new ShapesContentModel("Callouts", getShapesMainModels()));
        shapesContentModels.add(new ShapesContentModel("Polygon", getShapesMainModels()));
        return shapesContentModels;
    }
}
