/*
 * Shows a wheel picker for choosing an ID type and returns the chosen IdInfo. onCreate reads the
 * list from the "idTypeList" argument. onCreateView reuses a date/time picker layout, hides its
 * date wheel and feeds the list to the time wheel through IdTypeWheelAdapter, starting at the
 * first entry. Complete passes the entry under the wheel to pageParams.onResult, while cancel and
 * the mark layout just close the fragment.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.wallet.mode.IdInfo;

import java.util.ArrayList;

import com.ixratia.ucar.pilot.R;
import unnamed.TextWheelAdapter;

/**
 * 选择证件类型弹窗
 */

public class IdTypeSpinnerWheelFragment extends BaseFragment{

    private View view;
    private ArrayList<IdInfo> idInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, idInfoList stays null and the adapter then reports zero items.
            idInfoList = (ArrayList<IdInfo>) bundle.getSerializable("idTypeList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);
        initViews();
        return view;
    }

    private void initViews() {
        final AbstractWheel wheel = (AbstractWheel) view.findViewById(R.id.date);
        // The layout holds two wheels; only the one with id time is used here.
        wheel.setVisibility(View.GONE);

        final AbstractWheel timeWheel = (AbstractWheel) view.findViewById(R.id.time);
        timeWheel.setViewAdapter(new IdTypeWheelAdapter(getActivity()));
        timeWheel.setCurrentItem(0);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported when pageParams or the list is missing, but the fragment
                // still closes.
                if (pageParams != null && idInfoList != null) {
                    // The wheel's current item is used directly as the list index; for example,
                    // the third row gives idInfoList.get(2).
                    int index = timeWheel.getCurrentItem();
                    pageParams.onResult(idInfoList.get(index));
                }
                closeSelf();
            }
        });
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
    }

    public class IdTypeWheelAdapter extends TextWheelAdapter {

        public IdTypeWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, 0);
            setItemTextResource(R.id.time_value);
        }

        /**
         * Forces index into 0..size-1: with three entries, -1 gives 0, 5 gives 2 and 1 stays 1.
         * Both callers first check that the list is non-empty, since an empty list with a positive
         * index would give -1.
         */
        public int clampIndex(int index) {
            if (index <= 0) {
                return 0;
            } else if (index >= idInfoList.size()) {
                return idInfoList.size() - 1;
            }
            return index;
        }

        @Override
        public int getItemsCount() {
            if (idInfoList == null) {
                return 0;
            }
            return idInfoList.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            // Text and tag are set only when a row view exists and the list has entries; otherwise
            // the base view is returned as is.
            if (view != null && idInfoList != null && idInfoList.size() > 0) {
                IdInfo item = idInfoList.get(clampIndex(index));
                TextView tv = (TextView) view.findViewById(R.id.time_value);
                tv.setText(item.idName);
                // Each row carries its IdInfo as its tag.
                view.setTag(item);
            }
            return view;
        }

        @Override
        public CharSequence getItemText(int index) {
            if (idInfoList == null || idInfoList.size() == 0) {
                // An empty or missing list yields empty text instead of an index lookup.
                return "";
            }
            index = clampIndex(index);
            IdInfo item = idInfoList.get(index);

            return item.idName;
        }
    }
}
