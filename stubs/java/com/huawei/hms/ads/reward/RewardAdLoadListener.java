// Stand-in for Huawei HMS Ads' com.huawei.hms.ads.reward.RewardAdLoadListener (no registry serves HMS).
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
