/*
 * Draws a circular control around a target rectangle and turns finger movement over its buttons
 * into integer event codes for a ControllerListener. The caller first passes the target rect to
 * setControllerPos, which lays out four button rects and picks rotate or flip mode. onDraw then
 * paints the disc with four or two icons. The caller forwards MotionEvents to onTouchReceive,
 * which reports a button once as the finger enters it. A finger lift hides the control until
 * setControllerPos is called again.
 */
package com.dortedex.stickerlayer.view;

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

import com.dortedex.stickerlayer.R;

public class StickerController extends ImageView {

    private Paint controllerBack;
    private Rect dst_c_rotTop;
    private Rect dst_c_rotBot;
    private Rect dst_c_rotLeft;
    private Rect dst_c_rotRight;
    private Rect redPointRect;
    private Rect baseRect;
    Bitmap flipBitmap;
    Paint redPaint;
    /**
     * Must be set before onTouchReceive sees a move over a button, since it is called directly.
     */
    ControllerListener listner;

    int circleRad=0;

    /**
     * Last button entered (1 top, 2 right, 3 bottom, 4 left, 0 none or centre), compared on each
     * move so that a code fires only once per entry.
     */
    private int direction = 0;
    /**
     * setControllerPos sets these as opposites and a finger lift clears both, so at most one
     * onDraw branch runs.
     */
    private boolean isEditing=false,isFlip=false;
    public interface ControllerListener {
        void onControllerEvent(int eventId);
    }

    public StickerController(Context context,ControllerListener listner) {
        super(context);
        init(listner);
    }

    private void init(ControllerListener listner) {

        this.listner = listner;

        dst_c_rotTop = new Rect();
        dst_c_rotBot = new Rect();
        dst_c_rotLeft = new Rect();
        dst_c_rotRight = new Rect();
        baseRect = new Rect();
        redPointRect = new Rect();

        controllerBack = new Paint();
        controllerBack.setColor(Color.GRAY);
        controllerBack.setAntiAlias(true);
        controllerBack.setStyle(Paint.Style.FILL);
        controllerBack.setDither(true);

        flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.st_flip);

        redPaint=new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setDither(true);

    }

    /**
     * Every offset scales with dst.width(), the vertical ones included. For dst (100,100,150,150)
     * the width is 50, so baseRect becomes (0,0,250,250). The top button spans y 10 to 60, the
     * bottom y 190 to 240, the left x 10 to 60 and the right x 190 to 240, each 0.8 × 50 = 40 px
     * clear of the target.
     */
    public void setControllerPos(Rect dst,boolean isFlipped) {

       // A flipped sticker gets the flip layout and any other sticker gets the rotate layout.
       isFlip=isFlipped;
        isEditing=!isFlipped;

        baseRect.top = (dst.top - (dst.width() * 2));
        baseRect.right = (dst.right + (dst.width() * 2));
        baseRect.left = (dst.left - (dst.width() * 2));
        baseRect.bottom = (dst.bottom + (dst.width() * 2));

        // The centre hit area is the target rect itself.
        redPointRect.top = dst.top;
        redPointRect.right = dst.right;
        redPointRect.left = dst.left;
        redPointRect.bottom = dst.bottom;

        dst_c_rotTop.top = (int) (dst.top - (dst.width() * 1.8));
        dst_c_rotTop.right = dst.right;
        dst_c_rotTop.left = dst.left;
        dst_c_rotTop.bottom = (int) (dst.top - (dst.width() * .8));

        dst_c_rotBot.top = (int) (dst.bottom + (dst.width() * .8));
        dst_c_rotBot.right = dst.right;
        dst_c_rotBot.left = dst.left;
        dst_c_rotBot.bottom = (int) (dst.bottom + (dst.width() * 1.8));

        dst_c_rotLeft.top = dst.top;
        dst_c_rotLeft.right = (int) (dst.left - (dst.width() * .8));
        dst_c_rotLeft.left = (int) (dst.left - (dst.width() * 1.8));
        dst_c_rotLeft.bottom = dst.bottom;

        dst_c_rotRight.top = dst.top;
        dst_c_rotRight.right = (int) (dst.right + (dst.width() * 1.8));
        dst_c_rotRight.left = (int) (dst.right + (dst.width() * .8));
        dst_c_rotRight.bottom = dst.bottom;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isEditing) {

            // The disc radius is half of baseRect's width, 125 in the example, and the red dot's
            // radius is half a button's width.
            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), baseRect.width() / 2, controllerBack);

            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), dst_c_rotTop.width() / 2, redPaint);

            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            // Each rotation adds 90 degrees clockwise about the centre, moving the top icon to
            // right, bottom and left in turn; restore undoes the accumulated rotation.
            canvas.save();
            canvas.rotate(90, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.rotate(90, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.rotate(90, baseRect.centerX(), baseRect.centerY());
            canvas.drawBitmap(flipBitmap, null, dst_c_rotTop, null);
            canvas.restore();
        }

        // Only the top and right icons are drawn, matching the two buttons that send flip codes.
        if (isFlip) {

            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), baseRect.width() / 2, controllerBack);

            canvas.drawCircle(baseRect.centerX(), baseRect.centerY(), dst_c_rotTop.width() / 2, redPaint);

            canvas.drawBitmap(flipBitmap,null,dst_c_rotTop,null);
            canvas.save();
            canvas.rotate(90,baseRect.centerX(),baseRect.centerY());
            canvas.drawBitmap(flipBitmap,null,dst_c_rotTop,null);
            canvas.restore();

        }

    }

    // Event codes: 0 center, 1-4 rotate top/right/bottom/left, 5-6 flip top/right
    public boolean onTouchReceive(MotionEvent event) {

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                circleRad=100;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:

                // Buttons are tested in the order top, right, bottom, left, centre, and the first
                // hit wins; a move over no button leaves direction unchanged.
                if (isInButton(dst_c_rotTop, event)) {
                    if ((direction != 1)) {
                        Log.d("Sticker Controller", "Rotate Top");
                        direction = 1;
                        if (isFlip)
                            listner.onControllerEvent(5);
                        else listner.onControllerEvent(1);
                    }
                }
                else    if (isInButton(dst_c_rotRight,  event)) {
                    if (direction != 2) {
                        Log.d("Sticker Controller", "Rotate Right");
                        direction = 2;
                        if (isFlip)
                            listner.onControllerEvent(6);
                        else listner.onControllerEvent(2);
                    }

                }

                else    if (isInButton(dst_c_rotBot,  event)) {
                    // In flip mode, bottom and left record the direction but send no code.
                    if (direction != 3) {
                        Log.d("Sticker Controller", "Rotate Bottom");
                        direction = 3;

                        if(!isFlip)
                        listner.onControllerEvent(3);
                    }
                }

                else  if (isInButton(dst_c_rotLeft,  event)) {

                    if (direction != 4) {
                        Log.d("Sticker Controller", "Rotate Left");
                        direction = 4;

                        if(!isFlip)
                        listner.onControllerEvent(4);
                    }

                }else if (isInButton(redPointRect, event)){
                    // In flip mode returning to centre resets direction only from top or right; after
                    // bottom or left it stays set until lift. Rotate mode resets from any button.
                    if (direction != 0 )
                    if (!isFlip || direction != 3 )
                    if (!isFlip || direction != 4 )
                    {
                        direction = 0;

                        // Rotate mode resets direction without reporting; only flip mode sends
                        // code 0.
                        if(isFlip){
                            Log.d("Sticker Controller", "Center");
                            listner.onControllerEvent(0);
                        }
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:

                // With both modes cleared, onDraw draws nothing until setControllerPos runs again.
                isEditing=false;
                isFlip=false;

                circleRad=0;
                direction=0;
                invalidate();

                break;

        }

        // Every action is claimed, whether or not it hit a button.
        return true;
    }

    /**
     * Coordinates are truncated to int, and Rect.contains treats the right and bottom edges as
     * outside, so x = 150 misses a rect spanning 100 to 150. The event must use the same
     * coordinate space as the rect passed to setControllerPos.
     */
    private boolean isInButton(Rect rect,  MotionEvent event) {

        return rect.contains((int) event.getX(),(int)event.getY());
    }


}
