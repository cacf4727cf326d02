/*
 * Binds one car-type list item: an image loaded from the entry's picture path, and a name label
 * whose text, colour and background depend on the entry's isSelect flag. Setters, invalidateAll
 * and LiveData change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits, reads carTypeViewModel.carType and pushes the values to the
 * views. Bit 1 means the observed LiveData changed, bit 2 means a new view model was set, and bit
 * 4 means everything was invalidated. Each patched method first offers its arguments to PatchProxy
 * and returns early when the result reports the call as supported.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;

public class CarTypeItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView carImage;
    @NonNull
    public final TextView carNameText;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private CarTypeItemViewModel carTypeViewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass. The
     * constructor's invalidateAll then narrows it to bit 4.
     */
    private long dirtyFlags = -1L;

    public CarTypeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, index 0, which executeBindings uses
        // for the carType LiveData.
        super(bindingComponent, root, 1);
        // Three views are indexed: 0 is the root RelativeLayout, 1 the car image and 2 the name
        // text, matching the casts below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.carImage = (ImageView) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to locate the view.
        this.carImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carNameText = (TextView) bindings[2];
        this.carNameText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9880, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            // This assigns rather than ORs. Bit 4 alone is enough, because any bit inside mask 7
            // makes executeBindings recompute every view.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        Object[] args = new Object[]{variableId, variable};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9881, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean variableSet = true;
        // Id 5 is the same id the setter reports through notifyPropertyChanged. Any other id
        // returns false, so the caller knows this binding did not accept the variable.
        if (5 == variableId) {
            this.setCarTypeViewModel((CarTypeItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCarTypeViewModel(@Nullable CarTypeItemViewModel CarTypeViewModel) {
        if (PatchProxy.proxy(new Object[]{CarTypeViewModel}, this, changeQuickRedirect, false, 9882, new Class[]{CarTypeItemViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null is accepted here. The next pass then has no LiveData to observe and shows the
        // unselected style with no text and a null picture path.
        this.carTypeViewModel = CarTypeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] args = new Object[]{localFieldId, object, fieldId};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9883, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        switch (localFieldId) {
            case 0:
                return this.onCarTypeEntryChange((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCarTypeEntryChange(MutableLiveData<CarTypeEntry> CarTypeEntry, int fieldId) {
        // Only field id 0, the LiveData's own value, marks bit 1 and returns true to ask for a
        // rebind. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9884, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A change arriving while the views
            // are being updated therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CarTypeItemViewModel carTypeViewModel = this.carTypeViewModel;
        Drawable backgroundDrawable = null;
        CarTypeEntry carTypeEntry = null;
        String picPath = null;
        String groupName = null;
        boolean isSelect = false;
        int textColor = 0;

        // Any of bits 1, 2 or 4 triggers a full recompute. For example, after setCarTypeViewModel
        // the flags are 2, and 2 & 7 = 2, so this branch runs.
        long carTypeViewModelDirty = dirtyFlags & 7L;
        if (carTypeViewModelDirty != 0L) {
            MutableLiveData<CarTypeEntry> carType = null;
            if (carTypeViewModel != null) {
                carType = carTypeViewModel.carType;
            }

            // Points slot 0 at the current view model's LiveData, so that later value changes come
            // back through onFieldChange with localFieldId 0.
            this.updateLiveDataRegistration(0, carType);
            if (carType != null) {
                carTypeEntry = carType.getValue();
            }

            // With no entry the defaults hold: isSelect is false, and the group name and picture
            // path are null.
            if (carTypeEntry != null) {
                isSelect = carTypeEntry.isSelect;
                groupName = carTypeEntry.groupName;
                picPath = carTypeEntry.picPath;
            }

            if (carTypeViewModelDirty != 0L) {
                if (isSelect) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }

            // Both resources are resolved through the name label's context. A selected entry gets
            // color_ffffff and car_type_name_bg; otherwise it gets color_999999 and
            // car_type_name_unselected_bg.
            textColor = getColorFromResource(this.carNameText, isSelect ? R.color.color_ffffff : R.color.color_999999);
            backgroundDrawable = getDrawableFromResource(this.carNameText, isSelect ? R.drawable.car_type_name_bg : R.drawable.car_type_name_unselected_bg);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // The image goes through the view model's static loader, which also receives a null
            // path when there is no entry.
            CarTypeItemViewModel.loadCarImage(this.carImage, picPath);
            ViewBindingAdapter.setBackground(this.carNameText, backgroundDrawable);
            TextViewBindingAdapter.setText(this.carNameText, groupName);
            this.carNameText.setTextColor(textColor);
        }
    }
}
