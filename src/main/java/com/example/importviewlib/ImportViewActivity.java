/*
 * Runs the tabbed photo picker: a ViewPager with three pages (camera, gallery, Facebook) plus a
 * separate container that hosts the search fragment. Tab clicks and the starting tab all go
 * through selectPage, which shows either the pager or the search container. Child screens call
 * selectImage or unSelectImage to brighten or dim OK. OK goes ahead only when PhotoPickerDB holds
 * a pick, and then hands it to ImportViewBase. Orientation changes are forwarded to whichever
 * listeners were registered through the passVal methods.
 */
package com.example.importviewlib;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.importviewlib.cameraInput.CamerInputFragment;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.facebook.FaceBookFragment;
import com.example.importviewlib.phoneGallery.PhoneGalleryFragment;
import com.example.importviewlib.search.SearchAlbumView;
import com.example.importviewlib.search.SearchFragment;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

/**
 * Tabbed photo picker: camera, gallery and Facebook pages (SectionsPageAdapter) and the stock
 * photo search. Extras as for MainGalleryActivity: "windowWidth", "windowHeight", "isTab" and
 * Constants.SELECTED_TAB (page index, 3 = search). OK hands the pick to ImportViewBase.
 */
public class ImportViewActivity extends AppCompatActivity implements PhoneGalleryFragment.ImageSelectedListner,
        FaceBookFragment.ImageSelectedListner, CamerInputFragment.ImageSelectedListner,
        SearchAlbumView.ImageSelectedListner {

    /**
     * The pager adapter is built with 3 pages (0 to 2), so this index is shown in searchContainer
     * rather than in the pager.
     */
    public static final int PAGE_SEARCH = 3;

    /** 1 = portrait, 2 = landscape (the Configuration values). */
    public int orientationRef = Configuration.ORIENTATION_LANDSCAPE;

    private int windowWidth, windowHeight;
    private ViewPager viewPager;
    private View searchContainer;
    private ImageView imFacebookLoggingUser, btnOk;
    private TextView[] tabs;
    private boolean searchAdded;

    private OrientationChangeListener orientationChangeListener;
    private OrientationChangeListenerFb orientationChangeListenerFb;
    private OrientationChangeListenerSearch orientationChangeListenerSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_view);
        // Both sizes default to 0 when the extra is absent; ImportViewBase skips fitting for sizes
        // of 0 or less.
        windowWidth = getIntent().getIntExtra("windowWidth", 0);
        windowHeight = getIntent().getIntExtra("windowHeight", 0);
        boolean isTab = getIntent().getBooleanExtra("isTab", false);
        // Seeded from the current configuration so the value is right before the first
        // configuration change arrives.
        orientationRef = getResources().getConfiguration().orientation;

        viewPager = findViewById(R.id.viewPagerImport);
        searchContainer = findViewById(R.id.searchContainer);
        imFacebookLoggingUser = findViewById(R.id.imFacebookLoggingUser);
        btnOk = findViewById(R.id.btnImportOk);
        tabs = new TextView[]{findViewById(R.id.tabCamera), findViewById(R.id.tabGallery),
                findViewById(R.id.tabFacebook), findViewById(R.id.tabSearch)};

        viewPager.setAdapter(new SectionsPageAdapter(getSupportFragmentManager(), 3, windowWidth, windowHeight, isTab, this));
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index, captured by the listener, so tab i always opens page i.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPage(page);
                }
            });
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either a listed pick or a downloaded Facebook bitmap in temp counts as a photo;
                // otherwise the tap does nothing, whatever OK's alpha shows.
                if (PhotoPickerDB.getInstance().getPickedPhotos().size() != 0 || PhotoPickerDB.temp != null) {
                    setImageToMain();
                }
            }
        });
        findViewById(R.id.btnImportBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // OK starts dimmed, and the Facebook user button reflects whether a token already exists.
        unSelectImage();
        getCurrentFbUser();
        // Opens the gallery page (1) when the caller passed no tab.
        selectPage(getIntent().getIntExtra(com.example.importviewlib.utils.Constants.SELECTED_TAB, 1));
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed onto the back stack close first, so back leaves a nested screen before
        // it leaves the picker.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // Shared pick state is reset before closing, so the next picker starts empty; the callback
        // then gets "No photo selected".
        PhotoPickerDB.getInstance().clearList();
        PhotoPickerDB.temp = null;
        finish();
        ImportViewBase.getInstance(getApplicationContext(), windowWidth, windowHeight).photoCancel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationRef = newConfig.orientation;
        // Each listener stays null until its screen registers through the matching passVal method,
        // so unregistered screens are skipped.
        if (orientationChangeListener != null) orientationChangeListener.setOrientationChange(orientationRef);
        if (orientationChangeListenerFb != null) orientationChangeListenerFb.setOrientationChangeFb(orientationRef);
        if (orientationChangeListenerSearch != null) orientationChangeListenerSearch.setOrientationChangeSearch(orientationRef);
    }

    /** Shows page 0 camera, 1 gallery, 2 Facebook or 3 search. */
    public void selectPage(int page) {
        boolean search = page == PAGE_SEARCH;
        searchContainer.setVisibility(search ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(search ? View.GONE : View.VISIBLE);
        // The search fragment is created only once; commitNow adds it right away, and later visits
        // only toggle visibility, which keeps its state.
        if (search && !searchAdded) {
            searchAdded = true;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.searchContainer, new SearchFragment(windowWidth, windowHeight)).commitNow();
        } else if (!search) {
            viewPager.setCurrentItem(page);
        }
        // Highlights just the tab whose index equals the page.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == page);
        }
    }

    /** Hands the picked photo to the desk and closes the picker. */
    public void setImageToMain() {
        // The size arguments only matter if no instance exists yet, because getInstance keeps the
        // first size it was given.
        ImportViewBase importViewBase = ImportViewBase.getInstance(getApplicationContext(), windowWidth, windowHeight);
        // setUpPhoto reads the pick and temp synchronously before the clearing below. A web
        // photo's URI is already captured for its download thread, so clearing afterwards does not
        // lose it.
        importViewBase.setUpPhoto();
        importViewBase.onPhotoReady();
        PhotoPickerDB.getInstance().clearList();
        PhotoPickerDB.temp = null;
        finish();
    }

    /** Shows the signed-in user's button while a Facebook token exists. */
    public void getCurrentFbUser() {
        imFacebookLoggingUser.setVisibility(AccessToken.getCurrentAccessToken() != null ? View.VISIBLE : View.GONE);
    }

    public void singOut() {
        // Logging out also drops any pick, because a Facebook photo may be held in temp, and then
        // refreshes the user button and dims OK.
        LoginManager.getInstance().logOut();
        PhotoPickerDB.getInstance().clearList();
        PhotoPickerDB.temp = null;
        getCurrentFbUser();
        unSelectImage();
    }

    @Override
    public void selectImage() {
        // Alpha is only a visual cue; the OK handler still checks PhotoPickerDB itself.
        btnOk.setAlpha(1.0f);
    }

    @Override
    public void unSelectImage() {
        btnOk.setAlpha(0.4f);
    }

    public void passVal(OrientationChangeListener listener) {
        // One listener per kind; a later call replaces the earlier one.
        orientationChangeListener = listener;
    }

    public void passValFb(OrientationChangeListenerFb listener) {
        orientationChangeListenerFb = listener;
    }

    public void passValSearch(OrientationChangeListenerSearch listener) {
        orientationChangeListenerSearch = listener;
    }

    /**
     * Receives Configuration orientation values: 1 for portrait, 2 for landscape.
     */
    public interface OrientationChangeListener {
        void setOrientationChange(int orientation);
    }

    public interface OrientationChangeListenerFb {
        void setOrientationChangeFb(int orientation);
    }

    public interface OrientationChangeListenerSearch {
        void setOrientationChangeSearch(int orientation);
    }
}
