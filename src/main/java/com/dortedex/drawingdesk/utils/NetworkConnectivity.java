/*
 * Answers whether the device has a usable network and shows a one-at-a-time no-internet dialog.
 * The availability check picks its method by API level: from Android Q it inspects the active
 * network's transports, and on earlier versions it asks NetworkInfo whether the active network is
 * connected. The warning relies on the static isShow flag shared across calls, so a second call
 * while a dialog is open does nothing until the user presses OK.
 */
package com.dortedex.drawingdesk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;

public class NetworkConnectivity {
    private static boolean isShow = false;
    private static ConfirmDialog confirmDialog;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null)    return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Only cellular, Wi-Fi and Ethernet count; a network whose capabilities have none of
            // those transports falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            } else {
                // Any exception from the legacy query is logged and treated as no network.
                try {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        Log.i("update_status", "Network is available : true");
                        return true;
                    }
                } catch (Exception e) {
                    Log.i("update_status", "" + e.getMessage());
                }
            }
        }
        Log.i("update_status", "Network is available : FALSE ");
        return false;
    }

    public static void showWarning(Context context, boolean isLandscape, int dialogGravity,
                                   int dialogTitleGravity, boolean isEnableOutsideTouchEvent) {
        // isShow is cleared only when button id 1 is clicked; until then every further call
        // returns without showing anything.
        if (!isShow) {
            isShow = true;
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, isEnableOutsideTouchEvent, dialogGravity,
                    dialogTitleGravity, isLandscape);
            // The listener is created before showDialog because the button callback must disable
            // it; orientation changes reach the dialog only on devices MyDevice does not report as
            // tablets.
            final SimpleOrientationListener simpleOrientationListener = new SimpleOrientationListener(context) {
                @Override
                public void onSimpleOrientationChanged(int orientation) {
                    if (!MyDevice.isTab(context))
                        confirmDialog.onSimpleOrientationChanged(orientation);
                }
            };
            confirmDialog.showDialog(context.getString(R.string.NO_INTERNET_TITLE),
                    context.getString(R.string.NO_INTERNET_MESSEGE), context.getString(R.string.OK_TEXT), null,
                    isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonIdClicked) {
                            // This order stops orientation updates before the dialog they target
                            // is dismissed.
                            if (buttonIdClicked == 1) {
                                isShow = false;
                                simpleOrientationListener.disable();
                                confirmDialog.dismissDialog();
                            }
                        }
                    });
            // The listener stays enabled until the OK button dismisses the dialog.
            simpleOrientationListener.enable();
        }
    }
}
