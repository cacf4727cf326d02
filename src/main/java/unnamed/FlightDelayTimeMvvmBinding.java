/*
 * Binds a view model's boarding-time text and click handling onto a layout made of a text view,
 * two images and a clickable root. Changes are recorded as bits in mDirtyFlags: 1 for a new value
 * in the observed LiveData, 2 for a new view model, and 4 for a full invalidation. Each of these
 * paths then asks for a rebind. executeBindings later reads and clears the bits and pushes only
 * the affected values to the views. Every overridden or public method first offers its arguments
 * to PatchProxy and returns early, with the proxy's result where it has one, when the proxy
 * reports the call as supported.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FlightDelayTimeMvvmBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final ImageView flightNumberIcon;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView modifyFlight;

    @Nullable
    private ChooseBoardingTimeViewModel mViewModel;

    /**
     * Cached across rebinds, then reused and re-pointed at the current view model instead of being
     * allocated on every pass.
     */
    private OnClickListenerImpl mViewModelPopWeekViewAndroidViewViewOnClickListener;

    /**
     * Starts with all bits set; the constructor's call to invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.flight_number_icon, 2);
        sViewsWithIds.put(R.id.modify_flight, 3);
    }

    public FlightDelayTimeMvvmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares a single observable slot, local field 0, which later holds the view
        // model's LiveData.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 4 views indexed by slot, with slot 0 as the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flightNumber = (TextView) bindings[1];
        // Clears the binding tag once the view has been located.
        this.flightNumber.setTag(null);
        this.flightNumberIcon = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modifyFlight = (ImageView) bindings[3];
        setRootTag(root);
        // Schedules a first pass so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone already matches both masks 7 and 6 in
            // executeBindings, so every view is refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 9903, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false so the
        // caller knows the value was ignored.
        if (2 == variableId) {
            setViewModel((ChooseBoardingTimeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChooseBoardingTimeViewModel viewModel
    ) {
        if (PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 9904, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass rebuild the listener and re-register the LiveData.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 9905, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Only local field 0 is observed, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((android.arch.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(android.arch.lifecycle.MutableLiveData<java.lang.CharSequence> Data, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData value itself changed. Setting bit 1 and returning true
            // lets the base class schedule a pass that refreshes only the text.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseBoardingTimeViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelFlightNumberTextValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelFlightNumberText = null;
        OnClickListenerImpl viewModelPopWeekViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 7L) != 0) {

            // Mask 6 means the view model was replaced or everything was invalidated; a text-only
            // change (flags equal to 1) leaves the listener untouched.
            if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                // reuse the cached listener when there is one
                OnClickListenerImpl listener;
                if (mViewModelPopWeekViewAndroidViewViewOnClickListener == null) {
                    listener = new OnClickListenerImpl();
                    mViewModelPopWeekViewAndroidViewViewOnClickListener = listener;
                } else {
                    listener = mViewModelPopWeekViewAndroidViewViewOnClickListener;
                }
                // setValue returns the cached instance here because viewModel is known to be
                // non-null.
                viewModelPopWeekViewAndroidViewViewOnClickListener = listener.setValue(viewModel);
            }

            if (viewModel != null) {
                viewModelFlightNumberText = viewModel.boardingTimeDesc;
            }

            // Moves the observer from the previous LiveData to this one; passing null drops the
            // observation when there is no view model.
            updateLiveDataRegistration(0, viewModelFlightNumberText);

            if (viewModelFlightNumberText != null) {
                viewModelFlightNumberTextValue = viewModelFlightNumberText.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // With no view model or no LiveData, the value stays null and the text is cleared.
            TextViewBindingAdapter.setText(this.flightNumber, viewModelFlightNumberTextValue);
        }
        if ((dirtyFlags & 6L) != 0) {
            // When the view model is null the local listener stays null, which removes the click
            // listener from the root.
            this.rootLayout.setOnClickListener(viewModelPopWeekViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Describes the onClick execution point; it is built once in the static initializer and
         * shared by all instances.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        private ChooseBoardingTimeViewModel value;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9914, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("FlightDelayTimeMvvmBinding.java", OnClickListenerImpl.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.FlightDelayTimeMvvmBinding$OnClickListenerImpl",
                            "android.view.View", "arg0", "", "void"), 168);
        }

        public OnClickListenerImpl setValue(ChooseBoardingTimeViewModel value) {
            this.value = value;
            // Returning null for a null view model lets a caller clear the click listener in one
            // step.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9913, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Built before the handler runs, so the tracker receives it even if the handler
            // throws.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                this.value.onBoardingTimeClick(arg0);
            }finally {
                // Runs in finally, so the click is tracked whether onBoardingTimeClick returns
                // normally or throws.
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

}
