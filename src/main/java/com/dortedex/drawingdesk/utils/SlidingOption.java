package com.dortedex.drawingdesk.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for the panels along the screen's edges. The plain names are for panels at the
 * top or left edge, the "Right" names for panels at the right edge and the "Bottom" names for
 * panels at the bottom edge; the direction in the name is the way the panel moves. A panel that
 * slides in is made visible at once; a panel that slides out is made invisible when it has left,
 * so it no longer takes touches. Distances are the panel's own size.
 */
public class SlidingOption {

    private static final int DEFAULT_DURATION = 300;

    /** Slides a top panel down into view. */
    public static Animation topToBottomAnimation(View view) {
        return slideIn(view, 0f, 0f, -1f, 0f, DEFAULT_DURATION);
    }

    /** Slides a top panel up out of view. */
    public static Animation bottomToTopAnimation(View view) {
        return slideOut(view, 0f, 0f, 0f, -1f, DEFAULT_DURATION);
    }

    /** Slides a left panel right into view. */
    public static Animation leftToRightAnimation(View view) {
        return slideIn(view, -1f, 0f, 0f, 0f, DEFAULT_DURATION);
    }

    /** Slides a left panel left out of view. */
    public static Animation rightToLeftAnimation(View view) {
        return slideOut(view, 0f, -1f, 0f, 0f, DEFAULT_DURATION);
    }

    /** Slides a right panel left into view. */
    public static Animation rightToLeftAnimationRight(View view) {
        return rightToLeftAnimationRight(view, DEFAULT_DURATION);
    }

    public static Animation rightToLeftAnimationRight(View view, int duration) {
        return slideIn(view, 1f, 0f, 0f, 0f, duration);
    }

    /** Slides a right panel right out of view. */
    public static Animation leftToRightAnimationRight(View view) {
        return leftToRightAnimationRight(view, DEFAULT_DURATION);
    }

    public static Animation leftToRightAnimationRight(View view, int duration) {
        return slideOut(view, 0f, 1f, 0f, 0f, duration);
    }

    /** Slides a bottom panel up into view. */
    public static Animation bottomToTopAnimationBottom(View view) {
        return bottomToTopAnimationBottom(view, DEFAULT_DURATION);
    }

    public static Animation bottomToTopAnimationBottom(View view, int duration) {
        return slideIn(view, 0f, 0f, 1f, 0f, duration);
    }

    /** Slides a bottom panel down out of view. */
    public static Animation topToBottomAnimationBottom(View view) {
        return topToBottomAnimationBottom(view, DEFAULT_DURATION);
    }

    public static Animation topToBottomAnimationBottom(View view, int duration) {
        return slideOut(view, 0f, 0f, 0f, 1f, duration);
    }

    /** Opens the settings drawer from the right edge. */
    public static Animation settingsOpen(View view, int duration) {
        return slideIn(view, 1f, 0f, 0f, 0f, duration);
    }

    /** Closes the settings drawer to the right edge. */
    public static Animation settingsClose(View view, int duration) {
        return slideOut(view, 0f, 1f, 0f, 0f, duration);
    }

    private static Animation slideIn(View view, float fromX, float toX, float fromY, float toY, int duration) {
        Animation animation = translate(fromX, toX, fromY, toY, duration);
        animation.setInterpolator(new DecelerateInterpolator());
        // A hidden view would never draw, so the animation would never start.
        view.setVisibility(View.VISIBLE);
        return animation;
    }

    private static Animation slideOut(final View view, float fromX, float toX, float fromY, float toY, int duration) {
        final Animation animation = translate(fromX, toX, fromY, toY, duration);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // A slide-in started meanwhile has replaced this animation and keeps the view.
                if (view.getAnimation() == animation) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    private static Animation translate(float fromX, float toX, float fromY, float toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }
}
