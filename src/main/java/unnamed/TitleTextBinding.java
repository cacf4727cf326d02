/*
 * Binds one TextView to the specialPackageDesc LiveData of an EstimatePriceViewModel, showing its
 * text and hiding the view when the text is empty. setViewModel and onFieldChange only set bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the object's
 * lock, re-registers the LiveData, and writes the text and visibility. Each public method except
 * hasPendingBindings first offers the call to PatchProxy and returns early when that reports it as
 * supported.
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
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class TitleTextBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    public final TextView textView;
    // Bit 0: text changed, bit 1: view model changed, bit 2: full rebind
    private long dirtyFlags = -1;
    @Nullable
    private EstimatePriceViewModel viewModel;

    /**
     * Declares one observable slot, index 0, for the text LiveData. The root view is the only
     * bound view and sits at slot 0 of the mapped array, so its tag is cleared.
     */
    public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 2 (4) alone is enough for a full rebind, since executeBindings tests only mask 7.
     */
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 7 is accepted, matching the id that setViewModel notifies; other ids return
     * false and change nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10134, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean variableSet = true;
        if (7 != variableId) {
            return false;
        }
        setViewModel((EstimatePriceViewModel) variable);
        return variableSet;
    }

    /**
     * Stores the model before setting bit 1 (2), so the requested rebind registers the new model's
     * LiveData.
     */
    public void setViewModel(@Nullable EstimatePriceViewModel viewModel2) {
        if (PatchProxy.proxy(new Object[]{viewModel2}, this, changeQuickRedirect, false, 10135, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered LiveData; any other slot returns false without marking
     * anything.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10136, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (localFieldId != 0) {
            return false;
        } else {
            return onTextChanged((MutableLiveData) object, fieldId);
        }
    }

    private boolean onTextChanged(MutableLiveData<String> text, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void executeBindings() {
        long dirtyFlags2;
        String textValue;
        int textViewVisibility;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Reading and clearing the flags in one locked step keeps a change that arrives during
            // the pass for the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EstimatePriceViewModel viewModel2 = this.viewModel;
        // Mask 7 covers text, view model and full rebind, so any dirty bit recomputes both text
        // and visibility. A snapshot of 1 after a text change and 2 after a new view model take
        // the same path.
        if ((dirtyFlags2 & 7) != 0) {
            MutableLiveData<String> text = null;
            if (viewModel2 != null) {
                text = viewModel2.specialPackageDesc;
            }
            updateLiveDataRegistration(0, text);
            if (text != null) {
                textValue = text.getValue();
            } else {
                textValue = null;
            }
            // When StringUtils2.isEmpty reports true, the view is set to 8 (gone); otherwise it is
            // set to 0 (visible).
            boolean isEmpty = StringUtils2.isEmpty(textValue);
            if ((dirtyFlags2 & 7) != 0) {
                if (isEmpty) {
                    dirtyFlags2 |= 16;
                } else {
                    dirtyFlags2 |= 8;
                }
            }
            textViewVisibility = isEmpty ? 8 : 0;
        } else {
            textViewVisibility = 0;
            textValue = null;
        }
        if ((7 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(this.textView, textValue);
            this.textView.setVisibility(textViewVisibility);
        }
    }
}
