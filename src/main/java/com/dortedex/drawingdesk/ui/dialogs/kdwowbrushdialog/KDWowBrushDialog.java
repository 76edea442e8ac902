/*
 * Shows a popup of brush buttons anchored to the bottom-left of the screen. It holds two banks of
 * twenty buttons each, regular and special, laid out four rows per bank, and swaps the banks with
 * slide animations. The constructor only stores sizes. onCreate sizes the window, binds views with
 * ButterKnife and calls initLayout. showDialog places the dialog over an anchor view and shows it.
 * A tap on a brush deselects the bank's previous pick, highlights the new one, reports its 1-based
 * number to the listener and dismisses. Each bank's current pick is kept across dismissals and
 * highlighted again on the next show.
 */
package com.dortedex.drawingdesk.ui.dialogs.kdwowbrushdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.VerticalPopFrameLayout;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * A {@link Dialog} to handle screen with wow brushes.
 */
public class KDWowBrushDialog extends Dialog {

    /**
     * Cast from the constructor's context, so the dialog must be built with an Activity or the
     * constructor throws ClassCastException.
     */
    public Activity activity;
    public Context context;
    private Point windowSize;
    private boolean isTab;
    private int windowWidth, windowHeight;
    private int dialogWidth, dialogHeight;
    /**
     * Milliseconds used both as the length of every row slide and as the delay before the incoming
     * bank starts, so the incoming rows begin as the outgoing rows finish.
     */
    private static final int ANIMATION_DURATION = 200;

    @BindView(R.id.toggleContainer)
    RelativeLayout toggleContainer;
    @BindView(R.id.wowBrushListView)
    LinearLayout wowBrushListView;
    @BindView(R.id.rowWow1)
    LinearLayout rowWow1;
    @BindView(R.id.rowWow2)
    LinearLayout rowWow2;
    @BindView(R.id.rowWow3)
    LinearLayout rowWow3;
    @BindView(R.id.rowWow4)
    LinearLayout rowWow4;
    @BindView(R.id.rowSpecialWow1)
    LinearLayout rowSpecialWow1;
    @BindView(R.id.rowSpecialWow2)
    LinearLayout rowSpecialWow2;
    @BindView(R.id.rowSpecialWow3)
    LinearLayout rowSpecialWow3;
    @BindView(R.id.rowSpecialWow4)
    LinearLayout rowSpecialWow4;
    @BindView(R.id.btnWow1)
    VerticalPopFrameLayout btnWow1;
    @BindView(R.id.btnWow2)
    VerticalPopFrameLayout btnWow2;
    @BindView(R.id.btnWow3)
    VerticalPopFrameLayout btnWow3;
    @BindView(R.id.btnWow4)
    VerticalPopFrameLayout btnWow4;
    @BindView(R.id.btnWow5)
    VerticalPopFrameLayout btnWow5;
    @BindView(R.id.btnWow6)
    VerticalPopFrameLayout btnWow6;
    @BindView(R.id.btnWow7)
    VerticalPopFrameLayout btnWow7;
    @BindView(R.id.btnWow8)
    VerticalPopFrameLayout btnWow8;
    @BindView(R.id.btnWow9)
    VerticalPopFrameLayout btnWow9;
    @BindView(R.id.btnWow10)
    VerticalPopFrameLayout btnWow10;
    @BindView(R.id.btnWow11)
    VerticalPopFrameLayout btnWow11;
    @BindView(R.id.btnWow12)
    VerticalPopFrameLayout btnWow12;
    @BindView(R.id.btnWow13)
    VerticalPopFrameLayout btnWow13;
    @BindView(R.id.btnWow14)
    VerticalPopFrameLayout btnWow14;
    @BindView(R.id.btnWow15)
    VerticalPopFrameLayout btnWow15;
    @BindView(R.id.btnWow16)
    VerticalPopFrameLayout btnWow16;
    @BindView(R.id.btnWow17)
    VerticalPopFrameLayout btnWow17;
    @BindView(R.id.btnWow18)
    VerticalPopFrameLayout btnWow18;
    @BindView(R.id.btnWow19)
    VerticalPopFrameLayout btnWow19;
    @BindView(R.id.btnWow20)
    VerticalPopFrameLayout btnWow20;
    @BindView(R.id.btnSpecialWow1)
    VerticalPopFrameLayout btnSpecialWow1;
    @BindView(R.id.btnSpecialWow2)
    VerticalPopFrameLayout btnSpecialWow2;
    @BindView(R.id.btnSpecialWow3)
    VerticalPopFrameLayout btnSpecialWow3;
    @BindView(R.id.btnSpecialWow4)
    VerticalPopFrameLayout btnSpecialWow4;
    @BindView(R.id.btnSpecialWow5)
    VerticalPopFrameLayout btnSpecialWow5;
    @BindView(R.id.btnSpecialWow6)
    VerticalPopFrameLayout btnSpecialWow6;
    @BindView(R.id.btnSpecialWow7)
    VerticalPopFrameLayout btnSpecialWow7;
    @BindView(R.id.btnSpecialWow8)
    VerticalPopFrameLayout btnSpecialWow8;
    @BindView(R.id.btnSpecialWow9)
    VerticalPopFrameLayout btnSpecialWow9;
    @BindView(R.id.btnSpecialWow10)
    VerticalPopFrameLayout btnSpecialWow10;
    @BindView(R.id.btnSpecialWow11)
    VerticalPopFrameLayout btnSpecialWow11;
    @BindView(R.id.btnSpecialWow12)
    VerticalPopFrameLayout btnSpecialWow12;
    @BindView(R.id.btnSpecialWow13)
    VerticalPopFrameLayout btnSpecialWow13;
    @BindView(R.id.btnSpecialWow14)
    VerticalPopFrameLayout btnSpecialWow14;
    @BindView(R.id.btnSpecialWow15)
    VerticalPopFrameLayout btnSpecialWow15;
    @BindView(R.id.btnSpecialWow16)
    VerticalPopFrameLayout btnSpecialWow16;
    @BindView(R.id.btnSpecialWow17)
    VerticalPopFrameLayout btnSpecialWow17;
    @BindView(R.id.btnSpecialWow18)
    VerticalPopFrameLayout btnSpecialWow18;
    @BindView(R.id.btnSpecialWow19)
    VerticalPopFrameLayout btnSpecialWow19;
    @BindView(R.id.btnSpecialWow20)
    VerticalPopFrameLayout btnSpecialWow20;
    @BindView(R.id.btnToggle)
    Button btnToggle;
    @BindView(R.id.btnJellyToggle)
    JellyToggleButton btnJellyToggle;

    /**
     * Last regular button picked, or null. It is kept when the dialog is dismissed so showDialog
     * can highlight it again.
     */
    private VerticalPopFrameLayout currentSelectedWowBrush = null;
    /**
     * Last special button picked, or null. It is tracked apart from the regular pick, so both
     * banks can hold a selection at once.
     */
    private VerticalPopFrameLayout currentSelectedSpecialWowBrush = null;
    /**
     * State for btnToggle only. When true, the next press reveals the special bank and clears the
     * flag. The jelly toggle does not read or change it.
     */
    private boolean isToggle = true;
    /**
     * Used by showDialog as the window's y offset from the bottom edge, which lifts the dialog
     * above that container.
     */
    private int bottomBrushListContainerHeight;
    /**
     * Time of the last accepted jelly-toggle click. Starting at 0 lets the first click through the
     * 400 ms check.
     */
    private long startToggleClickTime = 0;

    private WowBrushDialogListener listener;

    /**
     * Only stores values; no window or view work happens until onCreate. The context must be an
     * Activity, and the sizes are in pixels.
     */
    public KDWowBrushDialog(Context context, boolean isTab, int windowWidth,
                            int windowHeight, int dialogWidth, int dialogHeight, int bottomBrushListContainerHeight) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        this.bottomBrushListContainerHeight = bottomBrushListContainerHeight;
    }

    /**
     * Reflects a static int field named resName out of class c, typically a generated resource id
     * class. For a static field the instance argument to getInt is ignored, so passing the Field
     * itself works. Any failure, such as no such field or a non-int type, prints the stack trace
     * and returns -1.
     */
    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it is the first call after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kd_wow_brush);

        // Applies the sizes passed to the constructor and pins the window to the bottom-left
        // corner. The transparent background lets the layout's own shape show instead of the
        // default dialog frame.
        WindowManager.LayoutParams dialogLayout = getWindow().getAttributes();
        dialogLayout.width = dialogWidth;
        dialogLayout.height = dialogHeight;
        dialogLayout.gravity = Gravity.BOTTOM | Gravity.START;
        getWindow().setAttributes(dialogLayout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must follow setContentView, or the @BindView lookups find no views. initLayout
        // needs the bound fields, so it runs last.
        ButterKnife.bind(this);
        initLayout();
    }

    /**
     * Splits dialogHeight into a toggle strip of one eighth and four rows in the rest, then passes
     * a tenth of one row's height to every brush button. Example: dialogHeight 800 gives
     * toggleBrushHeight 800/8 = 100 and toggleBrushTranslate ((800-100)/4)/10 = 175/10 = 17, with
     * integer division dropping the fraction. It also wires the jelly toggle that swaps banks.
     */
    private void initLayout() {
        int toggleBrushHeight = dialogHeight / 8;
        int toggleBrushTranslate = ((dialogHeight - toggleBrushHeight) / 4) / 10;

        // Every one of the forty buttons gets the same value, so all buttons in both banks behave
        // alike.
        btnWow1.setTranslationValues(toggleBrushTranslate);
        btnWow2.setTranslationValues(toggleBrushTranslate);
        btnWow3.setTranslationValues(toggleBrushTranslate);
        btnWow4.setTranslationValues(toggleBrushTranslate);
        btnWow5.setTranslationValues(toggleBrushTranslate);
        btnWow6.setTranslationValues(toggleBrushTranslate);
        btnWow7.setTranslationValues(toggleBrushTranslate);
        btnWow8.setTranslationValues(toggleBrushTranslate);
        btnWow9.setTranslationValues(toggleBrushTranslate);
        btnWow10.setTranslationValues(toggleBrushTranslate);
        btnWow11.setTranslationValues(toggleBrushTranslate);
        btnWow12.setTranslationValues(toggleBrushTranslate);
        btnWow13.setTranslationValues(toggleBrushTranslate);
        btnWow14.setTranslationValues(toggleBrushTranslate);
        btnWow15.setTranslationValues(toggleBrushTranslate);
        btnWow16.setTranslationValues(toggleBrushTranslate);
        btnWow17.setTranslationValues(toggleBrushTranslate);
        btnWow18.setTranslationValues(toggleBrushTranslate);
        btnWow19.setTranslationValues(toggleBrushTranslate);
        btnWow20.setTranslationValues(toggleBrushTranslate);

        btnSpecialWow1.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow2.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow3.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow4.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow5.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow6.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow7.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow8.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow9.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow10.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow11.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow12.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow13.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow14.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow15.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow16.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow17.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow18.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow19.setTranslationValues(toggleBrushTranslate);
        btnSpecialWow20.setTranslationValues(toggleBrushTranslate);

        // The strip height and the jelly toggle width both use toggleBrushHeight, so the toggle's
        // width matches the strip height.
        toggleContainer.getLayoutParams().height = toggleBrushHeight;
        btnJellyToggle.getLayoutParams().width = toggleBrushHeight;

        // The 400 ms duration matches the 400L debounce in the click handler below. Change both
        // together.
        btnJellyToggle.setDuration(400);
        // Dragging is turned off, so the switch changes only through clicks and every change goes
        // through the handler below.
        btnJellyToggle.setDraggable(false);
        btnJellyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore clicks while the previous toggle animation is still running
                if (400L < Calendar.getInstance().getTimeInMillis() - startToggleClickTime) {
                    // A checked toggle means the special bank should be shown. Unchecked returns
                    // to the regular bank.
                    if (btnJellyToggle.isChecked()) {
                        openSpecialWowBrushes();
                    } else {
                        openWowBrushes();
                    }
                    // Updated only when a click is accepted. Ignored clicks do not extend the
                    // quiet period. Example: clicks at 1000 and 1300 give a gap of 300 and are
                    // ignored. A click at 1401 gives 401, which is greater than 400, and is
                    // accepted.
                    startToggleClickTime = Calendar.getInstance().getTimeInMillis();
                }
            }
        });
    }

    /**
     * Slides the four special rows out at once, then slides the four regular rows in after
     * ANIMATION_DURATION. The animations come from SlidingOption. A Handler built with no
     * arguments posts to the looper of the calling thread, here the UI thread that runs click
     * callbacks.
     */
    private void openWowBrushes() {
        new Handler().postDelayed(() -> {
            rowWow1.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowWow1, ANIMATION_DURATION));
            rowWow2.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowWow2, ANIMATION_DURATION));
            rowWow3.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowWow3, ANIMATION_DURATION));
            rowWow4.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowWow4, ANIMATION_DURATION));
        }, ANIMATION_DURATION);
        rowSpecialWow1.startAnimation(SlidingOption.topToBottomAnimationBottom(rowSpecialWow1, ANIMATION_DURATION));
        rowSpecialWow2.startAnimation(SlidingOption.topToBottomAnimationBottom(rowSpecialWow2, ANIMATION_DURATION));
        rowSpecialWow3.startAnimation(SlidingOption.topToBottomAnimationBottom(rowSpecialWow3, ANIMATION_DURATION));
        rowSpecialWow4.startAnimation(SlidingOption.topToBottomAnimationBottom(rowSpecialWow4, ANIMATION_DURATION));
    }

    /**
     * Mirror of openWowBrushes with the banks reversed: the regular rows leave at once and the
     * special rows enter after ANIMATION_DURATION.
     */
    private void openSpecialWowBrushes() {
        new Handler().postDelayed(() -> {
            rowSpecialWow1.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowSpecialWow1, ANIMATION_DURATION));
            rowSpecialWow2.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowSpecialWow2, ANIMATION_DURATION));
            rowSpecialWow3.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowSpecialWow3, ANIMATION_DURATION));
            rowSpecialWow4.startAnimation(SlidingOption.bottomToTopAnimationBottom(rowSpecialWow4, ANIMATION_DURATION));
        }, ANIMATION_DURATION);
        rowWow1.startAnimation(SlidingOption.topToBottomAnimationBottom(rowWow1, ANIMATION_DURATION));
        rowWow2.startAnimation(SlidingOption.topToBottomAnimationBottom(rowWow2, ANIMATION_DURATION));
        rowWow3.startAnimation(SlidingOption.topToBottomAnimationBottom(rowWow3, ANIMATION_DURATION));
        rowWow4.startAnimation(SlidingOption.topToBottomAnimationBottom(rowWow4, ANIMATION_DURATION));
    }

    /**
     * Does nothing if already showing. It centres the dialog horizontally over anchorView and
     * offsets it up from the bottom by bottomBrushListContainerHeight. Example: the anchor is at x
     * 300 and 100 wide, and dialogWidth is 400, giving 300 - 200 + 50 = 150.
     */
    public void showDialog(View anchorView) {
        if (!isShowing()) {
            int[] location = new int[2];
            // Coordinates are relative to the activity window, so the horizontal offset assumes
            // the dialog window shares that origin.
            anchorView.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];

            WindowManager.LayoutParams dialogLayoutParam = getWindow().getAttributes();
            // With BOTTOM gravity, y counts up from the bottom edge rather than down from the top.
            dialogLayoutParam.gravity = Gravity.BOTTOM | Gravity.START;
            dialogLayoutParam.x = x - (dialogWidth / 2) + (anchorView.getWidth() / 2);
            dialogLayoutParam.y = bottomBrushListContainerHeight;

            // The window is made not focusable before show(), the activity's system-UI visibility
            // is copied onto the dialog's decor view, and focusability is restored only
            // afterwards. This keeps the dialog in the same bar visibility as the activity while
            // it first appears.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();

            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Set after show() so the dialog keeps the status bar hidden, in line with the copied
            // visibility flags.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Re-highlights picks kept from earlier sessions. The view may have been reset while
            // hidden, and no listener call is made here.
            if (currentSelectedWowBrush != null) {
                currentSelectedWowBrush.select();
            }
            if (currentSelectedSpecialWowBrush != null) {
                currentSelectedSpecialWowBrush.select();
            }
        }
    }

    /**
     * Must be called before any brush button is tapped, since both click handlers call the
     * listener without a null check.
     */
    public void setListener(WowBrushDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the highlight and the stored regular pick without telling the listener. If nothing is
     * selected, nothing happens. The next showDialog will then not re-highlight anything in this
     * bank.
     */
    public void deselectWowBrush() {
        if (currentSelectedWowBrush != null) {
            currentSelectedWowBrush.deselect();
            currentSelectedWowBrush = null;
        }
    }

    /**
     * Same as deselectWowBrush but for the special bank. The regular pick is left alone.
     */
    public void deselectSpecialWowBrush() {
        if (currentSelectedSpecialWowBrush != null) {
            currentSelectedSpecialWowBrush.deselect();
            currentSelectedSpecialWowBrush = null;
        }
    }

    /**
     * The isShowing guard makes repeated calls harmless, for example from each click handler.
     */
    public void dismissDialog() {
        if (isShowing())
            this.dismiss();
    }

    /**
     * Bound to all twenty regular buttons. The order of ids in the annotation has no effect. Each
     * case maps a button to the number in its id, 1 to 20.
     */
    @OnClick({R.id.btnWow1, R.id.btnWow10, R.id.btnWow11, R.id.btnWow12, R.id.btnWow13, R.id.btnWow14,
            R.id.btnWow15, R.id.btnWow16, R.id.btnWow17, R.id.btnWow2, R.id.btnWow3, R.id.btnWow4, R.id.btnWow5,
            R.id.btnWow6, R.id.btnWow7, R.id.btnWow8, R.id.btnWow9, R.id.btnWow18, R.id.btnWow19, R.id.btnWow20})
    public void onWowClick(View view) {
        // The old highlight is cleared before the new one is set, so at most one regular button
        // shows as selected. Tapping the selected button again deselects and reselects it and
        // notifies the listener again.
        if (currentSelectedWowBrush != null) {
            currentSelectedWowBrush.deselect();
        }

        // Every id bound above has a case, so one button is always selected and reported before
        // the dismiss.
        switch (view.getId()) {
            case R.id.btnWow1:
                btnWow1.select();
                currentSelectedWowBrush = btnWow1;
                listener.onWowBrushSelect(1);
                break;
            case R.id.btnWow2:
                btnWow2.select();
                currentSelectedWowBrush = btnWow2;
                listener.onWowBrushSelect(2);
                break;
            case R.id.btnWow3:
                btnWow3.select();
                currentSelectedWowBrush = btnWow3;
                listener.onWowBrushSelect(3);
                break;
            case R.id.btnWow4:
                btnWow4.select();
                currentSelectedWowBrush = btnWow4;
                listener.onWowBrushSelect(4);
                break;
            case R.id.btnWow5:
                btnWow5.select();
                currentSelectedWowBrush = btnWow5;
                listener.onWowBrushSelect(5);
                break;
            case R.id.btnWow6:
                btnWow6.select();
                currentSelectedWowBrush = btnWow6;
                listener.onWowBrushSelect(6);
                break;
            case R.id.btnWow7:
                btnWow7.select();
                currentSelectedWowBrush = btnWow7;
                listener.onWowBrushSelect(7);
                break;
            case R.id.btnWow8:
                btnWow8.select();
                currentSelectedWowBrush = btnWow8;
                listener.onWowBrushSelect(8);
                break;
            case R.id.btnWow9:
                btnWow9.select();
                currentSelectedWowBrush = btnWow9;
                listener.onWowBrushSelect(9);
                break;
            case R.id.btnWow10:
                btnWow10.select();
                currentSelectedWowBrush = btnWow10;
                listener.onWowBrushSelect(10);
                break;
            case R.id.btnWow11:
                btnWow11.select();
                currentSelectedWowBrush = btnWow11;
                listener.onWowBrushSelect(11);
                break;
            case R.id.btnWow12:
                btnWow12.select();
                currentSelectedWowBrush = btnWow12;
                listener.onWowBrushSelect(12);
                break;
            case R.id.btnWow13:
                btnWow13.select();
                currentSelectedWowBrush = btnWow13;
                listener.onWowBrushSelect(13);
                break;
            case R.id.btnWow14:
                btnWow14.select();
                currentSelectedWowBrush = btnWow14;
                listener.onWowBrushSelect(14);
                break;
            case R.id.btnWow15:
                btnWow15.select();
                currentSelectedWowBrush = btnWow15;
                listener.onWowBrushSelect(15);
                break;
            case R.id.btnWow16:
                btnWow16.select();
                currentSelectedWowBrush = btnWow16;
                listener.onWowBrushSelect(16);
                break;
            case R.id.btnWow17:
                btnWow17.select();
                currentSelectedWowBrush = btnWow17;
                listener.onWowBrushSelect(17);
                break;
            case R.id.btnWow18:
                btnWow18.select();
                currentSelectedWowBrush = btnWow18;
                listener.onWowBrushSelect(18);
                break;
            case R.id.btnWow19:
                btnWow19.select();
                currentSelectedWowBrush = btnWow19;
                listener.onWowBrushSelect(19);
                break;
            case R.id.btnWow20:
                btnWow20.select();
                currentSelectedWowBrush = btnWow20;
                listener.onWowBrushSelect(20);
                break;
        }
        // The dialog closes after every pick. The picked button stays in currentSelectedWowBrush
        // for the next showDialog.
        dismissDialog();
    }

    /**
     * Bound to all twenty special buttons, again in any order. It works like onWowClick but
     * reports through onSpecialWowBrushSelect and leaves the regular pick untouched.
     */
    @OnClick({R.id.btnSpecialWow1, R.id.btnSpecialWow2, R.id.btnSpecialWow10, R.id.btnSpecialWow11,
            R.id.btnSpecialWow12, R.id.btnSpecialWow13, R.id.btnSpecialWow14, R.id.btnSpecialWow15,
            R.id.btnSpecialWow16, R.id.btnSpecialWow17, R.id.btnSpecialWow18, R.id.btnSpecialWow19,
            R.id.btnSpecialWow20, R.id.btnSpecialWow3, R.id.btnSpecialWow4, R.id.btnSpecialWow5, R.id.btnSpecialWow6,
            R.id.btnSpecialWow7, R.id.btnSpecialWow8, R.id.btnSpecialWow9})
    public void onSpecialWowClick(View view) {
        // Only the special bank's previous highlight is cleared. A regular pick stays selected
        // alongside it.
        if (currentSelectedSpecialWowBrush != null) {
            currentSelectedSpecialWowBrush.deselect();
        }

        // Button N reports N, so the listener receives 1 to 20 as for the regular bank. The bank
        // is told apart only by which callback fires.
        switch (view.getId()) {
            case R.id.btnSpecialWow1:
                btnSpecialWow1.select();
                currentSelectedSpecialWowBrush = btnSpecialWow1;
                listener.onSpecialWowBrushSelect(1);
                break;
            case R.id.btnSpecialWow2:
                btnSpecialWow2.select();
                currentSelectedSpecialWowBrush = btnSpecialWow2;
                listener.onSpecialWowBrushSelect(2);
                break;
            case R.id.btnSpecialWow3:
                btnSpecialWow3.select();
                currentSelectedSpecialWowBrush = btnSpecialWow3;
                listener.onSpecialWowBrushSelect(3);
                break;
            case R.id.btnSpecialWow4:
                btnSpecialWow4.select();
                currentSelectedSpecialWowBrush = btnSpecialWow4;
                listener.onSpecialWowBrushSelect(4);
                break;
            case R.id.btnSpecialWow5:
                btnSpecialWow5.select();
                currentSelectedSpecialWowBrush = btnSpecialWow5;
                listener.onSpecialWowBrushSelect(5);
                break;
            case R.id.btnSpecialWow6:
                btnSpecialWow6.select();
                currentSelectedSpecialWowBrush = btnSpecialWow6;
                listener.onSpecialWowBrushSelect(6);
                break;
            case R.id.btnSpecialWow7:
                btnSpecialWow7.select();
                currentSelectedSpecialWowBrush = btnSpecialWow7;
                listener.onSpecialWowBrushSelect(7);
                break;
            case R.id.btnSpecialWow8:
                btnSpecialWow8.select();
                currentSelectedSpecialWowBrush = btnSpecialWow8;
                listener.onSpecialWowBrushSelect(8);
                break;
            case R.id.btnSpecialWow9:
                btnSpecialWow9.select();
                currentSelectedSpecialWowBrush = btnSpecialWow9;
                listener.onSpecialWowBrushSelect(9);
                break;
            case R.id.btnSpecialWow10:
                btnSpecialWow10.select();
                currentSelectedSpecialWowBrush = btnSpecialWow10;
                listener.onSpecialWowBrushSelect(10);
                break;
            case R.id.btnSpecialWow11:
                btnSpecialWow11.select();
                currentSelectedSpecialWowBrush = btnSpecialWow11;
                listener.onSpecialWowBrushSelect(11);
                break;
            case R.id.btnSpecialWow12:
                btnSpecialWow12.select();
                currentSelectedSpecialWowBrush = btnSpecialWow12;
                listener.onSpecialWowBrushSelect(12);
                break;
            case R.id.btnSpecialWow13:
                btnSpecialWow13.select();
                currentSelectedSpecialWowBrush = btnSpecialWow13;
                listener.onSpecialWowBrushSelect(13);
                break;
            case R.id.btnSpecialWow14:
                btnSpecialWow14.select();
                currentSelectedSpecialWowBrush = btnSpecialWow14;
                listener.onSpecialWowBrushSelect(14);
                break;
            case R.id.btnSpecialWow15:
                btnSpecialWow15.select();
                currentSelectedSpecialWowBrush = btnSpecialWow15;
                listener.onSpecialWowBrushSelect(15);
                break;
            case R.id.btnSpecialWow16:
                btnSpecialWow16.select();
                currentSelectedSpecialWowBrush = btnSpecialWow16;
                listener.onSpecialWowBrushSelect(16);
                break;
            case R.id.btnSpecialWow17:
                btnSpecialWow17.select();
                currentSelectedSpecialWowBrush = btnSpecialWow17;
                listener.onSpecialWowBrushSelect(17);
                break;
            case R.id.btnSpecialWow18:
                btnSpecialWow18.select();
                currentSelectedSpecialWowBrush = btnSpecialWow18;
                listener.onSpecialWowBrushSelect(18);
                break;
            case R.id.btnSpecialWow19:
                btnSpecialWow19.select();
                currentSelectedSpecialWowBrush = btnSpecialWow19;
                listener.onSpecialWowBrushSelect(19);
                break;
            case R.id.btnSpecialWow20:
                btnSpecialWow20.select();
                currentSelectedSpecialWowBrush = btnSpecialWow20;
                listener.onSpecialWowBrushSelect(20);
                break;
        }
        // Closes the dialog after each special pick. The selection survives for re-highlighting on
        // the next show.
        dismissDialog();
    }

    /**
     * Alternates banks on each press using isToggle alone. Unlike the jelly toggle there is no
     * time check, so a fast second press starts the reverse slides while the first ones may still
     * be running.
     */
    @OnClick({R.id.btnToggle})
    public void onToggleClick() {
        if (isToggle) {
            openSpecialWowBrushes();
            isToggle = false;
        } else {
            openWowBrushes();
            isToggle = true;
        }
    }

    /**
     * Callbacks fired from the click handlers before the dialog dismisses. wowBrushId is the
     * 1-based button number within its bank, from 1 to 20.
     */
    public interface WowBrushDialogListener {
        void onWowBrushSelect(int wowBrushId);

        /**
         * Numbered on the same 1 to 20 scale as onWowBrushSelect, so the implementer tells the
         * banks apart by which method is called.
         */
        void onSpecialWowBrushSelect(int wowBrushId);
    }

}
