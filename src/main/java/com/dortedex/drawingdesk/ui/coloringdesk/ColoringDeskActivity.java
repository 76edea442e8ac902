/*
 * Hosts the coloring desk: a three-page ViewPager2 of book, community and my-artworks fragments
 * driven by a TabLayout, under an action bar with back, premium and notification buttons. onCreate
 * picks a tablet or phone layout and reads the window size and intent extras. initLayout then
 * sizes the bar from the window, builds the dialogs and the three fragments, and only after that
 * is the pager adapter given those fragment instances. On phones a SimpleOrientationListener
 * rotates the bar icons and passes each orientation to the fragments and dialogs. Subscription
 * state is kept in SharedPref, and every path that changes it ends in refreshWithSubscription.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploreads.XploreRewardAdManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.BookFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.CommunityFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.MyArtworksFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.pageradapter.ColoringDeskPagerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.NotificationDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ViewDisableDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.List;
import java.util.Observable;

/**
 * Also acts as the IAPListener for SubscriptionManager, so purchase results and subscription
 * status arrive through updateProductStatus and updateXploreSubscriptionStatus.
 */
public class ColoringDeskActivity extends DrawingDeskBaseActivity implements IAPListener {

    //android
    private Point windowSize = new Point();
    /**
     * Window width and height used for all sizing here and passed to dialogs and fragments; taken
     * from SharedPref, or from the raw display size if that lookup throws.
     */
    private int windowWidth;
    private int windowHeight;

    /**
     * Views bound by ButterKnife.bind in onCreate; each is null until that call, so nothing may
     * touch them before it.
     */
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.topActionBarChild)
    FrameLayout topActionBarChild;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.btnBooks)
    FrameLayout btnBooks;
    @BindView(R.id.btnMyArtworks)
    FrameLayout btnMyArtworks;
    @BindView(R.id.btnCommunity)
    FrameLayout btnCommunity;
    @BindView(R.id.btnPremium)
    RelativeLayout btnPremium;
    @BindView(R.id.btnNotification)
    RelativeLayout btnNotification;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.imBooks)
    ImageView imBooks;
    @BindView(R.id.imMyArtworks)
    ImageView imMyArtworks;
    @BindView(R.id.imCommunity)
    ImageView imCommunity;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.imPremium)
    ImageView imPremium;
    @BindView(R.id.imNotification)
    ImageView imNotification;
    @BindView(R.id.tvBooks)
    TextView tvBooks;
    @BindView(R.id.tvMyArtworks)
    TextView tvMyArtworks;
    @BindView(R.id.tvCommunity)
    TextView tvCommunity;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.selectedBooks)
    ImageView selectedBooks;
    @BindView(R.id.selectedMyArtworks)
    ImageView selectedMyArtworks;
    @BindView(R.id.selectedCommunity)
    ImageView selectedCommunity;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.middleTabContainer)
    LinearLayout middleTabContainer;
    @BindView(R.id.tabLayoutContainer)
    FrameLayout tabLayoutContainer;
    @BindView(R.id.childBooks)
    LinearLayout childBooks;
    @BindView(R.id.childCommunity)
    LinearLayout childCommunity;
    @BindView(R.id.childMyArtworks)
    LinearLayout childMyArtworks;

    /**
     * Base unit for the bar and tab sizing: one fifteenth of the window height on tablets, of the
     * window width on phones; zero until initLayout runs.
     */
    private int topActionBarHeight;
    /**
     * Chooses the layout file, the sizing branch in initLayout, the tab labels and icons, and
     * whether the orientation listener is started at all.
     */
    private boolean isTab;

    private BookFragment bookFragment;
    private MyArtworksFragment myArtworksFragment;
    private CommunityFragment communityFragment;
    private SubscriptionManager subscriptionManager;

    private SubscriptionDialog subscriptionDialog;
    private NotificationDialog notificationDialog;
    private boolean isSubscribed;

    /**
     * Tracks the phone's current orientation for the rotated bar; starts from the "isLandscape"
     * extra (default true) and is changed only by the orientation listener, so on tablets it keeps
     * the extra's value.
     */
    private boolean isLandscape = true;
    private String doodleContentCategory = "", folderPathFromMyArtworks;
    private boolean newArtworkFromMyArtworks;
    private String doodleName;
    /**
     * Content id returned by the notification dialog on dismiss; when non-null the community tab
     * is opened on it.
     */
    private String featuredContentId = null;

    private BookOrientationChangedListener bookOrientationChangedListener;
    private CommunityOrientationChangedListener communityOrientationChangedListener;
    private OrientationChanged listener;
    private ViewDisableDialog viewDisableDialog;
    private boolean isOpenCommunity = false;
    /**
     * Created only on phones by getDeviceRotation; null on tablets, which is why onDestroy checks
     * it before disabling.
     */
    private SimpleOrientationListener orientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a process-wide default crash handler bound to this activity; onResume installs
        // it again so it points at this activity whenever it comes to the front.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(ColoringDeskActivity.this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws,
        // so it stays ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        enableFullScreen();
        getWindowManager().getDefaultDisplay().getSize(windowSize);
        try {
            // SharedPref is given the measured display size; if reading the stored size fails, the
            // catch falls back to that measured size so the sizing below never works from zero.
            windowWidth = SharedPref.getInstance(this).getWidth(windowSize.x);
            windowHeight = SharedPref.getInstance(this).getHeight(windowSize.y);
        } catch (Exception e) {
            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
        }
        isTab = MyDevice.isTab(this);

        if (isTab) {
            setContentView(R.layout.activity_coloring_desk_tab);
        } else {
            setContentView(R.layout.activity_coloring_desk_phone);
        }
        // Binds the @BindView fields and @OnClick handler; initLayout and everything after it
        // depend on this having run.
        ButterKnife.bind(this);
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        // The intent extras are read before initLayout because the fragments built there take them
        // as constructor arguments; missing string extras leave these fields null.
        doodleContentCategory = getIntent().getStringExtra("stickerPackName");
        doodleName = getIntent().getStringExtra("DoodleName");
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        isOpenCommunity = getIntent().getBooleanExtra("extra_open_Community", false);
        newArtworkFromMyArtworks = getIntent().getBooleanExtra("newArtworkFromMyArt", false);
        folderPathFromMyArtworks = getIntent().getStringExtra("folderPathFromMyArt");

        viewDisableDialog = new ViewDisableDialog(ColoringDeskActivity.this, isTab, windowWidth, windowHeight);

        // initLayout must come before the adapter is built, since it creates the fragment
        // instances handed to the adapter, and before getDeviceRotation, whose callback calls into
        // those fragments.
        initLayout();
        if (!isTab) {
            getDeviceRotation();
        }

        ColoringDeskPagerAdapter adapter = new ColoringDeskPagerAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.createBookFragment(bookFragment);
        adapter.createCommunityFragment(communityFragment);
        adapter.createMyArtworkFragment(myArtworksFragment);

        getSupportFragmentManager();
        viewPager.setAdapter(adapter);
        // Swiping between pages is disabled, so pages change only when a tab is selected, through
        // the mediator or selectTab.
        viewPager.setUserInputEnabled(false);

        // Selected and unselected tab text share one color, so only the indicator views and icons
        // mark the current tab.
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.enableSeekBarColor),
                ContextCompat.getColor(this, R.color.enableSeekBarColor)
        );
        XploreRewardAdManager.getInstance(this);

        if (isTab) {
            // On tablets each tab gets a text label by position (0 books, 1 community, 2 the
            // my-artworks page); on phones the configure callback sets nothing and tabs show icons
            // only.
            new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> {
                        switch (position) {
                            case 0:
                                tab.setText(getString(R.string.BOOKS));
                                break;
                            case 1:
                                tab.setText(getString(R.string.COMMUNITY));
                                break;
                            case 2:
                                tab.setText(getString(R.string.USERGUIDE_MAIN_TITLE2));
                                break;
                        }
                    }).attach();
        } else {
            new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> {
                    }).attach();
        }

        // Icons are set after attach because the mediator creates the tabs; before that getTabAt
        // returns null and setupTabIcons would skip every tab.
        setupTabIcons(isLandscape);
        // The "extra_open_Community" extra opens the desk on page 1, the community page.
        if (isOpenCommunity)
            tabLayout.selectTab(tabLayout.getTabAt(1));

    }

    /**
     * Switches to page 2 and then tells the my-artworks fragment to open its community sub-tab.
     */
    public void selectMyArtworkFragment() {
        tabLayout.selectTab(tabLayout.getTabAt(2));
        myArtworksFragment.selectMyArtworkCommunityTab();
    }

    public void selectTab(int position) {
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    /**
     * Picks the icon set for three device cases: tablet, phone landscape, phone portrait. Only the
     * books and my-artworks icons differ between the phone cases; community uses one icon for
     * both. Each getTabAt is null-checked so a call before the mediator attaches is harmless.
     */
    private void setupTabIcons(boolean rotation) {
        if (!isTab) {
            if (rotation) {
                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).setIcon(R.drawable.ic_coloring_books_landscape);
                }
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).setIcon(R.drawable.ic_coloring_community_phone);
                }
                if (tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).setIcon(R.drawable.ic_coloring_myartworks_landscape);
                }

            } else {
                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).setIcon(R.drawable.ic_coloring_books_phone);
                }
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).setIcon(R.drawable.ic_coloring_community_phone);
                }
                if (tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).setIcon(R.drawable.ic_coloring_myartworks_phone);
                }
            }
        } else {
            if (tabLayout.getTabAt(0) != null) {
                tabLayout.getTabAt(0).setIcon(R.drawable.ic_coloring_books);
            }
            if (tabLayout.getTabAt(1) != null) {
                tabLayout.getTabAt(1).setIcon(R.drawable.ic_coloring_community);
            }
            if (tabLayout.getTabAt(2) != null) {
                tabLayout.getTabAt(2).setIcon(R.drawable.ic_coloring_myartworks);
            }
        }
    }

    private void getDeviceRotation() {
        // Each orientation event goes first to all three fragments and to any dialog. The bar is
        // only redrawn when the orientation actually differs from isLandscape, so repeated events
        // for the same orientation do nothing more. Any exception in this chain is swallowed, so
        // one failing fragment also stops the bar update for that event.
        orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    bookFragment.getOrientationChanged(orientation);
                    communityFragment.getOrientationChanged(orientation);
                    myArtworksFragment.getOrientationChanged(orientation);
                    if (subscriptionDialog != null)
                        subscriptionDialog.onSimpleOrientationChanged(orientation);
                    if (notificationDialog != null)
                        notificationDialog.onSimpleOrientationChanged(orientation);
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        if (!isLandscape) {
                            // Back to landscape: bar content flipped back to 0°, icons animated
                            // from -90° to 0°, notification icon unrotated, then isLandscape
                            // updated and the landscape icons applied.
                            flipActionBar(0f);
                            imNotification.setRotation(0f);
                            rotateView(-90, 0, true);
                            isLandscape = true;
                            setupTabIcons(isLandscape);
                        }
                    } else if (orientation == ScreenRotation.PORTRAIT) {
                        if (isLandscape) {
                            // To portrait: the bar content is turned 180° and the tab icons -90°,
                            // while the notification icon is set to 90° on its own because it is
                            // not part of flipActionBar or rotateView.
                            flipActionBar(180f);
                            imNotification.setRotation(90f);
                            rotateView(0, -90, false);
                            isLandscape = false;
                            setupTabIcons(isLandscape);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Uses View.setRotation, which changes the view's real transform, unlike the view animations
     * in rotateView; imCommunity and imMyArtworks are not rotated here.
     */
    private void flipActionBar(float val) {
        imBooks.setRotation(val);
        imPremium.setRotation(val);
        imBack.setRotation(val);
        topActionBarChild.setRotation(val);
    }

    public void setListener(OrientationChanged changed) {
        listener = changed;
    }

    /**
     * Same zero-length, fill-after rotation as the three-argument overload, applied to one given
     * view; the isLandscape argument does not affect the result.
     */
    private void rotateView(float fromDegree, float toDegree, boolean isLandscape, View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Duration 0 with fillAfter true makes the animation jump straight to toDegree and keep
        // that angle drawn afterwards; as a view animation it changes only how the view is drawn,
        // not its layout bounds or touch area.
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    private void rotateView(float fromDegree, float toDegree, boolean isLandscape) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        // One animation object is started on five icons so they all hold the same angle; the
        // notification icon is handled separately by its callers.
        imBooks.startAnimation(rotateAnimation);
        imCommunity.startAnimation(rotateAnimation);
        imMyArtworks.startAnimation(rotateAnimation);
        imBack.startAnimation(rotateAnimation);
        imPremium.startAnimation(rotateAnimation);
    }

    /**
     * Stores the listener; a later call replaces the earlier one.
     */
    public void setBookOrientationChangedListener(BookOrientationChangedListener bookOrientationChangedListener) {
        this.bookOrientationChangedListener = bookOrientationChangedListener;
    }

    public void setCommunityOrientationChangedListener(CommunityOrientationChangedListener communityOrientationChangedListener) {
        this.communityOrientationChangedListener = communityOrientationChangedListener;
    }

    /**
     * Sizes the bar from topActionBarHeight. Example on a tablet with a window 1920 wide and 1200
     * high: unit = 1200 / 15 = 80, so the back, premium and notification buttons are 80 wide, the
     * back and tab icons 80 / 3 = 26, the premium and notification icons 40, the tab strip 1920 *
     * 3 / 5 = 1152 wide, and each selection bar 160 × 8.
     */
    private void initLayout() {
        if (isTab) {
            topActionBarHeight = windowHeight / 15;
            topActionBar.getLayoutParams().height = topActionBarHeight;
            tabLayout.getLayoutParams().height = topActionBarHeight;
            btnBack.getLayoutParams().width = topActionBarHeight;
            imBack.getLayoutParams().width = topActionBarHeight / 3;
            btnPremium.getLayoutParams().width = topActionBarHeight;
            imPremium.getLayoutParams().width = topActionBarHeight / 2;
            btnNotification.getLayoutParams().width = topActionBarHeight;
            imNotification.getLayoutParams().width = topActionBarHeight / 2;

            middleTabContainer.getLayoutParams().width = windowWidth * 3 / 5;

            childBooks.getLayoutParams().height = topActionBarHeight / 2;
            imBooks.getLayoutParams().width = topActionBarHeight / 3;
            selectedBooks.getLayoutParams().width = topActionBarHeight * 2;
            selectedBooks.getLayoutParams().height = topActionBarHeight / 10;

            childCommunity.getLayoutParams().height = topActionBarHeight / 2;
            imCommunity.getLayoutParams().width = topActionBarHeight / 3;
            selectedCommunity.getLayoutParams().width = topActionBarHeight * 2;
            selectedCommunity.getLayoutParams().height = topActionBarHeight / 10;

            childMyArtworks.getLayoutParams().height = topActionBarHeight / 2;
            imMyArtworks.getLayoutParams().width = topActionBarHeight / 3;
            selectedMyArtworks.getLayoutParams().width = topActionBarHeight * 2;
            selectedMyArtworks.getLayoutParams().height = topActionBarHeight / 10;
        } else {

            // A phone opened in portrait gets the same rotation the orientation listener would
            // apply, so the bar matches the starting orientation before any sensor event arrives.
            if (!isLandscape) {
                flipActionBar(180);
                rotateView(0, -90, false);
                imNotification.setRotation(90f);
            }
            // On phones the bar is a vertical strip, so the unit comes from the width and is
            // applied to the bar's width and the buttons' heights. Example with width 2160: unit =
            // 144, tab area 432 × 432, selection bars 144 * 4 / 5 = 115 tall and 14 wide.
            topActionBarHeight = windowWidth / 15;
            topActionBar.getLayoutParams().width = topActionBarHeight;
            tabLayout.getLayoutParams().height = topActionBarHeight;
            btnBack.getLayoutParams().height = topActionBarHeight;
            imBack.getLayoutParams().width = topActionBarHeight / 3;
            btnPremium.getLayoutParams().height = topActionBarHeight;
            imPremium.getLayoutParams().width = topActionBarHeight / 3;
            btnNotification.getLayoutParams().height = topActionBarHeight;
            imNotification.getLayoutParams().width = topActionBarHeight / 3;
            imPremium.setScaleX(1.3f);
            imPremium.setScaleY(1.3f);
            imNotification.setScaleX(1.3f);
            imNotification.setScaleY(1.3f);

            tabLayoutContainer.getLayoutParams().width = topActionBarHeight * 3;
            tabLayoutContainer.getLayoutParams().height = topActionBarHeight * 3;

            middleTabContainer.getLayoutParams().height = topActionBarHeight * 3;
            childBooks.getLayoutParams().height = topActionBarHeight / 2;
            imBooks.getLayoutParams().width = topActionBarHeight / 3;
            selectedBooks.getLayoutParams().height = topActionBarHeight * 4 / 5;
            selectedBooks.getLayoutParams().width = topActionBarHeight / 10;

            childCommunity.getLayoutParams().height = topActionBarHeight / 2;
            imCommunity.getLayoutParams().width = topActionBarHeight / 3;
            selectedCommunity.getLayoutParams().height = topActionBarHeight * 4 / 5;
            selectedCommunity.getLayoutParams().width = topActionBarHeight / 10;

            childMyArtworks.getLayoutParams().height = topActionBarHeight / 2;
            imMyArtworks.getLayoutParams().width = topActionBarHeight / 3;
            selectedMyArtworks.getLayoutParams().height = topActionBarHeight * 4 / 5;
            selectedMyArtworks.getLayoutParams().width = topActionBarHeight / 10;
        }
        // The subscription callback saves the new status to SharedPref before refreshing, because
        // refreshWithSubscription reads the status back from there.
        subscriptionManager = new SubscriptionManager(this);
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(ColoringDeskActivity.this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });
        // Fragments are built with the sizes, device flag, orientation and subscription flag known
        // at this point, plus the intent extras; later changes reach them through
        // refreshWithSubscription and getOrientationChanged.
        bookFragment = new BookFragment(this, windowWidth, windowHeight, isTab, topActionBarHeight, isLandscape, isSubscribed, newArtworkFromMyArtworks, folderPathFromMyArtworks);
        communityFragment = new CommunityFragment(this, windowWidth, windowHeight, isTab, topActionBarHeight, isLandscape, isSubscribed);
        myArtworksFragment = new MyArtworksFragment(this, windowWidth, windowHeight, isTab, topActionBarHeight, isLandscape, isSubscribed, doodleContentCategory, doodleName, newArtworkFromMyArtworks, folderPathFromMyArtworks);
        // The fragments now exist, so this first refresh reaches all three and sets the premium
        // button's visibility.
        refreshWithSubscription();
        notificationDialog = new NotificationDialog(this, isTab, windowWidth, windowHeight, new NotificationDialog.DismissListener() {
            @Override
            public void onDismiss(String contentId) {
                featuredContentId = contentId;

                if (featuredContentId != null) {
                    // Handler() posts to the looper of the thread that calls onDismiss; after 500
                    // ms the community tab is selected if it is not already, and either way its
                    // featured sub-tab 0 is opened on the returned content id.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tabLayout.getSelectedTabPosition() != 1) {
                                tabLayout.selectTab(tabLayout.getTabAt(1));
                                communityFragment.selectFeaturedTab(0);
                                communityFragment.getParameters(featuredContentId);
                            } else {
                                communityFragment.selectFeaturedTab(0);
                                communityFragment.getParameters(featuredContentId);
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Hides the status and navigation bars with sticky immersive mode, so a swipe shows them
     * briefly and they hide again; the layout flags keep the content laid out as if the bars were
     * absent.
     */
    @Override
    public void enableFullScreen() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @OnClick({R.id.btnBack, R.id.btnPremium, R.id.btnNotification, R.id.btnBooks, R.id.btnMyArtworks, R.id.btnCommunity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Ends the screen with RESULT_OK for whoever started it.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btnPremium:
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(ColoringDeskActivity.this, isLandscape);
                }
                break;
            case R.id.btnNotification:
                openNotificationDialog();
                break;
            case R.id.btnBooks:
                break;
            case R.id.btnMyArtworks:
                break;
        }
    }

    private void openNotificationDialog() {
        // A stored user id counts as signed in and opens the notification dialog in the current
        // orientation; otherwise sign-in is started with request code 1234, reusing an existing
        // sign-in activity if one is in the task.
        if (SharedPref.getInstance(this).getUserID() != null) {
            notificationDialog.showDialog(isLandscape, "");
        } else {
            Intent notificationSignInIntent = new Intent(this, NewSignInActivity.class);
            notificationSignInIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            notificationSignInIntent.putExtra("isLandscape", isLandscape);
            startActivityForResult(notificationSignInIntent, 1234);
        }
    }

    /**
     * The system can clear the immersive flags when focus moves, for example to a dialog, so they
     * are re-applied on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        // The observed value must be an Intent or the cast throws; a missing "isSubscribed" extra
        // counts as subscribed.
        Intent data = (Intent) o;
        isSubscribed = data.getBooleanExtra("isSubscribed", true);
        refreshWithSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared stopwatch runs only while this activity is in the foreground, paired with the
        // pause in onPause.
        StopWatchTimer.getInstance().resume();
        // Re-reads the stored subscription status on each return to the front, so a change made on
        // another screen shows up here.
        refreshWithSubscription();
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(ColoringDeskActivity.this));    }

    @Override
    protected void onPause() {
        super.onPause();
        StopWatchTimer.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor callbacks so the listener no longer calls into this activity's
        // fragments and views after it is destroyed.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }


    @Override
    public void showProducts(List<ProductInfo> productInfoList) {

    }

    /**
     * The stored SharedPref status always overwrites isSubscribed here, so callers must save a new
     * status before calling. The null checks let it run before initLayout has built the fragments.
     * Subscribed users lose the premium button and any open subscription dialog is closed.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        if (bookFragment != null) {
            bookFragment.refreshWithSubscription();
        }

        if (communityFragment != null) {
            communityFragment.refreshWithSubscription();
        }

        if (myArtworksFragment != null) {
            myArtworksFragment.refreshWithSubscription();
        }

        if (isSubscribed) {
            btnPremium.setVisibility(View.GONE);
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        } else {
            btnPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        // Checks each subscription product in turn: the first one SubscriptionUtils says should be
        // served sets the status true and stops the loop; each product that does not qualify
        // before it stores false and refreshes. The end result is true if any product qualifies
        // and false if none do, and an empty product list changes nothing.
        for (String productId : Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productId)) {
                isSubscribed = true;
                SharedPref.getInstance(ColoringDeskActivity.this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(ColoringDeskActivity.this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    @Override
    public void updateXploreSubscriptionStatus(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        SharedPref.getInstance(ColoringDeskActivity.this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    /**
     * Callback pair for pause and resume events.
     */
    public interface OnPauseResumeListener {
        void onPause();

        void onResume();
    }

    /**
     * The next four interfaces each carry one orientation value, in the same form the orientation
     * listener passes to the fragments.
     */
    public interface OrientationChanged {
        void onOrientationChanged(int orientation);
    }

    public interface BookOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    public interface CommunityOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    public interface MyArtworkOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    /**
     * Shows the ViewDisableDialog built in onCreate with the window size; callers end it with
     * removeDisableViewLayout.
     */
    public void setDisableViewLayout(){
        viewDisableDialog.showDialog();
    }

    public void removeDisableViewLayout(){
        viewDisableDialog.dismissDialog();
    }

    /**
     * On phones this follows the orientation listener; on tablets it stays at the value of the
     * "isLandscape" extra.
     */
    public boolean isLandscape(){
        return isLandscape;
    }

    /**
     * The sizes and flag this activity hands to its fragments' constructors; a fragment the system
     * recreates without them reads them here.
     */
    public int getWindowWidth(){
        return windowWidth;
    }

    /**
     * Same source as getWindowWidth: the stored size, or the display height if that lookup failed.
     */
    public int getWindowHeight(){
        return windowHeight;
    }

    /**
     * Zero if read before initLayout has run in onCreate.
     */
    public int getTopActionBarHeight(){
        return topActionBarHeight;
    }

    /**
     * Set from MyDevice.isTab in onCreate, before the layout is chosen.
     */
    public boolean isTab(){
        return isTab;
    }
}
