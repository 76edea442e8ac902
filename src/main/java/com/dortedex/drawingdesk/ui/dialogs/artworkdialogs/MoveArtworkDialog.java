/*
 * Shows a dialog that lets the user pick a folder to move one artwork into, and reports the choice
 * to an ArtworkOptionsListener. The constructor stores the window size, onCreate picks the tablet
 * or phone layout and sizes the window, and initViews sizes the title and button bars and wires
 * the folder list adapter. Each showDialog call shows the window, then loadData rebuilds the list
 * without the current folder and marks which folders may take the artwork. Folder taps store
 * movedFolder, and the move button passes it to the listener together with the artwork.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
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
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderManager;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;

import java.util.ArrayList;

/**
 * Also registers itself as its own dismiss listener in onCreate, so onDismiss runs whenever the
 * dialog closes.
 */
public class MoveArtworkDialog extends Dialog implements DialogInterface.OnDismissListener {

    public Activity activity;
    public Context context;
    private boolean isTab;
    /**
     * All sizes are in pixels and derive from windowWidth and windowHeight, which are given once
     * in the constructor.
     */
    private int windowWidth, windowHeight, dialogWidth, dialogHeight, topActionBarHeight;
    private ArtworkOptionsListRecyclerAdapter artworkOptionsListRecyclerAdapter;
    private ArtworkOptionsListener artworkOptionsListener;
    private final FolderManager folderManager;
    /**
     * movedFolder stays null until the user picks a target, and the move button does nothing while
     * it is null.
     */
    private FolderModel currentFolder, movedFolder = null;
    private boolean isLandscape;
    private SaveArt saveArt;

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
     * The context is cast to Activity, so any other Context makes this constructor throw
     * ClassCastException; the activity is later needed to copy its system UI flags.
     */
    public MoveArtworkDialog(Context context, boolean isTab, int windowWidth, int windowHeight) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        folderManager = FolderManager.getInstance(context);
    }

    public interface ArtworkOptionsListener {
        void onMovedClick(SaveArt saveArt, FolderModel movedFolder);

        void onDialogDismissed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (isTab) {
            setContentView(R.layout.dialog_artwork_options_tab);

            // Multiplies before dividing to keep integer precision; a 1500 by 1200 window gives a
            // 500 by 800 dialog, one third of the width and two thirds of the height.
            dialogWidth = windowWidth * 500 / 1500;
            dialogHeight = windowHeight * 8 / 12;

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            getWindow().setAttributes(layoutParams);
        } else {
            setContentView(R.layout.dialog_artwork_options_phone);

            dialogWidth = windowWidth;
            dialogHeight = windowHeight;

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Has to come after setContentView, because the bound views are looked up in the content
        // that call sets.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        initViews();
    }

    private void initViews() {
        if (isTab) {
            // On a 1500 pixel high tablet window the bar is 100 pixels; on a 1080 pixel high phone
            // window it is 135.
            topActionBarHeight = windowHeight / 15;
        } else {
            topActionBarHeight = windowHeight / 8;
            dialogContainer.getLayoutParams().width = windowWidth / 3;
            // The phone window fills the screen, while the visible card takes a third of the width
            // and 19/20 of the height, for example 1026 of 1080 pixels.
            dialogContainer.getLayoutParams().height = windowHeight * 19 / 20;
        }

        titleContainer.getLayoutParams().height = topActionBarHeight;

        // With a 135 pixel bar the bottom bar is 270 high and the move button 270 by 135.
        bottomBtnContainer.getLayoutParams().height = topActionBarHeight * 2;
        btnMove.getLayoutParams().width = topActionBarHeight * 2;
        btnMove.getLayoutParams().height = topActionBarHeight;

        // The adapter starts with every folder; loadData swaps in the filtered list on each show.
        artworkOptionsListRecyclerAdapter = new ArtworkOptionsListRecyclerAdapter(context, folderManager.getAllMyArtworkFolders(), windowWidth, windowHeight, isTab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvFoldersList.setLayoutManager(layoutManager);
        rvFoldersList.setAdapter(artworkOptionsListRecyclerAdapter);

        artworkOptionsListRecyclerAdapter.setFolderSelectListener(new ArtworkOptionsListRecyclerAdapter.FolderSelectListener() {
            @Override
            public void onFolderSelect(FolderModel folderModel) {
                // Highlights the move button to show that a target is chosen.
                movedFolder = folderModel;
                btnMove.setCardBackgroundColor(ContextCompat.getColor(context, R.color.movedFolderSelectedColor));
            }

            @Override
            public void onDefaultFolderSelect() {
                // Picking the default entry clears the target and greys the button, so a later
                // move tap is ignored.
                movedFolder = null;
                btnMove.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAshDark));
            }
        });
    }

    /**
     * Does nothing while already showing; otherwise clears any earlier choice so a previous target
     * cannot be moved into by mistake.
     */
    public void showDialog(SaveArt saveArt, FolderModel currentFolderModel, boolean isLandscape) {
        if (!isShowing()) {
            movedFolder = null;
            currentFolder = currentFolderModel;
            this.saveArt = saveArt;
            this.isLandscape = isLandscape;

            // The window is kept unfocusable while it appears and gets the activity's system UI
            // visibility flags before focus is allowed, so it takes the same bar state as the
            // activity.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Must follow show(), because the first show() runs onCreate, which binds the views
            // and creates the adapter that loadData uses.
            loadData();
        }
    }

    private void loadData() {
        if (artworkOptionsListRecyclerAdapter != null) {
            // Index -1 clears the highlighted row left from an earlier showing.
            artworkOptionsListRecyclerAdapter.setSelectedIndex(-1);
            artworkOptionsListRecyclerAdapter.notifyDataSetChanged();
        }

        // The card is turned by -90 degrees in portrait instead of switching layouts.
        if (isLandscape)
            dialogContainer.setRotation(0);
        else
            dialogContainer.setRotation(-90);

        btnMove.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAshDark));
        try {
            ArrayList<FolderModel> tempAllFolderModelArrayList = new ArrayList<>(folderManager.getAllMyArtworkFolders());

            // The artwork's current folder is not offered as a target
            for (int i = 0; i < tempAllFolderModelArrayList.size(); i++) {
                // Folders are matched by ID, and only the first match is removed.
                if (tempAllFolderModelArrayList.get(i).getFolderID() == currentFolder.getFolderID()) {
                    tempAllFolderModelArrayList.remove(i);
                    break;
                }
            }

            for (FolderModel folderModel : tempAllFolderModelArrayList) {
                // With an artwork on desk 3, folders on desk 3 or desk -1 can be chosen and a
                // folder on desk 5 cannot.
                if (saveArt.getDeskId() == folderModel.getFolderDeskID() || folderModel.getFolderDeskID() == -1) {
                    folderModel.setCanMove(true);
                } else {
                    folderModel.setCanMove(false);
                }
            }
            artworkOptionsListRecyclerAdapter.setFolderModelArrayList(tempAllFolderModelArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setArtworkOptionsListener(ArtworkOptionsListener artworkOptionsListener) {
        this.artworkOptionsListener = artworkOptionsListener;
    }

    /**
     * Acts only while the dialog is shown and the orientation differs from the stored flag; values
     * other than landscape and portrait are ignored.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        dialogContainer.setRotation(0);
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        dialogContainer.setRotation(-90);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
        }
    }

    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @OnClick({R.id.btnMove, R.id.dialogContainer, R.id.dialogBG})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Binding a click handler makes the card take taps, so a tap inside it does not reach
            // dialogBG and close the dialog.
            case R.id.dialogContainer:
                break;
            case R.id.btnMove:
                // Only reports the move; the dialog stays open until dismissDialog is called.
                if (movedFolder != null)
                    artworkOptionsListener.onMovedClick(saveArt, movedFolder);
                break;
            // The background around the card closes the dialog.
            case R.id.dialogBG:
                dismissDialog();
                break;
        }
    }
}
