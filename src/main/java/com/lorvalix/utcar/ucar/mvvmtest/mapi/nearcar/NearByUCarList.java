/*
 * Holds a list of nearby car items and can reorder it by distance from a given point. sort builds
 * one distance record per item using the map calculator. It then quick-sorts those records in
 * place through quickSort and partition, and replaces items with a new list in sorted order. Each
 * of the three methods first passes its call to PatchProxy and returns early when the proxy
 * reports it as supported.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

import unnamed.MapFactoryFacade;
import unnamed.GeoPoint;

public class NearByUCarList extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int carNumber = 10;

    public ArrayList<CarItem> items = new ArrayList<CarItem>();

    public int shortMinutes = 0;

    public static class CarItem {
        public GeoPoint location = null;
        public String carid = "1";

    }

    public static class CarDistance {
        CarItem car;
        float distenceFromCenter ;

        /**
         * Private, but the enclosing class can still call it, and sort is where records are
         * created.
         */
        private CarDistance() {
        }
    }

    /**
     * 按照距离中心位置的距离进行排序
     *
     * @param center
     */
    public void sort(GeoPoint center) {
        // When the proxy handles the call, items is left unchanged.
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 13457, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CarDistance> list = new ArrayList<CarDistance>();
        for (CarItem car : this.items) {
            CarDistance distance = new CarDistance();
            distance.car = car;
            // Each distance is computed once and stored, so partition compares stored floats
            // instead of calling the calculator again.
            distance.distenceFromCenter =
                    (float) MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(center, car.location);
            list.add(distance);
        }
        // An empty items list gives high = -1, and quickSort returns at once through its low >=
        // high check.
        quickSort(list, 0, list.size() - 1);
        ArrayList<CarItem> sortedItems = new ArrayList<CarItem>();
        for (CarDistance distance : list) {
            sortedItems.add(distance.car);
        }
        // items is replaced by a new list rather than reordered in place, so a caller holding the
        // old list keeps the old order.
        this.items = sortedItems;
    }

    // quicksort the list by distance from the center
    private void quickSort(ArrayList<CarDistance> a, int low, int high) {
        // A range of zero or one element (low >= high) ends the recursion.
        if (PatchProxy.proxy(new Object[]{a, new Integer(low), new Integer(high)}, this, changeQuickRedirect, false, 13458, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || low >= high) {
            return;
        }
        // mid is already in its final place, so only the two sides around it are sorted further.
        int mid = partition(a, low, high);
        quickSort(a, low, mid - 1);
        quickSort(a, mid + 1, high);
    }

    // find the mID location
    private int partition(ArrayList<CarDistance> a, int low, int high) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{a, new Integer(low), new Integer(high)}, this, changeQuickRedirect, false, 13459, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The pivot is the first element, and taking it out leaves a free slot that the two scans
        // fill in turn. Example: distances 5, 2, 8, 1 become 1, 2, 5, 8, and the method returns 2.
        CarDistance base = a.get(low);// location be empty
        while (low < high) {
            // pick the last smaller then mID
            while (low < high && a.get(high).distenceFromCenter >= base.distenceFromCenter) {
                --high;
            }
            // Moves the nearest right-side element smaller than the pivot into the free slot at
            // low, so high becomes the free slot.
            a.set(low, a.get(high));
            // pick the last small larger then mID
            while (low < high && a.get(low).distenceFromCenter <= base.distenceFromCenter) {
                ++low;
            }
            // Moves the first left-side element larger than the pivot into the free slot at high.
            // Once low equals high, both sets just copy an element onto itself.
            a.set(high, a.get(low));
        }
        // Everything left of the pivot is no farther than it and everything right of it is no
        // nearer. Equal distances can end up on either side.
        a.set(low, base);
        return low;
    }
}
