// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.Iap (no registry serves HMS). Its client
// answers "unpaid": no owned purchases, no products, and a purchase never completes. Only test
// code may fill ownedPurchaseDataSetByTests to stand for a subscriber.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Iap {
    /**
     * InAppPurchaseData JSON strings the stand-in reports as owned. Empty unless test code adds
     * to it; nothing in the app writes it.
     */
    public static final List<String> ownedPurchaseDataSetByTests = new ArrayList<>();

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new StandInIapClient();
    }

    public static IapClient getIapClient(Context context) {
        return new StandInIapClient();
    }
}
