/*
 * Declares the client and service sides of a two-method binder interface that yields an OAID
 * string and an OAID tracking-limit flag. asInterface picks either a same-process implementation
 * or OpenDeviceIdentifierProxy, whose methods each send one transaction: code 1 for the OAID and
 * code 2 for the flag. The abstract stub decodes the same codes in onTransact. Remote failures
 * reach the caller as RemoteException.
 */
package com.talletra.odutils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface OpenDeviceIdentifierService extends IInterface
{
    public abstract String getOaid() throws RemoteException;

    public abstract boolean isOaidTrackLimited() throws RemoteException;

    public static abstract class OpenDeviceIdentifierStub extends Binder implements OpenDeviceIdentifierService
    {
        /**
         * A null binder gives null; otherwise the descriptor lookup decides between returning the
         * local object and wrapping the binder.
         */
        public static OpenDeviceIdentifierService asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if ((localInterface != null) && (localInterface instanceof OpenDeviceIdentifierService)) {
                return (OpenDeviceIdentifierService)localInterface;
            }
            return new OpenDeviceIdentifierProxy(binder);
        }
    
        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
                throws RemoteException
        {
            // Case 2 has no return, so after enforceInterface control leaves the switch and runs
            // the flag-writing code after it; case 1, the descriptor code and default all return
            // inside.
            switch (paramInt1)
            {
                default: 
                    return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                // INTERFACE_TRANSACTION: report the interface descriptor
                case 1598968902: 
                  paramParcel2.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                return true;
                case 1: 
                  paramParcel1.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                String oaid = getOaid();
                paramParcel2.writeNoException();
                paramParcel2.writeString(oaid);
                return true;
                case 2: 
                  paramParcel1.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            }
            // The flag is written as an int, 1 for limited and 0 otherwise; paramInt2 is reused to
            // hold it.
            paramInt2 = isOaidTrackLimited()?1:0;
            paramParcel2.writeNoException();
            paramParcel2.writeInt(paramInt2);
            return true;
        }

        /**
         * Each call obtains fresh parcels and recycles them in finally, even when the transaction
         * throws.
         */
        public static class OpenDeviceIdentifierProxy
            implements OpenDeviceIdentifierService
        {
            private IBinder binder;
            
            public OpenDeviceIdentifierProxy(IBinder binder)
            {
                this.binder = binder;
            }
            
            @Override
            public final IBinder asBinder()
            {
                return this.binder;
            }
            
            @Override
            public final String getOaid()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.binder.transact(1, data, reply, 0);
                    // Nothing is caught here: a RemoteException from transact or readException
                    // goes to the caller, which OaidAidlUtil turns into onOaidObtained.
                    reply.readException();
                    return reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final boolean isOaidTrackLimited()
                    throws RemoteException
            {
              Parcel data = Parcel.obtain();
              Parcel reply = Parcel.obtain();
              
              try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int means limited; zero falls out of the try and returns false.
                if (reply.readInt() != 0) return true;
              } finally {
                reply.recycle();
                data.recycle();
              }
              
              return false;
            }
        }
    }
}
