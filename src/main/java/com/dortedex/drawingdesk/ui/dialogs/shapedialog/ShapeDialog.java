/*
 * A full-window pop-up offering eight picker buttons and a close button for the drawing surface.
 * The constructor stores screen metrics and subscription state. onCreate sizes the window, binds
 * views and scales the layout from those metrics, and showDialog displays it fullscreen with the
 * card rotated to match the current orientation. A click pushes a shape or cutter code to ADEView,
 * schedules the matching enable call 100 ms later and dismisses; six pickers are gated by the
 * subscription flag and otherwise open the subscription dialog instead. Every dismissal is
 * forwarded to the supplied listener, and onSimpleOrientationChanged keeps the rotation in step
 * while shown.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;

public class ShapeDialog extends Dialog implements android.content.DialogInterface.OnDismissListener {

    /**
     * Same object as context, cast once in the constructor; the subscription dialog is shown
     * against it, and showDialog copies its decor view's system UI flags.
     */
    public Activity activity;
    public Context context;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.shapeContainer)
    RelativeLayout shapeContainer;
    @BindView(R.id.btnHeart)
    RelativeLayout btnHeart;
    @BindView(R.id.imHeart)
    ImageView imHeart;
    @BindView(R.id.btnCircle)
    RelativeLayout btnCircle;
    @BindView(R.id.imCircle)
    ImageView imCircle;
    @BindView(R.id.btnTriangle)
    RelativeLayout btnTriangle;
    @BindView(R.id.imTriangle)
    ImageView imTriangle;
    @BindView(R.id.btnRectangle)
    RelativeLayout btnRectangle;
    @BindView(R.id.imRectangle)
    ImageView imRectangle;
    @BindView(R.id.btnStar)
    RelativeLayout btnStar;
    @BindView(R.id.imStar)
    ImageView imStar;
    @BindView(R.id.btnArrow)
    RelativeLayout btnArrow;
    @BindView(R.id.imArrow)
    ImageView imArrow;
    @BindView(R.id.btnHexagon)
    RelativeLayout btnHexagon;
    @BindView(R.id.imHexagon)
    ImageView imHexagon;
    @BindView(R.id.btnEllipse)
    RelativeLayout btnEllipse;
    @BindView(R.id.imEllipse)
    ImageView imEllipse;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    private android.graphics.Bitmap drawnImageBitmap;
    /**
     * Pixel size applied to the dialog window in onCreate and the base for every dimension
     * computed in initViews.
     */
    private int windowWidth, windowHeight;
    private Point windowSize;
    /**
     * isTab picks the sizing branch in initViews; isLandscape is the orientation the card is
     * currently rotated for, set by showDialog and flipped by onSimpleOrientationChanged.
     */
    private boolean isTab, isLandscape;
    /**
     * When false, six of the eight pickers open subscriptionDialog instead of selecting; refreshed
     * by showDialog and setIsSubscribed.
     */
    private boolean isSubscribe;
    private SubscriptionDialog subscriptionDialog;
    /**
     * Must be non-null, since onDismiss calls it unconditionally.
     */
    private DialogDismissListener dismissListener;

    /**
     * context must be an Activity, otherwise the cast below throws ClassCastException. Nothing is
     * inflated here; the views exist only after onCreate runs on the first show.
     */
    public ShapeDialog(Context context, boolean isTab, Point windowSize, int windowWidth, int windowHeight,
                       boolean isSubscribe, SubscriptionDialog subscriptionDialog, DialogDismissListener dismissListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.windowSize = windowSize;
        this.isSubscribe = isSubscribe;
        this.subscriptionDialog = subscriptionDialog;
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shapes);
        // Fixes the window to the given pixel size; the transparent background leaves only the
        // card's own shape visible.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = windowWidth;
        windowParams.height = windowHeight;
        getWindow().setAttributes(windowParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must come before initViews, which dereferences the bound views' layout params
        // and would throw NullPointerException on unbound fields.
        ButterKnife.bind(this);
        initViews();
        // Routes every dismissal, whether from a pick, the close button or the system, to
        // onDismiss.
        setOnDismissListener(this);
    }

    /**
     * Sizes the card and its children from the window size by overwriting layout params before the
     * first layout pass; all arithmetic is integer and truncates. For a tablet with a 1200x800
     * window, H = 600, W = 400, titleH = 50 and h = 90. That gives a 400-wide card, a 35-high
     * title, a 360x150 shape area, 90-wide buttons and a 50x50 close button with a 25-wide icon.
     */
    private void initViews() {
        if (isTab) {
            int H = windowHeight * 3 / 4;
            int W = windowWidth * 1 / 3;
            int titleH = H / 12;
            int w = W * 7 / 10;
            int h = W * 9 / 40;
            dialogContainer.getLayoutParams().width = W;
            titleContainer.getLayoutParams().height = titleH * 7 / 10;
            shapeContainer.getLayoutParams().width = W * 9 * 1 / 10;
            shapeContainer.getLayoutParams().height = H * 1 / 4;
            btnHeart.getLayoutParams().width = h;
            btnCircle.getLayoutParams().width = h;
            btnRectangle.getLayoutParams().width = h;
            btnTriangle.getLayoutParams().width = h;
            btnHexagon.getLayoutParams().width = h;
            btnArrow.getLayoutParams().width = h;
            btnEllipse.getLayoutParams().width = h;
            btnStar.getLayoutParams().width = h;
            btnClose.getLayoutParams().width = titleH;
            btnClose.getLayoutParams().height = titleH;
            imClose.getLayoutParams().width = titleH / 2;
        } else {
            // For a 1400x720 phone window, H = 540, W = 600, titleH = 45, h = 135 and m = 120.
            // That gives a 600x360 card, a 540x270 shape area, 135-wide buttons with 120-wide
            // icons and a 45x45 close button. Unlike the tablet branch, this one also sets the
            // card height and the icon widths.
            int H = windowHeight * 3 / 4;
            int W = windowWidth * 3 / 7;
            int titleH = H / 12;
            int w = W * 7 / 10;
            int h = W * 9 / 40;
            int m = W * 8 / 40;
            dialogContainer.getLayoutParams().width = W;
            dialogContainer.getLayoutParams().height = (H * 2) / 3;
            titleContainer.getLayoutParams().height = titleH;
            shapeContainer.getLayoutParams().width = W * 9 * 1 / 10;
            shapeContainer.getLayoutParams().height = H * 2 / 4;
            btnHeart.getLayoutParams().width = h;
            btnCircle.getLayoutParams().width = h;
            btnRectangle.getLayoutParams().width = h;
            btnTriangle.getLayoutParams().width = h;
            btnHexagon.getLayoutParams().width = h;
            btnArrow.getLayoutParams().width = h;
            btnEllipse.getLayoutParams().width = h;
            btnStar.getLayoutParams().width = h;
            imHeart.getLayoutParams().width = m;
            imCircle.getLayoutParams().width = m;
            imRectangle.getLayoutParams().width = m;
            imTriangle.getLayoutParams().width = m;
            imHexagon.getLayoutParams().width = m;
            imArrow.getLayoutParams().width = m;
            imEllipse.getLayoutParams().width = m;
            imStar.getLayoutParams().width = m;
            btnClose.getLayoutParams().width = titleH;
            btnClose.getLayoutParams().height = titleH;
            imClose.getLayoutParams().width = titleH / 2;

        }

    }

    /**
     * Acts only while shown, and only when the reported orientation differs from isLandscape, so
     * repeated callbacks with the same value do nothing. Values other than the two ScreenRotation
     * constants are ignored, and exceptions are printed and swallowed.
     */
    public void onSimpleOrientationChanged(int callbackOrientation) {
        try {
            if (isShowing()) {
                if (callbackOrientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        rotateView(0, 90, true);
                        isLandscape = true;
                    }
                } else if (callbackOrientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0, -90, false);
                        isLandscape = false;
                    }
                }

            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Runs a zero-length rotation about the card's centre. Because the duration is 0, the end
     * callback fires almost at once, clears the animation and sets a fixed rotation: 0 for
     * landscape and -90 for portrait, matching what showDialog sets. The parameter shadows the
     * field of the same name.
     */
    private void rotateView(float from, float to, final boolean isLandscape) {
        RotateAnimation rotate = new RotateAnimation(
                from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dialogContainer is null once the bindings have been cleared, so the check avoids
                // a NullPointerException in a late callback.
                if (dialogContainer != null) {
                    dialogContainer.clearAnimation();
                    if (isLandscape) {
                        dialogContainer.setRotation(0);
                    } else {
                        dialogContainer.setRotation(-90);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (dialogContainer != null) {
            dialogContainer.startAnimation(rotate);
        }
    }

    /**
     * Does nothing if the dialog is already showing, so isSubscribe is only refreshed on an actual
     * show; the first show also triggers onCreate.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribe) {
        if (!isShowing()) {
            this.isSubscribe = isSubscribe;
            // The window is shown non-focusable so the activity's system UI visibility flags can
            // be copied onto the dialog's decor view. It is then made focusable again so the
            // buttons accept input, and finally switched to fullscreen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            try {
                // Sets the starting rotation directly and records it, so later orientation
                // callbacks compare against the state actually on screen.
                if (!isLandscape) {
                    dialogContainer.setRotation(-90);
                    this.isLandscape = false;
                } else {
                    dialogContainer.setRotation(0);
                    this.isLandscape = true;
                }
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }

    }

    /**
     * Each picker passes its own numeric code to ADEView: heart through the cutter calls and the
     * rest through the shape calls. Heart and circle always act. The other six act only when
     * isSubscribe is true; otherwise the subscription dialog opens over this one, which stays
     * showing.
     */
    @OnClick({R.id.btnHeart, R.id.btnCircle, R.id.btnTriangle, R.id.btnRectangle, R.id.btnStar,
            R.id.btnHexagon, R.id.btnArrow, R.id.btnEllipse, R.id.btnClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHeart:
                ADEView.setCutter(1);
                // setCutter takes effect at once, while the enable call is posted on this thread's
                // looper and runs about 100 ms later, after dismiss below has already been called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ADEView.enableCutter(true);
                    }
                }, 100);
                dismiss();
                break;
            case R.id.btnCircle:
                ADEView.setShape(2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ADEView.enableShape(true);
                    }
                }, 100);
                dismiss();
                break;
            case R.id.btnTriangle:
                if (isSubscribe) {
                    ADEView.setShape(3);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ADEView.enableShape(true);
                        }
                    }, 100);
                    dismiss();
                } else {
                    // Passes the tracked orientation to the subscription dialog; no shape is set
                    // and this dialog is not dismissed.
                    subscriptionDialog.showDialog(activity, isLandscape);
                }

                break;
            case R.id.btnRectangle:
                if (isSubscribe) {
                    ADEView.setShape(4);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ADEView.enableShape(true);
                        }
                    }, 100);
                    dismiss();
                } else {
                    subscriptionDialog.showDialog(activity, isLandscape);
                }

                break;
            case R.id.btnStar:
                if (isSubscribe) {
                    ADEView.setShape(7);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ADEView.enableShape(true);
                        }
                    }, 100);
                    dismiss();
                } else {
                    subscriptionDialog.showDialog(activity, isLandscape);
                }
                break;
            case R.id.btnHexagon:
                if (isSubscribe) {
                    ADEView.setShape(5);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ADEView.enableShape(true);
                        }
                    }, 100);
                    dismiss();
                } else {
                    subscriptionDialog.showDialog(activity, isLandscape);
                }
                break;
            case R.id.btnArrow:
                if (isSubscribe) {
                    ADEView.setShape(6);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ADEView.enableShape(true);
                        }
                    }, 100);
                    dismiss();
                } else {
                    subscriptionDialog.showDialog(activity, isLandscape);
                }
                break;
            case R.id.btnEllipse:
                if (isSubscribe) {
                    ADEView.setShape(8);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ADEView.enableShape(true);
                        }
                    }, 100);
                    dismiss();
                } else {
                    subscriptionDialog.showDialog(activity, isLandscape);
                }
                break;
            // Closes without touching ADEView.
            case R.id.btnClose:
                dismiss();
                break;
        }
    }

    /**
     * Fires for every dismissal because onCreate registers this object; dismissListener must be
     * set or this throws NullPointerException.
     */
    @Override
    public void onDismiss(android.content.DialogInterface dialogInterface) {
        dismissListener.onDialogDismissed();
    }

    /**
     * Updates the gate read by onViewClicked, so the change applies from the next click even while
     * the dialog is showing.
     */
    public void setIsSubscribed(boolean isSubscribed){
        this.isSubscribe = isSubscribed;
    }
}
