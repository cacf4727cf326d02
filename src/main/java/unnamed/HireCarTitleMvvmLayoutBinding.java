/*
 * Binds a title bar of three views to a CarBookController. The text view shows the current value
 * of the controller's toastMessage LiveData, and tapping the clickable row calls the controller's
 * onCloseClick. Setting the view model, invalidating, or a LiveData change each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * lock and updates only the views the set bits affect. Most methods first ask PatchProxy.proxy,
 * and when the result is supported their own body is skipped. The nested listener is reused across
 * rebinds and reports every click to ClickEventTracker.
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

public class HireCarTitleMvvmLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private CarBookController viewModel;
    private HireCarTitleMvvmLayoutBinding.HireCarTitleClickListener mClickListener;
    // Bit 0: title LiveData changed, bit 1: view model changed, bit 2: full rebind.
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rlClickable;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvTitle;

    public HireCarTitleMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to the base class is the number of observed local fields; only slot 0, the
        // toastMessage LiveData, is ever registered.
        super(bindingComponent, root, 1);
        // mapBindings collects the three tagged views under root: index 0 is the root layout, 1
        // the clickable row and 2 the title text, and their tags are cleared once they are found.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rlClickable = (RelativeLayout)bindings[1];
        this.rlClickable.setTag(null);
        this.rlRoot = (RelativeLayout)bindings[0];
        this.rlRoot.setTag(null);
        this.tvTitle = (TextView)bindings[2];
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        // Forces a first pass over every view; with no view model yet, the title becomes null and
        // no click listener is attached.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9981, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the full-rebind bit,
                // which passes both masks used in executeBindings (4 & 7 and 4 & 6 are both
                // non-zero).
                this.mDirtyFlags = 4L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{variableId, variable}, this, changeQuickRedirect, false, 9982, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            boolean variableSet = true;
            // Only variable id 3 is handled; any other id returns false so the caller learns this
            // layout has no such variable.
            if (3 == variableId) {
                this.setViewModel((CarBookController)variable);
            } else {
                variableSet = false;
            }

            return variableSet;
        }
    }

    public void setViewModel(@Nullable CarBookController viewModel) {
        if (!PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 9983, new Class[]{CarBookController.class}, Void.TYPE).isSupported) {
            this.viewModel = viewModel;
            synchronized(this) {
                // Bit 1 alone is enough for the next pass to refresh both the text (mask 7) and
                // the listener (mask 6).
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(3);
            super.requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 9984, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            // Local field 0 is the LiveData registered in executeBindings; a true result makes the
            // base class schedule a rebind, and other slots are ignored.
            switch(localFieldId) {
                case 0:
                    return this.onChangeTitle((MutableLiveData)object, fieldId);
                default:
                    return false;
            }
        }
    }

    private boolean onChangeTitle(MutableLiveData<String> object, int fieldId) {
        // Only field id 0, a change of the LiveData value itself, marks the title dirty.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9985, new Class[0], Void.TYPE).isSupported) {
            long dirtyFlags;
            // Reading and clearing the flags in one locked step means a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }

            CarBookController viewModel = this.viewModel;
            String title = null;
            HireCarTitleMvvmLayoutBinding.HireCarTitleClickListener viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener = null;
            // Example: after only a LiveData change the flags are 1, so 1 & 7 refreshes the text
            // while 1 & 6 is 0 and the listener is left untouched.
            if ((dirtyFlags & 7L) != 0L) {
                if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                    // The listener object is created once and then reused; later passes only point
                    // it at the current view model.
                    if (this.mClickListener == null) {
                        viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener = new HireCarTitleMvvmLayoutBinding.HireCarTitleClickListener();
                        this.mClickListener = viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener;
                    } else {
                        viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener = this.mClickListener;
                    }

                    // For a non-null controller this returns the same listener; when viewModel is
                    // null the block is skipped and the local stays null, which clears the click
                    // handler below.
                    viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener = viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                }

                MutableLiveData<String> viewModelToastMessage = viewModel != null ? viewModel.toastMessage : null;
                // Registering slot 0 moves the observer onto the current controller's toastMessage
                // so onFieldChange fires for it, and a null controller leaves nothing observed.
                this.updateLiveDataRegistration(0, viewModelToastMessage);
                if (viewModelToastMessage != null) {
                    title = viewModelToastMessage.getValue();
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                // Passing null when there is no view model removes any earlier click handler from
                // the row.
                this.rlClickable.setOnClickListener(viewModelClickableAndViewModelOnCloseClickAndroidViewViewOnClickListener);
            }

            if ((dirtyFlags & 7L) != 0L) {
                TextViewBindingAdapter.setText(this.tvTitle, title);
            }

        }
    }

    public static class HireCarTitleClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        public static ChangeQuickRedirect changeQuickRedirect;
        private CarBookController viewModel;

        public HireCarTitleMvvmLayoutBinding.HireCarTitleClickListener setViewModel(CarBookController viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            if (!PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9992, new Class[]{View.class}, Void.TYPE).isSupported) {
                // The join point is built before the handler runs so the finally block can report
                // the click to ClickEventTracker even if onCloseClick throws.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);

                try {
                    this.viewModel.onCloseClick(arg0);
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }

            }
        }

        // Builds the static join point describing onClick for the click aspect.
        private static void preClinit() {
            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9993, new Class[0], Void.TYPE).isSupported) {
                Factory factory = new Factory("HireCarTitleMvvmLayoutBinding.java", HireCarTitleMvvmLayoutBinding.HireCarTitleClickListener.class);
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.HireCarTitleMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 164);
            }

        }

        static {
            // Runs at class load so onClickJoinPoint exists before any click reaches onClick.
            preClinit();
        }
        
    }
}
