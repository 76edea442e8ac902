/*
 * Shows a dialog listing the user's artwork folders so that one artwork can be moved into another
 * folder. onCreate picks a tablet or phone layout, sizes the window from the dimensions given to
 * the constructor, binds the views and builds the folder list. showDialog then records the artwork
 * and its current folder and reloads the list without that folder. Picking a folder in the adapter
 * sets movedFolder and recolours the Move button, and pressing Move hands the artwork and the
 * chosen folder to the registered listener.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;

import java.util.ArrayList;

public class ArtworkOptionsDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Same object as context, cast in the constructor. Building the dialog from a context that is
     * not an Activity throws ClassCastException.
     */
    public Activity activity;
    public Context context;
    @BindView(R.id.tvExportArtworks)
    TextView tvExportArtworks;
    @BindView(R.id.rvFoldersList)
    RecyclerView rvFoldersList;
    @BindView(R.id.tvMove)
    TextView tvMove;
    @BindView(R.id.btnMove)
    CardView btnMove;
    @BindView(R.id.bottomBtnContainer)
    CardView bottomBtnContainer;
    @BindView(R.id.dialogContainer)
    CardView dialogContainer;
    @BindView(R.id.titleContainer)
    RelativeLayout titleContainer;
    @BindView(R.id.dialogBG)
    LinearLayout dialogBG;

    /**
     * Must be set before Move is pressed with a folder selected, because onViewClicked calls it
     * without a null check.
     */
    private ArtworkOptionsListener artworkOptionsListener;

    private boolean isTab;
    /**
     * Size supplied by the caller. Every dialog and child dimension below is a fraction of these
     * two values.
     */
    private int windowWidth, windowHeight;

    private int dialogWidth;
    private int dialogHeight;
    /**
     * Base unit for the title bar, the bottom bar and the Move button, set in initViews.
     */
    private int topActionBarHeight;

    /**
     * currentFolder is the artwork's own folder and is left out of the list. movedFolder is the
     * chosen destination, and it is null when nothing is picked or the default entry is picked.
     */
    private FolderModel currentFolder, movedFolder = null;
    private final FolderManager folderManager;

    private ArtworkOptionsListRecyclerAdapter artworkOptionsListRecyclerAdapter;

    private SaveArt saveArt;
    /**
     * Orientation the dialog last reacted to. It starts false, so the first landscape event while
     * the dialog is showing closes it.
     */
    private boolean isLandscape;

    /**
     * Only stores values here. The views are built later in onCreate, which relies on the window
     * size set here.
     */
    public ArtworkOptionsDialog(Context context, boolean isTab, int windowWidth, int windowHeight) {
        super(context, R.style.PopupDialogTheme);

        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        folderManager = FolderManager.getInstance(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) {
            setContentView(R.layout.dialog_artwork_options_tab);
            // Tablet window is a third of the width and two thirds of the height. For example,
            // 1920x1200 gives a 640x800 dialog.
            dialogWidth = windowWidth / 3;
            dialogHeight = (windowHeight * 2) / 3;

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            getWindow().setAttributes(layoutParams);

        } else {
            setContentView(R.layout.dialog_artwork_options_phone);
            // Phone window fills the whole size that was passed in.
            dialogWidth = windowWidth;
            dialogHeight = windowHeight;

            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            getWindow().setAttributes(layoutParams);
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding has to follow setContentView, because the views are looked up in the layout set
        // above.
        ButterKnife.bind(this);

        // The dialog is its own dismiss listener.
        setOnDismissListener(this);

        // init views
        initViews();
    }

    /**
     * Needs bound views, so it runs from onCreate after ButterKnife.bind. For example, a phone
     * with windowHeight 1080 gets a 135 title bar, a 270 bottom container and a 270x135 Move
     * button, while a tablet with height 1200 uses a unit of 80.
     */
    private void initViews() {
        if (isTab) {
            topActionBarHeight = windowHeight / 15;
        } else {
            topActionBarHeight = windowHeight / 8;
            // On a phone the inner card is a third of the width and 19/20 of the height. For
            // example, a height of 1080 gives 1026.
            dialogContainer.getLayoutParams().width = windowWidth / 3;
            dialogContainer.getLayoutParams().height = (windowHeight * 19) / 20;
        }

        titleContainer.getLayoutParams().height = topActionBarHeight;
        bottomBtnContainer.getLayoutParams().height = topActionBarHeight * 2;

        btnMove.getLayoutParams().width = topActionBarHeight * 2;
        btnMove.getLayoutParams().height = topActionBarHeight;


        // The adapter starts with every folder. loadData later replaces this with a list that
        // lacks the current folder.
        artworkOptionsListRecyclerAdapter = new ArtworkOptionsListRecyclerAdapter(context,
                folderManager.getAllMyArtworkFolders(), windowWidth, windowHeight, isTab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        rvFoldersList.setLayoutManager(linearLayoutManager);
        rvFoldersList.setAdapter(artworkOptionsListRecyclerAdapter);
        // A normal folder pick enables Move by colour. Picking the default entry clears the
        // destination and greys the button, so Move then does nothing.
        artworkOptionsListRecyclerAdapter.setFolderSelectListener(new ArtworkOptionsListRecyclerAdapter.FolderSelectListener() {
            @Override
            public void onFolderSelect(FolderModel folderModel) {
                movedFolder = folderModel;
                btnMove.setCardBackgroundColor(ContextCompat.getColor(context, R.color.movedFolderSelectedColor));
            }

            @Override
            public void onDefaultFolderSelect() {
                movedFolder = null;
                btnMove.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAshDark));
            }
        });
    }

    /**
     * Does nothing while the dialog is already showing, so a repeat call cannot swap the artwork
     * or folder mid-use.
     */
    public void showDialog(SaveArt saveArt, FolderModel currentFolder) {
        if (!isShowing()) {
            movedFolder = null;
            this.currentFolder = currentFolder;
            this.saveArt = saveArt;
            // The non-focusable flag must be on before show() and cleared only after the
            // activity's system UI flags are copied below. The order matters.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();

            // keep the activity's system UI (e.g. hidden navigation bar)
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            // Make the dialog focusable again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Reloads after every showing, so the excluded folder always matches the currentFolder
            // just passed in.
            loadData();
        }
    }


    /**
     * Clears the selection, then gives the adapter all folders except the first one whose id
     * equals currentFolder's. For example, ids 1, 2, 3 with current id 2 leave 1 and 3. Any
     * exception is printed, and the adapter keeps its previous list.
     */
    private void loadData() {
        if (artworkOptionsListRecyclerAdapter != null) {
            artworkOptionsListRecyclerAdapter.setSelectedIndex(- 1);
            artworkOptionsListRecyclerAdapter.notifyDataSetChanged();
        }

        try {
            // Copied so that removing the current folder does not alter the collection returned by
            // the folder manager.
            ArrayList<FolderModel> folderModelArrayList = new ArrayList<>(
                    folderManager.getAllMyArtworkFolders());

            for (int i = 0; i < folderModelArrayList.size(); i++) {
                if (folderModelArrayList.get(i).getFolderID() == currentFolder.getFolderID()) {
                    folderModelArrayList.remove(i);
                    break;
                }
            }

            artworkOptionsListRecyclerAdapter.setFolderModelArrayList(folderModelArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setArtworkOptionsListener(ArtworkOptionsListener artworkOptionsListener) {
        this.artworkOptionsListener = artworkOptionsListener;
    }


    /**
     * Acts only while the dialog is showing. It closes the dialog when the reported orientation
     * differs from the one recorded, then records the new one. Values other than LANDSCAPE or
     * PORTRAIT are ignored.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        dismissDialog();
                        isLandscape = true;
                    }
                } else if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        dismissDialog();
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * A tap on the background dismisses the dialog. A tap on the card is taken here and ignored.
     * Move does nothing until a destination folder is picked.
     */
    @OnClick({R.id.dialogBG, R.id.btnMove, R.id.dialogContainer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialogBG:
                dismissDialog();
                break;

            case R.id.btnMove:
                if (null != movedFolder) {
                    // The dialog stays open after a move. Closing it is left to whatever the
                    // listener does.
                    artworkOptionsListener.onMovedClick(saveArt, movedFolder);
                }
                break;

            case R.id.dialogContainer:
                break;
        }
    }

    /**
     * Empty, so the listener's onDialogDismissed is never called from this class.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    /**
     * Safe to call at any time. Dismissing happens only while the dialog is showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * onMovedClick receives the artwork and the destination folder. Moving the artwork is the
     * implementer's job.
     */
    public interface ArtworkOptionsListener {
        void onMovedClick(SaveArt saveArt, FolderModel movedFolder);

        void onDialogDismissed();
    }


}
