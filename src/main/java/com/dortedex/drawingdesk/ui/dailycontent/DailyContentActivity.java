/*
 * Shows the daily content screen: a banner, a countdown to the next daily release, a horizontal
 * row of five coloring pages from the cloud library, and a row of sticker packs that open drawing
 * desks. onCreate reads the subscription and orientation extras and sizes every section from the
 * stored window size in initView. loadDDDoodles then fetches packs, and setDataToContentView
 * replaces the five null placeholder slots with real contents. Picking a page downloads its SVG
 * and starts the tablet or phone coloring activity; a loading marker on that page is cleared when
 * the activity returns OK. On phones a sensor listener turns one container by -90 degrees instead
 * of rotating the activity. Subscription changes from the dialog or IAP callbacks are saved to
 * SharedPref and pushed to the pages adapter.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerClass;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerListener;
import com.dortedex.drawingdesk.newcontenthandler.NewContentHandler;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.doodledesk.DoodleDeskActivity;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.dortedex.drawingdesk.ui.kidsdesk.KidsDeskActivity;
import com.dortedex.drawingdesk.ui.photodesk.PhotoDeskActivity;
import com.dortedex.drawingdesk.utils.MyDevice;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements IAPListener so purchase queries can report subscription state back here. The dialog
 * callback, the IAP callbacks and refreshWithSubscription all write or read the same isSubscribed
 * flag.
 */
public class DailyContentActivity extends DrawingDeskBaseActivity
        implements IAPListener {


    /**
     * Marks results coming back from the coloring activity; onActivityResult clears the page
     * loading state only for this code with RESULT_OK.
     */
    private static final int COLORING_REQUEST_CODE = 400;
    @BindView(R.id.btnClose)
    RelativeLayout btnClose;
    @BindView(R.id.whiteBG)
    RelativeLayout whiteBG;
    @BindView(R.id.bannerContainer)
    RelativeLayout bannerContainer;
    @BindView(R.id.contentMainContainer)
    LinearLayout contentMainContainer;
    @BindView(R.id.timerContainer)
    LinearLayout timerContainer;
    @BindView(R.id.dailyContentPages)
    RelativeLayout dailyContentPages;
    @BindView(R.id.dailyContentPagesTitle)
    TextView dailyContentPagesTitle;
    @BindView(R.id.dailyContentPagesTitleContainer)
    RelativeLayout dailyContentPagesTitleContainer;
    @BindView(R.id.rvDailyContentPages)
    RecyclerView rvDailyContentPages;
    @BindView(R.id.newReleaseSticker)
    RelativeLayout newReleaseSticker;
    @BindView(R.id.newReleaseStickerTitle)
    TextView newReleaseStickerTitle;
    @BindView(R.id.newReleaseStickerTitleContainer)
    RelativeLayout newReleaseStickerTitleContainer;
    @BindView(R.id.imBanner)
    ImageView imBanner;
    @BindView(R.id.rvNewReleaseSticker)
    RecyclerView rvNewReleaseSticker;
    @BindView(R.id.imClose)
    ImageView imClose;

    @BindView(R.id.tvHours)
    TextView tvHours;
    @BindView(R.id.tvMins)
    TextView tvMins;
    @BindView(R.id.tvSeconds)
    TextView tvSeconds;
    @BindView(R.id.tvColon1)
    TextView tvColon1;
    @BindView(R.id.tvColon2)
    TextView tvColon2;
    @BindView(R.id.tvFreePictureInTitle)
    TextView tvFreePictureInTitle;
    @BindView(R.id.timerMainContainer)
    RelativeLayout timerMainContainer;
    @BindView(R.id.dailyContentPagesContainerMain)
    LinearLayout dailyContentPagesContainerMain;
    @BindView(R.id.dailyContentPagesContainer)
    LinearLayout dailyContentPagesContainer;
    @BindView(R.id.newReleaseStickerContainer)
    LinearLayout newReleaseStickerContainer;

    /**
     * True on tablets; it fixes the layout to landscape and skips the sensor-driven rotation
     * entirely.
     */
    private boolean isTab;

    /**
     * Reassigned in initView: the instance left here is the one attached to rvDailyContentPages,
     * so the rotate methods change that list's span count, not the sticker row's.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Stored window dimensions that every size on this screen is computed from; rvContainerHeight
     * is the per-row height worked out in initView and passed to both adapters.
     */
    private int windowWidth, windowHeight, rvContainerHeight = 0;

    /**
     * Tracks the layout currently applied on phones so rotation work runs only on a real change;
     * onCreate overwrites this default with the intent extra, which defaults to false.
     */
    private boolean isLandscape = true;

    private Point windowSize;
    private SubscriptionManager subscriptionManager;

    /**
     * Last orientation value that triggered a rotation; handed to the sticker adapter so its items
     * can match the current layout.
     */
    private int orientationRef;

    private SimpleOrientationListener orientationListener;

    //section 2 variables
    private SavedArtworksManager savedArtworksManager;

    private DailyContentStickerPacksAdapter dailyContentStickerPacksAdapter;

    /**
     * Built fresh by getStickerPacks on every call; its order is the order shown in the horizontal
     * sticker row.
     */
    private ArrayList<StickerPack> stickerPacks;

    private ArrayList<Packs> doodlesArrayList;
    /**
     * Full content list of the first fetched pack; only its first five entries are shown.
     */
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    /**
     * The first five contents, or fewer, handed to the page adapter in contentsArrayList order.
     */
    private ArrayList<Contents> dailyContentContentsArray;

    private DailyContentRecyclerAdapter dailyContentRecyclerAdapter;
    private SubscriptionDialog subscriptionDialog;
    /**
     * Shared subscription state; it starts from the intent extra and is later set by the dialog
     * callback, refreshWithSubscription and the IAP callbacks.
     */
    private boolean isSubscribed;

    public DailyContentActivity() {
        // windowSize supplies the default values passed to SharedPref's width and height getters,
        // and the values used if those getters throw.
        windowSize = new Point();
        dailyContentContentsArray = new ArrayList<>();
    }

    /**
     * Five null slots let the page adapter draw five placeholder cells before any content loads;
     * setDataToContentView later copies in up to five items.
     */
    public static ArrayList<Contents> getEmptyContentsList() {
        ArrayList<Contents> emptyList = new ArrayList<>();
        emptyList.add(null);
        emptyList.add(null);
        emptyList.add(null);
        emptyList.add(null);
        emptyList.add(null);
        return emptyList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_content);
        ButterKnife.bind(this);


        // Both extras default to false when absent, so a launch without them is treated as
        // unsubscribed and portrait.
        isSubscribed = getIntent().getBooleanExtra("isSubscribed", false);
        isLandscape = getIntent().getBooleanExtra("isLandscape", false);
        isTab = MyDevice.isTab(DailyContentActivity.this);
        savedArtworksManager = SavedArtworksManager.getInstance(this);

        try {

            // Sizes come from SharedPref first. If reading them throws, the catch falls back to
            // windowSize so layout code still has numbers to work with.
            windowWidth = SharedPref.getInstance(this).getWidth(
                    windowSize.x);
            windowHeight = SharedPref.getInstance(DailyContentActivity.this).getHeight(
                    windowSize.y);
        } catch (Exception x) {

            windowWidth = windowSize.x;
            windowHeight = windowSize.y;
        }


        // Any failure while building the screen or starting the first download closes the
        // activity, unless it is already destroyed, instead of leaving a half-built layout on
        // screen.
        try {
            enableFullScreen();
            initView();
            loadDDDoodles();
            checkTimeInDay(NewContentHandler.getInstance(this).getActualDate());
            // Only phones follow the sensor; tablets stay in landscape, as set in initView.
            if (!isTab) {
                getDeviceRotation();
            }
        } catch (Exception e) {
            if (!isDestroyed())
                finish();
        }
    }


    private void initView() {
        // Example with windowHeight 1200: closeBtnHeight 100 and bannerHeight 300, so
        // rvContainerHeight = (1200 - 300) / 2 - 100 = 350, the height of each of the two rows.
        int closeBtnHeight = windowHeight / 12;
        int bannerHeight = windowHeight / 4;
        rvContainerHeight = (windowHeight - bannerHeight) / 2 - closeBtnHeight;


        dailyContentPagesTitleContainer.getLayoutParams().height = closeBtnHeight;
        newReleaseStickerTitleContainer.getLayoutParams().height = closeBtnHeight;
        // The countdown singleton holds one listener, so setting it here replaces any listener set
        // before. Ticks update the hour, minute and second fields; finishing starts the next
        // cycle.
        CountDownTimerClass.getInstance().setListener(new CountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroyed()) {
                    return;
                }

                // The timer row stays hidden until the first tick arrives, so it only appears once
                // a countdown is actually running.
                if (timerContainer.getVisibility() == View.GONE) {
                    timerContainer.setVisibility(View.VISIBLE);
                }
                // Example: 3,725,000 ms gives hr = 1, min = 62 % 60 = 2 and sec = 3725 % 60 = 5,
                // shown as 01:02:05. Hours wrap at 24, so a span of a day or more shows only the
                // remainder.
                int hr = (int) ((millisUntilFinished / 3600000) % 24);
                int min = (int) ((millisUntilFinished / 60000) % 60);
                int sec = (int) (millisUntilFinished / 1000) % 60;

                String strSec, strMin, strHr;

                // Each field is left-padded to two digits so the clock keeps a fixed width.
                if (sec < 10) {
                    strSec = "0" + sec;
                } else {
                    strSec = String.valueOf(sec);
                }

                if (min < 10) {
                    strMin = "0" + min;
                } else {
                    strMin = String.valueOf(min);
                }

                if (hr < 10) {
                    strHr = "0" + hr;
                } else {
                    strHr = String.valueOf(hr);
                }

                tvSeconds.setText(strSec);
                tvMins.setText(strMin);
                tvHours.setText(strHr);
            }

            @Override
            public void onFinish() {

                // When the countdown ends, the next timer is computed from the handler's actual
                // date. The download flag is then cleared so loadDDDoodles fetches again, and new
                // content is flagged in SharedPref for other screens.
                try {
                    checkTimeInDay(NewContentHandler.getInstance(DailyContentActivity.this).getActualDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CloudContentLibrary.getInstance(DailyContentActivity.this).setDoodleDownloadFlag(false);
                if (!isDestroyed()) {
                    loadDDDoodles();
                }
                SharedPref.getInstance(DailyContentActivity.this).putIsNewContentAvailable(true);

            }
        });

        subscriptionManager = new SubscriptionManager(DailyContentActivity.this);

        // The dialog's callback saves the new status before refreshWithSubscription runs, because
        // that method reads the status back from SharedPref rather than from the field.
        subscriptionDialog = new SubscriptionDialog(
                this,
                isTab,
                windowWidth,
                windowHeight,
                subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(DailyContentActivity.this).setSubscriptionStatus(this.isSubscribed);
            refreshWithSubscription();
        });
        //section 1

        bannerContainer.getLayoutParams().height = bannerHeight;
        imBanner.getLayoutParams().width = windowWidth;
        imBanner.getLayoutParams().height = windowHeight / 4;
        imClose.getLayoutParams().width = windowHeight / 20;
        imClose.getLayoutParams().height = windowHeight / 20;

        btnClose.getLayoutParams().width = windowWidth;
        btnClose.getLayoutParams().height = windowHeight / 12;

        // Tablets force isLandscape to true and use larger text styles. Phones apply the portrait
        // layout straight away if launched in portrait, since the sensor listener only reacts to
        // changes.
        if (isTab) {

            isLandscape = true;

            tvFreePictureInTitle.setTextAppearance(R.style.text_size_18);
            tvSeconds.setTextAppearance(R.style.text_size_18);
            tvMins.setTextAppearance(R.style.text_size_18);
            tvHours.setTextAppearance(R.style.text_size_18);
            tvColon1.setTextAppearance(R.style.text_size_18);
            tvColon2.setTextAppearance(R.style.text_size_18);
            dailyContentPagesTitle.setTextAppearance(R.style.text_size_16);
            newReleaseStickerTitle.setTextAppearance(R.style.text_size_16);


            // Overrides the closeBtnHeight title heights set at the top of initView; both branches
            // end with windowHeight / 20.
            dailyContentPagesTitleContainer.getLayoutParams().height = windowHeight / 20;
            newReleaseStickerTitleContainer.getLayoutParams().height = windowHeight / 20;


        } else {

            if (!isLandscape)
                rotateToPortrait();


            tvFreePictureInTitle.setTextAppearance(R.style.text_size_15);
            tvSeconds.setTextAppearance(R.style.text_size_15);
            tvMins.setTextAppearance(R.style.text_size_15);
            tvHours.setTextAppearance(R.style.text_size_15);
            tvColon1.setTextAppearance(R.style.text_size_15);
            tvColon2.setTextAppearance(R.style.text_size_15);
            dailyContentPagesTitle.setTextAppearance(R.style.text_size_13);
            newReleaseStickerTitle.setTextAppearance(R.style.text_size_13);


            dailyContentPagesTitleContainer.getLayoutParams().height = windowHeight / 20;
            newReleaseStickerTitleContainer.getLayoutParams().height = windowHeight / 20;

        }

        rvNewReleaseSticker.setHasFixedSize(true);
        // The sticker adapter is built with the sizes worked out above; its click listener routes
        // each pack to OpenDesk.
        dailyContentStickerPacksAdapter = new DailyContentStickerPacksAdapter(getStickerPacks(),
                this,
                getApplicationContext(),
                windowWidth,
                windowHeight,
                true,
                isTab,
                isSubscribed, rvContainerHeight);
        rvNewReleaseSticker.setAdapter(dailyContentStickerPacksAdapter);
        gridLayoutManager = new GridLayoutManager(this,
                1,
                RecyclerView.HORIZONTAL, false);
        rvNewReleaseSticker.setLayoutManager(gridLayoutManager);
        dailyContentStickerPacksAdapter.setSkickerPacktListener(new DailyContentStickerPacksAdapter.StickerPackListner() {
            @Override
            public void onClickSticker(StickerPack stickerPack) {
                OpenDesk(stickerPack);
            }
        });


        rvDailyContentPages.setHasFixedSize(true);

        // The page adapter starts with the five null placeholders. Each cell is 2/7 of the window
        // width wide (2000 px gives 571) and rvContainerHeight tall.
        dailyContentRecyclerAdapter = new DailyContentRecyclerAdapter(DailyContentActivity.this,
                EmptyContents.getEmptyContentsList(),
                windowWidth,
                windowHeight,
                isTab,
                (windowWidth * 2 / 7),
                rvContainerHeight,
                1,
                1,
                isSubscribed);
        // A second layout manager for the pages list replaces the field value, so rotation later
        // changes this list's span count.
        gridLayoutManager = new GridLayoutManager(this,
                1,
                RecyclerView.HORIZONTAL, false);
        rvDailyContentPages.setLayoutManager(gridLayoutManager);
        rvDailyContentPages.setAdapter(dailyContentRecyclerAdapter);
        dailyContentRecyclerAdapter.setContentsClickListener(new DailyContentRecyclerAdapter.DailyContentContentsClickListener() {
            @Override
            public void onContentSelect(int pos, Contents contents, String urlType, String extension) {
                // The tapped position is marked as loading and the list is redrawn before the
                // download starts. The mark stays until onActivityResult sees the coloring
                // activity return OK, or the download fails.
                if (dailyContentRecyclerAdapter != null) {
                    dailyContentRecyclerAdapter.setIsLoading(true);
                    dailyContentRecyclerAdapter.setLoadingContentIndex(pos);
                    dailyContentRecyclerAdapter.notifyDataSetChanged();
                }
                try {
                    // downloadImage throws if the content ID has fewer than two underscores; the
                    // exception is caught here and only logged.
                    downloadImage(contents, urlType, extension);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscriptionClicked() {
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(DailyContentActivity.this, isLandscape);
                }
            }

            @Override
            public void openColoringViewActivity() {
                // Opens a blank coloring desk rather than a downloaded page, passing the current
                // subscription state.
                Intent intent = new Intent(DailyContentActivity.this, ColoringDeskActivity.class);
                intent.putExtra("newArtwork", true);
                intent.putExtra("isSubscribed", isSubscribed);
                startActivityForResult(intent, 2468);
            }
        });
    }

    /**
     * Builds a new list and also stores it in stickerPacks; the constructor's arguments are passed
     * exactly as the StickerPack class defines them.
     */
    private ArrayList<StickerPack> getStickerPacks() {

        stickerPacks = new ArrayList<>();

        stickerPacks.add(new StickerPack(0,
                getString(R.string.LOVE_STICKER_PACK),
                R.drawable.dc_sticker_pack5, 3, "Love"));
        stickerPacks.add(new StickerPack(1,
                getString(R.string.WEATHER_STICKER_PACK),
                R.drawable.dc_sticker_pack1, 3, "Weather"));
        stickerPacks.add(new StickerPack(2,
                getString(R.string.WORDS_STICKER_PACK),
                R.drawable.dc_sticker_pack2, 2, "Words"));
        stickerPacks.add(new StickerPack(3,
                getString(R.string.SEA_LIFE_STICKER_PACK),
                R.drawable.dc_sticker_pack3, 2, "Sealife"));
        stickerPacks.add(new StickerPack(3,
                getString(R.string.HATS_STICKER_PACK),
                R.drawable.dc_sticker_pack4, 5, "Hats"));

        return stickerPacks;

    }

    @OnClick({R.id.imBanner, R.id.imClose, R.id.btnClose})
    public void onViewClicked(View view) {
        // Banner taps open the subscription dialog in the current orientation and imClose closes
        // the screen; any other bound view falls through with no action.
        switch (view.getId()) {
            case R.id.imBanner:
                subscriptionDialog.showDialog(DailyContentActivity.this, isLandscape);
                break;
            case R.id.imClose:
                finish();
                break;
        }
    }

    /**
     * Works out the time until the next noon from the given date. At 09:30 the target is noon
     * today, 9,000,000 ms away; at 15:00 it is noon tomorrow, 21 hours away. At exactly
     * 12:00:00.000 neither branch runs and no timer is set.
     */
    private void checkTimeInDay(Date actualDates) throws Exception {
        try {
            Calendar date = Calendar.getInstance();
            date.setTime(actualDates);
            // Clearing minutes, seconds and milliseconds makes the target exactly 12:00:00.000 on
            // the same calendar day.
            date.set(Calendar.HOUR_OF_DAY, 12);
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.MILLISECOND, 0);

            if (actualDates.before(date.getTime())) {
                setCountDownTimer(date.getTime().getTime() - actualDates.getTime());
            } else if (actualDates.after(date.getTime())) {
                // Adding a day through Calendar handles month and year rollover, so 31 December
                // afternoon targets noon on 1 January.
                date.add(Calendar.DAY_OF_MONTH, 1);
                setCountDownTimer(date.getTime().getTime() - actualDates.getTime());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown singleton owns the timer; this call restarts it with the new length, and its
     * ticks go to the listener set in initView.
     */
    private void setCountDownTimer(long timeLeft) {
        CountDownTimerClass.getInstance().setCountDownTimer(timeLeft);
    }


    /**
     * Fetches the daily doodle packs. The result may arrive off the main thread, so the UI update
     * is posted with runOnUiThread. This runs on create and again after each countdown finishes.
     */
    private void loadDDDoodles() {

        CloudContentLibrary.getInstance(DailyContentActivity.this).downloadDDDoodles(new DBManagerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> packList) {
                doodlesArrayList = new ArrayList<>();
                doodlesArrayList = new ArrayList<>(packList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDataToContentView();
                    }
                });
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void setDataToContentView() {
        // Only the first pack feeds the page row; an empty result leaves the placeholders in
        // place.
        if (doodlesArrayList.size() > 0) {
            Packs packs = doodlesArrayList.get(0);
            packs.getCONTENTS_LIST(new DBManagerListener<Contents>() {
                @Override
                public void onDataLoaded(ArrayList<Contents> packList) {
                    // The contents callback is also moved to the main thread before the adapter
                    // data changes, because notifyDataSetChanged must run there.
                    runOnUiThread(() -> {
                        contentsArrayList = new ArrayList<>(packList);
                        dailyContentContentsArray = new ArrayList<>();
                        // Takes at most the first five contents to match the five placeholder
                        // slots; a smaller pack supplies fewer contents.
                        for (int i = 0; i < Math.min(5, contentsArrayList.size()); i++) {
                            dailyContentContentsArray.add(contentsArrayList.get(i));
                        }
                        // The second argument is passed as true; what it changes inside the
                        // adapter is defined there.
                        dailyContentRecyclerAdapter.setContentsArrayList(dailyContentContentsArray, true);
                        dailyContentRecyclerAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onCancelled() {

                }
            });
        }
    }

    /**
     * Splits the content ID at its second underscore: an ID of A_B_C gives A_B, then PACK_ID A and
     * FOLDER_NAME B. The file extension is the text after the last dot of the UCID, so name.ext
     * gives ext.
     */
    private void downloadImage(Contents contents, String urlType, String extension) throws Exception {

        // If the ID has only one underscore the inner search returns -1, substring throws, and the
        // exception goes back to the caller.
        int trimIndex = contents.getContentID().indexOf("_", contents.getContentID().indexOf("_") + 1);
        String packAndFolder = contents.getContentID().substring(0, trimIndex);
        String[] idSplit = packAndFolder.split("_");
        String DSC_EXTN = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        String PACK_ID = idSplit[0];

        String FOLDER_NAME = idSplit[1];
        String IMAGE_NAME = contents.getIMAGE_NAME();

        // The SVG is fetched using pack, folder, extension and image name. On success the coloring
        // screen opens; on failure the loading mark set by the click is cleared.
        ResManager.getInstance(this).downloadSVG(
                false,
                "",
                idSplit[0],
                idSplit[1],
                DSC_EXTN,
                contents.getIMAGE_NAME(),
                new GetSVGListener() {
                    @Override
                    public void onContentSuccess(String svgFilePath, String doodleName, SaveArt savedArtworkReceived) {
                        runOnUiThread(() -> {
                            SaveArt savedArtwork = savedArtworkReceived;
                            try {
                                Intent intent;
                                // When the download returns no saved artwork, a new one is created
                                // with type 4 so the coloring screen always gets a path to save
                                // into.
                                if (savedArtwork == null) {
                                    savedArtwork = SavedArtworksManager.getInstance(getApplicationContext()).createArtwork(DeskID.COLORING_DESK);
                                }
                                if (isTab) {
                                    intent = new Intent(getApplicationContext(), ColoringActivityTab.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), ColoringActivityPhone.class);
                                }
                                // REORDER_TO_FRONT brings an existing coloring activity forward
                                // instead of stacking another copy. The result still comes back
                                // under COLORING_REQUEST_CODE.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("art", savedArtwork.getArtworkPath());
                                intent.putExtra("contents", contents);
                                intent.putExtra("svg", svgFilePath);
                                intent.putExtra("DoodleName", doodleName);


                                startActivityForResult(intent, COLORING_REQUEST_CODE);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onContentFailure(Exception ex) {
                        runOnUiThread(() -> {
                            if (dailyContentRecyclerAdapter != null) {
                                dailyContentRecyclerAdapter.setIsLoading(false);
                                dailyContentRecyclerAdapter.setLoadingContentIndex(-1);
                                dailyContentRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Reads the status back from SharedPref, so callers must save it there first; every caller in
     * this class does. It then redraws the page adapter so locked and unlocked states update.
     */
    public void refreshWithSubscription() {
        try {
            isSubscribed = SharedPref.getInstance(getApplicationContext()).getSubscriptionStatus();
            if (dailyContentRecyclerAdapter != null) {
                dailyContentRecyclerAdapter.setIsSubscribed(isSubscribed);
                dailyContentRecyclerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the coloring screen clears the loading mark. Cancelled returns
        // and desk activities started with other codes leave the adapter unchanged.
        if (requestCode == COLORING_REQUEST_CODE && resultCode == RESULT_OK) {
            if (dailyContentRecyclerAdapter != null) {
                dailyContentRecyclerAdapter.setIsLoading(false);
                dailyContentRecyclerAdapter.setLoadingContentIndex(-1);
                dailyContentRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Phones only. The listener forwards every orientation to the subscription dialog and switches
     * layout only when the state flips between landscape and portrait. The listener is enabled
     * once and is disabled in onDestroy.
     */
    private void getDeviceRotation() {
        orientationListener = new SimpleOrientationListener(this.getApplicationContext()) {

            @Override
            public void onSimpleOrientationChanged(int orientation) {

                if (!isTab) {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.onSimpleOrientationChanged(orientation);
                    }

                    // Landscape events run rotateToLandscape only when coming from portrait.
                    // Portrait events run rotateToPortrait only when coming from landscape, so
                    // repeated sensor events do no layout work.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (!isLandscape) {
                            orientationRef = orientation;
                            rotateToLandscape();
                        }
                        isLandscape = true;
                    }

                    if (orientation == Configuration.ORIENTATION_PORTRAIT && isLandscape) {
                        orientationRef = orientation;
                        rotateToPortrait();
                        isLandscape = false;
                    }

                    // For these two raw values the requested orientation is pinned to a fixed
                    // landscape. After 500 ms it is set back to sensor landscape so the system can
                    // again pick either landscape side.
                    if (orientation == ScreenRotation.ROTATE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500L);
                    } else if (orientation == ScreenRotation.ROTATE_REVERSE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500L);
                    }
                }
            }
        };
        orientationListener.enable();//Enable Orientation listeners
    }


    /**
     * Restores the unrotated layout. whiteBG covers the screen for 500 ms while the resize posted
     * at 200 ms runs, hiding the jump. Example, 2000x1000: each section is (1000 - 500) / 2 = 250
     * tall, titles 1000 / 16 = 62, and page cells 571 wide by rvContainerHeight.
     */
    private void rotateToLandscape() {
        whiteBG.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> whiteBG.setVisibility(View.GONE), 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dailyContentPagesContainerMain.setRotation(0);
                dailyContentPagesContainerMain.getLayoutParams().width = windowWidth;
                dailyContentPagesContainerMain.getLayoutParams().height = windowHeight;
                dailyContentPagesContainerMain.requestLayout();
                dailyContentRecyclerAdapter.setRvWidthNHeight((windowWidth * 2 / 7), rvContainerHeight);
                dailyContentRecyclerAdapter.notifyDataSetChanged();

                newReleaseStickerContainer.getLayoutParams().height = (windowHeight - windowWidth / 4) / 2;
                newReleaseStickerContainer.requestLayout();
                dailyContentPagesContainer.getLayoutParams().height = (windowHeight - windowWidth / 4) / 2;
                dailyContentPagesContainer.requestLayout();

                newReleaseStickerTitleContainer.getLayoutParams().height = windowHeight / 16;
                newReleaseStickerTitleContainer.requestLayout();
                dailyContentPagesTitleContainer.getLayoutParams().height = windowHeight / 16;
                dailyContentPagesTitleContainer.requestLayout();

                dailyContentStickerPacksAdapter.setOrientation(orientationRef);
                dailyContentStickerPacksAdapter.notifyDataSetChanged();
                // The pages list goes back to one row; re-setting the layout manager makes the
                // list lay out again with the new span count.
                gridLayoutManager.setSpanCount(1);
                rvDailyContentPages.setLayoutManager(gridLayoutManager);
            }
        }, 200);
    }

    /**
     * Keeps the activity in landscape but turns the pages container by -90 degrees and swaps its
     * width and height to fill a portrait-held device. Example, 2000x1000: page cells 750 by 400,
     * pages section (2000 - 500) * 3 / 5 = 900 and sticker section 600, titles 125.
     */
    private void rotateToPortrait() {
        whiteBG.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> whiteBG.setVisibility(View.GONE), 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Two rows in the pages list fit the five cells into the narrower rotated space.
                gridLayoutManager.setSpanCount(2);
                rvDailyContentPages.setLayoutManager(gridLayoutManager);
                dailyContentRecyclerAdapter.setRvWidthNHeight((windowHeight * 3 / 4), windowWidth / 5);
                dailyContentRecyclerAdapter.notifyDataSetChanged();
                dailyContentPagesContainer.getLayoutParams().height = (windowWidth - windowWidth / 4) * 3 / 5;
                dailyContentPagesContainer.requestLayout();

                newReleaseStickerContainer.getLayoutParams().height = (windowWidth - windowWidth / 4) * 2 / 5;
                newReleaseStickerContainer.requestLayout();
                newReleaseStickerTitleContainer.getLayoutParams().height = windowHeight / 8;
                newReleaseStickerTitleContainer.requestLayout();
                dailyContentPagesTitleContainer.getLayoutParams().height = windowHeight / 8;
                dailyContentPagesTitleContainer.requestLayout();
                dailyContentStickerPacksAdapter.setOrientation(orientationRef);
                dailyContentStickerPacksAdapter.notifyDataSetChanged();
                // The rotation and swapped size are applied last, after the children have their
                // new sizes.
                dailyContentPagesContainerMain.setRotation(-90);
                dailyContentPagesContainerMain.getLayoutParams().width = windowHeight;
                dailyContentPagesContainerMain.getLayoutParams().height = windowWidth;
                dailyContentPagesContainerMain.requestLayout();

            }
        }, 200);
    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        // Checks each subscription product in turn. The first one that qualifies sets the status
        // to true and stops the loop. Each product checked before a match writes false and
        // refreshes, so the final state is true if any product qualifies.
        for (String packageName : Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, packageName)) {
                isSubscribed = true;
                SharedPref.getInstance(DailyContentActivity.this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(DailyContentActivity.this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    @Override
    public void updateXploreSubscriptionStatus(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        SharedPref.getInstance(DailyContentActivity.this).setSubscriptionStatus(isSubscribed);
        refreshWithSubscription();
    }

    @Override
    public void showProducts(List<ProductInfo> skus) {

    }

    /**
     * Routes a sticker pack to a desk by its desk ID: 3 opens the doodle desk, 2 the kids desk and
     * 5 the photo desk; any other ID does nothing. Each desk gets a new artwork, the pack name and
     * the subscription state.
     */
    private void OpenDesk(StickerPack stickerPack) {

        if (stickerPack.getDeskId() == DeskID.DOODLE_DESK) {

            Intent intent = new Intent(DailyContentActivity.this, DoodleDeskActivity.class);
            // createArtwork is given the same number as the desk ID, so the new artwork belongs to
            // the desk being opened.
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.DOODLE_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isDailyContent", true);
            intent.putExtra("stickerPackName", stickerPack.getStickePack());
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
        }

        if (stickerPack.getDeskId() == DeskID.KIDS_DESK) {
            Intent intent = new Intent(DailyContentActivity.this, KidsDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.KIDS_DESK).getArtworkPath());
            intent.putExtra("newArtwork", true);
            intent.putExtra("isDailyContent", true);
            intent.putExtra("stickerPackName", stickerPack.getStickePack());
            intent.putExtra("isSubscribed", isSubscribed);
            startActivityForResult(intent, 2468);
        }

        if (stickerPack.getDeskId() == DeskID.PHOTO_DESK) {
            Intent intent = new Intent(DailyContentActivity.this, PhotoDeskActivity.class);
            intent.putExtra("art", savedArtworksManager.createArtwork(DeskID.PHOTO_DESK));
            intent.putExtra("newArtwork", true);
            intent.putExtra("isSubscribed", isSubscribed);
            intent.putExtra("isDailyContent", true);
            intent.putExtra("stickerPackName", stickerPack.getStickePack());
            startActivityForResult(intent, 2468);
        }
    }

}
