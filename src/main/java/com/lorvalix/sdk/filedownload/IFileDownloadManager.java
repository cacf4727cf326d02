/*
 * Defines a Binder IPC contract for acting on downloads described by a DownloadFileConfiguration:
 * start, pause, resume, delete and cancel, plus two boolean status queries. On the calling side,
 * Stub.asInterface returns either the same-process object or a Proxy. The Proxy writes the
 * interface token, a null-marker int, the configuration and any callback binders into a Parcel,
 * then sends it under a fixed transaction code. On the serving side, Stub.onTransact reads that
 * same layout in the same order, calls the matching abstract method, and writes a no-exception
 * header plus, for the two queries, an int 1 or 0. asInterface, onTransact and each Proxy call
 * first ask PatchProxy and return its result instead of running their own body when that result is
 * marked supported.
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
 * Each method may throw RemoteException, because through a Proxy it becomes a cross-process
 * transaction that can fail in transport or rethrow an exception recorded in the reply.
 */
public interface IFileDownloadManager extends IInterface
{
    /**
     * The two callbacks cross the process boundary as binder references rather than as copied
     * data, so the serving side can call back into the caller's objects.
     */
    void startDownload(DownloadFileConfiguration paramDownloadFileConfiguration, FileDownloadCallback paramFileDownloadCallback, ServiceFinishCallback paramServiceFinishCallback) throws RemoteException;

    void pauseDownload(DownloadFileConfiguration paramDownloadFileConfiguration) throws RemoteException;

    void cancelDownload(DownloadFileConfiguration paramDownloadFileConfiguration) throws RemoteException;

    /**
     * The answer travels as an int, with 1 meaning true and 0 meaning false.
     */
    boolean isDownloading(DownloadFileConfiguration paramDownloadFileConfiguration) throws RemoteException;

    void resumeDownload(DownloadFileConfiguration paramDownloadFileConfiguration) throws RemoteException;

    void deleteDownload(DownloadFileConfiguration paramDownloadFileConfiguration) throws RemoteException;

    boolean isCompleted(DownloadFileConfiguration paramDownloadFileConfiguration) throws RemoteException;

    /**
     * Server-side base class: an implementer extends Stub, supplies the seven methods, and exposes
     * the object as a Binder; onTransact turns incoming parcels into calls on those methods.
     */
    public static abstract class Stub extends Binder implements com.lorvalix.sdk.filedownload.IFileDownloadManager
    {
        /**
         * Shared patch hook for Stub's static and instance methods; PatchProxy is handed this
         * field, and a supported result short-circuits the method.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public Stub()
        {
            // Registering the descriptor means queryLocalInterface on this binder returns this
            // object, which is what lets asInterface skip the Proxy inside one process.
            attachInterface(this, "com.lorvalix.sdk.filedownload.IFileDownloadManager");
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process
         * and implements the interface, and otherwise a new Proxy that marshals every call.
         */
        public static com.lorvalix.sdk.filedownload.IFileDownloadManager asInterface(android.os.IBinder paramIBinder)
        {
            // The patch check runs before the null test, so a supported patch result is returned
            // even for a null binder.
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramIBinder }, null, changeQuickRedirect, true, 8708, new Class[] { IBinder.class }, com.lorvalix.sdk.filedownload.IFileDownloadManager.class);
            if (localPatchProxyResult.isSupported)
                return (com.lorvalix.sdk.filedownload.IFileDownloadManager)localPatchProxyResult.result;
            if (paramIBinder == null)
                return null;
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
            // Both a non-null local interface and a matching type are required; otherwise the
            // binder is treated as remote and wrapped.
            if ((localIInterface != null) && ((localIInterface instanceof com.lorvalix.sdk.filedownload.IFileDownloadManager)))
                return (com.lorvalix.sdk.filedownload.IFileDownloadManager)localIInterface;
            return new Proxy(paramIBinder);
        }

        /**
         * The fallback lives in Proxy.sDefaultImpl, a public static field with no setter here, so
         * it stays null until something assigns it directly.
         */
        public static com.lorvalix.sdk.filedownload.IFileDownloadManager getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * A Stub is its own Binder, unlike Proxy, whose asBinder returns the remote reference it
         * wraps.
         */
        public android.os.IBinder asBinder()
        {
            return this;
        }

        /**
         * Unknown codes are passed to Binder.onTransact; each known code checks the interface
         * token, unmarshals the arguments in the exact order Proxy wrote them, runs the method,
         * and returns true to mark the call as handled.
         */
        public boolean onTransact(int paramInt1, android.os.Parcel paramParcel1, android.os.Parcel paramParcel2, int paramInt2)
            throws RemoteException
        {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt1), paramParcel1, paramParcel2, new Integer(paramInt2) }, this, changeQuickRedirect, false, 8709, new Class[] { Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE }, Boolean.TYPE);
            if (localPatchProxyResult.isSupported)
                return ((Boolean)localPatchProxyResult.result).booleanValue();
            // Code map shared with Proxy: 1 start, 2 pause, 3 resume, 4 delete, 5 cancel, 6
            // isDownloading, 7 isCompleted; changing a number on one side only would route calls
            // to the wrong method.
            switch (paramInt1)
            {
            default:
                return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
            // This value is Binder's standard interface-descriptor query
            // (IBinder.INTERFACE_TRANSACTION), answered by writing the descriptor string with no
            // token check.
            case 1598968902:
                paramParcel2.writeString("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                return true;
            case 1:
                // enforceInterface consumes the token that Proxy wrote first, so the reads below
                // start at the null-marker int.
                paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                DownloadFileConfiguration localDownloadFileConfiguration5;
                FileDownloadCallback localFileDownloadCallback1;
                // A nonzero marker means a configuration body follows; zero yields a null
                // configuration, matching Proxy's writeInt(0) for a null argument.
                if (paramParcel1.readInt() != 0)
                    localDownloadFileConfiguration5 = (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1);
                else
                    localDownloadFileConfiguration5 = null;
                // The binders are read after the configuration and in Proxy's order, download
                // callback before finish callback; a null binder becomes a null callback through
                // asInterface.
                localFileDownloadCallback1 = FileDownloadCallback.Stub.asInterface(paramParcel1.readStrongBinder());
                ServiceFinishCallback localServiceFinishCallback1 = ServiceFinishCallback.Stub.asInterface(paramParcel1.readStrongBinder());
                startDownload(localDownloadFileConfiguration5, localFileDownloadCallback1, localServiceFinishCallback1);
                // Writing the no-exception header after the call means any exception thrown by the
                // method escapes before a success reply is written.
                paramParcel2.writeNoException();
                return true;
            case 2:
                paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                DownloadFileConfiguration localDownloadFileConfiguration4;
                if (paramParcel1.readInt() != 0)
                    localDownloadFileConfiguration4 = (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1);
                else
                    localDownloadFileConfiguration4 = null;
                pauseDownload(localDownloadFileConfiguration4);
                paramParcel2.writeNoException();
                return true;
            case 3:
                paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                DownloadFileConfiguration localDownloadFileConfiguration3;
                if (paramParcel1.readInt() != 0)
                    localDownloadFileConfiguration3 = (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1);
                else
                    localDownloadFileConfiguration3 = null;
                resumeDownload(localDownloadFileConfiguration3);
                paramParcel2.writeNoException();
                return true;
            case 4:
                paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                DownloadFileConfiguration localDownloadFileConfiguration2;
                if (paramParcel1.readInt() != 0)
                    localDownloadFileConfiguration2 = (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1);
                else
                    localDownloadFileConfiguration2 = null;
                deleteDownload(localDownloadFileConfiguration2);
                paramParcel2.writeNoException();
                return true;
            case 5:
                paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                DownloadFileConfiguration localDownloadFileConfiguration1;
                if (paramParcel1.readInt() != 0)
                    localDownloadFileConfiguration1 = (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1);
                else
                    localDownloadFileConfiguration1 = null;
                cancelDownload(localDownloadFileConfiguration1);
                paramParcel2.writeNoException();
                return true;
            case 6:
                paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                // Unlike the other cases, the null-marker check and the unmarshalling happen
                // inline inside the call argument.
                boolean bool1 = isDownloading(paramParcel1.readInt() != 0 ? (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1) : null);
                paramParcel2.writeNoException();
                // The boolean is encoded as an int, for example true becomes 1 and false stays 0,
                // and the Proxy decodes it with a zero test.
                int k = 0;
                if (bool1)
                    k = 1;
                paramParcel2.writeInt(k);
                return true;
            // Case 7 has no body and falls out of the switch to the code below; every other code
            // returns inside the switch, so only code 7 reaches those lines.
            case 7:
            }
            paramParcel1.enforceInterface("com.lorvalix.sdk.filedownload.IFileDownloadManager");
            boolean bool = isCompleted(paramParcel1.readInt() != 0 ? (DownloadFileConfiguration)DownloadFileConfiguration.CREATOR.createFromParcel(paramParcel1) : null);
            paramParcel2.writeNoException();
            int j = 0;
            if (bool)
                j = 1;
            paramParcel2.writeInt(j);
            return true;
        }

        public static class Proxy
            implements com.lorvalix.sdk.filedownload.IFileDownloadManager
        {
            /**
             * Used only when transact returns false, meaning the remote side did not handle the
             * code; while it is null, the reply is read as usual.
             */
            public static com.lorvalix.sdk.filedownload.IFileDownloadManager sDefaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Remote binder that every transaction goes through; set once in the constructor.
             */
            private android.os.IBinder mRemote;

            /**
             * Package-private, so outside code obtains a Proxy through Stub.asInterface rather
             * than constructing one.
             */
            Proxy(android.os.IBinder paramIBinder)
            {
                this.mRemote = paramIBinder;
            }

            public android.os.IBinder asBinder()
            {
                return this.mRemote;
            }

            public void cancelDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
                throws RemoteException
            {
                // A supported patch result ends the call before any Parcel is obtained, so nothing
                // has to be recycled on that path.
                if (PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration }, this, changeQuickRedirect, false, 8715, new Class[] { DownloadFileConfiguration.class }, Void.TYPE).isSupported)
                    return;
                // The first parcel carries the request and the second receives the reply; both
                // come from Android's pool and go back to it in the finally block.
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    // The token must come first, because Stub.onTransact checks it before reading
                    // any argument.
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    // The layout is an int marker followed by the configuration body only when the
                    // marker is 1, which lets a null configuration cross as a bare 0.
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    // If transact returns true, or it returns false with no default set, the reply
                    // is checked and any exception the remote side recorded is rethrown here; only
                    // a false return with a default set sends the call to that default.
                    if ((this.mRemote.transact(5, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        return;
                    }
                    // The default receives the original argument, not the marshalled parcel.
                    IFileDownloadManager.Stub.getDefaultImpl().cancelDownload(paramDownloadFileConfiguration);
                    return;
                }
                finally
                {
                    // This runs on every path out of the try, including the early returns and a
                    // thrown RemoteException, so both parcels are always returned to the pool.
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            public void deleteDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
                throws RemoteException
            {
                if (PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration }, this, changeQuickRedirect, false, 8714, new Class[] { DownloadFileConfiguration.class }, Void.TYPE).isSupported)
                    return;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    if ((this.mRemote.transact(4, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        return;
                    }
                    IFileDownloadManager.Stub.getDefaultImpl().deleteDownload(paramDownloadFileConfiguration);
                    return;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Returns the remote flag decoded from the reply int, or the default implementation's
             * answer when the remote side does not handle code 7.
             */
            public boolean isCompleted(DownloadFileConfiguration paramDownloadFileConfiguration)
                throws RemoteException
            {
                // Starts as true and is set to false only when the reply int is 0, so any nonzero
                // reply counts as true.
                boolean bool2 = true;
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration }, this, changeQuickRedirect, false, 8717, new Class[] { DownloadFileConfiguration.class }, Boolean.TYPE);
                if (localPatchProxyResult.isSupported)
                    return ((Boolean)localPatchProxyResult.result).booleanValue();
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    // Code 7 lands in the fall-through block after the switch in Stub.onTransact.
                    if ((this.mRemote.transact(7, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        // The status int can only be read after readException has consumed the
                        // reply header; reading them in the other order would misread the header
                        // as the flag.
                        int i = localParcel2.readInt();
                        if (i == 0)
                            bool2 = false;
                        return bool2;
                    }
                    // The delegated answer is returned as is; the default's result is not
                    // reinterpreted.
                    boolean bool1 = IFileDownloadManager.Stub.getDefaultImpl().isCompleted(paramDownloadFileConfiguration);
                    return bool1;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Follows the same path as isCompleted but under code 6; for example, a reply int of 1
             * leaves bool2 true, and 0 turns it false.
             */
            public boolean isDownloading(DownloadFileConfiguration paramDownloadFileConfiguration)
                throws RemoteException
            {
                boolean bool2 = true;
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration }, this, changeQuickRedirect, false, 8716, new Class[] { DownloadFileConfiguration.class }, Boolean.TYPE);
                if (localPatchProxyResult.isSupported)
                    return ((Boolean)localPatchProxyResult.result).booleanValue();
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    if ((this.mRemote.transact(6, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        int i = localParcel2.readInt();
                        if (i == 0)
                            bool2 = false;
                        return bool2;
                    }
                    boolean bool1 = IFileDownloadManager.Stub.getDefaultImpl().isDownloading(paramDownloadFileConfiguration);
                    return bool1;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Pause sends only the configuration under code 2 and expects an empty reply apart
             * from the exception header.
             */
            public void pauseDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
                throws RemoteException
            {
                if (PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration }, this, changeQuickRedirect, false, 8712, new Class[] { DownloadFileConfiguration.class }, Void.TYPE).isSupported)
                    return;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    if ((this.mRemote.transact(2, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        return;
                    }
                    IFileDownloadManager.Stub.getDefaultImpl().pauseDownload(paramDownloadFileConfiguration);
                    return;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * Resume follows pause's layout under code 3; the difference lies only in which server
             * method code 3 selects.
             */
            public void resumeDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
                throws RemoteException
            {
                if (PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration }, this, changeQuickRedirect, false, 8713, new Class[] { DownloadFileConfiguration.class }, Void.TYPE).isSupported)
                    return;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    if ((this.mRemote.transact(3, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        return;
                    }
                    IFileDownloadManager.Stub.getDefaultImpl().resumeDownload(paramDownloadFileConfiguration);
                    return;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            /**
             * The only call with three arguments: the configuration is marshalled first, then the
             * two callback binders, matching the read order in Stub case 1.
             */
            public void startDownload(DownloadFileConfiguration paramDownloadFileConfiguration, FileDownloadCallback paramFileDownloadCallback, ServiceFinishCallback paramServiceFinishCallback)
                throws RemoteException
            {
                if (PatchProxy.proxy(new Object[] { paramDownloadFileConfiguration, paramFileDownloadCallback, paramServiceFinishCallback }, this, changeQuickRedirect, false, 8711, new Class[] { DownloadFileConfiguration.class, FileDownloadCallback.class, ServiceFinishCallback.class }, Void.TYPE).isSupported)
                    return;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try
                {
                    localParcel1.writeInterfaceToken("com.lorvalix.sdk.filedownload.IFileDownloadManager");
                    if (paramDownloadFileConfiguration != null)
                    {
                        localParcel1.writeInt(1);
                        paramDownloadFileConfiguration.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    // A null callback is sent as a null binder, which Stub turns back into a null
                    // callback through asInterface.
                    localParcel1.writeStrongBinder(paramFileDownloadCallback != null ? paramFileDownloadCallback.asBinder() : null);
                    localParcel1.writeStrongBinder(paramServiceFinishCallback != null ? paramServiceFinishCallback.asBinder() : null);
                    // A synchronous transaction (flags 0), so the caller blocks until the server's
                    // startDownload returns or throws.
                    if ((this.mRemote.transact(1, localParcel1, localParcel2, 0)) || (IFileDownloadManager.Stub.getDefaultImpl() == null))
                    {
                        localParcel2.readException();
                        return;
                    }
                    IFileDownloadManager.Stub.getDefaultImpl().startDownload(paramDownloadFileConfiguration, paramFileDownloadCallback, paramServiceFinishCallback);
                    return;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }
    }

    /**
     * Inert implementation: the void methods do nothing, the queries report false, and asBinder is
     * null, so it has no binder to pass across processes.
     */
    public static class Default implements com.lorvalix.sdk.filedownload.IFileDownloadManager
    {
        public void startDownload(DownloadFileConfiguration paramDownloadFileConfiguration, FileDownloadCallback paramFileDownloadCallback, ServiceFinishCallback paramServiceFinishCallback)
            throws RemoteException
        {
        }

        public android.os.IBinder asBinder()
        {
            return null;
        }

        public void pauseDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
            throws RemoteException
        {
        }

        public void cancelDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
            throws RemoteException
        {
        }

        /**
         * Returning false here means a caller cannot tell an idle download from this placeholder.
         */
        public boolean isDownloading(DownloadFileConfiguration paramDownloadFileConfiguration)
            throws RemoteException
        {
            return false;
        }

        public void resumeDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
            throws RemoteException
        {
        }

        public void deleteDownload(DownloadFileConfiguration paramDownloadFileConfiguration)
            throws RemoteException
        {
        }

        public boolean isCompleted(DownloadFileConfiguration paramDownloadFileConfiguration)
            throws RemoteException
        {
            return false;
        }
    }
}
