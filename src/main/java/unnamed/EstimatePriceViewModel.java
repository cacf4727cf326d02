/*
 * Holds the estimated-price panel's display state as LiveData fields that a data-binding layout
 * observes, and turns a fare estimate request into those values. loadEstimate stores the request,
 * applies the chosen coupon and sends it through HttpRequester. On success, handleEstimateResponse
 * maps the reply into feeEntry, and applyCarType picks the content for one car type and fills the
 * price, title, float-price, coupon and discount fields. payMode decides which discount text and
 * price style are shown. Retry, coupon and detail clicks go back to the host through
 * EstimateCallback, and unbind nulls the context so guarded methods, including late network
 * replies, do nothing.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateResponse;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.mvvmtest.model.EstimateRequest;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

/**
 * 预估价模块
 */
public class EstimatePriceViewModel {

    /**
     * Set to null by unbind; most entry points check it first and return early, which is how a
     * detached panel stops changing state.
     */
    private Context mContext;
    /**
     * Must be set through setCallback before a retry without a request, a failed load,
     * applyCarType with content, or a coupon or detail click, because those paths call it without
     * a null check.
     */
    private EstimateCallback callback;
    /**
     * The last request given to loadEstimate; onRequestClick reuses it for a retry and
     * onDetailClick reads its order time and estimate time.
     */
    private EstimateRequest estimateRequest;
    /**
     * applyCarType branches on 3, on 1 or 4, and on 2; any other value leaves the discount and
     * coupon text as earlier steps set them.
     */
    public int payMode;  //支付模式
    public boolean degrade;  //降级状态

    public String planTime;    //预计耗时
    public String estimateDistance; //预计里程
    public long estimateSecond;  //预计耗时秒数

    /**
     * Null after init or a failed load; onDetailClick only opens the detail page when this is
     * non-null with a non-empty list.
     */
    public PreFeeEntry feeEntry;  //完整的预估费用信息
    public PreFeeEntry.Content currentContent;  //与车型对应的预估费用

    /**
     * Set to false on load failure or an empty estimate, and back to true when a response has
     * content.
     */
    public MutableLiveData<Boolean> contentVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasEstimate = new MutableLiveData<>();
    public MutableLiveData<String> estimateValue = new MutableLiveData<>();
    public MutableLiveData<Integer> valueColor = new MutableLiveData<>();
    public MutableLiveData<Integer> valueTextSize = new MutableLiveData<>();
    public MutableLiveData<Typeface> valueTypeface = new MutableLiveData<>();

    public MutableLiveData<Integer> valueSpacing = new MutableLiveData<>();
    public MutableLiveData<String> pickupVipPrice = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasEstimateValue = new MutableLiveData<>();
    public MutableLiveData<String> estimateTitle = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasFloatLimit = new MutableLiveData<>();
    public MutableLiveData<SpannableString> originalPrice = new MutableLiveData<>();
    public MutableLiveData<CharSequence> discountText = new MutableLiveData<>();
    public MutableLiveData<String> specialPackageDesc = new MutableLiveData<>();

    public MutableLiveData<String> floatText = new MutableLiveData<>();
    public MutableLiveData<Drawable> floatIcon = new MutableLiveData<>();
    public MutableLiveData<String> couponText = new MutableLiveData<>();
    public MutableLiveData<Boolean> bottomBarVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasNetwork = new MutableLiveData<>();
    public MutableLiveData<Boolean> tipVisible = new MutableLiveData<>();
    public MutableLiveData<String> networkErrorText = new MutableLiveData<>();

    /**
     * Selected coupon; applyCarType overwrites it from the estimate and loadEstimate reads it back
     * into the next request. Several methods unbox getIsRecommendCoupon() directly, so that value
     * must be non-null.
     */
    public CouponsEntry coupon;

    /**
     * The coupon is created before init, and the context is stored before it, because init reads
     * colours and dimensions from its resources.
     */
    public EstimatePriceViewModel(Context context) {
        coupon = new CouponsEntry();
        mContext = context;
        init();
    }

    /**
     * Puts the panel into its pre-load look: "--" as the value, the normal grey style, and visible
     * flags on. It clears feeEntry but leaves currentContent, coupon, originalPrice, floatIcon and
     * networkErrorText unchanged.
     */
    public void init() {
        estimateValue.setValue("--");
        valueColor.setValue(mContext.getResources().getColor(R.color.color_666666));
        valueTextSize.setValue(mContext.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_24px));
        valueSpacing.setValue(mContext.getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px));
        valueTypeface.setValue(Typeface.defaultFromStyle(Typeface.NORMAL));
        estimateTitle.setValue("预估价");

        contentVisible.setValue(true);
        hasEstimate.setValue(true);
        hasEstimateValue.setValue(false);
        hasFloatLimit.setValue(false);
        discountText.setValue("");
        floatText.setValue("");
        couponText.setValue("");

        loading.setValue(false);
        hasNetwork.setValue(true);
        tipVisible.setValue(true);
        bottomBarVisible.setValue(true);

        pickupVipPrice.setValue("");
        specialPackageDesc.setValue("");
        feeEntry = null;
    }

    public void setCallback(EstimateCallback callback) {
        this.callback = callback;
    }

    /**
     * Retry action: shows loading and repeats the last request with the current payMode. The
     * loading flag is cleared in handleEstimateResponse or in onFailure. Without any earlier
     * request, the host is asked to handle it through onNoRequest.
     */
    public void onRequestClick(View view) {
        if (mContext == null) {
            return;
        }
        if (estimateRequest != null) {
            loading.setValue(true);
            loadEstimate(estimateRequest, payMode);
        } else {
            callback.onNoRequest();
        }
    }

    /**
     * Remembers the request and payMode for later retries and the detail page, then fills the
     * request's coupon id before sending it.
     */
    public void loadEstimate(EstimateRequest request, int payMode) {
        if (mContext == null) {
            return;
        }
        this.estimateRequest = request;
        // A system-recommended coupon is sent as an empty id; any other selection sends the stored
        // coupon id.
        if (CouponType.SYSTEM_RECOMMEND.getType() == coupon.getIsRecommendCoupon().intValue()) {
            request.setCashCouponId("");
        } else {
            request.setCashCouponId(coupon.getCashCouponId());
        }
        this.payMode = payMode;

        // Copies time, distance, seconds and degrade state from the request into public fields
        // that the view reads.
        planTime = request.getEstimateTime();
        estimateDistance = request.getEstimateKilometer();
        estimateSecond = request.getEstimateSecond();
        degrade = request.getDegrade();

        if (request != null) {
            // On success, the request's car type ids pick the content to show; after unbind both
            // callbacks return false without touching state.
            HttpRequester.requestEstimate(request, new MapiCallback<HttpMapiResponse<EstimateResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<EstimateResponse> response) {
                    if (mContext == null) {
                        return false;
                    }
                    handleEstimateResponse(response, request.getCarTypeIds());
                    return true;
                }

                @Override
                public boolean onFailure(boolean isCancel, Object o) {
                    if (mContext == null) {
                        return false;
                    }
                    loading.setValue(false);
                    hasEstimate.setValue(false);
                    contentVisible.setValue(false);
                    feeEntry = null;
                    callback.onEstimateFailed();
                    return false;
                }

                @Override
                public boolean isIntercepted() {
                    return false;
                }
            });
        }
    }

    /**
     * Records the show event before mapping, so it is logged even when the mapped entry turns out
     * empty. An empty entry hides the content; otherwise the content for the car type is applied.
     * Loading is stopped on both paths.
     */
    private void handleEstimateResponse(HttpMapiResponse<EstimateResponse> response, String carTypeId) {

        reportEstimateShow();
        feeEntry = PreFeeMapper.toPreFeeEntry(response);

        if (feeEntry == null || feeEntry.listContent == null || feeEntry.listContent.size() == 0) {
            contentVisible.setValue(false);
            setLoading(false);
            return;
        }

        contentVisible.setValue(true);
        applyCarType(carTypeId);
        setLoading(false);
    }

    /**
     * Returns the first content whose carTypeId equals the argument, or the first list item as a
     * fallback. For ids [A, B] and a request for C, A is returned. Callers must pass a non-null id
     * and have a non-null feeEntry with a non-empty list, because the fallback reads get(0)
     * outside the guard.
     */
    private PreFeeEntry.Content findContent(String carTypeId) {
        PreFeeEntry.Content content = null;

        if (feeEntry != null && !feeEntry.listContent.isEmpty()) {
            for (PreFeeEntry.Content c : feeEntry.listContent) {
                if (carTypeId.equals(c.carTypeId)) {
                    content = c;
                    break;
                }
            }
        }

        if (content == null) {
            content = feeEntry.listContent.get(0);
        }

        return content;
    }

    /**
     * Only the unavailable case stores a message; turning the network back on leaves the old text
     * in place.
     */
    public void setNetworkState(boolean isAvailable) {
        hasNetwork.setValue(isAvailable);
        if (!isAvailable) {
            networkErrorText.setValue(TripLocationUtils.getNoServiceMessage(mContext));
        }
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    /**
     * Fills all price fields from the content for one car type. Network is marked available even
     * when the method then returns early for an empty id or no feeEntry.
     */
    public void applyCarType(String carTypeId) {
        if (mContext == null) {
            return;
        }
        hasNetwork.setValue(true);
        if (StringUtils2.isEmpty(carTypeId)) {
            return;
        }
        if (feeEntry == null) {
            return;
        }
        // Stores the selection on feeEntry, so the entry handed to the detail page carries the
        // chosen car type.
        feeEntry.carTypeId = carTypeId;
        currentContent = findContent(carTypeId);

        if (currentContent == null) {
            return;
        }

        // An empty estimate shows the "--" placeholder and clears hasEstimateValue.
        if (StringUtils2.isEmpty(currentContent.estimateValue)) {
            estimateValue.setValue("--");
            hasEstimateValue.setValue(false);
        } else {
            estimateValue.setValue(currentContent.estimateValue);
            hasEstimateValue.setValue(true);
        }
        estimateTitle.setValue(currentContent.estimateTitle);

        if (StringUtils2.isEmpty(currentContent.pickupVipMoney)) {
            pickupVipPrice.setValue("");
        } else {
            String priceFormat = mContext.getString(R.string.order_setting_pickup_vip_price);
            // String.replace substitutes every "#" in the format string with the amount.
            priceFormat = priceFormat.replace("#", currentContent.pickupVipMoney);
            pickupVipPrice.setValue(priceFormat);
        }

        // The struck-out original price shows only with a float limit and no enterprise discount.
        // The span covers index 1 to length-1, leaving the first and last characters plain; for a
        // 10-character text, characters 1 to 8 are struck. The else branch leaves originalPrice as
        // it was, and updateFloatPrice below sets floatText again.
        if (currentContent.showFloatLimit && !currentContent.isEntEstimateDiscount) {
            String beforeText = mContext.getString(R.string.order_price_estimated_before, currentContent.estimateAmountBeforeValue);
            SpannableString s = new SpannableString(beforeText);
            s.setSpan(new StrikethroughSpan(), 1, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            originalPrice.setValue(s);
            hasFloatLimit.setValue(true);
        } else {
            floatText.setValue("");
            hasFloatLimit.setValue(false);
        }

        // Only service types "11" and "12" set this text; other types keep the previous value.
        if (StringUtils2.isEqual("11", ServiceTypeManager.getInstance().getServiceType()) || StringUtils2.isEqual("12", ServiceTypeManager.getInstance().getServiceType())) {
            specialPackageDesc.setValue(currentContent.specialPackageDescInEstimatePage);
        }

        // Copies the estimate's coupon into coupon, so the next loadEstimate sends this id unless
        // the recommend flag is SYSTEM_RECOMMEND.
        coupon.setAmount(currentContent.estimateCouponAmount);
        coupon.setCashCouponId(currentContent.estimateCouponId);
        coupon.setCouponDesc(currentContent.estimateCouponTitle);
        coupon.setCouponkind(currentContent.estimateCouponkind);
        String couponAmount = currentContent.estimateCouponAmount;
        // A leading character equal to the rmb_fuhao string is dropped, so that symbol followed by
        // "10" becomes "10". Empty or null amounts pass through unchanged.
        updateCouponText(!TextUtils.isEmpty(couponAmount) && String.valueOf(couponAmount.charAt(0)).equals(mContext.getString(R.string.rmb_fuhao)) ? couponAmount.substring(1) : couponAmount);
        // The host is notified before float price and discount styling are applied.
        callback.onContentChanged(currentContent);
        updateFloatPrice(currentContent);
        // Payment mode 3 shows the enterprise discount and clears the coupon text; modes 1 and 4
        // show credit or promotion text; mode 2 clears both and uses the large style.
        if (payMode == 3) {
            if (StringUtils2.isEmpty(currentContent.entDiscountDesc)) {
                setDiscountHighlight(true);
            } else {
                setDiscountHighlight(false);
            }
            discountText.setValue(StringUtils2.formatText(currentContent.entDiscountDesc, true));
            couponText.setValue("");
        } else if (payMode == 1 || payMode == 4) {
            updateDiscountText(currentContent);
        } else if (payMode == 2) {
            discountText.setValue("");
            couponText.setValue("");
            setDiscountHighlight(true);
        }
    }

    /**
     * True gives the large bold coloured price with extra spacing, used when no discount text is
     * shown. False restores the same normal style that init sets.
     */
    private void setDiscountHighlight(boolean flag) {
        if (flag) {
            valueColor.setValue(mContext.getResources().getColor(R.color.color_dbac6f));
            valueTextSize.setValue(mContext.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_38px));
            valueSpacing.setValue(mContext.getResources().getDimensionPixelSize(R.dimen.dd_dimen_10px));
            valueTypeface.setValue(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            valueColor.setValue(mContext.getResources().getColor(R.color.color_666666));
            valueTextSize.setValue(mContext.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_24px));
            valueSpacing.setValue(mContext.getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px));
            valueTypeface.setValue(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Credit discount text wins over promotion text. When both are empty, the first item of the
     * promotion at position 23 is used, and an absent promotion or item leaves the discount empty
     * with the large style.
     */
    private void updateDiscountText(PreFeeEntry.Content content) {
        if (mContext == null) {
            return;
        }
        String text;
        if (TextUtils.isEmpty(content.promotionDiscountDesc) && TextUtils.isEmpty(content.creditDiscountDesc)) {

            PromotionDto promotionDto = PromotionManager.getInstance().getPromotionByPosition(23);
            if (promotionDto == null || promotionDto.getItemReList() == null || promotionDto.getItemReList().isEmpty()) {
                discountText.setValue("");
                setDiscountHighlight(true);
            } else {
                // Only the first entry of the item list is read; it is cast to
                // PromotionContentDto.
                PromotionContentDto promotionContentDto = (PromotionContentDto) promotionDto.getItemReList().get(0);
                String newDiscount;
                newDiscount = promotionContentDto == null ? "" : promotionContentDto.getContent();
                if (promotionContentDto == null) {
                    discountText.setValue("");
                    setDiscountHighlight(true);
                    return;
                }
                if (StringUtils2.isEmpty(newDiscount)) {
                    setDiscountHighlight(true);
                } else {
                    setDiscountHighlight(false);
                }
                discountText.setValue(promotionContentDto.getContent());
            }
        } else {
            text = "";
            if (!TextUtils.isEmpty(content.creditDiscountDesc)) { //优先显示信用优惠
                text = content.creditDiscountDesc;
            } else if (!TextUtils.isEmpty(content.promotionDiscountDesc)) { //没有信用优惠时显示活动优惠
                text = content.promotionDiscountDesc;
            }
            if (StringUtils2.isEmpty(text)) {
                setDiscountHighlight(true);
            } else {
                setDiscountHighlight(false);
            }
            discountText.setValue(StringUtils2.formatText(text, true));
        }
    }

    /**
     * An empty or "0" coupon id means no coupon: the NO_USE flag shows the "not use" text and
     * anything else shows nothing. Otherwise system-recommended and chosen coupons use different
     * format strings around the amount. applyCarType clears this text again for payment modes 3
     * and 2.
     */
    private void updateCouponText(String couponAmount) {
        if (mContext == null) {
            return;
        }
        if (StringUtils2.isEmpty(coupon.getCashCouponId()) || "0".equals(coupon.getCashCouponId())) {
            if (coupon.getIsRecommendCoupon().intValue() == CouponType.NO_USE.getType()) {
                couponText.setValue(mContext.getString(R.string.order_coupon_not_use));
            } else {
                couponText.setValue("");
            }
        } else if (coupon.getIsRecommendCoupon().intValue() == CouponType.SYSTEM_RECOMMEND.getType()) {
            couponText.setValue(String.format(mContext.getString(R.string.order_coupon_system_recommend), couponAmount));
        } else {
            couponText.setValue(String.format(String.format(mContext.getString(R.string.order_coupon_discount), couponAmount)));
        }
    }

    /**
     * Strategy 1 shows only the low-peak text with a down icon and returns before the factor text.
     * Other float prices show the factor, plus the limit when showFloatLimit is set. Non-float
     * prices clear the text but keep the last icon.
     */
    private void updateFloatPrice(PreFeeEntry.Content content) {
        if (mContext == null) {
            return;
        }
        if (content.isFloatPrice) {

            if (content.priceStrategy == 1) {
                if (!StringUtils2.isEmpty(content.lowPeakDiscountDesc)) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.price_down);
                    // Bounds are set explicitly because a drawable from getDrawable has no size
                    // until given one.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    floatIcon.setValue(drawable);
                    floatText.setValue(content.lowPeakDiscountDesc);
                } else {
                    floatText.setValue("");
                }
                return;
            }
            if (content.showFloatLimit) {
                floatText.setValue(String.format(mContext.getString(R.string.order_float_factor_limit), content.floatFactor, content.floatLimit));
            } else {
                floatText.setValue(String.format(mContext.getString(R.string.order_float_factor), content.floatFactor));
            }

            Drawable drawable;

            // floatFactor must parse as a float. "1.2" picks the up icon, while "1.0" or "0.8"
            // pick the down icon.
            if (Float.parseFloat(content.floatFactor) > 1f) {
                drawable = mContext.getResources().getDrawable(R.drawable.price_up);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.price_down);
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            floatIcon.setValue(drawable);
        } else {
            floatText.setValue("");
        }
    }

    /**
     * Binding adapter for the "loading" attribute on the indicator view; static, as data binding
     * calls it without an instance.
     */
    @BindingAdapter("loading")
    public static void setLoadingIndicator(AVLoadingIndicatorView view, boolean loading) {
        if (loading) {
            view.show();
        } else {
            view.hide();
        }
    }

    public void setTipVisible(boolean tipVisible) {
        this.tipVisible.setValue(tipVisible);
    }

    public void setBottomBarVisible(boolean visible) {
        bottomBarVisible.setValue(visible);
    }

    /**
     * Logs a per-service-type event and then a fixed event. For service types "11" and "12", both
     * calls use the same event id, so it is logged twice per click. The estimate fee is filled
     * only when content has been applied.
     */
    public void onCouponClick(View view) {

        if (mContext == null) {
            return;
        }
        reportChangeCouponClick();

        MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghdjq_click", "包车-更换代金券， 点击埋点");

        Bundle bd = new Bundle();
        QueryCouponRequest couponRequest = new QueryCouponRequest();
        if (currentContent != null) {
            couponRequest.setEstimateFee(currentContent.estimateOriginValue);
        }

        bd.putString("couponId", coupon.getCashCouponId());
        // A recommend flag of 0 is passed to the coupon page as SYSTEM_RECOMMEND; any other flag
        // is passed as is.
        if (coupon.getIsRecommendCoupon().intValue() == 0) {
            bd.putInt("couponType", CouponType.SYSTEM_RECOMMEND.getType());
        } else {
            bd.putInt("couponType", coupon.getIsRecommendCoupon());
        }
        callback.openCouponPage(couponRequest, bd);
    }

    public void onDetailClick(View view) {
        if (mContext == null) {
            return;
        }
        // feeEntry is only set after loadEstimate has stored estimateRequest, so the request is
        // non-null inside this branch. The order time goes through Long.valueOf before being
        // bundled.
        if (feeEntry != null && feeEntry.listContent != null && feeEntry.listContent.size() > 0) {
            reportChangeCarClick();
            Bundle bd = new Bundle();
            bd.putSerializable("detail_fee", feeEntry);
            bd.putString("service_type", ServiceTypeManager.getInstance().getServiceType());
            bd.putLong("use_time", Long.valueOf(estimateRequest.getOrderTime()));
            bd.putString("estimate_time", estimateRequest.getEstimateTime());
            callback.openFeeDetail(bd);
        }
    }

    /**
     * currentContent is only set by applyCarType with a loaded entry; before that this throws a
     * NullPointerException.
     */
    public String getPickupVipMoney() {
        return currentContent.pickupVipMoney;
    }

    /**
     * After this, guarded methods return early and the network callbacks return false without
     * updating state.
     */
    public void unbind() {
        this.mContext = null;
    }

    /**
     * Host hooks: a failed load, a retry with no request, opening the fee detail or coupon page,
     * and a change of the shown content.
     */
    public interface EstimateCallback {
        void onEstimateFailed();

        void onNoRequest();

        void openFeeDetail(Bundle bundle);

        void openCouponPage(QueryCouponRequest request, Bundle bundle);

        void onContentChanged(PreFeeEntry.Content content);
    }

    /**
     * Called from onDetailClick; service types outside the listed values record nothing.
     */
    private void reportChangeCarClick() {
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghccr_click", "立即-更换乘车人， 点击埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghccr_click", "预约-更换乘车人， 点击埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghccr_click", "包车-更换乘车人， 点击埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghccr_click", "送机-更换乘车人， 点击埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghccr_click", "接机-更换乘车人， 点击埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghccr_click", "送站-更换乘车人， 点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghccr_click", "接站-更换乘车人， 点击埋点");
        }
    }

    /**
     * Same service-type mapping as the other report methods, with coupon-change event ids.
     */
    private void reportChangeCouponClick() {

        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghdjq_click", "立即-更换代金券， 点击埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghdjq_click", "预约-更换代金券， 点击埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghdjq_click", "包车-更换代金券， 点击埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghdjq_click", "送机-更换代金券，点击埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghdjq_click", "接机-更换代金券，点击埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghdjq_click", "送站-更换代金券，点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghdjq_click", "接站-更换代金券，点击埋点");
        }
    }

    /**
     * Called for each successful response before mapping; unlisted service types record nothing.
     */
    private void reportEstimateShow() {
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_dqygj_show", "立即-调起预估价, 展示埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_dqygj_show", "预约-调起预估价， 展示埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_dqygj_show", "包车-调起预估价， 展示埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_dqygj_show", "送机-调起预估价， 展示埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_dqygj_show", "接机-调起预估价， 展示埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_dqygj_show", "送站-调起预估价， 展示埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_dqygj_show", "接站-调起预估价， 展示埋点");
        }
    }
}
