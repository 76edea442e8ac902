// Part of the stand-in for Huawei HMS JOS (no registry serves HMS): an update check always finds
// no update. The answer comes on the main looper as the update intent the SDK sends, with status
// NO_UPGRADE_INFO and no ApkUpgradeInfo; showUpdateDialog shows nothing.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

final class StandInAppUpdateClient implements AppUpdateClient {

    @Override
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) {
                Intent intent = new Intent();
                intent.putExtra(UpdateKey.STATUS, UpdateStatusCode.NO_UPGRADE_INFO);
                callBack.onUpdateInfo(intent);
            }
        });
    }

    @Override
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }

    @Override
    public void releaseCallBack() {
    }
}
