/*
 * Derives canvas sizes for each desk from a window size fixed at the first getInstance call, and
 * maps desk IDs to and from canvas-mode strings. It also decides whether a backup's saved canvas
 * can open on this device. checkCompatibility splits the "width,height" strings from the backup
 * and from getCanvasSize and compares them as ints. The rules differ by desk: Kids, Sketch and
 * Doodle require the backup to fit, Photo requires an exact match, and other desks always pass.
 */
package com.dortedex.drawingdesk.managers.cloudartworkmanager;

import android.content.Context;

import com.dortedex.drawingdesk.constants.DeskID;

import java.util.Arrays;
import java.util.List;

public class CanvasManager {

    private static CanvasManager instance;
    private int windowWidth, windowHeight;
    private boolean isTab;
    private Context context;

    private CanvasManager(Context context, int windowWidth, int windowHeight, boolean isTab) {
        this.context = context.getApplicationContext();
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isTab = isTab;
    }

    /**
     * Window size and isTab are fixed by the first call and later arguments are ignored, so a
     * window change after that is not reflected in getCanvasSize.
     */
    public static CanvasManager getInstance( Context context, int windowWidth, int windowHeight, boolean isTab)
    {
        if (instance != null)
            return instance;
        else {
            instance = new CanvasManager(context, windowWidth, windowHeight, isTab);
            return instance;
        }
    }

    /**
     * Only KIDS_DESK gets a derived size; every other desk ID, known or not, returns the full
     * window size. For example, with window 1300x800 on a phone, x=100, y=37, height=663 and
     * width=16*663/9=1178, giving "1178,663"; on a tablet the width is 4*663/3=884.
     */
    public String getCanvasSize(int deskID) {

        int width;
        int height;
        int x = windowWidth/13;
        // Evaluated as (3*x)/8 with integer division, so x=100 gives 300/8=37.
        int y = 3 * x/8;

        height = windowHeight - x - y;
        if(isTab) {
            width = 4 * height/3;
        } else {
            width = 16 * height/9;
        }

        if (deskID == DeskID.KIDS_DESK) {
            return width + "," + height;
        } else if (deskID == DeskID.SKETCH_DESK) {
            width = windowWidth;
            height = windowHeight;
            return width + "," + height;
        } else if (deskID == DeskID.DOODLE_DESK) {
            width = windowWidth;
            height = windowHeight;
            return width + "," + height;
        } else if (deskID == DeskID.COLORING_DESK) {
            width = windowWidth;
            height = windowHeight;
            return width + "," + height;
        } else if (deskID == DeskID.PHOTO_DESK) {
            width = windowWidth;
            height = windowHeight;
            return width + "," + height;
        } else {
            width = windowWidth;
            height = windowHeight;
            return width + "," + height;
        }
    }

    /**
     * Reverses getCanvasMode; unrecognised strings give -1, and a null argument makes the String
     * switch throw NullPointerException.
     */
    public int getDeskIDFromCanvasMode(String canvasMode) {
        switch (canvasMode) {
            case "DDProjectTypeKID": return DeskID.KIDS_DESK;
            case "DDProjectTypeSKD": return DeskID.SKETCH_DESK;
            case "DDProjectTypeDOD": return DeskID.DOODLE_DESK;
            case "DDProjectTypeDODColoring": return DeskID.COLORING_DESK;
            case "DDProjectTypePHD": return DeskID.PHOTO_DESK;
            default: return -1;
        }
    }

    public boolean checkCompatibility(int deskID, ArtworkBackupModel backupModel) {
        try {
            if (backupModel.getPLATFORM().equals("ANDROID")) {

                // These desks accept a backup no larger than the current canvas in either
                // dimension; for example, "1200,700" against "1178,663" is rejected.
                if(deskID == DeskID.KIDS_DESK || deskID == DeskID.SKETCH_DESK || deskID == DeskID.DOODLE_DESK) {
                    List<String> modelWidthHeight = Arrays.asList(backupModel.getCANVAS_SIZE().split(","));
                    int modelWidth = Integer.parseInt(modelWidthHeight.get(0));
                    int modelHeight = Integer.parseInt(modelWidthHeight.get(1));
                    List<String> currentWidthHeight = Arrays.asList(getCanvasSize(deskID).split(","));
                    int currentWidth = Integer.parseInt(currentWidthHeight.get(0));
                    int currentHeight = Integer.parseInt(currentWidthHeight.get(1));
                    if (modelWidth <= currentWidth && modelHeight <= currentHeight) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (deskID == DeskID.PHOTO_DESK) {
                    List<String> modelWidthHeight = Arrays.asList(backupModel.getCANVAS_SIZE().split(","));
                    int modelWidth = Integer.parseInt(modelWidthHeight.get(0));
                    int modelHeight = Integer.parseInt(modelWidthHeight.get(1));
                    List<String> currentWidthHeight = Arrays.asList(getCanvasSize(deskID).split(","));
                    int currentWidth = Integer.parseInt(currentWidthHeight.get(0));
                    int currentHeight = Integer.parseInt(currentWidthHeight.get(1));
                    // Photo desk backups open only when both dimensions match exactly.
                    return modelWidth == currentWidth && modelHeight == currentHeight;
                } else {
                    // Coloring and any other desk ID skip the size check.
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unknown desk IDs yield an empty string, which getDeskIDFromCanvasMode maps back to -1.
     */
    public String getCanvasMode(int deskID){
        if(deskID == DeskID.KIDS_DESK) {
            return "DDProjectTypeKID";
        } else if (deskID == DeskID.SKETCH_DESK) {
            return "DDProjectTypeSKD";
        } else if (deskID == DeskID.DOODLE_DESK) {
            return "DDProjectTypeDOD";
        } else if (deskID == DeskID.COLORING_DESK) {
            return "DDProjectTypeDODColoring";
        } else if (deskID == DeskID.PHOTO_DESK) {
            return "DDProjectTypePHD";
        } else {
            return "";
        }
    }
}
