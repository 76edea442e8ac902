/*
 * Wraps a single view count; Gson maps it from the JSON key COUNT, and the class is Serializable
 * so it can be passed whole.
 */
package com.dortedex.drawingdesk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WatchCount implements Serializable {

    @SerializedName("COUNT")
    private int COUNT;

    public WatchCount() {
    }

    public WatchCount(int COUNT) {
        this.COUNT = COUNT;
    }

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }
}
