/*
 * Shows a small popup with a single new-folder button near a toolbar button and reports taps and
 * closes to a NewFolderDialogListener. On tablets it is sized from the window width and placed
 * under the anchor button; on phones it is a square at the top edge, with the button turned in
 * portrait. A change of orientation closes it and asks the listener to reopen it for the new
 * orientation. A listener must be set before the dialog is shown, since dismissal and both taps
 * call it without a null check.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;

public class NewFolderDialog extends Dialog implements DialogInterface.OnDismissListener {

    public Activity activity;
    public Context context;
    private boolean isTab, isLandscape;
    private int windowWidth, windowHeight, dialogWidth, dialogHeight;
    /**
     * Fixed in the constructor, because both onCreate and initViews size the phone layout from it.
     */
    private final int topActionBarHeight;
    private NewFolderDialogListener newFolderDialogListener;

    @BindView(R.id.tvNewFolder)
    TextView tvNewFolder;

    @BindView(R.id.btnNewFolder)
    CardView btnNewFolder;

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;

    public NewFolderDialog(Context context, boolean isTab, int windowWidth, int windowHeight) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        // A 1500 pixel high tablet window gives 100 pixels; a 1080 pixel high phone window gives
        // 135.
        if (isTab)
            topActionBarHeight = windowHeight / 15;
        else
            topActionBarHeight = windowHeight / 8;
    }

    public interface NewFolderDialogListener {
        void onDialogReopen(boolean isLandscape);

        void onNewFolderClicked();

        void onDialogDismissed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTab) {
            setContentView(R.layout.dialog_new_folder_tab);

            // Both sizes come from the window width; a 2388 pixel wide window gives 278 by 121
            // pixels after integer division.
            dialogWidth = windowWidth * 278 / 2388;
            dialogHeight = windowWidth * 85 / 1668;

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            setContentView(R.layout.dialog_new_folder_phone);

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // A square three bars wide, for example 405 by 405 pixels with a 135 pixel bar.
            layoutParams.width = topActionBarHeight * 3;
            layoutParams.height = topActionBarHeight * 3;
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        ButterKnife.bind(this);
        setOnDismissListener(this);
        initViews();
    }

    private void initViews() {
        // Only the phone layout sizes the button; the tablet layout keeps its own height.
        if (!isTab) {
            btnNewFolder.getLayoutParams().height = topActionBarHeight;
        }
    }

    public void setNewFolderDialogListener(NewFolderDialogListener newFolderDialogListener) {
        this.newFolderDialogListener = newFolderDialogListener;
    }

    /**
     * Ignored while already showing; isLandscape is stored so orientation changes can be compared
     * with it later.
     */
    public void showDialog(View actionBtn, boolean isLandscape) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;

            int[] tgtPos = new int[2];
            // The anchor position is read relative to the window, matching the top-left gravity
            // used for the popup.
            actionBtn.getLocationInWindow(tgtPos);
            int targetX = tgtPos[0];
            int targetY = tgtPos[1];

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

            if (isTab) {
                // Placed just below the anchor button
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                // Lines the popup's right edge up with three quarters of the anchor's width; an
                // anchor at x 2000 that is 80 wide with a 278 wide popup gives x 1782.
                layoutParams.x = targetX - dialogWidth + actionBtn.getMeasuredWidth() * 3 / 4;
                layoutParams.y = targetY + actionBtn.getMeasuredHeight();
            } else {
                // In portrait the phone button is turned by -90 degrees and the popup sits in the
                // top-left corner; in landscape it stays upright and follows the anchor's x.
                if (!isLandscape) {
                    btnNewFolder.setRotation(-90);
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                } else {
                    btnNewFolder.setRotation(0);
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    layoutParams.x = targetX;
                    layoutParams.y = 0;
                }
            }
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Instead of moving the open popup, it closes it and leaves reopening to the listener; the
     * listener also gets onDialogDismissed through onDismiss.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        dismissDialog();
                        newFolderDialogListener.onDialogReopen(true);
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        dismissDialog();
                        newFolderDialogListener.onDialogReopen(false);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
        }
    }

    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    /**
     * Runs on every close, whether from a tap, a rotation or dismissDialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        newFolderDialogListener.onDialogDismissed();
    }

    @OnClick({R.id.dialogContainer, R.id.btnNewFolder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialogContainer:
                dismissDialog();
                break;
            // The listener is told first and the dialog closes afterwards.
            case R.id.btnNewFolder:
                newFolderDialogListener.onNewFolderClicked();
                dismissDialog();
                break;
        }
    }
}
