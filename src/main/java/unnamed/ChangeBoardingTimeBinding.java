/*
 * Binds one screen that stacks six included layouts under a LinearLayout, handing each its view
 * model and switching their visibility from loading flags. Setters and the onFieldChange handlers
 * only OR bits into dirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, recomputes only the branches whose mask matches, and then runs each included
 * binding. The 0x2000 bit set by invalidateAll is part of every mask, so a full invalidation
 * refreshes everything. Every method that touches dirtyFlags does so while synchronized on this.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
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

public class ChangeBoardingTimeBinding extends ViewDataBinding  {
    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns at once (with the proxy's result where it returns a value) instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tells mapBindings which layouts are included and where, so it can create their child
     * bindings; it is read in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(8);
        // All six includes sit under bound view 0, the root; position by position, the int arrays
        // give the bindings[] index and layout resource for each include name, so the
        // constructor's casts of bindings[2] to bindings[7] depend on this order.
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[]{"layout_flight_number_mvvm", "hire_picker_mvvm_layout", "layout_board_time_mvvm",
                "flight_delay_time_mvvm", "order_up_address_mvvm_layout", "order_down_address_mvvm_layout"},
                new int[]{2, 3, 4, 5, 6, 7},
                new int[]{R.layout.layout_flight_number_mvvm, R.layout.hire_picker_mvvm_layout,
                R.layout.layout_board_time_mvvm, R.layout.flight_delay_time_mvvm, R.layout.order_up_address_mvvm_layout,
                R.layout.order_down_address_mvvm_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Puts the view with this id at slot 1 of bindings[], which the constructor stores as
        // boardingTimeLayout.
        VIEWS_WITH_IDS.put(R.id.change_boarding_time_layout, 1);
    }


    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Current view models, written only by their setters and copied into locals at the start of
     * executeBindings; null is allowed and is passed down to the included bindings as is.
     */
    @Nullable private ChooseBoardingTimeViewModel boardTimeModel;
    @Nullable private HirePackageManager hirePickerModel;
    @Nullable private StartLocationViewModel downAddressModel;
    @Nullable private FlightInfoViewModel flightNumberModel;
    @Nullable private UpAddressViewModel upAddressModel;

    // Dirty Flag
    private long dirtyFlags = -1;

    /**
     * The 8 is the count of observable local fields, matching onFieldChange cases 0 through 7.
     */
    public ChangeBoardingTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
         this(bindingComponent, root, 8);
    }
    private ChangeBoardingTimeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
            );
        // Walks the view tree once and returns views and child bindings by index: 0 is the root
        // LinearLayout, 1 the id-mapped view, and 2 to 7 the includes in INCLUDED_LAYOUTS order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.flightNumberBinding = (FlightNumberBinding) bindings[2];
        setContainedBinding(this.flightNumberBinding);
        this.hirePickerBinding = (HirePickerMvvmLayoutBinding) bindings[3];
        setContainedBinding(this.hirePickerBinding);
        this.boardTimeBinding = (TimeBoardBinding) bindings[4];
        setContainedBinding(this.boardTimeBinding);
        this.boardingTimeLayout = (android.view.View) bindings[1];
        this.downAddressBinding = (DownAddressMvvmLayoutBinding) bindings[7];
        setContainedBinding(this.downAddressBinding);
        this.flightDelayBinding = (FlightDelayTimeMvvmBinding) bindings[5];
        setContainedBinding(this.flightDelayBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        this.upAddressBinding = (OrderUpAddressBinding) bindings[6];
        setContainedBinding(this.upAddressBinding);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so a new binding renders
        // even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: pending bits are replaced by the single 0x2000 bit, which every
        // mask in executeBindings includes.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9844, new Class[]{}, Void.TYPE).isSupported) return;
        synchronized(this) {
                dirtyFlags = 0x2000L;
        }
        // The included bindings keep their own dirty state, so each is invalidated too or it would
        // skip fields it thinks are unchanged.
        flightNumberBinding.invalidateAll();
        hirePickerBinding.invalidateAll();
        boardTimeBinding.invalidateAll();
        flightDelayBinding.invalidateAll();
        upAddressBinding.invalidateAll();
        downAddressBinding.invalidateAll();
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any included binding still has work; its own flags are checked
        // first, then each child in turn, stopping at the first hit.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9845, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) return (Boolean) result.result;
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (flightNumberBinding.hasPendingBindings()) {
            return true;
        }
        if (hirePickerBinding.hasPendingBindings()) {
            return true;
        }
        if (boardTimeBinding.hasPendingBindings()) {
            return true;
        }
        if (flightDelayBinding.hasPendingBindings()) {
            return true;
        }
        if (upAddressBinding.hasPendingBindings()) {
            return true;
        }
        if (downAddressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Maps a generated variable id to its setter, and a value of the wrong type fails at the cast
     * with ClassCastException; any other id returns false, telling the caller this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 9846, new Class[]{Integer.TYPE,Object.class}, Boolean.TYPE);
        if (result.isSupported) return (Boolean) result.result;
        boolean variableSet = true;
            if (2 == variableId) {
                setBoardTimeModel((ChooseBoardingTimeViewModel) variable);
            }
            else if (16 == variableId) {
                setHirePickerModel((HirePackageManager) variable);
            }
            else if (6 == variableId) {
                setDownAddressModel((StartLocationViewModel) variable);
            }
            else if (8 == variableId) {
                setFlightNumberModel((FlightInfoViewModel) variable);
            }
            else if (20 == variableId) {
                setUpAddressModel((UpAddressViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Each setter stores the model, ORs its own bit (0x100 here, then 0x200, 0x400, 0x800 and
     * 0x1000 for the others), notifies with the same id setVariable uses, and schedules a rebind.
     * There is no equality check, so setting the same model again still rebinds.
     */
    public void setBoardTimeModel(@Nullable ChooseBoardingTimeViewModel BoardTimeModel) {
        if (PatchProxy.proxy(new Object[]{BoardTimeModel}, this, changeQuickRedirect, false, 9847, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) return;
        this.boardTimeModel = BoardTimeModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHirePickerModel(@Nullable HirePackageManager HirePickerModel) {
        if (PatchProxy.proxy(new Object[]{HirePickerModel}, this, changeQuickRedirect, false, 9848, new Class[]{HirePackageManager.class}, Void.TYPE).isSupported) return;
        this.hirePickerModel = HirePickerModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setDownAddressModel(@Nullable StartLocationViewModel DownAddressModel) {
        if (PatchProxy.proxy(new Object[]{DownAddressModel}, this, changeQuickRedirect, false, 9849, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) return;
        this.downAddressModel = DownAddressModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setFlightNumberModel(@Nullable FlightInfoViewModel FlightNumberModel) {
        if (PatchProxy.proxy(new Object[]{FlightNumberModel}, this, changeQuickRedirect, false, 9850, new Class[]{FlightInfoViewModel.class}, Void.TYPE).isSupported) return;
        this.flightNumberModel = FlightNumberModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setUpAddressModel(@Nullable UpAddressViewModel UpAddressModel) {
        if (PatchProxy.proxy(new Object[]{UpAddressModel}, this, changeQuickRedirect, false, 9851, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) return;
        this.upAddressModel = UpAddressModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Forwards the owner to every included binding, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 9852, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) return;
        super.setLifecycleOwner(lifecycleOwner);
        flightNumberBinding.setLifecycleOwner(lifecycleOwner);
        hirePickerBinding.setLifecycleOwner(lifecycleOwner);
        boardTimeBinding.setLifecycleOwner(lifecycleOwner);
        flightDelayBinding.setLifecycleOwner(lifecycleOwner);
        upAddressBinding.setLifecycleOwner(lifecycleOwner);
        downAddressBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 and 1 are the LiveData registered in executeBindings, and 2 to 7 are the
     * included bindings. Each handler acts only on fieldId 0, ORing its bit (0x1 through 0x80) and
     * returning true so a rebind follows. Other fieldIds and unknown local ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 9853, new Class[]{Integer.TYPE,Object.class,Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) return (Boolean) result.result;
        switch (localFieldId) {
            case 0 :
                return onBoardTimeLiveChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onFlightNumberLiveChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onUpAddressBindingChanged((OrderUpAddressBinding) object, fieldId);
            case 3 :
                return onHirePickerBindingChanged((HirePickerMvvmLayoutBinding) object, fieldId);
            case 4 :
                return onDownAddressBindingChanged((DownAddressMvvmLayoutBinding) object, fieldId);
            case 5 :
                return onFlightDelayBindingChanged((FlightDelayTimeMvvmBinding) object, fieldId);
            case 6 :
                return onFlightNumberBindingChanged((FlightNumberBinding) object, fieldId);
            case 7 :
                return onBoardTimeBindingChanged((TimeBoardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBoardTimeLiveChanged(MutableLiveData<Boolean> BoardTimeLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlightNumberLiveChanged(MutableLiveData<Boolean> FlightNumberLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpAddressBindingChanged(OrderUpAddressBinding UpAddressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHirePickerBindingChanged(HirePickerMvvmLayoutBinding HirePickerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDownAddressBindingChanged(DownAddressMvvmLayoutBinding DownAddressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlightDelayBindingChanged(FlightDelayTimeMvvmBinding FlightDelayBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlightNumberBindingChanged(FlightNumberBinding FlightNumberBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoardTimeBindingChanged(TimeBoardBinding BoardTimeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()  {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9854, new Class[]{}, Void.TYPE).isSupported) return;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These zeros never reach a view: each value is assigned and used only inside branches
        // guarded by the same mask.
        int boardTimeModelIsLoadingViewGONEViewVISIBLE = 0;
        int boardTimeModelIsLoadingViewVISIBLEViewGONE = 0;
        // Snapshots the model fields so the whole pass works on one consistent set even if a
        // setter runs meanwhile.
        HirePackageManager hirePickerModel = this.hirePickerModel;
        ChooseBoardingTimeViewModel boardTimeModel = this.boardTimeModel;
        UpAddressViewModel upAddressModel = this.upAddressModel;
        StartLocationViewModel downAddressModel = this.downAddressModel;
        FlightInfoViewModel flightNumberModel = this.flightNumberModel;

        int flightNumberModelLoadingViewVISIBLEViewGONE = 0;
        int hirePickerModelIsNullViewGONEViewVISIBLE = 0;
        MutableLiveData<Boolean> boardTimeModelIsLoading = null;
        MutableLiveData<Boolean> flightNumberModelLoading = null;

        // Runs on invalidateAll (0x2000), setBoardTimeModel (0x100) or a change of the isLoading
        // LiveData (0x1).
        if ((dirtyFlags & 0x2101L) != 0) {


                if (boardTimeModel != null) {
                    // read boardTimeModel.isLoading
                    boardTimeModelIsLoading = boardTimeModel.isLoading;
                }
                // Re-points local field 0 at the current isLoading LiveData, or clears it when the
                // model or its field is null, so later value changes come back through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, boardTimeModelIsLoading);


                // read boardTimeModel.isLoading.getValue()
                Boolean boardTimeModelIsLoadingGetValue = null;
                // A null model, a null LiveData and a null value all end up as false through
                // safeUnbox.
                if (boardTimeModelIsLoading != null) {
                    boardTimeModelIsLoadingGetValue = boardTimeModelIsLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(boardTimeModel.isLoading.getValue())
                boolean safeUnboxBoardTimeModelIsLoading = ViewDataBinding.safeUnbox(boardTimeModelIsLoadingGetValue);
            if((dirtyFlags & 0x2101L) != 0) {
                if(safeUnboxBoardTimeModelIsLoading) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }


                // read ViewDataBinding.safeUnbox(boardTimeModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                boardTimeModelIsLoadingViewVISIBLEViewGONE = ((safeUnboxBoardTimeModelIsLoading) ? (View.VISIBLE) : (View.GONE));
                // read ViewDataBinding.safeUnbox(boardTimeModel.isLoading.getValue()) ? View.GONE : View.VISIBLE
                boardTimeModelIsLoadingViewGONEViewVISIBLE = ((safeUnboxBoardTimeModelIsLoading) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs on invalidateAll or setHirePickerModel; only the model's nullness decides
        // visibility, so the hire picker include is hidden whenever no model is set.
        if ((dirtyFlags & 0x2200L) != 0) {



                // read hirePickerModel == null
                boolean hirePickerModelIsNull = (hirePickerModel) == (null);
            if((dirtyFlags & 0x2200L) != 0) {
                if(hirePickerModelIsNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read hirePickerModel == null ? View.GONE : View.VISIBLE
                hirePickerModelIsNullViewGONEViewVISIBLE = ((hirePickerModelIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Same pattern for flightNumberModel.loading on local field 1 (bit 0x2), but in the
        // opposite sense: loading true shows the flight-number include, and false or null hides
        // it.
        if ((dirtyFlags & 0x2802L) != 0) {


                if (flightNumberModel != null) {
                    // read flightNumberModel.loading
                    flightNumberModelLoading = flightNumberModel.loading;
                }
                updateLiveDataRegistration(1, flightNumberModelLoading);



                // read flightNumberModel.loading.getValue()
                Boolean flightNumberModelLoadingGetValue = null;
                if (flightNumberModelLoading != null) {
                    flightNumberModelLoadingGetValue = flightNumberModelLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(flightNumberModel.loading.getValue())
                boolean safeUnboxFlightNumberModelLoading = ViewDataBinding.safeUnbox(flightNumberModelLoadingGetValue);
            if((dirtyFlags & 0x2802L) != 0) {
                if(safeUnboxFlightNumberModelLoading) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read ViewDataBinding.safeUnbox(flightNumberModel.loading.getValue()) ? View.VISIBLE : View.GONE
                flightNumberModelLoadingViewVISIBLEViewGONE = ((safeUnboxFlightNumberModelLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // The address models are only handed down, with no visibility logic: 0x3000 means
        // invalidateAll or setUpAddressModel, and 0x2400 means invalidateAll or
        // setDownAddressModel.
        if ((dirtyFlags & 0x3000L) != 0) {

                this.upAddressBinding.setViewModel(upAddressModel);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

                this.downAddressBinding.setViewModel(downAddressModel);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            // Example: isLoading true hides the boarding-time root and shows the flight-delay
            // root, while false or null does the reverse, so exactly one of the two is visible.
            this.boardTimeBinding.getRoot().setVisibility(boardTimeModelIsLoadingViewGONEViewVISIBLE);
            this.flightDelayBinding.getRoot().setVisibility(boardTimeModelIsLoadingViewVISIBLEViewGONE);
        }
        // The mask leaves out 0x1, so an isLoading change alone updates visibility without passing
        // the model again; both includes share the one boarding-time model.
        if ((dirtyFlags & 0x2100L) != 0) {

            this.boardTimeBinding.setViewModel(boardTimeModel);
            this.flightDelayBinding.setViewModel(boardTimeModel);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

                this.flightNumberBinding.getRoot().setVisibility(flightNumberModelLoadingViewVISIBLEViewGONE);
        }
        // As above, a loading change alone (0x2) does not pass the model down again.
        if ((dirtyFlags & 0x2800L) != 0) {

                this.flightNumberBinding.setViewModel(flightNumberModel);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

                this.hirePickerBinding.getRoot().setVisibility(hirePickerModelIsNullViewGONEViewVISIBLE);
                this.hirePickerBinding.setViewModel(hirePickerModel);
        }
        // Runs the included bindings' pending work in this same pass, so their views reflect the
        // models just handed to them.
        executeBindingsOn(flightNumberBinding);
        executeBindingsOn(hirePickerBinding);
        executeBindingsOn(boardTimeBinding);
        executeBindingsOn(flightDelayBinding);
        executeBindingsOn(upAddressBinding);
        executeBindingsOn(downAddressBinding);
    }
    @Nullable
    public final FlightNumberBinding flightNumberBinding;
    @Nullable
    public final HirePickerMvvmLayoutBinding hirePickerBinding;
    @Nullable
    public final TimeBoardBinding boardTimeBinding;
    /**
     * Plain view found through VIEWS_WITH_IDS; nothing in this binding changes it.
     */
    @Nullable
    public final android.view.View boardingTimeLayout;
    @Nullable
    public final DownAddressMvvmLayoutBinding downAddressBinding;
    @Nullable
    public final FlightDelayTimeMvvmBinding flightDelayBinding;
    @Nullable
    public final OrderUpAddressBinding upAddressBinding;
}
