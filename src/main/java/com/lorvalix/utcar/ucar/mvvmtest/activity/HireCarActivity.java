/*
 * Sets up the order screen for CarBookingPresenter on data binding: onCreate inflates
 * hire_car_mvvm_layout, creates the presenter, exposes it and its helper objects, including
 * packagePresenter, as layout variables, seeds it from the Intent's "order_info" bundle and then
 * records a show event with MonitorManager. The other callbacks pass activity results through,
 * unbind binding and presenter on destroy, and call the presenter's onResume only when the
 * preceding onStop found the app not in the foreground. Each method except setFragmentContainerIds
 * returns early when PatchProxy.proxy reports isSupported.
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
import unnamed.CarBookingPresenter;
import unnamed.MonitorManager;
import unnamed.ToastHijackCheck;

public class HireCarActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean shouldResume = true;
    private ViewDataBinding binding;
    /**
     * Assigned only in bindViewModel; read by loadOrderInfo, onDestroy, onActivityResult and
     * onResume.
     */
    private CarBookingPresenter hireCarViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13405, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.hire_car_mvvm_layout);
        bindViewModel();
        loadOrderInfo();

        // Logged once per onCreate, after the order info has been loaded, and skipped when
        // onCreate returns early through PatchProxy.
        MonitorManager.getInstance().recordEventValue(this, "XQ_bc_jrxdym_show", "包车-进入下单页面， 展示埋点");
    }

    @Override
    public int[] setFragmentContainerIds() {
        // Returns a fresh array on every call holding base_extra_layout as the only container id.
        return new int[]{
                R.id.base_extra_layout
        };
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binding == null) return;
        hireCarViewModel = new CarBookingPresenter(this);
        // The presenter itself is bound under hireCarViewModel; each id has to match a variable
        // declared in hire_car_mvvm_layout for setVariable to take effect.
        binding.setVariable(BindingIds.hireCarViewModel, hireCarViewModel);
        binding.setVariable(BindingIds.orderTimeManager, hireCarViewModel.orderTimeManager);
        binding.setVariable(BindingIds.startPointManager, hireCarViewModel.startPointManager);
        binding.setVariable(BindingIds.endPointManager, hireCarViewModel.endPointManager);
        binding.setVariable(BindingIds.passengerManager, hireCarViewModel.passengerManager);
        binding.setVariable(BindingIds.payManager, hireCarViewModel.payManager);
        binding.setVariable(BindingIds.acceptCooperationManager, hireCarViewModel.acceptCooperationManager);
        binding.setVariable(BindingIds.carGroupManager, hireCarViewModel.carGroupManager);
        binding.setVariable(BindingIds.couponManager, hireCarViewModel.couponManager);
        binding.setVariable(BindingIds.driverCallManager, hireCarViewModel.driverCallManager);
        binding.setVariable(BindingIds.submitButton, hireCarViewModel.submitButton);
        binding.setVariable(BindingIds.packagePresenter, hireCarViewModel.packagePresenter);
        binding.setLifecycleOwner(this);
    }

    private void loadOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The extra is read as a Bundle; when absent, getBundleExtra yields null and
        // initFromBundle receives it.
        hireCarViewModel.initFromBundle(getIntent().getBundleExtra("order_info"));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy; the binding is unbound before the presenter.
        binding.unbind();
        hireCarViewModel.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13409, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        hireCarViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // shouldResume was set by onStop; false means the presenter gets one onResume call and the
        // flag returns to true.
        if (!shouldResume) {
            shouldResume = true;
            hireCarViewModel.onResume();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        shouldResume = ToastHijackCheck.isAppInForeground(this);
    }

}
