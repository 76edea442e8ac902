/*
 * A small untitled popup dialog with a redo button and a clear button. Its sizes come from the
 * action bar height: the buttons are stacked vertically on tablets and placed side by side on
 * phones. showDialog places the window beside an anchor view, copies the activity's system UI
 * visibility and optionally sets the clear button's state. Button clicks and dismissal go to a
 * RedoDialogListener. A delayed Runnable on a shared static Handler dims or restores the redo icon
 * from ADEView.canRedo(). The view fields are bound in onCreate, so they stay null until the
 * dialog is first created.
 */
package com.dortedex.drawingdesk.managers.dialogmanager;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;

/**
 * The dialog registers itself as its own dismiss listener in onCreate, so each dismissal reaches
 * the RedoDialogListener.
 */
public class RedoDialog extends Dialog implements DialogInterface.OnDismissListener {

    private RedoDialogListener listener;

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

    public Activity activity;
    public Context context;

    private int actionBarHeight;
    private boolean isTab;
    private boolean isLandscape;

    /**
     * Static, so every RedoDialog instance posts to this one Handler, bound to the Looper of the
     * thread that first loads the class.
     */
    private static Handler handler = new Handler();

    /**
     * context must be an Activity, because the constructor casts it to one. actionBarHeight is the
     * pixel unit that every size and offset below is built from.
     */
    public RedoDialog(Context context, int actionBarHeight, boolean isTab, boolean isLandscape, RedoDialogListener redoDialogListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.actionBarHeight = actionBarHeight;
        this.context = context;
        this.isTab = isTab;
        this.isLandscape = isLandscape;
        this.listener = redoDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.alert_dialog);

        // A tablet window is one action bar wide and two tall, and a phone window is two wide and
        // one tall. For example, actionBarHeight 56 gives 56×112 on a tablet and 112×56 on a
        // phone.
        if (isTab) {
            setContentView(R.layout.redo_popup_view_tab);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = actionBarHeight;
            params.height = actionBarHeight * 2;
            params.gravity = Gravity.START | Gravity.TOP;

        } else {
            setContentView(R.layout.redo_popup_view_phone);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = actionBarHeight * 2;
            params.height = actionBarHeight;
            params.gravity = Gravity.START | Gravity.TOP;}
            // With a transparent background, the window draws only the layout's own content and no
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setOnDismissListener(this);

            // Binding must come after setContentView, because the ids are looked up in the current
            // content. After this call the @BindView fields are set.
            ButterKnife.bind(this);
            initViews();
    }

    private void initViews() {
        if (isTab) {
            actionBarUndoPopup.getLayoutParams().width = actionBarHeight;
            actionBarUndoPopup.getLayoutParams().height = actionBarHeight * 2;

            btnRedo.getLayoutParams().height = actionBarHeight;
            btnClear.getLayoutParams().height = actionBarHeight;

            // Multiplication runs before division, so actionBarHeight 56 gives 112 / 5 = 22 pixels
            // rather than 0.
            imRedo.getLayoutParams().width = actionBarHeight * 2 / 5;
            imClear.getLayoutParams().width = actionBarHeight * 2 / 5;

        } else {
            actionBarUndoPopup.getLayoutParams().height = actionBarHeight;

            btnRedo.getLayoutParams().width = actionBarHeight;
            btnClear.getLayoutParams().width = actionBarHeight;

            // On a phone each icon is a third of the action bar, for example 56 / 3 = 18 pixels.
            imRedo.getLayoutParams().width = actionBarHeight / 3;
            imClear.getLayoutParams().width = actionBarHeight / 3;

            // Phone buttons are turned -90 degrees in portrait and stay upright in landscape.
            // showDialog reapplies this on each show with the orientation it is given.
            if(isLandscape) {
                btnRedo.setRotation(0);
                btnClear.setRotation(0);

            }else{
                btnRedo.setRotation(-90);
                btnClear.setRotation(-90);

            }
        }
        handler.postDelayed(undoRedo, 100);
    }

    /**
     * Does nothing while the dialog is already showing. canClear is applied only when updateClear
     * is true; otherwise the clear button keeps its previous state.
     */
    public void showDialog(View parentView,boolean canClear,boolean updateClear,boolean isLandscape) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            int location[] = new int[2];
            parentView.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];

            // The window stays non-focusable through show() and until the activity's system UI
            // visibility has been copied onto its decor view. Only then is focus allowed again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // On first use, show() runs onCreate, so the bound buttons exist before they are
            // rotated below.
            show();
            WindowManager.LayoutParams params=getWindow().getAttributes();

            if (isTab) {
                params.width =  actionBarHeight;
                params.height = actionBarHeight * 2;
                params.gravity = Gravity.START | Gravity.TOP;
                params.x = x;
                // A tablet popup sits at the anchor's x, just under the action bar: y =
                // actionBarHeight + actionBarHeight / 20, for example 56 + 2 = 58.
                params.y = actionBarHeight + (actionBarHeight / 20);

            } else {
                params.width =  actionBarHeight * 2;
                params.height = actionBarHeight;
                // Half the height gap between popup and anchor, used to centre one on the other.
                // For example, actionBarHeight 56 and an anchor 40 tall give (56 - 40) / 2 = 8.
                int measuredHeight = (actionBarHeight - parentView.getMeasuredHeight()) / 2;

                if(isLandscape) {
                    params.gravity = Gravity.START | Gravity.TOP;
                    // In landscape the popup sits right of the anchor with a small gap and is
                    // vertically centred on it. For an anchor at (100, 20) that is 48 wide: x =
                    // 100 + 48 + 2 = 150 and y = 20 - 8 = 12.
                    params.x = x + parentView.getWidth() + actionBarHeight / 20;
                    params.y = y - measuredHeight;
                    btnRedo.setRotation(0);
                    btnClear.setRotation(0);

                }else{
                    params.gravity = Gravity.START | Gravity.TOP;
                    // In portrait the popup's y is the anchor's top minus the anchor's height and
                    // the centring offset. For example, top 200, height 40 and offset 8 give y =
                    // 152.
                    params.x = x + (actionBarHeight / 20);
                    params.y = y - (measuredHeight + parentView.getMeasuredHeight());
                    btnRedo.setRotation(-90);
                    btnClear.setRotation(-90);

                }
            }

            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if(updateClear) {
                setClearEnable(canClear);
            }
            setRedoEnableWhenShowingDialog();
        }
    }

    private void setRedoEnableWhenShowingDialog() {
        try {
            handler.postDelayed(undoRedo, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Called through RedoDialog_ViewBinding's click listeners. After a redo, the icon is refreshed
     * 100 ms later, so its alpha reflects ADEView.canRedo() once the listener has acted. A clear
     * click does not trigger this refresh.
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
     * Sets full alpha when ADEView.canRedo() is true and 0.4 otherwise. Only the icon's look
     * changes; the redo button stays clickable. Before binding, imRedo is null and nothing
     * happens.
     */
    public void setRedoEnable() {
        if (imRedo != null) {
            if (ADEView.canRedo()) {
                imRedo.setAlpha(1.0f);
            } else {
                imRedo.setAlpha(0.4f);
            }
        }
    }

    /**
     * Disabling clear also makes its button unclickable, unfocusable and disabled, not just
     * dimmed. Only imClear is null-checked, and it is bound in the same pass as btnClear.
     */
    public void setClearEnable(boolean enable) {
        if (imClear != null) {
            if (enable) {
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissDialog();
        }
    }

    /**
     * Declared as a field, so every delayed refresh posts this same Runnable, which holds a
     * reference to this dialog until it runs.
     */
    private Runnable undoRedo = new Runnable() {
        @Override
        public void run() {
            setRedoEnable();
        }
    };

    /**
     * The dialog performs no redo or clear itself; it only forwards these events to the listener
     * passed to its constructor.
     */
    public interface RedoDialogListener {
        void onRedoClick();
        void onClearClick();
        void onDismissDialog();
    }

    /**
     * Dismisses the dialog if it is showing, which reaches the listener through onDismiss. The
     * isPortrait argument is not read.
     */
    public void rotateRedoViews(boolean isPortrait) {
        dismissDialog();

    }

    /**
     * A zero-duration rotation about each button's centre, with fillAfter keeping its end state.
     * When it ends, the animation is cleared and a fixed rotation is set directly on the buttons:
     * 0 in landscape, -90 otherwise.
     */
    private void rotateView(float fromDegree, float toDegree, boolean isLandscape) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(btnRedo != null && btnClear != null) {
                    btnRedo.clearAnimation();
                    btnClear.clearAnimation();

                    // isLandscape here is this method's parameter, which hides the field.
                    if (isLandscape) {
                        btnRedo.setRotation(0);
                        btnClear.setRotation(0);

                    } else {
                        btnRedo.setRotation(-90);
                        btnClear.setRotation(-90);

                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Both buttons run the same animation instance.
        if(btnRedo != null && btnClear != null) {
            btnRedo.startAnimation(rotateAnimation);
            btnClear.startAnimation(rotateAnimation);
        }
    }
}
