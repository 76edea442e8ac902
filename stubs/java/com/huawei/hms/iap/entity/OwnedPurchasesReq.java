// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.OwnedPurchasesReq (no registry serves HMS).
package com.huawei.hms.iap.entity;

/**
 * Plain holder: priceType reads 0 and continuationToken null until set.
 */
public class OwnedPurchasesReq {
    private int priceType;
    private String continuationToken;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
