/*
 * Shows a full-window sticker picker dialog: a category strip of sticker packs, a grid of the
 * selected pack's stickers, and an auto-scrolling banner. Building the dialog starts a chained
 * load of the DD, KD and PD pack lists, one after another. Once all three are in,
 * setDataToCategoryView merges them and fills the category strip and the grid. Tapping a sticker
 * downloads its image and hands the bitmap and file path to StickerContentDialogListener before
 * dismissing. showDialog, setData, rotateView and onSimpleOrientationChanged share isLandscape and
 * the window sizes to switch the layout between a 5-column landscape grid and a rotated 2-column
 * portrait grid.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog;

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
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerStickerListener;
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
 * Also acts as its own dismiss listener, so every way of closing stops the banner timer and
 * reports onDialogDismissed.
 */
public class StickerContentDialogPhone extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Holds the same object as context; the constructor casts it, so a Context that is not an
     * Activity throws ClassCastException.
     */
    public Activity activity;
    public Context context;

    private SubscriptionDialog subscriptionDialog;

    /**
     * Set equal to windowWidth and windowHeight in onCreate; the layout and cell sizes are derived
     * from these values.
     */
    private int dialogWidth;
    private int dialogHeight;
    private int windowWidth;
    private int windowHeight;
    private int actionBarHeight;
    private int deskColor;
    private int contentsID;

    private boolean isTab;
    /**
     * Defaults to true, but showDialog overwrites it before the first show(), so the orientation
     * given to the first showDialog call picks the grid built in initContentsView.
     */
    private boolean isLandscape = true;
    private boolean isSubscribed;

    private GridLayoutManager contentContentsLayoutManager;
    ContentsRecyclerAdapterPhone stickerContentsRecyclerAdapterPhone;

    private ArrayList<Packs> arrayDDStickers;
    private ArrayList<Packs> arrayKDStickers;
    ArrayList<Packs> arrayPDStickers;
    ArrayList<Packs> stickersArrayList;
    ArrayList<Contents> contentsArrayList;

    /**
     * Delay in milliseconds before the next load in the chain starts: 0 after a successful
     * download, 1 after a failed one.
     */
    private int delayTimeDD;
    private int delayTimeKD;
    int delayTimePD;

    @BindView(R.id.imBanner)
    ImageView imBanner;
    @BindView(R.id.contentDialogBG)
    RelativeLayout contentDialogBG;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.dialogContainerChild)
    LinearLayout dialogContainerChild;
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.contentTitle)
    TextView contentTitle;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    CategoryRecyclerAdapter categoryRecyclerAdapter;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;

    private LinearLayoutManager sliderBannerLayoutManager;

    /**
     * One tenth of dialogHeight; it is the height of the title and category strips and the side of
     * the close button (1080 px gives 108).
     */
    private int categoryViewHeight;
    private int closeBtnContainerSize;
    /**
     * Index of the banner page last seen when scrolling came to rest; the auto-scroll timer steps
     * from here.
     */
    private int currentVisibleRVPosition = 0;
    /**
     * Created on the thread that builds the dialog; it carries only the banner auto-scroll
     * runnable, so removeCallbacksAndMessages(null) stops exactly that loop.
     */
    private Handler handler = new Handler();
    private int delay = 5000;
    /**
     * Direction of the banner auto-scroll: false steps toward the last slide, true steps back
     * toward the first.
     */
    private boolean isReverse = false;
    /**
     * Tracks whether imBanner has slid into view, so the landscape scroll listener starts each
     * slide animation once per change rather than on every scroll event.
     */
    private boolean isBannerVisible = false;
    /**
     * Pack title set through setCategory; after the PD load, the pack whose title equals it
     * becomes the selected category.
     */
    String passedSelectedPackName;
    /**
     * Stays 0 when no pack title matches, so the first pack of the merged order is selected by
     * default.
     */
    int passedSelectedCategoryPosition = 0;

    private StickerContentDialogListener stickerContentDialogListener;

    private ContentUnlockDialog contentUnlockDialog;


    /**
     * Only stores its arguments; views, adapters and loads are created in onCreate, which Dialog
     * runs during the first show().
     */
    public StickerContentDialogPhone(Context context, SubscriptionDialog subscriptionDialog, boolean isTab,
                                     int windowWidth, int windowHeight, int actionBarHeight, int deskColor, int contentsID,
                                     StickerContentDialogListener stickerContentDialogListener, boolean isSubscribed) {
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
        this.isSubscribed = isSubscribed;
    }

    /**
     * ButterKnife.bind must run before initViews because every step after it reads the bound
     * views. initContentsView creates the grid adapter before loadDDStickers starts, so the load
     * callbacks always find it. The window is forced to windowWidth by windowHeight and given a
     * transparent background, so only the layout's card is visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stickers_phone);
        dialogWidth = windowWidth;
        dialogHeight = windowHeight;

        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.width = windowWidth;
        layout.height = windowHeight;
        getWindow().setAttributes(layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this);

        setOnDismissListener(this);

        initViews();

        initContentsView();

        loadDDStickers();

        initDialogs();
    }

    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight, subscriptionDialog);
    }

    /**
     * Pushes the new flag into the grid adapter and redraws it, so locked and unlocked cells
     * update at once; before onCreate only the field changes.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        if (stickerContentsRecyclerAdapterPhone != null) {
            stickerContentsRecyclerAdapterPhone.setIsSubscribed(isSubscribed);
            stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
        }
    }

    /**
     * Acts only while the dialog is showing and only when the new orientation differs from
     * isLandscape, so repeated calls with the same value do nothing. Landscape shows the title and
     * hides the top banner; portrait does the reverse and also hides imBanner. The close button is
     * moved and the container is rotated, and then isLandscape is updated. Any exception is
     * printed and ignored, so a failed switch leaves isLandscape unchanged.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        animateCloseLandscape();
                        titleContainer.setVisibility(View.VISIBLE);
                        topBannerContainerParent.setVisibility(View.GONE);
                        rotateView(0, 90, 0, true);
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {

                        animateClosePortrait();
                        titleContainer.setVisibility(View.GONE);
                        topBannerContainerParent.setVisibility(View.VISIBLE);
                        imBanner.setVisibility(View.GONE);
                        rotateView(0, -90, -90, false);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Moves the close button by windowHeight - closeBtnContainerSize (1080 - 108 = 972), to the
     * bottom edge where setData's portrait branch also puts it with setY.
     */
    private void animateClosePortrait() {
        ViewAnimateManager.transformView(0, 0, 0, windowHeight - closeBtnContainerSize, btnClose, false, 0, true, windowHeight - closeBtnContainerSize, 800);
    }

    /**
     * Moves the close button up by the same distance; its target of 0 matches the top position
     * that setData's landscape branch sets.
     */
    private void animateCloseLandscape() {
        ViewAnimateManager.transformView(0, 0, 0, -(windowHeight - closeBtnContainerSize), btnClose, false, 0, true, 0, 800);
    }

    /**
     * The zero-duration rotation around the view's centre serves only as a trigger: the real
     * layout switch runs in onAnimationEnd. The parameter isLandscape shadows the field and
     * selects the branch. Portrait uses a 2-column grid with cells windowHeight / 2, rotates the
     * inner container by -90 and swaps its width and height so it fills the window after rotating.
     * Landscape uses 5 columns with cells dialogWidth / 5 and leaves the child at rotation to.
     */
    void rotateView(float degrees, float endDegree, final float to, final boolean isLandscape) {
        RotateAnimation rotate = new RotateAnimation(degrees, endDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dialogContainer is null only if the views were never bound, for example when
                // this is called before onCreate.
                if (dialogContainer != null) {
                    dialogContainer.clearAnimation();
                    if (!isLandscape) {
                        if (stickerContentsRecyclerAdapterPhone != null) {
                            if (contentContentsLayoutManager != null) {
                                contentContentsLayoutManager.setSpanCount(2);
                            }
                            stickerContentsRecyclerAdapterPhone.setRvWidthNHeight(windowHeight / 2, windowHeight / 2);
                            stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                        }

                        // Swapping width and height before the -90 degree rotation makes the
                        // rotated child cover windowWidth by windowHeight on screen.
                        dialogContainerChild.setRotation(-90);
                        dialogContainerChild.getLayoutParams().width = windowHeight;
                        dialogContainerChild.getLayoutParams().height = windowWidth;
                        dialogContainerChild.requestLayout();

                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();
                    } else {
                        if (stickerContentsRecyclerAdapterPhone != null) {
                            if (contentContentsLayoutManager != null) {
                                contentContentsLayoutManager.setSpanCount(5);
                            }
                            stickerContentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth / 5, dialogWidth / 5);
                            stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                        }

                        dialogContainerChild.setRotation(-90);
                        dialogContainerChild.getLayoutParams().width = windowWidth;
                        dialogContainerChild.getLayoutParams().height = windowHeight;
                        dialogContainerChild.requestLayout();

                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();

                        // The final rotation is the to argument; onSimpleOrientationChanged passes
                        // 0 for landscape, which leaves the content upright.
                        dialogContainerChild.setRotation(to);
                    }
                }
            }
        });
        if (dialogContainer != null) {
            dialogContainer.startAnimation(rotate);
        }
    }

    /**
     * Derives every strip and button size from dialogHeight / 10. The top banner is one fifth of
     * the window width (1920 gives 384). The close icon takes two thirds of the button (108 gives
     * 72).
     */
    private void initViews() {
        categoryViewHeight = dialogHeight / 10;
        closeBtnContainerSize = categoryViewHeight;

        titleContainer.getLayoutParams().height = categoryViewHeight;
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;
        dialogContainer.getLayoutParams().width = windowWidth;

        contentTitle.setTextAppearance(R.style.text_size_14);
        contentTitle.setText(R.string.POP_TITLE_STICKERS);
        contentTitle.setTypeface(Typeface.create("aktiv_grotesk_bold", Typeface.BOLD));

        topBannerContainer.getLayoutParams().height = windowWidth / 5;

        ArrayList<Integer> brushList = new ArrayList<>();
        brushList.add(R.drawable.banner_sliding_image_1);
        brushList.add(R.drawable.banner_sliding_image_2);
        brushList.add(R.drawable.banner_sliding_image_3);
        brushList.add(R.drawable.banner_sliding_image_4);
        brushList.add(R.drawable.banner_sliding_image_5);
        brushList.add(R.drawable.banner_sliding_image_6);
        brushList.add(R.drawable.banner_sliding_image_7);

        // The adapter gets windowHeight as item width and windowWidth / 5 as item height, matching
        // the top banner strip in the rotated portrait layout.
        SliderBannerRecyclerAdapter sliderBannerRecyclerAdapter = new SliderBannerRecyclerAdapter(activity, brushList, windowWidth,
                windowHeight, isTab, windowHeight, windowWidth / 5, deskColor, true);
        sliderBannerLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // PagerSnapHelper makes the banner settle on a single page after each fling or smooth
        // scroll.
        new PagerSnapHelper().attachToRecyclerView(rvBannerSliding);
        rvBannerSliding.setLayoutManager(sliderBannerLayoutManager);
        rvBannerSliding.setAdapter(sliderBannerRecyclerAdapter);
        rvBannerSliding.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read only once scrolling has stopped, so the auto-scroll never
                // steps from a page that is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentVisibleRVPosition = getCurrentItem();
                }
            }
        });
        // Starts the first banner loop; showDialog clears and restarts it on every show.
        animateRecyclerView(brushList.size());

        btnClose.getLayoutParams().width = closeBtnContainerSize;
        btnClose.getLayoutParams().height = closeBtnContainerSize;

        imClose.getLayoutParams().height = closeBtnContainerSize * 2 / 3;
    }

    /**
     * Returns the first visible position of the banner list, or -1 (RecyclerView.NO_POSITION) when
     * nothing is laid out; in that case the forward step scrolls to 0.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager()).findFirstVisibleItemPosition();
    }

    // Auto-scrolls the banner back and forth between the first and last slide
    private void animateRecyclerView(int size) {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isReverse) {
                    // 6 is the last index of the seven banner images. The tick that reaches an end
                    // only flips the direction, so each end stays for two delays (10 s) and the
                    // next tick scrolls back (6 to 5, or 0 to 1).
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
                // Re-posts itself every delay (5000 ms) until the dialog is dismissed; showDialog
                // starts it again.
                handler.postDelayed(this, delay);
            }
        }, delay);
    }

    /**
     * Animates the banner to position through the layout manager instead of jumping;
     * PagerSnapHelper then settles on that page.
     */
    private void rvSmoothScrollTo(int position) {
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
     * First step of the load chain. Each step copies its result into its own list and then, on the
     * UI thread, starts the next step after its delay. If the download is cancelled nothing
     * follows: KD and PD never load and the category strip is never built.
     */
    private void loadDDStickers() {
        CloudContentLibrary.getInstance(activity).downloadDDStickers(new DBManagerStickerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> arrayContents, boolean isSuccess) {

                delayTimeDD = 0;
                if (!isSuccess)
                    delayTimeDD = 1;

                arrayDDStickers = new ArrayList<>();
                // Copying keeps the dialog's list separate from the one the library passed in;
                // arrayContents must not be null, because the ArrayList copy constructor throws on
                // null.
                arrayDDStickers = new ArrayList<>(arrayContents);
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

    /**
     * Second step of the chain; it runs only after the DD list is stored, so arrayDDStickers is
     * set when PD finishes.
     */
    private void loadKDStickers() {
        CloudContentLibrary.getInstance(activity).downloadKDStickers(new DBManagerStickerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> arrayContents, boolean isSuccess) {

                delayTimeKD = 0;
                if (!isSuccess)
                    delayTimeKD = 1;

                arrayKDStickers = new ArrayList<>();
                arrayKDStickers = new ArrayList<>(arrayContents);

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

    /**
     * Last step of the chain. After the PD list is stored it builds the merged category list and
     * then applies any pack name given through setCategory.
     */
    private void loadPDStickers() {
        CloudContentLibrary.getInstance(activity).downloadPDStickers(new DBManagerStickerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> arrayContents, boolean isSuccess) {
                delayTimePD = 0;
                if (!isSuccess)
                    delayTimePD = 1;

                System.out.println("STICKER_AWS_RESPONSE  ====>  PHOTO DESK STICKERS LOAD ");
                arrayPDStickers = new ArrayList<>();
                arrayPDStickers = new ArrayList<>(arrayContents);
                activity.runOnUiThread(() -> new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
                    // runOnUiThread inside setDataToCategoryView runs at once when already on the
                    // UI thread, so categoryRecyclerAdapter exists by the time the selection below
                    // is applied.
                    setDataToCategoryView();

                    // Compares each pack title with passedSelectedPackName; the last equal title
                    // wins. A null name never matches, which leaves position 0.
                    for (int i = 0; i < stickersArrayList.size(); i++) {

                        Log.d("stickersAr", stickersArrayList.get(i).getTITLE());
                        if (stickersArrayList.get(i).getTITLE().equals(passedSelectedPackName)) {
                            passedSelectedCategoryPosition = i;
                        }
                    }

                    // An empty merged list makes get throw here; the exception is printed and the
                    // grid keeps its placeholder contents.
                    try {
                        // Loads the contents of the matched pack and highlights its category.
                        stickersArrayList.get(passedSelectedCategoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                            @Override
                            public void onDataLoaded(ArrayList<Contents> contentsList) {
                                activity.runOnUiThread(() -> {
                                    contentsArrayList = new ArrayList<>(contentsList);
                                    stickerContentsRecyclerAdapterPhone.setContentsArrayList(contentsArrayList, passedSelectedCategoryPosition);
                                    stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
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


    public void setCategory(String passedSelectedPackName) {
        this.passedSelectedPackName = passedSelectedPackName;
    }

    /**
     * Builds the combined pack list in an order chosen by contentsID: 100 puts DD first, 101 puts
     * KD first, 102 puts PD first. All three source lists must already be loaded, which the DD →
     * KD → PD chain guarantees. Any other contentsID, or three empty loads, leaves the list
     * empty, and then only the empty category view is built.
     */
    final void setDataToCategoryView() {
        // Rebuilt on each call, so positions in the category strip always match indexes into this
        // list.
        stickersArrayList = new ArrayList<>();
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
            stickersArrayList.addAll(arrayKDStickers);
            stickersArrayList.addAll(arrayDDStickers);
        }

        // One category item for each pack, keeping the merged order, with its title and desk
        // colour.
        ArrayList<ContentCategoryModel> categoryList = new ArrayList<>();
        for (Packs packs : stickersArrayList) {
            categoryList.add(new ContentCategoryModel(packs.getTITLE(), packs.getDeskColor()));
        }

        // The strip is built even for an empty list, so stale categories never remain.
        activity.runOnUiThread(() -> initCategoryView(categoryList));
        if (stickersArrayList.isEmpty()) {
            return;
        }

        // Loads the contents of pack 0, the first pack of the chosen order; they are shown only
        // while pack 0 is the selected one (a pack matched by name loads its own).
        stickersArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> contentsList) {
                activity.runOnUiThread(() -> {
                    // The size check together with passedSelectedCategoryPosition == 0 keeps a
                    // late reply for pack 0 from overwriting the pack chosen by name.
                    if (stickersArrayList.size() > 0 && passedSelectedCategoryPosition == 0) {
                        contentsArrayList = new ArrayList<>(contentsList);
                        stickerContentsRecyclerAdapterPhone.setContentsArrayList(contentsArrayList, 0);
                        stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Category cells are dialogWidth / 12 wide and categoryViewHeight tall (1920 and 108 give 160
     * by 108).
     */
    private void initCategoryView(ArrayList<ContentCategoryModel> categoryModelArrayList) {
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, categoryModelArrayList, windowWidth,
                windowHeight, isTab, dialogWidth / 12, categoryViewHeight, deskColor, true);
        LinearLayoutManager rvLinearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(rvLinearLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);
        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(int categoryPosition) {
                stickersArrayList.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> contentsList) {
                        activity.runOnUiThread(() -> {
                            contentsArrayList = new ArrayList<>(contentsList);
                            stickerContentsRecyclerAdapterPhone.setContentsArrayList(contentsArrayList, categoryPosition);
                            stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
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
     * The grid starts with placeholder items from EmptyContents until a pack loads. Landscape uses
     * 5 columns with square cells of dialogWidth / 5 (1920 gives 384). Portrait uses 2 columns of
     * dialogHeight / 2 (1080 gives 540). setData and rotateView later switch between these two
     * setups.
     */
    private void initContentsView() {
        if (isLandscape) {
            stickerContentsRecyclerAdapterPhone = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, dialogWidth / 5, dialogWidth / 5,
                    deskColor, 2, isSubscribed);
            contentContentsLayoutManager = new GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false);
        } else {
            stickerContentsRecyclerAdapterPhone = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, dialogHeight / 2, dialogHeight / 2,
                    deskColor, 2, isSubscribed);
            contentContentsLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
        }
        rvContents.setLayoutManager(contentContentsLayoutManager);
        rvContents.setAdapter(stickerContentsRecyclerAdapterPhone);
        stickerContentsRecyclerAdapterPhone.setContentsClickListener(new ContentsRecyclerAdapterPhone.ContentsClickListener() {
            @Override
            public void onContentSelect(int contentIndex, Contents contents, String contentFolderPath, String contentImageFormat) {
                if (stickerContentsRecyclerAdapterPhone != null) {
                    // Marks the tapped cell as loading until downloadImage finishes and dismisses.
                    // On failure the marker is cleared so the cell can be tapped again.
                    stickerContentsRecyclerAdapterPhone.setIsLoading(true);
                    stickerContentsRecyclerAdapterPhone.setLoadingContentIndex(contentIndex);
                    stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                }

                downloadImage(contents, contentFolderPath, contentImageFormat);
            }

            @Override
            public void onSubscriptionClicked(Contents contents) {
                contentUnlockDialog.showDialog(isLandscape, isSubscribed, contents.getContentID(), new ContentUnlockDialog.ContentsUnlockListener() {
                    @Override
                    public void onContentUnlocked() {
                        if (stickerContentsRecyclerAdapterPhone != null) {
                            stickerContentsRecyclerAdapterPhone.setIsSubscribed(isSubscribed);
                            stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        rvContents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the landscape layout uses imBanner: it slides away while the first grid
                // item is fully visible and slides in once the user scrolls past it.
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


    /**
     * Builds the remote path from the content ID's first two underscore-separated parts, the
     * UCID's extension and the folder. For example, content ID "aa_bb_cc", UCID "x.png" and folder
     * "f" give "aa/bb/png/f". The content ID needs at least two underscores, otherwise substring
     * receives -1 and throws StringIndexOutOfBoundsException. A UCID without a dot uses the whole
     * UCID as the extension.
     */
    private void downloadImage(final Contents contents, final String contentFolderPath, final String contentImageFormat) {

        int indexUnderScoreForDate = contents.getContentID().indexOf("_");
        int indexUnderScoreAfterDate = contents.getContentID().indexOf("_", indexUnderScoreForDate + 1);
        String dateString = contents.getContentID().substring(0, indexUnderScoreAfterDate);
        String[] dateArray = dateString.split("_");

        String formatString = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        final String downloadPath = dateArray[0] + "/" + dateArray[1] + "/" + formatString + "/" + contentFolderPath;
        String downloadName = contents.getIMAGE_NAME() + contentImageFormat;

        ResManager.getInstance(context).getThumbnail(downloadPath, downloadName, new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap image, String path) {
                // Reads the stored copy back by image name, so the listener gets both the bitmap
                // and its absolute path in external storage.
                String downloadedImagePath = ResManager.getInstance(activity).getImageFileFromExternalStorage(contents.getIMAGE_NAME() + contentImageFormat).getAbsolutePath();
                Bitmap croppedImage = ResManager.getInstance(activity).getImageInExternalStorage(contents.getIMAGE_NAME() + contentImageFormat);
                stickerContentDialogListener.onContentSelected(croppedImage, downloadedImagePath);
                // Dismissing here also runs onDismiss, which stops the banner timer and reports
                // onDialogDismissed after onContentSelected.
                dismissDialog();
            }

            @Override
            public void onContentFailure(Exception exception) {
                // Clears the loading marker on the UI thread so the grid redraws and the sticker
                // can be tapped again.
                activity.runOnUiThread(() -> {
                    if (stickerContentsRecyclerAdapterPhone != null) {
                        stickerContentsRecyclerAdapterPhone.setIsLoading(false);
                        stickerContentsRecyclerAdapterPhone.setLoadingContentIndex(-1);
                        stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Guarded so that calling it twice, or before the first show, does nothing.
     */
    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    /**
     * Ignored while already showing. The orientation and subscription values are stored before
     * show(), so the first show's onCreate builds the grid for them. The window stays unfocusable
     * while it appears and copies the activity's system UI visibility before focus is restored, so
     * the dialog keeps the activity's full-screen look. Old banner callbacks are cleared before
     * the loop restarts, so only one loop runs.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            this.isSubscribed = isSubscribed;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            handler.removeCallbacksAndMessages(null);
            animateRecyclerView(rvBannerSliding.getAdapter().getItemCount());
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setData();

            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            }
        }
    }

    /**
     * Resets any leftover loading marker from an earlier download, then applies the same layout
     * that rotateView applies for the current isLandscape. Landscape puts the close button at the
     * top and portrait at the bottom edge. Exceptions are printed and ignored, leaving the layout
     * as it was.
     */
    private void setData() {
        try {
            if (stickerContentsRecyclerAdapterPhone != null) {
                stickerContentsRecyclerAdapterPhone.setIsLoading(false);
                stickerContentsRecyclerAdapterPhone.setLoadingContentIndex(-1);
                stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
            }
            if (isLandscape) {
                titleContainer.setVisibility(View.VISIBLE);
                topBannerContainerParent.setVisibility(View.GONE);
                btnClose.setY(0);

                if (stickerContentsRecyclerAdapterPhone != null) {
                    if (contentContentsLayoutManager != null) {
                        contentContentsLayoutManager.setSpanCount(5);
                    }
                    stickerContentsRecyclerAdapterPhone.setRvWidthNHeight(dialogWidth / 5, dialogWidth / 5);
                    stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                }

                dialogContainerChild.setRotation(-90);
                dialogContainerChild.getLayoutParams().width = windowWidth;
                dialogContainerChild.getLayoutParams().height = windowHeight;
                dialogContainerChild.requestLayout();

                dialogContainer.getLayoutParams().width = windowWidth;
                dialogContainer.requestLayout();

                // The child is set to -90 for the layout pass and then back to 0, so in landscape
                // the content is shown upright at full window size.
                dialogContainerChild.setRotation(0);
            } else {
                titleContainer.setVisibility(View.GONE);
                topBannerContainerParent.setVisibility(View.VISIBLE);
                imBanner.setVisibility(View.GONE);
                btnClose.setY(windowHeight - closeBtnContainerSize);

                if (stickerContentsRecyclerAdapterPhone != null) {
                    if (contentContentsLayoutManager != null) {
                        contentContentsLayoutManager.setSpanCount(2);
                    }
                    stickerContentsRecyclerAdapterPhone.setRvWidthNHeight(dialogHeight / 2, dialogHeight / 2);
                    stickerContentsRecyclerAdapterPhone.notifyDataSetChanged();
                }

                dialogContainerChild.setRotation(-90);
                dialogContainerChild.getLayoutParams().width = windowHeight;
                dialogContainerChild.getLayoutParams().height = windowWidth;
                dialogContainerChild.requestLayout();

                dialogContainer.getLayoutParams().width = windowWidth;
                dialogContainer.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every dismissal, including backdrop, close button and a picked sticker; stopping
     * the handler here is what ends the banner loop.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacksAndMessages(null);
        stickerContentDialogListener.onDialogDismissed();
    }

    /**
     * The three setBrush methods forward their argument to the matching static ADEView setter.
     */
    private void setBrushSize(int size) {
        ADEView.setBrushSize(size);
    }

    private void setBrushType(int type) {
        ADEView.setBrushType(type);
    }

    private void setBrushImage(String image) {
        ADEView.setBrushImage(image);
    }

    /**
     * Backdrop and close button dismiss the dialog; the landscape banner image asks the listener
     * to show the subscription offer.
     */
    @OnClick({R.id.contentDialogBG, R.id.btnClose, R.id.imBanner})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnClose || id == R.id.contentDialogBG) {
            dismissDialog();
        } else if (id == R.id.imBanner) {
            stickerContentDialogListener.onSubscriptionClicked();
        }
    }

    /**
     * Callbacks to the dialog's owner: closing, a picked sticker with its bitmap and stored path,
     * and a tap on the subscription banner.
     */
    public interface StickerContentDialogListener {
        void onDialogDismissed();

        void onContentSelected(Bitmap image, String imagePath);

        void onSubscriptionClicked();
    }
}
