/*
 * A custom Android View that draws a list of SVG elements scaled to fit a measured size, fades a
 * newly colored element in over them, and replays a saved coloring one element at a time. setup
 * must run first: it sizes the view and its overlay bitmaps from the SVG's aspect ratio, copies
 * the elements into a working list and an original-color list, and starts two worker threads. The
 * animation worker raises an alpha step every 16 ms and paints the selected element into
 * finalColoredBitmap. The playback worker appends the entries built by playbackAnimation to
 * playbackAnimationList every 100 ms and reports progress. Both workers post invalidate to the
 * main looper, and onDraw layers the base elements, the overlay bitmaps and, during playback, the
 * replay.
 */
package com.dortedex.coloringview.Graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import android.view.View;

import com.dortedex.coloringview.AndroidSVG.Bean.ExportBean;
import com.dortedex.coloringview.AndroidSVG.Bean.SVGElement;
import com.dortedex.coloringview.AndroidSVG.Bean.TouchPoint;
import com.dortedex.coloringview.Utils.CanvasTouchListener;
import com.dortedex.coloringview.Utils.GetAnimationProgressListener;
import com.dortedex.coloringview.Utils.UndoRedoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CanvasViewFadePlayBack extends View {
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Overlay bitmaps sized to the measured view. onDraw clears the previous and final ones
     * whenever no fade is running, so they only show during a fade.
     */
    private Bitmap previouslyColoredBitmap;
    private Bitmap finalColoredBitmap;
    private Bitmap maskedBitmap;
    private Bitmap maskBitmap;


    private UndoRedoListener undoRedoListener;

    private int windowWidth, windowHeight;

    int svgWidth;
    int svgHeight;

    /**
     * Grows by one element per playback step on the playback thread and is read by onDraw under
     * playbackLock. playbackAnimation replaces it with a new empty list.
     */
    private ArrayList<SVGElement> playbackAnimationList;
    /**
     * The queue for the next playback. playbackAnimation assigns it before it sets
     * isAnimationStart, so the playback thread reads the new list once it sees the flag. The
     * playback thread clears it when the replay ends.
     */
    private volatile ArrayList<SVGElement> animationList;


    private PlaybackTask playbackTask;
    private Thread animationThread;
    private Thread playbackThread;
    /**
     * Guards appends to playbackAnimationList and the copy onDraw takes of it, so the draw loop
     * never walks a list that another thread is changing.
     */
    private final Object playbackLock = new Object();

    private ArrayList<SVGElement> savedImageArrayList = new ArrayList<SVGElement>();
    private ArrayList<SVGElement> imageArrayList = new ArrayList<SVGElement>();
    private ArrayList<SVGElement> originalImageArrayList = new ArrayList<SVGElement>();

    private ArrayList<SVGElement> undoArrayList = new ArrayList<SVGElement>();
    private ArrayList<ArrayList<SVGElement>> undoList = new ArrayList<ArrayList<SVGElement>>();
    private ArrayList<ArrayList<SVGElement>> redoList = new ArrayList<ArrayList<SVGElement>>();


    private boolean lockable = false;
    private boolean isNew;

    /**
     * Gradient colors for the fade paint. While null, the fade uses the solid currentColor.
     */
    private int[] shaderColor = null;
    private List<Integer> colorArrayList = new ArrayList<Integer>();
    private ArrayList<ExportBean> exportArrayList = new ArrayList<ExportBean>();

    private String colorType = "solid";

    private float scaleFactorX = 0.75f;
    private float scaleFactorY = 0.75f;
    /**
     * Defaults used by onMeasure until setup replaces them with sizes that keep the SVG's aspect
     * ratio.
     */
    private float measureHeight = 576.0f;
    private float measureWidth = 1200.0f;


    /**
     * The element the animation worker fades in. Each step replaces its fill paint.
     */
    private SVGElement lastSelectedSVGElement = null;

    /**
     * True until the first onDraw scales the working paths, so the scale is applied only once.
     */
    private boolean firstTime;


    private boolean isDrawOnce = false;
    // volatile: the playback thread polls it in a loop, and without it never sees it set
    private volatile boolean isAnimationStart = false;
    private int currentColor;
    /**
     * Doubles as the fade alpha. It runs 1, 21, 41 and so on up to 241, then resets to 1 once it
     * passes 255.
     */
    private int scaleFactor = 1;
    private boolean isAnimate = false;
    private boolean isPlayback = false;

    private float selectedXPosition;
    private float selectedYPosition;

    private long startClickTime;

    private CanvasTouchListener canvasTouchListener;

    private GetAnimationProgressListener getAnimationProgressListener;

    /**
     * Unboxes the list into an int array for APIs that need primitives. A null entry would throw
     * on unboxing.
     */
    public static int[] convertIntegers(List<Integer> integers) {
        int size = integers.size();
        int[] ret = new int[size];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
        }
        return ret;
    }

    public CanvasViewFadePlayBack(Context context) {
        super(context);
        initialize();
    }

    public CanvasViewFadePlayBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Builds a copy of the bitmap that fades toward its edges. maskBitmap is replaced by a new
     * bitmap sized like the input, and that field is what is returned.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(maskBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;


        // The radius is half the bitmap width. The gradient goes from opaque white at the center
        // to transparent at that radius, and beyond it the clamp mode keeps it transparent.
        RadialGradient r = new RadialGradient(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, bitmap.getWidth() / 2f, 0xFFFFFFFF, 0x00000000, Shader.TileMode.CLAMP);
        paint.setShader(r);
        paint.setAntiAlias(true);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // With SRC_IN the bitmap is kept only where the gradient left alpha, and at that alpha,
        // which gives the faded edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return maskBitmap;
    }

    public void setSmoothScrollListener(CanvasTouchListener el) {
        this.canvasTouchListener = el;
    }

    private void initialize() {
        firstTime = true;
    }

    public void setMovable(boolean movable) {
        this.lockable = movable;
    }

    public void setUndoRedoListener(UndoRedoListener el) {
        this.undoRedoListener = el;
    }

    public void setAnimationProgressListener(GetAnimationProgressListener el) {
        this.getAnimationProgressListener = el;
    }

    /**
     * Must be called before any drawing or playback: it sets the scale factors, loads the element
     * lists, allocates the bitmaps and starts the workers. Both svg dimensions divide, so both
     * must be nonzero.
     */
    public void setup(ArrayList<SVGElement> pathList, int width, int height, boolean isNew, int svgWidth, int svgHeight, boolean isPortrait,
                      int showingWidth, int showingHeight) {

        this.svgWidth = svgWidth;
        this.svgHeight = svgHeight;
        this.isNew = isNew;
        this.windowWidth = showingWidth;
        this.windowHeight = showingHeight;

        // Portrait fixes the height and derives the width, and landscape does the reverse.
        // Example: portrait, height 1000, svg 500x800 gives a width of 1000*500/800 = 625.
        if (isPortrait) {
            this.measureHeight = height;
            this.measureWidth = ((measureHeight * svgWidth) / svgHeight);
        } else {
            this.measureWidth = width;
            this.measureHeight = ((measureWidth * svgHeight) / svgWidth);
        }


        // With the example above, both factors come to 1.25, so the paths scale evenly.
        this.scaleFactorX = measureWidth / svgWidth;
        this.scaleFactorY = measureHeight / svgHeight;

        System.out.println("width and height of canvas ====> " + measureWidth);

        for (SVGElement element : pathList) {

            // Two copies are kept: imageArrayList gets scaled and recolored, while
            // originalImageArrayList keeps its loaded colors for playback backgrounds. Both share
            // each element's Path, so scaling imageArrayList in onDraw scales both.
            imageArrayList.add(new SVGElement(element));
            originalImageArrayList.add(new SVGElement(element));
        }

        // The float sizes are truncated, so a 625.6 wide layout gives 625 pixel bitmaps.
        maskedBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);
        finalColoredBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);
        previouslyColoredBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);

        // Both worker threads run until the view is detached; calling setup again replaces the
        // running pair.
        stopThreads();
        playbackTask = new PlaybackTask();
        startThreads();
    }

    /** Starts both workers, the playback one on the current playbackTask. */
    private void startThreads() {
        animationThread = new Thread(new AnimationTask());
        animationThread.start();

        playbackThread = new Thread(playbackTask);
        playbackThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the workers on reattach only if setup has run and they were stopped. The
        // existing playbackTask is reused, so its pause and stop flags carry over.
        if (animationThread == null && playbackTask != null)
            startThreads();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopThreads();
        super.onDetachedFromWindow();
    }

    /**
     * Interrupting ends both workers: an interrupt during a sleep or a wait makes them return, and
     * the playback loop also tests the interrupt flag.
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
     * Keeps the caller's list object itself, so later changes made through getExportArrayList or
     * by the caller are shared.
     */
    public void setSavedPathArray(ArrayList<ExportBean> savedArrayList, boolean isNeedRearrange) {
        this.isNew = false;
        this.exportArrayList = savedArrayList;
        if (isNeedRearrange)
            rearrangeSVGList();
    }

    /**
     * Turns each matching bean's touch point from an offset into absolute coordinates by adding
     * its element's region bounds left and top. Example: bounds left 40, top 30 and point (5,7)
     * give (45,37).
     */
    private void rearrangeSVGList() {

        if (exportArrayList != null) {

            for (ExportBean bean : new ArrayList<ExportBean>(exportArrayList)) {

                for (SVGElement element : new ArrayList<SVGElement>(imageArrayList)) {

                    if (element.getSvgPath() != null) {


                        // The bean is changed in place, so running this again, or having one id
                        // match several elements, adds the offset once per pass.
                        if (bean.getElementId().equals(element.getSvgID())) {

                            if (element.getSvgFillPaint() != null) {

                                if (element.getSvgRegion() != null) {
                                    TouchPoint point = new TouchPoint(element.getSvgRegion().getBounds().left + bean.getTouchPoint().getX(),
                                            element.getSvgRegion().getBounds().top + bean.getTouchPoint().getY());
                                    bean.setTouchPoint(point);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    public ArrayList<ExportBean> getExportArrayList() {
        return exportArrayList;
    }

    public ArrayList<SVGElement> getSavedImageArrayList() {
        return savedImageArrayList;
    }


    /**
     * Counts saved coloring records, not distinct elements.
     */
    public boolean isColoredOnce() {
        return exportArrayList.size() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Log.d("ONDRAW    ", "onDraw");
        // The working and original lists share each Path, so this one-time transform scales both.
        if ((firstTime)) {

            Matrix transform = new Matrix();
            transform.setScale(scaleFactorX, scaleFactorY);

            for (SVGElement element : imageArrayList) {
                element.getSvgPath().transform(transform);
            }
            firstTime = false;
        }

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

        // Outside a fade, both overlays are wiped on every draw, so a finished fade leaves nothing
        // in them.
        if (!isAnimate) {


            if (finalColoredBitmap != null)
                finalColoredBitmap.eraseColor(Color.TRANSPARENT);

            if (previouslyColoredBitmap != null)
                previouslyColoredBitmap.eraseColor(Color.TRANSPARENT);
        }

        if (previouslyColoredBitmap != null) {
            canvas.drawBitmap(previouslyColoredBitmap, 0, 0, new Paint());
        }

        if (finalColoredBitmap != null) {
            canvas.drawBitmap(finalColoredBitmap, 0, 0, new Paint());
        }

        // During playback, the original colors are redrawn over the colored working layer, and the
        // replayed elements are then drawn on top in the order the playback thread added them.
        if (isPlayback) {
            for (SVGElement element : new ArrayList<SVGElement>(originalImageArrayList)) {

                if (element.getSvgPath() != null) {


                    if (element.getSvgFillPaint() != null) {
                        canvas.drawPath(element.getSvgPath(), element.getSvgFillPaint());
                    }

                    if (element.getSvgStrokePaint() != null) {
                        canvas.drawPath(element.getSvgPath(), element.getSvgStrokePaint());
                    }
                }


            }
            // playbackAnimationList is appended on the playback thread, so a copy is taken under
            // playbackLock. A null list falls back to drawing imageArrayList.
            try {
                final ArrayList<SVGElement> frame;
                synchronized (playbackLock) {
                    frame = new ArrayList<SVGElement>(playbackAnimationList);
                }
                for (SVGElement element2 : frame) {

                    if (element2.getSvgPath() != null) {


                        if (element2.getSvgFillPaint() != null) {
                            canvas.drawPath(element2.getSvgPath(), element2.getSvgFillPaint());
                        }

                        if (element2.getSvgStrokePaint() != null) {
                            canvas.drawPath(element2.getSvgPath(), element2.getSvgStrokePaint());
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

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
            }

        }


    }


    /**
     * Colors that Color.parseColor rejects are skipped, so the result can be shorter than the
     * input. Example: two strings with one unparsable give one color, and so a solid fill.
     */
    private List<Integer> getIntColors(List<String> stringColors) {

        List<Integer> intArrayColors = new ArrayList<Integer>();
        for (int k = 0; k < stringColors.size(); k++) {
            try {
                intArrayColors.add(Color.parseColor(stringColors.get(k)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intArrayColors;
    }


    /**
     * Builds the fill for a replayed element. One color gives a solid fill, and two or more give a
     * radial gradient centered at the touch point. An empty list leaves Paint's default color.
     */
    private Paint getExportedPaint(Region svgRegion, float touchPointX, float touchPointY, List<Integer> selectedColorsList) {

        Paint paint = new Paint();
        int maxrad = 0;


        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        // xVal is half the region's height and yVal half its width. The radius is the larger one.
        // Example: bounds 100 wide and 60 tall give 30 and 50, so the radius is 50.
        int xVal = (svgRegion.getBounds().bottom - svgRegion.getBounds().top) / 2;
        int yVal = (svgRegion.getBounds().right - svgRegion.getBounds().left) / 2;

        maxrad = Math.max(xVal, yVal);

        // Only inverted bounds give a negative value here, and this makes it positive.
        if (maxrad < 0) {
            maxrad = maxrad * -1;
        }


        if (selectedColorsList.size() == 1) {
            paint.setColor(selectedColorsList.get(0));
        } else if (selectedColorsList.size() > 1) {

            try {
                RadialGradient r = new RadialGradient(touchPointX, touchPointY, maxrad, convertIntegers(selectedColorsList), null, Shader.TileMode.CLAMP);
                paint.setShader(r);
            } catch (Exception e) {

                // RadialGradient rejects a radius that isn't positive, as with empty bounds. A
                // fixed radius of 10 is used then.
                RadialGradient r = new RadialGradient(touchPointX, touchPointY, 10, convertIntegers(selectedColorsList), null, Shader.TileMode.CLAMP);
                paint.setShader(r);
            }

        }


        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The layout specs are ignored. The view always takes the size computed in setup, or the
        // defaults before it.
        setMeasuredDimension((int) measureWidth, (int) measureHeight);
    }


    //Check whether the element's colors match the current colors
    private boolean checkColorEquality(SVGElement touchedPath) {
        if (touchedPath.getColorArrayList() != null && colorArrayList != null) {
            // Colors are compared one by one and in order, so the same colors in a different order
            // count as unequal. Either list being null gives false.
            return Arrays.equals(convertIntegers(touchedPath.getColorArrayList()), convertIntegers(colorArrayList));
        }

        return false;
    }

    public void pausePlaybackAnimation() {
        if (playbackTask != null)
            playbackTask.onPause();
    }

    public void resumePlaybackAnimation() {
        if (playbackTask != null)
            playbackTask.onResume();
    }

    /**
     * Resuming first wakes a paused worker so it can see the stop. It then adds one more element
     * and sleeps once before it breaks out and finishes the replay.
     */
    public void stopPlaybackAnimation() {
        if (playbackTask != null) {
            playbackTask.onResume();
            playbackTask.onStop(true);
        }
    }

    /**
     * Rebuilds the replay from exportArrayList in saved order. It also recolors the matching
     * working elements, so after playback the base layer shows the saved fill.
     */
    public void playbackAnimation() {

        isNew = true;
        playbackAnimationList = new ArrayList<SVGElement>();
        animationList = new ArrayList<SVGElement>();

        if (exportArrayList != null) {
            for (ExportBean bean : new ArrayList<ExportBean>(exportArrayList)) {

                for (SVGElement element : new ArrayList<SVGElement>(imageArrayList)) {

                    if (element.getSvgPath() != null) {

                        // Beans match elements by id. Elements with no path or no fill paint are
                        // skipped, as are beans whose id matches no element.
                        if (bean.getElementId().equals(element.getSvgID())) {
                            if (element.getSvgFillPaint() != null) {
                                TouchPoint point = new TouchPoint(bean.getTouchPoint().getX(), bean.getTouchPoint().getY());

                                element.setTouchPoint(point);
                                // The touch point is scaled into view coordinates. Example:
                                // (45,37) at scale 1.25 becomes (56.25,46.25).
                                element.setSvgFillPaint(getExportedPaint(element.getSvgRegion(), bean.getTouchPoint().getX() * scaleFactorX, bean.getTouchPoint().getY() * scaleFactorY, getIntColors(bean.getColor())));
                                element.setColorArrayList(getIntColors(bean.getColor()));

                                // A copy is queued, so the playback thread works on its own
                                // element objects.
                                animationList.add(new SVGElement(element));
                            }
                        }
                    }
                }
            }
        }

        // An empty queue starts nothing, but playbackAnimationList has still been replaced by an
        // empty list.
        if (animationList.size() > 0) {
            isNew = true;
            requestLayout();
            invalidate();

            // Clearing any earlier stop and then setting the volatile flag hands the queue to the
            // worker. Without setup there is no worker, and nothing plays.
            if (playbackTask != null) {
                playbackTask.onStop(false);
                isAnimationStart = true;
            }


        }

    }

    /**
     * The playback worker. It runs until interrupted, replays a queue when isAnimationStart is
     * set, and otherwise tests the flag again straight away without sleeping.
     */
    class PlaybackTask implements Runnable {
        private final Object mPauseLock = new Object();
        private boolean mPaused = false;
        private boolean onStop = false;

        public PlaybackTask() {
        }

        @Override
        public void run() {

            while (!Thread.currentThread().isInterrupted()) {

                if (isAnimationStart) {


                    // The queue is read once so that the end-of-run check can tell whether
                    // playbackAnimation supplied a new list meanwhile.
                    final ArrayList<SVGElement> queue = animationList;
                    float i = 0;
                    for (SVGElement element : queue) {

                        isPlayback = true;
                        synchronized (playbackLock) {
                            playbackAnimationList.add(element);
                        }

                        // invalidate must be called on the UI thread, so the redraw is posted to
                        // the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                invalidate();
                                requestLayout();
                            }
                        });

                        try {
                            Thread.sleep(100);
                            i += 1;
                            // Progress is the share of elements done. With four elements it
                            // reports 25, 50 and 75 here, and 100 after the loop. The listener is
                            // called without a null check, so it must be set before playback.
                            float result = (i / queue.size()) * 100;
                            if (result < 100) {
                                getAnimationProgressListener.getProgress(result);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }


                        // A stop is seen only after the current element's sleep, so at least one
                        // element is shown once playback starts.
                        if (onStop)
                            break;
                        // checks whether it needs to pause , if yes it will pause
                        // other wise continue the work
                        synchronized (mPauseLock) {
                            // A pause takes effect after the current element and holds the thread
                            // in wait until onResume calls notifyAll.
                            while (mPaused) {
                                try {
                                    mPauseLock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }

                        }


                    }

                    // Clearing the queue empties animationList too, since it is the same object,
                    // so a replay must be rebuilt by playbackAnimation.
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
                    // If playbackAnimation queued a new list during this run, the flag stays set
                    // and the loop replays the new list next.
                    if (animationList == queue)
                        isAnimationStart = false;



                }
            }

        }


        /**
         * method to pause the thread
         */
        public void onPause() {

            // Pausing also cancels a pending stop.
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
         * Only sets the flag. The worker acts on it after its next sleep.
         */
        public void onStop(boolean stop) {
            onStop = stop;

        }

    }

    /*START ANIMATION*/
    class AnimationTask implements Runnable {

        @Override
        public void run() {
            // Steps the fade about every 16 ms while isAnimate is set. An interrupt during the
            // sleep ends the thread.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(16);
                    if (isAnimate) {
                            onStepAnimation(lastSelectedSVGElement);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;

                }

            }

        }

    }

    /**
     * Each step draws the element into a fresh bitmap and makes it the final overlay, so earlier
     * steps don't pile up. Example: alpha goes 1, 21 and so on to 241, which is 13 steps, after
     * which isAnimate is cleared.
     */
    private void onStepAnimation(SVGElement selectedSVGElement) {
        if (selectedSVGElement != null) {
            maskedBitmap = Bitmap.createBitmap((int) measureWidth, (int) measureHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskedBitmap);
            // The faded paint becomes the element's fill paint, so it stays on the element after
            // the step.
            selectedSVGElement.setSvgFillPaint(getAnimatedViewPaint(selectedSVGElement));
            canvas.drawPath(selectedSVGElement.getSvgPath(), selectedSVGElement.getSvgFillPaint());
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
     * Builds one fade frame's paint. Its radius is three quarters of the larger region extent.
     * Example: 100 wide and 60 tall give 45 and 75, so the radius is 75.
     */
    private Paint getAnimatedViewPaint(SVGElement selectedSVGElement) {

        Paint p = new Paint();

        Region svgRegion = selectedSVGElement.getSvgRegion();
        int xVal = ((3 * (svgRegion.getBounds().bottom - svgRegion.getBounds().top)) / 4);
        int yVal = ((3 * (svgRegion.getBounds().right - svgRegion.getBounds().left)) / 4);
        int maxrad = Math.max(xVal, yVal);

        // If the element already has the current colors, the fade uses its default paint color.
        // Otherwise it uses currentColor, or a gradient when shaderColor is set.
        if (checkColorEquality(selectedSVGElement)) {

            p.setColor(selectedSVGElement.getSvgDefaultPaint().getColor());
            if (scaleFactor > 0 && scaleFactor <= 255) {
                p.setAlpha(scaleFactor);
            }

        } else {

            p.setColor(currentColor);

            if (scaleFactor > 0 && scaleFactor <= 255) {
                p.setAlpha(scaleFactor);
            }


            // If the gradient can't be built, for example with fewer than two colors or a zero
            // radius, the error is printed and the solid currentColor is kept.
            if (shaderColor != null) {
                try {
                    RadialGradient r = new RadialGradient(selectedXPosition, selectedYPosition, maxrad, shaderColor, null, Shader.TileMode.CLAMP);
                    p.setShader(r);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

            }

        }

        return p;
    }


    private void increaseScaleFactor() {
        scaleFactor = scaleFactor + 20;
    }

    /**
     * Past the alpha range, the fade ends and the counter resets for the next fade.
     */
    private void stopAnimation() {
        if (scaleFactor > 255) {

            isAnimate = false;
            scaleFactor = 1;
        }
    }

    /**
     * OVERLAY TO TWO BITMAP WITHOUT ERASING
     */

    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {

        // The result takes bmp1's size and config. bmp2 is drawn at the origin on top, and any
        // part beyond bmp1's size is clipped.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);


        return bmOverlay;
    }

    /**
     * OVERLAY TO TWO BITMAP WITH ERASING WITH SPECIFIC MODE
     */

    public Bitmap overlayInterChangeArea(Bitmap bmp1, Bitmap bmp2, PorterDuff.Mode mode) {
        Paint paint = new Paint();
        // bmp2 is drawn first as the destination and bmp1 is then the source of the blend mode.
        // Example: SRC_IN keeps bmp1 only where bmp2 has alpha.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        //create a new canvas
        Canvas canvas = new Canvas(bmOverlay);
        //draw bmp2 on the canvas
        canvas.drawBitmap(bmp2, 0, 0, paint);
        //change the paint mode to the given mode
        paint.setXfermode(new PorterDuffXfermode(mode));
        //draw bmp1 over it with that mode
        canvas.drawBitmap(bmp1, 0, 0, paint);

        return bmOverlay;
    }

    /**
     * GET COLOR COVER PERCENTAGE
     */

    public int getColoredPercentage() {

        if (imageArrayList.size() > 0) {

            // Integer division rounds down. Example: 7 records over 20 elements gives 35. Records
            // are counted without removing repeated ids, so the result can pass 100.
            return (exportArrayList.size() * 100) / imageArrayList.size();

        } else {
            return 0;
        }

    }


}
