/*
 * Shows a full-window, untitled dialog with a transparent background that holds one Lottie loading
 * view. The constructor only stores the size and device-class values. onCreate applies those
 * values to the window, binds the view and scales it from the window height. showDialog shows the
 * dialog only when it is hidden and the activity is not finishing. dismissDialog closes it only
 * when it is showing.
 */
package com.dortedex.drawingdesk.ui.dialogs.progressdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

public class ProgressDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    private int windowHeight;
    private int windowWidth;
    private boolean isTab;

    public ProgressDialog(Context activity, boolean isTab, int windowWidth, final int windowHeight) {
        super(activity, R.style.PopupDialogTheme);
        // The context must be an Activity, or this cast throws ClassCastException; showDialog
        // reads the activity's finishing state and decor view.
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
        setContentView(R.layout.dialog_progress_dialog);
        final WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = windowWidth;
        param.height = windowHeight;
        getWindow().setAttributes(param);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        // Binding has to follow setContentView, because the view is looked up under the window
        // decor; initViews then relies on lottieLoading being non-null.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        // The spinner is square and sized by integer division of the window height: with
        // windowHeight 1200 a tablet gets 80 px and a phone 150 px.
        int progressSize = isTab ? windowHeight / 15 : windowHeight / 8;
        lottieLoading.getLayoutParams().width = progressSize;
        lottieLoading.getLayoutParams().height = progressSize;
    }

    public void showDialog() {
        // Skipping the show for a finishing activity avoids attaching a window to an activity that
        // is going away.
        if (!isShowing() && !activity.isFinishing()) {
            // The window is kept non-focusable while it is shown, and the activity's system UI
            // flags are then copied onto the dialog's decor. After that, focus is allowed again
            // and fullscreen is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
