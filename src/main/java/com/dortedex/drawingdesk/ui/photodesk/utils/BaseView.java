/*
 * Draws a bitmap over a solid background, zoomed and panned by values pushed from an
 * EditingSurface through the ScaleChangeListner callbacks. The constructor that takes a surface
 * registers this view as that surface's listener. From then on, each scale change stores the
 * transform and redraws. onMeasure fits the bitmap inside the parent's measure spec while keeping
 * its aspect ratio, and records the result in mWidth/mHeight. onDraw resizes the bitmap to that
 * size on every draw. onTouchDown hides the bitmap until the next onScaleChanged shows it again.
 */
package com.dortedex.drawingdesk.ui.photodesk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.dortedex.drawingdesk.ui.photodesk.listeners.ScaleChangeListner;
import com.dortedex.stickerlayer.BitmapUtils;

/**
 * Display the image at the visible area
 */
public class BaseView extends View implements ScaleChangeListner {
    /**
     * Last measured size. onDraw resizes the bitmap to these dimensions, and both stay zero until
     * the first measure pass.
     */
    int mWidth=0,mHeight=0;
    private Bitmap bitmap;
    private float scaleFactor=1f;
    private float focusStartY;
    private float focusStartX;
    private float translateX;
    private float translateY;
    /**
     * The bitmap is drawn only while this is true. onTouchDown clears it and onScaleChanged sets
     * it again.
     */
    private boolean isTouchUp=true;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, Bitmap bitmap, EditingSurface mDragSurfaceView) {
        super(context);
        this.bitmap = bitmap;
        // Without this registration, zoom and pan values from the surface would never reach
        // onDraw.
        mDragSurfaceView.setOnScaleChangeListner(this);

    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();

    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.save();// save the current state
        canvas.scale(scaleFactor,scaleFactor,focusStartX,focusStartY);// scale the area
        // The translation runs inside the already scaled canvas, so dividing by scaleFactor keeps
        // the pan in screen pixels. For example, translateX 100 at scale 2 becomes 50 canvas
        // units, which is 100 pixels on screen.
        canvas.translate(translateX/scaleFactor,translateY/scaleFactor);// translate the scaled area

        canvas.drawColor(Color.parseColor("#669900"));
        // Between onTouchDown and the next onScaleChanged, only the background color is drawn.
        if(bitmap!=null && isTouchUp) {
            // resize the image according to the scaling
            Bitmap scaledBitmap = BitmapUtils.resizeBitmap(bitmap, mWidth, mHeight);
            canvas.drawBitmap(scaledBitmap,0,0,null);
        }

        super.onDraw(canvas);
        canvas.restore();// restore to the last state
    }

    /**
     * Applies the spec mode to a desired size. EXACTLY keeps the parent size, AT_MOST caps the
     * desired size at it (AT_MOST 500 with desired 800 gives 500), and UNSPECIFIED takes the
     * desired size.
     */
    private static int getOnMeasureSpec(int mode, int size, int desiredSize) {
        if (mode == MeasureSpec.EXACTLY) {
            // don't change the size
        } else if (mode == MeasureSpec.AT_MOST) {
            size = Math.min(desiredSize, size);
        } else { //UNSPECIFIED
            size = desiredSize;
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (bitmap != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // A zero height spec falls back to the bitmap height, so that axis counts as fitting
            // and its scale becomes infinity.
            if(heightSize==0)
                heightSize = bitmap.getHeight();

            //Determine how much we need to re-scale the image
            final double scaleX = widthSize >= bitmap.getWidth() ? Double.POSITIVE_INFINITY : (double) widthSize/ (double) bitmap.getWidth();
            // Infinity marks an axis on which the bitmap already fits. Otherwise the value is the
            // shrink ratio for that axis. If only one axis overflows, its finite ratio is always
            // the smaller one and decides the branch below.
            final double scaleY = heightSize >= bitmap.getHeight() ? Double.POSITIVE_INFINITY : (double) heightSize / (double) bitmap.getHeight();

            //If the image fits in both directions
            int w, h;
            if (scaleX==Double.POSITIVE_INFINITY && scaleY==Double.POSITIVE_INFINITY){
                w = bitmap.getWidth();
                h = bitmap.getHeight();
            } else if (scaleX <= scaleY){ // If the image is too wide
                // The smaller ratio wins. For example, a 1000x800 spec and a 2000x1000 bitmap give
                // scaleX 0.5 and scaleY 0.8, so the result is w 1000 and h 500.
                w = widthSize;
                h = (int) (bitmap.getHeight() * scaleX);
            } else { // Not too wide, so it must be too tall
                w = (int) (bitmap.getWidth() * scaleY);
                h = heightSize;
            }

            // The fitted size is passed back through the spec mode, so an EXACTLY spec overrides
            // the aspect fit.
            w = getOnMeasureSpec(widthMode, widthSize, w);
            h = getOnMeasureSpec(heightMode, heightSize, h);
            setMeasuredDimension(w, h);
            mWidth=w;
            mHeight=h;
        } else {
            // With no bitmap, the spec sizes are taken unchanged.
            setMeasuredDimension(widthSize, heightSize);
            mWidth=widthSize;
            mHeight=heightSize;
        }
    }


    @Override
    public void onScaleChanged(float scaleFactor, float translateX, float translateY, float focusStartX, float focusStartY) {
        isTouchUp=true;
        this.scaleFactor=scaleFactor;
        this.translateX=translateX;
        this.translateY=translateY;
        this.focusStartX=focusStartX;
        this.focusStartY=focusStartY;
        this.invalidate();
    }

    @Override
    public void onTouchDown() {
        isTouchUp=false;
        this.invalidate();
    }
}
