/*
 * Supplies train station names to a TextWheelAdapter wheel from a list of UCarTrainStationInfo.
 * getCount gives the wheel's size and getItemText the label for each index. Both first defer to
 * PatchProxy.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.UCarTrainStationInfo;

import java.util.List;

/**
 * @类描述：火车站名称滚轮数据适配器
 */
public class TrainStationAdapter extends TextWheelAdapter {
    /**
     * Passed to each PatchProxy.proxy call. A supported result replaces the method's own return
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list reference is kept, not copied, so later changes to that list show in the
     * wheel.
     */
    private List<UCarTrainStationInfo> mList;

    public TrainStationAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, List<UCarTrainStationInfo> mList) {
        super(context, resource, textViewResourceId);
        this.mList = mList;
    }

    @Override
    public CharSequence getItemText(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                11327, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // A null list or an index outside 0 to size-1 yields null instead of throwing. For
        // example, index 3 on a three-item list gives null.
        if (mList == null || index < 0 || index >= mList.size()) {
            return null;
        }

        return mList.get(index).name;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11328, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }
}
