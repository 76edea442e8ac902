/*
 * Shows the community's featured published artworks in a grid that can be refreshed by swiping and
 * grows in pages when scrolled to the bottom. Items are loaded through
 * ColoringCommunityContentHandler, and the returned list replaces publishedContentsArrayList,
 * which the adapter's callbacks index by position. Tapping an image looks up the matching
 * catalogue entry, downloads its SVG and fill log, and shows a PlayBackDialog. Starting to color
 * from that dialog, or from the "more" dialog, checks whether the content is free or the user is
 * subscribed, downloads the SVG and launches the coloring activity. Orientation changes come from
 * a sensor listener on phones or from CommunityFragment, and they switch the grid between one and
 * two columns and resize its items. Network callbacks hand their UI work to the main thread
 * through activity.runOnUiThread.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.ColoringCommunityContentHandler;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.fragments.CommunityFragment;
import com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter.CommunityFeaturedAdapter;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.ColoringDeskViewMoreDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.UserProfileDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.ProgressBarAnimation;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Acts as both the CommunityFragment orientation callback and the swipe-refresh listener. The
 * shared fields below are written by loaders, dialogs and orientation handlers, and read by the
 * adapter callbacks.
 */
public class FeaturedFragment extends Fragment implements CommunityFragment.OrientationChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Comes from the constructor, or from getActivity() in onCreateView when it is null. Many
     * callbacks cast it to ColoringDeskActivity, so the host must be that activity.
     */
    Activity activity;
    boolean isTab = false;
    /**
     * Holds the layout the grid is currently using. rotateLandscape, rotatePortrait, the sensor
     * listener and the phone-portrait check in onCreateView flip it, and dialogs and intents read
     * it.
     */
    boolean isLandscape;

    UserProfileDialog userProfileDialog;

    @BindView(R.id.rvCommunityFeatured)
    RecyclerView rvCommunityFeatured;
    CommunityFeaturedAdapter communityFeaturedAdapter;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    PlayBackDialog playBackDialog;
    ColoringDeskViewMoreDialog coloringDeskViewMoreDialog;
    private SubscriptionManager subscriptionManager;
    private SubscriptionDialog subscriptionDialog;
    private ProgressDialog progressDialog;
    /**
     * Backs the adapter. Loads replace this reference rather than adding to it, so every position
     * passed in by the adapter refers to whichever list was set last.
     */
    ArrayList<PublishedContents> publishedContentsArrayList = new ArrayList<>();
    /**
     * Publish id to scroll to once. It is set by getParameters and read only by the delayed scroll
     * at the end of initViews.
     */
    private String contentIdNew = null;
    private ColoringCommunityContentHandler coloringCommunityContentHandler;
    int windowWidth;
    int windowHeight;
    /**
     * Refreshed from SharedPref in refreshWithSubscription and written by the subscription dialog
     * callback. The free/subscribed checks for coloring read it.
     */
    boolean isSubscribed;
    private int topActionBarHeight;
    /**
     * Created only on phones in getDeviceRotation, and released in onDestroyView.
     */
    private SimpleOrientationListener orientationListener;

    /**
     * Takes all sizing and state directly from the caller and fetches the shared content handler.
     */
    public FeaturedFragment(Activity activity, int w, int h, int topActionBarHeight, boolean isTab, boolean isLandscape, boolean isSubscribed) {
        this.windowWidth = w;
        this.windowHeight = h;
        this.activity = activity;
        this.isTab = isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
        coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(activity);

    }

    /**
     * Leaves activity null, so onCreateView pulls every value from the hosting
     * ColoringDeskActivity instead. This is the path Android uses when it recreates the fragment.
     */
    public FeaturedFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only when the field was not set by the other constructor. The cast throws if the
        // host is a different activity.
        if (activity == null) {
            ColoringDeskActivity desk = (ColoringDeskActivity) getActivity();
            activity = desk;
            windowWidth = desk.getWindowWidth();
            windowHeight = desk.getWindowHeight();
            isTab = desk.isTab();
            topActionBarHeight = desk.getTopActionBarHeight();
            isLandscape = desk.isLandscape();
            isSubscribed = SharedPref.getInstance(desk).getSubscriptionStatus();
            coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(desk);
        }
        View view;
        if (isTab)
            view = inflater.inflate(R.layout.fragment_featured, container, false);
        else
            view = inflater.inflate(R.layout.fragment_featured, container, false);

        // Must run before initViews, which uses the bound swipeContainer and rvCommunityFeatured.
        ButterKnife.bind(this, view);

        // Created before any download starts, because the download and open paths show and dismiss
        // it.
        progressDialog = new ProgressDialog(activity, isTab, windowWidth, windowHeight);
        // Creates gridLayoutManager and communityFeaturedAdapter, which the phone-portrait block
        // below depends on.
        initViews();

        // At this point userProfileDialog already exists, so it also gets the current subscription
        // state.
        refreshWithSubscription();

        if (!isTab) {
            getDeviceRotation();
        }
        subscriptionManager = new SubscriptionManager(activity);
        // When the subscription result comes back, the new status is stored in the field,
        // persisted to SharedPref and pushed to the profile dialog.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        // On phones this asks the activity, not the isLandscape field, for the real orientation
        // and forces one column. For example, with windowWidth 2000 and topActionBarHeight 200,
        // the item height is 1800 / 2 = 900, then 900 * 951 / 1142 = 749.
        if (!isTab) {
            if (!((ColoringDeskActivity) activity).isLandscape()) {
                gridLayoutManager.setSpanCount(1);
                int itemWidth = windowHeight;
                // Integer steps run left to right: halve first, then scale by 951 / 1142 with
                // truncation.
                int itemHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;
                communityFeaturedAdapter.setRvWidthNHeight(itemWidth, itemHeight);
                communityFeaturedAdapter.notifyDataSetChanged();
                isLandscape = false;
            }
        }

        return view;
    }

    /**
     * Exceptions are printed and swallowed, so a failure here leaves isSubscribed unchanged.
     */
    public void refreshWithSubscription() {
        try {

            if (userProfileDialog != null) {
                userProfileDialog.refreshWithSubscription();
            }

            // Read after the dialog refresh. The dialog's refresh therefore cannot see a value
            // this call changes.
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the first load, picks the column count and item size for the device and orientation,
     * builds the dialogs and the adapter, attaches paging and schedules the one-time scroll to
     * contentIdNew.
     */
    private void initViews() {
        swipeContainer.setOnRefreshListener(this);
        // Starts the first featured request. The grid content is applied later in that request's
        // UI-thread callback.
        loadRecycleViewData();
        int itemColumns;
        int itemWidth;
        int itemHeight;
        // Tablets use three columns with a 648:779 aspect. For example, windowWidth 2400 gives 800
        // wide and 800 * 648 / 779 = 665 high.
        if (isTab) {
            itemColumns = 3;
            itemWidth = windowWidth / 3;
            itemHeight = itemWidth * 648 / 779;
        } else {
            // Phone landscape uses two columns over the width left after the top bar. For example,
            // (2000 - 200) / 2 = 900 wide and 900 * 951 / 1142 = 749 high.
            if (isLandscape) {
                itemColumns = 2;
                itemWidth = (windowWidth - topActionBarHeight) / 2;
                itemHeight = itemWidth * 951 / 1142;
            } else {
                // Phone portrait uses one column. Its width comes from windowHeight, and its
                // height uses the same formula as landscape.
                itemColumns = 1;
                itemWidth = windowHeight;
                itemHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;
            }
        }

        // Both dialogs get the orientation at creation time. Later rotations reach them through
        // the orientation handlers.
        coloringDeskViewMoreDialog = new ColoringDeskViewMoreDialog(activity, isTab, windowWidth, windowHeight, isLandscape);

        userProfileDialog = new UserProfileDialog(activity, isTab, windowWidth, windowHeight, isLandscape);
        // The adapter gets the current list reference and isSubscribed at construction. Later
        // lists arrive through setArray.
        communityFeaturedAdapter = new CommunityFeaturedAdapter(activity, windowWidth, windowHeight, itemWidth, itemHeight, isLandscape, isTab, isSubscribed, publishedContentsArrayList, new CommunityFeaturedAdapter.ItemClickListener() {
            @Override
            public void onMoreClicked(PublishedContents contents, int pos) {
                // Button id 1 reports the item and id 4 continues coloring. Any other id, such as
                // cancel, does nothing here.
                ColoringDeskViewMoreDialog.OnCommunityImageDialogDialogButtonClicked onCommunityImageDialogDialogButtonClicked = new ColoringDeskViewMoreDialog.OnCommunityImageDialogDialogButtonClicked() {
                    @Override
                    public void OnDialogButtonClicked(int buttonId) {
                        switch (buttonId) {
                            case 1:
                                // The report goes out with a null listener, so the toast below
                                // does not depend on the report succeeding.
                                CloudDBManager.getInstance(activity).reportPublishContent(contents.getPublishContentId(), null);
                                // The confirmation toast appears after a fixed 500 ms delay.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ProgressBarAnimation.showSavedToast(isLandscape, activity);
                                            }
                                        });
                                    }
                                }, 500);
                                break;
                            case 4:
                                continueColoring(contents, pos);
                                break;
                        }
                    }
                };
                coloringDeskViewMoreDialog.showDialog(null, null,
                        getString(R.string.REPORT), null, null,
                        getString(R.string.CONTINUE_COLORING), getString(R.string.CANCEL),
                        isLandscape, Color.parseColor("#222333"), onCommunityImageDialogDialogButtonClicked);
            }

            @Override
            public void onProfilePicClicked(int pos) {

                // Lets the profile dialog refresh the grid after likes change inside it.
                CommunityFragment.OnUpdatePublishContent onUpdateLikeUnlikeCount = () -> communityFeaturedAdapter.notifyDataSetChanged();

                // The position indexes the current list, so it has to refer to the list the
                // adapter is showing.
                userProfileDialog.showDialog(isSubscribed, isLandscape, 1, onUpdateLikeUnlikeCount, publishedContentsArrayList.get(pos).getPUBLISHED_USER_ID());

            }

            @Override
            public void followUser(int pos) {
                followUserById(pos);
            }

            @Override
            public void likeUnlikeContent(int pos, boolean isLiked) {
                likeUnlikePublishedContent(pos, isLiked);
            }

            @Override
            public void onImageClicked(PublishedContents contents, int pos, String contentID) {

                ((ColoringDeskActivity) activity).setDisableViewLayout();
                // The layout disabled just before this line is re-enabled on each failure path
                // below, or when the playback dialog is dismissed.
                showRecentItemLoadingView(true, pos);

                // The watch count is bumped before the catalogue lookup, so it is counted even
                // when no matching content is found.
                CloudDBManager.getInstance(activity).updateWatchCount(null, contents.getPublishContentId());

                // Fetches the whole content catalogue just to find the single entry whose id is
                // contentID.
                CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> list) {
                        // Only the first catalogue entry whose id matches contentID starts the
                        // playback download. If none matches, the loading view and the disabled
                        // layout set above are cleared.
                        for (Contents content : list) {
                            if (content.getContentID().equals(contentID)) {
                                downloadImage(content, contents);
                                return;
                            }
                        }
                        // Reached only when no catalogue entry matched.
                        activity.runOnUiThread(() -> {
                            showRecentItemLoadingView(false, -1);
                            ((ColoringDeskActivity) activity).removeDisableViewLayout();
                        });
                    }

                    @Override
                    public void onCancelled() {
                        // A cancelled catalogue request undoes the loading state the same way as a
                        // missing match does.
                        activity.runOnUiThread(() -> {
                            showRecentItemLoadingView(false, -1);
                            ((ColoringDeskActivity) activity).removeDisableViewLayout();
                        });
                    }
                });
            }

        });

        // Vertical grid with the column count chosen above. The orientation handlers later change
        // only its span count.
        gridLayoutManager = new GridLayoutManager(activity, itemColumns, GridLayoutManager.VERTICAL, false);
        rvCommunityFeatured.setLayoutManager(gridLayoutManager);
        rvCommunityFeatured.setAdapter(communityFeaturedAdapter);

        rvCommunityFeatured.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging runs only once at least 10 items are shown and the list cannot scroll
                // further down. Every scroll state change while at the bottom sends another
                // request.
                if (publishedContentsArrayList.size() >= 10 && !recyclerView.canScrollVertically(1)) {
                    try {
                        // The returned list replaces the field and the adapter's array as a whole.
                        // Failures and cancellations leave the grid as it is.
                        coloringCommunityContentHandler.getContentDataTenByTen(new DBManagerListener<PublishedContents>() {
                            @Override
                            public void onDataLoaded(ArrayList<PublishedContents> list) {
                                activity.runOnUiThread(() -> {
                                    publishedContentsArrayList = list;
                                    communityFeaturedAdapter.setArray(publishedContentsArrayList);
                                    communityFeaturedAdapter.notifyDataSetChanged();
                                });
                            }

                            @Override
                            public void onCancelled() {

                            }
                        }, 2002);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        // Runs 500 ms after setup. If the featured list is still empty by then, or no item has the
        // id, nothing scrolls. contentIdNew has to be set before this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentIdNew != null) {
                    for (int i = 0; i < publishedContentsArrayList.size(); i++) {
                        if (publishedContentsArrayList.get(i).getPublishContentId().equals(contentIdNew)) {
                            // Only the first matching publish id is scrolled to.
                            gridLayoutManager.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Looks up the catalogue entry whose id equals the published item's CONTENT_ID. A free item,
     * or any item for a subscriber, is downloaded and opened. A paid item for a non-subscriber
     * shows the subscription dialog, and no match does nothing.
     */
    final void continueColoring(PublishedContents publishedContents, int pos) {
        CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> list) {
                activity.runOnUiThread(() -> {
                    for (Contents c : list) {
                        if (c.getContentID().equals(publishedContents.getCONTENT_ID())) {
                            // For example, an unsubscribed user with content that is not free gets
                            // the subscription dialog and no download.
                            if (!isSubscribed) {
                                if (c.isContentFree()) {
                                    downloadAndContinueColoring(c);
                                } else {
                                    subscriptionDialog.showDialog(activity, isLandscape);
                                }
                            } else {
                                downloadAndContinueColoring(c);
                            }
                            break;
                        }
                    }
                });
            }

            @Override
            public void onCancelled() {
                // A cancelled lookup only clears the loading marker in the grid.
                activity.runOnUiThread(() -> showRecentItemLoadingView(false, -1));
            }
        });
    }

    /**
     * This shows the progress dialog and downloads the SVG, then opens the coloring screen. On
     * failure the progress dialog is dismissed.
     */
    private void downloadAndContinueColoring(Contents c) {

        // The content id needs at least two underscores. With fewer, secondUnderScore is -1 and
        // substring throws.
        int firstUnderScore = c.getContentID().indexOf("_");
        int secondUnderScore = c.getContentID().indexOf("_", firstUnderScore + 1);

        // For example, "a_b_c" gives underscores at 1 and 3, a prefix of "a_b", and the split
        // ["a","b"], so conId is "a" and cuid is "b".
        String idPrefix = c.getContentID().substring(0, secondUnderScore);
        String[] split = idPrefix.split("_");

        // Takes the text after the last dot of the UCID, so "x.y.z" gives "z". A UCID with no dot
        // is used whole, because -1 + 1 is 0.
        String id = c.getUCID().substring(c.getUCID().lastIndexOf(".") + 1);

        String conId = split[0];
        String cuid = split[1];
        String imageName = c.getIMAGE_NAME();

        // Dismissed on failure below. On success, openColoringView dismisses it.
        if (progressDialog != null) {
            progressDialog.showDialog();
        }
        ResManager.getInstance(activity).downloadSVG(false, "", conId, cuid, id, imageName, new GetSVGListener() {
            @Override
            public void onContentSuccess(String path, String doodleName, SaveArt art) {
                try {
                    activity.runOnUiThread(() -> {
                        openColoringView(c, path, doodleName, art);
                        if (progressDialog != null) {
                            progressDialog.dismissDialog();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onContentFailure(Exception e) {
                activity.runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any callback. Passing false with -1 clears
     * the loading marker.
     */
    final void showRecentItemLoadingView(boolean isLoading, int pos) {
        activity.runOnUiThread(() -> {
            communityFeaturedAdapter.setIsLoading(isLoading);
            communityFeaturedAdapter.setLoadingContentIndex(pos);
            communityFeaturedAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Parses the ids the same way as downloadAndContinueColoring but uses the playback download.
     * On success it chains straight into the fill-log download. On failure it undoes the loading
     * state set in onImageClicked.
     */
    final void downloadImage(Contents c, PublishedContents publishedContents) {
        int firstUnderScore = c.getContentID().indexOf("_");
        int secondUnderScore = c.getContentID().indexOf("_", firstUnderScore + 1);

        String idPrefix = c.getContentID().substring(0, secondUnderScore);
        String[] split = idPrefix.split("_");

        String id = c.getUCID().substring(c.getUCID().lastIndexOf(".") + 1);

        String conId = split[0];
        String cuid = split[1];
        String imageName = c.getIMAGE_NAME();
        // The playback variant of the download, which feeds the dialog rather than the coloring
        // screen.
        ResManager.getInstance(activity).downloadSVGForPublishedPlayback(conId, cuid, id, imageName, new GetSVGListener() {

            @Override
            public void onContentSuccess(String path, String doodleName, SaveArt art) {

                downloadFillLogJson(c, publishedContents, path, doodleName, art);
            }

            @Override
            public void onContentFailure(Exception e) {
                activity.runOnUiThread(() -> {
                    showRecentItemLoadingView(false, -1);
                    ((ColoringDeskActivity) activity).removeDisableViewLayout();
                });
            }
        });
    }

    /**
     * Downloads the fill log for the published item. On success it opens a new PlayBackDialog with
     * the stencil SVG and the log file. On failure it undoes the loading state.
     */
    private void downloadFillLogJson(Contents c, PublishedContents publishedContents, String path, String doodleName, SaveArt art) {
        ResManager.getInstance(activity).downloadSVGFillLogForPublishedPlayback(publishedContents.getPublishContentId(), c.getIMAGE_NAME(), new ResManager.GetFillLogJSONListener() {
            @Override
            public void onContentSuccess(String filePath) {
                activity.runOnUiThread(() -> {
                    // The listener returns a directory, and the log file name is appended to it.
                    String dirPath = filePath + "/artworkFillLog.json";
                    // The file text is only printed. It is null when the read fails, and the
                    // dialog gets the path instead.
                    String contents = read(dirPath);
                    System.out.println("PUBLISHED_IMAGE_URL         " + contents);
                    String stencilSvgPath = path + "/stencil.svg";
                    // A new dialog is created for each playback and replaces the field, so the
                    // orientation handlers and setPlaybackListener act on the latest one.
                    playBackDialog = new PlayBackDialog(activity, isTab, windowWidth, windowHeight);

                    String CoverUrl = publishedContents.getThumbnailReferenceUrl(activity);

                    playBackDialog.showDialog(isLandscape, isSubscribed , stencilSvgPath, c, dirPath,CoverUrl, publishedContents);
                    // Attaches the start-coloring handler to the dialog that was just shown.
                    setPlaybackListener(c);
                    // Dismissing playback is the point where the layout disabled in onImageClicked
                    // is re-enabled.
                    playBackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((ColoringDeskActivity) activity).removeDisableViewLayout();
                            showRecentItemLoadingView(false, -1);
                        }
                    });
                });
            }

            @Override
            public void onContentFailure() {
                activity.runOnUiThread(() -> {
                    showRecentItemLoadingView(false, -1);
                    ((ColoringDeskActivity) activity).removeDisableViewLayout();
                });
            }
        });
    }

    /**
     * Handles "start coloring" in the playback dialog with the same free or subscribed check as
     * continueColoring.
     */
    final void setPlaybackListener(Contents c) {
        playBackDialog.setPlayBackListener(new PlayBackDialog.PlayBackButtonClickListener() {
            @Override
            public void onStartColoringClicked() {
                if (progressDialog != null) {
                    progressDialog.showDialog();
                }
                // For a non-subscriber with paid content, the subscription dialog is shown and
                // both the progress and playback dialogs are closed.
                if (!isSubscribed) {
                    if (c.isContentFree()) {
                        downloadSVGForColoring(c);
                    } else {
                        subscriptionDialog.showDialog(activity, isLandscape);
                        if (progressDialog != null) {
                            progressDialog.dismissDialog();
                        }
                        if (playBackDialog != null) {
                            playBackDialog.dismissDialog();
                        }
                    }
                } else {
                    downloadSVGForColoring(c);
                }
            }
        });
    }

    /**
     * Parses the ids as elsewhere and downloads the SVG for coloring. On success it opens the
     * coloring screen, which closes both dialogs. On failure it closes only the progress dialog.
     */
    private void downloadSVGForColoring(Contents c) {

        int firstUnderScore = c.getContentID().indexOf("_");
        int secondUnderScore = c.getContentID().indexOf("_", firstUnderScore + 1);

        String idPrefix = c.getContentID().substring(0, secondUnderScore);
        String[] split = idPrefix.split("_");
        String id = c.getUCID().substring(c.getUCID().lastIndexOf(".") + 1);

        String conId = split[0];
        String cuid = split[1];
        String imageName = c.getIMAGE_NAME();
        ResManager.getInstance(activity).downloadSVG(false, "", conId, cuid, id, imageName, new GetSVGListener() {
            @Override
            public void onContentSuccess(String path, String doodleName, SaveArt art) {
                activity.runOnUiThread(() -> {
                    try {
                        // Exceptions from opening the coloring screen are printed and swallowed,
                        // so the progress dialog can stay open in that case.
                        openColoringView(c, path, doodleName, art);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onContentFailure(Exception e) {
                activity.runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * A missing saved artwork is replaced by a new one from createArtwork(DeskID.COLORING_DESK), so
     * art.getArtworkPath() is never called on null.
     */
    private void openColoringView(Contents contents, String drawableImagePath, String contentName, SaveArt art) {
        if (art == null) {
            art = SavedArtworksManager.getInstance(getActivity()).createArtwork(DeskID.COLORING_DESK);
        }
        Intent intent;
        // Tablets and phones open different coloring activities with the same extras.
        if (isTab) {
            intent = new Intent(getActivity(), ColoringActivityTab.class);
        } else {
            intent = new Intent(getActivity(), ColoringActivityPhone.class);
        }
        // Brings an existing instance of the coloring activity to the front of the task instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("art", art.getArtworkPath());
        intent.putExtra("contents", contents);
        intent.putExtra("svg", drawableImagePath);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("DoodleName", contentName);
        // Both dialogs are closed before the new screen starts.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        if (playBackDialog != null) {
            playBackDialog.dismissDialog();
        }
        startActivity(intent);
    }


    /**
     * Joins the lines of the file without separators, so the lines "ab" and "cd" give "abcd". It
     * decodes with the platform default charset and returns null on any error.
     */
    final String read(String fileName) {
        try (FileInputStream fs = new FileInputStream(fileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(fs))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            System.out.println("PUBLISHED_IMAGE_URL         " + "FileNotFoundException");
        } catch (Exception e) {
            System.out.println("PUBLISHED_IMAGE_URL         " + "ioException");
        }
        return null;
    }

    /**
     * Requests the featured list. On success it installs a copy of the result in the field and the
     * adapter and stops the refresh spinner. On cancel it only stops the spinner.
     */
    private void loadRecycleViewData() {

        // The field is replaced with a copy before the request, so until the callback runs it
        // holds the same items the adapter is showing.
        publishedContentsArrayList = new ArrayList<>(publishedContentsArrayList);
        coloringCommunityContentHandler.getContentDataFeatured(new DBManagerListener<PublishedContents>() {
            @Override
            public void onDataLoaded(ArrayList<PublishedContents> list) {
                activity.runOnUiThread(() -> {
                    // The copy keeps the adapter's list separate from the list object the handler
                    // returned.
                    publishedContentsArrayList = new ArrayList<>(list);
                    communityFeaturedAdapter.setArray(publishedContentsArrayList);
                    communityFeaturedAdapter.notifyDataSetChanged();
                    swipeContainer.setRefreshing(false);
                });
            }

            @Override
            public void onCancelled() {
                System.out.println("Error");
                activity.runOnUiThread(() -> swipeContainer.setRefreshing(false));
            }
        });
    }

    /**
     * Phone-only sensor listener. It forwards each orientation to the open dialogs and switches
     * between two and one columns, using the same sizes as rotateLandscape and rotatePortrait.
     */
    public void getDeviceRotation() {
        orientationListener = new SimpleOrientationListener(activity) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {

                if (userProfileDialog != null) {
                    userProfileDialog.getOrientationChanged(orientation);
                }
                if (playBackDialog != null) {
                    playBackDialog.onSimpleOrientationChanged(orientation);
                }
                if (coloringDeskViewMoreDialog != null) {
                    coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
                }
                // The grid re-lays out only when the reported orientation differs from
                // isLandscape, so repeated events for the same orientation do nothing.
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        gridLayoutManager.setSpanCount(2);
                        int itemWidth = (windowWidth - topActionBarHeight) / 2;
                        int itemHeight = itemWidth * 951 / 1142;
                        communityFeaturedAdapter.setRvWidthNHeight(itemWidth, itemHeight);
                        communityFeaturedAdapter.notifyDataSetChanged();
                        isLandscape = true;
                    }
                }
                if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        gridLayoutManager.setSpanCount(1);
                        int itemWidth = windowHeight;
                        int itemHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;
                        communityFeaturedAdapter.setRvWidthNHeight(itemWidth, itemHeight);
                        communityFeaturedAdapter.notifyDataSetChanged();
                        isLandscape = false;
                    }
                }
            }
        };
        // Stays enabled until onDestroyView disables it.
        orientationListener.enable();
    }

    /**
     * Orientation reported by CommunityFragment. Calls that arrive before initViews has created
     * gridLayoutManager throw inside rotateLandscape or rotatePortrait, and the exception is
     * swallowed here.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        try {
            if (userProfileDialog != null) {
                userProfileDialog.getOrientationChanged(orientation);
            }
            if (playBackDialog != null) {
                playBackDialog.onSimpleOrientationChanged(orientation);
            }
            if (coloringDeskViewMoreDialog != null) {
                coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
            }
            if (orientation == ScreenRotation.LANDSCAPE) {
                if (!isLandscape)
                    rotateLandscape();
            }
            if (orientation == ScreenRotation.PORTRAIT) {
                if (isLandscape)
                    rotatePortrait();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Two columns across the width minus the top bar. For example, (2000 - 200) / 2 = 900 wide and
     * 900 * 951 / 1142 = 749 high.
     */
    private void rotateLandscape() {
        gridLayoutManager.setSpanCount(2);
        int itemWidth = (windowWidth - topActionBarHeight) / 2;
        int itemHeight = itemWidth * 951 / 1142;
        communityFeaturedAdapter.setRvWidthNHeight(itemWidth, itemHeight);
        communityFeaturedAdapter.notifyDataSetChanged();
        isLandscape = true;
    }

    /**
     * One column as wide as windowHeight, with the same height formula as onCreateView's portrait
     * block.
     */
    private void rotatePortrait() {
        gridLayoutManager.setSpanCount(1);
        int itemWidth = windowHeight;
        int itemHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;
        communityFeaturedAdapter.setRvWidthNHeight(itemWidth, itemHeight);
        communityFeaturedAdapter.notifyDataSetChanged();
        isLandscape = false;
    }

    /**
     * Needs a signed-in user id. Without one it opens the sign-in screen with request code 1234,
     * and the result goes to the host activity. A failed follow is ignored.
     */
    final void followUserById(int pos) {
        if (SharedPref.getInstance(activity).getUserID() != null) {
            CloudDBManager.getInstance(activity).followUser(SharedPref.getInstance(activity).getUserID(), publishedContentsArrayList.get(pos).getPUBLISHED_USER_ID(), new CloudArtworkManager.UploadSuccessListener() {
                @Override
                public void onUploadSuccess() {
                    // The Handler is created inside the UI-thread runnable, so it binds to the
                    // main looper. The grid refreshes after 1500 ms.
                    activity.runOnUiThread(() -> new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            communityFeaturedAdapter.notifyDataSetChanged();
                        }
                    }, 1500));
                }

                @Override
                public void onUploadFailure() {

                }
            });
        } else {
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivityForResult(intent, 1234);
            if (communityFeaturedAdapter != null) {
                communityFeaturedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * isLiked is the current state, so true sends an unlike and false sends a like. On success the
     * adapter gets the same pre-toggle flag to adjust its count, and failures change nothing.
     */
    final void likeUnlikePublishedContent(int pos, boolean isLiked) {
        if (SharedPref.getInstance(activity).getUserID() != null) {

            if (isLiked) {
                CloudDBManager.getInstance(activity).unLikePublishContent(SharedPref.getInstance(activity).getUserID(), publishedContentsArrayList.get(pos).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                communityFeaturedAdapter.updateTotalLikes(pos, isLiked);
                                communityFeaturedAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onUploadFailure() {

                    }
                });
            } else {
                CloudDBManager.getInstance(activity).likePublishContent(publishedContentsArrayList.get(pos).getPUBLISHED_USER_ID(), publishedContentsArrayList.get(pos).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                communityFeaturedAdapter.updateTotalLikes(pos, isLiked);
                                communityFeaturedAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onUploadFailure() {

                    }
                });
            }

        } else {
            // Without a signed-in user no request is sent. The sign-in screen opens instead, with
            // request code 1234.
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivityForResult(intent, 1234);
        }
    }

    /**
     * Warns when there is no network, then resets the spinner and redraws the grid.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!NetworkConnectivity.isNetworkAvailable(activity)) {
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }

        // Stops any spinner left running from before the fragment was paused.
        swipeContainer.setRefreshing(false);
        communityFeaturedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Stops sensor updates when the view goes away. Clearing the field means a new view starts
        // a fresh listener.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the spinner and reloads. loadRecycleViewData hides the spinner on both success and
     * cancel.
     */
    @Override
    public void onRefresh() {
        swipeContainer.setRefreshing(true);
        loadRecycleViewData();
    }

    /**
     * Only takes effect if it is called before the delayed scroll scheduled in initViews runs.
     */
    public void getParameters(String contentIdNew) {
        this.contentIdNew = contentIdNew;
    }
}
