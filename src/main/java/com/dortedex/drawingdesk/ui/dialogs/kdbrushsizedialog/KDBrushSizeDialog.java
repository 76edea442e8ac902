/*
 * Small popup with no title that sets a brush size with a seek bar and sits beside a toolbar view.
 * The constructor derives the popup's pixel size from the window width. onCreate runs on the first
 * show: it sizes the window, binds the views, and lays out the arrow, card and preview dot from
 * that size. showDialog takes the brush options model, places the window next to the anchor view,
 * and sets the seek bar from the model's current size. After that, seek bar changes flow back into
 * the model, into ADEView's brush size and into the preview dot.
 */
package com.dortedex.drawingdesk.ui.dialogs.kdbrushsizedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.kidsdesk.KDBrushOptionsModel;

public class KDBrushSizeDialog extends Dialog {
    public Activity activity;
    public Context context;
    private boolean isTab;
    /**
     * dialogWidth and dialogHeight are the popup's pixel size, fixed in the constructor; initViews
     * derives most child sizes as fractions of dialogHeight.
     */
    private int windowWidth, windowHeight, dialogWidth, dialogHeight, deskColor;

    @BindView(R.id.imArrow)
    ImageView imArrow;
    @BindView(R.id.arrowContainer)
    RelativeLayout arrowContainer;
    @BindView(R.id.seekBarBG)
    ImageView seekBarBG;
    @BindView(R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;
    @BindView(R.id.imDot)
    ImageView imDot;
    @BindView(R.id.dotContainer)
    RelativeLayout dotContainer;
    @BindView(R.id.cvToolContainer)
    CardView cvToolContainer;
    /**
     * Pixel bounds for the side of the preview dot, set in initViews to 4/5 and 1/5 of
     * dialogHeight.
     */
    private int maxBrushSizeValue, minBrushSizeValue;
    /**
     * Brush options being edited. It is null until showDialog supplies it, and the seek bar
     * listener reads it on every change.
     */
    private KDBrushOptionsModel kdBrushOptionsModel;

    public KDBrushSizeDialog(Context context, boolean isTab, int windowWidth, int windowHeight, int deskColor) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;

        // The popup is a quarter of the window width and a 4:1 strip, so a window 1600 px wide
        // gives a 400 x 100 popup.
        dialogWidth = windowWidth / 4;
        dialogHeight = dialogWidth / 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because adding content fixes the window's
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_kd_brush_size);

        // Set dialog styling
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        // Top-left gravity makes the x and y offsets set in showDialog count from the window's
        // corner.
        lp.gravity = Gravity.START | Gravity.TOP;
        getWindow().setAttributes(lp);

        // A transparent window background means only the card's own rounded shape is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Views have to be bound here, before initViews touches them.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // With dialogHeight 100, the preview dot ranges from 20 to 80 px, the arrow is 40 x 60 and
        // the card's corner radius is 20.
        maxBrushSizeValue = (dialogHeight * 4) / 5;
        minBrushSizeValue = dialogHeight / 5;

        imArrow.getLayoutParams().width = (dialogHeight * 2) / 5;
        imArrow.getLayoutParams().height = (dialogHeight * 3) / 5;

        int radius = dialogHeight / 5;
        arrowContainer.getLayoutParams().width = (dialogHeight * 2) / 5;
        cvToolContainer.getLayoutParams().height = dialogHeight;
        cvToolContainer.setRadius(radius);

        // The dot container is as wide as dialogHeight, so the largest dot, at 4/5 of it, fits.
        dotContainer.getLayoutParams().width = dialogHeight;

        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float diff = (float) (kdBrushOptionsModel.getMaximumSize() - kdBrushOptionsModel.getMinimumSize());
                float size = (float) (kdBrushOptionsModel.getMinimumSize() + ((progress / 100f) * diff));
                ADEView.setBrushSize((int) size);
                kdBrushOptionsModel.setCurrentSize(size);
                changeBrushPreviewSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Scales the preview dot linearly between the min and max pixel bounds: progress 50 with
     * bounds 20 and 80 gives a 50 px dot. requestLayout is needed because editing layout params
     * alone does not re-measure the view.
     */
    private void changeBrushPreviewSize(double progress) {
        int diff = maxBrushSizeValue - minBrushSizeValue;
        int brushSize = (int) (minBrushSizeValue + (diff * (progress / 100)));

        imDot.getLayoutParams().width = brushSize;
        imDot.getLayoutParams().height = brushSize;
        imDot.requestLayout();
    }

    /**
     * Does nothing if the popup is already showing, so a second call neither swaps the model nor
     * moves the window.
     */
    public void showDialog(View view, KDBrushOptionsModel kdBrushOptionsModel) {

        if (!isShowing()) {
            this.kdBrushOptionsModel = kdBrushOptionsModel;
            int[] position = new int[2];
            // Places the popup just right of the anchor and centres it vertically on it. An 80 x
            // 80 view at (0, 300) with dialogHeight 100 gives x = 80 and y = 300 + 40 − 50 = 290.
            view.getLocationInWindow(position);
            int viewStartX = position[0];
            int viewStartY = position[1];

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.START | Gravity.TOP;
            lp.x = viewStartX + (view.getWidth());
            lp.y = viewStartY + (view.getHeight() / 2) - (dialogHeight / 2);

            // The window is shown non-focusable, takes on the activity's system UI visibility
            // flags, and only then becomes focusable, so appearing does not disturb the activity's
            // full-screen state.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Inverse of the listener's mapping: a current size of 25 within 5..45 gives (20 / 40)
            // × 100 = 50. This runs after show() because onCreate, which binds the views, runs
            // during the first show. The model's maximum must exceed its minimum for the result to
            // be a percentage.
            int progress = (int)(((kdBrushOptionsModel.getCurrentSize() - kdBrushOptionsModel.getMinimumSize()) /
                    (kdBrushOptionsModel.getMaximumSize() - kdBrushOptionsModel.getMinimumSize()))*100.0);
            changeBrushPreviewSize(progress);
            seekBarSize.setProgress(progress);
        }
    }

    /**
     * Dismisses only when the popup is showing, so callers need not check first.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
