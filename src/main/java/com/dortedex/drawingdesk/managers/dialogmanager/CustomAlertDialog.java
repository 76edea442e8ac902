/*
 * Shows a popup with an optional title, message and up to three buttons, with the third button's
 * text tinted by a color the caller passes. Construction stores the window size and mode, and the
 * first show() runs onCreate, which binds the views and sizes them in initViews. showDialog stores
 * the texts, color and listener before setData fills the views. onSimpleOrientationChanged
 * animates the container between landscape and the -90 degree portrait rotation while the dialog
 * is showing. A tap reports the button number to the listener before the dialog is dismissed.
 */
package com.dortedex.drawingdesk.managers.dialogmanager;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;

public class CustomAlertDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.ashColorBG)
    RelativeLayout ashColorBG;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.message)
    TextView messageTV;
    @BindView(R.id.btn1Text)
    TextView btn1TextTV;
    @BindView(R.id.btn1)
    RelativeLayout btn1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.btn2Text)
    TextView btn2TextTV;
    @BindView(R.id.btn2)
    RelativeLayout btn2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.btn3Text)
    TextView btn3TextTV;
    @BindView(R.id.btn3)
    RelativeLayout btn3;
    @BindView(R.id.dialog_container)
    LinearLayout dialogContainer;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.containerLine)
    View containerLine;
    private String title;
    private String message;
    private String button1;
    private String button2;
    private String button3;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private boolean isLandscape;
    private AlertDialogListener listener;
    /**
     * A color int applied to the third button's text on every setData.
     */
    private int deskColor;

    public CustomAlertDialog(Context context, boolean isTab, int windowWidth, int windowHeight, boolean isLandscape) {
        super(context, R.style.PopupDialogWithBGTheme);
        // The context must be an Activity; the activity's decor view supplies the system UI flags
        // copied in showDialog.
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isLandscape = isLandscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        // Phones stretch the window to the given size; tablets keep the theme's size.
        if (!isTab) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = windowWidth;
            lp.height = windowHeight;
            getWindow().setAttributes(lp);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        initViews();

    }

    // Rotates the dialog container to follow the device orientation while showing
    public void onSimpleOrientationChanged(int orientation) {
        // Animation failures are printed and swallowed; the flag changes only when the orientation
        // really differs from the applied one.
        try {
            if (isShowing()) {
                if (orientation == ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        rotateView(0f, 90f, 0f, dialogContainer);
                        isLandscape = true;
                    }

                } else if (orientation == ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0f, -90f, -90f, dialogContainer);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    private void rotateView(float from, float to, float reset, View view) {
        ViewAnimateManager.rotateView(from, to, view, reset);
    }

    private void initViews() {
        // The initial value is always replaced. On phones the multiplication comes before the
        // division: a windowWidth of 1000 gives 2000 / 7 = 285, and a windowHeight of 1920 gives
        // 240-tall buttons.
        int height = windowHeight / 16;
        if (isTab) {
            dialogContainer.getLayoutParams().width = windowWidth / 4;
            height = windowHeight / 16;
        } else {
            dialogContainer.getLayoutParams().width = windowWidth * 2 / 7;
            height = windowHeight / 8;
        }
        btn1.getLayoutParams().height = height;
        btn2.getLayoutParams().height = height;
        btn3.getLayoutParams().height = height;
        if (isTab) {
            ashColorBG.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (isLandscape) {
                dialogContainer.setRotation(0f);
            } else {
                dialogContainer.setRotation(-90f);
            }
        }
    }

    public void showDialog(String title, String message, String button1, String button2, String button3, boolean isLandscape, int deskColor, AlertDialogListener listener) {
        // A call made while the dialog is showing is ignored, so the texts, color and listener
        // from the earlier call stay in place.
        if (!isShowing()) {
            this.title = title;
            this.message = message;
            this.button1 = button1;
            this.button2 = button2;
            this.button3 = button3;
            this.isLandscape = isLandscape;
            this.listener = listener;
            this.deskColor = deskColor;

            // The non-focusable window lets the activity's system UI visibility be copied before
            // the dialog takes focus; the flag is cleared after show().
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setData();
        }
    }

    private void setData() {
        // Every optional view is reset to visible first because the instance is reused, and hiding
        // from an earlier show would otherwise carry over.
        titleTV.setVisibility(View.VISIBLE);
        messageTV.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        containerLine.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.VISIBLE);

        if (title == null) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(this.title);
        }

        if (message == null) {
            messageTV.setVisibility(View.GONE);
        } else {
            messageTV.setText(this.message);
        }

        // With neither title nor message, the whole content block and its divider are hidden,
        // leaving only the buttons.
        if (title == null & message == null) {
            contentContainer.setVisibility(View.GONE);
            containerLine.setVisibility(View.GONE);
        }

        // line1 follows button1, and line2 is hidden when either button2 or button3 is null. With
        // button2 set and button3 null, line2 ends hidden.
        if (button1 == null) {
            this.btn1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            this.btn1TextTV.setText(this.button1);
        }

        if (button2 == null) {
            this.btn2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            this.btn2TextTV.setText(this.button2);
        }

        if (button3 == null) {
            this.btn3.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            this.btn3TextTV.setText(this.button3);
        }

        if (isLandscape) {
            dialogContainer.setRotation(0f);
        } else {
            dialogContainer.setRotation(-90f);
        }
        // The tint is applied even when the third button is hidden.
        btn3TextTV.setTextColor(deskColor);
    }

    @OnClick({R.id.ashColorBG, R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        // The listener is called before dismissal, so it runs while the dialog is still showing,
        // and it must be non-null. A backdrop tap matches no case and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btn1:
                this.listener.onButtonClick(1);
                dismissDialog();
                break;
            case R.id.btn2:
                this.listener.onButtonClick(2);
                dismissDialog();
                break;
            case R.id.btn3:
                this.listener.onButtonClick(3);
                dismissDialog();
                break;
        }
    }

    public void dismissDialog() {
        // Guarded so callers may dismiss an already hidden dialog.
        if (this.isShowing()) {
            dismiss();
        }
    }

    /**
     * Receives 1, 2 or 3 for the tapped button.
     */
    public interface AlertDialogListener {
        void onButtonClick(int buttonNum);
    }
}
