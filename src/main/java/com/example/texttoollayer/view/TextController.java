/*
 * Draws a round controller around a given rect, with handles on its sides, and reports to a
 * listener which handle a drag reaches. setControllerPos stores the mode flags and works out a
 * base rect and four handle rects from the input rect, then triggers a redraw. onDraw paints four
 * handles in edit mode or two in flip mode. Touches arrive through onTouchReceive, which the
 * caller must feed, not through onTouchEvent. A move event is matched against the handle rects and
 * sends one int code per newly entered handle; an up event clears all modes, which stops the
 * controller being painted.
 */
package com.example.texttoollayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.texttoollayer.R;

/**
 * The type Text controller.
 */
public class TextController extends ImageView {
    /**
     * Each side handle spans from 0.8 to 1.8 input-rect widths beyond the matching edge of the
     * rect given to setControllerPos.
     */
    private Rect dst_c_rotTop;
    private Rect dst_c_rotBot;
    private Rect dst_c_rotLeft;
    private Rect dst_c_rotRight;
    /**
     * Decoded once in init and scaled into a handle rect on each draw.
     */
    Bitmap flipBitmap;

    /**
     * The input rect grown by two widths on every side. Its width is the diameter of the gray
     * disc.
     */
    private Rect baseRect;
    int circleRad = 0;

    /**
     * Last handle entered: 0 none, 1 top, 2 right, 3 bottom, 4 left. Reset only on ACTION_UP.
     */
    private int direction = 0;
    /**
     * setControllerPos always sets these two flags opposite to each other, and ACTION_UP clears
     * both.
     */
    private boolean isEditing = false;
    private boolean isFlip = false;

    private Paint controllerBack;
    Paint redPaint;

    /**
     * Instantiates a new Text controller.
     *
     * @param context the context
     * @param listner the listner
     */
    public TextController(Context context, ControllerListner listner) {
        super(context);
        init(listner);
    }


    ControllerListner listner;

    private void init(ControllerListner listner) {
        this.listner = listner;

        dst_c_rotTop = new Rect();
        dst_c_rotBot = new Rect();
        dst_c_rotLeft = new Rect();
        dst_c_rotRight = new Rect();
        baseRect = new Rect();

        controllerBack = new Paint();
        controllerBack.setColor(Color.GRAY);
        controllerBack.setAntiAlias(true);
        controllerBack.setStyle(Paint.Style.FILL);
        controllerBack.setDither(true);

        flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.st_flip);

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setDither(true);
    }


    /**
     * Set controller pos.
     *
     * @param rect   the rect
     * @param isFlip the is flip
     */
    public void setControllerPos(Rect rect, boolean isFlip) {
        this.isFlip = isFlip;
        isEditing = !isFlip;

        // All offsets use the width, even vertically. For rect (100,100,150,150), width 50,
        // baseRect becomes (0,0,250,250).
        baseRect.top = rect.top - rect.width() * 2;
        baseRect.right = rect.right + rect.width() * 2;
        baseRect.left = rect.left - rect.width() * 2;
        baseRect.bottom = rect.bottom + rect.width() * 2;

        // Same example: top = 100-90 = 10 and bottom = 100-40 = 60, so the top handle is
        // (100,10,150,60), a square as wide as the rect.
        dst_c_rotTop.top = (int) (rect.top - ((double) rect.width() * 1.8));
        dst_c_rotTop.right = rect.right;
        dst_c_rotTop.left = rect.left;
        dst_c_rotTop.bottom = (int) (rect.top - ((double) rect.width() * 0.8));

        dst_c_rotBot.top = (int) (rect.bottom + ((double) rect.width() * 0.8));
        dst_c_rotBot.right = rect.right;
        dst_c_rotBot.left = rect.left;
        dst_c_rotBot.bottom = (int) (rect.bottom + ((double) rect.width() * 1.8));

        // Mirror of the top handle on the x axis: right = 100-40 = 60 and left = 100-90 = 10 in
        // the example, with rows taken from the rect.
        dst_c_rotLeft.top = rect.top;
        dst_c_rotLeft.right = (int) (rect.left - ((double) rect.width() * 0.8));
        dst_c_rotLeft.left = (int) (rect.left - ((double) rect.width() * 1.8));
        dst_c_rotLeft.bottom = rect.bottom;

        dst_c_rotRight.top = rect.top;
        dst_c_rotRight.right = (int) (rect.right + ((double) rect.width() * 1.8));
        dst_c_rotRight.left = (int) (rect.right + ((double) rect.width() * 0.8));
        dst_c_rotRight.bottom = rect.bottom;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Horizontal offset that moves a handle rotated onto the right side into dst_c_rotRight.
        float sideShift = (baseRect.width() - baseRect.height()) / 2f;
        // Edit mode draws the flip bitmap four times, turning 90 degrees more about the base
        // centre for each side and shifting the left and right ones onto their side rects, so one
        // rect covers all four sides.
        if (isEditing) {
            // The gray disc's radius is half the base width. The red disc's radius is half the
            // input rect's width, since the top handle is exactly as wide.
            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), baseRect.width() / 2, controllerBack);
            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), dst_c_rotTop.width() / 2, redPaint);
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.save();
            canvas.translate(sideShift, 0);
            canvas.rotate(90, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.restore();
            canvas.save();
            // The base is symmetric about the rect's centre, so a half turn lands the top handle
            // exactly on dst_c_rotBot with no shift.
            canvas.rotate(180, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.restore();
            canvas.save();
            canvas.translate(-sideShift, 0);
            canvas.rotate(270, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.restore();
        }

        // Flip mode paints only the top and right handles, the ones whose touch codes change to 5
        // and 6.
        if (isFlip) {
            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), baseRect.width() / 2, controllerBack);
            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), dst_c_rotTop.width() / 2, redPaint);
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.save();
            canvas.translate(sideShift, 0);
            canvas.rotate(90, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.restore();
        }
    }

    /**
     * On touch receive boolean.
     *
     * @param event the event
     * @return the boolean
     */
    public boolean onTouchReceive(MotionEvent event) {
        // Always returns true, whatever the event.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                circleRad = 100;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // Handles are tested in the order top, right, bottom, left. The first rect
                // containing the point wins.
                if (isInButton(dst_c_rotTop, event)) {
                    // Reports a handle only on entry. Moving inside it, or leaving to empty space
                    // and coming back, sends nothing more until a different handle is entered.
                    if (direction != 1) {
                        Log.d("Sticker Controller", "Rotate Top");
                        direction = 1;
                        // Codes sent: top 1, or 5 in flip mode; right 2, or 6 in flip mode; bottom
                        // 3; left 4.
                        if (isFlip) {
                            listner.onControllerEvent(5);
                        } else {
                            listner.onControllerEvent(1);
                        }
                    }
                } else if (isInButton(dst_c_rotRight, event)) {
                    if (direction != 2) {
                        Log.d("Sticker Controller", "Rotate Right");
                        direction = 2;
                        if (isFlip) {
                            listner.onControllerEvent(6);
                        } else {
                            listner.onControllerEvent(2);
                        }
                    }
                } else if (isInButton(dst_c_rotBot, event)) {
                    if (direction != 3) {
                        Log.d("Sticker Controller", "Rotate Bottom");
                        direction = 3;
                        listner.onControllerEvent(3);
                    }
                } else if (isInButton(dst_c_rotLeft, event)) {
                    if (direction != 4) {
                        Log.d("Sticker Controller", "Rotate Left");
                        direction = 4;
                        listner.onControllerEvent(4);
                    }
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Clearing both modes leaves onDraw with only the base ImageView to paint. Zeroing
                // direction lets the next gesture report its first handle.
                isEditing = false;
                isFlip = false;
                circleRad = 0;
                direction = 0;
                invalidate();
                break;
        }
        return true;
    }

    private boolean isInButton(Rect rect, MotionEvent event) {
        // Coordinates are truncated to ints. The event must use the same coordinate space as the
        // rect given to setControllerPos.
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * The interface Controller listner.
     */
    public interface ControllerListner {
        /**
         * On controller event.
         *
         * @param event the event
         */
        void onControllerEvent(int event);
    }
}
