/*
 * Binds an address row layout to an UpAddressViewModel. Seven MutableLiveData fields of the view
 * model drive the text, colors, visibility and click handling of the row's views. setViewModel and
 * onFieldChange only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, re-registers the LiveData it reads, and writes new
 * values only to views whose inputs changed. Each public method except hasPendingBindings first
 * offers the call to PatchProxy and returns early when that reports it as supported, and
 * ClickHandler forwards taps on the root container to the view model and reports them to
 * ClickEventTracker.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderUpAddressBinding extends ViewDataBinding {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class. When
     * PatchProxy reports a call as supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids that have no binding expression to their slots in the array returned by
     * mapBindings. The static block puts the left arrow at slot 5 and the flight icon at slot 6,
     * and the constructor reads both back from those slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ImageView flightIcon;
    @NonNull
    public final ImageView leftArrowIcon;
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    public final RelativeLayout flightLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView addressText;
    /**
     * Created the first time executeBindings needs it and reused on later passes, with only its
     * view model replaced.
     */
    private ClickHandler clickListener;
    // Bits 0-6: live data fields changed, bit 7: view model changed, bit 8: full rebind
    private long dirtyFlags = -1;
    /**
     * Read once into a local at the start of each executeBindings pass. When it is null, every
     * LiveData slot is registered with null and all computed values fall back to null, false or 0.
     */
    @Nullable
    private UpAddressViewModel viewModel;

    static {
        viewIdMap.put(R.id.order_up_left_iv, 5);
        viewIdMap.put(R.id.modify_flight, 6);
    }

    /**
     * Passes 7 as the number of observable slots, matching localFieldId 0 to 6 in onFieldChange.
     * Slots 0 to 4 of the mapped array hold views with binding expressions, so their tags are
     * cleared; slots 5 and 6 come from viewIdMap and keep their tags.
     */
    public OrderUpAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.flightLayout = (RelativeLayout) bindings[4];
        this.flightLayout.setTag(null);
        this.flightIcon = (ImageView) bindings[6];
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.locationText = (TextView) bindings[1];
        this.locationText.setTag(null);
        this.leftArrowIcon = (ImageView) bindings[5];
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit so the first executeBindings pass
        // computes every view.
        invalidateAll();
    }

    /**
     * Sets only bit 8 (256). Every mask tested in executeBindings includes 256, so the next pass
     * recomputes and writes all views.
     */
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, so a single set bit is enough.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 20, the same id setViewModel announces through
     * notifyPropertyChanged, and returns false for any other id without changing state. A non-null
     * value that is not an UpAddressViewModel throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 10145, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean variableSet = true;
        if (20 != variableId) {
            return false;
        }
        setViewModel((UpAddressViewModel) variable);
        return variableSet;
    }

    /**
     * Stores the model before setting bit 7 (128), so the rebind it requests reads the new model.
     * Bit 7 is in every mask in executeBindings, so all seven LiveData slots are re-registered
     * against it.
     */
    public void setViewModel(@Nullable UpAddressViewModel viewModel2) {
        if (PatchProxy.proxy(new Object[]{viewModel2}, this, changeQuickRedirect, false, 10146, new Class[]{UpAddressViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot index given to updateLiveDataRegistration in executeBindings. Slot
     * 2 is the view model's enabled LiveData and slot 3 its cityValid LiveData, whatever the
     * helper names say. Each helper sets bit 2^slot and returns true only when fieldId is 0.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 10147, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        switch (localFieldId) {
            case 0:
                return onCityInfoChanged((MutableLiveData) object, fieldId);
            case 1:
                return onFlightVisibleChanged((MutableLiveData) object, fieldId);
            case 2:
                return onHighlightChanged((MutableLiveData) object, fieldId);
            case 3:
                return onEnabledChanged((MutableLiveData) object, fieldId);
            case 4:
                return onHintChanged((MutableLiveData) object, fieldId);
            case 5:
                return onTextColorChanged((MutableLiveData) object, fieldId);
            case 6:
                return onLocationChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 0 (1), which mask 385 (256 + 128 + 1) picks up to recompute locationText's city
     * name.
     */
    private boolean onCityInfoChanged(MutableLiveData<BaseCityInfo> cityInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 1 (2) feeds mask 386, which controls only the flight layout's visibility.
     */
    private boolean onFlightVisibleChanged(MutableLiveData<Boolean> flightVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 2 (4) feeds mask 388, which recomputes the container's click handler and the hint and
     * location text colors.
     */
    private boolean onHighlightChanged(MutableLiveData<Boolean> highlight, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 3 (8) feeds mask 392, which controls only locationText's visibility.
     */
    private boolean onEnabledChanged(MutableLiveData<Boolean> enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 4 (16) feeds mask 400, which sets the address text and its visibility.
     */
    private boolean onHintChanged(MutableLiveData<String> hint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 5 (32) feeds mask 416, which sets only the address text color.
     */
    private boolean onTextColorChanged(MutableLiveData<Integer> textColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 6 (64) feeds mask 448, which sets the text of hintText.
     */
    private boolean onLocationChanged(MutableLiveData<NormalLocation> location, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Each block's mask is 256 + 128 + one field bit, so the block runs on a full rebind, a new
     * view model, or a change in its own LiveData. For example, after only manualLocation changes,
     * the snapshot is 2. Then 2 & 386 is nonzero, so the flight layout's visibility is recomputed,
     * while 2 & 385 is 0, so locationText keeps its current city name.
     */
    public void executeBindings() {
        long dirtyFlags2;
        String locationName;
        int addressTextColor;
        String addressValue;
        int addressVisibility;
        String cityName;
        int flightLayoutVisibility;
        int locationTextColor;
        boolean enabledValue;
        int cityVisibility;
        int hintTextColor;
        ClickHandler clickHandler;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reading and clearing the flags in one locked step means a LiveData change that lands
        // during this pass sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpAddressViewModel viewModel2 = this.viewModel;
        // 511 covers bits 0 to 8. With no bit set, every local takes its default and none of the
        // view writes below run.
        if ((dirtyFlags2 & 511) != 0) {
            BaseCityInfo cityInfoValue = null;
            if ((dirtyFlags2 & 385) != 0) {
                MutableLiveData<BaseCityInfo> cityInfo = null;
                if (viewModel2 != null) {
                    cityInfo = viewModel2.cityInfo;
                }
                // Registering on every pass keeps observation tied to whichever view model is
                // current. With no model, the slot is registered with null.
                updateLiveDataRegistration(0, cityInfo);
                if (cityInfo != null) {
                    cityInfoValue = cityInfo.getValue();
                }
                if (cityInfoValue != null) {
                    cityName = cityInfoValue.cityName;
                } else {
                    cityName = null;
                }
            } else {
                cityName = null;
            }
            if ((dirtyFlags2 & 386) != 0) {
                MutableLiveData<Boolean> flightVisible = null;
                if (viewModel2 != null) {
                    flightVisible = viewModel2.manualLocation;
                }
                updateLiveDataRegistration(1, flightVisible);
                // safeUnbox turns a null Boolean into false, so a missing value hides the layout:
                // true gives 0 (visible) and false gives 8 (gone).
                boolean flightVisibleValue = ViewDataBinding.safeUnbox(flightVisible != null ? flightVisible.getValue() : null);
                if ((dirtyFlags2 & 386) != 0) {
                    if (flightVisibleValue) {
                        dirtyFlags2 |= 262144;
                    } else {
                        dirtyFlags2 |= 131072;
                    }
                }
                flightLayoutVisibility = flightVisibleValue ? 0 : 8;
            } else {
                flightLayoutVisibility = 0;
            }
            if ((dirtyFlags2 & 388) != 0) {
                MutableLiveData<Boolean> enabled = null;
                ClickHandler handler;
                if (viewModel2 != null) {
                    enabled = viewModel2.enabled;
                    // One handler object is kept for the container across passes; only its view
                    // model is swapped.
                    if (this.clickListener == null) {
                        handler = new ClickHandler();
                        this.clickListener = handler;
                    } else {
                        handler = this.clickListener;
                    }
                    // viewModel2 is non-null in this branch, so withViewModel returns the same
                    // handler.
                    handler = handler.withViewModel(viewModel2);
                } else {
                    handler = null;
                }
                updateLiveDataRegistration(2, enabled);
                boolean enabledFlag = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
                if ((dirtyFlags2 & 388) != 0) {
                    if (enabledFlag) {
                        dirtyFlags2 |= 1024;
                    } else {
                        dirtyFlags2 |= 512;
                    }
                }
                // When enabled is true, the hint and location texts use the theme input color;
                // when it is false or unset, both are gray.
                if (enabledFlag) {
                    hintTextColor = getColorFromResource(this.hintText, R.color.order_theme_input_color);
                } else {
                    hintTextColor = getColorFromResource(this.hintText, R.color.color_gray);
                }
                if ((dirtyFlags2 & 388) != 0) {
                    if (enabledFlag) {
                        dirtyFlags2 |= 65536;
                    } else {
                        dirtyFlags2 |= 32768;
                    }
                }
                if (enabledFlag) {
                    locationTextColor = getColorFromResource(this.locationText, R.color.order_theme_input_color);
                } else {
                    locationTextColor = getColorFromResource(this.locationText, R.color.color_gray);
                }
                clickHandler = handler;
                enabledValue = enabledFlag;
            } else {
                clickHandler = null;
                locationTextColor = 0;
                enabledValue = false;
                hintTextColor = 0;
            }
            if ((dirtyFlags2 & 392) != 0) {
                MutableLiveData<Boolean> cityValid = null;
                if (viewModel2 != null) {
                    cityValid = viewModel2.cityValid;
                }
                updateLiveDataRegistration(3, cityValid);
                // A null cityValid value unboxes to false, which hides locationText (8).
                boolean cityValidValue = ViewDataBinding.safeUnbox(cityValid != null ? cityValid.getValue() : null);
                if ((dirtyFlags2 & 392) != 0) {
                    if (cityValidValue) {
                        dirtyFlags2 |= 4096;
                    } else {
                        dirtyFlags2 |= 2048;
                    }
                }
                cityVisibility = cityValidValue ? 0 : 8;
            } else {
                cityVisibility = 0;
            }
            if ((dirtyFlags2 & 400) != 0) {
                MutableLiveData<String> address = null;
                if (viewModel2 != null) {
                    address = viewModel2.address;
                }
                updateLiveDataRegistration(4, address);
                String addressText2;
                if (address != null) {
                    addressText2 = address.getValue();
                } else {
                    addressText2 = null;
                }
                // When StringUtils2.isEmpty reports the address empty, addressText is hidden (8);
                // otherwise it is shown (0). The text is written in both cases.
                boolean isAddressEmpty = StringUtils2.isEmpty(addressText2);
                if ((dirtyFlags2 & 400) != 0) {
                    if (isAddressEmpty) {
                        dirtyFlags2 |= 16384;
                    } else {
                        dirtyFlags2 |= 8192;
                    }
                }
                addressVisibility = isAddressEmpty ? 8 : 0;
                addressValue = addressText2;
            } else {
                addressVisibility = 0;
                addressValue = null;
            }
            if ((dirtyFlags2 & 416) != 0) {
                MutableLiveData<Integer> textColor = null;
                if (viewModel2 != null) {
                    textColor = viewModel2.addressColor;
                }
                updateLiveDataRegistration(5, textColor);
                // A null color unboxes to 0, which setTextColor below applies as given.
                addressTextColor = ViewDataBinding.safeUnbox(textColor != null ? textColor.getValue() : null);
            } else {
                addressTextColor = 0;
            }
            if ((dirtyFlags2 & 448) != 0) {
                MutableLiveData<NormalLocation> location2 = null;
                if (viewModel2 != null) {
                    location2 = viewModel2.location;
                }
                updateLiveDataRegistration(6, location2);
                NormalLocation locationValue;
                if (location2 != null) {
                    locationValue = location2.getValue();
                } else {
                    locationValue = null;
                }
                // A missing LiveData or a null location leaves hintText with null text.
                if (locationValue != null) {
                    locationName = locationValue.name;
                } else {
                    locationName = null;
                }
            } else {
                locationName = null;
            }
        } else {
            locationName = null;
            addressTextColor = 0;
            cityVisibility = 0;
            cityName = null;
            clickHandler = null;
            flightLayoutVisibility = 0;
            locationTextColor = 0;
            enabledValue = false;
            hintTextColor = 0;
            addressVisibility = 0;
            addressValue = null;
        }
        if ((dirtyFlags2 & 388) != 0) {
            // Passes enabledValue as the clickable flag together with the handler, so the enabled
            // LiveData also governs whether the container responds to taps.
            ViewBindingAdapter.setOnClick(this.containerLayout, clickHandler, enabledValue);
            this.hintText.setTextColor(hintTextColor);
            this.locationText.setTextColor(locationTextColor);
        }
        if ((dirtyFlags2 & 386) != 0) {
            this.flightLayout.setVisibility(flightLayoutVisibility);
        }
        if ((dirtyFlags2 & 448) != 0) {
            // hintText takes the location's name and locationText takes the city name. Each write
            // is guarded by the mask of the LiveData it comes from.
            TextViewBindingAdapter.setText(this.hintText, locationName);
        }
        if ((dirtyFlags2 & 385) != 0) {
            TextViewBindingAdapter.setText(this.locationText, cityName);
        }
        if ((dirtyFlags2 & 392) != 0) {
            this.locationText.setVisibility(cityVisibility);
        }
        if ((dirtyFlags2 & 416) != 0) {
            this.addressText.setTextColor(addressTextColor);
        }
        if ((dirtyFlags2 & 400) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressValue);
            this.addressText.setVisibility(addressVisibility);
        }
    }

    /**
     * Forwards a tap on the container to the view model's onStartAddressClick and reports the
     * click to ClickEventTracker afterwards.
     */
    public static class ClickHandler implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Static part of the join point woven around onClick
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        /**
         * Set on each binding pass by withViewModel. onClick calls into it without a null check;
         * executeBindings only passes the handler to setOnClick when a view model exists.
         */
        private UpAddressViewModel viewModel;

        static {
            initJoinPoints();
        }

        /**
         * Runs once from the static initializer and builds the static join point, so each onClick
         * only has to create the per-call join point.
         */
        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10156, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderUpAddressMvvmLayoutBinding.java", ClickHandler.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderUpAddressMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 463);
        }

        /**
         * Returns null when given null, so a caller can pass the result straight to setOnClick as
         * "no listener".
         */
        public ClickHandler withViewModel(UpAddressViewModel value) {
            this.viewModel = value;
            if (this.viewModel == null) {
                return null;
            }
            return this;
        }

        /**
         * The finally block reports the click even when onStartAddressClick throws; the exception
         * still propagates after tracking.
         */
        public void onClick(View arg0) {
            if (!PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10155, new Class[]{View.class}, Void.TYPE).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
                try {
                    this.viewModel.onStartAddressClick(arg0);
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        }
    }
}
