// Stand-in for the MSA OAID SDK's com.bun.miitmdid.core.MdidSdkHelper (a vendor AAR no registry
// serves): the device is reported as not supported (1008612) and no callback follows.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isWriteLog, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
