/*
 * Shows a full-screen settings screen that lists string rows in a RecyclerView, with a close
 * button, a try-for-free button and a version label. onCreate works out whether the device is a
 * tablet and measures the real screen, then initViews reads the starting subscription state from
 * the launching intent. It also starts the subscription manager, builds the subscription and rate
 * dialogs and the adapter, and sizes the bars from the window size. Later the IAP callbacks and
 * the subscription dialog's callback set isSubscribed, save it in SharedPref and call
 * refreshWithSubscription to swap the row list. Row clicks are dispatched by position, so each
 * switch in the click listener must follow the order of its list builder.
 */
package com.dortedex.drawingdesk.ui.settings_old;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements IAPListener {

    @BindView(R.id.settingsActionBar)
    RelativeLayout settingsActionBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.btnTryForFree)
    CardView btnTryForFree;
    @BindView(R.id.tvTryFree)
    TextView tvTryFree;
    @BindView(R.id.settingsListRecyclerView)
    RecyclerView settingsListRecyclerView;
    @BindView(R.id.settingsBottomContainer)
    RelativeLayout settingsBottomContainer;
    @BindView(R.id.settingsBottomChildContainer)
    LinearLayout settingsBottomChildContainer;
    @BindView(R.id.icLauncher)
    ImageView icLauncher;
    @BindView(R.id.tvSettings)
    TextView tvSettings;
    @BindView(R.id.tvClose)
    TextView tvClose;

    @BindView(R.id.btnClose)
    RelativeLayout btnClose;

    /**
     * The real screen size goes into windowSize, and windowWidth and windowHeight come from
     * SharedPref based on it. All bar, button and dialog sizes are derived from these.
     */
    private int windowWidth, windowHeight;
    private Point windowSize = new Point();

    private SettingsRecyclerAdapter settingsRecyclerAdapter;

    /**
     * True for large or extra-large screen layouts. It selects the tablet sizing and text styles
     * and is passed to the adapter and both dialogs.
     */
    private boolean isTab = false;

    private NewRateDialog rateDialog;

    //subscription
    private SubscriptionManager subscriptionManager;
    private SubscriptionDialog subscriptionDialog;

    /**
     * Starts from the launching intent and is overwritten by every subscription callback. It
     * decides which row list is shown and how positions map to actions.
     */
    private boolean isSubscribed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before setContentView, otherwise the framework throws,
        // so this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        enableFullScreen();

        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // The value 4 is Configuration.SCREENLAYOUT_SIZE_XLARGE, so both large and extra-large
        // screens count as tablets.
        isTab = screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == 4;

        setContentView(R.layout.activity_settings);

        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout. Any earlier access would find them null.
        ButterKnife.bind(this);

        // getRealSize includes the system bar areas. setWindowSize has to run before initViews
        // because initViews reads windowWidth and windowHeight for sizing and for the dialogs.
        getWindowManager() . getDefaultDisplay().getRealSize(windowSize);
        setWindowSize();



        initViews();

        // Must run after initViews, which creates the adapter this method uses and assigns the
        // starting isSubscribed.
        refreshWithSubscription();
    }


    /**
     * A subscribed user gets the six-row list and no try-for-free button. Anyone else gets the
     * button and the seven-row list that begins with the try-for-free row.
     */
    private void refreshWithSubscription() {
        if (isSubscribed) {
            btnTryForFree.setVisibility(View.GONE);
            settingsRecyclerAdapter.setSettingList(getSettingDetailsListWhenSubscribed());
        } else {
            btnTryForFree.setVisibility(View.VISIBLE);
            settingsRecyclerAdapter.setSettingList(getSettingDetailsList());
        }

        // Passes the flag to the adapter and forces a full redraw so the rows match the new list.
        if (settingsRecyclerAdapter != null) {
            settingsRecyclerAdapter.setIsSubscribed(isSubscribed);
            settingsRecyclerAdapter.notifyDataSetChanged();
        }

        // Once subscribed, an open subscription dialog is closed because it is no longer needed.
        if (isSubscribed) {
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    private void initViews() {

        // Falls back to false when the launching intent carries no such extra.
        isSubscribed = getIntent().getBooleanExtra("isSubscribed", false);

        subscriptionManager = new SubscriptionManager(this);

        // Loads the product ids in Constants.SUBSCRIPTION_PRODUCT, and results come back through
        // this activity's IAPListener methods.
        subscriptionManager.load(Arrays.asList(Constants.SUBSCRIPTION_PRODUCT), this);

        // The lambda parameter hides the field, so the field is written through
        // SettingsActivity.this. The dialog keeps the window sizes computed before this call.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            SettingsActivity.this.isSubscribed = isSubscribed;
            SharedPref.getInstance(SettingsActivity.this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        // Asks for the current subscription state, and onResume repeats this whenever the screen
        // returns.
        if (subscriptionManager != null)
            subscriptionManager.refreshSubscription(this);



        // Tablet sizes come from the height. For example, with windowHeight 1600 the action bar is
        // 106, the bottom bar 266, the child container height and launcher width 159 (266*3/5
        // rounded down), and the button 318 by 106.
        if (isTab) {

            int actionBarSize = windowHeight/15;
            int bottomBarSize = windowHeight/6;

            settingsActionBar.getLayoutParams().height = actionBarSize;
            settingsBottomContainer.getLayoutParams().height = bottomBarSize;
            settingsBottomChildContainer.getLayoutParams().height = bottomBarSize*3/5;
            icLauncher.getLayoutParams().width = bottomBarSize*3/5;

            btnTryForFree.getLayoutParams().width = actionBarSize*3;
            btnTryForFree.getLayoutParams().height = actionBarSize;

            tvSettings.setTextAppearance(R.style.text_size_15);
            tvClose.setTextAppearance(R.style.text_size_15);
            tvTitle.setTextAppearance(R.style.text_size_20);

            tvVersion.setTextAppearance(R.style.text_size_12);
        } else {
            // Phone sizes take the action bar from the width and the bottom bar from the height.
            // For example, 1080 by 2340 gives an action bar of 72, a bottom bar of 468, a child
            // container and launcher of 280, and a button of 216 by 48.
            int actionBarSize = windowWidth/15;
            int bottomBarSize = windowHeight/5;

            settingsActionBar.getLayoutParams().height = actionBarSize;
            settingsBottomContainer.getLayoutParams().height = bottomBarSize;
            settingsBottomChildContainer.getLayoutParams().height = bottomBarSize*3/5;
            icLauncher.getLayoutParams().width = bottomBarSize*3/5;

            btnTryForFree.getLayoutParams().width = actionBarSize*3;
            btnTryForFree.getLayoutParams().height = actionBarSize*2/3;

            tvSettings.setTextAppearance(R.style.text_size_14);
            tvClose.setTextAppearance(R.style.text_size_14);
            tvTitle.setTextAppearance(R.style.text_size_18);

            tvVersion.setTextAppearance(R.style.text_size_10);
        }

        setVersion();
        // The adapter always starts with the non-subscribed list, and the refreshWithSubscription
        // call in onCreate swaps it when isSubscribed is already true.
        settingsRecyclerAdapter = new SettingsRecyclerAdapter(this, getSettingDetailsList(), windowSize, isTab, isSubscribed);

        settingsListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        settingsListRecyclerView.setAdapter(settingsRecyclerAdapter);

        settingsRecyclerAdapter.setListener(new SettingsRecyclerAdapter.SettingsListener() {
            @Override
            public void onSettingsItemClick(View view, int position) {
                // Positions 0 to 5 follow getSettingDetailsListWhenSubscribed: rate, feedback,
                // subscription info, web, terms, privacy.
                if (isSubscribed) {
                    switch (position) {
                        case 0:
                            // rateDialog is assigned later in this method, which is fine because
                            // clicks can only arrive after initViews returns.
                            rateDialog.showDialog(true, isSubscribed, true);
                            break;
                        case 1:
                            goSendFeedback();
                            break;
                        case 2:
                            showSubscriptionInfo();
                            break;
                        case 3:
                            goDrawingDeskWeb();
                            break;
                        case 4:
                            goTermsandConditions();
                            break;
                        case 5:
                            goPrivacyPolicy();
                            break;
                    }
                } else {
                    // Position 0 is the try-for-free row here, so every other action sits one
                    // position later than in the subscribed list.
                    switch (position) {
                        case 0:
                            if (subscriptionDialog != null) {
                                subscriptionDialog.showDialog(SettingsActivity.this, true);
                            }
                            break;
                        case 1:
                            rateDialog.showDialog(true, isSubscribed, true);
                            break;
                        case 2:
                            goSendFeedback();
                            break;
                        case 3:
                            showSubscriptionInfo();
                            break;
                        case 4:
                            goDrawingDeskWeb();
                            break;
                        case 5:
                            goTermsandConditions();
                            break;
                        case 6:
                            goPrivacyPolicy();
                            break;
                    }
                }
            }
        });

        // The dismiss callback does nothing, so closing the rate dialog leaves the screen
        // unchanged.
        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {

            }
        });
    }

    public void goSendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "hello@studiosoft.example", null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to Drawing Desk Team");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n"+"Device "+Build.MODEL+"\n"+" OS "+Build.VERSION.RELEASE);
        // Unlike the other actions, this lets the user pick a mail app through a chooser.
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    /**
     * Each page opener below uses ACTION_VIEW with no try/catch, so startActivity throws if no app
     * can open the link.
     */
    public void goDrawingDeskWeb() {
        Uri uri = Uri.parse("http://artstudio.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void goInstagram() {
        Uri uri = Uri.parse("https://www.instagram.com/example-app/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void goFacebook() {
        Uri uri = Uri.parse("https://www.facebook.com/ExampleApp/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void goTermsandConditions() {
        Uri uri = Uri.parse("http://studiosoft.example/terms-of-use");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void goPrivacyPolicy() {
        Uri uri = Uri.parse("http://studiosoft.example/privacy-policy");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Seven rows whose order must match the non-subscribed branch of the click switch.
     */
    private ArrayList<String> getSettingDetailsList(){
        ArrayList<String> settingsItemLists = new ArrayList<>();

        settingsItemLists.add(getString(R.string.TRY_FOR_FREE));
        settingsItemLists.add(getString(R.string.RATE_THIS_APP));
        settingsItemLists.add(getString(R.string.SEND_FEEDBACK));
        settingsItemLists.add(getString(R.string.SUBSCRIPTION_INFO));
        settingsItemLists.add(getString(R.string.DRAWING_DESK_WEB));
        settingsItemLists.add(getString(R.string.TERMS_AND_CONDITIONS));
        settingsItemLists.add(getString(R.string.PRIVACY_POLICY));


        return settingsItemLists;
    }

    /**
     * Six rows, the same as the full list without the first try-for-free row, and their order must
     * match the subscribed branch of the click switch.
     */
    private ArrayList<String> getSettingDetailsListWhenSubscribed(){
        ArrayList<String> settingsItemLists = new ArrayList<>();

        settingsItemLists.add(getString(R.string.RATE_THIS_APP));
        settingsItemLists.add(getString(R.string.SEND_FEEDBACK));
        settingsItemLists.add(getString(R.string.SUBSCRIPTION_INFO));
        settingsItemLists.add(getString(R.string.DRAWING_DESK_WEB));
        settingsItemLists.add(getString(R.string.TERMS_AND_CONDITIONS));
        settingsItemLists.add(getString(R.string.PRIVACY_POLICY));


        return settingsItemLists;
    }


    /**
     * Reads versionName from this package's info. If the lookup throws NameNotFoundException, a
     * fixed fallback label is shown instead.
     */
    private void setVersion() {
        PackageManager manager = getPackageManager();
        String version = "";

        try {
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);

            version = "version " + info.versionName + " release (build 2021)";

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "(build 2021)";
        }

        tvVersion.setText(version);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can bring the bars back, for example after a dialog takes focus, so the flags
        // are applied again each time focus changes.
        enableFullScreen();
    }

    private void enableFullScreen(){
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // With IMMERSIVE_STICKY a swipe shows the bars only for a moment, after which they hide
        // again without an app callback.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }


    private void setWindowSize(){
        windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
        windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
    }


    /**
     * Refreshes on every return to the screen, so a subscription change made while away shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (subscriptionManager != null) {
            subscriptionManager.refreshSubscription(this);
        }
    }

    @OnClick({R.id.btnClose, R.id.btnTryForFree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            // Opens the same subscription dialog as the try-for-free row at position 0.
            case R.id.btnTryForFree:
                if (subscriptionDialog != null) {
                      subscriptionDialog.showDialog(SettingsActivity.this, true);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4002 is handled. On an OK result a purchase code of 0 triggers a
        // refresh, 60000 shows the cancel toast, and any other code is ignored, while any non-OK
        // result shows the cancel toast.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                int requestCode1 = SubscriptionUtils.getPurchaseResult(this, data);
                // subscribed
                if (requestCode1 == 0){
                    subscriptionManager.refreshSubscription(this);

                }else if (60000 == requestCode1){
                    Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                }
                //canceled
            }else {
                Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * A null inventory leaves the state untouched. Otherwise the first owned product id sets true
     * and stops the loop, and each earlier non-matching id sets false and refreshes first. With
     * three ids and none owned, false is saved and the list rebuilt three times.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedInventory) {
        if (ownedInventory != null) {
            for (String id : Constants.SUBSCRIPTION_PRODUCT) {
                if (SubscriptionUtils.shouldOfferService(ownedInventory, id)) {
                    isSubscribed = true;
                    SharedPref.getInstance(this).setSubscriptionStatus(true);
                    refreshWithSubscription();
                    break;
                }else {
                    isSubscribed = false;
                    SharedPref.getInstance(this).setSubscriptionStatus(false);
                    refreshWithSubscription();
                }
            }
        }
    }

    /**
     * Takes the reported state as is, saves it and rebuilds the list.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean isXploreSubscribed) {
        isSubscribed = isXploreSubscribed;
        SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    @Override
    public void showProducts(List<ProductInfo> productList) {

    }




    private void showSubscriptionInfo() {
    }

}
