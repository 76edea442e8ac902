/*
 * Spawns and animates sparkle particles along a touch drag, each drawn as a copy of one source
 * bitmap. touchMove adds particles at the touch point, reusing recycled ones first. draw advances
 * every active particle and renders it with optional tint, rotation and scale. It then moves any
 * particle that has left the view bounds plus a 100-pixel margin into the recycle pool. setStyle
 * runs from the constructor, chooses which effects apply and may replace the heading table and
 * speed. Particles only move when draw is called, so draw must run every frame to animate.
 */
package com.dortedex.drawingdesk.ui.photodesk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public class LiveTool {
    /**
     * Particles currently moving and drawn.
     */
    private ArrayList<LiveParticle> mParticleList = new ArrayList();
    /**
     * Off-screen particles kept for reuse by addParticle.
     */
    private ArrayList<LiveParticle> mRecycleList = new ArrayList();
    private float[] lastPoint = new float[2];
    private float[] currPoint = new float[2];
    private int mHeight;
    private int mWidth;
    private ArrayList<Bitmap> liveBitmaps = new ArrayList<>();
    private boolean enableLive;
    /**
     * Gates both adding and drawing particles.
     */
    private boolean enableSparkle = true;

    /**
     * switcher if coloring effect is needed
     */
    private boolean isColoring;

    /**
     * switcher if rotation effect is needed
     */
    private boolean isRotating;

    /**
     * switcher if adjusting size effect is needed
     */
    private boolean isResizing;

    /**
     * Rotation in degrees, looked up by particle.rotation, which LiveParticle draws from 0 to 6.
     */
    private float[] rotation = {0,45,90,135,180,225,270,360};
    /**
     * Scale factors looked up by particle.size in the range 0 to 6, which gives 0.5 up to 1.1.
     */
    private float[] size = {0.5f,0.6f,0.7f,0.8f,0.9f,1,1.1f,1.2f,1.3f};
    /**
     * Tint colors looked up by particle.color in the range 0 to 6.
     */
    private int[] colors = {Color.parseColor("#7FFDFF"),Color.parseColor("#A7D1FF"),Color.parseColor("#FFFD5E"),Color.parseColor("#EAB7FF"),Color.parseColor("#FBDAA7"),Color.parseColor("#FFFD5E"),Color.parseColor("#C7FF91"),Color.parseColor("#FEFFFF")};
    /**
     * Headings as fractions of a full turn. LiveParticle picks one of the first eight entries.
     */
    private float[] direction = {0.0f,0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f};
    private Bitmap sourceBitmap;
    private Paint bitmapPaint;
    /**
     * Distance in pixels that each particle advances per draw call.
     */
    private int speed = 1;

    public LiveTool(int width, int height, Bitmap bitmap, int style) {
        this.mHeight = height;
        this.mWidth = width;
        this.sourceBitmap = bitmap;
        setStyle(style);
        bitmapPaint = new Paint();
    }

    /**
     * user touch down on the canvas
     * @param x x-axis location
     * @param y y-axis location
     */
    public void touchDown(float x, float y) {
        lastPoint[0] = x;
        lastPoint[1] = y;
    }

    /**
     * use touch move on the canvas
     * @param x x-axis location
     * @param y y-axis location
     */
    public void touchMove(float x, float y) {
        currPoint[0] = x;
        currPoint[1] = y;
        addParticle(x, y);
        lastPoint[0] = x;
        lastPoint[1] = y;
    }

    /**
     * send particles on touch movement
     * @param x x-axis of location
     * @param y y-axis of location
     */
    private void addParticle(float x, float y) {
        // Every call adds exactly two particles. With more than two recycled particles it reuses
        // one and creates one. With 0, 1 or 2 recycled it reuses all of them and creates the rest,
        // for example 1 recycled plus 1 new.
        if (enableSparkle) {
            int diff = 1;
            if (mRecycleList.size() > 2) {
                diff = 1;
            } else {
                diff = mRecycleList.size();
            }
            int i = 0;
            for (; i < diff; i++) {
                // This removal is valid because diff never exceeds the recycle list size.
                LiveParticle particle = mRecycleList.remove(0);
                // A reused particle keeps its original heading, speed and random indices. Only its
                // start point and distance are reset.
                particle.init((int)x,(int)y);
                mParticleList.add(particle);
            }
            for (int j = 0; j < 2 - diff; j++) {
                mParticleList.add(new LiveParticle((int)x,(int)y, direction,speed));
            }
        }
    }

    /**
     * return distance between two point
     * @param src a float array contains axis of two point
     * @param des a float array contains axis of two point
     * @return return distance between two point
     */
    private float disatanceBetween(float[] src,float[] des){
        // Euclidean distance between the two points.
        return (float) Math.sqrt(Math.pow((des[0]-src[0]),2)+Math.pow((des[1]-src[1]),2));
    }

    /**
     * draw the particles on the canvas
     * @param canvas the canvas object
     */
    public void draw(Canvas canvas) {
        if (enableSparkle) {
            // An index loop is used because particles are removed during iteration. The i-- below
            // revisits the slot the next particle shifts into.
            for (int i = 0; i < mParticleList.size(); i++) {
                LiveParticle particle = mParticleList.get(i);
                particle.move();
                Bitmap bm = sourceBitmap;
                // The matrix rotates and scales around the bitmap's top-left corner, then
                // translates that corner to the particle position.
                Matrix matrix = new Matrix();
                if (isColoring) {
                    // Multiplies the bitmap's channels by the tint and adds 1 to the blue channel.
                    // The paint is shared, so once set, a tint stays on it for later particles and
                    // frames.
                    bitmapPaint.setColorFilter(new LightingColorFilter(colors[particle.color], 1));
                }
                if (isRotating) {
                    matrix.postRotate(rotation[particle.rotation]);
                }
                if (isResizing) {
                    matrix.postScale(size[particle.size],size[particle.size]);
                }
                matrix.postTranslate(particle.x, particle.y);
                canvas.drawBitmap(bm, matrix, bitmapPaint);

                // The bounds are checked after drawing, so a particle is drawn once at its last
                // position before it is recycled.
                if (particle.x < -100 || particle.x > mWidth + 100 || particle.y < -100 || particle.y > mHeight + 100) {
                    mRecycleList.add(mParticleList.remove(i));
                    i--;
                }

            }
        }
    }

    /**
     * set up particles effect
     * @param style represent for different effects
     */
    public void setStyle(int style) {
        // Styles that do not assign direction or speed keep whatever the field holds, either its
        // initializer or a value from an earlier setStyle call. Numbers without a case, such as
        // 16, change nothing. The tables for styles 9, 11 and 12 have nine entries, but
        // LiveParticle reads only the first eight.
        switch (style) {
            case 0: {
                this.isRotating = false;
                this.isColoring = true;
                this.isResizing = true;
                break;
            }
            case 1: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = true;
                break;
            }
            case 2: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = true;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 2;
                break;
            }
            case 3: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = true;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 4;
                break;
            }
            case 4: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = true;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 1;
                break;
            }
            case 5: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.2f,0.22f,0.24f,0.26f,0.28f,0.3f,0.32f,0.18f};
                speed = 3;
                break;
            }
            case 6: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = true;
                break;
            }
            case 7: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 3;
                break;
            }
            case 8: {
                this.isRotating = false;
                this.isColoring = true;
                this.isResizing = true;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 2;
                break;
            }
            case 9: {
                this.isRotating = true;
                this.isColoring = true;
                this.isResizing = true;
                direction = new float[] {0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f};
                speed = 3;
                break;
            }
            case 10: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = true;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 2;
                break;
            }
            case 11: {
                this.isRotating = true;
                this.isColoring = true;
                this.isResizing = true;
                direction = new float[] {0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f};
                speed = 3;
                break;
            }
            case 12: {
                this.isRotating = true;
                this.isColoring = true;
                this.isResizing = true;
                direction = new float[] {0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f};
                speed = 3;
                break;
            }
            case 13: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.6f,0.65f,0.7f,0.75f,0.8f,0.85f,0.725f,0.775f};
                speed = 3;
                break;
            }
            case 14: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.2f,0.22f,0.24f,0.26f,0.28f,0.3f,0.32f,0.18f};
                speed = 4;
                break;
            }
            case 15: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.2f,0.22f,0.24f,0.26f,0.28f,0.3f,0.32f,0.18f};
                speed = 3;
                break;
            }
            case 17: {
                this.isRotating = true;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.2f,0.22f,0.24f,0.26f,0.28f,0.3f,0.32f,0.18f};
                speed = 3;
                break;
            }
            case 18: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = true;
                break;
            }
            case 19: {
                this.isRotating = false;
                this.isColoring = false;
                this.isResizing = false;
                direction = new float[] {0.2f,0.22f,0.24f,0.26f,0.28f,0.3f,0.32f,0.18f};
                speed = 3;
                break;
            }
            default: {

            }
        }
    }
    public void enable(){
        enableLive = true;
    }
    public void disable(){
        enableLive = false;
    }
    /**
     * Lifting the finger does nothing here, and existing particles keep moving on each draw.
     */
    public void touchUp(float x, float y) {
    }

    public enum Style{
        STYLE_A, STYLE_B, STYLE_C, STYLE_D
    }

}
