// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.InAppPurchaseData (no registry serves
// HMS): the JSON of one purchase, read with the SDK's key names.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    public static final class PurchaseState {
        public static final int INITIALIZED = Integer.MIN_VALUE;
        public static final int PURCHASED = 0;
        public static final int CANCELED = 1;
        public static final int REFUNDED = 2;

        private PurchaseState() {
        }
    }

    private final String productId;
    private final String orderId;
    private final int purchaseState;
    private final boolean subIsValid;

    /**
     * Reads only four keys of the purchase JSON; the SDK's class parses many more, such as the
     * purchase time and token.
     */
    public InAppPurchaseData(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId", null);
        orderId = o.optString("orderId", null);
        purchaseState = o.optInt("purchaseState", PurchaseState.INITIALIZED);
        subIsValid = o.optBoolean("subIsvalid", false);
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderID() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isSubValid() {
        return subIsValid;
    }
}
