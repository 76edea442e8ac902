/*
 * Shows a popup after playback ends, with a colored picture, a user line, header and bottom texts,
 * and either one continue button or a yes/no pair. The owner calls showDialog, which fills the
 * views and sizes them for the current orientation. Later orientation events reach
 * onSimpleOrientationChanged, which redoes the sizing only when the orientation actually flips.
 * Every size is computed in pixels from the window width and height given to the constructor:
 * initViews gives a first layout in onCreate, and rotatePortrait or rotateLandscape replace it.
 * Continue, yes and no clicks are reported through DialogButtonClickListener.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.bumptech.glide.Glide;

/**
 * Every view size is set through layout params in raw pixels, taken as fixed fractions of
 * windowWidth and windowHeight. The XML sizes are therefore overridden at runtime.
 */
public class PlayBackEndDialog extends Dialog {

    public Activity activity;
    public Context context;
    private SubscriptionDialog subscriptionDialog;
    private boolean isSubscribed;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    /**
     * Called from the continue, yes and no branches of onViewClicked. Must be non-null, since it is
     * invoked without a check.
     */
    private DialogButtonClickListener dialogButtonClickListener;

    @BindView(R.id.dialog)
    CardView dialog;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.headerDescription)
    TextView headerDescription;
    @BindView(R.id.bottomDescription)
    TextView bottomDescription;
    @BindView(R.id.btnYes)
    FrameLayout btnYes;
    @BindView(R.id.btnNo)
    FrameLayout btnNo;
    @BindView(R.id.btnContinue)
    FrameLayout btnContinue;
    @BindView(R.id.tvBtnYes)
    TextView tvBtnYes;
    @BindView(R.id.tvBtnNo)
    TextView tvBtnNo;
    @BindView(R.id.tvBtnText)
    TextView tvBtnText;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.ashColorBG)
    RelativeLayout ashColorBG;
    @BindView(R.id.imageContainer)
    RelativeLayout imageContainer;
    @BindView(R.id.coloredBitmap)
    ImageView coloredBitmap;
    @BindView(R.id.headerContainer)
    LinearLayout headerContainer;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.bottomDescriptionContainer)
    LinearLayout bottomDescriptionContainer;
    @BindView(R.id.btnYesContainer)
    LinearLayout btnYesContainer;
    @BindView(R.id.btnNoContainer)
    LinearLayout btnNoContainer;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.btnYesNoContainer)
    LinearLayout btnYesNoContainer;
    private boolean btnClicked;
    /**
     * Tracks the orientation the layout was last built for. onSimpleOrientationChanged compares
     * against it so the same orientation does not rebuild the layout twice.
     */
    private boolean isLandscape;
    private final NewRateDialog rateDialog;
    private String imageURI;
    private Bitmap bitmap;
    /**
     * When true, the continue button does nothing and the dialog stays open.
     */
    private boolean isColoringContinueButton;
    private final SharedPref sharedPref;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException at construction.
     */
    public PlayBackEndDialog(Context context, boolean isTab, int windowWidth, int windowHeight, DialogButtonClickListener dialogButtonClickListener) {
        super(context, R.style.PopupDialogWithBGTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.dialogButtonClickListener = dialogButtonClickListener;
        // Built up front with the same window size so orientation changes can be forwarded to it.
        // Its dismiss callback does nothing.
        rateDialog = new NewRateDialog(context, isTab, this.windowWidth, this.windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });

        sharedPref = SharedPref.getInstance(activity);

    }

    /**
     * Runs on the first show(), so the views are bound and sized before showDialog fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView. Requesting a window feature after content is set fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_play_back_end_popup);
        // Forces the dialog window to the exact pixel size passed in. The transparent background
        // then lets only the inner card show.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView, and initViews needs the bound fields, so this order
        // is fixed.
        ButterKnife.bind(PlayBackEndDialog.this);
        initViews();


    }

    /**
     * Gives a first pixel layout based on device type. showDialog later replaces it through
     * rotatePortrait or rotateLandscape.
     */
    private void initViews() {
        float dialogWidth;
        float dialogHeight;
        float dialogContainerChildWidth;
        float imageContainerHeight;
        float headerContainerHeight;
        float bottomContainerHeight;
        float btnContainerHeight;
        float btnContainerChildHeight;
        float closeButtonWidth;
        float closeButtonChildWidth;

        if (isTab) {
            //2388 x 1668 resolution
            dialogWidth = (windowWidth * 1691) / 2388.0f;
            // With a 2388 x 1668 window this gives 1691 x 1265. Image, header and bottom areas
            // then take 7/12, 1/6 and 1/4 of the 1265 height.
            dialogHeight = (windowHeight * 1265) / 1668.0f;
            dialogContainerChildWidth = (dialogWidth * 3) / 4.0f;
            imageContainerHeight = (dialogHeight * 7) / 12.0f;
            headerContainerHeight = dialogHeight / 6.0f;
            bottomContainerHeight = dialogHeight / 4.0f;
            btnContainerHeight = (bottomContainerHeight * 4) / 5.0f;
            // The cast applies before the multiply, so the math runs in int. For a 253 px row,
            // 253*4/10 = 101, and the fraction is dropped.
            btnContainerChildHeight = ((int) btnContainerHeight * 4) / 10;
            closeButtonWidth = dialogContainerChildWidth / 12.f;
            closeButtonChildWidth = dialogContainerChildWidth / 14.f;
            // The continue button height uses the same 40% rule. For y = 253 this gives z = 101
            // px.
            int y = (int) btnContainerHeight;
            int x = y * 4;
            int z = x / 10;
            btnContinue.getLayoutParams().height = z;
            bottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);

        } else {

            //1242 x 2688 resolution
            dialogHeight = (windowHeight * 1142) / 1242.0f;
            // With a 2688 x 1242 window this gives 1525 x 1142. The bottom area is then 285.5 px
            // and the button row 214.125 px.
            dialogWidth = (windowWidth * 1525) / 2688.0f;
            dialogContainerChildWidth = (dialogWidth * 3) / 4.0f;
            imageContainerHeight = (dialogHeight * 7) / 12.0f;
            headerContainerHeight = dialogHeight / 6.0f;
            bottomContainerHeight = dialogHeight / 4.0f;
            btnContainerHeight = (bottomContainerHeight * 3) / 4.0f;
            // For a 214 px row this gives 85 px for yes/no. Continue gets half the row, 107 px.
            btnContainerChildHeight = ((int) btnContainerHeight * 4) / 10;
            closeButtonChildWidth = dialogContainerChildWidth / 10.f;
            closeButtonWidth = dialogContainerChildWidth / 8.f;
            int y = (int) btnContainerHeight;
            int z = y / 2;
            btnContinue.getLayoutParams().height = z;
            bottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
        }

        // The outer container takes the full dialog size, while the inner card is 3/4 of that
        // width and centered by the layout.
        dialogContainer.getLayoutParams().width = (int) dialogWidth;
        dialogContainer.getLayoutParams().height = (int) dialogHeight;
        dialog.getLayoutParams().width = (int) dialogContainerChildWidth;
        dialog.getLayoutParams().height = (int) dialogHeight;
        imageContainer.getLayoutParams().height = (int) imageContainerHeight;
        headerContainer.getLayoutParams().height = (int) headerContainerHeight;
        bottomContainer.getLayoutParams().height = (int) bottomContainerHeight;
        btnContainer.getLayoutParams().height = (int) btnContainerHeight;
        btnContinue.getLayoutParams().width = (int) (dialogWidth / 4);
        btnYes.getLayoutParams().width = (int) (dialogWidth / 5);
        btnYes.getLayoutParams().height = (int) btnContainerChildHeight;
        btnNo.getLayoutParams().width = (int) (dialogWidth / 5);
        btnNo.getLayoutParams().height = (int) btnContainerChildHeight;
        btnClose.getLayoutParams().width = (int) closeButtonWidth;
        btnClose.getLayoutParams().height = (int) closeButtonWidth;
        // The cast binds before the multiply. A 114.375 px child width becomes 114*3/4 = 85 px.
        imClose.getLayoutParams().width = (int) closeButtonChildWidth * 3 / 4;
        // Splits the card width evenly between the yes and no halves. The int division drops an
        // odd pixel.
        btnYesContainer.getLayoutParams().width = dialog.getLayoutParams().width / 2;
        btnNoContainer.getLayoutParams().width = dialog.getLayoutParams().width / 2;
    }

    /**
     * Immersive flags can be cleared when focus changes, so they are reapplied on every focus
     * event.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    /**
     * Combines layout-stable, hide-navigation and fullscreen flags with sticky immersive, so
     * swiped-in bars hide again on their own.
     */
    private void enableFullScreen() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView()
                .setSystemUiVisibility(uiOptions);
    }


    /**
     * Ignored while the dialog is hidden, and for any orientation other than landscape or
     * portrait. Exceptions from the rate dialog or the layout code are printed and swallowed, so a
     * rotation never crashes the caller.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                //Rate Dialog
                if (rateDialog != null) {
                    // Forwarded on every call, even when this dialog's own orientation has not
                    // changed.
                    rateDialog.onSimpleOrientationChanged(orientation);
                }

                // The isLandscape guard makes repeated events in the same orientation do nothing.
                // The flag changes only after the new layout is applied.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        rotateView(0, 90, true);
                        rotateLandscape();
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0, -90, false);
                        rotatePortrait();
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Portrait layout inside a window whose sizes stay those given at construction. The width
     * comes from windowHeight rather than windowWidth. For windowHeight 1242 this gives 1142 high
     * and 1035 wide, with an 862 px inner card.
     */
    private void rotatePortrait() {

        float dialogWidth;
        float dialogHeight;
        float dialogContainerChildWidth;
        float imageContainerHeight;
        float headerContainerHeight;
        float bottomContainerHeight;
        float btnContainerHeight;
        float closeButtonWidth;
        float closeButtonChildWidth;


        //1242 x 2688 resolution
        dialogHeight = (windowHeight * 1142) / 1242.0f;
        // integer division before widening to float
        dialogWidth = (windowHeight * 5) / 6;
        // The card is 5/6 of the dialog width here, compared with 3/4 in landscape.
        dialogContainerChildWidth = (dialogWidth * 5) / 6.0f;
        imageContainerHeight = (dialogHeight * 7) / 12.0f;
        headerContainerHeight = dialogHeight / 6.0f;
        bottomContainerHeight = dialogHeight / 4.0f;
        btnContainerHeight = (bottomContainerHeight * 3) / 4.0f;
        closeButtonChildWidth = dialogContainerChildWidth / 10.f;
        closeButtonWidth = dialogContainerChildWidth / 8.f;
        // For a 214.125 px row, y = 214. Yes/no then get 214*4/10 = 85 px.
        int y = (int) btnContainerHeight;
        int z = y / 2;
        btnContinue.getLayoutParams().height = z;


        dialogContainer.getLayoutParams().width = (int) dialogWidth;
        dialogContainer.getLayoutParams().height = (int) dialogHeight;
        dialogContainer.requestLayout();
        dialog.getLayoutParams().width = (int) dialogContainerChildWidth;
        dialog.getLayoutParams().height = (int) dialogHeight;
        imageContainer.getLayoutParams().height = (int) imageContainerHeight;
        headerContainer.getLayoutParams().height = (int) headerContainerHeight;
        bottomContainer.getLayoutParams().height = (int) bottomContainerHeight;
        btnContainer.getLayoutParams().height = (int) btnContainerHeight;
        btnContinue.getLayoutParams().width = (int) (dialogWidth / 3);
        btnYes.getLayoutParams().width = (int) (dialogWidth / 5);
        btnYes.getLayoutParams().height = (y * 4) / 10;
        btnNo.getLayoutParams().width = (int) (dialogWidth / 5);
        btnNo.getLayoutParams().height = (y * 4) / 10;
        btnClose.getLayoutParams().width = (int) closeButtonWidth;
        btnClose.getLayoutParams().height = (int) closeButtonWidth;
        imClose.getLayoutParams().width = (int) closeButtonChildWidth * 3 / 4;
        btnYesContainer.getLayoutParams().width = dialog.getLayoutParams().width / 2;
        btnNoContainer.getLayoutParams().width = dialog.getLayoutParams().width / 2;

        // Replaces the half-row height set above, so continue ends up exactly as tall as yes/no
        // (85 px in the example).
        btnContinue.getLayoutParams().height = btnYes.getLayoutParams().height;
        // Text size scales with the row height: 214.125/7 gives about 30.6 px. The fixed sizes
        // from initViews no longer apply.
        bottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnContainerHeight / 7);
    }

    /**
     * Landscape layout. It uses the same ratios as the phone branch of initViews, but sizes the
     * buttons and text like rotatePortrait.
     */
    private void rotateLandscape() {


        float dialogHeight;
        float dialogWidth;
        float dialogContainerChildWidth;
        float imageContainerHeight;
        float headerContainerHeight;
        float bottomContainerHeight;
        float btnContainerHeight;
        float closeButtonWidth;
        float closeButtonChildWidth;


        //1242 x 2688 resolution
        dialogHeight = (windowHeight * 1142) / 1242.0f;
        // The continue width below is dialogWidth/4, compared with dialogWidth/3 in portrait.
        dialogWidth = (windowWidth * 1525) / 2688.0f;
        dialogContainerChildWidth = (dialogWidth * 3) / 4.0f;
        imageContainerHeight = (dialogHeight * 7) / 12.0f;
        headerContainerHeight = dialogHeight / 6.0f;
        bottomContainerHeight = dialogHeight / 4.0f;
        btnContainerHeight = (bottomContainerHeight * 3) / 4.0f;
        closeButtonChildWidth = dialogContainerChildWidth / 10.f;
        closeButtonWidth = dialogContainerChildWidth / 8.f;
        int y = (int) btnContainerHeight;
        int z = y / 2;
        btnContinue.getLayoutParams().height = z;

        dialogContainer.getLayoutParams().width = (int) dialogWidth;
        dialogContainer.getLayoutParams().height = (int) dialogHeight;
        dialogContainer.requestLayout();
        dialog.getLayoutParams().width = (int) dialogContainerChildWidth;
        dialog.getLayoutParams().height = (int) dialogHeight;
        imageContainer.getLayoutParams().height = (int) imageContainerHeight;
        headerContainer.getLayoutParams().height = (int) headerContainerHeight;
        bottomContainer.getLayoutParams().height = (int) bottomContainerHeight;
        btnContainer.getLayoutParams().height = (int) btnContainerHeight;
        btnContinue.getLayoutParams().width = (int) (dialogWidth / 4);
        btnYes.getLayoutParams().width = (int) (dialogWidth / 5);
        btnYes.getLayoutParams().height = (y * 4) / 10;
        btnNo.getLayoutParams().width = (int) (dialogWidth / 5);
        btnNo.getLayoutParams().height = (y * 4) / 10;
        btnClose.getLayoutParams().width = (int) closeButtonWidth;
        btnClose.getLayoutParams().height = (int) closeButtonWidth;
        imClose.getLayoutParams().width = (int) closeButtonChildWidth * 3 / 4;
        btnYesContainer.getLayoutParams().width = dialog.getLayoutParams().width / 2;
        btnNoContainer.getLayoutParams().width = dialog.getLayoutParams().width / 2;


        btnContinue.getLayoutParams().height = btnYes.getLayoutParams().height;
        // Text size here is a larger share of the row than in portrait: 214.125/5 gives about 42.8
        // px.
        bottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnContainerHeight / 5);
    }

    /**
     * Sets an absolute rotation, 0 for landscape and -90 otherwise, so repeated calls do not add
     * up.
     */
    private void rotateView(float previousPos, float newPos, boolean rotateUp) {
        if (rotateUp) {
            dialogContainer.setRotation(0);
        } else {
            dialogContainer.setRotation(-90);
        }
    }

    /**
     * Does nothing if already showing, so the caller's data is dropped rather than swapped in.
     * show() triggers onCreate on first use, and the views must exist before the texts and sizes
     * below are set.
     */
    public void showDialog(boolean isLandscape, boolean isTab, String imageURI, Bitmap coloredBitmap, String tvUserName, String headerDescription, String bottomDescription, String btnText, int btnID, boolean isColoringContinueBtn) {
        if (!isShowing()) {

            // Seeds the stored orientation with the caller's value, so the next orientation event
            // only acts if it differs.
            this.isLandscape = isLandscape;
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
            btnClicked = false;
            this.imageURI = imageURI;
            this.bitmap = coloredBitmap;
            this.isColoringContinueButton = isColoringContinueBtn;

            // The window stays non-focusable while show() runs and the activity's system UI flags
            // are copied. It becomes focusable only afterwards, so the dialog takes focus with
            // bars already matching the activity.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setData();

            // A given bitmap takes precedence over the URI, which is loaded center-cropped through
            // Glide. If both are null the image view keeps its previous content.
            if (coloredBitmap != null) {
                this.coloredBitmap.setImageBitmap(coloredBitmap);
            } else if (imageURI != null) {
                Glide.with(context).load(imageURI).centerCrop().into(this.coloredBitmap);
            }

            // Texts are set before sizing, and the rotate methods then override the layout that
            // initViews set.
            ChangeUI(tvUserName, headerDescription, bottomDescription, btnText, btnID);
            if (!isLandscape) {
                rotateView(0, -90, false);
                rotatePortrait();
            } else {
                rotateView(0, 90, true);
                rotateLandscape();
            }

        }
    }

    /**
     * Reached through the binding for the close, continue, yes and no views. The dialog is
     * dismissed only on these paths.
     */
    @OnClick({R.id.btnClose, R.id.btnContinue, R.id.btnYes, R.id.btnNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnYes:
                dialogButtonClickListener.onClickYes();
                dismissDialog();
                break;

            case R.id.btnNo:
                dialogButtonClickListener.onClickNo();
                dismissDialog();
                break;
            case R.id.btnContinue:
                // The listener is notified before dismissal, so it runs while the dialog is still
                // showing.
                if (!isColoringContinueButton) {
                    dialogButtonClickListener.onClickContinue();
                    dismissDialog();
                }
                break;

            case R.id.btnClose:
                dismissDialog();
                break;
        }
    }

    /**
     * Guarded by isShowing, so calling it on a hidden dialog is harmless.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * btnID 1 or 2 shows the single continue button, and any other value shows the yes/no pair.
     * The bottom description is made visible in every case.
     */
    private void ChangeUI(String tvUserName, String headerDescription, String bottomDescription, String btnText, int btnID) {
        userName.setText("\u563f! " + tvUserName);
        this.headerDescription.setText(headerDescription);
        this.bottomDescription.setText(bottomDescription);
        this.tvBtnText.setText(btnText);

        if (btnID == 1) {
            btnContinue.setVisibility(View.VISIBLE);
            btnYesNoContainer.setVisibility(View.GONE);
            bottomDescriptionContainer.setVisibility(View.VISIBLE);
            this.bottomDescription.setVisibility(View.VISIBLE);
        } else if (btnID == 2) {
            btnContinue.setVisibility(View.VISIBLE);
            btnYesNoContainer.setVisibility(View.GONE);
            bottomDescriptionContainer.setVisibility(View.VISIBLE);
            this.bottomDescription.setVisibility(View.VISIBLE);
        } else {
            btnContinue.setVisibility(View.GONE);
            btnYesNoContainer.setVisibility(View.VISIBLE);
            bottomDescriptionContainer.setVisibility(View.VISIBLE);
            this.bottomDescription.setVisibility(View.VISIBLE);
        }
    }

    private void setData() {
    }

    private void redirectTo() {

    }

    /**
     * Each callback is invoked by this class from its matching button. Implementers must provide
     * all three.
     */
    public interface DialogButtonClickListener {
        void onClickYes();

        void onClickNo();

        void onClickContinue();
    }

}
