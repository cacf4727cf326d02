/*
 * Shows one row per date of a multi-date order estimate, with each row's price, coupon state and
 * price-change note, and lets the user open the fee detail page or the coupon picker for a date.
 * initView reads the per-date prices, the order info and the whole estimate from the arguments,
 * then calls showOrders. showOrders can be called again with new prices and rebuilds every row.
 * Row i is paired with entry i of orderInfo.multiOrderParamList, so both lists must share the same
 * order. When the picker returns, onActivityResult updates that entry's coupon fields and reports
 * to pageParams. position and showTipPending carry the picked row over to the next showOrders so
 * it can show a tip there.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.FeeItemEntry;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.utcar.ucar.book.activity.EstimateFeeDetailActivity;
import com.lorvalix.utcar.ucar.book.activity.ManualChooseCouponActivity;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.mapi.estimate.MultiEstimateResponse;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderEntry;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderInfo;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;

import java.util.ArrayList;

import unnamed.CityLookup;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberUtils;
import unnamed.StringUtils2;

public class MultiOrderListFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout orderContainer;
    /**
     * The current per-date prices, replaced each time showOrders runs.
     */
    private ArrayList<MultiEstimateResponse.CarTypePrice.DatePrice> datePrices;
    private MultiEstimateResponse estimateResponse;
    /**
     * Index of the row whose coupon picker was opened last; it stays -1 until a coupon tap, and
     * onActivityResult ignores results while it is negative.
     */
    private int position = -1;
    /**
     * Set when the picker returns system-recommended or no coupon. A later showOrders clears it
     * and shows an error tip only if that row comes back with coupon status 5.
     */
    private boolean showTipPending = false;
    /**
     * Holds the per-date order params that the coupon result edits in place.
     */
    private MultiOrderInfo orderInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11568, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11569, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View root = inflater.inflate(R.layout.fragment_multi_order_list, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 11570, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        View close = root.findViewById(R.id.iv_close);
        root.findViewById(R.id.view).setOnClickListener(this);
        orderContainer = root.findViewById(R.id.ll_orders);
        close.setOnClickListener(this);
        Bundle data = getArguments();
        // Arguments must be set before the view is created; these three values are read from them
        // without a null check.
        datePrices = (ArrayList<MultiEstimateResponse.CarTypePrice.DatePrice>) data.getSerializable("orders");
        orderInfo = (MultiOrderInfo) data.getSerializable("orderInfo");
        estimateResponse = (MultiEstimateResponse) data.getSerializable("estimateFee");
        // Builds the rows only after all three values are loaded, because the row listeners read
        // orderInfo and estimateResponse.
        showOrders(datePrices);
    }

    public void showOrders(ArrayList<MultiEstimateResponse.CarTypePrice.DatePrice> datePrices) {
        if (PatchProxy.proxy(new Object[]{datePrices}, this, changeQuickRedirect, false, 11571, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // Keeps the latest prices; orderContainer must already exist, so this may be called only
        // after initView.
        this.datePrices = datePrices;
        // Old rows are dropped and every row is rebuilt from scratch, so anything shown in the old
        // row views is replaced.
        orderContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getPilotApp());
        for (int i = 0; i < datePrices.size(); i++) {
            final MultiEstimateResponse.CarTypePrice.DatePrice datePrice = datePrices.get(i);
            // Row i reads param entry i; a param list shorter than datePrices throws
            // IndexOutOfBoundsException.
            final MultiOrderEntry orderParam = orderInfo.multiOrderParamList.get(i);
            // Inflated with a null parent, so addView gives the row the container's default layout
            // params.
            View itemView = layoutInflater.inflate(R.layout.fragment_multi_order_list_item_layout, null);
            orderContainer.addView(itemView);
            TextView tv_time = itemView.findViewById(R.id.tv_time);
            TextView tv_money = itemView.findViewById(R.id.tv_money);
            TextView tv_coupon = itemView.findViewById(R.id.tv_coupon);
            TextView tv_discounts = itemView.findViewById(R.id.tv_discounts);
            LinearLayout ll_float_price = itemView.findViewById(R.id.ll_float_price);
            // Opens the fee detail page for this row, built from the datePrice and orderParam
            // captured for this pass of the loop.
            View.OnClickListener estimateClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11576, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Uses the fragment's ajc$tjp_0, so taps on this inner listener are tracked
                    // under the fragment's onClick signature.
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {

                        if (getActivity() == null) return;
                        // Quick repeated taps are dropped so the detail page opens once.
                        if (DeviceUtils.isFastClick()) {
                            return;
                        }
                        Bundle data = new Bundle();
                        PreFeeEntry preFeeEntry = new PreFeeEntry();
                        // The detail holds a single content entry, copied from this date's price
                        // by toPreFeeContent.
                        preFeeEntry.listContent.add(toPreFeeContent(datePrice));
                        preFeeEntry.priceType = estimateResponse.priceType;
                        preFeeEntry.priceType = 1;
                        data.putSerializable("detail_fee", preFeeEntry);
                        data.putString("up_cityid", orderInfo.startCityId);
                        data.putString("service_type", orderInfo.serviceType);
                        // orderTime is a string and must parse as a long; otherwise
                        // NumberFormatException ends the click.
                        data.putLong("use_time", Long.parseLong(orderParam.orderTime));
                        data.putLong("estimate_time", orderInfo.estimateSecond);
                        Intent intent = new Intent(getActivity(), EstimateFeeDetailActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);

                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            };
            // Copies the loop index into a final local so the coupon listener can read it later.
            final int index = i;
            View.OnClickListener couponClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11578, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {

                        if (getActivity() == null) return;
                        // Remembers which row opened the picker, because onActivityResult gets
                        // only the request code and the result.
                        position = index;
                        Bundle data = new Bundle();
                        QueryCouponRequest couponRequest = new QueryCouponRequest();
                        // serviceType must be a numeric string for Integer.valueOf.
                        couponRequest.setServiceId(Integer.valueOf(orderInfo.serviceType));
                        couponRequest.setCarGroupId(orderInfo.carTypeIds);
                        couponRequest.setCityId(orderInfo.startCityId);
                        // The request's start coordinates come from the start city's entry, not
                        // from a picked address.
                        BaseCityInfo cityInfo = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));
                        couponRequest.setSlat(cityInfo.cityLat);
                        couponRequest.setSlng(cityInfo.cityLng);
                        couponRequest.setPayerId(orderInfo.payerId);
                        couponRequest.setDepartureTime(Long.parseLong(orderInfo.multiOrderParamList.get(index).orderTime));
                        couponRequest.setEstimateFee(datePrice.estimateOriginValue);
                        // replace removes every '+' in the phone number, not only a leading one.
                        couponRequest.setPassengerMobile(orderInfo.ridingTel.replace("+", ""));
                        data.putSerializable("queryCouponRequest", couponRequest);
                        data.putString("couponId", datePrice.estimateCouponId);
                        // Tells the picker the current coupon state. Status 1 maps to system
                        // recommend and status 2 to manual choice. Every other status, including 3
                        // and 5, maps to no coupon.
                        switch (datePrice.estimateCouponStatus) {
                            case 1:
                                data.putInt("couponType", CouponType.SYSTEM_RECOMMEND.getType());
                                break;
                            case 2:
                                data.putInt("couponType", CouponType.MANUAL_CHOOSE.getType());
                                break;
                            default:
                                data.putInt("couponType", CouponType.NO_USE.getType());
                                break;
                        }
                        Intent intent = new Intent(getActivity(), ManualChooseCouponActivity.class);
                        intent.putExtra("bundleContent", data);
                        // request code of the coupon picker
                        startActivityForResult(intent, 30000);

                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            };
            // Tapping the price opens the fee detail; tapping the coupon text opens the picker.
            tv_money.setOnClickListener(estimateClickListener);
            tv_coupon.setOnClickListener(couponClickListener);

            tv_time.setText(datePrice.date);
            StringBuilder strPrefix = new StringBuilder();
            // The text is the price plus its unit, an optional before-price, then the pre_price
            // string. For example, value 35 gives text starting with 35元.
            strPrefix.append(datePrice.estimateValue + "元");
            String beforePrice = "";
            // The before-price is shown only when the float limit is shown, the estimate is not an
            // enterprise discount, and a before-value exists.
            if (datePrice.showFloatLimit && !datePrice.isEntEstimateDiscount && !StringUtils2.isEmpty(datePrice.estimateAmountBeforeValue)) {
                beforePrice = getPilotApp().getString(R.string.order_price_estimated_before, datePrice.estimateAmountBeforeValue);
            }
            strPrefix.append(" " + beforePrice);

            strPrefix.append(" " + getString(R.string.pre_price));
            SpannableString sp = new SpannableString(strPrefix.toString());
            // indexOf finds the first 元, the one right after estimateValue, so the gold colour
            // covers only the price and its unit.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#dbac6f")),
                    0,
                    strPrefix.indexOf("元") + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The strike runs between the first pair of parentheses in the whole text, which sits
            // in the before-price while the price value has none. With a before-price of (40元),
            // the 40元 inside is struck through.
            if (!StringUtils2.isEmpty(beforePrice) && beforePrice.contains("(") && beforePrice.contains(")")) {
                sp.setSpan(new StrikethroughSpan(),
                        strPrefix.indexOf("(") + 1,
                        strPrefix.indexOf(")"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_money.setText(sp);

            //优惠券
            String couponWord = "";
            // Status 1 adds the deducted amount in parentheses when one is given, and status 2
            // always shows the amount. Statuses 3 and 5 share the same no-coupon text. Any other
            // status leaves the text empty, which hides the coupon view below.
            switch (datePrice.estimateCouponStatus) {
                case 1:
                    couponWord = "系统推荐";
                    if (!TextUtils.isEmpty(datePrice.estimateCouponAmount)) {
                        couponWord = couponWord + "(" + String.format("券已抵%s元", datePrice.estimateCouponAmount) + ")";
                    }
                    break;
                case 2:
                    couponWord = String.format("券已抵%s元", datePrice.estimateCouponAmount);
                    break;
                case 3:
                    couponWord = "不使用券";
                    break;
                case 5:
                    couponWord = "不使用券";
                    break;
                default:
                    couponWord = "";
                    break;
            }
            tv_coupon.setText(couponWord);
            tv_coupon.setVisibility(TextUtils.isEmpty(couponWord) ? View.GONE : View.VISIBLE);

            //浮动因子
            if (datePrice.priceStrategy == 1) {//低峰价
                Drawable icon = PilotApp.getInstance().getResources().getDrawable(R.drawable.price_down);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                tv_discounts.setCompoundDrawables(icon, null, null, null);
                tv_discounts.setTextColor(getResources().getColor(R.color.color_34B267));
                tv_discounts.setText(datePrice.lowPeakDiscountDesc);
            } else if (TextUtils.isEmpty(datePrice.floatFactor) || NumberUtils.parseDouble(datePrice.floatFactor) == 1) {//浮动因子为空，或者浮动因子=1
                tv_discounts.setText("");
            } else {
                // A factor above 1 gets the up icon in gold, and a factor below 1 gets the down
                // icon in green; for example, 1.2 goes up and 0.9 goes down.
                if (NumberUtils.parseDouble(datePrice.floatFactor) > 1) {
                    Drawable icon = PilotApp.getInstance().getResources().getDrawable(R.drawable.price_up);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    tv_discounts.setCompoundDrawables(icon, null, null, null);
                    tv_discounts.setTextColor(getResources().getColor(R.color.color_dbac6f));
                } else {
                    Drawable icon = PilotApp.getInstance().getResources().getDrawable(R.drawable.price_down);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    tv_discounts.setCompoundDrawables(icon, null, null, null);
                    tv_discounts.setTextColor(getResources().getColor(R.color.color_34B267));
                }
                // With showFloatLimit the note includes both the factor and the limit; otherwise
                // it shows only the factor.
                if (datePrice.showFloatLimit) {
                    tv_discounts.setText(String.format(getPilotApp().getString(R.string.order_float_factor_limit), datePrice.floatFactor, datePrice.floatLimit));
                } else {
                    tv_discounts.setText(String.format(getPilotApp().getString(R.string.order_float_factor), datePrice.floatFactor));
                }
            }
            // Visibility follows the text set above, so an empty note takes no space.
            tv_discounts.setVisibility(TextUtils.isEmpty(tv_discounts.getText()) ? View.GONE : View.VISIBLE);
            // When there is no coupon text, the price-change note moves to the left; otherwise it
            // sits on the right.
            ll_float_price.setGravity(tv_coupon.getVisibility() == View.GONE ? Gravity.LEFT : Gravity.RIGHT);

            // The tip appears on the row the picker came from, and only when that row now has
            // coupon status 5. The flag is then cleared; any other status leaves it set for a
            // later rebuild.
            if (position == i && showTipPending) {
                if (datePrice.estimateCouponStatus == 5) {
                    showTipPending = false;
                    showErrorTip("当前全部可用券已被其他日期选中");
                }
            }
        }
    }


    /**
     * Copies one date's price field by field into the content type the fee detail page reads.
     */
    private PreFeeEntry.Content toPreFeeContent(MultiEstimateResponse.CarTypePrice.DatePrice datePrice) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{datePrice}, this, changeQuickRedirect, false, 11572, new Class[]{MultiEstimateResponse.CarTypePrice.DatePrice.class}, PreFeeEntry.Content.class);
        if (proxyResult.isSupported) {
            return (PreFeeEntry.Content) proxyResult.result;
        }
        PreFeeEntry.Content content = new PreFeeEntry.Content();
        content.date = datePrice.date;
        content.carTypeId = orderInfo.carTypeIds;
        content.discountedAmount = datePrice.discountedAmount;
        content.estimateAmountBeforeValue = datePrice.estimateAmountBeforeValue;
        content.estimateCouponAmount = datePrice.estimateCouponAmount;
        content.estimateCouponId = datePrice.estimateCouponId;
        content.estimateCouponStatus = datePrice.estimateCouponStatus;
        content.estimateCouponTitle = datePrice.estimateCouponTitle;
        content.estimateOriginValue = datePrice.estimateOriginValue;
        content.estimatePriceDesc = datePrice.estimatePriceDesc;
        content.estimateTitle = datePrice.estimateTitle;
        content.estimateValue = datePrice.estimateValue;
        content.floatFactor = datePrice.floatFactor;
        content.floatLimit = datePrice.floatLimit;
        content.haveNoCoupon = datePrice.haveNoCoupon;
        content.isEntEstimateDiscount = datePrice.isEntEstimateDiscount;
        content.lowPeakDiscountDesc = datePrice.lowPeakDiscountDesc;
        content.priceDateType = datePrice.priceDateType;
        content.priceStrategy = datePrice.priceStrategy;
        content.schemeId = datePrice.schemeId;
        content.showFloatLimit = datePrice.showFloatLimit;
        content.specialPackageDesc = datePrice.specialPackageDesc;

        // feeList must not be null; each fee item is copied into a new FeeItemEntry and appended
        // to pricelist.
        for (int j = 0; j < datePrice.feeList.size(); j++) {
            FeeItemEntry itemEntry = new FeeItemEntry();
            itemEntry.k = datePrice.feeList.get(j).k;
            itemEntry.v = datePrice.feeList.get(j).v;
            itemEntry.r = datePrice.feeList.get(j).r;
            itemEntry.l = datePrice.feeList.get(j).l;
            content.pricelist.add(itemEntry);
        }

        // Remark lines are joined with a newline between them and none after the last. For
        // example, lines a and b append a, a newline, then b to floatFactorRemark.
        if (datePrice.floatFactorRemark != null) {
            for (int j = 0; j < datePrice.floatFactorRemark.size(); j++) {
                content.floatFactorRemark += (String) datePrice.floatFactorRemark.get(j);
                if (j != datePrice.floatFactorRemark.size() - 1) {
                    content.floatFactorRemark += "\n";
                }
            }
        }
        return content;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11573, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {

            // Both the close icon and the view with id view close the page.
            if (v.getId() == R.id.iv_close || v.getId() == R.id.view) {
                closeSelf();
            }

        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 11574, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the coupon request code is handled; any other result leaves
        // position and the flag unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 30000) {
            if (data != null) {
                // The flag is cleared first, so a result with no known row leaves no tip pending.
                showTipPending = false;
                if (position < 0) return;
                // A missing extra defaults to 1; the value is compared with the CouponType types
                // below.
                int action = data.getIntExtra("isRecommendCoupon", 1);
                // Recommended or no coupon clears this row's coupon id and arms the tip for the
                // next showOrders.
                if (action == CouponType.SYSTEM_RECOMMEND.getType() || action == CouponType.NO_USE.getType()) {
                    showTipPending = true;
                    orderInfo.multiOrderParamList.get(position).cashCouponId = "";
                } else if (action == CouponType.MANUAL_CHOOSE.getType()) {
                    String couponId = data.getStringExtra("couponId");
                    orderInfo.multiOrderParamList.get(position).cashCouponId = couponId;
                    // a coupon can be used by one date only: release it from the others
                    for (MultiOrderEntry orderEntry : orderInfo.multiOrderParamList) {
                        if (TextUtils.equals(orderEntry.cashCouponId, couponId)) {
                            orderEntry.cashCouponId = "";
                            orderEntry.isRecommendCoupon = CouponType.SYSTEM_RECOMMEND.getType();
                        }
                    }
                    // Sets the id on this row again, because the loop also cleared it.
                    orderInfo.multiOrderParamList.get(position).cashCouponId = couponId;
                }
                // Sets the row's state to the action last, overriding the system-recommend value
                // the loop may have given it.
                orderInfo.multiOrderParamList.get(position).isRecommendCoupon = action;
                // Reports 1 to the caller once the entry is updated; the rows are rebuilt only
                // when showOrders runs again.
                pageParams.onResult(1);
            }
        }
    }


    static {
        // Runs when the class loads, so ajc$tjp_0 is ready before the fragment or its row
        // listeners build a join point from it.
        ajc$preClinit();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    // Builds the static join point used to track onClick
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("MultiOrderListFragment.java", MultiOrderListFragment.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.MultiOrderListFragment", "android.view.View", "v", "", "void"), 282);
    }
}
