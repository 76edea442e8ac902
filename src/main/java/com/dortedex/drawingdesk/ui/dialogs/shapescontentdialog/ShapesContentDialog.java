/*
 * Shows a dialog anchored at the bottom right, sized to the window dimensions the caller passes
 * in, with a vertical list of shape categories. The constructor only stores the context, the sizes
 * and the listener. onCreate runs when the dialog is first shown: it inflates the layout, sizes
 * the window, binds the views and then calls initViews, which sizes the containers and builds the
 * adapter from ShapeDialogConstant. Binding must come before initViews, because initViews
 * dereferences the bound fields. Tapping the outer container dismisses the dialog, and every
 * dismissal reaches the listener through onDismiss.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;

public class ShapesContentDialog extends Dialog implements DialogInterface.OnDismissListener{

    @BindView(R.id.mainRv)
    RecyclerView mainRv;
    @BindView(R.id.mainRvContainer)
    RelativeLayout mainRvContainer;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.shapesTitle)
    TextView shapesTitle;
    @BindView(R.id.shapesContentDialog)
    LinearLayout shapesContentDialog;
    @BindView(R.id.shapesMainContainer)
    FrameLayout shapesMainContainer;

    private int dialogWidth;
    private int dialogHeight;
    private int windowWidth;
    private int windowHeight;

    public Activity activity;
    public Context context;
    private LinearLayoutManager linearLayoutManager;

    private boolean isTab;
    private boolean isSubscribed;
    /**
     * This starts as true, so a LANDSCAPE callback before any showDialog call changes nothing,
     * while a PORTRAIT callback triggers a switch.
     */
    private boolean isLandscape=true;
    private ShapesDialogMainRecycleAdapter shapesDialogMainRecycleAdapter;
    private ShapesContentDialogListener shapesContentDialogListener;

    public interface ShapesContentDialogListener{
        void onDialogDismissed();
        void onContentSelected();
        void onSubscriptionClicked();
    }

    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    public ShapesContentDialog(Context context, boolean isTab, int windowWidth, int windowHeight,
                               ShapesContentDialogListener shapesContentDialogListener) {
        super(context, R.style.PopupDialogTheme);
        activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.shapesContentDialogListener = shapesContentDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires a window feature to be requested before setContentView, so these two
        // calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_shapes);

        dialogWidth = windowWidth;
        dialogHeight = windowHeight;
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window takes exactly the caller's size; the bottom-right gravity only matters when
        // that size is smaller than the screen.
        wlp.width = windowWidth;
        wlp.height = windowHeight;
        wlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        window.setAttributes(wlp);
        // A transparent window background leaves only the areas the layout draws visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Binding runs after setContentView, so the views exist in the decor view; a missing id
        // throws here.
        ButterKnife.bind(this);
        // With the dialog as its own dismiss listener, every dismissal path, including back
        // presses and dismissDialog, calls the outer listener.
        setOnDismissListener(this);

        initViews();

    }

    /**
     * This updates only the dialog's field; the adapter built in initViews keeps the value it was
     * constructed with.
     */
    public void setIsSubscribed(boolean isSubscribed){
        this.isSubscribed = isSubscribed;
        refreshWithSubscription();
    }

    /**
     * Acts only while the dialog is showing, and only when the new orientation differs from
     * isLandscape. Example: with isLandscape true, a PORTRAIT value calls
     * rotateView(0,-90,-90,false) and sets the flag to false, and a second PORTRAIT then does
     * nothing. Values other than the two constants are ignored.
     */
    public void onSimpleOrientationChanged(int orientation) {

        try {
            if(isShowing()){
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if(!isLandscape){
                        rotateView(0,90,0,true);
                        isLandscape=true;
                    }
                }else if (orientation == ScreenRotation.PORTRAIT) {
                    if(isLandscape){
                        rotateView(0,-90,-90,false);
                        isLandscape=false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds a rotation from angle1 to angle2 degrees that pivots on the centre of whatever view
     * it is applied to (0.5 of its own width and height). A duration of zero means the end angle
     * takes effect at once.
     */
    void rotateView(float angle1,float angle2,float displace,boolean mode) {
        RotateAnimation animation = new RotateAnimation(angle1,
                angle2, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    private void initViews() {
        // Integer division truncates. With windowHeight 1500, layoutTop is 100 and titleHeight is
        // 150, so on a tablet the panel is 1400 high and the list area is 1250; on a phone the
        // list area is 1400.
        int layoutTop = windowHeight/15;
        int titleHeight = windowHeight/10;
        titleContainer.getLayoutParams().height = titleHeight;
        shapesMainContainer.getLayoutParams().width = windowWidth;
        // The panel takes half the window width; the rest of shapesMainContainer is open area
        // whose click dismisses the dialog.
        shapesContentDialog.getLayoutParams().width = windowWidth/2;

        if(isTab){
            shapesContentDialog.getLayoutParams().height = windowHeight - layoutTop;
        }
        else {
            shapesContentDialog.getLayoutParams().height = windowHeight;
        }
        if(isTab){
            // The outer adapter's item holder divides this same quantity by four, so on tablets
            // four category cards fill the list area.
            mainRvContainer.getLayoutParams().height = windowHeight - windowHeight/15 - windowHeight/10;
        }
        else{
            mainRvContainer.getLayoutParams().height = windowHeight - windowHeight/15;
        }

        // A fresh catalogue is built each time this runs.
        ShapeDialogConstant shapeDialogConstant = new ShapeDialogConstant();
        // The adapter receives the isLandscape and isSubscribed values current at this moment. On
        // the first showDialog call, these are the values just passed in, because show triggers
        // onCreate.
        shapesDialogMainRecycleAdapter = new ShapesDialogMainRecycleAdapter(shapeDialogConstant.getShapes(), context,
                activity, windowWidth, windowHeight,
                isLandscape, isTab, isSubscribed);
        mainRv.setAdapter(shapesDialogMainRecycleAdapter);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mainRv.setLayoutManager(linearLayoutManager);


        shapesMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

    }

    /**
     * The guard skips dismiss when the dialog is not showing; a real dismissal then reaches the
     * listener through onDismiss.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing when already showing, so the flags are not overwritten while visible.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed){
        if (!isShowing()) {
            this.isLandscape=isLandscape;
            this.isSubscribed = isSubscribed;
            // The window is kept non-focusable through show, and it copies the activity's system
            // UI visibility before focus is restored. This way the dialog keeps the activity's
            // system bar state instead of the dialog window's default.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            refreshWithSubscription();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener must be non-null, or every dismissal throws NullPointerException.
        shapesContentDialogListener.onDialogDismissed();
    }

    private void refreshWithSubscription() {
    }

}
