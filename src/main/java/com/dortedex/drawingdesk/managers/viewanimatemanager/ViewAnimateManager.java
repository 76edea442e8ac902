/*
 * Static helpers that rotate or move a View with view Animations and then write the final state
 * onto the view's real properties. A view Animation changes only how the view is drawn, so each
 * end callback clears the animation and sets rotation, pivot or X/Y directly. The rotations run
 * with duration 0, so they finish on their first frame. The translations run for a given time with
 * an anticipate-overshoot curve. Overloads that take a ViewAnimateListener forward start and end
 * events, and rotateIcons only builds an animation for the caller to start.
 */
package com.dortedex.drawingdesk.managers.viewanimatemanager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimateManager {

    /**
     * onAnimationEnd is called only after the view's final properties have been applied.
     */
    public interface ViewAnimateListener {
        public void onAnimationStart();

        public void onAnimationEnd();
    }

    /**
     * The pivot is the view's centre, at 0.5 of its own width and height. The angle the view keeps
     * comes from rotation, not toDegree: rotating from 0 to 90 with rotation 45 leaves the view at
     * 45 degrees.
     */
    public static void rotateView(float fromDegree, float toDegree, View view, final float rotation) {
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    // Clearing first drops the finished animation's transform, so only the
                    // property value decides how the view is drawn.
                    view.clearAnimation();
                    view.setRotation(rotation);
                }
            }
        });

        // With a null view nothing starts and no callback ever fires.
        if (view != null)
            view.startAnimation(animation);
    }

    /**
     * The listener must be non-null because both callbacks call it directly.
     */
    public static void rotateView(float fromDegree, float toDegree, View view, final float rotation, final ViewAnimateListener listener) {
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.clearAnimation();
                    view.setRotation(rotation);
                    // This is forwarded only after rotation is set, so the listener sees the final
                    // angle.
                    listener.onAnimationEnd();
                }
            }
        });

        if (view != null)
            view.startAnimation(animation);
    }

    /**
     * The from-pivots are fractions of the view's own size (0,0 is the top-left corner), but
     * setPivotX/Y take pixels. For a 200 px wide view, pivot 0.5 corresponds to toPivotX 100.
     */
    public static void rotateView(float fromDegree, float toDegree, View view, final float rotation, float fromPivotX, float fromPivotY, final float toPivotX, final float toPivotY) {
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, fromPivotX, Animation.RELATIVE_TO_SELF, fromPivotY);
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.clearAnimation();
                    view.setRotation(rotation);
                    // The pivot is set after the rotation, and both take effect on the next draw.
                    view.setPivotX(toPivotX);
                    view.setPivotY(toPivotY);
                }
            }
        });

        if (view != null)
            view.startAnimation(animation);
    }

    /**
     * The from/to values are pixel offsets from the view's laid-out position. When hasViewX or
     * hasViewY is false, that axis returns to its original place after the animation ends. The
     * view must be non-null because startAnimation is called on it directly.
     */
    public static void transformView(float fromX, float toX, float fromY, float toY, final View view, final boolean hasViewX, final float viewX, final boolean hasViewY, final float viewY, long duration) {
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, fromX, Animation.ABSOLUTE, toX, Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
        animation.setDuration(duration);
        // With a tension of 1, below the class default of 2, the view pulls back a little, passes
        // the target and settles.
        animation.setInterpolator(new AnticipateOvershootInterpolator(1f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.clearAnimation();
                    // setX/setY set the view's visual position relative to its parent, so
                    // viewX/viewY are absolute targets rather than offsets.
                    if (hasViewX)
                        view.setX(viewX);
                    if (hasViewY)
                        view.setY(viewY);
                }
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Same as the overload above, plus listener callbacks. The listener must be non-null, and its
     * onAnimationEnd runs after the positions are applied.
     */
    public static void transformView(float fromX, float toX, float fromY, float toY, final View view, final boolean hasViewX, final float viewX, final boolean hasViewY, final float viewY, long duration, final ViewAnimateListener listener) {
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, fromX, Animation.ABSOLUTE, toX, Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
        animation.setDuration(duration);
        animation.setInterpolator(new AnticipateOvershootInterpolator(1f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.clearAnimation();
                    if (hasViewX)
                        view.setX(viewX);
                    if (hasViewY)
                        view.setY(viewY);
                    listener.onAnimationEnd();
                }
            }
        });
        view.startAnimation(animation);
    }

    public static RotateAnimation rotateIcons(float from, float to) {
        RotateAnimation rotate = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        // Without fillAfter, the icon would snap back to its unrotated drawing once the
        // zero-length animation ends, because no view property is changed.
        rotate.setFillAfter(true);
        return rotate;
    }
}
