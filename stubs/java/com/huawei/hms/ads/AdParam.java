// Stand-in for Huawei HMS Ads' com.huawei.hms.ads.AdParam (no registry serves HMS): an ad request
// and the load error codes.
package com.huawei.hms.ads;

public class AdParam {
    public static final class ErrorCode {
        public static final int INNER = 0;
        public static final int INVALID_REQUEST = 1;
        public static final int NETWORK_ERROR = 2;
        public static final int NO_AD = 3;
        public static final int AD_LOADING = 4;

        private ErrorCode() {
        }
    }

    private AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
