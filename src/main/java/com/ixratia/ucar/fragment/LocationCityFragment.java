/*
 * Shows a header view and, once that view exists, registers a LocationCityListener for this
 * fragment with the LocationHelper singleton under the key "location_city" and starts it. A
 * location result reaches the static updateLocationCity. That method maps the city name to a
 * CityInfo through CityUtils and posts a LocationCityRunnable onto the hosting BaseActivity's
 * handler. The static getters expose the root view and the stored context to those helper classes.
 * The context comes from the second constructor or, lazily, from the hosting activity in
 * getContext.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.CityInfo;
import unnamed.CityUtils;
import unnamed.LocationCityListener;
import unnamed.LocationCityRunnable;
import unnamed.LocationHelper;

public class LocationCityFragment extends BaseFragment {
    /**
     * Assigned in onCreateView, so it is null until the view has been inflated.
     */
    private View rootView;
    private Context context;

    public static View getRootView(LocationCityFragment fragment) {
        return fragment.rootView;
    }

    /** Looks up the located city and posts it through the hosting activity's handler. */
    public static void updateLocationCity(LocationCityFragment fragment, AMapLocation location) {
        // The city lookup runs on the caller's thread; only the resulting CityInfo is handed to
        // the runnable.
        CityInfo city = CityUtils.getCityByName(location.getCity());
        // If the context is not a BaseActivity, null included, nothing is posted and the result is
        // dropped.
        if (fragment.getContext() instanceof BaseActivity) {
            ((BaseActivity) fragment.getContext()).handler.post(new LocationCityRunnable(fragment, city));
        }
    }

    /**
     * Returns the raw field without the activity fallback used by getContext, so it can still be
     * null.
     */
    public static Context getFragmentContext(LocationCityFragment fragment) {
        return fragment.context;
    }
    
    /**
     * Leaves context null; getContext fills it from the activity on first use.
     */
    public LocationCityFragment(){
        
    }
    
    public LocationCityFragment(Context context){
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_* attributes are not applied
        // against a container.
        rootView = inflater.inflate(R.layout.fragment_location_city_header_layout, null);
        
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Runs on every view creation, so recreating the view registers and starts the helper
        // again.
        LocationHelper.getInstance().register("location_city", new LocationCityListener(this)).start();
    }
    
    /**
     * Caches the activity on first call; before attach getActivity() is null, the field stays null
     * and the next call tries again.
     */
    public final Context getContext() {
        if (context == null) {
            context = super.getActivity();
        }
        return context;
    }
    
    
}
