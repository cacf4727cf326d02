/*
 * Download status callbacks carried over Binder in AIDL style. On the calling side, Proxy writes
 * the interface token and arguments into a Parcel, calls transact synchronously, then rethrows any
 * exception recorded in the reply. On the implementing side, Stub.onTransact checks the token,
 * unpacks the arguments in the same order and calls the matching method. asInterface hands back
 * the local object when caller and implementer share a process, and a Proxy otherwise. The
 * transaction codes and DESCRIPTOR are the shared contract between Proxy and Stub. Default is a
 * set of empty methods.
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

/**
 * @desc : 下载状态回调
 */

public interface FileDownloadCallback extends IInterface{

    /**
     * configInfo may be null; the proxy sends a 0 marker for it and the stub then passes null
     * through.
     */
    void onStart(DownloadFileConfiguration configInfo) throws RemoteException;

    void onPause() throws RemoteException;

    /**
     * Both values are sent as raw longs with no range check, so the receiver sees exactly what the
     * sender passed.
     */
    void onProgress(long done, long totalSize) throws RemoteException;

    void onCancel() throws RemoteException;

    void onStop() throws RemoteException;

    void onComplete() throws RemoteException;

    void onError() throws RemoteException;

    abstract class Stub extends Binder implements FileDownloadCallback {
        /**
         * Written by Proxy through writeInterfaceToken and checked by enforceInterface in every
         * method case, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.lorvalix.sdk.filedownload.FileDownloadCallback";
        /**
         * Codes 1 to 7 pick the method in onTransact; Proxy must send the same values, or calls
         * reach the wrong method or fall through to the default branch.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onPause = 2;
        static final int TRANSACTION_onProgress = 3;
        static final int TRANSACTION_onCancel = 4;
        static final int TRANSACTION_onStop = 5;
        static final int TRANSACTION_onComplete = 6;
        static final int TRANSACTION_onError = 7;


        /**
         * Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this object in
         * its own process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an FileDownloadCallback
         * interface, generating a proxy if needed.
         */
        public static FileDownloadCallback asInterface(IBinder obj)
        {
            // When PatchProxy.proxy reports the call as supported, its result is returned and the
            // lookup below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj},null,changeQuickRedirect,true,8666,new Class[]{IBinder.class},FileDownloadCallback.class);
            if (result.isSupported){
                return (FileDownloadCallback) result.result;
            }


            // A null binder gives a null interface rather than a Proxy around null.
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls skip parceling; a remote
            // binder yields null here and is wrapped in a Proxy.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null) && (iInterface instanceof FileDownloadCallback))) {
                return ((FileDownloadCallback) iInterface);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code,data,reply,flags},this,changeQuickRedirect,false,8667,new Class[]{int.class,Parcel.class,Parcel.class,int.class},boolean.class);
            if (result.isSupported){
                return (boolean) result.result;
            }

            switch (code) {
                // Answers the descriptor query that the Binder framework sends, without calling
                // any callback.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadFileConfiguration configInfo = null;
                    // Reads the marker the proxy wrote: 0 means null, and any other value means
                    // the configuration fields follow.
                    if ((data.readInt() != 0)) {
                        configInfo = DownloadFileConfiguration.CREATOR.createFromParcel(data);
                    }
                    this.onStart(configInfo);
                    // Records success in the reply; Proxy's readException consumes it and returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must match the proxy, which writes done before total.
                    long done = data.readLong();
                    long total = data.readLong();
                    this.onProgress(done,total);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCancel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onError();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here are left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Returns null unless something assigns Proxy.defaultImpl; nothing shown does, so the
         * fallback in each proxy method is skipped by default.
         */
        public static FileDownloadCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper around a binder from another process; each method marshals its
         * arguments and blocks on transact.
         */
        public static class Proxy implements com.lorvalix.sdk.filedownload.FileDownloadCallback
        {
            /**
             * Optional fallback used when transact returns false; shared by every Proxy instance.
             */
            public static FileDownloadCallback defaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onStart(DownloadFileConfiguration configInfo) throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{configInfo},this,changeQuickRedirect,false,8669,new Class[]{DownloadFileConfiguration.class},void.class);
                if (result.isSupported){
                    return;
                }

                // Both parcels come from the pool, and the finally block recycles them on every
                // path, including the fallback return and thrown exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 marker lets null cross the boundary, since writeToParcel cannot be
                    // called on a null object.
                    if ((configInfo != null)) {
                        _data.writeInt(1);
                        configInfo.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call that waits for the reply parcel to
                    // be filled.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onStart, _data, _reply, 0);
                    // False means the other side did not handle the code, so the call goes to the
                    // default implementation if one is set.
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onStart(configInfo);
                        return;
                    }
                    // Rethrows any exception the stub side wrote into the reply; after
                    // writeNoException it returns quietly.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPause() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8670,new Class[]{},void.class);
                if (result.isSupported){
                    return;
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the interface token, since onPause takes no arguments.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onPause, _data, _reply, 0);

                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onPause();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgress(long done, long total) throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{done,total},this,changeQuickRedirect,false,8671,new Class[]{long.class,long.class},void.class);
                if (result.isSupported){
                    return;
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The stub reads these two longs back in this order.
                    _data.writeLong(done);
                    _data.writeLong(total);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onProgress(done,total);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8672,new Class[]{},void.class);
                if (result.isSupported){
                    return;
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same token, transact, fallback and readException sequence as the
                    // other no-argument methods.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onCancel, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onCancel();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8673,new Class[]{},void.class);
                if (result.isSupported){
                    return;
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onStop, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onStop();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8674,new Class[]{},void.class);
                if (result.isSupported){
                    return;
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onComplete, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onComplete();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8675,new Class[]{},void.class);
                if (result.isSupported){
                    return;
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    if ((!_status && (Stub.getDefaultImpl() != null))) {
                        Stub.getDefaultImpl().onError();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Empty implementation whose methods do nothing, so it can serve as Proxy.defaultImpl without
     * side effects.
     */
    class Default implements FileDownloadCallback {

        @Override
        public void onStart(DownloadFileConfiguration configInfo) throws RemoteException {

        }

        @Override
        public void onPause() throws RemoteException {

        }

        @Override
        public void onProgress(long done, long totalSize) throws RemoteException {

        }

        @Override
        public void onCancel() throws RemoteException {

        }

        @Override
        public void onStop() throws RemoteException {

        }

        @Override
        public void onComplete() throws RemoteException {

        }

        @Override
        public void onError() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Returns no binder, so this object cannot be sent across processes itself.
            return null;
        }
    }
}
