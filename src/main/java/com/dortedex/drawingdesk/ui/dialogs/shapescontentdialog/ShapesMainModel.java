/*
 * Describes one shape cell: a lock flag and a drawable resource id stored as an Integer. The inner
 * adapter passes getShapeView to setImageResource, which unboxes it, so a null id throws
 * NullPointerException at bind.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

public class ShapesMainModel {
    private boolean isLock;
    private Integer shapeView;

    public ShapesMainModel(boolean isLock, Integer shapeView) {
        this.isLock = isLock;
        this.shapeView = shapeView;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public Integer getShapeView() {
        return shapeView;
    }

    public void setShapeView(Integer shapeView) {
        this.shapeView = shapeView;
    }
}
