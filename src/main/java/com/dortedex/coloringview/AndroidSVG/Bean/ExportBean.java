/*
 * Carries one record of a touch point, an element id, a type string and a list of color strings
 * for Gson, which reads and writes each field under the JSON key named in its @SerializedName.
 * @Expose marks every field for Gson setups that include only exposed fields.
 */
package com.dortedex.coloringview.AndroidSVG.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExportBean {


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
    private List<String> color = null;


    public ExportBean() {
    }

    public ExportBean(TouchPoint touchPoint, String elementId, String type, List<String> color) {
        super();
        this.touchPoint = touchPoint;
        this.elementId = elementId;
        this.type = type;
        this.color = color;
    }

    /**
     * Shallow copy: the TouchPoint and color list are the same instances as the source's, so
     * editing the list through either bean changes both.
     */
    public ExportBean(ExportBean exportBean) {

        touchPoint = exportBean.touchPoint;
        elementId = exportBean.elementId;
        type = exportBean.type;
        color = exportBean.color;


    }

    public TouchPoint getTouchPoint() {
        return touchPoint;
    }

    public void setTouchPoint(TouchPoint touchPoint) {
        this.touchPoint = touchPoint;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

}
