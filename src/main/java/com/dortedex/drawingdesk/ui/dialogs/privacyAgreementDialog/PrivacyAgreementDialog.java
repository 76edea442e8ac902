/*
 * Shows a consent dialog that has an agree button, a disagree button and a description with two
 * tappable terms. Each term opens a PrivacyPolicyDialog that loads its own page. The caller builds
 * the dialog with the window size and device type, then calls showDialog with the current
 * orientation. The first show runs onCreate, which sizes the window, binds views through
 * ButterKnife and builds the spanned text. Orientation changes then arrive through
 * onSimpleOrientationChanged and rotate the card. Both buttons report to a BtnClickListener before
 * the dialog closes.
 */
package com.dortedex.drawingdesk.ui.dialogs.privacyAgreementDialog;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.dialogs.privacypolicydialog.PrivacyPolicyDialog;

public class PrivacyAgreementDialog extends Dialog {

    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.btnDisagree)
    RelativeLayout btnDisagree;
    @BindView(R.id.btnAgree)
    RelativeLayout btnAgree;
    @BindView(R.id.privacyPolicyContent)
    RelativeLayout privacyPolicyContent;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    /**
     * Holds the constructor's context cast to Activity. It is used for colours, for the parent of
     * the policy dialog, and as the source of the system UI flags copied in showDialog.
     */
    public Activity activity;
    public Context context;
    /**
     * The orientation the card is currently drawn for. It starts with the value passed to
     * showDialog, and onSimpleOrientationChanged compares new orientations against it.
     */
    private boolean isLandscape;
    private boolean isTab;
    /**
     * A debounce flag shared by both link spans. One tap on either term blocks the other term for
     * one second.
     */
    private boolean isClicked = false;
    private int windowWidth;
    private int windowHeight;
    private PrivacyPolicyDialog privacyPolicyDialog;
    private boolean isSubscribed;
    private BtnClickListener btnClickListener;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. windowWidth and
     * windowHeight become both the window size and the base for the card proportions in initViews.
     */
    public PrivacyAgreementDialog(Context context, boolean isTab, int windowWidth, int windowHeight, BtnClickListener btnClickListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = ((Activity) context);
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.btnClickListener = btnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab)
            setContentView(R.layout.dialog_privacy_agreement);
        else
            setContentView(R.layout.dialog_privacy_agreement);

        // The window covers the whole given area with a transparent background, so the only
        // visible box is the card sized in initViews.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding has to follow setContentView and come before initViews. initViews reads the
        // bound fields, which are only filled in here.
        ButterKnife.bind(this);
        initViews();

        ClickableSpan clickable1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first tap sets isClicked and posts a reset 1000 ms later. Any tap on either
                // term before the reset runs is ignored.
                if (!isClicked) {
                    isClicked = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    }, 1000);

                    // Each accepted tap builds a new policy dialog, and the field keeps only the
                    // latest one.
                    privacyPolicyDialog = new PrivacyPolicyDialog(context, isTab, windowWidth, windowHeight);
                    privacyPolicyDialog.showDialog(activity, isTab, "https://app.example/privacy-policy-cn/agreement.html");
                    widget.invalidate();
                }
            }

            // Keeps the link text free of the default link styling
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        ClickableSpan clickable2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!isClicked) {
                    isClicked = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    }, 1000);

                    privacyPolicyDialog = new PrivacyPolicyDialog(context, isTab, windowWidth, windowHeight);
                    privacyPolicyDialog.showDialog(activity, isTab, "https://company.example/privacy_policy-cn-2022.html");
                    widget.invalidate();
                }
            }

            // Keeps the link text free of the default link styling
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        // A transparent highlight stops a pressed term from painting a selection background behind
        // it.
        tvDescription.setHighlightColor(Color.TRANSPARENT);

        String texts = "我们已经更新了应用的 使用条款 和 隐私政策 。点击确认按钮后继续使用本产品。";

        Spannable spannable = new SpannableString(texts);
        // The end index is exclusive, so 11 to 15 covers the four characters between the first
        // pair of spaces and 18 to 22 covers the four between the next pair. Any edit to the text
        // must move these indices with it.
        spannable.setSpan(new UnderlineSpan(), 11, 15, 0);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.signInBlueText)), 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickable1, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new UnderlineSpan(), 18, 22, 0);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.signInBlueText)), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickable2, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescription.setText(spannable, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView never passes touches to the ClickableSpans, and
        // neither term would respond.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Acts only while the dialog is showing and only when the orientation differs from
     * isLandscape, so repeated reports of the same orientation do nothing. Landscape sets rotation
     * 0 and portrait sets -90, the same rule setUiWhenOpen uses.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ORIENTATION_LANDSCAPE && !isLandscape) {
                    dialogContainer.setRotation(0);
                    isLandscape = true;
                } else if (orientation == ORIENTATION_PORTRAIT && isLandscape) {
                    dialogContainer.setRotation(-90);
                    isLandscape = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer arithmetic truncates each result. For a tablet window of 1920 by 1200, the card is
     * 512 wide and 300 tall, with a button row of 66. On a phone the card is square with a side of
     * 7/10 of the window height, so a height of 1080 gives 756, with a button row of 151.
     */
    private void initViews() {
        int width;
        int height;
        int heightBtn;
        if (isTab) {
            width = windowWidth * 4 / 15;
            height = windowHeight * 3 / 12;
            heightBtn = height * 2 / 9;
        } else {
            width = windowHeight * 7 / 10;
            height = windowHeight * 7 / 10;
            heightBtn = height * 1 / 5;
        }

        dialogContainer.getLayoutParams().width = width;
        dialogContainer.getLayoutParams().height = height;
        privacyPolicyContent.getLayoutParams().height = height;
        btnContainer.getLayoutParams().height = heightBtn;
    }

    /**
     * Only the first call while the dialog is hidden has any effect; later calls just update the
     * stored flags. The window is shown without focus, takes the activity's system UI visibility,
     * and only then becomes focusable, so the system bars stay as the activity had them. Because
     * show() triggers onCreate, the views are bound before setUiWhenOpen reads them.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        this.isLandscape = isLandscape;
        if (!isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setUiWhenOpen();
        }
    }

    /**
     * Buttons are wired through the ViewBinding. The listener runs before dismiss and must not be
     * null, or the tap throws NullPointerException.
     */
    @OnClick({R.id.btnAgree, R.id.btnDisagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgree:
                btnClickListener.onAgreeToPolicies();
                dismiss();
                break;
            case R.id.btnDisagree:
                btnClickListener.onDisagreeClicked();
                dismiss();
                break;
        }
    }

    /**
     * Applies the starting rotation without checking the current state. -90 turns the card a
     * quarter turn counter-clockwise for portrait.
     */
    private void setUiWhenOpen() {
        if (isLandscape)
            dialogContainer.setRotation(0);
        else
            dialogContainer.setRotation(-90);
    }

    // Back press is ignored so the user has to choose agree or disagree
    @Override
    public void onBackPressed() {

    }

    /**
     * Each callback fires once per button tap, just before the dialog is dismissed.
     */
    public interface BtnClickListener {
        void onAgreeToPolicies();

        void onDisagreeClicked();
    }
}
