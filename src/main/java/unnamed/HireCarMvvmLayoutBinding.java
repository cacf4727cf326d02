/*
 * Binds the booking screen. It has a root holding an included title layout, a column with two more
 * included layouts, a container whose visibility follows a loading flag, and a book button driven
 * by one view model's tip, enabled flag and click handler. Twelve variables arrive through
 * setters, each ORing in its own dirty bit. executeBindings pushes eleven of them into the three
 * child bindings and reads three LiveData values for its own views. Every block there also fires
 * on bit 0x40000, which invalidateAll sets, and the pass ends by running each child's pending
 * bindings.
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
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dirty bits: 0x1 loading, 0x2 tip, 0x10 enabled, 0x4, 0x8 and 0x20 the title, body and book-ucar
 * children, 0x40 through 0x20000 the twelve variables in setter order, 0x40000 rebind everything.
 */
public class HireCarMvvmLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    // views
    @NonNull
    public final FrameLayout baseExtraLayout;
    @NonNull
    public final FrameLayout baseLoading;
    @NonNull
    public final Button bookButton;
    @NonNull
    public final FrameLayout containerLayout;
    @Nullable
    public final ChangeBoardingTimeBinding bookUcarBinding;
    @Nullable
    public final OrderPassengerPriceBinding bodyBinding;
    @Nullable
    public final HireCarTitleMvvmLayoutBinding titleBinding;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // variables
    @Nullable
    private ChooseBoardingTimeViewModel mBookUcar;
    @Nullable
    private HirePackageManager mDownAddress;
    @Nullable
    private StartLocationViewModel mPassengerInfoViewModel;
    @Nullable
    private UpAddressViewModel mBodyFooter;
    @Nullable
    private EstimatePriceViewModel mPriceDetailViewModel;
    @Nullable
    private CompanyAccountController mPriceDescViewModel;
    @Nullable
    private CarGroupViewModel mBoardingTimeViewModel;
    @Nullable
    private UPlusViewModel mPassengerAccountDetailViewModel;
    @Nullable
    private CarBookingPresenter mFlagModel;
    @Nullable
    private PassengerSelectionController mBookModel;
    @Nullable
    private AllowDriverCallViewModel mBoardTimeModel;
    @Nullable
    private BookButtonViewModel mCouponViewModel;
    // listeners
    private OnClickListenerImpl mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener;

    static {
        // Nine binding slots. Slot 0, the root, includes the title layout at slot 4; slot 1, the
        // LinearLayout, includes two layouts at slots 5 and 6, in that order.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(9);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"hire_car_title_mvvm_layout"}, new int[] {4}, new int[] {R.layout.hire_car_title_mvvm_layout});
        INCLUDED_LAYOUTS.setIncludes(1, new String[] {"book_ucar_mvvm_layout", "book_ucar_next_mvvm_layout"}, new int[] {5, 6}, new int[] {R.layout.book_ucar_mvvm_layout, R.layout.book_ucar_next_mvvm_layout});
        // These two views carry only ids and are located through them at slots 7 and 8. That is
        // why the constructor gives them no setTag(null) and nothing binds them.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.base_extra_layout, 7);
        VIEWS_WITH_IDS.put(R.id.base_loading, 8);
    }

    public HireCarMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 reserves observed-field slots 0 to 5, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6
        );
        // Slot layout after mapping: 0 the root, 1 the column, 2 the book button, 3 the container,
        // 4 to 6 the included bindings, 7 and 8 the id-only frames.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.baseExtraLayout = (android.widget.FrameLayout) bindings[7];
        this.baseLoading = (android.widget.FrameLayout) bindings[8];
        this.containerLayout = (android.widget.FrameLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.bookUcarBinding = (ChangeBoardingTimeBinding) bindings[5];
        // Each included binding is registered as contained by this one. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings call into all three with no
        // null check.
        setContainedBinding(this.bookUcarBinding);
        this.bodyBinding = (OrderPassengerPriceBinding) bindings[6];
        setContainedBinding(this.bodyBinding);
        this.titleBinding = (HireCarTitleMvvmLayoutBinding) bindings[4];
        setContainedBinding(this.titleBinding);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.bookButton = (android.widget.Button) bindings[2];
        this.bookButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Replaces rather than ORs the flags. 0x40000 is part of every mask in
                // executeBindings, so no other bit is needed.
                mDirtyFlags = 0x40000L;
        }
            // Each child keeps its own dirty flags, so rebinding everything here also has to mark
            // all three.
            titleBinding.invalidateAll();
            bookUcarBinding.invalidateAll();
            bodyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9956, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Pending when this binding has any bit set or any of the three children has work. The
        // child checks stop at the first one that reports pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (bookUcarBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
            new Integer(variableId), variable}, this, changeQuickRedirect, false, 9957, new Class[]{int.class, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // Each recognized id routes to one setter and keeps variableSet true. Unknown ids return
        // false without touching state, and a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setBookUcar((ChooseBoardingTimeViewModel) variable);
        }
        else if (16 == variableId) {
            setDownAddress((HirePackageManager) variable);
        }
        else if (19 == variableId) {
            setPassengerAccountDetailViewModel((UPlusViewModel) variable);
        }
        else if (17 == variableId) {
            setCouponViewModel((BookButtonViewModel) variable);
        }
        else if (13 == variableId) {
            setPriceDescViewModel((CompanyAccountController) variable);
        }
        else if (11 == variableId) {
            setFlagModel((CarBookingPresenter) variable);
        }
        else if (4 == variableId) {
            setBoardingTimeViewModel((CarGroupViewModel) variable);
        }
        else if (6 == variableId) {
            setPassengerInfoViewModel((StartLocationViewModel) variable);
        }
        else if (7 == variableId) {
            setPriceDetailViewModel((EstimatePriceViewModel) variable);
        }
        else if (14 == variableId) {
            setBookModel((PassengerSelectionController) variable);
        }
        else if (20 == variableId) {
            setBodyFooter((UpAddressViewModel) variable);
        }
        else if (1 == variableId) {
            setBoardTimeModel((AllowDriverCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBookUcar(@Nullable ChooseBoardingTimeViewModel BookUcar) {
        if (PatchProxy.proxy(new Object[]{BookUcar}, this, changeQuickRedirect, false, 9958, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every setter below follows the same pattern: store the reference, OR one bit under the
        // lock, notify observers of the variable id, and schedule a pass. Here 0x40 matches only
        // the 0x40040 block, which hands the model to bookUcarBinding.setBoardTimeModel.
        this.mBookUcar = BookUcar;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setDownAddress(@Nullable HirePackageManager DownAddress) {
        if (PatchProxy.proxy(new Object[]{DownAddress}, this, changeQuickRedirect, false, 9959, new Class[]{HirePackageManager.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDownAddress = DownAddress;
        synchronized(this) {
            // 0x80 matches only the 0x40080 block, which hands the value to
            // bookUcarBinding.setHirePickerModel.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setPassengerAccountDetailViewModel(@Nullable UPlusViewModel PassengerAccountDetailViewModel) {
        if (PatchProxy.proxy(new Object[]{PassengerAccountDetailViewModel}, this, changeQuickRedirect, false, 9960, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPassengerAccountDetailViewModel = PassengerAccountDetailViewModel;
        synchronized(this) {
            // 0x100 reaches bodyBinding.setPassengerAccountDetailViewModel through the 0x40100
            // block.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setCouponViewModel(@Nullable BookButtonViewModel CouponViewModel) {
        if (PatchProxy.proxy(new Object[]{CouponViewModel}, this, changeQuickRedirect, false, 9961, new Class[]{BookButtonViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mCouponViewModel = CouponViewModel;
        synchronized(this) {
            // 0x200 matches three masks (0x40200, 0x40202 and 0x40210). A new coupon model
            // therefore re-aims the click listener and re-reads both its tip and enabled LiveData
            // in the same pass.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setPriceDescViewModel(@Nullable CompanyAccountController PriceDescViewModel) {
        if (PatchProxy.proxy(new Object[]{PriceDescViewModel}, this, changeQuickRedirect, false, 9962, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPriceDescViewModel = PriceDescViewModel;
        synchronized(this) {
            // 0x400 is handed to bodyBinding.setBoardingTimeViewModel through the 0x40400 block.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setFlagModel(@Nullable CarBookingPresenter FlagModel) {
        if (PatchProxy.proxy(new Object[]{FlagModel}, this, changeQuickRedirect, false, 9963, new Class[]{CarBookingPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mFlagModel = FlagModel;
        synchronized(this) {
            // 0x800 drives titleBinding.setViewModel only.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setBoardingTimeViewModel(@Nullable CarGroupViewModel BoardingTimeViewModel) {
        if (PatchProxy.proxy(new Object[]{BoardingTimeViewModel}, this, changeQuickRedirect, false, 9964, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBoardingTimeViewModel = BoardingTimeViewModel;
        synchronized(this) {
            // 0x1000 is handed to bodyBinding.setPriceDescViewModel through the 0x41000 block.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPassengerInfoViewModel(@Nullable StartLocationViewModel PassengerInfoViewModel) {
        if (PatchProxy.proxy(new Object[]{PassengerInfoViewModel}, this, changeQuickRedirect, false, 9965, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPassengerInfoViewModel = PassengerInfoViewModel;
        synchronized(this) {
            // 0x2000 is handed to bookUcarBinding.setDownAddressModel through the 0x42000 block.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPriceDetailViewModel(@Nullable EstimatePriceViewModel PriceDetailViewModel) {
        if (PatchProxy.proxy(new Object[]{PriceDetailViewModel}, this, changeQuickRedirect, false, 9966, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPriceDetailViewModel = PriceDetailViewModel;
        synchronized(this) {
            // 0x4000 appears in two masks. 0x44000 hands the model to bodyBinding, and 0x44001
            // re-reads its loading LiveData and resets the container's visibility.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setBookModel(@Nullable PassengerSelectionController BookModel) {
        if (PatchProxy.proxy(new Object[]{BookModel}, this, changeQuickRedirect, false, 9967, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBookModel = BookModel;
        synchronized(this) {
            // 0x8000 is handed to bodyBinding.setPassengerInfoViewModel through the 0x48000 block.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setBodyFooter(@Nullable UpAddressViewModel BodyFooter) {
        if (PatchProxy.proxy(new Object[]{BodyFooter}, this, changeQuickRedirect, false, 9968, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBodyFooter = BodyFooter;
        synchronized(this) {
            // 0x10000 is handed to bookUcarBinding.setUpAddressModel through the 0x50000 block.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setBoardTimeModel(@Nullable AllowDriverCallViewModel BoardTimeModel) {
        if (PatchProxy.proxy(new Object[]{BoardTimeModel}, this, changeQuickRedirect, false, 9969, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBoardTimeModel = BoardTimeModel;
        synchronized(this) {
            // 0x20000 is handed to bodyBinding.setCouponViewModel through the 0x60000 block.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 9970, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is passed down so LiveData observed inside the included layouts follows the
        // same lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
        this.bookUcarBinding.setLifecycleOwner(lifecycleOwner);
        this.bodyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 9971, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Slots 0, 1 and 4 are the loading, tip and enabled LiveData registered in
        // executeBindings. Slots 2, 3 and 5 are the title, body and book-ucar children. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTip((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeTitleBinding((HireCarTitleMvvmLayoutBinding) object, fieldId);
            case 3 :
                return onChangeBodyBinding((OrderPassengerPriceBinding) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeBookUcarBinding((ChangeBoardingTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, a whole-value change, marks 0x1. That bit matches only the 0x44001
        // blocks, so a loading change re-reads loading and resets container visibility without
        // touching the button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTip(MutableLiveData<String> ViewModelTip, int fieldId) {
        // 0x2 matches only 0x40202, so a tip change re-reads the tip and sets the button text and
        // nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBinding(HireCarTitleMvvmLayoutBinding TitleBinding, int fieldId) {
        // Bits 0x4, 0x8 and 0x20 from the children match none of the masks in executeBindings.
        // They only cause a pass, which ends by running the children's pending bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyBinding(OrderPassengerPriceBinding BodyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        // 0x10 matches only 0x40210, which re-reads enabled and updates the button's enabled
        // state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookUcarBinding(ChangeBoardingTimeBinding BookUcarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step. Changes that arrive during the pass
            // set fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTipGetValue = null;
        // Each variable is copied into a local once, so all blocks in this pass use the same
        // references even if a setter runs on another thread meanwhile.
        ChooseBoardingTimeViewModel bookUcar = mBookUcar;
        StartLocationViewModel passengerInfoViewModel = mPassengerInfoViewModel;
        HirePackageManager downAddress = mDownAddress;
        boolean viewModelEnabledGetValue = false;
        UpAddressViewModel bodyFooter = mBodyFooter;
        UPlusViewModel passengerAccountDetailViewModel = mPassengerAccountDetailViewModel;
        MutableLiveData<Boolean> viewModelEnabled = null;
        int bodyBindingViewVISIBLEViewGONE = 0;
        BookButtonViewModel couponViewModel = mCouponViewModel;
        Boolean viewModelLoadingGetValue = null;
        CompanyAccountController priceDescViewModel = mPriceDescViewModel;
        AllowDriverCallViewModel boardTimeModel = mBoardTimeModel;
        boolean viewModelLoadingGetValueViewGONEViewVISIBLE = false;
        EstimatePriceViewModel priceDetailViewModel = mPriceDetailViewModel;
        PassengerSelectionController bookModel = mBookModel;
        CarBookingPresenter flagModel = mFlagModel;
        MutableLiveData<Boolean> viewModelLoading = null;
        MutableLiveData<String> viewModelTip = null;
        CarGroupViewModel boardingTimeViewModel = mBoardingTimeViewModel;

        android.view.View.OnClickListener couponViewModelOnBookButtonClickAndroidViewViewOnClickListener = null;
        // A null coupon model leaves the listener null, which clears the button's click listener
        // below. Otherwise the one cached OnClickListenerImpl is re-aimed at the model.
        if ((dirtyFlags & 0x40200L) != 0) {
            // read couponViewModel != null
            boolean couponViewModelJavaLangObjectNull = false;
            // read couponViewModel
            couponViewModelJavaLangObjectNull = (couponViewModel) != (null);
            if (couponViewModelJavaLangObjectNull) {
                // read (mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener == null) ? (mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener
                couponViewModelOnBookButtonClickAndroidViewViewOnClickListener = ((mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener == null) ? (mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCouponViewModelOnBookButtonClickAndroidViewViewOnClickListener).setViewModel(couponViewModel);
            }
        }
        if ((dirtyFlags & 0x40202L) != 0) {

                if (couponViewModel != null) {
                    // read couponViewModel.tip
                    viewModelTip = couponViewModel.tip;
                }
                // Slot 1 now observes the current model's tip. Passing null unregisters it, so a
                // replaced model's tip stops triggering passes, and a missing tip reaches setText
                // as null.
                updateLiveDataRegistration(1, viewModelTip);


                if (viewModelTip != null) {
                    // read couponViewModel.tip.getValue()
                    viewModelTipGetValue = viewModelTip.getValue();
                }
        }
        if ((dirtyFlags & 0x40210L) != 0) {

                if (couponViewModel != null) {
                    // read couponViewModel.enabled
                    viewModelEnabled = couponViewModel.enabled;
                }
                // Slot 4 follows enabled the same way. safeUnbox turns a null value into false, so
                // with no model or no value posted the button ends up disabled.
                updateLiveDataRegistration(4, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read safeUnbox(couponViewModel.enabled.getValue())
                    viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
                }
        }
        if ((dirtyFlags & 0x44001L) != 0) {

                if (priceDetailViewModel != null) {
                    // read priceDetailViewModel.loading
                    viewModelLoading = priceDetailViewModel.loading;
                }
                // Slot 0 observes priceDetailViewModel.loading, not a field of the coupon model.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read priceDetailViewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read safeUnbox(priceDetailViewModel.loading.getValue())
                viewModelLoadingGetValueViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0x44001L) != 0) {
                if(viewModelLoadingGetValueViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read safeUnbox(priceDetailViewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                bodyBindingViewVISIBLEViewGONE = (viewModelLoadingGetValueViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x44001L) != 0) {

            // Example: a loading value of true gives VISIBLE. A false or null value, or no
            // priceDetailViewModel, gives false from safeUnbox and hides the container with GONE.
            this.containerLayout.setVisibility(bodyBindingViewVISIBLEViewGONE);
        }
        // Each forwarding block pairs one variable bit with 0x40000. The receiving setter is fixed
        // by these lines, not by matching names: mBookUcar goes to
        // bookUcarBinding.setBoardTimeModel and mPassengerInfoViewModel to setDownAddressModel.
        if ((dirtyFlags & 0x40040L) != 0) {

            this.bookUcarBinding.setBoardTimeModel(bookUcar);
        }
        if ((dirtyFlags & 0x50000L) != 0) {

            this.bookUcarBinding.setUpAddressModel(bodyFooter);
        }
        if ((dirtyFlags & 0x40080L) != 0) {

            this.bookUcarBinding.setHirePickerModel(downAddress);
        }
        if ((dirtyFlags & 0x42000L) != 0) {

            this.bookUcarBinding.setDownAddressModel(passengerInfoViewModel);
        }
        if ((dirtyFlags & 0x48000L) != 0) {

            // Six variables go to bodyBinding. mPriceDescViewModel lands in
            // setBoardingTimeViewModel, mBoardingTimeViewModel in setPriceDescViewModel,
            // mBookModel in setPassengerInfoViewModel and mBoardTimeModel in setCouponViewModel.
            this.bodyBinding.setPassengerInfoViewModel(bookModel);
        }
        if ((dirtyFlags & 0x40400L) != 0) {

            this.bodyBinding.setBoardingTimeViewModel(priceDescViewModel);
        }
        if ((dirtyFlags & 0x40100L) != 0) {

            this.bodyBinding.setPassengerAccountDetailViewModel(passengerAccountDetailViewModel);
        }
        if ((dirtyFlags & 0x41000L) != 0) {

            this.bodyBinding.setPriceDescViewModel(boardingTimeViewModel);
        }
        if ((dirtyFlags & 0x44000L) != 0) {

            this.bodyBinding.setPriceDetailViewModel(priceDetailViewModel);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            this.bodyBinding.setCouponViewModel(boardTimeModel);
        }
        if ((dirtyFlags & 0x40800L) != 0) {

            // mFlagModel is the only value passed to the title binding.
            this.titleBinding.setViewModel(flagModel);
        }
        if ((dirtyFlags & 0x40210L) != 0) {

            // Applied even when the enabled LiveData is missing, which leaves the button disabled.
            this.bookButton.setEnabled(viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x40200L) != 0) {

            this.bookButton.setOnClickListener(couponViewModelOnBookButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x40202L) != 0) {

            TextViewBindingAdapter.setText(this.bookButton, viewModelTipGetValue);
        }
        // Children run last, after receiving this pass's variables, so forwarded values reach
        // their views in the same pass. Each runs only if it has pending bindings.
        executeBindingsOn(titleBinding);
        executeBindingsOn(bookUcarBinding);
        executeBindingsOn(bodyBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is cached per binding and re-aimed whenever the coupon model changes.
         */
        private BookButtonViewModel value;
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;

        public OnClickListenerImpl setViewModel(BookButtonViewModel value) {
            this.value = value;
            // Returns null for a null model. executeBindings calls this only with a non-null
            // coupon model, so an installed listener has one.
            return value == null ? null : this;
        }

        /**
         * Called once from the static initializer to fill onClickJoinPoint, which every onClick
         * passes to ClickEventTracker.
         */
        private static void preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9980, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory registerFactory = new Factory("HireCarMvvmLayoutBinding.java", OnClickListenerImpl.class);
            onClickJoinPoint = registerFactory.makeSJP("method-execution", registerFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.HireCarMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 616);
        }

        static {
            preClinit();
        }

        @Override
        public void onClick(android.view.View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9979, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The tracker call sits in finally, so the click is recorded even if onBookButtonClick
            // throws.
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                value.onBookButtonClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(makeJP);
            }
        }
    }
    /**
     * Static and shared by every guarded method in this class, so one assignment affects all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    }
