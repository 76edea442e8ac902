/*
 * Asks a system device-ID service for the OAID. requestOaid binds to the service, then blocks for
 * up to 3 seconds on binderQueue until serviceConnection's callback puts the binder there. getOaid
 * sends one binder transaction and reads a string reply, which is passed to the callback. After
 * any successful bind the service is unbound, whether or not a binder arrived.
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
 * Reads the OAID from the Samsung device ID service through a bound service and one raw binder
 * transaction (code 1), as ASUSDeviceHelper does for ASUS.
 */
public final class SamsungDeviceHelper {
    private Context context;
    /**
     * Capacity of one: it hands the binder from the connection callback to the thread waiting in
     * requestOaid.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public SamsungDeviceHelper(Context context) {
        this.context = context;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Runs on the main thread; it wakes the poll waiting in requestOaid.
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
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        try {
            if (this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // poll returns null after the timeout, and then no callback is made.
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
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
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
