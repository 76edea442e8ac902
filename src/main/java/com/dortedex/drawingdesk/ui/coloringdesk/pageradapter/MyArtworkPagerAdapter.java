package com.dortedex.drawingdesk.ui.coloringdesk.pageradapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dortedex.drawingdesk.ui.coloringdesk.myartworksubfragments.MyArtworkCommunityFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.myartworksubfragments.MyArtworkDeviceFragment;

/**
 * ViewPager2 adapter for the two my-artwork tabs. Unlike the other pager adapters, it builds a new
 * fragment on every createFragment call, not one supplied beforehand. Each page receives the
 * activity, context, layout flags and window dimensions captured in the constructor. Because those
 * values are fixed when the adapter is built, the pages only see changed sizes or flags through a
 * new adapter.
 */
public class MyArtworkPagerAdapter extends FragmentStateAdapter {

    private Activity activity;
    private Context context;
    private boolean isTab;
    private int windowWidth, windowHeight, topActionBarHeight;
    private boolean isSubscribed;
    private boolean isLandscape;

    /**
     * Two pages, matching the two cases in createFragment.
     */
    private int mNumOfTabs = 2;

    public MyArtworkPagerAdapter(@NonNull FragmentManager fm, Lifecycle lifecycle, Context context, boolean isTab, boolean isLandscape, boolean isSubscribed, int windowWidth, int windowHeight, int topActionBarHeight, Activity activity){
        super(fm, lifecycle);
        this.context =  context;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.topActionBarHeight = topActionBarHeight;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // Position 0 is the on-device artwork page. The fragment constructors take the
                // activity first and the three booleans before the three sizes, an order that
                // differs from this adapter's own constructor.
                return new MyArtworkDeviceFragment(activity, context, isTab, isLandscape, isSubscribed, windowWidth, windowHeight, topActionBarHeight);
            case 1:
                // Position 1 is the community artwork page, built with the same arguments in the
                // same order as the device page.
                return new MyArtworkCommunityFragment(activity, context, isTab, isLandscape, isSubscribed, windowWidth, windowHeight, topActionBarHeight);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
