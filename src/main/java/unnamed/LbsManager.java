/*
 * Sends reverse-geocode requests for map points to the LBS service and delivers only the newest
 * reply to one static listener shared by all instances. The constructor registers a logout
 * receiver, reads the POI type key and calls onResume, which sets the service's member id from the
 * current account. Each moveTo stamps the current time. Its callback drops a reply whose stamp no
 * longer matches, or one that arrives while the map point is flagged as moved.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

public class LbsManager implements MapPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static: setListener and free on any instance change the listener that every callback sees.
     */
    private static volatile LbsListener listener;
    private SZZCMapLBSService lbsService;
    private boolean firstRequest = true;
    private long requestTime = 0;
    /**
     * Stays empty unless the provider returns non-empty POI types at construction; it is passed
     * with every request.
     */
    private String accountKey = "";

    public LbsManager() {
        registerLogoutReceiver();
        String poiTypes = PoiTypeProvider.getInstance().getPoiTypes(Sdk.getApplication());
        if (!TextUtils.isEmpty(poiTypes)) {
            accountKey = poiTypes;
        }
        // Calling onResume here gives lbsService a value before any moveTo, which uses it
        // directly.
        onResume();
    }

    @Override
    public void free() {
        listener = null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The receiver was registered on the application in the constructor, so it is unregistered
        // here from the same context.
        unregisterLogoutReceiver();
    }

    @Override
    public void setListener(AbstractLocationListener locationListener) {
        LbsManager.listener = locationListener;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lbsService = SZZCMapLBSService.getInstance();
        // With no account, the member id and phone are both cleared to empty strings.
        if (PilotApp.getInstance().getAccount() != null) {
            lbsService.setMemberId(PilotApp.getInstance().getAccount().id, PilotApp.getInstance().getAccount().tel);
        } else {
            lbsService.setMemberId("", "");
        }
    }

    @Override
    public void moveTo(GeoPoint geoPoint) {
        if (PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 5998, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stamp identifies the latest request; onSuccess drops a reply for any older stamp.
        requestTime = System.currentTimeMillis();
        // Only the first request on this instance passes 1 and is flagged as first; every later
        // one passes 2.
        if (firstRequest) {
            lbsService.regeocode(geoPoint, 1, accountKey, new LbsCallback(geoPoint, requestTime, true));
            firstRequest = false;
        } else {
            lbsService.regeocode(geoPoint, 2, accountKey, new LbsCallback(geoPoint, requestTime, false));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapLocationState mapLocationState = MapLocationState.getInstance();
        // When the map has a recorded end point, a fresh request is sent for it, which also makes
        // any earlier pending reply stale.
        if (mapLocationState != null && mapLocationState.getEndPoint() != null) {
            moveTo(mapLocationState.getEndPoint());
        }
    }

    /**
     * Handles the broadcast action registered below by fetching the service again and clearing its
     * member id, so requests after logout carry no account.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6005, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            lbsService = SZZCMapLBSService.getInstance();
            lbsService.setMemberId("", "");
        }
    };

    public void registerLogoutReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logOutReInitLBS");
        if (logoutReceiver != null) {
            Sdk.getApplication().registerReceiver(logoutReceiver, intentFilter);
        }
    }

    public void unregisterLogoutReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (logoutReceiver != null) {
            Sdk.getApplication().unregisterReceiver(logoutReceiver);
        }
    }

    /**
     * Captures the point, stamp and first flag of one request so its reply can be matched against
     * the newest request.
     */
    public class LbsCallback implements MapLbsCallbacks.ScaleCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long requestTime;
        private GeoPoint request;
        private boolean isFirst;

        public LbsCallback(GeoPoint request, long requestTime, boolean isFirst) {
            this.request = request;
            this.requestTime = requestTime;
            this.isFirst = isFirst;
        }

        @Override
        public void onSuccess(PoiData lbsResult, List<LbsPoiItem> poiItems, int area, MapScaleEntry entry) {
            if (PatchProxy.proxy(new Object[]{lbsResult, poiItems, new Integer(area), entry}, this, changeQuickRedirect, false, 6010, new Class[]{PoiData.class, List.class, Integer.TYPE, MapScaleEntry.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            if (LbsManager.listener != null) {
                // Staleness example: moveTo at 1000 and then at 1500 sets the outer stamp to 1500,
                // so the reply carrying 1000 returns here without notifying.
                if (LbsManager.this.requestTime != requestTime) return;
                // A pending moved flag consumes this reply: the flag is cleared and nothing is
                // delivered; this check runs only after the listener and stamp checks pass.
                if (MapDefaults.pointMoved) {
                    MapDefaults.pointMoved = false;
                    return;// 移动地图时不请求
                }
                LbsManager.listener.onLbsResult(lbsResult, poiItems, area, requestTime, request, isFirst, entry);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 6011, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            // Errors are not compared against the newest stamp, and the moved flag is tested and
            // cleared here even when no listener is set.
            if (MapDefaults.pointMoved) {
                MapDefaults.pointMoved = false;
                return;// 移动地图时不请求
            }
            if (LbsManager.listener != null) {
                LbsManager.listener.onLbsError(volleyError, requestTime);
            }
        }
    }
}
