/*
 * Floats a narrow list of the desk's layers beside an anchor view and lets the user reorder them
 * by dragging rows up or down. onCreate builds the row list and a drag helper. showDialog makes or
 * refreshes the adapter over the caller's list and then places the window, and it must run before
 * any drag can happen. Each drag step goes from the helper to the adapter's moveLayer, which edits
 * that same list and passes the positions to the listener given at construction.
 */
package com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;

import java.util.ArrayList;

/**
 * The Photo Desk's layer dialog (tablet layers button): lists the sticker, text and drawing layers
 * with icon and name, and lets the user drag them into a new stacking order. Every move changes
 * the desk's shared layer list and is reported through the listener, so the desk only has to
 * refresh its side list and restack its views.
 */
public class AddNewLayerDialogPhotoDesk extends Dialog {

    private final Activity activity;
    private final boolean isTab;
    private final int windowWidth;
    private final int windowHeight;
    private final AddNewLayerDialogRecyclerAdapter.ChangeLayerPositionListener changeLayerPositionListener;
    private AddNewLayerDialogRecyclerAdapter adapter;
    private RecyclerView rvLayers;
    private View dialogContainer;
    /**
     * Lower bound on the window width, set in onCreate from the window width: a sixth on tablets
     * and a quarter on phones, so a 1200-pixel window gives 200 or 300 pixels.
     */
    private int dialogWidth;

    public AddNewLayerDialogPhotoDesk(Activity activity, boolean isTab, int windowWidth, int windowHeight,
                                      AddNewLayerDialogRecyclerAdapter.ChangeLayerPositionListener changeLayerPositionListener) {
        super(activity, R.style.PopupDialogTheme);
        this.activity = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.changeLayerPositionListener = changeLayerPositionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_new_layer_photo_desk);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogWidth = isTab ? windowWidth / 6 : windowWidth / 4;
        dialogContainer = findViewById(R.id.dialogContainer);
        rvLayers = findViewById(R.id.rvLayers);
        rvLayers.setLayoutManager(new LinearLayoutManager(activity));
        // Rows drag vertically only, and the swipe directions are 0, so onSwiped is never reached
        // and rows can't be swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Each step of a drag reports the row's current and target positions. Returning
                // true lets the helper treat the move as done and carry on the drag from the new
                // slot. The adapter is built in showDialog, so this relies on the dialog having
                // been shown through it.
                adapter.moveLayer(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvLayers);
    }

    /**
     * Shows the layers beside the anchor. Does nothing if the dialog is already showing.
     */
    public void showDialog(boolean isLandscape, View anchorView, int width, ArrayList<LayerListModel> layers) {
        if (isShowing()) return;
        // The window is shown without focus and given the activity's system UI flags before focus
        // is restored below, so it takes the same bar visibility as the activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        show();
        // The first call builds the adapter and later calls only swap in the new list, so the
        // dialog keeps one adapter.
        if (adapter == null) {
            adapter = new AddNewLayerDialogRecyclerAdapter(activity, layers, changeLayerPositionListener);
            rvLayers.setAdapter(adapter);
        } else {
            adapter.setLayerList(layers);
        }
        try {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.gravity = Gravity.TOP | Gravity.START;
            // The dialog sits to the right of the anchor, one fifth of the anchor's width past its
            // edge and level with its top: an anchor at x 40 that is 100 wide puts the dialog at x
            // 160.
            wlp.x = location[0] + anchorView.getWidth() * 6 / 5;
            wlp.y = location[1];
            // The caller's width is used only when it is larger than dialogWidth.
            wlp.width = Math.max(dialogWidth, width);
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(wlp);
            // On phones held in portrait the content is turned -90 degrees, while tablets and
            // landscape keep it upright.
            dialogContainer.setRotation(isTab || isLandscape ? 0 : -90);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        getWindow().getDecorView().setSystemUiVisibility(
                activity.getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * The adapter, for the desk's tests and callers that move a layer without a drag.
     */
    public AddNewLayerDialogRecyclerAdapter getAdapter() {
        // Null until showDialog has run once.
        return adapter;
    }

    /**
     * Does nothing when the dialog isn't showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
