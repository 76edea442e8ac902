/*
 * ViewPager2 adapter for the three top-level coloring tabs. It does not construct its pages. It
 * hands out fragment instances supplied earlier through the three setters. Positions map in order
 * to the book, community and my-artworks fragments.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.pageradapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dortedex.drawingdesk.ui.coloringdesk.fragments.BookFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.CommunityFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.MyArtworksFragment;

public class ColoringDeskPagerAdapter extends FragmentStateAdapter {
    /**
     * Three pages, one for each case handled in createFragment.
     */
    int mNumOfTabs = 3;

    private BookFragment bookFragment;
    private CommunityFragment communityFragment;
    private MyArtworksFragment myArtworksFragment;

    public ColoringDeskPagerAdapter(@NonNull FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    /**
     * Each setter only stores the instance. It must be called before the pager requests that
     * position, because createFragment returns whatever is stored at that time.
     */
    public void createBookFragment(BookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    public void createCommunityFragment(CommunityFragment communityFragment) {
        this.communityFragment = communityFragment;
    }

    public void createMyArtworkFragment(MyArtworksFragment myArtworksFragment) {
        this.myArtworksFragment = myArtworksFragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With getItemCount at 3, the pager only requests positions 0, 1 and 2, each matched by a
        // case here.
        switch (position) {
            case 0:
                return bookFragment;
            case 1:
                return communityFragment;
            case 2:
                return myArtworksFragment;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
