/*
 * A dialog with a fixed window size, a transparent background and a close button that dismisses
 * it. onCreate applies the size given to the constructor, binds the views and scales the header
 * bars and the close button from that size. showDialog must be used to display it: it shows the
 * window while it is not focusable, copies the activity's system UI visibility onto the dialog,
 * and then restores focus and sets fullscreen. On non-tablets the info container is rotated and
 * resized for portrait, and onSimpleOrientationChanged applies this again when the orientation
 * flips while the dialog is showing.
 */
package com.dortedex.drawingdesk.ui.dialogs.subscriptioninfodialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;

public class SubscriptionInfoDialog extends Dialog {

    public Context context;
    private Activity activity;

    /**
     * Records the orientation that was last applied, so onSimpleOrientationChanged re-lays out
     * only when the orientation really changes; it is true until showDialog sets it.
     */
    private boolean isLandscape = true;
    private boolean isTab;

    @BindView(R.id.btnClose)
    RelativeLayout btnClose;

    @BindView(R.id.actionBarContainer)
    CardView actionBarContainer;

    @BindView(R.id.titleContainer1)
    RelativeLayout titleContainer1;

    @BindView(R.id.titleContainer2)
    RelativeLayout titleContainer2;

    @BindView(R.id.infoContainer)
    LinearLayout infoContainer;

    /**
     * These values are set directly as the window's layout width and height, and also drive the
     * header scaling and the container's rotated size.
     */
    private int windowWidth, windowHeight;

    public SubscriptionInfoDialog(@NonNull Context context, boolean isTab, int width, int height) {
        super(context, R.style.PopupDialogTheme);
        this.context = context;
        this.isTab = isTab;

        this.windowWidth = width;
        this.windowHeight = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if it is called
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subscription_info);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        // The attributes object is changed in place, and setAttributes is what applies the new
        // size to the window.
        getWindow().setAttributes(layoutParams);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding has to follow setContentView so the ids resolve, and initView needs the bound
        // fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        if (isTab) {
            // Tablets scale from height; for example, windowHeight 1200 gives s = 80, so the bars
            // are 80 high and the close button is 160 wide, and integer division truncates 1000 /
            // 15 to 66.
            int s = windowHeight / 15;
            actionBarContainer.getLayoutParams().height = s;
            titleContainer1.getLayoutParams().height = s;
            titleContainer2.getLayoutParams().height = s;

            btnClose.getLayoutParams().width = 2 * s;
        } else {
            // Other devices scale from width; for example, windowWidth 1080 gives bars 72 high and
            // a close button 144 wide.
            int s = windowWidth / 15;
            actionBarContainer.getLayoutParams().height = s;
            titleContainer1.getLayoutParams().height = s;
            titleContainer2.getLayoutParams().height = s;
            btnClose.getLayoutParams().width = s * 2;
        }
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        // Only the close button id is handled; any other view is ignored.
        switch (view.getId()) {
            case R.id.btnClose:

                dismiss();
                break;
        }
    }

    private void rotateLandscape() {
        // Landscape resets the rotation and sizes the container to the window exactly as given.
        infoContainer.setRotation(0);

        infoContainer.getLayoutParams().width = windowWidth;
        infoContainer.getLayoutParams().height = windowHeight;
        infoContainer.requestLayout();
    }

    private void rotatePortrait() {
        // The rotation is -90 degrees with width and height swapped; for example, a 1920 by 1080
        // window gives a container 1080 wide and 1920 high, whose rotated bounds have the window's
        // proportions, and requestLayout is needed because the layout params were changed in
        // place.
        infoContainer.setRotation(-90);
        infoContainer.getLayoutParams().width = windowHeight;
        infoContainer.getLayoutParams().height = windowWidth;
        infoContainer.requestLayout();
    }

    public void showDialog(Context context, boolean isLandscape) {
        this.isLandscape = isLandscape;
        // context must be an Activity or null; a null skips showing, and any other Context throws
        // on the cast.
        this.activity = (Activity) context;
        if (activity != null) {
            // When the dialog is already visible this does nothing beyond storing isLandscape, so
            // the layout is not re-applied.
            if (!isShowing()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                show();
                getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // This runs after show because the first show triggers onCreate, which binds
                // infoContainer.
                setupDialogData();
            }
        }
    }

    private void setupDialogData() {
        // Tablets never rotate the info container.
        if (!isTab) {
            if (isLandscape) {
                rotateLandscape();
            } else {
                rotatePortrait();
            }
        }
    }

    public void onSimpleOrientationChanged(int orientation) {
        // Any exception here is caught, its message is printed to standard output, and the
        // orientation handling stops.
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        isLandscape = true;
                        setupDialogData();
                    }
                } else {
                    // Orientation values other than landscape or portrait leave the layout
                    // unchanged.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (isLandscape) {
                            isLandscape = false;
                            setupDialogData();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
}
