/*
 * Shows a full-window dialog in which stencil packs from the cloud library appear as a horizontal
 * category strip above a grid of their contents, with an auto-sliding banner shown in portrait.
 * The constructor only stores sizes and collaborators, and show() runs onCreate on first use.
 * onCreate binds the views, sizes them from the window dimensions, creates the grid adapter, then
 * loads the packs, fills the categories and loads the first pack's contents. Portrait is drawn by
 * rotating dialogContainerChild by -90 degrees and swapping its width and height, and isLandscape
 * records which layout is applied. A tapped content is fetched through ResManager and handed with
 * its file path to StencilContentDialogListener, and the dialog is then dismissed.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog;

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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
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
import com.dortedex.drawingdesk.utils.SlidingOption;

import java.util.ArrayList;

/**
 * Registers itself as its own dismiss listener in onCreate, so any dismissal runs onDismiss,
 * whether it comes from dismissDialog or from the window itself.
 */
public class StencilContentDialogPhone extends Dialog implements DialogInterface.OnDismissListener {

    private final boolean isTab;
    private final int windowWidth;
    private final int windowHeight;
    private final int drawingViewWidth;
    private final int drawingViewHeight;
    private final int actionBarHeight;
    private final int contentsID;
    private final int deskColor;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.dialogContainerChild)
    LinearLayout dialogContainerChild;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.contentTitle)
    TextView contentTitle;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.contentDialogBG)
    RelativeLayout contentDialogBG;
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;
    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.imBanner)
    ImageView imBanner;
    /**
     * Both are set to one tenth of dialogHeight in initViews, for example 108 px for a 1080 px
     * window height. The close button's end position in portrait is derived from
     * closeBtnContainerSize.
     */
    private int categoryViewHeight, closeBtnContainerSize;
    private int dialogWidth, dialogHeight;
    /**
     * showDialog overwrites this before the first show(), so the value initContentsView reads
     * during onCreate is the caller's, not this default.
     */
    private boolean isLandscape = true;
    /**
     * Updated only when the banner list stops scrolling, so while a scroll is still running the
     * auto-slide runnable sees the previous index.
     */
    private int currentVisibleRVPosition = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the dialog. It carries only the banner auto-slide runnables, which lets
     * removeCallbacksAndMessages(null) stop the slide without touching anything else.
     */
    private Handler handler = new Handler();
    private int delay = 5000; //milliseconds
    /**
     * Direction of the banner auto-slide: false walks toward the last item, true walks back toward
     * the first.
     */
    private boolean isReverse = false;
    /**
     * Tracks whether imBanner has been slid down by the landscape scroll listener, so each slide
     * animation starts only when the state flips.
     */
    private boolean isBannerVisible = false;
    private boolean isSubscribed;

    private SubscriptionDialog subscriptionDialog;

    /* Slider banner */
    private LinearLayoutManager sliderBannerLayoutManager;

    public Activity activity;
    public Context context;

    private ContentsRecyclerAdapterPhone stencilContentsRecyclerAdapter;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    private GridLayoutManager contentContentsLayoutManager;
    private ContentUnlockDialog contentUnlockDialog;

    private ArrayList<Packs> stencilsArrayList;
    private ArrayList<Contents> contentsArrayList;

    private StencilContentDialogListener stencilContentDialogListener;

    /**
     * The context is cast to Activity, so callers must pass an Activity or construction fails with
     * a ClassCastException. No view work happens here; sizes are applied in onCreate.
     */
    public StencilContentDialogPhone(Context activity, SubscriptionDialog subscriptionDialog, boolean isTab,
                                     int windowWidth, int windowHeight, int drawingViewWidth, int drawingViewHeight,
                                     int actionbarHeight, int deskColor, int contentsID,
                                     StencilContentDialogListener kdContentDialogListener, boolean isSubscribed) {

        super(activity, R.style.PopupDialogTheme);

        this.activity = (Activity) activity;
        this.context = activity;
        this.subscriptionDialog = subscriptionDialog;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.drawingViewWidth = drawingViewWidth;
        this.drawingViewHeight = drawingViewHeight;
        this.actionBarHeight = actionbarHeight;
        this.deskColor = deskColor;
        this.contentsID = contentsID;
        this.stencilContentDialogListener = kdContentDialogListener;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stickers_phone);

        // The dialog uses the whole window, so dialogWidth and dialogHeight equal windowWidth and
        // windowHeight and the two pairs are interchangeable in the size formulas below.
        dialogWidth = windowWidth;
        dialogHeight = windowHeight;

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;

        getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only the layout's own views visible around the
        // card.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);

        setOnDismissListener(this);

        // Order matters: the views must be bound before initViews sizes them, and initContentsView
        // must create the grid adapter before loadKDStencils, whose callback writes into that
        // adapter.
        initViews();
        initContentsView();
        loadKDStencils();
        initDialogs();
    }

    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight,
                subscriptionDialog);
    }

    /**
     * Before onCreate only the field changes, and initContentsView later passes it to the adapter.
     * After that, the grid is redrawn at once so locked cells reflect the new state.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        if (stencilContentsRecyclerAdapter != null) {
            stencilContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
            stencilContentsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /* Re-orients the dialog when the device orientation changes */
    public void onSimpleOrientationChanged(int newOrientedValue) {

        // Acts only while showing and only when the requested orientation differs from
        // isLandscape, so repeated events for the same orientation do nothing. Values other than
        // landscape or portrait are ignored, and exceptions are printed and swallowed.
        try {

            if (isShowing()) {
                if (newOrientedValue == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        animateCloseLandscape();
                        titleContainer.setVisibility(View.VISIBLE);
                        topBannerContainerParent.setVisibility(View.GONE);

                        // Landscape passes a final rotation of 0, which undoes the -90 degree
                        // child rotation used for portrait.
                        rotateView(0.0f, 90.0f, 0.0f, true);
                        isLandscape = true;
                    }

                } else if (newOrientedValue == Configuration.ORIENTATION_PORTRAIT) {

                    if (isLandscape) {
                        animateClosePortrait();
                        titleContainer.setVisibility(View.GONE);
                        topBannerContainerParent.setVisibility(View.VISIBLE);
                        imBanner.setVisibility(View.GONE);

                        // Portrait passes a final rotation of -90, and rotateView's portrait
                        // branch also swaps the child's width and height.
                        rotateView(0.0f, -90.0f, -90f, false);
                        isLandscape = false;
                    }
                }
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void animateClosePortrait() {
        // Animate Close Button
        float fromX = 0;
        float toX = 0;
        float fromY = 0;
        // Slides the close button down to the bottom edge over 800 ms. For example, a 1080 px
        // height gives a 108 px button and a travel of 972 px.
        float toY = windowHeight - closeBtnContainerSize;
        ViewAnimateManager.transformView(fromX, toX, fromY, toY, btnClose, false, 0f, true,
                windowHeight - closeBtnContainerSize, 800);
    }

    private void animateCloseLandscape() {
        // Animate Close Button
        float fromX = 0;
        float toX = 0;
        float fromY = 0;
        // Mirror of animateClosePortrait: the negative offset of the same size moves the button
        // back to the top.
        float toY = -(windowHeight - closeBtnContainerSize);
        ViewAnimateManager.transformView(fromX, toX, fromY, toY, btnClose, false, 0f, true,
                0, 800);
    }

    /**
     * The RotateAnimation has zero duration, so it serves only to defer the layout change to
     * onAnimationEnd on dialogContainer. If dialogContainer is null, nothing at all is changed.
     */
    void rotateView(float fromDegrees, float toDegrees, final float rotation, final boolean isLandScape) {

        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (dialogContainer != null) {
                    dialogContainer.clearAnimation();

                    // Portrait: two square columns sized from windowHeight, for example 540 px
                    // cells for a 1080 px height. The child is rotated and given a width of
                    // windowHeight and a height of windowWidth, so after rotation it fills the
                    // window.
                    if (!isLandScape) {
                        if (stencilContentsRecyclerAdapter != null) {
                            if (contentContentsLayoutManager != null) {
                                contentContentsLayoutManager.setSpanCount(2);
                            }

                            stencilContentsRecyclerAdapter.setRvWidthNHeight(windowHeight / 2, windowHeight / 2);
                            stencilContentsRecyclerAdapter.notifyDataSetChanged();
                        }

                        dialogContainerChild.setRotation(-90.0f);
                        dialogContainerChild.getLayoutParams().width = windowHeight;
                        dialogContainerChild.getLayoutParams().height = windowWidth;
                        dialogContainerChild.requestLayout();

                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();

                    } else {

                        if (stencilContentsRecyclerAdapter != null) {
                            if (contentContentsLayoutManager != null) {
                                contentContentsLayoutManager.setSpanCount(5);
                            }

                            // Landscape: five square columns sized from dialogWidth, for example
                            // 468 px cells for a 2340 px width. The child regains the window's own
                            // width and height.
                            stencilContentsRecyclerAdapter.setRvWidthNHeight(dialogWidth / 5, dialogWidth / 5);
                            stencilContentsRecyclerAdapter.notifyDataSetChanged();
                        }

                        dialogContainerChild.setRotation(-90.0f);
                        dialogContainerChild.getLayoutParams().width = windowWidth;
                        dialogContainerChild.getLayoutParams().height = windowHeight;
                        dialogContainerChild.requestLayout();

                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();

                        // This final call decides the rotation that remains, overriding the -90
                        // set just above; landscape passes 0 here.
                        dialogContainerChild.setRotation(rotation);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (dialogContainer != null) {
            dialogContainer.startAnimation(rotate);
        }
    }

    private void initViews() {

        // The title bar, the category strip and the close button all share this
        // one-tenth-of-height size.
        closeBtnContainerSize = categoryViewHeight = dialogHeight / 10;
        titleContainer.getLayoutParams().height = categoryViewHeight;
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;
        dialogContainer.getLayoutParams().width = windowWidth;

        /* Title */
        contentTitle.setTextAppearance(R.style.text_size_14);
        contentTitle.setText(R.string.POP_TITLE_STENCILS);
        Typeface font = Typeface.create("aktiv_grotesk_bold", Typeface.BOLD);
        contentTitle.setTypeface(font);

        /* Banner */
        topBannerContainer.getLayoutParams().height = windowWidth / 5;

        ArrayList<Integer> imageArray = new ArrayList<>();
        imageArray.add(R.drawable.banner_sliding_image_1);
        imageArray.add(R.drawable.banner_sliding_image_2);
        imageArray.add(R.drawable.banner_sliding_image_3);
        imageArray.add(R.drawable.banner_sliding_image_4);
        imageArray.add(R.drawable.banner_sliding_image_5);
        imageArray.add(R.drawable.banner_sliding_image_6);
        imageArray.add(R.drawable.banner_sliding_image_7);

        final SliderBannerRecyclerAdapter sliderBannerRecyclerAdapter =
                new SliderBannerRecyclerAdapter(activity, imageArray, windowWidth, windowHeight, isTab,
                        windowHeight, windowWidth / 5, deskColor, true);

        sliderBannerLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

        // The snap helper settles the banner on whole pages, so the first visible position read on
        // idle is the page being shown.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvBannerSliding);

        rvBannerSliding.setLayoutManager(sliderBannerLayoutManager);
        rvBannerSliding.setAdapter(sliderBannerRecyclerAdapter);

        rvBannerSliding.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Records the settled page for the auto-slide runnable. This covers both user
                // swipes and the programmatic smooth scrolls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentVisibleRVPosition = getCurrentItem();
                }
            }
        });

        // This first loop starts during onCreate, but showDialog clears the handler right after
        // show() and starts a fresh one, so only one loop runs.
        animateRecyclerView(imageArray.size());

        // Close button dimension
        btnClose.getLayoutParams().width = closeBtnContainerSize;
        btnClose.getLayoutParams().height = closeBtnContainerSize;
        // The close icon takes two thirds of the button height, for example 72 px of 108 px.
        imClose.getLayoutParams().height = closeBtnContainerSize * 2 / 3;
    }

    /**
     * The cast holds because initViews installs a LinearLayoutManager. When no item is visible,
     * this returns RecyclerView.NO_POSITION (-1).
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager())
                .findFirstVisibleItemPosition();
    }

    /**
     * Auto-slides the banner every delay ms, walking forward to the last item and then back to the
     * first. At each end one tick is spent only flipping the direction. The runnable reposts
     * itself until the dialog is dismissed, and showDialog starts it again.
     */
    private void animateRecyclerView(final int listSize) {

        final Runnable runnable = new Runnable() {
            public void run() {

                if (!isReverse) {

                    // With 7 banners, forward ticks move through indexes 1 to 6, and the tick that
                    // finds index 6 only sets isReverse. A -1 position in forward mode scrolls to
                    // index 0, while in reverse mode it only reposts.
                    if (currentVisibleRVPosition == listSize - 1) {
                        isReverse = true;
                    } else {
                        if (currentVisibleRVPosition < listSize - 1) {
                            rvSmoothScrollTo(currentVisibleRVPosition + 1);
                        }
                    }

                } else {

                    if (currentVisibleRVPosition == 0) {
                        isReverse = false;
                    } else {
                        if (currentVisibleRVPosition > 0) {
                            rvSmoothScrollTo(currentVisibleRVPosition - 1);
                        }
                    }
                }

                // Each run reposts the same runnable, so the loop continues until
                // removeCallbacksAndMessages(null) clears it.
                handler.postDelayed(this, delay);
            }
        };

        handler.postDelayed(runnable, delay);
    }

    /**
     * Each call builds a new scroller and starts it on the banner's layout manager. When it
     * settles, the idle listener stores the new index.
     */
    private void rvSmoothScrollTo(int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

        smoothScroller.setTargetPosition(position);
        sliderBannerLayoutManager.startSmoothScroll(smoothScroller);
    }

    private void loadKDStencils() {

        CloudContentLibrary.getInstance(context).downloadKDStencils(new DBManagerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> arrayListLoaded) {

                // An empty pack list leaves the categories unset and the grid showing its
                // placeholder contents. A cancelled load does the same.
                if (arrayListLoaded.isEmpty()) {
                    return;
                }
                stencilsArrayList = new ArrayList<>();
                // Copies the loaded list, so stencilsArrayList does not share the callback's list
                // object.
                stencilsArrayList = new ArrayList<>(arrayListLoaded);

                setDataToCategoryView();
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void setDataToCategoryView() {

        ArrayList<ContentCategoryModel> categoryModelArrayList = new ArrayList<>();

        // One category per pack, in pack order, so a category position is also the index into
        // stencilsArrayList used in onCategorySelect.
        for (Packs packs : stencilsArrayList) {
            categoryModelArrayList.add(new ContentCategoryModel(packs.getTITLE(), packs.getDeskColor()));
        }

        // View work is posted to the UI thread so the callback may run on any thread. The contents
        // request below starts at once, without waiting for the category strip to be built.
        activity.runOnUiThread(() -> initCategoryView(categoryModelArrayList));

        // Only the first pack's contents are loaded up front; loadKDStencils never calls this
        // with an empty pack list.
        stencilsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> arrayListLoaded) {

                activity.runOnUiThread(() -> {
                    contentsArrayList = new ArrayList<>(arrayListLoaded);
                    stencilContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, 0);
                    stencilContentsRecyclerAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void initCategoryView(ArrayList<ContentCategoryModel> arrayList) {

        // Each category cell is one twelfth of the dialog width wide and categoryViewHeight tall.
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, arrayList, windowWidth, windowHeight,
                isTab, dialogWidth / 12, categoryViewHeight, deskColor, true);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

        rvContentCategory.setLayoutManager(layoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);

        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(int categoryPosition) {

                // Each selection starts a new contents load. Whichever load delivers replaces
                // contentsArrayList and tags the grid with that category position.
                stencilsArrayList.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> arrayListLoaded) {

                        activity.runOnUiThread(() -> {
                            contentsArrayList = new ArrayList<>(arrayListLoaded);
                            stencilContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, categoryPosition);
                            stencilContentsRecyclerAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            }
        });
    }

    private void initContentsView() {
        // Landscape cells are a third of the window width and follow the drawing view's aspect
        // ratio. For example, a 2340 px width gives 780 px, and a 1600x1200 drawing view gives a
        // height of 780 × 0.75 = 585 px.
        int widthNHeight = windowWidth / 3;
        int rvHeight = (int) (widthNHeight * ((float) drawingViewHeight / drawingViewWidth));

        // Runs inside onCreate, so isLandscape is the value showDialog set before show(). The grid
        // starts with EmptyContents placeholders until loadKDStencils fills it.
        if (isLandscape) {
            stencilContentsRecyclerAdapter = new ContentsRecyclerAdapterPhone(activity,
                    EmptyContents.getEmptyContentsList(),
                    windowWidth, windowHeight, isTab, widthNHeight, rvHeight, deskColor,
                    4, isSubscribed);

            contentContentsLayoutManager = new GridLayoutManager(activity,
                    3, RecyclerView.VERTICAL, false);

        } else {

            // Portrait uses two square columns, each half the dialog height.
            stencilContentsRecyclerAdapter = new ContentsRecyclerAdapterPhone(activity,
                    EmptyContents.getEmptyContentsList(),
                    windowWidth, windowHeight, isTab, dialogHeight / 2, dialogHeight / 2, deskColor,
                    4, isSubscribed);

            contentContentsLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
        }

        rvContents.setLayoutManager(contentContentsLayoutManager);
        rvContents.setAdapter(stencilContentsRecyclerAdapter);

        stencilContentsRecyclerAdapter.setContentsClickListener(new ContentsRecyclerAdapterPhone.ContentsClickListener() {
            @Override
            public void onContentSelect(int position, Contents content, String contentsPath, String contentExtension) {

                // Marks the tapped cell as loading before the download. The mark is cleared on
                // failure or by setData the next time the dialog is shown.
                if (stencilContentsRecyclerAdapter != null) {
                    stencilContentsRecyclerAdapter.setIsLoading(true);
                    stencilContentsRecyclerAdapter.setLoadingContentIndex(position);
                    stencilContentsRecyclerAdapter.notifyDataSetChanged();
                }

                downloadImage(content, contentsPath, contentExtension);
            }

            @Override
            public void onSubscriptionClicked(Contents content) {

                // The unlock dialog receives the current orientation and subscription state. When
                // a content is unlocked, this dialog re-applies its own isSubscribed field to the
                // grid and redraws.
                contentUnlockDialog.showDialog(isLandscape, isSubscribed, content.getContentID(),
                        new ContentUnlockDialog.ContentsUnlockListener() {
                            @Override
                            public void onContentUnlocked() {

                                if (stencilContentsRecyclerAdapter != null) {
                                    stencilContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
                                    stencilContentsRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        });

        rvContents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only landscape reacts. While item 0 is fully visible, imBanner is slid up; once
                // the grid scrolls past it, imBanner is slid down, and the flag keeps each
                // animation to one per change.
                if (isLandscape) {
                    if (contentContentsLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (isBannerVisible) {
                            imBanner.startAnimation(SlidingOption.bottomToTopAnimation(imBanner));
                            isBannerVisible = false;
                        }

                        Log.i("RecyclerView scrolled: ", "Top most item");
                    } else {
                        if (!isBannerVisible) {
                            imBanner.startAnimation(SlidingOption.topToBottomAnimation(imBanner));
                            isBannerVisible = true;
                        }

                        Log.i("RecyclerView scrolled: ", "Other item");
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void downloadImage(Contents content, String contentsPath, String imgExtension) {
        // The content ID must contain at least two underscores; with fewer, the substring call
        // throws. For example, "a_b_c" cuts to "a_b" and splits into "a" and "b".
        int index1 = content.getContentID().indexOf("_");
        int index2 = content.getContentID().indexOf("_", index1 + 1);
        String substr = content.getContentID().substring(0, index2);
        String arr[] = substr.split("_");

        // The text after the UCID's last dot, or the whole UCID when it has no dot. For example,
        // "x.y" gives "y" and the path "a/b/y/" followed by contentsPath.
        String ucidExtension = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        String path = arr[0] + "/" + arr[1] + "/" + ucidExtension + "/" + contentsPath;
        ResManager.getInstance(context).getThumbnail(path, content.getIMAGE_NAME() + imgExtension, new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap bitmap, String imagePath) {
                // The bitmap passed to this callback is not used. The file with the same name is
                // read back from external storage for both the path and the bitmap.
                String filePath = ResManager.getInstance(activity).getImageFileFromExternalStorage(content.getIMAGE_NAME() + imgExtension).getAbsolutePath();
                Bitmap b = ResManager.getInstance(activity).getImageInExternalStorage(content.getIMAGE_NAME() + imgExtension);
                // The layer name is the image name without its extension; the extension is passed
                // separately.
                stencilContentDialogListener.onContentSelected(content.getIMAGE_NAME(), b, filePath, imgExtension);
                // Selection closes the dialog. On failure the loading state is cleared so the
                // cell can be tapped again.
                dismissDialog();
            }

            @Override
            public void onContentFailure(Exception exception) {
                activity.runOnUiThread(() -> {
                    if (stencilContentsRecyclerAdapter != null) {
                        stencilContentsRecyclerAdapter.setIsLoading(false);
                        stencilContentsRecyclerAdapter.setLoadingContentIndex(-1);
                        stencilContentsRecyclerAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Calling this while the dialog is hidden does nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing if the dialog is already showing, so repeat calls cannot restart the banner or
     * reset the grid.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed) {
        if (!isShowing()) {
            // Set before show() because the first show() runs onCreate, which reads both fields to
            // build the grid.
            this.isLandscape = isLandscape;
            this.isSubscribed = isSubscribed;

            // Keeps the window non-focusable while it is shown and the activity's system UI
            // visibility is copied onto it. Only then is it made focusable and set fullscreen, so
            // the dialog takes the same system bar state as the activity.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Clears any pending slide, including the loop started in onCreate, before starting a
            // single new one. show() has already run onCreate, so the banner adapter exists to
            // give the item count.
            handler.removeCallbacksAndMessages(null);
            animateRecyclerView(rvBannerSliding.getAdapter().getItemCount());
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setData();

            // When offline, a warning is shown, but the dialog stays open with whatever contents
            // it already holds.
            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            }
        }
    }

    /**
     * Clears any leftover loading mark from an earlier tap and applies the layout for isLandscape.
     * Exceptions are printed and swallowed.
     */
    private void setData() {
        try {
            if (stencilContentsRecyclerAdapter != null) {
                stencilContentsRecyclerAdapter.setIsLoading(false);
                stencilContentsRecyclerAdapter.setLoadingContentIndex(-1);
                stencilContentsRecyclerAdapter.notifyDataSetChanged();
            }

            // The landscape branch only switches visibility, leaving span count and rotation as
            // onCreate or the last orientation change set them.
            if (isLandscape) {
                titleContainer.setVisibility(View.VISIBLE);
                topBannerContainerParent.setVisibility(View.GONE);
            } else {
                titleContainer.setVisibility(View.GONE);
                topBannerContainerParent.setVisibility(View.VISIBLE);
                imBanner.setVisibility(View.GONE);

                // Places the close button directly at the bottom edge, the same position
                // animateClosePortrait reaches by animating.
                btnClose.setY(windowHeight - closeBtnContainerSize);

                if (stencilContentsRecyclerAdapter != null) {
                    if (contentContentsLayoutManager != null) {
                        contentContentsLayoutManager.setSpanCount(2);
                    }

                    stencilContentsRecyclerAdapter.setRvWidthNHeight(dialogHeight / 2, dialogHeight / 2);
                    stencilContentsRecyclerAdapter.notifyDataSetChanged();
                }

                // Same rotate-and-swap layout as rotateView's portrait branch, applied here
                // without the deferred animation.
                dialogContainerChild.setRotation(-90.0f);
                dialogContainerChild.getLayoutParams().width = windowHeight;
                dialogContainerChild.getLayoutParams().height = windowWidth;
                dialogContainerChild.requestLayout();

                dialogContainer.getLayoutParams().width = windowWidth;
                dialogContainer.requestLayout();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Stops the banner loop so no runnable keeps scrolling a hidden dialog. The listener is
        // told on every dismissal.
        handler.removeCallbacksAndMessages(null);
        stencilContentDialogListener.onDialogDismissed();
    }

    private void setBrushSize(int size) {
        ADEView.setBrushSize(size);
    }

    private void setBrushType(int type) {
        ADEView.setBrushType(type);
    }

    private void setBrushImage(String path) {
        ADEView.setBrushImage(path);
    }

    @OnClick({R.id.btnClose, R.id.contentDialogBG, R.id.imBanner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These paths report the dismissal through onDismiss.
            case R.id.btnClose:
                dismissDialog();
                break;
            case R.id.contentDialogBG:
                dismissDialog();
                break;
            // A tap on the banner image is forwarded to the listener, and the dialog stays open.
            case R.id.imBanner:
                stencilContentDialogListener.onSubscriptionClicked();
                break;
        }
    }

    /**
     * Implemented by the owner of the dialog. Calls arrive from downloadImage, onDismiss and the
     * banner image's click handler.
     */
    public interface StencilContentDialogListener {

        /**
         * Receives the image name without its extension, the bitmap read from external storage,
         * its absolute file path and the extension.
         */
        void onContentSelected(String layerName, Bitmap b, String path, String imgExtension);

        void onDialogDismissed();

        void onSubscriptionClicked();
    }
}
