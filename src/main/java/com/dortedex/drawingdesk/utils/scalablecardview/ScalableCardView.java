package com.dortedex.drawingdesk.utils.scalablecardview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

/**
 * A card that shrinks a little while it is pressed and springs back on release. A release inside
 * the card is a click and reaches the listener's onScalableCardTouchUp with this card; a touch
 * that slides off the card or is cancelled does not.
 */
public class ScalableCardView extends CardView {

    private static final float PRESSED_SCALE = 0.95f;
    private static final long SCALE_DURATION = 100;

    private ScalableCardViewClickListener scalableCardViewClickListener;

    public ScalableCardView(Context context) {
        super(context);
        init();
    }

    public ScalableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScalableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
    }

    public void setcScalableCardViewListener(ScalableCardViewClickListener scalableCardViewClickListener) {
        this.scalableCardViewClickListener = scalableCardViewClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaleTo(PRESSED_SCALE);
                return true;
            case MotionEvent.ACTION_UP:
                scaleTo(1f);
                Rect bounds = new Rect(0, 0, getWidth(), getHeight());
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                scaleTo(1f);
                return true;
            default:
                return true;
        }
    }

    /**
     * Clicks from touch, keyboard or accessibility all end in the listener.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (scalableCardViewClickListener != null) {
            scalableCardViewClickListener.onScalableCardTouchUp(this);
        }
        return true;
    }

    private void scaleTo(float scale) {
        animate().cancel();
        animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).start();
    }
}
