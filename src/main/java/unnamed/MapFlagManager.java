/*
 * Decides which of two map flag values, 1 or 2, the app uses, with 1 as the default. loadMapFlag
 * asks the server once per instance for the city's flag, taking the city from configHolder when
 * present or else from a fresh location fix, and the response is written to MapFlagStore. getFlag
 * reads the stored value only on first use, so a flag saved later does not change it;
 * hasFlagChanged reports when the stored value is valid and differs from the one in use.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mapic.mapi.MapFlagRequest;
import com.lorvalix.base.mapic.mapi.MapFlagResponse;

public class MapFlagManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int defaultMapFlag;
    private boolean flagRequested;
    /**
     * Zero means not yet read; after init it is always 1 or 2.
     */
    private int mapFlag;

    private static MapFlagManager instance;

    private MapFlagManager() {
        this.defaultMapFlag = 1;
        this.flagRequested = false;
    }

    /**
     * synchronized makes creation of the single instance happen once even with concurrent first
     * calls.
     */
    public static synchronized MapFlagManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4577, new Class[0], MapFlagManager.class);
        if (proxy.isSupported) {
            return (MapFlagManager) proxy.result;
        }
        if (instance == null) {
            instance = new MapFlagManager();
        }
        return instance;
    }

    private void requestMapFlag(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 4578, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            MapFlagRequest mapFlagRequest = new MapFlagRequest();
            mapFlagRequest.setCityId(j);
            MapiClient.send(PilotApp.getInstance(), mapFlagRequest, new MapiCallback<HttpMapiResponse<MapFlagResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean handleResponse(HttpMapiResponse<MapFlagResponse> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 4583, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    if (!(httpMapiResponse == null || httpMapiResponse.getContent() == null)) {
                        // Saves only to preferences; mapFlag in memory is left as is, which is
                        // what hasFlagChanged compares against.
                        MapFlagStore.saveMapFlag(((MapFlagResponse) httpMapiResponse.getContent()).getMapFlag());
                    }
                    return false;
                }

                @Override
                public boolean handleError(boolean value, Object data) {
                    return false;
                }

                @Override
                public boolean handleStart() {
                    return false;
                }

                @Override
                public boolean handleFinish() {
                    return false;
                }
            });
        }
    }

    public void loadMapFlag() {
        // flagRequested is set before any request, so a failed location or network call is not
        // retried by later calls.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4579, new Class[0], Void.TYPE).isSupported && !this.flagRequested) {
            this.flagRequested = true;
            if (PilotApp.getInstance().configHolder != null) {
                // With a saved config the city id comes from it directly and no location request
                // is made.
                requestMapFlag(CityLookup.getCityIdByAddress(PilotApp.getInstance().configHolder));
                return;
            }

            LocationRequester.requestLocation(new LocationCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLocationStart() {
                }

                @Override
                public void onLocated(LocationResult locationResult) {
                    if (!PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 4584, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                        // The flag request waits for a location fix; if only onLocationStop
                        // arrives, no request is sent and none follows.
                        MapFlagManager.this.requestMapFlag(CityLookup.getCityIdByAddress(locationResult));
                    }
                }

                @Override
                public void onLocationStop() {
                }
            });
        }
    }

    public int getFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4580, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Lazy first read; since init always leaves 1 or 2, later calls skip it.
        if (this.mapFlag == 0) {
            init();
        }
        return this.mapFlag;
    }

    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4581, new Class[0], Void.TYPE).isSupported) {
            // Starts from the default so an unset or invalid stored value falls back to 1, e.g.
            // stored 0 or 5 both give 1, while stored 2 gives 2.
            this.mapFlag = this.defaultMapFlag;
            if (MapFlagStore.getMapFlag() != 0) {
                this.mapFlag = MapFlagStore.getMapFlag();
                if (!(this.mapFlag == 1 || this.mapFlag == 2)) {
                    this.mapFlag = this.defaultMapFlag;
                }
            }
        }
    }

    public boolean hasFlagChanged() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4582, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int mapFlag = MapFlagStore.getMapFlag();
        // A stored 0 or out-of-range value never counts as a change. If getFlag hasn't run yet,
        // mapFlag is 0, so any valid stored value reports true.
        if ((mapFlag == 1 || mapFlag == 2) && this.mapFlag != mapFlag) {
            return true;
        }
        return false;
    }
}
