/*
 * Shows a full-window dialog that lists the kids-desk artworks saved on the device in a
 * four-column grid. The user can tap one to open it for recoloring, or enter select mode to delete
 * several. showDialog must be the entry point, because it stores the current artwork before show()
 * runs onCreate, and onCreate's layout setup builds the list by filtering against that artwork.
 * The grid adapter reports taps back through onArtClick, which rebuilds the selected-artwork list
 * that the delete confirmation later uses. isEnableSelect, isDeleteBtnEnabled and the adapter's
 * selection are kept in step by setStartupData, the Select toggle and the reset after a deletion.
 */
package com.dortedex.drawingdesk.ui.dialogs.myartworksdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sizes come from the window dimensions passed to the constructor, not from measured views, so
 * every layout value below is derived from windowWidth and windowHeight.
 */
public class KidsMyArtworksDialog extends Dialog {

    public Activity activity;
    public Context context;
    @BindView(R.id.btnDelete)
    RelativeLayout btnDelete;
    @BindView(R.id.tvSelectText)
    TextView tvSelectText;
    @BindView(R.id.btnSelect)
    RelativeLayout btnSelect;
    @BindView(R.id.rvArtworksList)
    RecyclerView rvArtworksList;
    @BindView(R.id.artworkDialogContainer)
    LinearLayout artworkDialogContainer;
    @BindView(R.id.topActionBar)
    RelativeLayout topActionBar;
    @BindView(R.id.closeContainer)
    RelativeLayout closeContainer;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    /**
     * Target window size in pixels; applied to the dialog window in onCreate and used as the base
     * for every size in initLayout.
     */
    private int windowWidth, windowHeight;
    /**
     * Passed to the confirm dialog when it is built and again each time it is shown; updated by
     * showDialog and onSimpleOrientationChanged.
     */
    private boolean isLandscape = true;
    private boolean isTab;
    private boolean isSubscribed;

    KidsMyArtworksListRecyclerAdapter kidsMyArtworksListRecyclerAdapter;
    private KidsMyArtworkDialogListener kidsMyArtworkDialogListener;
    /**
     * True while the grid is in multi-select mode; the adapter keeps its own copy through
     * setEnableSelect, so the two must be changed together.
     */
    boolean isEnableSelect = false;
    private SavedArtworksManager savedArtworksManager;
    private FolderManager folderManager;
    /**
     * Artwork left out of the grid, matched by both id and file path; set by showDialog and
     * dereferenced whenever the list is built, so it must be non-null by then.
     */
    private SaveArt currentArtwork;
    /**
     * Replaced on each categorizeLocalArtworksList call and handed to the adapter as its list.
     */
    private ArrayList<SaveArt> allKidsArtWorkList;
    ConfirmDialog confirmDialog;
    /**
     * Artworks behind the positions the adapter reported on the latest tap; the delete
     * confirmation deletes exactly these.
     */
    private ArrayList<SaveArt> selectedSaveArtList;
    ProgressDialog progressDialog;
    private SharedPref sharedPref;
    private ResManager resManager;
    /**
     * Guards the delete action; the button is only dimmed by alpha, so its clicks still arrive and
     * are ignored while this is false.
     */
    private boolean isDeleteBtnEnabled = false;


    /**
     * The context must be an Activity, because it is cast here and later used for the activity's
     * window and resources; views are not bound until onCreate.
     */
    public KidsMyArtworksDialog(Context context, boolean isTab, int windowWidth, int windowHeight, boolean isSubscribed) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) {
            setContentView(R.layout.dialog_kids_my_artworks_tab);
        } else {
            setContentView(R.layout.dialog_kids_my_artworks_phone);
        }
        // Forces the dialog window to the exact pixel size given to the constructor instead of the
        // theme's size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        // Clears the window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout, and initLayout needs those fields.
        ButterKnife.bind(this);
        savedArtworksManager = SavedArtworksManager.getInstance(context);
        folderManager = FolderManager.getInstance(context);
        confirmDialog = new ConfirmDialog(activity, isTab, windowWidth, windowHeight, isLandscape);

        sharedPref = SharedPref.getInstance(context);
        resManager = ResManager.getInstance(context);
        progressDialog = new ProgressDialog(context, isTab, windowWidth, windowHeight);
        // initLayout builds the first artwork list, so currentArtwork must already be set;
        // showDialog does this before calling show().
        initLayout();
    }

    /**
     * Only clears the adapter's selected positions and redraws; it does not leave select mode, dim
     * the delete button or reset selectedSaveArtList.
     */
    public void unselectAllArtworks() {
        if (kidsMyArtworksListRecyclerAdapter != null) {
            kidsMyArtworksListRecyclerAdapter.setSelectedArtworkPositionsArrayList(new ArrayList<>());
            kidsMyArtworksListRecyclerAdapter.notifyDataSetChanged();
        }
    }
    public void setKidsMyArtworkDialogListener(KidsMyArtworkDialogListener kidsMyArtworkDialogListener) {
        this.kidsMyArtworkDialogListener = kidsMyArtworkDialogListener;
    }

    /**
     * Sizes the action bar, buttons and grid cells from windowHeight / 8, then builds the adapter.
     * Example on a tablet with windowHeight 800 and windowWidth 1333: actionHeight is 100, the
     * delete button 33x33 and the side margins 66, so gridWidth is 1333 - 133 = 1200 and each cell
     * is 300 wide and 200 tall.
     */
    private void initLayout() {
        int width = 0;
        int height = 0;

        if (isTab) {
            int actionHeight = windowHeight / 8;

            topActionBar.getLayoutParams().height = actionHeight;

            btnDelete.getLayoutParams().width = actionHeight / 3;
            btnDelete.getLayoutParams().height = actionHeight / 3;
            btnSelect.getLayoutParams().height = actionHeight / 3;
            closeContainer.getLayoutParams().height = actionHeight;
            btnClose.getLayoutParams().height = actionHeight / 2;
            FrameLayout.LayoutParams frmLayoutParas = (FrameLayout.LayoutParams) (artworkDialogContainer.getLayoutParams());
            frmLayoutParas.setMargins(actionHeight * 2 / 3, 0, actionHeight * 2 / 3, 0);
            int gridWidth = windowWidth - (actionHeight * 4 / 3);
            RelativeLayout.LayoutParams btnDeleteParams = ((RelativeLayout.LayoutParams) btnDelete.getLayoutParams());
            btnDeleteParams.setMargins(actionHeight / 5, 0, 0, 0);
            RelativeLayout.LayoutParams btnSelectParams = ((RelativeLayout.LayoutParams) btnSelect.getLayoutParams());
            btnSelectParams.setMargins(0, 0, actionHeight / 5, 0);

            // Cells take a quarter of the grid width to match the four-column GridLayoutManager,
            // with a 3:2 width-to-height ratio.
            width = gridWidth/4;
            height = (width*2/3);

        } else {
            // The phone branch uses the same grid math with larger buttons. With actionHeight 100,
            // the delete button is 50x50, the close container 125 tall and the close icon 62.
            int actionHeight = windowHeight / 8;
            topActionBar.getLayoutParams().height = actionHeight;

            btnDelete.getLayoutParams().width = actionHeight / 2;
            btnDelete.getLayoutParams().height = actionHeight / 2;
            btnSelect.getLayoutParams().height = actionHeight / 2;
            closeContainer.getLayoutParams().height = actionHeight * 5 / 4;
            btnClose.getLayoutParams().height = (actionHeight * 5 / 4) / 2;
            FrameLayout.LayoutParams frmLayoutParas = (FrameLayout.LayoutParams) (artworkDialogContainer.getLayoutParams());
            frmLayoutParas.setMargins(actionHeight * 2 / 3, 0, actionHeight * 2 / 3, 0);
            int gridWidth = windowWidth - (actionHeight * 4 / 3);
            RelativeLayout.LayoutParams btnDeleteParams = ((RelativeLayout.LayoutParams) btnDelete.getLayoutParams());
            btnDeleteParams.setMargins(actionHeight / 5, 0, 0, 0);
            RelativeLayout.LayoutParams btnSelectParams = ((RelativeLayout.LayoutParams) btnSelect.getLayoutParams());
            btnSelectParams.setMargins(0, 0, actionHeight / 5, 0);

            width = gridWidth/4;
            height = (width*2/3);

        }

        // Fixed pixel cell sizes are passed to the adapter rather than measured by it.
        kidsMyArtworksListRecyclerAdapter = new KidsMyArtworksListRecyclerAdapter(context, categorizeLocalArtworksList(), windowWidth, windowHeight, isTab, width, height);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);

        rvArtworksList.setLayoutManager(gridLayoutManager);
        rvArtworksList.setAdapter(kidsMyArtworksListRecyclerAdapter);
        kidsMyArtworksListRecyclerAdapter.setArtworkListener(new KidsMyArtworksListRecyclerAdapter.ArtworkListener() {
            @Override
            public void onArtClick(View view, ArrayList<Integer> onArtworkItemSelectedArrayList, ArrayList<SaveArt> addArt, boolean isEnableSelect) {
                selectedSaveArtList = new ArrayList<>();
                for (int i : onArtworkItemSelectedArrayList) {
                    if (i < addArt.size())
                        selectedSaveArtList.add(addArt.get(i));
                }
                if (isEnableSelect) {
                    // Delete becomes usable as soon as one position is selected and dims again
                    // when the selection empties.
                    enableDeleteButton(onArtworkItemSelectedArrayList.size() > 0);
                } else {
                    // Outside select mode the loop breaks after one call, so only the first mapped
                    // artwork is sent, and nothing is sent when none mapped. The listener must
                    // have been set through setKidsMyArtworkDialogListener by then.
                    for (SaveArt SaveArt : selectedSaveArtList) {
                        kidsMyArtworkDialogListener.onRecolorClicked(SaveArt);
                        break;
                    }
                }
            }
        });
    }


    /**
     * Alpha 1.0 against 0.4 is the only visual cue; isDeleteBtnEnabled is the value onViewClicked
     * actually checks.
     */
    final void enableDeleteButton(boolean enable) {
        if (enable) {
            btnDelete.setAlpha(1.0f);
            isDeleteBtnEnabled = true;
        } else {
            btnDelete.setAlpha(0.4f);
            isDeleteBtnEnabled = false;
        }
    }

    /**
     * Builds the grid contents in two passes. The first pass takes every non-null kids-desk
     * artwork from the full saved list. The second takes those found under each non-default folder
     * whose desk id is -1, and appends them. In both passes an artwork is dropped only when its id
     * and its artwork path both match currentArtwork.
     */
    final ArrayList<SaveArt> categorizeLocalArtworksList() {
        final ArrayList<SaveArt> serverModelArrayListWhole = new ArrayList<>();

        ArrayList<SaveArt> localArtList = new ArrayList<>(savedArtworksManager.getAllArtworks());
        for (int i = 0; i < localArtList.size(); i++) {
            SaveArt saveArt = localArtList.get(i);
            if (saveArt != null) {
                if (saveArt.getDeskId() == DeskID.KIDS_DESK){
                    // Example: a kids artwork with the current id but a different path falls to
                    // the inner path check and is still added; one with the same id and the same
                    // path is skipped.
                    if (saveArt.getId() != currentArtwork.getId()) {
                        serverModelArrayListWhole.add(saveArt);
                    } else {
                        if (saveArt.getId() == currentArtwork.getId()) {
                            if (!saveArt.getArtworkPath().equals(currentArtwork.getArtworkPath())) {
                                serverModelArrayListWhole.add(saveArt);
                            }
                        }
                    }
                }
            }
        }
        // A fresh list is made on each call, so an adapter holding the previous list sees no
        // change until setArtList is called.
        allKidsArtWorkList = new ArrayList<>(serverModelArrayListWhole);
       final ArrayList<SaveArt> allKidsArtWorkListFolder = new ArrayList<>();



        //save art fetch with filepath
        ArrayList<FolderModel> folderModelArrayList = folderManager.getAllMyArtworkFolders();
        for (int i = 0; i < folderModelArrayList.size(); i++) {
            FolderModel folderModel = folderModelArrayList.get(i);
            final ArrayList<SaveArt> artWorkListFolder = new ArrayList<>();
            // Default folders are skipped, and a folder with any desk id other than -1 adds
            // nothing because its list stays empty.
            if (!folderModel.isDefaultFolder()) {
                if (folderModel.getFolderDeskID() == -1) {
                    // Artworks are looked up by the folder's path string.
                    ArrayList<SaveArt> myArtWorks = new ArrayList<>(savedArtworksManager.getAllArtworksByFilePath(folderModel.getFolderPath()));
                    final ArrayList<SaveArt> serverModelArrayList = new ArrayList<>();

                    for (int j = 0; j < myArtWorks.size(); j++) {
                        SaveArt saveArt = myArtWorks.get(j);
                        if (saveArt != null) {
                            if (saveArt.getDeskId() == DeskID.KIDS_DESK) {
                                if (saveArt.getId() != currentArtwork.getId()) {
                                    serverModelArrayList.add(saveArt);
                                } else {
                                    if (saveArt.getId() == currentArtwork.getId()) {
                                        if (!saveArt.getArtworkPath().equals(currentArtwork.getArtworkPath())) {
                                            serverModelArrayList.add(saveArt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    artWorkListFolder.addAll(new ArrayList<>(serverModelArrayList));
                }
                allKidsArtWorkListFolder.addAll(artWorkListFolder);
            }
        }
        // Folder artworks always follow the top-level ones, so grid positions follow this order.
        allKidsArtWorkList.addAll(allKidsArtWorkListFolder);
        return allKidsArtWorkList;
    }

    /**
     * Records the new orientation only while the dialog is showing; other orientation values leave
     * isLandscape unchanged. Nothing is laid out again here, and the flag only takes effect the
     * next time the delete confirmation is shown.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        isLandscape = true;
                    }
                } else if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed to standard output and swallowed.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Does nothing if the dialog is already showing. It stores the orientation, the current
     * artwork and the subscription flag before show(), because the first show() runs onCreate, and
     * onCreate's list building reads currentArtwork.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed, SaveArt saveArt) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            currentArtwork = saveArt;
            this.isSubscribed = isSubscribed;

            // The window stays non-focusable during show() so the activity's system UI visibility
            // can be copied onto the dialog before it takes focus. Focusability is then restored
            // and the window made fullscreen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Runs after show(), so onCreate has already bound the views and built the adapter.
            setStartupData();
        }
    }

    /**
     * Returns to browse mode and reloads the artworks, so each opening reflects saves and
     * deletions made since the last one. The current time is passed as the image signature value
     * each time.
     */
    private void setStartupData() {
        isEnableSelect = false;
        enableDeleteButton(false);
        tvSelectText.setText(activity.getResources().getString(R.string.SELECT));
        if (kidsMyArtworksListRecyclerAdapter != null) {
            kidsMyArtworksListRecyclerAdapter.setEnableSelect(isEnableSelect);
            kidsMyArtworksListRecyclerAdapter.setSelectedArtworkPositionsArrayList(new ArrayList<>());
            kidsMyArtworksListRecyclerAdapter.setImageSignatureValue(System.currentTimeMillis());
            kidsMyArtworksListRecyclerAdapter.setArtList(categorizeLocalArtworksList());
            kidsMyArtworksListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses only while showing, so repeated calls have no effect.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * One handler for the three bound buttons, switching on the clicked view's id.
     */
    @OnClick({R.id.btnDelete, R.id.btnClose, R.id.btnSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                if (isDeleteBtnEnabled) {
                    // Button id 1 only dismisses the confirmation, and 2 performs the deletion;
                    // any other id is ignored.
                    confirmDialog.showDialog(null, activity.getString(R.string.ARTWORK_DELETE_TEXT),
                            activity.getString(R.string.CANCEL_TEXT),
                            activity.getString(R.string.OK_TEXT),
                            isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(int buttonId) {
                                    switch (buttonId) {
                                        case 1:
                                            confirmDialog.dismissDialog();
                                            break;
                                        case 2:
                                            // For each selected artwork, its entry keyed by
                                            // artwork path is removed from the stored artwork map,
                                            // which is read and written back for every artwork.
                                            // Then its stencil path, the two background thumbnails
                                            // named from the stencil name, and the artwork record
                                            // are deleted.
                                            for (SaveArt SaveArt : selectedSaveArtList) {
                                                HashMap<String, String> hashMap = sharedPref.getArtworkHashMap();
                                                hashMap.remove(SaveArt.getArtworkPath());
                                                sharedPref.setArtworkHashMap(hashMap);
                                                String stencilName = SavedArtworksManager.getInstance(context).getSavedStencilName(SaveArt);
                                                resManager.deleteStencilArtworkPath(stencilName);
                                                //remove existing bg with artworks
                                                resManager.removeStencilThumbnail(stencilName + "BG.png");

                                                resManager.removeStencilThumbnail(stencilName + "BGWithSticker.png");
                                                savedArtworksManager.deleteArtwork(SaveArt);

                                            }
                                            // Deletion has already finished on this thread. The
                                            // progress dialog then stays up for a fixed 2000 ms,
                                            // after which the grid is rebuilt, the selection
                                            // cleared, select mode left and both dialogs closed.
                                            progressDialog.showDialog();
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isEnableSelect = false;
                                                    if (kidsMyArtworksListRecyclerAdapter != null) {
                                                        kidsMyArtworksListRecyclerAdapter.setSelectedArtworkPositionsArrayList(new ArrayList<>());
                                                        kidsMyArtworksListRecyclerAdapter.setArtList(categorizeLocalArtworksList());
                                                        kidsMyArtworksListRecyclerAdapter.setEnableSelect(isEnableSelect);
                                                        kidsMyArtworksListRecyclerAdapter.notifyDataSetChanged();
                                                    }
                                                    tvSelectText.setText(activity.getResources().getString(R.string.SELECT));
                                                    enableDeleteButton(false);
                                                    progressDialog.dismissDialog();
                                                    confirmDialog.dismissDialog();
                                                }
                                            }, 2000);
                                            break;
                                    }
                                }
                            });
                }
                break;
            // Toggles select mode. Entering only sets the adapter flag; leaving also clears the
            // selected positions, dims delete and redraws the grid.
            case R.id.btnSelect:
                if (!isEnableSelect) {
                    tvSelectText.setText(activity.getResources().getString(R.string.CANCEL));
                    isEnableSelect = true;
                    if (kidsMyArtworksListRecyclerAdapter != null) {
                        kidsMyArtworksListRecyclerAdapter.setEnableSelect(true);
                    }
                } else {
                    tvSelectText.setText(activity.getResources().getString(R.string.SELECT));
                    enableDeleteButton(false);
                    isEnableSelect = false;
                    if (kidsMyArtworksListRecyclerAdapter != null) {
                        kidsMyArtworksListRecyclerAdapter.setSelectedArtworkPositionsArrayList(new ArrayList<>());
                        kidsMyArtworksListRecyclerAdapter.setEnableSelect(isEnableSelect);
                        kidsMyArtworksListRecyclerAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.btnClose:
                dismissDialog();
                break;
        }
    }

    /**
     * Receives the artwork tapped outside select mode; the dialog does not close itself when this
     * fires.
     */
    public interface KidsMyArtworkDialogListener {
        public void onRecolorClicked(SaveArt currentSaveArt);
    }
}
