package com.dortedex.drawingdesk.model;

import android.view.View;

/**
 * One step of the tooltip tour: the text, the view it points at and the side the tip sits on
 * (a Gravity value).
 */
public class ToolTipModel {
    private int toolId;
    private String toolName;
    private View selectedView;
    private int gravity;

    public ToolTipModel(int toolId, String toolName, View selectedView, int gravity) {
        this.toolId = toolId;
        this.toolName = toolName;
        this.selectedView = selectedView;
        this.gravity = gravity;
    }

    public String getToolName() {
        return toolName;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public int getGravity() {
        return gravity;
    }
}
