package com.dortedex.drawingdesk.constants;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dortedex.drawingdesk.cn.R;

/**
 * Desk identifiers, the same ids as FolderDeskID and the artworks' deskId.
 */
public class DeskID {
    public final static int SKETCH_DESK = 1;
    public final static int KIDS_DESK = 2;
    public final static int DOODLE_DESK = 3;
    public final static int COLORING_DESK = 4;
    public final static int PHOTO_DESK = 5;

    /**
     * The theme colour of a desk; an unknown id gets the sketch desk colour, the app's primary
     * colour.
     */
    public static int getDeskColorFromDeskId(int deskId, Context context) {
        switch (deskId) {
            case KIDS_DESK:
                return ContextCompat.getColor(context, R.color.colorKidsDesk);
            case DOODLE_DESK:
                return ContextCompat.getColor(context, R.color.colorDoodleDesk);
            case COLORING_DESK:
                return ContextCompat.getColor(context, R.color.colorColoringDesk);
            case PHOTO_DESK:
                return ContextCompat.getColor(context, R.color.colorPhotoDesk);
            case SKETCH_DESK:
            default:
                return ContextCompat.getColor(context, R.color.colorSketchDesk);
        }
    }
}
