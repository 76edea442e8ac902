/*
 * Runs the onboarding flow: a timed loading screen, a privacy agreement, a short run of guide
 * pages, then a final page that offers sign-in or a yearly subscription. On later launches it goes
 * straight to the main desk activity. onCreate waits six seconds and then calls showOnboardViewUI,
 * which builds and sizes the views and starts the scrolling image-line animations. From there,
 * each btnNext tap moves the page state held in tabID one step forward. Subscription state is kept
 * in both isSubscribed and SharedPref, and is updated from the IAPListener callbacks, the activity
 * results and the Observable update.
 */
package com.dortedex.drawingdesk.ui.onboardview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.DrawingDeskApplication;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploremanager.XploreManager;
import com.dortedex.drawingdesk.managers.xploremanager.model.XploreOrderModel;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.DrawingDeskMainActivityPhone;
import com.dortedex.drawingdesk.ui.DrawingDeskMainActivityTab;
import com.dortedex.drawingdesk.ui.dialogs.privacyAgreementDialog.PrivacyAgreementDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.xplorepaymentdialog.XplorePaymentDialog;
import com.dortedex.drawingdesk.ui.settings.utils.SettingsManager;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;
import com.bumptech.glide.Glide;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * Implements IAPListener so the SubscriptionManager created in initViews can report owned
 * purchases and the Xplore subscription state back to this activity, which then opens the main
 * desk once a subscription is confirmed.
 */
public class NewOnBoardActivity extends DrawingDeskBaseActivity implements IAPListener {

  /**
   * Mirrors the subscription status in SharedPref; every write here is paired with a
   * setSubscriptionStatus call so both stay in step.
   */
  private boolean isSubscribed;
  /**
   * Chooses the tab or phone layout and which main desk activity to open, and selects the tab or
   * phone sizing formulas in initViews.
   */
  boolean isTab;
  private PrivacyAgreementDialog privacyAgreementDialog;
  @BindView(R.id.nameContainer)
  RelativeLayout nameContainer;
  /**
   * Full-screen overlays, one per page; animateViewAndSetGone fades each out over the page
   * underneath it, which reveals that page.
   */
  @BindView(R.id.fadeBG1)
  ImageView fadeBG1;
  @BindView(R.id.fadeBG2)
  ImageView fadeBG2;
  @BindView(R.id.fadeBG3)
  ImageView fadeBG3;
  @BindView(R.id.fadeBG4)
  ImageView fadeBG4;
  @BindView(R.id.fadeBG5)
  ImageView fadeBG5;
  @BindView(R.id.view1)
  FrameLayout view1;
  @BindView(R.id.view2)
  FrameLayout view2;
  @BindView(R.id.view3)
  FrameLayout view3;
  @BindView(R.id.view4)
  FrameLayout view4;
  @BindView(R.id.mainContainer)
  FrameLayout mainContainer;
  @BindView(R.id.mainView)
  FrameLayout mainView;
  @BindView(R.id.indicatorContainer)
  RelativeLayout indicatorContainer;
  @BindView(R.id.pageIndicatorView)
  PageIndicatorView pageIndicatorView;
  @BindView(R.id.infoContainer)
  RelativeLayout infoContainer;
  @BindView(R.id.tvDescription)
  TextView tvDescription;
  @BindView(R.id.dotsContainer)
  RelativeLayout dotsContainer;
  @BindView(R.id.textContainer)
  RelativeLayout textContainer;
  @BindView(R.id.btnContainer)
  RelativeLayout btnContainer;
  @BindView(R.id.tvNext)
  TextView tvNext;
  @BindView(R.id.loadingView)
  FrameLayout loadingView;
  @BindView(R.id.loadingContainer)
  RelativeLayout loadingContainer;
  @BindView(R.id.loadingProgress)
  ProgressBar progressBar;
  @BindView(R.id.onBoardGradient)
  ImageView onBoardGradient;
  @BindView(R.id.bottomContainer)
  LinearLayout bottomContainer;
  @BindView(R.id.containerProceedBasic)
  RelativeLayout containerProceedBasic;
  @BindView(R.id.lastViewGradientContainer)
  LinearLayout lastViewGradientContainer;
  @BindView(R.id.tvLastTab)
  TextView tvLastTab;
  @BindView(R.id.tvLastTabProceedWithBasic)
  TextView tvLastTabProceedWithBasic;
  @BindView(R.id.btnNext)
  CardView btnNext;
  @BindView(R.id.imTopProductivity)
  ImageView imTopProductivity;
  @BindView(R.id.btnRestore)
  CardView btnRestore;
  @BindView(R.id.imClose)
  ImageView imClose;
  @BindView(R.id.imageLinesContainer)
  FrameLayout imageLinesContainer;
  //Privacy Policy View
  @BindView(R.id.tvPrivacyPolicy)
  TextView tvPrivacyPolicy;
  @BindView(R.id.containerPrivacyPolicy)
  RelativeLayout containerPrivacyPolicy;
  @BindView(R.id.imDot1)
  ImageView imDot1;
  @BindView(R.id.imDot2)
  ImageView imDot2;
  @BindView(R.id.imDot3)
  ImageView imDot3;
  @BindView(R.id.imDot4)
  ImageView imDot4;

  @BindView(R.id.imageLinesContainerChild)
  LinearLayout imageLinesContainerChild;

  /**
   * Scroll views holding the moving image lines; disableScrollViews blocks all touch on them so
   * only the animators move their content.
   */
  @BindView(R.id.imageLineContainer1)
  ScrollView imageLineContainer1;
  @BindView(R.id.imageLineContainer2)
  ScrollView imageLineContainer2;
  @BindView(R.id.imageLineContainer3)
  ScrollView imageLineContainer3;
  @BindView(R.id.imageLineContainer4)
  ScrollView imageLineContainer4;
  @BindView(R.id.imageLineContainer5)
  ScrollView imageLineContainer5;
  @BindView(R.id.imageLineContainer6)
  ScrollView imageLineContainer6;

  /**
   * Each backgroundOneN and backgroundTwoN pair is loaded with the same drawable, and
   * setAnimations keeps the two copies stacked one image height apart so the line scrolls with no
   * gap.
   */
  @BindView(R.id.background_one_1)
  ImageView backgroundOne1;
  @BindView(R.id.background_two_1)
  ImageView backgroundTwo1;

  @BindView(R.id.background_one_3)
  ImageView backgroundOne3;
  @BindView(R.id.background_two_3)
  ImageView backgroundTwo3;

  @BindView(R.id.background_one_5)
  ImageView backgroundOne5;
  @BindView(R.id.background_two_5)
  ImageView backgroundTwo5;

  @BindView(R.id.background_one_2)
  ImageView backgroundOne2;
  @BindView(R.id.background_two_2)
  ImageView backgroundTwo2;

  @BindView(R.id.background_one_4)
  ImageView backgroundOne4;
  @BindView(R.id.background_two_4)
  ImageView backgroundTwo4;


  @BindView(R.id.background_one_6)
  ImageView backgroundOne6;
  @BindView(R.id.background_two_6)
  ImageView backgroundTwo6;
  /**
   * The endless image-line animators that setAnimations starts; onDestroy cancels them.
   */
  private ValueAnimator animatorLine1, animatorLine2, animatorLine3, animatorLine4, animatorLine5, animatorLine6;

  ProgressDialog progressDialog;

  private SubscriptionManager subscriptionManager;
  XplorePaymentDialog xplorePaymentDialog;

  /**
   * Request code for the sign-in started from canProceedPayment; onActivityResult answers it with
   * refreshWithSubscription rather than opening the desk directly.
   */
  private int SIGN_IN_REQUEST = 36912;

  /**
   * Filled with the display size in onCreate and passed to SharedPref as the argument when
   * windowWidth and windowHeight are read.
   */
  private Point windowSize = new Point();
  private boolean isWeekly = false;
  /**
   * Current onboarding page; btnNext moves it through 0, 2, 3 and 4, and onViewClicked branches on
   * it.
   */
  private int tabID = 0;
  /**
   * Cleared when a page fade starts and set again when animateViewAndSetGone finishes.
   */
  private boolean enableClick = true;
  /**
   * Decides whether the last page offers sign-in or payment; it starts true and becomes false only
   * when the config request succeeds with a response other than "SIGN-IN".
   */
  private boolean isSignInRelease = true;
  /**
   * Window size used by every scaling formula; it is first read in onCreate and read again after
   * the delay, once mainView has been measured and saved.
   */
  int windowWidth;
  int windowHeight;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fullscreen is applied before the content is set, so the loading screen never shows the
    // status bar.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // requestWindowFeature has to run before setContentView; Android throws if a window feature is
    // requested after content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindowManager().getDefaultDisplay().getSize(windowSize);
    isTab = MyDevice.isTab(this);

    if (isTab) {
      setContentView(R.layout.activity_on_board_view_tab_new);
    } else {
      setContentView(R.layout.activity_on_board_view_phone_new);
    }

    ButterKnife.bind(this);

    // Animates the progress bar from 0 to 100 over six seconds, the same delay the first-launch
    // path waits before showing onboarding.
    ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0,100);
    anim.setDuration(6 * 1000);
    progressBar.startAnimation(anim);

    windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
    windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
    if (isTab) {
      // Multiplying before dividing keeps precision in integer math; a 2388-wide window gives 576
      // and a 1194-wide one gives 288.
      int adjustedValue = (576 * windowWidth / 2388);
      progressBar.getLayoutParams().width = adjustedValue;
    } else {
      // On phones the loading view's width and height are swapped from the window's, and the bar
      // is two thirds of windowHeight, so windowHeight 1242 gives 828.
      loadingView.getLayoutParams().width = windowHeight;
      loadingView.getLayoutParams().height = windowWidth;
      progressBar.getLayoutParams().width = 2 * windowHeight / 3;
    }

    final  DrawingDeskApplication drawingDeskApplication = (DrawingDeskApplication) getApplication();

    // Returning users skip onboarding entirely: application setup runs at once and the main desk
    // opens.
    if(!SharedPref.getInstance(this).getFirstLaunch()) {
      drawingDeskApplication.initAfterPrivacyPolicy();
      openMainDesk();
    }
    else {
      // Runs after the six-second loading animation, when mainView has been laid out, so the sizes
      // saved here are the measured content size and not the raw display size. A screen closed
      // during the wait builds and shows nothing.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (isFinishing() || isDestroyed()) return;
          SharedPref.getInstance(NewOnBoardActivity.this).putHeight(mainView.getHeight());
          SharedPref.getInstance(NewOnBoardActivity.this).putWidth(mainView.getWidth());

          // Read again so the dialog and initViews use the measured size that was just saved.
          windowWidth = SharedPref.getInstance(NewOnBoardActivity.this).getWidth(windowSize.x);
          windowHeight = SharedPref.getInstance(NewOnBoardActivity.this).getHeight(windowSize.y);

          privacyAgreementDialog = new PrivacyAgreementDialog(NewOnBoardActivity.this,isTab,windowWidth,windowHeight,new PrivacyAgreementDialog.BtnClickListener() {
            @Override
            public void onAgreeToPolicies() {
              // Agreeing removes the loading screen to uncover the onboarding views built just
              // below; application setup is then deferred by one second.
              loadingView.setVisibility(View.GONE);

              new Handler().postDelayed(drawingDeskApplication::initAfterPrivacyPolicy, 1000);
            }

            @Override
            public void onDisagreeClicked() {
              // Declining closes the activity without showing the main desk.
              finish();
            }
          });

          // Builds the onboarding UI before the dialog opens, so the guide is ready underneath it;
          // it also reads isSubscribed, which is why showDialog comes after this call.
          showOnboardViewUI();
          privacyAgreementDialog.showDialog(isTab, isSubscribed);
        }
      }, 6 * 1000);
    }
  }

  /**
   * When READ_PHONE_STATE is not granted, this asks for storage, phone state and camera together
   * under request code 123 and returns false. The answer arrives later in
   * onRequestPermissionsResult.
   */
  private boolean requestReadPhoneStatePermission() {
    //it will return false if permission is not given
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.CAMERA
      }, 123);
      return false;
    }
    return true;
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      // For request 123 the loading view is hidden whatever the user chose.
      case 123: {
        loadingView.setVisibility(View.GONE);
        for (int i = 0; i < permissions.length; i++) {
          String permission = permissions[i];
          int grantResult = grantResults[i];
        }
      }
    }
  }

  private void showOnboardViewUI() {
    // initViews runs before setAnimations because it loads the drawables into the background views
    // that the animators move.
    initViews();
    setAnimations();
    isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();


    SharedPref.getInstance(this).writePreviousDayMilli();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Purchase result: on OK, a return code of 0 refreshes the subscription with this activity as
    // listener, and 60000 shows the cancel toast. Any other code does nothing, and a result that
    // is not OK always shows the cancel toast.
    if (requestCode == 4002) {
      if (resultCode == RESULT_OK) {
        int returnCode = SubscriptionUtils.getPurchaseResult(this, data);
        if (returnCode == 0) {
          subscriptionManager.refreshSubscription(NewOnBoardActivity.this);
        } else if (60000 == returnCode) {
          Toast.makeText(this, R.string.CANCEL_TEXT,Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(this, R.string.CANCEL_TEXT,Toast.LENGTH_SHORT).show();
      }
    }
    // Request 1234 is the sign-in started from the final page in sign-in mode; success opens the
    // main desk with no subscription check.
    if (requestCode == 1234) {
      if (resultCode == RESULT_OK) {
        openMainDesk();
      }
    }
    if (requestCode == SIGN_IN_REQUEST){
      if (resultCode == RESULT_OK) {
        // Sign-in before payment only leads on if the stored status already says subscribed;
        // otherwise the user stays on the final page and taps again to pay.
        refreshWithSubscription();
      }
    }
  }

  private void initViews() {
    subscriptionManager = new SubscriptionManager(this);
    // Loads the subscription products with this activity as the IAPListener, so owned purchases
    // come back through updateProductStatus.
    subscriptionManager.load(Arrays.asList(Constants.SUBSCRIPTION_PRODUCT), this);
    progressDialog = new ProgressDialog(this, isTab, windowWidth, windowHeight);

    // The answer can come at any time; it is read only when the final page is built and when that
    // page's button is tapped.
    ConfigManager.getInstance(this).setContinueOptionInOnboard(new ArtHuaweiDBManager.HuaweiDBListener() {
      @Override
      public void onRequestSuccess(String response) {
        isSignInRelease = response.equals("SIGN-IN");
      }

      @Override
      public void onRequestFailed() {

      }
    });

    if (isTab) {
      view1.setVisibility(View.VISIBLE);
      bottomContainer.setVisibility(View.VISIBLE);
      imTopProductivity.setVisibility(View.VISIBLE);

      // The first page starts fading in straight away: view1 is shown and its overlay fadeBG1
      // fades out over one second.
      enableClick = false;
      view1.setVisibility(View.VISIBLE);
      animateViewAndSetGone(fadeBG1);
      tabID = 0;

      //define tab bar container
      int heightValue = (242*windowHeight)/1668;
      int infoContainerHeight = (53 * windowHeight) / 1668;
      int btnNextWidth = (790 * windowWidth) / 2388;
      int btnNextHeight = (122 * windowHeight) / 1668;
      int indicatorContainerHeight = (74*windowHeight)/1668;

      btnContainer.getLayoutParams().height = heightValue;
      infoContainer.getLayoutParams().height = infoContainerHeight;
      btnNext.getLayoutParams().width = btnNextWidth;
      btnNext.getLayoutParams().height = btnNextHeight;
      // Half the height as the corner radius gives the button fully rounded ends; the same is done
      // for btnRestore.
      btnNext.setRadius(btnNextHeight / 2f);
      indicatorContainer.getLayoutParams().height = indicatorContainerHeight;
      containerProceedBasic.getLayoutParams().height = (5 * indicatorContainerHeight / 6);

      int imTopProductivityWidth = (426 * windowWidth) / 2388;
      int marginRight = (50 * windowWidth) / 2388;
      int marginTop = (50 * windowHeight) / 1668;
      imTopProductivity.getLayoutParams().width = imTopProductivityWidth;
      ((FrameLayout.LayoutParams) imTopProductivity.getLayoutParams()).setMargins(0, marginTop, marginRight, 0);

      // The indicator dot radius is one twelfth of its container height, so a 74-pixel container
      // gives dots of radius 6.
      pageIndicatorView.setRadius(indicatorContainerHeight / 12);
      pageIndicatorView.setCount(3);
      pageIndicatorView.setAnimationType(AnimationType.WORM);
      pageIndicatorView.setSelection(0);

      int deltaMarginCloseBtn = (40 * windowWidth) / 2388;
      int imCloseW = (65 * windowWidth) / 2388;
      int btnRestoreW = (174 * windowWidth) / 2388;
      int btnRestoreH = (67 * windowHeight) / 1668;
      int imCloseDMW = (40 * windowWidth) / 2388;
      imClose.getLayoutParams().width = imCloseW;
      btnRestore.getLayoutParams().width = btnRestoreW;
      btnRestore.getLayoutParams().height = btnRestoreH;
      btnRestore.setRadius( btnRestoreH / 2f);
      ((RelativeLayout.LayoutParams) imClose.getLayoutParams()).setMargins(imCloseDMW, deltaMarginCloseBtn, 0, 0);
      ((RelativeLayout.LayoutParams) btnRestore.getLayoutParams()).setMargins(0, deltaMarginCloseBtn, deltaMarginCloseBtn, 0);

      // atan2(w, h) is the angle whose tangent is w/h, and w/sin of that angle equals the window
      // diagonal. For 2388 by 1668 the angle is about 55.1°, the rotation is about 34.9° and the
      // square side is about 2912, so the rotated lines span the whole diagonal.
      double slope = Math.atan2(windowWidth, windowHeight);
      double angleTab = 180f / Math.PI * slope;
      double rotationDegreeTab = 90.0 - angleTab;
      double sinSlopeTab = Math.sin(slope);
      double sineTab = sinSlopeTab < 0 ? -1f * sinSlopeTab : sinSlopeTab;
      int containerDimension = (int)(windowWidth/sineTab);
      imageLinesContainer.getLayoutParams().width = containerDimension;
      imageLinesContainer.getLayoutParams().height = containerDimension;
      imageLinesContainer.setRotation(-(float)rotationDegreeTab);
    }
    else {
      // On phones the container gets the window's height as its width and the window's width as
      // its height.
      mainContainer.getLayoutParams().width = windowHeight;
      mainContainer.getLayoutParams().height = windowWidth;

      view1.setVisibility(View.VISIBLE);
      bottomContainer.setVisibility(View.VISIBLE);
      imTopProductivity.setVisibility(View.GONE);

      enableClick = false;
      view1.setVisibility(View.VISIBLE);
      animateViewAndSetGone(fadeBG1);
      tabID = 0;

      // Phone sizes scale by windowWidth/2688 or windowHeight/1242; with windowWidth 2688, the
      // button container is 298 pixels high.
      int btnContainerHeight = (298 * windowWidth) / 2688;
      int infoContainerHeight = (80 * windowWidth) / 2688;
      int btnNextWidth = (1098 * windowHeight) / 1242;
      int btnNextHeight = (158 * windowWidth) / 2688;
      int indicatorContainerHeight = (86 * windowWidth) / 2688;

      btnContainer.getLayoutParams().height = btnContainerHeight;
      infoContainer.getLayoutParams().height = infoContainerHeight;
      btnNext.getLayoutParams().width = btnNextWidth;
      btnNext.getLayoutParams().height = btnNextHeight;
      btnNext.setRadius(btnNextHeight / 2f);

      indicatorContainer.getLayoutParams().height = indicatorContainerHeight;
      containerProceedBasic.getLayoutParams().height = (5 * indicatorContainerHeight / 6);

      pageIndicatorView.setRadius(indicatorContainerHeight / 12);
      pageIndicatorView.setCount(3);
      pageIndicatorView.setAnimationType(AnimationType.WORM);
      pageIndicatorView.setSelection(0);

      int imCloseWidth = (80 * windowHeight) / 1242;
      int btnRestoreWidth = (212 * windowHeight) / 1242;
      int btnRestoreHeight = (60 * windowWidth) / 2688;
      int marginYBtnClose = (100 * windowWidth) / 2688;
      int marginXBtnClose = (70 * windowHeight) / 1242;
      int marginXRestore = (72 * windowHeight) / 1242;
      int marginYRestore = (110 * windowWidth) / 2688;

      imClose.getLayoutParams().width = imCloseWidth;
      btnRestore.getLayoutParams().width = btnRestoreWidth;
      btnRestore.getLayoutParams().height = btnRestoreHeight;
      btnRestore.setRadius(btnRestoreHeight / 2f);

      ((RelativeLayout.LayoutParams) imClose.getLayoutParams()).setMargins(marginXBtnClose, marginYBtnClose, 0, 0);
      ((RelativeLayout.LayoutParams) btnRestore.getLayoutParams()).setMargins(0, marginYRestore, marginXRestore, 0);

      // The tilt uses a fifth of the width, so it is shallower than the diagonal; for 2688 by 1242
      // it is atan(537.6/1242), about 23.4°.
      double slope = Math.atan2(windowWidth/5.0, windowHeight);
      double angle = 180f / Math.PI * slope;
      double rotationDegree = angle;

      // container size follows the full diagonal, not the reduced rotation slope
      double sinSlope = Math.sin(Math.atan2(windowWidth, windowHeight));
      double sine = sinSlope < 0 ? -1f * sinSlope : sinSlope;
      // For 2688 by 1242 the diagonal is about 2961, so the container is 2714 wide (eleven
      // twelfths) and 2961 high.
      int containerDimension = (int)(windowWidth/sine);
      imageLinesContainer.getLayoutParams().width = 11*containerDimension/12;
      imageLinesContainer.getLayoutParams().height = containerDimension;
      imageLinesContainer.setRotation(-(float)rotationDegree);
    }

    // Touch is blocked so the user cannot drag the image lines out of their animated positions.
    disableScrollViews(imageLineContainer1);
    disableScrollViews(imageLineContainer2);
    disableScrollViews(imageLineContainer3);
    disableScrollViews(imageLineContainer4);
    disableScrollViews(imageLineContainer5);
    disableScrollViews(imageLineContainer6);

    // Both views in each pair get the same drawable, so when the animation wraps from one copy to
    // the other there is no visible jump.
    try {
      Glide.with(this).load(R.drawable.subscription_image_line_1).into(backgroundOne1);
      Glide.with(this).load(R.drawable.subscription_image_line_1).into(backgroundTwo1);

      Glide.with(this).load(R.drawable.subscription_image_line_2).into(backgroundOne2);
      Glide.with(this).load(R.drawable.subscription_image_line_2).into(backgroundTwo2);

      Glide.with(this).load(R.drawable.subscription_image_line_3).into(backgroundOne3);
      Glide.with(this).load(R.drawable.subscription_image_line_3).into(backgroundTwo3);

      Glide.with(this).load(R.drawable.subscription_image_line_4).into(backgroundOne4);
      Glide.with(this).load(R.drawable.subscription_image_line_4).into(backgroundTwo4);

      Glide.with(this).load(R.drawable.subscription_image_line_5).into(backgroundOne5);
      Glide.with(this).load(R.drawable.subscription_image_line_5).into(backgroundTwo5);

      Glide.with(this).load(R.drawable.subscription_image_line_6).into(backgroundOne6);
      Glide.with(this).load(R.drawable.subscription_image_line_6).into(backgroundTwo6);
    } catch (Exception e) {
      e.printStackTrace();
    }

    subscriptionManager = new SubscriptionManager(this);
  }

  /**
   * Returning true consumes every touch event, so the ScrollView never scrolls or passes the touch
   * on.
   */
  private void disableScrollViews(ScrollView scrollView) {
    scrollView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
      }
    });
  }

  private void setAnimations() {
    animatorLine1= ValueAnimator.ofFloat(0f, 1f);
    animatorLine1.setRepeatCount(ValueAnimator.INFINITE);
    animatorLine1.setInterpolator(new LinearInterpolator());
    animatorLine1.setDuration(150*1000);
    animatorLine1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        // Height is read on every frame, so until layout gives a height of 0 nothing moves. With
        // height 1000 and value 0.25, the first copy sits at 250 and the second at -750, directly
        // above it; at value 1 the second copy reaches 0, where the first started, so the restart
        // looks seamless.
        float height = backgroundOne1.getHeight();
        float translationValue = animatedValue * height;
        backgroundOne1.setTranslationY(translationValue);

        float translationValue2 = translationValue - height;
        backgroundTwo1.setTranslationY(translationValue2);
      }
    });
    animatorLine1.start();

    animatorLine3= ValueAnimator.ofFloat(0f, 1f);
    animatorLine3.setRepeatCount(ValueAnimator.INFINITE);
    animatorLine3.setInterpolator(new LinearInterpolator());
    animatorLine3.setDuration(150*1000);
    animatorLine3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float height = backgroundOne3.getHeight();
        float translationValue = animatedValue * height;
        backgroundOne3.setTranslationY(translationValue);

        float translationValue2 = translationValue - height;
        backgroundTwo3.setTranslationY(translationValue2);
      }
    });
    animatorLine3.start();

    animatorLine5= ValueAnimator.ofFloat(0f, 1f);
    animatorLine5.setRepeatCount(ValueAnimator.INFINITE);
    animatorLine5.setInterpolator(new LinearInterpolator());
    animatorLine5.setDuration(150*1000);
    animatorLine5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float height = backgroundOne5.getHeight();
        float translationValue = animatedValue * height;
        backgroundOne5.setTranslationY(translationValue);

        float translationValue2 = translationValue - height;
        backgroundTwo5.setTranslationY(translationValue2);
      }
    });
    animatorLine5.start();

    // Reversed range: the value counts down, so the pair slides up by one image height each cycle,
    // with the second copy again trailing one height above.
    animatorLine2= ValueAnimator.ofFloat(1f, 0f);
    animatorLine2.setRepeatCount(ValueAnimator.INFINITE);
    animatorLine2.setInterpolator(new LinearInterpolator());
    animatorLine2.setDuration(150*1000);
    animatorLine2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float height = backgroundOne2.getHeight();
        float translationValue = animatedValue * height;
        backgroundOne2.setTranslationY(translationValue);

        float translationValue2 = translationValue - height;
        backgroundTwo2.setTranslationY(translationValue2);
      }
    });
    animatorLine2.start();

    animatorLine4= ValueAnimator.ofFloat(1f, 0f);
    animatorLine4.setRepeatCount(ValueAnimator.INFINITE);
    animatorLine4.setInterpolator(new LinearInterpolator());
    animatorLine4.setDuration(150*1000);
    animatorLine4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float height = backgroundOne4.getHeight();
        float translationValue = animatedValue * height;
        backgroundOne4.setTranslationY(translationValue);

        float translationValue2 = translationValue - height;
        backgroundTwo4.setTranslationY(translationValue2);
      }
    });
    animatorLine4.start();

    animatorLine6= ValueAnimator.ofFloat(1f, 0f);
    animatorLine6.setRepeatCount(ValueAnimator.INFINITE);
    animatorLine6.setInterpolator(new LinearInterpolator());
    animatorLine6.setDuration(150*1000);
    animatorLine6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float height = backgroundOne6.getHeight();
        float translationValue = animatedValue * height;
        backgroundOne6.setTranslationY(translationValue);

        float translationValue2 = translationValue - height;
        backgroundTwo6.setTranslationY(translationValue2);
      }
    });
    animatorLine6.start();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Fullscreen is applied again on every focus change, gained or lost, so it comes back after
    // dialogs or other windows.
    enableFullScreen();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    // setAnimations runs only once the first-launch wait is over, so a screen closed earlier has
    // no animators.
    if (animatorLine1 != null) {
      animatorLine1.cancel();
      animatorLine2.cancel();
      animatorLine3.cancel();
      animatorLine4.cancel();
      animatorLine5.cancel();
      animatorLine6.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void update(Observable observable, Object o) {
    super.update(observable, o);
    // o has to be an Intent or the cast throws ClassCastException; a missing "isSubscribed" extra
    // counts as subscribed.
    isSubscribed = ((Intent) o).getBooleanExtra("isSubscribed", true);
    SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
  }

  /**
   * Fades the overlay to transparent over one second, then removes it from layout so it no longer
   * covers the page, and sets enableClick again.
   */
  private void animateViewAndSetGone(final View view) {
    view.animate().alpha(0.0f).setDuration(1 * 1000).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
        enableClick = true;
      }
    });
  }

  @OnClick({R.id.btnNext, R.id.containerProceedBasic, R.id.containerPrivacyPolicy, R.id.imClose, R.id.btnRestore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnNext:
        // The first tap shows view2, selects the second indicator dot and moves tabID straight
        // from 0 to 2.
        if (tabID == 0) {
          enableClick = false;
          view2.setVisibility(View.VISIBLE);
          pageIndicatorView.setSelection(1);
          animateViewAndSetGone(fadeBG2);
          tabID = 2;
          tvDescription.setText(getString(R.string.ONBOARD_GUIDE_TEXT_2));
        } else if (tabID == 1) {
        } else if (tabID == 2) {
          enableClick = false;
          view4.setVisibility(View.VISIBLE);
          pageIndicatorView.setSelection(2);
          animateViewAndSetGone(fadeBG4);
          tabID = 3;
          tvDescription.setText(getString(R.string.ONBOARD_GUIDE_TEXT_4));
        } else if (tabID == 3) {
          containerPrivacyPolicy.setVisibility(View.GONE);
          SpannableString content = new SpannableString(getString(R.string.PRIVACY_POLICY));
          content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
          tvPrivacyPolicy.setText(content);

          enableClick = false;
          if (isSubscribed) {
            openMainDesk();
          } else {
            pageIndicatorView.setVisibility(View.GONE);
            imTopProductivity.setVisibility(View.GONE);

            imageLinesContainer.setVisibility(View.VISIBLE);
            containerProceedBasic.setVisibility(View.VISIBLE);
            tvLastTab.setVisibility(View.VISIBLE);
            lastViewGradientContainer.setVisibility(View.VISIBLE);
            animateViewAndSetGone(fadeBG5);

            if (isSignInRelease) {
              textContainer.setVisibility(View.GONE);
              tvNext.setText(getResources().getString(R.string.SIGN_IN_ONBOARD));
              tvLastTab.setText("创建一个帐户以开始使用");
              tvLastTabProceedWithBasic.setText(getResources().getString(R.string.NOT_NOW));
            } else {
              tvNext.setText(getResources().getString(R.string.SUBSCRIPTION_WEEKLY_BUTTON_TITLE));
              // Builds HTML with the trial text in bold, then the price and "yearly", and a line
              // break before the cancel text; Html.fromHtml turns it into styled text for the
              // description.
              String htmlItem = "<b>" + getString(R.string.TRY_7_DAYS_FOR_FREE) + ",</b> " + getString(R.string.THEN)+ " ¥128.00/ " + getString(R.string.YEARLY)+ ".<br/>" +
                  getString(R.string.CANCEL_ANY_TIME);
              tvDescription.setText(Html.fromHtml(htmlItem));
            }
            tabID = 4;
          }
        } else if (tabID == 4) {
          if (isSignInRelease) {
            Intent intent = new Intent(this, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 1234);
          } else {
            if (canProceedPayment()) {
              setUpDataForXplore(Constants.XPLORE_SUBSCRIPTION_PRODUCT[3]);
            }
          }
        }

        break;

      case R.id.containerPrivacyPolicy:
        SettingsManager.getInstance(this).goPrivacyPolicy();
        break;

      // Both the basic option and the close icon skip the offer and open the main desk without any
      // subscription check.
      case R.id.containerProceedBasic:
      case R.id.imClose:
        openMainDesk();
        break;
    }
  }

  private void refreshWithSubscription() {

    // Reads the stored status, not the field, so it reflects whatever the latest callback saved.
    isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

    if (isSubscribed) {
      String duration = SharedPref.getInstance(this).getProductDurationName();
      Bundle bundle = new Bundle();
      bundle.putString("duration", duration);

      openMainDesk();
    }
  }

  /**
   * Finishes this activity after starting the main desk, so Back never returns to onboarding;
   * every successful path ends here.
   */
  private void openMainDesk() {
    if (isTab) {
      Intent intent = new Intent(this, DrawingDeskMainActivityTab.class);
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, DrawingDeskMainActivityPhone.class);
      startActivity(intent);
    }
    finish();
  }

  /**
   * A stored user ID is required before paying; without one, sign-in starts under SIGN_IN_REQUEST
   * and the payment waits for the user to tap again.
   */
  private boolean canProceedPayment() {
    if (SharedPref.getInstance(this).getUserID() != null) {
      return true;
    } else {
      Intent intent = new Intent(this, NewSignInActivity.class);
      startActivityForResult(intent, SIGN_IN_REQUEST);
      return false;
    }
  }

  private void setUpDataForXplore(String productDuration) {
    // The progress dialog stays up until the order request answers, either way.
    progressDialog.showDialog();

    XploreManager.getInstance(this).createXploreOrder(productDuration, getProductDescription(productDuration),
        new DBManagerResponseListener<XploreOrderModel>() {
          @Override
          public void onDataLoaded(XploreOrderModel response) {
            // Dialog work is wrapped in runOnUiThread so it runs on the main thread whichever
            // thread calls back.
            runOnUiThread(() -> {
              xplorePaymentDialog = new XplorePaymentDialog(NewOnBoardActivity.this, isTab, windowWidth, windowHeight, new XplorePaymentDialog.XploreDialogDismissListener() {
                @Override
                public void onDialogDismissed() {
                  // Closing the payment dialog, paid or not, triggers a subscription check.
                  checkXploreSubscripdtionStatus();
                }
              });
              xplorePaymentDialog.showDialog(NewOnBoardActivity.this, response);
              progressDialog.dismissDialog();
            });
          }

          @Override
          public void onCancelled() {
            runOnUiThread(() -> {
              progressDialog.dismissDialog();
            });
          }
        });
  }

  /**
   * Maps the four duration keys to their display text; any other key gives an empty description.
   */
  private String getProductDescription(String currentActiveProduct) {
    String description = "";
    switch (currentActiveProduct) {
      case "weekly":
        description = "周卡";
        break;
      case "daily":
        description = "日常卡";
        break;
      case "monthly":
        description = "月卡";
        break;
      case "yearly":
        description = "年卡";
        break;

      default:
        break;
    }
    return  description;
  }

  /**
   * Only the Xplore callback does anything, and only when it reports true; a false result leaves
   * the user on the final page.
   */
  final void checkXploreSubscripdtionStatus() {
    subscriptionManager.refreshSubscription(new IAPListener() {
      @Override
      public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {

      }

      @Override
      public void updateXploreSubscriptionStatus(boolean isSubscribed) {
        if (isSubscribed) {
          runOnUiThread(()->{
            // The outer field has to be named through NewOnBoardActivity.this because the callback
            // parameter has the same name.
            NewOnBoardActivity.this.isSubscribed = true;
            SharedPref.getInstance(NewOnBoardActivity.this).setSubscriptionStatus(true);
            openMainDesk();
          });
        }
      }

      @Override
      public void showProducts(List<ProductInfo> list) {

      }
    });
  }

  @Override
  public void updateProductStatus(OwnedPurchasesResult purchasesResult) {
    // Checks the owned purchases for the given product ID. A match marks the user subscribed,
    // saves it and opens the desk; no match saves false and keeps onboarding open.
    boolean result =
        SubscriptionUtils.shouldOfferService(purchasesResult, "com.dortedex.drawingdesk.onboardyearly2.cn.huawei");
    if (result) {
      isSubscribed = true;
      SharedPref.getInstance(this).setSubscriptionStatus(true);
      openMainDesk();
    } else {
      isSubscribed = false;
      SharedPref.getInstance(this).setSubscriptionStatus(false);
    }
  }

  @Override
  public void updateXploreSubscriptionStatus(boolean isSubscribed) {
    // Stores the reported state, then refreshWithSubscription opens the desk only when that state
    // is true.
    this.isSubscribed = isSubscribed;
    SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
    refreshWithSubscription();
  }

  @Override
  public void showProducts(List<ProductInfo> productInfoList) {

  }
}
