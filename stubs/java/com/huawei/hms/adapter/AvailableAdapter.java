// Stand-in for Huawei HMS base's com.huawei.hms.adapter.AvailableAdapter (no registry serves
// HMS): HMS Core counts as available (0), so no resolution is ever needed.
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.Context;

public class AvailableAdapter {
    private final int minVersion;

    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 0;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void startResolution(Activity activity, AvailableCallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(0);
        }
    }

    public interface AvailableCallBack {
        void onComplete(int status);
    }
}
