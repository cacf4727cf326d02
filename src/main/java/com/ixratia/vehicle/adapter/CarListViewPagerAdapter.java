/*
 * Supplies the pages of the car list pager from a list of filter types, one page per entry, titled
 * with that entry's filterCarType. Each page is a SelectCarListFragment that carries its entry as
 * an argument. The list is kept by reference and not copied, so changes the activity makes to it
 * show up here.
 */
package com.ixratia.vehicle.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.fragment.SelectCarListFragment;
import com.ixratia.vehicle.mode.FilterCar;

import java.util.ArrayList;

/**
 * 车辆列表页面,主ViewPager的Adapter
 */
public class CarListViewPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<FilterCar.ForType> filterTypes;

    public CarListViewPagerAdapter(FragmentManager fm, ArrayList<FilterCar.ForType> filterTypes) {
        super(fm);
        this.filterTypes = filterTypes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2681, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }

        // In the activity's list, position 0 is the "全部" entry that setupViewPager prepends.
        return filterTypes.get(position).filterCarType;
    }

    // 返回的页面个数
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2682, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return filterTypes.size();
    }

    // 返回当前的Fragment
    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2683, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // FragmentPagerAdapter calls this only when no fragment exists yet for a position, so a
        // new fragment is made here only the first time that position is needed. The filter
        // reaches it under the "FRAGMENTTAD" key.
        SelectCarListFragment fragment = new SelectCarListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FRAGMENTTAD", filterTypes.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
