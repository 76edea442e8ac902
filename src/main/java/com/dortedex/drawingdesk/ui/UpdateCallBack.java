/*
 * Receives update-check results and passes a found update to whichever main activity created it,
 * tablet or phone. Only onUpdateInfo acts. It reads the result extras from the intent, and when an
 * ApkUpgradeInfo is present it stores it on the activity and asks that activity to show its update
 * dialog, then logs the status. The other callbacks do nothing.
 */
package com.dortedex.drawingdesk.ui;

import android.content.Intent;

import com.huawei.hms.jos.games.maneger.AppUpdateManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

class UpdateCallBack implements AppUpdateManager.CheckUpdateCallBack, CheckUpdateCallBack {

    /**
     * Each constructor sets only one of the two activity fields. isTab decides which one
     * onUpdateInfo uses, so it must be true only with the tablet constructor, or the null field
     * gets used.
     */
    private DrawingDeskMainActivityTab apiActivityTab;
    private DrawingDeskMainActivityPhone apiActivityPhone;
    private boolean isTab;
    /**
     * Returned by getIntExtra when status or failcause is absent, so 1111 in the log means that
     * extra was missing.
     */
    private static final int DEFAULT_VALUE = 1111;

    public  UpdateCallBack(DrawingDeskMainActivityTab activity,boolean istablet) {
        this.apiActivityTab = activity;
        this.isTab = istablet;
    }

    public  UpdateCallBack(DrawingDeskMainActivityPhone activity, boolean istablet) {
        this.apiActivityPhone = activity;
        this.isTab = istablet;
    }

    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            int status = intent.getIntExtra("status", DEFAULT_VALUE);
            int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
            String rtnMessage = intent.getStringExtra("failreason");
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");

            if (isTab) {
                // instanceof is false for a null or differently typed extra, so no dialog appears
                // unless the intent carries an ApkUpgradeInfo.
                if (info instanceof ApkUpgradeInfo) {
                    apiActivityTab.showLog("There is a new update");
                    // Stored before showAppUpdateDialog is called, so the info is already on the
                    // activity when the dialog code runs.
                    apiActivityTab.apkUpgradeInfo = (ApkUpgradeInfo) info;
                    apiActivityTab.showAppUpdateDialog();
                }
                apiActivityTab.showLog("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
            else {
                if (info instanceof ApkUpgradeInfo) {
                    apiActivityPhone.showLog("There is a new update");
                    apiActivityPhone.apkUpgradeInfo = (ApkUpgradeInfo) info;
                    apiActivityPhone.showAppUpdateDialog();
                }
                apiActivityPhone.showLog("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);

            }
        }
    }

    public void onMarketInstallInfo(Intent intent) {
    }

    public void onMarketStoreError(int responseCode) {
    }

    public void onUpdateStoreError(int responseCode) {
    }

    public void checkSuccess(int clientVersionCode) {

    }

    public void checkFailed() {

    }
}
