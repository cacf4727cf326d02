/*
 * Shows a trip awaiting payment: driver details, the amount, and either the pay-now button or the
 * outtime_pay view. It routes taps to the host activity. newInstance attaches the caller's Bundle,
 * and onCreateView inflates the layout, reads the serialized order from "orderDetailEntry", and
 * looks up and wires the views. onViewCreated runs after onCreateView and fills those views from
 * the order. Taps go through one onClick that drops rapid repeats and calls payTrip, callDriver,
 * openFeeDetail or goToHome on a TCarTripDetailActivity host. Each click is also handed to
 * ClickEventTracker as a join point built from a statically prepared part.
 */
package com.lorvalix.utcar.tcar.trip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;
import com.lorvalix.utcar.tcar.trip.model.TCarOrderDetailEntry;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 待支付行程详情界面
 */
public class TCarTobePaidTripFragment extends BaseFragment implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private RelativeLayout contentLayout;
	private TextView payNowView;
	private TextView outTimePayView;
	private RelativeLayout priceLayout;
	private TextView priceDescView;
	private TextView couponDescView;
	private TextView feeDescView;
	private TextView priceView;
	private ImageView arrowRightView;

	/**
	 * Null until loadArguments finds a Bundle; onViewCreated skips all data binding while it is
	 * null.
	 */
	private TCarOrderDetailEntry orderDetail;

	/**
	 * Built once in the static initializer so it exists before any onClick builds a join point
	 * from it.
	 */
	private static JoinPoint.StaticPart clickStaticPart;
	static {
		initJoinPoints();
	}
	private static void initJoinPoints() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11101, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		Factory factory = new Factory("TCarTobePaidTripFragment.java",TCarTobePaidTripFragment.class);
		clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.trip.fragment.TCarTobePaidTripFragment", "android.view.View", "v", "", "void"),170);
	}

	/**
	 * Returns the patched result when PatchProxy reports the call as supported, otherwise a new
	 * fragment carrying args, which must hold the order under "orderDetailEntry".
	 */
	public static final TCarTobePaidTripFragment newInstance(Bundle args) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 11091, new Class[]{Bundle.class}, TCarTobePaidTripFragment.class);
		if (result.isSupported) {
			return (TCarTobePaidTripFragment) result.result;
		}
		TCarTobePaidTripFragment fragment = new TCarTobePaidTripFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Root view from onCreateView. bindViews and bindDriverInfo look up children in it, so both
	 * need onCreateView to have run.
	 */
	private View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11092, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		view = inflater.inflate(R.layout.tcar_fragment_trip_detail_tobepaid, null);

		// The order is read here but only shown later in onViewCreated, after bindViews has stored
		// the view references that bindPriceInfo uses.
		loadArguments();
		bindViews();

		return view;
	}

	private void loadArguments() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11093, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Bundle args = getArguments();
		if (args != null) {
			orderDetail = (TCarOrderDetailEntry) args.getSerializable("orderDetailEntry");
		}
	}

	private void bindViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11094, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
		contentLayout.setOnClickListener(null); // 内容区域消费点击事件

		priceDescView = (TextView) view.findViewById(R.id.tcar_trip_detail_price_des);
		priceView = (TextView) view.findViewById(R.id.tcar_trip_detail_price);
		couponDescView = (TextView) view.findViewById(R.id.tcar_coupon_desc);
		feeDescView = (TextView) view.findViewById(R.id.tcar_fee_desc);
		outTimePayView = (TextView) view.findViewById(R.id.outtime_pay);
		arrowRightView = (ImageView) view.findViewById(R.id.arrow_right);
		// The arrow and the whole price row share one action: onClick opens the fee detail for
		// either id.
		arrowRightView.setOnClickListener(this);
		
		priceLayout = (RelativeLayout) view.findViewById(R.id.tcar_price_layout);
		priceLayout.setOnClickListener(this);


		payNowView = (TextView) view.findViewById(R.id.tcar_trip_pay_now);
		payNowView.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11095, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onViewCreated(view, savedInstanceState);

		// Without an order the views keep their layout defaults and the phone icon gets no
		// listener.
		if (orderDetail == null) {
			return;
		}

		bindDriverInfo();
		bindPriceInfo();
	}

	private void bindDriverInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11096, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		TextView driverName = (TextView) view.findViewById(R.id.driver_name);
		TextView driverRating = (TextView) view.findViewById(R.id.driver_rating_bar_text);
		TextView vehicleNo = (TextView) view.findViewById(R.id.vehicleNo);
		TextView carInfo = (TextView) view.findViewById(R.id.car_info);
		ImageView phoneView = (ImageView) view.findViewById(R.id.driver_phone);
		// The listener is attached even when the icon ends up GONE, and a GONE view receives no
		// taps.
		phoneView.setOnClickListener(this);

		// driverInfos is read without a null check, so the order must carry driver info.
		driverName.setText(orderDetail.driverInfos.driverName);
		driverRating.setText(orderDetail.driverInfos.driverGradeF);
		vehicleNo.setText(orderDetail.driverInfos.vehicleNo);
		carInfo.setText(orderDetail.driverInfos.driverCompany);

		if (orderDetail.isShowPhone) {
			phoneView.setVisibility(View.VISIBLE);
		} else {
			phoneView.setVisibility(View.GONE);
		}
	}

	private void bindPriceInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11097, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (orderDetail != null) {
			priceDescView.setText(orderDetail.payableMoneyDesc);


			// payType "1" shows dueMoney, and any other value shows payableMoneyUnSingle. Each is
			// appended to an empty string, so a due amount of 25.5 displays as "25.5". payType
			// itself must be non-null here.
			if (orderDetail.payType.equals("1")) {
				priceView.setText(orderDetail.dueMoney+"");
			} else {
				priceView.setText(orderDetail.payableMoneyUnSingle + "");
			}
			
			// The cast requires content_layout to sit directly in a LinearLayout. The params
			// object is changed in place and reapplied below so the new height takes effect.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
			// An out-of-time order gets the dd_dimen_680px height and shows outtime_pay instead of
			// the pay button. Otherwise the dd_dimen_600px height and the pay button are used, so
			// exactly one of the two views is visible.
			if (orderDetail.isOutTimePay) {
				params.height = this.getResources().getDimensionPixelSize(R.dimen.dd_dimen_680px);
				outTimePayView.setVisibility(View.VISIBLE);
				payNowView.setVisibility(View.GONE);
			} else {
				params.height = this.getResources().getDimensionPixelSize(R.dimen.dd_dimen_600px);
				outTimePayView.setVisibility(View.GONE);
				payNowView.setVisibility(View.VISIBLE);
			}
			
			contentLayout.setLayoutParams(params);
			
			// The coupon line is made visible only when there is text; with an empty description
			// its visibility stays as the layout sets it.
			if (!TextUtils.isEmpty(orderDetail.couponDeductionDesc)) {
				couponDescView.setVisibility(View.VISIBLE);
				CharSequence couponDesc = StringUtils2.toDisplayText(orderDetail.couponDeductionDesc);
				couponDescView.setText(couponDesc);
			}

			
			// The fee text is replaced only when non-empty, and its visibility is never changed
			// here.
			if (!TextUtils.isEmpty(orderDetail.dueMoneyDesc)) {
				CharSequence feeDesc = StringUtils2.toDisplayText(orderDetail.dueMoneyDesc);
				feeDescView.setText(feeDesc);
			}
		}
	}

	/**
	 * Shared by the back branch of onClick and by isSwipeBackEnabled. It does nothing when the
	 * fragment is detached or the host is a different activity.
	 */
	private void navigateBack() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11098, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
			((TCarTripDetailActivity) getActivity()).goToHome();
		}
	}

	/**
	 * Always reports the touch as not handled, and unlike the other overrides it has no patch
	 * check.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Not a pure query: each call first sends the user home through navigateBack, then returns
	 * true.
	 */
	@Override
	public boolean isSwipeBackEnabled() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11099, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		navigateBack();
		return true;
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11100, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// The join point is built before any handling so the finally block can pass it to
		// ClickEventTracker even when a branch throws.
		JoinPoint joinPoint=Factory.makeJP(clickStaticPart, this, this, view);
		try{
		// Rapid repeat taps are dropped here but still tracked, since tracking sits in finally.
		if (!DeviceUtils.isFastClick()) {
			int id = view.getId();
			if (id == R.id.tcar_trip_pay_now) {
				if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
					((TCarTripDetailActivity) getActivity()).payTrip();
				}
			} else if (id == R.id.driver_phone) {
				if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
					((TCarTripDetailActivity) getActivity()).callDriver();
				}
			} else if (id == R.id.back_title) {
				// The back title leads to the same home navigation as a swipe-back.
				navigateBack();
			} else if (id == R.id.arrow_right || id == R.id.tcar_price_layout){
				if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
					((TCarTripDetailActivity) getActivity()).openFeeDetail();
				}
			}
		}
		} finally {
			ClickEventTracker.getInstance().trackClick(joinPoint);
		}
	}
}
