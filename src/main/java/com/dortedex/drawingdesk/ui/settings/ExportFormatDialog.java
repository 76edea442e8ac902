/*
 * Shows a small undecorated popup offering PNG or JPEG export, placed at the top-left corner of an
 * anchor view. The caller builds it with one width used for both sides, with the height cut to two
 * thirds on tablets. The caller then calls showDialog with the anchor and the current orientation,
 * and forwards sensor readings to onSimpleOrientationChanged. That method dismisses the popup and
 * asks the listener to reopen it when landscape and portrait switch. Button taps report a format
 * code to the listener and close the dialog.
 */
package com.dortedex.drawingdesk.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;

public class ExportFormatDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.btnPNG)
    RelativeLayout btnPNG;
    @BindView(R.id.btnJPEG)
    RelativeLayout btnJPEG;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.containerParent)
    RelativeLayout containerParent;
    private ExportFormatListener exportFormatListener;

    private boolean isTab;
    private boolean isLandscape;
    private int dialogWidth, dialogHeight;

    /**
     * The context must be an Activity: it is cast here, and showDialog copies its decor view
     * flags, so any other context throws ClassCastException.
     */
    public ExportFormatDialog(Context context, boolean isTab, int width,
                              ExportFormatListener listener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.dialogWidth = width;
        this.dialogHeight = width;
        exportFormatListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_export_format);

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.START;
        // Phones get a square window of the given width. Tablets keep the width and use two thirds
        // of it as height, so 600 gives 600 by 400.
        if (!isTab) {
            wmlp.width = this.dialogWidth;
            wmlp.height = this.dialogHeight;
        } else {
            wmlp.width = this.dialogWidth;
            wmlp.height = this.dialogHeight * 2/3;
        }
        getWindow().setAttributes(wmlp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding needs the layout set above; the bound fields stay null until onCreate runs,
        // which happens on the first show().
        ButterKnife.bind(this);
    }

    /**
     * Acts only while showing, and only when the reading differs from the stored isLandscape, so
     * repeated readings of the same orientation do nothing. Values other than the two handled ones
     * are ignored, and any exception is printed rather than thrown.
     */
    public void onSimpleOrientationChanged(int sensorOrientation) {

        try {
            if (isShowing()) {
                if (sensorOrientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        dismissDialog();
                        exportFormatListener.onDialogReopen(true);
                        isLandscape = true;
                    }
                } else if (sensorOrientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        dismissDialog();
                        exportFormatListener.onDialogReopen(false);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Does nothing if the dialog is already showing, so the stored orientation is set only when a
     * new popup opens.
     */
    public void showDialog(boolean isLandscape, View view) {

        if (!isShowing()) {
            this.isLandscape = isLandscape;
            int anchorLoc[] = new int[2];
            view.getLocationInWindow(anchorLoc);
            int potX = anchorLoc[0];
            int potY = anchorLoc[1];

            // The window is non-focusable while it is shown and while the activity's system UI
            // visibility is copied onto it; only afterwards is it made focusable again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();

            WindowManager.LayoutParams wmlp = getWindow().getAttributes();
            if (!isTab) {
                if (isLandscape) {
                    wmlp.gravity = Gravity.TOP | Gravity.START;
                    wmlp.x = potX;   //x position
                    wmlp.y = potY;   //y position
                } else {
                    wmlp.gravity = Gravity.TOP | Gravity.START;
                    wmlp.x = potX;   //x position
                    // In phone portrait the popup is moved up by the anchor's measured width.
                    wmlp.y = potY - view.getMeasuredWidth();   //y position
                }
            } else {
                wmlp.gravity = Gravity.TOP | Gravity.START;
                wmlp.x = potX;   //x position
                wmlp.y = potY;   //y position
            }

            this.show();
            this.getWindow().getDecorView().setSystemUiVisibility(
                    this.activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Portrait content is rotated by -90 degrees inside the window, while the window
            // itself keeps its size.
            if (isLandscape) {
                dialogContainer.setRotation(0);
            } else {
                dialogContainer.setRotation(-90);
            }
        }
    }

    public void dismissDialog() {

        if (isShowing()) {
            dismiss();
        }
    }

    @OnClick({R.id.btnJPEG, R.id.btnPNG})
    public void onViewClicked(View view) {

        // JPEG reports 11 and PNG reports 10 to the listener, and each then closes the dialog.
        switch (view.getId()) {
            case R.id.btnJPEG:
                exportFormatListener.onExportFormatClicked(11);
                dismissDialog();
                break;

            case R.id.btnPNG:
                exportFormatListener.onExportFormatClicked(10);
                dismissDialog();
                break;
        }
    }

    /**
     * Receives reopen requests carrying the new orientation, and the chosen format code.
     */
    public interface ExportFormatListener {
        void onDialogReopen(boolean isLandscape);

        void onExportFormatClicked(int formatType);

        void onDialogDismissed();
    }
}
