/*
 * Shows the community's recent published colorings in a swipe-to-refresh grid and routes each
 * card's actions to cloud and download calls. onCreateView binds the views and builds the adapter
 * and grid in initViews, which also starts the first load; setOrientation then sizes the cards
 * once data arrives. Tapping an image chains a content lookup, a stencil download and a fill-log
 * download into a PlayBackDialog. From there, Start Coloring (like Continue Coloring in the more
 * menu) downloads the SVG and opens the coloring activity, subject to the subscription check. The
 * isLandscape flag and gridLayoutManager are shared by the rotation listener, onOrientationChanged
 * and the first load, which switch the grid between one and two columns.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.communitysubfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter.CommunityRecentAdapter;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RecentFragment extends Fragment implements CommunityFragment.OrientationChangedListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvCommunityRecent)
    RecyclerView rvCommunityRecent;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    /**
     * Backing list for the grid. The callbacks index it by adapter position, so it must match what
     * the adapter shows. Loads and paging replace it as a whole rather than adding to it.
     */
    ArrayList<PublishedContents> publishedContentsArrayList = new ArrayList<>();

    ColoringDeskViewMoreDialog coloringDeskViewMoreDialog;
    /**
     * Window size, either passed in or read from the host. Every card size below is derived from
     * these values and topActionBarHeight.
     */
    int windowWidth, windowHeight;
    Activity activity;

    /**
     * isLandscape records which column layout is currently applied, so the orientation handlers
     * relayout only when the orientation really changes. isSubscribed is reloaded from SharedPref
     * and decides whether paid content may be opened.
     */
    boolean isTab, isLandscape, isSubscribed;
    private int topActionBarHeight;
    CommunityRecentAdapter communityRecentAdapter;
    UserProfileDialog userProfileDialog;

    private ColoringCommunityContentHandler coloringCommunityContentHandler;
    private ProgressDialog progressDialog;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;

    /**
     * Created in initViews. The orientation handlers and setOrientation change its span count, so
     * none of them may run before initViews.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * A new dialog replaces this one for every playback; the Start Coloring listener and
     * openColoringView act on the latest one.
     */
    PlayBackDialog playBackDialog;
    /**
     * Created only on phones, enabled in getDeviceRotation and disabled in onDestroyView.
     */
    private SimpleOrientationListener orientationListener;

    int pastVisiblesItems, visibleItemCount, totalItemCount;
    boolean loading = true;

    /**
     * This is the only constructor that sets the sizes, the activity and the content handler. The
     * no-argument constructor, which the system uses when it recreates the fragment, leaves them
     * unset; onCreateView then takes them from the host activity.
     */
    public RecentFragment(Activity _activity, int _width, int _height, int topActionBarHeight, boolean _isTab, boolean isLandscape, boolean isSubscribed) {

        this.windowWidth = _width;
        this.windowHeight = _height;
        this.activity = _activity;
        this.isTab = _isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;

        coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(activity);
    }

    public RecentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null activity means the no-argument constructor was used, so every setting comes from
        // the host. The host must be a ColoringDeskActivity, or the cast throws
        // ClassCastException. Here the subscription status comes from SharedPref instead of a
        // constructor argument.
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
        // Inflate the layout for this fragment
        View view;
        if (isTab) {
            view = inflater.inflate(R.layout.fragment_recent, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_recent, container, false);
        }
        // Binding must come before initViews, which uses swipeContainer and rvCommunityRecent.
        ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(activity, isTab, windowWidth, windowHeight);

        initViews();

        // userProfileDialog is still null at this point, so only the subscription flag is
        // reloaded.
        refreshWithSubscription();

        if (!isTab) {
            getDeviceRotation();
        }

        subscriptionManager = new SubscriptionManager(activity);
        // When the subscription dialog reports a new status, it is kept in the field and saved to
        // SharedPref. refreshWithSubscription then re-reads it, so the profile dialog follows the
        // change as well.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);

            refreshWithSubscription();
        });
        userProfileDialog = new UserProfileDialog(activity, isTab, windowWidth, windowHeight, isLandscape);

        // Checks the host's live orientation rather than the stored flag, so a phone in portrait
        // gets one column even if the fragment was built with isLandscape true. rvHeight uses the
        // same formula as the landscape card height, so a card keeps its height when the column
        // count changes.
        if (!isTab && !((ColoringDeskActivity) activity).isLandscape()) {

            gridLayoutManager.setSpanCount(1);

            int rvWidth = windowHeight;
            int rvHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;

            communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
            communityRecentAdapter.notifyDataSetChanged();
            this.isLandscape = false;
        }

        return view;
    }

    /**
     * Lets a subscription change reach this fragment. The profile dialog refreshes first, then the
     * flag is re-read from SharedPref. Any exception is printed and ignored.
     */
    public void refreshWithSubscription() {
        try {
            if (userProfileDialog != null)
                userProfileDialog.refreshWithSubscription();

            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {

        swipeContainer.setOnRefreshListener(this);

        // The load's callback uses communityRecentAdapter and gridLayoutManager, which are only
        // assigned further down, so it relies on arriving after this method returns.
        loadRecycleViewData(true);

        int itemWidth, itemHeight;
        int gridSpanCount;

        // Tablets get three columns of width windowWidth / 3, with height scaled by 648/779 using
        // integer division; a 2400-wide window gives 800 by 665. Phones in landscape split the
        // width left after topActionBarHeight into two and scale by 951/1142, so width 2000 and
        // bar 100 give 950 by 791. Portrait phones use one column that is windowHeight wide and
        // keeps that same 791 height.
        if (isTab) {
            itemWidth = (windowWidth / 3);
            itemHeight = itemWidth * 648 / 779;
            gridSpanCount = 3;
        } else {
            if (isLandscape) {
                itemWidth = (windowWidth - topActionBarHeight) / 2;
                itemHeight = itemWidth * 951 / 1142;
                gridSpanCount = 2;
            } else {
                itemWidth = windowHeight;
                itemHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;
                gridSpanCount = 1;
            }
        }

        // Created before the adapter because the adapter's more-click handler shows this dialog.
        coloringDeskViewMoreDialog = new ColoringDeskViewMoreDialog(activity, isTab, windowWidth, windowHeight, isLandscape);

        communityRecentAdapter = new CommunityRecentAdapter(activity, windowWidth, windowHeight, itemWidth, itemHeight, isLandscape, isTab,
                isSubscribed, publishedContentsArrayList, new CommunityRecentAdapter.ItemClickListener() {
            @Override
            public void onMoreClicked(PublishedContents publishedContents, int position) {
                // Only the report, continue and cancel labels are passed. Choice 1 reports the
                // post, choice 4 continues coloring, and any other choice does nothing here.
                coloringDeskViewMoreDialog.showDialog(null, null, getString(R.string.REPORT), null, null,
                        getString(R.string.CONTINUE_COLORING), getString(R.string.CANCEL),
                        isLandscape, Color.parseColor("#222333"), viewMoreChoice -> {

                            switch (viewMoreChoice) {
                                case 1:

                                    // The report is sent with a null listener. The toast is posted
                                    // 500 ms later whatever the outcome, so it appears even when
                                    // the report fails.
                                    CloudDBManager.getInstance(activity).reportPublishContent(publishedContents.getPublishContentId(), null);

                                    new Handler().postDelayed(() -> {
                                        activity.runOnUiThread(() -> ProgressBarAnimation.showSavedToast(isLandscape, activity));
                                    }, 500);

                                    break;
                                case 4:
                                    continueColoring(publishedContents, position);
                                    break;
                            }
                        });
            }

            @Override
            public void onProfilePicClicked(int position) {

                // The poster's user ID is read from the list at this position. When the dialog
                // calls back, the whole adapter redraws.
                userProfileDialog.showDialog(isSubscribed, isLandscape, 1, () -> communityRecentAdapter.notifyDataSetChanged(), publishedContentsArrayList.get(position).getPUBLISHED_USER_ID());

            }

            @Override
            public void onImageClicked(PublishedContents publishedContents, int position, String contentId) {

                ((ColoringDeskActivity) activity).setDisableViewLayout();
                // Blocks other input and marks this card as loading. Every failure path below, and
                // the playback dialog's dismissal, undo both.
                showRecentItemLoadingView(true, position);

                // The watch count is bumped before the content is found, so it counts even when
                // the download later fails.
                CloudDBManager.getInstance(activity).updateWatchCount(null, publishedContents.getPublishContentId());

                // Fetches the full content catalogue and matches it on contentId; downloadImage
                // then continues the chain.
                CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> DBContentArray) {
                        // Only the first content whose ID matches is downloaded. If none matches,
                        // the loading state and the disabled layout are cleared as on cancel.
                        for (Contents content : DBContentArray) {
                            if (content.getContentID().equals(contentId)) {
                                downloadImage(content, publishedContents);
                                return;
                            }
                        }
                        onCancelled();
                    }

                    @Override
                    public void onCancelled() {
                        activity.runOnUiThread(() -> {
                            showRecentItemLoadingView(false, -1);
                            ((ColoringDeskActivity) activity).removeDisableViewLayout();
                        });
                    }
                });
            }

            @Override
            public void followUser(int position) {
                followUserById(position);
            }

            @Override
            public void likeUnlikeContent(int position, boolean isLiked) {
                likeUnlikePublishedContent(position, isLiked);
            }
        });

        gridLayoutManager = new GridLayoutManager(activity, gridSpanCount, GridLayoutManager.VERTICAL, false);
        rvCommunityRecent.setLayoutManager(gridLayoutManager);
        rvCommunityRecent.setAdapter(communityRecentAdapter);

        rvCommunityRecent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is tried only once at least 10 items are shown and the list cannot scroll
                // any further down. The check runs on each scroll-state change.
                if (publishedContentsArrayList.size() >= 10) {
                    if (!recyclerView.canScrollVertically(1)) {
                        try {

                            coloringCommunityContentHandler.getContentDataTenByTen(new DBManagerListener<PublishedContents>() {
                                @Override
                                public void onDataLoaded(ArrayList<PublishedContents> DBContentArray) {

                                    activity.runOnUiThread(() -> {
                                        // The returned list replaces the whole list and is kept as
                                        // is, not copied as it is in loadRecycleViewData.
                                        publishedContentsArrayList = DBContentArray;
                                        communityRecentAdapter.setArray(DBContentArray);
                                        communityRecentAdapter.notifyDataSetChanged();
                                    });
                                }

                                @Override
                                public void onCancelled() {

                                }
                            }, 1001);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Used by the more menu. It looks up the catalogue entry whose ID equals the post's content ID
     * and opens it when the user is subscribed or the content is free; otherwise the subscription
     * dialog appears. If no entry matches, nothing happens.
     */
    final void continueColoring(PublishedContents publishedContents, int position) {

        CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> DBContentArray) {
                activity.runOnUiThread(() -> {
                    for (Contents content : DBContentArray) {
                        if (content.getContentID().equals(publishedContents.getCONTENT_ID())) {

                            if (!isSubscribed) {

                                if (content.isContentFree()) {
                                    downloadAndContinueColoring(content);
                                } else {
                                    subscriptionDialog.showDialog(activity, isLandscape);
                                }

                            } else {
                                downloadAndContinueColoring(content);
                            }

                            break;
                        }
                    }
                });
            }

            @Override
            public void onCancelled() {
                // On cancel only the loading marker is cleared.
                activity.runOnUiThread(() -> showRecentItemLoadingView(false, -1));
            }
        });
    }

    /**
     * Opens a post's content for coloring directly, without playback, with the progress dialog
     * covering the download.
     */
    private void downloadAndContinueColoring(Contents content) {

        // Keeps the ID up to its second underscore and splits it, so "a_b_c" gives "a_b" and then
        // "a" and "b". An ID with fewer than two underscores makes indexOf return -1, and
        // substring then throws StringIndexOutOfBoundsException. The extension is whatever follows
        // the UCID's last dot: "svg" from "x.svg", or the whole UCID when it has no dot.
        String impContentId = content.getContentID().substring(0, content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1));
        String[] contentIds = impContentId.split("_");
        String extension = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);

        String parentContentId = contentIds[0];
        String childContentId = contentIds[1];

        String imageName = content.getIMAGE_NAME();

        if (progressDialog != null) {
            progressDialog.showDialog();
        }

        ResManager.getInstance(activity).downloadSVG(
                false, "", contentIds[0], contentIds[1], extension,
                content.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgPath, String doodleName, SaveArt art) {

                        try {
                            // Switches to the UI thread because dialogs and startActivity must be
                            // used there.
                            activity.runOnUiThread(() -> {
                                openColoringView(content, svgPath, doodleName, art);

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
                        // On failure the progress dialog closes and no message is shown.
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Flags the adapter so the card at the given position shows a loading state; false with -1
     * clears it. It posts to the UI thread itself, so background callbacks may call it directly.
     */
    final void showRecentItemLoadingView(boolean isLoading, int position) {

        activity.runOnUiThread(() -> {
            communityRecentAdapter.setIsLoading(isLoading);
            communityRecentAdapter.setLoadingContentIndex(position);
            communityRecentAdapter.notifyDataSetChanged();
        });
    }

    /**
     * First step of playback. Downloads the stencil for the post's content, parsing IDs as
     * downloadAndContinueColoring does, then hands the results to downloadFillLogJson. A failure
     * ends the chain by clearing the loading marker and re-enabling the layout.
     */
    final void downloadImage(Contents content, PublishedContents publishedContents) {

        String impContentId = content.getContentID().substring(0, content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1));
        String[] contentIds = impContentId.split("_");
        String extension = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);

        String parentContentId = contentIds[0];
        String childContentId = contentIds[1];

        String imageName = content.getIMAGE_NAME();

        ResManager.getInstance(activity).downloadSVGForPublishedPlayback(contentIds[0], contentIds[1], extension,
                content.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgPath, String doodleName, SaveArt art) {
                        // Called straight from the download callback. downloadFillLogJson moves to
                        // the UI thread only when its own download returns.
                        downloadFillLogJson(content, publishedContents, svgPath, doodleName, art);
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
     * Second step of playback. Downloads the recorded fill log for this publication, then opens
     * PlayBackDialog with the stencil and log paths.
     */
    private void downloadFillLogJson(Contents content, PublishedContents publishedContents, String svgPath, String doodleName, SaveArt art) {

        ResManager.getInstance(activity).downloadSVGFillLogForPublishedPlayback(
                publishedContents.getPublishContentId(), content.getIMAGE_NAME(),
                new ResManager.GetFillLogJSONListener() {

                    @Override
                    public void onContentSuccess(String jsonFilePath) {
                        activity.runOnUiThread(() -> {

                            // The listener returns a folder, and the log and the stencil are fixed
                            // file names inside their folders.
                            String artworkFillLogPath = jsonFilePath + "/artworkFillLog.json";
                            // The file's text is read only for the log line below; the dialog
                            // receives the path, not the text. read returns null if the file is
                            // missing or unreadable.
                            String jsonString = read(artworkFillLogPath);

                            System.out.println("PUBLISHED_IMAGE_URL         " + jsonString);

                            String svgUrl = svgPath + "/stencil.svg";

                            // A new dialog is built for each playback. setPlaybackListener must
                            // come after this line so that it binds to this instance rather than
                            // an earlier one.
                            playBackDialog = new PlayBackDialog(activity, isTab, windowWidth, windowHeight);
                            playBackDialog.showDialog(isLandscape, isSubscribed, svgUrl, content, artworkFillLogPath,
                                    publishedContents.getThumbnailReferenceUrl(activity), publishedContents);

                            setPlaybackListener(content);

                            // The layout stays disabled and the card keeps its loading state while
                            // the playback is open; dismissing the dialog undoes both.
                            playBackDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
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
     * Binds Start Coloring on the current playBackDialog to the given content. The progress dialog
     * is shown first. A non-subscriber choosing paid content gets the subscription dialog, and the
     * progress and playback dialogs are closed. Otherwise downloadSVGForColoring opens the
     * coloring view.
     */
    final void setPlaybackListener(Contents content) {
        playBackDialog.setPlayBackListener(new PlayBackDialog.PlayBackButtonClickListener() {
            @Override
            public void onStartColoringClicked() {

                if (progressDialog != null) {
                    progressDialog.showDialog();
                }

                if (!isSubscribed) {

                    if (content.isContentFree()) {
                        downloadSVGForColoring(content);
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
                    downloadSVGForColoring(content);
                }
            }
        });
    }

    /**
     * Same download as downloadAndContinueColoring, but entered from playback with the progress
     * dialog already shown. On success, openColoringView closes both the progress and playback
     * dialogs.
     */
    private void downloadSVGForColoring(Contents content) {
        String impContentId = content.getContentID().substring(0, content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1));
        String[] contentIds = impContentId.split("_");
        String extension = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);

        String parentContentId = contentIds[0];
        String childContentId = contentIds[1];

        String imageName = content.getIMAGE_NAME();

        ResManager.getInstance(activity).downloadSVG(
                false, "", contentIds[0], contentIds[1], extension,
                content.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgPath, String doodleName, SaveArt art) {
                        activity.runOnUiThread(() -> {
                            try {
                                openColoringView(content, svgPath, doodleName, art);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onContentFailure(Exception e) {
                        // On failure only the progress dialog closes; the playback dialog stays
                        // open.
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                        });
                    }
                });
    }

    /**
     * When the download returns no saved artwork, a new coloring-desk artwork is created, so the
     * "art" extra always holds a path.
     */
    private void openColoringView(Contents content, String svgPath, String doodleName, SaveArt art) {

        if (art == null) {
            art = SavedArtworksManager.getInstance(getActivity()).createArtwork(DeskID.COLORING_DESK);
        }

        Intent intent;

        // Picks the tablet or phone coloring activity. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
        // existing instance in the task to the front instead of stacking a new one.
        if (isTab) {
            intent = new Intent(getActivity(), ColoringActivityTab.class);
        } else {
            intent = new Intent(getActivity(), ColoringActivityPhone.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The extras are keyed by these exact strings, so the receiving activity must use the same
        // keys.
        intent.putExtra("art", art.getArtworkPath());
        intent.putExtra("contents", content);
        intent.putExtra("svg", svgPath);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("DoodleName", doodleName);

        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }

        if (playBackDialog != null) {
            playBackDialog.dismissDialog();
        }

        startActivity(intent);
    }

    /**
     * Joins the file's lines with no separators, so a multi-line JSON file comes back as one line,
     * and an empty file gives "". Try-with-resources closes the streams in reverse order, and the
     * reader uses the platform default charset. Any failure prints which kind it was and returns
     * null.
     */
    final String read(String path) {
        try (InputStream is = new FileInputStream(path);

             InputStreamReader inputStreamReader = new InputStreamReader(is);

             // Creating a BufferedReader object to read text from the file
             BufferedReader br = new BufferedReader(inputStreamReader)) {

            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }

            return sb.toString();

        } catch (FileNotFoundException e) {
            System.out.println("PUBLISHED_IMAGE_URL         FileNotFoundException");
            return null;
        } catch (Exception e) {
            System.out.println("PUBLISHED_IMAGE_URL         ioException");
            return null;
        }
    }

    /**
     * Used only on phones. Forwards each reported orientation to the open dialogs and switches the
     * grid to two columns in landscape and one in portrait.
     */
    private void getDeviceRotation() {

        orientationListener = new SimpleOrientationListener(activity) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {

                try {
                    if (playBackDialog != null) {
                        playBackDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (coloringDeskViewMoreDialog != null) {
                        coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
                    }

                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // isLandscape guards the relayout, so repeated reports of the same
                        // orientation do nothing; after a change the flag is flipped to match.
                        // Values other than landscape and portrait are ignored.
                        if (!isLandscape) {

                            gridLayoutManager.setSpanCount(2);

                            int rvWidth = (windowWidth - topActionBarHeight) / 2;
                            int rvHeight = rvWidth * 951 / 1142;

                            communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
                            communityRecentAdapter.notifyDataSetChanged();
                            isLandscape = true;
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (isLandscape) {

                            gridLayoutManager.setSpanCount(1);

                            int rvWidth = windowHeight;
                            int rvHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;

                            communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
                            communityRecentAdapter.notifyDataSetChanged();
                            isLandscape = false;
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        };
        orientationListener.enable();
    }

    @Override
    public void onDestroyView() {
        // Stops sensor updates once the view is gone. Clearing the field lets the next
        // onCreateView create a fresh listener.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Called through CommunityFragment.OrientationChangedListener. It does the same relayout as
     * the sensor listener, without an isTab check, and also forwards the change to the profile
     * dialog.
     */
    @Override
    public void onOrientationChanged(int orientationType) {
        try {
            if (userProfileDialog != null) {
                userProfileDialog.getOrientationChanged(orientationType);
            }

            if (coloringDeskViewMoreDialog != null) {
                coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientationType);
            }

            if (playBackDialog != null) {
                playBackDialog.onSimpleOrientationChanged(orientationType);
            }

            if (orientationType == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isLandscape) {

                    gridLayoutManager.setSpanCount(2);

                    int rvWidth = (windowWidth - topActionBarHeight) / 2;
                    int rvHeight = rvWidth * 951 / 1142;

                    communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
                    communityRecentAdapter.notifyDataSetChanged();
                    isLandscape = true;

                }
            } else if (orientationType == Configuration.ORIENTATION_PORTRAIT) {
                if (isLandscape) {

                    gridLayoutManager.setSpanCount(1);

                    int rvWidth = windowHeight;
                    int rvHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;

                    communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
                    communityRecentAdapter.notifyDataSetChanged();
                    isLandscape = false;
                }
            }
        } catch (Exception ignored) {

        }
    }

    final void followUserById(int position) {

        // A null user ID means nobody is signed in, so the sign-in screen opens instead. It is
        // started from the host activity, so the 1234 result goes to the activity's
        // onActivityResult, not this fragment's.
        if (SharedPref.getInstance(activity).getUserID() != null) {

            CloudDBManager.getInstance(activity).followUser(
                    SharedPref.getInstance(activity).getUserID(), publishedContentsArrayList.get(position).getPUBLISHED_USER_ID(),
                    new CloudArtworkManager.UploadSuccessListener() {
                        @Override
                        public void onUploadSuccess() {
                            // Redraws the grid 1500 ms after a successful follow; a failed follow
                            // changes nothing.
                            activity.runOnUiThread(() -> new Handler().postDelayed(() -> communityRecentAdapter.notifyDataSetChanged(), 1500));
                        }

                        @Override
                        public void onUploadFailure() {

                        }
                    }
            );
        } else {
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivityForResult(intent, 1234);
        }
    }

    /**
     * isLiked is the state before the tap: true sends an unlike and false a like. The adapter's
     * count is updated with that same pre-tap value, and only after the cloud call succeeds, so
     * failures leave the card unchanged. Signed-out users are sent to sign-in as in
     * followUserById.
     */
    final void likeUnlikePublishedContent(int position, boolean isLiked) {

        if (SharedPref.getInstance(activity).getUserID() != null) {

            if (isLiked) {
                CloudDBManager.getInstance(activity).unLikePublishContent(SharedPref.getInstance(activity).getUserID(),
                        publishedContentsArrayList.get(position).getPublishContentId(),
                        new CloudArtworkManager.UploadSuccessListener() {
                            @Override
                            public void onUploadSuccess() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communityRecentAdapter.updateTotalLikes(position, isLiked);
                                        communityRecentAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onUploadFailure() {

                            }
                        });
            } else {
                CloudDBManager.getInstance(activity).likePublishContent(publishedContentsArrayList.get(position).getPUBLISHED_USER_ID(),
                        publishedContentsArrayList.get(position).getPublishContentId(),
                        new CloudArtworkManager.UploadSuccessListener() {
                            @Override
                            public void onUploadSuccess() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communityRecentAdapter.updateTotalLikes(position, isLiked);
                                        communityRecentAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onUploadFailure() {

                            }
                        });
            }

        } else {
            Intent intent = new Intent(activity, NewSignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isLandscape", isLandscape);
            activity.startActivityForResult(intent, 1234);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Warns each time the fragment resumes while offline, then redraws the list.
        if (!NetworkConnectivity.isNetworkAvailable(activity)) {
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }

        communityRecentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

        // Reloads with false so the column layout chosen earlier is kept.
        swipeContainer.setRefreshing(true);
        loadRecycleViewData(false);
    }

    private void loadRecycleViewData(boolean isDataLoadingFirstTime) {

        // Fetches the recent posts. On success a copy of the result replaces the list and the
        // spinner stops, and only the first load goes on to setOrientation. A cancel also stops
        // the spinner.
        coloringCommunityContentHandler.getContentDataRecent(new DBManagerListener<PublishedContents>() {
            @Override
            public void onDataLoaded(ArrayList<PublishedContents> DBContentArray) {

                activity.runOnUiThread(() -> {
                    publishedContentsArrayList = new ArrayList<>(DBContentArray);

                    communityRecentAdapter.setArray(publishedContentsArrayList);
                    communityRecentAdapter.notifyDataSetChanged();

                    swipeContainer.setRefreshing(false);

                    if (isDataLoadingFirstTime) {
                        setOrientation();
                    }
                });
            }

            @Override
            public void onCancelled() {

                activity.runOnUiThread(() -> swipeContainer.setRefreshing(false));
            }
        });
    }

    /**
     * Applies the phone column count and card size from isLandscape once the first data has
     * arrived. Tablets keep the three columns set in initViews.
     */
    private void setOrientation() {//call this after data loaded first time

        if (!isTab) {

            if (isLandscape) {
                gridLayoutManager.setSpanCount(2);

                int rvWidth = (windowWidth - topActionBarHeight) / 2;
                int rvHeight = rvWidth * 951 / 1142;

                communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
            } else {
                gridLayoutManager.setSpanCount(1);

                int rvWidth = windowHeight;
                int rvHeight = (windowWidth - topActionBarHeight) / 2 * 951 / 1142;

                communityRecentAdapter.setRvWidthNHeight(rvWidth, rvHeight);
            }

            communityRecentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
