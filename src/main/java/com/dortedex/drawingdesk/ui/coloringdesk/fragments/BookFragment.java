/*
 * Shows one drawing desk's picture-book screen on phone and tablet layouts: a horizontal strip of
 * categories, a grid of pictures for the selected category, and a countdown panel. onCreateView
 * sizes the views, builds both adapters and asks the cloud library for the packs. The first pack's
 * contents, and later those of whichever category is tapped, replace the grid on the UI thread.
 * Tapping a picture downloads its SVG, finds or creates an artwork and starts the coloring
 * activity for a result, which clears the item's loading state. A shared countdown singleton feeds
 * the timer text and, when it ends, restarts itself for the next noon and reloads the categories.
 * Subscription status is kept in SharedPref and pushed into the adapter and dialogs.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.coloringview.ui.ColoringActivityPhone;
import com.dortedex.coloringview.ui.ColoringActivityTab;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerClass;
import com.dortedex.drawingdesk.newcontenthandler.CountDownTimerListener;
import com.dortedex.drawingdesk.newcontenthandler.NewContentHandler;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetSVGListener;
import com.dortedex.drawingdesk.ui.coloringdesk.BooksContentRecyclerAdapter;
import com.dortedex.drawingdesk.ui.coloringdesk.ColoringDeskActivity;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.CategoryRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.CrashExceptionHandler;
import com.dortedex.drawingdesk.utils.FlingRecyclerView;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class BookFragment extends Fragment {

    /**
     * Request code for the coloring activity; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int COLORING_REQUEST_CODE = 400;
    private LinearLayoutManager contentCategoryLayoutManager;
    private GridLayoutManager contentContentsLayoutManager;
    private ArrayList<Packs> doodlesArrayList, packsArrayList;
    private Activity activity;
    /**
     * Fallback colour only; onCreateView replaces it with the desk colour resource before any
     * adapter reads it.
     */
    private int deskColor = Color.parseColor("#F5A623");
    /**
     * Current layout orientation. It is set from the constructor or the host, then changed by
     * getOrientationChanged when the device turns.
     */
    private boolean isLandscape;
    private int windowWidth;
    private int windowHeight;
    private boolean isTab;
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    private int topActionBarHeight;
    private BooksContentRecyclerAdapter booksContentRecyclerAdapter;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    /**
     * Index of the category whose contents the grid should show. Content callbacks compare against
     * it, so results for a category the user has already left are dropped.
     */
    private int selectedContentCategory = 0;
    private CloudContentLibrary cloudContentLibrary;
    private int countDownContainerHeight;
    private boolean isSubscribed = false;
    private SubscriptionManager subscriptionManager;
    private SubscriptionDialog subscriptionDialog;
    private ContentUnlockDialog contentUnlockDialog;
    /**
     * Both values are passed to ResManager.downloadSVG. When the flag is true, a new artwork is
     * created from folderPathFromMyArtworks instead of by desk ID.
     */
    private boolean newArtworkFromMyArtworks;
    private String folderPathFromMyArtworks;

    // UI
    @BindView(R.id.tvHours) TextView tvHours;
    @BindView(R.id.tvMins) TextView tvMins;
    @BindView(R.id.tvSeconds) TextView tvSeconds;
    @BindView(R.id.tvColon1) TextView tvColon1;
    @BindView(R.id.tvColon2) TextView tvColon2;
    @BindView(R.id.tvFreePictureInTitle) TextView tvFreePictureInTitle;
    @BindView(R.id.timerContainer) LinearLayout timerContainer;
    @BindView(R.id.containerGiftBox) RelativeLayout containerGiftBox;
    @BindView(R.id.countDownContainer) RelativeLayout countDownContainer;
    @BindView(R.id.fragmentBookContainer) LinearLayout fragmentBookContainer;
    @BindView(R.id.imGiftBox) ImageView imGiftBox;
    @BindView(R.id.rvContentCategory) RecyclerView rvContentCategory;
    @BindView(R.id.rvContentCategoryContainer) CardView rvContentCategoryContainer;
    @BindView(R.id.rvContentsContainer) RelativeLayout rvContentsContainer;
    @BindView(R.id.rvContents) FlingRecyclerView rvContents;

    public BookFragment(){

    }
    /**
     * Only this constructor fills in the sizes and flags. The no-argument constructor, which the
     * system uses when it recreates the fragment, leaves activity null; onCreateView then takes
     * them from the host activity.
     */
    public BookFragment(Activity activity, int windowWidth, int windowHeight, boolean isTab,
                        int topActionBarHeight, boolean isLandscape, boolean isSubscribed,
                        boolean newArtworkFromMyArtworks, String folderPathFromMyArtworks) {
        // Sets the handler for uncaught exceptions on every thread in the process, not only for
        // this fragment; the no-argument path never sets it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(activity));
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.activity = activity;
        this.isTab = isTab;
        this.topActionBarHeight = topActionBarHeight;
        this.isLandscape = isLandscape;
        this.isSubscribed = isSubscribed;
        this.newArtworkFromMyArtworks = newArtworkFromMyArtworks;
        this.folderPathFromMyArtworks = folderPathFromMyArtworks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is null only after the no-argument constructor. The host must then be a
        // ColoringDeskActivity, or the cast throws. The subscription flag comes from SharedPref
        // and the My Artworks values from the host's intent extras.
        if (activity == null) {
            ColoringDeskActivity desk = (ColoringDeskActivity) getActivity();
            activity = desk;
            windowWidth = desk.getWindowWidth();
            windowHeight = desk.getWindowHeight();
            isTab = desk.isTab();
            topActionBarHeight = desk.getTopActionBarHeight();
            isLandscape = desk.isLandscape();
            isSubscribed = SharedPref.getInstance(desk).getSubscriptionStatus();
            newArtworkFromMyArtworks = desk.getIntent().getBooleanExtra("newArtworkFromMyArt", false);
            folderPathFromMyArtworks = desk.getIntent().getStringExtra("folderPathFromMyArt");
        }
        View view;
        // The tablet and phone layouts must both define every view bound below, since ButterKnife
        // binds the same IDs in each.
        if (isTab) {
            view = inflater.inflate(R.layout.fragment_book_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_book_phone, container, false);
        }
        // Binding must happen before initLayout and initContentsView, which write straight into
        // the bound views' layout params.
        ButterKnife.bind(this, view);
        // Order matters: cloudContentLibrary and the contents adapter must exist before
        // loadCategoryData runs, because its callbacks use them without null checks.
        try {
            deskColor = getResources().getColor(R.color.colorColoringDesk, null);
            cloudContentLibrary = CloudContentLibrary.getInstance(activity);
            initLayout();
            initContentsView();
            loadCategoryData();
        } catch (Exception e) {
            // Any setup failure closes the whole host activity instead of leaving a half-built
            // screen.
            getActivity().finish();
        }

        // The warning is only shown; the screen is still returned and loading still goes ahead.
        if (!NetworkConnectivity.isNetworkAvailable(activity)) {
            NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // initLayout sets the listener again when the view is created anew.
        CountDownTimerClass.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * Reads the stored status again, not the field, so it also picks up a change written to
     * SharedPref elsewhere. Exceptions are only printed.
     */
    public void refreshWithSubscription() {
        try {
            SharedPref preferenceManager = SharedPref.getInstance(activity);
            isSubscribed = preferenceManager.getSubscriptionStatus();
            // Null during the first call from initLayout, which runs before initContentsView
            // creates the adapter; only the field is updated then.
            if (booksContentRecyclerAdapter != null) {
                booksContentRecyclerAdapter.setIsSubscribed(isSubscribed);
                booksContentRecyclerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a SimpleOrientationListener that sends each orientation it reports to
     * getOrientationChanged.
     */
    private void getDeviceRotation() {
        new SimpleOrientationListener(activity) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                getOrientationChanged(orientation);
            }
        }.enable();
    }

    /**
     * Accepts ScreenRotation values. The dialogs are told about every value, but the book layout
     * changes only when the orientation actually flips.
     */
    public void getOrientationChanged(int orientation) {
        try {
            // The dialogs are notified first and on each call, so they can reorient even when the
            // book layout itself stays the same.
            if (subscriptionDialog != null) {
                subscriptionDialog.onSimpleOrientationChanged(orientation);
            }
            if (contentUnlockDialog != null) {
                contentUnlockDialog.onSimpleOrientationChanged(orientation);
            }
            // A value that matches the current layout, or matches neither constant, changes
            // nothing here.
            if (orientation == ScreenRotation.LANDSCAPE) {  // landscape
                if (!isLandscape) {
                    // The field is flipped only after rotateView is called. rotateView's listener
                    // reads its own isLandscape parameter, so the ordering does not affect the new
                    // layout.
                    rotateView(0, 90, 0, true);
                    isLandscape = true;
                }
            } else if (orientation == ScreenRotation.PORTRAIT) { // portrait
                if (isLandscape) {
                    rotateView(0, -90, -90, false);
                    isLandscape = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a zero-length rotation about the container's centre only to reach onAnimationEnd, where
     * the real layout is applied. The isLandscape parameter shadows the field and picks the
     * branch. Its cell sizes and span counts (1 for portrait, 2 for landscape) are the same as the
     * phone branches of initContentsView.
     */
    void rotateView(float degree1, float degree2, float rotationOfAllView, boolean isLandscape) {
        RotateAnimation rotate = new RotateAnimation(degree1, degree2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With zero duration the animation draws no visible turn; the final angle comes from
        // setRotation in the end callback.
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (fragmentBookContainer != null) {
                    // Removes the finished animation before the static rotation and sizes are
                    // applied, so they are not combined with its transform.
                    fragmentBookContainer.clearAnimation();

                    if (!isLandscape) {  // Portrait Mode
                        // Portrait cells fill the window height at a 560:310 ratio; for example,
                        // windowHeight 2340 gives 2340 * 310 / 560 = 1295 after integer division.
                        int width = windowHeight;
                        int height = (width * 310 / 560);
                        if (booksContentRecyclerAdapter != null) {
                            if (contentContentsLayoutManager != null) {
                                contentContentsLayoutManager.setSpanCount(1);
                            }
                            booksContentRecyclerAdapter.setRvWidthNHeight(width, height);
                            booksContentRecyclerAdapter.notifyDataSetChanged();
                        }
                        // The container is turned -90 degrees and its width and height are
                        // swapped, so it is laid out with windowHeight as its width and
                        // windowWidth minus the action bar as its height.
                        fragmentBookContainer.setRotation(-90);
                        fragmentBookContainer.getLayoutParams().width = windowHeight;
                        fragmentBookContainer.getLayoutParams().height = windowWidth - topActionBarHeight;

                        // Set CountDown Timer ui
                        countDownContainerHeight = windowHeight / 6;
                        // For example, windowHeight 1080 gives a 180-pixel countdown strip and a
                        // 144-pixel gift box image, four fifths of the strip.
                        countDownContainer.getLayoutParams().height = countDownContainerHeight;
                        imGiftBox.getLayoutParams().height = countDownContainerHeight * 4 / 5;
                        containerGiftBox.getLayoutParams().width = windowHeight / 3;
                        timerContainer.getLayoutParams().width = windowHeight / 3;

                        // Counter Time Text Sizes
                        tvFreePictureInTitle.setTextAppearance(R.style.text_size_13);
                        tvSeconds.setTextAppearance(R.style.text_size_13);
                        tvMins.setTextAppearance(R.style.text_size_13);
                        tvHours.setTextAppearance(R.style.text_size_13);
                        tvColon1.setTextAppearance(R.style.text_size_13);
                        tvColon2.setTextAppearance(R.style.text_size_13);

                        fragmentBookContainer.requestLayout();

                    } else { // Landscape Mode
                        // Two columns share the width left of the action bar; windowWidth 2340 and
                        // a 180 bar give 1080-wide cells that are 1080 * 310 / 560 = 597 tall.
                        int width = (windowWidth - topActionBarHeight) / 2;
                        int height = (width * 310 / 560);
                        if (booksContentRecyclerAdapter != null) {
                            if (contentContentsLayoutManager != null) {
                                contentContentsLayoutManager.setSpanCount(2);
                            }
                            booksContentRecyclerAdapter.setRvWidthNHeight(width, height);
                            booksContentRecyclerAdapter.notifyDataSetChanged();
                        }
                        // The later setRotation(rotationOfAllView) call overrides this one. With
                        // the 0 passed for landscape, the container ends up unrotated.
                        fragmentBookContainer.setRotation(-90);
                        fragmentBookContainer.getLayoutParams().width = (windowWidth - topActionBarHeight);
                        fragmentBookContainer.getLayoutParams().height = windowHeight;
                        fragmentBookContainer.setRotation(rotationOfAllView);

                        // Set CountDown Timer ui
                        countDownContainerHeight = windowHeight / 5;
                        countDownContainer.getLayoutParams().height = countDownContainerHeight;
                        imGiftBox.getLayoutParams().height = countDownContainerHeight * 4 / 5;
                        containerGiftBox.getLayoutParams().width = windowWidth / 3;
                        timerContainer.getLayoutParams().width = windowWidth / 3;

                        // Counter Time Text Sizes
                        tvFreePictureInTitle.setTextAppearance(R.style.text_size_16);
                        tvSeconds.setTextAppearance(R.style.text_size_16);
                        tvMins.setTextAppearance(R.style.text_size_16);
                        tvHours.setTextAppearance(R.style.text_size_16);
                        tvColon1.setTextAppearance(R.style.text_size_16);
                        tvColon2.setTextAppearance(R.style.text_size_16);

                        fragmentBookContainer.requestLayout();
                    }
                    // Both branches run this, because setTextAppearance may replace the typeface
                    // and the bold font has to be set again afterwards.
                    tvFreePictureInTitle.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                    tvSeconds.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                    tvMins.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                    tvHours.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                    tvColon1.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                    tvColon2.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                }
                // Runs even when the views are gone, scrolling the selected category back into
                // view with a 20-pixel offset after the relayout.
                if (contentCategoryLayoutManager != null) {
                    contentCategoryLayoutManager.scrollToPositionWithOffset(selectedContentCategory, 20);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // If the views are not bound, the animation never starts and onAnimationEnd never runs, so
        // no layout change happens.
        if (fragmentBookContainer != null) {
            fragmentBookContainer.startAnimation(rotate);
        }

    }

    private void initLayout() {
        try {

            // SET CATEGORY CONTAINER HEIGHT
            rvContentCategoryContainer.getLayoutParams().height = topActionBarHeight;

            // FREE COUNTER SETUP
            CountDownTimerClass.getInstance().setListener(new CountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer row is shown on the first tick it receives; it stays visible after
                    // that.
                    if (timerContainer.getVisibility() == View.GONE) {
                        timerContainer.setVisibility(View.VISIBLE);
                    }
                    // For example, 3,725,000 ms left gives 3725 % 60 = 5 seconds, 62 % 60 = 2
                    // minutes and 1 hour, shown as 01:02:05.
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int mins = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    // Hours wrap at 24, so 25 hours left would show as 01. The noon target from
                    // checkTimeInDay is always less than a day away.
                    int hrs = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    String sec, min, hour;
                    // Each part is padded to two digits, so 5 becomes "05" while 12 stays "12".
                    if (seconds < 10) {
                        sec = "0" + seconds;
                    } else {
                        sec = String.valueOf(seconds);
                    }
                    if (mins < 10) {
                        min = "0" + mins;
                    } else {
                        min = String.valueOf(mins);
                    }
                    if (hrs < 10) {
                        hour = "0" + hrs;
                    } else {
                        hour = String.valueOf(hrs);
                    }
                    tvSeconds.setText(sec);
                    tvMins.setText(min);
                    tvHours.setText(hour);
                }

                @Override
                public void onFinish() {
                    // When the timer ends, it is restarted for the next noon based on the date
                    // from NewContentHandler, and then the categories are loaded again. A failure
                    // in the restart is only printed and does not stop the reload.
                    try {
                        Date date = NewContentHandler.getInstance(activity).getActualDate();
                        checkTimeInDay(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The library flag is cleared before loadCategoryData calls downloadDDDoodles
                    // again.
                    CloudContentLibrary.getInstance(activity).setDoodleDownloadFlag(false);

                    loadCategoryData();
                }
            });

            // Tablets keep the container unrotated and set only the countdown sizes here. Text
            // styles and typefaces are left as the tablet layout defines them.
            if (isTab) {
                countDownContainerHeight = windowHeight / 10;
                countDownContainer.getLayoutParams().height = countDownContainerHeight;
                containerGiftBox.getLayoutParams().width = windowWidth * 2 / 5;
                timerContainer.getLayoutParams().width = windowWidth * 2 / 5;
            } else {
                // Phone landscape uses the same sizes and text style as rotateView's landscape
                // branch.
                if (isLandscape) {
                    fragmentBookContainer.setRotation(0);
                    fragmentBookContainer.getLayoutParams().width = (windowWidth - topActionBarHeight);
                    fragmentBookContainer.getLayoutParams().height = windowHeight;
                    fragmentBookContainer.requestLayout();

                    countDownContainerHeight = windowHeight / 5;
                    countDownContainer.getLayoutParams().height = countDownContainerHeight;
                    imGiftBox.getLayoutParams().height = countDownContainerHeight * 4 / 5;
                    containerGiftBox.getLayoutParams().width = windowWidth / 3;
                    timerContainer.getLayoutParams().width = windowWidth / 3;

                    tvFreePictureInTitle.setTextAppearance(R.style.text_size_16);
                    tvSeconds.setTextAppearance(R.style.text_size_16);
                    tvMins.setTextAppearance(R.style.text_size_16);
                    tvHours.setTextAppearance(R.style.text_size_16);
                    tvColon1.setTextAppearance(R.style.text_size_16);
                    tvColon2.setTextAppearance(R.style.text_size_16);
                } else {
                    System.out.println("ORIENTATION     PORTRAIT");
                    // Phone portrait turns the container -90 degrees and swaps its width and
                    // height, as rotateView does for portrait.
                    fragmentBookContainer.setRotation(-90);
                    fragmentBookContainer.getLayoutParams().width = windowHeight;
                    fragmentBookContainer.getLayoutParams().height = windowWidth - topActionBarHeight;
                    fragmentBookContainer.requestLayout();

                    countDownContainerHeight = windowHeight / 6;
                    countDownContainer.getLayoutParams().height = countDownContainerHeight;
                    imGiftBox.getLayoutParams().height = countDownContainerHeight * 4 / 5;
                    containerGiftBox.getLayoutParams().width = windowHeight / 2;
                    timerContainer.getLayoutParams().width = windowHeight / 2;

                    tvFreePictureInTitle.setTextAppearance(R.style.text_size_13);
                    tvSeconds.setTextAppearance(R.style.text_size_13);
                    tvMins.setTextAppearance(R.style.text_size_13);
                    tvHours.setTextAppearance(R.style.text_size_13);
                    tvColon1.setTextAppearance(R.style.text_size_13);
                    tvColon2.setTextAppearance(R.style.text_size_13);
                }
                tvFreePictureInTitle.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                tvSeconds.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                tvMins.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                tvHours.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                tvColon1.setTypeface(FontTypeManager.getBoldTypeFace(activity));
                tvColon2.setTypeface(FontTypeManager.getBoldTypeFace(activity));
            }
            // New dialog objects are built each time initLayout runs, that is, once per created
            // view.
            subscriptionManager = new SubscriptionManager(activity);
            subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager,
                    isSubscribed -> {
                        // The lambda parameter shadows the field. The new status is written to
                        // SharedPref first, because refreshWithSubscription reads it from there
                        // instead of from the field.
                        this.isSubscribed = isSubscribed;
                        SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
                        refreshWithSubscription();
                    });

            // The unlock dialog is given the subscription dialog, so both share the same
            // subscription callback.
            contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight,
                    subscriptionDialog);
            // At this point the contents adapter does not exist yet, so this call only loads the
            // stored status into the field.
            refreshWithSubscription();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the free counter with the time left until the next 12:00
    private void checkTimeInDay(Date now) throws Exception {
        // Exceptions are caught and printed here, so the declared throws clause never reaches
        // callers. When now is exactly 12:00:00.000, neither branch runs and no countdown is set.
        try {
            Calendar futureTime = Calendar.getInstance();
            futureTime.setTime(now);
            futureTime.set(Calendar.HOUR_OF_DAY, 12);
            futureTime.set(Calendar.MINUTE, 0);
            futureTime.set(Calendar.SECOND, 0);
            futureTime.set(Calendar.MILLISECOND, 0);
            // Before noon, the target is today at noon. For example, 09:30 gives 2.5 hours, which
            // is 9,000,000 ms.
            if (now.before(futureTime.getTime())) {
                Date currentTime = futureTime.getTime();
                long diff = currentTime.getTime() - now.getTime();
                setCountDownTimer(diff);
            } else if (now.after(futureTime.getTime())) {
                futureTime.add(Calendar.DATE, 1);
                Date currentTime = futureTime.getTime();
                long diff = currentTime.getTime() - now.getTime();
                setCountDownTimer(diff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the duration to the shared countdown singleton, which then calls the listener
     * registered in initLayout.
     */
    private void setCountDownTimer(final long time) {
        CountDownTimerClass.getInstance().setCountDownTimer(time);
    }

    /**
     * Loads the packs for the category strip. Cancellation is ignored, so the strip and the grid
     * keep whatever they showed before.
     */
    private void loadCategoryData() {
        cloudContentLibrary.downloadDDDoodles(new DBManagerListener<Packs>() {
            @Override
            public void onDataLoaded(ArrayList<Packs> packsArrayList) {
                BookFragment.this.packsArrayList = packsArrayList;
                // The list arrives on the library's callback thread, so building the views is
                // moved to the UI thread.
                activity.runOnUiThread(() -> setDataToCategoryView());
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Rebuilds the category strip from the pack titles and then fetches the first pack's contents.
     * It needs at least one pack, because pack 0 is read directly.
     */
    private void setDataToCategoryView() {
        ArrayList<ContentCategoryModel> contentCategoryModelArrayList = new ArrayList<>();
        for (Packs pack : packsArrayList) {
            contentCategoryModelArrayList.add(new ContentCategoryModel(pack.getTITLE(), deskColor));
        }
        initCategoryView(contentCategoryModelArrayList);
        // Reset before the fetch, so the guard in the callback accepts this result unless a
        // different category is tapped first.
        selectedContentCategory = 0;
        packsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
            @Override
            public void onDataLoaded(final ArrayList<Contents> contents) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the user picked another category while it was
                        // loading.
                        if (selectedContentCategory != 0) return;
                        // Copies into a new list, so the adapter holds the fragment's own list and
                        // not the one passed to the callback.
                        BookFragment.this.contentsArrayList = new ArrayList<>(contents);
                        booksContentRecyclerAdapter.setContentsArrayList(contentsArrayList, true, 0);
                        booksContentRecyclerAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Builds the horizontal category strip; each item is given windowWidth * 2 / 21 as its size,
     * for example 2100 / 21 * 2 = 200 pixels.
     */
    private void initCategoryView(ArrayList<ContentCategoryModel> arrayList) {
        int width = windowWidth;
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, arrayList, windowWidth, windowHeight,
                isTab, width * 2 / 21, topActionBarHeight, deskColor, true);
        // A new layout manager is created on each rebuild. rotateView scrolls it to keep the
        // selected category in view.
        contentCategoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(contentCategoryLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);

        categoryRecyclerAdapter.setContentCategoryListener(new CategoryRecyclerAdapter.ContentCategoryListener() {
            @Override
            public void onCategorySelect(final int position) {
                selectedContentCategory = position;
                // Only the first category is flagged as new to the adapter, which matches the true
                // flag setDataToCategoryView passes for pack 0.
                final boolean isNewCategory = position == 0;
                // The list is replaced on the UI thread when the data arrives, unless another
                // category has been selected in the meantime.
                packsArrayList.get(position).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                    @Override
                    public void onDataLoaded(final ArrayList<Contents> contents) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (position != selectedContentCategory) return;
                                BookFragment.this.contentsArrayList = new ArrayList<>(contents);
                                booksContentRecyclerAdapter.setContentsArrayList(contentsArrayList, isNewCategory, position);
                                booksContentRecyclerAdapter.notifyDataSetChanged();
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

    /**
     * Chooses the cell size and columns: tablets use three columns at 760:428, phone landscape two
     * columns and phone portrait one, both at 560:310.
     */
    private void initContentsView() {

        int recyclerWidth, recyclerHeight, selectedSpanCount;
        if (isTab) {
            // For example, windowWidth 2400 gives 800-wide cells that are 800 * 428 / 760 = 450
            // tall.
            recyclerWidth = windowWidth / 3;
            recyclerHeight = recyclerWidth * 428 / 760;
            selectedSpanCount = 3;
        } else {
            if (isLandscape) {
                recyclerWidth = (windowWidth - topActionBarHeight) / 2;
                recyclerHeight = recyclerWidth * 310 / 560;
                selectedSpanCount = 2;
            } else {
                recyclerWidth = windowHeight;
                recyclerHeight = recyclerWidth * 310 / 560;
                selectedSpanCount = 1;
            }
        }
        // The grid starts with the EmptyContents list, which stays until the first pack's contents
        // replace it.
        booksContentRecyclerAdapter = new
                BooksContentRecyclerAdapter(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, recyclerWidth, recyclerHeight, deskColor, 3, isSubscribed);
        // rotateView changes this manager's span count later, so the same manager must stay
        // attached to rvContents.
        contentContentsLayoutManager = new GridLayoutManager(activity, selectedSpanCount, GridLayoutManager.VERTICAL, false);
        rvContents.setLayoutManager(contentContentsLayoutManager);
        rvContents.setAdapter(booksContentRecyclerAdapter);

        booksContentRecyclerAdapter.setContentsClickListener(new BooksContentRecyclerAdapter.ContentsClickListener() {
            @Override
            public void onContentSelect(final int position, final Contents contents, String folderName, String svgName) {
                // The index marks which cell shows loading. onActivityResult and onContentFailure
                // set it back to -1.
                if (booksContentRecyclerAdapter != null) {
                    // The tapped item shows a loading state until onActivityResult resets the
                    // index to -1. If the download fails, onContentFailure clears it.
                    booksContentRecyclerAdapter.setIsLoading(true);
                    booksContentRecyclerAdapter.setLoadingContentIndex(position);
                    booksContentRecyclerAdapter.notifyDataSetChanged();
                }
                try {
                    // A parsing error in downloadImage ends up here and is only printed.
                    downloadImage(contents, folderName, svgName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscriptionClicked(Contents contents) {
                // The dialog gets the current orientation, subscription flag and content ID. On
                // unlock, the grid is only redrawn, so each cell reads its state again.
                contentUnlockDialog.showDialog(isLandscape, isSubscribed, contents.getContentID(), new ContentUnlockDialog.ContentsUnlockListener() {
                    @Override
                    public void onContentUnlocked() {

                        if (booksContentRecyclerAdapter != null) {
                            booksContentRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Gets the folder and SVG names from the first two underscore-separated parts of the content
     * ID, and the file extension from the UCID. Starts the download, then opens the coloring
     * screen on success.
     */
    private void downloadImage(final Contents contents, String folderName, String svgName) {
        int index = contents.getContentID().indexOf("_");
        // For example, "abc_def_ghi" gives index 3, second_index 7 and the substring "abc_def",
        // split into "abc" and "def". With fewer than two underscores, second_index is -1 and
        // substring throws.
        int second_index = contents.getContentID().indexOf("_", index + 1);
        String[] folder_svg_names = contents.getContentID().substring(0, second_index).split("_");
        // Takes the text after the last dot, for example "svg" from "x.svg". Without a dot,
        // lastIndexOf gives -1, so the whole UCID is used.
        String extension = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
        ResManager.getInstance(activity).downloadSVG(
                newArtworkFromMyArtworks, folderPathFromMyArtworks, folder_svg_names[0], folder_svg_names[1], extension,
                contents.getIMAGE_NAME(), new GetSVGListener() {
                    @Override
                    public void onContentSuccess(final String svg, final String imgAssetID, final SaveArt art) {
                        // The listener may run off the UI thread, so creating the artwork and
                        // starting the activity are posted to it.
                        activity.runOnUiThread(() -> {
                            SaveArt saveArtRes = art;
                            try {
                                // A null art from the download means a new artwork is created. It
                                // uses the My Artworks folder path when the fragment was opened
                                // from there, otherwise the coloring desk ID.
                                if (saveArtRes == null) {
                                    if (newArtworkFromMyArtworks) {
                                        saveArtRes = SavedArtworksManager.getInstance(getActivity())
                                                .createArtworkByFilePath(DeskID.COLORING_DESK, folderPathFromMyArtworks);
                                    } else {
                                        saveArtRes = SavedArtworksManager.getInstance(getActivity()).createArtwork(DeskID.COLORING_DESK);
                                    }
                                }
                                Intent colorActivity;
                                // The coloring screen class follows the same tablet flag that
                                // picked this fragment's layout.
                                if (isTab) {
                                    colorActivity = new Intent(getActivity(), ColoringActivityTab.class);
                                } else {
                                    colorActivity = new Intent(getActivity(), ColoringActivityPhone.class);
                                }
                                // Brings an existing coloring activity instance to the front
                                // instead of stacking a new one.
                                colorActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                colorActivity.putExtra("art", saveArtRes.getArtworkPath());
                                colorActivity.putExtra("contents", contents);
                                colorActivity.putExtra("svg", svg);
                                colorActivity.putExtra("DoodleName", imgAssetID);
                                // Started from the fragment, so the result comes back to this
                                // fragment's onActivityResult with COLORING_REQUEST_CODE.
                                BookFragment.this.startActivityForResult(colorActivity, COLORING_REQUEST_CODE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onContentFailure(Exception exception) {
                        // Clears the loading cell on the UI thread, so the user can tap again.
                        activity.runOnUiThread(() -> {
                            if (booksContentRecyclerAdapter != null) {
                                booksContentRecyclerAdapter.setIsLoading(false);
                                booksContentRecyclerAdapter.setLoadingContentIndex(-1);
                                booksContentRecyclerAdapter.notifyDataSetChanged();
                            }
                            // The warning appears only when the device is offline; other failures
                            // only clear the loading state.
                            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
                            }
                        });
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored. For this request, any result code other than the two
        // handled here leaves the loading cell as it is.
        if (requestCode == COLORING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (booksContentRecyclerAdapter != null) {
                    booksContentRecyclerAdapter.setIsLoading(false);
                    booksContentRecyclerAdapter.setLoadingContentIndex(-1);
                    booksContentRecyclerAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 7531) {
                // Result code 7531 clears loading the same way and then calls
                // selectMyArtworkFragment on the host. requireNonNull throws if the fragment is no
                // longer attached.
                if (booksContentRecyclerAdapter != null) {
                    booksContentRecyclerAdapter.setIsLoading(false);
                    booksContentRecyclerAdapter.setLoadingContentIndex(-1);
                    booksContentRecyclerAdapter.notifyDataSetChanged();
                }
                ((ColoringDeskActivity) Objects.requireNonNull(getActivity())).selectMyArtworkFragment();
            }
        }
    }
}
