package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import android.content.Context;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.constants.CPConstants;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Holds the color palettes of the palette dialogs. Entry 0 is the recent colors palette, kept in
 * its own preference (SharedPref.read/writeRecentPalette); the other entries, built-in palettes
 * first and then the user's own, are kept with SharedPref.read/writePaletteArray. The selected
 * palette is an index into this list (SharedPref.get/putSelectedColorPalette, default 11).
 */
public class CPManager {

    /**
     * Titles of the built-in palettes that follow the recent palette.
     */
    private static final String[] DEFAULT_TITLES = {"Bright", "Light", "Pastel", "Deep", "Dark",
            "Muted", "Soft", "Dusky", "Earth", "Night", "Basic"};

    /**
     * Saturation and value of each built-in palette's colors, in the order of DEFAULT_TITLES.
     */
    private static final float[][] DEFAULT_SV = {{1f, 1f}, {0.6f, 1f}, {0.35f, 1f}, {1f, 0.75f},
            {1f, 0.5f}, {0.5f, 0.8f}, {0.25f, 0.9f}, {0.6f, 0.6f}, {0.45f, 0.45f}, {0.8f, 0.3f},
            {0.85f, 0.9f}};

    private static CPManager instance;

    private final SharedPref sharedPref;
    private final ArrayList<ColorModel> colorPalletsList = new ArrayList<>();

    private CPManager(Context context) {
        sharedPref = SharedPref.getInstance(context);
        colorPalletsList.add(new ColorModel("recent", "Recent", sharedPref.readRecentPalette(), false));
        ArrayList<ColorModel> saved = sharedPref.readPaletteArray();
        if (saved.isEmpty()) {
            for (int i = 0; i < DEFAULT_TITLES.length; i++) {
                colorPalletsList.add(new ColorModel("default_" + (i + 1), DEFAULT_TITLES[i],
                        defaultColors(i), false));
            }
        } else {
            colorPalletsList.addAll(saved);
        }
    }

    public static CPManager getInstance(Context context) {
        if (instance == null) {
            instance = new CPManager(context);
        }
        return instance;
    }

    /**
     * The live list; adapters keep it and see later adds and removes.
     */
    public ArrayList<ColorModel> getColorPalletsList() {
        return colorPalletsList;
    }

    /**
     * Recent palette plus the built-in palettes; palettes at or after this index are the user's.
     */
    public int getDefaultPalletCount() {
        return DEFAULT_TITLES.length + 1;
    }

    /**
     * A stored index outside the list falls back to the last built-in palette.
     */
    public int getSelectedPalletId() {
        int id = sharedPref.getSelectedColorPalette();
        if (id < 0 || id >= colorPalletsList.size()) {
            return getDefaultPalletCount() - 1;
        }
        return id;
    }

    public void setSelectedPalletId(int id) {
        sharedPref.putSelectedColorPalette(id);
    }

    /**
     * Appends an editable palette with an empty title and only empty slots.
     */
    public void addEmptyPalette() {
        colorPalletsList.add(new ColorModel(UUID.randomUUID().toString(), "",
                new ArrayList<>(CPConstants.getEmptyColorPalette()), true));
    }

    /**
     * Removes an editable palette and keeps the selected index on the same palette (or on the
     * last built-in one when the selected palette itself is removed). Saves the list.
     */
    public void removeTheme(int pos) {
        if (pos < 0 || pos >= colorPalletsList.size() || !colorPalletsList.get(pos).isEditable()) {
            return;
        }
        int selected = getSelectedPalletId();
        colorPalletsList.remove(pos);
        if (selected == pos) {
            setSelectedPalletId(getDefaultPalletCount() - 1);
        } else if (selected > pos) {
            setSelectedPalletId(selected - 1);
        }
        saveColorPalletsList();
    }

    /**
     * Saves every palette except the recent one, which saveRecentPalletList keeps.
     */
    public void saveColorPalletsList() {
        sharedPref.writePaletteArray(colorPalletsList.subList(1, colorPalletsList.size()));
    }

    public void saveRecentPalletList(ArrayList<Integer> recentPalette) {
        ArrayList<Integer> recent = colorPalletsList.get(0).getColorCodes();
        if (recent != recentPalette) {
            recent.clear();
            recent.addAll(recentPalette);
        }
        sharedPref.writeRecentPalette(recentPalette);
    }

    /**
     * Built-in palette colors: evenly spaced hues at the palette's saturation and value. The last
     * row of each palette goes from white to black.
     */
    private static ArrayList<Integer> defaultColors(int palette) {
        ArrayList<Integer> colors = new ArrayList<>();
        int hues = CPConstants.PALETTE_SIZE - 6;
        for (int i = 0; i < hues; i++) {
            colors.add(hsvToColor(360f * i / hues, DEFAULT_SV[palette][0], DEFAULT_SV[palette][1]));
        }
        for (int i = 0; i < 6; i++) {
            int grey = 255 - i * 51;
            colors.add(0xFF000000 | (grey << 16) | (grey << 8) | grey);
        }
        return colors;
    }

    private static int hsvToColor(float h, float s, float v) {
        float c = v * s;
        float x = c * (1 - Math.abs((h / 60f) % 2 - 1));
        float m = v - c;
        float r, g, b;
        if (h < 60) { r = c; g = x; b = 0; }
        else if (h < 120) { r = x; g = c; b = 0; }
        else if (h < 180) { r = 0; g = c; b = x; }
        else if (h < 240) { r = 0; g = x; b = c; }
        else if (h < 300) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        return 0xFF000000 | (Math.round((r + m) * 255) << 16) | (Math.round((g + m) * 255) << 8)
                | Math.round((b + m) * 255);
    }
}
