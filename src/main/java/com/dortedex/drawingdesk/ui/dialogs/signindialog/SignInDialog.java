/*
 * Shows a full-window sign-in dialog that switches among sign-in, sign-up and forgot-password
 * panels while a horizontal RecyclerView scrolls by itself. The constructor stores the window
 * size. onCreate sizes the window, binds the views with ButterKnife and scales every control from
 * one unit, toolHeight, which is a sixteenth of the window height. A Handler loop posts a step
 * every delay milliseconds that moves the list back and forth across positions 0, 1 and 2; onStart
 * restarts that loop and onStop cancels it. Taps go through onViewClicked, which hides every panel
 * with setInvisibleAllView and then shows the chosen one, while an empty email field opens a small
 * modal notice instead.
 */
package com.dortedex.drawingdesk.ui.dialogs.signindialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.focusableedittext.FocusableEditText;

import java.util.ArrayList;

public class SignInDialog extends Dialog {

    /**
     * Kept so that showDialog and showEnterEmailDialog can read the activity window's system UI
     * visibility, and so the notice dialog can use the activity as its context.
     */
    public Activity activity;
    public Context context;

    @BindView(R.id.horizontalIndicator1)
    ImageView horizontalIndicator1;
    @BindView(R.id.horizontalIndicator2)
    ImageView horizontalIndicator2;
    @BindView(R.id.horizontalIndicator3)
    ImageView horizontalIndicator3;
    @BindView(R.id.horizontalIndicatorContainer)
    RelativeLayout horizontalIndicatorContainer;

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.leftContainer)
    LinearLayout leftContainer;
    @BindView(R.id.rightContainer)
    LinearLayout rightContainer;
    @BindView(R.id.signInRecyclerView)
    RecyclerView signInRecyclerView;
    private ArrayList<String> jsonList;

    @BindView(R.id.signInView)
    LinearLayout signInView;
    @BindView(R.id.signInEmailImageContainer)
    RelativeLayout signInEmailImageContainer;
    @BindView(R.id.signInEmailImage)
    ImageView signInEmailImage;
    @BindView(R.id.signInEmail)
    LinearLayout signInEmail;
    @BindView(R.id.btnSignInContinue)
    RelativeLayout btnSignInContinue;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.btnFacebookImageContainer)
    RelativeLayout btnFacebookImageContainer;
    @BindView(R.id.btnFacebookImage)
    ImageView btnFacebookImage;
    @BindView(R.id.btnFacebook)
    LinearLayout btnFacebook;
    @BindView(R.id.btnGoogleImageContainer)
    RelativeLayout btnGoogleImageContainer;
    @BindView(R.id.btnGoogleImage)
    ImageView btnGoogleImage;
    @BindView(R.id.btnGoogle)
    LinearLayout btnGoogle;
    @BindView(R.id.signInPasswordImageContainer)
    RelativeLayout signInPasswordImageContainer;
    @BindView(R.id.signInPasswordImage)
    ImageView signInPasswordImage;
    @BindView(R.id.signInPassword)
    LinearLayout signInPassword;
    @BindView(R.id.btnSignInPassword)
    RelativeLayout btnSignInPassword;
    @BindView(R.id.tvForgotPasswordSignInPw)
    TextView tvForgotPasswordSignInPw;
    @BindView(R.id.signInEmailContainer)
    LinearLayout signInEmailContainer;
    @BindView(R.id.signInPWContainer)
    LinearLayout signInPWContainer;

    @BindView(R.id.signUpView)
    LinearLayout signUpView;
    @BindView(R.id.signUpEmailImageContainer)
    RelativeLayout signUpEmailImageContainer;
    @BindView(R.id.signUpEmailImage)
    ImageView signUpEmailImage;
    @BindView(R.id.signUpEmail)
    LinearLayout signUpEmail;
    @BindView(R.id.btnSignUpContinue)
    RelativeLayout btnSignUpContinue;
    @BindView(R.id.signUpPasswordImageContainer)
    RelativeLayout signUpPasswordImageContainer;
    @BindView(R.id.signUpPasswordImage)
    ImageView signUpPasswordImage;
    @BindView(R.id.signUpPassword)
    LinearLayout signUpPassword;

    @BindView(R.id.forgotPasswordView)
    LinearLayout forgotPasswordView;
    @BindView(R.id.forgotPasswordImageContainer)
    RelativeLayout forgotPasswordImageContainer;
    @BindView(R.id.forgotPasswordImage)
    ImageView forgotPasswordImage;
    @BindView(R.id.forgotPassword)
    LinearLayout forgotPassword;
    @BindView(R.id.btnForgotPWContinue)
    RelativeLayout btnForgotPWContinue;

    /**
     * Created with no looper argument, so its runnables run on the looper of the thread that
     * builds the dialog; the scroll loop and the removals in onStart and onStop all go through
     * this one instance.
     */
    Handler handler = new Handler();
    /**
     * Milliseconds between auto-scroll steps, used both for the first post and for each repost.
     */
    int delay = 3000;
    @BindView(R.id.backContainer)
    RelativeLayout backContainer;
    @BindView(R.id.imBackBtn)
    ImageView imBackBtn;
    @BindView(R.id.closeContainer)
    RelativeLayout closeContainer;
    @BindView(R.id.imCloseBtn)
    ImageView imCloseBtn;
    @BindView(R.id.etSignInEmail)
    FocusableEditText etSignInEmail;
    @BindView(R.id.etSignInPassword)
    FocusableEditText etSignInPassword;
    @BindView(R.id.etSignUpEmail)
    FocusableEditText etSignUpEmail;
    @BindView(R.id.etSignUpPassword)
    FocusableEditText etSignUpPassword;
    @BindView(R.id.etForgotPasswordEmail)
    FocusableEditText etForgotPasswordEmail;


    private LinearLayoutManager rvLinearLayoutManager;
    private int windowWidth;
    private int windowHeight;
    private Point windowSize;
    /**
     * Target of the last smooth scroll, set as soon as the scroll starts rather than when it ends;
     * the loop reads it to pick the next target.
     */
    private int currentVisibleRVPosition = 0;
    /**
     * Direction flag for the back-and-forth scroll, read only at position 1, where false means go
     * on to 2 and true means go back to 0.
     */
    private boolean isReverse = false;
    private boolean isTab;

    /**
     * The context must be an Activity, since it is cast here and any other Context throws
     * ClassCastException.
     */
    public SignInDialog(Context context, boolean isTab, Point windowSize, int windowWidth, int windowHeight) {
        super(context, R.style.PopupDialogTheme);
        activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.windowSize = windowSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_signin);

        // Sizes the dialog window to the passed width and height instead of the size the theme
        // would give it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); // Transparent background

        // Binding has to follow setContentView, since it looks the ids up in the content just set,
        // and must precede initViews, which reads the bound fields.
        ButterKnife.bind(this);

        initRVList();
        initViews();
    }

    /**
     * Builds a fresh list of three names, in fixed order, each time onCreate runs.
     */
    private void initRVList() {
        jsonList = new ArrayList<>();

        jsonList.add("login_view.json");
        jsonList.add("color_palette_backup.json");
        jsonList.add("shield.json");
    }

    private void initViews() {
        // Every size below is a multiple of this unit, with integer division. For a 2560 by 1600
        // window, toolHeight is 1600/16 = 100, and leftSignInViewWidth is (2560 - 200)/2 = 1180,
        // half the width left after a toolHeight margin on each side.
        int toolHeight = windowHeight / 16;
        int leftSignInViewWidth = (windowWidth - 2 * toolHeight) / 2;

        // The cast requires dialogContainer's parent in dialog_signin to be a FrameLayout; the
        // margins are changed in place on the existing params object.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogContainer.getLayoutParams();
        params.setMargins(toolHeight, toolHeight, toolHeight, toolHeight);

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftContainer.getLayoutParams();
        leftParams.setMargins(toolHeight / 2, toolHeight / 2, toolHeight / 2, toolHeight / 2);

        // Widths and heights are written straight into the existing LayoutParams objects, which
        // takes effect because this runs in onCreate, before the first layout pass. With the
        // example numbers, the input row is 1180*3/5 = 708 wide and 100 high.
        signInEmail.getLayoutParams().width = leftSignInViewWidth * 3 / 5;
        signInEmail.getLayoutParams().height = toolHeight;

        signInEmailImageContainer.getLayoutParams().width = toolHeight;
        signInEmailImageContainer.getLayoutParams().height = toolHeight;

        // Only the icon's height is set; with the example, 100*3/10 gives 30.
        signInEmailImage.getLayoutParams().height = toolHeight * 3 / 10;

        // With the example, 1180/3 = 393, since integer division drops the remainder.
        btnSignInContinue.getLayoutParams().width = leftSignInViewWidth / 3;
        btnSignInContinue.getLayoutParams().height = toolHeight;

        // Html.fromHtml turns the u tags into underlined text.
        tvForgotPassword.setText(Html.fromHtml("<u>Forgot Password</u>"));
        tvSignUp.setText(Html.fromHtml("<u>Sign Up</u>"));

        // With the example, 1180*3/7 = 505; btnGoogle below gets the same sizes.
        btnFacebook.getLayoutParams().width = leftSignInViewWidth * 3 / 7;
        btnFacebook.getLayoutParams().height = toolHeight;
        btnFacebookImageContainer.getLayoutParams().width = toolHeight;
        btnFacebookImageContainer.getLayoutParams().height = toolHeight;
        btnFacebookImage.getLayoutParams().height = toolHeight / 2;

        btnGoogle.getLayoutParams().width = leftSignInViewWidth * 3 / 7;
        btnGoogle.getLayoutParams().height = toolHeight;
        btnGoogleImageContainer.getLayoutParams().width = toolHeight;
        btnGoogleImageContainer.getLayoutParams().height = toolHeight;
        btnGoogleImage.getLayoutParams().height = toolHeight / 2;

        // The password, sign-up and forgot-password rows below repeat the email row's proportions,
        // so each step has the same layout.
        signInPassword.getLayoutParams().width = leftSignInViewWidth * 3 / 5;
        signInPassword.getLayoutParams().height = toolHeight;

        signInPasswordImageContainer.getLayoutParams().width = toolHeight;
        signInPasswordImageContainer.getLayoutParams().height = toolHeight;

        signInPasswordImage.getLayoutParams().height = toolHeight * 3 / 10;

        btnSignInPassword.getLayoutParams().width = leftSignInViewWidth / 3;
        btnSignInPassword.getLayoutParams().height = toolHeight;

        tvForgotPasswordSignInPw.setText(Html.fromHtml("<u>Forgot Password</u>"));

        signUpEmail.getLayoutParams().width = leftSignInViewWidth * 3 / 5;
        signUpEmail.getLayoutParams().height = toolHeight;

        signUpEmailImageContainer.getLayoutParams().width = toolHeight;
        signUpEmailImageContainer.getLayoutParams().height = toolHeight;

        signUpEmailImage.getLayoutParams().height = toolHeight * 3 / 10;

        signUpPassword.getLayoutParams().width = leftSignInViewWidth * 3 / 5;
        signUpPassword.getLayoutParams().height = toolHeight;

        signUpPasswordImageContainer.getLayoutParams().width = toolHeight;
        signUpPasswordImageContainer.getLayoutParams().height = toolHeight;

        signUpPasswordImage.getLayoutParams().height = toolHeight * 3 / 10;

        btnSignUpContinue.getLayoutParams().width = leftSignInViewWidth / 3;
        btnSignUpContinue.getLayoutParams().height = toolHeight;

        forgotPassword.getLayoutParams().width = leftSignInViewWidth * 3 / 5;
        forgotPassword.getLayoutParams().height = toolHeight;

        forgotPasswordImageContainer.getLayoutParams().width = toolHeight;
        forgotPasswordImageContainer.getLayoutParams().height = toolHeight;

        forgotPasswordImage.getLayoutParams().height = toolHeight * 3 / 10;

        btnForgotPWContinue.getLayoutParams().width = leftSignInViewWidth / 3;
        btnForgotPWContinue.getLayoutParams().height = toolHeight;

        // set indicator height
        horizontalIndicatorContainer.getLayoutParams().height = (windowHeight - 2 * toolHeight) / 5;

        // Horizontal and not reversed, so positions 0, 1 and 2 run left to right. This manager
        // must be set before the first scroll step runs, because rvSmoothScrollTo uses it.
        rvLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        signInRecyclerView.setLayoutManager(rvLinearLayoutManager);

        // Posts the first step. onStart, which runs after onCreate when the dialog is shown,
        // removes this post and starts the loop again, so only one loop runs.
        animateRecyclerView();

        // Reuses params for closeContainer, whose parent must also be a FrameLayout; the margins
        // place it toolHeight from the top and right edges.
        params = (FrameLayout.LayoutParams) closeContainer.getLayoutParams();
        params.setMargins(0, toolHeight, toolHeight, 0);

        closeContainer.getLayoutParams().width = toolHeight;
        closeContainer.getLayoutParams().height = toolHeight;

        imCloseBtn.getLayoutParams().width = toolHeight / 2;
        imCloseBtn.getLayoutParams().height = toolHeight / 2;

        // The back button mirrors the close button, sitting toolHeight from the top and left
        // edges.
        params = (FrameLayout.LayoutParams) backContainer.getLayoutParams();
        params.setMargins(toolHeight, toolHeight, 0, 0);

        backContainer.getLayoutParams().width = toolHeight;
        backContainer.getLayoutParams().height = toolHeight;
        imBackBtn.getLayoutParams().width = toolHeight / 3;
        imBackBtn.getLayoutParams().height = toolHeight / 3;
    }

    /**
     * Resets all three dots to inactive, then marks only the one at index; an index outside 0 to 2
     * leaves all three inactive.
     */
    private void setIndicators(int index) {
        horizontalIndicator1.setImageResource(R.drawable.nonactive_dot);
        horizontalIndicator2.setImageResource(R.drawable.nonactive_dot);
        horizontalIndicator3.setImageResource(R.drawable.nonactive_dot);

        if (index == 0)
            horizontalIndicator1.setImageResource(R.drawable.active_dot);
        else if (index == 1)
            horizontalIndicator2.setImageResource(R.drawable.active_dot);
        else if (index == 2)
            horizontalIndicator3.setImageResource(R.drawable.active_dot);
    }

    /**
     * Asks the layout manager for the first visible position, which is RecyclerView.NO_POSITION
     * when nothing is shown.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) signInRecyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
    }

    /**
     * Each run picks the next target from currentVisibleRVPosition and isReverse, then reposts
     * itself after delay. The list therefore goes 0, 1, 2, 1, 0, 1 and so on, one step every 3000
     * ms.
     */
    private void animateRecyclerView() {
        handler.postDelayed(new Runnable() {
            public void run() {
                // From 0 the step always moves forward to 1 and clears isReverse, which sends the
                // following step from 1 on to 2.
                if (currentVisibleRVPosition == 0) {
                    isReverse = false;
                    rvSmoothScrollTo(1);
                } else if (currentVisibleRVPosition == 1 && !isReverse) {
                    isReverse = true;
                    rvSmoothScrollTo(2);
                } else if (currentVisibleRVPosition == 2) {
                    isReverse = true;
                    rvSmoothScrollTo(1);
                } else if (currentVisibleRVPosition == 1 && isReverse) {
                    isReverse = false;
                    rvSmoothScrollTo(0);
                }
                // Reposting inside run keeps the loop alive until removeCallbacksAndMessages(null)
                // in onStart or onStop drops it.
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    private void rvSmoothScrollTo(int position) {
        // Builds a fresh LinearSmoothScroller for each step and starts it on
        // rvLinearLayoutManager.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        smoothScroller.setTargetPosition(position);
        rvLinearLayoutManager.startSmoothScroll(smoothScroller);
        // Recorded right away, so the next step bases its choice on this target even if this
        // scroll has not finished.
        currentVisibleRVPosition = position;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the step posted in onCreate, or one left from an earlier showing, before posting
        // a new one, so two loops never run at once.
        handler.removeCallbacksAndMessages(null);
        animateRecyclerView();
    }

    @Override
    protected void onStop() {
        // Drops every pending step, so the loop does not keep scrolling a hidden dialog.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Does nothing if the dialog is already showing.
     */
    public void showDialog() {
        if (!isShowing()) {
            // The window is made non-focusable before show, so it does not take focus before the
            // activity's system UI visibility flags are copied onto it; focus is allowed again
            // once they are.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            show();

            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // FLAG_FULLSCREEN also hides the status bar for this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Each case first calls setInvisibleAllView, which returns every panel to its first step and
     * hides back, and then turns on only what the new state needs.
     */
    @OnClick({2131362123, 2131362144, 2131362281, 2131362283, 2131362284, 2131362137, 2131364872, 2131364984,
            2131362465, 2131361937, 2131364873})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both forgot links lead to the same panel. backContainer stays hidden here, because
            // setInvisibleAllView hid it and this case does not show it.
            case R.id.tvForgotPassword:
            case R.id.tvForgotPasswordSignInPw:
                setInvisibleAllView();
                forgotPasswordView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSignUp:
                setInvisibleAllView();
                backContainer.setVisibility(View.VISIBLE);
                signUpView.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSignInContinue:
                // Only an exactly empty field opens the notice; a field holding only spaces counts
                // as filled and moves on to the password step.
                if (etSignInEmail.getText().toString().equals("")) {
                    showEnterEmailDialog();
                } else {
                    setInvisibleAllView();
                    backContainer.setVisibility(View.VISIBLE);
                    signInView.setVisibility(View.VISIBLE);
                    // Swaps the email step for the password step inside signInView.
                    signInEmailContainer.setVisibility(View.GONE);
                    signInPWContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnSignUpContinue:
                if (etSignUpEmail.getText().toString().equals("")) {
                    showEnterEmailDialog();
                } else {
                    setInvisibleAllView();
                    backContainer.setVisibility(View.VISIBLE);
                    signUpView.setVisibility(View.VISIBLE);
                    // Same swap inside signUpView, from the email row to the password row.
                    signUpEmail.setVisibility(View.GONE);
                    signUpPassword.setVisibility(View.VISIBLE);
                }
                break;
            // Returns to the sign-in panel at its email step, since setInvisibleAllView has just
            // set signInEmailContainer visible and signInPWContainer gone.
            case R.id.backContainer:
                setInvisibleAllView();
                signInView.setVisibility(View.VISIBLE);
                break;
            case R.id.closeContainer:
                // Dismissing leads to onStop, which stops the scroll loop.
                dismiss();
                break;
        }
    }

    /**
     * Hides all three panels and backContainer, and resets sign-in and sign-up to their email
     * step, so the caller only has to show what it wants.
     */
    private void setInvisibleAllView() {
        forgotPasswordView.setVisibility(View.GONE);
        signInView.setVisibility(View.GONE);
        signUpView.setVisibility(View.GONE);
        forgotPasswordView.setVisibility(View.GONE);

        signInEmailContainer.setVisibility(View.VISIBLE);
        signInPWContainer.setVisibility(View.GONE);

        signUpEmail.setVisibility(View.VISIBLE);
        signUpPassword.setVisibility(View.GONE);

        backContainer.setVisibility(View.GONE);
    }

    private void showEnterEmailDialog() {
        // A new notice dialog is built on each call, with the activity as its context.
        final Dialog enterEmailDialog = new Dialog(activity, R.style.DeleteDialogTheme);
        enterEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps do not close it; only btn_ok dismisses
        // it.
        enterEmailDialog.setCancelable(false);

        enterEmailDialog.setContentView(R.layout.enter_email_dialog);
        enterEmailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RelativeLayout ashColorBG = (RelativeLayout) enterEmailDialog.findViewById(R.id.ashColorBG);
        // Color 0 is fully transparent, replacing whatever background ashColorBG has in the
        // layout.
        ashColorBG.setBackgroundColor(0);

        RelativeLayout ok = (RelativeLayout) enterEmailDialog.findViewById(R.id.btn_ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                enterEmailDialog.dismiss();
            }
        });

        // Applies the same focus and system UI sequence as showDialog, here to the notice window.
        enterEmailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        if (!enterEmailDialog.isShowing()) {
            enterEmailDialog.show();
        }

        enterEmailDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        enterEmailDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        enterEmailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
