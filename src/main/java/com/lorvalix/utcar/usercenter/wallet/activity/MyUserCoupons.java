/*
 * Shows the user's voucher list with pull-to-refresh, paging on scroll, row expand and delete,
 * plus share, invite and buy entries. onResume and refreshes call requestCouponList, which reloads
 * from page one and then fetches share settings; scrolling to the end calls loadNextPage, which
 * appends rows. Share settings (shareType, orderId, activityId, relationId, shareMsg) are kept in
 * fields by the share requests and read later by onShareClicked and requestOrderShareInfo. When
 * the list comes back null, showNoCouponState swaps the list for an empty-state layout filled from
 * the share response.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import app.crypto.NativeCipher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.biz.web.CommonWebShareFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoRequest;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoResponse;
import com.lorvalix.utcar.usercenter.wallet.fragment.CouponInviteFragment;
import com.lorvalix.utcar.usercenter.wallet.fragment.DonateToViaFragment;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;
import com.lorvalix.utcar.usercenter.wallet.request.CouponDeleteRequest;
import com.lorvalix.utcar.usercenter.wallet.request.CouponShareRequest;
import com.lorvalix.utcar.usercenter.wallet.response.CouponAllListResponse;
import com.lorvalix.utcar.usercenter.wallet.response.CouponShareResponse;
import com.lorvalix.utcar.usercenter.wallet.viewmodel.CouponsAllListViewModel;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.RouteUrls;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.CouponsQueryAdapter;

/**
 * Description：我的优惠券
 */
public class MyUserCoupons extends BaseActivity implements View.OnClickListener, DonateToViaFragment.CouponSentListener {
    /**
     * End-of-list footer added under the rows; updateLoadMoreFooter shows it only once no more
     * pages remain, and showNoCouponState hides it.
     */
    private LinearLayout footerLayout;
    /**
     * Pull-to-refresh wrapper; its inner ListView is reached through getRefreshableView for footer
     * and scroll position work.
     */
    private PullToRefreshListView couponListView;
    /**
     * Created lazily by setCoupons on the first non-empty page, so it stays null until rows
     * arrive; each callback that reads it runs only after that or checks for null.
     */
    private CouponsQueryAdapter couponAdapter;
    private LinearLayout usedTipLayout;
    private TextView showUsedText, shareText, buyVouchersText;
    private LinearLayout bottomShareLayout;
    /**
     * Set only from a non-empty share response, so requestOrderShareInfo sends null until one
     * arrives.
     */
    private String orderId;
    /**
     * True after a list response with a null list; onShareClicked uses it to choose the invite web
     * page over the invite fragment.
     */
    private boolean noCoupons;
    /**
     * Inflated but used here only through its visibility, which marks a page load in flight.
     */
    private View loadingView;
    private CouponsAllListViewModel couponsListViewModel;
    /**
     * One request object reused for every list call, so values set once, such as the car type id,
     * stay in place for later pages.
     */
    private CouponsAllListViewModel.CouponsAllListRequest listRequest;
    private CouponShareRequest shareRequest;
    private String[] shareMsg;
    /**
     * Starts as an empty instance so the invite fragment can be opened before any order share
     * response; requestOrderShareInfo replaces it.
     */
    private OrderShareInfoResponse shareInfo = new OrderShareInfoResponse();
    private String activityId;
    /**
     * Starts empty but each share response overwrites it, even with null.
     */
    private String relationId = "";
    /**
     * Read by onShareClicked; it stays null until a share response carries a non-empty value,
     * which falls through to the toast branch.
     */
    private String shareType;
    /**
     * Kept in fields so the dialog callbacks can dismiss the dialog they belong to.
     */
    private Dialog deleteDialog, cannotDeleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_coupons_layout_createorder);
        couponsListViewModel = new CouponsAllListViewModel();
        listRequest = new CouponsAllListViewModel.CouponsAllListRequest();
        shareRequest = new CouponShareRequest();
        initViews();
        // setCoupons returns at once on an empty list, so this builds no adapter; the first rows
        // come from the request started in onResume.
        clearCouponList();
    }

    /**
     * Wires the title menu, the views and the list listeners; it must run before any request,
     * since the callbacks read these view fields.
     */
    public void initViews() {
        initTitle("代金券");
        initTitleMore();
        addTitleMoreItem(R.drawable.coupon_question, "使用说明", new MoreWidget.Callback() {
            @Override
            public void callback() {
                startActivity(new Intent(MyUserCoupons.this, CouponDescActivity.class));
            }
        });
        addTitleMoreItem(R.drawable.coupons_donate_record_icon, "赠送记录", new MoreWidget.Callback() {
            @Override
            public void callback() {
                startActivity(new Intent(MyUserCoupons.this, DonateRecordActivity.class));
            }
        });

        couponListView = (PullToRefreshListView) findViewById(R.id.coupons_list);
        usedTipLayout = (LinearLayout) findViewById(R.id.tip_used_ll_coupons);
        showUsedText = (TextView) findViewById(R.id.show_used_tv_coupon);
        showUsedText.setOnClickListener(this);

        shareText = (TextView) findViewById(R.id.share_tv_coupon);
        shareText.setOnClickListener(this);
        bottomShareLayout = (LinearLayout) findViewById(R.id.ll_bottom_share);
        buyVouchersText = (TextView) findViewById(R.id.tv_buy_vouchers);

        buyVouchersText.setOnClickListener(this);
        ImageView backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);

        // Inflated with no parent so it can be added as a non-selectable footer of the inner
        // ListView.
        footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coupon_footer_layout, null);
        ((ListView) couponListView.getRefreshableView()).addFooterView(footerLayout, null, false);
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);

        couponListView.setFocusable(false);
        couponListView.setFocusableInTouchMode(false);
        couponListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last row in view, not on every
                // scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The adapter check keeps this off until the first page has produced rows.
                    if (couponAdapter != null && ((ListView) couponListView.getRefreshableView()).getLastVisiblePosition()
                            >= couponAdapter.getCount() - 1) {
                        // all pages already loaded
                        if (couponsListViewModel.noMoreData) {
                            return;
                        }

                        // Loading view visibility serves as the in-flight guard: it is made
                        // visible just before loadNextPage and hidden again in both of its
                        // callbacks, so repeated idle events send one request.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        loadingView.setVisibility(View.VISIBLE);
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
                // Skips positions at or beyond the adapter count, such as the footer row, before
                // casting.
                if (couponAdapter.getCount() > position) {
                    CouponsEntry coupon = (CouponsEntry) couponAdapter.getItem(position);
                    // Flips the row between expanded and collapsed; notifyDataSetChanged redraws
                    // it with the new state.
                    if (coupon.isSpread) {
                        coupon.isSpread = false;
                    } else {
                        coupon.isSpread = true;
                    }
                    couponAdapter.notifyDataSetChanged();
                }
            }
        });

        couponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes false so the pull gesture's own indicator is the only loading feedback.
                requestCouponList(false);
            }
        });
    }

    /**
     * Appends rows rather than replacing them; callers that want a fresh list clear the adapter
     * first. Null or empty input changes nothing and creates no adapter.
     */
    private void setCoupons(ArrayList<CouponsEntry> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (couponAdapter == null) {
            couponAdapter = new CouponsQueryAdapter(context);
            couponAdapter.addCoupons(list);
            couponListView.setAdapter(couponAdapter);
        } else {
            couponAdapter.addCoupons(list);
            couponAdapter.notifyDataSetChanged();
        }
    }

    public void clearCouponList() {
        setCoupons(new ArrayList<CouponsEntry>());
    }

    /**
     * Always restarts at page 1 with a page size of 15, which getNextPageNo and the noMoreData
     * checks depend on. showLoading is false for pull-to-refresh and true for resume and after a
     * donation.
     */
    private void requestCouponList(final boolean showLoading) {
        listRequest.setPageNo(1);
        listRequest.setQueryType(1);
        listRequest.setPageSize(15);
        listRequest.setCarTypeId(3);
        MapiClient.request(this, listRequest, new MapiCallback<HttpMapiResponse<CouponAllListResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CouponAllListResponse> response) {
                couponListView.onRefreshComplete();
                // Clears before adding so a reload replaces the rows instead of stacking a second
                // copy of page 1.
                if (couponAdapter != null && couponAdapter.getCount() > 0) {
                    couponAdapter.clear();
                }
                if (response.getContent() != null) {
                    // A null or "0" total leaves the saved-money tip hidden; otherwise the amount
                    // is put into the formatted string.
                    if (response.getContent().getOrderSumAmount() != null && !"0".equals(response.getContent().getOrderSumAmount())) {
                        usedTipLayout.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.save_money_tv_coupon)).setText(String.format(getResources()
                                .getString(R.string.coupon_save_money), response.getContent().getOrderSumAmount()));
                    }
                    if (response.getContent().getList() != null) {
                        // A short page means the end: 15 rows leaves paging on, while 12 rows sets
                        // noMoreData and shows the footer. An empty but non-null list takes this
                        // branch too, leaving the cleared list visible with no rows and noCoupons
                        // false.
                        couponsListViewModel.noMoreData = response.getContent().getList().size() >= 15 ? false : true;
                        couponListView.setVisibility(View.VISIBLE);
                        findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                        setCoupons(response.getContent().getList());
                        updateLoadMoreFooter();
                        // Share settings are fetched only after rows are shown; the empty case
                        // fetches them in showNoCouponState instead.
                        requestShareInfo();
                        noCoupons = false;
                    } else {
                        noCoupons = true;
                        showNoCouponState();
                    }
                }
                // Runs whether or not content came back, so a pending load guard is always
                // released on success.
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean showLoading() {
                return showLoading;
            }

            @Override
            public boolean onFailure(boolean isConnectionError, Object message) {
                couponListView.onRefreshComplete();
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Silent, without a loading indicator; it fills the share fields used later by onShareClicked.
     * Empty values do not overwrite earlier ones, except relationId, which is always replaced.
     */
    private void requestShareInfo() {
        MapiClient.request(this, shareRequest, new MapiCallback<HttpMapiResponse<CouponShareResponse>>() {
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean isSilent() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CouponShareResponse> response) {
                if (response.getContent() != null) {
                    if (!TextUtils.isEmpty(response.getContent().getShareType())) {
                        shareType = response.getContent().getShareType();
                    }

                    if (!TextUtils.isEmpty(response.getContent().getOrderId())) {
                        orderId = response.getContent().getOrderId();
                    }
                    if (!TextUtils.isEmpty(response.getContent().getActivityId())) {
                        activityId = response.getContent().getActivityId();
                    }
                    if (response.getContent().getShareMsg() != null) {
                        shareMsg = response.getContent().getShareMsg();
                    }
                    relationId = response.getContent().getRelationId();
                }
                // Runs even when the content is null, so the share bar appears whenever this
                // request succeeds.
                showShareEntry();
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectionError, Object message) {
                return false;
            }
        });
    }

    /**
     * Records the two display events and shows the bottom share and buy bar; both callers reach it
     * only after a successful share request.
     */
    private void showShareEntry() {
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_djjlb_fxlhbshow");
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_djjlb_tjgjshow");
        bottomShareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the list for the empty-state layout, then asks for share settings with a loading
     * indicator to fill that layout's text and image.
     */
    private void showNoCouponState() {
        footerLayout.setVisibility(View.GONE);
        couponListView.setVisibility(View.GONE);
        findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
        MapiClient.request(this, shareRequest, new MapiCallback<HttpMapiResponse<CouponShareResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean isSilent() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CouponShareResponse> response) {
                if (response.getContent() != null) {
                    if (!TextUtils.isEmpty(response.getContent().getShareType())) {
                        shareType = response.getContent().getShareType();
                        // Types "1" and "3" get the share wording and image; every other non-empty
                        // type, including "2", gets the invite wording. An empty type leaves the
                        // current text.
                        if ("1".equals(shareType) || "3".equals(shareType)) {
                            shareText.setText("分享领红包");
                            ((ImageView) findViewById(R.id.no_item_image)).setImageResource(R.drawable.coupons_no_data_share);
                        } else {
                            shareText.setText("邀请新人得红包");
                            ((ImageView) findViewById(R.id.no_item_image)).setImageResource(R.drawable.coupons_no_data_invite);
                        }
                    }
                    if (response.getContent().getNoCouponMsg() != null) {
                        // The first message is the headline tip; the rest become description rows.
                        // For three messages, msgs[0] is the tip and msgs[1] and msgs[2] become
                        // two rows.
                        String[] msgs = response.getContent().getNoCouponMsg();
                        ((TextView) findViewById(R.id.no_data_tip)).setText(msgs[0]);
                        LinearLayout descLayout = ((LinearLayout) findViewById(R.id.no_data_message_layout));
                        // Clears old rows so a repeated empty state does not stack descriptions.
                        descLayout.removeAllViews();
                        for (int i = 1; i <= msgs.length - 1; i++) {
                            View msgTip = View.inflate(MyUserCoupons.this, R.layout.coupon_no_data_desc_item, null);
                            ((TextView) msgTip.findViewById(R.id.desc_item)).setText(StringUtils2.formatText(msgs[i]));
                            descLayout.addView(msgTip);
                        }
                    }
                    if (response.getContent().getShareMsg() != null) {
                        shareMsg = response.getContent().getShareMsg();
                    }
                    if (!TextUtils.isEmpty(response.getContent().getOrderId())) {
                        orderId = response.getContent().getOrderId();
                    }

                    if (!TextUtils.isEmpty(response.getContent().getActivityId())) {
                        activityId = response.getContent().getActivityId();
                    }
                    relationId = response.getContent().getRelationId();
                    // Unlike requestShareInfo, the bar is shown only when content came back.
                    showShareEntry();
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectionError, Object message) {
                return false;
            }
        });
    }

    /**
     * Ties the end-of-list footer to noMoreData so the footer appears exactly when paging stops.
     */
    private void updateLoadMoreFooter() {
        if (couponsListViewModel.noMoreData) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the page after the rows already shown and appends it; the car type id set in
     * requestCouponList carries over on the shared request object.
     */
    private void loadNextPage() {
        listRequest.setPageNo(getNextPageNo());
        listRequest.setPageSize(15);
        listRequest.setQueryType(1);
        MapiClient.request(this, listRequest, new MapiCallback<HttpMapiResponse<CouponAllListResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CouponAllListResponse> response) {
                couponListView.onRefreshComplete();
                if (response.getContent() != null) {
                    if (response.getContent().getList() != null) {
                        // Same short-page rule as the first load; a null list also ends paging so
                        // the scroll listener stops asking.
                        couponsListViewModel.noMoreData = response.getContent().getList().size() >= 15 ? false : true;
                    } else {
                        couponsListViewModel.noMoreData = true;
                    }
                    // Rows already in the adapter are filtered out, which matters when the page
                    // number was reached again after a local delete.
                    setCoupons(dropLoaded(response.getContent().getList()));
                }
                // Runs even without content so the footer matches the current noMoreData.
                updateLoadMoreFooter();
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectionError, Object message) {
                couponListView.onRefreshComplete();
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both back paths return RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so one tap does not open two screens or send two share requests.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_title) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.show_used_tv_coupon) {
            startActivity(new Intent(this, MyUserUsedCoupons.class));
        } else if (v.getId() == R.id.share_tv_coupon) {
            onShareClicked();
        } else if (v.getId() == R.id.tv_buy_vouchers) {
            openBuyCoupon();
        }
    }

    private void openBuyCoupon() {
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_djjlb_tjgjclick");
        Intent intent = new Intent(context, CouponBuyActivity.class);
        // The buy page URL is the web domain joined with the coupon route; the loading flag is
        // passed as false.
        intent.putExtra("forwardurl", PilotApp.getInstance().getWebDomain() + RouteUrls.couponPath);
        intent.putExtra("openShowloading", false);
        startActivity(intent);
    }

    /**
     * Branches on the shareType stored by the last share response: "1" first fetches order share
     * details, "2" opens the invite web page when the list was empty and otherwise the invite
     * fragment, and anything else, null included, shows the same toast.
     */
    private void onShareClicked() {
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_djjlb_fxlhbclick");
        if ("1".equals(shareType)) {
            requestOrderShareInfo();
        } else if ("2".equals(shareType)) {
            if (noCoupons) {
                openInvitePage();
            } else {
                // In this branch shareInfo may still be the initial empty instance, so shareMsg
                // from the share response is copied in before it is passed to the fragment.
                shareInfo.setShareMsg(shareMsg);
                showInviteFragment();
            }
        } else if ("3".equals(shareType)) {
            showToast("暂无红包活动");
        } else {
            showToast("暂无红包活动");
        }
    }

    /**
     * Called by DonateToViaFragment after a send; reloads from page 1 with the loading indicator
     * so the given-away voucher drops out.
     */
    @Override
    public void onCouponSent() {
        requestCouponList(true);
    }

    /**
     * Shows the donate fragment for a given combo id; registering this activity as its callback is
     * what lets onCouponSent reload the list.
     */
    public void showDonateFragment(String comboId) {
        DonateToViaFragment donateToViaFragment = (DonateToViaFragment) BaseFragment.create2(this, DonateToViaFragment.class, null, null);
        donateToViaFragment.setCallback(this);
        Bundle bundle = new Bundle();
        bundle.putString("comboId", comboId);
        donateToViaFragment.setArguments(bundle);
        showFragment(View.NO_ID, donateToViaFragment);
    }

    /**
     * Builds the request from orderId, activityId and relationId as left by the last share
     * response; any that never arrived are sent as null.
     */
    private void requestOrderShareInfo() {
        OrderShareInfoRequest request = new OrderShareInfoRequest();
        request.setOrderId(orderId);
        request.setActivityId(activityId);
        request.setRelationId(relationId);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<OrderShareInfoResponse>>() {
            @Override
            public boolean isSilent() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<OrderShareInfoResponse> response) {
                if (response != null && response.getContent() != null) {
                    // Replaces shareInfo wholesale, then dispatches on the response's own share
                    // type rather than the shareType field; values other than "1" and "2" open
                    // nothing.
                    shareInfo = response.getContent();
                    if ("1".equals(shareInfo.getShareType())) {
                        showShareFragment();
                    } else if ("2".equals(shareInfo.getShareType())) {
                        showInviteFragment();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectionError, Object message) {
                return false;
            }
        });
    }

    /**
     * Wraps the title, WX content, URL and logo from shareInfo into a ShareEntity for the share
     * fragment.
     */
    public void showShareFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareDetailInfo", new ShareEntity(shareInfo.getShareTitle(), shareInfo.getShareContentWX(),
                shareInfo.getShareUrl(), shareInfo.getShareLogo()));
        CommonWebShareFragment shareFragment = CommonWebShareFragment.newInstance(bundle);
        showFragment(R.id.base_extra_layout, shareFragment);
    }

    /**
     * Hands the whole shareInfo object to the invite fragment as a Serializable argument.
     */
    public void showInviteFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareDetailInfo", shareInfo);
        CouponInviteFragment inviteFragment = CouponInviteFragment.newInstance(bundle);
        showFragment(R.id.base_extra_layout, inviteFragment);
    }

    private void openInvitePage() {
        // The key and datetime parameters are added only when the account has a phone number that
        // is not blank; otherwise the bare page URL is opened.
        String urls = app.getWebDomain() + "/app/share/180/index.do";
        if (PilotApp.getInstance().getAccount() != null && PilotApp.getInstance().getAccount().tel != null
                && !PilotApp.getInstance().getAccount().tel.trim().equals("")) {
            // The phone number is encoded by NativeCipher with the app's cipher IV into a URL-safe
            // key.
            final String key = NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance().getAccount().tel, PilotApp.getInstance().getCipherIv());
            // Picks the separator by whether the URL already has a query; for this fixed path that
            // is "?".
            if (urls.indexOf('?') != -1)
                urls += "&key=" + key + "&datetime=" + System.currentTimeMillis();
            else
                urls += "?key=" + key + "&datetime=" + System.currentTimeMillis();
        }
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("title", getString(R.string.myuser_invite));
        intent.putExtra("forwardurl", urls);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first; only the right button sends the delete, and both buttons
     * dismiss the dialog.
     */
    public void confirmDeleteCoupon(final CouponsEntry coupon) {
        DialogParams params = DialogParams.oneTitleTwoBtn(getString(R.string.coupon_delete_query),
                getString(R.string.no_delete), getString(R.string.yes_delete));
        deleteDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int btnPosition) {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int btnPosition) {
                deleteCoupon(coupon);
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Sends every id of the entry as one comma-separated value and, on success, removes the row
     * locally instead of reloading; the list is refetched only if that left it empty.
     */
    public void deleteCoupon(final CouponsEntry coupon) {
        CouponDeleteRequest request = new CouponDeleteRequest();
        request.setId(joinCouponIds(coupon.getIds()));
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean isSilent() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                couponAdapter.remove(coupon);
                couponAdapter.notifyDataSetChanged();
                reloadIfEmpty();
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectionError, Object message) {
                showToast(getString(R.string.delete_fail));
                return false;
            }
        });
    }

    /**
     * Joins ids with commas without a trailing comma: ["a","b","c"] gives "a,b,c", one id gives
     * itself, and a null or empty list gives "".
     */
    private String joinCouponIds(ArrayList<String> ids) {
        if (ids == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = ids.size();
        if (size > 0) {
            builder.append(ids.get(0));
        }
        for (int i = 1; i < size; i++) {
            builder.append("," + ids.get(i));
        }
        return builder.toString();
    }

    /**
     * Removes entries whose ids are already shown, so a page fetched again after a delete adds
     * only its new rows.
     */
    private ArrayList<CouponsEntry> dropLoaded(ArrayList<CouponsEntry> items) {
        // With nothing loaded yet or no items, the input passes through as is; setCoupons then
        // ignores a null.
        if (items == null || couponAdapter == null) {
            return items;
        }
        // Builds one joined-id key per loaded row so each incoming entry is matched on its full id
        // set.
        ArrayList<String> loaded = new ArrayList<String>();
        for (int i = 0; i < couponAdapter.getCount(); i++) {
            loaded.add(joinCouponIds(((CouponsEntry) couponAdapter.getItem(i)).getIds()));
        }
        ArrayList<CouponsEntry> fresh = new ArrayList<CouponsEntry>();
        for (CouponsEntry entry : items) {
            String key = joinCouponIds(entry.getIds());
            // Entries with no ids give an empty key that cannot be matched, so they are always
            // kept.
            if (key.length() == 0 || !loaded.contains(key)) {
                fresh.add(entry);
            }
        }
        return fresh;
    }

    /**
     * If delete all the coupons in list, reload the coupon list
     */
    private void reloadIfEmpty() {
        // Assumes the adapter exists; the only caller, deleteCoupon's success path, runs after the
        // adapter has shown the deleted row.
        if (couponAdapter.getCount() == 0) {
            requestCouponList(true);
        }
    }

    /**
     * Shows a single-button notice; only the left-button callback dismisses it, while the right
     * one does nothing.
     */
    public void showCannotDeleteDialog() {
        DialogParams params = DialogParams.oneTitleOneBtn(getString(R.string.coupon_cannot_delete), getString(R.string.action_sure));
        cannotDeleteDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int btnPosition) {
                cannotDeleteDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int btnPosition) {
            }
        });
    }

    /**
     * The next page number comes from how many rows are loaded, so it only holds while every page
     * is 15 rows. For example, 15 rows gives page 2 and 30 rows gives page 3. After a local
     * delete, 29 rows gives page 2 again, whose rows already shown dropLoaded leaves out.
     */
    private int getNextPageNo() {
        // Reached only from the scroll listener, which has already checked that the adapter is not
        // null.
        int count = couponAdapter.getCount();
        return count / 15 + 1;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, including the first start, reloads page 1 with the loading
        // indicator, so changes made on screens opened from here appear.
        requestCouponList(true);
    }
}
