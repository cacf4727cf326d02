/*
 * Base for download callbacks: extending Stub lets an instance cross Binder, and the empty bodies
 * for progress, cancel, stop, complete and error leave only onStart and onPause for subclasses to
 * write.
 */
package com.lorvalix.sdk.filedownload;

import android.os.RemoteException;

public abstract class FileDownloadCallbackInterface extends FileDownloadCallback.Stub{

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
}
