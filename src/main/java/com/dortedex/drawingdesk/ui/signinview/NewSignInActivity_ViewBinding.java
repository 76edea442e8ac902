/*
 * Binds each sign-in screen view into a field of a NewSignInActivity by looking it up by resource
 * id under one source view. It also attaches debounced click listeners to three of those views,
 * and all three forward to the activity's onViewClicked. The constructor does every lookup in one
 * pass. unbind reverses it by nulling the same fields and detaching the three listeners. A
 * required lookup throws if its id is missing or its view has the wrong type, while an optional
 * lookup leaves the field null. unbind works once per instance and throws IllegalStateException on
 * a second call.
 */
package com.dortedex.drawingdesk.ui.signinview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.focusableedittext.FocusableEditText;

public class NewSignInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being filled until unbind. A null here marks the bindings as already
   * cleared, which is what unbind checks before doing anything.
   */
  private NewSignInActivity target;

  /**
   * Same object as target.btnClose, kept here as a plain View so unbind can remove its click
   * listener after the activity field has been nulled.
   */
  private View btnCloseView;

  /**
   * Kept so unbind can detach the listener from the WeChat login button after
   * target.btnWeChatLogin is cleared.
   */
  private View btnWeChatLoginView;

  /**
   * Kept so unbind can detach the listener from the QQ login button after target.btnQQLogin is
   * cleared.
   */
  private View btnQQLoginView;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's window can be
   * found. The activity's content must already be set; otherwise every required lookup below finds
   * nothing and throws.
   */
  public NewSignInActivity_ViewBinding(NewSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target first, then fills every field. If any required lookup throws, the constructor
   * fails partway and leaves earlier fields already set on the activity.
   */
  public NewSignInActivity_ViewBinding(final NewSignInActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views. It holds the uncast result so that one object
    // can be cast into the activity field, stored for unbind, and given a listener.
    View view;
    // A required lookup finds the view by id and casts it to CardView. The quoted string is only
    // used to name the field in the exception message when the id is missing or the type does not
    // match.
    target.signInView = Utils.findRequiredViewAsType(source, R.id.signInView, "field 'signInView'", CardView.class);
    target.signInViewContainer = Utils.findRequiredViewAsType(source, R.id.signInViewContainer, "field 'signInViewContainer'", FrameLayout.class);
    target.homeView = Utils.findRequiredViewAsType(source, R.id.homeView, "field 'homeView'", FrameLayout.class);
    // An optional lookup returns null instead of throwing when the id is absent. Any code that
    // reads homeViewPhone must handle null.
    target.homeViewPhone = Utils.findOptionalViewAsType(source, R.id.homeViewPhone, "field 'homeViewPhone'", LinearLayout.class);
    // The message names both the field and the click method, so a failure here points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseView = view;
    // The debouncing listener suppresses clicks that arrive before an earlier click has been
    // handled, so a rapid double tap results in one onViewClicked call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // tell the close, WeChat and QQ buttons apart by the view it receives, for example by its
        // id.
        target.onViewClicked(v);
      }
    });
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imClose, "field 'imClose'", AppCompatImageView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", LinearLayout.class);
    target.topTitleContainer = Utils.findRequiredViewAsType(source, R.id.topTitleContainer, "field 'topTitleContainer'", LinearLayout.class);
    target.tvFreeAccount = Utils.findRequiredViewAsType(source, R.id.tvFreeAccount, "field 'tvFreeAccount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.signInBtnContainer = Utils.findRequiredViewAsType(source, R.id.signInBtnContainer, "field 'signInBtnContainer'", LinearLayout.class);
    target.tvAlreadyHave = Utils.findRequiredViewAsType(source, R.id.tvAlreadyHave, "field 'tvAlreadyHave'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    target.orContainer = Utils.findRequiredViewAsType(source, R.id.orContainer, "field 'orContainer'", LinearLayout.class);
    target.btnEmailSignUpBG = Utils.findRequiredViewAsType(source, R.id.btnEmailSignUpBG, "field 'btnEmailSignUpBG'", CardView.class);
    target.btnEmailSignUp = Utils.findRequiredViewAsType(source, R.id.btnEmailSignUp, "field 'btnEmailSignUp'", CardView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    // Login form group: its container, an optional phone-layout container, the back control, the
    // title texts, the email and password inputs, the password visibility toggle, and the login
    // actions. None of these get a listener here.
    target.loginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'loginView'", FrameLayout.class);
    // Optional like homeViewPhone, so loginViewPhone may be null.
    target.loginViewPhone = Utils.findOptionalViewAsType(source, R.id.loginViewPhone, "field 'loginViewPhone'", LinearLayout.class);
    target.btnLoginBack = Utils.findRequiredViewAsType(source, R.id.btnLoginBack, "field 'btnLoginBack'", RelativeLayout.class);
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.loginBack, "field 'loginBack'", AppCompatImageView.class);
    target.topLoginTitleContainer = Utils.findRequiredViewAsType(source, R.id.topLoginTitleContainer, "field 'topLoginTitleContainer'", LinearLayout.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
    target.tvLogFree = Utils.findRequiredViewAsType(source, R.id.tvLogFree, "field 'tvLogFree'", TextView.class);
    target.tvLogAccount = Utils.findRequiredViewAsType(source, R.id.tvLogAccount, "field 'tvLogAccount'", TextView.class);
    target.logInEmail = Utils.findRequiredViewAsType(source, R.id.logInEmail, "field 'logInEmail'", CardView.class);
    target.etLogInEmail = Utils.findRequiredViewAsType(source, R.id.etLogInEmail, "field 'etLogInEmail'", FocusableEditText.class);
    target.logInPassword = Utils.findRequiredViewAsType(source, R.id.logInPassword, "field 'logInPassword'", CardView.class);
    target.etLogInPassword = Utils.findRequiredViewAsType(source, R.id.etLogInPassword, "field 'etLogInPassword'", FocusableEditText.class);
    target.btnVisiblePassword = Utils.findRequiredViewAsType(source, R.id.btnVisiblePassword, "field 'btnVisiblePassword'", RelativeLayout.class);
    target.imVisiblePassword = Utils.findRequiredViewAsType(source, R.id.imVisiblePassword, "field 'imVisiblePassword'", AppCompatImageView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", CardView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvDontHave = Utils.findRequiredViewAsType(source, R.id.tvDontHave, "field 'tvDontHave'", TextView.class);
    target.tvSignUpInLogin = Utils.findRequiredViewAsType(source, R.id.tvSignUpInLogin, "field 'tvSignUpInLogin'", TextView.class);
    // Register form group, set up the same way as the login group, with extra name and
    // verification-code inputs and a send-code control.
    target.registerView = Utils.findRequiredViewAsType(source, R.id.registerView, "field 'registerView'", FrameLayout.class);
    // Optional, so registerViewPhone may be null when the layout lacks the id.
    target.registerViewPhone = Utils.findOptionalViewAsType(source, R.id.registerViewPhone, "field 'registerViewPhone'", LinearLayout.class);
    // Optional, so tvErrorMessage may be null, and any text set on it needs a null check first.
    target.tvErrorMessage = Utils.findOptionalViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.btnRegisterBack = Utils.findRequiredViewAsType(source, R.id.btnRegisterBack, "field 'btnRegisterBack'", RelativeLayout.class);
    target.registerBack = Utils.findRequiredViewAsType(source, R.id.registerBack, "field 'registerBack'", AppCompatImageView.class);
    target.topRegisterTitleContainer = Utils.findRequiredViewAsType(source, R.id.topRegisterTitleContainer, "field 'topRegisterTitleContainer'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvRegAccount = Utils.findRequiredViewAsType(source, R.id.tvRegAccount, "field 'tvRegAccount'", TextView.class);
    target.tvRegisterAnytime = Utils.findRequiredViewAsType(source, R.id.tvRegisterAnytime, "field 'tvRegisterAnytime'", TextView.class);
    target.tvRegDescription = Utils.findRequiredViewAsType(source, R.id.tvRegDescription, "field 'tvRegDescription'", TextView.class);
    target.regName = Utils.findRequiredViewAsType(source, R.id.regName, "field 'regName'", CardView.class);
    target.etRegName = Utils.findRequiredViewAsType(source, R.id.etRegName, "field 'etRegName'", FocusableEditText.class);
    target.regEmail = Utils.findRequiredViewAsType(source, R.id.regEmail, "field 'regEmail'", CardView.class);
    target.etRegEmail = Utils.findRequiredViewAsType(source, R.id.etRegEmail, "field 'etRegEmail'", FocusableEditText.class);
    target.regVerification = Utils.findRequiredViewAsType(source, R.id.regVerification, "field 'regVerification'", CardView.class);
    target.etRegVerification = Utils.findRequiredViewAsType(source, R.id.etRegVerification, "field 'etRegVerification'", FocusableEditText.class);
    target.btnSendRegVerification = Utils.findRequiredViewAsType(source, R.id.btnSendRegVerification, "field 'btnSendRegVerification'", RelativeLayout.class);
    target.tvSendRegVerification = Utils.findRequiredViewAsType(source, R.id.tvSendRegVerification, "field 'tvSendRegVerification'", TextView.class);
    target.regPassword = Utils.findRequiredViewAsType(source, R.id.regPassword, "field 'regPassword'", CardView.class);
    target.etRegPassword = Utils.findRequiredViewAsType(source, R.id.etRegPassword, "field 'etRegPassword'", FocusableEditText.class);
    target.btnVisiblePasswordReg = Utils.findRequiredViewAsType(source, R.id.btnVisiblePasswordReg, "field 'btnVisiblePasswordReg'", RelativeLayout.class);
    target.imVisiblePasswordReg = Utils.findRequiredViewAsType(source, R.id.imVisiblePasswordReg, "field 'imVisiblePasswordReg'", AppCompatImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", CardView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    // Bound as a LinearLayout despite the tv prefix. The activity field's declared type must
    // accept a LinearLayout, or the cast here throws.
    target.tvRegisterPrivacy = Utils.findRequiredViewAsType(source, R.id.tvRegisterPrivacy, "field 'tvRegisterPrivacy'", LinearLayout.class);
    target.tvAlreadyHaveReg = Utils.findRequiredViewAsType(source, R.id.tvAlreadyHaveReg, "field 'tvAlreadyHaveReg'", TextView.class);
    target.tvSignInInRegister = Utils.findRequiredViewAsType(source, R.id.tvSignInInRegister, "field 'tvSignInInRegister'", TextView.class);
    // Forgot-password group: email, verification-code and new-password inputs, plus their
    // send-code, visibility and submit controls.
    target.forgetView = Utils.findRequiredViewAsType(source, R.id.forgetView, "field 'forgetView'", FrameLayout.class);
    // Optional, so forgetViewPhone may be null.
    target.forgetViewPhone = Utils.findOptionalViewAsType(source, R.id.forgetViewPhone, "field 'forgetViewPhone'", LinearLayout.class);
    target.btnForgetBack = Utils.findRequiredViewAsType(source, R.id.btnForgetBack, "field 'btnForgetBack'", RelativeLayout.class);
    target.forgetBack = Utils.findRequiredViewAsType(source, R.id.forgetBack, "field 'forgetBack'", AppCompatImageView.class);
    target.tvForgetPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tvForgetPasswordTitle, "field 'tvForgetPasswordTitle'", TextView.class);
    target.forgetEmail = Utils.findRequiredViewAsType(source, R.id.forgetEmail, "field 'forgetEmail'", CardView.class);
    target.etForgetEmail = Utils.findRequiredViewAsType(source, R.id.etForgetEmail, "field 'etForgetEmail'", FocusableEditText.class);
    target.forgetVerification = Utils.findRequiredViewAsType(source, R.id.forgetVerification, "field 'forgetVerification'", CardView.class);
    target.etForgetVerification = Utils.findRequiredViewAsType(source, R.id.etForgetVerification, "field 'etForgetVerification'", FocusableEditText.class);
    target.btnSendForgetVerification = Utils.findRequiredViewAsType(source, R.id.btnSendForgetVerification, "field 'btnSendForgetVerification'", RelativeLayout.class);
    target.tvSendForgetVerification = Utils.findRequiredViewAsType(source, R.id.tvSendForgetVerification, "field 'tvSendForgetVerification'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetPassword, "field 'forgetPassword'", CardView.class);
    target.etForgetPassword = Utils.findRequiredViewAsType(source, R.id.etForgetPassword, "field 'etForgetPassword'", FocusableEditText.class);
    target.btnVisiblePasswordForget = Utils.findRequiredViewAsType(source, R.id.btnVisiblePasswordForget, "field 'btnVisiblePasswordForget'", RelativeLayout.class);
    target.imVisiblePasswordForget = Utils.findRequiredViewAsType(source, R.id.imVisiblePasswordForget, "field 'imVisiblePasswordForget'", AppCompatImageView.class);
    target.btnForget = Utils.findRequiredViewAsType(source, R.id.btnForget, "field 'btnForget'", CardView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
    target.weChatLoginBtnContainer = Utils.findRequiredViewAsType(source, R.id.weChatLoginBtnContainer, "field 'weChatLoginBtnContainer'", RelativeLayout.class);
    // Second clickable view, handled the same way as btnClose: looked up uncast, cast into the
    // field, stored, then given a listener.
    view = Utils.findRequiredView(source, R.id.btnWeChatLogin, "field 'btnWeChatLogin' and method 'onViewClicked'");
    target.btnWeChatLogin = Utils.castView(view, R.id.btnWeChatLogin, "field 'btnWeChatLogin'", CardView.class);
    btnWeChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weChatLoginContainerTab = Utils.findRequiredViewAsType(source, R.id.weChatLoginContainerTab, "field 'weChatLoginContainerTab'", LinearLayout.class);
    target.imWeChatLogo = Utils.findRequiredViewAsType(source, R.id.imWeChatLogo, "field 'imWeChatLogo'", AppCompatImageView.class);
    target.tvWeChatLogin = Utils.findRequiredViewAsType(source, R.id.tvWeChatLogin, "field 'tvWeChatLogin'", TextView.class);
    target.viewConnectingWeChat = Utils.findRequiredViewAsType(source, R.id.viewConnectingWeChat, "field 'viewConnectingWeChat'", RelativeLayout.class);
    target.qqLoginBtnContainer = Utils.findRequiredViewAsType(source, R.id.qqLoginBtnContainer, "field 'qqLoginBtnContainer'", RelativeLayout.class);
    // Third and last clickable view, bound the same way. Adding a new clickable view needs a
    // matching field here and a matching detach step in unbind.
    view = Utils.findRequiredView(source, R.id.btnQQLogin, "field 'btnQQLogin' and method 'onViewClicked'");
    target.btnQQLogin = Utils.castView(view, R.id.btnQQLogin, "field 'btnQQLogin'", CardView.class);
    btnQQLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qqLoginContainerTab = Utils.findRequiredViewAsType(source, R.id.qqLoginContainerTab, "field 'qqLoginContainerTab'", LinearLayout.class);
    target.imQQLogo = Utils.findRequiredViewAsType(source, R.id.imQQLogo, "field 'imQQLogo'", AppCompatImageView.class);
    target.tvQQLogin = Utils.findRequiredViewAsType(source, R.id.tvQQLogin, "field 'tvQQLogin'", TextView.class);
    target.viewConnectingQQ = Utils.findRequiredViewAsType(source, R.id.viewConnectingQQ, "field 'viewConnectingQQ'", RelativeLayout.class);
  }

  /**
   * Must be called at most once, and not before construction has finished. After it returns, every
   * bound field on the activity reads null.
   */
  @Override
  public void unbind() {
    // Copies target into a local and clears the field before nulling views. A second call
    // therefore finds null and throws instead of silently repeating the work.
    NewSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field in the same set the constructor assigned. A field bound in the constructor
    // but left out here would keep its view reachable from the activity.
    target.signInView = null;
    target.signInViewContainer = null;
    target.homeView = null;
    target.homeViewPhone = null;
    target.btnClose = null;
    target.imClose = null;
    target.titleContainer = null;
    target.topTitleContainer = null;
    target.tvFreeAccount = null;
    target.tvDescription = null;
    target.signInBtnContainer = null;
    target.tvAlreadyHave = null;
    target.tvSignIn = null;
    target.orContainer = null;
    target.btnEmailSignUpBG = null;
    target.btnEmailSignUp = null;
    target.tvSignUp = null;
    target.tvPrivacyPolicy = null;
    target.loginView = null;
    target.loginViewPhone = null;
    target.btnLoginBack = null;
    target.loginBack = null;
    target.topLoginTitleContainer = null;
    target.tvLog = null;
    target.tvLogFree = null;
    target.tvLogAccount = null;
    target.logInEmail = null;
    target.etLogInEmail = null;
    target.logInPassword = null;
    target.etLogInPassword = null;
    target.btnVisiblePassword = null;
    target.imVisiblePassword = null;
    target.tvForgetPassword = null;
    target.btnLogin = null;
    target.tvLogin = null;
    target.tvDontHave = null;
    target.tvSignUpInLogin = null;
    target.registerView = null;
    target.registerViewPhone = null;
    target.tvErrorMessage = null;
    target.btnRegisterBack = null;
    target.registerBack = null;
    target.topRegisterTitleContainer = null;
    target.tvOne = null;
    target.tvRegAccount = null;
    target.tvRegisterAnytime = null;
    target.tvRegDescription = null;
    target.regName = null;
    target.etRegName = null;
    target.regEmail = null;
    target.etRegEmail = null;
    target.regVerification = null;
    target.etRegVerification = null;
    target.btnSendRegVerification = null;
    target.tvSendRegVerification = null;
    target.regPassword = null;
    target.etRegPassword = null;
    target.btnVisiblePasswordReg = null;
    target.imVisiblePasswordReg = null;
    target.btnRegister = null;
    target.tvRegister = null;
    target.tvRegisterPrivacy = null;
    target.tvAlreadyHaveReg = null;
    target.tvSignInInRegister = null;
    target.forgetView = null;
    target.forgetViewPhone = null;
    target.btnForgetBack = null;
    target.forgetBack = null;
    target.tvForgetPasswordTitle = null;
    target.forgetEmail = null;
    target.etForgetEmail = null;
    target.forgetVerification = null;
    target.etForgetVerification = null;
    target.btnSendForgetVerification = null;
    target.tvSendForgetVerification = null;
    target.forgetPassword = null;
    target.etForgetPassword = null;
    target.btnVisiblePasswordForget = null;
    target.imVisiblePasswordForget = null;
    target.btnForget = null;
    target.tvForget = null;
    target.weChatLoginBtnContainer = null;
    target.btnWeChatLogin = null;
    target.weChatLoginContainerTab = null;
    target.imWeChatLogo = null;
    target.tvWeChatLogin = null;
    target.viewConnectingWeChat = null;
    target.qqLoginBtnContainer = null;
    target.btnQQLogin = null;
    target.qqLoginContainerTab = null;
    target.imQQLogo = null;
    target.tvQQLogin = null;
    target.viewConnectingQQ = null;

    // The three stored views are non-null here, because the constructor throws before returning if
    // any of them is missing. Removing the listeners drops the anonymous objects that capture the
    // activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnWeChatLoginView.setOnClickListener(null);
    btnWeChatLoginView = null;
    btnQQLoginView.setOnClickListener(null);
    btnQQLoginView = null;
  }
}
