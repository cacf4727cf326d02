/*
 * Feeds the choice-point names of UCarTrainStationRecommendInfo entries to a TextWheelAdapter
 * wheel. getCount sets how many rows exist, and getItemText returns the label for each. Both let
 * PatchProxy answer before running their own code.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.UCarTrainStationRecommendInfo;

import java.util.List;

/**
 * @类描述：推荐火车站点滚轮数据适配器
 */
public class TrainStationRecommendAdapter extends TextWheelAdapter {
    /**
     * Shared by the proxy checks. When isSupported is set, that result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as given; edits to the caller's list affect what the wheel shows.
     */
    private List<UCarTrainStationRecommendInfo> mList;

    public TrainStationRecommendAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, List<UCarTrainStationRecommendInfo> mList) {
        super(context, resource, textViewResourceId);
        this.mList = mList;
    }

    @Override
    public CharSequence getItemText(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                11329, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // A null list, a negative index or an index of size or more returns null. For example,
        // index 2 of a two-item list returns null.
        if (mList == null || index < 0 || index >= mList.size()) {
            return null;
        }

        return mList.get(index).choicePointName;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11330, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Zero when no list was supplied.
        return mList != null ? mList.size() : 0;
    }
}
