/*
 * Binds a three-view boarding-time layout to a ChooseBoardingTimeViewModel using the same
 * dirty-bit scheme as the other bindings. Bit 0x1 tracks formattedOrderTime, 0x2 tracks
 * boardingTimeColor, 0x4 a newly set view model and 0x8 a full invalidation. executeBindings
 * snapshots the bits, re-registers both LiveData observers and writes text, hint colour and the
 * root click listener only where their masks match. A cached nested listener forwards root clicks
 * to onOrderTimeClick and reports them to ClickEventTracker.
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

public class TimeBoardBinding extends ViewDataBinding {
    /**
     * Static PatchProxy hook; a supported proxy result makes the guarded method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The order-time icon is found by id into slot 2, since it carries no binding tag and no
        // expression.
        viewIdMap.put(R.id.order_time_icon, 2);
    }

    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView orderTimeIcon;
    @NonNull
    public final RelativeLayout rootLayout;

    // cached click listener for the root layout
    private TimeClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1L;

    public TimeBoardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: slot 0 for formattedOrderTime and slot 1 for
        // boardingTimeColor.
        super(bindingComponent, root, 2);
        // Three views: the root in slot 0 and timeText in slot 1 come from binding tags, and the
        // icon in slot 2 from viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.orderTimeIcon = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind with bit 0x8, which every mask in executeBindings includes.
        invalidateAll();
    }

    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10045, new Class[0], Void.TYPE).isSupported) return;
        synchronized (this) {
            // 0x8 alone is enough, because masks 0xc, 0xd and 0xe all contain it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Because dirtyFlags starts at -1, this is true until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10046, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        boolean variableSet = true;
        // Variable id 2 is the only one handled; other ids return false, and a value of the wrong
        // type fails the cast.
        if (2 == variableId) {
            setViewModel((ChooseBoardingTimeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChooseBoardingTimeViewModel ViewModel) {
        if (PatchProxy.proxy(new Object[]{ViewModel}, this, changeQuickRedirect, false, 10047, new Class[]{ChooseBoardingTimeViewModel.class}, Void.TYPE).isSupported) return;
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 refreshes the text, the colour and the listener in the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    private ChooseBoardingTimeViewModel viewModel;

    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10048, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        // Slot 0 is the text LiveData and slot 1 the colour LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onTimeTextChange((MutableLiveData<String>) object, fieldId);
            case 1:
                return onTimeColorChange((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onTimeTextChange(MutableLiveData<String> TimeText, int fieldId) {
        // Field ids other than 0 are ignored, so only whole-value changes cause a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onTimeColorChange(MutableLiveData<Integer> TimeColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }

    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10049, new Class[0], Void.TYPE).isSupported) return;
        long dirtyFlags = 0;
        int timeColorInt = 0;
        java.lang.String TimeTextString = null;
        TimeClickListener viewModelOnOrderTimeClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            // Read and clear under the lock, so a change arriving mid-pass is kept for the next
            // rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChooseBoardingTimeViewModel viewModel = this.viewModel;
        MutableLiveData<String> TimeTextGetValue = null;
        MutableLiveData<Integer> TimeColorGetValue = null;
        Integer TimeColorGetValueUnboxTimeColorInt = 0;
        // Only a new view model or a full invalidation rebinds the click listener.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                if (clickListener == null) {
                    clickListener = new TimeClickListener();
                }
                viewModelOnOrderTimeClickAndroidViewViewOnClickListener = clickListener.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.formattedOrderTime
                TimeTextGetValue = viewModel.formattedOrderTime;
            }
            // Re-points the slot-0 observer; null unregisters it when the view model is absent.
            updateLiveDataRegistration(0, TimeTextGetValue);

            if (TimeTextGetValue != null) {
                // read viewModel.formattedOrderTime.getValue()
                TimeTextString = TimeTextGetValue.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.boardingTimeColor
                TimeColorGetValue = viewModel.boardingTimeColor;
            }
            // Slot 1 follows the colour LiveData the same way, so a colour change sets 0x2.
            updateLiveDataRegistration(1, TimeColorGetValue);

            if (TimeColorGetValue != null) {
                // read viewModel.boardingTimeColor.getValue()
                TimeColorGetValueUnboxTimeColorInt = TimeColorGetValue.getValue();
            }


            // A missing view model, a missing LiveData or a null value all end as colour 0 here:
            // the local starts at 0, and safeUnbox turns a null Integer into 0.
            timeColorInt = ViewDataBinding.safeUnbox(TimeColorGetValueUnboxTimeColorInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The colour goes to the hint, so it shows while timeText has no text.
            this.timeText.setHintTextColor(timeColorInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a colour-only change sets 0x2, and 0x2 & 0xd is 0, so the text is left
            // untouched.
            TextViewBindingAdapter.setText(this.timeText, TimeTextString);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model the listener stays null, which removes the root's click handling.
            this.rootLayout.setOnClickListener(viewModelOnOrderTimeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class TimeClickListener implements android.view.View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ChooseBoardingTimeViewModel viewModel;

        /**
         * Returns this so the cached instance is reused, or null so a null model leaves the view
         * without a listener.
         */
        public TimeClickListener setViewModel(ChooseBoardingTimeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10056, new Class[]{android.view.View.class}, Void.TYPE).isSupported) return;
            // Built before the handler runs, so the tracking call in finally always has a join
            // point to report.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                // The click is forwarded to the view model; the finally block records it even if
                // this call throws.
                viewModel.onOrderTimeClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

        /**
         * Assigned once by the static initializer below.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10057, new Class[0], Void.TYPE).isSupported)
                return;
            Factory joinPointFactory = new Factory("LayoutBoardTimeMvvmBinding.java",
                    TimeBoardBinding.TimeClickListener.class);
            // Describes a public onClick(View) execution at the given line of the named source
            // file, for use in every tracked click.
            onClickJoinPoint = joinPointFactory.makeSJP("method-execution",
                    joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.LayoutBoardTimeMvvmBinding$OnClickListenerImpl",
                            "android.view.View", "arg0", "", "void"), 203);
        }
    }
}
