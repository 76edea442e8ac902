/*
 * Shows a two-button confirmation popup over an Activity, sized from the window dimensions given
 * at construction and rotated -90 degrees while the app is in portrait. Callers build it once,
 * then call showDialog or showDialogForSettings, which store the texts and listener, show the
 * window and fill the views through setData. The first show() runs onCreate, which binds the views
 * before initViews sizes them. The isLandscape field records which rotation is applied, so
 * onSimpleOrientationChanged animates the container only when the orientation really changes.
 */
package com.dortedex.drawingdesk.managers.dialogmanager;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;

public class ConfirmDialog extends Dialog {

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
    @BindView(R.id.lineOneMiddle)
    View lineOneMiddle;
    @BindView(R.id.btn2Text)
    TextView btn2TextTV;
    @BindView(R.id.btn2)
    RelativeLayout btn2;
    @BindView(R.id.dialog_container)
    LinearLayout dialogContainer;

    private String title;
    private String message;
    private String button1;
    private String button2;
    /**
     * True selects tablet sizing: the window keeps its theme size, the backdrop turns transparent
     * and initViews applies no base rotation.
     */
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    /**
     * The rotation currently applied to dialogContainer; each show call overwrites it and
     * orientation events flip it.
     */
    private boolean isLandscape;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context, boolean isTab, int windowWidth, int windowHeight, boolean isLandscape) {
        super(context, R.style.PopupDialogWithBGTheme);
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // later read for isFinishing and its system UI flags.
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
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog);

        // On phones the dialog window is stretched to the given window size; on tablets the
        // theme's default size is kept.
        if (!isTab) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = windowWidth;
            lp.height = windowHeight;
            getWindow().setAttributes(lp);
        }

        // A transparent window background means only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    // Rotates the dialog container to follow the device orientation while showing
    public void onSimpleOrientationChanged(int orientation) {
        // Any exception from the animation is printed and swallowed instead of reaching the
        // orientation callback's caller.
        try {
            if (isShowing()) {
                if (orientation == ORIENTATION_LANDSCAPE) {
                    // The flag flips right after the animation starts, so a second landscape event
                    // in a row does nothing; values other than the two orientation constants are
                    // ignored.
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
        // Note the argument order: the reset angle is passed last to ViewAnimateManager.
        ViewAnimateManager.rotateView(from, to, view, reset);
    }

    private void initViews() {
        // The initial value is overwritten in both branches. Example with integer division: a
        // tablet window of 1600x2560 gives a 400-wide container and 160-tall buttons; a phone
        // window of 1080x1920 gives 360 and 192.
        int height = windowHeight / 16;
        if (isTab) {
            dialogContainer.getLayoutParams().width = windowWidth / 4;
            height = windowHeight / 16;
        } else {
            dialogContainer.getLayoutParams().width = windowWidth / 3;
            height = windowHeight / 10;
        }
        btn1.getLayoutParams().height = height;
        btn2.getLayoutParams().height = height;

        // Phones start at 0 degrees in landscape or -90 in portrait; setData reapplies the
        // rotation on every show for both modes.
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

    public void showDialog(String title, String message, String button1, String button2, boolean isLandscape, ConfirmDialogListener listener) {
        // A call made while the dialog is showing or the activity is finishing is ignored, and the
        // earlier texts and listener are kept.
        if (!isShowing() && !activity.isFinishing()) {
            this.title = title;
            this.message = message;
            this.button1 = button1;
            this.button2 = button2;
            this.isLandscape = isLandscape;
            this.listener = listener;

            // The window stays non-focusable across show() so the activity's system UI visibility
            // can be copied onto the dialog's decor view before the dialog takes focus; focus is
            // restored right after.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // This runs after show() because the first show triggers onCreate, which binds the
            // views that setData writes to.
            setData();
        }
    }

    public void showDialogForSettings(String title, String message, String button1, String button2, boolean isLandscape, ConfirmDialogListener listener) {
        if (!isShowing() && !activity.isFinishing()) {
            this.title = title;
            this.message = message;
            this.button1 = button1;
            this.button2 = button2;
            this.isLandscape = isLandscape;
            this.listener = listener;

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

           getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setData();
            // These color and bold settings are never reset by setData, so they stay on this
            // instance for later showDialog calls too.
            btn1TextTV.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            btn2TextTV.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            btn2TextTV.setTypeface(null, Typeface.BOLD);
        }
    }



    /**
     * A null string hides its view and any non-null string, even an empty one, shows it. The
     * divider ends up visible only when both buttons are non-null: with button1 set and button2
     * null it is hidden at the button2 check, and with button1 null both checks hide it.
     */
    private void setData() {
        if (title == null) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(this.title);
        }

        if (message == null) {
            messageTV.setVisibility(View.GONE);
        } else {
            messageTV.setVisibility(View.VISIBLE);
            messageTV.setText(this.message);
        }

        if (button1 == null) {
            this.btn1.setVisibility(View.GONE);
            lineOneMiddle.setVisibility(View.GONE);
        } else {
            this.btn1.setVisibility(View.VISIBLE);
            lineOneMiddle.setVisibility(View.VISIBLE);
            this.btn1TextTV.setText(this.button1);
        }

        if (button2 == null) {
            this.btn2.setVisibility(View.GONE);
            lineOneMiddle.setVisibility(View.GONE);
        } else {
            this.btn2.setVisibility(View.VISIBLE);
            lineOneMiddle.setVisibility(button1 == null ? View.GONE : View.VISIBLE);
            this.btn2TextTV.setText(this.button2);
        }

        // The rotation is reapplied on each show, so the isLandscape passed by the caller sets the
        // starting angle.
        if (isLandscape) {
            dialogContainer.setRotation(0f);
        } else {
            dialogContainer.setRotation(-90f);
        }
    }

    @OnClick({R.id.ashColorBG, R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // The listener must not be null when a button is tapped, since it is called
                // without a check. A tap on ashColorBG falls through the switch and does not
                // dismiss. The dialog closes first, so a listener may show it again with a new prompt.
                dismissDialog();
                this.listener.onButtonClick(1);
                break;
            case R.id.btn2:
                dismissDialog();
                this.listener.onButtonClick(2);
                break;
            case R.id.btn3:
                dismissDialog();
                this.listener.onButtonClick(3);
                break;
        }
    }

    public void dismissDialog() {
        // The guard lets callers dismiss at any time, even when the dialog is already hidden.
        if (this.isShowing()) {
            dismiss();
        }
    }

    /**
     * Receives the 1-based number of the tapped button.
     */
    public interface ConfirmDialogListener {
        void onButtonClick(int buttonNum);
    }
}
