/*
 * Draws a set of SVG elements scaled to the view, fills the element under a tap with a solid color
 * or a radial gradient, fades that fill in on a background thread, and records each fill as an
 * ExportBean for saving and restoring. setup must run first: it fixes the view size and scale
 * factors, copies the elements, allocates the fade bitmaps and starts the fade and playback
 * threads. Touch gestures change the live elements and push one undo entry per gesture, and
 * onClickUndo and onClickRedo swap element snapshots between the two stacks while keeping the
 * export list in step. playbackAnimation queues the recorded fills, and the playback thread
 * reveals them one by one while onDraw paints the uncolored image underneath.
 */
package com.dortedex.coloringview.Graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;
import com.dortedex.coloringview.AndroidSVG.Bean.TouchPoint;
import com.dortedex.coloringview.Utils.CanvasTouchListener;
import com.dortedex.coloringview.Utils.GetAnimationProgressListener;
import com.dortedex.coloringview.Utils.UndoRedoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * A coloring view that is its own touch and long-click listener; all colors, lists and fade state
 * live in its fields and are shared by the UI thread and its two worker threads.
 */
public class CanvasViewFade extends View implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * False makes the next onDraw re-apply the fills in exportArrayList instead of drawing the
     * elements; setSavedPathArray clears it and onDraw sets it back.
     */
    private boolean isNew;
    private UndoRedoListener undoRedoListener;
    private GetAnimationProgressListener getAnimationProgressListener;
    /**
     * Holds the current fade frame; onStepAnimation replaces it with a new bitmap on every step
     * and hands it to finalColoredBitmap.
     */
    private Bitmap maskedBitmap;
    /**
     * Written by getRoundedCornerBitmap, which also returns it.
     */
    private Bitmap maskBitmap;
    /**
     * Solid fill color for new fills, used when shaderColor is null and as the fade color.
     */
    private int currentColor;

    /**
     * Copies of colored elements, at most one per element ID through setFill, since each fill
     * first removes the element's earlier copy.
     */
    private ArrayList<SVGElement> savedImageArrayList = new ArrayList<>();
    /**
     * The live elements that are drawn and filled; their paths are scaled into view pixels on the
     * first onDraw, while their regions stay in SVG coordinates.
     */
    private ArrayList<SVGElement> imageArrayList = new ArrayList<>();
    /**
     * Uncolored copies made in setup; clearPaintings rebuilds the live list from them and playback
     * draws them as the blank background.
     */
    private ArrayList<SVGElement> originalImageArrayList = new ArrayList<>();
    /**
     * Snapshots taken before each change during the current gesture; ACTION_UP, or ACTION_CANCEL
     * in movable mode, moves them into undoList as one entry.
     */
    private ArrayList<SVGElement> undoArrayList = new ArrayList<>();
    /**
     * Undo stack whose last entry is the newest gesture; each entry holds the state of every
     * element that gesture changed.
     */
    private ArrayList<ArrayList<SVGElement>> undoList = new ArrayList<>();
    /**
     * Redo stack filled by onClickUndo; a new gesture that changes something clears it.
     */
    private ArrayList<ArrayList<SVGElement>> redoList = new ArrayList<>();
    /**
     * Set through setMovable; when true a held drag keeps filling and only a short tap fills on
     * release, when false each release fills once.
     */
    private boolean lockable = false;
    /**
     * Gradient colors for new fills; null means a solid currentColor fill.
     */
    private int[] shaderColor = null;
    /**
     * Colors of the current selection; stored on filled elements and in beans, and compared by
     * checkColorEquality to detect a tap that repeats an element's colors.
     */
    private List<Integer> colorArrayList = new ArrayList<>();

    /**
     * One bean per colored element, holding its ID, touch point in SVG coordinates, color type and
     * #RRGGBB strings; this is what is saved, restored and played back.
     */
    private ArrayList<ExportBean> exportArrayList = new ArrayList<>();
    /**
     * Top fade layer, replaced by each fade step and erased when no fade runs.
     */
    private Bitmap finalColoredBitmap;
    /**
     * Holds only the tapped element drawn with its old paint, so the fade appears over the
     * previous color.
     */
    private Bitmap previouslyColoredBitmap;
    private String colorType = "solid";
    /**
     * Scale from SVG units to view pixels; setup replaces these defaults.
     */
    private float scaleFactorX = 0.75f;
    private float scaleFactorY = 0.75f;
    /**
     * Measured view size in pixels; onMeasure reports these values, so the defaults apply until
     * setup runs.
     */
    private float measureHeight = 576f;
    private float measureWidth = 1200f;
    /**
     * Time of ACTION_DOWN, used to tell a tap from a held drag.
     */
    private long startClickTime;
    /**
     * Copy of the element whose fill is fading in; the fade sets its paint on this copy and never
     * on the live element.
     */
    private SVGElement lastSelectedSVGElement = null;

    private int windowHeight;
    private int windowWidth;
    private CanvasTouchListener canvasTouchListener;
    private boolean isDrawOnce = false;
    /**
     * Milliseconds: a drag fills only after this, and in movable mode a release fills only before
     * it.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * True until the first onDraw has scaled the live paths.
     */
    private boolean firstTime;
    /**
     * Used as the fade's alpha: it starts at 1 and grows by 20 per step until it passes 255.
     */
    private int scaleFactor = 1;
    /**
     * True while a fade runs; onDraw erases the fade bitmaps whenever it is false.
     */
    private boolean isAnimate = false;
    int svgWidth, svgHeight;
    /**
     * Elements revealed so far in playback; the playback thread appends under the list's lock and
     * onDraw copies it under the same lock.
     */
    private ArrayList<SVGElement> playbackAnimationList;
    /**
     * Queue built by playbackAnimation; volatile so the playback thread reads the newest list.
     */
    private volatile ArrayList<SVGElement> animationList;
    /**
     * True while the playback thread walks its queue; onDraw then paints the blank image plus the
     * revealed elements.
     */
    private boolean isPlayback = false;
    private PlaybackTask playbackTask;
    /**
     * Set by playbackAnimation to tell the playback thread to start a pass.
     */
    private boolean isAnimationStart = false;
    /**
     * Gradient center of the running fade, in view pixels.
     */
    private float selectedXPosition;
    private float selectedYPosition;
    private Thread animationThread;
    private Thread playbackThread;


    /**
     * Unboxes the list in iteration order into a new array of the same length; an empty list gives
     * an empty array and a null entry throws on unboxing.
     */
    public static int[] convertIntegers(List<Integer> integers) {
        int ret[] = new int[integers.size()];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
        }
        return ret;
    }

    /**
     * Builds a mask in maskBitmap: a rounded rectangle with the given corner radius, painted with
     * a radial gradient from opaque white at the center to transparent at half the width. Drawing
     * the input with SRC_IN then keeps its pixels scaled by the mask's alpha, so the result fades
     * out toward the edges and is cut at the corners.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap input, int pixels) {

        maskBitmap = Bitmap.createBitmap(input.getWidth(), input
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setShader(new RadialGradient((input.getWidth())/ 2f,
                (input.getHeight()) / 2f, ((input.getWidth())/ 2f),
                0xFFFFFFFF, 0x00000000, Shader.TileMode.CLAMP));

        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);

        return maskBitmap;
    }

    /**
     * onTouch calls this listener on every ACTION_DOWN without a null check, so it has to be set
     * before the first touch.
     */
    public void setSmoothScrollListener(CanvasTouchListener canvasTouchListener) {
        this.canvasTouchListener = canvasTouchListener;
    }

    public CanvasViewFade(Context context) {
        super(context);
        initialize();
    }

    public CanvasViewFade(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Registers the view as its own touch and long-click listener and marks the paths for scaling
     * on the first draw.
     */
    private void initialize() {

        this.setOnTouchListener(this);
        this.setOnLongClickListener(this);

        firstTime = true;

    }

    public void setMovable(boolean movable) {
        this.lockable = movable;
    }

    /**
     * clearPaintings, undo, redo and each fill call this listener without a null check, so it has
     * to be set before any of them.
     */
    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    /**
     * Called from the playback thread, not the UI thread, with progress as a percentage.
     */
    public void setAnimationProgressListener(GetAnimationProgressListener getAnimationProgressListener) {
        this.getAnimationProgressListener = getAnimationProgressListener;
    }

    /**
     * Keeps the image's aspect ratio: getHeight true fixes the height and derives the width,
     * otherwise the width is fixed. Example: a 800x600 image with height 900 gives width
     * 800*900/600 = 1200 and both scale factors 1.5. The arithmetic is in float because
     * measureWidth and measureHeight are floats.
     */
    public void setup(ArrayList<SVGElement> imageArrayList, int width, int height, boolean isNew, int imageWidth, int imageHeight, boolean getHeight, int windowWidth, int windowHeight) {
        this.svgWidth = imageWidth;
        this.svgHeight = imageHeight;
        this.isNew = isNew;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        if (getHeight) {
            measureHeight = height;
            measureWidth = (imageWidth * measureHeight) / imageHeight;
        } else {
            measureWidth = width;
            measureHeight = (imageHeight * measureWidth) / imageWidth;
        }

        scaleFactorX = measureWidth / imageWidth;
        scaleFactorY = measureHeight / imageHeight;

        System.out.println("width and height of canvas ====> " + measureWidth);

        // Each element is copied twice so the live list and the blank list do not share element
        // objects.
        for (SVGElement element : imageArrayList) {
            this.imageArrayList.add(new SVGElement(element));
            originalImageArrayList.add(new SVGElement(element));
        }

        // All three bitmaps match the measured view size so they can be drawn at the origin over
        // the elements.
        maskedBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);
        finalColoredBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);
        previouslyColoredBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);


        // Both threads run until the view is detached or setup is called again, which first stops
        // the previous pair; as daemons they do not keep the process alive.
        stopThreads();
        startThreads();
    }

    /**
     * Starts the fade thread and a new playback thread and keeps both references for stopThreads;
     * the new PlaybackTask also replaces the one the playback controls talk to.
     */
    private void startThreads() {
        Thread animationTask = new Thread(new AnimationTask());
        animationTask.setDaemon(true);
        animationTask.start();
        animationThread = animationTask;

        playbackTask = new PlaybackTask();
        Thread playbackThread = new Thread(playbackTask);
        playbackThread.setDaemon(true);
        playbackThread.start();
        this.playbackThread = playbackThread;
    }

    /**
     * Restarts the threads only after a detach cleared them and only once setup has created a
     * PlaybackTask, so attaching before setup starts nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationThread == null && playbackTask != null)
            startThreads();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopThreads();
        super.onDetachedFromWindow();
    }

    /**
     * Both loops test their interrupt flag and re-set it when a sleep or wait is interrupted, so
     * an interrupt ends them; clearing the references lets onAttachedToWindow restart them.
     */
    private void stopThreads() {
        if (animationThread != null)
            animationThread.interrupt();
        if (playbackThread != null)
            playbackThread.interrupt();
        animationThread = null;
        playbackThread = null;
    }

    /**
     * Keeps the caller's list itself; the next onDraw re-applies its fills using the scale factors
     * from setup.
     */
    public void setSavedPathArray(ArrayList<ExportBean> exportArrayList) {
        isNew = false;
        this.exportArrayList = exportArrayList;
    }

    /**
     * Returns a new list holding the same bean objects.
     */
    public ArrayList<ExportBean> getExportArrayList() {
        return new ArrayList<>(exportArrayList);
    }

    public ArrayList<SVGElement> getSavedImageArrayList() {
        return new ArrayList<>(savedImageArrayList);
    }

    public ArrayList<SVGElement> getOriginalImageArrayList() {
        return new ArrayList<>(originalImageArrayList);
    }

    /**
     * Order of drawing: scale the paths once, draw the live elements or schedule the restore,
     * clear the fade layers when no fade runs, draw the old fill and then the fade frame on top,
     * and during playback cover everything with the blank image and the revealed elements.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("ONDRAW    ", "onDraw");

        // Path.transform changes each path in place, so this runs once; running it again would
        // scale the paths a second time.
        if (firstTime) {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleFactorX, scaleFactorY);
            for (SVGElement element : imageArrayList) {
                Path path = element.getSvgPath();
                path.transform(matrix);
            }
            firstTime = false;
        }

        // isNew false means saved fills still need applying. That happens in a task posted to the
        // UI thread, and this frame draws no elements.
        if (isNew) {
            for (SVGElement element : imageArrayList) {
                if (element.getSvgPath() != null) {
                    if (element.getSvgFillPaint() != null)
                        canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());

                    if (element.getSvgStrokePaint() != null)
                        canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
                }
            }
        } else {
            addSavedPaths();
            isNew = true;
        }

        // Once a fade ends the live element already has its new paint, so the layers are emptied
        // instead of covering it with a stale frame.
        if (!isAnimate) {
            if (finalColoredBitmap != null)
                finalColoredBitmap.eraseColor(Color.TRANSPARENT);
            if (previouslyColoredBitmap != null)
                previouslyColoredBitmap.eraseColor(Color.TRANSPARENT);
        }

        if (previouslyColoredBitmap != null)
            canvas.drawBitmap(previouslyColoredBitmap, 0, 0, new Paint());

        if (finalColoredBitmap != null)
            canvas.drawBitmap(finalColoredBitmap, 0, 0, new Paint());


        // The blank copies cover the live colors, and the revealed elements on top make the
        // picture look recolored step by step.
        if (isPlayback) {

            ArrayList<SVGElement> list = new ArrayList<>(originalImageArrayList);
            for (SVGElement element : list) {
                if (element.getSvgPath() != null) {
                    if (element.getSvgFillPaint() != null)
                        canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());

                    if (element.getSvgStrokePaint() != null)
                        canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
                }
            }

            try {

                // playbackAnimationList is appended to by the playback thread, so it is copied
                // under its lock before drawing. Any failure falls back to drawing the live image.
                ArrayList<SVGElement> playbackList;
                synchronized (playbackAnimationList) {
                    playbackList = new ArrayList<>(playbackAnimationList);
                }
                for (SVGElement element : playbackList) {
                    if (element.getSvgPath() != null) {
                        if (element.getSvgFillPaint() != null)
                            canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());

                        if (element.getSvgStrokePaint() != null)
                            canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                for (SVGElement element : imageArrayList) {
                    if (element.getSvgPath() != null) {
                        if (element.getSvgFillPaint() != null)
                            canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());

                        if (element.getSvgStrokePaint() != null)
                            canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
                    }
                }
            }
        }
    }


    /**
     * For each live element with a fill paint and a bean of the same ID, rebuilds the paint from
     * the bean's colors centered at its touch point converted to view pixels, and stores the touch
     * point and colors. Example: touch point (100, 40) with scale 1.5 gives a gradient center of
     * (150, 60). postInvalidate then redraws with isNew already true.
     */
    private void addSavedPaths() {
        // The loop runs on the UI thread after this frame, so touches cannot modify the same
        // list meanwhile.
        post(new Runnable() {
            @Override
            public void run() {

                for (SVGElement element : imageArrayList) {
                    if (exportArrayList != null) {
                        for (ExportBean exportBean : exportArrayList) {
                            if (element.getSvgPath() != null && exportBean.getElementId().equals(element.getSvgID())) {
                                if (element.getSvgFillPaint() != null) {
                                    element.setTouchPoint(exportBean.getTouchPoint());
                                    float x = exportBean.getTouchPoint().getX() * scaleFactorX;
                                    float y = exportBean.getTouchPoint().getY() * scaleFactorY;
                                    element.setSvgFillPaint(getExportedPaint(element.getSvgRegion(), x, y, getIntColors(exportBean.getColor())));
                                    element.setColorArrayList(getIntColors(exportBean.getColor()));
                                }
                            }
                        }
                    }
                }
                postInvalidate();
            }
        });
    }

    /**
     * Parses each string with Color.parseColor; unparsable entries are printed and skipped, so the
     * result can be shorter than the input or empty.
     */
    private List<Integer> getIntColors(List<String> exportArray) {
        List<Integer> intColors = new ArrayList<>();
        for (int i = 0; i < exportArray.size(); i++) {
            try {
                int color = Color.parseColor(exportArray.get(i));
                intColors.add(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intColors;
    }

    /**
     * Rebuilds a saved fill: the radius is half the larger side of the region's bounds, e.g.
     * 200x80 bounds give 100. One color gives a solid fill, more give an evenly spaced radial
     * gradient, and no colors leave Paint's default opaque black.
     */
    private Paint getExportedPaint(Region region, float touchPointX, float touchPointY, List<Integer> integerList) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        int radiusTopBottom = (region.getBounds().bottom - region.getBounds().top) / 2;
        int radiusLeftRight = (region.getBounds().right - region.getBounds().left) / 2;

        int radius = radiusTopBottom > radiusLeftRight ? radiusTopBottom : radiusLeftRight;

        if (radius < 0)
            radius *= -1;

        if (integerList.size() == 1) {
            paint.setColor(integerList.get(0));
        } else if (integerList.size() > 1) {
            // RadialGradient throws for a radius of zero, which empty region bounds produce, so
            // the gradient is rebuilt with a radius of 10.
            try {
                paint.setShader(new RadialGradient(touchPointX, touchPointY, radius, convertIntegers(integerList), null, Shader.TileMode.CLAMP));
            } catch (Exception e) {
                paint.setShader(new RadialGradient(touchPointX, touchPointY, 10, convertIntegers(integerList), null, Shader.TileMode.CLAMP));
            }
        }
        return paint;
    }

    /**
     * Turns both buttons off, empties every list, and rebuilds the live elements from fresh copies
     * of the blank elements.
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

        for (SVGElement element : originalImageArrayList) {
            imageArrayList.add(new SVGElement(element));
        }

        requestLayout();
    }

    /**
     * Ignores the parent's constraints and always reports the size from setup.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) measureWidth, (int) measureHeight);
    }

    /**
     * Pops the newest gesture; for each snapshot it finds the live element by ID, saves a copy of
     * its current state into a redo entry, restores the snapshot's paint and colors, and rebuilds
     * its bean and saved colors. Example: filling A red and then blue leaves two entries; undo
     * turns A red and pushes A-blue onto redo.
     */
    public void onClickUndo() {
        if (imageArrayList.size() > 0 && undoList.size() > 0) {
            ArrayList<SVGElement> previousPathsArrayList = new ArrayList<>(undoList.get(undoList.size() - 1));
            ArrayList<SVGElement> undoPathsArrayList = new ArrayList<>();
            for (SVGElement element1 : previousPathsArrayList) {
                for (SVGElement element2 : imageArrayList) {
                    if (element1.getSvgID().equals(element2.getSvgID())) {
                        undoPathsArrayList.add(new SVGElement(element2));
                        element2.setSvgFillPaint(element1.getSvgFillPaint());
                        element2.setColorArrayList(new ArrayList<>(element1.getColorArrayList()));

                        // Any exception while rebuilding the bean is printed and the undo goes on
                        // with the next step.
                        try {
                            replaceExportBean(element1);
                        } catch (Exception e) {
                            System.out.println("NullPointerException thrown!");
                        }

                        for (SVGElement element3 : savedImageArrayList) {
                            if (element3.getSvgID().equals(element1.getSvgID())) {
                                element3.setColorArrayList(element1.getColorArrayList());
                            }
                        }


                    }
                }
            }

            undoList.remove(undoList.size() - 1);
            redoList.add(undoPathsArrayList);
            requestLayout();
        }

        // The buttons are synced even when nothing was undone.
        if (undoList.size() == 0) {
            undoRedoListener.enableUndo(false);
        }

        if (redoList.size() > 0) {
            undoRedoListener.enableRedo(true);
        }
    }

    /**
     * Mirror of onClickUndo: pops the newest redo entry, restores those snapshots into the live
     * elements, and pushes their prior state as a new undo entry.
     */
    public void onClickRedo() {
        if (imageArrayList.size() > 0 && redoList.size() > 0) {
            ArrayList<SVGElement> previousPathsArrayList = new ArrayList<>(redoList.get(redoList.size() - 1));
            ArrayList<SVGElement> redoPathsArrayList = new ArrayList<>();
            for (SVGElement element1 : previousPathsArrayList) {
                for (SVGElement element2 : imageArrayList) {
                    if (element1.getSvgID().equals(element2.getSvgID())) {
                        redoPathsArrayList.add(new SVGElement(element2));
                        element2.setSvgFillPaint(new Paint(element1.getSvgFillPaint()));
                        element2.setColorArrayList(new ArrayList<>(element1.getColorArrayList()));
                        // The element's bean is replaced, or dropped when the element is back to
                        // its default colors. The loop below keeps its color in step.
                        replaceExportBean(element1);

                        for (ExportBean exportBean : exportArrayList) {
                            if (exportBean.getElementId().equals(element1.getSvgID())) {
                                exportBean.setColor(colorToRGB(element1.getColorArrayList()));
                            }
                        }

                        for (SVGElement element3 : savedImageArrayList) {
                            if (element3.getSvgID().equals(element1.getSvgID())) {
                                element3.setColorArrayList(element1.getColorArrayList());
                            }
                        }
                    }
                }
            }

            redoList.remove(redoList.size() - 1);
            undoList.add(redoPathsArrayList);
            requestLayout();
        }

        if (redoList.size() == 0) {
            undoRedoListener.enableRedo(false);
        }

        if (undoList.size() > 0) {
            undoRedoListener.enableUndo(true);
        }
    }

    /**
     * Removes every bean of the element's ID, then adds one built from its touch point and colors
     * with the current colorType, unless its colors equal its defaults; an element back at its
     * defaults therefore has no bean and no longer counts as colored.
     */
    private void replaceExportBean(SVGElement element) {
        Iterator<ExportBean> exportIterator = exportArrayList.iterator();
        while (exportIterator.hasNext()) {
            if (exportIterator.next().getElementId().equals(element.getSvgID())) {
                exportIterator.remove();
            }
        }
        if (!element.getColorArrayList().equals(element.getDefaultColorArrayList())) {
            exportArrayList.add(new ExportBean(element.getTouchPoint(), element.getSvgID(), colorType, colorToRGB(element.getColorArrayList())));
        }
    }

    /**
     * Logs and reports the long click as handled.
     */
    @Override
    public boolean onLongClick(View v) {
        Log.i("CanvasView", "onLongClick");
        return true;
    }

    /**
     * Converts view pixels to SVG coordinates, where the regions are. Example: scale 1.5 and a
     * touch at (300, 150) give (200, 100). Returning true claims every event of the gesture for
     * this view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float xPos = event.getX() / scaleFactorX;
        float yPos = event.getY() / scaleFactorY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("CanvasView", "TouchDown");
                canvasTouchListener.onSmoothScroll();
                startClickTime = Calendar.getInstance().getTimeInMillis();
                isDrawOnce = true;
                break;

            case MotionEvent.ACTION_MOVE:
                Log.i("CanvasView", "TouchMove");

                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                // A held drag in movable mode fills each element the finger passes through, with
                // move set so already matching elements are left as they are.
                if (lockable) {
                    if (clickDuration > MAX_CLICK_DURATION) {
                        setFill(xPos, yPos, true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                Log.i("CanvasView", "TouchUp");

                long clickDurationT = Calendar.getInstance().getTimeInMillis() - startClickTime;

                // In movable mode a release after MAX_CLICK_DURATION ends a drag and fills nothing
                // more.
                if (!lockable) {
                    setFill(xPos, yPos, false);
                } else {
                    if (clickDurationT < MAX_CLICK_DURATION) {
                        setFill(xPos, yPos, false);
                    }
                }
                // Only gestures that changed something create an undo entry, and such a change
                // makes the redo stack unreachable.
                if (undoArrayList.size() > 0) {
                    undoList.add(new ArrayList<>(undoArrayList));
                    redoList.clear();
                }


                undoArrayList.clear();
                break;
        }

        // A cancelled drag in movable mode still commits what it filled as one undo entry.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            Log.i("CanvasView", "ACTION UP =================> " + event.getPointerCount());

            if (lockable) {

                if (undoArrayList.size() > 0) {
                    undoList.add(new ArrayList<>(undoArrayList));
                    redoList.clear();
                }

                undoArrayList.clear();
            }
        }

        invalidate();

        return (true);
    }


    /**
     * x and y are SVG coordinates; the paint and the fade center are in view pixels. A tap (move
     * false) fills the element or, if its colors already match the selection, resets it to its
     * default paint; a drag fills only elements whose colors differ. Each change starts a fade,
     * replaces the element's bean and saved copy, and adds its prior state to the gesture's undo
     * snapshots.
     */
    private void setFill(float x, float y, boolean move) {
        for (SVGElement element1 : imageArrayList) {
            Region region = element1.getSvgRegion();
            // Regions do not overlap (a shape's region is the part that shows), so one element is filled.
            if (region != null && region.contains((int) x, (int) y)) {

                Paint paint = getPaint(region, x * scaleFactorX, y * scaleFactorY);

                if (!move) {

                    // The fade starts from a clean top layer and a lower layer holding only this
                    // element in its old paint.
                    if (finalColoredBitmap != null)
                        finalColoredBitmap.eraseColor(Color.TRANSPARENT);
                    if (previouslyColoredBitmap != null) {
                        previouslyColoredBitmap.eraseColor(Color.TRANSPARENT);
                        Canvas canvas = new Canvas(previouslyColoredBitmap);
                        canvas.drawPath(element1.getSvgPath(), element1.getSvgFillPaint());
                    }

                    // The fade paints this copy, so the live element gets its final paint at once.
                    lastSelectedSVGElement = new SVGElement(element1);
                    isAnimate = true;
                    scaleFactor = 1;
                    selectedXPosition = x * scaleFactorX;
                    selectedYPosition = y * scaleFactorY;

                    // Old beans and saved copies of this element are dropped so each element keeps
                    // at most one of each.
                    Iterator<ExportBean> exportIterator = exportArrayList.iterator();
                    while (exportIterator.hasNext()) {
                        ExportBean exportBean = exportIterator.next();
                        if (exportBean.getElementId().equals(element1.getSvgID())) {
                            exportIterator.remove();
                        }
                    }

                    Iterator<SVGElement> imageIterator = savedImageArrayList.iterator();
                    while (imageIterator.hasNext()) {
                        SVGElement element = imageIterator.next();
                        if (element.getSvgID().equals(element1.getSvgID())) {
                            imageIterator.remove();
                        }
                    }

                    // Taken before any change so undo can restore the prior paint and colors.
                    undoArrayList.add(new SVGElement(element1));

                    // Tapping with the element's current colors resets it to its default paint
                    if (checkColorEquality(element1)) {
                        element1.setTouchPoint(new TouchPoint(x, y));
                        element1.setSvgFillPaint(element1.getSvgDefaultPaint());
                        element1.setColorArrayList(new ArrayList<>(element1.getDefaultColorArrayList()));
                    } else {
                        element1.setTouchPoint(new TouchPoint(x, y));
                        // A copy, so later changes to the shared paint do not reach the element.
                        element1.setSvgFillPaint(new Paint(paint));
                        element1.setColorArrayList(new ArrayList<>(colorArrayList));

                        exportArrayList.add(new ExportBean(new TouchPoint(x, y), element1.getSvgID(), colorType, colorToRGB(colorArrayList)));
                        savedImageArrayList.add(new SVGElement(element1));
                    }

                    enableUndoDisableRedo();

                } else {
                    if (!checkColorEquality(element1)) {
                        if (finalColoredBitmap != null)
                            finalColoredBitmap.eraseColor(Color.TRANSPARENT);

                        if (previouslyColoredBitmap != null) {
                            previouslyColoredBitmap.eraseColor(Color.TRANSPARENT);
                            Canvas canvas = new Canvas(previouslyColoredBitmap);
                            canvas.drawPath(element1.getSvgPath(), element1.getSvgFillPaint());
                        }

                        lastSelectedSVGElement = new SVGElement(element1);
                        isAnimate = true;
                        scaleFactor = 1;
                        selectedXPosition = x * scaleFactorX;
                        selectedYPosition = y * scaleFactorY;

                        Iterator<ExportBean> exportIterator = exportArrayList.iterator();
                        while (exportIterator.hasNext()) {
                            ExportBean exportBean = exportIterator.next();
                            if (exportBean.getElementId().equals(element1.getSvgID())) {
                                exportIterator.remove();
                            }
                        }

                        Iterator<SVGElement> imageIterator = savedImageArrayList.iterator();
                        while (imageIterator.hasNext()) {
                            SVGElement element = imageIterator.next();
                            if (element.getSvgID().equals(element1.getSvgID())) {
                                imageIterator.remove();
                            }
                        }

                        undoArrayList.add(new SVGElement(element1));

                        element1.setTouchPoint(new TouchPoint(x, y));
                        element1.setSvgFillPaint(new Paint(paint));
                        element1.setColorArrayList(new ArrayList<>(colorArrayList));

                        exportArrayList.add(new ExportBean(new TouchPoint(x, y), element1.getSvgID(), colorType, colorToRGB(colorArrayList)));
                        savedImageArrayList.add(new SVGElement(element1));

                        enableUndoDisableRedo();
                    }
                }
            }
        }
    }

    /**
     * Offsets a point from the top-left of the element's region bounds; e.g. bounds at (50, 20)
     * and point (80, 45) give (30, 25).
     */
    private TouchPoint getSVGRelativeTouchPoint(SVGElement element, float x, float y) {
        float relativeX = x - element.getSvgRegion().getBounds().left;
        float relativeY = y - element.getSvgRegion().getBounds().top;
        return new TouchPoint(relativeX, relativeY);
    }

    /**
     * Drops the alpha and formats each color as uppercase #RRGGBB; e.g. 0x80FF8800 gives
     * "#FF8800", which parses back as opaque 0xFFFF8800.
     */
    private List<String> colorToRGB(List<Integer> integerList) {
        List<String> newColor = new ArrayList<>();
        for (Integer color : integerList) {
            newColor.add(String.format("#%06X", (0xFFFFFF & color)));
        }
        return newColor;
    }

    /**
     * True only when both lists are non-null and hold the same colors in the same order; a null on
     * either side gives false.
     */
    private boolean checkColorEquality(SVGElement element) {
        if (element.getColorArrayList() != null && colorArrayList != null) {
            if (Arrays.equals(convertIntegers(element.getColorArrayList()), convertIntegers(colorArrayList))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A new change makes redo unavailable in the UI, and undo is turned on whenever the gesture
     * already holds a snapshot.
     */
    private void enableUndoDisableRedo() {

        undoRedoListener.enableRedo(false);

        if (undoArrayList.size() > 0) {
            undoRedoListener.enableUndo(true);
        }
    }

    /**
     * Builds the paint for a new fill: solid currentColor, replaced by a radial gradient of
     * shaderColor when one is set. The radius is three quarters of the larger side of the region's
     * bounds, e.g. 200x80 bounds give 150. If RadialGradient rejects the arguments, as with fewer
     * than two colors or a zero radius, the message is printed and the solid color stays.
     */
    private Paint getPaint(Region region, float touchPointX, float touchPointY) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        int radiusTopBottom = (region.getBounds().bottom - region.getBounds().top) * 3 / 4;
        int radiusLeftRight = (region.getBounds().right - region.getBounds().left) * 3 / 4;
        int radius = radiusTopBottom > radiusLeftRight ? radiusTopBottom : radiusLeftRight;

        paint.setColor(currentColor);

        if (shaderColor != null) {
            try {
                paint.setShader(new RadialGradient(touchPointX, touchPointY, radius, shaderColor, null, Shader.TileMode.CLAMP));
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        return paint;
    }

    /**
     * Switches to solid fills; a gradient set earlier is dropped, so setShaderColor has to come
     * after setColor.
     */
    public void setColor(int color) {
        this.shaderColor = null;
        this.currentColor = color;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    /**
     * Keeps the caller's array; colorArrayList has to be set separately for equality checks and
     * beans.
     */
    public void setShaderColor(int colors[]) {
        this.shaderColor = colors;
    }

    public void setColorArrayList(List<Integer> colorArrayList) {
        this.colorArrayList.clear();
        // A copy is kept, so the clear above never empties a list the caller still holds, and
        // later changes by the caller leave the active colors alone.
        this.colorArrayList = new ArrayList<>(colorArrayList);
    }

    /**
     * Playback worker: polls until isAnimationStart is set, then walks the queue, revealing one
     * element every 100 ms, posting a redraw on the main thread and reporting progress, and
     * checking for stop and pause after each element.
     */
    class PlaybackTask implements Runnable {

        /**
         * Guards mPaused and is what a paused thread waits on until onResume notifies it.
         */
        private final Object mPauseLock = new Object();
        private boolean mPaused;
        private boolean onStop;

        public PlaybackTask() {
            mPaused = false;
            onStop = false;
        }

        @Override
        public void run() {
            // While no playback is requested the loop polls every 10 ms.
            while (!Thread.currentThread().isInterrupted()) {

                if (isAnimationStart) {

                    // The pass keeps its own reference, so a new list set by playbackAnimation
                    // during the pass is not touched and plays on the next pass.
                    final ArrayList<SVGElement> queue = animationList;
                    float count = 0;
                    for (SVGElement element : queue) {

                        isPlayback = true;

                        synchronized (playbackAnimationList) {
                            playbackAnimationList.add(element);
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                invalidate();
                                requestLayout();
                            }
                        });

                        try {
                            Thread.sleep(100);

                            count++;

                            // Example: a queue of 4 reports 25, 50 and 75 here; 100 is held back
                            // and reported once after the loop.
                            float progressPercentage = (count / queue.size()) * 100;

                            if (progressPercentage < 100) {
                                getAnimationProgressListener.getProgress(progressPercentage);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }


                        // A stop request or an interrupt ends the pass after the current element.
                        if (onStop || Thread.currentThread().isInterrupted()) {
                            break;
                        }

                        // Blocks between elements while paused; an interrupt during the wait
                        // re-sets the flag and ends the wait.
                        synchronized (mPauseLock) {
                            while (mPaused && !Thread.currentThread().isInterrupted()) {
                                try {
                                    mPauseLock.wait();
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    }

                    // Runs after a finished or stopped pass: it empties the queue, ends playback
                    // drawing and reports 100 percent.
                    queue.clear();
                    isPlayback = false;
                    getAnimationProgressListener.getProgress(100);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            invalidate();
                            requestLayout();
                        }
                    });

                    // If playbackAnimation replaced the list during the pass, the flag stays set
                    // so the new list plays next.
                    if (animationList == queue)
                        isAnimationStart = false;
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * The thread stops after the element it is showing, once it reaches the pause check.
         */
        public void onPause() {
            synchronized (mPauseLock) {
                mPaused = true;
                onStop = false;
            }
        }

        public void onResume() {
            synchronized (mPauseLock) {
                mPaused = false;
                onStop = false;
                mPauseLock.notifyAll();
            }
        }

        /**
         * Read by the playback thread after each element.
         */
        public void onStop(boolean status) {
            onStop = status;
        }
    }

    public void pausePlaybackAnimation() {
        if (playbackTask != null)
            this.playbackTask.onPause();
    }

    public void resumePlaybackAnimation() {
        if (playbackTask != null) {
            this.playbackTask.onResume();
        }
    }

    /**
     * Resuming first wakes a paused thread so it can see the stop flag at its next check after an
     * element.
     */
    public void stopPlaybackAnimation() {
        if (playbackTask != null) {
            this.playbackTask.onResume();
            this.playbackTask.onStop(true);
        }
    }

    /**
     * Builds the queue in bean order, which is the order fills were recorded, rebuilding each
     * matching element's paint from its bean. imageList copies only the list, so the paints and
     * colors set here also land on the live elements; the queue gets copies of them.
     */
    public void playbackAnimation() {

        playbackAnimationList = new ArrayList<>();
        animationList = new ArrayList<>();

        if (exportArrayList != null) {

            ArrayList<ExportBean> list = new ArrayList<>(exportArrayList);
            ArrayList<SVGElement> imageList = new ArrayList<>(imageArrayList);

            for (ExportBean exportBean : list) {
                for (SVGElement element : imageList) {
                    if (element.getSvgPath() != null && exportBean.getElementId().equals(element.getSvgID())) {
                        if (element.getSvgFillPaint() != null) {
                            element.setTouchPoint(exportBean.getTouchPoint());
                            float x = exportBean.getTouchPoint().getX() * scaleFactorX;
                            float y = exportBean.getTouchPoint().getY() * scaleFactorY;
                            element.setSvgFillPaint(getExportedPaint(element.getSvgRegion(), x, y, getIntColors(exportBean.getColor())));
                            element.setColorArrayList(getIntColors(exportBean.getColor()));

                            animationList.add(new SVGElement(element));
                        }
                    }
                }
            }
        }

        // An empty queue starts nothing; otherwise a previous stop request is cleared before the
        // thread is signalled.
        if (animationList.size() > 0) {
            isNew = true;
            requestLayout();
            invalidate();
            if (playbackTask != null) {
                this.playbackTask.onStop(false);
                isAnimationStart = true;
            }
        }
    }

    // Advances the fade-in of the last selected element about once per frame
    class AnimationTask implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // 1000 / 60 is 16 ms in integer arithmetic.
                    Thread.sleep(1000 / 60);

                    if (isAnimate) {
                        onStepAnimation(lastSelectedSVGElement);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Runs on the fade thread: draws the copy's path into a new bitmap with the current alpha,
     * makes it the top layer, raises the alpha, ends the fade once it passes 255, and posts a
     * redraw on the main thread. Alphas drawn are 1, 21, ..., 241, so a fade takes 13 steps of at
     * least 16 ms each.
     */
    private void onStepAnimation(SVGElement selectedElement) {
        if (selectedElement != null) {
            maskedBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskedBitmap);
            selectedElement.setSvgFillPaint(getAnimatedViewPaint(selectedElement));
            canvas.drawPath(selectedElement.getSvgPath(), selectedElement.getSvgFillPaint());
            finalColoredBitmap = maskedBitmap;
            increaseScaleFactor();
            stopAnimation();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    requestLayout();
                }
            });
        }
    }

    /**
     * The copy holds the element's colors from before the change, so a match with the selection
     * means the tap reset the element and the fade uses its default color; otherwise it uses
     * currentColor, or the gradient centered at the touch. The radius matches getPaint and the
     * alpha comes from scaleFactor.
     */
    private Paint getAnimatedViewPaint(SVGElement element1) {

        Paint paint = new Paint();
        Region region = element1.getSvgRegion();
        int radiusTopBottom = (region.getBounds().bottom - region.getBounds().top) * 3 / 4;
        int radiusLeftRight = (region.getBounds().right - region.getBounds().left) * 3 / 4;
        int radius = radiusTopBottom > radiusLeftRight ? radiusTopBottom : radiusLeftRight;

        if (checkColorEquality(element1)) {
            paint.setColor(element1.getSvgDefaultPaint().getColor());
            if (scaleFactor > 0 && scaleFactor <= 255)
                paint.setAlpha(scaleFactor);
        } else {
            paint.setColor(currentColor);
            if (scaleFactor > 0 && scaleFactor <= 255)
                paint.setAlpha(scaleFactor);

            if (shaderColor != null) {
                try {
                    paint.setShader(new RadialGradient(selectedXPosition, selectedYPosition, radius, shaderColor, null, Shader.TileMode.CLAMP));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        }

        return paint;
    }

    /**
     * Together with stopAnimation, sets the fade's length: the alpha grows by 20 per step and
     * resets to 1 once it passes 255.
     */
    private void increaseScaleFactor() {
        scaleFactor += 20;
    }

    private void stopAnimation() {
        if (scaleFactor > 255) {
            isAnimate = false;
            scaleFactor = 1;
        }
    }

    /**
     * Returns a new bitmap with bmp1's size and config, with bmp2 drawn over bmp1 at the top-left
     * corner.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Draws bmp2 as the destination and bmp1 over it with the given Porter-Duff mode; e.g. SRC_IN
     * keeps bmp1 only where bmp2 has alpha.
     */
    public Bitmap overlayInterChangeArea(Bitmap bmp1, Bitmap bmp2, PorterDuff.Mode mode) {
        Paint bmpPaint = new Paint();
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp2, 0, 0, bmpPaint);
        bmpPaint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(bmp1, 0, 0, bmpPaint);
        return bmOverlay;
    }

    /**
     * Counts beans against live elements with integer division, e.g. 7 of 30 gives 700 / 30 = 23;
     * an empty element list makes the division throw ArithmeticException.
     */
    public int getColoredPercentage() {
        return (exportArrayList.size() * 100) / imageArrayList.size();
    }

    /**
     * True once any bean exists, meaning at least one element is not at its default colors or was
     * restored from a save.
     */
    public boolean isColoredOnce() {
        if (exportArrayList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
