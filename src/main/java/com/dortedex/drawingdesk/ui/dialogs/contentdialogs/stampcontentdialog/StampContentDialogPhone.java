/*
 * Shows a full-window picker for stamp or brush packs (chosen by isStamp) and applies the picked
 * item to ADEView as the active brush. On the first show, onCreate sizes the window and views from
 * the window dimensions passed in, starts a banner slider that scrolls back and forth by itself,
 * and asks CloudContentLibrary for packs. The packs become a horizontal category strip, and the
 * first pack's contents fill a grid. Tapping a category reloads the grid; tapping an item fetches
 * its image, sets brush type, size and image, reports the local path to the listener, then
 * dismisses. showDialog, setData and onSimpleOrientationChanged switch between a square landscape
 * layout and a rotated portrait layout.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetImageListener;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.CategoryRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.ContentsRecyclerAdapterPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.SliderBannerRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;

import java.util.ArrayList;

/**
 * Acts as its own dismiss listener, so every dismissal (close button, background tap, back key or
 * a finished selection) stops the banner loop and notifies the listener.
 */
public class StampContentDialogPhone extends Dialog implements DialogInterface.OnDismissListener {
    @BindView(R.id.contentDialogBG)
    RelativeLayout contentDialogBG;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.contentTitle)
    TextView contentTitle;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.contentTitlePortrait)
    TextView contentTitlePortrait;
    @BindView(R.id.topActionBarPortrait)
    FrameLayout topActionBarPortrait;
    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    @BindView(R.id.dialogContainerChild)
    LinearLayout dialogContainerChild;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.imBanner)
    ImageView imBanner;
    /**
     * Starts true, but showDialog overwrites it before the first show() triggers onCreate. The
     * first layout built in initContentsView therefore follows the first showDialog argument.
     */
    private boolean isLandscape = true;

    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    private SubscriptionDialog subscriptionDialog;

    public Activity activity;
    public Context context;
    /**
     * Both are set from windowHeight in onCreate, so the content area is a square. Before onCreate
     * runs they are 0.
     */
    private int dialogWidth;
    private int dialogHeight;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private int actionBarHeight;
    private int deskColor;
    private boolean isStamp;
    private ContentUnlockDialog contentUnlockDialog;
    /**
     * Replaced by the loader callback. Index i matches category position i in the strip, which the
     * category click listener relies on when it calls get(categoryPosition).
     */
    private ArrayList<Packs> packsArrayList = new ArrayList<>();
    private StampContentDialogListener stampContentDialogListener;
    private ContentsRecyclerAdapterPhone contentsRecyclerAdapterPhone;
    private GridLayoutManager contentContentsLayoutManager;
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    /**
     * Unit height shared by the title bar, the category strip and the close button; it is derived
     * in initViews as dialogHeight / 14.
     */
    private int categoryViewHeight;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    private LinearLayoutManager sliderBannerLayoutManager;
    /**
     * Updated only when the banner scroll settles to idle. It is the index the auto-slide steps
     * from on each tick.
     */
    private int currentVisibleRVPosition = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * banner runnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds between banner steps, used both for the first post and for each repost.
     */
    private int delay = 5000;
    /**
     * Direction flag for the banner ping-pong: false steps toward the last slide, true steps back
     * toward slide 0.
     */
    private boolean isReverse = false;
    private boolean isSubscribed;
    private boolean isBannerVisible = false;
    /**
     * Kept so showDialog can reschedule the loop and onDismiss can cancel it. It stays null until
     * animateRecyclerView runs in onCreate.
     */
    private Runnable bannerRunnable;

    /**
     * onContentSelected receives the local image file path, not a brush name, and it fires before
     * onDialogDismissed because the selection path dismisses afterwards.
     */
    public interface StampContentDialogListener {
        void onDialogDismissed();
        void onContentSelected(String brush);
        void onSubscriptionClicked();
    }

    /**
     * The context is cast to Activity, so anything else throws ClassCastException here. The
     * listener is later called without null checks on dismiss, selection and banner taps, so it
     * must be non-null.
     */
    public StampContentDialogPhone(@NonNull Context context, SubscriptionDialog subscriptionDialog,boolean isTab,int windowWidth, int windowHeight,
                              int actionBarHeight, int deskColor, boolean isStamp, StampContentDialogListener stampContentDialogListener, boolean isSubscribed) {
        super(context, R.style.PopupDialogTheme);
        activity = (Activity) context;
        this.context = context;
        this.subscriptionDialog = subscriptionDialog;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.actionBarHeight = actionBarHeight;
        this.deskColor = deskColor;
        this.isStamp = isStamp;
        this.stampContentDialogListener = stampContentDialogListener;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature before setContentView; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stamps_phone);

        // The content area is made square with side windowHeight; for example windowHeight 1080
        // gives dialogWidth 1080, which all cell and category sizes below are divided from.
        dialogHeight = windowHeight;
        dialogWidth = dialogHeight;

        // The window itself covers the full windowWidth by windowHeight, with a transparent
        // background so only the inner card shows over contentDialogBG.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must come first because initViews and initContentsView dereference the bound
        // views at once.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        // The grid adapter is created before loadCategoryData so its callbacks, which call
        // contentsRecyclerAdapterPhone without a null check, find it in place.
        initViews();
        initContentsView();
        loadCategoryData();
        initDialogs();
    }

    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity,isTab,windowWidth,windowHeight,subscriptionDialog);
    }

    /**
     * Safe to call before the first show: with no adapter yet the value is only stored, and
     * initContentsView later passes it to the new adapter.
     */
    public void setIsSubscribed(boolean isSubscribed){
        this.isSubscribed = isSubscribed;
        if(contentsRecyclerAdapterPhone!=null) {
            contentsRecyclerAdapterPhone.setIsSubscribed(isSubscribed);
            contentsRecyclerAdapterPhone.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing unless the dialog is showing and the orientation differs from isLandscape;
     * other values such as ORIENTATION_UNDEFINED are ignored. Any exception is caught and only its
     * message printed, leaving the layout half-switched.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The guard stops repeated landscape events from re-running the relayout;
                    // isLandscape is flipped only at the end of each branch.
                    if (!isLandscape) {
                        titleContainer.setVisibility(View.VISIBLE);
                        topBannerContainerParent.setVisibility(View.GONE);
                        topActionBarPortrait.setVisibility(View.GONE);
                        if (contentsRecyclerAdapterPhone != null) {
                            if (isStamp) {
                                if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(4);
                                // With dialogWidth 1080 a stamp cell is 270 by 270 across 4
                                // columns, and each category tab is 1080 / 5 = 216 wide. A brush
                                // cell is 540 wide by 216 high across 2 columns.
                                contentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth / 4, dialogWidth / 4);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                                if (categoryRecyclerAdapter != null) {
                                    categoryRecyclerAdapter.setRvWidth(dialogWidth / 5);
                                    categoryRecyclerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(2);
                                contentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth / 2, dialogHeight / 5);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                                if (categoryRecyclerAdapter != null) {
                                    categoryRecyclerAdapter.setRvWidth(dialogWidth / 5);
                                    categoryRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // The landscape layout is the square windowHeight by windowHeight box with
                        // no rotation, the same as setData builds for landscape.
                        dialogContainerChild.getLayoutParams().width = windowHeight;
                        dialogContainerChild.getLayoutParams().height = windowHeight;
                        dialogContainerChild.requestLayout();
                        dialogContainer.getLayoutParams().width = windowHeight;
                        dialogContainer.requestLayout();
                        dialogContainerChild.setRotation(0);
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        titleContainer.setVisibility(View.GONE);
                        topBannerContainerParent.setVisibility(View.GONE);
                        topActionBarPortrait.setVisibility(View.VISIBLE);
                        if (contentsRecyclerAdapterPhone != null) {
                            if (isStamp) {
                                if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(2);

                                // Since dialogWidth equals windowHeight, 1080 / 2 gives 540-pixel
                                // square stamp cells in 2 columns, matching initContentsView's
                                // portrait sizes.
                                contentsRecyclerAdapterPhone.setRvWidthNHeight(windowHeight / 2, windowHeight / 2);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                                if (categoryRecyclerAdapter != null) {
                                    categoryRecyclerAdapter.setRvWidth(windowHeight / 5);
                                    categoryRecyclerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(1);
                                contentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth, dialogHeight / 3);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                                if (categoryRecyclerAdapter != null) {
                                    categoryRecyclerAdapter.setRvWidth(windowHeight / 5);
                                    categoryRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Portrait keeps the landscape-shaped inner layout but rotates it by -90
                        // degrees and swaps its width and height, so it fills the screen turned
                        // sideways; the outer card widens to windowWidth.
                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();
                        dialogContainerChild.setRotation(-90);
                        dialogContainerChild.getLayoutParams().width = windowHeight;
                        dialogContainerChild.getLayoutParams().height = windowWidth;
                        dialogContainerChild.requestLayout();
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Sizes the fixed chrome from the dialog dimensions and builds the banner slider; it runs once
     * per dialog instance, from onCreate.
     */
    private void initViews() {
        // Integer division: 1080 / 14 gives 77, so the close button becomes 154 square and its
        // icon 77 * 3 / 2 = 115 high.
        categoryViewHeight = dialogHeight/14;
        titleContainer.getLayoutParams().height = categoryViewHeight;
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;
        dialogContainer.getLayoutParams().width = windowHeight;

        if(isStamp){
            contentTitle.setTextAppearance(R.style.text_size_14);
            contentTitle.setText(R.string.POP_TITLE_STAMP);
            contentTitle.setTypeface(Typeface.create("aktiv_grotesk_bold",Typeface.BOLD));
            contentTitlePortrait.setTextAppearance(R.style.text_size_14);
            contentTitlePortrait.setText(R.string.POP_TITLE_STAMP);
            contentTitlePortrait.setTypeface(Typeface.create("aktiv_grotesk_bold",Typeface.BOLD));
        }else{
            contentTitle.setTextAppearance(R.style.text_size_14);
            contentTitle.setText(R.string.CONTENT_TITLE_DOD_3DBRUSHES);
            contentTitle.setTypeface(Typeface.create("aktiv_grotesk_bold",Typeface.BOLD));
            contentTitlePortrait.setTextAppearance(R.style.text_size_14);
            contentTitlePortrait.setText(R.string.CONTENT_TITLE_DOD_3DBRUSHES);
            contentTitlePortrait.setTypeface(Typeface.create("aktiv_grotesk_bold",Typeface.BOLD));
        }
        // Banner height is a fifth of the window width, e.g. 1920 / 5 = 384. The same value is
        // passed to the banner adapter.
        topBannerContainer.getLayoutParams().height = windowWidth/5;

        ArrayList<Integer> bannerSlides = new ArrayList<>();
        /*Banner slider Image List*/
        bannerSlides.add(R.drawable.banner_sliding_image_1);
        bannerSlides.add(R.drawable.banner_sliding_image_2);
        bannerSlides.add(R.drawable.banner_sliding_image_3);
        bannerSlides.add(R.drawable.banner_sliding_image_4);
        bannerSlides.add(R.drawable.banner_sliding_image_5);
        bannerSlides.add(R.drawable.banner_sliding_image_6);
        bannerSlides.add(R.drawable.banner_sliding_image_7);
        SliderBannerRecyclerAdapter sliderBannerRecyclerAdapter = new SliderBannerRecyclerAdapter(activity, bannerSlides, windowWidth, windowHeight,
                isTab, windowHeight, windowWidth/5, deskColor, true);
        sliderBannerLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        // PagerSnapHelper makes each fling or smooth scroll settle on exactly one slide, so
        // findFirstVisibleItemPosition matches the slide shown.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvBannerSliding);
        rvBannerSliding.setLayoutManager(sliderBannerLayoutManager);
        rvBannerSliding.setAdapter(sliderBannerRecyclerAdapter);

        // Recording the position only on SCROLL_STATE_IDLE keeps both manual swipes and
        // auto-scrolls in sync with the next auto step.
        rvBannerSliding.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentVisibleRVPosition = getCurrentItem();
                }
            }
        });

        // The first tick is posted here, inside onCreate during the first show(); showDialog then
        // removes and reposts it so only one copy is ever queued.
        animateRecyclerView(bannerSlides.size());
        btnClose.getLayoutParams().width = categoryViewHeight*2;
        btnClose.getLayoutParams().height = categoryViewHeight*2;

        imClose.getLayoutParams().height = categoryViewHeight*3/2;
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when no slide is laid out; the forward branch of the
     * loop then scrolls to 0.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Ping-pong over slides 0 to size-1, one step per delay. With 7 slides it moves 0 to 6, spends
     * one extra tick at 6 only flipping isReverse, then goes 5 down to 0, pauses one tick again
     * and repeats. The position comes from the scroll listener, not from the step just requested.
     */
    private void animateRecyclerView(int size) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if (!isReverse) {
                    // Reaching either end only flips direction without scrolling, which gives the
                    // pause of one delay at each end.
                    if (currentVisibleRVPosition == size - 1) {
                        isReverse = true;
                    } else if (currentVisibleRVPosition < size - 1) {
                        rvSmoothScrollTo(currentVisibleRVPosition + 1);
                    }
                } else {
                    if (currentVisibleRVPosition == 0) {
                        isReverse = false;
                    } else if (currentVisibleRVPosition > 0) {
                        rvSmoothScrollTo(currentVisibleRVPosition - 1);
                    }
                }
                // The runnable reposts itself on each run, so it keeps ticking on the handler
                // while the dialog is showing.
                handler.postDelayed(this, delay);
            }
        };
        bannerRunnable = runnable;
        handler.postDelayed(runnable, delay);
    }

    /**
     * Builds a new LinearSmoothScroller for each step, because a smooth scroller is used for a
     * single run, and hands it to the banner's layout manager to animate to the target.
     */
    private void rvSmoothScrollTo(final int nextItemIndex) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        smoothScroller.setTargetPosition(nextItemIndex);
        sliderBannerLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Asynchronous: the two branches differ only in which download is requested. UI work is sent
     * through runOnUiThread, so the callbacks are not assumed to arrive on the main thread.
     */
    private void loadCategoryData(){
        if(isStamp){
            CloudContentLibrary.getInstance(context).downloadDDStamps(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> packsList) {
                    // With no packs nothing is built: no category strip, and the grid keeps the
                    // EmptyContents placeholder list it was created with.
                    if (packsList.isEmpty()) {
                        return;
                    }
                    // Stored before the strip is built so the strip's click listener can look
                    // packs up by position.
                    packsArrayList = packsList;
                    ArrayList<ContentCategoryModel> categoryList = new ArrayList<>();
                    for(Packs packs:packsArrayList){
                        categoryList.add(new ContentCategoryModel(packs.getTITLE(),packs.getDeskColor()));
                    }
                    // The category strip is built on the UI thread while the first pack's contents
                    // load in parallel; either may finish first, since the grid adapter already
                    // exists.
                    activity.runOnUiThread(() -> initCategoryView(categoryList));
                    // This loads the first pack's contents at once; an empty pack list returned
                    // above.
                    packsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                        @Override
                        public void onDataLoaded(ArrayList<Contents> contentsList) {
                            activity.runOnUiThread(() -> {
                                // A copy is handed to the adapter, so the loader's list and the
                                // displayed list are separate objects. The 0 marks the initial
                                // category.
                                contentsArrayList = new ArrayList<>(contentsList);
                                contentsRecyclerAdapterPhone.setContentsArrayList(contentsArrayList,0);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                            });
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }

                // A cancelled pack load leaves the placeholder grid and no category strip in
                // place.
                @Override
                public void onCancelled() {

                }
            });
        }else{
            // Same flow as the stamp branch, but for brush packs; keep both in step when changing
            // either.
            CloudContentLibrary.getInstance(context).downloadDDBrushes(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> packsList) {
                    if (packsList.isEmpty()) {
                        return;
                    }
                    packsArrayList = packsList;
                    ArrayList<ContentCategoryModel> categoryList = new ArrayList<>();
                    for(Packs packs:packsArrayList){
                        categoryList.add(new ContentCategoryModel(packs.getTITLE(),packs.getDeskColor()));
                    }
                    activity.runOnUiThread(() -> initCategoryView(categoryList));
                    packsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                        @Override
                        public void onDataLoaded(ArrayList<Contents> contentsList) {
                            activity.runOnUiThread(() -> {
                                contentsArrayList = new ArrayList<>(contentsList);
                                contentsRecyclerAdapterPhone.setContentsArrayList(contentsArrayList,0);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                            });
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }

                @Override
                public void onCancelled() {

                }
            });
        }
    }

    /**
     * Creates the category strip once packs arrive. Each tab is dialogWidth / 5 wide and
     * categoryViewHeight high, e.g. 216 by 77 at windowHeight 1080.
     */
    private void initCategoryView(ArrayList<ContentCategoryModel> categoryList) {


        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, categoryList,
                windowWidth, windowHeight, isTab, dialogWidth/5, categoryViewHeight, deskColor, false);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(categoryLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);

        // On each tab tap the selected pack's contents are loaded. Taps in quick succession can
        // finish out of order, and the last callback to arrive wins the grid.
        categoryRecyclerAdapter.setContentCategoryListener(categoryPosition -> {
            packsArrayList.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                @Override
                public void onDataLoaded(ArrayList<Contents> contentsList) {
                    activity.runOnUiThread(() -> {
                        contentsArrayList = new ArrayList<>(contentsList);
                        // The tapped category index goes to the adapter together with the new
                        // list, in place of the 0 used for the initial load.
                        contentsRecyclerAdapterPhone.setContentsArrayList(contentsArrayList,categoryPosition);
                        contentsRecyclerAdapterPhone.notifyDataSetChanged();
                    });
                }

                @Override
                public void onCancelled() {

                }
            });
        });
    }

    /**
     * Chooses the grid shape from isStamp and isLandscape: stamps use 4 or 2 square columns,
     * brushes use 2 or 1 wide columns. The last int passed to the adapter is 0 for stamps and 1
     * for brushes. setData re-applies the matching span count and cell size on every show.
     */
    private void initContentsView() {
        if(isStamp){
            if(isLandscape){
                // At dialogWidth 1080 a landscape stamp cell is 270 square; a portrait brush cell
                // is 1080 wide by 360 high.
                contentsRecyclerAdapterPhone = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight,
                        isTab, dialogWidth / 4, dialogWidth / 4, deskColor,0, isSubscribed);
                contentContentsLayoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
            }else{
                contentsRecyclerAdapterPhone = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight,
                        isTab, dialogWidth / 2, dialogWidth / 2, deskColor,0, isSubscribed);
                contentContentsLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
            }
        }else{
            if(isLandscape){
                contentsRecyclerAdapterPhone = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight,
                        isTab, dialogWidth / 2, dialogHeight / 5, deskColor,1, isSubscribed);
                contentContentsLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
            }else{
                contentsRecyclerAdapterPhone = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight,
                        isTab, dialogWidth , dialogHeight / 3, deskColor,1, isSubscribed);
                contentContentsLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
            }
        }

        rvContents.setLayoutManager(contentContentsLayoutManager);
        rvContents.setAdapter(contentsRecyclerAdapterPhone);

        // A selection marks that cell as loading before the download starts; the flag is cleared
        // on failure or at the next setData.
        contentsRecyclerAdapterPhone.setContentsClickListener(new ContentsRecyclerAdapterPhone.ContentsClickListener() {
            @Override
            public void onContentSelect(int position, Contents contents, String path, String imageExt) {
                if(contentsRecyclerAdapterPhone!=null){
                    contentsRecyclerAdapterPhone.setIsLoading(true);
                    contentsRecyclerAdapterPhone.setLoadingContentIndex(position);
                    contentsRecyclerAdapterPhone.notifyDataSetChanged();
                }
                downloadImage(contents, path,imageExt);
            }

            @Override
            public void onSubscriptionClicked(Contents contents) {
                // The unlock dialog gets the content ID and the current orientation and
                // subscription state; on unlock the grid is refreshed with isSubscribed as stored
                // in this dialog.
                contentUnlockDialog.showDialog(isLandscape,isSubscribed, contents.getContentID(), new ContentUnlockDialog.ContentsUnlockListener() {
                    @Override
                    public void onContentUnlocked() {
                        if(contentsRecyclerAdapterPhone!=null) {
                            contentsRecyclerAdapterPhone.setIsSubscribed(isSubscribed);
                            contentsRecyclerAdapterPhone.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        // Only logs in landscape whether item 0 is fully visible; it changes no state.
        rvContents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(isLandscape) {
                    if (contentContentsLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        Log.i("RecyclerView scrolled: ", "Top most item");
                    } else {
                        Log.i("RecyclerView scrolled: ", "Other item");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds a remote folder from the content ID and UCID. For ID "A_B_C" the second underscore is
     * at index 3, so substring(0, 3) is "A_B" and splits into A and B; with UCID "x.y.Z" the part
     * after the last dot is Z, giving "A/B/Z/" + path.
     */
    private void downloadImage(Contents contents, String path,String extension) {
        // The content ID needs at least two underscores: otherwise k is -1 and substring(0, -1)
        // throws. A UCID with no dot yields lastIndexOf -1 + 1 = 0, so the whole UCID is used.
        int k = contents.getContentID().indexOf("_",contents.getContentID().indexOf("_")+1);
        String[] breadCrumbs = contents.getContentID().substring(0,k).split("_");
        String contentThumbnailPath = breadCrumbs[0]+"/"+breadCrumbs[1]+"/"+
                contents.getUCID().substring(contents.getUCID().lastIndexOf(".")+1)+"/"+
                path;
        ResManager.getInstance(context).getThumbnail(contentThumbnailPath, contents.getIMAGE_NAME()+extension,
                new GetImageListener() {
                    @Override
                    public void onContentSuccess(Bitmap bitmap, String path) {
                        // The returned bitmap is not used; the brush is set from the stored image
                        // file named IMAGE_NAME + extension.
                        String contentPath = ResManager.getInstance(activity).getImageFileFromExternalStorage(contents.getIMAGE_NAME()+extension).getAbsolutePath();
                        if(isStamp){
                            // stamp brush type
                            setBrushType(14);
                            // Brush size scales with the window height: 1080 gives 108 on a tablet
                            // and 180 on a phone.
                            if(isTab) {setBrushSize(windowHeight/10);}else{setBrushSize(windowHeight/6);}
                            setBrushImage(contentPath);
                        }else{
                            // pattern brush type
                            setBrushType(13);
                            if(isTab) {setBrushSize(windowHeight/10);}else{setBrushSize(windowHeight/6);}
                            setBrushImage(contentPath);
                        }
                        // The listener hears the selection first; dismissDialog then fires
                        // onDismiss, which sends onDialogDismissed.
                        stampContentDialogListener.onContentSelected(contentPath);
                        dismissDialog();
                    }

                    @Override
                    public void onContentFailure(Exception msg) {
                        Log.e("StampContentDialog", "Thumbnail download failed", msg);
                        // On failure the loading mark is cleared on the UI thread, so the user can
                        // tap again; the dialog stays open.
                        activity.runOnUiThread(() -> {
                            if(contentsRecyclerAdapterPhone!=null){
                                contentsRecyclerAdapterPhone.setIsLoading(false);
                                contentsRecyclerAdapterPhone.setLoadingContentIndex(-1);
                                contentsRecyclerAdapterPhone.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Guarded so a second call, or a call after a background tap has already closed the dialog, is
     * a no-op.
     */
    public void dismissDialog() {
        if(isShowing())dismiss();
    }

    /**
     * Does nothing if already showing, including not updating isLandscape or isSubscribed. The
     * first call also runs onCreate inside show(), so the orientation set here decides the initial
     * grid.
     */
    public void showDialog(boolean isLandscape,boolean isSubscribed) {
        if(!isShowing()){
            this.isLandscape = isLandscape;
            this.isSubscribed = isSubscribed;
            // The window is shown non-focusable, takes the activity's system UI visibility flags,
            // and only then becomes focusable. This keeps the activity's system bar state when the
            // dialog appears.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Removing before reposting keeps a single banner tick queued, including on the first
            // show where onCreate has already posted one.
            if(bannerRunnable!=null){
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, delay);
            }
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // setData runs after show() so the bound views already exist; it redoes the layout
            // because orientation may have changed while hidden.
            setData();
            // Only a warning is shown when offline; the dialog stays open with whatever grid it
            // already has.
            if(!NetworkConnectivity.isNetworkAvailable(activity)){
                NetworkConnectivity.showWarning(activity,isLandscape,windowWidth,windowHeight,isTab);
            }
        }
    }

    /**
     * Clears any loading mark left by an earlier selection, then lays out for the stored
     * orientation. Unlike onSimpleOrientationChanged it runs regardless of the previous state and
     * does not resize the category tabs. Exceptions are printed and otherwise ignored.
     */
    private void  setData() {
        try{
            if(contentsRecyclerAdapterPhone!=null) {
                contentsRecyclerAdapterPhone.setIsLoading(false);
                contentsRecyclerAdapterPhone.setLoadingContentIndex(-1);
                contentsRecyclerAdapterPhone.notifyDataSetChanged();
            }
            // The banner parent is GONE in both branches here and in onSimpleOrientationChanged,
            // while the banner loop keeps running.
            if(isLandscape) {
                titleContainer.setVisibility(View.VISIBLE);
                topBannerContainerParent.setVisibility(View.GONE);
                topActionBarPortrait.setVisibility(View.GONE);
                if (contentsRecyclerAdapterPhone != null) {
                    if (isStamp) {
                        if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(4);
                        contentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth / 4, dialogWidth / 4);
                        contentsRecyclerAdapterPhone.notifyDataSetChanged();
                    } else {
                        if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(2);
                        contentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth / 2, dialogHeight / 5);
                        contentsRecyclerAdapterPhone.notifyDataSetChanged();
                    }
                }
                dialogContainerChild.getLayoutParams().width = windowHeight;
                dialogContainerChild.getLayoutParams().height = windowHeight;
                dialogContainerChild.requestLayout();
                dialogContainer.getLayoutParams().width = windowHeight;
                dialogContainer.requestLayout();
                dialogContainerChild.setRotation(0);
            }else{
                titleContainer.setVisibility(View.GONE);
                topBannerContainerParent.setVisibility(View.GONE);
                topActionBarPortrait.setVisibility(View.VISIBLE);
                if (contentsRecyclerAdapterPhone != null) {
                    if (isStamp) {
                        if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(2);
                        contentsRecyclerAdapterPhone.setRvWidthNHeight(windowHeight / 2, windowHeight / 2);
                        contentsRecyclerAdapterPhone.notifyDataSetChanged();
                    } else {
                        if(contentContentsLayoutManager!=null)contentContentsLayoutManager.setSpanCount(1);
                        contentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth, dialogHeight / 3);
                        contentsRecyclerAdapterPhone.notifyDataSetChanged();
                    }
                }
                // Same rotated portrait layout as onSimpleOrientationChanged: rotate the inner
                // container -90 degrees, swap its width and height, and widen the card to
                // windowWidth.
                dialogContainerChild.setRotation(-90);
                dialogContainerChild.getLayoutParams().width = windowHeight;
                dialogContainerChild.getLayoutParams().height = windowWidth;
                dialogContainerChild.requestLayout();
                dialogContainer.getLayoutParams().width = windowWidth;
                dialogContainer.requestLayout();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels the banner loop so it does not tick while the dialog is hidden; showDialog restarts
     * it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacks(bannerRunnable);
        stampContentDialogListener.onDialogDismissed();
    }

    /**
     * Forwards the computed brush size to ADEView; the parameter holds that size, not a window
     * height.
     */
    private void setBrushSize(int windowHeight) {
        ADEView.setBrushSize(windowHeight);
    }

    private void setBrushType(int id) {
        ADEView.setBrushType(id);
    }

    private void setBrushImage(String imagePath) {
        ADEView.setBrushImage(imagePath);
    }

    /**
     * A tap on the background or the close button dismisses; a tap on the banner image only asks
     * the listener to open the subscription and leaves this dialog open.
     */
    @OnClick({R.id.contentDialogBG, R.id.btnClose, R.id.imBanner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contentDialogBG:
            case R.id.btnClose:
                dismissDialog();
                break;
            case R.id.imBanner:
                stampContentDialogListener.onSubscriptionClicked();
                break;
        }
    }
}
