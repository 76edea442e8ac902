/*
 * Shows a full-window gallery of the user's saved artworks in two tabs, on-device and cloud
 * backup, filtered to the desk that opened it. The user can export, reopen for recoloring, upload
 * or delete the selected item. The host builds the dialog, then calls showDialog, which sets up
 * the layout for the current orientation, fills the local tab and starts a cloud fetch; while the
 * dialog is shown, the host must forward orientation events to onSimpleOrientationChanged. The
 * selection lives in saveSelectedArtwork or selectedArtworkBackupModel depending on
 * isLocalArtworksSelect. A path-to-published-ID map in SharedPref links local artworks to their
 * cloud copies across upload, download and delete, and results go back through
 * MyArtworkDialogListener.
 */
package com.dortedex.drawingdesk.ui.dialogs.myartworksdialog;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.coloringview.Utils.SaveTempImageAsync;
import com.dortedex.coloringview.model.SavedColoringModel;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiResManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CanvasManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.sharemanager.ShareManager;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.artworkdialogs.FolderOptionsDialog;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.myartworks.MyArtworksBackupListRecyclerAdapter;
import com.dortedex.drawingdesk.ui.myartworks.MyArtworksListRecyclerAdapter;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;
import com.dortedex.drawingdesk.ui.signinview.NewSignInActivity;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MyArtworksDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Shared instance that categorizeLocalArtworksList asks for the user's folders, whose artworks
     * are appended to the local tab after the main list.
     */
    private final FolderManager folderManager;
    /**
     * Adapter for the cloud tab; it is handed allBackupArtWorkList again each time that field is
     * replaced by a new list.
     */
    MyArtworksBackupListRecyclerAdapter myArtworksBackupListRecyclerAdapter;
    @BindView(R.id.btnBack) RelativeLayout btnBack;
    @BindView(R.id.btnLocalArtworks) RelativeLayout btnLocalArtworks;
    @BindView(R.id.btnUploadedArtworks) RelativeLayout btnUploadedArtworks;
    @BindView(R.id.btnExport) RelativeLayout btnExport;
    @BindView(R.id.btnRecolor) RelativeLayout btnRecolor;
    @BindView(R.id.btnUpload) RelativeLayout btnUpload;
    @BindView(R.id.btnDelete) RelativeLayout btnDelete;
    @BindView(R.id.topToolContainer) CardView topToolContainer;
    @BindView(R.id.topToolContainerBG) RelativeLayout topToolContainerBG;
    @BindView(R.id.bottomToolContainer) LinearLayout bottomToolContainer;
    @BindView(R.id.bottomToolContainerBG) RelativeLayout bottomToolContainerBG;
    @BindView(R.id.rvArtworksList) RecyclerView rvArtworksList;
    @BindView(R.id.rvBackupArtworksList) RecyclerView rvBackupArtworksList;
    @BindView(R.id.rvArtworksListContainer) RelativeLayout rvArtworksListContainer;
    @BindView(R.id.artworksListContainer) RelativeLayout artworksListContainer;
    /**
     * Made visible while an artwork name is being edited and hidden again when
     * onArtworkNameChanged commits the edit; on phones the same window also turns off rotation
     * through isRotationEnabled.
     */
    @BindView(R.id.freezeLayout) RelativeLayout freezeLayout;
    @BindView(R.id.imLocalArtworks) ImageView imLocalArtworks;
    @BindView(R.id.imUploadedArtworks) ImageView imUploadedArtworks;
    @BindView(R.id.imExport) ImageView imExport;
    @BindView(R.id.imRecolor) ImageView imRecolor;
    @BindView(R.id.imUpload) ImageView imUpload;
    @BindView(R.id.imDelete) ImageView imDelete;
    @BindView(R.id.imLocalArtworksSelected) ImageView imLocalArtworksSelected;
    @BindView(R.id.imUploadedArtworksSelected) ImageView imUploadedArtworksSelected;
    @BindView(R.id.imBack) ImageView imBack;
    @BindView(R.id.bgForOpenDeskFromArtworkGallery) ImageView bgForOpenDeskFromArtworkGallery;
    /**
     * Its width is set to one topActionBarHeight at the end of initLayout.
     */
    @BindView(R.id.anim_loading) LottieAnimationView animLoading;

    @BindView(R.id.tvSignIn) TextView tvSignIn;
    @BindView(R.id.btnSignIn) CardView btnSignIn;

    @BindView(R.id.tvDesk) TextView tvDesk;

    @BindView(R.id.btnDeskReopen) RelativeLayout btnDeskReopen;


    /**
     * Inline progress overlay toggled by showProgressDialog and hideProgressDialog while a cloud
     * image is fetched for export; it is separate from progressHudDialog, the window used for
     * uploads and downloads.
     */
    @BindView(R.id.progressView) FrameLayout progressView;
    @BindView(R.id.noArtViewTop) RelativeLayout noArtViewTop;


    /**
     * Shown on the cloud tab when SharedPref holds no user ID, in place of the backup list and the
     * bottom tools.
     */
    @BindView(R.id.noSignInBackup) RelativeLayout noSignInBackup;
    @BindView(R.id.noSignInBackupDataContainer) LinearLayout noSignInBackupDataContainer;


    @BindView(R.id.noArtworkTextContainer) FrameLayout noArtworkTextContainer;


    @BindView(R.id.noArtworkTextView) TextView noArtworkTextView;
    /**
     * Shown only when the local list comes out empty; its button just dismisses the dialog, so the
     * host's onDialogDismissed takes the user back to the desk.
     */
    @BindView(R.id.containerDeskReopen) LinearLayout containerDeskReopen;
    @BindView(R.id.noBackupArtViewTop) RelativeLayout noBackupArtViewTop;

    public Activity activity;
    public Context context;
    /**
     * Cloud items for this desk as last fetched. categorizeBackupArtworksList replaces this field
     * with a new list rather than filling it, while a successful delete removes from it in place
     * by position.
     */
    ArrayList<ArtworkBackupModel> allBackupArtWorkList;
    /**
     * Selection on the cloud tab. selectedArtworkBackupPosition indexes allBackupArtWorkList and
     * is used to remove the entry after a delete succeeds. The paths that select the first item
     * after a refresh reset it to 0.
     */
    ArtworkBackupModel selectedArtworkBackupModel;
    int selectedArtworkBackupPosition;
    ConfirmDialog confirmDialog;
    private boolean isTab;
    /**
     * deskID -1 lists every artwork; the sketch, doodle and photo desk IDs restrict both tabs to
     * that desk's artworks.
     */
    private int windowWidth, windowHeight, deskID;
    private Point windowSize = new Point();
    /**
     * The orientation the dialog is currently laid out for. onSimpleOrientationChanged compares
     * against it so only a real change starts the rotation animations, and showDialog overwrites
     * it with the host's value on each opening.
     */
    private boolean isLandscape = true, isSubscribed = false;
    /**
     * Base unit from which every tool size is derived: windowHeight / 15 on tablets and
     * windowHeight / 8 on phones.
     */
    private int topActionBarHeight;
    private GridLayoutManager gridLayoutManager, gridLayoutManagerBackup;
    /**
     * Width of the list area between the two tool columns, assigned only in the phone branch of
     * initLayout. It swaps with windowHeight whenever the list container is turned to or from -90
     * degrees.
     */
    private int recyclerViewContainerWidth;
    /**
     * The artwork open in the desk now. categorizeLocalArtworksList leaves out any stored artwork
     * that has both its id and its path, and reads it for every artwork of the current desk, so it
     * must be non-null whenever such artworks exist.
     */
    private SaveArt currentArtwork;
    private CanvasManager canvasManager;
    private MyArtworkDialogListener listener;
    private ProgressHudDialog progressHudDialog;
    private SavedArtworksManager savedArtworksManager;
    private ArrayList<SaveArt> allSaveArtWorkList;
    /**
     * Selection on the local tab and the artwork handed to the listener for recoloring.
     * recolorArtwork and downloadArtwork also overwrite it with the local copy of a cloud item.
     */
    private SaveArt saveSelectedArtwork = null;
    /**
     * Read by recolorArtwork, which does nothing unless this is false.
     */
    private boolean deskClicked = false;
    private MyArtworksListRecyclerAdapter myArtworksListRecyclerAdapter;
    private int selectedArtworkPosition;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    private NewExportDialog exportDialog;
    private SharedPref sharedPref;
    /**
     * Which tab is visible. exportArt, deleteArtwork and recolorArtwork branch on it to choose
     * between the local selection and the cloud selection.
     */
    private boolean isLocalArtworksSelect = true;
    private CloudArtworkManager cloudArtworkManager;
    /**
     * Cleared while a phone rename is in progress so that orientation events are ignored; set
     * again when the name is committed or when showDialog opens the dialog.
     */
    private boolean isRotationEnabled = true;
    private FolderOptionsDialog folderOptionsDialog;

    /**
     * Only stores the arguments and creates helpers, because views do not exist until onCreate.
     * The context is cast to Activity, so any other kind of Context fails here with a
     * ClassCastException. The progress HUD is created now so it already exists when an upload or
     * download starts.
     */
    public MyArtworksDialog(Context context, boolean isTab, int windowWidth, int windowHeight, int deskID, boolean isSubscribed, SaveArt currentArtwork, MyArtworkDialogListener listener) {
        super(context, R.style.PopupDialogTheme);
        activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskID = deskID;
        this.isSubscribed = isSubscribed;
        this.currentArtwork = currentArtwork;
        this.listener = listener;

        folderManager = FolderManager.getInstance(activity);

        this.progressHudDialog = new ProgressHudDialog(activity, isTab, windowWidth, windowHeight);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts requestWindowFeature before content is added, so this call has to
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tablets and phones use separate layouts; the two branches of initLayout size them
        // differently.
        if (isTab) {
            setContentView(R.layout.dialog_my_artworks_tab);
        } else {
            setContentView(R.layout.dialog_my_artworks_phone);
        }
        // The window takes the exact pixel size the host passed, and a transparent background lets
        // the layout's own shapes show at the edges.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must come before initLayout, which sizes and reads the bound views.
        // canvasManager has to be set before any cloud list is filtered, because
        // categorizeBackupArtworksList asks it for each desk's canvas mode.
        ButterKnife.bind(this);
        canvasManager = CanvasManager.getInstance(context, windowWidth, windowHeight, isTab);

        sharedPref = SharedPref.getInstance(context);
        cloudArtworkManager = CloudArtworkManager.getInstance(context);
        initLayout();
        // The dialog registers itself, so onDismiss forwards every close to
        // listener.onDialogDismissed.
        setOnDismissListener(this);
    }

    /**
     * Changes only this dialog's flag, which the export dismissal callback reads when deciding
     * whether to show an interstitial. The export dialog keeps the value it was given when it was
     * built.
     */
    public void setIsSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    /**
     * The host calls this with ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT. It does nothing
     * while the dialog is hidden or while a phone rename has rotation turned off. Child dialogs
     * are told first, so they rotate even when this dialog is already in the requested
     * orientation; this dialog's own views animate only on a real change tracked by isLandscape.
     * Any exception is printed and swallowed, so a failure before the flag is set leaves
     * isLandscape unchanged.
     */
    public void onSimpleOrientationChanged(int orientationType) {
        try {
            if (isShowing()) {
                if (isRotationEnabled) {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.onSimpleOrientationChanged(orientationType);
                    }
                    if (confirmDialog != null) {
                        confirmDialog.onSimpleOrientationChanged(orientationType);
                    }
                    if (progressHudDialog != null) {
                        progressHudDialog.onSimpleOrientationChanged(orientationType);
                    }
                    // Back to landscape: the text containers snap to 0, the icons jump from -90 to
                    // 0, the back button slides back, and the list container animates its return
                    // to 0.
                    if (orientationType == ORIENTATION_LANDSCAPE) {
                        if (!isLandscape) {
                            noSignInBackupDataContainer.setRotation(0);
                            noArtworkTextContainer.setRotation(0);
                            rotateView(-90, 0, true);
                            animateBackLandscape();
                            // rotateRecyclerView finishes by resizing rvArtworksListContainer
                            // through the field, so the container must exist before it is
                            // animated.
                            if (rvArtworksListContainer != null)
                                rotateRecyclerView(0, 90, 0, rvArtworksListContainer);
                            isLandscape = true;
                        }
                    } else if (orientationType == ORIENTATION_PORTRAIT) {
                        // Portrait is imitated inside the unchanged landscape window by turning
                        // content -90 degrees and swapping the list container's sizes, not by
                        // laying the window out again.
                        if (isLandscape) {
                            noSignInBackupDataContainer.setRotation(-90);
                            noArtworkTextContainer.setRotation(-90);

                            rotateView(0, -90, false);
                            animateBackPortrait();
                            if (rvArtworksListContainer != null)
                                rotateRecyclerView(0, -90, -90, rvArtworksListContainer);

                            // The flag is set only after every view has been told to rotate, so an
                            // exception above leaves it unchanged and the next event tries again.
                            isLandscape = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Animates view about its centre for 500 ms, then fixes the end state: the animation is
     * cleared and the view's own rotation is set to rotationDegree. The animation is drawn on top
     * of the view's current rotation, so the landscape call animates 0 to 90 on a view already at
     * -90, ends visually at 0 and matches the final setRotation(0). Only 0 and -90 lead to a
     * resize below.
     */
    private void rotateRecyclerView(float fromDegree, float toDegree, final float rotationDegree, final View view) {
        final RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation paramAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation paramAnimation) {
                if (view != null) {
                    view.clearAnimation();
                    view.setRotation(rotationDegree);
                    // At 0 the container is a tall column, windowHeight high and
                    // recyclerViewContainerWidth wide, and the grid scrolls vertically. At -90 the
                    // sizes swap so the rotated box covers the same screen area, and the grid
                    // scrolls along the rotated axis. Example on a 2340 x 1080 phone window: 1908
                    // wide and 1080 high in landscape, 1080 wide and 1908 high before the -90
                    // turn, which again covers 1908 x 1080 on screen.
                    if (rotationDegree == 0.0f) {
                        rvArtworksListContainer.getLayoutParams().height = windowHeight;
                        rvArtworksListContainer.getLayoutParams().width = recyclerViewContainerWidth;
                        rvArtworksListContainer.requestLayout();
                        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    } else if (rotationDegree == -90.0f) {
                        rvArtworksListContainer.getLayoutParams().height = recyclerViewContainerWidth;
                        rvArtworksListContainer.getLayoutParams().width = windowHeight;
                        rvArtworksListContainer.requestLayout();
                        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {
            }
        });
        if (view != null) {
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * Moves btnBack through ViewAnimateManager with windowHeight - topActionBarHeight, the same y
     * that setStartupData gives btnBack directly in portrait, so the animated and the immediate
     * entries end in the same place.
     */
    private void animateBackPortrait() {
        long delay = 0;
        ViewAnimateManager.transformView(0, 0, 0, windowHeight - topActionBarHeight,
                btnBack, false, 0, true, windowHeight - topActionBarHeight, delay);
    }

    /**
     * Passes the negated distance and 0 as the end value, matching the y of 0 that setStartupData
     * uses in landscape.
     */
    private void animateBackLandscape() {
        long delay = 0;
        ViewAnimateManager.transformView(0, 0, 0, -(windowHeight - topActionBarHeight),
                btnBack, false, 0, true, 0, delay);
    }

    /*rotate button view*/
    private void rotateView(float fromDegree, float toDegree, final boolean isToolButton) {
        // A zero-duration animation with fillAfter makes each tool icon jump to toDegree and stay
        // there. Only the icon images turn; their button containers keep their layout, so touch
        // areas do not move. A single animation instance drives all seven icons.
        final RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        imLocalArtworks.startAnimation(rotateAnimation);
        imUploadedArtworks.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);
        imRecolor.startAnimation(rotateAnimation);
        imUpload.startAnimation(rotateAnimation);
        imDelete.startAnimation(rotateAnimation);
        imBack.startAnimation(rotateAnimation);
    }

    /**
     * Runs once from onCreate. It loads the local list, creates the subscription, export, confirm
     * and folder dialogs, sizes every tool from topActionBarHeight, and wires the two adapters.
     * Tablets keep the tools in horizontal bars and use a two-row grid that scrolls horizontally.
     * Phones keep them in side columns and use a two-column grid that scrolls vertically and can
     * be turned for portrait.
     */
    private void initLayout() {

        savedArtworksManager = SavedArtworksManager.getInstance(activity);
        allSaveArtWorkList = new ArrayList<>();
        allBackupArtWorkList = new ArrayList<>();
        // Fills allSaveArtWorkList before the adapter is built below, so the adapter starts with
        // the filtered list. It also sets the empty-state views, which is why it needs the views
        // to be bound.
        categorizeLocalArtworksList();

        subscriptionManager = new SubscriptionManager(activity);
        // On a subscription result the flag is stored both in this dialog and in SharedPref, so
        // later export decisions here and reads from SharedPref elsewhere see the same value.
        subscriptionDialog = new SubscriptionDialog(activity, isTab, windowWidth, windowHeight, subscriptionManager,
                isSubscribed -> {
                    this.isSubscribed = isSubscribed;
                    SharedPref sharedPref = SharedPref.getInstance(activity);
                    sharedPref.setSubscriptionStatus(isSubscribed);
                });

        // Runs when the export dialog closes. An accepted export after more than three counted
        // exports resets the count to 0 and shows no ad. Otherwise the count goes up by one, and
        // an accepted export by a non-subscriber also shows an interstitial. Examples: count 4 and
        // accepted gives count 0; count 2, accepted and unsubscribed gives an ad and count 3;
        // count 5 and not accepted gives count 6.
        exportDialog = new NewExportDialog(activity, isTab, windowSize, windowWidth, windowHeight,
                accepted -> {
                    android.util.Log.d("ExportDialog", "Dialog dismissed!");
                    int rateDialogCount = SharedPref.getInstance(activity).getRateDialogShowCount();
                    if (rateDialogCount > 3 && accepted) {
                        SharedPref.getInstance(activity).setRateDialogShowCount(0);
                    } else {
                        if (accepted && !isSubscribed) {
                            XploreInterstitialAdManager.getInstance(activity).showAds(activity, isSubscribed);
                        }
                        SharedPref.getInstance(activity).setRateDialogShowCount(rateDialogCount + 1);
                    }
                }, subscriptionDialog, isSubscribed, deskID, 1);
        // The host saves to the device through onImageSaveToDevice; the bitmap given here is not
        // passed on.
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                listener.onImageSaveToDevice();
            }
        });

        if (isTab) {
            // Example for a 1500 px tall tablet window: topActionBarHeight 100, toolBottomMargin
            // 20, toolAreaHeight 300, which leaves recyclerViewHeight 1200, so both adapters are
            // given 800 and 600 as item sizes.
            topActionBarHeight = windowHeight / 15;
            int toolBottomMargin = (topActionBarHeight / 5);
            int toolAreaHeight = topActionBarHeight * 3;
            int recyclerViewHeight = windowHeight - toolAreaHeight;
            topToolContainerBG.getLayoutParams().height = topActionBarHeight + toolBottomMargin;
            topToolContainer.getLayoutParams().height = topActionBarHeight;
            btnLocalArtworks.getLayoutParams().width = topActionBarHeight;
            imLocalArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            // The selection marker is a thin bar under its tab: four fifths of the bar unit wide
            // and half the margin high, 80 by 10 in the example.
            imLocalArtworksSelected.getLayoutParams().width = topActionBarHeight * 4 / 5;
            imLocalArtworksSelected.getLayoutParams().height = toolBottomMargin / 2;

            btnUploadedArtworks.getLayoutParams().width = topActionBarHeight;
            imUploadedArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            imUploadedArtworksSelected.getLayoutParams().width = topActionBarHeight * 4 / 5;
            imUploadedArtworksSelected.getLayoutParams().height = toolBottomMargin / 2;

            // Both markers get the selection tint once; from then on only their visibility shows
            // which tab is active.
            imUploadedArtworksSelected.setColorFilter(ContextCompat.getColor(activity, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
            imLocalArtworksSelected.setColorFilter(ContextCompat.getColor(activity, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);

            bottomToolContainerBG.getLayoutParams().height = topActionBarHeight * 2;
            bottomToolContainer.getLayoutParams().height = topActionBarHeight;
            int buttonWidth = topActionBarHeight * 2;
            btnBack.getLayoutParams().width = topActionBarHeight;
            imBack.getLayoutParams().width = topActionBarHeight * 2 / 5;
            btnExport.getLayoutParams().width = buttonWidth;
            imExport.getLayoutParams().width = topActionBarHeight / 2;
            btnRecolor.getLayoutParams().width = buttonWidth;
            imRecolor.getLayoutParams().width = topActionBarHeight / 2;
            btnUpload.getLayoutParams().width = buttonWidth;
            imUpload.getLayoutParams().width = topActionBarHeight / 2;
            btnDelete.getLayoutParams().width = buttonWidth;
            imDelete.getLayoutParams().width = topActionBarHeight / 2;

            // The width of the sign-in and reopen buttons follows windowWidth scaled by a fixed
            // ratio, so it keeps the same share of the screen on any tablet.
            int buttonHigh = windowWidth * 314 / 2388;
            noBackupArtViewTop.getLayoutParams().height = topActionBarHeight * 6 / 5;

            btnSignIn.getLayoutParams().width = buttonHigh;
            btnSignIn.getLayoutParams().height = topActionBarHeight * 5 / 6;
            // The radius is 5/12 of the bar unit, half of the button height of 5/6, which gives
            // fully rounded ends: 41.67 for a height of 83 when the unit is 100.
            btnSignIn.setRadius(5 * topActionBarHeight / 12f);
            btnDeskReopen.getLayoutParams().width = buttonHigh;
            btnDeskReopen.getLayoutParams().height = topActionBarHeight * 5 / 6;

            myArtworksListRecyclerAdapter = new MyArtworksListRecyclerAdapter(activity, allSaveArtWorkList, windowWidth, windowHeight, isTab, recyclerViewHeight * 2 / 3, recyclerViewHeight / 2);
            // Two rows scrolling horizontally fill the wide, short strip between the tablet tool
            // bars.
            gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
            rvArtworksList.setLayoutManager(gridLayoutManager);
            rvArtworksList.setAdapter(myArtworksListRecyclerAdapter);
            // A tap makes the item the selection and turns on every action. Items flagged as
            // old-version artworks then get recolor dimmed and unclickable again, since
            // enableButtons(true) turned it on.
            myArtworksListRecyclerAdapter.setListener(new MyArtworksListRecyclerAdapter.ArtworkListener() {
                @Override
                public void onArtClick(View view, int position, SaveArt saveArt) {
                    saveSelectedArtwork = saveArt;
                    selectedArtworkPosition = position;
                    enableButtons(true);
                    if (saveArt.isOldVersionArtwork()) {
                        enableRecolorButtons(false);
                    }
                }

                @Override
                public void onArtworkNameClicked(int position) {
                    freezeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onArtworkNameChanged(String artworkName, int position, SaveArt saveArt) {
                    // The new name is written straight to storage through SavedArtworksManager
                    // before freezeLayout is hidden.
                    saveArt.setArtworkName(artworkName);
                    SavedArtworksManager.getInstance(activity).saveArtwork(saveArt);
                    freezeLayout.setVisibility(View.GONE);
                }
            });

            myArtworksBackupListRecyclerAdapter = new MyArtworksBackupListRecyclerAdapter(context, allBackupArtWorkList, windowWidth, windowHeight, isTab, recyclerViewHeight * 2 / 3, recyclerViewHeight / 2);
            gridLayoutManagerBackup = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
            rvBackupArtworksList.setLayoutManager(gridLayoutManagerBackup);
            rvBackupArtworksList.setAdapter(myArtworksBackupListRecyclerAdapter);
            myArtworksBackupListRecyclerAdapter.setListener(new MyArtworksBackupListRecyclerAdapter.ArtworkListener() {
                @Override
                public void onArtClick(View view, int position, ArtworkBackupModel artworkBackupModelClicked) {
                    // Stores the position for a later delete, and a new ArtworkBackupModel built
                    // from the clicked one rather than the adapter's instance.
                    selectedArtworkBackupPosition = position;
                    selectedArtworkBackupModel = new ArtworkBackupModel(artworkBackupModelClicked);
                    enableButtons(true);
                }

                @Override
                public void onArtworkNameClicked(int position) {
                    freezeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onArtworkNameChanged(String artworkName, int position, ArtworkBackupModel saveArt) {
                    freezeLayout.setVisibility(View.GONE);
                    // The title change goes to the cloud by published ID with no callback, so the
                    // dialog does not wait for the result.
                    cloudArtworkManager.updateArtworkTitle(saveArt.getPublishedID(), artworkName);

                }
            });
        } else {
            // Example for a 2340 x 1080 phone window: topActionBarHeight 135, toolBottomMargin 27,
            // toolOuterWidth 135 + 81 = 216, and recyclerViewContainerWidth 2340 - 432 = 1908
            // between the two tool columns.
            topActionBarHeight = windowHeight / 8;
            int toolBottomMargin = (topActionBarHeight / 5);
            int toolOuterWidth = topActionBarHeight + (topActionBarHeight * 3 / 5);
            recyclerViewContainerWidth = windowWidth - (toolOuterWidth * 2);
            topToolContainerBG.getLayoutParams().width = toolOuterWidth;
            topToolContainer.getLayoutParams().width = topActionBarHeight;
            btnLocalArtworks.getLayoutParams().height = topActionBarHeight;
            imLocalArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            // On phones the marker stands vertically beside its tab: 108 high and 13 wide in the
            // example.
            imLocalArtworksSelected.getLayoutParams().height = topActionBarHeight * 4 / 5;
            imLocalArtworksSelected.getLayoutParams().width = toolBottomMargin / 2;

            btnUploadedArtworks.getLayoutParams().height = topActionBarHeight;
            imUploadedArtworks.getLayoutParams().width = topActionBarHeight * 3 / 5;
            imUploadedArtworksSelected.getLayoutParams().height = topActionBarHeight * 4 / 5;
            imUploadedArtworksSelected.getLayoutParams().width = toolBottomMargin / 2;
            imUploadedArtworksSelected.setColorFilter(ContextCompat.getColor(activity, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
            imLocalArtworksSelected.setColorFilter(ContextCompat.getColor(activity, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
            bottomToolContainerBG.getLayoutParams().width = topActionBarHeight * 2;
            bottomToolContainer.getLayoutParams().width = topActionBarHeight;
            // The bottom tool column spans four fifths of the window height, 864 px in the
            // example.
            bottomToolContainer.getLayoutParams().height = windowHeight * 4 / 5;
            int buttonHeight = topActionBarHeight;
            btnBack.getLayoutParams().width = buttonHeight;
            imBack.getLayoutParams().width = buttonHeight * 2 / 5;
            imExport.getLayoutParams().width = buttonHeight / 2;
            imRecolor.getLayoutParams().width = buttonHeight / 2;
            imUpload.getLayoutParams().width = buttonHeight / 2;
            imDelete.getLayoutParams().width = buttonHeight / 2;

            // Same fixed-ratio sizing as the tablet branch, with the phone's own ratio.
            int buttonHigh = windowWidth * 400 / 2688;
            noBackupArtViewTop.getLayoutParams().height = topActionBarHeight * 6 / 5;

            btnSignIn.getLayoutParams().width = buttonHigh;
            btnSignIn.getLayoutParams().height = topActionBarHeight * 5 / 6;
            btnSignIn.setRadius(5 * topActionBarHeight / 12f);
            btnDeskReopen.getLayoutParams().width = buttonHigh;
            btnDeskReopen.getLayoutParams().height = topActionBarHeight * 5 / 6;

            // Two cards fit side by side: 954 wide and 1908 * 9 / 20 = 858 high in the example,
            // the fraction being dropped by integer division.
            int cardWidth = recyclerViewContainerWidth / 2;
            int cardHeight = recyclerViewContainerWidth * 9 / 20;

            myArtworksListRecyclerAdapter = new MyArtworksListRecyclerAdapter(activity, allSaveArtWorkList, windowWidth, windowHeight, isTab, cardWidth, cardHeight);
            // Two columns scrolling vertically in landscape. setStartupData and rotateRecyclerView
            // switch this manager to HORIZONTAL whenever the container is turned for portrait.
            gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            rvArtworksList.setLayoutManager(gridLayoutManager);
            rvArtworksList.setAdapter(myArtworksListRecyclerAdapter);
            myArtworksListRecyclerAdapter.setListener(new MyArtworksListRecyclerAdapter.ArtworkListener() {
                @Override
                public void onArtClick(View view, int position, SaveArt saveArt) {
                    saveSelectedArtwork = saveArt;
                    selectedArtworkPosition = position;
                    enableButtons(true);
                    if (saveArt.isOldVersionArtwork()) {
                        enableRecolorButtons(false);
                    }
                }

                @Override
                public void onArtworkNameClicked(int position) {
                    // Renaming on a phone forces the landscape layout and blocks rotation until
                    // the name is committed, so the text is never edited inside the turned
                    // container. isLandscape is set here because rotateLandscape does not change
                    // it.
                    freezeLayout.setVisibility(View.VISIBLE);
                    isRotationEnabled = false;
                    if (!isLandscape) {
                        rotateLandscape();
                        isLandscape = true;
                    }
                }

                @Override
                public void onArtworkNameChanged(String artworkName, int position, SaveArt saveArt) {
                    saveArt.setArtworkName(artworkName);
                    SavedArtworksManager.getInstance(activity).saveArtwork(saveArt);
                    freezeLayout.setVisibility(View.GONE);
                    // Rotation comes back on only after the new name is saved; an orientation
                    // change during the edit was ignored and is not replayed.
                    isRotationEnabled = true;
                }
            });

            myArtworksBackupListRecyclerAdapter = new MyArtworksBackupListRecyclerAdapter(context, allBackupArtWorkList, windowWidth, windowHeight, isTab, cardWidth, cardHeight);
            gridLayoutManagerBackup = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
            rvBackupArtworksList.setLayoutManager(gridLayoutManagerBackup);
            rvBackupArtworksList.setAdapter(myArtworksBackupListRecyclerAdapter);
            myArtworksBackupListRecyclerAdapter.setListener(new MyArtworksBackupListRecyclerAdapter.ArtworkListener() {
                @Override
                public void onArtClick(View view, int position, ArtworkBackupModel artworkBackupModelClicked) {
                    selectedArtworkBackupPosition = position;
                    selectedArtworkBackupModel = new ArtworkBackupModel(artworkBackupModelClicked);
                    enableButtons(true);
                }

                @Override
                public void onArtworkNameClicked(int position) {
                    freezeLayout.setVisibility(View.VISIBLE);
                    // Same rename guard as the local list: switch to landscape if needed and
                    // ignore orientation events until the title is committed.
                    isRotationEnabled = false;
                    if (!isLandscape) {
                        rotateLandscape();
                        isLandscape = true;
                    }
                }

                @Override
                public void onArtworkNameChanged(String artworkName, int position, ArtworkBackupModel saveArt) {
                    freezeLayout.setVisibility(View.GONE);
                    cloudArtworkManager.updateArtworkTitle(saveArt.getPublishedID(), artworkName);
                    isRotationEnabled = true;
                }
            });
        }

        // Built with isLandscape as it is at construction time; each showDialog call on it passes
        // the current value again.
        confirmDialog = new ConfirmDialog(context, isTab, windowWidth, windowHeight, isLandscape);
        folderOptionsDialog = new FolderOptionsDialog(context, isTab, windowWidth, windowHeight);
        // All actions start dimmed and unclickable until a list load picks a selection.
        enableButtons(false);
        int lottiHeight = topActionBarHeight;
        animLoading.getLayoutParams().width = lottiHeight;
    }


    /**
     * Passes the position to the local adapter's setFolderRenamePosition; the backup variant below
     * does the same for the cloud adapter.
     */
    private void renameSelectedArtwork(int selectedFolderPosition) {
        myArtworksListRecyclerAdapter.setFolderRenamePosition(selectedFolderPosition);
    }

    private void renameSelectedBackupArtwork(int selectedFolderPosition) {
        myArtworksBackupListRecyclerAdapter.setFolderRenamePosition(selectedFolderPosition);
    }

    /**
     * Runs the same animations as the landscape branch of onSimpleOrientationChanged, but without
     * child dialogs, the text containers or isLandscape, so callers set the flag themselves.
     */
    private void rotateLandscape() {
        rotateView(-90, 0, true);
        animateBackLandscape();
        if (rvArtworksListContainer != null) {
            rotateRecyclerView(0, 90, 0, rvArtworksListContainer);
        }
    }

    /**
     * Fetches every backup asynchronously and applies the result on the UI thread. The list and
     * its adapter are refreshed whichever tab is visible, but selection, actions and empty-state
     * text change only when the cloud tab is showing, so a late result leaves the local tab alone.
     * onCancelled does nothing, so the previous list stays.
     */
    private void downloadCloudBackupArtworks() {
        cloudArtworkManager.getAllBackupArtworks(new DBManagerListener<ArtworkBackupModel>() {
            @Override
            public void onDataLoaded(ArrayList<ArtworkBackupModel> artworkBackupModelsList) {
                activity.runOnUiThread(() -> {
                    categorizeBackupArtworksList(artworkBackupModelsList);
                    if (!isLocalArtworksSelect) {

                        // The first cloud item becomes the selection so that actions can be used
                        // at once.
                        if (allBackupArtWorkList.size() > 0) {
                            myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(0);
                            selectedArtworkBackupModel = allBackupArtWorkList.get(0);
                            selectedArtworkBackupPosition = 0;
                            enableButtons(true);

                            noArtworkTextView.setVisibility(View.GONE);
                            bottomToolContainerBG.setVisibility(View.VISIBLE);

                        } else {
                            // Position -1 clears the adapter's highlight. The cloud message
                            // replaces the local reopen prompt, which is hidden.
                            myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
                            enableButtons(false);
                            noArtworkTextView.setText(context.getResources().getString(R.string.MESSAGE_FOR_CLOUD_UNTILL_ARTWORKS_ARE_LOADED));
                            noArtworkTextView.setVisibility(View.VISIBLE);
                            containerDeskReopen.setVisibility(View.GONE);

                        }
                    }
                });
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Keeps the backups whose MODE string equals the canvas mode CanvasManager reports for this
     * desk; -1 keeps all of them, and null entries are skipped. For any deskID other than -1 and
     * the three named desks, the field is not reassigned and keeps its previous content. The field
     * points at a new list after filtering, so the adapter is handed it explicitly at the end.
     */
    private void categorizeBackupArtworksList(ArrayList<ArtworkBackupModel> artworkBackup) {

        if (deskID == -1) {
            allBackupArtWorkList = new ArrayList<>(artworkBackup);
        } else if (deskID == DeskID.SKETCH_DESK) {
            ArrayList<ArtworkBackupModel> allArtworks = new ArrayList<>(artworkBackup);
            ArrayList<ArtworkBackupModel> SkdArtworks = new ArrayList<>();
            for (ArtworkBackupModel artworkBackupModel : allArtworks) {
                if (artworkBackupModel != null) {
                    String deskMODE = artworkBackupModel.getMODE();
                    String SKDMode = canvasManager.getCanvasMode(deskID);
                    if (deskMODE.equals(SKDMode)) {
                        SkdArtworks.add(artworkBackupModel);
                    }
                }
            }
            allBackupArtWorkList = new ArrayList<>(SkdArtworks);
        } else if (deskID == DeskID.DOODLE_DESK) {
            ArrayList<ArtworkBackupModel> allArtworks = new ArrayList<>(artworkBackup);
            ArrayList<ArtworkBackupModel> DoodleArtworks = new ArrayList<>();
            for (ArtworkBackupModel artworkBackupModel : allArtworks) {
                if (artworkBackupModel != null) {
                    String deskMODE = artworkBackupModel.getMODE();
                    String dodMode = canvasManager.getCanvasMode(deskID);
                    if (deskMODE.equals(dodMode)) {
                        DoodleArtworks.add(artworkBackupModel);
                    }
                }
            }
            allBackupArtWorkList = new ArrayList<>(DoodleArtworks);
        } else if (deskID == DeskID.PHOTO_DESK) {
            ArrayList<ArtworkBackupModel> allArtworks = new ArrayList<>(artworkBackup);
            ArrayList<ArtworkBackupModel> PaintArtworks = new ArrayList<>();
            for (ArtworkBackupModel artworkBackupModel : allArtworks) {
                if (artworkBackupModel != null) {
                    String deskMODE = artworkBackupModel.getMODE();
                    String phdMode = canvasManager.getCanvasMode(deskID);
                    if (deskMODE.equals(phdMode)) {
                        PaintArtworks.add(artworkBackupModel);
                    }
                }
            }
            allBackupArtWorkList = new ArrayList<>(PaintArtworks);
        }
        myArtworksBackupListRecyclerAdapter.setArtworkBackupModelArrayList(allBackupArtWorkList);
    }

    /**
     * Rebuilds allSaveArtWorkList from storage for this desk, then appends matching artworks from
     * user folders, updates the empty-state views and returns the same field object. With deskID
     * -1 every top-level artwork is listed, including the one open now, and folders add nothing.
     * Callers pass the result to the adapter because the field is a new list after each call.
     */
    private ArrayList<SaveArt> categorizeLocalArtworksList() {
        if (deskID == -1) {
            allSaveArtWorkList = new ArrayList<>(savedArtworksManager.getAllArtworks());
        } else if (deskID == DeskID.SKETCH_DESK) {
            ArrayList<SaveArt> allArtworks = new ArrayList<>(savedArtworksManager.getAllArtworks());
            ArrayList<SaveArt> SkdArtworks = new ArrayList<>();
            for (SaveArt artwork : allArtworks) {
                if (artwork != null) {
                    if (artwork.getDeskId() == DeskID.SKETCH_DESK) {
                        // Only the artwork open right now is left out, and only when both its id
                        // and its path match. Example: with the open artwork at id 7 and path A, a
                        // stored id 7 at path A is dropped, id 7 at path B is kept, and id 8 is
                        // kept.
                        if (artwork.getId() != currentArtwork.getId()){
                            SkdArtworks.add(artwork);
                        }else {
                            if (artwork.getId() == currentArtwork.getId())
                                if (!artwork.getArtworkPath().equals(currentArtwork.getArtworkPath()))
                                    SkdArtworks.add(artwork);
                        }
                    }
                }
            }
            allSaveArtWorkList = new ArrayList<>(SkdArtworks);
        } else if (deskID == DeskID.DOODLE_DESK) {
            ArrayList<SaveArt> allArtworks = new ArrayList<>(savedArtworksManager.getAllArtworks());
            ArrayList<SaveArt> DoodleArtworks = new ArrayList<>();
            for (SaveArt artwork : allArtworks) {
                if (artwork != null) {
                    if (artwork.getDeskId() == DeskID.DOODLE_DESK) {
                        if (artwork.getId() != currentArtwork.getId()){
                            DoodleArtworks.add(artwork);
                        }else {
                            if (artwork.getId() == currentArtwork.getId())
                                if (!artwork.getArtworkPath().equals(currentArtwork.getArtworkPath()))
                                    DoodleArtworks.add(artwork);
                        }
                    }
                }
            }
            allSaveArtWorkList = new ArrayList<>(DoodleArtworks);
        } else if (deskID == DeskID.PHOTO_DESK) {
            ArrayList<SaveArt> allArtworks = new ArrayList<>(savedArtworksManager.getAllArtworks());
            ArrayList<SaveArt> PaintArtworks = new ArrayList<>();
            for (SaveArt artwork : allArtworks) {
                if (artwork != null) {
                    if (artwork.getDeskId() == DeskID.PHOTO_DESK) {
                        if (artwork.getId() != currentArtwork.getId()){
                            PaintArtworks.add(artwork);
                        }else {
                            if (artwork.getId() == currentArtwork.getId())
                                if (!artwork.getArtworkPath().equals(currentArtwork.getArtworkPath()))
                                    PaintArtworks.add(artwork);
                        }
                    }
                }
            }
            allSaveArtWorkList = new ArrayList<>(PaintArtworks);
        }

        // Artworks in user folders are gathered separately and appended. Only non-default folders
        // whose folder desk ID is -1 contribute, only for the three named desks, and they go
        // through the same desk and open-artwork filter. Default folders and folders tied to a
        // specific desk contribute nothing.
        ArrayList<FolderModel> folderModelArrayList = folderManager.getAllMyArtworkFolders();

        ArrayList<SaveArt> filteredArtworks = new ArrayList<SaveArt>();

        for (FolderModel folderModel : folderModelArrayList) {

            ArrayList<SaveArt> folderArtworks = new ArrayList<>();
            if(!folderModel.isDefaultFolder()){
                if (folderModel.getFolderDeskID() == -1) {

                    if (deskID == DeskID.SKETCH_DESK) {
                        ArrayList<SaveArt> allArtworks = new ArrayList<>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
                        ArrayList<SaveArt> SkdArtworks = new ArrayList<>();
                        for (SaveArt artwork : allArtworks) {
                            if (artwork != null) {
                                if (artwork.getDeskId() == DeskID.SKETCH_DESK) {
                                    if (artwork.getId() != currentArtwork.getId()){
                                        SkdArtworks.add(artwork);
                                    }else {
                                        if (artwork.getId() == currentArtwork.getId())
                                            if (!artwork.getArtworkPath().equals(currentArtwork.getArtworkPath()))
                                                SkdArtworks.add(artwork);
                                    }
                                }
                            }
                        }
                        folderArtworks = new ArrayList<>(SkdArtworks);

                    } else if (deskID == DeskID.DOODLE_DESK) {
                        ArrayList<SaveArt> allArtworks = new ArrayList<>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
                        ArrayList<SaveArt> DoodleArtworks = new ArrayList<>();
                        for (SaveArt artwork : allArtworks) {
                            if (artwork != null) {
                                if (artwork.getDeskId() == DeskID.DOODLE_DESK) {
                                    if (artwork.getId() != currentArtwork.getId()){
                                        DoodleArtworks.add(artwork);
                                    }else {
                                        if (artwork.getId() == currentArtwork.getId())
                                            if (!artwork.getArtworkPath().equals(currentArtwork.getArtworkPath()))
                                                DoodleArtworks.add(artwork);
                                    }
                                }
                            }
                        }
                        folderArtworks = new ArrayList<>(DoodleArtworks);

                    } else if (deskID == DeskID.PHOTO_DESK) {
                        ArrayList<SaveArt> allArtworks = new ArrayList<>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
                        ArrayList<SaveArt> PaintArtworks = new ArrayList<>();
                        for (SaveArt artwork : allArtworks) {
                            if (artwork != null) {
                                if (artwork.getDeskId() == DeskID.PHOTO_DESK) {
                                    if (artwork.getId() != currentArtwork.getId()){
                                        PaintArtworks.add(artwork);
                                    }else {
                                        if (artwork.getId() == currentArtwork.getId())
                                            if (!artwork.getArtworkPath().equals(currentArtwork.getArtworkPath()))
                                                PaintArtworks.add(artwork);
                                    }
                                }
                            }
                        }
                        folderArtworks = new ArrayList<>(PaintArtworks);

                    }

                }
                // folderArtworks stays empty for a folder that matched no branch, so addAll then
                // adds nothing.
                filteredArtworks.addAll(folderArtworks);
            }

        }
        // Folder artworks go after the top-level ones, so they appear last in the grid.
        allSaveArtWorkList.addAll(filteredArtworks);

        // The sketch desk name is the default, so deskID -1 and any unnamed desk show it in the
        // empty-state prompt.
        String deskName = context.getResources().getString(R.string.SKD_TOPIC);
        if (deskID == DeskID.SKETCH_DESK) {
            deskName = context.getResources().getString(R.string.SKD_TOPIC);
        } else if (deskID == DeskID.DOODLE_DESK) {
            deskName = context.getResources().getString(R.string.DOD_TOPIC);
        } else if (deskID == DeskID.PHOTO_DESK) {
            deskName = context.getResources().getString(R.string.PHD_TOPIC);
        }

        // A non-empty list hides the reopen prompt and shows the bottom tools. An empty list shows
        // the prompt with the desk name and hides the tools, so no action can be reached without a
        // selection.
        if (allSaveArtWorkList.size() > 0) {
            containerDeskReopen.setVisibility(View.GONE);
            noArtworkTextView.setVisibility(View.GONE);
            bottomToolContainerBG.setVisibility(View.VISIBLE);
        } else {
            tvDesk.setText(deskName);
            containerDeskReopen.setVisibility(View.VISIBLE);
            noArtworkTextView.setVisibility(View.GONE);
            bottomToolContainerBG.setVisibility(View.GONE);
        }
        return allSaveArtWorkList;
    }

    /**
     * Ignored while already showing. It stores the host's current orientation, subscription state
     * and open artwork first, because setStartupData and categorizeLocalArtworksList read them.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed, SaveArt currentArtwork) {
        if (!isShowing()) {
            isRotationEnabled = true;
            this.currentArtwork = currentArtwork;
            this.isLandscape = isLandscape;
            this.isSubscribed = isSubscribed;
            // The window is shown unfocusable so that the activity's system UI visibility can be
            // copied onto the dialog's decor view before the dialog takes focus; the flag is then
            // cleared so the dialog can receive input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Full-screen is requested after the copy so the dialog matches the host's full-window
            // display.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // This must come after show(): the first show() runs onCreate, which binds the views
            // and builds the adapters that setStartupData uses.
            setStartupData();
        }
    }

    /**
     * On phones, puts the icons, back button, list container and text containers straight into the
     * host's orientation with no animation, matching the end states of rotateRecyclerView; tablets
     * skip rotation entirely. It then opens the local tab and starts a cloud fetch. Exceptions are
     * printed and swallowed, which leaves the dialog showing in whatever state had been reached.
     */
    private void setStartupData() {
        try {
            if (!isTab) {
                if (!isLandscape) {
                    rotateView(0, -90, false);
                    btnBack.setY(windowHeight - topActionBarHeight);
                    rvArtworksListContainer.setRotation(-90);
                    rvArtworksListContainer.getLayoutParams().height = recyclerViewContainerWidth;
                    rvArtworksListContainer.getLayoutParams().width = windowHeight;
                    rvArtworksListContainer.requestLayout();
                    gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    noSignInBackupDataContainer.setRotation(-90);
                    noArtworkTextContainer.setRotation(-90);

                } else {
                    // Because the zero-duration animation keeps its end state, the icons end at 0
                    // whatever angle they had before.
                    rotateView(-90, 0, false);
                    btnBack.setY(0);
                    rvArtworksListContainer.setRotation(0);
                    rvArtworksListContainer.getLayoutParams().height = windowHeight;
                    rvArtworksListContainer.getLayoutParams().width = recyclerViewContainerWidth;
                    rvArtworksListContainer.requestLayout();
                    noSignInBackupDataContainer.setRotation(0);
                    noArtworkTextContainer.setRotation(0);

                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                }
            }
            selectLocalMyArtworks();
            downloadCloudBackupArtworks();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    /**
     * One handler for every bound button. Disabled actions never arrive here, because
     * enableButtons makes their buttons unclickable.
     */
    @OnClick({R.id.btnBack, R.id.btnLocalArtworks, R.id.btnUploadedArtworks, R.id.btnExport, R.id.btnRecolor, R.id.btnUpload, R.id.btnDelete, R.id.btnDeskReopen, R.id.btnSignIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismissDialog();
                break;
            case R.id.btnSignIn:
                // The two sign-in paths use different request codes, so the activity's result
                // handler can tell them apart. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                // sign-in activity forward instead of stacking a new one, and the orientation goes
                // along as an extra.
                int requestCode = 2468;
                Intent intent = new Intent(activity, NewSignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("isLandscape", isLandscape);
                activity.startActivityForResult(intent, requestCode);
                break;
            case R.id.btnLocalArtworks:
                // Each tab switches only when it is not already active, so repeated taps do not
                // rebuild the list or reset the selection.
                if (!isLocalArtworksSelect) {
                    selectLocalMyArtworks();
                }
                break;
            case R.id.btnUploadedArtworks:
                if (isLocalArtworksSelect) {
                    selectBackupMyArtworks();
                }
                break;
            case R.id.btnExport:
                exportArt();
                break;
            case R.id.btnRecolor:
                recolorArtwork();
                break;
            case R.id.btnUpload:
                // Uploading needs a stored user ID; without one, the user is sent to sign in with
                // its own request code.
                if (SharedPref.getInstance(context).getUserID() != null) {
                    confirmDialog.showDialog(null, activity.getResources().getString(R.string.WANT_TO_UPLOAD),
                            context.getString(R.string.CANCEL_TEXT), context.getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonId) {
                            // The confirm dialog reports which button was pressed: id 2 runs the
                            // upload after closing the prompt, and id 1 only closes it.
                            switch (buttonId) {
                                case 1:
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                    confirmDialog.dismissDialog();
                                    uploadArtwork();
                                    break;
                            }
                        }
                    });
                } else {
                    Intent signInIntent = new Intent(activity, NewSignInActivity.class);
                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    signInIntent.putExtra("isLandscape", isLandscape);
                    activity.startActivityForResult(signInIntent, 1357);
                }
                break;
            case R.id.btnDelete:
                deleteArtwork();
                break;
            // Reopen only closes the gallery; the host's onDialogDismissed handles the return to
            // the desk.
            case R.id.btnDeskReopen:

                dismissDialog();
                break;
        }
    }

    //-- Share image in other applications
    private void exportArtwork() {
        // For a local selection, shares the thumbnail through ShareManager after getShareImage
        // adds the watermark if the setting is on. For a cloud selection it only shows the inline
        // progress view.
        if (isLocalArtworksSelect) {
            if (saveSelectedArtwork != null) {
                if (ResManager.getInstance(context).checkFileInExternalStorage(saveSelectedArtwork.getArtworkPath() + "thumb.png")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "thumb.png");
                    ShareManager.openOtherShare(getShareImage(bitmap), activity);
                } else {
                    if (ResManager.getInstance(context).checkFileInExternalStorage(saveSelectedArtwork.getArtworkPath() + "tumb.png")) {
                        Bitmap bitmap = BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "thumb.png");
                        ShareManager.openOtherShare(getShareImage(bitmap), activity);
                    }
                }
            }
        } else {
            showProgressDialog();
        }
    }

    /**
     * Only artworks flagged for backup are sent. An artwork whose path is already in the
     * SharedPref map has a cloud copy, which is updated in place. Any other artwork is uploaded
     * new, and its published ID is recorded against its path. Both success paths refresh the cloud
     * list. Callbacks are moved onto the UI thread because they touch views.
     */
    private void uploadArtwork() {
        if (saveSelectedArtwork != null) {
            if (saveSelectedArtwork.isBackupArtworkEnable()) {
                showProgressHudDialog(activity.getResources().getString(R.string.PLEASE_WAIT));

                if (sharedPref.getArtworkHashMap().containsKey(saveSelectedArtwork.getArtworkPath())) {
                    cloudArtworkManager.updateArtIntoHuaweiCloud(saveSelectedArtwork, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                        @Override
                        public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {

                            activity.runOnUiThread(() -> {
                                hideProgressHudDialog(true);
                                downloadCloudBackupArtworks();
                            });
                        }

                        @Override
                        public void onProgressUpdate(int lastProgress) {

                        }

                        @Override
                        public void onUploadFailure() {
                            activity.runOnUiThread(() -> {
                                hideProgressHudDialog(false);
                            });
                        }
                    });
                } else {
                    cloudArtworkManager.uploadArtIntoHuaweiCloud(saveSelectedArtwork, windowWidth, windowHeight, isTab, new CloudArtworkManager.HuaweiUploadSuccessListener() {
                        @Override
                        public void onUploadSuccess(ArtworkBackupModel artworkBackupModel) {
                            activity.runOnUiThread(() -> {
                                hideProgressHudDialog(true);
                                // The map is read, changed and written back as a whole, because a
                                // change to the map returned by getArtworkHashMap is kept only by
                                // setArtworkHashMap.
                                HashMap<String, String> artworkPathBackupIDHashMap = sharedPref.getArtworkHashMap();
                                artworkPathBackupIDHashMap.put(saveSelectedArtwork.getArtworkPath(), artworkBackupModel.getPublishedID());
                                sharedPref.setArtworkHashMap(artworkPathBackupIDHashMap);

                                // The artwork also carries its backup model, which recolorArtwork
                                // later needs for its compatibility check, and it is saved again
                                // so the link survives restarts.
                                saveSelectedArtwork.setArtworkBackupModel(artworkBackupModel);
                                savedArtworksManager.saveArtwork(saveSelectedArtwork);

                                downloadCloudBackupArtworks();
                            });
                        }

                        @Override
                        public void onProgressUpdate(int lastProgress) {

                        }

                        @Override
                        public void onUploadFailure() {
                            activity.runOnUiThread(() -> {
                                hideProgressHudDialog(false);
                            });
                        }
                    });
                }
            } else {

                // Artworks not yet flagged for backup cannot be uploaded. Confirming hands the
                // artwork to the host through onRecolorClicked and closes the gallery, and
                // cancelling just closes the prompt.
                confirmDialog.showDialog("", activity.getResources().getString(R.string.SAVE_BEFORE_BACKUP),
                        activity.getString(R.string.CANCEL), activity.getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int buttonId) {
                                switch (buttonId) {
                                    case 1:
                                        confirmDialog.dismissDialog();
                                        break;
                                    case 2:
                                        confirmDialog.dismissDialog();
                                        listener.onRecolorClicked(saveSelectedArtwork);
                                        dismissDialog();
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Asks for confirmation before anything is removed. Locally it unlinks the artwork from the
     * cloud map, deletes it and rebuilds the list. On the cloud tab it unlinks any local copy,
     * deletes remotely, and then updates the list only if the delete succeeds.
     */
    private void deleteArtwork() {
        if (isLocalArtworksSelect) {
            if (saveSelectedArtwork != null) {
                confirmDialog.showDialog(null, activity.getString(R.string.ARTWORK_DELETE_TEXT),
                        activity.getString(R.string.CANCEL_TEXT), activity.getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int buttonId) {
                                switch (buttonId) {
                                    case 1:
                                        confirmDialog.dismissDialog();
                                        break;
                                    case 2:
                                        // The path's cloud link is removed first, so a later
                                        // artwork saved at the same path is not taken for an
                                        // already uploaded one.
                                        HashMap<String, String> artworkPathBackupIDHashMap = sharedPref.getArtworkHashMap();
                                        artworkPathBackupIDHashMap.remove(saveSelectedArtwork.getArtworkPath());
                                        sharedPref.setArtworkHashMap(artworkPathBackupIDHashMap);

                                        savedArtworksManager.deleteArtwork(saveSelectedArtwork);
                                        // The list is rebuilt from storage after the delete. The
                                        // first item becomes the selection and the grid scrolls
                                        // back to it, or the actions are disabled when nothing
                                        // remains.
                                        myArtworksListRecyclerAdapter.setArtworkArrayList(categorizeLocalArtworksList());
                                        myArtworksListRecyclerAdapter.setArtworkArrayList(allSaveArtWorkList);

                                        if (allSaveArtWorkList.size() > 0) {
                                            myArtworksListRecyclerAdapter.setSelectedItemPosition(0);
                                            saveSelectedArtwork = allSaveArtWorkList.get(0);
                                            rvArtworksList.scrollToPosition(0);
                                            enableButtons(true);
                                        } else {
                                            myArtworksListRecyclerAdapter.setSelectedItemPosition(-1);
                                            enableButtons(false);
                                        }

                                        confirmDialog.dismissDialog();
                                        break;
                                }
                            }
                        });
            }
        } else {
            if (selectedArtworkBackupModel != null) {
                confirmDialog.showDialog(null, activity.getString(R.string.ARTWORK_DELETE_TEXT),
                        activity.getString(R.string.CANCEL_TEXT), activity.getString(R.string.OK_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int buttonId) {
                                switch (buttonId) {
                                    case 1:
                                        confirmDialog.dismissDialog();
                                        break;
                                    case 2:

                                        // A reverse lookup from published ID to local path. The
                                        // break after the first removal stops iterating a map that
                                        // has just been changed, which would otherwise throw
                                        // ConcurrentModificationException, and it means only the
                                        // first matching path is unlinked.
                                        HashMap<String, String> artworkPathBackupIDHashMap = sharedPref.getArtworkHashMap();
                                        if (artworkPathBackupIDHashMap.containsValue(selectedArtworkBackupModel.getPublishedID())) {
                                            for (HashMap.Entry<String, String> entry : artworkPathBackupIDHashMap.entrySet()) {
                                                if (entry.getValue().equals(selectedArtworkBackupModel.getPublishedID())) {
                                                    artworkPathBackupIDHashMap.remove(entry.getKey());
                                                    sharedPref.setArtworkHashMap(artworkPathBackupIDHashMap);
                                                    break;
                                                }
                                            }
                                        }

                                        cloudArtworkManager.deleteBackupArtwork(selectedArtworkBackupModel, new CloudArtworkManager.DeleteSuccessListener() {
                                            @Override
                                            public void onDeleteSuccess() {
                                                activity.runOnUiThread(() -> {
                                                    // The stored position may be out of date after a
                                                    // refresh, so it is removed only when it still falls
                                                    // inside the list.
                                                    if (selectedArtworkBackupPosition < allBackupArtWorkList.size())
                                                        allBackupArtWorkList.remove(selectedArtworkBackupPosition);

                                                    myArtworksBackupListRecyclerAdapter.setArtworkBackupModelArrayList(allBackupArtWorkList);
                                                    if (allBackupArtWorkList.size() > 0) {
                                                        myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(0);
                                                        selectedArtworkBackupModel = allBackupArtWorkList.get(0);
                                                        selectedArtworkBackupPosition = 0;
                                                        rvBackupArtworksList.scrollToPosition(0);
                                                        enableButtons(true);
                                                        noArtworkTextView.setVisibility(View.GONE);
                                                    } else {
                                                        myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
                                                        enableButtons(false);
                                                        noArtworkTextView.setText(context.getResources().getString(R.string.MESSAGE_FOR_CLOUD_UNTILL_ARTWORKS_ARE_LOADED));
                                                        noArtworkTextView.setVisibility(View.VISIBLE);
                                                        containerDeskReopen.setVisibility(View.GONE);

                                                    }
                                                    confirmDialog.dismissDialog();
                                                });
                                            }

                                            @Override
                                            public void onDeleteFailure() {
                                                confirmDialog.dismissDialog();
                                            }
                                        });
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Local artworks go straight to the host, except restored cloud copies, which must first pass
     * CanvasManager's compatibility check for their desk. A cloud item with a local copy in the
     * map is swapped for that copy and checked. One without a local copy has its desk worked out
     * from its canvas mode and is downloaded if compatible. The local branch reads
     * saveSelectedArtwork without a null check and relies on recolor being disabled when nothing
     * is selected.
     */
    private void recolorArtwork() {

        CanvasManager canvasManager = CanvasManager.getInstance(activity, windowWidth, windowHeight, isTab);

        if (!deskClicked) {
            if (isLocalArtworksSelect) {
                if (saveSelectedArtwork.isBackupArtwork()) {
                    if (canvasManager.checkCompatibility(saveSelectedArtwork.getDeskId(), saveSelectedArtwork.getArtworkBackupModel())) {
                        listener.onRecolorClicked(saveSelectedArtwork);
                    } else {
                        showNotCompatibleAlert();
                    }
                } else {
                    listener.onRecolorClicked(saveSelectedArtwork);
                }
            } else {

                // Reuses a local copy when one is linked, so the same artwork is not downloaded
                // twice.
                if (sharedPref.getArtworkHashMap().containsValue(selectedArtworkBackupModel.getPublishedID())) {
                    for (HashMap.Entry<String, String> entry : sharedPref.getArtworkHashMap().entrySet()) {
                        if (entry.getValue().equals(selectedArtworkBackupModel.getPublishedID())) {
                            saveSelectedArtwork = SavedArtworksManager.getInstance(activity).getArtwork(entry.getKey());
                            break;
                        }
                    }
                    if (canvasManager.checkCompatibility(saveSelectedArtwork.getDeskId(), selectedArtworkBackupModel)) {
                        listener.onRecolorClicked(saveSelectedArtwork);
                    } else {
                        showNotCompatibleAlert();
                    }
                } else {
                    // No local copy exists, so the target desk comes from the backup's MODE string
                    // before anything is downloaded.
                    int deskID = canvasManager.getDeskIDFromCanvasMode(selectedArtworkBackupModel.getMODE());
                    if (canvasManager.checkCompatibility(deskID, selectedArtworkBackupModel)) {
                        downloadArtwork();
                    } else {
                        showNotCompatibleAlert();
                    }
                }
            }
        }
    }

    /**
     * Shows the HUD and downloads the backup. On success the stored artwork at the returned path
     * gets a fresh id, the backup flag and model, and a new entry in the cloud map, and is then
     * handed to the host for recoloring. On failure the incompatibility alert is shown and the HUD
     * is closed.
     */
    private void downloadArtwork() {
        showProgressHudDialog(activity.getResources().getString(R.string.PLEASE_WAIT));
        cloudArtworkManager.downloadBackupArtwork(selectedArtworkBackupModel, new ArtHuaweiResManager.HuaweiDownloadListener() {
            @Override
            public void onDownloadSuccess(String artworkPath) {
                activity.runOnUiThread(() -> {
                    saveSelectedArtwork = savedArtworksManager.getArtwork(artworkPath);
                    // The counter is raised and saved before the id is assigned, so the next
                    // download cannot reuse it: a stored 41 becomes 42, which is saved and given
                    // to this artwork.
                    int artworkCounter = SharedPref.getInstance(activity).getArtworkCounter() + 1;
                    SharedPref.getInstance(activity).putArtworkCounter(artworkCounter);
                    saveSelectedArtwork.setId(artworkCounter);
                    saveSelectedArtwork.setArtworkPath(artworkPath);
                    saveSelectedArtwork.setBackupArtwork(true);
                    saveSelectedArtwork.setArtworkBackupModel(selectedArtworkBackupModel);
                    savedArtworksManager.saveArtwork(saveSelectedArtwork);

                    // Recording path to published ID lets recolorArtwork and deleteArtwork find
                    // this local copy from the cloud item later.
                    HashMap<String, String> artworkPathBackupIDHashMap = sharedPref.getArtworkHashMap();
                    artworkPathBackupIDHashMap.put(saveSelectedArtwork.getArtworkPath(), selectedArtworkBackupModel.getPublishedID());
                    sharedPref.setArtworkHashMap(artworkPathBackupIDHashMap);

                    // desk 4 is the coloring desk
                    if (saveSelectedArtwork.getDeskId() == DeskID.COLORING_DESK) {
                        // Coloring-desk artworks also need their saved coloring model pointed at
                        // the new path and saved, their stencil artwork written through
                        // ResManager, and a temporary image built from the thumbnail on a
                        // background task.
                        SavedColoringModel coloringModel = SavedArtworksManager.getInstance(activity).getSavedColoringModel(saveSelectedArtwork.getArtworkPath());
                        coloringModel.setSavedSvgPath(saveSelectedArtwork.getArtworkPath());
                        SavedArtworksManager.getInstance(activity).saveColoringModel(saveSelectedArtwork, coloringModel);

                        ResManager.getInstance(activity).saveColoringArtwork(saveSelectedArtwork, coloringModel.getStencilName());

                        try {
                            Bitmap artworkBitmap = BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "thumb.png");
                            // A failure to decode the thumbnail or start the task is printed and
                            // does not stop the hand-off below.
                            new SaveTempImageAsync().execute(artworkBitmap, coloringModel.getStencilName(), activity, 100, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The HUD is closed before the host takes over, so it does not stay over the
                    // desk.
                    if (progressHudDialog != null) {
                        progressHudDialog.dismiss();
                    }
                    listener.onRecolorClicked(saveSelectedArtwork);
                });
            }

            @Override
            public void onDownloadFailure() {
                activity.runOnUiThread(() -> {
                    // A download failure is reported with the same incompatibility alert used for
                    // failed compatibility checks, and the HUD is then closed as unsuccessful.
                    showNotCompatibleAlert();
                    hideProgressHudDialog(false);
                });
            }
        });
    }

    /**
     * A warning with a single OK button, since the second button text is null; either button id
     * just closes it.
     */
    private void showNotCompatibleAlert() {
        confirmDialog.showDialog(activity.getString(R.string.WARNING), activity.getResources().getString(R.string.NOT_COMPATIBLE),
                activity.getString(R.string.OK_TEXT), null, isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int buttonId) {
                        switch (buttonId) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;
                            case 2:
                                confirmDialog.dismissDialog();
                                break;
                        }
                    }
                });
    }

    /**
     * The null checks guard against calls made before the views are bound.
     */
    private void showProgressDialog() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressDialog() {
        // Hides the view only when it is currently visible.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the separate HUD window, which tracks isLandscape, for the longer upload and download
     * operations.
     */
    private void showProgressHudDialog(String message) {
        if (progressHudDialog != null) {
            progressHudDialog.showDialog(isLandscape, message);
        }
    }

    /**
     * Passes on to the HUD whether the operation succeeded.
     */
    private void hideProgressHudDialog(boolean isSuccess) {
        if (progressHudDialog != null) {
            progressHudDialog.dismissDialog(isSuccess);
        }
    }

    /**
     * Dims the four action icons to 40% alpha when off and makes their buttons unclickable and
     * unfocusable, so a tap with no selection never reaches onViewClicked. Recolor, export and
     * delete read the selection without null checks and rely on this.
     */
    final void enableButtons(boolean isEnable) {
        if (isEnable) {
            imExport.setAlpha(1f);
            imRecolor.setAlpha(1f);
            imUpload.setAlpha(1f);
            imDelete.setAlpha(1f);
        } else {
            imExport.setAlpha(.4f);
            imRecolor.setAlpha(.4f);
            imUpload.setAlpha(.4f);
            imDelete.setAlpha(.4f);
        }
        btnExport.setClickable(isEnable);
        btnExport.setFocusable(isEnable);
        btnRecolor.setClickable(isEnable);
        btnRecolor.setFocusable(isEnable);
        btnUpload.setClickable(isEnable);
        btnUpload.setFocusable(isEnable);
        btnDelete.setClickable(isEnable);
        btnDelete.setFocusable(isEnable);
    }

    /**
     * Changes only recolor; it is called right after enableButtons(true) to keep old-version
     * artworks from being recolored.
     */
    private void enableRecolorButtons(boolean isEnable) {
        if (isEnable) {
            imRecolor.setAlpha(1f);
        } else {
            imRecolor.setAlpha(.4f);
        }
        btnRecolor.setClickable(isEnable);
        btnRecolor.setFocusable(isEnable);
    }

    /**
     * Runs for every close because onCreate registered this dialog as its own dismiss listener.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    /**
     * Draws the watermark in the bottom-right corner of a copy of bmp1 with the same size and
     * config. The watermark is a fifth of the window width on tablets and a quarter on phones, and
     * its height comes from a fixed ratio. Example for a 2400 px wide phone window: 600 wide and
     * 136 high, drawn at x = width - 600, y = height - 136.
     */
    private Bitmap overlay(Bitmap bmp1) {
        int watermarkWidth = windowWidth / 5;
        if (!isTab) {
            watermarkWidth = windowWidth / 4;
        }
        float watermarkWidthToHeightRatio = 0.22708334f;
        float watermarkHeight = watermarkWidth * watermarkWidthToHeightRatio;
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.export_watermark);
        Bitmap bmp2 = Bitmap.createScaledBitmap(watermarkBitmap, watermarkWidth, (int) watermarkHeight, false);

        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, bmp1.getWidth() - bmp2.getWidth(), bmp1.getHeight() - bmp2.getHeight(), null);
        return bmOverlay;
    }

    /**
     * The watermark is added only when the watermark setting in SharedPref is on; otherwise the
     * same bitmap comes back.
     */
    private Bitmap getShareImage(Bitmap shareableBitmap) {
        Bitmap shareImage;
        SharedPref sharedPref = SharedPref.getInstance(context);
        if (sharedPref.getHasEnableSettingsWatermark()) {
            shareImage = overlay(shareableBitmap);
        } else {
            shareImage = shareableBitmap;

        }
        return shareImage;
    }

    /**
     * Shows the local grid and the upload button, moves the tab highlight, then rebuilds the list
     * from storage. The first item is selected so actions are available at once, or actions are
     * disabled when the list is empty.
     */
    private void selectLocalMyArtworks() {
        isLocalArtworksSelect = true;
        noSignInBackup.setVisibility(View.GONE);
        rvArtworksList.setVisibility(View.VISIBLE);
        rvBackupArtworksList.setVisibility(View.GONE);
        btnUpload.setVisibility(View.VISIBLE);

        imLocalArtworks.setColorFilter(ContextCompat.getColor(activity, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
        // The inactive tab icon is tinted black, which resets the selection tint it may have had.
        imUploadedArtworks.setColorFilter(ContextCompat.getColor(activity, com.mbridge.msdk.R.color.black), PorterDuff.Mode.SRC_ATOP);
        imLocalArtworksSelected.setVisibility(View.VISIBLE);
        imUploadedArtworksSelected.setVisibility(View.GONE);

        myArtworksListRecyclerAdapter.setArtworkArrayList(categorizeLocalArtworksList());
        myArtworksListRecyclerAdapter.setArtworkArrayList(allSaveArtWorkList);
        if (allSaveArtWorkList.size() > 0) {
            myArtworksListRecyclerAdapter.setSelectedItemPosition(0);
            saveSelectedArtwork = allSaveArtWorkList.get(0);
            enableButtons(true);
        } else {
            myArtworksListRecyclerAdapter.setSelectedItemPosition(-1);
            enableButtons(false);
        }
    }

    /**
     * Switches to the cloud tab using the backups already cached in allBackupArtWorkList; it does
     * not fetch anything itself. Without a stored user ID it shows the sign-in prompt and disables
     * every action instead.
     */
    private void selectBackupMyArtworks() {
        isLocalArtworksSelect = false;

        rvArtworksList.setVisibility(View.GONE);
        btnUpload.setVisibility(View.GONE);
        imUploadedArtworks.setColorFilter(ContextCompat.getColor(activity, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
        imLocalArtworks.setColorFilter(ContextCompat.getColor(activity, com.mbridge.msdk.R.color.black), PorterDuff.Mode.SRC_ATOP);
        imLocalArtworksSelected.setVisibility(View.GONE);
        imUploadedArtworksSelected.setVisibility(View.VISIBLE);

        if (SharedPref.getInstance(context).getUserID() != null) {
            noSignInBackup.setVisibility(View.GONE);
            rvBackupArtworksList.setVisibility(View.VISIBLE);

            // With cached items the first one is selected and scrolled to; otherwise the loading
            // message takes the place of the list.
            if (allBackupArtWorkList.size() > 0) {
                myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(0);
                selectedArtworkBackupModel = allBackupArtWorkList.get(0);
                selectedArtworkBackupPosition = 0;
                rvBackupArtworksList.scrollToPosition(0);
                enableButtons(true);

                bottomToolContainerBG.setVisibility(View.VISIBLE);
                noArtworkTextView.setVisibility(View.GONE);
                containerDeskReopen.setVisibility(View.GONE);
            } else {
                myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
                enableButtons(false);
                noArtworkTextView.setText(context.getResources().getString(R.string.MESSAGE_FOR_CLOUD_UNTILL_ARTWORKS_ARE_LOADED));
                noArtworkTextView.setVisibility(View.VISIBLE);
                containerDeskReopen.setVisibility(View.GONE);
                bottomToolContainerBG.setVisibility(View.GONE);
            }
            // With no network a warning is shown on top of the cached list.
            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            }
        } else {
            noSignInBackup.setVisibility(View.VISIBLE);
            containerDeskReopen.setVisibility(View.GONE);
            noArtworkTextView.setVisibility(View.GONE);
            bottomToolContainerBG.setVisibility(View.GONE);
            enableButtons(false);
        }
    }

    /**
     * Lets callers outside the dialog switch to the cloud tab and refetch it. Nothing happens when
     * no user ID is stored, and exceptions are printed and swallowed.
     */
    public void selectBackupTab() {
        try {
            if (SharedPref.getInstance(context).getUserID() != null) {
                selectBackupMyArtworks();
                downloadCloudBackupArtworks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a local selection, opens the export dialog with its decoded thumbnail, but only when the
     * thumbnail decodes. For a cloud selection, shows the inline progress view, downloads the
     * original image and opens the export dialog with the desk taken from the backup's canvas
     * mode. In both cases the export dialog's continue action leads into recolorArtwork.
     */
    private void exportArt() {
        if (isLocalArtworksSelect) {
            if (BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "/thumb.png") != null) {
                exportDialog.showDialogForLocalArtwork(true, saveSelectedArtwork, BitmapFactory.decodeFile(saveSelectedArtwork.getArtworkPath() + "/thumb.png"), isLandscape, saveSelectedArtwork.getDeskId(), new NewExportDialog.ContinueListener() {
                    @Override
                    public void continueClick() {
                        recolorArtwork();
                    }
                });
            }
        } else {
            showProgressDialog();
            // The progress view is hidden on both success and failure, so a failed download simply
            // returns to the list.
            cloudArtworkManager.downloadArtworkOriginalImage(selectedArtworkBackupModel, new ArtHuaweiResManager.ArtworkImageDownloadListener() {
                @Override
                public void onContentSuccess(Bitmap bitmap) {
                    hideProgressDialog();

                    CanvasManager canvasManager = CanvasManager.getInstance(activity, windowWidth, windowHeight, isTab);
                    int deskId = canvasManager.getDeskIDFromCanvasMode(selectedArtworkBackupModel.getMODE());
                    exportDialog.showDialogForCloudArtwork(true, bitmap, isLandscape, deskId, new NewExportDialog.ContinueListener() {
                        @Override
                        public void continueClick() {
                            recolorArtwork();
                        }
                    });
                }

                @Override
                public void onContentFailure() {
                    hideProgressDialog();
                }
            });
        }

    }

    /**
     * The host's side of the dialog: reopen an artwork in its desk, learn of every dismissal, and
     * save an exported image to the device.
     */
    public interface MyArtworkDialogListener {
        void onRecolorClicked(SaveArt artworkToRecolor);

        void onDialogDismissed();

        void onImageSaveToDevice();
    }
}
