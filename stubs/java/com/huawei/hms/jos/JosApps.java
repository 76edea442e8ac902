// Stand-in for Huawei HMS JOS's com.huawei.hms.jos.JosApps (no registry serves HMS).
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public final class JosApps {
    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new StandInAppUpdateClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new StandInAppUpdateClient();
    }
}
