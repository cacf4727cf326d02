/*
 * Inflates the same layout as MyApplyFragment but reads no arguments, sends no requests and wires
 * no views, so the layout stays as inflated.
 */
package com.lorvalix.utcar.usercenter.company.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalix.base.fragment.BaseFragment;

import com.ixratia.ucar.pilot.R;

public class MyApprovalFragment extends BaseFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_use_car_apply, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the base class handling runs here, so no list is loaded.
        super.onViewCreated(view, savedInstanceState);

    }
}
