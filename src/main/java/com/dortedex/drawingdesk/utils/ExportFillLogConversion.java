/*
 * Converts fill records between two shapes. A fill-log entry holds either one color string or a
 * color list; an export entry always holds a color list whose colors start with a hash. The
 * reverse direction joins each export entry to an SVG element by id. It also shifts the touch
 * point by the top-left corner of the element's region.
 */
package com.dortedex.drawingdesk.utils;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.Bean.ExportBeanForFillLog;
import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;
import com.dortedex.coloringview.AndroidSVG.Bean.TouchPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExportFillLogConversion {

    /**
     * Returns one export entry per fill-log entry, in input order; an empty list gives an empty
     * list.
     */
    public static ArrayList<ExportBean> convertFillLogArrayToExportArray(ArrayList<ExportBeanForFillLog> fillLogList) {

        ArrayList<ExportBean> exportBeanList = new ArrayList<>();

        for (ExportBeanForFillLog fillLog : fillLogList) {
            ExportBean exportBean = new ExportBean();

            exportBean.setTouchPoint(fillLog.getTouchPoint());
            exportBean.setElementId(fillLog.getElementId());
            exportBean.setType(fillLog.getType());

            // A non-null colors list wins; the single color is then ignored.
            if (fillLog.getColors() != null) {

                List<String> colors = new ArrayList<>();
                for (String color : fillLog.getColors()) {
                    // Adds a hash only when missing, e.g. "ff0000" becomes "#ff0000" and "#ff0000"
                    // is kept; an empty color string throws at charAt(0).
                    if (!Character.toString(color.charAt(0)).equals("#")) {
                        color = "#" + color;
                    }

                    colors.add(color);
                }

                exportBean.setColor(colors);

            } else {
                // With no list, getColor must be non-null and non-empty; the result is an
                // immutable one-item list.
                if (Character.toString(fillLog.getColor().charAt(0)).equals("#")) {
                    exportBean.setColor(Collections.singletonList(fillLog.getColor()));
                } else {
                    exportBean.setColor(Collections.singletonList("#" + fillLog.getColor()));
                }
            }

            exportBeanList.add(exportBean);
        }

        return exportBeanList;
    }

    /**
     * Output is ordered by SVG element first, then by export entry. An entry is dropped when no
     * element with a path, fill paint and region shares its id. An entry is emitted once per
     * matching element.
     */
    public static ArrayList<ExportBeanForFillLog> convertExportArrayToFillLogArray(ArrayList<SVGElement> mSvgElements, ArrayList<ExportBean> exportBeanArrayList) {

        ArrayList<ExportBeanForFillLog> arrayListForFillLogs = new ArrayList<>();

        // Both loops iterate shallow copies; the elements themselves are shared, not copied.
        ArrayList<SVGElement> svgElementList = new ArrayList<>(mSvgElements);

        for (SVGElement svgElement : svgElementList) {
            if (svgElement.getSvgPath() != null) {
                ArrayList<ExportBean> exportArray = new ArrayList<>(exportBeanArrayList);
                for (ExportBean exportBean : exportArray) {
                    if (exportBean.getElementId().equals(svgElement.getSvgID())) {
                        if (svgElement.getSvgFillPaint() != null && svgElement.getSvgRegion() != null) {
                            // A one-color list becomes a single color with a null list. Any other
                            // size, including empty, keeps the list with a null single color.
                            if (exportBean.getColor().size() == 1) {
                                // Coordinates are shifted into the region's space, e.g. touch
                                // (120, 80) with region bounds left 100, top 50 gives (20, 30).
                                arrayListForFillLogs.add(new ExportBeanForFillLog(
                                        new TouchPoint(exportBean.getTouchPoint().getX() - svgElement.getSvgRegion().getBounds().left,
                                                exportBean.getTouchPoint().getY() - svgElement.getSvgRegion().getBounds().top),
                                        exportBean.getElementId(),
                                        exportBean.getType(),
                                        exportBean.getColor().get(0),
                                        null
                                ));
                            } else {
                                arrayListForFillLogs.add(new ExportBeanForFillLog(
                                        new TouchPoint(exportBean.getTouchPoint().getX() - svgElement.getSvgRegion().getBounds().left,
                                                exportBean.getTouchPoint().getY() - svgElement.getSvgRegion().getBounds().top),
                                        exportBean.getElementId(),
                                        exportBean.getType(),
                                        null,
                                        exportBean.getColor()
                                ));
                            }
                        }
                    }
                }
            }
        }

        return arrayListForFillLogs;
    }
}
