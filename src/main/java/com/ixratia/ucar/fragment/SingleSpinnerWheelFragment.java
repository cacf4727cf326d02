/*
 * Shows one wheel of SpinnerItem labels with handlers for cancel, complete and taps on the
 * backdrop, plus an optional title bar. The handler classes read the items, title and tag through
 * static accessors, and they report a chosen item through notifyValueSelected, which does nothing
 * when no listener is set. The complete handler is also given the wheel so it can read the wheel's
 * position.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import java.util.ArrayList;

import unnamed.TextWheelAdapter;
import unnamed.OnValueSelectedListener;
import unnamed.SpinnerCancelClickListener;
import unnamed.SpinnerCompleteClickListener;
import unnamed.SpinnerItem;
import unnamed.SpinnerMarkClickListener;
import unnamed.SpinnerWheelChangeListener;

/**
 * 接口监听:  OnValueSelectedListener
 */
public class SingleSpinnerWheelFragment extends Fragment {

    private View view;
    private OnValueSelectedListener listener;

    private String title = "";//spinner标题
    private ArrayList<SpinnerItem> items;
    /**
     * When true, the title bar is shown with empty text even if title is empty.
     */
    private boolean blankTitle = false;
    private String tag = "";

    public static String getFragmentTag(SingleSpinnerWheelFragment fragment) {
        return fragment.tag;
    }

    public static void notifyValueSelected(SingleSpinnerWheelFragment fragment, SpinnerItem item) {
        if (fragment.listener != null) {
            fragment.listener.onValueSelected(item);
        }
    }

    public static ArrayList getItems(SingleSpinnerWheelFragment fragment) {
        return fragment.items;
    }

    public static boolean isBlankTitle(SingleSpinnerWheelFragment fragment) {
        return fragment.blankTitle;
    }

    public static String getTitle(SingleSpinnerWheelFragment fragment) {
        return fragment.title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_single_spinner_wheel_layout, null);

        // With null or no items the bare layout is returned, with no adapter and no click
        // handlers.
        if (items == null || items.isEmpty()) return view;
        final AbstractWheel spinnerWheel = (AbstractWheel) view.findViewById(R.id.spinner);
        final ItemWheelAdapter adapter = new ItemWheelAdapter(getActivity());
        spinnerWheel.setViewAdapter(adapter);
        spinnerWheel.setCurrentItem(0); //设置初始选中项
        spinnerWheel.initItems();

        view.findViewById(R.id.cancel).setOnClickListener(new SpinnerCancelClickListener(this));
        view.findViewById(R.id.complete).setOnClickListener(new SpinnerCompleteClickListener(this, spinnerWheel));
        view.findViewById(R.id.mark_layout).setOnClickListener(new SpinnerMarkClickListener(this));

        // The title bar and the wheel's changing listener are set up only when there is a title or
        // blankTitle is set; otherwise the wheel has no changing listener.
        if (!TextUtils.isEmpty(title) || blankTitle) {
            view.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            final TextView titleText = (TextView) view.findViewById(R.id.title);
            titleText.setText(blankTitle ? "" : title);
            spinnerWheel.addChangingListener(new SpinnerWheelChangeListener(this, titleText));
        }
        return view;
    }

    /**
     * Description 选项适配器
     */
    final class ItemWheelAdapter extends TextWheelAdapter {
        protected ItemWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
        }

        @Override
        public final View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public final int getItemsCount() {
            // Reads the enclosing fragment's items list on each call.
            return items.size();
        }

        @Override
        protected final CharSequence getItemText(int index) {
            // Clamps out-of-range indices to the nearest end: with three items, -1 gives item 0
            // and 5 gives item 2.
            if (index <= 0) index = 0;
            else if (index >= items.size()) index = items.size() - 1;
            return items.get(index).label;
        }
    }
}
