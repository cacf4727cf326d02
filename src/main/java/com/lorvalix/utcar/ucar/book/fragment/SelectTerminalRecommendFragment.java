/*
 * Shows a wheel of the recommended pickup points inside one fence of a MapScaleEntry and returns
 * the chosen point as an AirportInfo. loadArguments reads the city, the fence index and an
 * optional point name. initViews takes the fence at terminalIndex, fills the wheel with its
 * choicePointList and moves to the point whose name matches. On confirm, convertToAirportInfo
 * combines that point's coordinates and name with the fence's name and code and the entry's
 * areaCode. The Bundle then goes back through pageParams before the page closes.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.ChoicePointItem;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;

import unnamed.ChoicePointSimpleAdapter;
import unnamed.MonitorManager;
import unnamed.StringUtils2;

/**
 * 地址选择
 */
public class SelectTerminalRecommendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to the PatchProxy.proxy call at the top of each method here; when that call reports
     * isSupported, the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //点击返回
    private ImageView closeButton;

    private View topView;

    //确定按钮
    private TextView confirmButton;

    //城市信息
    private BaseCityInfo cityInfo;

    /**
     * Point name to preselect; when it is empty or missing, the wheel starts at row 0.
     */
    private String recommendName;

    /**
     * Index into scaleEntry.fencePointInfoList, 0 when absent. initViews, onClick and
     * convertToAirportInfo all read this field, so all three use the same fence.
     */
    private int terminalIndex;

    private WheelVerticalView terminalWheel;
    private View view;

    //传递过来的约束
    private MapScaleEntry scaleEntry;

    private ChoicePointSimpleAdapter recommendAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11608, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Arguments are loaded right after inflation, because initViews needs scaleEntry and
        // terminalIndex.
        view = inflater.inflate(R.layout.layout_fence_terminal_recommend_point, container, false);
        loadArguments();
        initViews();
        if (getActivity() != null) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjscd_fcshow");
        }
        return view;
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cityInfo = (BaseCityInfo) getArguments().getSerializable("cityInfo");
        recommendName = getArguments().getString("recommendName");
        terminalIndex = getArguments().getInt("terminalIndex", 0);
        scaleEntry = (MapScaleEntry) getArguments().getSerializable("mapScaleEntry");
    }

    //获取控件对象
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11610, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        topView = view.findViewById(R.id.top_view);
        topView.setOnClickListener(this);
        closeButton = view.findViewById(R.id.iv_close);
        if (scaleEntry != null) {
            // The close icon is shown when relatedType is 3 and the entry has exactly one fence;
            // every other case, including a null scaleEntry, shows the return icon.
            if (scaleEntry.relatedType == 3 && scaleEntry.fencePointInfoList.size() == 1) {
                closeButton.setImageResource(R.drawable.close_icon);
            } else {
                closeButton.setImageResource(R.drawable.icon_return_circle);
            }
        } else {
            closeButton.setImageResource(R.drawable.icon_return_circle);
        }
        closeButton.setOnClickListener(this);

        terminalWheel = view.findViewById(R.id.choice_view);

        confirmButton = view.findViewById(R.id.tv_certain);
        confirmButton.setOnClickListener(this);

        // The wheel lists only the choice points of the fence at terminalIndex, not all fences.
        recommendAdapter = new ChoicePointSimpleAdapter(getMContext(), R.layout.fence_terminal_picker, R.id.terminal_item, scaleEntry.fencePointInfoList.get(terminalIndex).choicePointList);
        terminalWheel.setViewAdapter(recommendAdapter);

        terminalWheel.setVisibleItems(5);

        //推荐地址接车点
        int currentItem = 0;
        FencePointInfo chooseFencePointInfo = scaleEntry.fencePointInfoList.get(terminalIndex);
        if (!StringUtils2.isEmpty(recommendName)) {
            // Selects the first point whose recommendPointName equals recommendName. For example,
            // names [Gate1, Gate2] with recommendName Gate2 select row 1, and no match keeps row
            // 0.
            for (int i = 0; i < chooseFencePointInfo.choicePointList.size(); i++) {
                if (StringUtils2.areEqual(recommendName, chooseFencePointInfo.choicePointList.get(i).recommendPointName)) {
                    currentItem = i;
                    break;
                }
            }
        }
        terminalWheel.setCurrentItem(currentItem);
    }

    //用户点击事件--关闭、确定
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11611, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both dismiss paths record the close event and close without changing the animation type;
        // only confirm sets it to 0.
        if (v.getId() == R.id.top_view) {
            if (getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjscd_gbclick");
            }
            closeSelf();
        } else if (v.getId() == R.id.iv_close) {
            if (getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjscd_gbclick");
            }
            closeSelf();
        } else if (v.getId() == R.id.tv_certain) {
            if (getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjscd_qdclick");
            }

            Bundle bundle = new Bundle();
            // The fence is looked up with the same terminalIndex used to fill the wheel, so the
            // wheel's current row indexes that fence's choicePointList.
            FencePointInfo info = scaleEntry.fencePointInfoList.get(terminalIndex);
            bundle.putSerializable("AirportInfo", convertToAirportInfo(info.choicePointList.get(terminalWheel.getCurrentItem())));
            bundle.putSerializable("city", cityInfo);
            setAnimationType(0);
            // Without pageParams the choice is dropped, but the page still closes.
            if (pageParams != null) {
                pageParams.onResult(bundle);
            }
            closeSelf();
        }
    }

    /**
     * Coordinates and recommendName come from the chosen point, while code, name and terminalCode
     * come from the entry and its fence at terminalIndex.
     */
    private AirportInfo convertToAirportInfo(ChoicePointItem airportInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{airportInfo}, this, changeQuickRedirect, false, 11612, new Class[]{ChoicePointItem.class}, AirportInfo.class);
        if (result.isSupported) {
            return (AirportInfo) result.result;
        }
        AirportInfo info = new AirportInfo();
        info.cityId = cityInfo.cityId;
        info.cityName = cityInfo.cityName;
        info.cityPy = cityInfo.cityEn;
        info.code = scaleEntry.areaCode;
        // Coordinates are stored as strings through String.valueOf.
        info.lat = String.valueOf(airportInfo.recommendPointLat);
        info.lng = String.valueOf(airportInfo.recommendPointLon);
        FencePointInfo fencePointInfo = scaleEntry.fencePointInfoList.get(this.terminalIndex);
        info.name = fencePointInfo.fenceName;
        info.recommendName = airportInfo.recommendPointName;
        info.terminalCode = fencePointInfo.fenceCode;
        // index holds the fence index, not the point's row, which matches how
        // SelectTerminalFragment compares index with its fence wheel.
        info.index = this.terminalIndex;
        return info;
    }
}
