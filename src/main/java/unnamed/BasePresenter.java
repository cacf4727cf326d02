/*
 * Holds a view for a presenter and lets request code ask whether sending is still allowed.
 * attachView stores the view, registers this presenter with it and builds a proxy that getView
 * hands out after detach, so callers need no null check then. detachView drops the view, turns
 * sending off for good and, unless a subclass overrides isCancelWhenQuit, cancels requests through
 * MapiClient. Each patched method first asks PatchProxy and, when it reports support, skips its
 * own body.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BasePresenter<V extends MvpView> implements Presenter<V>, RequestContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private V proxyView;
    /**
     * True from construction until detachView; nothing here sets it back, so a presenter attached
     * again still reports that it cannot send.
     */
    private boolean sendAllowed;
    protected Context mContext;
    private V view;

    public BasePresenter(Context context) {
        this.sendAllowed = true;
        this.mContext = context;
    }

    public BasePresenter(Context context, V v) {
        this(context);
        attachView(v);
    }

    @UiThread
    public void attachView(V v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4590, new Class[]{MvpView.class}, Void.TYPE).isSupported) {
            this.view = v;
            // Registers this presenter with the view; v must not be null, since it is dereferenced
            // here.
            v.addPresenter(this);
            // No-op stand-in handed out by getView() once the real view is detached
            this.proxyView = (V) Proxy.newProxyInstance(v.getClass().getClassLoader(), v.getClass().getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
                    return null;
                }
            });
        }
    }

    @Nullable
    @UiThread
    public V getView() {
        // Before any attachView both fields are null, so this returns null; after detach it
        // returns the proxy, whose methods all return null.
        return this.view == null ? this.proxyView : this.view;
    }

    /**
     * Takes the screen's arguments. Presenters that need them override it.
     */
    public void onInit(Bundle bundle) {
    }

    @UiThread
    public boolean isViewAttached() {
        return this.view != null;
    }

    @Override
    @UiThread
    public void detachView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4591, new Class[0], Void.TYPE).isSupported) {
            if (this.view != null) {
                this.view = null;
            }
            this.sendAllowed = false;
            if (isCancelWhenQuit()) {
                // Runs after sendAllowed is cleared, so isCanSend already reports false while
                // requests are being cancelled.
                MapiClient.cancel(this);
            }
        }
    }

    @Override
    public String getRequestTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4592, new Class[0], String.class);
        // The default tag is the decimal hash code, e.g. a hashCode of 12345 gives "12345".
        return proxy.isSupported ? (String) proxy.result : "" + hashCode();
    }

    @Override
    public boolean isCanSend() {
        return this.sendAllowed;
    }

    @Override
    public Context getMContext() {
        return this.mContext;
    }

    public boolean isCancelWhenQuit() {
        return true;
    }
}
