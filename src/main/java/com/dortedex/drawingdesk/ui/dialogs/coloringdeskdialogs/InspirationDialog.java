/*
 * Full-window grid of the published versions of one colouring page, loaded each time the dialog
 * opens. showDialog fetches the list for the given content id and fills the adapter. A tap runs
 * openPlayback, which finds the page's catalogue entry, downloads its stencil and then its fill
 * log, and opens a PlayBackDialog on the two files. A loading mark on the tapped card is set at
 * the start of that chain and cleared by any failure or when the replay closes. On phones the
 * whole container is turned by hand for portrait, and the grid's columns and card size change to
 * match.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.ColoringCommunityContentHandler;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter.InspirationViewAdapter;

import java.util.ArrayList;

/**
 * Shown from the colouring screen: a grid of the versions other users published of the page being
 * coloured. A tap replays that version in the playback dialog; its "colour" button goes back to
 * the page, which is already open.
 */
public class InspirationDialog extends Dialog {
    private final Activity activity;
    private final boolean isTab;
    private final int windowWidth;
    private final int windowHeight;
    /**
     * Starts true and is set by showDialog before the first show(). onCreate runs inside that
     * first show(), so the adapter is built with the real orientation.
     */
    private boolean isLandscape = true;
    private LinearLayout inspirationDialogContainer;
    private RecyclerView rvInspiration;
    private TextView noContentText;
    private GridLayoutManager gridLayoutManager;
    private InspirationViewAdapter inspirationViewAdapter;
    /**
     * Replaced whole by each load, so the empty check after a cancelled load reads whatever the
     * last successful load left.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList = new ArrayList<>();
    private PlayBackDialog playBackDialog;

    public InspirationDialog(Activity activity, boolean isTab, int windowWidth, int windowHeight) {
        super(activity, R.style.PopupDialogWithBGTheme);
        this.activity = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_inspiration);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes the full size the caller passes in.
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inspirationDialogContainer = findViewById(R.id.inspirationDialogContainer);
        rvInspiration = findViewById(R.id.rvInspiration);
        noContentText = findViewById(R.id.noContentText);
        ((TextView) findViewById(R.id.inspirationDialogTitle)).setText(R.string.INSPIRATION);
        // The top bar is a fifteenth of the window height on tablets and an eighth on phones, so a
        // 1080-pixel height gives 72 or 135 pixels. The back button is made as wide as the bar is
        // tall.
        int barHeight = isTab ? windowHeight / 15 : windowHeight / 8;
        findViewById(R.id.topActionBar).getLayoutParams().height = barHeight;
        findViewById(R.id.btnBack).getLayoutParams().width = barHeight;
        findViewById(R.id.btnBack).setOnClickListener(v -> dismissDialog());

        // Cards keep the community grid's aspect: three columns on tablets, two on phones.
        int columns = isTab ? 3 : 2;
        int cardWidth = windowWidth / columns;
        // Height follows a 1142:951 width-to-height ratio: a 2400-pixel phone window gives cards
        // 1200 wide and 999 tall after integer division.
        int cardHeight = cardWidth * 951 / 1142;
        // The adapter starts on the empty list field, and card taps hand their item, grid position
        // and content id to openPlayback.
        inspirationViewAdapter = new InspirationViewAdapter(activity, windowWidth, windowHeight, cardWidth, cardHeight, isLandscape, isTab,
                SharedPref.getInstance(activity).getSubscriptionStatus(), publishedContentsArrayList,
                (content, position, contentId) -> openPlayback(content, position, contentId));
        gridLayoutManager = new GridLayoutManager(activity, columns, GridLayoutManager.VERTICAL, false);
        rvInspiration.setLayoutManager(gridLayoutManager);
        rvInspiration.setAdapter(inspirationViewAdapter);
    }

    public void showDialog(boolean isLandscape, String contentId) {
        // A second call while the dialog is showing is ignored, so no extra load starts.
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            // The window is shown without focus while it takes the activity's system UI flags,
            // then made focusable and fullscreen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The empty text stays hidden until the load answers.
            noContentText.setVisibility(View.GONE);
            rotate(isLandscape);
            // The content id selects which page's published versions are fetched, and the results
            // are applied on the UI thread.
            ColoringCommunityContentHandler.getInstance(activity).getContentForInspirationView(new DBManagerListener<PublishedContents>() {
                @Override
                public void onDataLoaded(ArrayList<PublishedContents> list) {
                    activity.runOnUiThread(() -> {
                        // The new list replaces the old one, and the empty text follows its size.
                        publishedContentsArrayList = list;
                        inspirationViewAdapter.setArray(publishedContentsArrayList);
                        showEmptyText(list.isEmpty());
                    });
                }

                @Override
                public void onCancelled() {
                    // A cancelled load keeps the cards already shown and shows the empty text only
                    // if there are none.
                    activity.runOnUiThread(() -> showEmptyText(publishedContentsArrayList.isEmpty()));
                }
            }, contentId);
        }
    }

    private void showEmptyText(boolean empty) {
        noContentText.setText(R.string.NO_INSPIRATION_TEXT);
        noContentText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks the page up in the catalogue, downloads its stencil and the published fill log, then
     * replays it. Any failure clears the card's loading mark.
     */
    private void openPlayback(PublishedContents publishedContents, int position, String contentId) {
        // The tapped card shows its loading mark while the lookups run, and the watch count is
        // updated before the page is even looked up.
        showItemLoadingView(true, position);
        CloudDBManager.getInstance(activity).updateWatchCount(null, publishedContents.getPublishContentId());
        CloudDBManager.getInstance(activity).getAllContentData(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(ArrayList<Contents> contentsArrayList) {
                // Scans the whole catalogue for the page whose id matches. The first match starts
                // the downloads; if nothing matches, the loading mark is cleared with index -1,
                // meaning no card.
                for (Contents contents : contentsArrayList) {
                    if (contents.getContentID().equals(contentId)) {
                        downloadPlayback(contents, publishedContents);
                        return;
                    }
                }
                activity.runOnUiThread(() -> showItemLoadingView(false, -1));
            }

            @Override
            public void onCancelled() {
                activity.runOnUiThread(() -> showItemLoadingView(false, -1));
            }
        });
    }

    /**
     * The content id splits as in the other community screens: "A_B_C" gives book "A" and
     * category "B"; the type is the text after the UCID's last dot.
     */
    private void downloadPlayback(Contents contents, PublishedContents publishedContents) {
        // The id is cut before its second underscore and then split. For "Bk_Cat_9", idx is 2 and
        // idx2 is 6, so "Bk_Cat" splits into "Bk" and "Cat". A UCID ending in ".svg" gives the
        // type "svg", and one without a dot gives the whole UCID.
        int idx = contents.getContentID().indexOf("_");
        int idx2 = contents.getContentID().indexOf("_", idx + 1);
        String[] bookNameAr = contents.getContentID().substring(0, idx2).split("_");
        String type = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        ResManager.getInstance(activity).downloadSVGForPublishedPlayback(bookNameAr[0], bookNameAr[1], type, contents.getIMAGE_NAME(), new GetSVGListener() {
            @Override
            public void onContentSuccess(String folderPath, String doodleName, SaveArt art) {
                // The fill log is fetched only after the stencil arrives, keyed by the published
                // id and the page's image name. Both file names are fixed under the folders
                // returned.
                ResManager.getInstance(activity).downloadSVGFillLogForPublishedPlayback(publishedContents.getPublishContentId(), contents.getIMAGE_NAME(), new ResManager.GetFillLogJSONListener() {
                    @Override
                    public void onContentSuccess(String fillLogPath) {
                        // The replay opens on the UI thread with both full file paths.
                        activity.runOnUiThread(() -> showPlayback(contents, publishedContents, folderPath + "/stencil.svg", fillLogPath + "/artworkFillLog.json"));
                    }

                    @Override
                    public void onContentFailure() {
                        // A failure in either download clears the loading mark.
                        activity.runOnUiThread(() -> showItemLoadingView(false, -1));
                    }
                });
            }

            @Override
            public void onContentFailure(Exception e) {
                activity.runOnUiThread(() -> showItemLoadingView(false, -1));
            }
        });
    }

    private void showPlayback(Contents contents, PublishedContents publishedContents, String svgPath, String fillLogJsonPath) {
        // A new replay dialog is made for every tap, and the field keeps the latest one so
        // orientation changes can be passed on to it.
        playBackDialog = new PlayBackDialog(activity, isTab, windowWidth, windowHeight);
        playBackDialog.showDialog(isLandscape, SharedPref.getInstance(activity).getSubscriptionStatus(), svgPath, contents, fillLogJsonPath,
                publishedContents.getThumbnailReferenceUrl(activity), publishedContents);
        // The page is already open in the colouring screen, so "colour it" closes the replay and
        // this dialog and returns to it.
        playBackDialog.setPlayBackListener(() -> {
            playBackDialog.dismissDialog();
            dismissDialog();
        });
        // Closing the replay, by any route, clears the card's loading mark.
        playBackDialog.setOnDismissListener(dialog -> showItemLoadingView(false, -1));
    }

    /**
     * Sets the flag and index on the adapter and redraws every card, because the previous loading
     * card's position isn't kept here.
     */
    private void showItemLoadingView(boolean isLoading, int index) {
        inspirationViewAdapter.setIsLoading(isLoading);
        inspirationViewAdapter.setLoadingContentIndex(index);
        inspirationViewAdapter.notifyDataSetChanged();
    }

    /**
     * 1 is portrait and 2 landscape; on phones the content is turned by hand.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            // An open replay dialog is turned first, even when this dialog's own orientation
            // hasn't changed.
            if (playBackDialog != null && playBackDialog.isShowing()) {
                playBackDialog.onSimpleOrientationChanged(orientation);
            }
            // Only a real change of orientation is acted on. While the dialog is hidden the new
            // value is just stored, and showDialog overwrites it on the next open.
            if (orientation == ScreenRotation.LANDSCAPE && !isLandscape) {
                isLandscape = true;
                if (isShowing()) rotate(true);
            } else if (orientation == ScreenRotation.PORTRAIT && isLandscape) {
                isLandscape = false;
                if (isShowing()) rotate(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tablets keep one layout in both orientations and skip all of this.
     */
    private void rotate(boolean landscape) {
        if (isTab) {
            return;
        }
        // In portrait the container turns -90 degrees with its width and height swapped, so after
        // turning it still covers the window.
        inspirationDialogContainer.setRotation(landscape ? 0 : -90);
        inspirationDialogContainer.getLayoutParams().width = landscape ? windowWidth : windowHeight;
        inspirationDialogContainer.getLayoutParams().height = landscape ? windowHeight : windowWidth;
        inspirationDialogContainer.requestLayout();
        // One column in portrait and two in landscape. With a 2400x1080 window, portrait cards are
        // 1080 wide and landscape cards 1200 wide, and both are 999 tall, since the portrait
        // height uses half the window width.
        gridLayoutManager.setSpanCount(landscape ? 2 : 1);
        int cardWidth = landscape ? windowWidth / 2 : windowHeight;
        inspirationViewAdapter.setRvWidthNHeight(cardWidth, (landscape ? cardWidth : windowWidth / 2) * 951 / 1142);
        inspirationViewAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the dialog is already hidden.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
