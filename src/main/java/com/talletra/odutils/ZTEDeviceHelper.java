/*
 * Gets the OAID from an ID service in another package. requestOaid first checks that the package
 * is installed, then starts its keep-alive service and binds its ID service; both intents carry
 * this app's package name. It then blocks for up to 3 seconds on binderQueue for the binder that
 * serviceConnection puts there. getOaid makes one binder transaction and returns the reply string,
 * which is passed to the callback. After a successful bind the service is always unbound.
 */
package com.talletra.odutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.talletra.helper.ChannelUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the OAID from the MSA service ZTE, FreeMe and SSUI ROMs ship (package com.mdid.msa): the
 * keep-alive service is started for this package, then the ID service is bound and asked once
 * (transaction 1).
 */
public final class ZTEDeviceHelper {
    /**
     * Package that hosts both the keep-alive service and the ID service.
     */
    private static final String MSA_PACKAGE = "com.mdid.msa";
    private Context context;
    /**
     * Capacity of one: it passes the binder from the main-thread callback to the waiting thread.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ZTEDeviceHelper(Context context) {
        this.context = context;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Needs a background thread: it waits for onServiceConnected, which the main thread delivers.
     * With no connection within 3 seconds there is no callback.
     */
    public final void requestOaid(ChannelUtils.OaidCallback callback) {
        // Sent as an extra with both intents, so the service knows which app is asking.
        String pkg = this.context.getPackageName();
        try {
            // getPackageInfo throws when the package is not installed, which ends the request
            // early with no callback.
            this.context.getPackageManager().getPackageInfo(MSA_PACKAGE, 0);
        } catch (Exception e) {
            return;
        }
        try {
            Intent start = new Intent();
            start.setClassName(MSA_PACKAGE, "com.mdid.msa.service.MsaKlService");
            start.setAction("com.bun.msa.action.start.service");
            start.putExtra("com.bun.msa.param.pkgname", pkg);
            // The keep-alive service is started before the bind.
            this.context.startService(start);

            Intent bind = new Intent();
            bind.setClassName(MSA_PACKAGE, "com.mdid.msa.service.MsaIdService");
            bind.setAction("com.bun.msa.action.bindto.service");
            bind.putExtra("com.bun.msa.param.pkgname", pkg);
            if (this.context.bindService(bind, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // poll returns null after 3 seconds without a connection, and then no callback
                    // is made.
                    IBinder binder = binderQueue.poll(3, TimeUnit.SECONDS);
                    if (binder != null) {
                        String oaid = getOaid(binder);
                        if (callback != null) {
                            callback.onOaidResult(oaid, false);
                        }
                    }
                } finally {
                    // The finally unbinds even when the transaction throws.
                    this.context.unbindService(serviceConnection);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static String getOaid(IBinder binder) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            binder.transact(1, data, reply, 0);
            // Rethrows an exception the service wrote into the reply. The catch below turns it
            // into null.
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
