/*
 * Binds a package picker row to a HirePackageManager. The name text shows the name of the package
 * held in the manager's selectedPackage LiveData, and tapping the clickable row calls
 * showPackageSelector. Setting the manager, invalidating, or a change in that LiveData mark bits
 * in mDirtyFlags and ask for a rebind. executeBindings consumes those bits and updates the text
 * and the click listener only when their masks match. Most methods first ask PatchProxy.proxy and
 * skip their own body when it reports the call as supported. The icon view is located by id but
 * never bound.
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
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HirePickerMvvmLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private HirePackageManager viewModel;
    private HirePickerMvvmLayoutBinding.HirePickerClickListener mClickListener;
    // Bit 0: selected package LiveData changed, bit 1: view model changed, bit 2: full rebind.
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView ivHireCarIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final RelativeLayout rlClickable;

    public HirePickerMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views are mapped: indexes 0 to 2 are found by binding tag, and index 3, the icon,
        // is found through sViewsWithIds by its id, so it has no tag to clear and no binding
        // expression.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivHireCarIcon = (ImageView)bindings[3];
        this.tvName = (TextView)bindings[2];
        this.tvName.setTag(null);
        this.rlRoot = (RelativeLayout)bindings[0];
        this.rlRoot.setTag(null);
        this.rlClickable = (RelativeLayout)bindings[1];
        this.rlClickable.setTag(null);
        this.setRootTag(root);
        // Schedules a pass over all views; without a manager the name is set to null and the row
        // gets no listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9994, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // The value 4 overwrites pending bits and passes both masks 7 and 6, so every view
                // is refreshed.
                this.mDirtyFlags = 4L;
            }

            this.requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, counts as pending work.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{variableId, variable}, this, changeQuickRedirect, false, 9995, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            boolean variableSet = true;
            // Variable id 16 is the only one accepted; other ids return false.
            if (16 == variableId) {
                this.setViewModel((HirePackageManager)variable);
            } else {
                variableSet = false;
            }

            return variableSet;
        }
    }

    public void setViewModel(@Nullable HirePackageManager viewModel) {
        if (!PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 9996, new Class[]{HirePackageManager.class}, Void.TYPE).isSupported) {
            this.viewModel = viewModel;
            synchronized(this) {
                // Setting bit 1 makes the next pass rebuild both the name text and the click
                // listener.
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(16);
            super.requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 9997, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            // Only slot 0, the selectedPackage LiveData, is observed; returning true from the
            // handler makes the base class request a rebind.
            switch(localFieldId) {
                case 0:
                    return this.onChangeViewModelPackage((MutableLiveData)object, fieldId);
                default:
                    return false;
            }
        }
    }

    private boolean onChangeViewModelPackage(MutableLiveData<RentCarPackage> object, int fieldId) {
        // A field id other than 0 is ignored, so only a change of the LiveData value marks the
        // name dirty.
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9998, new Class[0], Void.TYPE).isSupported) {
            long dirtyFlags;
            // Snapshotting and zeroing the flags together keeps a change made during binding for
            // the following pass.
            synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }

            HirePackageManager viewModel = this.viewModel;
            String viewModelSelectedPackageName = null;
            HirePickerMvvmLayoutBinding.HirePickerClickListener viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener = null;
            if ((dirtyFlags & 7L) != 0L) {
                // Example: after setViewModel the flags are 2; 2 & 7 enters this block and 2 & 6
                // rebuilds the listener, while a later LiveData-only change (flags 1) skips the
                // listener.
                if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                    // One listener instance is kept in mClickListener and reused; each pass only
                    // swaps its manager.
                    if (this.mClickListener == null) {
                        viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener = new HirePickerMvvmLayoutBinding.HirePickerClickListener();
                        this.mClickListener = viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener;
                    } else {
                        viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener = this.mClickListener;
                    }

                    // A non-null manager gives back the same listener; with a null manager this
                    // block is skipped and the local stays null.
                    viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener = viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener.setViewModel(viewModel);
                }

                MutableLiveData<RentCarPackage> viewModelSelectedPackage = viewModel != null ? viewModel.selectedPackage : null;
                // Registering slot 0 switches observation to the current manager's
                // selectedPackage, so later value changes reach onFieldChange; a null manager
                // leaves nothing observed.
                this.updateLiveDataRegistration(0, viewModelSelectedPackage);
                // A null manager or an unset LiveData value both leave the name null, so the text
                // view is cleared instead of showing a stale name.
                RentCarPackage viewModelSelectedPackageValue = viewModelSelectedPackage != null ? viewModelSelectedPackage.getValue() : null;
                if (viewModelSelectedPackageValue != null) {
                    viewModelSelectedPackageName = viewModelSelectedPackageValue.getName();
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                // The text is refreshed for any of the three bits, since the name depends on both
                // the manager and its LiveData.
                TextViewBindingAdapter.setText(this.tvName, viewModelSelectedPackageName);
            }

            if ((dirtyFlags & 6L) != 0L) {
                // With no manager this passes null and removes any earlier click handler from the
                // row.
                this.rlClickable.setOnClickListener(viewModelClickableAndViewModelShowPackageSelectorAndroidViewViewOnClickListener);
            }

        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the icon's view id to binding index 3 so mapBindings can find it without a binding
        // tag.
        sViewsWithIds.put(R.id.hire_car_icon, 3);
    }

    public static class HirePickerClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        public static ChangeQuickRedirect changeQuickRedirect;
        private HirePackageManager viewModel;

        public HirePickerMvvmLayoutBinding.HirePickerClickListener setViewModel(HirePackageManager viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            if (!PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10005, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Creating the join point first lets the finally block report the click to
                // ClickEventTracker whether or not showPackageSelector throws.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);

                try {
                    this.viewModel.showPackageSelector(arg0);
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }

            }
        }

        // Builds the static join point describing onClick for the click aspect.
        private static void preClinit() {
            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10006, new Class[0], Void.TYPE).isSupported) {
                Factory factory = new Factory("HirePickerMvvmLayoutBinding.java", HirePickerMvvmLayoutBinding.HirePickerClickListener.class);
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.HirePickerMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 175);
            }

        }

        static {
            // Runs at class load so onClickJoinPoint is ready before the first click.
            preClinit();
        }
        
    }
}
