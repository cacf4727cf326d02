/*
 * Holds one mileage list reply in two forms. One is a MileageListInfo created with the instance,
 * whose summary fields and item list the flat setters fill. The other is a map from month key to
 * that month's items. getList turns the map into one flat list, with the largest key first and a
 * separator item before each month's entries. It rebuilds that list on every call and never reads
 * the item list in listInfo.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.mileagelist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.utcar.usercenter.vip.mode.MileageListInfo;
import com.lorvalix.utcar.usercenter.vip.mode.MileageListItemInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 里程清单返回结果
 */
public class MileageListResponse extends BaseListHttpResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    private MileageListInfo listInfo = new MileageListInfo();
    /**
     * Starts empty, so getList returns an empty list until a map is set; setMileageListMap
     * replaces the reference rather than copying the entries.
     */
    private Map<String, ArrayList<MileageListItemInfo>> mileageListMap = new HashMap<>();

    public MileageListInfo getListInfo() {
        return listInfo;
    }

    public String getMonthMileage() { //当月里程
        return listInfo.monthMileage;
    }

    public void setMonthMileage(String monthMileage) {
        listInfo.monthMileage = monthMileage;
    }

    public String getTotalMileage() { //里程总数
        return listInfo.totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        listInfo.totalMileage = totalMileage;
    }

    // 里程历史列表
    public void setMileageList(List<MileageListItemInfo> mileageList) {
        // Clearing before adding makes repeated calls replace the items instead of appending to
        // them; when the proxy handles the call, the old items stay.
        if (!PatchProxy.proxy(new Object[]{mileageList}, this, changeQuickRedirect, false, 18304, new Class[]{List.class}, Void.TYPE).isSupported) {
            listInfo.mileageinfoList.clear();
            listInfo.mileageinfoList.addAll(mileageList);
        }
    }

    public String getCurrentMonth() {
        return listInfo.currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        listInfo.currentMonth = currentMonth;
    }

    @Override
    public ArrayList getList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 18305, new Class[]{}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<MileageListItemInfo> mileageInflateList = new ArrayList<>();
        // With no months, the sort and merge are skipped and the new empty list is returned.
        if (!mileageListMap.isEmpty()) {
            // 按月份倒序排列
            TreeMap<String, ArrayList<MileageListItemInfo>> mapTree = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj1, obj2}, this, changeQuickRedirect, false, 18306, new Class[]{String.class, String.class}, Integer.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Integer) proxyResult.result).intValue();
                    }
                    // Reverses natural string order, so keys sort lexicographically from largest
                    // to smallest: "9" comes before "10", so keys need equal length to sort in
                    // numeric order.
                    return obj2.compareTo(obj1);
                }
            });
            for (Map.Entry<String, ArrayList<MileageListItemInfo>> entry : mileageListMap.entrySet()) {
                mapTree.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, ArrayList<MileageListItemInfo>> entry : mapTree.entrySet()) {
                // Months with no items are skipped, so no separator appears without entries after
                // it.
                if (!entry.getValue().isEmpty()) {
                    MileageListItemInfo bean = new MileageListItemInfo();
                    // The separator has typeItem 1 and only the month key filled in; it goes
                    // directly before that month's entries.
                    bean.setTypeItem(1);
                    bean.setCurrentMonth(entry.getKey());
                    mileageInflateList.add(bean);
                    mileageInflateList.addAll(entry.getValue());
                }
            }
        }
        return mileageInflateList;
    }

    public Map<String, ArrayList<MileageListItemInfo>> getMileageListMap() {
        return mileageListMap;
    }

    public void setMileageListMap(Map<String, ArrayList<MileageListItemInfo>> mileageListMap) {
        this.mileageListMap = mileageListMap;
    }
}
