/*
 * Binds a flight-number layout of five views to a FlightInfoViewModel. The constructor maps the
 * views and marks everything dirty, setViewModel and the LiveData callbacks OR bits into
 * dirtyFlags, and executeBindings later copies the changed values into the views. Bit 0x1 tracks
 * the LiveData shown in titleText, 0x2 the flight-info LiveData, 0x4 a newly set view model and
 * 0x8 a full invalidation, and each view update runs only when its mask meets the snapshot of
 * those bits. Two cached nested listeners forward root and arrow-icon clicks to the view model and
 * report each click to ClickEventTracker.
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
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FlightNumberBinding extends ViewDataBinding {
    /**
     * Static hook handed to each PatchProxy.proxy call; when the proxy reports the call as
     * supported, the method returns at once, using the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The icon has no binding tag, so mapBindings finds it by view id through this map and
        // puts it in slot 4 of the bindings array.
        viewIdMap.put(R.id.flight_number_icon, 4);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView flightNumberText;
    @NonNull
    public final ImageView flightNumberIcon;
    @NonNull
    private final RelativeLayout rootLayout;

    // cached click listeners
    private FlightNumberClickListener rootClickListener;
    /**
     * Bound to arrowIcon and forwarding to onClearClick; like rootClickListener it is created once
     * and then only repointed at the current view model.
     */
    private FlightNumberIconClickListener iconClickListener;
    // dirty flag
    private long dirtyFlags = -1L;

    public FlightNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: slot 0 holds the title LiveData and slot 1
        // the flight-info LiveData, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        // Collects 5 views: slots 0 to 3 come from the layout's binding tags and slot 4 from
        // viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.titleText = (TextView) bindings[3];
        // Clearing the binding tags once the views are mapped leaves each view's tag free for
        // other use.
        this.titleText.setTag(null);
        this.arrowIcon = (ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        this.flightNumberText = (TextView) bindings[1];
        this.flightNumberText.setTag(null);
        this.flightNumberIcon = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first rebind so the views get their values even before a view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        // Assigning 0x8 rather than ORing it is enough, because 0x8 is in all three masks that
        // executeBindings tests, so every view refreshes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10058, new Class[0], Void.TYPE).isSupported) return;
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this reports pending work until the first
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10059, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        boolean variableSet = true;
        // Only variable id 8 is accepted; a value of another type fails the cast with
        // ClassCastException, and any other id returns false so the caller knows the variable was
        // not taken.
        if (8 == variableId) {
            setViewModel((FlightInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FlightInfoViewModel ViewModel) {
        if (PatchProxy.proxy(new Object[]{ViewModel}, this, changeQuickRedirect, false, 10060, new Class[]{FlightInfoViewModel.class}, Void.TYPE).isSupported) return;
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 reaches all three masks, so a new view model refreshes the listeners, the
            // title and the flight-number views together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    private FlightInfoViewModel viewModel;

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10061, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        // localFieldId is the slot the LiveData was registered under in executeBindings; unknown
        // slots return false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onTitleChange((MutableLiveData<String>) object, fieldId);
            case 1:
                return onFlightInfoChange((MutableLiveData<FlightInfoResponse>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChange(MutableLiveData<String> Title, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the view dirty; returning true makes
        // the framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onFlightInfoChange(MutableLiveData<FlightInfoResponse> FlightInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }

    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10062, new Class[0], Void.TYPE).isSupported) return;
        long dirtyFlags = 0;
        int arrowIconVISIBILITY = 0;
        java.lang.String titleTextString = null;
        java.lang.String flightNumberFlightNumberText = null;
        FlightNumberClickListener viewModelOnSearchClickAndroidViewViewOnClickListener = null;
        FlightNumberIconClickListener viewModelOnClearClickAndroidViewViewOnClickListener1 = null;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and leads to another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FlightInfoViewModel viewModel = this.viewModel;
        MutableLiveData<String> TitleGetValue = null;
        boolean viewModelInfoStringEmptyFlightNumbe = false;
        MutableLiveData<FlightInfoResponse> InfoGetValue = null;
        FlightInfoResponse viewModelInfoGetValue = null;
        // Mask 0xc means a new view model or a full invalidation; LiveData changes alone (0x1,
        // 0x2) leave the listeners as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                if (rootClickListener == null) {
                    rootClickListener = new FlightNumberClickListener();
                }
                // setViewModel returns the listener itself, so the same cached object is reused
                // across rebinds instead of being recreated.
                viewModelOnSearchClickAndroidViewViewOnClickListener = rootClickListener.setViewModel(viewModel);
                if (iconClickListener == null) {
                    iconClickListener = new FlightNumberIconClickListener();
                }
                viewModelOnClearClickAndroidViewViewOnClickListener1 = iconClickListener.setViewModel(viewModel);
            }
        }
        // Mask 0xd: for example, a title change sets only 0x1, and 0x1 & 0xd is 1, so the title is
        // refreshed while 0x1 & 0xe is 0 and the flight-number views are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                TitleGetValue = viewModel.arrivalTime;
            }
            // Moves the slot-0 observer onto the LiveData read here; passing null when there is no
            // view model drops the old registration.
            updateLiveDataRegistration(0, TitleGetValue);

            if (TitleGetValue != null) {
                // read viewModel.title.getValue()
                titleTextString = TitleGetValue.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.info
                InfoGetValue = viewModel.flightInfo;
            }
            // Same re-registration for slot 1, so a later flight-info update calls
            // onFlightInfoChange.
            updateLiveDataRegistration(1, InfoGetValue);

            if (InfoGetValue != null) {
                // read viewModel.info.getValue()
                viewModelInfoGetValue = InfoGetValue.getValue();
            }

            // With no view model, no LiveData or no value, the flight number stays null, and the
            // emptiness check below then runs on null.
            if (viewModelInfoGetValue != null) {
                // read viewModel.info.getValue().getFlightNum()
                flightNumberFlightNumberText = viewModelInfoGetValue.getFlightNum();
            }

            // hide the arrow icon when no flight number is set
            viewModelInfoStringEmptyFlightNumbe = StringUtils.isEmpty(flightNumberFlightNumberText);
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelInfoStringEmptyFlightNumbe) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: an empty flight number sets arrowIcon to GONE, and a non-empty one sets it
            // to VISIBLE.
            if (viewModelInfoStringEmptyFlightNumbe) {
                arrowIconVISIBILITY = View.GONE;
            } else {
                arrowIconVISIBILITY = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When there is no view model, both listeners stay null, so these calls remove click
            // handling from the icon and the root.
            this.arrowIcon.setOnClickListener(viewModelOnClearClickAndroidViewViewOnClickListener1);
            this.rootLayout.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.arrowIcon.setVisibility(arrowIconVISIBILITY);
            // The visibility and the text are both driven by the same 0xe mask, so they always
            // change together.
            TextViewBindingAdapter.setText(this.flightNumberText, flightNumberFlightNumberText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class FlightNumberIconClickListener implements android.view.View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private FlightInfoViewModel viewModel;

        /**
         * Returns null for a null view model so the view gets no listener rather than one that
         * would call a null reference.
         */
        public FlightNumberIconClickListener setViewModel(FlightInfoViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10071, new Class[]{android.view.View.class}, Void.TYPE).isSupported) return;
            // The join point is built before the handler runs so that the finally block can report
            // the click even if onClearClick throws.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                viewModel.onClearClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

        /**
         * Set once by the static block below, before any click can happen.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10072, new Class[0], Void.TYPE).isSupported)
                return;
            // The factory records a source file name and this class; makeSJP then describes a
            // public onClick(View) method execution at the given source line.
            Factory joinPointFactory = new Factory("LayoutFlightNumberMvvmBinding.java",
                    FlightNumberBinding.FlightNumberIconClickListener.class);
            onClickJoinPoint = joinPointFactory.makeSJP("method-execution",
                    joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.LayoutFlightNumberMvvmBinding$OnClickListenerImpl1",
                            "android.view.View", "arg0", "", "void"), 248);
        }
    }

    public static class FlightNumberClickListener implements android.view.View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private FlightInfoViewModel viewModel;

        /**
         * Same contract as the icon listener: it keeps the model and returns itself, or null when
         * the model is null.
         */
        public FlightNumberClickListener setViewModel(FlightInfoViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10069, new Class[]{android.view.View.class}, Void.TYPE).isSupported) return;
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                // Forwards the root-layout click to onSearchClick; the tracking call in finally
                // runs whether or not this throws.
                viewModel.onSearchClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10070, new Class[0], Void.TYPE).isSupported)
                return;
            Factory joinPointFactory = new Factory("LayoutFlightNumberMvvmBinding.java",
                    FlightNumberBinding.FlightNumberClickListener.class);
            // Builds the static join-point description used by each onClick call of this listener.
            onClickJoinPoint = joinPointFactory.makeSJP("method-execution",
                    joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.LayoutFlightNumberMvvmBinding$OnClickListenerImpl",
                            "android.view.View", "arg0", "", "void"), 237);
        }
    }
}
