package com.dortedex.drawingdesk.ui.coloringdesk.pageradapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.FeaturedFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.FollowingFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments.RecentFragment;

/**
 * ViewPager2 adapter for the three community tabs: featured, following and recent, at positions 0
 * to 2. Like the coloring-desk adapter, it returns fragments injected through setters rather than
 * creating them. The constructor also stores the activity, window size, action-bar height and the
 * tab, landscape and subscription flags. createFragment and getItemCount do not read those fields.
 */
public class CommunityPagerAdapter extends FragmentStateAdapter {
    /**
     * Three pages, one for each case in createFragment.
     */
    int mNumOfTabs = 3;

    private FeaturedFragment featuredFragment;
    private FollowingFragment followingFragment;
    private RecentFragment recentFragment;

    private Activity activity;
    private int windowWidth;
    private int windowHeight;
    private boolean isTab;
    private boolean isSubscribed;
    private boolean isLandscape;
    private int topActionBarHeight;


    /**
     * The FragmentManager and Lifecycle go to FragmentStateAdapter, which uses them to add, remove
     * and restore page fragments.
     */
    public CommunityPagerAdapter(FragmentManager fm, Lifecycle lifecycle,Activity activity, int windowWidth, int windowHeight, boolean isTab, int topActionBarHeight, boolean isLandscape, boolean isSubscribed) {
        super(fm, lifecycle);
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.activity = activity;
        this.isTab = isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
    }

    /**
     * FragmentStateAdapter calls createFragment only for a position it holds no fragment for.
     * Replacing an instance here after a page exists therefore does not swap that page.
     */
    public void createFeaturedFragment(FeaturedFragment featuredFragment) {
        this.featuredFragment = featuredFragment;
    }

    public void createFollowingFragment(FollowingFragment followingFragment) {
        this.followingFragment = followingFragment;
    }

    public void createRecentFragment(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 is featured, 1 is following and 2 is recent, which matches the order of the
        // setters above.
        switch (position) {
            case 0:
                return featuredFragment;
            case 1:
                return followingFragment;
            case 2:
                return recentFragment;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
