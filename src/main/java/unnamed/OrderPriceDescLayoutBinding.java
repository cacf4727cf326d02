/*
 * Binds four view models' LiveData fields to a price-estimate layout through the Android data
 * binding library, setting texts, drawables, visibility, text styling and click listeners. Setters
 * and onFieldChange only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears both flag words, reads each dirty LiveData once and
 * re-registers it under a fixed slot. It then derives values and writes only the views whose masks
 * match. Six nested listener classes forward clicks to the current model and report each click to
 * ClickEventTracker through an AspectJ join point.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.HorizontalListView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderPriceDescLayoutBinding extends ViewDataBinding {

    /**
     * Passed to mapBindings as the included-layout description; null means no included layouts are
     * resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots 28 to 36 of the bindings array built in the constructor. These views
     * are found by id rather than by a binding tag, so the constructor does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the bindings index read in the constructor, e.g.
        // divider_car_and_price lands in slot 28 and becomes dividerCarAndPrice.
        sViewsWithIds.put(R.id.divider_car_and_price, 28);
        sViewsWithIds.put(R.id.estimate_layout, 29);
        sViewsWithIds.put(R.id.order_price_desc_layout, 30);
        sViewsWithIds.put(R.id.order_price_yuan, 31);
        sViewsWithIds.put(R.id.order_estimate_fail_text, 32);
        sViewsWithIds.put(R.id.order_estimate_fail_retry, 33);
        sViewsWithIds.put(R.id.div_order_other_setting, 34);
        sViewsWithIds.put(R.id.ll_order_other_setting, 35);
        sViewsWithIds.put(R.id.tv_is_allow_call, 36);
    }

    /**
     * Gets its adapter from orderListModel.carGroupAdapter and its item click listener from
     * orderListModel itself.
     */
    @NonNull
    public final HorizontalListView horizontalListView;

    /**
     * Shows couponText, is hidden with GONE when that text is empty, and is clickable only while
     * hasEstimateValue is true.
     */
    @NonNull
    public final TextView submitButton;

    @NonNull
    public final View dividerOrderOtherSetting;

    @NonNull
    private final LinearLayout headerLayout;

    /**
     * Forwards clicks to onDetailClick and is clickable only while contentVisible is true.
     */
    @NonNull
    public final LinearLayout tipLayout;

    /**
     * Visible only when couponText is non-empty and tipVisible is true; otherwise GONE.
     */
    @NonNull
    public final ImageView helpIcon;

    /**
     * Visibility follows orderViewModel.bottomBarVisible, with false or null giving GONE.
     */
    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final View dividerCarAndPrice;

    @NonNull
    public final RelativeLayout estimateLayout;

    /**
     * Its click listener calls onCallSwitchClicked on the estimate view model and is null when
     * that model is null.
     */
    @NonNull
    private final LinearLayout estimateClickLayout;

    /**
     * Its click listener calls onConfirmClick on the price view model.
     */
    @NonNull
    private final LinearLayout priceClickLayout;

    @NonNull
    public final LinearLayout orderOtherSettingLayout;

    /**
     * Shows uplus_select while priceViewModel.agreed is true and uplus_unselect otherwise.
     */
    @NonNull
    private final ImageView checkIcon;

    /**
     * Shows uplus_select while estimateViewModel.callAllowed is true and uplus_unselect otherwise,
     * including when the model is null.
     */
    @NonNull
    public final ImageView uplusIcon;

    /**
     * Hidden while orderViewModel.loading is true, shown otherwise; it always has the opposite
     * visibility to loadingContainer.
     */
    @NonNull
    private final RelativeLayout loadingLayout;

    /**
     * Visible when hasEstimate or contentVisible is true, GONE only when both are false or null.
     */
    @NonNull
    private final LinearLayout extraLayout;

    /**
     * Visible while contentVisible is false or null; clicks go to onRequestClick.
     */
    @NonNull
    public final LinearLayout estimateFailLayout;

    @NonNull
    public final TextView estimateFailRetry;

    @NonNull
    public final TextView estimateFailText;

    /**
     * Carries floatText as its text and floatIcon as its left drawable, and is hidden when
     * floatText is empty.
     */
    @NonNull
    public final TextView priceTitleText;

    /**
     * Visible when at least one of floatText and couponText is non-empty.
     */
    @NonNull
    public final LinearLayout priceTipLayout;

    /**
     * Receives the raw orderViewModel.loading value through
     * EstimatePriceViewModel.setLoadingIndicator.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * Visible only while orderViewModel.loading is true.
     */
    @NonNull
    public final RelativeLayout loadingContainer;

    @NonNull
    public final LinearLayout priceDescLayout;

    /**
     * Shows networkErrorText; its visibility is never changed here.
     */
    @NonNull
    public final TextView priceSubtitleText;

    /**
     * Shown while hasNetwork is false or null, hidden while it is true, opposite to
     * otherPriceLayout.
     */
    @NonNull
    public final LinearLayout estimateDetailLayout;

    /**
     * Shows estimateValue and takes its colour, text size, typeface and bottom padding from
     * separate LiveData fields, each updated on its own bit.
     */
    @NonNull
    public final TextView priceAmountText;

    /**
     * Text comes from originalPrice and visibility from hasFloatLimit, so either can change
     * without the other.
     */
    @NonNull
    public final TextView noteText;

    /**
     * Shown while hasNetwork is true and hidden otherwise.
     */
    @NonNull
    public final LinearLayout otherPriceLayout;

    /**
     * Shows pickupVipPrice and is hidden when that text is empty.
     */
    @NonNull
    public final TextView priceLabelText;

    /**
     * Shows estimateTitle.
     */
    @NonNull
    public final TextView priceValueText;

    @NonNull
    public final TextView priceYuanText;

    /**
     * Shows discountText and is hidden when TextUtils.isEmpty reports it null or zero-length.
     */
    @NonNull
    public final TextView estimateTipText;

    /**
     * Visible only while priceViewModel.loading is true.
     */
    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Its click listener calls onServiceClick on the price view model.
     */
    @NonNull
    public final ImageView arrowRightIcon;

    /**
     * Shows specialPackageDesc and is hidden when that text is empty.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView allowCallText;

    /**
     * Passed with a distinct integer to every PatchProxy.proxy call in this class; when the result
     * reports isSupported, the calling method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout variable 1; replacing it sets dirty bit 0x4000000, which drives callAllowed, the
     * uplusIcon drawable and the estimateClickLayout listener.
     */
    @Nullable
    private AllowDriverCallViewModel mEstimateViewModel;
    /**
     * Layout variable 9; replacing it sets bit 0x8000000, which drives bottomBar, checkIcon and
     * the two price listeners.
     */
    @Nullable
    private PickupServiceViewModel mPriceViewModel;
    /**
     * Layout variable 4; replacing it sets bit 0x10000000, which drives the list adapter and its
     * item click listener.
     */
    @Nullable
    private CarGroupViewModel mOrderListModel;
    /**
     * Layout variable 7; replacing it sets bit 0x20000000, which appears in the masks of the
     * remaining views.
     */
    @Nullable
    private EstimatePriceViewModel mOrderViewModel;

    /**
     * Each listener is created on first need and then reused; a bind only repoints its value field
     * at the current model.
     */
    private OnClickListenerImpl mOnClickListener;
    private OnClickListenerImpl1 mOnClickListener1;
    private OnClickListenerImpl2 mOnClickListener2;
    private OnClickListenerImpl3 mOnClickListener3;
    private OnClickListenerImpl4 mOnClickListener4;
    private OnClickListenerImpl5 mOnClickListener5;

    // Bit masks of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    /**
     * No setter or field handler sets bits in this word; invalidateAll zeroes it and
     * executeBindings copies and clears it, using the copy to carry branch bits within one pass.
     * Both words start at -1, but the constructor's invalidateAll call replaces them with
     * 0x40000000 and 0.
     */
    private long mDirtyFlags1 = -1L;

    /**
     * Maps all view slots in one pass, keeps the views the bindings write to, and ends with
     * invalidateAll so the first executeBindings treats every binding as dirty.
     */
    public OrderPriceDescLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the number of LiveData slots this binding can observe, matching slots 0 to 25 used
        // by onFieldChange and executeBindings.
        super(bindingComponent, root, 26);
        // mapBindings walks root and fills 37 slots, by binding tag or by id through
        // sViewsWithIds; every index read below must agree with that layout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 37, INCLUDES, sViewsWithIds);
        this.horizontalListView = (HorizontalListView) bindings[2];
        // Views found by tag have that tag cleared once they are held; views found by id, such as
        // dividerOrderOtherSetting, keep theirs.
        this.horizontalListView.setTag(null);
        this.submitButton = (TextView) bindings[15];
        this.submitButton.setTag(null);
        this.dividerOrderOtherSetting = (View) bindings[34];
        this.dividerCarAndPrice = (View) bindings[28];
        this.estimateLayout = (RelativeLayout) bindings[29];
        this.tipLayout = (LinearLayout) bindings[5];
        this.tipLayout.setTag(null);
        this.helpIcon = (ImageView) bindings[16];
        this.helpIcon.setTag(null);
        this.arrowIcon = (ImageView) bindings[10];
        this.arrowIcon.setTag(null);
        this.uplusIcon = (ImageView) bindings[23];
        this.uplusIcon.setTag(null);
        this.orderOtherSettingLayout = (LinearLayout) bindings[35];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.estimateClickLayout = (LinearLayout) bindings[22];
        this.estimateClickLayout.setTag(null);
        this.priceClickLayout = (LinearLayout) bindings[25];
        this.priceClickLayout.setTag(null);
        this.checkIcon = (ImageView) bindings[26];
        this.checkIcon.setTag(null);
        this.loadingLayout = (RelativeLayout) bindings[3];
        this.loadingLayout.setTag(null);
        this.extraLayout = (LinearLayout) bindings[4];
        this.extraLayout.setTag(null);
        this.estimateFailLayout = (LinearLayout) bindings[17];
        this.estimateFailLayout.setTag(null);
        this.estimateFailRetry = (TextView) bindings[33];
        this.estimateFailText = (TextView) bindings[32];
        this.priceTitleText = (TextView) bindings[14];
        this.priceTitleText.setTag(null);
        this.priceTipLayout = (LinearLayout) bindings[13];
        this.priceTipLayout.setTag(null);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[19];
        this.loadingIndicator.setTag(null);
        this.loadingContainer = (RelativeLayout) bindings[18];
        this.loadingContainer.setTag(null);
        this.priceSubtitleText = (TextView) bindings[21];
        this.priceSubtitleText.setTag(null);
        this.estimateDetailLayout = (LinearLayout) bindings[20];
        this.estimateDetailLayout.setTag(null);
        this.priceAmountText = (TextView) bindings[6];
        this.priceAmountText.setTag(null);
        this.noteText = (TextView) bindings[8];
        this.noteText.setTag(null);
        this.priceDescLayout = (LinearLayout) bindings[30];
        this.otherPriceLayout = (LinearLayout) bindings[1];
        this.otherPriceLayout.setTag(null);
        this.priceLabelText = (TextView) bindings[9];
        this.priceLabelText.setTag(null);
        this.priceValueText = (TextView) bindings[7];
        this.priceValueText.setTag(null);
        this.priceYuanText = (TextView) bindings[31];
        this.estimateTipText = (TextView) bindings[11];
        this.estimateTipText.setTag(null);
        this.bottomBar = (LinearLayout) bindings[24];
        this.bottomBar.setTag(null);
        this.arrowRightIcon = (ImageView) bindings[27];
        this.arrowRightIcon.setTag(null);
        this.footerText = (TextView) bindings[12];
        this.footerText.setTag(null);
        this.allowCallText = (TextView) bindings[36];
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy.proxy takes the call, the flags stay as they are and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock guards both flag words against setters and field callbacks running at the same
        // time.
        synchronized (this) {
            mDirtyFlags = 0x40000000L;
            mDirtyFlags1 = 0L;
        }
        // Asks the base class to run executeBindings later instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        PatchProxyResult result;
        Object[] params = {new Integer(variableId), variable};
        result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 10108, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        // A proxied call returns the proxy's Boolean result and skips the routing.
        if(result.isSupported) return (Boolean) result.result;
        boolean variableSet = true;
        if (1 == variableId) {
            setEstimateViewModel((AllowDriverCallViewModel) variable);
        }
        else if (9 == variableId) {
            setPriceViewModel((PickupServiceViewModel) variable);
        }
        else if (4 == variableId) {
            setOrderListModel((CarGroupViewModel) variable);
        }
        else if (7 == variableId) {
            setOrderViewModel((EstimatePriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and marks bit 0x4000000 even when the same instance is passed again, so a
     * repeat call still rebinds. With null, the next pass unregisters slot 21, shows
     * uplus_unselect and installs a null listener on estimateClickLayout.
     */
    public void setEstimateViewModel(@Nullable AllowDriverCallViewModel EstimateViewModel) {
        if (PatchProxy.proxy(new Object[]{EstimateViewModel}, this, changeQuickRedirect, false, 10109, new Class[]{AllowDriverCallViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mEstimateViewModel = EstimateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Notifies observers of this binding that variable 1 changed; this is separate from the
        // view refresh requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks 0x8000000 so the next pass rereads loading and agreed and repoints both price
     * listeners. With null, bottomBar becomes GONE, checkIcon shows uplus_unselect and both
     * listeners are cleared.
     */
    public void setPriceViewModel(@Nullable PickupServiceViewModel PriceViewModel) {
        if (PatchProxy.proxy(new Object[]{PriceViewModel}, this, changeQuickRedirect, false, 10110, new Class[]{PickupServiceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPriceViewModel = PriceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Marks 0x10000000 so the next pass resets the list adapter from carGroupAdapter and rebinds
     * the item click listener to the new model. With null, setAdapter receives null.
     */
    public void setOrderListModel(@Nullable CarGroupViewModel OrderListModel) {
        if (PatchProxy.proxy(new Object[]{OrderListModel}, this, changeQuickRedirect, false, 10111, new Class[]{CarGroupViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mOrderListModel = OrderListModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Marks 0x20000000 so the next pass re-reads the order model's LiveData fields; tipVisible is
     * only read when couponText is non-empty. With null, each bound text becomes null,
     * Boolean-driven views take their false branch (estimateFailLayout visible, loadingContainer
     * gone) and integer styles unbox to 0.
     */
    public void setOrderViewModel(@Nullable EstimatePriceViewModel OrderViewModel) {
        if (PatchProxy.proxy(new Object[]{OrderViewModel}, this, changeQuickRedirect, false, 10112, new Class[]{EstimatePriceViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mOrderViewModel = OrderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result;
        Object[] params = {new Integer(localFieldId), object, new Integer(fieldId)};
        result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 10113, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        // Slot n always maps to bit 1L << n of mDirtyFlags, e.g. slot 14 (floatText) sets 0x4000
        // and slot 25 sets 0x2000000.
        switch (localFieldId) {
            case 0 :
                return onOrderViewVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onButtonEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onAdapterItemChanged((MutableLiveData<CarTypeAdapter3>) object, fieldId);
            case 3 :
                return onTypefaceChanged((MutableLiveData<Typeface>) object, fieldId);
            case 4 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onPaddingBottomChanged((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onTextSizeChanged((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onTextColorChanged((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onSwitchCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onExpandChanged((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onHintChanged((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onBottomBarVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onDrawableChanged((MutableLiveData<Drawable>) object, fieldId);
            case 14 :
                return onTextChanged((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onSpannableChanged((MutableLiveData<SpannableString>) object, fieldId);
            case 17 :
                return onFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onLabelChanged((MutableLiveData<String>) object, fieldId);
            case 19 :
                return onNoteChanged((MutableLiveData<String>) object, fieldId);
            case 20 :
                return onSelectedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onEstimateChanged((MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 23 :
                return onDescriptionChanged((MutableLiveData<CharSequence>) object, fieldId);
            case 24 :
                return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
            case 25 :
                return onSourceTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds orderViewModel.bottomBarVisible; a change marks bit 0x1 so the next pass
     * recomputes arrowIcon's visibility. Only fieldId 0 counts; any other id returns false and
     * requests nothing.
     */
    private boolean onOrderViewVisibleChanged(MutableLiveData<Boolean> OrderViewModelOrderViewVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds orderViewModel.hasEstimateValue; bit 0x2 makes the next pass reset
     * submitButton's clickable state and coupon listener.
     */
    private boolean onButtonEnabledChanged(MutableLiveData<Boolean> OrderViewModelButtonEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds orderListModel.carGroupAdapter; bit 0x4 re-sets the list adapter but, by its
     * mask, leaves the item click listener alone.
     */
    private boolean onAdapterItemChanged(MutableLiveData<CarTypeAdapter3> OrderListModelAdapterItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds orderViewModel.valueTypeface; bit 0x8 reapplies the typeface of
     * priceAmountText.
     */
    private boolean onTypefaceChanged(MutableLiveData<Typeface> OrderViewModelTypeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds orderViewModel.estimateTitle; bit 0x10 rewrites priceValueText.
     */
    private boolean onTitleChanged(MutableLiveData<String> OrderViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds orderViewModel.valueSpacing; bit 0x20 reapplies priceAmountText's bottom
     * padding.
     */
    private boolean onPaddingBottomChanged(MutableLiveData<Integer> OrderViewModelPaddingBottom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 holds orderViewModel.valueTextSize; bit 0x40 reapplies priceAmountText's text size.
     */
    private boolean onTextSizeChanged(MutableLiveData<Integer> OrderViewModelTextSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 holds orderViewModel.valueColor; bit 0x80 reapplies priceAmountText's text colour.
     */
    private boolean onTextColorChanged(MutableLiveData<Integer> OrderViewModelTextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 holds priceViewModel.loading; bit 0x100 belongs to mask 0x48000100 and recomputes
     * bottomBar's visibility.
     */
    private boolean onSwitchCheckedChanged(MutableLiveData<Boolean> OrderViewModelSwitchChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 holds orderViewModel.couponText; bit 0x200 is in the masks for submitButton, helpIcon
     * and priceTipLayout, so one coupon change can update all three.
     */
    private boolean onSubtitleChanged(MutableLiveData<String> OrderViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 holds orderViewModel.contentVisible; bit 0x400 updates tipLayout's click state,
     * estimateFailLayout and extraLayout.
     */
    private boolean onExpandChanged(MutableLiveData<Boolean> OrderViewModelExpand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 holds orderViewModel.pickupVipPrice; bit 0x800 rewrites priceLabelText and its
     * visibility.
     */
    private boolean onHintChanged(MutableLiveData<String> OrderViewModelHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12 holds orderViewModel.tipVisible, read and registered only in passes where couponText
     * is non-empty; bit 0x1000 shares mask 0x60001200 with couponText and recomputes helpIcon.
     */
    private boolean onBottomBarVisibleChanged(MutableLiveData<Boolean> OrderViewModelBottomBarVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13 holds orderViewModel.floatIcon; bit 0x2000 resets the left drawable of
     * priceTitleText.
     */
    private boolean onDrawableChanged(MutableLiveData<Drawable> OrderViewModelDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14 holds orderViewModel.floatText; bit 0x4000 updates priceTitleText and, together with
     * couponText, priceTipLayout.
     */
    private boolean onTextChanged(MutableLiveData<String> OrderViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15 holds orderViewModel.loading, separate from the price model's loading in slot 8; bit
     * 0x8000 toggles loadingLayout, loadingContainer and the indicator.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> OrderViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16 holds orderViewModel.originalPrice; bit 0x10000 rewrites noteText's text but not its
     * visibility.
     */
    private boolean onSpannableChanged(MutableLiveData<SpannableString> OrderViewModelSpannable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17 holds orderViewModel.hasFloatLimit; bit 0x20000 changes only noteText's visibility.
     */
    private boolean onFlagChanged(MutableLiveData<Boolean> OrderViewModelFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18 holds orderViewModel.specialPackageDesc; bit 0x40000 rewrites footerText and its
     * visibility.
     */
    private boolean onLabelChanged(MutableLiveData<String> OrderViewModelLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 19 holds orderViewModel.networkErrorText; bit 0x80000 rewrites priceSubtitleText.
     */
    private boolean onNoteChanged(MutableLiveData<String> OrderViewModelNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 20 holds priceViewModel.agreed; bit 0x100000 swaps checkIcon between uplus_select and
     * uplus_unselect.
     */
    private boolean onSelectedChanged(MutableLiveData<Boolean> OrderViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 21 holds estimateViewModel.callAllowed; bit 0x200000 swaps uplusIcon's drawable without
     * touching the estimateClickLayout listener.
     */
    private boolean onEstimateChanged(MutableLiveData<Boolean> OrderViewModelEstimate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 22 holds orderViewModel.hasEstimate; bit 0x400000 recomputes extraLayout, rereading
     * contentVisible when hasEstimate is false.
     */
    private boolean onCheckedChanged(MutableLiveData<Boolean> OrderViewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 23 holds orderViewModel.discountText; bit 0x800000 rewrites estimateTipText and its
     * visibility.
     */
    private boolean onDescriptionChanged(MutableLiveData<CharSequence> OrderViewModelDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 24 holds orderViewModel.hasNetwork; bit 0x1000000 flips estimateDetailLayout and
     * otherPriceLayout against each other.
     */
    private boolean onVisibilityChanged(MutableLiveData<Boolean> OrderViewModelVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 25 holds orderViewModel.estimateValue; bit 0x2000000 rewrites priceAmountText's text
     * only, leaving its styling as it was.
     */
    private boolean onSourceTextChanged(MutableLiveData<String> OrderViewModelSourceText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags1;
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a LiveData change during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0L;
        }
        // Models are read into locals once so every later step in this pass uses the same
        // instances, even if a setter replaces a field meanwhile.
        AllowDriverCallViewModel estimateViewModel = mEstimateViewModel;
        PickupServiceViewModel priceViewModel = mPriceViewModel;
        CarGroupViewModel orderListModel = mOrderListModel;
        EstimatePriceViewModel orderViewModel = mOrderViewModel;
        // Estimate-model mask: full refresh, variable 1 replaced, or callAllowed (slot 21)
        // changed.
        long callAllowedFlags = dirtyFlags & 0x44200000L;
        Boolean helpIconVisibleValue = null;
        Drawable uplusIconDrawable;
        OnClickListenerImpl2 callSwitchListener;
        if (callAllowedFlags != 0L) {
            // The listener is repointed only on a model swap or full refresh. When only
            // callAllowed changed, callSwitchListener stays null but is never applied, because
            // estimateClickLayout is written under the same narrower mask.
            if ((dirtyFlags & 0x44000000L) != 0L && estimateViewModel != null) {
                OnClickListenerImpl2 listener2;
                if (mOnClickListener2 == null) {
                    listener2 = new OnClickListenerImpl2();
                    mOnClickListener2 = listener2;
                } else {
                    listener2 = mOnClickListener2;
                }
                callSwitchListener = listener2.setEstimateViewModel(estimateViewModel);
            } else {
                callSwitchListener = null;
            }
            MutableLiveData<Boolean> callAllowed;
            if (estimateViewModel != null) {
                callAllowed = estimateViewModel.callAllowed;
            } else {
                callAllowed = null;
            }
            // Moves slot 21 to the current LiveData and drops the previous observation; a null
            // argument just unregisters the slot.
            updateLiveDataRegistration(21, callAllowed);
            // safeUnbox turns a missing LiveData or a null value into false, so a null model shows
            // the unselected icon.
            boolean callAllowedValue = ViewDataBinding.safeUnbox(callAllowed != null ? callAllowed.getValue() : null);
            if (callAllowedFlags != 0L) {
                // The taken branch is recorded as a high bit in the local dirtyFlags copy only;
                // mDirtyFlags was already cleared, so such bits live for this pass alone.
                dirtyFlags = callAllowedValue ? dirtyFlags | 0x1000000000L : dirtyFlags | 0x800000000L;
            }
            // true picks uplus_select and false picks uplus_unselect, both resolved against
            // uplusIcon.
            uplusIconDrawable = callAllowedValue ? getDrawableFromResource(uplusIcon, R.drawable.uplus_select)
                    : getDrawableFromResource(uplusIcon, R.drawable.uplus_unselect);
        } else {
            uplusIconDrawable = null;
            callSwitchListener = null;
        }
        int bottomBarVisibility;
        Drawable checkIconDrawable;
        OnClickListenerImpl4 confirmListener;
        OnClickListenerImpl1 serviceListener;
        // Price-model block: 0x48100100 is full refresh, variable 9, slot 8 (loading) and slot 20
        // (agreed).
        if ((dirtyFlags & 0x48100100L) != 0L) {
            long serviceVisibleFlags = dirtyFlags & 0x48000100L;
            if (serviceVisibleFlags != 0L) {
                MutableLiveData<Boolean> pickupServiceVisible;
                if (priceViewModel != null) {
                    // pickupServiceVisible holds priceViewModel.loading, observed in slot 8; true
                    // gives bottomBar VISIBLE, false or null gives GONE.
                    pickupServiceVisible = priceViewModel.loading;
                } else {
                    pickupServiceVisible = null;
                }
                updateLiveDataRegistration(8, pickupServiceVisible);
                boolean pickupServiceVisibleValue = ViewDataBinding.safeUnbox(pickupServiceVisible != null ? pickupServiceVisible.getValue() : null);
                if (serviceVisibleFlags != 0L) {
                    dirtyFlags = pickupServiceVisibleValue ? dirtyFlags | 0x10000000000L : dirtyFlags | 0x8000000000L;
                }
                if (!pickupServiceVisibleValue) {
                    bottomBarVisibility = View.GONE;
                } else {
                    bottomBarVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but this default is never applied, since bottomBar is
                // written only under the same mask 0x48000100.
                bottomBarVisibility = 0;
            }
            // Both price listeners are repointed only on a model swap or full refresh; with a null
            // model both stay null, so both views lose their click handlers.
            if ((dirtyFlags & 0x48000000L) != 0L && priceViewModel != null) {
                OnClickListenerImpl1 listener1;
                if (mOnClickListener1 == null) {
                    listener1 = new OnClickListenerImpl1();
                    mOnClickListener1 = listener1;
                } else {
                    listener1 = mOnClickListener1;
                }
                serviceListener = listener1.setPriceViewModel(priceViewModel);
                OnClickListenerImpl4 listener4;
                if (mOnClickListener4 == null) {
                    listener4 = new OnClickListenerImpl4();
                    mOnClickListener4 = listener4;
                } else {
                    listener4 = mOnClickListener4;
                }
                confirmListener = listener4.setPriceViewModel(priceViewModel);
            } else {
                confirmListener = null;
                serviceListener = null;
            }
            // agreed (slot 20) picks checkIcon's drawable: true gives uplus_select, false or null
            // gives uplus_unselect.
            long agreedFlags = dirtyFlags & 0x48100000L;
            if (agreedFlags != 0L) {
                MutableLiveData<Boolean> agreed;
                if (priceViewModel != null) {
                    agreed = priceViewModel.agreed;
                } else {
                    agreed = null;
                }
                updateLiveDataRegistration(20, agreed);
                boolean agreedValue = ViewDataBinding.safeUnbox(agreed != null ? agreed.getValue() : null);
                if (agreedFlags != 0L) {
                    dirtyFlags = agreedValue ? dirtyFlags | 0x4000000000L : dirtyFlags | 0x2000000000L;
                }
                ImageView iconView;
                int drawableId;
                if (agreedValue) {
                    iconView = this.checkIcon;
                    drawableId = R.drawable.uplus_select;
                } else {
                    iconView = this.checkIcon;
                    drawableId = R.drawable.uplus_unselect;
                }
                checkIconDrawable = getDrawableFromResource(iconView, drawableId);
            } else {
                checkIconDrawable = null;
            }
        } else {
            checkIconDrawable = null;
            confirmListener = null;
            serviceListener = null;
            bottomBarVisibility = 0;
        }
        CarTypeAdapter3 adapterItemValue;
        // Adapter block: full refresh, variable 4, or carGroupAdapter (slot 2) replaced; the
        // adapter object is passed to the list as it is.
        if ((dirtyFlags & 0x50000004L) != 0L) {
            MutableLiveData<CarTypeAdapter3> adapterItem;
            if (orderListModel != null) {
                adapterItem = orderListModel.carGroupAdapter;
            } else {
                adapterItem = null;
            }
            updateLiveDataRegistration(2, adapterItem);
            if (adapterItem != null) {
                adapterItemValue = adapterItem.getValue();
            } else {
                adapterItemValue = null;
            }
        } else {
            adapterItemValue = null;
        }
        OnClickListenerImpl5 couponListener;
        OnClickListenerImpl3 detailListener;
        Boolean contentVisibleValue;
        OnClickListenerImpl requestListener;
        Drawable floatIconValue;
        String floatTextValue;
        String networkErrorTextValue;
        String estimateValueValue;
        Typeface valueTypefaceValue;
        SpannableString originalPriceValue;
        String pickupVipPriceValue;
        String estimateTitleValue;
        CharSequence discountTextValue;
        String specialPackageDescValue;
        boolean buttonEnabledValue;
        int couponTextVisibility;
        int arrowVisibility;
        boolean hasEstimateValue;
        int estimateFailVisibility;
        boolean couponTextPresent;
        boolean floatTextEmpty;
        int loadingLayoutVisibility;
        boolean loadingValue;
        int loadingContainerVisibility;
        int priceTitleVisibility;
        int estimateDetailVisibility;
        int otherPriceVisibility;
        int valueColorValue;
        int valueTextSizeValue;
        int valueSpacingValue;
        int noteVisibility;
        int priceLabelVisibility;
        int estimateTipVisibility;
        int footerVisibility;
        String couponTextValue;
        boolean couponTextEmpty;
        boolean contentShown;
        MutableLiveData<Boolean> contentVisible;
        MutableLiveData<String> couponText;
        // Order-model block: 0x63cffefb joins full refresh, variable 7 and the slots this model
        // owns (0, 1, 3 to 7, 9 to 19, 22 to 25), leaving out slots 2, 8, 20 and 21 of the other
        // models.
        if ((dirtyFlags & 0x63cffefbL) != 0L) {
            // bottomBarVisible (slot 0) sets arrowIcon: VISIBLE when true, GONE when false or
            // null.
            long arrowFlags = dirtyFlags & 0x60000001L;
            if (arrowFlags != 0L) {
                MutableLiveData<Boolean> arrowVisible;
                if (orderViewModel != null) {
                    arrowVisible = orderViewModel.bottomBarVisible;
                } else {
                    arrowVisible = null;
                }
                updateLiveDataRegistration(0, arrowVisible);
                boolean arrowVisibleValue = ViewDataBinding.safeUnbox(arrowVisible != null ? arrowVisible.getValue() : null);
                if (arrowFlags != 0L) {
                    dirtyFlags1 = arrowVisibleValue ? dirtyFlags1 | 4L : dirtyFlags1 | 2L;
                }
                if (!arrowVisibleValue) {
                    arrowVisibility = View.GONE;
                } else {
                    arrowVisibility = View.VISIBLE;
                }
            } else {
                arrowVisibility = 0;
            }
            // hasEstimateValue (slot 1) decides whether submitButton is clickable; the coupon
            // listener is repointed in the same step, so it also follows slot 1 changes.
            if ((dirtyFlags & 0x60000002L) != 0L) {
                MutableLiveData<Boolean> buttonEnabled;
                if (orderViewModel != null) {
                    buttonEnabled = orderViewModel.hasEstimateValue;
                    OnClickListenerImpl5 listener5;
                    if (mOnClickListener5 == null) {
                        listener5 = new OnClickListenerImpl5();
                        mOnClickListener5 = listener5;
                    } else {
                        listener5 = mOnClickListener5;
                    }
                    couponListener = listener5.setOrderViewModel(orderViewModel);
                } else {
                    buttonEnabled = null;
                    couponListener = null;
                }
                updateLiveDataRegistration(1, buttonEnabled);
                buttonEnabledValue = ViewDataBinding.safeUnbox(buttonEnabled != null ? buttonEnabled.getValue() : null);
            } else {
                couponListener = null;
                buttonEnabledValue = false;
            }
            // The retry listener for estimateFailLayout depends only on the model, so only a model
            // swap or full refresh rebuilds it.
            if ((dirtyFlags & 0x60000000L) != 0L && orderViewModel != null) {
                OnClickListenerImpl listener;
                if (mOnClickListener == null) {
                    listener = new OnClickListenerImpl();
                    mOnClickListener = listener;
                } else {
                    listener = mOnClickListener;
                }
                requestListener = listener.setOrderViewModel(orderViewModel);
            } else {
                requestListener = null;
            }
            // Typeface may stay null, which setTypeface accepts.
            if ((dirtyFlags & 0x60000008L) != 0L) {
                MutableLiveData<Typeface> valueTypeface;
                if (orderViewModel != null) {
                    valueTypeface = orderViewModel.valueTypeface;
                } else {
                    valueTypeface = null;
                }
                updateLiveDataRegistration(3, valueTypeface);
                if (valueTypeface != null) {
                    valueTypefaceValue = valueTypeface.getValue();
                } else {
                    valueTypefaceValue = null;
                }
            } else {
                valueTypefaceValue = null;
            }
            if ((dirtyFlags & 0x60000010L) != 0L) {
                MutableLiveData<String> estimateTitle;
                if (orderViewModel != null) {
                    estimateTitle = orderViewModel.estimateTitle;
                } else {
                    estimateTitle = null;
                }
                updateLiveDataRegistration(4, estimateTitle);
                if (estimateTitle != null) {
                    estimateTitleValue = estimateTitle.getValue();
                } else {
                    estimateTitleValue = null;
                }
            } else {
                estimateTitleValue = null;
            }
            // valueSpacing unboxes to 0 when absent, which removes the bottom padding of
            // priceAmountText.
            if ((dirtyFlags & 0x60000020L) != 0L) {
                MutableLiveData<Integer> valueSpacing;
                if (orderViewModel != null) {
                    valueSpacing = orderViewModel.valueSpacing;
                } else {
                    valueSpacing = null;
                }
                updateLiveDataRegistration(5, valueSpacing);
                valueSpacingValue = ViewDataBinding.safeUnbox(valueSpacing != null ? valueSpacing.getValue() : null);
            } else {
                valueSpacingValue = 0;
            }
            // A null text size unboxes to 0.
            if ((dirtyFlags & 0x60000040L) != 0L) {
                MutableLiveData<Integer> valueTextSize;
                if (orderViewModel != null) {
                    valueTextSize = orderViewModel.valueTextSize;
                } else {
                    valueTextSize = null;
                }
                updateLiveDataRegistration(6, valueTextSize);
                valueTextSizeValue = ViewDataBinding.safeUnbox(valueTextSize != null ? valueTextSize.getValue() : null);
            } else {
                valueTextSizeValue = 0;
            }
            // A null colour unboxes to 0, which as an ARGB value is fully transparent text.
            if ((dirtyFlags & 0x60000080L) != 0L) {
                MutableLiveData<Integer> valueColor;
                if (orderViewModel != null) {
                    valueColor = orderViewModel.valueColor;
                } else {
                    valueColor = null;
                }
                updateLiveDataRegistration(7, valueColor);
                valueColorValue = ViewDataBinding.safeUnbox(valueColor != null ? valueColor.getValue() : null);
            } else {
                valueColorValue = 0;
            }
            // couponText (slot 9) is also read when tipVisible (slot 12) changes, because helpIcon
            // needs to know whether coupon text is present.
            if ((dirtyFlags & 0x60001200L) != 0L) {
                if (orderViewModel != null) {
                    couponText = orderViewModel.couponText;
                } else {
                    couponText = null;
                }
                updateLiveDataRegistration(9, couponText);
                if (couponText != null) {
                    couponTextValue = couponText.getValue();
                } else {
                    couponTextValue = null;
                }
                // Emptiness is judged by StringUtils2.isEmpty; the same result feeds submitButton,
                // priceTipLayout and helpIcon.
                couponTextEmpty = StringUtils2.isEmpty(couponTextValue);
                if ((dirtyFlags & 0x60000200L) != 0L) {
                    dirtyFlags = couponTextEmpty ? dirtyFlags | 0x1000000000000L : dirtyFlags | 0x800000000000L;
                }
                // GONE is chosen only for empty text under mask 0x60000200. When only slot 12
                // fired, the VISIBLE result here is discarded, because submitButton is written
                // under 0x60000200.
                if ((dirtyFlags & 0x60000200L) != 0L && couponTextEmpty) {
                    couponTextVisibility = View.GONE;
                } else {
                    couponTextVisibility = View.VISIBLE;
                }
                // A non-empty coupon sets dirtyFlags1 bit 1, which triggers the tipVisible read
                // after this block; with empty text tipVisible is not read in this pass.
                couponTextPresent = !couponTextEmpty;
                if ((dirtyFlags & 0x60001200L) != 0L) {
                    if (couponTextPresent) {
                        dirtyFlags1 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
            } else {
                couponTextValue = null;
                couponText = null;
                couponTextEmpty = false;
                couponTextVisibility = 0;
                couponTextPresent = false;
            }
            // contentVisible (slot 10) controls tipLayout's clickability, the detail listener and
            // estimateFailLayout, which is GONE while content is shown.
            long contentFlags = dirtyFlags & 0x60000400L;
            if (contentFlags != 0L) {
                if (orderViewModel != null) {
                    contentVisible = orderViewModel.contentVisible;
                    OnClickListenerImpl3 listener3;
                    if (mOnClickListener3 == null) {
                        listener3 = new OnClickListenerImpl3();
                        mOnClickListener3 = listener3;
                    } else {
                        listener3 = mOnClickListener3;
                    }
                    detailListener = listener3.setOrderViewModel(orderViewModel);
                } else {
                    contentVisible = null;
                    detailListener = null;
                }
                updateLiveDataRegistration(10, contentVisible);
                if (contentVisible != null) {
                    contentVisibleValue = contentVisible.getValue();
                } else {
                    contentVisibleValue = null;
                }
                // The unboxed value is kept because tipLayout's clickable flag and extraLayout
                // both use it later.
                contentShown = ViewDataBinding.safeUnbox(contentVisibleValue);
                if (contentFlags != 0L) {
                    dirtyFlags1 = contentShown ? dirtyFlags1 | 0x100L : dirtyFlags1 | 0x80L;
                }
                if (contentShown) {
                    estimateFailVisibility = View.GONE;
                } else {
                    estimateFailVisibility = View.VISIBLE;
                }
            } else {
                contentVisible = null;
                contentVisibleValue = null;
                detailListener = null;
                contentShown = false;
                estimateFailVisibility = 0;
            }
            // pickupVipPrice (slot 11): an empty value hides priceLabelText with GONE, any other
            // value shows it with that text.
            long vipPriceFlags = dirtyFlags & 0x60000800L;
            if (vipPriceFlags != 0L) {
                MutableLiveData<String> pickupVipPrice;
                if (orderViewModel != null) {
                    pickupVipPrice = orderViewModel.pickupVipPrice;
                } else {
                    pickupVipPrice = null;
                }
                updateLiveDataRegistration(11, pickupVipPrice);
                if (pickupVipPrice != null) {
                    pickupVipPriceValue = pickupVipPrice.getValue();
                } else {
                    pickupVipPriceValue = null;
                }
                boolean pickupVipPriceEmpty = StringUtils2.isEmpty(pickupVipPriceValue);
                if (vipPriceFlags != 0L) {
                    dirtyFlags = pickupVipPriceEmpty ? dirtyFlags | 0x100000000L : dirtyFlags | 0x80000000L;
                }
                if (pickupVipPriceEmpty) {
                    priceLabelVisibility = View.GONE;
                } else {
                    priceLabelVisibility = View.VISIBLE;
                }
            } else {
                pickupVipPriceValue = null;
                priceLabelVisibility = 0;
            }
            // floatIcon (slot 13) is passed on as it is, with no emptiness check.
            if ((dirtyFlags & 0x60002000L) != 0L) {
                MutableLiveData<Drawable> floatIcon;
                if (orderViewModel != null) {
                    floatIcon = orderViewModel.floatIcon;
                } else {
                    floatIcon = null;
                }
                updateLiveDataRegistration(13, floatIcon);
                if (floatIcon != null) {
                    floatIconValue = floatIcon.getValue();
                } else {
                    floatIconValue = null;
                }
            } else {
                floatIconValue = null;
            }
            // floatText (slot 14) is also read when couponText changes (the mask includes slot 9),
            // since priceTipLayout depends on both texts.
            if ((dirtyFlags & 0x60004200L) != 0L) {
                MutableLiveData<String> floatText;
                if (orderViewModel != null) {
                    floatText = orderViewModel.floatText;
                } else {
                    floatText = null;
                }
                updateLiveDataRegistration(14, floatText);
                if (floatText != null) {
                    floatTextValue = floatText.getValue();
                } else {
                    floatTextValue = null;
                }
                floatTextEmpty = StringUtils2.isEmpty(floatTextValue);
                if ((dirtyFlags & 0x60004000L) != 0L) {
                    if (floatTextEmpty) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                if ((dirtyFlags & 0x60004200L) != 0L) {
                    // Bit 0x100000000000000 marks an empty floatText and triggers the couponText
                    // re-read after this block, so priceTipLayout sees the real coupon state even
                    // when slot 9 did not fire.
                    dirtyFlags = floatTextEmpty ? dirtyFlags | 0x100000000000000L : dirtyFlags | 0x80000000000000L;
                }
                // The title is hidden only when floatText is empty and the floatText mask applies;
                // when only couponText fired, the VISIBLE result is not written.
                if ((dirtyFlags & 0x60004000L) != 0L && floatTextEmpty) {
                    priceTitleVisibility = View.GONE;
                } else {
                    priceTitleVisibility = View.VISIBLE;
                }
            } else {
                floatTextValue = null;
                floatTextEmpty = false;
                priceTitleVisibility = 0;
            }
            // loading (slot 15) flips two views in opposite directions: true gives
            // loadingContainer VISIBLE and loadingLayout GONE, false or null gives the reverse.
            long loadingFlags = dirtyFlags & 0x60008000L;
            if (loadingFlags != 0L) {
                MutableLiveData<Boolean> loading;
                if (orderViewModel != null) {
                    loading = orderViewModel.loading;
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(15, loading);
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags = loadingValue ? dirtyFlags | 0x400000000L | 0x100000000000L : dirtyFlags | 0x200000000L | 0x80000000000L;
                }
                if (loadingValue) {
                    loadingContainerVisibility = View.VISIBLE;
                } else {
                    loadingContainerVisibility = View.GONE;
                }
                if (loadingValue) {
                    loadingLayoutVisibility = View.GONE;
                } else {
                    loadingLayoutVisibility = View.VISIBLE;
                }
            } else {
                loadingValue = false;
                loadingContainerVisibility = 0;
                loadingLayoutVisibility = 0;
            }
            // originalPrice is a SpannableString, so any spans it carries reach noteText
            // unchanged.
            if ((dirtyFlags & 0x60010000L) != 0L) {
                MutableLiveData<SpannableString> originalPrice;
                if (orderViewModel != null) {
                    originalPrice = orderViewModel.originalPrice;
                } else {
                    originalPrice = null;
                }
                updateLiveDataRegistration(16, originalPrice);
                if (originalPrice != null) {
                    originalPriceValue = originalPrice.getValue();
                } else {
                    originalPriceValue = null;
                }
            } else {
                originalPriceValue = null;
            }
            // hasFloatLimit (slot 17): noteText is VISIBLE only when true, GONE for false or null.
            long floatLimitFlags = dirtyFlags & 0x60020000L;
            if (floatLimitFlags != 0L) {
                MutableLiveData<Boolean> hasFloatLimit;
                if (orderViewModel != null) {
                    hasFloatLimit = orderViewModel.hasFloatLimit;
                } else {
                    hasFloatLimit = null;
                }
                updateLiveDataRegistration(17, hasFloatLimit);
                boolean hasFloatLimitValue = ViewDataBinding.safeUnbox(hasFloatLimit != null ? hasFloatLimit.getValue() : null);
                if (floatLimitFlags != 0L) {
                    dirtyFlags1 = hasFloatLimitValue ? dirtyFlags1 | 0x10L : dirtyFlags1 | 8L;
                }
                if (!hasFloatLimitValue) {
                    noteVisibility = View.GONE;
                } else {
                    noteVisibility = View.VISIBLE;
                }
            } else {
                noteVisibility = 0;
            }
            // specialPackageDesc (slot 18): footerText is hidden when the text is empty and shown
            // with it otherwise.
            long packageDescFlags = dirtyFlags & 0x60040000L;
            if (packageDescFlags != 0L) {
                MutableLiveData<String> specialPackageDesc;
                if (orderViewModel != null) {
                    specialPackageDesc = orderViewModel.specialPackageDesc;
                } else {
                    specialPackageDesc = null;
                }
                updateLiveDataRegistration(18, specialPackageDesc);
                if (specialPackageDesc != null) {
                    specialPackageDescValue = specialPackageDesc.getValue();
                } else {
                    specialPackageDescValue = null;
                }
                boolean specialPackageDescEmpty = StringUtils2.isEmpty(specialPackageDescValue);
                if (packageDescFlags != 0L) {
                    dirtyFlags = specialPackageDescEmpty ? dirtyFlags | 0x40000000000L : dirtyFlags | 0x20000000000L;
                }
                if (specialPackageDescEmpty) {
                    footerVisibility = View.GONE;
                } else {
                    footerVisibility = View.VISIBLE;
                }
            } else {
                specialPackageDescValue = null;
                footerVisibility = 0;
            }
            // networkErrorText (slot 19) only sets text; no visibility depends on it.
            if ((dirtyFlags & 0x60080000L) != 0L) {
                MutableLiveData<String> networkErrorText;
                if (orderViewModel != null) {
                    networkErrorText = orderViewModel.networkErrorText;
                } else {
                    networkErrorText = null;
                }
                updateLiveDataRegistration(19, networkErrorText);
                if (networkErrorText != null) {
                    networkErrorTextValue = networkErrorText.getValue();
                } else {
                    networkErrorTextValue = null;
                }
            } else {
                networkErrorTextValue = null;
            }
            // hasEstimate (slot 22) shares mask 0x60400400 with contentVisible, because
            // extraLayout is shown when either is true. A false value sets dirtyFlags1 bit 0x20 so
            // contentVisible is re-read below.
            long hasEstimateFlags = dirtyFlags & 0x60400400L;
            if (hasEstimateFlags != 0L) {
                MutableLiveData<Boolean> hasEstimate;
                if (orderViewModel != null) {
                    hasEstimate = orderViewModel.hasEstimate;
                } else {
                    hasEstimate = null;
                }
                updateLiveDataRegistration(22, hasEstimate);
                hasEstimateValue = ViewDataBinding.safeUnbox(hasEstimate != null ? hasEstimate.getValue() : null);
                if (hasEstimateFlags != 0L) {
                    dirtyFlags1 = hasEstimateValue ? dirtyFlags1 | 0x40L : dirtyFlags1 | 0x20L;
                }
            } else {
                hasEstimateValue = false;
            }
            // discountText is a CharSequence checked with TextUtils.isEmpty, so both null and a
            // zero-length value hide estimateTipText.
            long discountFlags = dirtyFlags & 0x60800000L;
            if (discountFlags != 0L) {
                MutableLiveData<CharSequence> discountText;
                if (orderViewModel != null) {
                    discountText = orderViewModel.discountText;
                } else {
                    discountText = null;
                }
                updateLiveDataRegistration(23, discountText);
                if (discountText != null) {
                    discountTextValue = discountText.getValue();
                } else {
                    discountTextValue = null;
                }
                boolean discountTextEmpty = TextUtils.isEmpty(discountTextValue);
                if (discountFlags != 0L) {
                    dirtyFlags = discountTextEmpty ? dirtyFlags | 0x1000000000000000L : dirtyFlags | 0x800000000000000L;
                }
                if (discountTextEmpty) {
                    estimateTipVisibility = View.GONE;
                } else {
                    estimateTipVisibility = View.VISIBLE;
                }
            } else {
                discountTextValue = null;
                estimateTipVisibility = 0;
            }
            // hasNetwork (slot 24): true shows otherPriceLayout and hides estimateDetailLayout,
            // false or null does the opposite, so exactly one of the two is visible after a write.
            long networkFlags = dirtyFlags & 0x61000000L;
            if (networkFlags != 0L) {
                MutableLiveData<Boolean> hasNetwork;
                if (orderViewModel != null) {
                    hasNetwork = orderViewModel.hasNetwork;
                } else {
                    hasNetwork = null;
                }
                updateLiveDataRegistration(24, hasNetwork);
                boolean hasNetworkValue = ViewDataBinding.safeUnbox(hasNetwork != null ? hasNetwork.getValue() : null);
                otherPriceVisibility = hasNetworkValue ? View.VISIBLE : View.GONE;
                estimateDetailVisibility = hasNetworkValue ? View.GONE : View.VISIBLE;
                dirtyFlags = networkFlags != 0L
                        ? hasNetworkValue ? dirtyFlags | 0x40000000000000L | 0x4000000000000000L
                        : dirtyFlags | 0x20000000000000L | 0x2000000000000000L : dirtyFlags;
            } else {
                estimateDetailVisibility = 0;
                otherPriceVisibility = 0;
            }
            // estimateValue (slot 25) feeds priceAmountText's text; a null value is passed on as
            // null.
            if ((dirtyFlags & 0x62000000L) != 0L) {
                MutableLiveData<String> estimateValue;
                if (orderViewModel != null) {
                    estimateValue = orderViewModel.estimateValue;
                } else {
                    estimateValue = null;
                }
                updateLiveDataRegistration(25, estimateValue);
                if (estimateValue != null) {
                    estimateValueValue = estimateValue.getValue();
                } else {
                    estimateValueValue = null;
                }
            } else {
                estimateValueValue = null;
            }
        } else {
            // With no order-model bit set, each derived value gets a neutral default. None of
            // these reach a view, because every write that uses them is gated by a mask whose bits
            // all lie within 0x63cffefb.
            couponListener = null;
            detailListener = null;
            couponTextValue = null;
            couponText = null;
            contentVisible = null;
            contentVisibleValue = null;
            requestListener = null;
            floatIconValue = null;
            floatTextValue = null;
            networkErrorTextValue = null;
            estimateValueValue = null;
            valueTypefaceValue = null;
            originalPriceValue = null;
            pickupVipPriceValue = null;
            estimateTitleValue = null;
            discountTextValue = null;
            specialPackageDescValue = null;
            buttonEnabledValue = false;
            couponTextVisibility = 0;
            arrowVisibility = 0;
            hasEstimateValue = false;
            estimateFailVisibility = 0;
            couponTextEmpty = false;
            couponTextPresent = false;
            contentShown = false;
            floatTextEmpty = false;
            loadingLayoutVisibility = 0;
            loadingValue = false;
            loadingContainerVisibility = 0;
            priceTitleVisibility = 0;
            estimateDetailVisibility = 0;
            otherPriceVisibility = 0;
            valueColorValue = 0;
            valueTextSizeValue = 0;
            valueSpacingValue = 0;
            noteVisibility = 0;
            priceLabelVisibility = 0;
            estimateTipVisibility = 0;
            footerVisibility = 0;
        }
        // Runs when floatText was empty. couponText is re-read, keeping the earlier value when no
        // LiveData is available, so couponTextEmpty is accurate for priceTipLayout even when only
        // slot 14 fired.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            if (orderViewModel != null) {
                couponText = orderViewModel.couponText;
            }
            updateLiveDataRegistration(9, couponText);
            couponTextValue = couponText != null ? couponText.getValue() : couponTextValue;
            couponTextEmpty = StringUtils2.isEmpty(couponTextValue);
            if ((dirtyFlags & 0x60000200L) != 0L) {
                dirtyFlags = couponTextEmpty ? dirtyFlags | 0x1000000000000L : dirtyFlags | 0x800000000000L;
            }
        }
        // Runs when hasEstimate was false. contentVisible is re-read so extraLayout can fall back
        // to it even when slot 10 did not fire.
        if ((dirtyFlags1 & 0x20L) != 0L) {
            if (orderViewModel != null) {
                contentVisible = orderViewModel.contentVisible;
            }
            updateLiveDataRegistration(10, contentVisible);
            contentShown = ViewDataBinding.safeUnbox(contentVisible != null ? contentVisible.getValue() : contentVisibleValue);
            if ((dirtyFlags & 0x60000400L) != 0L) {
                dirtyFlags1 = contentShown ? dirtyFlags1 | 0x100L : dirtyFlags1 | 0x80L;
            }
        }
        // Runs only when couponText is non-empty. tipVisible (slot 12) is read and observed;
        // otherwise helpIconVisibleValue stays null, which unboxes to false.
        if ((dirtyFlags1 & 1L) != 0L) {
            MutableLiveData<Boolean> helpIconVisible;
            if (orderViewModel != null) {
                helpIconVisible = orderViewModel.tipVisible;
            } else {
                helpIconVisible = null;
            }
            updateLiveDataRegistration(12, helpIconVisible);
            if (helpIconVisible != null) {
                helpIconVisibleValue = helpIconVisible.getValue();
            }
        }
        // priceTipLayout is GONE only when both floatText and couponText are empty. Example: empty
        // floatText with coupon text present leaves couponTextEmpty false, so the layout is
        // VISIBLE; with both empty it is GONE.
        long priceTipFlags = dirtyFlags & 0x60004200L;
        int priceTipVisibility;
        if (priceTipFlags != 0L) {
            // A non-empty floatText forces the layout visible by clearing couponTextEmpty.
            // submitButton's visibility was computed earlier, so this does not affect it.
            if (!floatTextEmpty) {
                couponTextEmpty = false;
            }
            if (priceTipFlags != 0L) {
                dirtyFlags = couponTextEmpty ? dirtyFlags | 0x400000000000L : dirtyFlags | 0x200000000000L;
            }
            if (couponTextEmpty) {
                priceTipVisibility = View.GONE;
            } else {
                priceTipVisibility = View.VISIBLE;
            }
        } else {
            priceTipVisibility = 0;
        }
        // helpIcon is VISIBLE only when couponText is non-empty and tipVisible is true; with empty
        // coupon text tipVisible is not consulted.
        long helpIconFlags = dirtyFlags & 0x60001200L;
        int helpIconVisibility;
        if (helpIconFlags != 0L) {
            boolean helpIconShown = couponTextPresent ? ViewDataBinding.safeUnbox(helpIconVisibleValue) : false;
            if (helpIconFlags != 0L) {
                dirtyFlags = helpIconShown ? dirtyFlags | 0x400000000000000L : dirtyFlags | 0x200000000000000L;
            }
            if (!helpIconShown) {
                helpIconVisibility = View.GONE;
            } else {
                helpIconVisibility = View.VISIBLE;
            }
        } else {
            helpIconVisibility = 0;
        }
        // extraLayout is shown when hasEstimate or contentVisible is true. Example: hasEstimate
        // false and contentVisible true gives VISIBLE; both false gives GONE.
        long extraFlags = dirtyFlags & 0x60400400L;
        int extraVisibility;
        if (extraFlags != 0L) {
            boolean extraShown;
            if (hasEstimateValue) {
                extraShown = true;
            } else {
                extraShown = contentShown;
            }
            if (extraFlags != 0L) {
                dirtyFlags = extraShown ? dirtyFlags | 0x4000000000000L : dirtyFlags | 0x2000000000000L;
            }
            extraVisibility = extraShown ? View.VISIBLE : View.GONE;
        } else {
            extraVisibility = 0;
        }
        // From here views are written. Each write uses the mask of the values it reads, so views
        // whose inputs did not change keep their state.
        if ((dirtyFlags & 0x50000004L) != 0L) {
            this.horizontalListView.setAdapter(adapterItemValue);
        }
        // The model itself is the list's item click listener. It is set on a model swap or a full refresh, but
        // not when only adapterItem changes.
        if ((dirtyFlags & 0x50000000L) != 0L) {
            CarGroupViewModel.bindOnItemClickListener(this.horizontalListView, orderListModel);
        }
        if ((dirtyFlags & 0x60000200L) != 0L) {
            // Text and visibility share mask 0x60000200, so a coupon change always updates both
            // together.
            TextViewBindingAdapter.setText(this.submitButton, couponTextValue);
            this.submitButton.setVisibility(couponTextVisibility);
        }
        if ((dirtyFlags & 0x60000002L) != 0L) {
            // Installs couponListener and sets clickable to hasEstimateValue, so a false or null
            // value leaves the button unclickable even with a listener.
            ViewBindingAdapter.setOnClick(this.submitButton, couponListener, buttonEnabledValue);
        }
        if ((dirtyFlags & 0x60000400L) != 0L) {
            // tipLayout is clickable only while contentVisible is true; estimateFailLayout below
            // uses the same value with the opposite visibility.
            ViewBindingAdapter.setOnClick(this.tipLayout, detailListener, contentShown);
            this.estimateFailLayout.setVisibility(estimateFailVisibility);
        }
        if ((dirtyFlags & 0x60001200L) != 0L) {
            // helpIcon is written under the coupon/tipVisible mask, so it reacts to either input.
            this.helpIcon.setVisibility(helpIconVisibility);
        }
        if ((dirtyFlags & 0x60000001L) != 0L) {
            this.arrowIcon.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x44200000L) != 0L) {
            // Applies the drawable chosen from callAllowed; a null model already resolved to
            // uplus_unselect.
            ImageViewBindingAdapter.setImageDrawable(this.uplusIcon, uplusIconDrawable);
        }
        if ((dirtyFlags & 0x44000000L) != 0L) {
            // A null callSwitchListener removes any earlier click handler from
            // estimateClickLayout.
            this.estimateClickLayout.setOnClickListener(callSwitchListener);
        }
        if ((dirtyFlags & 0x48000000L) != 0L) {
            // The price listeners go on two different views: onConfirmClick on priceClickLayout,
            // onServiceClick on arrowRightIcon.
            this.priceClickLayout.setOnClickListener(confirmListener);
            this.arrowRightIcon.setOnClickListener(serviceListener);
        }
        if ((dirtyFlags & 0x48100000L) != 0L) {
            // Applies the drawable chosen from agreed.
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawable);
        }
        if ((dirtyFlags & 0x60008000L) != 0L) {
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
            // The indicator receives the raw loading flag. The two containers around it are toggled
            // in opposite directions.
            EstimatePriceViewModel.setLoadingIndicator(this.loadingIndicator, loadingValue);
            this.loadingContainer.setVisibility(loadingContainerVisibility);
        }
        if ((dirtyFlags & 0x60400400L) != 0L) {
            this.extraLayout.setVisibility(extraVisibility);
        }
        if ((dirtyFlags & 0x60000000L) != 0L) {
            // requestListener is null when no order model is set, which clears
            // estimateFailLayout's handler.
            this.estimateFailLayout.setOnClickListener(requestListener);
        }
        if ((dirtyFlags & 0x60002000L) != 0L) {
            // floatIcon becomes the left compound drawable of priceTitleText.
            TextViewBindingAdapter.setDrawableLeft(this.priceTitleText, floatIconValue);
        }
        if ((dirtyFlags & 0x60004000L) != 0L) {
            // Text and visibility are written together, both driven by floatText.
            TextViewBindingAdapter.setText(this.priceTitleText, floatTextValue);
            this.priceTitleText.setVisibility(priceTitleVisibility);
        }
        if ((dirtyFlags & 0x60004200L) != 0L) {
            this.priceTipLayout.setVisibility(priceTipVisibility);
        }
        if ((dirtyFlags & 0x60080000L) != 0L) {
            // Written whenever networkErrorText changes, including to null.
            TextViewBindingAdapter.setText(this.priceSubtitleText, networkErrorTextValue);
        }
        if ((dirtyFlags & 0x61000000L) != 0L) {
            // Both layouts are written together so they never show the same state after a
            // hasNetwork change.
            this.estimateDetailLayout.setVisibility(estimateDetailVisibility);
            this.otherPriceLayout.setVisibility(otherPriceVisibility);
        }
        if ((dirtyFlags & 0x62000000L) != 0L) {
            TextViewBindingAdapter.setText(this.priceAmountText, estimateValueValue);
        }
        if ((dirtyFlags & 0x60000080L) != 0L) {
            this.priceAmountText.setTextColor(valueColorValue);
        }
        if ((dirtyFlags & 0x60000040L) != 0L) {
            // The adapter applies the unboxed size in pixels.
            TextViewBindingAdapter.setTextSize(this.priceAmountText, valueTextSizeValue);
        }
        if ((dirtyFlags & 0x60000008L) != 0L) {
            this.priceAmountText.setTypeface(valueTypefaceValue);
        }
        if ((dirtyFlags & 0x60000020L) != 0L) {
            // Changes only the bottom padding and keeps the other three sides.
            ViewBindingAdapter.setPaddingBottom(this.priceAmountText, valueSpacingValue);
        }
        if ((dirtyFlags & 0x60010000L) != 0L) {
            // noteText's text and its visibility use separate masks, so a hasFloatLimit change
            // leaves the text untouched.
            TextViewBindingAdapter.setText(this.noteText, originalPriceValue);
        }
        if ((dirtyFlags & 0x60020000L) != 0L) {
            this.noteText.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0x60000800L) != 0L) {
            TextViewBindingAdapter.setText(this.priceLabelText, pickupVipPriceValue);
            this.priceLabelText.setVisibility(priceLabelVisibility);
        }
        if ((dirtyFlags & 0x60000010L) != 0L) {
            TextViewBindingAdapter.setText(this.priceValueText, estimateTitleValue);
        }
        if ((dirtyFlags & 0x60800000L) != 0L) {
            // Visibility and text come from the same discountText value.
            this.estimateTipText.setVisibility(estimateTipVisibility);
            TextViewBindingAdapter.setText(this.estimateTipText, discountTextValue);
        }
        if ((dirtyFlags & 0x48000100L) != 0L) {
            // bottomBar reacts only to the price model, not to the order model.
            this.bottomBar.setVisibility(bottomBarVisibility);
        }
        if ((dirtyFlags & 0x60040000L) != 0L) {
            // footerText's text and visibility both come from specialPackageDesc.
            TextViewBindingAdapter.setText(this.footerText, specialPackageDescValue);
            this.footerText.setVisibility(footerVisibility);
        }
    }

    /**
     * Click target for estimateFailLayout: forwards to EstimatePriceViewModel.onRequestClick and
     * reports the click to ClickEventTracker.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Static join point describing onClick, built once by ajc$preClinit when the class
         * initialises; each click wraps it in a new JoinPoint.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * Separate from the outer class's field; used by this class's PatchProxy.proxy calls.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        static {
            ajc$preClinit();
        }

        /**
         * Called once from the static initializer; if PatchProxy takes the call, ajc$tjp_0 keeps
         * its null value.
         */
        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10122, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderPriceDescMvvmLayoutBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPriceDescMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 1646);
        }

        private EstimatePriceViewModel value;
        /**
         * Repoints the cached instance at a model and returns it; with null it returns null, so
         * the caller installs no listener at all.
         */
        public OnClickListenerImpl setOrderViewModel(EstimatePriceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0)  {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10121, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
            value.onRequestClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Click target for arrowRightIcon: forwards to PickupServiceViewModel.onServiceClick and
     * reports the click.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10124, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderPriceDescMvvmLayoutBinding.java", OnClickListenerImpl1.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPriceDescMvvmLayoutBinding$OnClickListenerImpl1", "android.view.View", "arg0", "", "void"), 1657);
        }

        private PickupServiceViewModel value;
        /**
         * value is overwritten on every bind that repoints this listener; the instance stays
         * cached in mOnClickListener1 for the binding's lifetime.
         */
        public OnClickListenerImpl1 setPriceViewModel(PickupServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0)  {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10123, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
            value.onServiceClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Click target for estimateClickLayout: forwards to
     * AllowDriverCallViewModel.onCallSwitchClicked and reports the click.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10126, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderPriceDescMvvmLayoutBinding.java", OnClickListenerImpl2.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPriceDescMvvmLayoutBinding$OnClickListenerImpl2", "android.view.View", "arg0", "", "void"), 1668);
        }

        private AllowDriverCallViewModel value;
        /**
         * Returns null for a null model; the outer class only calls it with a non-null model and
         * otherwise installs null itself.
         */
        public OnClickListenerImpl2 setEstimateViewModel(AllowDriverCallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0)  {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10125, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
            value.onCallSwitchClicked(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Click target for tipLayout: forwards to EstimatePriceViewModel.onDetailClick; tipLayout is
     * clickable only while contentVisible is true.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10128, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderPriceDescMvvmLayoutBinding.java", OnClickListenerImpl3.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPriceDescMvvmLayoutBinding$OnClickListenerImpl3", "android.view.View", "arg0", "", "void"), 1679);
        }

        private EstimatePriceViewModel value;
        /**
         * Shares the order model with OnClickListenerImpl and OnClickListenerImpl5, but each keeps
         * its own reference and is repointed under its own mask.
         */
        public OnClickListenerImpl3 setOrderViewModel(EstimatePriceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0)  {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10127, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
            value.onDetailClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Click target for priceClickLayout: forwards to PickupServiceViewModel.onConfirmClick and
     * reports the click.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10130, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderPriceDescMvvmLayoutBinding.java", OnClickListenerImpl4.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPriceDescMvvmLayoutBinding$OnClickListenerImpl4", "android.view.View", "arg0", "", "void"), 1690);
        }

        private PickupServiceViewModel value;
        /**
         * Repointed together with OnClickListenerImpl1 whenever the price model is swapped or a
         * full refresh runs.
         */
        public OnClickListenerImpl4 setPriceViewModel(PickupServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0)  {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10129, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
            value.onConfirmClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Click target for submitButton: forwards to EstimatePriceViewModel.onCouponClick; the button
     * is clickable only while hasEstimateValue is true.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10132, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("OrderPriceDescMvvmLayoutBinding.java", OnClickListenerImpl5.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.OrderPriceDescMvvmLayoutBinding$OnClickListenerImpl5", "android.view.View", "arg0", "", "void"), 1701);
        }

        private EstimatePriceViewModel value;
        /**
         * Repointed whenever hasEstimateValue changes or the order model is swapped, since both
         * share mask 0x60000002.
         */
        public OnClickListenerImpl5 setOrderViewModel(EstimatePriceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0)  {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10131, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            try {
            value.onCouponClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }
}
