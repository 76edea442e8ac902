package com.dortedex.drawingdesk.managers.xploreads;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

/**
 * Rewarded video ads that unlock one piece of content. getInstance starts loading an ad, so one is
 * ready when the unlock dialog asks for it; the reward is granted only when the ad reports it.
 */
public class XploreRewardAdManager {
    private static final String TAG = "XploreRewardAd";
    // HMS test slot for rewarded video ads.
    private static final String AD_ID = "testx9dtjwj8hp";

    private static XploreRewardAdManager instance;

    private RewardAd rewardAd;
    private boolean loading;

    public interface RewardListener {
        void onRewarded();

        void onRewardFailed();
    }

    private XploreRewardAdManager(Activity activity) {
        load(activity, null);
    }

    public static XploreRewardAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new XploreRewardAdManager(activity);
        }
        return instance;
    }

    /**
     * Shows the loaded ad, or loads one first; the listener hears onRewarded only if the ad ran to
     * its reward, and onRewardFailed when no ad could be loaded or shown or it was closed early.
     */
    public void showRewardAd(final Activity activity, final RewardListener listener) {
        if (rewardAd != null && rewardAd.isLoaded()) {
            show(activity, listener);
        } else {
            load(activity, listener);
        }
    }

    private void load(final Activity activity, final RewardListener pending) {
        if (loading && pending == null) {
            return;
        }
        loading = true;
        final RewardAd ad = new RewardAd(activity, AD_ID);
        rewardAd = ad;
        ad.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                loading = false;
                if (pending != null) {
                    rewardAd = ad;
                    show(activity, pending);
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                loading = false;
                Log.d(TAG, "Reward ad load failed with error code: " + errorCode);
                if (pending != null) {
                    pending.onRewardFailed();
                }
            }
        });
    }

    private void show(final Activity activity, final RewardListener listener) {
        final RewardAd ad = rewardAd;
        rewardAd = null;
        ad.show(activity, new RewardAdStatusListener() {
            private boolean rewarded;

            @Override
            public void onRewarded(Reward reward) {
                rewarded = true;
                listener.onRewarded();
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                listener.onRewardFailed();
            }

            @Override
            public void onRewardAdClosed() {
                if (!rewarded) {
                    listener.onRewardFailed();
                }
                load(activity, null);
            }
        });
    }
}
