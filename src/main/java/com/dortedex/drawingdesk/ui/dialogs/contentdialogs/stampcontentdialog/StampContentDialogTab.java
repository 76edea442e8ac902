/*
 * Shows a half-width pop-up where the user picks a stamp or brush image from cloud packs, then
 * applies that image to the drawing canvas. onCreate sizes the window under the action bar, binds
 * the views, builds the empty content grid, starts the pack download and creates the unlock
 * dialog. When the packs arrive, a horizontal category row is filled and the first pack's contents
 * load into the grid, and tapping a category reloads the grid from that pack. Tapping an item
 * downloads its image, sets brush type, size and image on ADEView, reports the file path to the
 * listener and dismisses. The isStamp flag picks the pack source, grid shape, banner and brush
 * type.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudContentLibrary;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.model.Packs;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.resourcemanager.listener.GetImageListener;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.CategoryRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.ContentRecyclerAdapterTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup.ContentUnlockDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Listens to its own dismissal. Callers build it once, then use showDialog, dismissDialog and
 * setIsSubscribed while it lives.
 */
public class StampContentDialogTab extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Set by casting the constructor's context, so that context must be an Activity or
     * construction throws ClassCastException.
     */
    public Activity activity;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    /**
     * Replaced by the downloaded pack list. A category row position is used directly as an index
     * into this list.
     */
    private ArrayList<Packs> packsArrayList = new ArrayList<>();
    /**
     * Holds a copy of the pack contents now shown in the grid. It is replaced on the UI thread
     * each time a pack finishes loading.
     */
    private ArrayList<Contents> contentsArrayList = new ArrayList<>();
    private ContentRecyclerAdapterTab contentsRecyclerAdapterTab;
    public Context context;
    /**
     * Set in initViews to one fourteenth of the dialog height. It is used both for the category
     * container and for each category cell.
     */
    private int categoryViewHeight;
    @BindView(R.id.rvContentCategory)
    RecyclerView rvContentCategory;
    @BindView(R.id.rvContentCategoryContainer)
    RelativeLayout rvContentCategoryContainer;
    @BindView(R.id.imBanner)
    ImageView imBanner;
    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.rvContentsContainer)
    RelativeLayout rvContentsContainer;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    /**
     * Only passed on to the unlock dialog built in initDialogs.
     */
    private SubscriptionDialog subscriptionDialog;
    private boolean isTab;
    private int dialogWidth;
    private int dialogHeight;
    private int windowHeight;
    private int windowWidth;
    private int deskColor;
    private boolean isStamp;
    private StampContentDialogListener stampContentDialogListener;
    private int actionBarHeight;
    private ContentUnlockDialog contentUnlockDialog;
    private boolean isSubscribed;
    /**
     * Stored by showDialog and passed to the unlock dialog and to the network warning.
     */
    private boolean isLandscape;
    /**
     * Implemented by the host to hear about banner taps, the chosen image's local path, and every
     * dismissal.
     */
    public interface StampContentDialogListener {
        void onSubscriptionClicked();

        void onContentSelected(String imagePath);

        void onDialogDismissed();
    }

    /**
     * Only stores its arguments. All sizing, view binding and loading wait for onCreate.
     */
    public StampContentDialogTab(Context context, SubscriptionDialog subscriptionDialog, boolean isTab, int windowWidth, int windowHeight, int actionBarHeight, int deskColor, boolean isStamp, StampContentDialogListener stampContentDialogListener, boolean isSubscribed) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.subscriptionDialog = subscriptionDialog;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.actionBarHeight = actionBarHeight;
        this.deskColor = deskColor;
        this.isStamp = isStamp;
        this.stampContentDialogListener = stampContentDialogListener;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_content_stamps_tab);

        // Worked example: windowWidth 2000, windowHeight 1200 and actionBarHeight 120 give a 1000
        // wide dialog of height 1200 - (120 + 40) = 1040.
        dialogWidth = windowWidth / 2;
        dialogHeight = windowHeight - (actionBarHeight + actionBarHeight / 3);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dialogWidth;
        params.height = dialogHeight;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The window sits top-centred, pushed down by the action bar plus a sixth of it (120 + 20
        // = 140 in the example above).
        params.y = actionBarHeight + actionBarHeight/6;
        getWindow().setAttributes(params);
        // Replaces the theme's window background, so only the layout's own content is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Must follow setContentView, because the binder looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        // Order matters here. initViews needs dialogHeight, and the grid adapter from
        // initContentsView must exist before the download callbacks in loadCategoryData use it.
        this.setOnDismissListener(this);
        initViews();
        initContentsView();
        loadCategoryData();
        initDialogs();
    }

    private void initDialogs() {
        contentUnlockDialog = new ContentUnlockDialog(activity, isTab, windowWidth, windowHeight, subscriptionDialog);
    }

    /**
     * Passes the new state to the grid adapter so the item cells redraw. Calls made before
     * onCreate only store the flag, which the adapter then picks up when it is built.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        if(contentsRecyclerAdapterTab != null){
            contentsRecyclerAdapterTab.setIsSubscribed(isSubscribed);
            contentsRecyclerAdapterTab.notifyDataSetChanged();
        }
        if(imBanner != null){
            if(isSubscribed){
                imBanner.setVisibility(View.GONE);
            }else{
                imBanner.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        // With the 1040 high dialog from onCreate this is 1040 / 14 = 74.
        categoryViewHeight = dialogHeight / 14;
        if (isStamp) {
            Glide.with(activity)
                    .load(R.drawable.banner_doodle_stamp_op1)
                    .into(imBanner);
        } else {
            Glide.with(activity)
                    .load(R.drawable.banner_doodle_3d_brush_op1)
                    .into(imBanner);
        }

        // Applies the category height to the container directly, without a further requestLayout
        // call.
        rvContentCategoryContainer.getLayoutParams().height = categoryViewHeight;
        if(imBanner != null){
            if(isSubscribed){
                imBanner.setVisibility(View.GONE);
            }else{
                imBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Downloads the stamp or brush pack list, builds one category model per pack from its title
     * and desk color, and then loads the first pack's contents. Until this finishes, the grid
     * shows the placeholder list from initContentsView. Cancelled downloads leave the dialog
     * unchanged.
     */
    private void loadCategoryData() {
        if (isStamp) {
            CloudContentLibrary.getInstance(context).downloadDDStamps(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> contentPackArrayList) {
                    // With no packs, the category row is never created and the grid keeps its
                    // placeholders.
                    if (contentPackArrayList.isEmpty()) {
                        return;
                    }
                    packsArrayList = new ArrayList<>();
                    packsArrayList = contentPackArrayList;
                    ArrayList<ContentCategoryModel> categoryList = new ArrayList<>();
                    for (Packs packs : contentPackArrayList) {
                        categoryList.add(new ContentCategoryModel(packs.getTITLE(), packs.getDeskColor()));
                    }
                    // Views are touched only inside runOnUiThread, which runs at once on the UI
                    // thread and otherwise posts the work there.
                    activity.runOnUiThread(() -> {
                        initCategoryView(categoryList);
                    });
                    // Index 0 assumes at least one pack; an empty result returned early above.
                    packsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                        @Override
                        public void onDataLoaded(ArrayList<Contents> contentsArrayList) {
                            activity.runOnUiThread(() -> {
                                // Copies the delivered list so the grid does not share the
                                // caller's list.
                                StampContentDialogTab.this.contentsArrayList = new ArrayList<>(contentsArrayList);
                                // Category 0 is passed with the first pack's contents, so the
                                // adapter knows which pack the grid shows.
                                contentsRecyclerAdapterTab.setContentsArrayList(StampContentDialogTab.this.contentsArrayList, 0);
                                contentsRecyclerAdapterTab.notifyDataSetChanged();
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
        } else {
            // Follows the same steps as the stamp branch, but uses the brush pack source.
            CloudContentLibrary.getInstance(context).downloadDDBrushes(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> contentPackArrayList) {
                    if (contentPackArrayList.isEmpty()) {
                        return;
                    }
                    packsArrayList = new ArrayList<>();
                    packsArrayList = contentPackArrayList;
                    ArrayList<ContentCategoryModel> categoryList = new ArrayList<>();
                    for (Packs packs : contentPackArrayList) {
                        categoryList.add(new ContentCategoryModel(packs.getTITLE(), packs.getDeskColor()));
                    }
                    activity.runOnUiThread(() -> {
                        initCategoryView(categoryList);
                    });
                    packsArrayList.get(0).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                        @Override
                        public void onDataLoaded(ArrayList<Contents> contentsArrayList) {
                            activity.runOnUiThread(() -> {
                                StampContentDialogTab.this.contentsArrayList = new ArrayList<>(contentsArrayList);
                                contentsRecyclerAdapterTab.setContentsArrayList(StampContentDialogTab.this.contentsArrayList, 0);
                                contentsRecyclerAdapterTab.notifyDataSetChanged();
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
    }

    /**
     * Splits the dialog width evenly across the categories, so all of them fit without scrolling.
     * For example, a 1000 wide dialog with 4 packs gives 250 per cell. The list is never empty
     * here, because the callers return early on an empty pack list.
     */
    private void initCategoryView(ArrayList<ContentCategoryModel> categoryList) {
        int categoryWidth = dialogWidth / categoryList.size();
        categoryRecyclerAdapter = new CategoryRecyclerAdapter(activity, categoryList, windowWidth, windowHeight, isTab, categoryWidth, categoryViewHeight, deskColor, false);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvContentCategory.setLayoutManager(horizontalLayoutManager);
        rvContentCategory.setAdapter(categoryRecyclerAdapter);
        // Each category tap loads that pack's contents and replaces the whole grid. Taps that
        // arrive quickly can finish in any order, and the last callback to run wins.
        categoryRecyclerAdapter.setContentCategoryListener(categoryPosition -> {
            packsArrayList.get(categoryPosition).getCONTENTS_LIST(new DBManagerListener<Contents>() {
                @Override
                public void onDataLoaded(ArrayList<Contents> packContents) {
                    activity.runOnUiThread(() -> {
                        StampContentDialogTab.this.contentsArrayList = new ArrayList<>(packContents);
                        contentsRecyclerAdapterTab.setContentsArrayList(StampContentDialogTab.this.contentsArrayList, categoryPosition);
                        contentsRecyclerAdapterTab.notifyDataSetChanged();
                    });

                }

                @Override
                public void onCancelled() {

                }
            });
        });
    }

    /**
     * Builds the grid adapter with a placeholder list. Stamps use 4 columns with both cell size
     * arguments at dialogWidth / 4 (250 for a 1000 wide dialog). Brushes use 2 columns with
     * dialogWidth / 2 and dialogWidth / 5 (500 and 200).
     */
    private void initContentsView() {
        GridLayoutManager gridLayoutManager;
        if (isStamp) {
            contentsRecyclerAdapterTab = new ContentRecyclerAdapterTab(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, dialogWidth / 4, dialogWidth / 4, deskColor, 0, isSubscribed);
            gridLayoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        } else {
            contentsRecyclerAdapterTab = new ContentRecyclerAdapterTab(activity, EmptyContents.getEmptyContentsList(), windowWidth, windowHeight, isTab, dialogWidth / 2, dialogWidth / 5, deskColor, 1, isSubscribed);
            gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        }
        rvContents.setLayoutManager(gridLayoutManager);
        rvContents.setAdapter(contentsRecyclerAdapterTab);

        contentsRecyclerAdapterTab.setContentsClickListener(new ContentRecyclerAdapterTab.ContentsClickListener() {
            @Override
            public void onContentSelect(int position, Contents content, String folderName, String extension) {
                if (contentsRecyclerAdapterTab != null) {
                    // The tapped cell is marked as loading before the download starts. setData
                    // clears this mark on the next showDialog and when the download fails.
                    contentsRecyclerAdapterTab.setIsLoading(true);
                    contentsRecyclerAdapterTab.setLoadingContentIndex(position);
                    contentsRecyclerAdapterTab.notifyDataSetChanged();
                }
                // Runs even when the adapter is null. The download itself does not depend on the
                // grid.
                downloadImage(content, folderName, extension);
            }

            @Override
            public void onSubscriptionClicked(Contents content) {
                // Opens the unlock pop-up for this content ID, using the orientation and
                // subscription state saved by the last showDialog.
                contentUnlockDialog.showDialog(isLandscape,isSubscribed, content.getContentID(), new ContentUnlockDialog.ContentsUnlockListener() {
                    @Override
                    public void onContentUnlocked() {
                        if(contentsRecyclerAdapterTab != null){
                            // Re-sends the dialog's current subscription flag and redraws, so
                            // unlocked items render again.
                            contentsRecyclerAdapterTab.setIsSubscribed(isSubscribed);
                            contentsRecyclerAdapterTab.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the remote folder from the content ID and UCID, then fetches the image by its file
     * name. Example: ID "aa_bb_cc" and UCID "x.png" give "aa/bb/png/" plus folderName. The ID
     * needs at least two underscores, or substring gets -1 and throws
     * StringIndexOutOfBoundsException.
     */
    private void downloadImage(Contents content, String folderName, String extension) {
        // Remote path: first two parts of the content ID, the UCID suffix, then the folder name
        int secondUnderscoreIndex = content.getContentID().indexOf("_", content.getContentID().indexOf("_") + 1);
        String storageID = content.getContentID().substring(0, secondUnderscoreIndex);
        String[] tempArr = storageID.split("_");
        String format = content.getUCID().substring(content.getUCID().lastIndexOf(".") + 1);
        String URL = tempArr[0] + "/" + tempArr[1] + "/" + format + "/" + folderName;
        // The file name is the item's image name plus the extension chosen by the adapter. On
        // success the same name is used to find the local copy.
        ResManager.getInstance(context).getThumbnail(URL, content.getIMAGE_NAME() + extension, new GetImageListener() {
            @Override
            public void onContentSuccess(Bitmap bitmap, String filename) {
                // Uses the local file path instead of the delivered bitmap, because ADEView takes
                // an image path.
                File imageFile = ResManager.getInstance(activity).getImageFileFromExternalStorage(content.getIMAGE_NAME() + extension);
                String imagePath = imageFile.getAbsolutePath();
                // Both branches set the same size and image, and differ only in the brush type
                // passed. The size comes from windowHeight: for 1200 it is 120 on tablets and 200
                // otherwise.
                if (isStamp) {
                    setBrushType(14);
                    if(isTab){
                        setBrushSize(windowHeight / 10);
                    }else{
                        setBrushSize(windowHeight / 6);
                    }
                    setBrushImage(imagePath);
                } else {
                    setBrushType(13);
                    if(isTab){
                        setBrushSize(windowHeight / 10);
                    }else{
                        setBrushSize(windowHeight / 6);
                    }
                    setBrushImage(imagePath);
                }
                // The host gets the path first. dismissDialog then triggers onDismiss, so the host
                // also receives onDialogDismissed.
                stampContentDialogListener.onContentSelected(imagePath);
                dismissDialog();
            }

            @Override
            public void onContentFailure(Exception e) {
                activity.runOnUiThread(() -> setData());
            }
        });
    }

    /**
     * Guarded so repeated calls, or calls while hidden, do nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Does nothing if the dialog is already showing, so the stored orientation and subscription
     * state only change while it is hidden.
     */
    public void showDialog( boolean isLandscape ,boolean isSubscribed) {
        if (!isShowing()) {
            this.isLandscape=isLandscape;
            this.isSubscribed=isSubscribed;
            // The window is shown unfocusable and given the activity's system UI visibility before
            // focus is allowed again. This way the dialog picks up the activity's bar-hiding state
            // before it can take focus.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clears any loading mark left over from an earlier showing.
            setData();
            // Without a network the dialog still opens, and a warning is shown on top of it.
            if (!NetworkConnectivity.isNetworkAvailable(activity)) {
                NetworkConnectivity.showWarning(activity, isLandscape, windowWidth, windowHeight, isTab);
            }
        }
    }

    /**
     * Resets the grid to having no item loading, where -1 means no loading index.
     */
    private void setData() {
        if (contentsRecyclerAdapterTab != null) {
            contentsRecyclerAdapterTab.setIsLoading(false);
            contentsRecyclerAdapterTab.setLoadingContentIndex(-1);
            contentsRecyclerAdapterTab.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        stampContentDialogListener.onDialogDismissed();
    }

    /**
     * These setters call ADEView statically, so their effect reaches beyond this dialog to the
     * drawing view's brush state.
     */
    private void setBrushSize(int size) {
        ADEView.setBrushSize(size);
    }

    private void setBrushType(int type) {
        ADEView.setBrushType(type);
    }

    private void setBrushImage(String imagePath) {
        ADEView.setBrushImage(imagePath);
    }

    /**
     * A banner tap only forwards to the host, and the dialog stays open.
     */
    @OnClick(R.id.imBanner)
    public void onViewClicked() {
        stampContentDialogListener.onSubscriptionClicked();
    }
}
