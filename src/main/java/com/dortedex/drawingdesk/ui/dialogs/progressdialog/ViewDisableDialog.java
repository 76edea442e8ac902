/*
 * Shows a full-window, untitled dialog with a transparent background and one Lottie view, using
 * the dialog_disable_view layout. The constructor stores the sizes, and onCreate applies them to
 * the window, binds the view and scales it from the window height. showDialog shows the dialog
 * only when it is hidden, and dismissDialog closes it only when it is showing.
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

public class ViewDisableDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    private int windowHeight;
    private int windowWidth;
    private boolean isTab;

    public ViewDisableDialog(Context activity, boolean isTab, int windowWidth, final int windowHeight) {
        super(activity, R.style.PopupDialogTheme);
        // The context must be an Activity, or the cast throws; showDialog copies the activity's
        // decor UI flags.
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
        setContentView(R.layout.dialog_disable_view);
        final WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = windowWidth;
        param.height = windowHeight;
        getWindow().setAttributes(param);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        // This call must come after setContentView, since views are found under the decor, and
        // before initViews, which dereferences lottieLoading.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Uses integer division of the window height: for windowHeight 900, a tablet gets 60 px
        // and a phone 112 px.
        int progressSize = isTab ? windowHeight / 15 : windowHeight / 8;
        lottieLoading.getLayoutParams().width = progressSize;
        lottieLoading.getLayoutParams().height = progressSize;
    }

    public void showDialog() {
        // Unlike ProgressDialog, there is no check of the activity's finishing state here.
        if (!isShowing()) {
            // The window stays non-focusable while shown, takes on the activity's system UI flags,
            // then gets focus back and is set to fullscreen.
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
