/*
 * Holds one saved coloring as a Serializable bean: the drawing's Contents together with an SVG
 * path string and a stencil name, each readable and replaceable through its own getter and setter.
 */
package com.dortedex.coloringview.model;

import com.dortedex.drawingdesk.model.Contents;

import java.io.Serializable;

public class SavedColoringModel implements Serializable {
    private Contents savedContents;
    private String savedSvgPath;
    private String stencilName;

    public SavedColoringModel(Contents savedContents, String savedSvgPath, String stencilName) {
        this.savedContents = savedContents;
        this.savedSvgPath = savedSvgPath;
        this.stencilName = stencilName;
    }

    /**
     * Leaves all three fields null until the setters are called, so callers reading a model built
     * this way must handle null values.
     */
    public SavedColoringModel() {
    }

    public Contents getSavedContents() {
        return savedContents;
    }

    public void setSavedContents(Contents savedContents) {
        this.savedContents = savedContents;
    }

    public String getSavedSvgPath() {
        return savedSvgPath;
    }

    public void setSavedSvgPath(String savedSvgPath) {
        this.savedSvgPath = savedSvgPath;
    }

    public String getStencilName() {
        return stencilName;
    }

    public void setStencilName(String stencilName) {
        this.stencilName = stencilName;
    }
}
