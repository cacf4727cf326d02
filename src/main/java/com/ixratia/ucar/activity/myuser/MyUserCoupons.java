/*
 * Shows the user's coupons in a paged SwipeLayout list, with a description fragment behind the
 * title's right icon and an optional promotion banner. onCreate attaches an empty adapter, then
 * asks CouponListRequest for page 1 with a CouponListCallback. Public static helpers take the
 * activity and let outside objects reach its views, adapter and loader, and start reloads or the
 * next page. requestDetail fetches a single coupon by id.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.CouponDescFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import java.util.ArrayList;

import unnamed.AdEntry;
import unnamed.BannerClickListener;
import unnamed.BannerCloseListener;
import unnamed.BannerImageListener;
import unnamed.ClickGuard;
import unnamed.CouponDescCallback;
import unnamed.CouponDetailCallback;
import unnamed.CouponDetailRequest;
import unnamed.CouponInfo;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListCallback;
import unnamed.CouponListRequest;
import unnamed.CouponMoreCallback;
import unnamed.CouponScrollListener;
import unnamed.CreditConfig;
import unnamed.PromotionResponse;
import unnamed.StartupManager;
import unnamed.sh;

public class MyUserCoupons extends BaseActivity implements View.OnClickListener {
	private View loadingView;
	private CouponListRequest pageLoader;
	private CouponListAdapter adapter;
	/**
	 * Public and not assigned here, so outside code sets these dialogs through the static getters
	 * or directly.
	 */
	public Dialog primaryDialog;
	public Dialog secondaryDialog;
	/**
	 * Replaced with a new request on each requestDetail call.
	 */
	private CouponDetailRequest detailRequest;
	private RelativeLayout bannerLayout;
	private ImageView bannerCloseView;
	private ImageView bannerView;
	private SwipeLayout couponsList;

	public static RelativeLayout getBannerLayout(MyUserCoupons coupons) {
		return coupons.bannerLayout;
	}

	public static void updateCouponList(MyUserCoupons coupons, ArrayList<CouponInfo> list) {
		coupons.setCouponList(list);
	}

	public static ImageView getBannerView(MyUserCoupons coupons) {
		return coupons.bannerView;
	}

	public static SwipeLayout getCouponsList(MyUserCoupons coupons) {
		return coupons.couponsList;
	}

	public static CouponListAdapter getAdapter(MyUserCoupons coupons) {
		return coupons.adapter;
	}

	public static CouponListRequest getPageLoader(MyUserCoupons coupons) {
		return coupons.pageLoader;
	}

	public static View getLoadingView(MyUserCoupons coupons) {
		return coupons.loadingView;
	}

	public static void loadMore(MyUserCoupons coupons) {
		// next page, 15 coupons per page
		coupons.pageLoader.setPage(coupons.adapter.getCount() / 15 + 1);
		coupons.pageLoader.execute(new CouponMoreCallback(coupons));
	}

	public static Dialog getPrimaryDialog(MyUserCoupons coupons) {
		return coupons.primaryDialog;
	}

	public static void reloadIfEmpty(MyUserCoupons coupons) {
		// Only an empty list starts over from page 1, so coupons already shown are not fetched
		// again.
		if (coupons.adapter.getCount() == 0) {
			coupons.requestCoupons();
		}
	}

	public static Dialog getSecondaryDialog(MyUserCoupons coupons) {
		return coupons.secondaryDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_coupons_layout_createorder);
		// Must exist before requestCoupons runs further down.
		pageLoader = new CouponListRequest(context);
		initTitle(getString(R.string.myuser_coupon_title));
		couponsList = (SwipeLayout) findViewById(R.id.coupons_list);
		ImageView backView = (ImageView) findViewById(R.id.back_title);
		ImageView detailView = (ImageView) findViewById(R.id.share_title);
		backView.setVisibility(View.VISIBLE);
		detailView.setVisibility(View.VISIBLE);
		detailView.setImageResource(R.drawable.note_white);
		backView.setOnClickListener(this);
		detailView.setOnClickListener(this);
		bannerLayout = (RelativeLayout) findViewById(R.id.bannerlayout);
		bannerCloseView = (ImageView) findViewById(R.id.bannerclose);

		bannerView = (ImageView) findViewById(R.id.banner);
		couponsList.setEmptyView(findViewById(R.id.no_data_layout));
		// Inflated with no parent and not added to any layout here; getLoadingView hands it out.
		loadingView = LayoutInflater.from(context).inflate(
				R.layout.base_loading_layout, null);
		couponsList.setFocusable(false);
		couponsList.setFocusableInTouchMode(false);
		couponsList.setOnScrollListener(new CouponScrollListener(this));

		couponsList.setOnItemClickListener(new CouponItemClickListener(this));

		ArrayList<CouponInfo> actcouponArrayList = new ArrayList<CouponInfo>();
		// Needs couponsList assigned above it, because the first call attaches the new adapter to
		// the list.
		setCouponList(actcouponArrayList);
		requestCoupons();

		// Banner 操作
		PromotionResponse ps = StartupManager.getInstance().getPromotion(21);
		if (ps != null && ps.isSuccess() && ps.items != null && ps.items.size() != 0) {
			final AdEntry pi = ps.items.get(0);
			if (pi != null && !TextUtils.isEmpty(pi.imageUrl)) {
				sh.eE().a(pi.imageUrl, new BannerImageListener(this));

				bannerCloseView.setOnClickListener(new BannerCloseListener(this));

				// A click handler goes on the banner only when the item has a link; the close
				// button is wired whenever there is an image.
				if (!TextUtils.isEmpty(ps.items.get(0).link)) {
					bannerLayout.setOnClickListener(new BannerClickListener(this, pi));
				}
			}
		}

	}

	private void setCouponList(ArrayList<CouponInfo> paramList) {
		// The adapter is created once. Later calls swap in the new data and redraw the rows
		// without replacing the adapter.
		if (adapter == null) {
			adapter = new CouponListAdapter(context);
			adapter.setData(paramList);
			couponsList.setAdapter(adapter);
		} else {
			adapter.setData(paramList);
			adapter.notifyDataSetChanged();
		}
	}

	private void requestCoupons() {
		// Both the field and the request's page are reset to 1, so a fresh load never continues
		// from an earlier page.
		pageLoader.pageIndex = 1;
		pageLoader.setPage(pageLoader.pageIndex);
		pageLoader.execute(new CouponListCallback(this));
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			// Unlike the activity above, this skips onBackPressed and sets the result and finishes
			// directly, and it has no fast-click guard.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.share_title:
			// Only the description icon is guarded, so a quick second tap does not open the
			// fragment twice.
			if (!ClickGuard.isFastClick()) {
				CreditConfig.Holder.getInstance().recordClick();
				showFragment(-1, CouponDescFragment.class, new Bundle(),
						new CouponDescCallback(this), 1);
			}
			break;
		}
	}

	public final void requestDetail(final CouponInfo mCouponInfo) {
		detailRequest = new CouponDetailRequest(context);
		// Clearing the params first means the request sends only this coupon's id. The callback
		// also receives the coupon.
		detailRequest.params.clear();
		detailRequest.params.put("id", mCouponInfo.id);
		detailRequest.execute(new CouponDetailCallback(this, mCouponInfo));
	}
}
