/*
 * Serializable holder for nine floats, the array length a 3×3 Matrix uses.
 */
package com.example.texttoollayer.model;

import java.io.Serializable;

public class SaveMatricTextTool implements Serializable {
    public  float[] values;

    public SaveMatricTextTool() {
        this.values=new float[9];
    }
}
