/*
 * Shows a floating toolbar of drawing tools (four brushes, eraser, undo, redo, close and color)
 * over a host activity, and reports each tap to a DrawingLayerDialogPhotoDeskListener. The caller
 * builds it with the window size and device kind, then calls showDrawingLayerDialog with an anchor
 * view. The first show() runs onCreate, which binds the views and sizes them from the window
 * dimensions; the window is then placed next to the anchor. While the dialog is shown,
 * onSimpleOrientationChanged switches between a horizontal bar and a bar rotated -90 degrees. The
 * isLandscape flag it keeps decides which placement later code uses. Tool taps move a desk-color
 * highlight between icons, gated by isSubscribe for every tool except the first brush.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;

public class DrawingLayerDialog extends Dialog {

    /**
     * Current layout mode of the bar. It is set on show, flipped only by
     * onSimpleOrientationChanged, and read by setDialogLocationOnWindow to pick the horizontal or
     * rotated placement.
     */
    private boolean isLandscape;
    /**
     * Fixed at construction. It selects the tablet sizes in initViewDialog and the tablet
     * placement, which ignores isLandscape.
     */
    private boolean isTab;
    /**
     * When false, taps on brushes 2 to 4 and the eraser still reach the listener but leave the
     * highlight on the previously tinted tool.
     */
    private boolean isSubscribe;
    /**
     * Caller-supplied window size in pixels; every size and offset below is derived from these two
     * by integer division.
     */
    private int windowWidth;
    private int windowHight;
    private SubscriptionDialog subscriptionDialog;
    private DrawingLayerDialogPhotoDeskListener drawingLayerDialogPhotoDeskListener;
    /**
     * Tint that marks the selected tool; initIconColor resets the other tool icons to white.
     */
    private int deskColor = Color.parseColor("#7431a3");
    int [] locationParams = new int[2];

    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.imBrush1)
    ImageView imBrush1;
    @BindView(R.id.imBrush2)
    ImageView imBrush2;
    @BindView(R.id.imBrush3)
    ImageView imBrush3;
    @BindView(R.id.imBrush4)
    ImageView imBrush4;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.imRedo)
    ImageView imRedo;
    @BindView(R.id.imEraser)
    ImageView imEraser;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.imColor)
    ImageView imColor;
    @BindView(R.id.brush1)
    RelativeLayout brush1;
    @BindView(R.id.brush2)
    RelativeLayout brush2;
    @BindView(R.id.brush3)
    RelativeLayout brush3;
    @BindView(R.id.brush4)
    RelativeLayout brush4;
    @BindView(R.id.eraser)
    RelativeLayout eraser;
    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;
    @BindView(R.id.btnRedo)
    RelativeLayout btnRedo;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.btnColor)
    RelativeLayout btnColor;


    /**
     * Computed once in initViewDialog. It is reused as the card size and, in portrait, as both
     * sides of the square window.
     */
    private int dialogWidth;
    private int dialogHeight;
    private int brushSize;
    /**
     * Width of one tool slot: the dialog width split into nine, one slot per clickable item.
     */
    private int itemWidth;
    private Context context;
    private Activity activity;
    /**
     * One eighth of the window width; rotateView derives its post-rotation offsets from it.
     */
    private int lyrWidth;

    /**
     * Only stores the arguments. No view exists yet, because binding happens in onCreate, which
     * Dialog runs on the first show().
     */
    public DrawingLayerDialog(Activity activity,Context ctx, boolean isTab,int windowWidth,int windowHight,boolean isSubscribe
    , DrawingLayerDialogPhotoDeskListener drawingLayerDialogPhotoDeskListener) {
        super(ctx, R.style.PopupDialogTheme);
        this.activity = activity;
        this.context = ctx;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHight = windowHight;
        this.isSubscribe = isSubscribe;
        this.drawingLayerDialogPhotoDeskListener = drawingLayerDialogPhotoDeskListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_drawing_layer_settings_photo_desk);
        // Binding needs the inflated layout, and initViewDialog dereferences the bound views, so
        // this order cannot change.
        ButterKnife.bind(this);
        enableFullScreen();

        initViewDialog();

        // initViewDialog has just computed these values. For example, a 2000 x 1200 window gives
        // an 800 by 75 card on a tablet, or 800 by 120 on a phone.
        dialogContainer.getLayoutParams().height = dialogHeight;
        dialogContainer.getLayoutParams().width = dialogWidth;
    }

    private void initViewDialog(){
        // Brush 1 starts highlighted, which matches onViewClicked, where brush 1 is highlighted
        // regardless of subscription.
        imBrush1.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);

        if (isTab){
            // Tablet example with a 2000 x 1200 window: dialog 800 x 75, itemWidth 800/9 = 88,
            // lyrWidth 250, and iconWidth 150, so each icon is 30 wide. Multiplying before
            // dividing keeps the 2/5 ratio exact up to truncation.
            dialogWidth = windowWidth*2/5;
            dialogHeight = windowHight/16;
            itemWidth = dialogWidth/9;
            lyrWidth = windowWidth/8;
            int iconWidth = windowHight/8;

            // The window is first stretched to the full supplied size; setDialogLocationOnWindow
            // later replaces its width and height.
            final WindowManager.LayoutParams windowLp = getWindow().getAttributes();
            windowLp.width = windowWidth;
            windowLp.height = windowHight;

            imBrush1.getLayoutParams().width = iconWidth/5;
            imBrush2.getLayoutParams().width = iconWidth/5;
            imBrush3.getLayoutParams().width = iconWidth/5;
            imBrush4.getLayoutParams().width = iconWidth/5;
            imEraser.getLayoutParams().width = iconWidth/5;
            imUndo.getLayoutParams().width = iconWidth/5;
            imRedo.getLayoutParams().width = iconWidth/5;
            imClose.getLayoutParams().width = iconWidth/5;
            imColor.getLayoutParams().width = iconWidth/5;

            brush1.getLayoutParams().width = itemWidth;
            brush2.getLayoutParams().width = itemWidth;
            brush3.getLayoutParams().width = itemWidth;
            brush4.getLayoutParams().width = itemWidth;
            btnUndo.getLayoutParams().width = itemWidth;
            btnRedo.getLayoutParams().width = itemWidth;
            eraser.getLayoutParams().width = itemWidth;
            btnClose.getLayoutParams().width = itemWidth;
            btnColor.getLayoutParams().width = itemWidth;

            getWindow().setAttributes(windowLp);
            // Transparent, so only the card draws and the default dialog background does not.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }else {
            dialogWidth = windowWidth*2/5;
            // Phones get a taller bar than tablets: a 1200-high window gives 120 here, against 75
            // on a tablet.
            dialogHeight = windowHight/10;
            // Phones also use nine slots, one per item (itemWidth 88 each on a 2000-wide window),
            // so the items fit the 800-wide dialog.
            itemWidth = dialogWidth/9;
            lyrWidth = windowWidth/8;
            int iconWidth = windowHight/8;

            final WindowManager.LayoutParams windowLp = getWindow().getAttributes();
            windowLp.width = windowWidth;
            windowLp.height = windowHight;

            // Icons are a third of iconWidth here instead of a fifth, e.g. 50 instead of 30 for a
            // 1200-high window.
            imBrush1.getLayoutParams().width = iconWidth/3;
            imBrush2.getLayoutParams().width = iconWidth/3;
            imBrush3.getLayoutParams().width = iconWidth/3;
            imBrush4.getLayoutParams().width = iconWidth/3;
            imEraser.getLayoutParams().width = iconWidth/3;
            imUndo.getLayoutParams().width = iconWidth/3;
            imRedo.getLayoutParams().width = iconWidth/3;
            imClose.getLayoutParams().width = iconWidth/3;
            imColor.getLayoutParams().width = iconWidth/3;

            brush1.getLayoutParams().width = itemWidth;
            brush2.getLayoutParams().width = itemWidth;
            brush3.getLayoutParams().width = itemWidth;
            brush4.getLayoutParams().width = itemWidth;
            btnUndo.getLayoutParams().width = itemWidth;
            btnRedo.getLayoutParams().width = itemWidth;
            eraser.getLayoutParams().width = itemWidth;
            btnClose.getLayoutParams().width = itemWidth;
            btnColor.getLayoutParams().width = itemWidth;

            getWindow().setAttributes(windowLp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * A plain setter despite its name. It updates the gate used by onViewClicked without reshowing
     * the dialog.
     */
    public void getSubcriberStatus(boolean isSubscribe){
        this.isSubscribe = isSubscribe;
    }

    /**
     * Does nothing while the dialog is already shown, so the color, orientation and subscription
     * arguments of a repeat call are dropped. The color must be a string that Color.parseColor
     * accepts; otherwise it throws IllegalArgumentException after the dialog has already appeared.
     */
    public void showDrawingLayerDialog(String color, boolean isLandscapeMode, View anchorView,int radius,boolean isSubscribe){
        if (!isShowing()){
            this.isLandscape = isLandscapeMode;
            this.isSubscribe = isSubscribe;
            // The window stays non-focusable while show() attaches it. The activity's system UI
            // flags are then copied onto the dialog, and only after that is focus allowed. This
            // way the dialog carries the activity's bar-hiding state before it can take focus.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // show() triggers onCreate on the first call, so the views and dialogWidth are ready
            // for the calls that follow.
            show();
            setDialogLocationOnWindow(anchorView,radius);
            imColor.setColorFilter(Color.parseColor(color));
            // This replaces the flags set by enableFullScreen with whatever flags the activity
            // currently uses.
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Positions the window relative to the anchor's top-left corner in window coordinates.
     * START|TOP gravity makes x and y plain offsets from the top-left. Any exception, for example
     * from a null anchor, is caught and only its message is printed.
     */
    private void setDialogLocationOnWindow(View view,int radius){
        try {
            int [] pos = new int[2];
            view.getLocationInWindow(pos);

            int x = pos[0];
            int y = pos[1];

            if (isTab){
                WindowManager.LayoutParams wmlp = getWindow().getAttributes();
                wmlp.gravity = Gravity.START | Gravity.TOP;
                // Places the dialog to the right of the anchor, with a gap of one fifth of the
                // anchor's width: an anchor at x 40 that is 100 wide gives 160.
                wmlp.x = x + view.getWidth()*6/5;
                wmlp.y = y;
                wmlp.width = dialogWidth;
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }else {
                if (isLandscape){
                    if (dialogContainer!=null) dialogContainer.setRotation(0);
                    final WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.x = x+view.getWidth()*6/5;
                    // Lowered by an eighth of the anchor height, e.g. 10 px for an 80 px anchor.
                    params.y = y+view.getHeight()/8;
                    params.width = dialogWidth;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT ;
                    System.out.println("WindowManager   x   ==> "+x);
                    System.out.println("WindowManager   y   ==> "+y);
                }else {
                    // Portrait turns the card upright. The window becomes a dialogWidth square so
                    // the rotated bar fits inside it.
                    if (dialogContainer!=null) dialogContainer.setRotation(-90);
                    final WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.gravity = Gravity.START | Gravity.TOP;
                    // The window is not rotated, so its vertical offset follows the anchor's
                    // vertical position.
                    params.y = y-dialogWidth;
                    // Fixed left margin of 1/64 of the window width, which is 31 px for a
                    // 2000-wide window.
                    params.x = windowWidth/64;
                    params.width = dialogWidth;
                    params.height = dialogWidth;
                    getWindow().setAttributes(params);

                    // setRotation is a draw-time transform and leaves the layout bounds unchanged,
                    // so the card keeps its horizontal size. requestLayout applies that size.
                    dialogContainer.getLayoutParams().height = dialogHeight;
                    dialogContainer.getLayoutParams().width = dialogWidth;
                    dialogContainer.requestLayout();
                    Log.d("Coodination",String.valueOf(x));
                    Log.d("Coodination",String.valueOf(y));
                }
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * Acts only while the dialog is shown and only on a real change; a repeated orientation, or
     * any value other than the two constants, is ignored. The new mode is passed to rotateView as
     * a parameter, so its callback does not depend on the field update that follows.
     */
    public void onSimpleOrientationChanged(int value) {
        try {
            if (isShowing()){
                if (value == ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        Toast.makeText(activity,"LAND",Toast.LENGTH_SHORT).show();
                        rotateView(0, 90, true);
                        isLandscape = true;
                    }
                } else if (value == ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        Toast.makeText(activity,"PORTRAIT",Toast.LENGTH_SHORT).show();
                        rotateView(0, -90, false);
                        isLandscape = false;
                    }
                }
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * The zero-length animation about the card's center only serves to trigger onAnimationEnd. The
     * final angle comes from setRotation there, after clearAnimation removes the animation's
     * transform. If dialogContainer is null, nothing starts and the window is not moved.
     */
    private void rotateView(float fromDegrees, float toDegrees, final boolean isLandscape) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (dialogContainer!=null){
                    dialogContainer.clearAnimation();
                    if (isLandscape){
                        final WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.gravity = Gravity.START | Gravity.TOP;
                        // Landscape offsets for a 2000-wide window are x = 250/2 = 125 and y = 250
                        // + 13 = 263; both come from the width alone.
                        params.x = lyrWidth/2;
                        params.y = windowWidth/8+windowWidth/145;
                        params.width = dialogWidth;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        getWindow().setAttributes(params);
                        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        dialogContainer.setRotation(0);
                    }else {
                        dialogContainer.setRotation(-90);
                        final WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.gravity = Gravity.START | Gravity.TOP;
                        // Portrait offsets for a 2000-wide window are y = 250/8 = 31 and x =
                        // 2000/64 = 31. The window is the same square as in
                        // setDialogLocationOnWindow.
                        params.y = lyrWidth/8;
                        params.x = windowWidth/64;
                        params.width = dialogWidth;
                        params.height = dialogWidth;
                        getWindow().setAttributes(params);
                        dialogContainer.getLayoutParams().height = dialogHeight;
                        dialogContainer.getLayoutParams().width = dialogWidth;
                        dialogContainer.requestLayout();
                    }
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        if(dialogContainer!=null)
            dialogContainer.startAnimation(animation);
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
     * briefly. The flags apply to the dialog's own decor view, and showDrawingLayerDialog
     * overwrites them with the activity's flags.
     */
    private void enableFullScreen() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

    }

    /**
     * A no-op when the dialog is not showing, so callers need not check first.
     */
    public void dismissDialog(){
        if (isShowing()){
            dismiss();
        }
    }

    /**
     * Resets the eight tool icons to white before a new one is highlighted. imColor is left alone,
     * so it keeps the chosen color.
     */
    private void initIconColor(){
        imBrush1.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imBrush2.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imBrush3.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imBrush4.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imEraser.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imUndo.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imRedo.setColorFilter(ContextCompat.getColor(context,R.color.white));
        imClose.setColorFilter(ContextCompat.getColor(context,R.color.white));
    }

    public void changeFillIcon(boolean isAlreadFilll){

    }

    /**
     * btnColor is bound here as well, so taps on it reach this handler and call selectColor.
     */
    @OnClick({R.id.brush1, R.id.brush2, R.id.eraser, R.id.btnUndo, R.id.btnRedo, R.id.btnClose, R.id.brush3, R.id.brush4, R.id.btnColor})
    public void onViewClicked(View view) {
        // Every handled tap reaches the listener first. Brush 1 always moves the highlight, while
        // brushes 2 to 4 and the eraser move it only for subscribers. Undo, redo, close and color
        // never change any tint.
        switch (view.getId()) {
            case R.id.brush1:
                drawingLayerDialogPhotoDeskListener.selectBrush1();
                initIconColor();
                imBrush1.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                break;
            case R.id.brush2:
                drawingLayerDialogPhotoDeskListener.selectBrush2();
                if (isSubscribe){
                    initIconColor();
                    imBrush2.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.brush3:
                drawingLayerDialogPhotoDeskListener.selectBrush3();
                if (isSubscribe){
                    initIconColor();
                    imBrush3.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.brush4:
                drawingLayerDialogPhotoDeskListener.selectBrush4();
                if (isSubscribe){
                    initIconColor();
                    imBrush4.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.eraser:
                drawingLayerDialogPhotoDeskListener.selectEraser();
                if (isSubscribe){
                    initIconColor();
                    imEraser.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.btnUndo:
                drawingLayerDialogPhotoDeskListener.undo();
                break;
            case R.id.btnRedo:
                drawingLayerDialogPhotoDeskListener.redo();
                break;
            case R.id.btnClose:
                drawingLayerDialogPhotoDeskListener.closeEffect();
                break;
            case R.id.btnColor:
                drawingLayerDialogPhotoDeskListener.selectColor();
                break;
        }
    }

    /**
     * Callbacks the host implements; onViewClicked invokes exactly one of them per handled tap.
     */
    public interface DrawingLayerDialogPhotoDeskListener{
        void selectBrush1();
        void selectBrush2();
        void selectBrush3();
        void selectBrush4();
        void selectEraser();
        void undo();
        void redo();
        void closeEffect();
        void selectColor();
    }
}
