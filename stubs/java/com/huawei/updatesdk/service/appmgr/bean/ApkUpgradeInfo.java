// Stand-in for Huawei update SDK's com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo (no
// registry serves it): the details of an available update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
