/*
 * Requests an OAID and its tracking-limit flag from a bound identifier service and reports them
 * through a stored callback. requestOaid saves the callback, creates a fresh OaidServiceConnection
 * and binds. When the connection arrives, the binder is turned into an OpenDeviceIdentifierService
 * and both values are read and passed to onOaidResult. Errors go to onOaidObtained with the
 * exception message, and release then unbinds and clears the shared fields.
 */
package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talletra.helper.ChannelUtils;

public final class OaidAidlUtil
{
    private ServiceConnection serviceConnection;
    public ChannelUtils.OaidCallback callback;
    private Context context;
    
    public OpenDeviceIdentifierService openDeviceIdentifierService;
    
    public OaidAidlUtil(Context context)
    {
        this.context = context;
    }
    
    public static void release(OaidAidlUtil util)
    {
        // Acts only while both context and connection are set; because it nulls context, a second
        // call does nothing, and requestOaid on a released instance stores the callback but
        // returns before binding.
        if ((util.context != null) && (util.serviceConnection != null))
        {
          util.context.unbindService(util.serviceConnection);
          util.openDeviceIdentifierService = null;
          util.context = null;
          util.callback = null;
        }
    }
    
    public final void requestOaid(ChannelUtils.OaidCallback callback)
    {
        try
        {
            if (callback == null) {
                return;
            }
            
            this.callback = callback;
            if (this.context == null) {
                return;
            }
            
            this.serviceConnection = new OaidServiceConnection();
            
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            // The result of bindService is not checked; if binding does not happen, no callback
            // method is called.
            this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Throwable e) {}
    }

    
    public final class OaidServiceConnection implements ServiceConnection
    {
        private OaidServiceConnection() {}
        
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder)
        {
            OaidAidlUtil.this.openDeviceIdentifierService = OpenDeviceIdentifierService.OpenDeviceIdentifierStub.asInterface(binder);
            OpenDeviceIdentifierService service = OaidAidlUtil.this.openDeviceIdentifierService;
            // A null service skips both the callback and release.
            if (service != null)
            {
                try
                {
                    ChannelUtils.OaidCallback localCallback = OaidAidlUtil.this.callback;
                    if (localCallback != null)
                    {
                        // Arguments are evaluated left to right, so getOaid runs before
                        // isOaidTrackLimited; if either throws, onOaidResult is skipped.
                        localCallback.onOaidResult(service.getOaid(), OaidAidlUtil.this.openDeviceIdentifierService.isOaidTrackLimited());
                    }
                }
                catch (RemoteException e)
                {
                    if (OaidAidlUtil.this.callback != null) {
                        OaidAidlUtil.this.callback.onOaidObtained(e.getMessage());
                    }
                }
                catch (Exception e)
                {
                    if (OaidAidlUtil.this.callback != null) {
                        OaidAidlUtil.this.callback.onOaidObtained(e.getMessage());
                    }
                }
                finally
                {
                    // Runs after either outcome, unbinding and dropping the context and callback
                    // so this instance answers once.
                    OaidAidlUtil.release(OaidAidlUtil.this);
                }
            }
        }
        
        @Override
        public final void onServiceDisconnected(ComponentName name)
        {
            // Only the service reference is cleared; the callback and binding are left for
            // release.
            OaidAidlUtil.this.openDeviceIdentifierService = null;
        }
    }
}
