/*
 * Hosts three community pages (featured, following, recent) in a ViewPager2 with a TabLayout, and
 * passes subscription and orientation changes on to them. Window size, device type, orientation
 * and subscription state come from the long constructor or, if the no-argument constructor was
 * used, from the hosting ColoringDeskActivity in onCreateView. onCreateView builds the three page
 * fragments, registers them as orientation listeners, gives them to the pager adapter and titles
 * the tabs. Portrait is shown by rotating the parent frame by -90 degrees with its width and
 * height swapped. A content id set through getParameters makes the later delayed tab selections
 * pick a tab and hand that id to the featured page.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.FeaturedFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.FollowingFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.RecentFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.pageradapter.CommunityPagerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserProfileDialog;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class CommunityFragment extends Fragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.fragmentParentView)
    FrameLayout fragmentParentView;
    private int deskColor = Color.parseColor("#F5A623");
    /**
     * isLandscape records the orientation currently applied to fragmentParentView.
     * getOrientationChanged compares each new orientation with it so the frame is only rotated
     * when the orientation really changes.
     */
    private boolean isTab, isSubscribed, isLandscape;
    /**
     * Sizes used to lay out fragmentParentView. The portrait layout swaps the roles of width and
     * height.
     */
    private int windowWidth, windowHeight, topActionBarHeight;
    private Activity activity;
    private FeaturedFragment featuredFragment;
    private FollowingFragment followingFragment;
    private RecentFragment recentFragment;
    /**
     * Each listener is set to one of the page fragments in onCreateView. getOrientationChanged
     * calls them in order, so if one is still null the rest are not told either.
     */
    private OrientationChangedListener orientationChangedListenerFeatured;
    private OrientationChangedListener orientationChangedListenerFollowing;
    private OrientationChangedListener orientationChangedListenerRecent;

    /**
     * Stays null until getParameters is called. The delayed tab selections do nothing while it is
     * null.
     */
    private String contentId = null;
    private static final int COLORING_REQUEST_CODE = 400;
    /**
     * Called with a Configuration orientation constant after this fragment has handled the change
     * for its own frame.
     */
    public interface OrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    /**
     * Told when a user profile opened from a community page closes, so the page redraws its like
     * and follow state.
     */
    public interface OnUpdatePublishContent extends UserProfileDialog.AlertDialogListener {
    }

    /**
     * Android recreates fragments through a public no-argument constructor. On that path every
     * setting stays at its default and activity is null, so onCreateView reads the settings from
     * the host activity instead.
     */
    public CommunityFragment() {
    }

    /**
     * Setting the default uncaught exception handler affects every thread in the process, and each
     * call replaces the handler installed by the one before. The values stored here are kept only
     * in fields, so a fragment the system recreates goes through the no-argument path.
     */
    @SuppressLint("ValidFragment")
    public CommunityFragment(Activity activity, int windowWidth, int windowHeight, boolean isTab, int topActionBarHeight, boolean isLandscape, boolean isSubscribed) {
        // getActivity() is still null while the constructor runs, since the fragment is not yet
        // attached, so the activity argument is passed here.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(activity));

        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.activity = activity;
        this.isTab = isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is a ColoringDeskActivity; any other host throws
        // ClassCastException here. On this path the subscription flag is read from SharedPref
        // rather than from the activity.
        if (activity == null) {
            ColoringDeskActivity desk = (ColoringDeskActivity) getActivity();
            activity = desk;
            windowWidth = desk.getWindowWidth();
            windowHeight = desk.getWindowHeight();
            isTab = desk.isTab();
            topActionBarHeight = desk.getTopActionBarHeight();
            isLandscape = desk.isLandscape();
            isSubscribed = SharedPref.getInstance(desk).getSubscriptionStatus();
        }
        View view;
        if (isTab) {
            view = inflater.inflate(R.layout.fragment_community_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_community_tab, container, false);
        }
        // Fills tabLayout, viewPager and fragmentParentView from the inflated view. This must come
        // before any of them is used below.
        ButterKnife.bind(this, view);

        /** FRAGMENTS **/
        featuredFragment = new FeaturedFragment(activity, windowWidth, windowHeight, topActionBarHeight, isTab,isLandscape,isSubscribed);
        followingFragment = new FollowingFragment(activity, windowWidth, windowHeight, topActionBarHeight, isTab,isLandscape,isSubscribed);
        recentFragment = new RecentFragment(activity, windowWidth, windowHeight, topActionBarHeight, isTab,isLandscape,isSubscribed);

        setFeaturedOrientationChangedListener(featuredFragment);
        setFollowingOrientationChangedListener(followingFragment);
        setRecentOrientationChangedListener(recentFragment);

        // Without a fragment manager the pager gets no adapter and the tabs get no titles. The
        // rotation below still runs.
        if (getFragmentManager() != null) {
            /** CREATING ADAPTER **/

            CommunityPagerAdapter pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager(),
                    getLifecycle(), activity, windowWidth, windowHeight, isTab,topActionBarHeight, isLandscape,isSubscribed);

                // The adapter gets the same instances that this fragment later notifies of
                // orientation and subscription changes.
                pagerAdapter.createFeaturedFragment(featuredFragment);
                pagerAdapter.createFollowingFragment(followingFragment);
                pagerAdapter.createRecentFragment(recentFragment);


            viewPager.setAdapter(pagerAdapter);
            // Unselected tab titles use disableSeekBarColor and the selected title is black.
            tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.disableSeekBarColor), ContextCompat.getColor(activity, com.mbridge.msdk.R.color.black));
            // The mediator titles each tab by its position: 0 featured, 1 following, 2 recent. Any
            // other position is left without text. attach() keeps tab selection and page swipes in
            // step.
            new TabLayoutMediator(tabLayout, viewPager,
                    (tab, pos) -> {
                        switch (pos) {
                            case 0: {
                                tab.setText(getString(R.string.FEATURED));
                                break;
                            }
                            case 1: {
                                tab.setText(activity.getString(R.string.FOLLOWING));
                                break;
                            }
                            case 2: {
                                tab.setText(getString(R.string.RECENT));
                                break;
                            }
                        }
                    }).attach();
            // Half a second after the view is built, the featured tab at position 0 is selected if
            // a content id has already been given.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentId != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(0));

                    }
                }
            }, 500);
        }

        // The starting orientation is taken from the activity, not from the isLandscape field.
        // This call does not change that field.
        if(!((ColoringDeskActivity)activity).isLandscape()){
            rotatePortrait();
        }

        return view;
    }
    /**
     * After 200 ms, selects the tab at index and gives the stored content id to the featured page,
     * whichever tab index was chosen. For example, getParameters("a") followed by
     * selectFeaturedTab(2) selects the recent tab and still calls
     * featuredFragment.getParameters("a"). Nothing happens if no content id has been set.
     */
    public void selectFeaturedTab(int index){
        new Handler().postDelayed(()->{
            if (contentId != null) {
                tabLayout.selectTab(tabLayout.getTabAt(index));
                featuredFragment.getParameters(contentId);
            }
        },200);
    }

    /**
     * These setters overwrite any earlier listener. onCreateView resets all three to the new page
     * fragments each time it runs.
     */
    public void setFeaturedOrientationChangedListener(OrientationChangedListener orientationChangedListenerFeatured) {
        this.orientationChangedListenerFeatured = orientationChangedListenerFeatured;
    }
    public void setFollowingOrientationChangedListener(OrientationChangedListener orientationChangedListenerFollowing) {
        this.orientationChangedListenerFollowing = orientationChangedListenerFollowing;
    }
    public void setRecentOrientationChangedListener(OrientationChangedListener orientationChangedListenerRecent) {
        this.orientationChangedListenerRecent = orientationChangedListenerRecent;
    }

    /**
     * Shrinks each tab to its title so the indicator is as wide as the text, then sets margins:
     * externalMargin at the outer edges and internalMargin between tabs. With three tabs, external
     * 16 and internal 8, the tabs get start/end margins of (16, 8), (8, 8) and (8, 16). A single
     * tab takes the first branch and gets (external, internal).
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
        // Child 0 is expected to be the strip that holds the tab views. If it is not a ViewGroup,
        // nothing is changed.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = (tabStripGroup).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                //set minimum width to 0 for instead for small texts, indicator is not wrapped as expected
                tabView.setMinimumWidth(0);
                // set padding to 0 for wrapping indicator as title
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                // setting custom margin between tabs
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (i == 0) {
                        // left
                        settingMargin(layoutParams, externalMargin, internalMargin);
                    } else if (i == childCount - 1) {
                        // right
                        settingMargin(layoutParams, internalMargin, externalMargin);
                    } else {
                        // internal
                        settingMargin(layoutParams, internalMargin, internalMargin);
                    }
                }
            }

            // Requests a new layout so the changed widths, padding and margins take effect.
            tabLayout.requestLayout();
        }
    }

    /**
     * Sets both the relative start/end margins and the absolute left/right ones, so the values
     * hold whichever of the two the layout uses.
     */
    private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        layoutParams.setMarginStart(start);
        layoutParams.setMarginEnd(end);
        layoutParams.leftMargin = start;
        layoutParams.rightMargin = end;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks each page that exists to refresh, then reads the stored subscription status again. If
     * any step throws, the exception is printed and the remaining steps are skipped, so
     * isSubscribed can keep its old value.
     */
    public void refreshWithSubscription() {
        try {
            if (featuredFragment != null) {
                featuredFragment.refreshWithSubscription();
            }
            if (followingFragment != null) {
                followingFragment.refreshWithSubscription();
            }
            if (recentFragment != null) {
                recentFragment.refreshWithSubscription();
            }
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns the frame by -90 degrees after swapping its sides. With windowWidth 1920, windowHeight
     * 1080 and a 100 px bar, the frame becomes 1080 wide and 1820 tall, and after rotation it
     * covers the same 1820 by 1080 area that the landscape layout uses.
     */
    private void rotatePortrait(){
        fragmentParentView.getLayoutParams().width = windowHeight;
        fragmentParentView.getLayoutParams().height = windowWidth - topActionBarHeight;
        fragmentParentView.setRotation(-90);
        // If the following tab is selected, selection moves to tab 0 and returns to tab 1 after 50
        // ms. This makes the following page get selected again once the frame has its new size.
        if(tabLayout.getSelectedTabPosition() == 1){
            tabLayout.selectTab(tabLayout.getTabAt(0));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.selectTab(tabLayout.getTabAt(1));
                }
            },50);
        }
    }

    private void rotateLandscape(){
        fragmentParentView.getLayoutParams().width = windowWidth - topActionBarHeight;
        fragmentParentView.getLayoutParams().height = windowHeight;
        fragmentParentView.setRotation(0);
        if(tabLayout.getSelectedTabPosition() == 1){
            tabLayout.selectTab(tabLayout.getTabAt(0));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.selectTab(tabLayout.getTabAt(1));
                }
            },50);
        }
        // rotateLandscape sets isLandscape itself, while rotatePortrait never changes it.
        // getOrientationChanged therefore sets the flag after both calls.
        isLandscape = true;
    }

    /**
     * The frame is rotated only when the orientation differs from isLandscape. For example, with
     * isLandscape true, ORIENTATION_PORTRAIT leads to rotatePortrait and sets the flag to false.
     * Values other than landscape and portrait rotate nothing. All three listeners are called
     * every time, even when no rotation took place.
     */
    public void getOrientationChanged(int orientation) {
        try {
            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                if(!isLandscape){
                    rotateLandscape();
                    isLandscape = true;
                }
            }

            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                if(isLandscape){
                    rotatePortrait();
                    isLandscape = false;
                }
            }

            // If a listener is null, the NullPointerException is caught and printed, and the
            // listeners after it are not called.
            orientationChangedListenerFeatured.onOrientationChanged(orientation);
            orientationChangedListenerFollowing.onOrientationChanged(orientation);
            orientationChangedListenerRecent.onOrientationChanged(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the id; the delayed runnable in onCreateView and selectFeaturedTab act on it
     * later. Passing null turns both of them into no-ops.
     */
    public void getParameters(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
