package com.dortedex.coloringview.CircularList;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class CircularView extends TextView {
    private static final int MAX_INDENT = 300;
    private static final String TAG = CircularView.class.getSimpleName();

    public CircularView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The save/restore pair keeps the translation from leaking into later drawing on this
        // canvas.
        canvas.save();

        float indent = getIndent(getY());

        canvas.translate(indent, 0);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Parabolic indent: largest at the vertical centre of the screen, zero at the top edge.
     */
    public float getIndent(float view_y) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Half the screen height in pixels, so the centre is in the same unit as view_y, which is
        // passed in pixels.
        float y_dpi_center = metrics.heightPixels / 2f;
        // Chosen so the parabola is zero at y = 0. For example, with a centre of 400, a = -300 /
        // 160000 = -0.001875.
        double a = -MAX_INDENT / Math.pow(0 - y_dpi_center, 2);
        // With a centre of 400, y = 400 gives 300, y = 0 gives 0, and y = 800 gives 0 again;
        // beyond that the indent goes negative.
        return (float) (a * Math.pow(view_y - y_dpi_center, 2) + MAX_INDENT);
    }

}
