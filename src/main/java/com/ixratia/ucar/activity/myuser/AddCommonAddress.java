/*
 * Lists the user's saved home, work and other common addresses and lets them add, save and delete
 * entries through one shared ApiRequest. onCreate wires the views and calls initContent, which
 * resets the address lists held on apiRequest and sends the list request; refreshLists then
 * rebuilds each section from those lists. Tapping add, the home placeholder or the work
 * placeholder opens SearchAddressActivity with request code 10097, 10099 or 10098.
 * onActivityResult maps that code to address type 3, 1 or 2 and calls saveAddress. Every request
 * clears apiRequest.params and sets action and resultParser before sendRequest, so each request
 * replaces the previous one's parameters.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.pilot.SearchAddressActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import java.util.ArrayList;

import unnamed.AddressListAdapter;
import unnamed.AddressListCallback;
import unnamed.ApiRequest;
import unnamed.ClickGuard;
import unnamed.CityInfo;
import unnamed.CommonItemDeleteListener;
import unnamed.CommonItemEditListener;
import unnamed.DeleteAddressCallback;
import unnamed.HomeItemDeleteListener;
import unnamed.HomeItemEditListener;
import unnamed.LocationInfo;
import unnamed.RequestConstants;
import unnamed.SaveAddressCallback;
import unnamed.WorkItemDeleteListener;
import unnamed.WorkItemEditListener;

public class AddCommonAddress extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView addButton;
    private SwipeLayout homeList;
    private SwipeLayout workList;
    private SwipeLayout commonList;

    /**
     * Placeholder rows shown instead of the home and work lists while those lists are empty; the
     * common section has no placeholder.
     */
    private View homeListDefault;
    private View workListDefault;

    private AddressListAdapter homeAdapter;
    private AddressListAdapter workAdapter;
    private AddressListAdapter commonAdapter;
    private RelativeLayout homeDefaultItem;
    private RelativeLayout workDefaultItem;

    /**
     * Single request object shared by every list, save and delete call; it also carries the city,
     * the address lists and the needRefresh flag read in onActivityResult.
     */
    public ApiRequest apiRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout so that cityInfo can be stored on it from the launching
        // intent; a missing extra leaves cityInfo null, and the search screens then start without
        // city or coordinates.
        apiRequest = new ApiRequest(context);
        setContentView(R.layout.add_common_address);
        initTitle("常用地址");
        apiRequest.cityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");
        homeList = (SwipeLayout) findViewById(R.id.home_list);
        workList = (SwipeLayout) findViewById(R.id.work_list);
        commonList = (SwipeLayout) findViewById(R.id.common_list);

        homeListDefault = findViewById(R.id.home_list_defalut);
        workListDefault = findViewById(R.id.work_list_defalut);

        findViewById(R.id.add_home_default_address_item);
        homeDefaultItem = (RelativeLayout) findViewById(R.id.add_home_default_address_item);
        workDefaultItem = (RelativeLayout) findViewById(R.id.work_default_address_item);


        addButton = (TextView) findViewById(R.id.text_btn);
        // The shared title bar's text button is made visible and relabelled so it serves as the
        // add button.
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("添加");
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        homeDefaultItem.setOnClickListener(this);
        workDefaultItem.setOnClickListener(this);

        initContent();

    }

    /**
     * Allocates fresh empty lists for all, home, work and common addresses before sending the list
     * request, so a reload never shows entries from an earlier result; the response is read with
     * the address list parser.
     */
    private void initContent() {
        ApiRequest request = apiRequest;
        request.allAddresses = new ArrayList<>();
        request.homeAddresses = new ArrayList<>();
        request.workAddresses = new ArrayList<>();
        request.commonAddresses = new ArrayList<>();
        request.params.clear();
        // the city id is always empty here, so no city filter is sent
        if (!TextUtils.isEmpty("")) {
            request.params.put("cityId", "");
        }
        ApiRequest listRequest = apiRequest;
        AddressListCallback callback = new AddressListCallback(this);
        listRequest.action = RequestConstants.Action.GET_ADDRESS_LIST;
        listRequest.resultParser = listRequest.addressListParser;
        listRequest.sendRequest(callback);
    }

    /**
     * Sends one address to the server under the given type code: "1" home, "2" work, "3" common,
     * as chosen in onActivityResult; addressId is empty when needRefresh was set.
     */
    private void saveAddress(String address, String addressDetail, String lon, String lat, String type, String cityId, String addressId, String poiId, String cityCode) {
        ApiRequest request = apiRequest;
        request.params.clear();
        // If a put throws, the trace is printed and the request is still sent with the parameters
        // put so far.
        try {
            request.params.put("address", address);
            request.params.put("addressDetail", addressDetail);
            request.params.put("lon", lon);
            request.params.put("lat", lat);
            request.params.put("type", type);
            request.params.put("cityId", cityId);
            request.params.put("addressId", addressId);
            request.params.put("poiId", poiId);
            request.params.put("cityCode", cityCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest saveRequest = apiRequest;
        SaveAddressCallback callback = new SaveAddressCallback(this);
        saveRequest.action = RequestConstants.Action.SAVE_ADDRESS;
        // No parser is set, so the save response goes only to SaveAddressCallback.
        saveRequest.resultParser = null;
        saveRequest.sendRequest(callback);
    }


    @Override
    public void onClick(View v) {
        // Repeated taps inside ClickGuard's window are ignored, so a double tap cannot open two
        // search screens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_title:
                onBackPressed();
                break;
            case R.id.text_btn:
                // needRefresh marks the coming result as a new entry; onActivityResult then sends
                // an empty addressId instead of apiRequest.getAddressId().
                apiRequest.needRefresh = true;
                Intent intent = new Intent(this, SearchAddressActivity.class);
                // Only the general add path sets please_add_address; the home and work paths
                // differ from it in this extra, their title and their request code.
                intent.putExtra("please_add_address", 1);
                SearchAddressActivity.SearchConfig searchConfig = new SearchAddressActivity.SearchConfig();
                searchConfig.allowCitySwitch = false;
                intent.putExtra("config", searchConfig);
                intent.putExtra("isCommon", true);
                intent.putExtra("title", getApplication().getResources().getString(R.string.add_address_name));
                // City and coordinates are forwarded only when the launching intent supplied
                // cityInfo.
                if (apiRequest.cityInfo != null) {
                    intent.putExtra("cityInfo", apiRequest.cityInfo);
                    intent.putExtra("lat", apiRequest.cityInfo.lat);
                    intent.putExtra("lng", apiRequest.cityInfo.lng);
                }
                // 10097 is read back in onActivityResult as a common address, type "3".
                startActivityForResult(intent, 10097);
                break;
            case R.id.add_home_default_address_item:
                apiRequest.needRefresh = true;
                Intent intentHome = new Intent(this, SearchAddressActivity.class);
                SearchAddressActivity.SearchConfig searchConfigHome = new SearchAddressActivity.SearchConfig();
                searchConfigHome.allowCitySwitch = false;
                intentHome.putExtra("config", searchConfigHome);
                intentHome.putExtra("isCommon", true);
                intentHome.putExtra("title", getApplication().getResources().getString(R.string.add_address_name_home));
                if (apiRequest.cityInfo != null) {
                    intentHome.putExtra("cityInfo", apiRequest.cityInfo);
                    intentHome.putExtra("lat", apiRequest.cityInfo.lat);
                    intentHome.putExtra("lng", apiRequest.cityInfo.lng);
                }
                // 10099 is read back as a home address, type "1".
                startActivityForResult(intentHome, 10099);
                break;
            case R.id.work_default_address_item:
                apiRequest.needRefresh = true;
                Intent intentWork = new Intent(this, SearchAddressActivity.class);
                SearchAddressActivity.SearchConfig searchConfigWork = new SearchAddressActivity.SearchConfig();
                searchConfigWork.allowCitySwitch = false;
                intentWork.putExtra("config", searchConfigWork);
                intentWork.putExtra("title", getApplication().getResources().getString(R.string.add_address_name_work));
                intentWork.putExtra("isCommon", true);
                if (apiRequest.cityInfo != null) {
                    intentWork.putExtra("cityInfo", apiRequest.cityInfo);
                    intentWork.putExtra("lat", apiRequest.cityInfo.lat);
                    intentWork.putExtra("lng", apiRequest.cityInfo.lng);
                }
                // 10098 is read back as a work address, type "2".
                startActivityForResult(intentWork, 10098);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled search changes nothing.
        if (resultCode == RESULT_OK) {
            LocationInfo locationInfo = (LocationInfo) data.getSerializableExtra("location_select");
            CityInfo cityinfo = (CityInfo) data.getSerializableExtra("city_info");
            // Both the chosen location and its city are needed, since the city id comes from
            // city_info; if either is missing nothing is saved.
            if (locationInfo == null || cityinfo == null) {
                return;
            }
            // Example: a place picked after tapping the work placeholder returns with 10098, so it
            // is saved with type "2" and, since needRefresh is true, addressId "".
            if (requestCode == 10099) {
                saveAddress(locationInfo.name, locationInfo.address, locationInfo.lon, locationInfo.lat, "1", cityinfo.cityId, apiRequest.needRefresh ? "" : apiRequest.getAddressId(), locationInfo.poiId, locationInfo.cityCode);
            } else if (requestCode == 10098) {
                saveAddress(locationInfo.name, locationInfo.address, locationInfo.lon, locationInfo.lat, "2", cityinfo.cityId, apiRequest.needRefresh ? "" : apiRequest.getAddressId(), locationInfo.poiId, locationInfo.cityCode);
            } else if (requestCode == 10097) {
                saveAddress(locationInfo.name, locationInfo.address, locationInfo.lon, locationInfo.lat, "3", cityinfo.cityId, apiRequest.needRefresh ? "" : apiRequest.getAddressId(), locationInfo.poiId, locationInfo.cityCode);
            }
            // The flag is cleared after saving, so a later result that arrives while it is still
            // false takes its id from getAddressId().
            if (apiRequest.needRefresh) {
                apiRequest.needRefresh = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the three sections from the lists on apiRequest. Every view is first reset to its
     * empty state, then each non-empty list is shown with a new adapter. The adapter type is 1 for
     * home, 2 for work and 3 for common, matching the save type codes. Example: one home entry and
     * no others leaves the home list visible, the work placeholder visible and the common list
     * hidden.
     */
    public static void refreshLists(AddCommonAddress that) {
        that.homeListDefault.setVisibility(View.VISIBLE);
        that.homeList.setVisibility(View.GONE);
        that.workListDefault.setVisibility(View.VISIBLE);
        that.workList.setVisibility(View.GONE);
        that.commonList.setVisibility(View.GONE);

        if (that.apiRequest.homeAddresses.size() > 0) {
            that.homeList.setVisibility(View.VISIBLE);
            that.homeListDefault.setVisibility(View.GONE);
            // A new adapter is built on each refresh rather than reusing the old one, and it gets
            // the current city and its section's own edit and delete listeners.
            that.homeAdapter = new AddressListAdapter(that, that.apiRequest.homeAddresses, that.homeList.listView);
            that.homeAdapter.setCityInfo(that.apiRequest.cityInfo);
            that.homeAdapter.type = 1;
            that.homeAdapter.editListener = new HomeItemEditListener(that);
            that.homeAdapter.deleteListener = new HomeItemDeleteListener(that);
            that.homeList.setAdapter(that.homeAdapter);
        }

        if (that.apiRequest.workAddresses.size() > 0) {
            that.workList.setVisibility(View.VISIBLE);
            that.workListDefault.setVisibility(View.GONE);
            that.workAdapter = new AddressListAdapter(that, that.apiRequest.workAddresses, that.workList.listView);
            that.workAdapter.setCityInfo(that.apiRequest.cityInfo);
            that.workAdapter.type = 2;
            that.workAdapter.editListener = new WorkItemEditListener(that);
            that.workAdapter.deleteListener = new WorkItemDeleteListener(that);

            that.workList.setAdapter(that.workAdapter);

        }

        // With no placeholder for this section, an empty common list simply stays hidden.
        if (that.apiRequest.commonAddresses.size() > 0) {
            that.commonList.setVisibility(View.VISIBLE);
            that.commonAdapter = new AddressListAdapter(that, that.apiRequest.commonAddresses, that.commonList.listView);
            that.commonAdapter.setCityInfo(that.apiRequest.cityInfo);
            that.commonAdapter.type = 3;
            that.commonAdapter.editListener = new CommonItemEditListener(that);
            that.commonAdapter.deleteListener = new CommonItemDeleteListener(that);
            that.commonList.setAdapter(that.commonAdapter);
        }
    }

    /**
     * Sends a delete for one address id using the shared request; params are cleared first so no
     * save fields go along, and DeleteAddressCallback gets the result with no parser set.
     */
    public static void deleteAddress(AddCommonAddress that, String addressId) {
        ApiRequest request = that.apiRequest;
        request.params.clear();
        try {
            request.params.put("addressId", addressId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest deleteRequest = that.apiRequest;
        DeleteAddressCallback callback = new DeleteAddressCallback(that);
        deleteRequest.action = RequestConstants.Action.DELETE_ADDRESS;
        deleteRequest.resultParser = null;
        deleteRequest.sendRequest(callback);
    }

    /**
     * Re-runs initContent on the given activity, clearing the lists and requesting them again.
     */
    public static void reloadContent(AddCommonAddress that) {
        that.initContent();
    }
}
