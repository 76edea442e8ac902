/*
 * One particle that travels in a straight line from a start point, advancing a fixed distance on
 * each move call. The constructor turns a randomly picked fraction of a full turn into a heading
 * and draws random indices for color, size, alpha and rotation. Callers use those indices to look
 * up their own tables. init resets the start point and distance, so a particle object can be
 * reused.
 */
package com.dortedex.drawingdesk.ui.photodesk.utils;

import java.util.Random;

public class LiveParticle {

    private static final int NO_OF_DIRECTION = 1;
    public int x;
    public int y;
    public int distFromOrigin = 0;
    public int alpha;
    public int size;
    public int rotation;
    public int color;
    private int initX;
    private int initY;
    private float[] rotations = {0.f,0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f,1.f};
    private float[] rotation_water_bubble = {0.7f,0.75f,0.8f};
    private int speed;
    private double direction;
    private double directionCosine;
    private double directionSine;

    public LiveParticle(int x, int y, float[] direction,int speed){
        init(x,y);
        this.speed = speed;
        // Picks an index from 0 to 7, so the array needs at least eight entries. The fraction is
        // multiplied by 2π: 0.25 gives π/2, which points down the screen because y grows downward.
        this.direction = direction[new Random().nextInt(8)]*2*Math.PI;
        this.directionCosine = Math.cos(this.direction);
        this.directionSine = Math.sin(this.direction);
        // Each random index falls in 0 to 6.
        this.color = new Random().nextInt(7);
        this.size = new Random().nextInt(7);
        this.alpha = new Random().nextInt(7);
        this.rotation = new Random().nextInt(7);

    }

    public void init(int x, int y) {
        this.distFromOrigin = 0;
        this.x = x;
        this.initX = x;
        this.y = y;
        this.initY = y;
    }

    public synchronized  void move(){
        // Position is recomputed from the origin rather than accumulated. At speed 2, three moves
        // give distance 6 along the heading.
        distFromOrigin+= speed;
        x = (int) (initX + distFromOrigin *directionCosine );
        y = (int) (initY + distFromOrigin *directionSine );
    }

}
