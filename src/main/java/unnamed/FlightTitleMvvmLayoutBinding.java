/*
 * Keeps a three-view title layout in step with one FlightViewModel. The model's cityItems LiveData
 * feeds the tab items, and the model itself drives tab selection and the click handler of
 * rlClickable. Setters and LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views whose bits are set. Several methods first offer the call to PatchProxy.proxy and return at
 * once, skipping their body, when the result reports isSupported.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Binds a FlightViewModel to the title layout. The clickable row gets the model's title click
 * handler, and the tab layout gets tab selection and city items. Dirty bits: 0x1 means the
 * cityItems LiveData changed, 0x2 means the view model was replaced, and 0x4 means rebind
 * everything.
 */
public class FlightTitleMvvmLayoutBinding extends ViewDataBinding  {
    /**
     * Null because this layout includes no other layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Null because no view is located through an id alone. All three views come from binding tags,
     * which the constructor clears after mapping.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    public final RelativeLayout rlClickable;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final CommonTabLayout tabLayout;
    // variables
    @Nullable
    private FlightViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnTitleClickAndroidViewViewOnClickListener;

    /**
     * The 1 passed to super reserves a single observed-field slot, slot 0, which executeBindings
     * later assigns to cityItems.
     */
    public FlightTitleMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1
        );
        // Fills a three-entry array: index 0 is the root, 1 the clickable row, 2 the tab layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.rlClickable = (android.widget.RelativeLayout) bindings[1];
        // Clears the tag mapBindings used to locate the view, once the reference is held in a
        // field.
        this.rlClickable.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[2];
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit, so the first pass binds every view even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy takes the call, no bits change and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9942, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Assignment rather than OR is enough: 0x4 lies inside both masks tested in
                // executeBindings (0x7 and 0x6), so every block runs whatever bits were set
                // before.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and callbacks use, so a bit set on
        // another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
            new Integer(variableId), variable}, this, changeQuickRedirect, false, 9943, new Class[]{int.class, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id leaves state untouched and returns false,
        // so the caller can offer it to another binding.
        if (10 == variableId) {
            setViewModel((FlightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FlightViewModel ViewModel) {
        if (PatchProxy.proxy(new Object[]{ViewModel}, this, changeQuickRedirect, false, 9944, new Class[]{FlightViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is written before the lock is taken. executeBindings copies it into a local
        // once per pass, so a single pass sees one consistent model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that variable 10 changed.
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 9945, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Slot 0 is the only observed field; executeBindings registers it for cityItems. Any other
        // slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCityItems((MutableLiveData<ArrayList<PlainTabItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCityItems(MutableLiveData<ArrayList<PlainTabItem>> ViewModelCityItems, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1. Returning true
        // is what makes the framework schedule a pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views are being set marks fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<PlainTabItem> viewModelCityItemsGetValue = null;
        FlightViewModel viewModel = mViewModel;
        MutableLiveData<ArrayList<PlainTabItem>> viewModelCityItems = null;
        OnClickListenerImpl viewModelOnTitleClickAndroidViewViewOnClickListener = null;

        // Runs for bits 0x1, 0x2 or 0x4. Example: after setViewModel only 0x2 is set, 0x2 & 0x7 is
        // nonzero, so cityItems is read from the new model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cityItems
                    viewModelCityItems = viewModel.cityItems;
                }
                // Moves slot 0's observer to the current cityItems. When the model or its
                // cityItems is null this passes null, so a replaced model's list no longer
                // triggers passes.
                updateLiveDataRegistration(0, viewModelCityItems);


                if (viewModelCityItems != null) {
                    // read viewModel.cityItems.getValue()
                    viewModelCityItemsGetValue = viewModelCityItems.getValue();
                }
        }
        // Runs only for bits 0x2 or 0x4. A cityItems change alone (0x1 & 0x6 == 0) leaves the
        // click listener and tab selection as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null model the listener stays null, so the row's click listener is cleared
            // below. Otherwise the one cached OnClickListenerImpl is reused and pointed at the new
            // model.
            if (viewModelJavaLangObjectNull) {




                    // read (mViewModelOnTitleClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTitleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnTitleClickAndroidViewViewOnClickListener
                    viewModelOnTitleClickAndroidViewViewOnClickListener = ((mViewModelOnTitleClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTitleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnTitleClickAndroidViewViewOnClickListener).setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rlClickable.setOnClickListener(viewModelOnTitleClickAndroidViewViewOnClickListener);
            // Receives the model even when it is null.
            FlightViewModel.bindTabSelection(this.tabLayout, viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets null when there is no model, no cityItems, or no value posted yet.
            FlightViewModel.bindTabItems(this.tabLayout, viewModelCityItemsGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is cached per binding and re-aimed at each new model, so no listener is
         * allocated per pass.
         */
        private FlightViewModel value;
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns null for a null model so the caller installs no listener. The binding calls it
         * only with a non-null model, so an installed instance has a value.
         */
        public OnClickListenerImpl setViewModel(FlightViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Runs once from the static initializer to build the static join point that each onClick
         * wraps.
         */
        private static void preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9954, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory registerFactory = new Factory("FlightTitleMvvmLayoutBinding.java", OnClickListenerImpl.class);
            onClickJoinPoint = registerFactory.makeSJP("method-execution", registerFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.FlightTitleMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 165);
        }

        static {
            preClinit();
        }

        @Override
        public void onClick(android.view.View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9953, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The join point is built before the handler runs. The finally block passes it to
            // ClickEventTracker even when onCloseClick throws.
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                value.onCloseClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(makeJP);
            }
        }
    }
    /**
     * Static, so one assignment redirects the guarded methods of every instance of this binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    }
