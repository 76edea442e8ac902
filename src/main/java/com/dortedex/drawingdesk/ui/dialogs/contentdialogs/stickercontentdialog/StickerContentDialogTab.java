/*
 * Shows a full-window sticker picker. onCreate binds the views, sizes them from the window size
 * and action bar height, starts a timed back-and-forth banner slider, then loads the DD, KD and PD
 * pack lists from CloudContentLibrary one after another. When the last list arrives, the three are
 * joined in an order chosen by contentsID and shown as a horizontal category strip. A pack's
 * contents fill a five-column grid, starting with the pack whose title matches the name given to
 * setCategory. Tapping an item fetches its image through ResManager, passes the bitmap and file
 * path to StickerContentDialogListener and dismisses; locked items open ContentUnlockDialog
 * instead. showDialog is the entry point and restarts the banner timer held in the shared Handler,
 * which onDismiss clears.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerStickerListener;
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
 * Registers itself as its own dismiss listener in onCreate, so every dismissal, whether from the
 * close button or a finished sticker selection, stops the banner loop and reaches
 * onDialogDismissed.
 */
public class StickerContentDialogTab extends Dialog implements DialogInterface.OnDismissListener {
    public Activity activity;
    public Context context;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;
    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    private LinearLayoutManager sliderBannerLayoutManager;
    /**
     * Banner item the auto-scroll steps from. It is refreshed only when the banner scroll settles
     * to idle, so it still holds the old item while a scroll is running.
     */
    private int currentVisibleRVPosition = 0;
    /**
     * Bound to the looper of the thread that builds the dialog. It carries only the banner timer,
     * so removeCallbacksAndMessages(null) on it stops the loop without touching the per-load
     * handlers created inside the load callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds between banner steps, used for the first post and for every repost.
     */
    private int delay = 5000;
    /**
     * Direction of the banner sweep: false moves toward the last item, true moves back toward the
     * first.
     */
    private boolean isReverse = false;
    private boolean isBannerVisible = false;
    private StickerContentDialogListener stickerContentDialogListener;
    /**
     * contentsID decides which of the three sticker lists leads the category strip in
     * setDataToCategoryView; only 100, 101 and 102 are handled there.
     */
    private int dialogWidth, dialogHeight, categoryViewHeight, windowWidth,
            windowHeight, actionBarHeight, deskColor, contentsID;
    private boolean isLandscape, isSubscribed, isTab;
    /**
     * Per-source pack lists. Each is replaced whole by its own load callback, and all three are
     * read together only after the PD load completes, so setDataToCategoryView sees every list
     * filled.
     */
    private ArrayList<Packs> arrayDDStickers = new ArrayList<Packs>();
    private ArrayList<Packs> arrayKDStickers = new ArrayList<Packs>();
    ArrayList<Packs> arrayPDStickers = new ArrayList<Packs>();
    CategoryRecyclerAdapter categoryRecyclerAdapter;
    ArrayList<Contents> contentsArrayList = new ArrayList<>();
    /**
     * Concatenation of the three source lists. Its indices are the category positions used by the
     * category adapter, the name match and onCategorySelect, because the category models are built
     * from it in the same order.
     */
    ArrayList<Packs> stickersArrayList;
    ContentRecyclerAdapterTab stickerContentsRecyclerAdapter;
    private ContentUnlockDialog contentUnlockDialog;
    int delayTimePD;
    String passedSelectedPackName;
    /**
     * Index in stickersArrayList of the pack matched by setCategory. It keeps its old value when
     * no title matches, and a value of 0 lets the default first-pack load in setDataToCategoryView
     * fill the grid.
     */
    int passedSelectedCategoryPosition = 0;
    private int delayTimeDD, delayTimeKD;
    private SubscriptionDialog subscriptionDialog;

    /**
     * Only stores its arguments; views, adapters and loading all start in onCreate, which Dialog
     * runs on the first show. The context must be an Activity, since it is cast here and its
     * window, runOnUiThread and isFinishing are used later.
     */
    public StickerContentDialogTab(Context activity, SubscriptionDialog subscriptionDialog,
                                   boolean isTab, int windowWidth, int windowHeight,
                                   int actionBarHeight, int deskColor, int contentsID,
                                   StickerContentDialogListener contentDialogListener,
                                   boolean isSubscribed) {
        super(activity, R.style.PopupDialogTheme);
        this.activity = (Activity) activity;
        this.context = activity;
        this.subscriptionDialog = subscriptionDialog;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.actionBarHeight = actionBarHeight;
        this.deskColor = deskColor;
        this.contentsID = contentsID;
        this.stickerContentDialogListener = contentDialogListener;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stickers_tab);
        dialogWidth = windowWidth;
        dialogHeight = windowHeight;
        // The dialog window spans the whole windowWidth by windowHeight area; the visible card is
        // inset inside it later, in initViews.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding needs the layout inflated by setContentView. initContentsView has to run before
        // loadDDStickers because the load callbacks write into stickerContentsRecyclerAdapter, so
        // this order can't change.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        initViews();
        initContentsView();
        loadDDStickers();
        initDialogs();
    }

    private void initDialogs() {
        // Only used after a tap on a locked grid item, so it can be built after the grid even
        // though the loads have already started.
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight,
                subscriptionDialog);
    }

    /**
     * Before onCreate the adapter doesn't exist yet, so only the field changes, and
     * initContentsView later passes it to the new adapter. After onCreate the grid is redrawn with
     * the new state.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        if (stickerContentsRecyclerAdapter != null) {
            stickerContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
            stickerContentsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        // Sizes come from the window. For a 1200 px high window the category strip is 1200/18 = 66
        // px (integer division) and the banner is 1200/5 = 240 px. The card is inset by
        // actionBarHeight on every side, e.g. 2000 − 2×100 = 1800 px wide.
        categoryViewHeight = dialogHeight / 18;
        dialogContainer.getLayoutParams().width = windowWidth - actionBarHeight * 2;
        dialogContainer.getLayoutParams().height = windowHeight - actionBarHeight * 2;
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;

        int topBannerHeight = windowHeight / 5;
        topBannerContainer.getLayoutParams().height = topBannerHeight;

        // Seven fixed banner images; their count bounds the auto-scroll sweep.
        ArrayList<Integer> imageIDArrayList = new ArrayList<>();

        imageIDArrayList.add(R.drawable.banner_sliding_image_1);
        imageIDArrayList.add(R.drawable.banner_sliding_image_2);
        imageIDArrayList.add(R.drawable.banner_sliding_image_3);
        imageIDArrayList.add(R.drawable.banner_sliding_image_4);
        imageIDArrayList.add(R.drawable.banner_sliding_image_5);
        imageIDArrayList.add(R.drawable.banner_sliding_image_6);
        imageIDArrayList.add(R.drawable.banner_sliding_image_7);

        SliderBannerRecyclerAdapter sliderBannerRecyclerAdapter = new SliderBannerRecyclerAdapter(activity, imageIDArrayList, windowWidth, windowHeight, isTab, dialogWidth, topBannerHeight, deskColor, false);
        sliderBannerLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // PagerSnapHelper makes each fling settle on one whole banner, so
        // findFirstVisibleItemPosition at idle names the banner being shown.
        new PagerSnapHelper().attachToRecyclerView(rvBannerSliding);
        rvBannerSliding.setLayoutManager(sliderBannerLayoutManager);
        rvBannerSliding.setAdapter(sliderBannerRecyclerAdapter);

        rvBannerSliding.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentVisibleRVPosition = getCurrentItem();
                }
            }
        });
        // This first loop is cleared and restarted by showDialog. show() runs onCreate before
        // showDialog calls removeCallbacksAndMessages, so only one loop stays active.
        animateRecyclerView(imageIDArrayList.size());

        // The close button is a square of actionBarHeight, with its icon at half that height.
        btnClose.getLayoutParams().width = actionBarHeight;
        btnClose.getLayoutParams().height = actionBarHeight;
        imClose.getLayoutParams().height = actionBarHeight / 2;
    }

    /**
     * Relies on the banner's layout manager being the LinearLayoutManager set in initViews; it
     * returns the leftmost item, even a partly visible one.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager())
                .findFirstVisibleItemPosition();
    }

    // Auto-scrolls the banner back and forth between the first and last item
    private void animateRecyclerView(int size) {
        handler.postDelayed(new Runnable() {
            public void run() {
                // Trace with 7 items: from 0 it steps to 1 through 6, one step per delay. At 6 it
                // only flips isReverse, so the end banner stays one extra period, then it steps
                // back 5 through 0 and flips again at 0. Each step uses the position recorded at
                // the last idle scroll, so a user swipe changes where the sweep continues.
                if (!isReverse) {
                    if (currentVisibleRVPosition == (size - 1)) {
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
                // Reposting itself keeps the loop alive until removeCallbacksAndMessages clears
                // the handler in showDialog or onDismiss.
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    /**
     * A new scroller is built for each step. The layout manager moves the banner to the given
     * position, and the scroll listener then records where it stopped.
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

    // Doodle stickers; continues with the Kids Desk stickers once loaded
    private void loadDDStickers() {
        // Starts the DD, KD, PD chain. Each callback starts the next load, so the three requests
        // never overlap and the lists are filled in this order.
        CloudContentLibrary.getInstance(activity).downloadDDStickers(
                new DBManagerStickerListener<Packs>() {
                    @Override
                    public void onDataLoaded(ArrayList<Packs> items, boolean isLocalDB) {
                        // 0 ms when the list came from the local database, 1 ms otherwise. Either
                        // way the next step is posted to a main-thread Handler instead of running
                        // inside the callback.
                        delayTimeDD = 0;
                        if (!isLocalDB) {
                            delayTimeDD = 1;
                        }

                        arrayDDStickers = new ArrayList<Packs>();
                        // The ArrayList copy constructor takes a copy of the list passed in, so
                        // adding or removing elements there later doesn't alter arrayDDStickers.
                        arrayDDStickers = new ArrayList<Packs>(items);
                        activity.runOnUiThread(() -> new Handler().postDelayed(() -> {
                            System.out.println("STICKER_AWS_RESPONSE  ====>  DOODLE STICKERS LOAD ");
                            loadKDStickers();
                        }, delayTimeDD));
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    // Kids Desk stickers; continues with the Photo Desk stickers once loaded
    private void loadKDStickers() {
        CloudContentLibrary.getInstance(activity).downloadKDStickers(
                new DBManagerStickerListener<Packs>() {
                    @Override
                    public void onDataLoaded(ArrayList<Packs> items, boolean isLocalDB) {
                        delayTimeKD = 0;
                        if (!isLocalDB) {
                            delayTimeKD = 1;
                        }
                        arrayKDStickers = new ArrayList<Packs>();
                        arrayKDStickers = new ArrayList<Packs>(items);
                        activity.runOnUiThread(() -> new Handler().postDelayed(() -> {
                            System.out.println("STICKER_AWS_RESPONSE  ====>  KIDS DESK STICKERS LOAD ");
                            loadPDStickers();
                        }, delayTimeKD));
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    // Photo Desk stickers; fills the category and contents views once loaded
    private void loadPDStickers() {
        CloudContentLibrary.getInstance(activity).downloadPDStickers(
                new DBManagerStickerListener<Packs>() {
                    @Override
                    public void onDataLoaded(ArrayList<Packs> items, boolean isLocalDB) {
                        // Same 0 or 1 ms choice as the other loads; the callback below then runs
                        // setDataToCategoryView and the name match on the main thread.
                        delayTimePD = 0;
                        if (!isLocalDB) {
                            delayTimePD = 1;
                        }
                        System.out.println("STICKER_AWS_RESPONSE  ====>  PHOTO DESK STICKERS LOAD ");
                        arrayPDStickers = new ArrayList<Packs>();
                        arrayPDStickers = new ArrayList<Packs>(items);
                        // Runs on the main thread once all three lists are set. The contents shown
                        // and the category highlight are those of the pack matching the name given
                        // to setCategory.
                        activity.runOnUiThread(() -> new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
                            setDataToCategoryView();
                            // The loop has no break, so the last pack whose title equals
                            // passedSelectedPackName wins. A null name matches nothing, and the
                            // position stays as before, which is 0 on the first load.
                            for (int i = 0; i < stickersArrayList.size(); i++) {
                                Log.d("stickersAr", stickersArrayList.get(i).getTITLE());
                                if (stickersArrayList.get(i).getTITLE().equals(passedSelectedPackName)) {
                                    passedSelectedCategoryPosition = i;
                                }
                            }
                            // With an empty stickersArrayList, get throws
                            // IndexOutOfBoundsException; the catch prints it and the placeholder
                            // grid stays.
                            try {
                                stickersArrayList.get(passedSelectedCategoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                                    @Override
                                    public void onDataLoaded(ArrayList<Contents> packContents) {
                                        activity.runOnUiThread(() -> {
                                            contentsArrayList = new ArrayList<Contents>(packContents);
                                            stickerContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, passedSelectedCategoryPosition);
                                            stickerContentsRecyclerAdapter.notifyDataSetChanged();
                                            // Moves the strip highlight to the matched pack; the
                                            // adapter was created just before, by
                                            // setDataToCategoryView on this same thread.
                                            if (categoryRecyclerAdapter != null) {
                                                categoryRecyclerAdapter.setSelectedPosition(passedSelectedCategoryPosition);
                                                categoryRecyclerAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancelled() {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }), delayTimePD));
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    // The packs of the current desk come first, followed by the other desks
    final void setDataToCategoryView() {

        stickersArrayList = new ArrayList<>();
        // For example, contentsID 101 gives the KD packs, then DD, then PD. Any other value leaves
        // the list empty, so the strip is built with no categories and the method returns before
        // loading contents.
        if (contentsID == 100) {
            stickersArrayList.addAll(arrayDDStickers);
            stickersArrayList.addAll(arrayKDStickers);
            stickersArrayList.addAll(arrayPDStickers);
        } else if (contentsID == 101) {
            stickersArrayList.addAll(arrayKDStickers);
            stickersArrayList.addAll(arrayDDStickers);
            stickersArrayList.addAll(arrayPDStickers);
        } else if (contentsID == 102) {
            stickersArrayList.addAll(arrayPDStickers);
            stickersArrayList.addAll(arrayDDStickers);
            stickersArrayList.addAll(arrayKDStickers);
        }

        // One category model per pack, carrying only its title and desk color, index-aligned with
        // stickersArrayList.
        ArrayList<ContentCategoryModel> data = new ArrayList<>();
        for (Packs stickerCatCategory : stickersArrayList) {
            data.add(new ContentCategoryModel(stickerCatCategory.getTITLE(),
                    stickerCatCategory.getDeskColor()));
        }

        // Called from the main thread, runOnUiThread runs initCategoryView at once. That way
        // categoryRecyclerAdapter already exists when loadPDStickers matches the pack name.
        activity.runOnUiThread(() -> initCategoryView(data));
        if (stickersArrayList.isEmpty()) {
            return;
        }
        // Loads the contents of the first pack, which is the first category, into the grid while
        // it is the selected one (a pack matched by name loads its own).
        stickersArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> packContents) {
                activity.runOnUiThread(() -> {
                    // The position is checked when the contents arrive. If a matched pack at
                    // another index has been chosen meanwhile, these first-pack contents are
                    // dropped instead of replacing it.
                    if (stickersArrayList.size() > 0 && passedSelectedCategoryPosition == 0) {
                        contentsArrayList = new ArrayList<Contents>(packContents);
                        stickerContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, 0);
                        stickerContentsRecyclerAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Category items are dialogWidth/14 wide and categoryViewHeight high. A tap loads the pack at
     * the same index of stickersArrayList and tells the grid which category the contents belong
     * to.
     */
    private void initCategoryView(ArrayList<ContentCategoryModel> categoryArrayList) {
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, categoryArrayList, windowWidth,
                windowHeight, isTab, (dialogWidth / 14), categoryViewHeight, deskColor, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(layoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);
        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(int categoryPosition) {
                stickersArrayList.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> packContents) {
                        activity.runOnUiThread(() -> {
                            contentsArrayList = new ArrayList<Contents>(packContents);
                            stickerContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, categoryPosition);
                            stickerContentsRecyclerAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onCancelled() {
                    }
                });

            }
        });
    }

    /**
     * Builds the five-column sticker grid, filled with EmptyContents placeholders until a pack's
     * contents arrive. Each cell is a square one fifth of the inset width, e.g. 1800 / 5 = 360 px.
     */
    private void initContentsView() {
        final int contentsAreaWidth = windowWidth - actionBarHeight * 2;
        int itemSize = contentsAreaWidth / 5;

        stickerContentsRecyclerAdapter = new ContentRecyclerAdapterTab(activity, EmptyContents.getEmptyContentsList(), windowWidth,
                windowHeight, isTab, itemSize, itemSize, deskColor, 2, isSubscribed);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false);
        rvContents.setLayoutManager(layoutManager);
        rvContents.setAdapter(stickerContentsRecyclerAdapter);
        stickerContentsRecyclerAdapter.setContentsClickListener(new ContentRecyclerAdapterTab.ContentsClickListener() {
            @Override
            public void onContentSelect(int contentIndex, Contents contents, String addressable, String utility) {
                // Marks the tapped item as loading until the dialog is dismissed on success,
                // the download fails or the dialog is shown again.
                if (stickerContentsRecyclerAdapter != null) {
                    stickerContentsRecyclerAdapter.setIsLoading(true);
                    stickerContentsRecyclerAdapter.setLoadingContentIndex(contentIndex);
                    stickerContentsRecyclerAdapter.notifyDataSetChanged();
                }
                downloadImage(contents, addressable, utility);
            }

            @Override
            public void onSubscriptionClicked(Contents contents) {
                // isLandscape comes from the last showDialog call. On unlock, the grid is redrawn
                // using the value the isSubscribed field holds at that moment.
                contentUnlockDialog.showDialog(isLandscape, isSubscribed, contents.getContentID(),
                        new ContentUnlockDialog.ContentsUnlockListener() {
                            @Override
                            public void onContentUnlocked() {
                                if (stickerContentsRecyclerAdapter != null) {
                                    stickerContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
                                    stickerContentsRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        });
    }

    private void downloadImage(Contents contents, String addressable, String utility) {
        // The storage path is built from the first two parts of the content ID and the last part of the UCID
        int position = contents.getContentID().indexOf("_");
        // Example: content ID "AB_CD_12" gives position 2 and the second underscore at 5, so
        // moduleName is "AB_CD". With UCID "x.y.z" and addressable "thumbs" the path is
        // "AB/CD/z/thumbs". An ID with fewer than two underscores makes indexOf return −1, and
        // substring then throws StringIndexOutOfBoundsException.
        String moduleName = contents.getContentID().
                substring(0, contents.getContentID().
                        indexOf("_", position + 1));
        String path = moduleName.split("_")[0] + "/" +
                moduleName.split("_")[1] + "/" +
                contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1) + "/"
                + addressable;
        // The file name is IMAGE_NAME followed by utility. On success, the image and its absolute
        // path are read from external storage under that same name and handed to the listener,
        // then the dialog dismisses.
        ResManager.getInstance(context).getThumbnail(
                path,
                contents.getIMAGE_NAME() + utility,
                new GetImageListener() {
                    @Override
                    public void onContentSuccess(Bitmap bitmap, String imageName) {
                        String imagePath = ResManager.getInstance(activity).getImageFileFromExternalStorage(contents.getIMAGE_NAME() + utility).getAbsolutePath();
                        Bitmap bitmapImage = ResManager.getInstance(activity).getImageInExternalStorage(contents.getIMAGE_NAME() + utility);
                        stickerContentDialogListener.onContentSelected(bitmapImage, imagePath);
                        dismissDialog();
                    }

                    @Override
                    public void onContentFailure(Exception exception) {
                        // A failed download only clears the loading marker, on the main thread, so
                        // the item can be tapped again; nothing is reported to the listener.
                        activity.runOnUiThread(() -> setData());
                    }
                });
    }

    /**
     * Returns without effect when the dialog is already hidden, so dismiss and its onDismiss
     * callback run once per showing even if both close paths fire.
     */
    public void dismissDialog() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    public void showDialog(boolean isLandScape, boolean isSubscribed) {
        // Does nothing when the dialog is already showing or the activity is finishing. The window
        // stays non-focusable across show() so the activity's system UI visibility can be copied
        // to the dialog's decor view first; focus is then allowed and fullscreen is set.
        if (!isShowing() && !activity.isFinishing()) {
            isLandscape = isLandScape;
            this.isSubscribed = isSubscribed;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Drops any pending banner step, including the one posted from onCreate on the first
            // show, before starting a fresh loop sized by the banner adapter.
            handler.removeCallbacksAndMessages(null);
            animateRecyclerView(rvBannerSliding.getAdapter().getItemCount());
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clears a loading marker left over from the previous showing.
            setData();
            // The warning only appears on top; the dialog stays open either way.
            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isLandScape, windowWidth,
                        windowHeight, isTab);
            }
        }
    }

    /**
     * Clears the grid's loading state. Index -1 is outside the list, so no cell matches it.
     */
    private void setData() {
        if (stickerContentsRecyclerAdapter != null) {
            stickerContentsRecyclerAdapter.setIsLoading(false);
            stickerContentsRecyclerAdapter.setLoadingContentIndex(-1);
            stickerContentsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the banner loop so its runnable doesn't keep reposting while the dialog is hidden;
        // the listener is told on every dismissal.
        handler.removeCallbacksAndMessages(null);
        stickerContentDialogListener.onDialogDismissed();
    }

    @OnClick({R.id.btnClose})
    public void onViewClicked(View view) {
        // After dismissing, the raw lists are printed to standard output; stickersArrayList prints
        // null if the PD load hasn't finished yet.
        if (view.getId() == R.id.btnClose) {
            dismissDialog();
            System.out.println(arrayKDStickers);
            System.out.println(arrayDDStickers);
            System.out.println(arrayPDStickers);
            System.out.println(stickersArrayList);
        }
    }

    /**
     * Callbacks to the host: onContentSelected gets the stored sticker image and its file path
     * just before the dialog dismisses itself, and onDialogDismissed follows every dismissal.
     */
    public interface StickerContentDialogListener {
        void onContentSelected(Bitmap bitmap, String imagePath);

        void onSubscriptionClicked();

        void onDialogDismissed();
    }

    /**
     * Takes effect only if set before the PD load finishes, since the name is compared only there;
     * the comparison with getTITLE is exact and case-sensitive.
     */
    public void setCategory(String passedSelectedPackName) {
        this.passedSelectedPackName = passedSelectedPackName;
    }
}
