/*
 * Shows a paged list of coupons for an order and returns the user's choice to the caller. The
 * first page comes in through the arguments and is shown by loadInitialCoupons. Later pages are
 * requested through a lazily created CouponListPresenter when the list is scrolled to its end. The
 * presenter delivers results back through showCoupons and hideCoupons. Selecting a coupon, or
 * tapping the opt-out button, sends a result through pageParams and closes the fragment.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;

import unnamed.CouponListPresenter;
import unnamed.CouponListView;
import unnamed.CouponPayAdapter;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class CouponFragment<P extends CouponListPresenter> extends BaseFragment implements View.OnClickListener, CouponListView<CouponListPresenter> {
    private CouponPayAdapter couponAdapter;
    private View view;
    private View blankLayout;
    private ListView couponsList;
    private View loadingView;
    /**
     * Passed to the adapter and copied into the request so that every page request carries the
     * current coupon id.
     */
    private String currentCouponId = "";
    private CouponListOrderResponse couponResponse;
    private CouponListOrderRequest couponRequest;
    private CouponListPresenter presenter;
    private String couponListTitle = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.change_coupon_fragment, container, false);
        readCouponArguments();
        initViews();
        loadInitialCoupons();
        return view;
    }

    /**
     * Requires an arguments bundle that holds "coupon_request". The "total_entry" response and the
     * title may be null.
     */
    private void readCouponArguments() {
        couponResponse = (CouponListOrderResponse) getArguments().getSerializable("total_entry");
        couponRequest = (CouponListOrderRequest) getArguments().getSerializable("coupon_request");
        currentCouponId = getArguments().getString("currentCouponId");
        couponListTitle = getArguments().getString("couponListTitle");
        couponRequest.setCouponId(currentCouponId);
    }

    private void initViews() {
        TextView borrowButton = view.findViewById(R.id.text_btn);
        borrowButton.setVisibility(View.VISIBLE);
        borrowButton.setText(getString(R.string.bu_shiyong));
        borrowButton.setOnClickListener(this);
        TextView textView = view.findViewById(R.id.coupon_list_title);
        // The title is formatted only when it is non-empty, using the display text trimmed after
        // StringUtils2.toDisplayText.
        if(!TextUtils.isEmpty(couponListTitle)) {
            textView.setText(String.format(getActivity().getString(R.string.coupon_list_title), (StringUtils2.toDisplayText(couponListTitle)).trim()));
        }
        blankLayout = view.findViewById(R.id.car_type_blank_layout);
        blankLayout.setOnClickListener(this);
        // Inflated without a parent. Its visibility is used as an in-flight flag for page loads.
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.base_loading_layout, null);
        couponsList = view.findViewById(R.id.coupons_list);
        couponsList.setFocusable(false);
        couponsList.setFocusableInTouchMode(false);
        couponsList.setCacheColorHint(0);
        couponsList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px));
        couponsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        couponsList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts once scrolling stops with the last item visible. For example, with
                // 10 items a last visible position of 9 triggers a request.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (couponsList.getLastVisiblePosition() >= couponAdapter.getCount() - 1) {
                        // A true getHasMore value stops paging, so no further request is made.
                        if (getPresenter().getHasMore()) {
                            return;
                        }
                        // Skips the request while a load is still marked visible. hideCoupons
                        // clears that mark when a load ends.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        loadingView.setVisibility(View.VISIBLE);
                        requestNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void requestNextPage() {
        getPresenter().loadNextPage(couponRequest);
    }

    @Override
    public void showCoupons(ArrayList<CouponsEntry> result) {
        // The first call creates the adapter with the current coupon id and attaches the click
        // listener. Later calls append the new page and refresh the list.
        if (couponAdapter == null) {
            couponAdapter = new CouponPayAdapter(getActivity(), currentCouponId);
            couponAdapter.addCoupons(result);
            couponsList.setAdapter(couponAdapter);
            couponAdapter.setOnCouponClickListener(new CouponPayAdapter.OnCouponClickListener() {
                @Override
                public void onCouponClick(int position) {
                    // The chosen entry is sent under "select_coupon" before the fragment closes.
                    // If pageParams is null, the fragment closes with no result.
                    CouponsEntry entry = (CouponsEntry) couponAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("select_coupon", entry);
                    if(pageParams != null) {
                        pageParams.onResult(intent);
                    }
                    closeSelf();
                }
            });
        } else {
            couponAdapter.addCoupons(result);
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏底部加载进度
     */
    @Override
    public void hideCoupons() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void loadInitialCoupons() {
        loadingView.setVisibility(View.GONE);
        if(couponResponse != null && couponResponse.getList() != null) {
            // With a page size of 10, a first page of 7 sets the flag to true, so scrolling never
            // requests more. A first page of 10 sets it to false, so reaching the end loads the
            // next page.
            getPresenter().setHasMore(couponResponse.getList().size() < couponRequest.getPageSize());
            showCoupons(couponResponse.getList());
        } else {
            // With no initial data, the flag is set to true and an empty list is shown, so
            // scrolling never asks for a page.
            getPresenter().setHasMore(true);
            showCoupons(new ArrayList<>());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The text button sends a null result, which the caller receives as no coupon chosen. The
        // blank area only closes the fragment.
        if (id == R.id.text_btn) {
            if (pageParams != null) {
                pageParams.onResult(null);
            }
            closeSelf();
        } else if (id == R.id.car_type_blank_layout) {
            closeSelf();
        }
    }

    /**
     * Created on first use and attached to this view once, so both the scroll paging and the
     * initial load share one presenter and its flag.
     */
    public CouponListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new CouponListPresenter<>(getContext());
            presenter.attachView(this);
        }
        return presenter;
    }
}
