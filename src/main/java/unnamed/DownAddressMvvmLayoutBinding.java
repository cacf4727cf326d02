/*
 * Binds a view model's LiveData fields to the views of a pick-up address row. It fills a title, a
 * city label, an address name, a tip container and a clickable root layout. Each LiveData change,
 * view-model swap or full invalidation sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of the flags and clears them. It re-reads only the values
 * whose bits are set, re-subscribes to them, and pushes the results to the matching views. Two
 * nested click listeners forward taps to the view model and report each click to ClickEventTracker
 * afterwards.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.mvvmtest.customview.SmartHintTextView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds eleven views from one inflated layout. Only the five views at slots 0–4 are driven by
 * data; the six looked up by id are exposed for direct use.
 */
public class DownAddressMvvmLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout downAddressContainer;
    @NonNull
    public final RelativeLayout downAddressLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Slot 0 is the root view; executeBindings gives it the go click listener and its clickable
     * flag.
     */
    @NonNull
    private final RelativeLayout goLayout;
    @NonNull
    public final TextView downAddressGoText;
    @NonNull
    public final ImageView downAddressTipIcon;
    @NonNull
    public final RelativeLayout downAddressTipLayout;
    @NonNull
    public final TextView downAddressTipText;
    @NonNull
    public final TextView addressNameText;
    @NonNull
    public final SmartHintTextView cityText;
    @NonNull
    public final ImageView downLeftIcon;
    @Nullable
    private StartLocationViewModel mViewModel;
    /**
     * Bits 1 to 128 mark one LiveData each, in localFieldId order 0–7; 256 marks a new view model
     * and 512 marks a full invalidation. It starts at -1, so hasPendingBindings is already true
     * before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Created on first need in executeBindings and reused afterwards; it is rebound to each new
     * view model rather than replaced.
     */
    private GoClickListener mGoListener;
    private TipClickListener mTipListener;

    static {
        // The slot numbers continue after the tagged views 0–4 and must match the indices the
        // constructor reads from bindings.
        sViewsWithIds.put(R.id.order_down_left_iv, 5);
        sViewsWithIds.put(R.id.down_address_layout, 6);
        sViewsWithIds.put(R.id.order_down_address_tip_layout, 7);
        sViewsWithIds.put(R.id.order_down_address_go, 8);
        sViewsWithIds.put(R.id.order_down_address_tip_tv, 9);
        sViewsWithIds.put(R.id.order_down_address_tip_iv, 10);
    }

    public DownAddressMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 tells the base class how many observable slots to track; they are the localFieldId
        // values 0–7 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // The array has 11 entries: tagged views fill slots 0–4 and views listed in sViewsWithIds
        // fill slots 5–10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.downAddressContainer = (RelativeLayout) bindings[4];
        // Clears the binding tag that layout inflation left on each data-driven view, now that the
        // view has been captured in a field.
        this.downAddressContainer.setTag(null);
        this.downAddressLayout = (RelativeLayout) bindings[6];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.goLayout = (RelativeLayout) bindings[0];
        this.goLayout.setTag(null);
        this.downAddressGoText = (TextView) bindings[8];
        this.downAddressTipIcon = (ImageView) bindings[10];
        this.downAddressTipLayout = (RelativeLayout) bindings[7];
        this.downAddressTipText = (TextView) bindings[9];
        this.addressNameText = (TextView) bindings[2];
        this.addressNameText.setTag(null);
        this.cityText = (SmartHintTextView) bindings[1];
        this.cityText.setTag(null);
        this.downLeftIcon = (ImageView) bindings[5];
        // The root tag has to be set before invalidateAll, which queues the first full bind of
        // every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy call reports isSupported, the body is skipped. The same guard opens
        // most methods here, and in the value-returning ones the proxy's result is returned
        // instead.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // This assigns rather than ORs, because bit 512 alone already satisfies every mask
            // tested in executeBindings.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is pending; executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10074, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean variableSet = true;
        // Variable id 6 is the only one this binding accepts. Any other id leaves the binding
        // untouched and returns false.
        if (6 != variableId) {
            variableSet = false;
        } else {
            setViewModel((StartLocationViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StartLocationViewModel ViewModel) {
        if (PatchProxy.proxy(new Object[]{ViewModel}, this, changeQuickRedirect, false, 10075, new Class[]{StartLocationViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 256 is part of every mask in executeBindings, so a new view model recomputes and
            // re-subscribes all eight LiveData fields and both listeners.
            this.mDirtyFlags |= 256;
        }
        // Notifies observers of property 6, the same id setVariable accepts, before queuing the
        // rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10076, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // localFieldId is the slot passed to updateLiveDataRegistration for that LiveData, so slot
        // n sets dirty bit 1<<n. Unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHintColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCityVisible((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelEnabled((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelCityInfo((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelTipVisible((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelNameVisible((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelLocation((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelHintColor(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        // Only fieldId 0 is treated as a change of the LiveData's value. Any other id returns
        // false without marking the binding dirty; the same rule holds for the seven handlers
        // below.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true after setting the bit tells the base class this change needs a
            // rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCityVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelCityInfo(MutableLiveData<BaseCityInfo> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelTipVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelNameVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelLocation(MutableLiveData<NormalLocation> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Runs in two phases: it first computes the value of each dirty group, then applies each value
     * only to views whose mask matches.
     */
    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags;
        int hintColorViewModelHintColorGetValue;
        GoClickListener mViewModelModifyCityOClickViewmodel;
        int nameTextColor;
        int cityTextColor;
        boolean enabled;
        int cityVisibility;
        TipClickListener mViewModelOnAddAddressClickViewmodel;
        int titleVisibility;
        int tipVisibility;
        int nameVisibility;
        String cityName;
        String title;
        String locationName;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a change that arrives during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StartLocationViewModel startLocationViewModel = this.mViewModel;
        // 1023 covers all ten bits. Each mask below is 768 (new view model or invalidation) plus
        // one LiveData bit. For example, if only enabledFlag changed, dirtyFlags is 4: 4 & 772 is
        // non-zero so the enabled group runs, while 4 & 769 is 0 so the hint-color group is
        // skipped.
        if ((dirtyFlags & 1023) != 0) {
            // updateLiveDataRegistration moves the slot-0 observer to the current LiveData; with a
            // null view model it passes null for that slot.
            if ((dirtyFlags & 769) != 0) {
                MutableLiveData<Integer> viewModelHintColor = startLocationViewModel != null ? startLocationViewModel.textColor : null;
                updateLiveDataRegistration(0, viewModelHintColor);
                // safeUnbox turns a null Integer into 0, so a missing view model or an unset value
                // gives a hint color of 0.
                hintColorViewModelHintColorGetValue = ViewDataBinding.safeUnbox(viewModelHintColor != null ? (Integer) viewModelHintColor.getValue() : null);
            } else {
                hintColorViewModelHintColorGetValue = 0;
            }
            if ((dirtyFlags & 772) != 0) {
                if (startLocationViewModel != null) {
                    if (this.mGoListener == null) {
                        // The listener is bound only to a non-null model; when there is none, the
                        // listener value stays null and the root is left with no click handler.
                        this.mGoListener = new GoClickListener();
                    }
                    mViewModelModifyCityOClickViewmodel = this.mGoListener.bindViewModel(startLocationViewModel);
                } else {
                    mViewModelModifyCityOClickViewmodel = null;
                }
                MutableLiveData<Boolean> viewModelEnabled = startLocationViewModel != null ? startLocationViewModel.enabledFlag : null;
                updateLiveDataRegistration(2, viewModelEnabled);
                enabled = ViewDataBinding.safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);
                // The bits set here lie above 1023, so they do not change the outcome of any mask
                // tested later in this pass.
                if ((dirtyFlags & 772) != 0) {
                    if (enabled) {
                        dirtyFlags |= 32768;
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 16384;
                        dirtyFlags |= 1048576;
                    }
                }
                // Enabled draws the address name and city in order_theme_input_color, and disabled
                // draws them in color_gray; both colors are resolved against each view's own
                // resources.
                if (enabled) {
                    nameTextColor = getColorFromResource(this.addressNameText, R.color.order_theme_input_color);
                } else {
                    nameTextColor = getColorFromResource(this.addressNameText, R.color.color_gray);
                }
                if (enabled) {
                    cityTextColor = getColorFromResource(this.cityText, R.color.order_theme_input_color);
                } else {
                    cityTextColor = getColorFromResource(this.cityText, R.color.color_gray);
                }
            } else {
                mViewModelModifyCityOClickViewmodel = null;
                cityTextColor = 0;
                enabled = false;
                nameTextColor = 0;
            }
            if ((dirtyFlags & 770) != 0) {
                MutableLiveData<Boolean> viewModelCityVisible = startLocationViewModel != null ? startLocationViewModel.cityValid : null;
                updateLiveDataRegistration(1, viewModelCityVisible);
                boolean cityVisible = ViewDataBinding.safeUnbox(viewModelCityVisible != null ? (Boolean) viewModelCityVisible.getValue() : null);
                if ((dirtyFlags & 770) != 0) {
                    if (cityVisible) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                // A true cityValid gives 0 (View.VISIBLE) and false or null gives 8 (View.GONE).
                cityVisibility = cityVisible ? 0 : 8;
            } else {
                cityVisibility = 0;
            }
            if ((dirtyFlags & 776) != 0) {
                MutableLiveData<String> viewModelTitle = startLocationViewModel != null ? startLocationViewModel.tip : null;
                updateLiveDataRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    title = (String) viewModelTitle.getValue();
                } else {
                    title = null;
                }
                // The title text comes from the view model's tip LiveData. When
                // StringUtils2.isEmpty reports it empty, the title view is set to 8 (GONE),
                // otherwise to 0 (VISIBLE).
                boolean titleEmpty = StringUtils2.isEmpty(title);
                if ((dirtyFlags & 776) != 0) {
                    if (titleEmpty) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                titleVisibility = titleEmpty ? 8 : 0;
            } else {
                titleVisibility = 0;
                title = null;
            }
            if ((dirtyFlags & 784) != 0) {
                MutableLiveData<BaseCityInfo> viewModelCityInfo = startLocationViewModel != null ? startLocationViewModel.cityInfo : null;
                updateLiveDataRegistration(4, viewModelCityInfo);
                // The city label shows only cityName; a null LiveData, value or view model leaves
                // the text null.
                BaseCityInfo baseCityInfo = viewModelCityInfo != null ? (BaseCityInfo) viewModelCityInfo.getValue() : null;
                if (baseCityInfo != null) {
                    cityName = baseCityInfo.cityName;
                } else {
                    cityName = null;
                }
            } else {
                cityName = null;
            }
            if ((dirtyFlags & 800) != 0) {
                MutableLiveData<Boolean> viewModelTipVisible = startLocationViewModel != null ? startLocationViewModel.extraFlag : null;
                updateLiveDataRegistration(5, viewModelTipVisible);
                boolean tipVisible = ViewDataBinding.safeUnbox(viewModelTipVisible != null ? (Boolean) viewModelTipVisible.getValue() : null);
                if ((dirtyFlags & 800) != 0) {
                    if (tipVisible) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                tipVisibility = tipVisible ? 0 : 8;
            } else {
                tipVisibility = 0;
            }
            // The tip listener depends only on the view-model reference, so it is rebuilt only
            // under bits 256 or 512 and never for a LiveData change alone.
            if ((dirtyFlags & 768) == 0 || startLocationViewModel == null) {
                mViewModelOnAddAddressClickViewmodel = null;
            } else {
                if (this.mTipListener == null) {
                    this.mTipListener = new TipClickListener();
                }
                mViewModelOnAddAddressClickViewmodel = this.mTipListener.bindViewModel(startLocationViewModel);
            }
            if ((dirtyFlags & 832) != 0) {
                MutableLiveData<Boolean> viewModelNameVisible = startLocationViewModel != null ? startLocationViewModel.visibleFlag : null;
                updateLiveDataRegistration(6, viewModelNameVisible);
                boolean nameVisible = ViewDataBinding.safeUnbox(viewModelNameVisible != null ? (Boolean) viewModelNameVisible.getValue() : null);
                if ((dirtyFlags & 832) != 0) {
                    if (nameVisible) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                nameVisibility = nameVisible ? 0 : 8;
            } else {
                nameVisibility = 0;
            }
            if ((dirtyFlags & 896) != 0) {
                MutableLiveData<NormalLocation> viewModelLocation = startLocationViewModel != null ? startLocationViewModel.location : null;
                updateLiveDataRegistration(7, viewModelLocation);
                NormalLocation normalLocation = viewModelLocation != null ? (NormalLocation) viewModelLocation.getValue() : null;
                if (normalLocation != null) {
                    locationName = normalLocation.name;
                } else {
                    locationName = null;
                }
            } else {
                locationName = null;
            }
        } else {
            tipVisibility = 0;
            locationName = null;
            nameVisibility = 0;
            hintColorViewModelHintColorGetValue = 0;
            mViewModelModifyCityOClickViewmodel = null;
            cityTextColor = 0;
            enabled = false;
            cityVisibility = 0;
            nameTextColor = 0;
            title = null;
            titleVisibility = 0;
            mViewModelOnAddAddressClickViewmodel = null;
            cityName = null;
        }
        // The apply phase reuses each compute mask, so a view is written only when its inputs were
        // recomputed in this pass. Defaults such as 0 or null from skipped groups never reach a
        // view.
        if ((dirtyFlags & 800) != 0) {
            this.downAddressContainer.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 768) != 0) {
            this.downAddressContainer.setOnClickListener(mViewModelOnAddAddressClickViewmodel);
        }
        if ((dirtyFlags & 776) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 772) != 0) {
            // Sets the root's click listener together with its clickable state. When enabledFlag
            // is false or null, the root becomes non-clickable even though a listener is attached.
            ViewBindingAdapter.setOnClick(this.goLayout, mViewModelModifyCityOClickViewmodel, enabled);
            this.addressNameText.setTextColor(nameTextColor);
            this.cityText.setTextColor(cityTextColor);
        }
        if ((dirtyFlags & 769) != 0) {
            this.addressNameText.setHintTextColor(hintColorViewModelHintColorGetValue);
        }
        if ((dirtyFlags & 896) != 0) {
            TextViewBindingAdapter.setText(this.addressNameText, locationName);
        }
        if ((dirtyFlags & 832) != 0) {
            this.addressNameText.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 770) != 0) {
            this.cityText.setVisibility(cityVisibility);
        }
        if ((dirtyFlags & 784) != 0) {
            TextViewBindingAdapter.setText(this.cityText, cityName);
        }
    }

    /**
     * Forwards a tap on the tip container to the view model's onAddAddressClick. It also hands an
     * AspectJ join point for the click to ClickEventTracker.
     */
    public static class TipClickListener implements View.OnClickListener {
        // Declared before the static block so that its initializer does not overwrite the join point.
        private static JoinPoint.StaticPart clickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        private StartLocationViewModel mViewModel;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10087, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Builds the static join-point description once per class load; each click later uses
            // it as the template for its runtime join point.
            Factory factory = new Factory("OrderDownAddressMvvmLayoutBinding.java", TipClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderDownAddressMvvmLayoutBinding$OnClickListenerImpl1", "android.view.View", "arg0", "", "void"), 554);
        }

        public TipClickListener bindViewModel(StartLocationViewModel StartLocationViewModel) {
            this.mViewModel = StartLocationViewModel;
            // Returning null for a null model lets the caller install "no listener" and use the
            // result directly as the view's listener.
            return StartLocationViewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10086, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The join point records this listener as both this and target, with the clicked view
            // as its argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, arg0);
            try {
                this.mViewModel.onAddAddressClick(arg0);
            } finally {
                // Placed in finally, so the tracker is called even when the view model's handler
                // throws.
                ClickEventTracker.aspectOf().afterClick(joinPoint);
            }
        }
    }

    /**
     * Forwards a tap on the root layout to the view model's onSelectStartClick and reports the
     * click to ClickEventTracker. Its setup mirrors TipClickListener.
     */
    public static class GoClickListener implements View.OnClickListener {
        // Declared before the static block so that its initializer does not overwrite the join point.
        private static JoinPoint.StaticPart clickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        private StartLocationViewModel mViewModel;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10085, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderDownAddressMvvmLayoutBinding.java", GoClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderDownAddressMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 543);
        }

        public GoClickListener bindViewModel(StartLocationViewModel StartLocationViewModel) {
            this.mViewModel = StartLocationViewModel;
            return StartLocationViewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10084, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, arg0);
            try {
                // executeBindings only calls bindViewModel on this listener with a non-null model,
                // so the model is set whenever this instance is attached to the view.
                this.mViewModel.onSelectStartClick(arg0);
            } finally {
                ClickEventTracker.aspectOf().afterClick(joinPoint);
            }
        }
    }
}
