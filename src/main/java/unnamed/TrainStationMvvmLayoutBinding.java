/*
 * Binds a booking screen layout to eleven models and three included layout bindings. Model
 * setters, reached directly or through setVariable, store the model, OR a bit into dirtyFlags and
 * request a rebind; observed LiveData values and child bindings report changes through
 * onFieldChange, which sets the low bits. executeBindings takes and clears the flags under the
 * lock and pushes only the marked models to the submit button, the loading container and the child
 * bindings, then runs the children's pending bindings. invalidateAll sets a full-refresh bit that
 * every mask includes. Most methods first ask PatchProxy and skip their body when it reports the
 * call handled.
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

public class TrainStationMvvmLayoutBinding extends ViewDataBinding {

    /**
     * Passed to each PatchProxy.proxy call in the outer class; when that call reports isSupported,
     * the patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tells mapBindings which slots of the nine-entry bindings array hold included layouts; it is
     * filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps plain view ids to slots 7 and 8 of the bindings array so that mapBindings can find
     * those two views by id.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Each of the eleven nullable models below has its own setter and dirty bit. The bits run from
     * 64 for viewModel up to 65536 for orderModel, in the order of the setters rather than the
     * order of these fields.
     */
    @Nullable
    private ChooseBoardingTimeViewModel viewModel;
    @Nullable
    private StartLocationViewModel bookModel;
    @Nullable
    private UpAddressViewModel tabModel;
    @Nullable
    private UPlusViewModel messageModel;
    @Nullable
    private CompanyAccountController searchModel;
    @Nullable
    private CarGroupViewModel filterModel;
    /**
     * The loading LiveData on this model decides whether loadingContainer is visible, and the
     * model itself is also passed on to bookUcarNextBinding.
     */
    @Nullable
    private EstimatePriceViewModel nextModel;
    @Nullable
    private PassengerSelectionController nextViewModel;
    @Nullable
    private AllowDriverCallViewModel orderModel;
    /**
     * Drives the submit button: its tip and enabled LiveData become the button's text and enabled
     * state, and its onBookButtonClick handles clicks.
     */
    @Nullable
    private BookButtonViewModel actionModel;
    @Nullable
    private StationSelectPresenter titleViewModel;

    @NonNull
    public final FrameLayout baseExtraLayout;
    @NonNull
    public final FrameLayout baseLoading;
    /**
     * Included binding in slot 5; it receives viewModel, tabModel and bookModel.
     */
    @Nullable
    public final ChangeBoardingTimeBinding bookUcarBinding;
    /**
     * Included binding in slot 6; it receives nextViewModel, searchModel, messageModel,
     * filterModel, nextModel and orderModel.
     */
    @Nullable
    public final OrderPassengerPriceBinding bookUcarNextBinding;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Button submitButton;
    /**
     * Included binding in slot 4; it receives titleViewModel.
     */
    @Nullable
    public final TrainStationTitleMvvmLayoutBinding titleBinding;
    /**
     * Created on the first pass that has a non-null actionModel and reused afterwards, so the
     * button keeps a single listener instance whose model is swapped.
     */
    private TrainStationMvvmLayoutBinding.OnClickListenerImpl onClickListener;
    // Each model setter marks its own bit here; executeBindings pushes the marked models to the views.
    private long dirtyFlags;

    static {
        // Nine slots in all: 0 to 3 are views of this layout, 4 to 6 are included bindings, and 7
        // and 8 are views found by id.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 0 includes the title layout, and that layout's binding lands in slot 4.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"train_station_title_mvvm_layout"}, new int[]{4}, new int[]{R.layout.train_station_title_mvvm_layout});
        // Slot 1, the bottom LinearLayout, includes the two booking layouts in slots 5 and 6 in
        // that order, which matches the casts in the constructor.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"book_ucar_mvvm_layout", "book_ucar_next_mvvm_layout"}, new int[]{5, 6}, new int[]{R.layout.book_ucar_mvvm_layout, R.layout.book_ucar_next_mvvm_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.base_extra_layout, 7);
        VIEW_IDS.put(R.id.base_loading, 8);
    }

    /**
     * super receives 6, the number of observable slots that onFieldChange tells apart (local field
     * ids 0 to 5).
     */
    public TrainStationMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        // -1 sets every bit for a moment; invalidateAll at the end replaces it with the single
        // full-refresh bit.
        this.dirtyFlags = -1L;
        // The casts below depend on the slot numbers fixed in the static block; changing an
        // include there means changing these indexes too.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS);
        this.baseExtraLayout = (FrameLayout) bindings[7];
        this.baseLoading = (FrameLayout) bindings[8];
        this.loadingContainer = (FrameLayout) bindings[3];
        this.loadingContainer.setTag(null);
        this.titleBinding = (TrainStationTitleMvvmLayoutBinding) bindings[4];
        // setContainedBinding links each included binding to this one as its parent.
        this.setContainedBinding(this.titleBinding);
        this.bookUcarBinding = (ChangeBoardingTimeBinding) bindings[5];
        this.setContainedBinding(this.bookUcarBinding);
        this.bookUcarNextBinding = (OrderPassengerPriceBinding) bindings[6];
        this.setContainedBinding(this.bookUcarNextBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes every model, including null
        // ones.
        this.invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them, using the full-refresh bit 131072. Every mask in
     * executeBindings contains that bit, so the next pass refreshes every view and every child
     * setter. The children are invalidated as well, so their own passes also do full refreshes.
     */
    public void invalidateAll() {
        // A hot-fix patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 131072L;
        }

        this.titleBinding.invalidateAll();
        this.bookUcarBinding.invalidateAll();
        this.bookUcarNextBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the three children
     * still has pending bindings; the children are checked in title, book, next order. The lock
     * only covers the read of this binding's own flags.
     */
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10183, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            synchronized (this) {
                if (this.dirtyFlags != 0L) {
                    return true;
                }
            }

            if (this.titleBinding.hasPendingBindings()) {
                return true;
            } else if (this.bookUcarBinding.hasPendingBindings()) {
                return true;
            } else if (this.bookUcarNextBinding.hasPendingBindings()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Routes a data binding variable id to its typed setter. The casts throw ClassCastException if
     * a caller passes the wrong type for an id. Unknown ids return false and change nothing. Id 18
     * is also the id the title binding accepts for the same StationSelectPresenter type.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{variableId, variable}, this, changeQuickRedirect, false, 10184, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean variableSet = true;
            if (2 == variableId) {
                this.setViewModel((ChooseBoardingTimeViewModel) variable);
            } else if (19 == variableId) {
                this.setMessageModel((UPlusViewModel) variable);
            } else if (17 == variableId) {
                this.setActionModel((BookButtonViewModel) variable);
            } else if (13 == variableId) {
                this.setSearchModel((CompanyAccountController) variable);
            } else if (4 == variableId) {
                this.setFilterModel((CarGroupViewModel) variable);
            } else if (6 == variableId) {
                this.setBookModel((StartLocationViewModel) variable);
            } else if (7 == variableId) {
                this.setNextModel((EstimatePriceViewModel) variable);
            } else if (18 == variableId) {
                this.setTitleViewModel((StationSelectPresenter) variable);
            } else if (14 == variableId) {
                this.setNextViewModel((PassengerSelectionController) variable);
            } else if (20 == variableId) {
                this.setTabModel((UpAddressViewModel) variable);
            } else if (1 == variableId) {
                this.setOrderModel((AllowDriverCallViewModel) variable);
            } else {
                variableSet = false;
            }

            return variableSet;
        }
    }

    /**
     * Every setter follows one pattern: store the reference, OR its bit under the lock, notify
     * listeners of this variable id, then request a rebind. The bit is what lets executeBindings
     * push only this model; for example 64 here matches mask 131136, so for this model alone only
     * bookUcarBinding.setBoardTimeModel runs.
     */
    public void setViewModel(@Nullable ChooseBoardingTimeViewModel viewModel) {
        if (!PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 10185, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) {
            this.viewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            this.notifyPropertyChanged(2);
            super.requestRebind();
        }
    }

    public void setMessageModel(@Nullable UPlusViewModel messageModel) {
        if (!PatchProxy.proxy(new Object[]{messageModel}, this, changeQuickRedirect, false, 10186, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            this.messageModel = messageModel;
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            this.notifyPropertyChanged(19);
            super.requestRebind();
        }
    }

    /**
     * Bit 256 appears in four masks (131346, 131328, 131330, 131344), so one call rebuilds the
     * click listener and re-registers both the tip and the enabled LiveData.
     */
    public void setActionModel(@Nullable BookButtonViewModel actionModel) {
        if (!PatchProxy.proxy(new Object[]{actionModel}, this, changeQuickRedirect, false, 10187, new Class[]{BookButtonViewModel.class}, Void.TYPE).isSupported) {
            this.actionModel = actionModel;
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            this.notifyPropertyChanged(17);
            super.requestRebind();
        }
    }

    public void setSearchModel(@Nullable CompanyAccountController searchModel) {
        if (!PatchProxy.proxy(new Object[]{searchModel}, this, changeQuickRedirect, false, 10188, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            this.searchModel = searchModel;
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }

            this.notifyPropertyChanged(13);
            super.requestRebind();
        }
    }

    public void setFilterModel(@Nullable CarGroupViewModel filterModel) {
        if (!PatchProxy.proxy(new Object[]{filterModel}, this, changeQuickRedirect, false, 10189, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            this.filterModel = filterModel;
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }

            this.notifyPropertyChanged(4);
            super.requestRebind();
        }
    }

    public void setBookModel(@Nullable StartLocationViewModel bookModel) {
        if (!PatchProxy.proxy(new Object[]{bookModel}, this, changeQuickRedirect, false, 10190, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) {
            this.bookModel = bookModel;
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }

            this.notifyPropertyChanged(6);
            super.requestRebind();
        }
    }

    /**
     * Bit 4096 appears in both 135169 and 135168, so one call re-registers the loading LiveData
     * and also passes the model to bookUcarNextBinding.
     */
    public void setNextModel(@Nullable EstimatePriceViewModel nextModel) {
        if (!PatchProxy.proxy(new Object[]{nextModel}, this, changeQuickRedirect, false, 10191, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            this.nextModel = nextModel;
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }

            this.notifyPropertyChanged(7);
            super.requestRebind();
        }
    }

    public void setTitleViewModel(@Nullable StationSelectPresenter titleViewModel) {
        if (!PatchProxy.proxy(new Object[]{titleViewModel}, this, changeQuickRedirect, false, 10192, new Class[]{StationSelectPresenter.class}, Void.TYPE).isSupported) {
            this.titleViewModel = titleViewModel;
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }

            this.notifyPropertyChanged(18);
            super.requestRebind();
        }
    }

    public void setNextViewModel(@Nullable PassengerSelectionController nextViewModel) {
        if (!PatchProxy.proxy(new Object[]{nextViewModel}, this, changeQuickRedirect, false, 10193, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            this.nextViewModel = nextViewModel;
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }

            this.notifyPropertyChanged(14);
            super.requestRebind();
        }
    }

    public void setTabModel(@Nullable UpAddressViewModel tabModel) {
        if (!PatchProxy.proxy(new Object[]{tabModel}, this, changeQuickRedirect, false, 10194, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) {
            this.tabModel = tabModel;
            synchronized (this) {
                this.dirtyFlags |= 32768L;
            }

            this.notifyPropertyChanged(20);
            super.requestRebind();
        }
    }

    /**
     * Bit 65536 reaches only bookUcarNextBinding.setCouponViewModel, through mask 196608.
     */
    public void setOrderModel(@Nullable AllowDriverCallViewModel orderModel) {
        if (!PatchProxy.proxy(new Object[]{orderModel}, this, changeQuickRedirect, false, 10195, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            this.orderModel = orderModel;
            synchronized (this) {
                this.dirtyFlags |= 65536L;
            }

            this.notifyPropertyChanged(1);
            super.requestRebind();
        }
    }

    /**
     * Passes the owner on to all three children, so their LiveData observers follow the same
     * lifecycle as this binding's observers.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 10196, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            this.titleBinding.setLifecycleOwner(lifecycleOwner);
            this.bookUcarBinding.setLifecycleOwner(lifecycleOwner);
            this.bookUcarNextBinding.setLifecycleOwner(lifecycleOwner);
        }
    }

    /**
     * Local field ids are the slots used by updateLiveDataRegistration in executeBindings: 0 is
     * loading, 1 is tip and 4 is enabled, while 2, 3 and 5 belong to the child bindings. A true
     * return tells the framework to schedule a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 10197, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            switch (localFieldId) {
                case 0:
                    return this.onLoadingChanged((MutableLiveData) object, fieldId);
                case 1:
                    return this.onTitleChanged((MutableLiveData) object, fieldId);
                case 2:
                    return this.onTitleBindingChanged((TrainStationTitleMvvmLayoutBinding) object, fieldId);
                case 3:
                    return this.onNextBindingChanged((OrderPassengerPriceBinding) object, fieldId);
                case 4:
                    return this.onEnabledChanged((MutableLiveData) object, fieldId);
                case 5:
                    return this.onBookBindingChanged((ChangeBoardingTimeBinding) object, fieldId);
                default:
                    return false;
            }
        }
    }

    /**
     * Only fieldId 0, a change of the whole value, sets bit 1; any other id returns false and is
     * ignored. The handlers below do the same with bits 2, 4, 8, 16 and 32.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleChanged(MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleBindingChanged(TrainStationTitleMvvmLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onNextBindingChanged(OrderPassengerPriceBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onBookBindingChanged(ChangeBoardingTimeBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the flags and zeroes them inside the lock. A setter or LiveData change that arrives
     * during this pass therefore sets fresh bits and triggers another pass instead of being lost.
     */
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10198, new Class[0], Void.TYPE).isSupported) {
            long dirtyFlags = 0L;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
            }

            // The models are copied to locals so that the whole pass works on one set of
            // references.
            ChooseBoardingTimeViewModel viewModel = this.viewModel;
            UPlusViewModel messageModel = this.messageModel;
            BookButtonViewModel actionModel = this.actionModel;
            CompanyAccountController searchModel = this.searchModel;
            CarGroupViewModel filterModel = this.filterModel;
            StartLocationViewModel bookModel = this.bookModel;
            EstimatePriceViewModel nextModel = this.nextModel;
            StationSelectPresenter titleViewModel = this.titleViewModel;
            PassengerSelectionController nextViewModel = this.nextViewModel;
            UpAddressViewModel tabModel = this.tabModel;
            AllowDriverCallViewModel orderModel = this.orderModel;
            String actionModelTip = null;
            TrainStationMvvmLayoutBinding.OnClickListenerImpl actionModelOnBookButtonClickAndroidViewViewOnClickListener = null;
            boolean actionModelEnabled = false;
            // 131346 is the full-refresh bit plus actionModel (256), enabled (16) and tip (2); any
            // of these means the button state must be recomputed.
            if ((dirtyFlags & 131346L) != 0L) {
                // Only actionModel or a full refresh rebuilds the listener. With a null model the
                // local stays null, so the button ends up with no click listener.
                if ((dirtyFlags & 131328L) != 0L && actionModel != null) {
                    if (this.onClickListener == null) {
                        actionModelOnBookButtonClickAndroidViewViewOnClickListener = new TrainStationMvvmLayoutBinding.OnClickListenerImpl();
                        this.onClickListener = actionModelOnBookButtonClickAndroidViewViewOnClickListener;
                    } else {
                        actionModelOnBookButtonClickAndroidViewViewOnClickListener = this.onClickListener;
                    }

                    // setActionModel returns null for a null model and returns the listener
                    // otherwise, so the result can go straight to setOnClickListener.
                    actionModelOnBookButtonClickAndroidViewViewOnClickListener = actionModelOnBookButtonClickAndroidViewViewOnClickListener.setActionModel(actionModel);
                }

                // 131330 is full refresh, actionModel and tip's bit 2, so a changed tip value
                // alone recomputes the text without touching the listener.
                if ((dirtyFlags & 131330L) != 0L) {
                    MutableLiveData<String> tip = null;
                    if (actionModel != null) {
                        tip = actionModel.tip;
                    }

                    // Moves the observer in slot 1 to the current model's tip, or drops it when
                    // there is none, so later tip changes arrive as local field 1.
                    this.updateLiveDataRegistration(1, tip);
                    if (tip != null) {
                        actionModelTip = tip.getValue();
                    }
                }

                // 131344 is full refresh, actionModel and enabled's bit 16.
                if ((dirtyFlags & 131344L) != 0L) {
                    MutableLiveData<Boolean> enabled = null;
                    if (actionModel != null) {
                        enabled = actionModel.enabled;
                    }

                    this.updateLiveDataRegistration(4, enabled);
                    // safeUnbox turns a missing model, a missing LiveData or a null value into
                    // false, so the button stays disabled until enabled holds true.
                    actionModelEnabled = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
                }
            }

            int nextModelVISIBILITYGONE = 0;
            // 135169 is full refresh, nextModel (4096) and loading (1).
            if ((dirtyFlags & 135169L) != 0L) {
                MutableLiveData<Boolean> loading = null;
                if (nextModel != null) {
                    loading = nextModel.loading;
                }

                // Slot 0 tracks nextModel.loading, and its changes come back through
                // onLoadingChanged.
                this.updateLiveDataRegistration(0, loading);
                boolean nextModelLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 135169L) != 0L) {
                    if (nextModelLoading) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE: when loading is true the container shows,
                // and when it is false or null the container is gone.
                nextModelVISIBILITYGONE = nextModelLoading ? 0 : 8;
            }

            // These locals hold masked flags, not values. Each is non-zero when its model's bit or
            // the full-refresh bit is set; for example 139264 is 131072 plus titleViewModel's
            // 8192.
            long titleViewModelTabListGetValue = dirtyFlags & 139264L;
            long nextViewModelChanged = dirtyFlags & 147456L;
            long tabModelTitle = dirtyFlags & 163840L;
            long orderModelCouponUseCount = dirtyFlags & 196608L;
            if ((dirtyFlags & 135169L) != 0L) {
                this.loadingContainer.setVisibility(nextModelVISIBILITYGONE);
            }

            // Models are handed to the children's setters here. The children mark their own flags
            // and do the view work in the executeBindingsOn calls at the end.
            if (titleViewModelTabListGetValue != 0L) {
                this.titleBinding.setViewModel(titleViewModel);
            }

            // bookUcarBinding receives three models under three masks: viewModel (131136),
            // tabModel through tabModelTitle (163840) and bookModel (133120).
            if ((dirtyFlags & 131136L) != 0L) {
                this.bookUcarBinding.setBoardTimeModel(viewModel);
            }

            if (tabModelTitle != 0L) {
                this.bookUcarBinding.setUpAddressModel(tabModel);
            }

            if ((dirtyFlags & 133120L) != 0L) {
                this.bookUcarBinding.setDownAddressModel(bookModel);
            }

            if (nextViewModelChanged != 0L) {
                this.bookUcarNextBinding.setPassengerInfoViewModel(nextViewModel);
            }

            // From here on, each check tests one model bit plus full refresh: 512 for searchModel,
            // 128 for messageModel, 1024 for filterModel and 4096 for nextModel.
            if ((dirtyFlags & 131584L) != 0L) {
                this.bookUcarNextBinding.setBoardingTimeViewModel(searchModel);
            }

            if ((dirtyFlags & 131200L) != 0L) {
                this.bookUcarNextBinding.setPassengerAccountDetailViewModel(messageModel);
            }

            if ((dirtyFlags & 132096L) != 0L) {
                this.bookUcarNextBinding.setPriceDescViewModel(filterModel);
            }

            // 135168 is nextModel's bit without the loading bit, so a loading change alone does
            // not pass nextModel to the child again.
            if ((dirtyFlags & 135168L) != 0L) {
                this.bookUcarNextBinding.setPriceDetailViewModel(nextModel);
            }

            if (orderModelCouponUseCount != 0L) {
                this.bookUcarNextBinding.setCouponViewModel(orderModel);
            }

            // Each button update runs under the same mask that computed its value above, so a
            // local that was left at its default is never applied.
            if ((dirtyFlags & 131344L) != 0L) {
                this.submitButton.setEnabled(actionModelEnabled);
            }

            if ((dirtyFlags & 131330L) != 0L) {
                TextViewBindingAdapter.setText(this.submitButton, actionModelTip);
            }

            if ((dirtyFlags & 131328L) != 0L) {
                this.submitButton.setOnClickListener(actionModelOnBookButtonClickAndroidViewViewOnClickListener);
            }

            // Runs the children's pending work now, so the included layouts are updated in the
            // same pass, in title, book, next order.
            this.executeBindingsOn(this.titleBinding);
            this.executeBindingsOn(this.bookUcarBinding);
            this.executeBindingsOn(this.bookUcarNextBinding);
        }
    }

    /**
     * Forwards clicks to the current actionModel and reports each click, wrapped as an AspectJ
     * join point, to ClickEventTracker.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Built once by initJoinPoints when the class loads, and shared by all instances.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        private BookButtonViewModel actionModel;

        static {
            initJoinPoints();
        }

        /**
         * Builds the static part of a method-execution join point that describes this class's
         * public onClick(View); onClick combines it with the live target and argument.
         */
        private static void initJoinPoints() {
            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10206, new Class[0], Void.TYPE).isSupported) {
                Factory factory = new Factory("TrainStationMvvmLayoutBinding.java", TrainStationMvvmLayoutBinding.OnClickListenerImpl.class);
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.TrainStationMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 591);
            }
        }

        /**
         * Replaces the stored model in every case, then returns this when a model is set and null
         * otherwise.
         */
        public TrainStationMvvmLayoutBinding.OnClickListenerImpl setActionModel(BookButtonViewModel actionModel) {
            this.actionModel = actionModel;
            return actionModel == null ? null : this;
        }

        /**
         * The model is called first and tracking runs in finally, so a click is reported even if
         * onBookButtonClick throws. When PatchProxy takes over the call, both steps are skipped.
         */
        public void onClick(View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10205, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                this.actionModel.onBookButtonClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }

        }
    }
}
