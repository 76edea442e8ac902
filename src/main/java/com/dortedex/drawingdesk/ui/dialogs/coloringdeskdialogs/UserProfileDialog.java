/*
 * Shows a full-window profile for one community user: name, follower, following, publish and like
 * counters, a follow button and a grid of that user's published artworks. showDialog or
 * showDialogFromFollowings stores the viewed user and one listener, shows the window, then
 * updateView starts the profile and artwork loads, whose callbacks post their results to the UI
 * thread through runOnUiThread. Tapping an artwork loads the content catalog, downloads a stencil
 * and fill log and opens a PlayBackDialog. From there, or from the view-more menu, coloring can
 * continue, gated on subscription or free content, ending in a coloring activity.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.ColoringCommunityContentHandler;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter.UserProfileContentDataAdapter;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ViewDisableDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * One instance is built once and shown again for different users. onCreate, and with it view
 * binding and helper-dialog creation, runs only on the first show(). Per-user state is set by the
 * show methods and partly reset by dismissDialog. Portrait is not a separate window: the scroll
 * view is rotated inside the fixed landscape-sized window.
 */
public class UserProfileDialog extends Dialog {
    /**
     * Both fields hold the same object passed to the constructor; activity is used for
     * runOnUiThread, starting activities and manager singletons, context for resources and
     * preferences.
     */
    public Activity activity;
    public Context context;
    /**
     * ButterKnife fills these in onCreate, so they are null before the first show. Views without a
     * Portrait suffix form the landscape header; the Portrait and ScrollUpPortrait ones form the
     * portrait header and its collapsed row, and profile details are written into both sets.
     */
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.tvProfileName)
    TextView tvProfileName;
    @BindView(R.id.followersTitleText)
    TextView followersTitleText;
    @BindView(R.id.followersCountText)
    TextView followersCountText;
    @BindView(R.id.followersCountTextContainer)
    LinearLayout followersCountTextContainer;
    @BindView(R.id.followingTitleText)
    TextView followingTitleText;
    @BindView(R.id.followingCountText)
    TextView followingCountText;
    @BindView(R.id.followingCountTextContainer)
    LinearLayout followingCountTextContainer;
    @BindView(R.id.publishTitleText)
    TextView publishTitleText;
    @BindView(R.id.publishCountText)
    TextView publishCountText;
    @BindView(R.id.publishCountTextContainer)
    LinearLayout publishCountTextContainer;
    @BindView(R.id.likesTitleText)
    TextView likesTitleText;
    @BindView(R.id.likeshCountText)
    TextView likeshCountText;
    @BindView(R.id.likesCountTextContainer)
    LinearLayout likesCountTextContainer;
    @BindView(R.id.profileNameContainer)
    FrameLayout profileNameContainer;
    @BindView(R.id.profileImageContainer)
    RelativeLayout profileImageContainer;
    @BindView(R.id.scrollViewTopMargin)
    RelativeLayout scrollViewTopMargin;
    @BindView(R.id.settingsActionBar)
    RelativeLayout settingsActionBar;
    @BindView(R.id.followersCountContainer)
    FrameLayout followersCountContainer;
    @BindView(R.id.followingCountContainer)
    FrameLayout followingCountContainer;
    @BindView(R.id.publishCountContainer)
    FrameLayout publishCountContainer;
    @BindView(R.id.likesCountContainer)
    FrameLayout likesCountContainer;
    @BindView(R.id.profileBGChild)
    CardView profileBGChild;
    @BindView(R.id.rvCommunityUserProfile)
    RecyclerView rvCommunityUserProfile;
    @BindView(R.id.mainScroll)
    NestedScrollView mainScroll;
    @BindView(R.id.profileBGLandscape)
    CardView profileBGLandscape;
    @BindView(R.id.bottomScrollBar)
    LinearLayout bottomScrollBar;
    @BindView(R.id.bottomScrollView)
    LinearLayout bottomScrollView;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;
    @BindView(R.id.followButton)
    LinearLayout followButton;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.userDetailsContainer)
    LinearLayout userDetailsContainer;
    @BindView(R.id.userDetailsContainerPortrait)
    LinearLayout userDetailsContainerPortrait;
    @BindView(R.id.followersCountContainerPortrait)
    FrameLayout followersCountContainerPortrait;
    @BindView(R.id.followingCountContainerPortrait)
    FrameLayout followingCountContainerPortrait;
    @BindView(R.id.publishCountContainerPortrait)
    FrameLayout publishCountContainerPortrait;
    @BindView(R.id.likesCountContainerPortrait)
    FrameLayout likesCountContainerPortrait;
    @BindView(R.id.profileImageContainerPortrait)
    RelativeLayout profileImageContainerPortrait;
    @BindView(R.id.settingsActionBarPortrait)
    RelativeLayout settingsActionBarPortrait;
    @BindView(R.id.followersTitleTextPortrait)
    TextView followersTitleTextPortrait;
    @BindView(R.id.followersCountTextPortrait)
    TextView followersCountTextPortrait;
    @BindView(R.id.followersCountTextContainerPortrait)
    LinearLayout followersCountTextContainerPortrait;
    @BindView(R.id.followingTitleTextPortrait)
    TextView followingTitleTextPortrait;
    @BindView(R.id.followingCountTextPortrait)
    TextView followingCountTextPortrait;
    @BindView(R.id.followingCountTextContainerPortrait)
    LinearLayout followingCountTextContainerPortrait;
    @BindView(R.id.publishTitleTextPortrait)
    TextView publishTitleTextPortrait;
    @BindView(R.id.publishCountTextPortrait)
    TextView publishCountTextPortrait;
    @BindView(R.id.publishCountTextContainerPortrait)
    LinearLayout publishCountTextContainerPortrait;
    @BindView(R.id.likesTitleTextPortrait)
    TextView likesTitleTextPortrait;
    @BindView(R.id.likeshCountTextPortrait)
    TextView likeshCountTextPortrait;
    @BindView(R.id.likesCountTextContainerPortrait)
    LinearLayout likesCountTextContainerPortrait;
    @BindView(R.id.profileBGChildTop)
    CardView profileBGChildTop;
    @BindView(R.id.profileBGTop)
    CardView profileBGTop;
    @BindView(R.id.imgSettingsPortrait)
    ImageView imgSettingsPortrait;
    @BindView(R.id.profileDataContainer)
    LinearLayout profileDataContainer;
    @BindView(R.id.profileImageTop)
    ImageView profileImageTop;
    @BindView(R.id.profileNameContainerScrollUpPortrait)
    FrameLayout profileNameContainerScrollUpPortrait;
    @BindView(R.id.profileNamePortrait)
    TextView profileNamePortrait;
    @BindView(R.id.containerScrollUpPortrait)
    LinearLayout containerScrollUpPortrait;
    @BindView(R.id.profileImageContainerScrollUpPortrait)
    RelativeLayout profileImageContainerScrollUpPortrait;
    @BindView(R.id.profileBGChildScrollUpPortrait)
    CardView profileBGChildScrollUpPortrait;
    @BindView(R.id.profileBGScrollUpPortrait)
    CardView profileBGScrollUpPortrait;
    @BindView(R.id.profileImageScrollUpPortrait)
    ImageView profileImageScrollUpPortrait;
    @BindView(R.id.tvProfileEmailScrollUpPortrait)
    TextView tvProfileEmailScrollUpPortrait;
    @BindView(R.id.profileTextContainer)
    LinearLayout profileTextContainer;
    @BindView(R.id.profileTextContainerScrollUpPortrait)
    LinearLayout profileTextContainerScrollUpPortrait;
    @BindView(R.id.imgFollow)
    ImageView imgFollow;
    @BindView(R.id.followContainer)
    FrameLayout followContainer;
    /**
     * Replaced by a new PlayBackDialog on each successful artwork tap; null until the first one,
     * and getOrientationChanged forwards only to the current instance.
     */
    PlayBackDialog playBackDialog;
    /**
     * The show method used decides which listener slot is filled: showDialog sets this one and
     * clears userProfileFollowingListener, showDialogFromFollowings does the reverse, and
     * dismissDialog notifies whichever is non-null.
     */
    private AlertDialogListener listener;
    private UserProfileFollowingListener userProfileFollowingListener;
    /**
     * The list the adapter was last given; adapter positions for likes, reports and
     * continue-coloring index into it, so it is swapped for the loaded list rather than edited in
     * place.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList = new ArrayList<>();
    private UserProfileContentDataAdapter userProfileContentDataAdapter;
    private GridLayoutManager gridLayoutManager;
    private ProgressDialog progressDialog;
    ViewDisableDialog viewDisableDialog;
    private SubscriptionDialog subscriptionDialog;
    private ColoringCommunityContentHandler coloringCommunityContentHandler;
    private ColoringDeskViewMoreDialog coloringDeskViewMoreDialog;
    /**
     * Id of the profile being shown; compared with the signed-in id to hide the follow control and
     * used as the target of follow and unfollow calls.
     */
    private String userId = "";
    /**
     * Follow state as last drawn by updateUIWithFollowOrNot; it picks whether the next tap on the
     * follow button follows or unfollows.
     */
    private boolean isFollow = false;
    /**
     * True from a follow tap until its success or failure callback resets it; onViewClicked
     * ignores further taps while it is set, so only one request is pending at a time.
     */
    private boolean isClickFollowBtn = false;
    private SubscriptionManager subscriptionManager;
    private int deskColor;
    /**
     * Last offset recorded by the scroll listener; rotateLandscape scrolls back to it after
     * undoing the portrait rotation.
     */
    private int scrollY;
    /**
     * Orientation the layout is currently arranged for; getOrientationChanged rotates only when
     * the reported orientation differs from it.
     */
    boolean isLandscape;
    boolean isSubscribed;
    boolean isTab;
    /**
     * Fixed pixel size of the dialog window for its whole life; in portrait the scroll view is
     * rotated, so windowWidth then plays the role of the visible height and windowHeight of the
     * visible width.
     */
    int windowWidth;
    int windowHeight;

    /**
     * The context must be an Activity, since the cast throws ClassCastException otherwise. No
     * views exist yet; they are bound in onCreate when show() is first called.
     */
    public UserProfileDialog(Context activity, boolean isTab, int windowWidth, int windowHeight, boolean isLandscape) {
        super(activity, R.style.PopupDialogWithBGTheme);
        this.activity = (Activity) activity;
        this.context = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isLandscape = isLandscape;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, as Android rejects window
        // features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_profile);
        // Forces the window to the exact pixel size passed in, and a transparent background lets
        // the layout's own shapes show instead of the theme's dialog frame.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must come before initLayout, which dereferences bound views. Because onCreate
        // runs only on the first show(), everything initLayout builds exists once per instance.
        ButterKnife.bind(this);
        initLayout();
    }

    public void refreshWithSubscription() {
        try {
            // Copies the persisted subscription flag into the field used by the playback and
            // continue-coloring gates; if reading throws, the trace is printed and the field keeps
            // its old value.
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayout() {
        // Helper dialogs and managers are created here once and reused for every user shown later.
        coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(context);
        subscriptionManager = new SubscriptionManager(activity);
        // When a purchase flow reports a status, it is persisted and then read back through
        // refreshWithSubscription, so the field ends equal to whatever SharedPref returns.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager, new SubscriptionDialog.SubscriptionIAPListener() {
            @Override
            public void updateXploreSubscriptionStatus(boolean isSubs) {
                isSubscribed = isSubs;
                SharedPref sharedPref = SharedPref.getInstance(activity);
                sharedPref.setSubscriptionStatus(isSubscribed);
                refreshWithSubscription();
            }
        });
        progressDialog = new ProgressDialog(context, isTab, windowWidth, windowHeight);
        viewDisableDialog = new ViewDisableDialog(context, isTab, windowWidth, windowHeight);
        coloringDeskViewMoreDialog = new ColoringDeskViewMoreDialog(activity, isTab, windowWidth, windowHeight, isLandscape);
        // The follow control is hidden only when the signed-in id equals the viewed userId; with
        // no signed-in user it stays visible so a tap leads to sign-in. On the first show userId
        // is already set, because the show methods assign it before show() triggers onCreate;
        // updateView repeats this check on later shows.
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (SharedPref.getInstance(context).getUserID().equals(userId)) {
                followContainer.setVisibility(View.GONE);
            } else {
                followContainer.setVisibility(View.VISIBLE);
            }
        } else {
            followContainer.setVisibility(View.VISIBLE);
        }
        // Tablet sizes scale from the window. With a 2388 by 1668 window: settings bar 1668/15 =
        // 111 px square, icon 111/3 = 37 wide, bottom container 1668/5 = 333, avatar card
        // 2388*177/2388 = 177 with radius 88.5 so it is round, name area 2388*2/5 = 955, image
        // container 298, top margin 1668*78/100 = 1301. Text sizes are raw pixels, not scaled
        // units.
        if (isTab) {
            settingsActionBar.getLayoutParams().width = windowHeight / 15;
            settingsActionBar.getLayoutParams().height = windowHeight / 15;
            imgSettings.getLayoutParams().width = windowHeight / 15 / 3;
            bottomContainer.getLayoutParams().height = windowHeight / 5;
            profileBGLandscape.getLayoutParams().width = (windowWidth * 177) / 2388;
            profileBGLandscape.getLayoutParams().height = (windowWidth * 177) / 2388;
            profileBGLandscape.setRadius((windowWidth * 177) / 2388f / 2f);
            profileBGChild.setRadius((windowWidth * 177) / 2388f / 2f);
            profileNameContainer.getLayoutParams().width = (windowWidth * 2) / 5;
            profileImageContainer.getLayoutParams().width = windowWidth / 8;
            scrollViewTopMargin.getLayoutParams().height = (windowHeight * 78) / 100;
            followersTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            followersCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            followingTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            followingCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            publishTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            publishCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            likesTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            likeshCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
            tvProfileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35f);
            followButton.getLayoutParams().height = windowHeight / 20;
            imgFollow.getLayoutParams().height = windowHeight / 40;
            imgFollow.getLayoutParams().width = windowHeight / 40;

        } else {
            settingsActionBar.getLayoutParams().width = windowHeight / 8;
            settingsActionBar.getLayoutParams().height = windowHeight / 8;
            imgSettings.getLayoutParams().width = windowHeight / 8 / 3;
            bottomContainer.getLayoutParams().height = (windowHeight * 300) / 1242;
            profileBGLandscape.getLayoutParams().width = (windowWidth * 202) / 2688;
            profileBGLandscape.getLayoutParams().height = (windowHeight * 202) / 1242;
            profileNameContainer.getLayoutParams().width = windowWidth / 4;
            profileImageContainer.getLayoutParams().width = windowWidth / 8;

            followButton.getLayoutParams().height = windowHeight / 13;
            imgFollow.getLayoutParams().height = windowHeight / 26;
            imgFollow.getLayoutParams().width = windowHeight / 26;
        }
        mainScroll.setVisibility(View.VISIBLE);
        // Each scroll event compares the offset with a fraction of getMaxScrollAmount. If that
        // returns 800: tablet landscape collapses past 40, phone landscape past 800*5/40 = 100,
        // portrait past 800/6 = 133. Landscape expands again only at exactly 0, so between 0 and
        // the threshold the header keeps its last state; portrait switches both ways at its
        // threshold on every event.
        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = mainScroll.getScrollY();
                if (isLandscape) {
                    if (isTab) {
                        if (scrollY > ((mainScroll.getMaxScrollAmount()) / 20)) {
                            scrollUpChangeViewLandscape();
                        }
                    } else {
                        if (scrollY > ((mainScroll.getMaxScrollAmount()) * 5 / 40)) {
                            scrollUpChangeViewLandscape();
                        }
                    }
                    if (scrollY == 0) {
                        scrollDown();
                    }
                } else {
                    if (scrollY > ((mainScroll.getMaxScrollAmount()) / 6)) {
                        scrollUpChangeViewPortrait();
                    } else {
                        scrollDownPortrait();
                    }
                }

            }
        });
    }

    /**
     * Does nothing while already showing, so a second call cannot replace the current user or
     * listener. State is assigned before show() because the first show runs onCreate and
     * initLayout, which read userId.
     */
    public void showDialog(boolean isSubscribed, boolean isLandscape, int deskColor, AlertDialogListener listener, String userId) {
        if (!isShowing()) {
            this.isSubscribed = isSubscribed;
            this.isLandscape = isLandscape;
            this.listener = listener;
            this.userProfileFollowingListener = null;
            this.deskColor = deskColor;
            this.userId = userId;
            // The window is unfocusable while shown so the activity's system UI visibility can be
            // copied onto the dialog's decor view; focus is then allowed again and fullscreen set,
            // keeping the activity's system bar state.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Runs after show() so the views bound in onCreate exist.
            updateView(userId, isLandscape);
        }
    }

    /**
     * Same sequence as showDialog, but for callers that need onUserFollow; the plain listener is
     * cleared so only this one is notified.
     */
    public void showDialogFromFollowings(boolean isSubscribed, boolean isLandscape, int deskColor, UserProfileFollowingListener userProfileFollowingListener, String userId) {
        if (!isShowing()) {
            this.isSubscribed = isSubscribed;
            this.isLandscape = isLandscape;
            this.listener = null;
            this.userProfileFollowingListener = userProfileFollowingListener;
            this.deskColor = deskColor;
            this.userId = userId;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            updateView(userId, isLandscape);
        }
    }

    /**
     * No-op when not showing. The listener is told first, then the avatars return to the
     * placeholder and the landscape counters to "0" with an empty name, so a reused dialog does
     * not show the previous user while the next profile loads.
     */
    public void dismissDialog() {
        if (isShowing()) {
            if (listener != null) {
                listener.onDialogDismissed();
            }
            if (userProfileFollowingListener != null) {
                userProfileFollowingListener.onDialogDismissed();
            }
            profileImageTop.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.im_pd_profile));
            profileImageScrollUpPortrait.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.im_pd_profile));
            profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.im_pd_profile));
            followersCountText.setText("0");
            followingCountText.setText("0");
            publishCountText.setText("0");
            likeshCountText.setText("0");
            tvProfileName.setText("");
            dismiss();
        }
    }

    /**
     * Restores the expanded landscape header: all four counter texts visible and the avatar at
     * full size, its radius half its side so it stays round. Phone example with width 2688: side
     * 2688*202/2688 = 202, radius 101; both sides come from windowWidth here.
     */
    private void scrollDown() {
        settingsActionBar.setVisibility(View.VISIBLE);
        followersCountTextContainer.setVisibility(View.VISIBLE);
        followingCountTextContainer.setVisibility(View.VISIBLE);
        publishCountTextContainer.setVisibility(View.VISIBLE);
        likesCountTextContainer.setVisibility(View.VISIBLE);
        if (isTab) {
            profileBGLandscape.getLayoutParams().width = (windowWidth * 177) / 2388;
            profileBGLandscape.getLayoutParams().height = (windowWidth * 177) / 2388;
            profileBGLandscape.setRadius((windowWidth * 177) / 2388f / 2f);
            profileBGChild.setRadius((windowWidth * 177) / 2388f / 2f);
            bottomContainer.getLayoutParams().height = windowHeight / 5;
            profileNameContainer.getLayoutParams().width = (windowWidth * 2) / 5;
        } else {
            profileBGLandscape.getLayoutParams().width = (windowWidth * 202) / 2688;
            profileBGLandscape.getLayoutParams().height = (windowWidth * 202) / 2688;
            profileBGLandscape.setRadius((windowWidth * 202) / 2688f / 2f);
            profileBGChild.setRadius((windowWidth * 202) / 2688f / 2f);
            bottomContainer.getLayoutParams().height = (windowHeight * 300) / 1242;
            profileNameContainer.getLayoutParams().width = (windowWidth / 4);
        }
        // The cast requires the avatar card's parent to be a RelativeLayout; setting the params
        // back after adding the end-alignment rule is what makes the view lay out again with it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) profileBGLandscape.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        profileBGLandscape.setLayoutParams(lp);
        profileImageContainer.getLayoutParams().width = (windowWidth / 8);
    }

    /**
     * Collapsed landscape header: counter texts hidden, bottom container 200/1242 of the height,
     * smaller round avatar. Phone with 2688 by 1242: bottom 200, avatar 140 square, radius 70,
     * name area 672, image container 2688/10 = 268. Tablet avatar uses 100/2388 of the width
     * instead.
     */
    private void scrollUpChangeViewLandscape() {
        settingsActionBar.setVisibility(View.VISIBLE);
        followersCountTextContainer.setVisibility(View.GONE);
        followingCountTextContainer.setVisibility(View.GONE);
        publishCountTextContainer.setVisibility(View.GONE);
        likesCountTextContainer.setVisibility(View.GONE);
        if (isTab) {
            bottomContainer.getLayoutParams().height = (windowHeight * 200) / 1242;
            profileBGLandscape.getLayoutParams().width = (windowWidth * 100) / 2388;
            profileBGLandscape.getLayoutParams().height = (windowWidth * 100) / 2388;
            profileBGLandscape.setRadius(((windowWidth * 100) / 2388f) / 2f);
            profileBGChild.setRadius(((windowWidth * 100) / 2388f) / 2f);
        } else {
            bottomContainer.getLayoutParams().height = (windowHeight * 200) / 1242;
            profileBGLandscape.getLayoutParams().width = (windowWidth * 140) / 2688;
            profileBGLandscape.getLayoutParams().height = (windowWidth * 140) / 2688;
            profileBGLandscape.setRadius((windowWidth * 140) / 2688f / 2f);
            profileBGChild.setRadius((windowWidth * 140) / 2688f / 2f);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) profileBGLandscape.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        profileBGLandscape.setLayoutParams(lp);
        profileNameContainer.getLayoutParams().width = windowWidth / 4;
        profileImageContainer.getLayoutParams().width = windowWidth / 10;
    }

    /**
     * Collapsed portrait header: the small scroll-up row replaces the large portrait avatar.
     * Heights derive from windowWidth because the rotated scroll view makes it the visible height.
     * With 2688 by 1242: row 2688/15 = 179, image container 1242/6 = 207, avatar 140 by 140 with
     * radius 70, bottom container 2688*25/100 = 672.
     */
    private void scrollUpChangeViewPortrait() {
        containerScrollUpPortrait.setVisibility(View.VISIBLE);
        profileImageContainerPortrait.setVisibility(View.GONE);
        containerScrollUpPortrait.getLayoutParams().height = windowWidth / 15;
        profileImageContainerScrollUpPortrait.getLayoutParams().width = windowHeight / 6;
        profileBGScrollUpPortrait.getLayoutParams().width = (windowWidth * 140) / 2688;
        profileBGScrollUpPortrait.getLayoutParams().height = (windowHeight * 140) / 1242;
        profileBGScrollUpPortrait.setRadius((windowWidth * 140) / 2688f / 2f);
        profileBGChildScrollUpPortrait.setRadius((windowWidth * 140) / 2688f / 2f);
        bottomContainer.getLayoutParams().height = windowWidth * 25 / 100;
    }

    /**
     * Reverses the portrait collapse; bottom container becomes 2688*3/10 = 806 for a 2688-wide
     * window.
     */
    private void scrollDownPortrait() {
        containerScrollUpPortrait.setVisibility(View.GONE);
        profileImageContainerPortrait.setVisibility(View.VISIBLE);
        bottomContainer.getLayoutParams().height = windowWidth * 3 / 10;
    }

    /**
     * Rotates the scroll view by -90 degrees and swaps its width and height so its content lays
     * out as portrait inside the landscape-sized window. gridLayoutManager is created in
     * updateView, so this relies on updateView having run. With width 2688 the top margin is
     * 2688*6/7 = 2304.
     */
    private void rotatePortrait() {
        mainScroll.setRotation(-90);
        mainScroll.getLayoutParams().width = windowHeight;
        mainScroll.getLayoutParams().height = windowWidth;
        mainScroll.requestLayout();
        profileNameContainer.getLayoutParams().width = windowHeight / 4;
        bottomContainer.getLayoutParams().height = (windowWidth * 3) / 10;
        scrollViewTopMargin.getLayoutParams().height = (windowWidth * 6) / 7;
        profileImageContainerPortrait.setVisibility(View.VISIBLE);
        profileDataContainer.setVisibility(View.GONE);
        gridLayoutManager.setSpanCount(1);

    }

    /**
     * scrollDown runs first so a collapsed landscape header is fully expanded before the rotation
     * is undone. The saved offset is restored after the size change, and the grid returns to two
     * columns. Top margin with height 1242 is 1242*85/100 = 1055, replacing the tablet's 78
     * percent from initLayout.
     */
    private void rotateLandscape() {
        scrollDown();
        mainScroll.setRotation(0);
        mainScroll.getLayoutParams().width = windowWidth;
        mainScroll.getLayoutParams().height = windowHeight;
        mainScroll.requestLayout();
        profileNameContainer.getLayoutParams().width = windowWidth / 4;
        bottomContainer.getLayoutParams().height = (windowHeight * 300) / 1242;
        scrollViewTopMargin.getLayoutParams().height = (windowHeight * 85) / 100;
        profileImageContainerPortrait.setVisibility(View.GONE);
        profileDataContainer.setVisibility(View.VISIBLE);
        mainScroll.setScrollY(scrollY);
        gridLayoutManager.setSpanCount(2);
    }

    /**
     * Child dialogs get every report, changed or not; this dialog rotates only on a real change,
     * and the flag is updated after the rotation returns, so a rotation that throws leaves it
     * unchanged. Any exception is printed, not rethrown.
     */
    public void getOrientationChanged(int orientation) {
        try {
            if (playBackDialog != null) {
                playBackDialog.onSimpleOrientationChanged(orientation);
            }
            if (coloringDeskViewMoreDialog != null) {
                coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
            }
            if (orientation == ScreenRotation.LANDSCAPE && !isLandscape) {
                rotateLandscape();
                isLandscape = true;
            }
            if (orientation == ScreenRotation.PORTRAIT && isLandscape) {
                rotatePortrait();
                isLandscape = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * publisherId and the userId field carry the same value from the show methods. A missing
     * network only shows a warning; the loads below still start.
     */
    private void updateView(String publisherId, boolean isLandscape) {
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (SharedPref.getInstance(context).getUserID().equals(userId)) {
                followContainer.setVisibility(View.GONE);
            } else {
                followContainer.setVisibility(View.VISIBLE);
            }
        } else {
            followContainer.setVisibility(View.VISIBLE);
        }
        if (!NetworkConnectivity.isNetworkAvailable(context)) {
            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
        }
        // Tablet: three columns, card 2388/3 = 796 wide and 796*648/779 = 662 high. Phone
        // landscape: two columns, 2688/2 = 1344 wide, 1344*951/1142 = 1119 high. Phone portrait:
        // one column as wide as windowHeight (1242) and 1119 high. The span count passed to the
        // grid is replaced at the end of this method by rotatePortrait (1) or rotateLandscape (2).
        int gridViewNoOfColumns;
        int cardImageLayoutWidth;
        int cardImageLayoutHeight;
        if (isTab) {
            gridViewNoOfColumns = 3;
            cardImageLayoutWidth = windowWidth / gridViewNoOfColumns;
            cardImageLayoutHeight = (cardImageLayoutWidth * 648) / 779;
        } else {
            gridViewNoOfColumns = 2;
            if (isLandscape) {
                cardImageLayoutWidth = windowWidth / gridViewNoOfColumns;
                cardImageLayoutHeight = (cardImageLayoutWidth * 951) / 1142;
            } else {
                gridViewNoOfColumns = 1;
                cardImageLayoutWidth = windowHeight;
                cardImageLayoutHeight = ((windowWidth / 2) * 951) / 1142;
            }
            tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35f);
        }
        // A fresh adapter over an empty list is built on every show so no cards from the previous
        // user remain; the progress dialog opened here is closed by either callback of the
        // contents load.
        publishedContentsArrayList = new ArrayList<>();
        showProgressDialog();
        userProfileContentDataAdapter = new UserProfileContentDataAdapter(activity, windowWidth, windowHeight, cardImageLayoutWidth, cardImageLayoutHeight, isLandscape, isTab, true, publishedContentsArrayList, new UserProfileContentDataAdapter.ItemClickListener() {
            @Override
            public void setClickPosition(int position) {
                showViewMoreDialog(position);
            }

            @Override
            public void likeUnlikeContent(int position, boolean isLiked) {
                likeUnlikePublishedContent(position, isLiked);
            }

            @Override
            public void onImageClicked(PublishedContents publishedContents, int position, String contentID) {
                // The blocking overlay is dismissed when the playback dialog closes, or when the
                // lookup or a download fails. A content id with no match clears nothing.
                viewDisableDialog.showDialog();
                showRecentItemLoadingView(true, position);
                // The watch count is sent on every tap, before and independent of the catalog
                // lookup that follows.
                CloudDBManager.getInstance(activity).updateWatchCount(null, publishedContents.getPublishContentId());
                // The whole catalog is fetched and scanned linearly for the tapped content id; the
                // first match is downloaded from the callback's thread.
                CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> contentsArrayList) {
                        for (Contents contents : contentsArrayList) {
                            if (contents.getContentID().equals(contentID)) {
                                downloadImage(contents, publishedContents);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {
                        activity.runOnUiThread(() -> {
                            viewDisableDialog.dismissDialog();
                            showRecentItemLoadingView(false, -1);
                        });
                    }
                });
            }
        });
        gridLayoutManager = new GridLayoutManager(activity, gridViewNoOfColumns, GridLayoutManager.VERTICAL, false);
        rvCommunityUserProfile.setLayoutManager(gridLayoutManager);
        rvCommunityUserProfile.setAdapter(userProfileContentDataAdapter);
        // The profile details and the published list are requested together; their callbacks can
        // arrive in either order.
        updateUIWithHuaweiCloud(publisherId);
        coloringCommunityContentHandler.getContentDataByUser(new DBManagerListener<PublishedContents>() {
            @Override
            public void onDataLoaded(ArrayList<PublishedContents> publishedContentArrayList) {
                // Runs on the UI thread; the field and the adapter receive the same list object,
                // so adapter positions stay valid indexes into publishedContentsArrayList.
                activity.runOnUiThread(() -> {
                    publishedContentsArrayList = new ArrayList<>();
                    publishedContentsArrayList = publishedContentArrayList;
                    userProfileContentDataAdapter.setArray(publishedContentArrayList);
                    userProfileContentDataAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                });
            }

            @Override
            public void onCancelled() {
                activity.runOnUiThread(() -> hideProgressDialog());
            }
        }, publisherId);
        // Applies the orientation layout last, which also sets the final column count.
        if (!isLandscape) {
            rotatePortrait();
        } else {
            rotateLandscape();
        }
    }

    /**
     * The index is captured when the menu opens and looked up in publishedContentsArrayList only
     * when an option is chosen. Null labels are passed for unused buttons; the color comes from a
     * fixed hex string.
     */
    private void showViewMoreDialog(int index) {
        coloringDeskViewMoreDialog.showDialog(null, null, context.getString(R.string.REPORT), null,
                null, context.getString(R.string.CONTINUE_COLORING)
                , context.getString(R.string.CANCEL)
                , isLandscape, Color.parseColor("#222333")
                , new ColoringDeskViewMoreDialog.AlertDialogListener() {
                    @Override
                    public void onButtonClick(int option) {
                        // 1 = report, 4 = continue coloring
                        switch (option) {
                            case 1:
                                // The report call takes no completion listener, so the
                                // confirmation toast appears 500 ms later regardless of its
                                // outcome; new Handler() posts to the calling thread's looper.
                                CloudDBManager.getInstance(activity).reportPublishContent(publishedContentsArrayList.get(index).getPublishContentId(), null);
                                (new Handler()).postDelayed(() -> activity.runOnUiThread(() -> ProgressBarAnimation.showSavedToast(isLandscape, activity)), 500);
                                break;
                            case 4:
                                continueColoring(publishedContentsArrayList.get(index), index);
                                break;
                        }
                    }
                });
    }

    /**
     * A null id skips the lookup and just draws the not-followed state. Otherwise the user record
     * fills both the landscape and portrait views; the try only covers the synchronous call, not
     * the callback.
     */
    private void updateUIWithHuaweiCloud(String userID) {
        if (userID != null) {
            try {
                CloudArtworkManager.getInstance(activity).getUserDetailsByUserID(new DBManagerResponseListener<HuaweiUsers>() {
                    @Override
                    public void onDataLoaded(HuaweiUsers dataModel) {
                        activity.runOnUiThread(() -> {
                            tvProfileName.setText(dataModel.getName());
                            followersCountText.setText(String.valueOf(dataModel.getFollowers_no()));
                            followingCountText.setText(String.valueOf(dataModel.getFollowing_no()));
                            publishCountText.setText(String.valueOf(dataModel.getCommunity_published_no()));
                            likeshCountText.setText(String.valueOf(dataModel.getTotal_likes()));
                            // Each avatar shows the placeholder while Glide loads and if the image
                            // cannot be shown, centre-cropped into its view.
                            Glide.with(context).load(dataModel.getPhoto_url()).centerCrop().placeholder(R.drawable.im_pd_profile).into(profileImage);
                            profileNamePortrait.setText(dataModel.getName());
                            followersCountTextPortrait.setText(String.valueOf(dataModel.getFollowers_no()));
                            followingCountTextPortrait.setText(String.valueOf(dataModel.getFollowing_no()));
                            publishCountTextPortrait.setText(String.valueOf(dataModel.getCommunity_published_no()));
                            likeshCountTextPortrait.setText(String.valueOf(dataModel.getTotal_likes()));
                            Glide.with(context).load(dataModel.getPhoto_url()).centerCrop().placeholder(R.drawable.im_pd_profile).into(profileImageTop);
                            Glide.with(context).load(dataModel.getPhoto_url()).centerCrop().placeholder(R.drawable.im_pd_profile).into(profileImageScrollUpPortrait);
                            tvProfileEmailScrollUpPortrait.setText(dataModel.getName());
                            // Follow state comes from the shared static list of followed ids, not
                            // from the server record; nothing in this dialog adds to or removes
                            // from that list.
                            updateUIWithFollowOrNot(Constants.FOLLOWING_IDS_ARRAY_LIST.contains(userID));
                        });
                    }

                    @Override
                    public void onCancelled() {

                    }
                }, userID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            updateUIWithFollowOrNot(false);
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.showDialog();
        }
    }

    /**
     * The follow button needs network and is ignored while a request is pending. Both settings
     * targets that reach the switch close the dialog.
     */
    @OnClick({R.id.followButton, R.id.settingsActionBar, R.id.settingsActionBarPortrait, R.id.imgSettingsPortrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.followButton:
                if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                    NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
                } else {
                    if (!isClickFollowBtn) {
                        userFollowUnFollow();
                    }
                }
                break;
            case R.id.settingsActionBar:
            case R.id.imgSettingsPortrait:
                dismissDialog();
                break;
        }
    }

    /**
     * Sets the in-flight flag first; the button is dimmed to half alpha until
     * updateUIWithFollowOrNot restores it. On failure the previous state is redrawn and a toast is
     * shown.
     */
    private void userFollowUnFollow() {
        isClickFollowBtn = true;
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (!isFollow) {
                followButton.setAlpha(0.5f);
                CloudDBManager.getInstance(activity).followUser(SharedPref.getInstance(context).getUserID(), userId, new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        // On follow success the following listener is called on the callback's
                        // thread before the UI update is posted; on unfollow success it is called
                        // after posting.
                        if (userProfileFollowingListener != null) {
                            userProfileFollowingListener.onUserFollow(true);
                        }
                        activity.runOnUiThread(() -> {
                            isClickFollowBtn = false;
                            updateUIWithFollowOrNot(true);
                        });
                    }

                    @Override
                    public void onUploadFailure() {
                        activity.runOnUiThread(() -> {
                            isClickFollowBtn = false;
                            updateUIWithFollowOrNot(false);
                            Toast.makeText(activity, "用户关注失败!", Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            } else {
                followButton.setAlpha(0.5f);
                CloudDBManager.getInstance(activity).unFollowUser(SharedPref.getInstance(context).getUserID(), userId, new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        activity.runOnUiThread(() -> {
                            isClickFollowBtn = false;
                            updateUIWithFollowOrNot(false);
                        });
                        if (userProfileFollowingListener != null) {
                            userProfileFollowingListener.onUserFollow(false);
                        }
                    }

                    @Override
                    public void onUploadFailure() {
                        activity.runOnUiThread(() -> {
                            isClickFollowBtn = false;
                            updateUIWithFollowOrNot(true);
                            Toast.makeText(activity, "用户取消关注失败!", Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            }
        } else {
            // Without a signed-in user the flag is cleared and sign-in is started with request
            // code 1234 on the hosting activity, so the result is delivered there, not to this
            // dialog.
            isClickFollowBtn = false;
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivityForResult(intent, 1234);

        }
    }

    /**
     * Single place that ends a follow round trip visually: restores full alpha, sets label and
     * icon, and records isFollow for the next tap.
     */
    private void updateUIWithFollowOrNot(boolean isFollowed) {
        followButton.setAlpha(1);
        if (isFollowed) {
            tvFollow.setText(context.getString(R.string.FOLLOWING));
            imgFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_followed_community));
            isFollow = true;
        } else {
            tvFollow.setText(context.getString(R.string.FOLLOW));
            imgFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_coloring_follow_white));
            isFollow = false;
        }
    }

    /**
     * isLiked is the state before the tap, so true sends an unlike and false a like. The same
     * pre-tap value goes to updateTotalLikes on success; on failure nothing changes. Without a
     * signed-in user sign-in is started instead.
     */
    private void likeUnlikePublishedContent(int position, boolean isLiked) {
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (isLiked) {
                CloudDBManager.getInstance(activity).unLikePublishContent(SharedPref.getInstance(context).getUserID(), publishedContentsArrayList.get(position).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                userProfileContentDataAdapter.updateTotalLikes(position, isLiked);
                                userProfileContentDataAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onUploadFailure() {

                    }
                });
            } else {
                CloudDBManager.getInstance(activity).likePublishContent(publishedContentsArrayList.get(position).getPUBLISHED_USER_ID(), publishedContentsArrayList.get(position).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                userProfileContentDataAdapter.updateTotalLikes(position, isLiked);
                                userProfileContentDataAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onUploadFailure() {

                    }
                });
            }
        } else {
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivityForResult(intent, 1234);
        }
    }

    /**
     * Passing false with -1 clears the loading indicator; true with a position marks that card as
     * loading.
     */
    final void showRecentItemLoadingView(boolean isLoading, int loadingContentIndex) {
        userProfileContentDataAdapter.setIsLoading(isLoading);
        userProfileContentDataAdapter.setLoadingContentIndex(loadingContentIndex);
        userProfileContentDataAdapter.notifyDataSetChanged();
    }

    /**
     * The first two underscore-separated parts of the content id become the two book arguments:
     * for "ab_3_c", idx is 2, idx2 is 4, the prefix "ab_3" splits into ab and 3. An id with fewer
     * than two underscores makes substring throw. The type is the UCID text after its last dot, or
     * the whole UCID if there is no dot.
     */
    private void downloadImage(Contents contents, PublishedContents publishedContents) {
        int idx = contents.getContentID().indexOf("_");
        int idx2 = contents.getContentID().indexOf("_", idx + 1);
        String[] bookNameAr = contents.getContentID().substring(0, idx2).split("_");
        String type = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        String bookID = bookNameAr[0];
        String bookCategoryNo = bookNameAr[1];
        String bookDoodleNO = contents.getIMAGE_NAME();

        ResManager.getInstance(activity).downloadSVGForPublishedPlayback(bookNameAr[0], bookNameAr[1], type, contents.getIMAGE_NAME(), new GetSVGListener() {
            @Override
            public void onContentSuccess(String folderPath, String doodleName, SaveArt art) {
                // Success chains straight into the fill log download on the same callback thread.
                downloadFillLogJson(contents, publishedContents, folderPath, doodleName, art);
            }

            @Override
            public void onContentFailure(Exception e) {
                // A stencil failure ends the tap: overlay removed and loading indicator cleared.
                activity.runOnUiThread(() -> {
                    viewDisableDialog.dismissDialog();
                    showRecentItemLoadingView(false, -1);
                });
            }
        });
    }

    private void downloadFillLogJson(Contents contents,
                                     PublishedContents publishedContents,
                                     String folderPath, String doodleName, SaveArt art) {
        ResManager.getInstance(activity).downloadSVGFillLogForPublishedPlayback(publishedContents.getPublishContentId(), contents.getIMAGE_NAME(), new ResManager.GetFillLogJSONListener() {
            @Override
            public void onContentSuccess(String fillLogPath) {
                activity.runOnUiThread(() -> {

                    // Both paths are the returned folders plus fixed file names; the playback
                    // dialog receives the JSON path, and the text read here is only printed.
                    String fillLogJsonPath = fillLogPath + "/artworkFillLog.json";
                    String outputJSON = read(fillLogJsonPath);
                    System.out.println("PUBLISHED_IMAGE_URL         " + outputJSON);
                    String finalSvgPath = folderPath + "/stencil.svg";

                    // A new PlayBackDialog is made for every playback; its play-back listener is
                    // attached after showDialog, and its dismiss listener removes the blocking
                    // overlay and the card loading state.
                    playBackDialog = new PlayBackDialog(activity, isTab, windowWidth, windowHeight);
                    playBackDialog.showDialog(isLandscape, isSubscribed, finalSvgPath, contents, fillLogJsonPath, publishedContents.getThumbnailReferenceUrl(activity), publishedContents);
                    setPlaybackListener(contents);
                    playBackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            viewDisableDialog.dismissDialog();
                            showRecentItemLoadingView(false, -1);
                        }
                    });
                });
            }

            @Override
            public void onContentFailure() {
                activity.runOnUiThread(() -> {
                    viewDisableDialog.dismissDialog();
                    showRecentItemLoadingView(false, -1);
                });
            }
        });
    }

    /**
     * Start-coloring shows the progress dialog first. Without a subscription, only free content
     * proceeds; paid content opens the subscription dialog and closes both progress and playback.
     * Otherwise the download path closes them in openColoringView.
     */
    final void setPlaybackListener(Contents contents) {
        playBackDialog.setPlayBackListener(new PlayBackDialog.PlayBackButtonClickListener() {
            @Override
            public void onStartColoringClicked() {
                if (progressDialog != null) {
                    progressDialog.showDialog();
                }
                if (!isSubscribed) {
                    if (contents.isContentFree()) {
                        downloadSVGForColoring(contents);
                    } else {
                        subscriptionDialog.showDialog(activity, isLandscape);

                        if (progressDialog != null) {
                            progressDialog.dismissDialog();
                        }
                        if (playBackDialog != null) {
                            playBackDialog.dismissDialog();
                        }
                    }
                } else {
                    downloadSVGForColoring(contents);
                }
            }
        });
    }

    /**
     * The id parsing matches downloadImage. On download failure the progress dialog shown by the
     * caller is dismissed.
     */
    private void downloadSVGForColoring(Contents contents) {
        int idx = contents.getContentID().indexOf("_");
        int idx2 = contents.getContentID().indexOf("_", idx + 1);
        String[] bookNameAr = contents.getContentID().substring(0, idx2).split("_");
        String type = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        // The stencil download result is handed to openColoringView on the UI thread; an exception
        // there is printed.
        ResManager.getInstance(activity).downloadSVG(false, "",
                bookNameAr[0], bookNameAr[1], type, contents.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String folderPath, String doodleName, SaveArt art) {
                        activity.runOnUiThread(() -> {
                            try {
                                openColoringView(contents, folderPath, doodleName, art);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onContentFailure(Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(() -> hideProgressDialog());
                    }
                });
    }

    /**
     * When no saved artwork is supplied a new one is created with createArtwork(4). The activity
     * class follows isTab, and both extras keys and types must match what those activities read.
     * Progress and playback are dismissed before starting; this profile dialog stays open.
     */
    private void openColoringView(Contents contents, String folderPath, String doodleName, SaveArt art) {
        if (art == null) {
            art = SavedArtworksManager.getInstance(activity).createArtwork(4);
        }
        Intent intent;
        if (isTab) {
            intent = new Intent(activity, ColoringActivityTab.class);
        } else {
            intent = new Intent(activity, ColoringActivityPhone.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("art", art.getArtworkPath());
        intent.putExtra("contents", contents);
        intent.putExtra("svg", folderPath);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("DoodleName", doodleName);
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        if (playBackDialog != null) {
            playBackDialog.dismissDialog();
        }
        activity.startActivity(intent);
    }

    /**
     * onDialogDismissed comes from dismissDialog; onUserFollow(true) after a successful follow and
     * onUserFollow(false) after a successful unfollow, both possibly off the UI thread.
     */
    public interface UserProfileFollowingListener {
        void onDialogDismissed();

        void onUserFollow(boolean isUserFollowed);
    }

    /**
     * Only told when dismissDialog closes a dialog opened through showDialog.
     */
    public interface AlertDialogListener {
        void onDialogDismissed();
    }

    /**
     * Reads a text file into one string with line breaks removed. Returns null when the file is
     * missing or reading fails. The stream is closed after reading.
     */
    final String read(String filename) {
        try (InputStream inputStream = new FileInputStream(filename);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";

            // readLine drops the line terminators, so lines are joined with nothing between them:
            // "{" then "}" gives "{}".
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            return stringBuilder.toString();
        } catch (FileNotFoundException e) {
            // Both failure paths only print a marker and fall through to return null.
            System.out.println("PUBLISHED_IMAGE_URL         FileNotFoundException");
        } catch (Exception e) {
            System.out.println("PUBLISHED_IMAGE_URL         ioException");
        }
        return null;
    }

    /**
     * The subscription flag is re-read from preferences here instead of trusting the value given
     * to the show method. The catalog is scanned for the published item's content id; with no
     * match nothing happens, and cancellation clears the card loading state.
     */
    private void continueColoring(PublishedContents publishedContents, int index) {
        isSubscribed =  SharedPref.getInstance(activity).getSubscriptionStatus();
        CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> contentsArrayList) {
                activity.runOnUiThread(() -> {
                    for (Contents contents : contentsArrayList) {
                        if(contents.getContentID().equals(publishedContents.getCONTENT_ID())) {
                            // Same gate as playback: unsubscribed users continue only on free
                            // content; otherwise the subscription dialog opens and no download
                            // starts.
                            if(!isSubscribed) {
                                if (contents.isContentFree()) {
                                    downloadAndContinueColoring(contents);
                                }
                                else{
                                    subscriptionDialog.showDialog(activity, isLandscape);
                                }
                            }
                            else{
                                downloadAndContinueColoring(contents);
                            }
                            break;
                        }
                    }
                });
            }

            @Override
            public void onCancelled() {
                activity.runOnUiThread(() -> showRecentItemLoadingView(false, -1));
            }
        });
    }

    /**
     * Parses the content id and UCID the same way as downloadImage, and unlike
     * downloadSVGForColoring shows the progress dialog itself before downloading.
     */
    private void downloadAndContinueColoring(Contents contents) {
        int idx = contents.getContentID().indexOf("_");
        int idx2 = contents.getContentID().indexOf("_", idx + 1);
        String[] bookNameAr = contents.getContentID().substring(0, idx2).split("_");
        String type = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        if (progressDialog != null) {
            progressDialog.showDialog();
        }

        ResManager.getInstance(activity).downloadSVG(false, "",
                bookNameAr[0], bookNameAr[1], type, contents.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String folderPath, String doodleName, SaveArt art) {
                        // The try surrounds only the posting of the lambda; code inside it runs
                        // later on the UI thread, so its exceptions are not caught here. Progress
                        // is dismissed again after openColoringView, which already dismisses it.
                        try {
                            activity.runOnUiThread(() -> {
                                openColoringView(contents, folderPath, doodleName, art);
                                if (progressDialog != null) {
                                    progressDialog.dismissDialog();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onContentFailure(Exception e) {
                        // On failure the trace is printed and the progress dialog closed on the UI
                        // thread; no message is shown.
                        e.printStackTrace();
                        activity.runOnUiThread(() -> hideProgressDialog());
                    }
                });
    }
}
