// Stand-in for PageIndicatorView's com.rd.PageIndicatorView (no registry serves
// com.romandanylyk:pageindicatorview): a small working view that draws count dots of the given
// radius in a row, the selected one filled. The animation type is kept; moves are not animated.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int count = 3;
    private int selection;
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the View superclass sees attrs; unlike the library, which reads its own XML
        // indicator attributes, this stub always starts at a 6dp radius and three dots, white over
        // translucent white.
        super(context, attrs, defStyleAttr);
        radius = Math.round(6 * getResources().getDisplayMetrics().density);
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(0x66FFFFFF);
    }

    public void setRadius(int radiusPx) {
        radius = Math.max(0, radiusPx);
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setAnimationType(AnimationType type) {
        // The type is only stored and nothing reads it, so selection changes are never animated,
        // unlike the library.
        animationType = type == null ? AnimationType.NONE : type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = count * radius * 2 + Math.max(0, count - 1) * radius + getPaddingLeft() + getPaddingRight();
        int h = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = count * radius * 2 + Math.max(0, count - 1) * radius;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : unselectedPaint);
            x += radius * 3;
        }
    }
}
