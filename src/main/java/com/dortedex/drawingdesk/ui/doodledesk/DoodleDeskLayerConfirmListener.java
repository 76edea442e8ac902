package com.dortedex.drawingdesk.ui.doodledesk;

import android.widget.Toast;

import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;

/**
 * Confirm handler for making the selected layer visible.
 */
class DoodleDeskActivity$45 implements ConfirmDialog.ConfirmDialogListener {
    final DoodleDeskActivity this$0;

    DoodleDeskActivity$45(DoodleDeskActivity this$0) {
        this.this$0 = this$0;
    }

    public void onButtonClick(int button) {
        switch (button) {
            // Button 1 confirms: only drawing layers are shown, in both the engine and the layer
            // manager, before the list refreshes.
            case 1:
                if (this.this$0.layerOptionsRecyclerAdapter != null) {
                    if (this.this$0.layerManager.getLayerModel(this.this$0.selectedLayerIndex).isDrawingLayer()) {
                        this.this$0.setLayerVisibility(this.this$0.layerManager.getLayerModel(this.this$0.selectedLayerIndex).getEngineLayerIndex(), true);
                        this.this$0.layerManager.setLayerVisibility(this.this$0.selectedLayerIndex, true);
                        this.this$0.layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // Other layer types stay hidden and a short toast is shown instead.
                        Toast.makeText(this.this$0, "Not Drawing layer!", 0).show();
                    }
                }
                this.this$0.confirmDialog.dismissDialog();
                return;
            // Button 2 only closes the dialog; other values do nothing.
            case 2:
                this.this$0.confirmDialog.dismissDialog();
                return;
            default:
                return;
        }
    }
}
