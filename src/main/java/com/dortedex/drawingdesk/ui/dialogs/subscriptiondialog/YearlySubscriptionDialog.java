/*
 * Shows a single-offer yearly subscription dialog, with a tablet layout or a phone layout, sized
 * to a width and height given by the caller. In onCreate it picks the layout, sizes the window,
 * binds the views with ButterKnife, and then scales each view by its share of a fixed reference
 * width or height. It also fills the price labels from a yearly price stored in SharedPref.
 * showDialog shows the window while copying the activity's system UI flags, and
 * onSimpleOrientationChanged keeps the landscape flag current while the dialog is on screen.
 */
package com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class YearlySubscriptionDialog extends Dialog {
    private Activity activity;
    public Context context;
    /**
     * Only isLandscape starts as true; isTab starts as false and is always set by the constructor.
     */
    private boolean isTab, isLandscape = true;
    /**
     * Used both as the dialog window's size and as the base for every proportional view size in
     * initView.
     */
    private int windowWidth;
    private int windowHeight;
    private SharedPref sharedPref;
    private SubscriptionManager subscriptionManager;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before it runs.
     */
    @BindView(R.id.btnYearly)
    CardView btnYearly;
    @BindView(R.id.leftImageContainer)
    RelativeLayout leftImageContainer;
    @BindView(R.id.tvContainer1)
    RelativeLayout tvContainer1;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;
    @BindView(R.id.imOfferImage)
    ImageView imOfferImage;
    @BindView(R.id.offerImageContainer)
    RelativeLayout offerImageContainer;
    @BindView(R.id.offImageContainer)
    RelativeLayout offImageContainer;
    @BindView(R.id.tvContainer2)
    RelativeLayout tvContainer2;
    @BindView(R.id.priceParentContainer)
    RelativeLayout priceParentContainer;
    @BindView(R.id.tvYearlyContainer)
    RelativeLayout tvYearlyContainer;
    @BindView(R.id.tvPerMonthContainer)
    RelativeLayout tvPerMonthContainer;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;
    @BindView(R.id.yearlyBtnContainer)
    RelativeLayout yearlyBtnContainer;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.imLeft)
    ImageView imLeft;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.imOffImage)
    ImageView imOffImage;
    @BindView(R.id.priceParent)
    RelativeLayout priceParent;
    @BindView(R.id.tvPerMonth)
    TextView tvPerMonth;
    @BindView(R.id.tvPerMonthLinear)
    LinearLayout tvPerMonthLinear;
    @BindView(R.id.priceParentPortrait)
    LinearLayout priceParentPortrait;
    @BindView(R.id.tvPerMonthPrice)
    TextView tvPerMonthPrice;

    /**
     * The context must be an Activity, because it is cast to one on the next lines and is later
     * used for SharedPref and for system UI flags.
     */
    public YearlySubscriptionDialog(@NonNull Context context, boolean isTab, int width, int height, SubscriptionManager subscriptionManager) {
        super(context, R.style.PopupDialogTheme);
        this.context = context;
        this.activity = (Activity) this.context;
        this.isTab = isTab;
        this.windowWidth = width;
        this.windowHeight = height;
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) setContentView(R.layout.dialog_yearly_subscription_tab);
        else setContentView(R.layout.dialog_yearly_subscription_phone);
        // Applies the caller's pixel size to the window before binding, so the numbers the views
        // are scaled from match the real window.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = windowWidth;
        lp.height = windowHeight;
        this.getWindow().setAttributes(lp);
        // A transparent window background lets only the layout's own drawing show around its
        // content.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must come after setContentView so the views exist, and before initView, which
        // reads every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sharedPref = SharedPref.getInstance(activity);
        // Each size is a fixed number times the window size, divided by a fixed reference number;
        // multiplying first keeps integer precision, and the result is truncated. The layout
        // params are changed in place, which takes effect because this runs before the views are
        // first measured.
        if (isTab) {
            // For example, with windowWidth 1194 this gives 1058 * 1194 / 2388 = 529 pixels.
            int viewOneWidth = 1058 * windowWidth / 2388;
            int viewTwoHeight = 220 * windowHeight / 1668;
            int viewThreeHeight = 230 * windowHeight / 1668;
            int viewFourHeight = 500 * windowHeight / 1668;
            int viewFiveHeight = 320 * windowHeight / 1668;
            int viewSixHeight = 100 * windowHeight / 1668;
            int viewSevenHeight = 150 * windowHeight / 1668;
            int viewEightWidth = 800 * windowWidth / 2388;
            int viewNineWidth = 866 * windowWidth / 2388;
            int viewNineHeight = 187 * windowHeight / 1668;
            int viewTenSIze = 108 * windowHeight / 1668;
            int closeImageSize = 48 * windowHeight / 1668;

            leftImageContainer.getLayoutParams().width = viewOneWidth;
            tvContainer1.getLayoutParams().height = viewTwoHeight;
            offerImageContainer.getLayoutParams().height = viewThreeHeight;
            offImageContainer.getLayoutParams().height = viewFourHeight;
            imOffImage.getLayoutParams().height = viewFiveHeight;
            tvContainer2.getLayoutParams().height = viewSixHeight;
            priceParentContainer.getLayoutParams().height = viewSevenHeight;
            priceParent.getLayoutParams().width = viewEightWidth;
            btnYearly.getLayoutParams().width = viewNineWidth;
            btnYearly.getLayoutParams().height = viewNineHeight;
            imClose.getLayoutParams().width = closeImageSize;
            btnClose.getLayoutParams().width = viewTenSIze;
            btnClose.getLayoutParams().height = viewTenSIze;

            // The same margin is set on the left of the yearly container and on the right of the
            // per-month container, so the two sit mirrored.
            int tvPriceMargin = 80 * windowWidth / 2388;
            // This cast requires tvYearlyContainer's parent to be a RelativeLayout; any other
            // parent type throws ClassCastException.
            RelativeLayout.LayoutParams tvYearlyContainerLayoutParams = (RelativeLayout.LayoutParams) tvYearlyContainer.getLayoutParams();
            tvYearlyContainerLayoutParams.setMargins(tvPriceMargin, 0, 0, 0);

            RelativeLayout.LayoutParams tvPerMonthContainerLayoutParams = (RelativeLayout.LayoutParams) tvPerMonthContainer.getLayoutParams();
            tvPerMonthContainerLayoutParams.setMargins(0,0, tvPriceMargin, 0);

        } else {
            // The phone branch uses its own reference numbers, for example 1120 * 1344 / 2688 =
            // 560 for a 1344-pixel width, and it sizes priceParentPortrait where the tablet branch
            // sizes priceParent.
            int viewOneWidth = 1120 * windowWidth / 2688;
            int viewTwoHeight = 80 * windowHeight / 1242;
            int viewThreeHeight = 185 * windowHeight / 1242;
            int viewFourHeight = 440 * windowHeight / 1242;
            int viewFiveHeight = 340 * windowHeight / 1242;
            int viewSixHeight = 150 * windowHeight / 1242;
            int viewSevenHeight = 250 * windowHeight / 1242;
            int viewNineWidth = 1060 * windowWidth / 2688;
            int viewNineHeight = 220 * windowHeight / 1242;
            int viewTenSIze = 220 * windowHeight / 1242;
            int closeImageSize = 80 * windowHeight / 1242;

            leftImageContainer.getLayoutParams().width = viewOneWidth;
            tvContainer1.getLayoutParams().height = viewTwoHeight;
            offerImageContainer.getLayoutParams().height = viewThreeHeight;
            offImageContainer.getLayoutParams().height = viewFourHeight;
            imOffImage.getLayoutParams().height = viewFiveHeight;
            tvContainer2.getLayoutParams().height = viewSixHeight;
            // In this branch priceParent keeps the width from its layout, and only the portrait
            // price container is resized.
            priceParentPortrait.getLayoutParams().height = viewSevenHeight;
            btnYearly.getLayoutParams().width = viewNineWidth;
            btnYearly.getLayoutParams().height = viewNineHeight;
            imClose.getLayoutParams().width = closeImageSize;
            btnClose.getLayoutParams().width = viewTenSIze;
            btnClose.getLayoutParams().height = viewTenSIze;
            int priceParentMargin = 30 * windowWidth / 2688;
            int tvPriceMargin = 100 * windowWidth / 2688;

            // The cast requires priceParentPortrait to sit in a LinearLayout.
            LinearLayout.LayoutParams priceParentLayoutParams = (LinearLayout.LayoutParams) priceParentPortrait.getLayoutParams();
            priceParentLayoutParams.setMargins(priceParentMargin, 0, 0, 0);

            RelativeLayout.LayoutParams tvYearlyContainerLayoutParams = (RelativeLayout.LayoutParams) tvYearlyContainer.getLayoutParams();
            tvYearlyContainerLayoutParams.setMargins(tvPriceMargin, 0, 0, 0);

            RelativeLayout.LayoutParams tvPerMonthContainerLayoutParams = (RelativeLayout.LayoutParams) tvPerMonthContainer.getLayoutParams();
            tvPerMonthContainerLayoutParams.setMargins(0,0, tvPriceMargin, 0);
        }

        // The "0.00" pattern always prints two decimals, so a value of 120 is shown as 120.00.
        DecimalFormat df2 = new DecimalFormat("0.00");
        // The crossed-out reference price is a fixed 269.99 and is not read from preferences.
        String text1 = "\u00a5 " + df2.format(269.99f);
        tvPrice1.setText(text1);
        // ORing the strike-through flag into the current flags keeps any paint flags already set
        // on the view.
        tvPrice1.setPaintFlags(tvPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Shows half of the stored yearly price, with 269.99 used when nothing is stored; for a
        // stored 240 this prints 120.00.
        String text2 = "\u00a5 " + df2.format(sharedPref.getProductPriceFloat("yearly_price_preference", 269.99f) / 2.0f);
        tvPrice2.setText(text2);

        // Spreads that halved price over twelve months by dividing the stored price by 24; for a
        // stored 240 this prints 10.00.
        String text3 = "\u00a5 " + df2.format(sharedPref.getProductPriceFloat("yearly_price_preference", 269.99f) / 24.0f);
        tvPerMonthPrice.setText(text3);
    }

    public float round(float d, int decimalPlace) {
        // Building the BigDecimal from Float.toString uses the float's short decimal text rather
        // than its exact binary value, so round(2.345f, 2) rounds half up from "2.345" to 2.35.
        // The result goes back to a float, which may not hold that decimal exactly.
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    /**
     * It Shows The Dialog and display it in full immersive mode
     */
    public void showDialog(boolean isLandscape) {
        // The orientation is recorded even when the guard below skips showing, for example when
        // the dialog is already visible.
        this.isLandscape = isLandscape;
        if (activity != null && !isShowing()) {
            // The window is shown while it cannot take focus. The activity's system UI visibility
            // is copied onto it, and only after that is focus allowed, so the dialog takes focus
            // already carrying the activity's settings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            // Clearing the flag after the copy lets the dialog receive touches and keys again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Tracks orientation changes while the dialog is showing
     */
    public void onSimpleOrientationChanged(int orientation) {
        // Only flips isLandscape when the reported orientation differs from the stored one, and
        // only while the dialog is showing. Any other orientation value is ignored, and an
        // exception only prints its message.
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        isLandscape = true;

                    }

                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        isLandscape = false;

                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Both ids are matched through the click binding; a tap on btnClose dismisses the dialog.
     */
    @OnClick({R.id.btnYearly, R.id.btnClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btnYearly:
                break;
        }
    }
}
