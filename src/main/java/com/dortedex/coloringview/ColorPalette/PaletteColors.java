/*
 * Supplies color swatches as lazily built, process-wide static lists of ColorBean: three fixed
 * sets (solid, gradient and editors) and one editable set read from SharedPref. Each fixed set has
 * a flat category list with one swatch per group, plus a list of groups, and category entry i
 * repeats the first entry of group i. Each getter fills its list on the first call that finds it
 * empty and then returns that same list object, so all callers share one copy and see each other's
 * changes. The editable set must be loaded through myPaletteColorsArray before the edit methods
 * run, and edits stay in memory until saveMyPaletteArrayList writes the whole list back.
 */
package com.dortedex.coloringview.ColorPalette;

import android.content.Context;
import android.graphics.Color;

import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static state and static methods, so each list exists once per loaded class and keeps
 * its contents for every caller until the process ends or code changes it. Nothing here clears a
 * list. A list returns to an unbuilt state only when a caller empties a returned list, and the
 * matching getter then rebuilds it.
 */
public class PaletteColors {
    /**
     * Group lists for the solid set, indexed first by group and then by shade. The list is empty
     * until solidColorsArray first runs, which adds 20 groups of 9 single-color entries.
     */
    private static List<List<ColorBean>> solidColors = new ArrayList<>();
    /**
     * Group lists for the gradient set, built by gradientColorsArray as 13 groups of 11 entries.
     * Each entry's int array holds two, three or four colors, and the four-color ones appear only
     * in the groups marked 12 and 13.
     */
    private static List<List<ColorBean>> gradientColors = new ArrayList<>();
    /**
     * Group lists for the editors set, built by editorsColorsArray as 20 groups of 9 single-color
     * entries.
     */
    private static List<List<ColorBean>> editorsColors = new ArrayList<>();
    /**
     * Unlike the three fixed lists, this one is reassigned and not only filled.
     * myPaletteColorsArray replaces it with a fresh ArrayList built from SharedPref, so a
     * reference a caller took while it was empty is no longer the live list afterwards. The edit
     * methods below change it in place.
     */
    private static List<List<ColorBean>> myPaletteColors = new ArrayList<>();

    /**
     * Flat solid row, 20 entries once built. Entry i equals the first color of solidColors group
     * i.
     */
    private static List<ColorBean> solidCategoryColors = new ArrayList<>();
    /**
     * Flat gradient row, 13 entries once built. Each entry copies the first entry of the
     * same-numbered gradientColors group, stop for stop.
     */
    private static List<ColorBean> gradientCategoryColors = new ArrayList<>();
    /**
     * Flat editors row, 20 entries once built. Each entry equals the first color of the
     * same-numbered editorsColors group.
     */
    private static List<ColorBean> editorsCategoryColors = new ArrayList<>();
    /**
     * Holds a single placeholder entry once myPaletteCategoryColorsArray has run. Its contents are
     * not linked to what myPaletteColors holds.
     */
    private static List<ColorBean> myPaletteCategoryColors = new ArrayList<>();

    /**
     * Public, static and mutable, starting out empty. No method in this class reads or assigns it,
     * so whatever it holds comes from assignments made elsewhere and lasts for the life of the
     * process.
     */
    public static String savedExportJsonString = "";

    /**
     * Another process-wide string that starts empty and is left alone by the methods here. It is a
     * separate field from savedExportJsonString, so assigning one does not change the other.
     */
    public static String savedExportJsonStringFillLog = "";

    /**
     * Returns the solid category row: twenty single-color swatches, one per solidColors group and
     * in the same order, so index i here and index i in solidColorsArray refer to the same group.
     * The list is built on the first call that finds it empty, and the same object is returned
     * after that. Adding to it or sorting it therefore changes what later callers get, and
     * clearing it makes the next call rebuild the original twenty.
     */
    public static List<ColorBean> solidCategoryColorsArray() {
        // Emptiness is the only "built" marker; there is no separate flag. A list a caller has
        // emptied is treated as never built and refilled, while a list with even one entry is
        // returned as it stands.
        if (solidCategoryColors.size() > 0) {
            // On this cached path no parsing happens, and the caller gets the live list, not a
            // copy.
            return solidCategoryColors;
        } else {
            // Color.parseColor reads each "#RRGGBB" string as an opaque ARGB int, so "#212121"
            // below becomes 0xFF212121. The hex digits are not case-sensitive, and a malformed
            // string would throw IllegalArgumentException on this first fill, not at build time.
            // The false flag goes with the single color in the array.
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#C51162")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#d50000")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#AA00FF")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#6200EA")}, false));

            // Swatches are added in rows of four, and their order is the index contract. Entry 4
            // (zero-based), "#304FFE", is also the first color of solidColors group 4, so moving
            // it here without moving that group breaks the pairing.
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#304FFE")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#2962FF")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#0091EA")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#00B8D4")}, false));

            // Entries 8 to 11 each repeat the first shade of the matching solidColors group. For
            // example, "#00BFA5" also opens group 8 there.
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#00BFA5")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#00C853")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#64DD17")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#AEEA00")}, false));

            // Entries 12 to 15 keep the same pairing with solidColors groups 12 to 15.
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#FFD600")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#FFAB00")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#FF6D00")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#DD2C00")}, false));

            // Last row, entries 16 to 19. With it the list holds 20 entries, the number of groups
            // solidColorsArray builds, so any index valid here is valid there.
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#3c2d27")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#3E2723")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#212121")}, false));
            solidCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#263238")}, false));

        }
        // Returned after the fill; it is the same object that the early return hands out on later
        // calls.
        return solidCategoryColors;
    }

    /**
     * Returns the gradient category row: 13 multi-color swatches, one per gradientColors group and
     * in the same order. Each entry has the same stops as the first entry of its group. Like the
     * solid row, it is built on the first call that finds it empty and returned live after that,
     * so changes made by callers persist and an emptied list is rebuilt.
     */
    public static List<ColorBean> gradientCategoryColorsArray() {
        if (gradientCategoryColors.size() > 0) {
            return gradientCategoryColors;
        } else {
            //StartColor & EndColor
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#921F40"), Color.parseColor("#671022")}, true));
            // Each entry passes true with an array of stops, kept in the order written. This
            // entry, index 1, carries the same two ints in the same order as the first entry of
            // gradientColors group 1.
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#D86237"), Color.parseColor("#944D22")}, true));
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#E5B036"), Color.parseColor("#C5774D")}, true));
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#508964"), Color.parseColor("#34603D")}, true));

            // Entries 4 to 7 continue the group order. Entry 4, "#287371" then "#103232", matches
            // the first entry of gradientColors group 4 (zero-based).
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#287371"), Color.parseColor("#103232")}, true));
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#31838B"), Color.parseColor("#163456")}, true));
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#D58AA2"), Color.parseColor("#745183")}, true));
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#C4529D"), Color.parseColor("#872C5E")}, true));

            // Entries 8 to 10 finish the run of two-color swatches, making 11 of them before the
            // three-color pair below.
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#6F583B"), Color.parseColor("#392F21")}, true));
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#624F3C"), Color.parseColor("#2E1F12")}, true));
            // Entry 10, the last two-color one. Its first stop, "#4D4D4E", also opens
            // gradientColors group 10.
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#4D4D4E"), Color.parseColor("#111111")}, true));

            //StartColor & MiddleColor & EndColor
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#FCF4DA"), Color.parseColor("#866227"), Color.parseColor("#BB882D")}, true));
            // Entry 12, the last. Together with entry 11 it carries three colors, so code reading
            // these arrays cannot rely on a fixed length of two.
            gradientCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#726F6E"), Color.parseColor("#BDB9B5")}, true));

        }
        // At 13 entries, this row matches the 13 groups from gradientColorsArray, so an index
        // valid in one is valid in the other.
        return gradientCategoryColors;
    }

    /**
     * Returns the editors category row: 20 single-color swatches, where entry i is the first color
     * of editorsColors group i. It follows the same build-once, return-the-live-list pattern as
     * the other category getters.
     */
    public static List<ColorBean> editorsCategoryColorsArray() {
        if (editorsCategoryColors.size() > 0) {
            return editorsCategoryColors;
        } else {
            // The hex digits here are lower case. Color.parseColor accepts either case, so
            // "#333333" parses the same way it would in the other lists. This first entry repeats
            // the first color of editorsColors group 0.
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#333333")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#ffcc99")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#e15b45")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#fbedb6")}, false));

            // Second row, entries 4 to 7. "#e6b721" also opens editorsColors group 4.
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#e6b721")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#c2db75")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#974b9d")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#b54326")}, false));

            // Entries 8 to 11, each again equal to the first color of the same-numbered editors
            // group.
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#e1da93")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#fbcac0")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#909384")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#f2f6da")}, false));

            // Entries 12 to 15. A color changed here without the matching change in
            // editorsColorsArray makes the row and its group disagree.
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#ffe1b5")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#f26a36")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#ea4c70")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#1bc2e8")}, false));

            // Last row, entries 16 to 19, bringing the list to 20 to match the 20 groups from
            // editorsColorsArray.
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#f6f5bd")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#f8ed4e")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#f3f4f5")}, false));
            editorsCategoryColors.add(new ColorBean(new int[]{Color.parseColor("#e0c46f")}, false));

        }
        return editorsCategoryColors;
    }

    /**
     * Returns the category row for the editable set. Unlike the other rows, it is not derived from
     * its groups. The first call that finds it empty adds one ColorBean made with the no-argument
     * constructor, and later calls return that same one-entry list however many palettes
     * myPaletteColors holds.
     */
    public static List<ColorBean> myPaletteCategoryColorsArray() {
        if (myPaletteCategoryColors.size() > 0) {
            // Cached one-entry list. Nothing in this class adds a second entry, though a caller
            // may through the returned reference.
            return myPaletteCategoryColors;
        } else {
            // Only one placeholder is added. What a no-argument ColorBean holds is decided in that
            // class, not here.
            myPaletteCategoryColors.add(new ColorBean());
        }
        // Reached right after the placeholder is added, so the first call already returns a list
        // of size one.
        return myPaletteCategoryColors;
    }

    /**
     * Returns the solid set as 20 groups of 9 single-color ColorBean. It fills the set on the
     * first call that finds it empty and hands back the live nested list afterwards. Each group is
     * built as a new ArrayList over Arrays.asList, so inner lists accept add and remove as well as
     * set; Arrays.asList alone would be fixed-size and throw on add. Group i starts with the same
     * color as solidCategoryColorsArray entry i; for example, group 0 and category entry 0 both
     * start with "#C51162".
     */
    public static List<List<ColorBean>> solidColorsArray() {
        // Only the outer list is checked. Once any group is present, the groups are not rebuilt,
        // even if a caller has emptied or changed one of them.
        if (solidColors.size() > 0) {
            return solidColors;
        } else {
            // 1
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#C51162")}, false),
                    new ColorBean(new int[]{Color.parseColor("#F50057")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF4081")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF80AB")}, false),

                    new ColorBean(new int[]{Color.parseColor("#880E4F")}, false),
                    new ColorBean(new int[]{Color.parseColor("#AD1457")}, false),
                    new ColorBean(new int[]{Color.parseColor("#C2185B")}, false),
                    new ColorBean(new int[]{Color.parseColor("#D81B60")}, false),

                    new ColorBean(new int[]{Color.parseColor("#E91E63")}, false))));

            //2
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#d50000")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ff1744")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ff5252")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ff8a80")}, false),

                    new ColorBean(new int[]{Color.parseColor("#b71c1c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#c62828")}, false),
                    new ColorBean(new int[]{Color.parseColor("#d32f2f")}, false),
                    new ColorBean(new int[]{Color.parseColor("#e53935")}, false),

                    new ColorBean(new int[]{Color.parseColor("#f44336")}, false))));

            //3
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#AA00FF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#D500F9")}, false),
                    new ColorBean(new int[]{Color.parseColor("#E040FB")}, false),
                    new ColorBean(new int[]{Color.parseColor("#EA80FC")}, false),

                    new ColorBean(new int[]{Color.parseColor("#4A148C")}, false),
                    new ColorBean(new int[]{Color.parseColor("#6A1B9A")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7B1FA2")}, false),
                    new ColorBean(new int[]{Color.parseColor("#8E24AA")}, false),

                    new ColorBean(new int[]{Color.parseColor("#9C27B0")}, false))));

            //4
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#6200EA")}, false),
                    new ColorBean(new int[]{Color.parseColor("#651FFF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7C4DFF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#B388FF")}, false),

                    new ColorBean(new int[]{Color.parseColor("#311B92")}, false),
                    new ColorBean(new int[]{Color.parseColor("#4527A0")}, false),
                    new ColorBean(new int[]{Color.parseColor("#512DA8")}, false),
                    new ColorBean(new int[]{Color.parseColor("#5E35B1")}, false),

                    new ColorBean(new int[]{Color.parseColor("#673AB7")}, false))));

            //5
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#304FFE")}, false),
                    new ColorBean(new int[]{Color.parseColor("#3D5AFE")}, false),
                    new ColorBean(new int[]{Color.parseColor("#536DFE")}, false),
                    new ColorBean(new int[]{Color.parseColor("#8C9EFF")}, false),

                    new ColorBean(new int[]{Color.parseColor("#1A237E")}, false),
                    new ColorBean(new int[]{Color.parseColor("#283593")}, false),
                    new ColorBean(new int[]{Color.parseColor("#303F9F")}, false),
                    new ColorBean(new int[]{Color.parseColor("#3949AB")}, false),

                    new ColorBean(new int[]{Color.parseColor("#3F51B5")}, false))));


            //6
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#2962FF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#2979FF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#448AFF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#82B1FF")}, false),

                    new ColorBean(new int[]{Color.parseColor("#0D47A1")}, false),
                    new ColorBean(new int[]{Color.parseColor("#1565C0")}, false),
                    new ColorBean(new int[]{Color.parseColor("#1976D2")}, false),
                    new ColorBean(new int[]{Color.parseColor("#1E88E5")}, false),

                    new ColorBean(new int[]{Color.parseColor("#2196F3")}, false))));

            //7
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#0091EA")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00B0FF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#40C4FF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#80D8FF")}, false),

                    new ColorBean(new int[]{Color.parseColor("#01579B")}, false),
                    new ColorBean(new int[]{Color.parseColor("#0277BD")}, false),
                    new ColorBean(new int[]{Color.parseColor("#0288D1")}, false),
                    new ColorBean(new int[]{Color.parseColor("#039BE5")}, false),

                    new ColorBean(new int[]{Color.parseColor("#03A9F4")}, false))));

            //8
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#00B8D4")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00E5FF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#18FFFF")}, false),
                    new ColorBean(new int[]{Color.parseColor("#84FFFF")}, false),

                    new ColorBean(new int[]{Color.parseColor("#006064")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00838F")}, false),
                    new ColorBean(new int[]{Color.parseColor("#0097A7")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00ACC1")}, false),

                    new ColorBean(new int[]{Color.parseColor("#00BCD4")}, false))));

            //9
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#00BFA5")}, false),
                    new ColorBean(new int[]{Color.parseColor("#1DE9B6")}, false),
                    new ColorBean(new int[]{Color.parseColor("#64FFDA")}, false),
                    new ColorBean(new int[]{Color.parseColor("#A7FFEB")}, false),

                    new ColorBean(new int[]{Color.parseColor("#004D40")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00695C")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00796B")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00897B")}, false),

                    new ColorBean(new int[]{Color.parseColor("#009688")}, false))));

            //10
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#00C853")}, false),
                    new ColorBean(new int[]{Color.parseColor("#00E676")}, false),
                    new ColorBean(new int[]{Color.parseColor("#69F0AE")}, false),
                    new ColorBean(new int[]{Color.parseColor("#B9F6CA")}, false),

                    new ColorBean(new int[]{Color.parseColor("#1B5E20")}, false),
                    new ColorBean(new int[]{Color.parseColor("#2E7D32")}, false),
                    new ColorBean(new int[]{Color.parseColor("#388E3C")}, false),
                    new ColorBean(new int[]{Color.parseColor("#43A047")}, false),

                    new ColorBean(new int[]{Color.parseColor("#4CAF50")}, false))));

            //11
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#64DD17")}, false),
                    new ColorBean(new int[]{Color.parseColor("#76FF03")}, false),
                    new ColorBean(new int[]{Color.parseColor("#B2FF59")}, false),
                    new ColorBean(new int[]{Color.parseColor("#CCFF90")}, false),

                    new ColorBean(new int[]{Color.parseColor("#33691E")}, false),
                    new ColorBean(new int[]{Color.parseColor("#558B2F")}, false),
                    new ColorBean(new int[]{Color.parseColor("#689F38")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7CB342")}, false),

                    new ColorBean(new int[]{Color.parseColor("#8BC34A")}, false))));

            //12
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#AEEA00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#C6FF00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#EEFF41")}, false),
                    new ColorBean(new int[]{Color.parseColor("#F4FF81")}, false),

                    new ColorBean(new int[]{Color.parseColor("#827717")}, false),
                    new ColorBean(new int[]{Color.parseColor("#9E9D24")}, false),
                    new ColorBean(new int[]{Color.parseColor("#AFB42B")}, false),
                    new ColorBean(new int[]{Color.parseColor("#C0CA33")}, false),

                    new ColorBean(new int[]{Color.parseColor("#CDDC39")}, false))));

            //13
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#FFD600")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFEA00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFFF00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFFF8D")}, false),

                    new ColorBean(new int[]{Color.parseColor("#F57F17")}, false),
                    new ColorBean(new int[]{Color.parseColor("#F9A825")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FBC02D")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FDD835")}, false),

                    new ColorBean(new int[]{Color.parseColor("#FFEB3B")}, false))));

            //14
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#FFAB00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFC400")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFD740")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFE57F")}, false),

                    new ColorBean(new int[]{Color.parseColor("#FF6F00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF8F00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFA000")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFB300")}, false),

                    new ColorBean(new int[]{Color.parseColor("#FFC107")}, false))));

            //15
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#FF6D00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF9100")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFAB40")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FFD180")}, false),

                    new ColorBean(new int[]{Color.parseColor("#E65100")}, false),
                    new ColorBean(new int[]{Color.parseColor("#EF6C00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#F57C00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FB8C00")}, false),

                    new ColorBean(new int[]{Color.parseColor("#FF9800")}, false))));

            //16
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#DD2C00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF3D00")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF6E40")}, false),
                    new ColorBean(new int[]{Color.parseColor("#FF9E80")}, false),

                    new ColorBean(new int[]{Color.parseColor("#BF360C")}, false),
                    new ColorBean(new int[]{Color.parseColor("#D84315")}, false),
                    new ColorBean(new int[]{Color.parseColor("#E64A19")}, false),
                    new ColorBean(new int[]{Color.parseColor("#F4511E")}, false),

                    new ColorBean(new int[]{Color.parseColor("#FF5722")}, false))));

            //17
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#3c2d27")}, false),
                    new ColorBean(new int[]{Color.parseColor("#5b453c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7a5d52")}, false),
                    new ColorBean(new int[]{Color.parseColor("#967266")}, false),

                    new ColorBean(new int[]{Color.parseColor("#b48b79")}, false),
                    new ColorBean(new int[]{Color.parseColor("#d2a28d")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f0b9a0")}, false),
                    new ColorBean(new int[]{Color.parseColor("#fccfb6")}, false),

                    new ColorBean(new int[]{Color.parseColor("#ffe4c8")}, false))));

            //18
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#3E2723")}, false),
                    new ColorBean(new int[]{Color.parseColor("#4E342E")}, false),
                    new ColorBean(new int[]{Color.parseColor("#5D4037")}, false),
                    new ColorBean(new int[]{Color.parseColor("#6D4C41")}, false),

                    new ColorBean(new int[]{Color.parseColor("#795548")}, false),
                    new ColorBean(new int[]{Color.parseColor("#8D6E63")}, false),
                    new ColorBean(new int[]{Color.parseColor("#A1887F")}, false),
                    new ColorBean(new int[]{Color.parseColor("#BCAAA4")}, false),

                    new ColorBean(new int[]{Color.parseColor("#D7CCC8")}, false))));

            //19
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#212121")}, false),
                    new ColorBean(new int[]{Color.parseColor("#424242")}, false),
                    new ColorBean(new int[]{Color.parseColor("#616161")}, false),
                    new ColorBean(new int[]{Color.parseColor("#757575")}, false),

                    new ColorBean(new int[]{Color.parseColor("#9E9E9E")}, false),
                    new ColorBean(new int[]{Color.parseColor("#BDBDBD")}, false),
                    new ColorBean(new int[]{Color.parseColor("#E0E0E0")}, false),
                    new ColorBean(new int[]{Color.parseColor("#EEEEEE")}, false),

                    new ColorBean(new int[]{Color.parseColor("#F5F5F5")}, false))));

            //20
            solidColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#263238")}, false),
                    new ColorBean(new int[]{Color.parseColor("#37474F")}, false),
                    new ColorBean(new int[]{Color.parseColor("#455A64")}, false),
                    new ColorBean(new int[]{Color.parseColor("#546E7A")}, false),

                    new ColorBean(new int[]{Color.parseColor("#607D8B")}, false),
                    new ColorBean(new int[]{Color.parseColor("#78909C")}, false),
                    new ColorBean(new int[]{Color.parseColor("#90A4AE")}, false),
                    new ColorBean(new int[]{Color.parseColor("#B0BEC5")}, false),

                    new ColorBean(new int[]{Color.parseColor("#CFD8DC")}, false))));

        }
        // All 20 groups are added before this return. Their 180 hex strings are parsed once, on
        // this first build, and later calls skip the work.
        return solidColors;
    }

    /**
     * Returns the gradient set: 13 groups of 11 ColorBean, each entry flagged true and carrying
     * two to four colors. Inner lists are growable ArrayList copies of Arrays.asList, as in the
     * solid set. The outer list is built on the first call that finds it empty and returned live
     * after that. Every group has 11 entries, but the stop counts vary: the group marked 8 has one
     * three-color entry among two-color ones, and the groups marked 12 and 13 mix three- and
     * four-color entries.
     */
    public static List<List<ColorBean>> gradientColorsArray() {
        // The outer list's size alone decides. With 13 groups present there is no rebuild,
        // whatever the groups now contain.
        if (gradientColors.size() > 0) {
            return gradientColors;
        } else {
            // 1
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#921F40"), Color.parseColor("#671022")}, true),
                    new ColorBean(new int[]{Color.parseColor("#D62155"), Color.parseColor("#9E1F36")}, true),
                    new ColorBean(new int[]{Color.parseColor("#7C1916"), Color.parseColor("#49160E")}, true),
                    new ColorBean(new int[]{Color.parseColor("#EA5882"), Color.parseColor("#9E1F36")}, true),

                    new ColorBean(new int[]{Color.parseColor("#F7B2B5"), Color.parseColor("#671022")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FDEFF2"), Color.parseColor("#FAD7D9")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FBE4E9"), Color.parseColor("#FAD7D9")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F496A9"), Color.parseColor("#F15F72")}, true),


                    new ColorBean(new int[]{Color.parseColor("#CB2527"), Color.parseColor("#FAD7D9")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FDEFF2"), Color.parseColor("#821517")}, true),

                    new ColorBean(new int[]{Color.parseColor("#7C1916"), Color.parseColor("#49160E")}, true))));

            //2
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#D86237"), Color.parseColor("#944D22")}, true),
                    new ColorBean(new int[]{Color.parseColor("#EC8128"), Color.parseColor("#AE6D29")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F5B158"), Color.parseColor("#671022")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F7BF68"), Color.parseColor("#9E1F36")}, true),

                    new ColorBean(new int[]{Color.parseColor("#FADEBA"), Color.parseColor("#F7C067")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FBEAC6"), Color.parseColor("#FAD692")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F8CEA1"), Color.parseColor("#F39764")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F6B859"), Color.parseColor("#F26F38")}, true),


                    new ColorBean(new int[]{Color.parseColor("#F6B47D"), Color.parseColor("#E15C26")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F3704A"), Color.parseColor("#C33E40")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F5AA6B"), Color.parseColor("#BE464C")}, true))));

            //3
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#E5B036"), Color.parseColor("#C5774D")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F2DB6F"), Color.parseColor("#E6AE32")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F6E465"), Color.parseColor("#F6CD1A")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F8E993"), Color.parseColor("#F7D95E")}, true),

                    new ColorBean(new int[]{Color.parseColor("#F8F297"), Color.parseColor("#F49C3A")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F8EFA5"), Color.parseColor("#E59724")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F8EFA5"), Color.parseColor("#F5A81B")}, true),
                    new ColorBean(new int[]{Color.parseColor("#EFEF8F"), Color.parseColor("#88C76A")}, true),

                    new ColorBean(new int[]{Color.parseColor("#F6F399"), Color.parseColor("#CAD553")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F5F283"), Color.parseColor("#ECE153")}, true),

                    new ColorBean(new int[]{Color.parseColor("#FBF9C3"), Color.parseColor("#F7F18C")}, true))));

            //4
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#508964"), Color.parseColor("#34603D")}, true),
                    new ColorBean(new int[]{Color.parseColor("#C7CB8A"), Color.parseColor("#3A6F45")}, true),
                    new ColorBean(new int[]{Color.parseColor("#AFD274"), Color.parseColor("#226744")}, true),
                    new ColorBean(new int[]{Color.parseColor("#ADD9B5"), Color.parseColor("#77B686")}, true),

                    new ColorBean(new int[]{Color.parseColor("#E1EFD7"), Color.parseColor("#9FCF96")}, true),
                    new ColorBean(new int[]{Color.parseColor("#D5E276"), Color.parseColor("#ABD045")}, true),
                    new ColorBean(new int[]{Color.parseColor("#E6EEAE"), Color.parseColor("#607E37")}, true),
                    new ColorBean(new int[]{Color.parseColor("#B2D564"), Color.parseColor("#588F3F")}, true),


                    new ColorBean(new int[]{Color.parseColor("#7CB942"), Color.parseColor("#447337")}, true),
                    new ColorBean(new int[]{Color.parseColor("#6F993F"), Color.parseColor("#3D5C2B")}, true),
                    new ColorBean(new int[]{Color.parseColor("#5E7A3F"), Color.parseColor("#303D22")}, true))));

            //5
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#287371"), Color.parseColor("#103232")}, true),
                    new ColorBean(new int[]{Color.parseColor("#3B9D93"), Color.parseColor("#1F5A59")}, true),
                    new ColorBean(new int[]{Color.parseColor("#8DD1C3"), Color.parseColor("#358E87")}, true),
                    new ColorBean(new int[]{Color.parseColor("#DCEDD8"), Color.parseColor("#4FC0B7")}, true),

                    new ColorBean(new int[]{Color.parseColor("#CCE7D4"), Color.parseColor("#52C1B4")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FBFEFE"), Color.parseColor("#A1D8D2")}, true),
                    new ColorBean(new int[]{Color.parseColor("#E3F4F3"), Color.parseColor("#85CFC7")}, true),
                    new ColorBean(new int[]{Color.parseColor("#9ED7D2"), Color.parseColor("#51C0AF")}, true),

                    new ColorBean(new int[]{Color.parseColor("#4BBEB6"), Color.parseColor("#328683")}, true),
                    new ColorBean(new int[]{Color.parseColor("#3EB681"), Color.parseColor("#328687")}, true),
                    new ColorBean(new int[]{Color.parseColor("#527D7D"), Color.parseColor("#265D5C")}, true))));

            //6
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#31838B"), Color.parseColor("#163456")}, true),
                    new ColorBean(new int[]{Color.parseColor("#46B9B9"), Color.parseColor("#1295F8")}, true),
                    new ColorBean(new int[]{Color.parseColor("#B5E3F1"), Color.parseColor("#245585")}, true),
                    new ColorBean(new int[]{Color.parseColor("#DCEDD8"), Color.parseColor("#2A5D91")}, true),

                    new ColorBean(new int[]{Color.parseColor("#D5EBDD"), Color.parseColor("#48B0DB")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FEFFFF"), Color.parseColor("#BCE7FA")}, true),
                    new ColorBean(new int[]{Color.parseColor("#C2DEF4"), Color.parseColor("#99C6EB")}, true),
                    new ColorBean(new int[]{Color.parseColor("#61B9E7"), Color.parseColor("#4177BC")}, true),


                    new ColorBean(new int[]{Color.parseColor("#3B82C5"), Color.parseColor("#295692")}, true),
                    new ColorBean(new int[]{Color.parseColor("#2E65A2"), Color.parseColor("#1D3D6B")}, true),
                    new ColorBean(new int[]{Color.parseColor("#6B7F94"), Color.parseColor("#2D4867")}, true))));

            //7
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#D58AA2"), Color.parseColor("#745183")}, true),
                    new ColorBean(new int[]{Color.parseColor("#EBBEC4"), Color.parseColor("#9E89B2")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F0D2E5"), Color.parseColor("#C8A5CD")}, true),
                    new ColorBean(new int[]{Color.parseColor("#D1AFD3"), Color.parseColor("#A173B2")}, true),

                    new ColorBean(new int[]{Color.parseColor("#AB87BD"), Color.parseColor("#844B9C")}, true),
                    new ColorBean(new int[]{Color.parseColor("#9F6FAF"), Color.parseColor("#53275B")}, true),
                    new ColorBean(new int[]{Color.parseColor("#E5DBEC"), Color.parseColor("#AC90C4")}, true),
                    new ColorBean(new int[]{Color.parseColor("#C4B6D9"), Color.parseColor("#876DB0")}, true),


                    new ColorBean(new int[]{Color.parseColor("#9685BE"), Color.parseColor("#6D539F")}, true),
                    new ColorBean(new int[]{Color.parseColor("#836DAE"), Color.parseColor("#4A3067")}, true),
                    new ColorBean(new int[]{Color.parseColor("#584074"), Color.parseColor("#2A1B37")}, true))));

            //8
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#C4529D"), Color.parseColor("#872C5E")}, true),
                    new ColorBean(new int[]{Color.parseColor("#C070AE"), Color.parseColor("#B44198")}, true),
                    new ColorBean(new int[]{Color.parseColor("#D99EC6"), Color.parseColor("#CD72AE")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F4C8DE"), Color.parseColor("#EFA1C6")}, true),

                    new ColorBean(new int[]{Color.parseColor("#F7DDEA"), Color.parseColor("#D5A4C7")}, true),
                    new ColorBean(new int[]{Color.parseColor("#ECBFDA"), Color.parseColor("#D681B6")}, true),
                    new ColorBean(new int[]{Color.parseColor("#BF6CAC"), Color.parseColor("#9F3C8E")}, true),
                    new ColorBean(new int[]{Color.parseColor("#8F3D89"), Color.parseColor("#5F1D57")}, true),


                    new ColorBean(new int[]{
                            Color.parseColor("#EDB079"),
                            Color.parseColor("#C45C77"),
                            Color.parseColor("#7A3B77")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F5DBB0"), Color.parseColor("#BF81AD")}, true),

                    new ColorBean(new int[]{Color.parseColor("#FBDCEA"), Color.parseColor("#F8C5A0")}, true))));

            //9
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#6F583B"), Color.parseColor("#392F21")}, true),
                    new ColorBean(new int[]{Color.parseColor("#AB9B76"), Color.parseColor("#705A3C")}, true),
                    new ColorBean(new int[]{Color.parseColor("#EAE8B9"), Color.parseColor("#B9905A")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FDFBEA"), Color.parseColor("#C2AE8E")}, true),

                    new ColorBean(new int[]{Color.parseColor("#D7CFC7"), Color.parseColor("#BAAD92")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F7E0C7"), Color.parseColor("#F3C99C")}, true),
                    new ColorBean(new int[]{Color.parseColor("#D5B9A0"), Color.parseColor("#CD9B5A")}, true),
                    new ColorBean(new int[]{Color.parseColor("#C89B68"), Color.parseColor("#AA7E3F")}, true),


                    new ColorBean(new int[]{Color.parseColor("#C3883D"), Color.parseColor("#7E5522")}, true),
                    new ColorBean(new int[]{Color.parseColor("#CE7A44"), Color.parseColor("#8F5927")}, true),
                    new ColorBean(new int[]{Color.parseColor("#8C502C"), Color.parseColor("#733A18")}, true))));

            //10
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#624F3C"), Color.parseColor("#2E1F12")}, true),
                    new ColorBean(new int[]{Color.parseColor("#B68250"), Color.parseColor("#815427")}, true),
                    new ColorBean(new int[]{Color.parseColor("#E5BE8A"), Color.parseColor("#BD8955")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F0CD9F"), Color.parseColor("#D09A64")}, true),

                    new ColorBean(new int[]{Color.parseColor("#FAE0B6"), Color.parseColor("#E2AD75")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FDF5DF"), Color.parseColor("#F8CBAC")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FBF4C2"), Color.parseColor("#E7C183")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F9DB8D"), Color.parseColor("#E1A34D")}, true),


                    new ColorBean(new int[]{Color.parseColor("#F5BC78"), Color.parseColor("#CA8746")}, true),
                    new ColorBean(new int[]{Color.parseColor("#BC8653"), Color.parseColor("#966232")}, true),
                    new ColorBean(new int[]{Color.parseColor("#915D35"), Color.parseColor("#5E3618")}, true))));

            //11
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#4D4D4E"), Color.parseColor("#111111")}, true),
                    new ColorBean(new int[]{Color.parseColor("#585858"), Color.parseColor("#242424")}, true),
                    new ColorBean(new int[]{Color.parseColor("#6A6B6B"), Color.parseColor("#303131")}, true),
                    new ColorBean(new int[]{Color.parseColor("#787979"), Color.parseColor("#3F4040")}, true),

                    new ColorBean(new int[]{Color.parseColor("#8A8A8A"), Color.parseColor("#464646")}, true),
                    new ColorBean(new int[]{Color.parseColor("#999999"), Color.parseColor("#6A6B6B")}, true),
                    new ColorBean(new int[]{Color.parseColor("#ADADAD"), Color.parseColor("#696969")}, true),
                    new ColorBean(new int[]{Color.parseColor("#B6B6B6"), Color.parseColor("#787979")}, true),


                    new ColorBean(new int[]{Color.parseColor("#CACBCA"), Color.parseColor("#898989")}, true),
                    new ColorBean(new int[]{Color.parseColor("#DCDDDD"), Color.parseColor("#A7A6A5")}, true),
                    new ColorBean(new int[]{Color.parseColor("#ECEEEF"), Color.parseColor("#A1A0A0")}, true))));

            //12
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#FCF4DA"), Color.parseColor("#866227"), Color.parseColor("#BB882D")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FBE7BD"), Color.parseColor("#916233"), Color.parseColor("#BF8441")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FBE7BF"), Color.parseColor("#A07248"), Color.parseColor("#D6A363")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#836C4B"), Color.parseColor("#DBB681")}, true),

                    new ColorBean(new int[]{Color.parseColor("#FEFCF5"), Color.parseColor("#C8A574"), Color.parseColor("#DBB47F")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F9EFAD"), Color.parseColor("#EEAE69"), Color.parseColor("#F1B466"), Color.parseColor("#E4782E")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#ECAB62"), Color.parseColor("#F6C976"), Color.parseColor("#E6883E")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FCF8F0"), Color.parseColor("#E2C69B"), Color.parseColor("#ECBD6E")}, true),


                    new ColorBean(new int[]{Color.parseColor("#FBF9F4"), Color.parseColor("#DCB36C"), Color.parseColor("#E4A840"), Color.parseColor("#BB802C")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FFFEFA"), Color.parseColor("#A1795C"), Color.parseColor("#DAA682")}, true),

                    new ColorBean(new int[]{Color.parseColor("#F8F7AF"), Color.parseColor("#DBB156"), Color.parseColor("#EED577")}, true))));

            //13
            gradientColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#726F6E"), Color.parseColor("#BDB9B5")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FFFEFE"), Color.parseColor("#ACA9A5"), Color.parseColor("#DCD8D2")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#C9C7C3"), Color.parseColor("#E1E0E0")}, true),
                    new ColorBean(new int[]{Color.parseColor("#EFEAEB"), Color.parseColor("#B4A6A8"), Color.parseColor("#DFD2D4")}, true),

                    new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#958A92"), Color.parseColor("#AEA2AB")}, true),
                    new ColorBean(new int[]{Color.parseColor("#F9FAFB"), Color.parseColor("#7E717B"), Color.parseColor("#B3A9B2"), Color.parseColor("#80787F")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#9998A8"), Color.parseColor("#D1D1E8")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FAFBFD"), Color.parseColor("#AFADB4"), Color.parseColor("#DDDCE8")}, true),


                    new ColorBean(new int[]{Color.parseColor("#F9FAFB"), Color.parseColor("#A8AEBC"), Color.parseColor("#DAE3EC")}, true),
                    new ColorBean(new int[]{Color.parseColor("#FEFFFF"), Color.parseColor("#7A8493"), Color.parseColor("#B8C1CF")}, true),

                    new ColorBean(new int[]{Color.parseColor("#F8F3E7"), Color.parseColor("#ABA09E"), Color.parseColor("#C4BAB3")}, true))));
        }
        // 143 entries in all (13 groups of 11) are created here once; later calls return this same
        // list.
        return gradientColors;
    }

    /**
     * Returns the editors set: 20 groups of 9 single-color entries flagged false, built once into
     * growable inner lists and returned live. Group i starts with editorsCategoryColorsArray entry
     * i. For instance, group 19 (the one marked 20) starts with "#e0c46f", the last category
     * entry.
     */
    public static List<List<ColorBean>> editorsColorsArray() {
        // As with the other fixed sets, a nonempty outer list is returned without checking what
        // its groups hold.
        if (editorsColors.size() > 0) {
            return editorsColors;
        } else {
            // 1
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#333333")}, false),
                    new ColorBean(new int[]{Color.parseColor("#006666")}, false),
                    new ColorBean(new int[]{Color.parseColor("#33cc66")}, false),
                    new ColorBean(new int[]{Color.parseColor("#99cc66")}, false),

                    new ColorBean(new int[]{Color.parseColor("#ffcc33")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ff6633")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ff3333")}, false),
                    new ColorBean(new int[]{Color.parseColor("#993366")}, false),

                    new ColorBean(new int[]{Color.parseColor("#663366")}, false))));

            // 2
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#ffcc99")}, false),
                    new ColorBean(new int[]{Color.parseColor("#fbbb80")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f06441")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f68d55")}, false),

                    new ColorBean(new int[]{Color.parseColor("#d6c75b")}, false),
                    new ColorBean(new int[]{Color.parseColor("#9d9d7f")}, false),
                    new ColorBean(new int[]{Color.parseColor("#b32025")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7e1519")}, false),

                    new ColorBean(new int[]{Color.parseColor("#5a485b")}, false))));

            // 3
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#e15b45")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f8bd40")}, false),
                    new ColorBean(new int[]{Color.parseColor("#e478a5")}, false),
                    new ColorBean(new int[]{Color.parseColor("#d52c49")}, false),

                    new ColorBean(new int[]{Color.parseColor("#0aa9de")}, false),
                    new ColorBean(new int[]{Color.parseColor("#72513f")}, false),
                    new ColorBean(new int[]{Color.parseColor("#175832")}, false),
                    new ColorBean(new int[]{Color.parseColor("#c3da7a")}, false),

                    new ColorBean(new int[]{Color.parseColor("#5a485b")}, false))));

            // 4
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#fbedb6")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f1a82c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ef7823")}, false),
                    new ColorBean(new int[]{Color.parseColor("#d95c36")}, false),

                    new ColorBean(new int[]{Color.parseColor("#5f4231")}, false),
                    new ColorBean(new int[]{Color.parseColor("#68737c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#6991ac")}, false),
                    new ColorBean(new int[]{Color.parseColor("#76c2a9")}, false),

                    new ColorBean(new int[]{Color.parseColor("#c3d9e0")}, false))));

            // 5
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#e6b721")}, false),
                    new ColorBean(new int[]{Color.parseColor("#faa21e")}, false),
                    new ColorBean(new int[]{Color.parseColor("#dd2e40")}, false),
                    new ColorBean(new int[]{Color.parseColor("#962a90")}, false),

                    new ColorBean(new int[]{Color.parseColor("#1686c8")}, false),
                    new ColorBean(new int[]{Color.parseColor("#1daae1")}, false),
                    new ColorBean(new int[]{Color.parseColor("#22a8ab")}, false),
                    new ColorBean(new int[]{Color.parseColor("#53be93")}, false),

                    new ColorBean(new int[]{Color.parseColor("#00a14a")}, false))));

            // 6
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#c2db75")}, false),
                    new ColorBean(new int[]{Color.parseColor("#82ac40")}, false),
                    new ColorBean(new int[]{Color.parseColor("#2ec5f3")}, false),
                    new ColorBean(new int[]{Color.parseColor("#4c6785")}, false),

                    new ColorBean(new int[]{Color.parseColor("#7f8080")}, false),
                    new ColorBean(new int[]{Color.parseColor("#3d3e3d")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f15b47")}, false),
                    new ColorBean(new int[]{Color.parseColor("#e64a25")}, false),

                    new ColorBean(new int[]{Color.parseColor("#ec2729")}, false))));

            // 7
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#974b9d")}, false),
                    new ColorBean(new int[]{Color.parseColor("#518dca")}, false),
                    new ColorBean(new int[]{Color.parseColor("#6cc6b4")}, false),
                    new ColorBean(new int[]{Color.parseColor("#bcda86")}, false),

                    new ColorBean(new int[]{Color.parseColor("#82c341")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f5eb27")}, false),
                    new ColorBean(new int[]{Color.parseColor("#fba91a")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f37123")}, false),

                    new ColorBean(new int[]{Color.parseColor("#ee2e26")}, false))));

            // 8
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#b54326")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f1683c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ffc755")}, false),
                    new ColorBean(new int[]{Color.parseColor("#cbc75d")}, false),

                    new ColorBean(new int[]{Color.parseColor("#78c8a3")}, false),
                    new ColorBean(new int[]{Color.parseColor("#41b8dd")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f3f8bc")}, false),
                    new ColorBean(new int[]{Color.parseColor("#97658f")}, false),

                    new ColorBean(new int[]{Color.parseColor("#7c4b75")}, false))));

            // 9
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#e1da93")}, false),
                    new ColorBean(new int[]{Color.parseColor("#a69d65")}, false),
                    new ColorBean(new int[]{Color.parseColor("#72aeb5")}, false),
                    new ColorBean(new int[]{Color.parseColor("#629ea1")}, false),

                    new ColorBean(new int[]{Color.parseColor("#a78673")}, false),
                    new ColorBean(new int[]{Color.parseColor("#74513e")}, false),
                    new ColorBean(new int[]{Color.parseColor("#591e22")}, false),
                    new ColorBean(new int[]{Color.parseColor("#2b2715")}, false),

                    new ColorBean(new int[]{Color.parseColor("#da4c66")}, false))));

            // 10
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#fbcac0")}, false),
                    new ColorBean(new int[]{Color.parseColor("#8fc6a9")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f9e0b5")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f68a61")}, false),

                    new ColorBean(new int[]{Color.parseColor("#cbcccb")}, false),
                    new ColorBean(new int[]{Color.parseColor("#6a8e9d")}, false),
                    new ColorBean(new int[]{Color.parseColor("#476775")}, false),
                    new ColorBean(new int[]{Color.parseColor("#795da3")}, false),

                    new ColorBean(new int[]{Color.parseColor("#442c65")}, false))));

            // 11
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#909384")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ead888")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f6986c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#e5644d")}, false),

                    new ColorBean(new int[]{Color.parseColor("#9ac186")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7b9fb1")}, false),
                    new ColorBean(new int[]{Color.parseColor("#4e97c7")}, false),
                    new ColorBean(new int[]{Color.parseColor("#3f7e69")}, false),

                    new ColorBean(new int[]{Color.parseColor("#515749")}, false))));

            // 12
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#f2f6da")}, false),
                    new ColorBean(new int[]{Color.parseColor("#cfe6bf")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f7e8d2")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f8bab4")}, false),

                    new ColorBean(new int[]{Color.parseColor("#a9d197")}, false),
                    new ColorBean(new int[]{Color.parseColor("#0d5558")}, false),
                    new ColorBean(new int[]{Color.parseColor("#005080")}, false),
                    new ColorBean(new int[]{Color.parseColor("#055099")}, false),

                    new ColorBean(new int[]{Color.parseColor("#2b64af")}, false))));

            // 13
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#ffe1b5")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f89820")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f37621")}, false),
                    new ColorBean(new int[]{Color.parseColor("#cf2254")}, false),

                    new ColorBean(new int[]{Color.parseColor("#aaa6d2")}, false),
                    new ColorBean(new int[]{Color.parseColor("#efbed9")}, false),
                    new ColorBean(new int[]{Color.parseColor("#cf6399")}, false),
                    new ColorBean(new int[]{Color.parseColor("#9c2e67")}, false),

                    new ColorBean(new int[]{Color.parseColor("#501036")}, false))));

            // 14
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#f26a36")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f15e58")}, false),
                    new ColorBean(new int[]{Color.parseColor("#483720")}, false),
                    new ColorBean(new int[]{Color.parseColor("#353636")}, false),

                    new ColorBean(new int[]{Color.parseColor("#85693b")}, false),
                    new ColorBean(new int[]{Color.parseColor("#a68f58")}, false),
                    new ColorBean(new int[]{Color.parseColor("#82c041")}, false),
                    new ColorBean(new int[]{Color.parseColor("#b7bf34")}, false),

                    new ColorBean(new int[]{Color.parseColor("#dddece")}, false))));

            // 15
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#ea4c70")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ac215a")}, false),
                    new ColorBean(new int[]{Color.parseColor("#56122c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#5a6a64")}, false),

                    new ColorBean(new int[]{Color.parseColor("#129c98")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7cc3ac")}, false),
                    new ColorBean(new int[]{Color.parseColor("#c7d6cd")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f3ea27")}, false),

                    new ColorBean(new int[]{Color.parseColor("#bcc745")}, false))));

            // 16
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#1bc2e8")}, false),
                    new ColorBean(new int[]{Color.parseColor("#5cc4ba")}, false),
                    new ColorBean(new int[]{Color.parseColor("#85c44c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#4eb848")}, false),

                    new ColorBean(new int[]{Color.parseColor("#f8ec09")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f89a21")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f0515b")}, false),
                    new ColorBean(new int[]{Color.parseColor("#e83c95")}, false),

                    new ColorBean(new int[]{Color.parseColor("#7b51a1")}, false))));

            // 17
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#f6f5bd")}, false),
                    new ColorBean(new int[]{Color.parseColor("#cbc52d")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f9e600")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f9ac1a")}, false),

                    new ColorBean(new int[]{Color.parseColor("#f15a2b")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ef4935")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ba2270")}, false),
                    new ColorBean(new int[]{Color.parseColor("#282b67")}, false),

                    new ColorBean(new int[]{Color.parseColor("#3a1d55")}, false))));

            // 18
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#f8ed4e")}, false),
                    new ColorBean(new int[]{Color.parseColor("#fec614")}, false),
                    new ColorBean(new int[]{Color.parseColor("#f89721")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ef4923")}, false),

                    new ColorBean(new int[]{Color.parseColor("#cb2128")}, false),
                    new ColorBean(new int[]{Color.parseColor("#b0d136")}, false),
                    new ColorBean(new int[]{Color.parseColor("#784780")}, false),
                    new ColorBean(new int[]{Color.parseColor("#595a5a")}, false),

                    new ColorBean(new int[]{Color.parseColor("#11121c")}, false))));

            // 19
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#f3f4f5")}, false),
                    new ColorBean(new int[]{Color.parseColor("#c3c8d3")}, false),
                    new ColorBean(new int[]{Color.parseColor("#7dc0d0")}, false),
                    new ColorBean(new int[]{Color.parseColor("#0a7e81")}, false),

                    new ColorBean(new int[]{Color.parseColor("#b58b55")}, false),
                    new ColorBean(new int[]{Color.parseColor("#e72528")}, false),
                    new ColorBean(new int[]{Color.parseColor("#981d20")}, false),
                    new ColorBean(new int[]{Color.parseColor("#4ea146")}, false),

                    new ColorBean(new int[]{Color.parseColor("#306230")}, false))));

            // 20
            editorsColors.add(new ArrayList<>(Arrays.asList(
                    new ColorBean(new int[]{Color.parseColor("#e0c46f")}, false),
                    new ColorBean(new int[]{Color.parseColor("#bda53c")}, false),
                    new ColorBean(new int[]{Color.parseColor("#b1856d")}, false),
                    new ColorBean(new int[]{Color.parseColor("#ad672f")}, false),

                    new ColorBean(new int[]{Color.parseColor("#9e9e92")}, false),
                    new ColorBean(new int[]{Color.parseColor("#88909e")}, false),
                    new ColorBean(new int[]{Color.parseColor("#827f75")}, false),
                    new ColorBean(new int[]{Color.parseColor("#6d6747")}, false),

                    new ColorBean(new int[]{Color.parseColor("#342f2b")}, false))));
        }
        // Returned after all 20 groups are added, with 180 entries parsed in this one pass.
        return editorsColors;
    }

    /**
     * Returns the editable palettes, one inner list per palette. The first call that finds the
     * list empty replaces it with a new ArrayList holding what SharedPref's readMyPaletteArray
     * returns. Later calls return that list without reading storage, so the context matters only
     * for that read.
     */
    public static List<List<ColorBean>> myPaletteColorsArray(Context context) {
        // Storage is read again whenever the list is empty. If nothing is stored, each call
        // repeats the read and gets a new empty list. A list a caller has emptied is refilled from
        // storage instead of being left empty.
        if (myPaletteColors.size() > 0) {
            // This early return skips the SharedPref read entirely, so edits made in memory are
            // not replaced by stored data.
            return myPaletteColors;
        }

        // The outer list is a fresh copy, so adding or removing palettes does not touch the
        // collection SharedPref returned; the copy is shallow, so the inner lists are the same
        // objects. A null result would make the ArrayList constructor throw NullPointerException.
        // Because the field is reassigned, a reference returned before this line, while the list
        // was empty, no longer points at the live list.
        myPaletteColors = new ArrayList<>(SharedPref.getInstance(context).readMyPaletteArray());

        return myPaletteColors;
    }

    /**
     * Replaces the entry at itemIndex of palette index with colorBean and returns the whole live
     * list. It does not load from storage, so myPaletteColorsArray must run first; otherwise the
     * list is empty and get(index) throws IndexOutOfBoundsException. Both indices must already
     * exist, because set cannot extend a palette. For a palette of 3 entries, itemIndex 0 to 2
     * succeeds and 3 throws.
     */
    public static List<List<ColorBean>> setExistingArrayItem(int index, ColorBean colorBean, int itemIndex) {
        // get(index) picks the palette, and set replaces the entry in place; the old entry that
        // set returns is discarded here.
        myPaletteColors.get(index).set(itemIndex, colorBean);
        // This is the same object as the field, so later calls to the other methods see this
        // change.
        return myPaletteColors;
    }

    /**
     * Appends a new palette holding one no-argument ColorBean, the same kind of placeholder
     * myPaletteCategoryColorsArray uses. Wrapping Arrays.asList in a new ArrayList makes the
     * palette growable, so setArrayItem can add to it afterwards. Call order matters:
     * myPaletteColorsArray reads storage only while the list is empty. Adding a palette before the
     * first load leaves the stored palettes unread for the rest of the process, and a later save
     * writes this list instead.
     */
    public static void addPaletteItem() {
        // The new palette lands at index size-1. With 3 palettes loaded it becomes palette 3, the
        // index to pass to setArrayItem next.
        myPaletteColors.add(new ArrayList<>(Arrays.asList(new ColorBean())));

    }

    /**
     * Appends colorBean to the end of palette index, growing it by one. A palette of 1 entry
     * becomes 2, with the new entry at index 1. The list must be loaded, the index must exist, and
     * the inner list must accept add. Palettes created by addPaletteItem accept it; for loaded
     * palettes it depends on the list type SharedPref produced.
     */
    public static List<List<ColorBean>> setArrayItem(int index, ColorBean colorBean) {
        // add does not check for duplicates, so the same ColorBean can end up twice in one
        // palette.
        myPaletteColors.get(index).add(colorBean);
        return myPaletteColors;
    }


    /**
     * Resets one slot to a no-argument ColorBean instead of removing it. The palette keeps its
     * length and later entries keep their indices: with entries at 0, 1 and 2, clearing 1 leaves
     * entry 2 at index 2. The same loaded-list and index rules as setExistingArrayItem apply.
     */
    public static List<List<ColorBean>> replaceEmptyItem(int index, int itemIndex) {
        // A fresh ColorBean is created on each call, so two cleared slots hold separate objects.
        myPaletteColors.get(index).set(itemIndex, new ColorBean());
        return myPaletteColors;
    }

    /**
     * Writes the whole in-memory list, so every edit made since the last save is stored at once.
     * A list not read yet in this process is read first, so a save never stores it empty.
     */
    public static void saveMyPaletteArrayList(Context context) {
        // Prints the list to standard output through ArrayList.toString, which calls toString on
        // each inner list and ColorBean. It has no effect on what is saved.
        System.out.println(myPaletteColors);
        // The list is fetched through myPaletteColorsArray, not read from the field directly,
        // which is what loads it first when empty. If storage also yields nothing, an empty list
        // is written. Edits reach storage only here; the methods above change memory alone.
        SharedPref.getInstance(context).writeMyPaletteArray(myPaletteColorsArray(context));
    }


    /**
     * A third string field of the same kind. It also starts empty and is not touched by this
     * class's methods, and being static, its value is shared by all code that reads it.
     */
    public static String savedJsonString ="";

}
