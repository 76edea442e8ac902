/*
 * Shows a full-window dialog for choosing a stencil, with a sliding banner, a horizontal strip of
 * pack categories and a three-column grid of stencils. onCreate sizes the window, binds views,
 * builds the banner and the grid, then asks CloudContentLibrary for the stencil packs; when they
 * arrive the category strip is built and the first pack fills the grid, and picking a category
 * refills it. Tapping a stencil marks its cell as loading and fetches its image through
 * ResManager; success hands the saved image and its path to the listener and closes the dialog,
 * failure clears the loading mark. A Handler drives the banner's auto-slide, which showDialog
 * restarts and onDismiss stops. Locked stencils open a ContentUnlockDialog.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stencilcontentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetImageListener;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.CategoryRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.ContentRecyclerAdapterTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.SliderBannerRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;

import java.util.ArrayList;

/**
 * Registers itself as its own dismiss listener in onCreate, so the cleanup in onDismiss runs
 * however the dialog closes.
 */
public class StencilContentDialogTab extends Dialog implements DialogInterface.OnDismissListener {
    public Activity activity;
    public Context context;
    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    private ContentRecyclerAdapterTab stencilContentsRecyclerAdapter;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    private SubscriptionDialog subscriptionDialog;
    private ContentUnlockDialog contentUnlockDialog;
    private boolean isTab;
    private boolean isLandscape;
    /**
     * First visible banner position, updated only when banner scrolling settles; the auto-slide
     * runnable reads it to choose the next page.
     */
    private int currentVisibleRVPosition = 0;
    /**
     * Every banner step is posted here; removeCallbacksAndMessages(null) in showDialog and
     * onDismiss removes all pending steps at once.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds between banner steps.
     */
    private int delay = 5000;
    /**
     * True while the banner slides back toward position 0.
     */
    private boolean isReverse = false;
    private boolean isBannerVisible = false;
    private LinearLayoutManager sliderBannerLayoutManager;
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    private int windowWidth;
    private int windowHeight;
    private int dialogWidth;
    private int dialogHeight;
    private int drawingViewWidth;
    private int drawingViewHeight;
    private int actionBarHeight;
    private int categoryViewHeight;
    private int deskColor;
    private int contentsID;
    private StencilContentDialogListener stencilContentDialogListener;
    private boolean isSubscribed;
    /**
     * Stays null until the pack download returns a non-empty list; category taps index into it by
     * position.
     */
    private ArrayList<Packs> stencilsArrayList;

    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;

    /**
     * The context must be an Activity, since the cast below throws ClassCastException otherwise.
     */
    public StencilContentDialogTab(Context context, SubscriptionDialog subscriptionDialog, boolean isTab, int windowWidth, int windowHeight, int drawingViewWidth, int drawingViewHeight, int actionBarHeight, int deskColor, int contentsID, StencilContentDialogListener stencilContentDialogListener, boolean isSubscribed) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.subscriptionDialog = subscriptionDialog;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.drawingViewWidth = drawingViewWidth;
        this.drawingViewHeight = drawingViewHeight;
        this.actionBarHeight = actionBarHeight;
        this.deskColor = deskColor;
        this.contentsID = contentsID;
        this.stencilContentDialogListener = stencilContentDialogListener;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android enforces by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stickers_tab);
        dialogWidth = windowWidth;
        dialogHeight = windowHeight;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must follow setContentView so the @BindView lookups find their views; the init calls
        // after it use those fields.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        initViews();
        initContentsView();
        // Runs after initContentsView because its callbacks write into
        // stencilContentsRecyclerAdapter.
        loadKDStencils();
        initDialogs();
    }

    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight, subscriptionDialog);
    }

    /**
     * If called before onCreate the adapter is still null and only the field changes; the adapter
     * then receives the flag when initContentsView builds it.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        if (stencilContentsRecyclerAdapter != null) {
            stencilContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
            stencilContentsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        // Example: dialogHeight 1800 gives a category row 100 high.
        categoryViewHeight = dialogHeight / 18;
        // The card is inset by one action bar height on each side; a window 2000 wide with an
        // action bar of 100 gives 1800.
        dialogContainer.getLayoutParams().width = windowWidth - actionBarHeight * 2;
        dialogContainer.getLayoutParams().height = windowHeight - actionBarHeight * 2;
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;
        int topBannerContainerHeight = windowHeight / 5;
        topBannerContainer.getLayoutParams().height = topBannerContainerHeight;
        ArrayList<Integer> bannerArrayList = new ArrayList<>();
        bannerArrayList.add(R.drawable.banner_sliding_image_1);
        bannerArrayList.add(R.drawable.banner_sliding_image_2);
        bannerArrayList.add(R.drawable.banner_sliding_image_3);
        bannerArrayList.add(R.drawable.banner_sliding_image_4);
        bannerArrayList.add(R.drawable.banner_sliding_image_5);
        bannerArrayList.add(R.drawable.banner_sliding_image_6);
        bannerArrayList.add(R.drawable.banner_sliding_image_7);

        SliderBannerRecyclerAdapter sliderBannerRecyclerAdapter = new SliderBannerRecyclerAdapter(activity, bannerArrayList, windowWidth, windowHeight, isTab, dialogWidth, topBannerContainerHeight, deskColor, false);
        sliderBannerLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // Makes each swipe settle on one whole banner image rather than stopping between two.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvBannerSliding);

        rvBannerSliding.setLayoutManager(sliderBannerLayoutManager);
        rvBannerSliding.setAdapter(sliderBannerRecyclerAdapter);
        rvBannerSliding.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reading the position only at idle gives the settled page, not a position
                // mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentVisibleRVPosition = getCurrentItem();
                }
            }
        });
        // Starts the auto-slide loop; it is posted on the handler and removed on dismiss, and
        // showDialog starts it again.
        animateRecyclerView(bannerArrayList.size());
        btnClose.getLayoutParams().width = actionBarHeight;
        btnClose.getLayoutParams().height = actionBarHeight;
        imClose.getLayoutParams().height = actionBarHeight / 2;
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) if nothing is laid out yet; the runnable then steps
     * forward to position 0.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager())
                .findFirstVisibleItemPosition();
    }

    // Slides the banner one page at a time, reversing direction at either end.
    private void animateRecyclerView(int size) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Turning at an end uses up one tick without scrolling: from 5 it scrolls to 6,
                // the next tick at 6 only sets isReverse, and the tick after scrolls to 5;
                // position 0 works the same way.
                if (!isReverse) {
                    if (currentVisibleRVPosition == 6) {
                        isReverse = true;
                    } else {
                        if (currentVisibleRVPosition < 6) {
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
                // Reposts itself, so the loop keeps running until the handler's callbacks are
                // removed.
                handler.postDelayed(this, delay);
            }
        };
        // The first step runs one delay after this call.
        handler.postDelayed(runnable, delay);
    }

    private void rvSmoothScrollTo(int position) {
        // Only the vertical snap preference is overridden; this banner scrolls horizontally, so
        // the horizontal preference keeps the LinearSmoothScroller default.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        smoothScroller.setTargetPosition(position);
        // Going through the layout manager animates the scroll instead of jumping to the position.
        sliderBannerLayoutManager.startSmoothScroll(smoothScroller);
    }

    private void loadKDStencils() {
        // Views are not touched directly in this callback: setDataToCategoryView posts its view
        // work with runOnUiThread.
        CloudContentLibrary.getInstance(context).downloadKDStencils(new DBManagerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> dataList) {
                // An empty result leaves stencilsArrayList null, so no category strip is built and
                // the grid keeps its placeholder list.
                if (dataList.isEmpty()) {
                    return;
                }
                stencilsArrayList = new ArrayList<>();
                stencilsArrayList = new ArrayList<>(dataList);
                setDataToCategoryView();
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void setDataToCategoryView() {
        // One category per pack in pack order, so category position i maps to stencilsArrayList
        // index i.
        ArrayList<ContentCategoryModel> contentCategoryArrayList = new ArrayList<>();
        for (int i = 0; i < stencilsArrayList.size(); i++) {
            ContentCategoryModel contentCategoryModel = new ContentCategoryModel(stencilsArrayList.get(i).getTITLE(), stencilsArrayList.get(i).getDeskColor());
            contentCategoryArrayList.add(contentCategoryModel);
        }
        // Posted to the UI thread because this may run on the download callback's thread.
        activity.runOnUiThread(() -> initCategoryView(contentCategoryArrayList));
        // Loads the first pack's stencils so the grid is filled before any category is tapped;
        // loadKDStencils never calls this with an empty pack list.
        stencilsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> dataList) {
                activity.runOnUiThread(() -> {
                    contentsArrayList = new ArrayList<>(dataList);
                    // 0 is the category position of the first pack, which fills the grid.
                    stencilContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, 0);
                    stencilContentsRecyclerAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    private void initCategoryView(ArrayList<ContentCategoryModel> contentCategoryModel) {
        // Each category tab is dialogWidth / 14 wide and as high as the category row.
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, contentCategoryModel, windowWidth, windowHeight, isTab, dialogWidth / 14, categoryViewHeight, deskColor, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(linearLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);
        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(int categoryPosition) {
                // The tapped position is used directly as the pack index, which relies on the
                // one-to-one order built in setDataToCategoryView. Each response replaces the
                // grid, so whichever is posted last is shown.
                stencilsArrayList.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> dataList) {
                        activity.runOnUiThread(() -> {
                            contentsArrayList = new ArrayList<>(dataList);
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
        // Three columns span the card's width, and each cell keeps the drawing view's aspect
        // ratio: window 2000 and action bar 100 give 600 wide, and a 1000 by 1500 drawing view
        // gives 900 high. The float cast avoids integer division of the ratio.
        int contentWidth = (windowWidth - actionBarHeight * 2) / 3;
        int contentHeight = (int) (contentWidth * (((float) drawingViewHeight) / drawingViewWidth));
        System.out.println("RV_SIZE     "+drawingViewHeight);
        System.out.println("RV_SIZE     "+drawingViewWidth);
        System.out.println("RV_SIZE     "+contentWidth);
        System.out.println("RV_SIZE     "+contentHeight);
        // Starts from EmptyContents so the grid shows placeholders until the first pack loads.
        stencilContentsRecyclerAdapter = new ContentRecyclerAdapterTab(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, contentWidth, contentHeight, deskColor, 4, isSubscribed);
        // Three spans scrolling vertically, matching the one-third cell width above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        rvContents.setLayoutManager(gridLayoutManager);
        rvContents.setAdapter(stencilContentsRecyclerAdapter);
        stencilContentsRecyclerAdapter.setContentsClickListener(new ContentRecyclerAdapterTab.ContentsClickListener() {
            @Override
            public void onContentSelect(int contentIndex, Contents contentUrl, String thumbnailFolderName, String thumbnailExt) {
                if (stencilContentsRecyclerAdapter != null) {
                    // Marks the tapped cell as loading until the dialog is shown again or the
                    // download fails, when setData clears it.
                    stencilContentsRecyclerAdapter.setIsLoading(true);
                    stencilContentsRecyclerAdapter.setLoadingContentIndex(contentIndex);
                    stencilContentsRecyclerAdapter.notifyDataSetChanged();
                }
                downloadImage(contentUrl, thumbnailFolderName, thumbnailExt);
            }

            @Override
            public void onSubscriptionClicked(Contents contentUrl) {
                // Passes the current subscription flag; after an unlock the adapter is refreshed
                // with that same flag.
                contentUnlockDialog.showDialog(isLandscape, isSubscribed, contentUrl.getContentID(), new ContentUnlockDialog.ContentsUnlockListener() {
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
    }

    /**
     * Builds the thumbnail path from the content's IDs, fetches the image through ResManager, then
     * reports the saved file to the listener.
     */
    private void downloadImage(Contents content, String thumbnailFolderName, String thumbnailExt) {
        // Position of the second underscore: for "a_b_c" the first is at 1 and the second at 3, so
        // substring(0, 3) is "a_b" and the split gives [a, b]. With fewer than two underscores
        // indexOf returns -1 and substring throws.
        int index = content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1);
        String[] contentIDArray = content.getContentID().substring(0, index).split("_");
        // Text after the last dot of the UCID, so "x.png" gives "png"; with no dot, lastIndexOf is
        // -1 and the whole UCID is used.
        String thumbnailFileExtension = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        // With the example above this becomes "a/b/png/" followed by thumbnailFolderName.
        String filePath = contentIDArray[0] + "/" + contentIDArray[1] + "/" + thumbnailFileExtension + "/" + thumbnailFolderName;
        ResManager.getInstance(context).getThumbnail(filePath, content.getIMAGE_NAME() + thumbnailExt, new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap bitmap, String fileName) {
                // The saved file is read back from external storage by name, and that bitmap and
                // path go to the listener rather than the bitmap passed to this callback.
                String fileLocation = ResManager.getInstance(activity).getImageFileFromExternalStorage(content.getIMAGE_NAME() + thumbnailExt).getAbsolutePath();
                Bitmap bitmapContent = ResManager.getInstance(activity).getImageInExternalStorage(content.getIMAGE_NAME() + thumbnailExt);
                stencilContentDialogListener.onContentSelected(content.getIMAGE_NAME(), bitmapContent, fileLocation, thumbnailExt);
                // Dismissing triggers onDismiss, which stops the banner loop and tells the
                // listener the dialog closed.
                dismissDialog();
            }

            @Override
            public void onContentFailure(Exception exception) {
                // Clears the loading mark on the UI thread so the stencil can be tapped again.
                activity.runOnUiThread(() -> setData());
            }
        });
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing while the dialog is already showing, so the flags and banner loop are set once
     * per show.
     */
    public void showDialog(boolean isLandscape, boolean ispro) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            this.isSubscribed = ispro;
            // The window is kept non-focusable while it appears so it can take the activity's
            // system UI visibility before gaining focus; focus is allowed again after that.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Each animateRecyclerView call posts its own runnable, so pending steps are cleared
            // first to keep a single loop running.
            handler.removeCallbacksAndMessages(null);
            animateRecyclerView(rvBannerSliding.getAdapter().getItemCount());
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clears any loading mark left by an earlier tap.
            setData();
            // The dialog still opens without a network; a warning is shown on top of it.
            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            }
        }
    }

    private void setData() {
        if (stencilContentsRecyclerAdapter != null) {
            stencilContentsRecyclerAdapter.setIsLoading(false);
            stencilContentsRecyclerAdapter.setLoadingContentIndex(-1);
            stencilContentsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismiss, including the close button path.
        handler.removeCallbacksAndMessages(null);
        // The listener must be non-null, as it is called on every dismiss.
        stencilContentDialogListener.onDialogDismissed();
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        // Only btnClose is handled here; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnClose: {
                dismissDialog();
                break;
            }
        }
    }

    public interface StencilContentDialogListener {
        /**
         * Receives the image name, the bitmap read from external storage, that file's absolute
         * path and the thumbnail extension.
         */
        void onContentSelected(String fileName, Bitmap bitmapContent, String contentLocation, String fileExtension);

        void onSubscriptionClicked();

        void onDialogDismissed();
    }

}
