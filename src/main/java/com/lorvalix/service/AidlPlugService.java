/*
 * Binder interface made of three parts. Stub registers itself under the descriptor string and
 * answers one transaction code itself. Proxy only exposes its remote binder. Default's asBinder
 * returns null. Stub.onTransact first lets PatchProxy take the call and uses the proxy's boolean
 * if it does.
 */
package com.lorvalix.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public interface AidlPlugService extends IInterface {
    public static abstract class Stub extends Binder implements AidlPlugService {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class Proxy implements AidlPlugService {
            private IBinder mRemote;

            public IBinder asBinder() {
                return mRemote;
            }

        }

        public Stub() {
            // Registering under this descriptor lets a queryLocalInterface lookup with the same
            // string return this object for callers in the same process.
            attachInterface(this, "com.lorvalix.service.AidlPlugService");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 9193, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            switch (code) {
                // This is the only code handled locally, and it replies with the descriptor
                // string. Every other code falls through to Binder's default handling.
                case 1598968902:
                    reply.writeString("com.lorvalix.service.AidlPlugService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public static class Default implements AidlPlugService {
        public IBinder asBinder() {
            return null;
        }

    }
}
