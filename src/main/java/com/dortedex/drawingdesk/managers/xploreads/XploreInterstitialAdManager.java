package com.dortedex.drawingdesk.managers.xploreads;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

/**
 * Shows an interstitial ad to non-subscribers. The caller decides when (the main screen on every
 * fourth return, the desks and galleries after a save or export); a subscriber never sees one.
 */
public class XploreInterstitialAdManager {
    private static final String TAG = "XploreInterstitialAd";
    // HMS test slot for interstitial image ads.
    private static final String AD_ID = "testb4znbuh3n2";

    private static XploreInterstitialAdManager instance;

    private InterstitialAd interstitialAd;

    private XploreInterstitialAdManager() {
    }

    public static XploreInterstitialAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new XploreInterstitialAdManager();
        }
        return instance;
    }

    /**
     * Loads an interstitial for this activity and shows it as soon as it has loaded; does nothing
     * for a subscriber. A load that fails (no fill, no network) just shows nothing.
     */
    public void showAds(Activity activity, boolean isSubscribed) {
        if (isSubscribed || activity == null || activity.isFinishing()) {
            return;
        }
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdId(AD_ID);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (ad == interstitialAd && ad.isLoaded() && !activity.isFinishing()) {
                    ad.show();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.d(TAG, "Ad load failed with error code: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                if (ad == interstitialAd) {
                    interstitialAd = null;
                }
            }
        });
        interstitialAd = ad;
        ad.loadAd(new AdParam.Builder().build());
    }
}
