package com.dortedex.drawingdesk.constants;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.model.LiveEffectsModel;

import java.util.ArrayList;

public class PhotoDeskConstants {
    /**
     * Starts empty, and only the add methods below change it. getColors does not read this field.
     */
    private ArrayList<String> colors = new ArrayList<>();

    /**
     * Twenty drawables, a to t. Their order matches the twenty previews and names built in
     * getLiveEffects.
     */
    private int[] liveBitmap = new int[]{
            R.drawable.live_a,
            R.drawable.live_b,
            R.drawable.live_c,
            R.drawable.live_d,
            R.drawable.live_e,
            R.drawable.live_f,
            R.drawable.live_g,
            R.drawable.live_h,
            R.drawable.live_i,
            R.drawable.live_j,
            R.drawable.live_k,
            R.drawable.live_l,
            R.drawable.live_m,
            R.drawable.live_n,
            R.drawable.live_o,
            R.drawable.live_p,
            R.drawable.live_q,
            R.drawable.live_r,
            R.drawable.live_s,
            R.drawable.live_t

    };

    public PhotoDeskConstants() {
    }

    /**
     * Returns a new list holding the full palette three times in a row. For example, with a
     * palette of N entries the result has 3N entries, and index N is the first color again. The
     * caller gets a fresh list on each call.
     */
    public ArrayList<String> getColors() {

        ArrayList<String> newList = new ArrayList<>();
        newList.addAll(getDrawingColors());
        newList.addAll(getDrawingColors());
        newList.addAll(getDrawingColors());

        return newList;
    }

    /**
     * Inserts palette entry 9, "#E9967A", at the front of the field, shifting every existing entry
     * one place to the right. Each getDrawingColors call builds a new list, so the first call's
     * result is discarded.
     */
    public void addColorZeroIndex() {
        getDrawingColors();
        colors.add(0, getDrawingColors().get(9));
    }

    /**
     * Needs R.array.live_names to hold at least 20 strings, or indexing throws
     * ArrayIndexOutOfBoundsException. Every call decodes twenty new bitmaps, so callers should
     * reuse the result rather than call this repeatedly.
     */
    public ArrayList<LiveEffectsModel> getLiveEffects(Context context) {
        String[] names = context.getResources().getStringArray(R.array.live_names);
        ArrayList<LiveEffectsModel> liveEffectsModelArrayList = new ArrayList<>();
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_a), names[0], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_b), names[1], false));
        // The third flag is true for indices 2, 4, 6, and so on up to 18, and false for 0, 1 and
        // the other odd indices. Keep this pattern when reordering entries.
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_c), names[2], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_d), names[3], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_e), names[4], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_f), names[5], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_g), names[6], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_h), names[7], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_i), names[8], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_j), names[9], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_k), names[10], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_l), names[11], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_m), names[12], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_n), names[13], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_o), names[14], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_p), names[15], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_q), names[16], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_r), names[17], false));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_s), names[18], true));
        liveEffectsModelArrayList.add(new LiveEffectsModel(BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_t), names[19], false));
        return liveEffectsModelArrayList;
    }

    /**
     * Inserts the whole palette just before the current last entry, so that entry stays last. For
     * example, with colors [a, b], the result is [a, palette..., b].
     */
    public void addColorLastIndex() {
        colors.addAll(Math.max(0, colors.size() - 1), getDrawingColors());
    }


    /**
     * Builds a new list on every call, so callers may change the result freely. Order matters:
     * addColorZeroIndex reads position 9, and the runs below group colors by hue.
     */
    private ArrayList<String> getDrawingColors() {
        ArrayList<String> drawingColors = new ArrayList<>();

        drawingColors.add("#8B0000");// Dark Red
        drawingColors.add("#A52A2A");// Brown
        drawingColors.add("#B22222");// Fire Brick
        drawingColors.add("#DC143C");// Crimson
        drawingColors.add("#FF0000");// Red

        drawingColors.add("#FF6347");// Tomato
        drawingColors.add("#FF7F50");// Coral
        drawingColors.add("#CD5C5C");// Indian Red
        drawingColors.add("#F08080");// Light Coral
        drawingColors.add("#E9967A");// Dark Salmon
        drawingColors.add("#FA8072");// Salmon
        drawingColors.add("#FFA07A");// Light Salmon
        drawingColors.add("#FF4500");// Orange Red

        drawingColors.add("#FF8C00");// Dark Orange
        drawingColors.add("#FFA500");// Orange

        drawingColors.add("#FFD700");// Gold
        drawingColors.add("#B8860B");// Dark Golden Rod
        drawingColors.add("#DAA520");// Gold Rod
        drawingColors.add("#EEE8AA");// Pale Golden Rod
        drawingColors.add("#BDB76B");// Dark Khaki
        drawingColors.add("#F0E68C");// Khaki
        drawingColors.add("#808000");// Olive
        drawingColors.add("#FFFF00");// Yellow

        drawingColors.add("#9ACD32");// Yellow Green
        drawingColors.add("#556B2F");// Dark Olive Green
        drawingColors.add("#6B8E23");// Olive Drab
        drawingColors.add("#7CFC00");// Lawn Green
        drawingColors.add("#7FFF00");// Chart Reuse
        drawingColors.add("#ADFF2F");// Green Yellow

        drawingColors.add("#006400");// Dark Green
        drawingColors.add("#008000");// Green
        drawingColors.add("#228B22");// Forest Green
        drawingColors.add("#00FF00");// Lime
        drawingColors.add("#32CD32");// Lime Green
        drawingColors.add("#90EE90");// Light Green
        drawingColors.add("#98FB98");// Pale Green
        drawingColors.add("#8FBC8F");// Dark Sea Green
        drawingColors.add("#00FA9A");// Medium Spring Green
        drawingColors.add("#00FF7F");// Spring Green
        drawingColors.add("#2E8B57");// Sea Green
        drawingColors.add("#66CDAA");// Medium Aqua Marine
        drawingColors.add("#3CB371");// Medium Sea Green
        drawingColors.add("#20B2AA");// Light Sea Green

        drawingColors.add("#2F4F4F");// Dark Slate Gray
        drawingColors.add("#008080");// Teal
        drawingColors.add("#008B8B");// Dark Cyan
        // The Aqua and Cyan entries hold the same hex value, so a lookup by value finds the first
        // one.
        drawingColors.add("#00FFFF");// Aqua
        drawingColors.add("#00FFFF");// Cyan
        drawingColors.add("#E0FFFF");// Light Cyan
        drawingColors.add("#00CED1");// Dark Turquoise
        drawingColors.add("#40E0D0");// Turquoise
        drawingColors.add("#48D1CC");// Medium Turquoise
        drawingColors.add("#AFEEEE");// Pale Turquoise
        drawingColors.add("#7FFFD4");// Aqua Marine
        drawingColors.add("#B0E0E6");// Powder Blue
        drawingColors.add("#5F9EA0");// Cadet Blue
        drawingColors.add("#4682B4");// Steel Blue
        drawingColors.add("#6495ED");// Corn Flower Blue
        drawingColors.add("#00BFFF");// Deep Sky Blue
        drawingColors.add("#1E90FF");// Dodger Blue
        drawingColors.add("#ADD8E6");// Light Blue
        drawingColors.add("#87CEEB");// Sky Blue
        drawingColors.add("#87CEFA");// Light Sky Blue

        drawingColors.add("#191970");// Midnight Blue
        drawingColors.add("#000080");// Navy
        drawingColors.add("#00008B");// Dark Blue
        drawingColors.add("#0000CD");// Medium Blue
        drawingColors.add("#0000FF");// Blue
        drawingColors.add("#4169E1");// Royal Blue
        drawingColors.add("#8A2BE2");// Blue Violet
        drawingColors.add("#4B0082");// Indigo
        drawingColors.add("#483D8B");// Dark Slate Blue
        drawingColors.add("#6A5ACD");// Slate Blue
        drawingColors.add("#7B68EE");// Medium Slate Blue
        drawingColors.add("#9370DB");// Medium Purple
        drawingColors.add("#8B008B");// Dark Magenta
        drawingColors.add("#9400D3");// Dark Violet
        drawingColors.add("#9932CC");// Dark Orchid
        drawingColors.add("#BA55D3");// Medium Orchid
        drawingColors.add("#800080");// Purple
        drawingColors.add("#D8BFD8");// Thistle
        drawingColors.add("#DDA0DD");// Plum
        drawingColors.add("#EE82EE");// Violet
        drawingColors.add("#FF00FF");// Magenta / Fuchsia
        drawingColors.add("#DA70D6");// Orchid
        drawingColors.add("#C71585");// Medium Violet Red
        drawingColors.add("#DB7093");// Pale Violet Red
        drawingColors.add("#FF1493");// Deep Pink
        drawingColors.add("#FF69B4");// Hot Pink
        drawingColors.add("#FFB6C1");// Light Pink
        drawingColors.add("#FFC0CB");// Pink

        drawingColors.add("#FAEBD7");// Antique White
        drawingColors.add("#F5F5DC");// Beige
        drawingColors.add("#FFE4C4");// Bisque
        drawingColors.add("#FFEBCD");// Blanched Almond
        drawingColors.add("#F5DEB3");// Wheat
        drawingColors.add("#FFF8DC");// Corn Silk
        drawingColors.add("#FFFACD");// Lemon Chiffon
        drawingColors.add("#FAFAD2");// Light Golden Rod Yellow
        drawingColors.add("#FFFFE0");// Light Yellow

        drawingColors.add("#8B4513");// Saddle Brown
        drawingColors.add("#A0522D");// Sienna
        drawingColors.add("#D2691E");// Chocolate
        drawingColors.add("#CD853F");// Peru
        drawingColors.add("#F4A460");// Sandy Brown
        drawingColors.add("#DEB887");// Burly Wood
        drawingColors.add("#D2B48C");// Tan
        drawingColors.add("#BC8F8F");// Rosy Brown
        drawingColors.add("#FFE4B5");// Moccasin
        drawingColors.add("#FFDEAD");// Navajo White
        drawingColors.add("#FFDAB9");// Peach Puff
        drawingColors.add("#FFE4E1");// Misty Rose
        drawingColors.add("#FFF0F5");// Lavender Blush
        drawingColors.add("#FAF0E6");// Linen
        drawingColors.add("#FDF5E6");// Old Lace
        drawingColors.add("#FFEFD5");// Papaya Whip
        drawingColors.add("#FFF5EE");// Sea Shell
        drawingColors.add("#F5FFFA");// Mint Cream

        drawingColors.add("#708090");// Slate Gray
        drawingColors.add("#778899");// Light Slate Gray
        drawingColors.add("#B0C4DE");// Light Steel Blue
        drawingColors.add("#E6E6FA");// Lavender
        drawingColors.add("#FFFAF0");// Floral White
        drawingColors.add("#F0F8FF");// Alice Blue
        drawingColors.add("#F8F8FF");// Ghost White
        drawingColors.add("#F0FFF0");// Honeydew
        drawingColors.add("#FFFFF0");// Ivory
        drawingColors.add("#F0FFFF");// Azure
        drawingColors.add("#FFFAFA");// Snow
        drawingColors.add("#000000");// Black
        drawingColors.add("#696969");// Dim Gray / Dim Grey
        drawingColors.add("#808080");// Gray / Grey
        drawingColors.add("#A9A9A9");// Dark Gray / Dark Grey
        drawingColors.add("#C0C0C0");// Silver
        drawingColors.add("#D3D3D3");// Light Gray
        drawingColors.add("#DCDCDC");// Gainsboro
        drawingColors.add("#F5F5F5");// White Smoke
        drawingColors.add("#FFFFFF");// White

        return drawingColors;
    }

    public int[] getLiveBitmap() {
        return liveBitmap;
    }

    /**
     * Layer IDs 0, 1 and 2 match their positions in the list. The labels are string literals
     * rather than resources, so they are not localised.
     */
    public ArrayList<LayerListModel> getLayerList() {
        ArrayList<LayerListModel> list = new ArrayList<>();
        list.add(new LayerListModel(0, R.drawable.pd_btn_sticker, "贴纸层"));
        list.add(new LayerListModel(1, R.drawable.dd_btn_letters, "文字层"));
        list.add(new LayerListModel(2, R.drawable.pd_drawing_pen, "绘图层"));
        return list;

    }


}
