/*
 * Handles confirm dialog buttons for a desk activity: button 1 shows the selected layer if it is a
 * drawing layer and otherwise shows a toast, then closes the dialog; button 2 only closes it;
 * other codes leave it open.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.widget.Toast;

import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;

class DoodleDeskLayerConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final DoodleDeskActivity doodleDeskActivity;

    DoodleDeskLayerConfirmListener(DoodleDeskActivity doodleDeskActivity) {
        this.doodleDeskActivity = doodleDeskActivity;
    }

    public void onButtonClick(int button) {
        switch (button) {
            case 1:
                // When the layer options adapter is null, visibility is left unchanged but the
                // dialog is still dismissed.
                if (this.doodleDeskActivity.layerOptionsRecyclerAdapter != null) {
                    // The engine is updated by the layer's engine index and the layer manager by
                    // its list index; both calls keep drawing and list state matching.
                    if (this.doodleDeskActivity.layerManager.getLayerModel(this.doodleDeskActivity.selectedLayerIndex).isDrawingLayer()) {
                        this.doodleDeskActivity.setLayerVisibility(this.doodleDeskActivity.layerManager.getLayerModel(this.doodleDeskActivity.selectedLayerIndex).getEngineLayerIndex(), true);
                        this.doodleDeskActivity.layerManager.setLayerVisibility(this.doodleDeskActivity.selectedLayerIndex, true);
                        // Refreshes the layer list so the layer's new visibility is shown.
                        this.doodleDeskActivity.layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this.doodleDeskActivity, "Not Drawing layer!", Toast.LENGTH_SHORT).show();
                    }
                }
                this.doodleDeskActivity.confirmDialog.dismissDialog();
                return;
            case 2:
                this.doodleDeskActivity.confirmDialog.dismissDialog();
                return;
            default:
                return;
        }
    }
}
