/*
 * Shows a wheel picker of airport terminals and returns the chosen one through pageParams.
 * onCreateView inflates the layout, loadArguments copies the argument Bundle into fields, and
 * initViews fills the wheel from one of two sources: the UCarAirportInfo list when it is
 * non-empty, otherwise the fence points of the MapScaleEntry. onClick follows the same split. With
 * the list, it turns the wheel's current row into an AirportInfo and returns it at once. Otherwise
 * it opens SelectTerminalRecommendFragment for the chosen fence and forwards that page's result.
 * The fields set in loadArguments must be in place before initViews and onClick read them.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;

import java.util.List;

import unnamed.AirportListAdapter;
import unnamed.FenceSelectAdapter;
import unnamed.MonitorManager;
import unnamed.ResultCallback;
import unnamed.StringUtils2;

/**
 * 航站楼选择
 */
public class SelectTerminalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to the PatchProxy.proxy call at the top of each method in this class, including the
     * nested callback; when that call reports isSupported, the method returns early and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //点击返回
    private ImageView closeButton;

    private View topView;

    //标题
    private TextView locationNameView;

    //确定按钮
    private TextView confirmButton;

    //城市信息
    private BaseCityInfo cityInfo;

    private WheelVerticalView terminalWheel;
    private View view;

    /**
     * Preselection read from the "AirportInfo" argument; its index field decides the wheel's
     * starting row, and in list mode onClick replaces it with the confirmed choice.
     */
    private AirportInfo selectedAirport;// 当前选中的机场

    /**
     * Used to find the matching row in airportInfos, gives its terminalCode to FenceSelectAdapter
     * in fence mode, and is forwarded unchanged to the recommend page.
     */
    private AirportInfo recommendAirport;
    private String serviceType;

    //传递过来的约束
    private MapScaleEntry scaleEntry;
    //传递过来的值
    private List<UCarAirportInfo> airportInfos;

    /**
     * Set only in fence mode, when airportInfos is null or empty.
     */
    private FenceSelectAdapter terminalAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11601, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without attaching to container, because the fragment host adds the view that
        // onCreateView returns.
        view = inflater.inflate(R.layout.layout_fence_terminal, container, false);
        // Arguments must be loaded before initViews, which reads every field they set.
        loadArguments();
        initViews();

        if (getActivity() != null) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjhzl_fcshow");
        }

        return view;
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A key the caller did not put in the Bundle leaves its field null.
        cityInfo = (BaseCityInfo) getArguments().getSerializable("cityInfo");
        selectedAirport = (AirportInfo) getArguments().getSerializable("AirportInfo");
        recommendAirport = (AirportInfo) getArguments().getSerializable("recommendAirportInfo");
        serviceType = getArguments().getString("serviceType");
        scaleEntry = (MapScaleEntry) getArguments().getSerializable("mapScaleEntry");
        airportInfos = (List<UCarAirportInfo>) getArguments().getSerializable("UCarAirportInfos");
    }

    //获取控件对象
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topView = view.findViewById(R.id.top_view);
        topView.setOnClickListener(this);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        locationNameView = view.findViewById(R.id.tv_location_name);
        locationNameView.setText(getString(R.string.please_select_terminal));
        terminalWheel = view.findViewById(R.id.choice_view);
        confirmButton = view.findViewById(R.id.tv_certain);
        confirmButton.setOnClickListener(this);

        // List mode shows airportInfos on the wheel; the else branch falls back to the fence
        // points of scaleEntry.
        if (airportInfos != null && airportInfos.size() > 0) {
            // -1 means the recommended airport was not found in the list; that value goes to
            // AirportListAdapter as it is.
            int airportIndex = -1;
            if (!(recommendAirport == null || airportInfos == null)) {
                for (int m = 0; m < airportInfos.size(); m++) {
                    UCarAirportInfo airport = airportInfos.get(m);
                    // A row matches only when both the airport code and the terminalCode equal the
                    // recommendation's, and the first match wins. For example, list
                    // [(A,T1),(A,T2)] with recommendation (A,T2) gives airportIndex 1.
                    if (recommendAirport.code.equals(airport.code)) {
                        if (recommendAirport.terminalCode.equals(airport.terminalCode)) {
                            airportIndex = m;
                            break;
                        }
                    }
                }
            }
            // The found row overwrites selectedAirport.index only when the preselection names the
            // same airport and terminal as the recommendation and that pair was found; otherwise
            // the incoming index is kept.
            if (!(selectedAirport == null || recommendAirport == null || !StringUtils2.areEqual(selectedAirport.code, recommendAirport.code) || !StringUtils2.areEqual(selectedAirport.terminalCode, recommendAirport
                    .terminalCode) || airportIndex == -1)) {
                selectedAirport.index = airportIndex;
            }
            AirportListAdapter adapter = new AirportListAdapter(getActivity(), R.layout.wheel_flight_picker_item, R.id.tv_item, airportInfos, airportIndex, false);
            terminalWheel.setViewAdapter(adapter);

            terminalWheel.setVisibleItems(5);
            // The row is applied only when it is below the list size; a larger index leaves the
            // wheel on its default row.
            if (selectedAirport != null && selectedAirport.index < airportInfos.size()) {
                terminalWheel.setCurrentItem(selectedAirport.index);
            }
        } else {
            // With neither a list nor a scaleEntry, the wheel is left without an adapter.
            if (scaleEntry == null) {
                return;
            }

            terminalAdapter = new FenceSelectAdapter(getMContext(), R.layout.wheel_flight_picker_item, R.id.tv_item,
                    scaleEntry.fencePointInfoList, recommendAirport.terminalCode);
            terminalWheel.setViewAdapter(terminalAdapter);

            terminalWheel.setVisibleItems(5);
            // A preselection applies in fence mode only when the selected airport's code equals
            // scaleEntry.areaCode.
            if (selectedAirport != null && !TextUtils.isEmpty(selectedAirport.code) && selectedAirport.code.equals
                    (scaleEntry.areaCode)) {
                // Stays at row 0 when no fence has the selected terminalCode, and in that case
                // selectedAirport.index is not changed.
                int currentItem = 0;
                for (int i = 0; i < scaleEntry.fencePointInfoList.size(); i++) {
                    FencePointInfo info = scaleEntry.fencePointInfoList.get(i);
                    if (!TextUtils.isEmpty(selectedAirport.terminalCode) && selectedAirport.terminalCode.equals(info
                            .fenceCode)) {
                        currentItem = i;
                        selectedAirport.index = i;
                        break;
                    }
                }
                terminalWheel.setCurrentItem(currentItem);
            }
        }
    }

    /**
     * Builds the returned AirportInfo from the city fields of cityInfo plus the row's code,
     * coordinates, name and terminalCode; the caller sets index.
     */
    private AirportInfo convertToAirportInfo(UCarAirportInfo airportInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{airportInfo}, this, changeQuickRedirect, false, 11604, new Class[]{UCarAirportInfo.class}, AirportInfo.class);
        if (result.isSupported) {
            return (AirportInfo) result.result;
        }
        AirportInfo info = new AirportInfo();
        info.cityId = cityInfo.cityId;
        info.cityName = cityInfo.cityName;
        info.cityPy = cityInfo.cityEn;
        info.code = airportInfo.code;
        info.lat = airportInfo.latitude;
        info.lng = airportInfo.longitude;
        info.name = airportInfo.name;
        info.terminalCode = airportInfo.terminalCode;
        return info;
    }

    //用户点击事件--关闭、确定
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11605, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping top_view and tapping iv_close do the same thing: record the close event, set
        // animation type 0 and close.
        if (v.getId() == R.id.top_view) {
            if (getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjhzl_gbclick");
            }
            setAnimationType(0);
            closeSelf();
        } else if (v.getId() == R.id.iv_close) {
            if (getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjhzl_gbclick");
            }
            setAnimationType(0);
            closeSelf();
        } else if (v.getId() == R.id.tv_certain) {
            if (getActivity() != null) {
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_jjhzl_qdclick");
            }

            // List mode returns the result directly; fence mode goes on to a second page where a
            // pickup point is picked first.
            if (airportInfos != null && airportInfos.size() > 0) {
                int currentItem = terminalWheel.getCurrentItem();
                // The confirmed row replaces selectedAirport, and index records which wheel row
                // produced it.
                selectedAirport = convertToAirportInfo(airportInfos.get(currentItem));
                selectedAirport.index = currentItem;
                Bundle bundle = new Bundle();
                bundle.putSerializable("AirportInfo", selectedAirport);
                bundle.putSerializable("city", cityInfo);

                // Without pageParams the choice is dropped, but the page still closes.
                if (pageParams != null) {
                    pageParams.onResult(bundle);
                }
                closeSelf();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.select_start_title_cn));
                bundle.putSerializable("cityInfo", cityInfo);

                // recommendName is sent only when the wheel still sits on the preselected fence
                // row. After the user moves to another terminal, an empty name is sent, so the
                // next page starts at row 0.
                if (selectedAirport.index != terminalWheel.getCurrentItem()) {
                    bundle.putString("recommendName", "");
                } else {
                    bundle.putString("recommendName", selectedAirport.recommendName);
                }

                bundle.putSerializable("recommendAirportInfo", recommendAirport);
                bundle.putInt("cityListType", 7);
                bundle.putString("serviceType", serviceType);
                bundle.putSerializable("mapScaleEntry", scaleEntry);

                // Tells the next page which fence's choicePointList to show, using this wheel's
                // current row.
                bundle.putInt("terminalIndex", terminalWheel.getCurrentItem());

                setAnimationType(5);
                ((BaseActivity) getMContext()).showFragment(0, SelectTerminalRecommendFragment.class, bundle,
                        new ResultCallback() {
                            @Override
                            public void onResult(final Object paramObj) {
                                if (PatchProxy.proxy(new Object[]{paramObj}, this, changeQuickRedirect, false, 11607, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The recommend page's result is passed up unchanged, and then
                                // this page closes as well, so both pickers leave together.
                                if (pageParams != null) {
                                    pageParams.onResult(paramObj);
                                }
                                closeSelf();
                            }
                        }, 6);
            }
        }
    }
}
