/*
 * Holds nine float values, all zero until a caller fills the public array.
 */
package com.dortedex.drawingdesk.managers.artworksmanager.model;

import java.io.Serializable;

public class SaveMatrix implements Serializable {
    public float[] values = new float[9];
}
