package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talletra.helper.ChannelUtils;

/**
 * One-shot OAID request to the HMS open device ID service. Once release runs, context is null and
 * a later requestOaid on this instance returns early.
 */
public final class OaidAidlUtil
{
    private ServiceConnection serviceConnection;
    public ChannelUtils.OaidCallback callback;
    private Context context;
    
    public OpenDeviceIdentifierService openDeviceIdentifierService;
    
    public OaidAidlUtil(Context paramContext)
    {
        this.context = paramContext;
    }
    
    /**
     * Unbinds and clears state only when both context and connection are set, so a second call
     * does nothing.
     */
    public static void release(OaidAidlUtil paramOaidAidlUtil)
    {
        if ((paramOaidAidlUtil.context != null) && (paramOaidAidlUtil.serviceConnection != null))
        {
          paramOaidAidlUtil.context.unbindService(paramOaidAidlUtil.serviceConnection);
          paramOaidAidlUtil.openDeviceIdentifierService = null;
          paramOaidAidlUtil.context = null;
          paramOaidAidlUtil.callback = null;
        }
    }
    
    public final void requestOaid(ChannelUtils.OaidCallback callback)
    {
        try
        {
            if (callback == null) {
                return;
            }
            
            // Stored before the context check, so a null context keeps the callback without
            // binding.
            this.callback = callback;
            if (this.context == null) {
                return;
            }
            
            this.serviceConnection = new OaidServiceConnection();
            
            Intent localIntent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            localIntent.setPackage("com.huawei.hwid");
            // The bind result is ignored: a failed bind gives no callback, and any throwable here
            // is swallowed without logging.
            this.context.bindService(localIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Throwable e) {}
    }

    
    public final class OaidServiceConnection implements ServiceConnection
    {
        private OaidServiceConnection() {}
        
        @Override
        public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
        {
            OaidAidlUtil.this.openDeviceIdentifierService = OpenDeviceIdentifierService.OpenDeviceIdentifierStub.asInterface(paramIBinder);
            OpenDeviceIdentifierService service = OaidAidlUtil.this.openDeviceIdentifierService;
            // A null binder gives a null service, which skips both the callback and release.
            if (service != null)
            {
                try
                {
                    ChannelUtils.OaidCallback localCallback = OaidAidlUtil.this.callback;
                    if (localCallback != null)
                    {
                        localCallback.onOaidResult(service.getOaid(), OaidAidlUtil.this.openDeviceIdentifierService.isOaidTrackLimited());
                    }
                }
                catch (RemoteException localRemoteException)
                {
                    if (OaidAidlUtil.this.callback != null) {
                        // Receives the exception message, which may be null.
                        OaidAidlUtil.this.callback.onOaidObtained(localRemoteException.getMessage());
                    }
                }
                catch (Exception localException)
                {
                    if (OaidAidlUtil.this.callback != null) {
                        OaidAidlUtil.this.callback.onOaidObtained(localException.getMessage());
                    }
                }
                finally
                {
                    // Runs after the success or error callback, so the instance unbinds right
                    // after one answer.
                    OaidAidlUtil.release(OaidAidlUtil.this);
                }
            }
        }
        
        @Override
        public final void onServiceDisconnected(ComponentName paramComponentName)
        {
            OaidAidlUtil.this.openDeviceIdentifierService = null;
        }
    }
}
