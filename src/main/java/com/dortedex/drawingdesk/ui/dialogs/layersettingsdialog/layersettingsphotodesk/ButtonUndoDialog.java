/*
 * Shows a small popup with redo and clear buttons next to an anchor view, with every size derived
 * from actionBarHeight. The tablet layout stacks the buttons in a window one unit wide and two
 * tall. The phone layout puts them side by side, two units wide and one tall, and turns them -90
 * degrees in portrait. Clicks and dismissal go to a RedoDialogListener. Views are bound in
 * onCreate, which runs on the first show(), so the view-dependent methods act only after the
 * dialog has been shown.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;

public class ButtonUndoDialog extends Dialog implements DialogInterface.OnDismissListener {

    private RedoDialogListener listener;
    public Activity activity;
    public Context context;
    private boolean isTab = false;
    private boolean isLandscape = false;
    /**
     * Shared by every instance; the no-argument constructor binds it to the looper of the thread
     * that first loads this class.
     */
    private static Handler handler = new Handler();

    /**
     * Base unit in pixels for every window, card, button and icon size set below.
     */
    private int actionBarHeight = 0;
    @BindView(R.id.imRedo)
    ImageView imRedo;
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(R.id.imClear)
    ImageView imClear;
    @BindView(R.id.btnClear)
    RelativeLayout btnClear;
    @BindView(R.id.actionBarUndoPopup)
    CardView actionBarUndoPopup;

    public ButtonUndoDialog(Context context, int actionBarHeight, boolean isTab, boolean isLandscape,
                            RedoDialogListener listener) {
        super(context, R.style.PopupDialogTheme);
        // The context must be an Activity or this cast throws ClassCastException; showDialog later
        // reads the activity's window to copy its system UI flags.
        activity = (Activity) context;
        this.actionBarHeight = actionBarHeight;
        this.context = context;
        this.isTab = isTab;
        this.isLandscape = isLandscape;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        // Tablet gets a window one unit wide and two tall, phone two wide and one tall; for a
        // height of 120 that is 120x240 versus 240x120.
        if (isTab) {
            setContentView(R.layout.redo_popup_view_tab);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = actionBarHeight;
            params.height = actionBarHeight * 2;
        } else {
            setContentView(R.layout.redo_popup_view_phone);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = actionBarHeight * 2;
            params.height = actionBarHeight;
        }

        // A transparent window background leaves only the card's own shape visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // Registering itself means every close, including dismissDialog, reaches onDismiss and so
        // the listener.
        setOnDismissListener(this);

        // Binding must follow setContentView so the ids exist in the decor view that the binding
        // searches.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        imRedo.setColorFilter(ContextCompat.getColor(context, com.mbridge.msdk.R.color.white));
        imClear.setColorFilter(ContextCompat.getColor(context, com.mbridge.msdk.R.color.white));

        if (isTab) {
            // Integer division truncates; for a height of 120 the card is 60x120, each button 60
            // tall and each icon 24 wide.
            actionBarUndoPopup.getLayoutParams().width = (actionBarHeight) / 2;
            actionBarUndoPopup.getLayoutParams().height = (actionBarHeight * 2) / 2;
            btnRedo.getLayoutParams().height = (actionBarHeight) / 2;
            btnClear.getLayoutParams().height = (actionBarHeight) / 2;
            imRedo.getLayoutParams().width = (actionBarHeight * 2) / 10;
            imClear.getLayoutParams().width = (actionBarHeight * 2) / 10;
        } else {
            // For a height of 120 the card is 240x120, each button 120 wide side by side, and each
            // icon 40 wide.
            actionBarUndoPopup.getLayoutParams().width = (actionBarHeight) * 2;
            actionBarUndoPopup.getLayoutParams().height = actionBarHeight;
            btnRedo.getLayoutParams().width = (actionBarHeight);
            btnClear.getLayoutParams().width = (actionBarHeight);
            imRedo.getLayoutParams().width = (actionBarHeight / 3);
            imClear.getLayoutParams().width = (actionBarHeight / 3);
            // These rotations match the static end states rotateView sets, so the layout looks the
            // same whether it was built here or rotated later.
            if (isLandscape) {
                btnRedo.setRotation(0);
                btnClear.setRotation(0);
            } else {
                btnRedo.setRotation(-90);
                btnClear.setRotation(-90);
            }
        }
        // Schedules setRedoEnable 100 ms after the views are laid out; onViewClicked posts the
        // same runnable again after each redo.
        handler.postDelayed(undoRedo, 100);
    }

    private Runnable undoRedo = new Runnable() {
        @Override
        public void run() {
            setRedoEnable();
        }
    };

    /**
     * Does nothing while already showing; otherwise it positions the window from the anchor's
     * location in the window and then shows it.
     */
    public void showDialog(View view, int parentWidth, int parentHeight) {
        if (!isShowing()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int leftMargin = location[0];
            int topMargin = location[1];
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            if (isTab) {
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                // The window's left edge sits one fifth of the anchor's width past its right edge:
                // an anchor at x=10 and 100 wide gives x=130, a 20 px gap.
                layoutParams.x = leftMargin + (view.getWidth() * 6) / 5;
                layoutParams.y = topMargin;
                layoutParams.width = actionBarHeight;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                if (isLandscape) {
                    layoutParams.gravity = Gravity.START | Gravity.TOP;
                    layoutParams.x = leftMargin + (view.getWidth() * 6) / 5;
                    layoutParams.y = topMargin;
                    layoutParams.width = actionBarHeight * 2;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                } else {
                    // Portrait phone ignores the anchor's x; for a height of 120, padding is 6 and
                    // x = (120 + 6) * 2 = 252.
                    int height = (actionBarHeight);
                    int width = (actionBarHeight * 2);
                    int padding = actionBarHeight / 20;
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.x = (height + (padding)) * 2;
                    layoutParams.y = topMargin;
                }

            }
            // The order matters: the window is shown without focus, then receives the activity's
            // system UI visibility, and only then becomes focusable. This lets the popup open with
            // the same bar visibility as the activity.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            show();

            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Guarded so that calling it while hidden is a no-op; a real dismiss reaches the listener
     * through onDismiss.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }


    }


    /**
     * The listener is called here without a null check, so the buttons need a listener passed to
     * the constructor.
     */
    @OnClick({R.id.btnRedo, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRedo:
                listener.onRedoClick();
                handler.postDelayed(undoRedo, 100);
                break;
            case R.id.btnClear:
                listener.onClearClick();
                break;
        }
    }

    /**
     * Before the first show the views are unbound and this does nothing. Otherwise, false dims the
     * icon to 40% and stops the button from taking clicks or focus.
     */
    public void setClearEnable(boolean value) {
        if (imClear != null) {
            if (value) {
                imClear.setAlpha(1.0f);
                btnClear.setClickable(true);
                btnClear.setFocusable(true);
                btnClear.setEnabled(true);
            } else {
                imClear.setAlpha(0.4f);
                btnClear.setClickable(false);
                btnClear.setFocusable(false);
                btnClear.setEnabled(false);
            }
        }
    }

    public void setRedoEnable() {

    }

    /**
     * The null check lets the dialog be closed even when no listener was given.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissDialog();
        }
    }

    public interface RedoDialogListener {
        void onRedoClick();

        void onClearClick();

        void onDismissDialog();
    }


    /**
     * Landscape animates 0 to 90 degrees and portrait 0 to -90; rotateView then fixes the matching
     * static rotation.
     */
    public void rotateRedoViews(boolean landcpe) {
        if (landcpe) {
            rotateView(0, 90, true);
        } else {
            rotateView(0, -90, false);
        }
    }


    /**
     * Both buttons share one zero-duration animation that pivots on each view's centre. fillAfter
     * holds the final frame until onAnimationEnd clears the animation and sets the static rotation
     * to 0 or -90.
     */
    private void rotateView(float from, float to, boolean isClockWised) {
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());

        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views can be null before the first show or after unbinding, so the end step
                // is skipped then.
                if (btnRedo != null && btnClear != null) {
                    btnRedo.clearAnimation();
                    btnClear.clearAnimation();
                    if (isClockWised) {
                        btnRedo.setRotation(0);
                        btnClear.setRotation(0);
                    } else {
                        btnRedo.setRotation(-90);
                        btnClear.setRotation(-90);
                    }
                }
            }
        });
        if (btnRedo != null && btnClear != null) {
            btnRedo.startAnimation(rotate);
            btnClear.startAnimation(rotate);
        }
    }
}
