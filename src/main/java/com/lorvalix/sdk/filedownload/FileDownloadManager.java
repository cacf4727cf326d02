package com.lorvalix.sdk.filedownload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc : 文件下载控制类
 */

public class FileDownloadManager extends ServiceFinishCallback.Stub{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same callback is passed with every download this manager starts.
     */
    private FileDownloadCallback callback = null;
    /**
     * Null until the service connects, and again after finish or a disconnect. startDownload
     * queues the request while it is null.
     */
    private IFileDownloadManager remoteService = null;
    private Context mContext = null;
    /**
     * Set while a bindService is in flight, so that connectService does not bind a second time.
     */
    private boolean isBinding = false;
    private ServiceConnectionImpl boundConnection = null;
    private ServiceConnectionImpl connection = new ServiceConnectionImpl();
    /**
     * Held per manager, so each manager drains only its own queued entries and sends them with
     * its own callback.
     */
    private List<DownloadFileConfiguration> pendingConfigurations = new ArrayList<>();

    public class ServiceConnectionImpl implements ServiceConnection {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Called when a connection to the Service has been established, with
         * the {@link IBinder} of the communication channel to the
         * Service.
         *
         * <p class="note"><b>Note:</b> If the system has started to bind your
         * client app to a service, it's possible that your app will never receive
         * this callback. Your app won't receive a callback if there's an issue with
         * the service, such as the service crashing while being created.
         *
         * @param name    The concrete component name of the service that has
         *                been connected.
         * @param service The IBinder of the Service's communication channel,
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name,service},this,changeQuickRedirect,false,8684,new Class[]{ComponentName.class,IBinder.class},void.class);
            if (result.isSupported){
                return;
            }

            // A null binder leaves remoteService unchanged. isBinding is cleared either way so
            // that a later start can bind again.
            if (service  != null) {
                remoteService = IFileDownloadManager.Stub.asInterface(service);
            }
            isBinding = false;

            try {
                sendPendingConfigurations();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // 发送配置信息
        private void sendPendingConfigurations() throws RemoteException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8685,new Class[]{},void.class);
            if (patchProxyResult.isSupported){
                return;
            }

            // Each queued entry is paused and then started, the same order as startDownload.
            // Removing through the iterator avoids a ConcurrentModificationException.
            if (pendingConfigurations != null) {
                Iterator<DownloadFileConfiguration> iterator = pendingConfigurations.iterator();
                while (iterator.hasNext()) {
                    DownloadFileConfiguration downloadFileConfiguration = iterator.next();

                    if (remoteService != null) {
                        try {
                            remoteService.pauseDownload(downloadFileConfiguration);
                            remoteService.startDownload(downloadFileConfiguration, callback, FileDownloadManager.this);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    // The entry is dropped even if startDownload threw, so a failed entry is never
                    // retried from the queue.
                    iterator.remove();
                }
            }
        }

        /**
         * Called when a connection to the Service has been lost. This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         *
         * <p class="note"><b>Note:</b> This callback is <em>not</em> invoked
         * when the app unbinds from your service through a call to
         * {@link Context#unbindService(ServiceConnection)
         * unbindService()}. However, if your client app remains bound to your
         * service when the Service unbinds, then this callback is invoked if
         * the Service later re-binds.
         *
         * @param name The concrete component name of the service that has
         *             been disconnected.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name},this,changeQuickRedirect,false,8686,new Class[]{ComponentName.class},void.class);
            if (result.isSupported){
                return;
            }

            // After the connection is lost, the next startDownload queues its request and binds
            // again.
            remoteService = null;
            isBinding = false;
            boundConnection = null;
        }
    }

    /**
     * @desc 下载服务的构造方法
     * @param context
     * @param callback 回调接口
     */
    public FileDownloadManager(Context context, FileDownloadCallback callback) {
        this.callback = callback;
        // Holds the application context, so the manager never keeps a shorter-lived component's
        // context alive.
        mContext = context.getApplicationContext();
    }

    @Override
    public void finish() throws RemoteException {
        // The service reports through this callback that its work is finished.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8676,new Class[]{},void.class);
        if (result.isSupported){
            return;
        }

        // The binding is released only when nothing is queued. Otherwise it stays bound, and the
        // next start rebinds because remoteService is null.
        remoteService = null;
        if (pendingConfigurations.size() == 0) {
            mContext.unbindService(boundConnection);
            boundConnection = null;
        }
    }

    /**
     * 开始下载
     * @param downloadFileConfiguration
     */
    public void startDownload(DownloadFileConfiguration downloadFileConfiguration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadFileConfiguration},this,changeQuickRedirect,false,8677,new Class[]{DownloadFileConfiguration.class},void.class);
        if (result.isSupported){
            return;
        }

        if (remoteService != null) {
            try {
                // Pausing first stops any running download of the same configuration before it
                // starts again.
                remoteService.pauseDownload(downloadFileConfiguration);
                // 开始下载
                remoteService.startDownload(downloadFileConfiguration, callback, this);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // 如果远程服务没有启动，则将消息存放在本地，开启服务，然后分发消息
            pendingConfigurations.add(downloadFileConfiguration);
            // Queues the request and then binds. The queue is drained in onServiceConnected.
            connectService(mContext);
        }
    }

    /**
     * @desc 暂停下载
     * @param downloadFileConfiguration
     */
    public void pauseDownload(DownloadFileConfiguration downloadFileConfiguration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadFileConfiguration},this,changeQuickRedirect,false,8678,new Class[]{DownloadFileConfiguration.class},void.class);
        if (result.isSupported){
            return;
        }

        // Does nothing when not connected, and the request is not queued.
        if (remoteService  != null) {
            try {
                remoteService.pauseDownload(downloadFileConfiguration);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新开始下载
     * @param downloadFileConfiguration
     */
    public void resumeDownload(DownloadFileConfiguration downloadFileConfiguration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadFileConfiguration},this,changeQuickRedirect,false,8681,new Class[]{DownloadFileConfiguration.class},void.class);
        if (result.isSupported){
            return;
        }

        // Cancels and then starts from the beginning. Does nothing when not connected.
        if (remoteService != null) {
            try {
                // 取消当前下载
                remoteService.cancelDownload(downloadFileConfiguration);
                // 重新开始
                remoteService.startDownload(downloadFileConfiguration, callback, this);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * @desc 是否在下载中
     * @param downloadFileConfiguration
     */
    public boolean isDownloading(DownloadFileConfiguration downloadFileConfiguration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadFileConfiguration},this,changeQuickRedirect,false,8682,new Class[]{DownloadFileConfiguration.class},boolean.class);
        if (result.isSupported){
            return (boolean) result.result;
        }

        // Returns false both when not connected and when the call fails, so false does not mean
        // the download has stopped.
        if (remoteService != null) {
            try {
                return remoteService.isDownloading(downloadFileConfiguration);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 链接本地文件下载服务
     * @param context
     */
    private void connectService(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,8683,new Class[]{Context.class},void.class);
        if (result.isSupported){
            return;
        }

        // BIND_AUTO_CREATE creates the service if needed, and the binding keeps it alive until
        // finish unbinds it.
        if (!isBinding) {
            isBinding = true;
            Intent intent = new Intent(context, FileDownloadService.class);
            // Remembered so that finish can unbind the same connection.
            boundConnection = connection;
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

}
