/*
 * Holds the nearby cars a dispatch returns, each an Item with an id and a latitude and longitude,
 * plus a car count starting at 10 and a minutes value starting at 0. sort measures each item's
 * distance from a map centre, pairs item and distance in ItemDistance, orders the pairs with
 * quickSort and partition, and then swaps in a new items list. getLatLng, sort, quickSort and
 * partition first pass their arguments to PatchProxy.proxy with changeQuickRedirect; when it
 * reports isSupported, the method returns at once, with the proxy's result where one is expected,
 * and skips its own body.
 */
package com.lorvalix.utcar.ucar.rollorder.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MapFactoryFacade;
import unnamed.GeoPoint;

/**
 * 调度返回的附近车辆的实体
 */
public class DispatchNearByCarList extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int carNumber = 10;
    public List<Item> items = new ArrayList<Item>();
    /**
     * 预计上车时间
     */
    public int shortMinutes = 0;

    public static class Item implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String carid = "1";
        public double lat;
        public double lon;

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public GeoPoint getLatLng() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14377, new Class[0], GeoPoint.class);
            if (proxyResult.isSupported) {
                return (GeoPoint) proxyResult.result;
            }
            // Either coordinate being exactly 0 counts as no position, so the result is null; for
            // example lat 39.9 with lon 0 returns null, while two non-zero values make a GeoPoint.
            if (lat == 0 || lon == 0) {
                return null;
            } else {
                return new GeoPoint(lat, lon);
            }
        }

    }

    /**
     * 按与地图中心的距离由近到远排序
     */
    public void sort(GeoPoint mapCenter) {
        if (PatchProxy.proxy(new Object[]{mapCenter}, this, changeQuickRedirect, false, 14374, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ItemDistance> distances = new ArrayList<ItemDistance>();
        for (Item item : items) {
            ItemDistance distance = new ItemDistance();
            distance.item = item;
            GeoPoint latLng = item.getLatLng();
            // The calculator's double is narrowed to float, and that float is the only key the
            // sort compares.
            distance.distenceFromCenter = (float) MapFactoryFacade.getInstance().getCalculator(0).getDistance(mapCenter, latLng);
            distances.add(distance);
        }
        // Sorts in place over indices 0 to size-1; for an empty list that range is 0 to -1, so
        // nothing happens.
        quickSort(distances, 0, distances.size() - 1);
        ArrayList<Item> newItems = new ArrayList<Item>();
        for (ItemDistance distance : distances) {
            newItems.add(distance.item);
        }
        // items now points to a new list, so a reference to the old list taken before sort keeps
        // the old order.
        this.items = newItems;
    }


    /**
     * Pairs one Item with its distance; the private constructor means only code inside
     * DispatchNearByCarList builds these.
     */
    public static class ItemDistance implements Serializable {
        float distenceFromCenter;
        Item item;

        private ItemDistance() {
        }
    }

    /**
     * 快速排序
     */
    private void quickSort(ArrayList<ItemDistance> list, int low, int hight) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(low), new Integer(hight)}, this, changeQuickRedirect, false, 14375, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ranges of zero or one element end the recursion; the pivot's index is left out of both
        // halves because partition has already placed it for good.
        if (low < hight) {
            int pivot = partition(list, low, hight);
            quickSort(list, low, pivot - 1);
            quickSort(list, pivot + 1, hight);
        }
    }

    /**
     * 以首个元素为基准进行划分，返回基准的最终位置
     */
    private int partition(ArrayList<ItemDistance> list, int low, int hight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Integer(low), new Integer(hight)}, this, changeQuickRedirect, false, 14376, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Takes the first element as pivot and treats its slot as a hole that the two scans below
        // fill in turn.
        ItemDistance pivot = list.get(low);
        int position = low;
        while (low < hight) {
            // Ties move past in both scans (>= here, <= below), so items at equal distance may
            // change relative order.
            while (low < hight && list.get(hight).distenceFromCenter >= pivot.distenceFromCenter) {
                hight--;
            }
            list.set(low, list.get(hight));
            while (low < hight && list.get(low).distenceFromCenter <= pivot.distenceFromCenter) {
                low++;
            }
            list.set(hight, list.get(low));
        }
        // Example for distances 5,2,8,1 with pivot 5: 1 moves into slot 0, 8 is copied into slot
        // 3, the scans meet at index 2, the pivot lands there giving 1,2,5,8, and 2 is returned.
        list.set(low, pivot);
        position = low;
        return position;
    }
}
