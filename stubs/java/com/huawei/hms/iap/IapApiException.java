// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.IapApiException (no registry serves HMS).
package com.huawei.hms.iap;

public class IapApiException extends Exception {
    private final int statusCode;

    public IapApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
