/*
 * Variant of CommonExternalHttpRequest that sends the same action path and parameter map through
 * MapiService.requestExternalFile instead of requestExternal; like its parent, it sends no headers
 * and adds no signature.
 */
package com.lorvalix.base.kittmapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.AndroidContextProvider;
import unnamed.MapiService;
import io.reactivex.Observable;
import retrofit2.Retrofit;

public class CommonExternalHttpFileMapRequest extends CommonExternalHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonExternalHttpFileMapRequest(AndroidContextProvider context) {
        super(context);
    }

    /**
     * Only the service method differs from the parent; the base URL, the decrypt handler and the
     * parameters all come from the setters on CommonExternalHttpRequest.
     */
    @Override
    public Observable getObservable(Retrofit registry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registry}, this, changeQuickRedirect, false, 3574, new Class[]{Retrofit.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        MapiService mapiService = registry.create(MapiService.class);
        return mapiService.requestExternalFile(getURLAction(), getURLParam());
    }
}
