package com.dortedex.drawingdesk.iap;

import android.app.Activity;

import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploremanager.XploreManager;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Huawei IAP and the app's server (Xplore order status) whether the user is subscribed, stores
 * the answer as the subscription status and reports it to an IAPListener, always on the main
 * thread: first the owned purchases (updateProductStatus), then the server's answer
 * (updateXploreSubscriptionStatus), which also counts a valid IAP subscription.
 */
public class SubscriptionManager {

    private final Activity activity;
    private final IapClient iapClient;

    public SubscriptionManager(Activity activity) {
        this.activity = activity;
        this.iapClient = Iap.getIapClient(activity);
    }

    /**
     * Reports the subscription products on sale (showProducts; an empty list when IAP fails), then
     * refreshes the subscription state.
     */
    public void load(List<String> productIds, final IAPListener listener) {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        req.setProductIds(productIds);
        iapClient.obtainProductInfo(req)
                .addOnSuccessListener(result -> {
                    List<ProductInfo> products = result == null || result.getProductInfoList() == null
                            ? new ArrayList<>() : result.getProductInfoList();
                    listener.showProducts(products);
                })
                .addOnFailureListener(e -> listener.showProducts(new ArrayList<>()));
        refreshSubscription(listener);
    }

    /**
     * A failed IAP query counts as no owned purchase. When the server cannot be asked (no signed-in
     * user, no answer), only the IAP result stands and updateXploreSubscriptionStatus is not called.
     */
    public void refreshSubscription(final IAPListener listener) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        iapClient.obtainOwnedPurchases(req)
                .addOnSuccessListener(result -> onOwnedPurchases(result, listener))
                .addOnFailureListener(e -> onOwnedPurchases(new OwnedPurchasesResult(), listener));
    }

    private void onOwnedPurchases(OwnedPurchasesResult result, final IAPListener listener) {
        final boolean iapSubscribed = hasValidSubscription(result);
        SharedPref.getInstance(activity).setSubscriptionStatus(iapSubscribed);
        listener.updateProductStatus(result);
        XploreManager.getInstance(activity).checkorderstatus(new XploreManager.XploreStatusListener() {
            @Override
            public void updateXploreSubscriptionStatus(boolean status) {
                activity.runOnUiThread(() -> {
                    boolean subscribed = status || iapSubscribed;
                    SharedPref.getInstance(activity).setSubscriptionStatus(subscribed);
                    listener.updateXploreSubscriptionStatus(subscribed);
                });
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    private static boolean hasValidSubscription(OwnedPurchasesResult result) {
        for (String productId : Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(result, productId)) {
                return true;
            }
        }
        return false;
    }
}
