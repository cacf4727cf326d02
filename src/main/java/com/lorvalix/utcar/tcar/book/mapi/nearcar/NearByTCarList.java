/*
 * Holds nearby cars and can reorder them nearest-first around a given point. sort pairs each car
 * with its distance from the center and orders those pairs with an in-place quicksort built from
 * quickSort and partition. It then replaces items with a new list in that order. Each of the three
 * methods first calls PatchProxy.proxy and returns early if it reports isSupported.
 */
package com.lorvalix.utcar.tcar.book.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

import unnamed.GeoPoint;
import unnamed.MapFactoryFacade;

public class NearByTCarList extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int carNumber = 10;

    public static class NearbyCar {
        public GeoPoint location = null;
        public String carid = "1";
    }

    public int shortMinutes = 0;

    public ArrayList<NearbyCar> items = new ArrayList<NearbyCar>();

    /**
     * items is replaced, not reordered in place, so a list reference taken before the call keeps
     * the old order.
     */
    public void sort(GeoPoint center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 10576,
                new Class[]{GeoPoint.class}, void.class).isSupported) {
            return;
        }
        ArrayList<CarDistance> cars = new ArrayList<CarDistance>();
        for (NearbyCar car : items) {
            CarDistance item = new CarDistance();
            item.car = car;
            item.distenceFromCenter = (float) (MapFactoryFacade.getInstance()
                    .getCalculator(0).distance(center,
                            car.location));
            cars.add(item);
        }
        // With no cars the range is 0 to -1, so quickSort does nothing.
        quickSort(cars, 0, cars.size() - 1);
        ArrayList<NearbyCar> cs = new ArrayList<NearbyCar>();
        for (CarDistance car : cars) {
            cs.add(car.car);
        }
        items = cs;
    }

    private void quickSort(ArrayList<CarDistance> cars, int lhs, int rhs) {
        if (PatchProxy.proxy(new Object[]{cars, new Integer(lhs), new Integer(rhs)}, this, changeQuickRedirect, false,
                10577, new Class[]{ArrayList.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (lhs < rhs) {
            int mid = partition(cars, lhs, rhs);
            quickSort(cars, lhs, mid - 1);
            quickSort(cars, mid + 1, rhs);
        }
    }

    /**
     * Takes cars[lhs] as pivot and fills the hole it leaves from alternate ends until i meets j,
     * then puts the pivot there and returns that index. For distances 5, 2, 8: j stops at 2, which
     * fills index 0; i then reaches 1 = j; the pivot lands at 1, giving 2, 5, 8 and returning 1.
     * Equal distances can change order: 2, 3a, 3b, 1 ends as 1, 2, 3b, 3a.
     */
    private int partition(ArrayList<CarDistance> cars, int lhs, int rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cars, new Integer(lhs), new Integer(rhs)}, this,
                changeQuickRedirect, false, 10578, new Class[]{ArrayList.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        CarDistance tmp = cars.get(lhs);
        int i = lhs, j = rhs;
        while (i < j) {
            while (i < j && cars.get(j).distenceFromCenter >= tmp.distenceFromCenter)
                j--;
            cars.set(i, cars.get(j));
            while (i < j && cars.get(i).distenceFromCenter <= tmp.distenceFromCenter)
                i++;
            cars.set(j, cars.get(i));
        }
        cars.set(i, tmp);
        return i;
    }

    public static class CarDistance {
        NearbyCar car;
        float distenceFromCenter;

        private CarDistance() {}
    }
}
