// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.OwnedPurchasesResult (no registry
// serves HMS): the owned purchases as InAppPurchaseData JSON strings with their signatures.
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * Plain holder: an unset returnCode reads 0, the same as OrderStatusCode.ORDER_STATE_SUCCESS, and
 * both lists stay null until set.
 */
public class OwnedPurchasesResult {
    private int returnCode;
    private List<String> inAppPurchaseDataList;
    private List<String> inAppSignature;
    private String continuationToken;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public void setInAppPurchaseDataList(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }

    public void setInAppSignature(List<String> inAppSignature) {
        this.inAppSignature = inAppSignature;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
