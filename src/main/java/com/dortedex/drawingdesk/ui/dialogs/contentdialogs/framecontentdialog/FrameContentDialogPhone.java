/*
 * Shows a full-window dialog that lists downloadable frame packs as category tabs and their frames
 * as a grid, and hands the chosen frame's bitmap and file path to a StampContentDialogListener.
 * onCreate binds and sizes the views, builds the grid adapter with placeholder contents, then
 * starts the cloud pack download; its callback builds the category row and fills the grid with the
 * first pack. Picking a frame marks it as loading and fetches its image through ResManager:
 * success reports the image and closes the dialog, while failure clears the loading mark.
 * Orientation is handled inside one window by rotating the inner container to -90 degrees or back
 * to 0, swapping its width and height, and switching the grid between 5 and 2 columns. The
 * isLandscape and isSubscribed fields are shared by setData, the rotation callback, the scroll
 * listener and the unlock flow.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetImageListener;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.CategoryRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.ContentsRecyclerAdapterPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SlidingOption;

import java.util.ArrayList;

/**
 * Registers itself as its own OnDismissListener, so every way of closing the dialog reaches
 * onDismiss.
 */
public class FrameContentDialogPhone extends Dialog implements DialogInterface.OnDismissListener {

    public Activity activity;
    public Context context;
    @BindView(R.id.contentDialogBG)
    RelativeLayout contentDialogBG;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.dialogContainerChild)
    LinearLayout dialogContainerChild;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.rvBannerSliding)
    RecyclerView rvBannerSliding;
    @BindView(R.id.topBannerContainer)
    RelativeLayout topBannerContainer;
    @BindView(R.id.imClose)
    ImageView imClose;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.contentTitle)
    TextView contentTitle;
    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    @BindView(R.id.topBannerContainerParent)
    FrameLayout topBannerContainerParent;
    @BindView(R.id.imBanner)
    ImageView imBanner;
    /**
     * Not used directly here; it is passed to the ContentUnlockDialog built in initDialogs.
     */
    private SubscriptionDialog subscriptionDialog;
    /**
     * Drives rvSmoothScrollTo, so it must be set before that method runs.
     */
    private LinearLayoutManager sliderBannerLayoutManager;
    /**
     * Its span count is switched between 5 (landscape) and 2 (portrait) by setData and the
     * rotation callback.
     */
    private GridLayoutManager contentContentsLayoutManager;
    /**
     * Indexed by category position, because the category list is built from it in the same order.
     */
    private ArrayList<Packs> arrayPDFrames;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    private ContentsRecyclerAdapterPhone frameContentsRecyclerAdapter;
    private boolean isTab;
    private boolean isSubscribed;
    /**
     * Sizes are passed to layout params, so they are in pixels; dialogWidth and dialogHeight are
     * copied from the window size in onCreate.
     */
    private int windowWidth, windowHeight, actionBarHeight, dialogWidth, deskColor, dialogHeight;
    private int contentsID;
    /**
     * Both are set to dialogHeight / 10 in initViews.
     */
    private int categoryViewHeight, closeBtnContainerSize;
    /**
     * Holds a copy of the contents of the currently selected pack.
     */
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    /**
     * Records the orientation that is currently laid out; onSimpleOrientationChanged compares
     * against it, so a repeated value of the same orientation does nothing.
     */
    private boolean isLandscape = true;

    /**
     * Read by the banner slider runnable to pick the next scroll target in the range 0 to 6.
     */
    private int currentVisibleRVPosition = 0;
    private Handler handler = new Handler();
    private int delay = 5000; //milliseconds
    /**
     * Direction flag for the slider: false steps toward 6, true steps toward 0.
     */
    private boolean isReverse = false;
    /**
     * Tracks whether the slide-in animation of the subscription banner has played, so the scroll
     * listener starts each animation only once per change.
     */
    private boolean isBannerVisible = false;

    private StampContentDialogListener stickerContentDialogListener;
    private ContentUnlockDialog contentUnlockDialog;

    public FrameContentDialogPhone(@NonNull Context context, SubscriptionDialog subscriptionDialog, boolean isTab, int windowWidth, int windowHeight, int actionBarHeight, int deskColor, int contentsID, StampContentDialogListener stickerContentDialogListener) {
        super(context, R.style.PopupDialogTheme);
        // The cast requires an Activity; any other Context makes the constructor throw
        // ClassCastException.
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
        // Must come before setContentView, because Android rejects window features that are
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_stickers_phone);
        dialogWidth = windowWidth;
        dialogHeight = windowHeight;

        // The window takes the full size that was passed in, not the size of the layout.
        WindowManager.LayoutParams lWindowParams = this.getWindow().getAttributes();
        lWindowParams.width = windowWidth;
        lWindowParams.height = windowHeight;
        this.getWindow().setAttributes(lWindowParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must happen before initViews and initContentsView, which both use the bound
        // views.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        initViews();
        // Creates the grid adapter before loadPDFrames, because the download callbacks call
        // setContentsArrayList on it.
        initContentsView();
        loadPDFrames();

        // Builds the unlock dialog that onSubscriptionClicked in the grid listener opens.
        initDialogs();
    }

    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight, subscriptionDialog);
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        // Pushes the new flag straight to the adapter when it exists.
        refreshWithSubscription();
    }

    /**
     * The banner is hidden whatever the flag is; in landscape without a subscription, the scroll
     * listener can slide it back in.
     */
    private void refreshWithSubscription() {
        if (frameContentsRecyclerAdapter != null) {
            frameContentsRecyclerAdapter.setIsSubscribed(isSubscribed);
            frameContentsRecyclerAdapter.notifyDataSetChanged();
        }
        if (imBanner != null) {
            imBanner.setVisibility(View.GONE);
        }
    }

    // orientationValue: 2 = landscape, 1 = portrait
    public void onSimpleOrientationChanged(int orientationValue) {
        try {
            // Ignored while hidden; because showDialog re-applies the orientation through setData,
            // the next show lays out correctly anyway.
            if (isShowing()) {
                if (orientationValue == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        animateCloseLandscape();
                        titleContainer.setVisibility(View.VISIBLE);
                        topBannerContainerParent.setVisibility(View.GONE);
                        // With toDegree 90 and endDegree 0, the landscape branch of onAnimationEnd
                        // leaves the container unrotated; the portrait call below leaves it at
                        // -90.
                        rotateView(0, 90, 0, true);
                        isLandscape = true;

                    }
                } else if (orientationValue == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        animateClosePortrait();
                        titleContainer.setVisibility(View.GONE);
                        topBannerContainerParent.setVisibility(View.VISIBLE);
                        // The banner belongs to the landscape grid, so it is hidden when the
                        // portrait banner area is shown.
                        imBanner.setVisibility(View.GONE);
                        rotateView(0, -90, -90, false);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void animateClosePortrait() {
        // Moves the close button down by windowHeight - closeBtnContainerSize, which is the same y
        // that setData uses in portrait; for example, 1080 - 108 = 972.
        ViewAnimateManager.transformView(0, 0, 0, windowHeight - closeBtnContainerSize, btnClose, false, 0, true, windowHeight - closeBtnContainerSize, 800);
    }

    private void animateCloseLandscape() {
        // Moves the close button back up by the same offset and ends at 0, which matches the y
        // that setData uses in landscape.
        ViewAnimateManager.transformView(0, 0, 0, -(windowHeight - closeBtnContainerSize), btnClose, false, 0, true, 0, 800);
    }

    /**
     * The zero-duration rotation serves only as a hook; the real layout change happens in
     * onAnimationEnd through setRotation and layout params.
     */
    void rotateView(float fromDegrees, float toDegree, final float endDegree, final boolean isLandscape) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());

        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (dialogContainer != null) {
                    // Clearing the animation drops its transform, so only the rotation set below
                    // affects the view.
                    dialogContainer.clearAnimation();

                    if (!isLandscape) {
                        if (frameContentsRecyclerAdapter != null) {
                            if (contentContentsLayoutManager != null)
                                contentContentsLayoutManager.setSpanCount(2);

                            // In portrait each cell is windowHeight / 2 on a side in two columns;
                            // for example, 1080 gives 540 px cells.
                            frameContentsRecyclerAdapter.setRvWidthNHeight(windowHeight / 2, windowHeight / 2);
                            frameContentsRecyclerAdapter.notifyDataSetChanged();
                        }
                        dialogContainerChild.setRotation(-90);
                        // Width and height are swapped because the child stays rotated by -90
                        // degrees in portrait.
                        dialogContainerChild.getLayoutParams().width = windowHeight;
                        dialogContainerChild.getLayoutParams().height = windowWidth;
                        dialogContainerChild.requestLayout();

                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();
                    } else {
                        if (frameContentsRecyclerAdapter != null) {
                            if (contentContentsLayoutManager != null)
                                contentContentsLayoutManager.setSpanCount(5);

                            // In landscape each cell is dialogWidth / 5 on a side in five columns;
                            // for example, 2340 gives 468 px cells.
                            frameContentsRecyclerAdapter.setRvWidthNHeight(dialogWidth / 5, dialogWidth / 5);
                            frameContentsRecyclerAdapter.notifyDataSetChanged();

                        }
                        dialogContainerChild.setRotation(-90);
                        dialogContainerChild.getLayoutParams().width = windowWidth;
                        dialogContainerChild.getLayoutParams().height = windowHeight;
                        dialogContainerChild.requestLayout();
                        dialogContainer.getLayoutParams().width = windowWidth;
                        dialogContainer.requestLayout();
                        // After sizing at -90, the rotation is set to endDegree, which is 0 for
                        // the landscape call.
                        dialogContainerChild.setRotation(endDegree);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // If the views are not bound, no animation starts and nothing is laid out.
        if (dialogContainer != null) {
            dialogContainer.startAnimation(rotate);
        }
    }

    private void initViews() {
        // One tenth of the dialog height sets the title bar, the category row and the square close
        // button; for example, 1080 gives 108 px.
        closeBtnContainerSize = categoryViewHeight = dialogHeight / 10;
        titleContainer.getLayoutParams().height = categoryViewHeight;
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;
        dialogContainer.getLayoutParams().width = windowWidth;
        contentTitle.setTextAppearance(R.style.text_size_14);
        contentTitle.setText(R.string.POP_TITLE_FRAMES);
        contentTitle.setTypeface(FontTypeManager.getBoldTypeFace(activity));

        btnClose.getLayoutParams().width = closeBtnContainerSize;
        btnClose.getLayoutParams().height = closeBtnContainerSize;
        // The close icon takes two thirds of the button height; for example, 108 * 2 / 3 = 72 px.
        imClose.getLayoutParams().height = closeBtnContainerSize * 2 / 3;
    }


    private int getCurrentItem() {
        // Throws ClassCastException if the banner list does not use a LinearLayoutManager, and
        // returns RecyclerView.NO_POSITION when no item is visible.
        return ((LinearLayoutManager) rvBannerSliding.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private void animateRecyclerView(final int startPosition) {
        // The runnable reposts itself after each run, so once started it keeps ticking every delay
        // (5000 ms).
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isReverse) {
                    // When the position reaches 6, the tick only reverses the direction without
                    // scrolling; the next tick starts stepping back. Position 0 does the same in
                    // reverse.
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
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_ANY scrolls only as far as needed to bring the target into view, instead
                // of aligning it to an edge.
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        smoothScroller.setTargetPosition(position);
        sliderBannerLayoutManager.startSmoothScroll(smoothScroller);
    }

    private void loadPDFrames() {
        // The download callback adds one category tab per pack and loads the first pack into the
        // grid.
        CloudContentLibrary.getInstance(activity).downloadPDFrames(new DBManagerListener<Packs>() {
            @Override
            public void onDataLoaded(final ArrayList<Packs> arrayList) {
                arrayPDFrames = new ArrayList<>();
                // The field takes the list from the callback; the fresh list created just above is
                // replaced at once.
                arrayPDFrames = arrayList;
                // With no packs, no category row is built and the grid keeps its placeholder
                // contents.
                if (arrayList.isEmpty()) {
                    return;
                }

                final ArrayList<ContentCategoryModel> categoryList = new ArrayList<>();
                // Tabs are added in pack order, so a tab position is also an index into
                // arrayPDFrames.
                for (Packs packs : arrayList) {
                    categoryList.add(new ContentCategoryModel(packs.getTITLE(), packs.getDeskColor()));
                }
                // View setup is posted to the UI thread because the callback may arrive on another
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCategoryView(categoryList);
                    }
                });

                // The first pack's contents are shown by default; an empty pack list returns
                // above. This listener may run off the UI thread; adapter updates are posted to
                // it.
                arrayPDFrames.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(final ArrayList<Contents> arrayList) {

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter receives a copy, so later changes to the callback's
                                // list do not reach the grid.
                                contentsArrayList = new ArrayList<>(arrayList);
                                // Index 0 tells the adapter that the contents belong to the first
                                // category.
                                frameContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, 0);
                                frameContentsRecyclerAdapter.notifyDataSetChanged();
                            }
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

    private void initCategoryView(final ArrayList<ContentCategoryModel> categoryList) {
        // Each category tab gets an equal share of the dialog width. For example, 1080 px over 4
        // packs gives 270 px per tab; loadPDFrames never calls this with an empty list.
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, categoryList, windowWidth, windowHeight, isTab, dialogWidth / categoryList.size(), categoryViewHeight, deskColor, true);
        // Horizontal row of tabs; each tab width comes from the division above.
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(categoryLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);
        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(final int categoryPosition) {
                // categoryPosition indexes arrayPDFrames directly, because both lists share the
                // same order.
                arrayPDFrames.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(final ArrayList<Contents> arrayList) {

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                contentsArrayList = new ArrayList<>(arrayList);
                                // The adapter is told which category the new contents belong to.
                                frameContentsRecyclerAdapter.setContentsArrayList(contentsArrayList, categoryPosition);
                                frameContentsRecyclerAdapter.notifyDataSetChanged();
                            }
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
        // When onCreate runs during the first show(), isLandscape already holds the value that
        // showDialog stored.
        if (isLandscape) {
            // Starts with the EmptyContents placeholder list until the first pack's contents
            // arrive from loadPDFrames.
            frameContentsRecyclerAdapter = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, dialogWidth / 5, dialogWidth / 5, deskColor, 5, isSubscribed);
            contentContentsLayoutManager = new GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false);
        } else {
            frameContentsRecyclerAdapter = new ContentsRecyclerAdapterPhone(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, dialogHeight / 2, dialogHeight / 2, deskColor, 5, isSubscribed);
            contentContentsLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        }
        rvContents.setLayoutManager(contentContentsLayoutManager);
        rvContents.setAdapter(frameContentsRecyclerAdapter);
        frameContentsRecyclerAdapter.setContentsClickListener(new ContentsRecyclerAdapterPhone.ContentsClickListener() {
            @Override
            public void onContentSelect(final int contentPosition, final Contents content, String content_local_path, String previewPath) {
                if (frameContentsRecyclerAdapter != null) {
                    // Marks the tapped cell as loading, and the redraw shows that state until
                    // downloadImage succeeds or fails.
                    frameContentsRecyclerAdapter.setIsLoading(true);
                    frameContentsRecyclerAdapter.setLoadingContentIndex(contentPosition);
                    frameContentsRecyclerAdapter.notifyDataSetChanged();
                }
                // Exceptions thrown while building the path, for example a content ID with fewer
                // than two underscores, are caught and printed here.
                try {
                    downloadImage(content, content_local_path, previewPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscriptionClicked(Contents content) {
                // The unlock dialog gets the current orientation, the subscription state and the
                // content ID; after an unlock the grid redraws with the current isSubscribed
                // field.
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

        // Slides the subscription banner in or out as the grid scrolls away from the top or back
        // to it.
        rvContents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only in landscape without a subscription; portrait hides the banner in setData
                // and onSimpleOrientationChanged.
                if (isLandscape && !isSubscribed) {
                    // Item 0 fully visible means the grid is at the top, so the banner slides out;
                    // any other first item slides it in. The isBannerVisible flag keeps each
                    // animation from restarting on every scroll event.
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

    private void downloadImage(Contents contents, String content_local_path, String previewPath) throws Exception {
        // Finds the second underscore in the content ID. For example, the ID "a_b_c" gives the
        // prefix "a_b", which splits into "a" and "b"; with fewer than two underscores,
        // substring(0, -1) throws.
        int categorySecondIndex = contents.getContentID().indexOf("_", contents.getContentID().indexOf("_") + 1);
        String categoryWiseFolder = contents.getContentID().substring(0, categorySecondIndex);
        String[] newFolder = categoryWiseFolder.split("_");
        // Takes the part of the UCID after its last dot, or the whole UCID if it has no dot; for
        // example, "x.y.z" gives "z", so the folder becomes "a/b/z/" + content_local_path.
        String ucid = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);


        String folderName = newFolder[0] + "/" + newFolder[1] + "/" + ucid + "/" + content_local_path;
        // The file requested is IMAGE_NAME + previewPath inside the derived folder.
        ResManager.getInstance(context).getThumbnail(folderName, contents.getIMAGE_NAME() + previewPath, new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap bitmap, String filePath) {

                // The path and the bitmap are both read again from external storage using the
                // filePath that the callback returned.
                String content_local_path = ResManager.getInstance(activity).getImageFileFromExternalStorage(filePath).getAbsolutePath();
                Bitmap bitmapImg = ResManager.getInstance(activity).getImageInExternalStorage(filePath);
                stickerContentDialogListener.onContentSelected(bitmapImg, content_local_path);

                // The dialog closes only after the listener has the bitmap. On failure the
                // loading state is cleared and the dialog stays open.
                dismissDialog();
            }

            @Override
            public void onContentFailure(Exception exception) {
                exception.printStackTrace();
                // Failure resets the loading index to -1 on the UI thread, which removes the
                // loading mark; the dialog stays open.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (frameContentsRecyclerAdapter != null) {
                            frameContentsRecyclerAdapter.setIsLoading(false);
                            frameContentsRecyclerAdapter.setLoadingContentIndex(-1);
                            frameContentsRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * The isShowing guard makes repeated calls harmless, for example a close tap after a
     * successful pick has already dismissed the dialog.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing if the dialog is already showing, so the orientation and subscription values
     * only apply when it opens.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            this.isSubscribed = isSubscribed;
            // While the window is not focusable, the activity's system UI visibility flags are
            // copied onto the dialog's decor view, and focus is allowed again afterwards. The
            // dialog therefore opens with the same system bar state as the activity.
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );

            this.show();

            this.getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            this.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Lays out for the stored orientation and clears any loading state left from the last
            // pick before the subscription refresh runs.
            setData();
            refreshWithSubscription();
            // Without a network connection a warning is shown, but the dialog stays open.
            if(!NetworkConnectivity.isNetworkAvailable(activity)){
                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            }
        }
    }

    /**
     * Applies the same layout as the rotation callback, but without an animation, and sets the
     * close button's y directly instead of animating it.
     */
    private void setData() {
        try {
            if (frameContentsRecyclerAdapter != null) {
                frameContentsRecyclerAdapter.setIsLoading(false);
                frameContentsRecyclerAdapter.setLoadingContentIndex(-1);
                frameContentsRecyclerAdapter.notifyDataSetChanged();
            }
            if (isLandscape) {
                titleContainer.setVisibility(View.VISIBLE);
                topBannerContainerParent.setVisibility(View.GONE);
                btnClose.setY(0);

                if (frameContentsRecyclerAdapter != null) {
                    if (contentContentsLayoutManager != null)
                        contentContentsLayoutManager.setSpanCount(5);

                    frameContentsRecyclerAdapter.setRvWidthNHeight(dialogWidth / 5, dialogWidth / 5);
                    frameContentsRecyclerAdapter.notifyDataSetChanged();
                }
                // Sizing at -90 and then resetting to 0 matches the landscape branch of the
                // rotation callback.
                dialogContainerChild.setRotation(-90);
                dialogContainerChild.getLayoutParams().width = windowWidth;
                dialogContainerChild.getLayoutParams().height = windowHeight;
                dialogContainerChild.requestLayout();
                dialogContainer.getLayoutParams().width = windowWidth;
                dialogContainer.requestLayout();
                dialogContainerChild.setRotation(0);
            } else {
                titleContainer.setVisibility(View.GONE);
                topBannerContainerParent.setVisibility(View.VISIBLE);
                imBanner.setVisibility(View.GONE);
                // Puts the close button at the bottom edge; for example, 1080 - 108 = 972.
                btnClose.setY(windowHeight - closeBtnContainerSize);

                if (frameContentsRecyclerAdapter != null) {
                    if (contentContentsLayoutManager != null)
                        contentContentsLayoutManager.setSpanCount(2);

                    frameContentsRecyclerAdapter.setRvWidthNHeight(dialogHeight / 2, dialogHeight / 2);
                    frameContentsRecyclerAdapter.notifyDataSetChanged();
                }
                dialogContainerChild.setRotation(-90);
                // The child stays at -90 in portrait, so its width takes the window height and its
                // height takes the window width.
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal notifies the listener, including the close and background clicks.
        stickerContentDialogListener.onDialogDismissed();
    }

    /**
     * Callbacks from this dialog to its owner.
     */
    public interface StampContentDialogListener {
        /**
         * Called with the image read from storage and its absolute path, just before the dialog
         * dismisses.
         */
        void onContentSelected(Bitmap image_bitmap, String file_path);

        /**
         * Called when the banner image is tapped; the dialog stays open.
         */
        void onSubscriptionClicked();

        /**
         * Called from onDismiss on every dismissal, including the one that follows a successful
         * pick.
         */
        void onDialogDismissed();
    }

    /**
     * These three helpers pass the value unchanged to ADEView's static setters.
     */
    private void setBrushSize(int size) {
        ADEView.setBrushSize(size);
    }

    private void setBrushType(int brushtype) {
        ADEView.setBrushType(brushtype);
    }

    private void setBrushImage(String image_url) {
        ADEView.setBrushImage(image_url);
    }


    /**
     * ButterKnife routes taps on the three bound views here: the close button and the background
     * both dismiss through the isShowing guard, and the banner forwards a subscription request
     * without closing.
     */
    @OnClick({R.id.btnClose, R.id.contentDialogBG, R.id.imBanner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                dismissDialog();
                break;
            case R.id.contentDialogBG:
                dismissDialog();
                break;
            case R.id.imBanner:
                stickerContentDialogListener.onSubscriptionClicked();
                break;
        }
    }


}
