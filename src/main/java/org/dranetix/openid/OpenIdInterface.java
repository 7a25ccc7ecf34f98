/*
 * Provides the client side of a Binder service: asInterface turns an IBinder into an
 * OpenIdInterface, returning the in-process object when one is registered under the descriptor,
 * and otherwise wrapping the binder in a Proxy that marshals getOpenId into Parcels.
 */
package org.dranetix.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the OpenID service.
 */
public interface OpenIdInterface extends IInterface {

    abstract class OpenIdStub extends Binder implements OpenIdInterface {

        public static OpenIdInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            // This is non-null only when the service object lives in this same process.
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof OpenIdInterface) {
                return (OpenIdInterface) iInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements OpenIdInterface {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOpenId(String app, String pkgName, String sign) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor token lets the receiving side verify the interface before it
                    // reads the three strings, which it must read in this same order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(app);
                    data.writeString(pkgName);
                    data.writeString(sign);
                    // Transaction code 1 with flags 0 is a blocking two-way call that fills reply.
                    remote.transact(0x01, data, reply, 0x00);
                    // Rethrows any exception the service wrote before the string result is read.
                    reply.readException();
                    String result = reply.readString();
                    return result;
                } finally {
                    // Runs even when transact throws, so both pooled parcels are always released.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
