/*
 * Supplies a pager with three fragments (camera input, phone gallery and Facebook), each built
 * once in the constructor from the window size. getItem maps a tab position to one of those
 * instances. The pager calls getItem only when its FragmentManager does not already hold a
 * fragment for that position. instantiateItem records whichever camera fragment is actually
 * attached at position 0, so openCamera reaches the live one. refreshCameraInputImages reloads the
 * gallery fragment's data using the stored context.
 */
package com.example.importviewlib;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.importviewlib.cameraInput.CamerInputFragment;
import com.example.importviewlib.facebook.FaceBookFragment;
import com.example.importviewlib.phoneGallery.PhoneGalleryFragment;

public class SectionsPageAdapter extends FragmentPagerAdapter {


    private final CamerInputFragment cameraInputFragment;
    private final PhoneGalleryFragment phoneGalleryFragment;
    private final FaceBookFragment faceBookFragment;
    private CamerInputFragment attachedCameraFragment;
    private int numOfTabs;
    private int windowHeight;
    private int windowWidth;
    private int orientationRef;
    private boolean isTab;
    private Context context;


    public SectionsPageAdapter(FragmentManager fm, int numOfTabs, int width, int height, boolean isTab, Context context) {
        super(fm);
        this.numOfTabs = numOfTabs;
        windowWidth = width;
        windowHeight = height;
        this.isTab= isTab;
        this.context = context;
        cameraInputFragment = new CamerInputFragment(width,  height);
        phoneGalleryFragment = new PhoneGalleryFragment(width, height, isTab);
        faceBookFragment = new FaceBookFragment(width, height, isTab);
    }

    public void refreshCameraInputImages(){
        phoneGalleryFragment.getGalleryData(context);
    }

    public void openCamera(){
        // After the FragmentManager restores state, the attached fragment can differ from the one
        // built here. Until position 0 has been instantiated, the constructor's instance is used.
        CamerInputFragment target = attachedCameraFragment != null ? attachedCameraFragment : cameraInputFragment;
        target.takePicture();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 0 && item instanceof CamerInputFragment) {
            attachedCameraFragment = (CamerInputFragment) item;
        }
        return item;
    }


    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 2: {
                return faceBookFragment;
            }
            case 1: {
                return phoneGalleryFragment;
            }
            case 0: {
                return cameraInputFragment;
            }
            // Any position outside 0 to 2, such as 3 when numOfTabs is 4, gets the same gallery
            // instance.
            default: {
                return phoneGalleryFragment;
            }
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }



}
