// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.ProductInfoResult (no registry serves HMS).
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * An unset returnCode reads 0, which is ORDER_STATE_SUCCESS; the list starts null.
 */
public class ProductInfoResult {
    private int returnCode;
    private List<ProductInfo> productInfoList;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
