// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.ProductInfoReq (no registry serves HMS).
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * Plain holder: productIds is null until set, and is stored as given.
 */
public class ProductInfoReq {
    private int priceType;
    private List<String> productIds;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
