package com.dortedex.drawingdesk.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import org.json.JSONException;

/**
 * Reads Huawei IAP answers: whether an owned subscription is valid, and what a purchase screen
 * returned (request code 4002).
 */
public class SubscriptionUtils {

    private SubscriptionUtils() {
    }

    /**
     * True when the owned purchases hold the product and its subscription is still valid. A null
     * result, a missing product or unreadable purchase data count as not subscribed.
     */
    public static boolean shouldOfferService(OwnedPurchasesResult result, String productId) {
        if (result == null || result.getInAppPurchaseDataList() == null || productId == null) {
            return false;
        }
        for (String data : result.getInAppPurchaseDataList()) {
            try {
                InAppPurchaseData purchase = new InAppPurchaseData(data);
                if (productId.equals(purchase.getProductId())) {
                    return purchase.isSubValid();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns OrderStatusCode.ORDER_STATE_SUCCESS (0) only when the purchase screen reported
     * success and its purchase data holds a valid subscription; a success without one gives
     * ORDER_STATE_FAILED (-1). Any other code (60000 cancel, 60051 already owned, ...) is returned
     * as the screen gave it.
     */
    public static int getPurchaseResult(Activity activity, Intent data) {
        PurchaseResultInfo info = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        if (info == null) {
            return OrderStatusCode.ORDER_STATE_FAILED;
        }
        int returnCode = info.getReturnCode();
        if (returnCode != OrderStatusCode.ORDER_STATE_SUCCESS) {
            return returnCode;
        }
        try {
            String purchaseData = info.getInAppPurchaseData();
            if (purchaseData != null && new InAppPurchaseData(purchaseData).isSubValid()) {
                return OrderStatusCode.ORDER_STATE_SUCCESS;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return OrderStatusCode.ORDER_STATE_FAILED;
    }
}
