package com.dortedex.coloringview.AndroidSVG.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One fill of artworkFillLog.json, the shape published fill logs use: a single colour goes in
 * color, a gradient in colors (the other one is null), and the touch point is relative to the
 * top-left corner of the element's region.
 */
public class ExportBeanForFillLog {

    @SerializedName("touchPoint")
    @Expose
    private TouchPoint touchPoint;

    @SerializedName("elementId")
    @Expose
    private String elementId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("colors")
    @Expose
    private List<String> colors;

    public ExportBeanForFillLog(TouchPoint touchPoint, String elementId, String type, String color, List<String> colors) {
        this.touchPoint = touchPoint;
        this.elementId = elementId;
        this.type = type;
        this.color = color;
        this.colors = colors;
    }

    public TouchPoint getTouchPoint() {
        return touchPoint;
    }

    public String getElementId() {
        return elementId;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public List<String> getColors() {
        return colors;
    }
}
