/*
 * Supplies fence codes to a wheel picker from a list handed in after construction through
 * setFences. Until then the list is null, so getCount reports zero and getItemText returns null.
 * Both methods return the patch proxy's result instead when it reports the call as supported.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;

import java.util.List;

/**
 * 基站的adapter
 */
public class FencePointAdapter extends TextWheelAdapter {
    private List<FencePointInfo> mList;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FencePointAdapter(Context context
            , @LayoutRes int layout
            , @IdRes int textViewId) {
        super(context, layout, textViewId);
    }

    @Override
    public CharSequence getItemText(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11305, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The wheel shows fenceCode, not a display name; example: with three fences, index 0 gives
        // the first code, and 3 or -1 give null.
        if (mList != null && index >= 0 && index < mList.size())
            return mList.get(index).fenceCode;
        return null;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11306, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }


    /**
     * The list reference is stored as given with no change notification, so the wheel sees the new
     * fences on its next query.
     */
    public void setFences(List<FencePointInfo> mList) {
        this.mList = mList;
    }
}
