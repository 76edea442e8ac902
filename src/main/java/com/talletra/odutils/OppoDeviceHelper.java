package com.talletra.odutils;

import android.content.Context;

import com.talletra.helper.ChannelUtils;

/**
 * OPPO devices serve the OAID (OUID) through the same HeyTap open ID service as OnePlus, so the
 * request goes through OnePlusDeviceHelper.
 */
public final class OppoDeviceHelper {
    private Context context;

    public OppoDeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * Must not run on the main thread, as OnePlusDeviceHelper waits for its service connection.
     */
    public final void requestOaid(ChannelUtils.OaidCallback callback) {
        new OnePlusDeviceHelper(this.context).getOaid(callback);
    }
}
