/*
 * A custom view that draws a set of SVG elements scaled to fit the screen, fills the region under
 * a tap with a solid colour or a radial gradient, and keeps undo, redo and export records of those
 * fills. setup works out the view size and scale factors and keeps a working list and an originals
 * list of elements. The first onDraw scales the paths once, while touch points are divided by the
 * same factors so they can be tested against the element regions. Each fill in setFill records the
 * element's prior state in a pending batch that onTouch commits to the undo stack at the end of a
 * gesture. setSavedPathArray feeds stored export beans back in, and the next onDraw reapplies
 * them. Both listeners and the current colours must be set before touches arrive.
 */
package com.dortedex.coloringview.Graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;
import com.dortedex.coloringview.AndroidSVG.Bean.TouchPoint;
import com.dortedex.coloringview.Utils.CanvasTouchListener;
import com.dortedex.coloringview.Utils.UndoRedoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CanvasView extends View implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * In milliseconds: the boundary onTouch uses, when the view is movable, between a short tap
     * and a held drag.
     */
    private final static int MAX_CLICK_DURATION = 200;
    /**
     * One bean per filled element, holding its touch point in SVG coordinates, its ID, the colour
     * type and its colours as "#RRGGBB" strings.
     */
    private ArrayList<ExportBean> exportArrayList = new ArrayList<>();
    /**
     * Copies of tapped elements, added and removed in step with exportArrayList.
     */
    private ArrayList<SVGElement> savedImageArrayList = new ArrayList<>();
    private ArrayList<SVGElement> imageArrayList = new ArrayList<>();
    /**
     * Copies from setup that clearPaintings uses to rebuild imageArrayList.
     */
    private ArrayList<SVGElement> originalImageArrayList = new ArrayList<>();
    /**
     * Pending batch of element copies taken before each change in one gesture. It becomes an entry
     * of undoList on ACTION_UP, or on ACTION_CANCEL when movable.
     */
    private ArrayList<SVGElement> undoArrayList = new ArrayList<>();
    private ArrayList<ArrayList<SVGElement>> undoList = new ArrayList<>();
    /**
     * Batches of copies taken by onClickUndo before it restores an element. onTouch empties this
     * at the end of every gesture, even one that painted nothing.
     */
    private ArrayList<ArrayList<SVGElement>> redoList = new ArrayList<>();
    private int currentColor;
    /**
     * When true, long drags paint as the finger moves and only short taps paint on release. When
     * false, every release paints.
     */
    private boolean lockable = false;
    /**
     * True until the first onDraw has scaled the paths.
     */
    private boolean firstTime;
    private long startClickTime;
    /**
     * When not null, getPaint makes a radial gradient instead of a solid fill. setColor resets it.
     */
    private int[] shaderColor = null;
    /**
     * The colours stored on elements and exports. A tap on an element whose list matches this one
     * exactly turns the element back to its default.
     */
    private List<Integer> colorArrayList = new ArrayList<>();
    private String colorType = "solid";

    /**
     * View size divided by SVG size. Setup replaces these defaults.
     */
    private float scaleFactorX = 0.75f;
    private float scaleFactorY = 0.75f;

    private float measureHeight = 576f;
    private float measureWidth = 1200f;
    /**
     * False means the next onDraw applies the saved exports instead of painting.
     */
    private boolean isNew;

    private CanvasTouchListener canvasTouchListener;
    private UndoRedoListener undoRedoListener;

    int svgWidth, svgHeight;

    public CanvasView(Context context) {
        super(context);
        initialize();
    }

    public CanvasView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize();
    }

    /**
     * Unboxes in iteration order. An empty list gives an empty array, and a null entry throws
     * NullPointerException on unboxing.
     */
    public static int[] convertIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
        }
        return ret;
    }

    public void setSmoothScrollListener(CanvasTouchListener canvasTouchListener) {
        this.canvasTouchListener = canvasTouchListener;
    }

    private void initialize() {
        setOnTouchListener(this);
        setOnLongClickListener(this);
        firstTime = true;
    }

    public void setMovable(boolean lockable) {
        this.lockable = lockable;
    }

    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    /**
     * The width flag fixes the view height and derives the width from the SVG aspect ratio;
     * otherwise the view width is fixed. Example: width true, viewHeight 600, SVG 800x400 gives
     * measureWidth 600*800/400 = 1200, and both scale factors 1.5. Both SVG dimensions must be
     * non-zero for the float divisions to be finite.
     */
    public void setup(ArrayList<SVGElement> elements, int viewWidth, int viewHeight, boolean pageLoad, int svgWidth, int svgHeight, boolean width) {
        this.svgWidth = svgWidth;
        this.svgHeight = svgHeight;
        isNew = pageLoad;
        if (width) {
            measureHeight = viewHeight;
            measureWidth = (measureHeight * svgWidth) / svgHeight;
        } else {
            measureWidth = viewWidth;
            measureHeight = (measureWidth * svgHeight) / svgWidth;
        }
        scaleFactorX = measureWidth / svgWidth;
        scaleFactorY = measureHeight / svgHeight;
        System.out.println("width and height of canvas ====> " + measureWidth);
        // Elements are appended to both lists; imageArrayList is later transformed and painted,
        // and originalImageArrayList is kept for clearPaintings.
        for (SVGElement item : elements) {
            imageArrayList.add(new SVGElement(item));
            originalImageArrayList.add(new SVGElement(item));
        }
    }

    /**
     * The list is kept by reference, so later taps add to and remove from the caller's list.
     */
    public void setSavedPathArray(ArrayList<ExportBean> list) {
        isNew = false;
        exportArrayList = list;
    }

    public ArrayList<ExportBean> getExportArrayList() {
        return exportArrayList;
    }

    public ArrayList<SVGElement> getSavedImageArrayList() {
        return savedImageArrayList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The scale has to be applied only once, because every further transform would multiply
        // the path coordinates by the factors again.
        if (firstTime) {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleFactorX, scaleFactorY);
            for (SVGElement element : imageArrayList) {
                element.getSvgPath().transform(matrix);
            }
            firstTime = false;
        }
        // On the first draw after setSavedPathArray nothing is painted. The saved fills are
        // applied in a task posted to the UI thread, and the invalidate at the end of that work
        // brings the redraw.
        if (isNew) {
            for (SVGElement element : imageArrayList) {
                if (element.getSvgPath() != null) {
                    if (element.getSvgFillPaint() != null) {
                        canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());
                    }
                    if (element.getSvgStrokePaint() != null) {
                        canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
                    }
                }
            }
        } else {
            // isNew is set back to true so later frames paint normally.
            addSavedPaths();
            isNew = true;
        }
    }

    /**
     * Matches each element to the beans by SVG ID, so the cost is elements times beans. Only
     * elements that already have a fill paint are restored.
     */
    private void addSavedPaths() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (SVGElement element : imageArrayList) {
                    if (exportArrayList != null) {
                        for (ExportBean bean : exportArrayList) {
                            if (element.getSvgPath() != null) {
                                if (bean.getElementId().equals(element.getSvgID())) {
                                    if (element.getSvgFillPaint() != null) {
                                        element.setTouchPoint(bean.getTouchPoint());
                                        // Bean touch points are in SVG coordinates, so they are
                                        // multiplied by the scale factors to place the gradient
                                        // centre in view pixels.
                                        element.setSvgFillPaint(getExportedPaint(element.getSvgRegion(), bean.getTouchPoint().getX() * scaleFactorX, bean.getTouchPoint().getY() * scaleFactorY, getIntColors(bean.getColor())));
                                        element.setColorArrayList(getIntColors(bean.getColor()));
                                    }
                                }
                            }
                        }
                    }
                }
                postInvalidate();
            }
        };
        // Run on the UI thread after this frame, so taps and clearPaintings cannot change the
        // lists while this loop reads them.
        post(runnable);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown string. Strings from
     * colorToRGB such as "#FF0000" come back fully opaque as 0xFFFF0000, so any alpha the colour
     * had before export is lost.
     */
    private List<Integer> getIntColors(List<String> colorArrayList) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < colorArrayList.size(); i++) {
            colors.add(Color.parseColor(colorArrayList.get(i)));
        }
        return colors;
    }

    /**
     * The radius is half the larger side of the region bounds. Example: bounds 100 tall and 60
     * wide give h1 50, h2 30 and radius 50. One colour gives a solid fill and two or more give a
     * gradient with evenly spaced stops; an empty list leaves the new Paint's own colour.
     */
    private Paint getExportedPaint(Region r, float x, float y, List<Integer> color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.FILL);
        final int h1 = (r.getBounds().bottom - r.getBounds().top) / 2;
        final int h2 = (r.getBounds().right - r.getBounds().left) / 2;
        int radius = h1 > h2 ? h1 : h2;
        if (radius < 0) {
            radius *= -1;
        }
        if (color.size() == 1) {
            p.setColor(color.get(0));
        } else if (color.size() > 1) {
            try {
                p.setShader(new RadialGradient(x, y, radius, convertIntegers(color), null, Shader.TileMode.CLAMP));
            } catch (Exception ex) {
                p.setShader(new RadialGradient(x, y, 10, convertIntegers(color), null, Shader.TileMode.CLAMP));
            }
        }

        return p;
    }

    /**
     * The listener must be set before this is called. Elements are reset to the stored originals,
     * and all history, exports and saved elements are discarded.
     */
    public void clearPaintings() {
        undoRedoListener.enableUndo(false);
        undoRedoListener.enableRedo(false);
        undoArrayList.clear();
        imageArrayList.clear();
        exportArrayList.clear();
        savedImageArrayList.clear();
        undoList.clear();
        redoList.clear();
        for (SVGElement item : originalImageArrayList) {
            imageArrayList.add(new SVGElement(item));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from setup replaces whatever the measure specs allowed. The float is cut to an
        // int, so 1200.7 becomes 1200.
        setMeasuredDimension((int) measureWidth, (int) measureHeight);
    }

    /**
     * Elements are matched by SVG ID. Before each restore, the current state is copied into a redo
     * batch so onClickRedo can reverse it. The export and saved lists are updated too, so that a
     * later export follows the undo. An element given back its colours after a tap cleared them
     * has lost both entries, so they are added again.
     */
    public void onClickUndo() {
        if (imageArrayList.size() > 0 && undoList.size() > 0) {
            // The last batch on the stack is the one restored. It is popped only after all its
            // elements are processed.
            ArrayList<SVGElement> arrayList = new ArrayList<>(undoList.get(undoList.size() - 1));
            ArrayList<SVGElement> redoElements = new ArrayList<>();
            for (SVGElement undo : arrayList) {
                for (SVGElement element : imageArrayList) {
                    if (undo.getSvgID().equals(element.getSvgID())) {
                        // Copies the current state before it is overwritten, so the redo batch
                        // holds what this undo replaces.
                        redoElements.add(new SVGElement(element));
                        element.setSvgFillPaint(undo.getSvgFillPaint());
                        element.setColorArrayList(new ArrayList<>(undo.getColorArrayList()));

                        boolean exported = false;
                        for (ExportBean bean : exportArrayList) {
                            if (bean.getElementId().equals(undo.getSvgID())) {
                                bean.setColor(colorToRGB(undo.getColorArrayList()));
                                exported = true;
                            }
                        }
                        for (SVGElement savedElement : savedImageArrayList)
                            if (savedElement.getSvgID().equals(undo.getSvgID()))
                                savedElement.setColorArrayList(undo.getColorArrayList());
                        // A restored default colour needs no export entry, so one is added only
                        // when the restored colours differ from the element's defaults.
                        if (!exported && !undo.getColorArrayList().equals(undo.getDefaultColorArrayList())) {
                            exportArrayList.add(new ExportBean(undo.getTouchPoint(), undo.getSvgID(), colorType, colorToRGB(undo.getColorArrayList())));
                            savedImageArrayList.add(new SVGElement(element));
                        }

                    }
                }
            }
            undoList.remove(undoList.size() - 1);
            redoList.add(redoElements);
            requestLayout();
        }
        // The listener is updated even when nothing was undone, so it must be set.
        if (undoList.size() == 0)
            undoRedoListener.enableUndo(false);
        if (redoList.size() > 0)
            undoRedoListener.enableRedo(true);
    }

    /**
     * Mirrors onClickUndo. Here only existing export and saved entries are recoloured, and no new
     * ones are added.
     */
    public void onClickRedo() {
        if (imageArrayList.size() > 0 && redoList.size() > 0) {
            ArrayList<SVGElement> arrayList = new ArrayList<>(redoList.get(redoList.size() - 1));
            ArrayList<SVGElement> undoElements = new ArrayList<>();
            for (SVGElement redo : arrayList) {
                for (SVGElement element : imageArrayList) {
                    if (redo.getSvgID().equals(element.getSvgID())) {
                        undoElements.add(new SVGElement(element));
                        // A new Paint is made from the stored one, so later changes to the
                        // element's paint do not reach the redo copy.
                        element.setSvgFillPaint(new Paint(redo.getSvgFillPaint()));
                        element.setColorArrayList(new ArrayList<>(redo.getColorArrayList()));
                        for (ExportBean bean : exportArrayList)
                            if (bean.getElementId().equals(redo.getSvgID()))
                                bean.setColor(colorToRGB(redo.getColorArrayList()));

                        for (SVGElement savedElement : savedImageArrayList)
                            if (savedElement.getSvgID().equals(redo.getSvgID()))
                                savedElement.setColorArrayList(redo.getColorArrayList());
                    }
                }
            }
            redoList.remove(redoList.size() - 1);
            undoList.add(undoElements);
            requestLayout();
        }
        if (redoList.size() == 0)
            undoRedoListener.enableRedo(false);
        if (undoList.size() > 0)
            undoRedoListener.enableUndo(true);
    }

    @Override
    public boolean onLongClick(View v) {
        Log.i("CanvasView", "onLongClick");
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Converts view pixels to SVG coordinates to match the element regions. Example: with
        // scale 1.5, a touch at (300, 150) becomes (200, 100).
        float x = event.getX() / scaleFactorX;
        float y = event.getY() / scaleFactorY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("CanvasView", "TouchDown");
                // canvasTouchListener is called without a null check, so setSmoothScrollListener
                // must run before the first touch.
                canvasTouchListener.onSmoothScroll();
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("CanvasView", "TouchMove");
                long clickDuration1 = Calendar.getInstance().getTimeInMillis() - startClickTime;

                // With movable on, a drag held past MAX_CLICK_DURATION paints on every move event.
                // Those fills use move=true, so they skip elements that already carry the current
                // colours.
                if (lockable) {
                    if (clickDuration1 > MAX_CLICK_DURATION)
                        setFill(x, y, true);
                }

                break;
            case MotionEvent.ACTION_UP:
                Log.i("CanvasView", "TouchUp");
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                if (!lockable) {
                    setFill(x, y, false);
                } else {
                    if (clickDuration < MAX_CLICK_DURATION)
                        setFill(x, y, false);
                }

                // Empty batches are not pushed, so a release that painted nothing adds no undo
                // step.
                if (undoArrayList.size() > 0)
                    undoList.add(new ArrayList<>(undoArrayList));
                undoArrayList.clear();
                redoList.clear();
                break;
        }

        // Masked action so ACTION_CANCEL is seen even with pointer-index bits set. The pending
        // batch is committed here only in movable mode.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                Log.i("CanvasView", "ACTION UP =================> " + event.getPointerCount());
                if (lockable) {
                    if (undoArrayList.size() > 0)
                        undoList.add(new ArrayList<>(undoArrayList));
                    undoArrayList.clear();
                    redoList.clear();
                }
                break;
        }
        invalidate();
        // Returning true consumes every event passed to this listener.
        return true;
    }

    /**
     * x and y are in SVG coordinates. Every element whose region holds the point is changed, so
     * overlapping regions are all filled by one touch.
     */
    private void setFill(float x, float y, boolean move) {
        for (SVGElement svgElement : imageArrayList) {
            Region r = svgElement.getSvgRegion();
            if (r != null) {
                if (r.contains((int) x, (int) y)) {
                    // The gradient centre is built from the point scaled back to view pixels.
                    Paint p = getPaint(r, scaleFactorX * x, scaleFactorY * y);

                    // A tap toggles: old export and saved entries for the element go, its prior
                    // state is recorded, and the element is either reset to default (its colours
                    // already match) or filled and exported again.
                    if (!move) {
                        Iterator<ExportBean> iterator = exportArrayList.iterator();
                        while (iterator.hasNext()) {
                            ExportBean bean = iterator.next();
                            if (bean.getElementId().equals(svgElement.getSvgID())) {
                                iterator.remove();
                            }
                        }
                        Iterator<SVGElement> svgElementIterator = savedImageArrayList.iterator();
                        while (svgElementIterator.hasNext()) {
                            SVGElement element = svgElementIterator.next();
                            if (element.getSvgID().equals(svgElement.getSvgID())) {
                                svgElementIterator.remove();
                            }
                        }
                        undoArrayList.add(new SVGElement(svgElement));
                        // The reset branch adds no export or saved entry, so a cleared element
                        // drops out of the export.
                        if (checkColorEquality(svgElement)) {
                            svgElement.setTouchPoint(new TouchPoint(x, y));
                            svgElement.setSvgFillPaint(svgElement.getSvgDefaultPaint());
                            svgElement.setColorArrayList(new ArrayList<>(svgElement.getDefaultColorArrayList()));

                        } else {
                            svgElement.setTouchPoint(new TouchPoint(x, y));
                            svgElement.setSvgFillPaint(new Paint(p));
                            svgElement.setColorArrayList(new ArrayList<>(colorArrayList));
                            exportArrayList.add(new ExportBean(new TouchPoint(x, y), svgElement.getSvgID(), colorType, colorToRGB(colorArrayList)));
                            savedImageArrayList.add(new SVGElement(svgElement));
                        }
                        enableUndoDisableRedo();
                    } else {
                        if (!checkColorEquality(svgElement)) {
                            undoArrayList.add(new SVGElement(svgElement));
                            svgElement.setTouchPoint(new TouchPoint(x, y));
                            svgElement.setSvgFillPaint(new Paint(p));
                            svgElement.setColorArrayList(new ArrayList<>(colorArrayList));
                            exportArrayList.add(new ExportBean(new TouchPoint(x, y), svgElement.getSvgID(), colorType, colorToRGB(colorArrayList)));
                            savedImageArrayList.add(new SVGElement(svgElement));
                            enableUndoDisableRedo();
                        }
                    }
                }
            }
        }
    }

    /**
     * Masks off alpha and formats as six uppercase hex digits. Example: 0x80FF8800 becomes
     * "#FF8800".
     */
    private List<String> colorToRGB(List<Integer> colorArrayList) {
        List<String> colors = new ArrayList<>();
        Iterator<Integer> iterator = colorArrayList.iterator();
        while (iterator.hasNext()) {
            colors.add(String.format("#%06X", iterator.next() & 0xFFFFFF));
        }
        return colors;
    }

    /**
     * The comparison is element-wise and depends on order. If either list is null the result is
     * false, so the element is painted rather than reset.
     */
    private boolean checkColorEquality(SVGElement svgElement) {
        if (svgElement.getColorArrayList() != null && colorArrayList != null) {
            return Arrays.equals(convertIntegers(svgElement.getColorArrayList()), convertIntegers(colorArrayList));
        } else {
            return false;
        }
    }

    /**
     * This only disables the redo button. The redo stack itself is emptied when the gesture ends
     * in onTouch.
     */
    private void enableUndoDisableRedo() {
        undoRedoListener.enableRedo(false);
        if (undoArrayList.size() > 0)
            undoRedoListener.enableUndo(true);
    }

    /**
     * The radius is three quarters of the larger side of the region bounds. Example: bounds 100
     * tall and 60 wide give 75 and 45, so the radius is 75.
     */
    private Paint getPaint(Region r, float x, float y) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.FILL);

        final int h1 = (r.getBounds().bottom - r.getBounds().top) * 3 / 4;
        final int h2 = (r.getBounds().right - r.getBounds().left) * 3 / 4;
        final int radius = h1 > h2 ? h1 : h2;

        //Solid color applied here
        p.setColor(currentColor);

        //Gradient applied here
        if (shaderColor != null) {
            try {
                // The paint comes from currentColor and shaderColor, while setFill records
                // colorArrayList on the element. Callers must set these together so that exports
                // match what is drawn.
                p.setShader(new RadialGradient(x, y, radius, shaderColor, null, Shader.TileMode.CLAMP));
            } catch (Exception e) {
                // RadialGradient rejects fewer than two colours or a radius of zero or less. The
                // exception is only printed, and the solid colour remains.
                System.out.println(e.getMessage());
            }

        }
        return p;
    }

    public void setColor(int currentColor) {
        // Switching to a solid colour drops any gradient. A gradient must therefore be set with
        // setShaderColor after setColor.
        this.shaderColor = null;
        this.currentColor = currentColor;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setShaderColor(int[] shaderColor) {
        this.shaderColor = shaderColor;
    }

    /**
     * The view keeps its own copy, so clearing the previous colours never empties a list the
     * caller holds, and later changes to the caller's list do not reach the view.
     */
    public void setColorArrayList(List<Integer> colorArrayList) {
        this.colorArrayList.clear();
        this.colorArrayList = new ArrayList<>(colorArrayList);
    }

}
