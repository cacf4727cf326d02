/*
 * Builds province, city and district name lookups from the regional cascade JSON held by
 * BaseDataConfig, then broadcasts them. Each start runs onHandleIntent, which first turns the JSON
 * into a tree of ProvinceModel, CityModel and DistrictModel objects in provinceList. It then
 * flattens that tree into provinceNames, cityMap and districtMap. The results travel in one Bundle
 * under the "bundle" extra of an ACTION_BROADCAST_ADDRESS_DATA broadcast, with both maps wrapped
 * in AddressDataMap so they can be stored as Serializable values. onDestroy empties the
 * collections once the service stops.
 */
package com.lorvalix.utcar.usercenter.invoice.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.usercenter.invoice.mode.AddressDataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDataConfig;
import unnamed.CityModel;
import unnamed.DistrictModel;
import unnamed.ProvinceModel;

/**
 * 地址数据
 *
 */
public class ParseAddressService extends IntentService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a province name to the names of its cities, in the order they appear in the JSON.
     */
    protected Map<String, String[]> cityMap = new HashMap<>();
    /**
     * Maps a province name joined directly to a city name onto that city's district names; see the
     * key built in onHandleIntent.
     */
    protected Map<String, String[]> districtMap = new HashMap<>();
    protected String unusedPrefix = "";
    protected String unusedSuffix = "";
    /**
     * 所有省
     */
    protected String[] provinceNames;
    /**
     * 当前省
     */
    ProvinceModel currentProvince = new ProvinceModel();
    /**
     * 当前市
     */
    CityModel currentCity = new CityModel();
    /**
     * 当前区
     */
    DistrictModel currentDistrict = new DistrictModel();
    /**
     * Tree rebuilt from the JSON on each start; the flattening step reads it afterwards to fill
     * the arrays and maps.
     */
    private ArrayList<ProvinceModel> provinceList = new ArrayList<>();

    /**
     * 默认构造方法
     */
    public ParseAddressService() {
        super("ParseAddressService");
    }

    @Override
    public void onDestroy() {
        // When the redirect reports the call as handled, the method returns without running its
        // body; every method in this class starts with the same check.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17312, new Class[]{},
                void.class).isSupported) {
            return;
        }
        super.onDestroy();
        if (provinceList != null && provinceList.size() > 0) {
            provinceList.clear();
            cityMap.clear();
            districtMap.clear();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time, so two starts never
        // touch these fields at once.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17313, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        // The service stays alive for queued starts, so each start parses afresh.
        provinceList.clear();
        try {
            // The array holds provinces; each province and each city has a name and an areaList of
            // its children, with districts as the leaves.
            JSONArray provinceJsonArray = BaseDataConfig.getInstance().getInvoiceRegionalCascade();
            if (provinceJsonArray != null) {
                for (int i = 0; i < provinceJsonArray.length(); i++) {
                    JSONObject provinceObject = provinceJsonArray.getJSONObject(i);
                    // getString and getJSONArray throw JSONException when a key is missing, which
                    // ends the whole parse; provinces already added to provinceList are still
                    // flattened and broadcast.
                    String provinceName = provinceObject.getString("name");
                    // A new model per entry keeps list entries distinct, since the current* fields
                    // are reassigned on every pass.
                    currentProvince = new ProvinceModel();
                    currentProvince.setName(provinceName);
                    currentProvince.setCities(new ArrayList<>());
                    JSONArray cityJsonArray = provinceObject.getJSONArray("areaList");
                    for (int j = 0; j < cityJsonArray.length(); j++) {
                        JSONObject cityObject = cityJsonArray.getJSONObject(j);
                        String cityName = cityObject.getString("name");
                        currentCity = new CityModel();
                        currentCity.setName(cityName);
                        currentCity.setDistricts(new ArrayList<>());
                        JSONArray districtJsonArray = cityObject.getJSONArray("areaList");
                        for (int k = 0; k < districtJsonArray.length(); k++) {
                            String districtName = districtJsonArray.getJSONObject(k).getString("name");
                            currentDistrict = new DistrictModel();
                            currentDistrict.setName(districtName);
                            currentCity.getDistricts().add(currentDistrict);
                        }
                        currentProvince.getCities().add(currentCity);
                    }
                    provinceList.add(currentProvince);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded; with a null array or a failure on the first
        // province, the arrays are empty and numProvince is 0.
        provinceNames = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames[i] = provinceList.get(i).getName();
            List<CityModel> cityList = provinceList.get(i).getCities();
            String[] cityNames = new String[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                cityNames[j] = cityList.get(j).getName();
                List<DistrictModel> districtList = cityList.get(j).getDistricts();
                String[] distrinctNameArray = new String[districtList.size()];
                DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                for (int k = 0; k < districtList.size(); k++) {
                    DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(),
                            districtList.get(k).getZipcode());
                    distrinctNameArray[k] = districtModel.getName();
                }
                // The key is a plain concatenation with no separator: province "A" with city "B"
                // gives "AB", so a reader must build the same string to look up districts.
                districtMap.put(provinceList.get(i).getName() + cityNames[j], distrinctNameArray);
            }
            cityMap.put(provinceList.get(i).getName(), cityNames);
        }
        AddressDataMap addressDataMap = new AddressDataMap();
        addressDataMap.setMap(cityMap);
        AddressDataMap districtDataMap = new AddressDataMap();
        districtDataMap.setMap(districtMap);
        // Sent after every parse that reaches this point, even one that produced no provinces, so
        // listeners get a reply to each start.
        Intent successIntent = new Intent("ACTION_BROADCAST_ADDRESS_DATA");
        Bundle addressBundle = new Bundle();
        addressBundle.putInt("numProvince", provinceNames.length);
        addressBundle.putStringArray("ProvinceDatas", provinceNames);
        addressBundle.putSerializable("citisDatasMap", addressDataMap);
        addressBundle.putSerializable("districtDatasMap", districtDataMap);
        successIntent.putExtra("bundle", addressBundle);
        sendBroadcast(successIntent);
    }
}
