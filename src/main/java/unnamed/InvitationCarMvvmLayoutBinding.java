/*
 * Binds a booking-invitation screen made of a root layout, a title include, two booking includes
 * inside a content layout, a loading container and a book button, all driven by eleven nullable
 * model variables. Each setter, and each change of an observed LiveData, ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock. It then pushes only the affected values into the views and the three child bindings, and
 * runs the children's own bindings. Lifecycle owner, invalidation and pending checks are forwarded
 * to the three included bindings, so these must be non-null once construction finishes.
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

public class InvitationCarMvvmLayoutBinding extends ViewDataBinding  {

    /**
     * Passed to every PatchProxy.proxy call in this class; a method runs its own body only when
     * the proxy result does not report isSupported, otherwise it returns that result or returns at
     * once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all. Each include entry names the slot whose layout holds the
        // include and the slots for the child bindings, so mapBindings can build them: slot 0
        // (root) holds the title layout at slot 4, and slot 1 (content) holds the two booking
        // layouts at slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"invitation_car_title_mvvm_layout"},
            new int[] {4},
            new int[] {R.layout.invitation_car_title_mvvm_layout});
        sIncludes.setIncludes(1, 
            new String[] {"book_ucar_mvvm_layout", "book_ucar_next_mvvm_layout"},
            new int[] {5, 6},
            new int[] {R.layout.book_ucar_mvvm_layout,
                R.layout.book_ucar_next_mvvm_layout});
        // Views with these ids are located by id rather than by a binding tag and land in slots 7,
        // 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminder_tip, 7);
        sViewsWithIds.put(R.id.base_extra_layout, 8);
        sViewsWithIds.put(R.id.base_loading, 9);
    }
    // views
    @NonNull
    public final FrameLayout baseExtraLayout;
    @NonNull
    public final FrameLayout baseLoading;
    @NonNull
    public final FrameLayout containerLayout;
    /**
     * Child binding in slot 5; executeBindings gives it the boarding-time model and the two
     * address models.
     */
    @Nullable
    public final ChangeBoardingTimeBinding bookUcarBinding;
    /**
     * Child binding in slot 6; executeBindings gives it six of this binding's models.
     */
    @Nullable
    public final OrderPassengerPriceBinding bookUcarNextBinding;
    /**
     * Child binding in slot 4; receives titleModel.
     */
    @Nullable
    public final InvitationCarTitleMvvmLayoutBinding titleBinding;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final Button bookButton;
    @NonNull
    public final ReminderView reminderTip;

    // variables
    @Nullable
    private ChooseBoardingTimeViewModel bookUcarViewModel;
    @Nullable
    private InvitationBookingPresenter titleModel;
    @Nullable
    private UPlusViewModel nextPriceModel;
    /**
     * Drives the book button: its tip LiveData becomes the text, its enabled LiveData the enabled
     * state, and its onBookButtonClick the click handler.
     */
    @Nullable
    private BookButtonViewModel viewModel;
    @Nullable
    private CompanyAccountController nextDateModel;
    @Nullable
    private CarGroupViewModel nextCarModel;
    @Nullable
    private StartLocationViewModel bookUcarOwnerModel;
    /**
     * Used twice: its loading LiveData controls containerLayout visibility, and the model itself
     * goes to the slot-6 child as the price detail model.
     */
    @Nullable
    private EstimatePriceViewModel nextStatusModel;
    @Nullable
    private PassengerSelectionController nextTipModel;
    @Nullable
    private UpAddressViewModel bookUcarHeaderModel;
    @Nullable
    private AllowDriverCallViewModel nextRouteModel;
    // listeners
    private OnClickListenerImpl viewModelClickListener;

    // dirty flag
    private  long dirtyFlags = -1L;

    /**
     * The 6 given to super is the number of local observable slots that onFieldChange dispatches
     * on (0 to 5); mapBindings walks the root once and fills the ten slots described by sIncludes
     * and sViewsWithIds.
     */
    public InvitationCarMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.baseExtraLayout = (FrameLayout) bindings[8];
        this.baseLoading = (FrameLayout) bindings[9];
        this.containerLayout = (FrameLayout) bindings[3];
        // Views found by their binding tag have that tag cleared once they are assigned to a
        // field.
        this.containerLayout.setTag(null);
        this.bookUcarBinding = (ChangeBoardingTimeBinding) bindings[5];
        // Registers the child with this parent so the child reports back to this binding.
        setContainedBinding(this.bookUcarBinding);
        this.bookUcarNextBinding = (OrderPassengerPriceBinding) bindings[6];
        setContainedBinding(this.bookUcarNextBinding);
        this.titleBinding = (InvitationCarTitleMvvmLayoutBinding) bindings[4];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.bookButton = (Button) bindings[2];
        this.bookButton.setTag(null);
        this.reminderTip = (ReminderView) bindings[7];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assignment, not OR: 0x20000 is part of every mask tested in executeBindings, so
                // this one bit makes the next pass rebind every view and child setter, and any
                // other pending bits are covered by it.
                dirtyFlags = 0x20000L;
        }
        // The children are invalidated as well, so the whole included tree redraws on the next
        // pass.
        titleBinding.invalidateAll();
        bookUcarBinding.invalidateAll();
        bookUcarNextBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10008, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            // Pending if this binding has any dirty bit, or if any child has pending work; the
            // checks stop at the first true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (bookUcarBinding.hasPendingBindings()) {
            return true;
        }
        if (bookUcarNextBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10009, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Maps numeric variable ids to setters. For example, id 17 calls setViewModel; an id not
        // listed, such as 3, changes nothing and returns false. A variable of the wrong type
        // throws ClassCastException from the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setBookUcarViewModel((ChooseBoardingTimeViewModel) variable);
        }
        else if (12 == variableId) {
            setTitleModel((InvitationBookingPresenter) variable);
        }
        else if (19 == variableId) {
            setNextPriceModel((UPlusViewModel) variable);
        }
        else if (17 == variableId) {
            setViewModel((BookButtonViewModel) variable);
        }
        else if (13 == variableId) {
            setNextDateModel((CompanyAccountController) variable);
        }
        else if (4 == variableId) {
            setNextCarModel((CarGroupViewModel) variable);
        }
        else if (6 == variableId) {
            setBookUcarOwnerModel((StartLocationViewModel) variable);
        }
        else if (7 == variableId) {
            setNextStatusModel((EstimatePriceViewModel) variable);
        }
        else if (14 == variableId) {
            setNextTipModel((PassengerSelectionController) variable);
        }
        else if (20 == variableId) {
            setBookUcarHeaderModel((UpAddressViewModel) variable);
        }
        else if (1 == variableId) {
            setNextRouteModel((AllowDriverCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its model, ORs its own bit (0x40 here, doubling up to 0x10000 in
     * setNextRouteModel), notifies listeners of the id that setVariable maps to it, and schedules
     * a rebind. Bits accumulate across calls until executeBindings clears them, and the same value
     * set twice still marks the binding dirty.
     */
    public void setBookUcarViewModel(@Nullable ChooseBoardingTimeViewModel BookUcarViewModel) {
        if (PatchProxy.proxy(new Object[]{BookUcarViewModel}, this, changeQuickRedirect, false, 10010, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bookUcarViewModel = BookUcarViewModel;
        synchronized(this) {
            // Bit 0x40 only matches mask 0x20040, so the next pass reruns just
            // bookUcarBinding.setBoardTimeModel.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTitleModel(@Nullable InvitationBookingPresenter TitleModel) {
        if (PatchProxy.proxy(new Object[]{TitleModel}, this, changeQuickRedirect, false, 10011, new Class[]{InvitationBookingPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleModel = TitleModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setNextPriceModel(@Nullable UPlusViewModel NextPriceModel) {
        if (PatchProxy.proxy(new Object[]{NextPriceModel}, this, changeQuickRedirect, false, 10012, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextPriceModel = NextPriceModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BookButtonViewModel ViewModel) {
        if (PatchProxy.proxy(new Object[]{ViewModel}, this, changeQuickRedirect, false, 10013, new Class[]{BookButtonViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 falls under masks 0x20200, 0x20208 and 0x20220, so the click listener,
            // button text and enabled state are all read again from the new model.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setNextDateModel(@Nullable CompanyAccountController NextDateModel) {
        if (PatchProxy.proxy(new Object[]{NextDateModel}, this, changeQuickRedirect, false, 10014, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextDateModel = NextDateModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setNextCarModel(@Nullable CarGroupViewModel NextCarModel) {
        if (PatchProxy.proxy(new Object[]{NextCarModel}, this, changeQuickRedirect, false, 10015, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextCarModel = NextCarModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setBookUcarOwnerModel(@Nullable StartLocationViewModel BookUcarOwnerModel) {
        if (PatchProxy.proxy(new Object[]{BookUcarOwnerModel}, this, changeQuickRedirect, false, 10016, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bookUcarOwnerModel = BookUcarOwnerModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setNextStatusModel(@Nullable EstimatePriceViewModel NextStatusModel) {
        if (PatchProxy.proxy(new Object[]{NextStatusModel}, this, changeQuickRedirect, false, 10017, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextStatusModel = NextStatusModel;
        synchronized(this) {
            // Bit 0x2000 matches 0x22001 and 0x22000: the loading visibility is recomputed and the
            // price detail child model is replaced.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setNextTipModel(@Nullable PassengerSelectionController NextTipModel) {
        if (PatchProxy.proxy(new Object[]{NextTipModel}, this, changeQuickRedirect, false, 10018, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextTipModel = NextTipModel;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setBookUcarHeaderModel(@Nullable UpAddressViewModel BookUcarHeaderModel) {
        if (PatchProxy.proxy(new Object[]{BookUcarHeaderModel}, this, changeQuickRedirect, false, 10019, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bookUcarHeaderModel = BookUcarHeaderModel;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setNextRouteModel(@Nullable AllowDriverCallViewModel NextRouteModel) {
        if (PatchProxy.proxy(new Object[]{NextRouteModel}, this, changeQuickRedirect, false, 10020, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextRouteModel = NextRouteModel;
        synchronized(this) {
            // Bit 0x10000 only matches mask 0x30000, so only setCouponViewModel reruns.
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 10021, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded to all three children so that LiveData in the included layouts is observed
        // with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        bookUcarBinding.setLifecycleOwner(lifecycleOwner);
        bookUcarNextBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10022, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // localFieldId is the slot passed to updateLiveDataRegistration. In executeBindings, slot
        // 0 is nextStatusModel.loading, slot 3 is viewModel.tip and slot 5 is viewModel.enabled,
        // and their handlers set bits 0x1, 0x8 and 0x20. A true return makes the base class
        // schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onBookUcarLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onBookUcarBindingChanged((ChangeBoardingTimeBinding) object, fieldId);
            case 2 :
                return onTitleBindingChanged((InvitationCarTitleMvvmLayoutBinding) object, fieldId);
            case 3 :
                return onTitleTextChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onNextBindingChanged((OrderPassengerPriceBinding) object, fieldId);
            case 5 :
                return onNextEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onBookUcarLoadingChanged(MutableLiveData<Boolean> BookUcarLoadingLiveData, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the binding dirty; every
        // handler below follows the same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBookUcarBindingChanged(ChangeBoardingTimeBinding BookUcarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleBindingChanged(InvitationCarTitleMvvmLayoutBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextChanged(MutableLiveData<String> TitleTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNextBindingChanged(OrderPassengerPriceBinding NextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNextEnabledChanged(MutableLiveData<Boolean> NextEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copies and zeroes dirtyFlags under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTipValue = null;
        boolean viewModelEnabledValue = false;
        OnClickListenerImpl viewModelOnClickListener = null;
        int viewVisibility = 0;

        // The variables are read into locals once, so the whole pass works on one set of models
        // even if a setter runs meanwhile.
        ChooseBoardingTimeViewModel bookUcarViewModel = this.bookUcarViewModel;
        InvitationBookingPresenter titleModel = this.titleModel;
        UPlusViewModel nextPriceModel = this.nextPriceModel;
        BookButtonViewModel viewModel = this.viewModel;
        CompanyAccountController nextDateModel = this.nextDateModel;
        CarGroupViewModel nextCarModel = this.nextCarModel;
        StartLocationViewModel bookUcarOwnerModel = this.bookUcarOwnerModel;
        EstimatePriceViewModel nextStatusModel = this.nextStatusModel;
        PassengerSelectionController nextTipModel = this.nextTipModel;
        UpAddressViewModel bookUcarHeaderModel = this.bookUcarHeaderModel;
        AllowDriverCallViewModel nextRouteModel = this.nextRouteModel;

        // 0x20228 joins full-invalidate, viewModel, tip and enabled bits; all button work is
        // skipped when none of them is set.
        if ((dirtyFlags & 0x20228L) != 0) {
            if ((dirtyFlags & 0x20200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onBookButtonClick
                        viewModelOnClickListener = (((this.viewModelClickListener == null) ? (this.viewModelClickListener = new OnClickListenerImpl()) : this.viewModelClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x20208L) != 0) {
                MutableLiveData<String> viewModelTip = null;
                    if (viewModel != null) {
                        // read viewModel.tip
                        viewModelTip = viewModel.tip;
                    }
                // Called even with null: a null drops the observer on the previous tip LiveData,
                // and a non-null one is observed in slot 3, so later value changes set bit 0x8.
                updateLiveDataRegistration(3, viewModelTip);

                if (viewModelTip != null) {
                    // read viewModel.tip.getValue()
                    viewModelTipValue = viewModelTip.getValue();
                }
            }
            if ((dirtyFlags & 0x20220L) != 0) {
                MutableLiveData<Boolean> viewModelEnabled = null;
                Boolean viewModelEnabledBoxed = null;
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                // Same as for tip, but in slot 5, so enabled changes set bit 0x20.
                updateLiveDataRegistration(5, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledBoxed = viewModelEnabled.getValue();
                }

                // safeUnbox turns null into false, so a missing model or an unset value leaves the
                // button disabled.
                viewModelEnabledValue = ViewDataBinding.safeUnbox(viewModelEnabledBoxed);
            }
        }

        // 0x22001 joins full-invalidate, nextStatusModel and the loading LiveData bit.
        if ((dirtyFlags & 0x22001L) != 0) {
            MutableLiveData<Boolean> nextStatusLoading = null;
            Boolean nextStatusLoadingValue = null;
                if (nextStatusModel != null) {
                    // read nextStatusModel.loading
                    nextStatusLoading = nextStatusModel.loading;
                }
            // Observed in slot 0, so a new loading value sets bit 0x1 and triggers this block
            // again.
            updateLiveDataRegistration(0, nextStatusLoading);

            if (nextStatusLoading != null) {
                // read nextStatusModel.loading.getValue()
                nextStatusLoadingValue = nextStatusLoading.getValue();
            }

            boolean loading = ViewDataBinding.safeUnbox(nextStatusLoadingValue);
if((dirtyFlags & 0x22001L) != 0) {
    if(loading) {
            dirtyFlags |= 0x80000L;
    }
    else {
            dirtyFlags |= 0x40000L;
    }
}
                // Example: loading true gives VISIBLE; false, null or no model gives GONE.
                viewVisibility = ((loading) ? (View.VISIBLE) : (View.GONE));
        }
        // Guarded by the same mask because viewVisibility defaults to 0 (VISIBLE) when the loading
        // block did not run, and writing it then would show the container wrongly.
        if ((dirtyFlags & 0x22001L) != 0) {
            this.containerLayout.setVisibility(viewVisibility);
        }
        // Each child setter below runs only when its model's bit or the full-invalidate bit is
        // set; for example, setNextCarModel sets 0x800, so of these only setPriceDescViewModel
        // reruns.
        if ((dirtyFlags & 0x20040L) != 0) {
            this.bookUcarBinding.setBoardTimeModel(bookUcarViewModel);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            this.bookUcarBinding.setUpAddressModel(bookUcarHeaderModel);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            this.bookUcarBinding.setDownAddressModel(bookUcarOwnerModel);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.bookUcarNextBinding.setPassengerInfoViewModel(nextTipModel);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            this.bookUcarNextBinding.setBoardingTimeViewModel(nextDateModel);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            this.bookUcarNextBinding.setPassengerAccountDetailViewModel(nextPriceModel);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            this.bookUcarNextBinding.setPriceDescViewModel(nextCarModel);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            this.bookUcarNextBinding.setPriceDetailViewModel(nextStatusModel);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            this.bookUcarNextBinding.setCouponViewModel(nextRouteModel);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            this.titleBinding.setTitleViewModel(titleModel);
        }
        if ((dirtyFlags & 0x20220L) != 0) {
            // Uses the value computed under the same mask above, so it never writes the default
            // false unless enabled was actually evaluated.
            this.bookButton.setEnabled(viewModelEnabledValue);
        }
        if ((dirtyFlags & 0x20208L) != 0) {
            // The text is written whenever the tip bit, the viewModel bit or full-invalidate is
            // set, even if the value is null.
            TextViewBindingAdapter.setText(this.bookButton, viewModelTipValue);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            this.bookButton.setOnClickListener(viewModelOnClickListener);
        }
        // Children are flushed after their variables are set, so they bind the new models within
        // this same pass instead of waiting for their own scheduled rebind.
        executeBindingsOn(titleBinding);
        executeBindingsOn(bookUcarBinding);
        executeBindingsOn(bookUcarNextBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Forwards a click to the held model's onBookButtonClick and then reports a join point to
         * ClickEventTracker; the report sits in finally, so it is made even when the model call
         * throws.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private BookButtonViewModel value;
        /**
         * Returns null for a null model, so the caller sets no listener rather than one that would
         * dereference null on click.
         */
        public OnClickListenerImpl setValue(BookButtonViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Built once by initJoinPoints from the static initializer, so it exists before any
         * onClick can run.
         */
        private static JoinPoint.StaticPart onClickStaticPart;
                @Override
                public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10030, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
                    // The join point records this listener as both this and target and the clicked
                    // view as the argument.
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
                    value.onBookButtonClick(view);
               } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10031, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The Factory is keyed by source file name and class; makeSJP describes an execution
            // of onClick(View) returning void, and the resulting static part is reused for every
            // click.
            Factory factory = new Factory("InvitationCarMvvmLayoutBinding.java", OnClickListenerImpl.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.InvitationCarMvvmLayoutBinding$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 595);
        }

	static{
		// Runs when the class loads, so the static part is ready before the first listener is
		// used.
		initJoinPoints();
	}

    }
}
