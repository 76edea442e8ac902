/*
 * Handles the result of a cloud artwork delete by updating the owning activity's backup list and
 * confirm dialog. Both callbacks move to the UI thread through runOnUiThread. On success the entry
 * at selectedArtworkBackupPosition is removed, the adapter is refreshed, and selection resets to
 * the first row or to none. Both callbacks dismiss the confirm dialog.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.view.View;

import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;

 class MyArtworksDeleteListener implements CloudArtworkManager.DeleteSuccessListener {
    final MyArtworksActivity myArtworksActivity;

    MyArtworksDeleteListener(MyArtworksActivity myArtworksActivity) {
        this.myArtworksActivity = myArtworksActivity;
    }

    @Override
    public void onDeleteSuccess() {
        myArtworksActivity.runOnUiThread(() -> {
            // The removal is skipped when the stored position is past the end, for example
            // position 3 in a three-item list, but the adapter is still refreshed.
            if (myArtworksActivity.selectedArtworkBackupPosition < myArtworksActivity.allBackupArtWorkList.size()) {
                myArtworksActivity.allBackupArtWorkList.remove(myArtworksActivity.selectedArtworkBackupPosition);
            }
            myArtworksActivity.myArtworksBackupListRecyclerAdapter.setArtworkBackupModelArrayList(myArtworksActivity.allBackupArtWorkList);
            if (myArtworksActivity.allBackupArtWorkList.size() > 0) {
                // After a delete the first remaining artwork is selected and scrolled into view,
                // whichever row was deleted.
                myArtworksActivity.myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(0);
                myArtworksActivity.selectedArtworkBackupModel = myArtworksActivity.allBackupArtWorkList.get(0);
                myArtworksActivity.rvBackupArtworksList.scrollToPosition(0);
                myArtworksActivity.enableButtons(true);
                myArtworksActivity.noArtworkTextView.setVisibility(View.GONE);
            } else {
                // With nothing left, selection clears and the buttons are disabled; the empty-list
                // text appears only when the folder view is not selected.
                myArtworksActivity.myArtworksBackupListRecyclerAdapter.setSelectedItemPosition(-1);
                myArtworksActivity.enableButtons(false);
                if (!myArtworksActivity.isFolderViewSelect) {
                    myArtworksActivity.noArtworkTextView.setVisibility(View.VISIBLE);
                }
            }
            myArtworksActivity.confirmDialog.dismissDialog();
        });

    }

    @Override
    public void onDeleteFailure() {
        // A failed delete leaves the list unchanged and only closes the confirm dialog.
        myArtworksActivity.runOnUiThread(() -> myArtworksActivity.confirmDialog.dismissDialog());
    }
}
