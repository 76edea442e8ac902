package com.dortedex.drawingdesk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.huawei.hms.adapter.AvailableAdapter;

/**
 * Caches one HMS availability check per process; a result of 0 is sticky, any other result is
 * returned as 1 until a failed resolution clears isInitialized.
 */
public class HmsUpdateUtil {
    private static final String TAG = "HmsUpdateUtil";
    private static int versionCheckResult = 12;
    private static boolean isInitialized;

    public static int isHmsAvailable(Context context) {
        // Once HMS has been found available, or a resolution reported 0, later calls skip the
        // adapter entirely.
        if (versionCheckResult == 0) return 0;
        Log.d(TAG, "isInitialized is:" + isInitialized);
        // After the first check any caller gets 1 regardless of the stored result, so a non-zero
        // code is only returned once.
        if (isInitialized) return 1;
        int result;
        // Create the adapter with the specified minimum HMS version.
        AvailableAdapter availableAdapter = new AvailableAdapter(50000300);
        result = availableAdapter.isHuaweiMobileServicesAvailable(context);
        Log.i(TAG, "HMS update result is: " + result);
        // Set before resolution so a second call made while the update dialog is open does not
        // start another one.
        isInitialized = true;
        if (result == 0) {
            Log.i(TAG, "HMS is avaiable");
        } else if (availableAdapter.isUserResolvableError(result)){
                // The current HMS is resolvable error, user can be prompted to update or enable HMS.
                resolution(availableAdapter, context);
        } else {
            Log.e(TAG, "HMS is not avaiable 26");
        }
        // Overwrites the stored value even when the async callback already set it to 0, which
        // makes 17 stop short-circuiting.
        versionCheckResult = result;
        return result;
    }

    // The current HMS is resolvable error, user can be prompted to update or enable HMS.
    // If a dialog is displayed in the startResolution method, its parent activity must be passed in.
    // The onComplete method is the result callback of the startResolution method.
    private static void resolution(AvailableAdapter availableAdapter, Context context) {
        Log.i(TAG,"HMS update start :");
        Activity activity = HmsUpdateUtil.findActivity(context);
        if (activity == null) {
            Log.e(TAG, "HMS is not available26");
            return;
        }
        availableAdapter.startResolution(activity, new AvailableAdapter.AvailableCallBack() {
            @Override
            public void onComplete(int status) {
                if (status == 0) {
                    versionCheckResult = status;
                    Log.i(TAG,"HMS update start success");
                } else {
                    Log.e(TAG,"HMS update failed: " + status);
                    // Clearing the flag lets the next isHmsAvailable call run the adapter check
                    // again.
                    isInitialized = false;
                }
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers recursively; returns null for application or service contexts.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

}
