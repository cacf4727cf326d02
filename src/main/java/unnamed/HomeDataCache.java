/*
 * Keeps one shared instance holding home screen data (store info, focus pictures, two day limits)
 * and a registry of FinishCallback groups keyed by an int type. The synchronized getInstance
 * creates the instance on first use and init builds the registry once. addCallback appends a
 * callback under its type, and removeCallbacks optionally fires every callback in a type's group
 * and then drops that group. The data fields are public and mutable, so any caller may change them
 * without locking.
 */
package unnamed;

import android.util.SparseArray;

import com.ixratia.home.mapi.focuspic.FocusPicResponse;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StoreInfo storeInfo = null;

    public ArrayList<FocusPicResponse> focusPics = new ArrayList<>();

    public int maxDaysAhead = 89;

    public int maxTakeDays = 60;

    private static HomeDataCache instance;

    /**
     * Set by the first init call; later calls return early, keeping an existing registry.
     */
    private boolean isInit = false;

    private HomeDataCache() {
    }

    public static synchronized HomeDataCache getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 371, new Class[0], HomeDataCache.class);
        if (patchProxyResult.isSupported) {
            return (HomeDataCache) patchProxyResult.result;
        }
        if (instance == null) {
            instance = new HomeDataCache();
            // Runs only when the instance is first created, and the synchronized method keeps two
            // threads from each creating one.
            instance.init();
        }
        return instance;
    }

    private void init() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 374, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (isInit) {
            return;
        }

        isInit = true;

        callbacks = new SparseArray<SparseArray<FinishCallback>>();
    }

    public Calendar getCalendar() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 375, new Class[0], Calendar.class);
        if (patchProxyResult.isSupported) {
            return (Calendar) patchProxyResult.result;
        }
        // Calendar.getInstance builds a new object for the current time on every call, so callers
        // may change it without affecting each other.
        final Calendar alloc = Calendar.getInstance();
        return alloc;
    }

    /**
     * Outer key is the type; inner key is the order of insertion within that type, starting at 0.
     */
    public SparseArray<SparseArray<FinishCallback>> callbacks;

    public synchronized void addCallback(int type, FinishCallback callback) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Integer(type), callback }, this, changeQuickRedirect, false, 376, new Class[] { int.class, FinishCallback.class }, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The field is public and may have been nulled, so the registry is rebuilt here before
        // use.
        if (callbacks == null) {
            callbacks = new SparseArray<SparseArray<FinishCallback>>();
        }
        if (callbacks.indexOfKey(type) < 0) {
            SparseArray<FinishCallback> reqFinishCallbacks = new SparseArray<FinishCallback>();
            // Keys come from the current size, so a group's keys run 0, 1, 2 in insertion order;
            // two callbacks a and b under type 3 give {3: {0: a, 1: b}}.
            reqFinishCallbacks.put(reqFinishCallbacks.size(), callback);
            callbacks.put(type, reqFinishCallbacks);
        } else {
            SparseArray<FinishCallback> reqFinishCallbacks = callbacks.get(type);
            // SparseArray.indexOfValue compares by identity, so adding the same callback object
            // again to a type is ignored.
            if (reqFinishCallbacks.indexOfValue(callback) < 0) {
                reqFinishCallbacks.put(reqFinishCallbacks.size(), callback);
            }
        }
    }

    /**
     * The flag says whether to fire the group's callbacks before removal; index is the type key
     * used by addCallback. An unknown type does nothing.
     */
    public synchronized void removeCallbacks(boolean callback, int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Byte(callback ? (byte) 1 : (byte) 0), new Integer(index) }, this, changeQuickRedirect, false, 377, new Class[] { boolean.class, int.class }, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (callbacks == null) {
            return;
        }

        if (callbacks.indexOfKey(index) >= 0) {
            SparseArray<FinishCallback> array = callbacks.get(index);
            if (callback) {
                // Walks keys in ascending order, so callbacks fire in the order they were added.
                for (int i = 0, count = array.size(); i < count; i++) {
                    array.get(array.keyAt(i)).onFinish();
                }
            }
            array.clear();
            callbacks.remove(index);
        }
    }
}
