/*
 * Hosts two included layouts, a passenger-account section and a price-description section, and
 * forwards seven view-model variables from this binding into them. Each setter stores its
 * variable, sets its own bit in dirtyFlags (4 through 256), notifies its id and requests a rebind.
 * executeBindings then pushes into the matching included binding only those variables whose bit,
 * or the full-invalidate bit 512, is set, and finally runs both children's pending bindings. Bits
 * 1 and 2 record field changes reported by the included bindings through the two observed-field
 * slots. invalidateAll, hasPendingBindings and setLifecycleOwner each act on both children as well
 * as on this binding.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class OrderPassengerPriceBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in by the static initializer at the end of the class, which runs before any
     * constructor. It tells mapBindings where the two included layouts sit.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Also filled in by the static initializer. It maps the change_boarding_time_layout view id to
     * binding index 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found through its view id rather than a tag, so the constructor leaves its tag untouched.
     */
    @Nullable
    public final View changeBoardingTimeLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    private final LinearLayout mainLayout;
    /**
     * Child binding for the included passenger-account layout. executeBindings hands it three of
     * this binding's variables.
     */
    @Nullable
    public final OrderPassengerAccountUplusMvvmLayoutBinding passengerAccountBinding;
    /**
     * Child binding for the included price-description layout. executeBindings hands it the other
     * four variables.
     */
    @Nullable
    public final OrderPriceDescLayoutBinding priceDescBinding;
    /**
     * Bit layout: 1 and 2 for field changes in the two included bindings, 4 through 256 for the
     * seven variables in setter order, and 512 for invalidateAll. Starting at -1 keeps every bit
     * set until the constructor's invalidateAll.
     */
    private long dirtyFlags;
    @Nullable
    private PickupServiceViewModel passengerAccountViewModel;
    @Nullable
    private UPlusViewModel passengerAccountDetailViewModel;
    @Nullable
    private CompanyAccountController boardingTimeViewModel;
    @Nullable
    private CarGroupViewModel priceDescViewModel;
    @Nullable
    private EstimatePriceViewModel priceDetailViewModel;
    @Nullable
    private PassengerSelectionController passengerInfoViewModel;
    @Nullable
    private AllowDriverCallViewModel couponViewModel;

    public OrderPassengerPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed-field slots: 0 for passengerAccountBinding and 1 for priceDescBinding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        // Five indices: 0 is the main layout, 1 the bottom layout, 2 the id-mapped view, and 3 and
        // 4 the two included bindings declared in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.passengerAccountBinding = (OrderPassengerAccountUplusMvvmLayoutBinding) bindings[3];
        // Makes this binding the container of the child, so rebind requests raised by the child go
        // through this binding.
        this.setContainedBinding(this.passengerAccountBinding);
        this.changeBoardingTimeLayout = (View) bindings[2];
        this.priceDescBinding = (OrderPriceDescLayoutBinding) bindings[4];
        this.setContainedBinding(this.priceDescBinding);
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9861, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            // Only 512 is set. Every mask in executeBindings includes it, so all seven variables
            // are pushed on the next pass.
            this.dirtyFlags = 512L;
        }

        // The children are invalidated too, because this binding's executeBindings executes them
        // through executeBindingsOn.
        this.passengerAccountBinding.invalidateAll();
        this.priceDescBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9862, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // With no bits of its own pending, this binding still reports pending work if either
        // included binding has any.
        return this.passengerAccountBinding.hasPendingBindings() || this.priceDescBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        Object[] args = new Object[]{variableId, variable};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9863, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean variableSet = true;
        // Each accepted id matches the id its setter passes to notifyPropertyChanged, for example
        // 9 for setPassengerAccountViewModel and 1 for setCouponViewModel. Unknown ids return
        // false.
        if (9 == variableId) {
            this.setPassengerAccountViewModel((PickupServiceViewModel) variable);
        } else if (19 == variableId) {
            this.setPassengerAccountDetailViewModel((UPlusViewModel) variable);
        } else if (13 == variableId) {
            this.setBoardingTimeViewModel((CompanyAccountController) variable);
        } else if (4 == variableId) {
            this.setPriceDescViewModel((CarGroupViewModel) variable);
        } else if (7 == variableId) {
            this.setPriceDetailViewModel((EstimatePriceViewModel) variable);
        } else if (14 == variableId) {
            this.setPassengerInfoViewModel((PassengerSelectionController) variable);
        } else if (1 == variableId) {
            this.setCouponViewModel((AllowDriverCallViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPassengerAccountViewModel(@Nullable PickupServiceViewModel PassengerAccountViewModel) {
        if (PatchProxy.proxy(new Object[]{PassengerAccountViewModel}, this, changeQuickRedirect, false, 9864, new Class[]{PickupServiceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        this.passengerAccountViewModel = PassengerAccountViewModel;
        synchronized (this) {
            // Bit 4 is tested in executeBindings through mask 516 and routes this value to
            // priceDescBinding.setPriceViewModel.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setPassengerAccountDetailViewModel(@Nullable UPlusViewModel PassengerAccountDetailViewModel) {
        if (PatchProxy.proxy(new Object[]{PassengerAccountDetailViewModel}, this, changeQuickRedirect, false, 9865, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        this.passengerAccountDetailViewModel = PassengerAccountDetailViewModel;
        synchronized (this) {
            // Bit 8 is tested through mask 520 and routes this value to
            // passengerAccountBinding.setSelectModel.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setBoardingTimeViewModel(@Nullable CompanyAccountController BoardingTimeViewModel) {
        if (PatchProxy.proxy(new Object[]{BoardingTimeViewModel}, this, changeQuickRedirect, false, 9866, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            return;
        }

        this.boardingTimeViewModel = BoardingTimeViewModel;
        synchronized (this) {
            // Bit 16 is tested through mask 528 and routes this value to
            // passengerAccountBinding.setAccountModel.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setPriceDescViewModel(@Nullable CarGroupViewModel PriceDescViewModel) {
        if (PatchProxy.proxy(new Object[]{PriceDescViewModel}, this, changeQuickRedirect, false, 9867, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        this.priceDescViewModel = PriceDescViewModel;
        synchronized (this) {
            // Bit 32 is tested through mask 544 and routes this value to
            // priceDescBinding.setOrderListModel.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPriceDetailViewModel(@Nullable EstimatePriceViewModel PriceDetailViewModel) {
        if (PatchProxy.proxy(new Object[]{PriceDetailViewModel}, this, changeQuickRedirect, false, 9868, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        this.priceDetailViewModel = PriceDetailViewModel;
        synchronized (this) {
            // Bit 64 is tested through mask 576 and routes this value to
            // priceDescBinding.setOrderViewModel.
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setPassengerInfoViewModel(@Nullable PassengerSelectionController PassengerInfoViewModel) {
        if (PatchProxy.proxy(new Object[]{PassengerInfoViewModel}, this, changeQuickRedirect, false, 9869, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            return;
        }

        this.passengerInfoViewModel = PassengerInfoViewModel;
        synchronized (this) {
            // Bit 128 is tested through mask 640 and routes this value to
            // passengerAccountBinding.setPassengerModel.
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setCouponViewModel(@Nullable AllowDriverCallViewModel CouponViewModel) {
        if (PatchProxy.proxy(new Object[]{CouponViewModel}, this, changeQuickRedirect, false, 9870, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        this.couponViewModel = CouponViewModel;
        synchronized (this) {
            // Bit 256 is tested through mask 768 and routes this value to
            // priceDescBinding.setEstimateViewModel.
            this.dirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 9871, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both children get the same owner, so LiveData bound inside the included layouts is
        // observed under this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.passengerAccountBinding.setLifecycleOwner(lifecycleOwner);
        this.priceDescBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] args = new Object[]{localFieldId, object, fieldId};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9872, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        switch (localFieldId) {
            case 0:
                // Slot 0 holds the passenger-account child and slot 1 the price-description child.
                // The casts rely on that order.
                return this.onPassengerAccountChange((OrderPassengerAccountUplusMvvmLayoutBinding) object, fieldId);
            case 1:
                return this.onPriceDescChange((OrderPriceDescLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPassengerAccountChange(OrderPassengerAccountUplusMvvmLayoutBinding PassengerAccount, int fieldId) {
        // Field id 0 reported by the child marks bit 1 and returns true. Other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onPriceDescChange(OrderPriceDescLayoutBinding PriceDesc, int fieldId) {
        // Same rule for the price-description child, except that it marks bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9873, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PickupServiceViewModel passengerAccountViewModel = this.passengerAccountViewModel;
        UPlusViewModel passengerAccountDetailViewModel = this.passengerAccountDetailViewModel;
        CompanyAccountController boardingTimeViewModel = this.boardingTimeViewModel;
        CarGroupViewModel priceDescViewModel = this.priceDescViewModel;
        EstimatePriceViewModel priceDetailViewModel = this.priceDetailViewModel;
        PassengerSelectionController passengerInfoViewModel = this.passengerInfoViewModel;
        AllowDriverCallViewModel couponViewModel = this.couponViewModel;

        // Each mask combines the variable's own dirty bit with the 512 bit set by invalidateAll()
        long passengerAccountDirty = dirtyFlags & 516L;
        long passengerSelectDirty = dirtyFlags & 520L;
        long boardingTimeDirty = dirtyFlags & 528L;
        long priceDescDirty = dirtyFlags & 544L;
        long estimatePriceDirty = dirtyFlags & 576L;
        long passengerInfoDirty = dirtyFlags & 640L;
        long couponDirty = dirtyFlags & 768L;

        // A child setter is called only when its variable's bit or 512 is set. For example, a lone
        // setCouponViewModel call leaves flags 256, and 256 & 768 = 256, so only
        // setEstimateViewModel runs and the other six are skipped.
        if (passengerInfoDirty != 0L) {
            this.passengerAccountBinding.setPassengerModel(passengerInfoViewModel);
        }

        if (boardingTimeDirty != 0L) {
            this.passengerAccountBinding.setAccountModel(boardingTimeViewModel);
        }

        if (passengerSelectDirty != 0L) {
            this.passengerAccountBinding.setSelectModel(passengerAccountDetailViewModel);
        }

        if (priceDescDirty != 0L) {
            this.priceDescBinding.setOrderListModel(priceDescViewModel);
        }

        if (estimatePriceDirty != 0L) {
            this.priceDescBinding.setOrderViewModel(priceDetailViewModel);
        }

        if (couponDirty != 0L) {
            this.priceDescBinding.setEstimateViewModel(couponViewModel);
        }

        if (passengerAccountDirty != 0L) {
            this.priceDescBinding.setPriceViewModel(passengerAccountViewModel);
        }

        // The children run after all setters, so they bind the new variables in this same pass.
        // They run even when no mask matched, which flushes changes pending inside them.
        executeBindingsOn(this.passengerAccountBinding);
        executeBindingsOn(this.priceDescBinding);
    }

    static {
        // Sized for the five binding indices used in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The two included layouts live inside the view at index 1, the bottom layout, and fill
        // binding indices 3 and 4: passenger account first, then price description.
        sIncludes.setIncludes(1, new String[]{"order_passenger_account_uplus_mvvm_layout", "order_price_desc_mvvm_layout"}, new int[]{3, 4}, new int[]{R.layout.order_passenger_account_uplus_mvvm_layout, R.layout.order_price_desc_mvvm_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_boarding_time_layout, 2);
    }
}
