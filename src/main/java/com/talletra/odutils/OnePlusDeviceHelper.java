package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import com.talletra.helper.ChannelUtils;

import java.security.MessageDigest;

/**
 * Reads the OUID from the HeyTap open ID service, passing this app's package name and SHA1
 * signature hash.
 */
public final class OnePlusDeviceHelper
{
    private Context context;
    public volatile OnePlusIDInterface onePlusIdInterface;
    private String signatureHash;
    public String ouidKey = "OUID";
    
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
      @Override
      public final void onServiceConnected(ComponentName paramAnonymousComponentName, IBinder paramAnonymousIBinder)
      {
        onePlusIdInterface = OnePlusIDInterface.OnePlusIDStub.asInterface(paramAnonymousIBinder);
      }
      
      @Override
      public final void onServiceDisconnected(ComponentName paramAnonymousComponentName)
      {
        onePlusIdInterface = null;
      }
    };
    
    public OnePlusDeviceHelper(Context paramContext)
    {
      this.context = paramContext;
    }
  
    /**
     * Sends the package name, signature hash and requested key. The hash is computed once and
     * cached; a null result is recomputed on the next call. The caller must have a connected
     * onePlusIdInterface.
     */
    private String getIdWithSignature(String paramString)
    {
        String str1 = this.context.getPackageName();
        if (this.signatureHash == null)
        {
            String str2 = null;
            Signature[] arrayOfSignature;
            try
            {
                // 64 is PackageManager.GET_SIGNATURES; only the first signature is hashed.
                arrayOfSignature = this.context.getPackageManager().getPackageInfo(str1, 64).signatures;
            }
            catch (Exception localException1)
            {
                localException1.printStackTrace();
                arrayOfSignature = null;
            }
            if ((arrayOfSignature != null) && (arrayOfSignature.length > 0))
            {
                byte[] arrayOfByte = arrayOfSignature[0].toByteArray();
                try
                {
                    MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
                    if (localMessageDigest != null)
                    {
                        byte[] digest = localMessageDigest.digest(arrayOfByte);
                        StringBuilder localStringBuilder = new StringBuilder();
                        for (byte b : digest)
                        {
                            // two lowercase hex digits per byte
                            localStringBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        // 20 SHA1 bytes give 40 hex characters; for example, byte 0x0A becomes
                        // 0x10A, then "10a", then "0a".
                        str2 = localStringBuilder.toString();
                    }
                }
                catch (Exception localException2)
                {
                    localException2.printStackTrace();
                }
            }
            this.signatureHash = str2;
        }
        return ((OnePlusIDInterface.OnePlusIDStub.OnePlusIDProxy)this.onePlusIdInterface).getId(str1, this.signatureHash, paramString);
    }
  
    /**
     * Must not run on the main thread: it sleeps to wait for onServiceConnected, which is
     * delivered on the main thread.
     */
    public final String getOaid(ChannelUtils.OaidCallback callback)
    {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        throw new IllegalStateException("Cannot run on MainThread");
      }
      
      Intent localIntent = new Intent();
      localIntent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
      localIntent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
      if (this.context.bindService(localIntent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
          try
          {
              // Fixed 3-second wait. If the connection has not arrived by then, the field is still
              // null and null is returned without a callback.
              SystemClock.sleep(3000L);
          }
          catch (Exception e)
          {
              e.printStackTrace();
          }
          if (this.onePlusIdInterface != null)
          {
              String str = getIdWithSignature("OUID");
              getIdWithSignature("DUID");
              getIdWithSignature("AUID");
              this.context.unbindService(this.serviceConnection);
              this.onePlusIdInterface = null;
              if (callback != null) {
                  callback.onOaidResult(str, false);
              }
              return str;
          }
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
         * queryLocalInterface yields an object only when the binder lives in this process;
         * otherwise a proxy wraps it. A null binder or any throwable gives null.
         */
        public static OnePlusDeviceHelper.OnePlusIDInterface asInterface(IBinder paramIBinder)
        {
            if (paramIBinder == null) {
                return null;
            }
            try
            {
                IInterface localIInterface = paramIBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                if ((localIInterface != null) && (localIInterface instanceof OnePlusDeviceHelper.OnePlusIDInterface)) {
                    return (OnePlusDeviceHelper.OnePlusIDInterface)localIInterface;
                }
                return new OnePlusDeviceHelper.OnePlusIDInterface.OnePlusIDStub.OnePlusIDProxy(paramIBinder);
            }
            catch (Throwable localThrowable)
            {
                return null;
            }
        }
        
        public static class OnePlusIDProxy
            implements OnePlusDeviceHelper.OnePlusIDInterface
        {
          public IBinder binder;
          
          public OnePlusIDProxy(IBinder paramIBinder)
          {
            this.binder = paramIBinder;
          }
          
          @Override
          public final IBinder asBinder()
          {
            return this.binder;
          }
          
          public final String getId(String paramString1, String paramString2, String paramString3)
          {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            String str = null;
            try
            {
              localParcel1.writeInterfaceToken("com.heytap.openid.IOpenID");
              localParcel1.writeString(paramString1);
              localParcel1.writeString(paramString2);
              localParcel1.writeString(paramString3);
              // Transaction 1. Any failure, including a remote exception rethrown by
              // readException, yields null.
              this.binder.transact(1, localParcel1, localParcel2, 0);
              localParcel2.readException();
              paramString1 = localParcel2.readString();
              str = paramString1;
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            finally
            {
              localParcel1.recycle();
              localParcel2.recycle();
            }
            return str;
          }
        }
      }
    }
}
