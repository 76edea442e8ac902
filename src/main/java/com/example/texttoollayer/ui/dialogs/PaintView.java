/*
 * Custom View that draws typed, multi-line text centered across its width, with an outlined box
 * around it. The style setters change the shared Paint and call invalidate. onDraw has two modes:
 * normally it lays out the lines from the upper quarter of the view and stores the box in bounds,
 * and when shouldExportBitmap is set it redraws the lines spaced evenly inside a canvas sized to
 * that box. getBitmapFromView and getBitmap both read coordinates saved by the last normal draw,
 * so the view must have drawn at least once before either is called.
 */
package com.example.texttoollayer.ui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View{
    Paint paint,rect;
    Bitmap bitmapfinal,bitmapfinal1;
    Context context;
    Rect bounds;
    int width,height;
    /**
     * Extra pixels between lines, on top of the measured text height.
     */
    float lineSpace=40f;
    float text_x=1;
    float text_y=1,textWidth,textSize,text_y2;
    float enterClick=2;
    String txt,txt2,txtColor;
    int txtAlpha,txtSize;
    float txtSpace;
    Typeface fontFamily;
    BitmapShader txtBgPattern;
    private boolean aa=false,shouldExportBitmap=false,isNewLine=true,isDrawFullWidth=false;
    int x,y;
    CallBack callBack;
    int touchX,touchY;

    /**
     * String.split drops trailing empty strings, so "a\nb\n" counts 2 lines, while "" still counts
     * 1.
     */
    private static int countLines(String text){
        String[] lines = text.split("\n");
        return lines.length;
    }

    Paint.Align textAlign = Paint.Align.CENTER;

    PaintView(Context context) {
        super(context);
        initPaintView();
    }

    public PaintView(Context c, AttributeSet attrs) {
        super(c, attrs);
        initPaintView();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintView();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaintView();
    }

    public void initPaintView() {

        rect= new Paint();

        rect.setColor(Color.parseColor("#0F4E62"));
        rect.setStyle(Paint.Style.FILL);
        // The later setStyle replaces FILL, so the box is drawn as a 3 px outline.
        rect.setStyle(Paint.Style.STROKE);
        rect.setStrokeWidth(3);

        textAlign=Paint.Align.CENTER;

        paint = new Paint();

        paint.setTextSize(30);
        // Starts empty so the first onDraw can measure and split txt before setText is called.
        txt="";

        paint.setColor(Color.parseColor("#000000"));
        paint.setAntiAlias(true);
        paint.setTextAlign(textAlign);

        shouldExportBitmap = false;
    }



    public void setTextAlign(Paint.Align textAlign){
        this.textAlign=textAlign;
    }


    /**
     * Saves the touch point for the box check in onDraw; DOWN and MOVE fall through to UP, so each
     * of the three actions redraws.
     */
    public boolean onTouchEvent(MotionEvent event) {


        touchX = (int) event.getX();
        touchY = (int) event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:


            case MotionEvent.ACTION_MOVE:



            case MotionEvent.ACTION_UP:

                invalidate();
                break;
        }
        // Returning false on ACTION_DOWN means Android sends this view no later events from that
        // gesture.
        return false;
    }

    /**
     * bounds is only set after onDraw has run once, so calling this before the first draw throws.
     * shouldExportBitmap is cleared afterward, so later draws use the normal layout again.
     */
    public Bitmap getBitmapFromView(int w, int h) {
        Bitmap b = Bitmap.createBitmap(bounds.width(),bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Switches onDraw to the export branch for this one draw into the bitmap canvas.
        shouldExportBitmap = true;
        draw(c); //Canvas will be changed here!
        shouldExportBitmap = false;
        // Only wide boxes are shrunk: bounds 800 px wide with w = 600 gives newWidth 450 and a
        // height that keeps the aspect ratio; h is not used.
        if (bounds.width() > w) {
            int newWidth = w * 3 / 4;
            int newHeight = newWidth * bounds.height() / bounds.width();
            return Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
        } else
            return b;
    }


    public void onDraw(Canvas canvas) {
        if(!shouldExportBitmap)
        {
            // measureText includes the Paint's letter spacing, so the box widens with
            // setFontSpace.
            textWidth = paint.measureText(txt);

            bounds = new Rect();
            paint.getTextBounds(txt, 0, txt.length(), bounds);
            // textSize is replaced by the measured height of the whole text, which overrides the
            // value set in setFontSize.
            textSize = (float) (bounds.height());
            text_x = (1 * canvas.getWidth()/ 2);

            // Example with a canvas 800 px high, 40 px text and lineSpace 40: 200 + 10 - 60 - 60 =
            // 90 is the start height.
            text_y = ((1 * canvas.getHeight()/ 4) + Math.abs(bounds.height())*1/4)-(3*textSize/2)-(3*lineSpace/2);
            text_y2 = ((1 * canvas.getHeight()/ 4) + Math.abs(bounds.height())*1/4)-(3*textSize/2)-(3*lineSpace/2);
            // The text is split on newlines only, so each typed line is drawn as one line.
                for (String r:txt.split("\n")) {
                    // Each line first moves down by one text height plus lineSpace, so in the
                    // example the first baseline is 90 + 40 + 40 = 170.
                    text_y = text_y+bounds.height()+lineSpace;
                    canvas.drawText(r, text_x, text_y, paint);
                }


            bounds.offset((int)text_x-(int)textWidth,((int)text_y2));
            // The box reaches 0.8 × textWidth on each side of the center: a 300 px text centered
            // at 540 gives left 300 and right 780.
            bounds.left=(int)text_x-((int)textWidth*8/10);
            bounds.right=(int)text_x+(int)textWidth*8/10;

            // Top sits textSize plus 50 px above the start height and bottom sits textSize plus 50
            // px below the last baseline; getBitmapFromView later sizes its bitmap from this
            // rectangle.
            bounds.top=((int)text_y2)-(int)textSize-50;
            bounds.bottom=((int)text_y)+(int)textSize+50;
            canvas.drawRect(bounds, rect);


            // The hit test only logs; it does not change what is drawn.
            if (bounds.contains(touchX, touchY)) {
                System.out.println(" you toutch inside the box");
            }

        }
        else
        {
            int i=0;
            // This local x hides the field x used by getBitmap.
            int x=countLines(txt);
            // The height is divided into (lines+1) slots.
            int xPos = (bounds.width() / 2);
            // Example: a box 400 px high with 3 lines gives yPos 100, so baselines are at 100, 100
            // + lineSpace + textSize, and so on.
            int yPos = (bounds.height()/(x+1));

                for (String r:txt.split("\n")) {

                    // Draws 1.2 times the measured height; the paint keeps this size after the
                    // export until setFontSize is called.
                    paint.setTextSize((6*textSize/5));

                    canvas.drawText(r, xPos, yPos + (lineSpace * i)+(i*textSize), paint);
                    i++;
                }
        }
    }

    public void setText(String t)
    {
        txt=t;
        invalidate();
    }

    /**
     * Only 0 (center), 1 (left) and 2 (right) change anything. Lines are still anchored at the
     * horizontal center, so left and right alignment start or end the text there.
     */
    public void setAlign(int align)
    {
        if(align==0)
        {
            textAlign=Paint.Align.CENTER;
            paint.setTextAlign(textAlign);
            invalidate();
        }
        if(align==1)
        {
            textAlign=Paint.Align.LEFT;
            paint.setTextAlign(textAlign);
            invalidate();
        }
        if(align==2)
        {
            textAlign=Paint.Align.RIGHT;
            paint.setTextAlign(textAlign);
            invalidate();
        }
    }

    public void setFontColor(String s,BitmapShader shader) {
        txtColor=s;
        paint.setColor(Color.parseColor(s));
        // A non-null shader paints the text in place of the solid color; passing null keeps the
        // parsed color.
        paint.setShader(shader);
        invalidate();
    }

    public void setAlpha(int i){
        txtAlpha=i;
        // Paint alpha runs from 0 to 255; a later setFontColor replaces it with the alpha of the
        // new color.
        paint.setAlpha(i);
        invalidate();
    }

    public void setFontSize(int size)
    {
        txtSize=size;
        paint.setTextSize(size);
        // The next normal onDraw replaces this value with the measured text height.
        textSize=(float) size;
        invalidate();
    }

    public void setFontSpace(float space)
    {
        txtSpace=space;
        // Letter spacing is in ems, so 0.1 adds a tenth of the text size between characters.
        paint.setLetterSpacing(space);
        invalidate();
    }

    public void setLineSpace( Float space)
    {
        lineSpace=space;
        invalidate();
    }



    public void setFontFamily(Typeface s) {
        fontFamily=s;
        paint.setTypeface(s);
        invalidate();
    }

    public void setPattern(BitmapShader s) {
        txtBgPattern=s;
        // Pattern and color share the Paint's single shader, so whichever of setPattern or
        // setFontColor runs last decides the fill.
        paint.setShader(s);
        invalidate();
    }

    public void EnterBtnPressed(Boolean s) {
        // Unboxing a null Boolean here throws NullPointerException, so callers must pass true or
        // false.
        if(s==true)
        {
           enterClick=enterClick+1;
            Log.d("enter time= "+enterClick,".............................");
            invalidate();

        }
    }
    public void BackBtnPressed(Boolean s) {
        if(s==true)
        {
            if(enterClick>0){
                // Each back press lowers the counter by half a step, only while it is above 0;
                // getBitmap resets it to 2.
                enterClick=(float) (enterClick-0.5);
            Log.d("backSpace= "+enterClick,".............................");
            invalidate();}
        }
    }

    public Bitmap getBitmap(){
        enterClick=2;
        // Crop origin from the last normal draw: 30 px left of the text's left edge and 30 px
        // above the top of the first line.
        x = (int) text_x - (int) textWidth / 2 - 30;
        y= (int) text_y2 - (int) textSize - 30;
        width = (int) ((int) textWidth + textSize);
        // The height runs from the first line's top to the last baseline, plus room for two text
        // heights.
        height = (int) text_y - (int) text_y2 + (int) textSize * 2;

        buildDrawingCache();

        Bitmap bitmap = getDrawingCache();

        // Origins that fall off the top or left edge are moved to the middle of the view's image.
        if (x < 0)
            x = bitmap.getWidth() / 2;
        if (y < 0)
            y = bitmap.getHeight() / 2;
        // If the crop would reach past the right or bottom edge, it falls back to the full width
        // or height from 0, so createBitmap stays within the source.
        if (x + width >= bitmap.getWidth())
        {
            x=0;
            width = bitmap.getWidth();
        }
        if (y + height >= bitmap.getHeight())
        {
            y=0;
            height = bitmap.getHeight();
        }

        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        int w = cropped.getWidth();
        int h = cropped.getHeight();
        return Bitmap.createScaledBitmap(cropped, w, h, false);
    }
}
