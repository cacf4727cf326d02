/*
 * Supplies defaults for every mapi request: a fixed client id and app version, headers created on
 * demand, a cached event id, a host chosen by feature flags, and a URL built by passing the
 * request to MapiUrlBuilder. Subclasses provide apiPath and may override cid, secreted, apiHost
 * and the key-check switch.
 */
package com.lorvalix.base.mapi;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.http.HttpPriority;
import com.lorvalix.sdk.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.MapiUrlBuilder;
import unnamed.MapFlagManager;
import unnamed.MonitorManager;
import unnamed.PrefsStore;

public abstract class HttpMapiRequest implements HttpRequest {

    public final int getMapFlag() {
        return MapFlagManager.getInstance().getFlag();
    }

    public abstract String apiPath();

    /**
     * 定义当前请求的类型，例如contentType, authInfo等
     */
    private Map<String, String> headers;

    @Override
    public void setHeader(String headerName, String headerValue) {
        // The map is created on first use, so headers() returns null until a header has been set.
        if (null == headers) {
            headers = new HashMap<>();
        }
        headers.put(headerName, headerValue);
    }

    @Override
    public Map<String, String> headers() {
        return headers;
    }


    public boolean skipCheckKeyAvalid() {
        return false;
    }

    public String cid() {
        return "600560";
    }


    public final String getAppVersion() {
        return "600727";
    }

    public boolean secreted() {
        return false;
    }

    public String EVENT_ID() {
        // Fetched once from the monitor and reused for later calls on this request.
        if (eventId == null) {
            eventId = MonitorManager.getInstance().getSdkVersion();
        }
        return eventId;
    }

    private String eventId;

    public String apiHost() {
        // secreted picks which flag decides; an enabled flag selects the HTTPS domain, otherwise
        // the plain one. For example, a non-secret request with the host flag off uses getDomain.
        if (secreted()) {
            if (GatekeeperManager.isEnabled(FeatureKeys.SECRETED_HOST)) {
                return PilotApp.getInstance().getHttpsDomain();
            } else {
                return PilotApp.getInstance().getDomain();
            }
        } else {
            if (GatekeeperManager.isEnabled(FeatureKeys.HOST)) {
                return PilotApp.getInstance().getHttpsDomain();
            } else {
                return PilotApp.getInstance().getDomain();
            }
        }
    }

    public String UID() {
        return PrefsStore.getString("key_uuid", "");
    }

    @Override
    public String buildUrl() {
        return MapiUrlBuilder.buildRequestUrl(this);
    }

    @Override
    public HttpPriority httpGetPriority() {
        return HttpPriority.NORMAL;
    }
}
