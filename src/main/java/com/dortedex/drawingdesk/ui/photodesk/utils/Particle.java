package com.dortedex.drawingdesk.ui.photodesk.utils;

import java.util.Random;

/**
 * One sparkle of EditingSurface's sparkle trail. It drifts from where it was created in a random
 * direction; its colour is an index 0..6 into the surface's rainbow table, and the surface fades
 * and retires it by its distance from the origin.
 */
public class Particle {

    private static final int SPEED = 6;
    public int x;
    public int y;
    public int color;
    public int distFromOrigin = 0;
    private int initX;
    private int initY;
    private double directionCosine;
    private double directionSine;

    public Particle(int x, int y) {
        init(x, y);
    }

    /**
     * Sets a new origin (also when a particle is taken back from the recycle list), with a new
     * direction and colour.
     */
    public void init(int x, int y) {
        Random random = new Random();
        this.distFromOrigin = 0;
        this.x = x;
        this.initX = x;
        this.y = y;
        this.initY = y;
        double direction = random.nextDouble() * 2 * Math.PI;
        this.directionCosine = Math.cos(direction);
        this.directionSine = Math.sin(direction);
        this.color = random.nextInt(7);
    }

    public synchronized void move() {
        distFromOrigin += SPEED;
        x = (int) (initX + distFromOrigin * directionCosine);
        y = (int) (initY + distFromOrigin * directionSine);
    }
}
