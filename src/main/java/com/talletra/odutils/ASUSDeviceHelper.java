/*
 * Reads an OAID string from a bound service and hands it to a callback. requestOaid binds with
 * serviceConnection, then blocks on binderQueue until onServiceConnected puts the service binder
 * there. The binder is wrapped in a proxy whose getOaid performs one raw transaction, and once
 * binding succeeded the service is unbound in the finally block. The caller's thread waits inside
 * take, while the connection callback arrives on the main thread.
 */
package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.talletra.helper.ChannelUtils;

import java.util.concurrent.LinkedBlockingQueue;

public final class ASUSDeviceHelper {
  private Context context;
  /**
   * binder对象的队列，只要ServiceConnection的onServiceConnected方法比调用binderQueue.take早
   * 就可以保证先把对象put到这里了，不会阻塞
   */
  public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

  public ASUSDeviceHelper(Context context) {
    this.context = context;
  }

  public final void requestOaid(ChannelUtils.OaidCallback callback) {
    String oaid = "";
    try {
      this.context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0);
    } catch (Exception e) {
      e.printStackTrace();
    }

    Intent intent = new Intent();
    intent.setAction("com.asus.msa.action.ACCESS_DID");
    intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID",
        "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
    // If bindService returns false, nothing is unbound and the callback is never called.
    if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
      try {
        // take waits with no timeout, so this line does not return until onServiceConnected has
        // delivered a binder; a null result from getOaid is still passed on.
        oaid = new ASUSIDInterface.ASUSIDProxy(binderQueue.take()).getOaid();
        if (callback != null) {
          callback.onOaidResult(oaid, false);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } catch (Throwable e) {
        e.printStackTrace();
      } finally {
        context.unbindService(serviceConnection);
      }
    }
  }

  public ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
      try {
        // With capacity 1, put waits while an earlier binder is still in the queue.
        binderQueue.put(service);
        return;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {}
  };

  public interface ASUSIDInterface extends IInterface {
    public static final class ASUSIDProxy implements ASUSIDInterface {
      private IBinder binder;

      public ASUSIDProxy(IBinder binder) {
        this.binder = binder;
      }

      @Override
      public final IBinder asBinder() {
        return this.binder;
      }

      public final String getOaid() {
        String oaid = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
          // Code 3 carries only the interface token; readException rethrows an error the service
          // wrote, and the catch turns it into a null result.
          this.binder.transact(3, data, reply, 0);
          reply.readException();
          oaid = reply.readString();
        } catch (Throwable e) {
          e.printStackTrace();
        } finally {
          data.recycle();
          reply.recycle();
        }
        return oaid;
      }
    }
  }
}
