/*
 * Shows a web page in a dialog that fills the given window, with a close button in an action bar.
 * Callers construct it with the window size and device type, then call showDialog with an
 * Activity, an orientation flag and a URL. The first show runs onCreate, which binds the views and
 * sizes the action bar; the page is loaded after that. On phones the content container is rotated
 * and resized to follow orientation, both when the dialog opens and on onSimpleOrientationChanged.
 * On tablets the container is left as laid out.
 */
package com.dortedex.drawingdesk.ui.dialogs.privacypolicydialog;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;

public class PrivacyPolicyDialog extends Dialog {

    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.actionBarContainer)
    CardView actionBarContainer;
    @BindView(R.id.infoContainer)
    LinearLayout infoContainer;
    @BindView(R.id.privacyWebView)
    WebView privacyWebView;
    public Context context;
    private Activity activity;
    /**
     * Defaults to landscape and is replaced on every showDialog call.
     */
    private boolean isLandscape = true;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;

    public PrivacyPolicyDialog(Context context, boolean isTab, int windowWidth, int windowHeight) {
        super(context, R.style.PopupDialogTheme);
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_privacy_policy);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The bar height is 1/15 of the window height on tablets and 1/15 of the width on phones, and
     * the close button is twice that. The division happens before doubling, so a width of 1000
     * gives a bar of 66 and a button of 132.
     */
    private void initView() {
        int ratio = 15;
        if (isTab) {
            actionBarContainer.getLayoutParams().height = windowHeight / ratio;
            btnClose.getLayoutParams().width = (windowHeight / ratio) * 2;
        } else {
            actionBarContainer.getLayoutParams().height = windowWidth / ratio;
            btnClose.getLayoutParams().width = (windowWidth / ratio) * 2;
        }
    }

    /**
     * A non-Activity context throws ClassCastException at the cast. The null check only catches a
     * null context, because casting null yields null.
     */
    public void showDialog(Context context, boolean isLandscape, String url) {
        this.isLandscape = isLandscape;
        this.activity = ((Activity) context);

        if (activity == null) {
            return;
        }

        // If the dialog is already showing, the URL is ignored and only isLandscape changes.
        // Otherwise the dialog opens using the same focus sequence as the agreement dialog, then
        // the page is loaded.
        if (!isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setupDialogData();
            privacyWebView.loadUrl(url);
        }
    }

    /**
     * Tablets skip rotation entirely, so on them isLandscape has no visible effect.
     */
    private void setupDialogData() {
        if (!isTab) {
            if (isLandscape)
                rotateLandscape();
            else
                rotatePortrait();
        }
    }

    /**
     * Landscape restores the unrotated container at the window's own width and height.
     */
    private void rotateLandscape() {
        infoContainer.setRotation(0);
        infoContainer.getLayoutParams().width = windowWidth;
        infoContainer.getLayoutParams().height = windowHeight;
        infoContainer.requestLayout();
    }

    /**
     * Width and height are swapped before the -90 degree turn, so the rotated container still
     * covers the window. For a 1920 by 1080 window, it is laid out 1080 wide and 1920 tall.
     */
    private void rotatePortrait() {
        infoContainer.setRotation(-90);
        infoContainer.getLayoutParams().width = windowHeight;
        infoContainer.getLayoutParams().height = windowWidth;
        infoContainer.requestLayout();
    }

    /**
     * Bound through the ViewBinding with debouncing; closing does not stop or clear the web view.
     */
    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
        }
    }

    /**
     * Re-applies the layout only when the orientation actually changes while the dialog is
     * showing. Errors are printed by message only.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ORIENTATION_LANDSCAPE && !isLandscape) {
                    isLandscape = true;
                    setupDialogData();
                } else if (orientation == ORIENTATION_PORTRAIT && isLandscape) {
                    isLandscape = false;
                    setupDialogData();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
