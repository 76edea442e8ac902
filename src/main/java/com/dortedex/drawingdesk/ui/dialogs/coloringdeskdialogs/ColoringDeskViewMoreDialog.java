/*
 * Shows a menu dialog with an optional title and message and up to five buttons, and reports the
 * tapped button as a number from 1 to 5 to a listener before closing. The constructor stores the
 * window size and device flags. onCreate sizes the window on phones, binds the views and calls
 * initViews, which scales the container width and button heights from that size and sets the first
 * rotation. showDialog stores the texts and the listener and shows the window while keeping the
 * activity's system UI flags, and setData then hides each part whose text is null.
 * onSimpleOrientationChanged animates the container's rotation through ViewAnimateManager when the
 * device turns while the dialog is showing.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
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

public class ColoringDeskViewMoreDialog extends Dialog {
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.message)
    TextView messageTV;
    @BindView(R.id.btn1)
    RelativeLayout btn1;
    @BindView(R.id.btn2)
    RelativeLayout btn2;
    @BindView(R.id.btn1Text)
    TextView btn1TextTV;
    @BindView(R.id.btn2Text)
    TextView btn2TextTV;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.containerLine)
    View containerLine;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.dialog_container)
    LinearLayout dialogContainer;

    /**
     * These hold the texts from the last showDialog call; in setData a null text hides the
     * matching view.
     */
    private String title;
    private String message;
    private String button1;
    private String button2;
    private String button3;
    private String button4;
    private String button5;

    public Activity activity;
    public Context context;
    private AlertDialogListener listener;
    /**
     * Set by the constructor, replaced by showDialog and flipped by onSimpleOrientationChanged. On
     * phones it selects a container rotation of 0 for landscape and -90 otherwise.
     */
    private boolean isLandscape;
    private int deskColor;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    @BindView(R.id.btn3)
    RelativeLayout btn3;
    @BindView(R.id.btn4)
    RelativeLayout btn4;
    @BindView(R.id.btn5)
    RelativeLayout btn5;
    @BindView(R.id.btn3Text)
    TextView btn3TextTV;
    @BindView(R.id.btn4Text)
    TextView btn4Text;
    @BindView(R.id.btn5Text)
    TextView btn5Text;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.ashColorBG)
    RelativeLayout ashColorBG;


    /**
     * The context is cast to Activity, so passing a context that is not an Activity throws
     * ClassCastException here.
     */
    public ColoringDeskViewMoreDialog(Context activity, boolean isTab, int windowWidth, int windowHeight, boolean isLandscape) {
        super(activity, R.style.PopupDialogWithBGTheme);
        this.activity = (Activity) activity;
        this.context = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isLandscape = isLandscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coloring_desk_view_more_dialog);
        // On phones the window is forced to the given width and height; on tablets the theme's
        // size is kept.
        if (!isTab) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = windowWidth;
            layoutParams.height = windowHeight;
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView because it looks up ids in the content that was just
        // set, and initViews needs the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    public void onSimpleOrientationChanged(int orientation) {
        try {
            // Does nothing while hidden; the next showDialog resets isLandscape from its own
            // argument.
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The isLandscape checks turn repeated callbacks with the same orientation
                    // into no-ops, so the animation runs once for each real change.
                    if (!isLandscape) {
                        rotateView(0, 90, 0, dialogContainer);
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0, -90, -90, dialogContainer);
                        isLandscape = false;

                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    private void rotateView(float fromDegree, float toDegree, float rotation, View view) {
        ViewAnimateManager.rotateView(fromDegree, toDegree, view, rotation);
    }

    /**
     * Sizes come from integer division. For example, a tablet with a window of 2000×1200 gets a
     * 500-wide container and 75-high buttons, and a phone of the same size gets 4000/7 = 571 and
     * 150. The width is multiplied by 2 before it is divided so that 2/7 does not truncate to 0.
     */
    private void initViews() {
        if (isTab) {
            dialogContainer.getLayoutParams().width = (windowWidth / 4);
            btn1.getLayoutParams().height = (windowHeight / 16);
            btn2.getLayoutParams().height = (windowHeight / 16);
            btn3.getLayoutParams().height = (windowHeight / 16);
            btn4.getLayoutParams().height = (windowHeight / 16);
            btn5.getLayoutParams().height = (windowHeight / 16);

        } else {
            dialogContainer.getLayoutParams().width = ((windowWidth * 2) / 7);
            btn1.getLayoutParams().height = (windowHeight / 8);
            btn2.getLayoutParams().height = (windowHeight / 8);
            btn3.getLayoutParams().height = (windowHeight / 8);
            btn4.getLayoutParams().height = (windowHeight / 8);
            btn5.getLayoutParams().height = (windowHeight / 8);


        }
        // Tablets only make the ash background transparent, while phones instead turn the
        // container to 0 degrees in landscape and -90 in portrait.
        if (isTab) {
            ashColorBG.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (isLandscape)
                dialogContainer.setRotation(0);
            else
                dialogContainer.setRotation(-90);
        }
    }

    public void showDialog(String title, String message, String button1, String button2, String button3, String button4, String button5, boolean isLandScape, int deskColor, AlertDialogListener listener) {
        // Calls made while the dialog is already showing are ignored, including their new texts
        // and listener.
        if (!isShowing()) {
            this.title = title;
            this.message = message;
            this.button1 = button1;
            this.button2 = button2;
            this.button3 = button3;
            this.button4 = button4;
            this.button5 = button5;
            this.isLandscape = isLandScape;
            this.listener = listener;
            this.deskColor = deskColor;
            // Keep the system UI state of the activity while the dialog is shown
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Focus is given back only after the activity's flags have been copied onto the
            // dialog's decor view, so the buttons can receive input.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Runs after show() because the first show triggers onCreate, and the bound view
            // fields are null until then.
            setData();
        }
    }

    /**
     * Makes every part visible first, so parts hidden by an earlier showDialog call do not stay
     * hidden. It then hides each part whose text is null. For example, with title "T", a null
     * message, buttons "A" and "B" and nulls for the rest, the message, buttons 3 to 5 and line3
     * and line4 are hidden.
     */
    private void setData() {
        titleTV.setVisibility(View.VISIBLE);
        messageTV.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.VISIBLE);
        line3.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        line4.setVisibility(View.VISIBLE);
        containerLine.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.VISIBLE);

        if (title == null) {
            titleTV.setVisibility(View.GONE);

        } else {
            titleTV.setText(title);
        }
        if (message == null) {
            messageTV.setVisibility(View.GONE);

        } else {
            messageTV.setText(message);
        }

        // When both title and message are null, the whole header block and its divider are hidden.
        if (title == null & message == null) {
            contentContainer.setVisibility(View.GONE);
            containerLine.setVisibility(View.GONE);

        }
        // Each missing button hides its divider together with it, so no empty separator remains.
        if (button1 == null) {
            btn1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);

        } else {
            btn1TextTV.setText(button1);
        }
        if (button2 == null) {
            btn2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

        } else {
            btn2TextTV.setText(button2);
        }
        if (button3 == null) {
            btn3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);

        } else {
            btn3TextTV.setText(button3);
        }
        if (button4 == null) {
            btn4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);

        } else {
            btn4Text.setText(button4);
        }
        if (button5 == null) {
            btn5.setVisibility(View.GONE);

        } else {
            btn5Text.setText(button5);
        }

        // The rotation is applied again here because showDialog may have changed isLandscape since
        // initViews ran.
        if (isLandscape)
            dialogContainer.setRotation(0);
        else
            dialogContainer.setRotation(-90);
    }

    @OnClick({R.id.ashColorBG, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                listener.onButtonClick(1);
                dismissDialog();
                break;
            case R.id.btn2:
                listener.onButtonClick(2);
                dismissDialog();

                break;
            case R.id.btn3:
                listener.onButtonClick(3);
                dismissDialog();

                break;
            case R.id.btn4:
                listener.onButtonClick(4);
                dismissDialog();
                break;
            case R.id.btn5:
                listener.onButtonClick(5);
                dismissDialog();
                break;
        }
    }
    /**
     * Receives 1 to 5 for btn1 to btn5.
     */
    public interface AlertDialogListener {
        void onButtonClick(int type);
    }

    /**
     * Callers that name the button handler OnDialogButtonClicked; the number is passed on as is.
     */
    public interface OnCommunityImageDialogDialogButtonClicked extends AlertDialogListener {
        void OnDialogButtonClicked(int buttonId);

        @Override
        default void onButtonClick(int type) {
            OnDialogButtonClicked(type);
        }
    }

    /**
     * Callers that name the button handler clickedButton; the number is passed on as is.
     */
    public interface AsymmetricViewMoreDialogListener extends AlertDialogListener {
        void clickedButton(int id);

        @Override
        default void onButtonClick(int type) {
            clickedButton(type);
        }
    }
    /**
     * The isShowing check makes repeated calls harmless once the dialog is closed.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
