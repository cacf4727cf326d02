/*
 * Inflates a tip layout and closes the host activity when its close area is tapped; swipe-back is
 * enabled.
 */
package com.lorvalix.utcar.ucar.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalix.base.fragment.BaseFragment;

import unnamed.R.Layout;
import unnamed.R.ViewIds;

/**
 *
 * 自定义图标的操作提示界面
 */

public class AddCustomTipFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        View view = inflater.inflate(Layout.fragment_add_custom_tip, container, false);
        view.findViewById(ViewIds.tip_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap arriving after the fragment is detached, when getActivity
                // would return null.
                if (isAdded()) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

}
