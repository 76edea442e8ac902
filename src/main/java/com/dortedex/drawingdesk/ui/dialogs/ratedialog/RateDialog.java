/*
 * Shows a five-star rating dialog sized from pixel dimensions the caller passes in. The user picks
 * a star count, then either opens the app's store page (four or five stars) or switches to an
 * in-dialog feedback form that launches a mail app. onCreate picks a tablet or phone layout, binds
 * views through ButterKnife and scales every view from the window size. showDialog then displays
 * the dialog and resets the stars, and onViewClicked drives the rest. The live state is
 * selectedStars plus which of dialogContainer and feedbackView is visible, and every dismissal is
 * reported to the DialogDismissListener given to the constructor.
 */
package com.dortedex.drawingdesk.ui.dialogs.ratedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;

/**
 * Registers itself as its own dismiss listener in onCreate, so onDismiss runs after every
 * dismissal: the close button, a high rating, or a system cancel such as back.
 */
public class RateDialog extends Dialog implements DialogInterface.OnDismissListener {
    private DialogDismissListener dismissListener;

    /**
     * Same object as context, cast once; used for colours, for starting the mail activity and for
     * copying the system UI flags in showDialog.
     */
    public Activity activity;
    public Context context;

    private boolean isLandscape;
    private boolean isSubscribed;
    @BindView(R.id.tvHey)
    TextView tvHey;

    @BindView(R.id.tvDetails)
    TextView tvDetails;

    @BindView(R.id.tvDD)
    TextView tvDD;

    @BindView(R.id.star1)
    ImageView star1;
    /**
     * 0 means no star is picked and 1 to 5 are set by the star handlers; setUiWhenOpen resets it
     * to 0 on each show.
     */
    private int selectedStars = 0;

    @BindView(R.id.star1BG)
    RelativeLayout star1BG;

    @BindView(R.id.star2)
    ImageView star2;

    @BindView(R.id.star2BG)
    RelativeLayout star2BG;

    @BindView(R.id.star3)
    ImageView star3;

    @BindView(R.id.star3BG)
    RelativeLayout star3BG;

    @BindView(R.id.star4)
    ImageView star4;

    @BindView(R.id.star4BG)
    RelativeLayout star4BG;

    @BindView(R.id.star5)
    ImageView star5;

    @BindView(R.id.star5BG)
    RelativeLayout star5BG;

    @BindView(R.id.starContainer)
    LinearLayout starContainer;

    @BindView(R.id.btn_rating)
    Button btnRating;

    @BindView(R.id.btnContainer)
    RelativeLayout btnContainer;

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;

    @BindView(R.id.tvFriend)
    TextView tvFriend;

    @BindView(R.id.tvMailDetails)
    TextView tvMailDetails;

    @BindView(R.id.tvMailDD)
    TextView tvMailDD;

    @BindView(R.id.emailTopContainer)
    LinearLayout emailTopContainer;

    @BindView(R.id.mailImageContainerTop)
    RelativeLayout mailImageContainerTop;

    @BindView(R.id.mailImageContainerBottom)
    RelativeLayout mailImageContainerBottom;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etEmailContext)
    EditText etEmailContext;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.tvBtnNotNow)
    TextView tvBtnNotNow;

    @BindView(R.id.mailDetailsContainer)
    LinearLayout mailDetailsContainer;


    @BindView(R.id.rate_emailContainer)
    LinearLayout rateEmailContainer;

    @BindView(R.id.mailIcon)
    ImageView mailIcon;

    @BindView(R.id.feedbackView)
    FrameLayout feedbackView;

    @BindView(R.id.btnRatingClose)
    ImageView btnRatingClose;

    @BindView(R.id.main)
    FrameLayout main;

    @BindView(R.id.containerEtEmail)
    RelativeLayout containerEtEmail;

    @BindView(R.id.containerEtEmailContext)
    RelativeLayout containerEtEmailContext;

    @BindView(R.id.containerbtnSend)
    RelativeLayout containerbtnSend;

    @BindView(R.id.containertvBtnNotNow)
    RelativeLayout containertvBtnNotNow;

    /**
     * Pixel sizes applied to the window in onCreate; initViews derives every other size from them.
     */
    private int windowHeight;
    private int windowWidth;
    private boolean isTab = false;


    /**
     * The context must be an Activity because it is cast, otherwise a ClassCastException is thrown
     * here. No views exist yet; they are created in onCreate, which runs on the first show().
     */
    public RateDialog(Context context, boolean isTab, int windowWidth, int windowHeight, DialogDismissListener dismissListener) {
        super(context, R.style.PopupDialogTheme);
        activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.dismissListener = dismissListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab)
            setContentView(R.layout.dialog_rate_view_tab);
        else
            setContentView(R.layout.dialog_rate_view_phone);
        // Forces the window to the caller's pixel size instead of the size the theme would give
        // it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        // Transparent, so only the layout's own drawing shows and the theme's frame does not.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView because views are looked up in the window's views.
        // initViews must follow binding because the fields are null until then.
        ButterKnife.bind(this);
        initViews();
        this.setOnDismissListener(this);
    }

    // Sizes all views relative to the dialog window dimensions
    private void initViews() {
        // Phone example with a 1080x1920 window: width 360, height 480, ten 96, third 160. This
        // gives stars of 96x96, etEmail 128 tall and a phone close button 128 square with 96
        // margins. Integer division truncates, so a tablet height of 1600 gives height 320, third
        // 106 and stars of 63.
        int width, height, ten, third;
        if (isTab) {
            // The two branches differ only in the height divisor: 5 on tablets, 4 on phones.
            width = windowWidth / 3;
            height = windowHeight / 5;
            ten = height / 5;
            third = height / 3;
        } else {
            width = windowWidth / 3;
            height = windowHeight / 4;
            ten = height / 5;
            third = height / 3;
        }
        feedbackView.getLayoutParams().width = width;
        emailTopContainer.getLayoutParams().height = height;
        mailImageContainerTop.getLayoutParams().height = ten;
        mailImageContainerBottom.getLayoutParams().height = ten;
        mailIcon.getLayoutParams().width = ten * 2;
        mailIcon.getLayoutParams().height = ten * 2;
        ((FrameLayout.LayoutParams) mailIcon.getLayoutParams()).setMargins(0, height, 0, 0);
        mailDetailsContainer.getLayoutParams().width = width * 4 / 5;
        containerEtEmail.getLayoutParams().height = third;
        etEmail.getLayoutParams().height = third * 4 / 5;
        containerEtEmailContext.getLayoutParams().height = third * 3;
        // Multiplying before dividing truncates only once: third 160 gives 480*14/15 = 448.
        etEmailContext.getLayoutParams().height = third * 3 * 14 / 15;
        containerbtnSend.getLayoutParams().height = third;
        btnSend.getLayoutParams().width = third * 2;
        btnSend.getLayoutParams().height = third * 4 / 5;
        containertvBtnNotNow.getLayoutParams().height = third;
        tvBtnNotNow.getLayoutParams().height = third * 4 / 5;
        dialogContainer.getLayoutParams().width = width;
        starContainer.getLayoutParams().height = third;
        star1.getLayoutParams().height = third * 3 / 5;
        star1.getLayoutParams().width = third * 3 / 5;
        star2.getLayoutParams().height = third * 3 / 5;
        star2.getLayoutParams().width = third * 3 / 5;
        star3.getLayoutParams().height = third * 3 / 5;
        star3.getLayoutParams().width = third * 3 / 5;
        star4.getLayoutParams().height = third * 3 / 5;
        star4.getLayoutParams().width = third * 3 / 5;
        star5.getLayoutParams().height = third * 3 / 5;
        star5.getLayoutParams().width = third * 3 / 5;
        btnContainer.getLayoutParams().height = third;
        btnRating.getLayoutParams().width = third;
        btnRating.getLayoutParams().height = third * 3 / 5;
        // Kept hidden until a star is picked, which makes a tap on it with selectedStars 0
        // unreachable from the UI.
        btnRating.setVisibility(View.GONE);
        if (isTab) {
            btnRatingClose.getLayoutParams().height = third * 3 / 5;
            btnRatingClose.getLayoutParams().width = third * 3 / 5;
            ((FrameLayout.LayoutParams) btnRatingClose.getLayoutParams()).setMargins(0, third / 5, third / 5, 0);
        } else {
            btnRatingClose.getLayoutParams().height = third * 4 / 5;
            btnRatingClose.getLayoutParams().width = third * 4 / 5;
            ((FrameLayout.LayoutParams) btnRatingClose.getLayoutParams()).setMargins(0, third * 3 / 5, third * 3 / 5, 0);
        }
    }

    /**
     * Selected look: pink background with the filled star. setStarUnClicked is the blue,
     * default-star counterpart.
     */
    private void setStarClicked(ImageView starImg, RelativeLayout starBG) {
        starBG.setBackgroundColor(ContextCompat.getColor(activity, R.color.ratingPink));
        starImg.setImageResource(R.drawable.rating_star_selected);
    }

    private void setStarUnClicked(ImageView starImg, RelativeLayout starBG) {
        starBG.setBackgroundColor(ContextCompat.getColor(activity, R.color.ratingBlue));
        starImg.setImageResource(R.drawable.rating_star_default);
    }


    /**
     * Does nothing while already showing, so a repeated call does not wipe a selection in
     * progress.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed) {
        if (!isShowing()) {
            this.isSubscribed = isSubscribed;
            this.isLandscape = isLandscape;
            // The window is made non-focusable before show(), given the activity's system UI
            // visibility, and only then made focusable. This stops showing the dialog from
            // disturbing the activity's full-screen system bar state.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setUiWhenOpen();
        }
    }

    /**
     * Runs on every show, so a dialog reused after dismissal starts on the star view with no stars
     * and no rating button.
     */
    private void setUiWhenOpen() {
        btnRating.setVisibility(View.GONE);
        feedbackView.setVisibility(View.GONE);
        dialogContainer.setVisibility(View.VISIBLE);
        selectedStars = 0;
        setStarUnClicked(star1, star1BG);
        setStarUnClicked(star2, star2BG);
        setStarUnClicked(star3, star3BG);
        setStarUnClicked(star4, star4BG);
        setStarUnClicked(star5, star5BG);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissListener.onDialogDismissed();
    }

    /**
     * Each star case sets selectedStars to N, highlights stars 1 to N, clears the rest and reveals
     * the rating button. For example, star3 makes stars 1 to 3 pink, stars 4 and 5 blue, and sets
     * selectedStars to 3.
     */
    @OnClick({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.tvBtnNotNow, R.id.btn_rating, R.id.btnSend, R.id.btnRatingClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.star1:
                btnRating.setVisibility(View.VISIBLE);
                selectedStars = 1;
                setStarClicked(star1, star1BG);
                setStarUnClicked(star2, star2BG);
                setStarUnClicked(star3, star3BG);
                setStarUnClicked(star4, star4BG);
                setStarUnClicked(star5, star5BG);
                break;
            case R.id.star2:
                selectedStars = 2;
                btnRating.setVisibility(View.VISIBLE);
                setStarClicked(star1, star1BG);
                setStarClicked(star2, star2BG);
                setStarUnClicked(star3, star3BG);
                setStarUnClicked(star4, star4BG);
                setStarUnClicked(star5, star5BG);
                break;
            case R.id.star3:
                selectedStars = 3;
                btnRating.setVisibility(View.VISIBLE);
                setStarClicked(star1, star1BG);
                setStarClicked(star2, star2BG);
                setStarClicked(star3, star3BG);
                setStarUnClicked(star4, star4BG);
                setStarUnClicked(star5, star5BG);
                break;
            case R.id.star4:
                selectedStars = 4;
                btnRating.setVisibility(View.VISIBLE);
                setStarClicked(star1, star1BG);
                setStarClicked(star2, star2BG);
                setStarClicked(star3, star3BG);
                setStarClicked(star4, star4BG);
                setStarUnClicked(star5, star5BG);
                break;
            case R.id.star5:
                selectedStars = 5;
                btnRating.setVisibility(View.VISIBLE);
                setStarClicked(star1, star1BG);
                setStarClicked(star2, star2BG);
                setStarClicked(star3, star3BG);
                setStarClicked(star4, star4BG);
                setStarClicked(star5, star5BG);
                break;
            case R.id.btn_rating:
                // 4 or 5 stars: open the store link, then close the dialog.
                if (selectedStars > 3) {
                    startHuaweiAppGallery();
                    dismiss();
                } else if (selectedStars != 0) {
                    dialogContainer.setVisibility(View.GONE);
                    feedbackView.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.btnSend:
                try {
                    String to = "feedback@mail.example";
                    Intent email = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mailto:" + to));
                    email.putExtra(Intent.EXTRA_SUBJECT, "Feedback email");
                    // The body comes from etEmailContext only; etEmail is not read here.
                    email.putExtra(Intent.EXTRA_TEXT, etEmailContext.getText());
                    // Request code 800 is what the activity's onActivityResult will receive for
                    // this launch.
                    activity.startActivityForResult(email, 800);
                } catch (ActivityNotFoundException e) {
                    System.out.println(e.getMessage());
                }
                break;
            case R.id.tvBtnNotNow:
                // Returns to the star panel without resetting selectedStars or the star colours.
                dialogContainer.setVisibility(View.VISIBLE);
                feedbackView.setVisibility(View.GONE);
                break;
            case R.id.btnRatingClose:
                dismiss();
                break;
        }
    }

    /**
     * Opens the store link from ConfigManager with ACTION_VIEW. Any exception from reading or
     * parsing the link or from starting the activity is printed and swallowed, so the dialog still
     * dismisses afterwards.
     */
    private void startHuaweiAppGallery() {
        try {
            String appLink = ConfigManager.getInstance(context).getStoreLink();

            Uri uri = Uri.parse(appLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
