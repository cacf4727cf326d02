/*
 * Binds a flight-source row: a text label and an icon, both taken from the nested response held in
 * FlightInfoViewModel.flightInfo. setFlightInfoViewModel, invalidateAll and changes to the
 * observed LiveData only set bits in dirtyFlags and request a rebind. executeBindings copies and
 * clears the bits, then walks from view model to LiveData value to nested response with a null
 * check at each step, and writes the text and icon. Bit 1 marks a LiveData change, bit 2 a new
 * view model and bit 4 a full invalidation. Patched methods first offer their arguments to
 * PatchProxy and return early when it reports the call as supported.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

public class FlightInfoBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView flightSourceText;
    @NonNull
    public final ImageView flightSourceImage;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 4, so a new
     * binding is always pending before its first pass.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private FlightInfoViewModel flightInfoViewModel;

    public FlightInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, index 0, is reserved for the flightInfo LiveData.
        super(bindingComponent, root, 1);
        // Index 0 is the root LinearLayout, 1 the icon and 2 the label, matching the casts below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flightSourceText = (TextView) bindings[2];
        this.flightSourceText.setTag(null);
        this.flightSourceImage = (ImageView) bindings[1];
        this.flightSourceImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9891, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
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
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9892, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean variableSet = true;
        // Id 8 is the one the setter passes to notifyPropertyChanged. Any other id is rejected
        // with false.
        if (8 == variableId) {
            this.setFlightInfoViewModel((FlightInfoViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFlightInfoViewModel(@Nullable FlightInfoViewModel FlightInfoViewModel) {
        if (PatchProxy.proxy(new Object[]{FlightInfoViewModel}, this, changeQuickRedirect, false, 9893, new Class[]{FlightInfoViewModel.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null view model is accepted. The next pass then leaves every value in the chain null,
        // which clears the text and the icon.
        this.flightInfoViewModel = FlightInfoViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] args = new Object[]{localFieldId, object, fieldId};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 9894, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        switch (localFieldId) {
            case 0:
                return this.onFlightInfoChange((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFlightInfoChange(MutableLiveData<FlightInfoResponse> FlightInfo, int fieldId) {
        // Field id 0 is the LiveData's own value. Only that id marks bit 1 and asks for a rebind.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9895, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps any bits set by a concurrent setter or
        // LiveData update for the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FlightInfoViewModel flightInfoViewModel = this.flightInfoViewModel;
        String sourceText = null;
        String sourceUrl = null;
        // Mask 7 covers bits 1, 2 and 4. A LiveData update (flags 1) and a new view model (flags
        // 2) therefore lead to the same full recompute.
        long flightSourceDirty = dirtyFlags & 7L;
        if (flightSourceDirty != 0L) {

            MutableLiveData<FlightInfoResponse> flightInfo = null;
            if (flightInfoViewModel != null) {
                flightInfo = flightInfoViewModel.flightInfo;
            }

            // Points slot 0 at the current view model's LiveData, so its later value changes reach
            // onFlightInfoChange.
            this.updateLiveDataRegistration(0, flightInfo);
            FlightInfoResponse flightInfoResponse = null;
            if (flightInfo != null) {
                flightInfoResponse = flightInfo.getValue();
            }

            // When there is no response value, or getUmetripResponse yields null, the text and URL
            // both stay null.
            FlightInfoResponse.UmetripResponse umetripResponse = null;
            if (flightInfoResponse != null) {
                umetripResponse = flightInfoResponse.getUmetripResponse();
            }

            if (umetripResponse != null) {
                sourceText = umetripResponse.getFlightSourceText();
                sourceUrl = umetripResponse.getFlightSourcePicUrl();
            }
        }

        if (flightSourceDirty != 0L) {
            TextViewBindingAdapter.setText(this.flightSourceText, sourceText);
            // With no URL, the previous icon is removed first so the view does not keep an image
            // from an earlier pass. loadSourceIcon is still called with the null URL.
            if (sourceUrl == null) {
                this.flightSourceImage.setImageDrawable(null);
            }
            FlightInfoViewModel.loadSourceIcon(this.flightSourceImage, sourceUrl);
        }
    }
}
