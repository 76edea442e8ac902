/*
 * Builds and runs a full-window subscription offer dialog with three plan buttons, a diagonal band
 * of endlessly scrolling image strips, and a close button. onCreate sizes the window, binds the
 * views, lays out the tilted strip band, starts the scroll animators and asks ConfigManager
 * whether purchases are enabled; showDialog later displays it and applies the current orientation
 * by rotating inner containers instead of re-laying out. A plan tap must pass a network check, the
 * remote enable flag and a signed-in check. It then creates an order through XploreManager and
 * opens an XplorePaymentDialog. When that dialog closes, the subscription is refreshed, the result
 * goes to the SubscriptionIAPListener, and this dialog dismisses itself.
 */
package com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.flurrymanager.FlurryManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.managers.xploremanager.XploreManager;
import com.dortedex.drawingdesk.managers.xploremanager.model.XploreOrderModel;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptioninfodialog.SubscriptionInfoDialog;
import com.dortedex.drawingdesk.ui.dialogs.xplorepaymentdialog.XplorePaymentDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.List;

/**
 * Owns its own layout, animators and child dialogs; the caller supplies window size, device class,
 * the SubscriptionManager used for refreshes and the listener that receives the final subscription
 * state.
 */
public class SubscriptionDialog extends Dialog {

    public Context context;
    /**
     * Views injected by ButterKnife.bind in onCreate; every one of them is null until that call
     * has run.
     */
    @BindView(R.id.subscriptionIcon)
    ImageView subscriptionIcon;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnCloseContainer)
    RelativeLayout btnCloseContainer;
    @BindView(R.id.imageLineContainer1)
    ScrollView imageLineContainer1;
    @BindView(R.id.btnFreeTrial)
    LinearLayout btnFreeTrial;
    @BindView(R.id.btnMonthly)
    LinearLayout btnMonthly;
    @BindView(R.id.tvFreeTrial)
    TextView tvFreeTrial;
    @BindView(R.id.tvMonthly)
    TextView tvMonthly;
    @BindView(R.id.tvFreeTrial2)
    TextView tvFreeTrial2;
    @BindView(R.id.tvMonthly2)
    TextView tvMonthly2;
    @BindView(R.id.tvYearly)
    TextView tvYearly;
    @BindView(R.id.tvYearly2)
    TextView tvYearly2;
    @BindView(R.id.btnYearly)
    LinearLayout btnYearly;
    @BindView(R.id.ddPremiumTopic)
    TextView ddPremiumTopic;
    @BindView(R.id.getAccess)
    TextView getAccess;
    @BindView(R.id.cancelAnyTime)
    TextView cancelAnyTime;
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
    @BindView(R.id.imageLinesContainer)
    LinearLayout imageLinesContainer;
    @BindView(R.id.imageLinesContainerChild)
    LinearLayout imageLinesContainerChild;
    @BindView(R.id.textContainer)
    LinearLayout textContainer;
    @BindView(R.id.linearLayoutTextContainer)
    LinearLayout linearLayoutTextContainer;
    @BindView(R.id.containerTerms)
    RelativeLayout containerTerms;
    /**
     * Each strip N has a "one" and a "two" image showing the same drawable; setAnimations keeps
     * the pair exactly one image height apart so together they scroll as a seamless loop.
     */
    @BindView(R.id.background_one_1)
    ImageView backgroundOne1;
    @BindView(R.id.background_two_1)
    ImageView backgroundTwo1;
    @BindView(R.id.background_one_2)
    ImageView backgroundOne2;
    @BindView(R.id.background_two_2)
    ImageView backgroundTwo2;
    @BindView(R.id.background_one_3)
    ImageView backgroundOne3;
    @BindView(R.id.background_two_3)
    ImageView backgroundTwo3;
    @BindView(R.id.background_one_4)
    ImageView backgroundOne4;
    @BindView(R.id.background_two_4)
    ImageView backgroundTwo4;
    @BindView(R.id.background_one_5)
    ImageView backgroundOne5;
    @BindView(R.id.background_two_5)
    ImageView backgroundTwo5;
    @BindView(R.id.background_one_6)
    ImageView backgroundOne6;
    @BindView(R.id.background_two_6)
    ImageView backgroundTwo6;
    @BindView(R.id.subscriptionParent)
    FrameLayout subscriptionParent;
    @BindView(R.id.termsOfCondition)
    TextView termsOfCondition;
    /**
     * Pixel size the dialog window is forced to in onCreate; the layout math in initView and the
     * close-button positions are all derived from these two values.
     */
    int windowWidth;
    int windowHeight;
    boolean isTab;
    Activity activity;
    ProgressDialog progressDialog;
    XplorePaymentDialog xplorePaymentDialog;
    private SubscriptionManager subscriptionManager;
    private SubscriptionIAPListener subscriptionIAPListener;
    private FlurryManager flurryManager;
    /**
     * Orientation currently applied to the rotated containers; starts as landscape and guards
     * onSimpleOrientationChanged against applying the same rotation twice.
     */
    private boolean isLandscape = true;
    /**
     * Set in initView (height/20 on tablets, height/12 otherwise) and reused to place the close
     * button at the top or bottom edge.
     */
    private int closeBtnContainerSize;
    /**
     * Defaults to true and only changes when the remote config answers, so taps made before that
     * answer are treated as enabled; a failed request leaves the last value in place.
     */
    private boolean isSubscriptionEnabled = true;
    private SubscriptionInfoDialog subscriptionInfoDialog;

    /**
     * The Activity is stored twice, as context and as activity; showDialog can later replace
     * activity with another one while context stays the constructor's Activity.
     */
    public SubscriptionDialog(Activity context, boolean isTab, int windowWidth, int windowHeight, SubscriptionManager subscriptionManager, SubscriptionIAPListener subscriptionIAPListener) {
        super(context, R.style.PopupDialogTheme);
        this.context = context;
        this.activity = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.subscriptionManager = subscriptionManager;
        this.subscriptionIAPListener = subscriptionIAPListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subscription);
        // Forces the exact window size passed in, and the transparent background below lets the
        // layout's own background define the visible shape.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding has to precede initView and setAnimations, since both dereference the injected
        // views immediately.
        ButterKnife.bind(this);
        initView();
        setAnimations();
        checkSubscriptionEnabledOrNot();
        // Created after initView, so nothing in initView may use progressDialog or flurryManager;
        // both are first needed when a plan button is tapped.
        progressDialog = new ProgressDialog(activity, isTab, windowWidth, windowHeight);
        flurryManager = FlurryManager.getInstance();
    }

    /**
     * Called when the payment dialog closes: refreshes purchases through SubscriptionManager and,
     * if the purchase succeeded, logs the SKU as a FlurryManager event before forwarding the state
     * to the owner's listener.
     */
    final void checkXploreSubscripdtionStatus(String productSKU) {
        subscriptionManager.refreshSubscription(new IAPListener() {
            @Override
            public void updateProductStatus(OwnedPurchasesResult purchasesResult) {
                // A null purchase result closes this dialog without notifying the listener; a
                // non-null result does nothing here and relies on updateXploreSubscriptionStatus.
                if (purchasesResult == null) {
                    dismiss();
                }
            }

            @Override
            public void updateXploreSubscriptionStatus(boolean isXploreSubscribed) {
                if (isXploreSubscribed) {
                    flurryManager.createLogEvent(productSKU);
                }
                // The owner is told the outcome whether it is true or false, and the dialog then
                // closes in both cases.
                subscriptionIAPListener.updateXploreSubscriptionStatus(isXploreSubscribed);
                dismiss();
            }

            @Override
            public void showProducts(List<ProductInfo> productInfos) {

            }
        });
    }

    /**
     * Safe to call repeatedly: dismiss is only issued while the dialog is on screen.
     */
    public void dismissDialog() {
        if(isShowing()) {
            dismiss();
        }
    }

    private void initView() {

        // Loads the same drawable into both images of each strip pair; any loading exception is
        // printed and the rest of the layout still runs.
        try {
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_1)
                    .into(backgroundOne1);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_1)
                    .into(backgroundTwo1);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_2)
                    .into(backgroundOne2);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_2)
                    .into(backgroundTwo2);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_3)
                    .into(backgroundOne3);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_3)
                    .into(backgroundTwo3);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_4)
                    .into(backgroundOne4);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_4)
                    .into(backgroundTwo4);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_5)
                    .into(backgroundOne5);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_5)
                    .into(backgroundTwo5);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_6)
                    .into(backgroundOne6);
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.subscription_image_line_6)
                    .into(backgroundTwo6);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer division happens before the float conversion, so maxWidth is whole pixels:
        // windowWidth 2000 gives 1200.
        float maxWidth = windowWidth * 3 / 5;
        int maxHeight = windowHeight;
        // Tablets give the text column two fifths of the window width; other devices give it a
        // width equal to the window height.
        float width = isTab ? windowWidth * 2 / 5 : maxHeight;

        // The band is rotated to lie along the diagonal of a maxWidth by windowHeight box; with
        // maxWidth 1200 and height 1200, atan2 is pi/4, so degree is 45.
        double radian = Math.atan2(maxWidth, maxHeight);
        double degree = 90.0 - (radian * 180 / Math.PI);
        // Both atan2 arguments are non-negative, so the angle is in 0..pi/2 and this is simply
        // sin(radian); with the 45-degree example it is about 0.7071.
        double normalizationFactor = Math.sin(radian) < 0.0 ? -1.0f * Math.sin(radian) : Math.sin(radian);
        // Length the band must have for its rotated extent to cover maxWidth: 1200 / 0.7071 gives
        // 1697, so marginValue is 497 pixels of overflow.
        int maxNormalizedHeight = (int) (maxWidth / normalizationFactor);
        int marginValue = maxNormalizedHeight - maxHeight;

        // The band is widened to that length, shifted left by half the excess (-(1697-1200)/2 =
        // -248), tilted by -degree and given negative top and bottom margins of half the overflow
        // so it stays centred on the window.
        imageLinesContainer.getLayoutParams().width = maxNormalizedHeight;
        imageLinesContainer.setTranslationX(-(int) ((maxNormalizedHeight - maxWidth) / 2));
        imageLinesContainer.setRotation((float) -degree);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageLinesContainer.getLayoutParams();
        layoutParams.setMargins(0, -(marginValue / 2), 0, -(marginValue / 2));
        textContainer.getLayoutParams().width = (int) width;

        // The strip ScrollViews only host the animated images; consuming their touches keeps the
        // user from scrolling them out of step with the animators.
        disableScrollViews(imageLineContainer1);
        disableScrollViews(imageLineContainer2);
        disableScrollViews(imageLineContainer3);
        disableScrollViews(imageLineContainer4);
        disableScrollViews(imageLineContainer5);
        disableScrollViews(imageLineContainer6);

        String content = context.getString(R.string.SUBSCRIPTION_RIGHT_DETAILS_NORMAL_DEVICE);
        // The string resource is parsed as HTML, so tags inside it are rendered as formatting
        // rather than shown as text.
        getAccess.setText(Html.fromHtml(content));
        cancelAnyTime.setText(Html.fromHtml("<b>Try 3 days for free.</b>Then $3.99/ week. <br/>Cancel any time."));

        // Created once here and reused; onSimpleOrientationChanged forwards orientation changes to
        // it.
        subscriptionInfoDialog = new SubscriptionInfoDialog(activity, isTab, windowWidth, windowHeight);

        // Tablets get a smaller close button and show the icon instead of the premium heading;
        // with height 1200 the close container is 60 px and the button inside it 48 px (four
        // fifths).
        if (isTab) {
            subscriptionIcon.getLayoutParams().height = windowHeight / 6;
            closeBtnContainerSize = windowHeight / 20;
            int closeBtnSize = closeBtnContainerSize * 4 / 5;

            btnCloseContainer.getLayoutParams().width = closeBtnContainerSize;
            btnCloseContainer.getLayoutParams().height = closeBtnContainerSize;
            btnClose.getLayoutParams().width = closeBtnSize;
            btnClose.getLayoutParams().height = closeBtnSize;

            subscriptionIcon.setVisibility(View.VISIBLE);
            ddPremiumTopic.setVisibility(View.GONE);

            ddPremiumTopic.setTextAppearance(R.style.text_size_30);
            getAccess.setTextAppearance(R.style.text_size_20);
            cancelAnyTime.setTextAppearance(R.style.text_size_20);
            // The float width is cast to int before the multiply, so 800 px becomes 480 px;
            // buttons take three fifths of the column here and four fifths on phones.
            btnFreeTrial.getLayoutParams().width = (int) width * 3 / 5;
            btnMonthly.getLayoutParams().width = (int) width * 3 / 5;
            btnYearly.getLayoutParams().width = (int) width * 3 / 5;
            btnFreeTrial.getLayoutParams().height = windowHeight / 12;
            btnMonthly.getLayoutParams().height = windowHeight / 12;
            btnYearly.getLayoutParams().height = windowHeight / 12;
            containerTerms.getLayoutParams().height = windowHeight / 12;

            tvFreeTrial.setTextAppearance(R.style.text_size_18);
            tvMonthly.setTextAppearance(R.style.text_size_18);
            tvFreeTrial2.setTextAppearance(R.style.text_size_18);
            tvMonthly2.setTextAppearance(R.style.text_size_18);
            tvYearly.setTextAppearance(R.style.text_size_18);
            tvYearly2.setTextAppearance(R.style.text_size_18);
            ddPremiumTopic.setTypeface(null, Typeface.BOLD);
            tvFreeTrial.setTypeface(null, Typeface.BOLD);
            tvMonthly.setTypeface(null, Typeface.BOLD);
            tvYearly.setTypeface(null, Typeface.BOLD);

        } else {

            // Phone sizing: with height 1200 the close container is 100 px and the button 80 px,
            // and the heading replaces the icon.
            closeBtnContainerSize = windowHeight / 12;
            int closeBtnSize = closeBtnContainerSize * 4 / 5;

            btnCloseContainer.getLayoutParams().width = closeBtnContainerSize;
            btnCloseContainer.getLayoutParams().height = closeBtnContainerSize;
            btnClose.getLayoutParams().width = closeBtnSize;
            btnClose.getLayoutParams().height = closeBtnSize;

            subscriptionIcon.setVisibility(View.GONE);
            ddPremiumTopic.setVisibility(View.VISIBLE);
            ddPremiumTopic.setTextAppearance(R.style.text_size_20);
            getAccess.setTextAppearance(R.style.text_size_15);
            cancelAnyTime.setTextAppearance(R.style.text_size_15);
            btnFreeTrial.getLayoutParams().width = (int) width * 4 / 5;
            btnMonthly.getLayoutParams().width = (int) width * 4 / 5;
            btnYearly.getLayoutParams().width = (int) width * 4 / 5;
            btnFreeTrial.getLayoutParams().height = windowHeight / 8;
            btnMonthly.getLayoutParams().height = windowHeight / 8;
            btnYearly.getLayoutParams().height = windowHeight / 8;
            containerTerms.getLayoutParams().height = windowHeight / 8;

            ((LinearLayout.LayoutParams) getAccess.getLayoutParams()).setMargins(0, windowHeight / 28, 0, 0);
            ((LinearLayout.LayoutParams) cancelAnyTime.getLayoutParams()).setMargins(0, windowHeight / 30, 0, 0);
            ((LinearLayout.LayoutParams) btnFreeTrial.getLayoutParams()).setMargins(0, windowHeight / 30, 0, 0);
            ((LinearLayout.LayoutParams) btnMonthly.getLayoutParams()).setMargins(0, windowHeight / 30, 0, 0);
            ((LinearLayout.LayoutParams) btnYearly.getLayoutParams()).setMargins(0, windowHeight / 30, 0, 0);
            ((LinearLayout.LayoutParams) containerTerms.getLayoutParams()).setMargins(0, windowHeight / 30, 0, 0);

            tvFreeTrial.setTextAppearance(R.style.text_size_16);
            tvMonthly.setTextAppearance(R.style.text_size_16);
            tvFreeTrial2.setTextAppearance(R.style.text_size_16);
            tvMonthly2.setTextAppearance(R.style.text_size_16);
            tvYearly.setTextAppearance(R.style.text_size_16);
            tvYearly2.setTextAppearance(R.style.text_size_16);
            ddPremiumTopic.setTypeface(null, Typeface.BOLD);
            tvFreeTrial.setTypeface(null, Typeface.BOLD);
            tvMonthly.setTypeface(null, Typeface.BOLD);
            tvYearly.setTypeface(null, Typeface.BOLD);
        }

        // Fills the price labels from stored values; showDialog repeats this so prices saved after
        // creation are shown.
        changeSubscriptionPrice();
    }

    /**
     * Ignored while hidden; otherwise forwards the change to the info dialog and, only when the
     * orientation actually differs from isLandscape, slides the close button and rotates the
     * content by 90 degrees.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (subscriptionInfoDialog != null) {
                    subscriptionInfoDialog.onSimpleOrientationChanged(orientation);
                }
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Returning to landscape moves the close button back up and rotates the strips
                    // and text from 90 degrees back to 0.
                    if (!isLandscape) {
                        animateCloseLandscape();
                        rotateView(-90, 0, true);
                        rotateView(0, 90, imageLinesContainerChild, 0);
                        rotateView(0, 90, linearLayoutTextContainer, 0);
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait turns the strips and text to -90 degrees and moves the close button
                    // towards the bottom edge, the same end state showDialog sets directly for
                    // portrait.
                    if (isLandscape) {
                        animateClosePortrait();
                        rotateView(0, -90, false);
                        rotateView(0, -90, imageLinesContainerChild, -90);
                        rotateView(0, -90, linearLayoutTextContainer, -90);
                        isLandscape = false;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animated rotation of a content container through the shared ViewAnimateManager helper, with
     * the final rotation value passed as the last argument.
     */
    private void rotateView(float fromDegrees, float toDegrees, View view, float viewRotation) {
        ViewAnimateManager.rotateView(fromDegrees, toDegrees, view, viewRotation);
    }

    /**
     * Rotates only the close icon; the boolean argument is not read. A zero duration with
     * setFillAfter makes the rotation apply at once and stay, and being a view animation it
     * changes how the icon is drawn, not its layout bounds.
     */
    private void rotateView(float fromDegrees, float toDegrees, boolean isRotate) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        btnClose.startAnimation(rotateAnimation);
    }

    /**
     * Uses windowHeight - closeBtnContainerSize, the Y offset that puts the close container flush
     * with the bottom edge; with height 1200 on a phone that is 1100.
     */
    private void animateClosePortrait() {
        ViewAnimateManager.transformView(0, 0, 0, windowHeight - closeBtnContainerSize, btnCloseContainer, false,
                0, true, windowHeight - closeBtnContainerSize, 800);
    }

    /**
     * Mirror of animateClosePortrait, moving the container back up by the same distance to the top
     * edge.
     */
    private void animateCloseLandscape() {
        ViewAnimateManager.transformView(0, 0, 0, -(windowHeight - closeBtnContainerSize), btnCloseContainer, false,
                0, true, 0, 800);
    }

    /**
     * A listener that returns true consumes every touch, so the ScrollView never receives drag
     * events and cannot be scrolled by hand.
     */
    private void disableScrollViews(ScrollView scrollView) {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Same touch-consuming listener as disableScrollViews, applied to a WebView.
     */
    private void disableWebView(WebView webView) {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Starts six infinite linear animators, one per strip, each taking 150 seconds per cycle;
     * strips 1, 3 and 5 move downward (0 to 1) and 2, 4 and 6 upward (1 to 0). The animators are
     * not stored in fields.
     */
    private void setAnimations() {
        ValueAnimator verticalTranslateAnimator = ValueAnimator.ofFloat(0f, 1f);
        verticalTranslateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalTranslateAnimator.setInterpolator(new LinearInterpolator());
        verticalTranslateAnimator.setDuration(150000L);
        verticalTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                // Read every frame so it follows the laid-out size; until layout the height is 0
                // and both images stay put. Despite the names, the value is the image's height and
                // is applied as a Y translation.
                float width = backgroundOne1.getHeight();
                float translationX = width * progress;
                backgroundOne1.setTranslationY(translationX);
                // The second image sits exactly one height above the first, so when progress wraps
                // from 1 back to 0 the picture looks unchanged: height 400 at progress 0.25 puts
                // the images at 100 and -300.
                backgroundTwo1.setTranslationY(translationX - width);
            }
        });
        verticalTranslateAnimator.start();

        verticalTranslateAnimator = ValueAnimator.ofFloat(0f, 1f);
        verticalTranslateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalTranslateAnimator.setInterpolator(new LinearInterpolator());
        verticalTranslateAnimator.setDuration(150000L);
        verticalTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                float width = backgroundOne3.getHeight();
                float translationX = width * progress;
                backgroundOne3.setTranslationY(translationX);
                backgroundTwo3.setTranslationY(translationX - width);
            }
        });
        verticalTranslateAnimator.start();

        verticalTranslateAnimator = ValueAnimator.ofFloat(0f, 1f);
        verticalTranslateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalTranslateAnimator.setInterpolator(new LinearInterpolator());
        verticalTranslateAnimator.setDuration(150000L);
        verticalTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                float width = backgroundOne5.getHeight();
                float translationX = width * progress;
                backgroundOne5.setTranslationY(translationX);
                backgroundTwo5.setTranslationY(translationX - width);
            }
        });
        verticalTranslateAnimator.start();

        verticalTranslateAnimator = ValueAnimator.ofFloat(1f, 0f);
        verticalTranslateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalTranslateAnimator.setInterpolator(new LinearInterpolator());
        verticalTranslateAnimator.setDuration(150000L);
        verticalTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                float width = backgroundOne2.getHeight();
                float translationX = width * progress;
                backgroundOne2.setTranslationY(translationX);
                backgroundTwo2.setTranslationY(translationX - width);
            }
        });
        verticalTranslateAnimator.start();

        verticalTranslateAnimator = ValueAnimator.ofFloat(1f, 0f);
        verticalTranslateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalTranslateAnimator.setInterpolator(new LinearInterpolator());
        verticalTranslateAnimator.setDuration(150000L);
        verticalTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                float width = backgroundOne4.getHeight();
                float translationX = width * progress;
                backgroundOne4.setTranslationY(translationX);
                backgroundTwo4.setTranslationY(translationX - width);
            }
        });
        verticalTranslateAnimator.start();

        verticalTranslateAnimator = ValueAnimator.ofFloat(1f, 0f);
        verticalTranslateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalTranslateAnimator.setInterpolator(new LinearInterpolator());
        verticalTranslateAnimator.setDuration(150000L);
        verticalTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                float width = backgroundOne6.getHeight();
                float translationX = width * progress;
                backgroundOne6.setTranslationY(translationX);
                backgroundTwo6.setTranslationY(translationX - width);
            }
        });
        verticalTranslateAnimator.start();
    }

    /**
     * Only acts when the dialog is not already showing; the context must be an Activity or the
     * cast throws, and the isLandscape parameter overrides the field for the initial rotation.
     */
    public void showDialog(Context context, boolean isLandscape) {
        this.activity = (Activity) context;
        // Re-queries the enable flag on every show, so a remote change is picked up without
        // recreating the dialog.
        checkSubscriptionEnabledOrNot();
        if (activity != null) {
            if (!isShowing()) {
                // Showing the window without focus, copying the activity's system UI visibility to
                // the decor, then clearing the flag keeps a full-screen activity's hidden system
                // bars from reappearing when the dialog appears.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                show();
                getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // Set after show so the dialog's own window is also full screen.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                changeSubscriptionPrice();
                try {
                    // Applies the orientation instantly (no slide animation) and records it, so
                    // the next onSimpleOrientationChanged call compares against the right state.
                    if (!isLandscape) {
                        rotateView(0, -90, false);
                        imageLinesContainerChild.setRotation(-90);
                        linearLayoutTextContainer.setRotation(-90);
                        btnCloseContainer.setY(windowHeight - closeBtnContainerSize);
                        this.isLandscape = false;
                    } else {
                        rotateView(-90, 0, true);
                        imageLinesContainerChild.setRotation(0);
                        linearLayoutTextContainer.setRotation(0);
                        btnCloseContainer.setY(0);
                        this.isLandscape = true;
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

            }
        }
    }

    /**
     * Asynchronous; only the exact response "YES" enables purchases, any other success response
     * disables them, and a failure leaves isSubscriptionEnabled unchanged.
     */
    private void checkSubscriptionEnabledOrNot() {
        ConfigManager.getInstance(activity).isXploreSubscriptionEnabled(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                isSubscriptionEnabled = response.equals("YES");
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /**
     * Each label shows the stored price with a yen sign prefixed; for example a stored monthly
     * value of 28.00 appears as ¥28.00. Any exception is printed and leaves the labels as they
     * were.
     */
    private void changeSubscriptionPrice() {
        try {
            tvFreeTrial2.setText(String.format("¥%s", SharedPref.getInstance(activity).getProductPrice("daily_preference", "3.00")));
            tvMonthly2.setText(String.format("¥%s", SharedPref.getInstance(activity).getProductPrice("monthly_preference", "28.00")));
            tvYearly2.setText(String.format("¥%s", SharedPref.getInstance(activity).getProductPrice("yearly_preference", "128.00")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One handler for the plan buttons and the close container; each plan button uses the same
     * gate of network, enable flag and sign-in before an order is created.
     */
    @OnClick({R.id.btnFreeTrial, R.id.btnMonthly, R.id.btnYearly, R.id.btnCloseContainer, R.id.termsOfCondition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnYearly:
                if (NetworkConnectivity.isNetworkAvailable(activity)) {
                    // With purchases disabled the tap is silently ignored: no warning, no sign-in
                    // prompt.
                    if(isSubscriptionEnabled) {
                        if(canProceedPayment()) {
                            // Each plan button reads a fixed index of
                            // Constants.XPLORE_SUBSCRIPTION_PRODUCT: yearly uses 3, monthly 2 and
                            // free trial 0.
                            String productSKU = Constants.XPLORE_SUBSCRIPTION_PRODUCT[3];
                            setUpDataForXplore(productSKU);
                        }
                    }
                } else {
                    // Offline taps show the shared network warning, sized for the current
                    // orientation and device class.
                    NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
                }
                break;
            case R.id.btnMonthly:
                if (NetworkConnectivity.isNetworkAvailable(activity)) {
                    if(isSubscriptionEnabled) {
                        if(canProceedPayment()) {
                            String productSKU = Constants.XPLORE_SUBSCRIPTION_PRODUCT[2];
                            setUpDataForXplore(productSKU);
                        }
                    }
                } else {
                    NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
                }
                break;
            case R.id.btnFreeTrial:
                if (NetworkConnectivity.isNetworkAvailable(activity)) {
                    if(isSubscriptionEnabled) {
                        if(canProceedPayment()) {
                            String productSKU = Constants.XPLORE_SUBSCRIPTION_PRODUCT[0];
                            setUpDataForXplore(productSKU);
                        }
                    }
                } else {
                    NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
                }
                break;
            case R.id.btnCloseContainer:
                dismiss();
                break;
        }
    }

    /**
     * Shows the progress dialog, creates a server-side order for the SKU and, on success, opens a
     * new XplorePaymentDialog for that order; the progress dialog is hidden on both outcomes.
     */
    private void setUpDataForXplore(String productSKU) {
        progressDialog.showDialog();
        XploreManager.getInstance(activity).createXploreOrder(productSKU, getProductDescription(productSKU), new DBManagerResponseListener<XploreOrderModel>() {
            @Override
            public void onDataLoaded(XploreOrderModel data) {
                // The order callbacks are switched to the UI thread before touching dialogs.
                activity.runOnUiThread(() -> {
                    // A fresh payment dialog is built for every order, and its dismissal is the
                    // only thing that triggers the subscription refresh in
                    // checkXploreSubscripdtionStatus.
                    xplorePaymentDialog = new XplorePaymentDialog(activity, isTab, windowWidth, windowHeight, new XplorePaymentDialog.XploreDialogDismissListener() {
                        @Override
                        public void onDialogDismissed() {
                            checkXploreSubscripdtionStatus(productSKU);
                        }
                    });
                    xplorePaymentDialog.showDialog(activity, data);
                    progressDialog.dismissDialog();
                });

            }

            @Override
            public void onCancelled() {
                // A cancelled order only hides the progress dialog; this dialog stays open so
                // another plan can be chosen.
                activity.runOnUiThread(() -> {
                    progressDialog.dismissDialog();
                });
            }
        });
    }

    /**
     * Maps a known SKU string to a fixed display label sent with the order; any other SKU yields
     * an empty string.
     */
    private String getProductDescription(String productSKU) {
        switch (productSKU) {
            case "weekly":
                return "周卡";
            case "monthly":
                return "月卡";
            case "yearly":
                return "年卡";
            case "daily":
                return "日常卡";
            default:
                return "";
        }
    }

    /**
     * A stored user ID of any non-null value counts as signed in.
     */
    private boolean canProceedPayment() {
        String userID = SharedPref.getInstance(context).getUserID();
        if (userID != null) {
            return true;
        }
        // Not signed in: open the sign-in screen instead
        Intent intent = new Intent(activity, NewSignInActivity.class);
        activity.startActivity(intent);
        // The subscription dialog closes once the sign-in screen has been started.
        dismissDialog();
        return false;
    }

    /**
     * Implemented by the owner to receive the final subscription state after a payment attempt; it
     * is called only from checkXploreSubscripdtionStatus, just before this dialog dismisses
     * itself.
     */
    public interface SubscriptionIAPListener {
        void updateXploreSubscriptionStatus(boolean isXploreSubscribed);
    }
}
