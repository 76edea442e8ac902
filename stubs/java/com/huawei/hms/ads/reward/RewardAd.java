// Stand-in for Huawei HMS Ads' com.huawei.hms.ads.reward.RewardAd (no registry serves HMS): no
// reward ad ever fills, so nothing is ever rewarded. A load is answered with
// onRewardAdFailedToLoad(NO_AD) on the main looper.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final Context context;
    private final String adId;

    public RewardAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (listener != null) {
            listener.onRewardAdFailedToShow(AdParam.ErrorCode.NO_AD);
        }
    }
}
