/*
 * A dialog that walks the user through a list of ToolTipModel tips. Each tip is placed beside an
 * on-screen view, with an arrow pointing at that view. The caller builds the dialog with the
 * window size and the list, then calls showDialog or getShowTipPosition. showDialog reads the
 * anchor view's window location and the current model's gravity to set the window gravity and x/y
 * offsets, shows the window, then calls setData. setData picks which of the four arrows is
 * visible, applies the desk colour and fills in the texts. Clicks on the third button and cancels
 * report 2 to ToolTipDialogListener on the last tip and 3 on any other tip. On phones the content
 * is turned -90 degrees in portrait and 0 in landscape.
 */
package com.dortedex.drawingdesk.ui.dialogs.tooltipdialog;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.model.ToolTipModel;

import java.util.ArrayList;

public class ToolTipDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.btn1Text)
    TextView btn1TextTV;
    @BindView(R.id.btn1)
    RelativeLayout btn1;
    @BindView(R.id.btn2Text)
    TextView btn2TextTV;
    @BindView(R.id.btn3Text)
    TextView btn3Text;
    @BindView(R.id.btn2)
    RelativeLayout btn2;
    @BindView(com.facebook.R.id.message)
    TextView messageTV;
    @BindView(R.id.dialog_container)
    LinearLayout dialogContainer;
    @BindView(R.id.dialogContainerParent)
    FrameLayout dialogContainerParent;
    @BindView(R.id.arrowContainer)
    RelativeLayout arrowContainer;
    @BindView(R.id.topArrowContainer)
    RelativeLayout topArrowContainer;
    @BindView(R.id.arrowContainerLeft)
    RelativeLayout arrowContainerLeft;
    @BindView(R.id.cvToolContainer)
    CardView cvToolContainer;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.imArrowLeft)
    ImageView imArrowLeft;
    @BindView(R.id.imArrowRight)
    ImageView imArrowRight;
    @BindView(R.id.imArrowTop)
    ImageView imArrowTop;
    @BindView(R.id.imArrowBottom)
    ImageView imArrowBottom;
    @BindView(R.id.btn3)
    RelativeLayout btn3;
    @BindView(R.id.lineOneMiddle)
    View lineOneMiddle;
    @BindView(R.id.bottomArrowContainer)
    RelativeLayout bottomArrowContainer;
    @BindView(R.id.title)
    TextView titleTV;
    /**
     * Index into toolTipModelArrayList of the tip being shown; set by getShowTipPosition and read
     * by showDialog, setData and the click and cancel handlers to detect the last tip.
     */
    int selectedPosition = 0;
    /**
     * Arrow offsets worked out in showDialog for TOP and LEFT tips and used by setData; they are
     * kept across tips unless a later showDialog assigns them again.
     */
    int marginForTopArrow = 0, marginTopLeftArrow = 0;
    int DeskId;
    private String title, message, button1, button2;
    private ToolTipDialogListener listener;
    private boolean isLandscape;
    private boolean isTab;
    private int dialogWidth;
    private ArrayList<ToolTipModel> toolTipModelArrayList = new ArrayList<>();
    private int windowWidth;
    private int windowHeight;

    public ToolTipDialog(@NonNull Context context, boolean isTab, int availableWidth, int availableHeight, boolean isLandscape, ArrayList<ToolTipModel> toolTipModelArrayList) {
        super(context, R.style.PopupDialogTheme);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = availableWidth;
        this.windowHeight = availableHeight;
        // Example with a 2000x1200 window: a tablet gets 2000/4 + 1200/20 = 560 and a phone gets
        // 2000/3 + 1200/10 = 786 (integer division); initViews recomputes the same value.
        this.dialogWidth = isTab ? availableWidth / 4 + availableHeight / 20 : availableWidth / 3 + availableHeight / 10;
        this.isLandscape = isLandscape;
        this.toolTipModelArrayList = toolTipModelArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and the transparent
        // background leaves only the card and arrows visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tool_tips);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Outside touches cancel the dialog, and the cancel itself dismisses it; the listener is
        // assigned in showDialog or showDialogForSettings, so one of those must have run before
        // any cancel.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (selectedPosition + 1 == toolTipModelArrayList.size()) {
                    listener.onButtonClick(2);
                    dismissDialog();
                } else {
                    listener.onButtonClick(3);
                }


            }
        });
        // Binding needs the content view set just above, and initViews reads the bound fields, so
        // these two calls keep this order.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Moves to the given tip: the current window is dismissed first because showDialog does
     * nothing while showing. The tool name becomes the title, the message is hidden, the counter
     * (position 2 of 5 gives "3/5") goes to button 1 and SKIP to button 2. Orientation, listener
     * and desk id are reused. A position outside the list throws IndexOutOfBoundsException.
     */
    public void getShowTipPosition(int position) {
        dismissDialog();
        selectedPosition = position;
        showDialog(toolTipModelArrayList.get(position).getSelectedView(), toolTipModelArrayList.get(position).getToolName(),
                null, position + 1 + "/" + toolTipModelArrayList.size(),
                context.getString(R.string.SKIP), isLandscape, listener, DeskId);

    }

    /**
     * Acts only while showing and only when the reported orientation differs from isLandscape, so
     * repeated events cause no extra animation; any exception is printed rather than thrown.
     */
    public void onSimpleOrientationChanged(int orientation) {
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
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }


    /**
     * Passes the rotation argument last, in the order ViewAnimateManager.rotateView takes its
     * parameters.
     */
    private void rotateView(float fromDegree, float toDegree, float rotation, View view) {
        ViewAnimateManager.rotateView(fromDegree, toDegree, view, rotation);
    }

    /**
     * Sizes every part from the window size: with a window height of 1200, tablet arrows are 30x24
     * and phone arrows are 60x48 (left, top) or 60x60 (right, bottom), and the corner radius is 15
     * on both.
     */
    private void initViews() {
        if (isTab) {
            dialogContainer.getLayoutParams().width = windowWidth / 4;
            dialogContainer.getLayoutParams().height = windowHeight / 7;

            imArrowLeft.getLayoutParams().width = windowHeight / 40;
            imArrowLeft.getLayoutParams().height = windowHeight / 50;
            imArrowRight.getLayoutParams().width = windowHeight / 40;
            imArrowRight.getLayoutParams().height = windowHeight / 50;
            imArrowTop.getLayoutParams().width = windowHeight / 40;
            imArrowTop.getLayoutParams().height = windowHeight / 50;
            imArrowBottom.getLayoutParams().width = windowHeight / 40;
            imArrowBottom.getLayoutParams().height = windowHeight / 50;
            cvToolContainer.setRadius(windowHeight / 80);
            arrowContainer.getLayoutParams().width = windowHeight / 40;
            arrowContainerLeft.getLayoutParams().width = windowHeight / 40;
            dialogWidth = windowWidth / 4 + windowHeight / 20;
        } else {
            dialogContainer.getLayoutParams().width = windowWidth / 3;

            imArrowLeft.getLayoutParams().width = windowHeight / 20;
            imArrowLeft.getLayoutParams().height = windowHeight / 25;
            imArrowRight.getLayoutParams().width = windowHeight / 20;
            imArrowRight.getLayoutParams().height = windowHeight / 20;
            imArrowTop.getLayoutParams().width = windowHeight / 20;
            imArrowTop.getLayoutParams().height = windowHeight / 25;
            imArrowBottom.getLayoutParams().width = windowHeight / 20;
            imArrowBottom.getLayoutParams().height = windowHeight / 20;
            cvToolContainer.setRadius(windowHeight / 80);
            arrowContainer.getLayoutParams().width = windowHeight / 20;
            arrowContainerLeft.getLayoutParams().width = windowHeight / 20;
            dialogWidth = windowWidth / 3 + windowHeight / 10;
        }
        // Only phones get a rotation here; setData sets the same rotation again on every show, on
        // tablets as well.
        if (!isTab) {
            if (isLandscape) {
                dialogContainer.setRotation(0);
            } else {
                dialogContainer.setRotation(-90);
            }
        }


    }

    /**
     * Does nothing if the dialog is already showing or the activity is finishing; State becomes
     * isLandscape.
     */
    public void showDialog(View selectedView, String title, String message, String button1, String button2,
                           boolean State, ToolTipDialogListener
                                   listener, int deskId) {
        if (!isShowing() && !activity.isFinishing()) {
            this.title = title;
            this.message = message;
            this.button1 = button1;
            this.button2 = button2;
            this.isLandscape = State;
            this.listener = listener;
            this.DeskId = deskId;
            int[] location = new int[2];

            // location receives the x and y of the view's top-left corner in window coordinates.
            selectedView.getLocationInWindow(location);
            int xPos = location[0]; // left coordinates
            int yPos = location[1];


            // With CENTER_VERTICAL gravity, y is an offset from the window's vertical centre.
            // Example: window height 1200, view at y=100 with height 80 gives 100 + 40 - 600 =
            // -460, which lines the dialog's centre up with the view's centre.
            if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.LEFT) {
                WindowManager.LayoutParams params = this.getWindow().getAttributes(); //Get Current
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.x = xPos + selectedView.getWidth(); // dialog placed right of the view
                params.y = yPos + selectedView.getHeight() / 2 - windowHeight / 2; // vertically centred on the view
                // A view near the top (y below 1200/7 = 171 for a window height of 1200) sets
                // marginTopLeftArrow to 1200/16 = 75, which setData uses to push the left arrow
                // down.
                if (yPos < windowHeight / 7) {
                    marginTopLeftArrow = windowHeight / 16;
                }


            } else if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.RIGHT) {
                WindowManager.LayoutParams params = this.getWindow().getAttributes(); //Get Current
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                // Example: a view at x=1500 with dialogWidth 560 puts the dialog's left edge at
                // 940, so its right side meets the view.
                params.x = xPos - dialogWidth; // dialog right side at the view's left side
                params.y = yPos + selectedView.getHeight() / 2 - windowHeight / 2;
            } else if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.TOP) {
                WindowManager.LayoutParams params = this.getWindow().getAttributes(); //Get Current
                params.gravity = Gravity.START | Gravity.TOP;
                params.x = xPos - dialogWidth / 2;
                // The top offset is fixed rather than taken from the view: 1200/15 + 1200/15/20 =
                // 80 + 4 = 84.
                params.y = windowHeight / 15 + windowHeight / 15 / 20;
                // The first tip keeps the previous marginForTopArrow. Other tips pick a case: near
                // the left edge, near the right edge, or in between. Example: dialogWidth 560,
                // xPos 1800, windowWidth 2000 gives 200 < 280, so the margin is 280 + 100 = 380.
                if (selectedPosition != 0) {
                    if (xPos < dialogWidth / 2) {
                        // This can go negative when xPos is less than half the view width; setData
                        // replaces a negative margin.
                        marginForTopArrow = xPos - selectedView.getWidth() / 2;
                    } else if ((windowWidth - xPos) < dialogWidth / 2) {
                        marginForTopArrow = (dialogWidth / 2) + (windowWidth / 20);
                    } else {
                        marginForTopArrow = (dialogWidth / 2) - (selectedView.getWidth() / 2);
                    }
                }

            } else if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.BOTTOM) {
                WindowManager.LayoutParams params = this.getWindow().getAttributes(); //Get Current
                // Centred horizontally in the window whatever the view's x, and raised from the
                // bottom by the view's height.
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.x = (windowWidth / 2) - (dialogWidth / 2);
                params.y = selectedView.getHeight();
            }

            // The window stays non-focusable while show() runs, then takes the activity's system
            // UI visibility before focus is allowed again, so showing it does not change the
            // activity's system bars.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            show();


            this.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            // Must follow show(): onCreate, where the views are bound, first runs inside show(),
            // so the fields setData uses are null before the first show.
            setData(deskId);
        }

    }

    /**
     * Shows the dialog without placing it next to a view. DeskId is whatever an earlier showDialog
     * set, or 0. setData still reads the tip at selectedPosition, so the list must not be empty.
     */
    public void showDialogForSettings(String title, String message, String button1, String button2,
                                      boolean isLandscape, ToolTipDialogListener
                                              listener) {
        if (!isShowing() && !activity.isFinishing()) {
            this.title = title;
            this.message = message;
            this.button1 = button1;
            this.button2 = button2;
            this.isLandscape = isLandscape;
            this.listener = listener;

            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            show();


            this.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            setData(DeskId);
            // These colours and the bold face are applied after setData, so they replace whatever
            // setData set.
            btn1TextTV.setTextColor(ContextCompat.getColor(context, R.color.black));
            btn2TextTV.setTextColor(ContextCompat.getColor(context, R.color.black));
            btn2TextTV.setTypeface(null, Typeface.BOLD);

        }
    }

    /**
     * btn3's text and the view field take the desk colour; then the current tip's gravity decides
     * which single arrow is visible and how it is placed.
     */
    @SuppressLint("ResourceAsColor")
    private void setData(int id) {


        btn3Text.setTextColor(DeskID.getDeskColorFromDeskId(id, context));
        view.setBackgroundColor(DeskID.getDeskColorFromDeskId(id, context));

        if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.LEFT) {
            imArrowRight.setVisibility(View.GONE);
            imArrowTop.setVisibility(View.GONE);
            imArrowLeft.setVisibility(View.VISIBLE);
            imArrowBottom.setVisibility(View.GONE);
            if (!isTab) {
                // Phone Kids-desk tips get custom left-arrow offsets: tip 2 uses
                // marginTopLeftArrow, tip 0 is centred vertically, and other tips use twice the
                // margin.
                if (id == DeskID.KIDS_DESK && selectedPosition == 2) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(windowHeight / 20, windowHeight / 25);

                    param.setMargins(marginTopLeftArrow / 6, marginTopLeftArrow, 0, 0);
                    imArrowLeft.setLayoutParams(param);
                } else if (id == DeskID.KIDS_DESK && selectedPosition == 0) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(windowHeight / 20, windowHeight / 25);

                    param.gravity = Gravity.CENTER_VERTICAL;
                    param.setMarginStart(windowHeight / 80);
                    imArrowLeft.setLayoutParams(param);

                } else if (id == DeskID.KIDS_DESK) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(windowHeight / 20, windowHeight / 25);
                    param.setMargins(marginTopLeftArrow / 6, (marginTopLeftArrow * 2), 0, 0);
                    imArrowLeft.setLayoutParams(param);
                }
            }
            if (isTab) {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(windowHeight / 20, windowHeight / 25);

                param.gravity = Gravity.CENTER_VERTICAL;
                param.setMarginStart(0);
                imArrowLeft.setLayoutParams(param);
            }
            // This tablet Sketch-desk tip is pinned to the bottom; it runs after the general
            // tablet block above and replaces its layout.
            if (isTab && id == DeskID.SKETCH_DESK && selectedPosition == 7) {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(windowHeight / 20, windowHeight / 25);

                param.setMargins(0, marginTopLeftArrow, 0, marginTopLeftArrow / 2);
                param.gravity = Gravity.BOTTOM;
                imArrowLeft.setLayoutParams(param);
            }


        } else if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.RIGHT) {

            imArrowLeft.setVisibility(View.GONE);
            imArrowTop.setVisibility(View.GONE);
            imArrowRight.setVisibility(View.VISIBLE);

            imArrowBottom.setVisibility(View.GONE);
            if (!isTab) {
                if (id == DeskID.SKETCH_DESK && selectedPosition == 8) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(windowHeight / 20, windowHeight / 25);
                    param.setMargins(0, marginTopLeftArrow, marginTopLeftArrow / 6, 0);
                    param.gravity = Gravity.RIGHT;
                    imArrowRight.setLayoutParams(param);
                }
            }
        } else if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.TOP) {
            imArrowLeft.setVisibility(View.GONE);
            imArrowRight.setVisibility(View.GONE);
            imArrowTop.setVisibility(View.VISIBLE);

            imArrowBottom.setVisibility(View.GONE);
            // A negative margin falls back to dialogWidth/2 - windowHeight/20. After the added
            // windowHeight/20 below, the arrow starts at half the dialog width (786/2 = 393 for
            // the phone example).
            if (marginForTopArrow < 0) {
                marginForTopArrow = (dialogWidth / 2) - (windowHeight / 20);
            }
            // The top arrow uses a fixed 30x40 pixel size instead of the window-relative size set
            // in initViews.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(30, 40);
            param.setMargins(marginForTopArrow + windowHeight / 20, 0, 0, 0);
            imArrowTop.setLayoutParams(param);

        } else if (toolTipModelArrayList.get(selectedPosition).getGravity() == Gravity.BOTTOM) {
            imArrowRight.setVisibility(View.GONE);
            imArrowTop.setVisibility(View.GONE);
            imArrowLeft.setVisibility(View.GONE);
            imArrowBottom.setVisibility(View.VISIBLE);

        }

        // A null title, message or button text hides that view; the message and buttons are made
        // visible again when a value is present.
        if (title == null) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(title);


        }
        if (message == null) {
            messageTV.setVisibility(View.GONE);
        } else {
            messageTV.setVisibility(View.VISIBLE);
            messageTV.setText(message);
        }
        if (button1 == null) {
            btn1.setVisibility(View.GONE);
        } else {
            btn1.setVisibility(View.VISIBLE);
            btn1TextTV.setText(button1);
        }
        if (button2 == null) {
            btn2.setVisibility(View.GONE);
        } else {
            btn2.setVisibility(View.VISIBLE);
            btn2TextTV.setText(button2);
        }
        if (isLandscape) {
            dialogContainer.setRotation(0);
        } else {
            dialogContainer.setRotation(-90);
        }
        // On the last tip btn3 reads DONE and button 2's text is hidden, matching the handlers
        // that report 2 in that case.
        if (selectedPosition + 1 == toolTipModelArrayList.size()) {
            btn3Text.setText(R.string.DONE);
            btn2TextTV.setVisibility(View.GONE);
        }

    }

    /**
     * btn1 has no case, so tapping the counter does nothing. btn2 always reports 2 and closes.
     * btn3 reports 2 and closes on the last tip, and reports 3 otherwise while leaving the dialog
     * open for the listener.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn2:
                listener.onButtonClick(2);
                dismissDialog();
                break;
            case R.id.btn3:

                if (selectedPosition + 1 == toolTipModelArrayList.size()) {
                    listener.onButtonClick(2);
                    dismissDialog();
                } else {
                    listener.onButtonClick(3);
                }
                break;


        }
    }

    /**
     * The isShowing guard makes repeat calls harmless, for example from getShowTipPosition before
     * the first show.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Receives 2 when the tour ends or is skipped and 3 when the next tip is wanted.
     */
    public interface ToolTipDialogListener {
        void onButtonClick(int buttonId);
    }
}
