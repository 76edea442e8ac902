/*
 * Shows the signed-in user's published community artworks in a grid and lets them delete, replay
 * or continue coloring each one. onCreateView sizes the grid from the window and action-bar
 * dimensions, builds the adapter and dialogs, and loads the list; onResume and a successful
 * sign-in reload it. Tapping an image runs a chain: content lookup, then stencil download, then
 * fill-log download, then a PlayBackDialog. Continuing to color checks subscription or free
 * status, downloads the stencil and starts the tablet or phone coloring activity. Network
 * callbacks return to the UI thread through activity.runOnUiThread, and they share the list, cell
 * sizes and isLandscape flag with the orientation listener.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.myartworksubfragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter.MyArtworkCommunityAdapter;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.ColoringDeskViewMoreDialog;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.PlayBackDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Keeps its UI state in fields because asynchronous download callbacks and the phone orientation
 * listener run after the creating method has returned and must read the current values.
 */
public class MyArtworkCommunityFragment extends Fragment {

    /**
     * Cell width, cell height and column count given to the adapter and grid; initLayout sets them
     * and the phone orientation listener recomputes them.
     */
    private int rvWidth;
    private int rvHeight;
    private int spanCount;
    private Context context;
    private GridLayoutManager gridLayoutManager;
    /**
     * Current orientation; on phones the orientation listener flips it, and dialogs and sign-in
     * intents read it at the moment they open.
     */
    boolean isLandscape;
    boolean isTab;
    private MyArtworkCommunityAdapter myArtworkCommunityAdapter;
    private CloudArtworkManager cloudArtworkManager;
    /**
     * List shared with the adapter. loadData replaces it with a fresh copy and
     * deleteColoringContent removes from it, so positions from adapter callbacks index into this
     * list.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList = new ArrayList<>();
    private ColoringCommunityContentHandler coloringCommunityContentHandler;
    /**
     * Comes from the constructor, the preference in onCreateView, the subscription dialog callback
     * or refreshWithSubscription; continueColoring and setPlaybackListener use it to gate paid
     * content.
     */
    boolean isSubscribed;
    int windowWidth;
    int windowHeight;
    @BindView(R.id.noArtworkView) RelativeLayout noArtworkView;
    @BindView(R.id.noArtViewTop) LinearLayout noArtViewTop;
    @BindView(R.id.tvNoArtArtworkHeading) TextView tvNoArtArtworkHeading;
    @BindView(R.id.noArtViewBottom) LinearLayout noArtViewBottom;
    @BindView(R.id.btnSignIn) RelativeLayout btnSignIn;
    @BindView(R.id.tvBtnSignIn) TextView tvBtnSignIn;
    @BindView(R.id.tvNoArtArtwork) TextView tvNoArtArtwork;
    @BindView(R.id.myArtworkCommunityRecycleView) RecyclerView myArtworkCommunityRecycleView;
    private int topActionBarHeight;
    private ProgressDialog progressDialog;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    Activity activity;
    private ColoringDeskViewMoreDialog coloringDeskViewMoreDialog;
    /**
     * Replaced on each image tap; the orientation listener forwards rotations to it while it
     * exists.
     */
    PlayBackDialog playBackDialog;
    /**
     * Created and enabled only on phones, so it stays null on tablets.
     */
    private SimpleOrientationListener mOrientationListener;

    /**
     * The system recreates the fragment through this constructor; onCreateView then takes the
     * sizes and flags from the host activity.
     */
    public MyArtworkCommunityFragment() {
    }

    /**
     * For creation from code with all sizes and flags supplied; setting activity here makes
     * onCreateView skip reading them from the host.
     */
    public MyArtworkCommunityFragment(Activity activity, Context context, boolean isTabLand, boolean isLandscape, boolean subscribedLocal,
                                      int windowWidth, int windowHeight, int topActionBarHeight) {

        this.context = context; this.isLandscape = isLandscape; this.isTab = isTabLand;
        this.isSubscribed = subscribedLocal; this.windowWidth = windowWidth; this.windowHeight = windowHeight;
        this.topActionBarHeight = topActionBarHeight; this.activity = activity;
        coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Only phones create the listener, hence the null check; disabling it stops rotation
        // callbacks from reaching views that are being torn down.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A null activity means the no-argument constructor ran, as on system recreation; the host
        // must then be a ColoringDeskActivity or the cast throws ClassCastException.
        if (activity == null) {
            ColoringDeskActivity desk = (ColoringDeskActivity) getActivity();
            activity = desk;
            context = desk;
            coloringCommunityContentHandler = ColoringCommunityContentHandler.getInstance(desk);
            windowWidth = desk.getWindowWidth();
            windowHeight = desk.getWindowHeight();
            isTab = desk.isTab();
            topActionBarHeight = desk.getTopActionBarHeight();
            isLandscape = desk.isLandscape();
            isSubscribed = SharedPref.getInstance(desk).getSubscriptionStatus();
        }

        View view = inflater.inflate(R.layout.coloring_desk_my_artwork_community,
                container, false);

        // Tablets keep the layout chosen at creation; only phones follow rotation.
        if(!isTab) {
            getDeviceRotation();
        }

        // Binding must come before initLayout, which reads and resizes the bound views.
        ButterKnife.bind(this, view);

        // The dialogs are built here so they use the activity and sizes resolved above.
        progressDialog = new ProgressDialog(activity, isTab, windowWidth, windowHeight);
        subscriptionManager = new SubscriptionManager(activity);
        // The callback stores the dialog result in both the field and the preference, so
        // refreshWithSubscription, which re-reads the preference, ends with the same value.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager,
                isSubscribed -> {
                    MyArtworkCommunityFragment.this.isSubscribed = isSubscribed;
                    // Save subscription in the shared preference
                    SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
                    // Refresh elements that should be unlocked
                    refreshWithSubscription();
                });

        cloudArtworkManager = CloudArtworkManager.getInstance(activity);

        // initLayout needs cloudArtworkManager and the dialogs created above, because loadData and
        // the click handlers use them.
        initLayout();
        refreshWithSubscription();

        return view;
    }

    /**
     * Re-reads the subscription flag from the preference; if the read throws, the previous value
     * is kept and the stack trace is printed.
     */
    public void refreshWithSubscription() {
        try {
            isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLayout() {
        loadData();

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NewSignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isLandscape", isLandscape);
                // Request code 1234 is matched in onActivityResult, which reloads the list when
                // sign-in returns RESULT_OK.
                startActivityForResult(intent, 1234);
            }
        });

        // Scales the button width by 314/2388 of the window width: a 2388-pixel window gives 314,
        // and a 1194-pixel window gives 157 after integer division.
        int cdNoArtButtonWidth = ((windowWidth * 314) / 2388);

        btnSignIn.getLayoutParams().width = cdNoArtButtonWidth;
        // The button height is five sixths of the action bar and the bottom strip is one and a
        // half times it; a 120-pixel bar gives 100 and 180.
        btnSignIn.getLayoutParams().height = (topActionBarHeight * 5) / 6;
        noArtViewBottom.getLayoutParams().height = (topActionBarHeight * 6) / 4;

        if (isTab) {
            btnSignIn.getLayoutParams().width = cdNoArtButtonWidth;
            btnSignIn.getLayoutParams().height = (topActionBarHeight * 5) / 6;

            // Tablets show three columns, each a third of the window wide, with height at 648/779
            // of the width; a 1800-pixel window gives cells of 600 by 499.
            rvWidth = windowWidth / 3;
            rvHeight = (rvWidth * 648) / 779;
            spanCount = 3;
        } else {
            // Phones widen the button by half, so 314 becomes 471.
            btnSignIn.getLayoutParams().width = (cdNoArtButtonWidth * 3) / 2;
            btnSignIn.getLayoutParams().height = (topActionBarHeight * 5) / 6;

            if (isLandscape) {
                // Phone landscape splits the width left after the action bar into two columns at a
                // 951/1142 ratio; a 2000-pixel window with a 120-pixel bar gives 940 wide and 782
                // high.
                rvWidth = (windowWidth - topActionBarHeight) / 2;
                rvHeight = (rvWidth * 951) / 1142;
                spanCount = 2;
            } else {
                // Phone portrait uses one column; the width passed is windowHeight, while the
                // height reuses the landscape cell formula, so the cell keeps the landscape
                // height.
                rvWidth = windowHeight;
                rvHeight = ((((windowWidth - topActionBarHeight) / 2)*951)/1142);
                spanCount = 1;
            }
        }

        // Created once per view; the orientation listener forwards rotations to it.
        coloringDeskViewMoreDialog = new ColoringDeskViewMoreDialog(context, isTab, windowWidth,windowHeight, isLandscape);

        myArtworkCommunityAdapter = new MyArtworkCommunityAdapter(activity, windowWidth, windowHeight, rvWidth, rvHeight, isLandscape, isTab,
                true, publishedContentsArrayList, new MyArtworkCommunityAdapter.ItemClickListener() {
            @Override
            public void onMoreClicked(PublishedContents publishedContents, int contentPositionInRecycleView) {
                // Only the delete, continue and cancel labels are supplied. The callback deletes
                // for state 1, calls continueColoring for state 4 and ignores any other state,
                // such as cancel.
                coloringDeskViewMoreDialog.showDialog(null, null, getString(R.string.DELETE_TEXT),
                        null, null, getString(R.string.CONTINUE_COLORING), getString(R.string.CANCEL), isLandscape, Color.parseColor("#222333"),
                        selectedState -> {
                            if (selectedState == 1) {
                                deleteColoringContent(contentPositionInRecycleView);
                            } else if (selectedState == 4) {
                                continueColoring(publishedContents, contentPositionInRecycleView);
                            }
                        });
            }

            @Override
            public void onImageClicked(PublishedContents publishedContents, int contentPositionInRecycleView, String contentId) {
                ((ColoringDeskActivity) activity).setDisableViewLayout();
                showRecentItemLoadingView(true, contentPositionInRecycleView);

                // The watch count is raised before the content lookup, so it goes up even if the
                // lookup or a download later fails.
                CloudDBManager.getInstance(activity).updateWatchCount(null, publishedContents.getPublishContentId());

                CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(ArrayList<Contents> contentsArray) {
                        // Matches the tapped item's contentId against the full content catalogue;
                        // with no match, loading is cleared and the desk re-enabled.
                        boolean found = false;
                        for (Contents contents : contentsArray) {
                            if (contents.getContentID().equals(contentId))  {
                                found = true;
                                downloadImage(contents, publishedContents);
                                break;
                            }
                        }
                        if (!found) {
                            showRecentItemLoadingView(false, -1);
                            // Re-enabling touches views, so it is posted to the UI thread.
                            activity.runOnUiThread(() -> ((ColoringDeskActivity) activity).removeDisableViewLayout());
                        }
                    }

                    @Override
                    public void onCancelled() {
                        showRecentItemLoadingView(false, -1);
                        ((ColoringDeskActivity) activity).removeDisableViewLayout();
                    }
                });
            }

            @Override
            public void likeUnlikeContent(int pos, boolean isLike) {
                likeUnlikePublishedContent(pos, isLike);
            }

            @Override
            public void onProfilePicClicked(int position) {

            }

        });
        myArtworkCommunityRecycleView.setAdapter(myArtworkCommunityAdapter);

        // The layout manager is kept in a field so the orientation listener can change its span
        // count without rebuilding the grid.
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        myArtworkCommunityRecycleView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Looks up the full Contents record whose ID equals the item's CONTENT_ID. On the UI thread,
     * it downloads and opens the record if the user is subscribed or the content is free, and
     * otherwise shows the subscription dialog. If nothing matches, nothing happens.
     */
    private void continueColoring(PublishedContents publishedContents, int contentPositionInRecycleView) {
        CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> contentsArrayList) {
                activity.runOnUiThread(() -> {
                    for (Contents contents : contentsArrayList) {
                        if (contents.getContentID().equals(publishedContents.getCONTENT_ID())) {
                            if (!isSubscribed) {  //If user is not subscribed
                                if (contents.isContentFree()) {
                                    downloadAndContinueColoring(contents);
                                } else {
                                    subscriptionDialog.showDialog(activity, isLandscape);
                                }
                            } else {
                                downloadAndContinueColoring(contents);
                            }
                            break;
                        }
                    }
                });
            }

            @Override
            public void onCancelled() {
                // A cancelled lookup only clears the loading marker on the grid.
                activity.runOnUiThread(()->showRecentItemLoadingView(false, -1));
            }
        });
    }

    private void downloadAndContinueColoring(Contents contents) {
        // Takes the content ID up to its second underscore and splits it into two id parts:
        // "ab_cd_ef" gives stId "ab" and lsId "cd". The ID needs at least two underscores, or
        // indexOf returns -1 and substring throws.
        int STRING_POSITION = contents.getContentID().indexOf("_", contents.getContentID().indexOf("_") + 1);
        String contentAbsoluteId = contents.getContentID().substring(0, STRING_POSITION);
        String[] contentIdArray = contentAbsoluteId.split("_");
        String stId = contentIdArray[0];
        String lsId = contentIdArray[1];

        // The extension is the text after the last dot of UCID, so "x.svg" gives "svg"; with no
        // dot, lastIndexOf gives -1 and the whole UCID is used.
        String imageExtension = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);

        if (progressDialog != null) {
            // The progress dialog stays up until the download callback dismisses it; on success,
            // that happens after the coloring activity is started.
            progressDialog.showDialog();
        }

        ResManager.getInstance(activity).downloadSVG(false, "", stId, lsId, imageExtension, contents.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgUrl, String doodleName, SaveArt artwork) {
                        try {
                            activity.runOnUiThread(() -> {
                                openColoringView(contents, svgUrl, doodleName, artwork);
                                if (progressDialog != null) {
                                    progressDialog.dismissDialog();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onContentFailure(Exception fetchException) {
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Passing false with -1 clears the loading marker. Posting to the UI thread lets network
     * callbacks call this from any thread, and the full data-set change redraws every cell.
     */
    final void showRecentItemLoadingView(boolean isLoading, int contentPositionInRecycleView) {
        activity.runOnUiThread(() -> {
            myArtworkCommunityAdapter.setIsLoading(isLoading);
            myArtworkCommunityAdapter.setLoadingContentIndex(contentPositionInRecycleView);
            myArtworkCommunityAdapter.notifyDataSetChanged();
        });
    }
    /**
     * First playback step: parses the IDs the same way as downloadAndContinueColoring, downloads
     * the stencil through the playback download, then passes the result to downloadFillLogJson.
     */
    private void downloadImage (Contents contents, PublishedContents publishedContents) {

        int STRING_POSITION = contents.getContentID().indexOf("_", contents.getContentID().indexOf("_") + 1);
        String contentAbsoluteId = contents.getContentID().substring(0, STRING_POSITION);
        String[] contentIdArray = contentAbsoluteId.split("_");
        String stId = contentIdArray[0];
        String lsId = contentIdArray[1];

        String imageExtension = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);

        ResManager.getInstance(activity).downloadSVGForPublishedPlayback(stId, lsId, imageExtension, contents.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgUrl, String doodleName, SaveArt artwork) {
                        // Runs on the download's callback thread; downloadFillLogJson posts its
                        // own UI work.
                        downloadFillLogJson(contents, publishedContents, svgUrl, doodleName, artwork);
                    }

                    @Override
                    public void onContentFailure(Exception fetchException) {
                        activity.runOnUiThread(() -> {
                                showRecentItemLoadingView(false, -1);
                                ((ColoringDeskActivity) activity).removeDisableViewLayout();
                        });
                    }
                }
        );
    }

    /**
     * Second playback step: fetches the fill-log folder for the published item, builds the paths
     * to artworkFillLog.json and stencil.svg, and opens a new PlayBackDialog with them and the
     * item's thumbnail.
     */
    private void downloadFillLogJson(Contents contents, PublishedContents publishedContents, String svgUrl, String doodleName,
                                     SaveArt saveArt) {

        ResManager.getInstance(activity).downloadSVGFillLogForPublishedPlayback(publishedContents.getPublishContentId(),
                contents.getIMAGE_NAME(), new ResManager.GetFillLogJSONListener() {
            @Override
            public void onContentSuccess(String fillLogFolder) {
                activity.runOnUiThread(() -> {

                    String fillLogUrl = fillLogFolder + "/artworkFillLog.json";
                    // read returns null when the file is missing or unreadable; the text is only
                    // printed, while the dialog receives the path itself.
                    String json = read(fillLogUrl);//url is the FILL LOG URL
                    System.out.println("PUBLISHED_IMAGE_URL         "+json);

                    String stencilPath = svgUrl + "/stencil.svg";
                    playBackDialog = new PlayBackDialog(activity, isTab,windowWidth,windowHeight);
                    playBackDialog.showDialog(isLandscape,isSubscribed, stencilPath, contents, fillLogUrl,
                            publishedContents.getThumbnailReferenceUrl(activity), publishedContents);

                    // Both listeners are attached to the newly shown dialog. On the success path,
                    // the dismiss listener is what re-enables the desk and clears the loading
                    // cell.
                    setPlaybackListener(contents);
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
     * Start-coloring from playback shows progress and then downloads the stencil for free or
     * subscribed content. For locked content, it shows the subscription dialog and closes both the
     * progress and playback dialogs.
     */
    final void setPlaybackListener(Contents contents) {
        playBackDialog.setPlayBackListener(new PlayBackDialog.PlayBackButtonClickListener() {
            @Override
            public void onStartColoringClicked() {
                if (progressDialog!= null) {
                    progressDialog.showDialog();
                }
                if (!isSubscribed) {  //if user is not subscribed
                    if (contents.isContentFree()) {
                        downloadSVGForColoring(contents);
                    } else {
                        subscriptionDialog.showDialog(activity, isLandscape);
                        if (progressDialog!= null) {
                            progressDialog.dismissDialog();
                        }
                        if (playBackDialog != null) {
                            playBackDialog.dismissDialog();
                        }
                    }
                } else {
                    downloadSVGForColoring(contents);
                }
            }
        });
    }
    /**
     * Same ID parsing and stencil download as downloadAndContinueColoring. The progress dialog
     * shown by the playback listener is dismissed by openColoringView on success, or here on
     * failure.
     */
    private void downloadSVGForColoring(Contents contents) {
        int STRING_POSITION = contents.getContentID().indexOf("_", contents.getContentID().indexOf("_") + 1);

        String contentAbsoluteId = contents.getContentID().substring(0, STRING_POSITION);

        String[] contentIdArray = contentAbsoluteId.split("_");

        String stId = contentIdArray[0];
        String lsId = contentIdArray[1];

        String imageExtension = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);

        ResManager.getInstance(activity).downloadSVG(false, "", stId, lsId, imageExtension, contents.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgUrl, String doodleName, SaveArt artwork) {
                        activity.runOnUiThread(() -> {
                            try {
                                openColoringView(contents, svgUrl, doodleName, artwork);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onContentFailure(Exception fetchException) {
                        activity.runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog();
                            }
                        });
                    }
                }
        );
    }

    /**
     * When the download returns no artwork, a new coloring-desk artwork is created, so the intent
     * always carries an artwork path.
     */
    private void openColoringView (Contents contents, String svgUrl, String doodleName, SaveArt artwork) {
        if (artwork == null) {
            artwork = SavedArtworksManager.getInstance(getActivity()).createArtwork(DeskID.COLORING_DESK);
        }

        Intent intent;

        // Tablets open ColoringActivityTab and phones ColoringActivityPhone; the extras carry the
        // artwork path, content, stencil location, orientation and doodle name.
        if (isTab) {
            intent = new Intent(getActivity(), ColoringActivityTab.class);
        } else {
            intent = new Intent(getActivity(), ColoringActivityPhone.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("art", artwork.getArtworkPath());
        intent.putExtra("contents", contents);
        intent.putExtra("svg", svgUrl);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("DoodleName", doodleName);

        // Progress is dismissed before the activity starts, so it is not left showing when this
        // fragment returns to the front.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }

        startActivity(intent);
    }

    /**
     * Reads a local file path line by line and joins the lines without separators. Returns null
     * when the file is missing or any other read error occurs; try-with-resources closes all three
     * readers.
     */
    final String read(String fillLogUrl){
        try (FileInputStream inputStream = new FileInputStream(fillLogUrl);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString;

            while ( (receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            return stringBuilder.toString();
        }
        catch (FileNotFoundException e) {
            System.out.println("PUBLISHED_IMAGE_URL         FileNotFoundException");
            return null;
        } catch (Exception ioException) {
            System.out.println("PUBLISHED_IMAGE_URL         ioException");
            return null;
        }
    }

    /**
     * Phone-only rotation handling. Each callback forwards the orientation to whichever dialogs
     * exist and recomputes the cell size with the same formulas as initLayout. The span count and
     * adapter size change only when the orientation differs from isLandscape; any exception is
     * swallowed.
     */
    private void getDeviceRotation() {

        mOrientationListener = new SimpleOrientationListener(context) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {
                try {

                    if (playBackDialog != null) {
                        playBackDialog.onSimpleOrientationChanged(orientation);
                    }
                    if(coloringDeskViewMoreDialog != null) {
                        coloringDeskViewMoreDialog.onSimpleOrientationChanged(orientation);
                    }

                    // 2 = landscape, 1 = portrait
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        rvWidth = (windowWidth - topActionBarHeight) / 2;
                        rvHeight = (rvWidth * 951) / 1142;
                        spanCount = 2;
                    }
                    if (orientation == ScreenRotation.PORTRAIT) {
                        rvWidth = windowHeight;
                        rvHeight = ((((windowWidth - topActionBarHeight) / 2) * 951) / 1142);
                        spanCount = 1;
                    }

                    // Only a transition changes the grid: landscape while isLandscape is false
                    // switches to two columns, and portrait while it is true switches to one.
                    if (orientation == ScreenRotation.LANDSCAPE) {
                        if (!isLandscape) {
                            gridLayoutManager.setSpanCount(2);
                            myArtworkCommunityAdapter.setRvWidthNHeight(rvWidth, rvHeight);

                            isLandscape = true;
                        }
                    } else if(orientation == ScreenRotation.PORTRAIT) {
                        if(isLandscape) {
                            gridLayoutManager.setSpanCount(1);
                            myArtworkCommunityAdapter.setRvWidthNHeight(rvWidth, rvHeight);

                            isLandscape = false;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        };
        // Callbacks begin only after enable; onDestroyView disables the listener.
        mOrientationListener.enable();
    }


    /**
     * isLiked is the item's current state: true sends an unlike with the signed-in user's ID,
     * false sends a like with the item's publisher ID. On success, the like total at pos is
     * updated on the UI thread; on failure, nothing changes. Without a user ID, the sign-in screen
     * opens instead.
     */
    private void likeUnlikePublishedContent(int pos, boolean isLiked) {
        if(SharedPref.getInstance(activity).getUserID() != null) {
            if (isLiked) {
                CloudDBManager.getInstance(activity).unLikePublishContent(SharedPref.getInstance(activity).getUserID(),
                        publishedContentsArrayList.get(pos).getPublishContentId(), new CloudArtworkManager.UploadSuccessListener() {
                    @Override
                    public void onUploadSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myArtworkCommunityAdapter.updateTotalLikes(pos, isLiked);
                                myArtworkCommunityAdapter.notifyDataSetChanged();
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
                                        myArtworkCommunityAdapter.updateTotalLikes(pos, isLiked);
                                        myArtworkCommunityAdapter.notifyDataSetChanged();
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
            // Started from the host activity rather than the fragment, so the 1234 result goes to
            // the activity's onActivityResult.
            activity.startActivityForResult(intent, 1234);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline only shows a warning, and loadData still runs. On first display, this load
        // follows the one initLayout already started.
        if(!NetworkConnectivity.isNetworkAvailable(activity)){
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }
        loadData();
    }

    private void deleteColoringContent(int contentPositionInRecycleView) {
        // Offline shows a warning and deletes nothing. On success, the item at the given position
        // is removed on the UI thread and the adapter gets the shortened list; removing the last
        // item brings up the empty-state view.
        if(!NetworkConnectivity.isNetworkAvailable(activity)){
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }
        else {
            cloudArtworkManager.deleteCommunityArtwork(publishedContentsArrayList.get(contentPositionInRecycleView), new CloudArtworkManager.DeleteSuccessListener() {
                @Override
                public void onDeleteSuccess() {
                    activity.runOnUiThread(() -> {
                        publishedContentsArrayList.remove(publishedContentsArrayList.get(contentPositionInRecycleView));
                        myArtworkCommunityAdapter.setArray(publishedContentsArrayList);
                        setNoArtworkViewWithLoggedUser();
                    });
                }

                @Override
                public void onDeleteFailure() {
                }

            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1234 && resultCode == Activity.RESULT_OK){
            loadData();
        }
    }

    /**
     * Sets the empty or sign-in view from the current list first, then fetches this user's
     * published artworks. A non-empty result hides the empty view and gives the adapter the new
     * list. An empty result shows the empty view with whatever text the first step set, and
     * cancellation changes nothing.
     */
    private void loadData(){
        setNoArtworkViewWithLoggedUser();
        cloudArtworkManager.getAllPublishedArtworksByUser(new DBManagerListener<PublishedContents>() {
            @Override
            public void onDataLoaded(ArrayList<PublishedContents> PublishedContentsArrayList) {
                activity.runOnUiThread(() -> {
                    if(PublishedContentsArrayList.size()>0) {
                        noArtworkView.setVisibility(View.GONE);

                        // Copied, so later deletions edit the fragment's own list rather than the
                        // one the callback passed in.
                        publishedContentsArrayList = new ArrayList<>(PublishedContentsArrayList);
                        myArtworkCommunityAdapter.setArray(publishedContentsArrayList);
                        myArtworkCommunityAdapter.notifyDataSetChanged();
                    } else {
                        noArtworkView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Two states are set here. Signed in with no items shows the no-published heading without the
     * description or sign-in button; signed out shows the sign-in description and button whatever
     * the list holds. Signed in with items changes nothing and leaves visibility to loadData.
     */
    private void setNoArtworkViewWithLoggedUser() {
        if (publishedContentsArrayList.size() <= 0 && SharedPref.getInstance(activity).getUserID() != null) {
            noArtworkView.setVisibility(View.VISIBLE);
            tvNoArtArtworkHeading.setText(context.getString(R.string.NO_ARTWORK_PUBLISHED));
            tvNoArtArtwork.setVisibility(View.GONE);
            noArtViewBottom.setVisibility(View.GONE);
        } else if (SharedPref.getInstance(activity).getUserID() == null){
            noArtworkView.setVisibility(View.VISIBLE);
            tvNoArtArtworkHeading.setText(context.getString(R.string.CD_MYARTWORK_SIGN_IN_DESCREPTION));
            tvNoArtArtwork.setVisibility(View.VISIBLE);
            noArtViewBottom.setVisibility(View.VISIBLE);
        }
    }

}
