/*
 * Shows three linked wheels for picking a province, a city and a district, then returns the joined
 * names as one address string. onCreateView reads the province list and two lookup maps from the
 * arguments, binds the wheels and buttons, registers this fragment as the change listener of each
 * wheel, and then fills the wheels. Cities are looked up by province name, and districts by the
 * province name joined to the city name. Turning a wheel refreshes the wheels below it and resets
 * them to their first item. The three selected-name fields are kept in step by onChanged and the
 * refresh methods, and the complete button reads them.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.AddressDataMap;

import unnamed.WheelArrayAdapter;
import unnamed.OnWheelChangedListener;
import unnamed.R.ViewIds;
import unnamed.R.Layout;

public class AddressAreaSelectFragment extends BaseFragment implements
        View.OnClickListener, OnWheelChangedListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns its result and skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These hold the names currently shown on each wheel; they stay empty when no provinces are
     * passed.
     */
    String selectedProvince = "";
    String selectedCity = "";
    String selectedDistrict = "";
    private View view;
    private WheelVerticalView  provinceWheel, cityWheel, districtWheel;
    private Context context;
    String provinces[];
    /**
     * Read from the numProvince argument; zero leaves provinces null and makes setupWheels and
     * onChanged do nothing.
     */
    int provinceCount = 0;
    /**
     * These empty defaults are used only when provinceCount is zero; otherwise readArguments
     * replaces both with maps from the arguments.
     */
    AddressDataMap cityDataMap = new AddressDataMap();
    /**
     * Keys are the province name followed directly by the city name, so province "P" and city "C"
     * look up key "PC".
     */
    AddressDataMap districtDataMap = new AddressDataMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17154, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Inflated with no parent, so the root layout params from the XML are not applied.
            this.view = inflater.inflate(Layout.fragment_address_aera_select_layout, (ViewGroup)null);
            // Order matters: arguments must be read before setupWheels uses provinces, and views
            // bound before listeners attach, because both wheel steps quietly skip when a wheel is
            // null.
            this.readArguments();
            this.bindViews(this.view);
            this.attachWheelListeners();
            this.setupWheels();
            return this.view;
        }
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.context = this.getActivity().getApplicationContext();
        // An arguments bundle is required; without one the getInt call below throws.
        Bundle b = this.getArguments();
        this.provinceCount = b.getInt("numProvince");
        if (this.provinceCount != 0) {
            this.provinces = new String[this.provinceCount];
            // The bundle's array replaces the one just allocated, so its length comes from the
            // bundle, not from numProvince.
            this.provinces = b.getStringArray("ProvinceDatas");
            this.cityDataMap = (AddressDataMap)b.get("citisDatasMap");
            this.districtDataMap = (AddressDataMap)b.get("districtDatasMap");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17156, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17157, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17158, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.provinceWheel = (WheelVerticalView)view.findViewById(R.id.id_province);
        this.cityWheel = (WheelVerticalView)view.findViewById(R.id.id_city);
        this.districtWheel = (WheelVerticalView)view.findViewById(R.id.id_district);
        // Tapping the surrounding mask or the cancel button closes the picker without reporting
        // any result.
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17166, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AddressAreaSelectFragment.this.closeSelf();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17168, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AddressAreaSelectFragment.this.closeSelf();
            }
        });
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17170, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Join the selected names, skipping a level that repeats the one before it
                String address = "";
                // For example, "A","A","B" gives "AB"; three equal names give just "A";
                // "A","B","B" gives "AB"; three different names are all joined.
                if (AddressAreaSelectFragment.this.selectedProvince.equals(AddressAreaSelectFragment.this.selectedCity)) {
                    if (AddressAreaSelectFragment.this.selectedCity.equals(AddressAreaSelectFragment.this.selectedDistrict)) {
                        address = AddressAreaSelectFragment.this.selectedProvince;
                    } else {
                        address = AddressAreaSelectFragment.this.selectedProvince + AddressAreaSelectFragment.this.selectedDistrict;
                    }
                } else if (AddressAreaSelectFragment.this.selectedCity.equals(AddressAreaSelectFragment.this.selectedDistrict)) {
                    address = AddressAreaSelectFragment.this.selectedProvince + AddressAreaSelectFragment.this.selectedCity;
                } else {
                    address = AddressAreaSelectFragment.this.selectedProvince + AddressAreaSelectFragment.this.selectedCity + AddressAreaSelectFragment.this.selectedDistrict;
                }

                // The address goes back only when page params were set, but the picker closes
                // either way.
                if (AddressAreaSelectFragment.this.pageParams != null) {
                    AddressAreaSelectFragment.this.pageParams.onResult(address);
                }

                AddressAreaSelectFragment.this.closeSelf();
            }
        });
    }

    private void attachWheelListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners attach only when all three wheels were found in the layout.
        if (this.provinceWheel != null && this.cityWheel != null && this.districtWheel != null) {
            this.provinceWheel.addChangingListener(this);
            this.cityWheel.addChangingListener(this);
            this.districtWheel.addChangingListener(this);
        }
    }

    private void setupWheels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no provinces passed, the wheels stay empty and every wheel change is ignored.
        if (this.provinceWheel != null && this.cityWheel != null && this.districtWheel != null && this.provinceCount != 0) {
            this.provinceWheel.setViewAdapter(new WheelArrayAdapter<>(this.context, this.provinces, Layout.address_picker_custom , R.id.address_value));
            this.provinceWheel.setVisibleItems(5);
            this.cityWheel.setVisibleItems(5);
            this.districtWheel.setVisibleItems(5);
            // updateCities also refreshes the districts, so after this step the city and district
            // wheels show their first entries for the province at the current index.
            this.updateCities();
            this.updateDistricts();
        }
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (PatchProxy.proxy(new Object[]{wheel, Integer.valueOf(oldValue), Integer.valueOf(newValue)}, this, changeQuickRedirect, false, 17161, new Class[]{AbstractWheel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.provinceCount != 0) {
            if (wheel == this.provinceWheel) {
                this.updateCities();
            } else if (wheel == this.cityWheel) {
                this.updateDistricts();
            } else if (wheel == this.districtWheel) {
                // Only the district name changes here; it is looked up under the current province
                // and city, since turning this wheel leaves the other two as they are.
                String cityTemp = this.selectedProvince + this.selectedCity;
                String[] districttempss = (String[]) this.districtDataMap.getMap().get(cityTemp);
                this.selectedDistrict = districttempss[newValue];
            }
        }
    }

    private void updateDistricts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The city index comes from the city wheel and the name from the province's list; a
        // province with no list gives an empty city name.
        int pCurrent = this.cityWheel.getCurrentItem();
        String[] cities = (String[]) this.cityDataMap.getMap().get(this.selectedProvince);
        this.selectedCity = cities != null ? cities[pCurrent] : "";
        String cityTemp = this.selectedProvince + this.selectedCity;
        String[] districttempss;
        districttempss = (String[]) this.districtDataMap.getMap().get(cityTemp);
        // A missing district list gives an empty wheel instead of passing null to the adapter.
        this.districtWheel.setViewAdapter(new WheelArrayAdapter<>(this.context, districttempss != null ? districttempss : new String[0], Layout.address_picker_custom, R.id.address_value));
        this.districtWheel.setCurrentItem(0);
        // When there are no districts, selectedDistrict keeps the value it held before.
        if (districttempss != null && districttempss.length > 0) {
            this.selectedDistrict = districttempss[0];
        }

    }

    private void updateCities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The province wheel's index picks the province name from the array read out of the
        // arguments.
        int pCurrent = this.provinceWheel.getCurrentItem();
        this.selectedProvince = this.provinces[pCurrent];
        String[] tempss;
        tempss = (String[]) this.cityDataMap.getMap().get(this.selectedProvince);
        // A province with no city list gets one blank entry, so the city wheel still has an item
        // at index 0.
        if (tempss == null) {
            tempss = new String[]{""};
        }

        this.cityWheel.setViewAdapter(new WheelArrayAdapter<>(this.context, tempss , Layout.address_picker_custom, R.id.address_value));
        this.cityWheel.setCurrentItem(0);
        // Every city refresh cascades to the districts, so changing the province resets both lower
        // wheels to their first item.
        this.updateDistricts();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17164, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch(v.getId()) {
            default:
        }
    }
}
