/*
 * Fetches named remote config values through HuaweiCloudDBManager.getConfigDetails and either
 * caches them in SharedPref or passes them to a caller's listener. Creating the singleton starts
 * three fetches (SKD_UNLOCK, RATE_VIEW, XPLORE_STORE3) that fill the preferences. isSKDUnlock and
 * getStoreLink only read SharedPref, so they return whatever was last stored there. String values
 * have every double-quote character removed before use, while the rate-view value is parsed as
 * JSON. Each failure callback is empty, so a failed fetch leaves stored values unchanged and never
 * reaches a caller's listener.
 */
package com.dortedex.drawingdesk.managers.configmanager;

import android.content.Context;

import com.dortedex.drawingdesk.downloadmanager.huaweicloud.HuaweiCloudDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ConfigManager {
    private static ConfigManager manager;
    private Context mContext;
    private static final String ONBOARD_CONTINUE_OPTION = "onboard_continue_option";
    private Gson gson;

    /**
     * Only the application context of the context passed on the first getInstance call is kept;
     * later callers' contexts are ignored.
     */
    private ConfigManager(Context context) {
        this.mContext = context.getApplicationContext();

        // These fetches run only when the single instance is built; calling a set method again
        // starts a fresh fetch for that key.
        setSKDUnlockToShared();
        setRateViewDataToShared();
        setStoreLinkToShared();
    }


    public static ConfigManager getInstance(Context context) {
        if (manager == null) {
            manager = new ConfigManager(context);
        }
        return manager;
    }


    public void setSKDUnlockToShared() {

        HuaweiCloudDBManager.getInstance(mContext).getConfigDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String data) {
                String clean;
                // Stripping quotes turns a JSON string such as "YES" (with quotes) into YES, which
                // is the form isSKDUnlock compares against.
                clean = data.replace("\"", "");
                SharedPref.getInstance(mContext).putSKDUnlockData(clean);
            }

            @Override
            public void onRequestFailed() {

            }
        }, "SKD_UNLOCK");


    }


    /**
     * The check is exact and case-sensitive: only the stored text YES gives true, so yes or a
     * value with surrounding quotes gives false.
     */
    public boolean isSKDUnlock() {
        if (SharedPref.getInstance(mContext).getSKDUnlockData().equals("YES"))
            return true;
        else return false;
    }


    public void setRateViewDataToShared() {
        HuaweiCloudDBManager.getInstance(mContext).getConfigDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String data) {
                Gson gson = new Gson();
                // Gson fills RateViewModel by field name, so JSON keys must match its upper-case
                // field names exactly; a missing key leaves that field null or 0.
                RateViewModel rateViewModel = gson.fromJson(data, new TypeToken<RateViewModel>() {
                }.getType());
                SharedPref.getInstance(mContext).putRateViewData(rateViewModel);
            }

            @Override
            public void onRequestFailed() {

            }
        }, "RATE_VIEW");
    }

    /**
     * The caller's listener gets the unquoted value only on success; on failure nothing is called
     * back, so the caller must not wait on it.
     */
    public void setContinueOptionInOnboard(final ArtHuaweiDBManager.HuaweiDBListener listener) {
        HuaweiCloudDBManager.getInstance(mContext).getConfigDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String data) {
                String clean;
                clean = data.replace("\"", "");
                listener.onRequestSuccess(clean);

            }

            @Override
            public void onRequestFailed() {

            }
        }, "XPLORE_ONBOARD_CONTINUE_OPTION");
    }

    /**
     * Same flow as the onboarding option. The answer arrives as a string through the listener, not
     * as this method's void return.
     */
    public void isXploreSubscriptionEnabled(final ArtHuaweiDBManager.HuaweiDBListener listener) {
        HuaweiCloudDBManager.getInstance(mContext).getConfigDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String data) {
                String clean;
                clean = data.replace("\"", "");
                listener.onRequestSuccess(clean);

            }

            @Override
            public void onRequestFailed() {

            }
        }, "IS_XPLORE_SUBSCRIPTION_ENABLE");
    }

    public void setStoreLinkToShared() {
        HuaweiCloudDBManager.getInstance(mContext).getConfigDetails(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override

            public void onRequestSuccess(String data) {
                String clean;
                clean = data.replace("\"", "");
                SharedPref.getInstance(mContext).putXploreStoreLink(clean);

            }

            @Override
            public void onRequestFailed() {

            }
        }, "XPLORE_STORE3");
    }

    /**
     * Returns the link last saved by setStoreLinkToShared, with quotes already removed.
     */
    public String getStoreLink() {
        return SharedPref.getInstance(mContext).getXploreStoreLink();
    }
}
