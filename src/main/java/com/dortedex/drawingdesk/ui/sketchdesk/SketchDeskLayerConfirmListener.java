/*
 * Reacts to the two buttons of a confirm dialog about the currently selected layer. Button 1 makes
 * that layer visible in both the engine and the layer manager, refreshes the layer options list,
 * and closes the dialog. Button 2 only closes it.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.widget.Toast;

import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;

class SketchDeskLayerConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final SketchDeskActivity sketchDeskActivity;

    SketchDeskLayerConfirmListener(SketchDeskActivity sketchDeskActivity) {
        this.sketchDeskActivity = sketchDeskActivity;
    }

    @Override
    public void onButtonClick(int which) {
        // Any other value of which does nothing and leaves the dialog open.
        switch (which) {
            case 1:
                if (sketchDeskActivity.layerOptionsRecyclerAdapter != null) {
                    // Only drawing layers can be shown this way; any other layer gets a toast and
                    // stays unchanged.
                    if (sketchDeskActivity.layerManager.getLayerModel(sketchDeskActivity.selectedLayerIndex).isDrawingLayer()) {
                        // The engine is addressed by the layer's engine index, while the manager
                        // uses the list position selectedLayerIndex; both must be set to keep them
                        // in step.
                        sketchDeskActivity.setLayerVisibility(sketchDeskActivity.layerManager.getLayerModel(sketchDeskActivity.selectedLayerIndex).getEngineLayerIndex(), true);
                        sketchDeskActivity.layerManager.setLayerVisibility(sketchDeskActivity.selectedLayerIndex, true);
                        sketchDeskActivity.layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(sketchDeskActivity, "Not Drawing layer!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Dismissed whatever the branch, including when the adapter is still null.
                sketchDeskActivity.confirmDialog.dismissDialog();
                break;
            case 2:
                sketchDeskActivity.confirmDialog.dismissDialog();
                break;
        }
    }
}
