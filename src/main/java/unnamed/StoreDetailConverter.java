/*
 * Converts a store detail record into the StoreInfo the store list uses, copying the fields one by
 * one through setters. The coordinate pair comes from the MapFlagManager singleton's flag: 1 takes
 * the Gd latitude and longitude, 2 takes the plain ones, and any other value leaves the
 * coordinates at StoreInfo's defaults. toStoreInfoList applies toStoreInfo to each element in
 * order and collects the results in a new list.
 */
package unnamed;

import com.ixratia.storelist.model.StoreDetail;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;

public class StoreDetailConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static StoreInfo toStoreInfo(StoreDetail storeDetail) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeDetail}, null, changeQuickRedirect, true, 1954, new Class[]{StoreDetail.class}, StoreInfo.class);
        if (result.isSupported) {
            return (StoreInfo) result.result;
        }
        StoreInfo storeInfo = new StoreInfo();
        // A null detail gives an empty StoreInfo instead of null, so a null element in the input
        // becomes an empty row.
        if (storeDetail == null) {
            return storeInfo;
        }
        // getFlag is read separately for each test. Each branch copies a matching pair, so
        // latitude and longitude always come from the same source.
        if (MapFlagManager.getInstance().getFlag() == 1) {
            storeInfo.setLatitude(storeDetail.getGdLatitude());
            storeInfo.setLongitude(storeDetail.getGdLongitude());
        } else if (MapFlagManager.getInstance().getFlag() == 2) {
            storeInfo.setLatitude(storeDetail.getLatitude());
            storeInfo.setLongitude(storeDetail.getLongitude());
        }
        storeInfo.setCityId(storeDetail.getCityId());
        storeInfo.setAddress(storeDetail.getAddress());
        storeInfo.setAddressInfos(storeDetail.getAddressInfos());
        storeInfo.setCityInfo(storeDetail.getCityInfo());
        storeInfo.setCityName(storeDetail.getCityName());
        storeInfo.setIsChain(storeDetail.getIsChain());
        storeInfo.setDeptOrder(storeDetail.getDeptOrder());
        storeInfo.setDeptType(storeDetail.getDeptType());
        storeInfo.setDistance(storeDetail.getDistance());
        storeInfo.setDistrictId(storeDetail.getDistrictId());
        storeInfo.setDistrictSort(storeDetail.getDistrictSort());
        storeInfo.setRouteDes(storeDetail.getRouteDes());
        storeInfo.setRegion(storeDetail.getRegion());
        storeInfo.setRegionId(storeDetail.getRegionId());
        storeInfo.setE24hour(storeDetail.getE24hour());
        storeInfo.setId(storeDetail.getId());
        storeInfo.setIs24hourSign(storeDetail.getIs24hourSign());
        storeInfo.setIsMerge(storeDetail.getIsMerge());
        storeInfo.setName(storeDetail.getName());
        storeInfo.setFlightAddress(storeDetail.getFlightAddress());
        storeInfo.setServiceType(storeDetail.getServiceType());
        storeInfo.setWorkTime(storeDetail.getWorkTime());
        return storeInfo;
    }

    public static ArrayList<StoreInfo> toStoreInfoList(ArrayList<StoreDetail> storeDetails) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeDetails}, null, changeQuickRedirect, true, 1955, new Class[]{ArrayList.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<StoreInfo> data = new ArrayList();
        // storeDetails must not be null. An empty input gives an empty list, and the input order
        // is kept.
        for (StoreDetail storeDetail: storeDetails) {
            data.add(toStoreInfo(storeDetail));
        }
        return data;
    }
}
