/*
 * Shows a heads-up dialog with two states: a working view with a spinner and text, and a success
 * view with a second, white-tinted animation. onCreate sizes the window and the bound views, and
 * showDialog puts the dialog into the working state. dismissDialog either closes the dialog at
 * once or shows the success view and schedules a dismiss after that animation's duration.
 * dismissPending records that scheduled dismiss so that a new showDialog can cancel it and restart
 * cleanly. On phones, the card's rotation follows isLandscape, which both showDialog and
 * onSimpleOrientationChanged update.
 */
package com.dortedex.drawingdesk.ui.dialogs.progressdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;

public class ProgressHudDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.progressContainer)
    RelativeLayout progressContainer;
    @BindView(R.id.progressDialog)
    CardView progressDialog;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.progressDialogViewOne)
    LinearLayout progressDialogViewOne;
    @BindView(R.id.lottieLoadingTwo)
    LottieAnimationView lottieLoadingTwo;
    @BindView(R.id.progressDialogViewTwo)
    RelativeLayout progressDialogViewTwo;
    @BindView(R.id.dialogBG)
    FrameLayout dialogBG;
    private int windowHeight;
    private int windowWidth;
    private boolean isTab, isLandscape;
    /**
     * A Handler built without a Looper uses the constructing thread's looper, so the dialog must
     * be created on a looper thread, and the delayed dismiss runs on that thread.
     */
    private final Handler dismissHandler = new Handler();
    /**
     * True only from a success dismissDialog until the runnable runs or showDialog cancels it.
     */
    private boolean dismissPending;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before dismissing so that a later showDialog does not try to
            // cancel a callback that has already run.
            dismissPending = false;
            dismiss();
        }
    };

    public ProgressHudDialog(Context activity, boolean isTab, int windowWidth, final int windowHeight) {
        super(activity, R.style.PopupDialogTheme);
        this.activity = (Activity) activity;
        this.context = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_hud_dialog);
        final WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = windowWidth;
        param.height = windowHeight;
        getWindow().setAttributes(param);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Back presses are swallowed, so only dismissDialog or the scheduled dismiss can close the
     * HUD.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Acts only while the dialog is showing, and only when the orientation state actually changes.
     * LANDSCAPE sets rotation 0 and PORTRAIT sets -90; any other value is ignored. Unlike
     * showDialog, this method does not check isTab.
     */
    public void onSimpleOrientationChanged(final int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        progressDialog.setRotation(0);
                        isLandscape = true;
                    }
                } else if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        progressDialog.setRotation(-90);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed to standard output and swallowed, so the caller never sees
            // it.
            System.out.println(e.getMessage());
        }
    }

    private void initViews() {
        // Worked example for a phone with windowHeight 1200: the base is 150 and grows to 375.
        // That gives a 375×375 card, a 281 px container, a 187 px spinner and a 281×281 success
        // animation. A tablet at the same height gets 200, 150, 100 and 150×150.
        int progressSize = isTab ? windowHeight / 15 : windowHeight / 8;
        progressSize = progressSize * 5 / 2;
        progressDialog.getLayoutParams().width = progressSize;
        progressDialog.getLayoutParams().height = progressSize;
        progressContainer.getLayoutParams().height = progressSize * 3 / 4;
        lottieLoading.getLayoutParams().height = progressSize / 2;
        lottieLoadingTwo.getLayoutParams().width = progressSize * 3 / 4;
        lottieLoadingTwo.getLayoutParams().height = progressSize * 3 / 4;
        // The key path "**" matches every layer, so the whole success animation is drawn white
        // with SRC_ATOP.
        lottieLoadingTwo.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        lottieLoadingTwo.playAnimation();
    }

    /**
     * Every call resets the HUD to the working state with the new text. If the HUD is already
     * showing work, the call does nothing, text included.
     */
    public void showDialog(boolean isLandscape, String hudTxt) {
        // A scheduled success dismiss from the previous cycle is cancelled, and the dialog is
        // closed now. Otherwise isShowing would still be true, this call would do nothing, and the
        // pending runnable would later close the new session.
        if (dismissPending) {
            dismissHandler.removeCallbacks(dismissRunnable);
            dismissPending = false;
            dismiss();
        }
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            progressDialogViewOne.setVisibility(View.VISIBLE);
            progressDialogViewTwo.setVisibility(View.GONE);
            // Only phones rotate the card here; tablets keep their current rotation.
            if (!isTab) {
                if (isLandscape)
                    progressDialog.setRotation(0);
                else
                    progressDialog.setRotation(-90);
            }
            tvText.setText(hudTxt);
        }
    }

    /**
     * hudSuccess false closes the dialog immediately. True shows the success view first and closes
     * the dialog later. Nothing happens when the dialog is not showing.
     */
    public void dismissDialog(boolean hudSuccess) {
        if (isShowing()) {
            if (hudSuccess) {
                progressDialogViewOne.setVisibility(View.GONE);
                progressDialogViewTwo.setVisibility(View.VISIBLE);
                lottieLoadingTwo.playAnimation();
                // Any earlier scheduled dismiss is removed so that at most one stays pending.
                dismissHandler.removeCallbacks(dismissRunnable);
                dismissPending = true;
                // getDuration gives the animation length in milliseconds, so the dialog closes
                // about when the success animation finishes.
                dismissHandler.postDelayed(dismissRunnable, lottieLoadingTwo.getDuration());
            } else
                dismiss();
        }
    }
}
