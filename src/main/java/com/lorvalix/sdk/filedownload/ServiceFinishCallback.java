/*
 * Defines a Binder callback with a single no-argument method, finish, which IFileDownloadManager's
 * startDownload carries across processes as a binder. Proxy sends transaction code 1 carrying only
 * the interface token, and Stub.onTransact checks that token, calls finish, and replies with a
 * no-exception header. As in IFileDownloadManager, asInterface, onTransact and Proxy.finish first
 * ask PatchProxy and return its result when that result is marked supported.
 */
package com.lorvalix.sdk.filedownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public interface ServiceFinishCallback extends IInterface {

    void finish() throws RemoteException;

    abstract class Stub extends Binder implements ServiceFinishCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        private static final String DESCRIPTOR = "com.lorvalix.sdk.filedownload.ServiceFinishCallback";

        /**
         * Shared by Proxy and Stub; the two sides must agree on this number for finish to be
         * dispatched.
         */
        static final int TRANSACTION_finish = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Cast an IBinder object into a ServiceFinishCallback interface,
         * generating a proxy if needed.
         */
        public static ServiceFinishCallback asInterface(IBinder obj) {
            // The patch check comes before the null test, so a supported result is returned even
            // for a null binder.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 8718, new Class[]{IBinder.class}, ServiceFinishCallback.class);
            if (proxy.isSupported) {
                return (ServiceFinishCallback) proxy.result;
            }
            if ((obj == null)) {
                return null;
            }

            // Non-null only when this binder is a Stub in the same process, in which case calls
            // skip marshalling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ServiceFinishCallback))) {
                return ((ServiceFinishCallback) iin);
            }
            return new ServiceFinishCallback.Stub.Proxy(obj);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 8719, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            switch (code) {
                // Answers Binder's descriptor query without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_finish: {
                    // The request holds nothing beyond the token, so after this check finish runs
                    // at once.
                    data.enforceInterface(DESCRIPTOR);
                    this.finish();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements ServiceFinishCallback {

            public static ServiceFinishCallback sDefaultImpl;

            public static ChangeQuickRedirect changeQuickRedirect;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            @Override
            public void finish() throws RemoteException {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8721, new Class[]{}, void.class).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    // Delegates to the default only when the remote side reports the code
                    // unhandled and a default is set; every other case falls through to read the
                    // reply.
                    if (!this.mRemote.transact(TRANSACTION_finish, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().finish();
                        return;
                    }
                    // Rethrows any exception that the remote finish recorded in the reply, since
                    // the reply carries no value of its own.
                    _reply.readException();

                } finally {
                    // Runs on every exit, including the early return after delegation.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }


        public static ServiceFinishCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op callback whose asBinder is null, so it cannot be sent across processes as a binder.
     */
    class Default implements ServiceFinishCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void finish() throws RemoteException {
        }
    }
}
