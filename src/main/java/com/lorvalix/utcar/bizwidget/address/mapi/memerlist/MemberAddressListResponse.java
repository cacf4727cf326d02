/*
 * Holds a member's saved addresses from an HTTP API response and sorts them by type. onParser
 * copies each entry of a given list into a new AddressListInfo and appends it to the home, work or
 * common list according to its type, and the getters then expose those three lists. The
 * addressList field is a separate list reached only through its own getter and setter; onParser
 * neither reads nor fills it.
 */
package com.lorvalix.utcar.bizwidget.address.mapi.memerlist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;

import java.util.ArrayList;

public class MemberAddressListResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     *  家庭地址
     */
    private ArrayList<AddressListInfo> homeAddressInfo = new ArrayList<>();
    /**
     * 单位地址
     */
    private ArrayList<AddressListInfo> workAddressInfo = new ArrayList<>();
    /**
     * 常用地址列表
     */
    private ArrayList<AddressListInfo> commonAddressInfo = new ArrayList<>();
    private ArrayList<AddressListInfo> addressList = new ArrayList<>();

    public ArrayList<AddressListInfo> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressListInfo> addressList) {
        this.addressList = addressList;
    }

    public void onParser(ArrayList<AddressListInfo> addressList){
        // When the redirect hook reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{addressList}, this, changeQuickRedirect, false, 9429, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list leaves all three lists as they were. Calls append rather than replace, so
        // parsing the same list twice stores each address twice.
        if (addressList == null){
            return;
        }
        for (int i = 0; i < addressList.size(); i++){
            // Each entry is copied field by field, so the stored objects are not the ones in the
            // input list.
            AddressListInfo addressInfo = new AddressListInfo();
            addressInfo.addressId = addressList.get(i).addressId;
            addressInfo.address = addressList.get(i).address;
            addressInfo.addressDetail = addressList.get(i).addressDetail;
            addressInfo.lat = addressList.get(i).lat;
            addressInfo.lon = addressList.get(i).lon;
            addressInfo.type = addressList.get(i).type;
            addressInfo.cityName = addressList.get(i).cityName;
            addressInfo.cityId = addressList.get(i).cityId;
            addressInfo.cityPy = addressList.get(i).cityPy;
            addressInfo.poiId = addressList.get(i).poiId;
            addressInfo.cityCode = addressList.get(i).cityCode;
            // Type 1 goes to home, 2 to work and 3 to common; any other type, such as 0 or 4, is
            // dropped.
            if (addressInfo.type == 1){
                homeAddressInfo.add(addressInfo);
                continue;
            }else if (addressInfo.type == 2){
                workAddressInfo.add(addressInfo);
                continue;
            }else if (addressInfo.type == 3){
                commonAddressInfo.add(addressInfo);
            }
        }
    }

    public ArrayList<AddressListInfo> getHomeAddressInfo() {
        return homeAddressInfo;
    }

    public ArrayList<AddressListInfo> getWorkAddressInfo() {
        return workAddressInfo;
    }

    public ArrayList<AddressListInfo> getCommonAddressInfo() {
        return commonAddressInfo;
    }
}
