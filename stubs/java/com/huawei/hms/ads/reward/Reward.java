// Stand-in for Huawei HMS Ads' com.huawei.hms.ads.reward.Reward (no registry serves HMS).
package com.huawei.hms.ads.reward;

public interface Reward {
    String getName();

    int getAmount();
}
