/*
 * Builds an order screen on data binding: onCreate inflates flight_mvvm_layout, creates a
 * FlightViewModel, exposes it and its helper objects as layout variables, then seeds it from the
 * Intent's "order_info" bundle. Later callbacks forward activity results, unbind on destroy, and
 * re-notify the view model on resume only after a stop during which the app was not in the
 * foreground. Each method except setFragmentContainerIds first calls PatchProxy.proxy and returns
 * at once when the result reports isSupported.
 */
package com.lorvalix.utcar.ucar.mvvmtest.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.BindingIds;
import unnamed.FlightViewModel;
import unnamed.ToastHijackCheck;

public class FlightActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true, so the first onResume after creation skips the view model; onStop recomputes
     * it.
     */
    private boolean shouldResume = true;
    private ViewDataBinding binding;
    private FlightViewModel flightViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A supported result returns before super.onCreate, so neither binding nor view model is
        // created.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13398, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.flight_mvvm_layout);
        bindViewModel();
        // Must run after bindViewModel, which is what assigns flightViewModel.
        loadOrderInfo();
    }

    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{
                R.id.base_extra_layout
        };
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns before creating the view model if setContentView produced no binding, leaving
        // flightViewModel null.
        if (binding == null) return;
        flightViewModel = new FlightViewModel(this);
        binding.setVariable(BindingIds.flightViewModel, flightViewModel);
        binding.setVariable(BindingIds.orderTimeManager, flightViewModel.orderTimeManager);
        // startPicker and cityPicker are bound under the startPointManager and endPointManager ids
        // that the layout reads.
        binding.setVariable(BindingIds.startPointManager, flightViewModel.startPicker);
        binding.setVariable(BindingIds.endPointManager, flightViewModel.cityPicker);
        binding.setVariable(BindingIds.passengerManager, flightViewModel.passengerManager);
        binding.setVariable(BindingIds.payManager, flightViewModel.payManager);
        binding.setVariable(BindingIds.acceptCooperationManager, flightViewModel.acceptCooperationManager);
        binding.setVariable(BindingIds.carGroupManager, flightViewModel.carGroupManager);
        binding.setVariable(BindingIds.couponManager, flightViewModel.couponManager);
        binding.setVariable(BindingIds.driverCallManager, flightViewModel.driverCallManager);
        binding.setVariable(BindingIds.submitButton, flightViewModel.submitButton);
        binding.setVariable(BindingIds.flightHolder, flightViewModel.flightHolder);
        binding.setVariable(BindingIds.pickupVipHolder, flightViewModel.pickupVipHolder);
        // Lets layout expressions that read LiveData observe it within this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    private void loadOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getBundleExtra yields null when the extra is absent, and that null is passed on
        // unchanged.
        flightViewModel.initFromBundle(getIntent().getBundleExtra("order_info"));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        binding.unbind();
        flightViewModel.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13402, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        flightViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Example: if onStop stored false from isAppInForeground, this call runs
        // flightViewModel.onResume once and resets the flag; a stored true skips it.
        if (!shouldResume) {
            shouldResume = true;
            flightViewModel.onResume();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        shouldResume = ToastHijackCheck.isAppInForeground(this);
    }

}
