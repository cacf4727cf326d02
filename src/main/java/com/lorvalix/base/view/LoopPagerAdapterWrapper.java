/*
 * Wraps a PagerAdapter so a pager can loop. It reports two more pages than the inner adapter and
 * maps each outer position to a real one: outer 0 shows the last real page, and the last outer
 * position shows the first. Calls are forwarded to the inner adapter with the mapped position,
 * though Fragment-based inner adapters get the outer position unchanged. With infiniteLoop set,
 * pages destroyed at the first and last real index are held in cachedItems. The next
 * instantiateItem at that position returns them instead of rebuilding them.
 */
package com.lorvalix.base.view;

import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class LoopPagerAdapterWrapper extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PagerAdapter mAdapter;
    /**
     * Keyed by outer position. Filled only by destroyItem, and emptied by instantiateItem reuse or
     * by notifyDataSetChanged.
     */
    private SparseArray<CachedItem> cachedItems = new SparseArray();
    private boolean infiniteLoop;

    LoopPagerAdapterWrapper(PagerAdapter adapter) {
        this.mAdapter = adapter;
    }

    void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaced before the super call so pages cached for the old data are not handed back
        // afterwards.
        this.cachedItems = new SparseArray();
        super.notifyDataSetChanged();
    }

    int toRealPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5010, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int realCount = this.getRealCount();
        // Shifts past the leading extra slot and wraps. With 3 real pages, outer 1, 2 and 3 give
        // 0, 1 and 2, and outer 4 gives 0. Outer 0 gives -1 % 3 = -1, since Java keeps the sign,
        // and the fixup below makes it 2. A realCount of 0 makes this modulo throw
        // ArithmeticException.
        int realPosition = (position - 1) % realCount;
        if (realPosition < 0) {
            realPosition = realCount + realPosition;
        }

        return realPosition;
    }

    private int getFirstIndex() {
        return 1;
    }

    private int getLastIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5011, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Outer position of the last real page, equal to the real count: 3 for three pages.
        return getFirstIndex() + getRealCount() - 1;
    }


    /**
     * No wrap is applied, so from the last outer position this returns getCount().
     */
    public int getNextPosition(int position) {
        return position + 1;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5012, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // No slots are added when the inner adapter is empty.
        int realCount = mAdapter.getCount();
        return realCount == 0 ? 0 : realCount + 2;
    }

    public int getRealCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5013, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mAdapter.getCount();
    }

    public PagerAdapter getInnerAdapter() {
        return mAdapter;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 5014, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Fragment adapters see outer positions 0 to realCount + 1 directly, without folding.
        int realPosition = mAdapter instanceof FragmentPagerAdapter || mAdapter instanceof FragmentStatePagerAdapter ? position : toRealPosition(position);

        if (infiniteLoop) {
            // A cached page is used once: it leaves the cache and is returned without calling the
            // inner adapter's instantiateItem.
            CachedItem cachedItem = cachedItems.get(position);
            if (cachedItem != null) {
                cachedItems.remove(position);
                return cachedItem.object;
            }
        }
        return mAdapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 5015, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        int first = getFirstIndex();
        int last = getLastIndex();

        int realPosition = mAdapter instanceof FragmentPagerAdapter || mAdapter instanceof FragmentStatePagerAdapter ? position : toRealPosition(position);
        // With three pages, outer 1 and 3 are cached; they hold the same real pages as the extra
        // slots 4 and 0.
        if (infiniteLoop && (position == first || position == last)) {
            // The inner adapter's destroyItem is skipped for cached pages.
            cachedItems.put(position, new CachedItem(container, realPosition, object));
        } else {
            mAdapter.destroyItem(container, realPosition, object);
        }

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 5016, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // This call and the update, view-matching and state calls below carry no position, so they
        // are forwarded unchanged.
        mAdapter.finishUpdate(container);
    }

    /**
     * Records where a cached page came from; instantiateItem reads back only its object.
     */
    public static class CachedItem {

        ViewGroup container;

        int position;

        Object object;

        public CachedItem(ViewGroup container, int position, Object object) {
            this.container = container;
            this.position = position;
            this.object = object;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 5017, new Class[]{View.class, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        if (PatchProxy.proxy(new Object[]{bundle, classLoader}, this, changeQuickRedirect, false, 5018, new Class[]{Parcelable.class, ClassLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        mAdapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5019, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        return mAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 5020, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        mAdapter.startUpdate(container);
    }

}
