package com.dortedex.drawingdesk.iap.listener;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.List;

/**
 * Answers of SubscriptionManager: the products on sale, the owned purchases, and the Xplore
 * subscription state.
 */
public interface IAPListener {
    void showProducts(List<ProductInfo> productInfoList);

    void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult);

    void updateXploreSubscriptionStatus(boolean isSubscribed);
}
