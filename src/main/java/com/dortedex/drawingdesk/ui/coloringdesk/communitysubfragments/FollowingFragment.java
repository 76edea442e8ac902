/*
 * Shows published coloring artworks from the accounts the signed-in user follows in a
 * pull-to-refresh grid, with an empty-state view that either asks the user to sign in or says
 * there is nothing to show. loadData fetches the list and hands it to the adapter, and the
 * adapter's item callbacks start two longer flows. Tapping an image looks up the catalogue entry,
 * downloads the stencil and the fill log, and opens a playback dialog. Continuing to color, from
 * the more menu or from the playback dialog's start button, checks subscription and free status,
 * downloads the SVG and launches the tablet or phone coloring activity. The fields isLandscape,
 * isSubscribed and publishedContentsArrayList are shared by these callbacks and by the two
 * orientation handlers, which switch the grid between one and two columns on phones. onCreateView
 * must run first, since it fills the sizing fields, builds the views and adapter through
 * initViews, and only then adjusts the grid.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter.CommunityFollowingAdapter;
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
 * Implements the community orientation callback and SwipeRefreshLayout's refresh listener, but
 * initViews gives the swipe container its own lambda as its listener.
 */
public class FollowingFragment extends Fragment implements CommunityFragment.OrientationChangedListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvCommunityFollowing)
     RecyclerView rvCommunityFollowing;
    CommunityFollowingAdapter communityFollowingAdapter;
    /**
     * isLandscape records the layout the grid is currently sized for; the orientation handlers
     * compare against it and flip it, so each real change resizes the grid once. isSubscribed
     * gates non-free content and is re-read from SharedPref by refreshWithSubscription.
     */
    boolean isTab, isLandscape, isSubscribed;
    @BindView(R.id.noArtworkView)
    RelativeLayout noArtworkView;
    @BindView(R.id.btnSignIn)
    RelativeLayout btnSignIn;
    @BindView(R.id.tvBtnSignIn)
    TextView tvBtnSignIn;
    @BindView(R.id.tvNoArtArtwork)
    TextView tvNoArtArtwork;
    @BindView(R.id.tvNoArtArtworkHeading)
    TextView tvNoArtArtworkHeading;
    @BindView(R.id.noArtViewBottom)
    LinearLayout noArtViewBottom;
    @BindView(R.id.noArtViewTop)
    RelativeLayout noArtViewTop;
    private ProgressDialog progressDialog;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    ColoringDeskViewMoreDialog coloringDeskViewMoreDialog;
    /**
     * Replaced rather than appended to on each load. Adapter positions index into it, and loadData
     * hands the same object to the adapter so that both agree.
     */
    ArrayList<PublishedContents> publishedContentsArrayList = new ArrayList<>();
    int windowWidth, windowHeight;
    /**
     * Either the activity given to the full constructor or, after the no-argument constructor, the
     * host found in onCreateView. Many methods cast it to ColoringDeskActivity, so it must be one.
     */
    Activity activity;
    private ColoringCommunityContentHandler coloringCommunityContentHandler;
    private int topActionBarHeight;
    /**
     * Created anew each time an image is opened and null until then; kept in a field so that the
     * orientation handlers and setPlaybackListener reach the current dialog.
     */
    PlayBackDialog playBackDialog;
    private GridLayoutManager gridLayoutManager;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    UserProfileDialog userProfileDialog;
    private SimpleOrientationListener mOrientationListener;

    /**
     * Takes all sizing and state up front, so onCreateView skips reading them from the activity.
     */
    public FollowingFragment(Activity activity, int windowWidth, int windowHeight, int topActionBarHeight, boolean isTab,
                             boolean isLandscape, boolean isSubscribed) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.activity = activity;
        this.isTab = isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
        coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(activity);
    }

    /**
     * The framework re-creates fragments through this constructor, which leaves activity null, so
     * onCreateView fills every field from the hosting activity.
     */
    public FollowingFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null activity marks the no-argument path. The host must then be a
        // ColoringDeskActivity, or the cast throws ClassCastException, and the subscription status
        // comes from SharedPref instead of a caller.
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
        View root;
        if (isTab) {
            root = inflater.inflate(R.layout.fragment_following, container, false);
        } else {
            root = inflater.inflate(R.layout.fragment_following, container, false);
        }
        // Binding must come before initViews, which dereferences the bound views.
        ButterKnife.bind(this, root);
        progressDialog = new ProgressDialog(activity, isTab, windowWidth, windowHeight);
        initViews();
        // Runs before userProfileDialog exists, so on this first call only the SharedPref read
        // takes effect.
        refreshWithSubscription();
        // On tablets no sensor listener is made, so only onOrientationChanged resizes the grid
        // there.
        if (!isTab) {
            getDeviceRotation();
        }
        subscriptionManager = new SubscriptionManager(activity);
        // When the subscription dialog reports a status, it is stored in the field and in
        // SharedPref, and refreshWithSubscription then passes it to the profile dialog and
        // re-reads it.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });
        userProfileDialog = new UserProfileDialog(activity, isTab, windowWidth, windowHeight, isLandscape);
        // Must follow initViews, which creates gridLayoutManager and the adapter. If the activity
        // is not landscape, the grid becomes one column. Example: windowWidth 1080, windowHeight
        // 2340 and a bar height of 120 give height (960 / 2 * 951) / 1142 = 456480 / 1142 = 399
        // and width 2340.
        if (!isTab) {
            if (!((ColoringDeskActivity) activity).isLandscape()) {
                gridLayoutManager.setSpanCount(1);
                int width = windowHeight;
                int height = ((windowWidth - topActionBarHeight) / 2 * 951) / 1142;
                communityFollowingAdapter.setRvWidthNHeight(width, height);
                communityFollowingAdapter.notifyDataSetChanged();
                isLandscape = false;
            }
        }
        return root;
    }

    /**
     * Passes the status to the profile dialog when it exists, then re-reads isSubscribed from
     * SharedPref. Any exception is printed and swallowed, so the old value may remain.
     */
    public void refreshWithSubscription() {
        try {
            if (userProfileDialog != null) {
                userProfileDialog.refreshWithSubscription();
            }
            this.isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // A pull re-runs this whole method. That rebuilds the view-more dialog, the adapter and
        // the layout manager, recomputes sizes from isLandscape and reloads the data.
        swipeContainer.setOnRefreshListener(() -> this.initViews());

        // A null user ID means the user is signed out. loadData sets these views again once it
        // knows the result.
        if (SharedPref.getInstance(activity).getUserID() == null) {
            tvNoArtArtwork.setText(getString(R.string.SIGN_IN));
            btnSignIn.setVisibility(View.VISIBLE);
        } else {
            tvNoArtArtwork.setVisibility(View.GONE);
            btnSignIn.setVisibility(View.GONE);
            tvNoArtArtworkHeading.setVisibility(View.GONE);
        }

        // On the first run this call comes before the adapter is created below. The signed-out
        // branch checks the adapter for null, and the signed-in branch touches it only in an
        // asynchronous callback.
        loadData();

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewSignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isLandscape", isLandscape);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with request code 1234.
                startActivityForResult(intent, 1234);
            }
        });
        // The button width is 314 out of 2388 window-width units. A windowWidth of 1080 gives
        // 339120 / 2388 = 142, or 213 on phones after * 3 / 2.
        int mWidth = 314 * windowWidth / 2388;
        // The empty-state bands are sized from the bar height. With a bar height of 120, the top
        // band is 240 and the bottom band is 120 * 6 / 4 = 180.
        noArtViewTop.getLayoutParams().height = topActionBarHeight * 2;
        noArtViewBottom.getLayoutParams().height = topActionBarHeight * 6 / 4;
        int iWidth, iHeight, spanCount;
        // Tablets use three columns at a 648:779 aspect. A windowWidth of 2400 gives items 800
        // wide and 800 * 648 / 779 = 665 tall.
        if (isTab) {
            btnSignIn.getLayoutParams().width = mWidth;
            btnSignIn.getLayoutParams().height = topActionBarHeight * 5 / 6;
            spanCount = 3;
            iWidth = windowWidth / 3;
            iHeight = iWidth * 648 / 779;
        } else {
            btnSignIn.getLayoutParams().width = mWidth * 3 / 2;
            btnSignIn.getLayoutParams().height = topActionBarHeight * 5 / 6;
            // Phone landscape uses two columns at a 951:1142 aspect; windowWidth 2340 and bar
            // height 120 give items (2340 - 120) / 2 = 1110 wide and 1110 * 951 / 1142 = 924 tall.
            // Portrait uses one column whose width is windowHeight, with the same height formula
            // as in onCreateView.
            if (isLandscape) {
                spanCount = 2;
                iWidth = (windowWidth - topActionBarHeight) / 2;
                iHeight = iWidth * 951 / 1142;
            } else {
                spanCount = 1;
                iWidth = windowHeight;
                iHeight = ((windowWidth - topActionBarHeight) / 2 * 951) / 1142;
            }
        }

        // Rebuilt on every run of initViews, so the orientation handlers reach the latest
        // instance.
        coloringDeskViewMoreDialog = new ColoringDeskViewMoreDialog(activity, isTab, windowWidth, windowHeight, isLandscape);
        communityFollowingAdapter = new CommunityFollowingAdapter(activity, windowWidth, windowHeight, iWidth, iHeight, isLandscape, isTab,
                isSubscribed, publishedContentsArrayList, new CommunityFollowingAdapter.ItemClickListener() {
            @Override
            public void onMoreClicked(PublishedContents publishedContents, int pos) {

                // The callback acts on option 1 (report) and option 4 (continue coloring). Any
                // other option, such as cancel, does nothing.
                coloringDeskViewMoreDialog.showDialog(null, null, getString(R.string.REPORT), null,
                        null, getString(R.string.CONTINUE_COLORING), getString(R.string.CANCEL),
                        isLandscape, Color.parseColor("#222333"), option -> {

                            switch (option) {

                                case 1:
                                    // report content
                                    CloudDBManager.getInstance(activity).reportPublishContent(publishedContents.getPublishContentId(), null);
                                    // The report call is given no listener, so the saved toast
                                    // appears after a fixed 500 ms delay and does not depend on
                                    // the call's outcome.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    ProgressBarAnimation.showSavedToast(isLandscape, activity);
                                                }
                                            });
                                        }
                                    }, 500);
                                    break;

                                case 4:
                                    // Looks up the catalogue entry and checks the subscription
                                    // before any download starts.
                                    continueColoring(publishedContents, pos);
                                    break;

                            }
                        }
                );
            }

            @Override
            public void onProfilePicClicked(int pos) {
                // Reads the publisher ID from the fragment's list at the adapter position. The
                // callback passed to the dialog redraws the grid whenever the dialog invokes it.
                userProfileDialog.showDialog(isSubscribed, isLandscape, 1,
                        () -> communityFollowingAdapter.notifyDataSetChanged(), publishedContentsArrayList.get(pos).getPUBLISHED_USER_ID());
            }

            @Override
            public void likeUnlikeContent(int pos, boolean isLike) {
                // The flag is passed through unchanged; likeUnlikePublishedContent takes the
                // unlike path when it is true.
                likeUnlikePublishedContent(pos, isLike);
            }

            @Override
            public void onImageClicked(PublishedContents publishedContents, int pos, String contentId) {

                ((ColoringDeskActivity) activity).setDisableViewLayout();
                // The layout stays disabled and the item keeps its loading mark until the playback
                // dialog closes or a step of the chain fails.
                showRecentItemLoadingView(true, pos);
                // Counted before the content is fetched and given no listener, so a later failure
                // leaves the count in place.
                CloudDBManager.getInstance(activity).updateWatchCount(null,
                        publishedContents.getPublishContentId());
                // This lookup matches on the contentId argument, whereas continueColoring matches
                // on the published item's CONTENT_ID.
                CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(@NonNull ArrayList<Contents> contentsArrayList) {
                        // Only the first content whose ID matches is downloaded. If none matches,
                        // the loading state and the disabled layout are cleared as on cancel.
                        for (Contents content : contentsArrayList) {
                            if (content.getContentID().equals(contentId)) {
                                downloadImage(content, publishedContents);
                                return;
                            }
                        }
                        onCancelled();
                    }

                    @Override
                    public void onCancelled() {
                        // Posted to the UI thread because it touches the adapter's views and the
                        // activity's layout.
                        activity.runOnUiThread(() -> {
                            showRecentItemLoadingView(false, -1);
                            ((ColoringDeskActivity) activity).removeDisableViewLayout();
                        });
                    }
                });
            }
        });
        // Uses the span count chosen above. The orientation handlers later change it on this same
        // instance, and the next run of initViews replaces the instance.
        gridLayoutManager = new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false);
        rvCommunityFollowing.setLayoutManager(gridLayoutManager);
        rvCommunityFollowing.setAdapter(communityFollowingAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the fragment's own sign-in request triggers a reload; a
        // cancelled sign-in leaves the prompt visible.
        if ((requestCode == 1234) && (resultCode == Activity.RESULT_OK)) {
            noArtworkView.setVisibility(View.GONE);
            loadData();
        }
    }

    /**
     * Downloads need the catalogue's Contents, so the full catalogue is fetched and searched for
     * the published item's CONTENT_ID. If nothing matches, nothing happens and no dialog opens.
     */
    final void continueColoring(PublishedContents publishedContents, int pos) {
        CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(@NonNull ArrayList<Contents> contentsArrayList) {
                activity.runOnUiThread(() -> {
                    for (Contents content : contentsArrayList) {
                        if (content.getContentID().equals(publishedContents.getCONTENT_ID())) {
                            // Non-subscribers may continue only free content. Otherwise the
                            // subscription dialog opens, and its callback updates isSubscribed for
                            // the next attempt.
                            if (!isSubscribed) {
                                if (content.isContentFree()) {
                                    downloadAndContinueColoring(content);
                                } else {
                                    subscriptionDialog.showDialog(activity, isLandscape);
                                }
                            } else {
                                downloadAndContinueColoring(content);
                            }
                            // Stops at the first match, so duplicate IDs start at most one
                            // download.
                            break;
                        }
                    }
                });

            }

            @Override
            public void onCancelled() {
                // A failed catalogue fetch only clears any item loading mark.
                activity.runOnUiThread(() ->
                        showRecentItemLoadingView(false, -1));
            }
        });
    }

    private void downloadAndContinueColoring(Contents content) {
        // Language and category are the first two underscore-separated parts of the content ID.
        // For example, "ab_cd_ef" has underscores at 2 and 5, so the substring is "ab_cd" and the
        // parts are "ab" and "cd". An ID with fewer than two underscores makes indexOf return -1,
        // and substring then throws StringIndexOutOfBoundsException.
        int secondUnderscore = content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1);
        String langCategory = content.getContentID().substring(0, secondUnderscore);
        String[] parts = langCategory.split("_");
        // The playback ID is the part of the UCID after its last dot, so "x.y.z" gives "z". A UCID
        // with no dot gives the whole string, because -1 + 1 is 0.
        String playbackID = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        String language = parts[0];
        String category = parts[1];
        String doodleName = content.getIMAGE_NAME();
        // The progress dialog is dismissed in onContentSuccess, after openColoringView has
        // run, or in onContentFailure.
        if (progressDialog != null) {
            progressDialog.showDialog();
        }
        // Same download as downloadSVGForColoring, but this path shows the progress dialog itself,
        // because continueColoring does not.
        ResManager.getInstance(activity).downloadSVG(false, "", parts[0],
                parts[1], playbackID, content.getIMAGE_NAME(),
                new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String SVGPath, String DoodleName, SaveArt art) {
                        try {
                            activity.runOnUiThread(() -> {
                                openColoringView(content, SVGPath, DoodleName, art);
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
                        e.printStackTrace();
                        // Failure only closes the progress dialog; this path sets no item loading
                        // mark.
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Can be called from any thread, because the update is posted to the UI thread. Passing false
     * with -1 clears the loading mark, and passing true with a position marks that item.
     */
    final void showRecentItemLoadingView(boolean isLoading, int pos) {
        activity.runOnUiThread(() -> {
            communityFollowingAdapter.setIsLoading(isLoading);
            communityFollowingAdapter.setLoadingContentIndex(pos);
            communityFollowingAdapter.notifyDataSetChanged();
        });
    }

    /**
     * First step of the playback chain: this downloads the stencil for published playback, and
     * downloadFillLogJson then fetches the artwork's fill log. The content ID and UCID are split
     * as in downloadAndContinueColoring, with the same two-underscore precondition.
     */
    final void downloadImage(Contents content, PublishedContents publishedContents) {
        int secondUnderscore = content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1);
        String langCategory = content.getContentID().substring(0, secondUnderscore);
        String[] parts = langCategory.split("_");
        String playbackID = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        String language = parts[0];
        String category = parts[1];
        String doodleName = content.getIMAGE_NAME();
        ResManager.getInstance(activity).downloadSVGForPublishedPlayback(parts[0], parts[1],
                playbackID, content.getIMAGE_NAME(),
                new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String SVGPath, String DoodleName, SaveArt art) {

                        // Called on the listener's thread; downloadFillLogJson switches to the UI
                        // thread itself for its view work.
                        downloadFillLogJson(content, publishedContents, SVGPath, DoodleName, art);
                    }

                    @Override
                    public void onContentFailure(Exception e) {
                        // Failure ends the chain: the loading mark is cleared and the activity's
                        // layout is re-enabled, as on playback dismiss.
                        activity.runOnUiThread(() -> {
                            showRecentItemLoadingView(false, -1);
                            ((ColoringDeskActivity) activity).removeDisableViewLayout();
                        });
                    }
                });

    }

    private void downloadFillLogJson(Contents content, PublishedContents publishedContents, String SVGPath, String DoodleName, SaveArt art) {
        // Keyed by the publish content ID rather than the catalogue ID, so each published artwork
        // gets its own fill log.
        ResManager.getInstance(activity).downloadSVGFillLogForPublishedPlayback(publishedContents.getPublishContentId(),
                content.getIMAGE_NAME(),
                new ResManager.GetFillLogJSONListener() {
                    @Override
                    public void onContentSuccess(String PUBLISHED_PATH) {
                        activity.runOnUiThread(() -> {
                            // The callback gives a folder. The fill log is a fixed file name
                            // inside it, just as the stencil is inside SVGPath.
                            String PUBLISHED_IMAGE_URL = PUBLISHED_PATH + "/artworkFillLog.json";

                            // Read on the UI thread, and the text is only printed; the dialog
                            // receives the file path instead. read returns null if the file is
                            // missing or unreadable.
                            String fillLog = read(PUBLISHED_IMAGE_URL);

                            System.out.println("PUBLISHED_IMAGE_URL         " + fillLog);
                            String SVG_URL = SVGPath + "/stencil.svg";
                            // A fresh dialog is created for each open. The field must be set
                            // before setPlaybackListener, which attaches its listener to whatever
                            // playBackDialog holds.
                            playBackDialog = new PlayBackDialog(activity, isTab, windowWidth, windowHeight);
                            playBackDialog.showDialog(isLandscape, isSubscribed, SVG_URL,
                                    content,
                                    PUBLISHED_IMAGE_URL, publishedContents.getThumbnailReferenceUrl(activity)
                                    , publishedContents);
                            setPlaybackListener(content);
                            // Closing the dialog by any route ends the image flow begun in
                            // onImageClicked.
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
                        // Like the playback dismiss listener, this re-enables the activity's
                        // disabled view layout.
                        showRecentItemLoadingView(false, -1);
                        activity.runOnUiThread(() ->
                                ((ColoringDeskActivity) activity).removeDisableViewLayout());
                    }
                });
    }

    final void setPlaybackListener(Contents content) {
        playBackDialog.setPlayBackListener(new PlayBackDialog.PlayBackButtonClickListener() {
            @Override
            public void onStartColoringClicked() {
                // The progress dialog is shown first. openColoringView or the download failure
                // closes it, or the branch for paid content closes it at once.
                if (progressDialog != null) {
                    progressDialog.showDialog();
                }
                // Same free-or-subscribed rule as continueColoring.
                if (!isSubscribed) {
                    if (content.isContentFree()) {
                        downloadSVGForColoring(content);
                    } else {
                        subscriptionDialog.showDialog(activity, isLandscape);
                        if (progressDialog != null) {
                            progressDialog.dismissDialog();
                        }
                        // Closing playback fires its dismiss listener, which clears the item's
                        // loading mark and re-enables the layout.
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
     * Joins the file's lines with no separators, because readLine strips line endings, and decodes
     * with the platform default charset. Returns an empty string for an empty file and null when
     * the file is missing or any other error occurs. Try-with-resources closes all three readers.
     */
    final String read(String path) {
        String result = null;
        try (FileInputStream fis = new FileInputStream(path);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader bufferedReader = new BufferedReader(isr)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (FileNotFoundException e) {
            System.out.println("PUBLISHED_IMAGE_URL         FileNotFoundException");
        } catch (Exception ioException) {
            System.out.println("PUBLISHED_IMAGE_URL         ioException");
        }
        return result;
    }

    /**
     * Used from the playback dialog, where onStartColoringClicked has already shown the progress
     * dialog; openColoringView or the failure branch dismisses it. Parsing and its precondition
     * match downloadAndContinueColoring.
     */
    private void downloadSVGForColoring(Contents content) {
        int secondUnderscore = content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1);
        String langCategory = content.getContentID().substring(0, secondUnderscore);
        String[] parts = langCategory.split("_");
        String playbackID = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        String language = parts[0];
        String category = parts[1];
        String doodleName = content.getIMAGE_NAME();

        ResManager.getInstance(activity).downloadSVG(false, "", parts[0],
                parts[1], playbackID, content.getIMAGE_NAME(),
                new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String SVGPath, String DoodleName, SaveArt art) {

                        activity.runOnUiThread(() -> {
                            try {
                                openColoringView(content, SVGPath, DoodleName, art);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    }

                    @Override
                    public void onContentFailure(Exception e) {
                        e.printStackTrace();
                        // Failure only closes the progress dialog, so the playback dialog stays
                        // open.
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                        });
                    }
                });
    }

    private void openColoringView(Contents content, String SVGPath, String DoodleName, SaveArt art) {
        // When the download yields no artwork, a new coloring-desk artwork is created, so the
        // extra below always has a path.
        if (art == null) {
            art = SavedArtworksManager.getInstance(getActivity()).createArtwork(DeskID.COLORING_DESK);
        }
        Intent i;
        // Tablets and phones use separate coloring activities, and both receive the same extras.
        if (isTab) {
            i = new Intent(getActivity(), ColoringActivityTab.class);
        } else {
            i = new Intent(getActivity(), ColoringActivityPhone.class);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        i.putExtra("art", art.getArtworkPath());
        i.putExtra("contents", content);
        i.putExtra("svg", SVGPath);
        i.putExtra("isLandscape", isLandscape);
        i.putExtra("DoodleName", DoodleName);
        // Dismissed before the activity starts, so it is not left showing over the fragment.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        startActivity(i);
    }

    private void getDeviceRotation() {

        // Forwards each orientation to any open dialogs, then resizes the grid only when the
        // orientation differs from isLandscape. Values other than landscape or portrait reach only
        // the dialogs. Any exception is ignored.
        mOrientationListener = new SimpleOrientationListener(activity) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    if (playBackDialog != null) {
                        playBackDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (userProfileDialog != null) {
                        userProfileDialog.getOrientationChanged(orientation);
                    }
                    if (coloringDeskViewMoreDialog != null) {
                        coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (!isLandscape) {
                            // Same sizes as the landscape branch of initViews; windowWidth 2340
                            // and bar height 120 give items 1110 wide and 924 tall.
                            gridLayoutManager.setSpanCount(2);
                            int width = (windowWidth - topActionBarHeight) / 2;
                            int height = (width * 951) / 1142;
                            communityFollowingAdapter.setRvWidthNHeight(width, height);
                            communityFollowingAdapter.notifyDataSetChanged();
                            isLandscape = true;
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (isLandscape) {
                            // Same one-column sizes as in onCreateView.
                            gridLayoutManager.setSpanCount(1);
                            int width = windowHeight;
                            int height = ((windowWidth - topActionBarHeight) / 2 * 951) / 1142;
                            communityFollowingAdapter.setRvWidthNHeight(width, height);
                            communityFollowingAdapter.notifyDataSetChanged();
                            isLandscape = false;
                        }
                    }
                } catch (Exception ignore) {
                }

            }
        };
        // Stays enabled until onDestroyView disables it.
        mOrientationListener.enable();

    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (playBackDialog != null) {
            playBackDialog.onSimpleOrientationChanged(orientation);
        }
        if (coloringDeskViewMoreDialog != null) {
            coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
        }
        if (userProfileDialog != null) {
            userProfileDialog.getOrientationChanged(orientation);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isLandscape) {
                gridLayoutManager.setSpanCount(2);
                int width = (windowWidth - topActionBarHeight) / 2;
                int height = (width * 951) / 1142;
                communityFollowingAdapter.setRvWidthNHeight(width, height);
                communityFollowingAdapter.notifyDataSetChanged();
                isLandscape = true;
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isLandscape) {
                gridLayoutManager.setSpanCount(1);
                int width = windowHeight;
                int height = ((windowWidth - topActionBarHeight) / 2 * 951) / 1142;
                communityFollowingAdapter.setRvWidthNHeight(width, height);
                communityFollowingAdapter.notifyDataSetChanged();
                isLandscape = false;
            }
        }
    }

    final void likeUnlikePublishedContent(int pos, boolean unlike) {

        // Likes need a signed-in user. Without one, sign-in opens instead and the tap is dropped.
        if (SharedPref.getInstance(activity).getUserID() != null) {
            if (unlike) {
                // The unlike call is given the signed-in user's ID, while the like call below is
                // given the publisher's ID from the item.
                CloudDBManager.getInstance(activity).unLikePublishContent(SharedPref.getInstance(activity).getUserID(),
                        publishedContentsArrayList.get(pos).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                            // The local count changes only on success; on failure the adapter is
                            // left unchanged.
                            @Override
                            public void onUploadSuccess() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communityFollowingAdapter.updateTotalLikes(pos, unlike);
                                        communityFollowingAdapter.notifyDataSetChanged();
                                    }
                                });

                            }

                            @Override
                            public void onUploadFailure() {

                            }
                        });
            } else {
                CloudDBManager.getInstance(activity).likePublishContent(publishedContentsArrayList.get(pos).getPUBLISHED_USER_ID(),
                        publishedContentsArrayList.get(pos).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                            @Override
                            public void onUploadSuccess() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communityFollowingAdapter.updateTotalLikes(pos, unlike);
                                        communityFollowingAdapter.notifyDataSetChanged();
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
            // Started through the activity rather than the fragment, so the result with code 1234
            // goes to the activity's onActivityResult, not to this fragment's.
            activity.startActivityForResult(intent, 1234);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going offline only shows a warning and leaves the list as it was.
        if (!NetworkConnectivity.isNetworkAvailable(activity)) {
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }else  {
            if (SharedPref.getInstance(activity).getUserID() != null) {
                // A visible empty view while signed in, as after an offline load or a sign-in,
                // makes resuming retry the load.
                if (noArtworkView.getVisibility() == View.VISIBLE) {
                    loadData();
                }
            }
        }
        if (communityFollowingAdapter != null) {
            communityFollowingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Signed in and online fetches the followers' content for the user ID. Signed in but offline
     * shows the empty view with its texts unchanged. Signed out clears the list and shows the
     * sign-in prompt. Each branch stops the refresh spinner.
     */
    private void loadData() {
        if (SharedPref.getInstance(activity).getUserID() != null) {
            if (NetworkConnectivity.isNetworkAvailable(activity)) {
                coloringCommunityContentHandler.getFollowersContentData(new DBManagerListener<PublishedContents>() {
                    @Override
                    public void onDataLoaded(@NonNull ArrayList<PublishedContents> contentsArrayList) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Copied into a new list that becomes both the fragment's and the
                                // adapter's, so position lookups here match the adapter.
                                publishedContentsArrayList = new ArrayList<>(contentsArrayList);
                                communityFollowingAdapter.setArray(publishedContentsArrayList);
                                communityFollowingAdapter.notifyDataSetChanged();
                                swipeContainer.setRefreshing(false);
                                if (publishedContentsArrayList.size() == 0) {
                                    noArtworkView.setVisibility(View.VISIBLE);
                                    // Re-checked when the reply arrives, so a user who signed out
                                    // while the request was pending gets the sign-in prompt
                                    // instead of the no-followers text.
                                    if (SharedPref.getInstance(activity).getUserID() != null) {
                                        tvNoArtArtwork.setVisibility(View.VISIBLE);
                                        tvNoArtArtwork.setText(R.string.NO_FOLLOWERS_TEXT);
                                        btnSignIn.setVisibility(View.GONE);
                                    } else {
                                        noArtworkView.setVisibility(View.VISIBLE);
                                        tvNoArtArtwork.setText(R.string.SIGN_IN);
                                        tvNoArtArtworkHeading.setVisibility(View.VISIBLE);
                                        btnSignIn.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    noArtworkView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancelled() {
                        // A cancelled fetch only stops the spinner; the list and the empty view
                        // stay as they were.
                        activity.runOnUiThread(() -> swipeContainer.setRefreshing(false));
                    }
                }, SharedPref.getInstance(activity).getUserID());
            } else {
                noArtworkView.setVisibility(View.VISIBLE);
                swipeContainer.setRefreshing(false);
            }
        } else {
            // Replaces the list rather than clearing it, as the success path does, so the fragment
            // and the adapter again share one object.
            publishedContentsArrayList = new ArrayList<>();
            if (communityFollowingAdapter != null) {
                communityFollowingAdapter.setArray(publishedContentsArrayList);
                communityFollowingAdapter.notifyDataSetChanged();
            }
            swipeContainer.setRefreshing(false);
            noArtworkView.setVisibility(View.VISIBLE);
            tvNoArtArtwork.setText(R.string.SIGN_IN);
            tvNoArtArtworkHeading.setVisibility(View.VISIBLE);
            btnSignIn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the sensor callbacks, which touch the grid and the dialogs, once the views are
        // gone. On phones, onCreateView makes a new listener if the view is rebuilt.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner showing until loadData clears it. An offline reload or a cancelled
        // load also clears it.
        swipeContainer.setRefreshing(true);
        loadData();
    }

}
