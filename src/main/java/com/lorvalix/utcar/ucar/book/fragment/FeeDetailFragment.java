/*
 * Shows a rental fee breakdown panel built from fragment arguments. onCreate copies the arguments
 * into fields, and onCreateView inflates the layout, binds the views in initViews, then fills them
 * in updateViews. updateViews reads either a PreFeeEntry or, only when that entry is null, a
 * RealTimeFeeDetailResponse. addFeeItems inflates each fee row, and a row with a non-empty r gets
 * a tap target that places a PriceHintPopup beside it. onClick routes taps: the rules link opens a
 * web page whose URL openFeeRules builds, while the close icon and blank area close the fragment
 * and, when it was opened as an activity, finish that activity.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import app.crypto.NativeCipher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.mode.FeeItemEntry;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee.RealTimeFeeDetailResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDataConfig;
import unnamed.DeviceUtils;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.NumberUtils;
import unnamed.PriceHintPopup;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils;

/**
 * 租车费用明细
 */
@SuppressLint("ValidFragment")
public class FeeDetailFragment extends BaseFragment implements View.OnClickListener {
    private TextView priceAbout;
    private LinearLayout addFeeLayout;
    private TextView carPriceDesc; //额外费用提示
    private TextView carTypeDesc; //车型名称
    private View carPreLayout; //预订和租赁车型布局
    private LinearLayout carFloatDescLayout; //浮动价格布局：底价+浮动价
    private ImageView carFloatHintIcon; //上涨或者下跌图标
    private TextView outCityDesc; //可能产生的出城费
    private TextView carFloatDesc;
    private View bottomDividerLine; //低价和出城费分割线
    private View feeContent;//最内层fee布局
    private TextView priceTypeDesc;
    private TextView feeRentDesc;
    private TextView feeDetailTitle;

    /**
     * Root view inflated in onCreateView; initViews looks up every child from it, so it must be
     * set before initViews runs.
     */
    private View view;

    /**
     * Fallback data source; updateViews reads it only when preFee is null.
     */
    private RealTimeFeeDetailResponse realTimeFee;
    /**
     * Starts as an empty entry, so without arguments updateViews takes the preFee branch; onCreate
     * replaces it with the "detail_fee" argument, which is null when that key is absent.
     */
    private PreFeeEntry preFee = new PreFeeEntry();
    private String cityId;
    /**
     * Stays -1 only when no arguments exist; with arguments lacking "fee_from" it becomes 1. Value
     * 2 shows the title, 1 picks the context-aware float text formatter, and 3 makes the content
     * fill its parent.
     */
    private int feeFrom = -1;
    /**
     * When true the root background turns transparent and closing also finishes the host activity.
     */
    private boolean fromActivity;
    /**
     * Added to the estimate in updateViews before formatting.
     */
    private String pickupVipMoney;
    /**
     * Only used in the JSON query for the price rule page.
     */
    private String orderId;


    /**
     * Copies the argument bundle into fields before the view exists; with no bundle every field
     * keeps its initializer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            preFee = (PreFeeEntry) data.getSerializable("detail_fee");
            cityId = data.getString("up_cityid");
            realTimeFee = (RealTimeFeeDetailResponse) data.getSerializable("real_fee");
            feeFrom = data.getInt("fee_from", 1);
            fromActivity = data.getBoolean("from_activity", false);
            pickupVipMoney = data.getString("pickup_vip_money");
            orderId = data.getString("order_id");
        }
    }


    /**
     * Looks up every view once and wires the three clickable areas to onClick; it reads feeFrom
     * and fromActivity, so onCreate must already have run.
     */
    private void initViews() {

        feeDetailTitle = (TextView) view.findViewById(R.id.realtime_fee_detail_title);
        // The title appears only for feeFrom 2.
        if (feeFrom == 2) {
            feeDetailTitle.setVisibility(View.VISIBLE);
        } else {
            feeDetailTitle.setVisibility(View.GONE);
        }

        carPriceDesc = (TextView) view.findViewById(R.id.car_price_desc); //额外费用提示
        carTypeDesc = (TextView) view.findViewById(R.id.car_type_desc); //车型名称
        carPreLayout = view.findViewById(R.id.car_pre_layout); //租车类型布局
        addFeeLayout = (LinearLayout) view.findViewById(R.id.add_fee_layout);
        outCityDesc = (TextView) view.findViewById(R.id.out_city_desc);
        carFloatDescLayout = (LinearLayout) view.findViewById(R.id.layout_car_float_desc);//浮动价格
        carFloatHintIcon = (ImageView) view.findViewById(R.id.iv_car_float_hint); //上涨或者下跌图标
        carFloatDesc = (TextView) view.findViewById(R.id.car_float_desc);
        bottomDividerLine = view.findViewById(R.id.bottom_divider_line); //低价和出城费分割线

        feeContent = view.findViewById(R.id.fee_content);
        priceAbout = (TextView) view.findViewById(R.id.price_about);
        priceTypeDesc = (TextView) view.findViewById(R.id.price_type_desc);
        feeRentDesc = (TextView) view.findViewById(R.id.fee_rent_desc);

        view.findViewById(R.id.fee_rules).setOnClickListener(this);
        view.findViewById(R.id.fee_blank_layout).setOnClickListener(this);
        view.findViewById(R.id.fee_close_iv).setOnClickListener(this);

        if (fromActivity) {
            view.setBackgroundResource(R.color.transparent);
        }

        // setOnClickListener marks the view clickable even with a null listener, so taps inside
        // the content are consumed here instead of reaching a view underneath it.
        feeContent.setOnClickListener(null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. initViews must run before updateViews because updateViews
        // writes to the fields that initViews assigns.
        view = inflater.inflate(R.layout.fee_detail_fragment, null);
        initViews();
        updateViews();

        return view;
    }

    /**
     * Fills the inflated views from one of two sources, running the same row, out-of-city, float,
     * divider and height steps for each.
     */
    private void updateViews() {

        // preFee wins whenever it is non-null; an entry with an empty listContent leaves every
        // view at its layout default, and realTimeFee is not consulted.
        if (preFee != null) {
            if (preFee.listContent.size() > 0) {
                PreFeeEntry.Content content = getCurrentContent();
                // Example: estimateValue "120.5" and pickupVipMoney "30" give 150.5, which
                // formatPrice turns into the shown text.
                String estimateValue = StringUtils.formatPrice(NumberUtils.parseDouble(content.estimateValue) + NumberUtils.parseDouble(pickupVipMoney));
                priceAbout.setText(estimateValue);
                // Only priceType 4 replaces the price type label; other values keep the layout
                // text.
                if (preFee.priceType == 4) {
                    priceTypeDesc.setText(R.string.basic_rent_package_price);
                }
                addFeeItems(content.pricelist, addFeeLayout, content.isAmountLimit);
                carTypeDesc.setText(content.carTypeDesc); //车型名称
                carPriceDesc.setText(content.feeDesc); //额外费用提示
                showOutCityDesc(content.maybeOutCityDesc);
                // priceStrategy 1 hides the float row outright; other values call showFloatPrice,
                // which shows the row only when a remark exists.
                if(content.priceStrategy == 1){
                    carFloatDescLayout.setVisibility(View.GONE);
                }else {
                    showFloatPrice(content.floatFactorRemark, content.floatFactor);
                }
                // Checked after showOutCityDesc and showFloatPrice because both may change the
                // visibility tested here.
                if (carFloatDescLayout.getVisibility() != View.VISIBLE && outCityDesc.getVisibility() != View.VISIBLE) {
                    //底价、出城费都为空，隐藏分割线
                    bottomDividerLine.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(content.specialPackageDesc)){
                    feeRentDesc.setText(content.specialPackageDesc);
                    feeRentDesc.setVisibility(View.VISIBLE);
                }
                // The row count drives the panel height in adjustContentHeight.
                int size = content.pricelist.size();
                adjustContentHeight(size);
            }
        } else if(realTimeFee != null){
            // The price is shown as the raw string form of getPrice without formatPrice, and fee
            // rows are never limited in this branch.
            priceAbout.setText("" + realTimeFee.getPrice());
            addFeeItems(realTimeFee.getFeeList(), addFeeLayout, false);
            String carType = realTimeFee.getPriceDesc();
            String extraFeeHint = realTimeFee.getRealTimeFeeDesc();
            if (!TextUtils.isEmpty(carType)) {
                carTypeDesc.setText(carType);
                // The car type line and the extra fee hint each show carPreLayout when non-empty;
                // neither branch hides carPreLayout again.
                carTypeDesc.setTextColor(getPilotApp().getResources().getColor(R.color.color_333333));
                carTypeDesc.setVisibility(View.VISIBLE);
                carPreLayout.setVisibility(View.VISIBLE);
            } else {
                carTypeDesc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(extraFeeHint)) {
                carPriceDesc.setText(extraFeeHint);
                carPriceDesc.setTextColor(getPilotApp().getResources().getColor(R.color.color_dbac6f));
                carPriceDesc.setVisibility(View.VISIBLE);
                carPreLayout.setVisibility(View.VISIBLE);
            }else {
                carPriceDesc.setVisibility(View.GONE);
            }
            showOutCityDesc(realTimeFee.getMaybeOutCityFeeDesc());
            if(realTimeFee.getPriceStrategy() == 1){
                carFloatDescLayout.setVisibility(View.GONE);
            }else {
                showFloatPrice(realTimeFee.getFloatPriceDesc(), realTimeFee.getFloatFactor());
            }
            if (carFloatDescLayout.getVisibility() != View.VISIBLE && outCityDesc.getVisibility() != View.VISIBLE) {
                //底价、出城费都为空，隐藏分割线
                bottomDividerLine.setVisibility(View.GONE);
            }
            int size = realTimeFee.getFeeList().size();
            adjustContentHeight(size);
        }
    }

    /**
     * Picks the content whose carTypeId equals preFee.carTypeId and falls back to the first entry.
     * Callers must ensure listContent is non-empty, as updateViews does, or get(0) throws.
     */
    private PreFeeEntry.Content getCurrentContent() {
        PreFeeEntry.Content content = null;
        for (PreFeeEntry.Content c : preFee.listContent) {
            if (preFee.carTypeId.equals(c.carTypeId)) {
                content = c;
                break;
            }
        }
        if (content == null) {
            content = preFee.listContent.get(0);
        }
        return content;
    }

    /**
     * 展示可能产生的出城费
     *
     * @param maybeOutCityDesc
     */
    private void showOutCityDesc(String maybeOutCityDesc) {
        // Only ever turns the view on; with empty text the view keeps the visibility set in the
        // layout.
        if (!TextUtils.isEmpty(maybeOutCityDesc)) {
            outCityDesc.setVisibility(View.VISIBLE);
            outCityDesc.setText(StringUtils.formatDesc(maybeOutCityDesc));
        }
    }

    /**
     * 展示底价
     *
     * @param floatFactorRemark
     * @param floatFactor
     */
    private void showFloatPrice(String floatFactorRemark, String floatFactor) {
        if (!TextUtils.isEmpty(floatFactorRemark)) {
            // feeFrom 1 formats with a Context; every other value uses the context-free formatter.
            if(feeFrom == 1){
                carFloatDesc.setText(StringUtils.formatDescWithContext(floatFactorRemark,getContext()));
            }else {
                carFloatDesc.setText(StringUtils.formatDesc(floatFactorRemark));
            }
            if (!TextUtils.isEmpty(floatFactor)) {
                // floatFactor must parse as a float. Example: "1.2" shows the up icon, "0.9" the
                // down icon and "1.0" hides the icon; an empty factor leaves the icon as it was.
                float scale = Float.parseFloat(floatFactor);
                if (scale > 1.0f) {
                    carFloatHintIcon.setImageResource(R.drawable.price_up);
                    carFloatHintIcon.setVisibility(View.VISIBLE);
                } else if (scale < 1.0f) {
                    carFloatHintIcon.setImageResource(R.drawable.price_down);
                    carFloatHintIcon.setVisibility(View.VISIBLE);
                } else {
                    carFloatHintIcon.setVisibility(View.GONE);
                }
            }
            // The layout is shown whenever a remark exists, even without a factor.
            carFloatDescLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 内容高度适配
     *
     * @param size 费用节点数
     */
    private void adjustContentHeight(int size) {
        ViewGroup.LayoutParams layoutParams = feeContent.getLayoutParams();
        if (layoutParams != null) {
            // Example: feeFrom 3 fills the parent regardless of size; otherwise two or more rows
            // use the 670px dimension, and zero or one row uses the 550px one.
            if(feeFrom == 3){
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }else if (size > 1) {
                layoutParams.height = getPilotApp().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_670px);
            } else {
                layoutParams.height = getPilotApp().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_550px);
            }
            // Reassigning the params makes the view pick up the new height.
            feeContent.setLayoutParams(layoutParams);
        }
    }


    /**
     * 添加费用项目
     *
     * @param feeList
     * @param feeItemLayout
     * @param isLimitItem
     */
    public void addFeeItems(final ArrayList<FeeItemEntry> feeList, LinearLayout feeItemLayout, final boolean isLimitItem) {
        //1.清空界面上的数据
        feeItemLayout.removeAllViews();
        //2.依次添加费用项目
        int len = feeList.size();
        // Both branches build identical rows. The limited branch also gives the final row its own
        // params with a 10 pixel top margin, the coupon_price color on its left text, and
        // single-line end ellipsis.
        if(isLimitItem){
            for (int i = 0; i < len; i++) {
                final FeeItemEntry item = feeList.get(i);
                // View.inflate with a null root returns the row without layout params; addView
                // later supplies LinearLayout params, which is why setItemTopMargin is only called
                // after adding.
                RelativeLayout itemLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.fee_detail_item_new, null);
                TextView left_tv1 = (TextView) itemLayout.findViewById(R.id.item_left);
                final TextView right_tv1 = (TextView) itemLayout.findViewById(R.id.item_right);

                //费款名称后加问号提示
                if (!TextUtils.isEmpty(item.r)) {
                    Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.trip_fee_detail_question);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置图片的大小
                    right_tv1.setCompoundDrawables(drawable, null, null, null);//设置图片的位置(左上右下
                    right_tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Fast repeated taps are ignored so the popup is not opened twice.
                            if (!DeviceUtils.isFastClick()) {
                                showFeeItemTip(right_tv1, item);
                            }
                        }
                    });
                } else {
                    // Rows without r have the icon and listener cleared explicitly.
                    right_tv1.setCompoundDrawables(null, null, null, null);
                    right_tv1.setOnClickListener(null);
                }

                left_tv1.setText(item.k); //费款名称
                right_tv1.setText(item.v + getString(R.string.text_yuan)); //费款价格
                // Negative amounts turn both texts to color_dbac6f. The later check for l equal to
                // 2 overrides that color, and in this branch the last row's left text is
                // overridden again.
                if (!TextUtils.isEmpty(item.v) && NumberUtils.parseDouble(item.v) < 0) {
                    right_tv1.setTextColor(getResources().getColor(R.color.color_dbac6f));
                    left_tv1.setTextColor(getResources().getColor(R.color.color_dbac6f));
                }

                //二级费用颜色处理
                if (item.l == 2) {
                    left_tv1.setTextColor(getResources().getColor(R.color.color_999999));
                    right_tv1.setTextColor(getResources().getColor(R.color.color_999999));
                }

                //判断是否是最后一个，如果是那么就设置布局参数和字体颜色
                if (i == len - 1) {
                    // Only the final row gets these params. Its 10 pixel top margin survives only
                    // when it is also the first row and l is not 2, because setItemTopMargin below
                    // replaces the whole margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = 10;
                    left_tv1.setTextColor(getActivity().getResources().getColor(R.color.coupon_price));
                    left_tv1.setSingleLine(true);
                    left_tv1.setEllipsize(TextUtils.TruncateAt.END);
                    feeItemLayout.addView(itemLayout, layoutParams);
                } else {
                    feeItemLayout.addView(itemLayout);
                }
                // Order matters: the 40px gap is applied first, then rows with l equal to 2 get
                // 20px instead. Example: in three rows where the third has l 2, the margins are
                // the default, the 40px dimension, then the 20px dimension.
                if (i != 0) {
                    //设置margin
                    setItemTopMargin(itemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_40px));
                }
                if (item.l == 2) {
                    //二级费用
                    setItemTopMargin(itemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_20px));
                }
            }
        }else{
            for (int i = 0; i < len; i++) {
                final FeeItemEntry item = feeList.get(i);
                RelativeLayout itemLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.fee_detail_item_new, null);
                TextView left_tv1 = (TextView) itemLayout.findViewById(R.id.item_left);
                final TextView right_tv1 = (TextView) itemLayout.findViewById(R.id.item_right);

                //费款名称后加问号提示
                if (!TextUtils.isEmpty(item.r)) {
                    Drawable drawable = PilotApp.getInstance().getResources().getDrawable(R.drawable.trip_fee_detail_question);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置图片的大小
                    right_tv1.setCompoundDrawables(drawable, null, null, null);//设置图片的位置(左上右下
                    right_tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!DeviceUtils.isFastClick()) {
                                showFeeItemTip(right_tv1, item);
                            }
                        }
                    });
                } else {
                    right_tv1.setCompoundDrawables(null, null, null, null);
                    right_tv1.setOnClickListener(null);
                }

                left_tv1.setText(item.k); //费款名称
                right_tv1.setText(item.v + getString(R.string.text_yuan)); //费款价格
                if (!TextUtils.isEmpty(item.v) && NumberUtils.parseDouble(item.v) < 0) {
                    right_tv1.setTextColor(getResources().getColor(R.color.color_dbac6f));
                    left_tv1.setTextColor(getResources().getColor(R.color.color_dbac6f));
                }

                //二级费用颜色处理
                if (item.l == 2) {
                    left_tv1.setTextColor(getResources().getColor(R.color.color_999999));
                    right_tv1.setTextColor(getResources().getColor(R.color.color_999999));
                }
                // Added before setItemTopMargin runs, since that cast needs the LinearLayout
                // params that addView creates.
                feeItemLayout.addView(itemLayout);
                if (i != 0) {
                    //设置margin
                    setItemTopMargin(itemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_40px));
                }
                if (item.l == 2) {
                    //二级费用
                    setItemTopMargin(itemLayout, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_20px));
                }
            }
        }

    }


    /**
     * Shows the text BaseDataConfig returns for r in a PriceHintPopup placed to the left of the
     * tapped view and centered on it vertically.
     */
    private void showFeeItemTip(View rightView, FeeItemEntry item) {
        final String feeRemark = BaseDataConfig.getInstance().getFeeDesc(item.r);
        PriceHintPopup feePriceHint = new PriceHintPopup(getActivity(), feeRemark);
        // measure(0, 0) measures with unspecified specs, so the popup's width and height are known
        // before it is shown.
        feePriceHint.getContentView().measure(0, 0);
        int y_xoff = feePriceHint.getContentView().getMeasuredWidth();
        int y_yoff = feePriceHint.getContentView().getMeasuredHeight();
        int hei_xoff = rightView.getHeight();
        int[] location1 = new int[2];
        rightView.getLocationOnScreen(location1);
        // x is the view's screen left minus the popup width and a 15px dimension gap; y centers
        // the popup on the view. Example: a view top of 800 and height of 60 with a popup height
        // of 100 gives y = 800 - (100 - 60) / 2 = 780.
        feePriceHint.showAtLocation(rightView, Gravity.NO_GRAVITY, location1[0] - y_xoff - (int) getActivity().getResources().getDimension(R.dimen.dd_dimen_15px), location1[1] - (y_yoff - hei_xoff) / 2);
    }

    /**
     * 设置布局的上外边距
     *
     * @param itemlayout
     * @param margin
     */
    private void setItemTopMargin(RelativeLayout itemlayout, int margin) {
        // Precondition: the row must already be inside the LinearLayout, or its params are not
        // LinearLayout params. setMargins replaces all four margins, so only the last call's top
        // margin remains.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemlayout
                .getLayoutParams();
        layoutParams.setMargins(0, margin, 0, 0);
        itemlayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fee_rules) {
            openFeeRules();
        } else if (id == R.id.fee_close_iv || id == R.id.fee_blank_layout) {
            // closeSelf runs first; the host activity is finished only when the fragment was
            // flagged as opened from an activity and is still attached.
            closeSelf();
            if (fromActivity && getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void openFeeRules() {
        String url;
        // The new price rule page is used only for real-time fees with priceStrategy 1. Otherwise,
        // including every preFee case, the price note page keyed by cityId is opened.
        if (realTimeFee != null && realTimeFee.getPriceStrategy() == 1) {
            JSONObject jsoNew = new JSONObject();
            // feeFrom 2 sends only orderId; other values also send useEndTime. A JSONException is
            // printed, and the URL is still built from whatever was put.
            if(feeFrom == 2){
                try {
                    jsoNew.put("orderId",orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    jsoNew.put("orderId",orderId);
                    jsoNew.put("useEndTime",realTimeFee.getUseEndTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String orderUrl = jsoNew.toString();
            // The JSON string is passed through NativeCipher.encodeUrlSafeWithKey with the client
            // id before being appended as q.
            url = PilotApp.getInstance().getHttpWebDomain() + "/newPriceRule#/newPriceRule?origin=app&q=" + NativeCipher.encodeUrlSafeWithKey(orderUrl, PilotApp.getInstance().getClientId());
        } else {
            // The gatekeeper flag becomes "1" or "0" in the query.
            String serviceTypeStationSwitch = GatekeeperManager.isEnabled(FeatureKeys.SERVICE_TYPE_STATION_GRAY_SWITCH) ? "1" : "0";//开关
            url = PilotApp.getInstance().getHttpWebDomain() + "/app/priceNote?from=app&key=" + NativeCipher.encodeUrlSafeWithKey(cityId, PilotApp.getInstance().getClientId())
                    + "&serviceTypeStationGraySwitch=" + serviceTypeStationSwitch +"&v=new";
        }
        // The finished URL and the page title are handed to CommonWebActivity through the
        // "forwardurl" and "title" extras.
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("forwardurl", url);
        intent.putExtra("title", getResources().getString(R.string.fee_rules_detail));
        startActivity(intent);
    }

}
