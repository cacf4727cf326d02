/*
 * Base pager adapter that owns a recycle bin and tells it, once at construction, how many view
 * types the adapter reports, which is one unless overridden.
 */
package com.lorvalix.utcar.usercenter.vip.common.clipviewpager.adapter;

import android.support.v4.view.PagerAdapter;

import unnamed.RecycleBin;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialised.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }
}
