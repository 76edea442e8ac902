/*
 * Integer codes 1 to 6 naming the actions that can be applied to a folder, such as rename or
 * delete.
 */
package com.dortedex.drawingdesk.ui.myartworks.folderstructure;

public class FolderOptionsID {
    public final static int EXPORT_ART = 1;
    public final static int DUPLICATE = 2;
    public final static int SYNC = 3;
    public final static int CHANGE_COLOR = 4;
    public final static int RENAME = 5;
    public final static int DELETE = 6;
}
