// Stand-in for Huawei update SDK's com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
// (it ships inside the HMS JOS AAR, which no registry serves).
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
