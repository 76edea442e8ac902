package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talletra.helper.ChannelUtils;

/**
 * Reads IDs from the ZUI device ID service. Stub and proxy share transaction codes: 1 OAID, 2
 * VAID, 3 supported flag, 4 ID by key, 5 AAID by key.
 */
public final class LenovoDeviceHelper
{
    private Context context;
    public LenovoIDInterface lenovoIdInterface;
    private ChannelUtils.OaidCallback pendingCallback;
    
    public LenovoDeviceHelper(Context paramContext)
    {
        this.context = paramContext;
    }
    
    /**
     * The only place lenovoIdInterface is set; unbind clears it once the OAID is read.
     */
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
      @Override
      public final void onServiceConnected(ComponentName paramAnonymousComponentName, IBinder paramAnonymousIBinder)
      {
        LenovoIDInterface proxy = new LenovoIDInterface.LenovoIDStub.LenovoIDProxy(paramAnonymousIBinder);
        ChannelUtils.OaidCallback pending;
        synchronized (LenovoDeviceHelper.this)
        {
          lenovoIdInterface = proxy;
          pending = pendingCallback;
          pendingCallback = null;
        }
        if (pending != null) {
          pending.onOaidResult(proxy.getOaid(), false);
          unbind();
        }
      }
      
      @Override
      public final void onServiceDisconnected(ComponentName paramAnonymousComponentName) {}
    };
    
    public final void requestOaid(ChannelUtils.OaidCallback callback)
    {
        try
        {
            this.context.getPackageName();
            Intent localIntent = new Intent();
            localIntent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // onServiceConnected runs on the main thread, before or after the check below; with no
            // proxy yet, the callback waits for onServiceConnected.
            if (this.context.bindService(localIntent, serviceConnection, Context.BIND_AUTO_CREATE))
            {
              // Copied to a local so the null check and the call use the same proxy.
              LenovoIDInterface localInterface;
              synchronized (this)
              {
                localInterface = this.lenovoIdInterface;
                if (localInterface == null) {
                  pendingCallback = callback;
                }
              }
              if (localInterface != null)
              {
                String str = localInterface.getOaid();
                unbind();
                if (callback != null) {
                  callback.onOaidResult(str, false);
                }
              }
            }
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
    }

    private void unbind()
    {
        synchronized (this)
        {
          lenovoIdInterface = null;
        }
        this.context.unbindService(serviceConnection);
    }
    
    public interface LenovoIDInterface
        extends IInterface
    {
        public abstract String getOaid();
        
        public abstract String getIdByKey(String paramString);
        
        public abstract String getVaid();
        
        public abstract String getAaidByKey(String paramString);
        
        public abstract boolean isSupported();
        
      public static abstract class LenovoIDStub
          extends Binder
          implements LenovoDeviceHelper.LenovoIDInterface
      {
          @Override
          public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
              throws RemoteException
          {
              // Each call case checks the descriptor written by the proxy's writeInterfaceToken.
              // It writes the exception header before the value, so the proxy's readException and
              // read calls line up.
              switch (paramInt1)
              {
              default: 
                  return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
              // INTERFACE_TRANSACTION: report the interface descriptor
              case 1598968902: 
                  paramParcel2.writeString("com.zui.deviceidservice.IDeviceidInterface");
                  return true;
              case 1: 
              {
                  paramParcel1.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  String str = getOaid();
                  paramParcel2.writeNoException();
                  paramParcel2.writeString(str);
                  return true;
              }
              case 2: 
              {
                  paramParcel1.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  String str = getVaid();
                  paramParcel2.writeNoException();
                  paramParcel2.writeString(str);
                  return true;
              }
              case 3: 
              {
                  paramParcel1.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  // Sent as an int, 1 for true and 0 for false; the proxy treats any nonzero value
                  // as true.
                  int supported = isSupported() ? 1 : 0;
                  paramParcel2.writeNoException();
                  paramParcel2.writeInt(supported);
                  return true;
              }
              case 4: 
              {
                  paramParcel1.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  // The key is the single string the proxy writes after the descriptor.
                  String str = getIdByKey(paramParcel1.readString());
                  paramParcel2.writeNoException();
                  paramParcel2.writeString(str);
                  return true;
              }
              case 5: 
              {
                  paramParcel1.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  String str = getAaidByKey(paramParcel1.readString());
                  paramParcel2.writeNoException();
                  paramParcel2.writeString(str);
                  return true;
              }
              }
          }

        /**
         * Every method returns null, or false for isSupported, when the transaction fails or the
         * service replies with an exception, instead of throwing.
         */
        public static class LenovoIDProxy
            implements LenovoDeviceHelper.LenovoIDInterface
        {
          private IBinder binder;
          
          public LenovoIDProxy(IBinder paramIBinder)
          {
            this.binder = paramIBinder;
          }
          
          @Override
          public final IBinder asBinder()
          {
            return null;
          }
          
          @Override
          public final String getAaidByKey(String paramString)
          {
            // Both parcels come from the pool and are recycled in finally on every path, including
            // the early return.
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try
            {
              localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              localParcel1.writeString(paramString);
              this.binder.transact(5, localParcel1, localParcel2, 0);
              localParcel2.readException();
              // The parameter is reused to hold the reply string.
              paramString = localParcel2.readString();
              return paramString;
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              localParcel2.recycle();
              localParcel1.recycle();
            }
            return null;
          }
          
          @Override
          public final String getIdByKey(String paramString)
          {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try
            {
              localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              localParcel1.writeString(paramString);
              this.binder.transact(4, localParcel1, localParcel2, 0);
              localParcel2.readException();
              paramString = localParcel2.readString();
              return paramString;
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              localParcel2.recycle();
              localParcel1.recycle();
            }
            return null;
          }
          
          @Override
          public final String getOaid()
          {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try
            {
              localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              this.binder.transact(1, localParcel1, localParcel2, 0);
              localParcel2.readException();
              String str = localParcel2.readString();
              return str;
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
            }
            finally
            {
              localParcel2.recycle();
              localParcel1.recycle();
            }
            return null;
          }
          
          @Override
          public final String getVaid()
          {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try
            {
              localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              this.binder.transact(2, localParcel1, localParcel2, 0);
              localParcel2.readException();
              String str = localParcel2.readString();
              return str;
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
            }
            finally
            {
              localParcel2.recycle();
              localParcel1.recycle();
            }
            return null;
          }
          
          @Override
          public final boolean isSupported()
          {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            try
            {
              localParcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              this.binder.transact(3, localParcel1, localParcel2, 0);
              localParcel2.readException();
              int i = localParcel2.readInt();
              if (i != 0) {
                return true;
              }
              return false;
            }
            catch (Throwable localThrowable)
            {
              return false;
            }
            finally
            {
              localParcel2.recycle();
              localParcel1.recycle();
            }
          }
        }
      }
    }
}
