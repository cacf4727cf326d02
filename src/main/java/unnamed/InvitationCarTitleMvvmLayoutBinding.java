/*
 * Binds a title bar made of a background layout that holds a clickable area and a title TextView,
 * driven by one CarBookController variable. setTitleViewModel sets bit 0x2, a change of the
 * observed toastMessage LiveData sets 0x1, and invalidateAll sets 0x4. executeBindings takes and
 * clears these bits, rebinds the text when any of the three is set, and rebinds the click listener
 * only for 0x2 or 0x4. Most methods first offer the call to PatchProxy.proxy and return early when
 * its result isSupported.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InvitationCarTitleMvvmLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so all three views are found through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    public final RelativeLayout clickableLayout;
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final TextView titleText;

    // variables
    @Nullable
    private CarBookController titleViewModel;
    // listeners
	private OnClickListenerImpl clickListener;

    // dirty flag
    private  long dirtyFlags = -1L;

    public InvitationCarTitleMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot (the title LiveData) and three binding slots: background at 0,
        // clickable area at 1 and text at 2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clickableLayout = (RelativeLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x4 falls within both masks, 0x7 and 0x6, so the next pass rebinds both the text
                // and the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No child bindings, so only this binding's own bits count.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10033, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false, and a variable of the wrong type
        // throws ClassCastException from the cast.
        if (3 == variableId) {
            setTitleViewModel((CarBookController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleViewModel(@Nullable CarBookController TitleViewModel) {
        if (PatchProxy.proxy(new Object[]{TitleViewModel}, this, changeQuickRedirect, false, 10034, new Class[]{CarBookController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleViewModel = TitleViewModel;
        synchronized(this) {
            // 0x2 matches both masks, so a new controller refreshes the text source and the click
            // target.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10035, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Slot 0 is the toastMessage LiveData registered in executeBindings; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> TitleLiveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty, and returning true makes the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bits are copied and cleared under the lock, so changes during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarBookController titleTitleViewModel = null;
        MutableLiveData<String> titleLiveData = null;
        String titleLiveDataGetValue = null;
        OnClickListenerImpl titleClickListener = null;

        titleTitleViewModel = this.titleViewModel;

        // The text is recomputed for all three bits, including a bare LiveData change (0x1); the
        // listener block below uses 0x6, so a value change alone leaves the listener untouched.
        if ((dirtyFlags & 0x7L) != 0) {


                if (titleTitleViewModel != null) {
                    // read titleTitleViewModel.title
                    titleLiveData = titleTitleViewModel.toastMessage;
                }
            // A null drops the observer on any previous LiveData; a non-null one is observed in
            // slot 0, so its value changes set bit 0x1.
            updateLiveDataRegistration(0, titleLiveData);


            if (titleLiveData != null) {
                // read titleTitleViewModel.title.getValue()
                titleLiveDataGetValue = titleLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // The listener is created on first need and reused; with a null controller it
                // stays null, so the clickable area loses its handler.
                if (titleTitleViewModel != null) {
                    // read (titleTitleViewModel)::onCloseClick
                    titleClickListener = (((this.clickListener == null) ? (this.clickListener = new OnClickListenerImpl()) : this.clickListener).setValue(titleTitleViewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.clickableLayout.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Writes the current value, even null, whenever mask 0x7 matches.
            TextViewBindingAdapter.setText(this.titleText, titleLiveDataGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Forwards a click to the controller's onCloseClick, then reports a join point to
         * ClickEventTracker in finally, so the report is made even when the controller throws.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private CarBookController value;
        /**
         * Returns null for a null controller, so no listener is attached that would fail on click.
         */
        public OnClickListenerImpl setValue(CarBookController value) {
            this.value = value;
            return value == null ? null : this;
        }
        private static JoinPoint.StaticPart onClickStaticPart;
                @Override
                public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10043, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
                    value.onCloseClick(view);
               } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10044, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Builds the static part once, describing an execution of onClick(View) returning
            // void; every click reuses it.
            Factory factory = new Factory("InvitationCarTitleMvvmLayoutBinding.java", OnClickListenerImpl.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.InvitationCarTitleMvvmLayoutBinding$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 164);
        }

	static{
		// Runs when the class loads, before any listener can receive a click.
		initJoinPoints();
	}

    }
}
