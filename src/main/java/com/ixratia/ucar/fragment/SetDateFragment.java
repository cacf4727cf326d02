/*
 * Presents two cyclic number wheels, the first with 24 entries (00–23) and the second with 60
 * (00–59), plus handlers for cancel, complete and taps on the backdrop. Those handler classes
 * reach the wheels, their adapters and the listener through static accessors, and they pass a
 * chosen string on through notifyValueSelected. Only the first wheel gets a changing listener.
 */
package com.ixratia.ucar.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import unnamed.AbstractWheelAdapter;
import unnamed.CancelClickListener;
import unnamed.CompleteClickListener;
import unnamed.OnValueSelectedListener;
import unnamed.SetDateMarkClickListener;
import unnamed.WheelChangeListener;

/**
 * Description 选择时间
 * 接口监听:  OnValueSelectedListener
 */
@SuppressLint("ValidFragment")
public class SetDateFragment extends Fragment {

    /**
     * Receives the chosen value; when left null, selections are dropped.
     */
    public OnValueSelectedListener listener;
    private Context context;
    public String tag = "";

    /**
     * When false, the second wheel's view is hidden, though that wheel is still built and wired
     * below.
     */
    private boolean showTime = true;

    private View view;
    private AbstractWheel dateWheel;
    private AbstractWheel timeWheel;
    private WheelNumberAdapter dateAdapter;
    private WheelNumberAdapter timeAdapter;

    public static AbstractWheel getDateWheel(SetDateFragment fragment) {
        return fragment.dateWheel;
    }

    public static void notifyValueSelected(SetDateFragment fragment, String value) {
        if (fragment.listener != null) {
            // The null check lets a fragment with no listener ignore a selection instead of
            // throwing.
            fragment.listener.onValueSelected(value);
        }
    }

    public static WheelNumberAdapter getDateAdapter(SetDateFragment fragment) {
        return fragment.dateAdapter;
    }

    public static AbstractWheel getTimeWheel(SetDateFragment fragment) {
        return fragment.timeWheel;
    }

    public static WheelNumberAdapter getTimeAdapter(SetDateFragment fragment) {
        return fragment.timeAdapter;
    }

    public SetDateFragment() {
    }

    /**
     * Context and tag are kept only in fields, so they are not restored when the system recreates
     * the fragment through the no-argument constructor; the class suppresses lint's ValidFragment
     * warning about this.
     */
    public SetDateFragment(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);

        dateWheel = ((AbstractWheel) view.findViewById(R.id.date));
        // 24 entries give the values 0 to 23.
        dateAdapter = new WheelNumberAdapter(getActivity(), 24);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.initItems();
        // Cyclic, so scrolling past the last entry wraps to the first, for example 23 then 00.
        dateWheel.enableCyclic();

        if (!showTime) view.findViewById(R.id.time).setVisibility(View.GONE);
        timeWheel = ((AbstractWheel) view.findViewById(R.id.time));
        timeAdapter = new WheelNumberAdapter(getActivity(), 60);
        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.initItems();
        timeWheel.enableCyclic();
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.complete).setOnClickListener(new CompleteClickListener(this));
        view.findViewById(R.id.mark_layout).setOnClickListener(new SetDateMarkClickListener(this));

        //设置监听
        dateWheel.addChangingListener(new WheelChangeListener(this));
        return view;
    }

    //两位数字滚轮适配
    public final class WheelNumberAdapter extends AbstractWheelAdapter {

        /**
         * Number of rows reported to the wheel; labels run from 0 to count - 1.
         */
        int count = 0;

        protected WheelNumberAdapter(Context context, int count) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
            this.count = count;
        }

        @Override
        public final View getItem(int index, View convertView, ViewGroup parent) {
            // Takes the row from the base adapter, then overwrites its label with the padded
            // number.
            View view = super.getItem(index, convertView, parent);
            TextView tv = (TextView) view.findViewById(R.id.time_value);
            tv.setText(getItemText(index));
            return view;
        }

        @Override
        public final int getItemsCount() {
            return count;
        }

        @Override
        public final CharSequence getItemText(int index) {
            // Pads single digits with a leading zero: index 7 gives "07", and index 15 gives "15".
            return index < 10 ? "0" + index : String.valueOf(index);
        }
    }

}
