/*
 * Starts MdidSdkHelper.InitSdk with this object as the identifier listener and relays the outcome
 * to an OaidUpdater. OnSupport passes the supplier's OAID when it is supported, and null
 * otherwise. getDeviceIds turns InitSdk's return code into a boolean, which ChannelUtils.upChannel
 * treats as whether to wait for that callback before sending its report.
 */
package com.talletra.helper;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidUtils implements IIdentifierListener {

    private OaidUpdater _listener;

    public OaidUtils(OaidUpdater listener) {
        _listener = listener;
    }

    public interface OaidUpdater {
        void OnOaidIdAvalid(String oaid);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier _supplier) {

        if (_supplier == null || !_supplier.isSupported()) {
            Log.d("OaidUtils", "_supplier==null && !_supplier.isSupported()");
            _listener.OnOaidIdAvalid(null);
        } else {
            if (_listener != null) {
                _listener.OnOaidIdAvalid(_supplier.getOAID());
            }
        }
    }


    private int CallFromReflect(Context context) {

        return MdidSdkHelper.InitSdk(context,true, this);
    }

    public boolean getDeviceIds(Context cxt) {

        int nres = CallFromReflect(cxt);

        Log.d("OaidUtils", "nres:" + nres);

        // Codes 1008611, 1008612, 1008613 and 1008615 give false. 1008614 and any other value give
        // true.
        if (nres == 1008612) {
            return false;
        } else if (nres == 1008613) {
            return false;
        } else if (nres == 1008611) {
            return false;
        } else if (nres == 1008614) {
            return true;
        } else if (nres == 1008615) {
            return false;
        }

        return true;

    }

}
