/*
 * Shows a small chooser that sends a store's location to one of two external map apps. onCreate
 * pulls a DeptDetailResponse from the fragment arguments. onCreateView inflates the layout, and
 * setupButtons then reveals one button per installed map app. onClick turns the chosen button into
 * a URI intent for that app and then calls closeSelf. The deptDetail field is the only data passed
 * between these steps, and the inflated view must exist before setupButtons runs.
 */
package com.ixratia.store.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.store.detail.ActivityStoreDetail;
import com.ixratia.store.response.DeptDetailResponse;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;

import unnamed.DeviceUtils;
import unnamed.ResourceIds;

public class MapSelectorFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Source of every value in the map URIs; it stays null unless arguments or a direct assignment
     * supply it, and both open methods dereference it, so it must be set before a map button is
     * tapped.
     */
    public DeptDetailResponse deptDetail;



    /**
     * Root of the inflated layout, assigned in onCreateView and read by setupButtons for its
     * findViewById lookups.
     */
    private View view;


    /**
     * True when at least one of the two packages that setupButtons checks is installed; it uses
     * the application context from Sdk, so a caller can check before creating the fragment.
     */
    public static boolean isMapAppInstalled() {
        return DeviceUtils.isAppInstalled(Sdk.getApplication(), "com.baidu.BaiduMap")
                || DeviceUtils.isAppInstalled(Sdk.getApplication(), "com.autonavi.minimap");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are optional; without them deptDetail keeps whatever was assigned to the
        // public field beforehand.
        if (bundle != null)
            deptDetail = (DeptDetailResponse)bundle.getSerializable("navi_location_key");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(ResourceIds.Layout.store_detail_map_choose_layout, container, false);
        setupButtons();
        return view;
    }

    private void setupButtons() {
        // A map button is shown and given a listener only when its app's package is installed;
        // otherwise it keeps its layout visibility and never reaches onClick.
        if (DeviceUtils.isAppInstalled(Sdk.getApplication(), "com.autonavi.minimap")) {
            TextView gd = view.findViewById(ResourceIds.Id.gd_btn_choose);
            gd.setVisibility(View.VISIBLE);
            gd.setOnClickListener(this);
        }

        if (DeviceUtils.isAppInstalled(Sdk.getApplication(), "com.baidu.BaiduMap")) {
            TextView bd = view.findViewById(ResourceIds.Id.bd_btn_choose);
            bd.setVisibility(View.VISIBLE);
            bd.setOnClickListener(this);
        }

        // Both the cancel button and the top view dismiss the chooser through onClick.
        view.findViewById(ResourceIds.Id.cancel).setOnClickListener(this);
        view.findViewById(ResourceIds.Id.top).setOnClickListener(this);
    }

    private void openBaiduMap(DeptDetailResponse deptDetailResponse) {
        // Builds a marker URI: latitude 31.2 and longitude 121.5 give "?location=31.2,121.5". The
        // name and address go through Uri.encode so spaces or ampersands cannot split the query,
        // while the numbers are appended as they are.
        StringBuffer buffer = new StringBuffer("baidumap://map/marker").append(
                "?location=" + deptDetailResponse.getLatitude() + "," + deptDetailResponse.getLongitude())
                .append("&title=" + Uri.encode(deptDetailResponse.getDeptName()))
                .append("&content=" + Uri.encode(deptDetailResponse.getDeptAddress()));
        Intent intent = new Intent();
        intent.setData(Uri.parse(buffer.toString()));
        startActivity(intent);
    }

    private void openAmap(DeptDetailResponse deptDetailResponse) {
        // Uses the getGd coordinate pair rather than the getLatitude/getLongitude pair used by
        // openBaiduMap, and encodes only the place name.
        StringBuffer buffer = new StringBuffer("androidamap://viewMap").append("?sourceApplication=storeapp")
                .append("&poiname=" + Uri.encode(deptDetailResponse.getDeptName()))
                .append("&lat=" + deptDetailResponse.getGdLatitude())
                .append("&lon=" + deptDetailResponse.getGdLongitude())
                .append("&dev=0");
        Intent intent = new Intent();
        intent.setData(Uri.parse(buffer.toString()));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.gd_btn_choose) {
            // Every branch acts only when the host activity is ActivityStoreDetail; in any other
            // host a tap does nothing.
            if (getActivity() instanceof ActivityStoreDetail) {
                openAmap(deptDetail);
                closeSelf();
            }
        } else if (id == ResourceIds.Id.bd_btn_choose) {
            if (getActivity() instanceof ActivityStoreDetail) {
                openBaiduMap(deptDetail);
                closeSelf();
            }
        } else if (id == ResourceIds.Id.top || id == ResourceIds.Id.cancel) {
            if (getActivity() instanceof ActivityStoreDetail) {
                closeSelf();
            }
        }
    }
}
