package com.dortedex.drawingdesk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortedex.drawingdesk.cn.R;

/**
 * Moves a ProgressBar's progress from one value to another over the animation's duration. Also
 * holds the app's "saved" confirmation.
 */
public class ProgressBarAnimation extends Animation {

    private ProgressBar progressBar;
    private float from;
    private float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }

    /**
     * Shows the "saved" confirmation. The screens stay in landscape and draw portrait by turning
     * their views a quarter turn, so in portrait the message is turned the same way.
     */
    public static void showSavedToast(boolean isLandscape, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(8 * density);

        TextView message = new TextView(activity);
        message.setText(R.string.SAVED_TOAST);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        message.setPadding(padding * 2, padding, padding * 2, padding);
        message.setBackground(background);

        // The toast window is sized by its content before any rotation, so a turned message sits
        // in a square that holds it either way.
        FrameLayout content = new FrameLayout(activity);
        content.addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (!isLandscape) {
            message.setRotation(-90);
            message.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int side = Math.max(message.getMeasuredWidth(), message.getMeasuredHeight());
            content.setMinimumWidth(side);
            content.setMinimumHeight(side);
        }

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(content);
        toast.show();
    }
}
