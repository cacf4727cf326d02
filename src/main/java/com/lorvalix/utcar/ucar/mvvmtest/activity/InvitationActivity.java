/*
 * Wires the order screen for InvitationBookingPresenter on data binding: onCreate inflates
 * invitation_car_mvvm_layout, creates the presenter, publishes it and its manager objects as
 * layout variables and initialises it from the "order_info" bundle of the launching Intent.
 * Afterwards the activity only relays events, forwarding onActivityResult and calling the
 * presenter's onResume when the last onStop saw the app out of the foreground. Methods with a
 * PatchProxy.proxy check return before their body whenever it reports isSupported.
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
import unnamed.InvitationBookingPresenter;
import unnamed.ToastHijackCheck;

public class InvitationActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True until an onStop finds the app outside the foreground; onResume consumes a false value
     * and restores true.
     */
    private boolean shouldResume = true;
    private ViewDataBinding binding;
    private InvitationBookingPresenter invitationViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a supported result none of onCreate runs, not even super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13412, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.invitation_car_mvvm_layout);
        bindViewModel();
        // Order matters: bindViewModel assigns invitationViewModel, which loadOrderInfo then uses.
        loadOrderInfo();
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null binding leaves invitationViewModel unassigned.
        if (binding == null) return;
        invitationViewModel = new InvitationBookingPresenter(this);
        binding.setVariable(BindingIds.invitationViewModel, invitationViewModel);
        binding.setVariable(BindingIds.orderTimeManager, invitationViewModel.orderTimeManager);
        binding.setVariable(BindingIds.startPointManager, invitationViewModel.startPointManager);
        binding.setVariable(BindingIds.endPointManager, invitationViewModel.endPointManager);
        binding.setVariable(BindingIds.passengerManager, invitationViewModel.passengerManager);
        binding.setVariable(BindingIds.payManager, invitationViewModel.payManager);
        binding.setVariable(BindingIds.acceptCooperationManager, invitationViewModel.acceptCooperationManager);
        binding.setVariable(BindingIds.carGroupManager, invitationViewModel.carGroupManager);
        binding.setVariable(BindingIds.couponManager, invitationViewModel.couponManager);
        binding.setVariable(BindingIds.driverCallManager, invitationViewModel.driverCallManager);
        binding.setVariable(BindingIds.submitButton, invitationViewModel.submitButton);
        // Registers this activity as lifecycle owner so LiveData used in the layout updates only
        // while the activity is started.
        binding.setLifecycleOwner(this);
    }

    private void loadOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing "order_info" extra reaches initFromBundle as null.
        invitationViewModel.initFromBundle(getIntent().getBundleExtra("order_info"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13415, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first, then the same three values, data possibly null, go to the presenter.
        super.onActivityResult(requestCode, resultCode, data);
        invitationViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int[] setFragmentContainerIds() {
        // Gives base_extra_layout as the single container id, in a new array per call.
        return new int[]{
                R.id.base_extra_layout
        };
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (!shouldResume) {
            shouldResume = true;
            invitationViewModel.onResume();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Stored after super.onStop; the next onResume reads it.
        shouldResume = ToastHijackCheck.isAppInForeground(this);
    }

}
