/*
 * Connects CustomPregnantBookingPresenter to its order screen through data binding: onCreate
 * inflates pregnant_car_mvvm_layout, creates the presenter, binds it and its manager objects to
 * the layout and loads the "order_info" bundle from the Intent into it. Activity results are
 * forwarded, and the presenter's onResume fires only on the first resume after an onStop that
 * found the app not in the foreground. Every method but setFragmentContainerIds returns early when
 * PatchProxy.proxy reports isSupported.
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
import unnamed.CustomPregnantBookingPresenter;
import unnamed.ToastHijackCheck;

public class PregnantCarActivity extends BaseActivity {
    /**
     * Checked by each PatchProxy.proxy call in this class before the real method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean shouldResume = true;
    private ViewDataBinding binding;
    private CustomPregnantBookingPresenter pregnantCarViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13418, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // bindViewModel reads this field, so the layout must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.pregnant_car_mvvm_layout);
        bindViewModel();
        loadOrderInfo();
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a binding the presenter is never constructed.
        if (binding == null) return;
        pregnantCarViewModel = new CustomPregnantBookingPresenter(this);
        binding.setVariable(BindingIds.pregnantCarViewModel, pregnantCarViewModel);
        binding.setVariable(BindingIds.orderTimeManager, pregnantCarViewModel.orderTimeManager);
        binding.setVariable(BindingIds.startPointManager, pregnantCarViewModel.startPointManager);
        binding.setVariable(BindingIds.endPointManager, pregnantCarViewModel.endPointManager);
        binding.setVariable(BindingIds.passengerManager, pregnantCarViewModel.passengerManager);
        binding.setVariable(BindingIds.payManager, pregnantCarViewModel.payManager);
        // Each manager object is exposed under the BindingIds constant of the same name.
        binding.setVariable(BindingIds.carGroupManager, pregnantCarViewModel.carGroupManager);
        binding.setVariable(BindingIds.couponManager, pregnantCarViewModel.couponManager);
        binding.setVariable(BindingIds.driverCallManager, pregnantCarViewModel.driverCallManager);
        binding.setVariable(BindingIds.submitButton, pregnantCarViewModel.submitButton);
        binding.setLifecycleOwner(this);
    }

    private void loadOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initFromBundle gets null when the Intent carries no "order_info" bundle.
        pregnantCarViewModel.initFromBundle(getIntent().getBundleExtra("order_info"));
    }

    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{
                R.id.base_extra_layout
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13421, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so the superclass handles the result first.
        pregnantCarViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Example: onStop stored false, so this resume calls the presenter once and sets the flag
        // true; the next resume without such a stop skips it.
        if (!shouldResume) {
            shouldResume = true;
            pregnantCarViewModel.onResume();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // isAppInForeground is queried after super.onStop and its answer kept for onResume.
        shouldResume = ToastHijackCheck.isAppInForeground(this);
    }

}
