/*
 * Binds a booking screen layout to its view models: a root RelativeLayout holding a title include,
 * a LinearLayout holding two more includes, a content FrameLayout whose visibility follows a
 * loading LiveData, and a submit button whose text, enabled state and click handler come from a
 * button view model. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and updates only the views and
 * includes whose bits are set. Each public method except the constructor first asks
 * PatchProxy.proxy and, when its result is supported, returns that result instead of running its
 * own body.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.ReminderView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PregnantCarMvvmLayoutBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in the outer class; the returned result decides
     * whether the method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ten binding slots; only slots 0 and 1 declare included layouts, and the static block fills
     * those in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    /**
     * Maps the ids of the reminder tip, extra layout and loading layout to slots 7, 8 and 9, so
     * mapBindings finds those views by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding variables set through setVariable or the typed setters; any of them may be null, and
     * executeBindings reads each once per pass into a local.
     */
    @Nullable
    private BookButtonViewModel mSubmitViewModel;
    @Nullable
    private ChooseBoardingTimeViewModel mTitleViewModel;
    @Nullable
    private StartLocationViewModel mUPlusBookUcarViewModel;
    @Nullable
    private UPlusViewModel mUPlusCarInfoViewModel;
    @Nullable
    private CompanyAccountController mUPlusPriceViewModel;
    @Nullable
    private CarGroupViewModel mUPlusUseCouponViewModel;
    @Nullable
    private EstimatePriceViewModel mViewModel;
    @Nullable
    private PassengerSelectionController mWheelChairNextStepViewModel;
    @Nullable
    private AllowDriverCallViewModel mWheelChairReminderViewModel;
    @Nullable
    private CustomPregnantBookingPresenter mWheelChairTipTextViewModel;
    @Nullable
    private UpAddressViewModel mWheelChairBookUcarViewModel;
    // One bit per observed field or variable; 131072 marks a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * View references are fixed slots of the mapBindings array; the three included bindings are
     * kept so this binding can push variables into them and bind them.
     */
    @NonNull
    public final FrameLayout orderContentLayout;
    @NonNull
    public final FrameLayout baseExtraLayout;
    @NonNull
    public final FrameLayout baseLoading;
    @Nullable
    public final ChangeBoardingTimeBinding bookUcarInclude;
    @Nullable
    public final OrderPassengerPriceBinding orderPriceInclude;
    @Nullable
    public final HireCarTitleMvvmLayoutBinding orderTitleInclude;
    @NonNull
    private final RelativeLayout orderWraper;
    @NonNull
    public final Button pregnantBookCarButton;
    @NonNull
    public final ReminderView reminderTip;
    @NonNull
    private final LinearLayout titleInclude;
    /**
     * One listener instance cached across passes; executeBindings re-points it at the current
     * submit model rather than allocating a new one.
     */
    private OnClickListenerImpl uPlusBookCarButtonAndroidViewViewOnClickListener;

    static {
        // Slot 0, the root, includes the title layout as slot 4.
        sIncludes.setIncludes(0, new String[]{"hire_car_title_mvvm_layout"}, new int[]{4}, new int[]{R.layout.hire_car_title_mvvm_layout});
        // Slot 1, the LinearLayout, includes two layouts as slots 5 and 6, which the constructor
        // casts to the booking and price bindings.
        sIncludes.setIncludes(1, new String[]{"book_ucar_mvvm_layout", "book_ucar_next_mvvm_layout"}, new int[]{5, 6}, new int[]{R.layout.book_ucar_mvvm_layout, R.layout.book_ucar_next_mvvm_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminder_tip, 7);
        sViewsWithIds.put(R.id.base_extra_layout, 8);
        sViewsWithIds.put(R.id.base_loading, 9);
    }

    /**
     * Called when the observed object in local slot i reports change id i2. Slots 0, 1 and 4 match
     * the updateLiveDataRegistration calls in executeBindings. A handler that sets a bit returns
     * true so a rebind follows; an unknown slot returns false.
     */
    @Override // android.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{new Integer(i), obj, new Integer(i2)}, this, changeQuickRedirect, false, 10172, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResultProxy.isSupported) {
            return ((Boolean) patchProxyResultProxy.result).booleanValue();
        }
        switch (i) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData) obj, i2);
            case 1:
                return onChangeViewModelSubmitText((MutableLiveData) obj, i2);
            case 2:
                return onChangeOrderTitleInclude((HireCarTitleMvvmLayoutBinding) obj, i2);
            case 3:
                return onChangeOrderPriceInclude((OrderPassengerPriceBinding) obj, i2);
            case 4:
                return onChangeViewModelSubmitEnabled((MutableLiveData) obj, i2);
            case 5:
                return onChangeBookUcarInclude((ChangeBoardingTimeBinding) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Passes 6 as the number of observable local slots, matching the six cases in onFieldChange,
     * then maps the ten views of the inflated tree into an array indexed by slot.
     */
    public PregnantCarMvvmLayoutBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 6);
        Object[] objArrMapBindings = mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.orderContentLayout = (FrameLayout) objArrMapBindings[3];
        // Views found by binding tag get their tag cleared once mapped; the id-mapped views in
        // slots 7 to 9 are left untouched.
        this.orderContentLayout.setTag(null);
        this.baseExtraLayout = (FrameLayout) objArrMapBindings[8];
        this.baseLoading = (FrameLayout) objArrMapBindings[9];
        this.bookUcarInclude = (ChangeBoardingTimeBinding) objArrMapBindings[5];
        // setContainedBinding makes this binding the parent of the include, so rebind requests
        // from the include go through this binding.
        setContainedBinding(this.bookUcarInclude);
        this.orderPriceInclude = (OrderPassengerPriceBinding) objArrMapBindings[6];
        setContainedBinding(this.orderPriceInclude);
        this.orderTitleInclude = (HireCarTitleMvvmLayoutBinding) objArrMapBindings[4];
        setContainedBinding(this.orderTitleInclude);
        this.orderWraper = (RelativeLayout) objArrMapBindings[0];
        this.orderWraper.setTag(null);
        this.pregnantBookCarButton = (Button) objArrMapBindings[2];
        this.pregnantBookCarButton.setTag(null);
        this.reminderTip = (ReminderView) objArrMapBindings[7];
        this.titleInclude = (LinearLayout) objArrMapBindings[1];
        this.titleInclude.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then replaces the initial
        // -1 flags with the full-rebind bit and schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Assigning exactly 131072 instead of OR-ing drops any pending bits, yet loses nothing,
     * because every mask in executeBindings includes 131072. The includes are invalidated as well,
     * so their next bind is complete too.
     */
    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 131072L;
        }
        // The includes are invalidated outside the lock; only the flag write is synchronized.
        this.orderTitleInclude.invalidateAll();
        this.bookUcarInclude.invalidateAll();
        this.orderPriceInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or any include has pending
     * bindings, checked in that order and stopping at the first hit.
     */
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10158, new Class[0], Boolean.TYPE);
        if (patchProxyResultProxy.isSupported) {
            return ((Boolean) patchProxyResultProxy.result).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.orderTitleInclude.hasPendingBindings()) {
            return true;
        }
        if (this.bookUcarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.orderPriceInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a binding variable id to its typed setter and returns true, or returns false for
     * an id this layout does not declare. The cast in each branch throws ClassCastException if obj
     * has another type, while null passes through and clears the variable.
     */
    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 10159, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (patchProxyResultProxy.isSupported) {
            return ((Boolean) patchProxyResultProxy.result).booleanValue();
        }
        if (2 == i) {
            setTitleViewModel((ChooseBoardingTimeViewModel) obj);
        } else if (19 == i) {
            setUPlusCarInfoViewModel((UPlusViewModel) obj);
        } else if (17 == i) {
            setSubmitViewModel((BookButtonViewModel) obj);
        } else if (13 == i) {
            setUPlusPriceViewModel((CompanyAccountController) obj);
        } else if (4 == i) {
            setUPlusUseCouponViewModel((CarGroupViewModel) obj);
        } else if (6 == i) {
            setUPlusBookUcarViewModel((StartLocationViewModel) obj);
        } else if (7 == i) {
            setViewModel((EstimatePriceViewModel) obj);
        } else if (15 == i) {
            setWheelChairTipTextViewModel((CustomPregnantBookingPresenter) obj);
        } else if (14 == i) {
            setWheelChairNextStepViewModel((PassengerSelectionController) obj);
        } else if (20 == i) {
            setWheelChairBookUcarViewModel((UpAddressViewModel) obj);
        } else {
            if (1 != i) {
                return false;
            }
            setWheelChairReminderViewModel((AllowDriverCallViewModel) obj);
        }
        return true;
    }

    /**
     * Typed setters share one pattern: store the reference, OR in the variable's own bit under the
     * lock, notify listeners of the variable id, then request a rebind. Views change only when
     * executeBindings runs. Here the bit is 64, tested by mask 131136 before the model is handed
     * to the booking include.
     */
    public void setTitleViewModel(@Nullable ChooseBoardingTimeViewModel chooseBoardingTimeViewModel) {
        if (PatchProxy.proxy(new Object[]{chooseBoardingTimeViewModel}, this, changeQuickRedirect, false, 10160, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mTitleViewModel = chooseBoardingTimeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setUPlusCarInfoViewModel(@Nullable UPlusViewModel uPlusViewModel) {
        if (PatchProxy.proxy(new Object[]{uPlusViewModel}, this, changeQuickRedirect, false, 10161, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mUPlusCarInfoViewModel = uPlusViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Bit 256 drives three button updates in executeBindings (listener, tip text and enabled
     * state), because masks 131328, 131330 and 131344 all contain it.
     */
    public void setSubmitViewModel(@Nullable BookButtonViewModel bookButtonViewModel) {
        if (PatchProxy.proxy(new Object[]{bookButtonViewModel}, this, changeQuickRedirect, false, 10162, new Class[]{BookButtonViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mSubmitViewModel = bookButtonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setUPlusPriceViewModel(@Nullable CompanyAccountController companyAccountController) {
        if (PatchProxy.proxy(new Object[]{companyAccountController}, this, changeQuickRedirect, false, 10163, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mUPlusPriceViewModel = companyAccountController;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setUPlusUseCouponViewModel(@Nullable CarGroupViewModel carGroupViewModel) {
        if (PatchProxy.proxy(new Object[]{carGroupViewModel}, this, changeQuickRedirect, false, 10164, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mUPlusUseCouponViewModel = carGroupViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setUPlusBookUcarViewModel(@Nullable StartLocationViewModel startLocationViewModel) {
        if (PatchProxy.proxy(new Object[]{startLocationViewModel}, this, changeQuickRedirect, false, 10165, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mUPlusBookUcarViewModel = startLocationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 4096 affects both the content layout visibility through mask 135169 and the price
     * include's detail model through mask 135168.
     */
    public void setViewModel(@Nullable EstimatePriceViewModel estimatePriceViewModel) {
        if (PatchProxy.proxy(new Object[]{estimatePriceViewModel}, this, changeQuickRedirect, false, 10166, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mViewModel = estimatePriceViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setWheelChairTipTextViewModel(@Nullable CustomPregnantBookingPresenter customPregnantBookingPresenter) {
        if (PatchProxy.proxy(new Object[]{customPregnantBookingPresenter}, this, changeQuickRedirect, false, 10167, new Class[]{CustomPregnantBookingPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mWheelChairTipTextViewModel = customPregnantBookingPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setWheelChairNextStepViewModel(@Nullable PassengerSelectionController passengerSelectionController) {
        if (PatchProxy.proxy(new Object[]{passengerSelectionController}, this, changeQuickRedirect, false, 10168, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mWheelChairNextStepViewModel = passengerSelectionController;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setWheelChairBookUcarViewModel(@Nullable UpAddressViewModel upAddressViewModel) {
        if (PatchProxy.proxy(new Object[]{upAddressViewModel}, this, changeQuickRedirect, false, 10169, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mWheelChairBookUcarViewModel = upAddressViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 65536 appears only in mask 196608, which sends this model to the price include's coupon
     * setter.
     */
    public void setWheelChairReminderViewModel(@Nullable AllowDriverCallViewModel allowDriverCallViewModel) {
        if (PatchProxy.proxy(new Object[]{allowDriverCallViewModel}, this, changeQuickRedirect, false, 10170, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mWheelChairReminderViewModel = allowDriverCallViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Sets the owner here and then forwards it to all three includes, so the LiveData observed by
     * this binding and by them follow the same lifecycle.
     */
    @Override // android.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 10171, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        this.orderTitleInclude.setLifecycleOwner(lifecycleOwner);
        this.bookUcarInclude.setLifecycleOwner(lifecycleOwner);
        this.orderPriceInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Change handlers for the observed slots: only change id 0 marks anything dirty, and any other
     * id returns false. Bits: 1 loading, 2 tip text, 4 title include, 8 price include, 16 enabled,
     * 32 booking include.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSubmitText(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeOrderTitleInclude(HireCarTitleMvvmLayoutBinding hireCarTitleMvvmLayoutBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeOrderPriceInclude(OrderPassengerPriceBinding orderPassengerPriceModuleMvvmLayoutBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSubmitEnabled(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeBookUcarInclude(ChangeBoardingTimeBinding changeBoardingTimeBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Snapshots the flags and clears them under the lock, so bits set by setters or callbacks
     * while this pass runs are kept for the next pass. Each variable is then read once into a
     * local, and only views whose mask matches are touched.
     */
    @Override // android.databinding.ViewDataBinding
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChooseBoardingTimeViewModel chooseBoardingTimeViewModel = this.mTitleViewModel;
        UPlusViewModel uPlusViewModel = this.mUPlusCarInfoViewModel;
        BookButtonViewModel bookButtonViewModel = this.mSubmitViewModel;
        CompanyAccountController companyAccountController = this.mUPlusPriceViewModel;
        CarGroupViewModel carGroupViewModel = this.mUPlusUseCouponViewModel;
        StartLocationViewModel startLocationViewModel = this.mUPlusBookUcarViewModel;
        EstimatePriceViewModel estimatePriceViewModel = this.mViewModel;
        CustomPregnantBookingPresenter customPregnantBookingPresenter = this.mWheelChairTipTextViewModel;
        PassengerSelectionController passengerSelectionController = this.mWheelChairNextStepViewModel;
        UpAddressViewModel upAddressViewModel = this.mWheelChairBookUcarViewModel;
        AllowDriverCallViewModel allowDriverCallViewModel = this.mWheelChairReminderViewModel;
        String str = null;
        boolean z3 = false;
        OnClickListenerImpl onClickListenerImpl2;
        // 131346 covers the full-rebind bit, the submit model (256), its tip (2) and its enabled
        // flag (16). Example: the tip LiveData changes, so onFieldChange sets bit 2 and j is 2.
        // This block runs, the listener and enabled branches are skipped, and below only the
        // button text is set.
        if ((j & 131346) != 0) {
            // The listener is rebuilt only on a full rebind or a new submit model; a null model
            // leaves onClickListenerImpl2 null, which clears the button's listener further down.
            if ((j & 131328) != 0 && bookButtonViewModel != null) {
                OnClickListenerImpl onClickListenerImpl;
                if (this.uPlusBookCarButtonAndroidViewViewOnClickListener == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.uPlusBookCarButtonAndroidViewViewOnClickListener = onClickListenerImpl;
                } else {
                    onClickListenerImpl = this.uPlusBookCarButtonAndroidViewViewOnClickListener;
                }
                // For a non-null model, setSubmitViewModel returns the cached instance itself, so
                // the button keeps getting this one object.
                onClickListenerImpl2 = onClickListenerImpl.setSubmitViewModel(bookButtonViewModel);
            } else {
                onClickListenerImpl2 = null;
            }
            if ((j & 131330) != 0) {
                MutableLiveData<String> mutableLiveData = bookButtonViewModel != null ? bookButtonViewModel.tip : null;
                // Registers the tip LiveData in slot 1, replacing any earlier one, so its later
                // changes reach onFieldChange case 1; with a null model the slot is unregistered
                // and str stays null.
                updateLiveDataRegistration(1, mutableLiveData);
                if (mutableLiveData != null) {
                    str = mutableLiveData.getValue();
                }
            }
            if ((j & 131344) != 0) {
                MutableLiveData<Boolean> mutableLiveData2 = bookButtonViewModel != null ? bookButtonViewModel.enabled : null;
                updateLiveDataRegistration(4, mutableLiveData2);
                // safeUnbox turns null into false, so a missing model or an unset LiveData
                // disables the button.
                z3 = ViewDataBinding.safeUnbox(mutableLiveData2 != null ? mutableLiveData2.getValue() : null);
            }
        } else {
            onClickListenerImpl2 = null;
        }
        int i;
        // Runs on a full rebind, a new estimate model (4096) or a loading change (1).
        if ((j & 135169) != 0) {
            MutableLiveData<Boolean> mutableLiveData3 = estimatePriceViewModel != null ? estimatePriceViewModel.loading : null;
            updateLiveDataRegistration(0, mutableLiveData3);
            boolean zSafeUnbox = ViewDataBinding.safeUnbox(mutableLiveData3 != null ? mutableLiveData3.getValue() : null);
            if ((j & 135169) != 0) {
                // Records the chosen branch in the local copy of j: 524288 for true, 262144 for
                // false.
                j = zSafeUnbox ? j | 524288 : j | 262144;
            }
            // True shows the content layout (View.VISIBLE, 0); false or null hides it (View.GONE,
            // 8).
            i = zSafeUnbox ? 0 : 8;
        } else {
            i = 0;
        }
        if ((j & 135169) != 0) {
            this.orderContentLayout.setVisibility(i);
        }
        // Each include setter below runs when its source variable's bit or the full-rebind bit is
        // set. For example, 163840 is 131072 plus 32768, the bit set by
        // setWheelChairBookUcarViewModel.
        if ((j & 131136) != 0) {
            this.bookUcarInclude.setBoardTimeModel(chooseBoardingTimeViewModel);
        }
        if ((j & 163840) != 0) {
            this.bookUcarInclude.setUpAddressModel(upAddressViewModel);
        }
        if ((j & 133120) != 0) {
            this.bookUcarInclude.setDownAddressModel(startLocationViewModel);
        }
        if ((j & 147456) != 0) {
            this.orderPriceInclude.setPassengerInfoViewModel(passengerSelectionController);
        }
        if ((j & 131584) != 0) {
            this.orderPriceInclude.setBoardingTimeViewModel(companyAccountController);
        }
        if ((j & 131200) != 0) {
            this.orderPriceInclude.setPassengerAccountDetailViewModel(uPlusViewModel);
        }
        if ((j & 132096) != 0) {
            this.orderPriceInclude.setPriceDescViewModel(carGroupViewModel);
        }
        if ((j & 135168) != 0) {
            this.orderPriceInclude.setPriceDetailViewModel(estimatePriceViewModel);
        }
        if ((j & 196608) != 0) {
            this.orderPriceInclude.setCouponViewModel(allowDriverCallViewModel);
        }
        if ((j & 139264) != 0) {
            this.orderTitleInclude.setViewModel(customPregnantBookingPresenter);
        }
        // The button updates reuse the masks that computed z3, str and the listener, so each value
        // is applied only in a pass where it was recomputed.
        if ((j & 131344) != 0) {
            this.pregnantBookCarButton.setEnabled(z3);
        }
        if ((j & 131330) != 0) {
            TextViewBindingAdapter.setText(this.pregnantBookCarButton, str);
        }
        if ((j & 131328) != 0) {
            this.pregnantBookCarButton.setOnClickListener(onClickListenerImpl2);
        }
        // The includes are bound after their variables are set above, so they apply the values
        // from this same pass.
        executeBindingsOn(this.orderTitleInclude);
        executeBindingsOn(this.bookUcarInclude);
        executeBindingsOn(this.orderPriceInclude);
    }

    /**
     * Click listener that forwards to the current submit model's onBookButtonClick; the binding
     * caches one instance and re-points it on each rebind.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Join point description built once at class load and reused by every onClick.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        private BookButtonViewModel value;

        static {
            ajc$preClinit();
        }

        /**
         * Called once from the static initializer; it asks the Factory to describe onClick as a
         * method-execution join point.
         */
        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10181, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("PregnantCarMvvmLayoutBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.PregnantCarMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 595);
        }

        /**
         * Returns null for a null model, so the caller can hand the result straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setSubmitViewModel(BookButtonViewModel bookButtonViewModel) {
            this.value = bookButtonViewModel;
            return bookButtonViewModel == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10180, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Builds a per-click join point carrying this listener and the clicked view.
            JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The finally block reports the click to ClickEventTracker even when the model's
            // handler throws.
            try {
                this.value.onBookButtonClick(view);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPointMakeJP);
            }
        }
    }
}
