/*
 * Lets the user pick a coupon for a payment. It starts from the first page and the query passed in
 * the launching intent ("total_entry", "coupon_request", "currentCouponId", "showAnim"). Later
 * pages come from loadNextPage, which advances the query's page index and runs CouponListLoader.
 * Selection, paging on scroll and load results are handled by the PayCoupon* helper classes, which
 * reach private state through the static accessors. The "don't use" text button returns RESULT_OK
 * and the X button returns RESULT_CANCELED.
 */
package com.ixratia.ucar.activity.trip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.CouponInfo;
import unnamed.CouponListLoader;
import unnamed.CouponQuery;
import unnamed.CouponTotalEntry;
import unnamed.PayCouponItemClickListener;
import unnamed.PayCouponLoadListener;
import unnamed.PayCouponScrollListener;
import unnamed.PayCouponSelectListener;
import unnamed.TraceAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.TripCouponAdapter;

/**
 * 支付页面优惠券列表
 */
public class TripPayCoupons extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * 当前优惠券ID
	 */
	private String currentCouponId = "";

	/**
	 * 优惠券实体
	 */
	private CouponTotalEntry totalEntry;
	/** 优惠券选择 */
	private ListView couponsList;
	/** 优惠券选择适配器 */
	private TripCouponAdapter couponAdapter;
	/** 优惠券列表加载框 */
	private View loadingView;
	/** 优惠券列表加载请求 */
	private CouponQuery couponRequest;
	/** 优惠券列表加载器 */
	private CouponListLoader couponLoader;

	/**
	 * 返回时是否显示动画
	 */
	private boolean showAnim = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_coupons_layout);
		// The loader is created before isLastPage is set at the end of onCreate.
		couponLoader = new CouponListLoader(this.context);

		totalEntry = (CouponTotalEntry) getIntent().getSerializableExtra(
				"total_entry");

		showAnim = getIntent().getBooleanExtra("showAnim", false);

		// The intent must carry "coupon_request", because the next statement writes to it. The
		// current coupon id is copied onto the query so that later page requests send it.
		couponRequest = (CouponQuery) getIntent()
				.getSerializableExtra("coupon_request");

		currentCouponId = getIntent().getStringExtra("currentCouponId");
		couponRequest.couponId = currentCouponId;

		// 标题
		initTitle(R.string.trip_paycoupons);


        // The title bar reuses the back and text buttons: back shows the X icon and the text
        // button shows the "don't use" label. Both are routed to onClick.
        ImageView backImage = (ImageView)findViewById(R.id.back_title);

        TextView textView = (TextView)findViewById(R.id.text_btn);

        // 左上角按钮
        backImage.setVisibility(View.VISIBLE);
        // 不使用按钮
        textView.setVisibility(View.VISIBLE);

        backImage.setImageResource(R.drawable.btn_x);
        textView.setText(getString(R.string.bu_shiyong));

        backImage.setOnClickListener(this);
        textView.setOnClickListener(this);

		// Inflated with no parent and kept hidden. Helpers reach it through getLoadingView.
		loadingView = LayoutInflater.from(context).inflate(
				R.layout.base_loading_layout, null);

		couponsList = (ListView) findViewById(R.id.coupons_list);
		couponsList.setFocusable(false);
		couponsList.setFocusableInTouchMode(false);
		couponsList.setCacheColorHint(0);
		// 设置分割线
        couponsList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px));
		couponsList.setOnItemClickListener(new PayCouponItemClickListener(this));
		couponsList.setOnScrollListener(new PayCouponScrollListener(this));

		loadingView.setVisibility(View.GONE);

		// A first page shorter than pageSize marks the loader as done. Example: pageSize 10 with 7
		// coupons gives isLastPage true, while 10 coupons leaves it false so more pages can load.
		// A missing entry is shown as an empty list with paging off.
		if (totalEntry != null && totalEntry.coupons != null) {
			couponLoader.isLastPage = totalEntry.coupons.size() < couponRequest.pageSize;
			showCoupons(totalEntry.coupons);
		} else {
			couponLoader.isLastPage = true;
			showCoupons(new ArrayList<CouponInfo>());
		}
	}

	private void showCoupons(final ArrayList<CouponInfo> coupons) {
		// The first call builds the adapter with the current coupon id and attaches the selection
		// listener. Later calls only pass the list to setData and refresh.
		if (couponAdapter == null) {
			couponAdapter = new TripCouponAdapter(this.context, currentCouponId);
			couponAdapter.setData(coupons);
			couponsList.setAdapter(couponAdapter);

			couponAdapter.onSelectListener = new PayCouponSelectListener(this);

		} else {
			couponAdapter.setData(coupons);
			couponAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A static description of onClick's execution, built once per class, from which each click's
	 * join point is made.
	 */
	private static final JoinPoint.StaticPart onClickJoinPoint;
	static {
		Factory factory = new Factory("TripPayCoupons.java", TripPayCoupons.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
				"1", "onClick", "com.ixratia.ucar.activity.trip.TripPayCoupons", "android.view.View", "v", "", "void"), 203);
	}

	@Override
	public void onClick(View v) {
        /**add aop begin*/
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this,this,v);
        // The finally block reports the join point to TraceAspect even when the click handling
        // throws.
        try {
            /**add aop end*/
			switch (v.getId()) {
			case R.id.back_title:
				onBackPressed();
				break;
			case R.id.text_btn:
				// "Don't use" returns RESULT_OK with no data intent. overridePendingTransition
				// comes right after finish so the exit animation applies, with 0 meaning no enter
				// animation.
				setResult(RESULT_OK);
				finish();
				if (showAnim){
					overridePendingTransition(0, R.anim.coupon_list_anim2);
				}
				break;
			}
            /**add aop begin*/
        } finally {
            TraceAspect.getInstance();
            TraceAspect.onExecuted(joinPoint);
        }
        /**add aop end*/
	}



	@Override
	public void onBackPressed() {
		// Returns RESULT_CANCELED and, when showAnim is set, plays the same exit animation as the
		// text button.
		super.onBackPressed();
		setResult(RESULT_CANCELED);
		finish();
		if (showAnim){
			overridePendingTransition(0, R.anim.coupon_list_anim2);
		}
	}

	public static ListView getCouponsList(TripPayCoupons activity) {
		return activity.couponsList;
	}

	public static void applyCoupons(TripPayCoupons activity, ArrayList<CouponInfo> coupons) {
		activity.showCoupons(coupons);
	}

	public static TripCouponAdapter getCouponAdapter(TripPayCoupons activity) {
		return activity.couponAdapter;
	}

	public static CouponListLoader getCouponLoader(TripPayCoupons activity) {
		return activity.couponLoader;
	}

	public static View getLoadingView(TripPayCoupons activity) {
		return activity.loadingView;
	}

	public static void loadNextPage(TripPayCoupons activity) {
			// The page index is moved on before the query runs, so the request keeps the new index
			// whether or not the load succeeds.
			activity.couponRequest.pageIndex++;
			activity.couponLoader.setQuery(activity.couponRequest);
			activity.couponLoader.execute(new PayCouponLoadListener(activity));
	}

	public static CouponQuery getCouponRequest(TripPayCoupons activity) {
		return activity.couponRequest;
	}

	public static boolean isShowAnim(TripPayCoupons activity) {
		return activity.showAnim;
	}


}
