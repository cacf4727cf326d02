/*
 * Drives the order screen for StationSelectPresenter with data binding: onCreate inflates
 * train_station_mvvm_layout, creates the presenter, binds it and its helpers to the layout, passes
 * it the "order_info" bundle through loadArguments and logs a show event with MonitorManager.
 * Later callbacks forward activity results, unbind binding and presenter on destroy, and call the
 * presenter's onResume only when the previous onStop found the app not in the foreground. Each
 * method except setFragmentContainerIds returns immediately when PatchProxy.proxy reports
 * isSupported.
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
import unnamed.MonitorManager;
import unnamed.StationSelectPresenter;
import unnamed.ToastHijackCheck;

public class TrainStationActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean shouldResume = true;
    private ViewDataBinding binding;
    /**
     * Created by bindViewModel; loadOrderInfo, onDestroy, onActivityResult and onResume all read
     * it.
     */
    private StationSelectPresenter trainStationViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13424, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.train_station_mvvm_layout);
        bindViewModel();
        loadOrderInfo();

        // Recorded after loadOrderInfo returns, once per onCreate that gets past the PatchProxy
        // check.
        MonitorManager.getInstance().recordEventValue(this, "XQ_jz_jrxdym_show", "接站-进入下单页面，展示埋点");

    }

    @Override
    public int[] setFragmentContainerIds() {
        // A new one-element array naming base_extra_layout on every call.
        return new int[]{
                R.id.base_extra_layout
        };
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binding == null) return;
        trainStationViewModel = new StationSelectPresenter(this);
        binding.setVariable(BindingIds.trainStationViewModel, trainStationViewModel);
        binding.setVariable(BindingIds.orderTimeManager, trainStationViewModel.orderTimeManager);
        // The station helpers fill the generic startPointManager and endPointManager slots the
        // layout reads.
        binding.setVariable(BindingIds.startPointManager, trainStationViewModel.startStationHelper);
        binding.setVariable(BindingIds.endPointManager, trainStationViewModel.endStationHelper);
        binding.setVariable(BindingIds.passengerManager, trainStationViewModel.passengerManager);
        binding.setVariable(BindingIds.payManager, trainStationViewModel.payManager);
        binding.setVariable(BindingIds.acceptCooperationManager, trainStationViewModel.acceptCooperationManager);
        binding.setVariable(BindingIds.carGroupManager, trainStationViewModel.carGroupManager);
        binding.setVariable(BindingIds.couponManager, trainStationViewModel.couponManager);
        binding.setVariable(BindingIds.driverCallManager, trainStationViewModel.driverCallManager);
        binding.setVariable(BindingIds.submitButton, trainStationViewModel.submitButton);
        // Layout expressions reading LiveData follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    private void loadOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other order activities, this presenter takes the bundle through
        // loadArguments; a missing extra arrives as null.
        trainStationViewModel.loadArguments(getIntent().getBundleExtra("order_info"));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unbinds the layout first, then the presenter, both after super.onDestroy.
        binding.unbind();
        trainStationViewModel.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13428, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result values, including a null data Intent, go to the presenter unchanged.
        trainStationViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // false here means onStop saw the app out of the foreground; the presenter is resumed once
        // and the flag reset.
        if (!shouldResume) {
            shouldResume = true;
            trainStationViewModel.onResume();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        shouldResume = ToastHijackCheck.isAppInForeground(this);
    }

}
