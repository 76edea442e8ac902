/*
 * Builds one brush-options model per drawing tool and picks its size ranges by whether the device
 * is a tablet, looking up drawable resource IDs by name through the Context. The constructor fills
 * every model before any other call. A caller then picks the active tool with setKDBrushOptions
 * and reads it back with getSelectedBrushOptions, while the eraser is reached only through its own
 * getter. Separately, palette indices are mapped to packed colours and to gradient stops given as
 * RGB floats in the range 0 to 1.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import android.content.Context;
import android.graphics.Color;

import com.dortedex.drawingdesk.constants.GradientColors;

import java.util.ArrayList;

public class KDDrawingTools {

    /**
     * Null until setKDBrushOptions receives an index from 0 to 10. Afterwards it refers to the
     * same object as one of the tool fields, so setters called on the returned model change that
     * tool's stored options.
     */
    private KDBrushOptionsModel selectedBrushOption;
    private KDBrushOptionsModel pencil;
    private KDBrushOptionsModel pen;
    private KDBrushOptionsModel chalk;
    private KDBrushOptionsModel gradient;
    private KDBrushOptionsModel marker;
    private KDBrushOptionsModel eraser;
    private KDBrushOptionsModel tile;
    private KDBrushOptionsModel wowBrush;
    private KDBrushOptionsModel specialWowBrush;
    private KDBrushOptionsModel fill;
    private KDBrushOptionsModel waterColor;
    private KDBrushOptionsModel glitter;

    private static KDDrawingTools instance;

    /**
     * Read only in initBrushOptions, where true selects the larger size ranges.
     */
    private boolean isTab;

    /**
     * Used for getResources and getPackageName in every drawable lookup, so it must be set before
     * initBrushOptions runs.
     */
    private Context context;

    /**
     * The order matters: context and isTab are assigned before initBrushOptions, because the
     * lookups and the size branch read them.
     */
    public KDDrawingTools(boolean isTab, Context context) {
        this.isTab = isTab;
        this.context = context;
        initBrushOptions();
    }

    /**
     * Each model gets its sizes from the locals below. The tablet branch roughly doubles the phone
     * values, e.g. water colour runs 60 to 120 starting at 90 on a tablet and 30 to 60 starting at
     * 40 on a phone. Chalk and the wow minimum are the same on both.
     */
    private void initBrushOptions() {
        // The 32 set here is overwritten in both branches. wowCurrentSize, by contrast, is set
        // only in the tablet branch, so a phone keeps 32.0.
        double specialBrushCurSize = 32;
        double specialBrushMaxSize;

        double wowCurrentSize = 32.0;
        double wowMaximumSize;
        double gradientCurrentSize;
        double waterColorCurrentSize;
        double glitterCurrentSize;
        double tileCurrentSize;
        double tileMaximumSize;
        double tileMinimumSize;
        double glitterMinimumSize;
        double waterColorMaximumSize;
        double waterColorMinimumSize;
        double glitterMaximumSize;
        double gradientMaximumSize;

        double gradientMinimumSize;

        double wowMinimumSize = 10.0;

        double chalkMinimumSize = 30;
        double chalkMaximumSize = 60;
        double chalkCurrentSige = 40;

        if (isTab) {
            wowMaximumSize = 128.0;
            specialBrushCurSize = 64;
            specialBrushMaxSize = 128.0;
            wowCurrentSize = 64.0;
            // Gradient minimum, maximum and current are all 50 on a tablet (30 on a phone), so its
            // range is a single value.
            gradientMaximumSize = 50.0;
            gradientCurrentSize = 50.0;
            waterColorCurrentSize = 90.0;
            glitterCurrentSize = 90.0;
            tileCurrentSize = 90.0;

            waterColorMaximumSize = 120.0;
            glitterMaximumSize = 120.0;
            tileMaximumSize = 120.0;
            tileMinimumSize = 60.0;
            gradientMinimumSize = 50.0;
            glitterMinimumSize = 60.0;
            waterColorMinimumSize = 60.0;
        } else {
            wowMaximumSize = 64.0;
            specialBrushCurSize = 32;
            specialBrushMaxSize = 64.0;
            gradientMaximumSize = 30.0;
            gradientCurrentSize = 30.0;
            waterColorCurrentSize = 40.0;
            glitterCurrentSize = 40.0;
            tileCurrentSize = 40.0;

            waterColorMaximumSize = 60.0;
            glitterMaximumSize = 60.0;
            tileMaximumSize = 60.0;
            gradientMinimumSize = 30.0;
            tileMinimumSize = 30.0;
            glitterMinimumSize = 30.0;
            waterColorMinimumSize = 30.0;
        }

        // Arguments are image list, default index, selected index, size-adjustable flag, brush
        // type, minimum, maximum, current size and has-special flag. Pencil's size is fixed at 10
        // and adjustment is off. For every tool the default and selected index start equal.
        pencil = new KDBrushOptionsModel(getBrushIDList("kids_pencil_color_"), 24, 24, false, 21, 10, 10, 10, false);

        // Fill carries a 10 to 25 range, but size adjustment is off for it.
        fill = new KDBrushOptionsModel(getBrushIDList("kids_fill_color_"), 0, 0, false, 3, 10, 25, 10, false);

        waterColor = new KDBrushOptionsModel(getBrushIDList("kids_water_color_color_"), 19, 19, true, 20, waterColorMinimumSize, waterColorMaximumSize, waterColorCurrentSize, false);

        chalk = new KDBrushOptionsModel(getBrushIDList("kids_chalk_color_"), 14, 14, true, 17, chalkMinimumSize, chalkMaximumSize, chalkCurrentSige, false);

        pen = new KDBrushOptionsModel(getBrushIDList("kids_pen_color_"), 18, 18, false, 0, 10, 10, 10, false);

        marker = new KDBrushOptionsModel(getBrushIDList("kids_marker_color_"), 8, 8, false, 18, 20, 20, 20, false);

        // Glitter takes its 25 colours from the list and resolves the 26th drawable separately as
        // the special brush ID through the ten-argument constructor.
        glitter = new KDBrushOptionsModel(getBrushIDList("kids_glitter_color_"), 5, 5, true, 23, glitterMinimumSize, glitterMaximumSize, glitterCurrentSize, true, context.getResources().getIdentifier("kids_glitter_color_26", "drawable", context.getPackageName()));

        gradient = new KDBrushOptionsModel(getBrushIDList("kids_gradient_color_"), 0, 0, false, 22, gradientMinimumSize, gradientMaximumSize, gradientCurrentSize, true, context.getResources().getIdentifier("kids_gradient_color_26", "drawable", context.getPackageName()));

        // Tile instead puts all 26 drawables in its list and sets has-special to false. It shares
        // brush type 23 with glitter.
        tile = new KDBrushOptionsModel(getBrushIDListWithSpecial("kids_pattern_color_"), 6, 6, true, 23, tileMinimumSize, tileMaximumSize, tileCurrentSize, false);

        // Wow brush runs from 10 up to 64 on a phone or 128 on a tablet. Its 26th drawable is
        // stored as the special brush ID.
        wowBrush = new KDBrushOptionsModel(getBrushIDList("shape_wow_color_"), 0, 0, true, 11, wowMinimumSize, wowMaximumSize, wowCurrentSize, true, context.getResources().getIdentifier("shape_wow_color_26", "drawable", context.getPackageName()));

        // Shares wowMinimumSize with the wow brush, but its maximum and current size come from the
        // special-brush locals: 64 and 32 on a phone, 128 and 64 on a tablet.
        specialWowBrush = new KDBrushOptionsModel(getBrushIDList("special_shape_and_wow_color_"), 0, 0, true, 12, wowMinimumSize, specialBrushMaxSize, specialBrushCurSize, true, context.getResources().getIdentifier("special_shape_and_wow_color_26", "drawable", context.getPackageName()));

        // The eraser has a null image list, so callers must not iterate getImageIDList on it. Its
        // range of 5 to 20 starting at 10 does not depend on isTab.
        eraser = new KDBrushOptionsModel(null, 0, 0, true, 4, 5, 20, 10, false);
    }

    /**
     * Resolves prefix plus 1 through prefix plus 25, e.g. "kids_pen_color_" gives
     * "kids_pen_color_1" up to "kids_pen_color_25", so list position i-1 holds image i. Android's
     * getIdentifier returns 0 for a name it cannot find, so a missing drawable adds a 0 entry
     * instead of shortening the list. An exception stops the loop and returns the IDs gathered so
     * far.
     */
    private ArrayList<Integer> getBrushIDList(String startColorKey) {

        ArrayList<Integer> imageList = new ArrayList<Integer>();
        for (int i = 1; i <= 25; i++) {
            try {
                int id = context.getResources().getIdentifier(startColorKey + i, "drawable", context.getPackageName());
                imageList.add(id);
            } catch (Exception e) {
                System.out.println("Error Occur when accessing drawable images list");
                break;
            }
        }

        return imageList;
    }

    /**
     * Same lookup as getBrushIDList but over 26 names, so the 26th drawable becomes the last list
     * entry.
     */
    private ArrayList<Integer> getBrushIDListWithSpecial(String startColorKey) {

        ArrayList<Integer> imageList = new ArrayList<Integer>();
        for (int i = 1; i <= 26; i++) {
            try {
                int id = context.getResources().getIdentifier(startColorKey + i, "drawable", context.getPackageName());
                imageList.add(id);
            } catch (Exception e) {
                System.out.println("Error Occur when accessing drawable images list");
                break;
            }
        }

        return imageList;
    }

    /**
     * Maps a tool index to its model: 0 pencil, 1 fill, 2 water colour, 3 chalk, 4 pen, 5 marker,
     * 6 glitter, 7 gradient, 8 tile, 9 wow and 10 special wow. With no default case, any other
     * index leaves the previous selection in place, and the eraser cannot be selected here.
     */
    public void setKDBrushOptions(int brushIndex) {

        switch (brushIndex) {
            case 0:
                selectedBrushOption = pencil;
                break;
            case 4:
                selectedBrushOption = pen;
                break;
            case 5:
                selectedBrushOption = marker;
                break;
            case 7:
                selectedBrushOption = gradient;
                break;
            case 3:
                selectedBrushOption = chalk;
                break;
            case 6:
                selectedBrushOption = glitter;
                break;
            case 1:
                selectedBrushOption = fill;
                break;
            case 8:
                selectedBrushOption = tile;
                break;
            case 2:
                selectedBrushOption = waterColor;
                break;
            case 9:
                selectedBrushOption = wowBrush;
                break;
            case 10:
                selectedBrushOption = specialWowBrush;
                break;
        }
    }

    /**
     * Returns null if setKDBrushOptions has not yet been called with an index from 0 to 10.
     */
    public KDBrushOptionsModel getSelectedBrushOptions() {
        return selectedBrushOption;
    }

    public KDBrushOptionsModel getEraserBrushOptions() {
        return eraser;
    }

    /**
     * Indices 0 to 24 each give a fixed palette colour as a packed int from Color.parseColor. Any
     * other index, negative or 25 and above, gives opaque black.
     */
    public int getColorOfBrush(int index) {
        switch (index) {
            case 0:
                return android.graphics.Color.parseColor("#ec247c");
            case 1:
                return android.graphics.Color.parseColor("#F17EA6");
            case 2:
                return android.graphics.Color.parseColor("#F7BBCF");
            case 3:
                return android.graphics.Color.parseColor("#D8ADD0");
            case 4:
                return android.graphics.Color.parseColor("#1C5279");
            case 5:
                return android.graphics.Color.parseColor("#00C1F0");
            case 6:
                return android.graphics.Color.parseColor("#B0E0E9");
            case 7:
                return android.graphics.Color.parseColor("#CDECF8");
            case 8:
                return android.graphics.Color.parseColor("#BAE1D5");
            case 9:
                return android.graphics.Color.parseColor("#71C8BE");
            case 10:
                return android.graphics.Color.parseColor("#88B744");
            case 11:
                return android.graphics.Color.parseColor("#C7DC74");
            case 12:
                return android.graphics.Color.parseColor("#D3DD4D");
            case 13:
                return android.graphics.Color.parseColor("#FFED95");
            case 14:
                return android.graphics.Color.parseColor("#FFDD12");
            case 15:
                return android.graphics.Color.parseColor("#F9A41B");
            case 16:
                return android.graphics.Color.parseColor("#ED6545");
            case 17:
                return android.graphics.Color.parseColor("#EF5C72");
            case 18:
                return android.graphics.Color.parseColor("#D91E40");
            case 19:
                return android.graphics.Color.parseColor("#CE9F60");
            case 20:
                return android.graphics.Color.parseColor("#9F632C");
            case 21:
                return android.graphics.Color.parseColor("#D4D5D4");
            case 22:
                return android.graphics.Color.parseColor("#A0A1A6");
            case 23:
                return android.graphics.Color.parseColor("#363639");
            case 24:
                return android.graphics.Color.parseColor("#7863A0");
            default:
                return android.graphics.Color.parseColor("#000000");
        }
    }

    /**
     * Indices 0 to 24 select gradient pair n+1 from GradientColors and return a 2x3 array. Index
     * 25 builds a 6x3 array from a mix of stops taken from several pairs. Any other index falls
     * back to pair 7, the same as index 6, so callers must accept either row count.
     */
    public float[][] addGradientColors(int colorIndex) {
        switch (colorIndex) {
            case 0:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_1_I, GradientColors.KIDS_COLOR_GRADIENT_1_II);
            case 1:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_2_I, GradientColors.KIDS_COLOR_GRADIENT_2_II);
            case 2:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_3_I, GradientColors.KIDS_COLOR_GRADIENT_3_II);
            case 3:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_4_I, GradientColors.KIDS_COLOR_GRADIENT_4_II);
            case 4:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_5_I, GradientColors.KIDS_COLOR_GRADIENT_5_II);
            case 5:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_6_I, GradientColors.KIDS_COLOR_GRADIENT_6_II);
            case 6:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_7_I, GradientColors.KIDS_COLOR_GRADIENT_7_II);
            case 7:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_8_I, GradientColors.KIDS_COLOR_GRADIENT_8_II);
            case 8:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_9_I, GradientColors.KIDS_COLOR_GRADIENT_9_II);
            case 9:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_10_I, GradientColors.KIDS_COLOR_GRADIENT_10_II);
            case 10:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_11_I, GradientColors.KIDS_COLOR_GRADIENT_11_II);
            case 11:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_12_I, GradientColors.KIDS_COLOR_GRADIENT_12_II);
            case 12:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_13_I, GradientColors.KIDS_COLOR_GRADIENT_13_II);
            case 13:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_14_I, GradientColors.KIDS_COLOR_GRADIENT_14_II);
            case 14:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_15_I, GradientColors.KIDS_COLOR_GRADIENT_15_II);
            case 15:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_16_I, GradientColors.KIDS_COLOR_GRADIENT_16_II);
            case 16:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_17_I, GradientColors.KIDS_COLOR_GRADIENT_17_II);
            case 17:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_18_I, GradientColors.KIDS_COLOR_GRADIENT_18_II);
            case 18:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_19_I, GradientColors.KIDS_COLOR_GRADIENT_19_II);
            case 19:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_20_I, GradientColors.KIDS_COLOR_GRADIENT_20_II);
            case 20:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_21_I, GradientColors.KIDS_COLOR_GRADIENT_21_II);
            case 21:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_22_I, GradientColors.KIDS_COLOR_GRADIENT_22_II);
            case 22:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_23_I, GradientColors.KIDS_COLOR_GRADIENT_23_II);
            case 23:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_24_I, GradientColors.KIDS_COLOR_GRADIENT_24_II);
            case 24:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_25_I, GradientColors.KIDS_COLOR_GRADIENT_25_II);
            case 25:
                return addToArraySpecial(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_2_I, GradientColors.KIDS_COLOR_GRADIENT_1_I, GradientColors.KIDS_COLOR_GRADIENT_15_II, GradientColors.KIDS_COLOR_GRADIENT_12_II, GradientColors.KIDS_COLOR_GRADIENT_9_II, GradientColors.KIDS_COLOR_GRADIENT_25_I);
            default:
                return addToArray(colorIndex, GradientColors.KIDS_COLOR_GRADIENT_7_I, GradientColors.KIDS_COLOR_GRADIENT_7_II);
        }
    }

    /**
     * Row 0 is the start colour and row 1 the end colour, with columns red, green and blue. Alpha
     * is dropped.
     */
    private float[][] addToArray(int colorIndex, int startColor, int endColor) {
        float[][] arr = new float[2][3];
        // Dividing by 255.0 keeps the arithmetic in floating point, e.g. a channel of 128 becomes
        // about 0.502 rather than the 0 that integer division would give.
        arr[0][0] = (float) (Color.red(startColor) / 255.0);
        arr[0][1] = (float) (Color.green(startColor) / 255.0);
        arr[0][2] = (float) (Color.blue(startColor) / 255.0);
        arr[1][0] = (float) (Color.red(endColor) / 255.0);
        arr[1][1] = (float) (Color.green(endColor) / 255.0);
        arr[1][2] = (float) (Color.blue(endColor) / 255.0);
        return arr;
    }

    /**
     * Fills six rows in argument order, each row holding the red, green and blue of one colour
     * scaled to 0 to 1, in the same way as addToArray.
     */
    private float[][] addToArraySpecial(int colorIndex, int col1, int col2, int col3, int col4, int col5, int col6) {
        float[][] arr = new float[6][3];
        arr[0][0] = (float) (Color.red(col1) / 255.0);
        arr[0][1] = (float) (Color.green(col1) / 255.0);
        arr[0][2] = (float) (Color.blue(col1) / 255.0);
        arr[1][0] = (float) (Color.red(col2) / 255.0);
        arr[1][1] = (float) (Color.green(col2) / 255.0);
        arr[1][2] = (float) (Color.blue(col2) / 255.0);
        arr[2][0] = (float) (Color.red(col3) / 255.0);
        arr[2][1] = (float) (Color.green(col3) / 255.0);
        arr[2][2] = (float) (Color.blue(col3) / 255.0);
        arr[3][0] = (float) (Color.red(col4) / 255.0);
        arr[3][1] = (float) (Color.green(col4) / 255.0);
        arr[3][2] = (float) (Color.blue(col4) / 255.0);
        arr[4][0] = (float) (Color.red(col5) / 255.0);
        arr[4][1] = (float) (Color.green(col5) / 255.0);
        arr[4][2] = (float) (Color.blue(col5) / 255.0);
        arr[5][0] = (float) (Color.red(col6) / 255.0);
        arr[5][1] = (float) (Color.green(col6) / 255.0);
        arr[5][2] = (float) (Color.blue(col6) / 255.0);
        return arr;
    }

}
