/*
 * Shows a wheel picker of landing-delay waiting times and hands the chosen value back to the
 * caller. getList builds the choices from the configured start, end and step. initViews stores
 * them in the list field, which the inner adapter reads for both item count and text, and
 * preselects the wheel at the index passed in the arguments. Complete sends a DelayTimeResult with
 * the value and its wheel position, while cancel and the backdrop only close. Every method first
 * asks PatchProxy.proxy and returns its result when isSupported is set.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;

import com.ixratia.ucar.pilot.R;
import unnamed.RuleConfig;
import unnamed.StepRange;
import unnamed.TextWheelAdapter;

public class FlightDelayTime extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private int index = 0;//滚轮初始选中位置，默认0

    /**
     * Choices shown by the wheel, filled in initViews; the adapter and the complete handler both
     * index into it by wheel position.
     */
    private ArrayList<Integer> list;
    /**
     * Value sent through pageParams.onResult: time is the chosen entry of list and wheelIndex its
     * position, so for list [0, 10, 20, 30] position 3 gives time 30.
     */
    public static class DelayTimeResult {
        public int wheelIndex;
        public int time;
    }

    /**
     * 延误等待时间可选列表
     */
    public static ArrayList<Integer> getList() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 11506, new Class[]{}, ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList<Integer>) patchProxyResult.result;
        }
        // Walks from start to end inclusive by step, so start 0, end 60, step 15 gives [0, 15, 30,
        // 45, 60], and an end between steps is not reached (end 50 stops at 45); a null range
        // gives an empty list.
        ArrayList<Integer> list = new ArrayList<Integer>();
        StepRange landingRange = RuleConfig.getInstance().getLandingDelay();
        if (landingRange != null) {
            for (int temp = landingRange.start; temp <= landingRange.end; temp += landingRange.step) {
                list.add(temp);
            }
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11507, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Missing arguments leave the default 0, as does a bundle without an "index" key, since
        // getInt returns 0 then.
        Bundle args = getArguments();
        if (args != null) {
            index = args.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11508, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // The layout must contain the time, cancel, complete and mark_layout views that initViews
        // looks up.
        view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout_delaytime, null);
        initViews();

        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11509, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before the adapter is created and attached, because every adapter method reads
        // this field.
        list = getList();
        final AbstractWheel wheel = view.findViewById(R.id.time);
        TimeWheelAdapter adapter = new TimeWheelAdapter(getActivity());
        // Five rows are visible at once, and the wheel opens on the position taken from the
        // arguments.
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(index);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11510, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11512, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no pageParams or an empty list nothing is reported, but the picker still
                // closes.
                if (pageParams != null && !list.isEmpty()) {
                    DelayTimeResult result = new DelayTimeResult();
                    result.time = list.get(wheel.getCurrentItem());
                    result.wheelIndex = wheel.getCurrentItem();
                    pageParams.onResult(result);
                }
                closeSelf();
            }
        });
        // Tapping the area outside the picker closes it the same way as cancel.
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11514, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });
    }

    /**
     * 时间轮播数据
     *
     */
    public class TimeWheelAdapter extends TextWheelAdapter {

        /**
         * Each row inflates time_picker_custom_time, and its text goes into the time_value view.
         */
        public TimeWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, 0);
            setItemTextResource(R.id.time_value);
        }

        /**
         * Pins a wheel position into the list's bounds: with 6 entries, -2 gives 0, 9 gives 5 and
         * 3 stays 3.
         */
        public int clampPosition(int index) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 11516, new Class[]{int.class}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            if (index <= 0) {
                return 0;
            }
            if (index >= list.size()) {
                return list.size() - 1;
            }
            return index;
        }

        @Override
        public int getItemsCount() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11517, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            return list.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult patchProxyResult = PatchProxy
                    .proxy(new Object[]{index, cachedView, parent}, this, changeQuickRedirect, false, 11518, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
            // The value is read at the clamped position, while super.getItem gets the raw index to
            // inflate or reuse the row view.
            int time = list.get(clampPosition(index));
            View parentView = super.getItem(index, cachedView, parent);
            TextView minView = parentView.findViewById(R.id.time_value);
            // Shown as plain decimal text with no unit, matching getItemText.
            minView.setText(time + "");
            return parentView;
        }

        @Override
        public CharSequence getItemText(int index) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 11519, new Class[]{int.class}, CharSequence.class);
            if (patchProxyResult.isSupported) {
                return (CharSequence) patchProxyResult.result;
            }
            index = clampPosition(index);
            return list.get(index) + "";
        }
    }
}
