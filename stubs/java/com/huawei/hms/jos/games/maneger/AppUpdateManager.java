// Stand-in for Huawei HMS JOS games' com.huawei.hms.jos.games.maneger.AppUpdateManager (no
// registry serves HMS; the package name is spelt as the SDK spells it). Only its callback type is used.
package com.huawei.hms.jos.games.maneger;

public final class AppUpdateManager {
    private AppUpdateManager() {
    }

    public interface CheckUpdateCallBack {
    }
}
