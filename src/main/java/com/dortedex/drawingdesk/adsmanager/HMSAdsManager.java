/*
 * Holds one lazily created manager for HMS interstitial ads, whose listener shows the ad as soon
 * as it reports loaded and logs failures, closes, clicks and opens under the tag "TAG".
 */
package com.dortedex.drawingdesk.adsmanager;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;

public class HMSAdsManager {

    /**
     * Stays null until the first getInstance call creates the shared manager.
     */
    private static HMSAdsManager instance = null;
    private InterstitialAd interstitialAd;
    private Context context;

    /**
     * Private so the only way to get a manager is getInstance.
     */
    private HMSAdsManager() { }

    // this method makes sure only a single instance of the class is created in the application
    public static HMSAdsManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new HMSAdsManager();
        return instance;
    }

    /**
     * Display is driven by load completion: onAdLoaded calls showInterstitialAd, so no separate
     * show call is needed.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            showInterstitialAd();
        }

        @Override
        public void onAdFailed(int errorCode) {
            // The error code is only logged; nothing here retries the load.
            Log.d("TAG", "Ad load failed with error code: " + errorCode);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.d("TAG", "onAdClosed");
        }

        @Override
        public void onAdClicked() {
            Log.d("TAG", "onAdClicked");
            super.onAdClicked();
        }

        @Override
        public void onAdOpened() {
            Log.d("TAG", "onAdOpened");
            super.onAdOpened();
        }
    };

    // shows the interstitial ad
    private void showInterstitialAd() {
        // A null ad and one not yet loaded both fall through to the log instead of showing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "Ad did not load");
        }
    }

    // does nothing; interstitial ads are not loaded in this build
    public void loadInterstitialAd(final Context context) {
    }

}
