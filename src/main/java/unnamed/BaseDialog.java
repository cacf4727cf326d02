/*
 * A Dialog that serves as its own request context: its requests are tagged with its hash code, it
 * reports itself able to send only while showing, and it cancels its requests when it stops.
 * onStop cancels through MapiClient when isCancelWhenQuit allows, then through the app's service
 * client by tag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

public class BaseDialog extends Dialog implements AndroidContextProvider, RequestContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * super.onStop() runs first; a subclass returning false from isCancelWhenQuit skips the
     * MapiClient cancel, but the cancelByTag below still runs.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (isCancelWhenQuit()) {
            MapiClient.cancel(this);
        }

        //停止当前dialog对象的网络请求
        RequestExecutor requestExecutor = PilotApp.getInstance().getServiceClient();
        // getServiceClient may return null, in which case only the MapiClient cancel above
        // applies.
        if (requestExecutor != null) {
            requestExecutor.cancelByTag(this);
        }
    }

    /**
     * Subclasses can override this to return false, which skips the MapiClient cancel in onStop.
     */
    public boolean isCancelWhenQuit() {
        return true;
    }

    @Override
    public String getRequestTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3441, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // For example, a hash code of 12345 gives the tag "12345"; two dialogs with equal hash
        // codes would share a tag.
        return "" + hashCode(); // 默认。可在子类中覆盖
    }

    @Override
    public boolean isCanSend() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3442, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reports false before show() and after the dialog is dismissed.
        return isShowing(); // 默认
    }

    @Override
    public Context getMContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3443, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Strips exactly one ContextThemeWrapper layer to return the context it wraps; deeper
        // wrapping is left in place.
        if (getContext() instanceof ContextThemeWrapper) {
            return ((ContextThemeWrapper) getContext()).getBaseContext();
        }
        return getContext();
    }

    /**
     * Returns getContext() as it is, wrapper included, unlike getMContext.
     */
    @Override
    public Context getAndroidContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3444, new Class[0], Context.class);
        return proxyResult.isSupported
                ? (Context) proxyResult.result
                : getContext();
    }
}
