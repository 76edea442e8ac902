/*
 * A zoomable Android view for painting on a photo, built from several bitmap layers and two kinds
 * of brush. onMeasure sizes the view to fit the picture and, once, creates a stroke layer holding
 * that picture and an empty live layer. Each finger-down builds a fresh EditingTool or LiveTool.
 * Moves feed the tool, and finger-up paints the stroke into its layer and stores a copy in a
 * capped undo or live history. onDraw stacks the background, the edited image, the stroke layer,
 * the stroke in progress, the latest live snapshot, the live overlay and a tiled frame. Zoom and
 * pan fields come from the ScaleView superclass and are used to map touches into layer
 * coordinates.
 */
package com.dortedex.drawingdesk.ui.photodesk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.listeners.DrawMethodInterface;
import com.dortedex.drawingdesk.ui.photodesk.listeners.ScaleChangeListner;
import com.dortedex.drawingdesk.ui.photodesk.listeners.ToolInterface;
import com.dortedex.stickerlayer.BitmapUtils;

import java.util.ArrayList;
import java.util.Random;

public class EditingSurface extends ScaleView{

    /**
     * Stroke layer, baseCanvas draws into it. undo, redo and undoLive replace it with new copies,
     * which is why ACTION_DOWN binds the canvas again.
     */
    private Bitmap baseBitmap;
    private Bitmap editedBitmap;
    private Bitmap resizedBitmap;
    private Bitmap drawBitmap;
    private Bitmap originalBitmap;
    private ScaleGestureDetector detector;
    private ScaleChangeListner listner;

    EditingTool tool;
    LiveTool liveTool;
    private Bitmap liveBitmap;
    /**
     * Live stroke layer, liveCanvas draws into it. onDraw shows the top of liveList, not this
     * bitmap, so new content appears only after addToLiveList stores a snapshot.
     */
    private Bitmap LiveBaseBitmap;

    private Paint mBitmapPaint;

    private Bitmap sparkleBitmap;

    private float cx, cy;

    private Paint paintRect;

    private Handler handler;// handler to invalidate() itself

    /**
     * Delay in ms between reposted invalidate() calls while a live stroke or the sparkle effect is
     * animating.
     */
    private static final int FRAME_RATE = 30; // delay between redraws in ms


    private Paint circlePaint;


    private Bitmap stampBitmap,patternBitmap;

    //All Callbacks
    private CanvasChangeCallback canvasChangeCallback;
    UndoRedoListner urlistner;
    //Canvas
    public int mWidth = 0;
    public int mHeight = 0;
    private Bitmap frameBitmap;

    public Bitmap liveParticleBitmap;
    public Canvas baseCanvas;
    public Canvas liveCanvas;
    public Canvas frameCanvas;

    private GestureDetector gestureDetector;

    /**
     * Snapshot histories, capped at 20 entries each by addToUndoList and addToLiveList. The top of
     * undoList is always the state shown in baseBitmap.
     */
    public ArrayList<Bitmap> redoList = new ArrayList<Bitmap>();
    ArrayList<Bitmap> liveList = new ArrayList<Bitmap>();
    ArrayList<Bitmap> undoList = new ArrayList<Bitmap>();
    ArrayList<Bitmap> drawList = new ArrayList<Bitmap>();

    /**
     * Guards onMeasure so the layers are created once. Later measure passes then keep what has
     * been painted instead of replacing it with blank bitmaps.
     */
    private boolean isCanvasReady = false;
    /**
     * When set, the next stored stroke first adds two copies of originalBitmap to undoList, which
     * canUndo's size above 2 test depends on.
     */
    private boolean isFirstTime = false;

    //touch
    private int mBrushColor,mBrushSize,liveStyle=0;
    private ToolInterface mCurrentTool;
    private DrawMethod mCurrentMethodType;
    private BrushType mType;

    private DrawMethodInterface mCurrentMethod;
    /**
     * False while a finger is down, so onDraw draws the stroke that has not been committed yet.
     */
    private boolean isTouchUp = true;
    private boolean isLiveEnable=false;
    /**
     * Sticker editing mode: while set, onDraw skips the stroke in progress and finger-up commits
     * nothing. Any touch clears it.
     */
    private boolean enableEditing=false;
    private boolean isRandomColor;
    private boolean isTouchEnabled=true;
    private boolean isWow;
    /*Sparkle Variables*/
    private ArrayList<Particle> mParticleList;
    private Paint sparklePaint;
    private Random sprakleColor;
    private boolean enableSparkle;
    private ArrayList<Particle> mRecycleList;

    private int selectedPosition = 1;


    public EditingSurface(Context context,CanvasChangeCallback canvasChangeCallback){
        super(context);
        mBrushSize=10;
        mParticleList = new ArrayList<Particle>();
        isWow=false;
        sparklePaint = new Paint();
        sprakleColor = new Random();
        enableSparkle=true;
        mCurrentMethodType = DrawMethod.CURVE;
        mCurrentMethod=null;
        isRandomColor=false;
        mRecycleList = new ArrayList<Particle>();
        this.canvasChangeCallback= canvasChangeCallback;
        initSurface();;
    }
    /**
     * EXACTLY takes the size from the spec, AT_MOST takes the smaller of the spec and the computed
     * size, and UNSPECIFIED takes the computed size.
     */
    private static int getOnMeasureSpec(int mode, int measuredDimension, int scalingDimension) {
        return mode == MeasureSpec.EXACTLY? measuredDimension : mode == MeasureSpec.AT_MOST ? Math.min(scalingDimension, measuredDimension) : scalingDimension;
    }

    /**
     * Called from the constructor, where mWidth and mHeight are still 0, so the first LiveTool is
     * built with a zero size. ACTION_DOWN rebuilds it with the measured size.
     */
    private void initSurface() {
        baseCanvas = new Canvas();
        liveCanvas = new Canvas();
        frameCanvas = new Canvas();
        detector = new ScaleGestureDetector(getContext(),new ScaleListner());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Turning off quick scale keeps a double-tap-and-drag from zooming, so pinch with two
            // fingers is the only way to zoom.
            detector.setQuickScaleEnabled(false);
        }
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        handler = new Handler();
        liveParticleBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.live_b);
        tool=new EditingTool(mBrushSize);
        liveTool=new LiveTool(mWidth, mHeight,liveParticleBitmap,liveStyle);
        // Software layer: drawing here goes through the CPU instead of the hardware renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mBitmapPaint);
        paintRect = new Paint();
        paintRect.setColor(Color.parseColor("#222222"));
        paintRect.setStyle(Paint.Style.FILL);
        circlePaint = new Paint();
        circlePaint.setStrokeWidth(4);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true on down lets the detector go on to recognise later events of the gesture,
         * such as the double tap.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }


        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }

    }

    /**
     * Changes only what onTouchEvent returns. Events that still arrive are processed as before.
     */
    public void enableTouch(boolean isTouchEnabled){
        this.isTouchEnabled=isTouchEnabled;
    }

    public void hideStickerControls(boolean b){
        invalidate();
    }
    public void setOnScaleChangeListner(ScaleChangeListner listner) {
        this.listner=listner;
    }

    /**
     * Shown beneath the stroke layer. If the view has not been measured yet, the size falls back
     * to 1080 by 1080 so frame centring and later bitmaps have a size.
     */
    public void setEditedBitmap(Bitmap editedBitmap) {
        Log.d("DD Application"," Edited Width = "+mWidth);
        Log.d("DD Application"," Edited height = "+mHeight);
        this.editedBitmap = editedBitmap;
        if(mWidth<=0||mHeight<=0){
            mWidth=1080;mHeight=1080;
        }
        invalidate();
    }



    public void setLiveBitmapLayer(Bitmap liveBitmap) {
        this.liveBitmap = liveBitmap;
        Log.d("ONDRAW","LIVE");
        if(mWidth<=0||mHeight<=0){
            mWidth=1080;mHeight=1080;
        }
        invalidate();
    }

    /**
     * Stores the picture that onMeasure fits the view to and that setCanvasBitmap copies into the
     * stroke layer. Marks first time so the first stored stroke seeds undoList with the original.
     */
    public void setOriginalBitmap(Bitmap drawBitmap) {
        this.drawBitmap = drawBitmap;
        isFirstTime = true;
        invalidate();

        Log.d("DD Application"," Original Width = "+mWidth);
        Log.d("DD Application"," Original height = "+mHeight);
    }

    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Layers are drawn bottom to top under the current zoom and pan. The callback receives the
     * same transform on every frame, so it must be set, as the constructor requires.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor, focusStartX, focusStartY);
        canvas.translate(translateX / scaleFactor, translateY / scaleFactor);
        canvasChangeCallback.onCanvasChanged(translateX,translateY,scaleFactor,focusStartX,focusStartY,canvas.getMatrix());
        canvas.drawColor(Color.parseColor("#222222"));

        if (editedBitmap != null) {
            canvas.drawBitmap(editedBitmap, 0, 0, null);
        }
        if (baseBitmap != null) {
            canvas.drawBitmap(baseBitmap, 0, 0, mBitmapPaint);
        }
        if (!isTouchUp && !isLiveEnable && !enableEditing) {
            tool.draw(canvas);
        }
        if(LiveBaseBitmap!=null && liveList.size()>0){
            canvas.drawBitmap(liveList.get(liveList.size()-1), 0, 0, mBitmapPaint);
        }
        if (!isTouchUp && isLiveEnable && !enableEditing) {
            liveTool.draw(canvas);
            // Reposting every 30 ms keeps the live overlay animating while the finger is held
            // still, since no touch event would otherwise trigger a redraw.
            handler.postDelayed(invalidateRunnable, FRAME_RATE);
        }

        if (liveBitmap != null) {
            canvas.drawBitmap(liveBitmap, 0, 0, null);
        }else{
            Log.d("ONDRAW","Null");
        }

        if (frameBitmap != null) {
            // Centred on the measured size, for example 1080 wide with a 1000-wide frame gives an
            // x of 40.
            canvas.drawBitmap(frameBitmap, (mWidth - frameBitmap.getWidth()) / 2, (mHeight - frameBitmap.getHeight()) / 2, mBitmapPaint);
        }
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float eventX = ev.getX();
        float eventY = ev.getY();
        // Content x is eventX / scale minus translateX / scale minus zoomTranslationX. For example
        // 600 / 2 minus 100 / 2 minus 0 gives 250. These locals hide the inherited fields, which
        // is why the fields are reached through this.
        float translateX = (eventX / this.scaleFactor) - (this.translateX / this.scaleFactor) - this.zoomTranslationX;
        float translateY = (eventY / this.scaleFactor) - (this.translateY / this.scaleFactor) - this.zoomTranslationY;
        cx = translateX;
        cy = translateY;
        gestureDetector.onTouchEvent(ev);
        if(!enableEditing) {
            // Pinch zoom is not fed while sticker editing is on.
            detector.onTouchEvent(ev);
        }
        isTouchUp=false;
        // Any touch ends sticker editing mode, so this gesture is handled as a drawing gesture
        // below.
        if (enableEditing){
            enableEditing=false;
            Log.d("DD Application","Editing Disabled - on cheked state");
            enableEditing=false;
            invalidate();
        }
        invalidate();

        switch (ev.getAction() & ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                listner.onScaleChanged(scaleFactor,this.translateX,this.translateY,focusStartX,focusStartY);
                eventX = ev.getX();
                eventY = ev.getY();
                // Binding again is needed because undo, redo, undoLive and clearLiveList swap in
                // new bitmaps. Otherwise strokes would go into a bitmap that is no longer shown.
                baseCanvas.setBitmap(baseBitmap);
                liveCanvas.setBitmap(LiveBaseBitmap);
                // New tools are built for every stroke, so changes to brush size, live bitmap or
                // live style take effect from the next finger-down.
                tool=new EditingTool(mBrushSize);
                liveTool=new LiveTool(mWidth, mHeight,liveParticleBitmap,liveStyle);

                if(isLiveEnable) {
                    liveTool.touchDown(translateX, translateY);
                }else{
                    tool.touchDown(translateX, translateY);
                }
                this.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // A second finger switches to pinch mode and records the time. A single finger
                // moving within 250 ms (250,000,000 ns) of the last pinch is ignored, so lifting
                // one finger after zooming does not leave a stroke.
                if (ev.getPointerCount() != 1) {
                    this.mTouchMode = ScaleView.TouchMode.PINCH;
                    this.mZoomTimeStamp = System.nanoTime();
                } else {
                    if (System.nanoTime() < this.mZoomTimeStamp + 250000000L) {
                        break;
                    }
                    this.mTouchMode = ScaleView.TouchMode.DRAW;
                    if(isLiveEnable) {
                        liveTool.touchMove(translateX, translateY);
                    }else{
                        tool.touchMove(translateX, translateY);
                    }
                }
                this.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL://same
            case MotionEvent.ACTION_UP:
                Log.e("==Action up==", "==Action up==");
                // The view snaps back to no zoom and no pan when zoomed in with a negative
                // vertical offset, or when panned more than 100 px sideways.
                if(scaleFactor>1 && this.translateY < 0){
                    resetCordinates();
                }
                if(this.translateX > 100 || this.translateX < -100){
                    resetCordinates();
                }
                if (urlistner != null) {
                    urlistner.actionUpListener();
                }
                listner.onScaleChanged(scaleFactor,this.translateX,this.translateY,focusStartX,focusStartY);
                // Only a drawing gesture commits. The normal tool paints into the stroke layer and
                // a snapshot is stored before its touchUp. The live tool gets touchUp before it
                // paints into the live layer.
                if(mTouchMode == ScaleView.TouchMode.DRAW && !enableEditing) {
                    if(!isLiveEnable) {
                        tool.draw(baseCanvas);
                        if (baseBitmap != null) {
                            addToUndoList();
                        }
                    }
                    if(isLiveEnable) {
                        liveTool.touchUp(translateX, translateY);
                        liveTool.draw(liveCanvas);
                        if (LiveBaseBitmap != null) {
                            addToLiveList();
                        }
                    }else{
                        tool.touchUp(translateX, translateY);
                    }
                    invalidate();
                    isTouchUp = true;
                    invalidate();

                }
                isTouchUp = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                tapendtime = System.currentTimeMillis();

                // A second finger lifted less than 120 ms after it went down counts as a quick tap
                // and commits nothing. A longer hold commits the stroke just as ACTION_UP does.
                if (tapendtime - tapstartTime < 120) {

                    float x = ev.getX();
                    float y = ev.getY();

                    Log.d("DD Application", "Double Taped - Pointer up");
                    if (enableEditing){
                        Log.d("DD Application","Editing Disabled");
                        enableEditing=false;
                        invalidate();


                    } else {
                        float x1 = ev.getX(1);
                        float y1 = ev.getY(1);
                    }


                }else{// other than double tap
                    if(mTouchMode == ScaleView.TouchMode.DRAW && !enableEditing) {
                        if(!isLiveEnable) {
                            tool.draw(baseCanvas);
                            if (baseBitmap != null) {
                                addToUndoList();
                            }
                        }
                        if(isLiveEnable) {
                            liveTool.touchUp(translateX, translateY);
                            liveTool.draw(liveCanvas);
                            if (LiveBaseBitmap != null) {
                                addToLiveList();
                            }
                        }else{
                            tool.touchUp(translateX, translateY);
                        }
                        invalidate();
                        isTouchUp = true;
                        invalidate();

                    }

                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                tapstartTime = System.currentTimeMillis();
                Log.d("DD Application", "Double Tap Started");

                break;//second tap started event
        }

        // Returning false on ACTION_DOWN makes Android stop sending the rest of that gesture here,
        // although the down event has already been processed above.
        return isTouchEnabled;
    }

    /**
     * Both layers start transparent. The picture is scaled to the measured size and drawn centred
     * in the stroke layer. Its size, kept in resizedBitmap, later sets the size of frames and
     * exports. mWidth and mHeight must already be set, since originalBitmap uses them.
     */
    private void setCanvasBitmap(int measuredWidth, int measuredHeight) {
        baseBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        baseCanvas.setBitmap(baseBitmap);
        LiveBaseBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        liveCanvas.setBitmap(LiveBaseBitmap);

        resizedBitmap= BitmapUtils.resizeBitmap(drawBitmap, measuredWidth, measuredHeight);
        baseCanvas.drawBitmap(resizedBitmap,(mWidth-resizedBitmap.getWidth())/2,(mHeight-resizedBitmap.getHeight())/2,null);
        //scaling for undo reset
        originalBitmap=BitmapUtils.resizeBitmap(drawBitmap, mWidth, mHeight);

    }

    /**
     * Recycles and drops the displayed layers. Snapshots in the undo, redo and live lists are
     * separate copies made by duplicateBitmap, so they are kept.
     */
    public void resetSurface(){
        if(baseBitmap!=null && !baseBitmap.isRecycled()){
            baseBitmap.recycle();
            baseBitmap=null;
        }
        if(editedBitmap!=null && !editedBitmap.isRecycled()){
            editedBitmap.recycle();
            editedBitmap=null;
        }
        if(LiveBaseBitmap!=null && !LiveBaseBitmap.isRecycled()){
            LiveBaseBitmap.recycle();
            LiveBaseBitmap=null;
        }
        if(frameBitmap!=null && !frameBitmap.isRecycled()){
            frameBitmap.recycle();
            frameBitmap=null;
        }
        invalidate();
    }

    /**
     * Takes effect at the next ACTION_DOWN, when LiveTool is rebuilt with these values.
     */
    public void setLiveBitmap(Bitmap bitmap,int style){

        liveParticleBitmap = bitmap;
        liveStyle = style;

    }

    public void enableLive(){
        isLiveEnable =true;
        invalidate();
    }
    public void disableLive(){
        isLiveEnable =false;
        invalidate();
    }


    /**
     * Builds a border the size of the picture by tiling the given bitmap and then cutting a
     * transparent hole in the middle. Needs setCanvasBitmap to have run, since it reads
     * resizedBitmap.
     */
    public void applyFrame(Bitmap frameBitmap) {

        this.frameBitmap = Bitmap.createBitmap(resizedBitmap.getWidth(), resizedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        frameCanvas.setBitmap(this.frameBitmap);

        int w1=frameBitmap.getWidth();
        int h1=frameBitmap.getHeight();

        // The tile counts come from integer division. For example, an image 1000 wide with a 300
        // px tile gives 3 tiles of step 333. A tile wider than the image still gives 1 tile here.
        int horizontal_num=Math.max(1,resizedBitmap.getWidth()/w1);
        int vertical_num=Math.max(1,resizedBitmap.getHeight()/h1);
        int sw=(resizedBitmap.getWidth()/horizontal_num);
        int sh=(resizedBitmap.getHeight()/vertical_num);

        frameBitmap = Bitmap.createScaledBitmap(frameBitmap,sw,sh,false);

        // One extra row and column of tiles covers what the integer division leaves over. With
        // 1000 px and 3 tiles of 333, tiles start at 0, 333, 666 and 999.
        for(int i=0;i<vertical_num+1;i++){
            for (int j=0;j<horizontal_num+1;j++){
                frameCanvas.drawBitmap(frameBitmap,j*sw,i*sh,null);
            }
        }
        // DST_OUT clears the area under the rectangle, which runs from half a tile in. For 1000 px
        // and 333 px tiles that is x 166 to 832, leaving a border of about half a tile.
        Rect rect=new Rect(sw/2,sh/2,sw/2+(horizontal_num-1)*sw,sh/2+(vertical_num-1)*sh);
        Paint paint_frame_rect=new Paint();
        paint_frame_rect.setStyle(Paint.Style.FILL_AND_STROKE);
        paint_frame_rect.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        frameCanvas.drawRect(rect,paint_frame_rect);
        invalidate();
    }

    public void resetFrame() {
        if(frameBitmap!=null && !frameBitmap.isRecycled()){
            frameBitmap.recycle();
            frameBitmap=null;
        }
        invalidate();
    }

    /**
     * Enters sticker editing mode, which hides the stroke in progress, and resets zoom and pan.
     */
    public void addSticker(Bitmap stickerBitmap) {
        enableEditing=true;
        resetCordinates();
        invalidate();
    }
    public Bitmap getFrameBitmap(){
        return frameBitmap;
    }

    /**
     * Captures the view as it is drawn, including the background, zoom and pan. The cache is
     * copied before being recycled, and the copy is scaled to the picture's fitted size.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache(true);
        Bitmap source = getDrawingCache();

        // Deep copy the drawing cache before it is destroyed.
        Bitmap b = duplicateBitmap(source);
        // Destroy the cache
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }
        setDrawingCacheEnabled(false);

        b=BitmapUtils.resizeBitmap(b,resizedBitmap.getWidth(),resizedBitmap.getHeight());

        return b;
    }

    /**
     * Scales the new picture to the measured size. setCanvasBitmap then replaces both layers with
     * new ones holding this picture centred, and the histories are cleared, because their
     * snapshots belong to the old picture.
     */
    public void setBitmap(Bitmap bitmap) {
        drawBitmap = BitmapUtils.resizeBitmap(bitmap,mWidth,mHeight);
        baseCanvas.drawBitmap(drawBitmap,0,0,null);
        setCanvasBitmap(mWidth,mHeight);
        clearUndoRedoList();
        invalidate();
    }

    /**
     * Returns a separate ARGB_8888 copy, so stored snapshots do not change when the layer keeps
     * being painted. Returns null for a null source.
     */
    public Bitmap duplicateBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // b is the bitmap that will hold our copy of the original bitmap.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Copy the source onto the bitmap
        if (b != null) {
            Canvas c = new Canvas(b);
            Rect r = new Rect(0, 0, w, h);
            c.drawBitmap(source, r, r, null);
        }
        return b;
    }

    /**
     * Keeps at most 20 snapshots. At 20, the oldest is removed before the new one is added.
     */
    public void addToLiveList() {
        if(liveList.size()<20){
            liveList.add(duplicateBitmap(LiveBaseBitmap));
        }else{
            liveList.remove(0);
            liveList.add(duplicateBitmap(LiveBaseBitmap));
        }
    }
    /**
     * A position of 10, or a history of one or no snapshots, is handed to the listener, which must
     * be set. Otherwise the top snapshot is dropped and a copy of the one below becomes the live
     * layer.
     */
    public void undoLive(int poistion) {
        if(poistion ==10) {
            urlistner.clearAllUndoLive();
        }else {
            if (liveList.size() > 1) {
                liveList.remove(liveList.size() - 1);
                LiveBaseBitmap = duplicateBitmap(liveList.get(liveList.size() - 1));
            } else {
                urlistner.clearAllUndoLive();
            }
        }
        invalidate();
    }
    public boolean canUndoLive() {
        return liveList.size()>0?true:false;
    }
    /**
     * The new blank layer is bound to liveCanvas only at the next ACTION_DOWN.
     */
    public void clearLiveList() {
        liveList.clear();
        LiveBaseBitmap = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth;
        int measuredHeight;
        if(drawBitmap != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // A height of 0 from the spec is treated as the picture's own height, so no height
            // ratio is computed.
            if (heightSize == 0) {
                heightSize = drawBitmap.getHeight();
            }

            double viewToBitmapWidthRatio = Double.POSITIVE_INFINITY;
            double viewToBitmapHeightRatio = Double.POSITIVE_INFINITY;
            if (widthSize < drawBitmap.getWidth()) {
                viewToBitmapWidthRatio = (double) widthSize / (double) drawBitmap.getWidth();
            }

            if (heightSize < drawBitmap.getHeight()) {
                viewToBitmapHeightRatio = (double) heightSize / (double) drawBitmap.getHeight();
            }

            // The smaller ratio decides which side limits the size. If both are infinite, the
            // picture fits and keeps its own size.
            if (viewToBitmapWidthRatio == Double.POSITIVE_INFINITY && viewToBitmapHeightRatio == Double.POSITIVE_INFINITY) {
                measuredWidth = drawBitmap.getWidth();
                measuredHeight = drawBitmap.getHeight();
            } else if (viewToBitmapWidthRatio <= viewToBitmapHeightRatio) {
                measuredWidth = widthSize;
                measuredHeight = (int) (drawBitmap.getHeight() * viewToBitmapWidthRatio);
            } else {
                measuredHeight = heightSize;
                measuredWidth = (int) (drawBitmap.getWidth() * viewToBitmapHeightRatio);
            }

            measuredWidth = getOnMeasureSpec(widthMode, widthSize, measuredWidth);
            measuredHeight = getOnMeasureSpec(heightMode, heightSize, measuredHeight);
            this.setMeasuredDimension(measuredWidth, measuredHeight);
            if (!this.isCanvasReady) {
                mWidth = measuredWidth;
                mHeight = measuredHeight;
                setCanvasBitmap(measuredWidth, measuredHeight);
                this.isCanvasReady = true;
            }
        } else {
            // Without a picture, the view takes the spec sizes as they are, and setCanvasBitmap
            // then runs with no picture to copy.
            this.setMeasuredDimension(widthSize, heightSize);
            if (!this.isCanvasReady) {
                mWidth = widthSize;
                mHeight = heightSize;
                setCanvasBitmap(widthSize, heightSize);
                this.isCanvasReady = true;

            }
        }

        Log.d("DD Application", "Measure Width = " + mWidth);
        Log.d("DD Application", "Measure Height = " + mHeight);

    }

    /**
     * Same reset as rescale, but without a redraw. Callers invalidate themselves.
     */
    private void resetCordinates() {
        scaleFactor = 1.0f;
        oldScaleFactor = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;
        zoomTranslationX = 0.0f;
        zoomTranslationY = 0.0f;
        prevTranslateX = 0.0f;
        prevTranslateY = 0.0f;
    }

    public Bitmap getEditedLayer() {
        return baseBitmap;
    }
    public Bitmap getStikerLayer(){
        return null;
    }
    public Bitmap getLiveLayer(){
        return LiveBaseBitmap;
    }
    public Bitmap getFrameLayer(){
        return frameBitmap;
    }


    public interface CanvasChangeCallback {
        void onCanvasChanged(float x, float y, float scaleFactor, float scaleX, float scaleY, Matrix matrix);
    }

    public void disableStickerEditing(){
        enableEditing=false;
        invalidate();
    }

    public void rescale(){
        scaleFactor = 1.0f;
        oldScaleFactor = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;
        zoomTranslationX = 0.0f;
        zoomTranslationY = 0.0f;
        prevTranslateX = 0.0f;
        prevTranslateY = 0.0f;
        invalidate();
    }
    public enum BrushType {
        CALLIGRAPHY_PEN,PEN,WATERCOLOR,MARKER_PEN,RULER,ERASER,PATTERN,STAMP,KD_BRUSH,KD_ERASER,D3BRUSH
    }
    public enum DrawMethod {
        CURVE,LINE,SHAPE,PATTERN,STAMP,D3METHOD
    }
    /**
     * Draws and advances the sparkle particles. The translate and scale undo the zoom and pan
     * applied in onDraw, so particles are placed in view coordinates.
     */
    private void drawSpinkle(Canvas canvas) {

        if(enableSparkle) {
            canvas.translate(-translateX, -translateY);
            canvas.scale(1 / scaleFactor, 1 / scaleFactor, getWidth() / 2, getHeight() / 2);
            int[] mColors = new int[] {
                    Color.parseColor("#FF0000"), Color.parseColor("#FF7F00"),
                    Color.parseColor("#FFFF00"), Color.parseColor("#00FF00"),
                    Color.parseColor("#0000FF"), Color.parseColor("#4B0082"),
                    Color.parseColor("#8F00FF")};
            for (int i = 0; i < mParticleList.size(); i++) {
                Particle p = mParticleList.get(i);
                p.move();
                // p.color indexes the seven colours above, so it must stay in the range 0 to 6.
                sparklePaint.setColorFilter(new LightingColorFilter(mColors[p.color], 1));
                // Fades with distance, for example a distance of 55 gives an alpha of 200.
                // Particles past 255 are removed below.
                sparklePaint.setAlpha(Math.abs(255 - p.distFromOrigin));
                canvas.drawBitmap(sparkleBitmap, p.x - sparkleBitmap.getWidth() / 2, p.y - sparkleBitmap.getHeight() / 2, sparklePaint);

                // If the Particle is no longer on the screen, remove it
                if (p.x < 0 || p.x > mWidth || p.y < 0 || p.y > mHeight || p.distFromOrigin > 255) {
                    mRecycleList.add(mParticleList.remove(i));
                    // Stepping back after a removal stops the next particle from being skipped,
                    // since the list has shifted down.
                    i--;
                }

            }
            handler.postDelayed(invalidateRunnable, FRAME_RATE);
        }
    }
    /**
     * Always adds exactly two particles: it reuses up to two from mRecycleList, then creates new
     * ones to make up the count. With one recycled particle, one is reused and one is new.
     */
    private void addParticle(float x, float y) {
        if(enableSparkle) {
            int num = 0;
            if (mRecycleList.size() > 1) {
                num = 2;
            } else {
                num = mRecycleList.size();
            }
            for (int i = 0; i < num; i++) {
                Particle p = mRecycleList.remove(0);
                p.init((int) x, (int) y);
                mParticleList.add(p);
            }
            for (int i = 0; i < 2 - num; i++) {
                mParticleList.add(new Particle((int) x, (int) y));
            }
        }
    }
    public ArrayList<Particle> getParticleList() {
        return mParticleList;
    }
    public ArrayList<Particle> getRecycleList() {
        return mRecycleList;
    }
    public void setBrushSize(int mBrushSize) {
        this.mBrushSize = mBrushSize;
    }
    public int getBrushColor() {
        return mBrushColor;
    }
    public void setBrushColor(int mBrushColor) {
        this.mBrushColor = mBrushColor;
    }

    public void setBrushType(BrushType type){
        this.mType=type;
    }
    public void setMethodType(DrawMethod type){
        this.mCurrentMethodType=type;
    }


    /*Undo redo operations*/
    public void redo() {

        if (redoList.size() > 0) {
            undoList.add(redoList.remove(redoList.size()-1));
            baseBitmap = duplicateBitmap(undoList.get(undoList.size() - 1));
        }

        invalidate();
    }
    public boolean canUndo() {
        // Above 2 because undoList starts with two copies of the original, so only stored strokes
        // make undo possible.
        return undoList.size() > 2 ? true : false;
    }
    public boolean canRedo() {
        return redoList.size() > 0 ? true : false;
    }
    public void undo() {
        // At 9 redo entries the listener, which must be set, is asked to reset instead. Otherwise
        // the top snapshot moves to redoList, and a copy of the snapshot below becomes the stroke
        // layer. At least one entry always stays.
        if (redoList.size() == 9) {// reset all undo mAction
            urlistner.clearAllUndoNormal();
        } else if (undoList.size() > 1) {
            redoList.add(undoList.remove(undoList.size() - 1));
            baseBitmap = duplicateBitmap(undoList.get(undoList.size() - 1));
        }

        invalidate();
    }

    /**
     * Clears both histories, draws the current picture into the stroke layer and replaces
     * drawBitmap with a blank bitmap. Then it seeds undoList with two copies of the original,
     * matching what addToUndoList does the first time.
     */
    public void clearAllUndo(){
        clearUndoRedoList();
        baseCanvas.drawBitmap(drawBitmap,0,0,null);
        drawBitmap = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        undoList.add(duplicateBitmap(originalBitmap));
        undoList.add(duplicateBitmap(originalBitmap));

    }

    public void getSelectedPosition(int selected){
        selectedPosition = selected;
    }
    public void undoAll() {
        drawBitmap = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        invalidate();
    }

    public void setIsFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    /**
     * Called after each committed stroke while baseBitmap exists. New strokes clear redoList,
     * because redo applies only straight after undo.
     */
    private void addToUndoList() {
        if (isFirstTime) {
            undoList.add(duplicateBitmap(originalBitmap));
            undoList.add(duplicateBitmap(originalBitmap));
            isFirstTime = false;
        }
        //Forcely Clear RedoList
        if (redoList != null) {
            redoList.clear();
        }
        //exception for baseBitmap or null baseBitmap
        if (baseBitmap == null) {
            return;
        }

        if (undoList == null) {
            undoList = new ArrayList<Bitmap>();
            redoList = new ArrayList<Bitmap>();
        }

        // Keeps at most 20 snapshots. At 20, the oldest is removed before the new one is added,
        // and the first-time seed entries can be dropped this way.
        if(undoList.size()<20){
            undoList.add(duplicateBitmap(baseBitmap));
        }else{
            undoList.remove(0);
            undoList.add(duplicateBitmap(baseBitmap));
        }
        if (urlistner != null) {
            urlistner.onEdit();
        }
    }

    /*Reset Undo Redo lists*/
    public void clearUndoRedoList() {
        undoList.clear();
        redoList.clear();
        invalidate();
    }

    public void setEffectBrushSize(int ibrushSizeFactor) {
        mBrushSize=ibrushSizeFactor;
    }
    public void setURListner(UndoRedoListner urlistner){
        this.urlistner = urlistner;
    }
    /**
     * Host callbacks: onEdit runs after a stroke is stored, actionUpListener runs on each
     * finger-up, and the two clear methods handle full resets requested by undo and undoLive.
     */
    public interface UndoRedoListner {
        void onEdit();
        void clearAllUndoNormal();
        void clearAllUndoLive();
        void actionUpListener();
    }
    private Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
       return null;
    }




}
