/*
 * Integer codes tagging each folder with its desk; folders the user creates carry NEW_FOLDER, -1,
 * instead.
 */
package com.dortedex.drawingdesk.ui.myartworks.folderstructure;

public class FolderDeskID {
    public final static int NEW_FOLDER = -1;
    public final static int SKETCH_DESK = 1;
    public final static int KIDS_DESK = 2;
    public final static int DOODLE_DESK = 3;
    public final static int COLORING_DESK = 4;
    public final static int PHOTO_DESK = 5;

}
