/*
 * Holds nearby cars with a count and a minutes value, and can reorder the cars by distance from a
 * point. sort pairs each car with its distance in a CarDistance, quick-sorts the pairs in place by
 * ascending distance, then rebuilds items from them. All three methods first ask PatchProxy
 * whether to handle the call, and return early when it does.
 */
package com.lorvalix.utcar.ucar.book.mapi.nearcar;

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
    public ArrayList<CarInfo2> items = new ArrayList<CarInfo2>();
    public int shortMinutes = 0;

    public static class CarInfo2 {
		public String carGroupId;
		/**
		 * Starts null, and sort passes it as given to the distance calculator.
		 */
		public GeoPoint location = null;
        public String carid = "1";
    }

    public static class CarDistance {
        CarInfo2 car;
        float distenceFromCenter;

        private CarDistance() {}
    }

    // 按与中心点的距离由近到远排序
    public void sort(GeoPoint center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 12122, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CarDistance> carDistanceList = new ArrayList<CarDistance>();
        for (CarInfo2 car : items) {
            CarDistance carDistance = new CarDistance();
            carDistance.car = car;
            // The double distance is narrowed to float, so very close distances can compare equal;
            // the quicksort is not stable, so such ties keep no fixed order.
            carDistance.distenceFromCenter = (float) MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(center, car.location);
            carDistanceList.add(carDistance);
        }
        // For an empty items list this is quickSort(list, 0, -1), which does nothing, so items
        // becomes a new empty list.
        quickSort(carDistanceList, 0, carDistanceList.size() - 1);
        ArrayList<CarInfo2> carInfoList = new ArrayList<CarInfo2>();
        for (CarDistance carDistance : carDistanceList) {
            carInfoList.add(carDistance.car);
        }

        // Replaces the list rather than reordering it, so any reference to the old list keeps the
        // old order.
        this.items = carInfoList;
    }

    private void quickSort(ArrayList<CarDistance> carDistanceList, int left, int right) {
        if (PatchProxy.proxy(new Object[]{carDistanceList, new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 12123, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (left < right) {
            int middle = partition(carDistanceList, left, right);
            quickSort(carDistanceList, left, middle - 1);
            quickSort(carDistanceList, middle + 1, right);
        }
    }

    private int partition(ArrayList<CarDistance> carDistanceList, int left, int right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{carDistanceList, new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 12124, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // The pivot's slot is filled alternately from the right and left scans, and the pivot is
        // written back where they meet. For [5,2,8]: right skips 8, 2 is copied to slot 0, left
        // meets right at 1, and the pivot goes there, giving [2,5,8] and returning 1.
        CarDistance pivot = carDistanceList.get(left);
        while (left < right) {
            while (left < right && carDistanceList.get(right).distenceFromCenter >= pivot.distenceFromCenter) {
                --right;
            }

            carDistanceList.set(left, carDistanceList.get(right));
            while (left < right && carDistanceList.get(left).distenceFromCenter <= pivot.distenceFromCenter) {
                ++left;
            }

            carDistanceList.set(right, carDistanceList.get(left));
        }

        carDistanceList.set(left, pivot);
        return left;
    }
}
