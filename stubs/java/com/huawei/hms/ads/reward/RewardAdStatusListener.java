// Stand-in for Huawei HMS Ads' com.huawei.hms.ads.reward.RewardAdStatusListener (no registry serves HMS).
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }
}
