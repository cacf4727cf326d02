/*
 * Shows a detailed estimated-fee breakdown for one booking. onCreate reads the fee entry and trip
 * parameters from the launch extras, binds the views once, then fills them from the content item
 * chosen by getSelectedContent. addFeeItems builds one row per fee item, and rows with a remark
 * key open a positioned popup when tapped. The valuation area opens a web rules page whose URL
 * depends on the selected item's price strategy, using the city, service type and time fields
 * stored in onCreate.
 */
package com.lorvalix.utcar.ucar.book.activity;

import app.crypto.NativeCipher;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.mode.FeeItemEntry;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDataConfig;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.PriceHintPopup;

/**
 * 预估费用详情页
 */
public class EstimateFeeDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as an empty entry so the field is non-null when no extras bundle exists; if a bundle
     * exists but lacks "detail_fee", it becomes null and bindFeeData skips all binding.
     */
    private PreFeeEntry preFeeEntry = new PreFeeEntry();

    private LinearLayout addFeeLayout;//费用列表
    /**
     * cityId, serviceType, useTime and estimateTime are only read by openPriceRule to build the
     * rules-page URL or its JSON payload.
     */
    private String cityId;
    //车辆预估
    private LinearLayout carFloatDescLayout;//车辆浮动标识
    private LinearLayout outCityDescLayout;//外城提示
    private ImageView carFloatHintIcon;
    private TextView carFloatDesc,//浮动标签
            outCityDesc,//归还地提示
            feeRentDesc,//特殊套餐描述
            priceAbout,//预估价格
            priceTypeDesc;//价格类型

    private String serviceType;
    private long useTime;
    private long estimateTime;
    private View carPreLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_feedetail);
        // If there are no extras, the fields keep their defaults (null strings, zero times), and
        // openPriceRule still runs with those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            preFeeEntry = (PreFeeEntry) bundle.getSerializable("detail_fee");
            cityId = bundle.getString("up_cityid");
            serviceType = bundle.getString("service_type");
            useTime = bundle.getLong("use_time");
            estimateTime = bundle.getLong("estimate_time");
        }
        // Views must be looked up before bindFeeData, which writes into them without null checks.
        initViews();
        bindFeeData();
    }

    private void initViews() {
        ImageView closeBToolbar = (ImageView) findViewById(R.id.back_title);
        closeBToolbar.setImageResource(R.drawable.yellow_close);
        closeBToolbar.setOnClickListener(this);
        closeBToolbar.setVisibility(View.VISIBLE);
        initTitle(R.string.estimate_detail);

        carPreLayout = findViewById(R.id.car_pre_layout);

        addFeeLayout = (LinearLayout) findViewById(R.id.add_fee_layout);
        outCityDesc = (TextView) findViewById(R.id.out_city_desc);

        carFloatDescLayout = (LinearLayout) findViewById(R.id.layout_car_float_desc);
        outCityDescLayout=   (LinearLayout) findViewById(R.id.layout_out_city_desc);
        carFloatHintIcon = (ImageView) findViewById(R.id.iv_car_float_hint);
        carFloatDesc = (TextView) findViewById(R.id.car_float_desc);
        priceAbout = (TextView) findViewById(R.id.price_about);
        priceTypeDesc = (TextView) findViewById(R.id.price_type_desc);

        feeRentDesc = (TextView) findViewById(R.id.fee_rent_desc);
        findViewById(R.id.ll_valuation).setOnClickListener(this);
    }

    /**
     * 绑定数据
     */
    private void bindFeeData() {
        // The size check also protects getSelectedContent, which falls back to index 0 and so
        // needs at least one element.
        if (preFeeEntry != null && preFeeEntry.listContent.size() > 0) {

            PreFeeEntry.Content content = getSelectedContent();

            // The displayed total adds the two parsed strings, e.g. estimateValue "100.5" plus
            // pickupVipMoney "20" gives 120.5, which formatPrice turns into text.
            double estimateValue = NumberUtils.parseDouble(content.estimateValue);
            double pickupVipMoney = NumberUtils.parseDouble(content.pickupVipMoney);
            String aboutPrice = StringUtils2.formatPrice(estimateValue + pickupVipMoney);
            priceAbout.setText(aboutPrice);

            // Only priceType 4 changes the label; any other value leaves the layout's default
            // text.
            if (preFeeEntry.priceType == 4) {
                priceTypeDesc.setText(R.string.basic_rent_package_price);
            }

            addFeeItems(content.pricelist, addFeeLayout, content.isAmountLimit);
            showOutCityDesc(content.maybeOutCityDesc);
            showFloatFactor();
            if (!TextUtils.isEmpty(content.specialPackageDesc)) {
                feeRentDesc.setText(content.specialPackageDesc);
                feeRentDesc.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(content.estimatePriceDesc)) {
                findViewById(R.id.layout_car_estimateprice_desc).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_estimateprice)).setText(content.estimatePriceDesc);
            }
        }
    }

    /**
     * Returns the first item whose carTypeId equals the entry's carTypeId, otherwise the first
     * item, so with a non-empty list the result is never null.
     */
    private PreFeeEntry.Content getSelectedContent() {
        PreFeeEntry.Content selectedContent = null;
        for (PreFeeEntry.Content content : preFeeEntry.listContent) {
            if (preFeeEntry.carTypeId.equals(content.carTypeId)) {
                selectedContent = content;
                break;
            }
        }
        if (selectedContent == null) {
            selectedContent = preFeeEntry.listContent.get(0);
        }
        return selectedContent;
    }

    /**
     * 显示归还地相关的
     */
    private void showOutCityDesc(String maybeOutCityDesc) {
        // The section stays hidden, as in the layout, unless a description is present.
        if (!TextUtils.isEmpty(maybeOutCityDesc)) {
            outCityDescLayout.setVisibility(View.VISIBLE);
            outCityDesc.setText(StringUtils2.formatDesc(maybeOutCityDesc));
        }
    }

    /**
     * 显示浮动标识
     */
    private void showFloatFactor() {
        // Re-resolves the same item bindFeeData used, because this method takes no parameter.
        PreFeeEntry.Content selectedContent = getSelectedContent();
        if (selectedContent == null) {
            return;
        }
        int price_strategy = selectedContent.priceStrategy;
        String float_factor_remark = selectedContent.floatFactorRemark;
        String float_factor = selectedContent.floatFactor;
        // A non-empty remark shows the section; the factor only chooses the icon. With factor
        // "1.2" and strategy 1, both icon and text are hidden inside a visible layout. With "1.2"
        // and another strategy, the up icon shows. With "0.8", the down icon shows. With "1", only
        // the icon is hidden. An empty factor leaves the icon as the layout defines it.
        if (!TextUtils.isEmpty(float_factor_remark)) {
            carFloatDesc.setText(StringUtils2.formatRemark(float_factor_remark, this));
            if (!TextUtils.isEmpty(float_factor)) {
                float num = Float.parseFloat(float_factor);
                if (num > 1) {// 值大于1且价格策略为1时隐藏标识
                    if (price_strategy == 1) {
                        carFloatHintIcon.setVisibility(View.GONE);
                        carFloatDesc.setVisibility(View.GONE);
                    } else {
                        carFloatHintIcon.setImageResource(R.drawable.estimate_price_up);
                        carFloatHintIcon.setVisibility(View.VISIBLE);
                    }
                } else if (num < 1) {
                    carFloatHintIcon.setImageResource(R.drawable.estimate_price_down);
                    carFloatHintIcon.setVisibility(View.VISIBLE);
                } else {
                    carFloatHintIcon.setVisibility(View.GONE);
                }
            }
            carFloatDescLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加单个费用
     */
    public void addFeeItems(final ArrayList<FeeItemEntry> list, LinearLayout layout, boolean isAmountLimit) {
        // Cleared first so repeated calls replace the rows instead of appending to them.
        layout.removeAllViews();
        int listSize = list.size();
        // Both branches build identical rows. The amount-limited branch adds special handling for
        // the last row only.
        if (isAmountLimit) {
            for (int i = 0; i < listSize; i++) {
                FeeItemEntry feeEntry = list.get(i);
                RelativeLayout feeItemLayout = (RelativeLayout) View.inflate(this, R.layout.fee_detail_item_new, null);
                TextView itemLeft = (TextView) feeItemLayout.findViewById(R.id.item_left);
                final TextView itemRight = (TextView) feeItemLayout.findViewById(R.id.item_right);
                // Only rows with a non-empty r get the question icon and a click handler. Other
                // rows have both explicitly cleared.
                if (!TextUtils.isEmpty(feeEntry.r)) {
                    Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.trip_fee_detail_question);
                    // 设置图片的大小
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // 设置在左侧
                    itemRight.setCompoundDrawables(drawable, null, null, null);
                    // The fast-click guard keeps a burst of taps from stacking several popups.
                    itemRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!DeviceUtils.isFastClick()) {
                                showRemarkPopup(itemRight, feeEntry);
                            }
                        }
                    });
                } else {
                    itemRight.setCompoundDrawables(null, null, null, null);
                    itemRight.setOnClickListener(null);
                }
                itemLeft.setText(feeEntry.k);
                itemRight.setText(feeEntry.v + getString(R.string.text_yuan));

                // Negative amounts are tinted. The l == 2 check that follows runs later, so its
                // grey wins when both apply.
                if (!TextUtils.isEmpty(feeEntry.v) && NumberUtils.parseDouble(feeEntry.v) < 0) {
                    itemRight.setTextColor(getResources().getColor(R.color.color_dbac6f));
                    itemLeft.setTextColor(getResources().getColor(R.color.color_dbac6f));
                }

                // 次级固定颜色
                if (feeEntry.l == 2) {
                    itemRight.setTextColor(getResources().getColor(R.color.color_999999));
                    itemLeft.setTextColor(getResources().getColor(R.color.color_999999));
                }

                // The last row's left text is recoloured, forced to one line and ellipsized at the
                // end. Its 10px top margin survives only when the list has one row, because the
                // margin calls below replace it for any row after the first.
                if (i == listSize - 1) {
                    LinearLayout.LayoutParams llpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llpParams.topMargin = 10;
                    itemLeft.setTextColor(getResources().getColor(R.color.coupon_price));
                    itemLeft.setSingleLine(true);
                    itemLeft.setEllipsize(TextUtils.TruncateAt.END);
                    layout.addView(feeItemLayout, llpParams);
                } else {
                    layout.addView(feeItemLayout);
                }

                // setTopMargin casts the row's layout params to LinearLayout.LayoutParams. It must
                // run after addView, which is what gives the row those params.
                if (i != 0) {
                    setTopMargin(feeItemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_40px));
                }

                // 次级边距
                if (feeEntry.l == 2) {
                    setTopMargin(feeItemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_20px));
                }
            }
        } else {
            for (int i = 0; i < listSize; i++) {
                FeeItemEntry feeEntry = list.get(i);
                RelativeLayout feeItemLayout = (RelativeLayout) View.inflate(this, R.layout.fee_detail_item_new, null);
                TextView itemLeft = (TextView) feeItemLayout.findViewById(R.id.item_left);
                final TextView itemRight = (TextView) feeItemLayout.findViewById(R.id.item_right);
                if (!TextUtils.isEmpty(feeEntry.r)) {
                    Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.trip_fee_detail_question);
                    // 设置图片的大小
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // 设置在左侧
                    itemRight.setCompoundDrawables(drawable, null, null, null);
                    itemRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!DeviceUtils.isFastClick()) {
                                showRemarkPopup(itemRight, feeEntry);
                            }
                        }
                    });
                } else {
                    itemRight.setCompoundDrawables(null, null, null, null);
                    itemRight.setOnClickListener(null);
                }
                itemLeft.setText(feeEntry.k);
                itemRight.setText(feeEntry.v + getString(R.string.text_yuan));

                // Same colouring rules as the amount-limited branch: negative values tinted, then
                // l == 2 rows forced to grey.
                if (!TextUtils.isEmpty(feeEntry.v) && NumberUtils.parseDouble(feeEntry.v) < 0) {
                    itemRight.setTextColor(getResources().getColor(R.color.color_dbac6f));
                    itemLeft.setTextColor(getResources().getColor(R.color.color_dbac6f));
                }

                // 次级固定颜色
                if (feeEntry.l == 2) {
                    itemRight.setTextColor(getResources().getColor(R.color.color_999999));
                    itemLeft.setTextColor(getResources().getColor(R.color.color_999999));
                }

                // Here every row, including the last, uses the default params from addView, and
                // the margins below adjust them.
                layout.addView(feeItemLayout);

                if (i != 0) {
                    setTopMargin(feeItemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_40px));
                }

                // 次级边距
                if (feeEntry.l == 2) {
                    setTopMargin(feeItemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_20px));
                }
            }
        }
    }


    /**
     * 显示费用描述
     */
    private void showRemarkPopup(View view, final FeeItemEntry feeEntry) {
        // The popup text comes from the base data config, looked up by the item's r key, not from
        // the item itself.
        String remark = BaseDataConfig.getInstance().getFeeDesc(feeEntry.r);
        PriceHintPopup msp = new PriceHintPopup(this, remark);
        // Measuring with unspecified specs (0, 0) gives the content view a size before it is
        // shown, which the offsets below need.
        msp.getContentView().measure(0, 0);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Places the popup to the left of the anchor with a small gap and centres it vertically.
        // For example, an anchor at (500, 800), 40px high, with a 200×100 popup gives x = 300
        // minus the gap and y = 800 − (100 − 40) / 2 = 770.
        int x = location[0] - msp.getContentView().getMeasuredWidth() - (int) getResources().getDimension(R.dimen.dd_dimen_15px);
        int y = location[1] - (msp.getContentView().getMeasuredHeight() - view.getHeight()) / 2;

        msp.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }


    /**
     * Overwrites all four margins, leaving left, right and bottom at zero.
     */
    private void setTopMargin(RelativeLayout feeItemLayout, int topMargin) {
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) feeItemLayout.getLayoutParams();
        llp.setMargins(0, topMargin, 0, 0);
        feeItemLayout.setLayoutParams(llp);
    }

    /**
     * With no entry or an empty list, selectedContent is null and the strategy is treated as 0, so
     * the city-based page is used.
     */
    private void openPriceRule() {
        PreFeeEntry.Content selectedContent = preFeeEntry != null && preFeeEntry.listContent.size() > 0
                ? getSelectedContent() : null;
        String url = null;
        // Strategy 1 sends a JSON description of the trip. Any other strategy sends only the
        // encoded city id, plus a "1" or "0" flag read from the gatekeeper switch.
        if ((selectedContent != null ? selectedContent.priceStrategy : 0) == 1) {
            JSONObject queryPriceDetail = new JSONObject();
            // estimateTime is multiplied by 1000 before being added to useTime, e.g. useTime T
            // with estimateTime 3600 gives useEndTime T + 3,600,000.
            long finalUseEndTime = useTime + estimateTime * 1000L;
            try {
                queryPriceDetail.put("cityId", cityId);
                queryPriceDetail.put("schemeId", selectedContent.schemeId);
                queryPriceDetail.put("carTypeId", selectedContent.carTypeId);
                queryPriceDetail.put("serviceType", serviceType);
                queryPriceDetail.put("useTime", useTime);
                queryPriceDetail.put("useEndTime", finalUseEndTime);
                queryPriceDetail.put("floatFactor", selectedContent.floatFactor);
                queryPriceDetail.put("priceDateType", selectedContent.priceDateType);
                queryPriceDetail.put("priceType", preFeeEntry.priceType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = queryPriceDetail.toString();
            // The JSON text is encoded by NativeCipher with the client id as the key, and the
            // result goes into the q parameter.
            url = PilotApp.getInstance().getHttpWebDomain() + "/newPriceRule#/newPriceRule?origin=app&q=" +
                    NativeCipher.encodeUrlSafeWithKey(params, PilotApp.getInstance().getClientId());
        } else {
            String serviceTypeStationGraySwitch = GatekeeperManager.isEnabled(FeatureKeys.serviceTypeStationGraySwitch) ? "1" : "0";
            url = PilotApp.getInstance().getHttpWebDomain() + "/app/priceNote?from=app&key=" +
                    NativeCipher.encodeUrlSafeWithKey(cityId, PilotApp.getInstance().getClientId()) + "&serviceTypeStationGraySwitch=" + serviceTypeStationGraySwitch + "&v=new";
        }

        // The web screen receives the URL under "forwardurl" and a title string.
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("forwardurl", url);
        intent.putExtra("title", getResources().getString(R.string.fee_rules_detail));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // A single fast-click guard covers both the close icon set in initViews and the valuation
        // area.
        if (!DeviceUtils.isFastClick()) {
            int i = view.getId();
            if (R.id.back_title == i) {
                finish();
            } else if (R.id.ll_valuation == i) {
                openPriceRule();
            }
        }
    }
}
