/*
 * Keeps int-keyed scrap pools of views, one SparseArray per view type, and tracks which pool is
 * current. setViewTypeCount rebuilds every pool and makes the first one current. The arrays of
 * active views and their types start empty.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class RecycleBin {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    private SparseArray<View> currentScrapViews;

    public void setViewTypeCount(int viewTypeCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewTypeCount)}, this, changeQuickRedirect, false, 18279, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A count below 1 is rejected, so scrap[0] always exists for currentScrapViews below.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // One scrap pool per view type
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrap = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrap[i] = new SparseArray<View>();
        }
        // The fields are assigned only after every pool is built, so a rejected count leaves the
        // earlier pools and the current pool untouched.
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrap[0];
        scrapViews = scrap;
    }
}
