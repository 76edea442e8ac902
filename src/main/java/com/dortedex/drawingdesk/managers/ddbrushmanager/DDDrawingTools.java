/*
 * Holds one brush options model for each of sixteen drawing tools on a desk and tracks which one
 * is selected. The constructor builds every model in initBrushOptions, sizing them for tablet or
 * phone and taking each starting color from getBrushColor, which consults the desk's stored colors
 * through SharedPref. Colors leave through saveBrushColorModel or saveRememberToolModel and come
 * back in through setBrushColorModel; these three cover fourteen tools and leave the stamp and 3D
 * brushes out. setSelectedBrushOptions swaps the selected model and records the choice under the
 * desk's ID.
 */
package com.dortedex.drawingdesk.managers.ddbrushmanager;

import android.content.Context;
import android.graphics.Color;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.BrushID;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.StartupBrushColors;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

public class DDDrawingTools {
    private static DDDrawingTools instance = null;
    /**
     * Used by getBrushColor, the save methods and setSelectedBrushOptions to reach SharedPref, so
     * it must be set before initBrushOptions runs.
     */
    private Context context;
    /**
     * Public and mutable, so callers can change a tool's model directly; the save methods read
     * whatever these fields hold at call time.
     */
    public DDBrushOptionsModel pen,
            highlighter,
            neon,
            crayon,
            pencil,
            spray,
            waterColor,
            progressiveBrush,
            angledHighlighter,
            inkPen,
            fillBrush,
            eraser,
            fillBucket,
            smudge,
            brushStamp,
            brush3D;

    /**
     * Points at one of the sixteen models above, never a copy, so changes made through
     * getSelectedBrushOptions change that tool's model itself.
     */
    private DDBrushOptionsModel selectedBrushOption;
    /**
     * Keys every SharedPref read and write in this class, so two desks keep separate colors and
     * selections; it also picks the default colors in getBrushColor.
     */
    private int deskID;
    private boolean isTab;

    /**
     * Field order matters: isTab, deskID and context are all read while initBrushOptions runs, so
     * they are assigned first.
     */
    public DDDrawingTools(boolean isTab, int deskID, Context context) {
        this.isTab = isTab;
        this.deskID = deskID;
        this.context = context;
        // Each getBrushColor call made while building the models does its own SharedPref reads,
        // one per colored tool.
        initBrushOptions();
        // Set after initBrushOptions because pen is null until then; this bypasses
        // setSelectedBrushOptions, so constructing writes no selection to SharedPref.
        selectedBrushOption = pen;
    }


    /**
     * Fills the limits for the current form factor, then builds every model; the limit values go
     * into the third to fifth constructor arguments, and maxTransExtraSize is passed only to
     * waterColor as its last argument.
     */
    private void initBrushOptions() {
        double chalkMaxSize;
        double chalkDefaultSize;
        double highlighterMinSize;
        double highlighterMaxSize;
        double highlighterDefaultSize;
        double angledHighlighterMinSize;
        double angledHighlighterMaxSize;
        double angledHighlighterDefaultSize;
        double watercolorMinSize;
        double watercolorMaxSize;
        int maxTransExtraSize;
        double neonMinSize;
        double neonMaxSize;
        double neonDefaultSize;
        double sprayMinSize;
        double sprayMaxSize;
        double sprayDefaultSize;
        double stampMinSize;
        double stampMaxSize;
        double stampDefaultSize;
        double brush3DMinSize;

        // Size limits differ between tablets and phones
        if (isTab) {
            // Example: on a tablet the highlighter gets 25, 40 and 35, while a phone (below) gets
            // 20, 25 and 25, so the phone default sits at its upper limit.
            chalkMaxSize = 40;
            chalkDefaultSize = 15;
            highlighterMinSize = 25;
            highlighterMaxSize = 40;
            highlighterDefaultSize = 35;
            angledHighlighterMinSize = 40;
            angledHighlighterMaxSize = 60;
            angledHighlighterDefaultSize = 50;
            watercolorMinSize = 60;
            watercolorMaxSize = 100;
            maxTransExtraSize = 130;
            neonMinSize = 70;
            neonMaxSize = 140;
            neonDefaultSize = 110;
            sprayMinSize = 80;
            sprayMaxSize = 256;
            sprayDefaultSize = 100;
            stampMinSize = 60;
            stampMaxSize = 180;
            stampDefaultSize = 180;
            brush3DMinSize = 40;
        } else {
            // Stamp defaults equal their maxima in both branches (180 on tablet, 150 on phone);
            // watercolor uses a literal 80 for both, which lies within 60..100 on tablet and
            // 50..120 on phone.
            chalkMaxSize = 30;
            chalkDefaultSize = 10;
            highlighterMinSize = 20;
            highlighterMaxSize = 25;
            highlighterDefaultSize = 25;
            angledHighlighterMinSize = 30;
            angledHighlighterMaxSize = 50;
            angledHighlighterDefaultSize = 30;
            watercolorMinSize = 50;
            watercolorMaxSize = 120;
            maxTransExtraSize = 150;
            neonMinSize = 50;
            neonMaxSize = 110;
            neonDefaultSize = 60;
            sprayMinSize = 55;
            sprayMaxSize = 140;
            sprayDefaultSize = 90;
            stampMinSize = 50;
            stampMaxSize = 150;
            stampDefaultSize = 150;
            brush3DMinSize = 50;
        }

        // The literal numbers given to getBrushColor are matched against BrushID constants; a
        // number that matches no case yields the startup pen color.
        inkPen = new DDBrushOptionsModel(false, true, 3, 3, 3, 1, 0.2, 1.0f, false, getBrushColor(8), R.drawable.preview_brush_thick_circle, 60, 120);
        pencil = new DDBrushOptionsModel(true, true, 10, 25, 10, 1, 0.2, 1.0f, false, getBrushColor(4), R.drawable.preview_brush_chalk, 60, 120);
        crayon = new DDBrushOptionsModel(true, true, 5, chalkMaxSize, chalkDefaultSize, 1, 0.2, 1.0f, false, getBrushColor(2), R.drawable.preview_brush_chalk, 60, 120);
        highlighter = new DDBrushOptionsModel(true, true, highlighterMinSize, highlighterMaxSize, highlighterDefaultSize, 1, 0.2, 1.0f, false, getBrushColor(1), R.drawable.preview_brush_thick_circle, 60, 120);
        angledHighlighter = new DDBrushOptionsModel(true, true, angledHighlighterMinSize, angledHighlighterMaxSize, angledHighlighterDefaultSize, 1, 0.3, 1.0f, false, getBrushColor(13), R.drawable.preview_brush_thick_circle, 60, 120);
        progressiveBrush = new DDBrushOptionsModel(false, true, 50, 50, 50, 1, 0.2, 1, false, getBrushColor(7), R.drawable.preview_brush_thick_circle, 60, 120);
        waterColor = new DDBrushOptionsModel(true, false, watercolorMinSize, watercolorMaxSize, 80, 1, 0.2, 1.0f, false, getBrushColor(6), R.drawable.preview_brush_watercolor, 70, maxTransExtraSize);
        neon = new DDBrushOptionsModel(true, false, neonMinSize, neonMaxSize, neonDefaultSize, 1, 0.2, 1.0f, false, getBrushColor(3), R.drawable.preview_brush_neon, 60, 120);
        // The pen is the only model here whose sixth and seventh arguments are both 1, and it is
        // the tool selected at construction.
        pen = new DDBrushOptionsModel(false, false, 8, 8, 8, 1, 1.0, 1.0f, false, getBrushColor(0), R.drawable.preview_brush_thick_circle, 60, 120);
        smudge = new DDBrushOptionsModel(false, false, 1, 1, 1, 1, 1, 1.0f, false, getBrushColor(12), R.drawable.preview_brush_smudge, 150, 200);
        spray = new DDBrushOptionsModel(true, true, sprayMinSize, sprayMaxSize, sprayDefaultSize, 1, 0.2, 1.0f, false, getBrushColor(5), R.drawable.preview_brush_spray, 60, 120);
        fillBrush = new DDBrushOptionsModel(false, true, 1, 1, 1, 1, 0.2, 1.0f, false, getBrushColor(9), R.drawable.preview_brush_fill, 150, 200);
        fillBucket = new DDBrushOptionsModel(false, true, 1, 1, 1, 1, 0.2, 1.0f, false, getBrushColor(11), R.drawable.preview_brush_fillbucket, 250, 300);
        eraser = new DDBrushOptionsModel(true, false, 5, 20, 10, 1, 1, 1.0f, false, getBrushColor(10), R.drawable.preview_brush_thick_circle, 60, 120);
        // Stamp and 3D brushes have no color and no brush icon (-1)
        brushStamp = new DDBrushOptionsModel(false, false, stampMinSize, stampMaxSize, stampDefaultSize, 1, 0.2, 1.0f, false, Color.TRANSPARENT, -1, 60, 120);
        brush3D = new DDBrushOptionsModel(true, false, brush3DMinSize, 100, 100, 1, 0.2, 1.0f, false, Color.TRANSPARENT, -1, 60, 120);

    }


    /**
     * Save brush colors in shared preference when remembering tool colors is enabled
     */
    public void saveBrushColorModel() {

        // The model is built even when the remember setting is off, and is then dropped without
        // being saved.
        DDBrushColorModel ddBrushColorModel = new DDBrushColorModel();
        ddBrushColorModel.setColorPenBrush(pen.getBrushColor());
        ddBrushColorModel.setColorHighlighterBrush(highlighter.getBrushColor());
        ddBrushColorModel.setColorChalkBrush(crayon.getBrushColor());
        ddBrushColorModel.setColorNeonBrush(neon.getBrushColor());
        ddBrushColorModel.setColorPencilBrush(pencil.getBrushColor());
        ddBrushColorModel.setColorSprayBrush(spray.getBrushColor());
        ddBrushColorModel.setColorWatercolorBrush(waterColor.getBrushColor());
        ddBrushColorModel.setColorProgressiveBrush(progressiveBrush.getBrushColor());
        ddBrushColorModel.setColorInkPenBrush(inkPen.getBrushColor());
        ddBrushColorModel.setColorFillBrush(fillBrush.getBrushColor());
        ddBrushColorModel.setColorEraser(eraser.getBrushColor());
        ddBrushColorModel.setColorFillBucket(fillBucket.getBrushColor());
        ddBrushColorModel.setColorSmudgeBrush(smudge.getBrushColor());
        ddBrushColorModel.setColorAngledHighlighterBrush(angledHighlighter.getBrushColor());

        // SharedPref is looked up again for each access rather than kept in a field.
        if (SharedPref.getInstance(context).getHasEnableSettingsRememberToolColor()) {
            SharedPref.getInstance(context).saveBrushColorModel(ddBrushColorModel, deskID);
        }

    }

    /**
     * Save brush colors, size and opacity in shared preference when remembering tool colors is enabled
     */
    public void saveRememberToolModel(int brushSize, float brushOpacity) {

        // Same fourteen-color mapping as saveBrushColorModel; any tool added to one method has to
        // be added to the other and to setBrushColorModel.
        DDBrushColorModel ddBrushColorModel = new DDBrushColorModel();
        ddBrushColorModel.setColorPenBrush(pen.getBrushColor());
        ddBrushColorModel.setColorHighlighterBrush(highlighter.getBrushColor());
        ddBrushColorModel.setColorChalkBrush(crayon.getBrushColor());
        ddBrushColorModel.setColorNeonBrush(neon.getBrushColor());
        ddBrushColorModel.setColorPencilBrush(pencil.getBrushColor());
        ddBrushColorModel.setColorSprayBrush(spray.getBrushColor());
        ddBrushColorModel.setColorWatercolorBrush(waterColor.getBrushColor());
        ddBrushColorModel.setColorProgressiveBrush(progressiveBrush.getBrushColor());
        ddBrushColorModel.setColorInkPenBrush(inkPen.getBrushColor());
        ddBrushColorModel.setColorFillBrush(fillBrush.getBrushColor());
        ddBrushColorModel.setColorEraser(eraser.getBrushColor());
        ddBrushColorModel.setColorFillBucket(fillBucket.getBrushColor());
        ddBrushColorModel.setColorSmudgeBrush(smudge.getBrushColor());
        ddBrushColorModel.setColorAngledHighlighterBrush(angledHighlighter.getBrushColor());

        if (SharedPref.getInstance(context).getHasEnableSettingsRememberToolColor()) {
            // The size and opacity are stored once for the whole desk, not per tool, alongside the
            // fourteen colors.
            DDRememberTools ddRememberTools = new DDRememberTools(ddBrushColorModel, brushSize, brushOpacity);
            SharedPref.getInstance(context).saveDDRememberToolModel(ddRememberTools, deskID);
        }
    }

    /**
     * Set brush colors in desk
     */
    public void setBrushColorModel(DDBrushColorModel ddBrushColorModel) {

        // Only updates the models in memory; nothing is written to SharedPref, and the stamp and
        // 3D brushes keep their transparent color.
        pen.setBrushColor(ddBrushColorModel.getColorPenBrush());
        highlighter.setBrushColor(ddBrushColorModel.getColorHighlighterBrush());
        crayon.setBrushColor(ddBrushColorModel.getColorChalkBrush());
        neon.setBrushColor(ddBrushColorModel.getColorNeonBrush());
        pencil.setBrushColor(ddBrushColorModel.getColorPencilBrush());
        spray.setBrushColor(ddBrushColorModel.getColorSprayBrush());
        waterColor.setBrushColor(ddBrushColorModel.getColorWatercolorBrush());
        progressiveBrush.setBrushColor(ddBrushColorModel.getColorProgressiveBrush());
        inkPen.setBrushColor(ddBrushColorModel.getColorInkPenBrush());
        fillBrush.setBrushColor(ddBrushColorModel.getColorFillBrush());
        eraser.setBrushColor(ddBrushColorModel.getColorEraser());
        fillBucket.setBrushColor(ddBrushColorModel.getColorFillBucket());
        smudge.setBrushColor(ddBrushColorModel.getColorSmudgeBrush());
        angledHighlighter.setBrushColor(ddBrushColorModel.getColorAngledHighlighterBrush());

    }

    /**
     * Return the saved brush color when remembering tool colors is enabled, otherwise the startup color
     */
    public int getBrushColor(int brushID) {
        // Builds the fallback that readDDBrushColorModel is given when asked for the desk's stored
        // colors.
        DDBrushColorModel defaultBrushColorModel;
        // Only the sketch desk uses the no-argument color model; every other desk gets all
        // fourteen slots filled with one parsed color.
        if (deskID == DeskID.SKETCH_DESK) {
            defaultBrushColorModel = new DDBrushColorModel();
        } else {
            defaultBrushColorModel = new DDBrushColorModel(Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"),
                    Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"), Color.parseColor("#002646"));
        }

        // The stored model is read on every call, even when the remember setting is off and its
        // value goes unused.
        DDBrushColorModel ddBrushColorModel = SharedPref.getInstance(context).readDDBrushColorModel(deskID, defaultBrushColorModel);
        boolean rememberToolColor = SharedPref.getInstance(context).getHasEnableSettingsRememberToolColor();
        // Each case returns the stored color only when remembering is enabled, and otherwise the
        // matching StartupBrushColors constant, so turning the setting off makes newly built
        // models ignore saved colors.
        switch (brushID) {
            case BrushID.penBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorPenBrush();
                } else {
                    return StartupBrushColors.colorPenBrush;
                }
            case BrushID.highlighterBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorHighlighterBrush();
                } else {
                    return StartupBrushColors.colorHighlighterBrush;
                }
            case BrushID.chalkBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorChalkBrush();
                } else {
                    return StartupBrushColors.colorChalkBrush;
                }
            case BrushID.neonBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorNeonBrush();
                } else {
                    return StartupBrushColors.colorNeonBrush;
                }
            case BrushID.pencilBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorPencilBrush();
                } else {
                    return StartupBrushColors.colorPencilBrush;
                }
            case BrushID.sprayBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorSprayBrush();
                } else {
                    return StartupBrushColors.colorSprayBrush;
                }
            case BrushID.watercolorBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorWatercolorBrush();
                } else {
                    return StartupBrushColors.colorWatercolorBrush;
                }
            case BrushID.progressiveBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorProgressiveBrush();
                } else {
                    return StartupBrushColors.colorProgressiveBrush;
                }
            case BrushID.inkPenBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorInkPenBrush();
                } else {
                    return StartupBrushColors.colorInkPenBrush;
                }
            case BrushID.fillBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorFillBrush();
                } else {
                    return StartupBrushColors.colorFillBrush;
                }
            case BrushID.eraser:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorEraser();
                } else {
                    return StartupBrushColors.colorEraser;
                }
            case BrushID.fillBucket:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorFillBucket();
                } else {
                    return StartupBrushColors.colorFillBucket;
                }
            case BrushID.smudgeBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorSmudgeBrush();
                } else {
                    return StartupBrushColors.colorSmudgeBrush;
                }
            case BrushID.angledHighlighterBrush:
                if (rememberToolColor) {
                    return ddBrushColorModel.getColorAngledHighlighterBrush();
                } else {
                    return StartupBrushColors.colorAngledHighlighterBrush;
                }
            // Covers IDs with no color slot, such as the stamp or 3D brush, and any unknown
            // number.
            default:
                return StartupBrushColors.colorPenBrush;
        }
    }

    /**
     * Returns the live model, so edits to it apply to the selected tool.
     */
    public DDBrushOptionsModel getSelectedBrushOptions() {
        return selectedBrushOption;
    }

    /**
     * The ID is persisted before the switch runs, so an ID that matches no case is still written
     * to SharedPref even though the selection stays as it was.
     */
    public void setSelectedBrushOptions(int sectedBrush) {
        // The smudge brush (12) is not stored as the selected brush
        if (sectedBrush != BrushID.smudgeBrush) {
            SharedPref.getInstance(context).setSelectedBrushID(sectedBrush, deskID);
        }
        // For smudge the selection changes in memory while the stored ID keeps its previous value,
        // so the stored ID and the live selection can differ.
        switch (sectedBrush) {
            case BrushID.penBrush:
                selectedBrushOption = pen;
                break;

            case BrushID.highlighterBrush:
                selectedBrushOption = highlighter;
                break;

            case BrushID.neonBrush:
                selectedBrushOption = neon;
                break;

            case BrushID.chalkBrush:
                selectedBrushOption = crayon;
                break;

            case BrushID.pencilBrush:
                selectedBrushOption = pencil;
                break;

            case BrushID.sprayBrush:
                selectedBrushOption = spray;
                break;

            case BrushID.watercolorBrush:
                selectedBrushOption = waterColor;
                break;
            case BrushID.progressiveBrush:
                selectedBrushOption = progressiveBrush;
                break;

            case BrushID.inkPenBrush:
                selectedBrushOption = inkPen;
                break;
            case BrushID.fillBrush:
                selectedBrushOption = fillBrush;
                break;
            case BrushID.eraser:
                selectedBrushOption = eraser;
                break;
            case BrushID.fillBucket:
                selectedBrushOption = fillBucket;
                break;
            case BrushID.brushStamp:
                selectedBrushOption = brushStamp;
                break;
            case BrushID.brush3D:
                selectedBrushOption = brush3D;
                break;
            case BrushID.smudgeBrush:
                selectedBrushOption = smudge;
                break;
            case BrushID.angledHighlighterBrush:
                selectedBrushOption = angledHighlighter;
                break;

            // Unknown IDs leave selectedBrushOption unchanged rather than clearing it, so it is
            // never set to null here.
            default:
        }

    }
}
