/*
 * Integer codes for layer kinds passed to LayerManager, with -1 marking the trailing add-new
 * entry.
 */
package com.dortedex.drawingdesk.managers.layermanager;

public class LayerID {

    public static final int addNewLayer = -1;
    public static final int drawingLayer = 0;
    public static final int stickerLayer = 1;
    public static final int textLayer = 2;
    public static final int imageLayer = 3;

}
