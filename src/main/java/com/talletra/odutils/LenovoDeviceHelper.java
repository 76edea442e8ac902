/*
 * Obtains an OAID from a bound device-id service and hands it to the caller's callback, whether
 * the connection arrives before or after bindService returns. requestOaid and onServiceConnected
 * meet through two fields guarded by the helper's monitor: lenovoIdInterface holds the proxy once
 * connected, and pendingCallback holds a request that arrived first. Whichever side finds the
 * other's state reads the OAID and calls unbind, which clears the proxy before unbinding.
 * LenovoIDProxy marshals each interface method into one transaction, with codes 1 to 5 matching
 * the dispatch in LenovoIDStub.onTransact.
 */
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

public final class LenovoDeviceHelper
{
    private Context context;
    public LenovoIDInterface lenovoIdInterface;
    /**
     * Request stored by requestOaid when no proxy existed yet; onServiceConnected takes it and
     * sets it back to null under the same lock, so it is answered at most once.
     */
    private ChannelUtils.OaidCallback pendingCallback;
    
    public LenovoDeviceHelper(Context context)
    {
        this.context = context;
    }
    
    /**
     * The only place lenovoIdInterface is set; unbind clears it once the OAID is read.
     */
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder service)
      {
        // The proxy is built outside the lock, because only the field handoff needs mutual
        // exclusion.
        LenovoIDInterface proxy = new LenovoIDInterface.LenovoIDStub.LenovoIDProxy(service);
        ChannelUtils.OaidCallback pending;
        // Publishing the proxy and taking the pending callback in one block means requestOaid
        // either sees the proxy or has already stored its callback here, never neither.
        synchronized (LenovoDeviceHelper.this)
        {
          lenovoIdInterface = proxy;
          pending = pendingCallback;
          pendingCallback = null;
        }
        // The remote call and unbind run after the lock is released, so a slow transaction does
        // not hold the helper's monitor.
        if (pending != null) {
          pending.onOaidResult(proxy.getOaid(), false);
          unbind();
        }
      }
      
      @Override
      public final void onServiceDisconnected(ComponentName name) {}
    };
    
    public final void requestOaid(ChannelUtils.OaidCallback callback)
    {
        try
        {
            this.context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // onServiceConnected runs on the main thread, before or after the check below; with no
            // proxy yet, the callback waits for onServiceConnected.
            if (this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE))
            {
              LenovoIDInterface localInterface;
              // Mirror of the block in onServiceConnected: the proxy is read and, if absent, the
              // callback is parked in one atomic step.
              synchronized (this)
              {
                localInterface = this.lenovoIdInterface;
                if (localInterface == null) {
                  pendingCallback = callback;
                }
              }
              // Proxy already present, so the read and unbind happen here; a null callback is
              // skipped, but unbind still runs.
              if (localInterface != null)
              {
                // The OAID is read before unbind so the binder is still connected for the
                // transaction.
                String oaid = localInterface.getOaid();
                unbind();
                if (callback != null) {
                  callback.onOaidResult(oaid, false);
                }
              }
            }
        }
        catch (Throwable e)
        {
          // Any failure from binding or the remote call is only printed, and the callback is then
          // not called.
          e.printStackTrace();
        }
    }

    private void unbind()
    {
        // The proxy is cleared first, so a later requestOaid on this helper will not use a proxy
        // for the service being unbound.
        synchronized (this)
        {
          lenovoIdInterface = null;
        }
        this.context.unbindService(serviceConnection);
    }
    
    /**
     * Client-side view of the device-id service; each method corresponds to one transaction code.
     */
    public interface LenovoIDInterface
        extends IInterface
    {
        public abstract String getOaid();
        
        public abstract String getIdByKey(String key);
        
        public abstract String getVaid();
        
        public abstract String getAaidByKey(String key);
        
        public abstract boolean isSupported();
        
      /**
       * Service-side dispatcher: each known code checks the interface token, calls the matching
       * abstract method, and writes a no-exception marker before the result.
       */
      public static abstract class LenovoIDStub
          extends Binder
          implements LenovoDeviceHelper.LenovoIDInterface
      {
          @Override
          public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
              throws RemoteException
          {
              switch (code)
              {
              default: 
                  // Codes not listed below fall back to Binder's own handling.
                  return super.onTransact(code, data, reply, flags);
              // INTERFACE_TRANSACTION: report the interface descriptor
              case 1598968902: 
                  reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
                  return true;
              case 1: 
              {
                  // enforceInterface rejects a parcel whose token differs from the descriptor the
                  // proxy writes.
                  data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  String oaid = getOaid();
                  reply.writeNoException();
                  reply.writeString(oaid);
                  return true;
              }
              case 2: 
              {
                  data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  String vaid = getVaid();
                  reply.writeNoException();
                  reply.writeString(vaid);
                  return true;
              }
              case 3: 
              {
                  data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  // The boolean travels as an int, 1 for true and 0 for false, which isSupported
                  // on the proxy reads back.
                  int supported = isSupported() ? 1 : 0;
                  reply.writeNoException();
                  reply.writeInt(supported);
                  return true;
              }
              case 4: 
              {
                  data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  // Codes 4 and 5 read one key string from the request, matching what getIdByKey
                  // and getAaidByKey on the proxy write after the token.
                  String id = getIdByKey(data.readString());
                  reply.writeNoException();
                  reply.writeString(id);
                  return true;
              }
              case 5: 
              {
                  data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                  String aaid = getAaidByKey(data.readString());
                  reply.writeNoException();
                  reply.writeString(aaid);
                  return true;
              }
              }
          }

        /**
         * Client proxy: each method obtains two parcels, writes the token and any argument,
         * transacts synchronously with flags 0, and recycles both parcels in finally.
         */
        public static class LenovoIDProxy
            implements LenovoDeviceHelper.LenovoIDInterface
        {
          private IBinder binder;
          
          public LenovoIDProxy(IBinder binder)
          {
            this.binder = binder;
          }
          
          @Override
          public final IBinder asBinder()
          {
            return null;
          }
          
          @Override
          public final String getAaidByKey(String key)
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              data.writeString(key);
              this.binder.transact(5, data, reply, 0);
              // readException throws if the service replied with an exception; the catch then
              // prints it and the method returns null.
              reply.readException();
              return reply.readString();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
            return null;
          }
          
          @Override
          public final String getIdByKey(String key)
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              data.writeString(key);
              this.binder.transact(4, data, reply, 0);
              reply.readException();
              return reply.readString();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
            return null;
          }
          
          @Override
          public final String getOaid()
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              this.binder.transact(1, data, reply, 0);
              reply.readException();
              return reply.readString();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
            return null;
          }
          
          @Override
          public final String getVaid()
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              this.binder.transact(2, data, reply, 0);
              reply.readException();
              return reply.readString();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
            return null;
          }
          
          @Override
          public final boolean isSupported()
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
              this.binder.transact(3, data, reply, 0);
              reply.readException();
              // Any nonzero int counts as supported.
              if (reply.readInt() != 0) {
                return true;
              }
              return false;
            }
            catch (Throwable e)
            {
              // Unlike the other proxy methods, any Throwable here yields false instead of being
              // printed.
              return false;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }
        }
      }
    }
}
