/*
 * Shows the signed-in user's profile header (name, follower, following, published and like counts,
 * avatar) above a two-tab pager of artworks, with every size computed from the host's window
 * dimensions. onCreateView fills host-derived fields when the no-argument constructor was used,
 * binds views, sizes them in initLayout, attaches the pager and tab labels, and builds the
 * subscription and followers dialogs. onResume reloads profile data from the cloud artwork manager
 * when a user ID is stored and otherwise resets the header to zeros. A scroll listener swaps
 * between expanded and collapsed headers. Portrait mode rotates mainScroll by -90 degrees instead
 * of using another layout, and isLandscape and scrollY are shared between the listener and the
 * rotation methods.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.pageradapter.MyArtworkPagerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserFollowersDialog;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.CategoryRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * Hosted by ColoringDeskActivity. onCreateView and the portrait check cast the host to that class,
 * so any other host fails with a ClassCastException.
 */
public class MyArtworksFragment extends Fragment {

    private static final int COLORING_REQUEST_CODE = 400;
    /**
     * Fallback colour only. onCreateView replaces it with the colorColoringDesk resource before
     * the layout is sized.
     */
    private int deskColor = Color.parseColor("#F5A623");
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    private LinearLayoutManager contentCategoryLayoutManager;
    private GridLayoutManager contentContentsLayoutManager;
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    private ArrayList<Packs> doodlesArrayList;
    /**
     * The fields from here through selectedDoodlePositionFromDeepLink, plus the category and
     * doodle fields below, are not read by the methods in this class.
     */
    private int selectedContentCategory = 0;
    private int selectedCategoryPosition = 0;
    private int selectedDoodlePositionFromDeepLink = 0;
    private boolean isNewCategory = true;
    private int windowWidth;
    private int windowHeight;
    private Activity activity;
    private boolean isTab;
    private int topActionBarHeight;
    /**
     * Set at creation, then changed only by getOrientationChanged, which calls a rotate method
     * only when this flag differs from the new orientation. The scroll listener reads it to pick
     * its header rules.
     */
    private boolean isLandscape;
    /**
     * Starts from the constructor or the stored preference. The subscription dialog callback and
     * refreshWithSubscription update it. It is passed to the pager adapter and to the settings
     * screen.
     */
    private boolean isSubscribed;
    private String doodleContentCategory;
    private String doodleName;
    private boolean newArtworkFromMyArtworks;
    private String folderPathFromMyArtworks;
    private UserFollowersDialog userFollowersDialog;
    private SubscriptionManager subscriptionManager;

    /**
     * Views without a Portrait suffix form the landscape header. The Portrait ones are shown while
     * mainScroll is rotated, and the ScrollUpPortrait ones form the collapsed portrait bar.
     */
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;

    @BindView(R.id.userDetailsContainer)
    LinearLayout userDetailsContainer;

    @BindView(R.id.followersTitleText)
    TextView followersTitleText;

    @BindView(R.id.followersCountText)
    TextView followersCountText;

    @BindView(R.id.followingTitleText)
    TextView followingTitleText;

    @BindView(R.id.followingCountText)
    TextView followingCountText;

    @BindView(R.id.publishTitleText)
    TextView publishTitleText;

    @BindView(R.id.publishCountText)
    TextView publishCountText;

    @BindView(R.id.likesTitleText)
    TextView likesTitleText;

    @BindView(R.id.likeshCountText)
    TextView likeshCountText;

    @BindView(R.id.profileImage)
    ImageView profileImage;

    @BindView(R.id.imgSettings)
    ImageView imgSettings;

    @BindView(R.id.profileNameContainer)
    FrameLayout profileNameContainer;

    @BindView(R.id.followersCountContainer)
    FrameLayout followersCountContainer;

    @BindView(R.id.followingCountContainer)
    FrameLayout followingCountContainer;

    @BindView(R.id.publishCountContainer)
    FrameLayout publishCountContainer;

    @BindView(R.id.likesCountContainer)
    FrameLayout likesCountContainer;

    @BindView(R.id.profileImageContainer)
    RelativeLayout profileImageContainer;

    /**
     * Portrait copies of the counters and titles. The profile refresh writes the same values into
     * these and into their landscape twins.
     */
    @BindView(R.id.followersTitleTextPortrait)
    TextView followersTitleTextPortrait;

    @BindView(R.id.followersCountTextPortrait)
    TextView followersCountTextPortrait;

    @BindView(R.id.followingTitleTextPortrait)
    TextView followingTitleTextPortrait;

    @BindView(R.id.followingCountTextPortrait)
    TextView followingCountTextPortrait;

    @BindView(R.id.publishTitleTextPortrait)
    TextView publishTitleTextPortrait;

    @BindView(R.id.publishCountTextPortrait)
    TextView publishCountTextPortrait;

    @BindView(R.id.likesTitleTextPortrait)
    TextView likesTitleTextPortrait;

    @BindView(R.id.likeshCountTextPortrait)
    TextView likeshCountTextPortrait;

    @BindView(R.id.profileNamePortrait)
    TextView profileNamePortrait;

    @BindView(R.id.profileBGLandscape)
    CardView profileBGLandscape;

    @BindView(R.id.profileBGTop)
    CardView profileBGTop;

    @BindView(R.id.tvProfileEmail)
    TextView tvProfileEmail;

    /**
     * Spacer whose height sets how far the content sits below the header. rotatePortrait,
     * rotateLandscape and the tablet branch of initLayout each resize it.
     */
    @BindView(R.id.scrollViewTopMargin)
    RelativeLayout scrollViewTopMargin;

    @BindView(R.id.profileImageContainerPortrait)
    RelativeLayout profileImageContainerPortrait;

    @BindView(R.id.profileImageContainerScrollUpPortrait)
    RelativeLayout profileImageContainerScrollUpPortrait;

    @BindView(R.id.profileImageTop)
    ImageView profileImageTop;

    @BindView(R.id.followersCountContainerPortrait)
    FrameLayout followersCountContainerPortrait;

    @BindView(R.id.followingCountContainerPortrait)
    FrameLayout followingCountContainerPortrait;

    @BindView(R.id.publishCountContainerPortrait)
    FrameLayout publishCountContainerPortrait;

    @BindView(R.id.likesCountContainerPortrait)
    FrameLayout likesCountContainerPortrait;

    @BindView(R.id.mainScroll)
    NestedScrollView mainScroll;

    @BindView(R.id.settingsActionBar)
    RelativeLayout settingsActionBar;

    @BindView(R.id.profileDataContainer)
    LinearLayout profileDataContainer;

    @BindView(R.id.userDetailsContainerPortrait)
    LinearLayout userDetailsContainerPortrait;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.bottomScrollBar)
    LinearLayout bottomScrollBar;

    @BindView(R.id.bottomScrollView)
    LinearLayout bottomScrollView;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.profileBGChild)
    CardView profileBGChild;

    @BindView(R.id.followersCountTextContainer)
    LinearLayout followersCountTextContainer;

    @BindView(R.id.followingCountTextContainer)
    LinearLayout followingCountTextContainer;

    @BindView(R.id.publishCountTextContainer)
    LinearLayout publishCountTextContainer;

    @BindView(R.id.likesCountTextContainer)
    LinearLayout likesCountTextContainer;

    @BindView(R.id.profileTextContainer)
    LinearLayout profileTextContainer;

    @BindView(R.id.followersCountTextContainerPortrait)
    LinearLayout followersCountTextContainerPortrait;

    @BindView(R.id.followingCountTextContainerPortrait)
    LinearLayout followingCountTextContainerPortrait;

    @BindView(R.id.publishCountTextContainerPortrait)
    LinearLayout publishCountTextContainerPortrait;

    @BindView(R.id.likesCountTextContainerPortrait)
    LinearLayout likesCountTextContainerPortrait;

    @BindView(R.id.profileBGScrollUpPortrait)
    CardView profileBGScrollUpPortrait;

    @BindView(R.id.profileBGChildTop)
    CardView profileBGChildTop;

    @BindView(R.id.profileBGChildScrollUpPortrait)
    CardView profileBGChildScrollUpPortrait;

    /**
     * Collapsed portrait header. scrollUpChangeViewPortrait shows it and scrollDownPortrait hides
     * it, in exchange with profileImageContainerPortrait.
     */
    @BindView(R.id.containerScrollUpPortrait)
    LinearLayout containerScrollUpPortrait;

    @BindView(R.id.profileNameContainerScrollUpPortrait)
    FrameLayout profileNameContainerScrollUpPortrait;

    @BindView(R.id.profileImageScrollUpPortrait)
    ImageView profileImageScrollUpPortrait;

    @BindView(R.id.tvProfileEmailScrollUpPortrait)
    TextView tvProfileEmailScrollUpPortrait;

    @BindView(R.id.profileTextContainerScrollUpPortrait)
    LinearLayout profileTextContainerScrollUpPortrait;

    @BindView(R.id.imgSettingsPortrait)
    ImageView imgSettingsPortrait;

    @BindView(R.id.settingsActionBarPortrait)
    RelativeLayout settingsActionBarPortrait;

    private int countDownContainerHeight;
    /**
     * Last scroll offset recorded by the scroll listener. rotateLandscape restores it, so the
     * landscape view reopens at the same position.
     */
    private int scrollY;
    private SubscriptionDialog subscriptionDialog;

    /**
     * Fragments re-created by the framework use this constructor. Every field then keeps its
     * default, and activity, the sizes and the flags are taken from the host in onCreateView.
     */
    public MyArtworksFragment() {
    }

    /**
     * Copies the host's window metrics and flags so onCreateView can skip asking the activity.
     * Fragments built here carry these values only in fields, which is why onCreateView refills
     * them from the host when activity is null.
     */
    public MyArtworksFragment(Activity activity, int windowWidth, int windowHeight, boolean isTab, int topActionBarHeight, boolean isLandscape, boolean isSubscribed, String doodleContentCategory, String doodleName, boolean newArtworkFromMyArtworks, String folderPathFromMyArtworks) {

        // Installs a process-wide default handler, so uncaught exceptions on any thread without
        // its own handler go to CrashExceptionHandler, not only those raised in this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(activity));

        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.activity = activity;
        this.isTab = isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
        this.doodleContentCategory = doodleContentCategory;
        this.doodleName = doodleName;
        this.newArtworkFromMyArtworks = newArtworkFromMyArtworks;
        this.folderPathFromMyArtworks = folderPathFromMyArtworks;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {

        final View rootView = inflater.inflate(R.layout.fragment_my_artwork_phone, container, false);
        // A null activity means the framework re-created the fragment through the no-argument
        // constructor. Sizes and flags are then read from the host, and the doodle and folder
        // fields stay null.
        if (activity == null) {
            ColoringDeskActivity desk = (ColoringDeskActivity) getActivity();
            activity = desk;
            windowWidth = desk.getWindowWidth();
            windowHeight = desk.getWindowHeight();
            isTab = desk.isTab();
            topActionBarHeight = desk.getTopActionBarHeight();
            isLandscape = desk.isLandscape();
            // The subscription flag comes from the stored preference because the host has no
            // getter for it.
            isSubscribed = SharedPref.getInstance(desk).getSubscriptionStatus();
        }
        // Binding must come before initLayout, since every sizing step touches the bound views.
        ButterKnife.bind(this, rootView);

        // If the colour lookup or any layout sizing throws, the host activity is finished instead
        // of showing a partly sized screen. The code below still runs in that case.
        try {
            deskColor = getResources().getColor(R.color.colorColoringDesk, null);
            initLayout();
        } catch (Exception e) {
            getActivity().finish();
        }

        if (getFragmentManager() != null) {

            // The adapter gets the child fragment manager and this fragment's lifecycle, so its
            // pages live and die with this fragment.
            MyArtworkPagerAdapter myArtworkPagerAdapter = new MyArtworkPagerAdapter(getChildFragmentManager(), getLifecycle(), getContext(), isTab, isLandscape, isSubscribed, windowWidth, windowHeight, topActionBarHeight, this.activity);
            viewPager.setAdapter(myArtworkPagerAdapter);
            viewPager.setUserInputEnabled(true);

            tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.disableSeekBarColor), ContextCompat.getColor(activity, com.mbridge.msdk.R.color.black));
            // The mediator creates one tab per adapter page and labels it from its position.
            // Positions other than 0 and 1 keep no text.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

                switch (position) {
                    case 0:
                        // Title-cases the resource text, so a string "DEVICE" becomes "Device".
                        // The resource must not be empty, because substring(0, 1) throws on an
                        // empty string.
                        tab.setText(getString(R.string.DEVICE).substring(0, 1).toUpperCase() + getString(R.string.DEVICE).substring(1).toLowerCase());
                        break;
                    case 1:
                        tab.setText(getString(R.string.COMMUNITY).substring(0, 1).toUpperCase() + getString(R.string.COMMUNITY).substring(1).toLowerCase());
                        break;
                }

            }).attach();
        }

        subscriptionManager = new SubscriptionManager(activity);
        // The callback parameter shadows the field, hence the qualified assignment. The preference
        // is written before refreshWithSubscription, which reads the flag back from it.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            MyArtworksFragment.this.isSubscribed = isSubscribed;
            SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        userFollowersDialog = new UserFollowersDialog(activity, isTab, windowWidth, windowHeight);

        // Runs after initLayout, whose phone branch applies the landscape arrangement. This lets
        // the portrait rotation override that arrangement when the host starts in portrait.
        if (!((ColoringDeskActivity) this.activity).isLandscape())
            rotatePortrait();

        return rootView;
    }

    /**
     * Always selects the tab at index 1, which the mediator labels with the community string.
     */
    public void selectTab(int position){
        tabLayout.selectTab(tabLayout.getTabAt(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows a warning. Loading the profile below still runs without a network.
        if (!NetworkConnectivity.isNetworkAvailable(activity)) {
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }

        // A stored user ID decides between the cloud lookup and the empty-profile reset, so
        // signing out and coming back clears the header.
        if(SharedPref.getInstance(activity).getUserID() != null)
            updateUIWithHuaweiCloud();
        else
            updateEmptyUser();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-reads the flag from preferences. Nothing else on this screen is redrawn here. A failed
     * read keeps the previous value.
     */
    public void refreshWithSubscription() {
        try {
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the orientation really changes against isLandscape, so repeated calls with
     * the same value do not rotate twice. Other orientation constants rotate nothing but are still
     * passed on to both dialogs.
     */
    public void getOrientationChanged(int orientation){
        try{
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isLandscape) {
                    isLandscape = true;
                    rotateLandscape();
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isLandscape) {
                    isLandscape = false;
                    rotatePortrait();
                }
            }

            if(subscriptionDialog != null)
                subscriptionDialog.onSimpleOrientationChanged(orientation);

            if(userFollowersDialog != null)
                userFollowersDialog.onSimpleOrientationChanged(orientation);

        } catch (Exception e){
        }
    }

    /**
     * The profile lookup starts before sizing and does not depend on the user ID check made in
     * onResume. Sizes scale against reference screens of 2388x1668 for tablets and 2688x1242 for
     * phones.
     */
    private void initLayout() {

        updateUIWithHuaweiCloud();

        if (isTab) {
            bottomContainer.getLayoutParams().height = windowHeight / 5;
            // On a tablet with windowWidth 1194, 177 * 1194 / 2388 gives 88 by integer division.
            // The float radius is 88.5 / 2 = 44.25, which keeps the card round.
            profileBGLandscape.getLayoutParams().width = 177 * windowWidth / 2388;
            profileBGLandscape.getLayoutParams().height = 177 * windowWidth / 2388;
            profileBGLandscape.setRadius(177 * windowWidth / 2388f / 2);
            profileBGChild.setRadius(177 * windowWidth / 2388f / 2);
            profileNameContainer.getLayoutParams().width = 2 * windowWidth / 5;
            profileImageContainer.getLayoutParams().width = windowWidth / 8;
            imgSettings.getLayoutParams().width = 52 * windowWidth / 2388;
            imgSettings.getLayoutParams().height = 52 * windowHeight / 1668;
            tabLayout.getLayoutParams().height = 85 * windowHeight / 1668;
            // Example: with a window height of 1668, 78 * 1668 / 100 = 1301 px.
            scrollViewTopMargin.getLayoutParams().height = 78 * windowHeight / 100;

            // Text sizes are raw pixels (COMPLEX_UNIT_PX), so they ignore the user's font scale
            // and screen density.
            followersTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            followersCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            followingTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            followingCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            publishTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            publishCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            likesTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            likeshCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);

            tvProfileEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        } else {
            // For a 2688x1242 window, the first two sizes are 300 px and 202 x 202. Width and
            // height scale on separate axes, so other aspect ratios give a non-square card here.
            bottomContainer.getLayoutParams().height = 300 * windowHeight / 1242;
            profileBGLandscape.getLayoutParams().width = 202 * windowWidth / 2688;
            profileBGLandscape.getLayoutParams().height = 202 * windowHeight / 1242;
            profileNameContainer.getLayoutParams().width = 2 * windowWidth / 5;
            profileImageContainer.getLayoutParams().width = windowWidth / 8;
            imgSettings.getLayoutParams().width = 52 * windowWidth / 2688;
            imgSettings.getLayoutParams().height = 52 * windowHeight / 1242;
            tabLayout.getLayoutParams().height = 127 * windowHeight / 1242;

            // Phones apply the landscape arrangement now, which also runs scrollDown to set the
            // expanded header's rules.
            rotateLandscape();
        }

        mainScroll.setVisibility(View.VISIBLE);


        // Collapse the profile header once the content has been scrolled far enough
        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                scrollY = mainScroll.getScrollY();

                if (isLandscape) {
                    if (isTab) {
                        // Landscape tablets collapse once scrollY passes M/20, where M is
                        // getMaxScrollAmount(). For M = 800 that is 40 px.
                        if (scrollY > 1 * mainScroll.getMaxScrollAmount() / 20)
                            scrollUpChangeViewLandscape();
                    } else {
                        // Landscape phones use 5M/40, which is M/8. For M = 800 that is 100 px.
                        if (scrollY > 5 * mainScroll.getMaxScrollAmount() / 40)
                            scrollUpChangeViewLandscape();
                    }
                    // In landscape, the header expands again only at exactly 0. Between 0 and the
                    // threshold it keeps whichever state it was last in.
                    if(scrollY == 0)
                        scrollDown();
                } else {
                    // Portrait has no such gap. With M = 800, anything above 160 px collapses and
                    // anything at or below expands, on every event.
                    if (scrollY > 1 * mainScroll.getMaxScrollAmount() / 5)
                        scrollUpChangeViewPortrait();
                    else
                        scrollDownPortrait();
                }
            }
        });
    }

    /**
     * Restores the expanded landscape header. The tablet sizes match initLayout, while the phone
     * card height here follows windowWidth to stay square.
     */
    private void scrollDown() {
        userDetailsContainer.setVisibility(View.VISIBLE);
        settingsActionBar.setVisibility(View.VISIBLE);


        if (isTab) {
            profileBGLandscape.getLayoutParams().width = 177 * windowWidth / 2388;
            profileBGLandscape.getLayoutParams().height = 177 * windowWidth / 2388;
            profileBGLandscape.setRadius(177 * windowWidth / 2388f / 2);
            profileBGChild.setRadius(177 * windowWidth / 2388f / 2);
            bottomContainer.getLayoutParams().height = windowHeight / 5;
        } else {
            profileBGLandscape.getLayoutParams().width = 202 * windowWidth / 2688;
            profileBGLandscape.getLayoutParams().height = 202 * windowWidth / 2688;
            profileBGLandscape.setRadius(202 * windowWidth / 2688f / 2);
            profileBGChild.setRadius(202 * windowWidth / 2688f / 2);
            bottomContainer.getLayoutParams().height = 300 * windowHeight / 1242;
        }

        // Layout params are set back so the rule change is applied to the card.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profileBGLandscape.getLayoutParams();
        // The centering rule from the collapsed header is removed first.
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        profileBGLandscape.setLayoutParams(params);

        profileNameContainer.getLayoutParams().width = 2 * windowWidth / 5;
        profileImageContainer.getLayoutParams().width = windowWidth / 8;
    }

    /**
     * The tablet avatar shrinks from 177 to 100 units of 2388 and the phone avatar from 202 to 140
     * units of 2688. The image column narrows from width/8 to width/15.
     */
    private void scrollUpChangeViewLandscape() {
        userDetailsContainer.setVisibility(View.GONE);
        settingsActionBar.setVisibility(View.GONE);

        if (isTab) {
            // Both branches use the phone reference height of 1242 here, so a tablet with height
            // 1668 gets 200 * 1668 / 1242 = 268 px.
            bottomContainer.getLayoutParams().height = 200 * windowHeight / 1242;
            profileBGLandscape.getLayoutParams().width = 100 * windowWidth / 2388;
            profileBGLandscape.getLayoutParams().height = 100 * windowWidth / 2388;
            profileBGLandscape.setRadius(100 * windowWidth / 2388f / 2);
            profileBGChild.setRadius(100 * windowWidth / 2388f / 2);
        } else {
            bottomContainer.getLayoutParams().height = 200 * windowHeight / 1242;
            profileBGLandscape.getLayoutParams().width = 140 * windowWidth / 2688;
            profileBGLandscape.getLayoutParams().height = 140 * windowWidth / 2688;
            profileBGLandscape.setRadius(140 * windowWidth / 2688f / 2);
            profileBGChild.setRadius(140 * windowWidth / 2688f / 2);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profileBGLandscape.getLayoutParams();
        // Centers the shrunken avatar card. The end-align rule from the expanded header is removed
        // first.
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        profileBGLandscape.setLayoutParams(params);

        profileNameContainer.getLayoutParams().width = 2 * windowWidth / 5;
        profileImageContainer.getLayoutParams().width = windowWidth / 15;
    }

    /**
     * Shows the compact portrait bar instead of the large portrait avatar block and fits its
     * height to the host's top action bar.
     */
    private void scrollUpChangeViewPortrait() {
        containerScrollUpPortrait.setVisibility(View.VISIBLE);
        profileImageContainerPortrait.setVisibility(View.GONE);

        containerScrollUpPortrait.getLayoutParams().height = topActionBarHeight;
        profileImageContainerScrollUpPortrait.getLayoutParams().width = windowHeight / 6;
        profileBGScrollUpPortrait.getLayoutParams().width = 140 * windowWidth / 2688;
        profileBGScrollUpPortrait.getLayoutParams().height = 140 * windowHeight / 1242;
        // The radius is half the card width, so the card stays circular when width and height
        // match.
        profileBGScrollUpPortrait.setRadius(140 * windowWidth / 2688f / 2);
        profileBGChildScrollUpPortrait.setRadius(140 * windowWidth / 2688f / 2);
    }

    private void scrollDownPortrait() {
        containerScrollUpPortrait.setVisibility(View.GONE);
        profileImageContainerPortrait.setVisibility(View.VISIBLE);
    }

    /**
     * Rotating by -90 degrees turns the landscape-shaped scroll view upright. Width and height are
     * swapped against rotateLandscape so the rotated view covers the same area, and the landscape
     * data block is hidden in favour of the portrait avatar block.
     */
    private void rotatePortrait() {
        mainScroll.setRotation(-90);
        mainScroll.getLayoutParams().width = windowHeight;
        mainScroll.getLayoutParams().height = windowWidth - topActionBarHeight;
        mainScroll.requestLayout();
        profileNameContainer.getLayoutParams().width = windowHeight / 4;
        bottomContainer.getLayoutParams().height = 3 * windowWidth / 10;
        // Sized from windowWidth because, once rotated, the view's height runs along the window's
        // width.
        scrollViewTopMargin.getLayoutParams().height = 6 * windowWidth / 7;
        profileImageContainerPortrait.setVisibility(View.VISIBLE);
        profileDataContainer.setVisibility(View.GONE);
    }

    /**
     * Starts from scrollDown so the header is expanded with end-aligned rules before the rotation
     * is removed.
     */
    private void rotateLandscape() {
        scrollDown();
        mainScroll.setRotation(0);
        mainScroll.getLayoutParams().width = windowWidth - topActionBarHeight;
        mainScroll.getLayoutParams().height = windowHeight;
        mainScroll.requestLayout();
        profileNameContainer.getLayoutParams().width = 2 * windowWidth / 5;
        bottomContainer.getLayoutParams().height = 300 * windowHeight / 1242;
        scrollViewTopMargin.getLayoutParams().height = 85 * windowHeight / 100;
        profileImageContainerPortrait.setVisibility(View.GONE);
        profileDataContainer.setVisibility(View.VISIBLE);
        // Puts back the offset recorded by the listener, so the content does not jump to the top
        // after rotating.
        mainScroll.setScrollY(scrollY);
    }

    /**
     * Requests the current user's details and fills the landscape header, the portrait header and
     * the collapsed portrait bar with the same values. A cancelled request leaves every view
     * unchanged, and an exception from the request call is printed and swallowed.
     */
    private void updateUIWithHuaweiCloud() {

        try {
            CloudArtworkManager.getInstance(activity)
                    .getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
                        @Override
                        public void onDataLoaded(HuaweiUsers huaweiUser) {

                            // The update is posted with runOnUiThread, so views change on the UI
                            // thread whichever thread delivers the callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The name field is shown in the view named for the email.
                                    tvProfileEmail.setText(huaweiUser.getName());
                                    followersCountText.setText(String.valueOf(huaweiUser.getFollowers_no()));
                                    followingCountText.setText(String.valueOf(huaweiUser.getFollowing_no()));
                                    publishCountText.setText(String.valueOf(huaweiUser.getCommunity_published_no()));
                                    likeshCountText.setText(String.valueOf(huaweiUser.getTotal_likes()));

                                    // The same photo URL is loaded into three avatar views, with
                                    // the default profile drawable shown until each load finishes.
                                    Glide.with(activity)
                                            .load(huaweiUser.getPhoto_url())
                                            .centerCrop()
                                            .placeholder(R.drawable.im_pd_profile)
                                            .into(profileImage);

                                    profileNamePortrait.setText(huaweiUser.getName());
                                    followersCountTextPortrait.setText(String.valueOf(huaweiUser.getFollowers_no()));
                                    followingCountTextPortrait.setText(String.valueOf(huaweiUser.getFollowing_no()));
                                    publishCountTextPortrait.setText(String.valueOf(huaweiUser.getCommunity_published_no()));
                                    likeshCountTextPortrait.setText(String.valueOf(huaweiUser.getTotal_likes()));

                                    Glide.with(activity)
                                            .load(huaweiUser.getPhoto_url())
                                            .centerCrop()
                                            .placeholder(R.drawable.im_pd_profile)
                                            .into(profileImageTop);

                                    Glide.with(activity)
                                            .load(huaweiUser.getPhoto_url())
                                            .centerCrop()
                                            .placeholder(R.drawable.im_pd_profile)
                                            .into(profileImageScrollUpPortrait);

                                    tvProfileEmailScrollUpPortrait.setText(huaweiUser.getName());
                                }
                            });

                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Followers and following titles in both orientations share this handler with the landscape
     * settings icon. imgSettingsPortrait is not in the list.
     */
    @OnClick({R.id.followersTitleText, R.id.followersTitleTextPortrait, R.id.followingTitleText, R.id.followingTitleTextPortrait, R.id.imgSettings})
    void onViewClicked(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.followersTitleText:
            case R.id.followersTitleTextPortrait:

                // Without a stored user ID, the sign-in screen opens instead of the dialog.
                if (SharedPref.getInstance(activity).getUserID() != null) {
                    // The followers titles pass false and the following titles pass true, and this
                    // boolean is the only difference from the branch below.
                    userFollowersDialog.showDialog(isLandscape, false, new UserFollowersDialog.AlertDialogListener() {
                        @Override
                        public void dismissDialog() {
                            // Closing the dialog reloads the profile so the counts reflect follow
                            // changes made inside it.
                            updateUIWithHuaweiCloud();
                        }
                    });
                } else
                    openSignInActivity();

                break;

            case R.id.followingTitleText:
            case R.id.followingTitleTextPortrait:

                if (SharedPref.getInstance(activity).getUserID() != null) {
                    userFollowersDialog.showDialog(isLandscape, true, new UserFollowersDialog.AlertDialogListener() {
                        @Override
                        public void dismissDialog() {
                            updateUIWithHuaweiCloud();
                        }
                    });
                } else
                    openSignInActivity();

                break;

            case R.id.imgSettings:
                if (isTab) {
                    // Tablets and phones get separate settings activities. Both receive the
                    // current subscription and orientation flags.
                    intent = new Intent(this.activity, SettingsActivityTab.class);
                } else {
                    intent = new Intent(this.activity, SettingsActivityPhone.class);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isSubscribed", isSubscribed);
                intent.putExtra("isLandscape", isLandscape);
                // Started through the fragment, so the result for request code 8765 goes to this
                // fragment's onActivityResult rather than only to the host.
                startActivityForResult(intent, 8765);
                // The enter animation follows the orientation: from the bottom in portrait, from
                // the left in landscape.
                if (!isLandscape)
                    this.activity.overridePendingTransition(R.anim.item_animation_from_bottom, R.anim.hold);
                else
                    this.activity.overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);

                break;
        }
    }

    private void openSignInActivity() {
        Intent intent;
        intent = new Intent(this.activity, NewSignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isLandscape", isLandscape);
        // Started through the host activity, so the result for request code 1234 goes to the
        // activity, not to this fragment.
        activity.startActivityForResult(intent, 1234);
    }

    /**
     * Waits 500 ms before selecting the community tab. The no-argument Handler uses the calling
     * thread's Looper, so this must be called from a thread that has one, such as the main thread.
     */
    public void selectMyArtworkCommunityTab(){
        new Handler().postDelayed(() -> {
            tabLayout.selectTab(tabLayout.getTabAt(1));
        }, 500);
    }

    /**
     * Clears every header copy to empty names and zero counts with the default avatar. It uses
     * getContext and getActivity, so the fragment must still be attached.
     */
    private void updateEmptyUser(){

        tvProfileEmail.setText("");
        followersCountText.setText("0");
        followingCountText.setText("0");
        publishCountText.setText("0");
        likeshCountText.setText("0");

        Glide.with(getContext())
                .load(getActivity().getDrawable(R.drawable.im_pd_profile))
                .centerCrop()
                .placeholder(R.drawable.im_pd_profile)
                .into(profileImage);

        profileNamePortrait.setText("");
        followersCountTextPortrait.setText("0");
        followingCountTextPortrait.setText("0");
        publishCountTextPortrait.setText("0");
        likeshCountTextPortrait.setText("0");

        Glide.with(getContext())
                .load(getActivity().getDrawable(R.drawable.im_pd_profile))
                .centerCrop()
                .placeholder(R.drawable.im_pd_profile)
                .into(profileImageTop);

        Glide.with(getContext())
                .load(getActivity().getDrawable(R.drawable.im_pd_profile))
                .centerCrop()
                .placeholder(R.drawable.im_pd_profile)
                .into(profileImageScrollUpPortrait);

        tvProfileEmailScrollUpPortrait.setText("");
    }
}
