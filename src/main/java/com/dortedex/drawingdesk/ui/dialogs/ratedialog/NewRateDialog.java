/*
 * Shows a rating prompt that lets the user review the app, report an issue or close it, sized from
 * the window dimensions passed in. Callers build it with an Activity context and then call one of
 * the showDialog overloads. Both lead to showNewRateDialog, which hands off to a RateDialog built
 * in the constructor when the rate view model's filter flag is "YES", and otherwise shows this
 * dialog itself. Views are bound in onCreate, and orientation events rotate the card. SharedPref
 * holds the shared state: the rated flag, a daily view count, and the rate view model read once at
 * construction.
 */
package com.dortedex.drawingdesk.ui.dialogs.ratedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.configmanager.RateViewModel;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;

public class NewRateDialog extends Dialog implements DialogInterface.OnDismissListener {
    private DialogDismissListener dismissListener;
    /**
     * isLandscape holds the card's current orientation; showDialog sets it and
     * onSimpleOrientationChanged flips it, so a rotation is applied only on a real change.
     */
    private boolean isSubscribed, isLandscape;
    private boolean fromSettings = false;
    private RateDialog oldRateDialog;
    public Context context;
    public Activity activity;
@BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.notNowContainer)
    RelativeLayout notNowContainer;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.starContainer)
    LinearLayout starContainer;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.descriptionContainer)
    RelativeLayout descriptionContainer;
    @BindView(R.id.btnStarContainer)
    LinearLayout btnStarContainer;
    @BindView(R.id.btnReview)
    LinearLayout btnReview;
    @BindView(R.id.btnReviewContainer)
    RelativeLayout btnReviewContainer;
    @BindView(R.id.btnReportIssue)
    RelativeLayout btnReportIssue;
    @BindView(R.id.btnReportIssueContainer)
    RelativeLayout btnReportIssueContainer;
    @BindView(R.id.btnCancel)
    RelativeLayout btnCancel;
    @BindView(R.id.btnNotNow)
    RelativeLayout btnNotNow;
    @BindView(R.id.btnCancelContainer)
    RelativeLayout btnCancelContainer;
    @BindView(R.id.btnRatingClose)
    ImageView btnRatingClose;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.main)
    FrameLayout main;
    private boolean isTab;
    private int windowWidth, windowHeight;
    private RateDialogListener rateDialogListener;
    private int selectedStars = 0;
    /**
     * Read from SharedPref once in the constructor. Its filter flag picks which dialog shows, and
     * its close delay times the Not Now button.
     */
    private RateViewModel rateViewModel;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException here. The
     * fallback RateDialog gets the same size and dismiss listener, so either dialog reports
     * dismissal the same way; dismissListener must be non-null because onDismiss calls it
     * unchecked.
     */
    public NewRateDialog(Context context, boolean isTab, int windowWidth, int windowHeight, DialogDismissListener dismissListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.dismissListener = dismissListener;
        oldRateDialog = new RateDialog(context,isTab,windowWidth,windowHeight,dismissListener);
        rateViewModel = SharedPref.getInstance(activity).getRateViewData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) {
            setContentView(R.layout.dialog_new_rate_view_tab);
        } else {
            setContentView(R.layout.dialog_new_rate_view_tab);
        }
        // The window size is applied before binding. Binding must follow setContentView because it
        // looks the ids up in the inflated layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        initViews();
        // Registering itself means every way of closing, button or back press, ends in onDismiss.
        setOnDismissListener(this);
    }

    /**
     * Type 2 sets the card upright (rotation 0) and type 1 rotates it by -90 degrees. isLandscape
     * guards each branch, so repeated events of the same type do nothing, and events are ignored
     * while the dialog is hidden.
     */
    public void onSimpleOrientationChanged(int type) {
        try {
            if (isShowing()) {
                if (type == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        dialogContainer.setRotation(0);
                        isLandscape = true;
                    }
                }
                else if (type == ScreenRotation.PORTRAIT && isLandscape) {
                    dialogContainer.setRotation(-90);
                    isLandscape = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes are integer fractions of the window. For a tablet with a 1200x800 window, the card is
     * 400 wide, the body 333 wide and 80 high, the stars 48 wide, the star row 120 high and the
     * review button 240x48. On a phone the card width comes from the height, so a window 1000 high
     * gives a 900-wide card, a body height of 166 and stars 99 wide.
     */
    private void initViews() {
        int dialogWidth, dialogBodyWidth, dialogBodyHeight;
        if (isTab) {
            dialogWidth = windowWidth / 3;
            dialogBodyWidth = dialogWidth * 5 / 6;
            dialogBodyHeight = windowHeight / 10;
        } else {
            dialogWidth = windowHeight * 9 / 10;
            dialogBodyWidth = dialogWidth * 5 / 6;
            dialogBodyHeight = windowHeight / 6;
        }
        notNowContainer.getLayoutParams().height = dialogBodyHeight / 2;
        dialogContainer.getLayoutParams().width = dialogWidth;
        descriptionContainer.getLayoutParams().width = dialogBodyWidth;
        starContainer.getLayoutParams().height = dialogBodyHeight * 3 / 2;
        star1.getLayoutParams().width = dialogBodyHeight * 3 / 5;
        star2.getLayoutParams().width = dialogBodyHeight * 3 / 5;
        star3.getLayoutParams().width = dialogBodyHeight * 3 / 5;
        star4.getLayoutParams().width = dialogBodyHeight * 3 / 5;
        star5.getLayoutParams().width = dialogBodyHeight * 3 / 5;
        btnReviewContainer.getLayoutParams().height = dialogBodyHeight * 3 / 2;
        btnReview.getLayoutParams().height = dialogBodyHeight * 3 / 5;
        btnReview.getLayoutParams().width = dialogWidth * 3 / 5;
    }

    /**
     * From settings, the dialog always opens and nothing is counted. Otherwise it opens only while
     * the user has not rated, and each such opening adds one to the per-day view count read from
     * SharedPref.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed, boolean fromSettings) {
        this.isSubscribed = isSubscribed;
        this.isLandscape = isLandscape;
        this.fromSettings = fromSettings;

        if (fromSettings) {
            showNewRateDialog();
        } else if (canShowRateView()) {
            showNewRateDialog();
            SharedPref.getInstance(activity).writeRateDialogViewCount(SharedPref.getInstance(activity).rateDialogViewCountForDay() + 1);
        }
    }

    /**
     * Shows regardless of the rated flag, and keeps the listener that btnReview notifies.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed, RateDialogListener rateDialogListener) {
        this.isSubscribed = isSubscribed;
        this.isLandscape = isLandscape;
        this.rateDialogListener = rateDialogListener;
        this.fromSettings = false;
        showNewRateDialog();
    }

    /**
     * If the dialog is already showing nothing happens, so repeated calls don't restart the Not
     * Now timer.
     */
    private void showNewRateDialog() {
        if (rateViewModel.getFILTER_ENABLED().equals("YES")) {
            oldRateDialog.showDialog(isSubscribed, isLandscape);
        } else {
            if (!isShowing()) {
                // The window stays unfocusable while it is shown so that the activity's system UI
                // visibility can be copied onto it first. Clearing the flag afterwards lets the
                // buttons take input, and FLAG_FULLSCREEN keeps the status bar hidden.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                show();
                getWindow().getDecorView().setSystemUiVisibility(
                        activity.getWindow().getDecorView().getSystemUiVisibility());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setUiWhenOpen();
            }
        }
    }

    private boolean canShowRateView() {
        return !SharedPref.getInstance(activity).getIsRated();
    }

    @OnClick({R.id.btnCancel, R.id.btnNotNow, R.id.btnReview, R.id.btnReportIssue, R.id.btnRatingClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnNotNow:
                dismiss();
                break;
            case R.id.btnRatingClose:
                dismiss();
                break;
            // Failure to start the mail intent is only printed; the dialog closes either way.
            case R.id.btnReportIssue:
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback email");
                    activity.startActivityForResult(emailIntent, 800);
                } catch (Exception exe) {
                    exe.printStackTrace();
                }
                dismiss();
                break;
            case R.id.btnReview:
                // The rated flag is written first, so later non-settings showDialog calls stay
                // hidden even if opening the store fails.
                SharedPref.getInstance(activity).setIsRated(true);
                if (rateDialogListener != null)
                    rateDialogListener.onDrawingDeskRated();
                startHuaweiAppGallery();
                dismiss();
                break;
        }
    }

    /**
     * Rotation follows the isLandscape value given to showDialog. Not Now is hidden and reappears
     * after CLOSE_APPEARS_IN seconds; for example, 3 gives a 3000 ms delay on a Handler for the
     * calling thread's looper.
     */
    private void setUiWhenOpen() {
        if (isLandscape) {
            dialogContainer.setRotation(0);
        } else {
            dialogContainer.setRotation(-90);
        }
        btnNotNow.setVisibility(View.GONE);
        if (rateViewModel != null) {
            new Handler().postDelayed(() -> btnNotNow.setVisibility(View.VISIBLE), rateViewModel.getCLOSE_APPEARS_IN() * 1000L);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismissListener.onDialogDismissed();
    }

    /**
     * Passed to the listener overload of showDialog and called once when btnReview is pressed.
     */
    public interface RateDialogListener {
        void onDrawingDeskRated();
    }

    /**
     * Opens the store link from ConfigManager with a VIEW intent. A bad link or a missing handler
     * is printed and ignored.
     */
    private void startHuaweiAppGallery() {
        try {
            Uri uri = Uri.parse(ConfigManager.getInstance(context).getStoreLink());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
