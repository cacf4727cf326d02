/*
 * Fragment whose whole view is one AssistantCardView, fed with the end city and a pickup location.
 * initView picks the location: a cached shared order's upLocation if there is one, otherwise the
 * end city converted to a location. It passes that to the card, then registers listeners. Each
 * location result moves the search service to the current map center. Each search result updates
 * UCarPickMapPresenter and re-sends the end city's location to the card when all its fields are
 * filled. Resume and activity-result events are forwarded to the card.
 */
package com.ixratia.assistant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.assistant.widget.AssistantCardView;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

import unnamed.GeoPoint;
import unnamed.LocationResult;
import unnamed.LocationCallback;
import unnamed.PoiData;
import unnamed.MapServiceHolder;
import unnamed.LocationListenerRegistry;
import unnamed.PoiOverlayManager;
import unnamed.AbstractLocationListener;
import unnamed.LbsPoiItem;
import unnamed.ShareOrderCacheProvider;
import unnamed.OrderInfoConverter;
import unnamed.CityLocationView;
import unnamed.UCarPickMapPresenter;

public class AssistantFragment extends BaseFragment implements CityLocationView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use by getCardView and kept in this field, so a rebuilt view hierarchy gets
     * the same instance back.
     */
    private AssistantCardView cardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 309, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the proxy reports isSupported, its result is returned as the view and nothing below
        // runs.
        PatchProxyResult vr = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 310, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (vr.isSupported) {
            return (View) vr.result;
        }

        AssistantCardView cardView = getCardView();
        initView(cardView);

        return cardView;
    }

    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 311, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no cached shared order, the card gets the end city's converted location. With one,
        // its upLocation replaces that even when upLocation is null.
        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
        BaseShareOrderInfo shareOrderInfo = ShareOrderCacheProvider.getInstance().getOrderInfo();
        NormalLocation baseLocation = OrderInfoConverter.toNormalLocation(endCity);
        if (null != shareOrderInfo) {
            baseLocation = shareOrderInfo.upLocation;
        }
        // onCityChanged is always called, even with a null or invalid location. onLocationChanged is
        // called only when the location passes isLocationValid.
        getCardView().onCityChanged(endCity, baseLocation);

        if (isLocationValid(baseLocation)) {
            Log.i("AssistantOld", "initView: upLocation valid");
            getCardView().onLocationChanged(endCity, baseLocation);
        } else if (null == baseLocation) {
            Log.e("AssistantOld", "init view upLocation is null");
        } else {
            String logInfo = "init view upLocation is invalid name:" + baseLocation.name
                    + ",address:" + baseLocation.address
                    + ",cityId:" + baseLocation.cityId
                    + ",lng" + baseLocation.lng
                    + ",lat:" + baseLocation.lat;
            Log.e("AssistantOld", logInfo);
        }

        // Runs on every view creation, so the listeners are registered again for each new view.
        registerListeners();
    }

    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same "Assistant" key that onDestroyView passes.
        LocationListenerRegistry.getInstance().addListener("Assistant", new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationResult(LocationResult locationResultData) {
                if (PatchProxy.proxy(new Object[]{locationResultData}, this, changeQuickRedirect, false, 318, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result's content is not read; the search always uses the map's current
                // center.
                MapServiceHolder.getInstance().getSearchService().moveTo(MapServiceHolder.getInstance().getLocationService().getLocationView().getMapStatus().getCenter());
            }

            @Override
            public void onLocationStart() {

            }

            @Override
            public void onLocationStop() {

            }
        });
        // One search at the current map center is started at once, without waiting for a location
        // result.
        MapServiceHolder.getInstance().getSearchService().moveTo(MapServiceHolder.getInstance().getLocationService().getLocationView().getMapStatus().getCenter());
        MapServiceHolder.getInstance().getSearchService().setListener(new AbstractLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLbsError(VolleyError error, long time) {
                if (PatchProxy.proxy(new Object[]{error, new Long(time)}, this, changeQuickRedirect, false, 320, new Class[]{VolleyError.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLbsError(error, time);
            }

            @Override
            public void onLbsResult(PoiData pointItem, List<LbsPoiItem> pointItems, int pageNum, long cityId, GeoPoint geoPoint, boolean testEnv, MapScaleEntry mapScaleEntry) {
                if (PatchProxy.proxy(new Object[]{pointItem, pointItems, new Integer(pageNum), new Long(cityId), geoPoint, new Byte(testEnv ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 321, new Class[]{PoiData.class, List.class, int.class, long.class, GeoPoint.class, boolean.class, MapScaleEntry.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLbsResult(pointItem, pointItems, pageNum, cityId, geoPoint, testEnv, mapScaleEntry);
                // A new PoiOverlayManager is built for each result and used only to find the POI
                // nearest to geoPoint.
                PoiOverlayManager poiOverlayManager = new PoiOverlayManager(MapServiceHolder.getInstance().getLocationService().getLocationView(), PilotApp.getInstance());
                // The presenter is updated only when both pointItem and geoPoint are present; the
                // card update below runs either way.
                if (null != pointItem && null != geoPoint) {
                    UCarPickMapPresenter.getInstance().updateCityInfo(geoPoint.longitude, geoPoint.latitude, pointItem, poiOverlayManager.getNearestPoi(geoPoint));
                }

                BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                // Unlike initView, this takes the location from the end city alone, with no
                // shared-order override.
                NormalLocation baseLocation = OrderInfoConverter.toNormalLocation(endCity);

                // Only onLocationChanged is called here, and only for a valid location;
                // onCityChanged is not called again.
                if (isLocationValid(baseLocation)) {
                    Log.i("AssistantOld", "onPoiSearchSuc upLocation valid");
                    getCardView().onLocationChanged(endCity, baseLocation);
                } else if (null == baseLocation) {
                    Log.e("AssistantOld", "onPoiSearchSuc upLocation is null");
                } else {
                    String logInfo = "onPoiSearchSuc upLocation is invalid name:" + baseLocation.name
                            + ",address:" + baseLocation.address
                            + ",cityId:" + baseLocation.cityId
                            + ",lng" + baseLocation.lng
                            + ",lat:" + baseLocation.lat;
                    Log.e("AssistantOld", logInfo);
                }
            }
        });
    }

    private boolean isLocationValid(NormalLocation baseLocation) {
        PatchProxyResult vr = PatchProxy.proxy(new Object[]{baseLocation}, this, changeQuickRedirect, false, 313, new Class[]{NormalLocation.class}, boolean.class);
        if (vr.isSupported) {
            return (Boolean) vr.result;
        }
        // All five strings must be non-null and non-empty. Example: name, address, lat and lng set
        // but cityId "" fails, and so does a null location.
        return null != baseLocation && (!TextUtils.isEmpty(baseLocation.name)
                && !TextUtils.isEmpty(baseLocation.cityId)
                && !TextUtils.isEmpty(baseLocation.address)
                && !TextUtils.isEmpty(baseLocation.lat)
                && !TextUtils.isEmpty(baseLocation.lng));
    }

    private AssistantCardView getCardView() {
        PatchProxyResult vr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 314, new Class[0], AssistantCardView.class);
        if (vr.isSupported) {
            return (AssistantCardView) vr.result;
        }
        // getActivity() is read at first creation, so the fragment must be attached the first time
        // this runs.
        if (null == cardView) {
            cardView = new AssistantCardView(getActivity());
        }
        return cardView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 315, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10160) {
            BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("cityInfo");
            NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
        }
        // Every result, whatever its codes, is passed on to the card view.
        getCardView().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The card is resumed after the base class; onPause does not forward anything to it.
        getCardView().onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location listener that registerListeners added for this view goes with it (the
        // registry skips a null entry), so later fixes no longer search for a closed screen.
        LocationListenerRegistry.getInstance().addListener("Assistant", null);
    }

    /**
     * These three CityLocationView callbacks do nothing in this fragment.
     */
    @Override
    public void onPositionChanged(int type, int lastIndex) {

    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onCityLocationSelected(BaseCityInfo cityInfo, NormalLocation location) {

    }
}
