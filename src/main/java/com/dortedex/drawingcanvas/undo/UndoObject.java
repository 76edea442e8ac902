/*
 * Serializable holder for one stroke's array of point records.
 */
package com.dortedex.drawingcanvas.undo;

import java.io.Serializable;

public class UndoObject implements Serializable {

    public PointInfo[] pointInfos;

}
