// Stand-in for Huawei update SDK's com.huawei.updatesdk.service.otaupdate.UpdateKey (no registry
// serves it): the extra names of the update intent.
package com.huawei.updatesdk.service.otaupdate;

public final class UpdateKey {
    public static final String STATUS = "status";
    public static final String FAIL_CODE = "failcause";
    public static final String FAIL_REASON = "failreason";
    public static final String INFO = "updatesdk_update_info";

    private UpdateKey() {
    }
}
