/*
 * Defines a two-call binder interface, isConnected and getDeviceId, in the standard AIDL shape.
 * Stub is the service-side base: onTransact unpacks each incoming transaction code, calls the
 * matching abstract method on the implementation and writes the result into the reply Parcel.
 * Proxy is the caller side: it writes the interface token, sends the same code through the remote
 * IBinder and reads the reply in the same order. asInterface chooses between the local Stub and a
 * new Proxy. Each method first asks PatchProxy.proxy, and when that result reports isSupported its
 * value is returned instead of running the body.
 */
package com.lorvalix.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public interface AIDLPushService extends IInterface {

    public abstract boolean isConnected() throws RemoteException;

    public abstract String getDeviceId() throws RemoteException;

    public static abstract class Stub extends Binder implements AIDLPushService {
        /**
         * The descriptor must be identical on both sides: Proxy writes it as the interface token
         * and onTransact enforces it, and the literal copies of it in this file must be changed
         * together.
         */
        private static final String DESCRIPTOR = "com.lorvalix.push.AIDLPushService";
        /**
         * onTransact and Proxy use the literals 1 and 2 rather than these constants, so
         * renumbering a call means changing the constant, the switch case and the Proxy call
         * together.
         */
        static final int TRANSACTION_getDeviceId = 2;
        static final int TRANSACTION_isConnected = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            this.attachInterface(this, "com.lorvalix.push.AIDLPushService");
        }

        public static AIDLPushService asInterface(IBinder binder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{binder}, (Object)null, changeQuickRedirect, true, 8236, new Class[]{IBinder.class}, AIDLPushService.class);
            if(result.isSupported) {
                return (AIDLPushService)result.result;
            } else if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.lorvalix.push.AIDLPushService");
                // A same-process binder returns the Stub itself, so calls go straight to the
                // implementation with no Parcel marshalling; a remote binder yields null here and
                // is wrapped in a fresh Proxy.
                return localInterface != null && localInterface instanceof AIDLPushService?(AIDLPushService)localInterface: new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 8237, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if(result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            } else {
                switch(code) {
                    case 1:
                        // Rejects a transaction whose token differs from the descriptor written by
                        // Proxy.writeInterfaceToken, throwing instead of calling isConnected.
                        data.enforceInterface("com.lorvalix.push.AIDLPushService");
                        boolean connected = this.isConnected();
                        // The no-exception header has to precede the payload, because Proxy calls
                        // readException before it reads the value.
                        reply.writeNoException();
                        // Booleans travel as an int, 1 or 0; Proxy reads any non-zero value as
                        // true.
                        reply.writeInt(connected?1:0);
                        return true;
                    case 2:
                        data.enforceInterface("com.lorvalix.push.AIDLPushService");
                        String deviceId = this.getDeviceId();
                        reply.writeNoException();
                        reply.writeString(deviceId);
                        return true;
                    case 1598968902:
                        // INTERFACE_TRANSACTION
                        reply.writeString("com.lorvalix.push.AIDLPushService");
                        return true;
                    default:
                        // Unknown codes go to Binder's default handling rather than being answered
                        // here.
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements AIDLPushService {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.lorvalix.push.AIDLPushService";
            }

            @Override
            public boolean isConnected() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8238, new Class[0], Boolean.TYPE);
                if(result.isSupported) {
                    return ((Boolean)result.result).booleanValue();
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    boolean connected;
                    // Both Parcels come from the shared pool and are returned in the finally block
                    // even when transact or readException throws, so a failed call does not leak
                    // them.
                    try {
                        data.writeInterfaceToken("com.lorvalix.push.AIDLPushService");
                        // Flag 0 makes this a blocking two-way call: transact returns only after
                        // the service has filled reply.
                        this.mRemote.transact(1, data, reply, 0);
                        // Rethrows on this side an exception the service reported in the reply
                        // header, before the value is read.
                        reply.readException();
                        connected = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return connected;
                }
            }

            @Override
            public String getDeviceId() throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8239, new Class[0], String.class);
                if(result.isSupported) {
                    return (String)result.result;
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    String deviceId;
                    try {
                        data.writeInterfaceToken("com.lorvalix.push.AIDLPushService");
                        this.mRemote.transact(2, data, reply, 0);
                        reply.readException();
                        // Reads the string exactly as onTransact wrote it with writeString, so a
                        // null device id on the service side arrives here as null.
                        deviceId = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return deviceId;
                }
            }
        }
    }
}
