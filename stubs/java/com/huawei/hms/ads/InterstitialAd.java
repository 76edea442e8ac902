// Stand-in for Huawei HMS Ads' com.huawei.hms.ads.InterstitialAd (no registry serves HMS): no ad
// ever fills. A load is counted and answered with onAdFailed(NO_AD) on the main looper; isLoaded
// stays false and show() shows nothing.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Number of ad loads requested in this process, for tests to observe. */
    public static int loadRequests;

    private final Context context;
    private String adId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        loadRequests++;
        final AdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
