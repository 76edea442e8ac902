/*
 * Shows a sign-in card with WeChat and QQ login through the social SDK's LoginManager, sizes its
 * views from stored window dimensions, and on phones rotates the card to follow the device.
 * onCreate picks a tablet or phone layout, binds views, sizes them, builds dialogs and starts the
 * orientation listener. A login click shows a connecting view and calls LoginManager.login, and
 * the SDK reports back through onState. On success initUserInfo builds a user object for
 * showSuccessDialog, which checks the account's cancel status before processLogin stores the user
 * and asks XploreManager for the order status. XploreStatusCallback then dismisses the progress
 * dialog and calls finishWithResults.
 */
package com.dortedex.drawingdesk.ui.signinview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploremanager.XploreManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.focusableedittext.EditTextKeyboardListener;
import com.dortedex.drawingdesk.utils.focusableedittext.FocusableEditText;
import com.google.gson.Gson;
import com.mobvista.socialsdk.core.exception.SocialError;
import com.mobvista.socialsdk.core.listener.OnLoginStateListener;
import com.mobvista.socialsdk.core.manager.LoginManager;
import com.mobvista.socialsdk.core.model.LoginResult;
import com.mobvista.socialsdk.core.platform.qq.model.QQAccessToken;
import com.mobvista.socialsdk.core.platform.qq.model.QQUser;
import com.mobvista.socialsdk.core.platform.wx.model.WxUser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered with the social SDK as its login-state listener (LoginManager.login receives this),
 * and as the keyboard listener for the focusable edit texts.
 */
public class NewSignInActivity extends DrawingDeskBaseActivity implements EditTextKeyboardListener, OnLoginStateListener {

    /**
     * Tag for every Log.d call in onState and initUserInfo.
     */
    private static final String TAG = "XPLORE_SIGN_IN_TAG";
    private static final int HUAWEI_ID_REQ_CODE = 9901;
    /**
     * Filled by getSize in onCreate with the raw display size, which is then passed through
     * SharedPref to get windowWidth and windowHeight.
     */
    private Point windowSize = new Point();
    /**
     * True while the card has no rotation. It starts true, is flipped only by the orientation
     * listener, and is passed to the dialogs and the network warning.
     */
    private boolean isLandscape = true;
    /**
     * Gates the card rotation in the orientation listener; onKeyboardGone sets it back to true.
     */
    private boolean isRotationEnabled = true;
    private boolean isTab;
    /**
     * Base for every size ratio in initViews and the size given to each dialog; read from
     * SharedPref using the measured display size.
     */
    private int windowWidth, windowHeight;
    private int deskColor;
    private ConfirmDialog confirmDialog;
    private CustomAlertDialog customAlertDialog;
    /**
     * Package-private so XploreStatusCallback can dismiss it once the order-status check returns.
     */
    ProgressDialog progressDialog;
    private SubscriptionManager subscriptionManager;
    private boolean loginPWordVisible = false;
    private boolean regPWordVisible = false;
    private boolean forgetPWordVisible = false;
    /**
     * Holds the single entry 0 after onCreate, added by setupViewStackArrayList.
     */
    private ArrayList<Integer> viewStackArrayList = new ArrayList<>();
    /**
     * Every view below is bound by ButterKnife.bind in onCreate; these are required bindings, so
     * each id must exist in whichever layout was inflated or binding throws.
     */
    @BindView(R.id.signInViewContainer)
    FrameLayout signInViewContainer;
    @BindView(R.id.signInView)
    CardView signInView;
    @BindView(R.id.titleContainer)
    LinearLayout titleContainer;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.imClose)
    AppCompatImageView imClose;
    @BindView(R.id.signInBtnContainer)
    LinearLayout signInBtnContainer;
    @BindView(R.id.orContainer)
    LinearLayout orContainer;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.weChatLoginBtnContainer)
    RelativeLayout weChatLoginBtnContainer;
    @BindView(R.id.btnWeChatLogin)
    CardView btnWeChatLogin;
    @BindView(R.id.imWeChatLogo)
    AppCompatImageView imWeChatLogo;
    @BindView(R.id.tvWeChatLogin)
    TextView tvWeChatLogin;
    @BindView(R.id.qqLoginBtnContainer)
    RelativeLayout qqLoginBtnContainer;
    @BindView(R.id.btnQQLogin)
    CardView btnQQLogin;
    @BindView(R.id.imQQLogo)
    AppCompatImageView imQQLogo;
    @BindView(R.id.tvQQLogin)
    TextView tvQQLogin;
    @BindView(R.id.btnEmailSignUpBG)
    CardView btnEmailSignUpBG;
    @BindView(R.id.btnEmailSignUp)
    CardView btnEmailSignUp;
    @BindView(R.id.tvDontHave)
    TextView tvDontHave;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.qqLoginContainerTab)
    LinearLayout qqLoginContainerTab;
    @BindView(R.id.viewConnectingQQ)
    RelativeLayout viewConnectingQQ;
    @BindView(R.id.weChatLoginContainerTab)
    LinearLayout weChatLoginContainerTab;
    @BindView(R.id.viewConnectingWeChat)
    RelativeLayout viewConnectingWeChat;

    @BindView(R.id.homeViewPhone)
    LinearLayout homeViewPhone;
    @BindView(R.id.topTitleContainer)
    LinearLayout topTitleContainer;
    @BindView(R.id.tvLog)
    TextView tvLog;
    @BindView(R.id.tvLogAccount)
    TextView tvLogAccount;
    @BindView(R.id.tvLogFree)
    TextView tvLogFree;
    @BindView(R.id.tvAlreadyHave)
    TextView tvAlreadyHave;
    @BindView(R.id.tvSignUpInLogin)
    TextView tvSignUpInLogin;

    @BindView(R.id.loginViewPhone)
    LinearLayout loginViewPhone;
    @BindView(R.id.topLoginTitleContainer)
    LinearLayout topLoginTitleContainer;
    @BindView(R.id.btnLoginBack)
    RelativeLayout btnLoginBack;
    @BindView(R.id.loginBack)
    AppCompatImageView loginBack;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvSignInInRegister)
    TextView tvSignInInRegister;
    @BindView(R.id.logInEmail)
    CardView logInEmail;
    @BindView(R.id.logInPassword)
    CardView logInPassword;
    @BindView(R.id.btnVisiblePassword)
    RelativeLayout btnVisiblePassword;
    @BindView(R.id.imVisiblePassword)
    AppCompatImageView imVisiblePassword;
    @BindView(R.id.btnLogin)
    CardView btnLogin;
    @BindView(R.id.etLogInEmail)
    FocusableEditText etLogInEmail;
    @BindView(R.id.etLogInPassword)
    FocusableEditText etLogInPassword;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;

    @BindView(R.id.registerViewPhone)
    LinearLayout registerViewPhone;
    @BindView(R.id.topRegisterTitleContainer)
    LinearLayout topRegisterTitleContainer;
    @BindView(R.id.btnRegisterBack)
    RelativeLayout btnRegisterBack;
    @BindView(R.id.registerBack)
    AppCompatImageView registerBack;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvRegDescription)
    TextView tvRegDescription;
    @BindView(R.id.regName)
    CardView regName;
    @BindView(R.id.etRegName)
    FocusableEditText etRegName;
    @BindView(R.id.regEmail)
    CardView regEmail;
    @BindView(R.id.etRegEmail)
    FocusableEditText etRegEmail;
    @BindView(R.id.regVerification)
    CardView regVerification;
    @BindView(R.id.etRegVerification)
    FocusableEditText etRegVerification;
    @BindView(R.id.btnSendRegVerification)
    RelativeLayout btnSendRegVerification;
    @BindView(R.id.tvSendRegVerification)
    TextView tvSendRegVerification;
    @BindView(R.id.regPassword)
    CardView regPassword;
    @BindView(R.id.etRegPassword)
    FocusableEditText etRegPassword;
    @BindView(R.id.btnVisiblePasswordReg)
    RelativeLayout btnVisiblePasswordReg;
    @BindView(R.id.imVisiblePasswordReg)
    AppCompatImageView imVisiblePasswordReg;
    @BindView(R.id.btnRegister)
    CardView btnRegister;
    @BindView(R.id.tvAlreadyHaveReg)
    TextView tvAlreadyHaveReg;

    @BindView(R.id.forgetViewPhone)
    LinearLayout forgetViewPhone;
    @BindView(R.id.btnForgetBack)
    RelativeLayout btnForgetBack;
    @BindView(R.id.forgetBack)
    AppCompatImageView forgetBack;
    @BindView(R.id.tvForgetPasswordTitle)
    TextView tvForgetPasswordTitle;
    @BindView(R.id.forgetEmail)
    CardView forgetEmail;
    @BindView(R.id.etForgetEmail)
    FocusableEditText etForgetEmail;
    @BindView(R.id.forgetVerification)
    CardView forgetVerification;
    @BindView(R.id.etForgetVerification)
    FocusableEditText etForgetVerification;
    @BindView(R.id.btnSendForgetVerification)
    RelativeLayout btnSendForgetVerification;
    @BindView(R.id.tvSendForgetVerification)
    TextView tvSendForgetVerification;
    @BindView(R.id.forgetPassword)
    CardView forgetPassword;
    @BindView(R.id.etForgetPassword)
    FocusableEditText etForgetPassword;
    @BindView(R.id.btnVisiblePasswordForget)
    RelativeLayout btnVisiblePasswordForget;
    @BindView(R.id.imVisiblePasswordForget)
    AppCompatImageView imVisiblePasswordForget;
    @BindView(R.id.btnForget)
    CardView btnForget;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;

    @BindView(R.id.homeView)
    FrameLayout homeView;
    @BindView(R.id.loginView)
    FrameLayout loginView;
    @BindView(R.id.registerView)
    FrameLayout registerView;
    @BindView(R.id.forgetView)
    FrameLayout forgetView;
    @BindView(R.id.tvFreeAccount)
    TextView tvFreeAccount;
    @BindView(R.id.tvRegisterAnytime)
    TextView tvRegisterAnytime;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvRegAccount)
    TextView tvRegAccount;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvRegisterPrivacy)
    LinearLayout tvRegisterPrivacy;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    /**
     * Set when a WeChat or QQ login starts and cleared in onState on the fail or complete state;
     * while set, both login buttons ignore clicks.
     */
    private boolean btnClicked = false;
    /**
     * Created only on phones in getDeviceRotation, so it stays null on tablets; onDestroy disables
     * it.
     */
    private SimpleOrientationListener orientationListener;

    /**
     * The order of steps matters: initViews needs isTab and the window size, and initDialogs reads
     * isLandscape while it still has its initial value true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this call has to stay ahead of the layout choice.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The assignment inside the condition stores isTab for later use. Only the phone layout is
        // locked to sensor landscape; the tablet layout keeps the default orientation.
        if (isTab = MyDevice.isTab(this)) {
            setContentView(R.layout.activity_new_sign_in_tab);
        } else {
            setContentView(R.layout.activity_new_sign_in_phone);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);

        subscriptionManager = new SubscriptionManager(this);
        enableFullScreen();
        initViews();
        initDialogs();
        setupViewStackArrayList();

        // The card rotation and dialog rotation only run on phones; tablets get no orientation
        // listener.
        if (!isTab) {
            getDeviceRotation();
        }

        // The warning is shown but onCreate does not stop, so the sign-in screen stays usable
        // offline.
        if (!NetworkConnectivity.isNetworkAvailable(this)) {
            NetworkConnectivity.showWarning(this, isLandscape, windowWidth, windowHeight, isTab);
        }
    }

    private void setupViewStackArrayList() {
        viewStackArrayList.add(0);
    }

    private void getDeviceRotation() {
        // The dialogs are told about each orientation first, so they turn even while card rotation
        // is disabled. The card is then rotated to -90 for portrait and back to 0 for landscape.
        // The isLandscape check means setRotation runs only when the state actually changes.
        orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    if (confirmDialog != null) {
                        confirmDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (customAlertDialog != null) {
                        customAlertDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (isRotationEnabled) {
                        if (orientation == ScreenRotation.LANDSCAPE) {
                            if (!isLandscape) {
                                signInView.setRotation(0);
                                isLandscape = true;
                            }
                        } else if (orientation == ScreenRotation.PORTRAIT) {
                            if (isLandscape) {
                                signInView.setRotation(-90);
                                isLandscape = false;
                            }
                        }
                    }
                    // For ROTATE and ROTATE_REVERSE the activity is pinned to the opposite fixed
                    // landscape, and 500 ms later it is released back to sensor landscape. This
                    // flips the screen while the sensor keeps control afterwards.
                    if (orientation == ScreenRotation.ROTATE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500);
                    } else if (orientation == ScreenRotation.ROTATE_REVERSE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    // Any exception in the callback is printed and dropped, so a failing dialog
                    // update does not crash the activity.
                    e.printStackTrace();
                }
            }
        };
        orientationListener.enable();
    }

    private void initViews() {
        deskColor = ContextCompat.getColor(this, R.color.colorBlue);

        {
            // If the title contains the fixed substring, its first two characters are coloured.
            // The span is always 0 to 2 wherever the substring sits, and the title is long enough
            // because it contains that two-character string. When the substring is absent,
            // tvFreeAccount keeps its layout text.
            String signInTitle = getString(R.string.SIGN_IN_TITLE);
            if (signInTitle.toLowerCase().contains("免费".toLowerCase())) {
                SpannableString partWithDifferentColor = new SpannableString(signInTitle);
                partWithDifferentColor.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(this, R.color.signInTitle)),
                        0,
                        2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFreeAccount.setText(partWithDifferentColor);
            }
        }

        if (isTab) {
            // Each size multiplies before it divides, so integer division does not truncate the
            // ratio to zero. Example: with a width of 2388 and a height of 1668, the card is 800
            // by 1000, the container 720, signInSpace 96, signInSpace2 50 and buttonHeight 120.
            int signInViewWidth = windowWidth * 400 / 1194;
            int signInViewHeight = windowHeight * 500 / 834;
            int signInVContainerWidth = windowWidth * 360 / 1194;
            int signInSpace = windowHeight * 48 / 834;
            int signInSpace2 = windowHeight * 25 / 834;
            int buttonHeight = windowHeight * 60 / 834;

            //signInView
            signInView.getLayoutParams().width = signInViewWidth;
            signInView.getLayoutParams().height = signInViewHeight;
            signInViewContainer.getLayoutParams().width = signInVContainerWidth;
            btnClose.getLayoutParams().width = buttonHeight;
            btnClose.getLayoutParams().height = buttonHeight;
            // The close icon is 30% of the button; with buttonHeight 120 that is 36.
            imClose.getLayoutParams().width = buttonHeight * 3 / 10;

            //weChatBtn
            weChatLoginBtnContainer.getLayoutParams().height = buttonHeight * 8 / 5;
            btnWeChatLogin.getLayoutParams().height = buttonHeight;
            // A radius of half the height turns the card into a pill; 120 gives 60.0.
            btnWeChatLogin.setRadius((float) buttonHeight / 2);

            //QQ btn
            qqLoginBtnContainer.getLayoutParams().height = buttonHeight * 8 / 5;
            btnQQLogin.getLayoutParams().height = buttonHeight;
            btnQQLogin.setRadius((float) buttonHeight / 2);

            //emailBtn
            btnEmailSignUpBG.getLayoutParams().height = buttonHeight;
            btnEmailSignUpBG.setRadius((float) buttonHeight / 2);
            btnEmailSignUp.setRadius((float) buttonHeight / 2);

            // Login View
            {
                // The margin calls in these blocks cast to LinearLayout.LayoutParams, so each of
                // those views must sit directly inside a LinearLayout or the cast throws.
                btnLoginBack.getLayoutParams().width = buttonHeight;
                btnLoginBack.getLayoutParams().height = buttonHeight;
                loginBack.getLayoutParams().width = buttonHeight * 3 / 10;
                logInEmail.getLayoutParams().height = buttonHeight;
                logInPassword.getLayoutParams().height = buttonHeight;
                btnVisiblePassword.getLayoutParams().width = buttonHeight;
                btnLogin.getLayoutParams().height = buttonHeight;
                btnLogin.setRadius((float) buttonHeight / 2);
                ((LinearLayout.LayoutParams) logInEmail.getLayoutParams()).setMargins(0, signInSpace, 0, 0);
                ((LinearLayout.LayoutParams) logInPassword.getLayoutParams()).setMargins(0, signInSpace2, 0, signInSpace2);
                ((LinearLayout.LayoutParams) btnLogin.getLayoutParams()).setMargins(0, signInSpace2, 0, signInSpace2);
            }

            // Register View
            {
                btnRegisterBack.getLayoutParams().width = buttonHeight;
                btnRegisterBack.getLayoutParams().height = buttonHeight;
                registerBack.getLayoutParams().width = buttonHeight * 3 / 10;
                regName.getLayoutParams().height = buttonHeight;
                regEmail.getLayoutParams().height = buttonHeight;
                regVerification.getLayoutParams().height = buttonHeight;
                // The send-verification button is 1.5 times the button height wide; 120 gives 180.
                btnSendRegVerification.getLayoutParams().width = buttonHeight * 3 / 2;
                regPassword.getLayoutParams().height = buttonHeight;
                btnVisiblePasswordReg.getLayoutParams().width = buttonHeight;
                btnRegister.getLayoutParams().height = buttonHeight;
                btnRegister.setRadius((float) buttonHeight / 2);
                ((LinearLayout.LayoutParams) tvRegDescription.getLayoutParams()).setMargins(0, signInSpace2, 0, signInSpace);
                ((LinearLayout.LayoutParams) regEmail.getLayoutParams()).setMargins(0, signInSpace2, 0, signInSpace2);
                ((LinearLayout.LayoutParams) regPassword.getLayoutParams()).setMargins(0, signInSpace2, 0, 0);
                ((LinearLayout.LayoutParams) btnRegister.getLayoutParams()).setMargins(0, signInSpace, 0, 0);
                ((LinearLayout.LayoutParams) tvRegisterPrivacy.getLayoutParams()).setMargins(0, signInSpace2, 0, signInSpace2);
            }

            // Forget View
            {
                btnForgetBack.getLayoutParams().width = buttonHeight;
                btnForgetBack.getLayoutParams().height = buttonHeight;
                forgetBack.getLayoutParams().width = buttonHeight * 3 / 10;
                forgetEmail.getLayoutParams().height = buttonHeight;
                forgetVerification.getLayoutParams().height = buttonHeight;
                btnSendForgetVerification.getLayoutParams().width = buttonHeight * 3 / 2;
                forgetPassword.getLayoutParams().height = buttonHeight;
                btnVisiblePasswordForget.getLayoutParams().width = buttonHeight;
                ((LinearLayout.LayoutParams) forgetEmail.getLayoutParams()).setMargins(0, signInSpace, 0, signInSpace2);
                ((LinearLayout.LayoutParams) forgetPassword.getLayoutParams()).setMargins(0, signInSpace2, 0, signInSpace);
            }

        } else {
            // On phones the card is a square of 90% of the height. Example: a height of 1080 gives
            // a 972 card, xSpace 162, buttonHeight 141 (162*7/8 = 141.75, truncated) and
            // buttonHeight2 121.
            int signInViewWidth = windowHeight * 9 / 10;
            int signInViewHeight = windowHeight * 9 / 10;
            int xSpace = signInViewHeight / 6;
            int buttonHeight = xSpace * 7 / 8;
            int buttonHeight2 = xSpace * 3 / 4;
            // The home, login, register and forget panes are 90% of the card width; 972 gives 874.
            int signInVContainerWidth = signInViewWidth * 9 / 10;

            //signInView
            signInView.getLayoutParams().width = signInViewWidth;
            signInView.getLayoutParams().height = signInViewHeight;
            // The close and back buttons are squares of buttonHeight, while input rows use the
            // shorter buttonHeight2.
            btnClose.getLayoutParams().width = buttonHeight;
            btnClose.getLayoutParams().height = buttonHeight;
            imClose.getLayoutParams().width = buttonHeight * 3 / 10;

            //weChatBtn
            weChatLoginBtnContainer.getLayoutParams().height = buttonHeight * 8 / 5;
            btnWeChatLogin.getLayoutParams().height = buttonHeight;
            btnWeChatLogin.setRadius((float) buttonHeight / 2);

            //QQ btn
            qqLoginBtnContainer.getLayoutParams().height = buttonHeight * 8 / 5;
            btnQQLogin.getLayoutParams().height = buttonHeight;
            btnQQLogin.setRadius((float) buttonHeight / 2);

            //homeContainer
            homeViewPhone.getLayoutParams().width = signInVContainerWidth;

            //emailBtn
            btnEmailSignUpBG.getLayoutParams().height = buttonHeight;
            btnEmailSignUpBG.setRadius((float) buttonHeight / 2);

            // Login View
            {
                btnLoginBack.getLayoutParams().width = buttonHeight;
                btnLoginBack.getLayoutParams().height = buttonHeight;
                loginBack.getLayoutParams().width = buttonHeight * 3 / 10;
                loginViewPhone.getLayoutParams().width = signInVContainerWidth;
                logInEmail.getLayoutParams().height = buttonHeight2;
                logInPassword.getLayoutParams().height = buttonHeight2;
                btnVisiblePassword.getLayoutParams().width = buttonHeight2;
                // The eye icon is 40% of its button's width; with buttonHeight2 121 that is 48.
                imVisiblePassword.getLayoutParams().width = buttonHeight2 * 2 / 5;
                btnLogin.getLayoutParams().height = buttonHeight;
                btnLogin.setRadius((float) buttonHeight / 2);
            }

            // Register View
            {
                btnRegisterBack.getLayoutParams().width = buttonHeight;
                btnRegisterBack.getLayoutParams().height = buttonHeight;
                registerBack.getLayoutParams().width = buttonHeight * 3 / 10;
                registerViewPhone.getLayoutParams().width = signInVContainerWidth;
                regEmail.getLayoutParams().height = buttonHeight2;
                regVerification.getLayoutParams().height = buttonHeight2;
                btnSendRegVerification.getLayoutParams().width = buttonHeight2 * 3 / 2;
                regPassword.getLayoutParams().height = buttonHeight2;
                btnVisiblePasswordReg.getLayoutParams().width = buttonHeight2;
                imVisiblePasswordReg.getLayoutParams().width = buttonHeight2 * 2 / 5;
                btnRegister.getLayoutParams().height = buttonHeight;
                btnRegister.setRadius((float) buttonHeight / 2);
            }

            // Forget View
            {
                btnForgetBack.getLayoutParams().width = buttonHeight;
                btnForgetBack.getLayoutParams().height = buttonHeight;
                forgetBack.getLayoutParams().width = buttonHeight * 3 / 10;
                forgetViewPhone.getLayoutParams().width = signInVContainerWidth;
                forgetEmail.getLayoutParams().height = buttonHeight2;
                forgetVerification.getLayoutParams().height = buttonHeight2;
                btnSendForgetVerification.getLayoutParams().width = buttonHeight2 * 3 / 2;
                forgetPassword.getLayoutParams().height = buttonHeight2;
                btnVisiblePasswordForget.getLayoutParams().width = buttonHeight2;
                imVisiblePasswordForget.getLayoutParams().width = buttonHeight2 * 2 / 5;
                btnForget.getLayoutParams().height = buttonHeight;
                btnForget.setRadius((float) buttonHeight / 2);
            }

        }

        // Underlined link texts
        {
            // Each span covers the whole string with flags 0. SIGN_IN is wrapped twice, because
            // tvSignIn and tvSignInInRegister each need their own SpannableString.
            SpannableString content = new SpannableString(getString(R.string.SIGN_IN));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvSignIn.setText(content);
            SpannableString content2 = new SpannableString(getString(R.string.FORGOT_PASSWORD));
            content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
            tvForgetPassword.setText(content2);
            SpannableString content3 = new SpannableString(getString(R.string.SIGN_UP));
            content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
            tvSignUpInLogin.setText(content3);
            SpannableString content4 = new SpannableString(getString(R.string.SIGN_IN));
            content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
            tvSignInInRegister.setText(content4);
        }
    }

    /**
     * The dialogs receive isLandscape once, here; later changes reach them only through
     * onSimpleOrientationChanged in the orientation listener.
     */
    private void initDialogs() {
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);
        customAlertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        progressDialog = new ProgressDialog(this, isTab, windowWidth, windowHeight);
    }


    /**
     * Close returns RESULT_CANCELED with no intent. Because both login buttons share btnClicked,
     * tapping QQ while a WeChat login is pending (or the reverse) does nothing.
     */
    @OnClick({R.id.btnClose, R.id.btnWeChatLogin, R.id.btnQQLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btnWeChatLogin:
                if(!btnClicked) {
                    // The button container is swapped for a connecting view before the SDK call;
                    // onState swaps it back on the fail or complete state.
                    weChatLoginContainerTab.setVisibility(View.GONE);
                    viewConnectingWeChat.setVisibility(View.VISIBLE);
                    // 201: WeChat
                    LoginManager.login(201, this);
                    btnClicked = true;
                }
                break;
            case R.id.btnQQLogin:
                if(!btnClicked) {
                    qqLoginContainerTab.setVisibility(View.GONE);
                    viewConnectingQQ.setVisibility(View.VISIBLE);
                    // 200: QQ
                    LoginManager.login(200, this);
                    btnClicked = true;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops sensor callbacks so the listener no longer touches the card or dialogs after destroy.
     * The null check covers tablets, where no listener was created.
     */
    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * The progress dialog is shown on the UI thread, then the cloud DB is asked whether the
     * account is cancelled. If that request fails, or starting it throws, login still goes ahead
     * through processLogin, so a failed check never blocks sign-in.
     */
    private void showSuccessDialog(com.dortedex.drawingdesk.model.HuaweiUsers currentUser) {
        try {
            /**
             * check if the user account has been cancelled
             */
            runOnUiThread(() -> {
                progressDialog.showDialog();
            });
            CloudDBManager.getInstance(this).
                    getCancelStatus(currentUser.getUserID(), new ArtHuaweiDBManager.HuaweiDBListener() {
                        @Override
                        public void onRequestSuccess(String jsonString) {
                            runOnUiThread(() -> {
                                // Only the exact text "true" after trimming counts as cancelled.
                                // Any other response proceeds with login.
                                if (jsonString.trim().equals("true")) {
                                    // In the cancelled case, tokens are cleared and processLogin
                                    // is skipped. Dismissing the confirm dialog finishes the
                                    // activity without setting a result here.
                                    LoginManager.clearAllToken(NewSignInActivity.this);
                                    confirmDialog.showDialog(
                                            null,
                                            "您的帐户已取消。请联系客服激活账号！\n support@mail.example",
                                            getString(R.string.OK_TEXT),
                                            null,
                                            isLandscape,
                                            dialog -> finish()
                                    );
                                    return;
                                }
                                processLogin(currentUser);

                            });
                        }

                        @Override
                        public void onRequestFailed() {
                            runOnUiThread(() -> processLogin(currentUser));
                        }
                    });
        } catch (Exception e) {
            System.out.println(e.getMessage());
            processLogin(currentUser);
        }
    }

    /**
     * Runs on a background thread through AsyncTask. It stores the user ID, empties the stored
     * artwork map, writes the user and other-users records, requests the community lists, and
     * finally starts the order-status check. The callback for that check is what ends the
     * activity.
     */
    private void processLogin(com.dortedex.drawingdesk.model.HuaweiUsers currentUser) {
        AsyncTask.execute(() -> {
            SharedPref.getInstance(NewSignInActivity.this).setUserID(currentUser.getUserID());
            // Storing an empty map drops any artwork entries recorded before this sign-in.
            SharedPref.getInstance(NewSignInActivity.this).setArtworkHashMap(new HashMap<>());
            updateUserData(currentUser);
            updateOtherUserTable(currentUser);
            saveCommunityUserDetails();
            XploreManager.getInstance(NewSignInActivity.this).checkorderstatus(new XploreStatusCallback(this));
        });
    }

    private void updateOtherUserTable(com.dortedex.drawingdesk.model.HuaweiUsers user) {
        // Builds the JSON by hand. For an ID of abc the body is {"userID": "abc", "store":
        // "Xplore"} with line breaks between the fields.
        String jsonString = "{\n" +
                "\"userID\": \"" + user.getUserID() + "\",\n" +
                "\"store\": \"" + getStore() + "\"\n" +
                "}";

        // Both listener callbacks are empty, so the result of this write is ignored and it cannot
        // stop sign-in.
        ArtHuaweiDBManager.getInstance(NewSignInActivity.this).addOtherUsersData(new ArtHuaweiDBManager.HuaweiDBListener() {

            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onRequestSuccess(String jsonString) {
            }
        }, jsonString);
    }


    /**
     * Passes a null listener to both requests, so this method gets no result back. It is public
     * but, in this class, only processLogin calls it.
     */
    public void saveCommunityUserDetails() {

        /**
         * request for following list
         */
        CloudDBManager.getInstance(this).
                getUserFollowingIdList(null);

        /**
         * request liked artwork ids
         */
        CloudDBManager.getInstance(this).
                getUserLikePublishContentIdList(null);

    }


    /**
     * Saves the user details
     *
     * @param currentUser signed-in user
     */
    private void updateUserData(com.dortedex.drawingdesk.model.HuaweiUsers currentUser) {
        // Gson serialises the user's fields to JSON, and the record write below ignores its
        // outcome the same way updateOtherUserTable does.
        String jsonString = new Gson().toJson(currentUser);
        ArtHuaweiDBManager.getInstance(this).addUserData(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onRequestSuccess(String jsonString) {

            }
        }, jsonString);
    }


    /**
     * Finishes the activity with results
     */
    final void finishWithResults() {
        Intent intent = new Intent();
        intent.putExtra("isSignIn", true);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Restores fullscreen and turns card rotation back on once the keyboard has closed.
     */
    @Override
    public void onKeyboardGone() {
        enableFullScreen();
        isRotationEnabled = true;
    }

    /**
     * View changes go through runOnUiThread because this callback is not assumed to be on the UI
     * thread. Only states 3 and 5 reset btnClicked and restore the buttons, state 2 starts
     * initUserInfo, and every other state is only logged.
     */
    @Override
    public void onState(Activity activity, LoginResult result) {
        switch (result.state) {
            case 0:
                Log.d(TAG, "onLoginStart");
                break;
            case 2:
                Log.d(TAG, "onLoginSuccess");

                initUserInfo(result);
                break;
            case 3:
                // States 3 and 5 run the same reset, so either one makes both login buttons usable
                // again.
                SocialError error = result.getError();
                Log.d(TAG, "onLoginFail " + error.getCode() + " " + error.toString());
                runOnUiThread(() -> {
                    btnClicked = false;
                    weChatLoginContainerTab.setVisibility(View.VISIBLE);
                    viewConnectingWeChat.setVisibility(View.GONE);
                    qqLoginContainerTab.setVisibility(View.VISIBLE);
                    viewConnectingQQ.setVisibility(View.GONE);
                });
                break;
            case 4:
                Log.d(TAG, "onLoginCancel");
                break;
            case 5:
                Log.d(TAG, "onLoginComplete");
                runOnUiThread(() -> {
                    btnClicked = false;
                    weChatLoginContainerTab.setVisibility(View.VISIBLE);
                    viewConnectingWeChat.setVisibility(View.GONE);
                    qqLoginContainerTab.setVisibility(View.VISIBLE);
                    viewConnectingQQ.setVisibility(View.GONE);
                });
                break;
            case 6:
                Log.d(TAG, "onLoginActive");
                break;
            case 7:
                Log.d(TAG, "STATE_WX_CODE_RECEIVE");
                break;
            case 8:
                Log.d(TAG, "STATE_WX_CODE_SCANNED");
                break;
        }
    }

    /**
     * Does nothing if the result or its social user is null, or if the target is not 201 or 200.
     * In that case the progress dialog never appears and the screen waits on the state reported
     * next.
     */
    private void initUserInfo(LoginResult result) {
        if (result != null && result.getSocialUser() != null) {
            switch (result.getTarget()) {
                // WeChat
                case 201:
                    String wxAuthCode = result.getWxAuthCode();

                    // The cast matches target 201, which is the value onViewClicked passes for the
                    // WeChat button. The union ID becomes the stored user ID.
                    WxUser wxUser = (WxUser) result.getSocialUser();

                    String unionId = wxUser.getUnionId(); // UniqueId
                    String wx_userHeadUrl = wxUser.getUserHeadUrl();
                    String wx_userNickName = wxUser.getUserNickName();

                    com.dortedex.drawingdesk.model.HuaweiUsers user = new com.dortedex.drawingdesk.model.HuaweiUsers();
                    user.setUserID(unionId);
                    // An empty nickname is stored as a null name rather than as an empty string.
                    // The QQ branch does the same.
                    if (!wx_userNickName.equals("")) {
                        user.setName(wx_userNickName);
                    } else {
                        user.setName(null);
                    }
                    user.setPhoto_url(wx_userHeadUrl);
                    Log.d(TAG, unionId);
                    showSuccessDialog(user);

                    break;
                // QQ
                case 200:
                    // Target 200 carries QQ types, so both the user and the access token are cast
                    // to their QQ classes. The open ID becomes the stored user ID.
                    QQUser qqUser = (QQUser) result.getSocialUser();
                    QQAccessToken qqAccessToken = (QQAccessToken) result.getAccessToken();
                    String openId = qqUser.getOpenId(); //UniqueID
                    String userHeadUrl = qqUser.getUserHeadUrl();
                    String userNickName = qqUser.getUserNickName();

                    com.dortedex.drawingdesk.model.HuaweiUsers userQQ = new com.dortedex.drawingdesk.model.HuaweiUsers();
                    userQQ.setUserID(openId);
                    if (!userNickName.equals("")) {
                        userQQ.setName(userNickName);
                    } else {
                        userQQ.setName(null);
                    }
                    userQQ.setPhoto_url(userHeadUrl);

                    String qq_openId = "openId=" + qqAccessToken.getOpenid() + "\n\n";
                    qq_openId += "userId=" + qqAccessToken.getUserId() + "\n\n";
                    String qq_accessToken = qqAccessToken.getAccess_token();
                    showSuccessDialog(userQQ);
                    break;
            }
        }

    }

    /**
     * Constant value written as the store field by updateOtherUserTable.
     */
    private String getStore() {
        return "Xplore";
    }
}
