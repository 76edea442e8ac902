/*
 * A full-screen dialog shows frame packs as a horizontal row of category tabs with a five-column
 * grid of each pack's items below, and hands a chosen item's bitmap and file path to a listener.
 * onCreate sizes the window, binds views, fills the grid with placeholder contents, starts the
 * asynchronous pack load and creates the unlock dialog. When the packs arrive, it builds the tabs
 * and loads the first pack's items, and tapping a tab reloads the grid. Tapping an item marks it
 * as loading and fetches its image; success reports to the listener and dismisses the dialog,
 * while failure clears the loading mark. Subscription state reaches the grid adapter through
 * setIsSubscribed and showDialog.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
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
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;

import java.util.ArrayList;

public class FrameContentDialogTab extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Same object as context; the constructor casts, so passing a non-Activity Context throws
     * ClassCastException.
     */
    public Activity activity;
    /**
     * Stays null until the pack list arrives; category taps index into it by position.
     */
    private ArrayList<Packs> arrayPDFrames;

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
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;


    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;

    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    @BindView(R.id.imClose)
    ImageView imClose;

    private ContentUnlockDialog contentUnlockDialog;

    private int categoryViewHeight;

    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    private ContentRecyclerAdapterTab frameContentsRecyclerAdapter;

    private LinearLayoutManager sliderBannerLayoutManager;


    /**
     * Banner auto-scroll state: the current position and, in isReverse, whether the scroll is
     * stepping backward.
     */
    private int currentVisibleRVPosition = 0;

    private Handler handler = new Handler();
    private int delay = 5000; //milliseconds
    private boolean isReverse = false;
    private boolean isBannerVisible = false;
    private SubscriptionDialog subscriptionDialog;
    /**
     * Replaced with a fresh copy on every load rather than modified in place.
     */
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private int actionBarHeight;
    private int deskColor, contentsID;
    private int dialogWidth;
    private int dialogHeight;
    private StickerContentDialogListener stickerContentDialogListener;
    private boolean isLandscape;
    private boolean isSubscribed;
    public Context context;

    /**
     * Only stores arguments; no view exists until onCreate runs on the first show. The sizes are
     * pixel values used for the layout arithmetic below.
     */
    public FrameContentDialogTab(Context context, SubscriptionDialog subscriptionDialog, boolean isTab, int windowWidth, int windowHeight, int actionBarHeight, int deskColor, int contentsID, StickerContentDialogListener stickerContentDialogListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.subscriptionDialog = subscriptionDialog;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.actionBarHeight = actionBarHeight;
        this.deskColor = deskColor;
        this.contentsID = contentsID;
        this.stickerContentDialogListener = stickerContentDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stickers_tab);

        dialogWidth = windowWidth;
        dialogHeight = windowHeight;

        WindowManager.LayoutParams mWindowParams = getWindow().getAttributes();
        mWindowParams.width = dialogWidth;
        mWindowParams.height = dialogHeight;
        getWindow().setAttributes(mWindowParams);

        // The window background is made transparent so that only the laid-out card is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Order matters: initViews needs the bound views, and initContentsView must create the
        // grid adapter before loadPDFrames, whose callbacks use that adapter.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        initViews();
        initContentsView();
        loadPDFrames();
        initDialogs();

    }

    /**
     * One unlock dialog is created here and reused for every locked item tapped.
     */
    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight, subscriptionDialog);
    }


    /**
     * Safe to call before onCreate: the refresh does nothing until the grid adapter exists, and
     * showDialog applies the flag again later.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        refreshWithSubscription();
    }

    private void refreshWithSubscription() {
        if (frameContentsRecyclerAdapter != null) {
            frameContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
            frameContentsRecyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Example: a 1920x1080 window with actionBarHeight 96 gives category rows 1080/18 = 60 px tall
     * and a card of 1728x888 px, inset by one bar height on each side.
     */
    private void initViews() {
        /*height of category*/
        categoryViewHeight = dialogHeight / 18;

        dialogContainer.getLayoutParams().width = windowWidth - actionBarHeight * 2;
        dialogContainer.getLayoutParams().height = windowHeight - actionBarHeight * 2;

        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;

        // The close button is a square one bar high, and its icon is half that height (48 px for a
        // 96 px bar).
        btnClose.getLayoutParams().width = actionBarHeight;
        btnClose.getLayoutParams().height = actionBarHeight;
        imClose.getLayoutParams().height = (actionBarHeight / 2);

    }


    /**
     * Index of the first banner item on screen; the cast assumes a LinearLayoutManager is set on
     * rvBannerSliding.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Every 5 s it steps one item, going forward up to 6 and then back down to 0. On each end tick
     * it only flips direction, so the step after 6 scrolls to 5. The runnable posts itself again
     * every time, so the loop continues until its callbacks are removed from handler, and each
     * call starts another loop.
     */
    private void animateRecyclerView(int newPosition) {

        handler.postDelayed(new Runnable() {
            public void run() {

                if (!isReverse) {
                    if (currentVisibleRVPosition == 6) {
                        isReverse = true;
                    } else if (currentVisibleRVPosition < 6) {
                        rvSmoothScrollTo(currentVisibleRVPosition + 1);
                    }
                } else {
                    if (currentVisibleRVPosition == 0) {
                        isReverse = false;
                    } else if (currentVisibleRVPosition > 0) {
                        rvSmoothScrollTo(currentVisibleRVPosition - 1);
                    }
                }

                handler.postDelayed(this, delay);
            }
        }, delay);


    }

    private void rvSmoothScrollTo(int position) {
        // SNAP_TO_ANY scrolls just far enough to bring the target into view instead of aligning it
        // to an edge; sliderBannerLayoutManager runs the scroll.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

        smoothScroller.setTargetPosition(position);
        sliderBannerLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Packs arrive through a callback. Their titles and desk colors become tab models, and
     * cancellation is ignored, leaving the placeholder grid.
     */
    private void loadPDFrames() {
        CloudContentLibrary.getInstance(activity).downloadPDFrames(new DBManagerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> models) {
                arrayPDFrames = new ArrayList<>();
                arrayPDFrames = models;
                if (models.isEmpty()) {
                    return;
                }
                // Tab models are built in pack order, so a tab's position matches the index of its
                // pack in arrayPDFrames.
                ArrayList<ContentCategoryModel> contentCategoryModels = new ArrayList<>();
                for (Packs tempPack : models) {
                    ContentCategoryModel tempModel = new ContentCategoryModel(tempPack.getTITLE(), tempPack.getDeskColor());
                    contentCategoryModels.add(tempModel);
                }

                // Building the tab row touches views, so it is posted to the UI thread, while the
                // first pack's contents are requested in parallel.
                activity.runOnUiThread(() -> {
                    initCategoryView(contentCategoryModels);
                });

                // The first pack is shown by default; an empty result list returns above.
                arrayPDFrames.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> models) {
                        // Copies the delivered list before handing it to the adapter, on the UI
                        // thread because notifyDataSetChanged redraws views.
                        activity.runOnUiThread(() -> {
                            contentsArrayList = new ArrayList<>(models);
                            // Passes category index 0, matching pack 0 requested above.
                            frameContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, 0);
                            frameContentsRecyclerAdapter.notifyDataSetChanged();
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

    private void initCategoryView(ArrayList<ContentCategoryModel> contentCategoryModels) {
        // Each category cell gets an equal share of the dialog width, e.g. 1920 / 4 packs = 480
        // px; loadPDFrames never calls this with an empty pack list.
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, contentCategoryModels, windowWidth, windowHeight, isTab, dialogWidth / contentCategoryModels.size(), categoryViewHeight, deskColor, true);
        // Horizontal layout so the tabs sit in a single row.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(horizontalLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);


        /*loads the contents of the selected category into the contents list*/
        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(int categoryPosition) {
                // categoryPosition indexes arrayPDFrames directly, which works because the tabs
                // were built from the same pack list in the same order.
                arrayPDFrames.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> models) {
                        activity.runOnUiThread(() -> {
                            contentsArrayList = new ArrayList<>(models);
                            frameContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, categoryPosition);
                            frameContentsRecyclerAdapter.notifyDataSetChanged();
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
        // Placeholder contents fill the grid until the first pack's items arrive.
        ArrayList<Contents> emptyList = EmptyContents.getEmptyContentsList();
        int span, itemWidth, itemHeight;
        // With the 1920 px window and 96 px bar, each cell is (1920 - 192) / 5 = 345 px square,
        // with integer division dropping the remainder.
        span = 5;
        itemWidth = (windowWidth - actionBarHeight * 2) / span;
        itemHeight = itemWidth;
        frameContentsRecyclerAdapter = new ContentRecyclerAdapterTab(activity, emptyList, windowWidth, windowHeight, isTab, itemWidth, itemHeight, deskColor, span, isSubscribed);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, span, GridLayoutManager.VERTICAL, false);

        rvContents.setLayoutManager(gridLayoutManager);
        rvContents.setAdapter(frameContentsRecyclerAdapter);
        frameContentsRecyclerAdapter.setContentsClickListener(new ContentRecyclerAdapterTab.ContentsClickListener() {
            @Override
            public void onContentSelect(int index, Contents content, String fileName, String suffix) {

                // Marks the tapped cell as loading so the adapter can show it; setData clears this
                // after a failure.
                if (frameContentsRecyclerAdapter != null) {
                    frameContentsRecyclerAdapter.setIsLoading(true);
                    frameContentsRecyclerAdapter.setLoadingContentIndex(index);
                    frameContentsRecyclerAdapter.notifyDataSetChanged();
                }


                // Errors from parsing the content ID, such as an ID with fewer than two
                // underscores making substring throw, are caught and printed here.
                try {
                    downloadImage(content, fileName, suffix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscriptionClicked(Contents content) {
                // After an unlock, the adapter is given the current isSubscribed again and redrawn
                // so the unlocked state appears.
                contentUnlockDialog.showDialog(isLandscape, isSubscribed, content.getContentID(), new ContentUnlockDialog.ContentsUnlockListener() {
                    @Override
                    public void onContentUnlocked() {
                        if (frameContentsRecyclerAdapter != null) {
                            frameContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
                            frameContentsRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }

    /**
     * Example: ID "ab_cd_ef" gives firstIndex 2, secondIndex 5, temp "ab_cd" and parts "ab" and
     * "cd". UCID "x.png" gives format "png", so the path is "ab/cd/png/" plus fileName, and the
     * name is IMAGE_NAME plus suffix. A UCID with no dot gives lastIndexOf -1, so the whole UCID
     * becomes the format.
     */
    private void downloadImage(Contents content, String fileName, String suffix) throws Exception {
        // the first two "_"-separated parts of the content ID form the start of the remote path
        String contentName = content.getContentID();

        int firstIndex = contentName.indexOf("_");
        int secondIndex = contentName.indexOf("_", firstIndex + 1);
        String temp = contentName.substring(0, secondIndex);
        String[] tempNameArray = temp.split("_");

        String fileFormat = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        ResManager.getInstance(context).getThumbnail(tempNameArray[0] + "/" + tempNameArray[1] + "/" + fileFormat + "/" + fileName, content.getIMAGE_NAME() + suffix, new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap bg, String name) {
                // The delivered bitmap is not used; the file path and bitmap are read back from
                // external storage by the returned name.
                String filePath = ResManager.getInstance(activity).getImageFileFromExternalStorage(name).getAbsolutePath();
                Bitmap filledBitmap = ResManager.getInstance(activity).getImageInExternalStorage(name);
                stickerContentDialogListener.onContentSelected(filledBitmap, filePath);
                // Dismissing fires onDismiss, so the listener gets onDialogDismissed right after
                // onContentSelected.
                dismissDialog();
            }

            @Override
            public void onContentFailure(Exception e) {
                // On failure, the loading mark is cleared on the UI thread so the grid becomes
                // usable again.
                activity.runOnUiThread(() -> setData());
            }
        });
    }


    /**
     * The isShowing guard makes repeated calls harmless.
     */
    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    /**
     * Does nothing while already visible; isPortrate is used only for the network warning.
     */
    public void showDialog(boolean isPortrate, boolean isSubscribed) {

        if (!isShowing()) {

            this.isSubscribed = isSubscribed;

            // The window is shown unfocusable and given the activity's system UI visibility before
            // focus is restored, so the activity's hidden bars stay hidden when the dialog
            // appears.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Clears any loading mark left from an earlier show and applies the new subscription
            // flag to the grid.
            setData();
            refreshWithSubscription();

            // Offline only triggers a warning; the dialog stays open.
            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isPortrate, windowWidth, windowHeight, isTab);
            }

        }

    }

    /**
     * A loading index of -1 means no cell is marked as loading.
     */
    private void setData() {
        if (frameContentsRecyclerAdapter != null) {
            frameContentsRecyclerAdapter.setIsLoading(false);
            frameContentsRecyclerAdapter.setLoadingContentIndex(-1);
            frameContentsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Fires on every dismissal, including a close via btnClose.
        stickerContentDialogListener.onDialogDismissed();
    }

    /**
     * Only btnClose is wired to this method, and the switch picks the action by view ID.
     */
    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                dismissDialog();
                break;
        }
    }


    /**
     * onContentSelected's second argument receives the image's absolute file path.
     */
    public interface StickerContentDialogListener {
        void onContentSelected(Bitmap filledBitmap, String contentName);

        void onSubscriptionClicked();

        void onDialogDismissed();
    }


}
