/*
 * Keeps promotions per display position in a singleton: an in-memory list mirrored to PrefsStore
 * under PromotionDataAll, plus a per-position cache of single-position results stamped with their
 * fetch time. loadPromotions finds the city through LocationRequester, then requestPromotions
 * downloads the full list, replaces the in-memory list, saves it and runs LoadingAdManager.
 * getPromotion and getPromotionByOption look in the list first and otherwise go through
 * fetchPromotionFromCache, which reuses a cache entry under one minute old or calls
 * requestPromotion for one position. requestPromotion hands the chosen promotion to the callback,
 * then updates the cache, the list and the saved copy.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.promotion.cache.PromotionCache;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.promotion.mapi.PromotionRequest;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PromotionManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PromotionManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private PromotionRequest promotionRequest = new PromotionRequest();
    /**
     * Refilled from PrefsStore by the lookup methods when empty, replaced outright by a full
     * download and updated per position by requestPromotion.
     */
    private ArrayList<PromotionDto> promotions = new ArrayList<>();
    /**
     * Keyed by the requested position; each entry holds the last promotion fetched for it and the
     * time it was stored.
     */
    private Map<Integer, PromotionCache> promotionCaches = new HashMap();

    private PromotionManager() {
    }

    public static PromotionManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7678, new Class[0], PromotionManager.class);
        if (proxy.isSupported) {
            return (PromotionManager) proxy.result;
        }
        if (instance == null) {
            instance = new PromotionManager();
        }
        return instance;
    }

    public void clearPromotions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // An empty list makes the next lookup reload from PrefsStore and lets
            // loadPromotions(false) download again.
            if (this.promotions != null) {
                this.promotions.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPromotionCaches() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.promotionCaches != null) {
                // With no entries, the next fetchPromotionFromCache goes to the network whatever
                // the age of earlier results.
                this.promotionCaches.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPromotions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing false downloads only when the in-memory list is empty.
        loadPromotions(false);
    }

    public void loadPromotions(final boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7682, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The city is located first so the download can carry it; a failed location still calls
        // requestPromotions, with no city.
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocated(LocationResult locationResult) {
                if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 7693, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Guards the size check below against a null list.
                if (PromotionManager.this.promotions == null) {
                    PromotionManager.this.promotions = new ArrayList();
                }
                // requestPromotions repeats this size check, so both conditions must be changed
                // together to change when a reload happens.
                if (z || PromotionManager.this.promotions.size() <= 0) {
                    if (locationResult != null) {
                        String city = locationResult.getCity();
                        PromotionManager.this.requestPromotions(city, z);
                        return;
                    }
                    PromotionManager.this.requestPromotions(null, z);
                }
            }

            @Override
            public void onLocateStart() {
            }

            @Override
            public void onLocateFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PromotionManager.this.requestPromotions(null, z);
            }
        });
    }

    /**
     * Answers synchronously from the stored list when position i has a promotion; otherwise
     * fetchPromotion may answer from the one-minute cache or later from the network.
     * promotionCallback is called without a null check here, so it must be non-null.
     */
    public void getPromotion(int i, PromotionCallback promotionCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), promotionCallback}, this, changeQuickRedirect, false, 7683, new Class[]{Integer.TYPE, PromotionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PromotionDto promotionByPosition = getPromotionByPosition(i);
        if (promotionByPosition != null) {
            promotionCallback.onPromotion(promotionByPosition);
        } else {
            fetchPromotion(i, promotionCallback);
        }
    }

    /**
     * Same flow as getPromotion, but a stored promotion must also match option i2.
     */
    public void getPromotionByOption(int i, int i2, PromotionCallback promotionCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), promotionCallback}, this, changeQuickRedirect, false, 7684, new Class[]{Integer.TYPE, Integer.TYPE, PromotionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PromotionDto findPromotionByOption = findPromotionByOption(i, i2);
        if (findPromotionByOption != null) {
            promotionCallback.onPromotion(findPromotionByOption);
        } else {
            fetchPromotionByOption(i, i2, promotionCallback);
        }
    }

    public PromotionDto getPromotionByPosition(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7685, new Class[]{Integer.TYPE}, PromotionDto.class);
        if (proxy.isSupported) {
            return (PromotionDto) proxy.result;
        }
        // An empty list is refilled from the copy saved under PromotionDataAll; if parsing throws,
        // null is returned.
        if (this.promotions == null || this.promotions.isEmpty()) {
            try {
                this.promotions = new ArrayList();
                String string = PrefsStore.getString("PromotionDataAll", "");
                if (string != null) {
                    if (!string.equals("")) {
                        List deserializeList = PrefsStore.deserializeList(string);
                        this.promotions.addAll(deserializeList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // The first promotion whose position equals i wins; with positions [5, 28, 28] and i = 28,
        // index 1 is returned.
        for (int i2 = 0; i2 < this.promotions.size(); i2++) {
            if (i == this.promotions.get(i2).getPositionValue()) {
                return this.promotions.get(i2);
            }
        }
        return null;
    }

    public PromotionDto findPromotionByOption(int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 7686, new Class[]{Integer.TYPE, Integer.TYPE}, PromotionDto.class);
        if (proxy.isSupported) {
            return (PromotionDto) proxy.result;
        }
        if (this.promotions == null || this.promotions.size() == 0) {
            try {
                this.promotions = new ArrayList();
                String string = PrefsStore.getString("PromotionDataAll", "");
                if (string != null) {
                    if (!string.equals("")) {
                        List deserializeList = PrefsStore.deserializeList(string);
                        this.promotions.addAll(deserializeList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        for (PromotionDto promotionDto : this.promotions) {
            // The option is compared as text, so i2 = 3 matches an other-options value of "3" but
            // not "03" or null.
            if (i == promotionDto.getPositionValue() && String.valueOf(i2).equals(promotionDto.getOtherOptionsValue())) {
                return promotionDto;
            }
        }
        return null;
    }

    public void fetchPromotion(int i, PromotionCallback promotionCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), promotionCallback}, this, changeQuickRedirect, false, 7687, new Class[]{Integer.TYPE, PromotionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // -1 means no option filter, and true allows a cached entry to be reused.
        fetchPromotionFromCache(i, -1, promotionCallback, true);
    }

    public void fetchPromotionByOption(int i, int i2, PromotionCallback promotionCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), promotionCallback}, this, changeQuickRedirect, false, 7688, new Class[]{Integer.TYPE, Integer.TYPE, PromotionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        fetchPromotionFromCache(i, i2, promotionCallback, true);
    }

    public void fetchPromotionFromCache(final int i, final int i2, final PromotionCallback promotionCallback, boolean z) {
        String city;
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), promotionCallback, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7689, new Class[]{Integer.TYPE, Integer.TYPE, PromotionCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // z = false skips the cache and always sends a request.
        if (this.promotionCaches.containsKey(Integer.valueOf(i)) && z) {
            Logger.i("promotionCache.containsKey == true");
            PromotionCache promotionCache = this.promotionCaches.get(Integer.valueOf(i));
            long currentTimeMillis = System.currentTimeMillis();
            Logger.i((currentTimeMillis - promotionCache.getTimestamp()) + " = 间隔 = 60000");
            // cached entries are reused for up to one minute
            if (currentTimeMillis - promotionCache.getTimestamp() < 60000) {
                PromotionDto promotionDto = promotionCache.getPromotionDto();
                // Without an option filter any fresh entry is returned; with a filter a mismatched
                // entry falls through to a new request. Example: an entry stored 30000 ms ago with
                // option "2" and i2 = 3 leads to a request.
                if (i2 < 0) {
                    promotionCallback.onPromotion(promotionDto);
                    return;
                } else if (String.valueOf(i2).equals(promotionDto.getOtherOptionsValue())) {
                    promotionCallback.onPromotion(promotionDto);
                    return;
                }
            }
        }
        // When configHolder exists its city is used and no location is requested.
        if (PilotApp.getInstance().configHolder != null) {
            city = PilotApp.getInstance().configHolder.getCity();
            requestPromotion(city, i, i2, promotionCallback);
            return;
        }
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocated(LocationResult locationResult) {
                if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 7695, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                String city2 = locationResult != null ? locationResult.getCity() : null;
                PromotionManager.this.requestPromotion(city2, i, i2, promotionCallback);
            }

            @Override
            public void onLocateStart() {
            }

            @Override
            public void onLocateFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7696, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PromotionManager.this.requestPromotion(null, i, i2, promotionCallback);
            }
        });
    }

    /**
     * Uses the app's current city info with no option filter and goes straight to the network,
     * without consulting the list or the cache.
     */
    public void getPromotionForCurrentCity(int i, PromotionCallback promotionCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), promotionCallback}, this, changeQuickRedirect, false, 7690, new Class[]{Integer.TYPE, PromotionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCityInfo cityInfo = PilotApp.getInstance().getCityInfo();
        requestPromotion(cityInfo != null ? cityInfo.cityName : null, i, -1, promotionCallback);
    }

    private void requestPromotions(String str, boolean z) {
        if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7691, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null city is sent as an empty name.
        if (str == null) {
            str = "";
        }
        // Checked again here because onLocateFailed in loadPromotions calls this without the size
        // check.
        if (z || this.promotions.size() <= 0) {
            this.promotionRequest = new PromotionRequest();
            int width = 0;
            int height = 0;
            try {
                // A failure here is only logged and leaves both sides at 0.
                WindowManager windowManager = (WindowManager) PilotApp.getContext().getSystemService("window");
                width = windowManager.getDefaultDisplay().getWidth();
                height = windowManager.getDefaultDisplay().getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The size is sent only when at least one side is known; the city name is set in both
            // branches.
            if (width != 0 || height != 0) {
                this.promotionRequest.setCityName(str);
                this.promotionRequest.setImageWidth(width);
                this.promotionRequest.setImageHeight(height);
            } else {
                this.promotionRequest.setCityName(str);
            }
            // Device model and number are added only when DeviceInfo.isRooted() returns false.
            if (!DeviceInfo.isRooted()) {
                this.promotionRequest.setDeviceModel(DeviceInfo.getBoardId());
                this.promotionRequest.setDeviceNo(DeviceInfo.getImei());
            }
            MapiClient.sendRequest(PilotApp.getInstance(), this.promotionRequest, new MapiCallback<HttpMapiResponse<ArrayList<PromotionDto>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean handlesError() {
                    return false;
                }

                @Override
                public boolean onFailure(boolean z2, Object obj) {
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<ArrayList<PromotionDto>> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 7697, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                        return false;
                    }
                    // The server list replaces the in-memory list outright, dropping entries that
                    // requestPromotion added.
                    PromotionManager.this.promotions = httpMapiResponse.getContent();
                    // The new list must be in place first, because LoadingAdManager reads position
                    // 28 through getPromotionByPosition.
                    new LoadingAdManager().showLoadingAd();
                    try {
                        // Saved so that an empty in-memory list can be rebuilt by the lookup
                        // methods; a serialization error is only logged, and the in-memory list
                        // still stands.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(PromotionManager.this.promotions);
                        PrefsStore.putString("PromotionDataAll", PrefsStore.serializeList(arrayList));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return true;
                }
            });
        } else {
            Logger.i("有全量数据，无需网络请求");
        }
    }

    private void requestPromotion(String str, final int i, final int i2, final PromotionCallback promotionCallback) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), promotionCallback}, this, changeQuickRedirect, false, 7692, new Class[]{String.class, Integer.TYPE, Integer.TYPE, PromotionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (str == null) {
            str = "";
        }
        // Each call builds its own request object, unlike requestPromotions, which reuses the
        // promotionRequest field.
        PromotionRequest promotionRequest = new PromotionRequest();
        promotionRequest.setCityName(str);
        int i3 = 0;
        int i4 = 0;
        try {
            Display defaultDisplay = ((WindowManager) PilotApp.getContext().getSystemService("window")).getDefaultDisplay();
            // Display.getSize exists from API 13; older versions fall back to getWidth and
            // getHeight.
            if (Build.VERSION.SDK_INT >= 13) {
                Point point = new Point();
                defaultDisplay.getSize(point);
                i3 = point.x;
                i4 = point.y;
            } else {
                i3 = defaultDisplay.getWidth();
                i4 = defaultDisplay.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both sides 0 means the size lookup failed, and the request goes out without image
        // dimensions.
        if (i3 != 0 || i4 != 0) {
            promotionRequest.setCityName(str);
            promotionRequest.setImageWidth(i3);
            promotionRequest.setImageHeight(i4);
        }
        // Only position i is requested; option i2 is not sent and is applied to the response
        // below.
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(i));
        promotionRequest.setPositions(arrayList);
        if (!DeviceInfo.isRooted()) {
            promotionRequest.setDeviceModel(DeviceInfo.getBoardId());
            promotionRequest.setDeviceNo(DeviceInfo.getImei());
        }
        MapiClient.sendRequest(PilotApp.getInstance(), promotionRequest, new MapiCallback<HttpMapiResponse<ArrayList<PromotionDto>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handlesError() {
                return true;
            }

            @Override
            public boolean onFailure(boolean z, Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 7699, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                PromotionCallback promotionCallback2 = promotionCallback;
                if (promotionCallback2 != null) {
                    promotionCallback2.onFailure();
                }
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<PromotionDto>> httpMapiResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 7698, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                PromotionDto promotionDto = null;
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    ArrayList<PromotionDto> content = httpMapiResponse.getContent();
                    PromotionCallback promotionCallback2 = promotionCallback;
                    if (promotionCallback2 != null) {
                        try {
                            // A single result is accepted without checking its position. With
                            // several results, position i must match, and String.valueOf(i2)
                            // too when i2 is not negative.
                            // The last match is used.
                            if (content.size() > 0) {
                                if (content.size() == 1) {
                                    promotionDto = content.get(0);
                                    int i5 = i2;
                                    if (i5 < 0) {
                                        promotionCallback.onPromotion(promotionDto);
                                    } else if (String.valueOf(i5).equals(promotionDto.getOtherOptionsValue())) {
                                        promotionCallback.onPromotion(promotionDto);
                                    } else {
                                        // Example: with i2 = 2 and a single result whose option is
                                        // "5", the caller gets onFailure, yet promotionDto stays
                                        // set and is still cached below.
                                        promotionCallback.onFailure();
                                    }
                                } else {
                                    for (PromotionDto promotionDto2 : content) {
                                        if (promotionDto2.getPositionValue() == i && (i2 < 0 || String.valueOf(i2).equals(promotionDto2.getOtherOptionsValue()))) {
                                            promotionDto = promotionDto2;
                                        }
                                    }
                                    if (promotionDto != null) {
                                        promotionCallback.onPromotion(promotionDto);
                                    } else {
                                        promotionCallback.onFailure();
                                    }
                                }
                            } else {
                                promotionCallback.onFailure();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            promotionCallback.onFailure();
                        }
                    }
                    // Caching and list updates run even when the callback is null.
                    Logger.i("PromotionCache in  ,ID =" + i);
                    // The entry is stamped now and keyed by the requested position i, which
                    // fetchPromotionFromCache compares against its one-minute window.
                    if (content.size() > 0 && promotionDto != null) {
                        PromotionCache promotionCache = new PromotionCache();
                        promotionCache.setPromotionDto(promotionDto);
                        promotionCache.setTimestamp(System.currentTimeMillis());
                        promotionCache.setPromotionId(i);
                        PromotionManager.this.promotionCaches.put(Integer.valueOf(i), promotionCache);
                        // replace the stored entry for the same position
                        for (int i6 = 0; i6 < PromotionManager.this.promotions.size(); i6++) {
                            if (promotionDto.getPositionValue() == ((PromotionDto) PromotionManager.this.promotions.get(i6)).getPositionValue()) {
                                PromotionManager.this.promotions.remove(i6);
                                // Only the first entry with that position is removed; with list
                                // positions [3, 7, 3] and a new position-3 promotion the result is
                                // [7, 3, new].
                                break;
                            }
                        }
                        // Appending keeps the list non-empty, so later loadPromotions(false) calls
                        // skip the full download.
                        PromotionManager.this.promotions.add(promotionDto);
                        try {
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.addAll(PromotionManager.this.promotions);
                            PrefsStore.putString("PromotionDataAll", PrefsStore.serializeList(arrayList2));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    return true;
                }
                // A null response or null content is reported as failure.
                PromotionCallback promotionCallback3 = promotionCallback;
                if (promotionCallback3 != null) {
                    promotionCallback3.onFailure();
                }
                return false;
            }
        });
    }
}
