/*
 * Declares a download controller with listener, reload, pause, resume and running-state
 * operations; create returns a DefaultDownloader unless PatchProxy reports isSupported.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public abstract class Downloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy reports isSupported, its result is returned as the Downloader and no
     * DefaultDownloader is built for the context, url and localPath.
     */
    public static Downloader create(Context context, String url, String localPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, localPath}, null, changeQuickRedirect, true, 68,
                new Class[]{Context.class, String.class, String.class}, Downloader.class);
        if (result.isSupported) {
            return (Downloader) result.result;
        }
        return new DefaultDownloader(context, url, localPath);
    }

    public abstract void setListener(ProgressListener listener);

    public abstract void reload();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isRunning();
}
