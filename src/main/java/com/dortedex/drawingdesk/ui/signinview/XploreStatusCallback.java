/*
 * Receives the result of the XploreManager order-status check started in processLogin. On the UI
 * thread it dismisses the progress dialog and finishes NewSignInActivity with a sign-in result.
 * Only a successful check saves the subscription flag; a failed one leaves the stored flag as it
 * was.
 */
package com.dortedex.drawingdesk.ui.signinview;

import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploremanager.XploreManager;

class XploreStatusCallback implements XploreManager.XploreStatusListener {
    final NewSignInActivity signInActivity;

    XploreStatusCallback(NewSignInActivity signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void updateXploreSubscriptionStatus(final boolean isActive) {
        signInActivity.runOnUiThread(() -> {
            signInActivity.progressDialog.dismissDialog();
            SharedPref.getInstance(signInActivity).setSubscriptionStatus(isActive);
            signInActivity.finishWithResults();
        });
    }

    @Override
    public void onRequestFailed() {
        signInActivity.runOnUiThread(() -> {
            signInActivity.progressDialog.dismissDialog();
            signInActivity.finishWithResults();
        });
    }
}
