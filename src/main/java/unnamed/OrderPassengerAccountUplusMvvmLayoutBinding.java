/*
 * Binds a layout's fifteen mapped views to three models (selectModel, accountModel and
 * passengerModel) through Android data binding, using one long bitmask of dirty flags. Setting a
 * model, or any change to one of nine observed MutableLiveData values, ORs a bit into dirtyFlags
 * and asks for a rebind. executeBindings then takes and clears the mask under the instance lock,
 * reads the values, registers each LiveData in its local slot 0 to 8 and writes only the views
 * whose mask bits are set. Bits from 0x2000 up are set only during a pass, to record which branch
 * a value took so that later steps can depend on earlier ones. Three listener classes each hold
 * one model, forward clicks to it and report every click to ClickEventTracker through an AspectJ
 * join point.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Many methods here first call PatchProxy.proxy and return at once when it reports the call as
 * supported; the value-returning ones then return its result instead of running their own body.
 */
public class OrderPassengerAccountUplusMvvmLayoutBinding extends ViewDataBinding {
    /**
     * Static handle passed to every PatchProxy.proxy check made by the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included sub-layouts, so mapBindings gets null and binds only views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.account_icon, 13);
        viewsWithIds.put(R.id.u_plus_line, 14);
    }
    // views
    @NonNull
    public final android.widget.ImageView accountIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout accountLayout;
    @NonNull
    public final android.widget.LinearLayout passengerLayout;
    @NonNull
    public final android.widget.ImageView uplusIcon;
    @NonNull
    public final android.widget.LinearLayout selectLayout;
    @NonNull
    public final android.widget.TextView uplusLabel;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.LinearLayout nameLayout;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * Receives the same passenger name text as nameText on every pass that writes the name.
     */
    @NonNull
    public final com.lorvalix.utcar.ucar.mvvmtest.customview.SmartHintTextView nameHintText;
    @NonNull
    public final android.widget.TextView phoneText;
    /**
     * Mirrors phoneText: it gets the same text and the same visibility in executeBindings.
     */
    @NonNull
    public final android.widget.TextView phoneHintText;
    /**
     * Taken from binding index 14 and never updated afterwards.
     */
    @NonNull
    public final android.view.View divider;
    // variables
    @Nullable
    private UPlusViewModel selectModel;
    @Nullable
    private CompanyAccountController accountModel;
    @Nullable
    private PassengerSelectionController passengerModel;
    /**
     * Each listener is created lazily, the first time its model is non-null, and then reused;
     * later passes only retarget the same instance through bind.
     */
    private OnClickListenerImpl accountClickListener;
    private OnClickListenerImpl1 selectClickListener;
    private OnClickListenerImpl2 passengerClickListener;

    // dirty flag
    private long dirtyFlags = -1;

    /**
     * The 9 passed to super is the number of local LiveData slots (0 to 8) used by
     * updateLiveDataRegistration and onFieldChange; mapBindings fills a 15-entry view array in
     * which index 0 is the root.
     */
    public OrderPassengerAccountUplusMvvmLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.accountIcon = (android.widget.ImageView) bindings[13];
        this.titleText = (android.widget.TextView) bindings[9];
        // Tags on views driven by expressions are cleared after mapBindings has read them;
        // accountIcon and divider keep theirs.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountLayout = (android.widget.LinearLayout) bindings[8];
        this.accountLayout.setTag(null);
        this.passengerLayout = (android.widget.LinearLayout) bindings[1];
        this.passengerLayout.setTag(null);
        this.uplusIcon = (android.widget.ImageView) bindings[11];
        this.uplusIcon.setTag(null);
        this.selectLayout = (android.widget.LinearLayout) bindings[10];
        this.selectLayout.setTag(null);
        this.uplusLabel = (android.widget.TextView) bindings[12];
        this.uplusLabel.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[2];
        this.phoneLayout.setTag(null);
        this.nameLayout = (android.widget.LinearLayout) bindings[5];
        this.nameLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.nameHintText = (com.lorvalix.utcar.ucar.mvvmtest.customview.SmartHintTextView) bindings[6];
        this.nameHintText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[4];
        this.phoneText.setTag(null);
        this.phoneHintText = (android.widget.TextView) bindings[7];
        this.phoneHintText.setTag(null);
        this.divider = (android.view.View) bindings[14];
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets bit 0x1000, which is part of every mask tested in executeBindings, so the first
        // pass computes and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10088, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Plain assignment rather than OR: any pending bits are dropped, but nothing is lost
            // because 0x1000 alone opens every branch of the next pass.
            dirtyFlags = 0x1000L;
        }
        // Schedules executeBindings; the work itself runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer of dirtyFlags, so a bit set on another thread is seen
        // here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is boxed because PatchProxy takes its arguments as an Object array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10089, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        boolean variableSet = true;
        // Id 19 goes to selectModel, 13 to accountModel and 14 to passengerModel. Any other id
        // changes nothing and returns false, so a caller can tell that the variable does not
        // belong to this layout. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (19 == variableId) {
            setSelectModel((UPlusViewModel) variable);
        } else if (13 == variableId) {
            setAccountModel((CompanyAccountController) variable);
        } else if (14 == variableId) {
            setPassengerModel((PassengerSelectionController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelectModel(@Nullable UPlusViewModel SelectModel) {
        if (PatchProxy.proxy(new Object[]{SelectModel}, this, changeQuickRedirect, false, 10090, new Class[]{UPlusViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is written before the lock is taken; bit 0x200 opens masks 0x1380, 0x1200 and
        // 0x1280. For example, setSelectModel(null) makes the next pass hide selectLayout and
        // remove its click listener.
        this.selectModel = SelectModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 19 changed, then requests a rebind so
        // the views catch up.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setAccountModel(@Nullable CompanyAccountController AccountModel) {
        if (PatchProxy.proxy(new Object[]{AccountModel}, this, changeQuickRedirect, false, 10091, new Class[]{CompanyAccountController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.accountModel = AccountModel;
        synchronized (this) {
            // Bit 0x400 is part of every account mask (0x1472, 0x1410, 0x1402, 0x1420 and 0x1440),
            // so a new account model refreshes the title text, its color, the row's visibility and
            // its click handling.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setPassengerModel(@Nullable PassengerSelectionController PassengerModel) {
        if (PatchProxy.proxy(new Object[]{PassengerModel}, this, changeQuickRedirect, false, 10092, new Class[]{PassengerSelectionController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.passengerModel = PassengerModel;
        synchronized (this) {
            // Bit 0x800 is part of every passenger mask (0x180d, 0x1805, 0x1804, 0x1808, 0x1801
            // and 0x1800), so a new passenger model refreshes all passenger views and the
            // passenger click listener.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10093, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Go by slot, not by handler name. The slots follow the registrations in executeBindings:
        // 0 loadingLive, 1 accountSelectorVisible, 2 passengerLive, 3 hasPassengerLive, 4
        // selectorEnabled, 5 textColor, 6 selectedAccountName, 7 companyAccept and 8
        // indicatorChecked. Slot N sets bit 1 << N.
        switch (localFieldId) {
            case 0:
                // These unchecked casts hold because each slot only ever has the LiveData type
                // that executeBindings registered there.
                return onAccountEnabledChange((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onAccountSelectedChange((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onPassengerEntryChange((MutableLiveData<PassengerEntry>) object, fieldId);
            case 3:
                return onPassengerFlagChange((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onPassengerEnabledChange((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onAccountColorChange((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onAccountTextChange((MutableLiveData<String>) object, fieldId);
            case 7:
                return onSelectEnabledChange((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onSelectFlagChange((MutableLiveData<Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    private boolean onAccountEnabledChange(MutableLiveData<Boolean> AccountEnabled, int fieldId) {
        // Only fieldId 0 marks the slot dirty; returning true tells the base class to schedule a
        // rebind. Bit 0x1 (slot 0, loadingLive) feeds masks 0x1805 and 0x1801, which drive the
        // passenger name and the phone visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAccountSelectedChange(MutableLiveData<Boolean> AccountSelected, int fieldId) {
        // Bit 0x2 (slot 1, accountSelectorVisible) is read only by mask 0x1402, which sets
        // accountLayout visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPassengerEntryChange(MutableLiveData<PassengerEntry> PassengerEntry, int fieldId) {
        // Bit 0x4 (slot 2, passengerLive) feeds mask 0x1804 for the phone texts and mask 0x1805
        // for the name.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPassengerFlagChange(MutableLiveData<Boolean> PassengerFlag, int fieldId) {
        // Bit 0x8 (slot 3, hasPassengerLive) feeds mask 0x1808, which switches between nameLayout
        // and phoneLayout.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPassengerEnabledChange(MutableLiveData<Boolean> PassengerEnabled, int fieldId) {
        // Bit 0x10 (slot 4, selectorEnabled) feeds mask 0x1410, which sets accountLayout's
        // listener and whether it is clickable.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onAccountColorChange(MutableLiveData<Integer> AccountColor, int fieldId) {
        // Bit 0x20 (slot 5, textColor) feeds mask 0x1420, which sets titleText's color.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onAccountTextChange(MutableLiveData<String> AccountText, int fieldId) {
        // Bit 0x40 (slot 6, selectedAccountName) feeds mask 0x1440, which sets titleText's text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectEnabledChange(MutableLiveData<Boolean> SelectEnabled, int fieldId) {
        // Bit 0x80 (slot 7, companyAccept) feeds masks 0x1380 and 0x1280, so it updates both the
        // icon and the label color.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectFlagChange(MutableLiveData<Boolean> SelectFlag, int fieldId) {
        // Bit 0x100 (slot 8, indicatorChecked) feeds only mask 0x1380; the icon changes only if
        // the company also accepts in that pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10094, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The local copy shadows the field. It is taken and reset under the lock, so a change
        // arriving mid-pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The models are copied to locals so that one pass works from a single consistent set,
        // even if a setter runs during it.
        UPlusViewModel selectModel = this.selectModel;
        CompanyAccountController accountModel = this.accountModel;
        PassengerSelectionController passengerModel = this.passengerModel;

        int selectLayoutVisibility;
        boolean companyNotAccepted;
        OnClickListenerImpl1 selectModelOnIndicatorClick;
        int uplusLabelTextColor;
        // Mask 0x1380 is full invalidation (0x1000), the selectModel variable (0x200), slot 8
        // (0x100) and slot 7 (0x80).
        if ((dirtyFlags & 0x1380L) != 0) {
            long selectModelDirty = dirtyFlags & 0x1200L;
            if (selectModelDirty != 0) {
                if (selectModel != null) {
                    if (selectClickListener == null) {
                        selectClickListener = new OnClickListenerImpl1();
                    }
                    // bind returns the listener itself for a non-null model; the same instance now
                    // forwards clicks to this selectModel.
                    selectModelOnIndicatorClick = selectClickListener.bind(selectModel);
                } else {
                    selectModelOnIndicatorClick = null;
                }
                boolean selectModelNull = selectModel == null;
                if (selectModelDirty != 0) {
                    dirtyFlags |= selectModelNull ? 0x40000000L : 0x20000000L;
                }
                // For example, a null selectModel gives View.GONE, which hides the whole select
                // row.
                selectLayoutVisibility = selectModelNull ? View.GONE : View.VISIBLE;
            } else {
                selectModelOnIndicatorClick = null;
                // The placeholder 0 is never written, because selectLayout is updated only under
                // mask 0x1200, the same test that guards the computed value.
                selectLayoutVisibility = 0;
            }
            // companyAccept is read whenever this group is dirty, even when only indicatorChecked
            // changed, because both the icon and the label depend on it.
            MutableLiveData<Boolean> companyAcceptLive = selectModel != null ? selectModel.companyAccept : null;
            // Registering null drops the slot-7 observer when there is no model; a different
            // LiveData replaces the observer in that slot.
            updateLiveDataRegistration(7, companyAcceptLive);
            // safeUnbox turns null into false, so a missing model or an unset value counts as not
            // accepted. For example, a null companyAccept gives companyNotAccepted true, the
            // color_b2b2b2 label and the uplus_disable icon.
            companyNotAccepted = !ViewDataBinding.safeUnbox(companyAcceptLive != null ? companyAcceptLive.getValue() : null);
            if ((dirtyFlags & 0x1280L) != 0) {
                dirtyFlags |= companyNotAccepted ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x1380L) != 0) {
                // Bit 0x800000 is set only when the company accepts; it is the only way the
                // indicatorChecked block below runs.
                dirtyFlags |= companyNotAccepted ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x1280L) != 0) {
                uplusLabelTextColor = companyNotAccepted ? getColorFromResource(this.uplusLabel, R.color.color_b2b2b2)
                        : getColorFromResource(this.uplusLabel, R.color.color_666666);
            } else {
                uplusLabelTextColor = 0;
            }
        } else {
            selectLayoutVisibility = 0;
            uplusLabelTextColor = 0;
            companyNotAccepted = false;
            selectModelOnIndicatorClick = null;
        }

        int accountLayoutVisibility;
        int accountTextColor;
        String accountName;
        boolean accountSelectorEnabled;
        OnClickListenerImpl accountModelOnSelectClick;
        // Mask 0x1472 combines full invalidation, the accountModel variable (0x400) and slots 6,
        // 5, 4 and 1.
        if ((dirtyFlags & 0x1472L) != 0) {
            // The listener and selectorEnabled are computed together because
            // ViewBindingAdapter.setOnClick takes both of them in one call.
            if ((dirtyFlags & 0x1410L) != 0) {
                MutableLiveData<Boolean> selectorEnabledLive;
                if (accountModel != null) {
                    if (accountClickListener == null) {
                        accountClickListener = new OnClickListenerImpl();
                    }
                    accountModelOnSelectClick = accountClickListener.bind(accountModel);
                    selectorEnabledLive = accountModel.selectorEnabled;
                } else {
                    selectorEnabledLive = null;
                    accountModelOnSelectClick = null;
                }
                updateLiveDataRegistration(4, selectorEnabledLive);
                // A null model or an unset value yields false, so accountLayout is made
                // non-clickable.
                accountSelectorEnabled = ViewDataBinding.safeUnbox(selectorEnabledLive != null ? selectorEnabledLive.getValue() : null);
            } else {
                accountSelectorEnabled = false;
                accountModelOnSelectClick = null;
            }
            long selectorVisibleDirty = dirtyFlags & 0x1402L;
            if (selectorVisibleDirty != 0) {
                MutableLiveData<Boolean> selectorVisibleLive = accountModel != null ? accountModel.accountSelectorVisible : null;
                updateLiveDataRegistration(1, selectorVisibleLive);
                boolean selectorVisible = ViewDataBinding.safeUnbox(selectorVisibleLive != null ? selectorVisibleLive.getValue() : null);
                // For example, an unset accountSelectorVisible unboxes to false, which hides
                // accountLayout.
                accountLayoutVisibility = selectorVisible ? View.VISIBLE : View.GONE;
                if (selectorVisibleDirty != 0) {
                    dirtyFlags |= selectorVisible ? 0x10000000L : 0x8000000L;
                }
            } else {
                accountLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                MutableLiveData<Integer> textColorLive = accountModel != null ? accountModel.textColor : null;
                updateLiveDataRegistration(5, textColorLive);
                // An unset textColor unboxes to 0, the fully transparent color int.
                accountTextColor = ViewDataBinding.safeUnbox(textColorLive != null ? textColorLive.getValue() : null);
            } else {
                accountTextColor = 0;
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                MutableLiveData<String> selectedAccountNameLive = accountModel != null ? accountModel.selectedAccountName : null;
                updateLiveDataRegistration(6, selectedAccountNameLive);
                // The name may be null; setText with null leaves titleText empty.
                accountName = selectedAccountNameLive != null ? selectedAccountNameLive.getValue() : null;
            } else {
                accountName = null;
            }
        } else {
            accountLayoutVisibility = 0;
            accountTextColor = 0;
            accountName = null;
            accountSelectorEnabled = false;
            accountModelOnSelectClick = null;
        }

        OnClickListenerImpl2 passengerModelOnPassengerClick;
        boolean passengerLoading;
        PassengerEntry passengerEntry;
        int nameLayoutVisibility;
        int phoneLayoutVisibility;
        int phoneVisibility;
        String passengerPhone;
        MutableLiveData<PassengerEntry> passengerLive;
        // Mask 0x180d combines full invalidation, the passengerModel variable (0x800) and slots 3,
        // 2 and 0.
        if ((dirtyFlags & 0x180dL) != 0) {
            // Mask 0x1805 includes passengerLive's bit 0x4 as well as loading's 0x1, because the
            // name below depends on both.
            long loadingDirty = dirtyFlags & 0x1805L;
            if (loadingDirty != 0) {
                MutableLiveData<Boolean> loadingLive = passengerModel != null ? passengerModel.loadingLive : null;
                updateLiveDataRegistration(0, loadingLive);
                passengerLoading = ViewDataBinding.safeUnbox(loadingLive != null ? loadingLive.getValue() : null);
                if (loadingDirty != 0) {
                    // Bit 0x200000, set only when not loading, is what lets the name block below
                    // read the passenger entry.
                    dirtyFlags |= passengerLoading ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= passengerLoading ? 0x4000000L : 0x2000000L;
                }
                // While loading, both phone views are hidden. When only passengerLive changed, the
                // test yields VISIBLE, but that value is not written because the phone visibility
                // write requires mask 0x1801.
                phoneVisibility = (dirtyFlags & 0x1801L) != 0 && passengerLoading ? View.GONE : View.VISIBLE;
            } else {
                passengerLoading = false;
                phoneVisibility = 0;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // Kept in a local so the name block can reuse this LiveData without fetching it
                // again.
                passengerLive = passengerModel != null ? passengerModel.passengerLive : null;
                updateLiveDataRegistration(2, passengerLive);
                passengerEntry = passengerLive != null ? passengerLive.getValue() : null;
                passengerPhone = passengerEntry != null ? passengerEntry.phone : null;
            } else {
                passengerPhone = null;
                passengerEntry = null;
                passengerLive = null;
            }
            long hasPassengerDirty = dirtyFlags & 0x1808L;
            if (hasPassengerDirty != 0) {
                MutableLiveData<Boolean> hasPassengerLive = passengerModel != null ? passengerModel.hasPassengerLive : null;
                updateLiveDataRegistration(3, hasPassengerLive);
                boolean hasPassenger = ViewDataBinding.safeUnbox(hasPassengerLive != null ? hasPassengerLive.getValue() : null);
                // For example, hasPassenger true shows nameLayout and hides phoneLayout. An unset
                // value unboxes to false, which does the opposite.
                nameLayoutVisibility = hasPassenger ? View.VISIBLE : View.GONE;
                phoneLayoutVisibility = hasPassenger ? View.GONE : View.VISIBLE;
                if (hasPassengerDirty != 0) {
                    dirtyFlags |= hasPassenger ? 0x4000L | 0x10000L : 0x2000L | 0x8000L;
                }
            } else {
                nameLayoutVisibility = 0;
                phoneLayoutVisibility = 0;
            }
            // The passenger listener is rebound only on full invalidation or a new passengerModel.
            // A null model leaves the row with a null listener.
            if ((dirtyFlags & 0x1800L) != 0 && passengerModel != null) {
                if (passengerClickListener == null) {
                    passengerClickListener = new OnClickListenerImpl2();
                }
                passengerModelOnPassengerClick = passengerClickListener.bind(passengerModel);
            } else {
                passengerModelOnPassengerClick = null;
            }
        } else {
            phoneLayoutVisibility = 0;
            passengerModelOnPassengerClick = null;
            passengerLoading = false;
            passengerLive = null;
            passengerEntry = null;
            nameLayoutVisibility = 0;
            passengerPhone = null;
            phoneVisibility = 0;
        }

        // the passenger name is only read while the passenger is not loading
        String passengerName;
        if ((dirtyFlags & 0x200000L) != 0) {
            if (passengerModel != null) {
                // Fetched again from the model because the phone block may have been skipped (only
                // 0x1 dirty), which leaves the passengerLive local null.
                passengerLive = passengerModel.passengerLive;
            }
            updateLiveDataRegistration(2, passengerLive);
            PassengerEntry entry = passengerLive != null ? passengerLive.getValue() : passengerEntry;
            passengerName = entry != null ? entry.name : null;
        } else {
            passengerName = null;
        }

        // Set only in the select group when companyNotAccepted is false, so indicatorChecked is
        // read only while the company accepts.
        long indicatorDirty = dirtyFlags & 0x800000L;
        Drawable indicatorDrawable;
        if (indicatorDirty != 0) {
            MutableLiveData<Boolean> indicatorCheckedLive = selectModel != null ? selectModel.indicatorChecked : null;
            updateLiveDataRegistration(8, indicatorCheckedLive);
            boolean indicatorChecked = ViewDataBinding.safeUnbox(indicatorCheckedLive != null ? indicatorCheckedLive.getValue() : null);
            if (indicatorDirty != 0) {
                dirtyFlags |= indicatorChecked ? 0x40000L : 0x20000L;
            }
            // For example, indicatorChecked true gives uplus_select, and false or unset gives
            // uplus_unselect.
            indicatorDrawable = getDrawableFromResource(this.uplusIcon,
                    indicatorChecked ? R.drawable.uplus_select : R.drawable.uplus_unselect);
        } else {
            indicatorDrawable = null;
        }
        long passengerNameDirty = dirtyFlags & 0x1805L;
        // For example, when loading is true, bit 0x400000 is set instead of 0x200000, so
        // passengerName stays null and both name views are cleared below.
        if (passengerNameDirty == 0 || passengerLoading) {
            passengerName = null;
        }
        long uplusIconDirty = dirtyFlags & 0x1380L;
        // When this group is dirty, uplus_disable takes precedence whenever the company does not
        // accept; otherwise the indicator drawable is used.
        Drawable uplusIconDrawable = uplusIconDirty != 0
                ? companyNotAccepted ? getDrawableFromResource(this.uplusIcon, R.drawable.uplus_disable) : indicatorDrawable : null;

        // Each view write below is gated by the same mask that computed its value, so placeholders
        // from branches that did not run never reach a view.
        if ((dirtyFlags & 0x1440L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, accountName);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            this.titleText.setTextColor(accountTextColor);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            this.accountLayout.setVisibility(accountLayoutVisibility);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // setOnClick sets the listener and the clickable flag in one call, so a disabled
            // selector leaves accountLayout not clickable.
            ViewBindingAdapter.setOnClick(this.accountLayout, accountModelOnSelectClick, accountSelectorEnabled);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // A null listener clears any earlier passenger click handler on the row.
            this.passengerLayout.setOnClickListener(passengerModelOnPassengerClick);
        }
        if (uplusIconDirty != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.uplusIcon, uplusIconDrawable);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.selectLayout.setVisibility(selectLayoutVisibility);
            this.selectLayout.setOnClickListener(selectModelOnIndicatorClick);
        }
        if ((dirtyFlags & 0x1280L) != 0) {
            this.uplusLabel.setTextColor(uplusLabelTextColor);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.phoneLayout.setVisibility(phoneLayoutVisibility);
            this.nameLayout.setVisibility(nameLayoutVisibility);
        }
        if (passengerNameDirty != 0) {
            TextViewBindingAdapter.setText(this.nameText, passengerName);
            // The hint view is given the same name text, including null while the passenger is
            // loading.
            TextViewBindingAdapter.setText(this.nameHintText, passengerName);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, passengerPhone);
            // phoneHintText repeats the phone text, and it also shares phoneText's visibility
            // below.
            TextViewBindingAdapter.setText(this.phoneHintText, passengerPhone);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.phoneText.setVisibility(phoneVisibility);
            this.phoneHintText.setVisibility(phoneVisibility);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        /**
         * Static handle passed to this listener's PatchProxy checks.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Target set by bind. executeBindings attaches this listener only after binding a non-null
         * model, so onClick calls it without a null check.
         */
        private PassengerSelectionController passengerModel;
        /**
         * Built once, when the class loads, and shared by every instance to create the per-click
         * join points.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;


        /**
         * Returns null for a null model, so a caller attaching the result leaves the view with no
         * listener.
         */
        public OnClickListenerImpl2 bind(PassengerSelectionController value) {
            this.passengerModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view0) {
            if (PatchProxy.proxy(new Object[]{view0}, this, changeQuickRedirect, false, 10105, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Creates a join point for this click, from the static part, the listener and the
            // clicked view.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,
                    this, this, view0);
            // The finally block reports the click to ClickEventTracker even if onPassengerClick
            // throws.
            try {
                this.passengerModel.onPassengerClick(view0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

        /**
         * Describes this class's onClick as a method-execution signature that takes one View and
         * returns void; the join points in onClick are built from it.
         */
        private static void initStaticParts() {
            if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10106, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            Factory joinPointFactory = new Factory("OrderPassengerAccountUplusMvvmLayoutBinding.java", OnClickListenerImpl2.class);
            onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPassengerAccountUplusMvvmLayoutBinding$OnClickListenerImpl2", "android.view.View", "arg0", "", "void"), 751);
        }

        static {
            // Runs once when the class loads, before any onClick can use onClickStaticPart.
            initStaticParts();
        }

    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Target set by bind; it receives onIndicatorClick for taps on selectLayout.
         */
        private UPlusViewModel selectModel;
        private static JoinPoint.StaticPart onClickStaticPart = null;

        /**
         * Builds the shared static part for this listener's onClick join points, as the passenger
         * listener does.
         */
        private static void initStaticParts() {
            if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10104, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            Factory joinPointFactory = new Factory("OrderPassengerAccountUplusMvvmLayoutBinding.java", OnClickListenerImpl1.class);
            onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPassengerAccountUplusMvvmLayoutBinding$OnClickListenerImpl1", "android.view.View", "arg0", "", "void"), 740);
        }

        /**
         * Returns null for a null model, so selectLayout gets no listener rather than one with a
         * null target.
         */
        public OnClickListenerImpl1 bind(UPlusViewModel value) {
            this.selectModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view0) {
            if (PatchProxy.proxy(new Object[]{view0}, this, changeQuickRedirect, false, 10103, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Creates a per-click join point that is handed to the tracker after the model has
            // handled the click.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,
                    this, this, view0);
            // The tracker runs in finally, so the click is recorded even if onIndicatorClick
            // throws.
            try {
                this.selectModel.onIndicatorClick(view0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

        static {
            // Runs once when the class loads, before any instance handles a click.
            initStaticParts();
        }

    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Target set by bind; it receives onSelectClick for taps on accountLayout while that row
         * is clickable.
         */
        private CompanyAccountController accountModel;
        private static JoinPoint.StaticPart onClickStaticPart = null;

        /**
         * Builds the shared static part for this listener's onClick join points.
         */
        private static void initStaticParts() {
            if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10102, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            Factory joinPointFactory = new Factory("OrderPassengerAccountUplusMvvmLayoutBinding.java", OnClickListenerImpl.class);
            onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPassengerAccountUplusMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 729);
        }

        /**
         * Returns null for a null model, so accountLayout gets a null listener.
         */
        public OnClickListenerImpl bind(CompanyAccountController value) {
            this.accountModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view0) {
            if (PatchProxy.proxy(new Object[]{view0}, this, changeQuickRedirect, false, 10101, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,
                    this, this, view0);
            try {
                // The model handles the click first; the finally block then reports it to
                // ClickEventTracker whether or not it threw.
                this.accountModel.onSelectClick(view0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

        static {
            // Runs once when the class loads, so onClickStaticPart is set before the first click.
            initStaticParts();
        }

    }
    // flag mapping
    //   flag 0 (0x1L): passengerModel.loadingLive
    //   flag 1 (0x2L): accountModel.accountSelectorVisible
    //   flag 2 (0x4L): passengerModel.passengerLive
    //   flag 3 (0x8L): passengerModel.hasPassengerLive
    //   flag 4 (0x10L): accountModel.selectorEnabled
    //   flag 5 (0x20L): accountModel.textColor
    //   flag 6 (0x40L): accountModel.selectedAccountName
    //   flag 7 (0x80L): selectModel.companyAccept
    //   flag 8 (0x100L): selectModel.indicatorChecked
    //   flag 9 (0x200L): selectModel
    //   flag 10 (0x400L): accountModel
    //   flag 11 (0x800L): passengerModel
    //   flag 12 (0x1000L): null
    //   flag 13 (0x2000L): hasPassenger false
    //   flag 14 (0x4000L): hasPassenger true
    //   flag 15 (0x8000L): hasPassenger false
    //   flag 16 (0x10000L): hasPassenger true
    //   flag 17 (0x20000L): indicatorChecked false
    //   flag 18 (0x40000L): indicatorChecked true
    //   flag 19 (0x80000L): companyAccept true
    //   flag 20 (0x100000L): companyAccept false
    //   flag 21 (0x200000L): loading false
    //   flag 22 (0x400000L): loading true
    //   flag 23 (0x800000L): companyAccept true
    //   flag 24 (0x1000000L): companyAccept false
    //   flag 25 (0x2000000L): loading false
    //   flag 26 (0x4000000L): loading true
    //   flag 27 (0x8000000L): accountSelectorVisible false
    //   flag 28 (0x10000000L): accountSelectorVisible true
    //   flag 29 (0x20000000L): selectModel != null
    //   flag 30 (0x40000000L): selectModel == null
    //  end flag mapping
}
