/*
 * Binds the views of a sign-in dialog's layout to fields on a SignInDialog and routes clicks on
 * eleven of them to that dialog's single onViewClicked method. The constructor searches a root
 * view for each resource id, casts the match to the field's declared type and assigns it. For each
 * clickable view it also keeps the uncast View so its listener can be detached later. unbind
 * undoes all of this: it nulls every dialog field, removes each stored listener and drops the
 * references. It is valid once per binding, and the dialog's content must already be inflated when
 * the binding is built, because every lookup is required.
 */
package com.dortedex.drawingdesk.ui.dialogs.signindialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.focusableedittext.FocusableEditText;

/**
 * Holds the dialog and the clickable views between construction and unbind; the target field also
 * records whether the binding is still live.
 */
public class SignInDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to reject a second call.
   */
  private SignInDialog target;

  /**
   * Each of these eleven fields holds the same view object as the matching dialog field. They are
   * kept here so unbind can still reach the views and remove their listeners after the dialog's
   * fields have been nulled.
   */
  private View btnSignInContinueView;
  private View tvForgotPasswordView;
  private View tvSignUpView;
  private View btnFacebookView;
  private View btnGoogleView;
  private View btnSignInPasswordView;
  private View tvForgotPasswordSignInPwView;
  private View btnSignUpContinueView;
  private View btnForgotPWContinueView;
  private View backContainerView;
  private View closeContainerView;

  /**
   * Uses the dialog window's decor view as the search root, so the whole window hierarchy is
   * searched. The dialog must already have a window and inflated content, or the lookups below
   * fail.
   */
  public SignInDialog_ViewBinding(SignInDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches only the subtree under source. The lookups run in order, and if one
   * throws, the fields and listeners set before it stay in place and no binding object is returned
   * to call unbind on.
   */
  public SignInDialog_ViewBinding(final SignInDialog target, View source) {
    this.target = target;

    // Reused for each clickable view so that one reference serves the field, the stored listener
    // view and the setOnClickListener call.
    View view;
    // Finds and casts in one step; a missing id or a wrong view type throws at bind time with a
    // message naming the field, rather than failing later on a null or wrong-type field.
    target.etSignInEmail = Utils.findRequiredViewAsType(source, R.id.etSignInEmail, "field 'etSignInEmail'", FocusableEditText.class);
    // For clickable views the lookup is split from the cast so the plain View can be stored and
    // given a listener. The message names both the field and the handler, so an error shows why
    // this id is required.
    view = Utils.findRequiredView(source, R.id.btnSignInContinue, "field 'btnSignInContinue' and method 'onViewClicked'");
    target.btnSignInContinue = Utils.castView(view, R.id.btnSignInContinue, "field 'btnSignInContinue'", RelativeLayout.class);
    btnSignInContinueView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap on a continue button results in one onViewClicked call, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked can
        // only tell the sources apart by inspecting that view, for example its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", LinearLayout.class);
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoogle, "field 'btnGoogle' and method 'onViewClicked'");
    target.btnGoogle = Utils.castView(view, R.id.btnGoogle, "field 'btnGoogle'", LinearLayout.class);
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Containers and text fields from here on are assigned only. They get no listener and have no
    // matching field in this class.
    target.signInEmailContainer = Utils.findRequiredViewAsType(source, R.id.signInEmailContainer, "field 'signInEmailContainer'", LinearLayout.class);
    target.etSignInPassword = Utils.findRequiredViewAsType(source, R.id.etSignInPassword, "field 'etSignInPassword'", FocusableEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSignInPassword, "field 'btnSignInPassword' and method 'onViewClicked'");
    target.btnSignInPassword = Utils.castView(view, R.id.btnSignInPassword, "field 'btnSignInPassword'", RelativeLayout.class);
    btnSignInPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This forgot-password link on the password step is a separate view from tvForgotPassword.
    // Both go to the same handler, so the handler sees two distinct views for a similar action.
    view = Utils.findRequiredView(source, R.id.tvForgotPasswordSignInPw, "field 'tvForgotPasswordSignInPw' and method 'onViewClicked'");
    target.tvForgotPasswordSignInPw = Utils.castView(view, R.id.tvForgotPasswordSignInPw, "field 'tvForgotPasswordSignInPw'", TextView.class);
    tvForgotPasswordSignInPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // signInEmailContainer, signInPWContainer, signInView, signUpView and forgotPasswordView are
    // only assigned here. Nothing in this class sets their visibility.
    target.signInPWContainer = Utils.findRequiredViewAsType(source, R.id.signInPWContainer, "field 'signInPWContainer'", LinearLayout.class);
    target.signInView = Utils.findRequiredViewAsType(source, R.id.signInView, "field 'signInView'", LinearLayout.class);
    target.etSignUpEmail = Utils.findRequiredViewAsType(source, R.id.etSignUpEmail, "field 'etSignUpEmail'", FocusableEditText.class);
    target.etSignUpPassword = Utils.findRequiredViewAsType(source, R.id.etSignUpPassword, "field 'etSignUpPassword'", FocusableEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSignUpContinue, "field 'btnSignUpContinue' and method 'onViewClicked'");
    target.btnSignUpContinue = Utils.castView(view, R.id.btnSignUpContinue, "field 'btnSignUpContinue'", RelativeLayout.class);
    btnSignUpContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.signUpView = Utils.findRequiredViewAsType(source, R.id.signUpView, "field 'signUpView'", LinearLayout.class);
    target.etForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordEmail, "field 'etForgotPasswordEmail'", FocusableEditText.class);
    view = Utils.findRequiredView(source, R.id.btnForgotPWContinue, "field 'btnForgotPWContinue' and method 'onViewClicked'");
    target.btnForgotPWContinue = Utils.castView(view, R.id.btnForgotPWContinue, "field 'btnForgotPWContinue'", RelativeLayout.class);
    btnForgotPWContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.forgotPasswordView = Utils.findRequiredViewAsType(source, R.id.forgotPasswordView, "field 'forgotPasswordView'", LinearLayout.class);
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.leftContainer, "field 'leftContainer'", LinearLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.rightContainer, "field 'rightContainer'", LinearLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    // Each step's icon is bound with its container and outer layout as three separate fields; only
    // the references are assigned here, with no styling or listeners.
    target.signInEmailImage = Utils.findRequiredViewAsType(source, R.id.signInEmailImage, "field 'signInEmailImage'", ImageView.class);
    target.signInEmailImageContainer = Utils.findRequiredViewAsType(source, R.id.signInEmailImageContainer, "field 'signInEmailImageContainer'", RelativeLayout.class);
    target.signInEmail = Utils.findRequiredViewAsType(source, R.id.signInEmail, "field 'signInEmail'", LinearLayout.class);
    target.signUpEmailImage = Utils.findRequiredViewAsType(source, R.id.signUpEmailImage, "field 'signUpEmailImage'", ImageView.class);
    target.signUpEmailImageContainer = Utils.findRequiredViewAsType(source, R.id.signUpEmailImageContainer, "field 'signUpEmailImageContainer'", RelativeLayout.class);
    target.signUpEmail = Utils.findRequiredViewAsType(source, R.id.signUpEmail, "field 'signUpEmail'", LinearLayout.class);
    target.signUpPasswordImage = Utils.findRequiredViewAsType(source, R.id.signUpPasswordImage, "field 'signUpPasswordImage'", ImageView.class);
    target.signUpPasswordImageContainer = Utils.findRequiredViewAsType(source, R.id.signUpPasswordImageContainer, "field 'signUpPasswordImageContainer'", RelativeLayout.class);
    target.signUpPassword = Utils.findRequiredViewAsType(source, R.id.signUpPassword, "field 'signUpPassword'", LinearLayout.class);
    target.forgotPasswordImage = Utils.findRequiredViewAsType(source, R.id.forgotPasswordImage, "field 'forgotPasswordImage'", ImageView.class);
    target.forgotPasswordImageContainer = Utils.findRequiredViewAsType(source, R.id.forgotPasswordImageContainer, "field 'forgotPasswordImageContainer'", RelativeLayout.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgotPassword, "field 'forgotPassword'", LinearLayout.class);
    target.signInPasswordImage = Utils.findRequiredViewAsType(source, R.id.signInPasswordImage, "field 'signInPasswordImage'", ImageView.class);
    target.signInPasswordImageContainer = Utils.findRequiredViewAsType(source, R.id.signInPasswordImageContainer, "field 'signInPasswordImageContainer'", RelativeLayout.class);
    target.signInPassword = Utils.findRequiredViewAsType(source, R.id.signInPassword, "field 'signInPassword'", LinearLayout.class);
    target.btnFacebookImage = Utils.findRequiredViewAsType(source, R.id.btnFacebookImage, "field 'btnFacebookImage'", ImageView.class);
    target.btnFacebookImageContainer = Utils.findRequiredViewAsType(source, R.id.btnFacebookImageContainer, "field 'btnFacebookImageContainer'", RelativeLayout.class);
    target.btnGoogleImage = Utils.findRequiredViewAsType(source, R.id.btnGoogleImage, "field 'btnGoogleImage'", ImageView.class);
    target.btnGoogleImageContainer = Utils.findRequiredViewAsType(source, R.id.btnGoogleImageContainer, "field 'btnGoogleImageContainer'", RelativeLayout.class);
    // Only the reference is assigned; no adapter or layout manager is set on the list here.
    target.signInRecyclerView = Utils.findRequiredViewAsType(source, R.id.signInRecyclerView, "field 'signInRecyclerView'", RecyclerView.class);
    // The three indicator images and their container are bound as plain fields; nothing here links
    // them to the list above.
    target.horizontalIndicator1 = Utils.findRequiredViewAsType(source, R.id.horizontalIndicator1, "field 'horizontalIndicator1'", ImageView.class);
    target.horizontalIndicator2 = Utils.findRequiredViewAsType(source, R.id.horizontalIndicator2, "field 'horizontalIndicator2'", ImageView.class);
    target.horizontalIndicator3 = Utils.findRequiredViewAsType(source, R.id.horizontalIndicator3, "field 'horizontalIndicator3'", ImageView.class);
    target.horizontalIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.horizontalIndicatorContainer, "field 'horizontalIndicatorContainer'", RelativeLayout.class);
    // The back icon itself has no listener. Clicks are wired on backContainer instead, so the
    // whole container is the touch target.
    target.imBackBtn = Utils.findRequiredViewAsType(source, R.id.imBackBtn, "field 'imBackBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backContainer, "field 'backContainer' and method 'onViewClicked'");
    target.backContainer = Utils.castView(view, R.id.backContainer, "field 'backContainer'", RelativeLayout.class);
    backContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The close icon likewise has no listener; the click is taken by closeContainer.
    target.imCloseBtn = Utils.findRequiredViewAsType(source, R.id.imCloseBtn, "field 'imCloseBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.closeContainer, "field 'closeContainer' and method 'onViewClicked'");
    target.closeContainer = Utils.castView(view, R.id.closeContainer, "field 'closeContainer'", RelativeLayout.class);
    closeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reads the target, then nulls the field before clearing anything, so a second unbind fails at
   * the null check instead of running again over stale views.
   */
  @Override
  public void unbind() {
    SignInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog's view fields read as null, so any dialog code that runs after
    // unbind must not dereference them.
    target.etSignInEmail = null;
    target.btnSignInContinue = null;
    target.tvForgotPassword = null;
    target.tvSignUp = null;
    target.btnFacebook = null;
    target.btnGoogle = null;
    target.signInEmailContainer = null;
    target.etSignInPassword = null;
    target.btnSignInPassword = null;
    target.tvForgotPasswordSignInPw = null;
    target.signInPWContainer = null;
    target.signInView = null;
    target.etSignUpEmail = null;
    target.etSignUpPassword = null;
    target.btnSignUpContinue = null;
    target.signUpView = null;
    target.etForgotPasswordEmail = null;
    target.btnForgotPWContinue = null;
    target.forgotPasswordView = null;
    target.leftContainer = null;
    target.rightContainer = null;
    target.dialogContainer = null;
    target.signInEmailImage = null;
    target.signInEmailImageContainer = null;
    target.signInEmail = null;
    target.signUpEmailImage = null;
    target.signUpEmailImageContainer = null;
    target.signUpEmail = null;
    target.signUpPasswordImage = null;
    target.signUpPasswordImageContainer = null;
    target.signUpPassword = null;
    target.forgotPasswordImage = null;
    target.forgotPasswordImageContainer = null;
    target.forgotPassword = null;
    target.signInPasswordImage = null;
    target.signInPasswordImageContainer = null;
    target.signInPassword = null;
    target.btnFacebookImage = null;
    target.btnFacebookImageContainer = null;
    target.btnGoogleImage = null;
    target.btnGoogleImageContainer = null;
    target.signInRecyclerView = null;
    target.horizontalIndicator1 = null;
    target.horizontalIndicator2 = null;
    target.horizontalIndicator3 = null;
    target.horizontalIndicatorContainer = null;
    target.imBackBtn = null;
    target.backContainer = null;
    target.imCloseBtn = null;
    target.closeContainer = null;

    // Each listener is an anonymous class that captures target. Removing it stops clicks from
    // reaching the unbound dialog and keeps the views from holding a reference to it. These stored
    // views are always non-null at this point: the constructor set all eleven or threw, so these
    // calls cannot hit a null on the first unbind.
    btnSignInContinueView.setOnClickListener(null);
    btnSignInContinueView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    btnSignInPasswordView.setOnClickListener(null);
    btnSignInPasswordView = null;
    tvForgotPasswordSignInPwView.setOnClickListener(null);
    tvForgotPasswordSignInPwView = null;
    btnSignUpContinueView.setOnClickListener(null);
    btnSignUpContinueView = null;
    btnForgotPWContinueView.setOnClickListener(null);
    btnForgotPWContinueView = null;
    backContainerView.setOnClickListener(null);
    backContainerView = null;
    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
  }
}
