/*
 * Obtains an OUID string from a bound identity service on a worker thread, passing it to a
 * callback and also returning it. getOaid binds, then sleeps a fixed three seconds so that
 * onServiceConnected can fill the volatile onePlusIdInterface from the main thread. It then
 * queries the service with the app's package name and a SHA1 hash of its signing certificate. The
 * hash is computed once per helper and cached in signatureHash. The service is unbound and the
 * interface cleared whether or not a connection arrived in time.
 */
package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import com.talletra.helper.ChannelUtils;

import java.security.MessageDigest;

public final class OnePlusDeviceHelper
{
    private Context context;
    /**
     * volatile because serviceConnection writes it on the main thread and getOaid reads it on its
     * own thread.
     */
    public volatile OnePlusIDInterface onePlusIdInterface;
    /**
     * Lowercase hex of the signature digest; it stays null, and is recomputed on the next call, if
     * the package info or digest could not be obtained.
     */
    private String signatureHash;
    public String ouidKey = "OUID";
    
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder service)
      {
        onePlusIdInterface = OnePlusIDInterface.OnePlusIDStub.asInterface(service);
      }
      
      @Override
      public final void onServiceDisconnected(ComponentName name)
      {
        onePlusIdInterface = null;
      }
    };
    
    public OnePlusDeviceHelper(Context context)
    {
      this.context = context;
    }
  
    private String getIdWithSignature(String key)
    {
        String packageName = this.context.getPackageName();
        if (this.signatureHash == null)
        {
            String hash = null;
            Signature[] signatures;
            try
            {
                // Only the first signature is hashed.
                signatures = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                signatures = null;
            }
            if ((signatures != null) && (signatures.length > 0))
            {
                byte[] signatureBytes = signatures[0].toByteArray();
                try
                {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null)
                    {
                        byte[] digest = messageDigest.digest(signatureBytes);
                        StringBuilder hexBuilder = new StringBuilder();
                        // Worked example: byte 0x0A gives 0x0A|0x100 = 0x10A, hex "10a", and
                        // substring(1,3) gives "0a"; OR-ing 0x100 keeps the leading zero, so a
                        // 20-byte SHA1 digest becomes 40 characters.
                        for (byte b : digest)
                        {
                            // two lowercase hex digits per byte
                            hexBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        hash = hexBuilder.toString();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            this.signatureHash = hash;
        }
        // Sends the package name, cached hash and key in one getId call; a null hash is sent as it
        // is.
        return ((OnePlusIDInterface.OnePlusIDStub.OnePlusIDProxy)this.onePlusIdInterface).getId(packageName, this.signatureHash, key);
    }
  
    public final String getOaid(ChannelUtils.OaidCallback callback)
    {
      // The wait below must not block the main thread, since the connection callback that sets
      // onePlusIdInterface is delivered there.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        throw new IllegalStateException("Cannot run on MainThread");
      }
      
      Intent intent = new Intent();
      intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
      intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
      if (this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
          try
          {
              // A fixed wait with no signal from onServiceConnected; if the connection takes
              // longer, the check below sees null and the call returns null.
              SystemClock.sleep(3000L);
          }
          catch (Exception e)
          {
              e.printStackTrace();
          }
          if (this.onePlusIdInterface != null)
          {
              // Only the OUID result is returned and passed on.
              String ouid = getIdWithSignature("OUID");
              getIdWithSignature("DUID");
              getIdWithSignature("AUID");
              this.context.unbindService(this.serviceConnection);
              this.onePlusIdInterface = null;
              if (callback != null) {
                  callback.onOaidResult(ouid, false);
              }
              return ouid;
          }
          // Not connected in time, so the service is unbound anyway and nothing is reported; the
          // callback is not called on this path.
          this.context.unbindService(this.serviceConnection);
          this.onePlusIdInterface = null;
      }
      return null;
    }
  
    /**
     * The request form ChannelUtils uses: the same lookup as getOaid, answering through the
     * callback only. Must not run on the main thread either.
     */
    public final void requestOaid(ChannelUtils.OaidCallback callback)
    {
      getOaid(callback);
    }
  
    public interface OnePlusIDInterface extends IInterface
    {
      public static abstract class OnePlusIDStub
          extends Binder
          implements OnePlusDeviceHelper.OnePlusIDInterface
      {
        /**
         * Returns a same-process implementation when the binder has one for this descriptor,
         * otherwise a proxy; a null binder or any Throwable yields null.
         */
        public static OnePlusDeviceHelper.OnePlusIDInterface asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            try
            {
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                if ((localInterface != null) && (localInterface instanceof OnePlusDeviceHelper.OnePlusIDInterface)) {
                    return (OnePlusDeviceHelper.OnePlusIDInterface)localInterface;
                }
                return new OnePlusDeviceHelper.OnePlusIDInterface.OnePlusIDStub.OnePlusIDProxy(binder);
            }
            catch (Throwable e)
            {
                return null;
            }
        }
        
        public static class OnePlusIDProxy
            implements OnePlusDeviceHelper.OnePlusIDInterface
        {
          public IBinder binder;
          
          public OnePlusIDProxy(IBinder binder)
          {
            this.binder = binder;
          }
          
          @Override
          public final IBinder asBinder()
          {
            return this.binder;
          }
          
          /**
           * Writes the token, then the three strings in this order, and sends code 1; a remote or
           * local failure is printed and null returned.
           */
          public final String getId(String packageName, String signatureHash, String key)
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id = null;
            try
            {
              data.writeInterfaceToken("com.heytap.openid.IOpenID");
              data.writeString(packageName);
              data.writeString(signatureHash);
              data.writeString(key);
              this.binder.transact(1, data, reply, 0);
              reply.readException();
              id = reply.readString();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              data.recycle();
              reply.recycle();
            }
            return id;
          }
        }
      }
    }
}
