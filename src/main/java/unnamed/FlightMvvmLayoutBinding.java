/*
 * Binds a booking screen's root layout, a flight layout, a submit button and four included child
 * bindings to thirteen view-model variables held in fields. Each setter stores its model, sets one
 * bit in mDirtyFlags and requests a rebind. Each observed LiveData or child binding reports back
 * through onFieldChange, which also sets a bit. executeBindings then snapshots and clears the
 * bits, pushes only the affected values into views and child bindings, and finally runs the
 * children's own pending bindings. A shared, reused OnClickListenerImpl forwards submit-button
 * clicks to the current BookButtonViewModel.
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
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every public or overridden method first calls PatchProxy.proxy with its own id. When the result
 * reports isSupported, the normal body is skipped and, for methods returning a value,
 * result.result is returned instead.
 */
public class FlightMvvmLayoutBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy.proxy call in this class; OnClickListenerImpl keeps its own
     * separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tells mapBindings which slots hold included layouts rather than plain views. It is filled
     * once in the static block below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to binding slots 8 and 9, so mapBindings finds those untagged views by
     * id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per variable, observed LiveData or child binding; see the setters and on*Changed
     * methods for which bit means what. Starts as -1, meaning all bits set, until the
     * constructor's invalidateAll replaces it with the single 4194304 bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * The thirteen model fields are written only by their setters and read only at the start of
     * executeBindings, which copies each into a local before use.
     */
    private FlightViewModel mTitleModel;
    private ChooseBoardingTimeViewModel mBookUcarModel;
    private PickupServiceViewModel mNextModel;
    private UPlusViewModel mChannelLogoModel;
    private BookButtonViewModel mFlightModel;
    private CompanyAccountController mFlightNoModel;
    private CarGroupViewModel mPassengerModel;
    private StartLocationViewModel mBookNextModel;
    private EstimatePriceViewModel mBookPriceModel;
    private FlightInfoViewModel mFlightInfoModel;
    private PassengerSelectionController mTipModel;
    private UpAddressViewModel mRuleModel;
    private AllowDriverCallViewModel mHeaderModel;
    /**
     * Created lazily on the first executeBindings that sees a non-null flightModel, then reused
     * for later passes.
     */
    private FlightMvvmLayoutBinding.OnClickListenerImpl mListener;
    @Nullable
    public final FlightInfoBinding flightChannelLogoBinding;
    @NonNull
    public final FrameLayout baseExtraLayout;
    @NonNull
    public final FrameLayout baseLoading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout baseContentLayout;
    @NonNull
    private final LinearLayout flightLayout;
    @Nullable
    public final FlightTitleMvvmLayoutBinding flightTitleBinding;
    @Nullable
    public final ChangeBoardingTimeBinding bookUcarBinding;
    @Nullable
    public final OrderPassengerPriceBinding bookUcarNextBinding;
    @NonNull
    public final Button submitButton;

    static {
        // Ten slots: 0–3 are tagged views, 4–7 the included child bindings and 8–9 the id-mapped
        // frames.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 0, the root layout, hosts the title include, whose binding lands in slot 4.
        sIncludes.setIncludes(0, new String[]{"flight_title_mvvm_layout"}, new int[]{4}, new int[]{R.layout.flight_title_mvvm_layout});
        // Slot 1, the flight layout, hosts three includes whose bindings land in slots 5, 6 and 7,
        // in that order.
        sIncludes.setIncludes(1, new String[]{"book_ucar_mvvm_layout", "book_ucar_next_mvvm_layout", "flight_channel_logo_mvvm_layout"}, new int[]{5, 6, 7}, new int[]{R.layout.book_ucar_mvvm_layout, R.layout.book_ucar_next_mvvm_layout, R.layout.flight_channel_logo_mvvm_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_extra_layout, 8);
        sViewsWithIds.put(R.id.base_loading, 9);
    }

    /**
     * The slot indexes read here must match the static tables: for example, bindings[7] is the
     * third include of slot 1, and bindings[8] is the view with id base_extra_layout.
     */
    public FlightMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of local observable fields, which matches onFieldChange cases 0
        // through 8.
        super(bindingComponent, root, 9);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flightChannelLogoBinding = (FlightInfoBinding) bindings[7];
        // Registering each child lets this binding track it as a contained binding; each child
        // occupies a slot in the order shown.
        this.setContainedBinding(this.flightChannelLogoBinding);
        this.baseExtraLayout = (FrameLayout) bindings[8];
        this.baseLoading = (FrameLayout) bindings[9];
        this.baseContentLayout = (FrameLayout) bindings[3];
        // Clearing the tag placed by the layout removes the binding marker from that view once it
        // has been mapped; the same is done for the other tagged views below.
        this.baseContentLayout.setTag((Object) null);
        this.flightTitleBinding = (FlightTitleMvvmLayoutBinding) bindings[4];
        this.setContainedBinding(this.flightTitleBinding);
        this.bookUcarBinding = (ChangeBoardingTimeBinding) bindings[5];
        this.setContainedBinding(this.bookUcarBinding);
        this.bookUcarNextBinding = (OrderPassengerPriceBinding) bindings[6];
        this.setContainedBinding(this.bookUcarNextBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.flightLayout = (LinearLayout) bindings[1];
        this.flightLayout.setTag((Object) null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag((Object) null);
        this.setRootTag(root);
        // Forces the first executeBindings pass to set every view and child variable, because the
        // bit it sets is present in every mask there.
        this.invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 4194304. That bit is part of every mask tested in
     * executeBindings, so one full pass refreshes everything. The children are invalidated too
     * before a single rebind request.
     */
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9915, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 4194304L;
            }

            this.flightTitleBinding.invalidateAll();
            this.bookUcarBinding.invalidateAll();
            this.bookUcarNextBinding.invalidateAll();
            this.flightChannelLogoBinding.invalidateAll();
            this.requestRebind();
        }
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or any of the four children
     * has pending bindings, checking the children in a fixed order and stopping at the first true.
     */
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9916, new Class[0], Boolean.TYPE);
        if (!result.isSupported) {
            synchronized (this) {
                // The lock covers only the read of mDirtyFlags; the child queries run outside it.
                if (this.mDirtyFlags != 0L) {
                    return true;
                }
            }

            if (this.flightTitleBinding.hasPendingBindings()) {
                return true;
            } else if (this.bookUcarBinding.hasPendingBindings()) {
                return true;
            } else if (this.bookUcarNextBinding.hasPendingBindings()) {
                return true;
            } else if (this.flightChannelLogoBinding.hasPendingBindings()) {
                return true;
            } else {
                return false;
            }
        } else {
            return (Boolean) result.result;
        }
    }

    /**
     * Dispatches on the generated variable id and returns false for any id this layout does not
     * declare, so callers can tell whether the variable was accepted. A wrong object type for a
     * known id fails with a ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        Object[] args = new Object[]{variableId, variable};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9917, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean variableSet = true;
            if (10 == variableId) {
                this.setTitleModel((FlightViewModel) variable);
            } else if (2 == variableId) {
                this.setBookUcarModel((ChooseBoardingTimeViewModel) variable);
            } else if (9 == variableId) {
                this.setNextModel((PickupServiceViewModel) variable);
            } else if (19 == variableId) {
                this.setChannelLogoModel((UPlusViewModel) variable);
            } else if (17 == variableId) {
                this.setFlightModel((BookButtonViewModel) variable);
            } else if (13 == variableId) {
                this.setFlightNoModel((CompanyAccountController) variable);
            } else if (4 == variableId) {
                this.setPassengerModel((CarGroupViewModel) variable);
            } else if (6 == variableId) {
                this.setBookNextModel((StartLocationViewModel) variable);
            } else if (7 == variableId) {
                this.setBookPriceModel((EstimatePriceViewModel) variable);
            } else if (8 == variableId) {
                this.setFlightInfoModel((FlightInfoViewModel) variable);
            } else if (14 == variableId) {
                this.setTipModel((PassengerSelectionController) variable);
            } else if (20 == variableId) {
                this.setRuleModel((UpAddressViewModel) variable);
            } else if (1 == variableId) {
                this.setHeaderModel((AllowDriverCallViewModel) variable);
            } else {
                // Unknown ids leave every model untouched.
                variableSet = false;
            }

            return variableSet;
        }
    }

    /**
     * Setter pattern shared by the next twelve methods: store the model, OR its bit under the
     * lock, notify observers of the variable id, then schedule a rebind. Here the bit is 512,
     * which executeBindings tests with mask 4194816 before handing the model to the title child.
     */
    public void setTitleModel(@Nullable FlightViewModel TitleModel) {
        if (!PatchProxy.proxy(new Object[]{TitleModel}, this, changeQuickRedirect, false, 9918, new Class[]{FlightViewModel.class}, Void.TYPE).isSupported) {
            this.mTitleModel = TitleModel;
            synchronized (this) {
                // The bit is set before requestRebind so the scheduled pass is guaranteed to see
                // it.
                this.mDirtyFlags |= 512L;
            }

            this.notifyPropertyChanged(10);
            super.requestRebind();
        }
    }

    /**
     * Bit 1024; executeBindings passes this model to bookUcarBinding.setBoardTimeModel.
     */
    public void setBookUcarModel(@Nullable ChooseBoardingTimeViewModel BookUcarModel) {
        if (!PatchProxy.proxy(new Object[]{BookUcarModel}, this, changeQuickRedirect, false, 9919, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) {
            this.mBookUcarModel = BookUcarModel;
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            this.notifyPropertyChanged(2);
            super.requestRebind();
        }
    }

    /**
     * Bit 2048; ends up in bookUcarNextBinding.setPassengerAccountViewModel.
     */
    public void setNextModel(@Nullable PickupServiceViewModel NextModel) {
        if (!PatchProxy.proxy(new Object[]{NextModel}, this, changeQuickRedirect, false, 9920, new Class[]{PickupServiceViewModel.class}, Void.TYPE).isSupported) {
            this.mNextModel = NextModel;
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            this.notifyPropertyChanged(9);
            super.requestRebind();
        }
    }

    /**
     * Bit 4096; ends up in bookUcarNextBinding.setPassengerAccountDetailViewModel.
     */
    public void setChannelLogoModel(@Nullable UPlusViewModel ChannelLogoModel) {
        if (!PatchProxy.proxy(new Object[]{ChannelLogoModel}, this, changeQuickRedirect, false, 9921, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            this.mChannelLogoModel = ChannelLogoModel;
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }

            this.notifyPropertyChanged(19);
            super.requestRebind();
        }
    }

    /**
     * Bit 8192 drives the submit button: its click listener, and re-registration of this model's
     * tip and enabled LiveData.
     */
    public void setFlightModel(@Nullable BookButtonViewModel FlightModel) {
        if (!PatchProxy.proxy(new Object[]{FlightModel}, this, changeQuickRedirect, false, 9922, new Class[]{BookButtonViewModel.class}, Void.TYPE).isSupported) {
            this.mFlightModel = FlightModel;
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }

            this.notifyPropertyChanged(17);
            super.requestRebind();
        }
    }

    /**
     * Bit 16384; ends up in bookUcarNextBinding.setBoardingTimeViewModel.
     */
    public void setFlightNoModel(@Nullable CompanyAccountController FlightNoModel) {
        if (!PatchProxy.proxy(new Object[]{FlightNoModel}, this, changeQuickRedirect, false, 9923, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            this.mFlightNoModel = FlightNoModel;
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }

            this.notifyPropertyChanged(13);
            super.requestRebind();
        }
    }

    /**
     * Bit 32768; ends up in bookUcarNextBinding.setPriceDescViewModel.
     */
    public void setPassengerModel(@Nullable CarGroupViewModel PassengerModel) {
        if (!PatchProxy.proxy(new Object[]{PassengerModel}, this, changeQuickRedirect, false, 9924, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            this.mPassengerModel = PassengerModel;
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }

            this.notifyPropertyChanged(4);
            super.requestRebind();
        }
    }

    /**
     * Bit 65536; ends up in bookUcarBinding.setDownAddressModel.
     */
    public void setBookNextModel(@Nullable StartLocationViewModel BookNextModel) {
        if (!PatchProxy.proxy(new Object[]{BookNextModel}, this, changeQuickRedirect, false, 9925, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) {
            this.mBookNextModel = BookNextModel;
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }

            this.notifyPropertyChanged(6);
            super.requestRebind();
        }
    }

    /**
     * Bit 131072 controls both the price child variable and the loading LiveData that sets
     * baseContentLayout visibility.
     */
    public void setBookPriceModel(@Nullable EstimatePriceViewModel BookPriceModel) {
        if (!PatchProxy.proxy(new Object[]{BookPriceModel}, this, changeQuickRedirect, false, 9926, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            this.mBookPriceModel = BookPriceModel;
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }

            this.notifyPropertyChanged(7);
            super.requestRebind();
        }
    }

    /**
     * Bit 262144 feeds two children, the channel logo and bookUcarBinding, and also re-reads this
     * model's loading and flightInfo LiveData.
     */
    public void setFlightInfoModel(@Nullable FlightInfoViewModel FlightInfoModel) {
        if (!PatchProxy.proxy(new Object[]{FlightInfoModel}, this, changeQuickRedirect, false, 9927, new Class[]{FlightInfoViewModel.class}, Void.TYPE).isSupported) {
            this.mFlightInfoModel = FlightInfoModel;
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }

            this.notifyPropertyChanged(8);
            super.requestRebind();
        }
    }

    /**
     * Bit 524288; ends up in bookUcarNextBinding.setPassengerInfoViewModel.
     */
    public void setTipModel(@Nullable PassengerSelectionController TipModel) {
        if (!PatchProxy.proxy(new Object[]{TipModel}, this, changeQuickRedirect, false, 9928, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            this.mTipModel = TipModel;
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }

            this.notifyPropertyChanged(14);
            super.requestRebind();
        }
    }

    /**
     * Bit 1048576; ends up in bookUcarBinding.setUpAddressModel.
     */
    public void setRuleModel(@Nullable UpAddressViewModel RuleModel) {
        if (!PatchProxy.proxy(new Object[]{RuleModel}, this, changeQuickRedirect, false, 9929, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) {
            this.mRuleModel = RuleModel;
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }

            this.notifyPropertyChanged(20);
            super.requestRebind();
        }
    }

    /**
     * Bit 2097152; ends up in bookUcarNextBinding.setCouponViewModel.
     */
    public void setHeaderModel(@Nullable AllowDriverCallViewModel HeaderModel) {
        if (!PatchProxy.proxy(new Object[]{HeaderModel}, this, changeQuickRedirect, false, 9930, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            this.mHeaderModel = HeaderModel;
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }

            this.notifyPropertyChanged(1);
            super.requestRebind();
        }
    }

    /**
     * LiveData observation through updateLiveDataRegistration needs a lifecycle owner, so the same
     * owner is passed down to all four children.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 9931, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            this.flightTitleBinding.setLifecycleOwner(lifecycleOwner);
            this.bookUcarBinding.setLifecycleOwner(lifecycleOwner);
            this.bookUcarNextBinding.setLifecycleOwner(lifecycleOwner);
            this.flightChannelLogoBinding.setLifecycleOwner(lifecycleOwner);
        }
    }

    /**
     * Called by the data binding runtime when an observed item changes; localFieldId is the slot
     * passed to updateLiveDataRegistration or assigned to a child. A true return means a bit was
     * set and a rebind is wanted.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] args = new Object[]{localFieldId, object, fieldId};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9932, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Slots 0, 1, 2, 5 and 7 are LiveData registered in executeBindings; slots 3, 4, 6 and
            // 8 are the child bindings.
            switch (localFieldId) {
                case 0:
                    return this.onFlag1Changed((MutableLiveData) object, fieldId);
                case 1:
                    return this.onFlag2Changed((MutableLiveData) object, fieldId);
                case 2:
                    return this.onFlag3Changed((MutableLiveData) object, fieldId);
                case 3:
                    return this.onTitleBindingChanged((FlightTitleMvvmLayoutBinding) object, fieldId);
                case 4:
                    return this.onNextBindingChanged((OrderPassengerPriceBinding) object, fieldId);
                case 5:
                    return this.onFlag6Changed((MutableLiveData) object, fieldId);
                case 6:
                    return this.onBookBindingChanged((ChangeBoardingTimeBinding) object, fieldId);
                case 7:
                    return this.onFlightInfoChanged((MutableLiveData) object, fieldId);
                case 8:
                    return this.onChannelBindingChanged((FlightInfoBinding) object, fieldId);
                // Any other slot is ignored and triggers no rebind.
                default:
                    return false;
            }
        }
    }

    /**
     * Each on*Changed method reacts only to fieldId 0, the whole-object change, and sets one low
     * bit: here bit 1 for the price model's loading LiveData.
     */
    private boolean onFlag1Changed(MutableLiveData<Boolean> Flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Bit 2, for the flight info model's loading LiveData.
     */
    private boolean onFlag2Changed(MutableLiveData<Boolean> Flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Bit 4, for the button model's tip text.
     */
    private boolean onFlag3Changed(MutableLiveData<String> Flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Bits 8, 16, 64 and 256 record changes from the four child bindings.
     */
    private boolean onTitleBindingChanged(FlightTitleMvvmLayoutBinding TitleBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onNextBindingChanged(OrderPassengerPriceBinding NextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Bit 32, for the button model's enabled flag.
     */
    private boolean onFlag6Changed(MutableLiveData<Boolean> Flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    private boolean onBookBindingChanged(ChangeBoardingTimeBinding BookBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Bit 128, for the flight info response LiveData.
     */
    private boolean onFlightInfoChanged(MutableLiveData<FlightInfoResponse> FlightInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    private boolean onChannelBindingChanged(FlightInfoBinding ChannelBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
    }

    /**
     * Runs on the rebind request. It reads each model once, recomputes only the values whose masks
     * intersect the snapshot, pushes them into views and children, then executes the children.
     */
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9933, new Class[0], Void.TYPE).isSupported) {
            long dirtyFlags;
            // Snapshotting and zeroing under the lock means any change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            synchronized (this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }

            // Locals default to disabled, not loading, no text and no listener, which is what
            // reaches the views when the matching model is null.
            boolean submitEnabled = false;
            boolean flightInfoLoading = false;
            FlightViewModel titleModel = this.mTitleModel;
            ChooseBoardingTimeViewModel bookUcarModel = this.mBookUcarModel;
            PickupServiceViewModel nextModel = this.mNextModel;
            UPlusViewModel channelLogoModel = this.mChannelLogoModel;
            String tipInfo = null;
            BookButtonViewModel flightModel = this.mFlightModel;
            CompanyAccountController flightNoModel = this.mFlightNoModel;
            CarGroupViewModel passengerModel = this.mPassengerModel;
            StartLocationViewModel bookNextModel = this.mBookNextModel;
            EstimatePriceViewModel bookPriceModel = this.mBookPriceModel;
            FlightInfoViewModel flightInfoModel = this.mFlightInfoModel;
            PassengerSelectionController tipModel = this.mTipModel;
            UpAddressViewModel ruleModel = this.mRuleModel;
            AllowDriverCallViewModel headerModel = this.mHeaderModel;
            FlightMvvmLayoutBinding.OnClickListenerImpl clickListener = null;
            FlightInfoResponse.UmetripResponse umetripResponse = null;
            // Outer gate for all submit-button work: the full-refresh bit, flightModel (8192),
            // enabled (32) or tip (4).
            if ((dirtyFlags & 4202532L) != 0L) {
                if ((dirtyFlags & 4202496L) != 0L) {
                    if (flightModel != null) {
                        // A single listener object is reused; withPresenter only swaps the model
                        // it forwards to.
                        if (this.mListener == null) {
                            this.mListener = new FlightMvvmLayoutBinding.OnClickListenerImpl();
                        }

                        // When flightModel is null, clickListener stays null and the button's
                        // listener is cleared below.
                        clickListener = this.mListener.withPresenter(flightModel);
                    }
                }

                if ((dirtyFlags & 4202500L) != 0L) {
                    MutableLiveData<String> tip = null;
                    if (flightModel != null) {
                        tip = flightModel.tip;
                    }

                    // Registering in slot 2 makes later tip changes arrive as onFlag3Changed.
                    // Passing null when flightModel is null drops any earlier observation.
                    this.updateLiveDataRegistration(2, tip);
                    if (tip != null) {
                        tipInfo = tip.getValue();
                    }
                }

                // Runs on the full refresh, a new flightModel, or a change of the enabled LiveData
                // (bit 32).
                if ((dirtyFlags & 4202528L) != 0L) {
                    MutableLiveData<Boolean> enabled = null;
                    if (flightModel != null) {
                        enabled = flightModel.enabled;
                    }

                    this.updateLiveDataRegistration(5, enabled);
                    // A null LiveData or a null value unboxes to false, so the button ends up
                    // disabled.
                    submitEnabled = safeUnbox(enabled != null ? enabled.getValue() : null);
                }
            }

            // Stays VISIBLE unless the price loading block below runs.
            int contentVisibility = View.VISIBLE;
            // Mask 4325377 is the full-refresh bit, the bookPriceModel bit and the loading
            // LiveData bit 1.
            if ((dirtyFlags & 4325377L) != 0L) {
                MutableLiveData<Boolean> loading = null;
                if (bookPriceModel != null) {
                    loading = bookPriceModel.loading;
                }

                this.updateLiveDataRegistration(0, loading);
                // A null model, LiveData or value counts as not loading.
                boolean bookPriceLoading = safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 4325377L) != 0L) {
                    if (bookPriceLoading) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }

                // The content frame shows while loading and hides otherwise: loading true gives
                // VISIBLE, loading false or null gives GONE.
                contentVisibility = bookPriceLoading ? View.VISIBLE : View.GONE;
            }

            String flightNoHint;
            boolean flightInfoIsNotEmpty;
            // Mask 4456578 covers the full refresh, flightInfoModel, the flight info LiveData
            // (128) and the loading LiveData (2).
            if ((dirtyFlags & 4456578L) != 0L) {
                MutableLiveData<Boolean> loadingFlightInfo = null;
                if (flightInfoModel != null) {
                    loadingFlightInfo = flightInfoModel.loading;
                }

                this.updateLiveDataRegistration(1, loadingFlightInfo);
                // The loading outcome is recorded in the local flags as 268435456 (true) or
                // 134217728 (false); only the true bit is tested later.
                flightInfoLoading = safeUnbox(loadingFlightInfo != null ? loadingFlightInfo.getValue() : null);
                if ((dirtyFlags & 4456578L) != 0L) {
                    if (flightInfoLoading) {
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 134217728L;
                    }
                }
            }

            // The flight info LiveData is registered in slot 7 and read only while the flight info
            // model reports loading, so flight info changes are observed only in that state.
            if ((dirtyFlags & 268435456L) != 0L) {
                MutableLiveData<FlightInfoResponse> flightInfo = null;
                if (flightInfoModel != null) {
                    flightInfo = flightInfoModel.flightInfo;
                }

                // When loading is false this registration is skipped, so an observation made in an
                // earlier loading pass stays in place.
                this.updateLiveDataRegistration(7, flightInfo);
                FlightInfoResponse response = flightInfo != null ? flightInfo.getValue() : null;
                if (response != null) {
                    umetripResponse = response.getUmetripResponse();
                }

                flightNoHint = umetripResponse != null ? umetripResponse.getFlightSourceText() : null;
                // Non-empty means the response, its nested response and its flight source text are
                // all present and the text is not empty.
                flightInfoIsNotEmpty = !StringUtils2.isEmpty(flightNoHint);
            } else {
                flightInfoIsNotEmpty = false;
            }

            // The channel logo is shown only when the flag is set and a flight source text exists
            int channelLogoVisibility = View.VISIBLE;
            if ((dirtyFlags & 4456578L) != 0L) {
                // With loading false the logo is hidden even if a source text was read in an
                // earlier pass. For example, loading true with text present gives VISIBLE, while
                // loading false gives GONE.
                if (!flightInfoLoading) {
                    flightInfoIsNotEmpty = false;
                }

                if ((dirtyFlags & 4456578L) != 0L) {
                    if (flightInfoIsNotEmpty) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }

                channelLogoVisibility = flightInfoIsNotEmpty ? View.VISIBLE : View.GONE;
            }

            // Only a new flightInfoModel or a full refresh resends the model to the two children;
            // LiveData changes inside it do not.
            if ((dirtyFlags & 4456448L) != 0L) {
                this.flightChannelLogoBinding.setFlightInfoViewModel(flightInfoModel);
                this.bookUcarBinding.setFlightNumberModel(flightInfoModel);
            }

            // The visibility is applied to the included layout's root view, not to a view in this
            // binding.
            if ((dirtyFlags & 4456578L) != 0L) {
                this.flightChannelLogoBinding.getRoot().setVisibility(channelLogoVisibility);
            }

            if ((dirtyFlags & 4325377L) != 0L) {
                this.baseContentLayout.setVisibility(contentVisibility);
            }

            // Each remaining child setter uses the full-refresh bit plus that model's own bit, so
            // it runs only when that model is replaced.
            if ((dirtyFlags & 4194816L) != 0L) {
                this.flightTitleBinding.setViewModel(titleModel);
            }

            if ((dirtyFlags & 4195328L) != 0L) {
                this.bookUcarBinding.setBoardTimeModel(bookUcarModel);
            }

            if ((dirtyFlags & 5242880L) != 0L) {
                this.bookUcarBinding.setUpAddressModel(ruleModel);
            }

            if ((dirtyFlags & 4259840L) != 0L) {
                this.bookUcarBinding.setDownAddressModel(bookNextModel);
            }

            if ((dirtyFlags & 4718592L) != 0L) {
                this.bookUcarNextBinding.setPassengerInfoViewModel(tipModel);
            }

            if ((dirtyFlags & 4210688L) != 0L) {
                this.bookUcarNextBinding.setBoardingTimeViewModel(flightNoModel);
            }

            if ((dirtyFlags & 4198400L) != 0L) {
                this.bookUcarNextBinding.setPassengerAccountDetailViewModel(channelLogoModel);
            }

            if ((dirtyFlags & 4227072L) != 0L) {
                this.bookUcarNextBinding.setPriceDescViewModel(passengerModel);
            }

            if ((dirtyFlags & 4325376L) != 0L) {
                this.bookUcarNextBinding.setPriceDetailViewModel(bookPriceModel);
            }

            if ((dirtyFlags & 6291456L) != 0L) {
                this.bookUcarNextBinding.setCouponViewModel(headerModel);
            }

            if ((dirtyFlags & 4196352L) != 0L) {
                this.bookUcarNextBinding.setPassengerAccountViewModel(nextModel);
            }

            // These three updates share flightModel's masks, so replacing flightModel refreshes
            // enabled state, text and listener together.
            if ((dirtyFlags & 4202528L) != 0L) {
                this.submitButton.setEnabled(submitEnabled);
            }

            if ((dirtyFlags & 4202500L) != 0L) {
                TextViewBindingAdapter.setText(this.submitButton, tipInfo);
            }

            if ((dirtyFlags & 4202496L) != 0L) {
                // Passing null here clears the listener when no flightModel is bound.
                this.submitButton.setOnClickListener(clickListener);
            }

            // Children run after receiving their variables so they render the new models in this
            // same pass.
            this.executeBindingsOn(this.flightTitleBinding);
            this.executeBindingsOn(this.bookUcarBinding);
            this.executeBindingsOn(this.bookUcarNextBinding);
            this.executeBindingsOn(this.flightChannelLogoBinding);
        }
    }

    /**
     * Holds the model of the latest binding pass and forwards clicks to it; the instance is shared
     * across passes, so a click always reaches the most recently bound model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * AspectJ static join point describing onClick, built once in ajc$preClinit and used to
         * create a per-click JoinPoint for tracking.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set only by withPresenter.
         */
        private BookButtonViewModel value;

        public OnClickListenerImpl() {
        }

        static {
            // Runs during class initialization, before any instance exists.
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            // When the proxy reports isSupported, the method returns early and ajc$tjp_0 stays
            // null.
            if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 9941, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("FlightMvvmLayoutBinding.java", FlightMvvmLayoutBinding.OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.FlightMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 781);
        }

        /**
         * Returns this for a non-null model and null for a null one, so the caller can hand the
         * result straight to setOnClickListener.
         */
        public FlightMvvmLayoutBinding.OnClickListenerImpl withPresenter(BookButtonViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * The whole click is skipped when the proxy reports isSupported.
         */
        public void onClick(View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9940, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The join point captures this listener and the clicked view for the tracker.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);

            try {
                // value is assumed non-null here; executeBindings only attaches this listener
                // after binding a non-null model.
                this.value.onBookButtonClick(arg0);
            } finally {
                // Tracking sits in finally, so the click is recorded even if onBookButtonClick
                // throws.
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }

        }
    }
}
