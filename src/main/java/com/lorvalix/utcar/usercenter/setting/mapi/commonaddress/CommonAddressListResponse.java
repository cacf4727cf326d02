/*
 * Holds the common-address reply and sorts it. onParser copies each AddressListInfo from its
 * argument into a fresh object and files it by type into the home, work or common list, which the
 * three getters return directly. The addressList field is only set and read through its own
 * accessors; onParser works on the list passed in, not on that field, and a null argument returns
 * with nothing added.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.commonaddress;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;

import java.util.ArrayList;

/**
 * 我的常用地址 回调
 *
 */
public class CommonAddressListResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<AddressListInfo> addressList;
    /**
     * The three bucket lists start empty and onParser only adds to them, so calling it twice on
     * the same object appends duplicate entries.
     */
    private ArrayList<AddressListInfo> homeAddressInfo = new ArrayList<>();
    private ArrayList<AddressListInfo> workAddressInfo = new ArrayList<>();
    private ArrayList<AddressListInfo> commonAddressInfo = new ArrayList<>();

    public ArrayList<AddressListInfo> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressListInfo> addressList) {
        this.addressList = addressList;
    }

    public void onParser(ArrayList<AddressListInfo> addressList){
     if(PatchProxy.proxy(new Object[]{addressList},this,changeQuickRedirect,false,17928,new Class[]{ArrayList.class},void.class).isSupported){
         return;
     }
     if(addressList==null){
         return;
     }
        AddressListInfo addrListInfo;
        // Example: input types 1, 3, 5, 3 leave one entry in homeAddressInfo, none in
        // workAddressInfo and two in commonAddressInfo; the type-5 entry is dropped.
        for(int i=0;i<addressList.size();i++){
            // Each entry is copied field by field, so reassigning a field on an input entry
            // afterwards does not change the bucketed copy.
            addrListInfo = new AddressListInfo();
            addrListInfo.addressId = addressList.get(i).addressId;
            addrListInfo.address = addressList.get(i).address;
            addrListInfo.addressDetail = addressList.get(i).addressDetail;
            addrListInfo.lat = addressList.get(i).lat;
            addrListInfo.lon = addressList.get(i).lon;
            addrListInfo.type = addressList.get(i).type;
            addrListInfo.cityName = addressList.get(i).cityName;
            addrListInfo.cityId = addressList.get(i).cityId;
            addrListInfo.cityPy = addressList.get(i).cityPy;
            addrListInfo.poiId = addressList.get(i).poiId;
            addrListInfo.cityCode = addressList.get(i).cityCode;

            if(addrListInfo.type == 1){
                homeAddressInfo.add(addrListInfo);
            }else if(addrListInfo.type == 2){
                workAddressInfo.add(addrListInfo);
            }else if(addrListInfo.type == 3){
                commonAddressInfo.add(addrListInfo);
            }
        }
    }

    public ArrayList<AddressListInfo> getHomeAddressInfo(){
        return homeAddressInfo;
    }

    public ArrayList<AddressListInfo> getWorkAddressInfo(){
        return workAddressInfo;
    }

    public ArrayList<AddressListInfo> getCommonAddressInfo(){
        return commonAddressInfo;
    }
}
