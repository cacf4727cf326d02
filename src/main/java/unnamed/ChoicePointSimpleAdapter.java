/*
 * Supplies choice point names to a wheel picker from a list fixed at construction. getItemText
 * returns the choicePointName at an index inside the list and null for any index outside it or
 * when the list is null; getCount reports the list size, zero for null. Each method returns the
 * patch proxy's result instead when it reports the call as supported.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.szmapserver.ChoicePointItem;

import java.util.List;

/**
 * 基站的adapter,不显示选中标志
 */
public class ChoicePointSimpleAdapter extends TextWheelAdapter {
    private List<ChoicePointItem> mList;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChoicePointSimpleAdapter(Context context
            , @LayoutRes int layout
            , @IdRes int textViewId
            , List<ChoicePointItem> list) {
        super(context, layout, textViewId);
        this.mList = list;
    }

    @Override
    public CharSequence getItemText(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11311, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Example: with two items, index 1 returns the second name, while -1 or 2 give null.
        if (mList != null && index >= 0 && index < mList.size())
            return mList.get(index).choicePointName;
        return null;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11312, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

}
