/*
 * Shows the price, pay button, notices and extra-function grid for a trip that still needs
 * payment, built from an OrderDetailEntry read from the arguments. initViews wires the views and
 * listeners. onViewCreated and onOrderDetail both run bindPriceInfo and then updatePayButton,
 * which ends by setting the free-pay notice from the button's new visibility, so that order
 * matters. Taps lead to the fee detail, to payment or to the concierge dialog on a
 * TripDetailActivity host.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.util.ArrayList;

import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.MonitorManager;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import unnamed.TripMoreFunctionAdapter;
import unnamed.OrderDetailListener;

/**
 * 待支付的行程信息fragment
 */
public class CancelNeedPaidTripFragment extends BaseFragment implements View.OnClickListener,
		OrderDetailListener {

	private View view;

	/**
	 * initViews reads this without a null check, so the arguments must carry the entry.
	 */
	private OrderDetailEntry orderDetail;  // 提供数据的实体类

    private TripMoreFunctionAdapter adapter;

    private CardView contentCard;
    private TextView priceDescText;
    private TextView priceText;
    private TextView couponDescText;
	private TextView freePayInvalidText;
    private ImageView pickupVipButton;
    private LinearLayout detailLayout;
    private TextView payNowButton;
    private TextView cancelFeeText;


    private CustomDividerGridView gridView;

    private ArrayList<TripMoreFunctionInfo> list;

    /**
     * The bundle must hold the entry under "orderDetailEntry" before the view is created.
     */
    public static final CancelNeedPaidTripFragment newInstance(Bundle bundle) {
        CancelNeedPaidTripFragment fragment = new CancelNeedPaidTripFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void loadOrderDetailArgument() {
		Bundle bundle = getArguments();
		if(bundle != null) {
			orderDetail = (OrderDetailEntry) bundle.getSerializable("orderDetailEntry");
		}
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadOrderDetailArgument();
        view = inflater.inflate(Layout.trip_detail_cancelneedpaid_fragment, null);
        initViews();
		return view;
	}

    private void initViews() {
        // Setting a null listener makes the card clickable, so taps on empty areas stop here.
        contentCard = (CardView) view.findViewById(R.id.content_layout);
        contentCard.setOnClickListener(null);

        priceDescText = (TextView) view.findViewById(ViewIds.trip_detail_price_des);
        priceText = (TextView) view.findViewById(ViewIds.trip_detail_price);
		couponDescText = (TextView) view.findViewById(R.id.coupon_desc);
		cancelFeeText = (TextView) view.findViewById(R.id.cancel_fee);
		//免免动支付可能失效的描述
		freePayInvalidText = (TextView) view.findViewById(R.id.free_pay_invalid_desc);



        payNowButton = (TextView) view.findViewById(ViewIds.trip_pay_now);
        // The pay button, price layout and detail layout all route taps to onClick.
        payNowButton.setOnClickListener(this);
		((RelativeLayout)view.findViewById(ViewIds.price_layout)).setOnClickListener(this);

        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        detailLayout.setOnClickListener(this);

        pickupVipButton = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // Value 0 hides the button; 1 shows a grey icon that ignores taps; any other value shows a
        // black icon that reaches onClick.
        if (orderDetail.showPickupVipButton == 0) {
            pickupVipButton.setVisibility(View.GONE);
        } else if (orderDetail.showPickupVipButton == 1) {
            pickupVipButton.setVisibility(View.VISIBLE);
            pickupVipButton.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipButton.setOnClickListener(null);
        } else {
            pickupVipButton.setVisibility(View.VISIBLE);
            pickupVipButton.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipButton.setOnClickListener(this);
        }

        // Entering this screen hides the host's concierge dialog if it is already showing.
        if (getActivity() != null && (getActivity() instanceof TripDetailActivity) && ((TripDetailActivity) getActivity()).getConciergeDialog() != null && ((TripDetailActivity) getActivity()).getConciergeDialog().isVisible()) {
            ((TripDetailActivity) getActivity()).getConciergeDialog().hide2();
        }

        gridView = (CustomDividerGridView) view.findViewById(R.id.gv_list);
        // Without a function list the adapter stays null and the grid stays empty until
        // onOrderDetail creates it.
        if (orderDetail.functionList != null) {
            list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
            adapter = new TripMoreFunctionAdapter(getActivity(), list);
            gridView.setNumColumns(calcColumnCount(list));
            gridView.setAdapter(adapter);
        }
    }

    private int calcColumnCount(ArrayList<TripMoreFunctionInfo> data) {
        if (data == null || data.size() == 0) return 1;
        return data.size() > 3 ? 3 : data.size();
    }

    private void bindPriceInfo() {
        if (orderDetail != null) {
            priceDescText.setText(orderDetail.payStateDesc);
            // Concatenating with "" turns the price into display text whatever its type.
            priceText.setText("" + orderDetail.price);

			// An empty description leaves the coupon text's current visibility unchanged; payMode
			// 2 or 3 hides it below in any case.
			if(!TextUtils.isEmpty(orderDetail.cashCouponDesc)){
				couponDescText.setVisibility(View.VISIBLE);
				couponDescText.setText(StringUtils2.format(orderDetail.cashCouponDesc));
			}

			if(!TextUtils.isEmpty(orderDetail.priceDesc)){
				cancelFeeText.setVisibility(View.VISIBLE);
				cancelFeeText.setText(orderDetail.priceDesc);
			}else {
				cancelFeeText.setVisibility(View.GONE);
			}


			// Runs after the coupon branch so that these pay modes override it.
			if(orderDetail.payMode == 3 ||
					orderDetail.payMode == 2){
				couponDescText.setVisibility(View.GONE);
			}

        }
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (orderDetail == null) return;
        //绑定各项数值
        bindPriceInfo();
        //更新支付按钮
        updatePayButton();
	}



	/**
	 * 根据不同的支付模式状态不同
	 */
	private void updatePayButton() {
		// Mode 2 hides the button; 3 shows it; 4 shows it only when isPayer is true; any other
		// mode shows it. For example, mode 4 with isPayer false hides it, which also hides the
		// free-pay notice.
		if(orderDetail.payMode == 2){
			payNowButton.setVisibility(View.GONE);
		}else if(orderDetail.payMode == 3){
			payNowButton.setVisibility(View.VISIBLE);
		}else if(orderDetail.payMode == 4){
			//判断权限是否可能支付
			if(orderDetail.isPayer){
				payNowButton.setVisibility(View.VISIBLE);
			}else {
				payNowButton.setVisibility(View.GONE);
			}
		}else {
			payNowButton.setVisibility(View.VISIBLE);
		}

		// Must run after the visibility above is set, because it reads that visibility.
		updateFreePayInvalidText();
	}

	/**
	 * 根据不同的支付状态判断是否更新免动支付描述
	 */
	private void updateFreePayInvalidText(){
		// The notice appears only with a visible pay button and a non-empty description.
		if(payNowButton != null && payNowButton.getVisibility()== View.VISIBLE){
			if(!StringUtils2.isEmpty(orderDetail.freePayInvalidDesc)){
				freePayInvalidText.setVisibility(View.VISIBLE);
				freePayInvalidText.setText(orderDetail.freePayInvalidDesc);
			}else {
				freePayInvalidText.setVisibility(View.GONE);
			}
		}else {
			freePayInvalidText.setVisibility(View.GONE);
		}
	}

    @Override
    public void onClick(View view) {
		// Rapid repeat taps are dropped before any branch runs.
		if (DeviceUtils.isFastClick()) {
			return;
		}
		if(view.getId()==R.id.ll_detail||view.getId()==ViewIds.price_layout){
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XCDZF_jgxq");
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_xcxq_fyyw_click");
            openFeeDetail();
        }else if(view.getId() == ViewIds.trip_pay_now){
			if(getActivity() != null && (getActivity() instanceof TripDetailActivity) && orderDetail != null){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),
                        "XQ_yqxdzf_click");
				// The price is parsed as a double and cut to an int, so 12.9 records 12; this is
				// sent with the account id, the order id and "CNY" before payOrder.
				TalkingDataAppCpa.onPay(PilotApp.getInstance().getAccount().id, orderDetail.orderId, (int) NumberUtils.parseDouble(orderDetail.price), "CNY");
				((TripDetailActivity) getActivity()).payOrder(orderDetail.orderId);
			}
		} else if (view.getId() == R.id.pickup_vip_concierge) {
            if (getActivity() == null || !(getActivity() instanceof TripDetailActivity) || orderDetail == null || ((TripDetailActivity) getActivity()).getConciergeDialog() == null) return;
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),
                    "XQ_yqxdzf_jjlbclick");
            ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
        }
    }

	private void openFeeDetail(){
		// Does nothing unless the host is a TripDetailActivity.
		if(getActivity() == null || !(getActivity() instanceof TripDetailActivity)) return;
		((TripDetailActivity) getActivity()).openTripFee(true);
	}

    /**
     * 更新数据详情
     */
	@Override
	public void onOrderDetail(OrderDetailEntry orderDetail) {
		this.orderDetail = orderDetail;
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        // The column count follows the new list first; a null list gives one column.
        gridView.setNumColumns(calcColumnCount(list));
        // the adapter is only created when the first order had a function list
        if (adapter != null) {
            adapter.setData(list);
        } else if (list != null) {
            adapter = new TripMoreFunctionAdapter(getActivity(), list);
            gridView.setAdapter(adapter);
        }
        //绑定各项数值
        bindPriceInfo();
        //更新支付按钮
        updatePayButton();
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events to the other handlers.
        return false;
    }
}
